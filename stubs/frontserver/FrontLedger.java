// Stand-in for the payment front server's order book (see FrontServer): books orders, pays, cancels,
// refunds and pre-authorises against them, records signatures, and answers the order queries from
// what it keeps; binds card readers (checking their authentication against the reader's key), hands
// them the AID and CA public key list it holds and records what they report loaded; answers balance,
// exchange-rate and settlement queries from its orders. Request fields come from the SDK's net/action
// request classes.
package frontserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newland.me.StandInReader;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every order, bound reader and sequence number only in this object's maps and counter, so
 * they are lost when the object goes and separate instances share nothing, whereas a payment front
 * server keeps its books across restarts; answer routes each request by trade code and then
 * msgType to one handler, and it and the public lookups all lock this object.
 */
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
        /** Card number of the payment, from the track 2 the reader encrypted. */
        public String pAccount;
    }

    /** A bound card reader and the key list it last reported loaded (71000556). */
    public static class Device {
        public String deviceId, billsMID, billsTID, customerId, isUpdated;
        public JsonArray loadedKeys;
    }

    /** Balance of every card before its payments here, in fen. */
    public static final long OPENING_BALANCE = 1000000;
    /** The foreign currency its cards pay in (US dollar) and the yuan one unit of it buys. */
    private static final String FOREIGN_CURRENCY = "840";
    /**
     * The rate is fixed, so every exchange-rate answer gives 7.1000 whatever the day, unlike a
     * live rate; for example an amount of 7100 fen is divided by it at scale 0, rounding half up,
     * to give 1000.
     */
    private static final BigDecimal EXCHANGE_RATE = new BigDecimal("7.1000");

    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    /** AID parameters and CA public keys handed to the readers it binds. */
    private final JsonArray keyList = keyList();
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

    public synchronized Device device(String deviceId) {
        return devices.get(deviceId);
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
            if ("71000536".equals(msgType)) {
                return bind(req);
            }
            if ("71000556".equals(msgType)) {
                return keysLoaded(req);
            }
            if ("71000572".equals(msgType)) {
                return settlement(req);
            }
            return "11000542".equals(msgType) ? merchant(req) : ok();
        }
        if ("81010003".equals(tradeCode)) {
            return book(req);
        }
        if ("81010001".equals(tradeCode)) {
            if ("21000507".equals(msgType)) {
                return balance(req);
            }
            if ("21000542".equals(msgType)) {
                return rate(req);
            }
            // 51000542 is the foreign-card sale, not a void
            if (msgType.startsWith("5") && !"51000542".equals(msgType) || "21000059".equals(msgType)
                    || "29905543".equals(msgType) || "29906543".equals(msgType)) {
                return cancel(req);
            }
            return pay(req);
        }
        if ("81010002".equals(tradeCode)) {
            if ("11000541".equals(msgType)) {
                return signState(req);
            }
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

    /**
     * Any billsMID gets a merchant answer, with a name built from the id itself and fixed flags
     * such as merchantState "1", whereas a real front server looks the merchant up and can refuse
     * one it does not know.
     */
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
        o.operator = str(req, req.has("operator") ? "operator" : "employee");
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
        o.pAccount = cardNumber(req);
        o.state = PAID;
        o.voucherNo = String.format("%06d", ++sequence);
        o.refId = now("HHmmss") + o.voucherNo;
        // The authorisation code is six digits taken from the order id's hash, so the same order
        // id always yields the same code, where on a real network the card issuer assigns it.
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

    /** Sign-state update (11000541): the order takes the sign state the request gives. */
    private JsonObject signState(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        if (o == null) {
            return error("25", "订单不存在");
        }
        o.signState = str(req, "signState");
        JsonObject r = ok();
        r.addProperty("orderId", o.orderId);
        return r;
    }

    /** Device bind: the reader's MAC of randNum under its authentication key must be authNum. */
    private JsonObject bind(JsonObject req) {
        String deviceId = str(req, "deviceId");
        String randNum = str(req, "randNum");
        if (deviceId.length() == 0 || randNum.length() == 0
                || !authentication(randNum).equalsIgnoreCase(str(req, "authNum"))) {
            return error("A7", "设备认证失败");
        }
        Device d = new Device();
        d.deviceId = deviceId;
        d.billsMID = str(req, "billsMID");
        d.billsTID = str(req, "billsTID");
        d.customerId = str(req, "customerId");
        devices.put(deviceId, d);
        JsonObject r = ok();
        r.add("keyList", keyList);
        return r;
    }

    private static String authentication(String randNum) {
        try {
            return ISOUtils.hexString(StandInReader.mac(StandInReader.AUTH_KEY, ISOUtils.str2bcd(randNum, true)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The AID/RID report of a bound reader (boxId): the keys it loaded are recorded for it. */
    private JsonObject keysLoaded(JsonObject req) {
        Device d = devices.get(str(req, "boxId"));
        if (d == null) {
            return error("B1", "设备未绑定");
        }
        d.isUpdated = str(req, "isUpdated");
        d.loadedKeys = req.has("keyList") && req.get("keyList").isJsonArray() ? req.getAsJsonArray("keyList")
                : new JsonArray();
        return ok();
    }

    /** Settlement query: count, total and slip text of the terminal's paid sales (of the employee, if given). */
    private JsonObject settlement(JsonObject req) {
        String mid = str(req, "billsMID");
        String tid = str(req, "billsTID");
        String employee = str(req, "employee");
        int count = 0;
        long total = 0;
        for (Order o : orders.values()) {
            if (PAID.equals(o.state) && o.bookType.startsWith("61") && mid.equals(o.billsMID) && tid.equals(o.billsTID)
                    && (employee.length() == 0 || employee.equals(o.operator))) {
                count++;
                total += o.amount;
            }
        }
        JsonObject r = ok();
        r.addProperty("billsMID", mid);
        r.addProperty("billsTID", tid);
        r.addProperty("billsMercName", "商户" + mid);
        r.addProperty("totalCountSuccess", String.valueOf(count));
        r.addProperty("totalAmountSuccess", String.valueOf(total));
        r.addProperty("paperSalesSlipDetail", "结算单\n商户名称: 商户" + mid + "\n商户编号: " + mid + "\n终端编号: " + tid
                + (employee.length() > 0 ? "\n操作员: " + employee : "") + "\n日期: " + now("yyyy-MM-dd HH:mm:ss")
                + "\n交易类型: 消费\n总笔数: " + count + "\n总金额: " + yuan(total));
        return r;
    }

    /** Balance enquiry: the card's opening balance less its payments here; nothing changes. */
    private JsonObject balance(JsonObject req) {
        Order enquiry = orders.get(str(req, "orderId"));
        if (enquiry == null) {
            return error("25", "订单不存在");
        }
        String card = cardNumber(req);
        if (card.length() == 0) {
            return error("14", "无效卡号");
        }
        long balance = OPENING_BALANCE;
        for (Order o : orders.values()) {
            if (card.equals(o.pAccount) && o.originOrderId.length() == 0
                    && (PAID.equals(o.state) || REFUNDED.equals(o.state))) {
                balance -= o.amount - o.refunded;
            }
        }
        JsonObject r = ok();
        r.addProperty("orderId", enquiry.orderId);
        r.addProperty("pAccount", card);
        r.addProperty("balance", String.valueOf(balance));
        return r;
    }

    /** Exchange-rate query of a booked order: its amount in the foreign card's currency; nothing changes. */
    private JsonObject rate(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        if (o == null) {
            return error("25", "订单不存在");
        }
        JsonObject r = ok();
        r.addProperty("platformSeqId", o.orderId);
        r.addProperty("currencyCode", FOREIGN_CURRENCY);
        r.addProperty("exchangeRate", EXCHANGE_RATE.toPlainString());
        r.addProperty("decimalLength", "2");
        r.addProperty("actualTransAmt", BigDecimal.valueOf(parseAmount(str(req, "amount")))
                .divide(EXCHANGE_RATE, 0, BigDecimal.ROUND_HALF_UP).toPlainString());
        r.addProperty("channelMerchantId", o.billsMID);
        r.addProperty("channelTermId", o.billsTID);
        return r;
    }

    /**
     * The card number in the request's track 2 (track2DataKsn), encrypted under the reader's track key: the ME30
     * sends it packed (separator D), the smart POS in ASCII after the last 12 characters of orderId in ASCII, its
     * track random (authRandomNum's first 12 digits) and its device id (boxId).
     */
    private static String cardNumber(JsonObject req) {
        try {
            String track2 = ISOUtils.hexString(StandInReader.des(ISOUtils.hex2byte(StandInReader.TRACK_KEY),
                    ISOUtils.hex2byte(str(req, "track2DataKsn")), false));
            String orderId = str(req, "orderId");
            String random = str(req, "authRandomNum");
            String prefix = ISOUtils.hexString(orderId.substring(Math.max(0, orderId.length() - 12)).getBytes("US-ASCII"))
                    + random.substring(0, Math.min(12, random.length())) + str(req, "boxId");
            if (track2.regionMatches(true, 0, prefix, 0, prefix.length())) {
                track2 = new String(ISOUtils.hex2byte(track2.substring(prefix.length())), "US-ASCII").replace('=', 'D');
            }
            return track2.indexOf('D') < 0 ? "" : track2.substring(0, track2.indexOf('D'));
        } catch (Exception e) {
            return "";
        }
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
        JsonArray slip = slip(o, req);
        JsonArray paper = new JsonArray();
        paper.add(paperText(slip));
        r.add("paperSalesSlipDetails", paper);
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
        addItem(set, "bankCardId", o.pAccount);
        r.add("resultSet", set);
        r.add("salesSlipDetails", slip);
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
        addLine(lines, "amount", "金额", yuan(o.amount));
        addLine(lines, "voucherNo", "凭证号", o.voucherNo);
        addLine(lines, "refId", "参考号", o.refId);
        addLine(lines, "authNo", "授权码", o.authNo);
        addLine(lines, "dealDate", "日期", o.orderTime == null ? null : o.orderTime.substring(0, 8));
        addLine(lines, "dealTime", "时间", o.voucherTime);
        addLine(lines, "operator", "操作员", o.operator);
        if (req.has("salesSlipDetails") && req.get("salesSlipDetails").isJsonArray()) {
            lines.addAll(req.getAsJsonArray("salesSlipDetails"));
        }
        return lines;
    }

    /** A slip's lines as the paper slip prints them, "name: value" a line. */
    private static String paperText(JsonArray lines) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String name = str(line, "name");
            sb.append(name.length() > 0 ? name : str(line, "id")).append(": ").append(str(line, "value")).append('\n');
        }
        return sb.toString();
    }

    /** AIDs (type 0: their parameters as TLV) and a CA public key (type 1: the TLV the reader's driver reads). */
    private static JsonArray keyList() {
        JsonArray keys = new JsonArray();
        for (String aid : new String[]{"A000000333010101", "A000000333010102", "A000000333010103"}) {
            TLVPackage p = new TLVPackage();
            p.append(0x9F06, ISOUtils.hex2byte(aid));
            p.append(0xDF01, new byte[]{0x00});
            p.append(0x9F09, new byte[]{0x00, 0x20});
            p.append(0x9F1B, new byte[4]);
            p.append(0xDF18, new byte[]{0x01});
            keys.add(key("0", aid, null, p));
        }
        try {
            // A new 1024-bit RSA key is generated for each ledger, so the CA public key and its
            // SHA-1 check value over RID, index, modulus and exponent change on every run, unlike
            // the fixed CA keys a payment scheme publishes for its RID; only the index and expiry
            // stay the same.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            RSAPublicKey ca = (RSAPublicKey) generator.generateKeyPair().getPublic();
            byte[] rid = ISOUtils.hex2byte("A000000333");
            byte[] index = {0x08};
            byte[] modulus = unsigned(ca.getModulus());
            byte[] exponent = unsigned(ca.getPublicExponent());
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(rid);
            sha1.update(index);
            sha1.update(modulus);
            sha1.update(exponent);
            TLVPackage p = new TLVPackage();
            p.append(0x9F06, rid);
            p.append(0x9F22, index);
            p.append(0xDF05, "20301231".getBytes("US-ASCII"));
            p.append(0xDF06, new byte[]{0x01});
            p.append(0xDF07, new byte[]{0x01});
            p.append(0xDF02, modulus);
            p.append(0xDF04, exponent);
            p.append(0xDF03, sha1.digest());
            keys.add(key("1", "A000000333", "08", p));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return keys;
    }

    private static JsonObject key(String type, String key, String index, TLVPackage value) {
        JsonObject k = new JsonObject();
        k.addProperty("type", type);
        k.addProperty("key", key);
        k.addProperty("index", index);
        k.addProperty("value", ISOUtils.hexString(value.pack()));
        k.addProperty("expireDate", "20301231");
        return k;
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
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
        r.addProperty("pAccount", o.pAccount);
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
