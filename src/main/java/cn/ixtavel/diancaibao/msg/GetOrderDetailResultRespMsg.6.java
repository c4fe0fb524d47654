package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Collections;
import java.util.List;

public final class GetOrderDetailResultRespMsg {

    /**
     * This is one dish line of an order. It nests further lines of its own type through the
     * sub-dish and set-meal lists, so a line can hold child lines to any depth.
     */
    public static final class OrderDetailDishList
            extends GeneratedMessageLite<OrderDetailDishList, OrderDetailDishList.Builder>
            implements OrderDetailDishListOrBuilder {
        /**
         * This is the one shared empty message. The builder starts from it, and it must stay
         * unchanged, because every reader of an unset message sees its values.
         */
        private static final OrderDetailDishList DEFAULT_INSTANCE = new OrderDetailDishList();

        // Builder delegates reads to the wrapped message and copies it before every change.
        public static final class Builder extends GeneratedMessageLite.Builder<OrderDetailDishList, Builder>
                implements OrderDetailDishListOrBuilder {
            private Builder() {
                // A new builder starts on the shared default instance. The first mutating call
                // copies it, so the shared default is never changed in place.
                super(OrderDetailDishList.DEFAULT_INSTANCE);
            }

            /**
             * Reads never copy. They return the value from the wrapped instance as it is now.
             */
            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int i) {
                // Every setter, clear and list change calls copyOnWrite before touching the
                // instance. Without this call, a message returned by an earlier build(), or the
                // default instance, would change under anyone who still holds it.
                copyOnWrite();
                ((OrderDetailDishList) instance).setWeighable(i);
                return this;
            }

            /**
             * A clear sets the field back to its default value. Reading it afterwards gives the
             * same result as on a new builder.
             */
            public Builder clearWeighable() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearWeighable();
                return this;
            }

            @Override
            public int getWeight() {
                return instance.getWeight();
            }

            public Builder setWeight(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setWeight(i);
                return this;
            }

            public Builder clearWeight() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearWeight();
                return this;
            }

            @Override
            public int getUnitPrice() {
                return instance.getUnitPrice();
            }

            public Builder setUnitPrice(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setUnitPrice(i);
                return this;
            }

            public Builder clearUnitPrice() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearUnitPrice();
                return this;
            }

            @Override
            public String getDishListId() {
                return instance.getDishListId();
            }

            @Override
            public ByteString getDishListIdBytes() {
                return instance.getDishListIdBytes();
            }

            /**
             * The String and ByteString setters write the same field. The last call wins,
             * whichever form it used.
             */
            public Builder setDishListId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishListId(value);
                return this;
            }

            public Builder clearDishListId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishListId();
                return this;
            }

            /**
             * This is the ByteString form of the dish-list id. The getter that returns a String
             * decodes these bytes.
             */
            public Builder setDishListIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishListIdBytes(value);
                return this;
            }

            @Override
            public String getOrderId() {
                return instance.getOrderId();
            }

            @Override
            public ByteString getOrderIdBytes() {
                return instance.getOrderIdBytes();
            }

            public Builder setOrderId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderId(value);
                return this;
            }

            public Builder clearOrderId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearOrderId();
                return this;
            }

            /**
             * Like setOrderId, but the value is given as raw bytes. It writes the same field as
             * setOrderId.
             */
            public Builder setOrderIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }

            @Override
            public ByteString getDishNameBytes() {
                return instance.getDishNameBytes();
            }

            public Builder setDishName(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishName(value);
                return this;
            }

            public Builder clearDishName() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishName();
                return this;
            }

            /**
             * This writes the same field as setDishName. Use this form when the text is already in
             * bytes.
             */
            public Builder setDishNameBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishNameBytes(value);
                return this;
            }

            @Override
            public int getGroupType() {
                return instance.getGroupType();
            }

            public Builder setGroupType(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setGroupType(i);
                return this;
            }

            public Builder clearGroupType() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearGroupType();
                return this;
            }

            @Override
            public int getDishGroupSort() {
                return instance.getDishGroupSort();
            }

            public Builder setDishGroupSort(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishGroupSort(i);
                return this;
            }

            public Builder clearDishGroupSort() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishGroupSort();
                return this;
            }

            @Override
            public int getSort() {
                return instance.getSort();
            }

            public Builder setSort(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSort(i);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSort();
                return this;
            }

            @Override
            public String getDishGroupName() {
                return instance.getDishGroupName();
            }

            @Override
            public ByteString getDishGroupNameBytes() {
                return instance.getDishGroupNameBytes();
            }

            public Builder setDishGroupName(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishGroupName(value);
                return this;
            }

            public Builder clearDishGroupName() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishGroupName();
                return this;
            }

            /**
             * This writes the same field as setDishGroupName. The last writer of either form
             * decides the stored value.
             */
            public Builder setDishGroupNameBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishGroupNameBytes(value);
                return this;
            }

            @Override
            public int getDishNo() {
                return instance.getDishNo();
            }

            public Builder setDishNo(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishNo(i);
                return this;
            }

            public Builder clearDishNo() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishNo();
                return this;
            }

            @Override
            public int getDishType() {
                return instance.getDishType();
            }

            public Builder setDishType(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishType(i);
                return this;
            }

            public Builder clearDishType() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishType();
                return this;
            }

            @Override
            public int getNum() {
                return instance.getNum();
            }

            public Builder setNum(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setNum(i);
                return this;
            }

            public Builder clearNum() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearNum();
                return this;
            }

            @Override
            public int getDishPriceByFen() {
                return instance.getDishPriceByFen();
            }

            public Builder setDishPriceByFen(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishPriceByFen(i);
                return this;
            }

            public Builder clearDishPriceByFen() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishPriceByFen();
                return this;
            }

            @Override
            public int getTotalPrice() {
                return instance.getTotalPrice();
            }

            public Builder setTotalPrice(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setTotalPrice(i);
                return this;
            }

            public Builder clearTotalPrice() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearTotalPrice();
                return this;
            }

            @Override
            public int getMainAndCurrentSubPrice() {
                return instance.getMainAndCurrentSubPrice();
            }

            public Builder setMainAndCurrentSubPrice(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setMainAndCurrentSubPrice(i);
                return this;
            }

            public Builder clearMainAndCurrentSubPrice() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearMainAndCurrentSubPrice();
                return this;
            }

            @Override
            public String getAttrCombo() {
                return instance.getAttrCombo();
            }

            @Override
            public ByteString getAttrComboBytes() {
                return instance.getAttrComboBytes();
            }

            public Builder setAttrCombo(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setAttrCombo(value);
                return this;
            }

            public Builder clearAttrCombo() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearAttrCombo();
                return this;
            }

            /**
             * This writes the same field as setAttrCombo, given as bytes.
             */
            public Builder setAttrComboBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setAttrComboBytes(value);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getSubDishListList() {
                // The list is wrapped read-only so a caller cannot change the message behind the
                // builder's back; every change must go through a builder method, which runs
                // copyOnWrite first.
                return Collections.unmodifiableList(((OrderDetailDishList) instance).getSubDishListList());
            }

            @Override
            public int getSubDishListCount() {
                return instance.getSubDishListCount();
            }

            @Override
            public OrderDetailDishList getSubDishList(int index) {
                return instance.getSubDishList(index);
            }

            /**
             * This replaces the entry at an existing position. The index must already be inside
             * the current sub-dish list, because the list does not grow here.
             */
            public Builder setSubDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSubDishList(index, value);
                return this;
            }

            /**
             * This overload takes a builder instead of a finished message, so the value stored is
             * whatever that builder holds at the time of the call. Later changes to that builder
             * are not seen here.
             */
            public Builder setSubDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSubDishList(index, builderForValue);
                return this;
            }

            public Builder addSubDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(value);
                return this;
            }

            /**
             * This inserts at the given position and shifts later entries back. The index may
             * equal the count, which appends at the end.
             */
            public Builder addSubDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(index, value);
                return this;
            }

            public Builder addSubDishList(Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(builderForValue);
                return this;
            }

            public Builder addSubDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(index, builderForValue);
                return this;
            }

            /**
             * This appends each element in iteration order. An empty iterable leaves the list as
             * it was, but copyOnWrite has still run.
             */
            public Builder addAllSubDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addAllSubDishList(values);
                return this;
            }

            /**
             * After this call the sub-dish list is empty, not null, so getSubDishListCount returns
             * 0.
             */
            public Builder clearSubDishList() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSubDishList();
                return this;
            }

            /**
             * This removes one entry and moves the later entries forward by one. The index must be
             * below getSubDishListCount.
             */
            public Builder removeSubDishList(int index) {
                copyOnWrite();
                ((OrderDetailDishList) instance).removeSubDishList(index);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getSetMealDishListList() {
                // Wrapped read-only for the same reason as the sub-dish list: changes made
                // directly to the list would skip copyOnWrite and could alter a message that was
                // already built or is still shared.
                return Collections.unmodifiableList(((OrderDetailDishList) instance).getSetMealDishListList());
            }

            @Override
            public int getSetMealDishListCount() {
                return instance.getSetMealDishListCount();
            }

            @Override
            public OrderDetailDishList getSetMealDishList(int index) {
                return instance.getSetMealDishList(index);
            }

            /**
             * This replaces in place inside the set-meal list. The index rules are the same as for
             * setSubDishList.
             */
            public Builder setSetMealDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSetMealDishList(index, value);
                return this;
            }

            /**
             * This stores what the builder holds at the time of the call. Changes made to the
             * builder later are not carried over.
             */
            public Builder setSetMealDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSetMealDishList(index, builderForValue);
                return this;
            }

            public Builder addSetMealDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(value);
                return this;
            }

            /**
             * This inserts at the index and shifts the following entries. An index equal to the
             * count appends at the end.
             */
            public Builder addSetMealDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(index, value);
                return this;
            }

            public Builder addSetMealDishList(Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(builderForValue);
                return this;
            }

            public Builder addSetMealDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(index, builderForValue);
                return this;
            }

            /**
             * This appends each element in iteration order. The copy has already been made even if
             * the iterable yields nothing.
             */
            public Builder addAllSetMealDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addAllSetMealDishList(values);
                return this;
            }

            /**
             * After this call the set-meal list is empty, and getSetMealDishListCount returns 0.
             */
            public Builder clearSetMealDishList() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSetMealDishList();
                return this;
            }

            /**
             * The following entries move down by one index. The index must be below
             * getSetMealDishListCount.
             */
            public Builder removeSetMealDishList(int index) {
                copyOnWrite();
                ((OrderDetailDishList) instance).removeSetMealDishList(index);
                return this;
            }

            @Override
            public String getOrderDishListId() {
                return instance.getOrderDishListId();
            }

            @Override
            public ByteString getOrderDishListIdBytes() {
                return instance.getOrderDishListIdBytes();
            }

            public Builder setOrderDishListId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderDishListId(value);
                return this;
            }

            public Builder clearOrderDishListId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearOrderDishListId();
                return this;
            }

            /**
             * This writes the same field as setOrderDishListId, given as bytes.
             */
            public Builder setOrderDishListIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderDishListIdBytes(value);
                return this;
            }

            @Override
            public int getIsParent() {
                return instance.getIsParent();
            }

            public Builder setIsParent(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsParent(i);
                return this;
            }

            public Builder clearIsParent() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsParent();
                return this;
            }

            @Override
            public String getReduceReason() {
                return instance.getReduceReason();
            }

            @Override
            public ByteString getReduceReasonBytes() {
                return instance.getReduceReasonBytes();
            }

            public Builder setReduceReason(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setReduceReason(value);
                return this;
            }

            public Builder clearReduceReason() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearReduceReason();
                return this;
            }

            /**
             * This writes the same field as setReduceReason, given as bytes.
             */
            public Builder setReduceReasonBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setReduceReasonBytes(value);
                return this;
            }

            @Override
            public int getIsSpecial() {
                return instance.getIsSpecial();
            }

            public Builder setIsSpecial(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsSpecial(i);
                return this;
            }

            public Builder clearIsSpecial() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsSpecial();
                return this;
            }

            @Override
            public int getSpecialNum() {
                return instance.getSpecialNum();
            }

            public Builder setSpecialNum(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSpecialNum(i);
                return this;
            }

            public Builder clearSpecialNum() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSpecialNum();
                return this;
            }

            @Override
            public int getDiscount() {
                return instance.getDiscount();
            }

            public Builder setDiscount(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDiscount(i);
                return this;
            }

            public Builder clearDiscount() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDiscount();
                return this;
            }

            @Override
            public int getIsFree() {
                return instance.getIsFree();
            }

            public Builder setIsFree(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsFree(i);
                return this;
            }

            public Builder clearIsFree() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsFree();
                return this;
            }

            @Override
            public int getIsPackaged() {
                return instance.getIsPackaged();
            }

            public Builder setIsPackaged(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsPackaged(i);
                return this;
            }

            public Builder clearIsPackaged() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsPackaged();
                return this;
            }

            @Override
            public int getClassificationSort() {
                return instance.getClassificationSort();
            }

            public Builder setClassificationSort(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationSort(i);
                return this;
            }

            public Builder clearClassificationSort() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearClassificationSort();
                return this;
            }

            @Override
            public String getClassificationName() {
                return instance.getClassificationName();
            }

            @Override
            public ByteString getClassificationNameBytes() {
                return instance.getClassificationNameBytes();
            }

            public Builder setClassificationName(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationName(value);
                return this;
            }

            public Builder clearClassificationName() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearClassificationName();
                return this;
            }

            /**
             * This writes the same field as setClassificationName, given as bytes.
             */
            public Builder setClassificationNameBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationNameBytes(value);
                return this;
            }

            @Override
            public int getClassificationId() {
                return instance.getClassificationId();
            }

            public Builder setClassificationId(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationId(i);
                return this;
            }

            public Builder clearClassificationId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearClassificationId();
                return this;
            }

            @Override
            public String getDishUnit() {
                return instance.getDishUnit();
            }

            @Override
            public ByteString getDishUnitBytes() {
                return instance.getDishUnitBytes();
            }

            public Builder setDishUnit(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishUnit(value);
                return this;
            }

            public Builder clearDishUnit() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishUnit();
                return this;
            }

            /**
             * This writes the same field as setDishUnit, given as bytes.
             */
            public Builder setDishUnitBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishUnitBytes(value);
                return this;
            }

            @Override
            public int getPrivilageType() {
                return instance.getPrivilageType();
            }

            public Builder setPrivilageType(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setPrivilageType(i);
                return this;
            }

            public Builder clearPrivilageType() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearPrivilageType();
                return this;
            }

            @Override
            public String getDishId() {
                return instance.getDishId();
            }

            @Override
            public ByteString getDishIdBytes() {
                return instance.getDishIdBytes();
            }

            public Builder setDishId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishId(value);
                return this;
            }

            public Builder clearDishId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishId();
                return this;
            }

            /**
             * This writes the same field as setDishId, given as bytes.
             */
            public Builder setDishIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishIdBytes(value);
                return this;
            }

            @Override
            public int getCancelNum() {
                return instance.getCancelNum();
            }

            public Builder setCancelNum(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setCancelNum(i);
                return this;
            }

            public Builder clearCancelNum() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearCancelNum();
                return this;
            }
        }
    }

    /**
     * This interface holds the read-only view shared by the message and its builder, so code
     * written against it accepts either one.
     */
    public interface OrderDetailDishListOrBuilder extends MessageLiteOrBuilder {
        String getAttrCombo();

        ByteString getAttrComboBytes();

        int getCancelNum();

        int getClassificationId();

        String getClassificationName();

        ByteString getClassificationNameBytes();

        int getClassificationSort();

        int getDiscount();

        String getDishGroupName();

        ByteString getDishGroupNameBytes();

        int getDishGroupSort();

        String getDishId();

        ByteString getDishIdBytes();

        String getDishListId();

        ByteString getDishListIdBytes();

        String getDishName();

        ByteString getDishNameBytes();

        int getDishNo();

        int getDishPriceByFen();

        int getDishType();

        String getDishUnit();

        ByteString getDishUnitBytes();

        int getGroupType();

        int getIsFree();

        int getIsPackaged();

        int getIsParent();

        int getIsSpecial();

        int getMainAndCurrentSubPrice();

        int getNum();

        String getOrderDishListId();

        ByteString getOrderDishListIdBytes();

        String getOrderId();

        ByteString getOrderIdBytes();

        int getPrivilageType();

        String getReduceReason();

        ByteString getReduceReasonBytes();

        /**
         * The index must be within 0 to getSetMealDishListCount minus 1.
         */
        OrderDetailDishList getSetMealDishList(int i);

        int getSetMealDishListCount();

        List<OrderDetailDishList> getSetMealDishListList();

        int getSort();

        int getSpecialNum();

        /**
         * The index must be within 0 to getSubDishListCount minus 1.
         */
        OrderDetailDishList getSubDishList(int i);

        int getSubDishListCount();

        /**
         * The returned list is never null. An unset list comes back empty.
         */
        List<OrderDetailDishList> getSubDishListList();

        int getTotalPrice();

        int getUnitPrice();

        int getWeighable();

        int getWeight();
    }

    /**
     * The constants below are the field tags on the wire, not positions. They are not in order and
     * leave gaps, so changing or reusing any of them breaks compatibility with data that is
     * already encoded.
     */
    public static final class OrderInfo extends GeneratedMessageLite<OrderInfo, OrderInfo.Builder> implements OrderInfoOrBuilder {
        /**
         * Tag 20. Renaming the constant is harmless, but changing its number is not.
         */
        public static final int ARRIVEDTIME_FIELD_NUMBER = 20;
        public static final int BLOCK_FIELD_NUMBER = 40;
        public static final int CANCELORDERTIME_FIELD_NUMBER = 24;
        public static final int CANCELREASON_FIELD_NUMBER = 26;
        public static final int CREATETIME_FIELD_NUMBER = 22;
        public static final int DESKID_FIELD_NUMBER = 10;
        public static final int DESKINFO_FIELD_NUMBER = 41;
        public static final int DESKNO_FIELD_NUMBER = 14;
        public static final int DESKTYPE_FIELD_NUMBER = 17;
        /**
         * The dish list is field 39. Its entries are encoded under this tag.
         */
        public static final int DISHLIST_FIELD_NUMBER = 39;
        public static final int GENDER_FIELD_NUMBER = 34;
        public static final int ISPAY_FIELD_NUMBER = 3;
        public static final int LEAVESHOPTIME_FIELD_NUMBER = 19;
        public static final int NOTE_FIELD_NUMBER = 27;
        public static final int OPERATOR_FIELD_NUMBER = 12;
        public static final int ORDERCATEGORY_FIELD_NUMBER = 36;
        /**
         * Order id uses tag 15. This is separate from the orderId field inside a dish line, which
         * has its own message.
         */
        public static final int ORDERID_FIELD_NUMBER = 15;
        public static final int ORDERNO_FIELD_NUMBER = 16;
        public static final int ORDERSOURCE_FIELD_NUMBER = 13;
    }
}
