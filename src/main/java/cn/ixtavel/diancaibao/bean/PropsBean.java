/*
 * Describes one dish attribute such as spiciness. It holds the attribute's name and int flags for
 * whether the choice changes the price and whether several options may be chosen. It also holds
 * the lists of options that can and cannot be picked.
 */
package cn.ixtavel.diancaibao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 菜品的一个属性（如辣度）及其可选与不可选的选项
 */
public class PropsBean implements Serializable {
    private String name;
    /**
     * Flag where 1 means the choice changes the price; any other value, including the default 0,
     * means it does not.
     */
    private int influencePrice;//是否影响价格 1影响
    /**
     * Same 1-or-other convention: only 1 allows several options at once.
     */
    private int multiSelect;//是否可以多选 1可多选
    private List<String> checkedProps;//可选项
    private List<String> uncheckedProps;//不可选项

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInfluencePrice() {
        return influencePrice;
    }

    public void setInfluencePrice(int influencePrice) {
        this.influencePrice = influencePrice;
    }

    public int getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(int multiSelect) {
        this.multiSelect = multiSelect;
    }

    public List<String> getCheckedProps() {
        return checkedProps;
    }

    public void setCheckedProps(List<String> checkedProps) {
        this.checkedProps = checkedProps;
    }

    public List<String> getUncheckedProps() {
        return uncheckedProps;
    }

    public void setUncheckedProps(List<String> uncheckedProps) {
        this.uncheckedProps = uncheckedProps;
    }
}
