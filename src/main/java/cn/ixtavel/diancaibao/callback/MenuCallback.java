package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.bean.MenuBean;

/**
 * Callback that delivers a success flag together with the loaded MenuBean.
 */
public interface MenuCallback {
    void onMenu(boolean success, MenuBean menu);
}
