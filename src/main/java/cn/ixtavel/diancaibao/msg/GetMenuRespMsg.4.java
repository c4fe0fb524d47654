package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the message types of the menu response as static nested classes.
 */
public final class GetMenuRespMsg {

    /**
     * These are read-only accessors shared by SpecialAttrCombo and its Builder, so code that only
     * reads can accept either one.
     */
    public interface SpecialAttrComboOrBuilder extends
            x {

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        String getAttrName();

        /**
         * <pre>
         *菜品属性组合
         * </pre>
         *
         * optional string attrName = 1;
         */
        com.google.b.f
                getAttrNameBytes();

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        String getOptionName();

        /**
         * <pre>
         *菜品属性的组合选项名称或取值内容
         * </pre>
         *
         * optional string optionName = 2;
         */
        com.google.b.f
                getOptionNameBytes();

        /**
         * <pre>
         *属性组合选项的选择方式
         * </pre>
         *
         * optional int32 multiSelect = 3;
         */
        int getMultiSelect();

        /**
         * <pre>
         *该属性组合选项是否影响计价
         * </pre>
         *
         * optional int32 influencePrice = 4;
         */
        int getInfluencePrice();
    }

    /**
     * <pre>
     *菜品*属性组合*
     * </pre>
     * <p/>
     * Protobuf type {@code SpecialAttrCombo}
     */
    public static final class SpecialAttrCombo extends
            o<
                    SpecialAttrCombo, Builder> implements
            SpecialAttrComboOrBuilder {
        /**
         * These are field numbers from the schema. Each wire tag is (number << 3) | wire type; for
         * example, attrName as field 1 and a string gives tag 10. They must match the case labels
         * in MERGE_FROM_STREAM and the numbers passed in writeTo.
         */
        public static final int ATTRNAME_FIELD_NUMBER = 1;
        public static final int INFLUENCEPRICE_FIELD_NUMBER = 4;
        public static final int MULTISELECT_FIELD_NUMBER = 3;
        public static final int OPTIONNAME_FIELD_NUMBER = 2;
        private static final SpecialAttrCombo DEFAULT_INSTANCE;

        static {
            // Built once and then frozen. newBuilder(), every parseFrom and every clear method
            // start from or read this instance, so it must never be changed.
            DEFAULT_INSTANCE = new SpecialAttrCombo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private String attrName_;
        private String optionName_;
        private int multiSelect_;
        private int influencePrice_;

        /**
         * The strings start as "" rather than null. writeTo, getSerializedSize and VISIT call
         * isEmpty() on them without a null check, and every setter rejects null to keep that true.
         */
        private SpecialAttrCombo() {
            attrName_ = "";
            optionName_ = "";
        }

        public static SpecialAttrCombo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<SpecialAttrCombo>
        parser() {
            // The parser is created on first use, under the lock in GET_PARSER, and then shared by
            // all later calls.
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
        public com.google.b.f
                getAttrNameBytes() {
            return com.google.b.f.a(attrName_);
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
            // Null is rejected so that attrName_ is never null, as the serialization code assumes.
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

            // This resets to "", the value the private constructor gave the default instance.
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
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // If this check throws, attrName_ keeps its old value, because the assignment comes
            // after the check.
            checkByteStringIsUtf8(value);

            attrName_ = value.c();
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
        public com.google.b.f
                getOptionNameBytes() {
            return com.google.b.f.a(optionName_);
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
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // If this check throws, optionName_ is left unchanged, because the assignment follows
            // the check.
            checkByteStringIsUtf8(value);

            optionName_ = value.c();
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
         * Fields equal to their default ("" or 0) are not written at all, so a reader cannot tell
         * an empty or zero value from an absent one. Fields are written in field-number order, 1
         * through 4.
         */
        @Override
        public void writeTo(com.google.b.h output)
                throws IOException {
            if (!attrName_.isEmpty()) {
                output.a(1, getAttrName());
            }
            if (!optionName_.isEmpty()) {
                output.a(2, getOptionName());
            }
            if (multiSelect_ != 0) {
                output.a(3, multiSelect_);
            }
            if (influencePrice_ != 0) {
                output.a(4, influencePrice_);
            }
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed.
            // Changing a field after the first call would leave a stale size, so changes go only
            // through the private setters reached from Builder.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // This must skip exactly the same default values as writeTo. Otherwise the computed
            // size and the bytes actually written would differ.
            if (!attrName_.isEmpty()) {
                size += com.google.b.h
                        .b(1, getAttrName());
            }
            if (!optionName_.isEmpty()) {
                size += com.google.b.h
                        .b(2, getOptionName());
            }
            // multiSelect is an int32, and a negative int32 is written as a ten-byte varint. So a
            // value of -1 costs eleven bytes: ten for the value and one for the tag.
            if (multiSelect_ != 0) {
                size += com.google.b.h
                        .d(3, multiSelect_);
            }
            if (influencePrice_ != 0) {
                size += com.google.b.h
                        .d(4, influencePrice_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static SpecialAttrCombo parseFrom(
                com.google.b.f data)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpecialAttrCombo parseFrom(
                com.google.b.f data,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SpecialAttrCombo parseFrom(byte[] data)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SpecialAttrCombo parseFrom(
                byte[] data,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SpecialAttrCombo parseFrom(InputStream input)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SpecialAttrCombo parseFrom(
                InputStream input,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * This reads one message preceded by its length, so several messages written that way can
         * be read one after another from the same stream.
         */
        public static SpecialAttrCombo parseDelimitedFrom(InputStream input)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SpecialAttrCombo parseDelimitedFrom(
                InputStream input,
                l extensionRegistry)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SpecialAttrCombo parseFrom(
                com.google.b.g input)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SpecialAttrCombo parseFrom(
                com.google.b.g input,
                l extensionRegistry)
                throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Each call starts a fresh Builder from the frozen default instance.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SpecialAttrCombo prototype) {
            // This starts from the default instance and then merges the prototype. Fields that the
            // prototype leaves at "" or 0 count as absent during the merge and keep their
            // defaults.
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
                o.a_2<
                        SpecialAttrCombo, Builder> implements
                SpecialAttrComboOrBuilder {
            // Construct using SpecialAttrCombo.newBuilder()
            private Builder() {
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
            public com.google.b.f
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
                // copyOnWrite() runs before every change to instance. Any new setter in this
                // Builder must keep that order.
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
                    com.google.b.f value) {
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
            public com.google.b.f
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
                    com.google.b.f value) {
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

        @Override
        protected final Object dynamicMethod(
                o.j method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SpecialAttrCombo();
                }
                // Every field is declared optional, so there is no required-field check. This case
                // returns the default instance without inspecting any field.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There is nothing to freeze here, because the message holds only strings and ints
                // and no lists.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // These fields have no separate presence bits, so presence is judged from the
                // value: a non-empty string or a non-zero int. A field deliberately set to "" or 0
                // therefore counts as absent here.
                case VISIT: {
                    o.k visitor = (o.k) arg0;
                    SpecialAttrCombo other = (SpecialAttrCombo) arg1;
                    attrName_ = visitor.a(!attrName_.isEmpty(), attrName_,
                            !other.attrName_.isEmpty(), other.attrName_);
                    optionName_ = visitor.a(!optionName_.isEmpty(), optionName_,
                            !other.optionName_.isEmpty(), other.optionName_);
                    multiSelect_ = visitor.a(multiSelect_ != 0, multiSelect_,
                            other.multiSelect_ != 0, other.multiSelect_);
                    influencePrice_ = visitor.a(influencePrice_ != 0, influencePrice_,
                            other.influencePrice_ != 0, other.influencePrice_);
                    o.i mergeFromVisitor = o.i.a;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.b.g input = (com.google.b.g) arg0;
                    l extensionRegistry = (l) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.a();
                            switch (tag) {
                                // A tag of 0 never names a real field, because field numbers start
                                // at 1. So 0 ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Any tag not listed below lands here. That includes a known field
                                // number sent with an unexpected wire type, such as field 3 as
                                // length-delimited, (3 << 3) | 2 = 26. The loop keeps going only
                                // while this call returns true.
                                default: {
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3)
                                // | 2 = 10. If attrName occurs more than once in the input, each
                                // occurrence overwrites the previous one, so the last one wins.
                                case 10: {
                                    String s = input.j();

                                    attrName_ = s;
                                    break;
                                }
                                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. As with
                                // attrName, a repeated occurrence replaces the earlier value.
                                case 18: {
                                    String s = input.j();

                                    optionName_ = s;
                                    break;
                                }
                                // Tag 24 is field 3 with wire type 0 (varint): (3 << 3) | 0 = 24.
                                // If the schema renumbers this field, this label,
                                // MULTISELECT_FIELD_NUMBER and the number in writeTo must change
                                // together.
                                case 24: {

                                    multiSelect_ = input.f();
                                    break;
                                }
                                // Tag 32 is field 4 as a varint: (4 << 3) | 0 = 32.
                                case 32: {

                                    influencePrice_ = input.f();
                                    break;
                                }
                            }
                        }
                    } catch (r e) {
                        // dynamicMethod declares no checked exceptions, so parse failures have to
                        // leave wrapped in a RuntimeException.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        // An IOException from the stream is first turned into the same exception
                        // type as the branch above, and is then wrapped the same way.
                        throw new RuntimeException(
                                new r(e.getMessage()).a(this));
                    }
                }
                // fall through: after merging, the default instance is returned
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // This is double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser. The second null check inside the
                    // lock stops two racing threads from each creating one.
                    if (PARSER == null) {
                        synchronized (SpecialAttrCombo.class) {
                            if (PARSER == null) {
                                PARSER = new o.b<>
                                        (DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Must stay volatile for the double-checked locking in GET_PARSER to publish the parser
         * safely.
         */
        private static volatile z<SpecialAttrCombo> PARSER;

    }

    public static final class Dish extends
            o<
                    Dish, Dish.Builder> implements
            DishOrBuilder {
        /**
         * Numbers 16 to 26 in this list need two-byte tags, because a one-byte tag only fits field
         * numbers 1 to 15. For example, attrCombo as field 23 and a string gives (23 << 3) | 2 =
         * 186, which is above 127 and so takes two varint bytes.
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
        private static volatile z<Dish> PARSER;
        public static final int PRESENTPRICE_FIELD_NUMBER = 26;
        public static final int PRICEPROPS_FIELD_NUMBER = 19;
        public static final int PROPSLIST_FIELD_NUMBER = 16;
        public static final int RESIDUALQUANTITY_FIELD_NUMBER = 2;
        public static final int SORT_FIELD_NUMBER = 25;
        public static final int SPECIALID_FIELD_NUMBER = 22;
        public static final int TODAYADDSUPPLIES_FIELD_NUMBER = 3;
        public static final int WEIGHABLE_FIELD_NUMBER = 10;
        private static final Dish DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Dish();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private int bitField0_;
        private int isLimit_;
        private int residualQuantity_;
        private int todayAddSupplies_;
        private int dailySupplies_;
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
        private q.h<
                PropsBean> propsList_;
        private q.h<
                PropsBean> notInfluencePricepropsList_;
        /**
         * Entries here are of this same Dish type, so one dish can hold other dishes nested inside
         * it.
         */
        private q.h<Dish> garnish_;
        private q.h<
                MenuAttrPrice> priceProps_;
        private String specialId_;
        private String attrCombo_;
        private String extraAttrCombo_;
        private int orderDishNum_;
        private int orderSpecialPriceNum_;
        private int sort_;
        private int presentPrice_;

        /**
         * The strings start as "" and the four lists start empty, so no field is null after
         * construction.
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
            return isLimit_;
        }

        private void setIsLimit(int value) {

            isLimit_ = value;
        }

        private void clearIsLimit() {

            isLimit_ = 0;
        }

        @Override
        public int getResidualQuantity() {
            return residualQuantity_;
        }

        private void setResidualQuantity(int value) {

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
        public com.google.b.f
                getDishIdBytes() {
            return com.google.b.f.a(dishId_);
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
            // Null is rejected so that dishId_ stays non-null, as the constructor sets it up.
            if (value == null) {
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

            // This resets to "", taken from the frozen default instance.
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
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // If this check throws, dishId_ keeps its previous value, because the assignment comes
            // after the check.
            checkByteStringIsUtf8(value);

            dishId_ = value.c();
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
        public com.google.b.f
                getDishNameBytes() {
            return com.google.b.f.a(dishName_);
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
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishName_ = value.c();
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
        public com.google.b.f
                getDishUnitBytes() {
            return com.google.b.f.a(dishUnit_);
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
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            dishUnit_ = value.c();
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

            classificationId_ = value;
        }
    }
}
