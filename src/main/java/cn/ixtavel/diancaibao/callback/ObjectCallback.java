package cn.ixtavel.diancaibao.callback;

/**
 * Generic single-method callback with the same shape as DataCallback, passing one T.
 */
public interface ObjectCallback<T> {
    void onValue(T value);
}
