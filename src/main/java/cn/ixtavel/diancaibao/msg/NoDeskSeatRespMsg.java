/*
 * Defines a protobuf lite message with a single int return code, field 1, which can be read
 * through NoDeskSeatRespOrBuilder and set through Builder. Parse calls hand the frozen
 * DEFAULT_INSTANCE to GeneratedMessageLite, which fills a new instance in the MERGE_FROM_STREAM
 * loop of dynamicMethod. A zero code is never written, so an empty byte array parses to a message
 * whose code is 0.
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
 * Holder only; the message and its interface are nested inside it.
 */
public final class NoDeskSeatRespMsg
{
    private NoDeskSeatRespMsg()
    {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry)
    {
    }

    public static final class NoDeskSeatResp
            extends GeneratedMessageLite<NoDeskSeatResp, NoDeskSeatResp.Builder>
            implements NoDeskSeatRespOrBuilder
    {
        /**
         * Field 1 as a varint gives wire tag 1 << 3 | 0 = 8, which is the value the parse loop
         * matches.
         */
        public static final int RETURNCODE_FIELD_NUMBER = 1;
        /**
         * Defaults to 0, which doubles as "not sent", because zero is left off the wire.
         */
        private int returnCode_;
        /**
         * Immutable empty template used by all the parse and builder entry points here.
         */
        private static final NoDeskSeatResp DEFAULT_INSTANCE = new NoDeskSeatResp();
        /**
         * Created on first use in GET_PARSER; volatile makes the double-checked read see a
         * complete parser.
         */
        private static volatile Parser<NoDeskSeatResp> PARSER;

        private NoDeskSeatResp()
        {
        }

        public int getReturnCode() { return this.returnCode_; }

        /**
         * Private, so changes go through the Builder, which copies the message first.
         */
        private void setReturnCode(int value) {
            this.returnCode_ = value;
        }

        private void clearReturnCode() {
            this.returnCode_ = 0;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            // With only one field, a zero code makes the encoded message zero bytes long.
            if (this.returnCode_ != 0) {
                output.writeInt32(1, this.returnCode_);
            }
        }

        /**
         * Must agree byte for byte with writeTo.
         */
        public int getSerializedSize()
        {
            // -1 means not yet computed; once the size is known it is cached.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (this.returnCode_ != 0) {
                // Example: code 200 needs a 2-byte varint plus the tag byte, which is 3; code 1
                // gives 2, and any negative code gives 11.
                size += CodedOutputStream.computeInt32Size(1, this.returnCode_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static NoDeskSeatResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            // The result is a new instance; the default only supplies the type and the starting
            // values.
            return (NoDeskSeatResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoDeskSeatResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeatResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }

        public static NoDeskSeatResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NoDeskSeatResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoDeskSeatResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeatResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry); }

        public static NoDeskSeatResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (NoDeskSeatResp)parseFrom(DEFAULT_INSTANCE, input);
        }
        public static NoDeskSeatResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoDeskSeatResp)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length first, then that many bytes as one message.
         */
        public static NoDeskSeatResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException { return (NoDeskSeatResp)parseDelimitedFrom(DEFAULT_INSTANCE, input); }

        public static NoDeskSeatResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeatResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        public static NoDeskSeatResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (NoDeskSeatResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoDeskSeatResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (NoDeskSeatResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's code into the new builder only when the code is nonzero.
         */
        public static Builder newBuilder(NoDeskSeatResp prototype) { return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype); }

        /**
         * Lifecycle dispatcher called by the base class; cases that break out of the switch return
         * DEFAULT_INSTANCE.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new NoDeskSeatResp();
                case IS_INITIALIZED:
                    // No field is required, so the message is always reported as initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // The only field is an int, so there is nothing to freeze.
                    return null;

                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    NoDeskSeatResp other = (NoDeskSeatResp)arg1;
                    // A nonzero code in other overwrites this code; a zero code keeps the current
                    // value.
                    this.returnCode_ = visitor.visitInt(this.returnCode_ != 0, this.returnCode_, other.returnCode_ != 0, other.returnCode_);

                    GeneratedMessageLite.MergeFromVisitor instance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Reads tags until the input is exhausted; if field 1 appears more than once,
                    // the last value wins.
                    while (!done) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                // 0 signals the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                // Decodes the varint into an int; a 10-byte negative encoding
                                // comes back as the negative value.
                                case 8:
                                    this.returnCode_ = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped, not rejected; an end-group tag
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Wrapped as unchecked for the dynamicMethod signature, with the
                            // partly parsed message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            // An I/O error is reported as the protobuf exception type with the
                            // same message text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked: the lock is taken only while PARSER is still null.
                    if (PARSER == null)
                    {
                        synchronized (NoDeskSeatResp.class) {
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
            // Frozen when the class loads, before any builder copies it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NoDeskSeatResp getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoDeskSeatResp> parser()
        {
            // Returns the single parser held in PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper around one instance; each edit calls copyOnWrite first.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NoDeskSeatRespMsg.NoDeskSeatResp, Builder> implements NoDeskSeatRespMsg.NoDeskSeatRespOrBuilder
        {
            public int getReturnCode()
            {
                return ((NoDeskSeatRespMsg.NoDeskSeatResp)this.instance).getReturnCode();
            }

            public Builder setReturnCode(int value) {
                // Copies before writing, so messages already built and the shared default are left
                // unchanged.
                copyOnWrite();
                ((NoDeskSeatRespMsg.NoDeskSeatResp)this.instance).setReturnCode(value);
                return this;
            }

            public Builder clearReturnCode() {
                copyOnWrite();
                ((NoDeskSeatRespMsg.NoDeskSeatResp)this.instance).clearReturnCode();
                return this;
            }

            private Builder() {
                // Starts on the shared default, which is replaced by a private copy at the first
                // edit.
                super(NoDeskSeatResp.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder.
     */
    public static abstract interface NoDeskSeatRespOrBuilder
            extends MessageLiteOrBuilder
    {
        public abstract int getReturnCode();
    }
}
