/*
 * Holds the integer result codes that a reply can carry, telling success apart from the specific
 * failure cases of each MsgType request. SUCCESS and FAILURE are the general outcomes. Values 1 to
 * 3 sit in the block the class marks as client-defined, and every other code is 65553 or above.
 * Those higher codes follow the message layout: written in hex, each one is a MsgType request
 * value followed by one extra digit that counts that request's failure cases. The class holds
 * constants only and has no methods.
 */
package cn.ixtavel.diancaibao.socket;

/**
 * Worked example of the layout: MsgType.GET_STORE_INFO is 0x2001, and 0x2001 × 16 = 131088, so
 * adding 1 gives 131089 (0x20011), the value of GET_STORE_MSG_DATA_ERROR. Likewise GET_MENU_FAIL
 * is 131122 (0x20032), built from GET_MENU 0x2003 and digit 2. The session codes have the same
 * shape, for example CONNECT_REFUSE at 65553 (0x10011).
 */
public class ReturnCode {

    /**
     * FAILURE is the only negative code in the class, so it cannot equal SUCCESS or any specific
     * failure code.
     */
    public static final int FAILURE = -1;

    /**
     * The value 200 lies between the client codes 1 to 3 and the server codes starting at 65553.
     * The range of a code therefore tells success apart from either group of failures.
     */
    public static final int SUCCESS = 200;

    /* 客户端定义 */
    /**
     * 反序列化异常
     */
    public static final int PARSING_EXCEPTION = 1;

    /**
     * 参数为空
     */
    public static final int PARAMS_IS_NULL = 2;

    /**
     * 设置失败，网关未登录（用于pay）
     */
    public static final int SET_FAIL_GGCS_NO_LOGIN = 3;

    /* 客户端定义 */

    /**
     * 连接被拒绝
     */
    public static final int CONNECT_REFUSE = 65553;

    /**
     * 连接被拒绝，设备未登录
     */
    public static final int CONNECT_REFUSE_NO_LOGIN = 65554;

    /**
     * 已经登录
     */
    public static final int LOGIN_LASED = 65570;

    /**
     * 协议版本不兼容
     */
    public static final int PROTO_NOT_COMPATIBLE = 65571;

    /**
     * 设备未被授权
     */
    public static final int NOT_AUTHORIZED_DEVICE = 65569;

    /**
     * 设备，用户未登录
     */
    public static final int LOGIN_NULL = 65587;

    /**
     * 设备或用户nno在数据库中找不到
     */
    public static final int LOGIN_NO_USER = 65585;

    /**
     * 密码错误
     */
    public static final int LOGIN_ERROR_PASSWORD = 65586;

    /**
     * 设置失败，网关未登录
     */
    public static final int LOGIN_GGCS_NO_LOGIN = 65588;

    /**
     * 获取店铺信息数据错误
     */
    public static final int GET_STORE_MSG_DATA_ERROR = 131089;

    /**
     * table信息数据获取异常
     */
    public static final int GET_TABLE_MSG_DATA_ERROR = 131105;

    /**
     * 菜单信息数据获取异常
     */
    public static final int GET_MENU_ERRO = 131121;

    /**
     * 菜单获取失败
     */
    public static final int GET_MENU_FAIL = 131122;

    /**
     * 创建订单信息异常
     */
    public static final int CREATE_ORDER_ERRO = 131137;

    /**
     * 创建订单信息参数为空
     */
    public static final int PARAMETER_IS_NULL = 131138;

    /**
     * 保存订单信息失败
     */
    public static final int SAVE_ORDER_FAIL = 131139;

    /**
     * 获取订单信息由于ID不存在
     */
    public static final int GET_ORDER_PARAM_IS_NULL = 131153;

    /**
     * 获取订单信息数据错误
     */
    public static final int GET_ORDER_SERVER_ERROR = 131154;

    /**
     * 获取订单列表由于参数为空
     */
    public static final int GET_ORDER_LIST_PARAM_IS_NULL = 131169;

    /**
     * 获取订单列表数据错误
     */
    public static final int GET_ORDER_LIST_SERVER_ERROR = 131170;

    /**
     * 查询餐位信息参数错误
     */
    public static final int HAVE_DESK_SEAT_ERROR = 131233;

    /**
     * 查询餐位信息订单状态异常
     */
    public static final int HAVE_DESK_SEAT_ORDER_STATUS_ERROR = 131234;

    /**
     * 分配就餐人数获取订单信息失败
     */
    public static final int NO_DESK_SEAT_ERROR = 131265;

    /**
     * 分配就餐人数订单状态异常
     */
    public static final int NO_DESK_SEAT_STATUS_ERROR = 131266;

    /**
     * 查询订单列表失败，请求参数错误
     */
    public static final int SEARCH_ORDER_LIST_PARAM_IS_NULL = 131249;
    /**
     * 查询订单列表失败，由于数据库异常
     */
    public static final int SEARCH_ORDER_LIST_SERVER_ERROR = 131250;
    /**
     * 设置备注由于参数为空
     */
    public static final int SET_REAMRK_PARAM_IS_NULL = 131329;
    /**
     * 设置备注由于订单ID参数不存在
     */
    public static final int SET_REMARK_ORDER_IS_NOT_EXIST = 131330;
    /**
     * 设置备注由于数据库服务出错
     */
    public static final int SET_REMARK_SERVER_ERROR = 131331;
    /**
     * 退单由于参数为空
     */
    public static final int CANCEL_ORDER_PARAM_IS_NULL = 131313;
    /**
     * 退单由于改订单编号不存在
     */
    public static final int CANCEL_ORDER_ORDER_IS_NOT_EXIST = 131314;
    /**
     * 订单已付款，不能取消
     */
    public static final int ORDER_CANT_CANCEL = 131315;
    /**
     * 数据库服务出错
     */
    public static final int CANCEL_ORDER_SERVER_ERROR = 131316;
    /**
     * 加菜由于参数为空
     */
    public static final int ADD_DISH_ERRO = 131201;
    /**
     * 加菜由于菜品数据未获取到
     */
    public static final int ADP_IS_NULL = 131202;
    /**
     * 加菜由于订单状态不对
     */
    public static final int AD_ORDER_STATUS_ERRO = 131203;
    /**
     * 加菜由于主订单号获取不到
     */
    public static final int MAIN_ORDER_ERRO = 131204;
    /**
     * 保存加菜数据失败
     */
    public static final int SAVE_ADD_DISH_FAIL = 131205;
    /**
     * 订单已付款，不能退菜
     */
    public static final int REFUND_DISH_ERROR = 131297;
    /**
     * 退菜由于参数为空
     */
    public static final int REDUCE_DISH_PARAM_IS_NULL = 131297;
    /**
     * 退菜由于订单未获取到
     */
    public static final int REDUCE_DISH_ORDER_ID_NULL = 131298;
    /**
     * 退菜由于不是主订单
     */
    public static final int REDUCE_DISH_ORDER_IS_NOT_MAIN = 131300;
    /**
     * 退菜由于订单不存在
     */
    public static final int REDUCE_DISH_ORDER_IS_NULL = 131299;
    /**
     * 退菜由于订单状态不对
     */
    public static final int REDUCE_DISH_ORDER_STATUS_ERROR = 131301;
    /**
     * 退菜由于实付款和总菜品价格不相等
     */
    public static final int REDUCE_DISH_ORDER_MONEY_ERROR = 131302;
    /**
     * 退菜由于不是主订单号
     */
    public static final int IS_NOT_MAIN_ORDER = 131302;

    /**
     * 退菜由于服务器端异常
     */
    public static final int REDUCE_DISH_ORDER_SERVER_ERROR = 131303;
    /**
     * 订单号为空
     */
    public static final int ORDER_ID_IS_NULLL = 131300;

    /**
     * 订单不存在
     */
    public static final int ORDER_IS_NOT_EXIST = 131301;

    /**
     * 订单状态不对
     */
    public static final int ORDER_STATUS_ERROR = 131299;

    /**
     * 离店参数为空
     */
    public static final int LEAVE_SHOP_ERRO = 131217;

    /**
     * 离店操作加菜品数据为空
     */
    public static final int LSP_IS_NULL = 131218;

    /**
     * 离店由于订单状态异常
     */
    public static final int LS_ORDER_STATUS_ERRO = 131219;
    /**
     * 查询支付方式，参数为空
     */
    public static final int GET_PAY_MSG_PATAM_IS_NULL = 131361;
    /**
     * 查询支付方式，获取数据失败
     */
    public static final int GET_PAY_MSG_NET_ERROR = 131364;
    /**
     * 查询支付方式，订单不存在
     */
    public static final int GET_PAY_MSG_ORDER_NOT_EXIST = 131362;
    /**
     * 查询支付方式，订单状态异常
     */
    public static final int GET_PAY_MSG_ORDER_STATUS_ERROR = 131363;
    /**
     * 查询特价菜抵用卷，获取数据失败
     */
    public static final int GET_CSANB_URL_ERROR = 131409;
    /**
     * 保存支付请求，参数为空
     */
    public static final int SAVE_PAYMENT_PARAM_IS_NULL = 131393;
    /**
     * 保存支付请求，参数错误
     */
    public static final int SAVE_PAYMENT_PARAM_IS_ERROR = 131394;
    /**
     * 保存支付请求，订单错误
     */
    public static final int SAVE_PAYMENT_ORDER_IS_ERROR = 131395;
    /**
     * 保存支付请求，服务器错误
     */
    public static final int SAVE_PAYMENT_SERVER_IS_ERROR = 131396;
    /**
     * 查询付款信息错误
     */
    public static final int QUERY_PAY_MSG_NET_ERROR = 131377;

    /**
     * 修改密码：密码错误
     */
    public static final int UPDATE_PASSWORD_IS_ERROR = 131489;
    /**
     * 修改密码：用户不存在
     */
    public static final int UPDATE_PASSWORD_NO_USER = 131490;
    /**
     * 修改密码：旧密码错误
     */
    public static final int UPDATE_PASSWORD_OLD_ERROR = 131491;

    /**
     * 保存称重订单失败
     */
    public static final int SAVE_WEGHT_ERROR = 131505;

    /**
     * 获取付款存在退款的订单
     */
    public static final int GET_MONEY_ORDER_NOT_REDUCE = 131457;
    /**
     * 获取付款存在退款的订单-订单id为空
     */
    public static final int GET_MONEY_ORDER_ID_ERROR = 131458;
    /**
     * 获取付款存在退款的订单-网络错误
     */
    public static final int GET_MONEY_NET_ERROR = 131459;

    /**
     * 131521 is 0x201C1, which is MsgType.GET_BOOK_TABLE_INFO (0x201C) × 16 + 1, the first failure
     * digit for that request. GET_PAY_INFO_ERROR below follows the same rule from 0x201D, giving
     * 131537.
     */
    public static final int GET_BOOK_TABLE_ERROR = 131521;
    /**
     * 获取支付信息失败
     */
    public static final int GET_PAY_INFO_ERROR = 131537;
}
