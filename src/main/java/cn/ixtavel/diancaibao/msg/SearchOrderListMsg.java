package cn.ixtavel.diancaibao.msg;

import com.google.b.o;

/**
 * Holder for the SearchOrderList message. It is never instantiated and declares no extensions.
 */
public final class SearchOrderListMsg {
  private SearchOrderListMsg() {}

  /**
   * Left empty because SearchOrderList declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.b.l registry) {
  }
  public interface SearchOrderListOrBuilder extends
      com.google.b.x {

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
      com.google.b.o<
        SearchOrderList, SearchOrderList.Builder> implements
      SearchOrderListOrBuilder {
    /**
     * Both int fields start at 0, the proto3 default, which writeTo treats as unset.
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

      // Any int is accepted, including negative values. There is no range check.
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

      // 0 is the default, so a cleared page is not written.
      page_ = 0;
    }

    public static final int SEARCHNUM_FIELD_NUMBER = 2;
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

      // There is no range check here. Negative values are stored as given.
      searchNum_ = value;
    }
    /**
     * <code>int32 searchNum = 2;</code>
     */
    private void clearSearchNum() {

      searchNum_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.b.h output)
                        throws java.io.IOException {
      // Zero is the default and is not written, so page 0 and an absent page read back the same.
      // The same holds for searchNum.
      if (page_ != 0) {
        output.a(1, page_);
      }
      if (searchNum_ != 0) {
        output.a(2, searchNum_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // These conditions must mirror writeTo. For example, page 1 with searchNum 20 encodes as 08
      // 01 10 14, which is 4 bytes. A negative value needs 10 bytes for its value alone.
      if (page_ != 0) {
        size += com.google.b.h
          .d(1, page_);
      }
      if (searchNum_ != 0) {
        size += com.google.b.h
          .d(2, searchNum_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.b.f data)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.b.f data,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(byte[] data)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        byte[] data,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(java.io.InputStream input)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        java.io.InputStream input,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseDelimitedFrom(java.io.InputStream input)
        throws com.google.b.r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.b.g input)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList parseFrom(
        com.google.b.g input,
        com.google.b.l extensionRegistry)
        throws com.google.b.r {
      return com.google.b.o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts as a copy of the immutable default instance, with both fields at 0.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList prototype) {
      // Non-zero fields of prototype overwrite the defaults. Zero fields leave the default 0.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SearchOrderList}
     */
    public static final class Builder extends
        o.a_2<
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
        // The message is copied before it is changed, so a message already built from this builder
        // stays as it was.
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
        com.google.b.o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SearchOrderList();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Both fields are plain ints, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.b.o.k visitor =
              (com.google.b.o.k) arg0;
          cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList other =
              (cn.ixtavel.diancaibao.msg.SearchOrderListMsg.SearchOrderList) arg1;
          // 0 counts as unset on both sides, for page and searchNum alike.
          page_ = visitor.a(page_ != 0, page_,
              other.page_ != 0, other.page_);
          searchNum_ = visitor.a(searchNum_ != 0, searchNum_,
              other.searchNum_ != 0, other.searchNum_);
          com.google.b.o.i mergeFromVisitor = com.google.b.o.i.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input =
              (com.google.b.g) arg0;
          com.google.b.l extensionRegistry =
              (com.google.b.l) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              // Tag 0 marks the end of input.
              if (tag == 0) {
                done = true;
              } else {
                switch (tag) {
                  // 8 is field 1 with wire type 0 (1 << 3 | 0), the varint page. A repeated
                  // occurrence overwrites the earlier one, so the last value wins.
                  case 8: {

                    page_ = input.f();
                    break;
                  }
                  // 16 is field 2 with wire type 0 (2 << 3 | 0), the varint searchNum.
                  case 16: {

                    searchNum_ = input.f();
                    break;
                  }
                  // Other tags change neither field. The loop ends early when input.b(tag) returns
                  // false.
                  default: {
                    if (!input.b(tag)) {
                      done = true;
                    }
                    break;
                  }
                }
              }
            } catch (com.google.b.r e) {
              // Parse errors leave as unchecked exceptions that carry this partly filled message.
              throw new RuntimeException(e.a(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.b.r(
                      e.getMessage()).a(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return. Once its loop ends, control falls into this case and
        // returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on a volatile field means at most one parser is created and
          // published to all threads.
          if (PARSER == null) {    synchronized (SearchOrderList.class) {
              if (PARSER == null) {
                PARSER = new com.google.b.o.b<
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
      // Frozen before any use, since newBuilder starts from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SearchOrderList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.b.z<SearchOrderList> PARSER;

    public static com.google.b.z<SearchOrderList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
