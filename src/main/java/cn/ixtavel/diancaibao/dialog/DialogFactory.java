/*
 * Builds the two confirmation dialogs shown when an order still holds unweighed dishes, each a
 * titled two-button MessageDialog whose cancel button reports "0" and whose confirm button reports
 * "1".
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogFactory {

    public static Dialog createConfirmPaymentDialog(Context context, MessageDialog.ChoiceListener listener) {
        return new MessageDialog(context, listener, "确认收款", "当前订单包含未称重菜品，收款将会使未称重菜品自动退菜，确认收款？", "取消", "收款");
    }

    public static Dialog createConfirmLeaveDialog(Context context, MessageDialog.ChoiceListener listener) {
        return new MessageDialog(context, listener, "确认离店", "当前订单包含未称重菜品，离店将会使未称重菜品自动退菜，确认离店？", "取消", "离店");
    }

}
