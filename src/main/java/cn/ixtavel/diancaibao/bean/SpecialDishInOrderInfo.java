/*
 * Converts a special-dish coupon response into a flag, a list of OtherCoupon entries and a list of
 * SpecialDishInOrder entries. The no-arg constructor leaves everything unset, to be filled through
 * the setters.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg;

import java.util.ArrayList;
import java.util.List;

public class SpecialDishInOrderInfo {
    /**
     * returnCode and returnMsg are set only through their setters; the response constructor leaves
     * them null.
     */
    private String returnCode;
    private String returnMsg;
    private boolean useOtherCoupon;//0 未使用，1 使用其他
    private List<SpecialDishInOrder> dishes;
    private List<OtherCoupon> otherCoupons;

    public SpecialDishInOrderInfo() {
    }

    public boolean isUseOtherCoupon() {
        return useOtherCoupon;
    }

    public void setUseOtherCoupon(boolean useOtherCoupon) {
        this.useOtherCoupon = useOtherCoupon;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<SpecialDishInOrder> getDishes() {
        return dishes;
    }

    public void setDishes(List<SpecialDishInOrder> dishes) {
        this.dishes = dishes;
    }

    public List<OtherCoupon> getOtherCoupons() {
        return otherCoupons;
    }

    public void setOtherCoupons(List<OtherCoupon> otherCoupons) {
        this.otherCoupons = otherCoupons;
    }

    public SpecialDishInOrderInfo(GetSpecialdishCouponRespMsg.GetSpecialdishCouponResp obj) {
        // Only a value of exactly 1 sets the flag, so 0 gives false and so does any other number,
        // such as 2.
        setUseOtherCoupon(obj.getHasUsedOtherCoupon() == 1);
        // Both lists are always created here, so neither is null after this constructor. A null or
        // empty response list leaves the matching list empty, and each response entry adds one
        // element in response order.
        List<OtherCoupon> otherCoupons = new ArrayList<>();
        if(obj.getOtherCouponInfoListList() != null) {
            for(GetSpecialdishCouponRespMsg.OtherCouponInfoObject otherCoupObj : obj.getOtherCouponInfoListList()){
                otherCoupons.add(new OtherCoupon(otherCoupObj));
            }
        }
        setOtherCoupons(otherCoupons);

        List<SpecialDishInOrder> dishInOrders = new ArrayList<>();
        if(obj.getSpecialdishInfoListList() != null){
            for(GetSpecialdishCouponRespMsg.SpecialdishInfoObject sdBean:obj.getSpecialdishInfoListList()){
                dishInOrders.add(new SpecialDishInOrder(sdBean));
            }
        }
        setDishes(dishInOrders);
    }
}
