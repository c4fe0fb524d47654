/*
 * Holds a menu made of groups, a full dish list and a special-dish list. Each dish list can be set
 * directly from a List, or rebuilt from a Map's values. copyBean builds an independent deep copy
 * in which every copied group points at the copied dishes from the copied dish list, so editing
 * the copy never touches the original's objects.
 */
package cn.ixtavel.diancaibao.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MenuBean extends BaseInfo {
    private List<MenuGroupBean> groupList;
    private List<MenuDishBean> dishList, specialDishList;

    public List<MenuGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<MenuGroupBean> groupList) {
        this.groupList = groupList;
    }

    public List<MenuDishBean> getDishList() {
        return dishList;
    }

    /**
     * Reuses the current list object: it is cleared and refilled with the map's values in the
     * map's key order. A list the caller earlier passed to the List overload is therefore changed
     * in place. A null map leaves an empty list.
     */
    public void setDishList(Map<String, MenuDishBean> dishMap) {
        if (dishList == null) {
            dishList = new ArrayList<>();
        }
        dishList.clear();
        if (dishMap != null) {
            // Each value is looked up again by its key. With two entries, the list gets both
            // values in whatever order the map iterates its keys.
            Iterator it = dishMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next().toString();
                dishList.add(dishMap.get(key));
            }
        }
    }

    public void setDishList(List<MenuDishBean> dishList) {
        this.dishList = dishList;
    }

    public List<MenuDishBean> getSpecialDishList() {
        return specialDishList;
    }

    /**
     * Works like the Map overload of setDishList: it clears the existing list in place and refills
     * it from the map's values. A null map leaves the list empty.
     */
    public void setSpecialDishList(Map<String, MenuDishBean> specialDishMap) {
        if (specialDishList == null) {
            specialDishList = new ArrayList<>();
        }
        specialDishList.clear();
        if (specialDishMap != null) {
            Iterator it = specialDishMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next().toString();
                specialDishList.add(specialDishMap.get(key));
            }
        }
    }

    public void setSpecialDishList(List<MenuDishBean> specialDishList) {
        this.specialDishList = specialDishList;
    }

    /**
     * groupList and dishList must be non-null, because the loops below iterate them with no check.
     * A null specialDishList is allowed, and the copy's special list then stays null.
     */
    public MenuBean copyBean() {
        MenuBean menuBean = new MenuBean();
        List<MenuDishBean> allDishList = new ArrayList<>();
        List<MenuGroupBean> groupList = new ArrayList<>();
        List<MenuDishBean> specialDishList = new ArrayList<>();
        if (this.specialDishList != null) {
            for (MenuDishBean bean : this.specialDishList) {
                specialDishList.add(bean.copyBean());
            }
            // Calling with a List picks the List overload, so the fresh copied list is stored
            // directly rather than rebuilt from a map.
            menuBean.setSpecialDishList(specialDishList);
        }
        for (MenuGroupBean group : this.groupList) {
            groupList.add(group.copyBean());
        }
        for (MenuDishBean dish : this.dishList) {
            allDishList.add(dish.copyBean());
        }
        // Point each copied group at the copied dish instances rather than the originals
        for (MenuGroupBean group : groupList) {
            // Matching is by dishId, and the first match wins. If a group holds dishes A and B but
            // only A is in dishList, the copied group holds only the copy of A. The work grows
            // with groups times group dishes times all dishes.
            List<MenuDishBean> dishList = new ArrayList<>();
            for (MenuDishBean dish : group.getDishList()) {
                for (MenuDishBean allDish : allDishList) {
                    if (allDish.getDishId().equals(dish.getDishId())) {
                        dishList.add(allDish);
                        break;
                    }
                }
            }
            group.setDishList(dishList);
        }
        menuBean.setGroupList(groupList);
        // allDishList is a List, so this also picks the List overload and stores the copies
        // directly.
        menuBean.setDishList(allDishList);
        return menuBean;
    }
}
