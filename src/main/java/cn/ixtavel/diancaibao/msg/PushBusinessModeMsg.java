/*
 * Defines a lite protocol buffer message that carries a single string field, businessMode, with
 * field number 1, along with a read interface and a builder. Callers set the value on a Builder,
 * whose setters copy the wrapped instance before changing it. Callers then write the message with
 * writeTo and getSerializedSize, or read one back through the parseFrom family. Every parse entry
 * point hands DEFAULT_INSTANCE to the library, which creates a fresh instance through
 * dynamicMethod and fills it in the MERGE_FROM_STREAM case. The empty string is the field's
 * default value: it is never written to the wire and reads back as empty.
 */
package cn.ixtavel.diancaibao.msg;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only a holder for the message type; the private constructor stops anyone from creating an
 * instance of it.
 */
public final class PushBusinessModeMsg {
  private PushBusinessModeMsg() {}
  /**
   * The body is empty, so calling this leaves any registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Lets callers read the field through one type, whether they hold a built message or a Builder.
   */
  public interface PushBusinessModeOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string businessMode = 1;</code>
     */
    String getBusinessMode();
    /**
     * <code>optional string businessMode = 1;</code>
     */
    com.google.protobuf.ByteString
        getBusinessModeBytes();
  }
  /**
   * Protobuf type {@code PushBusinessMode}
   */
  public  static final class PushBusinessMode extends
      com.google.protobuf.GeneratedMessageLite<
        PushBusinessMode, PushBusinessMode.Builder> implements
      PushBusinessModeOrBuilder {
    /**
     * Starts the field as "" so it is never null; the getters, writeTo and the VISIT case all call
     * methods on it without a null check.
     */
    private PushBusinessMode() {
      businessMode_ = "";
    }
    /**
     * Together with wire type 2, this number gives the tag 10 that the parse loop matches.
     */
    public static final int BUSINESSMODE_FIELD_NUMBER = 1;
    private String businessMode_;
    /**
     * <code>optional string businessMode = 1;</code>
     */
    public String getBusinessMode() {
      return businessMode_;
    }
    /**
     * <code>optional string businessMode = 1;</code>
     */
    public com.google.protobuf.ByteString
        getBusinessModeBytes() {
      // Encodes to UTF-8 and returns a new ByteString on every call, so callers that need the
      // bytes repeatedly should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(businessMode_);
    }
    /**
     * <code>optional string businessMode = 1;</code>
     */
    private void setBusinessMode(
        String value) {
      // Refusing null keeps businessMode_ non-null; use clearBusinessMode to reset the field
      // instead.
      if (value == null) {
    throw new NullPointerException();
  }
  
      businessMode_ = value;
    }
    /**
     * <code>optional string businessMode = 1;</code>
     */
    private void clearBusinessMode() {
      
      // The default instance comes from the constructor and is never changed afterwards, so this
      // resets the field to "", which writeTo then leaves out.
      businessMode_ = getDefaultInstance().getBusinessMode();
    }
    /**
     * <code>optional string businessMode = 1;</code>
     */
    private void setBusinessModeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before decoding, so malformed input fails here instead
  // of being stored as a different string.
  checkByteStringIsUtf8(value);
      businessMode_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // An empty value is skipped, so a message holding only defaults serializes to zero bytes.
      if (!businessMode_.isEmpty()) {
        output.writeString(1, getBusinessMode());
      }
    }

    @Override
    public int getSerializedSize() {
      // The cached size is -1 until it is first computed; after that, later calls return it
      // without looking at the field again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!businessMode_.isEmpty()) {
        // For "ab", this is 1 tag byte + 1 length byte + 2 data bytes = 4; non-ASCII characters
        // count by their UTF-8 byte length.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getBusinessMode());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each overload gives DEFAULT_INSTANCE to the library as the prototype for a new mutable
     * message; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static PushBusinessMode parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushBusinessMode parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushBusinessMode parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushBusinessMode parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushBusinessMode parseFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushBusinessMode parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from a single stream.
     */
    public static PushBusinessMode parseDelimitedFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PushBusinessMode parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushBusinessMode parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushBusinessMode parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder on the default instance reaches the NEW_BUILDER case below; the cast narrows the
      // library's generic builder type.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PushBusinessMode prototype) {
      // Starts from the defaults and merges in the prototype, so a non-empty businessMode is
      // copied over and an empty one leaves "".
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PushBusinessMode}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PushBusinessMode, Builder> implements
        PushBusinessModeOrBuilder {
      // Construct using PushBusinessModeMsg.PushBusinessMode.newBuilder()
      private Builder() {
        // Starts out wrapping the shared, frozen DEFAULT_INSTANCE; the first setter call swaps it
        // for a private copy.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string businessMode = 1;</code>
       */
      public String getBusinessMode() {
        return instance.getBusinessMode();
      }
      /**
       * <code>optional string businessMode = 1;</code>
       */
      public com.google.protobuf.ByteString
          getBusinessModeBytes() {
        return instance.getBusinessModeBytes();
      }
      /**
       * <code>optional string businessMode = 1;</code>
       */
      public Builder setBusinessMode(
          String value) {
        // Must run before the write; otherwise the change could land on DEFAULT_INSTANCE or on a
        // message this builder has already produced.
        copyOnWrite();
        instance.setBusinessMode(value);
        return this;
      }
      /**
       * <code>optional string businessMode = 1;</code>
       */
      public Builder clearBusinessMode() {
        copyOnWrite();
        instance.clearBusinessMode();
        return this;
      }
      /**
       * <code>optional string businessMode = 1;</code>
       */
      public Builder setBusinessModeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBusinessModeBytes(value);
        return this;
      }
    }
    /**
     * The library calls this single dispatch point to create instances and builders, merge, parse
     * and get the parser, picking one case per MethodToInvoke.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PushBusinessMode();
        }
        case IS_INITIALIZED: {
          // Any non-null result counts as initialized; since the one field is optional, there is
          // nothing to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze, because the only field is an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          PushBusinessMode other = (PushBusinessMode) arg1;
          // Each side's presence flag means "non-empty". When merging, a non-empty value from
          // other replaces this one, so merging "x" into "" gives "x" and merging "" into "x"
          // keeps "x".
          businessMode_ = visitor.visitString(!businessMode_.isEmpty(), businessMode_,
              !other.businessMode_.isEmpty(), other.businessMode_);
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
              // readTag returns 0 at the end of input, and case 0 then ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept; skipField returns false on an
                  // end-group tag, which also stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // field 1, length-delimited
                case 10: {
                  // Bytes that are not valid UTF-8 raise an error here; if tag 10 appears twice,
                  // the later value overwrites the earlier one.
                  String s = input.readStringRequireUtf8();

                  businessMode_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so the error is wrapped in a
              // RuntimeException that carries the partly filled message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // I/O failures are first turned into InvalidProtocolBufferException, so both kinds
              // of failure leave the loop in the same wrapped form.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The stream case has no return of its own: once its loop ends, control falls into this
        // case and returns DEFAULT_INSTANCE, while the parsed data stays in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The volatile field with a second check inside the lock ensures the parser is created
          // only once, and later calls skip the lock.
          if (PARSER == null) {
            synchronized (PushBusinessMode.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                    PushBusinessMode>(DEFAULT_INSTANCE);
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


    private static final PushBusinessMode DEFAULT_INSTANCE;
    static {
      // Built with "" and frozen at class load; getDefaultInstance, clearBusinessMode, newBuilder
      // and every parse call rely on this one object.
      DEFAULT_INSTANCE = new PushBusinessMode();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PushBusinessMode getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PushBusinessMode> PARSER;

    public static com.google.protobuf.Parser<PushBusinessMode> parser() {
      // Goes through the GET_PARSER case, so every call returns the same lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
