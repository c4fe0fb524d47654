/*
 * Holds the AddDish message, which carries a list of GetMenuRespMsg.Dish entries, an order id, two
 * int32 order fields and a note, and converts it to and from the protobuf wire format. The AddDish
 * instance stores the field values, and its private mutators are reached only through Builder,
 * which calls copyOnWrite before each change and then delegates to its wrapped instance. Parsing
 * starts from the static parseFrom overloads, which hand DEFAULT_INSTANCE to the library, and
 * reads tags in dynamicMethod's MERGE_FROM_STREAM case. writeTo and getSerializedSize walk the
 * fields in field-number order and skip zero or empty values.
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
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a holder for the message types; the private constructor stops anyone from
 * creating it.
 */
public final class AddDishMsg {

  private AddDishMsg() {
  }

  /**
   * The body is empty, so calling this leaves the given registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  /**
   * AddDish and its Builder both implement this read-only view, so code can read the five fields
   * without knowing whether it holds a finished message or one still being built.
   */
  public interface AddDishOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    List<GetMenuRespMsg.Dish> 
        getDishListList();
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    GetMenuRespMsg.Dish getDishList(int index);
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    int getDishListCount();

    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    String getOrderId();
    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();

    /**
     * <pre>
     *订单来源
     * </pre>
     *
     * <code>int32 orderSource = 3;</code>
     */
    int getOrderSource();

    /**
     * <pre>
     *订单状态
     * </pre>
     *
     * <code>int32 orderStatus = 4;</code>
     */
    int getOrderStatus();

    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    String getNote();
    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    com.google.protobuf.ByteString
        getNoteBytes();
  }
  /**
   * Protobuf type {@code AddDish}
   */
  public  static final class AddDish extends
      GeneratedMessageLite<
          AddDish, AddDish.Builder> implements
      AddDishOrBuilder {
    /**
     * Starts every field at its proto3 default: the shared empty list, empty strings, and zero for
     * the two ints by Java default. Because the strings start non-null, writeTo and
     * getSerializedSize can call isEmpty on them without a null check.
     */
    private AddDish() {
      dishList_ = emptyProtobufList();
      orderId_ = "";
      note_ = "";
    }
    /**
     * Read and written only in the VISIT case, where a merge ORs in the other message's bits; no
     * setter in this class sets a bit.
     */
    private int bitField0_;
    public static final int DISHLIST_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list. ensureDishListIsMutable swaps in a private copy
     * before the first change, and MAKE_IMMUTABLE freezes it again.
     */
    private Internal.ProtobufList<GetMenuRespMsg.Dish> dishList_;
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    public List<GetMenuRespMsg.Dish> getDishListList() {
      // Returns the backing list itself, not a copy; Builder wraps it in an unmodifiable view
      // before handing it out.
      return dishList_;
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    public List<? extends GetMenuRespMsg.DishOrBuilder>
        getDishListOrBuilderList() {
      // Returns the same list object as getDishListList, typed as the read-only view interface.
      return dishList_;
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    public int getDishListCount() {
      return dishList_.size();
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    public GetMenuRespMsg.Dish getDishList(int index) {
      // An index outside 0 to count minus one throws, as List.get does.
      return dishList_.get(index);
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    public GetMenuRespMsg.DishOrBuilder getDishListOrBuilder(
        int index) {
      return dishList_.get(index);
    }
    /**
     * The list may be the shared empty list or one frozen by makeImmutable, and changing either in
     * place would fail or affect other messages. After the first copy, isModifiable is true, so
     * later changes skip the copy.
     */
    private void ensureDishListIsMutable() {
      if (!dishList_.isModifiable()) {
        dishList_ = GeneratedMessageLite.mutableCopy(dishList_);
       }
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void setDishList(
        int index, GetMenuRespMsg.Dish value) {
      // Null is refused before the list is copied, so a failed call leaves the list unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDishListIsMutable();
      dishList_.set(index, value);
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void setDishList(
        int index, GetMenuRespMsg.Dish.Builder builderForValue) {
      ensureDishListIsMutable();
      // build() runs at this point, so the stored element is a snapshot; later changes to
      // builderForValue do not reach this list.
      dishList_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void addDishList(GetMenuRespMsg.Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDishListIsMutable();
      dishList_.add(value);
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void addDishList(
        int index, GetMenuRespMsg.Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDishListIsMutable();
      dishList_.add(index, value);
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void addDishList(
        GetMenuRespMsg.Dish.Builder builderForValue) {
      ensureDishListIsMutable();
      dishList_.add(builderForValue.build());
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void addDishList(
        int index, GetMenuRespMsg.Dish.Builder builderForValue) {
      ensureDishListIsMutable();
      dishList_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void addAllDishList(
        Iterable<? extends GetMenuRespMsg.Dish> values) {
      ensureDishListIsMutable();
      // Adds each element of values at the end, in iteration order, after the list has been made
      // mutable.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, dishList_);
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void clearDishList() {
      // Points the field back at the shared empty list instead of clearing in place, so a list
      // another message may share is never modified.
      dishList_ = emptyProtobufList();
    }
    /**
     * <pre>
     *加菜列表
     * </pre>
     *
     * <code>repeated .Dish dishList = 1;</code>
     */
    private void removeDishList(int index) {
      ensureDishListIsMutable();
      // Removes by position; the int overload of remove is chosen, not removal by value.
      dishList_.remove(index);
    }

    /**
     * The field numbers here match the wire tags that writeTo writes and the parse switch reads.
     */
    public static final int ORDERID_FIELD_NUMBER = 2;
    private String orderId_;
    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      // Encodes the string to UTF-8 on every call; the bytes are not cached.
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    private void setOrderId(
        String value) {
      // Null is refused so that orderId_ never becomes null, since writeTo and getSerializedSize
      // call isEmpty on it.
      if (value == null) {
    throw new NullPointerException();
  }
  
      orderId_ = value;
    }
    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    private void clearOrderId() {
      
      // The default instance's orderId is the empty string from the constructor, so clearing has
      // the same effect as setting an empty string.
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <pre>
     *订单号
     * </pre>
     *
     * <code>string orderId = 2;</code>
     */
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws if the bytes are not valid UTF-8, before anything is assigned, so orderId_ always holds
  // text that getOrderIdBytes re-encodes to the same bytes.
  checkByteStringIsUtf8(value);
      orderId_ = value.toStringUtf8();
    }

    public static final int ORDERSOURCE_FIELD_NUMBER = 3;
    private int orderSource_;
    /**
     * <pre>
     *订单来源
     * </pre>
     *
     * <code>int32 orderSource = 3;</code>
     */
    public int getOrderSource() {
      return orderSource_;
    }
    /**
     * <pre>
     *订单来源
     * </pre>
     *
     * <code>int32 orderSource = 3;</code>
     */
    private void setOrderSource(int value) {
      
      // Any int is stored without a range check; a negative value still encodes, taking ten bytes
      // on the wire as a sign-extended varint.
      orderSource_ = value;
    }
    /**
     * <pre>
     *订单来源
     * </pre>
     *
     * <code>int32 orderSource = 3;</code>
     */
    private void clearOrderSource() {
      
      // Zero is the proto3 default, so a cleared value is left out by writeTo.
      orderSource_ = 0;
    }

    public static final int ORDERSTATUS_FIELD_NUMBER = 4;
    private int orderStatus_;
    /**
     * <pre>
     *订单状态
     * </pre>
     *
     * <code>int32 orderStatus = 4;</code>
     */
    public int getOrderStatus() {
      return orderStatus_;
    }
    /**
     * <pre>
     *订单状态
     * </pre>
     *
     * <code>int32 orderStatus = 4;</code>
     */
    private void setOrderStatus(int value) {
      
      // Like orderSource, any int is accepted, and zero means the field is not written.
      orderStatus_ = value;
    }
    /**
     * <pre>
     *订单状态
     * </pre>
     *
     * <code>int32 orderStatus = 4;</code>
     */
    private void clearOrderStatus() {
      
      orderStatus_ = 0;
    }

    public static final int NOTE_FIELD_NUMBER = 5;
    private String note_;
    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    public String getNote() {
      return note_;
    }
    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    public com.google.protobuf.ByteString
        getNoteBytes() {
      // Re-encodes note_ to UTF-8 on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(note_);
    }
    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    private void setNote(
        String value) {
      // Null is refused for the same reason as in setOrderId: note_ must stay non-null for the
      // isEmpty checks.
      if (value == null) {
    throw new NullPointerException();
  }
  
      note_ = value;
    }
    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    private void clearNote() {
      
      note_ = getDefaultInstance().getNote();
    }
    /**
     * <pre>
     *订单备注
     * </pre>
     *
     * <code>string note = 5;</code>
     */
    private void setNoteBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws here before note_ changes.
  checkByteStringIsUtf8(value);
      note_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Each dish is written as its own length-delimited field 1 entry, in list order; an empty
      // list writes nothing.
      for (int i = 0; i < dishList_.size(); i++) {
        output.writeMessage(1, dishList_.get(i));
      }
      // Proto3 skips default values, so an empty orderId, zero ints and an empty note write no
      // bytes. A reader then sees the same defaults, which means an explicit zero cannot be told
      // apart from an unset field.
      if (!orderId_.isEmpty()) {
        output.writeString(2, getOrderId());
      }
      if (orderSource_ != 0) {
        output.writeInt32(3, orderSource_);
      }
      if (orderStatus_ != 0) {
        output.writeInt32(4, orderStatus_);
      }
      if (!note_.isEmpty()) {
        output.writeString(5, getNote());
      }
    }

    /**
     * Caches its result in memoizedSerializedSize, where -1 means not yet computed. The cache
     * stays right because Builder copies a built instance before any write, so a message's fields
     * do not change once it has been handed out.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // With orderId "A1" and orderSource 3 and nothing else, the size is 1 tag byte, 1 length
      // byte and 2 characters for field 2, plus 1 tag byte and 1 value byte for field 3, so 6 in
      // total.
      for (int i = 0; i < dishList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, dishList_.get(i));
      }
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getOrderId());
      }
      if (orderSource_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, orderSource_);
      }
      if (orderStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, orderStatus_);
      }
      if (!note_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getNote());
      }
      // Stores the size so that later calls, including those made while writing, return at once.
      memoizedSerializedSize = size;
      return size;
    }

    public static AddDish parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Each parseFrom overload passes DEFAULT_INSTANCE to the library as the template for a new
      // message; malformed input ends in InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AddDish parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddDish parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AddDish parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddDish parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AddDish parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AddDish parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Reads a varint length prefix and then exactly that many bytes as one message, so several
      // messages can follow each other on one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AddDish parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AddDish parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AddDish parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the immutable default, so the new builder has every field at its default
      // value.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AddDish prototype) {
      // mergeFrom runs the VISIT case with the merge visitor, so prototype's non-default fields
      // are copied and its dishes are appended.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code AddDish}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AddDish, Builder> implements
        AddDishOrBuilder {
      // Construct using AddDish.newBuilder()
      private Builder() {
        // The base builder takes DEFAULT_INSTANCE as the template from which it makes its working
        // instance.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public List<GetMenuRespMsg.Dish> getDishListList() {
        // Wrapped so that callers cannot change the builder's list without going through
        // copyOnWrite.
        return Collections.unmodifiableList(
            instance.getDishListList());
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public int getDishListCount() {
        return instance.getDishListCount();
      }/**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public GetMenuRespMsg.Dish getDishList(int index) {
        return instance.getDishList(index);
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder setDishList(
          int index, GetMenuRespMsg.Dish value) {
        // copyOnWrite must come first. If build() has already returned this builder's instance, it
        // gives the builder a fresh copy, so the returned message keeps its old values.
        copyOnWrite();
        instance.setDishList(index, value);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder setDishList(
          int index, GetMenuRespMsg.Dish.Builder builderForValue) {
        copyOnWrite();
        // The Dish is built from builderForValue inside the instance call, after the copy has been
        // made.
        instance.setDishList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder addDishList(GetMenuRespMsg.Dish value) {
        copyOnWrite();
        instance.addDishList(value);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder addDishList(
          int index, GetMenuRespMsg.Dish value) {
        copyOnWrite();
        instance.addDishList(index, value);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder addDishList(
          GetMenuRespMsg.Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addDishList(builderForValue);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder addDishList(
          int index, GetMenuRespMsg.Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addDishList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder addAllDishList(
          Iterable<? extends GetMenuRespMsg.Dish> values) {
        copyOnWrite();
        instance.addAllDishList(values);
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder clearDishList() {
        copyOnWrite();
        // The instance points back at the shared empty list, but copyOnWrite still runs first so
        // that a message already built keeps its dishes.
        instance.clearDishList();
        return this;
      }
      /**
       * <pre>
       *加菜列表
       * </pre>
       *
       * <code>repeated .Dish dishList = 1;</code>
       */
      public Builder removeDishList(int index) {
        copyOnWrite();
        instance.removeDishList(index);
        return this;
      }

      /**
       * <pre>
       *订单号
       * </pre>
       *
       * <code>string orderId = 2;</code>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <pre>
       *订单号
       * </pre>
       *
       * <code>string orderId = 2;</code>
       */
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <pre>
       *订单号
       * </pre>
       *
       * <code>string orderId = 2;</code>
       */
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        // A null value throws NullPointerException from the instance setter, after copyOnWrite has
        // already run.
        instance.setOrderId(value);
        return this;
      }
      /**
       * <pre>
       *订单号
       * </pre>
       *
       * <code>string orderId = 2;</code>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <pre>
       *订单号
       * </pre>
       *
       * <code>string orderId = 2;</code>
       */
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws from the instance setter and leaves the builder's orderId as it
        // was.
        instance.setOrderIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *订单来源
       * </pre>
       *
       * <code>int32 orderSource = 3;</code>
       */
      public int getOrderSource() {
        return instance.getOrderSource();
      }
      /**
       * <pre>
       *订单来源
       * </pre>
       *
       * <code>int32 orderSource = 3;</code>
       */
      public Builder setOrderSource(int value) {
        copyOnWrite();
        // Returns this so that calls can be chained before build().
        instance.setOrderSource(value);
        return this;
      }
      /**
       * <pre>
       *订单来源
       * </pre>
       *
       * <code>int32 orderSource = 3;</code>
       */
      public Builder clearOrderSource() {
        copyOnWrite();
        instance.clearOrderSource();
        return this;
      }

      /**
       * <pre>
       *订单状态
       * </pre>
       *
       * <code>int32 orderStatus = 4;</code>
       */
      public int getOrderStatus() {
        return instance.getOrderStatus();
      }
      /**
       * <pre>
       *订单状态
       * </pre>
       *
       * <code>int32 orderStatus = 4;</code>
       */
      public Builder setOrderStatus(int value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }
      /**
       * <pre>
       *订单状态
       * </pre>
       *
       * <code>int32 orderStatus = 4;</code>
       */
      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }

      /**
       * <pre>
       *订单备注
       * </pre>
       *
       * <code>string note = 5;</code>
       */
      public String getNote() {
        return instance.getNote();
      }
      /**
       * <pre>
       *订单备注
       * </pre>
       *
       * <code>string note = 5;</code>
       */
      public com.google.protobuf.ByteString
          getNoteBytes() {
        return instance.getNoteBytes();
      }
      /**
       * <pre>
       *订单备注
       * </pre>
       *
       * <code>string note = 5;</code>
       */
      public Builder setNote(
          String value) {
        copyOnWrite();
        instance.setNote(value);
        return this;
      }
      /**
       * <pre>
       *订单备注
       * </pre>
       *
       * <code>string note = 5;</code>
       */
      public Builder clearNote() {
        copyOnWrite();
        instance.clearNote();
        return this;
      }
      /**
       * <pre>
       *订单备注
       * </pre>
       *
       * <code>string note = 5;</code>
       */
      public Builder setNoteBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNoteBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:AddDish)
    }
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives the base builder a fresh mutable message to write into, with its fields at the
          // constructor defaults.
          return new AddDish();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing; the other fields are immutable strings and ints.
          dishList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // For each scalar, the visitor is told whether each side differs from its default. Under
          // a merge, a non-default value from other replaces this one, and a default one leaves
          // this field alone: with this orderSource_ at 2, an other of 0 keeps 2 and an other of 5
          // gives 5.
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          AddDish other = (AddDish) arg1;
          // Under a merge, visitList appends other's dishes after this message's own rather than
          // replacing them.
          dishList_= visitor.visitList(dishList_, other.dishList_);
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          orderSource_ = visitor.visitInt(orderSource_ != 0, orderSource_,
              other.orderSource_ != 0, other.orderSource_);
          orderStatus_ = visitor.visitInt(orderStatus_ != 0, orderStatus_,
              other.orderStatus_ != 0, other.orderStatus_);
          note_ = visitor.visitString(!note_.isEmpty(), note_,
              !other.note_.isEmpty(), other.note_);
          // The presence bits are combined only for a merge, not for other visitors.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which ends the loop. Every other tag is the
              // field number times 8 plus the wire type, so 10 is field 1 length-delimited, 18 is
              // field 2, 24 and 32 are fields 3 and 4 as varints, and 42 is field 5.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept. skipField returns false on an
                  // end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Applies the same copy-on-first-write rule as ensureDishListIsMutable. Each tag
                  // 10 appends, so dishes spread through the stream are all kept, in the order
                  // read.
                  if (!dishList_.isModifiable()) {
                    dishList_ = GeneratedMessageLite.mutableCopy(dishList_);
                  }
                  dishList_.add(
                      input.readMessage(GetMenuRespMsg.Dish.parser(), extensionRegistry));
                  break;
                }
                case 18: {
                  // readStringRequireUtf8 fails on invalid UTF-8 instead of substituting
                  // characters. If the tag appears more than once, the last occurrence wins.
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                case 24: {
                  // Reads a varint as int32; a later tag 24 replaces this value.
                  orderSource_ = input.readInt32();
                  break;
                }
                case 32: {
                  orderStatus_ = input.readInt32();
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  note_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are wrapped in an unchecked exception because dynamicMethod declares
            // none; the partly filled message is attached through setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O errors are first turned into InvalidProtocolBufferException, so both paths
            // carry the same exception type and the partial message.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after a successful read control falls
        // into this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class. Because PARSER is volatile, a parser stored
          // inside the lock is visible to threads that check it outside the lock, and it is
          // created at most once.
          if (PARSER == null) {    synchronized (AddDish.class) {
              if (PARSER == null) {
                // DefaultInstanceBasedParser makes each parsed message from DEFAULT_INSTANCE, so
                // it shares the parse path of the static parseFrom methods.
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any method code not handled above is refused.
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:AddDish)
    private static final AddDish DEFAULT_INSTANCE;
    static {
      // Created once at class load and frozen, so every thread can share it as the template for
      // parsing, building and clearing.
      DEFAULT_INSTANCE = new AddDish();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AddDish getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<AddDish> PARSER;

    public static Parser<AddDish> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER case, so every caller receives
      // the same lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}
