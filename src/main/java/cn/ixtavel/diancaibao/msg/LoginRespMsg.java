/*
 * Defines a protobuf lite message with an int return code (field 1) and a user id string (field
 * 2); outside code can read them but can set them only through Builder. The static parseFrom
 * overloads pass the frozen DEFAULT_INSTANCE to GeneratedMessageLite, which makes a new instance
 * through dynamicMethod and fills it in the MERGE_FROM_STREAM loop. writeTo and getSerializedSize
 * both leave out zero and empty fields, so a zero code or an empty id reads back the same as one
 * that was never set. DEFAULT_INSTANCE is frozen in the static block and serves as the template
 * that parsers and builders copy.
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
 * Holder only: the private constructor below keeps it from being instantiated, and the content
 * lives in the nested types.
 */
public final class LoginRespMsg
{
    private LoginRespMsg()
    {
    }

    /**
     * A no-op, because no extensions are declared in this holder.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry)
    {
    }

    /**
     * Read-only view implemented by both LoginResp and its Builder, so code can read the two
     * fields from either one.
     */
    public interface LoginRespOrBuilder
            extends MessageLiteOrBuilder
    {
        int getReturnCode();

        String getUserId();

        ByteString getUserIdBytes();
    }

    public static final class LoginResp
            extends GeneratedMessageLite<LoginResp, LoginResp.Builder>
            implements LoginRespMsg.LoginRespOrBuilder
    {
        /**
         * The field numbers match the wire tags in the parse loop, where tag = number << 3 | wire
         * type: field 1 as a varint gives 8, and field 2 as a length-delimited value gives 18.
         */
        public static final int RETURNCODE_FIELD_NUMBER = 1;
        private int returnCode_;
        public static final int USERID_FIELD_NUMBER = 2;
        /**
         * Starts as the empty string and is never null, because the setters reject null; writeTo
         * and VISIT call isEmpty on it directly.
         */
        private String userId_ = "";
        /**
         * Shared empty prototype that every parseFrom and newBuilder call here starts from; the
         * static block near the end makes it immutable.
         */
        private static final LoginResp DEFAULT_INSTANCE = new LoginResp();
        /**
         * Created lazily in the GET_PARSER branch; volatile so that a thread which sees it
         * non-null also sees a fully built parser.
         */
        private static volatile Parser<LoginResp> PARSER;

        private LoginResp()
        {
        }

        public int getReturnCode()
        {
            return this.returnCode_;
        }

        /**
         * The setters are private, so only the Builder can change a message, and it copies the
         * message first.
         */
        private void setReturnCode(int value)
        {
            this.returnCode_ = value;
        }

        private void clearReturnCode()
        {
            this.returnCode_ = 0;
        }

        public String getUserId()
        {
            return this.userId_;
        }

        public ByteString getUserIdBytes()
        {
            // The string is encoded again on every call, and each call returns a new ByteString.
            return ByteString.copyFromUtf8(this.userId_);
        }

        private void setUserId(String value)
        {
            if (value == null) {
                // A null id is rejected here so the field stays non-null for the isEmpty checks.
                throw new NullPointerException();
            }
            this.userId_ = value;
        }

        private void clearUserId()
        {
            // The default instance holds the empty string, so this has the same effect as
            // assigning "".
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(ByteString value)
        {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before decoding, so the stored String
            // encodes back to the same bytes.
            checkByteStringIsUtf8(value);

            this.userId_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            // Zero is the default and is not written; a reader gets 0 in both cases.
            if (this.returnCode_ != 0) {
                output.writeInt32(1, this.returnCode_);
            }
            if (!this.userId_.isEmpty()) {
                output.writeString(2, getUserId());
            }
        }

        /**
         * Must count exactly the bytes writeTo emits, so any change to one must be made to the
         * other.
         */
        public int getSerializedSize()
        {
            // -1 means the size has not been computed yet. Caching is valid only because a built
            // message does not change.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (this.returnCode_ != 0) {
                // Example: returnCode_ 1 takes 1 tag byte plus 1 varint byte, which is 2. A
                // negative code such as -1 is sign-extended to 10 varint bytes, which is 11.
                size += CodedOutputStream.computeInt32Size(1, this.returnCode_);
            }
            if (!this.userId_.isEmpty()) {
                // Example: userId "abc" takes 1 tag byte, 1 length byte and 3 data bytes, which is
                // 5; with returnCode_ 1 the total is 7.
                size += CodedOutputStream.computeStringSize(2, getUserId());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static LoginResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom overload passes the frozen default only as a template; the result is
            // a new instance, and the default itself is never filled.
            return (LoginResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (LoginResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LoginResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (LoginResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LoginResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (LoginResp)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LoginResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (LoginResp)parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LoginResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (LoginResp)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, then exactly that many bytes, so several messages
         * can follow one another in the same stream.
         */
        public static LoginResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException { return (LoginResp)parseDelimitedFrom(DEFAULT_INSTANCE, input); }

        public static LoginResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (LoginResp)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        public static LoginResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (LoginResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LoginResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (LoginResp)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry); }

        public static Builder newBuilder() {
            // The Builder starts from the empty default and copies it before the first set.
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The merge follows the VISIT rule: only nonzero or non-empty fields of prototype replace
         * the builder's values.
         */
        public static Builder newBuilder(LoginResp prototype) { return (Builder)((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype); }

        /**
         * Single entry point the base class calls for each lifecycle step; cases that break out of
         * the switch reach the final return of DEFAULT_INSTANCE.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
        {
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginResp();
                case IS_INITIALIZED:
                    // No field is required, so a non-null answer reports the message as
                    // initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing needs freezing, because both fields hold immutable values.
                    return null;

                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    LoginResp other = (LoginResp)arg1;
                    // The visitor is told whether each side holds a non-default value. When
                    // merging, a nonzero other.returnCode_ replaces this one and a zero one leaves
                    // it unchanged.
                    this.returnCode_ = visitor.visitInt(this.returnCode_ != 0, this.returnCode_, other.returnCode_ != 0, other.returnCode_);

                    // The id follows the same rule: "u1" merged with "" stays "u1", and "u1"
                    // merged with "u2" becomes "u2".
                    this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);

                    GeneratedMessageLite.MergeFromVisitor instance = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Reads one tag at a time until the input ends; if a field appears twice, the
                    // later value overwrites the earlier one.
                    while (!done) {
                        try
                        {
                            int tag = input.readTag();
                            switch (tag)
                            {
                                // readTag returns 0 at the end of the input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.returnCode_ = input.readInt32();
                                    break;
                                case 18:
                                    // Throws if the bytes are not valid UTF-8; the catch below
                                    // then reports the failure.
                                    this.userId_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown tags are skipped so that input carrying extra fields
                                    // still parses; skipField returns false on an end-group tag,
                                    // which stops this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                        catch (InvalidProtocolBufferException e)
                        {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled message is attached to the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            // A plain I/O failure is turned into the same protobuf exception type,
                            // so callers deal with one kind of error.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the outer read skips the lock once PARSER is set,
                    // and the inner read stops two threads from each creating a parser.
                    if (PARSER == null)
                    {
                        synchronized (LoginResp.class) {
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
            // Runs once at class load, so the template is frozen before the code here can copy or
            // parse from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static LoginResp getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoginResp> parser()
        {
            // Goes through the GET_PARSER branch of dynamicMethod and so returns the same parser
            // on every call.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front for LoginResp: it holds an instance and edits it through the message's
         * private setters.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LoginRespMsg.LoginResp, Builder> implements LoginRespMsg.LoginRespOrBuilder
        {
            public int getReturnCode()
            {
                return ((LoginRespMsg.LoginResp)this.instance).getReturnCode();
            }

            public Builder setReturnCode(int value)
            {
                // copyOnWrite gives the builder its own copy before the change, so the shared
                // default and messages already built stay unchanged.
                copyOnWrite();
                ((LoginRespMsg.LoginResp)this.instance).setReturnCode(value);
                return this;
            }

            public Builder clearReturnCode() {
                copyOnWrite();
                ((LoginRespMsg.LoginResp)this.instance).clearReturnCode();
                return this;
            }

            public String getUserId() {
                return ((LoginRespMsg.LoginResp)this.instance).getUserId();
            }

            public ByteString getUserIdBytes() {
                return ((LoginRespMsg.LoginResp)this.instance).getUserIdBytes();
            }

            public Builder setUserId(String value) {
                copyOnWrite();
                ((LoginRespMsg.LoginResp)this.instance).setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                ((LoginRespMsg.LoginResp)this.instance).clearUserId();
                return this;
            }

            public Builder setUserIdBytes(ByteString value) {
                copyOnWrite();
                ((LoginRespMsg.LoginResp)this.instance).setUserIdBytes(value);
                return this;
            }

            private Builder() {
                // The builder begins pointing at the shared default; copyOnWrite replaces it
                // before the first edit.
                super(LoginResp.DEFAULT_INSTANCE);
            }
        }
    }
}
