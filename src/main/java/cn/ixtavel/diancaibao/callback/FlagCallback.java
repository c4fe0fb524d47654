package cn.ixtavel.diancaibao.callback;

/**
 * Single-method callback that receives one boolean result through onResult.
 */
public interface FlagCallback {
    void onResult(boolean success);
}
