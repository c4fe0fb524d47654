/*
 * Defines the SearchOrderList message with two int32 fields, page (number 1) and searchNum (number
 * 2), along with its Builder and the code that encodes and decodes it in the protobuf wire format.
 * Values are set only through Builder, which copies its working instance before each change.
 * writeTo and getSerializedSize emit only non-zero fields, so a zero cannot be told apart from an
 * absent field. Each parseFrom hands DEFAULT_INSTANCE to the library, which calls dynamicMethod to
 * make a mutable instance and read tags into it. The shared immutable DEFAULT_INSTANCE and the
 * lazily built PARSER are the only static state.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.GeneratedMessageLite;

public final class SearchOrderListMsg {
  /**
   * The private constructor keeps this outer class from being instantiated; it only groups the
   * message types.
   */
  private SearchOrderListMsg() {}

  /**
   * Empty because no extensions are declared for this message, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both the message and its Builder.
   */
  public interface SearchOrderListOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 当前页码
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    int getPage();

    /**
     * <code>int32 searchNum = 2;</code>
     */
    int getSearchNum();
  }
  /**
   * Protobuf type {@code SearchOrderList}
   */
  public  static final class SearchOrderList extends
      com.google.protobuf.GeneratedMessageLite<
        SearchOrderList, SearchOrderList.Builder> implements
      SearchOrderListOrBuilder {
    /**
     * Both fields start at 0, the proto3 default, which is also what an absent field decodes to.
     */
    private SearchOrderList() {
    }
    public static final int PAGE_FIELD_NUMBER = 1;
    private int page_;
    /**
     * <pre>
     * 当前页码
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    public int getPage() {
      return page_;
    }
    /**
     * <pre>
     * 当前页码
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    private void setPage(int value) {

      // Any int is stored as given; zero and negative values are not rejected here.
      page_ = value;
    }
    /**
     * <pre>
     * 当前页码
     * </pre>
     *
     * <code>int32 page = 1;</code>
     */
    private void clearPage() {

      // Zero is the default, so a cleared page is left out when writing.
      page_ = 0;
    }

    public static final int SEARCHNUM_FIELD_NUMBER = 2;
    /**
     * Like page_, this field takes any int, and 0 means the field is absent on the wire.
     */
    private int searchNum_;
    /**
     * <code>int32 searchNum = 2;</code>
     */
    public int getSearchNum() {
      return searchNum_;
    }
    /**
     * <code>int32 searchNum = 2;</code>
     */
    private void setSearchNum(int value) {

      // Any int is stored as given, with no range check.
      searchNum_ = value;
    }
    /**
     * <code>int32 searchNum = 2;</code>
     */
    private void clearSearchNum() {

      // A cleared value of 0 is omitted by writeTo.
      searchNum_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Zero values are skipped; a reader that finds no field 1 gets page 0 back, the same as if 0
      // had been sent.
      if (page_ != 0) {
        output.writeInt32(1, page_);
      }
      if (searchNum_ != 0) {
        output.writeInt32(2, searchNum_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // memoizedSerializedSize is -1 until the first computation, and the cached size is reused
      // after that.
      if (size != -1) return size;

      size = 0;
      if (page_ != 0) {
        // The size is one tag byte plus the varint. page = 5 takes 1 + 1 = 2 bytes, page = 300
        // takes 1 + 2 = 3. A negative int32 is sign-extended to 64 bits, so page = -1 takes 1 + 10
        // = 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, page_);
      }
      if (searchNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, searchNum_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload passes DEFAULT_INSTANCE as the template; malformed input raises
      // InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can be
      // read one after another from one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the zeroed default instance; copy-on-write in the setters means
      // DEFAULT_INSTANCE is never altered.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList prototype) {
      // Merging copies only non-zero fields, so a prototype with page 0 leaves the builder's page
      // at its default of 0.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SearchOrderList}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList, Builder> implements
        SearchOrderListMsg.SearchOrderListOrBuilder {
      // Construct using SearchOrderListMsg.SearchOrderList.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 当前页码
       * </pre>
       *
       * <code>int32 page = 1;</code>
       */
      public int getPage() {
        return instance.getPage();
      }
      /**
       * <pre>
       * 当前页码
       * </pre>
       *
       * <code>int32 page = 1;</code>
       */
      public Builder setPage(int value) {
        // copyOnWrite gives the builder its own instance before the change, so a message already
        // returned by build() keeps its old page.
        copyOnWrite();
        instance.setPage(value);
        return this;
      }
      /**
       * <pre>
       * 当前页码
       * </pre>
       *
       * <code>int32 page = 1;</code>
       */
      public Builder clearPage() {
        copyOnWrite();
        instance.clearPage();
        return this;
      }

      /**
       * <code>int32 searchNum = 2;</code>
       */
      public int getSearchNum() {
        return instance.getSearchNum();
      }
      /**
       * <code>int32 searchNum = 2;</code>
       */
      public Builder setSearchNum(int value) {
        // The same copy-before-change step as setPage, so messages built earlier are not affected.
        copyOnWrite();
        instance.setSearchNum(value);
        return this;
      }
      /**
       * <code>int32 searchNum = 2;</code>
       */
      public Builder clearSearchNum() {
        copyOnWrite();
        instance.clearSearchNum();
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
          return new SearchOrderList();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value; the message has no required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze, because both fields are primitive ints.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList other =
              (cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList) arg1;
          // With the merge visitor, a non-zero value in other replaces this one, and a zero leaves
          // it. For example, this.page_ = 3 merged with other.page_ = 0 stays 3, while other.page_
          // = 7 makes it 7.
          page_ = visitor.visitInt(page_ != 0, page_,
              other.page_ != 0, other.page_);
          searchNum_ = visitor.visitInt(searchNum_ != 0, searchNum_,
              other.searchNum_ != 0, other.searchNum_);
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
                  // Tag 8 is field 1 << 3 | wire type 0 (varint), and tag 16 is field 2 << 3 | 0.
                  // If a field appears more than once, each read overwrites the last, so the final
                  // value wins.
                  case 8: {

                    // readInt32 reads a varint and keeps its low 32 bits, which matches the
                    // ten-byte encoding used for negative values.
                    page_ = input.readInt32();
                    break;
                  }
                  case 16: {

                    searchNum_ = input.readInt32();
                    break;
                  }
                  default: {
                    // Unknown tags are skipped, so input with extra fields still parses. skipField
                    // returns false on an end-group tag, which also stops the loop.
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
          if (PARSER == null) {    synchronized (SearchOrderList.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                    SearchOrderList>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: throw new UnsupportedOperationException();
      }
    }

    private static final SearchOrderList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SearchOrderList();
      // Frozen at class load, so the shared default can be handed to every caller without being
      // changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SearchOrderList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SearchOrderList> PARSER;

    public static com.google.protobuf.Parser<SearchOrderList> parser() {
      // Goes through the GET_PARSER case, so the parser is created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
