/*
 * Holds constant tables: transaction kinds with numeric and string identifiers, main and sub
 * result codes with messages, sign and card flags, platform codes and environment names. The two
 * Transaction.parseTransaction overloads and MAIN.parseMAIN turn incoming identifiers back into
 * constants, while the other enums only expose their stored values through getters.
 */
package com.chinaums.mpos;

public class Const {

    /**
     * 交易对象类
     */
    public static enum Transaction {
        /**
         * Each constant holds a numeric function code, a type string and a description; the code
         * and the type string are the two keys the parseTransaction overloads accept.
         */
        UMS_TRADE_PAY(1001, "ums.trade.pay.wo8y2lsu", "消费"),
        UMS_TRADE_PAY_CANCEL(1004, "ums.trade.pay.cancel.3swpkouq", "消费撤销"),
        UMS_TRADE_PREAUTH(1010, "ums.trade.preauth.z1r1inf1", "预授权"),
        UMS_TRADE_PREAUTH_CANCEL(1013, "ums.trade.preauth.cancel.q4nro9ty", "权预授权撤销"),
        UMS_TRADE_PREAUTH_COMPLETE(1011, "ums.trade.preauth.complete.ogkg8cf2", "预授权完成"),
        UMS_TRADE_PREAUTH_COMPLETE_CANCEL(1014, "ums.trade.preauth.complete.cancel.z2nhgt43", "权预授权完成撤销"),
        UMS_TRADE_REFUND(1017, "ums.trade.refund.9sgcd6zo", "联机退货"),
        UMS_TRADE_QUERY_ORDER(1002, "ums.trade.query.order.x4o1jmkb", "订单查询"),
        UMS_TRADE_RESUPPLY_VOUCHER(1003, "ums.trade.resupply.voucher.57pxfv4r", "补发签购单"),
        UMS_DEVICE_CONNECT(1007, "ums.device.connect.iertsl9s", "设备连接"),
        UMS_DEVICE_PRINT(1005, "ums.device.print.cpuhqbfa", "打印小票"),
        UMS_DEVICE_QUERY_PRINT(1019, "ums.device.query.print.cpuhqbfa", "查询打印小票"),
        UMS_DEVICE_GET_ID(1009, "ums.device.get.id.ounr0y6g", "获取设备号"),
        UMS_TRADE_CARD_NUM_GET(1016, "ums.trade.card.num.get.o5ha1e8n", "刷卡取卡号"),
        UMS_UTIL_CURRENT_ENV_CHECK(1015, "ums.util.current.env.check.qfk1ok98", "检测环境"),
        UMS_UTIL_VERSION_CHECK(1006, "ums.util.current.ver.check.lfgnek01", "检测升级"),
        UMS_TRADE_QUERY_BALANCE(1018, "ums.trade.query.balance.ow3rvadd3", "余额查询"),
        UMS_TRADE_WITHDRAW(1020, "ums.trade.withdraw.ow3rvdfffd", "自助取款"),
        UMS_TRADE_FOREIGN_CARD_ACQUIRE(1021, "ums.trade.foreign.card.acquire.wffbr8rg", "外卡收单"),
        /**
         * Reuses UMS_TRADE_PAY's type string, and neither parse method ever returns this constant:
         * the string lookup matches UMS_TRADE_PAY first and the int lookup has no case for 1022.
         */
        UMS_TRADE_POS(1022, "ums.trade.pay.wo8y2lsu", "POS通消费"),
        UMS_TRADE_POS_REFUND(1024, "ums.trade.bscancrefund.6fchm4vf", "POS通退货"),
        /**
         * Fallback that both parse methods return for input they do not match.
         */
        UNKNOWN(1000, "unknown", "未知交易类型");

        private int functionCode;
        private String functionType;
        private String discrible;

        Transaction(int c, String t, String e) {
            this.functionCode = c;
            this.functionType = t;
            this.discrible = e;
        }

        public int getFunctionCode() {
            return functionCode;
        }

        public String getFunctionType() {
            return functionType;
        }

        /**
         * Tests the type strings one by one in this order and returns the first match; equals is
         * called on the constant's string, so a null type yields UNKNOWN instead of throwing.
         */
        public static Transaction parseTransaction(String type) {
            if (UMS_TRADE_PAY.getFunctionType().equals(type)) {
                return UMS_TRADE_PAY;
            } else if (UMS_TRADE_PAY_CANCEL.getFunctionType().equals(type)) {
                return UMS_TRADE_PAY_CANCEL;
            } else if (UMS_TRADE_PREAUTH.getFunctionType().equals(type)) {
                return UMS_TRADE_PREAUTH;
            } else if (UMS_TRADE_PREAUTH_CANCEL.getFunctionType().equals(type)) {
                return UMS_TRADE_PREAUTH_CANCEL;
            } else if (UMS_TRADE_PREAUTH_COMPLETE.getFunctionType().equals(type)) {
                return UMS_TRADE_PREAUTH_COMPLETE;
            } else if (UMS_TRADE_PREAUTH_COMPLETE_CANCEL.getFunctionType().equals(type)) {
                return UMS_TRADE_PREAUTH_COMPLETE_CANCEL;
            } else if (UMS_TRADE_REFUND.getFunctionType().equals(type)) {
                return UMS_TRADE_REFUND;
            } else if (UMS_TRADE_QUERY_ORDER.getFunctionType().equals(type)) {
                return UMS_TRADE_QUERY_ORDER;
            } else if (UMS_TRADE_RESUPPLY_VOUCHER.getFunctionType().equals(type)) {
                return UMS_TRADE_RESUPPLY_VOUCHER;
            } else if (UMS_DEVICE_CONNECT.getFunctionType().equals(type)) {
                return UMS_DEVICE_CONNECT;
            } else if (UMS_DEVICE_PRINT.getFunctionType().equals(type)) {
                return UMS_DEVICE_PRINT;
            } else if (UMS_DEVICE_QUERY_PRINT.getFunctionType().equals(type)) {
                return UMS_DEVICE_QUERY_PRINT;
            } else if (UMS_DEVICE_GET_ID.getFunctionType().equals(type)) {
                return UMS_DEVICE_GET_ID;
            } else if (UMS_TRADE_CARD_NUM_GET.getFunctionType().equals(type)) {
                return UMS_TRADE_CARD_NUM_GET;
            } else if (UMS_UTIL_CURRENT_ENV_CHECK.getFunctionType().equals(type)) {
                return UMS_UTIL_CURRENT_ENV_CHECK;
            } else if (UMS_UTIL_VERSION_CHECK.getFunctionType().equals(type)) {
                return UMS_UTIL_VERSION_CHECK;
            } else if (UMS_TRADE_QUERY_BALANCE.getFunctionType().equals(type)) {
                return UMS_TRADE_QUERY_BALANCE;
            } else if (UMS_TRADE_WITHDRAW.getFunctionType().equals(type)) {
                return UMS_TRADE_WITHDRAW;
            } else if (UMS_TRADE_FOREIGN_CARD_ACQUIRE.getFunctionType().equals(type)) {
                return UMS_TRADE_FOREIGN_CARD_ACQUIRE;
            } else if (UMS_TRADE_POS_REFUND.getFunctionType().equals(type)) {
                return UMS_TRADE_POS_REFUND;
            } else {
                return UNKNOWN;
            }
        }

        /**
         * Accepts two numbering schemes, the 1000-range codes stored in the constants and a
         * separate set of small numbers from 2 to 22. Passing a constant's own getFunctionCode()
         * back in returns that constant for every entry except UMS_TRADE_PAY (1001) and
         * UMS_TRADE_POS (1022), which have no case and give UNKNOWN.
         */
        public static Transaction parseTransaction(int functionCode) {
            switch (functionCode) {
                case 1002:
                    return UMS_TRADE_QUERY_ORDER;
                case 1003:
                    return UMS_TRADE_RESUPPLY_VOUCHER;
                case 1004:
                    return UMS_TRADE_PAY_CANCEL;
                case 1005:
                    return UMS_DEVICE_PRINT;
                case 1009:
                    return UMS_DEVICE_GET_ID;
                case 1010:
                    return UMS_TRADE_PREAUTH;
                case 1011:
                    return UMS_TRADE_PREAUTH_COMPLETE;
                // 1012 maps to UMS_TRADE_PAY although that constant stores 1001.
                case 1012:
                    return UMS_TRADE_PAY;
                case 1013:
                    return UMS_TRADE_PREAUTH_CANCEL;
                case 1014:
                    return UMS_TRADE_PREAUTH_COMPLETE_CANCEL;
                case 1006:
                    return UMS_UTIL_VERSION_CHECK;
                case 1015:
                    return UMS_UTIL_CURRENT_ENV_CHECK;
                case 1016:
                    return UMS_TRADE_CARD_NUM_GET;
                case 1017:
                    return UMS_TRADE_REFUND;
                case 1018:
                    return UMS_TRADE_QUERY_BALANCE;
                case 1019:
                    return UMS_DEVICE_QUERY_PRINT;
                case 1020:
                    return UMS_TRADE_WITHDRAW;
                case 1021:
                    return UMS_TRADE_FOREIGN_CARD_ACQUIRE;
                case 1007:
                    return UMS_DEVICE_CONNECT;
                // Small-number scheme begins here; several values can share one constant, so 2, 11
                // and 13 all give UMS_TRADE_PAY, while 1 and 21 have no case and give UNKNOWN.
                case 2:
                case 11:
                case 13:
                    return UMS_TRADE_PAY;
                case 3:
                    return UMS_TRADE_RESUPPLY_VOUCHER;
                case 4:
                case 12:
                    return UMS_TRADE_PAY_CANCEL;
                case 5:
                    return UMS_TRADE_PREAUTH;
                case 6:
                    return UMS_TRADE_PREAUTH_COMPLETE;
                case 7:
                    return UMS_TRADE_PREAUTH_CANCEL;
                case 8:
                    return UMS_TRADE_PREAUTH_COMPLETE_CANCEL;
                case 9:
                    return UMS_TRADE_CARD_NUM_GET;
                case 10:
                    return UMS_TRADE_REFUND;
                case 14:
                    return UMS_TRADE_QUERY_BALANCE;
                case 15:
                    return UMS_DEVICE_QUERY_PRINT;
                case 16:
                    return UMS_TRADE_WITHDRAW;
                case 17:
                    return UMS_TRADE_FOREIGN_CARD_ACQUIRE;
                case 18:
                    return UMS_DEVICE_CONNECT;
                case 19:
                    return UMS_DEVICE_GET_ID;
                case 20:
                    return UMS_DEVICE_PRINT;
                // Both the small number 22 and the stored code 1024 give UMS_TRADE_POS_REFUND.
                case 22:
                case 1024:
                    return UMS_TRADE_POS_REFUND;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * 返回码主码对象
     */
    public enum MAIN {
        SUCCESS("MC_110001", "接口调用成功"),
        NETWORK_ERROR("MC_210001", "接口调用失败，网络错误"),
        BUSNESS_ERROR("MC_310001", "接口调用失败，业务错误"),
        PARAM_ERROR("MC_310002", "接口调用失败，参数错误");

        private String code;
        private String msg;

        MAIN(String c, String m) {
            this.code = c;
            this.msg = m;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Matches exact code strings; an unknown or null code returns null rather than a constant,
         * so callers must check the result before calling getCode or getMsg.
         */
        public static MAIN parseMAIN(String mc) {
            if (SUCCESS.getCode().equals(mc)) {
                return SUCCESS;
            } else if (NETWORK_ERROR.getCode().equals(mc)) {
                return NETWORK_ERROR;
            } else if (BUSNESS_ERROR.getCode().equals(mc)) {
                return BUSNESS_ERROR;
            } else if (PARAM_ERROR.getCode().equals(mc)) {
                return PARAM_ERROR;
            } else {
                return null;
            }
        }
    }

    /**
     * 返回码子码对象
     */
    public enum SUB {
        /**
         * Each constant pairs a sub-code string with its message text; no lookup from code to
         * constant exists in this enum.
         */
        SUCCESS_S_S_N("SC_100100", "打印纸质签购单成功，并且签名上送成功。"),
        SUCCESS_S_F_N("SC_100101", "打印纸质签购单成功，但签名上送超时或失败。"),
        SUCCESS_F_S_N("SC_100102", "打印纸质签购单失败，但签名上送成功。"),
        SUCCESS_F_F_N("SC_100103", "打印纸质签购单失败，并且签名上送超时或失败。"),
        SUCCESS_U_U_N("SC_100104", "电子签购单加载失败（未签名、未打印）。"),
        SUCCESS_S_N_N("SC_100105", "打印纸质签购单成功（免签名）。"),
        SUCCESS_F_N_N("SC_100106", "打印纸质签购单失败（免签名）。"),
        SUCCESS_U_U_U("SC_100107", "电子签购单加载失败（未打印,未签名）。"),
        SUCCESS_U_S_S("SC_100108", "发送签购单成功，签名上送成功。"),
        SUCCESS_U_S_U("SC_100109", "不发送短信签购单，签名上送成功。"),
        SUCCESS_U_F_U("SC_100110", "不发送短信签购单，签名上送超时或失败。"),
        SUCCESS_U_F_F("SC_100111", "发送短信签购单超时或失败，签名上送超时或失败。"),
        SUCCESS_U_N_S("SC_100112", "发送签购单成功，免签名。"),
        SUCCESS_U_N_F("SC_100113", "发送短信签购单超时或失败，免签名。"),
        SUCCESS_U_N_U("SC_100114", "不发送短信签购单。"),

        SUCCESS_N_N_N("SC_100199", "交易成功"),

        SUCCESS("SC_100300", "业务处理成功"), //业务成功
        /**
         * The three cancel constants share one message but keep separate codes, so only the code
         * tells them apart.
         */
        CANCEL_BACK("SC_300100", "用户取消交易"), // 返回用户取消交易
        CANCEL_POS("SC_300101", "用户取消交易"),
        CANCEL_OTHER("SC_300102", "用户取消交易"),
        FAIL_LOCATION("SC_300103", "定位失败"), // 定位失败
        //补发签购单，打印纸质签购单
        FAIL_RESUPPLY_F_N_N("SC_300104", "补发签购单，打印纸质签购单失败。"),
        //补发签购单，发送电子签购单
        FAIL_RESUPPLY_N_N_F("SC_300105", "补发签购单，发送电子签购单失败。"),

        /**
         * FAIL_POS_N and FAIL_N both carry SC_999999 with an empty message, so that code alone
         * cannot identify which of the two was meant.
         */
        FAIL_POS_N("SC_999999", ""), // 交易失败
        FAIL_POS_TIMEOUT("SC_300401", "刷卡超时"), // 刷卡超时
        FAIL_POS_ERROR("SC_300402", "发生异常，请确认交易"), // 发生异常，请确认交易
        FAIL_REVERSAL_F("SC_300403", "卡片拒绝交易，请以当日交易状态为准。"), //冲正失败
        FAIL_POS_T("SC_300404", "按了取消键或等待超时"), // 按了取消键或等待超时
        FAIL_NETWORK_T("SC_200100", "交易超时，请以实际交易状态为准"),
        FAIL_NETWORK_N("SC_200101", "网络连接超时"),
        FAIL_N("SC_999999", ""), // 失败
        /**
         * Also carries an empty message, so getMsg gives no text for this code.
         */
        PARAM_ERROR_F("SC_320100", ""); // 调用参数有误


        private String code;
        private String msg;

        SUB(String s, String m) {
            this.code = s;
            this.msg = m;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Values are the strings "1" and "0", not booleans or ints, so received values must be
     * compared with equals against getValue().
     */
    public enum IsNeedSign {
        NEED_SIGN("1"),//需要签名
        UNNEED_SIGN("0");//不需要签名

        private String value;

        IsNeedSign(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Uses the same "1"/"0" string encoding as IsNeedSign.
     */
    public enum HasSignPic {
        SIGNED("1"),//已签名
        UNSIGN("0");//未签名

        private String value;

        HasSignPic(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each value string is identical to the constant's own name.
     */
    public enum CardType {
        BANKCARD("BANKCARD"), //银联卡
        M1("M1"); //IC卡

        private String value;

        CardType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** 子码与平台的对照关系
     */
    public enum SUB_CODE_PLATFORM{
        /**
         * Codes are Strings so the leading zero is kept; an int would turn "03" into 3.
         */
        APP("03"),
        DEVICE("04"),
        REMOTE("02");

        private String code;

        SUB_CODE_PLATFORM(String code){
            this.code = code;
        }

        public String getCode(){
            return this.code;
        }
    }

    /**
     * Plain static Strings rather than an enum, and not final, so an assignment anywhere changes
     * the name every later reader sees.
     */
    public static class EnvironmentNames {
        public static String prodEnv = "PROD";  //生产环境
        public static String testEnv = "TEST";  //测试环境
        public static String uatEnv = "UAT";  //集成测试环境

        /**
         * Each further variant comes as a TEST and PROD pair of names.
         */
        public static String ljfdTestEnv = "LJFD_TEST";  //测试环境
        public static String ljfdProdEnv = "LJFD_PROD";  //生产环境

        public static String aarTestEnv = "AAR_TEST";  //AAR测试环境
        public static String aarProdEnv = "AAR_PROD";  //AAR生产环境

        public static String gxTestEnv = "GX_TEST";
        public static String gxProdEnv = "GX_PROD";
    }
}
