package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.bean.OnNoDeskSeatResult;

/**
 * Callback that delivers a success flag together with an OnNoDeskSeatResult.
 */
public interface NoDeskSeatCallback {
    void onNoDeskSeat(boolean success, OnNoDeskSeatResult deskResult);
}
