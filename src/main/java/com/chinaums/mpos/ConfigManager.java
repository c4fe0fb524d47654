/*
 * A lazily created singleton that loads its properties once, from a raw resource, in init. Static
 * getters read those properties or AppConfig. Values read before init, or after a failed load,
 * come back null because the properties stay empty.
 */
package com.chinaums.mpos;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 插件配置：前置地址等取自随插件发布的 res/raw/umsmpospi_realm_properties
 */
public class ConfigManager implements AppComponent {
    private static ConfigManager instance;
    private Properties properties = new Properties();

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.umsmpospi_realm_properties);
            try {
                // The stream is closed in finally even when load throws, and any failure is only
                // logged.
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            MposLogger.errorThrowable("配置读取失败: ", e);
        }
    }

    @Override
    public void release() {
    }

    public static String getConfigValue(String key) {
        return getInstance().properties.getProperty(key);
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getChannelCode() {
        return getConfigValue("channel.code");
    }

    public static String getEnvType() {
        return AppConfig.appId;
    }

    public static String getPlatformName() {
        return "Android";
    }

    public static String getPluginType() {
        // "1" when AppConfig.debug is set, "0" otherwise.
        return AppConfig.debug ? "1" : "0";
    }

    /**
     * 非生产环境（测试、联调）时打印调试信息
     */
    public static boolean isOnlineEnv() {
        // True for any appId other than the two production names, including a null one.
        return !Const.EnvironmentNames.aarProdEnv.equals(AppConfig.appId)
                && !Const.EnvironmentNames.prodEnv.equals(AppConfig.appId);
    }
}
