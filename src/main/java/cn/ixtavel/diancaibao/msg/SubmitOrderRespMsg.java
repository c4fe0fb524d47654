/*
 * Holds an order-submission reply with two int32 fields, returnCode and orderNo (field numbers 1
 * and 4), and two text fields, orderId and createDate (2 and 3), and converts it to and from the
 * protobuf wire format. Parse methods fill a fresh instance through dynamicMethod's
 * MERGE_FROM_STREAM branch, and a Builder changes a working copy through private setters after
 * calling copyOnWrite. Zero and "" are the defaults and are never written, so a receiver cannot
 * tell a returnCode of 0 from one that was left out. One immutable DEFAULT_INSTANCE seeds parsing,
 * builders and string clears, and one lazily created PARSER is shared across threads.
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

/**
 * Its private constructor keeps it a namespace for SubmitOrderResp and its interface;
 * registerAllExtensions has an empty body and registers nothing.
 */
public final class SubmitOrderRespMsg {
  private SubmitOrderRespMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads the
   * reply can take either one.
   */
  public interface SubmitOrderRespOrBuilder extends
      MessageLiteOrBuilder {

    
    int getReturnCode();

    
    String getOrderId();
    
    ByteString
        getOrderIdBytes();

    
    String getCreateDate();
    
    ByteString
        getCreateDateBytes();

    
    int getOrderNo();
  }
  
  public static final class SubmitOrderResp extends
      GeneratedMessageLite<
        SubmitOrderResp, SubmitOrderResp.Builder> implements
      SubmitOrderRespOrBuilder {
    /**
     * Only the String fields need initialising here; the int fields already default to 0. Keeping
     * the strings non-null matters because writeTo, getSerializedSize and VISIT call isEmpty() on
     * them.
     */
    private SubmitOrderResp() {
      orderId_ = "";
      createDate_ = "";
    }
    /**
     * Field 1 is a varint, so its wire tag is 1 << 3 | 0 = 8.
     */
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    
    public int getReturnCode() {
      return returnCode_;
    }
    
    /**
     * Any int is accepted, including negatives. Setting 0 has the same wire effect as
     * clearReturnCode.
     */
    private void setReturnCode(int value) {
      
      returnCode_ = value;
    }
    
    private void clearReturnCode() {
      
      returnCode_ = 0;
    }

    /**
     * Length-delimited field 2: tag 2 << 3 | 2 = 18.
     */
    public static final int ORDERID_FIELD_NUMBER = 2;
    private String orderId_;
    
    public String getOrderId() {
      return orderId_;
    }
    
    public ByteString
        getOrderIdBytes() {
      // Encodes a new ByteString on each call; nothing is cached.
      return ByteString.copyFromUtf8(orderId_);
    }
    
    /**
     * A null is rejected before the field changes; "" is allowed and, like clearOrderId, leaves
     * the field out of the output.
     */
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
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Non-UTF-8 bytes are rejected here, matching readStringRequireUtf8 in parsing.
  checkByteStringIsUtf8(value);
      orderId_ = value.toStringUtf8();
    }

    /**
     * Wire tag 3 << 3 | 2 = 26.
     */
    public static final int CREATEDATE_FIELD_NUMBER = 3;
    private String createDate_;
    
    public String getCreateDate() {
      return createDate_;
    }
    
    public ByteString
        getCreateDateBytes() {
      return ByteString.copyFromUtf8(createDate_);
    }
    
    private void setCreateDate(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      createDate_ = value;
    }
    
    private void clearCreateDate() {
      
      // The default's value is "", so after a clear the field is not serialized.
      createDate_ = getDefaultInstance().getCreateDate();
    }
    
    private void setCreateDateBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      createDate_ = value.toStringUtf8();
    }

    /**
     * Varint field 4: tag 4 << 3 | 0 = 32.
     */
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

    /**
     * Writes fields in field-number order, skipping zeros and empty strings. A negative int32 is
     * sign-extended, so writeInt32 spends 10 bytes on its value.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {

      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      if (!orderId_.isEmpty()) {
        output.writeString(2, getOrderId());
      }
      if (!createDate_.isEmpty()) {
        output.writeString(3, getCreateDate());
      }
      if (orderNo_ != 0) {
        output.writeInt32(4, orderNo_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until computed, and caching relies on a built message no
      // longer changing. Example: returnCode 0, orderId "42", createDate "", orderNo 5 gives 0 +
      // (1 + 1 + 2) + 0 + (1 + 1) = 6 bytes, while a returnCode of -1 alone would cost 1 + 10 =
      // 11.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      if (!orderId_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getOrderId());
      }
      if (!createDate_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getCreateDate());
      }
      if (orderNo_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, orderNo_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parse overloads pass DEFAULT_INSTANCE to the library as the prototype; malformed bytes
     * end in InvalidProtocolBufferException.
     */
    public static SubmitOrderResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SubmitOrderResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrderResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SubmitOrderResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SubmitOrderResp parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderResp parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited forms read a varint length prefix first, so several replies can be read one by
     * one from one stream.
     */
    public static SubmitOrderResp parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderResp parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SubmitOrderResp parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SubmitOrderResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, with zeros and empty strings.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's non-zero and non-empty fields onto an empty builder.
     */
    public static Builder newBuilder(SubmitOrderResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    /**
     * Keeps a working message in instance. Each setter calls copyOnWrite before changing it so
     * that a message already returned by build() keeps its values, while the getters read instance
     * directly.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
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
      public ByteString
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
          ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      
      public String getCreateDate() {
        return instance.getCreateDate();
      }
      public ByteString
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
          ByteString value) {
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
     * Single dispatch point for the operations the base class needs; an operation not listed
     * throws UnsupportedOperationException.
     */
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SubmitOrderResp();
        }
        case IS_INITIALIZED: {
          // Returns DEFAULT_INSTANCE without checking any field.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing: every field is an int or an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Passes each field with a flag for whether it is non-zero or non-empty on each side. With
        // the merge visitor a set value from other replaces this one, so orderNo 3 merged with 0
        // stays 3, and 3 merged with 7 becomes 7.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SubmitOrderResp other = (SubmitOrderResp) arg1;
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          orderId_ = visitor.visitString(
              !orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          createDate_ = visitor.visitString(
              !createDate_.isEmpty(), createDate_,
              !other.createDate_.isEmpty(), other.createDate_);
          orderNo_ = visitor.visitInt(
              orderNo_ != 0, orderNo_,
              other.orderNo_ != 0, other.orderNo_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          // Reads tags until readTag returns 0 at the end of input.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown tags are skipped so replies with extra fields still parse; skipField
                // returns false on an end-group tag, which ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint. A repeated tag overwrites the earlier value.
                case 8: {

                  returnCode_ = input.readInt32();
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  createDate_ = s;
                  break;
                }
                // Tag 32 is field 4; a ten-byte varint decodes back to a negative int.
                case 32: {

                  orderNo_ = input.readInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Checked exceptions cannot leave dynamicMethod, so the error is wrapped in a
              // RuntimeException with the partial message attached.
              throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Other IOExceptions become an InvalidProtocolBufferException with the same message
              // and partial result, then are wrapped the same way.
              throw new java.lang.RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM falls through into this case after its loop, so it returns
        // DEFAULT_INSTANCE while the parsed values stay in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so at most one parser is created even
          // when several threads ask at once.
          if (PARSER == null) {    synchronized (SubmitOrderResp.class) {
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
     * Built once at class load and made immutable, then shared as the all-default prototype.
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

    private static volatile Parser<SubmitOrderResp> PARSER;

    /**
     * Goes through getParserForType to the GET_PARSER branch, so every caller gets the same shared
     * instance.
     */
    public static Parser<SubmitOrderResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
