package com.newland.umsswipe.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;
import com.newland.me.StandInReader;
import com.newland.mtype.util.ISOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewlandMe30PosTest {

    /** Delegate as the SDK's swipe page sets it: waits for the connect, then for the card. */
    static class SwipePage extends UMSSwipeDelegateAdaptor {
        volatile boolean connected;
        volatile UMSSwipeBasic.CheckCardResult result;
        volatile Hashtable<String, String> cardData;

        @Override
        public void onDeviceConnected() {
            connected = true;
        }

        @Override
        public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult r, Hashtable<String, String> data) {
            result = r;
            cardData = data;
        }
    }

    interface Condition {
        boolean met();
    }

    static void await(Condition c) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!c.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", c.met());
    }

    @Test
    public void swipedCardReachesTheSwipePage() throws Exception {
        StandInReader.card = new StandInReader.TestCard("6222021234567890128", "2812", "101", "ZHANG SAN",
                StandInReader.Entry.SWIPE);
        UMSSwipeICC driver = new NewlandMe30Pos(RuntimeEnvironment.getApplication());
        final SwipePage page = new SwipePage();
        driver.setUMSSwipeDelegate(page);
        driver.startBluetooth("ME30", "00:11:22:33:44:55");
        await(new Condition() {
            public boolean met() {
                return page.connected;
            }
        });

        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("orderId", "201612140001000123");
        params.put("trackRandom", "201612140830");
        params.put("authRandom", "2016121408300000");
        params.put("amount", "1250");
        params.put("terminalTime", "20161214083000");
        params.put("identifier", "03");
        params.put("hintOnScreen", "请刷卡");
        driver.checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, UMSSwipeBasic.TransactionType.GOODS, params);
        await(new Condition() {
            public boolean met() {
                return page.result != null;
            }
        });

        assertEquals(UMSSwipeBasic.CheckCardResult.MCR, page.result);
        Hashtable<String, String> data = page.cardData;
        assertEquals("622202*********0128", data.get("maskedPAN"));
        assertEquals("2812", data.get("expiryDate"));
        assertEquals("101", data.get("serviceCode"));
        assertEquals("ZHANG SAN", data.get("cardholderName"));
        assertEquals("ME30000000000001", data.get("deviceId"));
        String track2 = ISOUtils.hexString(StandInReader.des(ISOUtils.hex2byte(StandInReader.TRACK_KEY),
                ISOUtils.hex2byte(data.get("encTrack2Ex")), false));
        assertTrue(track2, track2.startsWith("6222021234567890128D2812101"));
        assertEquals(ISOUtils.hexString(StandInReader.mac(StandInReader.AUTH_KEY,
                ISOUtils.str2bcd("2016121408300000", true))), data.get("authData"));
    }
}
