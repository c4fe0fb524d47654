/*
 * Defines three protobuf-lite messages for returning dishes: ReduceDish carries one dish's scalar
 * and text fields, ReduceInfo pairs an order id with a repeated list of ReduceDish, and ReturnDish
 * wraps an optional ReduceInfo with money, status, reason, client and payment codes and a repeated
 * list of GetOrderDetailResultRespMsg.OrderDetailDishList. Callers change a message only through
 * its nested Builder, which forwards to private setters. writeTo and getSerializedSize must test
 * the same fields in the same order. Parsing runs through the MERGE_FROM_STREAM branch of
 * dynamicMethod. Zero numbers and empty strings are never written, so they read back the same as
 * unset fields.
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
 * Serves only as a namespace for the three message classes; the private constructor keeps it from
 * being instantiated.
 */
public final class ReturnDishMsg {
  private ReturnDishMsg() {}
  /**
   * The body is empty, so calling this leaves the registry exactly as it was; nothing in these
   * messages adds extensions to it.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both ReduceDish and its Builder, so code that only reads fields
   * can accept either.
   */
  public interface ReduceDishOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 是否称重菜
     * </pre>
     */
    int getWeighable();

    /**
     * <pre>
     * 重量
     * </pre>
     */
    double getWeight();

    /**
     * <pre>
     * 单价
     * </pre>
     */
    int getUnitPrice();

    /**
     * <pre>
     * 菜名
     * </pre>
     */
    String getDishName();
    /**
     * <pre>
     * 菜名
     * </pre>
     */
    com.google.protobuf.ByteString
        getDishNameBytes();

    /**
     * <pre>
     * 价格
     * </pre>
     */
    int getPrice();

    /**
     * <pre>
     * 退菜分数
     * </pre>
     */
    int getReduceNum();

    /**
     * <pre>
     * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
     * </pre>
     */
    int getGroupType();

    /**
     * <pre>
     * 菜id
     * </pre>
     */
    String getDishListId();
    /**
     * <pre>
     * 菜id
     * </pre>
     */
    com.google.protobuf.ByteString
        getDishListIdBytes();

    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    String getAttrCombo();
    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    com.google.protobuf.ByteString
        getAttrComboBytes();

    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    String getOrderDishListId();
    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    com.google.protobuf.ByteString
        getOrderDishListIdBytes();

    /**
     * <pre>
     *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
     * </pre>
     */
    int getDishType();

    /**
     * <pre>
     *特数量
     * </pre>
     */
    int getSpecialNum();
  }
  /**
   * <pre>
   *退菜菜品详情
   * </pre>
   */
  public  static final class ReduceDish extends
      GeneratedMessageLite<
          ReduceDish, ReduceDish.Builder> implements
      ReduceDishOrBuilder {
    /**
     * Every string field starts as the empty string rather than null; writeTo, getSerializedSize
     * and VISIT call isEmpty on these fields and rely on that. Numeric fields keep Java's zero
     * default, which is also the protobuf default.
     */
    private ReduceDish() {
      dishName_ = "";
      dishListId_ = "";
      attrCombo_ = "";
      orderDishListId_ = "";
    }
    /**
     * Each field number constant matches the number used in writeTo, in getSerializedSize and
     * inside the tag values in MERGE_FROM_STREAM; changing one in only some of those places makes
     * written and parsed data disagree.
     */
    public static final int WEIGHABLE_FIELD_NUMBER = 1;
    private int weighable_;
    /**
     * <pre>
     * 是否称重菜
     * </pre>
     */
    public int getWeighable() {
      return weighable_;
    }
    /**
     * <pre>
     * 是否称重菜
     * </pre>
     */
    private void setWeighable(int value) {
      
      // Private, so only the Builder can change a message; any int is accepted, including negative
      // values, with no range check.
      weighable_ = value;
    }
    /**
     * <pre>
     * 是否称重菜
     * </pre>
     */
    private void clearWeighable() {
      
      // Zero is the default, so once cleared the field is skipped by writeTo and costs nothing on
      // the wire.
      weighable_ = 0;
    }

    public static final int WEIGHT_FIELD_NUMBER = 2;
    private double weight_;
    /**
     * <pre>
     * 重量
     * </pre>
     */
    public double getWeight() {
      return weight_;
    }
    /**
     * <pre>
     * 重量
     * </pre>
     */
    private void setWeight(double value) {
      
      // Stored as given; NaN and infinities are kept and later serialized like any other non-zero
      // double.
      weight_ = value;
    }
    /**
     * <pre>
     * 重量
     * </pre>
     */
    private void clearWeight() {
      
      // Clearing to 0D means the weight is not written; a stored -0.0 also compares equal to 0D
      // and is likewise skipped, so it reads back as 0.0.
      weight_ = 0D;
    }

    public static final int UNITPRICE_FIELD_NUMBER = 3;
    private int unitPrice_;
    /**
     * <pre>
     * 单价
     * </pre>
     */
    public int getUnitPrice() {
      return unitPrice_;
    }
    /**
     * <pre>
     * 单价
     * </pre>
     */
    private void setUnitPrice(int value) {
      
      // Stored without checks; the value is independent of price_ and weight_, and nothing here
      // derives one from the others.
      unitPrice_ = value;
    }
    /**
     * <pre>
     * 单价
     * </pre>
     */
    private void clearUnitPrice() {
      
      unitPrice_ = 0;
    }

    public static final int DISHNAME_FIELD_NUMBER = 4;
    private String dishName_;
    /**
     * <pre>
     * 菜名
     * </pre>
     */
    public String getDishName() {
      return dishName_;
    }
    /**
     * <pre>
     * 菜名
     * </pre>
     */
    public com.google.protobuf.ByteString
        getDishNameBytes() {
      // Encodes the stored String to UTF-8 on each call, producing a new ByteString every time;
      // callers that need the bytes repeatedly can keep the returned value.
      return com.google.protobuf.ByteString.copyFromUtf8(dishName_);
    }
    /**
     * <pre>
     * 菜名
     * </pre>
     */
    private void setDishName(
        String value) {
      // Refusing null keeps dishName_ non-null, which the isEmpty checks in writeTo,
      // getSerializedSize and VISIT need.
      if (value == null) {
    throw new NullPointerException();
  }
  
      dishName_ = value;
    }
    /**
     * <pre>
     * 菜名
     * </pre>
     */
    private void clearDishName() {
      
      // Takes the value from the default instance, whose constructor set it to the empty string,
      // so a cleared name is not written.
      dishName_ = getDefaultInstance().getDishName();
    }
    /**
     * <pre>
     * 菜名
     * </pre>
     */
    private void setDishNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected before decoding, so the stored String always
  // converts back to the same bytes.
  checkByteStringIsUtf8(value);
      
      dishName_ = value.toStringUtf8();
    }

    public static final int PRICE_FIELD_NUMBER = 5;
    private int price_;
    /**
     * <pre>
     * 价格
     * </pre>
     */
    public int getPrice() {
      return price_;
    }
    /**
     * <pre>
     * 价格
     * </pre>
     */
    private void setPrice(int value) {
      
      // Any int is kept; a negative price is legal here but costs the most bytes when serialized,
      // as noted in writeTo.
      price_ = value;
    }
    /**
     * <pre>
     * 价格
     * </pre>
     */
    private void clearPrice() {
      
      price_ = 0;
    }

    public static final int REDUCENUM_FIELD_NUMBER = 6;
    private int reduceNum_;
    /**
     * <pre>
     * 退菜分数
     * </pre>
     */
    public int getReduceNum() {
      return reduceNum_;
    }
    /**
     * <pre>
     * 退菜分数
     * </pre>
     */
    private void setReduceNum(int value) {
      
      // Stored without checks, so zero or negative counts are accepted; zero is also
      // indistinguishable from unset once serialized.
      reduceNum_ = value;
    }
    /**
     * <pre>
     * 退菜分数
     * </pre>
     */
    private void clearReduceNum() {
      
      reduceNum_ = 0;
    }

    public static final int GROUPTYPE_FIELD_NUMBER = 7;
    private int groupType_;
    /**
     * <pre>
     * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
     * </pre>
     */
    public int getGroupType() {
      return groupType_;
    }
    /**
     * <pre>
     * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
     * </pre>
     */
    private void setGroupType(int value) {
      
      // No range check: values outside those listed in the field comment are stored and serialized
      // unchanged.
      groupType_ = value;
    }
    /**
     * <pre>
     * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
     * </pre>
     */
    private void clearGroupType() {
      
      groupType_ = 0;
    }

    public static final int DISHLISTID_FIELD_NUMBER = 8;
    private String dishListId_;
    /**
     * <pre>
     * 菜id
     * </pre>
     */
    public String getDishListId() {
      return dishListId_;
    }
    /**
     * <pre>
     * 菜id
     * </pre>
     */
    public com.google.protobuf.ByteString
        getDishListIdBytes() {
      // Same per-call UTF-8 copy as getDishNameBytes, applied to dishListId_.
      return com.google.protobuf.ByteString.copyFromUtf8(dishListId_);
    }
    /**
     * <pre>
     * 菜id
     * </pre>
     */
    private void setDishListId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Any non-null string is stored, including the empty string, which is then treated as unset
      // by writeTo.
      dishListId_ = value;
    }
    /**
     * <pre>
     * 菜id
     * </pre>
     */
    private void clearDishListId() {
      
      // Resets to the default instance's empty string, which writeTo then omits.
      dishListId_ = getDefaultInstance().getDishListId();
    }
    /**
     * <pre>
     * 菜id
     * </pre>
     */
    private void setDishListIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      // Decoded only after the UTF-8 check above has passed, so a rejected value leaves the old id
      // in place.
      dishListId_ = value.toStringUtf8();
    }

    public static final int ATTRCOMBO_FIELD_NUMBER = 9;
    private String attrCombo_;
    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    public String getAttrCombo() {
      return attrCombo_;
    }
    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    public com.google.protobuf.ByteString
        getAttrComboBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(attrCombo_);
    }
    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    private void setAttrCombo(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // The field is optional in the sense that the empty string is its default; an empty combo is
      // simply not written.
      attrCombo_ = value;
    }
    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    private void clearAttrCombo() {
      
      attrCombo_ = getDefaultInstance().getAttrCombo();
    }
    /**
     * <pre>
     * 分类型/口味列表(选填)
     * </pre>
     */
    private void setAttrComboBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      // Converted once here; later reads return the stored String without decoding again.
      attrCombo_ = value.toStringUtf8();
    }

    public static final int ORDERDISHLISTID_FIELD_NUMBER = 10;
    private String orderDishListId_;
    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    public String getOrderDishListId() {
      return orderDishListId_;
    }
    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    public com.google.protobuf.ByteString
        getOrderDishListIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderDishListId_);
    }
    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    private void setOrderDishListId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Stored as a plain string with no format check; the same rules as the other string setters
      // apply.
      orderDishListId_ = value;
    }
    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    private void clearOrderDishListId() {
      
      orderDishListId_ = getDefaultInstance().getOrderDishListId();
    }
    /**
     * <pre>
     * 点菜项列表id
     * </pre>
     */
    private void setOrderDishListIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      orderDishListId_ = value.toStringUtf8();
    }

    public static final int DISHTYPE_FIELD_NUMBER = 11;
    private int dishType_;
    /**
     * <pre>
     *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
     * </pre>
     */
    public int getDishType() {
      return dishType_;
    }
    /**
     * <pre>
     *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
     * </pre>
     */
    private void setDishType(int value) {
      
      // As with groupType_, the codes in the field comment are not enforced; any int is stored and
      // written.
      dishType_ = value;
    }
    /**
     * <pre>
     *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
     * </pre>
     */
    private void clearDishType() {
      
      dishType_ = 0;
    }

    public static final int SPECIALNUM_FIELD_NUMBER = 12;
    private int specialNum_;
    /**
     * <pre>
     *特数量
     * </pre>
     */
    public int getSpecialNum() {
      return specialNum_;
    }
    /**
     * <pre>
     *特数量
     * </pre>
     */
    private void setSpecialNum(int value) {
      
      // Stored without relation to reduceNum_ or dishType_; nothing here checks that they agree.
      specialNum_ = value;
    }
    /**
     * <pre>
     *特数量
     * </pre>
     */
    private void clearSpecialNum() {
      
      specialNum_ = 0;
    }

    /**
     * Emits fields in ascending field number, each only when it differs from its default; every
     * condition here must match getSerializedSize, since that size is used as the length prefix
     * when this message is nested or delimited.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // For example weighable_ = 1 writes tag byte 8 (field 1, varint wire type) followed by the
      // byte 1, two bytes in all.
      if (weighable_ != 0) {
        output.writeInt32(1, weighable_);
      }
      // A non-zero weight costs 9 bytes: tag 17 (field 2, fixed 64-bit wire type) plus the 8-byte
      // IEEE double; NaN compares unequal to 0D and so is written.
      if (weight_ != 0D) {
        output.writeDouble(2, weight_);
      }
      if (unitPrice_ != 0) {
        output.writeInt32(3, unitPrice_);
      }
      // Strings go out as tag, varint byte length, then the UTF-8 bytes; getDishName returns the
      // same field that the isEmpty check looked at.
      if (!dishName_.isEmpty()) {
        output.writeString(4, getDishName());
      }
      // int32 values are varint encoded; a negative price such as -1 is sign-extended to 64 bits
      // and takes 10 bytes plus the tag.
      if (price_ != 0) {
        output.writeInt32(5, price_);
      }
      if (reduceNum_ != 0) {
        output.writeInt32(6, reduceNum_);
      }
      if (groupType_ != 0) {
        output.writeInt32(7, groupType_);
      }
      if (!dishListId_.isEmpty()) {
        output.writeString(8, getDishListId());
      }
      if (!attrCombo_.isEmpty()) {
        output.writeString(9, getAttrCombo());
      }
      if (!orderDishListId_.isEmpty()) {
        output.writeString(10, getOrderDishListId());
      }
      if (dishType_ != 0) {
        output.writeInt32(11, dishType_);
      }
      // Field 12 still fits in a one-byte tag, since 12 << 3 = 96 is below 128; that holds for all
      // field numbers up to 15.
      if (specialNum_ != 0) {
        output.writeInt32(12, specialNum_);
      }
    }

    /**
     * Returns the cached size when memoizedSerializedSize is not -1, the marker for not yet
     * computed; otherwise it sums the encoded size of each present field and caches the total.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // The cache is never reset in this class, so it is right only while this instance stays
      // unchanged; builders make their own copy of a message that build() has returned before
      // editing it.
      if (size != -1) return size;

      size = 0;
      // Worked example: weighable 1 (1 tag + 1 varint = 2 bytes), price 1200 (1 tag + 2 varint = 3
      // bytes) and dishName "abc" (1 tag + 1 length + 3 = 5 bytes) give a size of 10.
      if (weighable_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, weighable_);
      }
      // Doubles always cost 1 tag byte plus 8 data bytes, whatever their value, so this adds 9
      // whenever the weight is written.
      if (weight_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, weight_);
      }
      if (unitPrice_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, unitPrice_);
      }
      if (!dishName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getDishName());
      }
      if (price_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, price_);
      }
      if (reduceNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, reduceNum_);
      }
      if (groupType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, groupType_);
      }
      if (!dishListId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getDishListId());
      }
      if (!attrCombo_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getAttrCombo());
      }
      if (!orderDishListId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getOrderDishListId());
      }
      if (dishType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, dishType_);
      }
      if (specialNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, specialNum_);
      }
      // Stored so repeated calls, including the one made by writeMessage in a parent message, skip
      // the summation.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which creates a new
     * instance, fills it through MERGE_FROM_STREAM and returns it; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static ReduceDish parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed through to MERGE_FROM_STREAM, which for ReduceDish reads only scalar
     * and string fields.
     */
    public static ReduceDish parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReduceDish parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ReduceDish parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads to the end of the stream, so the stream should hold exactly one message and nothing
     * after it.
     */
    public static ReduceDish parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ReduceDish parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes, which lets several messages be read one
     * after another from one stream.
     */
    public static ReduceDish parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReduceDish parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream the caller already holds, reading until that stream reports
     * end of input.
     */
    public static ReduceDish parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ReduceDish parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a fresh builder whose fields all start at their defaults.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a default builder; since every default field is zero or empty, the
     * merge visitor takes each non-default value from prototype and the result equals prototype.
     */
    public static Builder newBuilder(ReduceDish prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *退菜菜品详情
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ReduceDish, Builder> implements
        ReduceDishOrBuilder {
      /**
       * The default instance given to the base builder is the template from which the instance
       * being edited is created.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 是否称重菜
       * </pre>
       */
      public int getWeighable() {
        // Reads from the instance this builder is editing, so it reflects setter calls made
        // earlier on the same builder.
        return instance.getWeighable();
      }
      /**
       * <pre>
       * 是否称重菜
       * </pre>
       */
      public Builder setWeighable(int value) {
        // copyOnWrite must run before the change: if build() has already handed out the current
        // instance, it swaps in a copy so that returned message stays unchanged.
        copyOnWrite();
        instance.setWeighable(value);
        return this;
      }
      /**
       * <pre>
       * 是否称重菜
       * </pre>
       */
      public Builder clearWeighable() {
        copyOnWrite();
        instance.clearWeighable();
        return this;
      }

      /**
       * <pre>
       * 重量
       * </pre>
       */
      public double getWeight() {
        return instance.getWeight();
      }
      /**
       * <pre>
       * 重量
       * </pre>
       */
      public Builder setWeight(double value) {
        copyOnWrite();
        instance.setWeight(value);
        return this;
      }
      /**
       * <pre>
       * 重量
       * </pre>
       */
      public Builder clearWeight() {
        copyOnWrite();
        instance.clearWeight();
        return this;
      }

      /**
       * <pre>
       * 单价
       * </pre>
       */
      public int getUnitPrice() {
        return instance.getUnitPrice();
      }
      /**
       * <pre>
       * 单价
       * </pre>
       */
      public Builder setUnitPrice(int value) {
        copyOnWrite();
        instance.setUnitPrice(value);
        return this;
      }
      /**
       * <pre>
       * 单价
       * </pre>
       */
      public Builder clearUnitPrice() {
        copyOnWrite();
        instance.clearUnitPrice();
        return this;
      }

      /**
       * <pre>
       * 菜名
       * </pre>
       */
      public String getDishName() {
        return instance.getDishName();
      }
      /**
       * <pre>
       * 菜名
       * </pre>
       */
      public com.google.protobuf.ByteString
          getDishNameBytes() {
        return instance.getDishNameBytes();
      }
      /**
       * <pre>
       * 菜名
       * </pre>
       */
      public Builder setDishName(
          String value) {
        // A null value makes the private setter throw NullPointerException, and the field keeps
        // its earlier value.
        copyOnWrite();
        instance.setDishName(value);
        return this;
      }
      /**
       * <pre>
       * 菜名
       * </pre>
       */
      public Builder clearDishName() {
        copyOnWrite();
        instance.clearDishName();
        return this;
      }
      /**
       * <pre>
       * 菜名
       * </pre>
       */
      public Builder setDishNameBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 is refused by the private setter's check before assignment, so the name
        // keeps its earlier value.
        copyOnWrite();
        instance.setDishNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 价格
       * </pre>
       */
      public int getPrice() {
        return instance.getPrice();
      }
      /**
       * <pre>
       * 价格
       * </pre>
       */
      public Builder setPrice(int value) {
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      /**
       * <pre>
       * 价格
       * </pre>
       */
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }

      /**
       * <pre>
       * 退菜分数
       * </pre>
       */
      public int getReduceNum() {
        return instance.getReduceNum();
      }
      /**
       * <pre>
       * 退菜分数
       * </pre>
       */
      public Builder setReduceNum(int value) {
        copyOnWrite();
        instance.setReduceNum(value);
        return this;
      }
      /**
       * <pre>
       * 退菜分数
       * </pre>
       */
      public Builder clearReduceNum() {
        copyOnWrite();
        instance.clearReduceNum();
        return this;
      }

      /**
       * <pre>
       * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
       * </pre>
       */
      public int getGroupType() {
        return instance.getGroupType();
      }
      /**
       * <pre>
       * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
       * </pre>
       */
      public Builder setGroupType(int value) {
        copyOnWrite();
        instance.setGroupType(value);
        return this;
      }
      /**
       * <pre>
       * 牌子类型（0默认就是普通的牌子，1、2、3这三种特殊类型）
       * </pre>
       */
      public Builder clearGroupType() {
        copyOnWrite();
        instance.clearGroupType();
        return this;
      }

      /**
       * <pre>
       * 菜id
       * </pre>
       */
      public String getDishListId() {
        return instance.getDishListId();
      }
      /**
       * <pre>
       * 菜id
       * </pre>
       */
      public com.google.protobuf.ByteString
          getDishListIdBytes() {
        return instance.getDishListIdBytes();
      }
      /**
       * <pre>
       * 菜id
       * </pre>
       */
      public Builder setDishListId(
          String value) {
        copyOnWrite();
        instance.setDishListId(value);
        return this;
      }
      /**
       * <pre>
       * 菜id
       * </pre>
       */
      public Builder clearDishListId() {
        copyOnWrite();
        instance.clearDishListId();
        return this;
      }
      /**
       * <pre>
       * 菜id
       * </pre>
       */
      public Builder setDishListIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDishListIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 分类型/口味列表(选填)
       * </pre>
       */
      public String getAttrCombo() {
        return instance.getAttrCombo();
      }
      /**
       * <pre>
       * 分类型/口味列表(选填)
       * </pre>
       */
      public com.google.protobuf.ByteString
          getAttrComboBytes() {
        return instance.getAttrComboBytes();
      }
      /**
       * <pre>
       * 分类型/口味列表(选填)
       * </pre>
       */
      public Builder setAttrCombo(
          String value) {
        copyOnWrite();
        instance.setAttrCombo(value);
        return this;
      }
      /**
       * <pre>
       * 分类型/口味列表(选填)
       * </pre>
       */
      public Builder clearAttrCombo() {
        copyOnWrite();
        instance.clearAttrCombo();
        return this;
      }
      /**
       * <pre>
       * 分类型/口味列表(选填)
       * </pre>
       */
      public Builder setAttrComboBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAttrComboBytes(value);
        return this;
      }

      /**
       * <pre>
       * 点菜项列表id
       * </pre>
       */
      public String getOrderDishListId() {
        return instance.getOrderDishListId();
      }
      /**
       * <pre>
       * 点菜项列表id
       * </pre>
       */
      public com.google.protobuf.ByteString
          getOrderDishListIdBytes() {
        return instance.getOrderDishListIdBytes();
      }
      /**
       * <pre>
       * 点菜项列表id
       * </pre>
       */
      public Builder setOrderDishListId(
          String value) {
        copyOnWrite();
        instance.setOrderDishListId(value);
        return this;
      }
      /**
       * <pre>
       * 点菜项列表id
       * </pre>
       */
      public Builder clearOrderDishListId() {
        copyOnWrite();
        instance.clearOrderDishListId();
        return this;
      }
      /**
       * <pre>
       * 点菜项列表id
       * </pre>
       */
      public Builder setOrderDishListIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderDishListIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
       * </pre>
       */
      public int getDishType() {
        return instance.getDishType();
      }
      /**
       * <pre>
       *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
       * </pre>
       */
      public Builder setDishType(int value) {
        copyOnWrite();
        instance.setDishType(value);
        return this;
      }
      /**
       * <pre>
       *0-普通类型，1--特色菜，2--半份，3--多份，4--临时菜
       * </pre>
       */
      public Builder clearDishType() {
        copyOnWrite();
        instance.clearDishType();
        return this;
      }

      /**
       * <pre>
       *特数量
       * </pre>
       */
      public int getSpecialNum() {
        return instance.getSpecialNum();
      }
      /**
       * <pre>
       *特数量
       * </pre>
       */
      public Builder setSpecialNum(int value) {
        copyOnWrite();
        instance.setSpecialNum(value);
        return this;
      }
      /**
       * <pre>
       *特数量
       * </pre>
       */
      public Builder clearSpecialNum() {
        copyOnWrite();
        instance.clearSpecialNum();
        return this;
      }

    }
    /**
     * Single entry point that GeneratedMessageLite calls to create instances, merge, parse, freeze
     * and look up the parser; each MethodToInvoke value selects one branch, and a value with no
     * branch throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a blank message that parsing or copyOnWrite then fills in.
          return new ReduceDish();
        }
        case IS_INITIALIZED: {
          // Any non-null result is read by the base class as initialized; no field is checked
          // here.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing because every field is a primitive or a String, neither of
          // which can be changed in place.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the other message; each visit call receives whether each
          // side holds a non-default value, so under the merge visitor a field takes other's value
          // only when other's is non-zero or non-empty.
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          ReduceDish other = (ReduceDish) arg1;
          weighable_ = visitor.visitInt(weighable_ != 0, weighable_, other.weighable_ != 0, other.weighable_);
          weight_ = visitor.visitDouble(weight_ != 0D, weight_,
              other.weight_ != 0D, other.weight_);
          unitPrice_ = visitor.visitInt(unitPrice_ != 0, unitPrice_, other.unitPrice_ != 0, other.unitPrice_);
          dishName_ = visitor.visitString(!dishName_.isEmpty(), dishName_,
              !other.dishName_.isEmpty(), other.dishName_);
          // Example: merging other.price_ = 0 into price_ = 500 keeps 500, while other.price_ =
          // 300 would replace it with 300.
          price_ = visitor.visitInt(price_ != 0, price_, other.price_ != 0, other.price_);
          reduceNum_ = visitor.visitInt(reduceNum_ != 0, reduceNum_, other.reduceNum_ != 0, other.reduceNum_);
          groupType_ = visitor.visitInt(groupType_ != 0, groupType_, other.groupType_ != 0, other.groupType_);
          dishListId_ = visitor.visitString(!dishListId_.isEmpty(), dishListId_,
              !other.dishListId_.isEmpty(), other.dishListId_);
          attrCombo_ = visitor.visitString(!attrCombo_.isEmpty(), attrCombo_,
              !other.attrCombo_.isEmpty(), other.attrCombo_);
          orderDishListId_ = visitor.visitString(!orderDishListId_.isEmpty(), orderDishListId_,
              !other.orderDishListId_.isEmpty(), other.orderDishListId_);
          dishType_ = visitor.visitInt(dishType_ != 0, dishType_, other.dishType_ != 0, other.dishType_);
          specialNum_ = visitor.visitInt(specialNum_ != 0, specialNum_, other.specialNum_ != 0, other.specialNum_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Reads tags until readTag returns 0 at end of input; each tag is the field number
          // shifted left three bits plus the wire type, so tag 8 is field 1 as a varint.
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
                // Only tags not listed among the cases reach this branch; the position of default
                // inside the switch does not change that.
                default: {
                  // Unknown fields are skipped and not kept, so serializing the result again drops
                  // them; skipField returns false on an end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // A field seen more than once is simply overwritten, so the last value in the
                // input wins.
                case 8: {

                  weighable_ = input.readInt32();
                  break;
                }
                // 17 = 2 << 3 | 1, field 2 with the fixed 64-bit wire type that doubles use.
                case 17: {

                  weight_ = input.readDouble();
                  break;
                }
                case 24: {

                  unitPrice_ = input.readInt32();
                  break;
                }
                // 34 = 4 << 3 | 2, field 4 length-delimited; readStringRequireUtf8 throws
                // InvalidProtocolBufferException when the bytes are not valid UTF-8.
                case 34: {
                  String s = input.readStringRequireUtf8();

                  dishName_ = s;
                  break;
                }
                case 40: {

                  price_ = input.readInt32();
                  break;
                }
                case 48: {

                  reduceNum_ = input.readInt32();
                  break;
                }
                case 56: {

                  groupType_ = input.readInt32();
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  dishListId_ = s;
                  break;
                }
                case 74: {
                  String s = input.readStringRequireUtf8();

                  attrCombo_ = s;
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  orderDishListId_ = s;
                  break;
                }
                // 88 = 11 << 3 | 0, the dish type as a varint; 96 below is field 12 the same way.
                case 88: {

                  dishType_ = input.readInt32();
                  break;
                }
                case 96: {

                  specialNum_ = input.readInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in
              // RuntimeException with the partly filled message attached; the GeneratedMessageLite
              // parse helpers unwrap it back to InvalidProtocolBufferException.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Other IOExceptions become InvalidProtocolBufferException with the same message
              // before wrapping, so callers see a single exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // The parse loop above has no return, so when input ends control falls through to here;
        // the parsed data stays in this instance, which is what the caller keeps.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile and checked again under the class lock, so only one parser is
          // created and any thread that sees it non-null sees it fully constructed.
          if (PARSER == null) {    synchronized (ReduceDish.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
      }
    }


    /**
     * All-default instance shared by the whole class; it is the template for parsing and builders
     * and the source of the empty strings used by the clear methods.
     */
    private static final ReduceDish DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ReduceDish();
      // Freezing it means nothing that holds the shared default can change it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ReduceDish getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER branch and then reused for every parse of this type.
     */
    private static volatile Parser<ReduceDish> PARSER;

    public static Parser<ReduceDish> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER branch of dynamicMethod, so
      // the parser is created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by ReduceInfo and its Builder, covering the order id and the
   * returned-dish list.
   */
  public interface ReduceInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 订单id
     * </pre>
     */
    String getOrderId();
    /**
     * <pre>
     * 订单id
     * </pre>
     */
    com.google.protobuf.ByteString
        getOrderIdBytes();

    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    java.util.List<ReduceDish> 
        getReduceDishListList();
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    ReduceDish getReduceDishList(int index);
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    int getReduceDishListCount();
  }
  public  static final class ReduceInfo extends
      GeneratedMessageLite<
          ReduceInfo, ReduceInfo.Builder> implements
      ReduceInfoOrBuilder {
    /**
     * The list starts as emptyProtobufList, a shared unmodifiable empty list, and is replaced by a
     * modifiable copy only when something is first changed.
     */
    private ReduceInfo() {
      orderId_ = "";
      reduceDishList_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ORDERID_FIELD_NUMBER = 1;
    private String orderId_;
    /**
     * <pre>
     * 订单id
     * </pre>
     */
    public String getOrderId() {
      return orderId_;
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     */
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      // Encodes orderId_ to UTF-8 afresh on every call, returning a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     */
    private void setOrderId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Null is refused above so orderId_ is never null for the isEmpty checks in writeTo,
      // getSerializedSize and VISIT.
      orderId_ = value;
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     */
    private void clearOrderId() {
      
      orderId_ = getDefaultInstance().getOrderId();
    }
    /**
     * <pre>
     * 订单id
     * </pre>
     */
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      // Stored only after the UTF-8 check passes, so the decoded String converts back to the same
      // bytes.
      orderId_ = value.toStringUtf8();
    }

    public static final int REDUCEDISHLIST_FIELD_NUMBER = 2;
    private Internal.ProtobufList<
        ReduceDish> reduceDishList_;
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    public java.util.List<ReduceDish> getReduceDishListList() {
      // Returns the internal list itself; on a built message MAKE_IMMUTABLE has frozen it, so
      // changes through this reference throw instead of altering the message.
      return reduceDishList_;
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    public java.util.List<? extends ReduceDishOrBuilder> 
        getReduceDishListOrBuilderList() {
      return reduceDishList_;
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    public int getReduceDishListCount() {
      return reduceDishList_.size();
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    public ReduceDish getReduceDishList(int index) {
      // List.get throws IndexOutOfBoundsException when index is negative or not below
      // getReduceDishListCount.
      return reduceDishList_.get(index);
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    public ReduceDishOrBuilder getReduceDishListOrBuilder(
        int index) {
      return reduceDishList_.get(index);
    }
    /**
     * Every list mutator calls this first; it replaces an unmodifiable list, either the shared
     * empty one or one frozen by MAKE_IMMUTABLE, with a modifiable copy, and without it add or set
     * would throw.
     */
    private void ensureReduceDishListIsMutable() {
      if (!reduceDishList_.isModifiable()) {
        reduceDishList_ = GeneratedMessageLite.mutableCopy(reduceDishList_);
       }
    }

    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void setReduceDishList(
        int index, ReduceDish value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureReduceDishListIsMutable();
      // Replaces the element at index; an index outside 0 to count-1 throws
      // IndexOutOfBoundsException.
      reduceDishList_.set(index, value);
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void setReduceDishList(
        int index, ReduceDish.Builder builderForValue) {
      ensureReduceDishListIsMutable();
      // The builder is built at once, so later changes to builderForValue do not reach the stored
      // element.
      reduceDishList_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void addReduceDishList(ReduceDish value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureReduceDishListIsMutable();
      // Appends at the end, so the new dish becomes the last element written for field 2.
      reduceDishList_.add(value);
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void addReduceDishList(
        int index, ReduceDish value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureReduceDishListIsMutable();
      // Inserts at index and shifts later dishes right; an index equal to the current count
      // appends.
      reduceDishList_.add(index, value);
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void addReduceDishList(
        ReduceDish.Builder builderForValue) {
      ensureReduceDishListIsMutable();
      reduceDishList_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void addReduceDishList(
        int index, ReduceDish.Builder builderForValue) {
      ensureReduceDishListIsMutable();
      reduceDishList_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void addAllReduceDishList(
        Iterable<? extends ReduceDish> values) {
      ensureReduceDishListIsMutable();
      // Appends the elements of values in iteration order after the existing dishes.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, reduceDishList_);
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void clearReduceDishList() {
      // Points back at the shared empty list instead of clearing in place, so a list held by
      // another instance is never modified.
      reduceDishList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 已退菜品列表
     * </pre>
     */
    private void removeReduceDishList(int index) {
      ensureReduceDishListIsMutable();
      // Removes the dish at index and shifts later ones left; a bad index throws
      // IndexOutOfBoundsException.
      reduceDishList_.remove(index);
    }

    /**
     * Writes orderId as field 1 when non-empty, then each dish as its own field-2 entry in list
     * order, so the list order survives a round trip.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      if (!orderId_.isEmpty()) {
        output.writeString(1, getOrderId());
      }
      for (int i = 0; i < reduceDishList_.size(); i++) {
        // Each dish becomes tag 18 (field 2, length-delimited), a varint length taken from that
        // dish's getSerializedSize, then its bytes.
        output.writeMessage(2, reduceDishList_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!orderId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderId());
      }
      // Example: a dish whose own size is 10 adds 1 tag byte + 1 length byte + 10 = 12; two such
      // dishes add 24.
      for (int i = 0; i < reduceDishList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, reduceDishList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parsing path as ReduceDish.parseFrom, with ReduceInfo's MERGE_FROM_STREAM filling the
     * result.
     */
    public static ReduceInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ReduceInfo parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReduceInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ReduceInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReduceInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ReduceInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReduceInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReduceInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReduceInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ReduceInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder with an empty order id and an empty dish list.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ReduceInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for ReduceInfo: getters read the instance being edited, and every change first
     * calls copyOnWrite and then a private setter on that instance.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ReduceInfo, Builder> implements
        ReduceInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 订单id
       * </pre>
       */
      public String getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       */
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       */
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      /**
       * <pre>
       * 订单id
       * </pre>
       */
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public java.util.List<ReduceDish> getReduceDishListList() {
        // Wrapped as unmodifiable so callers must change the list through this builder, where
        // copyOnWrite runs before each change.
        return java.util.Collections.unmodifiableList(
            instance.getReduceDishListList());
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public int getReduceDishListCount() {
        return instance.getReduceDishListCount();
      }/**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public ReduceDish getReduceDishList(int index) {
        return instance.getReduceDishList(index);
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder setReduceDishList(
          int index, ReduceDish value) {
        // Null value is refused by the private setter with NullPointerException, and the list is
        // left as it was.
        copyOnWrite();
        instance.setReduceDishList(index, value);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder setReduceDishList(
          int index, ReduceDish.Builder builderForValue) {
        copyOnWrite();
        instance.setReduceDishList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder addReduceDishList(ReduceDish value) {
        // Appends one dish; call build() afterwards to get a message holding it.
        copyOnWrite();
        instance.addReduceDishList(value);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder addReduceDishList(
          int index, ReduceDish value) {
        copyOnWrite();
        instance.addReduceDishList(index, value);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder addReduceDishList(
          ReduceDish.Builder builderForValue) {
        copyOnWrite();
        instance.addReduceDishList(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder addReduceDishList(
          int index, ReduceDish.Builder builderForValue) {
        copyOnWrite();
        instance.addReduceDishList(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder addAllReduceDishList(
          Iterable<? extends ReduceDish> values) {
        // Adds the dishes of values after those already present rather than replacing them; use
        // clearReduceDishList first to replace.
        copyOnWrite();
        instance.addAllReduceDishList(values);
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder clearReduceDishList() {
        // Leaves the builder with an empty list; the order id is unaffected.
        copyOnWrite();
        instance.clearReduceDishList();
        return this;
      }
      /**
       * <pre>
       * 已退菜品列表
       * </pre>
       */
      public Builder removeReduceDishList(int index) {
        // A bad index throws IndexOutOfBoundsException from the private remover, after copyOnWrite
        // has already run.
        copyOnWrite();
        instance.removeReduceDishList(index);
        return this;
      }

    }
    /**
     * Same dispatch as in ReduceDish, with extra steps for the repeated dish list in
     * MAKE_IMMUTABLE, VISIT and MERGE_FROM_STREAM.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ReduceInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so a built message cannot be altered through the list getter; the
          // mutators copy it before changing it again.
          reduceDishList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          ReduceInfo other = (ReduceInfo) arg1;
          // Under the merge visitor the order id is replaced only when other's is non-empty.
          orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
              !other.orderId_.isEmpty(), other.orderId_);
          // Under the merge visitor other's dishes are appended after this message's own dishes.
          reduceDishList_= visitor.visitList(reduceDishList_,
              other.reduceDishList_);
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
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 = 1 << 3 | 2, the order id as a length-delimited UTF-8 string.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  orderId_ = s;
                  break;
                }
                // 18 = 2 << 3 | 2; each such tag carries one ReduceDish, so dishes accumulate in
                // input order and repeated tags never overwrite earlier ones.
                case 18: {
                  if (!reduceDishList_.isModifiable()) {
                    reduceDishList_ = GeneratedMessageLite.mutableCopy(reduceDishList_);
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes with
                  // ReduceDish's parser, passing the registry along.
                  reduceDishList_.add(
                      input.readMessage(ReduceDish.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (ReduceInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
      }
    }


    /**
     * Default with an empty order id and the shared empty list; frozen in the static block below
     * before any use.
     */
    private static final ReduceInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ReduceInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ReduceInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReduceInfo> PARSER;

    /**
     * Reaches GET_PARSER through getParserForType, creating the shared parser on first call.
     */
    public static Parser<ReduceInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by ReturnDish and its Builder; hasReduceDishInfo is the only
   * presence check among its fields.
   */
  public interface ReturnDishOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    boolean hasReduceDishInfo();
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    ReduceInfo getReduceDishInfo();

    /**
     * <pre>
     *退款金额
     * </pre>
     */
    int getMoney();

    /**
     * <pre>
     *1:已下单但还没付款(挂账)，2:已付款
     * </pre>
     */
    int getOrderStatus();

    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    String getReduceReason();
    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    com.google.protobuf.ByteString
        getReduceReasonBytes();

    /**
     * <pre>
     *手机端还是平板端
     * </pre>
     */
    int getClientType();

    /**
     * <pre>
     *支付方式
     * </pre>
     */
    int getPayMethod();

    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    java.util.List<GetOrderDetailResultRespMsg.OrderDetailDishList>
        getDishlistList();
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    GetOrderDetailResultRespMsg.OrderDetailDishList getDishlist(int index);
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    int getDishlistCount();
  }
  /**
   * Outer message of the file: an optional ReduceInfo with explicit presence, scalar money,
   * status, reason, client and payment fields, and a repeated list of OrderDetailDishList entries.
   */
  public  static final class ReturnDish extends
      GeneratedMessageLite<
          ReturnDish, ReturnDish.Builder> implements
      ReturnDishOrBuilder {
    /**
     * reduceDishInfo_ is left null, meaning not set, while the string and list fields start at
     * their empty defaults.
     */
    private ReturnDish() {
      reduceReason_ = "";
      dishlist_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int REDUCEDISHINFO_FIELD_NUMBER = 1;
    /**
     * Null when unset, which is how hasReduceDishInfo tells absence apart from a present but empty
     * ReduceInfo.
     */
    private ReduceInfo reduceDishInfo_;
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    public boolean hasReduceDishInfo() {
      return reduceDishInfo_ != null;
    }
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    public ReduceInfo getReduceDishInfo() {
      // Never returns null: when unset it falls back to ReduceInfo's default instance, so use
      // hasReduceDishInfo to detect absence.
      return reduceDishInfo_ == null ? ReduceInfo.getDefaultInstance() : reduceDishInfo_;
    }
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    private void setReduceDishInfo(ReduceInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Replaces any earlier value outright; mergeReduceDishInfo is the way to combine with it
  // instead.
  reduceDishInfo_ = value;
      
      }
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    private void setReduceDishInfo(
        ReduceInfo.Builder builderForValue) {
      // builderForValue.build() runs immediately, so later edits to that builder do not reach this
      // field.
      reduceDishInfo_ = builderForValue.build();
      
    }
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    private void mergeReduceDishInfo(ReduceInfo value) {
      // Merges only when a non-default value is already present; otherwise value replaces the
      // field. Example: existing orderId "A1" with one dish merged with orderId "" and two dishes
      // gives "A1" with three dishes.
      if (reduceDishInfo_ != null &&
          reduceDishInfo_ != ReduceInfo.getDefaultInstance()) {
        reduceDishInfo_ =
          ReduceInfo.newBuilder(reduceDishInfo_).mergeFrom(value).buildPartial();
      } else {
        reduceDishInfo_ = value;
      }
      
    }
    /**
     * <pre>
     * 退菜信息实体
     * </pre>
     */
    private void clearReduceDishInfo() {  reduceDishInfo_ = null;
      
    }

    public static final int MONEY_FIELD_NUMBER = 2;
    private int money_;
    /**
     * <pre>
     *退款金额
     * </pre>
     */
    public int getMoney() {
      // Returned as stored; any unit or sign is up to the callers that set it.
      return money_;
    }
    /**
     * <pre>
     *退款金额
     * </pre>
     */
    private void setMoney(int value) {
      
      // Any int is accepted, including negatives; zero is treated as unset and not written.
      money_ = value;
    }
    /**
     * <pre>
     *退款金额
     * </pre>
     */
    private void clearMoney() {
      
      money_ = 0;
    }

    public static final int ORDERSTATUS_FIELD_NUMBER = 3;
    private int orderStatus_;
    /**
     * <pre>
     *1:已下单但还没付款(挂账)，2:已付款
     * </pre>
     */
    public int getOrderStatus() {
      // Returned as stored; 0 is the unset value and is not among the codes listed in the field
      // comment.
      return orderStatus_;
    }
    /**
     * <pre>
     *1:已下单但还没付款(挂账)，2:已付款
     * </pre>
     */
    private void setOrderStatus(int value) {
      
      // No check against the listed codes; any int is stored and serialized.
      orderStatus_ = value;
    }
    /**
     * <pre>
     *1:已下单但还没付款(挂账)，2:已付款
     * </pre>
     */
    private void clearOrderStatus() {
      
      orderStatus_ = 0;
    }

    public static final int REDUCEREASON_FIELD_NUMBER = 4;
    private String reduceReason_;
    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    public String getReduceReason() {
      return reduceReason_;
    }
    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    public com.google.protobuf.ByteString
        getReduceReasonBytes() {
      // Encodes reduceReason_ to UTF-8 on each call, returning a new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(reduceReason_);
    }
    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    private void setReduceReason(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Non-null only; an empty reason is stored but then omitted by writeTo like an unset one.
      reduceReason_ = value;
    }
    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    private void clearReduceReason() {
      
      reduceReason_ = getDefaultInstance().getReduceReason();
    }
    /**
     * <pre>
     *退菜原因
     * </pre>
     */
    private void setReduceReasonBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      // Kept only after the UTF-8 check passes, so invalid bytes leave the earlier reason in
      // place.
      reduceReason_ = value.toStringUtf8();
    }

    public static final int CLIENTTYPE_FIELD_NUMBER = 5;
    private int clientType_;
    /**
     * <pre>
     *手机端还是平板端
     * </pre>
     */
    public int getClientType() {
      return clientType_;
    }
    /**
     * <pre>
     *手机端还是平板端
     * </pre>
     */
    private void setClientType(int value) {
      
      // Stored without checks; the values it may take are not defined in this class.
      clientType_ = value;
    }
    /**
     * <pre>
     *手机端还是平板端
     * </pre>
     */
    private void clearClientType() {
      
      clientType_ = 0;
    }

    public static final int PAYMETHOD_FIELD_NUMBER = 6;
    private int payMethod_;
    /**
     * <pre>
     *支付方式
     * </pre>
     */
    public int getPayMethod() {
      return payMethod_;
    }
    /**
     * <pre>
     *支付方式
     * </pre>
     */
    private void setPayMethod(int value) {
      
      // Stored without checks; zero is the unset value and is not written.
      payMethod_ = value;
    }
    /**
     * <pre>
     *支付方式
     * </pre>
     */
    private void clearPayMethod() {
      
      payMethod_ = 0;
    }

    public static final int DISHLIST_FIELD_NUMBER = 7;
    private Internal.ProtobufList<
        GetOrderDetailResultRespMsg.OrderDetailDishList> dishlist_;
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    public java.util.List<GetOrderDetailResultRespMsg.OrderDetailDishList> getDishlistList() {
      // Returns the internal list, frozen by MAKE_IMMUTABLE once the message has been built.
      return dishlist_;
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    public java.util.List<? extends GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder> 
        getDishlistOrBuilderList() {
      return dishlist_;
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    public int getDishlistCount() {
      return dishlist_.size();
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    public GetOrderDetailResultRespMsg.OrderDetailDishList getDishlist(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getDishlistCount()-1.
      return dishlist_.get(index);
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    public GetOrderDetailResultRespMsg.OrderDetailDishListOrBuilder getDishlistOrBuilder(
        int index) {
      return dishlist_.get(index);
    }
    /**
     * Called before every change to dishlist_ so the shared empty list or a frozen list is swapped
     * for a modifiable copy first.
     */
    private void ensureDishlistIsMutable() {
      if (!dishlist_.isModifiable()) {
        dishlist_ = GeneratedMessageLite.mutableCopy(dishlist_);
       }
    }

    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void setDishlist(
        int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDishlistIsMutable();
      dishlist_.set(index, value);
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void setDishlist(
        int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
      ensureDishlistIsMutable();
      // Built immediately, so the stored entry does not follow later changes to builderForValue.
      dishlist_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void addDishlist(GetOrderDetailResultRespMsg.OrderDetailDishList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDishlistIsMutable();
      dishlist_.add(value);
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void addDishlist(
        int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDishlistIsMutable();
      dishlist_.add(index, value);
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void addDishlist(
        GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
      ensureDishlistIsMutable();
      dishlist_.add(builderForValue.build());
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void addDishlist(
        int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
      ensureDishlistIsMutable();
      dishlist_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void addAllDishlist(
        Iterable<? extends GetOrderDetailResultRespMsg.OrderDetailDishList> values) {
      ensureDishlistIsMutable();
      // Appends every element of values after the current entries in iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, dishlist_);
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void clearDishlist() {
      // Resets to the shared empty list rather than clearing in place, leaving any list held
      // elsewhere untouched.
      dishlist_ = emptyProtobufList();
    }
    /**
     * <pre>
     *已点菜品列表
     * </pre>
     */
    private void removeDishlist(int index) {
      ensureDishlistIsMutable();
      dishlist_.remove(index);
    }

    /**
     * Writes fields in ascending field number: the nested ReduceInfo when present, then scalars
     * and reason when non-default, then every dish-list entry.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Presence rather than content decides: a set but empty ReduceInfo still writes tag 10 and a
      // zero length, 2 bytes in all.
      if (reduceDishInfo_ != null) {
        output.writeMessage(1, getReduceDishInfo());
      }
      if (money_ != 0) {
        output.writeInt32(2, money_);
      }
      if (orderStatus_ != 0) {
        output.writeInt32(3, orderStatus_);
      }
      if (!reduceReason_.isEmpty()) {
        output.writeString(4, getReduceReason());
      }
      if (clientType_ != 0) {
        output.writeInt32(5, clientType_);
      }
      if (payMethod_ != 0) {
        output.writeInt32(6, payMethod_);
      }
      // Each OrderDetailDishList goes out as its own tag 58 (field 7, length-delimited) entry,
      // keeping list order.
      for (int i = 0; i < dishlist_.size(); i++) {
        output.writeMessage(7, dishlist_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // computeMessageSize adds the tag and length prefix to the nested size; a ReduceInfo holding
      // only orderId "A1" is 4 bytes, so field 1 costs 6.
      if (reduceDishInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getReduceDishInfo());
      }
      if (money_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, money_);
      }
      if (orderStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, orderStatus_);
      }
      if (!reduceReason_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getReduceReason());
      }
      if (clientType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, clientType_);
      }
      if (payMethod_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, payMethod_);
      }
      // Sums every entry the same way as field 1, one tag byte plus length prefix plus the entry's
      // own size.
      for (int i = 0; i < dishlist_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, dishlist_.get(i));
      }
      // Cached for later calls; valid while this instance is unchanged.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a complete ReturnDish, including the nested ReduceInfo and the dish-list entries,
     * through MERGE_FROM_STREAM.
     */
    public static ReturnDish parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ReturnDish parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReturnDish parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ReturnDish parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReturnDish parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ReturnDish parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReturnDish parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReturnDish parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReturnDish parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ReturnDish parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder with no ReduceInfo set, all scalars at zero and an empty dish list.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ReturnDish prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for ReturnDish; like the other builders, each change calls copyOnWrite before
     * delegating to a private method of the instance.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ReturnDish, Builder> implements
        ReturnDishOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 退菜信息实体
       * </pre>
       */
      public boolean hasReduceDishInfo() {
        // True only after setReduceDishInfo or mergeReduceDishInfo, or when parsed input contained
        // field 1.
        return instance.hasReduceDishInfo();
      }
      /**
       * <pre>
       * 退菜信息实体
       * </pre>
       */
      public ReduceInfo getReduceDishInfo() {
        // Falls back to ReduceInfo's default instance when unset, never null.
        return instance.getReduceDishInfo();
      }
      /**
       * <pre>
       * 退菜信息实体
       * </pre>
       */
      public Builder setReduceDishInfo(ReduceInfo value) {
        copyOnWrite();
        instance.setReduceDishInfo(value);
        return this;
        }
      /**
       * <pre>
       * 退菜信息实体
       * </pre>
       */
      public Builder setReduceDishInfo(
          ReduceInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setReduceDishInfo(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 退菜信息实体
       * </pre>
       */
      public Builder mergeReduceDishInfo(ReduceInfo value) {
        // Merges into what the builder already holds, where setReduceDishInfo would replace it.
        copyOnWrite();
        instance.mergeReduceDishInfo(value);
        return this;
      }
      /**
       * <pre>
       * 退菜信息实体
       * </pre>
       */
      public Builder clearReduceDishInfo() {  copyOnWrite();
        // Sets the field back to null, so hasReduceDishInfo turns false and field 1 is no longer
        // written.
        instance.clearReduceDishInfo();
        return this;
      }

      /**
       * <pre>
       *退款金额
       * </pre>
       */
      public int getMoney() {
        return instance.getMoney();
      }
      /**
       * <pre>
       *退款金额
       * </pre>
       */
      public Builder setMoney(int value) {
        copyOnWrite();
        instance.setMoney(value);
        return this;
      }
      /**
       * <pre>
       *退款金额
       * </pre>
       */
      public Builder clearMoney() {
        copyOnWrite();
        instance.clearMoney();
        return this;
      }

      /**
       * <pre>
       *1:已下单但还没付款(挂账)，2:已付款
       * </pre>
       */
      public int getOrderStatus() {
        return instance.getOrderStatus();
      }
      /**
       * <pre>
       *1:已下单但还没付款(挂账)，2:已付款
       * </pre>
       */
      public Builder setOrderStatus(int value) {
        copyOnWrite();
        instance.setOrderStatus(value);
        return this;
      }
      /**
       * <pre>
       *1:已下单但还没付款(挂账)，2:已付款
       * </pre>
       */
      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }

      /**
       * <pre>
       *退菜原因
       * </pre>
       */
      public String getReduceReason() {
        return instance.getReduceReason();
      }
      /**
       * <pre>
       *退菜原因
       * </pre>
       */
      public com.google.protobuf.ByteString
          getReduceReasonBytes() {
        return instance.getReduceReasonBytes();
      }
      /**
       * <pre>
       *退菜原因
       * </pre>
       */
      public Builder setReduceReason(
          String value) {
        copyOnWrite();
        instance.setReduceReason(value);
        return this;
      }
      /**
       * <pre>
       *退菜原因
       * </pre>
       */
      public Builder clearReduceReason() {
        copyOnWrite();
        instance.clearReduceReason();
        return this;
      }
      /**
       * <pre>
       *退菜原因
       * </pre>
       */
      public Builder setReduceReasonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setReduceReasonBytes(value);
        return this;
      }

      /**
       * <pre>
       *手机端还是平板端
       * </pre>
       */
      public int getClientType() {
        return instance.getClientType();
      }
      /**
       * <pre>
       *手机端还是平板端
       * </pre>
       */
      public Builder setClientType(int value) {
        copyOnWrite();
        instance.setClientType(value);
        return this;
      }
      /**
       * <pre>
       *手机端还是平板端
       * </pre>
       */
      public Builder clearClientType() {
        copyOnWrite();
        instance.clearClientType();
        return this;
      }

      /**
       * <pre>
       *支付方式
       * </pre>
       */
      public int getPayMethod() {
        return instance.getPayMethod();
      }
      /**
       * <pre>
       *支付方式
       * </pre>
       */
      public Builder setPayMethod(int value) {
        copyOnWrite();
        instance.setPayMethod(value);
        return this;
      }
      /**
       * <pre>
       *支付方式
       * </pre>
       */
      public Builder clearPayMethod() {
        copyOnWrite();
        instance.clearPayMethod();
        return this;
      }

      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public java.util.List<GetOrderDetailResultRespMsg.OrderDetailDishList> getDishlistList() {
        // Unmodifiable wrapper, so changes must go through the builder's dish-list methods.
        return java.util.Collections.unmodifiableList(
            instance.getDishlistList());
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public int getDishlistCount() {
        return instance.getDishlistCount();
      }/**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public GetOrderDetailResultRespMsg.OrderDetailDishList getDishlist(int index) {
        return instance.getDishlist(index);
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder setDishlist(
          int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
        copyOnWrite();
        instance.setDishlist(index, value);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder setDishlist(
          int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
        copyOnWrite();
        instance.setDishlist(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder addDishlist(GetOrderDetailResultRespMsg.OrderDetailDishList value) {
        copyOnWrite();
        instance.addDishlist(value);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder addDishlist(
          int index, GetOrderDetailResultRespMsg.OrderDetailDishList value) {
        copyOnWrite();
        instance.addDishlist(index, value);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder addDishlist(
          GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
        copyOnWrite();
        instance.addDishlist(builderForValue);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder addDishlist(
          int index, GetOrderDetailResultRespMsg.OrderDetailDishList.Builder builderForValue) {
        copyOnWrite();
        instance.addDishlist(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder addAllDishlist(
          Iterable<? extends GetOrderDetailResultRespMsg.OrderDetailDishList> values) {
        copyOnWrite();
        instance.addAllDishlist(values);
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder clearDishlist() {
        copyOnWrite();
        instance.clearDishlist();
        return this;
      }
      /**
       * <pre>
       *已点菜品列表
       * </pre>
       */
      public Builder removeDishlist(int index) {
        copyOnWrite();
        instance.removeDishlist(index);
        return this;
      }

    }
    /**
     * Same dispatch as the other two messages, with a nested-message merge for field 1 and a
     * repeated field for field 7.
     */
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ReturnDish();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the dish list is frozen in this branch; the nested ReduceInfo is not touched
          // here.
          dishlist_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          ReturnDish other = (ReturnDish) arg1;
          // Under the merge visitor both ReduceInfo values are merged when both are present;
          // otherwise whichever is non-null is kept.
          reduceDishInfo_ = visitor.visitMessage(reduceDishInfo_, other.reduceDishInfo_);
          money_ = visitor.visitInt(money_ != 0, money_, other.money_ != 0, other.money_);
          orderStatus_ = visitor.visitInt(orderStatus_ != 0, orderStatus_, other.orderStatus_ != 0, other.orderStatus_);
          reduceReason_ = visitor.visitString(!reduceReason_.isEmpty(), reduceReason_,
              !other.reduceReason_.isEmpty(), other.reduceReason_);
          clientType_ = visitor.visitInt(clientType_ != 0, clientType_, other.clientType_ != 0, other.clientType_);
          payMethod_ = visitor.visitInt(payMethod_ != 0, payMethod_, other.payMethod_ != 0, other.payMethod_);
          // Under the merge visitor other's entries are appended after this message's own.
          dishlist_= visitor.visitList(dishlist_, other.dishlist_);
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
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // If field 1 was already read, the earlier value is kept in subBuilder so the
                  // new occurrence is merged into it instead of replacing it.
                  ReduceInfo.Builder subBuilder = null;
                  if (reduceDishInfo_ != null) {
                    subBuilder = reduceDishInfo_.toBuilder();
                  }
                  reduceDishInfo_ = input.readMessage(ReduceInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // Example: a first occurrence with one dish and a second with two leave
                    // reduceDishInfo_ holding three dishes.
                    subBuilder.mergeFrom(reduceDishInfo_);
                    reduceDishInfo_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // 16 = 2 << 3 | 0, money as a varint; 24, 40 and 48 below follow the same rule for
                // fields 3, 5 and 6.
                case 16: {

                  money_ = input.readInt32();
                  break;
                }
                case 24: {

                  orderStatus_ = input.readInt32();
                  break;
                }
                // 34 = 4 << 3 | 2; the reason must be valid UTF-8 or parsing fails.
                case 34: {
                  String s = input.readStringRequireUtf8();

                  reduceReason_ = s;
                  break;
                }
                case 40: {

                  clientType_ = input.readInt32();
                  break;
                }
                case 48: {

                  payMethod_ = input.readInt32();
                  break;
                }
                // 58 = 7 << 3 | 2; each entry is parsed with OrderDetailDishList's own parser and
                // appended in input order.
                case 58: {
                  if (!dishlist_.isModifiable()) {
                    dishlist_ = GeneratedMessageLite.mutableCopy(dishlist_);
                  }
                  dishlist_.add(
                      input.readMessage(GetOrderDetailResultRespMsg.OrderDetailDishList.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Wrapped with the partly parsed message attached, as in the other two classes, and
              // unwrapped by the GeneratedMessageLite parse helpers.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Reached directly, or by fall-through after the parse loop; in the fall-through case the
        // parsed data stays in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation as the other parsers, locking on ReturnDish.class so only
          // one is built.
          if (PARSER == null) {    synchronized (ReturnDish.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
      }
    }


    /**
     * Frozen default with no ReduceInfo, zero scalars and empty reason and list.
     */
    private static final ReturnDish DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ReturnDish();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ReturnDish getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReturnDish> PARSER;

    /**
     * Returns the parser created lazily in GET_PARSER.
     */
    public static Parser<ReturnDish> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
