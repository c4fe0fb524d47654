// Stand-in for the restaurant's cashier system the app connects to (socket/SocketService,
// socket/udp/UdpServer, the HTTP of ShopApi/FeedbackApi/RefundCouponApi), on 127.0.0.1 (the UDP scan
// port on the wildcard address, as a socket bound to 127.0.0.1 gets no broadcast to 127.255.255.255):
// TCP frames [LEN u32][TYPE u32][ID u32][protobuf body] (LEN = 8 + body, as GGPMsg writes them)
// answered by CashierShop with type | 0x80000000 and the request's ID, heartbeats answered, push
// 0x3000 PushPay when a QR payment is marked paid; UDP Scan answered with its own address; HTTP for
// the update check, feedback and coupon refusal. Run it with main, or start/stop it in-process.
package cashier;

import cn.ixtavel.diancaibao.msg.PushPayMsg;
import cn.ixtavel.diancaibao.msg.ScanMsg;
import cn.ixtavel.diancaibao.msg.ScanRespMsg;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CashierServer {
    public static final int HEART_BEAT = 1, SCAN = 2, PUSH_PAY = 0x3000, REPLY = 0x80000000;

    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final CashierShop shop;
    private final int tcpPortWanted, udpPortWanted, udpReplyPort, httpPortWanted;
    private ServerSocket tcp;
    private DatagramSocket udp;
    private HttpServer http;
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();

    /**
     * Ports are the caller's: 0 takes any free port; a negative UDP port leaves the scan answer off.
     * Scan answers go to udpReplyPort of the asking address (the app listens on 2077).
     */
    public CashierServer(CashierShop shop, int tcpPort, int udpPort, int udpReplyPort, int httpPort) {
        this.shop = shop;
        this.tcpPortWanted = tcpPort;
        this.udpPortWanted = udpPort;
        this.udpReplyPort = udpReplyPort;
        this.httpPortWanted = httpPort;
    }

    public CashierShop shop() {
        return shop;
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int udpPort() {
        return udp == null ? -1 : udp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public String ip() {
        return host.getHostAddress();
    }

    public synchronized CashierServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, httpPortWanted), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answerHttp(ex);
            }
        });
        http.start();
        shop.httpBase = "http://" + ip() + ":" + httpPort();
        tcp = new ServerSocket(tcpPortWanted, 50, host);
        thread("cashier-tcp", new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        });
        if (udpPortWanted >= 0) {
            udp = new DatagramSocket(udpPortWanted);
            thread("cashier-udp", new Runnable() {
                @Override
                public void run() {
                    scanLoop();
                }
            });
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
        closeQuietly(tcp);
        if (udp != null) {
            udp.close();
        }
        for (Connection c : connections) {
            closeQuietly(c.socket);
        }
        connections.clear();
    }

    /** Marks a waiting QR payment paid and pushes 0x3000 PushPay{paymentId} to every connected app. */
    public boolean markPaid(String paymentId) {
        if (!shop.markPaid(paymentId)) {
            return false;
        }
        byte[] body = PushPayMsg.PushPay.newBuilder().setPaymentId(paymentId).build().toByteArray();
        for (Connection c : connections) {
            c.send(PUSH_PAY, 0, body);
        }
        return true;
    }

    private static void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    // ---- TCP --------------------------------------------------------------------------------

    private class Connection {
        final Socket socket;
        final DataOutputStream out;
        final CashierShop.Session session = new CashierShop.Session();

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int type, int id, byte[] body) {
            try {
                out.writeInt(8 + body.length);
                out.writeInt(type);
                out.writeInt(id);
                out.write(body);
                out.flush();
            } catch (IOException e) {
                closeQuietly(socket);
            }
        }
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                final Connection c = new Connection(tcp.accept());
                connections.add(c);
                thread("cashier-conn", new Runnable() {
                    @Override
                    public void run() {
                        serve(c);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Connection c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                int len = in.readInt();
                int type = in.readInt();
                int id = in.readInt();
                byte[] body = new byte[Math.max(0, len - 8)];
                in.readFully(body);
                if (type == HEART_BEAT) {
                    c.send(HEART_BEAT | REPLY, id, new byte[0]);
                    continue;
                }
                MessageLite reply = shop.handle(c.session, type, body);
                if (reply != null) {
                    c.send(type | REPLY, id, reply.toByteArray());
                }
            }
        } catch (IOException e) {
            // the app went away or sent a broken frame: drop the connection
        } finally {
            connections.remove(c);
            closeQuietly(c.socket);
        }
    }

    // ---- UDP scan ---------------------------------------------------------------------------

    private void scanLoop() {
        byte[] buf = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                ByteBuffer in = ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength());
                int len = in.getInt();
                int type = in.getInt();
                int id = in.getInt();
                if (type != SCAN || len < 8 || len - 8 > in.remaining()) {
                    continue;
                }
                byte[] body = new byte[len - 8];
                in.get(body);
                ScanMsg.Scan.parseFrom(body);
                byte[] reply = ScanRespMsg.ScanResp.newBuilder().setCsIp(ip()).build().toByteArray();
                ByteBuffer out = ByteBuffer.allocate(12 + reply.length);
                out.putInt(8 + reply.length).putInt(SCAN | REPLY).putInt(id).put(reply);
                udp.send(new DatagramPacket(out.array(), out.capacity(), p.getAddress(), udpReplyPort));
            } catch (IOException e) {
                if (udp.isClosed()) {
                    return;
                }
            }
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void answerHttp(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
        if (ex.getRequestURI().getRawQuery() != null) {
            form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
        }
        String path = ex.getRequestURI().getPath();
        String json;
        if (path.endsWith("/apkversion/checkUpdate")) {
            json = shop.checkUpdate(form);
        } else if (path.endsWith("/web/catering/addFeedBack.action")) {
            json = shop.addFeedback(form);
        } else if (path.endsWith("/web/catering/refuseReturnCoupon.action")) {
            json = shop.refuseReturnCoupon(form);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = json.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    // ---- own process ------------------------------------------------------------------------

    private static int setting(String[] args, int index, String property, int fallback) {
        if (args.length > index) {
            return Integer.parseInt(args[index]);
        }
        return Integer.getInteger(property, fallback);
    }

    /**
     * Args (or system properties): tcp port (cashier.tcpPort, 8838), UDP scan port (cashier.udpPort,
     * 2088; -1 = off), UDP reply port (cashier.udpReplyPort, 2077), HTTP port (cashier.httpPort, 8839);
     * system property only: the shop's pay way (cashier.payWay, 1 = QR, 0 = card).
     * Console: "paid PAYMENT_ID" marks a QR payment paid, "quit" stops.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        CashierShop shop = new CashierShop();
        shop.payWay = Integer.getInteger("cashier.payWay", shop.payWay);
        CashierServer server = new CashierServer(shop, setting(args, 0, "cashier.tcpPort", 8838),
                setting(args, 1, "cashier.udpPort", 2088), setting(args, 2, "cashier.udpReplyPort", 2077),
                setting(args, 3, "cashier.httpPort", 8839)).start();
        System.out.println("cashier: tcp " + server.ip() + ":" + server.tcpPort() + ", udp " + server.udpPort()
                + ", http " + server.shop.httpBase + " (user admin / 123456)");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                server.stop();
                return;
            } else if (words[0].equals("paid") && words.length == 2) {
                System.out.println(server.markPaid(words[1]) ? "cashier: " + words[1] + " paid, pushed 0x3000"
                        : "cashier: no waiting QR payment " + words[1]);
            } else if (!words[0].isEmpty()) {
                System.out.println("cashier: commands are 'paid PAYMENT_ID' and 'quit'");
            }
        }
        // No console (stdin closed): serve until the process is killed.
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
