/*
 * Holds two protocol buffer lite message types for a table-info response. GetTableInfoResp carries
 * an int return code and a list of TableGroupInfo entries, and each TableGroupInfo carries a
 * string id, a string name and a list of GetOrderDetailResultRespMsg.DeskInfo entries. Messages
 * are read through the static parseFrom overloads or parser(), which decode the wire bytes field
 * by field in dynamicMethod. They are built through Builder classes that copy their held instance
 * before each change and then call the message's private mutators. Each class keeps one frozen
 * default instance and a lazily created shared parser, and neither writes fields that are zero or
 * empty.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder only: the private constructor blocks instances, and the nested types do all the
 * work.
 */
public final class GetTableInfoRespMsg {
  private GetTableInfoRespMsg() {}
  /**
   * The body is empty, so passing a registry registers nothing for these types.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both TableGroupInfo and its Builder, so code that only reads can
   * accept either one.
   */
  public interface TableGroupInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     *分组的ID
     * </pre>
     *
     * @return The id.
     */
    String getId();
    /**
     * <pre>
     *分组的ID
     * </pre>
     *
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <pre>
     * 分组名称
     * </pre>
     *
     * @return The name.
     */
    String getName();
    /**
     * <pre>
     * 分组名称
     * </pre>
     *
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    java.util.List<GetOrderDetailResultRespMsg.DeskInfo> 
        getTableInfoListList();
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    GetOrderDetailResultRespMsg.DeskInfo getTableInfoList(int index);
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    int getTableInfoListCount();
  }
  /**
   * All mutators are private and are reached only through Builder, which calls them on its own
   * copy. A group pairs an id and a name, both empty when unset, with an ordered list of desk
   * entries that may hold duplicates and is never null.
   */
  public  static final class TableGroupInfo extends
      GeneratedMessageLite<
          TableGroupInfo, TableGroupInfo.Builder> implements
      TableGroupInfoOrBuilder {
    /**
     * Starts every field at its proto3 default so getters never return null: empty strings, and
     * the shared empty list, which is read-only and is replaced by a copy on the first write.
     */
    private TableGroupInfo() {
      id_ = "";
      name_ = "";
      tableInfoList_ = emptyProtobufList();
    }
    private int bitField0_;
    /**
     * Field number 1; with wire type 2 (length-delimited) it forms tag 10, the value matched in
     * MERGE_FROM_STREAM.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * <pre>
     *分组的ID
     * </pre>
     *
     * @return The id.
     */
    public String getId() {
      return id_;
    }
    /**
     * <pre>
     *分组的ID
     * </pre>
     *
     * @return The bytes for id.
     */
    public com.google.protobuf.ByteString
        getIdBytes() {
      // Encodes the stored String to UTF-8 on every call, so each call builds a new ByteString;
      // for id "A1" that is two bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <pre>
     *分组的ID
     * </pre>
     *
     * @param value The id to set.
     */
    private void setId(
        String value) {
      // Null is rejected because an unset string is stored as the empty string, and writeTo and
      // getSerializedSize call isEmpty() on it.
      if (value == null) { throw new NullPointerException(); }
      
      id_ = value;
    }
    /**
     * <pre>
     *分组的ID
     * </pre>
     */
    private void clearId() {
      
      // The default instance holds the empty string, so clearing makes id unset, and writeTo then
      // skips field 1.
      id_ = getDefaultInstance().getId();
    }
    /**
     * <pre>
     *分组的ID
     * </pre>
     *
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected here, before id_ is assigned, so a failed call
      // leaves the old value in place.
      checkByteStringIsUtf8(value);
      
      id_ = value.toStringUtf8();
    }

    /**
     * Field number 2, which forms tag 18 for a length-delimited value.
     */
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    /**
     * <pre>
     * 分组名称
     * </pre>
     *
     * @return The name.
     */
    public String getName() {
      return name_;
    }
    /**
     * <pre>
     * 分组名称
     * </pre>
     *
     * @return The bytes for name.
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <pre>
     * 分组名称
     * </pre>
     *
     * @param value The name to set.
     */
    private void setName(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      
      name_ = value;
    }
    /**
     * <pre>
     * 分组名称
     * </pre>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     * 分组名称
     * </pre>
     *
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      
      name_ = value.toStringUtf8();
    }

    /**
     * Field number 3; each list element is written as its own length-delimited record under tag
     * 26, so the list's order is kept on the wire.
     */
    public static final int TABLEINFOLIST_FIELD_NUMBER = 3;
    private Internal.ProtobufList<GetOrderDetailResultRespMsg.DeskInfo> tableInfoList_;
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    public java.util.List<GetOrderDetailResultRespMsg.DeskInfo> getTableInfoListList() {
      // Returns the very list this message keeps, not a wrapper; the Builder wraps it before
      // handing it out.
      return tableInfoList_;
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    public java.util.List<? extends GetOrderDetailResultRespMsg.DeskInfoOrBuilder> 
        getTableInfoListOrBuilderList() {
      // The same list as getTableInfoListList, typed by the read-only DeskInfoOrBuilder view.
      return tableInfoList_;
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    public int getTableInfoListCount() {
      return tableInfoList_.size();
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    public GetOrderDetailResultRespMsg.DeskInfo getTableInfoList(int index) {
      // The index must be in 0..count-1; the list throws for anything else.
      return tableInfoList_.get(index);
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    public GetOrderDetailResultRespMsg.DeskInfoOrBuilder getTableInfoListOrBuilder(
        int index) {
      return tableInfoList_.get(index);
    }
    /**
     * Every list mutator calls this first. The default empty list and any list frozen by
     * MAKE_IMMUTABLE cannot be changed, so a modifiable copy replaces the field before the write.
     */
    private void ensureTableInfoListIsMutable() {
      if (!tableInfoList_.isModifiable()) {
        tableInfoList_ = GeneratedMessageLite.mutableCopy(tableInfoList_);
       }
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void setTableInfoList(
        int index, GetOrderDetailResultRespMsg.DeskInfo value) {
      // Null is checked before the list is copied, so a rejected call leaves the list as it was.
      if (value == null) { throw new NullPointerException(); }
      ensureTableInfoListIsMutable();
      tableInfoList_.set(index, value);
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void setTableInfoList(
        int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
      // There is no explicit null check; a null builder fails on the build() call, after the list
      // may already have been swapped for a copy.
      ensureTableInfoListIsMutable();
      tableInfoList_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void addTableInfoList(GetOrderDetailResultRespMsg.DeskInfo value) {
      if (value == null) { throw new NullPointerException(); }
      ensureTableInfoListIsMutable();
      tableInfoList_.add(value);
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void addTableInfoList(
        int index, GetOrderDetailResultRespMsg.DeskInfo value) {
      if (value == null) { throw new NullPointerException(); }
      ensureTableInfoListIsMutable();
      // Inserts at index and shifts the later elements up; an index equal to the count appends.
      tableInfoList_.add(index, value);
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void addTableInfoList(
        GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
      ensureTableInfoListIsMutable();
      tableInfoList_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void addTableInfoList(
        int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
      ensureTableInfoListIsMutable();
      tableInfoList_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void addAllTableInfoList(
        Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
      ensureTableInfoListIsMutable();
      // Appends the elements of values to the end of the list in iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tableInfoList_);
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void clearTableInfoList() {
      // Swaps in the shared empty list instead of clearing in place, so nothing is copied; the
      // next add copies it again through ensureTableInfoListIsMutable.
      tableInfoList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 分组下的成员
     * </pre>
     */
    private void removeTableInfoList(int index) {
      ensureTableInfoListIsMutable();
      // Removes by position and shifts the later elements down; an index outside 0..count-1
      // throws.
      tableInfoList_.remove(index);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // An empty string is the proto3 default and is left off the wire, so a parsed message with
      // no field 1 reads back with the same empty id.
      if (!id_.isEmpty()) {
        output.writeString(1, getId());
      }
      if (!name_.isEmpty()) {
        output.writeString(2, getName());
      }
      // Every element is written in list order under field 3; an empty list writes nothing. Fields
      // go out in ascending number order, and getSerializedSize must count the same set.
      for (int i = 0; i < tableInfoList_.size(); i++) {
        output.writeMessage(3, tableInfoList_.get(i));
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first computation; after that the cached count is
      // returned, and nothing in this class resets it, so the fields must not change after the
      // first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!id_.isEmpty()) {
        // Example: id "A1" costs one tag byte, one length byte and two data bytes, 4 in all. The
        // skip conditions here must match the ones in writeTo.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getId());
      }
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getName());
      }
      for (int i = 0; i < tableInfoList_.size(); i++) {
        // computeMessageSize adds the tag, a length prefix and the nested DeskInfo's own size, so
        // even an empty entry adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, tableInfoList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static TableGroupInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Each overload hands DEFAULT_INSTANCE to the runtime as the prototype for the new message
      // it fills; malformed input surfaces as InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TableGroupInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TableGroupInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TableGroupInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TableGroupInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TableGroupInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another in one stream.
     */
    public static TableGroupInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TableGroupInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TableGroupInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TableGroupInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default instance; the cast holds because NEW_BUILDER in
      // dynamicMethod creates this class's Builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TableGroupInfo prototype) {
      // Merges the prototype's fields over the empty default in a new builder, so later edits go
      // to the builder's copy.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Keeps a working TableGroupInfo in instance. Each setter calls copyOnWrite first, so a
     * message already returned by build() is not changed by later edits. It then delegates to the
     * message's private mutator and returns this for chaining.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TableGroupInfo, Builder> implements
        TableGroupInfoOrBuilder {
      private Builder() {
        // Begins from the default instance; copyOnWrite replaces it with a mutable copy before the
        // first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *分组的ID
       * </pre>
       *
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * <pre>
       *分组的ID
       * </pre>
       *
       * @return The bytes for id.
       */
      @Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <pre>
       *分组的ID
       * </pre>
       *
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          String value) {
        // Must run before the mutator; without it the setter could write into the shared default
        // or into a message an earlier build() handed out.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       *分组的ID
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <pre>
       *分组的ID
       * </pre>
       *
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 分组名称
       * </pre>
       *
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <pre>
       * 分组名称
       * </pre>
       *
       * @return The bytes for name.
       */
      @Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <pre>
       * 分组名称
       * </pre>
       *
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <pre>
       * 分组名称
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <pre>
       * 分组名称
       * </pre>
       *
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      @Override
      public java.util.List<GetOrderDetailResultRespMsg.DeskInfo> getTableInfoListList() {
        // Wrapped so callers cannot change the list behind copyOnWrite; changes must go through
        // the add, set and remove methods.
        return java.util.Collections.unmodifiableList(
            instance.getTableInfoListList());
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      @Override
      public int getTableInfoListCount() {
        return instance.getTableInfoListCount();
      }/**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      @Override
      public GetOrderDetailResultRespMsg.DeskInfo getTableInfoList(int index) {
        return instance.getTableInfoList(index);
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder setTableInfoList(
          int index, GetOrderDetailResultRespMsg.DeskInfo value) {
        copyOnWrite();
        instance.setTableInfoList(index, value);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder setTableInfoList(
          int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setTableInfoList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder addTableInfoList(GetOrderDetailResultRespMsg.DeskInfo value) {
        copyOnWrite();
        instance.addTableInfoList(value);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder addTableInfoList(
          int index, GetOrderDetailResultRespMsg.DeskInfo value) {
        copyOnWrite();
        instance.addTableInfoList(index, value);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder addTableInfoList(
          GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addTableInfoList(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder addTableInfoList(
          int index, GetOrderDetailResultRespMsg.DeskInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addTableInfoList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder addAllTableInfoList(
          Iterable<? extends GetOrderDetailResultRespMsg.DeskInfo> values) {
        copyOnWrite();
        instance.addAllTableInfoList(values);
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder clearTableInfoList() {
        copyOnWrite();
        instance.clearTableInfoList();
        return this;
      }
      /**
       * <pre>
       * 分组下的成员
       * </pre>
       */
      public Builder removeTableInfoList(int index) {
        copyOnWrite();
        instance.removeTableInfoList(index);
        return this;
      }
    }
    /**
     * This is the single hook through which the lite runtime creates instances and builders,
     * merges, parses and looks up the parser. Each case returns at once except MERGE_FROM_STREAM,
     * which continues into GET_DEFAULT_INSTANCE once its loop ends.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TableGroupInfo();
        }
        case IS_INITIALIZED: {
          // Returns a non-null object whatever the field values, so no field content is checked
          // here.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing; the two fields of type String cannot be changed in
          // place.
          tableInfoList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          TableGroupInfo other = (TableGroupInfo) arg1;
          // Each presence flag is whether the string is non-empty, so an empty string counts as
          // unset when two messages are combined.
          id_ = visitor.visitString(
              !id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          name_ = visitor.visitString(
              !name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          tableInfoList_= visitor.visitList(
              tableInfoList_, other.tableInfoList_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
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
              // readTag returns 0 at the end of the input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 (10 >> 3 = 1) with wire type 2 (10 & 7 = 2). A repeat of the
                // field overwrites the earlier value, so the last one wins.
                case 10: {
                  // Invalid UTF-8 throws InvalidProtocolBufferException here, which the catch
                  // below wraps.
                  String s = input.readStringRequireUtf8();

                  id_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                // Tag 26 is field 3 with wire type 2. Each occurrence appends one DeskInfo, and
                // the list is copied first while it is still the shared read-only one.
                case 26: {
                  if (!tableInfoList_.isModifiable()) {
                    tableInfoList_ = GeneratedMessageLite.mutableCopy(tableInfoList_);
                  }
                  tableInfoList_.add(
                      input.readMessage(GetOrderDetailResultRespMsg.DeskInfo.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unknown fields are skipped, not kept; skipField returns false on an end-group
                  // tag, which also ends parsing.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly filled message is attached before wrapping, so a caller that unwraps
              // the exception can see what was read before the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Plain I/O errors become InvalidProtocolBufferException with the same message, so
              // callers meet one exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Parsing also reaches this case once the loop ends, so that call returns the default
        // instance; the parsed values are in this object's fields.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: PARSER is volatile, so a thread that sees it non-null sees a
          // fully built parser, and the second read inside the lock keeps two threads from each
          // creating one.
          Parser<TableGroupInfo> parser = PARSER;
          if (parser == null) {
            synchronized (TableGroupInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<TableGroupInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Reached only for a MethodToInvoke value that no case above handles.
      throw new UnsupportedOperationException();
    }


    private static final TableGroupInfo DEFAULT_INSTANCE;
    static {
      // Created once at class load and frozen, so its empty strings and empty list can be shared
      // by every caller, clearId and clearName included.
      DEFAULT_INSTANCE = new TableGroupInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static TableGroupInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TableGroupInfo> PARSER;

    public static Parser<TableGroupInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both GetTableInfoResp and its Builder.
   */
  public interface GetTableInfoRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * @return The returnCode.
     */
    int getReturnCode();

    /**
     * <pre>
     *分组列表
     * </pre>
     */
    java.util.List<TableGroupInfo> 
        getTableGroupListList();
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    TableGroupInfo getTableGroupList(int index);
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    int getTableGroupListCount();
  }
  /**
   * Top-level response: a return code plus an ordered list of groups. It follows the same pattern
   * as TableGroupInfo, with private mutators reached only through Builder and a list that starts
   * as the shared empty list.
   */
  public  static final class GetTableInfoResp extends
      GeneratedMessageLite<
          GetTableInfoResp, GetTableInfoResp.Builder> implements
      GetTableInfoRespOrBuilder {
    /**
     * Only the list needs setting; returnCode_ already starts at 0, which is also its unset value.
     */
    private GetTableInfoResp() {
      tableGroupList_ = emptyProtobufList();
    }
    private int bitField0_;
    /**
     * Field number 1 with wire type 0 (varint) forms tag 8.
     */
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    private int returnCode_;
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * @return The returnCode.
     */
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * @param value The returnCode to set.
     */
    private void setReturnCode(int value) {
      
      returnCode_ = value;
    }
    /**
     * <pre>
     * 返回码
     * </pre>
     */
    private void clearReturnCode() {
      
      // 0 is both the default and the value writeTo skips, so a cleared code does not appear on
      // the wire.
      returnCode_ = 0;
    }

    /**
     * Field number 2 with wire type 2 forms tag 18; each group is one nested record.
     */
    public static final int TABLEGROUPLIST_FIELD_NUMBER = 2;
    private Internal.ProtobufList<TableGroupInfo> tableGroupList_;
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    public java.util.List<TableGroupInfo> getTableGroupListList() {
      return tableGroupList_;
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    public java.util.List<? extends TableGroupInfoOrBuilder> 
        getTableGroupListOrBuilderList() {
      return tableGroupList_;
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    public int getTableGroupListCount() {
      return tableGroupList_.size();
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    public TableGroupInfo getTableGroupList(int index) {
      return tableGroupList_.get(index);
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    public TableGroupInfoOrBuilder getTableGroupListOrBuilder(
        int index) {
      return tableGroupList_.get(index);
    }
    /**
     * The same copy-before-write rule as ensureTableInfoListIsMutable, applied to the group list.
     */
    private void ensureTableGroupListIsMutable() {
      if (!tableGroupList_.isModifiable()) {
        tableGroupList_ = GeneratedMessageLite.mutableCopy(tableGroupList_);
       }
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void setTableGroupList(
        int index, TableGroupInfo value) {
      // Rejects null before the list is copied.
      if (value == null) { throw new NullPointerException(); }
      ensureTableGroupListIsMutable();
      tableGroupList_.set(index, value);
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void setTableGroupList(
        int index, TableGroupInfo.Builder builderForValue) {
      ensureTableGroupListIsMutable();
      tableGroupList_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void addTableGroupList(TableGroupInfo value) {
      if (value == null) { throw new NullPointerException(); }
      ensureTableGroupListIsMutable();
      tableGroupList_.add(value);
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void addTableGroupList(
        int index, TableGroupInfo value) {
      if (value == null) { throw new NullPointerException(); }
      ensureTableGroupListIsMutable();
      tableGroupList_.add(index, value);
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void addTableGroupList(
        TableGroupInfo.Builder builderForValue) {
      ensureTableGroupListIsMutable();
      tableGroupList_.add(builderForValue.build());
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void addTableGroupList(
        int index, TableGroupInfo.Builder builderForValue) {
      ensureTableGroupListIsMutable();
      tableGroupList_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void addAllTableGroupList(
        Iterable<? extends TableGroupInfo> values) {
      ensureTableGroupListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tableGroupList_);
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void clearTableGroupList() {
      tableGroupList_ = emptyProtobufList();
    }
    /**
     * <pre>
     *分组列表
     * </pre>
     */
    private void removeTableGroupList(int index) {
      ensureTableGroupListIsMutable();
      tableGroupList_.remove(index);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // A code of 0 is left out, and a reader then sees 0 again, so 0 and a missing field cannot
      // be told apart.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      for (int i = 0; i < tableGroupList_.size(); i++) {
        output.writeMessage(2, tableGroupList_.get(i));
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        // Example: code 200 takes one tag byte plus a two-byte varint, 3 in all; a negative code
        // is sign-extended to ten varint bytes, 11 in all.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      for (int i = 0; i < tableGroupList_.size(); i++) {
        // Each group's size includes its own nested desk entries, so this total covers the whole
        // tree.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, tableGroupList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The same set of overloads as in TableGroupInfo, each passing this class's DEFAULT_INSTANCE
     * as the prototype.
     */
    public static GetTableInfoResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetTableInfoResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetTableInfoResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetTableInfoResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetTableInfoResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetTableInfoResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetTableInfoResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetTableInfoResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetTableInfoResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GetTableInfoResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetTableInfoResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The same copy-on-write builder as TableGroupInfo.Builder. The overloads that take a
     * TableGroupInfo.Builder call build() on it when the edit runs.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetTableInfoResp, Builder> implements
        GetTableInfoRespOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 返回码
       * </pre>
       *
       * @return The returnCode.
       */
      @Override
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * <pre>
       * 返回码
       * </pre>
       *
       * @param value The returnCode to set.
       * @return This builder for chaining.
       */
      public Builder setReturnCode(int value) {
        // copyOnWrite comes first so that a message already built from this builder keeps its old
        // code.
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      /**
       * <pre>
       * 返回码
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      /**
       * <pre>
       *分组列表
       * </pre>
       */
      @Override
      public java.util.List<TableGroupInfo> getTableGroupListList() {
        // Wrapped so callers cannot add groups behind copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getTableGroupListList());
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      @Override
      public int getTableGroupListCount() {
        return instance.getTableGroupListCount();
      }/**
       * <pre>
       *分组列表
       * </pre>
       */
      @Override
      public TableGroupInfo getTableGroupList(int index) {
        return instance.getTableGroupList(index);
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder setTableGroupList(
          int index, TableGroupInfo value) {
        copyOnWrite();
        instance.setTableGroupList(index, value);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder setTableGroupList(
          int index, TableGroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setTableGroupList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder addTableGroupList(TableGroupInfo value) {
        copyOnWrite();
        instance.addTableGroupList(value);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder addTableGroupList(
          int index, TableGroupInfo value) {
        copyOnWrite();
        instance.addTableGroupList(index, value);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder addTableGroupList(
          TableGroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addTableGroupList(builderForValue);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder addTableGroupList(
          int index, TableGroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addTableGroupList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder addAllTableGroupList(
          Iterable<? extends TableGroupInfo> values) {
        copyOnWrite();
        instance.addAllTableGroupList(values);
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder clearTableGroupList() {
        copyOnWrite();
        instance.clearTableGroupList();
        return this;
      }
      /**
       * <pre>
       *分组列表
       * </pre>
       */
      public Builder removeTableGroupList(int index) {
        copyOnWrite();
        instance.removeTableGroupList(index);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetTableInfoResp();
        }
        case IS_INITIALIZED: {
          // As in TableGroupInfo, this returns a non-null object without looking at any field.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          tableGroupList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg0;
          GetTableInfoResp other = (GetTableInfoResp) arg1;
          // A code of 0 is passed as not present, the same rule writeTo uses to skip it.
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          tableGroupList_= visitor.visitList(
              tableGroupList_, other.tableGroupList_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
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
                // Tag 8 is field 1 with wire type 0. readInt32 reads a varint and keeps its low 32
                // bits, and a later repeat overwrites the earlier code.
                case 8: {

                  returnCode_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Tag 18 is field 2. Each occurrence parses one nested TableGroupInfo, which
                  // reads its own desk entries, and appends it after the list is made modifiable.
                  if (!tableGroupList_.isModifiable()) {
                    tableGroupList_ = GeneratedMessageLite.mutableCopy(tableGroupList_);
                  }
                  tableGroupList_.add(
                      input.readMessage(TableGroupInfo.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unknown fields are dropped here, as in TableGroupInfo.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Parsing also reaches this case once its loop ends and returns the default instance; the
        // parsed values are in this object's fields.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GetTableInfoResp> parser = PARSER;
          if (parser == null) {
            // Locks on this class while TableGroupInfo locks on its own, so the two types never
            // wait on each other here.
            synchronized (GetTableInfoResp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<GetTableInfoResp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final GetTableInfoResp DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load, before any parseFrom or newBuilder call can use it.
      DEFAULT_INSTANCE = new GetTableInfoResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetTableInfoResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetTableInfoResp> PARSER;

    /**
     * Returns the same lazily created parser that GET_PARSER hands out.
     */
    public static Parser<GetTableInfoResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
