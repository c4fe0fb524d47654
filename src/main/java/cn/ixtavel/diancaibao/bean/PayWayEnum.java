package cn.ixtavel.diancaibao.bean;

/**
 * Constant holder for the payWay codes stored in payment records. The values are matched against
 * server data, so they must never be renumbered.
 */
public final class PayWayEnum {


    // 支付流水表：
    // 支付方式：0:支付宝，1:微信;2，百富通;
    // 1000：银联商务的微信支付
    // 1001：银联商务的支付宝支付(被扫支付)
    // 1002：银联商务的支付宝支付（主扫支付）
    // 1003：银联商务的支付宝支付（H5支付）
    // 1004:银行卡支付
    // 1005：统一二维码
    // 1006：预付卡支付
    // 1007；Posplugin服务支付（刷卡支付）
    // 1008：银联POS支付
    // 1009：主扫支付
    public static final int ALI_PAY = 0;        // 支付宝支付
    public static final int WX_PAY = 1;         // 微信支付
    public static final int BEST_PAY = 2;        // 百富通支付

    public static final int UMS_WX = 1000;       // 银联商务的微信支付
    public static final int UMS_ALI = 1001;      // 银联商务的支付宝支付(被扫支付)
    public static final int UMS_QMFJS = 1002;    // 银联商务的支付宝支付（主扫支付）
    public static final int UMS_QMFWEB = 1003;   // 银联商务的支付宝支付（H5支付）
    public static final int UMS_QMFPLUGIN_BANKCARD = 1004;       // 银行卡支付
    public static final int UMS_QMFPLUGIN_POSMPAY = 1005;   // 统一二维码
    /**
     * Five-digit sub-codes are the parent code with a digit appended, so 1005 becomes 10050
     * through 10053. They refine the parent code and do not replace it.
     */
    public static final int UMS_QMFPLUGIN_POSMPAY_WX = 10050;   // 统一二维码微信二维码 子支付方式
    public static final int UMS_QMFPLUGIN_POSMPAY_ALI = 10051;   // 统一二维码支付宝二维码 子支付方式
    public static final int UMS_QMFPLUGIN_POSMPAY_UNION = 10052;   // 统一二维码银联二维码 子支付方式
    public static final int UMS_QMFPLUGIN_POSMPAY_UNKNOW = 10053;   // 统一二维码未知二维码 子支付方式
    public static final int UMS_QMFPLUGIN_PREPAIDCARD = 1006;   // 预付卡支付
    public static final int UMS_POSPLUGIN_REMOTE = 1007;   // PosPlugin 刷卡支付
    public static final int UMS_POS_CARD = 1008;   // POS 刷卡支付
    /**
     * 主扫（Posplugin)
     */
    public static final int UMS_POS_SCAN = 1009;   // POS 主扫支付
    /**
     * Same scheme under 1009: 10090 through 10093 are the sub-types of POS scan pay.
     */
    public static final int UMS_POS_SCAN_WEIXIN = 10090;   // POS 微信主扫支付
    public static final int UMS_POS_SCAN_ALIPAY = 10091;   // POS 支付宝主扫支付
    public static final int UMS_POS_SCAN_UNIONPAY = 10092;   // POS 银联二维码主扫支付
    public static final int UMS_POS_SCAN_OTHER = 10093;   // POS 其他二维码主扫支付
}
