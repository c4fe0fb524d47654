package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the menu response messages. It has no state of its own and only nests Dish.
 */
public final class GetMenuRespMsg {

    /**
     * One menu dish. Scalar fields default to 0 and string fields to "". These defaults are
     * skipped when sizing and treated as unset when merging, so a stored 0 or "" cannot be told
     * apart from an absent value. garnish holds nested Dish values, so the type is recursive.
     */
    public static final class Dish extends o<Dish, Dish.Builder> implements DishOrBuilder {
        /**
         * Built lazily by GET_PARSER. It is volatile so that a thread seeing it non-null also sees
         * it fully constructed.
         */
        private static volatile z<Dish> PARSER;
        /**
         * Shared prototype for every parseFrom, newBuilder and GET_DEFAULT_INSTANCE call. It is
         * never given field values in this class.
         */
        private static final Dish DEFAULT_INSTANCE = new Dish();
        /**
         * Changed only in the VISIT case, which ORs in the other message's bits.
         */
        private int bitField0_;
        /**
         * <pre>
         * 是否限量
         * </pre>
         *
         * <code>int32 isLimit = 1;</code>
         */
        private int isLimit_;
        /**
         * <pre>
         * 菜品数量（剩余可卖份数）
         * </pre>
         *
         * <code>int32 residualQuantity = 2;</code>
         */
        private int residualQuantity_;
        /**
         * <pre>
         * 今日新增份数
         * </pre>
         *
         * <code>int32 todayAddSupplies = 3;</code>
         */
        private int todayAddSupplies_;
        /**
         * <pre>
         * 每日供应份数
         * </pre>
         *
         * <code>int32 dailySupplies = 4;</code>
         */
        private int dailySupplies_;
        /**
         * <pre>
         * 菜品编号
         * </pre>
         *
         * <code>int32 dishNo = 7;</code>
         */
        private int dishNo_;
        /**
         * <pre>
         * 菜品价格
         * </pre>
         *
         * <code>int32 dishPrice = 9;</code>
         */
        private int dishPrice_;
        /**
         * <pre>
         * 是否称重
         * </pre>
         *
         * <code>int32 weighable = 10;</code>
         */
        private int weighable_;
        /**
         * <code>int32 groupType = 11;</code>
         */
        private int groupType_;
        /**
         * <pre>
         * 菜品类型
         * </pre>
         *
         * <code>int32 dishType = 12;</code>
         */
        private int dishType_;
        /**
         * <pre>
         * 是否售罄
         * </pre>
         *
         * <code>int32 isSoldOut = 13;</code>
         */
        private int isSoldOut_;
        /**
         * <pre>
         * 菜品分类编号
         * </pre>
         *
         * <code>int32 classificationId = 14;</code>
         */
        private int classificationId_;
        /**
         * <pre>
         * 该商品的点餐份数
         * </pre>
         *
         * <code>int32 orderDishNum = 20;</code>
         */
        private int orderDishNum_;
        /**
         * <pre>
         * 该商品的特价份数
         * </pre>
         *
         * <code>int32 orderSpecialPriceNum = 21;</code>
         */
        private int orderSpecialPriceNum_;
        /**
         * <pre>
         * 排序
         * </pre>
         *
         * <code>int32 sort = 25;</code>
         */
        private int sort_;
        /**
         * <code>int32 presentPrice = 26;</code>
         */
        private int presentPrice_;
        /**
         * <pre>
         * 菜品ID
         * </pre>
         *
         * <code>string dishId = 5;</code>
         */
        private String dishId_ = "";
        /**
         * <pre>
         * 菜品名称
         * </pre>
         *
         * <code>string dishName = 6;</code>
         */
        private String dishName_ = "";
        /**
         * <pre>
         * 菜品单位
         * </pre>
         *
         * <code>string dishUnit = 8;</code>
         */
        private String dishUnit_ = "";
        /**
         * <pre>
         * 分类名称
         * </pre>
         *
         * <code>string classificationName = 15;</code>
         */
        private String classificationName_ = "";
        /**
         * <pre>
         * 商品属性
         * </pre>
         *
         * <code>repeated .PropsBean propsList = 16;</code>
         */
        private q.h<PropsBean> propsList_ = emptyProtobufList();
        /**
         * <pre>
         * 不影响价格的属性
         * </pre>
         *
         * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
         */
        private q.h<PropsBean> notInfluencePricepropsList_ = emptyProtobufList();
        /**
         * <pre>
         * 配菜列表
         * </pre>
         *
         * <code>repeated .Dish garnish = 18;</code>
         */
        private q.h<Dish> garnish_ = emptyProtobufList();
        /**
         * <pre>
         * 商品属性的价格
         * </pre>
         *
         * <code>repeated .MenuAttrPrice priceProps = 19;</code>
         */
        private q.h<MenuAttrPrice> priceProps_ = emptyProtobufList();
        /**
         * <pre>
         * 特价id
         * </pre>
         *
         * <code>string specialId = 22;</code>
         */
        private String specialId_ = "";
        /**
         * <pre>
         * 规格组合id
         * </pre>
         *
         * <code>string attrCombo = 23;</code>
         */
        private String attrCombo_ = "";
        /**
         * <code>string extraAttrCombo = 24;</code>
         */
        private String extraAttrCombo_ = "";

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value is never cleared here,
            // so it holds only while the fields stay unchanged after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Fields are added in ascending field number, from 1 to 26. A scalar equal to 0 or an
            // empty string adds nothing, so a Dish with every field at its default sizes to 0.
            size = 0;
            if (isLimit_ != 0) {
                size += com.google.b.h
                        .d(1, isLimit_);
            }
            if (residualQuantity_ != 0) {
                size += com.google.b.h
                        .d(2, residualQuantity_);
            }
            if (todayAddSupplies_ != 0) {
                size += com.google.b.h
                        .d(3, todayAddSupplies_);
            }
            if (dailySupplies_ != 0) {
                size += com.google.b.h
                        .d(4, dailySupplies_);
            }
            if (!dishId_.isEmpty()) {
                size += com.google.b.h.b(5, getDishId());
            }
            if (!dishName_.isEmpty()) {
                size += com.google.b.h.b(6, getDishName());
            }
            if (dishNo_ != 0) {
                size += com.google.b.h
                        .d(7, dishNo_);
            }
            if (!dishUnit_.isEmpty()) {
                size += com.google.b.h.b(8, getDishUnit());
            }
            if (dishPrice_ != 0) {
                size += com.google.b.h
                        .d(9, dishPrice_);
            }
            if (weighable_ != 0) {
                size += com.google.b.h
                        .d(10, weighable_);
            }
            if (groupType_ != 0) {
                size += com.google.b.h
                        .d(11, groupType_);
            }
            if (dishType_ != 0) {
                size += com.google.b.h
                        .d(12, dishType_);
            }
            if (isSoldOut_ != 0) {
                size += com.google.b.h
                        .d(13, isSoldOut_);
            }
            if (classificationId_ != 0) {
                size += com.google.b.h
                        .d(14, classificationId_);
            }
            if (!classificationName_.isEmpty()) {
                size += com.google.b.h.b(15, getClassificationName());
            }
            // Repeated fields add one entry per element, each with its own field number. An empty
            // list adds nothing.
            for (int i = 0; i < propsList_.size(); i++) {
                size += com.google.b.h
                        .b(16, propsList_.get(i));
            }
            for (int i = 0; i < notInfluencePricepropsList_.size(); i++) {
                size += com.google.b.h
                        .b(17, notInfluencePricepropsList_
                                .get(i));
            }
            // Each garnish element is itself a Dish, so this sums nested sizes.
            for (int i = 0; i < garnish_.size(); i++) {
                size += com.google.b.h
                        .b(18, garnish_.get(i));
            }
            for (int i = 0; i < priceProps_.size(); i++) {
                size += com.google.b.h
                        .b(19, priceProps_.get(i));
            }
            if (orderDishNum_ != 0) {
                size += com.google.b.h
                        .d(20, orderDishNum_);
            }
            if (orderSpecialPriceNum_ != 0) {
                size += com.google.b.h
                        .d(21, orderSpecialPriceNum_);
            }
            if (!specialId_.isEmpty()) {
                size += com.google.b.h.b(22, getSpecialId());
            }
            if (!attrCombo_.isEmpty()) {
                size += com.google.b.h.b(23, getAttrCombo());
            }
            if (!extraAttrCombo_.isEmpty()) {
                size += com.google.b.h.b(24, getExtraAttrCombo());
            }
            if (sort_ != 0) {
                size += com.google.b.h
                        .d(25, sort_);
            }
            if (presentPrice_ != 0) {
                size += com.google.b.h
                        .d(26, presentPrice_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload parses against DEFAULT_INSTANCE and declares r. The overloads
         * differ only in the input type and in whether an l registry is passed.
         */
        public static Dish parseFrom(
                com.google.b.f data)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Dish parseFrom(
                com.google.b.f data,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Dish parseFrom(byte[] data)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Dish parseFrom(
                byte[] data,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Dish parseFrom(InputStream input)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Dish parseFrom(
                InputStream input,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Dish parseDelimitedFrom(InputStream input)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Dish parseDelimitedFrom(
                InputStream input,
                l extensionRegistry)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Dish parseFrom(
                com.google.b.g input)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Dish parseFrom(
                com.google.b.g input,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so a new builder has every field at 0, "" or an empty
         * list.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The prototype's fields are merged over the defaults. A 0 or "" in the prototype leaves
         * the field at 0 or "" either way.
         */
        public static Builder newBuilder(Dish prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                o.j method,
                Object arg0, Object arg1) {
            // Single dispatch point for the generic operations. Any method value not handled below
            // ends in UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Dish();
                }
                // Returns DEFAULT_INSTANCE for every Dish whatever its field values, since nothing
                // here is checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only the four repeated lists need freezing. The int and String fields hold no
                // list state.
                case MAKE_IMMUTABLE: {
                    propsList_.b();
                    notInfluencePricepropsList_.b();
                    garnish_.b();
                    priceProps_.b();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    o.k visitor = (o.k) arg0;
                    Dish other = (Dish) arg1;
                    // For each scalar and string field, the visitor gets "set" flags computed from
                    // the values, with 0 or "" meaning unset, because these fields carry no
                    // presence bits.
                    isLimit_ = visitor.a(isLimit_ != 0, isLimit_,
                            other.isLimit_ != 0, other.isLimit_);
                    residualQuantity_ = visitor.a(residualQuantity_ != 0, residualQuantity_,
                            other.residualQuantity_ != 0, other.residualQuantity_);
                    todayAddSupplies_ = visitor.a(todayAddSupplies_ != 0, todayAddSupplies_,
                            other.todayAddSupplies_ != 0, other.todayAddSupplies_);
                    dailySupplies_ = visitor.a(dailySupplies_ != 0, dailySupplies_,
                            other.dailySupplies_ != 0, other.dailySupplies_);
                    dishId_ = visitor.a(!dishId_.isEmpty(), dishId_,
                            !other.dishId_.isEmpty(), other.dishId_);
                    dishName_ = visitor.a(!dishName_.isEmpty(), dishName_,
                            !other.dishName_.isEmpty(), other.dishName_);
                    dishNo_ = visitor.a(dishNo_ != 0, dishNo_,
                            other.dishNo_ != 0, other.dishNo_);
                    dishUnit_ = visitor.a(!dishUnit_.isEmpty(), dishUnit_,
                            !other.dishUnit_.isEmpty(), other.dishUnit_);
                    dishPrice_ = visitor.a(dishPrice_ != 0, dishPrice_,
                            other.dishPrice_ != 0, other.dishPrice_);
                    weighable_ = visitor.a(weighable_ != 0, weighable_,
                            other.weighable_ != 0, other.weighable_);
                    groupType_ = visitor.a(groupType_ != 0, groupType_,
                            other.groupType_ != 0, other.groupType_);
                    dishType_ = visitor.a(dishType_ != 0, dishType_,
                            other.dishType_ != 0, other.dishType_);
                    isSoldOut_ = visitor.a(isSoldOut_ != 0, isSoldOut_,
                            other.isSoldOut_ != 0, other.isSoldOut_);
                    classificationId_ = visitor.a(classificationId_ != 0, classificationId_,
                            other.classificationId_ != 0, other.classificationId_);
                    classificationName_ = visitor.a(!classificationName_.isEmpty(), classificationName_,
                            !other.classificationName_.isEmpty(), other.classificationName_);
                    // Repeated fields are passed as whole lists, without set flags.
                    propsList_ = visitor.a(propsList_, other.propsList_);
                    notInfluencePricepropsList_ = visitor.a(notInfluencePricepropsList_, other.notInfluencePricepropsList_);
                    garnish_ = visitor.a(garnish_, other.garnish_);
                    priceProps_ = visitor.a(priceProps_, other.priceProps_);
                    orderDishNum_ = visitor.a(orderDishNum_ != 0, orderDishNum_,
                            other.orderDishNum_ != 0, other.orderDishNum_);
                    orderSpecialPriceNum_ = visitor.a(orderSpecialPriceNum_ != 0, orderSpecialPriceNum_,
                            other.orderSpecialPriceNum_ != 0, other.orderSpecialPriceNum_);
                    specialId_ = visitor.a(!specialId_.isEmpty(), specialId_,
                            !other.specialId_.isEmpty(), other.specialId_);
                    attrCombo_ = visitor.a(!attrCombo_.isEmpty(), attrCombo_,
                            !other.attrCombo_.isEmpty(), other.attrCombo_);
                    extraAttrCombo_ = visitor.a(!extraAttrCombo_.isEmpty(), extraAttrCombo_,
                            !other.extraAttrCombo_.isEmpty(), other.extraAttrCombo_);
                    sort_ = visitor.a(sort_ != 0, sort_,
                            other.sort_ != 0, other.sort_);
                    presentPrice_ = visitor.a(presentPrice_ != 0, presentPrice_,
                            other.presentPrice_ != 0, other.presentPrice_);
                    // The presence bits are combined only for the visitor o.i.a. For any other
                    // visitor, bitField0_ is left as it is.
                    if (visitor == o.i.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until tag 0 or until input.b stops the loop. Each wire tag is the
                // field number times 8 plus the wire type: 8 = 1 × 8 + 0 for isLimit, 42 = 5 × 8 +
                // 2 for dishId, and 208 = 26 × 8 + 0 for presentPrice. Changing a field number in
                // the schema means changing its case here and its entry in getSerializedSize.
                case MERGE_FROM_STREAM: {
                    com.google.b.g input =
                            (com.google.b.g) arg0;
                    l extensionRegistry =
                            (l) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                // A scalar seen twice keeps the last value read.
                                case 8: {
                                    isLimit_ = input.f();
                                    break;
                                }
                                case 16: {
                                    residualQuantity_ = input.f();
                                    break;
                                }
                                case 24: {
                                    todayAddSupplies_ = input.f();
                                    break;
                                }
                                case 32: {
                                    dailySupplies_ = input.f();
                                    break;
                                }
                                // A string seen twice replaces the earlier value rather than
                                // appending to it.
                                case 42: {
                                    String s = input.j();

                                    dishId_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.j();

                                    dishName_ = s;
                                    break;
                                }
                                case 56: {
                                    dishNo_ = input.f();
                                    break;
                                }
                                case 66: {
                                    String s = input.j();

                                    dishUnit_ = s;
                                    break;
                                }
                                case 72: {
                                    dishPrice_ = input.f();
                                    break;
                                }
                                case 80: {
                                    weighable_ = input.f();
                                    break;
                                }
                                case 88: {
                                    groupType_ = input.f();
                                    break;
                                }
                                case 96: {
                                    dishType_ = input.f();
                                    break;
                                }
                                case 104: {
                                    isSoldOut_ = input.f();
                                    break;
                                }
                                case 112: {
                                    classificationId_ = input.f();
                                    break;
                                }
                                case 122: {
                                    String s = input.j();

                                    classificationName_ = s;
                                    break;
                                }
                                // Tag 130 = 16 × 8 + 2. Every occurrence appends one PropsBean, so
                                // elements keep their wire order. When propsList_.a() is false,
                                // the list is first replaced with a mutableCopy, because the field
                                // starts as emptyProtobufList().
                                case 130: {
                                    if (!propsList_.a()) {
                                        propsList_ =
                                                o.mutableCopy(propsList_);
                                    }
                                    propsList_.add(
                                            input.a(PropsBean.parser(), extensionRegistry));
                                    break;
                                }
                                case 138: {
                                    if (!notInfluencePricepropsList_.a()) {
                                        notInfluencePricepropsList_ =
                                                o.mutableCopy(notInfluencePricepropsList_);
                                    }
                                    notInfluencePricepropsList_.add(
                                            input.a(PropsBean.parser(), extensionRegistry));
                                    break;
                                }
                                // Nested dishes are read with this class's own parser(), so a
                                // garnish may hold further garnish.
                                case 146: {
                                    if (!garnish_.a()) {
                                        garnish_ =
                                                o.mutableCopy(garnish_);
                                    }
                                    garnish_.add(
                                            input.a(parser(), extensionRegistry));
                                    break;
                                }
                                case 154: {
                                    if (!priceProps_.a()) {
                                        priceProps_ =
                                                o.mutableCopy(priceProps_);
                                    }
                                    priceProps_.add(
                                            input.a(MenuAttrPrice.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 160 = 20 × 8 + 0; tag 168 below is 21 × 8 + 0.
                                case 160: {
                                    orderDishNum_ = input.f();
                                    break;
                                }
                                case 168: {
                                    orderSpecialPriceNum_ = input.f();
                                    break;
                                }
                                case 178: {
                                    String s = input.j();

                                    specialId_ = s;
                                    break;
                                }
                                case 186: {
                                    String s = input.j();

                                    attrCombo_ = s;
                                    break;
                                }
                                case 194: {
                                    String s = input.j();

                                    extraAttrCombo_ = s;
                                    break;
                                }
                                case 200: {
                                    sort_ = input.f();
                                    break;
                                }
                                case 208: {
                                    presentPrice_ = input.f();
                                    break;
                                }
                                // Any tag not listed goes to input.b. A false result ends the loop
                                // just as tag 0 would, and the fields read so far are kept.
                                default: {
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (r e) {
                            // Parse errors escape as an unchecked RuntimeException wrapping an r,
                            // since dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            // An IOException is turned into an r with the same message before
                            // wrapping, so callers see one wrapped type for both kinds of failure.
                            throw new RuntimeException(
                                    new r(
                                            e.getMessage()).a(this));
                        }
                    }
                    // falls through: parsing ends by returning the default instance
                }
                // Also reached by falling through from MERGE_FROM_STREAM, so inserting a case
                // between the two would change what a finished merge returns.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the unlocked read covers the common case, and the
                    // second check inside the lock keeps two racing threads from building two
                    // parsers.
                    if (PARSER == null) {
                        synchronized (Dish.class) {
                            if (PARSER == null) {
                                PARSER = new o.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any method value without a case above.
            throw new UnsupportedOperationException();
        }

        public static Dish getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<Dish> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
