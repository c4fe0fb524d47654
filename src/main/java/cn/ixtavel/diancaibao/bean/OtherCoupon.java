/*
 * Serializable record of one other discount already applied to an order, keeping only the
 * privilege type copied from a special-dish coupon response entry.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg;

import java.io.Serializable;

/**
 * 订单已用的其他优惠的类型
 */
public class OtherCoupon implements Serializable {
    private int privilegeType;

    public OtherCoupon(GetSpecialdishCouponRespMsg.OtherCouponInfoObject obj) {
        this.privilegeType = obj.getPrivilegeType();
    }

    public int getPrivilegeType() {
        return privilegeType;
    }
}
