package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the generated menu-response message types; only GroupInfo is defined here.
 */
public final class GetMenuRespMsg {

    public interface GroupInfoOrBuilder extends x {
        String getDishIds();
        com.google.b.f getDishIdsBytes();
        String getGroupName();
        com.google.b.f getGroupNameBytes();
        int getGroupType();
        String getId();
        com.google.b.f getIdBytes();
        String getIntro();
        com.google.b.f getIntroBytes();
    }

    /**
     * One menu group with five fields, numbered 1 to 5. Empty strings and a groupType of 0 are
     * defaults: they are never written, so on the wire an empty or zero value cannot be told apart
     * from an unset one.
     */
    public static final class GroupInfo extends o<GroupInfo, GroupInfo.Builder> implements GroupInfoOrBuilder {
        /**
         * Field numbers must stay in step with the tags in MERGE_FROM_STREAM. Each tag is (field
         * << 3) | wire type, so dishIds gives (5 << 3) | 2 = 42.
         */
        public static final int DISHIDS_FIELD_NUMBER = 5;
        public static final int GROUPNAME_FIELD_NUMBER = 2;
        /**
         * groupType is written as a varint, so its tag is (3 << 3) | 0 = 24 rather than a
         * length-delimited value.
         */
        public static final int GROUPTYPE_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int INTRO_FIELD_NUMBER = 4;
        private static final GroupInfo DEFAULT_INSTANCE;
        private static volatile z<GroupInfo> PARSER;
        private int groupType_;
        private String id_ = "";
        private String groupName_ = "";
        private String intro_ = "";
        private String dishIds_ = "";

        /**
         * Every mutator calls copyOnWrite() before touching the instance, so a message this
         * builder has already handed out is not changed afterwards.
         */
        public static final class Builder extends o.a_2<GroupInfo, Builder> implements GroupInfoOrBuilder {
            private Builder() {
                super(GroupInfo.DEFAULT_INSTANCE);
            }

            public String getId() {
                return ((GroupInfo) this.instance).getId();
            }

            public com.google.b.f getIdBytes() {
                return ((GroupInfo) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(com.google.b.f value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setIdBytes(value);
                return this;
            }

            public String getGroupName() {
                return ((GroupInfo) this.instance).getGroupName();
            }

            public com.google.b.f getGroupNameBytes() {
                return ((GroupInfo) this.instance).getGroupNameBytes();
            }

            public Builder setGroupName(String value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setGroupName(value);
                return this;
            }

            public Builder clearGroupName() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearGroupName();
                return this;
            }

            public Builder setGroupNameBytes(com.google.b.f value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setGroupNameBytes(value);
                return this;
            }

            public int getGroupType() {
                return ((GroupInfo) this.instance).getGroupType();
            }

            public Builder setGroupType(int value) {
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

            public com.google.b.f getIntroBytes() {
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

            public Builder setIntroBytes(com.google.b.f value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setIntroBytes(value);
                return this;
            }

            public String getDishIds() {
                return ((GroupInfo) this.instance).getDishIds();
            }

            public com.google.b.f getDishIdsBytes() {
                return ((GroupInfo) this.instance).getDishIdsBytes();
            }

            public Builder setDishIds(String value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setDishIds(value);
                return this;
            }

            public Builder clearDishIds() {
                copyOnWrite();
                ((GroupInfo) this.instance).clearDishIds();
                return this;
            }

            public Builder setDishIdsBytes(com.google.b.f value) {
                copyOnWrite();
                ((GroupInfo) this.instance).setDishIdsBytes(value);
                return this;
            }
        }

        private GroupInfo() {
        }

        public String getId() {
            return this.id_;
        }

        public com.google.b.f getIdBytes() {
            // Encodes the string again on every call; nothing is cached.
            return com.google.b.f.a(this.id_);
        }

        /**
         * Setters are private and reachable only through Builder, which keeps a built GroupInfo
         * unchanged. That is what makes the size memo in getSerializedSize valid.
         */
        private void setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.id_ = value;
        }

        private void clearId() {
            // The default instance is made immutable at class load, so this always restores "".
            this.id_ = getDefaultInstance().getId();
        }

        /**
         * The bytes are checked as UTF-8 before they are stored, so malformed input throws here
         * instead of producing a corrupt string.
         */
        private void setIdBytes(com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.id_ = value.c();
        }

        public String getGroupName() {
            return this.groupName_;
        }

        public com.google.b.f getGroupNameBytes() {
            return com.google.b.f.a(this.groupName_);
        }

        private void setGroupName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.groupName_ = value;
        }

        private void clearGroupName() {
            this.groupName_ = getDefaultInstance().getGroupName();
        }

        private void setGroupNameBytes(com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.groupName_ = value.c();
        }

        public int getGroupType() {
            return this.groupType_;
        }

        private void setGroupType(int value) {
            // Any int is accepted. Only 0 counts as unset.
            this.groupType_ = value;
        }

        private void clearGroupType() {
            this.groupType_ = 0;
        }

        public String getIntro() {
            return this.intro_;
        }

        public com.google.b.f getIntroBytes() {
            return com.google.b.f.a(this.intro_);
        }

        private void setIntro(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.intro_ = value;
        }

        private void clearIntro() {
            this.intro_ = getDefaultInstance().getIntro();
        }

        private void setIntroBytes(com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.intro_ = value.c();
        }

        public String getDishIds() {
            return this.dishIds_;
        }

        public com.google.b.f getDishIdsBytes() {
            return com.google.b.f.a(this.dishIds_);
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

        private void setDishIdsBytes(com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.dishIds_ = value.c();
        }

        /**
         * Fields are written in field-number order, and only when they differ from their defaults.
         * getSerializedSize must apply the same conditions or its count will disagree with the
         * bytes written.
         */
        public void writeTo(com.google.b.h output) throws IOException {
            if (!this.id_.isEmpty()) {
                output.a(1, getId());
            }
            if (!this.groupName_.isEmpty()) {
                output.a(2, getGroupName());
            }
            if (this.groupType_ != 0) {
                output.a(3, this.groupType_);
            }
            if (!this.intro_.isEmpty()) {
                output.a(4, getIntro());
            }
            if (!this.dishIds_.isEmpty()) {
                output.a(5, getDishIds());
            }
        }

        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Once computed, it is returned without
            // recounting.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.id_.isEmpty()) {
                size = 0 + com.google.b.h.b(1, getId());
            }
            if (!this.groupName_.isEmpty()) {
                size += com.google.b.h.b(2, getGroupName());
            }
            if (this.groupType_ != 0) {
                size += com.google.b.h.d(3, this.groupType_);
            }
            if (!this.intro_.isEmpty()) {
                size += com.google.b.h.b(4, getIntro());
            }
            if (!this.dishIds_.isEmpty()) {
                size += com.google.b.h.b(5, getDishIds());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GroupInfo parseFrom(com.google.b.f data) throws r {
            // Every parseFrom overload parses against DEFAULT_INSTANCE, so fields absent from the
            // input keep their defaults ("" or 0).
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(com.google.b.f data, l extensionRegistry) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupInfo parseFrom(byte[] data) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroupInfo parseFrom(byte[] data, l extensionRegistry) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupInfo parseFrom(InputStream input) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupInfo parseFrom(InputStream input, l extensionRegistry) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupInfo parseDelimitedFrom(InputStream input) throws r {
            return (GroupInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupInfo parseDelimitedFrom(InputStream input, l extensionRegistry) throws r {
            return (GroupInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupInfo parseFrom(com.google.b.g input) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupInfo parseFrom(com.google.b.g input, l extensionRegistry) throws r {
            return (GroupInfo) o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GroupInfo prototype) {
            // Starts from the empty default and merges the prototype into it. Because a merge
            // skips default values, the prototype's empty fields leave the builder's fields as
            // they are.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        protected final Object dynamicMethod(o.j method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges other into this one field at a time. Each pair of flags tells the visitor
                // which side actually holds a non-default value.
                case VISIT:
                    o.k visitor = (o.k) arg0;
                    GroupInfo other = (GroupInfo) arg1;
                    this.id_ = visitor.a(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                    this.groupName_ = visitor.a(!this.groupName_.isEmpty(), this.groupName_, !other.groupName_.isEmpty(), other.groupName_);
                    // z records whether this message's groupType is set, in the same way the
                    // isEmpty() checks do for the string fields.
                    if (this.groupType_ != 0) {
                        z = true;
                    }
                    this.groupType_ = visitor.a(z, this.groupType_, other.groupType_ != 0, other.groupType_);
                    this.intro_ = visitor.a(!this.intro_.isEmpty(), this.intro_, !other.intro_.isEmpty(), other.intro_);
                    this.dishIds_ = visitor.a(!this.dishIds_.isEmpty(), this.dishIds_, !other.dishIds_.isEmpty(), other.dishIds_);
                    o.i mergeVisitor = o.i.a;
                    return this;
                case MERGE_FROM_STREAM:
                    com.google.b.g input = (com.google.b.g) arg0;
                    l extensionRegistry = (l) arg1;
                    boolean done = false;
                    // If a field appears more than once, the later value overwrites the earlier
                    // one.
                    while (!done) {
                        try {
                            int tag = input.a();
                            // tag 0 marks end of input; unknown fields are skipped until that fails
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.id_ = input.j();
                            } else if (tag == 18) {
                                this.groupName_ = input.j();
                            } else if (tag == 24) {
                                this.groupType_ = input.f();
                            } else if (tag == 34) {
                                this.intro_ = input.j();
                            } else if (tag == 42) {
                                this.dishIds_ = input.j();
                            } else if (!input.b(tag)) {
                                done = true;
                            }
                        } catch (r e) {
                            // Parse errors leave this method as a RuntimeException, never as a
                            // checked exception.
                            throw new RuntimeException(e.a((x) this));
                        } catch (IOException e2) {
                            // An IOException is first wrapped in r so that both failure kinds
                            // reach the caller in the same form.
                            throw new RuntimeException(new r(e2.getMessage()).a((x) this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking builds the parser at most once. PARSER is volatile so
                    // that a thread which skips the lock still sees a fully constructed parser.
                    if (PARSER == null) {
                        synchronized (GroupInfo.class) {
                            if (PARSER == null) {
                                PARSER = new o.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static GroupInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<GroupInfo> parser() {
            return (z) DEFAULT_INSTANCE.getParserForType();
        }

        static {
            // The shared default is made immutable before any other code can reach it. The Builder
            // constructor, clear* and every parse call all start from it.
            GroupInfo groupInfo = new GroupInfo();
            DEFAULT_INSTANCE = groupInfo;
            groupInfo.makeImmutable();
        }
    }

}
