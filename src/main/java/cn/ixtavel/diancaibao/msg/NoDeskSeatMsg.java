/*
 * Defines a protobuf lite message with an order id string (field 1) and an int order status (field
 * 2); it can be read through NoDeskSeatOrBuilder and changed only through Builder. Parsing passes
 * the frozen DEFAULT_INSTANCE to GeneratedMessageLite, which creates a new instance and fills it
 * in the MERGE_FROM_STREAM loop of dynamicMethod. writeTo and getSerializedSize both leave out an
 * empty id and a zero status, and the size is cached after the first call. Builders start from the
 * shared default and copy it before they apply any change.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder only: it cannot be instantiated, and the message and its interface are nested inside it.
 */
public final class NoDeskSeatMsg
{
    private NoDeskSeatMsg()
    {
    }

    /**
     * Does nothing, because this holder declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry)
    {
    }

    public static final class NoDeskSeat
            extends GeneratedMessageLite<NoDeskSeat, NoDeskSeat.Builder>
            implements NoDeskSeatOrBuilder
    {
        /**
         * Here the string comes first, so the tags are 1 << 3 | 2 = 10 for orderId and 2 << 3 | 0
         * = 16 for orderStatus, the reverse of the LoginResp layout.
         */
        public static final int ORDERID_FIELD_NUMBER = 1;
        /**
         * Never null: it starts as "" and both setters reject null, so the isEmpty calls need no
         * null check.
         */
        private String orderId_ = "";
        public static final int ORDERSTATUS_FIELD_NUMBER = 2;
        private int orderStatus_;
        /**
         * Empty, immutable template shared by every parse and builder entry point in this class.
         */
        private static final NoDeskSeat DEFAULT_INSTANCE = new NoDeskSeat();
        /**
         * Built on first request in GET_PARSER; volatile so the double-checked read sees a
         * complete object.
         */
        private static volatile Parser<NoDeskSeat> PARSER;

        private NoDeskSeat()
        {
        }

        public String getOrderId()
        {
            return this.orderId_;
        }

        public ByteString getOrderIdBytes()
        {
            // Encodes again on each call and returns a fresh ByteString each time.
            return ByteString.copyFromUtf8(this.orderId_);
        }

        private void setOrderId(String value)
        {
            if (value == null) {
                // Rejects null so that orderId_ keeps its non-null rule.
                throw new NullPointerException();
            }
            this.orderId_ = value;
        }

        private void clearOrderId() {
            // Equivalent to setting "", since the default instance's id is empty.
            this.orderId_ = getDefaultInstance().getOrderId();
        }

        private void setOrderIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused before it is decoded into a String.
            checkByteStringIsUtf8(value);

            this.orderId_ = value.toStringUtf8();
        }

        public int getOrderStatus()
        {
            return this.orderStatus_;
        }

        /**
         * Private so that only the Builder, working on its own copy, can change a message.
         */
        private void setOrderStatus(int value) {
            this.orderStatus_ = value;
        }

        private void clearOrderStatus() {
            this.orderStatus_ = 0;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            // An empty id is not written at all, so a reader receives "" as if it had been
            // omitted.
            if (!this.orderId_.isEmpty()) {
                output.writeString(1, getOrderId());
            }
            if (this.orderStatus_ != 0) {
                output.writeInt32(2, this.orderStatus_);
            }
        }

        /**
         * Mirrors writeTo field by field; if one changes without the other, the declared size
         * stops matching the bytes written.
         */
        public int getSerializedSize()
        {
            // -1 marks the size as not yet computed; after the first call the cached value is
            // returned.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!this.orderId_.isEmpty()) {
                // Example: orderId "A12" costs 1 tag byte, 1 length byte and 3 data bytes, which
                // is 5.
                size += CodedOutputStream.computeStringSize(1, getOrderId());
            }
            if (this.orderStatus_ != 0) {
                // Example: orderStatus 3 adds 1 tag byte and 1 varint byte, which makes a total of
                // 7 with the id above; a negative status costs 10 varint bytes.
                size += CodedOutputStream.computeInt32Size(2, this.orderStatus_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static NoDeskSeat parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            // The default is only the template; the parsed message is a separate instance.
            return (NoDeskSeat)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoDeskSeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeat)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }

        public static NoDeskSeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NoDeskSeat)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoDeskSeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeat)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }

        public static NoDeskSeat parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (NoDeskSeat)parseFrom(DEFAULT_INSTANCE, input);
        }
        public static NoDeskSeat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoDeskSeat)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint byte count before the message, which lets one stream carry several
         * messages in a row.
         */
        public static NoDeskSeat parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException { return (NoDeskSeat)parseDelimitedFrom(DEFAULT_INSTANCE, input); }

        public static NoDeskSeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeat)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        public static NoDeskSeat parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (NoDeskSeat)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoDeskSeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeat)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the empty default, then merges in the prototype's non-empty id and nonzero
         * status.
         */
        public static Builder newBuilder(NoDeskSeat prototype) { return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype); }

        /**
         * Called by the base class for each lifecycle step; cases that break out of the switch
         * return DEFAULT_INSTANCE at the end.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new NoDeskSeat();
                case IS_INITIALIZED:
                    // Nothing is required, so this non-null result marks every instance as
                    // initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Both fields already hold immutable values, so there is nothing to freeze.
                    return null;

                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    NoDeskSeat other = (NoDeskSeat)arg1;
                    // With the merge visitor, a non-empty other.orderId_ replaces this one; "X"
                    // merged with "" stays "X".
                    this.orderId_ = visitor.visitString(!this.orderId_.isEmpty(), this.orderId_, !other.orderId_.isEmpty(), other.orderId_);

                    // Likewise, a status of 0 in other leaves this status unchanged, and a status
                    // of 5 replaces it.
                    this.orderStatus_ = visitor.visitInt(this.orderStatus_ != 0, this.orderStatus_, other.orderStatus_ != 0, other.orderStatus_);

                    GeneratedMessageLite.MergeFromVisitor instance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Consumes tags until the end of the input; a field that is repeated on the
                    // wire keeps its last value.
                    while (!done) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                // A tag of 0 means there is no more input.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Requires valid UTF-8; a failure is reported through the
                                    // catch blocks below.
                                    this.orderId_ = input.readStringRequireUtf8();
                                    break;
                                case 16:
                                    this.orderStatus_ = input.readInt32();
                                    break;
                                default:
                                    // Skips fields this message does not know; a false result from
                                    // skipField (an end-group tag) ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Rethrown unchecked because dynamicMethod declares no checked
                            // exceptions, with the partial message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            // Converts a raw I/O error into the protobuf exception type, keeping
                            // its message text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Checked once without the lock and once with it, so at most one parser is
                    // created and later calls take no lock.
                    if (PARSER == null)
                    {
                        synchronized (NoDeskSeat.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static
        {
            // Freezes the template when the class loads.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NoDeskSeat getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoDeskSeat> parser()
        {
            // Returns the parser that GET_PARSER stores in PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper: each setter copies the held instance if needed, then calls the
         * message's private setter.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NoDeskSeatMsg.NoDeskSeat, Builder> implements NoDeskSeatMsg.NoDeskSeatOrBuilder
        {
            public String getOrderId()
            {
                return ((NoDeskSeatMsg.NoDeskSeat)this.instance).getOrderId();
            }

            public ByteString getOrderIdBytes() {
                return ((NoDeskSeatMsg.NoDeskSeat)this.instance).getOrderIdBytes();
            }

            public Builder setOrderId(String value) {
                // Ensures the builder edits its own copy, not the shared default or a message it
                // has already built.
                copyOnWrite();
                ((NoDeskSeatMsg.NoDeskSeat)this.instance).setOrderId(value);
                return this;
            }

            public Builder clearOrderId() {
                copyOnWrite();
                ((NoDeskSeatMsg.NoDeskSeat)this.instance).clearOrderId();
                return this;
            }

            public Builder setOrderIdBytes(ByteString value) {
                copyOnWrite();
                ((NoDeskSeatMsg.NoDeskSeat)this.instance).setOrderIdBytes(value);
                return this;
            }

            public int getOrderStatus() {
                return ((NoDeskSeatMsg.NoDeskSeat)this.instance).getOrderStatus();
            }

            public Builder setOrderStatus(int value) {
                copyOnWrite();
                ((NoDeskSeatMsg.NoDeskSeat)this.instance).setOrderStatus(value);
                return this;
            }

            public Builder clearOrderStatus() {
                copyOnWrite();
                ((NoDeskSeatMsg.NoDeskSeat)this.instance).clearOrderStatus();
                return this;
            }

            private Builder() {
                // Begins with the shared default; the first copyOnWrite replaces it with a private
                // copy.
                super(NoDeskSeat.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * The getters shared by NoDeskSeat and its Builder.
     */
    public static abstract interface NoDeskSeatOrBuilder
            extends MessageLiteOrBuilder
    {
        public abstract String getOrderId();

        public abstract ByteString getOrderIdBytes();

        public abstract int getOrderStatus();
    }
}
