package cn.ixtavel.diancaibao.callback;

/**
 * Callback that delivers a success flag, an error message, a status and a count.
 */
public interface StatusCountCallback {
    void onCount(boolean success, String errMsg, int status, int count);
}
