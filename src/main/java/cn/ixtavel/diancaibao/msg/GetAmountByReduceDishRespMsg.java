/*
 * Defines the GetAmountByReduceDishResp protocol-buffer lite message, which holds four int32
 * fields numbered 1, 3, 4 and 5 (returnCode, refund, canRefundOnline, cSanBMoney) and no field 2.
 * Callers change it only through Builder, whose setters call copyOnWrite and then the message's
 * private setters. The parseFrom overloads fill a new instance through the MERGE_FROM_STREAM loop
 * in dynamicMethod. Only nonzero fields are written, so a zero field and a missing field read back
 * the same. The immutable DEFAULT_INSTANCE, built in the static block, seeds builders, parsers and
 * getDefaultInstance.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GetAmountByReduceDishRespMsg {
  /**
   * Serves only as a namespace for the nested types, so nothing creates an instance.
   */
  private GetAmountByReduceDishRespMsg() {}
  /**
   * No extensions are declared, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-side view shared by the message and its Builder.
   */
  public interface GetAmountByReduceDishRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     *成功返回0
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <pre>
     *可退的钱
     * </pre>
     *
     * <code>optional int32 refund = 3;</code>
     */
    int getRefund();

    /**
     * <pre>
     *是否可线上退款，0不可，1可以
     * </pre>
     *
     * <code>optional int32 canRefundOnline = 4;</code>
     */
    int getCanRefundOnline();

    /**
     * Field 5, an int32 like the others; reads 0 when the field was absent.
     */
    int getCSanBMoney();
  }
  /**
   * <pre>
   *应答 获取可退款的钱数，主体 主体
   * </pre>
   *
   * Protobuf type {@code GetAmountByReduceDishResp}
   */
  public  static final class GetAmountByReduceDishResp extends
      GeneratedMessageLite<
        GetAmountByReduceDishResp, GetAmountByReduceDishResp.Builder> implements
      GetAmountByReduceDishRespOrBuilder {
    /**
     * All fields are ints, so each one starts at its default of 0 without explicit setup.
     */
    private GetAmountByReduceDishResp() {
    }
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    /**
     * <pre>
     *成功返回0
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * <pre>
     *成功返回0
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    private void setReturnCode(int value) {

      // Private; Builder.setReturnCode reaches it only after copyOnWrite.
      returnCode_ = value;
    }
    /**
     * <pre>
     *成功返回0
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {

      returnCode_ = 0;
    }

    /**
     * Field numbers skip 2, so a field-2 entry on the wire falls to the default branch of the
     * parse loop and is skipped.
     */
    public static final int REFUND_FIELD_NUMBER = 3;
    private int refund_;
    /**
     * <pre>
     *可退的钱
     * </pre>
     *
     * <code>optional int32 refund = 3;</code>
     */
    public int getRefund() {
      return refund_;
    }
    /**
     * <pre>
     *可退的钱
     * </pre>
     *
     * <code>optional int32 refund = 3;</code>
     */
    private void setRefund(int value) {

      refund_ = value;
    }
    /**
     * <pre>
     *可退的钱
     * </pre>
     *
     * <code>optional int32 refund = 3;</code>
     */
    private void clearRefund() {

      refund_ = 0;
    }

    public static final int CANREFUNDONLINE_FIELD_NUMBER = 4;
    private int canRefundOnline_;
    /**
     * <pre>
     *是否可线上退款，0不可，1可以
     * </pre>
     *
     * <code>optional int32 canRefundOnline = 4;</code>
     */
    public int getCanRefundOnline() {
      return canRefundOnline_;
    }
    /**
     * <pre>
     *是否可线上退款，0不可，1可以
     * </pre>
     *
     * <code>optional int32 canRefundOnline = 4;</code>
     */
    private void setCanRefundOnline(int value) {

      canRefundOnline_ = value;
    }
    /**
     * <pre>
     *是否可线上退款，0不可，1可以
     * </pre>
     *
     * <code>optional int32 canRefundOnline = 4;</code>
     */
    private void clearCanRefundOnline() {

      canRefundOnline_ = 0;
    }

    public static final int CSANBMONEY_FIELD_NUMBER = 5;
    /**
     * Holds field 5; like the other fields, 0 is both the default and the value treated as not
     * set.
     */
    private int cSanBMoney_;
    /**
     * <code>optional int32 cSanBMoney = 5;</code>
     */
    public int getCSanBMoney() {
      return cSanBMoney_;
    }
    /**
     * <code>optional int32 cSanBMoney = 5;</code>
     */
    private void setCSanBMoney(int value) {

      cSanBMoney_ = value;
    }
    /**
     * <code>optional int32 cSanBMoney = 5;</code>
     */
    private void clearCSanBMoney() {

      cSanBMoney_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Each field is written only when nonzero, in field-number order 1, 3, 4, 5.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      if (refund_ != 0) {
        output.writeInt32(3, refund_);
      }
      if (canRefundOnline_ != 0) {
        output.writeInt32(4, canRefundOnline_);
      }
      if (cSanBMoney_ != 0) {
        output.writeInt32(5, cSanBMoney_);
      }
    }

    public int getSerializedSize() {
      // The cached size stays valid because setters run only on builder-owned copies, never on a
      // message already built.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: returnCode 0, refund 1500 and canRefundOnline 1 give 0 + (1 tag + 2 varint bytes,
      // since 1500 is above 127) + (1 + 1), so 5 bytes.
      if (returnCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      if (refund_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, refund_);
      }
      if (canRefundOnline_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, canRefundOnline_);
      }
      if (cSanBMoney_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, cSanBMoney_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
     * template.
     */
    public static GetAmountByReduceDishResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAmountByReduceDishResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry) 
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetAmountByReduceDishResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAmountByReduceDishResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetAmountByReduceDishResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAmountByReduceDishResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes and reads only that many bytes.
     */
    public static GetAmountByReduceDishResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAmountByReduceDishResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetAmountByReduceDishResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetAmountByReduceDishResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A new builder holds DEFAULT_INSTANCE until its first setter makes a copy.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetAmountByReduceDishResp prototype) {
      // Copies each nonzero field of prototype onto the empty builder through the VISIT case.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *应答 获取可退款的钱数，主体 主体
     * </pre>
     *
     * Protobuf type {@code GetAmountByReduceDishResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetAmountByReduceDishResp, Builder> implements
        GetAmountByReduceDishRespOrBuilder {
      // Construct using GetAmountByReduceDishRespMsg.GetAmountByReduceDishResp.newBuilder()
      private Builder() {
        // Starts out sharing DEFAULT_INSTANCE; copyOnWrite replaces it before the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *成功返回0
       * </pre>
       *
       * <code>optional int32 returnCode = 1;</code>
       */
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * <pre>
       *成功返回0
       * </pre>
       *
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder setReturnCode(int value) {
        // Copying first means an earlier build() result keeps its values after later setter calls.
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      /**
       * <pre>
       *成功返回0
       * </pre>
       *
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      /**
       * <pre>
       *可退的钱
       * </pre>
       *
       * <code>optional int32 refund = 3;</code>
       */
      public int getRefund() {
        return instance.getRefund();
      }
      /**
       * <pre>
       *可退的钱
       * </pre>
       *
       * <code>optional int32 refund = 3;</code>
       */
      public Builder setRefund(int value) {
        copyOnWrite();
        instance.setRefund(value);
        return this;
      }
      /**
       * <pre>
       *可退的钱
       * </pre>
       *
       * <code>optional int32 refund = 3;</code>
       */
      public Builder clearRefund() {
        copyOnWrite();
        instance.clearRefund();
        return this;
      }

      /**
       * <pre>
       *是否可线上退款，0不可，1可以
       * </pre>
       *
       * <code>optional int32 canRefundOnline = 4;</code>
       */
      public int getCanRefundOnline() {
        return instance.getCanRefundOnline();
      }
      /**
       * <pre>
       *是否可线上退款，0不可，1可以
       * </pre>
       *
       * <code>optional int32 canRefundOnline = 4;</code>
       */
      public Builder setCanRefundOnline(int value) {
        copyOnWrite();
        instance.setCanRefundOnline(value);
        return this;
      }
      /**
       * <pre>
       *是否可线上退款，0不可，1可以
       * </pre>
       *
       * <code>optional int32 canRefundOnline = 4;</code>
       */
      public Builder clearCanRefundOnline() {
        copyOnWrite();
        instance.clearCanRefundOnline();
        return this;
      }

      /**
       * <code>optional int32 cSanBMoney = 5;</code>
       */
      public int getCSanBMoney() {
        return instance.getCSanBMoney();
      }
      /**
       * <code>optional int32 cSanBMoney = 5;</code>
       */
      public Builder setCSanBMoney(int value) {
        copyOnWrite();
        instance.setCSanBMoney(value);
        return this;
      }
      /**
       * <code>optional int32 cSanBMoney = 5;</code>
       */
      public Builder clearCSanBMoney() {
        copyOnWrite();
        instance.clearCSanBMoney();
        return this;
      }

    }
    /**
     * GeneratedMessageLite dispatches instance creation, merging, parsing and parser lookup
     * through this method.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetAmountByReduceDishResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only int fields exist, so there is no mutable state to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetAmountByReduceDishResp other = (GetAmountByReduceDishResp) arg1;
          // Under the merge visitor, each nonzero field of other replaces this one's value; a zero
          // in other leaves this one unchanged.
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          refund_ = visitor.visitInt(refund_ != 0, refund_,
              other.refund_ != 0, other.refund_);
          canRefundOnline_ = visitor.visitInt(canRefundOnline_ != 0, canRefundOnline_,
              other.canRefundOnline_ != 0, other.canRefundOnline_);
          cSanBMoney_ = visitor.visitInt(cSanBMoney_ != 0, cSanBMoney_,
              other.cSanBMoney_ != 0, other.cSanBMoney_);
          GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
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
              try {
                // Tag = field number << 3 | wire type; a tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Unknown fields, including field 2, are skipped; a false result means an
                    // end-group tag, which stops the loop.
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                  // 8 = field 1 << 3 | wire type 0 (varint).
                  case 8: {

                    returnCode_ = input.readInt32();
                    break;
                  }
                  // 24 = field 3 << 3 | 0.
                  case 24: {

                    refund_ = input.readInt32();
                    break;
                  }
                  // 32 = field 4 << 3 | 0; any int32 is stored as it arrives, not only 0 or 1.
                  case 32: {

                    canRefundOnline_ = input.readInt32();
                    break;
                  }
                  // 40 = field 5 << 3 | 0.
                  case 40: {

                    cSanBMoney_ = input.readInt32();
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // Wrapped because dynamicMethod throws no checked exceptions; the partly filled
                // message is attached to the exception.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
            }
          } finally {
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking with the volatile PARSER creates the parser once, even under
          // concurrent first calls.
          if (PARSER == null) {    synchronized (GetAmountByReduceDishResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any other MethodToInvoke value is rejected.
      throw new UnsupportedOperationException();
    }


    private static final GetAmountByReduceDishResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetAmountByReduceDishResp();
      // Freezing the shared default keeps builders and parsers from inheriting changes made
      // through it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetAmountByReduceDishResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetAmountByReduceDishResp> PARSER;

    public static Parser<GetAmountByReduceDishResp> parser() {
      // Reaches the GET_PARSER case, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
