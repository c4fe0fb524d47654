/*
 * Defines the lite Protocol Buffers message SetDishWeightResp, which carries a single int32
 * returnCode as field 1. Builder setters call copyOnWrite before changing the instance they wrap.
 * writeTo and getSerializedSize leave out a code of 0, and parsing fills the field through the
 * MERGE_FROM_STREAM branch of dynamicMethod. One immutable DEFAULT_INSTANCE seeds builders and the
 * lazily created PARSER. Because 0 is the unset value, a receiver cannot tell a code of 0 from a
 * missing one.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class SetDishWeightRespMsg {
  private SetDishWeightRespMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface SetDishWeightRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    int getReturnCode();
  }
  /**
   * Protobuf type {@code SetDishWeightResp}
   */
  public  static final class SetDishWeightResp extends
      GeneratedMessageLite<
        SetDishWeightResp, SetDishWeightResp.Builder> implements
      SetDishWeightRespOrBuilder {
    /**
     * No setup is needed because returnCode_ starts at Java's default of 0, which is also the
     * field's protobuf default.
     */
    private SetDishWeightResp() {
    }
    public static final int RETURNCODE_FIELD_NUMBER = 1;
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

      // Any int is accepted, negatives included; a primitive has no null case to check.
      returnCode_ = value;
    }
    /**
     * <code>optional int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {

      // After clearing to 0, writeTo emits nothing for this field.
      returnCode_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Example: a code of 1 encodes as tag byte 0x08 followed by varint 0x01, two bytes in all. A
      // negative code takes eleven bytes, because int32 values are sign-extended to a 64-bit
      // varint.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
    }

    public int getSerializedSize() {
      // The size is cached after the first call; -1 marks it as not yet computed.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static SetDishWeightResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Each overload delegates to the library with DEFAULT_INSTANCE naming the result type. Bad
      // input raises InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetDishWeightResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetDishWeightResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetDishWeightResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetDishWeightResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetDishWeightResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetDishWeightResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Expects a varint length prefix before the message bytes, matching writeDelimitedTo.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SetDishWeightResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetDishWeightResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetDishWeightResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the default, whose code is 0; the prototype overload then merges in a non-zero
      // code.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SetDishWeightResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SetDishWeightResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SetDishWeightResp, Builder> implements
        SetDishWeightRespOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.SetDishWeightRespMsg.SetDishWeightResp.newBuilder()
      private Builder() {
        // Wraps the shared default until the first setter runs copyOnWrite, which gives this
        // builder its own mutable copy.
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
    }
    /**
     * The runtime's single entry point for creation, merging, parsing and parser lookup for this
     * type.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SetDishWeightResp();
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
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SetDishWeightResp other = (SetDishWeightResp) arg1;
          // With the merge visitor, other's code replaces this one only when other's code is
          // non-zero.
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                case 8: {

                  returnCode_ = input.readInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps the failure, together with the partly parsed message, in a RuntimeException.
              // IOExceptions are turned into InvalidProtocolBufferException first.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // falls through to return the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class object, with PARSER volatile, so only one parser
          // is kept even under concurrent first use.
          if (PARSER == null) {    synchronized (SetDishWeightResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SetDishWeightResp>(
                    DEFAULT_INSTANCE);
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


    private static final SetDishWeightResp DEFAULT_INSTANCE;
    static {
      // Frozen at class load because builders, clear methods and the parser all share it.
      DEFAULT_INSTANCE = new SetDishWeightResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SetDishWeightResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SetDishWeightResp> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER branch and returns the lazily
     * built PARSER.
     */
    public static Parser<SetDishWeightResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
