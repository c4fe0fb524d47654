/*
 * Plain holder for a returned-coupon query: a has-phone flag kept as a String, a phone number and
 * a list of PayCoupons. The phone number is stored and returned as given, and this class does no
 * Base64 decoding.
 */
package cn.ixtavel.diancaibao.bean;

import java.util.List;

public class QueryReturnCouponResult {

    private String isHasPhone;
    private String phoneNumber;     //  Base64 编码的手机号
    private List<PayCoupons> returnCouponList;

    public String getIsHasPhone() {
        return isHasPhone;
    }

    public void setIsHasPhone(String isHasPhone) {
        this.isHasPhone = isHasPhone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<PayCoupons> getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(List<PayCoupons> returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

}
