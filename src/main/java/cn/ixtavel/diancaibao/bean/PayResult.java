/*
 * Carries a payment result: whatever BaseInfo holds, plus the paid order in the nested
 * OrderInfoBean. That bean is a mutable set of ids, int money amounts, desk info, string times and
 * the payment method used.
 */
package cn.ixtavel.diancaibao.bean;

/**
 * 支付结果及其订单
 */
public class PayResult extends BaseInfo {
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Static nested class, so it can be built on its own without an enclosing PayResult.
     */
    public static class OrderInfoBean {
        private String orderId;
        private int orderCategory;
        /**
         * Amount actually paid, an int like totalPrice and discount; these default to zero when
         * never set, so a zero cannot tell a free order from a missing value.
         */
        private int payAmount;
        /**
         * Times such as payTime and createTime are stored exactly as given, with no parsing or
         * validation here.
         */
        private String payTime;
        private int totalPrice;
        private int discount;
        private String deskType;
        private String deskNo;
        private String orderNo;
        private String createTime;
        private String phone;
        /**
         * Payment method used for this order; null until set.
         */
        private PayWayInfo orderPayWay;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getOrderCategory() {
            return orderCategory;
        }

        public void setOrderCategory(int orderCategory) {
            this.orderCategory = orderCategory;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getDeskType() {
            return deskType;
        }

        public void setDeskType(String deskType) {
            this.deskType = deskType;
        }

        public String getDeskNo() {
            return deskNo;
        }

        public void setDeskNo(String deskNo) {
            this.deskNo = deskNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public PayWayInfo getOrderPayWay() {
            return orderPayWay;
        }

        public void setOrderPayWay(PayWayInfo orderPayWay) {
            this.orderPayWay = orderPayWay;
        }
    }
}
