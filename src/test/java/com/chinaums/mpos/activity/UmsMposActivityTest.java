/*
 * Runs the payment SDK's UmsMposActivity under Robolectric: each flow test sends an umspay request
 * through UmsPayManager, builds the activity from the intent it starts, drives the SDK's fragments
 * by tag, and waits for the Bundle the caller's listener receives. A FrontServer opened per test
 * on the configured port answers the app's network calls and keeps a FrontLedger of orders and
 * devices, which tests read back afterwards. Card input is set through static fields on
 * StandInReader, and printed slips are read from MESeriesDriver.lastReader. Waiting is done by
 * until, which advances the main looper and sleeps in turns so that work on other threads can
 * finish.
 */
package com.chinaums.mpos.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BitmapEncoder;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;
import com.chinaums.mpos.aar.UmsPayManagerTest;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.MposLib;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import frontserver.FrontLedger;
import frontserver.FrontServer;

/**
 * The pages the app opens through UmsPayManager.umspay, against the front and reader stand-ins,
 * and those that read what the front answers: reprint, settlement, balance, device settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmsMposActivityTest {
    /**
     * The same address is saved as the chosen reader's identifier and used for the paired
     * Bluetooth device, and the device-settings test asserts it comes back.
     */
    private static final String MAC = "00:11:22:33:44:55";

    private Application app;
    private FrontServer front;
    private UmsMposActivity activity;
    /**
     * Set by the caller's listener and read by polling in result(); an AtomicReference so a value
     * set on another thread is seen by the loop.
     */
    private final AtomicReference<Bundle> result = new AtomicReference<Bundle>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UmsPayManager.getInstance().init(app);
        // A fresh front server per test on the port read from the SDK's config, so each ledger
        // starts empty; tearDown closes it.
        front = new FrontServer(Integer.parseInt(ConfigManager.getConfigValue("front.port")));
    }

    @After
    public void tearDown() throws Exception {
        front.close();
    }

    /** Lets time pass for the app (its clock with real time) until the condition holds; at most 30 s. */
    private void until(String what, Callable<Boolean> condition) throws Exception {
        // 1500 rounds of 20 ms give 30 s on the app's clock and about 30 s of real sleep, run side
        // by side.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after the looper runs, so work it just ran counts at once; the sleep follows
            // only a failed check.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not reached: " + what);
    }

    /** The SDK page with that name once it is shown. */
    private View page(final String name) throws Exception {
        until("page " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Found by the tag the page was opened with; a page added but not yet visible
                // keeps the wait going.
                Fragment f = activity.getFragmentManager().findFragmentByTag(name);
                return f != null && f.isVisible();
            }
        });
        // Looked up again once visible; the fragment's root view is what the tests search for
        // their ids.
        return activity.getFragmentManager().findFragmentByTag(name).getView();
    }

    /** Clicks a page's view once the user sees it (the voucher shows its button when the order's slip is in). */
    private void click(String name, int id) throws Exception {
        // The view is taken as soon as the page shows, but clicked only once isShown is true,
        // which needs it and each ancestor visible.
        final View view = page(name).findViewById(id);
        until("shown " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown();
            }
        });
        view.performClick();
    }

    /** What reaches the caller's listener. */
    private Bundle result() throws Exception {
        until("the result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });
        return result.get();
    }

    /** A caller's umspay request for businessId; builds the page it opens. */
    private void umspay(String businessId, JSONObject data) throws Exception {
        // umspay must accept the request; its listener stores the returned Bundle in result for
        // result() to pick up.
        assertTrue(UmsPayManager.getInstance().umspay(app, UmsPayManagerTest.request(businessId, data), new IUmsPayListener() {
            @Override
            public void onReturnResult(Bundle data) {
                result.set(data);
            }
        }));
        // Robolectric only records the started activity's intent, so the test checks it targets
        // UmsMposActivity and builds the activity from it with setup(), which runs it from create
        // through resume.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UmsMposActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(UmsMposActivity.class, started).setup().get();
    }

    /** The ME30 chosen earlier in the SDK's device settings, and the card the customer swipes on it. */
    private void readerAndCard() {
        // Driver id 5 and the MAC match what the device-settings flow saves for the ME30, so pages
        // that read the chosen reader find one.
        AppSettings.saveDriverInfo(5, "ME30", MAC, "true", "true");
        // Static fields, so the card and PIN stay set beyond this call until overwritten.
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "101", "ZHANG SAN",
                StandInReader.Entry.SWIPE);
        StandInReader.pin = "123456";
    }

    /** A caller's umspay request for businessId, with the ME30 chosen and a card at hand. */
    private void start(String businessId, JSONObject data) throws Exception {
        readerAndCard();
        umspay(businessId, data);
    }

    /** From the voucher page: the user signs on the pad and confirms. */
    private void sign() throws Exception {
        click("page_electric_voucher", R.id.btn_singnature);
        View sign = page("page_electric_sign");
        ViewGroup pad = (ViewGroup) sign.findViewById(R.id.dzqm_view);
        // The pad's last child is taken as the view that draws; a down, move and up at 0, 50 and
        // 100 ms after now give it one stroke before OK is pressed.
        View paint = pad.getChildAt(pad.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
        sign.findViewById(R.id.dzqm_signature_ok).performClick();
    }

    /** On the slip page the user picks 不发送; returns what reaches the caller's listener. */
    private Bundle unsend() throws Exception {
        click("page_electric_sign_msg", R.id.btn_sign_unsend);
        return result();
    }

    /** Types serial numbers into the banknote scanner's dialog. */
    private void scanSerials(String serials) {
        // Runs pending main-thread work so the scanner's dialog is showing before it is fetched as
        // the latest dialog; its content view is the EditText the serials go into.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(serials);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void payPageBooksPaysThroughReaderTakesSignatureAndReturnsResult() throws Exception {
        // The amount is in minor units: 2580 is stored on the front as 2580 and printed as 25.80
        // in the reprint test.
        start("ums.trade.pay.wo8y2lsu", new JSONObject().put("merOrderId", "MO20261214003").put("amount", "2580"));

        // booked, swiped and paid, then the voucher; sign it
        sign();
        Bundle r = unsend();

        assertNotNull(r);
        assertEquals("success", r.getString("payStatus"));
        assertEquals("success", r.getString("signatureStatus"));
        // find(null, merOrderId) looks the order up by the caller's merchant order id; the front's
        // own orderId is then matched against the one returned.
        FrontLedger.Order order = front.getLedger().find(null, "MO20261214003");
        assertEquals(FrontLedger.PAID, order.state);
        assertEquals(2580, order.amount);
        assertEquals("1", order.signState);
        assertEquals(order.orderId, r.getString("orderId"));
        assertEquals("2580", r.getString("Amount"));
        assertTrue(activity.isFinishing());
    }

    /** The same body, here one 16-byte block twice, is encrypted differently each time and decrypts back. */
    @Test
    public void sameBodyEncryptsDifferentlyEachTime() throws Exception {
        // genWKey derives the working key from a text key; the same key serves both encrypt and
        // decrypt.
        byte[] wKey = MposLib.genWKey("some key");
        // "amount":"2580", is 16 bytes, so the body is two equal 16-byte blocks, 32 bytes in all.
        byte[] body = "\"amount\":\"2580\",\"amount\":\"2580\",".getBytes("UTF-8");

        byte[] first = MposLib.encrypt(body, wKey);
        byte[] second = MposLib.encrypt(body, wKey);
        // The two outputs must differ, so encrypt cannot be a fixed function of body and key, yet
        // each must still decrypt back to the body.
        assertFalse(Arrays.equals(first, second));
        assertArrayEquals(body, MposLib.decrypt(first, wKey));
        assertArrayEquals(body, MposLib.decrypt(second, wKey));
    }

    @Test
    public void voidOfSignedPaymentThenUnsendReturnsResult() throws Exception {
        start("ums.trade.pay.wo8y2lsu", new JSONObject().put("merOrderId", "MO20261214007").put("amount", "2580"));
        sign();
        String orderId = unsend().getString("orderId");
        // Cleared so result() waits for the void's Bundle instead of returning the payment's at
        // once.
        result.set(null);

        // The void names the paid order by the front's orderId, not by the merchant's id.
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
        start("ums.trade.withdraw.ow3rvdfffd", new JSONObject().put("merOrderId", "MO20261214006").put("amount", "20000")
                .put("operator", "07"));

        // Next step opens the banknote scanner's dialog; each scanSerials call enters one serial,
        // and Continue opens the dialog again for the second.
        click("page_withdraw_order", R.id.bt_nextStep);
        scanSerials("AB12345678");
        click("page_withdraw_money_list", R.id.btnContinue);
        scanSerials("CD12345678");
        View list = page("page_withdraw_money_list");
        // Both typed serials are listed before paying, and again in the confirm page's grid.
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
        // The operator given in the request comes back unchanged in the result.
        assertEquals("07", r.getString("operator"));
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

    /** An order booked and paid on the front, as the pay page sends them; its orderId. */
    private String paidOrder(String merOrderId, String amount) throws Exception {
        // Booked through the same helper the SDK tests use, then paid by sending a PayRequest
        // straight through NetManager, with no card, reader or signature involved.
        String orderId = UmsPayManagerTest.book(app, merOrderId, amount);
        final AtomicReference<PayResponse> paid = new AtomicReference<PayResponse>();
        PayRequest pay = new PayRequest();
        pay.orderId = orderId;
        pay.msgType = "21000540";
        pay.saleType = "0";
        // The callback only stores the response; the test fails if await yields none.
        NetManager.send(app, pay, NetManager.TIMEOUT.FAST, PayResponse.class, false, new AbstractResponseCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse response) {
                paid.set((PayResponse) response);
            }
        });
        assertNotNull(UmsPayManagerTest.await(paid));
        return orderId;
    }

    @Test
    public void reprintPrintsTheOrdersSlipOnTheReader() throws Exception {
        String orderId = paidOrder("MO20261214010", "2580");

        start("ums.trade.resupply.voucher.57pxfv4r", new JSONObject().put("orderId", orderId));
        // not signed when paid: the guest signs now
        sign();
        page("page_electric_sign_msg").findViewById(R.id.btn_sign_print).performClick();

        Bundle r = result();
        assertEquals("success", r.getString("printStatus"));
        // The reader's printed output must hold the order id and 2580 shown as 25.80.
        String printed = MESeriesDriver.lastReader.getPrinted().toString();
        assertTrue(printed, printed.contains(orderId) && printed.contains("25.80"));
    }

    /** The texts a page shows. */
    private static String texts(View v) {
        // Depth first: a TextView adds its text and a newline, then a ViewGroup's children follow
        // in order; the loop test stops at once for a view that is not a group.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void settlementShowsAndPrintsTheTerminalsCountAndTotal() throws Exception {
        paidOrder("MO20261214011", "2580");
        paidOrder("MO20261214012", "1000");

        start("ums.device.query.print.cpuhqbfa", new JSONObject());
        View info = page("page_query_print_info");
        // 2580 + 1000 = 3580, shown as 35.80, with a count of two; "2\n" matches any shown text
        // ending in 2.
        assertTrue(texts(info), texts(info).contains("2\n") && texts(info).contains("35.80"));
        info.findViewById(R.id.print).performClick();

        assertEquals("success", result().getString("resultStatus"));
        String printed = MESeriesDriver.lastReader.getPrinted().toString();
        // The printed settlement must carry UmsPayManagerTest.TID and the same total.
        assertTrue(printed, printed.contains(UmsPayManagerTest.TID) && printed.contains("35.80"));
    }

    @Test
    public void balanceEnquiryAnswersTheSwipedCardsBalanceAndBooksNothingPaid() throws Exception {
        start("ums.trade.query.balance.ow3rvadd3", new JSONObject());

        Bundle r = result();
        assertEquals("success", r.getString("resultStatus"));
        assertEquals(String.valueOf(FrontLedger.OPENING_BALANCE), r.getString("balance"));
        // The front is new for this test, so the first ledger entry is the enquiry's; it is booked
        // but never paid.
        FrontLedger.Order enquiry = front.getLedger().all().get(0);
        assertEquals("61000507", enquiry.bookType);
        assertEquals(FrontLedger.BOOKED, enquiry.state);
    }

    @Test
    public void deviceSettingsBindTheFoundReaderAndLoadItsKeys() throws Exception {
        // Bluetooth on, the ME30 paired with the phone
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted, the shadow adapter is switched on and the device at MAC is
        // named ME30 and bonded before the page opens.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice me30 = adapter.getRemoteDevice(MAC);
        shadowOf(me30).setName("ME30");
        shadowOf(me30).setBondState(BluetoothDevice.BOND_BONDED);

        umspay("ums.device.connect.iertsl9s", new JSONObject());
        View settings = page("page_device_setting");
        // the phone's search finds it; the user picks it and connects
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, me30));
        // Idling the main looper delivers the ACTION_FOUND broadcast, so the found device reaches
        // the list before its first row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = (ListView) settings.findViewById(R.id.lv_devices);
        // performItemClick needs a row view; the adapter builds one for position 0, the ME30.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        settings.findViewById(R.id.confirm_button).performClick();

        Bundle r = result();
        assertEquals("success", r.getString("resultStatus"));
        FrontLedger.Device bound = front.getLedger().device(r.getString("deviceId"));
        assertNotNull(bound);
        // Binding marks the device updated and loads 4 keys on the front, the reader's EMV module
        // gets AID and RID data, and the chosen driver is saved locally as id 5 with the MAC.
        assertEquals("1", bound.isUpdated);
        assertEquals(4, bound.loadedKeys.size());
        EmvModule emv = MESeriesDriver.lastReader.getStandardModule(ModuleType.COMMON_EMV);
        assertTrue(emv.hasAid() && emv.hasRid());
        assertEquals(5, AppSettings.getDriverInfo().driverId);
        assertEquals(MAC, AppSettings.getDriverInfo().driverIdentifier);
    }

    /** A signature read back already at the slip's 237x79 (decoded, so immutable) is encoded as it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureAlreadyAtSlipSizeIsEncoded() {
        // NATIVE graphics mode makes bitmap pixels and encoding run for real; the 237 × 79 = 18723
        // zero pixels are all transparent, and a bitmap built from a colour array is immutable.
        Bitmap sign = Bitmap.createBitmap(new int[237 * 79], 237, 79, Bitmap.Config.ARGB_8888);

        assertNotNull(BitmapEncoder.bitmapWithTextToBase64(sign, "ZHANG SAN"));
    }

    /** The signature goes into the slip as a whole BMP file, header and all. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureIsEncodedAsBmpFile() {
        // Under NATIVE graphics mode the encoder's Base64 output is decoded back to raw bytes.
        byte[] bmp = Base64.decode(BitmapEncoder.bitmapToBase64(Bitmap.createBitmap(237, 119, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);

        // BitmapFactory decodes the bytes only if they form a whole image file, so a non-null
        // result at 237 × 119 shows the header went in.
        Bitmap read = BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
        assertNotNull(read);
        assertEquals(237, read.getWidth());
        assertEquals(119, read.getHeight());
    }

    /** A page opened without a Bundle still sets the header as its registration says (here: none). */
    @Test
    public void pageOpenedWithoutArgumentsSetsItsHeader() throws Exception {
        umspay("ums.device.connect.iertsl9s", new JSONObject());
        page("page_device_setting");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header).getVisibility());

        activity.openPage("page_check_version_update", null, PageSwitcherConst.AnimType.NONE);
        page("page_check_version_update");
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
        // the page's version check answers before this test's front closes, not into the next test's listener
        result();
    }
}
