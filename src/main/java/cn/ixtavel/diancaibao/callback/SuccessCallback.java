package cn.ixtavel.diancaibao.callback;

/**
 * Single-method callback that receives one boolean result through onResult.
 */
public interface SuccessCallback {
    void onResult(boolean success);
}
