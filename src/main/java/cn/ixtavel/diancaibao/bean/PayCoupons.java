/*
 * Carries one coupon's terms, such as its value, count, spend threshold and validity window, in a
 * form Android can pass between components through a Parcel. writeToParcel flattens the thirteen
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The public no-argument constructor plus the setters is the other
 * way to build one. Nothing here validates values or relates fields to each other.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayCoupons implements Parcelable {

    private String content;
    private int money;
    private int num;
    private int amount;
    private String availableEndTime;
    private String availableStartTime;
    private int consumeAmountLimit;
    private int deadlineDay;
    private String endTime;
    private int isHolidayUse;   // 节假日是否可用 0:不可用 1:可用
    private int isWeekendUse;
    private String startTime;
    /**
     * Nothing in this class reads timeType or isHolidayUse, so their coded values are only stored
     * and carried, and interpreting them is up to callers.
     */
    private int timeType;   // 0:按日期段 1:按领取后

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAvailableEndTime() {
        return availableEndTime;
    }

    public void setAvailableEndTime(String availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    public String getAvailableStartTime() {
        return availableStartTime;
    }

    public void setAvailableStartTime(String availableStartTime) {
        this.availableStartTime = availableStartTime;
    }

    public int getConsumeAmountLimit() {
        return consumeAmountLimit;
    }

    public void setConsumeAmountLimit(int consumeAmountLimit) {
        this.consumeAmountLimit = consumeAmountLimit;
    }

    public int getDeadlineDay() {
        return deadlineDay;
    }

    public void setDeadlineDay(int deadlineDay) {
        this.deadlineDay = deadlineDay;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsHolidayUse() {
        return isHolidayUse;
    }

    public void setIsHolidayUse(int isHolidayUse) {
        this.isHolidayUse = isHolidayUse;
    }

    public int getIsWeekendUse() {
        return isWeekendUse;
    }

    public void setIsWeekendUse(int isWeekendUse) {
        this.isWeekendUse = isWeekendUse;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null through, so a null String field comes back null
        // instead of failing.
        dest.writeString(this.content);
        dest.writeInt(this.money);
        dest.writeInt(this.num);
        dest.writeInt(this.amount);
        dest.writeString(this.availableEndTime);
        dest.writeString(this.availableStartTime);
        dest.writeInt(this.consumeAmountLimit);
        dest.writeInt(this.deadlineDay);
        dest.writeString(this.endTime);
        dest.writeInt(this.isHolidayUse);
        dest.writeInt(this.isWeekendUse);
        dest.writeString(this.startTime);
        dest.writeInt(this.timeType);
    }

    /**
     * Needed for building a coupon with setters, since the only other constructor requires a
     * Parcel.
     */
    public PayCoupons() {
    }

    protected PayCoupons(Parcel in) {
        this.content = in.readString();
        this.money = in.readInt();
        this.num = in.readInt();
        this.amount = in.readInt();
        this.availableEndTime = in.readString();
        this.availableStartTime = in.readString();
        this.consumeAmountLimit = in.readInt();
        this.deadlineDay = in.readInt();
        this.endTime = in.readString();
        this.isHolidayUse = in.readInt();
        this.isWeekendUse = in.readInt();
        this.startTime = in.readString();
        this.timeType = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild PayCoupons from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<PayCoupons> CREATOR = new Parcelable.Creator<PayCoupons>() {
        @Override
        public PayCoupons createFromParcel(Parcel source) {
            return new PayCoupons(source);
        }

        @Override
        public PayCoupons[] newArray(int size) {
            return new PayCoupons[size];
        }
    };
}
