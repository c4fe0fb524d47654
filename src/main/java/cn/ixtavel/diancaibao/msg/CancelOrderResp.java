/*
 * Defines two protobuf-lite message types, one nested in the other: CancelOrderResponse holds an
 * int32 returnCode and a repeated list of DisableDiscountBean entries, and each entry holds two
 * int32 values, num and amount. Each message is changed only through its nested Builder, which
 * copies its instance before any change and then calls the message's private setters, so a message
 * already built is left as it was. Reading runs the other way: the static parseFrom methods pass
 * DEFAULT_INSTANCE to the runtime, which reaches dynamicMethod's MERGE_FROM_STREAM branch to fill
 * a fresh instance tag by tag. CancelOrderResponse reads each list entry with
 * DisableDiscountBean's own parser. writeTo and getSerializedSize walk the same fields in
 * field-number order and must stay in step.
 */
package cn.ixtavel.diancaibao.msg;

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
 * Holder class only: it groups the two message types and their OrBuilder interfaces and keeps no
 * state of its own.
 */
public final class CancelOrderResp {
    /**
     * Private, so the holder itself cannot be instantiated.
     */
    private CancelOrderResp() {}
    /**
     * The body is empty, so it adds nothing to the given registry; nothing in this holder declares
     * an extension.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both DisableDiscountBean and its Builder, so code that only
     * reads num and amount can accept either one.
     */
    public interface DisableDiscountBeanOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional int32 num = 1;</code>
         */
        int getNum();

        /**
         * <code>optional int32 amount = 2;</code>
         */
        int getAmount();
    }
    /**
     * Protobuf type {@code DisableDiscountBean}
     */
    public  static final class DisableDiscountBean extends
            GeneratedMessageLite<
                    DisableDiscountBean, DisableDiscountBean.Builder> implements
            DisableDiscountBeanOrBuilder {
        /**
         * Private: instances come only from the static DEFAULT_INSTANCE setup and from
         * dynamicMethod's NEW_MUTABLE_INSTANCE branch. Both ints start at 0, the same value an
         * absent field decodes to.
         */
        private DisableDiscountBean() {
        }
        /**
         * Field 1 with the varint wire type 0 gives the tag (1 << 3) | 0 = 8 matched in
         * MERGE_FROM_STREAM. That 8 and the 1 passed in writeTo and getSerializedSize are written
         * out literally and do not read this constant, so a change must be made in all three
         * places.
         */
        public static final int NUM_FIELD_NUMBER = 1;
        private int num_;
        /**
         * <code>optional int32 num = 1;</code>
         */
        public int getNum() {
            return num_;
        }
        /**
         * <code>optional int32 num = 1;</code>
         */
        private void setNum(int value) {

            // Private, so outside code changes num only through Builder.setNum, which copies
            // first. Any int is accepted, negatives included; 0 means the field is left out when
            // written.
            num_ = value;
        }
        /**
         * <code>optional int32 num = 1;</code>
         */
        private void clearNum() {

            // Resetting to 0 has the same wire effect as never setting the field, since writeTo
            // skips zero values.
            num_ = 0;
        }

        /**
         * Field 2 as a varint gives tag (2 << 3) | 0 = 16; as with field 1, the tag and the
         * writer's field number are literals and must be changed together with this constant.
         */
        public static final int AMOUNT_FIELD_NUMBER = 2;
        private int amount_;
        /**
         * <code>optional int32 amount = 2;</code>
         */
        public int getAmount() {
            return amount_;
        }
        /**
         * <code>optional int32 amount = 2;</code>
         */
        private void setAmount(int value) {

            amount_ = value;
        }
        /**
         * <code>optional int32 amount = 2;</code>
         */
        private void clearAmount() {

            amount_ = 0;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Zero values are skipped, so a bean with num 0 and amount 0 writes no bytes, and a
            // reader cannot tell 0 from absent. For num = 5 this writes the tag byte 8 and then
            // the byte 5.
            if (num_ != 0) {
                output.writeInt32(1, num_);
            }
            if (amount_ != 0) {
                output.writeInt32(2, amount_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call, and the stored total is
            // returned after that. This relies on the message not changing once its size has been
            // taken; the private setters are only reached through the Builder, which works on a
            // copy.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (num_ != 0) {
                // computeInt32Size counts the tag byte plus the varint. num = 5 costs 1 + 1 = 2
                // bytes, while a negative value such as -1 is sign-extended to 10 varint bytes,
                // for 11 in total. These checks must match writeTo exactly, because the enclosing
                // response uses this size as the entry's length prefix.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, num_);
            }
            if (amount_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, amount_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime, which creates a new
         * instance and fills it through dynamicMethod. Malformed input surfaces as
         * InvalidProtocolBufferException. The overloads differ only in the input source and in
         * whether an extension registry is passed.
         */
        public static DisableDiscountBean parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DisableDiscountBean parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DisableDiscountBean parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DisableDiscountBean parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DisableDiscountBean parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DisableDiscountBean parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, so several messages can follow
         * one another on one stream. The runtime returns null, rather than throwing, when the
         * stream is already at its end.
         */
        public static DisableDiscountBean parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DisableDiscountBean parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DisableDiscountBean parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DisableDiscountBean parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so every field of a new Builder is 0.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges prototype into a default builder through VISIT with the merge visitor. Both
         * values start at 0 and the merge copies only non-zero values, so the result equals
         * prototype field for field.
         */
        public static Builder newBuilder(DisableDiscountBean prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code DisableDiscountBean}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DisableDiscountBean, Builder> implements
                DisableDiscountBeanOrBuilder {
            // Construct using cn.ixtavel.diancaibao.msg.CancelOrderResp.DisableDiscountBean.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional int32 num = 1;</code>
             */
            public int getNum() {
                return instance.getNum();
            }
            /**
             * <code>optional int32 num = 1;</code>
             */
            public Builder setNum(int value) {
                // copyOnWrite must come before the private setter. After build() the builder's
                // instance has been handed out, and copying first leaves that built message
                // unchanged.
                copyOnWrite();
                instance.setNum(value);
                return this;
            }
            /**
             * <code>optional int32 num = 1;</code>
             */
            public Builder clearNum() {
                copyOnWrite();
                instance.clearNum();
                return this;
            }

            /**
             * <code>optional int32 amount = 2;</code>
             */
            public int getAmount() {
                return instance.getAmount();
            }
            /**
             * <code>optional int32 amount = 2;</code>
             */
            public Builder setAmount(int value) {
                copyOnWrite();
                instance.setAmount(value);
                return this;
            }
            /**
             * <code>optional int32 amount = 2;</code>
             */
            public Builder clearAmount() {
                copyOnWrite();
                instance.clearAmount();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:DisableDiscountBean)
        }
        /**
         * Single dispatch point the protobuf-lite runtime calls in place of reflection. Each
         * MethodToInvoke value selects one task, arg0 and arg1 carry its inputs, and any value not
         * handled below ends in UnsupportedOperationException.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DisableDiscountBean();
                }
                // The runtime treats any non-null result as initialized. Both fields are optional
                // ints, so nothing can be missing.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There is nothing to freeze: both fields are ints, with no list or nested message
                // to make read-only.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Used for merging and for equality checks, with the visitor deciding what each
                // visitInt call does. The booleans tell whether each side holds a non-zero value.
                // Under the merge visitor a non-zero value from other replaces this one, and a
                // zero leaves it alone: merging num 7 into num 3 gives 7, but merging num 0 into
                // num 3 keeps 3.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DisableDiscountBean other = (DisableDiscountBean) arg1;
                    num_ = visitor.visitInt(num_ != 0, num_,
                            other.num_ != 0, other.num_);
                    amount_ = visitor.visitInt(amount_ != 0, amount_,
                            other.amount_ != 0, other.amount_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Reads tags until readTag returns 0, which marks the end of input, or until
                    // skipField reports an end-group tag. A field that appears twice is
                    // overwritten, so the last value read wins.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields, and known field numbers that arrive with an
                                // unexpected wire type, are skipped and not kept, so they are lost
                                // if this message is written again. For example, field 2 sent
                                // length-delimited has tag (2 << 3) | 2 = 18, which lands here
                                // rather than in case 16.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 with wire type 0; readInt32 reads the varint
                                // and keeps its low 32 bits.
                                case 8: {

                                    num_ = input.readInt32();
                                    break;
                                }
                                case 16: {

                                    amount_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in RuntimeException, with this partly filled instance
                            // attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException carrying the original message text,
                            // so both kinds of failure reach the wrapper in the same form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Reached by a direct request and also by falling through once
                    // MERGE_FROM_STREAM finishes. The parsed data lives in this instance, not in
                    // the value returned here.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile, so a thread that sees it
                    // non-null also sees the finished parser, and the lock on the class lets only
                    // one parser be created.
                    if (PARSER == null) {
                        synchronized (DisableDiscountBean.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:DisableDiscountBean)
        private static final DisableDiscountBean DEFAULT_INSTANCE;
        static {
            // Builds the shared default with all fields 0 and freezes it. Every parseFrom,
            // newBuilder and parser call reads this instance, so it must exist before any of them,
            // and class initialization ensures that.
            DEFAULT_INSTANCE = new DisableDiscountBean();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DisableDiscountBean getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DisableDiscountBean> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch and its lazily made
         * PARSER.
         */
        public static Parser<DisableDiscountBean> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by CancelOrderResponse and its Builder, so code that only reads
     * returnCode and the backCoupons entries can accept either one.
     */
    public interface CancelOrderResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional int32 returnCode = 1;</code>
         */
        int getReturnCode();

        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        java.util.List<DisableDiscountBean> 
        getBackCouponsList();
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        DisableDiscountBean getBackCoupons(int index);
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        int getBackCouponsCount();
    }
    /**
     * Protobuf type {@code CancelOrderResponse}
     */
    public  static final class CancelOrderResponse extends
            GeneratedMessageLite<
                    CancelOrderResponse, CancelOrderResponse.Builder> implements
            CancelOrderResponseOrBuilder {
        /**
         * Starts backCoupons_ as the runtime's shared empty list, which cannot be modified. The
         * first add goes through ensureBackCouponsIsMutable, or through the matching check in
         * MERGE_FROM_STREAM, to put a real list in its place.
         */
        private CancelOrderResponse() {
            backCoupons_ = emptyProtobufList();
        }
        private int bitField0_;
        public static final int RETURNCODE_FIELD_NUMBER = 1;
        private int returnCode_;
        /**
         * <code>optional int32 returnCode = 1;</code>
         */
        public int getReturnCode() {
            return returnCode_;
        }
        /**
         * <code>optional int32 returnCode = 1;</code>
         */
        private void setReturnCode(int value) {

            returnCode_ = value;
        }
        /**
         * <code>optional int32 returnCode = 1;</code>
         */
        private void clearReturnCode() {

            returnCode_ = 0;
        }

        public static final int BACKCOUPONS_FIELD_NUMBER = 2;
        /**
         * Never null: it can be replaced by another list or by the shared empty list, but it is
         * never set to null.
         */
        private Internal.ProtobufList<DisableDiscountBean> backCoupons_;
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        public List<DisableDiscountBean> getBackCouponsList() {
            // Returns the live list, not a copy. On a built or parsed message the list has been
            // frozen, so any write through it throws.
            return backCoupons_;
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        public List<? extends DisableDiscountBeanOrBuilder>
        getBackCouponsOrBuilderList() {
            return backCoupons_;
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        public int getBackCouponsCount() {
            return backCoupons_.size();
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        public DisableDiscountBean getBackCoupons(int index) {
            // An index outside 0..count-1 throws IndexOutOfBoundsException from the list itself;
            // no other check is made here.
            return backCoupons_.get(index);
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        public DisableDiscountBeanOrBuilder getBackCouponsOrBuilder(
                int index) {
            return backCoupons_.get(index);
        }
        /**
         * Called before every in-place change. Once a list is frozen, by makeImmutable or because
         * it is the shared empty list, isModifiable is false. mutableCopy then puts a new list
         * with the same elements in its place and leaves the frozen one as it was.
         */
        private void ensureBackCouponsIsMutable() {
            if (!backCoupons_.isModifiable()) {
                backCoupons_ = GeneratedMessageLite.mutableCopy(backCoupons_);
            }
        }

        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void setBackCoupons(
                int index, DisableDiscountBean value) {
            // Null elements are refused here rather than stored, so writeTo and getSerializedSize
            // never meet one. The index must lie in 0..size-1, or set throws
            // IndexOutOfBoundsException.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBackCouponsIsMutable();
            backCoupons_.set(index, value);
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void setBackCoupons(
                int index, DisableDiscountBean.Builder builderForValue) {
            // No null check here: the value comes from builderForValue.build(), so a null builder
            // fails on that call with NullPointerException, and by then the list has already been
            // made mutable.
            ensureBackCouponsIsMutable();
            backCoupons_.set(index, builderForValue.build());
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void addBackCoupons(DisableDiscountBean value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBackCouponsIsMutable();
            backCoupons_.add(value);
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void addBackCoupons(
                int index, DisableDiscountBean value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBackCouponsIsMutable();
            backCoupons_.add(index, value);
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void addBackCoupons(
                DisableDiscountBean.Builder builderForValue) {
            ensureBackCouponsIsMutable();
            backCoupons_.add(builderForValue.build());
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void addBackCoupons(
                int index, DisableDiscountBean.Builder builderForValue) {
            ensureBackCouponsIsMutable();
            backCoupons_.add(index, builderForValue.build());
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void addAllBackCoupons(
                Iterable<? extends DisableDiscountBean> values) {
            ensureBackCouponsIsMutable();
            // Appends in iteration order after the existing entries; an empty iterable leaves the
            // contents as they were.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, backCoupons_);
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void clearBackCoupons() {
            // Points at the shared empty list again instead of clearing in place, so a list still
            // held by a built message is not touched.
            backCoupons_ = emptyProtobufList();
        }
        /**
         * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
         */
        private void removeBackCoupons(int index) {
            // Later entries shift down by one; an index outside 0..size-1 throws
            // IndexOutOfBoundsException.
            ensureBackCouponsIsMutable();
            backCoupons_.remove(index);
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // returnCode is written only when non-zero. Then each backCoupons entry is written as
            // its own length-delimited field 2, in list order, so an empty list writes nothing for
            // field 2.
            if (returnCode_ != 0) {
                output.writeInt32(1, returnCode_);
            }
            for (int i = 0; i < backCoupons_.size(); i++) {
                // writeMessage puts the entry's getSerializedSize in front of its bytes as a
                // length prefix, which is why each bean's size must match what its writeTo emits.
                // An entry with both values 0 still costs 2 bytes: tag 18 and length 0.
                output.writeMessage(2, backCoupons_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (returnCode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, returnCode_);
            }
            for (int i = 0; i < backCoupons_.size(); i++) {
                // computeMessageSize counts tag, length varint and body. An entry with num = 5 and
                // amount = 0 has a 2-byte body, so it adds 1 + 1 + 2 = 4.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, backCoupons_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static CancelOrderResponse parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CancelOrderResponse parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CancelOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CancelOrderResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CancelOrderResponse parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CancelOrderResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CancelOrderResponse parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CancelOrderResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CancelOrderResponse parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CancelOrderResponse parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * mergeFrom goes through VISIT: returnCode is copied when it is non-zero, and the
         * prototype's entries are appended to the empty list, giving a builder equal to prototype.
         */
        public static Builder newBuilder(CancelOrderResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code CancelOrderResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CancelOrderResponse, Builder> implements
                CancelOrderResponseOrBuilder {
            // Construct using cn.ixtavel.diancaibao.msg.CancelOrderResp.CancelOrderResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional int32 returnCode = 1;</code>
             */
            public int getReturnCode() {
                return instance.getReturnCode();
            }
            /**
             * <code>optional int32 returnCode = 1;</code>
             */
            public Builder setReturnCode(int value) {
                copyOnWrite();
                instance.setReturnCode(value);
                return this;
            }
            /**
             * <code>optional int32 returnCode = 1;</code>
             */
            public Builder clearReturnCode() {
                copyOnWrite();
                instance.clearReturnCode();
                return this;
            }

            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public List<DisableDiscountBean> getBackCouponsList() {
                // Wrapped in a read-only view because, while building, the instance's list can be
                // the modifiable one, and callers must change it only through the builder methods.
                return Collections.unmodifiableList(
                        instance.getBackCouponsList());
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public int getBackCouponsCount() {
                return instance.getBackCouponsCount();
            }/**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public DisableDiscountBean getBackCoupons(int index) {
                return instance.getBackCoupons(index);
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder setBackCoupons(
                    int index, DisableDiscountBean value) {
                // Like each list method below, this copies first so that a message already
                // returned by build() keeps its own list. A null value still throws
                // NullPointerException from the instance method, after the copy has been made.
                copyOnWrite();
                instance.setBackCoupons(index, value);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder setBackCoupons(
                    int index, DisableDiscountBean.Builder builderForValue) {
                copyOnWrite();
                instance.setBackCoupons(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder addBackCoupons(DisableDiscountBean value) {
                copyOnWrite();
                instance.addBackCoupons(value);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder addBackCoupons(
                    int index, DisableDiscountBean value) {
                copyOnWrite();
                instance.addBackCoupons(index, value);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder addBackCoupons(
                    DisableDiscountBean.Builder builderForValue) {
                copyOnWrite();
                instance.addBackCoupons(builderForValue);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder addBackCoupons(
                    int index, DisableDiscountBean.Builder builderForValue) {
                copyOnWrite();
                instance.addBackCoupons(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder addAllBackCoupons(
                    Iterable<? extends DisableDiscountBean> values) {
                copyOnWrite();
                instance.addAllBackCoupons(values);
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder clearBackCoupons() {
                copyOnWrite();
                instance.clearBackCoupons();
                return this;
            }
            /**
             * <code>repeated .DisableDiscountBean backCoupons = 2;</code>
             */
            public Builder removeBackCoupons(int index) {
                copyOnWrite();
                instance.removeBackCoupons(index);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:CancelOrderResponse)
        }
        /**
         * Same dispatch scheme as DisableDiscountBean's, with extra list handling in
         * MAKE_IMMUTABLE, VISIT and MERGE_FROM_STREAM.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CancelOrderResponse();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the list is what makes writes through getBackCouponsList fail on a
                    // built or parsed message; the entries themselves are not touched here.
                    backCoupons_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    CancelOrderResponse other = (CancelOrderResponse) arg1;
                    // Same int rule as in DisableDiscountBean: during a merge, a non-zero
                    // returnCode from other wins.
                    returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
                            other.returnCode_ != 0, other.returnCode_);
                    // Under the merge visitor, the other message's entries are appended after this
                    // one's, so merging a list of 2 into a list of 3 gives 5 entries. Entries are
                    // never combined with one another.
                    backCoupons_= visitor.visitList(backCoupons_, other.backCoupons_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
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

                                    returnCode_ = input.readInt32();
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2, (2 << 3) | 2: a length
                                // prefix followed by one DisableDiscountBean, read with that
                                // type's own parser. Each occurrence appends exactly one entry, in
                                // wire order.
                                case 18: {
                                    // The list starts as the shared empty list, or as a frozen
                                    // list left by a merge, so it is copied before the first
                                    // append.
                                    if (!backCoupons_.isModifiable()) {
                                        backCoupons_ =
                                                GeneratedMessageLite.mutableCopy(backCoupons_);
                                    }
                                    backCoupons_.add(
                                            input.readMessage(DisableDiscountBean.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // An entry is added only after readMessage returns, so when a nested
                            // entry fails, the unfinished response holds only the entries read
                            // before it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (CancelOrderResponse.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:CancelOrderResponse)
        private static final CancelOrderResponse DEFAULT_INSTANCE;
        static {
            // Freezing the default also runs MAKE_IMMUTABLE on its empty list, so the shared
            // default can never gain entries.
            DEFAULT_INSTANCE = new CancelOrderResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static CancelOrderResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<CancelOrderResponse> PARSER;

        /**
         * Reaches GET_PARSER through getParserForType; the parser it returns is the same one that
         * MERGE_FROM_STREAM's caller path and all parseFrom overloads build on DEFAULT_INSTANCE.
         */
        public static Parser<CancelOrderResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
