package cn.ixtavel.diancaibao.msg;

import com.google.b.l;
import com.google.b.o;
import com.google.b.q;
import com.google.b.r;
import com.google.b.x;
import com.google.b.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holder for the menu response message types; it cannot be instantiated.
 */
public final class GetMenuRespMsg {
  private GetMenuRespMsg() {}
  /**
   * No extensions are declared here, so nothing is added to registry.
   */
  public static void registerAllExtensions(
      l registry) {
  }
  /**
   * Read accessors implemented by GetMenuResp. Each of the four repeated fields has a list getter,
   * a count, and access by index.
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
   * Read accessors for one special dish. Each string field also has a bytes form of type
   * com.google.b.f.
   */
  public interface SpecialDishOrBuilder extends
      x {
    String getDishId();
    com.google.b.f getDishIdBytes();

    String getDishName();
    com.google.b.f getDishNameBytes();

    String getId();
    com.google.b.f getIdBytes();

    int getIsShare();

    int getMaxSalesSpecailNum();

    int getOriginalPrice();

    int getPresentPrice();

    int getSort();

    SpecialAttrCombo getSpecialAttrCombo(int index);
    int getSpecialAttrComboCount();
    List<SpecialAttrCombo> 
        getSpecialAttrComboList();

    SpecialDish.UnavailableType getUnavailableType();
    int getUnavailableTypeValue();
  }
  public interface GroupInfoOrBuilder extends
      x {
    String getDishIds();
    com.google.b.f getDishIdsBytes();

    String getGroupName();
    com.google.b.f getGroupNameBytes();

    int getGroupType();

    String getId();
    com.google.b.f getIdBytes();

    String getIntro();
    com.google.b.f getIntroBytes();
  }
  /**
   * Menu response made of a return code and four repeated lists. Field numbers 1 to 5 are the wire
   * identifiers: renumbering them makes data written under the old numbers land in the wrong field
   * or be skipped.
   */
  public static final class GetMenuResp extends
      o<
        GetMenuResp, GetMenuResp.Builder> implements
      GetMenuRespOrBuilder {
    public static final int ALLDISH_FIELD_NUMBER = 3;
    public static final int GROUPINFOLIST_FIELD_NUMBER = 5;
    private static volatile z<GetMenuResp> PARSER;
    public static final int RETURNCODE_FIELD_NUMBER = 1;
    public static final int SOLDOUTDISHES_FIELD_NUMBER = 4;
    public static final int SPECIALDISHES_FIELD_NUMBER = 2;
    private static final GetMenuResp DEFAULT_INSTANCE = new GetMenuResp();
    private int bitField0_;
    private int returnCode_;
    private q.h<SpecialDish> specialDishes_ = emptyProtobufList();
    private q.h<Dish> allDish_ = emptyProtobufList();
    private q.h<Dish> soldOutDishes_ = emptyProtobufList();
    private q.h<GroupInfo> groupInfoList_ = emptyProtobufList();

    static {
      // This runs once at class load, after DEFAULT_INSTANCE holds its empty lists. Every
      // parseFrom and newBuilder starts from this instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    private GetMenuResp() {
    }

    @Override
    public int getReturnCode() {
      return returnCode_;
    }
    private void setReturnCode(int value) {
      returnCode_ = value;
    }
    private void clearReturnCode() {
      returnCode_ = 0;
    }

    @Override
    public List<SpecialDish> getSpecialDishesList() {
      return specialDishes_;
    }
    /**
     * Returns the same list object as getSpecialDishesList, typed by the read interface.
     */
    public List<? extends SpecialDishOrBuilder> 
        getSpecialDishesOrBuilderList() {
      return specialDishes_;
    }
    @Override
    public int getSpecialDishesCount() {
      return specialDishes_.size();
    }
    @Override
    public SpecialDish getSpecialDishes(int index) {
      return specialDishes_.get(index);
    }
    public SpecialDishOrBuilder getSpecialDishesOrBuilder(
        int index) {
      return specialDishes_.get(index);
    }
    /**
     * Every mutator of specialDishes_ calls this before changing the list. When a() returns false,
     * the field is first pointed at o.mutableCopy of it.
     */
    private void ensureSpecialDishesIsMutable() {
      if (!specialDishes_.a()) {
        specialDishes_ =
            o.mutableCopy(specialDishes_);
      }
    }
    private void setSpecialDishes(
        int index, SpecialDish value) {
      // null is rejected before the list is touched, so a failed call leaves specialDishes_ as it
      // was.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSpecialDishesIsMutable();
      specialDishes_.set(index, value);
    }
    /**
     * The builder overload has no null check; the value stored is builderForValue.build().
     */
    private void setSpecialDishes(
        int index, SpecialDish.Builder builderForValue) {
      ensureSpecialDishesIsMutable();
      specialDishes_.set(index, builderForValue.build());
    }
    private void addSpecialDishes(SpecialDish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSpecialDishesIsMutable();
      specialDishes_.add(value);
    }
    private void addSpecialDishes(
        int index, SpecialDish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSpecialDishesIsMutable();
      specialDishes_.add(index, value);
    }
    private void addSpecialDishes(
        SpecialDish.Builder builderForValue) {
      ensureSpecialDishesIsMutable();
      specialDishes_.add(builderForValue.build());
    }
    private void addSpecialDishes(
        int index, SpecialDish.Builder builderForValue) {
      ensureSpecialDishesIsMutable();
      specialDishes_.add(index, builderForValue.build());
    }
    private void addAllSpecialDishes(
        Iterable<? extends SpecialDish> values) {
      ensureSpecialDishesIsMutable();
      com.google.b.a_2.addAll(values, specialDishes_);
    }
    /**
     * The field is pointed at a new emptyProtobufList() rather than emptied in place, so no copy
     * is made.
     */
    private void clearSpecialDishes() {
      specialDishes_ = emptyProtobufList();
    }
    /**
     * An index outside 0..size-1 throws from the list, and nothing is removed.
     */
    private void removeSpecialDishes(int index) {
      ensureSpecialDishesIsMutable();
      specialDishes_.remove(index);
    }

    @Override
    public List<Dish> getAllDishList() {
      return allDish_;
    }
    public List<? extends DishOrBuilder> 
        getAllDishOrBuilderList() {
      return allDish_;
    }
    @Override
    public int getAllDishCount() {
      return allDish_.size();
    }
    @Override
    public Dish getAllDish(int index) {
      return allDish_.get(index);
    }
    public DishOrBuilder getAllDishOrBuilder(
        int index) {
      return allDish_.get(index);
    }
    /**
     * Same rule as ensureSpecialDishesIsMutable, applied to allDish_.
     */
    private void ensureAllDishIsMutable() {
      if (!allDish_.a()) {
        allDish_ =
            o.mutableCopy(allDish_);
      }
    }
    /**
     * Same null and index rules as the specialDishes_ mutators apply to every allDish_ mutator
     * below.
     */
    private void setAllDish(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllDishIsMutable();
      allDish_.set(index, value);
    }
    private void setAllDish(
        int index, Dish.Builder builderForValue) {
      ensureAllDishIsMutable();
      allDish_.set(index, builderForValue.build());
    }
    private void addAllDish(Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllDishIsMutable();
      allDish_.add(value);
    }
    private void addAllDish(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAllDishIsMutable();
      allDish_.add(index, value);
    }
    private void addAllDish(
        Dish.Builder builderForValue) {
      ensureAllDishIsMutable();
      allDish_.add(builderForValue.build());
    }
    private void addAllDish(
        int index, Dish.Builder builderForValue) {
      ensureAllDishIsMutable();
      allDish_.add(index, builderForValue.build());
    }
    private void addAllAllDish(
        Iterable<? extends Dish> values) {
      ensureAllDishIsMutable();
      com.google.b.a_2.addAll(values, allDish_);
    }
    private void clearAllDish() {
      allDish_ = emptyProtobufList();
    }
    private void removeAllDish(int index) {
      ensureAllDishIsMutable();
      allDish_.remove(index);
    }

    @Override
    public List<Dish> getSoldOutDishesList() {
      return soldOutDishes_;
    }
    public List<? extends DishOrBuilder> 
        getSoldOutDishesOrBuilderList() {
      return soldOutDishes_;
    }
    @Override
    public int getSoldOutDishesCount() {
      return soldOutDishes_.size();
    }
    @Override
    public Dish getSoldOutDishes(int index) {
      return soldOutDishes_.get(index);
    }
    public DishOrBuilder getSoldOutDishesOrBuilder(
        int index) {
      return soldOutDishes_.get(index);
    }
    /**
     * Same rule as ensureSpecialDishesIsMutable, applied to soldOutDishes_.
     */
    private void ensureSoldOutDishesIsMutable() {
      if (!soldOutDishes_.a()) {
        soldOutDishes_ =
            o.mutableCopy(soldOutDishes_);
      }
    }
    private void setSoldOutDishes(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.set(index, value);
    }
    private void setSoldOutDishes(
        int index, Dish.Builder builderForValue) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.set(index, builderForValue.build());
    }
    private void addSoldOutDishes(Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(value);
    }
    private void addSoldOutDishes(
        int index, Dish value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(index, value);
    }
    private void addSoldOutDishes(
        Dish.Builder builderForValue) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(builderForValue.build());
    }
    private void addSoldOutDishes(
        int index, Dish.Builder builderForValue) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.add(index, builderForValue.build());
    }
    private void addAllSoldOutDishes(
        Iterable<? extends Dish> values) {
      ensureSoldOutDishesIsMutable();
      com.google.b.a_2.addAll(values, soldOutDishes_);
    }
    private void clearSoldOutDishes() {
      soldOutDishes_ = emptyProtobufList();
    }
    private void removeSoldOutDishes(int index) {
      ensureSoldOutDishesIsMutable();
      soldOutDishes_.remove(index);
    }

    @Override
    public List<GroupInfo> getGroupInfoListList() {
      return groupInfoList_;
    }
    public List<? extends GroupInfoOrBuilder> 
        getGroupInfoListOrBuilderList() {
      return groupInfoList_;
    }
    @Override
    public int getGroupInfoListCount() {
      return groupInfoList_.size();
    }
    @Override
    public GroupInfo getGroupInfoList(int index) {
      return groupInfoList_.get(index);
    }
    public GroupInfoOrBuilder getGroupInfoListOrBuilder(
        int index) {
      return groupInfoList_.get(index);
    }
    /**
     * Same rule as ensureSpecialDishesIsMutable, applied to groupInfoList_.
     */
    private void ensureGroupInfoListIsMutable() {
      if (!groupInfoList_.a()) {
        groupInfoList_ =
            o.mutableCopy(groupInfoList_);
      }
    }
    private void setGroupInfoList(
        int index, GroupInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupInfoListIsMutable();
      groupInfoList_.set(index, value);
    }
    private void setGroupInfoList(
        int index, GroupInfo.Builder builderForValue) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.set(index, builderForValue.build());
    }
    private void addGroupInfoList(GroupInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(value);
    }
    private void addGroupInfoList(
        int index, GroupInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(index, value);
    }
    private void addGroupInfoList(
        GroupInfo.Builder builderForValue) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(builderForValue.build());
    }
    private void addGroupInfoList(
        int index, GroupInfo.Builder builderForValue) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.add(index, builderForValue.build());
    }
    private void addAllGroupInfoList(
        Iterable<? extends GroupInfo> values) {
      ensureGroupInfoListIsMutable();
      com.google.b.a_2.addAll(values, groupInfoList_);
    }
    private void clearGroupInfoList() {
      groupInfoList_ = emptyProtobufList();
    }
    private void removeGroupInfoList(int index) {
      ensureGroupInfoListIsMutable();
      groupInfoList_.remove(index);
    }

    @Override
    public void writeTo(com.google.b.h output)
                        throws IOException {
      // Field 1 is skipped when it is 0, so a return code of 0 reads back the same as one never
      // set.
      if (returnCode_ != 0) {
        output.a(1, returnCode_);
      }
      // Entries are written one per element, in list order, and the stream case reads them back in
      // that same order.
      for (int i = 0; i < specialDishes_.size(); i++) {
        output.a(2, specialDishes_.get(i));
      }
      for (int i = 0; i < allDish_.size(); i++) {
        output.a(3, allDish_.get(i));
      }
      for (int i = 0; i < soldOutDishes_.size(); i++) {
        output.a(4, soldOutDishes_.get(i));
      }
      for (int i = 0; i < groupInfoList_.size(); i++) {
        output.a(5, groupInfoList_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 means no size has been stored yet. After the first full count, the cached sum is
      // returned as is.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The checks and field order here must match writeTo, or the reported size will differ from
      // the bytes actually written.
      if (returnCode_ != 0) {
        size += com.google.b.h
          .d(1, returnCode_);
      }
      for (int i = 0; i < specialDishes_.size(); i++) {
        size += com.google.b.h
          .b(2, specialDishes_.get(i));
      }
      for (int i = 0; i < allDish_.size(); i++) {
        size += com.google.b.h
          .b(3, allDish_.get(i));
      }
      for (int i = 0; i < soldOutDishes_.size(); i++) {
        size += com.google.b.h
          .b(4, soldOutDishes_.get(i));
      }
      for (int i = 0; i < groupInfoList_.size(); i++) {
        size += com.google.b.h
          .b(5, groupInfoList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload reads into a new message starting from DEFAULT_INSTANCE, and
     * malformed input raises r.
     */
    public static GetMenuResp parseFrom(
        com.google.b.f data)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetMenuResp parseFrom(
        com.google.b.f data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetMenuResp parseFrom(byte[] data)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetMenuResp parseFrom(
        byte[] data,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetMenuResp parseFrom(InputStream input)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetMenuResp parseFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * For input where each message is prefixed by its length, so several can be read from one
     * stream in turn.
     */
    public static GetMenuResp parseDelimitedFrom(InputStream input)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetMenuResp parseDelimitedFrom(
        InputStream input,
        l extensionRegistry)
        throws r {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetMenuResp parseFrom(
        com.google.b.g input)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetMenuResp parseFrom(
        com.google.b.g input,
        l extensionRegistry)
        throws r {
      return o.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the empty default and merges prototype into it.
     */
    public static Builder newBuilder(GetMenuResp prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        o.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetMenuResp();
        }
        case IS_INITIALIZED: {
          // Returns the same non-null object whatever the fields hold.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Calls b() on all four lists. Later changes go through the ensure...IsMutable methods,
          // which replace any list whose a() is false.
          specialDishes_.b();
          allDish_.b();
          soldOutDishes_.b();
          groupInfoList_.b();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          o.k visitor = (o.k) arg0;
          GetMenuResp other = (GetMenuResp) arg1;
          // For returnCode_, "present" just means "not 0", the same rule used when writing.
          returnCode_ = visitor.a(
              returnCode_ != 0, returnCode_,
              other.returnCode_ != 0, other.returnCode_);
          specialDishes_= visitor.a(
              specialDishes_, other.specialDishes_);
          allDish_= visitor.a(
              allDish_, other.allDish_);
          soldOutDishes_= visitor.a(
              soldOutDishes_, other.soldOutDishes_);
          groupInfoList_= visitor.a(
              groupInfoList_, other.groupInfoList_);
          // bitField0_ is combined only for the visitor o.i.a; every other visitor leaves it as it
          // was.
          if (visitor == o.i.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.b.g input = (com.google.b.g) arg0;
          l extensionRegistry = (l) arg1;
          boolean done = false;
          try {
            while (!done) {
              // Each tag packs the field number and wire type as (number << 3) | type. So 8 is
              // field 1 as a varint, and 18, 26, 34 and 42 are fields 2 to 5 as length-delimited
              // entries, e.g. 18 = (2 << 3) | 2.
              int tag = input.a();
              switch (tag) {
                // Tag 0 never names a field and ends the read.
                case 0:
                  done = true;
                  break;
                // Any tag not listed here goes to input.b. Reading stops when it returns false;
                // otherwise the loop goes on to the next tag.
                default: {
                  if (!input.b(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // If field 1 appears more than once, each value overwrites the one before, so
                  // the last one read wins.
                  returnCode_ = input.f();
                  break;
                }
                // Each entry read is appended. Repeated entries, or data merged into a non-empty
                // message, add to the list rather than replace it.
                case 18: {
                  // This is the same check as ensureSpecialDishesIsMutable, done inline: the list
                  // is swapped for o.mutableCopy before the first add.
                  if (!specialDishes_.a()) {
                    specialDishes_ =
                        o.mutableCopy(specialDishes_);
                  }
                  specialDishes_.add(
                      input.a(SpecialDish.parser(), extensionRegistry));
                  break;
                }
                case 26: {
                  if (!allDish_.a()) {
                    allDish_ =
                        o.mutableCopy(allDish_);
                  }
                  allDish_.add(
                      input.a(Dish.parser(), extensionRegistry));
                  break;
                }
                case 34: {
                  if (!soldOutDishes_.a()) {
                    soldOutDishes_ =
                        o.mutableCopy(soldOutDishes_);
                  }
                  soldOutDishes_.add(
                      input.a(Dish.parser(), extensionRegistry));
                  break;
                }
                case 42: {
                  if (!groupInfoList_.a()) {
                    groupInfoList_ =
                        o.mutableCopy(groupInfoList_);
                  }
                  groupInfoList_.add(
                      input.a(GroupInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (r e) {
            // Both failure kinds leave as an unchecked RuntimeException, and an IOException is
            // first wrapped in an r built from its message. Entries added before the failure stay
            // in this message.
            throw new RuntimeException(e.a(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new r(
                    e.getMessage()).a(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own. Once its loop ends, control falls into this
        // case, and the call returns DEFAULT_INSTANCE rather than the merged message.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is checked again under the lock, so two threads racing here build only one
          // parser. PARSER is volatile, so a thread that skips the lock still sees a fully built
          // object.
          if (PARSER == null) {    synchronized (GetMenuResp.class) {
              if (PARSER == null) {
                PARSER = new o.b<GetMenuResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
  }

}
