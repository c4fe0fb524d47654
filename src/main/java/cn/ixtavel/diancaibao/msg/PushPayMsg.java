/*
 * Defines a protobuf-lite message holding one UTF-8 string, paymentId (field 1), with its wire
 * encoding, decoding and builder. Messages are never changed in place by callers. New values start
 * from the shared immutable DEFAULT_INSTANCE. A Builder copies that instance before each change
 * and calls the private setters on its copy. Parsing and lifecycle requests all go through
 * dynamicMethod, which the library base class calls with a MethodToInvoke code.
 */
package cn.ixtavel.diancaibao.msg;

/**
 * Holder class with a private constructor, used only as a namespace for the message type and its
 * view interface.
 */
public final class PushPayMsg {
  private PushPayMsg() {}
  /**
   * No extensions are declared, so registering this holder adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by PushPay and its Builder, so callers can read paymentId from either.
   */
  public interface PushPayOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string paymentId = 1;</code>
     */
    java.lang.String getPaymentId();
    /**
     * <code>string paymentId = 1;</code>
     */
    com.google.protobuf.ByteString
        getPaymentIdBytes();
  }
  /**
   * Immutable once built. The only mutators are private and are reached through Builder after
   * copyOnWrite.
   */
  public  static final class PushPay extends
      com.google.protobuf.GeneratedMessageLite<
          PushPay, PushPay.Builder> implements
      PushPayOrBuilder {
    /**
     * Starts paymentId_ as empty rather than null; writeTo, getSerializedSize and VISIT call
     * isEmpty() on it without a null check.
     */
    private PushPay() {
      paymentId_ = "";
    }
    /**
     * Tag number on the wire; combined with wire type 2 it gives the tag byte 10 matched in
     * MERGE_FROM_STREAM.
     */
    public static final int PAYMENTID_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor, the null-checked setters and stream parsing all assign a
     * non-null String.
     */
    private java.lang.String paymentId_;
    /**
     * <code>string paymentId = 1;</code>
     */
    public java.lang.String getPaymentId() {
      return paymentId_;
    }
    /**
     * <code>string paymentId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getPaymentIdBytes() {
      // Encodes the string again on every call, so callers that need bytes repeatedly should keep
      // the result.
      return com.google.protobuf.ByteString.copyFromUtf8(paymentId_);
    }
    /**
     * <code>string paymentId = 1;</code>
     */
    private void setPaymentId(
        java.lang.String value) {
      // Rejects null so the non-null invariant on paymentId_ holds for the serialization code.
      if (value == null) {
    throw new NullPointerException();
  }
  
      paymentId_ = value;
    }
    /**
     * <code>string paymentId = 1;</code>
     */
    private void clearPaymentId() {
      
      // Resets to the default instance's value, which is the empty string set in the constructor.
      paymentId_ = getDefaultInstance().getPaymentId();
    }
    /**
     * <code>string paymentId = 1;</code>
     */
    private void setPaymentIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are decoded into the field.
  checkByteStringIsUtf8(value);
  
      paymentId_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // An empty paymentId is skipped entirely, so a default message serializes to zero bytes.
      if (!paymentId_.isEmpty()) {
        output.writeString(1, getPaymentId());
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize is inherited; -1 means the size has not been computed yet for this
      // instance.
      int size = memoizedSerializedSize;
      // The cached size stays correct because callers cannot change a built message.
      if (size != -1) return size;

      size = 0;
      if (!paymentId_.isEmpty()) {
        // For example, paymentId "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getPaymentId());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which builds a new instance
     * from it and fills it through MERGE_FROM_STREAM. Malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static PushPay parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
    }
    public static PushPay parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushPay parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
    }
    public static PushPay parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushPay parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
    }
    public static PushPay parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can
     * share one stream.
     */
    public static PushPay parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PushPay parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushPay parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
    }
    public static PushPay parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A fresh builder starts from the empty default values.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-empty paymentId onto the default values through the VISIT merge.
     */
    public static Builder newBuilder(PushPay prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds a working instance that copyOnWrite clones before the first change after a build, so
     * messages already built keep their values.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PushPay, Builder> implements
        PushPayOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string paymentId = 1;</code>
       */
      public java.lang.String getPaymentId() {
        return instance.getPaymentId();
      }
      /**
       * <code>string paymentId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getPaymentIdBytes() {
        return instance.getPaymentIdBytes();
      }
      /**
       * <code>string paymentId = 1;</code>
       */
      public Builder setPaymentId(
          java.lang.String value) {
        // Must run before the private setter; otherwise the setter could change an instance
        // already returned by build().
        copyOnWrite();
        instance.setPaymentId(value);
        return this;
      }
      /**
       * <code>string paymentId = 1;</code>
       */
      public Builder clearPaymentId() {
        copyOnWrite();
        instance.clearPaymentId();
        return this;
      }
      /**
       * <code>string paymentId = 1;</code>
       */
      public Builder setPaymentIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPaymentIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches on the library's MethodToInvoke code; arg0 and arg1 mean different things per
      // case.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PushPay();
        }
        // A non-null return means initialized; with no required fields, every instance qualifies.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: the only field is an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          PushPay other = (PushPay) arg1;
          // Used for merging and equality; with the merge visitor, a non-empty other.paymentId_
          // replaces this one, and an empty one leaves it unchanged.
          paymentId_ = visitor.visitString(
              !paymentId_.isEmpty(), paymentId_,
              !other.paymentId_.isEmpty(), other.paymentId_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {

          }
          return this;
        }
        // arg0 is the input stream and arg1 the extension registry; fields are read until tag 0
        // marks end of input.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag packs (fieldNumber << 3) | wireType; 0 is returned only at end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped for forward compatibility; false means an end-group
                  // tag, which also ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1, wire type 2 (length-delimited): (1 << 3) | 2. A repeated
                // occurrence overwrites the earlier value.
                case 10: {
                  java.lang.String s = input.readStringRequireUtf8();

                  paymentId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped with
            // this partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are turned into an InvalidProtocolBufferException first, so
            // callers see one failure type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls through to this case after its loop ends, so a successful merge
        // returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates at most one parser, even when
          // several threads ask at once.
          if (PARSER == null) {
            synchronized (PushPay.class) {
              if (PARSER == null) {
                PARSER =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                        PushPay>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
    }
    default: throw new UnsupportedOperationException();
  }
}


    /**
     * Shared empty message used as the prototype for builders, parsers and clearPaymentId.
     */
    private static final PushPay DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PushPay();
      // Frozen before any use, so the shared instance cannot be changed by callers.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PushPay getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that the null check outside the lock sees a parser that is fully constructed.
     */
    private static volatile com.google.protobuf.Parser<PushPay> PARSER;

    /**
     * Reaches the lazily created PARSER through the GET_PARSER case.
     */
    public static com.google.protobuf.Parser<PushPay> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
