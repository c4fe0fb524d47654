package com.landicorp.android.umsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.dorsaza.api.service.DeviceServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeSwipeICCServiceDriverTest {

    /** Last arguments of each delegate callback. */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<String, Object[]>();

    /**
     * Every delegate method lands here, and a later call of the same callback overwrites the
     * earlier one, so tests see only the newest arguments.
     */
    private final UMSSwipeICCDelegate delegate = (UMSSwipeICCDelegate) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{UMSSwipeICCDelegate.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Callbacks without arguments store an empty array, because ConcurrentHashMap
                    // rejects null values; containsKey still marks them as called.
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }
            });

    /** Runs the main looper, including the tasks a service call retries 50 ms later. */
    private void idle() {
        // idleFor moves the paused main looper's clock on by one second and runs every task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private DeviceServiceStandIn service;

    /** Binds the driver to the device service stand-in and logs it in. */
    private NativeSwipeICCServiceDriver connectedDriver() {
        return connectedDriver(new DeviceServiceStandIn(RuntimeEnvironment.getApplication(), "SN0042",
                "6222020200112233445", "2912"));
    }

    /** Binds the driver to the given device service and logs it in. */
    private NativeSwipeICCServiceDriver connectedDriver(DeviceServiceStandIn service) {
        Application app = RuntimeEnvironment.getApplication();
        this.service = service;
        ComponentName component = new ComponentName("com.umsapi", "com.umsapi.NativeDeviceService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component,
                new IntentFilter("com.umsapi.native_device_service"));
        shadowOf(app).setComponentNameAndServiceForBindService(component, service);

        NativeSwipeICCServiceDriver driver = new NativeSwipeICCServiceDriver(app);
        driver.setUMSSwipeDelegate(delegate);
        driver.startBluetooth(null, null);
        idle();
        // The message lists every callback seen, which shows what arrived instead when the
        // connection fails.
        assertTrue(calls.keySet().toString(), calls.containsKey("onDeviceConnected"));
        return driver;
    }

    /**
     * The values checkCard receives; authRandom is the device challenge that the next test
     * removes.
     */
    private static Hashtable<String, String> transaction() {
        Hashtable<String, String> transaction = new Hashtable<String, String>();
        transaction.put("orderId", "20261214001");
        transaction.put("trackRandom", "0011223344556677");
        transaction.put("authRandom", "A1B2C3D4");
        transaction.put("amount", "100");
        transaction.put("terminalTime", "20261214083000");
        transaction.put("identifier", "03");
        return transaction;
    }

    @Test
    public void checkCardReadsTheCardInTheDeviceServicesReader() {
        NativeSwipeICCServiceDriver driver = connectedDriver();

        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, transaction());
        idle();

        assertEquals(Arrays.asList("MAG", "IC", "RF"), service.getSearches());
        assertTrue(calls.keySet().toString(), calls.containsKey("onWaitingForCard"));
        Object[] result = calls.get("onReturnCheckCardResult");
        assertEquals(calls.keySet().toString(), UMSSwipeBasic.CheckCardResult.ICC, result[0]);
        Map<?, ?> card = (Map<?, ?>) result[1];
        assertEquals("6222020200112233445", card.get("PAN"));
        assertEquals("SN0042", card.get("deviceId"));
        assertEquals(service.authenticateDevice("A1B2C3D4").getString("authData"), card.get("authData"));
        assertEquals("6222020200112233445", calls.get("onReturnPAN")[0]);
    }

    @Test
    public void checkCardWithoutTheDeviceChallengeStartsNoReader() {
        NativeSwipeICCServiceDriver driver = connectedDriver();
        Hashtable<String, String> transaction = transaction();
        transaction.remove("authRandom");

        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, transaction);
        idle();

        // Without authRandom the driver reports UNKNOWN and starts no search, so no
        // waiting-for-card callback follows.
        assertEquals(UMSSwipeBasic.ErrorCode.UNKNOWN, calls.get("onError")[0]);
        assertTrue(service.getSearches().isEmpty());
        assertTrue(!calls.containsKey("onWaitingForCard"));
    }

    /** The device's details, key serial numbers, a PIN keyed on its pad and a print job reach the delegate. */
    @Test
    public void deviceInfoKsnPinAndPrintReachTheDelegate() {
        NativeSwipeICCServiceDriver driver = connectedDriver();

        driver.getDeviceInfo();
        driver.getKsn();
        driver.requestPIN();
        driver.printInfo(1, "金额：1.00");
        idle();

        Map<?, ?> info = (Map<?, ?>) calls.get("onReturnDeviceInfo")[0];
        assertEquals("SN0042", info.get("serialNo"));
        assertEquals("false", info.get("isAIDLoaded"));
        Map<?, ?> ksn = (Map<?, ?>) calls.get("onReturnKsn")[0];
        assertEquals("SN0042", ksn.get("deviceId"));
        // The PIN result carries the same pinKsn that getKsn reported, followed by a 16-character
        // block.
        Object[] pin = calls.get("onReturnPINResult");
        assertEquals(UMSSwipeBasic.PINResult.ENTERED, pin[0]);
        assertEquals(ksn.get("pinKsn"), pin[1]);
        assertEquals(16, ((String) pin[2]).length());
        assertEquals(UMSSwipeBasic.PrintInfoResult.OK, calls.get("onReturnPrintInfoResult")[0]);
        assertEquals(Arrays.asList("金额：1.00"), service.getPrinted());
    }

    /** The host's response code decides the card's outcome: "00" approves, "05" declines. */
    @Test
    public void onlineResultApprovesOrDeclinesFromTheHostsAnswer() {
        NativeSwipeICCServiceDriver driver = connectedDriver();
        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, transaction());
        idle();

        // Both answers go to one driver after a single checkCard; each pass reads only the newest
        // onReturnTransactionResult, since calls keeps the last.
        for (String[] answer : new String[][]{{"00", "APPROVED"}, {"05", "DECLINED"}}) {
            Hashtable<String, String> response = new Hashtable<String, String>();
            response.put("respCode", answer[0]);
            response.put("icData", "");
            driver.sendOnlineProcessResult(response);
            idle();
            assertEquals(UMSSwipeBasic.TransactionResult.valueOf(answer[1]), calls.get("onReturnTransactionResult")[0]);
        }
    }

    /** AIDs and CA public keys added are held until removed; removing one not held fails. */
    @Test
    public void aidAndRidUpdatesAreKeptAndAnswered() {
        NativeSwipeICCServiceDriver driver = connectedDriver();

        driver.updateAID(UMSSwipeBasic.Operation.ADD, "9F0608A000000333010101");
        idle();
        assertEquals(true, calls.get("onReturnUpdateAIDResult")[0]);
        // An AID alone is not enough: isAIDRIDExist turns true only once a RID is held as well.
        assertEquals(false, driver.isAIDRIDExist());
        driver.updateRID(UMSSwipeBasic.Operation.ADD, "9F0605A0000003339F220101");
        idle();
        assertEquals(true, calls.get("onReturnUpdateRIDResult")[0]);
        assertEquals(true, driver.isAIDRIDExist());

        // Removing an AID that differs from the held one only in its last byte is refused and
        // leaves it held. Removing the held one then succeeds, and isAIDRIDExist falls back to
        // false though the RID remains.
        driver.updateAID(UMSSwipeBasic.Operation.REMOVE, "9F0608A000000333010102");
        idle();
        assertEquals(false, calls.get("onReturnUpdateAIDResult")[0]);
        driver.updateAID(UMSSwipeBasic.Operation.REMOVE, "9F0608A000000333010101");
        idle();
        assertEquals(true, calls.get("onReturnUpdateAIDResult")[0]);
        assertEquals(false, driver.isAIDRIDExist());
    }

    /** A terminal whose service reports no firmware version and has no PBOC key still answers with what it has. */
    @Test
    public void deviceInfoAndKsnOfATerminalLackingSomeFieldsReachTheDelegate() {
        NativeSwipeICCServiceDriver driver = connectedDriver(new DeviceServiceStandIn(RuntimeEnvironment.getApplication(),
                "SN0042", "6222020200112233445", "2912") {
            @Override
            public synchronized Bundle getDeviceInfo() {
                Bundle info = super.getDeviceInfo();
                info.remove("firmwareVersion");
                return info;
            }

            @Override
            public Bundle getKsn() {
                Bundle ksn = super.getKsn();
                ksn.remove("pbocKsn");
                return ksn;
            }
        });

        driver.getDeviceInfo();
        driver.getKsn();
        idle();

        Map<?, ?> info = (Map<?, ?>) calls.get("onReturnDeviceInfo")[0];
        assertEquals("SN0042", info.get("serialNo"));
        Map<?, ?> ksn = (Map<?, ?>) calls.get("onReturnKsn")[0];
        assertEquals("SN0042", ksn.get("deviceId"));
        assertEquals(service.getKsn().getString("trackKsn"), ksn.get("trackKsn"));
    }
}
