/*
 * Sends and listens for GGP-framed UDP messages through a lazily created single instance. Each
 * send call opens its own short-lived socket on a new thread and targets either the given IP or
 * the Wi-Fi broadcast address. receive runs a background loop on one shared socket, reporting scan
 * start and discovered IPs to a Handler. close ends that loop by closing the shared socket.
 */
package cn.ixtavel.diancaibao.socket.udp;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.msg.ScanRespMsg;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UdpServer {

    /**
     * Socket of the current receive loop; closing it makes the blocked receive throw, which ends
     * that loop.
     */
    private DatagramSocket datagramSocket;

    private static UdpServer udpServer;

    private UdpServer() {
    }

    public static UdpServer getInstance() {
        if (udpServer == null) {
            udpServer = new UdpServer();
        }
        return udpServer;
    }

    //Send Udp
    public void send(final GGPMsg sendData, final String destinationIp) {
        // Runs off the caller's thread; failures are only printed, so the caller gets no error
        // signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setSoTimeout(UdpConfig.DEFAULT_UDP_TIMEOUT);
                    Log.e("UDP req", sendData.getData().toString());
                    byte[] data = sendData.parse();
                    //若IP为空则用广播
                    InetAddress address = TextUtils.isEmpty(destinationIp) ?
                            WifiUtils.getBroadcastAddress(GlobalContext.getContext()) : InetAddress.getByName(destinationIp);
                    // Sends to the GGCS_MONITOR_BROADCAST port, while receive listens on
                    // GGMO_MONITOR_SINGLE_BROADCAST.
                    DatagramPacket packet = new DatagramPacket(data, data.length, address, UdpConfig.GGCS_MONITOR_BROADCAST);
                    packet.setData(data);
                    socket.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }
        }).start();
    }

    //Receive udp
    public void receive(final Handler handler, final String deviceModel) {
        // Stops any earlier listener before starting another, so one loop owns the port at a time.
        if(datagramSocket != null) {
            datagramSocket.close();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(UdpConfig.SCANING);
                }
                byte[] bytes = new byte[4096];
                // Checked again on the worker thread to close a socket registered after the
                // caller's check.
                if(datagramSocket != null) {
                    close();
                }
                DatagramSocket socket = null;
                try {
                    // Created unbound so reuse-address can be set before bind, letting the port be
                    // rebound right after a previous loop released it.
                    socket = new DatagramSocket(null);
                    datagramSocket = socket;
                    socket.setReuseAddress(true);
                    socket.bind(new InetSocketAddress(UdpConfig.GGMO_MONITOR_SINGLE_BROADCAST));
                    DatagramPacket dp = new DatagramPacket(bytes, bytes.length);
                    while (!socket.isClosed()) {
                        // receive shrinks the length to the last datagram's size, so it is reset
                        // each pass or later, larger datagrams would be cut short.
                        dp.setLength(bytes.length);
                        socket.receive(dp);
                        if (dp != null) {
                            final GGPMsg resp = new GGPMsg();
                            resp.parseHeadBody(dp.getData());
                            switch (resp.getType()) {
                                // Only this message type is handled; all others are ignored and
                                // the loop keeps listening.
                                case (int) 0x80000002:
                                    // A missing body is parsed as empty bytes rather than null.
                                    ScanRespMsg.ScanResp scanResp = ScanRespMsg.ScanResp.parseFrom(resp.getData() == null ? new byte[0] : resp.getData());
                                    if (scanResp != null) {
                                        // The found IP is sent to the Handler only when
                                        // deviceModel equals MODEL_PHONE.
                                        if (UdpConfig.MODEL_PHONE.equals(deviceModel)) {
                                            if (handler != null) {
                                                handler.obtainMessage(UdpConfig.SCAN_SUCCESS, scanResp.getCsIp()).sendToTarget();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (socket != null) {
                        socket.close();
                        // Cleared only if the field still holds this socket, so a newer loop's
                        // socket is not lost.
                        if (datagramSocket == socket) {
                            datagramSocket = null;
                        }
                    }
                }
            }
        }).start();
    }

    //close receive socket
    public void close() {
        try {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if close throws.
            datagramSocket = null;
        }
    }

}
