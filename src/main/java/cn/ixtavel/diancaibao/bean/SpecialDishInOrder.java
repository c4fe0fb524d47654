/*
 * Pairs a special dish id with a count. It is built either empty, for the setters to fill, or
 * copied from one SpecialdishInfoObject of a coupon response.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg;

public class SpecialDishInOrder {
    private String specialId;
    private int specialNum;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public int getSpecialNum() {
        return specialNum;
    }

    public void setSpecialNum(int specialNum) {
        this.specialNum = specialNum;
    }

    public SpecialDishInOrder() {
    }

    /**
     * Copies through the setters; obj must be non-null, and the count is taken as the response
     * gives it.
     */
    public SpecialDishInOrder(GetSpecialdishCouponRespMsg.SpecialdishInfoObject obj) {
        setSpecialId(obj.getSpecialId());
        setSpecialNum(obj.getSpecialNum());
    }
}
