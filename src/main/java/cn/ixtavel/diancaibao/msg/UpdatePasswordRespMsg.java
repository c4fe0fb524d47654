/*
 * Defines an immutable protocol buffer message holding one int32 return code, plus a Builder that
 * sets it. The Builder copies its backing instance before each change and then calls the private
 * setter. writeTo and getSerializedSize encode the code as field 1. The static parse methods use
 * dynamicMethod's MERGE_FROM_STREAM case to fill a fresh instance. Zero is the default and is
 * never written, so a missing field and a code of 0 read back the same.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class UpdatePasswordRespMsg {
  private UpdatePasswordRespMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface UpdatePasswordRespOrBuilder extends
      MessageLiteOrBuilder {


    int getReturnCode();
  }
  public  static final class UpdatePasswordResp extends
      GeneratedMessageLite<
          UpdatePasswordResp, UpdatePasswordResp.Builder> implements
      UpdatePasswordRespOrBuilder {
    /**
     * returnCode_ keeps Java's default 0, which also counts as unset on the wire.
     */
    private UpdatePasswordResp() {
    }
    /**
     * Field 1 with the varint wire type 0 gives tag 8 (1 << 3 | 0).
     */
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    public int getReturnCode() {
      return returnCode_;
    }
    private void setReturnCode(int value) {

      returnCode_ = value;
    }
    private void clearReturnCode() {

      // Resetting to 0 makes the field drop out of serialized output.
      returnCode_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A code of 0 produces no bytes at all.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // The value -1 marks the size as not yet computed.
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        // Counts one tag byte plus the varint. A code of 1 takes 1 + 1 = 2 bytes, while a negative
        // code is sign-extended to a ten-byte varint, giving 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static UpdatePasswordResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Each parse uses DEFAULT_INSTANCE as a template and returns a new instance.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UpdatePasswordResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdatePasswordResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UpdatePasswordResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdatePasswordResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePasswordResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdatePasswordResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Expects a varint length prefix before the message bytes.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePasswordResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdatePasswordResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdatePasswordResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UpdatePasswordResp prototype) {
      // A nonzero code in the prototype overwrites the builder's code; a prototype code of 0
      // leaves the builder's code as it is.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatch point for per-type operations; any unlisted operation throws
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdatePasswordResp();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; there are no required fields.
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
          UpdatePasswordResp other = (UpdatePasswordResp) arg1;
          // When merging, other's code is taken only if it is nonzero, so merging 5 with 0 keeps
          // 5.
          returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 means the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped; an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Reads a varint and narrows it to int. A repeated tag overwrites the earlier
                  // value, so the last one wins.
                  returnCode_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures are rethrown unchecked and carry the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into this case once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // A lazily built parser, shared across threads through double-checked locking on a
          // volatile field.
          if (PARSER == null) {    synchronized (UpdatePasswordResp.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }



    /**
     * Immutable template with code 0, used by the parse methods, the Builder and
     * getDefaultInstance.
     */
    private static final UpdatePasswordResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UpdatePasswordResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UpdatePasswordResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UpdatePasswordResp> PARSER;

    public static Parser<UpdatePasswordResp> parser() {
      // Resolves through dynamicMethod's GET_PARSER case.
      return DEFAULT_INSTANCE.getParserForType();
    }


    
    /**
     * Each mutator calls copyOnWrite first, so messages already produced are not changed by later
     * calls.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UpdatePasswordResp, Builder> implements
        UpdatePasswordRespOrBuilder {


      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getReturnCode() {
        return instance.getReturnCode();
      }
      public Builder setReturnCode(int value) {
        // Copy before mutating, so the shared default instance stays at 0.
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }


      
    }

  }


}
