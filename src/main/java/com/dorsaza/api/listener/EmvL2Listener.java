/*
 * Base class for receiving the EMV level 2 callbacks of one session. startListening registers four
 * receivers whose actions carry the caller's userMsg as a suffix. Each receiver unpacks its
 * broadcast and calls one of the abstract methods here, and stopListening unregisters them all.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class EmvL2Listener implements ReaderListener{
    private Context context;
    /**
     * Makes repeated start or stop calls no-ops. Unregistering a receiver that is not registered
     * would make Context throw IllegalArgumentException.
     */
    private boolean registered;

    /**
     * 设置监听器
     * @param context 用于注册广播接收器
     */
    public EmvL2Listener(Context context) {
        this.context = context;
    }
    @Override
    public void startListening(String userMsg) {
        // The suffix is plain string concatenation: userMsg "A1" listens for "EMVL2.onFinishA1",
        // and a null userMsg becomes the text "null". A second call with a different userMsg is
        // ignored until stopListening runs.
        if (!registered) {
            registered = true;
            /* 密码输入完成或取消Action */
            IntentFilter filterPin = new IntentFilter(
                    "EMVL2.onRequestInputPin" + userMsg);
            // The receiver fields are set by their initializers before the constructor body runs,
            // so they already exist here.
            context.registerReceiver(this.onlinePinReceiver, filterPin);

            /* 确认卡信息Action */
            IntentFilter filterConfirm = new IntentFilter(
                    "EMVL2.onRequestConfirmCardInfo" + userMsg);
            context.registerReceiver(this.confirmCardInfoReceiver,
                    filterConfirm);

            /* 选择应用Action */
            IntentFilter filterSelectApp = new IntentFilter(
                    "EMVL2.onSelectApplication" + userMsg);
            context.registerReceiver(this.selectApplicationReceiver,
                    filterSelectApp);

            /* EMVL2事件Action */
            IntentFilter filterFinish = new IntentFilter("EMVL2.onFinish"
                    + userMsg);
            context.registerReceiver(this.emvEventReceiver, filterFinish);
        }
    }

    @Override
    public void stopListening() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(onlinePinReceiver);
            context.unregisterReceiver(confirmCardInfoReceiver);
            context.unregisterReceiver(selectApplicationReceiver);
            context.unregisterReceiver(emvEventReceiver);
        }
    }

    /** 密码输入请求 */
    private BroadcastReceiver onlinePinReceiver = new OnlinePinReceiver(this);

    /**
     * 密码输入完成或取消回传
     * @param isOnlinePin true:联机PIN false:脱机PIN
     * @param retryTimes 密码尝试次数
     */
    protected abstract void onPinRequested(boolean isOnlinePin, int retryTimes);

    /** 确认卡信息 */
    private BroadcastReceiver confirmCardInfoReceiver = new ConfirmCardInfoReceiver(this);

    /**
     * Receives the confirm-card-info broadcast's extras unchanged, possibly null.
     */
    protected abstract void onCardInfo(Bundle extras);

    /** 选择应用 */
    private BroadcastReceiver selectApplicationReceiver = new SelectApplicationReceiver(this);

    /**
     * 候选应用选择返回
     * @param appList 候选应用列表
     * @param sysApp 是否第一次选择
     */
    protected abstract void onAppSelection(ArrayList appList, boolean sysApp);

    /** EMVL2事件返回 */
    private BroadcastReceiver emvEventReceiver = new EmvEventReceiver(this);

    /** 交易中断错误返回 */
    protected abstract void onErrorIntent(Intent intent);

    /** 交易结果返回 */
    protected abstract void onResultIntent(Intent intent);

    /**
     * Receives PAN, SingleLimit, CLoadLimit and Balance, or Transactions alone, and is called only
     * when every required extra was present.
     */
    protected abstract void onTransactionInfo(Hashtable resultData);

    protected abstract void onOtherEvent(int result, Intent intent);
    /** 卡验证失败 */
    protected abstract void onCardInvalid();

    protected abstract void onCardValid();
}
