/*
 * Model of one dish line in an order, with public fields that are also reachable through getters
 * and setters. One constructor builds it from an OrderDetailDishList and adds discounts back into
 * mainAndCurrentSubPrice. The other builds it from a cart MenuDishBean and derives the total, the
 * attribute text and the special-price discount there. copyDishDetial makes a deep copy that also
 * copies the nested sub-dish and set-meal lists at every depth. Several inputs arrive as strings
 * and are parsed to ints, so non-numeric values throw NumberFormatException during construction.
 */
package cn.ixtavel.diancaibao.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DishDetail {

    /**
     * num : 2
     * dishGroupSort : 0
     * dishId : 4
     * dishListId : 10000431
     * dishName : 土豆⑧
     * groupType : 1
     * classificationId : 1011
     * classificationName : 萨满教 第一道
     * classificationSort : 11
     * sort : 1011
     * dishGroupName : 底二层
     * dishNo : 011002
     * dishType : 6
     * dishPriceByFen : 80
     * totalPrice : 160
     * mainAndCurrentSubPrice : 160
     * attrCombo : 土豆⑧企鹅|外星人
     * subDishList : []
     * setMealDishList : []
     * orderDishListId : 7071480533940720301
     * type : 1
     */
    public String dishListId;
    /**
     * Quantity of the dish; on the cart path it is the cart count and multiplies the unit price
     * into totalPrice.
     */
    public int num;
    public int dishGroupSort;
    public String dishId;
    public String dishName;
    public int groupType;
    public int classificationId;
    public String classificationName;
    /**
     * Held as a String, unlike the int sort field; only the order constructor and copyDishDetial
     * set it, so the cart constructor leaves it null.
     */
    public String classificationSort;
    public int sort;
    public String dishGroupName;
    public String dishNo;
    public int dishType;
    public int dishPriceByFen;
    public int totalPrice;
    /**
     * On the order path this is the server value plus the dish's own discount plus every sub-dish
     * discount; on the cart path it equals totalPrice.
     */
    public int mainAndCurrentSubPrice;
    public String attrCombo;
    /**
     * Neither constructor fills this list or setMealDishList; they are set through their setters
     * and copied deeply by copyDishDetial.
     */
    public List<DishDetail> subDishList;
    public List<DishDetail> setMealDishList;
    public String orderDishListId;
    public int type;
    /**
     * Only setIsParent changes it, so both constructors leave it false.
     */
    public boolean isParent;
    public String reduceReason;//退菜时所需的退菜原因
    public int isSpecial;//是否是特价,0不是，1是
    public int specialNum;//特价的数量
    /**
     * Kept as decimal integer text because the order constructor parses discounts with
     * Integer.parseInt and Integer.valueOf; a null or non-numeric value there throws
     * NumberFormatException.
     */
    public String discount;//特价的数量*（原价-现价）= 价格优惠
    public int weighable;//是否是可称重商品，0：否，1：是
    public double weight;//商品重量
    /**
     * Read and written through getUnit_price and setUnit_price; the cart constructor sets it to 0.
     */
    public int unitPrice;//称重商品的单价
    public String dishUnit;//称重商品的单位

    public DishDetail() {
    }

    /**
     * Copies the order line field by field; dishId and dishListId both take the source's
     * getDishListId, so on this path the two hold the same value.
     */
    public DishDetail(OrderDetailDishList orderDetailDishList) {
        setNum(orderDetailDishList.getNum());
        setDishGroupSort(orderDetailDishList.getDishGroupSort());
        setDishId(orderDetailDishList.getDishListId());
        setDishName(orderDetailDishList.getDishName());
        setGroupType(orderDetailDishList.getGroupType());
        setSort(orderDetailDishList.getSort());
        setDishGroupName(orderDetailDishList.getDishGroupName());
        setDishNo(orderDetailDishList.getDishNo());
        setDishType(orderDetailDishList.getDishType());
        // The source price is narrowed to int by a cast, so a value outside the int range or with
        // a fraction does not carry over unchanged.
        setDishPriceByFen((int) orderDetailDishList.getDishPriceByFen());
        setTotalPrice(orderDetailDishList.getTotalPrice());


        // Adds up the discounts of the source's sub-dishes; the source's sub-dishes are used only
        // for this sum and are not turned into subDishList entries.
        int specialPriceReducePriceAndNum = 0;
        if(orderDetailDishList.getSubDishList() != null) {
            for (OrderDetailDishList item : orderDetailDishList.getSubDishList()) {
                specialPriceReducePriceAndNum = specialPriceReducePriceAndNum + Integer.parseInt(item.getDiscount());
            }
        }
        // Worked case: server mainAndCurrentSubPrice 160, the dish's own discount "20" and
        // sub-dish discounts "5" and "10" give 160 + 20 + 15 = 195; a null source sub-dish list
        // skips the loop and adds 0.
        setMainAndCurrentSubPrice(orderDetailDishList.getMainAndCurrentSubPrice()+ Integer.valueOf(orderDetailDishList.getDiscount()) + specialPriceReducePriceAndNum);//商品自己的价格合成到自己身上

        setAttrCombo(orderDetailDishList.getAttrCombo());
        setOrderDishListId(orderDetailDishList.getOrderDishListId());
        setType(orderDetailDishList.getType());
        setReduceReason(orderDetailDishList.getReduceReason());
        setIsSpecial(orderDetailDishList.getIsSpecial());
        setSpecialNum(orderDetailDishList.getSpecialNum());
        setDiscount(orderDetailDishList.getDiscount());
        setClassificationId(orderDetailDishList.getClassificationId());
        setClassificationSort(orderDetailDishList.getClassificationSort());
        setClassificationName(orderDetailDishList.getClassificationName());
        setWeighable(orderDetailDishList.getWeighable());
        setWeight(orderDetailDishList.getWeight());
        setUnit_price(orderDetailDishList.getUnit_price());
        setDishUnit(orderDetailDishList.getDishUnit());
        setDishListId(orderDetailDishList.getDishListId());
    }

    /**
     * Builds a line from a cart entry; getPrice must be decimal integer text, because it is parsed
     * twice, once for the unit price and once for the total.
     */
    public DishDetail(MenuDishBean menuDishBean) {
        setNum(menuDishBean.getCount_in_cart());
        // The cart path has no group sort, so it is fixed at 0; dishGroupName, classificationSort,
        // reduceReason and dishUnit are not set and stay null.
        setDishGroupSort(0);
        setDishId(menuDishBean.getDishId());
        setDishName(menuDishBean.getName());
        // groupType and type both come from the menu entry's getType, so on this path they are
        // equal.
        setGroupType(menuDishBean.getType());
        setSort(menuDishBean.getSort());
        setDishNo(menuDishBean.getDishNo());
        setDishType(menuDishBean.getDishType());
        setDishPriceByFen(Integer.parseInt(menuDishBean.getPrice()));
        // The total is unit price times cart count, e.g. price "80" and count 2 give 160, which
        // mainAndCurrentSubPrice then copies.
        setTotalPrice(Integer.parseInt(menuDishBean.getPrice()) * menuDishBean.getCount_in_cart());
        setMainAndCurrentSubPrice(getTotalPrice());
        StringBuffer stringBuffer = new StringBuffer();
        // The base and extra attribute texts are joined with "|" only when both are non-empty; if
        // only one is present it is used alone, and if neither is, the result is "".
        if (!TextUtils.isEmpty(menuDishBean.getAttrCombo())) {
            stringBuffer.append(menuDishBean.getAttrCombo());
            if (!TextUtils.isEmpty(menuDishBean.getExtraAttrCombo())) {
                stringBuffer.append("|" + menuDishBean.getExtraAttrCombo());
            }
        } else {
            if (!TextUtils.isEmpty(menuDishBean.getExtraAttrCombo())) {
                stringBuffer.append(menuDishBean.getExtraAttrCombo());
            }
        }
        // Every "|" in the joined text becomes a space, including separators inside either part,
        // e.g. base "A|B" and extra "C" join to "A|B|C" and end as "A B C".
        setAttrCombo(stringBuffer.toString().replace("|", " ")); //服务器端attrCombo的分隔符为"|"
        // orderDishListId takes the menu entry's dish list id here, while the order path copies
        // the order's own orderDishListId; dishListId itself stays null on this path.
        setOrderDishListId(menuDishBean.getDishListId());
        setType(menuDishBean.getType());


        // Any non-empty special id marks the line as special (1); an empty or null id gives 0.
        setIsSpecial(TextUtils.isEmpty(menuDishBean.getSpecialId()) ? 0 : 1);
        setSpecialNum(menuDishBean.getSpecial_count_in_cart());

        // When both the original and present prices are non-zero, the discount is their difference
        // times the special count, e.g. 100, 80 and 3 give "60"; if either price is 0 the discount
        // is "0".
        String discount = (menuDishBean.getOriginalPrice() != 0&&
                menuDishBean.getPresentPrice() != 0) ?
                (menuDishBean.getOriginalPrice() - menuDishBean.getPresentPrice()) * menuDishBean.getSpecial_count_in_cart() + "" : 0 + "";
        setDiscount(discount);
        // The classification id arrives as text and must parse as a decimal integer, or
        // construction throws NumberFormatException.
        setClassificationId(Integer.parseInt(menuDishBean.getClassificationId()));
        setClassificationName(menuDishBean.getClassificationName());
        setWeighable(menuDishBean.getWeighable());
        // Weight and unit price start at 0 on the cart path; only the weighable flag is taken from
        // the menu entry.
        setWeight(0);
        setUnit_price(0);
    }

    public String getDishListId() {
        return dishListId;
    }

    public void setDishListId(String dishListId) {
        this.dishListId = dishListId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDishGroupSort() {
        return dishGroupSort;
    }

    public void setDishGroupSort(int dishGroupSort) {
        this.dishGroupSort = dishGroupSort;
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

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public int getDishType() {
        return dishType;
    }

    public void setDishType(int dishType) {
        this.dishType = dishType;
    }

    public int getDishPriceByFen() {
        return dishPriceByFen;
    }

    public void setDishPriceByFen(int dishPriceByFen) {
        this.dishPriceByFen = dishPriceByFen;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getMainAndCurrentSubPrice() {
        return mainAndCurrentSubPrice;
    }

    public void setMainAndCurrentSubPrice(int mainAndCurrentSubPrice) {
        this.mainAndCurrentSubPrice = mainAndCurrentSubPrice;
    }

    public String getAttrCombo() {
        return attrCombo;
    }

    public void setAttrCombo(String attrCombo) {
        this.attrCombo = attrCombo;
    }

    public List<DishDetail> getSubDishList() {
        return subDishList;
    }

    public void setSubDishList(List<DishDetail> subDishList) {
        this.subDishList = subDishList;
    }

    public List<DishDetail> getSetMealDishList() {
        return setMealDishList;
    }

    public void setSetMealDishList(List<DishDetail> setMealDishList) {
        this.setMealDishList = setMealDishList;
    }

    public String getOrderDishListId() {
        return orderDishListId;
    }

    public void setOrderDishListId(String orderDishListId) {
        this.orderDishListId = orderDishListId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setIsParent(boolean parent) {
        isParent = parent;
    }

    public String getReduceReason() {
        return reduceReason;
    }

    public void setReduceReason(String reduceReason) {
        this.reduceReason = reduceReason;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getSpecialNum() {
        return specialNum;
    }

    public void setSpecialNum(int specialNum) {
        this.specialNum = specialNum;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getClassificationSort() {
        return classificationSort;
    }

    public void setClassificationSort(String classificationSort) {
        this.classificationSort = classificationSort;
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
    public String toString() {
        // Not every field is printed: dishListId, weighable, weight, unitPrice and dishUnit are
        // left out, and the nested lists print through each DishDetail's own toString.
        return "DishDetail{" +
                "num=" + num +
                ", dishGroupSort=" + dishGroupSort +
                ", dishId='" + dishId + '\'' +
                ", dishName='" + dishName + '\'' +
                ", groupType=" + groupType +
                ", classificationId=" + classificationId +
                ", classificationName='" + classificationName + '\'' +
                ", classificationSort='" + classificationSort + '\'' +
                ", sort=" + sort +
                ", dishGroupName='" + dishGroupName + '\'' +
                ", dishNo='" + dishNo + '\'' +
                ", dishType=" + dishType +
                ", dishPriceByFen=" + dishPriceByFen +
                ", totalPrice=" + totalPrice +
                ", mainAndCurrentSubPrice=" + mainAndCurrentSubPrice +
                ", attrCombo='" + attrCombo + '\'' +
                ", subDishList=" + (subDishList == null ? null : subDishList.toString()) +
                ", setMealDishList=" + (setMealDishList != null ? setMealDishList.toString() : null) +
                ", orderDishListId='" + orderDishListId + '\'' +
                ", type=" + type +
                ", isParent=" + isParent +
                ", reduceReason='" + reduceReason + '\'' +
                ", isSpecial=" + isSpecial +
                ", specialNum=" + specialNum +
                ", discount='" + discount + '\'' +
                '}';
    }

    /**
     * Returns a new DishDetail that holds the value of every field, with new lists for the nested
     * dishes, so later changes to the copy's lists do not reach the original.
     */
    public DishDetail copyDishDetial(){
        DishDetail dishDetail = new DishDetail();
        dishDetail.setNum(num);
        dishDetail.setDishGroupSort(dishGroupSort);
        dishDetail.setDishId(dishId);
        dishDetail.setDishName(dishName);
        dishDetail.setGroupType(groupType);
        dishDetail.setClassificationId(classificationId);
        dishDetail.setClassificationName(classificationName);
        dishDetail.setClassificationSort(classificationSort);
        dishDetail.setSort(sort);
        dishDetail.setDishGroupName(dishGroupName);
        dishDetail.setDishNo(dishNo);
        dishDetail.setDishType(dishType);
        dishDetail.setDishPriceByFen(dishPriceByFen);
        dishDetail.setTotalPrice(totalPrice);
        dishDetail.setDishUnit(dishUnit);
        dishDetail.setMainAndCurrentSubPrice(mainAndCurrentSubPrice);
        dishDetail.setAttrCombo(attrCombo);
        // Each nested dish is copied by calling this method on it, so nesting is copied at every
        // depth; an empty source list is not copied and leaves the copy's list null.
        if (getSubDishList() != null && getSubDishList().size() > 0){
            List<DishDetail> dishDetailList = new ArrayList<>();
            for (DishDetail pbOrderInfo : getSubDishList()){
                dishDetailList.add(pbOrderInfo.copyDishDetial());
            }
            dishDetail.setSubDishList(dishDetailList);
        }
        if (getSetMealDishList() != null && getSetMealDishList().size() > 0){
            List<DishDetail> dishDetailList = new ArrayList<>();
            for (DishDetail pbOrderInfo : getSetMealDishList()){
                dishDetailList.add(pbOrderInfo.copyDishDetial());
            }
            dishDetail.setSetMealDishList(dishDetailList);
        }
        dishDetail.setOrderDishListId(orderDishListId);
        dishDetail.setType(type);
        dishDetail.setIsParent(isParent);
        dishDetail.setReduceReason(reduceReason);
        dishDetail.setWeighable(weighable);
        dishDetail.setWeight(weight);
        dishDetail.setUnit_price(unitPrice);
        dishDetail.setIsSpecial(isSpecial);
        dishDetail.setSpecialNum(specialNum);
        dishDetail.setDiscount(discount);
        dishDetail.setDishListId(dishListId);

        return dishDetail;

    }

}
