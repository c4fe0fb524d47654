package cn.ixtavel.diancaibao.callback;

/**
 * Generic single-method callback that hands back one value of type T.
 */
public interface DataCallback<T> {
    void onValue(T value);
}
