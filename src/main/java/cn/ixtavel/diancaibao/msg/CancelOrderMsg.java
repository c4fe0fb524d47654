/*
 * Defines a lightweight protobuf message that carries an order id, a numeric order status and a
 * cancellation reason, together with a builder for it. CancelOrder keeps the three values in
 * private fields that only its private mutators change, and the nested Builder reaches them
 * through copyOnWrite so that a message already handed out is not altered. writeTo and
 * getSerializedSize leave out any field still at its default (empty string or zero). Parsing,
 * building and merging all start from the shared DEFAULT_INSTANCE and are routed through
 * dynamicMethod, whose stream branch decodes the wire tags into the fields.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * 取消订单
 */
public final class CancelOrderMsg {
    /**
     * Private and empty: the outer class only groups the message types and is never instantiated.
     */
    private CancelOrderMsg() {
    }

    /**
     * Empty because these message types declare no extensions, so there is nothing to add to the
     * registry.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view shared by the message and its Builder, so code can read the three fields from
     * either without knowing which one it holds.
     */
    public interface CancelOrderOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        String getOrderId();
        com.google.protobuf.ByteString getOrderIdBytes();

        /**
         * <code>int32 orderStatus = 2;</code>
         */
        int getOrderStatus();

        String getCancelReason();
        com.google.protobuf.ByteString getCancelReasonBytes();
    }
    public static final class CancelOrder extends
            com.google.protobuf.GeneratedMessageLite<
                    CancelOrder, CancelOrder.Builder> implements
            CancelOrderOrBuilder {
        /**
         * Strings start as "" rather than null, and writeTo, getSerializedSize and the visitor
         * call isEmpty on them without a null check.
         */
        private CancelOrder() {
            orderId_ = "";
            cancelReason_ = "";
        }

        /**
         * Field numbers match the wire tags decoded in dynamicMethod; changing one breaks
         * compatibility with data already encoded.
         */
        public static final int ORDERID_FIELD_NUMBER = 1;
        private String orderId_;
        /**
         * <code>string orderId = 1;</code>
         */
        @Override
        public String getOrderId() {
            return orderId_;
        }
        /**
         * <code>string orderId = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getOrderIdBytes() {
            // Encodes the string into a new ByteString on every call, so callers pay for a UTF-8
            // conversion each time.
            return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
        }
        /**
         * <code>string orderId = 1;</code>
         */
        private void setOrderId(
                String value) {
            // Null is rejected here, which keeps the invariant that orderId_ is never null.
            if (value == null) {
                throw new NullPointerException();
            }

            orderId_ = value;
        }
        /**
         * <code>string orderId = 1;</code>
         */
        private void clearOrderId() {

            // Resets to the default instance's value, which is the "" set in the constructor, so a
            // cleared field is omitted on write.
            orderId_ = getDefaultInstance().getOrderId();
        }
        /**
         * <code>string orderId = 1;</code>
         */
        private void setOrderIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before decoding, matching the UTF-8
            // check applied when parsing.
            checkByteStringIsUtf8(value);

            orderId_ = value.toStringUtf8();
        }

        public static final int ORDERSTATUS_FIELD_NUMBER = 2;
        /**
         * Zero counts as unset: a status of 0 is never written, so a reader cannot tell an
         * explicit 0 from an absent value.
         */
        private int orderStatus_;
        /**
         * <code>int32 orderStatus = 2;</code>
         */
        @Override
        public int getOrderStatus() {
            return orderStatus_;
        }
        /**
         * <code>int32 orderStatus = 2;</code>
         */
        private void setOrderStatus(int value) {

            orderStatus_ = value;
        }
        /**
         * <code>int32 orderStatus = 2;</code>
         */
        private void clearOrderStatus() {

            orderStatus_ = 0;
        }

        /**
         * Wire tag for field 4 with length-delimited type is (4 << 3) | 2 = 34, the case used in
         * the stream parser.
         */
        public static final int CANCELREASON_FIELD_NUMBER = 4;
        private String cancelReason_;
        @Override
        public String getCancelReason() {
            return cancelReason_;
        }
        @Override
        public com.google.protobuf.ByteString
        getCancelReasonBytes() {
            // Like getOrderIdBytes, builds a fresh UTF-8 ByteString each call.
            return com.google.protobuf.ByteString.copyFromUtf8(cancelReason_);
        }
        private void setCancelReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            cancelReason_ = value;
        }
        private void clearCancelReason() {

            cancelReason_ = getDefaultInstance().getCancelReason();
        }
        private void setCancelReasonBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 rule as setOrderIdBytes; invalid byte sequences are not stored.
            checkByteStringIsUtf8(value);

            cancelReason_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Each field is written only when it differs from its default, in ascending
            // field-number order.
            if (!orderId_.isEmpty()) {
                output.writeString(1, getOrderId());
            }
            if (orderStatus_ != 0) {
                output.writeInt32(2, orderStatus_);
            }
            if (!cancelReason_.isEmpty()) {
                output.writeString(4, getCancelReason());
            }
        }

        @Override
        public int getSerializedSize() {
            // A cached size of -1 means not yet computed; the message is immutable once built, so
            // the cached value stays correct afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: orderId "A1" costs 1 tag byte + 1 length byte + 2 data bytes = 4;
            // orderStatus 3 adds 1 + 1 = 2, for a total of 6 with an empty reason. A negative
            // status is encoded as a 10-byte varint.
            if (!orderId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getOrderId());
            }
            if (orderStatus_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, orderStatus_);
            }
            if (!cancelReason_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getCancelReason());
            }
            // Cache the result so repeated serialisation does not walk the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands the bytes to the library together with DEFAULT_INSTANCE,
         * which then goes back through dynamicMethod to create a mutable instance and fill it.
         */
        public static CancelOrder parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CancelOrder parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CancelOrder parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CancelOrder parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CancelOrder parseFrom(InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CancelOrder parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read in sequence from one stream.
         */
        public static CancelOrder parseDelimitedFrom(InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CancelOrder parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CancelOrder parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CancelOrder parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A new builder starts from the empty default instance; copyOnWrite gives it a private
            // copy before the first change.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(CancelOrder prototype) {
            // Fields that are non-default in the prototype are copied over through the VISIT
            // merge.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutating methods call copyOnWrite before touching the wrapped instance, then return this
         * so calls can be chained.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CancelOrder, Builder> implements
                CancelOrderOrBuilder {
            // Construct using cn.ixtavel.diancaibao.msg.CancelOrderMsg.CancelOrder.newBuilder()
            private Builder() {
                // Seeds the builder with the shared default, which must not be modified directly
                // and is copied on the first write.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string orderId = 1;</code>
             */
            @Override
            public String getOrderId() {
                return instance.getOrderId();
            }
            /**
             * <code>string orderId = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getOrderIdBytes() {
                return instance.getOrderIdBytes();
            }
            /**
             * <code>string orderId = 1;</code>
             */
            public Builder setOrderId(
                    String value) {
                // copyOnWrite must come before the setter; without it the change could reach the
                // shared default or a message already returned by build.
                copyOnWrite();
                instance.setOrderId(value);
                return this;
            }
            /**
             * <code>string orderId = 1;</code>
             */
            public Builder clearOrderId() {
                copyOnWrite();
                instance.clearOrderId();
                return this;
            }
            /**
             * <code>string orderId = 1;</code>
             */
            public Builder setOrderIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOrderIdBytes(value);
                return this;
            }

            /**
             * <code>int32 orderStatus = 2;</code>
             */
            @Override
            public int getOrderStatus() {
                return instance.getOrderStatus();
            }
            /**
             * <code>int32 orderStatus = 2;</code>
             */
            public Builder setOrderStatus(int value) {
                copyOnWrite();
                instance.setOrderStatus(value);
                return this;
            }
            /**
             * <code>int32 orderStatus = 2;</code>
             */
            public Builder clearOrderStatus() {
                copyOnWrite();
                instance.clearOrderStatus();
                return this;
            }


            /**
             * <code>string cancelReason = 4;</code>
             */
            @Override
            public String getCancelReason() {
                return instance.getCancelReason();
            }
            /**
             * <code>string cancelReason = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getCancelReasonBytes() {
                return instance.getCancelReasonBytes();
            }
            /**
             * <code>string cancelReason = 4;</code>
             */
            public Builder setCancelReason(
                    String value) {
                copyOnWrite();
                instance.setCancelReason(value);
                return this;
            }
            /**
             * <code>string cancelReason = 4;</code>
             */
            public Builder clearCancelReason() {
                copyOnWrite();
                instance.clearCancelReason();
                return this;
            }
            /**
             * <code>string cancelReason = 4;</code>
             */
            public Builder setCancelReasonBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCancelReasonBytes(value);
                return this;
            }
        }

        /**
         * Single dispatch point that the protobuf-lite runtime uses to create instances, merge,
         * parse and fetch the parser for this type.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CancelOrder();
                }
                // Returns a non-null value, because the message has no required fields to check.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing needs freezing, since every field is a String or an int.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // For each field, the visitor is told whether this and the other message hold
                // non-default values, so a merge can keep this value when the other is unset.
                // Example: this orderId "A1" and other "" leaves "A1".
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    CancelOrder other = (CancelOrder) arg1;
                    orderId_ = visitor.visitString(
                            !orderId_.isEmpty(), orderId_,
                            !other.orderId_.isEmpty(), other.orderId_);
                    orderStatus_ = visitor.visitInt(orderStatus_ != 0, orderStatus_,
                            other.orderStatus_ != 0, other.orderStatus_);
                    cancelReason_ = visitor.visitString(
                            !cancelReason_.isEmpty(), cancelReason_,
                            !other.cancelReason_.isEmpty(), other.cancelReason_);
                    GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // The arguments are cast to the stream and the registry; the registry is not
                    // used because no field is an extension.
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown field numbers are skipped and not kept; a false
                                    // result, such as at an end-group tag, stops parsing.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            break;
                                }
                                // Tag 10 is (1 << 3) | 2, field 1 length-delimited; invalid UTF-8
                                // makes the read fail.
                                case 10: {
                                    orderId_ = input.readStringRequireUtf8();

                                    break;
                                }
                                // Tag 16 is (2 << 3) | 0, field 2 as a varint.
                                case 16: {

                                    orderStatus_ = input.readInt32();
                                    break;
                                }
                                // Tag 34 is field 4 length-delimited, which holds the cancellation
                                // reason.
                                case 34: {
                                    cancelReason_ = input.readStringRequireUtf8();

                                    break;
                                }

                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception and wrapped
                            // unchecked, because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted into InvalidProtocolBufferException
                            // with the same attachment, so callers see a single failure type.
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // The stream branch has no return, so after the loop it falls through into this
                // branch and returns DEFAULT_INSTANCE; the merged data stays in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy, double-checked creation: the first check avoids taking the lock once
                    // the parser exists, and the second inside the lock stops two threads from
                    // each building one.
                    if (PARSER == null) {
                        synchronized (CancelOrder.class) {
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

        private static final CancelOrder DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CancelOrder();
            // Marked immutable once in the static initialiser, before any caller can obtain it, so
            // every builder and parse starts from the same empty value.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static CancelOrder getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile so a thread that sees PARSER non-null also sees a fully constructed parser.
         */
        private static volatile Parser<CancelOrder> PARSER;

        public static Parser<CancelOrder> parser() {
            // Goes through getParserForType, which ends in the GET_PARSER branch and returns the
            // same lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
