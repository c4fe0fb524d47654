/*
 * Callbacks through which a page asks its host to show hints, loading state and confirm dialogs,
 * set or hide the header, enable back, and change orientation; every method except showHint takes
 * fromPageName naming the requesting page, and the confirm dialog runs the given Runnables.
 */
package com.chinaums.mpos;

public abstract interface PageUiCallback {
    public abstract void showHint(String title, String msg);

    public abstract void showHeadOrNot(boolean showOrNot, String fromPageName);

    public abstract void showLoading(String message, boolean cancelable, String fromPageName);

    public abstract void showConfirmDialog(String title, String message, String btnText, Runnable onConfirm, Runnable onCancel, String fromPageName);

    public abstract void setHeadTitle(String title, String fromPageName);

    public abstract void changeOrientation(int orientation, String fromPageName);

    public abstract void enableHeadBack(boolean enabled, String fromPageName);
}
