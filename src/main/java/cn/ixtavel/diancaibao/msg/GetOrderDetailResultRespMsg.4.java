package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;

import java.io.IOException;
import java.io.InputStream;

public final class GetOrderDetailResultRespMsg {

    public static final class OrderDetailDishList extends
            o<OrderDetailDishList, OrderDetailDishList.Builder> implements
            OrderDetailDishListOrBuilder {
        /**
         * Shared empty message. Every parseFrom and newBuilder starts from it, and the string
         * clear methods read their reset value from it, so it must never be modified.
         */
        private static final OrderDetailDishList DEFAULT_INSTANCE = new OrderDetailDishList();
        private int cancelNum_;
        private int classificationId_;
        private int classificationSort_;
        private int discount_;
        private int dishGroupSort_;
        private int dishNo_;
        private int dishPriceByFen_;
        private int dishType_;
        private int groupType_;
        private int isFree_;
        private int isPackaged_;
        private int isParent_;
        private int isSpecial_;
        private int mainAndCurrentSubPrice_;
        private int num_;
        private int privilageType_;
        private int sort_;
        private int specialNum_;
        private int totalPrice_;
        private int unitPrice_;
        private int weighable_;
        private int weight_;
        /**
         * String fields start as "" rather than null. writeTo and getSerializedSize treat "" as
         * unset and skip it, so an empty string set on purpose is not sent.
         */
        private String dishListId_ = "";
        private String orderId_ = "";
        private String dishName_ = "";
        private String dishGroupName_ = "";
        private String attrCombo_ = "";
        /**
         * Both lists start as the shared empty list. Every mutator calls
         * ensureSetMealDishListIsMutable first so that shared instance is never changed in place.
         */
        private q.h<OrderDetailDishList> subDishList_ = emptyProtobufList();
        private q.h<OrderDetailDishList> setMealDishList_ = emptyProtobufList();
        private String orderDishListId_ = "";
        private String reduceReason_ = "";
        private String classificationName_ = "";
        private String dishUnit_ = "";
        private String dishId_ = "";

        /**
         * The index must lie between 0 and the current size. The builder is built once at call
         * time, so changes made to it later do not reach this list.
         */
        private void addSetMealDishList(int index, Builder builder) {
            ensureSetMealDishListIsMutable();
            setMealDishList_.add(index, builder.build());
        }

        /**
         * The values are appended in iteration order after any existing entries.
         */
        private void addAllSetMealDishList(Iterable<? extends OrderDetailDishList> values) {
            ensureSetMealDishListIsMutable();
            com.google.b.a_2.addAll(values, setMealDishList_);
        }

        /**
         * Swaps in the shared empty list instead of emptying the current one. A reference to the
         * old list keeps its entries.
         */
        private void clearSetMealDishList() {
            setMealDishList_ = emptyProtobufList();
        }

        /**
         * Removing an out-of-range index fails at the list and leaves the other entries as they
         * were.
         */
        private void removeSetMealDishList(int index) {
            ensureSetMealDishListIsMutable();
            setMealDishList_.remove(index);
        }

        @Override
        public String getOrderDishListId() {
            return orderDishListId_;
        }

        @Override
        public com.google.b.f
        getOrderDishListIdBytes() {
            return com.google.b.f.a(orderDishListId_);
        }

        private void setOrderDishListId(
                String value) {
            // Null is rejected here, before assignment, so the field keeps its old value. Use the
            // clear method to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            orderDishListId_ = value;
        }

        private void clearOrderDishListId() {

            // Resets to the default instance's value, which is "", so the field is dropped from
            // the output again.
            orderDishListId_ = getDefaultInstance().getOrderDishListId();
        }

        private void setOrderDishListIdBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before assignment, so bytes that fail it leave the field
            // unchanged.
            this.checkByteStringIsUtf8(value);

            orderDishListId_ = value.c();
        }

        @Override
        public int getIsParent() {
            return isParent_;
        }

        private void setIsParent(int value) {

            isParent_ = value;
        }

        private void clearIsParent() {

            // Zero is both the cleared value and the value writeTo skips, so a cleared field and a
            // field set to 0 give the same output.
            isParent_ = 0;
        }

        @Override
        public String getReduceReason() {
            return reduceReason_;
        }

        @Override
        public com.google.b.f
        getReduceReasonBytes() {
            return com.google.b.f.a(reduceReason_);
        }

        private void setReduceReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reduceReason_ = value;
        }

        private void clearReduceReason() {

            reduceReason_ = getDefaultInstance().getReduceReason();
        }

        private void setReduceReasonBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            reduceReason_ = value.c();
        }

        @Override
        public int getIsSpecial() {
            return isSpecial_;
        }

        private void setIsSpecial(int value) {

            isSpecial_ = value;
        }

        private void clearIsSpecial() {

            isSpecial_ = 0;
        }

        @Override
        public int getSpecialNum() {
            return specialNum_;
        }

        private void setSpecialNum(int value) {

            specialNum_ = value;
        }

        private void clearSpecialNum() {

            specialNum_ = 0;
        }

        @Override
        public int getDiscount() {
            return discount_;
        }

        private void setDiscount(int value) {

            discount_ = value;
        }

        private void clearDiscount() {

            discount_ = 0;
        }

        @Override
        public int getIsFree() {
            return isFree_;
        }

        private void setIsFree(int value) {

            isFree_ = value;
        }

        private void clearIsFree() {

            isFree_ = 0;
        }

        @Override
        public int getIsPackaged() {
            return isPackaged_;
        }

        private void setIsPackaged(int value) {

            isPackaged_ = value;
        }

        private void clearIsPackaged() {

            isPackaged_ = 0;
        }

        @Override
        public int getClassificationSort() {
            return classificationSort_;
        }

        private void setClassificationSort(int value) {

            classificationSort_ = value;
        }

        private void clearClassificationSort() {

            classificationSort_ = 0;
        }

        @Override
        public String getClassificationName() {
            return classificationName_;
        }

        @Override
        public com.google.b.f
        getClassificationNameBytes() {
            return com.google.b.f.a(classificationName_);
        }

        private void setClassificationName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            classificationName_ = value;
        }

        private void clearClassificationName() {

            classificationName_ = getDefaultInstance().getClassificationName();
        }

        private void setClassificationNameBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            classificationName_ = value.c();
        }

        @Override
        public int getClassificationId() {
            return classificationId_;
        }

        private void setClassificationId(int value) {

            classificationId_ = value;
        }

        private void clearClassificationId() {

            classificationId_ = 0;
        }

        @Override
        public String getDishUnit() {
            return dishUnit_;
        }

        @Override
        public com.google.b.f
        getDishUnitBytes() {
            return com.google.b.f.a(dishUnit_);
        }

        private void setDishUnit(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishUnit_ = value;
        }

        private void clearDishUnit() {

            dishUnit_ = getDefaultInstance().getDishUnit();
        }

        private void setDishUnitBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            dishUnit_ = value.c();
        }

        @Override
        public int getPrivilageType() {
            return privilageType_;
        }

        private void setPrivilageType(int value) {

            privilageType_ = value;
        }

        private void clearPrivilageType() {

            privilageType_ = 0;
        }

        @Override
        public String getDishId() {
            return dishId_;
        }

        @Override
        public com.google.b.f
        getDishIdBytes() {
            return com.google.b.f.a(dishId_);
        }

        private void setDishId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishId_ = value;
        }

        private void clearDishId() {

            dishId_ = getDefaultInstance().getDishId();
        }

        private void setDishIdBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            dishId_ = value.c();
        }

        @Override
        public int getCancelNum() {
            return cancelNum_;
        }

        private void setCancelNum(int value) {

            cancelNum_ = value;
        }

        private void clearCancelNum() {

            cancelNum_ = 0;
        }

        // Writes fields 1..34 in order; fields holding their default value are skipped.
        @Override
        public void writeTo(com.google.b.h output)
                throws IOException {
            // The field numbers here must match getSerializedSize and the decoder on the other
            // side. Renumbering a field breaks messages already encoded.
            if (weighable_ != 0) {
                output.a(1, weighable_);
            }
            if (weight_ != 0) {
                output.a(2, weight_);
            }
            if (unitPrice_ != 0) {
                output.a(3, unitPrice_);
            }
            if (!dishListId_.isEmpty()) {
                output.a(4, getDishListId());
            }
            if (!orderId_.isEmpty()) {
                output.a(5, getOrderId());
            }
            if (!dishName_.isEmpty()) {
                output.a(6, getDishName());
            }
            if (groupType_ != 0) {
                output.a(7, groupType_);
            }
            if (dishGroupSort_ != 0) {
                output.a(8, dishGroupSort_);
            }
            if (sort_ != 0) {
                output.a(9, sort_);
            }
            if (!dishGroupName_.isEmpty()) {
                output.a(10, getDishGroupName());
            }
            if (dishNo_ != 0) {
                output.a(11, dishNo_);
            }
            if (dishType_ != 0) {
                output.a(12, dishType_);
            }
            if (num_ != 0) {
                output.a(13, num_);
            }
            if (dishPriceByFen_ != 0) {
                output.a(14, dishPriceByFen_);
            }
            if (totalPrice_ != 0) {
                output.a(15, totalPrice_);
            }
            if (mainAndCurrentSubPrice_ != 0) {
                output.a(16, mainAndCurrentSubPrice_);
            }
            if (!attrCombo_.isEmpty()) {
                output.a(17, getAttrCombo());
            }
            // Each element is written as its own entry under field 18, keeping list order. An
            // empty list writes nothing.
            for (int i = 0; i < subDishList_.size(); i++) {
                output.a(18, subDishList_.get(i));
            }
            // Nested set-meal entries are written under field 19. Each one recursively writes its
            // own sub-lists.
            for (int i = 0; i < setMealDishList_.size(); i++) {
                output.a(19, setMealDishList_.get(i));
            }
            if (!orderDishListId_.isEmpty()) {
                output.a(20, getOrderDishListId());
            }
            if (isParent_ != 0) {
                output.a(21, isParent_);
            }
            if (!reduceReason_.isEmpty()) {
                output.a(22, getReduceReason());
            }
            if (isSpecial_ != 0) {
                output.a(23, isSpecial_);
            }
            if (specialNum_ != 0) {
                output.a(24, specialNum_);
            }
            if (discount_ != 0) {
                output.a(25, discount_);
            }
            if (isFree_ != 0) {
                output.a(26, isFree_);
            }
            if (isPackaged_ != 0) {
                output.a(27, isPackaged_);
            }
            if (classificationSort_ != 0) {
                output.a(28, classificationSort_);
            }
            if (!classificationName_.isEmpty()) {
                output.a(29, getClassificationName());
            }
            if (classificationId_ != 0) {
                output.a(30, classificationId_);
            }
            if (!dishUnit_.isEmpty()) {
                output.a(31, getDishUnit());
            }
            if (privilageType_ != 0) {
                output.a(32, privilageType_);
            }
            if (!dishId_.isEmpty()) {
                output.a(33, getDishId());
            }
            if (cancelNum_ != 0) {
                output.a(34, cancelNum_);
            }
        }

        /**
         * Must check the same fields, with the same conditions and field numbers, as writeTo. A
         * field added to one method and not the other makes the reported size wrong.
         */
        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Any other value is returned as is, so
            // the cached result is only valid while the fields stay unchanged.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (weighable_ != 0) {
                size += com.google.b.h
                        .d(1, weighable_);
            }
            if (weight_ != 0) {
                size += com.google.b.h
                        .d(2, weight_);
            }
            if (unitPrice_ != 0) {
                size += com.google.b.h
                        .d(3, unitPrice_);
            }
            if (!dishListId_.isEmpty()) {
                size += com.google.b.h.b(4, getDishListId());
            }
            if (!orderId_.isEmpty()) {
                size += com.google.b.h.b(5, getOrderId());
            }
            if (!dishName_.isEmpty()) {
                size += com.google.b.h.b(6, getDishName());
            }
            if (groupType_ != 0) {
                size += com.google.b.h
                        .d(7, groupType_);
            }
            if (dishGroupSort_ != 0) {
                size += com.google.b.h
                        .d(8, dishGroupSort_);
            }
            if (sort_ != 0) {
                size += com.google.b.h
                        .d(9, sort_);
            }
            if (!dishGroupName_.isEmpty()) {
                size += com.google.b.h.b(10, getDishGroupName());
            }
            if (dishNo_ != 0) {
                size += com.google.b.h
                        .d(11, dishNo_);
            }
            if (dishType_ != 0) {
                size += com.google.b.h
                        .d(12, dishType_);
            }
            if (num_ != 0) {
                size += com.google.b.h
                        .d(13, num_);
            }
            if (dishPriceByFen_ != 0) {
                size += com.google.b.h
                        .d(14, dishPriceByFen_);
            }
            if (totalPrice_ != 0) {
                size += com.google.b.h
                        .d(15, totalPrice_);
            }
            if (mainAndCurrentSubPrice_ != 0) {
                size += com.google.b.h
                        .d(16, mainAndCurrentSubPrice_);
            }
            if (!attrCombo_.isEmpty()) {
                size += com.google.b.h.b(17, getAttrCombo());
            }
            // Adds one entry per nested message, so a deep tree of sub-dishes is sized recursively
            // here.
            for (int i = 0; i < subDishList_.size(); i++) {
                size += com.google.b.h
                        .b(18, subDishList_.get(i));
            }
            for (int i = 0; i < setMealDishList_.size(); i++) {
                size += com.google.b.h
                        .b(19, setMealDishList_.get(i));
            }
            if (!orderDishListId_.isEmpty()) {
                size += com.google.b.h.b(20, getOrderDishListId());
            }
            if (isParent_ != 0) {
                size += com.google.b.h
                        .d(21, isParent_);
            }
            if (!reduceReason_.isEmpty()) {
                size += com.google.b.h.b(22, getReduceReason());
            }
            if (isSpecial_ != 0) {
                size += com.google.b.h
                        .d(23, isSpecial_);
            }
            if (specialNum_ != 0) {
                size += com.google.b.h
                        .d(24, specialNum_);
            }
            if (discount_ != 0) {
                size += com.google.b.h
                        .d(25, discount_);
            }
            if (isFree_ != 0) {
                size += com.google.b.h
                        .d(26, isFree_);
            }
            if (isPackaged_ != 0) {
                size += com.google.b.h
                        .d(27, isPackaged_);
            }
            if (classificationSort_ != 0) {
                size += com.google.b.h
                        .d(28, classificationSort_);
            }
            if (!classificationName_.isEmpty()) {
                size += com.google.b.h.b(29, getClassificationName());
            }
            if (classificationId_ != 0) {
                size += com.google.b.h
                        .d(30, classificationId_);
            }
            if (!dishUnit_.isEmpty()) {
                size += com.google.b.h.b(31, getDishUnit());
            }
            if (privilageType_ != 0) {
                size += com.google.b.h
                        .d(32, privilageType_);
            }
            if (!dishId_.isEmpty()) {
                size += com.google.b.h.b(33, getDishId());
            }
            if (cancelNum_ != 0) {
                size += com.google.b.h
                        .d(34, cancelNum_);
            }
            // The sum is cached only after every field has been counted, so a failure part way
            // through leaves the -1 marker in place.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parse overload decodes onto DEFAULT_INSTANCE. Fields missing from the input keep
         * their defaults: 0, "" or an empty list.
         */
        public static OrderDetailDishList parseFrom(
                com.google.b.f data)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderDetailDishList parseFrom(
                com.google.b.f data,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderDetailDishList parseFrom(
                byte[] data)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderDetailDishList parseFrom(
                byte[] data,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderDetailDishList parseFrom(InputStream input)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderDetailDishList parseFrom(
                InputStream input,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first, then that many bytes of message. Plain parseFrom expects no
         * prefix, so the two formats cannot be mixed.
         */
        public static OrderDetailDishList parseDelimitedFrom(InputStream input)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderDetailDishList parseDelimitedFrom(
                InputStream input,
                l extensionRegistry)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderDetailDishList parseFrom(
                com.google.b.g input)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderDetailDishList parseFrom(
                com.google.b.g input,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the all-default instance, so every field begins at 0, "" or an empty list.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's values onto a fresh default builder. Changes to the builder do
         * not alter the prototype.
         */
        public static Builder newBuilder(OrderDetailDishList prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }
    }

} // end class GetOrderDetailResultRespMsg
