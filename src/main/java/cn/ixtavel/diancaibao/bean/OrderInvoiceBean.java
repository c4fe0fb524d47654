/*
 * Carries the invoice details attached to an order as four strings and moves them through an
 * Android Parcel, reading them back in the order they were written.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInvoiceBean implements Parcelable {
    private String invoiceRecordId;//发票开票主键ID
    private String invoiceHeader;//发票抬头
    private String issueDate;//开票日期
    private String invoiceStatus;//开票状态

    public String getInvoiceRecordId() {
        return invoiceRecordId;
    }

    public void setInvoiceRecordId(String invoiceRecordId) {
        this.invoiceRecordId = invoiceRecordId;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a null string comes back as
     * null.
     */
    protected OrderInvoiceBean(Parcel in) {
        invoiceRecordId = in.readString();
        invoiceHeader = in.readString();
        issueDate = in.readString();
        invoiceStatus = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; OrderInfo reads this type through
     * readParcelable with this class's loader.
     */
    public static final Creator<OrderInvoiceBean> CREATOR = new Creator<OrderInvoiceBean>() {
        @Override
        public OrderInvoiceBean createFromParcel(Parcel in) {
            return new OrderInvoiceBean(in);
        }

        @Override
        public OrderInvoiceBean[] newArray(int size) {
            return new OrderInvoiceBean[size];
        }
    };

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public OrderInvoiceBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceRecordId);
        dest.writeString(invoiceHeader);
        dest.writeString(issueDate);
        dest.writeString(invoiceStatus);
    }
}
