package cn.ixtavel.diancaibao.callback;

/**
 * Generic callback that has one method for a text message and another for a value.
 */
public interface TextCallback<T> {
    void onMessage(String msg);
    void onValue(T value);
}
