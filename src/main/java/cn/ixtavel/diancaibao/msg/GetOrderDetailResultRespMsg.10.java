package cn.ixtavel.diancaibao.msg;
import com.google.b.f;
import com.google.b.o;
import com.google.b.x;
import java.util.Collections;
import java.util.List;

/**
 * Container for the order-detail response message types; only OrderInfo, its Builder and the read
 * interface appear here.
 */
public final class GetOrderDetailResultRespMsg {
    /**
     * Order record with string, int and repeated fields; sub-orders are themselves OrderInfo
     * values, so an order can nest child orders to any depth.
     */
    public static final class OrderInfo extends o<OrderInfo, OrderInfo.Builder> implements OrderInfoOrBuilder {

        /**
         * Every mutator calls copyOnWrite() before touching the instance, so a message already
         * handed out by build() is never changed by later builder calls; each mutator returns this
         * so calls can be chained.
         */
        public static final class Builder extends o.a_2<OrderInfo, Builder> implements OrderInfoOrBuilder {

            /**
             * Replaces the field with raw bytes; the getter for this field is declared on
             * OrderInfoOrBuilder.
             */
            public Builder setLeaveShopTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setLeaveShopTimeBytes(value);
                return this;
            }

            @Override
            public String getArrivedTime() {
                return instance.getArrivedTime();
            }

            @Override
            public f getArrivedTimeBytes() {
                return instance.getArrivedTimeBytes();
            }

            /**
             * Writes to a private copy first, so messages built earlier keep their old value.
             */
            public Builder setArrivedTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setArrivedTime(value);
                return this;
            }

            /**
             * Resets the field to its default, so the getter stops returning the earlier value.
             */
            public Builder clearArrivedTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearArrivedTime();
                return this;
            }

            /**
             * Byte form of setArrivedTime; both setters write the same field, so the last one
             * called wins.
             */
            public Builder setArrivedTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setArrivedTimeBytes(value);
                return this;
            }

            @Override
            public String getUserClickSeatedTime() {
                return instance.getUserClickSeatedTime();
            }

            @Override
            public f getUserClickSeatedTimeBytes() {
                return instance.getUserClickSeatedTimeBytes();
            }

            public Builder setUserClickSeatedTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setUserClickSeatedTime(value);
                return this;
            }

            public Builder clearUserClickSeatedTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearUserClickSeatedTime();
                return this;
            }

            public Builder setUserClickSeatedTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setUserClickSeatedTimeBytes(value);
                return this;
            }

            @Override
            public String getCreateTime() {
                return instance.getCreateTime();
            }

            @Override
            public f getCreateTimeBytes() {
                return instance.getCreateTimeBytes();
            }

            public Builder setCreateTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setCreateTime(value);
                return this;
            }

            public Builder clearCreateTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearCreateTime();
                return this;
            }

            public Builder setCreateTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setCreateTimeBytes(value);
                return this;
            }

            @Override
            public String getUpdateTime() {
                return instance.getUpdateTime();
            }

            @Override
            public f getUpdateTimeBytes() {
                return instance.getUpdateTimeBytes();
            }

            public Builder setUpdateTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setUpdateTime(value);
                return this;
            }

            public Builder clearUpdateTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearUpdateTime();
                return this;
            }

            public Builder setUpdateTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setUpdateTimeBytes(value);
                return this;
            }

            @Override
            public String getCancelOrderTime() {
                return instance.getCancelOrderTime();
            }

            @Override
            public f getCancelOrderTimeBytes() {
                return instance.getCancelOrderTimeBytes();
            }

            public Builder setCancelOrderTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelOrderTime(value);
                return this;
            }

            public Builder clearCancelOrderTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearCancelOrderTime();
                return this;
            }

            public Builder setCancelOrderTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelOrderTimeBytes(value);
                return this;
            }

            @Override
            public String getRemark() {
                return instance.getRemark();
            }

            @Override
            public f getRemarkBytes() {
                return instance.getRemarkBytes();
            }

            public Builder setRemark(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setRemark(value);
                return this;
            }

            public Builder clearRemark() {
                copyOnWrite();
                ((OrderInfo) instance).clearRemark();
                return this;
            }

            public Builder setRemarkBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setRemarkBytes(value);
                return this;
            }

            @Override
            public String getCancelReason() {
                return instance.getCancelReason();
            }

            @Override
            public f getCancelReasonBytes() {
                return instance.getCancelReasonBytes();
            }

            public Builder setCancelReason(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelReason(value);
                return this;
            }

            public Builder clearCancelReason() {
                copyOnWrite();
                ((OrderInfo) instance).clearCancelReason();
                return this;
            }

            public Builder setCancelReasonBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelReasonBytes(value);
                return this;
            }

            @Override
            public String getNote() {
                return instance.getNote();
            }

            @Override
            public f getNoteBytes() {
                return instance.getNoteBytes();
            }

            public Builder setNote(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setNote(value);
                return this;
            }

            public Builder clearNote() {
                copyOnWrite();
                ((OrderInfo) instance).clearNote();
                return this;
            }

            public Builder setNoteBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setNoteBytes(value);
                return this;
            }

            @Override
            public String getServingInfo() {
                return instance.getServingInfo();
            }

            @Override
            public f getServingInfoBytes() {
                return instance.getServingInfoBytes();
            }

            public Builder setServingInfo(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingInfo(value);
                return this;
            }

            public Builder clearServingInfo() {
                copyOnWrite();
                ((OrderInfo) instance).clearServingInfo();
                return this;
            }

            public Builder setServingInfoBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingInfoBytes(value);
                return this;
            }

            @Override
            public String getServingId() {
                return instance.getServingId();
            }

            @Override
            public f getServingIdBytes() {
                return instance.getServingIdBytes();
            }

            public Builder setServingId(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingId(value);
                return this;
            }

            public Builder clearServingId() {
                copyOnWrite();
                ((OrderInfo) instance).clearServingId();
                return this;
            }

            public Builder setServingIdBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingIdBytes(value);
                return this;
            }

            @Override
            public String getPayFlag() {
                return instance.getPayFlag();
            }

            @Override
            public f getPayFlagBytes() {
                return instance.getPayFlagBytes();
            }

            public Builder setPayFlag(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayFlag(value);
                return this;
            }

            public Builder clearPayFlag() {
                copyOnWrite();
                ((OrderInfo) instance).clearPayFlag();
                return this;
            }

            public Builder setPayFlagBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayFlagBytes(value);
                return this;
            }

            /**
             * Plain int field; no range is checked here, so negative values are stored as given.
             */
            @Override
            public int getUnPayAmount() {
                return instance.getUnPayAmount();
            }

            /**
             * Writes the amount as given, with no check on its sign or bounds.
             */
            public Builder setUnPayAmount(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setUnPayAmount(value);
                return this;
            }

            /**
             * Resets the amount to the int default of zero.
             */
            public Builder clearUnPayAmount() {
                copyOnWrite();
                ((OrderInfo) instance).clearUnPayAmount();
                return this;
            }

            @Override
            public String getPayTime() {
                return instance.getPayTime();
            }

            @Override
            public f getPayTimeBytes() {
                return instance.getPayTimeBytes();
            }

            public Builder setPayTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayTime(value);
                return this;
            }

            public Builder clearPayTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearPayTime();
                return this;
            }

            public Builder setPayTimeBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayTimeBytes(value);
                return this;
            }

            /**
             * Int field with no range check in this builder.
             */
            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setWeighable(value);
                return this;
            }

            public Builder clearWeighable() {
                copyOnWrite();
                ((OrderInfo) instance).clearWeighable();
                return this;
            }

            /**
             * Stored as a bare int; the builder does not check which values are allowed.
             */
            @Override
            public int getGender() {
                return instance.getGender();
            }

            public Builder setGender(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setGender(value);
                return this;
            }

            public Builder clearGender() {
                copyOnWrite();
                ((OrderInfo) instance).clearGender();
                return this;
            }

            @Override
            public String getPlaceOrderDevice() {
                return instance.getPlaceOrderDevice();
            }

            @Override
            public f getPlaceOrderDeviceBytes() {
                return instance.getPlaceOrderDeviceBytes();
            }

            public Builder setPlaceOrderDevice(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setPlaceOrderDevice(value);
                return this;
            }

            public Builder clearPlaceOrderDevice() {
                copyOnWrite();
                ((OrderInfo) instance).clearPlaceOrderDevice();
                return this;
            }

            public Builder setPlaceOrderDeviceBytes(f value) {
                copyOnWrite();
                ((OrderInfo) instance).setPlaceOrderDeviceBytes(value);
                return this;
            }

            /**
             * Int field; this builder stores any value it is given.
             */
            @Override
            public int getOrderCategory() {
                return instance.getOrderCategory();
            }

            public Builder setOrderCategory(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setOrderCategory(value);
                return this;
            }

            public Builder clearOrderCategory() {
                copyOnWrite();
                ((OrderInfo) instance).clearOrderCategory();
                return this;
            }

            /**
             * Each element is a full OrderInfo, so a caller walking this list recursively should
             * expect children that carry their own sub-orders.
             */
            @Override
            public List<OrderInfo> getSubOrderListList() {
                // Wrapped as unmodifiable so callers cannot change the builder's list behind
                // copyOnWrite(); use the add, set and remove methods instead.
                return Collections.unmodifiableList(((OrderInfo) instance).getSubOrderListList());
            }

            @Override
            public int getSubOrderListCount() {
                return instance.getSubOrderListCount();
            }

            @Override
            public OrderInfo getSubOrderList(int index) {
                return instance.getSubOrderList(index);
            }

            /**
             * Replaces the element at index; the index must already exist in the list, so this
             * cannot be used to grow it.
             */
            public Builder setSubOrderList(int index, OrderInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).setSubOrderList(index, value);
                return this;
            }

            /**
             * Takes the value from a builder, so later changes to that builder do not reach the
             * element stored here.
             */
            public Builder setSubOrderList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setSubOrderList(index, builderForValue);
                return this;
            }

            /**
             * Appends to the end; the list order seen by getSubOrderList(index) follows the order
             * of the add calls.
             */
            public Builder addSubOrderList(OrderInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(value);
                return this;
            }

            /**
             * Inserts at index and shifts the later elements up by one; an index equal to the
             * current count appends.
             */
            public Builder addSubOrderList(int index, OrderInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(index, value);
                return this;
            }

            public Builder addSubOrderList(Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(builderForValue);
                return this;
            }

            public Builder addSubOrderList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(index, builderForValue);
                return this;
            }

            /**
             * Appends every element in iteration order; passing an empty iterable leaves the list
             * as it was.
             */
            public Builder addAllSubOrderList(Iterable<? extends OrderInfo> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllSubOrderList(values);
                return this;
            }

            /**
             * Empties the list; getSubOrderListCount() returns zero afterwards.
             */
            public Builder clearSubOrderList() {
                copyOnWrite();
                ((OrderInfo) instance).clearSubOrderList();
                return this;
            }

            /**
             * Removes the element at index and shifts the later elements down by one, so indexes
             * held from before the call may point at different sub-orders.
             */
            public Builder removeSubOrderList(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeSubOrderList(index);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getReduceDishListList() {
                // Same unmodifiable view as the other repeated fields; change it only through this
                // builder's methods.
                return Collections.unmodifiableList(((OrderInfo) instance).getReduceDishListList());
            }

            @Override
            public int getReduceDishListCount() {
                return instance.getReduceDishListCount();
            }

            @Override
            public OrderDetailDishList getReduceDishList(int index) {
                return instance.getReduceDishList(index);
            }

            /**
             * The index must point at an existing element, because set never appends.
             */
            public Builder setReduceDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).setReduceDishList(index, value);
                return this;
            }

            /**
             * Stores the value taken from the builder's current state.
             */
            public Builder setReduceDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setReduceDishList(index, builderForValue);
                return this;
            }

            public Builder addReduceDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(value);
                return this;
            }

            /**
             * Inserts and shifts the later elements, the same as addSubOrderList(int, OrderInfo).
             */
            public Builder addReduceDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(index, value);
                return this;
            }

            public Builder addReduceDishList(OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(builderForValue);
                return this;
            }

            public Builder addReduceDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(index, builderForValue);
                return this;
            }

            /**
             * Appends in iteration order; the elements already in the list stay where they are.
             */
            public Builder addAllReduceDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllReduceDishList(values);
                return this;
            }

            public Builder clearReduceDishList() {
                copyOnWrite();
                ((OrderInfo) instance).clearReduceDishList();
                return this;
            }

            /**
             * Shifts the later elements down, so any saved indexes into this list become stale.
             */
            public Builder removeReduceDishList(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeReduceDishList(index);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getDishListList() {
                // Read-only view of the dish list; mutate it only through the methods below so
                // copyOnWrite() runs first.
                return Collections.unmodifiableList(((OrderInfo) instance).getDishListList());
            }

            @Override
            public int getDishListCount() {
                return instance.getDishListCount();
            }

            @Override
            public OrderDetailDishList getDishList(int index) {
                return instance.getDishList(index);
            }

            /**
             * Replaces one dish entry in place; the list length does not change.
             */
            public Builder setDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).setDishList(index, value);
                return this;
            }

            public Builder setDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setDishList(index, builderForValue);
                return this;
            }

            public Builder addDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(value);
                return this;
            }

            public Builder addDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(index, value);
                return this;
            }

            public Builder addDishList(OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(builderForValue);
                return this;
            }

            public Builder addDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(index, builderForValue);
                return this;
            }

            /**
             * Appends in iteration order; calling this twice with the same values adds duplicates,
             * since nothing here checks for them.
             */
            public Builder addAllDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllDishList(values);
                return this;
            }

            public Builder clearDishList() {
                copyOnWrite();
                ((OrderInfo) instance).clearDishList();
                return this;
            }

            /**
             * Removing an element shifts the later ones down by one.
             */
            public Builder removeDishList(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeDishList(index);
                return this;
            }

            @Override
            public List<OrderBlock> getBlockList() {
                // Read-only view; add, set and remove below keep the copy-on-write rule.
                return Collections.unmodifiableList(((OrderInfo) instance).getBlockList());
            }

            @Override
            public int getBlockCount() {
                return instance.getBlockCount();
            }

            @Override
            public OrderBlock getBlock(int index) {
                return instance.getBlock(index);
            }

            /**
             * The index must already exist; to grow the list use addBlock.
             */
            public Builder setBlock(int index, OrderBlock value) {
                copyOnWrite();
                ((OrderInfo) instance).setBlock(index, value);
                return this;
            }

            public Builder setBlock(int index, OrderBlock.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setBlock(index, builderForValue);
                return this;
            }

            public Builder addBlock(OrderBlock value) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(value);
                return this;
            }

            public Builder addBlock(int index, OrderBlock value) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(index, value);
                return this;
            }

            public Builder addBlock(OrderBlock.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(builderForValue);
                return this;
            }

            public Builder addBlock(int index, OrderBlock.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(index, builderForValue);
                return this;
            }

            /**
             * Appends in order and does not remove duplicates.
             */
            public Builder addAllBlock(Iterable<? extends OrderBlock> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllBlock(values);
                return this;
            }

            public Builder clearBlock() {
                copyOnWrite();
                ((OrderInfo) instance).clearBlock();
                return this;
            }

            /**
             * Later blocks shift down by one position.
             */
            public Builder removeBlock(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeBlock(index);
                return this;
            }

            @Override
            public List<DeskInfo> getDeskInfoList() {
                // An order may list several desks; this view is read-only.
                return Collections.unmodifiableList(((OrderInfo) instance).getDeskInfoList());
            }

            @Override
            public int getDeskInfoCount() {
                return instance.getDeskInfoCount();
            }

            @Override
            public DeskInfo getDeskInfo(int index) {
                return instance.getDeskInfo(index);
            }

            /**
             * Replaces the desk at an existing index.
             */
            public Builder setDeskInfo(int index, DeskInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).setDeskInfo(index, value);
                return this;
            }

            public Builder setDeskInfo(int index, DeskInfo.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setDeskInfo(index, builderForValue);
                return this;
            }

            public Builder addDeskInfo(DeskInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(value);
                return this;
            }

            public Builder addDeskInfo(int index, DeskInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(index, value);
                return this;
            }

            public Builder addDeskInfo(DeskInfo.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(builderForValue);
                return this;
            }

            public Builder addDeskInfo(int index, DeskInfo.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(index, builderForValue);
                return this;
            }

            /**
             * Appends in order; the desks already present are kept.
             */
            public Builder addAllDeskInfo(Iterable<? extends DeskInfo> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllDeskInfo(values);
                return this;
            }

            public Builder clearDeskInfo() {
                copyOnWrite();
                ((OrderInfo) instance).clearDeskInfo();
                return this;
            }

            /**
             * Later desks shift down by one position.
             */
            public Builder removeDeskInfo(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeDeskInfo(index);
                return this;
            }
        }
    }

    /**
     * Read access shared by OrderInfo and its Builder, so code that only reads can take either
     * one.
     */
    public interface OrderInfoOrBuilder extends x {
        String getArrivedTime();

        f getArrivedTimeBytes();

        OrderBlock getBlock(int index);

        int getBlockCount();

        List<OrderBlock> getBlockList();

        String getCancelOrderTime();

        f getCancelOrderTimeBytes();

        String getCancelReason();

        f getCancelReasonBytes();

        String getCreateTime();

        f getCreateTimeBytes();

        /**
         * The declared getters go beyond the builder setters shown here, for example desk, order
         * id and pay amounts; those values can only be read through this interface.
         */
        String getDeskId();

        f getDeskIdBytes();

        DeskInfo getDeskInfo(int index);

        int getDeskInfoCount();

        List<DeskInfo> getDeskInfoList();

        String getDeskNo();

        f getDeskNoBytes();

        /**
         * Int fields in this interface carry no unit or range information of their own.
         */
        int getDeskType();

        OrderDetailDishList getDishList(int index);

        int getDishListCount();

        List<OrderDetailDishList> getDishListList();

        int getGender();

        int getIsPay();

        String getLeaveShopTime();

        f getLeaveShopTimeBytes();

        String getNote();

        f getNoteBytes();

        int getOperator();

        int getOrderCategory();

        String getOrderId();

        f getOrderIdBytes();

        int getOrderNo();

        int getOrderSource();

        int getOrderStatus();

        int getOrderType();

        String getParentOrderId();

        f getParentOrderIdBytes();

        /**
         * Amount fields are declared as int, so each one is limited to the 32-bit signed range.
         */
        int getPayAmount();

        int getPayDiscount();

        String getPayFlag();

        f getPayFlagBytes();

        String getPayTime();

        f getPayTimeBytes();

        String getPlaceOrderDevice();

        f getPlaceOrderDeviceBytes();

        int getPrint();

        OrderDetailDishList getReduceDishList(int index);

        int getReduceDishListCount();

        List<OrderDetailDishList> getReduceDishListList();

        int getRefundAmount();

        String getRemark();

        f getRemarkBytes();

        String getServingId();

        f getServingIdBytes();

        String getServingInfo();

        f getServingInfoBytes();

        /**
         * Returns the nested OrderInfo at index; the index must be below getSubOrderListCount().
         */
        OrderInfo getSubOrderList(int index);

        int getSubOrderListCount();

        List<OrderInfo> getSubOrderListList();

        /**
         * The name points to a summary price counted in fen, stored as an int like the other
         * amounts.
         */
        int getSummaryPriceByFen();

        int getUnPayAmount();

        String getUpdateTime();

        f getUpdateTimeBytes();

        String getUserClickSeatedTime();

        f getUserClickSeatedTimeBytes();

        String getUserName();

        f getUserNameBytes();

        String getUserPhone();

        f getUserPhoneBytes();

        int getWeighable();
    }
}
