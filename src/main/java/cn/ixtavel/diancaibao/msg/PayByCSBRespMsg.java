/*
 * Defines the protobuf-lite message PayByCSBResp, which carries four fields: an int32 returnCode
 * (field 1) and three strings, url (2), paymentId (3) and orderId (4). Fields are set only through
 * the nested Builder, which copies its wrapped message on the first change and then forwards to
 * the private setters. Bytes come in through the static parseFrom overloads, which reach the
 * MERGE_FROM_STREAM case of dynamicMethod, and go out through writeTo with its size from
 * getSerializedSize. A zero returnCode or an empty string is never written, so such a field reads
 * back as its default. An immutable DEFAULT_INSTANCE seeds builders and parsing, and the PARSER is
 * created once, lazily.
 */
package cn.ixtavel.diancaibao.msg;

import java.io.IOException;
import java.io.InputStream;

/**
 * A holder class with no state of its own; the private constructor keeps it from being
 * instantiated.
 */
public final class PayByCSBRespMsg {
  private PayByCSBRespMsg() {}
  /**
   * The body is empty, so a registry passed here gains nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.PayByCSBResp}
   */
  public static final class PayByCSBResp extends
      com.google.protobuf.GeneratedMessageLite<
        PayByCSBResp, PayByCSBResp.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.PayByCSBResp)
      PayByCSBRespOrBuilder {
    /**
     * The three strings start empty, not null, so the isEmpty calls in writeTo, getSerializedSize
     * and VISIT always have a value to test; returnCode_ starts at Java's default of zero.
     */
    private PayByCSBResp() {
      url_ = "";
      paymentId_ = "";
      orderId_ = "";
    }
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    /**
     * <code>int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * <code>int32 returnCode = 1;</code>
     */
    private void setReturnCode(int value) {
      
      // Any int32 is accepted, including negatives; zero is the one value that writeTo leaves out.
      returnCode_ = value;
    }
    /**
     * <code>int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {
      
      // Zero is the default value, so after this call returnCode is not written at all.
      returnCode_ = 0;
    }

    public static final int URL_FIELD_NUMBER = 2;
    private String url_;
    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    public String getUrl() {
      // Never null: the constructor sets it empty, the setters reject null, and parsing assigns
      // only decoded strings.
      return url_;
    }
    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      // Each call encodes the String to UTF-8 again; no ByteString is kept.
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    private void setUrl(
        String value) {
      // Rejecting null here protects the isEmpty checks that later serialization relies on.
      if (value == null) {
    throw new NullPointerException();
  }
  
      url_ = value;
    }
    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    private void clearUrl() {
      
      // Takes the empty string from the default instance, so url is dropped from the next
      // serialization.
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte sequences that are not valid UTF-8 before decoding, matching the check
  // readStringRequireUtf8 makes on incoming data.
  checkByteStringIsUtf8(value);
      
      url_ = value.toStringUtf8();
    }

    public static final int PAYMENTID_FIELD_NUMBER = 3;
    private String paymentId_;
    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    public String getPaymentId() {
      return paymentId_;
    }
    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    public com.google.protobuf.ByteString
        getPaymentIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(paymentId_);
    }
    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    private void setPaymentId(
        String value) {
      // The null check comes before the assignment, so a rejected call leaves the old paymentId in
      // place.
      if (value == null) {
    throw new NullPointerException();
  }
  
      paymentId_ = value;
    }
    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    private void clearPaymentId() {
      
      // Resets paymentId to the empty default, which omits it from output.
      paymentId_ = getDefaultInstance().getPaymentId();
    }
    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    private void setPaymentIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      paymentId_ = value.toStringUtf8();
    }

    public static final int ORDERID_FIELD_NUMBER = 4;
    /**
     * orderId is field 4 in this message but field 3 in PayByCSB, so the same name is written
     * under a different tag in each.
     */
    private String orderId_;
    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    private void setOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    private void clearOrderId() {
      
      // Resets orderId to the empty default, so it is not written.
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Writes fields in field-number order and skips each one that is still at its default; a
      // response with only returnCode 1 comes out as two bytes, the tag 8 followed by 1.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      if (!url_.isEmpty()) {
        output.writeString(2, getUrl());
      }
      if (!paymentId_.isEmpty()) {
        output.writeString(3, getPaymentId());
      }
      if (!orderId_.isEmpty()) {
        output.writeString(4, getOrderId());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet; once stored, the size is returned without
      // walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // A returnCode of 1 costs 2 bytes, but a negative code such as -1 is sign-extended to a
      // 10-byte varint, 11 bytes with its tag.
      if (returnCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      // A string costs a tag byte, a varint length and its UTF-8 bytes: a 20-byte url is 1 + 1 +
      // 20 = 22, while a 200-byte url needs a 2-byte length, giving 1 + 2 + 200 = 203.
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getUrl());
      }
      if (!paymentId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getPaymentId());
      }
      // The tag for field 4 still fits in one byte, so orderId costs the same overhead as the
      // other string fields.
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getOrderId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PayByCSBResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parseFrom overload delegates to the library with DEFAULT_INSTANCE as the prototype;
      // malformed input raises InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PayByCSBResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayByCSBResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PayByCSBResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayByCSBResp parseFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PayByCSBResp parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayByCSBResp parseDelimitedFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Expects a varint byte count before the message, which lets a caller read one response at a
      // time from a stream that holds several.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PayByCSBResp parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayByCSBResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PayByCSBResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder begins on the shared default instance; copyOnWrite makes a private copy at the
      // first change.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PayByCSBResp prototype) {
      // Merges the prototype in through VISIT, so only its non-default fields are carried over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.PayByCSBResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PayByCSBResp, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.PayByCSBResp)
        PayByCSBRespOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.PayByCSBRespMsg.PayByCSBResp.newBuilder()
      private Builder() {
        // Wraps the default instance to start with. Every setter below calls copyOnWrite before
        // changing anything, so the default instance and any message already built from this
        // builder stay as they were.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 returnCode = 1;</code>
       */
      public int getReturnCode() {
        // Reads from the builder's current instance, which reflects all setters called so far.
        return instance.getReturnCode();
      }
      /**
       * <code>int32 returnCode = 1;</code>
       */
      public Builder setReturnCode(int value) {
        // The copy has to come first; otherwise the setter would write into a shared instance.
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      /**
       * <code>int32 returnCode = 1;</code>
       */
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      /**
       * <pre>
       * 支付地址
       * </pre>
       *
       * <code>string url = 2;</code>
       */
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * <pre>
       * 支付地址
       * </pre>
       *
       * <code>string url = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <pre>
       * 支付地址
       * </pre>
       *
       * <code>string url = 2;</code>
       */
      public Builder setUrl(
          String value) {
        // The copy happens before the null check inside setUrl, so a call with null may still
        // leave the builder holding a fresh copy.
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <pre>
       * 支付地址
       * </pre>
       *
       * <code>string url = 2;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <pre>
       * 支付地址
       * </pre>
       *
       * <code>string url = 2;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <pre>
       * 支付id
       * </pre>
       *
       * <code>string paymentId = 3;</code>
       */
      public String getPaymentId() {
        return instance.getPaymentId();
      }
      /**
       * <pre>
       * 支付id
       * </pre>
       *
       * <code>string paymentId = 3;</code>
       */
      public com.google.protobuf.ByteString
          getPaymentIdBytes() {
        return instance.getPaymentIdBytes();
      }
      /**
       * <pre>
       * 支付id
       * </pre>
       *
       * <code>string paymentId = 3;</code>
       */
      public Builder setPaymentId(
          String value) {
        // Same order as the other setters: copy first, then assign through the private setter,
        // which throws on null.
        copyOnWrite();
        instance.setPaymentId(value);
        return this;
      }
      /**
       * <pre>
       * 支付id
       * </pre>
       *
       * <code>string paymentId = 3;</code>
       */
      public Builder clearPaymentId() {
        copyOnWrite();
        instance.clearPaymentId();
        return this;
      }
      /**
       * <pre>
       * 支付id
       * </pre>
       *
       * <code>string paymentId = 3;</code>
       */
      public Builder setPaymentIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPaymentIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 订单id
       * </pre>
       *
       * <code>string orderId = 4;</code>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       *
       * <code>string orderId = 4;</code>
       */
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       *
       * <code>string orderId = 4;</code>
       */
      public Builder setOrderId(
          String value) {
        // Sets orderId on the builder's own copy; the wire tag it later gets is 34.
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       *
       * <code>string orderId = 4;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       *
       * <code>string orderId = 4;</code>
       */
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.PayByCSBResp)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // The library asks for a fresh empty message here before parsing or merging into a new
          // instance.
          return new PayByCSBResp();
        }
        case IS_INITIALIZED: {
          // A non-null result means the message is initialized, and this message has no required
          // fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // With no repeated or map fields, there is nothing to make immutable.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          PayByCSBResp other = (PayByCSBResp) arg1;
          // For a merge, each field takes the other message's value only where the other's flag is
          // true: merging a response with returnCode 0 and url "x" into one with returnCode 5 and
          // url "" gives returnCode 5 and url "x".
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          url_ = visitor.visitString(
              !url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          paymentId_ = visitor.visitString(
              !paymentId_.isEmpty(), paymentId_,
              !other.paymentId_.isEmpty(), other.paymentId_);
          orderId_ = visitor.visitString(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor info = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tags are the field number times 8 plus the wire type: 8 is field 1 varint, 18, 26
              // and 34 are fields 2, 3 and 4 length-delimited, and 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized fields are skipped and thrown away; an end-group tag makes
                  // skipField return false and stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Reads a varint and keeps its low 32 bits as the return code.
                  returnCode_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Throws if the bytes are not valid UTF-8, and the catch blocks below handle
                  // that.
                  String s = input.readStringRequireUtf8();

                  url_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  paymentId_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the parse error together with the partly filled message in a RuntimeException,
            // which the library unwraps for parseFrom callers.
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            // An I/O failure is converted to InvalidProtocolBufferException first, so both paths
            // give callers the same exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM does not return by itself, so after its loop control continues into
        // this case and returns the default instance, while the parsed values remain in the filled
        // message.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The volatile PARSER with a check inside and outside the class lock creates the parser
          // exactly once, even when several threads ask for it at the same time.
          if (PARSER == null) {
            synchronized (PayByCSBResp.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for an operation that none of the cases above handle.
      throw new UnsupportedOperationException();
    }
    public static PayByCSBResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final PayByCSBResp DEFAULT_INSTANCE;
    static {
      // Created when the class loads and made immutable right away; the clear methods and new
      // builders rely on it staying empty.
      DEFAULT_INSTANCE = new PayByCSBResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<PayByCSBResp> PARSER;

    public static com.google.protobuf.Parser<PayByCSBResp> parser() {
      // Routes through GET_PARSER, so every caller shares the same parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A read-only view that both PayByCSBResp and its Builder implement, letting code read a
   * response whether or not it has been built.
   */
  public interface PayByCSBRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.PayByCSBResp)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    String getUrl();
    /**
     * <pre>
     * 支付地址
     * </pre>
     *
     * <code>string url = 2;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    String getPaymentId();
    /**
     * <pre>
     * 支付id
     * </pre>
     *
     * <code>string paymentId = 3;</code>
     */
    com.google.protobuf.ByteString
        getPaymentIdBytes();

    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    String getOrderId();
    /**
     * <pre>
     * 订单id
     * </pre>
     *
     * <code>string orderId = 4;</code>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();
  }
}
