// Stand-in for the payment front server the card-payment SDK talks to (net/TcpTransporter, host and
// port from ConfigManager "front.host"/"front.port"): on 127.0.0.1 it reads the SDK's frames with the
// same MposLib (RSA-wrapped client key, AES body, MAC), lets FrontLedger answer each trade code from
// what the request holds, and sends the answer back in the SDK's reply frame.
package frontserver;

import com.chinaums.mpos.ByteUtils;
import com.chinaums.mpos.net.MposLib;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;

public class FrontServer {
    /** Private half of the key whose public half the SDK ships in res/raw/umsmpospi_realm_properties. */
    private static final String MODULUS = "bbad4a09e24f6af95076a4392c9fb9b02d398ae66ff2e99d98bafb63aef0fc836e3abf309556a82f1d6ed5d446e2ba9525872041ea9829156b11c3f9816eea51215500dca7be923e812461de55986bf005b28378a14e2e9df33fddd4f9a0690b9d5cf3d19b0e6b859bb3c75f094032dff2ef8819883d9c51592bdd6a74c36ee7";
    private static final String PRIVATE_EXPONENT = "48040af11802598e29ae1cfe437d57079f930115c3c776959ed1c13d5317ee0d90f2c202a68b8625ee2965abfb376d5965f9200bab35902e43d3a15bd0aafb065678bc97a3597b64b50f811f3f34550ce13ea61f5857ca685c5c9799495166285827b620e733441b482e285623186a6a87ffb765948b396fefa91ba1b751ebe1";

    private final ServerSocket server;
    private final FrontLedger ledger = new FrontLedger();
    private final Gson gson = new Gson();

    public FrontServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "front-server");
        t.setDaemon(true);
        t.start();
    }

    public FrontLedger getLedger() {
        return ledger;
    }

    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                try {
                    serve(socket);
                } finally {
                    socket.close();
                }
            } catch (Exception e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket socket) throws Exception {
        socket.setSoTimeout(30000);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.write(handle(frame));
        out.flush();
    }

    /** Request: HEADER(version 4, trade code 8, session 32) | body length | AES body | MAC | key length | RSA key. */
    byte[] handle(byte[] frame) throws Exception {
        ByteBuffer bb = ByteBuffer.wrap(frame);
        byte[] version = new byte[4];
        byte[] tradeCode = new byte[8];
        byte[] session = new byte[32];
        bb.get(version);
        bb.get(tradeCode);
        bb.get(session);
        byte[] body = ByteUtils.readPacket(bb);
        byte[] mac = new byte[body == null ? 0 : 8];
        bb.get(mac);
        String randomKey = new String(rsaDecrypt(ByteUtils.readPacket(bb)), "UTF-8");
        byte[] wKey = MposLib.genWKey(randomKey);
        byte[] mKey = MposLib.genMKey(randomKey);

        String code = new String(tradeCode, "UTF-8").trim();
        JsonObject answer;
        if (body != null && !Arrays.equals(mac, MposLib.mac(macInput(body), mKey))) {
            answer = FrontLedger.error("A0", "MAC校验失败");
        } else {
            String json = body == null ? "{}" : new String(MposLib.decrypt(body, wKey), "UTF-8");
            answer = ledger.answer(code, gson.fromJson(json, JsonObject.class));
        }

        String sessionId = new String(session, "UTF-8").trim();
        if (sessionId.length() == 0) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        byte[] cipher = MposLib.encrypt(gson.toJson(answer).getBytes("UTF-8"), wKey);
        byte[] reply = ByteUtils.joinChunks(new byte[][]{
                version, pad(code, 8), pad(sessionId, 32), pad("00000000", 8),
                ByteUtils.prefixLength(new byte[0]),
                ByteUtils.prefixLength(cipher), MposLib.mac(macInput(cipher), mKey)});
        return ByteUtils.prefixLength(reply);
    }

    private static byte[] macInput(byte[] data) {
        return data.length > 1024 ? Arrays.copyOf(data, 1024) : data;
    }

    private static byte[] pad(String s, int len) throws IOException {
        byte[] out = new byte[len];
        Arrays.fill(out, (byte) ' ');
        byte[] b = s.getBytes("UTF-8");
        System.arraycopy(b, 0, out, 0, Math.min(len, b.length));
        return out;
    }

    private static byte[] rsaDecrypt(byte[] data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new RSAPrivateKeySpec(new BigInteger(MODULUS, 16), new BigInteger(PRIVATE_EXPONENT, 16)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** Runs the stand-in alone: FrontServer [port], default 18960 as in the SDK's settings. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18960;
        new FrontServer(port);
        System.out.println("front server stand-in on 127.0.0.1:" + port);
        Thread.sleep(Long.MAX_VALUE);
    }
}
