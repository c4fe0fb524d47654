package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the GetOrderDetailResult message. The private constructor blocks instances, and
 * registerAllExtensions has nothing to register.
 */
public final class GetOrderDetailResultMsg {
  private GetOrderDetailResultMsg() {}
  public static void registerAllExtensions(
      l registry) {
  }
  /**
   * Protobuf type {@code GetOrderDetailResult}
   */
  public  static final class GetOrderDetailResult extends
      o<
          GetOrderDetailResult, GetOrderDetailResult.Builder> implements
      // @@protoc_insertion_point(message_implements:GetOrderDetailResult)
      GetOrderDetailResultOrBuilder {
    /**
     * orderId_ starts as "" and not null, so the isEmpty checks in writeTo, getSerializedSize and
     * VISIT never meet null.
     */
    private GetOrderDetailResult() {
      orderId_ = "";
    }
    public static final int ORDERID_FIELD_NUMBER = 1;
    private String orderId_;
    /**
     * <code>optional string orderId = 1;</code>
     */
    @Override
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    @Override
    public com.google.b.f
        getOrderIdBytes() {
      return com.google.b.f.a(orderId_);
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    private void setOrderId(
        String value) {
      // Null is refused so that orderId_ keeps its never-null rule.
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    private void clearOrderId() {
      
      // Resets to the default instance's value, which its constructor sets to "".
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    private void setOrderIdBytes(
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The check runs before orderId_ is assigned, so if it throws, the field keeps its previous
  // value.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.c();
    }
    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // An empty orderId is not written, and a reader then gets "" back, so empty and unset look
      // the same. This condition must match the one in getSerializedSize, or the computed size and
      // the written bytes disagree.
      if (!orderId_.isEmpty()) {
        output.a(1, getOrderId());
      }
    }
  
    @Override
    public int getSerializedSize() {
      // -1 marks a size not yet computed. Once computed, the size is cached in
      // memoizedSerializedSize and returned from there.
      int size = memoizedSerializedSize;
      if (size != -1) return size;
  
      size = 0;
      if (!orderId_.isEmpty()) {
        // Example: orderId "A12" takes one tag byte, one length byte and three data bytes, 5 bytes
        // in all.
        size += com.google.b.h
          .b(1, getOrderId());
      }
      memoizedSerializedSize = size;
      return size;
    }
  
    public static GetOrderDetailResult parseFrom(
        com.google.b.f data)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetOrderDetailResult parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOrderDetailResult parseFrom(byte[] data)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetOrderDetailResult parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOrderDetailResult parseFrom(InputStream input)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetOrderDetailResult parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetOrderDetailResult parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetOrderDetailResult parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetOrderDetailResult parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetOrderDetailResult parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    /**
     * Builders start from the shared immutable default instance.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetOrderDetailResult prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
  
    /**
     * Protobuf type {@code GetOrderDetailResult}
     */
    public static final class Builder extends
        o.a_2<
          GetOrderDetailResult, Builder> implements
        // @@protoc_insertion_point(builder_implements:GetOrderDetailResult)
        GetOrderDetailResultOrBuilder {
      // Construct using GetOrderDetailResultMsg.GetOrderDetailResult.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>optional string orderId = 1;</code>
       */
      @Override
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      @Override
      public com.google.b.f
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      public Builder setOrderIdBytes(
          com.google.b.f value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }
  
      // @@protoc_insertion_point(builder_scope:GetOrderDetailResult)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetOrderDetailResult();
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
          GetOrderDetailResult other = (GetOrderDetailResult) arg1;
          // A side's orderId counts as present only when it is non-empty.
          orderId_ = visitor.a(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          o.i mergeVisitor = o.i.a;
          return this;
        }
        // This case has no return. After the loop ends, control falls into GET_DEFAULT_INSTANCE
        // and the call returns DEFAULT_INSTANCE, hence the "fallthrough" suppression.
        case MERGE_FROM_STREAM: {
          com.google.b.g input = (com.google.b.g) arg0;
          l extensionRegistry = (l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              switch (tag) {
                // Tag 0 is never a valid field tag, since field numbers start at 1, so it ends the
                // loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // Any other tag, such as a field this message doesn't define, goes to input.b. A
                  // false result also ends the loop.
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                case 10: {
                  String s = input.j();
                  
                  orderId_ = s;
                  break;
                }
              }
            } catch (r e) {
              // dynamicMethod declares no checked exceptions, so both kinds leave wrapped in
              // RuntimeException. An IOException is first turned into r.
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new r(
                      e.getMessage()).a(this));
            } finally {
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking builds the parser at most once. PARSER is volatile so other
          // threads see it only fully constructed.
          if (PARSER == null) {
            synchronized (GetOrderDetailResult.class) {
              if (PARSER == null) {
                PARSER = new o.b<GetOrderDetailResult>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    // @@protoc_insertion_point(class_scope:GetOrderDetailResult)
    private static final GetOrderDetailResult DEFAULT_INSTANCE;
    static {
      // Made immutable once at class load. It is shared by getDefaultInstance, newBuilder and
      // every parseFrom.
      DEFAULT_INSTANCE = new GetOrderDetailResult();
      DEFAULT_INSTANCE.makeImmutable();
    }
  
    public static GetOrderDetailResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile z<GetOrderDetailResult> PARSER;
  
    public static z<GetOrderDetailResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface GetOrderDetailResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GetOrderDetailResult)
      x {
  
    /**
     * <code>optional string orderId = 1;</code>
     */
    String getOrderId();
    /**
     * <code>optional string orderId = 1;</code>
     */
    com.google.b.f
        getOrderIdBytes();
  }
}
