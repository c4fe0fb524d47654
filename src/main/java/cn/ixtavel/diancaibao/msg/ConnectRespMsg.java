/*
 * Defines the ConnectResp protocol-buffer lite message, which holds an int32 returnCode (field 1)
 * and a string shopname (field 2). Callers change it only through Builder, whose public setters
 * call copyOnWrite and then the message's private setters. writeTo and getSerializedSize emit only
 * fields that differ from their defaults of 0 and "". The static parseFrom overloads hand bytes to
 * GeneratedMessageLite, which runs the MERGE_FROM_STREAM loop in dynamicMethod on a fresh
 * instance. The immutable DEFAULT_INSTANCE, built in the static block, is the template for
 * builders, parsers and getDefaultInstance.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ConnectRespMsg {
  /**
   * Serves only as a namespace for the nested types, so nothing creates an instance.
   */
  private ConnectRespMsg() {}
  /**
   * The message declares no extensions, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-side view shared by the message and its Builder, so code can read fields from either one.
   */
  public interface ConnectRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <code>optional string shopname = 2;</code>
     */
    String getShopname();
    /**
     * <code>optional string shopname = 2;</code>
     */
    com.google.protobuf.ByteString
        getShopnameBytes();
  }
  /**
   * <pre>
   *应答，主体
   * </pre>
   *
   * Protobuf type {@code ConnectResp}
   */
  public  static final class ConnectResp extends
      GeneratedMessageLite<
        ConnectResp, ConnectResp.Builder> implements
      ConnectRespOrBuilder {
    /**
     * Starting shopname_ at "" keeps it non-null, which writeTo, getSerializedSize and VISIT rely
     * on when they call isEmpty.
     */
    private ConnectResp() {
      shopname_ = "";
    }
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    /**
     * Zero is both the default and the value treated as not set.
     */
    private int returnCode_;
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void setReturnCode(int value) {

      // Private, so the only route in is Builder.setReturnCode, which copies first.
      returnCode_ = value;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {

      returnCode_ = 0;
    }

    public static final int SHOPNAME_FIELD_NUMBER = 2;
    private String shopname_;
    /**
     * <code>optional string shopname = 2;</code>
     */
    public String getShopname() {
      return shopname_;
    }
    /**
     * <code>optional string shopname = 2;</code>
     */
    public com.google.protobuf.ByteString
        getShopnameBytes() {
      // Encodes a new ByteString on each call; for example, "ab" gives 2 bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(shopname_);
    }
    /**
     * <code>optional string shopname = 2;</code>
     */
    private void setShopname(
        String value) {
      // Rejecting null keeps shopname_ non-null.
      if (value == null) {
        throw new NullPointerException();
      }
      
      shopname_ = value;
    }
    /**
     * <code>optional string shopname = 2;</code>
     */
    private void clearShopname() {
      
      // The default instance's shopname is the "" set in the constructor, so this resets the field
      // to empty.
      shopname_ = getDefaultInstance().getShopname();
    }
    /**
     * <code>optional string shopname = 2;</code>
     */
    private void setShopnameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Invalid UTF-8 is rejected before decoding, so shopname_ only ever holds text that
      // re-encodes to the same bytes.
      checkByteStringIsUtf8(value);
      
      shopname_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A zero returnCode is not written, so a message with 0 and "" serializes to no bytes and a
      // reader sees the defaults.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      if (!shopname_.isEmpty()) {
        output.writeString(2, getShopname());
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call; afterwards the cached size is returned.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: returnCode 5 costs 1 tag byte plus 1 varint byte, so 2; a negative value is
      // sign-extended to a 10-byte varint, so 11.
      if (returnCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      // Example: shopname "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4; together
      // with returnCode 5 the size is 6.
      if (!shopname_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getShopname());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parse overload passes DEFAULT_INSTANCE as the template to GeneratedMessageLite, which
     * ends up in MERGE_FROM_STREAM.
     */
    public static ConnectResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry) 
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
     * read one after another from a single stream.
     */
    public static ConnectResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from DEFAULT_INSTANCE, so every field begins at its default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ConnectResp prototype) {
      // The merge copies every field of prototype that is nonzero or non-empty onto the empty
      // builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *应答，主体
     * </pre>
     *
     * Protobuf type {@code ConnectResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ConnectResp, Builder> implements
        ConnectRespOrBuilder {
      // Construct using ConnectRespMsg.ConnectResp.newBuilder()
      private Builder() {
        // The builder first holds DEFAULT_INSTANCE; copyOnWrite swaps in a mutable copy before the
        // first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder setReturnCode(int value) {
        // copyOnWrite runs before the change, so a message that build() has already returned is
        // never altered.
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      /**
       * <code>optional int32 returnCode = 1;</code>
       */
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      /**
       * <code>optional string shopname = 2;</code>
       */
      public String getShopname() {
        return instance.getShopname();
      }
      /**
       * <code>optional string shopname = 2;</code>
       */
      public com.google.protobuf.ByteString
          getShopnameBytes() {
        return instance.getShopnameBytes();
      }
      /**
       * <code>optional string shopname = 2;</code>
       */
      public Builder setShopname(
          String value) {
        copyOnWrite();
        instance.setShopname(value);
        return this;
      }
      /**
       * <code>optional string shopname = 2;</code>
       */
      public Builder clearShopname() {
        copyOnWrite();
        instance.clearShopname();
        return this;
      }
      /**
       * <code>optional string shopname = 2;</code>
       */
      public Builder setShopnameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShopnameBytes(value);
        return this;
      }

    }
    /**
     * GeneratedMessageLite calls this single entry point to create instances and builders, merge,
     * parse and fetch the parser.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ConnectResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Both fields are an int and an immutable String, so there is nothing further to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          ConnectResp other = (ConnectResp) arg1;
          // With the merge visitor, a nonzero or non-empty value in other replaces this one, and a
          // default value in other leaves this one as it is.
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          shopname_ = visitor.visitString(!shopname_.isEmpty(), shopname_,
              !other.shopname_.isEmpty(), other.shopname_);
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
                // A tag is the field number shifted left by 3, or-ed with the wire type; 0 means
                // the input has ended.
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Unknown fields are skipped; skipField returns false on an end-group tag,
                    // which also ends the loop.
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
                  // 18 = field 2 << 3 | wire type 2 (length-delimited).
                  case 18: {
                    // Bytes that are not valid UTF-8 make this throw
                    // InvalidProtocolBufferException instead of storing broken text.
                    String s = input.readStringRequireUtf8();

                    shopname_ = s;
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // The checked exception is wrapped because dynamicMethod declares none; the partly
                // read message goes with it.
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
          // Double-checked locking on the volatile PARSER means concurrent first calls still
          // create only one parser.
          if (PARSER == null) {    synchronized (ConnectResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any other MethodToInvoke value is not handled by this message.
      throw new UnsupportedOperationException();
    }


    private static final ConnectResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ConnectResp();
      // Freezing the shared default means code holding it cannot change what builders and parsers
      // start from.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ConnectResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectResp> PARSER;

    public static Parser<ConnectResp> parser() {
      // getParserForType leads to the GET_PARSER case, which creates the parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
