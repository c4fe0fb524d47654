/*
 * Holds one order, with its dishes, reduced dishes, sub-orders and blocks, as a mutable bean. It
 * can be built from a GetOrderDetailResultRespMsg.OrderInfo response, copied field by field onto
 * another instance, or sent through an Android Parcel. The response constructor turns each nested
 * response entry into the matching local bean type, recursing for sub-orders, and stores several
 * values as their text form. setOrderInfo pushes this object's state onto a target and shares list
 * objects with it rather than cloning them. The Parcel constructor and writeToParcel must list the
 * fields in the same order and with the same read and write types, or every later field is
 * misread.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Parcelable {
    /**
     * Money values copied from the detail message are held as doubles; unPayAmount is the one
     * amount kept as an int.
     */
    private double summaryPriceByFen;
    private double payAmount;
    /**
     * isPay is an int while payFlag is a separate String; both are copied from the message
     * independently, so nothing here keeps them in step.
     */
    private int isPay;
    private double refundAmount;
    private double payDiscount;
    private String userName;
    private String userPhone;
    private String mealTime;
    private int mealNumber;
    /**
     * deskType, print, operator, orderSource, orderNo, orderType and gender are Strings that the
     * response constructor fills by concatenating the source value with an empty string.
     */
    private String deskType;
    private String print;
    private String deskId;
    private String parentOrderId;
    private String operator;
    private String orderSource;
    private String memoryStatus;
    private String deskNo;
    private String orderId;
    private String orderNo;
    private String orderType;

    /**
     * orderStatus is copied as an int, unlike orderType, which is stored as text.
     */
    private int orderStatus;

    private String isArrived;
    private String receiveOrderTime;
    private String leaveShopTime;
    private String arrivedTime;
    private String userClickSeatedTime;
    private String createTime;
    private String updateTime;
    private String remark;
    private String submitWay;
    private String cancelReason;
    private String note;
    private String servingInfo;
    private String servingId;
    private String grantStatus;//评论状态
    private String payFlag;//支付标志
    private String payTime;//支付时间
    private int unPayAmount;
    private String payNum;//记录用户第几次支付
    /**
     * This field, and grantStatus, payNum, invoice, levelId, levelName, isArrived, mealTime,
     * memoryStatus, receiveOrderTime and submitWay, is never read from the detail message. Each
     * keeps its default unless a setter, setOrderInfo or a Parcel supplies it.
     */
    private long membersCountDown;//会员倒计时
    /**
     * invoice travels through the Parcel, but the response constructor never fills it and
     * setOrderInfo does not copy it.
     */
    private OrderInvoiceBean invoice;//开发票
    private String placeOrderDevice;//订单下单设备标识


    private int weighable;
    /**
     * Set to the current wall-clock time whenever an instance is created, including by the
     * response constructor. The Parcel constructor and setOrderInfo overwrite it with a carried
     * value, so an order passed along keeps its first creation time.
     */
    private long createBeanTime = System.currentTimeMillis();//创建bean时间


    private String levelId;//vip等级ID
    /**
     * isMemberUser treats any non-empty levelName as membership, so a null or empty value means
     * not a member.
     */
    private String levelName;//vip等级名称，或者用于判断是否是vip。
    private String gender;//性别


    /**
     * orderCompleteOperator and deliveryInfo are carried only through the Parcel; setOrderInfo
     * leaves them unchanged on its target.
     */
    private int orderCompleteOperator;//操作结账
    private DeliveryInfo deliveryInfo;
    private int orderCategory;//订单类别

    /**
     * Sub-orders are full OrderInfo instances, so parcelling an order writes its sub-orders
     * recursively with this same layout.
     */
    private List<OrderInfo> subOrderList;
    private List<OrderDetailDishList> reduceDishList;
    private List<OrderDetailDishList> dishList;
    /**
     * privilege is never set by the response constructor, so on an order built from a response it
     * stays null while the other four lists are non-null.
     */
    private List<OrderDetailPrivilege> privilege;
    private List<OrderBlock> block;

    /**
     * Copies the response fields through the setters. The argument is used straight away, so
     * passing null throws NullPointerException.
     */
    public OrderInfo(GetOrderDetailResultRespMsg.OrderInfo o) {
        setSummaryPriceByFen(o.getSummaryPriceByFen());
        setPayAmount(o.getPayAmount());
        setIsPay(o.getIsPay());
        setRefundAmount(o.getRefundAmount());
        setPayDiscount(o.getPayDiscount());
        setUserName(o.getUserName());
        setUserPhone(o.getUserPhone());
        // Concatenating with an empty string stores the value's text form; for example, an order
        // type of 2 becomes "2". If a getter returned a null reference, the field would hold the
        // text "null" rather than null.
        setOrderType(o.getOrderType() + "");
        setPrint(o.getPrint() + "");
        setDeskId(o.getDeskId());
        setParentOrderId(o.getParentOrderId());
        setOperator(o.getOperator() + "");
        setOrderSource(o.getOrderSource() + "");
        setDeskNo(o.getDeskNo());
        setOrderId(o.getOrderId());
        setOrderNo(o.getOrderNo() + "");
        setDeskType(o.getDeskType() + "");
        setOrderStatus(o.getOrderStatus());
        setLeaveShopTime(o.getLeaveShopTime());
        setArrivedTime(o.getArrivedTime());
        setUserClickSeatedTime(o.getUserClickSeatedTime());
        setCreateTime(o.getCreateTime());
        setUpdateTime(o.getUpdateTime());
        setRemark(o.getRemark());
        setCancelReason(o.getCancelReason());
        setNote(o.getNote());
        setServingInfo(o.getServingInfo());
        setServingId(o.getServingId());
        setPayFlag(o.getPayFlag());
        setUnPayAmount(o.getUnPayAmount());
        setPayTime(o.getPayTime());
        setWeighable(o.getWeighable());
        setGender(o.getGender() + "");
        setPlaceOrderDevice(o.getPlaceOrderDevice());
        setOrderCategory(o.getOrderCategory());

        // Each list is created fresh and set even when the response list is null, so subOrderList,
        // reduceDishList, dishList and block are empty, never null, after this constructor.
        List<OrderInfo> subOrders = new ArrayList<>();
        if (o.getSubOrderListList() != null) {
            for (GetOrderDetailResultRespMsg.OrderInfo subOrderInfo : o.getSubOrderListList()) {
                // The recursion converts sub-orders nested at any depth, and each converted
                // sub-order gets its own createBeanTime.
                subOrders.add(new OrderInfo(subOrderInfo));
            }
        }
        setSubOrderList(subOrders);

        List<OrderDetailDishList> reducedDishes = new ArrayList<>();
        if (o.getReduceDishListList() != null) {
            for (GetOrderDetailResultRespMsg.OrderDetailDishList d : o.getReduceDishListList()) {
                reducedDishes.add(new OrderDetailDishList(d));
            }
        }
        setReduceDishList(reducedDishes);

        List<OrderDetailDishList> dishes = new ArrayList<>();
        if (o.getDishListList() != null) {
            for (GetOrderDetailResultRespMsg.OrderDetailDishList d : o.getDishListList()) {
                dishes.add(new OrderDetailDishList(d));
            }
        }
        setDishList(dishes);

        List<OrderBlock> orderBlocks = new ArrayList<>();
        if (o.getBlockList() != null) {
            for (GetOrderDetailResultRespMsg.OrderBlock blocks : o.getBlockList()) {
                orderBlocks.add(new OrderBlock(blocks));
            }
        }
        setBlock(orderBlocks);
    }

    /**
     * Static accessor for the same CREATOR object the Parcel machinery uses.
     */
    public static Creator<OrderInfo> getCREATOR() {
        return CREATOR;
    }

    public String getPlaceOrderDevice() {
        return placeOrderDevice;
    }

    public void setPlaceOrderDevice(String placeOrderDevice) {
        this.placeOrderDevice = placeOrderDevice;
    }

    public int getWeighable() {
        return weighable;
    }

    public void setWeighable(int weighable) {
        this.weighable = weighable;
    }

    public int getOrderCompleteOperator() {
        return orderCompleteOperator;
    }

    public void setOrderCompleteOperator(int orderCompleteOperator) {
        this.orderCompleteOperator = orderCompleteOperator;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * batchId is neither written to the Parcel nor copied by setOrderInfo, so it is null after a
     * Parcel round trip and unchanged on a setOrderInfo target.
     */
    private String batchId;

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns true for any levelName with at least one character. The response constructor never
     * sets levelName, so a freshly converted order reports false.
     */
    public boolean isMemberUser() {
        return !TextUtils.isEmpty(levelName);
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(String arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsArrived() {
        return isArrived;
    }

    public void setIsArrived(String isArrived) {
        this.isArrived = isArrived;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this order and in any order
     * that received the same list through setOrderInfo.
     */
    public List<OrderDetailDishList> getDishList() {
        return dishList;
    }

    public void setDishList(List<OrderDetailDishList> dishList) {
        this.dishList = dishList;
    }

    public List<OrderDetailPrivilege> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<OrderDetailPrivilege> privilege) {
        this.privilege = privilege;
    }

    public String getReceiveOrderTime() {
        return receiveOrderTime;
    }

    public void setReceiveOrderTime(String receiveOrderTime) {
        this.receiveOrderTime = receiveOrderTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public String getDeskType() {
        return deskType;
    }

    public void setDeskType(String deskType) {
        this.deskType = deskType;
    }

    public String getDeskNo() {
        return deskNo;
    }

    public void setDeskNo(String deskNo) {
        this.deskNo = deskNo;
    }

    public List<OrderInfo> getSubOrderList() {
        return subOrderList;
    }

    public void setSubOrderList(List<OrderInfo> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public List<OrderDetailDishList> getReduceDishList() {
        return reduceDishList;
    }

    public void setReduceDishList(List<OrderDetailDishList> reduceDishList) {
        this.reduceDishList = reduceDishList;
    }

    public int getMealNumber() {
        return mealNumber;
    }

    public void setMealNumber(int mealNumber) {
        this.mealNumber = mealNumber;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getDeskId() {
        return deskId;
    }

    public void setDeskId(String deskId) {
        this.deskId = deskId;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMemoryStatus() {
        return memoryStatus;
    }

    public void setMemoryStatus(String memoryStatus) {
        this.memoryStatus = memoryStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getLeaveShopTime() {
        return leaveShopTime;
    }

    public void setLeaveShopTime(String leaveShopTime) {
        this.leaveShopTime = leaveShopTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubmitWay() {
        return submitWay;
    }

    public void setSubmitWay(String submitWay) {
        this.submitWay = submitWay;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public double getSummaryPriceByFen() {
        return summaryPriceByFen;
    }

    public void setSummaryPriceByFen(double summaryPriceByFen) {
        this.summaryPriceByFen = summaryPriceByFen;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getPayDiscount() {
        return payDiscount;
    }

    public void setPayDiscount(double payDiscount) {
        this.payDiscount = payDiscount;
    }

    public String getUserClickSeatedTime() {
        return userClickSeatedTime;
    }

    public void setUserClickSeatedTime(String userClickSeatedTime) {
        this.userClickSeatedTime = userClickSeatedTime;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getServingInfo() {
        return servingInfo;
    }

    public void setServingInfo(String servingInfo) {
        this.servingInfo = servingInfo;
    }

    public String getServingId() {
        return servingId;
    }

    public void setServingId(String servingId) {
        this.servingId = servingId;
    }

    public List<OrderBlock> getBlock() {
        return block;
    }

    public void setBlock(List<OrderBlock> block) {
        this.block = block;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGrantStatus() {
        return grantStatus;
    }

    public void setGrantStatus(String grantStatus) {
        this.grantStatus = grantStatus;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public int getUnPayAmount() {
        return unPayAmount;
    }

    public void setUnPayAmount(int unPayAmount) {
        this.unPayAmount = unPayAmount;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public long getMembersCountDown() {
        return membersCountDown;
    }

    public void setMembersCountDown(long membersCountDown) {
        this.membersCountDown = membersCountDown;
    }

    public long getCreateBeanTime() {
        return createBeanTime;
    }

    public void setCreateBeanTime(long createBeanTime) {
        this.createBeanTime = createBeanTime;
    }

    public OrderInvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(OrderInvoiceBean invoice) {
        this.invoice = invoice;
    }

    /**
     * Copies most of this order's fields onto orderinfo and returns that same target; a null
     * target throws NullPointerException. Lists are assigned by reference, so both orders then
     * share the same dishList, subOrderList, block, privilege and reduceDishList objects. invoice,
     * placeOrderDevice, orderCompleteOperator, deliveryInfo and batchId keep whatever values the
     * target already had.
     */
    public OrderInfo setOrderInfo(OrderInfo orderinfo) {
        orderinfo.setRemark(this.remark);
        orderinfo.setArrivedTime(this.arrivedTime);
        orderinfo.setBlock(this.block);
        orderinfo.setCancelReason(this.cancelReason);
        orderinfo.setCreateTime(this.createTime);
        orderinfo.setDeskId(this.deskId);
        orderinfo.setDeskNo(this.deskNo);
        orderinfo.setDeskType(this.deskType);
        orderinfo.setDishList(this.dishList);
        orderinfo.setIsArrived(this.isArrived);
        orderinfo.setLeaveShopTime(this.leaveShopTime);
        orderinfo.setMealNumber(this.mealNumber);
        orderinfo.setMealTime(this.mealTime);
        orderinfo.setMemoryStatus(this.memoryStatus);
        orderinfo.setNote(this.note);
        orderinfo.setOperator(this.operator);
        orderinfo.setOrderSource(this.orderSource);
        orderinfo.setOrderId(this.orderId);
        orderinfo.setOrderType(this.orderType);
        orderinfo.setServingId(this.servingId);
        orderinfo.setParentOrderId(this.parentOrderId);
        orderinfo.setPayAmount(this.payAmount);
        orderinfo.setPayDiscount(this.payDiscount);
        orderinfo.setServingInfo(this.servingInfo);
        orderinfo.setPrint(this.print);
        orderinfo.setPrivilege(this.privilege);
        orderinfo.setReceiveOrderTime(this.receiveOrderTime);
        orderinfo.setRefundAmount(this.refundAmount);
        orderinfo.setReduceDishList(this.reduceDishList);
        orderinfo.setServingId(this.servingId);
        orderinfo.setSubmitWay(this.submitWay);
        orderinfo.setSubOrderList(this.subOrderList);
        orderinfo.setSummaryPriceByFen(this.summaryPriceByFen);
        orderinfo.setUpdateTime(this.updateTime);
        orderinfo.setUserClickSeatedTime(this.userClickSeatedTime);
        orderinfo.setUserName(this.userName);
        orderinfo.setUserPhone(this.userPhone);
        orderinfo.setIsPay(this.isPay);
        orderinfo.setGrantStatus(this.grantStatus);
        orderinfo.setPayFlag(this.payFlag);
        orderinfo.setUnPayAmount(this.unPayAmount);
        orderinfo.setOrderNo(this.orderNo);
        orderinfo.setPayTime(this.payTime);
        orderinfo.setPayNum(this.payNum);
        orderinfo.setOrderCategory(this.orderCategory);
        orderinfo.setMembersCountDown(this.membersCountDown);
        // Copying createBeanTime makes the target report this order's creation time instead of its
        // own.
        orderinfo.setCreateBeanTime(this.createBeanTime);
        orderinfo.setLevelName(this.levelName);
        orderinfo.setLevelId(this.levelId);
        orderinfo.setGender(this.gender);
        orderinfo.setOrderStatus(this.orderStatus);
        orderinfo.setWeighable(this.weighable);
        // Returns the argument rather than this, so a chained call keeps working on the target.
        return orderinfo;
    }

    /**
     * Leaves every field at its default except createBeanTime, which the field initializer sets to
     * the current time; all lists stay null.
     */
    public OrderInfo() {
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them. Adding a field means
     * inserting its read and its write at matching positions.
     */
    protected OrderInfo(Parcel in) {
        summaryPriceByFen = in.readDouble();
        payAmount = in.readDouble();
        isPay = in.readInt();
        refundAmount = in.readDouble();
        payDiscount = in.readDouble();
        userName = in.readString();
        userPhone = in.readString();
        mealTime = in.readString();
        mealNumber = in.readInt();
        deskType = in.readString();
        print = in.readString();
        deskId = in.readString();
        parentOrderId = in.readString();
        operator = in.readString();
        orderSource = in.readString();
        memoryStatus = in.readString();
        deskNo = in.readString();
        orderId = in.readString();
        orderNo = in.readString();
        orderType = in.readString();
        orderStatus = in.readInt();
        isArrived = in.readString();
        receiveOrderTime = in.readString();
        leaveShopTime = in.readString();
        arrivedTime = in.readString();
        userClickSeatedTime = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        remark = in.readString();
        submitWay = in.readString();
        cancelReason = in.readString();
        note = in.readString();
        servingInfo = in.readString();
        servingId = in.readString();
        grantStatus = in.readString();
        payFlag = in.readString();
        unPayAmount = in.readInt();
        membersCountDown = in.readLong();
        // readParcelable returns null when a null invoice was written, so invoice may be null
        // after unparcelling.
        invoice = in.readParcelable(OrderInvoiceBean.class.getClassLoader());
        placeOrderDevice = in.readString();
        weighable = in.readInt();
        // Overwrites the time the field initializer set moments earlier, restoring the sender's
        // value.
        createBeanTime = in.readLong();
        levelId = in.readString();
        levelName = in.readString();
        gender = in.readString();
        orderCompleteOperator = in.readInt();
        deliveryInfo = in.readParcelable(DeliveryInfo.class.getClassLoader());
        orderCategory = in.readInt();
        payTime = in.readString();
        payNum = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // privilege list, for example, is still null after the round trip.
        subOrderList = in.createTypedArrayList(OrderInfo.CREATOR);
        reduceDishList = in.createTypedArrayList(OrderDetailDishList.CREATOR);
        dishList = in.createTypedArrayList(OrderDetailDishList.CREATOR);
        privilege = in.createTypedArrayList(OrderDetailPrivilege.CREATOR);
        block = in.createTypedArrayList(OrderBlock.CREATOR);

    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, and passes flags on to the
     * nested Parcelable writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(summaryPriceByFen);
        dest.writeDouble(payAmount);
        dest.writeInt(isPay);
        dest.writeDouble(refundAmount);
        dest.writeDouble(payDiscount);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeString(mealTime);
        dest.writeInt(mealNumber);
        dest.writeString(deskType);
        dest.writeString(print);
        dest.writeString(deskId);
        dest.writeString(parentOrderId);
        dest.writeString(operator);
        dest.writeString(orderSource);
        dest.writeString(memoryStatus);
        dest.writeString(deskNo);
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(orderType);
        dest.writeInt(orderStatus);
        dest.writeString(isArrived);
        dest.writeString(receiveOrderTime);
        dest.writeString(leaveShopTime);
        dest.writeString(arrivedTime);
        dest.writeString(userClickSeatedTime);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(remark);
        dest.writeString(submitWay);
        dest.writeString(cancelReason);
        dest.writeString(note);
        dest.writeString(servingInfo);
        dest.writeString(servingId);
        dest.writeString(grantStatus);
        dest.writeString(payFlag);
        dest.writeInt(unPayAmount);
        dest.writeLong(membersCountDown);
        dest.writeParcelable(invoice, flags);
        dest.writeString(placeOrderDevice);
        dest.writeInt(weighable);
        dest.writeLong(createBeanTime);
        dest.writeString(levelId);
        dest.writeString(levelName);
        dest.writeString(gender);
        dest.writeInt(orderCompleteOperator);
        dest.writeParcelable(deliveryInfo, flags);
        dest.writeInt(orderCategory);
        dest.writeString(payTime);
        dest.writeString(payNum);
        // writeTypedList marks a null list with a special length, which is how null lists survive
        // the trip; each sub-order is written through this same method.
        dest.writeTypedList(subOrderList);
        dest.writeTypedList(reduceDishList);
        dest.writeTypedList(dishList);
        dest.writeTypedList(privilege);
        dest.writeTypedList(block);
    }


}
