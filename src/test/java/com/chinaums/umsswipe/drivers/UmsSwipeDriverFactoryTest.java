/*
 * Runs each swipe driver the factory builds against the StandInReader or StandInDeviceService test
 * devices and checks what reaches the delegate. Most tests follow the same steps: build the
 * driver, set a SwipePage as its delegate, connect, and call checkCard with swipeParams. After
 * each call, await polls until a SwipePage field is filled by a driver callback, idling the main
 * looper so callbacks posted there can run. The test devices are set up through static fields
 * before the driver is made, and PIN, print and online calls come only after the card check has
 * answered. The remaining tests cover the card box wrapper's command order, the pending-load store
 * and the barcode width.
 */
package com.chinaums.umsswipe.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.umsbox.api.BoxDrvCallback;
import com.chinaums.umsbox.api.BoxDrvInterface;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.newland.me.StandInReader;
import com.newland.mtype.util.ISOUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import frontserver.FrontLedger;
import frontserver.FrontServer;

import unnamed.BitmapEncoder;
import unnamed.OrderXmlStore;
import unnamed.ShowCardDialog;
import unnamed.StandInDeviceService;

/**
 * Each driver the factory hands out connects to its stand-in device, reads the card the stand-in
 * holds and hands it to the swipe page's delegate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmsSwipeDriverFactoryTest {

    /** Delegate as the SDK's swipe page sets it: waits for the connect, then for the card. */
    static class SwipePage extends UMSSwipeDelegateAdaptor {
        /**
         * Each result field is volatile so that a write made by a callback on another thread is
         * seen by the test thread polling in await; null means the callback has not come yet.
         */
        final Context context;
        volatile boolean connected;
        volatile UMSSwipeBasic.CheckCardResult result;
        volatile Hashtable<String, String> cardData;
        volatile UMSSwipeBasic.PINResult pinResult;
        volatile String pinKsn;
        volatile String pinBlock;
        volatile UMSSwipeBasic.PrintInfoResult printResult;
        volatile Hashtable<String, String> onlineData;
        volatile UMSSwipeBasic.TransactionResult transactionResult;
        volatile Hashtable<String, Object> inquiry;

        SwipePage(Context context) {
            this.context = context;
        }

        @Override
        public Context getDriverContext() {
            return context;
        }

        @Override
        public void onDeviceConnected() {
            // The tests wait for this after startBluetooth and call checkCard only once it is
            // true.
            connected = true;
        }

        @Override
        public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult r, Hashtable<String, String> data) {
            // cardData holds the card's fields keyed by name, such as maskedPAN and encTrack2Ex.
            result = r;
            cardData = data;
        }

        @Override
        public void onReturnPINResult(UMSSwipeBasic.PINResult r, String ksn, String block) {
            // pinResult is written last, after the KSN and block. The tests wait for pinResult to
            // be non-null, and because all three fields are volatile, the two values written
            // before it are visible by then.
            pinKsn = ksn;
            pinBlock = block;
            pinResult = r;
        }

        @Override
        public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult r) {
            printResult = r;
        }

        @Override
        public void onRequestOnlineProcess(Hashtable<String, String> data) {
            // This is set when the driver asks for the issuer's answer; the chip tests wait on it
            // and then reply with sendOnlineProcessResult.
            onlineData = data;
        }

        @Override
        public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult r, Hashtable<String, String> data) {
            // The data table that comes with the result is not kept; the tests check only the
            // result.
            transactionResult = r;
        }

        @Override
        public void onReturnOfflineInquiry(Hashtable<String, Object> data) {
            // This is filled by the offline balance inquiry; the tests read its Balance and PAN
            // keys.
            inquiry = data;
        }
    }

    interface Condition {
        boolean met();
    }

    /**
     * Polls every 10 ms for up to 20 seconds of wall time, idling the main looper each round so
     * that work posted to it, such as delegate callbacks, gets to run. The final assertion checks
     * the condition once more, so a condition met in the last round still passes, while one never
     * met fails with "timed out".
     */
    static void await(Condition c) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!c.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", c.met());
    }

    /** The card parameters the swipe page passes to checkCard. */
    static Hashtable<String, String> swipeParams() {
        // The values are fixed so the assertions can recompute outputs: authRandom feeds authData,
        // and the amount is 1250. The box test keeps this trackRandom but replaces orderId with
        // its own.
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("orderId", "201612140001000123");
        params.put("trackRandom", "201612140830");
        params.put("authRandom", "2016121408300000");
        params.put("amount", "1250");
        params.put("terminalTime", "20161214083000");
        params.put("identifier", "03");
        params.put("isNeedPIN", "true");
        params.put("qpsLimit", "30000");
        params.put("hintOnScreen", "请刷卡");
        return params;
    }

    /** The ME30 driver from the factory, connected to the stand-in reader, with the card swiped. */
    static UMSSwipeICC newlandWithSwipedCard(final SwipePage page) throws InterruptedException {
        // StandInReader's fields are static and shared by every test that uses the reader, so each
        // setup sets the card, PIN and paper it relies on. Setting paper to true here undoes the
        // print test's paper = false for any test that runs later.
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "101", "ZHANG SAN",
                StandInReader.Entry.SWIPE);
        StandInReader.pin = "123456";
        StandInReader.paper = true;
        UMSSwipeICC driver = UmsSwipeDriverFactory.newDriverInstance(UmsSwipeDriverFactory.NewLand2BlueTooth,
                RuntimeEnvironment.getApplication());
        driver.setUMSSwipeDelegate(page);
        driver.startBluetooth("ME30", "00:11:22:33:44:55");
        await(new Condition() {
            public boolean met() {
                return page.connected;
            }
        });
        // checkCard follows the connect. The helper returns once any card result has arrived,
        // leaving the driver ready for PIN, print or online calls.
        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, swipeParams());
        await(new Condition() {
            public boolean met() {
                return page.result != null;
            }
        });
        return driver;
    }

    @Test
    public void newlandDriverReadsSwipedCard() throws Exception {
        SwipePage page = new SwipePage(RuntimeEnvironment.getApplication());
        newlandWithSwipedCard(page);

        // MCR is the magnetic stripe result expected for Entry.SWIPE.
        assertEquals(UMSSwipeBasic.CheckCardResult.MCR, page.result);
        Hashtable<String, String> data = page.cardData;
        // The 19-digit PAN keeps its first 6 and last 4 digits, so 9 stars cover the middle:
        // 622202, then 9 stars, then 0128.
        assertEquals("622202*********0128", data.get("maskedPAN"));
        assertEquals("2812", data.get("expiryDate"));
        assertEquals("101", data.get("serviceCode"));
        assertEquals("ZHANG SAN", data.get("cardholderName"));
        assertEquals("ME30000000000001", data.get("deviceId"));
        // encTrack2Ex is decrypted with DES under StandInReader.TRACK_KEY. The clear track 2 must
        // start with the PAN, the separator D, expiry 2812 and service code 101; the rest is not
        // checked.
        String track2 = ISOUtils.hexString(StandInReader.des(ISOUtils.hex2byte(StandInReader.TRACK_KEY),
                ISOUtils.hex2byte(data.get("encTrack2Ex")), false));
        assertTrue(track2, track2.startsWith("6222021234567890128D2812101"));
        // authData must equal StandInReader's MAC under AUTH_KEY of authRandom packed as BCD, so
        // the driver has to pass authRandom from the check parameters through unchanged.
        assertEquals(ISOUtils.hexString(StandInReader.mac(StandInReader.AUTH_KEY,
                ISOUtils.str2bcd("2016121408300000", true))), data.get("authData"));
    }

    /** The PIN keyed on the reader comes back as an ISO-0 block under the PIN key; no digits is a bypass. */
    @Test
    public void newlandDriverTakesPinForSwipedCard() throws Exception {
        final SwipePage page = new SwipePage(RuntimeEnvironment.getApplication());
        UMSSwipeICC driver = newlandWithSwipedCard(page);

        driver.requestPIN();
        await(new Condition() {
            public boolean met() {
                return page.pinResult != null;
            }
        });
        assertEquals(UMSSwipeBasic.PINResult.ENTERED, page.pinResult);
        assertEquals(16, page.pinKsn.length());
        // This is an ISO-0 check. The block is decrypted under PIN_KEY and XORed with the PAN
        // field: four zero digits, then the 12 rightmost PAN digits before the check digit 8
        // (123456789012). What remains must be 0, the length 6, the PIN 123456 and F padding.
        byte[] block = StandInReader.des(ISOUtils.hex2byte(StandInReader.PIN_KEY), ISOUtils.hex2byte(page.pinBlock), false);
        byte[] pan = ISOUtils.hex2byte("0000" + "123456789012");
        for (int i = 0; i < 8; i++) {
            block[i] ^= pan[i];
        }
        assertEquals("06123456FFFFFFFF", ISOUtils.hexString(block));

        // The field is cleared so the next await waits for the second answer instead of seeing the
        // first. An empty PIN on the reader must then give BYPASS and an empty block.
        page.pinResult = null;
        StandInReader.pin = "";
        driver.requestPIN();
        await(new Condition() {
            public boolean met() {
                return page.pinResult != null;
            }
        });
        assertEquals(UMSSwipeBasic.PINResult.BYPASS, page.pinResult);
        assertEquals("", page.pinBlock);
    }

    /** An inserted chip card goes online; the issuer's "00" sent back approves it on the card. */
    @Test
    public void newlandDriverTakesChipCardOnline() throws Exception {
        // Entry.INSERT makes this a chip card, so the check goes online instead of returning a
        // stripe result.
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "220", "ZHANG SAN",
                StandInReader.Entry.INSERT);
        StandInReader.pin = "123456";
        final SwipePage page = new SwipePage(RuntimeEnvironment.getApplication());
        UMSSwipeICC driver = UmsSwipeDriverFactory.newDriverInstance(UmsSwipeDriverFactory.NewLand2BlueTooth,
                RuntimeEnvironment.getApplication());
        driver.setUMSSwipeDelegate(page);
        driver.startBluetooth("ME30", "00:11:22:33:44:55");
        await(new Condition() {
            public boolean met() {
                return page.connected;
            }
        });
        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, swipeParams());
        // The test waits for the online request; the ICC card result is checked only after that
        // has arrived.
        await(new Condition() {
            public boolean met() {
                return page.onlineData != null;
            }
        });
        assertEquals(UMSSwipeBasic.CheckCardResult.ICC, page.result);
        // The online request carries the full, unmasked PAN, unlike maskedPAN in the stripe
        // result.
        assertEquals("6222021234567890128", page.onlineData.get("PAN"));

        approveOnline(driver, page);
    }

    /** The issuer approves ("00") with no IC data; the page hears APPROVED. */
    private static void approveOnline(UMSSwipeICC driver, final SwipePage page) throws InterruptedException {
        // All four keys are filled, the two IC fields with empty strings; respCode 00 is what must
        // lead to APPROVED.
        Hashtable<String, String> answer = new Hashtable<String, String>();
        answer.put("respCode", "00");
        answer.put("authCode", "123456");
        answer.put("icData", "");
        answer.put("pbocKsn", "");
        driver.sendOnlineProcessResult(answer);
        await(new Condition() {
            public boolean met() {
                return page.transactionResult != null;
            }
        });
        assertEquals(UMSSwipeBasic.TransactionResult.APPROVED, page.transactionResult);
    }

    /** A receipt goes to the reader's printer line by line; without paper the page hears NO_PAPER. */
    @Test
    public void newlandDriverPrintsReceipt() throws Exception {
        final SwipePage page = new SwipePage(RuntimeEnvironment.getApplication());
        UMSSwipeICC driver = newlandWithSwipedCard(page);

        // The newline splits the text into two lines, and both must appear in what the reader
        // printed.
        driver.printInfo(0, "商户名称：点菜宝测试店\n金额：12.50");
        await(new Condition() {
            public boolean met() {
                return page.printResult != null;
            }
        });
        assertEquals(UMSSwipeBasic.PrintInfoResult.OK, page.printResult);
        String printed = com.newland.me.MESeriesDriver.lastReader.getPrinted().toString();
        assertTrue(printed, printed.contains("商户名称：点菜宝测试店") && printed.contains("金额：12.50"));

        // The result is cleared before the second print so the await sees the new one; with paper
        // off, the reader must report NO_PAPER.
        page.printResult = null;
        StandInReader.paper = false;
        driver.printInfo(0, "金额：12.50");
        await(new Condition() {
            public boolean met() {
                return page.printResult != null;
            }
        });
        assertEquals(UMSSwipeBasic.PrintInfoResult.NO_PAPER, page.printResult);
    }

    /**
     * The host's part for the smart POS: the system resolves the device service's bind to the
     * stand-in, and the battery reports its level.
     */
    static void plugInSmartPos(Application app) {
        // Robolectric hands the StandInDeviceService engine to any bindService call whose intent
        // matches this action and package.
        Intent bind = new Intent("com.dorsaza.upos.uservice").setPackage("com.dorsaza.upos.uapi");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.dorsaza.upos.uapi", StandInDeviceService.class.getName()),
                StandInDeviceService.newEngine());
        // The broadcast is sticky, so a receiver registered later still gets it: level 80 of scale
        // 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
    }

    /**
     * The smart POS's chip card inserted: confirmed on screen, it goes online; the issuer's "00"
     * without IC data approves it. Its electronic cash balance reads back from the card.
     */
    @Test
    public void smartPosDriverTakesChipCardOnlineAndReadsItsBalance() throws Exception {
        // The track 2 data is the PAN, then "=", then expiry 2812 and service code 220; the
        // inquiry must return that PAN.
        StandInDeviceService.cardTrack2 = "6217001234567890123=28122200000000000";
        StandInDeviceService.cardEntry = StandInDeviceService.Entry.INSERT;
        StandInDeviceService.pin = "123456";
        StandInDeviceService.ecBalance = 4321;
        Application app = RuntimeEnvironment.getApplication();
        plugInSmartPos(app);
        final SwipePage page = new SwipePage(app);
        UMSSwipeICC driver = UmsSwipeDriverFactory.newDriverInstance(UmsSwipeDriverFactory.UFramework, app);
        // Idling the main looper lets the bind to the device service, whose connection callback
        // runs on that looper, finish before the delegate and connect calls.
        ShadowLooper.idleMainLooper();
        driver.setUMSSwipeDelegate(page);
        driver.startBluetooth("", "");
        await(new Condition() {
            public boolean met() {
                return page.connected;
            }
        });
        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, swipeParams());
        // Unlike the ME30 driver, the smart POS shows a ShowCardDialog. Clicking its btn_confirm,
        // looked up by resource name, lets the card check go on to the online request.
        await(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() instanceof ShowCardDialog;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier("btn_confirm", "id",
                app.getPackageName())).performClick();
        await(new Condition() {
            public boolean met() {
                return page.onlineData != null;
            }
        });
        assertEquals(UMSSwipeBasic.CheckCardResult.ICC, page.result);

        approveOnline(driver, page);

        // A second checkCard on the same driver, now an offline balance inquiry, answers through
        // onReturnOfflineInquiry instead of a card result.
        driver.checkCard(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE, UMSSwipeBasic.TransactionType.INQUIRY, swipeParams());
        await(new Condition() {
            public boolean met() {
                return page.inquiry != null;
            }
        });
        // ecBalance 4321 is in cents, so it must come back as 43.21.
        assertEquals("43.21", page.inquiry.get("Balance"));
        assertEquals("6217001234567890123", page.inquiry.get("PAN"));
    }

    /**
     * The smart POS driver (id 11), chosen in the SDK's device settings, binds to the device
     * service; on the SDK's pay page the card swiped on the terminal is confirmed on screen, the PIN
     * taken on its pad and the payment made.
     */
    @Test
    public void smartPosDriverHandsSwipedCardToPayPage() throws Exception {
        // Service code 101 and Entry.SWIPE make this a stripe card, unlike the chip card above.
        StandInDeviceService.cardTrack2 = "6217001234567890123=28121010000000000";
        StandInDeviceService.cardEntry = StandInDeviceService.Entry.SWIPE;
        StandInDeviceService.pin = "123456";
        Application app = RuntimeEnvironment.getApplication();
        plugInSmartPos(app);
        UmsPayManager.getInstance().init(app);
        // FrontServer listens on the configured front.port as the payment host. It is closed in
        // finally so the port is freed even when an assertion fails.
        FrontServer front = new FrontServer(Integer.parseInt(ConfigManager.getConfigValue("front.port")));
        try {
            // chosen in the device settings, which builds the driver
            AppSettings.saveDriverInfo(UmsSwipeDriverFactory.UFramework, "", "", "true", "true");
            UmsSwipeDriverFactory.newDriverInstance(UmsSwipeDriverFactory.UFramework, app);
            // This lets the driver's bind to the device service finish before the pay page starts.
            ShadowLooper.idleMainLooper();

            // The amount 1250 and merOrderId here are what the front server's ledger must record
            // below.
            JSONObject data = new JSONObject().put("billsMID", "898310148160568").put("billsTID", "00000001")
                    .put("merOrderId", "MO20261214011").put("amount", "1250");
            JSONObject json = new JSONObject().put("business_id", "ums.trade.pay.wo8y2lsu").put("data", data)
                    .put("extend_params", new JSONObject()).put("sign", "0123456789ABCDEF");
            Bundle params = new Bundle();
            params.putString("ums_request", json.toString());
            // The listener ignores the result, so success is judged from the ledger and the
            // voucher page. umspay starts UmsMposActivity, which is then built from the intent it
            // started.
            UmsPayManager.getInstance().umspay(app, params, new IUmsPayListener() {
                public void onReturnResult(Bundle b) {
                }
            });
            final UmsMposActivity activity = Robolectric.buildActivity(UmsMposActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();

            boolean confirmed = false;
            Fragment voucher = null;
            // The loop runs up to 1000 rounds, each advancing the main looper by 20 ms and
            // sleeping 20 ms, until the voucher fragment is visible. The confirmed flag makes sure
            // a card dialog still showing in a later round is not clicked twice.
            for (int i = 0; i < 1000 && (voucher == null || !voucher.isVisible()); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (!confirmed && dialog instanceof ShowCardDialog && dialog.isShowing()) {
                    dialog.findViewById(app.getResources().getIdentifier("btn_confirm", "id", app.getPackageName()))
                            .performClick();
                    confirmed = true;
                }
                voucher = activity.getFragmentManager().findFragmentByTag("page_electric_voucher");
                Thread.sleep(20);
            }

            assertTrue("card number confirmed on screen", confirmed);
            assertTrue("voucher shown", voucher != null && voucher.isVisible());
            // The order is looked up by merOrderId, with null as the first argument. It must be
            // PAID for 1250 with the PAN from cardTrack2.
            FrontLedger.Order order = front.getLedger().find(null, "MO20261214011");
            assertEquals(FrontLedger.PAID, order.state);
            assertEquals(1250, order.amount);
            assertEquals("6217001234567890123", order.pAccount);
        } finally {
            front.close();
        }
    }

    /** The smart POS driver keeps a pending load's card data in the app's own storage, not on shared storage. */
    @Test
    public void pendingLoadCardDataStaysInAppStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("orderId", "201612140001000123");
        data.put("cardholderName", "ZHANG SAN");
        OrderXmlStore store = new OrderXmlStore(app);
        // saveOrderData must report success before the file locations are checked.
        assertTrue(store.saveOrderData(data));

        // The file must be under getFilesDir and not on external storage; deleteTempFile then
        // removes it, so no file is left behind.
        assertTrue(new File(app.getFilesDir(), "xgd_yinshang.xml").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "xgd_yinshang.xml").exists());
        assertTrue(store.deleteTempFile());
    }

    /** The card box authenticates, then reads the track with the order id and track random of the check's parameters. */
    @Test
    public void boxDriverReadsTrackWithOrderIdAndTrackRandomOfTheCheck() throws Exception {
        // sent records each APDU the wrapper sends as hex, and box[0] captures the callback the
        // wrapper registers so the test can answer as the box.
        final List<String> sent = new ArrayList<String>();
        final BoxDrvCallback[] box = new BoxDrvCallback[1];
        UmsBoxDrvWrapper driver = new UmsBoxDrvWrapper(new BoxDrvInterface() {
            public void initDriver(Context context) {
            }

            public boolean checkAndOpenDevice() {
                return true;
            }

            public void closeDevice() {
            }

            public void register(BoxDrvCallback callback) {
                box[0] = callback;
            }

            public void send(byte[] apdu) {
                sent.add(ISOUtils.hexString(apdu));
            }
        }, RuntimeEnvironment.getApplication());
        driver.setUMSSwipeDelegate(new SwipePage(RuntimeEnvironment.getApplication()));
        Hashtable<String, String> params = swipeParams();
        params.put("orderId", "161214000123");
        // authenticateDevice comes before checkCard; the track read is expected only after the box
        // has answered the authentication.
        driver.authenticateDevice("2016121408300000");
        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, params);
        // The test waits until the authentication command is out before answering it.
        await(new Condition() {
            public boolean met() {
                return sent.size() > 0;
            }
        });
        // the box answers the authentication: status 0, 22 bytes of auth data and device id
        box[0].onReceive(ISOUtils.hex2byte("E104000016" + "00000000000000000000000000000000000000000000"));
        // The last command sent must be the track read, which begins with E102.
        await(new Condition() {
            public boolean met() {
                return sent.get(sent.size() - 1).startsWith("E102");
            }
        });
        // The expected frame ends with the track random 201612140830 as its digits, then the
        // 12-byte order id 161214000123 in hex ASCII. That is the order id set on params, not
        // swipeParams' default.
        assertEquals("E102001302201612140830" + ISOUtils.hexString("161214000123".getBytes()), sent.get(sent.size() - 1));
    }

    /** The smart POS's barcode with its number stacked below is as wide as the wider of the two, not both side by side. */
    @Test
    public void barcodeWithLabelBelowIsAsWideAsTheWiderPart() {
        Application app = RuntimeEnvironment.getApplication();
        // Both calls use the same content and size, one without and one with the label, so only
        // the width differs.
        Bitmap plain = BitmapEncoder.encodeBitmap(app, "690123456789", 200, 50, false);
        Bitmap labelled = BitmapEncoder.encodeBitmap(app, "690123456789", 200, 50, true);

        // the label is drawn 40 px wider than the barcode asked for
        assertEquals(plain.getWidth() + 40, labelled.getWidth());
    }
}
