/*
 * Covers collecting payment by QR code and by card, plus the password, feedback, update-check and
 * clear-all settings screens. Tests navigate with the UserSteps helpers and check results on
 * screen, through toasts, or in the shared shop and cashier objects. The card test also checks a
 * FrontServer it opens itself. Payment tests first create an order through the cashier, so tapping
 * A02 opens that order's detail instead of the menu. Conditions are polled with waitFor because
 * the screens change only after replies arrive.
 */
package cn.ixtavel.diancaibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.ixtavel.diancaibao.UserSteps;
import cn.ixtavel.diancaibao.msg.ConnectMsg;
import cn.ixtavel.diancaibao.msg.LoginMsg;
import cn.ixtavel.diancaibao.msg.LoginRespMsg;
import cashier.CashierShop;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.activity.UmsMposActivity;
import frontserver.FrontLedger;
import frontserver.FrontServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Collecting payment by QR and by card, and the settings screens, against the cashier
 * stand-in (and, for the card, the payment front server and card reader stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndSettingsTest extends UserSteps {

    private void toSettings() {
        toHome();
        host.click("tab_setting");
    }

    private void toAbout() {
        toSettings();
        host.click("about_me_lay");
        waitForScreen(AboutCompanyActivity.class);
    }

    /**
     * Polls until the latest toast equals the text. A toast with the same text shown earlier would
     * satisfy it at once.
     */
    private void toast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the cashier takes that password for admin. */
    private boolean cashierTakes(String password) throws Exception {
        CashierShop.Session s = new CashierShop.Session();
        shop.handle(s, 4098, ConnectMsg.Connect.newBuilder().setMoDeviceId("other").build().toByteArray());
        return ((LoginRespMsg.LoginResp) shop.handle(s, 4100, LoginMsg.Login.newBuilder().setUserName("admin")
                .setPassword(password).build().toByteArray())).getReturnCode() == 200;
    }

    @Test
    public void qrPaymentShowsItsCodeAndThePaidScreenShowsTheAmount() throws Exception {
        // Creates the order through the cashier, not the app. Tapping A02 then lands on its detail
        // screen.
        orderFromElsewhere("D02", "1001", 1);
        toHome();
        waitForText("A02");
        host.tap("A02");
        waitForScreen(OrderDetailActivity.class);
        waitForText("宫保鸡丁");
        // The shop takes money by QR (the cashier's payWay), so collecting opens the QR screen.
        host.click("payee");
        waitForScreen(PayeeOnlineQRcodeActivity.class);
        waitFor("the QR code", () -> ((ImageView) host.find("qr_code_iv")).getDrawable() instanceof BitmapDrawable);
        // The waiter's screen goes off and on again while the guest scans.
        List<ActivityController<?>> screens = ReflectionHelpers.getField(host, "screens");
        screens.get(screens.size() - 1).pause().stop().restart().resume();
        // Payment is completed on the cashier side using the QR screen's private paymentId. The
        // app must notice this on its own and move to the paid screen.
        assertTrue(cashier.markPaid((String) ReflectionHelpers.getField(host.top(), "paymentId")));
        waitForScreen(ShowReceivedMealActivity.class);
        waitFor("the amount", () -> host.text("textview_amount").contains("38.00"));
    }

    /** The SDK's page with that name once it is the one shown. */
    private View page(final String name) {
        // Looks the fragment up again on every poll because it may not exist yet. Returns its root
        // view only once the SDK activity is on top and the fragment is visible.
        waitFor("page " + name, () -> host.top() instanceof UmsMposActivity
                && host.top().getFragmentManager().findFragmentByTag(name) != null
                && host.top().getFragmentManager().findFragmentByTag(name).isVisible());
        return host.top().getFragmentManager().findFragmentByTag(name).getView();
    }

    @Test
    public void cardPaymentOpensThePaymentSdkAndItsResultIsSavedOnTheOrder() throws Exception {
        // Listens on the port named in the SDK's config. It is closed in finally so that a failing
        // test does not leave the port bound.
        FrontServer front = new FrontServer(Integer.parseInt(ConfigManager.getConfigValue("front.port")));
        try {
            // The shop takes money by card (payWay 0); the reader set earlier in the SDK's device settings.
            shop.payWay = 0;
            AppSettings.saveDriverInfo(5, "ME30", "00:11:22:33:44:55", "true", "true");
            int orderNo = orderFromElsewhere("D02", "1001", 1);
            toHome();
            waitForText("A02");
            host.tap("A02");
            waitForScreen(OrderDetailActivity.class);
            waitForText("宫保鸡丁");
            host.click("payee");
            // booked, swiped and paid through the reader, then the guest signs the voucher
            page("page_electric_voucher").findViewById(com.chinaums.mpos.R.id.btn_singnature).performClick();
            View sign = page("page_electric_sign");
            // Puts strokes on the signature view before its OK button is pressed.
            host.draw("dzqm_view");
            sign.findViewById(com.chinaums.mpos.R.id.dzqm_signature_ok).performClick();
            page("page_electric_sign_msg").findViewById(com.chinaums.mpos.R.id.btn_sign_unsend).performClick();
            waitForScreen(UnionPayReceiveMealActivity.class);
            waitForText("38.00");
            // The merOrderId handed to the result screen is the key into the front server's
            // ledger, which must show that payment as PAID. An unpaid amount of 0 on the cashier
            // shows the result was saved on the order.
            assertEquals(FrontLedger.PAID, front.getLedger().find(null, host.top().getIntent().getStringExtra("merOrderId")).state);
            assertEquals(0, cashierOrder(orderNo).getUnPayAmount());
        } finally {
            front.close();
        }
    }

    @Test
    public void passwordChangesAndAWrongOldOneIsRefused() throws Exception {
        toSettings();
        host.click("rl_change_pwd");
        waitForScreen(ChangePassWordActivity.class);
        // The first attempt uses a wrong old password. Only the old field is retyped for the
        // second attempt, so the new and confirmed values carry over.
        host.type("et_old_password", "111111");
        host.type("et_new_password", "654321");
        host.type("et_confirm_password", "654321");
        host.click("bt_save");
        toast("旧密码错误");
        host.type("et_old_password", "123456");
        host.click("bt_save");
        toast("密码修改成功");
        waitForScreen(MainActivity.class);
        // Checks on the cashier directly that the new password now works and the old one no longer
        // does.
        assertTrue(cashierTakes("654321"));
        assertTrue(!cashierTakes("123456"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        toAbout();
        host.click("about_me_suggest_rlay");
        waitForScreen(SuggestActivity.class);
        host.click("tv_ensure");
        toast("请输入意见内容");
        host.type("suggest_edittext", "上菜能再快一点");
        host.click("tv_ensure");
        toast("感谢您的建议，我们会努力做得更好");
        // shop.feedback() holds what the server received. Its text doubles as the failure message.
        assertTrue(shop.feedback().toString(), shop.feedback().toString().contains("上菜能再快一点"));
    }

    @Test
    public void updateCheckReportsNoUpdate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        toAbout();
        host.click("about_me_update_rlay");
        waitFor("no update", () -> "已是最新版本".equals(host.text("about_me_version")));
    }

    @Test
    public void updateCheckOffersANewerVersion() {
        // The server is made to report 1.1, which the about screen must show as a newer version.
        shop.latestVersion = "1.1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        toAbout();
        host.click("about_me_update_rlay");
        waitFor("the newer version", () -> "有新版本 1.1".equals(host.text("about_me_version")));
    }

    @Test
    public void clearingEverythingReturnsToConnecting() {
        toAbout();
        host.click("about_me_clear_all");
        host.click("tv_sure");
        waitForScreen(ConnectCashierActivity.class);
        // Clearing must close every other screen, leaving exactly one controller in the host's
        // screens list.
        assertEquals("the screens left open", 1, ((List<?>) ReflectionHelpers.getField(host, "screens")).size());
    }
}
