/*
 * Defines a protobuf-lite response with an int32 return code in field 1 and an optional nested
 * PrepayInfo in field 2. The code uses 0 as its unset value and leaves it out of the encoding. The
 * nested message tracks presence with null, and a set but empty PrepayInfo is still written.
 * Builder changes pass through copyOnWrite to the private setters. Parsing goes through
 * dynamicMethod, where a second occurrence of field 2 is merged into the first instead of
 * replacing it.
 */
package cn.ixtavel.diancaibao.msg;

import cn.ixtavel.diancaibao.msg.GetPayRespMsg.PrepayInfo;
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

public final class GetQueryRespMsg {

  private GetQueryRespMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * hasQueryParams exists because getQueryParams never returns null, so reading alone cannot tell
   * unset from empty.
   */
  public interface GetQueryRespOrBuilder extends
      MessageLiteOrBuilder {

    int getReturnCode();

    PrepayInfo getQueryParams();
    boolean hasQueryParams();
  }
  public static final class GetQueryResp extends
      GeneratedMessageLite<
        GetQueryResp, GetQueryResp.Builder> implements
      GetQueryRespOrBuilder {
    private GetQueryResp() {
    }
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    /**
     * Java's default of 0 doubles as "not set"; writeTo and getSerializedSize both skip 0.
     */
    private int returnCode_;
    @Override
    public int getReturnCode() {
      return returnCode_;
    }
    private void setReturnCode(int value) {

      returnCode_ = value;
    }
    private void clearReturnCode() {

      // After clearing, the code encodes exactly as if it had never been set.
      returnCode_ = 0;
    }

    public static final int QUERYPARAMS_FIELD_NUMBER = 2;
    /**
     * Null is the only presence signal for field 2. setQueryParams rejects null, so only clearing,
     * merging or the initial state leave it null.
     */
    private PrepayInfo queryParams_;
    @Override
    public PrepayInfo getQueryParams() {
      // Unset reads as PrepayInfo's shared default instance rather than null, so callers can chain
      // getters without a null check.
      return queryParams_ == null ? PrepayInfo.getDefaultInstance() : queryParams_;
    }
    @Override
    public boolean hasQueryParams() {
      return queryParams_ != null;
    }
    private void setQueryParams(PrepayInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
    queryParams_ = value;
      
      }
    private void setQueryParams(
        PrepayInfo.Builder builderForValue) {
      // The builder is built now. Later changes to that builder do not reach this field.
      PrepayInfo value = builderForValue.build();
    queryParams_ = value;
      
    }
    private void mergeQueryParams(PrepayInfo value) {
      // Reference comparison only: an unset field or one holding the shared default instance is
      // replaced outright, with no merge.
      if (queryParams_ != null &&
          queryParams_ != PrepayInfo.getDefaultInstance()) {
        // Field-by-field merge with value's set fields winning. buildPartial returns the result
        // without checking initialization.
        queryParams_ =
          PrepayInfo.newBuilder(queryParams_).mergeFrom(value).buildPartial();
      } else {
        queryParams_ = value;
      }
      
    }
    /**
     * Null makes hasQueryParams false and removes field 2 from the output.
     */
    private void clearQueryParams() {  queryParams_ = null;
      
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (returnCode_ != 0) {
        // writeInt32 sign-extends negatives, so 200 costs 1 + 2 bytes while -1 costs 1 + 10.
        output.writeInt32(1, returnCode_);
      }
      // Written whenever present, even if empty: an empty PrepayInfo still costs 2 bytes, tag 18
      // and length 0.
      if (queryParams_ != null) {
        output.writeMessage(2, getQueryParams());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      if (queryParams_ != null) {
        // Tag byte, a length varint, then the nested size. A 10-byte PrepayInfo adds 1 + 1 + 10 =
        // 12.
        size += CodedOutputStream
          .computeMessageSize(2, getQueryParams());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static GetQueryResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetQueryResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetQueryResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetQueryResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetQueryResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetQueryResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetQueryResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetQueryResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetQueryResp parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetQueryResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetQueryResp prototype) {
      // The merge follows the VISIT case: a non-zero code overwrites 0, and params are taken from
      // the prototype when present.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetQueryResp();
        }
        case IS_INITIALIZED: {
          // The base class treats any non-null result as initialized, and this case always returns
          // one.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          GetQueryResp other = (GetQueryResp) arg1;
          // In a merge, the other code wins only when it is non-zero. Merging code 5 into code 3
          // gives 5, and merging 0 into 3 keeps 3.
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          // Nested messages go through visitMessage. When merging, two present values are combined
          // and a single present one is kept.
          queryParams_= visitor.visitMessage(
              queryParams_, other.queryParams_);
          GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag of 0 means no more input and ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and discarded. skipField returning false, on an
                  // end-group tag, also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 = (field 1 << 3) | wire type 0, a varint. A repeated code keeps the last value
                // read.
                case 8: {
                  int i = input.readInt32();

                  returnCode_ = i;
                  break;
                }
                // 18 = (field 2 << 3) | wire type 2, a length-delimited nested message.
                case 18: {
                  PrepayInfo.Builder subBuilder = null;
                  // The earlier value must be captured before readMessage overwrites the field.
                  // Otherwise a second occurrence would replace the first instead of merging with
                  // it.
                  if (queryParams_ != null) {
                    subBuilder = queryParams_.toBuilder();
                  }
                  queryParams_ = input.readMessage(PrepayInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // Fields from both occurrences are combined, with the newer one winning where
                    // both are set.
                    subBuilder.mergeFrom(queryParams_);
                    queryParams_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Keeps whatever was parsed so far attached to the error.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // When the parse loop ends, control falls through here. The result lives in this instance,
        // not in the DEFAULT_INSTANCE returned.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates one parser shared by all threads. The second null check under the lock
          // stops a duplicate creation.
          if (PARSER == null) {    synchronized (GetQueryResp.class) {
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

    /**
     * Wraps a GetQueryResp instance. Every mutator calls copyOnWrite before delegating, so
     * messages from earlier build() calls are left alone.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetQueryResp, Builder> implements
        GetQueryRespOrBuilder {

      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public int getReturnCode() {
        return instance.getReturnCode();
      }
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

      @Override
      public PrepayInfo getQueryParams() {
        return instance.getQueryParams();
      }
      @Override
      public boolean hasQueryParams() {
        return instance.hasQueryParams();
      }
      /**
       * A null value throws from the message setter after copyOnWrite has run, leaving the params
       * unchanged.
       */
      public Builder setQueryParams(PrepayInfo value) {
        copyOnWrite();
        instance.setQueryParams(value);
        return this;
        }
      public Builder setQueryParams(
          PrepayInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setQueryParams(builderForValue);
        return this;
      }
      public Builder mergeQueryParams(PrepayInfo value) {
        copyOnWrite();
        // Merges into existing params when a non-default value is present, and otherwise stores
        // value as is.
        instance.mergeQueryParams(value);
        return this;
      }
      /**
       * Also copies first, so clearing here does not strip params from an already built message.
       */
      public Builder clearQueryParams() {        copyOnWrite();
        instance.clearQueryParams();
        return this;
    }
    }

    private static final GetQueryResp DEFAULT_INSTANCE;
    static {
      // Shared immutable instance with code 0 and no params. It is the prototype for every parse,
      // newBuilder and builder.
      DEFAULT_INSTANCE = new GetQueryResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetQueryResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetQueryResp> PARSER;

    public static Parser<GetQueryResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
