package cn.ixtavel.diancaibao.msg;
import com.google.b.o;
import com.google.b.q;
import com.google.b.x;
import com.google.b.z;
import java.util.Collections;
import java.util.List;

/**
 * Holds the menu response message and its nested dish types; each message exposes reads through an
 * OrBuilder interface that both the message and its Builder implement.
 */
public final class GetMenuRespMsg {
  /**
   * Read-only view shared by GetMenuResp and its Builder, so callers can take either one without a
   * build step.
   */
  public interface GetMenuRespOrBuilder extends
      x {

    int getReturnCode();

    List<SpecialDish> 
        getSpecialDishesList();
    SpecialDish getSpecialDishes(int index);
    int getSpecialDishesCount();

    List<Dish> 
        getAllDishList();
    Dish getAllDish(int index);
    int getAllDishCount();

    List<Dish> 
        getSoldOutDishesList();
    Dish getSoldOutDishes(int index);
    int getSoldOutDishesCount();

    List<GroupInfo> 
        getGroupInfoListList();
    GroupInfo getGroupInfoList(int index);
    int getGroupInfoListCount();
  }

  /**
   * Menu reply carrying a return code plus four repeated lists: special dishes, all dishes,
   * sold-out dishes and group info.
   */
  public static final class GetMenuResp extends
      o<
        GetMenuResp, GetMenuResp.Builder> implements
          GetMenuRespOrBuilder {

    /**
     * The builder is seeded with DEFAULT_INSTANCE, the same object getDefaultInstance() hands to
     * every caller, so every mutator calls copyOnWrite() before touching instance; keep that call
     * first in any new setter.
     */
    public static final class Builder extends
        o.a_2<
          GetMenuResp, Builder> implements
        GetMenuRespOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getReturnCode() {
        return instance.getReturnCode();
      }
      public Builder setReturnCode(int value) {
        copyOnWrite();
        instance.setReturnCode(value);
        return this;
      }
      public Builder clearReturnCode() {
        copyOnWrite();
        instance.clearReturnCode();
        return this;
      }

      public List<SpecialDish> getSpecialDishesList() {
        // Wrapped as unmodifiable so list edits must go through the mutators below and their
        // copyOnWrite() call, never straight into instance's list.
        return Collections.unmodifiableList(
            instance.getSpecialDishesList());
      }
      public int getSpecialDishesCount() {
        return instance.getSpecialDishesCount();
      }
      public SpecialDish getSpecialDishes(int index) {
        return instance.getSpecialDishes(index);
      }
      public Builder setSpecialDishes(
          int index, SpecialDish value) {
        copyOnWrite();
        instance.setSpecialDishes(index, value);
        return this;
      }
      public Builder setSpecialDishes(
          int index, SpecialDish.Builder builderForValue) {
        copyOnWrite();
        instance.setSpecialDishes(index, builderForValue);
        return this;
      }
      public Builder addSpecialDishes(SpecialDish value) {
        copyOnWrite();
        instance.addSpecialDishes(value);
        return this;
      }
      public Builder addSpecialDishes(
          int index, SpecialDish value) {
        copyOnWrite();
        instance.addSpecialDishes(index, value);
        return this;
      }
      public Builder addSpecialDishes(
          SpecialDish.Builder builderForValue) {
        copyOnWrite();
        instance.addSpecialDishes(builderForValue);
        return this;
      }
      public Builder addSpecialDishes(
          int index, SpecialDish.Builder builderForValue) {
        copyOnWrite();
        instance.addSpecialDishes(index, builderForValue);
        return this;
      }
      public Builder addAllSpecialDishes(
          Iterable<? extends SpecialDish> values) {
        copyOnWrite();
        instance.addAllSpecialDishes(values);
        return this;
      }
      public Builder clearSpecialDishes() {
        copyOnWrite();
        instance.clearSpecialDishes();
        return this;
      }
      public Builder removeSpecialDishes(int index) {
        copyOnWrite();
        instance.removeSpecialDishes(index);
        return this;
      }

      public List<Dish> getAllDishList() {
        return Collections.unmodifiableList(
            instance.getAllDishList());
      }
      public int getAllDishCount() {
        return instance.getAllDishCount();
      }
      public Dish getAllDish(int index) {
        return instance.getAllDish(index);
      }
      public Builder setAllDish(
          int index, Dish value) {
        copyOnWrite();
        instance.setAllDish(index, value);
        return this;
      }
      public Builder setAllDish(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.setAllDish(index, builderForValue);
        return this;
      }
      public Builder addAllDish(Dish value) {
        copyOnWrite();
        instance.addAllDish(value);
        return this;
      }
      public Builder addAllDish(
          int index, Dish value) {
        copyOnWrite();
        instance.addAllDish(index, value);
        return this;
      }
      public Builder addAllDish(
          Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addAllDish(builderForValue);
        return this;
      }
      public Builder addAllDish(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addAllDish(index, builderForValue);
        return this;
      }
      public Builder addAllAllDish(
          Iterable<? extends Dish> values) {
        copyOnWrite();
        instance.addAllAllDish(values);
        return this;
      }
      public Builder clearAllDish() {
        copyOnWrite();
        instance.clearAllDish();
        return this;
      }
      public Builder removeAllDish(int index) {
        copyOnWrite();
        instance.removeAllDish(index);
        return this;
      }

      public List<Dish> getSoldOutDishesList() {
        return Collections.unmodifiableList(
            instance.getSoldOutDishesList());
      }
      public int getSoldOutDishesCount() {
        return instance.getSoldOutDishesCount();
      }
      public Dish getSoldOutDishes(int index) {
        return instance.getSoldOutDishes(index);
      }
      public Builder setSoldOutDishes(
          int index, Dish value) {
        copyOnWrite();
        instance.setSoldOutDishes(index, value);
        return this;
      }
      public Builder setSoldOutDishes(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.setSoldOutDishes(index, builderForValue);
        return this;
      }
      public Builder addSoldOutDishes(Dish value) {
        copyOnWrite();
        instance.addSoldOutDishes(value);
        return this;
      }
      public Builder addSoldOutDishes(
          int index, Dish value) {
        copyOnWrite();
        instance.addSoldOutDishes(index, value);
        return this;
      }
      public Builder addSoldOutDishes(
          Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addSoldOutDishes(builderForValue);
        return this;
      }
      public Builder addSoldOutDishes(
          int index, Dish.Builder builderForValue) {
        copyOnWrite();
        instance.addSoldOutDishes(index, builderForValue);
        return this;
      }
      public Builder addAllSoldOutDishes(
          Iterable<? extends Dish> values) {
        copyOnWrite();
        instance.addAllSoldOutDishes(values);
        return this;
      }
      public Builder clearSoldOutDishes() {
        copyOnWrite();
        instance.clearSoldOutDishes();
        return this;
      }
      public Builder removeSoldOutDishes(int index) {
        copyOnWrite();
        instance.removeSoldOutDishes(index);
        return this;
      }

      public List<GroupInfo> getGroupInfoListList() {
        return Collections.unmodifiableList(
            instance.getGroupInfoListList());
      }
      public int getGroupInfoListCount() {
        return instance.getGroupInfoListCount();
      }
      public GroupInfo getGroupInfoList(int index) {
        return instance.getGroupInfoList(index);
      }
      public Builder setGroupInfoList(
          int index, GroupInfo value) {
        copyOnWrite();
        instance.setGroupInfoList(index, value);
        return this;
      }
      public Builder setGroupInfoList(
          int index, GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setGroupInfoList(index, builderForValue);
        return this;
      }
      public Builder addGroupInfoList(GroupInfo value) {
        copyOnWrite();
        instance.addGroupInfoList(value);
        return this;
      }
      public Builder addGroupInfoList(
          int index, GroupInfo value) {
        copyOnWrite();
        instance.addGroupInfoList(index, value);
        return this;
      }
      public Builder addGroupInfoList(
          GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addGroupInfoList(builderForValue);
        return this;
      }
      public Builder addGroupInfoList(
          int index, GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addGroupInfoList(index, builderForValue);
        return this;
      }
      public Builder addAllGroupInfoList(
          Iterable<? extends GroupInfo> values) {
        copyOnWrite();
        instance.addAllGroupInfoList(values);
        return this;
      }
      public Builder clearGroupInfoList() {
        copyOnWrite();
        instance.clearGroupInfoList();
        return this;
      }
      public Builder removeGroupInfoList(int index) {
        copyOnWrite();
        instance.removeGroupInfoList(index);
        return this;
      }
    }

    /**
     * One shared empty message; it seeds every Builder and backs parser().
     */
    private static final GetMenuResp DEFAULT_INSTANCE = new GetMenuResp();

    public static GetMenuResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every call goes through the shared default instance, so all callers share its parser.
     */
    public static z<GetMenuResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of a special dish. getMaxSalesSpecailNum keeps its spelling, since the accessor name
   * is part of the API.
   */
  public interface SpecialDishOrBuilder extends
      x {

    String getId();
    com.google.b.f
        getIdBytes();

    String getDishId();
    com.google.b.f
        getDishIdBytes();

    String getDishName();
    com.google.b.f
        getDishNameBytes();

    int getOriginalPrice();

    int getPresentPrice();

    int getSort();

    int getMaxSalesSpecailNum();

    int getIsShare();

    List<SpecialAttrCombo> 
        getSpecialAttrComboList();
    SpecialAttrCombo getSpecialAttrCombo(int index);
    int getSpecialAttrComboCount();

    /**
     * The raw int and the enum form read the same stored number; only the enum form maps unknown
     * numbers.
     */
    int getUnavailableTypeValue();
    SpecialDish.UnavailableType getUnavailableType();
  }

  public interface SpecialAttrComboOrBuilder extends
      x {

    String getAttrName();
    com.google.b.f
        getAttrNameBytes();

    int getInfluencePrice();

    int getMultiSelect();

    String getOptionName();
    com.google.b.f
        getOptionNameBytes();
  }

  /**
   * A special dish entry. Its setters are private, so values arrive by parsing or through its
   * Builder.
   */
  public static final class SpecialDish extends
      o<
        SpecialDish, SpecialDish.Builder> implements
          SpecialDishOrBuilder {
    /**
     * volatile so a parser stored by one thread is visible to the others.
     */
    private static volatile z<SpecialDish> PARSER;
    private static final SpecialDish DEFAULT_INSTANCE = new SpecialDish();
    private int bitField0_;

    static {
      // Static initializers run in textual order, so this runs after the assignment on line 380
      // and never sees a null DEFAULT_INSTANCE.
      DEFAULT_INSTANCE.makeImmutable();
    }

    private SpecialDish() {
    }
    /**
     * Field numbers identify fields in encoded data; they must stay equal to the numbers the other
     * side uses.
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Starts as "" and every setter rejects null, so getId() never returns null.
     */
    private String id_ = "";
    public String getId() {
      return id_;
    }
    public com.google.b.f
        getIdBytes() {
      // Encodes the string again on every call; nothing is cached.
      return com.google.b.f.a(id_);
    }
    private void setId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
    }
    private void clearId() {
      
      // Resets to the default instance's value instead of null, keeping the non-null rule.
      id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checked before assignment, so bytes that are not valid UTF-8 leave id_ unchanged.
  checkByteStringIsUtf8(value);
      id_ = value.c();
    }

    public static final int DISHID_FIELD_NUMBER = 2;
    private String dishId_ = "";
    public String getDishId() {
      return dishId_;
    }
    public com.google.b.f
        getDishIdBytes() {
      return com.google.b.f.a(dishId_);
    }
    private void setDishId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dishId_ = value;
    }
    private void clearDishId() {
      
      dishId_ = getDefaultInstance().getDishId();
    }
    private void setDishIdBytes(
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      dishId_ = value.c();
    }

    public static final int DISHNAME_FIELD_NUMBER = 3;
    private String dishName_ = "";
    public String getDishName() {
      return dishName_;
    }
    public com.google.b.f
        getDishNameBytes() {
      return com.google.b.f.a(dishName_);
    }
    private void setDishName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dishName_ = value;
    }
    private void clearDishName() {
      
      dishName_ = getDefaultInstance().getDishName();
    }
    private void setDishNameBytes(
        com.google.b.f value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      dishName_ = value.c();
    }

    public static final int ORIGINALPRICE_FIELD_NUMBER = 4;
    /**
     * Prices are plain ints with no range check; negatives are stored as given and clear resets to
     * 0.
     */
    private int originalPrice_;
    public int getOriginalPrice() {
      return originalPrice_;
    }
    private void setOriginalPrice(int value) {

      originalPrice_ = value;
    }
    private void clearOriginalPrice() {

      originalPrice_ = 0;
    }

    public static final int PRESENTPRICE_FIELD_NUMBER = 5;
    private int presentPrice_;
    public int getPresentPrice() {
      return presentPrice_;
    }
    private void setPresentPrice(int value) {

      presentPrice_ = value;
    }
    private void clearPresentPrice() {

      presentPrice_ = 0;
    }

    public static final int SORT_FIELD_NUMBER = 6;
    private int sort_;
    public int getSort() {
      return sort_;
    }
    private void setSort(int value) {

      sort_ = value;
    }
    private void clearSort() {

      sort_ = 0;
    }

    public static final int MAXSALESSPECAILNUM_FIELD_NUMBER = 7;
    private int maxSalesSpecailNum_;
    public int getMaxSalesSpecailNum() {
      return maxSalesSpecailNum_;
    }
    private void setMaxSalesSpecailNum(int value) {

      maxSalesSpecailNum_ = value;
    }
    private void clearMaxSalesSpecailNum() {

      maxSalesSpecailNum_ = 0;
    }

    public static final int ISSHARE_FIELD_NUMBER = 8;
    private int isShare_;
    public int getIsShare() {
      return isShare_;
    }
    private void setIsShare(int value) {

      isShare_ = value;
    }
    private void clearIsShare() {

      isShare_ = 0;
    }

    public static final int SPECIALATTRCOMBO_FIELD_NUMBER = 9;
    /**
     * Starts as the shared empty list; the first write replaces it with a private copy, so the
     * empty list is never modified.
     */
    private q.h<SpecialAttrCombo> specialAttrCombo_ = emptyProtobufList();
    /**
     * Returns the live field, not a copy. After an in-place add or remove the caller sees the
     * change; after the field is swapped for a copy, the caller keeps the old list.
     */
    public List<SpecialAttrCombo> getSpecialAttrComboList() {
      return specialAttrCombo_;
    }
    
    public List<? extends SpecialAttrComboOrBuilder> 
        getSpecialAttrComboOrBuilderList() {
      return specialAttrCombo_;
    }
    public int getSpecialAttrComboCount() {
      return specialAttrCombo_.size();
    }
    public SpecialAttrCombo getSpecialAttrCombo(int index) {
      return specialAttrCombo_.get(index);
    }
    public SpecialAttrComboOrBuilder getSpecialAttrComboOrBuilder(
        int index) {
      return specialAttrCombo_.get(index);
    }
    private void ensureSpecialAttrComboIsMutable() {
      // a() reports whether the list can still be modified
      if (!specialAttrCombo_.a()) {
        // Reassigning the field means lists handed out earlier stay as they were.
        specialAttrCombo_ = o.mutableCopy(specialAttrCombo_);
       }
    }
    private void setSpecialAttrCombo(
        int index, SpecialAttrCombo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.set(index, value);
    }
    /**
     * No null check here. A null builderForValue throws NullPointerException at build(), after the
     * list may already have been copied.
     */
    private void setSpecialAttrCombo(
        int index, SpecialAttrCombo.Builder builderForValue) {
      ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.set(index, builderForValue.build());
    }
    private void addSpecialAttrCombo(SpecialAttrCombo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.add(value);
    }
    private void addSpecialAttrCombo(
        int index, SpecialAttrCombo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.add(index, value);
    }
    private void addSpecialAttrCombo(
        SpecialAttrCombo.Builder builderForValue) {
      ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.add(builderForValue.build());
    }
    private void addSpecialAttrCombo(
        int index, SpecialAttrCombo.Builder builderForValue) {
      ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.add(index, builderForValue.build());
    }
    /**
     * The list is made mutable first, so the bulk add never writes into the shared empty list.
     */
    private void addAllSpecialAttrCombo(
        Iterable<? extends SpecialAttrCombo> values) {
      ensureSpecialAttrComboIsMutable();
      com.google.b.a_2.addAll(
          values, specialAttrCombo_);
    }
    private void clearSpecialAttrCombo() {
      // Swaps in the empty list rather than clearing in place, so earlier-returned lists keep
      // their elements and the next write copies again.
      specialAttrCombo_ = emptyProtobufList();
    }
    /**
     * index is an int, so this calls List.remove(int) by position, not remove(Object).
     */
    private void removeSpecialAttrCombo(int index) {
      ensureSpecialAttrComboIsMutable();
      specialAttrCombo_.remove(index);
    }

    public static final int UNAVAILABLETYPE_FIELD_NUMBER = 10;
    private int unavailableType_;
    public int getUnavailableTypeValue() {
      return unavailableType_;
    }
    /**
     * A stored number that forNumber does not know gives UNRECOGNIZED. For example, if 42 has no
     * constant, this returns UNRECOGNIZED while getUnavailableTypeValue() still returns 42.
     */
    public UnavailableType getUnavailableType() {
      UnavailableType result = UnavailableType.forNumber(unavailableType_);
      return result == null ? UnavailableType.UNRECOGNIZED : result;
    }
    /**
     * Stores any int unchecked, so numbers with no enum constant can be kept and read back.
     */
    private void setUnavailableTypeValue(int value) {
        unavailableType_ = value;
    }
    private void setUnavailableType(UnavailableType value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      unavailableType_ = value.getNumber();
    }
    private void clearUnavailableType() {
      
      // 0 is the field default, the same value a fresh instance holds.
      unavailableType_ = 0;
    }
  }
}
