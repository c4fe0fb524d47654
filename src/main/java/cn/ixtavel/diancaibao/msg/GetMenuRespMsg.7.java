package cn.ixtavel.diancaibao.msg;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the menu response message types. Dish, its Builder and the DishOrBuilder read
 * interface are nested here.
 */
public final class GetMenuRespMsg {

    /**
     * Dish message on the protobuf lite runtime. The type parameters name Dish and Dish.Builder,
     * so the inherited parse and build methods return those types rather than a base type. Garnish
     * entries are Dish values too, so one Dish can hold others.
     */
    public static final class Dish extends GeneratedMessageLite<Dish, Dish.Builder> implements DishOrBuilder {

        /**
         * The one shared default message that every builder starts from.
         */
        private static final Dish DEFAULT_INSTANCE = new Dish();

        // Every setter copies the wrapped message on write, then changes the copy.
        public static final class Builder extends GeneratedMessageLite.Builder<Dish, Builder> implements DishOrBuilder {
            // Creates a new builder.
            private Builder() {
                // A fresh builder reads every field at its default. Each setter calls copyOnWrite
                // before writing, so the shared DEFAULT_INSTANCE itself is never changed through a
                // builder.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getIsLimit() {
                // Getters read the current instance directly and copy nothing. They see every
                // value set so far on this builder.
                return instance.getIsLimit();
            }

            public Builder setIsLimit(int value) {
                // copyOnWrite has to come before the write. A message already returned by build()
                // shares this builder's instance. Writing without the copy would change that built
                // message after the fact. The same order holds in every setter, clear, add and
                // remove below.
                copyOnWrite();
                instance.setIsLimit(value);
                return this;
            }

            /**
             * Resets this field to its default. That is the same value a builder fresh from
             * DEFAULT_INSTANCE reads.
             */
            public Builder clearIsLimit() {
                copyOnWrite();
                instance.clearIsLimit();
                return this;
            }

            @Override
            public int getResidualQuantity() {
                return instance.getResidualQuantity();
            }

            public Builder setResidualQuantity(int value) {
                copyOnWrite();
                instance.setResidualQuantity(value);
                return this;
            }

            public Builder clearResidualQuantity() {
                copyOnWrite();
                instance.clearResidualQuantity();
                return this;
            }

            @Override
            public int getTodayAddSupplies() {
                return instance.getTodayAddSupplies();
            }

            public Builder setTodayAddSupplies(int value) {
                copyOnWrite();
                instance.setTodayAddSupplies(value);
                return this;
            }

            public Builder clearTodayAddSupplies() {
                copyOnWrite();
                instance.clearTodayAddSupplies();
                return this;
            }

            @Override
            public int getDailySupplies() {
                return instance.getDailySupplies();
            }

            public Builder setDailySupplies(int value) {
                copyOnWrite();
                instance.setDailySupplies(value);
                return this;
            }

            public Builder clearDailySupplies() {
                copyOnWrite();
                instance.clearDailySupplies();
                return this;
            }

            @Override
            public String getDishId() {
                return instance.getDishId();
            }

            /**
             * Same field as getDishId, returned as UTF-8 bytes instead of a String.
             */
            @Override
            public ByteString getDishIdBytes() {
                return instance.getDishIdBytes();
            }

            public Builder setDishId(String value) {
                copyOnWrite();
                instance.setDishId(value);
                return this;
            }

            public Builder clearDishId() {
                copyOnWrite();
                instance.clearDishId();
                return this;
            }

            /**
             * Writes the same field as setDishId, taking bytes instead of a String. Whichever of
             * the two runs last decides the value that both getters return.
             */
            public Builder setDishIdBytes(ByteString value) {
                copyOnWrite();
                instance.setDishIdBytes(value);
                return this;
            }

            @Override
            public String getDishName() {
                return instance.getDishName();
            }

            @Override
            public ByteString getDishNameBytes() {
                return instance.getDishNameBytes();
            }

            public Builder setDishName(String value) {
                copyOnWrite();
                instance.setDishName(value);
                return this;
            }

            public Builder clearDishName() {
                copyOnWrite();
                instance.clearDishName();
                return this;
            }

            /**
             * Bytes form of setDishName. It shares one field with it, so the last call wins.
             */
            public Builder setDishNameBytes(ByteString value) {
                copyOnWrite();
                instance.setDishNameBytes(value);
                return this;
            }

            @Override
            public int getDishNo() {
                return instance.getDishNo();
            }

            public Builder setDishNo(int value) {
                copyOnWrite();
                instance.setDishNo(value);
                return this;
            }

            public Builder clearDishNo() {
                copyOnWrite();
                instance.clearDishNo();
                return this;
            }

            @Override
            public String getDishUnit() {
                return instance.getDishUnit();
            }

            @Override
            public ByteString getDishUnitBytes() {
                return instance.getDishUnitBytes();
            }

            public Builder setDishUnit(String value) {
                copyOnWrite();
                instance.setDishUnit(value);
                return this;
            }

            public Builder clearDishUnit() {
                copyOnWrite();
                instance.clearDishUnit();
                return this;
            }

            public Builder setDishUnitBytes(ByteString value) {
                copyOnWrite();
                instance.setDishUnitBytes(value);
                return this;
            }

            @Override
            public int getDishPrice() {
                return instance.getDishPrice();
            }

            public Builder setDishPrice(int value) {
                copyOnWrite();
                instance.setDishPrice(value);
                return this;
            }

            public Builder clearDishPrice() {
                copyOnWrite();
                instance.clearDishPrice();
                return this;
            }

            @Override
            public int getWeighable() {
                return instance.getWeighable();
            }

            public Builder setWeighable(int value) {
                copyOnWrite();
                instance.setWeighable(value);
                return this;
            }

            public Builder clearWeighable() {
                copyOnWrite();
                instance.clearWeighable();
                return this;
            }

            @Override
            public int getGroupType() {
                return instance.getGroupType();
            }

            public Builder setGroupType(int value) {
                copyOnWrite();
                instance.setGroupType(value);
                return this;
            }

            public Builder clearGroupType() {
                copyOnWrite();
                instance.clearGroupType();
                return this;
            }

            @Override
            public int getDishType() {
                return instance.getDishType();
            }

            public Builder setDishType(int value) {
                copyOnWrite();
                instance.setDishType(value);
                return this;
            }

            public Builder clearDishType() {
                copyOnWrite();
                instance.clearDishType();
                return this;
            }

            @Override
            public int getIsSoldOut() {
                return instance.getIsSoldOut();
            }

            public Builder setIsSoldOut(int value) {
                copyOnWrite();
                instance.setIsSoldOut(value);
                return this;
            }

            public Builder clearIsSoldOut() {
                copyOnWrite();
                instance.clearIsSoldOut();
                return this;
            }

            @Override
            public int getClassificationId() {
                return instance.getClassificationId();
            }

            public Builder setClassificationId(int value) {
                copyOnWrite();
                instance.setClassificationId(value);
                return this;
            }

            public Builder clearClassificationId() {
                copyOnWrite();
                instance.clearClassificationId();
                return this;
            }

            @Override
            public String getClassificationName() {
                return instance.getClassificationName();
            }

            @Override
            public ByteString getClassificationNameBytes() {
                return instance.getClassificationNameBytes();
            }

            public Builder setClassificationName(String value) {
                copyOnWrite();
                instance.setClassificationName(value);
                return this;
            }

            public Builder clearClassificationName() {
                copyOnWrite();
                instance.clearClassificationName();
                return this;
            }

            public Builder setClassificationNameBytes(ByteString value) {
                copyOnWrite();
                instance.setClassificationNameBytes(value);
                return this;
            }

            @Override
            public List<PropsBean> getPropsListList() {
                // The returned view is read-only, and add, set or remove on it throws
                // UnsupportedOperationException. List changes must go through the builder methods,
                // which copy first. The same holds for all four list getters.
                return Collections.unmodifiableList(
                        instance.getPropsListList());
            }

            @Override
            public int getPropsListCount() {
                return instance.getPropsListCount();
            }

            @Override
            public PropsBean getPropsList(int index) {
                // index must lie in 0 to getPropsListCount() - 1.
                return instance.getPropsList(index);
            }

            /**
             * Replaces the entry at index in place, so the count stays the same. index must name
             * an existing entry, from 0 to count - 1.
             */
            public Builder setPropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.setPropsList(index, value);
                return this;
            }

            public Builder setPropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.setPropsList(index, builderForValue);
                return this;
            }

            public Builder addPropsList(PropsBean value) {
                copyOnWrite();
                instance.addPropsList(value);
                return this;
            }

            /**
             * Inserts before index and moves later entries up by one. index may equal the count,
             * which appends. With 3 entries, index 1 puts the new entry second, and the old second
             * entry becomes third.
             */
            public Builder addPropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.addPropsList(index, value);
                return this;
            }

            public Builder addPropsList(
                    PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addPropsList(builderForValue);
                return this;
            }

            public Builder addPropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addPropsList(index, builderForValue);
                return this;
            }

            /**
             * Appends every element of values after the existing entries, in iteration order. An
             * empty iterable leaves the list as it was.
             */
            public Builder addAllPropsList(
                    Iterable<? extends PropsBean> values) {
                copyOnWrite();
                instance.addAllPropsList(values);
                return this;
            }

            /**
             * Leaves the list empty, and getPropsListCount() then returns 0.
             */
            public Builder clearPropsList() {
                copyOnWrite();
                instance.clearPropsList();
                return this;
            }

            /**
             * Entries after index move down by one. Removing index 1 from 3 entries leaves 2, and
             * the old entry at index 2 is now at index 1.
             */
            public Builder removePropsList(int index) {
                copyOnWrite();
                instance.removePropsList(index);
                return this;
            }

            @Override
            public List<PropsBean> getNotInfluencePricepropsListList() {
                return Collections.unmodifiableList(
                        instance.getNotInfluencePricepropsListList());
            }

            @Override
            public int getNotInfluencePricepropsListCount() {
                return instance.getNotInfluencePricepropsListCount();
            }

            @Override
            public PropsBean getNotInfluencePricepropsList(int index) {
                return instance.getNotInfluencePricepropsList(index);
            }

            public Builder setNotInfluencePricepropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.setNotInfluencePricepropsList(index, value);
                return this;
            }

            public Builder setNotInfluencePricepropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.setNotInfluencePricepropsList(index, builderForValue);
                return this;
            }

            public Builder addNotInfluencePricepropsList(PropsBean value) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(value);
                return this;
            }

            public Builder addNotInfluencePricepropsList(
                    int index, PropsBean value) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(index, value);
                return this;
            }

            public Builder addNotInfluencePricepropsList(
                    PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(builderForValue);
                return this;
            }

            public Builder addNotInfluencePricepropsList(
                    int index, PropsBean.Builder builderForValue) {
                copyOnWrite();
                instance.addNotInfluencePricepropsList(index, builderForValue);
                return this;
            }

            public Builder addAllNotInfluencePricepropsList(
                    Iterable<? extends PropsBean> values) {
                copyOnWrite();
                instance.addAllNotInfluencePricepropsList(values);
                return this;
            }

            public Builder clearNotInfluencePricepropsList() {
                copyOnWrite();
                instance.clearNotInfluencePricepropsList();
                return this;
            }

            /**
             * Same shifting as removePropsList. An index outside 0 to count - 1 has no entry to
             * remove.
             */
            public Builder removeNotInfluencePricepropsList(int index) {
                copyOnWrite();
                instance.removeNotInfluencePricepropsList(index);
                return this;
            }

            /**
             * Each garnish is itself a Dish with its own garnish list, so entries can nest.
             * Nothing in this builder limits the depth. Code that walks garnishes recursively ends
             * only where a garnish list is empty.
             */
            @Override
            public List<Dish> getGarnishList() {
                return Collections.unmodifiableList(
                        instance.getGarnishList());
            }

            @Override
            public int getGarnishCount() {
                return instance.getGarnishCount();
            }

            @Override
            public Dish getGarnish(int index) {
                return instance.getGarnish(index);
            }

            public Builder setGarnish(
                    int index, Dish value) {
                copyOnWrite();
                instance.setGarnish(index, value);
                return this;
            }

            /**
             * Builder here is Dish.Builder, the same type as this builder. A garnish is therefore
             * assembled the same way as its parent dish.
             */
            public Builder setGarnish(
                    int index, Builder builderForValue) {
                copyOnWrite();
                instance.setGarnish(index, builderForValue);
                return this;
            }

            public Builder addGarnish(Dish value) {
                copyOnWrite();
                instance.addGarnish(value);
                return this;
            }

            public Builder addGarnish(
                    int index, Dish value) {
                copyOnWrite();
                instance.addGarnish(index, value);
                return this;
            }

            public Builder addGarnish(
                    Builder builderForValue) {
                copyOnWrite();
                instance.addGarnish(builderForValue);
                return this;
            }

            public Builder addGarnish(
                    int index, Builder builderForValue) {
                copyOnWrite();
                instance.addGarnish(index, builderForValue);
                return this;
            }

            public Builder addAllGarnish(
                    Iterable<? extends Dish> values) {
                copyOnWrite();
                instance.addAllGarnish(values);
                return this;
            }

            public Builder clearGarnish() {
                copyOnWrite();
                instance.clearGarnish();
                return this;
            }

            /**
             * Removing a garnish drops its nested garnish list with it.
             */
            public Builder removeGarnish(int index) {
                copyOnWrite();
                instance.removeGarnish(index);
                return this;
            }

            @Override
            public List<MenuAttrPrice> getPricePropsList() {
                return Collections.unmodifiableList(
                        instance.getPricePropsList());
            }

            @Override
            public int getPricePropsCount() {
                return instance.getPricePropsCount();
            }

            @Override
            public MenuAttrPrice getPriceProps(int index) {
                return instance.getPriceProps(index);
            }

            /**
             * Replaces one MenuAttrPrice entry. The index must already exist, as for the other
             * list setters.
             */
            public Builder setPriceProps(
                    int index, MenuAttrPrice value) {
                copyOnWrite();
                instance.setPriceProps(index, value);
                return this;
            }

            public Builder setPriceProps(
                    int index, MenuAttrPrice.Builder builderForValue) {
                copyOnWrite();
                instance.setPriceProps(index, builderForValue);
                return this;
            }

            public Builder addPriceProps(MenuAttrPrice value) {
                copyOnWrite();
                instance.addPriceProps(value);
                return this;
            }

            public Builder addPriceProps(
                    int index, MenuAttrPrice value) {
                copyOnWrite();
                instance.addPriceProps(index, value);
                return this;
            }

            public Builder addPriceProps(
                    MenuAttrPrice.Builder builderForValue) {
                copyOnWrite();
                instance.addPriceProps(builderForValue);
                return this;
            }

            public Builder addPriceProps(
                    int index, MenuAttrPrice.Builder builderForValue) {
                copyOnWrite();
                instance.addPriceProps(index, builderForValue);
                return this;
            }

            public Builder addAllPriceProps(
                    Iterable<? extends MenuAttrPrice> values) {
                copyOnWrite();
                instance.addAllPriceProps(values);
                return this;
            }

            public Builder clearPriceProps() {
                copyOnWrite();
                instance.clearPriceProps();
                return this;
            }

            public Builder removePriceProps(int index) {
                copyOnWrite();
                instance.removePriceProps(index);
                return this;
            }

            @Override
            public int getOrderDishNum() {
                return instance.getOrderDishNum();
            }

            public Builder setOrderDishNum(int value) {
                copyOnWrite();
                instance.setOrderDishNum(value);
                return this;
            }

            public Builder clearOrderDishNum() {
                copyOnWrite();
                instance.clearOrderDishNum();
                return this;
            }

            @Override
            public int getOrderSpecialPriceNum() {
                return instance.getOrderSpecialPriceNum();
            }

            public Builder setOrderSpecialPriceNum(int value) {
                copyOnWrite();
                instance.setOrderSpecialPriceNum(value);
                return this;
            }

            public Builder clearOrderSpecialPriceNum() {
                copyOnWrite();
                instance.clearOrderSpecialPriceNum();
                return this;
            }

            @Override
            public String getSpecialId() {
                return instance.getSpecialId();
            }

            @Override
            public ByteString getSpecialIdBytes() {
                return instance.getSpecialIdBytes();
            }

            public Builder setSpecialId(String value) {
                copyOnWrite();
                instance.setSpecialId(value);
                return this;
            }

            public Builder clearSpecialId() {
                copyOnWrite();
                instance.clearSpecialId();
                return this;
            }

            public Builder setSpecialIdBytes(ByteString value) {
                copyOnWrite();
                instance.setSpecialIdBytes(value);
                return this;
            }

            @Override
            public String getAttrCombo() {
                return instance.getAttrCombo();
            }

            @Override
            public ByteString getAttrComboBytes() {
                return instance.getAttrComboBytes();
            }

            public Builder setAttrCombo(String value) {
                copyOnWrite();
                instance.setAttrCombo(value);
                return this;
            }

            public Builder clearAttrCombo() {
                copyOnWrite();
                instance.clearAttrCombo();
                return this;
            }

            public Builder setAttrComboBytes(ByteString value) {
                copyOnWrite();
                instance.setAttrComboBytes(value);
                return this;
            }

            @Override
            public String getExtraAttrCombo() {
                return instance.getExtraAttrCombo();
            }

            @Override
            public ByteString getExtraAttrComboBytes() {
                return instance.getExtraAttrComboBytes();
            }

            public Builder setExtraAttrCombo(String value) {
                copyOnWrite();
                instance.setExtraAttrCombo(value);
                return this;
            }

            public Builder clearExtraAttrCombo() {
                copyOnWrite();
                instance.clearExtraAttrCombo();
                return this;
            }

            public Builder setExtraAttrComboBytes(ByteString value) {
                copyOnWrite();
                instance.setExtraAttrComboBytes(value);
                return this;
            }

            @Override
            public int getSort() {
                return instance.getSort();
            }

            public Builder setSort(int value) {
                copyOnWrite();
                instance.setSort(value);
                return this;
            }

            public Builder clearSort() {
                copyOnWrite();
                instance.clearSort();
                return this;
            }

            @Override
            public int getPresentPrice() {
                return instance.getPresentPrice();
            }

            public Builder setPresentPrice(int value) {
                copyOnWrite();
                instance.setPresentPrice(value);
                return this;
            }

            public Builder clearPresentPrice() {
                copyOnWrite();
                instance.clearPresentPrice();
                return this;
            }
        }

    }


    /**
     * Read methods shared by Dish and Dish.Builder, so code that only reads fields can take
     * either. Each list field has three readers: the whole list, one entry by index, and the
     * count.
     */
    public interface DishOrBuilder extends MessageLiteOrBuilder {

        int getIsLimit();

        int getResidualQuantity();

        int getTodayAddSupplies();

        int getDailySupplies();

        String getDishId();

        /**
         * Same field as getDishId, as UTF-8 bytes.
         */
        ByteString
        getDishIdBytes();

        String getDishName();

        ByteString
        getDishNameBytes();

        int getDishNo();

        String getDishUnit();

        ByteString
        getDishUnitBytes();

        int getDishPrice();

        int getWeighable();

        int getGroupType();

        int getDishType();

        int getIsSoldOut();

        int getClassificationId();

        String getClassificationName();

        ByteString
        getClassificationNameBytes();

        List<PropsBean>
        getPropsListList();

        /**
         * index must lie in 0 to getPropsListCount() - 1.
         */
        PropsBean getPropsList(int index);

        int getPropsListCount();

        List<PropsBean>
        getNotInfluencePricepropsListList();

        PropsBean getNotInfluencePricepropsList(int index);

        int getNotInfluencePricepropsListCount();

        List<Dish>
        getGarnishList();

        /**
         * index must lie in 0 to getGarnishCount() - 1. The returned Dish may carry garnishes of
         * its own.
         */
        Dish getGarnish(int index);

        int getGarnishCount();

        List<MenuAttrPrice>
        getPricePropsList();

        /**
         * index must lie in 0 to getPricePropsCount() - 1.
         */
        MenuAttrPrice getPriceProps(int index);

        int getPricePropsCount();

        int getOrderDishNum();

        int getOrderSpecialPriceNum();

        String getSpecialId();

        ByteString
        getSpecialIdBytes();

        String getAttrCombo();

        ByteString
        getAttrComboBytes();

        String getExtraAttrCombo();

        ByteString
        getExtraAttrComboBytes();

        int getSort();

        int getPresentPrice();
    }
}
