/*
 * Defines the protobuf-lite message PayByCSB, which carries three fields: a userPhone string
 * (field 1), an int32 money (field 2) and an orderId string (field 3). Callers set fields through
 * the nested Builder, which copies its wrapped message before each change and then calls the
 * message's private setters. Reading goes from the static parseFrom overloads into the
 * MERGE_FROM_STREAM case of dynamicMethod, and writing goes through writeTo and getSerializedSize.
 * A field left at its default (empty string or zero) is skipped on the wire, so after a round trip
 * it cannot be told apart from an unset field. One immutable DEFAULT_INSTANCE seeds builders and
 * parsing, and the shared PARSER is created lazily on first use.
 */
package cn.ixtavel.diancaibao.msg;

import java.io.IOException;
import java.io.InputStream;

/**
 * A holder class with no state of its own; the private constructor stops anyone from creating
 * instances of it.
 */
public final class PayByCSBMsg {
  private PayByCSBMsg() {}
  /**
   * The body is empty, so the registry passed in is left as it is.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.PayByCSB}
   */
  public static final class PayByCSB extends
      com.google.protobuf.GeneratedMessageLite<
        PayByCSB, PayByCSB.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.PayByCSB)
      PayByCSBOrBuilder {
    /**
     * The strings start empty rather than null, so writeTo, getSerializedSize and the merge
     * visitor can call isEmpty on them without null checks; Java already sets money_ to zero.
     */
    private PayByCSB() {
      userPhone_ = "";
      orderId_ = "";
    }
    public static final int USERPHONE_FIELD_NUMBER = 1;
    private String userPhone_;
    /**
     * <code>string userPhone = 1;</code>
     */
    public String getUserPhone() {
      return userPhone_;
    }
    /**
     * <code>string userPhone = 1;</code>
     */
    public com.google.protobuf.ByteString
        getUserPhoneBytes() {
      // Encodes a new ByteString from the stored String on each call; the result is not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(userPhone_);
    }
    /**
     * <code>string userPhone = 1;</code>
     */
    private void setUserPhone(
        String value) {
      // Rejecting null keeps the isEmpty checks in writeTo and getSerializedSize from ever meeting
      // a null field; only the Builder calls this setter.
      if (value == null) {
    throw new NullPointerException();
  }
  
      userPhone_ = value;
    }
    /**
     * <code>string userPhone = 1;</code>
     */
    private void clearUserPhone() {
      
      // Resets the field to the default instance's value, the empty string set in the constructor,
      // so the field is left out of the next serialization.
      userPhone_ = getDefaultInstance().getUserPhone();
    }
    /**
     * <code>string userPhone = 1;</code>
     */
    private void setUserPhoneBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on bytes that are not valid UTF-8 before decoding them, the same rule
  // readStringRequireUtf8 applies when parsing.
  checkByteStringIsUtf8(value);
      
      userPhone_ = value.toStringUtf8();
    }

    public static final int MONEY_FIELD_NUMBER = 2;
    private int money_;
    /**
     * <code>int32 money = 2;</code>
     */
    public int getMoney() {
      return money_;
    }
    /**
     * <code>int32 money = 2;</code>
     */
    private void setMoney(int value) {
      
      // Any int32 is stored as given, negatives included; writeTo treats only zero as unset.
      money_ = value;
    }
    /**
     * <code>int32 money = 2;</code>
     */
    private void clearMoney() {
      
      money_ = 0;
    }

    public static final int ORDERID_FIELD_NUMBER = 3;
    private String orderId_;
    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
     */
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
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
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
     */
    private void clearOrderId() {
      
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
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
      // Fields are written in ascending field-number order, and each one still at its default is
      // skipped; for example, a message with only money set to 100 writes two bytes, the tag 16
      // and then the varint 100.
      if (!userPhone_.isEmpty()) {
        output.writeString(1, getUserPhone());
      }
      if (money_ != 0) {
        output.writeInt32(2, money_);
      }
      if (!orderId_.isEmpty()) {
        output.writeString(3, getOrderId());
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until the first call stores the computed size, and later
      // calls return that stored size. Changes go through a Builder, which copies the message
      // first, so a built message keeps its stored size.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each term covers both the tag and the payload: a userPhone of "abc" costs one tag byte,
      // one length byte and three data bytes, 5 bytes in all.
      if (!userPhone_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getUserPhone());
      }
      // An int32 is a varint, so money 100 adds 2 bytes (tag plus one value byte), while a
      // negative amount is sign-extended to 10 value bytes, 11 bytes with the tag.
      if (money_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, money_);
      }
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getOrderId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PayByCSB parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload passes its input to the library with DEFAULT_INSTANCE as the
      // prototype. The library fills a new instance through MERGE_FROM_STREAM and throws
      // InvalidProtocolBufferException on malformed data.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PayByCSB parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayByCSB parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PayByCSB parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayByCSB parseFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PayByCSB parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayByCSB parseDelimitedFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Reads a varint length prefix and then exactly that many bytes as one message, so several
      // messages can be read one after another from the same stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PayByCSB parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayByCSB parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PayByCSB parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts a builder over the immutable default instance; the first setter call copies that
      // instance before changing anything.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PayByCSB prototype) {
      // Copies each non-default field of the prototype onto a fresh builder by way of the VISIT
      // merge in dynamicMethod.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.PayByCSB}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PayByCSB, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.PayByCSB)
        PayByCSBOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.PayByCSBMsg.PayByCSB.newBuilder()
      private Builder() {
        // The builder starts by wrapping the default instance. Each setter below calls copyOnWrite
        // first, so neither the default instance nor a message already built from this builder is
        // changed in place.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string userPhone = 1;</code>
       */
      public String getUserPhone() {
        // Reads from the builder's current instance, so the value reflects every setter called so
        // far.
        return instance.getUserPhone();
      }
      /**
       * <code>string userPhone = 1;</code>
       */
      public com.google.protobuf.ByteString
          getUserPhoneBytes() {
        return instance.getUserPhoneBytes();
      }
      /**
       * <code>string userPhone = 1;</code>
       */
      public Builder setUserPhone(
          String value) {
        // The copy must come before the private setter so that the change lands on the builder's
        // own instance; a null value still throws from that setter.
        copyOnWrite();
        instance.setUserPhone(value);
        return this;
      }
      /**
       * <code>string userPhone = 1;</code>
       */
      public Builder clearUserPhone() {
        copyOnWrite();
        instance.clearUserPhone();
        return this;
      }
      /**
       * <code>string userPhone = 1;</code>
       */
      public Builder setUserPhoneBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserPhoneBytes(value);
        return this;
      }

      /**
       * <code>int32 money = 2;</code>
       */
      public int getMoney() {
        return instance.getMoney();
      }
      /**
       * <code>int32 money = 2;</code>
       */
      public Builder setMoney(int value) {
        copyOnWrite();
        instance.setMoney(value);
        return this;
      }
      /**
       * <code>int32 money = 2;</code>
       */
      public Builder clearMoney() {
        copyOnWrite();
        instance.clearMoney();
        return this;
      }

      /**
       * <pre>
       * 订单号
       * </pre>
       *
       * <code>string orderId = 3;</code>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <pre>
       * 订单号
       * </pre>
       *
       * <code>string orderId = 3;</code>
       */
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <pre>
       * 订单号
       * </pre>
       *
       * <code>string orderId = 3;</code>
       */
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <pre>
       * 订单号
       * </pre>
       *
       * <code>string orderId = 3;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <pre>
       * 订单号
       * </pre>
       *
       * <code>string orderId = 3;</code>
       */
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.PayByCSB)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // The library asks for a fresh empty message here whenever it parses or merges into a
          // new instance.
          return new PayByCSB();
        }
        case IS_INITIALIZED: {
          // Any non-null result here marks the message as initialized; this message has no
          // required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          PayByCSB other = (PayByCSB) arg1;
          // With the merge visitor, the other message's value replaces this one only where the
          // other's flag marks it as non-default, so merging in an empty string or a zero never
          // clears a value already set.
          userPhone_ = visitor.visitString(
              !userPhone_.isEmpty(), userPhone_,
              !other.userPhone_.isEmpty(), other.userPhone_);
          money_ = visitor.visitInt(
              money_ != 0, money_,
              other.money_ != 0, other.money_);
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
              // A tag is the field number times 8 plus the wire type: 10 is field 1
              // length-delimited, 16 is field 2 varint, and 26 is field 3 length-delimited. A tag
              // of 0 means the input has run out.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields with unknown tags are skipped and not kept. skipField returns false on
                  // an end-group tag, and that also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Invalid UTF-8 makes this call throw, and the catch blocks below handle the
                  // error.
                  String s = input.readStringRequireUtf8();

                  userPhone_ = s;
                  break;
                }
                case 16: {

                  money_ = input.readInt32();
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // A parse error is wrapped in a RuntimeException that carries this partly filled
            // message, and the library unwraps it for the parseFrom callers.
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            // A plain I/O error is first turned into InvalidProtocolBufferException so that
            // callers see a single exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop ends control falls through
        // to this case and returns the default instance; the parsed values stay in the message
        // that was filled.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class, together with the volatile PARSER field, creates
          // the parser once and lets later calls skip the lock.
          if (PARSER == null) {
            synchronized (PayByCSB.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for an operation that the switch does not list.
      throw new UnsupportedOperationException();
    }
    public static PayByCSB getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final PayByCSB DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and then made immutable; getDefaultInstance, the clear
      // methods and new builders all share this empty value.
      DEFAULT_INSTANCE = new PayByCSB();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<PayByCSB> PARSER;

    public static com.google.protobuf.Parser<PayByCSB> parser() {
      // Goes through GET_PARSER, so it returns the same lazily created parser as every other
      // caller.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A read-only view that both the message and its Builder implement, so code can read fields from
   * either one without building first.
   */
  public interface PayByCSBOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.PayByCSB)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string userPhone = 1;</code>
     */
    String getUserPhone();
    /**
     * <code>string userPhone = 1;</code>
     */
    com.google.protobuf.ByteString
        getUserPhoneBytes();

    /**
     * <code>int32 money = 2;</code>
     */
    int getMoney();

    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
     */
    String getOrderId();
    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>string orderId = 3;</code>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();
  }
}
