/*
 * Tests the pay SDK's entry points that answer without opening a page. A front server is started
 * on the configured port, so the SDK's network calls reach it. Requests are built by request() and
 * passed to UmsPayManager.umspay or to the bound MposService, and the listener stores the answer
 * Bundle. book() and await() are public static so the page tests can reuse them.
 */
package com.chinaums.mpos.aar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.ResultListener;
import com.chinaums.mpos.UmsMposService;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.service.MposService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import frontserver.FrontServer;

/** The SDK's entry points the app calls that answer without opening a page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmsPayManagerTest {
    /**
     * Merchant and terminal numbers put into every request and booking.
     */
    public static final String MID = "898310148160568";
    public static final String TID = "00000001";

    private Application app;
    private FrontServer front;
    private final AtomicReference<Bundle> result = new AtomicReference<Bundle>();
    private final IUmsPayListener listener = new IUmsPayListener() {
        @Override
        public void onReturnResult(Bundle data) {
            result.set(data);
        }
    };

    @Before
    public void setUp() throws Exception {
        // init must run before umspay, and the front must listen where the SDK's configuration
        // points.
        app = RuntimeEnvironment.getApplication();
        UmsPayManager.getInstance().init(app);
        front = new FrontServer(Integer.parseInt(ConfigManager.getConfigValue("front.port")));
    }

    @After
    public void tearDown() throws Exception {
        // Closing frees the port for the next test's front.
        front.close();
    }

    /**
     * Builds the "ums_request" Bundle. The data object is changed in place to carry the MID and
     * TID, and the sign is a fixed string.
     */
    public static Bundle request(String businessId, JSONObject data) throws Exception {
        JSONObject json = new JSONObject();
        json.put("business_id", businessId);
        json.put("data", data.put("billsMID", MID).put("billsTID", TID));
        json.put("extend_params", new JSONObject());
        json.put("sign", "0123456789ABCDEF");
        Bundle bundle = new Bundle();
        bundle.putString("ums_request", json.toString());
        return bundle;
    }

    /**
     * Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s in all. It returns
     * null if the value never comes, so callers assert on it.
     */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void environmentQueryAnswersWithoutPage() throws Exception {
        assertTrue(UmsPayManager.getInstance().umspay(app,
                request("ums.util.current.env.check.qfk1ok98", new JSONObject()), listener));

        // Read without waiting: this answer is delivered during the umspay call.
        Bundle r = result.get();
        assertNotNull(r);
        assertEquals("0", r.getString("pluginType"));
        assertEquals("0", r.getString("environment"));
        assertEquals(ConfigManager.getAppVersion(), r.getString("version"));
        assertTrue(r.getString("ums_response").contains("\"version\":\"" + ConfigManager.getAppVersion() + "\""));
        // No activity was started, so no page opened.
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** Books an order on the front as a caller's server would; returns its orderId. */
    public static String book(Context app, String merOrderId, String amount) throws Exception {
        final AtomicReference<String> orderId = new AtomicReference<String>();
        ThirdPartyBookOrderAction.Request book = new ThirdPartyBookOrderAction.Request();
        book.merOrderId = merOrderId;
        book.billsMID = MID;
        book.billsTID = TID;
        book.amount = amount;
        // The success callback stores the orderId; await keeps the main looper running so a
        // callback posted there can run.
        NetManager.send(app, book, NetManager.TIMEOUT.FAST, ThirdPartyBookOrderAction.Response.class, false,
                new AbstractResponseCallback() {
                    @Override
                    public void onSuccess(Context context, BaseResponse response) {
                        orderId.set(((ThirdPartyBookOrderAction.Response) response).orderId);
                    }
                });
        assertNotNull(await(orderId));
        return orderId.get();
    }

    @Test
    public void orderQueryAnswersFromFrontWithoutPage() throws Exception {
        // The amount is passed as the string "1234" and read back as Amount.
        String orderId = book(app, "MO20261214001", "1234");

        assertTrue(UmsPayManager.getInstance().umspay(app,
                request("ums.trade.query.order.x4o1jmkb", new JSONObject().put("orderId", orderId)), listener));

        Bundle r = await(result);
        assertNotNull(r);
        assertEquals("success", r.getString("resultStatus"));
        assertEquals(orderId, r.getString("orderId"));
        assertEquals("MO20261214001", r.getString("merOrderId"));
        assertEquals("1234", r.getString("Amount"));
        // The order was only booked, never paid.
        assertEquals("0", r.getString("payState"));
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void orderQueryForUnknownOrderFailsWithFrontMessage() throws Exception {
        assertTrue(UmsPayManager.getInstance().umspay(app,
                request("ums.trade.query.order.x4o1jmkb", new JSONObject().put("orderId", "209912310000000001")), listener));

        Bundle r = await(result);
        assertNotNull(r);
        assertEquals("fail", r.getString("resultStatus"));
        assertEquals("订单不存在", r.getString("resultInfo"));
        // The raw response carries the front's sub_code.
        assertTrue(r.getString("ums_response").contains("\"sub_code\":\"25\""));
    }

    @Test
    public void payWithBadAmountIsRefusedWithCheckerMessage() throws Exception {
        // "12.50" is not a positive integer, so the checker refuses it before any page or network
        // call.
        JSONObject data = new JSONObject().put("merOrderId", "MO20261214002").put("amount", "12.50");
        assertTrue(UmsPayManager.getInstance().umspay(app, request("ums.trade.pay.wo8y2lsu", data), listener));

        Bundle r = result.get();
        assertNotNull(r);
        assertEquals("fail", r.getString("payStatus"));
        assertEquals("[amount]:非正整数或者超出终端交易限额", r.getString("resultInfo"));
        // A refused request carries no functioncode.
        assertFalse(r.containsKey("functioncode"));
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backgroundOrderQueryThroughServiceAnswersFromFront() throws Exception {
        String orderId = book(app, "MO20261214004", "1234");
        // The service is created through Robolectric, and its binder is used as a client in
        // another process would use it.
        MposService service = Robolectric.buildService(MposService.class).create().get();
        UmsMposService binder = (UmsMposService) service.onBind(new Intent());
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putString("billsMID", MID);
        params.putString("billsTID", TID);
        // This flag asks for the query to run without a page; the answer comes through the
        // ResultListener.
        params.putString("isRequestOnBackground", "1");

        binder.queryOrderInfo(params, new ResultListener.Stub() {
            @Override
            public void onResult(Bundle data) {
                result.set(data);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        });

        Bundle r = await(result);
        assertNotNull(r);
        assertEquals("success", r.getString("resultStatus"));
        assertEquals(orderId, r.getString("orderId"));
        assertEquals("MO20261214004", r.getString("merOrderId"));
    }

    @Test
    public void preAuthCompletionWithoutAuthNoIsRefusedWithCheckerMessage() throws Exception {
        // originAuthNo is missing, so the checker refuses the request.
        JSONObject data = new JSONObject().put("merOrderId", "MO20261214005").put("amount", "1000")
                .put("originOrderId", "201612140000000001");
        assertTrue(UmsPayManager.getInstance().umspay(app, request("ums.trade.preauth.complete.ogkg8cf2", data), listener));

        Bundle r = result.get();
        assertNotNull(r);
        assertEquals("[originAuthNo]:为空", r.getString("resultInfo"));
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** A withdrawal this app does not offer is refused, and the service stays free for the next call. */
    @Test
    public void refusedWithdrawalThroughServiceLeavesServiceFree() throws Exception {
        // A fresh service, so the withdrawal is its first call.
        MposService service = Robolectric.buildService(MposService.class).create().get();
        UmsMposService binder = (UmsMposService) service.onBind(new Intent());
        final AtomicReference<Bundle> withdraw = new AtomicReference<Bundle>();
        binder.umspay(request("ums.trade.withdraw.ow3rvdfffd", new JSONObject().put("amount", "1000")),
                new ResultListener.Stub() {
                    @Override
                    public void onResult(Bundle data) {
                        withdraw.set(data);
                    }

                    @Override
                    public IBinder asBinder() {
                        return this;
                    }
                });
        // The refusal arrives during the umspay call.
        assertEquals("fail", withdraw.get().getString("resultStatus"));

        // A second call on the same binder still gets an answer, so the refusal did not leave the
        // service busy.
        binder.umspay(request("ums.util.current.env.check.qfk1ok98", new JSONObject()), new ResultListener.Stub() {
            @Override
            public void onResult(Bundle data) {
                result.set(data);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        });

        Bundle r = result.get();
        assertNotNull(r);
        assertEquals(ConfigManager.getAppVersion(), r.getString("version"));
    }

    /** A caller of the service may name the function in the bundle itself, without ums_request. */
    @Test
    public void serviceAnswersRequestNamedByFunctionType() throws Exception {
        MposService service = Robolectric.buildService(MposService.class).create().get();
        UmsMposService binder = (UmsMposService) service.onBind(new Intent());
        Bundle params = new Bundle();
        // The function is named through functionType instead of a "ums_request" JSON.
        params.putString("functionType", "ums.util.current.env.check.qfk1ok98");
        params.putString("billsMID", MID);
        params.putString("billsTID", TID);

        binder.umspay(params, new ResultListener.Stub() {
            @Override
            public void onResult(Bundle data) {
                result.set(data);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        });

        Bundle r = result.get();
        assertNotNull(r);
        assertEquals(ConfigManager.getAppVersion(), r.getString("version"));
    }
}
