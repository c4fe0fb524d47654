/*
 * Drives the app under Robolectric from launch through the cashier scan, login, the home screen's
 * tabs and logout, using the host, cashier and shop fields and the step methods inherited from
 * UserSteps. Scan answers can also be built by hand in scanAnswer: a ScanResp protobuf is wrapped
 * in a GGPMsg frame and sent as one UDP datagram to the loopback address on the app's scan port.
 */
package cn.ixtavel.diancaibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cashier.CashierServer;
import cn.ixtavel.diancaibao.UserSteps;
import cn.ixtavel.diancaibao.msg.ScanRespMsg;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.socket.udp.UdpConfig;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher to the home screen and its tabs, against the cashier stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends UserSteps {

    @Test
    public void tutorialStartButtonLeadsToConnecting() {
        host.launch();
        assertTrue(host.top() instanceof SplashActivity);
        toConnecting();
        waitForText("正在检测收银台");
    }

    @Test
    public void scanFindsTheCashier() throws Exception {
        // The running cashier is stopped before its replacement is built, and the new one is
        // started on the default socket port and both UDP ports from UdpConfig; start() hands the
        // server back, so the field keeps pointing at the live one.
        cashier.stop();
        cashier = new CashierServer(shop, SocketService.DEFAULT_PORT, UdpConfig.GGCS_MONITOR_BROADCAST, UdpConfig.GGMO_MONITOR_SINGLE_BROADCAST, 0).start();
        toConnecting();
        waitForText("确认连接");
        // The address the scan found is shown in tv_ConnectSucceed; here it is loopback.
        assertEquals("127.0.0.1", host.text("tv_ConnectSucceed"));
        host.click("tv_refind");
        waitForScreen(LoginActivity.class);
    }

    /** A cashier's answer to the scan, sent to the app's scan port; an empty IP leaves the field out. */
    private void scanAnswer(String ip) throws Exception {
        // SCAN | REPLY sets both flags in the message type, and parse() yields the framed bytes
        // the datagram carries.
        byte[] data = new GGPMsg(CashierServer.SCAN | CashierServer.REPLY,
                ScanRespMsg.ScanResp.newBuilder().setCsIp(ip).build().toByteArray()).parse();
        // A fresh socket on any free local port; try-with-resources closes it after the single
        // send.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), UdpConfig.GGMO_MONITOR_SINGLE_BROADCAST));
        }
    }

    @Test
    public void scanAnswerWithoutAnIpLeavesTheScanListening() throws Exception {
        toConnecting();
        // Lets 300 ms pass on the connecting screen, so the scan is under way before any answer is
        // sent.
        host.pump(300);
        // The empty answer goes first, so the real one that follows is only seen if the scan kept
        // listening after it.
        scanAnswer("");
        scanAnswer("127.0.0.1");
        waitForText("确认连接");
        assertEquals("127.0.0.1", host.text("tv_ConnectSucceed"));
    }

    @Test
    public void scanAnswerWithoutAnIpStillEndsInNotFound() throws Exception {
        toConnecting();
        host.pump(300);
        scanAnswer("");
        host.pump(500);
        // Moves the app's clock 10 s on with no further answer, so the scan runs out and the
        // 未检测到收银台 text appears.
        host.pass(10000);
        waitForText("未检测到收银台");
    }

    @Test
    public void typedIpFindsAndAcceptsTheCashier() {
        connect();
        // The cashier's answer names the shop, which the login screen shows.
        assertEquals("示例餐厅", host.text("tv_shop_name"));
    }

    @Test
    public void loginOpensHomeWithTheCashiersTables() {
        toHome();
        waitForText("A01");
        waitForText("B02");
    }

    @Test
    public void wrongPasswordIsRefused() {
        connect();
        login("admin", "654321");
        waitFor("toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void ordersTabListsTheCashiersOrders() throws Exception {
        // Placed before login, so the orders tab can list it only by fetching it; the returned
        // number is the text the list must show.
        int orderNo = orderFromElsewhere("D02", "1001", 2);
        toHome();
        host.click("tab_order");
        waitForText(String.valueOf(orderNo));
    }

    @Test
    public void settingsShowShopNameAndHours() {
        toHome();
        host.click("tab_setting");
        // Polled because the name fills in after the tab opens; the hours are checked once, as
        // they are expected by the time the name shows.
        waitFor("shop name", () -> "示例餐厅".equals(host.text("ent_short_name_txt")));
        assertTrue(host.text("tv_business_time").contains("09:00-22:00"));
    }

    @Test
    public void logoutReturnsToLogin() {
        toHome();
        host.click("tab_setting");
        host.click("logout_txt");
        waitForScreen(LoginActivity.class);
    }
}
