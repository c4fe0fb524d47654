package com.chinaums.mpos.aar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.newland.me.MESeriesDriver;
import com.newland.me.StandInReader;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvModule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import frontserver.FrontLedger;
import frontserver.FrontServer;

/** SDK jobs whose pages read what the front server answers: device settings, reprint, settlement, balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrontAnswersTest {
    private static final String MAC = "00:11:22:33:44:55";

    private Application app;
    private FrontServer front;
    private UmsMposActivity activity;
    private final AtomicReference<Bundle> result = new AtomicReference<Bundle>();
    private final IUmsPayListener listener = new IUmsPayListener() {
        @Override
        public void onReturnResult(Bundle data) {
            result.set(data);
        }
    };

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

    /** Lets time pass for the app (its clock with real time) until the condition holds; at most 30 s. */
    private void until(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not reached: " + what);
    }

    private void umspay(String businessId, JSONObject data) throws Exception {
        assertTrue(UmsPayManager.getInstance().umspay(app, UmsPayManagerTest.request(businessId, data), listener));
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(UmsMposActivity.class, started).setup().get();
    }

    /** The SDK page with that name once it is shown. */
    private View page(final String name) throws Exception {
        until("page " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getFragmentManager().findFragmentByTag(name);
                return f != null && f.isVisible();
            }
        });
        return activity.getFragmentManager().findFragmentByTag(name).getView();
    }

    private Bundle result() throws Exception {
        until("the result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });
        return result.get();
    }

    /** An order booked and paid on the front, as the pay page sends them; its orderId. */
    private String paidOrder(String merOrderId, String amount) throws Exception {
        final AtomicReference<String> orderId = new AtomicReference<String>();
        ThirdPartyBookOrderAction.Request book = new ThirdPartyBookOrderAction.Request();
        book.merOrderId = merOrderId;
        book.billsMID = UmsPayManagerTest.MID;
        book.billsTID = UmsPayManagerTest.TID;
        book.amount = amount;
        NetManager.send(app, book, NetManager.TIMEOUT.FAST, ThirdPartyBookOrderAction.Response.class, false,
                new AbstractResponseCallback() {
                    @Override
                    public void onSuccess(Context context, BaseResponse response) {
                        orderId.set(((ThirdPartyBookOrderAction.Response) response).orderId);
                    }
                });
        final AtomicReference<PayResponse> paid = new AtomicReference<PayResponse>();
        PayRequest pay = new PayRequest();
        pay.orderId = UmsPayManagerTest.await(orderId);
        pay.msgType = "21000540";
        pay.saleType = "0";
        NetManager.send(app, pay, NetManager.TIMEOUT.FAST, PayResponse.class, false, new AbstractResponseCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse response) {
                paid.set((PayResponse) response);
            }
        });
        assertNotNull(UmsPayManagerTest.await(paid));
        return orderId.get();
    }

    @Test
    public void reprintPrintsTheOrdersSlipOnTheReader() throws Exception {
        AppSettings.saveDriverInfo(5, "ME30", MAC, "true", "true");
        String orderId = paidOrder("MO20261214010", "2580");

        umspay("ums.trade.resupply.voucher.57pxfv4r", new JSONObject().put("orderId", orderId));
        page("page_electric_voucher").findViewById(R.id.btn_singnature).performClick();
        // not signed when paid: the guest signs now
        View sign = page("page_electric_sign");
        ViewGroup pad = (ViewGroup) sign.findViewById(R.id.dzqm_view);
        View paint = pad.getChildAt(pad.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
        sign.findViewById(R.id.dzqm_signature_ok).performClick();
        page("page_electric_sign_msg").findViewById(R.id.btn_sign_print).performClick();

        Bundle r = result();
        assertEquals("success", r.getString("printStatus"));
        String printed = MESeriesDriver.lastReader.getPrinted().toString();
        assertTrue(printed, printed.contains(orderId) && printed.contains("25.80"));
    }

    /** The texts a page shows. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void settlementShowsAndPrintsTheTerminalsCountAndTotal() throws Exception {
        AppSettings.saveDriverInfo(5, "ME30", MAC, "true", "true");
        paidOrder("MO20261214011", "2580");
        paidOrder("MO20261214012", "1000");

        umspay("ums.device.query.print.cpuhqbfa", new JSONObject());
        View info = page("page_query_print_info");
        assertTrue(texts(info), texts(info).contains("2\n") && texts(info).contains("35.80"));
        info.findViewById(R.id.print).performClick();

        assertEquals("success", result().getString("resultStatus"));
        String printed = MESeriesDriver.lastReader.getPrinted().toString();
        assertTrue(printed, printed.contains(UmsPayManagerTest.TID) && printed.contains("35.80"));
    }

    @Test
    public void balanceEnquiryAnswersTheSwipedCardsBalanceAndBooksNothingPaid() throws Exception {
        AppSettings.saveDriverInfo(5, "ME30", MAC, "true", "true");
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "101", "ZHANG SAN",
                StandInReader.Entry.SWIPE);
        StandInReader.pin = "123456";

        umspay("ums.trade.query.balance.ow3rvadd3", new JSONObject());

        Bundle r = result();
        assertEquals("success", r.getString("resultStatus"));
        assertEquals(String.valueOf(FrontLedger.OPENING_BALANCE), r.getString("balance"));
        FrontLedger.Order enquiry = front.getLedger().all().get(0);
        assertEquals("61000507", enquiry.bookType);
        assertEquals(FrontLedger.BOOKED, enquiry.state);
    }

    @Test
    public void deviceSettingsBindTheFoundReaderAndLoadItsKeys() throws Exception {
        // Bluetooth on, the ME30 paired with the phone
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice me30 = adapter.getRemoteDevice(MAC);
        shadowOf(me30).setName("ME30");
        shadowOf(me30).setBondState(BluetoothDevice.BOND_BONDED);

        umspay("ums.device.connect.iertsl9s", new JSONObject());
        View settings = page("page_device_setting");
        // the phone's search finds it; the user picks it and connects
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, me30));
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = (ListView) settings.findViewById(R.id.lv_devices);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        settings.findViewById(R.id.confirm_button).performClick();

        Bundle r = result();
        assertEquals("success", r.getString("resultStatus"));
        FrontLedger.Device bound = front.getLedger().device(r.getString("deviceId"));
        assertNotNull(bound);
        assertEquals("1", bound.isUpdated);
        assertEquals(4, bound.loadedKeys.size());
        EmvModule emv = MESeriesDriver.lastReader.getStandardModule(ModuleType.COMMON_EMV);
        assertTrue(emv.hasAid() && emv.hasRid());
        assertEquals(5, AppSettings.getDriverInfo().driverId);
        assertEquals(MAC, AppSettings.getDriverInfo().driverIdentifier);
    }
}
