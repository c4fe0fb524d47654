package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

public final class GetOrderDetailResultRespMsg {
  /**
   * This is a holder for nested message types only and is never instantiated.
   */
  private GetOrderDetailResultRespMsg() {}
  public static void registerAllExtensions(
      l registry) {
  }

  public interface OrderPrivilegeInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderPrivilegeInfo)
      x {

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
    com.google.b.f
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
      o<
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
    public com.google.b.f
        getPrivilegeNameBytes() {
      // A new byte form is built from the String on every call; it is not cached.
      return com.google.b.f.a(privilegeName_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are refused before anything is stored.
  checkByteStringIsUtf8(value);
      
      privilegeName_ = value.c();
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
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // Zero ints and empty strings are skipped, so a default field takes no bytes at all.
      // getSerializedSize must use the same conditions, or the stated size will not match the
      // bytes written.
      if (privilegeType_ != 0) {
        output.a(1, privilegeType_);
      }
      if (!privilegeName_.isEmpty()) {
        output.a(2, getPrivilegeName());
      }
      if (discountType_ != 0) {
        output.a(3, discountType_);
      }
      if (discount_ != 0) {
        output.a(4, discount_);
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
        size += com.google.b.h
          .d(1, privilegeType_);
      }
      // This must test the same emptiness check as writeTo.
      if (!privilegeName_.isEmpty()) {
        size += com.google.b.h.b(2, getPrivilegeName());
      }
      if (discountType_ != 0) {
        size += com.google.b.h
          .d(3, discountType_);
      }
      if (discount_ != 0) {
        size += com.google.b.h
          .d(4, discount_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static OrderPrivilegeInfo parseFrom(
        com.google.b.f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderPrivilegeInfo parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderPrivilegeInfo parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPrivilegeInfo parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPrivilegeInfo parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OrderPrivilegeInfo parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OrderPrivilegeInfo parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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
        o.a_2<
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
      public com.google.b.f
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
          com.google.b.f value) {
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
        o.j method,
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
          o.k visitor = (o.k) arg0;
          OrderPrivilegeInfo other = (OrderPrivilegeInfo) arg1;
          // Each field is passed along with a flag that is true only when it is non-zero or
          // non-empty, for both this message and other.
          privilegeType_= visitor.a(privilegeType_ != 0, privilegeType_,
              other.privilegeType_ != 0, other.privilegeType_);
          privilegeName_ = visitor.a(!privilegeName_.isEmpty(), privilegeName_,
              !other.privilegeName_.isEmpty(), other.privilegeName_);
          discountType_= visitor.a(discountType_ != 0, discountType_,
              other.discountType_ != 0, other.discountType_);
          discount_ = visitor.a(discount_ != 0, discount_,
              other.discount_ != 0, other.discount_);
          if (visitor == o.i.a) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input =
              (com.google.b.g) arg0;
          l extensionRegistry =
              (l) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.a();
              switch (tag) {
                // A tag of 0 ends the loop, so an empty input leaves every field at its default.
                case 0:
                  done = true;
                  break;
                // Any tag not listed below lands here, whatever its place in the switch. The loop
                // stops when this call returns false.
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint), since (1 << 3) | 0 = 8. Changing a
                // field number means recomputing this value.
                case 8: {

                  privilegeType_ = input.f();
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited), since (2 << 3) | 2 = 18.
                case 18: {
                  String s = input.j();

                  privilegeName_ = s;
                  break;
                }
                // Tag 24 is field 3 as a varint, since (3 << 3) | 0 = 24.
                case 24: {

                  discountType_ = input.f();
                  break;
                }
                // Tag 32 is field 4 as a varint, since (4 << 3) | 0 = 32.
                case 32: {

                  discount_ = input.f();
                  break;
                }
              }
            }
          } catch (r e) {
            // Parse errors leave this method wrapped in RuntimeException. Callers that expect the
            // checked type must unwrap the cause.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            // An IOException is first turned into the parse exception type, then wrapped the same
            // way as above.
            throw new RuntimeException(
                new r(
                    e.getMessage()).a(this));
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
                PARSER = new o.b(DEFAULT_INSTANCE);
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
    private static volatile z<OrderPrivilegeInfo> PARSER;

    public static z<OrderPrivilegeInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PayWayInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
      x {

    /**
     * <code>string orderId = 1;</code>
     */
    String getOrderId();
    /**
     * <code>string orderId = 1;</code>
     */
    com.google.b.f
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
    com.google.b.f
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
      o<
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
    public com.google.b.f
        getOrderIdBytes() {
      return com.google.b.f.a(orderId_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused before orderId_ changes.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.c();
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
    public com.google.b.f
        getPayWayDescBytes() {
      return com.google.b.f.a(payWayDesc_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused before payWayDesc_ changes.
  checkByteStringIsUtf8(value);
      
      payWayDesc_ = value.c();
    }

    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // Empty strings and zero are omitted here. The size method below must test the same
      // conditions.
      if (!orderId_.isEmpty()) {
        output.a(1, getOrderId());
      }
      if (payWay_ != 0) {
        output.a(2, payWay_);
      }
      if (!payWayDesc_.isEmpty()) {
        output.a(3, getPayWayDesc());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed; after the first call the cached value is reused.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        size += com.google.b.h.b(1, getOrderId());
      }
      if (payWay_ != 0) {
        size += com.google.b.h
          .d(2, payWay_);
      }
      if (!payWayDesc_.isEmpty()) {
        size += com.google.b.h.b(3, getPayWayDesc());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static PayWayInfo parseFrom(
        com.google.b.f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PayWayInfo parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayWayInfo parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PayWayInfo parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PayWayInfo parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PayWayInfo parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayWayInfo parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PayWayInfo parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PayWayInfo parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PayWayInfo parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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
        o.a_2<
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
      public com.google.b.f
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
          com.google.b.f value) {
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
      public com.google.b.f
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
          com.google.b.f value) {
        copyOnWrite();
        instance.setPayWayDescBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.PayWayInfo)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        o.j method,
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
          o.k visitor = (o.k) arg0;
          PayWayInfo other = (PayWayInfo) arg1;
          // The presence flags are non-empty for strings and non-zero for payWay_, matching the
          // checks in writeTo.
          orderId_ = visitor.a(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          payWay_ = visitor.a(payWay_ != 0, payWay_,
              other.payWay_ != 0, other.payWay_);
          payWayDesc_ = visitor.a(!payWayDesc_.isEmpty(), payWayDesc_,
              !other.payWayDesc_.isEmpty(), other.payWayDesc_);
          if (visitor == o.i.a) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input =
              (com.google.b.g) arg0;
          l extensionRegistry =
              (l) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unlisted tags come here. A false result from this call stops the loop.
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 as length-delimited, since (1 << 3) | 2 = 10.
                case 10: {
                  String s = input.j();

                  orderId_ = s;
                  break;
                }
                // Tag 16 is field 2 as a varint, since (2 << 3) | 0 = 16.
                case 16: {
                  // The value is stored as read, with no range check, so any int32 can end up in
                  // payWay_.
                  int rawValue = input.f();

                  payWay_ = rawValue;
                  break;
                }
                // Tag 26 is field 3 as length-delimited, since (3 << 3) | 2 = 26.
                case 26: {
                  String s = input.j();

                  payWayDesc_ = s;
                  break;
                }
              }
            }
          } catch (r e) {
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new r(
                    e.getMessage()).a(this));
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
                PARSER = new o.b(DEFAULT_INSTANCE);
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
    private static volatile z<PayWayInfo> PARSER;

    public static z<PayWayInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
