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

public final class GetOrderDetailResultRespMsg {

    /**
     * Read view of a reservation: id, order id and start time, each as a String or as UTF-8 bytes.
     */
    public interface DeskReserveInfoOrBuilder extends  x {

        java.lang.String getId();

        com.google.b.f
                getIdBytes();

        java.lang.String getOrderId();

        com.google.b.f
                getOrderIdBytes();

        java.lang.String getStartTime();

        com.google.b.f
                getStartTimeBytes();
    }

    /**
     * Read view of an order on a desk: order id, number, status and pay flag.
     */
    public interface DeskOrderInfoOrBuilder extends  x {

        java.lang.String getOrderId();

        com.google.b.f
                getOrderIdBytes();

        int getOrderNo();

        int getOrderStatus();

        java.lang.String getPayFlag();

        com.google.b.f
                getPayFlagBytes();
    }

    /**
     * Read view shared by DeskInfo and its Builder.
     */
    public interface DeskInfoOrBuilder extends
            x {

        java.lang.String getDeskId();

        com.google.b.f
                getDeskIdBytes();

        int getStatus();

        int getCount();

        java.lang.String getDeskNo();

        com.google.b.f
                getDeskNoBytes();

        int getDeskType();

        java.util.List<DeskOrderInfo>
        getOrderInfoListList();

        DeskOrderInfo getOrderInfoList(int index);

        int getOrderInfoListCount();

        java.util.List<DeskReserveInfo>
        getReservationListList();

        DeskReserveInfo getReservationList(int index);

        int getReservationListCount();
    }

    /**
     * Message for one desk: id, status, count, desk number and type, plus repeated order and
     * reservation entries. Instances are immutable once built; changes go through Builder.
     */
    public  static final class DeskInfo extends
            o<
                    DeskInfo, DeskInfo.Builder> implements
            DeskInfoOrBuilder {
        /**
         * Shared empty message. It is made immutable in the static block below and serves as the
         * template for parsing and for new builders.
         */
        private static final DeskInfo DEFAULT_INSTANCE = new DeskInfo();
        private static volatile z<DeskInfo> PARSER;
        private int bitField0_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts strings as "" and lists as the shared empty list, so getters never return null.
         */
        private DeskInfo() {
            deskId_ = "";
            deskNo_ = "";
            orderInfoList_ = emptyProtobufList();
            reservationList_ = emptyProtobufList();
        }
        public static final int DESKID_FIELD_NUMBER = 1;
        private java.lang.String deskId_;

        @java.lang.Override
        public java.lang.String getDeskId() {
            return deskId_;
        }

        @java.lang.Override
        public com.google.b.f
                getDeskIdBytes() {
            return com.google.b.f.a(deskId_);
        }

        /**
         * A null value throws a NullPointerException. Use clearDeskId to reset the field to the
         * empty default instead.
         */
        private void setDeskId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deskId_ = value;
        }

        private void clearDeskId() {

            // Resets to the default instance's value, which is the empty string set in the
            // constructor.
            deskId_ = getDefaultInstance().getDeskId();
        }

        /**
         * Rejects null, then requires the bytes to be valid UTF-8 before storing them as a String,
         * so a string field always holds decodable text.
         */
        private void setDeskIdBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            deskId_ = value.c();

        }

        public static final int STATUS_FIELD_NUMBER = 2;
        private int status_;

        @java.lang.Override
        public int getStatus() {
            return status_;
        }

        private void setStatus(int value) {

            status_ = value;
        }

        private void clearStatus() {

            status_ = 0;
        }

        public static final int COUNT_FIELD_NUMBER = 3;
        private int count_;

        @java.lang.Override
        public int getCount() {
            return count_;
        }

        private void setCount(int value) {

            count_ = value;
        }

        private void clearCount() {

            count_ = 0;
        }

        public static final int DESKNO_FIELD_NUMBER = 4;
        private java.lang.String deskNo_;

        @java.lang.Override
        public java.lang.String getDeskNo() {
            return deskNo_;
        }

        @java.lang.Override
        public com.google.b.f
                getDeskNoBytes() {
            return com.google.b.f.a(deskNo_);
        }

        private void setDeskNo(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deskNo_ = value;
        }

        private void clearDeskNo() {

            deskNo_ = getDefaultInstance().getDeskNo();
        }

        private void setDeskNoBytes(
                com.google.b.f value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            deskNo_ = value.c();

        }

        public static final int DESKTYPE_FIELD_NUMBER = 5;
        private int deskType_;

        @java.lang.Override
        public int getDeskType() {
            return deskType_;
        }

        private void setDeskType(int value) {

            deskType_ = value;
        }

        private void clearDeskType() {

            deskType_ = 0;
        }

        public static final int ORDERINFOLIST_FIELD_NUMBER = 6;
        private q.h<DeskOrderInfo> orderInfoList_;

        @java.lang.Override
        public java.util.List<DeskOrderInfo> getOrderInfoListList() {
            return orderInfoList_;
        }

        public java.util.List<? extends DeskOrderInfoOrBuilder>
        getOrderInfoListOrBuilderList() {
            return orderInfoList_;
        }

        @java.lang.Override
        public int getOrderInfoListCount() {
            return orderInfoList_.size();
        }

        @java.lang.Override
        public DeskOrderInfo getOrderInfoList(int index) {
            return orderInfoList_.get(index);
        }

        public DeskOrderInfoOrBuilder getOrderInfoListOrBuilder(
                int index) {
            return orderInfoList_.get(index);
        }
        /**
         * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Replacing it with
         * a mutable copy before any change keeps shared or frozen instances untouched.
         */
        private void ensureOrderInfoListIsMutable() {
            q.h<DeskOrderInfo> tmp = orderInfoList_;
            if (!tmp.a()) {
                orderInfoList_ =
                        o.mutableCopy(tmp);
            }
        }

        private void setOrderInfoList(
                int index, DeskOrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureOrderInfoListIsMutable();
            orderInfoList_.set(index, value);
        }

        /**
         * The builder is built at the time of the call; later changes to that builder do not reach
         * this list.
         */
        private void setOrderInfoList(
                int index, DeskOrderInfo.Builder builderForValue) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.set(index, builderForValue.build());
        }

        private void addOrderInfoList(DeskOrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(value);
        }

        private void addOrderInfoList(
                int index, DeskOrderInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(index, value);
        }

        private void addOrderInfoList(
                DeskOrderInfo.Builder builderForValue) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(builderForValue.build());
        }

        private void addOrderInfoList(
                int index, DeskOrderInfo.Builder builderForValue) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.add(index, builderForValue.build());
        }

        /**
         * The list is made mutable first, so adding to a frozen or shared list does not fail.
         */
        private void addAllOrderInfoList(
                java.lang.Iterable<? extends DeskOrderInfo> values) {
            ensureOrderInfoListIsMutable();
            com.google.b.a_2.addAll(
                    values, orderInfoList_);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so any earlier list object
         * held elsewhere is left as it was.
         */
        private void clearOrderInfoList() {
            orderInfoList_ = emptyProtobufList();
        }

        /**
         * An out-of-range index throws from the list itself, after the mutable copy has already
         * been made.
         */
        private void removeOrderInfoList(int index) {
            ensureOrderInfoListIsMutable();
            orderInfoList_.remove(index);
        }

        public static final int RESERVATIONLIST_FIELD_NUMBER = 7;
        private q.h<DeskReserveInfo> reservationList_;

        @java.lang.Override
        public java.util.List<DeskReserveInfo> getReservationListList() {
            return reservationList_;
        }

        public java.util.List<? extends DeskReserveInfoOrBuilder>
        getReservationListOrBuilderList() {
            return reservationList_;
        }

        @java.lang.Override
        public int getReservationListCount() {
            return reservationList_.size();
        }

        @java.lang.Override
        public DeskReserveInfo getReservationList(int index) {
            return reservationList_.get(index);
        }

        public DeskReserveInfoOrBuilder getReservationListOrBuilder(
                int index) {
            return reservationList_.get(index);
        }
        private void ensureReservationListIsMutable() {
            q.h<DeskReserveInfo> tmp = reservationList_;
            if (!tmp.a()) {
                reservationList_ =
                        o.mutableCopy(tmp);
            }
        }

        private void setReservationList(
                int index, DeskReserveInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReservationListIsMutable();
            reservationList_.set(index, value);
        }

        private void setReservationList(
                int index, DeskReserveInfo.Builder builderForValue) {
            ensureReservationListIsMutable();
            reservationList_.set(index, builderForValue.build());
        }

        private void addReservationList(DeskReserveInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReservationListIsMutable();
            reservationList_.add(value);
        }

        private void addReservationList(
                int index, DeskReserveInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReservationListIsMutable();
            reservationList_.add(index, value);
        }

        private void addReservationList(
                DeskReserveInfo.Builder builderForValue) {
            ensureReservationListIsMutable();
            reservationList_.add(builderForValue.build());
        }

        private void addReservationList(
                int index, DeskReserveInfo.Builder builderForValue) {
            ensureReservationListIsMutable();
            reservationList_.add(index, builderForValue.build());
        }

        private void addAllReservationList(
                java.lang.Iterable<? extends DeskReserveInfo> values) {
            ensureReservationListIsMutable();
            com.google.b.a_2.addAll(
                    values, reservationList_);
        }

        private void clearReservationList() {
            reservationList_ = emptyProtobufList();
        }

        private void removeReservationList(int index) {
            ensureReservationListIsMutable();
            reservationList_.remove(index);
        }

        /**
         * Proto3-style output. Empty strings and zero ints are not written at all, so after a
         * round trip they cannot be told apart from unset. Repeated entries are written one tagged
         * element each, in list order.
         */
        @java.lang.Override
        public void writeTo(com.google.b.h output) throws IOException {
            if (!deskId_.isEmpty()) {
                output.a(1, getDeskId());
            }
            if (status_ != 0) {
                output.a(2, status_);
            }
            if (count_ != 0) {
                output.a(3, count_);
            }
            if (!deskNo_.isEmpty()) {
                output.a(4, getDeskNo());
            }
            if (deskType_ != 0) {
                output.a(5, deskType_);
            }
            // One field-6 record is written per element; an empty list writes nothing.
            for (int i = 0; i < orderInfoList_.size(); i++) {
                output.a(6, orderInfoList_.get(i));
            }
            for (int i = 0; i < reservationList_.size(); i++) {
                output.a(7, reservationList_.get(i));
            }
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. It must
         * match writeTo exactly: the same skip-if-default rules and the same field order.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!deskId_.isEmpty()) {
                size += com.google.b.h.b(1, getDeskId());
            }
            if (status_ != 0) {
                size += com.google.b.h.d(2, status_);
            }
            if (count_ != 0) {
                size += com.google.b.h.d(3, count_);
            }
            if (!deskNo_.isEmpty()) {
                size += com.google.b.h.b(4, getDeskNo());
            }
            if (deskType_ != 0) {
                size += com.google.b.h.d(5, deskType_);
            }
            for (int i = 0; i < orderInfoList_.size(); i++) {
                size += com.google.b.h.b(6, orderInfoList_.get(i));
            }
            for (int i = 0; i < reservationList_.size(); i++) {
                size += com.google.b.h.b(7, reservationList_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static DeskInfo parseFrom(com.google.b.f data) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeskInfo parseFrom(com.google.b.f data, l extensionRegistry) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeskInfo parseFrom(byte[] data) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeskInfo parseFrom(byte[] data, l extensionRegistry) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeskInfo parseFrom(InputStream stream) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static DeskInfo parseFrom(InputStream stream, l extensionRegistry) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        /**
         * Reads one message preceded by its varint length, so several messages can be read from
         * one stream in sequence.
         */
        public static DeskInfo parseDelimitedFrom(InputStream stream) throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static DeskInfo parseDelimitedFrom(InputStream stream, l extensionRegistry) throws r {
            return parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DeskInfo parseFrom(com.google.b.g input) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeskInfo parseFrom(com.google.b.g input, l extensionRegistry) throws r {
            return o.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's fields into a fresh builder. The prototype itself is left
         * unchanged.
         */
        public static Builder newBuilder(DeskInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @java.lang.Override
        protected final Object dynamicMethod(o.j method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeskInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes both repeated lists, so later writes must go through the
                // ensure...IsMutable copy first.
                case MAKE_IMMUTABLE:
                    orderInfoList_.b();
                    reservationList_.b();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    {
                        o.k visitor = (o.k) arg0;
                        DeskInfo other = (DeskInfo) arg1;
                        // Each scalar takes the other message's value only when that value is
                        // non-default, so empty strings and zeros in other never overwrite this
                        // message's values.
                        deskId_ = visitor.a(!deskId_.isEmpty(), deskId_, !other.deskId_.isEmpty(), other.deskId_);
                        status_ = visitor.a(status_ != 0, status_, other.status_ != 0, other.status_);
                        count_ = visitor.a(count_ != 0, count_, other.count_ != 0, other.count_);
                        deskNo_ = visitor.a(!deskNo_.isEmpty(), deskNo_, !other.deskNo_.isEmpty(), other.deskNo_);
                        deskType_ = visitor.a(deskType_ != 0, deskType_, other.deskType_ != 0, other.deskType_);
                        orderInfoList_ = visitor.a(orderInfoList_, other.orderInfoList_);
                        reservationList_ = visitor.a(reservationList_, other.reservationList_);
                        // Set bits are OR-ed in only for the merge visitor o.i.a; other visitors
                        // leave bitField0_ unchanged.
                        if (visitor == o.i.a) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        com.google.b.g input = (com.google.b.g) arg0;
                        l extensionRegistry = (l) arg1;
                        boolean done = false;
                        // Reads tagged fields until end of input or an unknown tag that cannot be skipped
                        while (!done) {
                            try {
                                int tag = input.a();
                                if (tag != 0) {
                                    // Field 1, length-delimited: the desk id string. A repeated
                                    // occurrence overwrites the earlier value, so the last one
                                    // read wins.
                                    if (tag == 10) {
                                        deskId_ = input.j();
                                        continue;
                                    }
                                    // Field 2 (2 << 3 = 16), varint: status. It is read into an
                                    // int, so a value sent as a larger varint keeps only its low
                                    // 32 bits.
                                    if (tag == 16) {
                                        status_ = input.f();
                                        continue;
                                    }
                                    if (tag == 24) {
                                        count_ = input.f();
                                        continue;
                                    }
                                    if (tag == 34) {
                                        deskNo_ = input.j();
                                        continue;
                                    }
                                    if (tag == 40) {
                                        deskType_ = input.f();
                                        continue;
                                    }
                                    // Field 6 (6 << 3 | 2 = 50): each occurrence appends one order
                                    // entry. If the list is still the shared immutable empty list
                                    // or a frozen one, it is first replaced by a mutable copy, so
                                    // the default instance is never altered.
                                    if (tag == 50) {
                                        if (!orderInfoList_.a()) {
                                            orderInfoList_ = o.mutableCopy(orderInfoList_);
                                        }
                                        orderInfoList_.add(input.a(DeskOrderInfo.parser(), extensionRegistry));
                                        continue;
                                    }
                                    // Field 7 (7 << 3 | 2 = 58): each occurrence appends one
                                    // reservation, with the same copy-before-add rule as field 6.
                                    if (tag == 58) {
                                        if (!reservationList_.a()) {
                                            reservationList_ = o.mutableCopy(reservationList_);
                                        }
                                        reservationList_.add(input.a(DeskReserveInfo.parser(), extensionRegistry));
                                        continue;
                                    }
                                    // Any other tag goes to input.b. Reading continues only while
                                    // that call returns true; otherwise the loop ends as if input
                                    // were exhausted.
                                    if (input.b(tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (r e) {
                                throw new RuntimeException(e.a(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new r(e.getMessage()).a(this));
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking on the class; PARSER is volatile so other threads see a
                // fully built parser once it is non-null.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (DeskInfo.class) {
                            if (PARSER == null) {
                                PARSER = new o.b<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static DeskInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<DeskInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Every setter calls copyOnWrite before touching instance, so a message already handed out
         * by build is not changed afterwards.
         */
        public static final class Builder extends o.a_2<DeskInfo, Builder> implements DeskInfoOrBuilder {
            private Builder() {
                super(DeskInfo.DEFAULT_INSTANCE);
            }

            @java.lang.Override
            public java.lang.String getDeskId() {
                return instance.getDeskId();
            }

            @java.lang.Override
            public com.google.b.f getDeskIdBytes() {
                return instance.getDeskIdBytes();
            }

            public Builder setDeskId(java.lang.String value) {
                copyOnWrite();
                instance.setDeskId(value);
                return this;
            }

            public Builder clearDeskId() {
                copyOnWrite();
                instance.clearDeskId();
                return this;
            }

            public Builder setDeskIdBytes(com.google.b.f value) {
                copyOnWrite();
                instance.setDeskIdBytes(value);
                return this;
            }

            @java.lang.Override
            public int getStatus() {
                return instance.getStatus();
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            @java.lang.Override
            public int getCount() {
                return instance.getCount();
            }

            public Builder setCount(int value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }

            @java.lang.Override
            public java.lang.String getDeskNo() {
                return instance.getDeskNo();
            }

            @java.lang.Override
            public com.google.b.f getDeskNoBytes() {
                return instance.getDeskNoBytes();
            }

            public Builder setDeskNo(java.lang.String value) {
                copyOnWrite();
                instance.setDeskNo(value);
                return this;
            }

            public Builder clearDeskNo() {
                copyOnWrite();
                instance.clearDeskNo();
                return this;
            }

            public Builder setDeskNoBytes(com.google.b.f value) {
                copyOnWrite();
                instance.setDeskNoBytes(value);
                return this;
            }

            @java.lang.Override
            public int getDeskType() {
                return instance.getDeskType();
            }

            public Builder setDeskType(int value) {
                copyOnWrite();
                instance.setDeskType(value);
                return this;
            }

            public Builder clearDeskType() {
                copyOnWrite();
                instance.clearDeskType();
                return this;
            }

            /**
             * Wraps the list as read-only so callers cannot bypass copyOnWrite by mutating it
             * directly.
             */
            @java.lang.Override
            public List<DeskOrderInfo> getOrderInfoListList() {
                return Collections.unmodifiableList(instance.getOrderInfoListList());
            }

            @java.lang.Override
            public int getOrderInfoListCount() {
                return instance.getOrderInfoListCount();
            }

            @java.lang.Override
            public DeskOrderInfo getOrderInfoList(int index) {
                return instance.getOrderInfoList(index);
            }

            public Builder setOrderInfoList(int index, DeskOrderInfo value) {
                copyOnWrite();
                instance.setOrderInfoList(index, value);
                return this;
            }

            public Builder setOrderInfoList(int index, DeskOrderInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setOrderInfoList(index, builderForValue);
                return this;
            }

            public Builder addOrderInfoList(DeskOrderInfo value) {
                copyOnWrite();
                instance.addOrderInfoList(value);
                return this;
            }

            public Builder addOrderInfoList(int index, DeskOrderInfo value) {
                copyOnWrite();
                instance.addOrderInfoList(index, value);
                return this;
            }

            public Builder addOrderInfoList(DeskOrderInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addOrderInfoList(builderForValue);
                return this;
            }

            public Builder addOrderInfoList(int index, DeskOrderInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addOrderInfoList(index, builderForValue);
                return this;
            }

            public Builder addAllOrderInfoList(java.lang.Iterable<? extends DeskOrderInfo> values) {
                copyOnWrite();
                instance.addAllOrderInfoList(values);
                return this;
            }

            public Builder clearOrderInfoList() {
                copyOnWrite();
                instance.clearOrderInfoList();
                return this;
            }

            public Builder removeOrderInfoList(int index) {
                copyOnWrite();
                instance.removeOrderInfoList(index);
                return this;
            }

            @java.lang.Override
            public List<DeskReserveInfo> getReservationListList() {
                return Collections.unmodifiableList(instance.getReservationListList());
            }

            @java.lang.Override
            public int getReservationListCount() {
                return instance.getReservationListCount();
            }

            @java.lang.Override
            public DeskReserveInfo getReservationList(int index) {
                return instance.getReservationList(index);
            }

            public Builder setReservationList(int index, DeskReserveInfo value) {
                copyOnWrite();
                instance.setReservationList(index, value);
                return this;
            }

            public Builder setReservationList(int index, DeskReserveInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setReservationList(index, builderForValue);
                return this;
            }

            public Builder addReservationList(DeskReserveInfo value) {
                copyOnWrite();
                instance.addReservationList(value);
                return this;
            }

            public Builder addReservationList(int index, DeskReserveInfo value) {
                copyOnWrite();
                instance.addReservationList(index, value);
                return this;
            }

            public Builder addReservationList(DeskReserveInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addReservationList(builderForValue);
                return this;
            }

            public Builder addReservationList(int index, DeskReserveInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addReservationList(index, builderForValue);
                return this;
            }

            public Builder addAllReservationList(java.lang.Iterable<? extends DeskReserveInfo> values) {
                copyOnWrite();
                instance.addAllReservationList(values);
                return this;
            }

            public Builder clearReservationList() {
                copyOnWrite();
                instance.clearReservationList();
                return this;
            }

            public Builder removeReservationList(int index) {
                copyOnWrite();
                instance.removeReservationList(index);
                return this;
            }
        }
    }

}
