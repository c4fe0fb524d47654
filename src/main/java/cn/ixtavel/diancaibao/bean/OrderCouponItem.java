package cn.ixtavel.diancaibao.bean;

/**
 * 订单使用或返还的一种券：内容与张数
 */
public class OrderCouponItem {
    private String content;
    private int num;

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
}
