/*
 * Defines a protobuf-lite message with a single UTF-8 string, the payment id, stored as field 1,
 * plus a builder and static parse methods. The message's setters are private; Builder reaches them
 * after copyOnWrite, and parsing reaches the field through dynamicMethod. An empty id is the unset
 * state: it is what the constructor and clearPaymentId produce, and it is skipped on output,
 * giving a zero-byte encoding. Parsing starts at DEFAULT_INSTANCE, whose dynamicMethod hands the
 * base class a new instance, a builder or the shared parser as asked.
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

public final class GetQueryMsg {

  private GetQueryMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read-only contract that both GetQuery and GetQuery.Builder implement for the payment id.
   */
  public interface GetQueryOrBuilder extends
      MessageLiteOrBuilder {

    String getPaymentId();

    ByteString
        getPaymentIdBytes();
  }
  public static final class GetQuery extends
      GeneratedMessageLite<
        GetQuery, GetQuery.Builder> implements
      GetQueryOrBuilder {
    private GetQuery() {
      // Never null from here on. The setters reject null and parsing only stores decoded strings,
      // so isEmpty is safe everywhere.
      paymentId_ = "";
    }
    public static final int PAYMENTID_FIELD_NUMBER = 1;
    private String paymentId_;
    @Override
    public String getPaymentId() {
      return paymentId_;
    }
    @Override
    public ByteString
        getPaymentIdBytes() {
      // Builds a fresh UTF-8 ByteString on each call, so callers that need the bytes repeatedly
      // should keep the result.
      return ByteString.copyFromUtf8(paymentId_);
    }
    private void setPaymentId(
        String value) {
      // A null payment id fails immediately. Use clearPaymentId or "" for no value.
      if (value == null) {
    throw new NullPointerException();
  }
  
      paymentId_ = value;
    }
    private void clearPaymentId() {

      // Resets to "", the value the default instance got in its constructor.
      paymentId_ = getDefaultInstance().getPaymentId();
    }
    private void setPaymentIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws before the field is touched, so the field keeps its previous value on
  // failure.
  checkByteStringIsUtf8(value);
      paymentId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Skipped while empty, so a cleared message serializes to zero bytes.
      if (!paymentId_.isEmpty()) {
        output.writeString(1, getPaymentId());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A cached size other than -1 is reused, and the field is not re-measured.
      if (size != -1) return size;

      size = 0;
      if (!paymentId_.isEmpty()) {
        // Tag byte, length varint and data: a 20-character ASCII id adds 1 + 1 + 20 = 22.
        size += CodedOutputStream
          .computeStringSize(1, getPaymentId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static GetQuery parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // The default instance serves only as the prototype. The base class asks it for a new
      // mutable GetQuery and fills that.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetQuery parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetQuery parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetQuery parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetQuery parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetQuery parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes, so messages written one after another on a
     * stream can be read back one at a time.
     */
    public static GetQuery parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetQuery parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetQuery parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetQuery parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the default instance, so its payment id is "" until set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetQuery prototype) {
      // Copies the prototype in through a merge, where a non-empty payment id replaces the empty
      // starting value.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetQuery();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized to the base class, and this case never returns null.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No extra freezing is needed because the field is an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          GetQuery other = (GetQuery) arg1;
          // For a merge, the other id replaces this one only when it is non-empty, so merging an
          // empty GetQuery changes nothing.
          paymentId_ = visitor.visitString(
              !paymentId_.isEmpty(), paymentId_,
              !other.paymentId_.isEmpty(), other.paymentId_);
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
              // Tag 0 signals the end of input and finishes the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognised fields are consumed and dropped. A false result from skipField,
                  // on an end-group tag, stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 = (field 1 << 3) | wire type 2. readStringRequireUtf8 rejects malformed UTF-8
                // with an exception, and a repeated occurrence overwrites the earlier id.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  paymentId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wrapped unchecked because dynamicMethod declares no checked exceptions. The
              // wrapped error keeps the partial message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Converts a raw IOException into the protobuf exception type with the same message
              // before wrapping.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The parse case has no return, so a finished parse falls through here. The filled data
        // lives in this instance, not in the returned default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The first caller creates the parser under the class lock, and later callers read the
          // volatile field without locking.
          if (PARSER == null) {    synchronized (GetQuery.class) {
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
     * Each setter first calls copyOnWrite so earlier built messages stay as they were, then
     * changes the wrapped instance.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetQuery, Builder> implements
        GetQueryOrBuilder {

      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getPaymentId() {
        return instance.getPaymentId();
      }
      @Override
      public ByteString
          getPaymentIdBytes() {
        return instance.getPaymentIdBytes();
      }
      public Builder setPaymentId(
          String value) {
        copyOnWrite();
        instance.setPaymentId(value);
        return this;
      }
      public Builder clearPaymentId() {
        copyOnWrite();
        instance.clearPaymentId();
        return this;
      }
      public Builder setPaymentIdBytes(
          ByteString value) {
        copyOnWrite();
        // A failed UTF-8 check throws out of this call, so the chained return is never reached.
        instance.setPaymentIdBytes(value);
        return this;
      }
    }

    private static final GetQuery DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and made immutable, with an empty payment id.
      DEFAULT_INSTANCE = new GetQuery();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetQuery getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetQuery> PARSER;

    public static Parser<GetQuery> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
