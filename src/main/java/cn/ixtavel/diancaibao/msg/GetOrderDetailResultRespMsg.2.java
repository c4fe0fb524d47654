package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class for two protobuf-lite messages, DeskOrderInfo and DeskReserveInfo. Each message is
 * immutable once built, and it can only be changed through its Builder, which copies the instance
 * before every write.
 */
public final class GetOrderDetailResultRespMsg  {

  public interface DeskOrderInfoOrBuilder extends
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
    com.google.b.f
        getPayFlagBytes();
  }
  /**
   * Lite message with four proto3 fields. Both strings default to "" and both ints default to 0. A
   * field at its default is never written to the wire, so after a round trip a field set to "" or
   * 0 reads the same as one that was never set.
   */
  public static final class DeskOrderInfo extends
      o<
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
    public com.google.b.f
        getOrderIdBytes() {
      return com.google.b.f.a(orderId_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, before the field is changed. Skipping this
  // check would let writeTo encode a string that does not match the original bytes.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.c();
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
    public com.google.b.f
        getPayFlagBytes() {
      return com.google.b.f.a(payFlag_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      payFlag_ = value.c();
    }

    /**
     * Fields are written in field-number order, and any field at its default is skipped. An empty
     * message therefore serializes to zero bytes.
     */
    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // A plain int32 0 is indistinguishable from unset under proto3. A caller that needs 0 to
      // mean something cannot rely on orderNo or orderStatus to carry it.
      if (!orderId_.isEmpty()) {
        output.a(1, getOrderId());
      }
      if (orderNo_ != 0) {
        output.a(2, orderNo_);
      }
      if (orderStatus_ != 0) {
        output.a(3, orderStatus_);
      }
      if (!payFlag_.isEmpty()) {
        output.a(4, getPayFlag());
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
        size += com.google.b.h
          .b(1, getOrderId());
      }
      // The int32 size includes the tag byte plus a varint. A negative value takes the full
      // 10-byte varint, so for example orderNo = -1 costs 11 bytes, while orderNo = 1 costs 2.
      if (orderNo_ != 0) {
        size += com.google.b.h
          .d(2, orderNo_);
      }
      if (orderStatus_ != 0) {
        size += com.google.b.h
          .d(3, orderStatus_);
      }
      if (!payFlag_.isEmpty()) {
        size += com.google.b.h
          .b(4, getPayFlag());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static DeskOrderInfo parseFrom(
        com.google.b.f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskOrderInfo parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskOrderInfo parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskOrderInfo parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskOrderInfo parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskOrderInfo parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This reads a varint length prefix first, then exactly that many bytes. It is the counterpart
     * of writeDelimitedTo and does not read a bare message.
     */
    public static DeskOrderInfo parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskOrderInfo parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeskOrderInfo parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskOrderInfo parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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
        o.a_2<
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
      public com.google.b.f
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
          com.google.b.f value) {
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
      public com.google.b.f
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
          com.google.b.f value) {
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
        o.j method,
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
          o.k visitor = (o.k) arg0;
          DeskOrderInfo other = (DeskOrderInfo) arg1;
          orderId_ = visitor.a(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          orderNo_ = visitor.a(orderNo_ != 0, orderNo_,
              other.orderNo_ != 0, other.orderNo_);
          orderStatus_ = visitor.a(orderStatus_ != 0, orderStatus_,
              other.orderStatus_ != 0, other.orderStatus_);
          payFlag_ = visitor.a(
              !payFlag_.isEmpty(), payFlag_,
              !other.payFlag_.isEmpty(), other.payFlag_);
          // This compares against the merge visitor specifically. The branch is empty because the
          // message has no unknown or oneof state that would need extra merging.
          if (visitor == o.i.a) {
          }
          return this;
        }
        // This reads tags until it hits end of input (tag 0), or until skipping a field reports an
        // end-group. For each of the four fields, the last occurrence wins.
        case MERGE_FROM_STREAM: {
          com.google.b.g input =
              (com.google.b.g) arg0;
          l extensionRegistry =
              (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown field numbers, and known numbers arriving with an unexpected wire type,
                // are skipped and discarded; they are not kept for re-serialization.
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2, meaning orderId as length-delimited. Likewise tag 34 is
                // (4 << 3) | 2, meaning payFlag.
                case 10: {
                  String s = input.j();

                  orderId_ = s;
                  break;
                }
                // Tag 16 is (2 << 3) | 0, meaning orderNo as a varint, and tag 24 is (3 << 3) | 0,
                // meaning orderStatus. If the same number arrives packed or as another type, it
                // goes to the default branch and is skipped.
                case 16: {

                  orderNo_ = input.f();
                  break;
                }
                case 24: {

                  orderStatus_ = input.f();
                  break;
                }
                case 34: {
                  String s = input.j();

                  payFlag_ = s;
                  break;
                }
              }
            } catch (r e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new r(e.getMessage()).a(this));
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
                PARSER = new o.b<>(DEFAULT_INSTANCE);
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

    private static volatile z<DeskOrderInfo> PARSER;

    public static z<DeskOrderInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The reservation lookup exposes three string fields. Each reads "" when it is unset.
   */
  public interface DeskReserveInfoOrBuilder extends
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
     * <code>string id = 2;</code>
     */
    String getId();
    /**
     * <code>string id = 2;</code>
     */
    com.google.b.f
        getIdBytes();

    /**
     * <code>string startTime = 3;</code>
     */
    String getStartTime();
    /**
     * <code>string startTime = 3;</code>
     */
    com.google.b.f
        getStartTimeBytes();
  }
  /**
   * Lite message with three proto3 string fields. The same rules apply as for DeskOrderInfo: a
   * field is never null, "" is never written, and UTF-8 is checked on byte input.
   */
  public static final class DeskReserveInfo extends
      o<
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
  checkByteStringIsUtf8(value);
      
      orderId_ = value.c();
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
    public com.google.b.f
        getIdBytes() {
      return com.google.b.f.a(id_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      id_ = value.c();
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
    public com.google.b.f
        getStartTimeBytes() {
      return com.google.b.f.a(startTime_);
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
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      startTime_ = value.c();
    }

    /**
     * Only non-empty strings are written. A reservation whose fields are all "" encodes to zero
     * bytes and parses back as the default instance.
     */
    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      if (!orderId_.isEmpty()) {
        output.a(1, getOrderId());
      }
      if (!id_.isEmpty()) {
        output.a(2, getId());
      }
      if (!startTime_.isEmpty()) {
        output.a(3, getStartTime());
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
        size += com.google.b.h
          .b(1, getOrderId());
      }
      if (!id_.isEmpty()) {
        size += com.google.b.h
          .b(2, getId());
      }
      if (!startTime_.isEmpty()) {
        size += com.google.b.h
          .b(3, getStartTime());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static DeskReserveInfo parseFrom(
        com.google.b.f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskReserveInfo parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskReserveInfo parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeskReserveInfo parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeskReserveInfo parseFrom(InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskReserveInfo parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeskReserveInfo parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskReserveInfo parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeskReserveInfo parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeskReserveInfo parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DeskReserveInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        o.a_2<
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
      public com.google.b.f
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
          com.google.b.f value) {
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
      public com.google.b.f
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
          com.google.b.f value) {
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
      public com.google.b.f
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
          com.google.b.f value) {
        copyOnWrite();
        instance.setStartTimeBytes(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        o.j method,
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
          o.k visitor = (o.k) arg0;
          DeskReserveInfo other = (DeskReserveInfo) arg1;
          orderId_ = visitor.a(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          id_ = visitor.a(
              !id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          startTime_ = visitor.a(
              !startTime_.isEmpty(), startTime_,
              !other.startTime_.isEmpty(), other.startTime_);
          if (visitor == o.i.a) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input =
              (com.google.b.g) arg0;
          l extensionRegistry =
              (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type; 0 marks the end of input
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // The three tags are 10, 18 and 26, which are fields 1, 2 and 3 as
                // length-delimited values. Any other tag, including a string sent with a varint
                // wire type, is skipped.
                case 10: {
                  String s = input.j();

                  orderId_ = s;
                  break;
                }
                case 18: {
                  String s = input.j();

                  id_ = s;
                  break;
                }
                case 26: {
                  String s = input.j();

                  startTime_ = s;
                  break;
                }
              }
            } catch (r e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new r(e.getMessage()).a(this));
            } 
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (DeskReserveInfo.class) {
              if (PARSER == null) {
                PARSER = new o.b<>(DEFAULT_INSTANCE);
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
    private static volatile z<DeskReserveInfo> PARSER;

    public static z<DeskReserveInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
