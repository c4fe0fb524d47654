/*
 * Application subclass that keeps static references to itself and to its application context from
 * onCreate on. It also holds static carts, remaining dish counts and local orders that the
 * ordering screens read and write directly. getInstance and getContext return null until onCreate
 * has run.
 */
package cn.ixtavel.diancaibao.application;

import android.app.Application;
import android.content.Context;

import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.util.UmsPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口，保存全局上下文与点菜时共用的购物车数据
 */
public class GlobalContext extends Application {
    private static GlobalContext instance;
    private static Context context;

    /** 购物车里的菜品 */
    public static List<MenuDishBean> cartList = new ArrayList<>();
    /** 菜品id -> 剩余可点数量 */
    public static Map<String, Integer> dishResidualMap = new HashMap<>();
    /** 购物车key -> 该购物车里的菜品 */
    public static Map<String, List<MenuDishBean>> cartDishesMap = new HashMap<>();
    public static String currentCartKey;
    /** 本地订单key -> 该订单里的菜品 */
    public static Map<String, List<MenuDishBean>> localOrderMap = new HashMap<>();
    public static String currentOrderKey;
    /**
     * These fields are static, so every screen shares them for the life of the process; nothing in
     * this class clears or resets them.
     */
    public static String currentSpec = "";
    public static String pendingText = "";
    public static boolean isDialogShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // 银联支付插件须在调用pay之前初始化
        UmsPayUtils.init(this);
    }

    public static GlobalContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }
}
