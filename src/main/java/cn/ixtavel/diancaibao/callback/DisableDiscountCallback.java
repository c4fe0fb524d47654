package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.bean.DisableDiscountBean;

import java.util.List;

/**
 * Callback that returns a success flag, flags for dishes and combos, and a DisableDiscountBean
 * list.
 */
public interface DisableDiscountCallback {
    void onDiscountsLoaded(boolean success, boolean dishesDiscount, boolean comboDiscount, List<DisableDiscountBean> discounts);
}
