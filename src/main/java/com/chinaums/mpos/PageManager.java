/*
 * Keeps a process-wide registry that maps page names to a fragment class, title and orientation,
 * and shows pages by creating the registered fragment reflectively and adding it to one fixed
 * container. init must run first to capture the application context and fill the registry;
 * showPage and replacePage then look the name up, record the new fragment as current and commit a
 * transaction that hides whatever occupies the container. On any failure either method logs the
 * error, resets the device state machine and returns null. The registry is a plain HashMap with no
 * locking.
 */
package com.chinaums.mpos;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.FragmentPageBean;
import com.chinaums.mpos.util.MySlf4jLog;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 页面管理器
 */
public class PageManager {
    protected static final Logger log = LoggerFactory.getLogger(PageManager.class);

    private Context context;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static volatile PageManager instance = new PageManager();
    private BaseFragment currentFragment;

    private Map<String, FragmentPageBean> pageBeans;

    private PageManager() {
        pageBeans = new HashMap<>();
    }

    public static PageManager getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context, String[][] pageConfig) {
        try {
            // The application context is kept rather than the caller's, so the singleton holds no
            // reference to an Activity.
            this.context = context.getApplicationContext();
            // A null context throws before registration, and any exception is swallowed; rows
            // registered before a failing row stay in the map.
            register(pageConfig);
        } catch (Exception e) {
        }
    }

    /**
     * Each row needs at least four elements, in order name, fragment class name, orientation and
     * head title; a shorter row throws ArrayIndexOutOfBoundsException, and a repeated name
     * replaces the earlier entry.
     */
    public void register(String[][] pageConfig) {
        for (int i = 0; i < pageConfig.length; i++) {
            String[] pageElem = pageConfig[i];
            String pageName = pageElem[0];
            String clazz = pageElem[1];
            String orientation = pageElem[2];
            String headTitle = pageElem[3];

            // Anything other than the exact strings LANDSCAPE or PORTRAIT, null and empty
            // included, falls back to PORTRAIT; lowercase "landscape" also becomes PORTRAIT.
            if (TextUtils.isEmpty(orientation)
                    || (!"LANDSCAPE".equals(orientation)
                    && !"PORTRAIT".equals(orientation))) {
                orientation = "PORTRAIT";
            }

            FragmentPageBean pageBean = new FragmentPageBean(pageName, headTitle, orientation, clazz);
            pageBeans.put(pageName, pageBean);
        }
    }

    public Fragment showPage(FragmentManager fm, String pageName, Bundle requestParam, int[] animation,
                             boolean addToBackStack) {
        Fragment fragment = null;
        try {
            // An unregistered name yields null from the map and throws here, so the method returns
            // null; the class needs a public no-arg constructor and must extend BaseFragment.
            Class cls = Class.forName(pageBeans.get(pageName).getClazz());
            fragment = (BaseFragment) cls.newInstance();
            // currentFragment is set before the transaction is built, so it still points at the
            // new fragment even if a later step throws.
            currentFragment = (BaseFragment) fragment;
            fragment.setArguments(requestParam);
            ((BaseFragment) fragment).setPageName(pageName);

            FragmentTransaction ft = fm.beginTransaction();
            // Animations apply only when four ids are given, in the order enter, exit, pop enter,
            // pop exit; a shorter array is ignored.
            if (animation != null && animation.length >= 4) {
                ft.setCustomAnimations(animation[0], animation[1], animation[2], animation[3]);
            }
            // The previous page is hidden, not removed, so it keeps its state and can reappear
            // when the back stack pops.
            Fragment oldFragment = fm.findFragmentById(R.id.main_fragment);
            if (oldFragment != null) {
                ft.hide(oldFragment);
            }
            ft.add(R.id.main_fragment, fragment, pageName);
            // The page name serves as both the fragment tag and the back stack entry name.
            if (addToBackStack) {
                ft.addToBackStack(pageName);
            }
            // commitAllowingStateLoss lets the commit proceed after the host has saved its state,
            // at the cost that the change may be lost on restore.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            MySlf4jLog.error(log, e);
            DeviceStateMachine.getInstance().reset();
            return null;
        }
        return fragment;
    }

    public Fragment replacePage(Fragment oldFragment, FragmentManager fm, String pageName, Bundle requestParam,
                                int[] animation, boolean addToBackStack) {
        Fragment fragment = null;
        try {
            Class cls = Class.forName(pageBeans.get(pageName).getClazz());
            fragment = (BaseFragment) cls.newInstance();
            currentFragment = (BaseFragment) fragment;
            fragment.setArguments(requestParam);
            ((BaseFragment) fragment).setPageName(pageName);

            FragmentTransaction ft = fm.beginTransaction();
            // The given fragment is removed outright, and findFragmentById below still sees the
            // container as it stood before this uncommitted transaction.
            ft.remove(oldFragment);
            if (animation != null && animation.length >= 4) {
                ft.setCustomAnimations(animation[0], animation[1], animation[2], animation[3]);
            }
            Fragment fmFragment = fm.findFragmentById(R.id.main_fragment);
            if (fmFragment != null) {
                ft.hide(fmFragment);
            }
            ft.add(R.id.main_fragment, fragment, pageName);
            if (addToBackStack) {
                ft.addToBackStack(pageName);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            MySlf4jLog.error(log, e);
            // The stack trace also goes to standard error, but only when ConfigManager reports the
            // online environment.
            if (ConfigManager.isOnlineEnv()) {
                e.printStackTrace();
            }
            MposLogger.debug("PageManager Fragment.error:" + e.getMessage());
            DeviceStateMachine.getInstance().reset();
            return null;
        }
        return fragment;
    }

    /**
     * Returns a new map that holds the same bean objects, so callers can add or remove entries
     * without touching the registry, but a change to a bean is shared.
     */
    public Map<String, FragmentPageBean> copyPageBeans() {
        Map<String, FragmentPageBean> copyPageBeans = new HashMap<String, FragmentPageBean>();
        for (String key : pageBeans.keySet()) {
            copyPageBeans.put(key, pageBeans.get(key));
        }
        return copyPageBeans;
    }
}
