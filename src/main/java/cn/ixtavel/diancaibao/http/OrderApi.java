/*
 * Request layer for an ordering and cashier app. Each public static method turns its arguments
 * into a protobuf request. It wraps that request in a GGPMsg with a MsgType code and passes it to
 * CashierClient.send along with an anonymous TypedHandler. The handler's onSuccess checks the
 * reply's return code, and onFailure covers transport errors. Both then call the caller's
 * callback, usually with a flag plus a converted bean or null. The class has no fields and needs
 * no call order, but syncDeskStatus merges fresh table data into the DeskGroupInfo the caller
 * passes in. Some methods convert inputs before sending, and those conversions can throw on the
 * calling thread before any request is sent.
 */
package cn.ixtavel.diancaibao.http;

import cn.ixtavel.diancaibao.bean.DeskGroupInfo;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.DisableDiscountBean;
import cn.ixtavel.diancaibao.bean.GetCancelResultResponse;
import cn.ixtavel.diancaibao.bean.GetOrderDetailList;
import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;
import cn.ixtavel.diancaibao.bean.GetPayMessageResponse;
import cn.ixtavel.diancaibao.bean.GetQueryMessageResponse;
import cn.ixtavel.diancaibao.bean.OnNoDeskSeatResult;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.PayResult;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.bean.RemarkInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.DisableDiscountCallback;
import cn.ixtavel.diancaibao.callback.DoubleFlagCallback;
import cn.ixtavel.diancaibao.callback.NoDeskSeatCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailListCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailResultCallback;
import cn.ixtavel.diancaibao.callback.SimpleCallback;
import cn.ixtavel.diancaibao.callback.StatusCountCallback;
import cn.ixtavel.diancaibao.callback.SuccessCallback;
import cn.ixtavel.diancaibao.callback.TextCallback;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.callback.CommonRespCallback;
import cn.ixtavel.diancaibao.msg.CancelOrderMsg;
import cn.ixtavel.diancaibao.msg.CancelOrderResp;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.msg.GetAmountByReduceDishMsg;
import cn.ixtavel.diancaibao.msg.GetAmountByReduceDishRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderListMsg;
import cn.ixtavel.diancaibao.msg.GetOrderListRespMsg;
import cn.ixtavel.diancaibao.msg.GetPayInfoMsg;
import cn.ixtavel.diancaibao.msg.GetPayInfoRespMsg;
import cn.ixtavel.diancaibao.msg.GetPayMsg;
import cn.ixtavel.diancaibao.msg.GetPayRespMsg;
import cn.ixtavel.diancaibao.msg.GetQueryMsg;
import cn.ixtavel.diancaibao.msg.GetQueryRespMsg;
import cn.ixtavel.diancaibao.msg.GetReasonByTypeMsg;
import cn.ixtavel.diancaibao.msg.GetReasonByTypeRespMsg;
import cn.ixtavel.diancaibao.msg.GetRemarkRespMsg;
import cn.ixtavel.diancaibao.msg.GetTableInfoRespMsg;
import cn.ixtavel.diancaibao.msg.HaveDeskSeatMsg;
import cn.ixtavel.diancaibao.msg.LeaveShopMsg;
import cn.ixtavel.diancaibao.msg.NoDeskSeatMsg;
import cn.ixtavel.diancaibao.msg.NoDeskSeatRespMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBRespMsg;
import cn.ixtavel.diancaibao.msg.SavePaymentMsg;
import cn.ixtavel.diancaibao.msg.SearchOrderListMsg;
import cn.ixtavel.diancaibao.msg.SetDishWeightMsg;
import cn.ixtavel.diancaibao.msg.SetDishWeightRespMsg;
import cn.ixtavel.diancaibao.msg.SetRemarkMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method serializes one request under a numeric message type and sends it through
 * CashierClient. It then turns the reply into a single callback call, with ReturnCode.SUCCESS as
 * the only general success code. Callbacks run from the handler, so they run on whatever thread
 * CashierClient uses to deliver replies.
 */
public class OrderApi {

    /**
     * 根据订单号查询订单详情
     *
     * @param orderId  订单号
     * @param callback 获取结果的回调
     */
    public static void queryOrderDetail(String orderId, final OrderDetailResultCallback callback) {
        // Logs the requested order id at error level under a fixed tag. This is a trace of the
        // argument and does not mean anything failed.
        LogUtils.error("TAG", "根据订单号查询订单详情——参数 <orderNumber> ： " + orderId);

        // The order id is the only field in this request, so the server looks up the detail from
        // it alone.
        GetOrderDetailResultMsg.GetOrderDetailResult result = GetOrderDetailResultMsg.GetOrderDetailResult.newBuilder()
                .setOrderId(orderId)
                .build();
        // MsgType.GET_ORDER_DETAIL selects the order-detail request. A null callback is allowed. Any
        // reply other than SUCCESS, or any transport failure, is reported as (false, null).
        CashierClient.send(new GGPMsg(MsgType.GET_ORDER_DETAIL, result.toByteArray()), new TypedHandler<GetOrderDetailResultRespMsg.GetOrderDetailResultResp>() {
            @Override
            public void onSuccess(GetOrderDetailResultRespMsg.GetOrderDetailResultResp resp) {
                // Logs the full reply text through CashierClient before the return code is looked
                // at.
                CashierClient.log(resp.toString());
                if (resp != null && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        // The whole response is converted into a GetOrderDetailResult here, and
                        // only on the success path.
                        callback.onOrderDetailResult(true, new GetOrderDetailResult(resp));
                    }
                } else {
                    if (null != callback) {
                        callback.onOrderDetailResult(false, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onOrderDetailResult(false, null);
                }
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderInfo    订单信息
     * @param cancelReason 取消原因
     */
    public static void cancelOrder(OrderInfo orderInfo, SimpleCallback successCallback,
                                   final DisableDiscountCallback callback, final boolean isForced, String cancelReason) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderInfo.getOrderId());
        map.put("orderStatus", OrderHelper.toPayCodeString(orderInfo.getOrderStatus()));
        map.put("cancelReason", cancelReason);
        // The order status is sent as OrderInfo holds it. leaveShop and reserveNoDeskSeat instead
        // convert it through OrderHelper.toPayCodeString and parse the result back to an int.
        CancelOrderMsg.CancelOrder cancelOrder = CancelOrderMsg.CancelOrder.newBuilder()
                .setCancelReason(cancelReason)
                .setOrderId(orderInfo.getOrderId())
                .setOrderStatus(orderInfo.getOrderStatus())
                .build();
        // The reply has three outcomes. SUCCESS gives (true, isForced, false, coupons),
        // ORDER_CANT_CANCEL gives (true, isForced, true, null), and anything else, including a
        // transport failure, gives (false, isForced, false, null). isForced is passed back
        // unchanged so the callback knows which kind of cancel it asked for.
        CashierClient.send(new GGPMsg(MsgType.CANCEL_ORDER, cancelOrder.toByteArray()), new TypedHandler<CancelOrderResp.CancelOrderResponse>() {
            @Override
            public void onSuccess(CancelOrderResp.CancelOrderResponse response) {
                if (response != null && ReturnCode.SUCCESS == response.getReturnCode()) {
                    // The returned coupons are gathered into a GetCancelResultResponse. Only its
                    // coupon list reaches the callback.
                    GetCancelResultResponse cancelResult = new GetCancelResultResponse();
                    // The numeric code is stored as its decimal string by concatenating it with an
                    // empty string.
                    cancelResult.setReturnCode(response.getReturnCode() + "");
                    List<DisableDiscountBean> data = new ArrayList<DisableDiscountBean>();
                    // Each returned coupon becomes one DisableDiscountBean built from its amount
                    // and num, in server order. A reply with two coupons gives a list of two, and
                    // a reply with none gives an empty list, not null.
                    for (CancelOrderResp.DisableDiscountBean bean : response.getBackCouponsList()) {
                        DisableDiscountBean discountBean = new DisableDiscountBean(bean.getAmount(), bean.getNum());
                        data.add(discountBean);
                    }
                    cancelResult.setDisableDiscountBeanList(data);
                    callback.onDiscountsLoaded(true, isForced, false, cancelResult.getDisableDiscountBeanList());
                } else if (ReturnCode.ORDER_CANT_CANCEL == response.getReturnCode()) {
                    // The third flag is set only here. It marks a reply that reached the server
                    // but was refused with ORDER_CANT_CANCEL, as opposed to a general failure.
                    callback.onDiscountsLoaded(true, isForced, true, null);
                } else {
                    callback.onDiscountsLoaded(false, isForced, false, null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onDiscountsLoaded(false, isForced, false, null);
            }
        });
    }

    /**
     * 查询桌组状态
     */
    public static void queryDeskGroups(final ObjectCallback callback) {
        // This request has no body. The callback receives a DeskGroupInfo on SUCCESS, and null on any
        // other outcome.
        CashierClient.send(new GGPMsg(MsgType.GET_TABLE_INFO), new TypedHandler<GetTableInfoRespMsg.GetTableInfoResp>() {
            @Override
            public void onSuccess(GetTableInfoRespMsg.GetTableInfoResp resp) {
                if (resp != null && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        // DeskGroupInfo is built from the whole table reply. syncDeskStatus builds
                        // the same bean from a GET_BOOK_TABLE_INFO reply of the same response
                        // type.
                        callback.onValue(new DeskGroupInfo(resp));
                    }
                } else {
                    if (null != callback) {
                        callback.onValue(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onValue(null);
                }
            }
        });
    }

    /**
     * 离店
     *
     * @param callback 请求回调
     */
    public static void leaveShop(OrderInfo orderInfo, final CommonRespCallback callback) {
        // The order status goes through OrderHelper.toPayCodeString and then Integer.parseInt. If
        // the pay code string were "03", the request would carry 3. A non-numeric string throws
        // NumberFormatException here, on the caller's thread, before anything is sent.
        LeaveShopMsg.LeaveShop build = LeaveShopMsg.LeaveShop.newBuilder().setOrderId(orderInfo.getOrderId()).setOrderStatus(Integer.parseInt(OrderHelper.toPayCodeString(orderInfo.getOrderStatus()))).build();

        CashierClient.send(new GGPMsg(MsgType.LEAVE_SHOP, build.toByteArray()), new TypedHandler<CommonRespMsg.CommonResp>() {
            @Override
            public void onSuccess(CommonRespMsg.CommonResp resp) {
                // Logs the reply before the return code is tested.
                CashierClient.log(resp.toString());
                // Only a SUCCESS reply passes the response through. Other codes, and transport
                // failures, give (false, null).
                if (resp.getReturnCode() == ReturnCode.SUCCESS) {
                    if (null != callback) {
                        // On success the callback gets the CommonResp itself, so the caller can
                        // read any field the server filled.
                        callback.onCommonResp(true, resp);
                    }
                } else {
                    if (null != callback) {
                        callback.onCommonResp(false, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onCommonResp(false, null);
                }
            }
        });
    }

    /**
     * @param page     页数
     * @param callback 请求回调
     */
    public static void queryOrderList(int page, final OrderDetailListCallback callback) {
        // The page number is sent as given. No range check or base adjustment happens here.
        GetOrderListMsg.GetOrderList build = GetOrderListMsg.GetOrderList.newBuilder().setPage(page).build();
        CashierClient.send(new GGPMsg(MsgType.GET_ORDER_LIST, build.toByteArray()), new TypedHandler<GetOrderListRespMsg.GetOrderListResp>() {
            @Override
            public void onSuccess(GetOrderListRespMsg.GetOrderListResp resp) {
                CashierClient.log(resp.toString());
                // The same reply type has three outcomes: SUCCESS with a converted list, return
                // code 2, and anything else as failure.
                if (null != resp && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        callback.onOrderDetailList(true, new GetOrderDetailList(resp));
                    }
                } else if (resp != null && 2 == resp.getReturnCode()) {
                    if (null != callback) {
                        callback.onOrderDetailList(true, null);
                    }
                } else {
                    if (null != callback) {
                        callback.onOrderDetailList(false, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onOrderDetailList(false, null);
                }
            }
        });
    }

    /**
     * 搜索订单列表
     *
     * @param searchNum 搜索号(需为数字)
     * @param callback  结果回调
     */
    public static void searchOrderList(String searchNum, int page, final OrderDetailListCallback callback) {
        // build starts as null and is assigned only inside the try block. The return in the catch
        // block means it is always set by the time it is used in the send call.
        SearchOrderListMsg.SearchOrderList build = null;
        try {
            // searchNum must parse as an int, so "0012" is sent as 12 and "12a" is rejected. On a
            // parse failure the user sees a toast and the callback is called with failure.
            build = SearchOrderListMsg.SearchOrderList.newBuilder().setSearchNum(Integer.parseInt(searchNum)).setPage(page).build();
        } catch (Exception e) {
            // A null searchNum also reaches this branch, because Integer.parseInt(null) throws
            // NumberFormatException. The catch also covers any exception thrown while building the
            // request.
            DialogUtils.showToast("搜索参数错误");
            if (callback != null) {
                callback.onOrderDetailList(false, null);
            }
            return;
        }
        // Uses MsgType.SEARCH_ORDER but expects the same reply type as queryOrderList. Unlike
        // queryOrderList, only SUCCESS counts as success here, and return code 2 is a failure.
        CashierClient.send(new GGPMsg(MsgType.SEARCH_ORDER, build.toByteArray()), new TypedHandler<GetOrderListRespMsg.GetOrderListResp>() {
            @Override
            public void onSuccess(GetOrderListRespMsg.GetOrderListResp resp) {
                if (null != resp) {
                    if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                        if (callback != null) {
                            // A matching reply is converted into GetOrderDetailList exactly as in
                            // queryOrderList, so callers can share one list handler.
                            callback.onOrderDetailList(true, new GetOrderDetailList((GetOrderListRespMsg.GetOrderListResp) resp));
                        }
                    } else {
                        if (callback != null) {
                            callback.onOrderDetailList(false, null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onOrderDetailList(false, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onOrderDetailList(false, null);
                }
            }
        });
    }

    /**
     * 无桌位入座
     *
     * @param orderInfo 订单信息
     * @param callback  结果回调
     */
    public static void reserveNoDeskSeat(OrderInfo orderInfo, final NoDeskSeatCallback callback) {
        NoDeskSeatMsg.NoDeskSeat.Builder builder = NoDeskSeatMsg.NoDeskSeat.newBuilder();
        builder.setOrderId(orderInfo.getOrderId());
        // The pay code string is parsed with Integer.valueOf and unboxed into the int setter. A
        // non-numeric value throws NumberFormatException before the request is sent.
        builder.setOrderStatus(Integer.valueOf(OrderHelper.toPayCodeString(orderInfo.getOrderStatus())));
        CashierClient.send(new GGPMsg(MsgType.NO_DESK_SEAT, builder.build().toByteArray()), new TypedHandler<NoDeskSeatRespMsg.NoDeskSeatResp>() {
            @Override
            public void onSuccess(NoDeskSeatRespMsg.NoDeskSeatResp resp) {
                // A fresh result object is made for each reply, but it is passed on only in the
                // two branches that report success.
                OnNoDeskSeatResult result = new OnNoDeskSeatResult();
                // SUCCESS and NO_DESK_SEAT_STATUS_ERROR both report success, with the local codes
                // "00" and "03" so the caller can tell them apart. NO_DESK_SEAT_ERROR and any other
                // code report failure.
                if (resp.getReturnCode() == ReturnCode.SUCCESS) {
                    result.setReturnCode("00");
                    callback.onNoDeskSeat(true, result);
                } else if (resp.getReturnCode() == ReturnCode.NO_DESK_SEAT_STATUS_ERROR) {
                    result.setReturnCode("03");
                    callback.onNoDeskSeat(true, result);
                } else {
                    callback.onNoDeskSeat(false, null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onNoDeskSeat(false, null);
                }
            }
        });
    }

    /**
     * 有桌位入座
     *
     * @param builder  请求参数
     * @param callback 结果回调
     */
    public static void haveDeskSeat(HaveDeskSeatMsg.HaveDeskSeat.Builder builder, final DoubleFlagCallback callback) {
        // The GGPMsg is built with the type alone, and the payload is attached afterwards through
        // setData instead of the two-argument constructor used elsewhere.
        GGPMsg ggpMsg = new GGPMsg(MsgType.HAVE_DESK_SEAT);
        // The caller prepares the builder and this line calls build(), so every field has to be
        // set before haveDeskSeat is called.
        ggpMsg.setData(builder.build().toByteArray());
        CashierClient.send(ggpMsg, new TypedHandler<CommonRespMsg.CommonResp>() {
            @Override
            public void onSuccess(CommonRespMsg.CommonResp resp) {
                // The two flags are (succeeded, orderStatusError). SUCCESS gives (true, false) and
                // HAVE_DESK_SEAT_ORDER_STATUS_ERROR gives (false, true). Any other code, a null
                // reply or a transport failure gives (false, false).
                if (resp != null) {
                    if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                        if (callback != null) {
                            callback.onFlags(true, false);
                        }
                    } else if (ReturnCode.HAVE_DESK_SEAT_ORDER_STATUS_ERROR == resp.getReturnCode()) {
                        if (callback != null) {
                            callback.onFlags(false, true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFlags(false, false);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFlags(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onFlags(false, false);
                }
            }
        });
    }

    /**
     * 获取备注标签列表
     *
     * @param successCallback 未使用
     * @param callback        数据回调
     */
    public static void queryRemarks(final SimpleCallback successCallback, final DataCallback callback) {
        // The remark request has no body. The server returns every remark label it has.
        CashierClient.send(new GGPMsg(MsgType.GET_REMARK), new TypedHandler<GetRemarkRespMsg.GetRemarkResp>() {
            @Override
            public void onSuccess(GetRemarkRespMsg.GetRemarkResp resp) {
                if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        // The bean list is built only when a callback exists, so nothing is
                        // converted if nobody is listening.
                        List<RemarkInfo.RemarkLabelInfo> data = new ArrayList<RemarkInfo.RemarkLabelInfo>();
                        // Each server label is copied into a RemarkInfo.RemarkLabelInfo with four
                        // fields: createTime, id, servingInfo and sort. Order is kept, and an
                        // empty server list gives an empty list, not null.
                        List<GetRemarkRespMsg.RemarkLabelInfo> list = resp.getServingListList();
                        for (GetRemarkRespMsg.RemarkLabelInfo labelInfo : list) {
                            RemarkInfo.RemarkLabelInfo bean = new RemarkInfo.RemarkLabelInfo();
                            bean.setCreateTime(labelInfo.getCreateTime());
                            bean.setId(labelInfo.getId());
                            bean.setServingInfo(labelInfo.getServingInfo());
                            bean.setSort(labelInfo.getSort());
                            data.add(bean);
                        }
                        callback.onValue(data);
                    }
                } else {
                    if (null != callback) {
                        callback.onValue(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onValue(null);
                }
            }
        });
    }

    /**
     * @param paymentId paymentId
     * @param callback  回调
     */
    public static void queryPayInfo(String paymentId, final TextCallback<PayResult> callback) {
        // The only input is the payment id. The request carries nothing else.
        GetPayInfoMsg.GetPayInfo.Builder builder = GetPayInfoMsg.GetPayInfo.newBuilder();
        builder.setPaymentId(paymentId);
        CashierClient.send(new GGPMsg(MsgType.GET_PAY_INFO, builder.build().toByteArray()), new TypedHandler<GetPayInfoRespMsg.GetPayInfoResp>() {
            @Override
            public void onSuccess(GetPayInfoRespMsg.GetPayInfoResp resp) {
                // The reply is converted by OrderHelper.toPayResult before its return code is
                // checked, so the same converted object serves both branches.
                PayResult result = OrderHelper.toPayResult(resp);
                // Success needs both a non-null converted result and a SUCCESS code. Only then
                // does onValue get the PayResult.
                if (result != null && resp.getReturnCode() == ReturnCode.SUCCESS) {
                    if (null != callback) {
                        callback.onValue(result);
                    }
                } else {
                    if (null != callback) {
                        // On a rejected reply, onMessage gets the return code string taken from
                        // the converted result, so the caller sees the server's code instead of
                        // fixed text.
                        callback.onMessage(result.getReturnCode());
                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // On a transport failure, onMessage gets the fixed text "HttpException". The
                // failure code and message are not passed on.
                callback.onMessage("HttpException");
            }
        });
    }

    /**
     * 按类型获取退菜原因
     *
     * @param reasonType reasonType
     * @param callback   回调
     */
    public static void queryReasonByType(String reasonType, final ObjectCallback callback) {
        GetReasonByTypeMsg.GetReasonByType.Builder builder = GetReasonByTypeMsg.GetReasonByType.newBuilder();
        // reasonType is parsed with Integer.valueOf, so "2" is sent as 2. A non-numeric or null
        // string throws NumberFormatException on the caller's thread before sending.
        builder.setReasonType(Integer.valueOf(reasonType));

        CashierClient.send(new GGPMsg(MsgType.GET_REASON_BY_TYPE, builder.build().toByteArray()), new TypedHandler<GetReasonByTypeRespMsg.GetReasonByTypeResp>() {
            @Override
            public void onSuccess(GetReasonByTypeRespMsg.GetReasonByTypeResp resp) {
                // Logs the reply text before its contents are used.
                CashierClient.log(resp.toString());
                // The reason list is copied before the return code is checked. On a non-SUCCESS reply
                // the copy is thrown away and null is sent. On success the list may be empty but
                // is never null.
                List list = new ArrayList();
                list.addAll(resp.getReasonListList());
                if (null != list && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        // The list passed on holds the server's reason entries as they are, in a
                        // raw List. Unlike queryRemarks, no beans are built here.
                        callback.onValue(list);
                    }
                } else {
                    if (null != callback) {
                        callback.onValue(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onValue(null);
                }
                // The failure message is only logged, after the callback has already been called
                // with null.
                LogUtils.info("TAG", "获取退菜原因失败 ： " + message);
            }
        });
    }

    /**
     * CSB支付
     *
     * @param orderId  订单号
     * @param money    金额(元)
     * @param callback 回调
     */
    public static void payByCsb(String orderId, String money, final DataCallback callback) {
        // 元转换为分
        BigDecimal decimal = new BigDecimal(money).multiply(BigDecimal.valueOf(100L));
        // BigDecimal.intValue drops any fraction left after the multiplication. "12.30" becomes
        // 1230 cents, while "12.345" becomes 1234.5 and is sent as 1234. A money string that
        // BigDecimal cannot parse throws before the request is built.
        PayByCSBMsg.PayByCSB build = PayByCSBMsg.PayByCSB.newBuilder().setMoney(decimal.intValue()).setOrderId(orderId).build();
        // A SUCCESS reply to the MsgType.PAY_BY_C_B request is converted into a QrUrlResult for
        // the callback. Any other code, a null reply or a transport failure gives null.
        CashierClient.send(new GGPMsg(MsgType.PAY_BY_C_B, build.toByteArray()), new TypedHandler<PayByCSBRespMsg.PayByCSBResp>() {
            @Override
            public void onSuccess(PayByCSBRespMsg.PayByCSBResp resp) {
                if (resp != null) {
                    if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                        if (null != callback) {
                            callback.onValue(new QrUrlResult(resp));
                        }
                    } else {
                        if (null != callback) {
                            callback.onValue(null);
                        }
                    }
                } else {
                    if (null != callback) {
                        callback.onValue(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onValue(null);
                }
            }
        });
    }

    /**
     * 查询支付信息
     *
     * @param getPay   查询参数
     * @param callback 结果回调
     */
    public static void queryPayMessage(GetPayMsg.GetPay getPay, final ObjectCallback callback) {
        // The caller builds the query. This method only wraps it in MsgType.GET_PAYMSG_BY_OID and converts
        // a SUCCESS reply. Any other outcome gives null.
        CashierClient.send(new GGPMsg(MsgType.GET_PAYMSG_BY_OID, getPay.toByteArray()),
                new TypedHandler<GetPayRespMsg.GetPayResp>() {
                    @Override
                    public void onSuccess(GetPayRespMsg.GetPayResp resp) {
                        // Logs the reply text before the return code is checked.
                        CashierClient.log(resp.toString());
                        if (resp != null) {
                            if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                                if (null != callback) {
                                    // GetPayMessageResponse is built from the whole reply, and
                                    // only on SUCCESS.
                                    callback.onValue(new GetPayMessageResponse(resp));
                                }
                            } else {
                                if (null != callback) {
                                    callback.onValue(null);
                                }
                            }
                        } else {
                            if (null != callback) {
                                callback.onValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (null != callback) {
                            callback.onValue(null);
                        }
                    }
                });
    }

    /**
     * 查询信息
     *
     * @param getQuery 查询参数
     * @param callback 结果回调
     */
    public static void queryMessage(GetQueryMsg.GetQuery getQuery, final ObjectCallback callback) {
        // This works the same way as queryPayMessage, but uses MsgType.GET_PAYMSG_BY_PID and a
        // GetQueryMessageResponse result.
        CashierClient.send(new GGPMsg(MsgType.GET_PAYMSG_BY_PID, getQuery.toByteArray()),
                new TypedHandler<GetQueryRespMsg.GetQueryResp>() {
                    @Override
                    public void onSuccess(GetQueryRespMsg.GetQueryResp resp) {
                        // Logs the reply text before the return code is checked.
                        CashierClient.log(resp.toString());
                        if (resp != null) {
                            if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                                if (null != callback) {
                                    // GetQueryMessageResponse wraps the whole reply. Callers cast
                                    // the Object they receive back to this type.
                                    callback.onValue(new GetQueryMessageResponse(resp));
                                }
                            } else {
                                if (null != callback) {
                                    callback.onValue(null);
                                }
                            }
                        } else {
                            if (null != callback) {
                                callback.onValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (null != callback) {
                            callback.onValue(null);
                        }
                    }
                });
    }

    /**
     * 保存支付信息
     *
     * @param savePayment 支付参数
     * @param callback    完成回调
     */
    public static void savePayment(SavePaymentMsg.SavePayment savePayment, final ObjectCallback callback) {
        // On a SUCCESS reply, the callback receives the raw response object. Otherwise it receives
        // null.
        CashierClient.send(new GGPMsg(MsgType.SAVE_PAYMENT_B_C, savePayment.toByteArray()),
                new TypedHandler<CommonRespMsg.CommonResp>() {
                    @Override
                    public void onSuccess(CommonRespMsg.CommonResp resp) {
                        // Logs the reply text before the return code is checked.
                        CashierClient.log(resp.toString());
                        if (resp != null && ReturnCode.SUCCESS == resp.getReturnCode()) {
                            if (null != callback) {
                                callback.onValue(resp);
                            }
                        } else {
                            if (null != callback) {
                                callback.onValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (null != callback) {
                            callback.onValue(null);
                        }
                    }
                });
    }

    /**
     * Reads the keys "orderId", "note" and "servingId" from the map, and ignores any other
     * entries. A missing key gives null from the map.
     */
    public static void setOrderRemark(Map<String, String> map, final SuccessCallback callback) {
        SetRemarkMsg.SetRemark setRemark = SetRemarkMsg.SetRemark.newBuilder()
                .setOrdreId(map.get("orderId"))
                .setNote(map.get("note"))
                .setServingId(map.get("servingId"))
                .build();
        CashierClient.send(new GGPMsg(MsgType.SET_REMARK, setRemark.toByteArray()), new TypedHandler<CommonRespMsg.CommonResp>() {
            @Override
            public void onSuccess(CommonRespMsg.CommonResp resp) {
                if (resp != null && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        // The callback gets only a boolean. The response is not passed on.
                        callback.onResult(true);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * The caller builds the whole request, and this method only sends it under
     * MsgType.GET_AMOUNT_BY_REDUCE_DISH.
     */
    public static void queryRefundAmount(GetAmountByReduceDishMsg.GetAmountByReduceDish build, final StatusCountCallback callback) {
        CashierClient.send(new GGPMsg(MsgType.GET_AMOUNT_BY_REDUCE_DISH, build.toByteArray()), new TypedHandler<GetAmountByReduceDishRespMsg.GetAmountByReduceDishResp>() {
            @Override
            public void onSuccess(GetAmountByReduceDishRespMsg.GetAmountByReduceDishResp resp) {
                if (null != resp && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    // On SUCCESS the refund value is passed twice, first as its decimal string and
                    // then in its numeric form, with the online-refund value between them. A
                    // refund of 500 reaches onCount as (true, "500", canRefundOnline, 500).
                    callback.onCount(true, resp.getRefund() + "", resp.getCanRefundOnline(), resp.getRefund());
                } else {
                    // Every failure path gives (false, null, 0, 0), so a zero count cannot by
                    // itself be told apart from a failure.
                    callback.onCount(false, null, 0, 0);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onCount(false, null, 0, 0);
                }
            }
        });
    }

    /**
     * The weight goes to the server as the given string, with no parsing or unit conversion here.
     */
    public static void setDishWeight(String dishListId, String orderId, String weight, final ObjectCallback callback) {
        SetDishWeightMsg.SetDishWeight.Builder builder = SetDishWeightMsg.SetDishWeight.newBuilder();
        builder.setDishListId(dishListId);
        builder.setWeight(weight);
        builder.setOrderId(orderId);
        // The dish line id, weight and order id make up the whole request under
        // MsgType.SET_DISH_WEIGHT.
        CashierClient.send(new GGPMsg(MsgType.SET_DISH_WEIGHT, builder.build().toByteArray()), new TypedHandler<SetDishWeightRespMsg.SetDishWeightResp>() {
            @Override
            public void onSuccess(SetDishWeightRespMsg.SetDishWeightResp resp) {
                if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                    if (null != callback) {
                        // On success the callback receives the integer return code, SUCCESS, not the
                        // response object. Any other code gives null.
                        callback.onValue(resp.getReturnCode());
                    }
                } else {
                    if (null != callback) {
                        // Any code other than SUCCESS gives null, and so does a transport failure
                        // in onFailure.
                        callback.onValue(null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onValue(null);
                }
            }
        });
    }

    /**
     * 同步订单桌位状态
     *
     * @param deskGroupInfo 桌位信息
     * @param callback      获取桌位信息回调
     */
    public static void syncDeskStatus(DeskGroupInfo deskGroupInfo, final ObjectCallback callback) {
        // MsgType.GET_BOOK_TABLE_INFO has no body, and its reply has the same response type as the
        // one queryDeskGroups reads. The DeskGroupInfo passed in is not changed until a SUCCESS
        // reply arrives.
        CashierClient.send(new GGPMsg(MsgType.GET_BOOK_TABLE_INFO),
                new TypedHandler<GetTableInfoRespMsg.GetTableInfoResp>() {
                    @Override
                    public void onSuccess(GetTableInfoRespMsg.GetTableInfoResp resp) {
                        if (resp != null && ReturnCode.SUCCESS == resp.getReturnCode()) {
                            // The new snapshot is used only as a source of values. The callback
                            // gets the caller's object, not this one.
                            DeskGroupInfo group = new DeskGroupInfo(resp);
                            List<DeskGroupInfo.GroupListBean> groupListActual = group.getGroupList();
                            // deskGroupInfo is used inside the handler, so the merge writes into
                            // the object the caller still holds.
                            List<DeskGroupInfo.GroupListBean> groupListOld = deskGroupInfo.getGroupList();
                            // Groups are matched by id and desks within matched groups by deskId,
                            // comparing every pair. The work grows with the product of the group
                            // counts and of the desk counts. Groups or desks found only in the new
                            // snapshot are not added, and old ones missing from it are left as
                            // they are.
                            for (int j = 0; groupListActual != null && j < groupListActual.size(); j++) {
                                DeskGroupInfo.GroupListBean groupActual = groupListActual.get(j);
                                List<DeskInfo> deskListActual = groupListActual.get(j).getDeskList();
                                for (int v = 0; groupListOld != null && v < groupListOld.size(); v++) {
                                    List<DeskInfo> deskListOld = groupListOld.get(v).getDeskList();
                                    DeskGroupInfo.GroupListBean groupOld = groupListOld.get(v);
                                    if (groupActual.getId().equals(groupOld.getId())) {
                                        for (DeskInfo deskInfoActual : deskListActual) {
                                            for (DeskInfo deskInfoOld : deskListOld) {
                                                if (deskInfoActual.getDeskId().equals(deskInfoOld.getDeskId())) {
                                                    // For every matched desk the reservation list is
                                                    // replaced, whatever the status.
                                                    deskInfoOld.setReservationList(deskInfoActual.getReservationList());
                                                    // 仅当新状态为 1004 且旧状态为 1000 时更新桌位状态
                                                    if (deskInfoActual.getStatus() == 1004 && deskInfoOld.getStatus() == 1000) {
                                                        // A desk at 1000 that the server reports as 1004
                                                        // becomes 1004. A desk at 1000 reported as any other
                                                        // status stays 1000, and a desk at 1001 reported as
                                                        // 1004 stays 1001.
                                                        deskInfoOld.setStatus(deskInfoActual.getStatus());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (null != callback) {
                                // Returns the same DeskGroupInfo that was passed in, after the
                                // merge.
                                callback.onValue(deskGroupInfo);
                            }
                        } else {
                            if (null != callback) {
                                // On failure the callback gets null, and the caller's
                                // DeskGroupInfo is left untouched.
                                callback.onValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (null != callback) {
                            callback.onValue(null);
                        }
                    }
                });
    }
}
