/*
 * Models one group of a build-your-own set: an id, name, description, group type, sort key, a
 * chosen flag and its dish list. selDishCount totals what was picked in the group, switching to
 * special-price counts when the group is named as a special-price group. copyBean duplicates the
 * group together with copies of its dishes.
 */
package cn.ixtavel.diancaibao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuGroupBean implements Serializable {
    private String		id;                             //分组id
    private String		name;                           //名称
    private String		intro;                           //描述
    private List<MenuDishBean>	dishList;
    private int groupType;
    private int sort;                         //排序
    private boolean  isChoice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuDishBean> getDishList() {
        return dishList;
    }

    public void setDishList(List<MenuDishBean> dishList) {
        this.dishList = dishList;
    }

    /**
     * Sums positive count_in_cart values and positive special_count_in_view values separately,
     * then returns the special sum only when the group name exactly equals one of the two
     * special-price labels. For example, dishes with cart counts 2 and 1 and one view count of 4
     * give 3 for an ordinary group and 4 for a special-price group. A null dishList gives 0.
     */
    public int selDishCount() {
        int count = 0;
        int special_count = 0;
        if (dishList != null) {
            for (MenuDishBean dish : dishList) {
                if (dish.getCount_in_cart() > 0) {
                    count += dish.getCount_in_cart();
                }
                if (dish.getSpecial_count_in_view() > 0) {
                    special_count += dish.getSpecial_count_in_view();
                }
            }
        }

        if("特价菜".equals(getName()) || "特价商品".equals(getName())){
            return special_count;
        } else{
            return count;
        }
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Each dish is copied through MenuDishBean.copyBean, so the new group shares no dish objects
     * with this one. dishList must be non-null here because it is iterated directly.
     */
    public MenuGroupBean copyBean() {
        MenuGroupBean menuGroupBean = new MenuGroupBean();
        menuGroupBean.setId(this.getId());
        menuGroupBean.setIntro(this.getIntro());
        List<MenuDishBean> menuDishBeanList = new ArrayList<>();
        for (MenuDishBean menuDishBean:this.getDishList()){
            menuDishBeanList.add(menuDishBean.copyBean());
        }
        menuGroupBean.setDishList(menuDishBeanList);
        menuGroupBean.setIsChoice(this.isChoice());
        menuGroupBean.setGroupType(this.getGroupType());
        menuGroupBean.setName(this.getName());
        menuGroupBean.setSort(this.getSort());
        return menuGroupBean;
    }
}
