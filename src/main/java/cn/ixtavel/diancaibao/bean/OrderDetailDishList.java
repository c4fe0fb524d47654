/*
 * Represents one dish line of an order detail, with its sub-dishes and set-meal items held as
 * lists of this same type, so one line can carry a tree. Lines arrive from the
 * GetOrderDetailResultRespMsg protobuf message through the converting constructor, go back out
 * through toPB, move between Android components as a Parcelable and are deep-copied with clone.
 * Because setCancellNum works relative to totalNum, totalNum has to be set before it is called.
 * When Gson is configured to require @Expose, only the annotated fields are serialized.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailDishList implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands off
     * to the protected Parcel constructor, which rebuilds the nested lists and parentDish through
     * this same class.
     */
    public static final Parcelable.Creator<OrderDetailDishList> CREATOR = new Parcelable.Creator<OrderDetailDishList>() {
        @Override
        public OrderDetailDishList createFromParcel(Parcel source) {
            return new OrderDetailDishList(source);
        }

        @Override
        public OrderDetailDishList[] newArray(int size) {
            return new OrderDetailDishList[size];
        }
    };
    @Expose
    public int weighable;
    /**
     * Kept as a double here, but toPB sends it truncated to an int, so 2.5 goes out as 2.
     */
    @Expose
    public double weight;
    /**
     * Both getUnitPrice/setUnitPrice and getUnit_price/setUnit_price read and write this one
     * field.
     */
    @Expose
    public int unitPrice;
    @Expose
    public String dishUnit;
    @Expose
    private String dishListId;
    @Expose
    private String classificationSort;
    @Expose
    private String classificationName;
    private int classificationId;
    private String orderId;
    /**
     * 菜品名称
     */
    @Expose
    private String dishName;
    /**
     * 菜品分组id
     */
    @Expose
    private int groupType;
    /**
     * 分组排序号
     */
    private int dishGroupSort;
    /**
     * 排序号
     */
    private int sort;
    private String dishGroupName;
    private String dishNo;
    /**
     * 菜品是否为套餐主菜
     */
    @Expose
    private int dishType;
    @Expose
    private int num;
    /**
     * Held as a double, but toPB casts it to int and drops any fraction: 1250.8 becomes 1250.
     */
    @Expose
    private double dishPriceByFen;
    /**
     * Copied in from the message and back out unchanged; nothing in this class computes it from
     * num or dishPriceByFen.
     */
    private int totalPrice;
    private int mainAndCurrentSubPrice;
    /**
     * 属性ID
     */
    @Expose
    private String attrCombo;
    /**
     * 附属菜品列表
     */
    @Expose
    private List<OrderDetailDishList> subDishList;
    /**
     * 套餐中包含菜品列表
     */
    private List<OrderDetailDishList> setMealDishList;
    /**
     * 订单菜品列表id
     */
    @Expose
    private String orderDishListId;
    /**
     * The converting constructor does not fill it and toPB does not send it; only clone and the
     * parcel code carry it.
     */
    private int type;
    @Expose
    private String reduceReason;
    @Expose
    private int privilageType;
    private int isSpecial;
    @Expose
    private int specialNum;
    /**
     * Kept as text although the message carries an int. The converting constructor turns 15 into
     * "15", and toPB parses it back with stringTOInt, sending 0 for empty or non-numeric text.
     */
    @Expose
    private String discount;
    /**
     * Written by both setCanDelete and setIsCanDelete. It is not part of the protobuf message, so
     * it only survives clone and parceling.
     */
    private boolean isCanDelete;
    /**
     * Each constructor resets the three count fields to num, 0 and -1. Since num still holds its
     * default 0 at that moment, totalNum starts at 0 unless it is set later. The Parcel
     * constructor overwrites all three with the stored values.
     */
    private int totalNum;
    private int cancellNum;
    private int currentNum;
    /**
     * Upward link from a sub-dish to the line that owns it; clone and toPB skip it. Parceling
     * writes a nested copy, so after unparceling this points at a separate object, not the parent
     * that held this line.
     */
    private OrderDetailDishList parentDish;
    /**
     * Carried only through the parcel: clone leaves it false and toPB does not send it.
     */
    private boolean showTitle;

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    /**
     * Callers and clone fill every other field through setters afterwards; both dish lists stay
     * null until set.
     */
    public OrderDetailDishList() {
        totalNum = num;
        cancellNum = 0;
        currentNum = -1;
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it, so adding, removing or
     * reordering a field in one method without the other shifts every later read. The three count
     * assignments at the top are overwritten by the stored values read at the end.
     */
    protected OrderDetailDishList(Parcel in) {
        totalNum = num;
        cancellNum = 0;
        currentNum = -1;
        this.weighable = in.readInt();
        this.weight = in.readDouble();
        this.unitPrice = in.readInt();
        this.dishUnit = in.readString();
        this.dishListId = in.readString();
        this.classificationSort = in.readString();
        this.classificationName = in.readString();
        this.classificationId = in.readInt();
        this.orderId = in.readString();
        this.dishName = in.readString();
        this.groupType = in.readInt();
        this.dishGroupSort = in.readInt();
        this.sort = in.readInt();
        this.dishGroupName = in.readString();
        this.dishNo = in.readString();
        this.dishType = in.readInt();
        this.num = in.readInt();
        this.dishPriceByFen = in.readDouble();
        this.totalPrice = in.readInt();
        this.mainAndCurrentSubPrice = in.readInt();
        this.attrCombo = in.readString();
        this.subDishList = in.createTypedArrayList(OrderDetailDishList.CREATOR);
        this.setMealDishList = in.createTypedArrayList(OrderDetailDishList.CREATOR);
        this.orderDishListId = in.readString();
        this.type = in.readInt();
        this.reduceReason = in.readString();
        this.privilageType = in.readInt();
        this.isSpecial = in.readInt();
        this.specialNum = in.readInt();
        this.discount = in.readString();
        this.isCanDelete = in.readByte() != 0;
        this.totalNum = in.readInt();
        this.cancellNum = in.readInt();
        this.currentNum = in.readInt();
        this.parentDish = in.readParcelable(OrderDetailDishList.class.getClassLoader());
        this.showTitle = in.readByte() != 0;
    }

    public OrderDetailDishList(MenuDishBean dish) {
        totalNum = num;
        cancellNum = 0;
        currentNum = -1;
    }

    /**
     * Copies a protobuf line field by field and converts its sub-dish and set-meal lists
     * recursively, so one call builds the whole tree. The int fields dishNo, discount and
     * classificationSort become strings by appending "", so 7 becomes "7". type, isCanDelete,
     * showTitle and parentDish keep their defaults, and totalNum stays 0.
     */
    public OrderDetailDishList(cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderDetailDishList orderDetailDishList) {
        totalNum = num;
        cancellNum = 0;
        currentNum = -1;
        setWeighable(orderDetailDishList.getWeighable());
        setWeight(orderDetailDishList.getWeight());
        setUnitPrice(orderDetailDishList.getUnitPrice());
        setDishListId(orderDetailDishList.getDishListId());
        setOrderId(orderDetailDishList.getOrderId());
        setDishName(orderDetailDishList.getDishName());
        setGroupType(orderDetailDishList.getGroupType());
        setDishGroupSort(orderDetailDishList.getDishGroupSort());
        setSort(orderDetailDishList.getSort());
        setDishGroupName(orderDetailDishList.getDishGroupName());
        setDishNo(orderDetailDishList.getDishNo() + "");
        setDishType(orderDetailDishList.getDishType());
        setNum(orderDetailDishList.getNum());
        setDishPriceByFen(orderDetailDishList.getDishPriceByFen());
        setTotalPrice(orderDetailDishList.getTotalPrice());
        setMainAndCurrentSubPrice(orderDetailDishList.getMainAndCurrentSubPrice());
        setAttrCombo(orderDetailDishList.getAttrCombo());
        setOrderDishListId(orderDetailDishList.getOrderDishListId());
        setReduceReason(orderDetailDishList.getReduceReason());
        setIsSpecial(orderDetailDishList.getIsSpecial());
        setSpecialNum(orderDetailDishList.getSpecialNum());
        setDiscount(orderDetailDishList.getDiscount() + "");
        setClassificationSort(orderDetailDishList.getClassificationSort() + "");
        setClassificationName(orderDetailDishList.getClassificationName());
        setClassificationId(orderDetailDishList.getClassificationId());
        setDishUnit(orderDetailDishList.getDishUnit());
        setPrivilageType(orderDetailDishList.getPrivilageType());
        // totalNum is still 0 at this point, because num was 0 when it was copied at 177.
        // The server value is therefore stored directly rather than through setCancellNum.
        this.cancellNum = orderDetailDishList.getCancelNum();

        List<GetOrderDetailResultRespMsg.OrderDetailDishList> tempList;

        // A null list from the message becomes an empty list, so subDishList is never null after
        // this constructor.
        tempList = orderDetailDishList.getSubDishListList();
        List<OrderDetailDishList> tempSubDishList = new ArrayList<OrderDetailDishList>();
        if (tempList != null) {
            for (GetOrderDetailResultRespMsg.OrderDetailDishList list : tempList) {
                tempSubDishList.add(new OrderDetailDishList(list));
            }
        }
        setSubDishList(tempSubDishList);

        // Each set-meal item is converted the same recursive way, and the resulting list is stored
        // even when it is empty.
        List<GetOrderDetailResultRespMsg.OrderDetailDishList> tempSetMealList = orderDetailDishList.getSetMealDishListList();
        List<OrderDetailDishList> tempSetMealDishList = new ArrayList<OrderDetailDishList>();
        if (tempList != null) {
            for (GetOrderDetailResultRespMsg.OrderDetailDishList list : tempSetMealList) {
                tempSetMealDishList.add(new OrderDetailDishList(list));
            }
        }
        setSetMealDishList(tempSetMealDishList);
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReduceReason() {
        return reduceReason;
    }

    public void setReduceReason(String reduceReason) {
        this.reduceReason = reduceReason;
    }

    public OrderDetailDishList getParentDish() {
        return parentDish;
    }

    public void setParentDish(OrderDetailDishList parentDish) {
        this.parentDish = parentDish;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public int getSpecialNum() {
        return specialNum;
    }

    public void setSpecialNum(int specialNum) {
        this.specialNum = specialNum;
    }

    public int getPrivilageType() {
        return privilageType;
    }

    public void setPrivilageType(int privilageType) {
        this.privilageType = privilageType;
    }

    /**
     * Builds a deep copy through the default constructor and setters instead of Object.clone, so
     * the class need not implement Cloneable. Sub-dishes and set-meal items are cloned one by one.
     * parentDish and showTitle are not copied, so the copy holds null and false.
     */
    @Override
    public OrderDetailDishList clone() {
        OrderDetailDishList item = new OrderDetailDishList();
        item.setDishListId(this.dishListId);
        // The default constructor leaves totalNum at 0, so the source's value is copied
        // explicitly.
        item.setTotalNum(this.totalNum);
        item.setClassificationName(this.classificationName);
        item.setClassificationId(this.classificationId);
        item.setClassificationSort(this.classificationSort);
        item.setIsSpecial(this.isSpecial);
        item.setDiscount(this.discount);
        item.setOrderId(this.orderId);
        item.setDishName(this.dishName);
        item.setGroupType(this.groupType);
        item.setDishType(this.dishType);
        item.setNum(this.num);
        item.setDishPriceByFen(this.dishPriceByFen);
        item.setTotalPrice(this.totalPrice);
        item.setMainAndCurrentSubPrice(this.mainAndCurrentSubPrice);
        item.setAttrCombo(this.attrCombo);
        item.setOrderDishListId(this.orderDishListId);
        item.setSort(this.sort);
        item.setDishGroupName(this.dishGroupName);
        item.setDishGroupSort(this.dishGroupSort);
        item.setDishNo(this.dishNo);
        item.setType(this.type);
        item.setIsCanDelete(this.isCanDelete);
        // setCancellNum stores totalNum minus its argument, so the stored value is copied directly.
        item.cancellNum = this.cancellNum;
        item.setCurrentNum(this.currentNum);
        item.setSpecialNum(this.specialNum);
        item.setWeighable(weighable);
        item.setWeight(weight);
        item.setUnit_price(unitPrice);
        item.setDishUnit(dishUnit);
        item.setPrivilageType(this.privilageType);
        item.setDishUnit(this.dishUnit);
        item.setReduceReason(this.reduceReason);
        // Only a non-empty list is copied. For a null or empty source list the copy's list stays
        // null, because the default constructor never creates one.
        if (this.subDishList != null && this.subDishList.size() > 0) {
            List<OrderDetailDishList> subList = new ArrayList<>();
            for (OrderDetailDishList dish : subDishList) {
                subList.add(dish.clone());
            }
            item.setSubDishList(subList);
        }
        if (this.setMealDishList != null && this.setMealDishList.size() > 0) {
            List<OrderDetailDishList> setMealDishlist = new ArrayList<>();
            for (OrderDetailDishList setMeal : setMealDishList) {
                setMealDishlist.add(setMeal.clone());
            }
            item.setSetMealDishList(setMealDishlist);
        }
        return item;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getCancellNum() {
        return cancellNum;
    }

    /**
     * Stores the remaining count, not the argument: with totalNum 5, setCancellNum(2) makes
     * getCancellNum() return 3. totalNum must already hold its final value, which is why the
     * converting constructor and clone assign the field directly.
     */
    public void setCancellNum(int cancellNum) {
        this.cancellNum = totalNum - cancellNum;
    }

    public double getDishPriceByFen() {
        return dishPriceByFen;
    }

    public void setDishPriceByFen(double dishPriceByFen) {
        this.dishPriceByFen = dishPriceByFen;
    }

    public String getDishListId() {
        return dishListId;
    }

    public void setDishListId(String dishListId) {
        this.dishListId = dishListId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setIsCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getAttrCombo() {
        return attrCombo;
    }

    public void setAttrCombo(String attrCombo) {
        this.attrCombo = attrCombo;
    }

    public List<OrderDetailDishList> getSubDishList() {
        return subDishList;
    }

    public void setSubDishList(List<OrderDetailDishList> subDishList) {
        this.subDishList = subDishList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderDishListId() {
        return orderDishListId;
    }

    public void setOrderDishListId(String orderDishListId) {
        this.orderDishListId = orderDishListId;
    }

    public int getMainAndCurrentSubPrice() {
        return mainAndCurrentSubPrice;
    }

    public void setMainAndCurrentSubPrice(int mainAndCurrentSubPrice) {
        this.mainAndCurrentSubPrice = mainAndCurrentSubPrice;
    }

    public int getDishType() {
        return dishType;
    }

    public void setDishType(int dishType) {
        this.dishType = dishType;
    }

    public List<OrderDetailDishList> getSetMealDishList() {
        return setMealDishList;
    }

    public void setSetMealDishList(List<OrderDetailDishList> setMealDishList) {
        this.setMealDishList = setMealDishList;
    }

    public int getDishGroupSort() {
        return dishGroupSort;
    }

    public void setDishGroupSort(int dishGroupSort) {
        this.dishGroupSort = dishGroupSort;
    }

    public String getDishGroupName() {
        return dishGroupName;
    }

    public void setDishGroupName(String dishGroupName) {
        this.dishGroupName = dishGroupName;
    }

    public String getDishNo() {
        return dishNo;
    }

    public void setDishNo(String dishNo) {
        this.dishNo = dishNo;
    }

    public String getClassificationSort() {
        return classificationSort;
    }

    public void setClassificationSort(String classificationSort) {
        this.classificationSort = classificationSort;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public int getWeighable() {
        return weighable;
    }

    public void setWeighable(int weighable) {
        this.weighable = weighable;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Alias of getUnitPrice over the same field; clone copies the price through setUnit_price.
     */
    public int getUnit_price() {
        return unitPrice;
    }

    public void setUnit_price(int unit_price) {
        this.unitPrice = unit_price;
    }

    public String getDishUnit() {
        return dishUnit;
    }

    public void setDishUnit(String dishUnit) {
        this.dishUnit = dishUnit;
    }

    @Override
    public boolean equals(Object obj) {
        // Two lines match when their dish names and privilageType are equal and their attribute
        // combos agree. An empty attrCombo on the argument matches any combo here, while a
        // non-empty one must equal this object's combo. So a line with "hot" equals one with "",
        // but a line with "" does not equal one with "hot". This object's dishName must be
        // non-null.
        OrderDetailDishList dish = (OrderDetailDishList) obj;
        return dishName.equals(dish.getDishName()) && (TextUtils.isEmpty(dish.getAttrCombo()) || !TextUtils.isEmpty(dish.getAttrCombo()) && !TextUtils.isEmpty(attrCombo) && attrCombo.equals(dish.getAttrCombo())) && privilageType == dish.privilageType;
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
        // Must stay in step with the Parcel constructor, which reads these values back in this
        // same order.
        dest.writeInt(this.weighable);
        dest.writeDouble(this.weight);
        dest.writeInt(this.unitPrice);
        dest.writeString(this.dishUnit);
        dest.writeString(this.dishListId);
        dest.writeString(this.classificationSort);
        dest.writeString(this.classificationName);
        dest.writeInt(this.classificationId);
        dest.writeString(this.orderId);
        dest.writeString(this.dishName);
        dest.writeInt(this.groupType);
        dest.writeInt(this.dishGroupSort);
        dest.writeInt(this.sort);
        dest.writeString(this.dishGroupName);
        dest.writeString(this.dishNo);
        dest.writeInt(this.dishType);
        dest.writeInt(this.num);
        dest.writeDouble(this.dishPriceByFen);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.mainAndCurrentSubPrice);
        dest.writeString(this.attrCombo);
        // writeTypedList records a null list as length -1, and createTypedArrayList turns that
        // back into null, so null and empty lists come back as they were.
        dest.writeTypedList(this.subDishList);
        dest.writeTypedList(this.setMealDishList);
        dest.writeString(this.orderDishListId);
        dest.writeInt(this.type);
        dest.writeString(this.reduceReason);
        dest.writeInt(this.privilageType);
        dest.writeInt(this.isSpecial);
        dest.writeInt(this.specialNum);
        dest.writeString(this.discount);
        dest.writeByte(this.isCanDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.cancellNum);
        dest.writeInt(this.currentNum);
        // Writes the parent line in full, including its own lists, inside this line's parcel.
        dest.writeParcelable(this.parentDish, flags);
        dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds the protobuf form recursively, converting each sub-dish and set-meal item with its
     * own toPB; null lists are sent as empty. type, isCanDelete, totalNum, currentNum, parentDish
     * and showTitle are not part of the message. Generated protobuf setters throw
     * NullPointerException on a null string, so string fields such as dishName and attrCombo need
     * values before this is called.
     */
    public GetOrderDetailResultRespMsg.OrderDetailDishList toPB() {
        List<GetOrderDetailResultRespMsg.OrderDetailDishList> tempSubDishList = new ArrayList<GetOrderDetailResultRespMsg.OrderDetailDishList>();
        if (this.subDishList != null) {
            for (OrderDetailDishList dish : this.subDishList) {
                tempSubDishList.add(dish.toPB());
            }
        }

        List<GetOrderDetailResultRespMsg.OrderDetailDishList> tempSetMealDishList = new ArrayList<GetOrderDetailResultRespMsg.OrderDetailDishList>();
        if (this.setMealDishList != null) {
            for (OrderDetailDishList dish : this.setMealDishList) {
                tempSetMealDishList.add(dish.toPB());
            }
        }

        // The two double fields are cast to int, truncating toward zero. The text fields dishNo,
        // discount and classificationSort go through stringTOInt, so "12" is sent as 12 and "" as
        // 0.
        return GetOrderDetailResultRespMsg.OrderDetailDishList.newBuilder()
                .setWeighable(this.weighable)
                .setWeight((int) this.weight)
                .setUnitPrice(this.unitPrice)
                .setDishListId(this.dishListId)
                .setOrderId(this.orderId)
                .setDishName(this.dishName)
                .setGroupType(this.groupType)
                .setDishGroupName(this.dishGroupName)
                .setDishGroupSort(this.dishGroupSort)
                .setSort(this.sort)
                .setDishNo(stringTOInt(this
                        .dishNo))
                .setDishType(this.dishType)
                .setNum(this.num)
                .setDishPriceByFen((int) this.dishPriceByFen)
                .setTotalPrice(this.totalPrice)
                .setMainAndCurrentSubPrice(this.mainAndCurrentSubPrice)
                .setAttrCombo(this.attrCombo)
                .setOrderDishListId(this.orderDishListId)
                .setReduceReason(this.reduceReason)
                .setIsSpecial(this.isSpecial)
                .setSpecialNum(this.specialNum)
                .setDiscount(stringTOInt(this.discount))
                .setClassificationSort(stringTOInt(this.classificationSort))
                .setClassificationName(this.classificationName)
                .setClassificationId(this.classificationId)
                .setDishUnit(this.dishUnit)
                .setPrivilageType(this.privilageType)
                .setCancelNum(this.cancellNum)
                .addAllSubDishList(tempSubDishList)
                .addAllSetMealDishList(tempSetMealDishList)
                .build();
    }

    /**
     * Parses decimal text to an int and returns 0 for null, empty or unparseable input. For
     * example, "007" gives 7, "12a" gives 0, and "3000000000" gives 0 because it is outside the
     * int range and parseInt throws.
     */
    public int stringTOInt(String value) {
        if (TextUtils.isEmpty(value))
            return 0;
        try {
            int i = Integer.parseInt(value);
            return i;
        } catch (Exception e) {
            return 0;
        }
    }
}
