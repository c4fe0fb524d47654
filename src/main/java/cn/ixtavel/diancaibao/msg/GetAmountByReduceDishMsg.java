/*
 * Defines two protobuf-lite message types: GetAmountByReduceDish carries an order id string plus a
 * repeated list of ReduceDishObject entries, and each entry holds four strings, six int32 values
 * and one float. Callers build instances through each type's Builder, whose mutators call
 * copyOnWrite and then delegate to private setters on the message, and read them through the
 * OrBuilder interfaces that message and Builder share. Serialization runs through writeTo and the
 * cached getSerializedSize, which both skip every empty string and zero number. Parsing runs
 * through the static parseFrom overloads: the runtime takes a fresh instance, runs dynamicMethod's
 * stream-merge branch on it and then freezes it. Each type keeps one frozen default instance that
 * seeds builders, the clear methods and a lazily created parser.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for nested types and one static hook; its only constructor is private, so it is never
 * instantiated.
 */
public final class GetAmountByReduceDishMsg {
    private GetAmountByReduceDishMsg() {
    }

    /**
     * No extensions are declared for these messages, so the registry argument is accepted and left
     * untouched.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * One dish entry with eleven fields numbered 1 to 11 on the wire. A built instance is not
     * changed afterwards: all setters are private and are reached only through Builder, which
     * edits its own copy.
     */
    public static final class ReduceDishObject extends
            GeneratedMessageLite<
                    ReduceDishObject, ReduceDishObject.Builder> implements
            ReduceDishObjectOrBuilder {

        /**
         * Strings start as empty rather than null because writeTo, getSerializedSize and the VISIT
         * merge all call isEmpty() on them, and the null-rejecting setters keep that true later.
         * Numeric fields keep Java's zero defaults, which match the wire defaults.
         */
        private ReduceDishObject() {
            dishListId_ = "";
            dishName_ = "";
            orderDishListId_ = "";
            attrCombo_ = "";
        }

        /**
         * Field 1 is length-delimited (wire type 2), so its tag is 1<<3|2 = 10, the value the
         * stream parser switches on.
         */
        public static final int DISHLISTID_FIELD_NUMBER = 1;
        private String dishListId_;

        @Override
        public String getDishListId() {
            return dishListId_;
        }

        @Override
        public ByteString
        getDishListIdBytes() {
            // Encodes to UTF-8 on every call, so each call allocates a new ByteString, and the
            // byte count can exceed the character count: a single "é" becomes two bytes.
            return ByteString.copyFromUtf8(dishListId_);
        }

        /**
         * Reached only from Builder.setDishListId. Null is rejected here so that the isEmpty()
         * calls made during serialization and merging can never fail.
         */
        private void setDishListId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishListId_ = value;
        }

        private void clearDishListId() {

            // Takes the default instance's value, which its constructor set to the empty string,
            // so after clearing the field is left out of writeTo and getSerializedSize.
            dishListId_ = getDefaultInstance().getDishListId();
        }

        /**
         * Rejects null, then checkByteStringIsUtf8 throws IllegalArgumentException for bytes that
         * are not valid UTF-8 before anything is stored, so on failure the field keeps its
         * previous value.
         */
        private void setDishListIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishListId_ = value.toStringUtf8();
        }

        /**
         * Field 2, length-delimited, tag 2<<3|2 = 18.
         */
        public static final int DISHNAME_FIELD_NUMBER = 2;
        private String dishName_;

        @Override
        public String getDishName() {
            return dishName_;
        }

        @Override
        public ByteString
        getDishNameBytes() {
            return ByteString.copyFromUtf8(dishName_);
        }

        private void setDishName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishName_ = value;
        }

        private void clearDishName() {

            dishName_ = getDefaultInstance().getDishName();
        }

        /**
         * Same UTF-8 check as setDishListIdBytes; invalid bytes leave dishName_ unchanged.
         */
        private void setDishNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishName_ = value.toStringUtf8();
        }

        /**
         * Field 3 is a varint int32 with tag 3<<3|0 = 24. A value of 0 is never written and parses
         * back as 0, so a receiver cannot tell zero from absent.
         */
        public static final int PRICE_FIELD_NUMBER = 3;
        private int price_;

        @Override
        public int getPrice() {
            return price_;
        }

        /**
         * No range check; a negative value is still written, and as a sign-extended int32 varint
         * it always takes ten bytes.
         */
        private void setPrice(int value) {

            price_ = value;
        }

        private void clearPrice() {

            price_ = 0;
        }

        /**
         * Field 4, varint, tag 4<<3|0 = 32; zero is omitted on the wire like price.
         */
        public static final int REDUCENUM_FIELD_NUMBER = 4;
        private int reduceNum_;

        @Override
        public int getReduceNum() {
            return reduceNum_;
        }

        private void setReduceNum(int value) {

            reduceNum_ = value;
        }

        private void clearReduceNum() {

            reduceNum_ = 0;
        }

        /**
         * Field 5, varint, tag 40.
         */
        public static final int GROUPTYPE_FIELD_NUMBER = 5;
        private int groupType_;

        @Override
        public int getGroupType() {
            return groupType_;
        }

        private void setGroupType(int value) {

            groupType_ = value;
        }

        private void clearGroupType() {

            groupType_ = 0;
        }

        /**
         * Field 6, varint, tag 48.
         */
        public static final int DISHTYPE_FIELD_NUMBER = 6;
        private int dishType_;

        @Override
        public int getDishType() {
            return dishType_;
        }

        private void setDishType(int value) {

            dishType_ = value;
        }

        private void clearDishType() {

            dishType_ = 0;
        }

        /**
         * Field 7, length-delimited, tag 7<<3|2 = 58.
         */
        public static final int ORDERDISHLISTID_FIELD_NUMBER = 7;
        private String orderDishListId_;

        @Override
        public String getOrderDishListId() {
            return orderDishListId_;
        }

        @Override
        public ByteString
        getOrderDishListIdBytes() {
            return ByteString.copyFromUtf8(orderDishListId_);
        }

        private void setOrderDishListId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            orderDishListId_ = value;
        }

        private void clearOrderDishListId() {

            orderDishListId_ = getDefaultInstance().getOrderDishListId();
        }

        private void setOrderDishListIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            orderDishListId_ = value.toStringUtf8();
        }

        /**
         * Field 8, length-delimited, tag 8<<3|2 = 66.
         */
        public static final int ATTRCOMBO_FIELD_NUMBER = 8;
        private String attrCombo_;

        @Override
        public String getAttrCombo() {
            return attrCombo_;
        }

        @Override
        public ByteString
        getAttrComboBytes() {
            return ByteString.copyFromUtf8(attrCombo_);
        }

        private void setAttrCombo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            attrCombo_ = value;
        }

        private void clearAttrCombo() {

            attrCombo_ = getDefaultInstance().getAttrCombo();
        }

        private void setAttrComboBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            attrCombo_ = value.toStringUtf8();
        }

        /**
         * Field 9 is an int32, not a bool, with tag 72; any non-zero value, not only 1, is written
         * as-is and read back unchanged.
         */
        public static final int WEIGHABLE_FIELD_NUMBER = 9;
        private int weighable_;

        @Override
        public int getWeighable() {
            return weighable_;
        }

        private void setWeighable(int value) {

            weighable_ = value;
        }

        private void clearWeighable() {

            weighable_ = 0;
        }

        /**
         * Field 10 uses wire type 5 (32-bit fixed), so its tag is 10<<3|5 = 85, and when present
         * it always costs one tag byte plus four value bytes.
         */
        public static final int WEIGHT_FIELD_NUMBER = 10;
        private float weight_;

        @Override
        public float getWeight() {
            return weight_;
        }

        /**
         * No range check: NaN and infinities are stored as given. NaN compares unequal to 0F, so
         * writeTo emits it.
         */
        private void setWeight(float value) {

            weight_ = value;
        }

        private void clearWeight() {

            weight_ = 0F;
        }

        /**
         * Field 11, varint, tag 11<<3|0 = 88.
         */
        public static final int UNITPRICE_FIELD_NUMBER = 11;
        private int unitPrice_;

        @Override
        public int getUnitPrice() {
            return unitPrice_;
        }

        private void setUnitPrice(int value) {

            unitPrice_ = value;
        }

        private void clearUnitPrice() {

            unitPrice_ = 0;
        }

        /**
         * Emits present fields in ascending field-number order, where present means a non-empty
         * string or a non-zero number. getSerializedSize must apply exactly the same tests,
         * because buffers are sized from it before this runs. Example: with only dishName "ab" and
         * price 5 set, the output is 18, 2, 'a', 'b', 24, 5, six bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!dishListId_.isEmpty()) {
                output.writeString(1, getDishListId());
            }
            if (!dishName_.isEmpty()) {
                output.writeString(2, getDishName());
            }
            if (price_ != 0) {
                output.writeInt32(3, price_);
            }
            if (reduceNum_ != 0) {
                output.writeInt32(4, reduceNum_);
            }
            if (groupType_ != 0) {
                output.writeInt32(5, groupType_);
            }
            if (dishType_ != 0) {
                output.writeInt32(6, dishType_);
            }
            if (!orderDishListId_.isEmpty()) {
                output.writeString(7, getOrderDishListId());
            }
            if (!attrCombo_.isEmpty()) {
                output.writeString(8, getAttrCombo());
            }
            if (weighable_ != 0) {
                output.writeInt32(9, weighable_);
            }
            // Java float equality treats -0.0F as equal to 0F, so negative zero is skipped like
            // zero and parses back as +0.0.
            if (weight_ != 0F) {
                output.writeFloat(10, weight_);
            }
            if (unitPrice_ != 0) {
                output.writeInt32(11, unitPrice_);
            }
        }

        /**
         * Sums tag plus value size for every present field and caches the total. Examples: price
         * 300 adds one tag byte and two varint bytes; a three-byte string adds one tag byte, one
         * length byte and three data bytes; weight always adds five.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation, so any other value is a
            // cached total that assumes the fields have not changed since.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!dishListId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getDishListId());
            }
            if (!dishName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getDishName());
            }
            if (price_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, price_);
            }
            if (reduceNum_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, reduceNum_);
            }
            if (groupType_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, groupType_);
            }
            if (dishType_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, dishType_);
            }
            if (!orderDishListId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getOrderDishListId());
            }
            if (!attrCombo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getAttrCombo());
            }
            if (weighable_ != 0) {
                size += CodedOutputStream.computeInt32Size(9, weighable_);
            }
            if (weight_ != 0F) {
                size += CodedOutputStream.computeFloatSize(10, weight_);
            }
            if (unitPrice_ != 0) {
                size += CodedOutputStream.computeInt32Size(11, unitPrice_);
            }
            // Cached before returning so that writeTo callers and an enclosing message's
            // computeMessageSize reuse the value instead of walking the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The runtime creates a fresh instance from DEFAULT_INSTANCE, fills it through the
         * MERGE_FROM_STREAM branch of dynamicMethod and freezes it. Malformed bytes surface as
         * InvalidProtocolBufferException, and empty input yields an instance with all defaults.
         */
        public static ReduceDishObject parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed down to the merge branch, but this type declares no extensions,
         * so the fields parse the same way as without it.
         */
        public static ReduceDishObject parseFrom(
                ByteString data,
                ExtensionRegistryLite
                        extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Same as the ByteString form, reading the whole array as one message.
         */
        public static ReduceDishObject parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReduceDishObject parseFrom(
                byte[] data,
                ExtensionRegistryLite
                        extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end and treats everything read as one message; to read
         * several messages from one stream, use parseDelimitedFrom.
         */
        public static ReduceDishObject parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReduceDishObject parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, leaving
         * the stream just after it; returns null if the stream is already at its end before the
         * prefix.
         */
        public static ReduceDishObject parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReduceDishObject parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads tags until the coded stream reports a zero tag, which happens at its end or at a
         * limit set on it, so the caller's stream position moves past the message.
         */
        public static ReduceDishObject parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReduceDishObject parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder reaches the NEW_BUILDER branch of dynamicMethod, which returns a Builder
         * holding DEFAULT_INSTANCE as its template; the result starts with all fields at their
         * defaults.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Uses the merge rules of the VISIT branch: each non-empty string and non-zero number of
         * the prototype is copied in, while its empty or zero fields leave the builder's defaults
         * in place.
         */
        public static Builder newBuilder(ReduceDishObject prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end of the message. Each mutator calls copyOnWrite before delegating to
         * the instance's private setter and returns this for chaining; the getters read the
         * instance directly.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReduceDishObject, Builder> implements
                ReduceDishObjectOrBuilder {
            /**
             * Private, so builders come only from newBuilder or toBuilder; DEFAULT_INSTANCE is
             * handed to the runtime as the template for the instance being edited.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getDishListId() {
                return instance.getDishListId();
            }

            @Override
            public ByteString
            getDishListIdBytes() {
                return instance.getDishListIdBytes();
            }

            public Builder setDishListId(
                    String value) {
                // Must run before the change: if build() has already returned the current
                // instance, copyOnWrite swaps in a copy, so the returned message keeps its values.
                copyOnWrite();
                instance.setDishListId(value);
                return this;
            }

            public Builder clearDishListId() {
                copyOnWrite();
                instance.clearDishListId();
                return this;
            }

            /**
             * If the bytes are not UTF-8, the instance setter throws after copyOnWrite has run, so
             * the builder may now hold a fresh copy but the field keeps its old value.
             */
            public Builder setDishListIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDishListIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }

            @Override
            public ByteString
            getDishNameBytes() {
                return instance.getDishNameBytes();
            }

            public Builder setDishName(
                    String value) {
                copyOnWrite();
                instance.setDishName(value);
                return this;
            }

            public Builder clearDishName() {
                copyOnWrite();
                instance.clearDishName();
                return this;
            }

            public Builder setDishNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDishNameBytes(value);
                return this;
            }

            @Override
            public int getPrice() {
                return instance.getPrice();
            }

            /**
             * Setting 0 is allowed, but since writeTo skips zero it has the same wire result as
             * clearPrice.
             */
            public Builder setPrice(int value) {
                copyOnWrite();
                instance.setPrice(value);
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                instance.clearPrice();
                return this;
            }

            @Override
            public int getReduceNum() {
                return instance.getReduceNum();
            }

            public Builder setReduceNum(int value) {
                copyOnWrite();
                instance.setReduceNum(value);
                return this;
            }

            public Builder clearReduceNum() {
                copyOnWrite();
                instance.clearReduceNum();
                return this;
            }

            @Override
            public int getGroupType() {
                return instance.getGroupType();
            }

            public Builder setGroupType(int value) {
                copyOnWrite();
                instance.setGroupType(value);
                return this;
            }

            public Builder clearGroupType() {
                copyOnWrite();
                instance.clearGroupType();
                return this;
            }

            @Override
            public int getDishType() {
                return instance.getDishType();
            }

            public Builder setDishType(int value) {
                copyOnWrite();
                instance.setDishType(value);
                return this;
            }

            public Builder clearDishType() {
                copyOnWrite();
                instance.clearDishType();
                return this;
            }

            @Override
            public String getOrderDishListId() {
                return instance.getOrderDishListId();
            }

            @Override
            public ByteString
            getOrderDishListIdBytes() {
                return instance.getOrderDishListIdBytes();
            }

            public Builder setOrderDishListId(
                    String value) {
                copyOnWrite();
                instance.setOrderDishListId(value);
                return this;
            }

            public Builder clearOrderDishListId() {
                copyOnWrite();
                instance.clearOrderDishListId();
                return this;
            }

            public Builder setOrderDishListIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOrderDishListIdBytes(value);
                return this;
            }

            @Override
            public String getAttrCombo() {
                return instance.getAttrCombo();
            }

            @Override
            public ByteString
            getAttrComboBytes() {
                return instance.getAttrComboBytes();
            }

            public Builder setAttrCombo(
                    String value) {
                copyOnWrite();
                instance.setAttrCombo(value);
                return this;
            }

            public Builder clearAttrCombo() {
                copyOnWrite();
                instance.clearAttrCombo();
                return this;
            }

            public Builder setAttrComboBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAttrComboBytes(value);
                return this;
            }

            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int value) {
                copyOnWrite();
                instance.setWeighable(value);
                return this;
            }

            public Builder clearWeighable() {
                copyOnWrite();
                instance.clearWeighable();
                return this;
            }

            @Override
            public float getWeight() {
                return instance.getWeight();
            }

            /**
             * Values pass through unchecked; -0.0F will serialize like clearWeight, while NaN is
             * written.
             */
            public Builder setWeight(float value) {
                copyOnWrite();
                instance.setWeight(value);
                return this;
            }

            public Builder clearWeight() {
                copyOnWrite();
                instance.clearWeight();
                return this;
            }

            @Override
            public int getUnitPrice() {
                return instance.getUnitPrice();
            }

            public Builder setUnitPrice(int value) {
                copyOnWrite();
                instance.setUnitPrice(value);
                return this;
            }

            public Builder clearUnitPrice() {
                copyOnWrite();
                instance.clearUnitPrice();
                return this;
            }
        }

        // Dispatch point the lite runtime uses for creation, merging and parsing.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Gives builders and parsers a blank instance whose strings are empty and whose
                // numbers are zero.
                case NEW_MUTABLE_INSTANCE: {
                    return new ReduceDishObject();
                }
                // A non-null result tells the runtime the message is initialized; returning
                // DEFAULT_INSTANCE unconditionally means every instance passes, as no field is
                // checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Every field is a String or a primitive, neither of which can change in place, so
                // there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Hands the visitor each field together with a has-value flag for both sides,
                // where has-value means non-empty or non-zero. With the merge visitor, the other
                // side's value wins only when its flag is true: this price 5 merged with other
                // price 0 keeps 5, while other price 7 gives 7.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ReduceDishObject other = (ReduceDishObject) arg1;
                    dishListId_ = visitor.visitString(!dishListId_.isEmpty(), dishListId_,
                            !other.dishListId_.isEmpty(), other.dishListId_);
                    dishName_ = visitor.visitString(!dishName_.isEmpty(), dishName_,
                            !other.dishName_.isEmpty(), other.dishName_);
                    price_ = visitor.visitInt(price_ != 0, price_,
                            other.price_ != 0, other.price_);
                    reduceNum_ = visitor.visitInt(reduceNum_ != 0, reduceNum_,
                            other.reduceNum_ != 0, other.reduceNum_);
                    groupType_ = visitor.visitInt(groupType_ != 0, groupType_,
                            other.groupType_ != 0, other.groupType_);
                    dishType_ = visitor.visitInt(dishType_ != 0, dishType_,
                            other.dishType_ != 0, other.dishType_);
                    orderDishListId_ = visitor.visitString(!orderDishListId_.isEmpty(), orderDishListId_,
                            !other.orderDishListId_.isEmpty(), other.orderDishListId_);
                    attrCombo_ = visitor.visitString(!attrCombo_.isEmpty(), attrCombo_,
                            !other.attrCombo_.isEmpty(), other.attrCombo_);
                    weighable_ = visitor.visitInt(weighable_ != 0, weighable_,
                            other.weighable_ != 0, other.weighable_);
                    weight_ = visitor.visitFloat(weight_ != 0F, weight_,
                            other.weight_ != 0F, other.weight_);
                    unitPrice_ = visitor.visitInt(unitPrice_ != 0, unitPrice_,
                            other.unitPrice_ != 0, other.unitPrice_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads one tag at a time until readTag returns 0 or skipField returns false. Each
                // tag is the field number shifted left three bits plus the wire type. A field that
                // occurs twice keeps the last value read, and tags with no case here are skipped
                // and not stored.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Case order does not affect matching: default is listed first but is
                            // taken only for tags that equal none of the numbered cases.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // for malformed UTF-8; it is caught below and the parse stops.
                                    String s = input.readStringRequireUtf8();

                                    dishListId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    dishName_ = s;
                                    break;
                                }
                                case 24: {

                                    price_ = input.readInt32();
                                    break;
                                }
                                case 32: {

                                    reduceNum_ = input.readInt32();
                                    break;
                                }
                                case 40: {

                                    groupType_ = input.readInt32();
                                    break;
                                }
                                case 48: {

                                    dishType_ = input.readInt32();
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    orderDishListId_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    attrCombo_ = s;
                                    break;
                                }
                                case 72: {

                                    weighable_ = input.readInt32();
                                    break;
                                }
                                case 85: {

                                    // A fixed32 field, so this consumes four bytes regardless of
                                    // the value.
                                    weight_ = input.readFloat();
                                    break;
                                }
                                case 88: {

                                    unitPrice_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors travel
                            // wrapped in a RuntimeException. The attached unfinished message is
                            // this instance with whatever fields were read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (
                                IOException e) {
                            // Plain I/O errors are first turned into an
                            // InvalidProtocolBufferException with the same message, so both
                            // failure kinds reach the caller wrapped in the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Parsing has no return of its own: when the loop ends, control falls through into
                // this case and returns DEFAULT_INSTANCE, while the parsed values remain in this
                // instance for the caller that started the merge.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked lazy creation: PARSER is volatile, so a thread that sees it
                // non-null also sees a fully built parser, and the class lock stops two threads
                // from both creating one.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ReduceDishObject.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        GeneratedMessageLite.DefaultInstanceBasedParser
                                        <ReduceDishObject>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke value that has no case above.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared frozen instance with every field at its default; builders, parsers,
         * getDefaultInstance and the string clear methods all read from it.
         */
        private static final ReduceDishObject DEFAULT_INSTANCE;

        static {
            // Built in the static initializer so it exists before any parser, builder or clear
            // call can read it, and makeImmutable runs before the instance is shared.
            DEFAULT_INSTANCE = new ReduceDishObject();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ReduceDishObject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until the first GET_PARSER request; it is written only inside the
         * synchronized block.
         */
        private static volatile Parser<ReduceDishObject> PARSER;

        /**
         * getParserForType goes through the GET_PARSER branch, so the first call creates the
         * parser and later calls return the same one.
         */
        public static Parser<ReduceDishObject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code that only reads an
     * entry can accept either.
     */
    public interface
            ReduceDishObjectOrBuilder extends
            MessageLiteOrBuilder {

        String getDishListId();

        ByteString
        getDishListIdBytes();

        String getDishName();

        ByteString
        getDishNameBytes();

        int getPrice();

        int getReduceNum();

        int getGroupType();

        int getDishType();

        String getOrderDishListId();

        ByteString
        getOrderDishListIdBytes();

        String getAttrCombo();

        ByteString
        getAttrComboBytes();

        int getWeighable();

        float getWeight();

        int getUnitPrice();
    }

    /**
     * Top-level message: an order id as field 1 and zero or more ReduceDishObject entries as
     * repeated field 2, kept in the order they were added or parsed.
     */
    public static final class GetAmountByReduceDish extends
            GeneratedMessageLite<
                    GetAmountByReduceDish, GetAmountByReduceDish.Builder> implements
            GetAmountByReduceDishOrBuilder {

        /**
         * reduceInfo_ starts as the shared immutable empty list; ensureReduceInfoIsMutable
         * replaces it with a private modifiable copy on the first change, so instances that never
         * add an entry allocate no list of their own.
         */
        private GetAmountByReduceDish() {
            orderId_ = "";
            reduceInfo_ = emptyProtobufList();
        }

        /**
         * Field 1, length-delimited, tag 10; empty means absent on the wire.
         */
        public static final int ORDERID_FIELD_NUMBER = 1;
        private String orderId_;

        @Override
        public String getOrderId() {
            return orderId_;
        }

        @Override
        public ByteString
        getOrderIdBytes() {
            return ByteString.copyFromUtf8(orderId_);
        }

        private void setOrderId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            orderId_ = value;
        }

        private void clearOrderId() {

            orderId_ = getDefaultInstance().getOrderId();
        }

        /**
         * Invalid UTF-8 throws IllegalArgumentException before assignment, so orderId_ keeps its
         * old value.
         */
        private void setOrderIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            orderId_ = value.toStringUtf8();
        }

        /**
         * Repeated embedded message with wire type 2, tag 2<<3|2 = 18; each element is written as
         * its own tag, length and body, so the field appears once per entry.
         */
        public static final int REDUCEINFO_FIELD_NUMBER = 2;
        private Internal.ProtobufList<ReduceDishObject> reduceInfo_;

        /**
         * Returns the internal list without copying. On a built message MAKE_IMMUTABLE has frozen
         * it, so attempts to modify the returned list throw.
         */
        @Override
        public List<ReduceDishObject> getReduceInfoList() {
            return reduceInfo_;
        }

        /**
         * The same list object as getReduceInfoList, typed as the read-only interface.
         */
        public List<? extends ReduceDishObjectOrBuilder>
        getReduceInfoOrBuilderList() {
            return reduceInfo_;
        }

        @Override
        public int getReduceInfoCount() {
            return reduceInfo_.size();
        }

        @Override
        public ReduceDishObject getReduceInfo(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count-1, including any
            // index on an empty list.
            return reduceInfo_.get(index);
        }

        public ReduceDishObjectOrBuilder getReduceInfoOrBuilder(
                int index) {
            return reduceInfo_.get(index);
        }

        /**
         * Copy on first write: the shared empty list and any frozen list report isModifiable false
         * and are replaced by a modifiable copy with the same elements. Every list mutator below
         * calls this before touching reduceInfo_.
         */
        private void ensureReduceInfoIsMutable() {
            if (!reduceInfo_.isModifiable()) {
                reduceInfo_ = mutableCopy(reduceInfo_);
            }
        }

        /**
         * Replaces an existing element, so the index must lie in 0 to count-1; the null check
         * comes first, so a null value leaves the list as it was.
         */
        private void setReduceInfo(
                int index, ReduceDishObject value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceInfoIsMutable();
            reduceInfo_.set(index, value);
        }

        /**
         * Stores builderForValue.build(), a snapshot, so later changes to that builder do not
         * reach the stored entry; a null builder throws NullPointerException at the build() call.
         */
        private void setReduceInfo(
                int index, ReduceDishObject.Builder builderForValue) {
            ensureReduceInfoIsMutable();
            reduceInfo_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end with no duplicate check, so the same entry can appear several times
         * and each copy is serialized.
         */
        private void addReduceInfo(ReduceDishObject value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceInfoIsMutable();
            reduceInfo_.add(value);
        }

        /**
         * Inserts at index and shifts later entries right; index may equal the count, which
         * appends.
         */
        private void addReduceInfo(
                int index, ReduceDishObject value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceInfoIsMutable();
            reduceInfo_.add(index, value);
        }

        private void addReduceInfo(
                ReduceDishObject.Builder builderForValue) {
            ensureReduceInfoIsMutable();
            reduceInfo_.add(builderForValue.build());
        }

        private void addReduceInfo(
                int index, ReduceDishObject.Builder builderForValue) {
            ensureReduceInfoIsMutable();
            reduceInfo_.add(index, builderForValue.build());
        }

        /**
         * Appends the values in iteration order after the existing entries.
         */
        private void addAllReduceInfo(
                Iterable<? extends ReduceDishObject> values) {
            ensureReduceInfoIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, reduceInfo_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list that is already
         * frozen is never touched; the next add copies again.
         */
        private void clearReduceInfo() {
            reduceInfo_ = emptyProtobufList();
        }

        /**
         * Shifts later entries left; the index must lie in 0 to count-1.
         */
        private void removeReduceInfo(int index) {
            ensureReduceInfoIsMutable();
            reduceInfo_.remove(index);
        }

        /**
         * Writes the order id if it is non-empty, then every entry in list order as field 2. An
         * entry with all fields at their defaults is still written, as tag 18 and length 0, so the
         * entry count survives a round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!orderId_.isEmpty()) {
                output.writeString(1, getOrderId());
            }
            for (int i = 0; i < reduceInfo_.size(); i++) {
                output.writeMessage(2, reduceInfo_.get(i));
            }
        }

        /**
         * Each entry adds one tag byte, a varint of its own size and that size, using the entry's
         * cached getSerializedSize: a six-byte entry adds 1 + 1 + 6 = 8, an empty entry adds 2.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!orderId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getOrderId());
            }
            for (int i = 0; i < reduceInfo_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, reduceInfo_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole message; entries come back in stream order, and malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GetAmountByReduceDish parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetAmountByReduceDish parseFrom(
                ByteString data,
                ExtensionRegistryLite
                        extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetAmountByReduceDish parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetAmountByReduceDish parseFrom(
                byte[] data,
                ExtensionRegistryLite
                        extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as a single message; use parseDelimitedFrom to read
         * several from one stream.
         */
        public static GetAmountByReduceDish parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetAmountByReduceDish parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix, then one message; returns null if the stream is already at its
         * end.
         */
        public static GetAmountByReduceDish parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetAmountByReduceDish parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetAmountByReduceDish parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetAmountByReduceDish parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging a prototype copies its order id only if that is non-empty and appends all its
         * entries to the builder's list.
         */
        public static Builder newBuilder(GetAmountByReduceDish prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same copy-on-write pattern as ReduceDishObject.Builder; the list methods delegate to
         * instance mutators that also call ensureReduceInfoIsMutable.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetAmountByReduceDish, Builder> implements
                GetAmountByReduceDishOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getOrderId() {
                return instance.getOrderId();
            }

            @Override
            public ByteString
            getOrderIdBytes() {
                return instance.getOrderIdBytes();
            }

            public Builder setOrderId(
                    String value) {
                copyOnWrite();
                instance.setOrderId(value);
                return this;
            }

            public Builder clearOrderId() {
                copyOnWrite();
                instance.clearOrderId();
                return this;
            }

            public Builder setOrderIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOrderIdBytes(value);
                return this;
            }

            @Override
            public List<ReduceDishObject> getReduceInfoList() {
                // Wrapped read-only so callers cannot edit the list directly and get around
                // copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getReduceInfoList());
            }

            @Override
            public int getReduceInfoCount() {
                return instance.getReduceInfoCount();
            }

            @Override
            public ReduceDishObject getReduceInfo(int index) {
                return instance.getReduceInfo(index);
            }

            public Builder setReduceInfo(
                    int index, ReduceDishObject value) {
                copyOnWrite();
                instance.setReduceInfo(index, value);
                return this;
            }

            /**
             * The builder argument is built once, here, into an immutable entry.
             */
            public Builder setReduceInfo(
                    int index, ReduceDishObject.Builder builderForValue) {
                copyOnWrite();
                instance.setReduceInfo(index, builderForValue);
                return this;
            }

            /**
             * A null value throws NullPointerException from the instance method after copyOnWrite
             * has run, so the list itself is unchanged.
             */
            public Builder addReduceInfo(ReduceDishObject value) {
                copyOnWrite();
                instance.addReduceInfo(value);
                return this;
            }

            public Builder addReduceInfo(
                    int index, ReduceDishObject value) {
                copyOnWrite();
                instance.addReduceInfo(index, value);
                return this;
            }

            public Builder addReduceInfo(
                    ReduceDishObject.Builder builderForValue) {
                copyOnWrite();
                instance.addReduceInfo(builderForValue);
                return this;
            }

            public Builder addReduceInfo(
                    int index, ReduceDishObject.Builder builderForValue) {
                copyOnWrite();
                instance.addReduceInfo(index, builderForValue);
                return this;
            }

            /**
             * copyOnWrite runs first, then all values are appended to the now-modifiable list.
             */
            public Builder addAllReduceInfo(
                    Iterable<? extends ReduceDishObject> values) {
                copyOnWrite();
                instance.addAllReduceInfo(values);
                return this;
            }

            /**
             * Leaves the list empty; serialization then writes no field 2 at all.
             */
            public Builder clearReduceInfo() {
                copyOnWrite();
                instance.clearReduceInfo();
                return this;
            }

            /**
             * Removes one entry; an index outside 0 to count-1 throws.
             */
            public Builder removeReduceInfo(int index) {
                copyOnWrite();
                instance.removeReduceInfo(index);
                return this;
            }
        }

        // Dispatch point the lite runtime uses for creation, merging and parsing.
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // The new instance has an empty order id and the shared empty list.
                case NEW_MUTABLE_INSTANCE: {
                    return new GetAmountByReduceDish();
                }
                // Also reports initialized unconditionally; the nested entries are not checked
                // here.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list, so a built message's entries cannot be added, removed or
                    // replaced; any later change needs mutableCopy first.
                    reduceInfo_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The order id follows the same has-value rule as the fields of ReduceDishObject.
                // For the list, the merge visitor appends the other message's entries after this
                // one's, so merging [a] with [b, c] gives [a, b, c].
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetAmountByReduceDish other = (GetAmountByReduceDish) arg1;
                    orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
                            !other.orderId_.isEmpty(), other.orderId_);
                    reduceInfo_ = visitor.visitList(reduceInfo_, other.reduceInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Tag 10 sets the order id and a later occurrence replaces it; each tag 18 parses
                // one length-prefixed ReduceDishObject and appends it, so entries keep stream
                // order even when other fields come between them.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    orderId_ = s;
                                    break;
                                }
                                case 18: {
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first append.
                                    if (!reduceInfo_.isModifiable()) {
                                        reduceInfo_ =
                                                mutableCopy(reduceInfo_);
                                    }
                                    // readMessage limits the nested parse to the length prefix and
                                    // passes the registry down; a malformed entry throws and stops
                                    // the whole parse.
                                    reduceInfo_.add(
                                            input.readMessage(ReduceDishObject.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // As in ReduceDishObject, the unfinished message holds the order id
                            // and every entry appended before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (
                                IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through once the stream-merge loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same double-checked lazy creation as in ReduceDishObject, locking on this class
                // instead.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GetAmountByReduceDish.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        GeneratedMessageLite.DefaultInstanceBasedParser
                                        <GetAmountByReduceDish>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private int bitField0_;
        /**
         * Frozen default with an empty order id and the shared empty list; the makeImmutable call
         * below runs MAKE_IMMUTABLE, which freezes that list.
         */
        private static final GetAmountByReduceDish DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new GetAmountByReduceDish();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetAmountByReduceDish getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until the first GET_PARSER request.
         */
        private static volatile Parser<GetAmountByReduceDish> PARSER;

        /**
         * The first call creates the parser through the GET_PARSER branch; later calls return the
         * same one.
         */
        public static Parser<GetAmountByReduceDish> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by the message and its Builder; the Builder form of getReduceInfoList
     * returns an unmodifiable list.
     */
    public interface
            GetAmountByReduceDishOrBuilder extends
            MessageLiteOrBuilder {

        String getOrderId();

        ByteString
        getOrderIdBytes();

        List<ReduceDishObject> getReduceInfoList();

        ReduceDishObject getReduceInfo(int index);

        int getReduceInfoCount();
    }
}
