package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class GetOrderDetailResultRespMsg {
  /**
   * This is a holder for nested message types only and is never instantiated.
   */
  private GetOrderDetailResultRespMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface OrderPrivilegeInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo)
      MessageLiteOrBuilder {

    /**
     * <code>int32 privilegeType = 1;</code>
     */
    int getPrivilegeType();

    /**
     * <code>string privilegeName = 2;</code>
     */
    String getPrivilegeName();
    /**
     * <code>string privilegeName = 2;</code>
     */
    com.google.protobuf.ByteString
        getPrivilegeNameBytes();

    /**
     * <code>int32 discountType = 3;</code>
     */
    int getDiscountType();

    /**
     * <code>int32 discount = 4;</code>
     */
    int getDiscount();
}
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo}
   */
  public  static final class OrderPrivilegeInfo extends
      GeneratedMessageLite<
        OrderPrivilegeInfo, OrderPrivilegeInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo)
      OrderPrivilegeInfoOrBuilder {
    private OrderPrivilegeInfo() {
      // Starting from "" rather than null means the isEmpty() checks in writeTo, the size method
      // and VISIT never meet a null. The setters keep this rule by rejecting null.
      privilegeName_ = "";
    }
    public static final int PRIVILEGETYPE_FIELD_NUMBER = 1;
    private int privilegeType_;
    /**
     * <code>int32 privilegeType = 1;</code>
     */
    public int getPrivilegeType() {
      return privilegeType_;
    }
    /**
     * <code>int32 privilegeType = 1;</code>
     */
    private void setPrivilegeType(int value) {
      
      privilegeType_ = value;
    }
    /**
     * <code>int32 privilegeType = 1;</code>
     */
    private void clearPrivilegeType() {
      
      privilegeType_ = 0;
    }

    public static final int PRIVILEGENAME_FIELD_NUMBER = 2;
    private String privilegeName_;
    /**
     * <code>string privilegeName = 2;</code>
     */
    public String getPrivilegeName() {
      return privilegeName_;
    }
    /**
     * <code>string privilegeName = 2;</code>
     */
    public com.google.protobuf.ByteString
        getPrivilegeNameBytes() {
      // A new byte form is built from the String on every call; it is not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(privilegeName_);
    }
    /**
     * <code>string privilegeName = 2;</code>
     */
    private void setPrivilegeName(
        String value) {
      // Null is refused so privilegeName_ is never null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      privilegeName_ = value;
    }
    /**
     * <code>string privilegeName = 2;</code>
     */
    private void clearPrivilegeName() {
      
      // This resets to the default instance's value, which the constructor sets to "".
      privilegeName_ = getDefaultInstance().getPrivilegeName();
    }
    /**
     * <code>string privilegeName = 2;</code>
     */
    private void setPrivilegeNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are refused before anything is stored.
  checkByteStringIsUtf8(value);
      
      privilegeName_ = value.toStringUtf8();
    }

    public static final int DISCOUNTTYPE_FIELD_NUMBER = 3;
    private int discountType_;
    /**
     * <code>int32 discountType = 3;</code>
     */
    public int getDiscountType() {
      return discountType_;
    }
    /**
     * <code>int32 discountType = 3;</code>
     */
    private void setDiscountType(int value) {
      
      discountType_ = value;
    }
    /**
     * <code>int32 discountType = 3;</code>
     */
    private void clearDiscountType() {
      
      discountType_ = 0;
    }

    public static final int DISCOUNT_FIELD_NUMBER = 4;
    private int discount_;
    /**
     * <code>int32 discount = 4;</code>
     */
    public int getDiscount() {
      return discount_;
    }
    /**
     * <code>int32 discount = 4;</code>
     */
    private void setDiscount(int value) {
      
      discount_ = value;
    }
    /**
     * <code>int32 discount = 4;</code>
     */
    private void clearDiscount() {
      
      discount_ = 0;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Zero ints and empty strings are skipped, so a default field takes no bytes at all.
      // getSerializedSize must use the same conditions, or the stated size will not match the
      // bytes written.
      if (privilegeType_ != 0) {
        output.writeInt32(1, privilegeType_);
      }
      if (!privilegeName_.isEmpty()) {
        output.writeString(2, getPrivilegeName());
      }
      if (discountType_ != 0) {
        output.writeInt32(3, discountType_);
      }
      if (discount_ != 0) {
        output.writeInt32(4, discount_);
      }
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been worked out yet. Once computed it is cached and
      // returned on every later call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (privilegeType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, privilegeType_);
      }
      // This must test the same emptiness check as writeTo.
      if (!privilegeName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getPrivilegeName());
      }
      if (discountType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, discountType_);
      }
      if (discount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, discount_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static OrderPrivilegeInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderPrivilegeInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderPrivilegeInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPrivilegeInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPrivilegeInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPrivilegeInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Every builder starts from the shared immutable default instance.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(OrderPrivilegeInfo prototype) {
      // The prototype is merged onto a default-based builder, so fields that are zero or empty in
      // the prototype stay at their defaults.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OrderPrivilegeInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo)
        OrderPrivilegeInfoOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 privilegeType = 1;</code>
       */
      public int getPrivilegeType() {
        return instance.getPrivilegeType();
      }
      /**
       * <code>int32 privilegeType = 1;</code>
       */
      public Builder setPrivilegeType(int value) {
        // copyOnWrite() runs before each change, so an instance already handed out by this builder
        // is not changed afterwards.
        copyOnWrite();
        instance.setPrivilegeType(value);
        return this;
      }
      /**
       * <code>int32 privilegeType = 1;</code>
       */
      public Builder clearPrivilegeType() {
        copyOnWrite();
        instance.clearPrivilegeType();
        return this;
      }

      /**
       * <code>string privilegeName = 2;</code>
       */
      public String getPrivilegeName() {
        return instance.getPrivilegeName();
      }
      /**
       * <code>string privilegeName = 2;</code>
       */
      public com.google.protobuf.ByteString
          getPrivilegeNameBytes() {
        return instance.getPrivilegeNameBytes();
      }
      /**
       * <code>string privilegeName = 2;</code>
       */
      public Builder setPrivilegeName(
          String value) {
        copyOnWrite();
        instance.setPrivilegeName(value);
        return this;
      }
      /**
       * <code>string privilegeName = 2;</code>
       */
      public Builder clearPrivilegeName() {
        copyOnWrite();
        instance.clearPrivilegeName();
        return this;
      }
      /**
       * <code>string privilegeName = 2;</code>
       */
      public Builder setPrivilegeNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPrivilegeNameBytes(value);
        return this;
      }

      /**
       * <code>int32 discountType = 3;</code>
       */
      public int getDiscountType() {
        return instance.getDiscountType();
      }
      /**
       * <code>int32 discountType = 3;</code>
       */
      public Builder setDiscountType(int value) {
        copyOnWrite();
        instance.setDiscountType(value);
        return this;
      }
      /**
       * <code>int32 discountType = 3;</code>
       */
      public Builder clearDiscountType() {
        copyOnWrite();
        instance.clearDiscountType();
        return this;
      }

      /**
       * <code>int32 discount = 4;</code>
       */
      public int getDiscount() {
        return instance.getDiscount();
      }
      /**
       * <code>int32 discount = 4;</code>
       */
      public Builder setDiscount(int value) {
        copyOnWrite();
        instance.setDiscount(value);
        return this;
      }
      /**
       * <code>int32 discount = 4;</code>
       */
      public Builder clearDiscount() {
        copyOnWrite();
        instance.clearDiscount();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderPrivilegeInfo();
        }
        case IS_INITIALIZED: {
          // Any non-null result here reads as initialized. These messages have no required fields,
          // so the check always passes.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          OrderPrivilegeInfo other = (OrderPrivilegeInfo) arg1;
          // Each field is passed along with a flag that is true only when it is non-zero or
          // non-empty, for both this message and other.
          privilegeType_= visitor.visitInt(privilegeType_ != 0, privilegeType_,
              other.privilegeType_ != 0, other.privilegeType_);
          privilegeName_ = visitor.visitString(!privilegeName_.isEmpty(), privilegeName_,
              !other.privilegeName_.isEmpty(), other.privilegeName_);
          discountType_= visitor.visitInt(discountType_ != 0, discountType_,
              other.discountType_ != 0, other.discountType_);
          discount_ = visitor.visitInt(discount_ != 0, discount_,
              other.discount_ != 0, other.discount_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 ends the loop, so an empty input leaves every field at its default.
                case 0:
                  done = true;
                  break;
                // Any tag not listed below lands here, whatever its place in the switch. The loop
                // stops when this call returns false.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint), since (1 << 3) | 0 = 8. Changing a
                // field number means recomputing this value.
                case 8: {

                  privilegeType_ = input.readInt32();
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited), since (2 << 3) | 2 = 18.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  privilegeName_ = s;
                  break;
                }
                // Tag 24 is field 3 as a varint, since (3 << 3) | 0 = 24.
                case 24: {

                  discountType_ = input.readInt32();
                  break;
                }
                // Tag 32 is field 4 as a varint, since (4 << 3) | 0 = 32.
                case 32: {

                  discount_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave this method wrapped in RuntimeException. Callers that expect the
            // checked type must unwrap the cause.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // An IOException is first turned into the parse exception type, then wrapped the same
            // way as above.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once parsing ends control falls into this
        // case and returns DEFAULT_INSTANCE; the "fallthrough" warning is suppressed for that
        // reason. Keep this case directly below the parse case.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking. PARSER is volatile, so the unlocked first read sees a
          // fully built object, and the lock makes sure only one is ever created.
          if (PARSER == null) {              synchronized (OrderPrivilegeInfo.class) {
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


    // @@protoc_insertion_point(class_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo)
    private static final OrderPrivilegeInfo DEFAULT_INSTANCE;
    static {
      // The default instance is assigned first and made immutable after. getDefaultInstance and
      // clear* calls rely on it never changing.
      OrderPrivilegeInfo defaultInstance = new OrderPrivilegeInfo();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    public static OrderPrivilegeInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The field must stay volatile for the unlocked check in GET_PARSER to be sound.
     */
    private static volatile Parser<OrderPrivilegeInfo> PARSER;

    public static Parser<OrderPrivilegeInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}

  public interface PayWayInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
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

    /**
     * <code>payWay = 2;</code>
     */
    int getPayWay();

    /**
     * <code>string payWayDesc = 3;</code>
     */
    String getPayWayDesc();
    /**
     * <code>string payWayDesc = 3;</code>
     */
    com.google.protobuf.ByteString
        getPayWayDescBytes();
}
  /**
   * <pre>
   *支付方式
   * </pre>
   *
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo}
   */
  public  static final class PayWayInfo extends
      GeneratedMessageLite<
        PayWayInfo, PayWayInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
      PayWayInfoOrBuilder {
    /**
     * Both strings start as "" so later isEmpty() calls never see null.
     */
    private PayWayInfo() {
      orderId_ = "";
      payWayDesc_ = "";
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
      
      // Resets to "", the value the constructor gives the default instance.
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
  // Invalid UTF-8 is refused before orderId_ changes.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    public static final int PAYWAY_FIELD_NUMBER = 2;
    private int payWay_;
    /**
     * <code>payWay = 2;</code>
     */
    public int getPayWay() {
      return payWay_;
    }
    /**
     * <code>payWay = 2;</code>
     */
    private void setPayWay(int value) {
      
      payWay_ = value;
    }
    /**
     * <code>payWay = 2;</code>
     */
    private void clearPayWay() {
      
      payWay_ = 0;
    }

    public static final int PAYWAYDESC_FIELD_NUMBER = 3;
    private String payWayDesc_;
    /**
     * <code>string payWayDesc = 3;</code>
     */
    public String getPayWayDesc() {
      return payWayDesc_;
    }
    /**
     * <code>string payWayDesc = 3;</code>
     */
    public com.google.protobuf.ByteString
        getPayWayDescBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payWayDesc_);
    }
    /**
     * <code>string payWayDesc = 3;</code>
     */
    private void setPayWayDesc(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payWayDesc_ = value;
    }
    /**
     * <code>string payWayDesc = 3;</code>
     */
    private void clearPayWayDesc() {
      
      payWayDesc_ = getDefaultInstance().getPayWayDesc();
    }
    /**
     * <code>string payWayDesc = 3;</code>
     */
    private void setPayWayDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused before payWayDesc_ changes.
  checkByteStringIsUtf8(value);
      
      payWayDesc_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Empty strings and zero are omitted here. The size method below must test the same
      // conditions.
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
      if (payWay_ != 0) {
        output.writeInt32(2, payWay_);
      }
      if (!payWayDesc_.isEmpty()) {
        output.writeString(3, getPayWayDesc());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed; after the first call the cached value is reused.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getOrderId());
      }
      if (payWay_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, payWay_);
      }
      if (!payWayDesc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getPayWayDesc());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PayWayInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PayWayInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayWayInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PayWayInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayWayInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PayWayInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayWayInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PayWayInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayWayInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PayWayInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PayWayInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *支付方式
     * </pre>
     *
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PayWayInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
        PayWayInfoOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo.newBuilder()
      private Builder() {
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
        // copyOnWrite() comes first so the change lands on the builder's own copy.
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
       * <code>payWay = 2;</code>
       */
      public int getPayWay() {
        return instance.getPayWay();
      }
      /**
       * <code>payWay = 2;</code>
       */
      public Builder setPayWay(int value) {
        copyOnWrite();
        instance.setPayWay(value);
        return this;
      }
      /**
       * <code>payWay = 2;</code>
       */
      public Builder clearPayWay() {
        copyOnWrite();
        instance.clearPayWay();
        return this;
      }

      /**
       * <code>string payWayDesc = 3;</code>
       */
      public String getPayWayDesc() {
        return instance.getPayWayDesc();
      }
      /**
       * <code>string payWayDesc = 3;</code>
       */
      public com.google.protobuf.ByteString
          getPayWayDescBytes() {
        return instance.getPayWayDescBytes();
      }
      /**
       * <code>string payWayDesc = 3;</code>
       */
      public Builder setPayWayDesc(
          String value) {
        copyOnWrite();
        instance.setPayWayDesc(value);
        return this;
      }
      /**
       * <code>string payWayDesc = 3;</code>
       */
      public Builder clearPayWayDesc() {
        copyOnWrite();
        instance.clearPayWayDesc();
        return this;
      }
      /**
       * <code>string payWayDesc = 3;</code>
       */
      public Builder setPayWayDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayWayDescBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PayWayInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          PayWayInfo other = (PayWayInfo) arg1;
          // The presence flags are non-empty for strings and non-zero for payWay_, matching the
          // checks in writeTo.
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          payWay_ = visitor.visitInt(payWay_ != 0, payWay_,
              other.payWay_ != 0, other.payWay_);
          payWayDesc_ = visitor.visitString(!payWayDesc_.isEmpty(), payWayDesc_,
              !other.payWayDesc_.isEmpty(), other.payWayDesc_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unlisted tags come here. A false result from this call stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 as length-delimited, since (1 << 3) | 2 = 10.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                // Tag 16 is field 2 as a varint, since (2 << 3) | 0 = 16.
                case 16: {
                  // The value is stored as read, with no range check, so any int32 can end up in
                  // payWay_.
                  int rawValue = input.readInt32();

                  payWay_ = rawValue;
                  break;
                }
                // Tag 26 is field 3 as length-delimited, since (3 << 3) | 2 = 26.
                case 26: {
                  String s = input.readStringRequireUtf8();

                  payWayDesc_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The parse case above has no return and falls through to here, so a finished parse
        // returns DEFAULT_INSTANCE. Keep this case directly after it.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This uses the same double-checked pattern on the volatile PARSER field.
          if (PARSER == null) {              synchronized (PayWayInfo.class) {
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


    // @@protoc_insertion_point(class_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
    private static final PayWayInfo DEFAULT_INSTANCE;
    static {
      // The instance is made immutable once it is stored. Every parse and newBuilder starts from
      // it.
      PayWayInfo defaultInstance = new PayWayInfo();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    public static PayWayInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * It must stay volatile because GET_PARSER reads it without holding the lock.
     */
    private static volatile Parser<PayWayInfo> PARSER;

    public static Parser<PayWayInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}

  public interface DeskOrderInfoOrBuilder extends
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

    /**
     * <code>int32 orderNo = 2;</code>
     */
    int getOrderNo();

    /**
     * <code>int32 orderStatus = 3;</code>
     */
    int getOrderStatus();

    /**
     * <code>string payFlag = 4;</code>
     */
    String getPayFlag();
    /**
     * <code>string payFlag = 4;</code>
     */
    com.google.protobuf.ByteString
        getPayFlagBytes();
}
  /**
   * Lite message with four proto3 fields. Both strings default to "" and both ints default to 0. A
   * field at its default is never written to the wire, so after a round trip a field set to "" or
   * 0 reads the same as one that was never set.
   */
  public static final class DeskOrderInfo extends
      GeneratedMessageLite<
          DeskOrderInfo, DeskOrderInfo.Builder> implements
      DeskOrderInfoOrBuilder {
    /**
     * Strings start as "" rather than null. writeTo, getSerializedSize and VISIT all call
     * isEmpty() on these fields without a null check, so the fields must never hold null.
     */
    private DeskOrderInfo() {
      orderId_ = "";
      payFlag_ = "";
    }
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
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <code>string orderId = 1;</code>
     */
    private void setOrderId(
        String value) {
      // This check keeps the "never null" rule for orderId_. Without it, a null would only fail
      // later, inside writeTo or a merge.
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <code>string orderId = 1;</code>
     */
    private void clearOrderId() {
      
      // The default instance's orderId is "". So clearing the field makes it unset on the wire,
      // rather than storing null.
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
  // Bytes that are not valid UTF-8 are rejected here, before the field is changed. Skipping this
  // check would let writeTo encode a string that does not match the original bytes.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    public static final int ORDERNO_FIELD_NUMBER = 2;
    private int orderNo_;
    /**
     * <code>int32 orderNo = 2;</code>
     */
    @Override
    public int getOrderNo() {
      return orderNo_;
    }
    /**
     * <code>int32 orderNo = 2;</code>
     */
    private void setOrderNo(int value) {
      
      orderNo_ = value;
    }
    /**
     * <code>int32 orderNo = 2;</code>
     */
    private void clearOrderNo() {
      
      orderNo_ = 0;
    }

    public static final int ORDERSTATUS_FIELD_NUMBER = 3;
    private int orderStatus_;
    /**
     * <code>int32 orderStatus = 3;</code>
     */
    @Override
    public int getOrderStatus() {
      return orderStatus_;
    }
    /**
     * <code>int32 orderStatus = 3;</code>
     */
    private void setOrderStatus(int value) {
      
      orderStatus_ = value;
    }
    /**
     * <code>int32 orderStatus = 3;</code>
     */
    private void clearOrderStatus() {
      
      orderStatus_ = 0;
    }

    public static final int PAYFLAG_FIELD_NUMBER = 4;
    private String payFlag_;
    /**
     * <code>string payFlag = 4;</code>
     */
    @Override
    public String getPayFlag() {
      return payFlag_;
    }
    /**
     * <code>string payFlag = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getPayFlagBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payFlag_);
    }
    /**
     * <code>string payFlag = 4;</code>
     */
    private void setPayFlag(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      payFlag_ = value;
    }
    /**
     * <code>string payFlag = 4;</code>
     */
    private void clearPayFlag() {
      
      payFlag_ = getDefaultInstance().getPayFlag();
    }
    /**
     * <code>string payFlag = 4;</code>
     */
    private void setPayFlagBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payFlag_ = value.toStringUtf8();
    }

    /**
     * Fields are written in field-number order, and any field at its default is skipped. An empty
     * message therefore serializes to zero bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A plain int32 0 is indistinguishable from unset under proto3. A caller that needs 0 to
      // mean something cannot rely on orderNo or orderStatus to carry it.
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
      if (orderNo_ != 0) {
        output.writeInt32(2, orderNo_);
      }
      if (orderStatus_ != 0) {
        output.writeInt32(3, orderStatus_);
      }
      if (!payFlag_.isEmpty()) {
        output.writeString(4, getPayFlag());
      }
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, and -1 means not yet computed. The cache is
      // only valid because an instance is not changed after it is handed out; the Builder copies
      // the instance before each write.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      // The int32 size includes the tag byte plus a varint. A negative value takes the full
      // 10-byte varint, so for example orderNo = -1 costs 11 bytes, while orderNo = 1 costs 2.
      if (orderNo_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, orderNo_);
      }
      if (orderStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, orderStatus_);
      }
      if (!payFlag_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getPayFlag());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static DeskOrderInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskOrderInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskOrderInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskOrderInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskOrderInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskOrderInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This reads a varint length prefix first, then exactly that many bytes. It is the counterpart
     * of writeDelimitedTo and does not read a bare message.
     */
    public static DeskOrderInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskOrderInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeskOrderInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskOrderInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * This starts from the default instance and merges the prototype in. Under the VISIT merge
     * rule below, only the prototype's non-default fields are copied, and since the starting
     * values are all defaults, the result equals the prototype.
     */
    public static Builder newBuilder(DeskOrderInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          DeskOrderInfo, Builder> implements
        DeskOrderInfoOrBuilder {
      /**
       * The builder's instance starts as DEFAULT_INSTANCE. The copyOnWrite call in each setter
       * replaces it with a mutable copy before the first change, so the shared default is never
       * altered.
       */
      private Builder() {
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
       * <code>int32 orderNo = 2;</code>
       */
      @Override
      public int getOrderNo() {
        return instance.getOrderNo();
      }
      /**
       * <code>int32 orderNo = 2;</code>
       */
      public Builder setOrderNo(int value) {
        copyOnWrite();
        instance.setOrderNo(value);
        return this;
      }
      /**
       * <code>int32 orderNo = 2;</code>
       */
      public Builder clearOrderNo() {
        copyOnWrite();
        instance.clearOrderNo();
        return this;
      }

      /**
       * <code>int32 orderStatus = 3;</code>
       */
      @Override
      public int getOrderStatus() {
        return instance.getOrderStatus();
      }
      /**
       * <code>int32 orderStatus = 3;</code>
       */
      public Builder setOrderStatus(int value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }
      /**
       * <code>int32 orderStatus = 3;</code>
       */
      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }

      /**
       * <code>string payFlag = 4;</code>
       */
      @Override
      public String getPayFlag() {
        return instance.getPayFlag();
      }
      /**
       * <code>string payFlag = 4;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getPayFlagBytes() {
        return instance.getPayFlagBytes();
      }
      /**
       * <code>string payFlag = 4;</code>
       */
      public Builder setPayFlag(
          String value) {
        copyOnWrite();
        instance.setPayFlag(value);
        return this;
      }
      /**
       * <code>string payFlag = 4;</code>
       */
      public Builder clearPayFlag() {
        copyOnWrite();
        instance.clearPayFlag();
        return this;
      }
      /**
       * <code>string payFlag = 4;</code>
       */
      public Builder setPayFlagBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayFlagBytes(value);
        return this;
      }
}
    /**
     * The lite runtime sends every generic operation through this one switch. Any operation not
     * listed falls through to UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeskOrderInfo();
        }
        // Returning the default instance (non-null) reports the message as initialized. proto3 has
        // no required fields, so this is always true.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing here: every field is a String or an int, and neither can be
        // modified in place.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // For each field, the visitor gets a "has value" flag and the value from each side. With
        // the merge visitor, a non-default field in other overwrites this one, while a field at
        // its default in other leaves this one unchanged.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          DeskOrderInfo other = (DeskOrderInfo) arg1;
          orderId_ = visitor.visitString(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          orderNo_ = visitor.visitInt(orderNo_ != 0, orderNo_,
              other.orderNo_ != 0, other.orderNo_);
          orderStatus_ = visitor.visitInt(orderStatus_ != 0, orderStatus_,
              other.orderStatus_ != 0, other.orderStatus_);
          payFlag_ = visitor.visitString(
              !payFlag_.isEmpty(), payFlag_,
              !other.payFlag_.isEmpty(), other.payFlag_);
          // This compares against the merge visitor specifically. The branch is empty because the
          // message has no unknown or oneof state that would need extra merging.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        // This reads tags until it hits end of input (tag 0), or until skipping a field reports an
        // end-group. For each of the four fields, the last occurrence wins.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown field numbers, and known numbers arriving with an unexpected wire type,
                // are skipped and discarded; they are not kept for re-serialization.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2, meaning orderId as length-delimited. Likewise tag 34 is
                // (4 << 3) | 2, meaning payFlag.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                // Tag 16 is (2 << 3) | 0, meaning orderNo as a varint, and tag 24 is (3 << 3) | 0,
                // meaning orderStatus. If the same number arrives packed or as another type, it
                // goes to the default branch and is skipped.
                case 16: {

                  orderNo_ = input.readInt32();
                  break;
                }
                case 24: {

                  orderStatus_ = input.readInt32();
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  payFlag_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } 
          }
        }
        // After a successful stream merge, control falls through into this case. The "fallthrough"
        // suppression covers this, and the returned default instance is ignored by the caller.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is created lazily with double-checked locking. This only works because
          // PARSER is volatile; without that, a thread could see a partly constructed parser.
          if (PARSER == null) {    synchronized (DeskOrderInfo.class) {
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
     * This is the shared immutable default. It is used as the parse prototype, the builder seed
     * and the value clear() falls back to, so it must never be mutated.
     */
    private static final DeskOrderInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DeskOrderInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DeskOrderInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeskOrderInfo> PARSER;

    public static Parser<DeskOrderInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}

  /**
   * The reservation lookup exposes three string fields. Each reads "" when it is unset.
   */
  public interface DeskReserveInfoOrBuilder extends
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

    /**
     * <code>string id = 2;</code>
     */
    String getId();
    /**
     * <code>string id = 2;</code>
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>string startTime = 3;</code>
     */
    String getStartTime();
    /**
     * <code>string startTime = 3;</code>
     */
    com.google.protobuf.ByteString
        getStartTimeBytes();
}
  /**
   * Lite message with three proto3 string fields. The same rules apply as for DeskOrderInfo: a
   * field is never null, "" is never written, and UTF-8 is checked on byte input.
   */
  public static final class DeskReserveInfo extends
      GeneratedMessageLite<
          DeskReserveInfo, DeskReserveInfo.Builder> implements
      DeskReserveInfoOrBuilder {
    private DeskReserveInfo() {
      orderId_ = "";
      id_ = "";
      startTime_ = "";
    }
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
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    /**
     * <code>string id = 2;</code>
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * <code>string id = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 2;</code>
     */
    private void setId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
    }
    /**
     * <code>string id = 2;</code>
     */
    private void clearId() {
      
      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 2;</code>
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      id_ = value.toStringUtf8();
    }

    public static final int STARTTIME_FIELD_NUMBER = 3;
    private String startTime_;
    /**
     * <code>string startTime = 3;</code>
     */
    @Override
    public String getStartTime() {
      return startTime_;
    }
    /**
     * <code>string startTime = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getStartTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(startTime_);
    }
    /**
     * <code>string startTime = 3;</code>
     */
    private void setStartTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      startTime_ = value;
    }
    /**
     * <code>string startTime = 3;</code>
     */
    private void clearStartTime() {
      
      startTime_ = getDefaultInstance().getStartTime();
    }
    /**
     * <code>string startTime = 3;</code>
     */
    private void setStartTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      startTime_ = value.toStringUtf8();
    }

    /**
     * Only non-empty strings are written. A reservation whose fields are all "" encodes to zero
     * bytes and parses back as the default instance.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
      if (!id_.isEmpty()) {
        output.writeString(2, getId());
      }
      if (!startTime_.isEmpty()) {
        output.writeString(3, getStartTime());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        // A string field costs a tag byte, a varint length and the UTF-8 byte count. For example,
        // startTime = "12:00" is 5 bytes of text, so it costs 1 + 1 + 5 = 7 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      if (!id_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getId());
      }
      if (!startTime_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getStartTime());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static DeskReserveInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskReserveInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskReserveInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskReserveInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskReserveInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskReserveInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeskReserveInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskReserveInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeskReserveInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskReserveInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DeskReserveInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          DeskReserveInfo, Builder> implements
        DeskReserveInfoOrBuilder {
      private Builder() {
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
       * <code>string id = 2;</code>
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 2;</code>
       */
      public Builder setId(
          String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 2;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 2;</code>
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <code>string startTime = 3;</code>
       */
      @Override
      public String getStartTime() {
        return instance.getStartTime();
      }
      /**
       * <code>string startTime = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getStartTimeBytes() {
        return instance.getStartTimeBytes();
      }
      /**
       * <code>string startTime = 3;</code>
       */
      public Builder setStartTime(
          String value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }
      /**
       * <code>string startTime = 3;</code>
       */
      public Builder clearStartTime() {
        copyOnWrite();
        instance.clearStartTime();
        return this;
      }
      /**
       * <code>string startTime = 3;</code>
       */
      public Builder setStartTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStartTimeBytes(value);
        return this;
      }
}
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeskReserveInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // When merging, non-empty strings from other replace the strings here. Empty strings in
        // other never clear a value already set here.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          DeskReserveInfo other = (DeskReserveInfo) arg1;
          orderId_ = visitor.visitString(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          id_ = visitor.visitString(
              !id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          startTime_ = visitor.visitString(
              !startTime_.isEmpty(), startTime_,
              !other.startTime_.isEmpty(), other.startTime_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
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
                // The three tags are 10, 18 and 26, which are fields 1, 2 and 3 as
                // length-delimited values. Any other tag, including a string sent with a varint
                // wire type, is skipped.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  id_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  startTime_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } 
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (DeskReserveInfo.class) {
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


    private static final DeskReserveInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DeskReserveInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DeskReserveInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The volatile field here supports the double-checked initialization in GET_PARSER.
     */
    private static volatile Parser<DeskReserveInfo> PARSER;

    public static Parser<DeskReserveInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}

    /**
     * Read view shared by DeskInfo and its Builder.
     */
    public interface DeskInfoOrBuilder extends
            MessageLiteOrBuilder {

        java.lang.String getDeskId();

        com.google.protobuf.ByteString
                getDeskIdBytes();

        int getStatus();

        int getCount();

        java.lang.String getDeskNo();

        com.google.protobuf.ByteString
                getDeskNoBytes();

        int getDeskType();

        java.util.List<DeskOrderInfo>
        getOrderInfoListList();

        DeskOrderInfo getOrderInfoList(int index);

        int getOrderInfoListCount();

        java.util.List<DeskReserveInfo>
        getReservationListList();

        DeskReserveInfo getReservationList(int index);

        int getReservationListCount();
}

    /**
     * Message for one desk: id, status, count, desk number and type, plus repeated order and
     * reservation entries. Instances are immutable once built; changes go through Builder.
     */
    public  static final class DeskInfo extends
            GeneratedMessageLite<
                    DeskInfo, DeskInfo.Builder> implements
            DeskInfoOrBuilder {
        /**
         * Shared empty message. It is made immutable in the static block below and serves as the
         * template for parsing and for new builders.
         */
        private static final DeskInfo DEFAULT_INSTANCE = new DeskInfo();
        private static volatile Parser<DeskInfo> PARSER;
        private int bitField0_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts strings as "" and lists as the shared empty list, so getters never return null.
         */
        private DeskInfo() {
            deskId_ = "";
            deskNo_ = "";
            orderInfoList_ = emptyProtobufList();
            reservationList_ = emptyProtobufList();
        }
        public static final int DESKID_FIELD_NUMBER = 1;
        private java.lang.String deskId_;

        @java.lang.Override
        public java.lang.String getDeskId() {
            return deskId_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
                getDeskIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(deskId_);
        }

        /**
         * A null value throws a NullPointerException. Use clearDeskId to reset the field to the
         * empty default instead.
         */
        private void setDeskId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deskId_ = value;
        }

        private void clearDeskId() {

            // Resets to the default instance's value, which is the empty string set in the
            // constructor.
            deskId_ = getDefaultInstance().getDeskId();
        }

        /**
         * Rejects null, then requires the bytes to be valid UTF-8 before storing them as a String,
         * so a string field always holds decodable text.
         */
        private void setDeskIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            deskId_ = value.toStringUtf8();

        }

        public static final int STATUS_FIELD_NUMBER = 2;
        private int status_;

        @java.lang.Override
        public int getStatus() {
            return status_;
        }

        private void setStatus(int value) {

            status_ = value;
        }

        private void clearStatus() {

            status_ = 0;
        }

        public static final int COUNT_FIELD_NUMBER = 3;
        private int count_;

        @java.lang.Override
        public int getCount() {
            return count_;
        }

        private void setCount(int value) {

            count_ = value;
        }

        private void clearCount() {

            count_ = 0;
        }

        public static final int DESKNO_FIELD_NUMBER = 4;
        private java.lang.String deskNo_;

        @java.lang.Override
        public java.lang.String getDeskNo() {
            return deskNo_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
                getDeskNoBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(deskNo_);
        }

        private void setDeskNo(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deskNo_ = value;
        }

        private void clearDeskNo() {

            deskNo_ = getDefaultInstance().getDeskNo();
        }

        private void setDeskNoBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            deskNo_ = value.toStringUtf8();

        }

        public static final int DESKTYPE_FIELD_NUMBER = 5;
        private int deskType_;

        @java.lang.Override
        public int getDeskType() {
            return deskType_;
        }

        private void setDeskType(int value) {

            deskType_ = value;
        }

        private void clearDeskType() {

            deskType_ = 0;
        }

        public static final int ORDERINFOLIST_FIELD_NUMBER = 6;
        private Internal.ProtobufList<DeskOrderInfo> orderInfoList_;

        @java.lang.Override
        public java.util.List<DeskOrderInfo> getOrderInfoListList() {
            return orderInfoList_;
        }

        public java.util.List<? extends DeskOrderInfoOrBuilder>
        getOrderInfoListOrBuilderList() {
            return orderInfoList_;
        }

        @java.lang.Override
        public int getOrderInfoListCount() {
            return orderInfoList_.size();
        }

        @java.lang.Override
        public DeskOrderInfo getOrderInfoList(int index) {
            return orderInfoList_.get(index);
        }

        public DeskOrderInfoOrBuilder getOrderInfoListOrBuilder(
                int index) {
            return orderInfoList_.get(index);
        }
        /**
         * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Replacing it with
         * a mutable copy before any change keeps shared or frozen instances untouched.
         */
        private void ensureOrderInfoListIsMutable() {
            Internal.ProtobufList<DeskOrderInfo> tmp = orderInfoList_;
            if (!tmp.isModifiable()) {
                orderInfoList_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setOrderInfoList(
                int index, DeskOrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureOrderInfoListIsMutable();
            orderInfoList_.set(index, value);
        }

        /**
         * The builder is built at the time of the call; later changes to that builder do not reach
         * this list.
         */
        private void setOrderInfoList(
                int index, DeskOrderInfo.Builder builderForValue) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.set(index, builderForValue.build());
        }

        private void addOrderInfoList(DeskOrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(value);
        }

        private void addOrderInfoList(
                int index, DeskOrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(index, value);
        }

        private void addOrderInfoList(
                DeskOrderInfo.Builder builderForValue) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(builderForValue.build());
        }

        private void addOrderInfoList(
                int index, DeskOrderInfo.Builder builderForValue) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(index, builderForValue.build());
        }

        /**
         * The list is made mutable first, so adding to a frozen or shared list does not fail.
         */
        private void addAllOrderInfoList(
                java.lang.Iterable<? extends DeskOrderInfo> values) {
            ensureOrderInfoListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, orderInfoList_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so any earlier list object
         * held elsewhere is left as it was.
         */
        private void clearOrderInfoList() {
            orderInfoList_ = emptyProtobufList();
        }

        /**
         * An out-of-range index throws from the list itself, after the mutable copy has already
         * been made.
         */
        private void removeOrderInfoList(int index) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.remove(index);
        }

        public static final int RESERVATIONLIST_FIELD_NUMBER = 7;
        private Internal.ProtobufList<DeskReserveInfo> reservationList_;

        @java.lang.Override
        public java.util.List<DeskReserveInfo> getReservationListList() {
            return reservationList_;
        }

        public java.util.List<? extends DeskReserveInfoOrBuilder>
        getReservationListOrBuilderList() {
            return reservationList_;
        }

        @java.lang.Override
        public int getReservationListCount() {
            return reservationList_.size();
        }

        @java.lang.Override
        public DeskReserveInfo getReservationList(int index) {
            return reservationList_.get(index);
        }

        public DeskReserveInfoOrBuilder getReservationListOrBuilder(
                int index) {
            return reservationList_.get(index);
        }
        private void ensureReservationListIsMutable() {
            Internal.ProtobufList<DeskReserveInfo> tmp = reservationList_;
            if (!tmp.isModifiable()) {
                reservationList_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setReservationList(
                int index, DeskReserveInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReservationListIsMutable();
            reservationList_.set(index, value);
        }

        private void setReservationList(
                int index, DeskReserveInfo.Builder builderForValue) {
            ensureReservationListIsMutable();
            reservationList_.set(index, builderForValue.build());
        }

        private void addReservationList(DeskReserveInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReservationListIsMutable();
            reservationList_.add(value);
        }

        private void addReservationList(
                int index, DeskReserveInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReservationListIsMutable();
            reservationList_.add(index, value);
        }

        private void addReservationList(
                DeskReserveInfo.Builder builderForValue) {
            ensureReservationListIsMutable();
            reservationList_.add(builderForValue.build());
        }

        private void addReservationList(
                int index, DeskReserveInfo.Builder builderForValue) {
            ensureReservationListIsMutable();
            reservationList_.add(index, builderForValue.build());
        }

        private void addAllReservationList(
                java.lang.Iterable<? extends DeskReserveInfo> values) {
            ensureReservationListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, reservationList_);
        }

        private void clearReservationList() {
            reservationList_ = emptyProtobufList();
        }

        private void removeReservationList(int index) {
            ensureReservationListIsMutable();
            reservationList_.remove(index);
        }

        /**
         * Proto3-style output. Empty strings and zero ints are not written at all, so after a
         * round trip they cannot be told apart from unset. Repeated entries are written one tagged
         * element each, in list order.
         */
        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (!deskId_.isEmpty()) {
                output.writeString(1, getDeskId());
            }
            if (status_ != 0) {
                output.writeInt32(2, status_);
            }
            if (count_ != 0) {
                output.writeInt32(3, count_);
            }
            if (!deskNo_.isEmpty()) {
                output.writeString(4, getDeskNo());
            }
            if (deskType_ != 0) {
                output.writeInt32(5, deskType_);
            }
            // One field-6 record is written per element; an empty list writes nothing.
            for (int i = 0; i < orderInfoList_.size(); i++) {
                output.writeMessage(6, orderInfoList_.get(i));
            }
            for (int i = 0; i < reservationList_.size(); i++) {
                output.writeMessage(7, reservationList_.get(i));
            }
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. It must
         * match writeTo exactly: the same skip-if-default rules and the same field order.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!deskId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getDeskId());
            }
            if (status_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, status_);
            }
            if (count_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, count_);
            }
            if (!deskNo_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getDeskNo());
            }
            if (deskType_ != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, deskType_);
            }
            for (int i = 0; i < orderInfoList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, orderInfoList_.get(i));
            }
            for (int i = 0; i < reservationList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, reservationList_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static DeskInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeskInfo parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeskInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeskInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeskInfo parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static DeskInfo parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        /**
         * Reads one message preceded by its varint length, so several messages can be read from
         * one stream in sequence.
         */
        public static DeskInfo parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static DeskInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DeskInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeskInfo parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's fields into a fresh builder. The prototype itself is left
         * unchanged.
         */
        public static Builder newBuilder(DeskInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeskInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes both repeated lists, so later writes must go through the
                // ensure...IsMutable copy first.
                case MAKE_IMMUTABLE:
                    orderInfoList_.makeImmutable();
                    reservationList_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        DeskInfo other = (DeskInfo) arg1;
                        // Each scalar takes the other message's value only when that value is
                        // non-default, so empty strings and zeros in other never overwrite this
                        // message's values.
                        deskId_ = visitor.visitString(!deskId_.isEmpty(), deskId_, !other.deskId_.isEmpty(), other.deskId_);
                        status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
                        count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                        deskNo_ = visitor.visitString(!deskNo_.isEmpty(), deskNo_, !other.deskNo_.isEmpty(), other.deskNo_);
                        deskType_ = visitor.visitInt(deskType_ != 0, deskType_, other.deskType_ != 0, other.deskType_);
                        orderInfoList_ = visitor.visitList(orderInfoList_, other.orderInfoList_);
                        reservationList_ = visitor.visitList(reservationList_, other.reservationList_);
                        // Set bits are OR-ed in only for the merge visitor o.i.a; other visitors
                        // leave bitField0_ unchanged.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        // Reads tagged fields until end of input or an unknown tag that cannot be skipped
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag != 0) {
                                    // Field 1, length-delimited: the desk id string. A repeated
                                    // occurrence overwrites the earlier value, so the last one
                                    // read wins.
                                    if (tag == 10) {
                                        deskId_ = input.readStringRequireUtf8();
                                        continue;
                                    }
                                    // Field 2 (2 << 3 = 16), varint: status. It is read into an
                                    // int, so a value sent as a larger varint keeps only its low
                                    // 32 bits.
                                    if (tag == 16) {
                                        status_ = input.readInt32();
                                        continue;
                                    }
                                    if (tag == 24) {
                                        count_ = input.readInt32();
                                        continue;
                                    }
                                    if (tag == 34) {
                                        deskNo_ = input.readStringRequireUtf8();
                                        continue;
                                    }
                                    if (tag == 40) {
                                        deskType_ = input.readInt32();
                                        continue;
                                    }
                                    // Field 6 (6 << 3 | 2 = 50): each occurrence appends one order
                                    // entry. If the list is still the shared immutable empty list
                                    // or a frozen one, it is first replaced by a mutable copy, so
                                    // the default instance is never altered.
                                    if (tag == 50) {
                                        if (!orderInfoList_.isModifiable()) {
                                            orderInfoList_ = GeneratedMessageLite.mutableCopy(orderInfoList_);
                                        }
                                        orderInfoList_.add(input.readMessage(DeskOrderInfo.parser(), extensionRegistry));
                                        continue;
                                    }
                                    // Field 7 (7 << 3 | 2 = 58): each occurrence appends one
                                    // reservation, with the same copy-before-add rule as field 6.
                                    if (tag == 58) {
                                        if (!reservationList_.isModifiable()) {
                                            reservationList_ = GeneratedMessageLite.mutableCopy(reservationList_);
                                        }
                                        reservationList_.add(input.readMessage(DeskReserveInfo.parser(), extensionRegistry));
                                        continue;
                                    }
                                    // Any other tag goes to input.b. Reading continues only while
                                    // that call returns true; otherwise the loop ends as if input
                                    // were exhausted.
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking on the class; PARSER is volatile so other threads see a
                // fully built parser once it is non-null.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (DeskInfo.class) {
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

        public static DeskInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeskInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Every setter calls copyOnWrite before touching instance, so a message already handed out
         * by build is not changed afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeskInfo, Builder> implements DeskInfoOrBuilder {
            private Builder() {
                super(DeskInfo.DEFAULT_INSTANCE);
            }

            @java.lang.Override
            public java.lang.String getDeskId() {
                return instance.getDeskId();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString getDeskIdBytes() {
                return instance.getDeskIdBytes();
            }

            public Builder setDeskId(java.lang.String value) {
                copyOnWrite();
                instance.setDeskId(value);
                return this;
            }

            public Builder clearDeskId() {
                copyOnWrite();
                instance.clearDeskId();
                return this;
            }

            public Builder setDeskIdBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeskIdBytes(value);
                return this;
            }

            @java.lang.Override
            public int getStatus() {
                return instance.getStatus();
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            @java.lang.Override
            public int getCount() {
                return instance.getCount();
            }

            public Builder setCount(int value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }

            @java.lang.Override
            public java.lang.String getDeskNo() {
                return instance.getDeskNo();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString getDeskNoBytes() {
                return instance.getDeskNoBytes();
            }

            public Builder setDeskNo(java.lang.String value) {
                copyOnWrite();
                instance.setDeskNo(value);
                return this;
            }

            public Builder clearDeskNo() {
                copyOnWrite();
                instance.clearDeskNo();
                return this;
            }

            public Builder setDeskNoBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeskNoBytes(value);
                return this;
            }

            @java.lang.Override
            public int getDeskType() {
                return instance.getDeskType();
            }

            public Builder setDeskType(int value) {
                copyOnWrite();
                instance.setDeskType(value);
                return this;
            }

            public Builder clearDeskType() {
                copyOnWrite();
                instance.clearDeskType();
                return this;
            }

            /**
             * Wraps the list as read-only so callers cannot bypass copyOnWrite by mutating it
             * directly.
             */
            @java.lang.Override
            public List<DeskOrderInfo> getOrderInfoListList() {
                return Collections.unmodifiableList(instance.getOrderInfoListList());
            }

            @java.lang.Override
            public int getOrderInfoListCount() {
                return instance.getOrderInfoListCount();
            }

            @java.lang.Override
            public DeskOrderInfo getOrderInfoList(int index) {
                return instance.getOrderInfoList(index);
            }

            public Builder setOrderInfoList(int index, DeskOrderInfo value) {
                copyOnWrite();
                instance.setOrderInfoList(index, value);
                return this;
            }

            public Builder setOrderInfoList(int index, DeskOrderInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setOrderInfoList(index, builderForValue);
                return this;
            }

            public Builder addOrderInfoList(DeskOrderInfo value) {
                copyOnWrite();
                instance.addOrderInfoList(value);
                return this;
            }

            public Builder addOrderInfoList(int index, DeskOrderInfo value) {
                copyOnWrite();
                instance.addOrderInfoList(index, value);
                return this;
            }

            public Builder addOrderInfoList(DeskOrderInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addOrderInfoList(builderForValue);
                return this;
            }

            public Builder addOrderInfoList(int index, DeskOrderInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addOrderInfoList(index, builderForValue);
                return this;
            }

            public Builder addAllOrderInfoList(java.lang.Iterable<? extends DeskOrderInfo> values) {
                copyOnWrite();
                instance.addAllOrderInfoList(values);
                return this;
            }

            public Builder clearOrderInfoList() {
                copyOnWrite();
                instance.clearOrderInfoList();
                return this;
            }

            public Builder removeOrderInfoList(int index) {
                copyOnWrite();
                instance.removeOrderInfoList(index);
                return this;
            }

            @java.lang.Override
            public List<DeskReserveInfo> getReservationListList() {
                return Collections.unmodifiableList(instance.getReservationListList());
            }

            @java.lang.Override
            public int getReservationListCount() {
                return instance.getReservationListCount();
            }

            @java.lang.Override
            public DeskReserveInfo getReservationList(int index) {
                return instance.getReservationList(index);
            }

            public Builder setReservationList(int index, DeskReserveInfo value) {
                copyOnWrite();
                instance.setReservationList(index, value);
                return this;
            }

            public Builder setReservationList(int index, DeskReserveInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setReservationList(index, builderForValue);
                return this;
            }

            public Builder addReservationList(DeskReserveInfo value) {
                copyOnWrite();
                instance.addReservationList(value);
                return this;
            }

            public Builder addReservationList(int index, DeskReserveInfo value) {
                copyOnWrite();
                instance.addReservationList(index, value);
                return this;
            }

            public Builder addReservationList(DeskReserveInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addReservationList(builderForValue);
                return this;
            }

            public Builder addReservationList(int index, DeskReserveInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addReservationList(index, builderForValue);
                return this;
            }

            public Builder addAllReservationList(java.lang.Iterable<? extends DeskReserveInfo> values) {
                copyOnWrite();
                instance.addAllReservationList(values);
                return this;
            }

            public Builder clearReservationList() {
                copyOnWrite();
                instance.clearReservationList();
                return this;
            }

            public Builder removeReservationList(int index) {
                copyOnWrite();
                instance.removeReservationList(index);
                return this;
            }
}
}

    public static final class OrderDetailDishList extends
            GeneratedMessageLite<OrderDetailDishList, OrderDetailDishList.Builder> implements
            OrderDetailDishListOrBuilder {
        /**
         * Shared empty message. Every parseFrom and newBuilder starts from it, and the string
         * clear methods read their reset value from it, so it must never be modified.
         */
        private static final OrderDetailDishList DEFAULT_INSTANCE = new OrderDetailDishList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
        private int cancelNum_;
        private int classificationId_;
        private int classificationSort_;
        private int discount_;
        private int dishGroupSort_;
        private int dishNo_;
        private int dishPriceByFen_;
        private int dishType_;
        private int groupType_;
        private int isFree_;
        private int isPackaged_;
        private int isParent_;
        private int isSpecial_;
        private int mainAndCurrentSubPrice_;
        private int num_;
        private int privilageType_;
        private int sort_;
        private int specialNum_;
        private int totalPrice_;
        private int unitPrice_;
        private int weighable_;
        private int weight_;
        /**
         * String fields start as "" rather than null. writeTo and getSerializedSize treat "" as
         * unset and skip it, so an empty string set on purpose is not sent.
         */
        private String dishListId_ = "";
        private String orderId_ = "";
        private String dishName_ = "";
        private String dishGroupName_ = "";
        private String attrCombo_ = "";
        /**
         * Both lists start as the shared empty list. Every mutator calls
         * ensureSetMealDishListIsMutable first so that shared instance is never changed in place.
         */
        private Internal.ProtobufList<OrderDetailDishList> subDishList_ = emptyProtobufList();
        private Internal.ProtobufList<OrderDetailDishList> setMealDishList_ = emptyProtobufList();
        private String orderDishListId_ = "";
        private String reduceReason_ = "";
        private String classificationName_ = "";
        private String dishUnit_ = "";
        private String dishId_ = "";

        @Override
        public int getWeighable() {
            return weighable_;
        }

        private void setWeighable(int value) {

            weighable_ = value;
        }

        private void clearWeighable() {

            weighable_ = 0;
        }

        @Override
        public int getWeight() {
            return weight_;
        }

        private void setWeight(int value) {

            weight_ = value;
        }

        private void clearWeight() {

            weight_ = 0;
        }

        @Override
        public int getUnitPrice() {
            return unitPrice_;
        }

        private void setUnitPrice(int value) {

            unitPrice_ = value;
        }

        private void clearUnitPrice() {

            unitPrice_ = 0;
        }

        @Override
        public String getDishListId() {
            return dishListId_;
        }

        @Override
        public com.google.protobuf.ByteString
        getDishListIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(dishListId_);
        }

        private void setDishListId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishListId_ = value;
        }

        private void clearDishListId() {

            dishListId_ = getDefaultInstance().getDishListId();
        }

        private void setDishListIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishListId_ = value.toStringUtf8();
        }

        @Override
        public String getOrderId() {
            return orderId_;
        }

        @Override
        public com.google.protobuf.ByteString
        getOrderIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
        }

        private void setOrderId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            orderId_ = value;
        }

        private void clearOrderId() {

            orderId_ = getDefaultInstance().getOrderId();
        }

        private void setOrderIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            orderId_ = value.toStringUtf8();
        }

        @Override
        public String getDishName() {
            return dishName_;
        }

        @Override
        public com.google.protobuf.ByteString
        getDishNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(dishName_);
        }

        private void setDishName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishName_ = value;
        }

        private void clearDishName() {

            dishName_ = getDefaultInstance().getDishName();
        }

        private void setDishNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishName_ = value.toStringUtf8();
        }

        @Override
        public int getGroupType() {
            return groupType_;
        }

        private void setGroupType(int value) {

            groupType_ = value;
        }

        private void clearGroupType() {

            groupType_ = 0;
        }

        @Override
        public int getDishGroupSort() {
            return dishGroupSort_;
        }

        private void setDishGroupSort(int value) {

            dishGroupSort_ = value;
        }

        private void clearDishGroupSort() {

            dishGroupSort_ = 0;
        }

        @Override
        public int getSort() {
            return sort_;
        }

        private void setSort(int value) {

            sort_ = value;
        }

        private void clearSort() {

            sort_ = 0;
        }

        @Override
        public String getDishGroupName() {
            return dishGroupName_;
        }

        @Override
        public com.google.protobuf.ByteString
        getDishGroupNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(dishGroupName_);
        }

        private void setDishGroupName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishGroupName_ = value;
        }

        private void clearDishGroupName() {

            dishGroupName_ = getDefaultInstance().getDishGroupName();
        }

        private void setDishGroupNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishGroupName_ = value.toStringUtf8();
        }

        @Override
        public int getDishNo() {
            return dishNo_;
        }

        private void setDishNo(int value) {

            dishNo_ = value;
        }

        private void clearDishNo() {

            dishNo_ = 0;
        }

        @Override
        public int getDishType() {
            return dishType_;
        }

        private void setDishType(int value) {

            dishType_ = value;
        }

        private void clearDishType() {

            dishType_ = 0;
        }

        @Override
        public int getNum() {
            return num_;
        }

        private void setNum(int value) {

            num_ = value;
        }

        private void clearNum() {

            num_ = 0;
        }

        @Override
        public int getDishPriceByFen() {
            return dishPriceByFen_;
        }

        private void setDishPriceByFen(int value) {

            dishPriceByFen_ = value;
        }

        private void clearDishPriceByFen() {

            dishPriceByFen_ = 0;
        }

        @Override
        public int getTotalPrice() {
            return totalPrice_;
        }

        private void setTotalPrice(int value) {

            totalPrice_ = value;
        }

        private void clearTotalPrice() {

            totalPrice_ = 0;
        }

        @Override
        public int getMainAndCurrentSubPrice() {
            return mainAndCurrentSubPrice_;
        }

        private void setMainAndCurrentSubPrice(int value) {

            mainAndCurrentSubPrice_ = value;
        }

        private void clearMainAndCurrentSubPrice() {

            mainAndCurrentSubPrice_ = 0;
        }

        @Override
        public String getAttrCombo() {
            return attrCombo_;
        }

        @Override
        public com.google.protobuf.ByteString
        getAttrComboBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(attrCombo_);
        }

        private void setAttrCombo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            attrCombo_ = value;
        }

        private void clearAttrCombo() {

            attrCombo_ = getDefaultInstance().getAttrCombo();
        }

        private void setAttrComboBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            attrCombo_ = value.toStringUtf8();
        }

        @Override
        public List<OrderDetailDishList> getSubDishListList() {
            return subDishList_;
        }

        @Override
        public int getSubDishListCount() {
            return subDishList_.size();
        }

        @Override
        public OrderDetailDishList getSubDishList(int index) {
            return subDishList_.get(index);
        }

        private void ensureSubDishListIsMutable() {
            if (!subDishList_.isModifiable()) {
                subDishList_ =
                        GeneratedMessageLite.mutableCopy(subDishList_);
            }
        }

        private void setSubDishList(
                int index, OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubDishListIsMutable();
            subDishList_.set(index, value);
        }

        private void setSubDishList(
                int index, OrderDetailDishList.Builder builderForValue) {
            ensureSubDishListIsMutable();
            subDishList_.set(index, builderForValue.build());
        }

        private void addSubDishList(OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubDishListIsMutable();
            subDishList_.add(value);
        }

        private void addSubDishList(
                int index, OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubDishListIsMutable();
            subDishList_.add(index, value);
        }

        private void addSubDishList(
                OrderDetailDishList.Builder builderForValue) {
            ensureSubDishListIsMutable();
            subDishList_.add(builderForValue.build());
        }

        private void addSubDishList(
                int index, OrderDetailDishList.Builder builderForValue) {
            ensureSubDishListIsMutable();
            subDishList_.add(index, builderForValue.build());
        }

        private void addAllSubDishList(
                Iterable<? extends OrderDetailDishList> values) {
            ensureSubDishListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, subDishList_);
        }

        private void clearSubDishList() {
            subDishList_ = emptyProtobufList();
        }

        private void removeSubDishList(int index) {
            ensureSubDishListIsMutable();
            subDishList_.remove(index);
        }

        @Override
        public List<OrderDetailDishList> getSetMealDishListList() {
            return setMealDishList_;
        }

        @Override
        public int getSetMealDishListCount() {
            return setMealDishList_.size();
        }

        @Override
        public OrderDetailDishList getSetMealDishList(int index) {
            return setMealDishList_.get(index);
        }

        private void ensureSetMealDishListIsMutable() {
            if (!setMealDishList_.isModifiable()) {
                setMealDishList_ =
                        GeneratedMessageLite.mutableCopy(setMealDishList_);
            }
        }

        private void setSetMealDishList(
                int index, OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSetMealDishListIsMutable();
            setMealDishList_.set(index, value);
        }

        private void setSetMealDishList(
                int index, OrderDetailDishList.Builder builderForValue) {
            ensureSetMealDishListIsMutable();
            setMealDishList_.set(index, builderForValue.build());
        }

        private void addSetMealDishList(OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSetMealDishListIsMutable();
            setMealDishList_.add(value);
        }

        private void addSetMealDishList(
                int index, OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSetMealDishListIsMutable();
            setMealDishList_.add(index, value);
        }

        private void addSetMealDishList(
                OrderDetailDishList.Builder builderForValue) {
            ensureSetMealDishListIsMutable();
            setMealDishList_.add(builderForValue.build());
        }


        /**
         * The index must lie between 0 and the current size. The builder is built once at call
         * time, so changes made to it later do not reach this list.
         */
        private void addSetMealDishList(int index, Builder builder) {
            ensureSetMealDishListIsMutable();
            setMealDishList_.add(index, builder.build());
        }

        /**
         * The values are appended in iteration order after any existing entries.
         */
        private void addAllSetMealDishList(Iterable<? extends OrderDetailDishList> values) {
            ensureSetMealDishListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, setMealDishList_);
        }

        /**
         * Swaps in the shared empty list instead of emptying the current one. A reference to the
         * old list keeps its entries.
         */
        private void clearSetMealDishList() {
            setMealDishList_ = emptyProtobufList();
        }

        /**
         * Removing an out-of-range index fails at the list and leaves the other entries as they
         * were.
         */
        private void removeSetMealDishList(int index) {
            ensureSetMealDishListIsMutable();
            setMealDishList_.remove(index);
        }

        @Override
        public String getOrderDishListId() {
            return orderDishListId_;
        }

        @Override
        public com.google.protobuf.ByteString
        getOrderDishListIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(orderDishListId_);
        }

        private void setOrderDishListId(
                String value) {
            // Null is rejected here, before assignment, so the field keeps its old value. Use the
            // clear method to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            orderDishListId_ = value;
        }

        private void clearOrderDishListId() {

            // Resets to the default instance's value, which is "", so the field is dropped from
            // the output again.
            orderDishListId_ = getDefaultInstance().getOrderDishListId();
        }

        private void setOrderDishListIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before assignment, so bytes that fail it leave the field
            // unchanged.
            this.checkByteStringIsUtf8(value);

            orderDishListId_ = value.toStringUtf8();
        }

        @Override
        public int getIsParent() {
            return isParent_;
        }

        private void setIsParent(int value) {

            isParent_ = value;
        }

        private void clearIsParent() {

            // Zero is both the cleared value and the value writeTo skips, so a cleared field and a
            // field set to 0 give the same output.
            isParent_ = 0;
        }

        @Override
        public String getReduceReason() {
            return reduceReason_;
        }

        @Override
        public com.google.protobuf.ByteString
        getReduceReasonBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(reduceReason_);
        }

        private void setReduceReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reduceReason_ = value;
        }

        private void clearReduceReason() {

            reduceReason_ = getDefaultInstance().getReduceReason();
        }

        private void setReduceReasonBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            reduceReason_ = value.toStringUtf8();
        }

        @Override
        public int getIsSpecial() {
            return isSpecial_;
        }

        private void setIsSpecial(int value) {

            isSpecial_ = value;
        }

        private void clearIsSpecial() {

            isSpecial_ = 0;
        }

        @Override
        public int getSpecialNum() {
            return specialNum_;
        }

        private void setSpecialNum(int value) {

            specialNum_ = value;
        }

        private void clearSpecialNum() {

            specialNum_ = 0;
        }

        @Override
        public int getDiscount() {
            return discount_;
        }

        private void setDiscount(int value) {

            discount_ = value;
        }

        private void clearDiscount() {

            discount_ = 0;
        }

        @Override
        public int getIsFree() {
            return isFree_;
        }

        private void setIsFree(int value) {

            isFree_ = value;
        }

        private void clearIsFree() {

            isFree_ = 0;
        }

        @Override
        public int getIsPackaged() {
            return isPackaged_;
        }

        private void setIsPackaged(int value) {

            isPackaged_ = value;
        }

        private void clearIsPackaged() {

            isPackaged_ = 0;
        }

        @Override
        public int getClassificationSort() {
            return classificationSort_;
        }

        private void setClassificationSort(int value) {

            classificationSort_ = value;
        }

        private void clearClassificationSort() {

            classificationSort_ = 0;
        }

        @Override
        public String getClassificationName() {
            return classificationName_;
        }

        @Override
        public com.google.protobuf.ByteString
        getClassificationNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(classificationName_);
        }

        private void setClassificationName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            classificationName_ = value;
        }

        private void clearClassificationName() {

            classificationName_ = getDefaultInstance().getClassificationName();
        }

        private void setClassificationNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            classificationName_ = value.toStringUtf8();
        }

        @Override
        public int getClassificationId() {
            return classificationId_;
        }

        private void setClassificationId(int value) {

            classificationId_ = value;
        }

        private void clearClassificationId() {

            classificationId_ = 0;
        }

        @Override
        public String getDishUnit() {
            return dishUnit_;
        }

        @Override
        public com.google.protobuf.ByteString
        getDishUnitBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(dishUnit_);
        }

        private void setDishUnit(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishUnit_ = value;
        }

        private void clearDishUnit() {

            dishUnit_ = getDefaultInstance().getDishUnit();
        }

        private void setDishUnitBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            dishUnit_ = value.toStringUtf8();
        }

        @Override
        public int getPrivilageType() {
            return privilageType_;
        }

        private void setPrivilageType(int value) {

            privilageType_ = value;
        }

        private void clearPrivilageType() {

            privilageType_ = 0;
        }

        @Override
        public String getDishId() {
            return dishId_;
        }

        @Override
        public com.google.protobuf.ByteString
        getDishIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(dishId_);
        }

        private void setDishId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            dishId_ = value;
        }

        private void clearDishId() {

            dishId_ = getDefaultInstance().getDishId();
        }

        private void setDishIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.checkByteStringIsUtf8(value);

            dishId_ = value.toStringUtf8();
        }

        @Override
        public int getCancelNum() {
            return cancelNum_;
        }

        private void setCancelNum(int value) {

            cancelNum_ = value;
        }

        private void clearCancelNum() {

            cancelNum_ = 0;
        }

        // Writes fields 1..34 in order; fields holding their default value are skipped.
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // The field numbers here must match getSerializedSize and the decoder on the other
            // side. Renumbering a field breaks messages already encoded.
            if (weighable_ != 0) {
                output.writeInt32(1, weighable_);
            }
            if (weight_ != 0) {
                output.writeInt32(2, weight_);
            }
            if (unitPrice_ != 0) {
                output.writeInt32(3, unitPrice_);
            }
            if (!dishListId_.isEmpty()) {
                output.writeString(4, getDishListId());
            }
            if (!orderId_.isEmpty()) {
                output.writeString(5, getOrderId());
            }
            if (!dishName_.isEmpty()) {
                output.writeString(6, getDishName());
            }
            if (groupType_ != 0) {
                output.writeInt32(7, groupType_);
            }
            if (dishGroupSort_ != 0) {
                output.writeInt32(8, dishGroupSort_);
            }
            if (sort_ != 0) {
                output.writeInt32(9, sort_);
            }
            if (!dishGroupName_.isEmpty()) {
                output.writeString(10, getDishGroupName());
            }
            if (dishNo_ != 0) {
                output.writeInt32(11, dishNo_);
            }
            if (dishType_ != 0) {
                output.writeInt32(12, dishType_);
            }
            if (num_ != 0) {
                output.writeInt32(13, num_);
            }
            if (dishPriceByFen_ != 0) {
                output.writeInt32(14, dishPriceByFen_);
            }
            if (totalPrice_ != 0) {
                output.writeInt32(15, totalPrice_);
            }
            if (mainAndCurrentSubPrice_ != 0) {
                output.writeInt32(16, mainAndCurrentSubPrice_);
            }
            if (!attrCombo_.isEmpty()) {
                output.writeString(17, getAttrCombo());
            }
            // Each element is written as its own entry under field 18, keeping list order. An
            // empty list writes nothing.
            for (int i = 0; i < subDishList_.size(); i++) {
                output.writeMessage(18, subDishList_.get(i));
            }
            // Nested set-meal entries are written under field 19. Each one recursively writes its
            // own sub-lists.
            for (int i = 0; i < setMealDishList_.size(); i++) {
                output.writeMessage(19, setMealDishList_.get(i));
            }
            if (!orderDishListId_.isEmpty()) {
                output.writeString(20, getOrderDishListId());
            }
            if (isParent_ != 0) {
                output.writeInt32(21, isParent_);
            }
            if (!reduceReason_.isEmpty()) {
                output.writeString(22, getReduceReason());
            }
            if (isSpecial_ != 0) {
                output.writeInt32(23, isSpecial_);
            }
            if (specialNum_ != 0) {
                output.writeInt32(24, specialNum_);
            }
            if (discount_ != 0) {
                output.writeInt32(25, discount_);
            }
            if (isFree_ != 0) {
                output.writeInt32(26, isFree_);
            }
            if (isPackaged_ != 0) {
                output.writeInt32(27, isPackaged_);
            }
            if (classificationSort_ != 0) {
                output.writeInt32(28, classificationSort_);
            }
            if (!classificationName_.isEmpty()) {
                output.writeString(29, getClassificationName());
            }
            if (classificationId_ != 0) {
                output.writeInt32(30, classificationId_);
            }
            if (!dishUnit_.isEmpty()) {
                output.writeString(31, getDishUnit());
            }
            if (privilageType_ != 0) {
                output.writeInt32(32, privilageType_);
            }
            if (!dishId_.isEmpty()) {
                output.writeString(33, getDishId());
            }
            if (cancelNum_ != 0) {
                output.writeInt32(34, cancelNum_);
            }
        }

        /**
         * Must check the same fields, with the same conditions and field numbers, as writeTo. A
         * field added to one method and not the other makes the reported size wrong.
         */
        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Any other value is returned as is, so
            // the cached result is only valid while the fields stay unchanged.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (weighable_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, weighable_);
            }
            if (weight_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, weight_);
            }
            if (unitPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, unitPrice_);
            }
            if (!dishListId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getDishListId());
            }
            if (!orderId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getOrderId());
            }
            if (!dishName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getDishName());
            }
            if (groupType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, groupType_);
            }
            if (dishGroupSort_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, dishGroupSort_);
            }
            if (sort_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, sort_);
            }
            if (!dishGroupName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(10, getDishGroupName());
            }
            if (dishNo_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(11, dishNo_);
            }
            if (dishType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, dishType_);
            }
            if (num_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(13, num_);
            }
            if (dishPriceByFen_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(14, dishPriceByFen_);
            }
            if (totalPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(15, totalPrice_);
            }
            if (mainAndCurrentSubPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, mainAndCurrentSubPrice_);
            }
            if (!attrCombo_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(17, getAttrCombo());
            }
            // Adds one entry per nested message, so a deep tree of sub-dishes is sized recursively
            // here.
            for (int i = 0; i < subDishList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(18, subDishList_.get(i));
            }
            for (int i = 0; i < setMealDishList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(19, setMealDishList_.get(i));
            }
            if (!orderDishListId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(20, getOrderDishListId());
            }
            if (isParent_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(21, isParent_);
            }
            if (!reduceReason_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(22, getReduceReason());
            }
            if (isSpecial_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(23, isSpecial_);
            }
            if (specialNum_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(24, specialNum_);
            }
            if (discount_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(25, discount_);
            }
            if (isFree_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(26, isFree_);
            }
            if (isPackaged_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(27, isPackaged_);
            }
            if (classificationSort_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(28, classificationSort_);
            }
            if (!classificationName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(29, getClassificationName());
            }
            if (classificationId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(30, classificationId_);
            }
            if (!dishUnit_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(31, getDishUnit());
            }
            if (privilageType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(32, privilageType_);
            }
            if (!dishId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(33, getDishId());
            }
            if (cancelNum_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(34, cancelNum_);
            }
            // The sum is cached only after every field has been counted, so a failure part way
            // through leaves the -1 marker in place.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parse overload decodes onto DEFAULT_INSTANCE. Fields missing from the input keep
         * their defaults: 0, "" or an empty list.
         */
        public static OrderDetailDishList parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderDetailDishList parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderDetailDishList parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderDetailDishList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderDetailDishList parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderDetailDishList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first, then that many bytes of message. Plain parseFrom expects no
         * prefix, so the two formats cannot be mixed.
         */
        public static OrderDetailDishList parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderDetailDishList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderDetailDishList parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderDetailDishList parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the all-default instance, so every field begins at 0, "" or an empty list.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's values onto a fresh default builder. Changes to the builder do
         * not alter the prototype.
         */
        public static Builder newBuilder(OrderDetailDishList prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }
    private int bitField0_;

    /**
     * The parser is built lazily through GET_PARSER on first call.
     */
    public static Parser<OrderDetailDishList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static OrderDetailDishList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single dispatch point for the message's lifecycle: creating instances and builders,
     * freezing, merging, parsing and supplying the parser. Any unhandled method ends in
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderDetailDishList();
        }
        // Always returns a non-null value, whatever the fields hold.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only the two repeated lists need freezing; scalars and strings are immutable values
        // already.
        case MAKE_IMMUTABLE: {
          subDishList_.makeImmutable();
          setMealDishList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          OrderDetailDishList other = (OrderDetailDishList) arg1;
          // Each scalar counts as set only when non-zero and each string only when non-empty, so a
          // zero or "" in the other message can never be told apart from an absent value during a
          // merge.
          weighable_ = visitor.visitInt(weighable_ != 0, weighable_,
             other.weighable_ != 0, other.weighable_);
          weight_ = visitor.visitInt(weight_ != 0, weight_,
             other.weight_ != 0, other.weight_);
          unitPrice_ = visitor.visitInt(unitPrice_ != 0, unitPrice_,
             other.unitPrice_ != 0, other.unitPrice_);
          dishListId_ = visitor.visitString(!dishListId_.isEmpty(), dishListId_,
              !other.dishListId_.isEmpty(), other.dishListId_);
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          dishName_ = visitor.visitString(!dishName_.isEmpty(), dishName_,
              !other.dishName_.isEmpty(), other.dishName_);
          groupType_ = visitor.visitInt(groupType_ != 0, groupType_,
             other.groupType_ != 0, other.groupType_);
          dishGroupSort_ = visitor.visitInt(dishGroupSort_ != 0, dishGroupSort_,
             other.dishGroupSort_ != 0, other.dishGroupSort_);
          sort_ = visitor.visitInt(sort_ != 0, sort_,
             other.sort_ != 0, other.sort_);
          dishGroupName_ = visitor.visitString(!dishGroupName_.isEmpty(), dishGroupName_,
              !other.dishGroupName_.isEmpty(), other.dishGroupName_);
          dishNo_ = visitor.visitInt(dishNo_ != 0, dishNo_,
             other.dishNo_ != 0, other.dishNo_);
          dishType_ = visitor.visitInt(dishType_ != 0, dishType_,
             other.dishType_ != 0, other.dishType_);
          num_ = visitor.visitInt(num_ != 0, num_,
             other.num_ != 0, other.num_);
          dishPriceByFen_ = visitor.visitInt(dishPriceByFen_ != 0, dishPriceByFen_,
             other.dishPriceByFen_ != 0, other.dishPriceByFen_);
          totalPrice_ = visitor.visitInt(totalPrice_ != 0, totalPrice_,
             other.totalPrice_ != 0, other.totalPrice_);
          mainAndCurrentSubPrice_ = visitor.visitInt(mainAndCurrentSubPrice_ != 0, mainAndCurrentSubPrice_,
             other.mainAndCurrentSubPrice_ != 0, other.mainAndCurrentSubPrice_);
          attrCombo_ = visitor.visitString(!attrCombo_.isEmpty(), attrCombo_,
              !other.attrCombo_.isEmpty(), other.attrCombo_);
          // Repeated fields go through the list form of the visitor call rather than the presence
          // check used for scalars.
          subDishList_= visitor.visitList(subDishList_, other.subDishList_);
          setMealDishList_= visitor.visitList(setMealDishList_, other.setMealDishList_);
          orderDishListId_ = visitor.visitString(!orderDishListId_.isEmpty(), orderDishListId_,
              !other.orderDishListId_.isEmpty(), other.orderDishListId_);
          isParent_ = visitor.visitInt(isParent_ != 0, isParent_,
             other.isParent_ != 0, other.isParent_);
          reduceReason_ = visitor.visitString(!reduceReason_.isEmpty(), reduceReason_,
              !other.reduceReason_.isEmpty(), other.reduceReason_);
          isSpecial_ = visitor.visitInt(isSpecial_ != 0, isSpecial_,
             other.isSpecial_ != 0, other.isSpecial_);
          specialNum_ = visitor.visitInt(specialNum_ != 0, specialNum_,
             other.specialNum_ != 0, other.specialNum_);
          discount_ = visitor.visitInt(discount_ != 0, discount_,
             other.discount_ != 0, other.discount_);
          isFree_ = visitor.visitInt(isFree_ != 0, isFree_,
             other.isFree_ != 0, other.isFree_);
          isPackaged_ = visitor.visitInt(isPackaged_ != 0, isPackaged_,
             other.isPackaged_ != 0, other.isPackaged_);
          classificationSort_ = visitor.visitInt(classificationSort_ != 0, classificationSort_,
             other.classificationSort_ != 0, other.classificationSort_);
          classificationName_ = visitor.visitString(!classificationName_.isEmpty(), classificationName_,
              !other.classificationName_.isEmpty(), other.classificationName_);
          classificationId_ = visitor.visitInt(classificationId_ != 0, classificationId_,
             other.classificationId_ != 0, other.classificationId_);
          dishUnit_ = visitor.visitString(!dishUnit_.isEmpty(), dishUnit_,
              !other.dishUnit_.isEmpty(), other.dishUnit_);
          privilageType_ = visitor.visitInt(privilageType_ != 0, privilageType_,
             other.privilageType_ != 0, other.privilageType_);
          dishId_ = visitor.visitString(!dishId_.isEmpty(), dishId_,
              !other.dishId_.isEmpty(), other.dishId_);
          cancelNum_ = visitor.visitInt(cancelNum_ != 0, cancelNum_,
             other.cancelNum_ != 0, other.cancelNum_);
          // Presence bits are OR-ed in only for this one visitor; any other visitor leaves
          // bitField0_ untouched.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Each case value is field number times eight plus wire type, e.g. 8 is field 1 as a
              // varint, 34 is field 4 as a length-delimited string, and 272 is field 34 as a
              // varint. Renumbering a field means changing its case here.
              switch (tag) {
                // A zero tag ends the message, leaving every field not yet read at its current
                // value.
                case 0:
                  done = true;
                  break;
                case 8: {

                  weighable_ = input.readInt32();
                  break;
                }
                case 16: {

                  weight_ = input.readInt32();
                  break;
                }
                case 24: {

                  unitPrice_ = input.readInt32();
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  dishListId_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  dishName_ = s;
                  break;
                }
                case 56: {

                  groupType_ = input.readInt32();
                  break;
                }
                case 64: {

                  dishGroupSort_ = input.readInt32();
                  break;
                }
                case 72: {

                  sort_ = input.readInt32();
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  dishGroupName_ = s;
                  break;
                }
                case 88: {

                  dishNo_ = input.readInt32();
                  break;
                }
                case 96: {

                  dishType_ = input.readInt32();
                  break;
                }
                case 104: {

                  num_ = input.readInt32();
                  break;
                }
                case 112: {

                  dishPriceByFen_ = input.readInt32();
                  break;
                }
                case 120: {

                  totalPrice_ = input.readInt32();
                  break;
                }
                case 128: {

                  mainAndCurrentSubPrice_ = input.readInt32();
                  break;
                }
                case 138: {
                  String s = input.readStringRequireUtf8();

                  attrCombo_ = s;
                  break;
                }
                // Sub-dishes are messages of this same type, so nested input parses recursively
                // through the same parser; each occurrence of the tag appends one element rather
                // than replacing the list.
                case 146: {
                  // The list is replaced by a mutable copy before the first append when this check
                  // fails, so a list frozen in MAKE_IMMUTABLE or the shared empty list is never
                  // written in place.
                  if (!subDishList_.isModifiable()) {
                    subDishList_ = GeneratedMessageLite.mutableCopy(subDishList_);
                  }
                  subDishList_.add(
                      input.readMessage(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                // Set-meal dishes follow the same copy-then-append rule as sub-dishes.
                case 154: {
                  if (!setMealDishList_.isModifiable()) {
                    setMealDishList_ = GeneratedMessageLite.mutableCopy(setMealDishList_);
                  }
                  setMealDishList_.add(
                      input.readMessage(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                case 162: {
                  String s = input.readStringRequireUtf8();

                  orderDishListId_ = s;
                  break;
                }
                case 168: {

                  isParent_ = input.readInt32();
                  break;
                }
                case 178: {
                  String s = input.readStringRequireUtf8();

                  reduceReason_ = s;
                  break;
                }
                case 184: {

                  isSpecial_ = input.readInt32();
                  break;
                }
                case 192: {

                  specialNum_ = input.readInt32();
                  break;
                }
                case 200: {

                  discount_ = input.readInt32();
                  break;
                }
                case 208: {

                  isFree_ = input.readInt32();
                  break;
                }
                case 216: {

                  isPackaged_ = input.readInt32();
                  break;
                }
                case 224: {

                  classificationSort_ = input.readInt32();
                  break;
                }
                case 234: {
                  String s = input.readStringRequireUtf8();

                  classificationName_ = s;
                  break;
                }
                case 240: {

                  classificationId_ = input.readInt32();
                  break;
                }
                case 250: {
                  String s = input.readStringRequireUtf8();

                  dishUnit_ = s;
                  break;
                }
                case 256: {

                  privilageType_ = input.readInt32();
                  break;
                }
                case 266: {
                  String s = input.readStringRequireUtf8();

                  dishId_ = s;
                  break;
                }
                case 272: {

                  cancelNum_ = input.readInt32();
                  break;
                }
                // Any other tag goes to the stream's skip call; parsing stops when that call
                // returns false, so unrecognised fields do not abort the read.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave this method as unchecked exceptions carrying this partly filled
              // message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O failures are wrapped the same way, so callers see one exception shape
              // for both.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }

        }
        // MERGE_FROM_STREAM has no return of its own and falls through to here, so a finished
        // merge returns DEFAULT_INSTANCE, not this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking builds the parser once; PARSER is volatile so the second thread
          // sees a fully built object.
          if (PARSER == null) {    synchronized (OrderDetailDishList.class) {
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
    private static volatile Parser<OrderDetailDishList> PARSER;

        // Builder delegates reads to the wrapped message and copies it before every change.
        public static final class Builder extends GeneratedMessageLite.Builder<OrderDetailDishList, Builder>
                implements OrderDetailDishListOrBuilder {
            private Builder() {
                // A new builder starts on the shared default instance. The first mutating call
                // copies it, so the shared default is never changed in place.
                super(OrderDetailDishList.DEFAULT_INSTANCE);
            }

            /**
             * Reads never copy. They return the value from the wrapped instance as it is now.
             */
            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int i) {
                // Every setter, clear and list change calls copyOnWrite before touching the
                // instance. Without this call, a message returned by an earlier build(), or the
                // default instance, would change under anyone who still holds it.
                copyOnWrite();
                ((OrderDetailDishList) instance).setWeighable(i);
                return this;
            }

            /**
             * A clear sets the field back to its default value. Reading it afterwards gives the
             * same result as on a new builder.
             */
            public Builder clearWeighable() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearWeighable();
                return this;
            }

            @Override
            public int getWeight() {
                return instance.getWeight();
            }

            public Builder setWeight(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setWeight(i);
                return this;
            }

            public Builder clearWeight() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearWeight();
                return this;
            }

            @Override
            public int getUnitPrice() {
                return instance.getUnitPrice();
            }

            public Builder setUnitPrice(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setUnitPrice(i);
                return this;
            }

            public Builder clearUnitPrice() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearUnitPrice();
                return this;
            }

            @Override
            public String getDishListId() {
                return instance.getDishListId();
            }

            @Override
            public ByteString getDishListIdBytes() {
                return instance.getDishListIdBytes();
            }

            /**
             * The String and ByteString setters write the same field. The last call wins,
             * whichever form it used.
             */
            public Builder setDishListId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishListId(value);
                return this;
            }

            public Builder clearDishListId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishListId();
                return this;
            }

            /**
             * This is the ByteString form of the dish-list id. The getter that returns a String
             * decodes these bytes.
             */
            public Builder setDishListIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishListIdBytes(value);
                return this;
            }

            @Override
            public String getOrderId() {
                return instance.getOrderId();
            }

            @Override
            public ByteString getOrderIdBytes() {
                return instance.getOrderIdBytes();
            }

            public Builder setOrderId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderId(value);
                return this;
            }

            public Builder clearOrderId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearOrderId();
                return this;
            }

            /**
             * Like setOrderId, but the value is given as raw bytes. It writes the same field as
             * setOrderId.
             */
            public Builder setOrderIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }

            @Override
            public ByteString getDishNameBytes() {
                return instance.getDishNameBytes();
            }

            public Builder setDishName(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishName(value);
                return this;
            }

            public Builder clearDishName() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishName();
                return this;
            }

            /**
             * This writes the same field as setDishName. Use this form when the text is already in
             * bytes.
             */
            public Builder setDishNameBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishNameBytes(value);
                return this;
            }

            @Override
            public int getGroupType() {
                return instance.getGroupType();
            }

            public Builder setGroupType(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setGroupType(i);
                return this;
            }

            public Builder clearGroupType() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearGroupType();
                return this;
            }

            @Override
            public int getDishGroupSort() {
                return instance.getDishGroupSort();
            }

            public Builder setDishGroupSort(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishGroupSort(i);
                return this;
            }

            public Builder clearDishGroupSort() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishGroupSort();
                return this;
            }

            @Override
            public int getSort() {
                return instance.getSort();
            }

            public Builder setSort(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSort(i);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSort();
                return this;
            }

            @Override
            public String getDishGroupName() {
                return instance.getDishGroupName();
            }

            @Override
            public ByteString getDishGroupNameBytes() {
                return instance.getDishGroupNameBytes();
            }

            public Builder setDishGroupName(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishGroupName(value);
                return this;
            }

            public Builder clearDishGroupName() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishGroupName();
                return this;
            }

            /**
             * This writes the same field as setDishGroupName. The last writer of either form
             * decides the stored value.
             */
            public Builder setDishGroupNameBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishGroupNameBytes(value);
                return this;
            }

            @Override
            public int getDishNo() {
                return instance.getDishNo();
            }

            public Builder setDishNo(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishNo(i);
                return this;
            }

            public Builder clearDishNo() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishNo();
                return this;
            }

            @Override
            public int getDishType() {
                return instance.getDishType();
            }

            public Builder setDishType(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishType(i);
                return this;
            }

            public Builder clearDishType() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishType();
                return this;
            }

            @Override
            public int getNum() {
                return instance.getNum();
            }

            public Builder setNum(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setNum(i);
                return this;
            }

            public Builder clearNum() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearNum();
                return this;
            }

            @Override
            public int getDishPriceByFen() {
                return instance.getDishPriceByFen();
            }

            public Builder setDishPriceByFen(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishPriceByFen(i);
                return this;
            }

            public Builder clearDishPriceByFen() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishPriceByFen();
                return this;
            }

            @Override
            public int getTotalPrice() {
                return instance.getTotalPrice();
            }

            public Builder setTotalPrice(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setTotalPrice(i);
                return this;
            }

            public Builder clearTotalPrice() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearTotalPrice();
                return this;
            }

            @Override
            public int getMainAndCurrentSubPrice() {
                return instance.getMainAndCurrentSubPrice();
            }

            public Builder setMainAndCurrentSubPrice(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setMainAndCurrentSubPrice(i);
                return this;
            }

            public Builder clearMainAndCurrentSubPrice() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearMainAndCurrentSubPrice();
                return this;
            }

            @Override
            public String getAttrCombo() {
                return instance.getAttrCombo();
            }

            @Override
            public ByteString getAttrComboBytes() {
                return instance.getAttrComboBytes();
            }

            public Builder setAttrCombo(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setAttrCombo(value);
                return this;
            }

            public Builder clearAttrCombo() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearAttrCombo();
                return this;
            }

            /**
             * This writes the same field as setAttrCombo, given as bytes.
             */
            public Builder setAttrComboBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setAttrComboBytes(value);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getSubDishListList() {
                // The list is wrapped read-only so a caller cannot change the message behind the
                // builder's back; every change must go through a builder method, which runs
                // copyOnWrite first.
                return Collections.unmodifiableList(((OrderDetailDishList) instance).getSubDishListList());
            }

            @Override
            public int getSubDishListCount() {
                return instance.getSubDishListCount();
            }

            @Override
            public OrderDetailDishList getSubDishList(int index) {
                return instance.getSubDishList(index);
            }

            /**
             * This replaces the entry at an existing position. The index must already be inside
             * the current sub-dish list, because the list does not grow here.
             */
            public Builder setSubDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSubDishList(index, value);
                return this;
            }

            /**
             * This overload takes a builder instead of a finished message, so the value stored is
             * whatever that builder holds at the time of the call. Later changes to that builder
             * are not seen here.
             */
            public Builder setSubDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSubDishList(index, builderForValue);
                return this;
            }

            public Builder addSubDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(value);
                return this;
            }

            /**
             * This inserts at the given position and shifts later entries back. The index may
             * equal the count, which appends at the end.
             */
            public Builder addSubDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(index, value);
                return this;
            }

            public Builder addSubDishList(Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(builderForValue);
                return this;
            }

            public Builder addSubDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSubDishList(index, builderForValue);
                return this;
            }

            /**
             * This appends each element in iteration order. An empty iterable leaves the list as
             * it was, but copyOnWrite has still run.
             */
            public Builder addAllSubDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addAllSubDishList(values);
                return this;
            }

            /**
             * After this call the sub-dish list is empty, not null, so getSubDishListCount returns
             * 0.
             */
            public Builder clearSubDishList() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSubDishList();
                return this;
            }

            /**
             * This removes one entry and moves the later entries forward by one. The index must be
             * below getSubDishListCount.
             */
            public Builder removeSubDishList(int index) {
                copyOnWrite();
                ((OrderDetailDishList) instance).removeSubDishList(index);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getSetMealDishListList() {
                // Wrapped read-only for the same reason as the sub-dish list: changes made
                // directly to the list would skip copyOnWrite and could alter a message that was
                // already built or is still shared.
                return Collections.unmodifiableList(((OrderDetailDishList) instance).getSetMealDishListList());
            }

            @Override
            public int getSetMealDishListCount() {
                return instance.getSetMealDishListCount();
            }

            @Override
            public OrderDetailDishList getSetMealDishList(int index) {
                return instance.getSetMealDishList(index);
            }

            /**
             * This replaces in place inside the set-meal list. The index rules are the same as for
             * setSubDishList.
             */
            public Builder setSetMealDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSetMealDishList(index, value);
                return this;
            }

            /**
             * This stores what the builder holds at the time of the call. Changes made to the
             * builder later are not carried over.
             */
            public Builder setSetMealDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSetMealDishList(index, builderForValue);
                return this;
            }

            public Builder addSetMealDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(value);
                return this;
            }

            /**
             * This inserts at the index and shifts the following entries. An index equal to the
             * count appends at the end.
             */
            public Builder addSetMealDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(index, value);
                return this;
            }

            public Builder addSetMealDishList(Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(builderForValue);
                return this;
            }

            public Builder addSetMealDishList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addSetMealDishList(index, builderForValue);
                return this;
            }

            /**
             * This appends each element in iteration order. The copy has already been made even if
             * the iterable yields nothing.
             */
            public Builder addAllSetMealDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderDetailDishList) instance).addAllSetMealDishList(values);
                return this;
            }

            /**
             * After this call the set-meal list is empty, and getSetMealDishListCount returns 0.
             */
            public Builder clearSetMealDishList() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSetMealDishList();
                return this;
            }

            /**
             * The following entries move down by one index. The index must be below
             * getSetMealDishListCount.
             */
            public Builder removeSetMealDishList(int index) {
                copyOnWrite();
                ((OrderDetailDishList) instance).removeSetMealDishList(index);
                return this;
            }

            @Override
            public String getOrderDishListId() {
                return instance.getOrderDishListId();
            }

            @Override
            public ByteString getOrderDishListIdBytes() {
                return instance.getOrderDishListIdBytes();
            }

            public Builder setOrderDishListId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderDishListId(value);
                return this;
            }

            public Builder clearOrderDishListId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearOrderDishListId();
                return this;
            }

            /**
             * This writes the same field as setOrderDishListId, given as bytes.
             */
            public Builder setOrderDishListIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setOrderDishListIdBytes(value);
                return this;
            }

            @Override
            public int getIsParent() {
                return instance.getIsParent();
            }

            public Builder setIsParent(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsParent(i);
                return this;
            }

            public Builder clearIsParent() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsParent();
                return this;
            }

            @Override
            public String getReduceReason() {
                return instance.getReduceReason();
            }

            @Override
            public ByteString getReduceReasonBytes() {
                return instance.getReduceReasonBytes();
            }

            public Builder setReduceReason(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setReduceReason(value);
                return this;
            }

            public Builder clearReduceReason() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearReduceReason();
                return this;
            }

            /**
             * This writes the same field as setReduceReason, given as bytes.
             */
            public Builder setReduceReasonBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setReduceReasonBytes(value);
                return this;
            }

            @Override
            public int getIsSpecial() {
                return instance.getIsSpecial();
            }

            public Builder setIsSpecial(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsSpecial(i);
                return this;
            }

            public Builder clearIsSpecial() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsSpecial();
                return this;
            }

            @Override
            public int getSpecialNum() {
                return instance.getSpecialNum();
            }

            public Builder setSpecialNum(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setSpecialNum(i);
                return this;
            }

            public Builder clearSpecialNum() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearSpecialNum();
                return this;
            }

            @Override
            public int getDiscount() {
                return instance.getDiscount();
            }

            public Builder setDiscount(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDiscount(i);
                return this;
            }

            public Builder clearDiscount() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDiscount();
                return this;
            }

            @Override
            public int getIsFree() {
                return instance.getIsFree();
            }

            public Builder setIsFree(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsFree(i);
                return this;
            }

            public Builder clearIsFree() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsFree();
                return this;
            }

            @Override
            public int getIsPackaged() {
                return instance.getIsPackaged();
            }

            public Builder setIsPackaged(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setIsPackaged(i);
                return this;
            }

            public Builder clearIsPackaged() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearIsPackaged();
                return this;
            }

            @Override
            public int getClassificationSort() {
                return instance.getClassificationSort();
            }

            public Builder setClassificationSort(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationSort(i);
                return this;
            }

            public Builder clearClassificationSort() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearClassificationSort();
                return this;
            }

            @Override
            public String getClassificationName() {
                return instance.getClassificationName();
            }

            @Override
            public ByteString getClassificationNameBytes() {
                return instance.getClassificationNameBytes();
            }

            public Builder setClassificationName(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationName(value);
                return this;
            }

            public Builder clearClassificationName() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearClassificationName();
                return this;
            }

            /**
             * This writes the same field as setClassificationName, given as bytes.
             */
            public Builder setClassificationNameBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationNameBytes(value);
                return this;
            }

            @Override
            public int getClassificationId() {
                return instance.getClassificationId();
            }

            public Builder setClassificationId(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setClassificationId(i);
                return this;
            }

            public Builder clearClassificationId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearClassificationId();
                return this;
            }

            @Override
            public String getDishUnit() {
                return instance.getDishUnit();
            }

            @Override
            public ByteString getDishUnitBytes() {
                return instance.getDishUnitBytes();
            }

            public Builder setDishUnit(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishUnit(value);
                return this;
            }

            public Builder clearDishUnit() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishUnit();
                return this;
            }

            /**
             * This writes the same field as setDishUnit, given as bytes.
             */
            public Builder setDishUnitBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishUnitBytes(value);
                return this;
            }

            @Override
            public int getPrivilageType() {
                return instance.getPrivilageType();
            }

            public Builder setPrivilageType(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setPrivilageType(i);
                return this;
            }

            public Builder clearPrivilageType() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearPrivilageType();
                return this;
            }

            @Override
            public String getDishId() {
                return instance.getDishId();
            }

            @Override
            public ByteString getDishIdBytes() {
                return instance.getDishIdBytes();
            }

            public Builder setDishId(String value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishId(value);
                return this;
            }

            public Builder clearDishId() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearDishId();
                return this;
            }

            /**
             * This writes the same field as setDishId, given as bytes.
             */
            public Builder setDishIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setDishIdBytes(value);
                return this;
            }

            @Override
            public int getCancelNum() {
                return instance.getCancelNum();
            }

            public Builder setCancelNum(int i) {
                copyOnWrite();
                ((OrderDetailDishList) instance).setCancelNum(i);
                return this;
            }

            public Builder clearCancelNum() {
                copyOnWrite();
                ((OrderDetailDishList) instance).clearCancelNum();
                return this;
            }
}
}

    /**
     * This interface holds the read-only view shared by the message and its builder, so code
     * written against it accepts either one.
     */
    public interface OrderDetailDishListOrBuilder extends MessageLiteOrBuilder {
        String getAttrCombo();

        ByteString getAttrComboBytes();

        int getCancelNum();

        int getClassificationId();

        String getClassificationName();

        ByteString getClassificationNameBytes();

        int getClassificationSort();

        int getDiscount();

        String getDishGroupName();

        ByteString getDishGroupNameBytes();

        int getDishGroupSort();

        String getDishId();

        ByteString getDishIdBytes();

        String getDishListId();

        ByteString getDishListIdBytes();

        String getDishName();

        ByteString getDishNameBytes();

        int getDishNo();

        int getDishPriceByFen();

        int getDishType();

        String getDishUnit();

        ByteString getDishUnitBytes();

        int getGroupType();

        int getIsFree();

        int getIsPackaged();

        int getIsParent();

        int getIsSpecial();

        int getMainAndCurrentSubPrice();

        int getNum();

        String getOrderDishListId();

        ByteString getOrderDishListIdBytes();

        String getOrderId();

        ByteString getOrderIdBytes();

        int getPrivilageType();

        String getReduceReason();

        ByteString getReduceReasonBytes();

        /**
         * The index must be within 0 to getSetMealDishListCount minus 1.
         */
        OrderDetailDishList getSetMealDishList(int i);

        int getSetMealDishListCount();

        List<OrderDetailDishList> getSetMealDishListList();

        int getSort();

        int getSpecialNum();

        /**
         * The index must be within 0 to getSubDishListCount minus 1.
         */
        OrderDetailDishList getSubDishList(int i);

        int getSubDishListCount();

        /**
         * The returned list is never null. An unset list comes back empty.
         */
        List<OrderDetailDishList> getSubDishListList();

        int getTotalPrice();

        int getUnitPrice();

        int getWeighable();

        int getWeight();
}

    /**
     * The constants below are the field tags on the wire, not positions. They are not in order and
     * leave gaps, so changing or reusing any of them breaks compatibility with data that is
     * already encoded.
     */
    public static final class OrderInfo extends GeneratedMessageLite<OrderInfo, OrderInfo.Builder> implements OrderInfoOrBuilder {
        /**
         * Tag 20. Renaming the constant is harmless, but changing its number is not.
         */
        public static final int ARRIVEDTIME_FIELD_NUMBER = 20;
        public static final int BLOCK_FIELD_NUMBER = 40;
        public static final int CANCELORDERTIME_FIELD_NUMBER = 24;
        public static final int CANCELREASON_FIELD_NUMBER = 26;
        public static final int CREATETIME_FIELD_NUMBER = 22;
        public static final int DESKID_FIELD_NUMBER = 10;
        public static final int DESKINFO_FIELD_NUMBER = 41;
        public static final int DESKNO_FIELD_NUMBER = 14;
        public static final int DESKTYPE_FIELD_NUMBER = 17;
        /**
         * The dish list is field 39. Its entries are encoded under this tag.
         */
        public static final int DISHLIST_FIELD_NUMBER = 39;
        public static final int GENDER_FIELD_NUMBER = 34;
        public static final int ISPAY_FIELD_NUMBER = 3;
        public static final int LEAVESHOPTIME_FIELD_NUMBER = 19;
        public static final int NOTE_FIELD_NUMBER = 27;
        public static final int OPERATOR_FIELD_NUMBER = 12;
        public static final int ORDERCATEGORY_FIELD_NUMBER = 36;
        /**
         * Order id uses tag 15. This is separate from the orderId field inside a dish line, which
         * has its own message.
         */
        public static final int ORDERID_FIELD_NUMBER = 15;
        public static final int ORDERNO_FIELD_NUMBER = 16;
        public static final int ORDERSOURCE_FIELD_NUMBER = 13;
        public static final int ORDERSTATUS_FIELD_NUMBER = 18;
        public static final int ORDERTYPE_FIELD_NUMBER = 8;
        public static final int PARENTORDERID_FIELD_NUMBER = 11;
        private static volatile Parser<OrderInfo> PARSER;
        public static final int PAYAMOUNT_FIELD_NUMBER = 2;
        public static final int PAYDISCOUNT_FIELD_NUMBER = 5;
        public static final int PAYFLAG_FIELD_NUMBER = 30;
        public static final int PAYTIME_FIELD_NUMBER = 32;
        public static final int PLACEORDERDEVICE_FIELD_NUMBER = 35;
        public static final int PRINT_FIELD_NUMBER = 9;
        public static final int REDUCEDISHLIST_FIELD_NUMBER = 38;
        public static final int REFUNDAMOUNT_FIELD_NUMBER = 4;
        public static final int REMARK_FIELD_NUMBER = 25;
        public static final int SERVINGID_FIELD_NUMBER = 29;
        public static final int SERVINGINFO_FIELD_NUMBER = 28;
        public static final int SUBORDERLIST_FIELD_NUMBER = 37;
        public static final int SUMMARYPRICEBYFEN_FIELD_NUMBER = 1;
        public static final int UNPAYAMOUNT_FIELD_NUMBER = 31;
        public static final int UPDATETIME_FIELD_NUMBER = 23;
        public static final int USERCLICKSEATEDTIME_FIELD_NUMBER = 21;
        public static final int USERNAME_FIELD_NUMBER = 6;
        public static final int USERPHONE_FIELD_NUMBER = 7;
        public static final int WEIGHABLE_FIELD_NUMBER = 33;
        /**
         * This shared empty message is what the clear methods for string fields read their
         * defaults from. It must never be changed after the static block runs.
         */
        private static final OrderInfo DEFAULT_INSTANCE = new OrderInfo();
        /**
         * These two bit fields stay zero unless other code in the class sets them. No setter shown
         * here touches them.
         */
        private int bitField0_;
        private int bitField1_;
        /**
         * Repeated fields start as the shared empty protobuf list. That list is immutable, so
         * every mutator has to make a private copy before it writes.
         */
        private Internal.ProtobufList<OrderDetailDishList> dishList_ = emptyProtobufList();
        /**
         * Sub-orders have the same type as this message, so an order can nest to any depth.
         * Nothing shown here limits the depth or stops a cycle.
         */
        private Internal.ProtobufList<OrderInfo> subOrderList_ = emptyProtobufList();
        /**
         * Every scalar field starts at zero and every string at "". A cleared field therefore
         * cannot be told apart from one that was never set.
         */
        private int summaryPriceByFen_;
        private int payAmount_;
        private int isPay_;
        private int refundAmount_;
        private int payDiscount_;
        private String userName_ = "";
        private String userPhone_ = "";
        private int orderType_;
        private int print_;
        private String deskId_ = "";
        private String parentOrderId_ = "";
        private int operator_;
        private int orderSource_;
        private String deskNo_ = "";
        private String orderId_ = "";
        private int orderNo_;
        private int deskType_;
        private int orderStatus_;
        private String leaveShopTime_ = "";
        private String arrivedTime_ = "";
        private String userClickSeatedTime_ = "";
        private String createTime_ = "";
        private String updateTime_ = "";
        private String cancelOrderTime_ = "";
        private String remark_ = "";
        private String cancelReason_ = "";
        private String note_ = "";
        private String servingInfo_ = "";
        private String servingId_ = "";
        private String payFlag_ = "";
        private int unPayAmount_;
        private String payTime_ = "";
        private int weighable_;
        private int gender_;
        private String placeOrderDevice_ = "";
        private int orderCategory_;
        private Internal.ProtobufList<OrderDetailDishList> reduceDishList_ = emptyProtobufList();
        private Internal.ProtobufList<OrderBlock> block_ = emptyProtobufList();
        private Internal.ProtobufList<DeskInfo> deskInfo_ = emptyProtobufList();

        static {
            // This freezes the shared default so that no parse or merge can write into it. Every
            // lazily created instance and every default read depends on that.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The constructor is private because instances come from the default instance, a builder
         * or the parser. The field initialisers above are the only setup.
         */
        private OrderInfo() {
        }

        @Override
        public int getSummaryPriceByFen() {
            return this.summaryPriceByFen_;
        }

        /**
         * The value is stored as given, with no range check, so zero and negative values are both
         * accepted. Going by the name it is a price in fen; for example, 1250 stands for 12.50
         * yuan.
         */
        private void setSummaryPriceByFen(int value) {
            this.summaryPriceByFen_ = value;
        }

        private void clearSummaryPriceByFen() {
            this.summaryPriceByFen_ = 0;
        }

        @Override
        public int getPayAmount() {
            return this.payAmount_;
        }

        private void setPayAmount(int value) {
            this.payAmount_ = value;
        }

        private void clearPayAmount() {
            this.payAmount_ = 0;
        }

        @Override
        public int getIsPay() {
            return this.isPay_;
        }

        /**
         * Any int is accepted here. The shown code does not limit the field to 0 and 1.
         */
        private void setIsPay(int value) {
            this.isPay_ = value;
        }

        private void clearIsPay() {
            this.isPay_ = 0;
        }

        @Override
        public int getRefundAmount() {
            return this.refundAmount_;
        }

        private void setRefundAmount(int value) {
            this.refundAmount_ = value;
        }

        private void clearRefundAmount() {
            this.refundAmount_ = 0;
        }

        @Override
        public int getPayDiscount() {
            return this.payDiscount_;
        }

        private void setPayDiscount(int value) {
            this.payDiscount_ = value;
        }

        private void clearPayDiscount() {
            this.payDiscount_ = 0;
        }

        @Override
        public String getUserName() {
            return this.userName_;
        }

        @Override
        public ByteString getUserNameBytes() {
            // This encodes the current string as UTF-8 on every call and keeps nothing. Callers on
            // hot paths should keep the result themselves.
            return ByteString.copyFromUtf8(this.userName_);
        }

        private void setUserName(String value) {
            // Null is rejected rather than stored, so the getter never returns null. The way to
            // reset the field is clearUserName, not null.
            if (value == null) {
                throw new NullPointerException();
            }
            this.userName_ = value;
        }

        private void clearUserName() {
            // The default is taken from the frozen default instance, so this always gives back "".
            // Don't assign null here, because the getters promise a non-null string.
            this.userName_ = getDefaultInstance().getUserName();
        }

        private void setUserNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before they are stored. Without this
            // check a bad string could be decoded here and fail later during serialization.
            checkByteStringIsUtf8(value);
            // The bytes are decoded to a String only after validation. A bad input therefore
            // leaves the old value in place.
            this.userName_ = value.toStringUtf8();
        }

        @Override
        public String getUserPhone() {
            return this.userPhone_;
        }

        @Override
        public ByteString getUserPhoneBytes() {
            return ByteString.copyFromUtf8(this.userPhone_);
        }

        private void setUserPhone(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.userPhone_ = value;
        }

        private void clearUserPhone() {
            this.userPhone_ = getDefaultInstance().getUserPhone();
        }

        private void setUserPhoneBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.userPhone_ = value.toStringUtf8();
        }

        @Override
        public int getOrderType() {
            return this.orderType_;
        }

        private void setOrderType(int value) {
            this.orderType_ = value;
        }

        private void clearOrderType() {
            this.orderType_ = 0;
        }

        @Override
        public int getPrint() {
            return this.print_;
        }

        private void setPrint(int value) {
            this.print_ = value;
        }

        private void clearPrint() {
            this.print_ = 0;
        }

        @Override
        public String getDeskId() {
            return this.deskId_;
        }

        @Override
        public ByteString getDeskIdBytes() {
            return ByteString.copyFromUtf8(this.deskId_);
        }

        private void setDeskId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deskId_ = value;
        }

        private void clearDeskId() {
            this.deskId_ = getDefaultInstance().getDeskId();
        }

        private void setDeskIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.deskId_ = value.toStringUtf8();
        }

        @Override
        public String getParentOrderId() {
            return this.parentOrderId_;
        }

        @Override
        public ByteString getParentOrderIdBytes() {
            return ByteString.copyFromUtf8(this.parentOrderId_);
        }

        private void setParentOrderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.parentOrderId_ = value;
        }

        private void clearParentOrderId() {
            this.parentOrderId_ = getDefaultInstance().getParentOrderId();
        }

        private void setParentOrderIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.parentOrderId_ = value.toStringUtf8();
        }

        @Override
        public int getOperator() {
            return this.operator_;
        }

        private void setOperator(int value) {
            this.operator_ = value;
        }

        private void clearOperator() {
            this.operator_ = 0;
        }

        @Override
        public int getOrderSource() {
            return this.orderSource_;
        }

        private void setOrderSource(int value) {
            this.orderSource_ = value;
        }

        private void clearOrderSource() {
            this.orderSource_ = 0;
        }

        @Override
        public String getDeskNo() {
            return this.deskNo_;
        }

        @Override
        public ByteString getDeskNoBytes() {
            return ByteString.copyFromUtf8(this.deskNo_);
        }

        private void setDeskNo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deskNo_ = value;
        }

        private void clearDeskNo() {
            this.deskNo_ = getDefaultInstance().getDeskNo();
        }

        private void setDeskNoBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.deskNo_ = value.toStringUtf8();
        }

        @Override
        public String getOrderId() {
            return this.orderId_;
        }

        @Override
        public ByteString getOrderIdBytes() {
            return ByteString.copyFromUtf8(this.orderId_);
        }

        private void setOrderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.orderId_ = value;
        }

        private void clearOrderId() {
            this.orderId_ = getDefaultInstance().getOrderId();
        }

        private void setOrderIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.orderId_ = value.toStringUtf8();
        }

        @Override
        public int getOrderNo() {
            return this.orderNo_;
        }

        private void setOrderNo(int value) {
            this.orderNo_ = value;
        }

        private void clearOrderNo() {
            this.orderNo_ = 0;
        }

        @Override
        public int getDeskType() {
            return this.deskType_;
        }

        private void setDeskType(int value) {
            this.deskType_ = value;
        }

        private void clearDeskType() {
            this.deskType_ = 0;
        }

        @Override
        public int getOrderStatus() {
            return this.orderStatus_;
        }

        private void setOrderStatus(int value) {
            this.orderStatus_ = value;
        }

        private void clearOrderStatus() {
            this.orderStatus_ = 0;
        }

        @Override
        public String getLeaveShopTime() {
            return this.leaveShopTime_;
        }

        @Override
        public ByteString getLeaveShopTimeBytes() {
            return ByteString.copyFromUtf8(this.leaveShopTime_);
        }

        private void setLeaveShopTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.leaveShopTime_ = value;
        }

        private void clearLeaveShopTime() {
            this.leaveShopTime_ = getDefaultInstance().getLeaveShopTime();
        }

        private void setLeaveShopTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.leaveShopTime_ = value.toStringUtf8();
        }

        @Override
        public String getArrivedTime() {
            return this.arrivedTime_;
        }

        @Override
        public ByteString getArrivedTimeBytes() {
            return ByteString.copyFromUtf8(this.arrivedTime_);
        }

        private void setArrivedTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.arrivedTime_ = value;
        }

        private void clearArrivedTime() {
            this.arrivedTime_ = getDefaultInstance().getArrivedTime();
        }

        private void setArrivedTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.arrivedTime_ = value.toStringUtf8();
        }

        @Override
        public String getUserClickSeatedTime() {
            return this.userClickSeatedTime_;
        }

        @Override
        public ByteString getUserClickSeatedTimeBytes() {
            return ByteString.copyFromUtf8(this.userClickSeatedTime_);
        }

        private void setUserClickSeatedTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.userClickSeatedTime_ = value;
        }

        private void clearUserClickSeatedTime() {
            this.userClickSeatedTime_ = getDefaultInstance().getUserClickSeatedTime();
        }

        private void setUserClickSeatedTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.userClickSeatedTime_ = value.toStringUtf8();
        }

        @Override
        public String getCreateTime() {
            return this.createTime_;
        }

        @Override
        public ByteString getCreateTimeBytes() {
            return ByteString.copyFromUtf8(this.createTime_);
        }

        private void setCreateTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.createTime_ = value;
        }

        private void clearCreateTime() {
            this.createTime_ = getDefaultInstance().getCreateTime();
        }

        private void setCreateTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.createTime_ = value.toStringUtf8();
        }

        @Override
        public String getUpdateTime() {
            return this.updateTime_;
        }

        @Override
        public ByteString getUpdateTimeBytes() {
            return ByteString.copyFromUtf8(this.updateTime_);
        }

        private void setUpdateTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.updateTime_ = value;
        }

        private void clearUpdateTime() {
            this.updateTime_ = getDefaultInstance().getUpdateTime();
        }

        private void setUpdateTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.updateTime_ = value.toStringUtf8();
        }

        @Override
        public String getCancelOrderTime() {
            return this.cancelOrderTime_;
        }

        @Override
        public ByteString getCancelOrderTimeBytes() {
            return ByteString.copyFromUtf8(this.cancelOrderTime_);
        }

        private void setCancelOrderTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cancelOrderTime_ = value;
        }

        private void clearCancelOrderTime() {
            this.cancelOrderTime_ = getDefaultInstance().getCancelOrderTime();
        }

        private void setCancelOrderTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.cancelOrderTime_ = value.toStringUtf8();
        }

        @Override
        public String getRemark() {
            return this.remark_;
        }

        @Override
        public ByteString getRemarkBytes() {
            return ByteString.copyFromUtf8(this.remark_);
        }

        private void setRemark(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.remark_ = value;
        }

        private void clearRemark() {
            this.remark_ = getDefaultInstance().getRemark();
        }

        private void setRemarkBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.remark_ = value.toStringUtf8();
        }

        @Override
        public String getCancelReason() {
            return this.cancelReason_;
        }

        @Override
        public ByteString getCancelReasonBytes() {
            return ByteString.copyFromUtf8(this.cancelReason_);
        }

        private void setCancelReason(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cancelReason_ = value;
        }

        private void clearCancelReason() {
            this.cancelReason_ = getDefaultInstance().getCancelReason();
        }

        private void setCancelReasonBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.cancelReason_ = value.toStringUtf8();
        }

        @Override
        public String getNote() {
            return this.note_;
        }

        @Override
        public ByteString getNoteBytes() {
            return ByteString.copyFromUtf8(this.note_);
        }

        private void setNote(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.note_ = value;
        }

        private void clearNote() {
            this.note_ = getDefaultInstance().getNote();
        }

        private void setNoteBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.note_ = value.toStringUtf8();
        }

        @Override
        public String getServingInfo() {
            return this.servingInfo_;
        }

        @Override
        public ByteString getServingInfoBytes() {
            return ByteString.copyFromUtf8(this.servingInfo_);
        }

        private void setServingInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.servingInfo_ = value;
        }

        private void clearServingInfo() {
            this.servingInfo_ = getDefaultInstance().getServingInfo();
        }

        private void setServingInfoBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.servingInfo_ = value.toStringUtf8();
        }

        @Override
        public String getServingId() {
            return this.servingId_;
        }

        @Override
        public ByteString getServingIdBytes() {
            return ByteString.copyFromUtf8(this.servingId_);
        }

        private void setServingId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.servingId_ = value;
        }

        private void clearServingId() {
            this.servingId_ = getDefaultInstance().getServingId();
        }

        private void setServingIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.servingId_ = value.toStringUtf8();
        }

        @Override
        public String getPayFlag() {
            return this.payFlag_;
        }

        @Override
        public ByteString getPayFlagBytes() {
            return ByteString.copyFromUtf8(this.payFlag_);
        }

        private void setPayFlag(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.payFlag_ = value;
        }

        private void clearPayFlag() {
            this.payFlag_ = getDefaultInstance().getPayFlag();
        }

        private void setPayFlagBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.payFlag_ = value.toStringUtf8();
        }

        @Override
        public int getUnPayAmount() {
            return this.unPayAmount_;
        }

        private void setUnPayAmount(int value) {
            this.unPayAmount_ = value;
        }

        private void clearUnPayAmount() {
            this.unPayAmount_ = 0;
        }

        @Override
        public String getPayTime() {
            return this.payTime_;
        }

        @Override
        public ByteString getPayTimeBytes() {
            return ByteString.copyFromUtf8(this.payTime_);
        }

        private void setPayTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.payTime_ = value;
        }

        private void clearPayTime() {
            this.payTime_ = getDefaultInstance().getPayTime();
        }

        private void setPayTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.payTime_ = value.toStringUtf8();
        }

        @Override
        public int getWeighable() {
            return this.weighable_;
        }

        private void setWeighable(int value) {
            this.weighable_ = value;
        }

        private void clearWeighable() {
            this.weighable_ = 0;
        }

        @Override
        public int getGender() {
            return this.gender_;
        }

        private void setGender(int value) {
            this.gender_ = value;
        }

        private void clearGender() {
            this.gender_ = 0;
        }

        @Override
        public String getPlaceOrderDevice() {
            return this.placeOrderDevice_;
        }

        @Override
        public ByteString getPlaceOrderDeviceBytes() {
            return ByteString.copyFromUtf8(this.placeOrderDevice_);
        }

        private void setPlaceOrderDevice(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.placeOrderDevice_ = value;
        }

        private void clearPlaceOrderDevice() {
            this.placeOrderDevice_ = getDefaultInstance().getPlaceOrderDevice();
        }

        private void setPlaceOrderDeviceBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.placeOrderDevice_ = value.toStringUtf8();
        }

        @Override
        public int getOrderCategory() {
            return this.orderCategory_;
        }

        private void setOrderCategory(int value) {
            this.orderCategory_ = value;
        }

        private void clearOrderCategory() {
            this.orderCategory_ = 0;
        }

        @Override
        public List<OrderInfo> getSubOrderListList() {
            // This returns the internal list itself, not a copy. After makeImmutable the list
            // cannot be changed, so callers must not try to modify it.
            return this.subOrderList_;
        }

        public List<? extends OrderInfoOrBuilder> getSubOrderListOrBuilderList() {
            return this.subOrderList_;
        }

        @Override
        public int getSubOrderListCount() {
            return this.subOrderList_.size();
        }

        @Override
        public OrderInfo getSubOrderList(int index) {
            // An index outside 0 to count minus 1 throws. On an empty list every index throws.
            return this.subOrderList_.get(index);
        }

        public OrderInfoOrBuilder getSubOrderListOrBuilder(int index) {
            return this.subOrderList_.get(index);
        }

        private void ensureSubOrderListIsMutable() {
            // The branch tests whether the list is modifiable. The first write after creation or
            // after a parse copies the list once, and later writes go straight to the copy.
            if (!this.subOrderList_.isModifiable()) {
                // The copy keeps this message from writing into the shared empty list or into a
                // list that another instance still references.
                this.subOrderList_ = GeneratedMessageLite.mutableCopy(this.subOrderList_);
            }
        }

        /**
         * The null check runs before the list is made mutable, so a rejected call leaves the list
         * exactly as it was. An index outside 0 to size minus 1 throws from set.
         */
        private void setSubOrderList(int index, OrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubOrderListIsMutable();
            this.subOrderList_.set(index, value);
        }

        /**
         * The builder is built at the moment of the call, so later changes to builderForValue do
         * not reach this list. The value is not null-checked; build supplies it.
         */
        private void setSubOrderList(int index, Builder builderForValue) {
            ensureSubOrderListIsMutable();
            this.subOrderList_.set(index, builderForValue.build());
        }

        /**
         * Elements are added in call order and duplicates are kept. The list never removes equal
         * entries.
         */
        private void addSubOrderList(OrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubOrderListIsMutable();
            this.subOrderList_.add(value);
        }

        /**
         * Existing elements from index onward move one place to the right. The index may equal the
         * size, which appends the new element at the end.
         */
        private void addSubOrderList(int index, OrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSubOrderListIsMutable();
            this.subOrderList_.add(index, value);
        }

        /**
         * As in the indexed setter, the builder is snapshotted through build at the moment it is
         * added.
         */
        private void addSubOrderList(Builder builderForValue) {
            ensureSubOrderListIsMutable();
            this.subOrderList_.add(builderForValue.build());
        }


        private void addSubOrderList(
                int index, GetOrderDetailResultRespMsg.OrderInfo.Builder builderForValue) {
            // Copy-on-write guard comes first, so the shared empty list is never changed. build()
            // runs at call time, so later edits to the builder do not reach the stored element.
            ensureSubOrderListIsMutable();
            subOrderList_.add(index, builderForValue.build());
        }
        private void addAllSubOrderList(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderInfo> values) {
            ensureSubOrderListIsMutable();
            // Adds every element of values in iteration order, after the list has been made
            // modifiable.
            AbstractMessageLite.addAll(values, subOrderList_);
        }
        /**
         * Clearing points back to the shared empty list instead of emptying the current one in
         * place. The next add therefore copies again.
         */
        private void clearSubOrderList() {
            subOrderList_ = emptyProtobufList();
        }
        /**
         * The index must be within 0 to size-1, or the list throws.
         */
        private void removeSubOrderList(int index) {
            ensureSubOrderListIsMutable();
            subOrderList_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.OrderDetailDishList> getReduceDishListList() {
            return reduceDishList_;
        }
        /**
         * Returns the same list object as getReduceDishListList, typed as the read-only view.
         */
        public List<? extends GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder>
        getReduceDishListOrBuilderList() {
            return reduceDishList_;
        }
        @Override
        public int getReduceDishListCount() {
            return reduceDishList_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.OrderDetailDishList getReduceDishList(int index) {
            return reduceDishList_.get(index);
        }
        public GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder getReduceDishListOrBuilder(
                int index) {
            return reduceDishList_.get(index);
        }
        /**
         * Copy-on-write: the list is copied only if the current one cannot be modified. The shared
         * empty list, and lists carried over from elsewhere, are therefore never changed in place.
         */
        private void ensureReduceDishListIsMutable() {
            if (!reduceDishList_.isModifiable()) {
                reduceDishList_ = GeneratedMessageLite.mutableCopy(reduceDishList_);
            }
        }

        private void setReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            // Null elements are rejected before the list is copied, so a failed call leaves the
            // list unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceDishListIsMutable();
            reduceDishList_.set(index, value);
        }
        /**
         * The builder variant has no null check on the built value. It takes a snapshot through
         * build() at the time of the call.
         */
        private void setReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureReduceDishListIsMutable();
            reduceDishList_.set(index, builderForValue.build());
        }
        private void addReduceDishList(GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceDishListIsMutable();
            reduceDishList_.add(value);
        }
        /**
         * Insert position must be within 0 to size. Elements from index onward shift up by one.
         */
        private void addReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReduceDishListIsMutable();
            reduceDishList_.add(index, value);
        }
        private void addReduceDishList(
                GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureReduceDishListIsMutable();
            reduceDishList_.add(builderForValue.build());
        }
        private void addReduceDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureReduceDishListIsMutable();
            reduceDishList_.add(index, builderForValue.build());
        }
        private void addAllReduceDishList(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderDetailDishList> values) {
            ensureReduceDishListIsMutable();
            AbstractMessageLite.addAll(values, reduceDishList_);
        }
        /**
         * Resets to the shared empty list. A later add copies it before changing it.
         */
        private void clearReduceDishList() {
            reduceDishList_ = emptyProtobufList();
        }
        private void removeReduceDishList(int index) {
            ensureReduceDishListIsMutable();
            reduceDishList_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.OrderDetailDishList> getDishListList() {
            return dishList_;
        }
        /**
         * Same backing list as getDishListList, exposed through the OrBuilder type.
         */
        public List<? extends GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder>
        getDishListOrBuilderList() {
            return dishList_;
        }
        @Override
        public int getDishListCount() {
            return dishList_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.OrderDetailDishList getDishList(int index) {
            return dishList_.get(index);
        }
        public GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder getDishListOrBuilder(
                int index) {
            return dishList_.get(index);
        }
        /**
         * Same copy-on-write rule as for reduceDishList_; dishList_ must pass through here before
         * any set, add or remove.
         */
        private void ensureDishListIsMutable() {
            if (!dishList_.isModifiable()) {
                dishList_ = GeneratedMessageLite.mutableCopy(dishList_);
            }
        }

        private void setDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            // Nulls are rejected before any copy is made.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDishListIsMutable();
            dishList_.set(index, value);
        }
        /**
         * Replaces the element at index with a snapshot built from the builder. The index must
         * already exist.
         */
        private void setDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureDishListIsMutable();
            dishList_.set(index, builderForValue.build());
        }
        private void addDishList(GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDishListIsMutable();
            dishList_.add(value);
        }
        /**
         * Insert at index; later elements shift up by one.
         */
        private void addDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDishListIsMutable();
            dishList_.add(index, value);
        }
        private void addDishList(
                GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureDishListIsMutable();
            dishList_.add(builderForValue.build());
        }
        private void addDishList(
                int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
            ensureDishListIsMutable();
            dishList_.add(index, builderForValue.build());
        }
        private void addAllDishList(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderDetailDishList> values) {
            ensureDishListIsMutable();
            AbstractMessageLite.addAll(values, dishList_);
        }
        /**
         * Resets to the shared empty list rather than clearing a copy in place.
         */
        private void clearDishList() {
            dishList_ = emptyProtobufList();
        }
        private void removeDishList(int index) {
            ensureDishListIsMutable();
            dishList_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.OrderBlock> getBlockList() {
            return block_;
        }
        public List<? extends GetOrderDetailResultRespMsg.OrderBlockOrBuilder>
        getBlockOrBuilderList() {
            return block_;
        }
        @Override
        public int getBlockCount() {
            return block_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.OrderBlock getBlock(int index) {
            return block_.get(index);
        }
        public GetOrderDetailResultRespMsg.OrderBlockOrBuilder getBlockOrBuilder(
                int index) {
            return block_.get(index);
        }
        /**
         * Same copy-on-write rule for block_.
         */
        private void ensureBlockIsMutable() {
            if (!block_.isModifiable()) {
                block_ = GeneratedMessageLite.mutableCopy(block_);
            }
        }

        private void setBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock value) {
            // Nulls are rejected before the copy-on-write step, so the list stays unchanged on
            // failure.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlockIsMutable();
            block_.set(index, value);
        }
        private void setBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock.Builder builderForValue) {
            ensureBlockIsMutable();
            block_.set(index, builderForValue.build());
        }
        private void addBlock(GetOrderDetailResultRespMsg.OrderBlock value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlockIsMutable();
            block_.add(value);
        }
        private void addBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBlockIsMutable();
            block_.add(index, value);
        }
        private void addBlock(
                GetOrderDetailResultRespMsg.OrderBlock.Builder builderForValue) {
            ensureBlockIsMutable();
            block_.add(builderForValue.build());
        }
        /**
         * Builder snapshot inserted at index; the index must be within 0 to size.
         */
        private void addBlock(
                int index, GetOrderDetailResultRespMsg.OrderBlock.Builder builderForValue) {
            ensureBlockIsMutable();
            block_.add(index, builderForValue.build());
        }
        private void addAllBlock(
                Iterable<? extends GetOrderDetailResultRespMsg.OrderBlock> values) {
            ensureBlockIsMutable();
            AbstractMessageLite.addAll(values, block_);
        }
        /**
         * Resets block_ to the shared empty list.
         */
        private void clearBlock() {
            block_ = emptyProtobufList();
        }
        private void removeBlock(int index) {
            ensureBlockIsMutable();
            block_.remove(index);
        }

        @Override
        public List<GetOrderDetailResultRespMsg.DeskInfo> getDeskInfoList() {
            return deskInfo_;
        }
        public List<? extends GetOrderDetailResultRespMsg.DeskInfoOrBuilder>
        getDeskInfoOrBuilderList() {
            return deskInfo_;
        }
        @Override
        public int getDeskInfoCount() {
            return deskInfo_.size();
        }
        @Override
        public GetOrderDetailResultRespMsg.DeskInfo getDeskInfo(int index) {
            return deskInfo_.get(index);
        }
        public GetOrderDetailResultRespMsg.DeskInfoOrBuilder getDeskInfoOrBuilder(
                int index) {
            return deskInfo_.get(index);
        }
        /**
         * Same copy-on-write rule for deskInfo_.
         */
        private void ensureDeskInfoIsMutable() {
            if (!deskInfo_.isModifiable()) {
                deskInfo_ = GeneratedMessageLite.mutableCopy(deskInfo_);
            }
        }

        private void setDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo value) {
            // Nulls are rejected before the copy-on-write step.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDeskInfoIsMutable();
            deskInfo_.set(index, value);
        }
        private void setDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            ensureDeskInfoIsMutable();
            deskInfo_.set(index, builderForValue.build());
        }
        private void addDeskInfo(GetOrderDetailResultRespMsg.DeskInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDeskInfoIsMutable();
            deskInfo_.add(value);
        }
        private void addDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDeskInfoIsMutable();
            deskInfo_.add(index, value);
        }
        private void addDeskInfo(
                GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            ensureDeskInfoIsMutable();
            deskInfo_.add(builderForValue.build());
        }
        /**
         * Builder snapshot inserted at index; the index must be within 0 to size.
         */
        private void addDeskInfo(
                int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
            ensureDeskInfoIsMutable();
            deskInfo_.add(index, builderForValue.build());
        }
        private void addAllDeskInfo(
                Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
            ensureDeskInfoIsMutable();
            AbstractMessageLite.addAll(values, deskInfo_);
        }
        /**
         * Resets deskInfo_ to the shared empty list.
         */
        private void clearDeskInfo() {
            deskInfo_ = emptyProtobufList();
        }
        private void removeDeskInfo(int index) {
            ensureDeskInfoIsMutable();
            deskInfo_.remove(index);
        }

        /**
         * Writes the fields in ascending field-number order, 1 to 41. Scalar and string fields are
         * skipped when they hold zero or an empty string, so a reader sees the default for
         * anything left out. Any change to a guard here must be made the same way in
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A zero value is skipped, so 0 and unset cannot be told apart on the wire.
            if (summaryPriceByFen_ != 0) {
                output.writeInt32(1, summaryPriceByFen_);
            }
            if (payAmount_ != 0) {
                output.writeInt32(2, payAmount_);
            }
            if (isPay_ != 0) {
                output.writeInt32(3, isPay_);
            }
            if (refundAmount_ != 0) {
                output.writeInt32(4, refundAmount_);
            }
            if (payDiscount_ != 0) {
                output.writeInt32(5, payDiscount_);
            }
            // An empty string is skipped the same way as a zero number. The getter is used for the
            // written value, while the field is used for the emptiness check.
            if (!userName_.isEmpty()) {
                output.writeString(6, getUserName());
            }
            if (!userPhone_.isEmpty()) {
                output.writeString(7, getUserPhone());
            }
            if (orderType_ != 0) {
                output.writeInt32(8, orderType_);
            }
            if (print_ != 0) {
                output.writeInt32(9, print_);
            }
            if (!deskId_.isEmpty()) {
                output.writeString(10, getDeskId());
            }
            if (!parentOrderId_.isEmpty()) {
                output.writeString(11, getParentOrderId());
            }
            if (operator_ != 0) {
                output.writeInt32(12, operator_);
            }
            if (orderSource_ != 0) {
                output.writeInt32(13, orderSource_);
            }
            if (!deskNo_.isEmpty()) {
                output.writeString(14, getDeskNo());
            }
            if (!orderId_.isEmpty()) {
                output.writeString(15, getOrderId());
            }
            if (orderNo_ != 0) {
                output.writeInt32(16, orderNo_);
            }
            if (deskType_ != 0) {
                output.writeInt32(17, deskType_);
            }
            if (orderStatus_ != 0) {
                output.writeInt32(18, orderStatus_);
            }
            if (!leaveShopTime_.isEmpty()) {
                output.writeString(19, getLeaveShopTime());
            }
            if (!arrivedTime_.isEmpty()) {
                output.writeString(20, getArrivedTime());
            }
            if (!userClickSeatedTime_.isEmpty()) {
                output.writeString(21, getUserClickSeatedTime());
            }
            if (!createTime_.isEmpty()) {
                output.writeString(22, getCreateTime());
            }
            if (!updateTime_.isEmpty()) {
                output.writeString(23, getUpdateTime());
            }
            if (!cancelOrderTime_.isEmpty()) {
                output.writeString(24, getCancelOrderTime());
            }
            if (!remark_.isEmpty()) {
                output.writeString(25, getRemark());
            }
            if (!cancelReason_.isEmpty()) {
                output.writeString(26, getCancelReason());
            }
            if (!note_.isEmpty()) {
                output.writeString(27, getNote());
            }
            if (!servingInfo_.isEmpty()) {
                output.writeString(28, getServingInfo());
            }
            if (!servingId_.isEmpty()) {
                output.writeString(29, getServingId());
            }
            if (!payFlag_.isEmpty()) {
                output.writeString(30, getPayFlag());
            }
            if (unPayAmount_ != 0) {
                output.writeInt32(31, unPayAmount_);
            }
            if (!payTime_.isEmpty()) {
                output.writeString(32, getPayTime());
            }
            if (weighable_ != 0) {
                output.writeInt32(33, weighable_);
            }
            if (gender_ != 0) {
                output.writeInt32(34, gender_);
            }
            if (!placeOrderDevice_.isEmpty()) {
                output.writeString(35, getPlaceOrderDevice());
            }
            if (orderCategory_ != 0) {
                output.writeInt32(36, orderCategory_);
            }
            // Repeated fields come after all the scalar fields. Each element is written as its own
            // field-37 to field-41 record, in list order, and an empty list writes nothing. For
            // example, two sub-orders produce two field-37 records.
            for (int i = 0; i < subOrderList_.size(); i++) {
                output.writeMessage(37, subOrderList_.get(i));
            }
            for (int i = 0; i < reduceDishList_.size(); i++) {
                output.writeMessage(38, reduceDishList_.get(i));
            }
            for (int i = 0; i < dishList_.size(); i++) {
                output.writeMessage(39, dishList_.get(i));
            }
            for (int i = 0; i < block_.size(); i++) {
                output.writeMessage(40, block_.get(i));
            }
            for (int i = 0; i < deskInfo_.size(); i++) {
                output.writeMessage(41, deskInfo_.get(i));
            }
        }

        /**
         * The size is computed once and cached in memoizedSerializedSize, where -1 means not yet
         * computed. Every condition and field number here must match writeTo exactly, or the
         * cached size will disagree with the bytes that are actually written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size of 0 is valid for a message with every field at its default, so only
            // -1 triggers a recount.
            if (size != -1) return size;

            size = 0;
            if (summaryPriceByFen_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, summaryPriceByFen_);
            }
            if (payAmount_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, payAmount_);
            }
            if (isPay_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, isPay_);
            }
            if (refundAmount_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, refundAmount_);
            }
            if (payDiscount_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, payDiscount_);
            }
            if (!userName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getUserName());
            }
            if (!userPhone_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getUserPhone());
            }
            if (orderType_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, orderType_);
            }
            if (print_ != 0) {
                size += CodedOutputStream.computeInt32Size(9, print_);
            }
            if (!deskId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, getDeskId());
            }
            if (!parentOrderId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, getParentOrderId());
            }
            if (operator_ != 0) {
                size += CodedOutputStream.computeInt32Size(12, operator_);
            }
            if (orderSource_ != 0) {
                size += CodedOutputStream.computeInt32Size(13, orderSource_);
            }
            if (!deskNo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getDeskNo());
            }
            if (!orderId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(15, getOrderId());
            }
            if (orderNo_ != 0) {
                size += CodedOutputStream.computeInt32Size(16, orderNo_);
            }
            if (deskType_ != 0) {
                size += CodedOutputStream.computeInt32Size(17, deskType_);
            }
            if (orderStatus_ != 0) {
                size += CodedOutputStream.computeInt32Size(18, orderStatus_);
            }
            if (!leaveShopTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(19, getLeaveShopTime());
            }
            if (!arrivedTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(20, getArrivedTime());
            }
            if (!userClickSeatedTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(21, getUserClickSeatedTime());
            }
            if (!createTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(22, getCreateTime());
            }
            if (!updateTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(23, getUpdateTime());
            }
            if (!cancelOrderTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(24, getCancelOrderTime());
            }
            if (!remark_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(25, getRemark());
            }
            if (!cancelReason_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(26, getCancelReason());
            }
            if (!note_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(27, getNote());
            }
            if (!servingInfo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(28, getServingInfo());
            }
            if (!servingId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(29, getServingId());
            }
            if (!payFlag_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(30, getPayFlag());
            }
            if (unPayAmount_ != 0) {
                size += CodedOutputStream.computeInt32Size(31, unPayAmount_);
            }
            if (!payTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(32, getPayTime());
            }
            if (weighable_ != 0) {
                size += CodedOutputStream.computeInt32Size(33, weighable_);
            }
            if (gender_ != 0) {
                size += CodedOutputStream.computeInt32Size(34, gender_);
            }
            if (!placeOrderDevice_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(35, getPlaceOrderDevice());
            }
            if (orderCategory_ != 0) {
                size += CodedOutputStream.computeInt32Size(36, orderCategory_);
            }
            // Each element adds its own tagged size, so the total grows with the list length. An
            // empty list adds 0.
            for (int i = 0; i < subOrderList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(37, subOrderList_.get(i));
            }
            for (int i = 0; i < reduceDishList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(38, reduceDishList_.get(i));
            }
            for (int i = 0; i < dishList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(39, dishList_.get(i));
            }
            for (int i = 0; i < block_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(40, block_.get(i));
            }
            for (int i = 0; i < deskInfo_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(41, deskInfo_.get(i));
            }
            // Once cached, this value is returned without recomputing. Any later change to the
            // fields would not be reflected in it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses into a new message using DEFAULT_INSTANCE as the template. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream as a single message until the end of input, so the stream must hold
         * nothing after it.
         */
        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a length prefix before the message bytes, which allows several messages to be
         * read from one stream.
         */
        public static GetOrderDetailResultRespMsg.OrderInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetOrderDetailResultRespMsg.OrderInfo parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so every field begins at zero, empty, or an empty
         * list.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's fields into a fresh builder. For repeated fields, merging adds
         * the prototype's elements to the lists that are already there.
         */
        public static Builder newBuilder(
                GetOrderDetailResultRespMsg.OrderInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes every repeated list so the finished message cannot be changed through a list
          // it hands out.
          subOrderList_.makeImmutable();
          reduceDishList_.makeImmutable();
          dishList_.makeImmutable();
          block_.makeImmutable();
          deskInfo_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          OrderInfo other = (OrderInfo) arg1;
          // Each scalar visit passes "is set" as nonzero, so during a merge a 0 in other never
          // overwrites a value already here.
          summaryPriceByFen_ = visitor.visitInt(summaryPriceByFen_ != 0, summaryPriceByFen_,
              other.summaryPriceByFen_ != 0, other.summaryPriceByFen_);
          payAmount_ = visitor.visitInt(payAmount_ != 0, payAmount_,
              other.payAmount_ != 0, other.payAmount_);
          isPay_ = visitor.visitInt(isPay_ != 0, isPay_,
              other.isPay_ != 0, other.isPay_);
          refundAmount_ = visitor.visitInt(refundAmount_ != 0, refundAmount_,
              other.refundAmount_ != 0, other.refundAmount_);
          payDiscount_ = visitor.visitInt(payDiscount_ != 0, payDiscount_,
              other.payDiscount_ != 0, other.payDiscount_);
          // Strings count as set only when non-empty, so merging an empty string from other keeps
          // the current value.
          userName_ = visitor.visitString(!userName_.isEmpty(), userName_,
              !other.userName_.isEmpty(), other.userName_);
          userPhone_ = visitor.visitString(!userPhone_.isEmpty(), userPhone_,
              !other.userPhone_.isEmpty(), other.userPhone_);
          orderType_ = visitor.visitInt(orderType_ != 0, orderType_,
              other.orderType_ != 0, other.orderType_);
          print_ = visitor.visitInt(print_ != 0, print_,
              other.print_ != 0, other.print_);
          deskId_ = visitor.visitString(!deskId_.isEmpty(), deskId_,
              !other.deskId_.isEmpty(), other.deskId_);
          parentOrderId_ = visitor.visitString(!parentOrderId_.isEmpty(), parentOrderId_,
              !other.parentOrderId_.isEmpty(), other.parentOrderId_);
          operator_ = visitor.visitInt(operator_ != 0, operator_,
              other.operator_ != 0, other.operator_);
          orderSource_ = visitor.visitInt(orderSource_ != 0, orderSource_,
              other.orderSource_ != 0, other.orderSource_);
          deskNo_ = visitor.visitString(!deskNo_.isEmpty(), deskNo_,
              !other.deskNo_.isEmpty(), other.deskNo_);
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          orderNo_ = visitor.visitInt(orderNo_ != 0, orderNo_,
              other.orderNo_ != 0, other.orderNo_);
          deskType_ = visitor.visitInt(deskType_ != 0, deskType_,
              other.deskType_ != 0, other.deskType_);
          orderStatus_ = visitor.visitInt(orderStatus_ != 0, orderStatus_,
              other.orderStatus_ != 0, other.orderStatus_);
          leaveShopTime_ = visitor.visitString(!leaveShopTime_.isEmpty(), leaveShopTime_,
              !other.leaveShopTime_.isEmpty(), other.leaveShopTime_);
          arrivedTime_ = visitor.visitString(!arrivedTime_.isEmpty(), arrivedTime_,
              !other.arrivedTime_.isEmpty(), other.arrivedTime_);
          userClickSeatedTime_ = visitor.visitString(!userClickSeatedTime_.isEmpty(), userClickSeatedTime_,
              !other.userClickSeatedTime_.isEmpty(), other.userClickSeatedTime_);
          createTime_ = visitor.visitString(!createTime_.isEmpty(), createTime_,
              !other.createTime_.isEmpty(), other.createTime_);
          updateTime_ = visitor.visitString(!updateTime_.isEmpty(), updateTime_,
              !other.updateTime_.isEmpty(), other.updateTime_);
          cancelOrderTime_ = visitor.visitString(!cancelOrderTime_.isEmpty(), cancelOrderTime_,
              !other.cancelOrderTime_.isEmpty(), other.cancelOrderTime_);
          remark_ = visitor.visitString(!remark_.isEmpty(), remark_,
              !other.remark_.isEmpty(), other.remark_);
          cancelReason_ = visitor.visitString(!cancelReason_.isEmpty(), cancelReason_,
              !other.cancelReason_.isEmpty(), other.cancelReason_);
          note_ = visitor.visitString(!note_.isEmpty(), note_,
              !other.note_.isEmpty(), other.note_);
          servingInfo_ = visitor.visitString(!servingInfo_.isEmpty(), servingInfo_,
              !other.servingInfo_.isEmpty(), other.servingInfo_);
          servingId_ = visitor.visitString(!servingId_.isEmpty(), servingId_,
              !other.servingId_.isEmpty(), other.servingId_);
          payFlag_ = visitor.visitString(!payFlag_.isEmpty(), payFlag_,
              !other.payFlag_.isEmpty(), other.payFlag_);
          unPayAmount_ = visitor.visitInt(unPayAmount_ != 0, unPayAmount_,
              other.unPayAmount_ != 0, other.unPayAmount_);
          payTime_ = visitor.visitString(!payTime_.isEmpty(), payTime_,
              !other.payTime_.isEmpty(), other.payTime_);
          weighable_ = visitor.visitInt(weighable_ != 0, weighable_,
              other.weighable_ != 0, other.weighable_);
          gender_ = visitor.visitInt(gender_ != 0, gender_,
              other.gender_ != 0, other.gender_);
          placeOrderDevice_ = visitor.visitString(!placeOrderDevice_.isEmpty(), placeOrderDevice_,
              !other.placeOrderDevice_.isEmpty(), other.placeOrderDevice_);
          orderCategory_ = visitor.visitInt(orderCategory_ != 0, orderCategory_,
              other.orderCategory_ != 0, other.orderCategory_);
          // Repeated fields go through the visitor rather than a nonzero test, so an empty list on
          // either side is a valid input and needs no special case.
          subOrderList_ = visitor.visitList(subOrderList_, other.subOrderList_);
          reduceDishList_ = visitor.visitList(reduceDishList_, other.reduceDishList_);
          dishList_ = visitor.visitList(dishList_, other.dishList_);
          block_ = visitor.visitList(block_, other.block_);
          deskInfo_ = visitor.visitList(deskInfo_, other.deskInfo_);
          // The presence bits are OR-ed together only on the merge visitor, so a merged message
          // keeps every field either side had set; other visitors leave them untouched.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
            bitField1_ |= other.bitField1_;
          }
          return this;
        }
        // Reads tag/value pairs until tag 0 (end of input) or until skipping an unknown tag
        // reports that no more can be read. A tag is the field number shifted left by 3 plus the
        // wire type, so 8 is field 1 varint and 50 is field 6 length-delimited.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped rather than rejected, so a newer sender's extra
                  // fields do not break parsing here.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // A repeated scalar tag simply overwrites the value, so the last occurrence in
                  // the stream wins.
                  summaryPriceByFen_ = input.readInt32();

                  break;
                }
                case 16: {

                  payAmount_ = input.readInt32();

                  break;
                }
                case 24: {

                  isPay_ = input.readInt32();

                  break;
                }
                case 32: {

                  refundAmount_ = input.readInt32();

                  break;
                }
                case 40: {

                  payDiscount_ = input.readInt32();

                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  userName_ = s;

                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();

                  userPhone_ = s;

                  break;
                }
                case 64: {

                  orderType_ = input.readInt32();

                  break;
                }
                case 72: {

                  print_ = input.readInt32();

                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  deskId_ = s;

                  break;
                }
                case 90: {
                  String s = input.readStringRequireUtf8();

                  parentOrderId_ = s;

                  break;
                }
                case 96: {

                  operator_ = input.readInt32();

                  break;
                }
                case 104: {

                  orderSource_ = input.readInt32();

                  break;
                }
                case 114: {
                  String s = input.readStringRequireUtf8();

                  deskNo_ = s;

                  break;
                }
                case 122: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;

                  break;
                }
                case 128: {

                  orderNo_ = input.readInt32();

                  break;
                }
                case 136: {

                  deskType_ = input.readInt32();

                  break;
                }
                case 144: {

                  orderStatus_ = input.readInt32();

                  break;
                }
                case 154: {
                  String s = input.readStringRequireUtf8();

                  leaveShopTime_ = s;

                  break;
                }
                case 162: {
                  String s = input.readStringRequireUtf8();

                  arrivedTime_ = s;

                  break;
                }
                case 170: {
                  String s = input.readStringRequireUtf8();

                  userClickSeatedTime_ = s;

                  break;
                }
                case 178: {
                  String s = input.readStringRequireUtf8();

                  createTime_ = s;

                  break;
                }
                case 186: {
                  String s = input.readStringRequireUtf8();

                  updateTime_ = s;

                  break;
                }
                case 194: {
                  String s = input.readStringRequireUtf8();

                  cancelOrderTime_ = s;

                  break;
                }
                case 202: {
                  String s = input.readStringRequireUtf8();

                  remark_ = s;

                  break;
                }
                case 210: {
                  String s = input.readStringRequireUtf8();

                  cancelReason_ = s;

                  break;
                }
                case 218: {
                  String s = input.readStringRequireUtf8();

                  note_ = s;

                  break;
                }
                case 226: {
                  String s = input.readStringRequireUtf8();

                  servingInfo_ = s;

                  break;
                }
                case 234: {
                  String s = input.readStringRequireUtf8();

                  servingId_ = s;

                  break;
                }
                case 242: {
                  String s = input.readStringRequireUtf8();

                  payFlag_ = s;

                  break;
                }
                case 248: {

                  unPayAmount_ = input.readInt32();

                  break;
                }
                case 258: {
                  String s = input.readStringRequireUtf8();

                  payTime_ = s;

                  break;
                }
                case 264: {

                  weighable_ = input.readInt32();

                  break;
                }
                case 272: {

                  gender_ = input.readInt32();

                  break;
                }
                case 282: {
                  String s = input.readStringRequireUtf8();

                  placeOrderDevice_ = s;

                  break;
                }
                case 288: {

                  orderCategory_ = input.readInt32();

                  break;
                }
                // Field 37, length-delimited, as 37 << 3 | 2 = 298. Each occurrence appends one
                // nested OrderInfo parsed with this same class's parser, so sub-orders may nest to
                // any depth.
                case 298: {
                  // A shared or frozen list (such as the initial empty one) must be copied before
                  // the first add; later adds reuse the copy.
                  if (!subOrderList_.isModifiable()) {
                    subOrderList_ =
                        GeneratedMessageLite.mutableCopy(subOrderList_);
                  }
                  subOrderList_.add(
                      input.readMessage(parser(), extensionRegistry));
                  break;
                }
                // Field 38 (38 << 3 | 2 = 306); every occurrence adds one entry, and duplicates
                // are kept in stream order.
                case 306: {
                  if (!reduceDishList_.isModifiable()) {
                    reduceDishList_ =
                        GeneratedMessageLite.mutableCopy(reduceDishList_);
                  }
                  reduceDishList_.add(
                      input.readMessage(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                case 314: {
                  if (!dishList_.isModifiable()) {
                    dishList_ =
                        GeneratedMessageLite.mutableCopy(dishList_);
                  }
                  dishList_.add(
                      input.readMessage(OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
                case 322: {
                  if (!block_.isModifiable()) {
                    block_ =
                        GeneratedMessageLite.mutableCopy(block_);
                  }
                  block_.add(
                      input.readMessage(OrderBlock.parser(), extensionRegistry));
                  break;
                }
                // Field 41 (41 << 3 | 2 = 330), the last known tag. Anything higher falls through
                // to the default skip.
                case 330: {
                  if (!deskInfo_.isModifiable()) {
                    deskInfo_ =
                        GeneratedMessageLite.mutableCopy(deskInfo_);
                  }
                  deskInfo_.add(
                      input.readMessage(DeskInfo.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                      new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. PARSER is volatile, so a thread that sees it non-null
          // also sees a fully built parser, and only one is ever created.
          if (PARSER == null) {    synchronized (OrderInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not handled above is reported as unsupported instead of returning null.
      throw new UnsupportedOperationException();
    }
    public static OrderInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    public static Parser<OrderInfo> parser() {
      // Goes through the default instance, which reaches GET_PARSER above and shares its single
      // lazily built parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Builder over a private copy of the message. Every setter and clearer calls copyOnWrite
     * first, so a message already handed out is never changed by later builder calls.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OrderInfo, Builder> implements
          OrderInfoOrBuilder {
      /**
       * Starts from the default instance; the first mutating call makes the working copy.
       */
      private Builder() {
        super(OrderInfo.DEFAULT_INSTANCE);
      }
      @Override

      public int getSummaryPriceByFen() {
        // Reads go straight to the current instance and need no copy, because reading never
        // changes it.
        return instance.getSummaryPriceByFen();
      }
      public Builder setSummaryPriceByFen(int value) {
        copyOnWrite();
        instance.setSummaryPriceByFen(value);
        return this;
      }

      public Builder clearSummaryPriceByFen() {
        copyOnWrite();
        instance.clearSummaryPriceByFen();
        return this;
      }
      @Override

      public int getPayAmount() {
        return instance.getPayAmount();
      }
      public Builder setPayAmount(int value) {
        copyOnWrite();
        instance.setPayAmount(value);
        return this;
      }

      public Builder clearPayAmount() {
        copyOnWrite();
        instance.clearPayAmount();
        return this;
      }
      @Override

      public int getIsPay() {
        return instance.getIsPay();
      }
      public Builder setIsPay(int value) {
        copyOnWrite();
        instance.setIsPay(value);
        return this;
      }

      public Builder clearIsPay() {
        copyOnWrite();
        instance.clearIsPay();
        return this;
      }
      @Override

      public int getRefundAmount() {
        return instance.getRefundAmount();
      }
      public Builder setRefundAmount(int value) {
        copyOnWrite();
        instance.setRefundAmount(value);
        return this;
      }

      public Builder clearRefundAmount() {
        copyOnWrite();
        instance.clearRefundAmount();
        return this;
      }
      @Override

      public int getPayDiscount() {
        return instance.getPayDiscount();
      }
      public Builder setPayDiscount(int value) {
        copyOnWrite();
        instance.setPayDiscount(value);
        return this;
      }

      public Builder clearPayDiscount() {
        copyOnWrite();
        instance.clearPayDiscount();
        return this;
      }
      @Override

      public String getUserName() {
        return instance.getUserName();
      }
      @Override

      public com.google.protobuf.ByteString
          getUserNameBytes() {
        return instance.getUserNameBytes();
      }
      public Builder setUserName(String value) {
        copyOnWrite();
        instance.setUserName(value);
        return this;
      }

      public Builder clearUserName() {
        copyOnWrite();
        instance.clearUserName();
        return this;
      }

      /**
       * Byte variant of the setter. It stores the value given as bytes instead of a Java String;
       * the string setter above takes the plain text form.
       */
      public Builder setUserNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserNameBytes(value);
        return this;
      }
      @Override

      public String getUserPhone() {
        return instance.getUserPhone();
      }
      @Override

      public com.google.protobuf.ByteString
          getUserPhoneBytes() {
        return instance.getUserPhoneBytes();
      }
      public Builder setUserPhone(String value) {
        copyOnWrite();
        instance.setUserPhone(value);
        return this;
      }

      public Builder clearUserPhone() {
        copyOnWrite();
        instance.clearUserPhone();
        return this;
      }

      public Builder setUserPhoneBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserPhoneBytes(value);
        return this;
      }
      @Override

      public int getOrderType() {
        return instance.getOrderType();
      }
      public Builder setOrderType(int value) {
        copyOnWrite();
        instance.setOrderType(value);
        return this;
      }

      public Builder clearOrderType() {
        copyOnWrite();
        instance.clearOrderType();
        return this;
      }
      @Override

      public int getPrint() {
        return instance.getPrint();
      }
      public Builder setPrint(int value) {
        copyOnWrite();
        instance.setPrint(value);
        return this;
      }

      public Builder clearPrint() {
        copyOnWrite();
        instance.clearPrint();
        return this;
      }
      @Override

      public String getDeskId() {
        return instance.getDeskId();
      }
      @Override

      public com.google.protobuf.ByteString
          getDeskIdBytes() {
        return instance.getDeskIdBytes();
      }
      public Builder setDeskId(String value) {
        copyOnWrite();
        instance.setDeskId(value);
        return this;
      }

      public Builder clearDeskId() {
        copyOnWrite();
        instance.clearDeskId();
        return this;
      }

      public Builder setDeskIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeskIdBytes(value);
        return this;
      }
      @Override

      public String getParentOrderId() {
        return instance.getParentOrderId();
      }
      @Override

      public com.google.protobuf.ByteString
          getParentOrderIdBytes() {
        return instance.getParentOrderIdBytes();
      }
      public Builder setParentOrderId(String value) {
        copyOnWrite();
        instance.setParentOrderId(value);
        return this;
      }

      public Builder clearParentOrderId() {
        copyOnWrite();
        instance.clearParentOrderId();
        return this;
      }

      public Builder setParentOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParentOrderIdBytes(value);
        return this;
      }
      @Override

      public int getOperator() {
        return instance.getOperator();
      }
      public Builder setOperator(int value) {
        copyOnWrite();
        instance.setOperator(value);
        return this;
      }

      public Builder clearOperator() {
        copyOnWrite();
        instance.clearOperator();
        return this;
      }
      @Override

      public int getOrderSource() {
        return instance.getOrderSource();
      }
      public Builder setOrderSource(int value) {
        copyOnWrite();
        instance.setOrderSource(value);
        return this;
      }

      public Builder clearOrderSource() {
        copyOnWrite();
        instance.clearOrderSource();
        return this;
      }
      @Override

      public String getDeskNo() {
        return instance.getDeskNo();
      }
      @Override

      public com.google.protobuf.ByteString
          getDeskNoBytes() {
        return instance.getDeskNoBytes();
      }
      public Builder setDeskNo(String value) {
        copyOnWrite();
        instance.setDeskNo(value);
        return this;
      }

      public Builder clearDeskNo() {
        copyOnWrite();
        instance.clearDeskNo();
        return this;
      }

      public Builder setDeskNoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeskNoBytes(value);
        return this;
      }
      @Override

      public String getOrderId() {
        return instance.getOrderId();
      }
      @Override

      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      public Builder setOrderId(String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }

      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }

      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }
      @Override

      public int getOrderNo() {
        return instance.getOrderNo();
      }
      public Builder setOrderNo(int value) {
        copyOnWrite();
        instance.setOrderNo(value);
        return this;
      }

      public Builder clearOrderNo() {
        copyOnWrite();
        instance.clearOrderNo();
        return this;
      }
      @Override

      public int getDeskType() {
        return instance.getDeskType();
      }
      public Builder setDeskType(int value) {
        copyOnWrite();
        instance.setDeskType(value);
        return this;
      }

      public Builder clearDeskType() {
        copyOnWrite();
        instance.clearDeskType();
        return this;
      }
      @Override

      public int getOrderStatus() {
        return instance.getOrderStatus();
      }
      public Builder setOrderStatus(int value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }

      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }
      @Override

      public String getLeaveShopTime() {
        return instance.getLeaveShopTime();
      }
      @Override

      public com.google.protobuf.ByteString
          getLeaveShopTimeBytes() {
        return instance.getLeaveShopTimeBytes();
      }
      public Builder setLeaveShopTime(String value) {
        copyOnWrite();
        instance.setLeaveShopTime(value);
        return this;
      }

      public Builder clearLeaveShopTime() {
        copyOnWrite();
        instance.clearLeaveShopTime();
        return this;
      }

            /**
             * Replaces the field with raw bytes; the getter for this field is declared on
             * OrderInfoOrBuilder.
             */
            public Builder setLeaveShopTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setLeaveShopTimeBytes(value);
                return this;
            }

            @Override
            public String getArrivedTime() {
                return instance.getArrivedTime();
            }

            @Override
            public ByteString getArrivedTimeBytes() {
                return instance.getArrivedTimeBytes();
            }

            /**
             * Writes to a private copy first, so messages built earlier keep their old value.
             */
            public Builder setArrivedTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setArrivedTime(value);
                return this;
            }

            /**
             * Resets the field to its default, so the getter stops returning the earlier value.
             */
            public Builder clearArrivedTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearArrivedTime();
                return this;
            }

            /**
             * Byte form of setArrivedTime; both setters write the same field, so the last one
             * called wins.
             */
            public Builder setArrivedTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setArrivedTimeBytes(value);
                return this;
            }

            @Override
            public String getUserClickSeatedTime() {
                return instance.getUserClickSeatedTime();
            }

            @Override
            public ByteString getUserClickSeatedTimeBytes() {
                return instance.getUserClickSeatedTimeBytes();
            }

            public Builder setUserClickSeatedTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setUserClickSeatedTime(value);
                return this;
            }

            public Builder clearUserClickSeatedTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearUserClickSeatedTime();
                return this;
            }

            public Builder setUserClickSeatedTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setUserClickSeatedTimeBytes(value);
                return this;
            }

            @Override
            public String getCreateTime() {
                return instance.getCreateTime();
            }

            @Override
            public ByteString getCreateTimeBytes() {
                return instance.getCreateTimeBytes();
            }

            public Builder setCreateTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setCreateTime(value);
                return this;
            }

            public Builder clearCreateTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearCreateTime();
                return this;
            }

            public Builder setCreateTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setCreateTimeBytes(value);
                return this;
            }

            @Override
            public String getUpdateTime() {
                return instance.getUpdateTime();
            }

            @Override
            public ByteString getUpdateTimeBytes() {
                return instance.getUpdateTimeBytes();
            }

            public Builder setUpdateTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setUpdateTime(value);
                return this;
            }

            public Builder clearUpdateTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearUpdateTime();
                return this;
            }

            public Builder setUpdateTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setUpdateTimeBytes(value);
                return this;
            }

            @Override
            public String getCancelOrderTime() {
                return instance.getCancelOrderTime();
            }

            @Override
            public ByteString getCancelOrderTimeBytes() {
                return instance.getCancelOrderTimeBytes();
            }

            public Builder setCancelOrderTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelOrderTime(value);
                return this;
            }

            public Builder clearCancelOrderTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearCancelOrderTime();
                return this;
            }

            public Builder setCancelOrderTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelOrderTimeBytes(value);
                return this;
            }

            @Override
            public String getRemark() {
                return instance.getRemark();
            }

            @Override
            public ByteString getRemarkBytes() {
                return instance.getRemarkBytes();
            }

            public Builder setRemark(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setRemark(value);
                return this;
            }

            public Builder clearRemark() {
                copyOnWrite();
                ((OrderInfo) instance).clearRemark();
                return this;
            }

            public Builder setRemarkBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setRemarkBytes(value);
                return this;
            }

            @Override
            public String getCancelReason() {
                return instance.getCancelReason();
            }

            @Override
            public ByteString getCancelReasonBytes() {
                return instance.getCancelReasonBytes();
            }

            public Builder setCancelReason(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelReason(value);
                return this;
            }

            public Builder clearCancelReason() {
                copyOnWrite();
                ((OrderInfo) instance).clearCancelReason();
                return this;
            }

            public Builder setCancelReasonBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setCancelReasonBytes(value);
                return this;
            }

            @Override
            public String getNote() {
                return instance.getNote();
            }

            @Override
            public ByteString getNoteBytes() {
                return instance.getNoteBytes();
            }

            public Builder setNote(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setNote(value);
                return this;
            }

            public Builder clearNote() {
                copyOnWrite();
                ((OrderInfo) instance).clearNote();
                return this;
            }

            public Builder setNoteBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setNoteBytes(value);
                return this;
            }

            @Override
            public String getServingInfo() {
                return instance.getServingInfo();
            }

            @Override
            public ByteString getServingInfoBytes() {
                return instance.getServingInfoBytes();
            }

            public Builder setServingInfo(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingInfo(value);
                return this;
            }

            public Builder clearServingInfo() {
                copyOnWrite();
                ((OrderInfo) instance).clearServingInfo();
                return this;
            }

            public Builder setServingInfoBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingInfoBytes(value);
                return this;
            }

            @Override
            public String getServingId() {
                return instance.getServingId();
            }

            @Override
            public ByteString getServingIdBytes() {
                return instance.getServingIdBytes();
            }

            public Builder setServingId(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingId(value);
                return this;
            }

            public Builder clearServingId() {
                copyOnWrite();
                ((OrderInfo) instance).clearServingId();
                return this;
            }

            public Builder setServingIdBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setServingIdBytes(value);
                return this;
            }

            @Override
            public String getPayFlag() {
                return instance.getPayFlag();
            }

            @Override
            public ByteString getPayFlagBytes() {
                return instance.getPayFlagBytes();
            }

            public Builder setPayFlag(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayFlag(value);
                return this;
            }

            public Builder clearPayFlag() {
                copyOnWrite();
                ((OrderInfo) instance).clearPayFlag();
                return this;
            }

            public Builder setPayFlagBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayFlagBytes(value);
                return this;
            }

            /**
             * Plain int field; no range is checked here, so negative values are stored as given.
             */
            @Override
            public int getUnPayAmount() {
                return instance.getUnPayAmount();
            }

            /**
             * Writes the amount as given, with no check on its sign or bounds.
             */
            public Builder setUnPayAmount(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setUnPayAmount(value);
                return this;
            }

            /**
             * Resets the amount to the int default of zero.
             */
            public Builder clearUnPayAmount() {
                copyOnWrite();
                ((OrderInfo) instance).clearUnPayAmount();
                return this;
            }

            @Override
            public String getPayTime() {
                return instance.getPayTime();
            }

            @Override
            public ByteString getPayTimeBytes() {
                return instance.getPayTimeBytes();
            }

            public Builder setPayTime(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayTime(value);
                return this;
            }

            public Builder clearPayTime() {
                copyOnWrite();
                ((OrderInfo) instance).clearPayTime();
                return this;
            }

            public Builder setPayTimeBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setPayTimeBytes(value);
                return this;
            }

            /**
             * Int field with no range check in this builder.
             */
            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setWeighable(value);
                return this;
            }

            public Builder clearWeighable() {
                copyOnWrite();
                ((OrderInfo) instance).clearWeighable();
                return this;
            }

            /**
             * Stored as a bare int; the builder does not check which values are allowed.
             */
            @Override
            public int getGender() {
                return instance.getGender();
            }

            public Builder setGender(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setGender(value);
                return this;
            }

            public Builder clearGender() {
                copyOnWrite();
                ((OrderInfo) instance).clearGender();
                return this;
            }

            @Override
            public String getPlaceOrderDevice() {
                return instance.getPlaceOrderDevice();
            }

            @Override
            public ByteString getPlaceOrderDeviceBytes() {
                return instance.getPlaceOrderDeviceBytes();
            }

            public Builder setPlaceOrderDevice(String value) {
                copyOnWrite();
                ((OrderInfo) instance).setPlaceOrderDevice(value);
                return this;
            }

            public Builder clearPlaceOrderDevice() {
                copyOnWrite();
                ((OrderInfo) instance).clearPlaceOrderDevice();
                return this;
            }

            public Builder setPlaceOrderDeviceBytes(ByteString value) {
                copyOnWrite();
                ((OrderInfo) instance).setPlaceOrderDeviceBytes(value);
                return this;
            }

            /**
             * Int field; this builder stores any value it is given.
             */
            @Override
            public int getOrderCategory() {
                return instance.getOrderCategory();
            }

            public Builder setOrderCategory(int value) {
                copyOnWrite();
                ((OrderInfo) instance).setOrderCategory(value);
                return this;
            }

            public Builder clearOrderCategory() {
                copyOnWrite();
                ((OrderInfo) instance).clearOrderCategory();
                return this;
            }

            /**
             * Each element is a full OrderInfo, so a caller walking this list recursively should
             * expect children that carry their own sub-orders.
             */
            @Override
            public List<OrderInfo> getSubOrderListList() {
                // Wrapped as unmodifiable so callers cannot change the builder's list behind
                // copyOnWrite(); use the add, set and remove methods instead.
                return Collections.unmodifiableList(((OrderInfo) instance).getSubOrderListList());
            }

            @Override
            public int getSubOrderListCount() {
                return instance.getSubOrderListCount();
            }

            @Override
            public OrderInfo getSubOrderList(int index) {
                return instance.getSubOrderList(index);
            }

            /**
             * Replaces the element at index; the index must already exist in the list, so this
             * cannot be used to grow it.
             */
            public Builder setSubOrderList(int index, OrderInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).setSubOrderList(index, value);
                return this;
            }

            /**
             * Takes the value from a builder, so later changes to that builder do not reach the
             * element stored here.
             */
            public Builder setSubOrderList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setSubOrderList(index, builderForValue);
                return this;
            }

            /**
             * Appends to the end; the list order seen by getSubOrderList(index) follows the order
             * of the add calls.
             */
            public Builder addSubOrderList(OrderInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(value);
                return this;
            }

            /**
             * Inserts at index and shifts the later elements up by one; an index equal to the
             * current count appends.
             */
            public Builder addSubOrderList(int index, OrderInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(index, value);
                return this;
            }

            public Builder addSubOrderList(Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(builderForValue);
                return this;
            }

            public Builder addSubOrderList(int index, Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addSubOrderList(index, builderForValue);
                return this;
            }

            /**
             * Appends every element in iteration order; passing an empty iterable leaves the list
             * as it was.
             */
            public Builder addAllSubOrderList(Iterable<? extends OrderInfo> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllSubOrderList(values);
                return this;
            }

            /**
             * Empties the list; getSubOrderListCount() returns zero afterwards.
             */
            public Builder clearSubOrderList() {
                copyOnWrite();
                ((OrderInfo) instance).clearSubOrderList();
                return this;
            }

            /**
             * Removes the element at index and shifts the later elements down by one, so indexes
             * held from before the call may point at different sub-orders.
             */
            public Builder removeSubOrderList(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeSubOrderList(index);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getReduceDishListList() {
                // Same unmodifiable view as the other repeated fields; change it only through this
                // builder's methods.
                return Collections.unmodifiableList(((OrderInfo) instance).getReduceDishListList());
            }

            @Override
            public int getReduceDishListCount() {
                return instance.getReduceDishListCount();
            }

            @Override
            public OrderDetailDishList getReduceDishList(int index) {
                return instance.getReduceDishList(index);
            }

            /**
             * The index must point at an existing element, because set never appends.
             */
            public Builder setReduceDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).setReduceDishList(index, value);
                return this;
            }

            /**
             * Stores the value taken from the builder's current state.
             */
            public Builder setReduceDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setReduceDishList(index, builderForValue);
                return this;
            }

            public Builder addReduceDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(value);
                return this;
            }

            /**
             * Inserts and shifts the later elements, the same as addSubOrderList(int, OrderInfo).
             */
            public Builder addReduceDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(index, value);
                return this;
            }

            public Builder addReduceDishList(OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(builderForValue);
                return this;
            }

            public Builder addReduceDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addReduceDishList(index, builderForValue);
                return this;
            }

            /**
             * Appends in iteration order; the elements already in the list stay where they are.
             */
            public Builder addAllReduceDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllReduceDishList(values);
                return this;
            }

            public Builder clearReduceDishList() {
                copyOnWrite();
                ((OrderInfo) instance).clearReduceDishList();
                return this;
            }

            /**
             * Shifts the later elements down, so any saved indexes into this list become stale.
             */
            public Builder removeReduceDishList(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeReduceDishList(index);
                return this;
            }

            @Override
            public List<OrderDetailDishList> getDishListList() {
                // Read-only view of the dish list; mutate it only through the methods below so
                // copyOnWrite() runs first.
                return Collections.unmodifiableList(((OrderInfo) instance).getDishListList());
            }

            @Override
            public int getDishListCount() {
                return instance.getDishListCount();
            }

            @Override
            public OrderDetailDishList getDishList(int index) {
                return instance.getDishList(index);
            }

            /**
             * Replaces one dish entry in place; the list length does not change.
             */
            public Builder setDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).setDishList(index, value);
                return this;
            }

            public Builder setDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setDishList(index, builderForValue);
                return this;
            }

            public Builder addDishList(OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(value);
                return this;
            }

            public Builder addDishList(int index, OrderDetailDishList value) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(index, value);
                return this;
            }

            public Builder addDishList(OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(builderForValue);
                return this;
            }

            public Builder addDishList(int index, OrderDetailDishList.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDishList(index, builderForValue);
                return this;
            }

            /**
             * Appends in iteration order; calling this twice with the same values adds duplicates,
             * since nothing here checks for them.
             */
            public Builder addAllDishList(Iterable<? extends OrderDetailDishList> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllDishList(values);
                return this;
            }

            public Builder clearDishList() {
                copyOnWrite();
                ((OrderInfo) instance).clearDishList();
                return this;
            }

            /**
             * Removing an element shifts the later ones down by one.
             */
            public Builder removeDishList(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeDishList(index);
                return this;
            }

            @Override
            public List<OrderBlock> getBlockList() {
                // Read-only view; add, set and remove below keep the copy-on-write rule.
                return Collections.unmodifiableList(((OrderInfo) instance).getBlockList());
            }

            @Override
            public int getBlockCount() {
                return instance.getBlockCount();
            }

            @Override
            public OrderBlock getBlock(int index) {
                return instance.getBlock(index);
            }

            /**
             * The index must already exist; to grow the list use addBlock.
             */
            public Builder setBlock(int index, OrderBlock value) {
                copyOnWrite();
                ((OrderInfo) instance).setBlock(index, value);
                return this;
            }

            public Builder setBlock(int index, OrderBlock.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setBlock(index, builderForValue);
                return this;
            }

            public Builder addBlock(OrderBlock value) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(value);
                return this;
            }

            public Builder addBlock(int index, OrderBlock value) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(index, value);
                return this;
            }

            public Builder addBlock(OrderBlock.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(builderForValue);
                return this;
            }

            public Builder addBlock(int index, OrderBlock.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addBlock(index, builderForValue);
                return this;
            }

            /**
             * Appends in order and does not remove duplicates.
             */
            public Builder addAllBlock(Iterable<? extends OrderBlock> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllBlock(values);
                return this;
            }

            public Builder clearBlock() {
                copyOnWrite();
                ((OrderInfo) instance).clearBlock();
                return this;
            }

            /**
             * Later blocks shift down by one position.
             */
            public Builder removeBlock(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeBlock(index);
                return this;
            }

            @Override
            public List<DeskInfo> getDeskInfoList() {
                // An order may list several desks; this view is read-only.
                return Collections.unmodifiableList(((OrderInfo) instance).getDeskInfoList());
            }

            @Override
            public int getDeskInfoCount() {
                return instance.getDeskInfoCount();
            }

            @Override
            public DeskInfo getDeskInfo(int index) {
                return instance.getDeskInfo(index);
            }

            /**
             * Replaces the desk at an existing index.
             */
            public Builder setDeskInfo(int index, DeskInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).setDeskInfo(index, value);
                return this;
            }

            public Builder setDeskInfo(int index, DeskInfo.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).setDeskInfo(index, builderForValue);
                return this;
            }

            public Builder addDeskInfo(DeskInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(value);
                return this;
            }

            public Builder addDeskInfo(int index, DeskInfo value) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(index, value);
                return this;
            }

            public Builder addDeskInfo(DeskInfo.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(builderForValue);
                return this;
            }

            public Builder addDeskInfo(int index, DeskInfo.Builder builderForValue) {
                copyOnWrite();
                ((OrderInfo) instance).addDeskInfo(index, builderForValue);
                return this;
            }

            /**
             * Appends in order; the desks already present are kept.
             */
            public Builder addAllDeskInfo(Iterable<? extends DeskInfo> values) {
                copyOnWrite();
                ((OrderInfo) instance).addAllDeskInfo(values);
                return this;
            }

            public Builder clearDeskInfo() {
                copyOnWrite();
                ((OrderInfo) instance).clearDeskInfo();
                return this;
            }

            /**
             * Later desks shift down by one position.
             */
            public Builder removeDeskInfo(int index) {
                copyOnWrite();
                ((OrderInfo) instance).removeDeskInfo(index);
                return this;
            }
}
}

    /**
     * Read-only view of a named block with a count.
     */
    public interface OrderBlockOrBuilder extends MessageLiteOrBuilder {
        String getBlockName();

        ByteString getBlockNameBytes();

        int getBlockCount();
}

    /**
     * Read access shared by OrderInfo and its Builder, so code that only reads can take either
     * one.
     */
    public interface OrderInfoOrBuilder extends MessageLiteOrBuilder {
        String getArrivedTime();

        ByteString getArrivedTimeBytes();

        OrderBlock getBlock(int index);

        int getBlockCount();

        List<OrderBlock> getBlockList();

        String getCancelOrderTime();

        ByteString getCancelOrderTimeBytes();

        String getCancelReason();

        ByteString getCancelReasonBytes();

        String getCreateTime();

        ByteString getCreateTimeBytes();

        /**
         * The declared getters go beyond the builder setters shown here, for example desk, order
         * id and pay amounts; those values can only be read through this interface.
         */
        String getDeskId();

        ByteString getDeskIdBytes();

        DeskInfo getDeskInfo(int index);

        int getDeskInfoCount();

        List<DeskInfo> getDeskInfoList();

        String getDeskNo();

        ByteString getDeskNoBytes();

        /**
         * Int fields in this interface carry no unit or range information of their own.
         */
        int getDeskType();

        OrderDetailDishList getDishList(int index);

        int getDishListCount();

        List<OrderDetailDishList> getDishListList();

        int getGender();

        int getIsPay();

        String getLeaveShopTime();

        ByteString getLeaveShopTimeBytes();

        String getNote();

        ByteString getNoteBytes();

        int getOperator();

        int getOrderCategory();

        String getOrderId();

        ByteString getOrderIdBytes();

        int getOrderNo();

        int getOrderSource();

        int getOrderStatus();

        int getOrderType();

        String getParentOrderId();

        ByteString getParentOrderIdBytes();

        /**
         * Amount fields are declared as int, so each one is limited to the 32-bit signed range.
         */
        int getPayAmount();

        int getPayDiscount();

        String getPayFlag();

        ByteString getPayFlagBytes();

        String getPayTime();

        ByteString getPayTimeBytes();

        String getPlaceOrderDevice();

        ByteString getPlaceOrderDeviceBytes();

        int getPrint();

        OrderDetailDishList getReduceDishList(int index);

        int getReduceDishListCount();

        List<OrderDetailDishList> getReduceDishListList();

        int getRefundAmount();

        String getRemark();

        ByteString getRemarkBytes();

        String getServingId();

        ByteString getServingIdBytes();

        String getServingInfo();

        ByteString getServingInfoBytes();

        /**
         * Returns the nested OrderInfo at index; the index must be below getSubOrderListCount().
         */
        OrderInfo getSubOrderList(int index);

        int getSubOrderListCount();

        List<OrderInfo> getSubOrderListList();

        /**
         * The name points to a summary price counted in fen, stored as an int like the other
         * amounts.
         */
        int getSummaryPriceByFen();

        int getUnPayAmount();

        String getUpdateTime();

        ByteString getUpdateTimeBytes();

        String getUserClickSeatedTime();

        ByteString getUserClickSeatedTimeBytes();

        String getUserName();

        ByteString getUserNameBytes();

        String getUserPhone();

        ByteString getUserPhoneBytes();

        int getWeighable();
}

  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock}
   */
  public  static final class OrderBlock extends
      GeneratedMessageLite<
        OrderBlock, OrderBlock.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock)
      OrderBlockOrBuilder {
    private OrderBlock() {
      blockName_ = "";
    }
    public static final int BLOCKNAME_FIELD_NUMBER = 1;
    private String blockName_;
    /**
     * <code>string blockName = 1;</code>
     */
    public String getBlockName() {
      return blockName_;
    }
    /**
     * <code>string blockName = 1;</code>
     */
    public com.google.protobuf.ByteString
        getBlockNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(blockName_);
    }
    /**
     * <code>string blockName = 1;</code>
     */
    private void setBlockName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      blockName_ = value;
    }
    /**
     * <code>string blockName = 1;</code>
     */
    private void clearBlockName() {
      
      blockName_ = getDefaultInstance().getBlockName();
    }
    /**
     * <code>string blockName = 1;</code>
     */
    private void setBlockNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      blockName_ = value.toStringUtf8();
    }

    public static final int BLOCKCOUNT_FIELD_NUMBER = 2;
    private int blockCount_;
    /**
     * <code>int32 blockCount = 2;</code>
     */
    public int getBlockCount() {
      return blockCount_;
    }
    /**
     * <code>int32 blockCount = 2;</code>
     */
    private void setBlockCount(int value) {
      
      blockCount_ = value;
    }
    /**
     * <code>int32 blockCount = 2;</code>
     */
    private void clearBlockCount() {
      
      blockCount_ = 0;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      if (!blockName_.isEmpty()) {
        output.writeString(1, getBlockName());
      }
      if (blockCount_ != 0) {
        output.writeInt32(2, blockCount_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!blockName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getBlockName());
      }
      if (blockCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, blockCount_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OrderBlock, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock)
        OrderBlockOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string blockName = 1;</code>
       */
      public String getBlockName() {
        return instance.getBlockName();
      }
      /**
       * <code>string blockName = 1;</code>
       */
      public com.google.protobuf.ByteString
          getBlockNameBytes() {
        return instance.getBlockNameBytes();
      }
      /**
       * <code>string blockName = 1;</code>
       */
      public Builder setBlockName(
          String value) {
        copyOnWrite();
        instance.setBlockName(value);
        return this;
      }
      /**
       * <code>string blockName = 1;</code>
       */
      public Builder clearBlockName() {
        copyOnWrite();
        instance.clearBlockName();
        return this;
      }
      /**
       * <code>string blockName = 1;</code>
       */
      public Builder setBlockNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBlockNameBytes(value);
        return this;
      }

      /**
       * <code>int32 blockCount = 2;</code>
       */
      public int getBlockCount() {
        return instance.getBlockCount();
      }
      /**
       * <code>int32 blockCount = 2;</code>
       */
      public Builder setBlockCount(int value) {
        copyOnWrite();
        instance.setBlockCount(value);
        return this;
      }
      /**
       * <code>int32 blockCount = 2;</code>
       */
      public Builder clearBlockCount() {
        copyOnWrite();
        instance.clearBlockCount();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OrderBlock();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          OrderBlock other = (OrderBlock) arg1;
          blockName_ = visitor.visitString(!blockName_.isEmpty(), blockName_,
              !other.blockName_.isEmpty(), other.blockName_);
          blockCount_ = visitor.visitInt(blockCount_ != 0, blockCount_,
              other.blockCount_ != 0, other.blockCount_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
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
                case 10: {
                  String s = input.readStringRequireUtf8();

                  blockName_ = s;
                  break;
                }
                case 16: {

                  blockCount_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (OrderBlock.class) {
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


    // @@protoc_insertion_point(class_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderBlock)
    private static final OrderBlock DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OrderBlock();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OrderBlock getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OrderBlock> PARSER;

    public static Parser<OrderBlock> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GetOrderDetailResultRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp)
      MessageLiteOrBuilder {

    /**
     * <code>int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    boolean hasOrderInfo();
    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    OrderInfo getOrderInfo();

    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    List<PayWayInfo>
        getOrderPayWayList();
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    PayWayInfo getOrderPayWay(int index);
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    int getOrderPayWayCount();
  }
  /**
   * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp}
   */
  public  static final class GetOrderDetailResultResp extends
      GeneratedMessageLite<
        GetOrderDetailResultResp, GetOrderDetailResultResp.Builder> implements
      // @@protoc_insertion_point(message_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp)
      GetOrderDetailResultRespOrBuilder {
    private GetOrderDetailResultResp() {
      orderPayWay_ = emptyProtobufList();
    }
    private int bitField0_;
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
      
      returnCode_ = value;
    }
    /**
     * <code>int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {
      
      returnCode_ = 0;
    }

    public static final int ORDERINFO_FIELD_NUMBER = 2;
    private OrderInfo orderInfo_;
    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    public boolean hasOrderInfo() {
      return orderInfo_ != null;
    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    public OrderInfo getOrderInfo() {
      return orderInfo_ == null ? OrderInfo.getDefaultInstance() : orderInfo_;
    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    private void setOrderInfo(OrderInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      orderInfo_ = value;
      
      }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    private void setOrderInfo(
        OrderInfo.Builder builderForValue) {
      orderInfo_ = builderForValue.build();
      
    }
    /**
     * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
     */
    private void clearOrderInfo() {  orderInfo_ = null;
      
    }

    public static final int ORDERPAYWAY_FIELD_NUMBER = 3;
    private Internal.ProtobufList<PayWayInfo> orderPayWay_;
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    public List<PayWayInfo> getOrderPayWayList() {
      return orderPayWay_;
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    public int getOrderPayWayCount() {
      return orderPayWay_.size();
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    public PayWayInfo getOrderPayWay(int index) {
      return orderPayWay_.get(index);
    }
    private void ensureOrderPayWayIsMutable() {
      if (!orderPayWay_.isModifiable()) {
        orderPayWay_ =
            GeneratedMessageLite.mutableCopy(orderPayWay_);
       }
    }

    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    private void addOrderPayWay(PayWayInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOrderPayWayIsMutable();
      orderPayWay_.add(value);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    private void addOrderPayWay(
        PayWayInfo.Builder builderForValue) {
      ensureOrderPayWayIsMutable();
      orderPayWay_.add(builderForValue.build());
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    private void addAllOrderPayWay(
        Iterable<? extends PayWayInfo> values) {
      ensureOrderPayWayIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, orderPayWay_);
    }
    /**
     * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
     */
    private void clearOrderPayWay() {
      orderPayWay_ = emptyProtobufList();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      if (orderInfo_ != null) {
        output.writeMessage(2, getOrderInfo());
      }
      for (int i = 0; i < orderPayWay_.size(); i++) {
        output.writeMessage(3, orderPayWay_.get(i));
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
      if (orderInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getOrderInfo());
      }
      for (int i = 0; i < orderPayWay_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, orderPayWay_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static GetOrderDetailResultResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetOrderDetailResultResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetOrderDetailResultResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Protobuf type {@code cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetOrderDetailResultResp, Builder> implements
        // @@protoc_insertion_point(builder_implements:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp)
        GetOrderDetailResultRespOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 returnCode = 1;</code>
       */
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * <code>int32 returnCode = 1;</code>
       */
      public Builder setReturnCode(int value) {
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
       * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
       */
      public boolean hasOrderInfo() {
        return instance.hasOrderInfo();
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
       */
      public OrderInfo getOrderInfo() {
        return instance.getOrderInfo();
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
       */
      public Builder setOrderInfo(OrderInfo value) {
        copyOnWrite();
        instance.setOrderInfo(value);
        return this;
        }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
       */
      public Builder setOrderInfo(
          OrderInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setOrderInfo(builderForValue);
        return this;
      }
      /**
       * <code>.cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo orderInfo = 2;</code>
       */
      public Builder clearOrderInfo() {  copyOnWrite();
        instance.clearOrderInfo();
        return this;
      }

      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public List<PayWayInfo> getOrderPayWayList() {
        return Collections.unmodifiableList(
            instance.getOrderPayWayList());
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public int getOrderPayWayCount() {
        return instance.getOrderPayWayCount();
      }/**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public PayWayInfo getOrderPayWay(int index) {
        return instance.getOrderPayWay(index);
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public Builder addOrderPayWay(PayWayInfo value) {
        copyOnWrite();
        instance.addOrderPayWay(value);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public Builder addOrderPayWay(
          PayWayInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addOrderPayWay(builderForValue);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public Builder addAllOrderPayWay(
          Iterable<? extends PayWayInfo> values) {
        copyOnWrite();
        instance.addAllOrderPayWay(values);
        return this;
      }
      /**
       * <code>repeated .cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo orderPayWay = 3;</code>
       */
      public Builder clearOrderPayWay() {
        copyOnWrite();
        instance.clearOrderPayWay();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetOrderDetailResultResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          orderPayWay_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetOrderDetailResultResp other = (GetOrderDetailResultResp) arg1;
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          orderInfo_ = visitor.visitMessage(orderInfo_, other.orderInfo_);
          orderPayWay_= visitor.visitList(orderPayWay_, other.orderPayWay_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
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
                case 18: {
                  OrderInfo.Builder subBuilder = null;
                  if (orderInfo_ != null) {
                    subBuilder = orderInfo_.toBuilder();
                  }
                  orderInfo_ = input.readMessage(OrderInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(orderInfo_);
                    orderInfo_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 26: {
                  if (!orderPayWay_.isModifiable()) {
                    orderPayWay_ =
                        GeneratedMessageLite.mutableCopy(orderPayWay_);
                  }
                  orderPayWay_.add(
                      input.readMessage(PayWayInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (GetOrderDetailResultResp.class) {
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


    // @@protoc_insertion_point(class_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.GetOrderDetailResultResp)
    private static final GetOrderDetailResultResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetOrderDetailResultResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetOrderDetailResultResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetOrderDetailResultResp> PARSER;

    public static Parser<GetOrderDetailResultResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
