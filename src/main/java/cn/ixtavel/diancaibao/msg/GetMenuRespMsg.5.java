package cn.ixtavel.diancaibao.msg;
import com.google.b.o;
import com.google.b.q;
import com.google.b.x;

import java.io.IOException;
import java.util.List;

public final class GetMenuRespMsg  {

  /**
   * Read-only view of a props entry. getPropsConfigListCount and getPropsConfigList(index)
   * together walk the same list that getPropsConfigListList returns.
   */
  public interface PropsBeanOrBuilder extends x {

    String getName();
    com.google.b.f
        getNameBytes();

    java.util.List<PropsConfig> 
        getPropsConfigListList();
    PropsConfig getPropsConfigList(int index);
    int getPropsConfigListCount();

    int getInfluencePrice();

    int getMultiSelect();
  }
  /**
   * Read-only view of an attribute price entry. price and vipPrice are plain ints, and nothing
   * here links one to the other.
   */
  public interface MenuAttrPriceOrBuilder extends x {

    String getId();
    
    com.google.b.f
    getIdBytes();

    int getPrice();

    int getVipPrice();

    String getOptions();
    com.google.b.f
    getOptionsBytes();
  }
  /**
   * A single menu dish with fields 1 to 26. Every mutator is private, so only code inside Dish can
   * change a value. The garnish list holds further Dish messages, so dishes can nest inside one
   * another.
   */
  public static final class Dish extends
      o<Dish, Dish.Builder> implements
      DishOrBuilder {
    /**
     * Fields 1 to 13, isLimit_ through isSoldOut_, are numbered in the order they are declared, as
     * writeTo shows.
     */
    private int isLimit_;

    private int residualQuantity_;

    private int todayAddSupplies_;

    private int dailySupplies_;

    private String dishId_ = "";

    private String dishName_ = "";

    private int dishNo_;

    private String dishUnit_ = "";

    private int dishPrice_;

    private int weighable_;

    private int groupType_;

    private int dishType_;

    private int isSoldOut_;

    private int classificationId_;
    /**
     * <pre>
     * 分类ID
     * </pre>
     *
     * <code>optional int32 classificationId = 14;</code>
     */
    private void clearClassificationId() {

      // Clearing to 0 is equivalent to never setting the field, since writeTo skips zero.
      classificationId_ = 0;
    }

    private String classificationName_ = "";
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    @Override
    public String getClassificationName() {
      return classificationName_;
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    @Override
    public com.google.b.f
        getClassificationNameBytes() {
      return com.google.b.f.a(classificationName_);
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    private void setClassificationName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      classificationName_ = value;
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    private void clearClassificationName() {

      // Resets to whatever the default instance holds rather than to a literal, so a cleared field
      // always equals the default.
      classificationName_ = getDefaultInstance().getClassificationName();
    }
    /**
     * <pre>
     * 分类名称
     * </pre>
     *
     * <code>optional string classificationName = 15;</code>
     */
    private void setClassificationNameBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check runs before the assignment, so bytes that fail it leave the previous name
      // in place.
      checkByteStringIsUtf8(value);

      classificationName_ = value.c();
    }

    private q.h<PropsBean> propsList_ = emptyProtobufList();
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    @Override
    public List<PropsBean> getPropsListList() {
      // Returns the field itself, not a copy. Once a mutator swaps in a copy, a list obtained
      // earlier no longer shows the later edits.
      return propsList_;
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    public List<? extends PropsBeanOrBuilder>
        getPropsListOrBuilderList() {
      return propsList_;
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    @Override
    public int getPropsListCount() {
      return propsList_.size();
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    @Override
    public PropsBean getPropsList(int index) {
      // The index must lie between 0 and getPropsListCount() minus one.
      return propsList_.get(index);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    public PropsBeanOrBuilder getPropsListOrBuilder(
        int index) {
      // Hands back the same stored element as getPropsList, viewed through its read interface.
      return propsList_.get(index);
    }
    /**
     * Every mutator of propsList_ calls this before touching the list. When the check fails, the
     * field is replaced by mutableCopy of itself, and only that copy is edited afterwards.
     */
    private void ensurePropsListIsMutable() {
      if (!propsList_.a()) {
        propsList_ = o.mutableCopy(propsList_);
      }
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void setPropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropsListIsMutable();
      propsList_.set(index, value);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void setPropsList(
        int index, PropsBean.Builder builderForValue) {
      // Stores the result of build(), not the builder itself. The builder overloads carry no null
      // check of their own.
      ensurePropsListIsMutable();
      propsList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropsListIsMutable();
      propsList_.add(value);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropsListIsMutable();
      propsList_.add(index, value);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(
        PropsBean.Builder builderForValue) {
      ensurePropsListIsMutable();
      propsList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addPropsList(
        int index, PropsBean.Builder builderForValue) {
      ensurePropsListIsMutable();
      propsList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void addAllPropsList(
        Iterable<? extends PropsBean> values) {
      ensurePropsListIsMutable();
      // The list is made editable first; the values are then appended after any existing entries.
      com.google.b.a_2.addAll(
          values, propsList_);
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void clearPropsList() {
      // Clearing swaps in a fresh emptyProtobufList() rather than removing items. A list handed
      // out earlier keeps its old contents.
      propsList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .PropsBean propsList = 16;</code>
     */
    private void removePropsList(int index) {
      ensurePropsListIsMutable();
      propsList_.remove(index);
    }

    /**
     * Follows the same copy-before-edit and clear-by-swap rules as propsList_.
     */
    private q.h<PropsBean> notInfluencePricepropsList_ = emptyProtobufList();
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    @Override
    public List<PropsBean> getNotInfluencePricepropsListList() {
      return notInfluencePricepropsList_;
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    public List<? extends PropsBeanOrBuilder>
        getNotInfluencePricepropsListOrBuilderList() {
      return notInfluencePricepropsList_;
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    @Override
    public int getNotInfluencePricepropsListCount() {
      return notInfluencePricepropsList_.size();
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    @Override
    public PropsBean getNotInfluencePricepropsList(int index) {
      return notInfluencePricepropsList_.get(index);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    public PropsBeanOrBuilder getNotInfluencePricepropsListOrBuilder(
        int index) {
      return notInfluencePricepropsList_.get(index);
    }
    /**
     * Same guard as ensurePropsListIsMutable, applied to notInfluencePricepropsList_.
     */
    private void ensureNotInfluencePricepropsListIsMutable() {
      if (!notInfluencePricepropsList_.a()) {
        notInfluencePricepropsList_ = o.mutableCopy(notInfluencePricepropsList_);
      }
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void setNotInfluencePricepropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.set(index, value);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void setNotInfluencePricepropsList(
        int index, PropsBean.Builder builderForValue) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(value);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(
        int index, PropsBean value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(index, value);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(
        PropsBean.Builder builderForValue) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addNotInfluencePricepropsList(
        int index, PropsBean.Builder builderForValue) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void addAllNotInfluencePricepropsList(
        Iterable<? extends PropsBean> values) {
      ensureNotInfluencePricepropsListIsMutable();
      com.google.b.a_2.addAll(
          values, notInfluencePricepropsList_);
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void clearNotInfluencePricepropsList() {
      notInfluencePricepropsList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 不影响价格的属性列表
     * </pre>
     *
     * <code>repeated .PropsBean notInfluencePricepropsList = 17;</code>
     */
    private void removeNotInfluencePricepropsList(int index) {
      ensureNotInfluencePricepropsListIsMutable();
      notInfluencePricepropsList_.remove(index);
    }

    /**
     * Each garnish is a full Dish with its own garnish list, so nesting has no fixed depth here.
     */
    private q.h<Dish> garnish_ = emptyProtobufList();
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    @Override
    public List<Dish> getGarnishList() {
      return garnish_;
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    public List<? extends DishOrBuilder>
        getGarnishOrBuilderList() {
      return garnish_;
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    @Override
    public int getGarnishCount() {
      return garnish_.size();
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    @Override
    public Dish getGarnish(int index) {
      return garnish_.get(index);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    public DishOrBuilder getGarnishOrBuilder(
        int index) {
      return garnish_.get(index);
    }
    /**
     * Same guard, applied to garnish_. Every garnish mutator calls it before editing.
     */
    private void ensureGarnishIsMutable() {
      if (!garnish_.a()) {
        garnish_ = o.mutableCopy(garnish_);
      }
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void setGarnish(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGarnishIsMutable();
      garnish_.set(index, value);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void setGarnish(
        int index, Dish.Builder builderForValue) {
      ensureGarnishIsMutable();
      garnish_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGarnishIsMutable();
      garnish_.add(value);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGarnishIsMutable();
      garnish_.add(index, value);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(
        Dish.Builder builderForValue) {
      ensureGarnishIsMutable();
      garnish_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addGarnish(
        int index, Dish.Builder builderForValue) {
      ensureGarnishIsMutable();
      garnish_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void addAllGarnish(
        Iterable<? extends Dish> values) {
      ensureGarnishIsMutable();
      com.google.b.a_2.addAll(
          values, garnish_);
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void clearGarnish() {
      garnish_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 配菜列表
     * </pre>
     *
     * <code>repeated .Dish garnish = 18;</code>
     */
    private void removeGarnish(int index) {
      ensureGarnishIsMutable();
      garnish_.remove(index);
    }

    /**
     * Follows the same copy-before-edit and clear-by-swap rules as the other repeated fields.
     */
    private q.h<MenuAttrPrice> priceProps_ = emptyProtobufList();
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    @Override
    public List<MenuAttrPrice> getPricePropsList() {
      return priceProps_;
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    public List<? extends MenuAttrPriceOrBuilder>
        getPricePropsOrBuilderList() {
      return priceProps_;
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    @Override
    public int getPricePropsCount() {
      return priceProps_.size();
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    @Override
    public MenuAttrPrice getPriceProps(int index) {
      return priceProps_.get(index);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    public MenuAttrPriceOrBuilder getPricePropsOrBuilder(
        int index) {
      return priceProps_.get(index);
    }
    /**
     * Same guard, applied to priceProps_.
     */
    private void ensurePricePropsIsMutable() {
      if (!priceProps_.a()) {
        priceProps_ = o.mutableCopy(priceProps_);
      }
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void setPriceProps(
        int index, MenuAttrPrice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePricePropsIsMutable();
      priceProps_.set(index, value);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void setPriceProps(
        int index, MenuAttrPrice.Builder builderForValue) {
      ensurePricePropsIsMutable();
      priceProps_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(MenuAttrPrice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePricePropsIsMutable();
      priceProps_.add(value);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(
        int index, MenuAttrPrice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePricePropsIsMutable();
      priceProps_.add(index, value);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(
        MenuAttrPrice.Builder builderForValue) {
      ensurePricePropsIsMutable();
      priceProps_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addPriceProps(
        int index, MenuAttrPrice.Builder builderForValue) {
      ensurePricePropsIsMutable();
      priceProps_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void addAllPriceProps(
        Iterable<? extends MenuAttrPrice> values) {
      ensurePricePropsIsMutable();
      com.google.b.a_2.addAll(
          values, priceProps_);
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void clearPriceProps() {
      priceProps_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 属性价格信息
     * </pre>
     *
     * <code>repeated .MenuAttrPrice priceProps = 19;</code>
     */
    private void removePriceProps(int index) {
      ensurePricePropsIsMutable();
      priceProps_.remove(index);
    }

    private int orderDishNum_;
    /**
     * <pre>
     * 点过此菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderDishNum = 20;</code>
     */
    @Override
    public int getOrderDishNum() {
      return orderDishNum_;
    }
    /**
     * <pre>
     * 点过此菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderDishNum = 20;</code>
     */
    private void setOrderDishNum(int value) {

      // There is no range check, so any int, including a negative one, is stored. A value of 0 is
      // not written by writeTo.
      orderDishNum_ = value;
    }
    /**
     * <pre>
     * 点过此菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderDishNum = 20;</code>
     */
    private void clearOrderDishNum() {

      orderDishNum_ = 0;
    }

    private int orderSpecialPriceNum_;
    /**
     * <pre>
     * 点过此特价菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderSpecialPriceNum = 21;</code>
     */
    @Override
    public int getOrderSpecialPriceNum() {
      return orderSpecialPriceNum_;
    }
    /**
     * <pre>
     * 点过此特价菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderSpecialPriceNum = 21;</code>
     */
    private void setOrderSpecialPriceNum(int value) {

      // Accepts any int with no range check. As with the other int fields, 0 is never written.
      orderSpecialPriceNum_ = value;
    }
    /**
     * <pre>
     * 点过此特价菜品的订单数量
     * </pre>
     *
     * <code>optional int32 orderSpecialPriceNum = 21;</code>
     */
    private void clearOrderSpecialPriceNum() {

      orderSpecialPriceNum_ = 0;
    }

    private String specialId_ = "";
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    @Override
    public String getSpecialId() {
      return specialId_;
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    @Override
    public com.google.b.f
        getSpecialIdBytes() {
      return com.google.b.f.a(specialId_);
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    private void setSpecialId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Only null is rejected; an empty string is accepted and then skipped by writeTo.
      specialId_ = value;
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    private void clearSpecialId() {

      specialId_ = getDefaultInstance().getSpecialId();
    }
    /**
     * <pre>
     * 特价菜品id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string specialId = 22;</code>
     */
    private void setSpecialIdBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check comes before the assignment, so rejected bytes leave specialId_ unchanged.
      checkByteStringIsUtf8(value);

      specialId_ = value.c();
    }

    private String attrCombo_ = "";
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    @Override
    public String getAttrCombo() {
      return attrCombo_;
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    @Override
    public com.google.b.f
        getAttrComboBytes() {
      return com.google.b.f.a(attrCombo_);
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    private void setAttrCombo(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      attrCombo_ = value;
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    private void clearAttrCombo() {

      attrCombo_ = getDefaultInstance().getAttrCombo();
    }
    /**
     * <pre>
     * 属性组合id（套餐提交订单时使用）
     * </pre>
     *
     * <code>optional string attrCombo = 23;</code>
     */
    private void setAttrComboBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check comes before the assignment, so rejected bytes leave attrCombo_ unchanged.
      checkByteStringIsUtf8(value);

      attrCombo_ = value.c();
    }

    private String extraAttrCombo_ = "";
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    @Override
    public String getExtraAttrCombo() {
      return extraAttrCombo_;
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    @Override
    public com.google.b.f
        getExtraAttrComboBytes() {
      return com.google.b.f.a(extraAttrCombo_);
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    private void setExtraAttrCombo(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // extraAttrCombo is stored as one plain string; no list structure is parsed or checked here.
      extraAttrCombo_ = value;
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    private void clearExtraAttrCombo() {

      extraAttrCombo_ = getDefaultInstance().getExtraAttrCombo();
    }
    /**
     * <pre>
     * 套餐子菜属性信息列表
     * </pre>
     *
     * <code>optional string extraAttrCombo = 24;</code>
     */
    private void setExtraAttrComboBytes(
        com.google.b.f value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check comes before the assignment, so rejected bytes leave extraAttrCombo_
      // unchanged.
      checkByteStringIsUtf8(value);

      extraAttrCombo_ = value.c();
    }

    private int sort_;
    /**
     * <pre>
     * 菜品排序
     * </pre>
     *
     * <code>optional int32 sort = 25;</code>
     */
    @Override
    public int getSort() {
      return sort_;
    }
    /**
     * <pre>
     * 菜品排序
     * </pre>
     *
     * <code>optional int32 sort = 25;</code>
     */
    private void setSort(int value) {

      // The sort value is stored as given. No ordering of dishes is applied anywhere in this
      // class.
      sort_ = value;
    }
    /**
     * <pre>
     * 菜品排序
     * </pre>
     *
     * <code>optional int32 sort = 25;</code>
     */
    private void clearSort() {

      sort_ = 0;
    }

    /**
     * presentPrice_ (field 26) is kept separately from dishPrice_ (field 9). Both are plain ints,
     * and nothing here derives one from the other.
     */
    private int presentPrice_;
    /**
     * <pre>
     * 现价
     * </pre>
     *
     * <code>optional int32 presentPrice = 26;</code>
     */
    @Override
    public int getPresentPrice() {
      return presentPrice_;
    }
    /**
     * <pre>
     * 现价
     * </pre>
     *
     * <code>optional int32 presentPrice = 26;</code>
     */
    private void setPresentPrice(int value) {

      presentPrice_ = value;
    }
    /**
     * <pre>
     * 现价
     * </pre>
     *
     * <code>optional int32 presentPrice = 26;</code>
     */
    private void clearPresentPrice() {

      presentPrice_ = 0;
    }

    /**
     * Fields are written in ascending field number, 1 through 26, each number matching the one in
     * that field's own comment. A new field belongs in this sequence at its number.
     */
    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // Only nonzero ints and non-empty strings are passed on. A field set to 0 or to an empty
      // string therefore goes out exactly as if it had never been set, so no reader can tell the
      // two apart.
      if (isLimit_ != 0) {
        output.a(1, isLimit_);
      }
      if (residualQuantity_ != 0) {
        output.a(2, residualQuantity_);
      }
      if (todayAddSupplies_ != 0) {
        output.a(3, todayAddSupplies_);
      }
      if (dailySupplies_ != 0) {
        output.a(4, dailySupplies_);
      }
      // String fields are passed through their getters, which return the stored field unchanged.
      if (!dishId_.isEmpty()) {
        output.a(5, getDishId());
      }
      if (!dishName_.isEmpty()) {
        output.a(6, getDishName());
      }
      if (dishNo_ != 0) {
        output.a(7, dishNo_);
      }
      if (!dishUnit_.isEmpty()) {
        output.a(8, getDishUnit());
      }
      if (dishPrice_ != 0) {
        output.a(9, dishPrice_);
      }
      if (weighable_ != 0) {
        output.a(10, weighable_);
      }
      if (groupType_ != 0) {
        output.a(11, groupType_);
      }
      if (dishType_ != 0) {
        output.a(12, dishType_);
      }
      if (isSoldOut_ != 0) {
        output.a(13, isSoldOut_);
      }
      if (classificationId_ != 0) {
        output.a(14, classificationId_);
      }
      if (!classificationName_.isEmpty()) {
        output.a(15, getClassificationName());
      }
      // A repeated field passes each element under the same number, in list order. An empty list
      // contributes nothing.
      for (int i = 0; i < propsList_.size(); i++) {
        output.a(16, propsList_.get(i));
      }
      for (int i = 0; i < notInfluencePricepropsList_.size(); i++) {
        output.a(17, notInfluencePricepropsList_.get(i));
      }
      for (int i = 0; i < garnish_.size(); i++) {
        output.a(18, garnish_.get(i));
      }
      for (int i = 0; i < priceProps_.size(); i++) {
        output.a(19, priceProps_.get(i));
      }
      if (orderDishNum_ != 0) {
        output.a(20, orderDishNum_);
      }
      if (orderSpecialPriceNum_ != 0) {
        output.a(21, orderSpecialPriceNum_);
      }
      if (!specialId_.isEmpty()) {
        output.a(22, getSpecialId());
      }
      if (!attrCombo_.isEmpty()) {
        output.a(23, getAttrCombo());
      }
      if (!extraAttrCombo_.isEmpty()) {
        output.a(24, getExtraAttrCombo());
      }
      if (sort_ != 0) {
        output.a(25, sort_);
      }
      if (presentPrice_ != 0) {
        output.a(26, presentPrice_);
      }
    }

  }
}
