package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class GetMenuRespMsg {
    public static final class SpecialDish extends
            o<SpecialDish, SpecialDish.Builder> implements
            SpecialDishOrBuilder {
        /**
         * Only changed in the VISIT merge, and only for the o.i.a visitor.
         */
        private int bitField0_;
        private String id_ = "";
        private String dishId_ = "";
        private String dishName_ = "";
        private int originalPrice_;
        private int presentPrice_;
        private int sort_;
        /**
         * The misspelled name is part of the generated getters and setters and of
         * SpecialDishOrBuilder. Renaming it means renaming all of them together.
         */
        private int maxSalesSpecailNum_;
        private int isShare_;
        /**
         * Field 9. Each element is written as its own tag-74 entry, so an empty list writes
         * nothing.
         */
        private q.h<SpecialAttrCombo> specialAttrCombo_ = emptyProtobufList();
        private int unavailableType_;

        @Override
        public void writeTo(com.google.b.h output)
                throws IOException {
            // The skip conditions here must stay identical to those in getSerializedSize. Empty
            // strings, zero ints and an unavailableType equal to NO_LIMIT are never written, so
            // the computed size has to leave them out too.
            if (!id_.isEmpty()) {
                output.a(1, getId());
            }
            if (!dishId_.isEmpty()) {
                output.a(2, getDishId());
            }
            if (!dishName_.isEmpty()) {
                output.a(3, getDishName());
            }
            if (originalPrice_ != 0) {
                output.a(4, originalPrice_);
            }
            if (presentPrice_ != 0) {
                output.a(5, presentPrice_);
            }
            if (sort_ != 0) {
                output.a(6, sort_);
            }
            if (maxSalesSpecailNum_ != 0) {
                output.a(7, maxSalesSpecailNum_);
            }
            if (isShare_ != 0) {
                output.a(8, isShare_);
            }
            for (int i = 0; i < specialAttrCombo_.size(); i++) {
                output.a(9, specialAttrCombo_.get(i));
            }
            // NO_LIMIT's number is 0, so this is the same test as unavailableType_ != 0 in the
            // VISIT merge. Changing the enum's zero entry would split the two.
            if (unavailableType_ != UnavailableType.NO_LIMIT.getNumber()) {
                // Field 10 uses a different write call than the other int fields, and its size is
                // counted with e rather than d. Keep each write call paired with its size call.
                output.c(10, unavailableType_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Any other cached value is returned without recounting.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += com.google.b.h
                        .b(1, getId());
            }
            if (!dishId_.isEmpty()) {
                size += com.google.b.h
                        .b(2, getDishId());
            }
            if (!dishName_.isEmpty()) {
                size += com.google.b.h
                        .b(3, getDishName());
            }
            if (originalPrice_ != 0) {
                size += com.google.b.h
                        .d(4, originalPrice_);
            }
            if (presentPrice_ != 0) {
                size += com.google.b.h
                        .d(5, presentPrice_);
            }
            if (sort_ != 0) {
                size += com.google.b.h
                        .d(6, sort_);
            }
            if (maxSalesSpecailNum_ != 0) {
                size += com.google.b.h
                        .d(7, maxSalesSpecailNum_);
            }
            if (isShare_ != 0) {
                size += com.google.b.h
                        .d(8, isShare_);
            }
            for (int i = 0; i < specialAttrCombo_.size(); i++) {
                size += com.google.b.h
                        .b(9, specialAttrCombo_.get(i));
            }
            if (unavailableType_ != UnavailableType.NO_LIMIT.getNumber()) {
                size += com.google.b.h
                        .e(10, unavailableType_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parse overloads go through DEFAULT_INSTANCE. Unset fields in the result read as ""
         * or 0, and unavailableType reads as NO_LIMIT.
         */
        public static SpecialDish parseFrom(
                com.google.b.f data)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SpecialDish parseFrom(
                com.google.b.f data, l extensionRegistry)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SpecialDish parseFrom(byte[] data)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SpecialDish parseFrom(
                byte[] data, l extensionRegistry)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SpecialDish parseFrom(InputStream input)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SpecialDish parseFrom(
                InputStream input, l extensionRegistry)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads one message that is preceded by its length, so several messages can share one
         * stream.
         */
        public static SpecialDish parseDelimitedFrom(InputStream input)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SpecialDish parseDelimitedFrom(
                InputStream input, l extensionRegistry)
                throws r {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SpecialDish parseFrom(
                com.google.b.g input)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SpecialDish parseFrom(
                com.google.b.g input, l extensionRegistry)
                throws r {
            return o.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Every builder starts from DEFAULT_INSTANCE.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Fields of prototype are merged over the default instance, so the same
         * unset-means-empty-or-zero rule applies.
         */
        public static Builder newBuilder(SpecialDish prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                o.a_2<
                        SpecialDish, Builder> implements
                SpecialDishOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return instance.getId();
            }
            @Override
            public com.google.b.f getIdBytes() {
                return instance.getIdBytes();
            }
            public Builder setId(
                    String value) {
                // Every mutator here calls copyOnWrite() before touching instance. Keep that order
                // in any new setter.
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
                    com.google.b.f value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            @Override
            public String getDishId() {
                return instance.getDishId();
            }
            @Override
            public com.google.b.f getDishIdBytes() {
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
                    com.google.b.f value) {
                copyOnWrite();
                instance.setDishIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }
            @Override
            public com.google.b.f getDishNameBytes() {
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
                    com.google.b.f value) {
                copyOnWrite();
                instance.setDishNameBytes(value);
                return this;
            }

            @Override
            public int getOriginalPrice() {
                return instance.getOriginalPrice();
            }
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

            @Override
            public List<SpecialAttrCombo> getSpecialAttrComboList() {
                // Wrapped read-only so callers can't change the list except through the builder
                // methods, which call copyOnWrite() first.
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
            public Builder setUnavailableTypeValue(int value) {
                copyOnWrite();
                instance.setUnavailableTypeValue(value);
                return this;
            }
            @Override
            public UnavailableType getUnavailableType() {
                return instance.getUnavailableType();
            }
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
        @Override
        protected final Object dynamicMethod(
                o.j method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SpecialDish();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    specialAttrCombo_.b();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    o.k visitor = (o.k) arg0;
                    SpecialDish other = (SpecialDish) arg1;
                    // Fields have no separate presence flag, so an empty string or zero counts as
                    // unset. A field explicitly set to "" or 0 in the other message can't win on
                    // that basis.
                    id_ = visitor.a(
                            !id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    dishId_ = visitor.a(
                            !dishId_.isEmpty(), dishId_,
                            !other.dishId_.isEmpty(), other.dishId_);
                    dishName_ = visitor.a(
                            !dishName_.isEmpty(), dishName_,
                            !other.dishName_.isEmpty(), other.dishName_);
                    originalPrice_ = visitor.a(originalPrice_ != 0, originalPrice_,
                            other.originalPrice_ != 0, other.originalPrice_);
                    presentPrice_ = visitor.a(presentPrice_ != 0, presentPrice_,
                            other.presentPrice_ != 0, other.presentPrice_);
                    sort_ = visitor.a(sort_ != 0, sort_,
                            other.sort_ != 0, other.sort_);
                    maxSalesSpecailNum_ = visitor.a(maxSalesSpecailNum_ != 0, maxSalesSpecailNum_,
                            other.maxSalesSpecailNum_ != 0, other.maxSalesSpecailNum_);
                    isShare_ = visitor.a(isShare_ != 0, isShare_,
                            other.isShare_ != 0, other.isShare_);
                    // The repeated field is handed to the visitor as a whole list and has no
                    // set/unset test like the scalars.
                    specialAttrCombo_= visitor.a(specialAttrCombo_, other.specialAttrCombo_);
                    // Same zero test as writeTo, since 0 is NO_LIMIT.
                    unavailableType_ = visitor.a(unavailableType_ != 0, unavailableType_,
                            other.unavailableType_ != 0, other.unavailableType_);
                    if (visitor == o.i.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.b.g input =
                            (com.google.b.g) arg0;
                    l extensionRegistry =
                            (l) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type
                            int tag = input.a();
                            switch (tag) {
                                // Tag 0 ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // An unmatched tag also ends the loop when this call returns
                                    // false; otherwise reading continues with the next tag.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Fields may come in any order. A repeated scalar or string tag
                                // overwrites the earlier value, so the last one read wins.
                                case 10: {
                                    String s = input.j();

                                    id_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.j();

                                    dishId_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.j();

                                    dishName_ = s;
                                    break;
                                }
                                case 32: {

                                    originalPrice_ = input.f();
                                    break;
                                }
                                case 40: {

                                    presentPrice_ = input.f();
                                    break;
                                }
                                case 48: {

                                    sort_ = input.f();
                                    break;
                                }
                                case 56: {

                                    maxSalesSpecailNum_ = input.f();
                                    break;
                                }
                                case 64: {

                                    isShare_ = input.f();
                                    break;
                                }
                                case 74: {
                                    // The list is replaced through mutableCopy before adding when
                                    // the check fails. Each tag 74 then appends one combo, and
                                    // duplicates and order are kept.
                                    if (!specialAttrCombo_.a()) {
                                        specialAttrCombo_ =
                                                o.mutableCopy(specialAttrCombo_);
                                    }
                                    specialAttrCombo_.add(
                                            input.a(SpecialAttrCombo.parser(), extensionRegistry));
                                    break;
                                }
                                case 80: {
                                    // The raw number is stored without checking it against
                                    // UnavailableType, so numbers outside 0..4 are kept as read
                                    // and written back unchanged.
                                    int rawValue = input.l();

                                    unavailableType_ = rawValue;
                                    break;
                                }
                            }
                        } catch (r e) {
                            // Parse failures leave this method as unchecked RuntimeExceptions
                            // wrapping an r. An IOException is first turned into an r from its
                            // message.
                            throw new RuntimeException(e.a(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new r(
                                            e.getMessage()).a(this));
                        }
                    }
                }
                // The stream-merge branch has no return after its loop, so it falls into this case
                // and returns DEFAULT_INSTANCE once parsing ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: PARSER is volatile, so a thread that sees it
                    // non-null after the lock also sees the built parser. At most one parser is
                    // created.
                    if (PARSER == null) {    synchronized (SpecialDish.class) {
                        if (PARSER == null) {
                            PARSER = new o.b<>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared by parsing, builders and getDefaultInstance, so it must never be changed after
         * this block runs.
         */
        private static final SpecialDish DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SpecialDish();
        }

        public static SpecialDish getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile z<SpecialDish> PARSER;

        public static z<SpecialDish> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The numbers here are the wire values of field 10. Renumbering an entry changes what
         * existing data decodes to.
         */
        public enum UnavailableType implements q.c {
            NO_LIMIT(0),
            CANNOT_USE_IN_HOLIDAY(1),
            CANNOT_USE_IN_WEEKEND(2),
            ONLY_USE_IN_LUNCH(3),
            ONLY_USE_IN_DINNER(4),
            /**
             * UNRECOGNIZED is never returned by forNumber. forNumber(-1) gives null like any other
             * number outside 0..4.
             */
            UNRECOGNIZED(-1),
            ;

            public static final int NO_LIMIT_VALUE = 0;
            public static final int CANNOT_USE_IN_HOLIDAY_VALUE = 1;
            public static final int CANNOT_USE_IN_WEEKEND_VALUE = 2;
            public static final int ONLY_USE_IN_LUNCH_VALUE = 3;
            public static final int ONLY_USE_IN_DINNER_VALUE = 4;


            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static UnavailableType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for any number other than 0..4, so callers must handle null before
             * calling getNumber.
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

            public static q.d<UnavailableType>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final q.d<
                    UnavailableType> internalValueMap =
                    new q.d<
                            UnavailableType>() {
                        @Override
                        public UnavailableType findValueByNumber(int number) {
                            return UnavailableType.forNumber(number);
                        }
                    };


            private final int value;

            private UnavailableType(int value) {
                this.value = value;
            }
        }

    }
    /**
     * Read side shared by SpecialDish and its Builder. The builder forwards each getter to its
     * current instance.
     */
    public interface SpecialDishOrBuilder extends
            x {

        String getId();
        com.google.b.f getIdBytes();

        String getDishId();
        com.google.b.f getDishIdBytes();

        String getDishName();
        com.google.b.f getDishNameBytes();

        int getOriginalPrice();

        int getPresentPrice();

        int getSort();

        int getMaxSalesSpecailNum();

        int getIsShare();

        List<SpecialAttrCombo> 
        getSpecialAttrComboList();
        SpecialAttrCombo getSpecialAttrCombo(int index);
        int getSpecialAttrComboCount();

        /**
         * Gives the stored number even when it matches no UnavailableType entry.
         */
        int getUnavailableTypeValue();
        SpecialDish.UnavailableType getUnavailableType();
    }
}
