/*
 * Defines a protobuf-lite response message carrying an integer return code and a repeated list of
 * nested DisableDiscount entries, each holding two integers. Each message class keeps its fields
 * in private members that only its own Builder mutates, and each Builder runs copyOnWrite before
 * delegating to those private setters. Serialization goes through writeTo and a memoized
 * getSerializedSize, which skip zero scalars. Parsing, merging, freezing and parser lookup are
 * routed through dynamicMethod, whose MERGE_FROM_STREAM branch decodes field tags one at a time. A
 * frozen DEFAULT_INSTANCE per class seeds builders and the lazily created shared parser.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Holder only: the private constructor blocks instances, so callers reach the nested message types
 * through static access.
 */
public final class ReturnDishRespMsg {
    private ReturnDishRespMsg() {
    }
    /**
     * Empty because no message here declares extensions; the registry passed in is left untouched.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view implemented by both ReturnDishResp and its Builder, so code that only reads
     * fields can accept either one.
     */
    public interface ReturnDishRespOrBuilder extends
            MessageLiteOrBuilder {
        int getReturnCode();
        java.util.List<DisableDiscount>
        getBackCouponsList();
        DisableDiscount getBackCoupons(int index);
        int getBackCouponsCount();
    }
    public interface DisableDiscountOrBuilder extends
            MessageLiteOrBuilder {
        int getAmount();
        int getNumber();
    }
    /**
     * Immutable once built; the private mutators below are reached only through Builder, which
     * makes a private copy before each write.
     */
    public static final class ReturnDishResp extends
            GeneratedMessageLite<
                    ReturnDishResp, ReturnDishResp.Builder> implements
            ReturnDishRespOrBuilder {
        /**
         * Starting from the shared empty protobuf list means getters never see null; the first add
         * replaces it with a mutable copy through ensureBackCouponsIsMutable.
         */
        private ReturnDishResp() {
            backCoupons_ = emptyProtobufList();
        }
        /**
         * Only the merge branch of VISIT updates this, by OR-ing in the other message's bits.
         */
        private int bitField0_;
        /**
         * Must stay in step with the field number used in writeTo, getSerializedSize and the tag 8
         * case of MERGE_FROM_STREAM.
         */
        public static final int RETURNCODE_FIELD_NUMBER = 1;
        private int returnCode_;
        public int getReturnCode() {
            return returnCode_;
        }
        /**
         * Private, so only Builder.setReturnCode reaches it after copyOnWrite; setting 0 makes the
         * field equal to its default, so it is not serialized.
         */
        private void setReturnCode(int value) {

            returnCode_ = value;
        }
        private void clearReturnCode() {

            returnCode_ = 0;
        }
        /**
         * Field 2 is length-delimited, giving wire tag (2 << 3) | 2 = 18, the case
         * MERGE_FROM_STREAM matches.
         */
        public static final int BACKCOUPONS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<DisableDiscount> backCoupons_;
        /**
         * Returns the backing list itself, not a copy; on a built message it has been frozen by
         * MAKE_IMMUTABLE, so writes through it fail.
         */
        public java.util.List<DisableDiscount> getBackCouponsList() {
            return backCoupons_;
        }
        /**
         * Same list object as getBackCouponsList, exposed under the read-only interface type.
         */
        public java.util.List<? extends DisableDiscountOrBuilder>
        getBackCouponsOrBuilderList() {
            return backCoupons_;
        }
        public int getBackCouponsCount() {
            return backCoupons_.size();
        }
        /**
         * Delegates straight to the list, so an index outside 0 to count minus one throws
         * IndexOutOfBoundsException.
         */
        public DisableDiscount getBackCoupons(int index) {
            return backCoupons_.get(index);
        }
        public DisableDiscountOrBuilder getBackCouponsOrBuilder(
                int index) {
            return backCoupons_.get(index);
        }
        /**
         * The list may be the shared empty list or one frozen by makeImmutable; in either case it
         * is swapped for a mutable copy before any change, so the original is never altered.
         */
        private void ensureBackCouponsIsMutable() {
            if (!backCoupons_.isModifiable()) {
                backCoupons_ = GeneratedMessageLite.mutableCopy(backCoupons_);
            }
        }
        /**
         * Rejects null before touching the list, so a null argument leaves the list as it was, not
         * even copied.
         */
        private void setBackCoupons(
                int index, DisableDiscount value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBackCouponsIsMutable();
            backCoupons_.set(index, value);
        }
        /**
         * The builder is built at call time, so later edits to that builder do not reach the
         * stored element.
         */
        private void setBackCoupons(
                int index, DisableDiscount.Builder builderForValue) {
            ensureBackCouponsIsMutable();
            backCoupons_.set(index, builderForValue.build());
        }
        private void addBackCoupons(DisableDiscount value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBackCouponsIsMutable();
            backCoupons_.add(value);
        }
        /**
         * Inserts at index and shifts the current element there and all later ones one place
         * right; index may equal the count to append.
         */
        private void addBackCoupons(
                int index, DisableDiscount value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBackCouponsIsMutable();
            backCoupons_.add(index, value);
        }
        private void addBackCoupons(
                DisableDiscount.Builder builderForValue) {
            ensureBackCouponsIsMutable();
            backCoupons_.add(builderForValue.build());
        }
        private void addBackCoupons(
                int index, DisableDiscount.Builder builderForValue) {
            ensureBackCouponsIsMutable();
            backCoupons_.add(index, builderForValue.build());
        }
        /**
         * Appends the values in iteration order after any existing entries, through the library
         * helper.
         */
        private void addAllBackCoupons(
                Iterable<? extends DisableDiscount> values) {
            ensureBackCouponsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, backCoupons_);
        }
        /**
         * Swaps in the shared empty list instead of clearing in place, so a list possibly shared
         * with another message is left intact.
         */
        private void clearBackCoupons() {
            backCoupons_ = emptyProtobufList();
        }
        /**
         * Later elements shift down by one; an out-of-range index throws from the list.
         */
        private void removeBackCoupons(int index) {
            ensureBackCouponsIsMutable();
            backCoupons_.remove(index);
        }
        /**
         * Field 1 is written only when nonzero, since a reader yields 0 for an absent field
         * anyway; each list element is written with tag 18 in list order, so an empty list writes
         * nothing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (returnCode_ != 0) {
                output.writeInt32(1, returnCode_);
            }
            for (int i = 0; i < backCoupons_.size(); i++) {
                output.writeMessage(2, backCoupons_.get(i));
            }
        }
        /**
         * memoizedSerializedSize holds -1 until first computed; the cached value is reused on
         * later calls since a built message does not change.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            // Example: returnCode 5 costs one tag byte plus one varint byte, 2 in all; a negative
            // int32 is sign-extended to a 10-byte varint, costing 11.
            if (returnCode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, returnCode_);
            }
            // Each element adds its tag, a length prefix and its own serialized size.
            for (int i = 0; i < backCoupons_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, backCoupons_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }
        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the library as the prototype, which
         * supplies a fresh mutable instance and runs MERGE_FROM_STREAM; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static ReturnDishResp parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ReturnDishResp parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReturnDishResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ReturnDishResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReturnDishResp parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ReturnDishResp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and parses only that many bytes, so several messages
         * can sit back to back on one stream.
         */
        public static ReturnDishResp parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ReturnDishResp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ReturnDishResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ReturnDishResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen default instance; the builder copies it before its first write,
         * so the default is never modified.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a fresh builder, so nonzero scalars are taken from it and its
         * coupon list is appended to the empty one.
         */
        public static Builder newBuilder(ReturnDishResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps a private message instance; every setter calls copyOnWrite so a message already
         * handed out by build is not changed by later edits.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReturnDishResp, Builder> implements
                ReturnDishRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public int getReturnCode() {
                return instance.getReturnCode();
            }
            /**
             * copyOnWrite must run before the private setter, otherwise the write could land on an
             * instance already returned by build.
             */
            public Builder setReturnCode(int value) {
                copyOnWrite();
                instance.setReturnCode(value);
                return this;
            }
            public Builder clearReturnCode() {
                copyOnWrite();
                instance.clearReturnCode();
                return this;
            }
            /**
             * Wrapped as unmodifiable so callers cannot edit the instance's list directly and skip
             * copyOnWrite.
             */
            public java.util.List<DisableDiscount> getBackCouponsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getBackCouponsList());
            }
            public int getBackCouponsCount() {
                return instance.getBackCouponsCount();
            }
            public DisableDiscount getBackCoupons(int index) {
                return instance.getBackCoupons(index);
            }
            public Builder setBackCoupons(
                    int index, DisableDiscount value) {
                copyOnWrite();
                instance.setBackCoupons(index, value);
                return this;
            }
            public Builder setBackCoupons(
                    int index, DisableDiscount.Builder builderForValue) {
                copyOnWrite();
                instance.setBackCoupons(index, builderForValue);
                return this;
            }
            public Builder addBackCoupons(DisableDiscount value) {
                copyOnWrite();
                instance.addBackCoupons(value);
                return this;
            }
            public Builder addBackCoupons(
                    int index, DisableDiscount value) {
                copyOnWrite();
                instance.addBackCoupons(index, value);
                return this;
            }
            public Builder addBackCoupons(
                    DisableDiscount.Builder builderForValue) {
                copyOnWrite();
                instance.addBackCoupons(builderForValue);
                return this;
            }
            public Builder addBackCoupons(
                    int index, DisableDiscount.Builder builderForValue) {
                copyOnWrite();
                instance.addBackCoupons(index, builderForValue);
                return this;
            }
            public Builder addAllBackCoupons(
                    Iterable<? extends DisableDiscount> values) {
                copyOnWrite();
                instance.addAllBackCoupons(values);
                return this;
            }
            public Builder clearBackCoupons() {
                copyOnWrite();
                instance.clearBackCoupons();
                return this;
            }
            public Builder removeBackCoupons(int index) {
                copyOnWrite();
                instance.removeBackCoupons(index);
                return this;
            }
        }
        /**
         * Single dispatch point the library calls for creation, freezing, merging, parsing and
         * parser lookup; any operation without a case falls to the final throw.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReturnDishResp();
                }
                // A non-null result signals the message is initialized; with no required fields
                // there is nothing to check.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the coupon list so later mutators must copy it first; the int field
                // needs no freezing.
                case MAKE_IMMUTABLE: {
                    backCoupons_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The visitor either merges other into this message or compares the two; for ints,
                // presence means nonzero, so merging keeps this value when other is 0 and
                // otherwise takes other's, for example 3 merged with 7 gives 7.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    ReturnDishResp other = (ReturnDishResp) arg1;
                    returnCode_ = visitor.visitInt(
                            returnCode_ != 0, returnCode_,
                            other.returnCode_ != 0, other.returnCode_);
                    // When merging, other's elements are appended after this message's elements
                    // rather than replacing them.
                    backCoupons_= visitor.visitList(
                            backCoupons_, other.backCoupons_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag by tag until the end, filling this mutable instance; a repeated scalar
                // tag overwrites, so the last value read wins.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, which the case 0 branch turns
                            // into loop exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint, (1 << 3) | 0.
                                case 8: {

                                    returnCode_ = input.readInt32();
                                    break;
                                }
                                // Tag 18 is field 2 length-delimited; each occurrence appends one
                                // parsed DisableDiscount, copying the list first if it is still
                                // the shared immutable one.
                                case 18: {
                                    if (!backCoupons_.isModifiable()) {
                                        backCoupons_ = GeneratedMessageLite.mutableCopy(backCoupons_);
                                    }
                                    backCoupons_.add(
                                            input.readMessage(DisableDiscount.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked exceptions are wrapped because dynamicMethod declares none;
                            // the partly filled message rides along as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException so callers see one exception type
                            // with the partial message attached.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // The stream branch has no return, so after the loop control falls into this case
                // and the default instance is what it returns.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the class: the volatile PARSER lets later calls
                    // skip the lock, and the inner check keeps two threads from each creating one.
                    if (PARSER == null) {    synchronized (ReturnDishResp.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }
        /**
         * Built and frozen once during class initialization; it is the prototype for builders,
         * parsers and getDefaultInstance.
         */
        private static final ReturnDishResp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ReturnDishResp();
            // Freezing runs the MAKE_IMMUTABLE branch, so any mutation through a builder must copy
            // first.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ReturnDishResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        private static volatile Parser<ReturnDishResp> PARSER;
        /**
         * Asks the default instance, which reaches the GET_PARSER branch and returns the one
         * shared parser.
         */
        public static Parser<ReturnDishResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Nested entry of the coupon list: two int32 fields, amount as field 1 and number as field 2,
     * with the same builder and copy-on-write pattern as the outer message.
     */
    public static final class DisableDiscount extends
            GeneratedMessageLite<
                    DisableDiscount, DisableDiscount.Builder> implements
            DisableDiscountOrBuilder {
        /**
         * Both ints start at 0, their default, so a fresh instance serializes to zero bytes.
         */
        private DisableDiscount() {
        }
        public static final int AMOUNT_FIELD_NUMBER = 1;
        private int amount_;
        public int getAmount() {
            return amount_;
        }
        private void setAmount(int value) {

            amount_ = value;
        }
        private void clearAmount() {

            amount_ = 0;
        }
        /**
         * Wire tag for this varint field is (2 << 3) | 0 = 16, matched in MERGE_FROM_STREAM.
         */
        public static final int NUMBER_FIELD_NUMBER = 2;
        private int number_;
        public int getNumber() {
            return number_;
        }
        private void setNumber(int value) {

            number_ = value;
        }
        private void clearNumber() {

            number_ = 0;
        }
        /**
         * Zero values are left out, so a message with amount 0 and number 0 writes nothing, and
         * parsing that empty input gives back equal values.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (amount_ != 0) {
                output.writeInt32(1, amount_);
            }
            if (number_ != 0) {
                output.writeInt32(2, number_);
            }
        }
        /**
         * Same memoization as the outer message; example: amount 3 and number 2 each cost a tag
         * byte and a value byte, 4 bytes total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (amount_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, amount_);
            }
            if (number_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, number_);
            }
            memoizedSerializedSize = size;
            return size;
        }
        /**
         * Same parsing entry points as the outer message, using this class's default instance as
         * prototype.
         */
        public static DisableDiscount parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DisableDiscount parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DisableDiscount parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DisableDiscount parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DisableDiscount parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static DisableDiscount parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, as writeDelimitedTo produces.
         */
        public static DisableDiscount parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DisableDiscount parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DisableDiscount parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static DisableDiscount parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DisableDiscount prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Holds a private DisableDiscount and copies it before each set or clear, so built entries
         * already stored in a coupon list stay unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DisableDiscount, Builder> implements
                DisableDiscountOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public int getAmount() {
                return instance.getAmount();
            }
            /**
             * Any int is accepted, including negatives, which serialize as 10-byte varints.
             */
            public Builder setAmount(int value) {
                copyOnWrite();
                instance.setAmount(value);
                return this;
            }
            public Builder clearAmount() {
                copyOnWrite();
                instance.clearAmount();
                return this;
            }
            public int getNumber() {
                return instance.getNumber();
            }
            public Builder setNumber(int value) {
                copyOnWrite();
                instance.setNumber(value);
                return this;
            }
            public Builder clearNumber() {
                copyOnWrite();
                instance.clearNumber();
                return this;
            }
        }
        /**
         * Same dispatch as the outer message, minus list handling.
         */
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DisableDiscount();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze since both fields are plain ints.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merging takes each of other's fields only when it is nonzero, so merging amount
                // 0 into amount 4 keeps 4.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    DisableDiscount other = (DisableDiscount) arg1;
                    amount_ = visitor.visitInt(
                            amount_ != 0, amount_,
                            other.amount_ != 0, other.amount_);
                    number_ = visitor.visitInt(
                            number_ != 0, number_,
                            other.number_ != 0, other.number_);
                    // There are no presence bits in this class, so the merge visitor has nothing
                    // extra to combine here.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                }
                // Reads amount from tag 8 and number from tag 16; any other tag is skipped, and a
                // repeated tag keeps the last value.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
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
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {

                                    amount_ = input.readInt32();
                                    break;
                                }
                                case 16: {

                                    number_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped for the same reason as in the outer message, carrying the
                            // partly parsed entry.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fall-through when stream parsing ends, so the stream branch returns
                // the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates the shared parser once, with the same double-checked locking
                    // on this class.
                    if (PARSER == null) {    synchronized (DisableDiscount.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }
        /**
         * Frozen at class load and reused as the prototype for builders and parsing.
         */
        private static final DisableDiscount DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DisableDiscount();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DisableDiscount getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        private static volatile Parser<DisableDiscount> PARSER;
        public static Parser<DisableDiscount> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
