package com.chinaums.mpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import frontserver.FrontLedger;
import frontserver.FrontServer;

/** The pay page the app opens through UmsPayManager.umspay, against the front and reader stand-ins. */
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

    @Test
    public void payPageBooksPaysThroughReaderTakesSignatureAndReturnsResult() throws Exception {
        // the reader chosen earlier in the SDK's device settings: a Newland ME30 over Bluetooth
        AppSettings.saveDriverInfo(5, "ME30", "00:11:22:33:44:55", "true", "true");
        // the card the customer swipes on it, and the PIN keyed in
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "101", "ZHANG SAN",
                StandInReader.Entry.SWIPE);
        StandInReader.pin = "123456";
        JSONObject data = new JSONObject().put("billsMID", "898310148160568").put("billsTID", "00000001")
                .put("merOrderId", "MO20261214003").put("amount", "2580");
        JSONObject json = new JSONObject().put("business_id", "ums.trade.pay.wo8y2lsu").put("data", data)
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

        // booked, swiped and paid, then the voucher; sign it
        page("page_electric_voucher").findViewById(R.id.btn_singnature).performClick();
        View sign = page("page_electric_sign");
        ViewGroup pad = (ViewGroup) sign.findViewById(R.id.dzqm_view);
        View paint = pad.getChildAt(pad.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
        sign.findViewById(R.id.dzqm_signature_ok).performClick();
        page("page_electric_sign_msg").findViewById(R.id.btn_sign_unsend).performClick();
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        Bundle r = result.get();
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
}
