/*
 * Single-method callback that reports only whether an operation succeeded.
 */
package cn.ixtavel.diancaibao.callback;

public interface BooleanCallback {
    void onResult(boolean success);
}
