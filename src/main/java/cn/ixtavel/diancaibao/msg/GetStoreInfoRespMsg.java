/*
 * Holds the store-information reply as a message of twelve fields, eight int32 and four string,
 * which is built through a Builder and carried in protobuf binary form. The message's setters are
 * private, so values change only through the Builder, which copies its instance before writing
 * once that instance has been built. writeTo and getSerializedSize walk the fields in number order
 * and skip any field left at zero or an empty string. dynamicMethod answers the library's requests
 * for new instances, builders, merging, stream parsing and the shared parser. One frozen default
 * instance backs every parse overload, every new Builder and every string clear.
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
 * 获取门店信息应答
 */
public final class GetStoreInfoRespMsg {
    /**
     * The outer class is never instantiated and serves only as a namespace for the message type
     * and its read-only interface.
     */
    private GetStoreInfoRespMsg() {}
    /**
     * Left empty because no extensions are declared here, so any registry passed in is returned
     * untouched.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * 应答
     */
    public  static final class GetStoreInfoResp extends
            GeneratedMessageLite<
                    GetStoreInfoResp, GetStoreInfoResp.Builder> implements
            // @@protoc_insertion_point(message_implements:GetStoreInfoResp)
            GetStoreInfoRespOrBuilder  {
        /**
         * Strings start as "" rather than null because writeTo, getSerializedSize and the merge
         * visitor call isEmpty() on them with no null check; the int fields keep Java's default of
         * 0. The default instance comes from this constructor, which is why the string clear
         * methods put "" back.
         */
        private GetStoreInfoResp() {
            autoLeaveTime_ = "";
            shopName_ = "";
            businessOT_ = "";
            businessCT_ = "";
            appNodeUrl_ = "";
            npsUrl_ = "";
        }
        /**
         *
         *  1 服务器响应码 int
         * </pre>
         *
         * <code>int32 returnCode = 1;</code>
         */
        public final int getReturnCode() {
            // Yields 0 both when the sender wrote 0 and when the field was absent, since a zero
            // int32 is never put on the wire and a reader cannot tell the two apart.
            return returnCode_;
        }
        /**
         *
         *  1 服务器响应码 int
         * </pre>
         *
         * <code>int32 returnCode = 1;</code>
         */
        private void setReturnCode(int value) {
            
            // Private, so a built message cannot be changed from outside; only the Builder calls
            // it, and only after copyOnWrite. Any int is accepted, negative values included.
            returnCode_ = value;
        }
        /**
         *
         *  1 服务器响应码 int
         * </pre>
         *
         * <code>int32 returnCode = 1;</code>
         */
        private void clearReturnCode() {
            
            // Zero is the proto3 default, so after a clear the field is left out of the next
            // serialization entirely.
            returnCode_ = 0;
        }

        /**
         * The same number is written by writeTo and counted by getSerializedSize; on the wire the
         * tag is this number shifted left three bits with wire type 0 for varints, giving 1 << 3 |
         * 0 = 8, the value the stream parser switches on.
         */
        public static final int RETURNCODE_FIELD_NUMBER = 1;
        /**
         * Backing value for field 1, also read directly from the other message by the visitor in
         * dynamicMethod during merging and comparison.
         */
        private int returnCode_;
        /**
         *
         *  2 堂食标识，判断是否支持堂食
         * </pre>
         *
         * <code>int32 businessMode = 2;</code>
         */
        public final int getBusinessMode() {
            // Like the other int32 getters, it cannot distinguish an omitted field from an
            // explicit 0.
            return businessMode_;
        }
        /**
         *
         *  2 堂食标识，判断是否支持堂食
         * </pre>
         *
         * <code>int32 businessMode = 2;</code>
         */
        private void setBusinessMode(int value) {
            
            // No range check is made here; any int32 value is stored and later written as a
            // varint.
            businessMode_ = value;
        }
        /**
         *
         *  2 堂食标识，判断是否支持堂食
         * </pre>
         *
         * <code>int32 businessMode = 2;</code>
         */
        private void clearBusinessMode() {
            
            businessMode_ = 0;
        }

        /**
         * Wire tag is 2 << 3 | 0 = 16, the case used for this field in the stream parser.
         */
        public static final int BUSINESSMODE_FIELD_NUMBER = 2;
        private int businessMode_;
        /**
         *
         *  3 桌台码开关标识
         * </pre>
         *
         * <code>int32 deskSwitchStatus = 3;</code>
         */
        public final int getDeskSwitchStatus() {
            return deskSwitchStatus_;
        }
        /**
         *
         *  3 桌台码开关标识
         * </pre>
         *
         * <code>int32 deskSwitchStatus = 3;</code>
         */
        private void setDeskSwitchStatus(int value) {
            
            // Writing 0 here has the same effect as clearing, because zero is skipped by writeTo.
            deskSwitchStatus_ = value;
        }
        /**
         *
         *  3 桌台码开关标识
         * </pre>
         *
         * <code>int32 deskSwitchStatus = 3;</code>
         */
        private void clearDeskSwitchStatus() {
            
            deskSwitchStatus_ = 0;
        }

        /**
         * Wire tag is 3 << 3 | 0 = 24.
         */
        public static final int DESKSWITCHSTATUS_FIELD_NUMBER = 3;
        private int deskSwitchStatus_;
        /**
         *
         *  4 订单支付方式
         * </pre>
         *
         * <code>int32 orderPayMode = 4;</code>
         */
        public final int getOrderPayMode() {
            // Reads the field without copying; int fields have no separate bytes accessor.
            return orderPayMode_;
        }
        /**
         *
         *  4 订单支付方式
         * </pre>
         *
         * <code>int32 orderPayMode = 4;</code>
         */
        private void setOrderPayMode(int value) {
            
            orderPayMode_ = value;
        }
        /**
         *
         *  4 订单支付方式
         * </pre>
         *
         * <code>int32 orderPayMode = 4;</code>
         */
        private void clearOrderPayMode() {
            
            orderPayMode_ = 0;
        }

        /**
         * Wire tag is 4 << 3 | 0 = 32.
         */
        public static final int ORDERPAYMODE_FIELD_NUMBER = 4;
        private int orderPayMode_;
        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        public final String getAutoLeaveTime() {
            // Never null: the constructor, the stream parser and both setters only ever store
            // non-null strings.
            return autoLeaveTime_;
        }
        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        public final com.google.protobuf.ByteString
        getAutoLeaveTimeBytes() {
            // Encodes the stored String to UTF-8 on each call and returns a new ByteString; a
            // value of two Chinese characters gives six bytes, since each takes three bytes in
            // UTF-8.
            return com.google.protobuf.ByteString.copyFromUtf8(autoLeaveTime_);
        }
        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        private void setAutoLeaveTime(
                String value) {
            // Rejecting null up front keeps the invariant that string fields are never null, which
            // writeTo and getSerializedSize depend on when they call isEmpty().
            if (value == null) {
                throw new NullPointerException();
            }
            
            // Stored as is, not copied; String is immutable so sharing the reference cannot change
            // the message.
            autoLeaveTime_ = value;
        }
        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        private void clearAutoLeaveTime() {
            
            // Resets to the default instance's value, the "" set by the private constructor, so
            // the field is dropped from the next serialization.
            autoLeaveTime_ = getDefaultInstance().getAutoLeaveTime();
        }
        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        private void setAutoLeaveTimeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException when the bytes are not well-formed UTF-8, so the
            // field is left unchanged instead of holding a lossy decoding.
            checkByteStringIsUtf8(value);
            
            // The bytes are decoded once here; the String, not the ByteString, is what is kept and
            // is re-encoded by writeTo and the bytes getter.
            autoLeaveTime_ = value.toStringUtf8();
        }

        /**
         * String fields use wire type 2 (length-delimited), so the tag is 5 << 3 | 2 = 42.
         */
        public static final int AUTOLEAVETIME_FIELD_NUMBER = 5;
        private String autoLeaveTime_;
        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        public final String getShopName() {
            return shopName_;
        }
        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        public final com.google.protobuf.ByteString
        getShopNameBytes() {
            // Same UTF-8 encoding as the other bytes getters; the result length can exceed the
            // String's char count for non-ASCII names.
            return com.google.protobuf.ByteString.copyFromUtf8(shopName_);
        }
        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        private void setShopName(
                String value) {
            // Null is refused here just as for the other string fields.
            if (value == null) {
                throw new NullPointerException();
            }
            
            shopName_ = value;
        }
        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        private void clearShopName() {
            
            // After this the getter returns "" and writeTo skips field 6.
            shopName_ = getDefaultInstance().getShopName();
        }
        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        private void setShopNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused before anything is stored.
            checkByteStringIsUtf8(value);
            
            shopName_ = value.toStringUtf8();
        }

        /**
         * Wire tag is 6 << 3 | 2 = 50.
         */
        public static final int SHOPNAME_FIELD_NUMBER = 6;
        private String shopName_;
        /**
         *
         *   7 商户支持的支付方式
         * </pre>
         *
         * <code>int32 payWay = 7;</code>
         */
        public final int getPayWay() {
            return payWay_;
        }
        /**
         *
         *   7 商户支持的支付方式
         * </pre>
         *
         * <code>int32 payWay = 7;</code>
         */
        private void setPayWay(int value) {
            
            // Stored without checks; any int32, including values the receiver may not recognise,
            // is written as given.
            payWay_ = value;
        }
        /**
         *
         *   7 商户支持的支付方式
         * </pre>
         *
         * <code>int32 payWay = 7;</code>
         */
        private void clearPayWay() {
            
            payWay_ = 0;
        }

        /**
         * Wire tag is 7 << 3 | 0 = 56.
         */
        public static final int PAYWAY_FIELD_NUMBER = 7;
        private int payWay_;
        /**
         *
         *  8 免费点餐状态表示
         * </pre>
         *
         * <code>int32 isFreeDish = 8;</code>
         */
        public final int getIsFreeDish() {
            return isFreeDish_;
        }
        /**
         *
         *  8 免费点餐状态表示
         * </pre>
         *
         * <code>int32 isFreeDish = 8;</code>
         */
        private void setIsFreeDish(int value) {
            
            // Field 8 is an int32 on the wire, not a bool, so values other than 0 and 1 are
            // carried unchanged.
            isFreeDish_ = value;
        }
        /**
         *
         *  8 免费点餐状态表示
         * </pre>
         *
         * <code>int32 isFreeDish = 8;</code>
         */
        private void clearIsFreeDish() {
            
            isFreeDish_ = 0;
        }

        /**
         * Wire tag is 8 << 3 | 0 = 64.
         */
        public static final int ISFREEDISH_FIELD_NUMBER = 8;
        private int isFreeDish_;
        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        public final String getBusinessOT() {
            return businessOT_;
        }
        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        public final com.google.protobuf.ByteString
        getBusinessOTBytes() {
            // Each call re-encodes; callers needing the bytes repeatedly can keep the returned
            // ByteString.
            return com.google.protobuf.ByteString.copyFromUtf8(businessOT_);
        }
        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        private void setBusinessOT(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            businessOT_ = value;
        }
        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        private void clearBusinessOT() {
            
            // Restores "" from the default instance so the field no longer appears on the wire.
            businessOT_ = getDefaultInstance().getBusinessOT();
        }
        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        private void setBusinessOTBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            businessOT_ = value.toStringUtf8();
        }

        /**
         * Wire tag is 9 << 3 | 2 = 74.
         */
        public static final int BUSINESSOT_FIELD_NUMBER = 9;
        private String businessOT_;
        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        public final String getBusinessCT() {
            return businessCT_;
        }
        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        public final com.google.protobuf.ByteString
        getBusinessCTBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(businessCT_);
        }
        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        private void setBusinessCT(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            businessCT_ = value;
        }
        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        private void clearBusinessCT() {
            
            // As with the other string clears, the value comes from the frozen default instance
            // rather than a literal.
            businessCT_ = getDefaultInstance().getBusinessCT();
        }
        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        private void setBusinessCTBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            businessCT_ = value.toStringUtf8();
        }

        /**
         * Wire tag is 10 << 3 | 2 = 82.
         */
        public static final int BUSINESSCT_FIELD_NUMBER = 10;
        private String businessCT_;
        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        public final String getAppNodeUrl() {
            return appNodeUrl_;
        }
        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        public final com.google.protobuf.ByteString
        getAppNodeUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(appNodeUrl_);
        }
        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        private void setAppNodeUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            // The string is not checked for any format; only null is refused.
            appNodeUrl_ = value;
        }
        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        private void clearAppNodeUrl() {
            
            appNodeUrl_ = getDefaultInstance().getAppNodeUrl();
        }
        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        private void setAppNodeUrlBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            appNodeUrl_ = value.toStringUtf8();
        }

        /**
         * Wire tag is 11 << 3 | 2 = 90.
         */
        public static final int APPNODEURL_FIELD_NUMBER = 11;
        private String appNodeUrl_;
        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        public final String getNpsUrl() {
            return npsUrl_;
        }
        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        public final com.google.protobuf.ByteString
        getNpsUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(npsUrl_);
        }
        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        private void setNpsUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            // Only null is refused; an empty string is allowed and is treated as unset when
            // serializing.
            npsUrl_ = value;
        }
        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        private void clearNpsUrl() {
            
            npsUrl_ = getDefaultInstance().getNpsUrl();
        }
        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        private void setNpsUrlBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            npsUrl_ = value.toStringUtf8();
        }

        /**
         * Wire tag is 12 << 3 | 2 = 98, the largest tag this message parses.
         */
        public static final int NPSURL_FIELD_NUMBER = 12;
        private String npsUrl_;

        /**
         * Writes fields in ascending field number and skips each one at its default, so a message
         * with every field at 0 or "" writes zero bytes; the skip tests here must stay the same as
         * in getSerializedSize or the cached size and the written bytes would disagree.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (returnCode_ != 0) {
                // writeInt32 emits the tag then the value as a varint; returnCode 200 gives tag
                // byte 8 followed by two value bytes, three in all, while a negative value is
                // sign-extended and takes ten value bytes.
                output.writeInt32(1, returnCode_);
            }
            if (businessMode_ != 0) {
                output.writeInt32(2, businessMode_);
            }
            if (deskSwitchStatus_ != 0) {
                output.writeInt32(3, deskSwitchStatus_);
            }
            if (orderPayMode_ != 0) {
                output.writeInt32(4, orderPayMode_);
            }
            // A string is skipped only when empty; any non-empty value, even whitespace, is
            // written with its length prefix.
            if (!autoLeaveTime_.isEmpty()) {
                output.writeString(5, getAutoLeaveTime());
            }
            if (!shopName_.isEmpty()) {
                output.writeString(6, getShopName());
            }
            if (payWay_ != 0) {
                output.writeInt32(7, payWay_);
            }
            if (isFreeDish_ != 0) {
                output.writeInt32(8, isFreeDish_);
            }
            if (!businessOT_.isEmpty()) {
                output.writeString(9, getBusinessOT());
            }
            if (!businessCT_.isEmpty()) {
                output.writeString(10, getBusinessCT());
            }
            if (!appNodeUrl_.isEmpty()) {
                output.writeString(11, getAppNodeUrl());
            }
            if (!npsUrl_.isEmpty()) {
                output.writeString(12, getNpsUrl());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize starts at -1 in the library base class, meaning not yet
            // computed; any other value is returned at once. The cache holds because a built
            // message is never changed, since setters are private and the Builder copies before
            // writing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each field adds its tag, length and payload only when it would actually be written
            // by writeTo.
            size = 0;
            if (returnCode_ != 0) {
                // computeInt32Size counts the one-byte tag plus the varint: value 200 needs two
                // bytes, giving 3, while -1 needs ten, giving 11.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, returnCode_);
            }
            if (businessMode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, businessMode_);
            }
            if (deskSwitchStatus_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, deskSwitchStatus_);
            }
            if (orderPayMode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, orderPayMode_);
            }
            if (!autoLeaveTime_.isEmpty()) {
                // computeStringSize counts the tag, the length varint and the UTF-8 byte count:
                // autoLeaveTime "abc" at field 5 costs 1 + 1 + 3 = 5 bytes, and a two-character
                // Chinese value costs 1 + 1 + 6 = 8.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getAutoLeaveTime());
            }
            if (!shopName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getShopName());
            }
            if (payWay_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, payWay_);
            }
            if (isFreeDish_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, isFreeDish_);
            }
            if (!businessOT_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(9, getBusinessOT());
            }
            if (!businessCT_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(10, getBusinessCT());
            }
            if (!appNodeUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(11, getAppNodeUrl());
            }
            if (!npsUrl_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(12, getNpsUrl());
            }
            // Cached so later calls, such as those made while writing delimited output, skip the
            // walk.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parse overload hands DEFAULT_INSTANCE to the library, which creates a mutable
         * instance through dynamicMethod and fills it through the MERGE_FROM_STREAM case;
         * malformed input comes back as InvalidProtocolBufferException.
         */
        public static GetStoreInfoResp parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through; with no extensions declared it does not change the
         * result.
         */
        public static GetStoreInfoResp parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * The whole array must hold exactly one message; trailing bytes are read as more fields.
         */
        public static GetStoreInfoResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetStoreInfoResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end, so the message must be all that remains in it;
         * parseDelimitedFrom is the form for several messages sharing one stream.
         */
        public static GetStoreInfoResp parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetStoreInfoResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so messages written
         * one after another with a length prefix can be read back in turn.
         */
        public static GetStoreInfoResp parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GetStoreInfoResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Parsing starts at the stream's current position and runs until end of input or an
         * end-group tag.
         */
        public static GetStoreInfoResp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetStoreInfoResp parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts with a mutable instance whose fields are all at their defaults;
         * nothing is shared with DEFAULT_INSTANCE itself.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging copies every non-default field of the prototype; fields the prototype holds at 0
         * or "" already match the fresh builder, so the result equals the prototype.
         */
        public static Builder newBuilder(GetStoreInfoResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         * 应答
         * </pre>
         *
         * Protobuf type {@code GetStoreInfoResp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetStoreInfoResp, Builder> implements
                // @@protoc_insertion_point(builder_implements:GetStoreInfoResp)
                GetStoreInfoRespOrBuilder  {
            // Construct using GetStoreInfoResp.newBuilder()
            private Builder() {
                // Handing over the default instance lets the library create this builder's first
                // mutable instance through the NEW_MUTABLE_INSTANCE case.
                super(DEFAULT_INSTANCE);
            }


            /**
             *
             *  1 服务器响应码 int
             * </pre>
             *
             * <code>int32 returnCode = 1;</code>
             */
            @Override
            public int getReturnCode() {
                // Reads straight from the current instance and skips copyOnWrite, since nothing is
                // changed.
                return instance.getReturnCode();
            }
            /**
             *
             *  1 服务器响应码 int
             * </pre>
             *
             * <code>int32 returnCode = 1;</code>
             */
            public Builder setReturnCode(int value) {
                // copyOnWrite must run before the private setter: if build() has already returned
                // the current instance, it is first replaced by a copy, so the built message keeps
                // its values. Returning this lets calls be chained.
                copyOnWrite();
                instance.setReturnCode(value);
                return this;
            }
            /**
             *
             *  1 服务器响应码 int
             * </pre>
             *
             * <code>int32 returnCode = 1;</code>
             */
            public Builder clearReturnCode() {
                // Same copy-first order as the setter, so clearing never alters a message already
                // built from this builder.
                copyOnWrite();
                instance.clearReturnCode();
                return this;
            }

            /**
             *
             *  2 堂食标识，判断是否支持堂食
             * </pre>
             *
             * <code>int32 businessMode = 2;</code>
             */
            @Override
            public int getBusinessMode() {
                return instance.getBusinessMode();
            }
            /**
             *
             *  2 堂食标识，判断是否支持堂食
             * </pre>
             *
             * <code>int32 businessMode = 2;</code>
             */
            public Builder setBusinessMode(int value) {
                // Each mutating Builder method follows the same two steps, copy if built and then
                // delegate, and none of them validates the value beyond what the message setter
                // does.
                copyOnWrite();
                instance.setBusinessMode(value);
                return this;
            }
            /**
             *
             *  2 堂食标识，判断是否支持堂食
             * </pre>
             *
             * <code>int32 businessMode = 2;</code>
             */
            public Builder clearBusinessMode() {
                copyOnWrite();
                instance.clearBusinessMode();
                return this;
            }

            /**
             *
             *  3 桌台码开关标识
             * </pre>
             *
             * <code>int32 deskSwitchStatus = 3;</code>
             */
            @Override
            public int getDeskSwitchStatus() {
                return instance.getDeskSwitchStatus();
            }
            /**
             *
             *  3 桌台码开关标识
             * </pre>
             *
             * <code>int32 deskSwitchStatus = 3;</code>
             */
            public Builder setDeskSwitchStatus(int value) {
                copyOnWrite();
                instance.setDeskSwitchStatus(value);
                return this;
            }
            /**
             *
             *  3 桌台码开关标识
             * </pre>
             *
             * <code>int32 deskSwitchStatus = 3;</code>
             */
            public Builder clearDeskSwitchStatus() {
                copyOnWrite();
                instance.clearDeskSwitchStatus();
                return this;
            }

            /**
             *
             *  4 订单支付方式
             * </pre>
             *
             * <code>int32 orderPayMode = 4;</code>
             */
            @Override
            public int getOrderPayMode() {
                return instance.getOrderPayMode();
            }
            /**
             *
             *  4 订单支付方式
             * </pre>
             *
             * <code>int32 orderPayMode = 4;</code>
             */
            public Builder setOrderPayMode(int value) {
                copyOnWrite();
                instance.setOrderPayMode(value);
                return this;
            }
            /**
             *
             *  4 订单支付方式
             * </pre>
             *
             * <code>int32 orderPayMode = 4;</code>
             */
            public Builder clearOrderPayMode() {
                copyOnWrite();
                instance.clearOrderPayMode();
                return this;
            }

            /**
             *
             *  5 订单自动离店时长
             * </pre>
             *
             * <code>string autoLeaveTime = 5;</code>
             */
            @Override
            public String getAutoLeaveTime() {
                return instance.getAutoLeaveTime();
            }
            /**
             *
             *  5 订单自动离店时长
             * </pre>
             *
             * <code>string autoLeaveTime = 5;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAutoLeaveTimeBytes() {
                return instance.getAutoLeaveTimeBytes();
            }
            /**
             *
             *  5 订单自动离店时长
             * </pre>
             *
             * <code>string autoLeaveTime = 5;</code>
             */
            public Builder setAutoLeaveTime(
                    String value) {
                // copyOnWrite runs before the null check inside the message setter, so a null
                // argument throws NullPointerException after the builder may already have moved to
                // a fresh copy holding the same values.
                copyOnWrite();
                instance.setAutoLeaveTime(value);
                return this;
            }
            /**
             *
             *  5 订单自动离店时长
             * </pre>
             *
             * <code>string autoLeaveTime = 5;</code>
             */
            public Builder clearAutoLeaveTime() {
                copyOnWrite();
                instance.clearAutoLeaveTime();
                return this;
            }
            /**
             *
             *  5 订单自动离店时长
             * </pre>
             *
             * <code>string autoLeaveTime = 5;</code>
             */
            public Builder setAutoLeaveTimeBytes(
                    com.google.protobuf.ByteString value) {
                // Invalid UTF-8 throws IllegalArgumentException from the message setter and the
                // field keeps its earlier value.
                copyOnWrite();
                instance.setAutoLeaveTimeBytes(value);
                return this;
            }

            /**
             *
             *  6 点餐客户端主屏上的标题名称
             * </pre>
             *
             * <code>string shopName = 6;</code>
             */
            @Override
            public String getShopName() {
                return instance.getShopName();
            }
            /**
             *
             *  6 点餐客户端主屏上的标题名称
             * </pre>
             *
             * <code>string shopName = 6;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getShopNameBytes() {
                return instance.getShopNameBytes();
            }
            /**
             *
             *  6 点餐客户端主屏上的标题名称
             * </pre>
             *
             * <code>string shopName = 6;</code>
             */
            public Builder setShopName(
                    String value) {
                // Null is refused by the message setter, not here.
                copyOnWrite();
                instance.setShopName(value);
                return this;
            }
            /**
             *
             *  6 点餐客户端主屏上的标题名称
             * </pre>
             *
             * <code>string shopName = 6;</code>
             */
            public Builder clearShopName() {
                copyOnWrite();
                instance.clearShopName();
                return this;
            }
            /**
             *
             *  6 点餐客户端主屏上的标题名称
             * </pre>
             *
             * <code>string shopName = 6;</code>
             */
            public Builder setShopNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // The bytes must be valid UTF-8 or the call throws.
                instance.setShopNameBytes(value);
                return this;
            }

            /**
             *
             *   7 商户支持的支付方式
             * </pre>
             *
             * <code>int32 payWay = 7;</code>
             */
            @Override
            public int getPayWay() {
                return instance.getPayWay();
            }
            /**
             *
             *   7 商户支持的支付方式
             * </pre>
             *
             * <code>int32 payWay = 7;</code>
             */
            public Builder setPayWay(int value) {
                copyOnWrite();
                // Any int is passed through unchecked.
                instance.setPayWay(value);
                return this;
            }
            /**
             *
             *   7 商户支持的支付方式
             * </pre>
             *
             * <code>int32 payWay = 7;</code>
             */
            public Builder clearPayWay() {
                copyOnWrite();
                instance.clearPayWay();
                return this;
            }

            /**
             *
             *  8 免费点餐状态表示
             * </pre>
             *
             * <code>int32 isFreeDish = 8;</code>
             */
            @Override
            public int getIsFreeDish() {
                return instance.getIsFreeDish();
            }
            /**
             *
             *  8 免费点餐状态表示
             * </pre>
             *
             * <code>int32 isFreeDish = 8;</code>
             */
            public Builder setIsFreeDish(int value) {
                copyOnWrite();
                instance.setIsFreeDish(value);
                return this;
            }
            /**
             *
             *  8 免费点餐状态表示
             * </pre>
             *
             * <code>int32 isFreeDish = 8;</code>
             */
            public Builder clearIsFreeDish() {
                copyOnWrite();
                instance.clearIsFreeDish();
                return this;
            }

            /**
             *
             *  9 营业时间OT字段
             * </pre>
             *
             * <code>string businessOT = 9;</code>
             */
            @Override
            public String getBusinessOT() {
                return instance.getBusinessOT();
            }
            /**
             *
             *  9 营业时间OT字段
             * </pre>
             *
             * <code>string businessOT = 9;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getBusinessOTBytes() {
                return instance.getBusinessOTBytes();
            }
            /**
             *
             *  9 营业时间OT字段
             * </pre>
             *
             * <code>string businessOT = 9;</code>
             */
            public Builder setBusinessOT(
                    String value) {
                copyOnWrite();
                instance.setBusinessOT(value);
                return this;
            }
            /**
             *
             *  9 营业时间OT字段
             * </pre>
             *
             * <code>string businessOT = 9;</code>
             */
            public Builder clearBusinessOT() {
                copyOnWrite();
                instance.clearBusinessOT();
                return this;
            }
            /**
             *
             *  9 营业时间OT字段
             * </pre>
             *
             * <code>string businessOT = 9;</code>
             */
            public Builder setBusinessOTBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Decoding to a String happens in the message setter after the UTF-8 check.
                instance.setBusinessOTBytes(value);
                return this;
            }

            /**
             *
             * 10 营业时间CT字段
             * </pre>
             *
             * <code>string businessCT = 10;</code>
             */
            @Override
            public String getBusinessCT() {
                return instance.getBusinessCT();
            }
            /**
             *
             * 10 营业时间CT字段
             * </pre>
             *
             * <code>string businessCT = 10;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getBusinessCTBytes() {
                return instance.getBusinessCTBytes();
            }
            /**
             *
             * 10 营业时间CT字段
             * </pre>
             *
             * <code>string businessCT = 10;</code>
             */
            public Builder setBusinessCT(
                    String value) {
                copyOnWrite();
                instance.setBusinessCT(value);
                return this;
            }
            /**
             *
             * 10 营业时间CT字段
             * </pre>
             *
             * <code>string businessCT = 10;</code>
             */
            public Builder clearBusinessCT() {
                copyOnWrite();
                instance.clearBusinessCT();
                return this;
            }
            /**
             *
             * 10 营业时间CT字段
             * </pre>
             *
             * <code>string businessCT = 10;</code>
             */
            public Builder setBusinessCTBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBusinessCTBytes(value);
                return this;
            }

            /**
             * <pre>
             *  11 点餐应用地址
             * </pre>
             *
             * <code>string appNodeUrl = 11;</code>
             */
            @Override
            public String getAppNodeUrl() {
                return instance.getAppNodeUrl();
            }
            /**
             * <pre>
             *  11 点餐应用地址
             * </pre>
             *
             * <code>string appNodeUrl = 11;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAppNodeUrlBytes() {
                return instance.getAppNodeUrlBytes();
            }
            /**
             * <pre>
             *  11 点餐应用地址
             * </pre>
             *
             * <code>string appNodeUrl = 11;</code>
             */
            public Builder setAppNodeUrl(
                    String value) {
                copyOnWrite();
                // Stored as given; no URL format is checked anywhere in this type.
                instance.setAppNodeUrl(value);
                return this;
            }
            /**
             * <pre>
             *  11 点餐应用地址
             * </pre>
             *
             * <code>string appNodeUrl = 11;</code>
             */
            public Builder clearAppNodeUrl() {
                copyOnWrite();
                instance.clearAppNodeUrl();
                return this;
            }
            /**
             * <pre>
             *  11 点餐应用地址
             * </pre>
             *
             * <code>string appNodeUrl = 11;</code>
             */
            public Builder setAppNodeUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAppNodeUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             *  12 企业通信地址
             * </pre>
             *
             * <code>string npsUrl = 12;</code>
             */
            @Override
            public String getNpsUrl() {
                return instance.getNpsUrl();
            }
            /**
             * <pre>
             *  12 企业通信地址
             * </pre>
             *
             * <code>string npsUrl = 12;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getNpsUrlBytes() {
                return instance.getNpsUrlBytes();
            }
            /**
             * <pre>
             *  12 企业通信地址
             * </pre>
             *
             * <code>string npsUrl = 12;</code>
             */
            public Builder setNpsUrl(
                    String value) {
                copyOnWrite();
                instance.setNpsUrl(value);
                return this;
            }
            /**
             * <pre>
             *  12 企业通信地址
             * </pre>
             *
             * <code>string npsUrl = 12;</code>
             */
            public Builder clearNpsUrl() {
                copyOnWrite();
                instance.clearNpsUrl();
                return this;
            }
            /**
             * <pre>
             *  12 企业通信地址
             * </pre>
             *
             * <code>string npsUrl = 12;</code>
             */
            public Builder setNpsUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Last of the bytes setters; all four string fields follow the same copy, check,
                // decode order.
                instance.setNpsUrlBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:GetStoreInfoResp)
        }
        /**
         * Single entry point the library calls for per-type work, chosen by MethodToInvoke; what
         * arg0 and arg1 hold depends on the case.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Gives an instance with the constructor's defaults, used both as a parse
                    // target and as a builder's working copy.
                    return new GetStoreInfoResp();
                }
                case IS_INITIALIZED: {
                    // No field is required, so the check always passes; the library reads any
                    // non-null answer as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing needs freezing: every field is an int or a String, with no lists,
                    // maps or nested messages.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message; the same code serves merging
                    // or comparison depending on which visitor the library passes.
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    GetStoreInfoResp other = (GetStoreInfoResp) arg1;
                    // Each call passes whether this and the other message hold a non-default
                    // value; in a merge the other's value is taken only when it is non-zero, so
                    // merging a message with returnCode 0 keeps an existing 5.
                    returnCode_ = visitor.visitInt(returnCode_ != 0, returnCode_,
                            other.returnCode_ != 0, other.returnCode_);
                    businessMode_ = visitor.visitInt(businessMode_ != 0, businessMode_,
                            other.businessMode_ != 0, other.businessMode_);
                    deskSwitchStatus_ = visitor.visitInt(deskSwitchStatus_ != 0, deskSwitchStatus_,
                            other.deskSwitchStatus_ != 0, other.deskSwitchStatus_);
                    orderPayMode_ = visitor.visitInt(orderPayMode_ != 0, orderPayMode_,
                            other.orderPayMode_ != 0, other.orderPayMode_);
                    // For strings, non-default means non-empty: merging in a message whose
                    // autoLeaveTime is "" keeps this message's value.
                    autoLeaveTime_ = visitor.visitString(!autoLeaveTime_.isEmpty(), autoLeaveTime_,
                            !other.autoLeaveTime_.isEmpty(), other.autoLeaveTime_);
                    shopName_ = visitor.visitString(!shopName_.isEmpty(), shopName_,
                            !other.shopName_.isEmpty(), other.shopName_);
                    payWay_ = visitor.visitInt(payWay_ != 0, payWay_,
                            other.payWay_ != 0, other.payWay_);
                    isFreeDish_ = visitor.visitInt(isFreeDish_ != 0, isFreeDish_,
                            other.isFreeDish_ != 0, other.isFreeDish_);
                    businessOT_ = visitor.visitString(!businessOT_.isEmpty(), businessOT_,
                            !other.businessOT_.isEmpty(), other.businessOT_);
                    businessCT_ = visitor.visitString(!businessCT_.isEmpty(), businessCT_,
                            !other.businessCT_.isEmpty(), other.businessCT_);
                    appNodeUrl_ = visitor.visitString(!appNodeUrl_.isEmpty(), appNodeUrl_,
                            !other.appNodeUrl_.isEmpty(), other.appNodeUrl_);
                    npsUrl_ = visitor.visitString(!npsUrl_.isEmpty(), npsUrl_,
                            !other.npsUrl_.isEmpty(), other.npsUrl_);
                    GeneratedMessageLite.MergeFromVisitor unknownFields = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    // Returns this so the caller receives the visited instance itself.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 is the input and arg1 the registry; fields are written straight into
                    // this instance as they are read.
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Loops until end of input or an end-group tag; a message can arrive in
                    // several pieces and later pieces overwrite earlier values.
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input; a non-zero tag packs the field
                            // number and wire type as number << 3 | type.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are skipped rather than rejected, and skipField
                                    // returns false only on an end-group tag, which ends this
                                    // message. A known field sent with another wire type, such as
                                    // field 1 as tag 10, also lands here and is discarded.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {

                                    // A repeated tag simply overwrites, so the last value on the
                                    // wire wins.
                                    returnCode_ = input.readInt32();
                                    break;
                                }
                                case 16: {

                                    businessMode_ = input.readInt32();
                                    break;
                                }
                                case 24: {

                                    deskSwitchStatus_ = input.readInt32();
                                    break;
                                }
                                case 32: {

                                    orderPayMode_ = input.readInt32();
                                    break;
                                }
                                case 42: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which the catch below wraps.
                                    String s = input.readStringRequireUtf8();

                                    autoLeaveTime_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    shopName_ = s;
                                    break;
                                }
                                case 56: {

                                    payWay_ = input.readInt32();
                                    break;
                                }
                                case 64: {

                                    isFreeDish_ = input.readInt32();
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    businessOT_ = s;
                                    break;
                                }
                                case 82: {
                                    String s = input.readStringRequireUtf8();

                                    businessCT_ = s;
                                    break;
                                }
                                case 90: {
                                    String s = input.readStringRequireUtf8();

                                    appNodeUrl_ = s;
                                    break;
                                }
                                case 98: {
                                    String s = input.readStringRequireUtf8();

                                    npsUrl_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // as RuntimeException, carrying the partly filled message for callers
                            // that inspect it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is first turned into
                            // InvalidProtocolBufferException with the same message, so both kinds
                            // of failure reach callers in one form.
                            throw new RuntimeException(
                                    (new InvalidProtocolBufferException(
                                            e.getMessage())).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Once the parse loop ends, control falls through from MERGE_FROM_STREAM into this
                // case, so that case also returns the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile field lets later callers skip the lock,
                    // and the second null test inside stops two racing threads from installing two
                    // parsers.
                    if (PARSER == null) {    synchronized (GetStoreInfoResp.class) {
                        if (PARSER == null) {
                            // The parser builds each result from the default instance, the same
                            // starting point the static parseFrom methods use.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Any MethodToInvoke value not handled above ends here.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:GetStoreInfoResp)
        private static final GetStoreInfoResp DEFAULT_INSTANCE;
        static {
            // Built once when the class loads; getDefaultInstance, the string clears, new builders
            // and the parser all refer to this one object.
            DEFAULT_INSTANCE = new GetStoreInfoResp();
            // Marked as built right away, so a builder created from it copies before any write and
            // its fields stay at 0 and "".
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every int is 0 and every string "", so this message serializes to zero bytes.
         */
        public static GetStoreInfoResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set lazily in the GET_PARSER case; volatile so a thread that sees it non-null also sees
         * a fully constructed parser.
         */
        private static volatile Parser<GetStoreInfoResp> PARSER;

        public static Parser<GetStoreInfoResp> parser() {
            // getParserForType goes through dynamicMethod's GET_PARSER case, creating the shared
            // parser on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code that only reads
     * fields can take either one.
     */
    public interface GetStoreInfoRespOrBuilder extends
            // @@protoc_insertion_point(interface_extends:GetStoreInfoResp)
            MessageLiteOrBuilder {

        /**
         *
         *  1 服务器响应码 int
         * </pre>
         *
         * <code>int32 returnCode = 1;</code>
         */
        int getReturnCode();

        /**
         *
         *  2 堂食标识，判断是否支持堂食
         * </pre>
         *
         * <code>int32 businessMode = 2;</code>
         */
        int getBusinessMode();

        /**
         *
         *  3 桌台码开关标识
         * </pre>
         *
         * <code>int32 deskSwitchStatus = 3;</code>
         */
        int getDeskSwitchStatus();

        /**
         *
         *  4 订单支付方式
         * </pre>
         *
         * <code>int32 orderPayMode = 4;</code>
         */
        int getOrderPayMode();

        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        String getAutoLeaveTime();
        /**
         *
         *  5 订单自动离店时长
         * </pre>
         *
         * <code>string autoLeaveTime = 5;</code>
         */
        com.google.protobuf.ByteString
        getAutoLeaveTimeBytes();

        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        String getShopName();
        /**
         *
         *  6 点餐客户端主屏上的标题名称
         * </pre>
         *
         * <code>string shopName = 6;</code>
         */
        com.google.protobuf.ByteString
        getShopNameBytes();

        /**
         *
         *   7 商户支持的支付方式
         * </pre>
         *
         * <code>int32 payWay = 7;</code>
         */
        int getPayWay();

        /**
         *
         *  8 免费点餐状态表示
         * </pre>
         *
         * <code>int32 isFreeDish = 8;</code>
         */
        int getIsFreeDish();

        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        String getBusinessOT();
        /**
         *
         *  9 营业时间OT字段
         * </pre>
         *
         * <code>string businessOT = 9;</code>
         */
        com.google.protobuf.ByteString
        getBusinessOTBytes();

        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        String getBusinessCT();
        /**
         *
         * 10 营业时间CT字段
         * </pre>
         *
         * <code>string businessCT = 10;</code>
         */
        com.google.protobuf.ByteString
        getBusinessCTBytes();

        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        String getAppNodeUrl();
        /**
         * <pre>
         *  11 点餐应用地址
         * </pre>
         *
         * <code>string appNodeUrl = 11;</code>
         */
        com.google.protobuf.ByteString
        getAppNodeUrlBytes();

        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        String getNpsUrl();
        /**
         * <pre>
         *  12 企业通信地址
         * </pre>
         *
         * <code>string npsUrl = 12;</code>
         */
        com.google.protobuf.ByteString
        getNpsUrlBytes();
    }
}
