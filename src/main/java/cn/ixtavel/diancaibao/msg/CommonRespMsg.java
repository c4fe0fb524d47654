/*
 * Defines a protobuf-lite message with one int32 field, returnCode, as field number 1, together
 * with its builder and its parse entry points. Every parseFrom overload passes the shared
 * immutable DEFAULT_INSTANCE to GeneratedMessageLite. That class calls back into dynamicMethod to
 * make a fresh mutable instance and fill it through the MERGE_FROM_STREAM loop. writeTo and
 * getSerializedSize both skip the field when it is 0, so a default message encodes to zero bytes.
 * Builders start from DEFAULT_INSTANCE and copy it before their first change, so callers do not
 * alter the shared default.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class CommonRespMsg {
  private CommonRespMsg() {
  }
  /**
   * The message declares no extensions, so there is nothing to register and the registry is left
   * untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Callers cannot set fields on the message itself because its setters are private; values are
   * set through Builder and read through the CommonRespOrBuilder getters.
   */
  public static final class CommonResp extends
      GeneratedMessageLite<
          CommonResp, CommonResp.Builder> implements
          CommonRespOrBuilder {
    private CommonResp() {
    }
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    /**
     * With proto3 scalar semantics there is no separate "has" flag, so 0 serves both as "unset"
     * and as a real zero return code.
     */
    private int returnCode_;
    
    @Override
    public int getReturnCode() {
      return returnCode_;
    }
    
    /**
     * Only Builder calls this, and only after copyOnWrite has given it a private instance.
     */
    private void setReturnCode(int value) {
      
      returnCode_ = value;
    }
    
    private void clearReturnCode() {
      
      returnCode_ = 0;
    }
    
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A zero value is left out of the output. For example, returnCode 5 writes the tag byte 0x08
      // followed by the varint 0x05.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
    }
    
    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet; after the first call the cached
      // value is reused, which relies on the fields not changing after the message is built.
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (returnCode_ != 0) {
        // The size counts the tag plus the varint value: returnCode 5 gives 2 bytes. A negative
        // int32 is sign-extended to a 10-byte varint, so -1 gives 11 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    public static CommonResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommonResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommonResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CommonResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can follow one another on the same stream.
     */
    public static CommonResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CommonResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CommonResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CommonResp prototype) {
      // Merges the prototype into a copy of the default, so a nonzero returnCode in the prototype
      // replaces the default 0.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // The lite base class drives instance creation, merging, parsing and parser lookup through
      // this single switch instead of through reflection.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CommonResp();
        }
        case IS_INITIALIZED: {
          // A non-null result tells the base class that the message is initialized; it has no
          // required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields to freeze, so making the message immutable needs
          // no work here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommonResp other = (CommonResp) arg1;
          // When merging, a nonzero value in other replaces this one; for example, this=3 and
          // other=7 gives 7, while other=0 keeps 3.
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          MergeFromVisitor string = MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag packs the field number and the wire type as (field << 3) | type; readTag
              // returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped so that newer senders can add fields; skipField
                  // returns false on an end-group tag, which also stops parsing.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint).
                case 8: {
                  returnCode_ = input.readInt32();
    
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in a
              // RuntimeException; the partly filled message is attached to the error before it is
              // wrapped.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // The MERGE_FROM_STREAM case has no return of its own and falls into this case once its
        // loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking creates the parser only once even when several threads ask for
          // it at the same time; PARSER is volatile so the second check sees the published object.
          if (PARSER == null) {    synchronized (CommonResp.class) {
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
    
    private static final CommonResp DEFAULT_INSTANCE;
    static {
      // The default instance is created and frozen once, when the class loads, before any parse or
      // builder call can reach it.
      DEFAULT_INSTANCE = new CommonResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static CommonResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    private static volatile Parser<CommonResp> PARSER;
    
    public static Parser<CommonResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CommonResp, Builder> implements
          CommonRespOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      
      public Builder setReturnCode(int value) {
        // copyOnWrite replaces the shared or already-built instance with a private copy before the
        // change, so DEFAULT_INSTANCE and messages built earlier keep their values.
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
    
    // @@protoc_insertion_point(class_scope:CommonResp)
  }
  
  /**
   * Both the message and its Builder implement this, so read-only code can accept either one.
   */
  public interface CommonRespOrBuilder extends
      
      MessageLiteOrBuilder {
    
    int getReturnCode();
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
