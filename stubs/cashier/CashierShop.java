// Stand-in for the restaurant's cashier system behind the app's TCP requests (socket/SocketService,
// http/*Api, the screens): an in-memory shop (user, tables, menu, remark labels, reasons, a guest's
// order waiting for a seat) and the orders and payments the requests make and change. Every reply
// is computed from this state with the app's own msg classes; error codes are the ones the app's
// ReturnCode and screens handle ((request type << 4) + n). CashierServer carries the frames, UDP
// scan and HTTP.
package cashier;

import cn.ixtavel.diancaibao.msg.AddDishMsg;
import cn.ixtavel.diancaibao.msg.CancelOrderMsg;
import cn.ixtavel.diancaibao.msg.CancelOrderResp;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.msg.ConnectMsg;
import cn.ixtavel.diancaibao.msg.ConnectRespMsg;
import cn.ixtavel.diancaibao.msg.GetAmountByReduceDishMsg;
import cn.ixtavel.diancaibao.msg.GetAmountByReduceDishRespMsg;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.DeskInfo;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderDetailDishList;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo;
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
import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponMsg;
import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg;
import cn.ixtavel.diancaibao.msg.GetStoreInfoRespMsg;
import cn.ixtavel.diancaibao.msg.GetTableInfoRespMsg;
import cn.ixtavel.diancaibao.msg.HaveDeskSeatMsg;
import cn.ixtavel.diancaibao.msg.LeaveShopMsg;
import cn.ixtavel.diancaibao.msg.LoginMsg;
import cn.ixtavel.diancaibao.msg.LoginRespMsg;
import cn.ixtavel.diancaibao.msg.NoDeskSeatMsg;
import cn.ixtavel.diancaibao.msg.NoDeskSeatRespMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBMsg;
import cn.ixtavel.diancaibao.msg.PayByCSBRespMsg;
import cn.ixtavel.diancaibao.msg.ReturnDishMsg;
import cn.ixtavel.diancaibao.msg.ReturnDishRespMsg;
import cn.ixtavel.diancaibao.msg.SavePaymentMsg;
import cn.ixtavel.diancaibao.msg.SearchOrderListMsg;
import cn.ixtavel.diancaibao.msg.SetDishWeightMsg;
import cn.ixtavel.diancaibao.msg.SetDishWeightRespMsg;
import cn.ixtavel.diancaibao.msg.SetRemarkMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderMsg;
import cn.ixtavel.diancaibao.msg.SubmitOrderRespMsg;
import cn.ixtavel.diancaibao.msg.UpdatePasswordMsg;
import cn.ixtavel.diancaibao.msg.UpdatePasswordRespMsg;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CashierShop {

    /** Order states as the app reads them: new, waiting, dining, finished, cancelled. */
    public static final int NEW = 0, WAITING = 1, DINING = 2, FINISHED = 3, CANCELLED = 4;
    /** Desk states as the app reads them: free, occupied, reserved. */
    public static final int FREE = 1000, OCCUPIED = 1001, RESERVED = 1004;
    /** Pay ways recorded for a payment (util/PayType): smart-POS card and the QR web pay. */
    public static final int PAY_CARD = 1008, PAY_QR = 1003;
    private static final int PAGE_SIZE = 10;

    /** One connection's progress: CONNECT answered 200, then LOGIN answered 200. */
    public static class Session {
        boolean connected;
        String userId;
    }

    static class User {
        String loginName, password, userId;
    }

    static class Desk {
        String id, no;
        int count, type;
        String reserveId, reserveTime;
    }

    static class Order {
        String id, parentId;
        int no, status, orderType, source, category;
        String createTime, updateTime = "", seatedTime = "", leaveTime = "", cancelTime = "";
        String remark = "", note = "", servingId = "", servingInfo = "", cancelReason = "";
        String deskNo = "";
        int deskType;
        List<String> deskIds = new ArrayList<String>();
        List<OrderDetailDishList.Builder> lines = new ArrayList<OrderDetailDishList.Builder>();
        List<OrderDetailDishList> reduced = new ArrayList<OrderDetailDishList>();
        List<Order> subs = new ArrayList<Order>();
        int refunded;
    }

    static class Payment {
        String id, orderId, userPhone = "", issNo = "", startTime, payTime = "";
        int way, amount;
        boolean paid;
    }

    /** Shop settings; change them before the app connects. */
    public String shopName = "示例餐厅";
    public boolean cashierLoggedIn = true;
    public int businessMode = 2, deskSwitchStatus = 1, orderPayMode = 1, payWay = 1, isFreeDish = 0;
    public String autoLeaveTime = "30", businessOpen = "09:00", businessClose = "22:00";
    public String billsMid = "898000000000001", billsTid = "00000001";
    /** HTTP base the STORE_INFO URLs point at, set by CashierServer. */
    public String httpBase = "";

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> groupNames = new LinkedHashMap<String, String>();
    private final Map<String, List<Desk>> groupDesks = new LinkedHashMap<String, List<Desk>>();
    private final Map<String, GetMenuRespMsg.Dish> dishes = new LinkedHashMap<String, GetMenuRespMsg.Dish>();
    private final Map<String, String> dishBlock = new LinkedHashMap<String, String>();
    private final Set<String> soldOut = new HashSet<String>();
    private final List<GetMenuRespMsg.SpecialDish> specials = new ArrayList<GetMenuRespMsg.SpecialDish>();
    private final List<GetMenuRespMsg.GroupInfo> menuGroups = new ArrayList<GetMenuRespMsg.GroupInfo>();
    private final List<GetRemarkRespMsg.RemarkLabelInfo> remarks = new ArrayList<GetRemarkRespMsg.RemarkLabelInfo>();
    private final Map<Integer, List<String>> reasons = new LinkedHashMap<Integer, List<String>>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<String, Payment> payments = new LinkedHashMap<String, Payment>();
    /** Weights given for weighed lines, by line id (the line's weight field holds it rounded). */
    private final Map<String, Double> weights = new LinkedHashMap<String, Double>();
    private final List<String> feedback = new ArrayList<String>();
    private int orderSeq, lineSeq, paySeq;

    public CashierShop() {
        addUser("admin", "123456", "U0001");
        addDesk("G1", "大厅", "D01", "A01", 4, 0);
        addDesk("G1", "大厅", "D02", "A02", 4, 0);
        addDesk("G1", "大厅", "D03", "A03", 2, 0);
        addDesk("G2", "包间", "D11", "B01", 8, 1);
        addDesk("G2", "包间", "D12", "B02", 10, 1);
        Desk booked = groupDesks.get("G2").get(0);
        booked.reserveId = "R0001";
        booked.reserveTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 18:00:00";

        GetMenuRespMsg.PropsBean spice = props("辣度", 0, "微辣", "中辣", "特辣");
        GetMenuRespMsg.PropsBean size = props("份量", 1, "小份", "大份");
        addDish(dish("1001", "宫保鸡丁", 1, "份", 3800, 0).addNotInfluencePricepropsList(spice), "菜品");
        addDish(dish("1002", "水煮鱼", 2, "份", 6800, 0).addPropsList(size).addNotInfluencePricepropsList(spice)
                .addPriceProps(GetMenuRespMsg.MenuAttrPrice.newBuilder().setId("P1").setOptions("小份").setPrice(6800).setVipPrice(6500))
                .addPriceProps(GetMenuRespMsg.MenuAttrPrice.newBuilder().setId("P2").setOptions("大份").setPrice(9800).setVipPrice(9300)), "菜品");
        addDish(dish("1003", "拍黄瓜", 3, "份", 1200, 0).setIsLimit(1).setDailySupplies(20), "菜品");
        addDish(dish("1004", "麻婆豆腐", 4, "份", 2200, 0)
                .addGarnish(dish("2001", "加肉末", 0, "份", 500, 0)), "菜品");
        addDish(dish("1005", "时价海鲜", 5, "斤", 9000, 0).setWeighable(1), "菜品");
        addDish(dish("1006", "酸菜鱼", 6, "份", 5800, 0), "菜品");
        addDish(dish("3001", "米饭", 7, "碗", 200, 1), "主食");
        soldOut.add("1006");
        specials.add(GetMenuRespMsg.SpecialDish.newBuilder().setId("S01").setDishId("1004").setDishName("麻婆豆腐")
                .setOriginalPrice(2200).setPresentPrice(1500).setSort(1).setMaxSalesSpecailNum(2).setIsShare(1).build());
        menuGroups.add(GetMenuRespMsg.GroupInfo.newBuilder().setId("M1").setGroupName("热菜").setGroupType(1)
                .setDishIds("1001,1002,1004,1005,1006").build());
        menuGroups.add(GetMenuRespMsg.GroupInfo.newBuilder().setId("M2").setGroupName("凉菜").setGroupType(2)
                .setDishIds("1003").build());
        menuGroups.add(GetMenuRespMsg.GroupInfo.newBuilder().setId("M3").setGroupName("主食").setGroupType(3)
                .setDishIds("3001").build());

        String created = now();
        String[] labels = {"少辣", "不要香菜", "打包"};
        for (int i = 0; i < labels.length; i++) {
            remarks.add(GetRemarkRespMsg.RemarkLabelInfo.newBuilder().setId("R" + (i + 1)).setServingInfo(labels[i])
                    .setCreateTime(created).setSort(String.valueOf(i + 1)).build());
        }
        reasons.put(100, Arrays.asList("顾客取消", "菜品售罄"));
        reasons.put(200, Arrays.asList("上菜太慢", "点错菜"));
        reasons.put(400, Arrays.asList("商品缺货"));

        // A guest's own order from the guest's phone (not the app's source 23), without a table: the
        // guest has said they are seated, so it waits for a waiter to seat it (HAVE_DESK_SEAT).
        Order guest = newOrder(null);
        guest.lines = toLines(guest.id, Arrays.asList(GetMenuRespMsg.Dish.newBuilder().setDishId("1002")
                .setOrderDishNum(1).build()));
        guest.status = WAITING;
        guest.seatedTime = guest.createTime;
        orders.put(guest.id, guest);
    }

    public synchronized void addUser(String loginName, String password, String userId) {
        User u = new User();
        u.loginName = loginName;
        u.password = password;
        u.userId = userId;
        users.put(loginName, u);
    }

    private void addDesk(String groupId, String groupName, String id, String no, int count, int type) {
        groupNames.put(groupId, groupName);
        if (!groupDesks.containsKey(groupId)) {
            groupDesks.put(groupId, new ArrayList<Desk>());
        }
        Desk d = new Desk();
        d.id = id;
        d.no = no;
        d.count = count;
        d.type = type;
        groupDesks.get(groupId).add(d);
    }

    private static GetMenuRespMsg.PropsBean props(String name, int influencePrice, String... options) {
        GetMenuRespMsg.PropsBean.Builder b = GetMenuRespMsg.PropsBean.newBuilder().setName(name)
                .setInfluencePrice(influencePrice);
        for (String o : options) {
            b.addPropsConfigList(GetMenuRespMsg.PropsConfig.newBuilder().setOptionName(o));
        }
        return b.build();
    }

    private static GetMenuRespMsg.Dish.Builder dish(String id, String name, int no, String unit, int price, int groupType) {
        return GetMenuRespMsg.Dish.newBuilder().setDishId(id).setDishName(name).setDishNo(no).setDishUnit(unit)
                .setDishPrice(price).setGroupType(groupType).setClassificationId(groupType).setSort(no);
    }

    private void addDish(GetMenuRespMsg.Dish.Builder d, String block) {
        dishes.put(d.getDishId(), d.build());
        dishBlock.put(d.getDishId(), block);
    }

    // ---- requests -------------------------------------------------------------------------

    /** Answers one request frame; null when the type has no reply. */
    public synchronized MessageLite handle(Session s, int type, byte[] body) throws InvalidProtocolBufferException {
        switch (type) {
            case 0x1002:
                return connect(s, ConnectMsg.Connect.parseFrom(body));
            case 0x1004:
                return login(s, LoginMsg.Login.parseFrom(body));
        }
        if (!cashierLoggedIn) {
            return common(3);
        }
        if (!s.connected || s.userId == null) {
            return common(65587);
        }
        switch (type) {
            case 0x2001: return storeInfo();
            case 0x2002: case 0x201C: return tables();
            case 0x2003: return menu();
            case 0x2004: return submitOrder(s, SubmitOrderMsg.SubmitOrder.parseFrom(body));
            case 0x2005: return orderDetail(GetOrderDetailResultMsg.GetOrderDetailResult.parseFrom(body).getOrderId());
            case 0x2006: return orderList(GetOrderListMsg.GetOrderList.parseFrom(body).getPage(), null);
            case 0x2008: return addDish(AddDishMsg.AddDish.parseFrom(body));
            case 0x2009: return leaveShop(LeaveShopMsg.LeaveShop.parseFrom(body));
            case 0x200A: return haveDeskSeat(HaveDeskSeatMsg.HaveDeskSeat.parseFrom(body));
            case 0x200B: {
                SearchOrderListMsg.SearchOrderList q = SearchOrderListMsg.SearchOrderList.parseFrom(body);
                return orderList(q.getPage(), String.valueOf(q.getSearchNum()));
            }
            case 0x200C: return noDeskSeat(NoDeskSeatMsg.NoDeskSeat.parseFrom(body));
            case 0x200E: return reduceDish(ReturnDishMsg.ReturnDish.parseFrom(body));
            case 0x200F: return cancelOrder(CancelOrderMsg.CancelOrder.parseFrom(body));
            case 0x2010: return setRemark(SetRemarkMsg.SetRemark.parseFrom(body));
            case 0x2011: return GetRemarkRespMsg.GetRemarkResp.newBuilder().setReturnCode(200).addAllServingList(remarks).build();
            case 0x2012: return payByOrder(s, GetPayMsg.GetPay.parseFrom(body).getOrderId());
            case 0x2013: return payQuery(GetQueryMsg.GetQuery.parseFrom(body).getPaymentId());
            case 0x2014: return savePayment(SavePaymentMsg.SavePayment.parseFrom(body));
            case 0x2015: return payByQr(PayByCSBMsg.PayByCSB.parseFrom(body));
            case 0x2016: return specialCoupons(GetSpecialdishCouponMsg.GetSpecialdishCoupon.parseFrom(body).getOrderId());
            case 0x2018: return refundAmount(GetAmountByReduceDishMsg.GetAmountByReduceDish.parseFrom(body));
            case 0x2019: {
                List<String> list = reasons.get(GetReasonByTypeMsg.GetReasonByType.parseFrom(body).getReasonType());
                return list == null ? GetReasonByTypeRespMsg.GetReasonByTypeResp.newBuilder().setReturnCode(131473).build()
                        : GetReasonByTypeRespMsg.GetReasonByTypeResp.newBuilder().setReturnCode(200).addAllReasonList(list).build();
            }
            case 0x201A: return updatePassword(UpdatePasswordMsg.UpdatePassword.parseFrom(body));
            case 0x201B: return setWeight(SetDishWeightMsg.SetDishWeight.parseFrom(body));
            case 0x201D: return payInfo(GetPayInfoMsg.GetPayInfo.parseFrom(body).getPaymentId());
        }
        return null;
    }

    private static CommonRespMsg.CommonResp common(int code) {
        return CommonRespMsg.CommonResp.newBuilder().setReturnCode(code).build();
    }

    private MessageLite connect(Session s, ConnectMsg.Connect c) {
        int code = !cashierLoggedIn ? 65554 : c.getMoDeviceId().isEmpty() ? 65553 : 200;
        s.connected = code == 200;
        return ConnectRespMsg.ConnectResp.newBuilder().setReturnCode(code).setShopname(code == 200 ? shopName : "").build();
    }

    private MessageLite login(Session s, LoginMsg.Login l) {
        User u = users.get(l.getUserName());
        int code = !s.connected ? 65587 : u == null ? 65585 : !passwordMatches(u, l.getPassword()) ? 65586 : 200;
        s.userId = code == 200 ? u.userId : null;
        return LoginRespMsg.LoginResp.newBuilder().setReturnCode(code).setUserId(code == 200 ? u.userId : "").build();
    }

    /** The app keeps and re-sends MD5("#" + name + "#" + password) in hex (Md5Utils); the plain form counts too. */
    private static boolean passwordMatches(User u, String given) {
        return u.password.equals(given) || md5Hex("#" + u.loginName + "#" + u.password).equalsIgnoreCase(given);
    }

    private MessageLite updatePassword(UpdatePasswordMsg.UpdatePassword p) {
        User u = users.get(p.getLoginName());
        int code = u == null ? 131490 : !passwordMatches(u, p.getPasswordOld()) ? 131491
                : p.getPasswordNew().isEmpty() ? 131489 : 200;
        if (code == 200) {
            u.password = p.getPasswordNew();
        }
        return UpdatePasswordRespMsg.UpdatePasswordResp.newBuilder().setReturnCode(code).build();
    }

    private MessageLite storeInfo() {
        return GetStoreInfoRespMsg.GetStoreInfoResp.newBuilder().setReturnCode(200).setBusinessMode(businessMode)
                .setDeskSwitchStatus(deskSwitchStatus).setOrderPayMode(orderPayMode).setAutoLeaveTime(autoLeaveTime)
                .setShopName(shopName).setPayWay(payWay).setIsFreeDish(isFreeDish).setBusinessOT(businessOpen)
                .setBusinessCT(businessClose).setAppNodeUrl(httpBase).setNpsUrl(httpBase + "/npsV2/").build();
    }

    private MessageLite tables() {
        GetTableInfoRespMsg.GetTableInfoResp.Builder r = GetTableInfoRespMsg.GetTableInfoResp.newBuilder().setReturnCode(200);
        for (Map.Entry<String, List<Desk>> g : groupDesks.entrySet()) {
            GetTableInfoRespMsg.TableGroupInfo.Builder tg = GetTableInfoRespMsg.TableGroupInfo.newBuilder()
                    .setId(g.getKey()).setName(groupNames.get(g.getKey()));
            for (Desk d : g.getValue()) {
                tg.addTableInfoList(deskInfo(d));
            }
            r.addTableGroupList(tg);
        }
        return r.build();
    }

    /** A desk is occupied while an open order sits on it, reserved while it has a booking, else free. */
    private DeskInfo deskInfo(Desk d) {
        DeskInfo.Builder b = DeskInfo.newBuilder().setDeskId(d.id).setDeskNo(d.no).setCount(d.count).setDeskType(d.type);
        for (Order o : orders.values()) {
            if (o.parentId == null && isOpen(o) && o.deskIds.contains(d.id)) {
                b.addOrderInfoList(GetOrderDetailResultRespMsg.DeskOrderInfo.newBuilder().setOrderId(o.id)
                        .setOrderNo(o.no).setOrderStatus(o.status).setPayFlag(payFlag(o)));
            }
        }
        if (d.reserveId != null) {
            b.addReservationList(GetOrderDetailResultRespMsg.DeskReserveInfo.newBuilder().setId(d.reserveId)
                    .setStartTime(d.reserveTime));
        }
        b.setStatus(b.getOrderInfoListCount() > 0 ? OCCUPIED : d.reserveId != null ? RESERVED : FREE);
        return b.build();
    }

    private Desk findDesk(String id) {
        for (List<Desk> list : groupDesks.values()) {
            for (Desk d : list) {
                if (d.id.equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    private MessageLite menu() {
        GetMenuRespMsg.GetMenuResp.Builder r = GetMenuRespMsg.GetMenuResp.newBuilder().setReturnCode(200)
                .addAllSpecialDishes(specials).addAllGroupInfoList(menuGroups);
        for (GetMenuRespMsg.Dish d : dishes.values()) {
            GetMenuRespMsg.Dish.Builder b = d.toBuilder();
            if (d.getIsLimit() == 1) {
                b.setResidualQuantity(d.getDailySupplies() + d.getTodayAddSupplies() - orderedToday(d.getDishId()));
            }
            if (soldOut.contains(d.getDishId())) {
                r.addSoldOutDishes(b.setIsSoldOut(1));
            } else {
                r.addAllDish(b);
            }
        }
        return r.build();
    }

    private int orderedToday(String dishId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int n = 0;
        for (Order o : orders.values()) {
            if (o.status != CANCELLED && o.createTime.startsWith(today)) {
                for (OrderDetailDishList.Builder l : o.lines) {
                    if (l.getDishId().equals(dishId)) {
                        n += l.getNum();
                    }
                }
            }
        }
        return n;
    }

    // ---- orders ---------------------------------------------------------------------------

    private Order newOrder(String parentId) {
        Order o = new Order();
        orderSeq++;
        o.createTime = now();
        o.id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", orderSeq);
        o.no = 1000 + orderSeq;
        o.parentId = parentId;
        return o;
    }

    /** Turns the app's cart dishes into order lines priced from the menu; null when a dish can't be ordered. */
    private List<OrderDetailDishList.Builder> toLines(String orderId, List<GetMenuRespMsg.Dish> cart) {
        List<OrderDetailDishList.Builder> lines = new ArrayList<OrderDetailDishList.Builder>();
        Map<String, Integer> wanted = new LinkedHashMap<String, Integer>();
        for (GetMenuRespMsg.Dish c : cart) {
            GetMenuRespMsg.Dish m = dishes.get(c.getDishId());
            if (m == null || soldOut.contains(m.getDishId()) || c.getOrderDishNum() <= 0) {
                return null;
            }
            Integer before = wanted.get(m.getDishId());
            wanted.put(m.getDishId(), (before == null ? 0 : before) + c.getOrderDishNum());
            if (m.getIsLimit() == 1 && wanted.get(m.getDishId())
                    > m.getDailySupplies() + m.getTodayAddSupplies() - orderedToday(m.getDishId())) {
                return null;
            }
            OrderDetailDishList.Builder line = line(orderId, m, c.getOrderDishNum(), unitPrice(m, c.getAttrCombo()))
                    .setAttrCombo(c.getAttrCombo().isEmpty() || c.getExtraAttrCombo().isEmpty()
                            ? c.getAttrCombo() + c.getExtraAttrCombo() : c.getAttrCombo() + "|" + c.getExtraAttrCombo());
            GetMenuRespMsg.SpecialDish sd = special(m.getDishId(), c.getSpecialId());
            if (sd != null && c.getOrderSpecialPriceNum() > 0) {
                int n = Math.min(Math.min(c.getOrderSpecialPriceNum(), c.getOrderDishNum()), sd.getMaxSalesSpecailNum());
                line.setIsSpecial(1).setSpecialNum(n).setDiscount(n * (line.getUnitPrice() - sd.getPresentPrice()));
            }
            for (GetMenuRespMsg.Dish g : c.getGarnishList()) {
                GetMenuRespMsg.Dish mg = null;
                for (GetMenuRespMsg.Dish candidate : m.getGarnishList()) {
                    if (candidate.getDishId().equals(g.getDishId())) {
                        mg = candidate;
                    }
                }
                if (mg == null) {
                    return null;
                }
                int n = g.getOrderDishNum() > 0 ? g.getOrderDishNum() : c.getOrderDishNum();
                line.addSubDishList(price(line(orderId, mg, n, mg.getDishPrice()).setOrderDishListId(line.getDishListId())));
                line.setIsParent(1);
            }
            lines.add(price(line));
        }
        return lines;
    }

    private OrderDetailDishList.Builder line(String orderId, GetMenuRespMsg.Dish m, int num, int unitPrice) {
        String block = dishBlock.containsKey(m.getDishId()) ? dishBlock.get(m.getDishId()) : "菜品";
        return OrderDetailDishList.newBuilder().setDishListId("L" + (++lineSeq)).setOrderId(orderId)
                .setDishId(m.getDishId()).setDishName(m.getDishName()).setDishNo(m.getDishNo()).setDishUnit(m.getDishUnit())
                .setGroupType(m.getGroupType()).setDishType(m.getDishType()).setSort(m.getSort())
                .setDishGroupName(block).setDishGroupSort("主食".equals(block) ? 2 : 1)
                .setClassificationId(m.getClassificationId()).setClassificationName(m.getClassificationName())
                .setWeighable(m.getWeighable()).setNum(num).setUnitPrice(unitPrice).setDishPriceByFen(unitPrice);
    }

    /** The attribute price whose options all appear in the chosen combination, else the dish price. */
    private static int unitPrice(GetMenuRespMsg.Dish m, String attrCombo) {
        List<String> chosen = Arrays.asList(attrCombo.split("\\|"));
        for (GetMenuRespMsg.MenuAttrPrice p : m.getPricePropsList()) {
            if (chosen.containsAll(Arrays.asList(p.getOptions().split("\\|")))) {
                return p.getPrice();
            }
        }
        return m.getDishPrice();
    }

    private GetMenuRespMsg.SpecialDish special(String dishId, String specialId) {
        for (GetMenuRespMsg.SpecialDish sd : specials) {
            if (sd.getDishId().equals(dishId) && sd.getId().equals(specialId)) {
                return sd;
            }
        }
        return null;
    }

    /**
     * Line total: weighed dishes by weight for each portion not returned, others by count less the
     * special-price discount (the discount of all its special portions), plus side dishes. The app
     * reads the line's price as that total too (mainAndCurrentSubPrice).
     */
    private OrderDetailDishList.Builder price(OrderDetailDishList.Builder l) {
        Double weight = weights.get(l.getDishListId());
        int total = l.getWeighable() == 1 ? (int) Math.round(l.getUnitPrice() * (weight == null ? 0 : weight)) * l.getNum()
                : l.getUnitPrice() * l.getNum() - l.getDiscount();
        for (int i = 0; i < l.getSubDishListCount(); i++) {
            total += l.getSubDishList(i).getTotalPrice();
        }
        return l.setTotalPrice(total).setMainAndCurrentSubPrice(total);
    }

    private static boolean isOpen(Order o) {
        return o.status == NEW || o.status == WAITING || o.status == DINING;
    }

    /** Bill of an order: its lines and those of its add-dish sub-orders. */
    private static int total(Order o) {
        int t = 0;
        for (OrderDetailDishList.Builder l : o.lines) {
            t += l.getTotalPrice();
        }
        for (Order sub : o.subs) {
            t += total(sub);
        }
        return t;
    }

    private int paid(Order o, int way) {
        int p = 0;
        for (Payment pay : payments.values()) {
            if (pay.paid && pay.orderId.equals(o.id) && (way == 0 || pay.way == way)) {
                p += pay.amount;
            }
        }
        return p;
    }

    private int unpaid(Order o) {
        return Math.max(0, total(o) - (paid(o, 0) - o.refunded));
    }

    private String payFlag(Order o) {
        int paid = paid(o, 0) - o.refunded;
        return paid <= 0 ? "03" : unpaid(o) == 0 ? "01" : "02";
    }

    private Order order(String id) {
        Order o = id == null ? null : orders.get(id);
        return o == null || o.parentId != null ? null : o;
    }

    /** Finds an order line by id in the order, its sub-orders and their side dishes. */
    private static OrderDetailDishList.Builder findLine(Order o, String lineId, Order[] owner) {
        for (OrderDetailDishList.Builder l : o.lines) {
            if (l.getDishListId().equals(lineId)) {
                owner[0] = o;
                return l;
            }
        }
        for (Order sub : o.subs) {
            OrderDetailDishList.Builder l = findLine(sub, lineId, owner);
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    private MessageLite submitOrder(Session s, SubmitOrderMsg.SubmitOrder r) {
        SubmitOrderRespMsg.SubmitOrderResp.Builder resp = SubmitOrderRespMsg.SubmitOrderResp.newBuilder();
        if (r.getDishListCount() == 0) {
            return resp.setReturnCode(131138).build();
        }
        Order o = newOrder(null);
        SubmitOrderMsg.SubmitOrderInfo info = r.getSubmitOrderInfo();
        for (DeskInfo d : info.getDeskInfosList()) {
            if (findDesk(d.getDeskId()) == null) {
                return resp.setReturnCode(131137).build();
            }
            o.deskIds.add(d.getDeskId());
        }
        List<OrderDetailDishList.Builder> lines = toLines(o.id, r.getDishListList());
        if (lines == null) {
            return resp.setReturnCode(131137).build();
        }
        o.lines = lines;
        o.source = info.getOrderSource();
        o.orderType = info.getOrderType();
        o.remark = info.getRemark();
        o.servingId = info.getServingId();
        o.servingInfo = servingInfo(info.getServingId());
        o.deskNo = !info.getDeskName().isEmpty() || o.deskIds.isEmpty() ? info.getDeskName() : findDesk(o.deskIds.get(0)).no;
        o.deskType = info.getDeskType();
        // An order placed on a table is dining at once; one without a table waits to be seated.
        o.status = o.deskIds.isEmpty() ? NEW : DINING;
        if (o.status == DINING) {
            o.seatedTime = o.createTime;
        }
        orders.put(o.id, o);
        return resp.setReturnCode(200).setOrderId(o.id).setOrderNo(o.no).setCreateDate(o.createTime).build();
    }

    private String servingInfo(String servingId) {
        for (GetRemarkRespMsg.RemarkLabelInfo r : remarks) {
            if (r.getId().equals(servingId)) {
                return r.getServingInfo();
            }
        }
        return "";
    }

    private MessageLite addDish(AddDishMsg.AddDish r) {
        Order main = order(r.getOrderId());
        int code = r.getDishListCount() == 0 ? 131201 : main == null ? 131204
                : !isOpen(main) || r.getOrderStatus() != main.status ? 131203 : 200;
        if (code == 200) {
            Order sub = newOrder(main.id);
            List<OrderDetailDishList.Builder> lines = toLines(sub.id, r.getDishListList());
            if (lines == null) {
                code = 131202;
            } else {
                sub.lines = lines;
                sub.source = r.getOrderSource();
                sub.note = r.getNote();
                sub.status = main.status;
                sub.deskNo = main.deskNo;
                sub.deskType = main.deskType;
                main.subs.add(sub);
                orders.put(sub.id, sub);
                main.updateTime = now();
            }
        }
        return common(code);
    }

    private MessageLite orderDetail(String orderId) {
        Order o = order(orderId);
        GetOrderDetailResultRespMsg.GetOrderDetailResultResp.Builder r =
                GetOrderDetailResultRespMsg.GetOrderDetailResultResp.newBuilder();
        if (o == null) {
            return r.setReturnCode(131153).build();
        }
        r.setReturnCode(200).setOrderInfo(orderInfo(o));
        for (Payment p : payments.values()) {
            if (p.paid && p.orderId.equals(o.id)) {
                r.addOrderPayWay(GetOrderDetailResultRespMsg.PayWayInfo.newBuilder().setOrderId(o.id)
                        .setPayWay(p.way).setPayWayDesc(p.way == PAY_CARD ? "智能POS刷卡付款" : "银商web"));
            }
        }
        return r.build();
    }

    private OrderInfo orderInfo(Order o) {
        OrderInfo.Builder b = OrderInfo.newBuilder().setOrderId(o.id).setOrderNo(o.no).setOrderStatus(o.status)
                .setOrderType(o.orderType).setOrderSource(o.source).setOrderCategory(o.category)
                .setParentOrderId(o.parentId == null ? "" : o.parentId).setCreateTime(o.createTime)
                .setUpdateTime(o.updateTime).setUserClickSeatedTime(o.seatedTime).setArrivedTime(o.seatedTime)
                .setLeaveShopTime(o.leaveTime).setCancelOrderTime(o.cancelTime).setCancelReason(o.cancelReason)
                .setRemark(o.remark).setNote(o.note).setServingId(o.servingId).setServingInfo(o.servingInfo)
                .setDeskNo(o.deskNo).setDeskType(o.deskType).setDeskId(o.deskIds.isEmpty() ? "" : o.deskIds.get(0))
                .setSummaryPriceByFen(total(o)).setRefundAmount(o.refunded);
        Map<String, Integer> blocks = new LinkedHashMap<String, Integer>();
        for (OrderDetailDishList.Builder l : o.lines) {
            b.addDishList(l.build());
        }
        // The counts take in the lines of the add-dish sub-orders too.
        List<Order> parts = new ArrayList<Order>(o.subs);
        parts.add(0, o);
        for (Order part : parts) {
            for (OrderDetailDishList.Builder l : part.lines) {
                Integer n = blocks.get(l.getDishGroupName());
                blocks.put(l.getDishGroupName(), (n == null ? 0 : n) + l.getNum());
            }
        }
        b.addAllReduceDishList(o.reduced);
        if (o.parentId == null) {
            int paid = paid(o, 0);
            String payTime = "";
            for (Payment p : payments.values()) {
                if (p.paid && p.orderId.equals(o.id)) {
                    payTime = p.payTime;
                }
            }
            b.setPayAmount(paid).setIsPay(paid > 0 ? 1 : 0).setUnPayAmount(unpaid(o)).setPayFlag(payFlag(o))
                    .setPayTime(payTime);
            for (Order sub : o.subs) {
                b.addSubOrderList(orderInfo(sub));
            }
            for (String id : o.deskIds) {
                b.addDeskInfo(deskInfo(findDesk(id)));
            }
            for (Map.Entry<String, Integer> e : blocks.entrySet()) {
                b.addBlock(GetOrderDetailResultRespMsg.OrderBlock.newBuilder().setBlockName(e.getKey())
                        .setBlockCount(e.getValue()));
            }
        }
        return b.build();
    }

    /** ORDER_LIST (search == null) and SEARCH_ORDER: newest first, ten a page from page 1; 2 = nothing on this page. */
    private MessageLite orderList(int page, String search) {
        GetOrderListRespMsg.GetOrderListResp.Builder r = GetOrderListRespMsg.GetOrderListResp.newBuilder();
        if (page < 1) {
            return r.setReturnCode(search == null ? 131169 : 131249).build();
        }
        List<Order> found = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.parentId == null && (search == null || String.valueOf(o.no).contains(search) || o.deskNo.contains(search))) {
                found.add(0, o);
            }
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= found.size()) {
            return r.setReturnCode(2).build();
        }
        for (Order o : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
            r.addOrderList(orderInfo(o));
        }
        return r.setReturnCode(200).setHasMore(from + PAGE_SIZE < found.size() ? 1 : 0).build();
    }

    /** The app sends some states as its pay codes ("00", "01", "05", "06", "10"): map them back. */
    private static int stateOf(int code) {
        switch (code) {
            case 5: return DINING;
            case 6: return FINISHED;
            case 10: return CANCELLED;
            default: return code;
        }
    }

    private MessageLite leaveShop(LeaveShopMsg.LeaveShop r) {
        Order o = order(r.getOrderId());
        int code = r.getOrderId().isEmpty() ? 131217 : o == null ? 131218
                : o.status != DINING || stateOf(r.getOrderStatus()) != o.status ? 131219 : 200;
        if (code == 200) {
            setStatus(o, FINISHED);
            o.leaveTime = o.updateTime;
        }
        return common(code);
    }

    private void setStatus(Order o, int status) {
        o.status = status;
        o.updateTime = now();
        for (Order sub : o.subs) {
            sub.status = status;
        }
    }

    private MessageLite haveDeskSeat(HaveDeskSeatMsg.HaveDeskSeat r) {
        Order o = order(r.getOrderId());
        List<String> ids = new ArrayList<String>();
        for (DeskInfo d : r.getDeskInfoListList()) {
            if (findDesk(d.getDeskId()) == null) {
                return common(131233);
            }
            ids.add(d.getDeskId());
        }
        if (o == null || ids.isEmpty()) {
            return common(131233);
        }
        // Seating takes a new or waiting order; changing desks takes one that is dining.
        if (r.getIsChangeDesk() ? o.status != DINING : o.status != NEW && o.status != WAITING) {
            return common(131234);
        }
        o.deskIds = ids;
        o.deskNo = r.getDeskNo();
        o.deskType = r.getDeskType();
        if (!r.getIsChangeDesk()) {
            setStatus(o, DINING);
            o.seatedTime = o.updateTime;
        } else {
            o.updateTime = now();
        }
        return common(200);
    }

    private MessageLite noDeskSeat(NoDeskSeatMsg.NoDeskSeat r) {
        Order o = order(r.getOrderId());
        int code = o == null ? 131265 : o.status != NEW && o.status != WAITING || stateOf(r.getOrderStatus()) != o.status ? 131266 : 200;
        if (code == 200) {
            setStatus(o, DINING);
            o.seatedTime = o.updateTime;
        }
        return NoDeskSeatRespMsg.NoDeskSeatResp.newBuilder().setReturnCode(code).build();
    }

    private MessageLite cancelOrder(CancelOrderMsg.CancelOrder r) {
        Order o = order(r.getOrderId());
        int code = r.getOrderId().isEmpty() ? 131313 : o == null || !isOpen(o) || r.getOrderStatus() != o.status ? 131314
                : paid(o, 0) - o.refunded > 0 ? 131315 : 200;
        if (code == 200) {
            setStatus(o, CANCELLED);
            o.cancelTime = o.updateTime;
            o.cancelReason = r.getCancelReason();
        }
        return CancelOrderResp.CancelOrderResponse.newBuilder().setReturnCode(code).build();
    }

    private MessageLite setRemark(SetRemarkMsg.SetRemark r) {
        Order o = order(r.getOrdreId());
        int code = r.getOrdreId().isEmpty() ? 131329 : o == null ? 131330 : 200;
        if (code == 200) {
            o.note = r.getNote();
            o.servingId = r.getServingId();
            o.servingInfo = servingInfo(r.getServingId());
            o.updateTime = now();
        }
        return common(code);
    }

    private MessageLite setWeight(SetDishWeightMsg.SetDishWeight r) {
        Order o = order(r.getOrderId());
        Order[] owner = new Order[1];
        OrderDetailDishList.Builder l = o == null || !isOpen(o) ? null : findLine(o, r.getDishListId(), owner);
        double weight;
        try {
            weight = Double.parseDouble(r.getWeight());
        } catch (NumberFormatException e) {
            weight = -1;
        }
        if (l == null || l.getWeighable() != 1 || weight < 0) {
            return SetDishWeightRespMsg.SetDishWeightResp.newBuilder().setReturnCode(131505).build();
        }
        weights.put(l.getDishListId(), weight);
        price(l.setWeight((int) Math.round(weight)));
        return SetDishWeightRespMsg.SetDishWeightResp.newBuilder().setReturnCode(200).build();
    }

    /** Value of n units of a line: its total spread over its count. */
    private static int valueOf(OrderDetailDishList.Builder l, int n) {
        return l.getNum() == 0 ? 0 : l.getTotalPrice() * n / l.getNum();
    }

    private MessageLite refundAmount(GetAmountByReduceDishMsg.GetAmountByReduceDish r) {
        Order o = order(r.getOrderId());
        GetAmountByReduceDishRespMsg.GetAmountByReduceDishResp.Builder b =
                GetAmountByReduceDishRespMsg.GetAmountByReduceDishResp.newBuilder();
        if (o == null) {
            return b.setReturnCode(r.getOrderId().isEmpty() ? 131458 : 131457).build();
        }
        int value = 0;
        for (GetAmountByReduceDishMsg.ReduceDishObject d : r.getReduceInfoList()) {
            OrderDetailDishList.Builder l = findLine(o, d.getDishListId(), new Order[1]);
            if (l == null || d.getReduceNum() <= 0 || d.getReduceNum() > l.getNum()) {
                return b.setReturnCode(131457).build();
            }
            value += valueOf(l, d.getReduceNum());
        }
        // What was paid beyond the bill left after the reduction comes back, at most the dishes' value.
        int refund = Math.max(0, Math.min(value, paid(o, 0) - o.refunded - (total(o) - value)));
        int online = paid(o, PAY_QR);
        return b.setReturnCode(200).setRefund(refund).setCanRefundOnline(online > 0 ? 1 : 0).setCSanBMoney(online).build();
    }

    private MessageLite reduceDish(ReturnDishMsg.ReturnDish r) {
        ReturnDishRespMsg.ReturnDishResp.Builder b = ReturnDishRespMsg.ReturnDishResp.newBuilder();
        String orderId = r.getReduceDishInfo().getOrderId();
        Order o = order(orderId);
        if (orderId.isEmpty()) {
            return b.setReturnCode(131298).build();
        }
        if (o == null) {
            return b.setReturnCode(131299).build();
        }
        if (!isOpen(o) || r.getOrderStatus() != o.status) {
            return b.setReturnCode(131301).build();
        }
        if (r.getMoney() < 0 || r.getMoney() > paid(o, 0) - o.refunded) {
            return b.setReturnCode(131302).build();
        }
        Map<OrderDetailDishList.Builder, Integer> counts = new LinkedHashMap<OrderDetailDishList.Builder, Integer>();
        Map<OrderDetailDishList.Builder, Order> owners = new LinkedHashMap<OrderDetailDishList.Builder, Order>();
        for (ReturnDishMsg.ReduceDish d : r.getReduceDishInfo().getReduceDishListList()) {
            Order[] owner = new Order[1];
            OrderDetailDishList.Builder l = findLine(o, d.getDishListId(), owner);
            Integer before = l == null ? null : counts.get(l);
            int n = (before == null ? 0 : before) + d.getReduceNum();
            if (l == null || d.getReduceNum() <= 0 || n > l.getNum()) {
                return b.setReturnCode(131297).build();
            }
            counts.put(l, n);
            owners.put(l, owner[0]);
        }
        for (Map.Entry<OrderDetailDishList.Builder, Integer> e : counts.entrySet()) {
            OrderDetailDishList.Builder l = e.getKey();
            int n = e.getValue();
            int value = valueOf(l, n);
            owners.get(l).reduced.add(l.clone().setNum(n).setTotalPrice(value).setMainAndCurrentSubPrice(value)
                    .setReduceReason(r.getReduceReason()).build());
            // Its garnish comes back with it, in proportion to the count returned.
            for (int i = 0; i < l.getSubDishListCount(); i++) {
                OrderDetailDishList.Builder g = l.getSubDishList(i).toBuilder();
                int back = g.getNum() * n / l.getNum();
                l.setSubDishList(i, price(g.setNum(g.getNum() - back).setCancelNum(g.getCancelNum() + back)));
            }
            int special = Math.min(l.getSpecialNum(), l.getNum() - n);
            l.setDiscount(l.getSpecialNum() == 0 ? 0 : l.getDiscount() / l.getSpecialNum() * special);
            l.setSpecialNum(special).setNum(l.getNum() - n).setCancelNum(l.getCancelNum() + n);
            price(l);
        }
        o.refunded += r.getMoney();
        o.updateTime = now();
        return b.setReturnCode(200).build();
    }

    private MessageLite specialCoupons(String orderId) {
        Order o = order(orderId);
        GetSpecialdishCouponRespMsg.GetSpecialdishCouponResp.Builder b =
                GetSpecialdishCouponRespMsg.GetSpecialdishCouponResp.newBuilder();
        if (o == null) {
            return b.setReturnCode(131425).build();
        }
        Map<String, Integer> used = new LinkedHashMap<String, Integer>();
        List<Order> all = new ArrayList<Order>(o.subs);
        all.add(0, o);
        for (Order part : all) {
            for (OrderDetailDishList.Builder l : part.lines) {
                if (l.getSpecialNum() > 0) {
                    for (GetMenuRespMsg.SpecialDish sd : specials) {
                        if (sd.getDishId().equals(l.getDishId())) {
                            Integer n = used.get(sd.getId());
                            used.put(sd.getId(), (n == null ? 0 : n) + l.getSpecialNum());
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, Integer> e : used.entrySet()) {
            b.addSpecialdishInfoList(GetSpecialdishCouponRespMsg.SpecialdishInfoObject.newBuilder()
                    .setSpecialId(e.getKey()).setSpecialNum(e.getValue()));
        }
        return b.setReturnCode(200).setHasUsedOtherCoupon(0).build();
    }

    // ---- payments -------------------------------------------------------------------------

    private Payment newPayment(Order o, int way, int amount) {
        Payment p = new Payment();
        p.id = "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", ++paySeq);
        p.orderId = o.id;
        p.way = way;
        p.amount = amount;
        p.startTime = now();
        payments.put(p.id, p);
        return p;
    }

    private GetPayRespMsg.PrepayInfo prepay(Payment p, String operator) {
        return GetPayRespMsg.PrepayInfo.newBuilder().setAmount(p.amount).setMerOrderId(p.id).setMerOrderDesc(shopName)
                .setBillsMID(billsMid).setBillsTID(billsTid).setOperator(operator).setSerialNum(p.id)
                .setSign(md5Hex(billsMid + "|" + billsTid + "|" + p.id + "|" + p.amount)).build();
    }

    private GetPayRespMsg.OrderPayment orderPayment(Payment p) {
        return GetPayRespMsg.OrderPayment.newBuilder().setId(p.id).setOrderId(p.orderId).setPayStatus(p.paid ? 1 : 0)
                .setPayWay(p.way).setOriginAmount(p.amount).setPayAmount(p.amount).setPayStartTime(p.startTime)
                .setPayEndTime(p.payTime).build();
    }

    /** PAYMSG_BY_OID: a card payment of what is still unpaid. */
    private MessageLite payByOrder(Session s, String orderId) {
        Order o = order(orderId);
        GetPayRespMsg.GetPayResp.Builder b = GetPayRespMsg.GetPayResp.newBuilder();
        if (orderId.isEmpty()) {
            return b.setReturnCode(131361).build();
        }
        if (o == null) {
            return b.setReturnCode(131362).build();
        }
        if (o.status == CANCELLED || unpaid(o) == 0) {
            return b.setReturnCode(131363).build();
        }
        Payment p = newPayment(o, PAY_CARD, unpaid(o));
        return b.setReturnCode(200).setPaymentId(p.id).setPrepayInfo(prepay(p, s.userId)).setOrderPayment(orderPayment(p)).build();
    }

    private MessageLite payQuery(String paymentId) {
        Payment p = payments.get(paymentId);
        return p == null ? GetQueryRespMsg.GetQueryResp.newBuilder().setReturnCode(131377).build()
                : GetQueryRespMsg.GetQueryResp.newBuilder().setReturnCode(200).setQueryParams(prepay(p, "")).build();
    }

    private MessageLite savePayment(SavePaymentMsg.SavePayment r) {
        Payment p = payments.get(r.getPayment().getId());
        Order o = order(r.getOrderId());
        int code = !r.hasPayment() || r.getOrderId().isEmpty() ? 131393
                : p == null || !p.orderId.equals(r.getOrderId()) || r.getPayStatus() != 1 || !"MC_110001".equals(r.getMainCode()) ? 131394
                : o == null || o.status == CANCELLED ? 131395 : 200;
        if (code == 200 && !p.paid) {
            p.paid = true;
            p.issNo = r.getIssNo();
            p.payTime = now();
        }
        return common(code);
    }

    /** PAY_BY_C_B: a QR payment of money (fen), at most what is unpaid; it waits for markPaid. */
    private MessageLite payByQr(PayByCSBMsg.PayByCSB r) {
        Order o = order(r.getOrderId());
        PayByCSBRespMsg.PayByCSBResp.Builder b = PayByCSBRespMsg.PayByCSBResp.newBuilder();
        if (o == null || o.status == CANCELLED || r.getMoney() <= 0 || r.getMoney() > unpaid(o)) {
            return b.setReturnCode(131409).build();
        }
        Payment p = newPayment(o, PAY_QR, r.getMoney());
        p.userPhone = r.getUserPhone();
        System.out.println("cashier: QR payment " + p.id + " of " + p.amount + " fen for order " + o.id
                + " waits; type 'paid " + p.id + "'");
        return b.setReturnCode(200).setPaymentId(p.id).setOrderId(o.id).setUrl(httpBase + "/pay/" + p.id).build();
    }

    /** Marks a waiting QR payment paid; false when there is none under that id. */
    public synchronized boolean markPaid(String paymentId) {
        Payment p = payments.get(paymentId);
        if (p == null || p.paid || p.way != PAY_QR) {
            return false;
        }
        p.paid = true;
        p.payTime = now();
        return true;
    }

    private MessageLite payInfo(String paymentId) {
        Payment p = payments.get(paymentId);
        GetPayInfoRespMsg.GetPayInfoResp.Builder b = GetPayInfoRespMsg.GetPayInfoResp.newBuilder();
        if (p == null) {
            return b.setReturnCode(131537).build();
        }
        Order o = orders.get(p.orderId);
        return b.setReturnCode(200).setOrderInfo(GetPayInfoRespMsg.PayResultInfo.newBuilder().setOrderId(o.id)
                .setOrderCategory(o.category).setPayAmount(p.paid ? p.amount : 0).setPayTime(p.payTime)
                .setTotalPrice(total(o)).setDeskType(o.deskType).setDeskNo(o.deskNo).setOrderNo(String.valueOf(o.no))
                .setCreatTime(o.createTime).setUserPhone(p.userPhone)
                .setOrderPayWay(GetPayInfoRespMsg.OrderPayWay.newBuilder().setPayWay(p.way).setOrderId(o.id)
                        .setPayWayDesc(p.way == PAY_CARD ? "智能POS刷卡付款" : "银商web"))).build();
    }

    // ---- HTTP (ShopApi.checkUpdate, FeedbackApi, RefundCouponApi) --------------------------

    /** Latest app version the update check offers; an app reporting an older one gets "01". */
    public String latestVersion = "1.0";

    public synchronized String checkUpdate(Map<String, String> form) {
        String version = form.containsKey("version") ? form.get("version") : "";
        if (compareVersions(latestVersion, version) <= 0) {
            return "{\"returnCode\":\"00\",\"returnMsg\":\"已是最新版本\"}";
        }
        return "{\"returnCode\":\"01\",\"newVersion\":\"" + latestVersion + "\",\"updateTitle\":\"发现新版本 "
                + latestVersion + "\",\"updateRemind\":\"有新版本 " + latestVersion + "\",\"updatePrompt\":\"" + version + " -> "
                + latestVersion + "\",\"forceUpdate\":\"0\","
                + "\"downLoadUrl\":\"" + httpBase + "/npsV2/apk/" + latestVersion + ".apk\"}";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String addFeedback(Map<String, String> form) {
        String content = form.containsKey("content") ? form.get("content").trim() : "";
        if (content.isEmpty()) {
            return "{\"returnCode\":\"01\",\"returnMsg\":\"反馈内容为空\"}";
        }
        feedback.add(content);
        return "{\"returnCode\":\"00\",\"returnMsg\":\"提交成功\"}";
    }

    public synchronized List<String> feedback() {
        return new ArrayList<String>(feedback);
    }

    /** Refusing to give coupons back is recorded against an order that exists. */
    public synchronized String refuseReturnCoupon(Map<String, String> form) {
        Order o = order(form.get("orderId"));
        if (o == null) {
            return "{\"returnCode\":\"01\",\"returnMsg\":\"订单不存在\"}";
        }
        o.updateTime = now();
        return "{\"returnCode\":\"00\",\"returnMsg\":\"成功\"}";
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
