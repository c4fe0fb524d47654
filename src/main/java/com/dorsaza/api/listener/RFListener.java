/*
 * Base class for contactless reader callbacks. startListening registers an APDU-result receiver
 * and a card-detected receiver on actions suffixed with userMsg. Both receivers forward into the
 * abstract methods here, and stopListening unregisters them.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Hashtable;

public abstract class RFListener implements ReaderListener{
    /**
     * STATUS_OK and MODE_ONE are both 1, and STATUS_ERROR and MODE_TWO are both 2, so a value
     * alone does not show which set it came from.
     */
    public static final int STATUS_OK = 0x0001;
    public static final int STATUS_ERROR = 0x0002;

    private Context context;
    /** 模式一 */
    public static final int MODE_ONE = 0x0001;
    /** 模式二 */
    public static final int MODE_TWO = 0x0002;
    /**
     * Makes repeated start and stop calls no-ops. Without it, a second stopListening would
     * unregister receivers that Context no longer holds and would throw.
     */
    private boolean registered;

    /**
     * 设置监听器
     * @param context 用于注册广播接收器
     */
    public RFListener(Context context) {
        this.context = context;
    }

    @Override
    public void startListening(String userMsg) {
        // The action names are the fixed prefixes plus userMsg, so the broadcaster must use the
        // same suffix.
        if (!registered) {
            registered = true;
            /* apdu交易返回Action */
            IntentFilter filterSendApdu = new IntentFilter(
                    "RF.onApduExchange" + userMsg);
            context.registerReceiver(this.apduExchangeReceiver, filterSendApdu);
            /* 卡片检测到返回 */
            IntentFilter filterCard = new IntentFilter("RF.onCardIn"
                    + userMsg);
            context.registerReceiver(this.cardInReceiver, filterCard);
        }
    }

    @Override
    public void stopListening() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(apduExchangeReceiver);
            context.unregisterReceiver(cardInReceiver);
        }
    }

    /** APDU交易返回 */
    private BroadcastReceiver apduExchangeReceiver = new RfApduReceiver(this);

    /** 错误返回 */
    protected abstract void onApduError(int error, int type);

    /** APDU交易返回 */
    protected abstract void onApduResponse(int requestCode,
                                         byte[] respData);

    /** 发现非接卡回调接口 */
    private BroadcastReceiver cardInReceiver = new RfCardInReceiver(this);

    /** 卡片检测信息 */
    protected abstract void onCardInfo(int cardType, Hashtable userInfomation);
}
