/*
 * Serializable pair of a coupon's face value and count. It is built directly or from a
 * ReturnDishResp DisableDiscount, whose number field becomes num.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.ReturnDishRespMsg;

import java.io.Serializable;

/**
 * 因退菜或取消订单而失效的代金券：面额（分）与张数
 */
public class DisableDiscountBean implements Serializable {
    private int amount;
    private int num;

    public DisableDiscountBean(int amount, int num) {
        this.amount = amount;
        this.num = num;
    }

    public DisableDiscountBean(ReturnDishRespMsg.DisableDiscount info) {
        this(info.getAmount(), info.getNumber());
    }

    public int getAmount() {
        return amount;
    }

    public int getNum() {
        return num;
    }
}
