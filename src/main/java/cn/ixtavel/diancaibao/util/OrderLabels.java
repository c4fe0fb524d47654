/*
 * Holds the wording, icon, colour and text size used to label orders, switching between a goods
 * vocabulary and a restaurant-dish vocabulary. One constructor derives the labels from an order's
 * type and delivery details, the other from app-wide configuration. Each fills a different subset
 * of fields, and fields a path does not set stay null or 0.
 */
package cn.ixtavel.diancaibao.util;

import android.text.TextUtils;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.DeliveryInfo;
import cn.ixtavel.diancaibao.bean.OrderInfo;

public class OrderLabels {
    public String returnLabel;
    public String pairLabel;
    public String itemLabel;
    public String unitLabel;
    public String orderSheetLabel;
    public String paymentLabel;
    public String countUnit;
    public String customerLabel;

    public String orderButtonLabel;
    public String singleOrderLabel;
    public String hintText;
    public int iconRes;

    public int textSizeRes ;
    public int colorRes;

    /**
     * Set only by the order constructor; on the no-argument path it stays null, so a later
     * applyOrderInfo call gives the dish wording.
     */
    private OrderInfo orderInfo;

    public OrderLabels(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        applyOrderInfo();
    }

    public OrderLabels() {
        applyModeDefaults();
    }

    /**
     * Order type "1" picks goods wording with bg_86 and txt_size_14; any other type, or a null
     * order, picks dish wording with bg_95 and txt_size_18. orderButtonLabel, singleOrderLabel,
     * hintText and iconRes are never set here.
     */
    public void applyOrderInfo() {
        if (orderInfo != null) {
            if ("1".equals(orderInfo.getOrderType())) {
                itemLabel = "商品";
                returnLabel = "退货";
                pairLabel = "搭配";
                unitLabel = "货";
                orderSheetLabel = "配货单";
                paymentLabel = "货款";
                countUnit = "件";
                // customerLabel is set in this branch only when delivery info exists; otherwise it
                // keeps its previous value. A name with sex 2 or 1 gets the matching suffix, any
                // other sex leaves the bare name, and an empty name gives the default.
                if (orderInfo.getDeliveryInfo() != null) {
                    DeliveryInfo deliveryInfo = orderInfo.getDeliveryInfo();
                    String label = "收件人";
                    if (!TextUtils.isEmpty(deliveryInfo.getName())) {
                        label = deliveryInfo.getName();
                        if (deliveryInfo.getSex() == 2) {
                            label = label + "女士";
                        } else if (deliveryInfo.getSex() == 1) {
                            label = label + "先生";
                        }
                    }
                    customerLabel = label;
                }

                colorRes = R.color.bg_86;
                textSizeRes = R.dimen.txt_size_14;
            } else {
                itemLabel = "菜品";
                returnLabel = "退菜";
                pairLabel = "配菜";
                unitLabel = "菜";
                orderSheetLabel = "厨房单";
                paymentLabel = "餐费";
                customerLabel = "顾客";
                countUnit = "道";

                colorRes = R.color.bg_95;
                textSizeRes = R.dimen.txt_size_18;
            }

        } else {
            itemLabel = "菜品";
            returnLabel = "退菜";
            pairLabel = "配菜";
            unitLabel = "菜";
            orderSheetLabel = "厨房单";
            paymentLabel = "餐费";
            customerLabel = "顾客";
            countUnit = "道";

            colorRes = R.color.bg_95;
            textSizeRes = R.dimen.txt_size_18;
        }
    }

    /**
     * Picks the wording from AppConfig.isSpecialTrade() rather than from an order; customerLabel,
     * colorRes and textSizeRes are left untouched.
     */
    public void applyModeDefaults() {
        AppConfig appConfig = new AppConfig();
        if(appConfig.isSpecialTrade()){
            itemLabel = "商品";
            returnLabel = "退货";
            pairLabel = "搭配";
            unitLabel = "货";
            orderSheetLabel = "配货单";
            paymentLabel = "货款";
            orderButtonLabel = "下单";
            singleOrderLabel = "一货一单";
            iconRes = R.mipmap.ico_sending;
            hintText = "输入单号或手机号后四位查询订单";
            countUnit = "件";
        } else {
            itemLabel = "菜品";
            returnLabel = "退菜";
            pairLabel = "配菜";
            unitLabel = "菜";
            orderSheetLabel = "厨房单";
            paymentLabel = "餐费";
            orderButtonLabel = "点菜";
            singleOrderLabel = "一菜一单";
            iconRes = R.mipmap.order_icon;
            hintText = "请输入单号/手机号/桌号";
            countUnit = "道";
        }
    }
}
