/*
 * Mutable bean for one kind of coupon an order used or got back, with its content text, how many
 * coupons there were, and a type string.
 */
package cn.ixtavel.diancaibao.bean;

/**
 * 订单使用或返还的一种券：内容、张数与优惠类型
 */
public class OrderCouponItem {
    private String content;
    /**
     * Coupon count for this kind; as an int it is zero when never set.
     */
    private int num;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
