package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.bean.GetOrderDetailList;

/**
 * Callback that delivers a success flag together with a GetOrderDetailList.
 */
public interface OrderDetailListCallback {
    void onOrderDetailList(boolean success, GetOrderDetailList detailList);
}
