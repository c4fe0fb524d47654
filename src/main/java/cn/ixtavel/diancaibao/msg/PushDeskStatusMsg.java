/*
 * Defines a lite protocol buffer message holding a single string field, deskSwitchStatus, with
 * field number 1, together with a read interface and a builder. A Builder wraps one instance,
 * copies it before each change and hands out the result. The message is written with writeTo,
 * whose length getSerializedSize computes and caches. Parsing goes through the static parseFrom
 * methods, which pass DEFAULT_INSTANCE to the library; the library then makes a new instance via
 * dynamicMethod and reads tags in the MERGE_FROM_STREAM case until the input ends. An empty status
 * counts as unset: it is not written and comes back as "".
 */
package cn.ixtavel.diancaibao.msg;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves only as a namespace for the message type; the private constructor prevents instances.
 */
public final class PushDeskStatusMsg {
  private PushDeskStatusMsg() {}
  /**
   * Empty body, so it adds nothing to the registry it is given.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Common read view implemented by both PushDeskStatus and its Builder.
   */
  public interface PushDeskStatusOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    String getDeskSwitchStatus();
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    com.google.protobuf.ByteString
        getDeskSwitchStatusBytes();
  }
  /**
   * Protobuf type {@code PushDeskStatus}
   */
  public  static final class PushDeskStatus extends
      com.google.protobuf.GeneratedMessageLite<
        PushDeskStatus, PushDeskStatus.Builder> implements
      PushDeskStatusOrBuilder {
    /**
     * Setting "" here is what keeps deskSwitchStatus_ non-null, which writeTo, getSerializedSize
     * and VISIT rely on when they call isEmpty without a check.
     */
    private PushDeskStatus() {
      deskSwitchStatus_ = "";
    }
    /**
     * Field number 1 with wire type 2 yields the tag 10 matched in the parse loop.
     */
    public static final int DESKSWITCHSTATUS_FIELD_NUMBER = 1;
    private String deskSwitchStatus_;
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    public String getDeskSwitchStatus() {
      return deskSwitchStatus_;
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    public com.google.protobuf.ByteString
        getDeskSwitchStatusBytes() {
      // Allocates a fresh UTF-8 encoded ByteString on each call instead of returning a cached one.
      return com.google.protobuf.ByteString.copyFromUtf8(deskSwitchStatus_);
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    private void setDeskSwitchStatus(
        String value) {
      // Throws for null so the field stays non-null; clearDeskSwitchStatus is the way to reset it.
      if (value == null) {
    throw new NullPointerException();
  }
  
      deskSwitchStatus_ = value;
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    private void clearDeskSwitchStatus() {
      
      // Copies the value from the untouched default instance, which is "", so the field is then
      // omitted on write.
      deskSwitchStatus_ = getDefaultInstance().getDeskSwitchStatus();
    }
    /**
     * <code>optional string deskSwitchStatus = 1;</code>
     */
    private void setDeskSwitchStatusBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks the bytes are valid UTF-8 before toStringUtf8, so invalid input throws instead of being
  // stored in altered form.
  checkByteStringIsUtf8(value);
      deskSwitchStatus_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Only a non-empty status is written; an all-default message has a serialized size of 0.
      if (!deskSwitchStatus_.isEmpty()) {
        output.writeString(1, getDeskSwitchStatus());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 means "not yet computed"; once a size is stored here, later calls return it directly.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!deskSwitchStatus_.isEmpty()) {
        // For "abc" this adds 1 byte of tag, 1 byte of length and 3 bytes of data, 5 in total.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getDeskSwitchStatus());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All the parse overloads delegate with DEFAULT_INSTANCE as the prototype, so they share the
     * parsing in the MERGE_FROM_STREAM case.
     */
    public static PushDeskStatus parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushDeskStatus parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushDeskStatus parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PushDeskStatus parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PushDeskStatus parseFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushDeskStatus parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint byte count before the message, which lets a stream hold several messages
     * back to back.
     */
    public static PushDeskStatus parseDelimitedFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PushDeskStatus parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PushDeskStatus parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PushDeskStatus parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder on the default instance ends in the NEW_BUILDER case; the cast is needed because
      // the library returns its generic builder type.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PushDeskStatus prototype) {
      // Merges the prototype into a fresh builder, so only a non-empty deskSwitchStatus is carried
      // over.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PushDeskStatus}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PushDeskStatus, Builder> implements
        PushDeskStatusOrBuilder {
      // Construct using PushDeskStatusMsg.PushDeskStatus.newBuilder()
      private Builder() {
        // The builder first shares the immutable default instance, and it is copied on the first
        // change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public String getDeskSwitchStatus() {
        return instance.getDeskSwitchStatus();
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public com.google.protobuf.ByteString
          getDeskSwitchStatusBytes() {
        return instance.getDeskSwitchStatusBytes();
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public Builder setDeskSwitchStatus(
          String value) {
        // Copying first means the shared default instance and any message already built from this
        // builder keep their old value.
        copyOnWrite();
        instance.setDeskSwitchStatus(value);
        return this;
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public Builder clearDeskSwitchStatus() {
        copyOnWrite();
        instance.clearDeskSwitchStatus();
        return this;
      }
      /**
       * <code>optional string deskSwitchStatus = 1;</code>
       */
      public Builder setDeskSwitchStatusBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeskSwitchStatusBytes(value);
        return this;
      }
    }
    /**
     * Central hook the library uses for every lifecycle step of this message; each MethodToInvoke
     * value maps to one case, and unknown ones throw UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PushDeskStatus();
        }
        case IS_INITIALIZED: {
          // Returning a non-null value reports the message as initialized; it has no required
          // field to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // A String field needs no freezing, so this case has no work.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          PushDeskStatus other = (PushDeskStatus) arg1;
          // Presence is taken as non-empty on each side. When merging, other's value wins only if
          // it is non-empty: merging "" into "abc" keeps "abc".
          deskSwitchStatus_ = visitor.visitString(!deskSwitchStatus_.isEmpty(), deskSwitchStatus_,
              !other.deskSwitchStatus_.isEmpty(), other.deskSwitchStatus_);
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
              // A tag of 0 marks the end of input and ends the loop through case 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields with other tags are skipped and discarded; reading also stops when
                  // skipField reports an end-group tag.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // field 1, length-delimited
                case 10: {
                  // The string must be valid UTF-8 or an error is raised; if the field repeats,
                  // the last occurrence is kept.
                  String s = input.readStringRequireUtf8();

                  deskSwitchStatus_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Rethrown unchecked because dynamicMethod cannot declare
              // InvalidProtocolBufferException; the message read so far travels with it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Wraps a plain IOException the same way, so callers only need to look for an
              // InvalidProtocolBufferException cause.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Stream parsing falls through into this case after its loop, so it returns
        // DEFAULT_INSTANCE; the decoded field is held in this instance itself.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The outer check avoids locking once the parser exists; the inner check, together with
          // the volatile field, keeps it to one creation.
          if (PARSER == null) {
            synchronized (PushDeskStatus.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                    PushDeskStatus>(DEFAULT_INSTANCE);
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


    private static final PushDeskStatus DEFAULT_INSTANCE;
    static {
      // Made once at class load from the constructor's "" and then frozen; every parse, newBuilder
      // and clear call relies on it.
      DEFAULT_INSTANCE = new PushDeskStatus();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PushDeskStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PushDeskStatus> PARSER;

    public static com.google.protobuf.Parser<PushDeskStatus> parser() {
      // Resolves through GET_PARSER, so it always returns the single shared parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
