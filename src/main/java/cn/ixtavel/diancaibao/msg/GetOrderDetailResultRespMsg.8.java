package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class GetOrderDetailResultRespMsg {

    /**
     * Read-only view of a desk entry, holding its id, number, type, status, reservations, orders
     * and count.
     */
    public interface DeskInfoOrBuilder extends MessageLiteOrBuilder {
        String getDeskId();

        ByteString getDeskIdBytes();

        String getDeskNo();

        ByteString getDeskNoBytes();

        int getDeskType();

        int getStatus();

        /**
         * Repeated reservations for this desk. The list is empty, not null, when there are none.
         */
        List<DeskReserveInfo> getReservationListList();

        DeskReserveInfo getReservationList(int index);

        int getReservationListCount();

        List<DeskOrderInfo> getOrderInfoListList();

        DeskOrderInfo getOrderInfoList(int index);

        int getOrderInfoListCount();

        int getCount();
    }

    /**
     * Read-only view of a named block with a count.
     */
    public interface OrderBlockOrBuilder extends MessageLiteOrBuilder {
        String getBlockName();

        ByteString getBlockNameBytes();

        int getBlockCount();
    }

    /**
     * Order record with scalar, string and repeated fields. subOrderList_ holds further OrderInfo
     * values, so an order can nest child orders to any depth.
     */
    public static final class OrderInfo extends
            GeneratedMessageLite<OrderInfo, OrderInfo.Builder> implements
            GetOrderDetailResultRespMsg.OrderInfoOrBuilder {
        /**
         * Shared empty instance. The parse methods and newBuilder start from it, so it must stay
         * at default values.
         */
        private static final GetOrderDetailResultRespMsg.OrderInfo DEFAULT_INSTANCE = new GetOrderDetailResultRespMsg.OrderInfo();
        private int summaryPriceByFen_;
        private int payAmount_;
        private int isPay_;
        private int refundAmount_;
        private int payDiscount_;
        private int orderType_;
        private int print_;
        private int operator_;
        private int orderSource_;
        private int orderNo_;
        private int deskType_;
        private int orderStatus_;
        private int unPayAmount_;
        private int weighable_;
        private int gender_;
        private int orderCategory_;
        private String userName_ = "";
        private String userPhone_ = "";
        private String deskId_ = "";
        private String parentOrderId_ = "";
        private String deskNo_ = "";
        private String orderId_ = "";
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
        private String payTime_ = "";
        private String placeOrderDevice_ = "";
        /**
         * Repeated fields start as the shared empty list. That list is replaced by a modifiable
         * copy before the first change, through the matching ensure...IsMutable method.
         */
        private Internal.ProtobufList<GetOrderDetailResultRespMsg.OrderInfo> subOrderList_ = emptyProtobufList();
        private Internal.ProtobufList<GetOrderDetailResultRespMsg.OrderDetailDishList> reduceDishList_ =
                emptyProtobufList();
        /**
         * Holds the dishes of this order, kept apart from reduceDishList_ although both lists have
         * the same element type.
         */
        private Internal.ProtobufList<GetOrderDetailResultRespMsg.OrderDetailDishList> dishList_ = emptyProtobufList();
        private Internal.ProtobufList<GetOrderDetailResultRespMsg.OrderBlock> block_ = emptyProtobufList();
        private Internal.ProtobufList<GetOrderDetailResultRespMsg.DeskInfo> deskInfo_ = emptyProtobufList();


        private void addSubOrderList(
                int index, GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
            // Copy-on-write guard comes first, so the shared empty list is never changed. build()
            // runs at call time, so later edits to the builder do not reach the stored element.
            ensureSubOrderListIsMutable();
            subOrderList_.add(index, builderForValue.build());
        }
        private void addAllSubOrderList(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderInfo> values) {
            ensureSubOrderListIsMutable();
            // Adds every element of values in iteration order, after the list has been made
            // modifiable.
            AbstractMessageLite.addAll(values, subOrderList_);
        }
        /**
         * Clearing points back to the shared empty list instead of emptying the current one in
         * place. The next add therefore copies again.
         */
        private void clearSubOrderList() {
            subOrderList_ = emptyProtobufList();
        }
        /**
         * The index must be within 0 to size-1, or the list throws.
         */
        private void removeSubOrderList(int index) {
            ensureSubOrderListIsMutable();
            subOrderList_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.OrderDetailDishList> getReduceDishListList() {
            return reduceDishList_;
        }
        /**
         * Returns the same list object as getReduceDishListList, typed as the read-only view.
         */
        public List<? extends GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder>
        getReduceDishListOrBuilderList() {
            return reduceDishList_;
        }
        @Override
        public int getReduceDishListCount() {
            return reduceDishList_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.OrderDetailDishList getReduceDishList(int index) {
            return reduceDishList_.get(index);
        }
        public GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder getReduceDishListOrBuilder(
                int index) {
            return reduceDishList_.get(index);
        }
        /**
         * Copy-on-write: the list is copied only if the current one cannot be modified. The shared
         * empty list, and lists carried over from elsewhere, are therefore never changed in place.
         */
        private void ensureReduceDishListIsMutable() {
            if (!reduceDishList_.isModifiable()) {
                reduceDishList_ = GeneratedMessageLite.mutableCopy(reduceDishList_);
            }
        }

        private void setReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            // Null elements are rejected before the list is copied, so a failed call leaves the
            // list unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceDishListIsMutable();
            reduceDishList_.set(index, value);
        }
        /**
         * The builder variant has no null check on the built value. It takes a snapshot through
         * build() at the time of the call.
         */
        private void setReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureReduceDishListIsMutable();
            reduceDishList_.set(index, builderForValue.build());
        }
        private void addReduceDishList(GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceDishListIsMutable();
            reduceDishList_.add(value);
        }
        /**
         * Insert position must be within 0 to size. Elements from index onward shift up by one.
         */
        private void addReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceDishListIsMutable();
            reduceDishList_.add(index, value);
        }
        private void addReduceDishList(
                GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureReduceDishListIsMutable();
            reduceDishList_.add(builderForValue.build());
        }
        private void addReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureReduceDishListIsMutable();
            reduceDishList_.add(index, builderForValue.build());
        }
        private void addAllReduceDishList(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderDetailDishList> values) {
            ensureReduceDishListIsMutable();
            AbstractMessageLite.addAll(values, reduceDishList_);
        }
        /**
         * Resets to the shared empty list. A later add copies it before changing it.
         */
        private void clearReduceDishList() {
            reduceDishList_ = emptyProtobufList();
        }
        private void removeReduceDishList(int index) {
            ensureReduceDishListIsMutable();
            reduceDishList_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.OrderDetailDishList> getDishListList() {
            return dishList_;
        }
        /**
         * Same backing list as getDishListList, exposed through the OrBuilder type.
         */
        public List<? extends GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder>
        getDishListOrBuilderList() {
            return dishList_;
        }
        @Override
        public int getDishListCount() {
            return dishList_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.OrderDetailDishList getDishList(int index) {
            return dishList_.get(index);
        }
        public GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder getDishListOrBuilder(
                int index) {
            return dishList_.get(index);
        }
        /**
         * Same copy-on-write rule as for reduceDishList_; dishList_ must pass through here before
         * any set, add or remove.
         */
        private void ensureDishListIsMutable() {
            if (!dishList_.isModifiable()) {
                dishList_ = GeneratedMessageLite.mutableCopy(dishList_);
            }
        }

        private void setDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            // Nulls are rejected before any copy is made.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDishListIsMutable();
            dishList_.set(index, value);
        }
        /**
         * Replaces the element at index with a snapshot built from the builder. The index must
         * already exist.
         */
        private void setDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureDishListIsMutable();
            dishList_.set(index, builderForValue.build());
        }
        private void addDishList(GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDishListIsMutable();
            dishList_.add(value);
        }
        /**
         * Insert at index; later elements shift up by one.
         */
        private void addDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDishListIsMutable();
            dishList_.add(index, value);
        }
        private void addDishList(
                GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureDishListIsMutable();
            dishList_.add(builderForValue.build());
        }
        private void addDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureDishListIsMutable();
            dishList_.add(index, builderForValue.build());
        }
        private void addAllDishList(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderDetailDishList> values) {
            ensureDishListIsMutable();
            AbstractMessageLite.addAll(values, dishList_);
        }
        /**
         * Resets to the shared empty list rather than clearing a copy in place.
         */
        private void clearDishList() {
            dishList_ = emptyProtobufList();
        }
        private void removeDishList(int index) {
            ensureDishListIsMutable();
            dishList_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.OrderBlock> getBlockList() {
            return block_;
        }
        public List<? extends GetOrderDetailResultRespMsg.OrderBlockOrBuilder>
        getBlockOrBuilderList() {
            return block_;
        }
        @Override
        public int getBlockCount() {
            return block_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.OrderBlock getBlock(int index) {
            return block_.get(index);
        }
        public GetOrderDetailResultRespMsg.OrderBlockOrBuilder getBlockOrBuilder(
                int index) {
            return block_.get(index);
        }
        /**
         * Same copy-on-write rule for block_.
         */
        private void ensureBlockIsMutable() {
            if (!block_.isModifiable()) {
                block_ = GeneratedMessageLite.mutableCopy(block_);
            }
        }

        private void setBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock value) {
            // Nulls are rejected before the copy-on-write step, so the list stays unchanged on
            // failure.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlockIsMutable();
            block_.set(index, value);
        }
        private void setBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock.Builder builderForValue) {
            ensureBlockIsMutable();
            block_.set(index, builderForValue.build());
        }
        private void addBlock(GetOrderDetailResultRespMsg.OrderBlock value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlockIsMutable();
            block_.add(value);
        }
        private void addBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlockIsMutable();
            block_.add(index, value);
        }
        private void addBlock(
                GetOrderDetailResultRespMsg.OrderBlock.Builder builderForValue) {
            ensureBlockIsMutable();
            block_.add(builderForValue.build());
        }
        /**
         * Builder snapshot inserted at index; the index must be within 0 to size.
         */
        private void addBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock.Builder builderForValue) {
            ensureBlockIsMutable();
            block_.add(index, builderForValue.build());
        }
        private void addAllBlock(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderBlock> values) {
            ensureBlockIsMutable();
            AbstractMessageLite.addAll(values, block_);
        }
        /**
         * Resets block_ to the shared empty list.
         */
        private void clearBlock() {
            block_ = emptyProtobufList();
        }
        private void removeBlock(int index) {
            ensureBlockIsMutable();
            block_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfoList() {
            return deskInfo_;
        }
        public List<? extends GetOrderDetailResultRespMsg.DeskInfoOrBuilder>
        getDeskInfoOrBuilderList() {
            return deskInfo_;
        }
        @Override
        public int getDeskInfoCount() {
            return deskInfo_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.DeskInfo getDeskInfo(int index) {
            return deskInfo_.get(index);
        }
        public GetOrderDetailResultRespMsg.DeskInfoOrBuilder getDeskInfoOrBuilder(
                int index) {
            return deskInfo_.get(index);
        }
        /**
         * Same copy-on-write rule for deskInfo_.
         */
        private void ensureDeskInfoIsMutable() {
            if (!deskInfo_.isModifiable()) {
                deskInfo_ = GeneratedMessageLite.mutableCopy(deskInfo_);
            }
        }

        private void setDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo value) {
            // Nulls are rejected before the copy-on-write step.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDeskInfoIsMutable();
            deskInfo_.set(index, value);
        }
        private void setDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            ensureDeskInfoIsMutable();
            deskInfo_.set(index, builderForValue.build());
        }
        private void addDeskInfo(GetOrderDetailResultRespMsg.DeskInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDeskInfoIsMutable();
            deskInfo_.add(value);
        }
        private void addDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDeskInfoIsMutable();
            deskInfo_.add(index, value);
        }
        private void addDeskInfo(
                GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            ensureDeskInfoIsMutable();
            deskInfo_.add(builderForValue.build());
        }
        /**
         * Builder snapshot inserted at index; the index must be within 0 to size.
         */
        private void addDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            ensureDeskInfoIsMutable();
            deskInfo_.add(index, builderForValue.build());
        }
        private void addAllDeskInfo(
                Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
            ensureDeskInfoIsMutable();
            AbstractMessageLite.addAll(values, deskInfo_);
        }
        /**
         * Resets deskInfo_ to the shared empty list.
         */
        private void clearDeskInfo() {
            deskInfo_ = emptyProtobufList();
        }
        private void removeDeskInfo(int index) {
            ensureDeskInfoIsMutable();
            deskInfo_.remove(index);
        }

        /**
         * Writes the fields in ascending field-number order, 1 to 41. Scalar and string fields are
         * skipped when they hold zero or an empty string, so a reader sees the default for
         * anything left out. Any change to a guard here must be made the same way in
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A zero value is skipped, so 0 and unset cannot be told apart on the wire.
            if (summaryPriceByFen_ != 0) {
                output.a(1, summaryPriceByFen_);
            }
            if (payAmount_ != 0) {
                output.a(2, payAmount_);
            }
            if (isPay_ != 0) {
                output.a(3, isPay_);
            }
            if (refundAmount_ != 0) {
                output.a(4, refundAmount_);
            }
            if (payDiscount_ != 0) {
                output.a(5, payDiscount_);
            }
            // An empty string is skipped the same way as a zero number. The getter is used for the
            // written value, while the field is used for the emptiness check.
            if (!userName_.isEmpty()) {
                output.writeString(6, getUserName());
            }
            if (!userPhone_.isEmpty()) {
                output.writeString(7, getUserPhone());
            }
            if (orderType_ != 0) {
                output.a(8, orderType_);
            }
            if (print_ != 0) {
                output.a(9, print_);
            }
            if (!deskId_.isEmpty()) {
                output.writeString(10, getDeskId());
            }
            if (!parentOrderId_.isEmpty()) {
                output.writeString(11, getParentOrderId());
            }
            if (operator_ != 0) {
                output.a(12, operator_);
            }
            if (orderSource_ != 0) {
                output.a(13, orderSource_);
            }
            if (!deskNo_.isEmpty()) {
                output.writeString(14, getDeskNo());
            }
            if (!orderId_.isEmpty()) {
                output.writeString(15, getOrderId());
            }
            if (orderNo_ != 0) {
                output.a(16, orderNo_);
            }
            if (deskType_ != 0) {
                output.a(17, deskType_);
            }
            if (orderStatus_ != 0) {
                output.a(18, orderStatus_);
            }
            if (!leaveShopTime_.isEmpty()) {
                output.writeString(19, getLeaveShopTime());
            }
            if (!arrivedTime_.isEmpty()) {
                output.writeString(20, getArrivedTime());
            }
            if (!userClickSeatedTime_.isEmpty()) {
                output.writeString(21, getUserClickSeatedTime());
            }
            if (!createTime_.isEmpty()) {
                output.writeString(22, getCreateTime());
            }
            if (!updateTime_.isEmpty()) {
                output.writeString(23, getUpdateTime());
            }
            if (!cancelOrderTime_.isEmpty()) {
                output.writeString(24, getCancelOrderTime());
            }
            if (!remark_.isEmpty()) {
                output.writeString(25, getRemark());
            }
            if (!cancelReason_.isEmpty()) {
                output.writeString(26, getCancelReason());
            }
            if (!note_.isEmpty()) {
                output.writeString(27, getNote());
            }
            if (!servingInfo_.isEmpty()) {
                output.writeString(28, getServingInfo());
            }
            if (!servingId_.isEmpty()) {
                output.writeString(29, getServingId());
            }
            if (!payFlag_.isEmpty()) {
                output.writeString(30, getPayFlag());
            }
            if (unPayAmount_ != 0) {
                output.a(31, unPayAmount_);
            }
            if (!payTime_.isEmpty()) {
                output.writeString(32, getPayTime());
            }
            if (weighable_ != 0) {
                output.a(33, weighable_);
            }
            if (gender_ != 0) {
                output.a(34, gender_);
            }
            if (!placeOrderDevice_.isEmpty()) {
                output.writeString(35, getPlaceOrderDevice());
            }
            if (orderCategory_ != 0) {
                output.a(36, orderCategory_);
            }
            // Repeated fields come after all the scalar fields. Each element is written as its own
            // field-37 to field-41 record, in list order, and an empty list writes nothing. For
            // example, two sub-orders produce two field-37 records.
            for (int i = 0; i < subOrderList_.size(); i++) {
                output.a(37, subOrderList_.get(i));
            }
            for (int i = 0; i < reduceDishList_.size(); i++) {
                output.a(38, reduceDishList_.get(i));
            }
            for (int i = 0; i < dishList_.size(); i++) {
                output.a(39, dishList_.get(i));
            }
            for (int i = 0; i < block_.size(); i++) {
                output.a(40, block_.get(i));
            }
            for (int i = 0; i < deskInfo_.size(); i++) {
                output.a(41, deskInfo_.get(i));
            }
        }

        /**
         * The size is computed once and cached in memoizedSerializedSize, where -1 means not yet
         * computed. Every condition and field number here must match writeTo exactly, or the
         * cached size will disagree with the bytes that are actually written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size of 0 is valid for a message with every field at its default, so only
            // -1 triggers a recount.
            if (size != -1) return size;

            size = 0;
            if (summaryPriceByFen_ != 0) {
                size += CodedOutputStream.d(1, summaryPriceByFen_);
            }
            if (payAmount_ != 0) {
                size += CodedOutputStream.d(2, payAmount_);
            }
            if (isPay_ != 0) {
                size += CodedOutputStream.d(3, isPay_);
            }
            if (refundAmount_ != 0) {
                size += CodedOutputStream.d(4, refundAmount_);
            }
            if (payDiscount_ != 0) {
                size += CodedOutputStream.d(5, payDiscount_);
            }
            if (!userName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getUserName());
            }
            if (!userPhone_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getUserPhone());
            }
            if (orderType_ != 0) {
                size += CodedOutputStream.d(8, orderType_);
            }
            if (print_ != 0) {
                size += CodedOutputStream.d(9, print_);
            }
            if (!deskId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, getDeskId());
            }
            if (!parentOrderId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, getParentOrderId());
            }
            if (operator_ != 0) {
                size += CodedOutputStream.d(12, operator_);
            }
            if (orderSource_ != 0) {
                size += CodedOutputStream.d(13, orderSource_);
            }
            if (!deskNo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getDeskNo());
            }
            if (!orderId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(15, getOrderId());
            }
            if (orderNo_ != 0) {
                size += CodedOutputStream.d(16, orderNo_);
            }
            if (deskType_ != 0) {
                size += CodedOutputStream.d(17, deskType_);
            }
            if (orderStatus_ != 0) {
                size += CodedOutputStream.d(18, orderStatus_);
            }
            if (!leaveShopTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(19, getLeaveShopTime());
            }
            if (!arrivedTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(20, getArrivedTime());
            }
            if (!userClickSeatedTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(21, getUserClickSeatedTime());
            }
            if (!createTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(22, getCreateTime());
            }
            if (!updateTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(23, getUpdateTime());
            }
            if (!cancelOrderTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(24, getCancelOrderTime());
            }
            if (!remark_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(25, getRemark());
            }
            if (!cancelReason_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(26, getCancelReason());
            }
            if (!note_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(27, getNote());
            }
            if (!servingInfo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(28, getServingInfo());
            }
            if (!servingId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(29, getServingId());
            }
            if (!payFlag_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(30, getPayFlag());
            }
            if (unPayAmount_ != 0) {
                size += CodedOutputStream.d(31, unPayAmount_);
            }
            if (!payTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(32, getPayTime());
            }
            if (weighable_ != 0) {
                size += CodedOutputStream.d(33, weighable_);
            }
            if (gender_ != 0) {
                size += CodedOutputStream.d(34, gender_);
            }
            if (!placeOrderDevice_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(35, getPlaceOrderDevice());
            }
            if (orderCategory_ != 0) {
                size += CodedOutputStream.d(36, orderCategory_);
            }
            // Each element adds its own tagged size, so the total grows with the list length. An
            // empty list adds 0.
            for (int i = 0; i < subOrderList_.size(); i++) {
                size += CodedOutputStream.b(37, subOrderList_.get(i));
            }
            for (int i = 0; i < reduceDishList_.size(); i++) {
                size += CodedOutputStream.b(38, reduceDishList_.get(i));
            }
            for (int i = 0; i < dishList_.size(); i++) {
                size += CodedOutputStream.b(39, dishList_.get(i));
            }
            for (int i = 0; i < block_.size(); i++) {
                size += CodedOutputStream.b(40, block_.get(i));
            }
            for (int i = 0; i < deskInfo_.size(); i++) {
                size += CodedOutputStream.b(41, deskInfo_.get(i));
            }
            // Once cached, this value is returned without recomputing. Any later change to the
            // fields would not be reflected in it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses into a new message using DEFAULT_INSTANCE as the template. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream as a single message until the end of input, so the stream must hold
         * nothing after it.
         */
        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a length prefix before the message bytes, which allows several messages to be
         * read from one stream.
         */
        public static GetOrderDetailResultRespMsg.OrderInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so every field begins at zero, empty, or an empty
         * list.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's fields into a fresh builder. For repeated fields, merging adds
         * the prototype's elements to the lists that are already there.
         */
        public static Builder newBuilder(
                GetOrderDetailResultRespMsg.OrderInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
    }
}
