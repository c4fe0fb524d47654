/*
 * Carries the state of one transaction and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens every field in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order into a new object. The two methods therefore form one
 * contract: a field moved, added or dropped in only one of them shifts every later value. Booleans
 * travel as "true" or "false" strings and the amount as a long. The PayResponse and the string
 * list travel as nested parcel values.
 */
package com.chinaums.mpos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chinaums.mpos.net.base.PayResponse;

import java.util.List;

public class TransactionInfo implements Parcelable {
    public int transactionType = 1;    //交易类型
    public String msgType;        //报文类型
    public String operator;        //操作员号
    public String memo;            //交易备注
    public String orgCode;        //机构号
    public String orderId;            //net订单号
    public String orderState;
    public String merOrderId;        //商户订单号
    public long amount;
    public String isNeedSign;        //是否需要签名
    /**
     * Unlike msgType and the fields above, these strings start as "" instead of null. A null
     * assigned later is parceled and restored as null, not reset to "".
     */
    public String title = "";
    public String siginTitle = "";
    public String hint = "";
    public String authNo = "";        //授权码
    public boolean supportICCard = false;    //是否支持IC卡
    public boolean supportQpass = true;        //是否支持flash卡
    public boolean supportReversal = false;
    public boolean isReprint = false;
    public boolean isRevocation = false;
    public PayResponse payResponse;

    public String saleSlipFavorite = "";
    public String paperSign = "";
    public boolean isShowEVoucherPage = true;

    public String cardNo = "";
    public String balance = "";
    public String merOrderDesc = "";
    public String saleType = "";
    public String isSupportDebitCard = "";
    public String hasSignPic = "";
    public String resultDesc;
    public String unsupportedCardType;
    public String totalCount;
    public String totalAmount;
    public String signFile;
    public String signMobileNo;
    public String signEmailNo;
    public String paySN;

    public String onlineOfflineFlag = "";
    public boolean supportOffline = false;
    public boolean supportSaleSlip = false;
    public String verifySignNumber;
    public String signAndRandomNumMD5Data;
    public String resultFeatures;
    public List<String> paperSalesSlipDetails;

    /**
     * The flag is passed only to payResponse's own flattening. Every other value is written
     * directly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.transactionType);
        dest.writeString(this.msgType);
        dest.writeString(this.operator);
        dest.writeString(this.memo);
        dest.writeString(this.orgCode);
        dest.writeString(this.orderId);
        dest.writeString(this.orderState);
        dest.writeString(this.merOrderId);
        dest.writeLong(this.amount);
        dest.writeString(this.isNeedSign);
        dest.writeString(this.title);
        dest.writeString(this.siginTitle);
        dest.writeString(this.hint);
        dest.writeString(this.authNo);
        // Booleans go out as "true" or "false" text and come back through Boolean.valueOf, which
        // yields false for anything else, including null.
        dest.writeString(Boolean.toString(this.supportICCard));
        dest.writeString(Boolean.toString(this.supportQpass));
        dest.writeString(Boolean.toString(this.supportReversal));
        dest.writeString(Boolean.toString(this.isReprint));
        dest.writeString(Boolean.toString(this.isRevocation));
        // writeParcelable stores the class name before the contents and accepts null, so an absent
        // payResponse is restored as null.
        dest.writeParcelable(this.payResponse, flag);
        // From here the write order differs from the declaration order (balance before cardNo,
        // saleSlipFavorite after paySN). The reader follows this order, not the field list.
        dest.writeString(this.balance);
        dest.writeString(this.merOrderDesc);
        dest.writeString(this.saleType);
        dest.writeString(this.isSupportDebitCard);
        dest.writeString(this.hasSignPic);
        dest.writeString(this.cardNo);
        dest.writeString(this.resultDesc);
        dest.writeString(this.unsupportedCardType);
        dest.writeString(this.totalCount);
        dest.writeString(this.totalAmount);
        dest.writeString(this.signFile);
        dest.writeString(this.signMobileNo);
        dest.writeString(this.signEmailNo);
        dest.writeString(this.paySN);
        dest.writeString(this.saleSlipFavorite);
        dest.writeString(this.paperSign);
        dest.writeString(Boolean.toString(this.isShowEVoucherPage));
        // A null list is written as a marker that readArrayList turns back into null.
        dest.writeList(this.paperSalesSlipDetails);

        // These six values follow the list in both methods. New fields added at the end of both
        // methods leave earlier positions unchanged.
        dest.writeString(this.onlineOfflineFlag);
        dest.writeString(Boolean.toString(this.supportOffline));
        dest.writeString(Boolean.toString(this.supportSaleSlip));
        dest.writeString(this.verifySignNumber);
        dest.writeString(this.signAndRandomNumMD5Data);
        dest.writeString(this.resultFeatures);
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling a
     * TransactionInfo, so it must keep that name.
     */
    public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {

        // Builds a fresh object, so the field defaults are replaced by the parceled values, read
        // in writeToParcel's order.
        @Override
        public TransactionInfo createFromParcel(Parcel in) {
            TransactionInfo transactionInfo = new TransactionInfo();

            transactionInfo.transactionType = in.readInt();
            transactionInfo.msgType = in.readString();
            transactionInfo.operator = in.readString();
            transactionInfo.memo = in.readString();
            transactionInfo.orgCode = in.readString();
            transactionInfo.orderId = in.readString();
            transactionInfo.orderState = in.readString();
            transactionInfo.merOrderId = in.readString();
            // readLong pairs with writeLong. Reading this with readInt would misalign every
            // following field.
            transactionInfo.amount = in.readLong();
            transactionInfo.isNeedSign = in.readString();
            transactionInfo.title = in.readString();
            transactionInfo.siginTitle = in.readString();
            transactionInfo.hint = in.readString();
            transactionInfo.authNo = in.readString();
            transactionInfo.supportICCard = Boolean.valueOf(in.readString());
            transactionInfo.supportQpass = Boolean.valueOf(in.readString());
            transactionInfo.supportReversal = Boolean.valueOf((in.readString()));
            transactionInfo.isReprint = Boolean.valueOf((in.readString()));
            transactionInfo.isRevocation = Boolean.valueOf((in.readString()));
            // Here getClass() is the anonymous Creator's class, so its class loader is the one
            // used to find the PayResponse class named in the parcel.
            transactionInfo.payResponse = in.readParcelable(getClass().getClassLoader());
            transactionInfo.balance = in.readString();
            transactionInfo.merOrderDesc = in.readString();
            transactionInfo.saleType = in.readString();
            transactionInfo.isSupportDebitCard = in.readString();
            transactionInfo.hasSignPic = in.readString();
            transactionInfo.cardNo = in.readString();
            transactionInfo.resultDesc = in.readString();
            transactionInfo.unsupportedCardType = in.readString();
            transactionInfo.totalCount = in.readString();
            transactionInfo.totalAmount = in.readString();
            transactionInfo.signFile = in.readString();
            transactionInfo.signMobileNo = in.readString();
            transactionInfo.signEmailNo = in.readString();
            transactionInfo.paySN = in.readString();
            transactionInfo.saleSlipFavorite = in.readString();
            transactionInfo.paperSign = in.readString();
            transactionInfo.isShowEVoucherPage = Boolean.valueOf((in.readString()));
            // The system class loader suffices because the list is declared to hold Strings, which
            // Parcel decodes without loading any class.
            transactionInfo.paperSalesSlipDetails = in.readArrayList(ClassLoader.getSystemClassLoader());

            transactionInfo.onlineOfflineFlag = in.readString();
            transactionInfo.supportOffline = Boolean.valueOf((in.readString()));
            transactionInfo.supportSaleSlip = Boolean.valueOf((in.readString()));
            transactionInfo.verifySignNumber = in.readString();
            transactionInfo.signAndRandomNumMD5Data = in.readString();
            transactionInfo.resultFeatures = in.readString();
            return transactionInfo;
        }

        // Lets Android allocate arrays of this type; their entries start as null.
        @Override
        public TransactionInfo[] newArray(int size) {
            return new TransactionInfo[size];
        }
    };

    /**
     * Returning 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
