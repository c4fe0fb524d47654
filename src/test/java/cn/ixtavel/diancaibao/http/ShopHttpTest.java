/*
 * Checks two HTTP calls whose base URLs come from the shop info the cashier sends after login.
 * shopInfoSynced must run first: it logs in and waits until AppConfig holds a non-empty NPS URL.
 * Each callback stores its answer in an AtomicReference and maps null to the string "null", so
 * even a null answer ends the wait.
 */
package cn.ixtavel.diancaibao.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.VersionInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.socket.CashierLinkBase;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The HTTP calls on the base URLs the cashier's STORE_INFO gives (appNodeUrl, npsUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHttpTest extends CashierLinkBase {

    @Test
    public void feedbackGoesBehindTheSavedAppNodeUrl() {
        shopInfoSynced();
        final AtomicReference<Object> answer = new AtomicReference<>();
        // The answer true means the server accepted the feedback.
        FeedbackApi.submitFeedback(null, new DataCallback() {
            @Override
            public void onValue(Object value) {
                answer.set(value == null ? "null" : value);
            }
        }, "上菜太慢");
        waitFor("the feedback answer", () -> answer.get() != null);
        assertEquals(true, answer.get());
        // The server's feedback list must hold exactly this one text.
        assertEquals("[上菜太慢]", cashier.shop().feedback().toString());
    }

    @Test
    public void updateCheckOnTheNpsUrlKeepsTheDownloadUrl() {
        shopInfoSynced();
        final AtomicReference<Object> answer = new AtomicReference<>();
        ShopApi.checkUpdate(new DataCallback() {
            @Override
            public void onValue(Object value) {
                answer.set(value == null ? "null" : value);
            }
        }, "0.9", "GGDCB", "robolectric", "15", "1920*1080", "");
        waitFor("the update answer", () -> answer.get() != null);
        // The app reports version 0.9, and the server answers with 1.0 as the newer version.
        assertEquals("1.0", ((VersionInfo) answer.get()).getNewVersion());
        // The download URL saved under apkUrl must start with the NPS base URL taken from the shop
        // info.
        String apkUrl = new PrefsStore(GlobalContext.getContext()).getString("apkUrl");
        assertTrue(apkUrl, apkUrl.startsWith(new AppConfig().getNpsUrl()));
    }

    /** Logging in syncs the shop info, which saves the HTTP base URLs. */
    private void shopInfoSynced() {
        loggedIn();
        // getNpsUrl stays empty until the shop info has arrived and been saved.
        waitFor("the shop's URLs", () -> !new AppConfig().getNpsUrl().isEmpty());
    }
}
