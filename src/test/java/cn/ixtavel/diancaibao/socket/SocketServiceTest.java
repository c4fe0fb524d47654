/*
 * Tests SocketService and OrderApi against the cashier running in the same test. They cover a
 * table query after auto-login, a request made before CONNECT and LOGIN finish, the
 * overdue-request error, reconnecting after the cashier restarts, the immediate error when no
 * socket exists, and a payment push. Each answer is copied into an AtomicReference or an array
 * cell by the callback and polled with waitFor.
 */
package cn.ixtavel.diancaibao.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.ixtavel.diancaibao.bean.DeskGroupInfo;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.RemarkInfo;
import cn.ixtavel.diancaibao.callback.ByteResponseCallback;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.SimpleCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.msg.ConnectMsg;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.LoginMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBRespMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderRespMsg;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.AppConfig;

import cashier.CashierServer;
import cashier.CashierShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The cashier link through SocketService and OrderApi against the cashier stand-in on
 * 127.0.0.1 (a free port): answers, the CONNECT/LOGIN gate, the request timeout and pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest extends CashierLinkBase {

    @Test
    public void requestIsAnsweredWithTheCashiersTables() {
        // loggedIn returns only once isLoginSuccess is true, so the query below passes the gate
        // directly.
        loggedIn();
        final AtomicReference<Object> answer = new AtomicReference<>();
        OrderApi.queryDeskGroups(new ObjectCallback() {
            @Override
            public void onValue(Object value) {
                // A null answer is stored as the string "null", so the wait still ends and the
                // cast below fails instead of timing out.
                answer.set(value == null ? "null" : value);
            }
        });
        waitFor("the tables", () -> answer.get() != null);
        DeskGroupInfo groups = (DeskGroupInfo) answer.get();
        assertEquals("大厅", groups.getGroupList().get(0).getName());
        List<String> desks = new ArrayList<>();
        for (DeskGroupInfo.GroupListBean group : groups.getGroupList()) {
            for (DeskInfo desk : group.getDeskList()) {
                desks.add(desk.getDeskNo());
            }
        }
        // All desk numbers, group by group, in the order the cashier's shop lists them.
        assertEquals("[A01, A02, A03, B01, B02]", desks.toString());
        DeskInfo booked = groups.getGroupList().get(1).getDeskList().get(0);
        assertTrue(booked.getReservationList().get(0).getStartTime().endsWith("18:00:00"));
    }

    @Test
    public void requestIsHeldUntilConnectAndLoginThenSent() {
        // Starts true, so assertFalse fails unless the hook actually ran and saw the gate closed.
        final boolean[] gateOpenWhenSent = {true};
        final AtomicReference<Object> answer = new AtomicReference<>();
        onConnected = () -> {
            SocketService s = SocketService.getInstance();
            // At the connected event neither flag is set yet, so the remarks query is made while
            // the service must still hold it.
            gateOpenWhenSent[0] = s.isConnectSuccess() || s.isLoginSuccess();
            OrderApi.queryRemarks(noLoading(), new DataCallback() {
                @Override
                public void onValue(Object value) {
                    answer.set(value == null ? "null" : value);
                }
            });
        };
        SocketService.getInstance().open(cashier.ip(), cashier.tcpPort());
        waitFor("the remarks", () -> answer.get() != null);

        // The request was made with the gate closed, yet it was answered, so it was held and sent
        // after login.
        assertFalse(gateOpenWhenSent[0]);
        assertTrue(SocketService.getInstance().isLoginSuccess());
        List<String> labels = new ArrayList<>();
        for (Object label : (List<?>) answer.get()) {
            labels.add(((RemarkInfo.RemarkLabelInfo) label).getServingInfo());
        }
        assertEquals("[少辣, 不要香菜, 打包]", labels.toString());
        // The user id stored by the automatic login.
        assertEquals("U0001", new AppConfig().getUserId());
    }

    @Test
    public void unansweredRequestTimesOut() {
        loggedIn();
        final int[] error = {0};
        // The stand-in gives no answer to type 0x2007.
        GGPMsg msg = new GGPMsg(0x2007);
        // The callback records the error code; -1 marks an answer that should never come.
        SocketService.getInstance().sendMsg(msg, new ByteResponseCallback() {
            @Override
            public void onResponse(byte[] object) {
                error[0] = -1;
            }

            @Override
            public void onError(int err, String errMsg) {
                error[0] = err;
            }
        });
        // A later request's answer means the cashier has read the first one and let it be.
        final AtomicReference<Object> later = new AtomicReference<>();
        // This answer comes back only after the cashier has read the earlier message, so that one
        // is known to be sent.
        OrderApi.queryRemarks(noLoading(), new DataCallback() {
            @Override
            public void onValue(Object value) {
                later.set(value == null ? "null" : value);
            }
        });
        waitFor("the later answer", () -> later.get() != null);
        // Still 0: the first request has not yet been judged overdue.
        assertEquals(0, error[0]);

        // 31 s on: the next heartbeat finds it overdue.
        msg.setCreateTime(msg.getCreateTime() - 31000L);
        // waitFor keeps the looper running, so the service's periodic check can see the backdated
        // createTime.
        waitFor("the timeout", () -> error[0] != 0);
        // The decimal value the service reports for an overdue request.
        assertEquals(268435457, error[0]);
    }

    @Test
    public void droppedLinkReconnectsAndLogsInAgain() throws Exception {
        loggedIn();
        // The new cashier must listen on the same port, because the service reconnects to the
        // address it already holds.
        int port = cashier.tcpPort();
        cashier.stop();
        // The cleared login flag is how the test sees the link drop.
        waitFor("the drop", () -> !SocketService.getInstance().isLoginSuccess());
        cashier = new CashierServer(new CashierShop(), port, -1, 0, 0).start();
        waitFor("the new login", () -> SocketService.getInstance().isLoginSuccess());
    }

    @Test
    public void requestWithoutSocketFailsAtOnce() {
        final int[] error = {0};
        // No open() in this test, so there is no socket. The error must arrive inside sendMsg,
        // because the assertion follows the call with no wait.
        SocketService.getInstance().sendMsg(new GGPMsg(MsgType.GET_TABLE_INFO), new ByteResponseCallback() {
            @Override
            public void onResponse(byte[] object) {
                error[0] = -1;
            }

            @Override
            public void onError(int err, String errMsg) {
                error[0] = err;
            }
        });
        assertEquals(268435458, error[0]);
    }

    @Test
    public void paymentPushReachesItsEvent() throws Exception {
        loggedIn();
        String paymentId = qrPaymentFromElsewhere();
        // The cashier pushes the payment to logged-in clients; the app turns it into a
        // user_pay_success event.
        assertTrue(cashier.markPaid(paymentId));
        waitFor("user_pay_success", () -> find("user_pay_success") != null);
        // The event's data carries the payment id from the push.
        assertEquals(paymentId, find("user_pay_success").getData());
    }

    /** A QR payment of another device's order, so the cashier has one to mark paid. */
    private String qrPaymentFromElsewhere() throws Exception {
        // Drives the shop's handler directly on its own session, bypassing the TCP link the app
        // uses.
        CashierShop shop = cashier.shop();
        CashierShop.Session s = new CashierShop.Session();
        // Connect and login come first on this session, as the shop expects for the order and
        // payment below.
        shop.handle(s, 4098, ConnectMsg.Connect.newBuilder().setMoDeviceId("other").build().toByteArray());
        shop.handle(s, 4100, LoginMsg.Login.newBuilder().setUserName("admin").setPassword("123456").build().toByteArray());
        // One dish at desk D01, enough for the shop to accept the order.
        SubmitOrderMsg.SubmitOrder order = SubmitOrderMsg.SubmitOrder.newBuilder()
                .addDishList(GetMenuRespMsg.Dish.newBuilder().setDishId("1001").setOrderDishNum(1))
                .setSubmitOrderInfo(SubmitOrderMsg.SubmitOrderInfo.newBuilder()
                        .addDeskInfos(GetOrderDetailResultRespMsg.DeskInfo.newBuilder().setDeskId("D01")))
                .build();
        String orderId = ((SubmitOrderRespMsg.SubmitOrderResp) shop.handle(s, 8196, order.toByteArray())).getOrderId();
        PayByCSBMsg.PayByCSB pay = PayByCSBMsg.PayByCSB.newBuilder().setOrderId(orderId).setMoney(3800).build();
        // Requests a QR payment of 3800 for that order and returns the payment id the shop
        // assigns.
        return ((PayByCSBRespMsg.PayByCSBResp) shop.handle(s, 8213, pay.toByteArray())).getPaymentId();
    }

    /**
     * Empty callbacks, so the queries show no loading message and need no screen.
     */
    private static SimpleCallback noLoading() {
        return new SimpleCallback() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onDone() {
            }
        };
    }
}
