/*
 * Defines a one-field Protocol Buffers lite message whose only field, orderId (number 1), is a
 * string, together with its builder and parse entry points. Callers change a message only through
 * a Builder, which copies its wrapped instance before each change and then calls the message's
 * private setters. Serialization writes field 1 only when it is non-empty and caches the computed
 * size. The parseFrom helpers hand off to GeneratedMessageLite, which calls dynamicMethod to
 * create an instance, read the stream into it and fetch the parser. The frozen DEFAULT_INSTANCE is
 * the shared starting point for builders, parsers and clearOrderId.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GetSpecialdishCouponMsg {
  private GetSpecialdishCouponMsg() {}
  /**
   * The body is empty, so calling this leaves any registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface GetSpecialdishCouponOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string orderId = 1;</code>
     */
    String getOrderId();
    /**
     * <code>string orderId = 1;</code>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();
  }
  /**
   * Protobuf type {@code GetSpecialdishCoupon}
   */
  public  static final class GetSpecialdishCoupon extends
      GeneratedMessageLite<
        GetSpecialdishCoupon, GetSpecialdishCoupon.Builder> implements
      GetSpecialdishCouponOrBuilder {
    private GetSpecialdishCoupon() {
      // Starts non-null, and both setters reject null, so the isEmpty calls in writeTo,
      // getSerializedSize and VISIT never throw.
      orderId_ = "";
    }
    public static final int ORDERID_FIELD_NUMBER = 1;
    private String orderId_;
    /**
     * <code>string orderId = 1;</code>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <code>string orderId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      // Encodes the string to UTF-8 again on every call; no byte form is stored.
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <code>string orderId = 1;</code>
     */
    private void setOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <code>string orderId = 1;</code>
     */
    private void clearOrderId() {
      
      // Resets to the default instance's value, which its constructor sets.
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
  // Rejects bytes that are not valid UTF-8 before toStringUtf8 runs, so the stored string always
  // round-trips to the same bytes.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // An empty id is left out, so a message with no id serializes to zero bytes.
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
    }

    public int getSerializedSize() {
      // A value of -1 means the size is not yet computed; after the first call the cached value is
      // returned.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        // For orderId "A12" this adds 5: one tag byte, one length byte and three UTF-8 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      // The cache holds because a Builder copies its instance before each write, so a finished
      // message is not changed afterwards.
      memoizedSerializedSize = size;
      return size;
    }

    public static GetSpecialdishCoupon parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetSpecialdishCoupon parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSpecialdishCoupon parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetSpecialdishCoupon parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetSpecialdishCoupon parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSpecialdishCoupon parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSpecialdishCoupon parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Expects a varint length prefix before the message bytes, which is what a delimited write
      // produces.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSpecialdishCoupon parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetSpecialdishCoupon parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetSpecialdishCoupon parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder reaches dynamicMethod's NEW_BUILDER case, so the builder starts from the empty
      // default.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetSpecialdishCoupon prototype) {
      // mergeFrom runs the VISIT case with the merge visitor, so a non-empty id on the prototype
      // is copied in.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code GetSpecialdishCoupon}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetSpecialdishCoupon, Builder> implements
        GetSpecialdishCouponOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetSpecialdishCouponMsg.GetSpecialdishCoupon.newBuilder()
      private Builder() {
        // Wraps the shared default instance; the first setter call copies it, so the default
        // itself is never changed.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string orderId = 1;</code>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <code>string orderId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <code>string orderId = 1;</code>
       */
      public Builder setOrderId(
          String value) {
        // The copy comes before the set so that a message already returned by build() does not see
        // later builder changes.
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
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Each MethodToInvoke the library asks for is answered here; any value not listed falls to
      // the exception at the end.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetSpecialdishCoupon();
        }
        case IS_INITIALIZED: {
          // No field here is required, so no check is made and a fixed non-null value is returned.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The only field is an immutable String, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetSpecialdishCoupon other = (GetSpecialdishCoupon) arg1;
          // With the merge visitor, a non-empty id on other replaces this one; for this "A1" and
          // other "", the result stays "A1".
          orderId_ = visitor.visitString(!orderId_.isEmpty(),
              orderId_, !other.orderId_.isEmpty(),other.orderId_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
          boolean done = false;
          while (!done) {
            try {
              // readTag returns 0 at the end of input, which the case below turns into the end of
              // the loop.
              int tag = input.readTag();
              
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept; skipField returns false on an
                  // end-group tag, which also stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field number 1 shifted left by three bits, plus wire type 2 for
                // length-delimited data.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly read message is attached to the exception, and the unchecked wrapper
              // lets it leave dynamicMethod, which declares no checked exceptions.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The stream case above has no return and falls through to here, so a finished parse
        // returns DEFAULT_INSTANCE; this is why "fallthrough" is suppressed.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The check under the class lock, together with the volatile field, means concurrent
          // first calls create only one parser.
          if (PARSER == null) {    synchronized (GetSpecialdishCoupon.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final GetSpecialdishCoupon DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetSpecialdishCoupon();
      // Frozen so that every builder and parser can share it as the starting point.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetSpecialdishCoupon getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetSpecialdishCoupon> PARSER;

    public static Parser<GetSpecialdishCoupon> parser() {
      // getParserForType goes through the GET_PARSER case, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
