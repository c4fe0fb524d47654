/*
 * Holds a message with an int32 returnCode (field 1) and a repeated string list reasonList (field
 * 2), together with its encoding, parsing and Builder. Callers build it with newBuilder,
 * setReturnCode and the add methods, or decode it with the parseFrom overloads, which start from
 * the shared immutable DEFAULT_INSTANCE. The list begins as the library's shared empty list and is
 * swapped for a mutable copy just before its first change. MAKE_IMMUTABLE freezes it again, and it
 * is run once on the default instance in the static block. The library routes merging, stream
 * reading and parser creation through dynamicMethod.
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
 * GetReasonByTypeResp -
 * 获取数据字典
 */
public final class GetReasonByTypeRespMsg {
  /**
   * The outer class only groups the message types and is never instantiated.
   */
  private GetReasonByTypeRespMsg() {}
  /**
   * The body is empty because nothing here declares extensions, so any registry passed in is
   * ignored.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code GetReasonByTypeResp}
   */
  public  interface GetReasonByTypeRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GetReasonByTypeResp)
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    int getReturnCode();

    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    java.util.List<String>
        getReasonListList();
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    int getReasonListCount();
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    String getReasonList(int index);
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    com.google.protobuf.ByteString
        getReasonListBytes(int index);
  }
  /**
   * Protobuf type {@code GetReasonByTypeResp}
   */
  public static final class GetReasonByTypeResp extends
      GeneratedMessageLite<
          GetReasonByTypeResp, GetReasonByTypeResp.Builder> implements
      // @@protoc_insertion_point(message_implements:GetReasonByTypeResp)
      GetReasonByTypeRespOrBuilder {
    /**
     * Private, so instances come only from DEFAULT_INSTANCE and the NEW_MUTABLE_INSTANCE case.
     */
    private GetReasonByTypeResp() {
    }
    /**
     * It is only read and OR-ed in during a merge in the VISIT case; no field accessor consults
     * it.
     */
    private int bitField0_;
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    /**
     * 0 counts as unset: writeTo and getSerializedSize skip it, and a merge does not let it
     * overwrite a value.
     */
    private int returnCode_;
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    private void setReturnCode(int value) {

      returnCode_ = value;
    }
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    private void clearReturnCode() {

      returnCode_ = 0;
    }

    public static final int REASONLIST_FIELD_NUMBER = 2;
    /**
     * Begins as the shared immutable empty list; any change first goes through
     * ensureReasonListIsMutable, so the shared list is never changed.
     */
    private Internal.ProtobufList<String> reasonList_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
public java.util.List<String>
        getReasonListList() {
    // Returns the backing list itself rather than a copy; the Builder version wraps it in an
    // unmodifiable view.
    return reasonList_;
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  public int getReasonListCount() {
    return reasonList_.size();
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  public String getReasonList(int index) {
    // Out-of-range indexes are not checked here and fail in the list's own get.
    return reasonList_.get(index);
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  public com.google.protobuf.ByteString
      getReasonListBytes(int index) {
    // Encodes the stored String to UTF-8 again on every call, so each call returns a new
    // ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(
        reasonList_.get(index));
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  private void ensureReasonListIsMutable() {
    // Copies only when the current list is frozen (the shared empty list, or a list frozen by
    // MAKE_IMMUTABLE), so repeated adds copy at most once.
    if (!reasonList_.isModifiable()) {
      reasonList_ = GeneratedMessageLite.mutableCopy(reasonList_);
       }
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  private void setReasonList(
      int index, String value) {
    // Nulls are rejected before the list is touched, because the encoder cannot write a null
    // element.
    if (value == null) { throw new NullPointerException(); }
    ensureReasonListIsMutable();
    // Replaces an existing element only: with size 2, index 2 throws from the list instead of
    // appending.
    reasonList_.set(index, value);
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  private void addReasonList(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureReasonListIsMutable();
    // Appends at the end, so elements keep the order they were added in, and duplicates are kept.
    reasonList_.add(value);
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  private void addAllReasonList(
      Iterable<String> values) {
    ensureReasonListIsMutable();
    // Adds each element of values in iteration order after the list has been made mutable.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, reasonList_);
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  private void clearReasonList() {
    // Swaps in the shared empty list instead of clearing in place, so the next add makes a fresh
    // mutable copy.
    reasonList_ = GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <pre>
   * 原因列表
   * </pre>
   *
   * <code>repeated string reasonList = 2;</code>
   */
  private void addReasonListBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Bytes that are not valid UTF-8 are rejected before decoding, so only well-formed text is
    // stored.
    checkByteStringIsUtf8(value);
    ensureReasonListIsMutable();
    reasonList_.add(value.toStringUtf8());
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // A zero returnCode writes nothing, so an empty message encodes to zero bytes.
    if (returnCode_ != 0) {
      output.writeInt32(1, returnCode_);
    }
    for (int i = 0; i < reasonList_.size(); i++) {
      // Each element is written as its own tag 18 plus a length-prefixed UTF-8 string, e.g. "ab"
      // becomes 12 02 61 62.
      output.writeString(2, reasonList_.get(i));
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not computed yet; once computed, the size is cached.
    if (size != -1) return size;

    size = 0;
    if (returnCode_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, returnCode_);
    }
    {
      // Sums each element's length prefix and UTF-8 bytes, e.g. "ab" adds 1 + 2 = 3.
      int dataSize = 0;
      for (int i = 0; i < reasonList_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeStringSizeNoTag(reasonList_.get(i));
      }
      size += dataSize;
      // Adds one tag byte per element, because tag 18 fits in a single varint byte; two strings
      // "ab" and "c" therefore total 3 + 2 + 2 = 7 bytes.
      size += 1 * getReasonListList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parseFrom overload uses DEFAULT_INSTANCE as the template and throws
   * InvalidProtocolBufferException on malformed input.
   */
  public static GetReasonByTypeResp parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GetReasonByTypeResp parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetReasonByTypeResp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GetReasonByTypeResp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetReasonByTypeResp parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GetReasonByTypeResp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can share one
   * stream.
   */
  public static GetReasonByTypeResp parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GetReasonByTypeResp parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GetReasonByTypeResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GetReasonByTypeResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from the default instance: returnCode 0 and an empty list.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GetReasonByTypeResp prototype) {
    // Merging into a default builder copies a non-zero returnCode and appends every element of the
    // prototype's list.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code GetReasonByTypeResp}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GetReasonByTypeResp, Builder> implements
      // @@protoc_insertion_point(builder_implements:GetReasonByTypeResp)
      GetReasonByTypeRespOrBuilder {
    // Construct using cn.ixtavel.diancaibao.msg.GetReasonByTypeRespMsg.GetReasonByTypeResp.newBuilder()
    private Builder() {
      // Wraps the shared default instance until copyOnWrite replaces it with a private copy before
      // the first change.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    public int getReturnCode() {
      return instance.getReturnCode();
    }
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    public Builder setReturnCode(int value) {
      copyOnWrite();
      instance.setReturnCode(value);
      return this;
    }
    /**
     * <pre>
     * 返回码
     * </pre>
     *
     * <code>optional int32 returnCode = 1;</code>
     */
    public Builder clearReturnCode() {
      copyOnWrite();
      instance.clearReturnCode();
      return this;
    }

    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
public java.util.List<String>
        getReasonListList() {
      // Wrapped in an unmodifiable view so that list changes go only through the Builder's methods
      // and their copyOnWrite step.
      return java.util.Collections.unmodifiableList(
          instance.getReasonListList());
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public int getReasonListCount() {
      return instance.getReasonListCount();
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public String getReasonList(int index) {
      return instance.getReasonList(index);
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public com.google.protobuf.ByteString
        getReasonListBytes(int index) {
      return instance.getReasonListBytes(index);
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public Builder setReasonList(
        int index, String value) {
      // Each mutator calls copyOnWrite first, so messages already returned by build keep their
      // contents.
      copyOnWrite();
      instance.setReasonList(
          index, value);
      return this;
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public Builder addReasonList(
        String value) {
      copyOnWrite();
      instance.addReasonList(value);
      return this;
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public Builder addAllReasonList(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllReasonList(
          values);
      return this;
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public Builder clearReasonList() {
      copyOnWrite();
      instance.clearReasonList();
      return this;
    }
    /**
     * <pre>
     * 原因列表
     * </pre>
     *
     * <code>repeated string reasonList = 2;</code>
     */
    public Builder addReasonListBytes(
        com.google.protobuf.ByteString value) {
      // The UTF-8 check and the null check happen inside the instance method, after the copy has
      // been made.
      copyOnWrite();
      instance.addReasonListBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:GetReasonByTypeResp)
  }
  /**
   * The library calls this to perform the operation named by method; arg0 and arg1 mean different
   * things in each case.
   */
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GetReasonByTypeResp();
      }
      case IS_INITIALIZED: {
        // Nothing is checked, since neither field is required.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so that later writes must copy it first; the static block relies on
        // this to protect DEFAULT_INSTANCE.
        reasonList_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        GetReasonByTypeResp other = (GetReasonByTypeResp) arg1;
        // A zero counts as absent, so merging other = 0 keeps this returnCode, and other = 7
        // replaces it.
        returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
            other.returnCode_ != 0, other.returnCode_);
        // During a merge the lists are joined, e.g. [a] merged with [b, c] gives [a, b, c].
        reasonList_= visitor.visitList(
            reasonList_, other.reasonList_);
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
                  // Unknown fields are skipped; skipField returns false on an end-group tag, which
                  // also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier
                // value.
                case 8: {

                  returnCode_ = input.readInt32();
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited), i.e. 2 shifted left by 3,
                // OR 2.
                case 18: {
                  // Invalid UTF-8 throws InvalidProtocolBufferException here, which the catch
                  // below wraps.
                  String s = input.readStringRequireUtf8();
                  if (!reasonList_.isModifiable()) {
                    // The same copy-on-first-write rule as ensureReasonListIsMutable, so parsing
                    // never changes a frozen list.
                    reasonList_ = GeneratedMessageLite.mutableCopy(reasonList_);
                  }
                  reasonList_.add(s);
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Rethrown unchecked, with the partly parsed message attached to the protobuf
              // exception.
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
        Parser<GetReasonByTypeResp> parser = PARSER;
        // Double-checked locking on the volatile PARSER ensures that one parser is created and
        // that every thread sees it.
        if (parser == null) {
          synchronized (GetReasonByTypeResp.class) {
            parser = PARSER;
            if (parser == null) {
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
   * This shared template is used for parsing, newBuilder and getDefaultInstance.
   */
  private static final GetReasonByTypeResp DEFAULT_INSTANCE = new GetReasonByTypeResp();

  static {
    // Freezes the template's list right after construction, so the template cannot be changed
    // through any later path.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GetReasonByTypeResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GetReasonByTypeResp> parser() {
    // Goes through GET_PARSER in dynamicMethod, so the parser is created on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }

  // @@protoc_insertion_point(class_scope:GetReasonByTypeResp)
  private static volatile Parser<GetReasonByTypeResp> PARSER;

}

  // @@protoc_insertion_point(outer_class_scope)
}
