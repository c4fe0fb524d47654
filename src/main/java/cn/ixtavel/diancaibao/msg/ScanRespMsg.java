/*
 * Defines the ScanResp message, which carries one string field numbered 1, along with a Builder
 * and the code that encodes it to the protobuf wire format and decodes it back. Callers set values
 * only through Builder, whose setters copy the working instance before changing it. writeTo and
 * getSerializedSize handle output. Every parseFrom variant hands DEFAULT_INSTANCE to the library,
 * which calls back into dynamicMethod to create a mutable instance and fill it from the stream.
 * The shared immutable DEFAULT_INSTANCE and the lazily created PARSER are the only static state.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.GeneratedMessageLite;

public final class ScanRespMsg {
  /**
   * The private constructor keeps this outer class from being instantiated; it only groups the
   * message types.
   */
  private ScanRespMsg() {}

  /**
   * Empty because no extensions are declared for this message, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both ScanResp and its Builder, so code that only reads csIp can
   * accept either one.
   */
  public interface ScanRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string csIp = 1;</code>
     */
    java.lang.String getCsIp();
    /**
     * <code>string csIp = 1;</code>
     */
    com.google.protobuf.ByteString
        getCsIpBytes();
  }
  /**
   * Protobuf type {@code ScanResp}
   */
  public  static final class ScanResp extends
      com.google.protobuf.GeneratedMessageLite<
        ScanResp, ScanResp.Builder> implements
      ScanRespOrBuilder {
    /**
     * Starts csIp_ at the empty string, the proto3 default, so the field is never null and the
     * isEmpty checks in writeTo, getSerializedSize and VISIT can rely on that.
     */
    private ScanResp() {
      csIp_ = "";
    }
    public static final int CSIP_FIELD_NUMBER = 1;
    /**
     * An empty string here means the field is unset, and it is never written to the wire.
     */
    private java.lang.String csIp_;
    /**
     * <code>string csIp = 1;</code>
     */
    public java.lang.String getCsIp() {
      return csIp_;
    }
    /**
     * <code>string csIp = 1;</code>
     */
    public com.google.protobuf.ByteString
        getCsIpBytes() {
      // Encodes the string as UTF-8 on every call, so each call builds a new ByteString; for "abc"
      // that is three bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(csIp_);
    }
    /**
     * <code>string csIp = 1;</code>
     */
    private void setCsIp(
        java.lang.String value) {
      // Rejecting null keeps the non-null invariant that the serialization methods depend on.
      if (value == null) {
    throw new NullPointerException();
  }

      csIp_ = value;
    }
    /**
     * <code>string csIp = 1;</code>
     */
    private void clearCsIp() {

      // Resets to the default instance's value, which is the empty string set by the constructor.
      csIp_ = getDefaultInstance().getCsIp();
    }
    /**
     * <code>string csIp = 1;</code>
     */
    private void setCsIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws if the bytes are not valid UTF-8, so invalid byte sequences are never stored as text.
  checkByteStringIsUtf8(value);

      csIp_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Skips the field when it is empty, because proto3 omits default values; a reader that finds
      // no field 1 gets the empty string back.
      if (!csIp_.isEmpty()) {
        output.writeString(1, getCsIp());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first computation, and the cached size is reused
      // after that.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!csIp_.isEmpty()) {
        // The size is a tag byte, plus a length varint, plus the UTF-8 bytes: for "abc" this is 1
        // + 1 + 3 = 5.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getCsIp());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload passes DEFAULT_INSTANCE as the template; malformed input raises
      // InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can be
      // read one after another from one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default instance; copy-on-write in the setters means
      // DEFAULT_INSTANCE itself is never altered.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp prototype) {
      // Copies the prototype's fields in through a merge, which uses the VISIT case below.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ScanResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp, Builder> implements
        cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanRespOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string csIp = 1;</code>
       */
      public java.lang.String getCsIp() {
        return instance.getCsIp();
      }
      /**
       * <code>string csIp = 1;</code>
       */
      public com.google.protobuf.ByteString
          getCsIpBytes() {
        return instance.getCsIpBytes();
      }
      /**
       * <code>string csIp = 1;</code>
       */
      public Builder setCsIp(
          java.lang.String value) {
        // copyOnWrite gives the builder its own instance before the change, so a message already
        // returned by build() keeps its old value.
        copyOnWrite();
        instance.setCsIp(value);
        return this;
      }
      /**
       * <code>string csIp = 1;</code>
       */
      public Builder clearCsIp() {
        copyOnWrite();
        instance.clearCsIp();
        return this;
      }
      /**
       * <code>string csIp = 1;</code>
       */
      public Builder setCsIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The instance method rejects null and invalid UTF-8 after the copy has been made.
        instance.setCsIpBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable instance, which the parser fills from the stream.
          return new cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value; the message has no required fields to check.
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
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp other =
              (cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp) arg1;
          // The visitor chooses between this and other using the non-empty flags. With the merge
          // visitor, a non-empty other.csIp_ replaces this value, and an empty one leaves it
          // unchanged.
          csIp_ = visitor.visitString(!csIp_.isEmpty(), csIp_,
              !other.csIp_.isEmpty(), other.csIp_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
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
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else {
                switch (tag) {
                  // Tag 10 is field 1 shifted left three bits and combined with wire type 2
                  // (length-delimited): 1 << 3 | 2 = 10. If field 1 appears more than once, each
                  // read overwrites the last, so the final value wins.
                  case 10: {
                    // Throws InvalidProtocolBufferException when the bytes are not valid UTF-8.
                    java.lang.String s = input.readStringRequireUtf8();

                    csIp_ = s;
                    break;
                  }
                  default: {
                    // Unknown tags are skipped, so input carrying extra fields still parses.
                    // skipField returns false on an end-group tag, which also stops the loop.
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped in a
              // RuntimeException that carries the partly filled message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // The stream case has no return of its own; once its loop ends, control falls through to
        // this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates only one parser, and any thread
          // that sees it non-null sees it fully constructed.
          if (PARSER == null) {    synchronized (cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                    cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: throw new UnsupportedOperationException();
      }
    }

    private static final cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ScanResp();
      // Frozen at class load, so the shared default can be handed to every caller without being
      // changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static cn.ixtavel.diancaibao.msg.ScanRespMsg.ScanResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ScanResp> PARSER;

    public static com.google.protobuf.Parser<ScanResp> parser() {
      // Goes through the GET_PARSER case, so the parser is created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
