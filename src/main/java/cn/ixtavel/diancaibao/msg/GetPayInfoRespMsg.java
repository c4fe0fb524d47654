/*
 * Defines three protocol-buffer lite message types for a payment-info response. GetPayInfoResp
 * carries a return code and an optional PayResultInfo, which holds order, desk, time and amount
 * fields plus an optional nested OrderPayWay. Callers cannot change a message directly; its public
 * Builder changes a private instance through copyOnWrite and the message's private setters.
 * Encoding runs through writeTo and getSerializedSize, which skip every field still at its zero or
 * empty value, and decoding runs from the static parseFrom methods into GeneratedMessageLite,
 * which calls back into dynamicMethod to create an instance and fill it from the stream. Each type
 * keeps a static immutable DEFAULT_INSTANCE and a lazily created PARSER; the default instance
 * serves as the unset value, the builder seed and the parser prototype.
 */
package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder for the message classes, their Builders and their read-only interfaces; the private
 * constructor below keeps it from being instantiated, so only its static members are used.
 */
public final class GetPayInfoRespMsg {
    private GetPayInfoRespMsg() {
    }

    /**
     * The body is empty, since none of the types here declare extensions, so the registry passed
     * in is left as it was.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code PayResultInfo}
     */
    public static final class PayResultInfo extends
            GeneratedMessageLite<
                    PayResultInfo, PayResultInfo.Builder> implements
            PayResultInfoOrBuilder {
        /**
         * Every String field starts as an empty string so it is never null, because writeTo,
         * getSerializedSize and the VISIT merge call isEmpty on these fields without a null check.
         * The int fields keep Java's default 0, and orderPayWay_ stays null, which this class
         * reads as unset.
         */
        private PayResultInfo() {
            orderId_ = "";
            payTime_ = "";
            deskNo_ = "";
            orderNo_ = "";
            creatTime_ = "";
            userPhone_ = "";
        }

        /**
         * Field numbers feed the wire tag, computed as the field number shifted left three bits
         * and OR'd with the wire type; for orderId, (1 << 3) | 2 = 10, the value matched in
         * MERGE_FROM_STREAM.
         */
        public static final int ORDERID_FIELD_NUMBER = 1;
        /**
         * Never null: the constructor, both string setters and clearOrderId each leave it holding
         * a String, and the empty string stands for unset.
         */
        private String orderId_;

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        @Override
        public String getOrderId() {
            return orderId_;
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getOrderIdBytes() {
            // Encodes the current String to UTF-8 on every call rather than caching bytes, so each
            // call builds a new ByteString; a character outside ASCII takes two to four bytes, so
            // the byte size can exceed length().
            return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        private void setOrderId(
                String value) {
            // Rejecting null keeps orderId_ non-null; because the Builder calls copyOnWrite before
            // reaching here, a rejected call still leaves the builder holding an unchanged copy.
            if (value == null) {
                throw new NullPointerException();
            }

            orderId_ = value;
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        private void clearOrderId() {

            // Resets to whatever the shared default instance holds, which its private constructor
            // set; once cleared, writeTo and getSerializedSize leave field 1 out entirely.
            orderId_ = getDefaultInstance().getOrderId();
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        private void setOrderIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Invalid UTF-8 makes this check throw before the assignment below, so orderId_ keeps
            // its earlier value; decoding only runs on bytes that passed.
            checkByteStringIsUtf8(value);

            orderId_ = value.toStringUtf8();
        }

        /**
         * Tag for this field is (2 << 3) | 0 = 16, a varint; the same number appears in writeTo,
         * getSerializedSize and the parse switch, so all three must change together.
         */
        public static final int ORDERCATEGORY_FIELD_NUMBER = 2;
        /**
         * Holds a uint32 in a signed Java int: a wire value above 2147483647 comes back as a
         * negative number, for example 4294967295 reads as -1.
         */
        private int orderCategory_;

        /**
         * <pre>
         *订单类型
         * </pre>
         *
         * <code>uint32 orderCategory = 2;</code>
         */
        @Override
        public int getOrderCategory() {
            return orderCategory_;
        }

        /**
         * <pre>
         *订单类型
         * </pre>
         *
         * <code>uint32 orderCategory = 2;</code>
         */
        private void setOrderCategory(int value) {

            // No range check is made and any int is accepted; setting 0 has the same effect as
            // clearing, because a zero value is never written out.
            orderCategory_ = value;
        }

        /**
         * <pre>
         *订单类型
         * </pre>
         *
         * <code>uint32 orderCategory = 2;</code>
         */
        private void clearOrderCategory() {

            // After this the field cannot be told apart from one never set, either on the wire or
            // through getOrderCategory.
            orderCategory_ = 0;
        }

        /**
         * Tag (3 << 3) | 0 = 24, matching the payAmount case in MERGE_FROM_STREAM.
         */
        public static final int PAYAMOUNT_FIELD_NUMBER = 3;
        /**
         * No unit conversion happens in this class; the int is stored, written and read back
         * exactly as given.
         */
        private int payAmount_;

        /**
         * <pre>
         * 支付金额
         * </pre>
         *
         * <code>uint32 payAmount = 3;</code>
         */
        @Override
        public int getPayAmount() {
            return payAmount_;
        }

        /**
         * <pre>
         * 支付金额
         * </pre>
         *
         * <code>uint32 payAmount = 3;</code>
         */
        private void setPayAmount(int value) {

            // Zero is the unset value, so a payAmount of 0 is dropped by writeTo and reads back as
            // 0 after parsing as well.
            payAmount_ = value;
        }

        /**
         * <pre>
         * 支付金额
         * </pre>
         *
         * <code>uint32 payAmount = 3;</code>
         */
        private void clearPayAmount() {

            payAmount_ = 0;
        }

        /**
         * Tag (4 << 3) | 2 = 34; as a length-delimited field it is written as a varint byte count
         * followed by the UTF-8 bytes.
         */
        public static final int PAYTIME_FIELD_NUMBER = 4;
        /**
         * Kept as free text; no time format is parsed or checked anywhere here, so any string is
         * accepted.
         */
        private String payTime_;

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        @Override
        public String getPayTime() {
            return payTime_;
        }

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPayTimeBytes() {
            // Same per-call UTF-8 encoding as the other Bytes getters; getPayTime avoids the work
            // when a String is enough.
            return com.google.protobuf.ByteString.copyFromUtf8(payTime_);
        }

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        private void setPayTime(
                String value) {
            // The null check keeps payTime_ non-null for the isEmpty calls in writeTo,
            // getSerializedSize and VISIT.
            if (value == null) {
                throw new NullPointerException();
            }

            payTime_ = value;
        }

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        private void clearPayTime() {

            // Restores the default instance's value, after which writeTo skips field 4.
            payTime_ = getDefaultInstance().getPayTime();
        }

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        private void setPayTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Bytes that are not valid UTF-8 throw here and never reach payTime_.
            checkByteStringIsUtf8(value);

            payTime_ = value.toStringUtf8();
        }

        /**
         * Tag (5 << 3) | 0 = 40.
         */
        public static final int TOTALPRICE_FIELD_NUMBER = 5;
        /**
         * Held separately from payAmount_ and discount_; no arithmetic in this class ties the
         * three together.
         */
        private int totalPrice_;

        /**
         * <pre>
         * 总价
         * </pre>
         *
         * <code>uint32 totalPrice = 5;</code>
         */
        @Override
        public int getTotalPrice() {
            return totalPrice_;
        }

        /**
         * <pre>
         * 总价
         * </pre>
         *
         * <code>uint32 totalPrice = 5;</code>
         */
        private void setTotalPrice(int value) {

            // Stored as given; nothing compares it with payAmount or discount.
            totalPrice_ = value;
        }

        /**
         * <pre>
         * 总价
         * </pre>
         *
         * <code>uint32 totalPrice = 5;</code>
         */
        private void clearTotalPrice() {

            totalPrice_ = 0;
        }

        /**
         * Tag (6 << 3) | 0 = 48.
         */
        public static final int DISCOUNT_FIELD_NUMBER = 6;
        /**
         * Stored as a uint32 in a Java int; this class only carries the number and never applies
         * it to any amount.
         */
        private int discount_;

        /**
         * <pre>
         * 折扣
         * </pre>
         *
         * <code>uint32 discount = 6;</code>
         */
        @Override
        public int getDiscount() {
            return discount_;
        }

        /**
         * <pre>
         * 折扣
         * </pre>
         *
         * <code>uint32 discount = 6;</code>
         */
        private void setDiscount(int value) {

            // Any int is accepted; 0 is dropped from the encoding like every other zero scalar.
            discount_ = value;
        }

        /**
         * <pre>
         * 折扣
         * </pre>
         *
         * <code>uint32 discount = 6;</code>
         */
        private void clearDiscount() {

            discount_ = 0;
        }

        /**
         * Tag (7 << 3) | 0 = 56.
         */
        public static final int DESKTYPE_FIELD_NUMBER = 7;
        /**
         * A plain int with no enum behind it, so any value survives a round trip through writeTo
         * and parsing unchanged.
         */
        private int deskType_;

        /**
         * <pre>
         * 桌子类型
         * </pre>
         *
         * <code>uint32 deskType = 7;</code>
         */
        @Override
        public int getDeskType() {
            return deskType_;
        }

        /**
         * <pre>
         * 桌子类型
         * </pre>
         *
         * <code>uint32 deskType = 7;</code>
         */
        private void setDeskType(int value) {

            deskType_ = value;
        }

        /**
         * <pre>
         * 桌子类型
         * </pre>
         *
         * <code>uint32 deskType = 7;</code>
         */
        private void clearDeskType() {

            deskType_ = 0;
        }

        /**
         * Tag (8 << 3) | 2 = 66.
         */
        public static final int DESKNO_FIELD_NUMBER = 8;
        /**
         * Kept as text rather than a number, so values with leading zeros keep them on the wire
         * and after parsing.
         */
        private String deskNo_;

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        @Override
        public String getDeskNo() {
            return deskNo_;
        }

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDeskNoBytes() {
            // Encodes on each call; the result reflects deskNo_ at the moment of the call.
            return com.google.protobuf.ByteString.copyFromUtf8(deskNo_);
        }

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        private void setDeskNo(
                String value) {
            // Null is refused so deskNo_ stays non-null.
            if (value == null) {
                throw new NullPointerException();
            }

            deskNo_ = value;
        }

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        private void clearDeskNo() {

            // Back to the default instance's value; field 8 then disappears from the encoding.
            deskNo_ = getDefaultInstance().getDeskNo();
        }

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        private void setDeskNoBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Validation happens before assignment, so on bad UTF-8 deskNo_ is left unchanged.
            checkByteStringIsUtf8(value);

            deskNo_ = value.toStringUtf8();
        }

        /**
         * Tag (9 << 3) | 2 = 74.
         */
        public static final int ORDERNO_FIELD_NUMBER = 9;
        /**
         * A separate field from orderId_, with its own tag; nothing here keeps the two in step.
         */
        private String orderNo_;

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        @Override
        public String getOrderNo() {
            return orderNo_;
        }

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getOrderNoBytes() {
            // New ByteString per call, built from the current orderNo_.
            return com.google.protobuf.ByteString.copyFromUtf8(orderNo_);
        }

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        private void setOrderNo(
                String value) {
            // Null is refused before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            orderNo_ = value;
        }

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        private void clearOrderNo() {

            // Restores the default's value; field 9 is then omitted from writeTo.
            orderNo_ = getDefaultInstance().getOrderNo();
        }

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        private void setOrderNoBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Throws on malformed UTF-8 before orderNo_ is touched.
            checkByteStringIsUtf8(value);

            orderNo_ = value.toStringUtf8();
        }

        /**
         * Tag (10 << 3) | 2 = 82.
         */
        public static final int CREATTIME_FIELD_NUMBER = 10;
        /**
         * Free text like payTime_; no format is enforced.
         */
        private String creatTime_;

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        @Override
        public String getCreatTime() {
            return creatTime_;
        }

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCreatTimeBytes() {
            // Encoded afresh on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(creatTime_);
        }

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        private void setCreatTime(
                String value) {
            // Null is refused so creatTime_ stays non-null.
            if (value == null) {
                throw new NullPointerException();
            }

            creatTime_ = value;
        }

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        private void clearCreatTime() {

            // Back to the default's value, so field 10 is left out when writing.
            creatTime_ = getDefaultInstance().getCreatTime();
        }

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        private void setCreatTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Malformed UTF-8 throws here, leaving creatTime_ as it was.
            checkByteStringIsUtf8(value);

            creatTime_ = value.toStringUtf8();
        }

        /**
         * Tag (11 << 3) | 2 = 90.
         */
        public static final int USERPHONE_FIELD_NUMBER = 11;
        /**
         * Kept as text with no format check; when non-empty it is written like every other string
         * field.
         */
        private String userPhone_;

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        @Override
        public String getUserPhone() {
            return userPhone_;
        }

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getUserPhoneBytes() {
            // Encoded afresh on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(userPhone_);
        }

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        private void setUserPhone(
                String value) {
            // Null is refused before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            userPhone_ = value;
        }

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        private void clearUserPhone() {

            // Restores the default's value, so field 11 is omitted.
            userPhone_ = getDefaultInstance().getUserPhone();
        }

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        private void setUserPhoneBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Validation precedes assignment, so bad bytes leave userPhone_ unchanged.
            checkByteStringIsUtf8(value);

            userPhone_ = value.toStringUtf8();
        }

        /**
         * Tag (12 << 3) | 2 = 98; a nested message is written like a string, with its byte length
         * first.
         */
        public static final int ORDERPAYWAY_FIELD_NUMBER = 12;
        /**
         * Null means unset, and this is the only field in PayResultInfo whose presence can be
         * asked for, through hasOrderPayWay.
         */
        private OrderPayWay orderPayWay_;

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        @Override
        public boolean hasOrderPayWay() {
            // Presence comes from the null test alone: a set but empty OrderPayWay still reports
            // true and is still written, as a tag and a zero length.
            return orderPayWay_ != null;
        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        @Override
        public OrderPayWay getOrderPayWay() {
            // Never returns null: when unset it hands back OrderPayWay's shared default, so
            // getOrderPayWay().getPayWay() gives 0 rather than throwing.
            return orderPayWay_ == null ? OrderPayWay.getDefaultInstance() : orderPayWay_;
        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        private void setOrderPayWay(OrderPayWay value) {
            // Null is refused here; clearOrderPayWay is the way to remove the nested message.
            if (value == null) {
                throw new NullPointerException();
            }
            orderPayWay_ = value;

        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        private void setOrderPayWay(
                OrderPayWay.Builder builderForValue) {
            // The builder is finished here with build, while merge paths use buildPartial.
            orderPayWay_ = builderForValue.build();

        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        private void mergeOrderPayWay(OrderPayWay value) {
            // Merges only when a real, non-default message is already present; otherwise the
            // incoming one takes the slot.
            if (orderPayWay_ != null &&
                    orderPayWay_ != OrderPayWay.getDefaultInstance()) {
                // Field-by-field merge starting from the current message, where each field that is
                // non-zero or non-empty in value overwrites it. With current payWay 2 and orderId
                // "A", and value payWay 0 and payWayDesc "x", the result is payWay 2, orderId "A",
                // payWayDesc "x".
                orderPayWay_ =
                        OrderPayWay.newBuilder(orderPayWay_).mergeFrom(value).buildPartial();
            } else {
                // The given object is stored as is.
                orderPayWay_ = value;
            }

        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        private void clearOrderPayWay() {
            // Back to unset: hasOrderPayWay turns false and field 12 is no longer written.
            orderPayWay_ = null;

        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Writes fields in ascending field-number order, each guarded by the same test
            // getSerializedSize uses; if the two drift apart, a parent's length prefix computed
            // from getSerializedSize would not match the bytes written here.
            if (!orderId_.isEmpty()) {
                output.writeString(1, getOrderId());
            }
            if (orderCategory_ != 0) {
                // writeInt32 encodes a negative int as a ten-byte varint, so a stored value above
                // 2147483647 costs ten bytes plus the tag.
                output.writeInt32(2, orderCategory_);
            }
            if (payAmount_ != 0) {
                output.writeInt32(3, payAmount_);
            }
            if (!payTime_.isEmpty()) {
                output.writeString(4, getPayTime());
            }
            if (totalPrice_ != 0) {
                output.writeInt32(5, totalPrice_);
            }
            if (discount_ != 0) {
                output.writeInt32(6, discount_);
            }
            if (deskType_ != 0) {
                output.writeInt32(7, deskType_);
            }
            if (!deskNo_.isEmpty()) {
                output.writeString(8, getDeskNo());
            }
            if (!orderNo_.isEmpty()) {
                output.writeString(9, getOrderNo());
            }
            if (!creatTime_.isEmpty()) {
                output.writeString(10, getCreatTime());
            }
            if (!userPhone_.isEmpty()) {
                output.writeString(11, getUserPhone());
            }
            if (orderPayWay_ != null) {
                // writeMessage writes tag 98, then the nested size from OrderPayWay's
                // getSerializedSize, then the nested fields.
                output.writeMessage(12, getOrderPayWay());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; once computed it is kept in
            // memoizedSerializedSize and returned directly, which relies on the message not
            // changing after it is built.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!orderId_.isEmpty()) {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes, so an
                // orderId of "abc" costs 1 + 1 + 3 = 5 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getOrderId());
            }
            if (orderCategory_ != 0) {
                // computeInt32Size counts tag plus varint: orderCategory 150 costs 1 + 2 = 3
                // bytes, 5 costs 2, and a negative value costs 1 + 10 = 11.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, orderCategory_);
            }
            if (payAmount_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, payAmount_);
            }
            if (!payTime_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getPayTime());
            }
            if (totalPrice_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, totalPrice_);
            }
            if (discount_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, discount_);
            }
            if (deskType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, deskType_);
            }
            if (!deskNo_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(8, getDeskNo());
            }
            if (!orderNo_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(9, getOrderNo());
            }
            if (!creatTime_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(10, getCreatTime());
            }
            if (!userPhone_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(11, getUserPhone());
            }
            if (orderPayWay_ != null) {
                // computeMessageSize adds the tag, the length varint and the nested size; an empty
                // but present OrderPayWay costs 1 + 1 + 0 = 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(12, getOrderPayWay());
            }
            // Cached so a later writeTo or a parent's size calculation does not walk the fields
            // again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype,
         * which creates a fresh instance through NEW_MUTABLE_INSTANCE and fills it through
         * MERGE_FROM_STREAM; malformed input ends in InvalidProtocolBufferException.
         */
        public static PayResultInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The extension registry is passed on to the nested OrderPayWay read; with no extensions
         * declared it has no effect on the result.
         */
        public static PayResultInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array yields a message with every field at its default and orderPayWay unset.
         */
        public static PayResultInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PayResultInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Treats the rest of the stream as one message; parseDelimitedFrom suits streams holding
         * several.
         */
        public static PayResultInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PayResultInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte count before the message and reads only that many bytes, so
         * back-to-back messages in one stream can be read one call at a time.
         */
        public static PayResultInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PayResultInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position until it reports end of input or an end-group
         * tag.
         */
        public static PayResultInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PayResultInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The returned Builder wraps the shared default instance; nothing is copied until the
            // first setter runs copyOnWrite.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PayResultInfo prototype) {
            // Copies the prototype in by merge; fields at zero or empty in the prototype stay at
            // the default, which equals them anyway, so the builder starts equal to the prototype.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code PayResultInfo}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PayResultInfo, Builder> implements
                PayResultInfoOrBuilder {
            // Construct using PayResultInfo.newBuilder()
            private Builder() {
                // Starts from the immutable DEFAULT_INSTANCE; the first change through any setter
                // copies it, so the shared default is never altered.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 1;</code>
             */
            @Override
            public String getOrderId() {
                // Getters read the builder's current instance directly and never copy.
                return instance.getOrderId();
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getOrderIdBytes() {
                return instance.getOrderIdBytes();
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 1;</code>
             */
            public Builder setOrderId(
                    String value) {
                // copyOnWrite runs before every change so that messages already returned by build
                // keep their values when this builder is reused.
                copyOnWrite();
                // Forwards to the private setter, which throws NullPointerException on null.
                instance.setOrderId(value);
                return this;
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 1;</code>
             */
            public Builder clearOrderId() {
                copyOnWrite();
                // Clearing also goes through copyOnWrite, so an already built message keeps its
                // orderId.
                instance.clearOrderId();
                return this;
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 1;</code>
             */
            public Builder setOrderIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Bytes failing UTF-8 validation throw from the private setter, and the builder
                // keeps its prior value.
                instance.setOrderIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *订单类型
             * </pre>
             *
             * <code>uint32 orderCategory = 2;</code>
             */
            @Override
            public int getOrderCategory() {
                return instance.getOrderCategory();
            }

            /**
             * <pre>
             *订单类型
             * </pre>
             *
             * <code>uint32 orderCategory = 2;</code>
             */
            public Builder setOrderCategory(int value) {
                copyOnWrite();
                // Any int is accepted; 0 acts as unset and is left out when the built message is
                // written.
                instance.setOrderCategory(value);
                return this;
            }

            /**
             * <pre>
             *订单类型
             * </pre>
             *
             * <code>uint32 orderCategory = 2;</code>
             */
            public Builder clearOrderCategory() {
                copyOnWrite();
                instance.clearOrderCategory();
                return this;
            }

            /**
             * <pre>
             * 支付金额
             * </pre>
             *
             * <code>uint32 payAmount = 3;</code>
             */
            @Override
            public int getPayAmount() {
                return instance.getPayAmount();
            }

            /**
             * <pre>
             * 支付金额
             * </pre>
             *
             * <code>uint32 payAmount = 3;</code>
             */
            public Builder setPayAmount(int value) {
                copyOnWrite();
                // Stored unchanged; no check against totalPrice or discount happens in the builder
                // either.
                instance.setPayAmount(value);
                return this;
            }

            /**
             * <pre>
             * 支付金额
             * </pre>
             *
             * <code>uint32 payAmount = 3;</code>
             */
            public Builder clearPayAmount() {
                copyOnWrite();
                instance.clearPayAmount();
                return this;
            }

            /**
             * <pre>
             *支付时间
             * </pre>
             *
             * <code>string payTime = 4;</code>
             */
            @Override
            public String getPayTime() {
                return instance.getPayTime();
            }

            /**
             * <pre>
             *支付时间
             * </pre>
             *
             * <code>string payTime = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getPayTimeBytes() {
                return instance.getPayTimeBytes();
            }

            /**
             * <pre>
             *支付时间
             * </pre>
             *
             * <code>string payTime = 4;</code>
             */
            public Builder setPayTime(
                    String value) {
                copyOnWrite();
                // Null throws from the private setter after the copy, so the builder's value is
                // unchanged.
                instance.setPayTime(value);
                return this;
            }

            /**
             * <pre>
             *支付时间
             * </pre>
             *
             * <code>string payTime = 4;</code>
             */
            public Builder clearPayTime() {
                copyOnWrite();
                instance.clearPayTime();
                return this;
            }

            /**
             * <pre>
             *支付时间
             * </pre>
             *
             * <code>string payTime = 4;</code>
             */
            public Builder setPayTimeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPayTimeBytes(value);
                return this;
            }

            /**
             * <pre>
             * 总价
             * </pre>
             *
             * <code>uint32 totalPrice = 5;</code>
             */
            @Override
            public int getTotalPrice() {
                return instance.getTotalPrice();
            }

            /**
             * <pre>
             * 总价
             * </pre>
             *
             * <code>uint32 totalPrice = 5;</code>
             */
            public Builder setTotalPrice(int value) {
                copyOnWrite();
                // No relation to payAmount or discount is enforced when setting.
                instance.setTotalPrice(value);
                return this;
            }

            /**
             * <pre>
             * 总价
             * </pre>
             *
             * <code>uint32 totalPrice = 5;</code>
             */
            public Builder clearTotalPrice() {
                copyOnWrite();
                instance.clearTotalPrice();
                return this;
            }

            /**
             * <pre>
             * 折扣
             * </pre>
             *
             * <code>uint32 discount = 6;</code>
             */
            @Override
            public int getDiscount() {
                return instance.getDiscount();
            }

            /**
             * <pre>
             * 折扣
             * </pre>
             *
             * <code>uint32 discount = 6;</code>
             */
            public Builder setDiscount(int value) {
                copyOnWrite();
                instance.setDiscount(value);
                return this;
            }

            /**
             * <pre>
             * 折扣
             * </pre>
             *
             * <code>uint32 discount = 6;</code>
             */
            public Builder clearDiscount() {
                copyOnWrite();
                instance.clearDiscount();
                return this;
            }

            /**
             * <pre>
             * 桌子类型
             * </pre>
             *
             * <code>uint32 deskType = 7;</code>
             */
            @Override
            public int getDeskType() {
                return instance.getDeskType();
            }

            /**
             * <pre>
             * 桌子类型
             * </pre>
             *
             * <code>uint32 deskType = 7;</code>
             */
            public Builder setDeskType(int value) {
                copyOnWrite();
                // Any int survives; there is no enum check.
                instance.setDeskType(value);
                return this;
            }

            /**
             * <pre>
             * 桌子类型
             * </pre>
             *
             * <code>uint32 deskType = 7;</code>
             */
            public Builder clearDeskType() {
                copyOnWrite();
                instance.clearDeskType();
                return this;
            }

            /**
             * <pre>
             * 桌号
             * </pre>
             *
             * <code>string deskNo = 8;</code>
             */
            @Override
            public String getDeskNo() {
                return instance.getDeskNo();
            }

            /**
             * <pre>
             * 桌号
             * </pre>
             *
             * <code>string deskNo = 8;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getDeskNoBytes() {
                return instance.getDeskNoBytes();
            }

            /**
             * <pre>
             * 桌号
             * </pre>
             *
             * <code>string deskNo = 8;</code>
             */
            public Builder setDeskNo(
                    String value) {
                copyOnWrite();
                // Null throws NullPointerException from the private setter.
                instance.setDeskNo(value);
                return this;
            }

            /**
             * <pre>
             * 桌号
             * </pre>
             *
             * <code>string deskNo = 8;</code>
             */
            public Builder clearDeskNo() {
                copyOnWrite();
                instance.clearDeskNo();
                return this;
            }

            /**
             * <pre>
             * 桌号
             * </pre>
             *
             * <code>string deskNo = 8;</code>
             */
            public Builder setDeskNoBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeskNoBytes(value);
                return this;
            }

            /**
             * <pre>
             * 就餐编号
             * </pre>
             *
             * <code>string orderNo = 9;</code>
             */
            @Override
            public String getOrderNo() {
                return instance.getOrderNo();
            }

            /**
             * <pre>
             * 就餐编号
             * </pre>
             *
             * <code>string orderNo = 9;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getOrderNoBytes() {
                return instance.getOrderNoBytes();
            }

            /**
             * <pre>
             * 就餐编号
             * </pre>
             *
             * <code>string orderNo = 9;</code>
             */
            public Builder setOrderNo(
                    String value) {
                copyOnWrite();
                // Independent of orderId; setting one does not touch the other.
                instance.setOrderNo(value);
                return this;
            }

            /**
             * <pre>
             * 就餐编号
             * </pre>
             *
             * <code>string orderNo = 9;</code>
             */
            public Builder clearOrderNo() {
                copyOnWrite();
                instance.clearOrderNo();
                return this;
            }

            /**
             * <pre>
             * 就餐编号
             * </pre>
             *
             * <code>string orderNo = 9;</code>
             */
            public Builder setOrderNoBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOrderNoBytes(value);
                return this;
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>string creatTime = 10;</code>
             */
            @Override
            public String getCreatTime() {
                return instance.getCreatTime();
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>string creatTime = 10;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getCreatTimeBytes() {
                return instance.getCreatTimeBytes();
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>string creatTime = 10;</code>
             */
            public Builder setCreatTime(
                    String value) {
                copyOnWrite();
                // Free text, stored without any format check.
                instance.setCreatTime(value);
                return this;
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>string creatTime = 10;</code>
             */
            public Builder clearCreatTime() {
                copyOnWrite();
                instance.clearCreatTime();
                return this;
            }

            /**
             * <pre>
             * 创建时间
             * </pre>
             *
             * <code>string creatTime = 10;</code>
             */
            public Builder setCreatTimeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCreatTimeBytes(value);
                return this;
            }

            /**
             * <pre>
             * 用户手机号
             * </pre>
             *
             * <code>string userPhone = 11;</code>
             */
            @Override
            public String getUserPhone() {
                return instance.getUserPhone();
            }

            /**
             * <pre>
             * 用户手机号
             * </pre>
             *
             * <code>string userPhone = 11;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getUserPhoneBytes() {
                return instance.getUserPhoneBytes();
            }

            /**
             * <pre>
             * 用户手机号
             * </pre>
             *
             * <code>string userPhone = 11;</code>
             */
            public Builder setUserPhone(
                    String value) {
                copyOnWrite();
                // Null throws from the private setter; format is not checked.
                instance.setUserPhone(value);
                return this;
            }

            /**
             * <pre>
             * 用户手机号
             * </pre>
             *
             * <code>string userPhone = 11;</code>
             */
            public Builder clearUserPhone() {
                copyOnWrite();
                instance.clearUserPhone();
                return this;
            }

            /**
             * <pre>
             * 用户手机号
             * </pre>
             *
             * <code>string userPhone = 11;</code>
             */
            public Builder setUserPhoneBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserPhoneBytes(value);
                return this;
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>.OrderPayWay orderPayWay = 12;</code>
             */
            @Override
            public boolean hasOrderPayWay() {
                // Reports presence of the builder's current nested message by its null test.
                return instance.hasOrderPayWay();
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>.OrderPayWay orderPayWay = 12;</code>
             */
            @Override
            public OrderPayWay getOrderPayWay() {
                // Never null; an unset field yields OrderPayWay's default instance.
                return instance.getOrderPayWay();
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>.OrderPayWay orderPayWay = 12;</code>
             */
            public Builder setOrderPayWay(OrderPayWay value) {
                copyOnWrite();
                // Null throws NullPointerException from the private setter.
                instance.setOrderPayWay(value);
                return this;
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>.OrderPayWay orderPayWay = 12;</code>
             */
            public Builder setOrderPayWay(
                    OrderPayWay.Builder builderForValue) {
                copyOnWrite();
                // The argument's builder is finished at this moment; later changes to that builder
                // do not reach the stored message.
                instance.setOrderPayWay(builderForValue);
                return this;
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>.OrderPayWay orderPayWay = 12;</code>
             */
            public Builder mergeOrderPayWay(OrderPayWay value) {
                copyOnWrite();
                // Follows the message-level mergeOrderPayWay rules: a present nested message is
                // combined field by field, an absent or default one is replaced.
                instance.mergeOrderPayWay(value);
                return this;
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>.OrderPayWay orderPayWay = 12;</code>
             */
            public Builder clearOrderPayWay() {
                copyOnWrite();
                // Leaves the builder with orderPayWay unset, so a message built afterwards reports
                // hasOrderPayWay false.
                instance.clearOrderPayWay();
                return this;
            }
        }

        /**
         * One dispatch point through which GeneratedMessageLite asks for new instances, builders,
         * merges, stream parsing, the default instance and the parser; every case returns directly
         * except MERGE_FROM_STREAM, which falls through once its loop ends.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable instance with empty strings and an unset nested message, the
                    // target both for parsing and for copyOnWrite.
                    return new PayResultInfo();
                }
                case IS_INITIALIZED: {
                    // No field is required, so this case returns a non-null object for every
                    // instance, whatever its fields hold.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no repeated or map fields to freeze, so no work is done and null
                    // is returned.
                    return null;
                }
                case NEW_BUILDER: {
                    // The Builder created here wraps DEFAULT_INSTANCE, as its constructor shows.
                    return new Builder();
                }
                // Combines this instance with other field by field: each visitor call passes
                // whether each side holds a non-default value, and a merge visitor takes other's
                // value where other's flag is true. With this discount 5 and other discount 0,
                // discount stays 5; with other discount 8 it becomes 8.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg1;
                    PayResultInfo other = (PayResultInfo) arg2;
                    orderId_ = visitor.visitString(
                            !orderId_.isEmpty(), orderId_,
                            !other.orderId_.isEmpty(), other.orderId_);
                    orderCategory_ = visitor.visitInt(
                            orderCategory_ != 0, orderCategory_,
                            other.orderCategory_ != 0, other.orderCategory_);
                    payAmount_ = visitor.visitInt(
                            payAmount_ != 0, payAmount_,
                            other.payAmount_ != 0, other.payAmount_);
                    payTime_ = visitor.visitString(
                            !payTime_.isEmpty(), payTime_,
                            !other.payTime_.isEmpty(), other.payTime_);
                    totalPrice_ = visitor.visitInt(
                            totalPrice_ != 0, totalPrice_,
                            other.totalPrice_ != 0, other.totalPrice_);
                    discount_ = visitor.visitInt(
                            discount_ != 0, discount_,
                            other.discount_ != 0, other.discount_);
                    deskType_ = visitor.visitInt(
                            deskType_ != 0, deskType_,
                            other.deskType_ != 0, other.deskType_);
                    deskNo_ = visitor.visitString(
                            !deskNo_.isEmpty(), deskNo_,
                            !other.deskNo_.isEmpty(), other.deskNo_);
                    orderNo_ = visitor.visitString(
                            !orderNo_.isEmpty(), orderNo_,
                            !other.orderNo_.isEmpty(), other.orderNo_);
                    creatTime_ = visitor.visitString(
                            !creatTime_.isEmpty(), creatTime_,
                            !other.creatTime_.isEmpty(), other.creatTime_);
                    userPhone_ = visitor.visitString(
                            !userPhone_.isEmpty(), userPhone_,
                            !other.userPhone_.isEmpty(), other.userPhone_);
                    // The nested message is visited as a whole; when both sides hold one, they are
                    // combined rather than one replacing the other.
                    orderPayWay_ = visitor.visitMessage(orderPayWay_, other.orderPayWay_);
                    GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Decodes fields from arg1 into this instance until the tag is 0 or an end-group
                // tag stops skipField. A scalar read later overwrites an earlier one, so if field
                // 5 appears twice on the wire, the last value stays.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {

                            // A tag of 0 means the input is used up.
                            int tag = input.readTag();

                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2; readStringRequireUtf8 throws
                                // InvalidProtocolBufferException on invalid UTF-8, which the catch
                                // below wraps.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    orderId_ = s;
                                    break;
                                }
                                // Only a varint-encoded field 2 lands here; field 2 sent with
                                // another wire type gives a different tag and falls to default,
                                // where it is skipped.
                                case 16: {
                                    orderCategory_ = input.readInt32();
                                    break;
                                }
                                // Tag 24 is field 3 as a varint.
                                case 24: {
                                    payAmount_ = input.readInt32();
                                    break;
                                }
                                // Tag 34 is field 4, length-delimited.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    payTime_ = s;
                                    break;
                                }
                                // Tag 40 is field 5 as a varint.
                                case 40: {
                                    totalPrice_ = input.readInt32();
                                    break;
                                }
                                // Tag 48 is field 6 as a varint.
                                case 48: {
                                    discount_ = input.readInt32();
                                    break;
                                }
                                // Tag 56 is field 7 as a varint.
                                case 56: {
                                    deskType_ = input.readInt32();
                                    break;
                                }
                                // Tag 66 is field 8, length-delimited and checked as UTF-8.
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    deskNo_ = s;
                                    break;
                                }
                                // Tag 74 is field 9.
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    orderNo_ = s;
                                    break;
                                }
                                // Tag 82 is field 10.
                                case 82: {
                                    String s = input.readStringRequireUtf8();

                                    creatTime_ = s;
                                    break;
                                }
                                // Tag 90 is field 11.
                                case 90: {
                                    String s = input.readStringRequireUtf8();

                                    userPhone_ = s;
                                    break;
                                }
                                // Tag 98 is field 12. If an OrderPayWay is already present, the
                                // newly read one is merged into it, so two occurrences of field 12
                                // combine: payWay 1 followed by a second occurrence holding only
                                // payWayDesc "y" leaves payWay 1 and payWayDesc "y".
                                case 98: {
                                    OrderPayWay.Builder subBuilder = null;
                                    if (orderPayWay_ != null) {
                                        subBuilder = orderPayWay_.toBuilder();
                                    }
                                    // readMessage reads the length prefix and parses that many
                                    // bytes with OrderPayWay's parser, passing the registry along.
                                    orderPayWay_ = input.readMessage(OrderPayWay.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(orderPayWay_);
                                        // buildPartial finishes the merged message without an
                                        // initialization check.
                                        orderPayWay_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Unknown tags are skipped and their bytes are not kept, so
                                // encoding this instance again drops them; skipField returns false
                                // on an end-group tag, which ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // leaves wrapped in RuntimeException, carrying this partly filled
                            // instance through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures become an InvalidProtocolBufferException with the
                            // same message text and the partial instance, then are wrapped the
                            // same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by direct lookup and also by fall-through once the MERGE_FROM_STREAM
                // loop ends, since that case has no return of its own.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the unsynchronized read keeps later calls cheap,
                    // and the volatile field makes a parser set by one thread visible to others.
                    if (PARSER == null) {
                        synchronized (PayResultInfo.class) {
                            if (PARSER == null) {
                                // The parser builds instances through this same dynamicMethod,
                                // with DEFAULT_INSTANCE as its prototype.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any MethodToInvoke value not handled above throws here.
            throw new UnsupportedOperationException();
        }

        /**
         * Shared and immutable, created once when the class is initialized; returned by
         * getDefaultInstance, read by the string clear methods, and the seed of every Builder and
         * parser.
         */
        private static final PayResultInfo DEFAULT_INSTANCE;

        static {
            // Created through the private constructor, then frozen through makeImmutable before
            // any caller can reach it.
            DEFAULT_INSTANCE = new PayResultInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PayResultInfo getDefaultInstance() {
            // The same object on each call; mergeOrderInfo in GetPayInfoResp compares against it
            // by identity.
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until the first GET_PARSER request.
         */
        private static volatile Parser<PayResultInfo> PARSER;

        public static Parser<PayResultInfo> parser() {
            // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so the first
            // call creates PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both PayResultInfo and its Builder, so code that only reads
     * can accept either one.
     */
    public interface PayResultInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        String getOrderId();

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 1;</code>
         */
        com.google.protobuf.ByteString
        getOrderIdBytes();

        /**
         * <pre>
         *订单类型
         * </pre>
         *
         * <code>uint32 orderCategory = 2;</code>
         */
        int getOrderCategory();

        /**
         * <pre>
         * 支付金额
         * </pre>
         *
         * <code>uint32 payAmount = 3;</code>
         */
        int getPayAmount();

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        String getPayTime();

        /**
         * <pre>
         *支付时间
         * </pre>
         *
         * <code>string payTime = 4;</code>
         */
        com.google.protobuf.ByteString
        getPayTimeBytes();

        /**
         * <pre>
         * 总价
         * </pre>
         *
         * <code>uint32 totalPrice = 5;</code>
         */
        int getTotalPrice();

        /**
         * <pre>
         * 折扣
         * </pre>
         *
         * <code>uint32 discount = 6;</code>
         */
        int getDiscount();

        /**
         * <pre>
         * 桌子类型
         * </pre>
         *
         * <code>uint32 deskType = 7;</code>
         */
        int getDeskType();

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        String getDeskNo();

        /**
         * <pre>
         * 桌号
         * </pre>
         *
         * <code>string deskNo = 8;</code>
         */
        com.google.protobuf.ByteString
        getDeskNoBytes();

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        String getOrderNo();

        /**
         * <pre>
         * 就餐编号
         * </pre>
         *
         * <code>string orderNo = 9;</code>
         */
        com.google.protobuf.ByteString
        getOrderNoBytes();

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        String getCreatTime();

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>string creatTime = 10;</code>
         */
        com.google.protobuf.ByteString
        getCreatTimeBytes();

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        String getUserPhone();

        /**
         * <pre>
         * 用户手机号
         * </pre>
         *
         * <code>string userPhone = 11;</code>
         */
        com.google.protobuf.ByteString
        getUserPhoneBytes();

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        boolean hasOrderPayWay();

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>.OrderPayWay orderPayWay = 12;</code>
         */
        OrderPayWay getOrderPayWay();
    }

    /**
     * Protobuf type {@code OrderPayWay}
     */
    public static final class OrderPayWay extends
            GeneratedMessageLite<
                    OrderPayWay, OrderPayWay.Builder> implements
            OrderPayWayOrBuilder {
        /**
         * Both String fields start non-null for the isEmpty checks in writeTo, getSerializedSize
         * and VISIT; payWay_ starts at 0.
         */
        private OrderPayWay() {
            orderId_ = "";
            payWayDesc_ = "";
        }

        /**
         * Tag (1 << 3) | 0 = 8.
         */
        public static final int PAYWAY_FIELD_NUMBER = 1;
        /**
         * A plain int with no enum behind it, so unknown codes pass through parsing and encoding
         * unchanged.
         */
        private int payWay_;

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>uint32 payWay = 1;</code>
         */
        @Override
        public int getPayWay() {
            return payWay_;
        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>uint32 payWay = 1;</code>
         */
        private void setPayWay(int value) {

            // No validation; 0 means unset and is not written.
            payWay_ = value;
        }

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>uint32 payWay = 1;</code>
         */
        private void clearPayWay() {

            payWay_ = 0;
        }

        /**
         * Here orderId is field 2 with tag (2 << 3) | 2 = 18, whereas in PayResultInfo orderId is
         * field 1; the two are separate fields on separate messages.
         */
        public static final int ORDERID_FIELD_NUMBER = 2;
        /**
         * Non-null, and empty when unset.
         */
        private String orderId_;

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        @Override
        public String getOrderId() {
            return orderId_;
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getOrderIdBytes() {
            // Encoded afresh on each call from the current string.
            return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        private void setOrderId(
                String value) {
            // Null is refused so orderId_ stays non-null.
            if (value == null) {
                throw new NullPointerException();
            }

            orderId_ = value;
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        private void clearOrderId() {

            // Back to the default's value, so field 2 is omitted when writing.
            orderId_ = getDefaultInstance().getOrderId();
        }

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        private void setOrderIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Throws on malformed UTF-8 before assignment, leaving orderId_ unchanged.
            checkByteStringIsUtf8(value);

            orderId_ = value.toStringUtf8();
        }

        /**
         * Tag (3 << 3) | 2 = 26.
         */
        public static final int PAYWAYDESC_FIELD_NUMBER = 3;
        /**
         * Free-form text; nothing in this class ties it to payWay_.
         */
        private String payWayDesc_;

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        @Override
        public String getPayWayDesc() {
            return payWayDesc_;
        }

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPayWayDescBytes() {
            // New ByteString per call.
            return com.google.protobuf.ByteString.copyFromUtf8(payWayDesc_);
        }

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        private void setPayWayDesc(
                String value) {
            // Null is refused before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            payWayDesc_ = value;
        }

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        private void clearPayWayDesc() {

            // Restores the default's value; field 3 is then left out.
            payWayDesc_ = getDefaultInstance().getPayWayDesc();
        }

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        private void setPayWayDescBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Validation precedes assignment.
            checkByteStringIsUtf8(value);

            payWayDesc_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Writes payWay, orderId and payWayDesc in field order, skipping zero and empty
            // values; an all-default OrderPayWay writes nothing here, though as a nested field its
            // parent still writes a tag and a zero length.
            if (payWay_ != 0) {
                output.writeInt32(1, payWay_);
            }
            if (!orderId_.isEmpty()) {
                output.writeString(2, getOrderId());
            }
            if (!payWayDesc_.isEmpty()) {
                output.writeString(3, getPayWayDesc());
            }
        }

        @Override
        public int getSerializedSize() {
            // Same size cache as PayResultInfo, with -1 meaning not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (payWay_ != 0) {
                // Example: payWay 3, orderId "A1" and an empty payWayDesc give (1 + 1) + (1 + 1 +
                // 2) = 6 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, payWay_);
            }
            if (!orderId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getOrderId());
            }
            if (!payWayDesc_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getPayWayDesc());
            }
            // Stored so a parent's computeMessageSize and the following writeMessage reuse it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The parseFrom overloads delegate to GeneratedMessageLite; PayResultInfo's stream parse
         * reaches this type through OrderPayWay.parser() instead.
         */
        public static OrderPayWay parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderPayWay parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderPayWay parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderPayWay parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderPayWay parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderPayWay parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read, one message per call.
         */
        public static OrderPayWay parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderPayWay parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderPayWay parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderPayWay parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts a builder on the shared default; the first setter copies it.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OrderPayWay prototype) {
            // Merges the prototype into a fresh builder, so the builder starts equal to it.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code OrderPayWay}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OrderPayWay, Builder> implements
                OrderPayWayOrBuilder {
            // Construct using OrderPayWay.newBuilder()
            private Builder() {
                // Wraps DEFAULT_INSTANCE until a setter calls copyOnWrite.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>uint32 payWay = 1;</code>
             */
            @Override
            public int getPayWay() {
                return instance.getPayWay();
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>uint32 payWay = 1;</code>
             */
            public Builder setPayWay(int value) {
                // Copies before changing, so earlier built messages keep their payWay.
                copyOnWrite();
                instance.setPayWay(value);
                return this;
            }

            /**
             * <pre>
             *支付方式
             * </pre>
             *
             * <code>uint32 payWay = 1;</code>
             */
            public Builder clearPayWay() {
                copyOnWrite();
                instance.clearPayWay();
                return this;
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 2;</code>
             */
            @Override
            public String getOrderId() {
                return instance.getOrderId();
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getOrderIdBytes() {
                return instance.getOrderIdBytes();
            }

            /**
             * <pre>
             * 订单id
             * </pre>
             *
             * <code>string orderId = 2;</code>
             */
            public Builder setOrderId(
                    String value) {
                copyOnWrite();
                // Null throws from the private setter after the copy.
                instance.setOrderId(value);
                return this;
            }

            /**
             * <pre>
             * 订单id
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
             * 订单id
             * </pre>
             *
             * <code>string orderId = 2;</code>
             */
            public Builder setOrderIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 throws from the private setter; the builder value stays.
                instance.setOrderIdBytes(value);
                return this;
            }

            /**
             * <pre>
             * 支付描述
             * </pre>
             *
             * <code>string payWayDesc = 3;</code>
             */
            @Override
            public String getPayWayDesc() {
                return instance.getPayWayDesc();
            }

            /**
             * <pre>
             * 支付描述
             * </pre>
             *
             * <code>string payWayDesc = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getPayWayDescBytes() {
                return instance.getPayWayDescBytes();
            }

            /**
             * <pre>
             * 支付描述
             * </pre>
             *
             * <code>string payWayDesc = 3;</code>
             */
            public Builder setPayWayDesc(
                    String value) {
                copyOnWrite();
                // Null throws NullPointerException from the private setter.
                instance.setPayWayDesc(value);
                return this;
            }

            /**
             * <pre>
             * 支付描述
             * </pre>
             *
             * <code>string payWayDesc = 3;</code>
             */
            public Builder clearPayWayDesc() {
                copyOnWrite();
                instance.clearPayWayDesc();
                return this;
            }

            /**
             * <pre>
             * 支付描述
             * </pre>
             *
             * <code>string payWayDesc = 3;</code>
             */
            public Builder setPayWayDescBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Bytes are validated as UTF-8 before being stored.
                instance.setPayWayDescBytes(value);
                return this;
            }
        }

        /**
         * Same dispatch as PayResultInfo's dynamicMethod, for three scalar fields and no nested
         * message.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OrderPayWay();
                }
                case IS_INITIALIZED: {
                    // Returns non-null for every instance, as no field is required.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No repeated or map fields exist to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges the three fields; with this payWayDesc "x" and other payWayDesc "y", a
                // merge leaves "y", while an empty other payWayDesc leaves "x".
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg1;
                    OrderPayWay other = (OrderPayWay) arg2;
                    payWay_ = visitor.visitInt(
                            payWay_ != 0, payWay_,
                            other.payWay_ != 0, other.payWay_);
                    orderId_ = visitor.visitString(
                            !orderId_.isEmpty(), orderId_,
                            !other.orderId_.isEmpty(), other.orderId_);
                    payWayDesc_ = visitor.visitString(
                            !payWayDesc_.isEmpty(), payWayDesc_,
                            !other.payWayDesc_.isEmpty(), other.payWayDesc_);
                    GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until 0 or an end-group tag; a later value for a field overwrites an
                // earlier one.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {

                            int tag = input.readTag();

                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as a varint.
                                case 8: {
                                    payWay_ = input.readInt32();
                                    break;
                                }
                                // Tag 18 is field 2, length-delimited and checked as UTF-8.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    orderId_ = s;
                                    break;
                                }
                                // Tag 26 is field 3, length-delimited.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    payWayDesc_ = s;
                                    break;
                                }
                                // Unknown tags are skipped and not kept, so they vanish on
                                // re-encoding.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked, with the partial instance attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted and wrapped the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through after the MERGE_FROM_STREAM loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked, lazily created parser on a volatile field.
                    if (PARSER == null) {
                        synchronized (OrderPayWay.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared immutable default, returned by PayResultInfo.getOrderPayWay when its field is
         * unset.
         */
        private static final OrderPayWay DEFAULT_INSTANCE;

        static {
            // Frozen before it is published.
            DEFAULT_INSTANCE = new OrderPayWay();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OrderPayWay getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<OrderPayWay> PARSER;

        /**
         * The first call creates PARSER through GET_PARSER.
         */
        public static Parser<OrderPayWay> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by OrderPayWay and its Builder.
     */
    public interface OrderPayWayOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *支付方式
         * </pre>
         *
         * <code>uint32 payWay = 1;</code>
         */
        int getPayWay();

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        String getOrderId();

        /**
         * <pre>
         * 订单id
         * </pre>
         *
         * <code>string orderId = 2;</code>
         */
        com.google.protobuf.ByteString
        getOrderIdBytes();

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        String getPayWayDesc();

        /**
         * <pre>
         * 支付描述
         * </pre>
         *
         * <code>string payWayDesc = 3;</code>
         */
        com.google.protobuf.ByteString
        getPayWayDescBytes();
    }

    /**
     * Protobuf type {@code GetPayInfoResp}
     */
    public static final class GetPayInfoResp extends
            GeneratedMessageLite<
                    GetPayInfoResp, GetPayInfoResp.Builder> implements
            GetPayInfoRespOrBuilder {
        /**
         * Nothing to set: returnCode_ starts at 0 and orderInfo_ at null, so a fresh instance has
         * no return code and no order info.
         */
        private GetPayInfoResp() {
        }

        /**
         * Tag (1 << 3) | 0 = 8.
         */
        public static final int RETURNCODE_FIELD_NUMBER = 1;
        /**
         * Zero is never written, so a return code of 0 cannot be told apart from one never set.
         */
        private int returnCode_;

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>uint32 returnCode = 1;</code>
         */
        @Override
        public int getReturnCode() {
            return returnCode_;
        }

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>uint32 returnCode = 1;</code>
         */
        private void setReturnCode(int value) {

            // Any int is accepted, with no range check.
            returnCode_ = value;
        }

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>uint32 returnCode = 1;</code>
         */
        private void clearReturnCode() {

            returnCode_ = 0;
        }

        /**
         * Tag (2 << 3) | 2 = 18.
         */
        public static final int ORDERINFO_FIELD_NUMBER = 2;
        /**
         * Null means absent; hasOrderInfo reports that.
         */
        private PayResultInfo orderInfo_;

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        @Override
        public boolean hasOrderInfo() {
            // A present but empty PayResultInfo still reports true and is still written.
            return orderInfo_ != null;
        }

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        @Override
        public PayResultInfo getOrderInfo() {
            // Never null: an unset field yields PayResultInfo's default, whose strings are empty
            // and ints zero.
            return orderInfo_ == null ? PayResultInfo.getDefaultInstance() : orderInfo_;
        }

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        private void setOrderInfo(PayResultInfo value) {
            // Null is refused; clearOrderInfo removes the field.
            if (value == null) {
                throw new NullPointerException();
            }
            orderInfo_ = value;

        }

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        private void setOrderInfo(
                PayResultInfo.Builder builderForValue) {
            // build finishes the builder; later edits to that builder copy its instance first and
            // do not reach the stored orderInfo_.
            orderInfo_ = builderForValue.build();

        }

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        private void mergeOrderInfo(PayResultInfo value) {
            // Merges only into a real, non-default PayResultInfo; otherwise the given one takes
            // the slot.
            if (orderInfo_ != null &&
                    orderInfo_ != PayResultInfo.getDefaultInstance()) {
                // Field-by-field merge, with non-default fields of value winning: current deskNo
                // "5" and payAmount 100 merged with payAmount 120 and a non-empty userPhone gives
                // deskNo "5", payAmount 120 and value's userPhone; nested orderPayWay values
                // combine the same way.
                orderInfo_ =
                        PayResultInfo.newBuilder(orderInfo_).mergeFrom(value).buildPartial();
            } else {
                // The given object is stored as is.
                orderInfo_ = value;
            }

        }

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        private void clearOrderInfo() {
            // Back to absent, so field 2 is no longer written.
            orderInfo_ = null;

        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Writes returnCode then orderInfo, using the same tests as getSerializedSize.
            if (returnCode_ != 0) {
                output.writeInt32(1, returnCode_);
            }
            if (orderInfo_ != null) {
                output.writeMessage(2, getOrderInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached size; -1 means not computed yet.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (returnCode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, returnCode_);
            }
            if (orderInfo_ != null) {
                // With returnCode 1 and a present but empty orderInfo, the size is (1 + 1) + (1 +
                // 1 + 0) = 4 bytes; the nested size comes from PayResultInfo's own cached
                // getSerializedSize.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, getOrderInfo());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse entry point for the whole response; nested PayResultInfo and OrderPayWay are read
         * through their own parsers as their tags appear.
         */
        public static GetPayInfoResp parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetPayInfoResp parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetPayInfoResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetPayInfoResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetPayInfoResp parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetPayInfoResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response per call.
         */
        public static GetPayInfoResp parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetPayInfoResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetPayInfoResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetPayInfoResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A builder on the shared default, copied at first change.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetPayInfoResp prototype) {
            // Starts equal to the prototype through a merge.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code GetPayInfoResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetPayInfoResp, Builder> implements
                GetPayInfoRespOrBuilder {
            // Construct using GetPayInfoResp.newBuilder()
            private Builder() {
                // Wraps DEFAULT_INSTANCE until copyOnWrite runs.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             * 返回码
             * </pre>
             *
             * <code>uint32 returnCode = 1;</code>
             */
            @Override
            public int getReturnCode() {
                return instance.getReturnCode();
            }

            /**
             * <pre>
             * 返回码
             * </pre>
             *
             * <code>uint32 returnCode = 1;</code>
             */
            public Builder setReturnCode(int value) {
                copyOnWrite();
                // Any int is accepted.
                instance.setReturnCode(value);
                return this;
            }

            /**
             * <pre>
             * 返回码
             * </pre>
             *
             * <code>uint32 returnCode = 1;</code>
             */
            public Builder clearReturnCode() {
                copyOnWrite();
                instance.clearReturnCode();
                return this;
            }

            /**
             * <pre>
             * 支付结果信息
             * </pre>
             *
             * <code>.PayResultInfo orderInfo = 2;</code>
             */
            @Override
            public boolean hasOrderInfo() {
                return instance.hasOrderInfo();
            }

            /**
             * <pre>
             * 支付结果信息
             * </pre>
             *
             * <code>.PayResultInfo orderInfo = 2;</code>
             */
            @Override
            public PayResultInfo getOrderInfo() {
                return instance.getOrderInfo();
            }

            /**
             * <pre>
             * 支付结果信息
             * </pre>
             *
             * <code>.PayResultInfo orderInfo = 2;</code>
             */
            public Builder setOrderInfo(PayResultInfo value) {
                copyOnWrite();
                // Null throws from the private setter after the copy.
                instance.setOrderInfo(value);
                return this;
            }

            /**
             * <pre>
             * 支付结果信息
             * </pre>
             *
             * <code>.PayResultInfo orderInfo = 2;</code>
             */
            public Builder setOrderInfo(
                    PayResultInfo.Builder builderForValue) {
                copyOnWrite();
                // Finishes the given builder now; its later edits are not seen.
                instance.setOrderInfo(builderForValue);
                return this;
            }

            /**
             * <pre>
             * 支付结果信息
             * </pre>
             *
             * <code>.PayResultInfo orderInfo = 2;</code>
             */
            public Builder mergeOrderInfo(PayResultInfo value) {
                copyOnWrite();
                // Combines with an existing orderInfo field by field, or stores the value when
                // none is present.
                instance.mergeOrderInfo(value);
                return this;
            }

            /**
             * <pre>
             * 支付结果信息
             * </pre>
             *
             * <code>.PayResultInfo orderInfo = 2;</code>
             */
            public Builder clearOrderInfo() {
                copyOnWrite();
                // Leaves orderInfo absent in the next built message.
                instance.clearOrderInfo();
                return this;
            }
        }

        /**
         * Dispatch for the top-level response, with one scalar and one nested message.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance with returnCode 0 and orderInfo null.
                    return new GetPayInfoResp();
                }
                case IS_INITIALIZED: {
                    // Non-null for every instance; nothing is required.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges returnCode by its non-zero flag and orderInfo as a whole nested message.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg1;
                    GetPayInfoResp other = (GetPayInfoResp) arg2;
                    returnCode_ = visitor.visitInt(
                            returnCode_ != 0, returnCode_,
                            other.returnCode_ != 0, other.returnCode_);
                    orderInfo_ = visitor.visitMessage(orderInfo_, other.orderInfo_);
                    GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {

                            int tag = input.readTag();

                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as a varint.
                                case 8: {
                                    returnCode_ = input.readInt32();
                                    break;
                                }
                                // Tag 18 is field 2. A second occurrence is merged into the first,
                                // so two partial PayResultInfo blocks on the wire end up as one
                                // combined message.
                                case 18: {
                                    PayResultInfo.Builder subBuilder = null;
                                    if (orderInfo_ != null) {
                                        subBuilder = orderInfo_.toBuilder();
                                    }
                                    // Reads the length prefix and parses those bytes with
                                    // PayResultInfo's parser, which in turn reads any nested
                                    // OrderPayWay.
                                    orderInfo_ = input.readMessage(PayResultInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(orderInfo_);
                                        orderInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Unknown tags are skipped and dropped.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked with the partial response attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are converted and wrapped the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through after parsing finishes.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created parser, guarded by double-checked locking on a volatile
                    // field.
                    if (PARSER == null) {
                        synchronized (GetPayInfoResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared immutable default response, with returnCode 0 and no orderInfo.
         */
        private static final GetPayInfoResp DEFAULT_INSTANCE;

        static {
            // Frozen before any caller can reach it.
            DEFAULT_INSTANCE = new GetPayInfoResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetPayInfoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GetPayInfoResp> PARSER;

        public static Parser<GetPayInfoResp> parser() {
            // The first call creates PARSER through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by GetPayInfoResp and its Builder.
     */
    public interface GetPayInfoRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 返回码
         * </pre>
         *
         * <code>uint32 returnCode = 1;</code>
         */
        int getReturnCode();

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        boolean hasOrderInfo();

        /**
         * <pre>
         * 支付结果信息
         * </pre>
         *
         * <code>.PayResultInfo orderInfo = 2;</code>
         */
        PayResultInfo getOrderInfo();
    }
}
