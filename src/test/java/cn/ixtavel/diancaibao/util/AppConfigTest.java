/*
 * Checks that AppConfig keeps values in the app's preferences. Values are read back through new
 * instances, clearConfig(false) clears the cashier and the login but keeps the shop name, and
 * isFirstStart stays true until the current version code is stored.
 */
package cn.ixtavel.diancaibao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.ixtavel.diancaibao.application.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * AppConfig on the app's own Application (GlobalContext) and its preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void savedValuesAreReadBackAndClearedWithTheCashier() {
        Map<String, String> map = new HashMap<>();
        map.put("systemIP", "127.0.0.1");
        map.put("login_Name", "admin");
        map.put("entShortName", "示例餐厅");
        new AppConfig().saveAll(map);

        // A fresh instance shows the values come from storage, not from the object that saved
        // them.
        AppConfig config = new AppConfig();
        assertEquals("127.0.0.1", config.getSystemIp());
        assertEquals("admin", config.getLoginName());
        assertEquals("示例餐厅", config.getEntShortName());

        // Without clearEnt the shop's name stays; the cashier and the login go.
        config.clearConfig(false);
        // Cleared keys read back as "".
        assertEquals("", new AppConfig().getSystemIp());
        assertEquals("", new AppConfig().getLoginName());
        assertEquals("示例餐厅", new AppConfig().getEntShortName());
    }

    @Test
    public void firstStartUntilThisVersionIsRecorded() {
        AppConfig config = new AppConfig();
        // Nothing stored yet, so this is a first start.
        assertTrue(config.isFirstStart(GlobalContext.getContext()));
        config.save("is_start_first", "" + CommonUtils.getGlobalVersionCode());
        assertFalse(config.isFirstStart(GlobalContext.getContext()));
        // A stored version one below the current one counts as a first start again.
        config.save("is_start_first", "" + (CommonUtils.getGlobalVersionCode() - 1));
        assertTrue(config.isFirstStart(GlobalContext.getContext()));
    }
}
