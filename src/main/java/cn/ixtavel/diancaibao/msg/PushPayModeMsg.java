/*
 * Defines a lite protocol buffer message with one string field, payWay, at field number 1, along
 * with a read interface and a builder. Values are set through Builder, which copies its wrapped
 * instance before each change. The finished message is encoded with writeTo, and getSerializedSize
 * gives its cached length. The static parseFrom methods pass DEFAULT_INSTANCE to the library,
 * which creates a new instance via dynamicMethod and fills it in the MERGE_FROM_STREAM loop. An
 * empty payWay is the default value: it is left out when writing and reads back as "".
 */
package cn.ixtavel.diancaibao.msg;

import java.io.IOException;
import java.io.InputStream;

/**
 * A holder class only; its private constructor means it is never instantiated.
 */
public final class PushPayModeMsg {
  private PushPayModeMsg() {}
  /**
   * Does nothing with the registry, because the body is empty.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read access to payWay that works the same on a message and on its Builder.
   */
  public interface PushPayModeOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string payWay = 1;</code>
     */
    String getPayWay();
    /**
     * <code>optional string payWay = 1;</code>
     */
    com.google.protobuf.ByteString
        getPayWayBytes();
  }
  /**
   * Protobuf type {@code PushPayMode}
   */
  public  static final class PushPayMode extends
      com.google.protobuf.GeneratedMessageLite<
        PushPayMode, PushPayMode.Builder> implements
      PushPayModeOrBuilder {
    /**
     * Initialising to "" keeps payWay_ non-null, so isEmpty and writeString can be called on it
     * without checks.
     */
    private PushPayMode() {
      payWay_ = "";
    }
    /**
     * Combined with the length-delimited wire type, this gives the tag 10 matched when parsing.
     */
    public static final int PAYWAY_FIELD_NUMBER = 1;
    private String payWay_;
    /**
     * <code>optional string payWay = 1;</code>
     */
    public String getPayWay() {
      return payWay_;
    }
    /**
     * <code>optional string payWay = 1;</code>
     */
    public com.google.protobuf.ByteString
        getPayWayBytes() {
      // Builds a new UTF-8 ByteString on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(payWay_);
    }
    /**
     * <code>optional string payWay = 1;</code>
     */
    private void setPayWay(
        String value) {
      // Null is rejected to keep payWay_ non-null; clearPayWay resets the field instead.
      if (value == null) {
    throw new NullPointerException();
  }
  
      payWay_ = value;
    }
    /**
     * <code>optional string payWay = 1;</code>
     */
    private void clearPayWay() {
      
      // The default instance holds "", so after this the field is treated as unset and not
      // written.
      payWay_ = getDefaultInstance().getPayWay();
    }
    /**
     * <code>optional string payWay = 1;</code>
     */
    private void setPayWayBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on bytes that are not valid UTF-8, so only well-formed text reaches payWay_.
  checkByteStringIsUtf8(value);
      payWay_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Skipping an empty value means a default message encodes to no bytes at all.
      if (!payWay_.isEmpty()) {
        output.writeString(1, getPayWay());
      }
    }

    @Override
    public int getSerializedSize() {
      // A stored size other than -1 is returned straight away without recomputing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!payWay_.isEmpty()) {
        // A 200-character ASCII value needs 2 length bytes because 200 > 127, so the total is 1 +
        // 2 + 200 = 203.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getPayWay());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each overload passes DEFAULT_INSTANCE to the library as the prototype; all input ends up in
     * the MERGE_FROM_STREAM case.
     */
    public static PushPayMode parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushPayMode parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushPayMode parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushPayMode parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushPayMode parseFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushPayMode parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * A varint size prefix is read first and bounds the read, so messages can follow one another
     * in a stream.
     */
    public static PushPayMode parseDelimitedFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PushPayMode parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushPayMode parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushPayMode parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Goes through toBuilder and the NEW_BUILDER case; the cast recovers this Builder type from
      // the library's generic one.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PushPayMode prototype) {
      // Merging the prototype into a fresh builder copies payWay only when it is non-empty.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PushPayMode}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PushPayMode, Builder> implements
        PushPayModeOrBuilder {
      // Construct using PushPayModeMsg.PushPayMode.newBuilder()
      private Builder() {
        // Starts on the shared default instance, which is replaced by a copy on the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string payWay = 1;</code>
       */
      public String getPayWay() {
        return instance.getPayWay();
      }
      /**
       * <code>optional string payWay = 1;</code>
       */
      public com.google.protobuf.ByteString
          getPayWayBytes() {
        return instance.getPayWayBytes();
      }
      /**
       * <code>optional string payWay = 1;</code>
       */
      public Builder setPayWay(
          String value) {
        // Copying before the write protects DEFAULT_INSTANCE and any message already built from
        // being changed.
        copyOnWrite();
        instance.setPayWay(value);
        return this;
      }
      /**
       * <code>optional string payWay = 1;</code>
       */
      public Builder clearPayWay() {
        copyOnWrite();
        instance.clearPayWay();
        return this;
      }
      /**
       * <code>optional string payWay = 1;</code>
       */
      public Builder setPayWayBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayWayBytes(value);
        return this;
      }
    }
    /**
     * The library routes instance creation, builders, merging, stream parsing and parser lookup
     * through this switch.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PushPayMode();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; with only an optional field, the message is always
          // complete.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The field is an immutable String, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          PushPayMode other = (PushPayMode) arg1;
          // A side counts as present when its value is non-empty. When merging, other's value
          // replaces this one only if it is non-empty: "a" merged with "" stays "a".
          payWay_ = visitor.visitString(!payWay_.isEmpty(), payWay_,
              !other.payWay_.isEmpty(), other.payWay_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag of 0 means the input is exhausted, and case 0 then stops the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any other tag is skipped and lost; an end-group tag makes skipField return
                  // false and ends reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // field 1, length-delimited
                case 10: {
                  // Rejects bytes that are not valid UTF-8; a repeated field overwrites the
                  // earlier one, so the last value is kept.
                  String s = input.readStringRequireUtf8();

                  payWay_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Converted to an unchecked exception because dynamicMethod declares none; the
              // partial message is attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // I/O errors are wrapped as InvalidProtocolBufferException first, so every failure
              // has the same shape.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The stream case falls through to here after its loop and returns DEFAULT_INSTANCE; the
        // decoded payWay stays in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Checks both outside and inside the lock on a volatile field, so one parser is created
          // and later reads need no lock.
          if (PARSER == null) {
            synchronized (PushPayMode.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                    PushPayMode>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final PushPayMode DEFAULT_INSTANCE;
    static {
      // Created from the constructor's "" and frozen at class load; parsing, newBuilder and
      // clearPayWay all depend on it.
      DEFAULT_INSTANCE = new PushPayMode();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PushPayMode getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PushPayMode> PARSER;

    public static com.google.protobuf.Parser<PushPayMode> parser() {
      // Uses the GET_PARSER case, so it returns the same parser on every call.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
