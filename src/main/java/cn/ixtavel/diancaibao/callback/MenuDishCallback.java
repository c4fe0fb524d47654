package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.bean.MenuDishBean;

/**
 * Callback that hands back one MenuDishBean with no separate success flag.
 */
public interface MenuDishCallback {
    void onMenuDish(MenuDishBean menuDish);
}
