package cn.ixtavel.diancaibao.msg;

import com.google.b.f;
import com.google.b.g;
import com.google.b.h;
import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

/**
 * Holder for the SubmitOrderResp message. It cannot be instantiated, and it registers no
 * extensions.
 */
public final class SubmitOrderRespMsg {
  private SubmitOrderRespMsg() {}
  public static void registerAllExtensions(
      l registry) {
  }
  public interface SubmitOrderRespOrBuilder extends
      x {

    
    int getReturnCode();

    
    String getOrderId();
    
    f
        getOrderIdBytes();

    
    String getCreateDate();
    
    f
        getCreateDateBytes();

    
    int getOrderNo();
  }
  
  /**
   * Response message with two int fields (1, 4) and two string fields (2, 3). Ints default to 0
   * and strings to "". In both cases the default counts as unset and is not written.
   */
  public static final class SubmitOrderResp extends
      o<
        SubmitOrderResp, SubmitOrderResp.Builder> implements
      SubmitOrderRespOrBuilder {
    private SubmitOrderResp() {
      orderId_ = "";
      createDate_ = "";
    }
    /**
     * Field numbers are part of the wire format. Renumbering breaks compatibility with existing
     * peers.
     */
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    
    public int getReturnCode() {
      return returnCode_;
    }
    
    private void setReturnCode(int value) {
      
      returnCode_ = value;
    }
    
    private void clearReturnCode() {
      
      // Zero is the unset value, so clearing and setting to 0 produce identical output.
      returnCode_ = 0;
    }

    public static final int ORDERID_FIELD_NUMBER = 2;
    private String orderId_;
    
    public String getOrderId() {
      return orderId_;
    }
    
    public f
        getOrderIdBytes() {
      return f.a(orderId_);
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
        f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Only valid UTF-8 is accepted, keeping the stored String and its encoded bytes consistent.
  checkByteStringIsUtf8(value);
      orderId_ = value.c();
    }

    public static final int CREATEDATE_FIELD_NUMBER = 3;
    private String createDate_;
    
    public String getCreateDate() {
      return createDate_;
    }
    
    public f
        getCreateDateBytes() {
      return f.a(createDate_);
    }
    
    private void setCreateDate(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      createDate_ = value;
    }
    
    private void clearCreateDate() {
      
      createDate_ = getDefaultInstance().getCreateDate();
    }
    
    private void setCreateDateBytes(
        f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      createDate_ = value.c();
    }

    public static final int ORDERNO_FIELD_NUMBER = 4;
    private int orderNo_;
    
    @java.lang.Override
    public int getOrderNo() {
      return orderNo_;
    }
    
    private void setOrderNo(int value) {
      
      orderNo_ = value;
    }
    
    private void clearOrderNo() {
      
      orderNo_ = 0;
    }

    @java.lang.Override
    public void writeTo(h output)
                        throws java.io.IOException {

      // Zero ints and empty strings are omitted. A returnCode or orderNo of 0 cannot be told apart
      // from an absent field on the receiving side.
      if (returnCode_ != 0) {
        output.a(1, returnCode_);
      }
      if (!orderId_.isEmpty()) {
        output.a(2, getOrderId());
      }
      if (!createDate_.isEmpty()) {
        output.a(3, getCreateDate());
      }
      if (orderNo_ != 0) {
        output.a(4, orderNo_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached size, where -1 means not yet computed. This relies on the message not changing
      // after it has been built.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        // Size covers tag plus varint. Negative ints are encoded as ten-byte varints, so a
        // negative code makes the message larger.
        size += h
          .d(1, returnCode_);
      }
      if (!orderId_.isEmpty()) {
        size += h
          .b(2, getOrderId());
      }
      if (!createDate_.isEmpty()) {
        size += h
          .b(3, getCreateDate());
      }
      if (orderNo_ != 0) {
        size += h
          .d(4, orderNo_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static SubmitOrderResp parseFrom(
        f data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SubmitOrderResp parseFrom(
        f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrderResp parseFrom(byte[] data)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SubmitOrderResp parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrderResp parseFrom(java.io.InputStream input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderResp parseFrom(
        java.io.InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SubmitOrderResp parseDelimitedFrom(java.io.InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderResp parseDelimitedFrom(
        java.io.InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SubmitOrderResp parseFrom(
        g input)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderResp parseFrom(
        g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builders copy the default instance on the first write, so the shared default stays
      // unchanged.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SubmitOrderResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    public static final class Builder extends
        o.a_2<
          SubmitOrderResp, Builder> implements
        SubmitOrderRespOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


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

      
      public String getOrderId() {
        return instance.getOrderId();
      }
      public f
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      public Builder setOrderId(
          String value) {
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
          f value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      
      public String getCreateDate() {
        return instance.getCreateDate();
      }
      public f
          getCreateDateBytes() {
        return instance.getCreateDateBytes();
      }
      public Builder setCreateDate(
          String value) {
        copyOnWrite();
        instance.setCreateDate(value);
        return this;
      }
      public Builder clearCreateDate() {
        copyOnWrite();
        instance.clearCreateDate();
        return this;
      }
      public Builder setCreateDateBytes(
          f value) {
        copyOnWrite();
        instance.setCreateDateBytes(value);
        return this;
      }

      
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

      
    }
    /**
     * A single dispatch point that the base message class calls for construction, merge, parse and
     * parser lookup.
     */
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        o.j method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SubmitOrderResp();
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
          SubmitOrderResp other = (SubmitOrderResp) arg1;
          // Merge rule: a value from other replaces this one only when it is non-zero or
          // non-empty. Zero and "" never overwrite.
          returnCode_ = visitor.a(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          orderId_ = visitor.a(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          createDate_ = visitor.a(
              !createDate_.isEmpty(), createDate_,
              !other.createDate_.isEmpty(), other.createDate_);
          orderNo_ = visitor.a(
              orderNo_ != 0, orderNo_,
              other.orderNo_ != 0, other.orderNo_);
          if (visitor == o.i.a) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          g input = (g) arg0;
          l extensionRegistry =
              (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              // Tags: 8 = field 1 varint, 18 = field 2 string, 26 = field 3 string, 32 = field 4
              // varint. A tag of 0 ends the stream.
              int tag = input.a();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped so messages from newer senders still parse. Reading
                  // stops only when skipping signals the end.
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Varint read as int32. A later occurrence of the same field overwrites an
                  // earlier one.
                  returnCode_ = input.f();
                  break;
                }
                case 18: {
                  String s = input.j();

                  orderId_ = s;
                  break;
                }
                case 26: {
                  String s = input.j();

                  createDate_ = s;
                  break;
                }
                case 32: {

                  orderNo_ = input.f();
                  break;
                }
              }
            } catch (r e) {
              // The parse error is rethrown unchecked with this partial message attached, so the
              // parse helpers can report how far reading got.
              throw new java.lang.RuntimeException(e.a(this));
            } catch (java.io.IOException e) {
              throw new java.lang.RuntimeException(
                  new r(e.getMessage()).a(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy initialization. The volatile PARSER lets threads that skip the
          // lock see a fully built parser.
          if (PARSER == null) {    synchronized (SubmitOrderResp.class) {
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
     * Immutable empty instance, used as the builder and parser prototype and as the reset value
     * for the string clear methods.
     */
    private static final SubmitOrderResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = 
          new SubmitOrderResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SubmitOrderResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile z<SubmitOrderResp> PARSER;

    public static z<SubmitOrderResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
