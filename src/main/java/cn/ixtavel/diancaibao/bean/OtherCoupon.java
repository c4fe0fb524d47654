package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg;

import java.io.Serializable;

/**
 * 订单已用的其他优惠：类型与名称
 */
public class OtherCoupon implements Serializable {
    private int privilegeType;
    private String privilegeName;

    public OtherCoupon(GetSpecialdishCouponRespMsg.OtherCouponInfoObject obj) {
        this.privilegeType = obj.getPrivilegeType();
        this.privilegeName = obj.getPrivilegeName();
    }

    public int getPrivilegeType() {
        return privilegeType;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }
}
