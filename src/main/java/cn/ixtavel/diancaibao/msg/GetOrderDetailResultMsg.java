/*
 * Defines a protobuf-lite message that carries one string field, orderId (field 1). It has three
 * parts: an immutable message class, a Builder, and a read-only interface that both of them
 * implement. A Builder edits its own mutable copy of the message through copyOnWrite and then
 * calls the message's private setters. Every parse entry point hands DEFAULT_INSTANCE to the
 * protobuf-lite runtime, which calls back into dynamicMethod to create instances, merge them and
 * read fields from a stream. An empty orderId counts as unset, so it is never written and it
 * encodes to zero bytes.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GetOrderDetailResultMsg {
  /**
   * The outer class only groups the message types and cannot be instantiated.
   */
  private GetOrderDetailResultMsg() {}
  /**
   * Does nothing, because the message declares no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code GetOrderDetailResult}
   */
  public  static final class GetOrderDetailResult extends
      GeneratedMessageLite<
          GetOrderDetailResult, GetOrderDetailResult.Builder> implements
      // @@protoc_insertion_point(message_implements:GetOrderDetailResult)
      GetOrderDetailResultOrBuilder {
    /**
     * Starts orderId_ at the empty string rather than null, so writeTo, getSerializedSize and the
     * VISIT merge can call isEmpty on it without a null check.
     */
    private GetOrderDetailResult() {
      orderId_ = "";
    }
    /**
     * Combined with wire type 2 (length-delimited), this field number gives the tag (1 << 3) | 2 =
     * 10, which MERGE_FROM_STREAM matches.
     */
    public static final int ORDERID_FIELD_NUMBER = 1;
    private String orderId_;
    /**
     * <code>optional string orderId = 1;</code>
     */
    @Override
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      // Encodes the stored String to UTF-8 on every call; the bytes are not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    private void setOrderId(
        String value) {
      // Rejecting null keeps orderId_ non-null; only the Builder reaches this private setter, and
      // it calls copyOnWrite first.
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    private void clearOrderId() {
      
      // Resets the field to the default instance's value, the empty string set in the constructor,
      // so it is again left out of serialization.
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <code>optional string orderId = 1;</code>
     */
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws if the bytes are not valid UTF-8, which is the same rule readStringRequireUtf8 enforces
  // when parsing.
  checkByteStringIsUtf8(value);
      
      orderId_ = value.toStringUtf8();
    }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // An empty string is treated as unset, so orderId "" produces no output at all.
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
    }
  
    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet; any other value is returned as is.
      int size = memoizedSerializedSize;
      if (size != -1) return size;
  
      size = 0;
      // Example: orderId "A12" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      // Caches the size so later calls skip recomputing it.
      memoizedSerializedSize = size;
      return size;
    }
  
    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype; the runtime creates and
     * fills a new instance through dynamicMethod, and malformed input raises
     * InvalidProtocolBufferException.
     */
    public static GetOrderDetailResult parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetOrderDetailResult parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOrderDetailResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetOrderDetailResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOrderDetailResult parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetOrderDetailResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static GetOrderDetailResult parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetOrderDetailResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetOrderDetailResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetOrderDetailResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      // toBuilder on the default instance leads to dynamicMethod(NEW_BUILDER); the cast narrows
      // the runtime's builder type to this Builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetOrderDetailResult prototype) {
      // Starts from the defaults and merges in the prototype through the VISIT case, so a
      // non-empty orderId is copied over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
  
    /**
     * Protobuf type {@code GetOrderDetailResult}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetOrderDetailResult, Builder> implements
        // @@protoc_insertion_point(builder_implements:GetOrderDetailResult)
        GetOrderDetailResultOrBuilder {
      // Construct using GetOrderDetailResultMsg.GetOrderDetailResult.newBuilder()
      private Builder() {
        // Binds the builder to DEFAULT_INSTANCE; the copyOnWrite in each setter swaps in a private
        // mutable copy before the first change, so the shared default is never altered.
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>optional string orderId = 1;</code>
       */
      @Override
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      public Builder setOrderId(
          String value) {
        // Must come before the mutation, so the change lands on this builder's own copy and not on
        // a shared instance.
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <code>optional string orderId = 1;</code>
       */
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }
  
      // @@protoc_insertion_point(builder_scope:GetOrderDetailResult)
    }
    /**
     * The single dispatch point the protobuf-lite runtime calls for lifecycle operations; any
     * operation not listed reaches the throw at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetOrderDetailResult();
        }
        case IS_INITIALIZED: {
          // A non-null return signals that the message is initialized; with only an optional field
          // there is nothing to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, because the only field is an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetOrderDetailResult other = (GetOrderDetailResult) arg1;
          // visitString chooses the result from the two presence flags: a non-empty other.orderId_
          // replaces this value, and an empty one leaves it unchanged.
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // readTag returns 0 at the end of the input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields with unknown tags are skipped and discarded; skipField returns false on
                  // an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // If field 1 appears more than once in the input, each read overwrites the last,
                // so the final occurrence wins.
                case 10: {
                  String s = input.readStringRequireUtf8();
                  
                  orderId_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Checked exceptions cannot leave dynamicMethod, so they are wrapped in a
              // RuntimeException with the partly read message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // A plain I/O error is converted to InvalidProtocolBufferException, so callers see
              // one kind of failure.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own and falls through to this case when its loop
        // ends; the parsed data is already in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates a single shared parser on first
          // use.
          if (PARSER == null) {
            synchronized (GetOrderDetailResult.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<GetOrderDetailResult>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    // @@protoc_insertion_point(class_scope:GetOrderDetailResult)
    private static final GetOrderDetailResult DEFAULT_INSTANCE;
    static {
      // The default instance is built once when the class loads and is then made immutable;
      // parsing and every builder start from it.
      DEFAULT_INSTANCE = new GetOrderDetailResult();
      DEFAULT_INSTANCE.makeImmutable();
    }
  
    public static GetOrderDetailResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<GetOrderDetailResult> PARSER;
  
    public static Parser<GetOrderDetailResult> parser() {
      // getParserForType goes through dynamicMethod(GET_PARSER), so this returns the same lazily
      // created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * A read-only view shared by the message and its Builder, so calling code can read orderId from
   * either one.
   */
  public interface GetOrderDetailResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GetOrderDetailResult)
      MessageLiteOrBuilder {
  
    /**
     * <code>optional string orderId = 1;</code>
     */
    String getOrderId();
    /**
     * <code>optional string orderId = 1;</code>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();
  }
}
