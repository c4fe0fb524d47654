/*
 * Holder for one dish entry: its list and order-line ids, attribute key, group type, name, price,
 * returned count, dish type and weighing data. Each field has a getter and a setter.
 */
package cn.ixtavel.diancaibao.bean;

public class DishInfo {
    /**
     * 该菜品的唯一id
     */
    private String dishListId;

    /**
     * 附加菜品id的copy key
     */
    private String attrCombo;

    /**
     * 未保存的orderDishListId为""
     */
    private String orderDishListId;

    /**
     * 菜品的group分类
     */
    private int groupType;

    /**
     * 菜品的名称
     */
    private String dishName;

    /**
     * 菜品的售价（由于可能有附加属性价，因此某些菜品的售价不为dishes中的price）
     */
    private int price;

    /**
     * 退菜数量，总共退菜的数量
     */
    private int reduceNum;

    //菜品种类
    private int dishType;

    // 是否是可称重商品，0为否，1为是
    public int weighable;

    // 本次称重商品的重量（称重商品）
    public double weight;

    // 本次称重商品的单价（称重商品）
    public int unitPrice;

    public int getDishType() {
        return dishType;
    }

    public void setDishType(int dishType) {
        this.dishType = dishType;
    }

    /**
     * This is the only constructor, so every field starts at its Java default, with null strings
     * and 0 numbers, and an entry is filled entirely through setters; an unsaved entry needs an
     * explicit setOrderDishListId("") to carry the empty marker the field comment describes.
     */
    public DishInfo() {
    }

    public String getDishListId() {
        return dishListId;
    }

    public void setDishListId(String dishListId) {
        this.dishListId = dishListId;
    }

    public String getAttrCombo() {
        return attrCombo;
    }

    public void setAttrCombo(String attrCombo) {
        this.attrCombo = attrCombo;
    }

    public String getOrderDishListId() {
        return orderDishListId;
    }

    public void setOrderDishListId(String orderDishListId) {
        this.orderDishListId = orderDishListId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getReduceNum() {
        return reduceNum;
    }

    public void setReduceNum(int reduceNum) {
        this.reduceNum = reduceNum;
    }

    /**
     * weighable, weight and unitPrice are public fields as well as having accessors, so direct
     * writes skip these setters; both paths change the same value.
     */
    public int getWeighable() {
        return weighable;
    }

    public void setWeighable(int weighable) {
        this.weighable = weighable;
    }

    /**
     * Weight is a double while price and unitPrice are ints, so code that multiplies weight by
     * unitPrice must decide how to round the result back to an int.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }
}
