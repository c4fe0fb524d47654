/*
 * Decodes each pushed message's payload as the protobuf type that matches its type code. A payment
 * push posts a user_pay_success event that carries the payment id. Desk, pay-mode and
 * business-mode pushes save their value into AppConfig, and the desk change also posts update_home
 * so the home screen refreshes. Types with no case are ignored.
 */
package cn.ixtavel.diancaibao.socket.receiver;

import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.msg.PushBusinessModeMsg;
import cn.ixtavel.diancaibao.msg.PushDeskStatusMsg;
import cn.ixtavel.diancaibao.msg.PushPayModeMsg;
import cn.ixtavel.diancaibao.msg.PushPayMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.AppConfig;

import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送PUSH_PAY_MSG至PUSH_BUSINESS_MODE：支付成功发出事件，桌号、收款与营业模式的变更写入配置
 */
public class SocketPushReceiver implements PushReceiver {

    @Override
    public void onReceiveMessage(int type, GGPMsg msg) {
        // A message with no data is parsed from an empty array, which protobuf reads as a message
        // with every field at its default value.
        byte[] data = msg.getData() == null ? new byte[0] : msg.getData();
        try {
            switch (type) {
                case MsgType.PUSH_PAY_MSG: // 用户支付成功
                    PushPayMsg.PushPay pushPay = PushPayMsg.PushPay.parseFrom(data);
                    // Subscribers match on the event name, and the payment id travels as its
                    // payload.
                    EventBus.getDefault().post(new CommonEvent("user_pay_success", pushPay.getPaymentId()));
                    break;
                case MsgType.PUSH_DESK_STATUS: // 是否启用易记桌号
                    PushDeskStatusMsg.PushDeskStatus deskStatus = PushDeskStatusMsg.PushDeskStatus.parseFrom(data);
                    new AppConfig().save("is_distinguish_table_num", deskStatus.getDeskSwitchStatus());
                    EventBus.getDefault().post(new CommonEvent("update_home"));
                    break;
                case MsgType.PUSH_PAY_MODE: // 收款方式
                    PushPayModeMsg.PushPayMode payMode = PushPayModeMsg.PushPayMode.parseFrom(data);
                    new AppConfig().save("get_money_way", payMode.getPayWay());
                    break;
                case MsgType.PUSH_BUSINESS_MODE: // 营业模式
                    PushBusinessModeMsg.PushBusinessMode businessMode = PushBusinessModeMsg.PushBusinessMode.parseFrom(data);
                    new AppConfig().save("business_mode", businessMode.getBusinessMode());
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
