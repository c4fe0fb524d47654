/*
 * Defines the integer type codes that tag each message exchanged over the socket protocol, plus a
 * few codes and texts for conditions the client reports itself. Every request code has a partner
 * response code equal to the request with the top bit set, so the two can be matched by value. The
 * codes from 0x10000001 upward are not protocol messages; each one comes with a user-facing
 * message string. createMsgTypeStr turns a request code into a readable name.
 */
package cn.ixtavel.diancaibao.socket;

/**
 * All members are static constants except createMsgTypeStr, which reads only its argument and
 * keeps no state.
 */
public class MsgType {

    /**
     * HEART_BEAT and SCAN_GGSC use the small values 1 and 2, below the blocked ranges that the
     * other request codes use.
     */
    public static final int HEART_BEAT = 1;//心跳
    /**
     * Response codes are the request value ORed with 0x80000000, which is Integer.MIN_VALUE, so
     * every _RESP value is a negative int; HEART_BEAT_RESP here is -2147483647.
     */
    public static final int HEART_BEAT_RESP = 0x80000001;

    public static final int SCAN_GGSC = 2;//安卓去连接所购订单
    public static final int SCAN_GGSC_RESP = 0x80000002;

    /**
     * Unlike its neighbours, this deprecated code has no _RESP partner in this class.
     */
    @Deprecated
    public static final int REQUEST_AUTH = 0x1001;//用户认证
    /**
     * Request codes are grouped by their leading hex digit: 0x1xxx for these session calls, 0x2xxx
     * from GET_STORE_INFO onward, and 0x3xxx for the PUSH_ codes.
     */
    public static final int CONNECT = 0x1002;//连接系统
    public static final int CONNECT_RESP = 0x80001002;
    public static final int CLOSE = 0x1003;//断开系统
    public static final int CLOSE_RESP = 0x80001003;
    public static final int LOGIN = 0x1004;//登录系统
    public static final int LOGIN_RESP = 0x80001004;

    public static final int GET_STORE_INFO = 0x2001;//获取AD店铺信息
    public static final int GET_STORE_INFO_RESP = 0x80002001;


    public static final int GET_TABLE_INFO = 0x2002;//获取餐桌信息
    public static final int GET_TABLE_INFO_RESP = 0x80002002;

    public static final int GET_MENU = 0x2003;
    public static final int GET_MENU_RESP = 0x80002003;

    public static final int SUBMIT_ORDER = 0x2004;//提交订单
    public static final int SUBMIT_ORDER_RESP = 0x80002004;

    public static final int GET_ORDER_DETAIL = 0x2005;//订单详情
    public static final int GET_ORDER_DETAIL_RESP = 0x80002005;

    public static final int GET_ORDER_LIST = 0x2006;//获取订单列表
    public static final int GET_ORDER_LIST_RESP = 0x80002006;

    public static final int ADD_DISH = 0x2008;//加菜
    public static final int ADD_DISH_RESP = 0x80002008;

    public static final int LEAVE_SHOP = 0x2009;//离店
    public static final int LEAVE_SHOP_RESP = 0x80002009;

    public static final int HAVE_DESK_SEAT = 0x200A;//轮询查询订单
    public static final int HAVE_DESK_SEAT_RESP = 0x8000200A;

    public static final int SEARCH_ORDER = 0x200B;//订单搜索
    public static final int SEARCH_ORDER_RESP = 0x8000200B;

    public static final int NO_DESK_SEAT = 0x200C;//虚拟餐位
    public static final int NO_DESK_SEAT_RESP = 0x8000200C;

    public static final int REDUCE_DISH = 0x200E;//退菜
    public static final int REDUCE_DISH_REPS = 0x8000200E;

    public static final int CANCEL_ORDER = 0x200F;//退单
    public static final int CANCEL_ORDER_RESP = 0x8000200F;

    public static final int SET_REMARK = 0x2010;//餐品备注
    public static final int SET_REMARK_RESP = 0x80002010;

    public static final int GET_REMARK = 0x2011;//餐品备注
    public static final int GET_REMARK_RESP = 0x80002011;

    public static final int GET_PAYMSG_BY_OID = 0x2012;//根据订单ID查询支付信息
    public static final int GET_PAYMSG_BY_OID_RESP = 0x80002012;

    public static final int GET_PAYMSG_BY_PID = 0x2013;//根据支付流水号查询支付信息
    public static final int GET_PAYMSG_BY_PID_RESP = 0x80002013;

    public static final int SAVE_PAYMENT_B_C = 0x2014;//保存支付请求
    public static final int SAVE_PAYMENT_B_C_RESP = 0x80002014;

    public static final int PAY_BY_C_B = 0x2015;//申请重打账单
    public static final int PAY_BY_C_B_RESP = 0x80002015;

    public static final int GET_SPECIALDISH_COUPON = 0x2016;//获取特价菜抵用卷
    public static final int GET_SPECIALDISH_COUPON_RESP = 0x80002016;

    /**
     * GET_CANCEL_ORDER_MONEY has no _RESP partner in this class, yet createMsgTypeStr still gives
     * it a name.
     */
    public static final int GET_CANCEL_ORDER_MONEY = 0x2017;//查询退款金额
    public static final int GET_AMOUNT_BY_REDUCE_DISH = 0x2018;//获取存在退款金额的订单
    public static final int GET_AMOUNT_BY_REDUCE_DISH_RESP = 0x80002018;
    public static final int GET_REASON_BY_TYPE = 0x2019;//获取退单原因
    public static final int GET_REASON_BY_TYPE_RESP = 0x80002019;
    public static final int UPDATE_PASSWORD = 0x201A;//修改帐号密码
    public static final int UPDATE_PASSWORD_RESP = 0x8000201A;
    public static final int SET_DISH_WEIGHT = 0x201B;//保存称重订单
    public static final int SET_DISH_WEIGHT_RESP = 0x8000201B;

    public static final int GET_BOOK_TABLE_INFO = 0x201C;
    public static final int GET_BOOK_TABLE_INFO_RESP = 0x8000201C;

    public static final int GET_PAY_INFO = 0x201D;//获取支付信息
    public static final int GET_PAY_INFO_RESP = 0x8000201D;

    /**
     * The four PUSH_ codes, 0x3000 to 0x3003, have no _RESP partners and no case in
     * createMsgTypeStr.
     */
    public static final int PUSH_PAY_MSG = 0x3000;//推送支付订单消息
    public static final int PUSH_DESK_STATUS = 0x3001;//桌台状态变更
    public static final int PUSH_PAY_MODE = 0x3002;//推送付款方式命令
    public static final int PUSH_BUSINESS_MODE = 0x3003;//变更当前营业模式



    //以下为扩展的type
    //请求超时
    public static final int REQ_TIMEOUT = 0x10000001;
    /**
     * Each extended code is paired with the text on the line after it. The 0x1000000x values are
     * above every request code, the highest being 0x3003, and lack the top bit, so they cannot
     * equal any request or response value.
     */
    public static final String REQ_TIMEOUT_MSG = "请求超时";

    //服务器断开连接
    public static final int DISCONNECT = 0x10000002;
    public static final String DISCONNECT_MSG = "连接已断开，请重新连接";

    //应用层连接未建立
    public static final int NOT_CONNECT = 0x10000003;
    public static final String NOT_CONNECT_MSG = "应用层连接未建立";

    //未登录
    public static final int NOT_LOGIN = 0x10000004;
    public static final String NOT_LOGIN_MSG = "登录已失效，请重新登录！";


    //请求超时时间，30秒
    public static final int REQ_TIMEOUT_TIME = 30000;

    /**
     * Only request codes have cases here. Response codes, the extended codes and the request codes
     * without a case all return the starting value unchanged.
     */
    public static String createMsgTypeStr(int msgType) {
        // The starting value is the result whenever no case matches, for example for CONNECT or
        // HEART_BEAT_RESP.
        String msgTypeStr = "HEART_BEAT";
        // Java rejects duplicate case labels at compile time, so every constant listed below must
        // keep a distinct value. Each case ends in break, and there is no default branch.
        switch (msgType) {
            case HEART_BEAT:
                msgTypeStr = "HEART_BEAT";
                break;
            case LOGIN:
                msgTypeStr = "LOGIN";
                break;
            case GET_STORE_INFO:
                msgTypeStr = "GET_STORE_INFO";
                break;
            case GET_TABLE_INFO:
                msgTypeStr = "GET_TABLE_INFO";
                break;
            case GET_MENU:
                msgTypeStr = "GET_MENU";
                break;
            // The name given here differs from the constant: SUBMIT_ORDER (0x2004) yields
            // "CREATE_ORDER".
            case SUBMIT_ORDER:
                msgTypeStr = "CREATE_ORDER";
                break;
            case ADD_DISH:
                msgTypeStr = "ADD_DISH";
                break;
            case LEAVE_SHOP:
                msgTypeStr = "LEAVE_SHOP";
                break;
            case HAVE_DESK_SEAT:
                msgTypeStr = "HAVE_DESK_SEAT";
                break;
            case SEARCH_ORDER:
                msgTypeStr = "SEARCH_ORDER";
                break;
            case NO_DESK_SEAT:
                msgTypeStr = "NO_DESK_SEAT";
                break;
            case GET_ORDER_DETAIL:
                msgTypeStr = "GET_ORDER_DETAIL";
                break;
            case GET_ORDER_LIST:
                msgTypeStr = "GET_ORDER_LIST";
                break;
            case REDUCE_DISH:
                msgTypeStr = "REDUCE_DISH";
                break;
            case CANCEL_ORDER:
                msgTypeStr = "CANCEL_ORDER";
                break;
            case SET_REMARK:
                msgTypeStr = "SET_REMARK";
                break;
            case GET_REMARK:
                msgTypeStr = "GET_REMARK";
                break;
            case GET_PAYMSG_BY_OID:
                msgTypeStr = "GET_PAYMSG_BY_OID";
                break;
            case GET_PAYMSG_BY_PID:
                msgTypeStr = "GET_PAYMSG_BY_PID";
                break;
            case SAVE_PAYMENT_B_C:
                msgTypeStr = "SAVE_PAYMENT_B_C";
                break;
            case PAY_BY_C_B:
                msgTypeStr = "PAY_BY_C_B";
                break;
            case GET_SPECIALDISH_COUPON:
                msgTypeStr = "GET_SPECIALDISH_COUPON";
                break;
            case GET_CANCEL_ORDER_MONEY:
                msgTypeStr = "GET_CANCEL_ORDER_MONEY";
                break;
            case GET_AMOUNT_BY_REDUCE_DISH:
                msgTypeStr = "GET_AMOUNT_BY_REDUCE_DISH";
                break;
            case GET_REASON_BY_TYPE:
                msgTypeStr = "GET_REASON_BY_TYPE";
                break;
            case UPDATE_PASSWORD:
                msgTypeStr = "UPDATE_PASSWORD";
                break;
            case SET_DISH_WEIGHT:
                msgTypeStr = "SET_DISH_WEIGHT";
                break;
            case GET_BOOK_TABLE_INFO:
                msgTypeStr = "GET_BOOK_TABLE_INFO";
                break;
            case GET_PAY_INFO:
                msgTypeStr = "GET_PAY_INFO";
                break;
        }
        return msgTypeStr;
    }
}
