/*
 * Base for Robolectric UI tests. Before each test it starts a CashierServer over a fresh
 * CashierShop on the app's socket port and creates a Start host that drives the app, and after
 * each test it tears all of these down. Steps build on one another (toConnecting, then connect,
 * then login, giving toHome), and each waits for its screen before the next can act. Other helpers
 * bypass the app and call shop.handle directly with a message code and protobuf bytes, either to
 * place orders, pay, or read back what the cashier holds.
 */
package cn.ixtavel.diancaibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cashier.CashierServer;
import cashier.CashierShop;
import cn.ixtavel.diancaibao.activity.ConnectCashierActivity;
import cn.ixtavel.diancaibao.activity.InputIpActivity;
import cn.ixtavel.diancaibao.activity.LoginActivity;
import cn.ixtavel.diancaibao.activity.MainActivity;
import cn.ixtavel.diancaibao.msg.ConnectMsg;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderListMsg;
import cn.ixtavel.diancaibao.msg.GetOrderListRespMsg;
import cn.ixtavel.diancaibao.msg.LoginMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBRespMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderRespMsg;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.socket.udp.UdpServer;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

/**
 * What a new user does against the cashier stand-in on 127.0.0.1 (its TCP port is the app's fixed
 * 8838; its scan answer off), taken through the start's host.
 */
@Config(qualifiers = "w360dp-h760dp")
public abstract class UserSteps {

    protected CashierServer cashier;
    protected CashierShop shop;
    protected Start host;

    @Before
    public void startCashier() throws Exception {
        shop = new CashierShop();
        // The server and the direct shop.handle calls share this shop, so orders placed or read
        // through either path are the same orders the app sees.
        cashier = new CashierServer(shop, SocketService.DEFAULT_PORT, -1, 2077, 0).start();
        host = new Start();
    }

    @After
    public void stopCashier() {
        // If setup failed before host was assigned, teardown is skipped.
        if (host == null) {
            return;
        }
        host.close();
        // Both are obtained through getInstance, so they outlive a single test unless closed here.
        SocketService.getInstance().close();
        UdpServer.getInstance().close();
        cashier.stop();
    }

    protected void waitFor(String what, Callable<Boolean> condition) {
        // A failed wait reports the current screen text after the description, and 10000 is the
        // limit passed to host.waitFor.
        assertTrue(what + "\n" + host.screen(), host.waitFor(condition, 10000));
    }

    protected void waitForScreen(final Class<? extends Activity> screen) {
        waitFor("screen " + screen.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isInstance also matches subclasses of the expected activity.
                return screen.isInstance(host.top());
            }
        });
    }

    protected void waitForText(final String text) {
        waitFor("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.screen().contains(text);
            }
        });
    }

    /** Through the tutorial's pages to its start button. */
    protected void toConnecting() {
        host.launch();
        // Three swipes, for pages 1 to 3, reach the last tutorial page. The pump then lets the
        // page settle before the start button is clicked.
        for (int page = 1; page < 4; page++) {
            host.swipe("viewpager");
        }
        host.pump(100);
        host.click("startBtn");
        waitForScreen(ConnectCashierActivity.class);
    }

    /** The scan finds nothing, so the user types the cashier's IP and confirms it. */
    protected void connect() {
        toConnecting();
        // Lets time pass until the scan gives up and the not-found text appears.
        host.pass(10000);
        waitForText("未检测到收银台");
        host.click("ll_manualinput");
        waitForScreen(InputIpActivity.class);
        host.type("et_ip", "127.0.0.1");
        host.click("bt_connect");
        waitForScreen(ConnectCashierActivity.class);
        // The connected address shown must be the IP that was typed.
        assertEquals("127.0.0.1", host.text("tv_ConnectSucceed"));
        host.click("tv_refind");
        waitForScreen(LoginActivity.class);
    }

    protected void login(String name, String password) {
        host.type("et_login_name", name);
        host.type("et_login_password", password);
        host.click("bt_login");
    }

    protected void toHome() {
        connect();
        login("admin", "123456");
        waitForScreen(MainActivity.class);
    }

    /** Another device of the shop, logged in to the cashier. */
    private CashierShop.Session otherDevice() throws Exception {
        CashierShop.Session s = new CashierShop.Session();
        // Connect and then login on the same session, so later calls with s are made as a
        // logged-in device.
        shop.handle(s, 4098, ConnectMsg.Connect.newBuilder().setMoDeviceId("other").build().toByteArray());
        shop.handle(s, 4100, LoginMsg.Login.newBuilder().setUserName("admin").setPassword("123456").build().toByteArray());
        return s;
    }

    /** The order with that number as the cashier holds it. */
    protected GetOrderDetailResultRespMsg.OrderInfo cashierOrder(int orderNo) throws Exception {
        CashierShop.Session s = otherDevice();
        // Only the first page of the list is searched. An order beyond it ends in the
        // AssertionError below.
        GetOrderListRespMsg.GetOrderListResp list = (GetOrderListRespMsg.GetOrderListResp) shop.handle(s, 8198,
                GetOrderListMsg.GetOrderList.newBuilder().setPage(1).build().toByteArray());
        for (GetOrderDetailResultRespMsg.OrderInfo o : list.getOrderListList()) {
            if (o.getOrderNo() == orderNo) {
                return ((GetOrderDetailResultRespMsg.GetOrderDetailResultResp) shop.handle(s, 8197,
                        GetOrderDetailResultMsg.GetOrderDetailResult.newBuilder().setOrderId(o.getOrderId()).build().toByteArray())).getOrderInfo();
            }
        }
        throw new AssertionError("the cashier has no order " + orderNo);
    }

    /** The guest pays the whole order by QR and the cashier marks it paid. */
    protected void paidByQr(int orderNo) throws Exception {
        GetOrderDetailResultRespMsg.OrderInfo o = cashierOrder(orderNo);
        // Pays the order's whole summary price in fen, and markPaid must return true for the step
        // to pass.
        PayByCSBRespMsg.PayByCSBResp pay = (PayByCSBRespMsg.PayByCSBResp) shop.handle(otherDevice(), 8213,
                PayByCSBMsg.PayByCSB.newBuilder().setOrderId(o.getOrderId()).setMoney(o.getSummaryPriceByFen()).build().toByteArray());
        assertTrue(cashier.markPaid(pay.getPaymentId()));
    }

    /** An order placed from another device of the shop, on a desk or (deskId null) none; its number. */
    protected int orderFromElsewhere(String deskId, String dishId, int count) throws Exception {
        return orderFromElsewhere(deskId, GetMenuRespMsg.Dish.newBuilder().setDishId(dishId).setOrderDishNum(count).build());
    }

    /** An order of these dish lines placed from another device of the shop; its number. */
    protected int orderFromElsewhere(String deskId, GetMenuRespMsg.Dish... dishes) throws Exception {
        CashierShop.Session s = otherDevice();
        SubmitOrderMsg.SubmitOrderInfo.Builder info = SubmitOrderMsg.SubmitOrderInfo.newBuilder();
        // With a null deskId no desk info is added, so the order is placed without a table.
        if (deskId != null) {
            info.addDeskInfos(GetOrderDetailResultRespMsg.DeskInfo.newBuilder().setDeskId(deskId));
        }
        SubmitOrderMsg.SubmitOrder order = SubmitOrderMsg.SubmitOrder.newBuilder()
                .addAllDishList(Arrays.asList(dishes))
                .setSubmitOrderInfo(info)
                .build();
        // Returns the order number, not the id. cashierOrder maps a number back to its id.
        return ((SubmitOrderRespMsg.SubmitOrderResp) shop.handle(s, 8196, order.toByteArray())).getOrderNo();
    }
}
