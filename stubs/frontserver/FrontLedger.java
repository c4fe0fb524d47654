// Stand-in for the payment front server's order book (see FrontServer): books orders, pays, cancels,
// refunds and pre-authorises against them, records signatures, and answers the order queries from
// what it keeps. Request fields come from the SDK's net/action request classes.
package frontserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FrontLedger {

    /** Order states as the front reports them in orderState/payState. */
    public static final String BOOKED = "0", PAID = "1", CANCELLED = "2", REFUNDED = "3", REVERSED = "4";

    public static class Order {
        public String orderId, merOrderId, bookType, payType, originOrderId;
        public String billsMID, billsTID, operator, memo, phoneNumber, email;
        public long amount, refunded;
        public String state = BOOKED;
        public String orderTime, voucherNo, voucherDate, voucherTime, refId, authNo, saleType;
        public String signData, signState = "0";
    }

    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private int sequence;

    public synchronized Order find(String orderId, String merOrderId) {
        if (orderId != null && orders.containsKey(orderId)) {
            return orders.get(orderId);
        }
        for (Order o : orders.values()) {
            if (merOrderId != null && merOrderId.equals(o.merOrderId)) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<Order> all() {
        return new ArrayList<Order>(orders.values());
    }

    synchronized JsonObject answer(String tradeCode, JsonObject req) {
        String msgType = str(req, "msgType");
        if ("81000001".equals(tradeCode)) {
            JsonObject r = ok();
            r.addProperty("ServerTime", now("yyyyMMddHHmm"));
            return r;
        }
        if ("20020001".equals(tradeCode)) {
            // the version asked about is the newest one known here
            JsonObject r = new JsonObject();
            for (String k : new String[]{"productId", "clientOS", "type", "majorVersion", "subVersion", "minVersion"}) {
                r.addProperty(k, str(req, k));
            }
            r.addProperty("status", "0");
            return r;
        }
        if ("81010004".equals(tradeCode)) {
            return "11000542".equals(msgType) ? merchant(req) : ok();
        }
        if ("81010003".equals(tradeCode)) {
            return book(req);
        }
        if ("81010001".equals(tradeCode)) {
            if (msgType.startsWith("5") || "21000059".equals(msgType) || "29905543".equals(msgType)
                    || "29906543".equals(msgType)) {
                return cancel(req);
            }
            return pay(req);
        }
        if ("81010002".equals(tradeCode)) {
            return query(req, msgType);
        }
        if ("81010005".equals(tradeCode)) {
            if ("41000505".equals(msgType)) {
                return sign(req);
            }
            if (msgType.startsWith("41")) {
                return reverse(req);
            }
            return ok();
        }
        return error("96", "未知交易码 " + tradeCode);
    }

    private JsonObject merchant(JsonObject req) {
        JsonObject r = ok();
        r.addProperty("merchantId", str(req, "billsMID"));
        r.addProperty("termId", str(req, "billsTID"));
        r.addProperty("merchantName", "商户" + str(req, "billsMID"));
        r.addProperty("merchantState", "1");
        r.addProperty("isAllowLocNull", "1");
        r.addProperty("paperSign", "0");
        r.addProperty("isSupportSignatureLess", "0");
        r.addProperty("supportSignatureLessAmount", "0");
        return r;
    }

    private JsonObject book(JsonObject req) {
        Order o = new Order();
        o.orderId = now("yyyyMMddHHmmss") + String.format("%04d", ++sequence);
        o.merOrderId = str(req, "merOrderId");
        o.bookType = str(req, "msgType");
        o.originOrderId = str(req, "originOrderId");
        o.billsMID = str(req, "billsMID");
        o.billsTID = str(req, "billsTID");
        o.operator = str(req, "operator");
        o.memo = str(req, "remark");
        o.phoneNumber = str(req, "phoneNumber");
        o.email = str(req, "email");
        o.amount = parseAmount(str(req, "amount"));
        o.orderTime = now("yyyyMMddHHmmss");
        if (o.originOrderId.length() > 0) {
            Order origin = orders.get(o.originOrderId);
            if (origin == null) {
                return error("25", "原订单不存在");
            }
            if (o.amount == 0) {
                o.amount = origin.amount - origin.refunded;
            }
        }
        orders.put(o.orderId, o);
        JsonObject r = ok();
        r.addProperty("orderId", o.orderId);
        r.addProperty("orderTime", o.orderTime);
        r.addProperty("memo", o.memo);
        return r;
    }

    private JsonObject pay(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        if (o == null) {
            return error("25", "订单不存在");
        }
        if (!BOOKED.equals(o.state)) {
            return error("94", "订单已处理");
        }
        if (o.originOrderId.length() > 0) {
            // refund or pre-authorisation completion against an earlier payment
            Order origin = orders.get(o.originOrderId);
            if (!PAID.equals(origin.state)) {
                return error("12", "原交易状态不允许");
            }
            if (o.amount > origin.amount - origin.refunded) {
                return error("13", "金额超过原交易可退金额");
            }
            if (o.bookType.endsWith("1540")) {
                origin.refunded += o.amount;
                if (origin.refunded == origin.amount) {
                    origin.state = REFUNDED;
                }
            }
        }
        o.payType = str(req, "msgType");
        o.saleType = str(req, "saleType");
        o.state = PAID;
        o.voucherNo = String.format("%06d", ++sequence);
        o.refId = now("HHmmss") + o.voucherNo;
        o.authNo = String.format("%06d", (o.orderId.hashCode() & 0x7fffffff) % 1000000);
        o.voucherDate = now("MMdd");
        o.voucherTime = now("HHmmss");
        return payment(o);
    }

    private JsonObject cancel(JsonObject req) {
        Order o = find(str(req, "orderId"), str(req, "merOrderId"));
        if (o == null) {
            return error("25", "原订单不存在");
        }
        if (!PAID.equals(o.state) || o.refunded > 0) {
            return error("12", "原交易状态不允许撤销");
        }
        o.state = CANCELLED;
        JsonObject r = payment(o);
        r.addProperty("operType", str(req, "msgType"));
        return r;
    }

    private JsonObject reverse(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        if (o == null) {
            return error("25", "原订单不存在");
        }
        if (PAID.equals(o.state)) {
            o.state = REVERSED;
        }
        return ok();
    }

    private JsonObject sign(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        if (o == null) {
            return error("25", "订单不存在");
        }
        o.signData = str(req, "signData");
        o.signState = "1";
        if (str(req, "phoneNumber").length() > 0) {
            o.phoneNumber = str(req, "phoneNumber");
        }
        if (str(req, "email").length() > 0) {
            o.email = str(req, "email");
        }
        JsonObject r = ok();
        r.addProperty("orderId", o.orderId);
        return r;
    }

    private JsonObject query(JsonObject req, String msgType) {
        Order o = find(str(req, "orderId"), str(req, "merOrderId"));
        if (o == null) {
            return error("25", "订单不存在");
        }
        JsonObject r = payment(o);
        r.addProperty("serverTime", now("yyyyMMddHHmmss"));
        r.addProperty("orderAmt", String.valueOf(o.amount));
        r.addProperty("totalAmount", String.valueOf(o.amount));
        r.addProperty("orderState", o.state);
        r.addProperty("payState", o.state);
        r.addProperty("state", o.state);
        r.addProperty("signState", o.signState);
        r.addProperty("hasSignPic", o.signData == null ? "0" : "1");
        r.addProperty("posSeqId", o.voucherNo);
        r.add("paperSalesSlipDetails", new JsonArray());
        JsonArray set = new JsonArray();
        addItem(set, "orderId", o.orderId);
        addItem(set, "merOrderId", o.merOrderId);
        addItem(set, "amount", String.valueOf(o.amount));
        addItem(set, "payState", o.state);
        addItem(set, "signState", o.signState);
        addItem(set, "posSeqId", o.voucherNo);
        addItem(set, "refId", o.refId);
        addItem(set, "authNo", o.authNo);
        addItem(set, "merchantId", o.billsMID);
        addItem(set, "termId", o.billsTID);
        addItem(set, "billsMID", o.billsMID);
        addItem(set, "billsTID", o.billsTID);
        addItem(set, "merchantName", "商户" + o.billsMID);
        addItem(set, "operType", o.payType);
        addItem(set, "memo", o.memo);
        r.add("resultSet", set);
        r.add("salesSlipDetails", slip(o, req));
        return r;
    }

    /** Sales slip lines of an order, followed by the remarks the request asks to print. */
    private static JsonArray slip(Order o, JsonObject req) {
        JsonArray lines = new JsonArray();
        addLine(lines, "merchantName", "商户名称", "商户" + o.billsMID);
        addLine(lines, "merchantId", "商户编号", o.billsMID);
        addLine(lines, "termId", "终端编号", o.billsTID);
        addLine(lines, "orderId", "订单号", o.orderId);
        addLine(lines, "merOrderId", "商户订单号", o.merOrderId);
        addLine(lines, "transType", "交易类型", o.payType);
        addLine(lines, "amount", "金额", String.format("%d.%02d", o.amount / 100, o.amount % 100));
        addLine(lines, "voucherNo", "凭证号", o.voucherNo);
        addLine(lines, "refId", "参考号", o.refId);
        addLine(lines, "authNo", "授权码", o.authNo);
        addLine(lines, "dealDate", "日期", o.orderTime == null ? null : o.orderTime.substring(0, 8));
        addLine(lines, "dealTime", "时间", o.voucherTime);
        addLine(lines, "operator", "操作员", o.operator);
        if (req.has("remarks") && req.get("remarks").isJsonArray()) {
            lines.addAll(req.getAsJsonArray("remarks"));
        }
        return lines;
    }

    private static void addLine(JsonArray lines, String id, String name, String value) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("name", name);
        line.addProperty("value", value);
        lines.add(line);
    }

    private JsonObject payment(Order o) {
        JsonObject r = ok();
        r.addProperty("orderId", o.orderId);
        r.addProperty("merOrderId", o.merOrderId);
        r.addProperty("amount", String.valueOf(o.amount));
        r.addProperty("orderTime", o.orderTime);
        r.addProperty("billsMID", o.billsMID);
        r.addProperty("billsTID", o.billsTID);
        r.addProperty("merchantId", o.billsMID);
        r.addProperty("termId", o.billsTID);
        r.addProperty("billsMercName", "商户" + o.billsMID);
        r.addProperty("operator", o.operator);
        r.addProperty("memo", o.memo);
        r.addProperty("voucherNo", o.voucherNo);
        r.addProperty("voucherDate", o.voucherDate);
        r.addProperty("voucherTime", o.voucherTime);
        r.addProperty("refId", o.refId);
        r.addProperty("authNo", o.authNo);
        r.addProperty("batchNo", "000001");
        r.addProperty("saleType", o.saleType);
        r.addProperty("txnType", o.payType);
        r.addProperty("isNeedSign", "1");
        r.addProperty("verifySignNumber", o.voucherNo);
        r.addProperty("dealDate", o.orderTime);
        r.addProperty("currencyCode", "156");
        return r;
    }

    private static void addItem(JsonArray set, String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("value", value);
        set.add(item);
    }

    static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("errCode", "0000");
        r.addProperty("errInfo", "成功");
        r.addProperty("respCode", "00");
        r.addProperty("respInfo", "交易成功");
        return r;
    }

    static JsonObject error(String respCode, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("errCode", "0000");
        r.addProperty("respCode", respCode);
        r.addProperty("respInfo", info);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long parseAmount(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
