/*
 * Orders OrderDetailDishList items ascending, first by dish group sort and then by each item's own
 * sort within a group. compare casts raw Objects, so any element of another type throws
 * ClassCastException.
 */
package cn.ixtavel.diancaibao.comparator;

import cn.ixtavel.diancaibao.bean.OrderDetailDishList;

import java.util.Comparator;

/**
 * 已点产品列表排序
 */


public class DishGroupComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        //这里依据A与B的类型把Object强转成A,B
        OrderDetailDishList a = (OrderDetailDishList)o;
        OrderDetailDishList b = (OrderDetailDishList)t1;
        return compareDishes(a,b);
    }

    /**
     * E.g. group 1 with sort 5 against group 2 with sort 1 gives -1; with both in group 3, sorts 4
     * and 2 give 1.
     */
    public int compareDishes(OrderDetailDishList a,OrderDetailDishList b) {
        // Starts at 1, so every "greater" case falls through without its own branch.
        int result = 1;
        if (a.getDishGroupSort() == b.getDishGroupSort()) {
            if (a.getSort() < b.getSort()) {
                result = -1;
            }else if (a.getSort() == b.getSort()){
                result = 0;
            }
            return result;
        } else {//先比较产品组的sort
            if (a.getDishGroupSort() < b.getDishGroupSort()) {
                result = -1;
            }
            return result;
        }
    }
}
