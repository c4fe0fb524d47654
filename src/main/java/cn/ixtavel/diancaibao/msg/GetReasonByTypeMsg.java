/*
 * Holds a message with one int32 field, reasonType (field 1), together with its wire encoding,
 * parsing entry points and Builder. Every parse and every new builder starts from the shared
 * immutable DEFAULT_INSTANCE. The library calls back into dynamicMethod to create instances and
 * builders, merge one message into another, read fields off a stream and lazily create the shared
 * parser. The message's own setters are private, so values change only through the Builder, which
 * copies its instance before each write.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * GetReasonByType -
 * 获取数据字典
 */
public final class GetReasonByTypeMsg {
  /**
   * The outer class only groups the message types and is never instantiated.
   */
  private GetReasonByTypeMsg() {}
  /**
   * The body is empty because nothing here declares extensions, so passing any registry has no
   * effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code GetReasonByType}
   */
  public  interface GetReasonByTypeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GetReasonByType)
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 数据字典类型
     * </pre>
     *
     * <code>optional int32 reasonType = 1;</code>
     */
    int getReasonType();
  }
  /**
   * Protobuf type {@code GetReasonByType}
   */
  public static final class GetReasonByType extends
      GeneratedMessageLite<
          GetReasonByType, GetReasonByType.Builder> implements
      // @@protoc_insertion_point(message_implements:GetReasonByType)
      GetReasonByTypeOrBuilder {
    /**
     * Private, so instances come only from DEFAULT_INSTANCE and the NEW_MUTABLE_INSTANCE case of
     * dynamicMethod.
     */
    private GetReasonByType() {
    }
    public static final int REASONTYPE_FIELD_NUMBER = 1;
    /**
     * Starts at 0, and writeTo, getSerializedSize and the merge all treat 0 as "not set".
     */
    private int reasonType_;
    /**
     * <pre>
     * 数据字典类型
     * </pre>
     *
     * <code>optional int32 reasonType = 1;</code>
     */
    public int getReasonType() {
      return reasonType_;
    }
    /**
     * <pre>
     * 数据字典类型
     * </pre>
     *
     * <code>optional int32 reasonType = 1;</code>
     */
    private void setReasonType(int value) {

      reasonType_ = value;
    }
    /**
     * <pre>
     * 数据字典类型
     * </pre>
     *
     * <code>optional int32 reasonType = 1;</code>
     */
    private void clearReasonType() {

      reasonType_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A value of 0 is not written, so a message whose reasonType is 0 encodes to zero bytes and
      // decodes back to 0.
      if (reasonType_ != 0) {
        // Writes tag 8 (field 1 shifted left by 3, wire type 0 for varint) and then the value,
        // e.g. 150 becomes the bytes 08 96 01.
        output.writeInt32(1, reasonType_);
      }
    }

    public int getSerializedSize() {
      // -1 means the size has not been computed yet; after the first call the cached value is
      // returned without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (reasonType_ != 0) {
        // One tag byte plus the varint, e.g. 1 gives 2 bytes, while any negative value is
        // sign-extended to a 10-byte varint and gives 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, reasonType_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the template and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static GetReasonByType parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetReasonByType parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetReasonByType parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetReasonByType parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetReasonByType parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetReasonByType parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static GetReasonByType parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetReasonByType parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetReasonByType parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetReasonByType parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the default instance, so reasonType is 0 until it is set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetReasonByType prototype) {
      // Merges the prototype into a default builder, so only a non-zero reasonType is carried
      // over.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code GetReasonByType}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetReasonByType, Builder> implements
        // @@protoc_insertion_point(builder_implements:GetReasonByType)
        GetReasonByTypeOrBuilder {
      // Construct using cn.ixtavel.diancaibao.msg.GetReasonByTypeMsg.GetReasonByType.newBuilder()
      private Builder() {
        // The builder first wraps the shared default instance, and copyOnWrite replaces it with a
        // private copy before the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 数据字典类型
       * </pre>
       *
       * <code>optional int32 reasonType = 1;</code>
       */
      public int getReasonType() {
        return instance.getReasonType();
      }
      /**
       * <pre>
       * 数据字典类型
       * </pre>
       *
       * <code>optional int32 reasonType = 1;</code>
       */
      public Builder setReasonType(int value) {
        // copyOnWrite must come first, or the write would change the shared default instance or a
        // message already handed out by build.
        copyOnWrite();
        instance.setReasonType(value);
        return this;
      }
      /**
       * <pre>
       * 数据字典类型
       * </pre>
       *
       * <code>optional int32 reasonType = 1;</code>
       */
      public Builder clearReasonType() {
        copyOnWrite();
        instance.clearReasonType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:GetReasonByType)
    }
    /**
     * The library calls this to perform each operation named by method; arg0 and arg1 mean
     * different things in each case.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetReasonByType();
        }
        case IS_INITIALIZED: {
          // Nothing is checked here, because the only field is optional and a message is always
          // complete.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, since the only field is a primitive.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          GetReasonByType other = (GetReasonByType) arg1;
          // A zero counts as absent, so during a merge this = 3 and other = 0 keeps 3, while other
          // = 5 makes it 5.
          reasonType_ = visitor.visitInt(reasonType_ != 0, reasonType_,
              other.reasonType_ != 0, other.reasonType_);
          GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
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
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Unknown fields are skipped so that newer senders can still be read;
                    // skipField returns false on an end-group tag, which also stops the loop.
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 8 is field 1 as a varint; if the field appears again, the later value
                  // overwrites the earlier one.
                  case 8: {

                    reasonType_ = input.readInt32();
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                // Errors are rethrown unchecked, with the partly filled message attached to the
                // protobuf exception.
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
        // MERGE_FROM_STREAM has no return of its own, so after its loop control falls through to
        // this case and returns DEFAULT_INSTANCE as well.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GetReasonByType> parser = PARSER;
          // Double-checked locking: the volatile PARSER is read once without the lock and read
          // again inside it, so only one parser is created and every thread sees it.
          if (parser == null) {
            synchronized (GetReasonByType.class) {
              parser = PARSER;
              if (parser == null) {
                // Needs to synchronize on GetReasonByType.class for proper visibility.
                PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    /**
     * This shared template backs parsing, newBuilder and getDefaultInstance, and it is never
     * modified after the static block below runs.
     */
    private static final GetReasonByType DEFAULT_INSTANCE = new GetReasonByType();

    static {
      // Runs right after DEFAULT_INSTANCE is assigned, before any caller can get hold of it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetReasonByType getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<GetReasonByType> parser() {
      // getParserForType reaches the GET_PARSER case of dynamicMethod, so the parser is created on
      // first use.
      return DEFAULT_INSTANCE.getParserForType();
    }

    // @@protoc_insertion_point(class_scope:GetReasonByType)
    private static volatile Parser<GetReasonByType> PARSER;

  }

  // @@protoc_insertion_point(outer_class_scope)
}
