/*
 * Lists payment methods as numeric codes with display labels, grouping direct wallets, offline
 * payment and the UMS variants. isUmsPay tests a code against a fixed subset, and getPayName turns
 * any code into a short wallet-level name. Callers pass raw int codes, so the enum's own labels
 * are used only for the two offline cases.
 */
package cn.ixtavel.diancaibao.util;

public enum PayType {
    ALIPAY( 0, "支付宝"),
    WX_PAY(1, " 微信支付"),
    BEST_PAY(2, "翼支付"),
    OFFLINE_PAY(3, "线下支付"),
    OFFLINE_CASH_PAY(3001, "现金"),
    UMS_WX(1000, "银商微信"),
    UMS_ALI(1001, "银商支付宝"),
    UMS_QMFJS(1002, "银商全民付"),
    UMS_QMFWEB(1003, "银商web"),
    UMS_QMFPLUGIN_BANKCARD(1004, "刷卡支付"),
    UMS_QMFPLUGIN_POSMPAY(1005, "B扫C支付"),
    UMS_QMFPLUGIN_POSMPAY_WX(10050, "示例店铺B扫C-微信"),
    UMS_QMFPLUGIN_POSMPAY_ALI(10051, "示例店铺B扫C-支付宝"),
    UMS_QMFPLUGIN_POSMPAY_UNION(10052, "示例店铺B扫C-银联"),
    UMS_QMFPLUGIN_POSMPAY_UNKNOW(10053, "示例店铺B扫C-未知"),
    UMS_QMFPLUGIN_PREPAIDCARD(1006, "预付卡支付"),
    UMS_POSPLUGIN_REMOTE(1007, "pos通"),
    UMS_APP_WX(10071, "全民付移动支付APP综合支付-微信"),
    UMS_APP_ALI(10072, "全民付移动支付APP综合支付-支付宝"),
    UMS_APP_QMF(10073, "全民付移动支付APP综合支付-全民付"),
    UMS_POS_CARD(1008, "智能POS刷卡付款"),
    UMS_POS_SCAN_WEIXIN(10090, "智能POS扫微信二维码付款"),
    UMS_POS_SCAN_ALIPAY(10091, "智能POS扫支付宝二维码付款"),
    UMS_POS_SCAN_UNIONPAY(10092, "智能POS扫银联二维码付款"),
    UMS_POS_SCAN_OTHER(10093, "智能POS扫其他二维码付款");

    private final int code;
    private String label;

    PayType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * True only for codes 1000, 1001, 1002 and 1003; other UMS codes such as 1004 or 10071 return
     * false.
     */
    public static boolean isUmsPay(int payType) {
        return payType == UMS_WX.code || payType == UMS_ALI.code || payType == UMS_QMFWEB.code || payType == UMS_QMFJS.code;
    }

    /**
     * Maps a code to a short name grouped by wallet, e.g. 1001, 10072 and 10091 all show as
     * Alipay. Any code not listed falls through to the generic online label.
     */
    public static String getPayName(int payType, String thirdPayName) {
        switch (payType) {
            case 0:
            case 1001:
            case 10091:
            case 10072:
            case 10051:
                return "支付宝";
            case 1:
            case 1000:
            case 10090:
            case 10050:
            case 10071:
                return "微信";
            case 1004:
            case 1008:
            case 1003:
                return "银行卡";
            case 2:
                return "翼支付";
            case 1002:
            case 10073:
                return "全民付";
            case 1005:
            case 10053:
            case 1007:
            case 10093:
                return "线上支付";
            case 10052:
            case 10092:
                return "银联";
            case 1006:
                return "预付卡";
            // Both offline codes share this branch. 3001 always gives the cash label. Code 3
            // returns thirdPayName when it has non-whitespace text, and otherwise falls back to
            // OFFLINE_PAY's label.
            case 3001:
            case 3:
                if (payType == 3001) {
                    return OFFLINE_CASH_PAY.label;
                } else {
                    return  org.apache.commons.lang3.StringUtils.isNotBlank(thirdPayName) ? thirdPayName : OFFLINE_PAY.label;
                }

        }
        // Reached for any code that no case matches, for example 5 or 1009.
        return "在线支付";
    }

}
