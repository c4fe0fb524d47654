package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;

/**
 * Callback that delivers a success flag together with a GetOrderDetailResult.
 */
public interface OrderDetailResultCallback {
    void onOrderDetailResult(boolean success, GetOrderDetailResult orderDetail);
}
