/*
 * Holds a single QueryReturnCouponResult on top of BaseInfo, through a plain getter and setter.
 */
package cn.ixtavel.diancaibao.bean;

public class GetReturnCouponResponse extends BaseInfo {
    private QueryReturnCouponResult result;

    public QueryReturnCouponResult getResult() {
        return result;
    }

    public void setResult(QueryReturnCouponResult result) {
        this.result = result;
    }
}
