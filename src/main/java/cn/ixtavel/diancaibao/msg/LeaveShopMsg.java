/*
 * Defines a protobuf-lite message with a string orderId (field 1) and an int32 orderStatus (field
 * 2), inside a holder class that cannot be instantiated. Callers build instances through
 * LeaveShop.newBuilder(), whose Builder copies its wrapped message and forwards each change to
 * private mutators, and read values through the LeaveShopOrBuilder getters. writeTo and
 * getSerializedSize leave out fields that hold their default value. The static parseFrom overloads
 * hand input to the GeneratedMessageLite runtime, which calls back into dynamicMethod to create a
 * mutable instance and fill it from the tag loop. One immutable DEFAULT_INSTANCE, built in the
 * static initializer, anchors builders, clears and the lazily created parser.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class LeaveShopMsg {
  private LeaveShopMsg() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface LeaveShopOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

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
     * <code>int32 orderStatus = 2;</code>
     */
    int getOrderStatus();
  }
  public  static final class LeaveShop extends
      GeneratedMessageLite<
        LeaveShop, LeaveShop.Builder> implements
      LeaveShopOrBuilder {
    /**
     * Starts orderId at the empty string rather than null, because writeTo, getSerializedSize and
     * VISIT call isEmpty on it; orderStatus_ keeps Java's default of 0.
     */
    private LeaveShop() {
      orderId_ = "";
    }
    public static final int ORDERID_FIELD_NUMBER = 1;
    /**
     * Kept non-null by the constructor and by the null checks in both setters; an empty value
     * means the field is absent on the wire.
     */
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
      // Encodes on every call, so each call returns a new ByteString; for example "A1" gives two
      // bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <code>string orderId = 1;</code>
     */
    private void setOrderId(
        String value) {
      // Rejects null before assignment, since later isEmpty calls on the field would otherwise
      // fail.
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <code>string orderId = 1;</code>
     */
    private void clearOrderId() {
      
      // Resets to the default instance's value, the empty string from the constructor, so the
      // field is left out of later encodings.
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
  // Throws if the bytes are not valid UTF-8, so only decodable text reaches the field.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }

    public static final int ORDERSTATUS_FIELD_NUMBER = 2;
    /**
     * 0 doubles as absent: a status of 0 is never written, and a message without field 2 reads
     * back as 0.
     */
    private int orderStatus_;
    /**
     * <code>int32 orderStatus = 2;</code>
     */
    public int getOrderStatus() {
      return orderStatus_;
    }
    /**
     * <code>int32 orderStatus = 2;</code>
     */
    private void setOrderStatus(int value) {
      
      orderStatus_ = value;
    }
    /**
     * <code>int32 orderStatus = 2;</code>
     */
    private void clearOrderStatus() {
      
      orderStatus_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // An empty orderId costs no bytes and parses back as the empty default.
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
      // Negative statuses are still written; writeInt32 sign-extends them, so each takes a
      // ten-byte varint.
      if (orderStatus_ != 0) {
        output.writeInt32(2, orderStatus_);
      }
    }

    public int getSerializedSize() {
      // A stored value other than -1 comes from an earlier call and is returned as is; -1 marks no
      // cached size.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: orderId "A1" and status 3 give computeStringSize 1 tag + 1 length + 2 data = 4,
      // plus computeInt32Size 1 + 1 = 2, for a total of 6.
      size = 0;
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      if (orderStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, orderStatus_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE so the runtime knows which message type to
     * create and fill.
     */
    public static LeaveShop parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LeaveShop parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LeaveShop parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LeaveShop parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LeaveShop parseFrom(InputStream stream)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }
    public static LeaveShop parseFrom(
        InputStream stream,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can be read one
     * after another from one stream.
     */
    public static LeaveShop parseDelimitedFrom(InputStream stream)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }
    public static LeaveShop parseDelimitedFrom(
        InputStream stream,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }
    public static LeaveShop parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LeaveShop parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default; the builder copies before its first change, so
      // DEFAULT_INSTANCE itself is not modified.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LeaveShop prototype) {
      // Merges only the non-default fields of prototype; an empty orderId or a zero status in
      // prototype leaves the builder's default in place.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Getters read the wrapped instance directly, and each mutator calls copyOnWrite first, so a
     * message already produced by this builder keeps its values after later changes.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LeaveShop, Builder> implements
        LeaveShopOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.LeaveShopMsg.LeaveShop.newBuilder()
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
        // The copy happens before the null check in the private setter, so a null value still
        // throws NullPointerException, but only after the copy.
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
       * <code>int32 orderStatus = 2;</code>
       */
      public int getOrderStatus() {
        return instance.getOrderStatus();
      }
      /**
       * <code>int32 orderStatus = 2;</code>
       */
      public Builder setOrderStatus(int value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }
      /**
       * <code>int32 orderStatus = 2;</code>
       */
      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }
    }
    /**
     * The GeneratedMessageLite runtime calls this to create instances, builders and parsers and to
     * merge fields, choosing the action by the MethodToInvoke constant.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LeaveShop();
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
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          LeaveShop other = (LeaveShop) arg1;
          // With a merge visitor, a non-default value in other replaces this one and a default
          // keeps it; merging orderId "" into "A1" keeps "A1", and merging "B2" gives "B2".
          orderId_ = visitor.visitString(!orderId_.isEmpty(),
              orderId_,  !other.orderId_.isEmpty(), other.orderId_);
          orderStatus_ = visitor.visitInt(orderStatus_ != 0, orderStatus_,
              other.orderStatus_ != 0, other.orderStatus_);
          GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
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
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped, so input with extra fields still parses; skipField
                  // returns false on an end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited orderId.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), the varint orderStatus.
                case 16: {

                  orderStatus_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Carries the partly filled message inside an unchecked wrapper so the runtime can
            // unwrap it and report how far parsing got.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: merging returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates the parser at most once, even
          // when several threads ask at the same time.
          if (PARSER == null) {    synchronized (LeaveShop.class) {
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
     * Shared empty message, with an empty orderId and status 0, used as the prototype for
     * builders, parsing and clearOrderId.
     */
    private static final LeaveShop DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LeaveShop();
      // Marks the shared default immutable before any builder or parser can reach it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LeaveShop getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that the double-checked creation in GET_PARSER makes a fully built parser
     * visible to other threads.
     */
    private static volatile Parser<LeaveShop> PARSER;

    public static Parser<LeaveShop> parser() {
      // Goes through GET_PARSER in dynamicMethod, so the first call creates the parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
