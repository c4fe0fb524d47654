package cn.ixtavel.diancaibao.callback;

/**
 * Reports the success flag, an error message and a typed value.
 */
public interface TypedResultCallback<T> {
    void onValue(boolean success, String errMsg, T value);
}
