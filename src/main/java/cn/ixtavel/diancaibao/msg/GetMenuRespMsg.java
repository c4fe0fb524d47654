/*
 * Defines the protobuf-lite message types for a menu response. GetMenuResp holds a return code and
 * four repeated lists, and the nested SpecialDish, SpecialAttrCombo, Dish, PropsBean, PropsConfig,
 * MenuAttrPrice and GroupInfo messages supply the elements of those lists and of their own
 * sub-lists. Each message keeps its values in private fields that only its own private setters
 * change. Its Builder calls copyOnWrite before every change, so a message already handed out by
 * build() stays as it was. Input enters through the static parseFrom overloads, which pass
 * DEFAULT_INSTANCE to the library; the library then drives dynamicMethod with MERGE_FROM_STREAM to
 * read tags into a fresh instance. Output goes through writeTo, with getSerializedSize computing
 * and caching the byte count, and zero ints and empty strings are left off the wire and read back
 * as those same defaults.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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
 * Holds every message type of the menu response as a static nested class, so one import of this
 * holder reaches GetMenuResp and all the types its lists contain, down to PropsConfig and
 * MenuAttrPrice.
 */
public final class GetMenuRespMsg {
  /**
   * Private and empty, so the holder itself is never instantiated; it is used only as a namespace
   * for the nested types.
   */
  private GetMenuRespMsg() {}
  /**
   * The body is empty because none of the messages in this holder declares an extension, so
   * calling it leaves the passed registry exactly as it was.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by GetMenuResp and its Builder, so code that only reads can accept
   * either one; each repeated field is offered as a whole list, an indexed element and a count.
   */
  public interface GetMenuRespOrBuilder extends
      MessageLiteOrBuilder {
    int getReturnCode();

    /**
     * Whole-list view. On a built message it is the message's own list, frozen by makeImmutable;
     * the Builder returns it wrapped in Collections.unmodifiableList instead.
     */
    List<SpecialDish> 
        getSpecialDishesList();
    /**
     * Indexed access into the same list; valid indexes run from 0 to getSpecialDishesCount() - 1,
     * and anything outside that range throws IndexOutOfBoundsException.
     */
    SpecialDish getSpecialDishes(int index);
    int getSpecialDishesCount();

    List<Dish> 
        getAllDishList();
    Dish getAllDish(int index);
    int getAllDishCount();

    List<Dish> 
        getSoldOutDishesList();
    Dish getSoldOutDishes(int index);
    int getSoldOutDishesCount();

    /**
     * The field is named groupInfoList, so the usual List suffix doubles into ListList;
     * getGroupInfoList(int) on the next line returns one element, not a list.
     */
    List<GroupInfo> 
        getGroupInfoListList();
    GroupInfo getGroupInfoList(int index);
    int getGroupInfoListCount();
}
  /**
   * Read view of SpecialDish. Each string field has a String getter and a Bytes getter that
   * re-encodes the same text as UTF-8 on every call.
   */
  public interface SpecialDishOrBuilder extends
      MessageLiteOrBuilder {
    String getDishId();
    com.google.protobuf.ByteString getDishIdBytes();

    String getDishName();
    com.google.protobuf.ByteString getDishNameBytes();

    String getId();
    com.google.protobuf.ByteString getIdBytes();

    int getIsShare();

    /**
     * Returns the int stored under field 7; the accessor keeps the spelling of the field it reads,
     * and no range is enforced on the value.
     */
    int getMaxSalesSpecailNum();

    int getOriginalPrice();

    int getPresentPrice();

    int getSort();

    /**
     * Element getter for the repeated combo field; the matching count and list getters follow, and
     * an index at or past the count throws IndexOutOfBoundsException.
     */
    SpecialAttrCombo getSpecialAttrCombo(int index);
    int getSpecialAttrComboCount();
    List<SpecialAttrCombo> 
        getSpecialAttrComboList();

    /**
     * Two views of one stored int: the enum getter turns numbers it does not know into
     * UNRECOGNIZED, while the Value getter returns the raw number, so an unknown number survives a
     * read followed by a write.
     */
    SpecialDish.UnavailableType getUnavailableType();
    int getUnavailableTypeValue();
}
  /**
   * Read view of GroupInfo, which carries four strings and one int; dishIds is a single string
   * here, not a repeated field.
   */
  public interface GroupInfoOrBuilder extends
      MessageLiteOrBuilder {
    String getDishIds();
    com.google.protobuf.ByteString getDishIdsBytes();

    String getGroupName();
    com.google.protobuf.ByteString getGroupNameBytes();

    int getGroupType();

    String getId();
    com.google.protobuf.ByteString getIdBytes();

    String getIntro();
    com.google.protobuf.ByteString getIntroBytes();
}
  /**
   * Top-level response message. Field 1 is an int32 return code and fields 2 to 5 are repeated
   * submessages. Every list starts out as the shared empty protobuf list and is replaced by a
   * mutable copy only when something is added, so an instance with no elements owns no list
   * storage of its own.
   */
  public static final class GetMenuResp extends
      GeneratedMessageLite<
        GetMenuResp, GetMenuResp.Builder> implements
      GetMenuRespOrBuilder {
    /**
     * Field numbers are declared sorted by name, not by number; the wire order used by writeTo is
     * returnCode 1, specialDishes 2, allDish 3, soldOutDishes 4, groupInfoList 5.
     */
    public static final int ALLDISH_FIELD_NUMBER = 3;
    public static final int GROUPINFOLIST_FIELD_NUMBER = 5;
    /**
     * Stays null until the first GET_PARSER request in dynamicMethod; volatile lets the
     * double-checked test outside the lock see a fully constructed parser.
     */
    private static volatile Parser<GetMenuResp> PARSER;
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    public static final int SOLDOUTDISHES_FIELD_NUMBER = 4;
    public static final int SPECIALDISHES_FIELD_NUMBER = 2;
    /**
     * Shared, frozen, all-default message: the parseFrom overloads, newBuilder and
     * getDefaultInstance all start from it, so it must never be changed, which the static block
     * below enforces.
     */
    private static final GetMenuResp DEFAULT_INSTANCE = new GetMenuResp();
    /**
     * Bit mask that the VISIT case ORs in from another message during a merge; no accessor in this
     * class reads it or sets one of its bits.
     */
    private int bitField0_;
    /**
     * Defaults to 0, which writeTo treats as unset and leaves off the wire.
     */
    private int returnCode_;
    /**
     * Starts as the shared immutable empty list; ensureSpecialDishesIsMutable swaps in a private
     * mutable copy before the first change.
     */
    private Internal.ProtobufList<SpecialDish> specialDishes_ = emptyProtobufList();
    private Internal.ProtobufList<Dish> allDish_ = emptyProtobufList();
    private Internal.ProtobufList<Dish> soldOutDishes_ = emptyProtobufList();
    private Internal.ProtobufList<GroupInfo> groupInfoList_ = emptyProtobufList();

    static {
      // Freezing runs the MAKE_IMMUTABLE case, which locks all four lists of the shared default,
      // so any later change has to copy a list first instead of altering the one every fresh
      // message begins with.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE, from parsing, or from a Builder.
     */
    private GetMenuResp() {
    }

    @Override
    public int getReturnCode() {
      return returnCode_;
    }
    /**
     * Private: only the Builder reaches it, and only after copyOnWrite. Any int is accepted, and a
     * value of 0 later looks the same as never set.
     */
    private void setReturnCode(int value) {
      returnCode_ = value;
    }
    /**
     * Resets the code to 0, which writeTo omits, so a cleared code and a never-set code serialize
     * to the same bytes.
     */
    private void clearReturnCode() {
      returnCode_ = 0;
    }

    /**
     * Returns the backing list itself, not a copy; on a built message that list has been made
     * immutable, so a caller cannot change the message through it.
     */
    @Override
    public List<SpecialDish> getSpecialDishesList() {
      return specialDishes_;
    }
    /**
     * The same list, typed by the OrBuilder interface; SpecialDish implements
     * SpecialDishOrBuilder, so nothing has to be converted.
     */
    public List<? extends SpecialDishOrBuilder> 
        getSpecialDishesOrBuilderList() {
      return specialDishes_;
    }
    @Override
    public int getSpecialDishesCount() {
      return specialDishes_.size();
    }
    @Override
    public SpecialDish getSpecialDishes(int index) {
      return specialDishes_.get(index);
    }
    public SpecialDishOrBuilder getSpecialDishesOrBuilder(
        int index) {
      return specialDishes_.get(index);
    }
    /**
     * Copy on first write for the list: the shared empty list and any list frozen by makeImmutable
     * report not modifiable and are replaced by a mutable copy holding the same elements; later
     * calls find the copy modifiable and do nothing.
     */
    private void ensureSpecialDishesIsMutable() {
      if (!specialDishes_.isModifiable()) {
        specialDishes_ =
            GeneratedMessageLite.mutableCopy(specialDishes_);
      }
    }
    private void setSpecialDishes(
        int index, SpecialDish value) {
      // Null is refused before the list is touched, so a failing call neither copies the list nor
      // lets a null element in for writeTo to meet later.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSpecialDishesIsMutable();
      specialDishes_.set(index, value);
    }
    /**
     * Builds the nested builder at call time; later changes to that builder do not reach this
     * list. There is no null check here, so a null builder fails when build() is called on it.
     */
    private void setSpecialDishes(
        int index, SpecialDish.Builder builderForValue) {
      ensureSpecialDishesIsMutable();
      specialDishes_.set(index, builderForValue.build());
    }
    private void addSpecialDishes(SpecialDish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSpecialDishesIsMutable();
      // Appends at the end; duplicates are allowed, and each occurrence is written as its own
      // field-2 record.
      specialDishes_.add(value);
    }
    /**
     * Inserts before index and shifts later elements right; index may equal the count, so with 3
     * elements index 3 appends while index 4 throws.
     */
    private void addSpecialDishes(
        int index, SpecialDish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSpecialDishesIsMutable();
      specialDishes_.add(index, value);
    }
    private void addSpecialDishes(
        SpecialDish.Builder builderForValue) {
      ensureSpecialDishesIsMutable();
      // Appends the message built from the builder at this moment; reusing the same builder
      // afterwards adds an independent copy.
      specialDishes_.add(builderForValue.build());
    }
    private void addSpecialDishes(
        int index, SpecialDish.Builder builderForValue) {
      ensureSpecialDishesIsMutable();
      specialDishes_.add(index, builderForValue.build());
    }
    /**
     * Appends every element of values in iteration order after making the list mutable;
     * AbstractMessageLite.addAll throws NullPointerException for a null element.
     */
    private void addAllSpecialDishes(
        Iterable<? extends SpecialDish> values) {
      ensureSpecialDishesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, specialDishes_);
    }
    /**
     * Points the field back at the shared empty list instead of clearing in place, so a frozen
     * list that another message may share is left untouched.
     */
    private void clearSpecialDishes() {
      specialDishes_ = emptyProtobufList();
    }
    /**
     * Makes the list mutable first, then removes the element and shifts the rest left; an
     * out-of-range index throws IndexOutOfBoundsException.
     */
    private void removeSpecialDishes(int index) {
      ensureSpecialDishesIsMutable();
      specialDishes_.remove(index);
    }

    @Override
    public List<Dish> getAllDishList() {
      return allDish_;
    }
    public List<? extends DishOrBuilder> 
        getAllDishOrBuilderList() {
      return allDish_;
    }
    @Override
    public int getAllDishCount() {
      return allDish_.size();
    }
    @Override
    public Dish getAllDish(int index) {
      return allDish_.get(index);
    }
    public DishOrBuilder getAllDishOrBuilder(
        int index) {
      return allDish_.get(index);
    }
    /**
     * Same copy-on-first-write guard as for specialDishes, applied to allDish_.
     */
    private void ensureAllDishIsMutable() {
      if (!allDish_.isModifiable()) {
        allDish_ =
            GeneratedMessageLite.mutableCopy(allDish_);
      }
    }
    private void setAllDish(
        int index, Dish value) {
      // Null is refused before the copy, so the list stays unchanged and free of null.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllDishIsMutable();
      allDish_.set(index, value);
    }
    private void setAllDish(
        int index, Dish.Builder builderForValue) {
      ensureAllDishIsMutable();
      allDish_.set(index, builderForValue.build());
    }
    /**
     * Appends a single dish. The field is called allDish, so even the single-element adder begins
     * with addAll; the bulk form is addAllAllDish.
     */
    private void addAllDish(Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllDishIsMutable();
      allDish_.add(value);
    }
    /**
     * Inserts before index; valid positions run from 0 to the current count inclusive.
     */
    private void addAllDish(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllDishIsMutable();
      allDish_.add(index, value);
    }
    private void addAllDish(
        Dish.Builder builderForValue) {
      ensureAllDishIsMutable();
      allDish_.add(builderForValue.build());
    }
    private void addAllDish(
        int index, Dish.Builder builderForValue) {
      ensureAllDishIsMutable();
      allDish_.add(index, builderForValue.build());
    }
    /**
     * Bulk form: the doubled name comes from the addAll prefix in front of a field called allDish.
     * Elements are appended in iteration order.
     */
    private void addAllAllDish(
        Iterable<? extends Dish> values) {
      ensureAllDishIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, allDish_);
    }
    /**
     * Resets to the shared empty list; writeTo then emits no field-3 records.
     */
    private void clearAllDish() {
      allDish_ = emptyProtobufList();
    }
    private void removeAllDish(int index) {
      ensureAllDishIsMutable();
      allDish_.remove(index);
    }

    @Override
    public List<Dish> getSoldOutDishesList() {
      return soldOutDishes_;
    }
    public List<? extends DishOrBuilder> 
        getSoldOutDishesOrBuilderList() {
      return soldOutDishes_;
    }
    @Override
    public int getSoldOutDishesCount() {
      return soldOutDishes_.size();
    }
    @Override
    public Dish getSoldOutDishes(int index) {
      return soldOutDishes_.get(index);
    }
    public DishOrBuilder getSoldOutDishesOrBuilder(
        int index) {
      return soldOutDishes_.get(index);
    }
    /**
     * Copy-on-first-write guard for soldOutDishes_, needed because a fresh or built message holds
     * a frozen list.
     */
    private void ensureSoldOutDishesIsMutable() {
      if (!soldOutDishes_.isModifiable()) {
        soldOutDishes_ =
            GeneratedMessageLite.mutableCopy(soldOutDishes_);
      }
    }
    private void setSoldOutDishes(
        int index, Dish value) {
      // Null is refused before any copy is made.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.set(index, value);
    }
    private void setSoldOutDishes(
        int index, Dish.Builder builderForValue) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.set(index, builderForValue.build());
    }
    /**
     * Appends one dish; duplicates are kept, and each occurrence is written separately.
     */
    private void addSoldOutDishes(Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(value);
    }
    private void addSoldOutDishes(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(index, value);
    }
    private void addSoldOutDishes(
        Dish.Builder builderForValue) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(builderForValue.build());
    }
    private void addSoldOutDishes(
        int index, Dish.Builder builderForValue) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(index, builderForValue.build());
    }
    /**
     * Appends each element of values in order; a null element makes addAll throw
     * NullPointerException.
     */
    private void addAllSoldOutDishes(
        Iterable<? extends Dish> values) {
      ensureSoldOutDishesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, soldOutDishes_);
    }
    /**
     * Drops every element by returning to the shared empty list.
     */
    private void clearSoldOutDishes() {
      soldOutDishes_ = emptyProtobufList();
    }
    private void removeSoldOutDishes(int index) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.remove(index);
    }

    @Override
    public List<GroupInfo> getGroupInfoListList() {
      return groupInfoList_;
    }
    public List<? extends GroupInfoOrBuilder> 
        getGroupInfoListOrBuilderList() {
      return groupInfoList_;
    }
    @Override
    public int getGroupInfoListCount() {
      return groupInfoList_.size();
    }
    @Override
    public GroupInfo getGroupInfoList(int index) {
      return groupInfoList_.get(index);
    }
    public GroupInfoOrBuilder getGroupInfoListOrBuilder(
        int index) {
      return groupInfoList_.get(index);
    }
    /**
     * Copy-on-first-write guard for groupInfoList_.
     */
    private void ensureGroupInfoListIsMutable() {
      if (!groupInfoList_.isModifiable()) {
        groupInfoList_ =
            GeneratedMessageLite.mutableCopy(groupInfoList_);
      }
    }
    private void setGroupInfoList(
        int index, GroupInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupInfoListIsMutable();
      groupInfoList_.set(index, value);
    }
    private void setGroupInfoList(
        int index, GroupInfo.Builder builderForValue) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.set(index, builderForValue.build());
    }
    /**
     * Appends one group; null is refused before the list is copied.
     */
    private void addGroupInfoList(GroupInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(value);
    }
    private void addGroupInfoList(
        int index, GroupInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(index, value);
    }
    private void addGroupInfoList(
        GroupInfo.Builder builderForValue) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(builderForValue.build());
    }
    private void addGroupInfoList(
        int index, GroupInfo.Builder builderForValue) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(index, builderForValue.build());
    }
    /**
     * Bulk append in iteration order, checked for null elements by AbstractMessageLite.addAll.
     */
    private void addAllGroupInfoList(
        Iterable<? extends GroupInfo> values) {
      ensureGroupInfoListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, groupInfoList_);
    }
    /**
     * Back to the shared empty list; no field-5 records are written afterwards.
     */
    private void clearGroupInfoList() {
      groupInfoList_ = emptyProtobufList();
    }
    private void removeGroupInfoList(int index) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.remove(index);
    }

    /**
     * Writes fields in ascending number order: the return code only when non-zero, then every
     * element of each list as a length-delimited submessage under that list's field number, one
     * record per element. An all-default message writes zero bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Zero is the default and is skipped; a negative code is still written, as a ten-byte
      // varint, because int32 values are sign-extended on the wire.
      if (returnCode_ != 0) {
        output.writeInt32(1, returnCode_);
      }
      for (int i = 0; i < specialDishes_.size(); i++) {
        // Each element is written as tag 18, that is (2 << 3) | 2, then its length, then its
        // bytes; the length comes from the element's own getSerializedSize.
        output.writeMessage(2, specialDishes_.get(i));
      }
      for (int i = 0; i < allDish_.size(); i++) {
        // Field 3 records; an allDish element with garnish dishes writes them nested inside its
        // own length-delimited body.
        output.writeMessage(3, allDish_.get(i));
      }
      for (int i = 0; i < soldOutDishes_.size(); i++) {
        // Field 4 records, encoded exactly like field 3 but with tag 34.
        output.writeMessage(4, soldOutDishes_.get(i));
      }
      for (int i = 0; i < groupInfoList_.size(); i++) {
        // Field 5 records with tag 42, each holding one GroupInfo.
        output.writeMessage(5, groupInfoList_.get(i));
      }
    }

    /**
     * Must count exactly what writeTo emits, under the same conditions and field by field, because
     * the length prefix written by any enclosing message comes from this number.
     */
    @Override
    public int getSerializedSize() {
      // -1 means not yet computed; once any other value is stored, it is returned without walking
      // the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (returnCode_ != 0) {
        // Example: returnCode 200 costs one tag byte plus a two-byte varint, 3 bytes in all;
        // returnCode 1 costs 2.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, returnCode_);
      }
      for (int i = 0; i < specialDishes_.size(); i++) {
        // computeMessageSize adds tag, length prefix and body: a 10-byte SpecialDish under field 2
        // costs 1 + 1 + 10 = 12 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, specialDishes_.get(i));
      }
      for (int i = 0; i < allDish_.size(); i++) {
        // Each Dish adds its own cached size plus 2 or more bytes of tag and length; a body of 128
        // bytes or more needs a two-byte length prefix.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, allDish_.get(i));
      }
      for (int i = 0; i < soldOutDishes_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, soldOutDishes_.get(i));
      }
      for (int i = 0; i < groupInfoList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, groupInfoList_.get(i));
      }
      // Caches the total for the next call and for writeTo's enclosing length prefixes.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete message from the bytes; DEFAULT_INSTANCE supplies the type, and
     * malformed input surfaces as InvalidProtocolBufferException.
     */
    public static GetMenuResp parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Same as the plain overload, but passes the registry on into readMessage for every nested
     * list element.
     */
    public static GetMenuResp parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array form; the whole array must hold exactly one encoded message.
     */
    public static GetMenuResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetMenuResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so the stream must hold exactly one message; use
     * parseDelimitedFrom when several are written one after another.
     */
    public static GetMenuResp parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetMenuResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, leaving the stream right after this
     * message; it returns null when the stream ends before the prefix.
     */
    public static GetMenuResp parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetMenuResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from an existing CodedInputStream, continuing from its current position.
     */
    public static GetMenuResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetMenuResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder asks dynamicMethod for NEW_BUILDER, so the result starts out holding only default
     * values.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Seeds a fresh builder by merging prototype in: non-zero values and non-empty strings from
     * prototype are taken, and its list elements are appended.
     */
    public static Builder newBuilder(GetMenuResp prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Fresh, mutable, all-default instance that parsing and the builder fill in.
        case NEW_MUTABLE_INSTANCE: {
          return new GetMenuResp();
        }
        // No field is required, so this case answers with a non-null value without inspecting any
        // field.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the four lists; scalar fields need nothing because only private setters change
        // them. Returns null since the operation has no result.
        case MAKE_IMMUTABLE: {
          specialDishes_.makeImmutable();
          allDish_.makeImmutable();
          soldOutDishes_.makeImmutable();
          groupInfoList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // Gives the runtime a new builder; its private constructor is reachable here because
          // this is the enclosing class.
          return new Builder();
        }
        // The visitor receives each field of this and of other, each paired with a has-value test:
        // non-zero for the int, while visitList looks at the lists itself. For a merge, a non-zero
        // value from other wins and the lists are concatenated.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetMenuResp other = (GetMenuResp) arg1;
          // Merge example: this code 0 and other code 404 give 404; this code 200 and other code 0
          // keep 200.
          returnCode_ = visitor.visitInt(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          // For a merge, other's elements are appended after this message's own, e.g. 2 existing
          // specials plus 3 from other give 5.
          specialDishes_= visitor.visitList(
              specialDishes_, other.specialDishes_);
          allDish_= visitor.visitList(
              allDish_, other.allDish_);
          soldOutDishes_= visitor.visitList(
              soldOutDishes_, other.soldOutDishes_);
          groupInfoList_= visitor.visitList(
              groupInfoList_, other.groupInfoList_);
          // Only a merge folds other's bit mask into this one; any other visitor leaves it
          // unchanged.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until the end marker 0 or until skipField reports an end-group tag, storing
        // each recognized field; a repeated scalar tag overwrites the earlier value, while list
        // tags keep appending.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // Tags this class does not know are skipped by their wire type instead of
                  // failing the parse; skipField returns false only on an end-group tag, which
                  // also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 = 8.
                case 8: {

                  returnCode_ = input.readInt32();
                  break;
                }
                // Tag 18 is (2 << 3) | 2, a length-delimited submessage. A fresh instance still
                // holds the shared empty list, so it is copied to a mutable one before the first
                // add.
                case 18: {
                  if (!specialDishes_.isModifiable()) {
                    specialDishes_ =
                        GeneratedMessageLite.mutableCopy(specialDishes_);
                  }
                  // readMessage reads the length prefix, parses exactly that many bytes with
                  // SpecialDish.parser() and then restores the outer limit, so nested fields
                  // cannot spill into this message.
                  specialDishes_.add(
                      input.readMessage(SpecialDish.parser(), extensionRegistry));
                  break;
                }
                // Tag 26 is (3 << 3) | 2; Dish.parser() reads one dish, including any garnish
                // dishes nested inside it.
                case 26: {
                  if (!allDish_.isModifiable()) {
                    allDish_ =
                        GeneratedMessageLite.mutableCopy(allDish_);
                  }
                  allDish_.add(
                      input.readMessage(Dish.parser(), extensionRegistry));
                  break;
                }
                // Tag 34 is (4 << 3) | 2; parsed with the same Dish parser as allDish, only the
                // field number differs.
                case 34: {
                  if (!soldOutDishes_.isModifiable()) {
                    soldOutDishes_ =
                        GeneratedMessageLite.mutableCopy(soldOutDishes_);
                  }
                  soldOutDishes_.add(
                      input.readMessage(Dish.parser(), extensionRegistry));
                  break;
                }
                // Tag 42 is (5 << 3) | 2, one GroupInfo per record.
                case 42: {
                  if (!groupInfoList_.isModifiable()) {
                    groupInfoList_ =
                        GeneratedMessageLite.mutableCopy(groupInfoList_);
                  }
                  groupInfoList_.add(
                      input.readMessage(GroupInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // This callback cannot throw checked exceptions, so the failure is wrapped in
            // RuntimeException; setUnfinishedMessage attaches this partly filled message to it
            // first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain I/O error is turned into InvalidProtocolBufferException carrying the same
            // message before wrapping, so both failure paths carry the same exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by falling out of MERGE_FROM_STREAM once its loop ends; the fields read are
        // already stored in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the unlocked test avoids the lock once the parser
          // exists, and the second test inside the lock stops two threads from each creating one.
          if (PARSER == null) {    synchronized (GetMenuResp.class) {
              if (PARSER == null) {
                // The parser creates new instances from DEFAULT_INSTANCE and fills them through
                // the MERGE_FROM_STREAM case above.
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<GetMenuResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any method value that has no case in the switch.
      throw new UnsupportedOperationException();
    }

    /**
     * Mutable front end for GetMenuResp. Every changing method calls copyOnWrite before delegating
     * to the message's private method, so a message already returned by build() is not changed by
     * later calls on this builder.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetMenuResp, Builder> implements
        GetMenuRespOrBuilder {
      /**
       * Passes the default instance to the base Builder, which uses it as the template for the
       * instance this builder edits.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Reads straight from the wrapped instance; reading never triggers a copy.
       */
      public int getReturnCode() {
        return instance.getReturnCode();
      }
      /**
       * Returns this so calls can be chained, e.g.
       * newBuilder().setReturnCode(0).addSpecialDishes(d).build().
       */
      public Builder setReturnCode(int value) {
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      /**
       * After clearing, writeTo leaves field 1 out entirely.
       */
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      /**
       * Wrapped as unmodifiable because the builder's own list may be mutable; every change must
       * go through the add, set and remove methods so copyOnWrite runs first.
       */
      public List<SpecialDish> getSpecialDishesList() {
        return Collections.unmodifiableList(
            instance.getSpecialDishesList());
      }
      public int getSpecialDishesCount() {
        return instance.getSpecialDishesCount();
      }
      public SpecialDish getSpecialDishes(int index) {
        return instance.getSpecialDishes(index);
      }
      /**
       * A null value throws NullPointerException from the message's setter, after copyOnWrite has
       * already run.
       */
      public Builder setSpecialDishes(
          int index, SpecialDish value) {
        copyOnWrite();
        instance.setSpecialDishes(index, value);
        return this;
      }
      public Builder setSpecialDishes(
          int index, SpecialDish.Builder builderForValue) {
        copyOnWrite();
        instance.setSpecialDishes(index, builderForValue);
        return this;
      }
      /**
       * Appends to the builder's copy; messages built earlier keep the list they were built with.
       */
      public Builder addSpecialDishes(SpecialDish value) {
        copyOnWrite();
        instance.addSpecialDishes(value);
        return this;
      }
      public Builder addSpecialDishes(
          int index, SpecialDish value) {
        copyOnWrite();
        instance.addSpecialDishes(index, value);
        return this;
      }
      /**
       * Builds the passed builder immediately; its later changes are not reflected here.
       */
      public Builder addSpecialDishes(
          SpecialDish.Builder builderForValue) {
        copyOnWrite();
        instance.addSpecialDishes(builderForValue);
        return this;
      }
      public Builder addSpecialDishes(
          int index, SpecialDish.Builder builderForValue) {
        copyOnWrite();
        instance.addSpecialDishes(index, builderForValue);
        return this;
      }
      /**
       * Appends every element in order; a null element aborts with NullPointerException.
       */
      public Builder addAllSpecialDishes(
          Iterable<? extends SpecialDish> values) {
        copyOnWrite();
        instance.addAllSpecialDishes(values);
        return this;
      }
      /**
       * Empties only this builder's list; messages built earlier keep their elements.
       */
      public Builder clearSpecialDishes() {
        copyOnWrite();
        instance.clearSpecialDishes();
        return this;
      }
      /**
       * Removes by position; an index outside 0 to count - 1 throws IndexOutOfBoundsException.
       */
      public Builder removeSpecialDishes(int index) {
        copyOnWrite();
        instance.removeSpecialDishes(index);
        return this;
      }

      /**
       * Unmodifiable view of the builder's allDish list.
       */
      public List<Dish> getAllDishList() {
        return Collections.unmodifiableList(
            instance.getAllDishList());
      }
      public int getAllDishCount() {
        return instance.getAllDishCount();
      }
      public Dish getAllDish(int index) {
        return instance.getAllDish(index);
      }
      public Builder setAllDish(
          int index, Dish value) {
        copyOnWrite();
        instance.setAllDish(index, value);
        return this;
      }
      public Builder setAllDish(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.setAllDish(index, builderForValue);
        return this;
      }
      /**
       * Single-dish adder; the addAll prefix comes from the field name allDish, and the Iterable
       * version is addAllAllDish.
       */
      public Builder addAllDish(Dish value) {
        copyOnWrite();
        instance.addAllDish(value);
        return this;
      }
      public Builder addAllDish(
          int index, Dish value) {
        copyOnWrite();
        instance.addAllDish(index, value);
        return this;
      }
      public Builder addAllDish(
          Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addAllDish(builderForValue);
        return this;
      }
      public Builder addAllDish(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addAllDish(index, builderForValue);
        return this;
      }
      /**
       * Bulk adder for the allDish field, appending in iteration order.
       */
      public Builder addAllAllDish(
          Iterable<? extends Dish> values) {
        copyOnWrite();
        instance.addAllAllDish(values);
        return this;
      }
      /**
       * Resets allDish in the builder's instance to the shared empty list.
       */
      public Builder clearAllDish() {
        copyOnWrite();
        instance.clearAllDish();
        return this;
      }
      public Builder removeAllDish(int index) {
        copyOnWrite();
        instance.removeAllDish(index);
        return this;
      }

      /**
       * Unmodifiable view of the builder's sold-out list.
       */
      public List<Dish> getSoldOutDishesList() {
        return Collections.unmodifiableList(
            instance.getSoldOutDishesList());
      }
      public int getSoldOutDishesCount() {
        return instance.getSoldOutDishesCount();
      }
      public Dish getSoldOutDishes(int index) {
        return instance.getSoldOutDishes(index);
      }
      public Builder setSoldOutDishes(
          int index, Dish value) {
        copyOnWrite();
        instance.setSoldOutDishes(index, value);
        return this;
      }
      public Builder setSoldOutDishes(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.setSoldOutDishes(index, builderForValue);
        return this;
      }
      /**
       * Appends one sold-out dish; null throws NullPointerException.
       */
      public Builder addSoldOutDishes(Dish value) {
        copyOnWrite();
        instance.addSoldOutDishes(value);
        return this;
      }
      public Builder addSoldOutDishes(
          int index, Dish value) {
        copyOnWrite();
        instance.addSoldOutDishes(index, value);
        return this;
      }
      public Builder addSoldOutDishes(
          Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addSoldOutDishes(builderForValue);
        return this;
      }
      public Builder addSoldOutDishes(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addSoldOutDishes(index, builderForValue);
        return this;
      }
      /**
       * Appends each dish in values in order.
       */
      public Builder addAllSoldOutDishes(
          Iterable<? extends Dish> values) {
        copyOnWrite();
        instance.addAllSoldOutDishes(values);
        return this;
      }
      public Builder clearSoldOutDishes() {
        copyOnWrite();
        instance.clearSoldOutDishes();
        return this;
      }
      public Builder removeSoldOutDishes(int index) {
        copyOnWrite();
        instance.removeSoldOutDishes(index);
        return this;
      }

      /**
       * Unmodifiable view of the builder's group list.
       */
      public List<GroupInfo> getGroupInfoListList() {
        return Collections.unmodifiableList(
            instance.getGroupInfoListList());
      }
      public int getGroupInfoListCount() {
        return instance.getGroupInfoListCount();
      }
      public GroupInfo getGroupInfoList(int index) {
        return instance.getGroupInfoList(index);
      }
      public Builder setGroupInfoList(
          int index, GroupInfo value) {
        copyOnWrite();
        instance.setGroupInfoList(index, value);
        return this;
      }
      public Builder setGroupInfoList(
          int index, GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setGroupInfoList(index, builderForValue);
        return this;
      }
      /**
       * Appends one group; null throws NullPointerException.
       */
      public Builder addGroupInfoList(GroupInfo value) {
        copyOnWrite();
        instance.addGroupInfoList(value);
        return this;
      }
      public Builder addGroupInfoList(
          int index, GroupInfo value) {
        copyOnWrite();
        instance.addGroupInfoList(index, value);
        return this;
      }
      public Builder addGroupInfoList(
          GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addGroupInfoList(builderForValue);
        return this;
      }
      public Builder addGroupInfoList(
          int index, GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addGroupInfoList(index, builderForValue);
        return this;
      }
      /**
       * Appends each group in values in order.
       */
      public Builder addAllGroupInfoList(
          Iterable<? extends GroupInfo> values) {
        copyOnWrite();
        instance.addAllGroupInfoList(values);
        return this;
      }
      public Builder clearGroupInfoList() {
        copyOnWrite();
        instance.clearGroupInfoList();
        return this;
      }
      public Builder removeGroupInfoList(int index) {
        copyOnWrite();
        instance.removeGroupInfoList(index);
        return this;
      }
}

    /**
     * Returns the shared frozen message, whose getters give 0 and empty lists.
     */
    public static GetMenuResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case, so every caller shares the
     * one lazily created parser.
     */
    public static Parser<GetMenuResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}

  /**
   * Read view of SpecialAttrCombo: two strings and two ints, readable from the message or from its
   * Builder.
   */
  public interface SpecialAttrComboOrBuilder extends
      MessageLiteOrBuilder {

    String getAttrName();
    com.google.protobuf.ByteString
        getAttrNameBytes();

    int getInfluencePrice();

    int getMultiSelect();

    String getOptionName();
    com.google.protobuf.ByteString
        getOptionNameBytes();
}

  /**
   * Message with three strings, five int32s, a repeated SpecialAttrCombo and an enum, written as
   * fields 1 to 10 in number order; every string starts as an empty, non-null value.
   */
  public static final class SpecialDish extends
      GeneratedMessageLite<
        SpecialDish, SpecialDish.Builder> implements
          SpecialDishOrBuilder {
    /**
     * Null until the first GET_PARSER request; volatile keeps the double-checked test in
     * dynamicMethod correct.
     */
    private static volatile Parser<SpecialDish> PARSER;
    /**
     * Blank final assigned in the static block below, before any static method of the class can
     * run.
     */
    private static final SpecialDish DEFAULT_INSTANCE;
    /**
     * Bit mask that only the VISIT merge touches, by ORing in other's mask.
     */
    private int bitField0_;

    static {
      // The instance field initializers run inside this constructor call, so the default already
      // has its string fields set when makeImmutable freezes its combo list.
      DEFAULT_INSTANCE = new SpecialDish();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE, parsing or the Builder.
     */
    private SpecialDish() {
    }
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Never null: it starts non-null and every setter refuses null, so writeTo can call isEmpty()
     * without a null test.
     */
    private String id_ = "";
    public String getId() {
      return id_;
    }
    public com.google.protobuf.ByteString
        getIdBytes() {
      // Encodes the string to UTF-8 on every call, so each call allocates a new ByteString; for
      // "ab" it yields 2 bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    private void setId(
        String value) {
      // Null is refused; the field keeps its old value.
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
    }
    private void clearId() {
      
      // Copies the default instance's value, so a cleared id is indistinguishable from one never
      // set and is left out by writeTo.
      id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, before the assignment, so
  // a failed call leaves the field unchanged.
  checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();
    }

    public static final int DISHID_FIELD_NUMBER = 2;
    /**
     * Second string field, field 2, kept independently of the id in field 1; nothing here checks
     * the two against each other.
     */
    private String dishId_ = "";
    public String getDishId() {
      return dishId_;
    }
    public com.google.protobuf.ByteString
        getDishIdBytes() {
      // Re-encodes the dish id as UTF-8 on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(dishId_);
    }
    private void setDishId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dishId_ = value;
    }
    private void clearDishId() {
      
      // Resets to the default instance's value, which writeTo then omits.
      dishId_ = getDefaultInstance().getDishId();
    }
    private void setDishIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException and the old value stays.
  checkByteStringIsUtf8(value);
      dishId_ = value.toStringUtf8();
    }

    public static final int DISHNAME_FIELD_NUMBER = 3;
    /**
     * Field 3 text; multi-byte characters count by their UTF-8 byte length when sizing, e.g. one
     * three-byte character makes a 3-byte body.
     */
    private String dishName_ = "";
    public String getDishName() {
      return dishName_;
    }
    public com.google.protobuf.ByteString
        getDishNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(dishName_);
    }
    private void setDishName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dishName_ = value;
    }
    private void clearDishName() {
      
      // Resets to the default value, omitted on write.
      dishName_ = getDefaultInstance().getDishName();
    }
    private void setDishNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing.
  checkByteStringIsUtf8(value);
      dishName_ = value.toStringUtf8();
    }

    public static final int ORIGINALPRICE_FIELD_NUMBER = 4;
    /**
     * Plain int32 with no range check; negative numbers are stored as given and written as
     * ten-byte varints.
     */
    private int originalPrice_;
    public int getOriginalPrice() {
      return originalPrice_;
    }
    private void setOriginalPrice(int value) {

      // Stored as given; 0 means unset and is left out by writeTo.
      originalPrice_ = value;
    }
    private void clearOriginalPrice() {

      originalPrice_ = 0;
    }

    public static final int PRESENTPRICE_FIELD_NUMBER = 5;
    /**
     * Field 5; independent of originalPrice, with no rule in this class tying the two together.
     */
    private int presentPrice_;
    public int getPresentPrice() {
      return presentPrice_;
    }
    private void setPresentPrice(int value) {

      presentPrice_ = value;
    }
    private void clearPresentPrice() {

      presentPrice_ = 0;
    }

    public static final int SORT_FIELD_NUMBER = 6;
    /**
     * Field 6 ordering value; the class never sorts anything by it, it only stores and transmits
     * it.
     */
    private int sort_;
    public int getSort() {
      return sort_;
    }
    private void setSort(int value) {

      sort_ = value;
    }
    private void clearSort() {

      sort_ = 0;
    }

    public static final int MAXSALESSPECAILNUM_FIELD_NUMBER = 7;
    /**
     * Field 7 int; stored, merged and written like every other int32 here.
     */
    private int maxSalesSpecailNum_;
    public int getMaxSalesSpecailNum() {
      return maxSalesSpecailNum_;
    }
    private void setMaxSalesSpecailNum(int value) {

      maxSalesSpecailNum_ = value;
    }
    private void clearMaxSalesSpecailNum() {

      maxSalesSpecailNum_ = 0;
    }

    public static final int ISSHARE_FIELD_NUMBER = 8;
    /**
     * Field 8 int; any value is accepted, and 0 counts as unset.
     */
    private int isShare_;
    public int getIsShare() {
      return isShare_;
    }
    private void setIsShare(int value) {

      isShare_ = value;
    }
    private void clearIsShare() {

      isShare_ = 0;
    }

    public static final int SPECIALATTRCOMBO_FIELD_NUMBER = 9;
    /**
     * Repeated field 9; starts as the shared empty list and is copied before the first change.
     */
    private Internal.ProtobufList<SpecialAttrCombo> specialAttrCombo_ = emptyProtobufList();
    public List<SpecialAttrCombo> getSpecialAttrComboList() {
      // Returns the backing list; frozen on a built message, so callers cannot change it through
      // this reference.
      return specialAttrCombo_;
    }
    
    public List<? extends SpecialAttrComboOrBuilder> 
        getSpecialAttrComboOrBuilderList() {
      return specialAttrCombo_;
    }
    public int getSpecialAttrComboCount() {
      return specialAttrCombo_.size();
    }
    public SpecialAttrCombo getSpecialAttrCombo(int index) {
      // Throws IndexOutOfBoundsException for indexes outside 0 to count - 1.
      return specialAttrCombo_.get(index);
    }
    public SpecialAttrComboOrBuilder getSpecialAttrComboOrBuilder(
        int index) {
      return specialAttrCombo_.get(index);
    }
    /**
     * Swaps in a mutable copy of a frozen or shared list before any change.
     */
    private void ensureSpecialAttrComboIsMutable() {
      // a() reports whether the list can still be modified
      if (!specialAttrCombo_.isModifiable()) {
        specialAttrCombo_ = GeneratedMessageLite.mutableCopy(specialAttrCombo_);
       }
    }
    private void setSpecialAttrCombo(
        int index, SpecialAttrCombo value) {
      // Null is refused before the list is copied or touched.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.set(index, value);
    }
    private void setSpecialAttrCombo(
        int index, SpecialAttrCombo.Builder builderForValue) {
      ensureSpecialAttrComboIsMutable();
      // Builds the passed builder now and stores that message.
      specialAttrCombo_.set(index, builderForValue.build());
    }
    private void addSpecialAttrCombo(SpecialAttrCombo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialAttrComboIsMutable();
      // Appends; duplicates are kept and each is written as its own field-9 record.
      specialAttrCombo_.add(value);
    }
    private void addSpecialAttrCombo(
        int index, SpecialAttrCombo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialAttrComboIsMutable();
      // Inserts before index; index equal to the count appends.
      specialAttrCombo_.add(index, value);
    }
    private void addSpecialAttrCombo(
        SpecialAttrCombo.Builder builderForValue) {
      ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.add(builderForValue.build());
    }
    private void addSpecialAttrCombo(
        int index, SpecialAttrCombo.Builder builderForValue) {
      ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.add(index, builderForValue.build());
    }
    private void addAllSpecialAttrCombo(
        Iterable<? extends SpecialAttrCombo> values) {
      ensureSpecialAttrComboIsMutable();
      // Appends every element of values in order, throwing NullPointerException at a null element.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, specialAttrCombo_);
    }
    private void clearSpecialAttrCombo() {
      // Back to the shared empty list, so no field-9 records are written.
      specialAttrCombo_ = emptyProtobufList();
    }
    private void removeSpecialAttrCombo(int index) {
      ensureSpecialAttrComboIsMutable();
      // Removes by position after copying if needed.
      specialAttrCombo_.remove(index);
    }

    public static final int UNAVAILABLETYPE_FIELD_NUMBER = 10;
    /**
     * Stored as the raw number, not as the enum, so a number this code does not know is kept and
     * written back unchanged.
     */
    private int unavailableType_;
    public int getUnavailableTypeValue() {
      return unavailableType_;
    }
    public UnavailableType getUnavailableType() {
      // forNumber returns null for numbers outside 0 to 4, and that null becomes UNRECOGNIZED
      // here: a stored 7 reads back as UNRECOGNIZED while getUnavailableTypeValue still returns 7.
      UnavailableType result = UnavailableType.forNumber(unavailableType_);
      return result == null ? UnavailableType.UNRECOGNIZED : result;
    }
    private void setUnavailableTypeValue(int value) {
        // Stores any int without checking it against the enum's numbers.
        unavailableType_ = value;
    }
    private void setUnavailableType(UnavailableType value) {
      // Null is refused; otherwise the enum's number is stored.
      if (value == null) {
    throw new NullPointerException();
  }
  
      unavailableType_ = value.getNumber();
    }
    private void clearUnavailableType() {
      
      // 0 is NO_LIMIT's number, which writeTo leaves off the wire.
      unavailableType_ = 0;
    }

        /**
         * Writes fields 1 to 10 in number order, skipping empty strings, zero ints, an empty combo
         * list and NO_LIMIT; for example, id "A1" alone serializes as tag 10, length 2, then the
         * two bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                // Goes through getId(), which returns the same field, so the written text is
                // exactly the stored one.
                output.writeString(1, getId());
            }
            if (!dishId_.isEmpty()) {
                output.writeString(2, getDishId());
            }
            if (!dishName_.isEmpty()) {
                output.writeString(3, getDishName());
            }
            // Field 4 with tag 32 and varint value; 1500 takes two bytes after the tag.
            if (originalPrice_ != 0) {
                output.writeInt32(4, originalPrice_);
            }
            if (presentPrice_ != 0) {
                output.writeInt32(5, presentPrice_);
            }
            if (sort_ != 0) {
                output.writeInt32(6, sort_);
            }
            if (maxSalesSpecailNum_ != 0) {
                output.writeInt32(7, maxSalesSpecailNum_);
            }
            if (isShare_ != 0) {
                output.writeInt32(8, isShare_);
            }
            for (int i = 0; i < specialAttrCombo_.size(); i++) {
                // One record with tag 74 per combo, each carrying that combo's own length prefix.
                output.writeMessage(9, specialAttrCombo_.get(i));
            }
            // NO_LIMIT has number 0, the default, so it is left out like any zero scalar; every
            // other stored number, known or not, is written.
            if (unavailableType_ != UnavailableType.NO_LIMIT.getNumber()) {
                output.writeEnum(10, unavailableType_);
            }
        }

        /**
         * Must match writeTo exactly: id "A1" plus presentPrice 1500 gives 1 + 1 + 2 for the
         * string and 1 + 2 for the int, 7 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A stored size other than -1 is returned without recomputing.
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                // computeStringSize counts tag, length prefix and UTF-8 bytes: "abc" under field 1
                // costs 1 + 1 + 3 = 5.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (!dishId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getDishId());
            }
            if (!dishName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getDishName());
            }
            if (originalPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, originalPrice_);
            }
            if (presentPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, presentPrice_);
            }
            if (sort_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, sort_);
            }
            if (maxSalesSpecailNum_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, maxSalesSpecailNum_);
            }
            if (isShare_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, isShare_);
            }
            for (int i = 0; i < specialAttrCombo_.size(); i++) {
                // Each combo adds its cached size plus its tag and length bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, specialAttrCombo_.get(i));
            }
            if (unavailableType_ != UnavailableType.NO_LIMIT.getNumber()) {
                // Enum numbers are sized as int32 varints: a value of 3 costs one tag byte plus
                // one value byte.
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(10, unavailableType_);
            }
            // Cached for writeTo and for the enclosing GetMenuResp's size computation.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one standalone SpecialDish; inside a GetMenuResp the parser() path is used
         * instead.
         */
        public static SpecialDish parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SpecialDish parseFrom(
                com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SpecialDish parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SpecialDish parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Consumes the stream to its end as one message.
         */
        public static SpecialDish parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SpecialDish parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed read, returning null at a clean end of stream.
         */
        public static SpecialDish parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SpecialDish parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SpecialDish parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SpecialDish parseFrom(
                com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Casts the result of toBuilder to this class's Builder; the result starts from defaults.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Fresh builder with prototype merged in: non-empty strings, non-zero ints and list
         * elements are taken from it.
         */
        public static Builder newBuilder(SpecialDish prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for SpecialDish; every changing method calls copyOnWrite first, so
         * messages already built keep their values.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SpecialDish, Builder> implements
                SpecialDishOrBuilder {
            private Builder() {
                // Hands the default instance to the base Builder as the template for the instance
                // being edited.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return instance.getId();
            }
            @Override
            public com.google.protobuf.ByteString getIdBytes() {
                return instance.getIdBytes();
            }
            /**
             * Null throws NullPointerException from the message setter after the copy has been
             * made.
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }
            /**
             * Bytes that are not valid UTF-8 throw IllegalArgumentException and leave the id
             * unchanged.
             */
            public Builder setIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            @Override
            public String getDishId() {
                return instance.getDishId();
            }
            @Override
            public com.google.protobuf.ByteString getDishIdBytes() {
                return instance.getDishIdBytes();
            }
            public Builder setDishId(
                    String value) {
                copyOnWrite();
                instance.setDishId(value);
                return this;
            }
            public Builder clearDishId() {
                copyOnWrite();
                instance.clearDishId();
                return this;
            }
            public Builder setDishIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDishIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }
            @Override
            public com.google.protobuf.ByteString getDishNameBytes() {
                return instance.getDishNameBytes();
            }
            public Builder setDishName(
                    String value) {
                copyOnWrite();
                instance.setDishName(value);
                return this;
            }
            public Builder clearDishName() {
                copyOnWrite();
                instance.clearDishName();
                return this;
            }
            public Builder setDishNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDishNameBytes(value);
                return this;
            }

            @Override
            public int getOriginalPrice() {
                return instance.getOriginalPrice();
            }
            /**
             * Stores any int; 0 makes writeTo skip field 4.
             */
            public Builder setOriginalPrice(int value) {
                copyOnWrite();
                instance.setOriginalPrice(value);
                return this;
            }
            public Builder clearOriginalPrice() {
                copyOnWrite();
                instance.clearOriginalPrice();
                return this;
            }

            @Override
            public int getPresentPrice() {
                return instance.getPresentPrice();
            }
            public Builder setPresentPrice(int value) {
                copyOnWrite();
                instance.setPresentPrice(value);
                return this;
            }
            public Builder clearPresentPrice() {
                copyOnWrite();
                instance.clearPresentPrice();
                return this;
            }

            @Override
            public int getSort() {
                return instance.getSort();
            }
            public Builder setSort(int value) {
                copyOnWrite();
                instance.setSort(value);
                return this;
            }
            public Builder clearSort() {
                copyOnWrite();
                instance.clearSort();
                return this;
            }

            @Override
            public int getMaxSalesSpecailNum() {
                return instance.getMaxSalesSpecailNum();
            }
            public Builder setMaxSalesSpecailNum(int value) {
                copyOnWrite();
                instance.setMaxSalesSpecailNum(value);
                return this;
            }
            public Builder clearMaxSalesSpecailNum() {
                copyOnWrite();
                instance.clearMaxSalesSpecailNum();
                return this;
            }

            @Override
            public int getIsShare() {
                return instance.getIsShare();
            }
            public Builder setIsShare(int value) {
                copyOnWrite();
                instance.setIsShare(value);
                return this;
            }
            public Builder clearIsShare() {
                copyOnWrite();
                instance.clearIsShare();
                return this;
            }

            /**
             * Unmodifiable view because the builder's instance may hold a mutable list.
             */
            @Override
            public List<SpecialAttrCombo> getSpecialAttrComboList() {
                return Collections.unmodifiableList(
                        instance.getSpecialAttrComboList());
            }
            @Override
            public int getSpecialAttrComboCount() {
                return instance.getSpecialAttrComboCount();
            }
            @Override
            public SpecialAttrCombo getSpecialAttrCombo(int index) {
                return instance.getSpecialAttrCombo(index);
            }
            public Builder setSpecialAttrCombo(
                    int index, SpecialAttrCombo value) {
                copyOnWrite();
                instance.setSpecialAttrCombo(index, value);
                return this;
            }
            public Builder setSpecialAttrCombo(
                    int index, SpecialAttrCombo.Builder builderForValue) {
                copyOnWrite();
                instance.setSpecialAttrCombo(index, builderForValue);
                return this;
            }
            /**
             * Appends one combo to the builder's own copy of the list.
             */
            public Builder addSpecialAttrCombo(SpecialAttrCombo value) {
                copyOnWrite();
                instance.addSpecialAttrCombo(value);
                return this;
            }
            public Builder addSpecialAttrCombo(
                    int index, SpecialAttrCombo value) {
                copyOnWrite();
                instance.addSpecialAttrCombo(index, value);
                return this;
            }
            public Builder addSpecialAttrCombo(
                    SpecialAttrCombo.Builder builderForValue) {
                copyOnWrite();
                instance.addSpecialAttrCombo(builderForValue);
                return this;
            }
            public Builder addSpecialAttrCombo(
                    int index, SpecialAttrCombo.Builder builderForValue) {
                copyOnWrite();
                instance.addSpecialAttrCombo(index, builderForValue);
                return this;
            }
            /**
             * Appends in iteration order; a null element throws.
             */
            public Builder addAllSpecialAttrCombo(
                    Iterable<? extends SpecialAttrCombo> values) {
                copyOnWrite();
                instance.addAllSpecialAttrCombo(values);
                return this;
            }
            public Builder clearSpecialAttrCombo() {
                copyOnWrite();
                instance.clearSpecialAttrCombo();
                return this;
            }
            public Builder removeSpecialAttrCombo(int index) {
                copyOnWrite();
                instance.removeSpecialAttrCombo(index);
                return this;
            }

            @Override
            public int getUnavailableTypeValue() {
                return instance.getUnavailableTypeValue();
            }
            /**
             * Stores a raw number, even one that the enum does not define.
             */
            public Builder setUnavailableTypeValue(int value) {
                copyOnWrite();
                instance.setUnavailableTypeValue(value);
                return this;
            }
            @Override
            public UnavailableType getUnavailableType() {
                return instance.getUnavailableType();
            }
            /**
             * Stores the enum's number; null throws NullPointerException.
             */
            public Builder setUnavailableType(UnavailableType value) {
                copyOnWrite();
                instance.setUnavailableType(value);
                return this;
            }
            public Builder clearUnavailableType() {
                copyOnWrite();
                instance.clearUnavailableType();
                return this;
            }
}
        /**
         * Dispatch point for the runtime's type-specific operations on SpecialDish; the cases
         * match GetMenuResp's, with the fields of this message.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SpecialDish();
                }
                case IS_INITIALIZED: {
                    // No field is required, so a non-null answer is given without inspecting
                    // anything.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // The combo list is the only collection to freeze; strings are immutable and
                    // ints are values.
                    specialAttrCombo_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SpecialDish other = (SpecialDish) arg1;
                    // A string counts as set when non-empty; for a merge, a non-empty other.id_
                    // replaces this one and an empty one leaves it.
                    id_ = visitor.visitString(
                            !id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    dishId_ = visitor.visitString(
                            !dishId_.isEmpty(), dishId_,
                            !other.dishId_.isEmpty(), other.dishId_);
                    dishName_ = visitor.visitString(
                            !dishName_.isEmpty(), dishName_,
                            !other.dishName_.isEmpty(), other.dishName_);
                    // Ints count as set when non-zero: merging originalPrice 0 with other's 1200
                    // gives 1200.
                    originalPrice_ = visitor.visitInt(originalPrice_ != 0, originalPrice_,
                            other.originalPrice_ != 0, other.originalPrice_);
                    presentPrice_ = visitor.visitInt(presentPrice_ != 0, presentPrice_,
                            other.presentPrice_ != 0, other.presentPrice_);
                    sort_ = visitor.visitInt(sort_ != 0, sort_,
                            other.sort_ != 0, other.sort_);
                    maxSalesSpecailNum_ = visitor.visitInt(maxSalesSpecailNum_ != 0, maxSalesSpecailNum_,
                            other.maxSalesSpecailNum_ != 0, other.maxSalesSpecailNum_);
                    isShare_ = visitor.visitInt(isShare_ != 0, isShare_,
                            other.isShare_ != 0, other.isShare_);
                    // For a merge, other's combos are appended after this message's own.
                    specialAttrCombo_= visitor.visitList(specialAttrCombo_, other.specialAttrCombo_);
                    // Merged as a plain int: a non-zero number from other replaces this one, so
                    // NO_LIMIT from other never overrides a restriction already set.
                    unavailableType_ = visitor.visitInt(unavailableType_ != 0, unavailableType_,
                            other.unavailableType_ != 0, other.unavailableType_);
                    // Only a merge ORs other's bit mask into this one.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until 0 or an end-group tag; the try sits inside the loop here, which
                // gives the same result as one around it, since any exception leaves the loop.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // Tag 0 marks the end of input.
                                    done = true;
                                    break;
                                default: {
                                    // Tags this class does not know are skipped by wire type;
                                    // false from skipField means an end-group tag and ends the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1, wire type 2: (1 << 3) | 2 = 10. readStringRequireUtf8
                                // fails the parse on invalid UTF-8 instead of storing replacement
                                // characters.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                                // Field 2 string: (2 << 3) | 2 = 18.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    dishId_ = s;
                                    break;
                                }
                                // Field 3 string: (3 << 3) | 2 = 26.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    dishName_ = s;
                                    break;
                                }
                                // Field 4 varint: 4 << 3 = 32.
                                case 32: {

                                    originalPrice_ = input.readInt32();
                                    break;
                                }
                                // Field 5 varint: 5 << 3 = 40.
                                case 40: {

                                    presentPrice_ = input.readInt32();
                                    break;
                                }
                                // Field 6 varint: 6 << 3 = 48.
                                case 48: {

                                    sort_ = input.readInt32();
                                    break;
                                }
                                // Field 7 varint: 7 << 3 = 56.
                                case 56: {

                                    maxSalesSpecailNum_ = input.readInt32();
                                    break;
                                }
                                // Field 8 varint: 8 << 3 = 64.
                                case 64: {

                                    isShare_ = input.readInt32();
                                    break;
                                }
                                // Field 9 length-delimited: (9 << 3) | 2 = 74; the list is copied
                                // to mutable first because a fresh instance holds the shared empty
                                // list.
                                case 74: {
                                    if (!specialAttrCombo_.isModifiable()) {
                                        specialAttrCombo_ =
                                                GeneratedMessageLite.mutableCopy(specialAttrCombo_);
                                    }
                                    specialAttrCombo_.add(
                                            input.readMessage(SpecialAttrCombo.parser(), extensionRegistry));
                                    break;
                                }
                                // Field 10 varint: 10 << 3 = 80; the raw number is kept even when
                                // forNumber does not know it.
                                case 80: {
                                    int rawValue = input.readEnum();

                                    unavailableType_ = rawValue;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The failure is wrapped in RuntimeException with this partly filled
                            // message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors become InvalidProtocolBufferException with the same
                            // message before wrapping.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling out of MERGE_FROM_STREAM; the fields read are already in
                // this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation of the single shared parser, locked on the
                    // class.
                    if (PARSER == null) {    synchronized (SpecialDish.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Reached only for a method value without a case above.
            throw new UnsupportedOperationException();
        }

        public static SpecialDish getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser that GetMenuResp uses for its field-2 elements.
         */
        public static Parser<SpecialDish> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Restriction kinds with wire numbers 0 to 4, plus UNRECOGNIZED for numbers outside that
         * set.
         */
        public enum UnavailableType implements Internal.EnumLite {
            NO_LIMIT(0),
            CANNOT_USE_IN_HOLIDAY(1),
            CANNOT_USE_IN_WEEKEND(2),
            ONLY_USE_IN_LUNCH(3),
            ONLY_USE_IN_DINNER(4),
            UNRECOGNIZED(-1),
            ;

            /**
             * Plain int constants with the same numbers as the constants above, usable in switch
             * statements on getUnavailableTypeValue().
             */
            public static final int NO_LIMIT_VALUE = 0;
            public static final int CANNOT_USE_IN_HOLIDAY_VALUE = 1;
            public static final int CANNOT_USE_IN_WEEKEND_VALUE = 2;
            public static final int ONLY_USE_IN_LUNCH_VALUE = 3;
            public static final int ONLY_USE_IN_DINNER_VALUE = 4;


            /**
             * Returns the number given in the constant's declaration, e.g. 3 for
             * ONLY_USE_IN_LUNCH.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static UnavailableType valueOf(int value) {
                // Delegates to forNumber, so it also returns null for unknown numbers.
                return forNumber(value);
            }

            /**
             * Maps 0 to 4 to their constants and anything else, -1 included, to null, so
             * UNRECOGNIZED never comes out of here.
             */
            public static UnavailableType forNumber(int value) {
                switch (value) {
                    case 0: return NO_LIMIT;
                    case 1: return CANNOT_USE_IN_HOLIDAY;
                    case 2: return CANNOT_USE_IN_WEEKEND;
                    case 3: return ONLY_USE_IN_LUNCH;
                    case 4: return ONLY_USE_IN_DINNER;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<UnavailableType>
            internalGetValueMap() {
                // Returns the shared lookup object built once below.
                return internalValueMap;
            }
            /**
             * One shared anonymous lookup object that delegates to forNumber, so lookups through
             * it follow the same mapping.
             */
            private static final Internal.EnumLiteMap<
                    UnavailableType> internalValueMap =
                    new Internal.EnumLiteMap<
                            UnavailableType>() {
                        @Override
                        public UnavailableType findValueByNumber(int number) {
                            return UnavailableType.forNumber(number);
                        }
                    };


            /**
             * Fixed at construction and never changed.
             */
            private final int value;

            private UnavailableType(int value) {
                this.value = value;
            }
}
}

    /**
     * <pre>
     *菜品*属性组合*
     * </pre>
     * <p/>
     * Protobuf type {@code SpecialAttrCombo}
     */
    public static final class SpecialAttrCombo extends
            GeneratedMessageLite<
                    SpecialAttrCombo, SpecialAttrCombo.Builder> implements
            SpecialAttrComboOrBuilder {
        /**
         * Field numbers are declared sorted by name, not number: attrName 1, optionName 2,
         * multiSelect 3, influencePrice 4, which is the order writeTo uses.
         */
        public static final int ATTRNAME_FIELD_NUMBER = 1;
        public static final int INFLUENCEPRICE_FIELD_NUMBER = 4;
        public static final int MULTISELECT_FIELD_NUMBER = 3;
        public static final int OPTIONNAME_FIELD_NUMBER = 2;
        /**
         * Blank final assigned in the static block that follows.
         */
        private static final SpecialAttrCombo DEFAULT_INSTANCE;

        static {
            // The constructor sets both strings, so the frozen default has no null field.
            DEFAULT_INSTANCE = new SpecialAttrCombo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * No initializers here; the constructor sets the strings, and the ints default to 0.
         */
        private String attrName_;
        private String optionName_;
        private int multiSelect_;
        private int influencePrice_;

        /**
         * Private, so instances come only from NEW_MUTABLE_INSTANCE, parsing or the Builder.
         */
        private SpecialAttrCombo() {
            attrName_ = "";
            optionName_ = "";
        }

        public static SpecialAttrCombo getDefaultInstance() {
            // Returns the shared frozen instance with empty strings and zero ints.
            return DEFAULT_INSTANCE;
        }

        public static Parser<SpecialAttrCombo>
        parser() {
            // Reaches GET_PARSER through getParserForType; SpecialDish uses this parser for its
            // field-9 elements.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        @Override
        public String getAttrName() {
            return attrName_;
        }

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        @Override
        public com.google.protobuf.ByteString
                getAttrNameBytes() {
            // Encodes to UTF-8 on every call, allocating a new ByteString each time.
            return com.google.protobuf.ByteString.copyFromUtf8(attrName_);
        }

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        private void setAttrName(
                String value) {
            // Null is refused, so attrName_ is never null.
            if (value == null) {
                throw new NullPointerException();
            }

            attrName_ = value;
        }

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        private void clearAttrName() {

            // Resets to the default instance's value, which writeTo skips.
            attrName_ = getDefaultInstance().getAttrName();
        }

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        private void setAttrNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws IllegalArgumentException before the field is changed.
            checkByteStringIsUtf8(value);

            attrName_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        @Override
        public String getOptionName() {
            return optionName_;
        }

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        @Override
        public com.google.protobuf.ByteString
                getOptionNameBytes() {
            // Re-encodes the option name on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(optionName_);
        }

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        private void setOptionName(
                String value) {
            // Null is refused and the old value stays.
            if (value == null) {
                throw new NullPointerException();
            }

            optionName_ = value;
        }

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        private void clearOptionName() {

            // Resets to the default, omitted on write.
            optionName_ = getDefaultInstance().getOptionName();
        }

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        private void setOptionNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8.
            checkByteStringIsUtf8(value);

            optionName_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *属性组合选项的选择方式
         * </pre>
         *
         * optional int32 multiSelect = 3;
         */
        @Override
        public int getMultiSelect() {
            // Raw int; this class gives no meaning to particular values.
            return multiSelect_;
        }

        /**
         * <pre>
         *属性组合选项的选择方式
         * </pre>
         *
         * optional int32 multiSelect = 3;
         */
        private void setMultiSelect(int value) {

            // Any int is stored; 0 means unset on the wire.
            multiSelect_ = value;
        }

        /**
         * <pre>
         *属性组合选项的选择方式
         * </pre>
         *
         * optional int32 multiSelect = 3;
         */
        private void clearMultiSelect() {

            multiSelect_ = 0;
        }

        /**
         * <pre>
         *该属性组合选项是否影响计价
         * </pre>
         *
         * optional int32 influencePrice = 4;
         */
        @Override
        public int getInfluencePrice() {
            // Raw int of field 4, returned as stored.
            return influencePrice_;
        }

        /**
         * <pre>
         *该属性组合选项是否影响计价
         * </pre>
         *
         * optional int32 influencePrice = 4;
         */
        private void setInfluencePrice(int value) {

            // Stored as given; no check limits it to particular values.
            influencePrice_ = value;
        }

        /**
         * <pre>
         *该属性组合选项是否影响计价
         * </pre>
         *
         * optional int32 influencePrice = 4;
         */
        private void clearInfluencePrice() {

            influencePrice_ = 0;
        }

        /**
         * Writes in field order, skipping defaults: attrName "Size", optionName "L" and
         * multiSelect 1 give 1+1+4, 1+1+1 and 1+1, 11 bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (!attrName_.isEmpty()) {
                output.writeString(1, getAttrName());
            }
            if (!optionName_.isEmpty()) {
                output.writeString(2, getOptionName());
            }
            if (multiSelect_ != 0) {
                output.writeInt32(3, multiSelect_);
            }
            if (influencePrice_ != 0) {
                output.writeInt32(4, influencePrice_);
            }
        }

        /**
         * Must equal writeTo's output; the 11-byte example above gives 11 here.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed.
            if (size != -1) return size;

            size = 0;
            if (!attrName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getAttrName());
            }
            if (!optionName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getOptionName());
            }
            if (multiSelect_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, multiSelect_);
            }
            if (influencePrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, influencePrice_);
            }
            // Cached; later calls return it without recomputing.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one standalone combo from bytes.
         */
        public static SpecialAttrCombo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpecialAttrCombo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SpecialAttrCombo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpecialAttrCombo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the whole stream as one message.
         */
        public static SpecialAttrCombo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SpecialAttrCombo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null at a clean end of stream.
         */
        public static SpecialAttrCombo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SpecialAttrCombo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SpecialAttrCombo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SpecialAttrCombo parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder starting from defaults.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder seeded by merging prototype's non-default values.
         */
        public static Builder newBuilder(SpecialAttrCombo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        /**
         * <pre>
         *菜品*属性组合*
         * </pre>
         * <p/>
         * Protobuf type {@code SpecialAttrCombo}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SpecialAttrCombo, Builder> implements
                SpecialAttrComboOrBuilder {
            // Construct using SpecialAttrCombo.newBuilder()
            private Builder() {
                // Passes the default instance to the base Builder as its template.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *菜品属性组合
             * </pre>
             *
             * optional string attrName = 1;
             */
            @Override
            public String getAttrName() {
                return instance.getAttrName();
            }

            /**
             * <pre>
             *菜品属性组合
             * </pre>
             *
             * optional string attrName = 1;
             */
            @Override
            public com.google.protobuf.ByteString
                    getAttrNameBytes() {
                return instance.getAttrNameBytes();
            }

            /**
             * <pre>
             *菜品属性组合
             * </pre>
             *
             * optional string attrName = 1;
             */
            public Builder setAttrName(
                    String value) {
                // copyOnWrite runs before the setter, so a message built earlier keeps its name
                // even if this call then throws on null.
                copyOnWrite();
                instance.setAttrName(value);
                return this;
            }

            /**
             * <pre>
             *菜品属性组合
             * </pre>
             *
             * optional string attrName = 1;
             */
            public Builder clearAttrName() {
                copyOnWrite();
                instance.clearAttrName();
                return this;
            }

            /**
             * <pre>
             *菜品属性组合
             * </pre>
             *
             * optional string attrName = 1;
             */
            public Builder setAttrNameBytes(
                    com.google.protobuf.ByteString value) {
                // Invalid UTF-8 throws IllegalArgumentException after the copy; the value stays as
                // before.
                copyOnWrite();
                instance.setAttrNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *菜品属性的组合选项名称或取值内容
             * </pre>
             *
             * optional string optionName = 2;
             */
            @Override
            public String getOptionName() {
                return instance.getOptionName();
            }

            /**
             * <pre>
             *菜品属性的组合选项名称或取值内容
             * </pre>
             *
             * optional string optionName = 2;
             */
            @Override
            public com.google.protobuf.ByteString
                    getOptionNameBytes() {
                return instance.getOptionNameBytes();
            }

            /**
             * <pre>
             *菜品属性的组合选项名称或取值内容
             * </pre>
             *
             * optional string optionName = 2;
             */
            public Builder setOptionName(
                    String value) {
                copyOnWrite();
                instance.setOptionName(value);
                return this;
            }

            /**
             * <pre>
             *菜品属性的组合选项名称或取值内容
             * </pre>
             *
             * optional string optionName = 2;
             */
            public Builder clearOptionName() {
                copyOnWrite();
                instance.clearOptionName();
                return this;
            }

            /**
             * <pre>
             *菜品属性的组合选项名称或取值内容
             * </pre>
             *
             * optional string optionName = 2;
             */
            public Builder setOptionNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOptionNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *属性组合选项的选择方式
             * </pre>
             *
             * optional int32 multiSelect = 3;
             */
            @Override
            public int getMultiSelect() {
                return instance.getMultiSelect();
            }

            /**
             * <pre>
             *属性组合选项的选择方式
             * </pre>
             *
             * optional int32 multiSelect = 3;
             */
            public Builder setMultiSelect(int value) {
                // Stores any int through the message's private setter.
                copyOnWrite();
                instance.setMultiSelect(value);
                return this;
            }

            /**
             * <pre>
             *属性组合选项的选择方式
             * </pre>
             *
             * optional int32 multiSelect = 3;
             */
            public Builder clearMultiSelect() {
                copyOnWrite();
                instance.clearMultiSelect();
                return this;
            }

            /**
             * <pre>
             *该属性组合选项是否影响计价
             * </pre>
             *
             * optional int32 influencePrice = 4;
             */
            @Override
            public int getInfluencePrice() {
                return instance.getInfluencePrice();
            }

            /**
             * <pre>
             *该属性组合选项是否影响计价
             * </pre>
             *
             * optional int32 influencePrice = 4;
             */
            public Builder setInfluencePrice(int value) {
                // Stores any int; 0 is treated as unset on the wire.
                copyOnWrite();
                instance.setInfluencePrice(value);
                return this;
            }

            /**
             * <pre>
             *该属性组合选项是否影响计价
             * </pre>
             *
             * optional int32 influencePrice = 4;
             */
            public Builder clearInfluencePrice() {
                copyOnWrite();
                instance.clearInfluencePrice();
                return this;
            }
}

        /**
         * Dispatch point for SpecialAttrCombo; it has no lists, so several cases do no work.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SpecialAttrCombo();
                }
                case IS_INITIALIZED: {
                    // No required fields, so the answer is non-null without any check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: the fields are strings and ints only.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SpecialAttrCombo other = (SpecialAttrCombo) arg1;
                    // For a merge, a non-empty name from other replaces this one.
                    attrName_ = visitor.visitString(!attrName_.isEmpty(), attrName_,
                            !other.attrName_.isEmpty(), other.attrName_);
                    optionName_ = visitor.visitString(!optionName_.isEmpty(), optionName_,
                            !other.optionName_.isEmpty(), other.optionName_);
                    // For a merge, a non-zero value from other replaces this one; 0 from other
                    // leaves it.
                    multiSelect_ = visitor.visitInt(multiSelect_ != 0, multiSelect_,
                            other.multiSelect_ != 0, other.multiSelect_);
                    influencePrice_ = visitor.visitInt(influencePrice_ != 0, influencePrice_,
                            other.influencePrice_ != 0, other.influencePrice_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    // Returns this so the visit result is the visited message itself.
                    return this;
                }
                // The try wraps the whole loop; any exception leaves it at once.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // Tag 0 marks the end of input.
                                    done = true;
                                    break;
                                default: {
                                    // Tags this class does not know are skipped by wire type; an
                                    // end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 string: (1 << 3) | 2 = 10, with UTF-8 checked while
                                // reading.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    attrName_ = s;
                                    break;
                                }
                                // Field 2 string: (2 << 3) | 2 = 18.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    optionName_ = s;
                                    break;
                                }
                                // Field 3 varint: 3 << 3 = 24.
                                case 24: {

                                    multiSelect_ = input.readInt32();
                                    break;
                                }
                                // Field 4 varint: 4 << 3 = 32; matches INFLUENCEPRICE_FIELD_NUMBER
                                // even though that constant is declared first.
                                case 32: {

                                    influencePrice_ = input.readInt32();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped with this partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O errors become InvalidProtocolBufferException first.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through: after merging, the default instance is returned
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation, locked on the class.
                    if (PARSER == null) {
                        synchronized (SpecialAttrCombo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>
                                        (DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a method value without a case.
            throw new UnsupportedOperationException();
        }


        /**
         * Declared at the end of the class but still a static field; it stays null until the first
         * GET_PARSER request.
         */
        private static volatile Parser<SpecialAttrCombo> PARSER;
}

    /**
     * Message with 26 fields, four of them repeated. The garnish field holds Dish messages, so a
     * dish can carry nested dishes as deep as the input goes, and writing, sizing and parsing all
     * recurse through them.
     */
    public static final class Dish extends
            GeneratedMessageLite<
                    Dish, Dish.Builder> implements
            DishOrBuilder {
        /**
         * Constants are sorted by name, not by number; together they cover field numbers 1 to 26,
         * each exactly once.
         */
        public static final int ATTRCOMBO_FIELD_NUMBER = 23;
        public static final int CLASSIFICATIONID_FIELD_NUMBER = 14;
        public static final int CLASSIFICATIONNAME_FIELD_NUMBER = 15;
        public static final int DAILYSUPPLIES_FIELD_NUMBER = 4;
        public static final int DISHID_FIELD_NUMBER = 5;
        public static final int DISHNAME_FIELD_NUMBER = 6;
        public static final int DISHNO_FIELD_NUMBER = 7;
        public static final int DISHPRICE_FIELD_NUMBER = 9;
        public static final int DISHTYPE_FIELD_NUMBER = 12;
        public static final int DISHUNIT_FIELD_NUMBER = 8;
        public static final int EXTRAATTRCOMBO_FIELD_NUMBER = 24;
        public static final int GARNISH_FIELD_NUMBER = 18;
        public static final int GROUPTYPE_FIELD_NUMBER = 11;
        public static final int ISLIMIT_FIELD_NUMBER = 1;
        public static final int ISSOLDOUT_FIELD_NUMBER = 13;
        public static final int NOTINFLUENCEPRICEPROPSLIST_FIELD_NUMBER = 17;
        public static final int ORDERDISHNUM_FIELD_NUMBER = 20;
        public static final int ORDERSPECIALPRICENUM_FIELD_NUMBER = 21;
        /**
         * Null until the first GET_PARSER request; the garnish case in MERGE_FROM_STREAM also
         * reaches it through parser().
         */
        private static volatile Parser<Dish> PARSER;
        public static final int PRESENTPRICE_FIELD_NUMBER = 26;
        public static final int PRICEPROPS_FIELD_NUMBER = 19;
        public static final int PROPSLIST_FIELD_NUMBER = 16;
        public static final int RESIDUALQUANTITY_FIELD_NUMBER = 2;
        public static final int SORT_FIELD_NUMBER = 25;
        public static final int SPECIALID_FIELD_NUMBER = 22;
        public static final int TODAYADDSUPPLIES_FIELD_NUMBER = 3;
        public static final int WEIGHABLE_FIELD_NUMBER = 10;
        /**
         * Blank final assigned in the static block below.
         */
        private static final Dish DEFAULT_INSTANCE;

        static {
            // The constructor fills every string and list, so the frozen default has no null
            // field.
            DEFAULT_INSTANCE = new Dish();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Bit mask that only the VISIT merge touches.
         */
        private int bitField0_;
        private int isLimit_;
        private int residualQuantity_;
        private int todayAddSupplies_;
        private int dailySupplies_;
        /**
         * No initializer; set in the constructor like the other strings.
         */
        private String dishId_;
        private String dishName_;
        private int dishNo_;
        private String dishUnit_;
        private int dishPrice_;
        private int weighable_;
        private int groupType_;
        private int dishType_;
        private int isSoldOut_;
        private int classificationId_;
        private String classificationName_;
        /**
         * Repeated field 16; set to the shared empty list in the constructor.
         */
        private Internal.ProtobufList<
                PropsBean> propsList_;
        private Internal.ProtobufList<
                PropsBean> notInfluencePricepropsList_;
        /**
         * Repeated Dish, so this message type contains itself; each nested dish has its own lists
         * and cached size.
         */
        private Internal.ProtobufList<Dish> garnish_;
        /**
         * Repeated field 19, holding MenuAttrPrice entries.
         */
        private Internal.ProtobufList<
                MenuAttrPrice> priceProps_;
        private String specialId_;
        private String attrCombo_;
        private String extraAttrCombo_;
        private int orderDishNum_;
        private int orderSpecialPriceNum_;
        private int sort_;
        private int presentPrice_;

        /**
         * Gives every String and list field a non-null empty value, since their declarations have
         * none; writeTo and getSerializedSize call isEmpty() and size() on them without null
         * tests.
         */
        private Dish() {
            dishId_ = "";
            dishName_ = "";
            dishUnit_ = "";
            classificationName_ = "";
            propsList_ = emptyProtobufList();
            notInfluencePricepropsList_ = emptyProtobufList();
            garnish_ = emptyProtobufList();
            priceProps_ = emptyProtobufList();
            specialId_ = "";
            attrCombo_ = "";
            extraAttrCombo_ = "";
        }

        @Override
        public int getIsLimit() {
            // Returns field 1 as stored; 0 both for unset and for an explicit 0.
            return isLimit_;
        }

        private void setIsLimit(int value) {

            // Any int is stored as given; 0 later counts as unset.
            isLimit_ = value;
        }

        private void clearIsLimit() {

            // Resets to 0, which writeTo omits.
            isLimit_ = 0;
        }

        @Override
        public int getResidualQuantity() {
            // Field 2, returned as stored; no relation to the supply fields is enforced here.
            return residualQuantity_;
        }

        private void setResidualQuantity(int value) {

            // Stored as given, negatives included.
            residualQuantity_ = value;
        }

        private void clearResidualQuantity() {

            residualQuantity_ = 0;
        }

        @Override
        public int getTodayAddSupplies() {
            return todayAddSupplies_;
        }

        private void setTodayAddSupplies(int value) {

            // Field 3 value, stored without checks.
            todayAddSupplies_ = value;
        }

        private void clearTodayAddSupplies() {

            todayAddSupplies_ = 0;
        }

        @Override
        public int getDailySupplies() {
            return dailySupplies_;
        }

        private void setDailySupplies(int value) {

            // Field 4 value, stored without checks.
            dailySupplies_ = value;
        }

        private void clearDailySupplies() {

            dailySupplies_ = 0;
        }

        /**
         * <pre>
         *菜品项id
         * </pre>
         *
         * optional string dishId = 5;
         */
        @Override
        public String getDishId() {
            // Never null, because the constructor and every setter keep it non-null.
            return dishId_;
        }

        /**
         * <pre>
         *菜品项id
         * </pre>
         *
         * optional string dishId = 5;
         */
        @Override
        public com.google.protobuf.ByteString
                getDishIdBytes() {
            // Encodes to UTF-8 on each call, so each call allocates a new ByteString.
            return com.google.protobuf.ByteString.copyFromUtf8(dishId_);
        }

        /**
         * <pre>
         *菜品项id
         * </pre>
         *
         * optional string dishId = 5;
         */
        private void setDishId(
                String value) {
            if (value == null) {
                // Null is refused; the field keeps its value.
                throw new NullPointerException();
            }

            dishId_ = value;
        }

        /**
         * <pre>
         *菜品项id
         * </pre>
         *
         * optional string dishId = 5;
         */
        private void clearDishId() {

            // Copies the default instance's value, so a cleared id is left out by writeTo.
            dishId_ = getDefaultInstance().getDishId();
        }

        /**
         * <pre>
         *菜品项id
         * </pre>
         *
         * optional string dishId = 5;
         */
        private void setDishIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException on invalid UTF-8 before assigning.
            checkByteStringIsUtf8(value);

            dishId_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *菜品项名称
         * </pre>
         *
         * optional string dishName = 6;
         */
        @Override
        public String getDishName() {
            return dishName_;
        }

        /**
         * <pre>
         *菜品项名称
         * </pre>
         *
         * optional string dishName = 6;
         */
        @Override
        public com.google.protobuf.ByteString
                getDishNameBytes() {
            // Re-encodes the name on every call.
            return com.google.protobuf.ByteString.copyFromUtf8(dishName_);
        }

        /**
         * <pre>
         *菜品项名称
         * </pre>
         *
         * optional string dishName = 6;
         */
        private void setDishName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given; any non-null text is accepted.
            dishName_ = value;
        }

        /**
         * <pre>
         *菜品项名称
         * </pre>
         *
         * optional string dishName = 6;
         */
        private void clearDishName() {

            // Back to the default value, omitted on write.
            dishName_ = getDefaultInstance().getDishName();
        }

        /**
         * <pre>
         *菜品项名称
         * </pre>
         *
         * optional string dishName = 6;
         */
        private void setDishNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before the field changes.
            checkByteStringIsUtf8(value);

            dishName_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *菜编号
         * </pre>
         *
         * optional int32 dishNo = 7;
         */
        @Override
        public int getDishNo() {
            // Field 7 int, returned as stored.
            return dishNo_;
        }

        /**
         * <pre>
         *菜编号
         * </pre>
         *
         * optional int32 dishNo = 7;
         */
        private void setDishNo(int value) {

            dishNo_ = value;
        }

        /**
         * <pre>
         *菜编号
         * </pre>
         *
         * optional int32 dishNo = 7;
         */
        private void clearDishNo() {

            // 0 means unset; writeTo skips it.
            dishNo_ = 0;
        }

        /**
         * <pre>
         *菜品单位
         * </pre>
         *
         * optional string dishUnit = 8;
         */
        @Override
        public String getDishUnit() {
            return dishUnit_;
        }

        /**
         * <pre>
         *菜品单位
         * </pre>
         *
         * optional string dishUnit = 8;
         */
        @Override
        public com.google.protobuf.ByteString
                getDishUnitBytes() {
            // Re-encodes the unit text on every call.
            return com.google.protobuf.ByteString.copyFromUtf8(dishUnit_);
        }

        /**
         * <pre>
         *菜品单位
         * </pre>
         *
         * optional string dishUnit = 8;
         */
        private void setDishUnit(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given; no format is checked.
            dishUnit_ = value;
        }

        /**
         * <pre>
         *菜品单位
         * </pre>
         *
         * optional string dishUnit = 8;
         */
        private void clearDishUnit() {

            // Back to the default value.
            dishUnit_ = getDefaultInstance().getDishUnit();
        }

        /**
         * <pre>
         *菜品单位
         * </pre>
         *
         * optional string dishUnit = 8;
         */
        private void setDishUnitBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            // Converted only after checkByteStringIsUtf8 has accepted the bytes.
            dishUnit_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *菜品价格
         * </pre>
         *
         * optional int32 dishPrice = 9;
         */
        @Override
        public int getDishPrice() {
            // Field 9 int, returned as stored; no relation to presentPrice or priceProps is
            // enforced here.
            return dishPrice_;
        }

        /**
         * <pre>
         *菜品价格
         * </pre>
         *
         * optional int32 dishPrice = 9;
         */
        private void setDishPrice(int value) {

            // Stored as given, negatives included.
            dishPrice_ = value;
        }

        /**
         * <pre>
         *菜品价格
         * </pre>
         *
         * optional int32 dishPrice = 9;
         */
        private void clearDishPrice() {

            dishPrice_ = 0;
        }

        /**
         * <pre>
         *是否称重
         * </pre>
         *
         * optional int32 weighable = 10;
         */
        @Override
        public int getWeighable() {
            // Field 10 int, returned as stored.
            return weighable_;
        }

        /**
         * <pre>
         *是否称重
         * </pre>
         *
         * optional int32 weighable = 10;
         */
        private void setWeighable(int value) {

            weighable_ = value;
        }

        /**
         * <pre>
         *是否称重
         * </pre>
         *
         * optional int32 weighable = 10;
         */
        private void clearWeighable() {

            weighable_ = 0;
        }

        /**
         * <pre>
         *分量信息
         * </pre>
         *
         * optional int32 groupType = 11;
         */
        @Override
        public int getGroupType() {
            // Field 11 int; the GroupInfo type has a field of the same name, but nothing here
            // links the two.
            return groupType_;
        }

        /**
         * <pre>
         *分量信息
         * </pre>
         *
         * optional int32 groupType = 11;
         */
        private void setGroupType(int value) {

            groupType_ = value;
        }

        /**
         * <pre>
         *分量信息
         * </pre>
         *
         * optional int32 groupType = 11;
         */
        private void clearGroupType() {

            groupType_ = 0;
        }

        /**
         * <pre>
         *菜属性
         * </pre>
         *
         * optional int32 dishType = 12;
         */
        @Override
        public int getDishType() {
            // Field 12 int, returned as stored.
            return dishType_;
        }

        /**
         * <pre>
         *菜属性
         * </pre>
         *
         * optional int32 dishType = 12;
         */
        private void setDishType(int value) {

            dishType_ = value;
        }

        /**
         * <pre>
         *菜属性
         * </pre>
         *
         * optional int32 dishType = 12;
         */
        private void clearDishType() {

            dishType_ = 0;
        }

        /**
         * <pre>
         *该菜品是否为已经售完
         * </pre>
         *
         * optional int32 isSoldOut = 13;
         */
        @Override
        public int getIsSoldOut() {
            // Field 13 int, returned as stored; GetMenuResp keeps its own separate soldOutDishes
            // list, and this flag is not checked against it.
            return isSoldOut_;
        }

        /**
         * <pre>
         *该菜品是否为已经售完
         * </pre>
         *
         * optional int32 isSoldOut = 13;
         */
        private void setIsSoldOut(int value) {

            // Any int is accepted; 0 counts as unset.
            isSoldOut_ = value;
        }

        /**
         * <pre>
         *该菜品是否为已经售完
         * </pre>
         *
         * optional int32 isSoldOut = 13;
         */
        private void clearIsSoldOut() {

            isSoldOut_ = 0;
        }

        /**
         * <pre>
         *菜所属的分类id
         * </pre>
         *
         * optional int32 classificationId = 14;
         */
        @Override
        public int getClassificationId() {
            // Field 14 int, returned as stored.
            return classificationId_;
        }

        /**
         * <pre>
         *菜所属的分类id
         * </pre>
         *
         * optional int32 classificationId = 14;
         */
        private void setClassificationId(int value) {

            // Stored without checks.
            classificationId_ = value;
        }
    /**
     * <pre>
     * 分类ID
     * </pre>
     *
     * <code>optional int32 classificationId = 14;</code>
     */
    private void clearClassificationId() {

      // Resets to 0, omitted by writeTo.
      classificationId_ = 0;
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    @Override
    public String getClassificationName() {
      // Never null; field 15.
      return classificationName_;
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getClassificationNameBytes() {
      // Encodes to UTF-8 on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(classificationName_);
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    private void setClassificationName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stored as given.
      classificationName_ = value;
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    private void clearClassificationName() {

      // Back to the default value, omitted on write.
      classificationName_ = getDefaultInstance().getClassificationName();
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    private void setClassificationNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects invalid UTF-8 before assigning.
      checkByteStringIsUtf8(value);

      classificationName_ = value.toStringUtf8();
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    @Override
    public List<PropsBean> getPropsListList() {
      // Returns the backing list; frozen on a built message.
      return propsList_;
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    public List<? extends PropsBeanOrBuilder>
        getPropsListOrBuilderList() {
      return propsList_;
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    @Override
    public int getPropsListCount() {
      // Element count, 0 until elements are added or parsed.
      return propsList_.size();
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    @Override
    public PropsBean getPropsList(int index) {
      // Throws IndexOutOfBoundsException outside 0 to count - 1.
      return propsList_.get(index);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    public PropsBeanOrBuilder getPropsListOrBuilder(
        int index) {
      return propsList_.get(index);
    }
    /**
     * Swaps in a mutable copy of a frozen or shared list before any change.
     */
    private void ensurePropsListIsMutable() {
      if (!propsList_.isModifiable()) {
        propsList_ = GeneratedMessageLite.mutableCopy(propsList_);
      }
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void setPropsList(
        int index, PropsBean value) {
      // Null is refused before any copy.
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropsListIsMutable();
      propsList_.set(index, value);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void setPropsList(
        int index, PropsBean.Builder builderForValue) {
      ensurePropsListIsMutable();
      propsList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropsListIsMutable();
      // Appends; each element is written as its own field-16 record.
      propsList_.add(value);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropsListIsMutable();
      // Inserts before index; index equal to the count appends.
      propsList_.add(index, value);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(
        PropsBean.Builder builderForValue) {
      ensurePropsListIsMutable();
      // Builds the passed builder now.
      propsList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(
        int index, PropsBean.Builder builderForValue) {
      ensurePropsListIsMutable();
      propsList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addAllPropsList(
        Iterable<? extends PropsBean> values) {
      ensurePropsListIsMutable();
      // Appends each element in order; a null element throws NullPointerException.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, propsList_);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void clearPropsList() {
      // Back to the shared empty list.
      propsList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void removePropsList(int index) {
      ensurePropsListIsMutable();
      // Removes by position after copying if needed.
      propsList_.remove(index);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    @Override
    public List<PropsBean> getNotInfluencePricepropsListList() {
      // Separate list from propsList with the same element type PropsBean; the two are written
      // under fields 16 and 17.
      return notInfluencePricepropsList_;
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    public List<? extends PropsBeanOrBuilder>
        getNotInfluencePricepropsListOrBuilderList() {
      return notInfluencePricepropsList_;
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    @Override
    public int getNotInfluencePricepropsListCount() {
      // Count of field-17 entries.
      return notInfluencePricepropsList_.size();
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    @Override
    public PropsBean getNotInfluencePricepropsList(int index) {
      return notInfluencePricepropsList_.get(index);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    public PropsBeanOrBuilder getNotInfluencePricepropsListOrBuilder(
        int index) {
      return notInfluencePricepropsList_.get(index);
    }
    /**
     * Copy-on-first-write guard for field 17.
     */
    private void ensureNotInfluencePricepropsListIsMutable() {
      if (!notInfluencePricepropsList_.isModifiable()) {
        notInfluencePricepropsList_ = GeneratedMessageLite.mutableCopy(notInfluencePricepropsList_);
      }
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void setNotInfluencePricepropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNotInfluencePricepropsListIsMutable();
      // Replaces the element at index; index must be below the count.
      notInfluencePricepropsList_.set(index, value);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void setNotInfluencePricepropsList(
        int index, PropsBean.Builder builderForValue) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNotInfluencePricepropsListIsMutable();
      // Appends one PropsBean to field 17.
      notInfluencePricepropsList_.add(value);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(index, value);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(
        PropsBean.Builder builderForValue) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(
        int index, PropsBean.Builder builderForValue) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addAllNotInfluencePricepropsList(
        Iterable<? extends PropsBean> values) {
      ensureNotInfluencePricepropsListIsMutable();
      // Appends every element of values in order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, notInfluencePricepropsList_);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void clearNotInfluencePricepropsList() {
      // Back to the shared empty list.
      notInfluencePricepropsList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void removeNotInfluencePricepropsList(int index) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.remove(index);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    @Override
    public List<Dish> getGarnishList() {
      // Returns the nested dishes themselves; each is a full Dish with its own garnish list.
      return garnish_;
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    public List<? extends DishOrBuilder>
        getGarnishOrBuilderList() {
      return garnish_;
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    @Override
    public int getGarnishCount() {
      // Counts only direct garnish dishes, not their nested ones.
      return garnish_.size();
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    @Override
    public Dish getGarnish(int index) {
      return garnish_.get(index);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    public DishOrBuilder getGarnishOrBuilder(
        int index) {
      return garnish_.get(index);
    }
    /**
     * Copy-on-first-write guard for the garnish list.
     */
    private void ensureGarnishIsMutable() {
      if (!garnish_.isModifiable()) {
        garnish_ = GeneratedMessageLite.mutableCopy(garnish_);
      }
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void setGarnish(
        int index, Dish value) {
      // Null is refused before the list is touched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGarnishIsMutable();
      garnish_.set(index, value);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void setGarnish(
        int index, Dish.Builder builderForValue) {
      ensureGarnishIsMutable();
      // Builds the passed Dish builder at call time.
      garnish_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGarnishIsMutable();
      // Appends one nested dish; it is written recursively inside this dish's field-18 record.
      garnish_.add(value);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGarnishIsMutable();
      garnish_.add(index, value);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(
        Dish.Builder builderForValue) {
      ensureGarnishIsMutable();
      garnish_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(
        int index, Dish.Builder builderForValue) {
      ensureGarnishIsMutable();
      garnish_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addAllGarnish(
        Iterable<? extends Dish> values) {
      ensureGarnishIsMutable();
      // Appends every dish in values in order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, garnish_);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void clearGarnish() {
      // Back to the shared empty list.
      garnish_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void removeGarnish(int index) {
      ensureGarnishIsMutable();
      garnish_.remove(index);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    @Override
    public List<MenuAttrPrice> getPricePropsList() {
      // Returns the MenuAttrPrice list; frozen on a built message.
      return priceProps_;
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    public List<? extends MenuAttrPriceOrBuilder>
        getPricePropsOrBuilderList() {
      return priceProps_;
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    @Override
    public int getPricePropsCount() {
      // Count of field-19 entries.
      return priceProps_.size();
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    @Override
    public MenuAttrPrice getPriceProps(int index) {
      return priceProps_.get(index);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    public MenuAttrPriceOrBuilder getPricePropsOrBuilder(
        int index) {
      return priceProps_.get(index);
    }
    /**
     * Copy-on-first-write guard for priceProps.
     */
    private void ensurePricePropsIsMutable() {
      if (!priceProps_.isModifiable()) {
        priceProps_ = GeneratedMessageLite.mutableCopy(priceProps_);
      }
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void setPriceProps(
        int index, MenuAttrPrice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePricePropsIsMutable();
      // Replaces by position; an index at or past the count throws.
      priceProps_.set(index, value);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void setPriceProps(
        int index, MenuAttrPrice.Builder builderForValue) {
      ensurePricePropsIsMutable();
      priceProps_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(MenuAttrPrice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePricePropsIsMutable();
      // Appends one price entry.
      priceProps_.add(value);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(
        int index, MenuAttrPrice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePricePropsIsMutable();
      priceProps_.add(index, value);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(
        MenuAttrPrice.Builder builderForValue) {
      ensurePricePropsIsMutable();
      priceProps_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(
        int index, MenuAttrPrice.Builder builderForValue) {
      ensurePricePropsIsMutable();
      priceProps_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addAllPriceProps(
        Iterable<? extends MenuAttrPrice> values) {
      ensurePricePropsIsMutable();
      // Appends every entry of values in order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, priceProps_);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void clearPriceProps() {
      // Back to the shared empty list.
      priceProps_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void removePriceProps(int index) {
      ensurePricePropsIsMutable();
      priceProps_.remove(index);
    }
    /**
     * <pre>
     * 点过此菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderDishNum = 20;</code>
     */
    @Override
    public int getOrderDishNum() {
      // Field 20 int, returned as stored.
      return orderDishNum_;
    }
    /**
     * <pre>
     * 点过此菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderDishNum = 20;</code>
     */
    private void setOrderDishNum(int value) {

      // Any int is stored; 0 counts as unset.
      orderDishNum_ = value;
    }
    /**
     * <pre>
     * 点过此菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderDishNum = 20;</code>
     */
    private void clearOrderDishNum() {

      orderDishNum_ = 0;
    }
    /**
     * <pre>
     * 点过此特价菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderSpecialPriceNum = 21;</code>
     */
    @Override
    public int getOrderSpecialPriceNum() {
      // Field 21 int, returned as stored.
      return orderSpecialPriceNum_;
    }
    /**
     * <pre>
     * 点过此特价菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderSpecialPriceNum = 21;</code>
     */
    private void setOrderSpecialPriceNum(int value) {

      orderSpecialPriceNum_ = value;
    }
    /**
     * <pre>
     * 点过此特价菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderSpecialPriceNum = 21;</code>
     */
    private void clearOrderSpecialPriceNum() {

      orderSpecialPriceNum_ = 0;
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    @Override
    public String getSpecialId() {
      // Field 22 string, never null.
      return specialId_;
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSpecialIdBytes() {
      // Encodes to UTF-8 on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(specialId_);
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    private void setSpecialId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      specialId_ = value;
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    private void clearSpecialId() {

      // Back to the default value.
      specialId_ = getDefaultInstance().getSpecialId();
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    private void setSpecialIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Invalid UTF-8 throws before the field changes.
      checkByteStringIsUtf8(value);

      specialId_ = value.toStringUtf8();
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    @Override
    public String getAttrCombo() {
      // Field 23 string; it is plain text, not a parsed list of SpecialAttrCombo.
      return attrCombo_;
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getAttrComboBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(attrCombo_);
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    private void setAttrCombo(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stored as given; its content is not parsed or checked.
      attrCombo_ = value;
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    private void clearAttrCombo() {

      attrCombo_ = getDefaultInstance().getAttrCombo();
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    private void setAttrComboBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects invalid UTF-8.
      checkByteStringIsUtf8(value);

      attrCombo_ = value.toStringUtf8();
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    @Override
    public String getExtraAttrCombo() {
      // Field 24 string, stored and sent as one value; any inner structure is not parsed here.
      return extraAttrCombo_;
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getExtraAttrComboBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(extraAttrCombo_);
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    private void setExtraAttrCombo(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stored as given.
      extraAttrCombo_ = value;
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    private void clearExtraAttrCombo() {

      extraAttrCombo_ = getDefaultInstance().getExtraAttrCombo();
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    private void setExtraAttrComboBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects invalid UTF-8.
      checkByteStringIsUtf8(value);

      extraAttrCombo_ = value.toStringUtf8();
    }
    /**
     * <pre>
     * 菜品排序
     * </pre>
     *
     * <code>optional int32 sort = 25;</code>
     */
    @Override
    public int getSort() {
      // Field 25 int; this class stores it but never orders anything by it.
      return sort_;
    }
    /**
     * <pre>
     * 菜品排序
     * </pre>
     *
     * <code>optional int32 sort = 25;</code>
     */
    private void setSort(int value) {

      sort_ = value;
    }
    /**
     * <pre>
     * 菜品排序
     * </pre>
     *
     * <code>optional int32 sort = 25;</code>
     */
    private void clearSort() {

      sort_ = 0;
    }
    /**
     * <pre>
     * 现价
     * </pre>
     *
     * <code>optional int32 presentPrice = 26;</code>
     */
    @Override
    public int getPresentPrice() {
      // Field 26 int, distinct from dishPrice in field 9.
      return presentPrice_;
    }
    /**
     * <pre>
     * 现价
     * </pre>
     *
     * <code>optional int32 presentPrice = 26;</code>
     */
    private void setPresentPrice(int value) {

      // Stored as given; 0 counts as unset.
      presentPrice_ = value;
    }
    /**
     * <pre>
     * 现价
     * </pre>
     *
     * <code>optional int32 presentPrice = 26;</code>
     */
    private void clearPresentPrice() {

      presentPrice_ = 0;
    }

    /**
     * Walks fields 1 to 26 in number order. Fields 16 and up need two-byte tags: field 16 begins
     * with tag 130, encoded as 0x82 0x01.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Field 1 varint with tag 8, written only when non-zero.
      if (isLimit_ != 0) {
        output.writeInt32(1, isLimit_);
      }
      if (residualQuantity_ != 0) {
        output.writeInt32(2, residualQuantity_);
      }
      if (todayAddSupplies_ != 0) {
        output.writeInt32(3, todayAddSupplies_);
      }
      if (dailySupplies_ != 0) {
        output.writeInt32(4, dailySupplies_);
      }
      // Tag 42 is (5 << 3) | 2, then the length and the UTF-8 bytes.
      if (!dishId_.isEmpty()) {
        output.writeString(5, getDishId());
      }
      if (!dishName_.isEmpty()) {
        output.writeString(6, getDishName());
      }
      if (dishNo_ != 0) {
        output.writeInt32(7, dishNo_);
      }
      if (!dishUnit_.isEmpty()) {
        output.writeString(8, getDishUnit());
      }
      if (dishPrice_ != 0) {
        output.writeInt32(9, dishPrice_);
      }
      if (weighable_ != 0) {
        output.writeInt32(10, weighable_);
      }
      if (groupType_ != 0) {
        output.writeInt32(11, groupType_);
      }
      if (dishType_ != 0) {
        output.writeInt32(12, dishType_);
      }
      if (isSoldOut_ != 0) {
        output.writeInt32(13, isSoldOut_);
      }
      if (classificationId_ != 0) {
        output.writeInt32(14, classificationId_);
      }
      if (!classificationName_.isEmpty()) {
        output.writeString(15, getClassificationName());
      }
      // Each PropsBean goes out as its own field-16 record; an empty list adds nothing.
      for (int i = 0; i < propsList_.size(); i++) {
        output.writeMessage(16, propsList_.get(i));
      }
      for (int i = 0; i < notInfluencePricepropsList_.size(); i++) {
        output.writeMessage(17, notInfluencePricepropsList_.get(i));
      }
      // Garnish dishes are written recursively through their own writeTo, and every level adds tag
      // and length bytes.
      for (int i = 0; i < garnish_.size(); i++) {
        output.writeMessage(18, garnish_.get(i));
      }
      for (int i = 0; i < priceProps_.size(); i++) {
        // One field-19 record per MenuAttrPrice, tag 154.
        output.writeMessage(19, priceProps_.get(i));
      }
      // Tag 160 needs two bytes, so orderDishNum 1 costs 3 bytes in all.
      if (orderDishNum_ != 0) {
        output.writeInt32(20, orderDishNum_);
      }
      if (orderSpecialPriceNum_ != 0) {
        output.writeInt32(21, orderSpecialPriceNum_);
      }
      if (!specialId_.isEmpty()) {
        output.writeString(22, getSpecialId());
      }
      if (!attrCombo_.isEmpty()) {
        output.writeString(23, getAttrCombo());
      }
      if (!extraAttrCombo_.isEmpty()) {
        output.writeString(24, getExtraAttrCombo());
      }
      if (sort_ != 0) {
        output.writeInt32(25, sort_);
      }
      // Last field, tag 208, again two tag bytes.
      if (presentPrice_ != 0) {
        output.writeInt32(26, presentPrice_);
      }
    }

        /**
         * Must match writeTo field for field: dishName "X" and dishPrice 100 give 1 + 1 + 1 plus 1
         * + 1, 5 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed; a stored value is reused.
            if (size != -1) return size;

            size = 0;
            if (isLimit_ != 0) {
                // Field 1 varint: isLimit 1 costs 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, isLimit_);
            }
            if (residualQuantity_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, residualQuantity_);
            }
            if (todayAddSupplies_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, todayAddSupplies_);
            }
            if (dailySupplies_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, dailySupplies_);
            }
            if (!dishId_.isEmpty()) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 bytes of the
                // id.
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getDishId());
            }
            if (!dishName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getDishName());
            }
            if (dishNo_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, dishNo_);
            }
            if (!dishUnit_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getDishUnit());
            }
            if (dishPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, dishPrice_);
            }
            if (weighable_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, weighable_);
            }
            if (groupType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(11, groupType_);
            }
            if (dishType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, dishType_);
            }
            if (isSoldOut_ != 0) {
                // isSoldOut 1 under field 13 costs 2 bytes, since the field number is below 16.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(13, isSoldOut_);
            }
            if (classificationId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(14, classificationId_);
            }
            if (!classificationName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(15, getClassificationName());
            }
            // Each PropsBean costs its cached size plus a two-byte tag and its length prefix.
            for (int i = 0; i < propsList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(16, propsList_.get(i));
            }
            for (int i = 0; i < notInfluencePricepropsList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(17, notInfluencePricepropsList_
                                .get(i));
            }
            // computeMessageSize calls each garnish's getSerializedSize, which caches per dish.
            for (int i = 0; i < garnish_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(18, garnish_.get(i));
            }
            for (int i = 0; i < priceProps_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(19, priceProps_.get(i));
            }
            if (orderDishNum_ != 0) {
                // orderDishNum 1 under field 20 costs 3 bytes: the tag 160 needs two varint bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(20, orderDishNum_);
            }
            if (orderSpecialPriceNum_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(21, orderSpecialPriceNum_);
            }
            if (!specialId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(22, getSpecialId());
            }
            if (!attrCombo_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(23, getAttrCombo());
            }
            if (!extraAttrCombo_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(24, getExtraAttrCombo());
            }
            if (sort_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(25, sort_);
            }
            if (presentPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(26, presentPrice_);
            }
            // Cached for later writes and for any enclosing message's length prefix.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one standalone Dish from bytes.
         */
        public static Dish parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Dish parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Dish parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Dish parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the whole stream as one message.
         */
        public static Dish parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Dish parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null at a clean end of stream.
         */
        public static Dish parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Dish parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Dish parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Dish parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builder starting from defaults; no cast is needed here, unlike SpecialDish.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Dish prototype) {
            // Builder seeded by merging prototype: its non-default scalars are taken and its list
            // elements appended.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch point for Dish; same cases as the other messages, applied to 26 fields.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Dish();
                }
                case IS_INITIALIZED: {
                    // No required fields, so the answer is non-null without any check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the four lists of this dish; strings and ints need no freezing.
                    propsList_.makeImmutable();
                    notInfluencePricepropsList_.makeImmutable();
                    garnish_.makeImmutable();
                    priceProps_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Dish other = (Dish) arg1;
                    // Ints count as set when non-zero; for a merge, other's non-zero value
                    // replaces this one.
                    isLimit_ = visitor.visitInt(isLimit_ != 0, isLimit_,
                            other.isLimit_ != 0, other.isLimit_);
                    residualQuantity_ = visitor.visitInt(residualQuantity_ != 0, residualQuantity_,
                            other.residualQuantity_ != 0, other.residualQuantity_);
                    todayAddSupplies_ = visitor.visitInt(todayAddSupplies_ != 0, todayAddSupplies_,
                            other.todayAddSupplies_ != 0, other.todayAddSupplies_);
                    dailySupplies_ = visitor.visitInt(dailySupplies_ != 0, dailySupplies_,
                            other.dailySupplies_ != 0, other.dailySupplies_);
                    // Strings count as set when non-empty; for a merge, a non-empty id from other
                    // replaces this one.
                    dishId_ = visitor.visitString(!dishId_.isEmpty(), dishId_,
                            !other.dishId_.isEmpty(), other.dishId_);
                    dishName_ = visitor.visitString(!dishName_.isEmpty(), dishName_,
                            !other.dishName_.isEmpty(), other.dishName_);
                    dishNo_ = visitor.visitInt(dishNo_ != 0, dishNo_,
                            other.dishNo_ != 0, other.dishNo_);
                    dishUnit_ = visitor.visitString(!dishUnit_.isEmpty(), dishUnit_,
                            !other.dishUnit_.isEmpty(), other.dishUnit_);
                    dishPrice_ = visitor.visitInt(dishPrice_ != 0, dishPrice_,
                            other.dishPrice_ != 0, other.dishPrice_);
                    weighable_ = visitor.visitInt(weighable_ != 0, weighable_,
                            other.weighable_ != 0, other.weighable_);
                    groupType_ = visitor.visitInt(groupType_ != 0, groupType_,
                            other.groupType_ != 0, other.groupType_);
                    dishType_ = visitor.visitInt(dishType_ != 0, dishType_,
                            other.dishType_ != 0, other.dishType_);
                    isSoldOut_ = visitor.visitInt(isSoldOut_ != 0, isSoldOut_,
                            other.isSoldOut_ != 0, other.isSoldOut_);
                    classificationId_ = visitor.visitInt(classificationId_ != 0, classificationId_,
                            other.classificationId_ != 0, other.classificationId_);
                    classificationName_ = visitor.visitString(!classificationName_.isEmpty(), classificationName_,
                            !other.classificationName_.isEmpty(), other.classificationName_);
                    // For a merge, other's entries are appended after this dish's own; the same
                    // holds for the next three lists.
                    propsList_ = visitor.visitList(propsList_, other.propsList_);
                    notInfluencePricepropsList_ = visitor.visitList(notInfluencePricepropsList_, other.notInfluencePricepropsList_);
                    // Garnish lists are concatenated, not merged dish by dish: 2 garnishes here
                    // plus 1 from other give 3.
                    garnish_ = visitor.visitList(garnish_, other.garnish_);
                    priceProps_ = visitor.visitList(priceProps_, other.priceProps_);
                    orderDishNum_ = visitor.visitInt(orderDishNum_ != 0, orderDishNum_,
                            other.orderDishNum_ != 0, other.orderDishNum_);
                    orderSpecialPriceNum_ = visitor.visitInt(orderSpecialPriceNum_ != 0, orderSpecialPriceNum_,
                            other.orderSpecialPriceNum_ != 0, other.orderSpecialPriceNum_);
                    specialId_ = visitor.visitString(!specialId_.isEmpty(), specialId_,
                            !other.specialId_.isEmpty(), other.specialId_);
                    attrCombo_ = visitor.visitString(!attrCombo_.isEmpty(), attrCombo_,
                            !other.attrCombo_.isEmpty(), other.attrCombo_);
                    extraAttrCombo_ = visitor.visitString(!extraAttrCombo_.isEmpty(), extraAttrCombo_,
                            !other.extraAttrCombo_.isEmpty(), other.extraAttrCombo_);
                    sort_ = visitor.visitInt(sort_ != 0, sort_,
                            other.sort_ != 0, other.sort_);
                    presentPrice_ = visitor.visitInt(presentPrice_ != 0, presentPrice_,
                            other.presentPrice_ != 0, other.presentPrice_);
                    // Only a merge ORs other's bit mask into this one.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until 0 or an end-group tag; repeated scalar tags overwrite, while
                // list tags append.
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
                                    // Tag 0 marks the end of input.
                                    done = true;
                                    break;
                                case 8: {
                                    // Field 1 varint: 1 << 3 = 8.
                                    isLimit_ = input.readInt32();
                                    break;
                                }
                                case 16: {
                                    // Field 2 varint: 2 << 3 = 16.
                                    residualQuantity_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    // Field 3 varint: 3 << 3 = 24.
                                    todayAddSupplies_ = input.readInt32();
                                    break;
                                }
                                case 32: {
                                    // Field 4 varint: 4 << 3 = 32.
                                    dailySupplies_ = input.readInt32();
                                    break;
                                }
                                case 42: {
                                    // Field 5 string: (5 << 3) | 2 = 42, with UTF-8 checked while
                                    // reading.
                                    String s = input.readStringRequireUtf8();

                                    dishId_ = s;
                                    break;
                                }
                                case 50: {
                                    // Field 6 string: (6 << 3) | 2 = 50.
                                    String s = input.readStringRequireUtf8();

                                    dishName_ = s;
                                    break;
                                }
                                case 56: {
                                    // Field 7 varint: 7 << 3 = 56.
                                    dishNo_ = input.readInt32();
                                    break;
                                }
                                case 66: {
                                    // Field 8 string: (8 << 3) | 2 = 66.
                                    String s = input.readStringRequireUtf8();

                                    dishUnit_ = s;
                                    break;
                                }
                                case 72: {
                                    // Field 9 varint: 9 << 3 = 72.
                                    dishPrice_ = input.readInt32();
                                    break;
                                }
                                case 80: {
                                    // Field 10 varint: 10 << 3 = 80.
                                    weighable_ = input.readInt32();
                                    break;
                                }
                                case 88: {
                                    // Field 11 varint: 11 << 3 = 88.
                                    groupType_ = input.readInt32();
                                    break;
                                }
                                case 96: {
                                    // Field 12 varint: 12 << 3 = 96.
                                    dishType_ = input.readInt32();
                                    break;
                                }
                                case 104: {
                                    // Field 13 varint: 13 << 3 = 104.
                                    isSoldOut_ = input.readInt32();
                                    break;
                                }
                                case 112: {
                                    // Field 14 varint: 14 << 3 = 112.
                                    classificationId_ = input.readInt32();
                                    break;
                                }
                                case 122: {
                                    // Field 15 string: (15 << 3) | 2 = 122, the last tag that fits
                                    // in one byte.
                                    String s = input.readStringRequireUtf8();

                                    classificationName_ = s;
                                    break;
                                }
                                case 130: {
                                    // Field 16 message: (16 << 3) | 2 = 130; the list is copied to
                                    // mutable first because a fresh instance holds the shared
                                    // empty list.
                                    if (!propsList_.isModifiable()) {
                                        propsList_ =
                                                GeneratedMessageLite.mutableCopy(propsList_);
                                    }
                                    propsList_.add(
                                            input.readMessage(PropsBean.parser(), extensionRegistry));
                                    break;
                                }
                                case 138: {
                                    // Field 17 message: (17 << 3) | 2 = 138, parsed with the same
                                    // PropsBean parser as field 16.
                                    if (!notInfluencePricepropsList_.isModifiable()) {
                                        notInfluencePricepropsList_ =
                                                GeneratedMessageLite.mutableCopy(notInfluencePricepropsList_);
                                    }
                                    notInfluencePricepropsList_.add(
                                            input.readMessage(PropsBean.parser(), extensionRegistry));
                                    break;
                                }
                                case 146: {
                                    // Field 18 message: (18 << 3) | 2 = 146.
                                    if (!garnish_.isModifiable()) {
                                        garnish_ =
                                                GeneratedMessageLite.mutableCopy(garnish_);
                                    }
                                    // parser() here is Dish's own, so a nested dish is parsed by
                                    // this same switch, one level deeper per nesting.
                                    garnish_.add(
                                            input.readMessage(parser(), extensionRegistry));
                                    break;
                                }
                                case 154: {
                                    // Field 19 message: (19 << 3) | 2 = 154.
                                    if (!priceProps_.isModifiable()) {
                                        priceProps_ =
                                                GeneratedMessageLite.mutableCopy(priceProps_);
                                    }
                                    priceProps_.add(
                                            input.readMessage(MenuAttrPrice.parser(), extensionRegistry));
                                    break;
                                }
                                case 160: {
                                    // Field 20 varint: 20 << 3 = 160.
                                    orderDishNum_ = input.readInt32();
                                    break;
                                }
                                case 168: {
                                    // Field 21 varint: 21 << 3 = 168.
                                    orderSpecialPriceNum_ = input.readInt32();
                                    break;
                                }
                                case 178: {
                                    // Field 22 string: (22 << 3) | 2 = 178.
                                    String s = input.readStringRequireUtf8();

                                    specialId_ = s;
                                    break;
                                }
                                case 186: {
                                    // Field 23 string: (23 << 3) | 2 = 186.
                                    String s = input.readStringRequireUtf8();

                                    attrCombo_ = s;
                                    break;
                                }
                                case 194: {
                                    // Field 24 string: (24 << 3) | 2 = 194.
                                    String s = input.readStringRequireUtf8();

                                    extraAttrCombo_ = s;
                                    break;
                                }
                                case 200: {
                                    // Field 25 varint: 25 << 3 = 200.
                                    sort_ = input.readInt32();
                                    break;
                                }
                                case 208: {
                                    // Field 26 varint: 26 << 3 = 208.
                                    presentPrice_ = input.readInt32();
                                    break;
                                }
                                default: {
                                    // Tags this class does not know are skipped by wire type;
                                    // false from skipField means an end-group tag and ends the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with this partly filled dish attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors become InvalidProtocolBufferException with the same
                            // message before wrapping.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation, locked on Dish.class.
                    if (PARSER == null) {
                        synchronized (Dish.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a method value without a case.
            throw new UnsupportedOperationException();
        }

        public static Dish getDefaultInstance() {
            // Shared frozen dish with empty strings, zero ints and empty lists.
            return DEFAULT_INSTANCE;
        }

        public static Parser<Dish> parser() {
            // The same parser reads top-level dishes and nested garnish dishes.
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Every setter copies the wrapped message on write, then changes the copy.
        public static final class Builder extends GeneratedMessageLite.Builder<Dish, Builder> implements DishOrBuilder {
            // Creates a new builder.
            private Builder() {
                // Passes the default instance to the base Builder as the template for the instance
                // being edited.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getIsLimit() {
                // Reads through without copying.
                return instance.getIsLimit();
            }

            public Builder setIsLimit(int value) {
                // Runs before the private setter so messages built earlier keep their value.
                copyOnWrite();
                instance.setIsLimit(value);
                return this;
            }

            public Builder clearIsLimit() {
                copyOnWrite();
                instance.clearIsLimit();
                return this;
            }

            @Override
            public int getResidualQuantity() {
                return instance.getResidualQuantity();
            }

            public Builder setResidualQuantity(int value) {
                copyOnWrite();
                instance.setResidualQuantity(value);
                return this;
            }

            public Builder clearResidualQuantity() {
                copyOnWrite();
                instance.clearResidualQuantity();
                return this;
            }

            @Override
            public int getTodayAddSupplies() {
                return instance.getTodayAddSupplies();
            }

            public Builder setTodayAddSupplies(int value) {
                copyOnWrite();
                instance.setTodayAddSupplies(value);
                return this;
            }

            public Builder clearTodayAddSupplies() {
                copyOnWrite();
                instance.clearTodayAddSupplies();
                return this;
            }

            @Override
            public int getDailySupplies() {
                return instance.getDailySupplies();
            }

            public Builder setDailySupplies(int value) {
                copyOnWrite();
                instance.setDailySupplies(value);
                return this;
            }

            public Builder clearDailySupplies() {
                copyOnWrite();
                instance.clearDailySupplies();
                return this;
            }

            @Override
            public String getDishId() {
                return instance.getDishId();
            }

            @Override
            public ByteString getDishIdBytes() {
                return instance.getDishIdBytes();
            }

            /**
             * Null throws NullPointerException from the message setter after the copy.
             */
            public Builder setDishId(String value) {
                copyOnWrite();
                instance.setDishId(value);
                return this;
            }

            public Builder clearDishId() {
                copyOnWrite();
                instance.clearDishId();
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException; the id stays as before.
             */
            public Builder setDishIdBytes(ByteString value) {
                copyOnWrite();
                instance.setDishIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }

            @Override
            public ByteString getDishNameBytes() {
                return instance.getDishNameBytes();
            }

            public Builder setDishName(String value) {
                copyOnWrite();
                instance.setDishName(value);
                return this;
            }

            public Builder clearDishName() {
                copyOnWrite();
                instance.clearDishName();
                return this;
            }

            public Builder setDishNameBytes(ByteString value) {
                copyOnWrite();
                instance.setDishNameBytes(value);
                return this;
            }

            @Override
            public int getDishNo() {
                return instance.getDishNo();
            }

            public Builder setDishNo(int value) {
                copyOnWrite();
                instance.setDishNo(value);
                return this;
            }

            public Builder clearDishNo() {
                copyOnWrite();
                instance.clearDishNo();
                return this;
            }

            @Override
            public String getDishUnit() {
                return instance.getDishUnit();
            }

            @Override
            public ByteString getDishUnitBytes() {
                return instance.getDishUnitBytes();
            }

            public Builder setDishUnit(String value) {
                copyOnWrite();
                instance.setDishUnit(value);
                return this;
            }

            public Builder clearDishUnit() {
                copyOnWrite();
                instance.clearDishUnit();
                return this;
            }

            public Builder setDishUnitBytes(ByteString value) {
                copyOnWrite();
                instance.setDishUnitBytes(value);
                return this;
            }

            @Override
            public int getDishPrice() {
                return instance.getDishPrice();
            }

            /**
             * Stores any int as the dish price.
             */
            public Builder setDishPrice(int value) {
                copyOnWrite();
                instance.setDishPrice(value);
                return this;
            }

            public Builder clearDishPrice() {
                copyOnWrite();
                instance.clearDishPrice();
                return this;
            }

            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int value) {
                copyOnWrite();
                instance.setWeighable(value);
                return this;
            }

            public Builder clearWeighable() {
                copyOnWrite();
                instance.clearWeighable();
                return this;
            }

            @Override
            public int getGroupType() {
                return instance.getGroupType();
            }

            public Builder setGroupType(int value) {
                copyOnWrite();
                instance.setGroupType(value);
                return this;
            }

            public Builder clearGroupType() {
                copyOnWrite();
                instance.clearGroupType();
                return this;
            }

            @Override
            public int getDishType() {
                return instance.getDishType();
            }

            public Builder setDishType(int value) {
                copyOnWrite();
                instance.setDishType(value);
                return this;
            }

            public Builder clearDishType() {
                copyOnWrite();
                instance.clearDishType();
                return this;
            }

            @Override
            public int getIsSoldOut() {
                return instance.getIsSoldOut();
            }

            /**
             * Stores any int; 0 leaves field 13 off the wire.
             */
            public Builder setIsSoldOut(int value) {
                copyOnWrite();
                instance.setIsSoldOut(value);
                return this;
            }

            public Builder clearIsSoldOut() {
                copyOnWrite();
                instance.clearIsSoldOut();
                return this;
            }

            @Override
            public int getClassificationId() {
                return instance.getClassificationId();
            }

            public Builder setClassificationId(int value) {
                copyOnWrite();
                instance.setClassificationId(value);
                return this;
            }

            public Builder clearClassificationId() {
                copyOnWrite();
                instance.clearClassificationId();
                return this;
            }

            @Override
            public String getClassificationName() {
                return instance.getClassificationName();
            }

            @Override
            public ByteString getClassificationNameBytes() {
                return instance.getClassificationNameBytes();
            }

            public Builder setClassificationName(String value) {
                copyOnWrite();
                instance.setClassificationName(value);
                return this;
            }

            public Builder clearClassificationName() {
                copyOnWrite();
                instance.clearClassificationName();
                return this;
            }

            public Builder setClassificationNameBytes(ByteString value) {
                copyOnWrite();
                instance.setClassificationNameBytes(value);
                return this;
            }

            @Override
            public List<PropsBean> getPropsListList() {
                // Unmodifiable view; changes must go through the builder's methods so copyOnWrite
                // runs.
                return Collections.unmodifiableList(
                        instance.getPropsListList());
            }

            @Override
            public int getPropsListCount() {
                return instance.getPropsListCount();
            }

            @Override
            public PropsBean getPropsList(int index) {
                return instance.getPropsList(index);
            }

            public Builder setPropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.setPropsList(index, value);
                return this;
            }

            public Builder setPropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.setPropsList(index, builderForValue);
                return this;
            }

            /**
             * Appends one PropsBean to field 16 in the builder's copy.
             */
            public Builder addPropsList(PropsBean value) {
                copyOnWrite();
                instance.addPropsList(value);
                return this;
            }

            public Builder addPropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.addPropsList(index, value);
                return this;
            }

            public Builder addPropsList(
                    PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addPropsList(builderForValue);
                return this;
            }

            public Builder addPropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addPropsList(index, builderForValue);
                return this;
            }

            /**
             * Appends each PropsBean in order; a null element throws.
             */
            public Builder addAllPropsList(
                    Iterable<? extends PropsBean> values) {
                copyOnWrite();
                instance.addAllPropsList(values);
                return this;
            }

            public Builder clearPropsList() {
                copyOnWrite();
                instance.clearPropsList();
                return this;
            }

            public Builder removePropsList(int index) {
                copyOnWrite();
                instance.removePropsList(index);
                return this;
            }

            @Override
            public List<PropsBean> getNotInfluencePricepropsListList() {
                // Unmodifiable view of the field-17 list.
                return Collections.unmodifiableList(
                        instance.getNotInfluencePricepropsListList());
            }

            @Override
            public int getNotInfluencePricepropsListCount() {
                return instance.getNotInfluencePricepropsListCount();
            }

            @Override
            public PropsBean getNotInfluencePricepropsList(int index) {
                return instance.getNotInfluencePricepropsList(index);
            }

            public Builder setNotInfluencePricepropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.setNotInfluencePricepropsList(index, value);
                return this;
            }

            public Builder setNotInfluencePricepropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.setNotInfluencePricepropsList(index, builderForValue);
                return this;
            }

            /**
             * Appends one PropsBean to field 17.
             */
            public Builder addNotInfluencePricepropsList(PropsBean value) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(value);
                return this;
            }

            public Builder addNotInfluencePricepropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(index, value);
                return this;
            }

            public Builder addNotInfluencePricepropsList(
                    PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(builderForValue);
                return this;
            }

            public Builder addNotInfluencePricepropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(index, builderForValue);
                return this;
            }

            public Builder addAllNotInfluencePricepropsList(
                    Iterable<? extends PropsBean> values) {
                copyOnWrite();
                instance.addAllNotInfluencePricepropsList(values);
                return this;
            }

            public Builder clearNotInfluencePricepropsList() {
                copyOnWrite();
                instance.clearNotInfluencePricepropsList();
                return this;
            }

            public Builder removeNotInfluencePricepropsList(int index) {
                copyOnWrite();
                instance.removeNotInfluencePricepropsList(index);
                return this;
            }

            @Override
            public List<Dish> getGarnishList() {
                // Unmodifiable view of the direct garnish dishes.
                return Collections.unmodifiableList(
                        instance.getGarnishList());
            }

            @Override
            public int getGarnishCount() {
                return instance.getGarnishCount();
            }

            @Override
            public Dish getGarnish(int index) {
                return instance.getGarnish(index);
            }

            public Builder setGarnish(
                    int index, Dish value) {
                copyOnWrite();
                instance.setGarnish(index, value);
                return this;
            }

            /**
             * Builder here means Dish.Builder, so a garnish can be given as an unfinished dish
             * builder; it is built at call time.
             */
            public Builder setGarnish(
                    int index, Builder builderForValue) {
                copyOnWrite();
                instance.setGarnish(index, builderForValue);
                return this;
            }

            /**
             * Appends one nested dish; it must not be null.
             */
            public Builder addGarnish(Dish value) {
                copyOnWrite();
                instance.addGarnish(value);
                return this;
            }

            public Builder addGarnish(
                    int index, Dish value) {
                copyOnWrite();
                instance.addGarnish(index, value);
                return this;
            }

            public Builder addGarnish(
                    Builder builderForValue) {
                copyOnWrite();
                instance.addGarnish(builderForValue);
                return this;
            }

            public Builder addGarnish(
                    int index, Builder builderForValue) {
                copyOnWrite();
                instance.addGarnish(index, builderForValue);
                return this;
            }

            /**
             * Appends each dish of values in order.
             */
            public Builder addAllGarnish(
                    Iterable<? extends Dish> values) {
                copyOnWrite();
                instance.addAllGarnish(values);
                return this;
            }

            public Builder clearGarnish() {
                copyOnWrite();
                instance.clearGarnish();
                return this;
            }

            public Builder removeGarnish(int index) {
                copyOnWrite();
                instance.removeGarnish(index);
                return this;
            }

            @Override
            public List<MenuAttrPrice> getPricePropsList() {
                // Unmodifiable view of the price entries.
                return Collections.unmodifiableList(
                        instance.getPricePropsList());
            }

            @Override
            public int getPricePropsCount() {
                return instance.getPricePropsCount();
            }

            @Override
            public MenuAttrPrice getPriceProps(int index) {
                return instance.getPriceProps(index);
            }

            public Builder setPriceProps(
                    int index, MenuAttrPrice value) {
                copyOnWrite();
                instance.setPriceProps(index, value);
                return this;
            }

            public Builder setPriceProps(
                    int index, MenuAttrPrice.Builder builderForValue) {
                copyOnWrite();
                instance.setPriceProps(index, builderForValue);
                return this;
            }

            /**
             * Appends one MenuAttrPrice.
             */
            public Builder addPriceProps(MenuAttrPrice value) {
                copyOnWrite();
                instance.addPriceProps(value);
                return this;
            }

            public Builder addPriceProps(
                    int index, MenuAttrPrice value) {
                copyOnWrite();
                instance.addPriceProps(index, value);
                return this;
            }

            public Builder addPriceProps(
                    MenuAttrPrice.Builder builderForValue) {
                copyOnWrite();
                instance.addPriceProps(builderForValue);
                return this;
            }

            public Builder addPriceProps(
                    int index, MenuAttrPrice.Builder builderForValue) {
                copyOnWrite();
                instance.addPriceProps(index, builderForValue);
                return this;
            }

            /**
             * Appends every entry in order.
             */
            public Builder addAllPriceProps(
                    Iterable<? extends MenuAttrPrice> values) {
                copyOnWrite();
                instance.addAllPriceProps(values);
                return this;
            }

            public Builder clearPriceProps() {
                copyOnWrite();
                instance.clearPriceProps();
                return this;
            }

            public Builder removePriceProps(int index) {
                copyOnWrite();
                instance.removePriceProps(index);
                return this;
            }

            @Override
            public int getOrderDishNum() {
                return instance.getOrderDishNum();
            }

            public Builder setOrderDishNum(int value) {
                copyOnWrite();
                instance.setOrderDishNum(value);
                return this;
            }

            public Builder clearOrderDishNum() {
                copyOnWrite();
                instance.clearOrderDishNum();
                return this;
            }

            @Override
            public int getOrderSpecialPriceNum() {
                return instance.getOrderSpecialPriceNum();
            }

            public Builder setOrderSpecialPriceNum(int value) {
                copyOnWrite();
                instance.setOrderSpecialPriceNum(value);
                return this;
            }

            public Builder clearOrderSpecialPriceNum() {
                copyOnWrite();
                instance.clearOrderSpecialPriceNum();
                return this;
            }

            @Override
            public String getSpecialId() {
                return instance.getSpecialId();
            }

            @Override
            public ByteString getSpecialIdBytes() {
                return instance.getSpecialIdBytes();
            }

            /**
             * Null throws NullPointerException after the copy.
             */
            public Builder setSpecialId(String value) {
                copyOnWrite();
                instance.setSpecialId(value);
                return this;
            }

            public Builder clearSpecialId() {
                copyOnWrite();
                instance.clearSpecialId();
                return this;
            }

            public Builder setSpecialIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSpecialIdBytes(value);
                return this;
            }

            @Override
            public String getAttrCombo() {
                return instance.getAttrCombo();
            }

            @Override
            public ByteString getAttrComboBytes() {
                return instance.getAttrComboBytes();
            }

            /**
             * Stores the text as given, with no check of its content.
             */
            public Builder setAttrCombo(String value) {
                copyOnWrite();
                instance.setAttrCombo(value);
                return this;
            }

            public Builder clearAttrCombo() {
                copyOnWrite();
                instance.clearAttrCombo();
                return this;
            }

            public Builder setAttrComboBytes(ByteString value) {
                copyOnWrite();
                instance.setAttrComboBytes(value);
                return this;
            }

            @Override
            public String getExtraAttrCombo() {
                return instance.getExtraAttrCombo();
            }

            @Override
            public ByteString getExtraAttrComboBytes() {
                return instance.getExtraAttrComboBytes();
            }

            /**
             * Stores the text as given.
             */
            public Builder setExtraAttrCombo(String value) {
                copyOnWrite();
                instance.setExtraAttrCombo(value);
                return this;
            }

            public Builder clearExtraAttrCombo() {
                copyOnWrite();
                instance.clearExtraAttrCombo();
                return this;
            }

            public Builder setExtraAttrComboBytes(ByteString value) {
                copyOnWrite();
                instance.setExtraAttrComboBytes(value);
                return this;
            }

            @Override
            public int getSort() {
                return instance.getSort();
            }

            public Builder setSort(int value) {
                copyOnWrite();
                instance.setSort(value);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                instance.clearSort();
                return this;
            }

            @Override
            public int getPresentPrice() {
                return instance.getPresentPrice();
            }

            /**
             * Stores any int as field 26.
             */
            public Builder setPresentPrice(int value) {
                copyOnWrite();
                instance.setPresentPrice(value);
                return this;
            }

            public Builder clearPresentPrice() {
                copyOnWrite();
                instance.clearPresentPrice();
                return this;
            }
}
}

  /**
   * Read view of PropsBean: a name, two ints and a repeated PropsConfig list.
   */
  public interface PropsBeanOrBuilder extends MessageLiteOrBuilder {

    String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * Whole list of PropsConfig entries; the element getter and count follow.
     */
    java.util.List<PropsConfig> 
        getPropsConfigListList();
    PropsConfig getPropsConfigList(int index);
    int getPropsConfigListCount();

    int getInfluencePrice();

    int getMultiSelect();
}
  /**
   * Read view of MenuAttrPrice: two strings and two ints.
   */
  public interface MenuAttrPriceOrBuilder extends MessageLiteOrBuilder {

    String getId();
    
    com.google.protobuf.ByteString
    getIdBytes();

    int getPrice();

    int getVipPrice();

    String getOptions();
    com.google.protobuf.ByteString
    getOptionsBytes();
}


    /**
     * Read view of Dish, implemented by Dish and Dish.Builder; it covers all 26 fields, with a
     * list, an element and a count for each repeated one.
     */
    public interface DishOrBuilder extends MessageLiteOrBuilder {

        int getIsLimit();

        int getResidualQuantity();

        int getTodayAddSupplies();

        int getDailySupplies();

        String getDishId();

        ByteString
        getDishIdBytes();

        String getDishName();

        ByteString
        getDishNameBytes();

        int getDishNo();

        String getDishUnit();

        ByteString
        getDishUnitBytes();

        int getDishPrice();

        int getWeighable();

        int getGroupType();

        int getDishType();

        int getIsSoldOut();

        int getClassificationId();

        String getClassificationName();

        ByteString
        getClassificationNameBytes();

        List<PropsBean>
        getPropsListList();

        PropsBean getPropsList(int index);

        int getPropsListCount();

        List<PropsBean>
        getNotInfluencePricepropsListList();

        PropsBean getNotInfluencePricepropsList(int index);

        int getNotInfluencePricepropsListCount();

        /**
         * Nested dishes of the same type, readable through this same interface.
         */
        List<Dish>
        getGarnishList();

        Dish getGarnish(int index);

        int getGarnishCount();

        List<MenuAttrPrice>
        getPricePropsList();

        MenuAttrPrice getPriceProps(int index);

        int getPricePropsCount();

        int getOrderDishNum();

        int getOrderSpecialPriceNum();

        String getSpecialId();

        ByteString
        getSpecialIdBytes();

        String getAttrCombo();

        ByteString
        getAttrComboBytes();

        String getExtraAttrCombo();

        ByteString
        getExtraAttrComboBytes();

        int getSort();

        int getPresentPrice();
}

    /**
     * Read view of PropsConfig: one int and one string.
     */
    public interface PropsConfigOrBuilder extends MessageLiteOrBuilder {
        int getIsAvailable();

        String getOptionName();

        com.google.protobuf.ByteString getOptionNameBytes();
}

    /**
     * Message with a name, two ints and a repeated PropsConfig list, written as fields 1 to 4 in
     * that order.
     */
    public static final class PropsBean extends
            GeneratedMessageLite<
                    PropsBean, PropsBean.Builder> implements
            PropsBeanOrBuilder {
        /**
         * Fills the string and list before use, since their declarations below have no
         * initializers.
         */
        private PropsBean() {
            name_ = "";
            propsConfigList_ = emptyProtobufList();
        }

        /**
         * Bit mask that only the VISIT merge touches.
         */
        private int bitField0_;

        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Never null once constructed; setters refuse null.
         */
        private java.lang.String name_;

        public java.lang.String getName() {
            return name_;
        }

        public com.google.protobuf.ByteString
        getNameBytes() {
            // Encodes to UTF-8 on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }

        private void setName(
                java.lang.String value) {
            // Null is refused and the old value stays.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private void clearName() {

            // Back to the default value, omitted on write.
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 with IllegalArgumentException before assigning.
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        public static final int INFLUENCEPRICE_FIELD_NUMBER = 2;
        /**
         * Field 2 int, stored as given.
         */
        private int influencePrice_;

        public int getInfluencePrice() {
            return influencePrice_;
        }

        private void setInfluencePrice(int value) {

            influencePrice_ = value;
        }

        private void clearInfluencePrice() {

            influencePrice_ = 0;
        }

        public static final int MULTISELECT_FIELD_NUMBER = 3;
        /**
         * Field 3 int, stored as given.
         */
        private int multiSelect_;

        public int getMultiSelect() {
            return multiSelect_;
        }

        private void setMultiSelect(int value) {

            multiSelect_ = value;
        }

        private void clearMultiSelect() {

            multiSelect_ = 0;
        }

        public static final int PROPSCONFIGLIST_FIELD_NUMBER = 4;
        /**
         * Repeated field 4, set to the shared empty list in the constructor.
         */
        private Internal.ProtobufList<PropsConfig> propsConfigList_;

        public java.util.List<PropsConfig> getPropsConfigListList() {
            return propsConfigList_;
        }

        public java.util.List<? extends PropsConfigOrBuilder>
        getPropsConfigListOrBuilderList() {
            return propsConfigList_;
        }

        public int getPropsConfigListCount() {
            return propsConfigList_.size();
        }

        public PropsConfig getPropsConfigList(int index) {
            return propsConfigList_.get(index);
        }

        public PropsConfigOrBuilder getPropsConfigListOrBuilder(
                int index) {
            return propsConfigList_.get(index);
        }

        /**
         * Copy-on-first-write guard for the config list.
         */
        private void ensurePropsConfigListIsMutable() {
            if (!propsConfigList_.isModifiable()) {
                propsConfigList_ = GeneratedMessageLite.mutableCopy(propsConfigList_);
            }
        }

        private void setPropsConfigList(
                int index, PropsConfig value) {
            // Null is refused before the list is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePropsConfigListIsMutable();
            propsConfigList_.set(index, value);
        }

        private void setPropsConfigList(
                int index, PropsConfig.Builder builderForValue) {
            ensurePropsConfigListIsMutable();
            propsConfigList_.set(index, builderForValue.build());
        }

        private void addPropsConfigList(PropsConfig value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePropsConfigListIsMutable();
            // Appends; each config is written as its own field-4 record.
            propsConfigList_.add(value);
        }

        private void addPropsConfigList(
                int index, PropsConfig value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePropsConfigListIsMutable();
            propsConfigList_.add(index, value);
        }

        private void addPropsConfigList(
                PropsConfig.Builder builderForValue) {
            ensurePropsConfigListIsMutable();
            propsConfigList_.add(builderForValue.build());
        }

        private void addPropsConfigList(
                int index, PropsConfig.Builder builderForValue) {
            ensurePropsConfigListIsMutable();
            propsConfigList_.add(index, builderForValue.build());
        }

        private void addAllPropsConfigList(
                Iterable<? extends PropsConfig> values) {
            ensurePropsConfigListIsMutable();
            // Appends every element of values in order.
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, propsConfigList_);
        }

        private void clearPropsConfigList() {
            // Back to the shared empty list.
            propsConfigList_ = emptyProtobufList();
        }

        private void removePropsConfigList(int index) {
            ensurePropsConfigListIsMutable();
            propsConfigList_.remove(index);
        }

        /**
         * Writes in field order, skipping defaults: name "Spice" and one config with isAvailable 1
         * give 1+1+5 plus 1+1+2, 11 bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (influencePrice_ != 0) {
                output.writeInt32(2, influencePrice_);
            }
            if (multiSelect_ != 0) {
                output.writeInt32(3, multiSelect_);
            }
            for (int i = 0; i < propsConfigList_.size(); i++) {
                // Tag 34 is (4 << 3) | 2, followed by the config's length and body.
                output.writeMessage(4, propsConfigList_.get(i));
            }
        }

        /**
         * Must match writeTo: the example above gives 11 here too.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed.
            if (size != -1) return size;

            size = 0;
            if (!name_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (influencePrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, influencePrice_);
            }
            if (multiSelect_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, multiSelect_);
            }
            for (int i = 0; i < propsConfigList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, propsConfigList_.get(i));
            }
            // Cached for later writes and for the enclosing Dish's size.
            memoizedSerializedSize = size;
            return size;
        }

        public static PropsBean parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            // Calls the inherited static GeneratedMessageLite.parseFrom, which parses into a new
            // PropsBean based on DEFAULT_INSTANCE.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PropsBean parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PropsBean parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PropsBean parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PropsBean parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PropsBean parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PropsBean parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            // Length-prefixed read; returns null at a clean end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PropsBean parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PropsBean parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PropsBean parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builder starting from defaults.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PropsBean prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PropsBean, Builder> implements
                PropsBeanOrBuilder {
            /**
             * Passes the default instance to the base Builder as its template.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public java.lang.String getName() {
                return instance.getName();
            }

            @Override
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    java.lang.String value) {
                // Runs before the setter so messages built earlier keep their name.
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public int getInfluencePrice() {
                return instance.getInfluencePrice();
            }

            public Builder setInfluencePrice(int value) {
                copyOnWrite();
                instance.setInfluencePrice(value);
                return this;
            }

            public Builder clearInfluencePrice() {
                copyOnWrite();
                instance.clearInfluencePrice();
                return this;
            }

            @Override
            public int getMultiSelect() {
                return instance.getMultiSelect();
            }

            public Builder setMultiSelect(int value) {
                copyOnWrite();
                instance.setMultiSelect(value);
                return this;
            }

            public Builder clearMultiSelect() {
                copyOnWrite();
                instance.clearMultiSelect();
                return this;
            }

            @Override
            public java.util.List<PropsConfig> getPropsConfigListList() {
                // Unmodifiable view; changes go through the builder's own methods.
                return java.util.Collections.unmodifiableList(
                        instance.getPropsConfigListList());
            }

            @Override
            public int getPropsConfigListCount() {
                return instance.getPropsConfigListCount();
            }

            @Override
            public PropsConfig getPropsConfigList(int index) {
                return instance.getPropsConfigList(index);
            }

            public Builder setPropsConfigList(
                    int index, PropsConfig value) {
                copyOnWrite();
                instance.setPropsConfigList(index, value);
                return this;
            }

            public Builder setPropsConfigList(
                    int index, PropsConfig.Builder builderForValue) {
                copyOnWrite();
                instance.setPropsConfigList(index,
                        builderForValue);
                return this;
            }

            /**
             * Appends one config to the builder's copy.
             */
            public Builder addPropsConfigList(PropsConfig value) {
                copyOnWrite();
                instance.addPropsConfigList(value);
                return this;
            }

            public Builder addPropsConfigList(
                    int index, PropsConfig value) {
                copyOnWrite();
                instance.addPropsConfigList(index, value);
                return this;
            }

            public Builder addPropsConfigList(
                    PropsConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addPropsConfigList(builderForValue);
                return this;
            }

            public Builder addPropsConfigList(
                    int index, PropsConfig.Builder builderForValue) {
                copyOnWrite();
                instance.addPropsConfigList(index, builderForValue);
                return this;
            }

            public Builder addAllPropsConfigList(
                    Iterable<? extends PropsConfig> values) {
                copyOnWrite();
                instance.addAllPropsConfigList(values);
                return this;
            }

            public Builder clearPropsConfigList() {
                copyOnWrite();
                instance.clearPropsConfigList();
                return this;
            }

            public Builder removePropsConfigList(int index) {
                copyOnWrite();
                instance.removePropsConfigList(index);
                return this;
            }
}

        /**
         * Dispatch point for PropsBean; this switch ends in a default case, so it has no statement
         * after it.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PropsBean();
                }
                case IS_INITIALIZED: {
                    // No required fields, so the answer is non-null without any check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the config list, the only collection here.
                    propsConfigList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    PropsBean other = (PropsBean) arg1;
                    // For a merge, a non-empty name from other replaces this one.
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    influencePrice_ = visitor.visitInt(influencePrice_ != 0, influencePrice_,
                            other.influencePrice_ != 0, other.influencePrice_);
                    multiSelect_ = visitor.visitInt(multiSelect_ != 0, multiSelect_,
                            other.multiSelect_ != 0, other.multiSelect_);
                    // For a merge, other's configs are appended after this message's own.
                    propsConfigList_= visitor.visitList(propsConfigList_, other.propsConfigList_);
                    // Only a merge ORs other's bit mask into this one.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // The try wraps the whole loop; any exception leaves it at once.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // tag = (field number << 3) | wire type; 0 marks the end of input
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // End of input ends the loop.
                                    done = true;
                                    break;
                                default: {
                                    // Tags this class does not know are skipped by wire type; an
                                    // end-group tag ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 string: (1 << 3) | 2 = 10.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                // Field 2 varint: 2 << 3 = 16.
                                case 16: {

                                    influencePrice_ = input.readInt32();
                                    break;
                                }
                                // Field 3 varint: 3 << 3 = 24.
                                case 24: {

                                    multiSelect_ = input.readInt32();
                                    break;
                                }
                                // Field 4 message: (4 << 3) | 2 = 34; the list is copied to
                                // mutable first.
                                case 34: {
                                    if (!propsConfigList_.isModifiable()) {
                                        propsConfigList_ = GeneratedMessageLite.mutableCopy(propsConfigList_);
                                    }
                                    propsConfigList_.add(
                                            input.readMessage(PropsConfig.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped with this partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by falling out of MERGE_FROM_STREAM; the fields read are already
                // stored in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation, locked on PropsBean.class.
                    if (PARSER == null) {
                        synchronized (PropsBean.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any method value without a case above throws.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        /**
         * Declared after the methods that use it; class initialization still runs the static block
         * before any outside call to a static method of PropsBean.
         */
        private static final PropsBean DEFAULT_INSTANCE;

        static {
            // The constructor sets the string and list, so the frozen default has no null field.
            DEFAULT_INSTANCE = new PropsBean();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PropsBean getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the first GET_PARSER request.
         */
        private static volatile Parser<PropsBean> PARSER;

        public static Parser<PropsBean> parser() {
            // Used by Dish for its fields 16 and 17.
            return DEFAULT_INSTANCE.getParserForType();
        }
}

  /**
   * Smallest message here: one int and one string, fields 1 and 2.
   */
  public static final class PropsConfig extends GeneratedMessageLite<PropsConfig, PropsConfig.Builder> implements PropsConfigOrBuilder {
    /**
     * Private and empty; the string gets its value from its declaration.
     */
    private PropsConfig() {}

    public static final int ISAVAILABLE_FIELD_NUMBER = 1;
    /**
     * Field 1 int; 0 counts as unset.
     */
    private int isAvailable_;
    public int getIsAvailable() {
      return isAvailable_;
    }
    private void setIsAvailable(int value) {
      
      // Any int is stored as given.
      isAvailable_ = value;
    }
    private void clearIsAvailable() {
      
      isAvailable_ = 0;
    }

    public static final int OPTIONNAME_FIELD_NUMBER = 2;
    /**
     * Never null: it starts non-null and setters refuse null.
     */
    private String optionName_ = "";
    public String getOptionName() {
      return optionName_;
    }
    public ByteString getOptionNameBytes() {
      // Encodes to UTF-8 on each call.
      return ByteString.copyFromUtf8(optionName_);
    }
    private void setOptionName(
        String value) {
      // Null is refused and the old value stays.
      if (value == null) { throw new NullPointerException(); }
      
      optionName_ = value;
    }
    private void clearOptionName() {
      
      // Back to the default value, omitted on write.
      optionName_ = getDefaultInstance().getOptionName();
    }
    private void setOptionNameBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects invalid UTF-8 with IllegalArgumentException.
      checkByteStringIsUtf8(value);
      
      optionName_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in order, skipping defaults: isAvailable 1 and optionName "hot" give 0x08
     * 0x01, then 0x12 0x03 and the three bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (isAvailable_ != 0) {
        output.writeInt32(1, isAvailable_);
      }
      if (!optionName_.isEmpty()) {
        output.writeString(2, getOptionName());
      }
    }

    /**
     * Must match writeTo: the example above sizes to 2 + 5 = 7 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed.
      if (size != -1) return size;

      size = 0;
      if (isAvailable_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, isAvailable_);
      }
      if (!optionName_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getOptionName());
      }
      // Cached for later writes and for the enclosing PropsBean's size.
      memoizedSerializedSize = size;
      return size;
    }

    public static PropsConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses one standalone PropsConfig.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PropsConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PropsConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PropsConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PropsConfig parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PropsConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PropsConfig parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Length-prefixed read; returns null at a clean end of stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PropsConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PropsConfig parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PropsConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder starting from defaults.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PropsConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PropsConfig, Builder> implements
        PropsConfigOrBuilder {
      private Builder() {
        // Passes the default instance to the base Builder as its template.
        super(DEFAULT_INSTANCE);
      }


      public int getIsAvailable() {
        return instance.getIsAvailable();
      }
      public Builder setIsAvailable(int value) {
        // Runs before the setter so messages built earlier keep their value.
        copyOnWrite();
        instance.setIsAvailable(value);
        return this;
      }
      public Builder clearIsAvailable() {
        copyOnWrite();
        instance.clearIsAvailable();
        return this;
      }


      public String getOptionName() {
        return instance.getOptionName();
      }
      public ByteString getOptionNameBytes() {
        return instance.getOptionNameBytes();
      }

      public Builder setOptionName(String value) {
        copyOnWrite();
        // Null throws NullPointerException after the copy.
        instance.setOptionName(value);
        return this;
      }
      public Builder clearOptionName() {
        copyOnWrite();
        instance.clearOptionName();
        return this;
      }
      public Builder setOptionNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOptionNameBytes(value);
        return this;
      }
}
    /**
     * Dispatch point for PropsConfig; it has no lists, so MAKE_IMMUTABLE does nothing.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PropsConfig();
        }
        case IS_INITIALIZED: {
          // No required fields, so the answer is non-null without any check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: only a string and an int.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          PropsConfig other = (PropsConfig) arg1;
          // For a merge, a non-zero value from other replaces this one.
          isAvailable_ = visitor.visitInt(isAvailable_ != 0, isAvailable_,
              other.isAvailable_ != 0, other.isAvailable_);
          // For a merge, a non-empty name from other replaces this one.
          optionName_ = visitor.visitString(
              !optionName_.isEmpty(), optionName_,
              !other.optionName_.isEmpty(), other.optionName_);
          GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Reads tags until 0 or an end-group tag; the try sits inside the loop.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  // End of input ends the loop.
                  done = true;
                  break;
                }
                default: {
                  // Tags this class does not know are skipped by wire type.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  // Field 1 varint: 1 << 3 = 8.
                  isAvailable_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Field 2 string: (2 << 3) | 2 = 18, with UTF-8 checked while reading.
                  String s = input.readStringRequireUtf8();
                  
                  optionName_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wrapped with this partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached by falling out of MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation, locked on PropsConfig.class.
          if (PARSER == null) {    synchronized (PropsConfig.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    /**
     * Assigned in the static block right after it.
     */
    private static final PropsConfig DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PropsConfig();
      // Freezes the shared default; with no lists this only marks it as built.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PropsConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PropsConfig> PARSER;

    public static Parser<PropsConfig> parser() {
      // Used by PropsBean for its field-4 elements.
      return DEFAULT_INSTANCE.getParserForType();
    }
}

  /**
   * Message with two strings and two ints, fields 1 to 4: id, options, price, vipPrice.
   */
  public static final class MenuAttrPrice extends GeneratedMessageLite<MenuAttrPrice, MenuAttrPrice.Builder> implements MenuAttrPriceOrBuilder {
    /**
     * Sets both strings, since their declarations have no initializers.
     */
    private MenuAttrPrice() {
      id_ = "";
      options_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Never null once constructed.
     */
    private String id_;
    public String getId() {
      return id_;
    }
    public ByteString getIdBytes() {
      // Encodes to UTF-8 on each call.
      return ByteString.copyFromUtf8(id_);
    }
    private void setId(
        String value) {
      // Null is refused and the old value stays.
      if (value == null) { throw new NullPointerException(); }
      
      id_ = value;
    }
    private void clearId() {
      
      // Back to the default value, omitted on write.
      id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects invalid UTF-8 with IllegalArgumentException.
      checkByteStringIsUtf8(value);
      
      id_ = value.toStringUtf8();
    }

    public static final int OPTIONS_FIELD_NUMBER = 2;
    /**
     * Field 2 string, stored as given; its content is not parsed.
     */
    private String options_;
    public String getOptions() {
      return options_;
    }
    public ByteString getOptionsBytes() {
      return ByteString.copyFromUtf8(options_);
    }
    private void setOptions(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      
      options_ = value;
    }
    private void clearOptions() {
      
      options_ = getDefaultInstance().getOptions();
    }
    private void setOptionsBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      
      options_ = value.toStringUtf8();
    }

    public static final int PRICE_FIELD_NUMBER = 3;
    /**
     * Field 3 int; no unit or range is enforced.
     */
    private int price_;
    public int getPrice() {
      return price_;
    }
    private void setPrice(int value) {
      
      price_ = value;
    }
    private void clearPrice() {
      
      price_ = 0;
    }

    public static final int VIPPRICE_FIELD_NUMBER = 4;
    /**
     * Field 4 int, independent of price.
     */
    private int vipPrice_;
    public int getVipPrice() {
      return vipPrice_;
    }
    private void setVipPrice(int value) {
      
      vipPrice_ = value;
    }
    private void clearVipPrice() {
      
      vipPrice_ = 0;
    }

    /**
     * Writes in field order, skipping empty strings and zero ints.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!id_.isEmpty()) {
        output.writeString(1, getId());
      }
      if (!options_.isEmpty()) {
        output.writeString(2, getOptions());
      }
      if (price_ != 0) {
        // Tag 24 and a varint; price 1800 takes two value bytes.
        output.writeInt32(3, price_);
      }
      if (vipPrice_ != 0) {
        output.writeInt32(4, vipPrice_);
      }
    }

    /**
     * Must match writeTo: price 1800 and vipPrice 1600 give 1 + 2 each, 6 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed.
      if (size != -1) return size;

      size = 0;
      if (!id_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, getId());
      }
      if (!options_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getOptions());
      }
      if (price_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, price_);
      }
      if (vipPrice_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, vipPrice_);
      }
      // Cached for later writes and for the enclosing Dish's size.
      memoizedSerializedSize = size;
      return size;
    }

    public static MenuAttrPrice parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses one standalone MenuAttrPrice.
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MenuAttrPrice parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MenuAttrPrice parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MenuAttrPrice parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MenuAttrPrice parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MenuAttrPrice parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MenuAttrPrice parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      // Length-prefixed read; returns null at a clean end of stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MenuAttrPrice parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MenuAttrPrice parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MenuAttrPrice parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder starting from defaults.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MenuAttrPrice prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MenuAttrPrice, Builder> implements
        MenuAttrPriceOrBuilder {
      private Builder() {
        // Passes the default instance to the base Builder as its template.
        super(DEFAULT_INSTANCE);
      }


      public String getId() {
        return instance.getId();
      }
      public ByteString getIdBytes() {
        return instance.getIdBytes();
      }

      public Builder setId(String value) {
        // Runs before the setter so messages built earlier keep their id.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }


      public String getOptions() {
        return instance.getOptions();
      }
      public ByteString getOptionsBytes() {
        return instance.getOptionsBytes();
      }

      public Builder setOptions(String value) {
        copyOnWrite();
        instance.setOptions(value);
        return this;
      }
      public Builder clearOptions() {
        copyOnWrite();
        instance.clearOptions();
        return this;
      }
      public Builder setOptionsBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOptionsBytes(value);
        return this;
      }


      public int getPrice() {
        return instance.getPrice();
      }
      public Builder setPrice(int value) {
        // Stores any int as the price.
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }


      public int getVipPrice() {
        return instance.getVipPrice();
      }
      public Builder setVipPrice(int value) {
        copyOnWrite();
        instance.setVipPrice(value);
        return this;
      }
      public Builder clearVipPrice() {
        copyOnWrite();
        instance.clearVipPrice();
        return this;
      }
}
    /**
     * Dispatch point for MenuAttrPrice; no lists, so MAKE_IMMUTABLE does nothing.
     */
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MenuAttrPrice();
        }
        case IS_INITIALIZED: {
          // No required fields, so the answer is non-null without any check.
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
          MenuAttrPrice other = (MenuAttrPrice) arg1;
          // For a merge, non-empty strings from other replace this one's.
          id_ = visitor.visitString(
              !id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          options_ = visitor.visitString(
              !options_.isEmpty(), options_,
              !other.options_.isEmpty(), other.options_);
          // For a merge, non-zero ints from other replace this one's.
          price_ = visitor.visitInt(price_ != 0, price_,
              other.price_ != 0, other.price_);
          vipPrice_ = visitor.visitInt(vipPrice_ != 0, vipPrice_,
              other.vipPrice_ != 0, other.vipPrice_);
          GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Reads tags until 0 or an end-group tag.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  // Tags this class does not know are skipped by wire type.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Field 1 string: (1 << 3) | 2 = 10.
                  String s = input.readStringRequireUtf8();
                  
                  id_ = s;
                  break;
                }
                case 18: {
                  // Field 2 string: (2 << 3) | 2 = 18.
                  String s = input.readStringRequireUtf8();
                  
                  options_ = s;
                  break;
                }
                case 24: {
                  // Field 3 varint: 3 << 3 = 24.
                  price_ = input.readInt32();
                  break;
                }
                case 32: {
                  // Field 4 varint: 4 << 3 = 32.
                  vipPrice_ = input.readInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wrapped with this partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached by falling out of MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation, locked on MenuAttrPrice.class.
          if (PARSER == null) {    synchronized (MenuAttrPrice.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MenuAttrPrice DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MenuAttrPrice();
      // Freezes the shared default.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MenuAttrPrice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MenuAttrPrice> PARSER;

    public static Parser<MenuAttrPrice> parser() {
      // Used by Dish for its field-19 elements.
      return DEFAULT_INSTANCE.getParserForType();
    }
}

    /**
     * Message with four strings and one int: id 1, groupName 2, groupType 3, intro 4, dishIds 5,
     * all written in that number order.
     */
    public static final class GroupInfo extends GeneratedMessageLite<GroupInfo, GroupInfo.Builder> implements GroupInfoOrBuilder {
        public static final int DISHIDS_FIELD_NUMBER = 5;
        public static final int GROUPNAME_FIELD_NUMBER = 2;
        public static final int GROUPTYPE_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int INTRO_FIELD_NUMBER = 4;
        /**
         * Blank final assigned in the static block at the end of the class.
         */
        private static final GroupInfo DEFAULT_INSTANCE;
        /**
         * Null until the first GET_PARSER request.
         */
        private static volatile Parser<GroupInfo> PARSER;
        private int groupType_;
        /**
         * Strings start non-null through their declarations, so the constructor has nothing to do.
         */
        private String id_ = "";
        private String groupName_ = "";
        private String intro_ = "";
        private String dishIds_ = "";

        /**
         * Builder declared before the message's own fields; it reaches the private setters because
         * both are nested in GroupInfo.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GroupInfo, Builder> implements GroupInfoOrBuilder {
            private Builder() {
                // Passes the default instance to the base Builder as its template.
                super(GroupInfo.DEFAULT_INSTANCE);
            }

            public String getId() {
                // The base class stores the instance under the message type, and the cast names
                // GroupInfo explicitly.
                return ((GroupInfo) this.instance).getId();
            }

            public com.google.protobuf.ByteString getIdBytes() {
                return ((GroupInfo) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                // Runs before the setter so messages built earlier keep their id.
                copyOnWrite();
                ((GroupInfo) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setIdBytes(value);
                return this;
            }

            public String getGroupName() {
                return ((GroupInfo) this.instance).getGroupName();
            }

            public com.google.protobuf.ByteString getGroupNameBytes() {
                return ((GroupInfo) this.instance).getGroupNameBytes();
            }

            public Builder setGroupName(String value) {
                // Null throws NullPointerException after the copy.
                copyOnWrite();
                ((GroupInfo) this.instance).setGroupName(value);
                return this;
            }

            public Builder clearGroupName() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearGroupName();
                return this;
            }

            public Builder setGroupNameBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setGroupNameBytes(value);
                return this;
            }

            public int getGroupType() {
                return ((GroupInfo) this.instance).getGroupType();
            }

            public Builder setGroupType(int value) {
                // Stores any int; 0 leaves field 3 off the wire.
                copyOnWrite();
                ((GroupInfo) this.instance).setGroupType(value);
                return this;
            }

            public Builder clearGroupType() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearGroupType();
                return this;
            }

            public String getIntro() {
                return ((GroupInfo) this.instance).getIntro();
            }

            public com.google.protobuf.ByteString getIntroBytes() {
                return ((GroupInfo) this.instance).getIntroBytes();
            }

            public Builder setIntro(String value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setIntro(value);
                return this;
            }

            public Builder clearIntro() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearIntro();
                return this;
            }

            public Builder setIntroBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setIntroBytes(value);
                return this;
            }

            public String getDishIds() {
                return ((GroupInfo) this.instance).getDishIds();
            }

            public com.google.protobuf.ByteString getDishIdsBytes() {
                return ((GroupInfo) this.instance).getDishIdsBytes();
            }

            public Builder setDishIds(String value) {
                // Stores the whole string as given; it is not split or checked here.
                copyOnWrite();
                ((GroupInfo) this.instance).setDishIds(value);
                return this;
            }

            public Builder clearDishIds() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearDishIds();
                return this;
            }

            public Builder setDishIdsBytes(com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setDishIdsBytes(value);
                return this;
            }
}

        /**
         * Empty because every field is set by its declaration.
         */
        private GroupInfo() {
        }

        public String getId() {
            return this.id_;
        }

        public com.google.protobuf.ByteString getIdBytes() {
            // Encodes to UTF-8 on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            if (value == null) {
                // Null is refused and the old value stays.
                throw new NullPointerException();
            }
            this.id_ = value;
        }

        private void clearId() {
            // Back to the default value, omitted on write.
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 with IllegalArgumentException.
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public String getGroupName() {
            return this.groupName_;
        }

        public com.google.protobuf.ByteString getGroupNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.groupName_);
        }

        private void setGroupName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Stored as given.
            this.groupName_ = value;
        }

        private void clearGroupName() {
            this.groupName_ = getDefaultInstance().getGroupName();
        }

        private void setGroupNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.groupName_ = value.toStringUtf8();
        }

        public int getGroupType() {
            // Field 3 int, returned as stored.
            return this.groupType_;
        }

        private void setGroupType(int value) {
            this.groupType_ = value;
        }

        private void clearGroupType() {
            // Resets to 0, omitted by writeTo.
            this.groupType_ = 0;
        }

        public String getIntro() {
            return this.intro_;
        }

        public com.google.protobuf.ByteString getIntroBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.intro_);
        }

        private void setIntro(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Stored as given.
            this.intro_ = value;
        }

        private void clearIntro() {
            this.intro_ = getDefaultInstance().getIntro();
        }

        private void setIntroBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            // Converted only after the UTF-8 check passes.
            this.intro_ = value.toStringUtf8();
        }

        public String getDishIds() {
            // One string for field 5, returned as stored.
            return this.dishIds_;
        }

        public com.google.protobuf.ByteString getDishIdsBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.dishIds_);
        }

        private void setDishIds(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.dishIds_ = value;
        }

        private void clearDishIds() {
            this.dishIds_ = getDefaultInstance().getDishIds();
        }

        private void setDishIdsBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            // Converted only after the UTF-8 check passes.
            this.dishIds_ = value.toStringUtf8();
        }

        /**
         * Writes in field order, skipping defaults: id "g1" and groupType 2 give 1+1+2 plus 1+1, 6
         * bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            if (!this.id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (!this.groupName_.isEmpty()) {
                output.writeString(2, getGroupName());
            }
            if (this.groupType_ != 0) {
                output.writeInt32(3, this.groupType_);
            }
            if (!this.intro_.isEmpty()) {
                output.writeString(4, getIntro());
            }
            if (!this.dishIds_.isEmpty()) {
                output.writeString(5, getDishIds());
            }
        }

        public int getSerializedSize() {
            // A value other than -1 is the cached size.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.id_.isEmpty()) {
                // size is 0 at this point, so this assignment gives the same result as adding.
                size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, getId());
            }
            if (!this.groupName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getGroupName());
            }
            if (this.groupType_ != 0) {
                // groupType 2 costs one tag byte and one value byte.
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, this.groupType_);
            }
            if (!this.intro_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getIntro());
            }
            if (!this.dishIds_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getDishIds());
            }
            // Cached for later writes and for GetMenuResp's size.
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GroupInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            // The cast names GroupInfo explicitly; the call parses one standalone group.
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Length-prefixed read; returns null at a clean end of stream.
            return (GroupInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GroupInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupInfo parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GroupInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builder starting from defaults.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GroupInfo prototype) {
            // Builder seeded by merging prototype's non-default values.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch point for GroupInfo; written as a brace-less switch with an explicit return in
         * every case, so no case falls through.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Has-value flag for groupType_ in the VISIT case; it stays false unless the field is
            // non-zero.
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: only strings and an int.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GroupInfo other = (GroupInfo) arg1;
                    // For a merge, non-empty strings from other replace this one's.
                    this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                    this.groupName_ = visitor.visitString(!this.groupName_.isEmpty(), this.groupName_, !other.groupName_.isEmpty(), other.groupName_);
                    // Sets the flag for this side of the visit, e.g. groupType_ 3 gives true and 0
                    // keeps false.
                    if (this.groupType_ != 0) {
                        z = true;
                    }
                    // For a merge, a non-zero groupType from other replaces this one.
                    this.groupType_ = visitor.visitInt(z, this.groupType_, other.groupType_ != 0, other.groupType_);
                    this.intro_ = visitor.visitString(!this.intro_.isEmpty(), this.intro_, !other.intro_.isEmpty(), other.intro_);
                    this.dishIds_ = visitor.visitString(!this.dishIds_.isEmpty(), this.dishIds_, !other.dishIds_.isEmpty(), other.dishIds_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    // Returns this as the visit result.
                    return this;
                case MERGE_FROM_STREAM:
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until 0 or an end-group tag; an if-chain stands in for a switch.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag 0 marks end of input; unknown fields are skipped until that fails
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 = (1 << 3) | 2: the id as a UTF-8 checked string.
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // Tag 18 = (2 << 3) | 2: groupName.
                                this.groupName_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                // Tag 24 = 3 << 3: groupType varint.
                                this.groupType_ = input.readInt32();
                            } else if (tag == 34) {
                                // Tag 34 = (4 << 3) | 2: intro.
                                this.intro_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                // Tag 42 = (5 << 3) | 2: dishIds as one string.
                                this.dishIds_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                // skipField returns false on an end-group tag, which ends the
                                // loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with this partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O errors become InvalidProtocolBufferException before wrapping.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The other messages reach the same value by falling through; the fields read
                    // are already in this instance.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lazy creation, locked on GroupInfo.class.
                    if (PARSER == null) {
                        synchronized (GroupInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method value without a case throws.
                    throw new UnsupportedOperationException();
            }
        }

        public static GroupInfo getDefaultInstance() {
            // Shared frozen group with empty strings and groupType 0.
            return DEFAULT_INSTANCE;
        }

        public static Parser<GroupInfo> parser() {
            // Raw cast of the parser obtained through getParserForType; GetMenuResp uses it for
            // field 5.
            return (Parser) DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // Placed after all static declarations; the default is created, published to
            // DEFAULT_INSTANCE and then frozen.
            GroupInfo groupInfo = new GroupInfo();
            DEFAULT_INSTANCE = groupInfo;
            groupInfo.makeImmutable();
        }
}

}
