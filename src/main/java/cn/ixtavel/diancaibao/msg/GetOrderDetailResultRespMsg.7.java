package cn.ixtavel.diancaibao.msg;
import com.google.b.f;
import com.google.b.o;
import com.google.b.q;
import com.google.b.z;
import java.util.List;

public final class GetOrderDetailResultRespMsg {

    /**
     * Message type on the protobuf-lite runtime (o). Instances are built privately and changed
     * only through the private setters, clearers and list mutators below. The shared default
     * instance is frozen at class load.
     */
    public static final class OrderInfo extends o<OrderInfo, Builder> implements OrderInfoOrBuilder {
        public static final int ORDERSTATUS_FIELD_NUMBER = 18;
        public static final int ORDERTYPE_FIELD_NUMBER = 8;
        public static final int PARENTORDERID_FIELD_NUMBER = 11;
        private static volatile z<OrderInfo> PARSER;
        public static final int PAYAMOUNT_FIELD_NUMBER = 2;
        public static final int PAYDISCOUNT_FIELD_NUMBER = 5;
        public static final int PAYFLAG_FIELD_NUMBER = 30;
        public static final int PAYTIME_FIELD_NUMBER = 32;
        public static final int PLACEORDERDEVICE_FIELD_NUMBER = 35;
        public static final int PRINT_FIELD_NUMBER = 9;
        public static final int REDUCEDISHLIST_FIELD_NUMBER = 38;
        public static final int REFUNDAMOUNT_FIELD_NUMBER = 4;
        public static final int REMARK_FIELD_NUMBER = 25;
        public static final int SERVINGID_FIELD_NUMBER = 29;
        public static final int SERVINGINFO_FIELD_NUMBER = 28;
        public static final int SUBORDERLIST_FIELD_NUMBER = 37;
        public static final int SUMMARYPRICEBYFEN_FIELD_NUMBER = 1;
        public static final int UNPAYAMOUNT_FIELD_NUMBER = 31;
        public static final int UPDATETIME_FIELD_NUMBER = 23;
        public static final int USERCLICKSEATEDTIME_FIELD_NUMBER = 21;
        public static final int USERNAME_FIELD_NUMBER = 6;
        public static final int USERPHONE_FIELD_NUMBER = 7;
        public static final int WEIGHABLE_FIELD_NUMBER = 33;
        /**
         * This shared empty message is what the clear methods for string fields read their
         * defaults from. It must never be changed after the static block runs.
         */
        private static final OrderInfo DEFAULT_INSTANCE = new OrderInfo();
        /**
         * These two bit fields stay zero unless other code in the class sets them. No setter shown
         * here touches them.
         */
        private int bitField0_;
        private int bitField1_;
        /**
         * Repeated fields start as the shared empty protobuf list. That list is immutable, so
         * every mutator has to make a private copy before it writes.
         */
        private q.h<OrderDetailDishList> dishList_ = emptyProtobufList();
        /**
         * Sub-orders have the same type as this message, so an order can nest to any depth.
         * Nothing shown here limits the depth or stops a cycle.
         */
        private q.h<OrderInfo> subOrderList_ = emptyProtobufList();
        /**
         * Every scalar field starts at zero and every string at "". A cleared field therefore
         * cannot be told apart from one that was never set.
         */
        private int summaryPriceByFen_;
        private int payAmount_;
        private int isPay_;
        private int refundAmount_;
        private int payDiscount_;
        private String userName_ = "";
        private String userPhone_ = "";
        private int orderType_;
        private int print_;
        private String deskId_ = "";
        private String parentOrderId_ = "";
        private int operator_;
        private int orderSource_;
        private String deskNo_ = "";
        private String orderId_ = "";
        private int orderNo_;
        private int deskType_;
        private int orderStatus_;
        private String leaveShopTime_ = "";
        private String arrivedTime_ = "";
        private String userClickSeatedTime_ = "";
        private String createTime_ = "";
        private String updateTime_ = "";
        private String cancelOrderTime_ = "";
        private String remark_ = "";
        private String cancelReason_ = "";
        private String note_ = "";
        private String servingInfo_ = "";
        private String servingId_ = "";
        private String payFlag_ = "";
        private int unPayAmount_;
        private String payTime_ = "";
        private int weighable_;
        private int gender_;
        private String placeOrderDevice_ = "";
        private int orderCategory_;
        private q.h<OrderDetailDishList> reduceDishList_ = emptyProtobufList();
        private q.h<OrderBlock> block_ = emptyProtobufList();
        private q.h<DeskInfo> deskInfo_ = emptyProtobufList();

        static {
            // This freezes the shared default so that no parse or merge can write into it. Every
            // lazily created instance and every default read depends on that.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The constructor is private because instances come from the default instance, a builder
         * or the parser. The field initialisers above are the only setup.
         */
        private OrderInfo() {
        }

        @Override
        public int getSummaryPriceByFen() {
            return this.summaryPriceByFen_;
        }

        /**
         * The value is stored as given, with no range check, so zero and negative values are both
         * accepted. Going by the name it is a price in fen; for example, 1250 stands for 12.50
         * yuan.
         */
        private void setSummaryPriceByFen(int value) {
            this.summaryPriceByFen_ = value;
        }

        private void clearSummaryPriceByFen() {
            this.summaryPriceByFen_ = 0;
        }

        @Override
        public int getPayAmount() {
            return this.payAmount_;
        }

        private void setPayAmount(int value) {
            this.payAmount_ = value;
        }

        private void clearPayAmount() {
            this.payAmount_ = 0;
        }

        @Override
        public int getIsPay() {
            return this.isPay_;
        }

        /**
         * Any int is accepted here. The shown code does not limit the field to 0 and 1.
         */
        private void setIsPay(int value) {
            this.isPay_ = value;
        }

        private void clearIsPay() {
            this.isPay_ = 0;
        }

        @Override
        public int getRefundAmount() {
            return this.refundAmount_;
        }

        private void setRefundAmount(int value) {
            this.refundAmount_ = value;
        }

        private void clearRefundAmount() {
            this.refundAmount_ = 0;
        }

        @Override
        public int getPayDiscount() {
            return this.payDiscount_;
        }

        private void setPayDiscount(int value) {
            this.payDiscount_ = value;
        }

        private void clearPayDiscount() {
            this.payDiscount_ = 0;
        }

        @Override
        public String getUserName() {
            return this.userName_;
        }

        @Override
        public f getUserNameBytes() {
            // This encodes the current string as UTF-8 on every call and keeps nothing. Callers on
            // hot paths should keep the result themselves.
            return f.a(this.userName_);
        }

        private void setUserName(String value) {
            // Null is rejected rather than stored, so the getter never returns null. The way to
            // reset the field is clearUserName, not null.
            if (value == null) {
                throw new NullPointerException();
            }
            this.userName_ = value;
        }

        private void clearUserName() {
            // The default is taken from the frozen default instance, so this always gives back "".
            // Don't assign null here, because the getters promise a non-null string.
            this.userName_ = getDefaultInstance().getUserName();
        }

        private void setUserNameBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before they are stored. Without this
            // check a bad string could be decoded here and fail later during serialization.
            checkByteStringIsUtf8(value);
            // The bytes are decoded to a String only after validation. A bad input therefore
            // leaves the old value in place.
            this.userName_ = value.c();
        }

        @Override
        public String getUserPhone() {
            return this.userPhone_;
        }

        @Override
        public f getUserPhoneBytes() {
            return f.a(this.userPhone_);
        }

        private void setUserPhone(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.userPhone_ = value;
        }

        private void clearUserPhone() {
            this.userPhone_ = getDefaultInstance().getUserPhone();
        }

        private void setUserPhoneBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.userPhone_ = value.c();
        }

        @Override
        public int getOrderType() {
            return this.orderType_;
        }

        private void setOrderType(int value) {
            this.orderType_ = value;
        }

        private void clearOrderType() {
            this.orderType_ = 0;
        }

        @Override
        public int getPrint() {
            return this.print_;
        }

        private void setPrint(int value) {
            this.print_ = value;
        }

        private void clearPrint() {
            this.print_ = 0;
        }

        @Override
        public String getDeskId() {
            return this.deskId_;
        }

        @Override
        public f getDeskIdBytes() {
            return f.a(this.deskId_);
        }

        private void setDeskId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deskId_ = value;
        }

        private void clearDeskId() {
            this.deskId_ = getDefaultInstance().getDeskId();
        }

        private void setDeskIdBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.deskId_ = value.c();
        }

        @Override
        public String getParentOrderId() {
            return this.parentOrderId_;
        }

        @Override
        public f getParentOrderIdBytes() {
            return f.a(this.parentOrderId_);
        }

        private void setParentOrderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.parentOrderId_ = value;
        }

        private void clearParentOrderId() {
            this.parentOrderId_ = getDefaultInstance().getParentOrderId();
        }

        private void setParentOrderIdBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.parentOrderId_ = value.c();
        }

        @Override
        public int getOperator() {
            return this.operator_;
        }

        private void setOperator(int value) {
            this.operator_ = value;
        }

        private void clearOperator() {
            this.operator_ = 0;
        }

        @Override
        public int getOrderSource() {
            return this.orderSource_;
        }

        private void setOrderSource(int value) {
            this.orderSource_ = value;
        }

        private void clearOrderSource() {
            this.orderSource_ = 0;
        }

        @Override
        public String getDeskNo() {
            return this.deskNo_;
        }

        @Override
        public f getDeskNoBytes() {
            return f.a(this.deskNo_);
        }

        private void setDeskNo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deskNo_ = value;
        }

        private void clearDeskNo() {
            this.deskNo_ = getDefaultInstance().getDeskNo();
        }

        private void setDeskNoBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.deskNo_ = value.c();
        }

        @Override
        public String getOrderId() {
            return this.orderId_;
        }

        @Override
        public f getOrderIdBytes() {
            return f.a(this.orderId_);
        }

        private void setOrderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.orderId_ = value;
        }

        private void clearOrderId() {
            this.orderId_ = getDefaultInstance().getOrderId();
        }

        private void setOrderIdBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.orderId_ = value.c();
        }

        @Override
        public int getOrderNo() {
            return this.orderNo_;
        }

        private void setOrderNo(int value) {
            this.orderNo_ = value;
        }

        private void clearOrderNo() {
            this.orderNo_ = 0;
        }

        @Override
        public int getDeskType() {
            return this.deskType_;
        }

        private void setDeskType(int value) {
            this.deskType_ = value;
        }

        private void clearDeskType() {
            this.deskType_ = 0;
        }

        @Override
        public int getOrderStatus() {
            return this.orderStatus_;
        }

        private void setOrderStatus(int value) {
            this.orderStatus_ = value;
        }

        private void clearOrderStatus() {
            this.orderStatus_ = 0;
        }

        @Override
        public String getLeaveShopTime() {
            return this.leaveShopTime_;
        }

        @Override
        public f getLeaveShopTimeBytes() {
            return f.a(this.leaveShopTime_);
        }

        private void setLeaveShopTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.leaveShopTime_ = value;
        }

        private void clearLeaveShopTime() {
            this.leaveShopTime_ = getDefaultInstance().getLeaveShopTime();
        }

        private void setLeaveShopTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.leaveShopTime_ = value.c();
        }

        @Override
        public String getArrivedTime() {
            return this.arrivedTime_;
        }

        @Override
        public f getArrivedTimeBytes() {
            return f.a(this.arrivedTime_);
        }

        private void setArrivedTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.arrivedTime_ = value;
        }

        private void clearArrivedTime() {
            this.arrivedTime_ = getDefaultInstance().getArrivedTime();
        }

        private void setArrivedTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.arrivedTime_ = value.c();
        }

        @Override
        public String getUserClickSeatedTime() {
            return this.userClickSeatedTime_;
        }

        @Override
        public f getUserClickSeatedTimeBytes() {
            return f.a(this.userClickSeatedTime_);
        }

        private void setUserClickSeatedTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.userClickSeatedTime_ = value;
        }

        private void clearUserClickSeatedTime() {
            this.userClickSeatedTime_ = getDefaultInstance().getUserClickSeatedTime();
        }

        private void setUserClickSeatedTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.userClickSeatedTime_ = value.c();
        }

        @Override
        public String getCreateTime() {
            return this.createTime_;
        }

        @Override
        public f getCreateTimeBytes() {
            return f.a(this.createTime_);
        }

        private void setCreateTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.createTime_ = value;
        }

        private void clearCreateTime() {
            this.createTime_ = getDefaultInstance().getCreateTime();
        }

        private void setCreateTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.createTime_ = value.c();
        }

        @Override
        public String getUpdateTime() {
            return this.updateTime_;
        }

        @Override
        public f getUpdateTimeBytes() {
            return f.a(this.updateTime_);
        }

        private void setUpdateTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.updateTime_ = value;
        }

        private void clearUpdateTime() {
            this.updateTime_ = getDefaultInstance().getUpdateTime();
        }

        private void setUpdateTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.updateTime_ = value.c();
        }

        @Override
        public String getCancelOrderTime() {
            return this.cancelOrderTime_;
        }

        @Override
        public f getCancelOrderTimeBytes() {
            return f.a(this.cancelOrderTime_);
        }

        private void setCancelOrderTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cancelOrderTime_ = value;
        }

        private void clearCancelOrderTime() {
            this.cancelOrderTime_ = getDefaultInstance().getCancelOrderTime();
        }

        private void setCancelOrderTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.cancelOrderTime_ = value.c();
        }

        @Override
        public String getRemark() {
            return this.remark_;
        }

        @Override
        public f getRemarkBytes() {
            return f.a(this.remark_);
        }

        private void setRemark(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.remark_ = value;
        }

        private void clearRemark() {
            this.remark_ = getDefaultInstance().getRemark();
        }

        private void setRemarkBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.remark_ = value.c();
        }

        @Override
        public String getCancelReason() {
            return this.cancelReason_;
        }

        @Override
        public f getCancelReasonBytes() {
            return f.a(this.cancelReason_);
        }

        private void setCancelReason(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cancelReason_ = value;
        }

        private void clearCancelReason() {
            this.cancelReason_ = getDefaultInstance().getCancelReason();
        }

        private void setCancelReasonBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.cancelReason_ = value.c();
        }

        @Override
        public String getNote() {
            return this.note_;
        }

        @Override
        public f getNoteBytes() {
            return f.a(this.note_);
        }

        private void setNote(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.note_ = value;
        }

        private void clearNote() {
            this.note_ = getDefaultInstance().getNote();
        }

        private void setNoteBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.note_ = value.c();
        }

        @Override
        public String getServingInfo() {
            return this.servingInfo_;
        }

        @Override
        public f getServingInfoBytes() {
            return f.a(this.servingInfo_);
        }

        private void setServingInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.servingInfo_ = value;
        }

        private void clearServingInfo() {
            this.servingInfo_ = getDefaultInstance().getServingInfo();
        }

        private void setServingInfoBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.servingInfo_ = value.c();
        }

        @Override
        public String getServingId() {
            return this.servingId_;
        }

        @Override
        public f getServingIdBytes() {
            return f.a(this.servingId_);
        }

        private void setServingId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.servingId_ = value;
        }

        private void clearServingId() {
            this.servingId_ = getDefaultInstance().getServingId();
        }

        private void setServingIdBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.servingId_ = value.c();
        }

        @Override
        public String getPayFlag() {
            return this.payFlag_;
        }

        @Override
        public f getPayFlagBytes() {
            return f.a(this.payFlag_);
        }

        private void setPayFlag(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.payFlag_ = value;
        }

        private void clearPayFlag() {
            this.payFlag_ = getDefaultInstance().getPayFlag();
        }

        private void setPayFlagBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.payFlag_ = value.c();
        }

        @Override
        public int getUnPayAmount() {
            return this.unPayAmount_;
        }

        private void setUnPayAmount(int value) {
            this.unPayAmount_ = value;
        }

        private void clearUnPayAmount() {
            this.unPayAmount_ = 0;
        }

        @Override
        public String getPayTime() {
            return this.payTime_;
        }

        @Override
        public f getPayTimeBytes() {
            return f.a(this.payTime_);
        }

        private void setPayTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.payTime_ = value;
        }

        private void clearPayTime() {
            this.payTime_ = getDefaultInstance().getPayTime();
        }

        private void setPayTimeBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.payTime_ = value.c();
        }

        @Override
        public int getWeighable() {
            return this.weighable_;
        }

        private void setWeighable(int value) {
            this.weighable_ = value;
        }

        private void clearWeighable() {
            this.weighable_ = 0;
        }

        @Override
        public int getGender() {
            return this.gender_;
        }

        private void setGender(int value) {
            this.gender_ = value;
        }

        private void clearGender() {
            this.gender_ = 0;
        }

        @Override
        public String getPlaceOrderDevice() {
            return this.placeOrderDevice_;
        }

        @Override
        public f getPlaceOrderDeviceBytes() {
            return f.a(this.placeOrderDevice_);
        }

        private void setPlaceOrderDevice(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.placeOrderDevice_ = value;
        }

        private void clearPlaceOrderDevice() {
            this.placeOrderDevice_ = getDefaultInstance().getPlaceOrderDevice();
        }

        private void setPlaceOrderDeviceBytes(f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.placeOrderDevice_ = value.c();
        }

        @Override
        public int getOrderCategory() {
            return this.orderCategory_;
        }

        private void setOrderCategory(int value) {
            this.orderCategory_ = value;
        }

        private void clearOrderCategory() {
            this.orderCategory_ = 0;
        }

        @Override
        public List<OrderInfo> getSubOrderListList() {
            // This returns the internal list itself, not a copy. After makeImmutable the list
            // cannot be changed, so callers must not try to modify it.
            return this.subOrderList_;
        }

        public List<? extends OrderInfoOrBuilder> getSubOrderListOrBuilderList() {
            return this.subOrderList_;
        }

        @Override
        public int getSubOrderListCount() {
            return this.subOrderList_.size();
        }

        @Override
        public OrderInfo getSubOrderList(int index) {
            // An index outside 0 to count minus 1 throws. On an empty list every index throws.
            return this.subOrderList_.get(index);
        }

        public OrderInfoOrBuilder getSubOrderListOrBuilder(int index) {
            return this.subOrderList_.get(index);
        }

        private void ensureSubOrderListIsMutable() {
            // The branch tests whether the list is modifiable. The first write after creation or
            // after a parse copies the list once, and later writes go straight to the copy.
            if (!this.subOrderList_.a()) {
                // The copy keeps this message from writing into the shared empty list or into a
                // list that another instance still references.
                this.subOrderList_ = o.mutableCopy(this.subOrderList_);
            }
        }

        /**
         * The null check runs before the list is made mutable, so a rejected call leaves the list
         * exactly as it was. An index outside 0 to size minus 1 throws from set.
         */
        private void setSubOrderList(int index, OrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubOrderListIsMutable();
            this.subOrderList_.set(index, value);
        }

        /**
         * The builder is built at the moment of the call, so later changes to builderForValue do
         * not reach this list. The value is not null-checked; build supplies it.
         */
        private void setSubOrderList(int index, Builder builderForValue) {
            ensureSubOrderListIsMutable();
            this.subOrderList_.set(index, builderForValue.build());
        }

        /**
         * Elements are added in call order and duplicates are kept. The list never removes equal
         * entries.
         */
        private void addSubOrderList(OrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubOrderListIsMutable();
            this.subOrderList_.add(value);
        }

        /**
         * Existing elements from index onward move one place to the right. The index may equal the
         * size, which appends the new element at the end.
         */
        private void addSubOrderList(int index, OrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubOrderListIsMutable();
            this.subOrderList_.add(index, value);
        }

        /**
         * As in the indexed setter, the builder is snapshotted through build at the moment it is
         * added.
         */
        private void addSubOrderList(Builder builderForValue) {
            ensureSubOrderListIsMutable();
            this.subOrderList_.add(builderForValue.build());
        }
    }

}
