package com.chinaums.mpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;
import com.newland.me.StandInReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import frontserver.FrontLedger;
import frontserver.FrontServer;

/** The pages the app opens through UmsPayManager.umspay, against the front and reader stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmsMposActivityTest {
    private Application app;
    private FrontServer front;
    private UmsMposActivity activity;
    private final AtomicReference<Bundle> result = new AtomicReference<Bundle>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UmsPayManager.getInstance().init(app);
        front = new FrontServer(Integer.parseInt(ConfigManager.getConfigValue("front.port")));
    }

    @After
    public void tearDown() throws Exception {
        front.close();
    }

    /** Runs the main looper until the page is the one shown; bounded at 20 s. */
    private View page(String name) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            Fragment f = activity.getFragmentManager().findFragmentByTag(name);
            if (f != null && f.isVisible()) {
                return f.getView();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("page not shown: " + name);
    }

    /** Clicks a page's view once the user sees it (the voucher shows its button when the order's slip is in). */
    private void click(String name, int id) throws InterruptedException {
        View view = page(name).findViewById(id);
        for (int i = 0; i < 1000 && !view.isShown(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        view.performClick();
    }

    /** A caller's umspay request for businessId, with the ME30 chosen and a card at hand; builds the page it opens. */
    private void start(String businessId, JSONObject data) throws Exception {
        // the reader chosen earlier in the SDK's device settings: a Newland ME30 over Bluetooth
        AppSettings.saveDriverInfo(5, "ME30", "00:11:22:33:44:55", "true", "true");
        // the card the customer swipes on it, and the PIN keyed in
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "101", "ZHANG SAN",
                StandInReader.Entry.SWIPE);
        StandInReader.pin = "123456";
        data.put("billsMID", "898310148160568").put("billsTID", "00000001");
        JSONObject json = new JSONObject().put("business_id", businessId).put("data", data)
                .put("extend_params", new JSONObject()).put("sign", "0123456789ABCDEF");
        Bundle params = new Bundle();
        params.putString("ums_request", json.toString());

        assertTrue(UmsPayManager.getInstance().umspay(app, params, new IUmsPayListener() {
            @Override
            public void onReturnResult(Bundle data) {
                result.set(data);
            }
        }));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UmsMposActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(UmsMposActivity.class, started).setup().get();
    }

    /** From the voucher page: the user signs on the pad and confirms. */
    private void sign() throws Exception {
        click("page_electric_voucher", R.id.btn_singnature);
        View sign = page("page_electric_sign");
        ViewGroup pad = (ViewGroup) sign.findViewById(R.id.dzqm_view);
        View paint = pad.getChildAt(pad.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
        sign.findViewById(R.id.dzqm_signature_ok).performClick();
    }

    /** On the slip page the user picks 不发送; returns what reaches the caller's listener. */
    private Bundle unsend() throws InterruptedException {
        click("page_electric_sign_msg", R.id.btn_sign_unsend);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }

    /** Types serial numbers into the banknote scanner's dialog. */
    private void scanSerials(String serials) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(serials);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void payPageBooksPaysThroughReaderTakesSignatureAndReturnsResult() throws Exception {
        start("ums.trade.pay.wo8y2lsu", new JSONObject().put("merOrderId", "MO20261214003").put("amount", "2580"));

        // booked, swiped and paid, then the voucher; sign it
        sign();
        Bundle r = unsend();

        assertNotNull(r);
        assertEquals("success", r.getString("payStatus"));
        assertEquals("success", r.getString("signatureStatus"));
        FrontLedger.Order order = front.getLedger().find(null, "MO20261214003");
        assertEquals(FrontLedger.PAID, order.state);
        assertEquals(2580, order.amount);
        assertEquals("1", order.signState);
        assertEquals(order.orderId, r.getString("orderId"));
        assertEquals("2580", r.getString("Amount"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voidOfSignedPaymentThenUnsendReturnsResult() throws Exception {
        start("ums.trade.pay.wo8y2lsu", new JSONObject().put("merOrderId", "MO20261214007").put("amount", "2580"));
        sign();
        String orderId = unsend().getString("orderId");
        result.set(null);

        start("ums.trade.pay.cancel.3swpkouq", new JSONObject().put("orderId", orderId));
        // swiped again; the voucher's next step goes straight to the slip page, as the order is signed
        click("page_electric_voucher", R.id.btn_singnature);
        Bundle r = unsend();

        assertNotNull(r);
        assertEquals("success", r.getString("cancelStatus"));
        assertEquals(orderId, r.getString("orderId"));
        assertEquals(FrontLedger.CANCELLED, front.getLedger().find(orderId, null).state);
    }

    @Test
    public void withdrawalTakesTwoSerialsConfirmsAndPaysByCard() throws Exception {
        start("ums.trade.withdraw.ow3rvdfffd", new JSONObject().put("merOrderId", "MO20261214006").put("amount", "20000"));

        click("page_withdraw_order", R.id.bt_nextStep);
        scanSerials("AB12345678");
        click("page_withdraw_money_list", R.id.btnContinue);
        scanSerials("CD12345678");
        View list = page("page_withdraw_money_list");
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_moneyID)).getAdapter().getCount());
        list.findViewById(R.id.btnToPay).performClick();
        View confirm = page("page_withdraw_confirm");
        assertEquals(2, ((GridView) confirm.findViewById(R.id.gv_moneyIDs)).getAdapter().getCount());
        confirm.findViewById(R.id.bt_nextStep).performClick();
        sign();
        Bundle r = unsend();

        assertNotNull(r);
        assertEquals("success", r.getString("resultStatus"));
        FrontLedger.Order order = front.getLedger().find(null, "MO20261214006");
        assertEquals(FrontLedger.PAID, order.state);
        assertEquals(20000, order.amount);
        assertEquals(order.orderId, r.getString("orderId"));
    }

    @Test
    public void foreignCardBooksSwipesAndPays() throws Exception {
        start("ums.trade.foreign.card.acquire.wffbr8rg", new JSONObject().put("merOrderId", "MO20261214008").put("amount", "2580"));

        sign();
        Bundle r = unsend();

        assertNotNull(r);
        assertEquals("success", r.getString("resultStatus"));
        FrontLedger.Order order = front.getLedger().find(null, "MO20261214008");
        assertEquals(FrontLedger.PAID, order.state);
        assertEquals(order.orderId, r.getString("orderId"));
    }
}
