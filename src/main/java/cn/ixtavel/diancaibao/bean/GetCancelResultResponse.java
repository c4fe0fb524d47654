/*
 * Holds two lists, DisableDiscountBean entries and PrePayInfo entries, set and read through plain
 * accessors with no conversion logic.
 */
package cn.ixtavel.diancaibao.bean;

import java.util.List;

public class GetCancelResultResponse extends BaseInfo {
    private List<DisableDiscountBean> backCoupons;
    private List<PrePayInfo> umsCancelDealParams;

    /**
     * These DisableDiscountBeanList accessors read and write the backCoupons field.
     */
    public List<DisableDiscountBean> getDisableDiscountBeanList() {
        return backCoupons;
    }

    public void setDisableDiscountBeanList(List<DisableDiscountBean> backCoupons) {
        this.backCoupons = backCoupons;
    }

    public List<PrePayInfo> getUmsCancelDealParams() {
        return umsCancelDealParams;
    }

    public void setUmsCancelDealParams(List<PrePayInfo> umsCancelDealParams) {
        this.umsCancelDealParams = umsCancelDealParams;
    }
}
