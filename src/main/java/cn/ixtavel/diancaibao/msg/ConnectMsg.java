/*
 * Defines a protobuf-lite Connect message with four fields: the moDeviceId string, the soType enum
 * stored as its raw int, the int32 version, and the bool autoConnect. It also holds the nested
 * SoType enum and a Builder. Parsing starts from the frozen DEFAULT_INSTANCE and goes through
 * GeneratedMessageLite, which calls dynamicMethod for a new instance and then runs the
 * MERGE_FROM_STREAM tag loop to fill it. writeTo and getSerializedSize apply the same rule of
 * leaving out any field that holds its zero value, so the two methods must stay in step. Builder
 * methods copy the instance before they change it and then call the private setters, which hold
 * the null and UTF-8 checks.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ConnectMsg {
  private ConnectMsg() {
  }
  /**
   * No extensions are declared for this message, so the registry is not touched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code Connect}
   */
  public static final class Connect extends
      GeneratedMessageLite<
          Connect, Connect.Builder> implements
          ConnectOrBuilder {
    private Connect() {
      // moDeviceId_ starts as an empty string rather than null, which lets writeTo,
      // getSerializedSize and the merge code call isEmpty without a null check.
      moDeviceId_ = "";
      soType_ = 0;
    }
    public static final int MODEVICEID_FIELD_NUMBER = 1;
    /**
     * The value is kept as a Java String; the UTF-8 bytes are produced only when they are asked
     * for.
     */
    private String moDeviceId_;
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    @Override
    public String getMoDeviceId() {
      return moDeviceId_;
    }
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMoDeviceIdBytes() {
      // A new ByteString is encoded from the string on every call, so callers who need the bytes
      // often should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(moDeviceId_);
    }
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    private void setMoDeviceId(
        String value) {
      // Null is rejected at once, so moDeviceId_ is never null and the isEmpty checks elsewhere
      // stay valid.
      if (value == null) {
        throw new NullPointerException();
      }
      
      moDeviceId_ = value;
    }
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    private void clearMoDeviceId() {
      
      // Resets to the default instance's value, which its constructor set to the empty string.
      moDeviceId_ = getDefaultInstance().getMoDeviceId();
    }
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    private void setMoDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Bytes that are not valid UTF-8 are rejected before being stored, matching the check the
      // parser makes on the same field.
      checkByteStringIsUtf8(value);
      moDeviceId_ = value.toStringUtf8();
    }
    
    public static final int SOTYPE_FIELD_NUMBER = 2;
    /**
     * Holds the raw wire number rather than the enum constant, so a number with no matching SoType
     * constant survives a parse and re-encode.
     */
    private int soType_;
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    @Override
    public int getSoTypeValue() {
      return soType_;
    }
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    @Override
    public SoType getSoType() {
      SoType result = SoType.forNumber(soType_);
      // forNumber returns null for numbers it does not know. For example, soType_ 5 makes this
      // getter return UNRECOGNIZED, while getSoTypeValue still returns 5.
      return result == null ? SoType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    private void setSoTypeValue(int value) {
      // Any int is accepted here, including numbers that no SoType constant uses.
      soType_ = value;
    }
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    private void setSoType(SoType value) {
      if (value == null) {
    	  throw new NullPointerException();
      }
      
      // Stores the constant's wire number; for example, Ios_SO stores 1.
      soType_ = value.getNumber();
    }
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    private void clearSoType() {
      
      soType_ = 0;
    }
    
    public static final int VERSION_FIELD_NUMBER = 3;
    private int version_;
    /**
     * <pre>
     *客户端版本号
     * </pre>
     *
     * <code>int32 version = 3;</code>
     */
    @Override
    public int getVersion() {
      return version_;
    }
    /**
     * <pre>
     *客户端版本号
     * </pre>
     *
     * <code>int32 version = 3;</code>
     */
    private void setVersion(int value) {
      
      version_ = value;
    }
    /**
     * <pre>
     *客户端版本号
     * </pre>
     *
     * <code>int32 version = 3;</code>
     */
    private void clearVersion() {
      
      version_ = 0;
    }
    
    public static final int AUTOCONNECT_FIELD_NUMBER = 4;
    private boolean autoConnect_;
    /**
     * <pre>
     *是否自动上线
     * </pre>
     *
     * <code>bool autoConnect = 4;</code>
     */
    @Override
    public boolean getAutoConnect() {
      return autoConnect_;
    }
    /**
     * <pre>
     *是否自动上线
     * </pre>
     *
     * <code>bool autoConnect = 4;</code>
     */
    private void setAutoConnect(boolean value) {
      
      autoConnect_ = value;
    }
    /**
     * <pre>
     *是否自动上线
     * </pre>
     *
     * <code>bool autoConnect = 4;</code>
     */
    private void clearAutoConnect() {
      
      autoConnect_ = false;
    }
    
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Each field is written only when it differs from its zero value, in ascending field-number
      // order. Setting only version 3, for example, writes just the bytes 0x18 0x03.
      if (!moDeviceId_.isEmpty()) {
        output.writeString(1, getMoDeviceId());
      }
      // Android_SO has number 0, so this check is the zero-value test for the enum and an Android
      // client leaves the field out.
      if (soType_ != SoType.Android_SO.getNumber()) {
        output.writeEnum(2, soType_);
      }
      if (version_ != 0) {
        output.writeInt32(3, version_);
      }
      if (autoConnect_ != false) {
        output.writeBool(4, autoConnect_);
      }
    }
    
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means the size has not been computed yet; the first result is cached and reused on
      // later calls.
      if (size != -1) return size;
    
      size = 0;
      if (!moDeviceId_.isEmpty()) {
        // A string costs one tag byte, a varint length and the UTF-8 bytes; for example, "ab"
        // gives 1 + 1 + 2 = 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getMoDeviceId());
      }
      if (soType_ != SoType.Android_SO.getNumber()) {
        // The enum is sized as an int32 varint, so number 1 costs 2 bytes including the tag.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, soType_);
      }
      if (version_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, version_);
      }
      if (autoConnect_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, autoConnect_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    public static Connect parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Connect parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Connect parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Connect parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Connect parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Connect parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * A varint length prefix is read first, so several Connect messages can be read one after
     * another from one stream.
     */
    public static Connect parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Connect parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Connect parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Connect parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Connect prototype) {
      // Fields of the prototype that are non-empty, nonzero or true replace the defaults in the
      // new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * Protobuf type {@code Connect}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Connect, Builder> implements
          ConnectOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      /**
       * <pre>
       *注册者ID
       * </pre>
       *
       * <code>string moDeviceId = 1;</code>
       */
      @Override
      public String getMoDeviceId() {
        return instance.getMoDeviceId();
      }
      /**
       * <pre>
       *注册者ID
       * </pre>
       *
       * <code>string moDeviceId = 1;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMoDeviceIdBytes() {
        return instance.getMoDeviceIdBytes();
      }
      /**
       * <pre>
       *注册者ID
       * </pre>
       *
       * <code>string moDeviceId = 1;</code>
       */
      public Builder setMoDeviceId(
          String value) {
        copyOnWrite();
        // The null check happens inside the private setter, so a null argument throws
        // NullPointerException after the copy has already been made.
        instance.setMoDeviceId(value);
        return this;
      }
      /**
       * <pre>
       *注册者ID
       * </pre>
       *
       * <code>string moDeviceId = 1;</code>
       */
      public Builder clearMoDeviceId() {
        copyOnWrite();
        instance.clearMoDeviceId();
        return this;
      }
      /**
       * <pre>
       *注册者ID
       * </pre>
       *
       * <code>string moDeviceId = 1;</code>
       */
      public Builder setMoDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 in value is rejected by the private setter's check.
        instance.setMoDeviceIdBytes(value);
        return this;
      }
      
      /**
       * <pre>
       **客户端类型
       * </pre>
       *
       * <code>.Connect.SoType soType = 2;</code>
       */
      @Override
      public int getSoTypeValue() {
        return instance.getSoTypeValue();
      }
      /**
       * <pre>
       **客户端类型
       * </pre>
       *
       * <code>.Connect.SoType soType = 2;</code>
       */
      public Builder setSoTypeValue(int value) {
        copyOnWrite();
        // Accepts raw numbers with no matching constant, which getSoType will report as
        // UNRECOGNIZED.
        instance.setSoTypeValue(value);
        return this;
      }
      /**
       * <pre>
       **客户端类型
       * </pre>
       *
       * <code>.Connect.SoType soType = 2;</code>
       */
      @Override
      public SoType getSoType() {
        return instance.getSoType();
      }
      /**
       * <pre>
       **客户端类型
       * </pre>
       *
       * <code>.Connect.SoType soType = 2;</code>
       */
      public Builder setSoType(SoType value) {
        copyOnWrite();
        instance.setSoType(value);
        return this;
      }
      /**
       * <pre>
       **客户端类型
       * </pre>
       *
       * <code>.Connect.SoType soType = 2;</code>
       */
      public Builder clearSoType() {
        copyOnWrite();
        instance.clearSoType();
        return this;
      }
      
      /**
       * <pre>
       *客户端版本号
       * </pre>
       *
       * <code>int32 version = 3;</code>
       */
      @Override
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <pre>
       *客户端版本号
       * </pre>
       *
       * <code>int32 version = 3;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <pre>
       *客户端版本号
       * </pre>
       *
       * <code>int32 version = 3;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }
      
      /**
       * <pre>
       *是否自动上线
       * </pre>
       *
       * <code>bool autoConnect = 4;</code>
       */
      @Override
      public boolean getAutoConnect() {
        return instance.getAutoConnect();
      }
      /**
       * <pre>
       *是否自动上线
       * </pre>
       *
       * <code>bool autoConnect = 4;</code>
       */
      public Builder setAutoConnect(boolean value) {
        copyOnWrite();
        instance.setAutoConnect(value);
        return this;
      }
      /**
       * <pre>
       *是否自动上线
       * </pre>
       *
       * <code>bool autoConnect = 4;</code>
       */
      public Builder clearAutoConnect() {
        copyOnWrite();
        instance.clearAutoConnect();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:Connect)
    }
    
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // All lite runtime operations for this type, such as creating, merging, parsing and parser
      // lookup, go through this switch.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Connect();
        }
        case IS_INITIALIZED: {
          // A non-null result tells the base class that the message is initialized, since it has
          // no required fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // With no repeated or map fields there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Connect other = (Connect) arg1;
          // When merging, a field that is set in other (non-empty, nonzero or true) replaces this
          // one. For example, merging version 0 from other keeps this version 2, while merging "x"
          // replaces "".
          moDeviceId_ = visitor.visitString(
              !moDeviceId_.isEmpty(), moDeviceId_,
              !other.moDeviceId_.isEmpty(), other.moDeviceId_);
          soType_ = visitor.visitInt(
              soType_ != 0, soType_,
              other.soType_ != 0, other.soType_);
          version_ = visitor.visitInt(
              version_ != 0, version_,
              other.version_ != 0, other.version_);
          autoConnect_ = visitor.visitBoolean(
              autoConnect_ != false, autoConnect_,
              other.autoConnect_ != false, other.autoConnect_);
          MergeFromVisitor string = MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Fields may arrive in any order and may repeat; for a repeated scalar field the last
          // value read wins.
          while (!done) {
            try {
              // A tag is (field << 3) | wireType, and 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields this code does not know are skipped for forward compatibility; false
                  // from skipField means an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (length-delimited); invalid UTF-8 throws
                // InvalidProtocolBufferException here.
                case 10: {
                  String s = input.readStringRequireUtf8();
    
                  moDeviceId_ = s;
                  break;
                }
                case 16: {
                  // Tag 16 is field 2 as a varint. The raw number is stored without a range check,
                  // so unknown enum values are kept.
                  int rawValue = input.readEnum();
    
                  soType_ = rawValue;
                  break;
                }
                case 24: {
    
                  // Tag 24 is field 3 and tag 32 (below) is field 4, both as varints.
                  version_ = input.readInt32();
                  break;
                }
                case 32: {
    
                  autoConnect_ = input.readBool();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The checked parse error is wrapped in a RuntimeException because dynamicMethod
              // declares none; the partly filled message goes with it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return and falls into this case once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class builds a single shared parser; the volatile PARSER
          // makes the second check see a fully built object.
          if (PARSER == null) {    synchronized (Connect.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
        		DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    
    private static final Connect DEFAULT_INSTANCE;
    static {
      // The default instance is created and frozen once at class load, so every parse and builder
      // call starts from the same empty values.
      DEFAULT_INSTANCE = new Connect();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Connect getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    private static volatile Parser<Connect> PARSER;
    
    public static Parser<Connect> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    
    /**
     * Protobuf enum {@code Connect.SoType}
     */
    public enum SoType
        implements Internal.EnumLite {
      /**
       * <code>Android_SO = 0;</code>
       */
      Android_SO(0),
      /**
       * <code>Ios_SO = 1;</code>
       */
      Ios_SO(1),
      UNRECOGNIZED(-1),
      ;
      
      /**
       * <code>Android_SO = 0;</code>
       */
      public static final int Android_SO_VALUE = 0;
      /**
       * <code>Ios_SO = 1;</code>
       */
      public static final int Ios_SO_VALUE = 1;
      
    
      @Override
      public final int getNumber() {
        return value;
      }
      
      @Deprecated
      public static SoType valueOf(int value) {
        return forNumber(value);
      }
      
      /**
       * Maps wire numbers to constants; any number other than 0 or 1, including -1, gives null.
       */
      public static SoType forNumber(int value) {
        switch (value) {
          case 0: return Android_SO;
          case 1: return Ios_SO;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<SoType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lets the protobuf runtime look up constants by number through the same forNumber mapping.
       */
      private static final Internal.EnumLiteMap<
          SoType> internalValueMap =
            new Internal.EnumLiteMap<SoType>() {
              @Override
              public SoType findValueByNumber(int number) {
                return SoType.forNumber(number);
              }
            };
      
    
      private final int value;
    
      private SoType(int value) {
        this.value = value;
      }
    
      // @@protoc_insertion_point(enum_scope:Connect.SoType)
    }
    
    // @@protoc_insertion_point(class_scope:Connect)
  }
  
  /**
   * Implemented by both Connect and its Builder, so code that only reads can take either one.
   */
  public interface ConnectOrBuilder extends
      
      MessageLiteOrBuilder {
    
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    String getMoDeviceId();
    /**
     * <pre>
     *注册者ID
     * </pre>
     *
     * <code>string moDeviceId = 1;</code>
     */
    com.google.protobuf.ByteString
        getMoDeviceIdBytes();
    
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    int getSoTypeValue();
    /**
     * <pre>
     **客户端类型
     * </pre>
     *
     * <code>.Connect.SoType soType = 2;</code>
     */
    Connect.SoType getSoType();
    
    /**
     * <pre>
     *客户端版本号
     * </pre>
     *
     * <code>int32 version = 3;</code>
     */
    int getVersion();
    
    /**
     * <pre>
     *是否自动上线
     * </pre>
     *
     * <code>bool autoConnect = 4;</code>
     */
    boolean getAutoConnect();
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
