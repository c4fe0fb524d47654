package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

public final class GetMenuRespMsg {

    public interface PropsConfigOrBuilder extends x {
        int getIsAvailable();

        String getOptionName();

        com.google.b.f getOptionNameBytes();
    }

    public interface PropsBeanOrBuilder extends
            x {

        java.lang.String getName();

        com.google.b.f
        getNameBytes();

        int getInfluencePrice();

        int getMultiSelect();

        java.util.List<PropsConfig>
        getPropsConfigListList();

        PropsConfig getPropsConfigList(int index);

        int getPropsConfigListCount();
    }

    /**
     * One entry of a menu response with four wire fields: name (1), influencePrice (2),
     * multiSelect (3) and a repeated propsConfigList (4). Instances are only changed through the
     * private setters, which the Builder calls after copyOnWrite.
     */
    public static final class PropsBean extends
            o<
                    PropsBean, Builder> implements
            PropsBeanOrBuilder {
        private PropsBean() {
            // name_ starts as "" rather than null, so the isEmpty checks in writeTo,
            // getSerializedSize and VISIT never see null. An unset name and an empty name look the
            // same.
            name_ = "";
            // The list starts as the shared empty protobuf list. Every list mutator must go
            // through ensurePropsConfigListIsMutable before writing to it.
            propsConfigList_ = emptyProtobufList();
        }

        private int bitField0_;

        public static final int NAME_FIELD_NUMBER = 1;
        private java.lang.String name_;

        public java.lang.String getName() {
            return name_;
        }

        public com.google.b.f
        getNameBytes() {
            return com.google.b.f.a(name_);
        }

        private void setName(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private void clearName() {

            // This resets the name to the default instance's value, which is "", the same as the
            // constructor.
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bytes are checked as UTF-8 before being decoded, so an invalid sequence is
            // rejected and name_ is left unchanged.
            checkByteStringIsUtf8(value);

            name_ = value.c();
        }

        public static final int INFLUENCEPRICE_FIELD_NUMBER = 2;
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
        private q.h<PropsConfig> propsConfigList_;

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
         * When the check fails, the list is replaced with mutableCopy before any set, add or
         * remove, so the shared empty list is never written through.
         */
        private void ensurePropsConfigListIsMutable() {
            if (!propsConfigList_.a()) {
                propsConfigList_ = o.mutableCopy(propsConfigList_);
            }
        }

        private void setPropsConfigList(
                int index, PropsConfig value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePropsConfigListIsMutable();
            propsConfigList_.set(index, value);
        }

        private void setPropsConfigList(
                int index, PropsConfig.Builder builderForValue) {
            ensurePropsConfigListIsMutable();
            // build() runs now, so later changes to builderForValue do not reach this list.
            propsConfigList_.set(index, builderForValue.build());
        }

        private void addPropsConfigList(PropsConfig value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePropsConfigListIsMutable();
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
            com.google.b.a_2.addAll(
                    values, propsConfigList_);
        }

        private void clearPropsConfigList() {
            // Clearing swaps in the shared empty list instead of emptying the current one. The
            // next mutator copies it again.
            propsConfigList_ = emptyProtobufList();
        }

        private void removePropsConfigList(int index) {
            ensurePropsConfigListIsMutable();
            propsConfigList_.remove(index);
        }

        @Override
        public void writeTo(com.google.b.h output)
                throws java.io.IOException {
            // Default values are skipped: an empty name, a zero int and an empty list write
            // nothing, and a reader gets the same defaults back. The field order here is 1, 2, 3,
            // then 4.
            if (!name_.isEmpty()) {
                output.a(1, getName());
            }
            if (influencePrice_ != 0) {
                output.a(2, influencePrice_);
            }
            if (multiSelect_ != 0) {
                output.a(3, multiSelect_);
            }
            // Each element is written as its own field 4 entry, in list order.
            for (int i = 0; i < propsConfigList_.size(); i++) {
                output.a(4, propsConfigList_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed. Setters here do not reset
            // memoizedSerializedSize, so the cached size only holds if fields do not change after
            // the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each condition must match writeTo exactly, or the computed size and the written
            // bytes would disagree.
            if (!name_.isEmpty()) {
                size += com.google.b.h
                        .b(1, getName());
            }
            if (influencePrice_ != 0) {
                size += com.google.b.h
                        .d(2, influencePrice_);
            }
            if (multiSelect_ != 0) {
                size += com.google.b.h
                        .d(3, multiSelect_);
            }
            for (int i = 0; i < propsConfigList_.size(); i++) {
                size += com.google.b.h
                        .b(4, propsConfigList_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static PropsBean parseFrom(
                com.google.b.f data)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PropsBean parseFrom(
                com.google.b.f data,
                l extensionRegistry)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PropsBean parseFrom(byte[] data)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PropsBean parseFrom(
                byte[] data,
                l extensionRegistry)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PropsBean parseFrom(java.io.InputStream input)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PropsBean parseFrom(
                java.io.InputStream input,
                l extensionRegistry)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PropsBean parseDelimitedFrom(java.io.InputStream input)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PropsBean parseDelimitedFrom(
                java.io.InputStream input,
                l extensionRegistry)
                throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PropsBean parseFrom(
                com.google.b.g input)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PropsBean parseFrom(
                com.google.b.g input,
                l extensionRegistry)
                throws r {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builders start from the immutable DEFAULT_INSTANCE. copyOnWrite in each setter keeps
            // that shared instance unchanged.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PropsBean prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                o.a_2<
                        PropsBean, Builder> implements
                PropsBeanOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public java.lang.String getName() {
                return instance.getName();
            }

            @Override
            public com.google.b.f
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    java.lang.String value) {
                // Every mutating Builder method calls copyOnWrite before touching instance, so
                // messages already built from this Builder are not changed.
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
                    com.google.b.f value) {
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
                // The list is wrapped as unmodifiable so callers cannot add to it without going
                // through copyOnWrite.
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

        @Override
        protected final Object dynamicMethod(
                o.j method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Used by copyOnWrite and parsing to get a fresh instance with "" and the
                    // empty list.
                    return new PropsBean();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    propsConfigList_.b();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    o.k visitor = (o.k) arg0;
                    PropsBean other = (PropsBean) arg1;
                    // Each field is passed with a has-value flag, true when it differs from its
                    // default (non-empty string, non-zero int).
                    name_ = visitor.a(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    influencePrice_ = visitor.a(influencePrice_ != 0, influencePrice_,
                            other.influencePrice_ != 0, other.influencePrice_);
                    multiSelect_ = visitor.a(multiSelect_ != 0, multiSelect_,
                            other.multiSelect_ != 0, other.multiSelect_);
                    propsConfigList_= visitor.a(propsConfigList_, other.propsConfigList_);
                    if (visitor == o.i.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.b.g input = (com.google.b.g) arg0;
                    l extensionRegistry = (l) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // tag = (field number << 3) | wire type; 0 marks the end of input
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Any tag not listed here lands in this case, and the loop
                                    // ends when this call returns false.
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tags follow the formula above. 10 = 1<<3|2 is name,
                                // length-delimited. 16 = 2<<3|0 is influencePrice and 24 = 3<<3|0
                                // is multiSelect, both varints. 34 = 4<<3|2 is one PropsConfig.
                                case 10: {
                                    String s = input.j();

                                    // A repeated name tag overwrites the earlier value, so the
                                    // last one wins. The same holds for tags 16 and 24.
                                    name_ = s;
                                    break;
                                }
                                case 16: {

                                    influencePrice_ = input.f();
                                    break;
                                }
                                case 24: {

                                    multiSelect_ = input.f();
                                    break;
                                }
                                case 34: {
                                    // The list may still be the shared empty or frozen list, so it
                                    // is copied before the first append.
                                    if (!propsConfigList_.a()) {
                                        propsConfigList_ = o.mutableCopy(propsConfigList_);
                                    }
                                    // Each tag 34 appends one element, so the parsed list keeps
                                    // wire order, including duplicates.
                                    propsConfigList_.add(
                                            input.a(PropsConfig.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (r e) {
                        // Both failure kinds leave as RuntimeException, with the IOException first
                        // turned into the same parse exception type.
                        throw new RuntimeException(e.a(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new r(
                                        e.getMessage()).a(this));
                    }
                }
                // MERGE_FROM_STREAM has no break after its try block, so a finished parse falls
                // through to here and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // This is double-checked locking on the volatile PARSER field, so at most one
                    // parser is created and other threads see it fully built.
                    if (PARSER == null) {
                        synchronized (PropsBean.class) {
                            if (PARSER == null) {
                                PARSER = new o.b<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        private static final PropsBean DEFAULT_INSTANCE;

        static {
            // The default instance is built and frozen once, before parseFrom, newBuilder or
            // parser() can use it.
            DEFAULT_INSTANCE = new PropsBean();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PropsBean getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile z<PropsBean> PARSER;

        public static z<PropsBean> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
