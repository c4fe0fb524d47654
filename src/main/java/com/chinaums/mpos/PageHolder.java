/*
 * Tracks which ResultCode counts as the current page, alongside a ListenerRegistry and lists for
 * history and attachments. initCurrentPage takes effect only on its first call, while
 * setCurrentPage overwrites the value at any time.
 */
package com.chinaums.mpos;

import java.util.ArrayList;

public class PageHolder {
    public ListenerRegistry navigator = new ListenerRegistry();
    private ResultCode currentPage = null;
    private boolean initialized = false;
    private ArrayList<ResultCode> pageHistory = new ArrayList<>();
    private ArrayList<Object> attachments = new ArrayList<>();

    public void initCurrentPage(ResultCode curr) {
        if (!initialized) {
            this.currentPage = curr;
            initialized = true;
        }
    }

    public ResultCode getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(ResultCode currentPage) {
        this.currentPage = currentPage;
    }
}
