/*
 * Describes one special-offer dish: ids, name, prices, supply and sales counts, sale times, usage
 * flags, attribute combinations and two attribute maps. It can be passed between Android
 * components as a Parcelable or written with Java serialization. Parceling goes out through
 * writeToParcel and back through the protected Parcel constructor via CREATOR, one field at a time
 * in a single fixed order. Everything else is plain getters and setters that store and return
 * values as given.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SpecialDish implements Parcelable, Serializable {

    private String id;//编	号
    private String dishId;//菜品Id
    private String dishName;//菜品名
    private int originalPrice;//菜品原价
    private int presentPrice;//特惠价
    /**
     * isLimit and the other is-prefixed fields are ints, not booleans, and are parceled with
     * writeInt.
     */
    private int isLimit;//是否限量
    private int dailySupplies;//每日供应量
    private int todayAddSupplies;//当日追加供应量
    private int sales;//销售量
    private int timeType;
    private String startTime;// 销售开始时间
    private String endTime;// 销售结束时间
    private int maxSalesNum;//每单最多购买份数
    private int isShare;//是否支持转赠
    private int isWeekendUse;//是否周末可用
    private int isHolidayUse;//是否节假日可用
    /**
     * attrCombo and specialAttrCombos are separate lists of the same element type, and each is
     * parceled on its own. Either may be null, and a null list comes back as null after a Parcel
     * round trip.
     */
    private List<SpecialAttrCombo> attrCombo;

    private String dishPic;//原图
    private String dishSmallPic;//小图
    private String dishUnit;
    private int sort;
    private int vipPrice;

    private int specialSort;

    private int isCurrentUsable;
    private int unavailableType;
    private List<SpecialAttrCombo> specialAttrCombos;

    /**
     * sAttrPriceMap and sAttributes are left out of writeToParcel and the Parcel constructor. A
     * dish rebuilt from a Parcel therefore has both maps null until their setters are called.
     */
    private Map<String, MenuAttrPriceBean> sAttrPriceMap;
    private Map<String, PropsBean> sAttributes;

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings with readString, ints
     * with readInt and both lists with createTypedArrayList. A Parcel carries no field names. If
     * dishName were dropped here but still written, originalPrice would be read from the dishName
     * string slot and every later field would be off by one.
     */
    protected SpecialDish(Parcel in) {
        id = in.readString();
        dishId = in.readString();
        dishName = in.readString();
        originalPrice = in.readInt();
        presentPrice = in.readInt();
        isLimit = in.readInt();
        dailySupplies = in.readInt();
        todayAddSupplies = in.readInt();
        sales = in.readInt();
        timeType = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        maxSalesNum = in.readInt();
        isShare = in.readInt();
        isWeekendUse = in.readInt();
        isHolidayUse = in.readInt();
        // createTypedArrayList pairs with writeTypedList and builds each element through
        // SpecialAttrCombo.CREATOR. A list written as null comes back as null, not as an empty
        // list.
        attrCombo = in.createTypedArrayList(SpecialAttrCombo.CREATOR);
        dishPic = in.readString();
        dishSmallPic = in.readString();
        dishUnit = in.readString();
        sort = in.readInt();
        vipPrice = in.readInt();
        specialSort = in.readInt();
        isCurrentUsable = in.readInt();
        unavailableType = in.readInt();
        specialAttrCombos = in.createTypedArrayList(SpecialAttrCombo.CREATOR);
    }


    /**
     * Leaves every String, list and map null and every int 0, to be filled through the setters.
     */
    public SpecialDish() {
    }

    /**
     * Android finds this factory by the field name CREATOR, so the name and its public static
     * modifiers must stay in place for the Parcel constructor to be reached.
     */
    public static final Creator<SpecialDish> CREATOR = new Creator<SpecialDish>() {
        @Override
        public SpecialDish createFromParcel(Parcel in) {
            return new SpecialDish(in);
        }

        @Override
        public SpecialDish[] newArray(int size) {
            return new SpecialDish[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dishId);
        dest.writeString(dishName);
        dest.writeInt(originalPrice);
        dest.writeInt(presentPrice);
        dest.writeInt(isLimit);
        dest.writeInt(dailySupplies);
        dest.writeInt(todayAddSupplies);
        dest.writeInt(sales);
        dest.writeInt(timeType);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(maxSalesNum);
        dest.writeInt(isShare);
        dest.writeInt(isWeekendUse);
        dest.writeInt(isHolidayUse);
        dest.writeTypedList(attrCombo);
        dest.writeString(dishPic);
        dest.writeString(dishSmallPic);
        dest.writeString(dishUnit);
        dest.writeInt(sort);
        dest.writeInt(vipPrice);
        dest.writeInt(specialSort);
        dest.writeInt(isCurrentUsable);
        dest.writeInt(unavailableType);
        dest.writeTypedList(specialAttrCombos);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDishUnit() {
        return dishUnit;
    }

    public void setDishUnit(String dishUnit) {
        this.dishUnit = dishUnit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDishPic() {
        return dishPic;
    }

    public void setDishPic(String dishPic) {
        this.dishPic = dishPic;
    }

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(int presentPrice) {
        this.presentPrice = presentPrice;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getDailySupplies() {
        return dailySupplies;
    }

    public void setDailySupplies(int dailySupplies) {
        this.dailySupplies = dailySupplies;
    }

    public int getTodayAddSupplies() {
        return todayAddSupplies;
    }

    public void setTodayAddSupplies(int todayAddSupplies) {
        this.todayAddSupplies = todayAddSupplies;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMaxSalesNum() {
        return maxSalesNum;
    }

    public void setMaxSalesNum(int maxSalesNum) {
        this.maxSalesNum = maxSalesNum;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsWeekendUse() {
        return isWeekendUse;
    }

    public void setIsWeekendUse(int isWeekendUse) {
        this.isWeekendUse = isWeekendUse;
    }

    public int getIsHolidayUse() {
        return isHolidayUse;
    }

    public void setIsHolidayUse(int isHolidayUse) {
        this.isHolidayUse = isHolidayUse;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it changes this dish.
     */
    public List<SpecialAttrCombo> getAttrCombo() {
        return attrCombo;
    }

    public void setAttrCombo(List<SpecialAttrCombo> attrCombo) {
        this.attrCombo = attrCombo;
    }

    public String getDishSmallPic() {
        return dishSmallPic;
    }

    public void setDishSmallPic(String dishSmallPic) {
        this.dishSmallPic = dishSmallPic;
    }

    public int getSpecialSort() {
        return specialSort;
    }

    public void setSpecialSort(int specialSort) {
        this.specialSort = specialSort;
    }

    public int getIsCurrentUsable() {
        return isCurrentUsable;
    }

    public void setIsCurrentUsable(int isCurrentUsable) {
        this.isCurrentUsable = isCurrentUsable;
    }

    public int getUnavailableType() {
        return unavailableType;
    }

    public void setUnavailableType(int unavailableType) {
        this.unavailableType = unavailableType;
    }

    public List<SpecialAttrCombo> getSpecialAttrCombos() {
        return specialAttrCombos;
    }

    public void setSpecialAttrCombos(List<SpecialAttrCombo> specialAttrCombos) {
        this.specialAttrCombos = specialAttrCombos;
    }

    /**
     * The accessor names keep the field's lower-case s after get and set. The maps are returned as
     * stored, not copied.
     */
    public Map<String, MenuAttrPriceBean> getsAttrPriceMap() {
        return sAttrPriceMap;
    }

    public void setsAttrPriceMap(Map<String, MenuAttrPriceBean> sAttrPriceMap) {
        this.sAttrPriceMap = sAttrPriceMap;
    }

    public Map<String, PropsBean> getsAttributes() {
        return sAttributes;
    }

    public void setsAttributes(Map<String, PropsBean> sAttributes) {
        this.sAttributes = sAttributes;
    }
}
