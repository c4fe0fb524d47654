/*
 * Defines a protobuf-lite message holding one int32 field, page (field 1), built the same way: an
 * immutable message, a Builder that edits a private copy through copyOnWrite, and an interface
 * both implement. The runtime drives creation, merging and stream parsing through dynamicMethod,
 * starting from DEFAULT_INSTANCE. A page of zero counts as unset, so it is never written and never
 * carried over in a merge.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GetOrderListMsg {
  private GetOrderListMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code GetOrderList}
   */
  public  static final class GetOrderList extends
      GeneratedMessageLite<
          GetOrderList, GetOrderList.Builder> implements
      // @@protoc_insertion_point(message_implements:GetOrderList)
      GetOrderListOrBuilder {
    /**
     * page_ keeps Java's default of 0, which is also the unset value.
     */
    private GetOrderList() {
    }
    /**
     * With wire type 0 (varint), this field number gives the tag (1 << 3) | 0 = 8, which
     * MERGE_FROM_STREAM matches.
     */
    public static final int PAGE_FIELD_NUMBER = 1;
    private int page_;
    /**
     * <code>optional int32 page = 1;</code>
     */
    @Override
    public int getPage() {
      return page_;
    }
    /**
     * <code>optional int32 page = 1;</code>
     */
    private void setPage(int value) {
      
      // There is no range check, so any int is stored, including negative values.
      page_ = value;
    }
    /**
     * <code>optional int32 page = 1;</code>
     */
    private void clearPage() {
      
      page_ = 0;
    }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Example: page 3 writes tag byte 8 followed by varint 3, two bytes in total; page 0 writes
      // nothing.
      if (page_ != 0) {
        output.writeInt32(1, page_);
      }
    }
  
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
  
      size = 0;
      // A negative page is sign-extended to a ten-byte varint, so page -1 costs 1 + 10 = 11 bytes.
      if (page_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, page_);
      }
      // Caches the size; -1 is the only value that triggers a new computation.
      memoizedSerializedSize = size;
      return size;
    }
  
    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime, which fills a new instance
     * through dynamicMethod or throws InvalidProtocolBufferException on malformed input.
     */
    public static GetOrderList parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetOrderList parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOrderList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetOrderList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetOrderList parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetOrderList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many message bytes from the stream.
     */
    public static GetOrderList parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetOrderList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetOrderList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetOrderList parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static Builder newBuilder() {
      // Reaches dynamicMethod(NEW_BUILDER) through the default instance; the cast narrows the
      // result to this Builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetOrderList prototype) {
      // Merges the prototype into a fresh builder, where a page of zero in the prototype changes
      // nothing.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
  
    /**
     * Protobuf type {@code GetOrderList}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetOrderList, Builder> implements
        // @@protoc_insertion_point(builder_implements:GetOrderList)
        GetOrderListOrBuilder {
      // Construct using GetOrderListMsg.GetOrderList.newBuilder()
      private Builder() {
        // Starts out sharing DEFAULT_INSTANCE; copyOnWrite gives the builder its own copy before
        // the first change.
        super(DEFAULT_INSTANCE);
      }
  
  
      /**
       * <code>optional int32 page = 1;</code>
       */
      @Override
      public int getPage() {
        return instance.getPage();
      }
      /**
       * <code>optional int32 page = 1;</code>
       */
      public Builder setPage(int value) {
        // Must run before the write, so the shared default instance is never modified.
        copyOnWrite();
        instance.setPage(value);
        return this;
      }
      /**
       * <code>optional int32 page = 1;</code>
       */
      public Builder clearPage() {
        copyOnWrite();
        instance.clearPage();
        return this;
      }
  
      // @@protoc_insertion_point(builder_scope:GetOrderList)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetOrderList();
        }
        // A non-null return means the message is initialized; no field is required.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing for a single primitive field.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetOrderList other = (GetOrderList) arg1;
          // visitInt takes other.page_ only when it is non-zero, so a merge cannot reset a page to
          // 0.
          page_ = visitor.visitInt(page_ != 0, page_, other.page_ != 0, other.page_);
          GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag of 0 marks the end of the input and stops the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and dropped; a false return from skipField (an
                  // end-group tag) also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  // readInt32 decodes a varint; if the field appears again, the later value
                  // overwrites this one.
                  int s = input.readInt32();
                  
                  page_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wraps the checked exception in a RuntimeException so it can leave dynamicMethod,
              // with the partial message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // I/O failures are converted to InvalidProtocolBufferException to give one failure
              // type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // The end of the parse loop falls through to this case and returns the default instance;
        // the parsed value is already in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER builds a single shared parser on first
          // request.
          if (PARSER == null) {
            synchronized (GetOrderList.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<GetOrderList>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
  
  
    // @@protoc_insertion_point(class_scope:GetOrderList)
    private static final GetOrderList DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and made immutable; builders and parsers start from it.
      DEFAULT_INSTANCE = new GetOrderList();
      DEFAULT_INSTANCE.makeImmutable();
    }
  
    public static GetOrderList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
  
    private static volatile Parser<GetOrderList> PARSER;
  
    public static Parser<GetOrderList> parser() {
      // Returns the same PARSER that dynamicMethod(GET_PARSER) creates lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * A read-only view of page, implemented by both the message and its Builder.
   */
  public interface GetOrderListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GetOrderList)
      MessageLiteOrBuilder {
  
    /**
     * <code>optional int32 page = 1;</code>
     */
    int getPage();
  }
}
