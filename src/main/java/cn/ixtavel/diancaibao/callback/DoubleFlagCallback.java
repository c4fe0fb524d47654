package cn.ixtavel.diancaibao.callback;

/**
 * Callback that reports success alongside a separate flag for an order status error.
 */
public interface DoubleFlagCallback {
    void onFlags(boolean success, boolean orderStatusError);
}
