package cn.ixtavel.diancaibao.callback;

/**
 * Callback with one method for completion and another for a text message.
 */
public interface SimpleCallback {
    void onDone();
    void onMessage(String msg);
}
