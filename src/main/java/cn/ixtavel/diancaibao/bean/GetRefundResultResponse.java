/*
 * Holds the result of returning a dish: the coupons given back and the refund parameters. The
 * message constructor converts only the returned coupons from a ReturnDishResp. umsRefundParams
 * stays null unless setUmsRefundParams is called.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.ReturnDishRespMsg;

import java.util.ArrayList;
import java.util.List;

public class GetRefundResultResponse extends BaseInfo {
    private List<DisableDiscountBean> backCoupons;
    private List<PrePayInfo> umsRefundParams;

    public List<DisableDiscountBean> getBackCoupons() {
        return backCoupons;
    }

    public void setBackCoupons(List<DisableDiscountBean> backCoupons) {
        this.backCoupons = backCoupons;
    }

    public List<PrePayInfo> getUmsRefundParams() {
        return umsRefundParams;
    }

    public void setUmsRefundParams(List<PrePayInfo> umsRefundParams) {
        this.umsRefundParams = umsRefundParams;
    }

    /**
     * Each message DisableDiscount becomes a DisableDiscountBean, in list order. A null message
     * list gives an empty backCoupons list, not null, so callers can iterate the result directly.
     */
    public GetRefundResultResponse(ReturnDishRespMsg.ReturnDishResp msg) {
        List<DisableDiscountBean> infoList = new ArrayList<>();
        if (msg.getBackCouponsList() != null) {
            for (ReturnDishRespMsg.DisableDiscount info : msg.getBackCouponsList()) {
                infoList.add(new DisableDiscountBean(info));
            }
        }
        setBackCoupons(infoList);
    }
}
