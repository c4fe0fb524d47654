/*
 * Converts menu protobuf responses into MenuBean, MenuDishBean and SpecialDish objects, turns
 * orders and dish lists into display and receipt text, and runs a payment flow through UmsPayUtils
 * and OrderApi. Every member is static. Some only read their arguments, while others read
 * AppConfig or the shared GlobalContext.cartList, show toasts, or change the beans passed in. Menu
 * building goes from buildMenuBean into buildDishMap, which calls specialDishToBean, toSpecialDish
 * and dishToBean and keys special prices by the option strings that joinCheckedProps produces.
 * Payment goes from startUnionPay to queryPaymentResult to processUnionPayResult, which saves the
 * payment and posts EventBus updates.
 */
package cn.ixtavel.diancaibao.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.activity.UnionPayReceiveMealActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DeskGroupInfo;
import cn.ixtavel.diancaibao.bean.DeskGroupInfoBean;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.GetPayMessageResponse;
import cn.ixtavel.diancaibao.bean.GetQueryMessageResponse;
import cn.ixtavel.diancaibao.bean.MenuAttrPriceBean;
import cn.ixtavel.diancaibao.bean.MenuBean;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.MenuGroupBean;
import cn.ixtavel.diancaibao.bean.OrderBlock;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.OrderPayment;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.bean.PayResult;
import cn.ixtavel.diancaibao.bean.PayWayEnum;
import cn.ixtavel.diancaibao.bean.PayWayInfo;
import cn.ixtavel.diancaibao.bean.PropsBean;
import cn.ixtavel.diancaibao.bean.SpecialDish;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.comparator.DishGroupComparator;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;
import cn.ixtavel.diancaibao.msg.GetPayInfoRespMsg;
import cn.ixtavel.diancaibao.msg.GetPayMsg;
import cn.ixtavel.diancaibao.msg.GetPayRespMsg;
import cn.ixtavel.diancaibao.msg.GetQueryMsg;
import cn.ixtavel.diancaibao.msg.SavePaymentMsg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单相关
 */
public class OrderHelper {

    /**
     * 包间区域信息
     * */
    public static String describeDeskArea(String areaType, String areaName){

        // Builds the area caption for a desk. It returns an empty string when AppConfig reports a
        // special trade. Otherwise area type "1" gives "包间 - " plus the name, "2" gives "大厅 - "
        // plus the name, "5" gives the name alone, and any other or empty type gives "". For
        // example ("2", "A区") yields "大厅 - A区".
        if(new AppConfig().isSpecialTrade()){
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(areaType) || !TextUtils.isEmpty(areaName)) {
            if (!TextUtils.isEmpty(areaType)) {
                if (areaType.equals("1")) {
                    stringBuffer.append("包间 - " + areaName);
                } else if (areaType.equals("2")) {
                    stringBuffer.append("大厅 - " + areaName);
                } else if (areaType.equals("5")) {
                    stringBuffer.append(areaName);
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Appends 女士 to the contact name when sex is "0" and 先生 when it is "1"; any other sex value
     * leaves the name bare. An empty contact, or one equal to emptyStr, returns "", so that value
     * never gets a title attached. For example, contact X with sex "1" gives X followed by 先生.
     */
    public static String formatNameWithGender(String contact, String sex, String emptyStr){
        // 显示联系人姓名和性别
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(contact)) {
            if (!contact.equals(emptyStr)) {
                sb.append(contact);
                if ("0".equals(sex)) {
                    sb.append("女士");
                } else if ("1".equals(sex)){
                    sb.append("先生");
                }
            }
        }
        return sb.toString();
    }


    // 取第一个非空的参数
    public static String pickNonEmpty(String first, String second) {
        // TextUtils.isEmpty treats null like "", so the result is never null. For example, (null,
        // "B") gives "B", ("A", "B") gives "A", and (null, null) gives "".
        StringBuffer stringBuffer = new StringBuffer();
        if(!TextUtils.isEmpty(first)) {
            stringBuffer.append(first);
        }
        // The emptiness check on the buffer means second is appended only when first was skipped.
        if(!TextUtils.isEmpty(second) && stringBuffer.toString().equals("")) {
            stringBuffer.append(second);
        }
        return stringBuffer.toString();
    }

    // 所有菜品的总份数
    public static int countDishes(OrderInfo orderInfo){
        // Sums getNum over the order's own dish list and over each sub-order's dish list; a null
        // order or null lists contribute 0. For example, main dishes with nums 2 and 1 plus one
        // sub-order dish with num 3 give 6. Sub-dish lists are not read, so items inside a dish
        // add nothing beyond that dish's own num.
        if (orderInfo == null) {
            return 0;
        }
        int count = 0;
        List<OrderDetailDishList> dishList = orderInfo.getDishList();
        if(dishList != null){
            for (OrderDetailDishList dish : dishList){
                count += dish.getNum();
            }
        }

        // 取所有追单的菜品
        List<OrderInfo>  subOrderList = orderInfo.getSubOrderList();
        if (subOrderList != null && subOrderList.size() > 0) {
            for (OrderInfo detailInfo : subOrderList) {
                List<OrderDetailDishList> subDishList = detailInfo.getDishList();
                if(subDishList != null && subDishList.size() != 0){
                    for (OrderDetailDishList dish : subDishList) {
                        count += dish.getNum();
                    }

                }
            }
        }

        return count;
    }

    // 显示几道菜，几份主食，几份餐位
    public static String describeOrderBlocks(OrderInfo order) {
        // Builds a short quantity summary. When the order has blocks and the configured trade id
        // is not "15", it reports the counts of the 菜品/特色菜, 主食, 餐位 and 餐具 blocks. Otherwise it
        // falls back to countDishes, labelled 件商品 for order type "1" and 道菜 for any other type.
        if(order == null){
            return "";
        }

        List<OrderBlock> orderBlock = order.getBlock();
        if (orderBlock != null && orderBlock.size() != 0) {
            if (!"15".equals(new AppConfig().getTradeId())){
                int dishesCount = 0;
                int staplesCount = 0;
                int seatsCount = 0;
                int tableWareCount = 0;
                // Each matching block overwrites its counter instead of adding to it. If both a 菜品
                // and a 特色菜 block exist, the one later in the list sets dishesCount. Blocks with
                // other names are ignored.
                for (OrderBlock obj : orderBlock) {
                    if ("菜品".equals(obj.getBlockName())
                            || "特色菜".equals(obj.getBlockName())) {
                        dishesCount = obj.getBlockCount();
                    } else if ("主食".equals(obj.getBlockName())) {
                        staplesCount = obj.getBlockCount();
                    } else if ("餐位".equals(obj.getBlockName())) {
                        seatsCount = obj.getBlockCount();
                    } else if ("餐具".equals(obj.getBlockName())) {
                        tableWareCount = obj.getBlockCount();
                    }
                }
                // Each non-zero part is appended with a leading space. For blocks 菜品=3 and 主食=2
                // the buffer is " 3道菜 2份主食", and the delete below drops the first space to give
                // "3道菜 2份主食". When every count is zero the result is "".
                StringBuffer sb = new StringBuffer();
                if (dishesCount > 0) {
                    sb.append(" " + dishesCount + "道菜");
                }
                if (staplesCount > 0) {
                    sb.append(" " + staplesCount + "份主食");
                }
                if (seatsCount > 0) {
                    sb.append(" " + seatsCount + "份餐位");
                }
                if (tableWareCount > 0) {
                    sb.append(" " + tableWareCount + "份餐具");
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.delete(0, 1);
                }
                return sb.toString();
            }else {
                if ("1".equals(order.getOrderType())){
                    return countDishes(order) + "件商品";
                }else {
                    return countDishes(order) + "道菜";
                }
            }
        }
        // Reached when the order has no block list. It uses the same countDishes fallback as the
        // trade-id-15 branch.
        if ("1".equals(order.getOrderType())){
            return countDishes(order) + "件商品";
        }
        return countDishes(order) + "道菜";
    }

    public static String formatPrice(double d){
        // Treats the input as an amount in hundredths and prints it with exactly two decimals and
        // at least one integer digit. For example, 1250 becomes "12.50" and 5 becomes "0.05".
        DecimalFormat priceFormat=new DecimalFormat("######0.00");
        return priceFormat.format(d/100);
    }

    // 去掉价格小数末尾的0，如'.50'变为'.5'，'.00'整个去掉
    public static String trimTrailingZeros(String formattedPrice) {
        // Only strings with a dot after the first character are changed, so "100" keeps its zeros
        // and ".50" is returned as it is. The first regex strips every trailing zero, because the
        // lazy quantifier still has to reach the end anchor. The second regex removes a dot left
        // at the end. So "12.50" becomes "12.5", and "12.00" becomes "12." and then "12".
        String priceStr = formattedPrice;
        if (priceStr.indexOf(".") > 0) {
            priceStr = priceStr.replaceAll("0+?$", "");
            priceStr = priceStr.replaceAll("[.]$", "");
        }
        return priceStr;
    }

    // 排序
    public static List<OrderDetailDishList> sortDishList(List<OrderDetailDishList> dishLists) {
        // Sorts the given list in place with DishGroupComparator and returns the same list object,
        // so anyone holding that list sees the new order. Collections.sort is stable, so dishes
        // the comparator ranks as equal keep their relative order.
        Collections.sort(dishLists, new DishGroupComparator()); // 排序
        return dishLists;
    }

    public static List<OrderDetailDishList> mergeDishes(OrderInfo order) {
        // Builds one display list for an order and its sub-orders. Main-order dishes without
        // sub-dishes are merged by isSameDish with their counts summed, while dishes that carry
        // sub-dishes stay separate. Sub-order dishes are handled the same way, except those with
        // an orderDishListId, which are attached under the merged dish they name. Entries are
        // clones, so count changes land on the clones, not on the listed dish objects. The order
        // must be non-null.
        List<OrderDetailDishList> MergedDishList = new ArrayList(); // 合并后的
        List<OrderDetailDishList> referenceDish = new ArrayList(); // 存储带有引用的菜品

        if ((order.getDishList() != null) && (order.getDishList().size() > 0)) {
            List<OrderDetailDishList> dishLists = order.getDishList();
            for (OrderDetailDishList mDishes : dishLists) {
                // 查找菜品，如果是套餐，加入到合并菜品列表中
                if ((mDishes.getSubDishList() == null) || (mDishes.getSubDishList().size() <= 0)) {
                    // The first plain dish is added directly because the search loop below only
                    // runs, and only reaches its append step, when the list already has an entry.
                    if (MergedDishList.size() == 0) {
                        MergedDishList.add(mDishes.clone());
                    } else {//查询数组里有没有重复的，有就加+1
                        // Scans for an entry that isSameDish accepts. On a match, that entry's
                        // count grows by this dish's num; otherwise, reaching the last index
                        // appends a clone. For example, two 米饭 lines with nums 1 and 2, no
                        // attributes and the same privilege type end up as one 米饭 entry with num
                        // 3.
                        for (int i = 0; i < MergedDishList.size(); i++) {
                            OrderDetailDishList dishList = MergedDishList.get(i);
                            if (isSameDish(dishList, mDishes)) {
                                dishList.setNum(dishList.getNum()+mDishes.getNum());
                                break;
                            }
                            if (i == MergedDishList.size()-1) {
                                MergedDishList.add(mDishes.clone());
                                break;
                            }
                        }
                    }
                } else { // 加套餐
                    // In the main-order pass, dishes with sub-dishes skip merging, so two
                    // identical dishes with sub-dishes appear as two entries.
                    MergedDishList.add(mDishes.clone());
                }
            }
        }
        // 查询追单, 合并
        if ((order.getSubOrderList() != null) && (order.getSubOrderList().size() > 0)) {
            List<OrderInfo> subOrder = order.getSubOrderList();
            Iterator<OrderInfo> iterator = subOrder.iterator();
            while (iterator.hasNext()) {
                OrderInfo info = iterator.next();
                List<OrderDetailDishList> dishList = info.getDishList();
                // Each sub-order's dish list is iterated without a null check, so every sub-order
                // must carry a non-null dish list.
                for(OrderDetailDishList myDishList : dishList){
                    // 不带引用的菜品
                    if(TextUtils.isEmpty(myDishList.getOrderDishListId())) {
                        // 查询套餐
                        if ((myDishList.getSubDishList() != null) && (myDishList.getSubDishList().size() > 0)) {
                            MergedDishList.add(myDishList.clone());
                            continue;
                        }
                        // Plain sub-order dishes are matched through List.contains and indexOf, so
                        // the matching rule here is OrderDetailDishList.equals, not isSameDish as
                        // in the main-order pass.
                        if(MergedDishList.contains(myDishList)){ // 查询同名菜品， 是否配菜相同
                            MergedDishList.get(MergedDishList.indexOf(myDishList)).setNum(
                                    MergedDishList.get(MergedDishList.indexOf(myDishList)).getNum() + myDishList.getNum());
                        } else{
                            MergedDishList.add(myDishList.clone());
                        }
                    }else{
                        // Dishes carrying an orderDishListId are held back until every plain dish
                        // is merged, so the entry they point to already exists when they are
                        // attached below.
                        referenceDish.add(myDishList.clone());
                    }
                }
            }
        }
        // Each held-back dish attaches to the first merged entry whose dishListId equals its
        // orderDishListId. If that entry's sub list already contains an equal dish, the count is
        // added; otherwise the clone is appended. With no sub list, a new one-item list is set. A
        // reference whose target is not in the merged list is left out of the result.
        for (OrderDetailDishList mDish : referenceDish){
            for (OrderDetailDishList mDishList : MergedDishList){
                if (!TextUtils.isEmpty(mDish.getOrderDishListId())
                && mDish.getOrderDishListId().equals(mDishList.getDishListId())){
                    if (mDishList.getSubDishList() != null) {
                        if (mDishList.getSubDishList().contains(mDish)) {
                            OrderDetailDishList mySubDishList = mDishList.getSubDishList()
                                    .get(mDishList.getSubDishList().indexOf(mDish));
                            mySubDishList
                                    .setNum(mySubDishList.getNum() + mDish.getNum());
                        } else {
                            mDishList.getSubDishList().add(mDish);
                        }
                    }else {
                        List<OrderDetailDishList> newSubDishList = new ArrayList<>();
                        newSubDishList.add(mDish);
                        mDishList.setSubDishList(newSubDishList);
                    }
                    break;
                }
            }
        }

        return  MergedDishList;
    }

    /**
     * 拼接小票显示的菜品文本 and 界面显示的菜品文本
     * @param isShowSetMeal true 需要显示套餐里面的菜品 false不需要显示套餐里面的菜品
     */
    public static String buildDishText(List<OrderDetailDishList> dishList, boolean isShowSetMeal){
        // Renders a dish list as one line separated by spaces. With isShowSetMeal true, a plain
        // dish with sub-dishes prints as name（attr 配菜：subs）xN and a set meal (dishType 1) as
        // namexN（items）; dish types other than 0 and 1 are skipped. With false, equal dishes are
        // summed first and each prints through buildDishLine without set-meal contents. A null or
        // empty list gives "".
        StringBuffer printContentSb = new StringBuffer(); // 后厨小票和界面显示的内容
        if(dishList != null && dishList.size() > 0){
            if(isShowSetMeal){ // 打印后厨单显示套餐明细
                for (OrderDetailDishList dish : dishList){
                    if(dish.getDishType() == 0){//普通菜品
                        if(dish.getSubDishList() != null && dish.getSubDishList().size() > 0){
                            // Example: 宫保鸡丁 with attr 微辣, num 1 and one sub-dish 花生 with num 2
                            // first builds "宫保鸡丁（微辣 配菜：花生x2 ". The delete below then cuts from the
                            // last space, giving "宫保鸡丁（微辣 配菜：花生x2". After that, "）" and a
                            // separating space are added.
                            printContentSb.append(dish.getDishName() + "（");

                            if (!TextUtils.isEmpty(dish.getAttrCombo())) {
                                printContentSb.append(dish.getAttrCombo() + " 配菜：");
                            } else { //如果没有属性
                                printContentSb.append("配菜：");
                            }

                            for (OrderDetailDishList subDish : dish.getSubDishList()) {
                                printContentSb.append(buildDishLine(subDish));
                            }
                            // Removes the separating space buildDishLine left after the last
                            // sub-dish, so the closing bracket follows it directly.
                            printContentSb.delete(printContentSb.lastIndexOf(" "), printContentSb.length());
                            printContentSb.append("）");
                            // The multiplier follows the bracket only for quantities above 1. The
                            // trailing space separates this dish from the next.
                            if (dish.getNum() > 1) {
                                printContentSb.append("x" + dish.getNum() + " ");
                            } else {
                                printContentSb.append(" ");
                            }
                        }else {
                            printContentSb.append(buildDishLine(dish));
                        }
                    }else if(dish.getDishType() == 1){//套餐
                        // Set-meal example: 套餐A with num 2 and items 米饭 and 汤 (num 2) builds
                        // "套餐Ax2（米饭 汤x2 ". The delete before the closing bracket trims the last
                        // space, and "） " is appended. Here the count follows the name, while for
                        // dishes with sub-dishes it follows the bracket.
                        printContentSb.append(dish.getDishName());
                        if (dish.getNum() > 1) {
                            printContentSb.append("x" + dish.getNum());
                        }
                        if(dish.getSetMealDishList() != null && dish.getSetMealDishList().size() > 0){
                            printContentSb.append("（");
                            for(OrderDetailDishList setMealDishList : dish.getSetMealDishList()) {
                                // Set-meal items that have their own sub-dishes use the same
                                // bracketed 配菜 format as top-level dishes, nested inside the set
                                // meal's bracket.
                                if (setMealDishList.getSubDishList() != null && setMealDishList.getSubDishList().size() > 0) {
                                    printContentSb.append(setMealDishList.getDishName() + "（");

                                    if (!TextUtils.isEmpty(setMealDishList.getAttrCombo())) {
                                        printContentSb.append(setMealDishList.getAttrCombo() + " 配菜：");
                                    } else {
                                        printContentSb.append("配菜：");
                                    }

                                    for (OrderDetailDishList subDish : setMealDishList.getSubDishList()) {
                                        printContentSb.append(buildDishLine(subDish));
                                    }

                                    printContentSb.delete(printContentSb.lastIndexOf(" "), printContentSb.length());
                                    printContentSb.append("）");

                                    if (setMealDishList.getNum() > 1) {
                                        printContentSb.append("x" + setMealDishList.getNum() + " ");
                                    } else {
                                        printContentSb.append(" ");
                                    }
                                }else {
                                    printContentSb.append(buildDishLine(setMealDishList));
                                }
                            }
                            printContentSb.delete(printContentSb.lastIndexOf(" "), printContentSb.length());
                            printContentSb.append("） ");
                        }
                    }
                }

                // The guard is needed because the buffer can still be empty, for example when
                // every dish has a type other than 0 or 1. A delete starting at index -1 would
                // throw StringIndexOutOfBoundsException. Otherwise this trims the final separating
                // space.
                if(printContentSb.lastIndexOf(" ") >= 0){
                    printContentSb.delete(printContentSb.lastIndexOf(" "), printContentSb.length());
                }

            }else{ // 打印收银结算清单不显示套餐里的菜品
                // Merging goes through OrderDetailDishList.equals via contains and indexOf. The
                // first occurrence keeps its position, so the output follows the order of first
                // appearance.
                List<OrderDetailDishList> mergedDishesList = new ArrayList(); //同样菜品的数量拼接起来
                for (OrderDetailDishList dish : dishList) {
                    // In the merged view equal dishes are summed; clones are stored so that adding
                    // counts never changes the caller's dish objects.
                    if (mergedDishesList.contains(dish)) {
                        OrderDetailDishList dishLists = mergedDishesList
                                .get(mergedDishesList.indexOf(dish));
                        dishLists.setNum(dishLists.getNum() + dish.getNum());
                    } else {
                        mergedDishesList.add(dish.clone());
                    }
                }

                // buildDishLine ends every item with a space, so with a non-empty list there is
                // always a space for the delete below to remove.
                for (OrderDetailDishList dish : mergedDishesList) {
                    printContentSb.append(buildDishLine(dish));
                }

                printContentSb.delete(printContentSb.lastIndexOf(" "), printContentSb.length());

            }
        }

        return printContentSb.toString();
    }

    public static String buildDishLine(OrderDetailDishList dish){
        // Formats one dish as its name, then （attr） when an attribute combination exists, then xN
        // for quantities above 1. It always ends with a space, which callers use as the separator
        // and trim at the end. For example, 可乐 with num 1 gives "可乐 ", and 鸡翅 with attr 中辣 and num
        // 3 gives "鸡翅（中辣）x3 ".
        StringBuffer strPrint = new StringBuffer();
        strPrint.append(dish.getDishName());
        if (!TextUtils.isEmpty(dish.getAttrCombo())) {
            strPrint.append("（" + dish.getAttrCombo() + "）");
        }
        if (dish.getNum() > 1) {
            strPrint.append("x" + dish.getNum() + " ");
        } else {
            strPrint.append(" ");
        }

        return strPrint.toString();
    }


    public static String getPrivilegeLabel(String privilegeType, String orderType){
        // Maps a privilege type code to its label. Empty gives 优惠：, "1" gives 优惠券：, "3" gives 会员价：
        // and "4" gives 直接收款. Type "2" depends on the order type: "1" gives 外送优惠：, anything else
        // gives 在线点菜：. Any other non-empty code returns "".
        if (TextUtils.isEmpty(privilegeType)){
            return "优惠：";
        }else{
            if (privilegeType.equals("1")) {
                return "优惠券：";
            } else if (privilegeType.equals("2")) {
                if ("1".equals(orderType)) {
                    return "外送优惠：";
                }

                return "在线点菜：";
            } else if (privilegeType.equals("3")) {
                return "会员价：";
            } else if (privilegeType.equals("4")) {
                return "直接收款";
            }
        }

        return "";
    }

    /**
     * 菜单缓存
     */
    public static MenuBean buildMenuBean(GetMenuRespMsg.GetMenuResp menuResp){
        // Builds the cached menu in three steps. First, every dish, including its special-price
        // data, is converted and stored by dish id. Next, each server group is rebuilt, its dishes
        // looked up by id and linked to it both ways. Last, a special-price group is placed in
        // front when any dish has a special id. Each server group's sort is its position in the
        // response.
        MenuBean mMenu = new MenuBean();
        // The group list is created when the new MenuBean lacks one, so the adds below have a
        // target.
        if(mMenu.getGroupList() == null){
            mMenu.setGroupList(new ArrayList<MenuGroupBean>());
        }
        List<GetMenuRespMsg.Dish> dishList = menuResp.getAllDishList();
        List<GetMenuRespMsg.Dish> allDishList = menuResp.getAllDishList(); // 搜索用
        List<GetMenuRespMsg.SpecialDish> specialDishesList = menuResp.getSpecialDishesList(); // 特价菜

        Map<String, MenuDishBean> dishMap = buildDishMap(dishList, specialDishesList); //把所有dish转换成MenuDishBean, 存所有对前端菜单数据
        if (allDishList != null) {
            dishMap.putAll(buildDishMap(allDishList, specialDishesList));
        }
        mMenu.setDishList(dishMap);

        // index is a running offset for dish sort values. Each dish's sort is its position in its
        // group plus the number of id slots in all earlier groups. For example, groups "a,b,c" and
        // "d,e" give sorts 0, 1, 2 and then 3, 4. A dish listed in several groups keeps the sort
        // from the last group processed.
        int index = 0;
        List<GetMenuRespMsg.GroupInfo> groupInfoList = menuResp.getGroupInfoListList();
        for (int i = 0; groupInfoList != null && i < groupInfoList.size(); i++) { //查询所有分组里的菜品
            MenuGroupBean groupBean = new MenuGroupBean();

            groupBean.setId(groupInfoList.get(i).getId());
            groupBean.setName(groupInfoList.get(i).getGroupName());
            groupBean.setGroupType(groupInfoList.get(i).getGroupType());
            groupBean.setSort(i);

            if(!TextUtils.isEmpty(groupInfoList.get(i).getIntro())){
                groupBean.setIntro(groupInfoList.get(i).getIntro());
            }else{
                groupBean.setIntro("");
            }

            // An empty dishIds string splits into one empty id, which finds no dish but still
            // advances index by 1. Ids missing from dishMap are skipped the same way but also
            // count toward the offset.
            String[] dishIds = groupInfoList.get(i).getDishIds().split(",");
            for (int k = 0; k < dishIds.length; k++) {
                if (groupBean.getDishList() == null) {
                    groupBean.setDishList(new ArrayList<MenuDishBean>());
                }
                MenuDishBean dishBean = dishMap.get(dishIds[k]);
                if (dishBean != null) {
                    dishBean.setSort(index + k);

                    if (dishBean.getGroupList() == null) {
                        dishBean.setGroupList(new ArrayList<MenuGroupBean>());
                    }

                    // Group and dish reference each other: the group lists the dish, and the dish
                    // lists every group containing it. One MenuDishBean object is shared by all
                    // groups that list it.
                    groupBean.getDishList().add(dishBean);
                    dishBean.getGroupList().add(groupBean);

                }
            }
            index += dishIds.length;
            mMenu.getGroupList().add(groupBean);
        }

        /**
         * 特价菜
         */
        MenuGroupBean specialGroup = new MenuGroupBean();
        // The special group collects every converted dish with a non-empty special id. HashMap key
        // order is arbitrary, so the sort by specialSort ascending is what fixes the display
        // order.
        List<MenuDishBean> specialDishMap = new ArrayList<>();
        specialGroup.setGroupType(0);
        // The title depends on the AppConfig trade mode: 特价商品 in special-trade mode and 特价菜
        // otherwise.
        if(new AppConfig().isSpecialTrade()){
            specialGroup.setName("特价商品");
        }else {
            specialGroup.setName("特价菜");
        }
        for (String key:dishMap.keySet()){
            if (!TextUtils.isEmpty(dishMap.get(key).getSpecialId())){
                specialDishMap.add(dishMap.get(key));
            }
        }
        //排序
        Collections.sort(specialDishMap, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSpecial((MenuDishBean) o1, (MenuDishBean) o2);
            }
            public int compareSpecial(MenuDishBean o1, MenuDishBean o2) {
                if (o1.getSpecialSort() > o2.getSpecialSort())
                    return 1;
                if (o1.getSpecialSort() < o2.getSpecialSort())
                    return -1;
                return 0;
            }
        });
        specialGroup.setDishList(specialDishMap);
        // The special group is inserted only when it holds dishes, at index 0 ahead of the server
        // groups.
        if (specialGroup.getDishList().size() > 0) {
            mMenu.getGroupList().add(0,specialGroup);
        }
        /**
         * 特价菜 end
         */

        return mMenu;
    }

    /**
     * 筛选相同的菜品
     */
    public static OrderDetailDishList findMatchingDish(List<OrderDetailDishList> modifiedDishList, OrderDetailDishList dish) {
        // Scans the whole list and returns the last dish that matches, or null if none does. A
        // candidate must have no sub-dishes and the same name. It must also either have an empty
        // attribute combination matching an empty one on the searched dish, with equal privilege
        // types, or have the same non-empty combination as the searched dish. Privilege types are
        // not compared in that second case.
        OrderDetailDishList tempOrderDish = null;
        Iterator<OrderDetailDishList> iterator = modifiedDishList.iterator();
        while (iterator.hasNext()) {
            OrderDetailDishList dishList = iterator.next();

            //查询同名菜品， 是否配菜相同
            if ((dishList.getSubDishList() == null || dishList.getSubDishList().size() == 0) &&
                    ((TextUtils.isEmpty(dishList.getAttrCombo()) && TextUtils.isEmpty(dish.getAttrCombo()) &&
                            dish.getDishName().equals(dishList.getDishName()) && dish.getPrivilageType() == (dishList.getPrivilageType())) ||
                    (!TextUtils.isEmpty(dish.getAttrCombo()) && dish.getAttrCombo().equals(dishList.getAttrCombo()) &&
                            dish.getDishName().equals(dishList.getDishName())))) {
                tempOrderDish = dishList;
            }
        }

        return tempOrderDish;
    }

    public static Map<String, MenuDishBean> buildDishMap(List<GetMenuRespMsg.Dish> dishList, List<GetMenuRespMsg.SpecialDish> specialDishesList){
        // Converts menu dishes into MenuDishBean objects keyed by dish id and adds special-price
        // data to them. A first pass folds special records into one bean per dish id and builds
        // one SpecialDish per record. A second pass converts each menu dish, copies the special
        // fields from its matching bean, and attaches all its SpecialDish records. A later menu
        // dish with the same id replaces the earlier one in the map.
        Map<String, MenuDishBean> dishMap = new HashMap<>();
        Map<String, MenuDishBean> specialDishMap = new HashMap<>();
        Map<String, MenuDishBean> copySpecialDishMap = new HashMap<>();
        List<SpecialDish> sdList = new ArrayList<>();

        // 菜品转换成特价菜
        for (GetMenuRespMsg.SpecialDish sdProto : specialDishesList) {
            // specialDishesList is iterated without a null check, so callers must pass a list,
            // which may be empty.
            MenuDishBean sdDish = specialDishToBean(sdProto);
            SpecialDish sd = toSpecialDish(sdProto);
            // Each SpecialDish gets the dish id plus the attribute and price maps of its converted
            // bean, so findMatchingSpecialDish can later match it by option keys.
            sd.setDishId(sdDish.getDishId());
            sd.setsAttributes(sdDish.getsAttributes());
            sd.setsAttrPriceMap(sdDish.getsAttrPriceMap());
            sdList.add(sd);

            // 同一菜品已有特价菜，合并属性
            if(specialDishMap.size() > 0 && specialDishMap.keySet().contains(sdDish.getDishId())){
                // A second special record for the same dish id is merged into the first bean. Its
                // price entries are added under their option keys, attributes the first bean lacks
                // are added, and for shared attribute names the checked options are combined.
                if (sdDish.getsAttrPriceMap() != null){
                    specialDishMap.get(sdDish.getDishId()).getsAttrPriceMap().putAll(sdDish.getsAttrPriceMap());
                }

                if (sdDish.getAttributes() == null){
                    continue;
                }
                for (String attr:sdDish.getsAttributes().keySet()){
                    if (specialDishMap.get(sdDish.getDishId()).getsAttributes() == null){
                        continue;
                    }else {
                        if (specialDishMap.get(sdDish.getDishId()).getsAttributes().get(attr) == null){
                            specialDishMap.get(sdDish.getDishId()).getsAttributes().put(attr, sdDish.getsAttributes().get(attr));
                            continue;
                        }
                        // Options are combined and duplicates are dropped by passing them through
                        // a HashSet, so the final order follows the set, not the input. For
                        // example, [大份, 中份] merged with [中份, 小份] leaves the three options 大份, 中份
                        // and 小份 in set order.
                        Set<String> uniqueProps = new HashSet<>();
                        List<String> checkedProps = new ArrayList<>();
                        specialDishMap.get(sdDish.getDishId()).getsAttributes().get(attr).getCheckedProps().addAll(sdDish.getsAttributes().get(attr).getCheckedProps());
                        uniqueProps.addAll(specialDishMap.get(sdDish.getDishId()).getsAttributes().get(attr).getCheckedProps());
                        checkedProps.addAll(uniqueProps);
                        specialDishMap.get(sdDish.getDishId()).getsAttributes().get(attr).setCheckedProps(checkedProps);
                    }
                }
            }else { // 首次出现的特价菜
                specialDishMap.put(sdDish.getDishId(), sdDish);
            }
        }

        // Each menu dish is converted with dishToBean and then checked against every folded
        // special bean. Those beans are keyed by their own dish id, so at most one can match.
        for (GetMenuRespMsg.Dish dishProto : dishList) {
            MenuDishBean dish = dishToBean(dishProto); //构造属性等
            if(specialDishMap.size() > 0){
                for (String spKey : specialDishMap.keySet()){
                    // On a match, the special limits, prices, time window, sharing flags, sort and
                    // the special attribute and price maps are copied onto the menu dish. The
                    // non-empty special id set here is what buildMenuBean later uses to fill the
                    // special group.
                    if (dish.getDishId().equals(specialDishMap.get(spKey).getDishId())){
                        dish.setIsLimit(specialDishMap.get(spKey).getIsLimit()); // 是否限量销售
                        dish.setDailySupplies(specialDishMap.get(spKey).getDailySupplies()); // 每日供应限量
                        dish.setTodayAddSupplies(specialDishMap.get(spKey).getTodayAddSupplies()); // 今日增加供应量
                        dish.setSpecialId(specialDishMap.get(spKey).getSpecialId()); // 特价菜id
                        dish.setOriginalPrice(specialDishMap.get(spKey).getOriginalPrice()); // 原价
                        dish.setPresentPrice(specialDishMap.get(spKey).getPresentPrice()); // 特价菜
                        dish.setTimeType(specialDishMap.get(spKey).getTimeType()); // 时间类型
                        dish.setStartTime(specialDishMap.get(spKey).getStartTime()); // 开始日期
                        dish.setEndTime(specialDishMap.get(spKey).getEndTime()); // 结束日期
                        dish.setMaxSalesNum(specialDishMap.get(spKey).getMaxSalesNum()); // 最大销售次数
                        dish.setIsShare(specialDishMap.get(spKey).getIsShare()); // 是否可以和优惠券同享
                        dish.setIsWeekendUse(specialDishMap.get(spKey).getIsWeekendUse()); // 周末是否能使用
                        dish.setIsHolidayUse(specialDishMap.get(spKey).getIsHolidayUse()); // 节假日是否能使用
                        dish.setIsCurrentUsable(specialDishMap.get(spKey).getIsCurrentUsable()); // 当前是否可用
                        dish.setsAttributes(specialDishMap.get(spKey).getsAttributes()); // 属性
                        dish.setsAttrPriceMap(specialDishMap.get(spKey).getsAttrPriceMap()); // 属性价格
                        dish.setSpecialSort(specialDishMap.get(spKey).getSpecialSort());
                        dish.setUnavailableType(specialDishMap.get(spKey).getUnavailableType()); // 不可用时间类型：1表示法定节假日，2表示周末、3只限午市、4只限晚市、5表示周末、法定节假日不特价
                    }
                }
            }

            // Every SpecialDish record with this dish id is attached in input order. A dish with
            // two special rules for different options therefore carries both in getSpecialDishes
            // for later matching.
            if (sdList.size() != 0) { // 相同的特价菜为一组
                for (SpecialDish sd : sdList) {
                    if (dish.getDishId().equals(sd.getDishId())) {
                        if (dish.getSpecialDishes() == null) {
                            List<SpecialDish> sdLi = new ArrayList<>();
                            sdLi.add(sd);
                            dish.setSpecialDishes(sdLi);
                        } else {
                            dish.getSpecialDishes().add(sd);
                        }
                    }
                }
            }

            // 将所有菜放入Map中（包括特价）
            dishMap.put(dish.getDishId(), dish);
        }
        return dishMap;
    }

    /**
     * 判断订单（含追单）是否有菜品
     * @return 有菜品 true，没菜品 false
     */
    public static boolean hasAnyDish(OrderInfo orderInfo) {
        // Returns true when the order's own dish list is non-empty or any sub-order's dish list
        // is. Any exception, including the NullPointerException from a null orderInfo, is
        // swallowed and yields false.
        boolean isHavingDish = false;
        try {
            if (orderInfo.getDishList() != null && orderInfo.getDishList().size() > 0) {
                isHavingDish = true;
            } else { // 追单
                if (orderInfo.getSubOrderList() != null && orderInfo.getSubOrderList().size() > 0) {
                    for (OrderInfo subInfo : orderInfo.getSubOrderList()) {
                        if (subInfo.getDishList() != null && subInfo.getDishList().size() > 0) {
                            isHavingDish = true;
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){}
        return isHavingDish;
    }

    /**
     * 判断是不是特价菜
     * @return 是 true, 否 false
     */
    public static boolean applySpecialPrice(MenuDishBean orderDish) {
        // Decides whether the dish's chosen options qualify for a special price, and updates the
        // dish when a price entry matches. With no normal or extra options chosen, or with no
        // special attributes at all, the answer is simply whether a special id is set. Otherwise
        // the normal and extra combinations are joined with "|" and checked against each key of
        // the special price map.
        if (TextUtils.isEmpty(orderDish.getAttrCombo()) && TextUtils.isEmpty(orderDish.getExtraAttrCombo())
                && !TextUtils.isEmpty(orderDish.getSpecialId())) { // 没选普通属性和赠品属性
            return true;
        }
        if (orderDish.getsAttributes() == null || (orderDish.getsAttributes() != null
                && orderDish.getsAttributes().size() == 0)) {
            return !TextUtils.isEmpty(orderDish.getSpecialId());
        }
        if (orderDish.getsAttrPriceMap() == null) {
            return false;
        }
        StringBuffer cAttrCombo = new StringBuffer();
        StringBuffer cExtraAttrCombo = new StringBuffer();
        StringBuffer cAllAttrCombo = new StringBuffer();
        cAttrCombo.append(orderDish.getAttrCombo());
        if (!TextUtils.isEmpty(orderDish.getExtraAttrCombo())) {
            cExtraAttrCombo.append(orderDish.getExtraAttrCombo());
        }
        cAllAttrCombo.append(cAttrCombo);
        if (!TextUtils.isEmpty(cExtraAttrCombo)) {
            cAllAttrCombo.append("|");
            cAllAttrCombo.append(cExtraAttrCombo);
        }

        // A key matches when it equals the joined combination, or when it contains every normal
        // option and every extra option. For example, key "大份|微辣" with attrCombo "微辣" and no extra
        // matches, because 微辣 is in the key and an empty extra always passes. On a match, the dish
        // takes that entry's id, present price and original price, each parsed with
        // Integer.parseInt.
        for (String key : orderDish.getsAttrPriceMap().keySet()) {
            if (equalsOrBothEmpty(key, cAllAttrCombo.toString()) ||
                    (containsAllOptions(key, cAttrCombo.toString()) && containsAllOptions(key, cExtraAttrCombo.toString()))){
                orderDish.setSpecialId(orderDish.getsAttrPriceMap().get(key).getId());
                orderDish.setPresentPrice(Integer.parseInt(orderDish.getsAttrPriceMap().get(key).getPrice()));
                orderDish.setOriginalPrice(Integer.parseInt(orderDish.getsAttrPriceMap().get(key).getOriginalPrice()));
                return true;
            }
        }
        return false;
    }

    /**
     * 这个方法是如果父集（可能存在多个元素）全部包含子集，则返回true
     * @param options 前端传算出来的属性key
     * @param target 点菜设置的属性key,"|"作为分隔符，有可能全为空
     */
    private static boolean containsAllOptions(String options, String target) {
        // Returns true when every "|"-separated part of target is also a part of options; an empty
        // target always passes. For example, options "大份|微辣|加蛋" with target "微辣|加蛋" gives true,
        // and with target "中辣" gives false. Parts are compared as whole strings, so "辣" does not
        // match "微辣".
        if (TextUtils.isEmpty(target)) {
            return true;
        }

        String[] targetArray = target.split("\\|");
        String[] optionsArray = options.split("\\|");
        Set<String> set = new HashSet<>();
        for (String str : optionsArray) {
            set.add(str);
        }

        for (String str : targetArray) {
            if (!set.contains(str)) {
                return false; // 只要有一个元素不在父集中，就返回false
            }
        }

        return true;
    }

    public static boolean hasMultiChoice(Map<String, PropsBean> sAttrMap, boolean isPropsOrdering) {  //判断属性可不可以点菜
        // When props ordering is off, every dish qualifies. Otherwise a dish with no attributes
        // does not qualify, and one qualifies as soon as any attribute is multi-select
        // (getMultiSelect() == 1) or offers more than one checked option.
        if(!isPropsOrdering){
            return true;
        }

        if(sAttrMap == null || sAttrMap.size() == 0){ //没有属性不可以点多份菜
            return false;
        }

        Iterator<String> it = sAttrMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (sAttrMap.get(key).getMultiSelect() == 1) {
                return true;
            } else if (sAttrMap.get(key).getCheckedProps().size() > 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean allPropsUnchecked(Map<String, PropsBean> sAttrMap) {  //判断是不是所有属性都没有选项
        // Counts attributes whose checked list is null or empty and returns true only when that
        // count equals the number of attributes. A null or empty map also counts as all unchecked.
        if (sAttrMap == null || sAttrMap.size() == 0) {
            return true;
        }

        int checkNum = 0;
        Iterator<String> it = sAttrMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (sAttrMap.get(key).getCheckedProps() == null
                    || sAttrMap.get(key).getCheckedProps().size() == 0) {
                checkNum++;
            }
        }

        if (sAttrMap.size() == checkNum) {
            return true;
        }
        return false;
    }

    public static String joinCheckedProps(Map<String, PropsBean> sAttrMap) {
        // Joins every checked option of every attribute in map iteration order, putting "|" after
        // each, then drops the final "|". For example, a LinkedHashMap {份量: [大份], 辣度: [微辣, 中辣]}
        // gives "大份|微辣|中辣". This string is the key of special price maps. At least one option must
        // exist, because with none substring(0, -1) throws.
        StringBuffer props = new StringBuffer();
        Iterator<String> it = sAttrMap.keySet().iterator();
        while (it.hasNext()) {
            for (String checkedProps : sAttrMap.get(it.next()).getCheckedProps()) {
                props.append(checkedProps);
                props.append("|");
            }
        }
        return props.substring(0, props.length() - 1);
    }

    public static String joinCheckedPropsGrouped(Map<String, PropsBean> sAttrMap){
        // Builds a grouped form of the checked options that skips multi-select attributes: options
        // within an attribute are separated by "," and attributes by "/". For {份量: [大份], 辣度: [微辣,
        // 中辣]} with neither multi-select, the buffer "大份,/微辣,中辣,/" becomes "大份/微辣,中辣/" after the
        // replace and "大份/微辣,中辣" after the last character is cut. If every attribute is
        // multi-select, the result is "".
        StringBuffer props = new StringBuffer();
        for (String key : sAttrMap.keySet()) {
            if(sAttrMap.get(key).getMultiSelect() != 1){
                for(String str : sAttrMap.get(key).getCheckedProps()){
                    props.append(str);
                    props.append(",");
                }
                props.append("/");
            }
        }

        if(TextUtils.isEmpty(props)){
            return "";
        }

        String str = props.toString().replace(",/", "/");
        return str.substring(0,str.length()-1);
    }

    /**
     * 判断两个字符串是不是都为空或者相等
     */
    public static boolean equalsOrBothEmpty(String str1, String str2) {
        // null and "" count as the same, so (null, "") is true. Otherwise this is a plain equals,
        // and a null first argument with a non-empty second gives false.
        return (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) || (str1 != null && str1.equals(str2));
    }

    /**
     * 判断是否能使用特价优惠
     */
    public static boolean canUseSpecialPrice(MenuDishBean orderDish, Map<String, Integer> sAccountByCoupons, List<OtherCoupon> otherCouponList) {
        // Returns false only when a matching special rule has no time or coupon restriction and
        // either its maximum is 0 or the special-priced count in the cart is still below the
        // remaining allowance. Every other path returns true. The time and coupon branches show a
        // toast only while the dish has no count in GlobalContext.cartList. The limit branch shows
        // one when every counted unit is special-priced.
        int maxSalesNum = orderDish.getMaxSalesNum();
        int maxSpecialSalesNum;
        int sAccount;
        if (orderDish.getSpecialDishes() != null && orderDish.getSpecialDishes().size() != 0) { // 特价菜
            // 过滤掉属性中没配置价格的
            if (applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                // applySpecialPrice may already have rewritten the dish's special id and prices
                // from the matching entry, and it is called again in the checks below.
                SpecialDish specialDish = findMatchingSpecialDish(orderDish);
                if(specialDish == null){
                    return true;
                }

                maxSpecialSalesNum = specialDish.getMaxSalesNum();
                // sAccount is the count already used for this special id, taken from the map keyed
                // by special id. A null map or a missing id gives 0.
                if (sAccountByCoupons != null) {
                    sAccount = 0;
                    for (String key : sAccountByCoupons.keySet()) {
                        if (key.equals(specialDish.getId())) {
                            sAccount = sAccountByCoupons.get(key);
                        }
                    }
                } else {
                    sAccount = 0;
                }

                int specialCartCount = 0;
                int orderDishSum = 0;
                // Adds up the special and total counts of this dish across all cart lines in
                // GlobalContext.cartList.
                for (MenuDishBean menuDish : GlobalContext.cartList) {
                    // Cart lines are matched by dish id only, so lines for different options of
                    // the same dish count together in both totals.
                    if (orderDish.getDishId().equals(menuDish.getDishId())) {
                        specialCartCount += menuDish.getSpecial_count_in_cart();
                        orderDishSum += menuDish.getCount_in_cart();
                    }
                }

                // Restricted rules (unavailable types 1 to 5) never return false. Each one only
                // warns, and only while the dish is not yet in the cart.
                if (specialDish.getUnavailableType() == 1) {//特价菜的不可用时间类型：1表示法定节假日，2表示周末、3只限午市、4只限晚市、5表示周末、法定节假日不特价
                    if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                        DialogUtils.showShortToast("本菜法定节假日不特价", GlobalContext.getContext());
                    }
                    return true;
                } else if (specialDish.getUnavailableType() == 2) {
                    if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                        DialogUtils.showShortToast("本菜周末不特价", GlobalContext.getContext());
                    }
                    return true;
                } else if (specialDish.getUnavailableType() == 3) {
                    if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                        DialogUtils.showShortToast("本菜仅限午市特价", GlobalContext.getContext());
                    }
                    return true;
                } else if (specialDish.getUnavailableType() == 4) {
                    if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                        DialogUtils.showShortToast("本菜仅限晚市特价", GlobalContext.getContext());
                    }
                    return true;
                } else if (specialDish.getUnavailableType() == 5) {
                    if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                        DialogUtils.showShortToast("本菜周末、法定节假日不特价", GlobalContext.getContext());
                    }
                    return true;
                } else {
                    // 判断特价是否能与优惠券共享
                    if (applySpecialPrice(orderDish) && specialDish.getIsShare() == 0 && otherCouponList != null && otherCouponList.size() > 0) {
                        // This check applies when the rule cannot be combined (isShare 0) and a
                        // coupon list is present. The first coupon's privilege type picks the
                        // warning, and the method then returns true. A first coupon of any other
                        // type falls through to the limit check.
                        if (otherCouponList.get(0).getPrivilegeType() == 1) {
                            if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                                DialogUtils.showShortToast("您已使用优惠券，特价菜不能同享！", GlobalContext.getContext());
                            }
                            return true;
                        } else if (otherCouponList.get(0).getPrivilegeType() == 2) {
                            if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                                DialogUtils.showShortToast("您已享受立减优惠，特价菜不能同享！", GlobalContext.getContext());
                            }
                            return true;
                        } else if (otherCouponList.get(0).getPrivilegeType() == 3) {
                            if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                                DialogUtils.showShortToast("您已享受会员优惠，特价菜不能同享！", GlobalContext.getContext());
                            }
                            return true;
                        } else if (otherCouponList.get(0).getPrivilegeType() == 4) {
                            if (orderDishSum == 0 && applySpecialPrice(orderDish)) { //查询是点哪个属性用哪个属性的价格
                                DialogUtils.showShortToast("您已享受支付优惠，特价菜不能同享！", GlobalContext.getContext());
                            }
                            return true;
                        }
                    }

                    // A maximum of 0 returns false before any allowance arithmetic is done.
                    if (maxSpecialSalesNum == 0) {
                        return false;
                    }

                    // 单品可用特价销售数量
                    int found = sAccount < maxSpecialSalesNum ? maxSpecialSalesNum - sAccount : 0; //判断是不是达到了最高限额
                    // The remaining allowance is the maximum minus what was already used, floored
                    // at 0. For example, maximum 3 and sAccount 1 give found 2. With 1 special
                    // unit in the cart the result is false; with 2 it is true, and a toast appears
                    // if both counted units are special. The toast text uses the dish's own
                    // maxSalesNum, which was read at the start.
                    if (specialCartCount >= found) {
                        if (orderDishSum == specialCartCount) {
                            // A non-null usage map selects the wording about specials already
                            // enjoyed. Otherwise the plain per-dish limit text is shown.
                            if (sAccountByCoupons != null) {
                                DialogUtils.showShortToast("您已享受" + maxSalesNum + "份特价，超出按原价计算！", GlobalContext.getContext());
                            } else {
                                DialogUtils.showShortToast("本菜仅限" + maxSalesNum + "份特价！", GlobalContext.getContext());
                            }
                        }
                    } else {
                        return false;
                    }

                    return true;
                }
            }
        }
        return true;
    }

    public static SpecialDish findMatchingSpecialDish(MenuDishBean orderDish) {
        // Picks the SpecialDish rule that matches the dish's chosen options. Without a normal
        // attribute combination, it returns the rule only when the dish has exactly one, and null
        // otherwise. With a combination, the normal and extra parts are joined and tested against
        // each rule's price-map keys with the same test as applySpecialPrice. The first rule with
        // a matching key is returned, or null if none matches.
        SpecialDish specialDish = null;

        if (TextUtils.isEmpty(orderDish.getAttrCombo())) {
            if(orderDish.getSpecialDishes() != null && orderDish.getSpecialDishes().size() == 1){ // 只有一份特价菜的情况
                return orderDish.getSpecialDishes().get(0);
            }
        }else {
            StringBuffer cAttrCombo = new StringBuffer();
            StringBuffer cExtraAttrCombo = new StringBuffer();
            StringBuffer cAllAttrCombo = new StringBuffer();
            cAttrCombo.append(orderDish.getAttrCombo());
            if (!TextUtils.isEmpty(orderDish.getExtraAttrCombo())) {
                cExtraAttrCombo.append(orderDish.getExtraAttrCombo());
            }
            cAllAttrCombo.append(cAttrCombo);
            if (!TextUtils.isEmpty(cExtraAttrCombo)) {
                cAllAttrCombo.append("|");
                cAllAttrCombo.append(cExtraAttrCombo);
            }

            if (orderDish.getSpecialDishes() != null) {
                for (SpecialDish sDish : orderDish.getSpecialDishes()) {
                    for (String key : sDish.getsAttrPriceMap().keySet()) {
                        if (equalsOrBothEmpty(key, cAllAttrCombo.toString()) ||
                                (containsAllOptions(key, cAttrCombo.toString()) && containsAllOptions(key, cExtraAttrCombo.toString()))) {
                            return sDish;
                        }
                    }
                }
            }
        }

        return specialDish;
    }

    public static Map<String, Integer> countSpecialDishes(OrderInfo orderInfo) {
        // Totals special-priced units (isSpecial == 1) per dish name across the order and its
        // sub-orders. Each line counts currentNum unless that is -1, in which case num is used.
        // For example, 鸡翅 with currentNum -1 and num 2 plus 鸡翅 with currentNum 1 gives {鸡翅: 3}.
        // Sub-order dishes are appended with addAll to the list returned by getDishList before
        // counting.
        Map<String, Integer> mDishCount = new HashMap<>();
        List<OrderDetailDishList> dishList = orderInfo.getDishList();
        // 算追单
        if ((orderInfo.getSubOrderList() != null) && (orderInfo.getSubOrderList().size() > 0)) {
            List<OrderInfo> subOrder = orderInfo.getSubOrderList();
            for (OrderInfo od : subOrder) {
                dishList.addAll(od.getDishList());
            }
        }

        for (OrderDetailDishList mDish : dishList) {
            // 统计特价菜各自的单品的份数
            if (mDish.getIsSpecial() == 1) {
                if(mDishCount.size() == 0){
                    mDishCount.put(mDish.getDishName(), mDish.getCurrentNum() == -1 ? mDish.getNum() : mDish.getCurrentNum());
                }
                else {
                    // The key loop adds to an existing name, and the containsKey check inserts
                    // names not yet seen, so together they sum per name.
                    for (String key : mDishCount.keySet()){
                        if (key.equals(mDish.getDishName())){
                            mDishCount.put(key, mDishCount.get(key) + (mDish.getCurrentNum() == -1 ? mDish.getNum() : mDish.getCurrentNum()) );
                        }
                    }
                    if (!mDishCount.containsKey(mDish.getDishName())) {
                        mDishCount.put(mDish.getDishName(), mDish.getCurrentNum() == -1 ? mDish.getNum() : mDish.getCurrentNum());
                    }
                }
            }
        }

        return mDishCount;
    }

    public static boolean allSingleChecked(Map<String, PropsBean> sAttrMap){
        // Returns true only when each attribute has exactly one checked option. An empty map gives
        // true.
        Iterator<String> iterator = sAttrMap.keySet().iterator();
        while(iterator.hasNext()){
            if(sAttrMap.get(iterator.next()).getCheckedProps().size() != 1){
                return false;
            }
        }
        return true;
    }

    /**
     * 按属性选项组过滤菜品的属性组合
     */
    public static void updateAttrCombo(MenuDishBean orderDish) {
        // Rewrites the normal and extra attribute combinations so they keep only options offered
        // by the dish's attributes, ordered by attribute. One option set is built per attribute
        // from getAttributes(), which must be non-null. Each non-empty combination is then split
        // on "|" and passed to filterOptions.
        List<Set<String>> groupList = new ArrayList<>();
        for (String key : orderDish.getAttributes().keySet()) {
            Set<String> optionSet = new HashSet<>();
            for (String option : orderDish.getAttributes().get(key).getCheckedProps()) {
                optionSet.add(option);
            }
            groupList.add(optionSet);
        }

        String[] attrs;
        if(!TextUtils.isEmpty(orderDish.getAttrCombo())) {
            attrs = orderDish.getAttrCombo().split("\\|");
            orderDish.setAttrCombo(filterOptions(attrs, groupList));
        }

        if(!TextUtils.isEmpty(orderDish.getExtraAttrCombo())) {
            attrs = orderDish.getExtraAttrCombo().split("\\|");
            orderDish.setExtraAttrCombo(filterOptions(attrs, groupList));
        }
    }

    public static String filterAttrCombo(MenuDishBean dish, String attrCombo){
        // Applies the same filtering as updateAttrCombo to a given combination string and returns
        // the result instead of storing it. A dish without attributes, or an empty combination,
        // gives "".
        List<Set<String>> attrCombos = new ArrayList<>();
        if(dish.getAttributes() == null || dish.getAttributes().size() <= 0){
            return "";
        }

        for (String key : dish.getAttributes().keySet()) {
            Set<String> optionSet = new HashSet<>();
            for (String option : dish.getAttributes().get(key).getCheckedProps()) {
                optionSet.add(option);
            }
            attrCombos.add(optionSet);
        }

        if(!TextUtils.isEmpty(attrCombo)) {
            String[] attrs = attrCombo.split("\\|");
            return filterOptions(attrs, attrCombos);
        }

        return "";
    }

    /**
     * 过滤属性选项组别
     */
    private static String filterOptions(String[] oriAttrs, List<Set<String>> groupList) {
        // Walks the attribute groups in order and, inside each group, the given options in order,
        // keeping those the group contains and joining them with "|". For example, groups [{大份,
        // 小份}, {微辣, 中辣}] with options [中辣, 大份, 加冰] give "大份|中辣": the output follows group order
        // and unknown options are dropped. An option found in two groups appears twice.
        StringBuffer sb = new StringBuffer();
        for (Set<String> optionSet : groupList) {
            for (String option : oriAttrs) {
                if (optionSet.contains(option)) {
                    sb.append(option);
                    sb.append("|");
                }
            }
        }

        // Drops the final separator. When nothing matched, the buffer is empty and "" is returned.
        if (sb.toString().endsWith("|")) {
            sb.delete(sb.length()-1, sb.length());
        }

        return sb.toString();
    }

    /**
     * 判断是否是第三方的支付
     */
    public static boolean hasOnlinePayWay(List<PayWayInfo> scanCodePayWayInfoList) {
        // Returns true when any pay way in the list equals one of the UMS_-prefixed PayWayEnum
        // constants checked below. A null or empty list gives false.
        if (scanCodePayWayInfoList == null) {
            return false;
        }

        for (PayWayInfo payWayInfo : scanCodePayWayInfoList) {
            if (payWayInfo.getPayWay() == PayWayEnum.UMS_QMFPLUGIN_BANKCARD || payWayInfo.getPayWay() == PayWayEnum.UMS_POS_CARD
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_QMFPLUGIN_POSMPAY
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_POS_SCAN || payWayInfo.getPayWay() == PayWayEnum.UMS_POS_SCAN_WEIXIN ||
                    payWayInfo.getPayWay() == PayWayEnum.UMS_POS_SCAN_ALIPAY
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_POS_SCAN_UNIONPAY || payWayInfo.getPayWay() == PayWayEnum.UMS_POS_SCAN_OTHER
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_QMFPLUGIN_POSMPAY_WX
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_QMFPLUGIN_POSMPAY_ALI
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_QMFPLUGIN_POSMPAY_UNION
                    || payWayInfo.getPayWay() == PayWayEnum.UMS_QMFPLUGIN_POSMPAY_UNKNOW) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasThirdPartyPay(List<PayWayInfo> scanCodePayWayInfoList) {
        // Looks up a display name for each pay way with PayType.getPayName. It returns true at the
        // first name outside the fixed set 现金, 银行卡, 支付宝, 微信, 翼支付, 全民付, 线上支付, 银联, 预付卡, 在线支付 and
        // 线下支付. A null list, an empty list, or a list holding only those names gives false.
        if (scanCodePayWayInfoList == null) {
            return false;
        }

        for (PayWayInfo payWayInfo : scanCodePayWayInfoList) {
            String payWay = PayType.getPayName(payWayInfo.getPayWay(), payWayInfo.getPayWayDesc());
            if (!"现金".equals(payWay) && !"银行卡".equals(payWay)) {
                if ("支付宝".equals(payWay) || "微信".equals(payWay) || "银行卡".equals(payWay) || "翼支付".equals(payWay)
                        || "全民付".equals(payWay) || "线上支付".equals(payWay) || "银联".equals(payWay)
                        || "预付卡".equals(payWay) || "在线支付".equals(payWay) || "现金".equals(payWay)
                        || "线下支付".equals(payWay)) {
                    continue;
                }
            } else {
                continue;
            }
            return true;
        }

        return false;
    }

    public static boolean hasSpecialPayWay(List<PayWayInfo> scanCodePayWayInfoList ){
        // Returns true when PayType.isUmsPay accepts any pay way in the list. A null or empty list
        // gives false.
        if (scanCodePayWayInfoList == null) {
            return false;
        }

        for (PayWayInfo payWayInfo : scanCodePayWayInfoList) {
            if(PayType.isUmsPay(payWayInfo.getPayWay())){
                return true;
            }
        }

        return false;
    }

    public static List<DeskGroupInfoBean> filterDeskGroups(DeskGroupInfo deskGroupInfo, boolean showAllDesk) {
        // Removes desks from the lists returned by the DeskGroupInfo getters: every desk whose id
        // is in the comma-separated not-checked setting and, when showAllDesk is false, every desk
        // with status 1001. Groups left without desks are removed too. The rest is flattened into
        // a header row followed by one row per desk. For example, setting "d1,d3" with showAllDesk
        // true and group A [d1, d2] gives header A, then d2.
        List<DeskGroupInfoBean> deskGroupInfoList = new ArrayList<>();
        List<DeskGroupInfo.GroupListBean> groupInfoList = deskGroupInfo.getGroupList();
        String notShowDesk = new AppConfig().getNotCheckedDesk();

        Iterator<DeskGroupInfo.GroupListBean> it = groupInfoList.iterator();
        while(it.hasNext()){
            DeskGroupInfo.GroupListBean groupList = it.next();
            List<DeskInfo> deskList = groupList.getDeskList();
            Iterator<DeskInfo> iterator = deskList.iterator();
            while (iterator.hasNext()){
                DeskInfo deskInfo = iterator.next();
                // The outcome for each desk is the same whether or not the setting is present: it
                // is removed when its id is listed, or when desks are hidden and its status is
                // 1001.
                if(!TextUtils.isEmpty(notShowDesk)){
                    String[] splits = notShowDesk.split(",");
                    for(int i = 0 ; i < splits.length; i++){
                        if(splits[i].equals(deskInfo.getDeskId())){
                            iterator.remove();
                            break;
                        }else {
                            if(!showAllDesk){
                                if(1001 == deskInfo.getStatus()){
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                }else {
                    if(!showAllDesk){ // 不显示全部台位
                        if(1001 == deskInfo.getStatus()){
                            iterator.remove();
                        }
                    }
                }
            }

            // Empty groups are removed through the group iterator, so they produce no header. The
            // loop below also checks each group's desk count before adding a header.
            if(deskList.size() == 0){
                it.remove();
            }
        }

        for (int i = 0; i < groupInfoList.size(); i++) {
            DeskGroupInfo.GroupListBean groupInfo = deskGroupInfo.getGroupList().get(i);
            DeskGroupInfoBean deskGroupInfoHeaderBean = new DeskGroupInfoBean(true, groupInfo.getName());
            if (groupInfo.getDeskList().size() > 0) {
                deskGroupInfoList.add(deskGroupInfoHeaderBean);
                for (int j = 0; j < groupInfo.getDeskList().size(); j++) {
                    deskGroupInfoList.add(new DeskGroupInfoBean(groupInfo.getDeskList().get(j)));
                }
            }
        }

        return deskGroupInfoList;
    }

    public static List<DeskGroupInfoBean> buildDeskGroupItems(DeskGroupInfo deskGroupInfo) {
        // Flattens every group that has at least one desk into a header row and desk rows, without
        // removing anything. Each row carries the group's desk count, and each desk row also
        // carries its index. A desk is checked unless its id is in the comma-separated not-checked
        // setting. For example, three desks with one of them listed give two checked desks and an
        // unchecked header.
        List<DeskGroupInfoBean> deskGroupInfoList = new ArrayList<>();
        List<DeskGroupInfo.GroupListBean> groupInfoList = deskGroupInfo.getGroupList();
        int groupInfoListSize = groupInfoList.size();
        String notShowDesk = new AppConfig().getNotCheckedDesk();
        List<String> mNotShowDeskList = null;
        if (!TextUtils.isEmpty(notShowDesk)) {
            // The list is only used for contains lookups against desk ids.
            mNotShowDeskList = Arrays.asList(notShowDesk.split(","));

        }
        for (int i = 0; i < groupInfoListSize; i++) {
            DeskGroupInfo.GroupListBean groupInfo = groupInfoList.get(i);
            List<DeskInfo> deskInfoList = groupInfo.getDeskList();
            int deskInfoListSize = deskInfoList.size();
            if (deskInfoListSize > 0) {
                DeskGroupInfoBean deskGroupInfoHeaderBean =
                        new DeskGroupInfoBean(true, groupInfo.getName(), deskInfoListSize, 0);
                deskGroupInfoList.add(deskGroupInfoHeaderBean);
                int checkedItemNum = 0;
                for (int j = 0; j < deskInfoListSize; j++) {
                    DeskInfo deskInfo = deskInfoList.get(j);
                    boolean isChecked = true;
                    if (null != mNotShowDeskList && mNotShowDeskList.contains(deskInfo.getDeskId())) {
                        isChecked = false;
                    }
                    DeskGroupInfoBean deskGroupInfoBean = new DeskGroupInfoBean(deskInfo, deskInfoListSize, j);
                    deskGroupInfoBean.isChecked = isChecked;
                    deskGroupInfoList.add(deskGroupInfoBean);
                    if (isChecked) {
                        checkedItemNum++;
                    }
                    // 台位组中的所有台位都被选中时才认定台位组被选中
                    if (j == deskInfoListSize - 1) {
                        // Evaluated at the last index, when checkedItemNum covers the whole group.
                        deskGroupInfoHeaderBean.isChecked = deskInfoListSize == checkedItemNum;
                    }
                }
            }
        }

        return deskGroupInfoList;
    }

    public static void startUnionPay(final Context context, OrderInfo orderInfo, final Dialog progressDialog, final ObjectCallback objectCallback) {
        // Starts a payment for the order. It shows the progress dialog, asks
        // OrderApi.queryPayMessage for prepay data by order id, builds a request Bundle with
        // UmsPayUtils.buildPayBundle and passes it to UmsPayUtils.pay. When the returned
        // ums_response JSON has main_code "MC_110001", the flow continues in queryPaymentResult.
        // Every other outcome calls back false, with a toast in every case except a JSON parse
        // error.
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }

        GetPayMsg.GetPay getPay = GetPayMsg.GetPay.newBuilder()
                .setOrderId(orderInfo.getOrderId()).build();
        OrderApi.queryPayMessage(getPay, new ObjectCallback() {
            @Override
            public void onValue(Object o) {
                // The dialog is dismissed as soon as the server answers. queryPaymentResult shows
                // it again while its status query runs.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (o != null) {
                    GetPayMessageResponse payMessageResponse = (GetPayMessageResponse) o;
                    // Without prepay info no payment request can be built, so the callback
                    // receives false.
                    if(payMessageResponse.getPrepayInfo() != null){
                        Bundle payBundle = UmsPayUtils.buildPayBundle(payMessageResponse.getPrepayInfo());
                        // paymentId and orderPayment are captured from this response because the
                        // later query and save steps need them after UmsPayUtils.pay returns its
                        // result.
                        final String  paymentId = payMessageResponse.getPaymentId();
                        final OrderPayment orderPayment = payMessageResponse.getOrderPayment();
                        UmsPayUtils.pay(context, payBundle, new UmsPayUtils.UmsPayCallback() {
                            @Override
                            public void onResult(Bundle bundle) {
                                // An empty or missing ums_response is reported as a failure with a
                                // toast about the missing result.
                                String result = bundle.getString("ums_response");
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject obj =new JSONObject(result);
                                        String businessId = obj.optString("business_id");
                                        String mainCode = obj.optString("main_code");
                                        String mainMsg = obj.optString("main_msg");
                                        String subCode = obj.optString("sub_code");
                                        String subCodePlatform = obj.optString("sub_code_platform");
                                        String subMsg = obj.optString("sub_msg");
                                        // optString returns "" for an absent key, so a reply
                                        // without main_code takes the failure branch instead of
                                        // throwing.
                                        if(mainCode.equals("MC_110001")){
                                            queryPaymentResult(context, progressDialog, orderPayment, orderInfo, paymentId, objectCallback);
                                        }else {
                                            if (objectCallback != null) {
                                                objectCallback.onValue(false);
                                            }
                                            // The toast shows the reply's main and sub messages
                                            // joined by a colon.
                                            DialogUtils.showToast(mainMsg + ":" + subMsg);
                                        }
                                    } catch (JSONException e) {
                                        if (objectCallback != null) {
                                            objectCallback.onValue(false);
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (objectCallback != null) {
                                        objectCallback.onValue(false);
                                    }
                                    PrintLog.log("支付失败--"+result+"--"+result);
                                    DialogUtils.showToast("支付失败：未返回支付结果");
                                }
                            }
                        });
                    }else{
                        if(objectCallback != null){
                            objectCallback.onValue(false);
                        }
                        DialogUtils.showToast("获取签名失败");
                    }
                } else {
                    if (objectCallback != null) {
                        objectCallback.onValue(false);
                    }
                    DialogUtils.showToast("获取签名失败");
                }
            }
        });

    }

    /**
     * Fetches query parameters for a payment id from the server and builds the JSON request that
     * processUnionPayResult passes to UmsPayUtils. The request holds a fixed business_id and a
     * data object with billsMID, billsTID, orderId and merOrderId. A null response or missing
     * query parameters call back false and show a toast.
     */
    public static void queryPaymentResult(final Context context, final Dialog progressDialog,
                                           final OrderPayment orderPayment, final OrderInfo orderInfo, final String paymentId,
                                           final ObjectCallback callback) {
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }

        GetQueryMsg.GetQuery getQuery = GetQueryMsg.GetQuery.newBuilder().setPaymentId(paymentId).build();
        OrderApi.queryMessage(getQuery, new ObjectCallback() {
            @Override
            public void onValue(Object o) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (o != null) {
                    GetQueryMessageResponse queryMsg = (GetQueryMessageResponse) o;
                    if (queryMsg.getQueryParams() != null) {
                        JSONObject queryReq = new JSONObject();
                        try {
                            queryReq.put("business_id", "ums.trade.query.order.x4o1jmkb");
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("billsMID", queryMsg.getQueryParams().getBillsMID());
                            dataObj.put("billsTID", queryMsg.getQueryParams().getBillsTID());
                            dataObj.put("orderId", queryMsg.getQueryParams().getOrderId());
                            dataObj.put("merOrderId", queryMsg.getQueryParams().getMerOrderId());
                            queryReq.put("data", dataObj);
                        } catch (JSONException e) {
                            if (callback != null) {
                                callback.onValue(false);
                            }
                            e.printStackTrace();
                        }

                        // The request is passed as a string, and processUnionPayResult places it
                        // in a Bundle under the ums_request key.
                        processUnionPayResult(paymentId, context, orderPayment, queryReq.toString(), orderInfo, callback);
                    } else {
                        if (callback != null) {
                            callback.onValue(false);
                        }
                        DialogUtils.showToast("查询支付结果失败");
                    }
                } else {
                    if (callback != null) {
                        callback.onValue(false);
                    }
                    DialogUtils.showToast("查询支付结果失败");
                }
            }
        });
    }

    /**
     * 处理银联支付查询结果
     */
    public static void processUnionPayResult(final String paymentId, final Context context,
                                              final OrderPayment menuModel, final String requestJson, final OrderInfo orderInfo, final ObjectCallback callback) {
        // Sends the query request through UmsPayUtils.pay and acts on the reply. Success requires
        // main_code "MC_110001" and data.payStatus "1". In that case the callback gets true at
        // once, and the payment is then saved through OrderApi.savePayment. Only after a non-null
        // save response does UnionPayReceiveMealActivity open and two EventBus events get posted.
        // Any other reply, or a JSON error, calls back false; only a null bundle also shows a
        // toast.
        Bundle queryBundle = new Bundle();
        queryBundle.putString("ums_request", requestJson);
        UmsPayUtils.pay(context, queryBundle, new UmsPayUtils.UmsPayCallback() {
            @Override
            public void onResult(Bundle bundle) {
                if (bundle != null) {
                    try {
                        //商户处理查询结果
                        JSONObject resultObject = new JSONObject((String)bundle.get("ums_response"));
                        if("MC_110001".equals(resultObject.getString("main_code"))){
                            final JSONObject data = resultObject.getJSONObject("data");
                            // payStatus is read with getString, so a missing key throws
                            // JSONException, and the catch below calls back false.
                            if ("1".equals(data.getString("payStatus"))) {
                                if (callback != null) {
                                    callback.onValue(true);
                                }
                                DialogUtils.showToast("交易成功");
                                // menuModel is the OrderPayment captured in startUnionPay. toPB
                                // converts it into the save message's payment field, and the issNo
                                // from the reply is stored alongside it.
                                GetPayRespMsg.OrderPayment orderPayment = menuModel.toPB();

                                SavePaymentMsg.SavePayment savePayment = SavePaymentMsg.SavePayment.newBuilder()
                                        .setPayment(orderPayment).setMainCode("MC_110001")
                                        .setPayStatus(1).setIssNo(data.optString("issNo"))
                                        .setOrderId(orderInfo.getOrderId())
                                        .build();
                                OrderApi.savePayment(savePayment, new ObjectCallback() {
                                    @Override
                                    public void onValue(Object o) {
                                        if (o != null) {
                                            Intent intent = new Intent(context, UnionPayReceiveMealActivity.class);
                                            intent.putExtra("from", "0");
                                            intent.putExtra("phoneNumber", data.optString("phoneNumber"));
                                            intent.putExtra("merOrderId", data.optString("merOrderId"));
                                            intent.putExtra("payTime", data.optString("dealDate"));
                                            intent.putExtra("paymentId", paymentId);
                                            if (orderInfo != null) {
                                                intent.putExtra("orderId", orderInfo.getOrderId());
                                            }
                                            // The amount string from the reply is treated as
                                            // hundredths and formatted with formatPrice, so "1250"
                                            // becomes "12.50".
                                            intent.putExtra("payAmount", OrderHelper.formatPrice(Double.parseDouble(data.optString("amount"))));
                                            context.startActivity(intent);
                                            // Two CommonEvent broadcasts, one per event name,
                                            // reach any EventBus subscribers after the receipt
                                            // screen has been started.
                                            EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));

                                            EventBus.getDefault().post(new CommonEvent("update_table"));
                                        }
                                    }
                                });
                            } else {
                                if (callback != null) {
                                    callback.onValue(false);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onValue(false);
                            }
                        }
                    } catch (JSONException e) {
                        if (callback != null) {
                            callback.onValue(false);
                        }
                        e.printStackTrace();
                    }

                } else {
                    if (callback != null) {
                        callback.onValue(false);
                    }
                    DialogUtils.showToast("支付失败");
                }
            }
        });
    }

    public static String describeTableArea(String area_type, String deskAreaName){
        // Gives the same captions as describeDeskArea for types "1" and "2", but type "5" adds
        // nothing here, so it returns "". Special-trade mode also returns "".
        if(new AppConfig().isSpecialTrade()){
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(area_type) || !TextUtils.isEmpty(deskAreaName)) {
            if (!TextUtils.isEmpty(area_type)) {
                if (area_type.equals("1")) {
                    stringBuffer.append("包间 - " + deskAreaName);
                } else if (area_type.equals("2")) {
                    stringBuffer.append("大厅 - " + deskAreaName);
                } else if (area_type.equals("5")) {
                    stringBuffer.append("");
                }
            }
        }
        return stringBuffer.toString();
    }

    public static GetMenuRespMsg.Dish toProtoDish(MenuDishBean dish){
        // Converts a cart dish back into a menu Dish message, using the cart count as orderDishNum
        // and the special-priced count as orderSpecialPriceNum. Optional strings are set only when
        // non-empty, since protobuf builder setters reject null. Price and classification id go
        // through Integer.parseInt, so they must be numeric strings. Garnishes are converted
        // recursively into nested Dish messages.
        GetMenuRespMsg.Dish.Builder  builder = GetMenuRespMsg.Dish.newBuilder();

        builder.setDishId(dish.getDishId());//id
        builder.setDishName(dish.getName()); //菜品名称
        if (!TextUtils.isEmpty(dish.getDishUnit())) {
            builder.setDishUnit(dish.getDishUnit());  //单位
        }
        builder.setDishPrice(Integer.parseInt(dish.getPrice())); //现价
        builder.setGroupType(dish.getType()); //是热菜冷菜
        builder.setOrderDishNum(dish.getCount_in_cart()); //下单数量
        if (!TextUtils.isEmpty(dish.getAttrCombo())) {
            builder.setAttrCombo(dish.getAttrCombo()); //属性处理
        }
        if (!TextUtils.isEmpty(dish.getExtraAttrCombo())) {
            builder.setExtraAttrCombo(dish.getExtraAttrCombo());
        }
        builder.setWeighable(dish.getWeighable());
        builder.setDishType(dish.getDishType()); //菜品还是套餐
        builder.setIsLimit(dish.getIsLimit()); //是否限量销售
        builder.setSort(dish.getSort()); //排序
        // When getUnit is present, it overwrites the unit set from getDishUnit above, so getUnit
        // takes precedence.
        if (!TextUtils.isEmpty(dish.getUnit())) {
            builder.setDishUnit(dish.getUnit()); //单位
        }
        if (!TextUtils.isEmpty(dish.getClassificationId())) {
            builder.setClassificationId(Integer.parseInt(dish.getClassificationId())); //分类
        }
        if (!TextUtils.isEmpty(dish.getClassificationName())) {
            builder.setClassificationName(dish.getClassificationName()); //分类
        }
        if (!TextUtils.isEmpty(dish.getSpecialId())){
            builder.setSpecialId(dish.getSpecialId());//特价菜id
        }
        builder.setPresentPrice(dish.getPresentPrice());
        builder.setOrderSpecialPriceNum(dish.getSpecial_count_in_cart());//下特价菜的份数

        if (dish.getGarnish()!= null){//配菜
            for (int i=0;i<dish.getGarnish().size();i++){
                builder.addGarnish(toProtoDish(dish.getGarnish().get(i)));
            }
        }

        return builder.build();
    }

    public static MenuDishBean specialDishToBean(GetMenuRespMsg.SpecialDish sd) {
        // Turns one special-price record into a MenuDishBean flagged as a special-price dish. Each
        // special attribute combination becomes a PropsBean whose checked options are the
        // "|"-split option names, stored in a LinkedHashMap so insertion order sets the key order.
        // Without any combination, the attribute and price maps stay null.
        MenuDishBean dish = new MenuDishBean();
        dish.setIsSpecialPriceDish(true);
        dish.setDishId(sd.getDishId()); //菜品id
        dish.setName(sd.getDishName()); // 菜品名称
        dish.setSpecialId(sd.getId());
        dish.setSpecialSort(sd.getSort());
        dish.setOriginalPrice(sd.getOriginalPrice());
        dish.setPresentPrice(sd.getPresentPrice());
        dish.setMaxSalesNum(sd.getMaxSalesSpecailNum()); // 最大销售次数
        dish.setIsShare(sd.getIsShare()); // 是否可以和优惠券同享
        dish.setUnavailableType((sd.getUnavailableTypeValue())); // 不可用时间类型

        Map<String, String> attrCombination = null;
        for (GetMenuRespMsg.SpecialAttrCombo specialAttrCombo : sd.getSpecialAttrComboList()) {
            if (dish.getsAttributes() == null) {
                dish.setsAttributes(new LinkedHashMap<String, PropsBean>());
            }
            if (attrCombination == null) {
                attrCombination = new HashMap<>();
            }

            String attrName = specialAttrCombo.getAttrName();
            PropsBean propsBean = new PropsBean();
            propsBean.setName(attrName);
            propsBean.setInfluencePrice(specialAttrCombo.getInfluencePrice());//是否影响价格
            propsBean.setMultiSelect(specialAttrCombo.getMultiSelect());//是否可以多选

            String optionNames = specialAttrCombo.getOptionName();
            String[] optionNameArray = optionNames.split("\\|");
            ArrayList<String> optionNameList = new ArrayList<String>();
            for (String optionName : optionNameArray) {
                optionNameList.add(optionName);
            }
            propsBean.setCheckedProps(optionNameList);

            dish.getsAttributes().put(attrName, propsBean);
            attrCombination.put(attrName, optionNames);
        }

        // One price entry is created, keyed by joinCheckedProps of the attributes. For example, 份量
        // "大份" and 辣度 "微辣|中辣", neither multi-select, give key "大份|微辣|中辣" and special options
        // "大份/微辣,中辣". Both prices are stored as decimal strings of the integer fields.
        if (dish.getsAttributes() != null) {
            MenuAttrPriceBean mapp = new MenuAttrPriceBean();
            mapp.setId(dish.getSpecialId());
            mapp.setOptions(joinCheckedProps(dish.getsAttributes()));
            mapp.setSpecialOptions(joinCheckedPropsGrouped(dish.getsAttributes()));
            mapp.setPrice("" + dish.getPresentPrice());
            mapp.setOriginalPrice("" + dish.getOriginalPrice());
            dish.setsAttrPriceMap(new HashMap<String, MenuAttrPriceBean>());
            dish.getsAttrPriceMap().put(mapp.getOptions(), mapp);
            // The name-to-options map is attached after the entry is put. The price map holds this
            // same entry object, so the entry reached through the map carries it too.
            mapp.setsAttributeMap(attrCombination);
        }

        return dish;
    }

    // 获取过来支付返回的数据
    public static PayResult toPayResult(GetPayInfoRespMsg.GetPayInfoResp getPayInfoResp){
        // Copies a pay-info response into a PayResult, turning the numeric return code and desk
        // type into strings and copying the order's pay way into a PayWayInfo. No field is checked
        // for presence, so protobuf default values are copied as they are.
        PayResult result = new PayResult();
        result.setReturnCode(String.valueOf(getPayInfoResp.getReturnCode()));
        PayResult.OrderInfoBean orderInfo = new PayResult.OrderInfoBean();
        GetPayInfoRespMsg.PayResultInfo payResultInfo = getPayInfoResp.getOrderInfo();
        orderInfo.setOrderCategory(payResultInfo.getOrderCategory());
        orderInfo.setOrderId(payResultInfo.getOrderId());
        orderInfo.setPayAmount(payResultInfo.getPayAmount());
        orderInfo.setPayTime(payResultInfo.getPayTime());
        orderInfo.setTotalPrice(payResultInfo.getTotalPrice());
        orderInfo.setDiscount(payResultInfo.getDiscount());
        orderInfo.setDeskType(String.valueOf(payResultInfo.getDeskType()));
        orderInfo.setDeskNo(payResultInfo.getDeskNo());
        orderInfo.setOrderNo(payResultInfo.getOrderNo());
        orderInfo.setCreateTime(payResultInfo.getCreatTime());
        orderInfo.setPhone(payResultInfo.getUserPhone());
        PayWayInfo orderPayWay = new PayWayInfo();
        GetPayInfoRespMsg.OrderPayWay payWay = payResultInfo.getOrderPayWay();
        orderPayWay.setOrderId(payWay.getOrderId());
        orderPayWay.setPayWay(payWay.getPayWay());
        orderPayWay.setPayWayDesc(payWay.getPayWayDesc());
        orderInfo.setOrderPayWay(orderPayWay);
        result.setOrderInfo(orderInfo);
        return result;
    }

    //打包特价菜
    public static SpecialDish toSpecialDish(GetMenuRespMsg.SpecialDish sd) {
        // Copies one special-price record's id, sort, prices, sales limit, sharing flag and
        // unavailable type into a SpecialDish. buildDishMap fills in the dish id and option maps
        // afterwards.
        SpecialDish sdd = new SpecialDish();
        sdd.setId(sd.getId()); // 特价菜id
        sdd.setSpecialSort(sd.getSort());
        sdd.setOriginalPrice(sd.getOriginalPrice()); // 原价
        sdd.setPresentPrice(sd.getPresentPrice()); // 特价菜
        sdd.setMaxSalesNum(sd.getMaxSalesSpecailNum()); // 最大销售次数
        sdd.setIsShare(sd.getIsShare()); // 是否可以和优惠券同享
        sdd.setUnavailableType(sd.getUnavailableTypeValue());

        return sdd;
    }

    public static MenuDishBean dishToBean(GetMenuRespMsg.Dish dishProto){
        MenuDishBean dish = new MenuDishBean();

        // Builds a menu bean from a Dish message: stock fields, identity and price fields,
        // attributes, garnishes and per-option price maps. Price, dish number, sold-out flag and
        // classification id are stored as decimal strings. The lowest price starts equal to the
        // price, and remainderNumber starts equal to residualQuantity.
        dish.setIsLimit(dishProto.getIsLimit());//是否限量销售
        dish.setResidualQuantity(dishProto.getResidualQuantity());// 今日剩余量
        dish.setTodayAddSupplies(dishProto.getTodayAddSupplies());//_今日增加供应量
        dish.setRemainderNumber(dish.getResidualQuantity());//剩余量，初始与residualQuantity相同
        dish.setDailySupplies(dishProto.getDailySupplies()); //每日供应限量

        dish.setDishId(dishProto.getDishId());
        dish.setName(dishProto.getDishName());
        dish.setDishNo(dishProto.getDishNo()+""); //菜品编号
        dish.setUnit(dishProto.getDishUnit()); //单位
        dish.setPrice(dishProto.getDishPrice()+"");//现价
        dish.setLowestPrice(dishProto.getDishPrice()+""); //最低价
        dish.setWeighable(dishProto.getWeighable()); //是否计量
        dish.setType(dishProto.getGroupType());//冷菜热菜
        dish.setDishType(dishProto.getDishType());//普通菜和套餐
        dish.setIsSoldOut(dishProto.getIsSoldOut()+"");// 是否售罄
        dish.setClassificationId(dishProto.getClassificationId()+"");
        dish.setClassificationName(dishProto.getClassificationName()); //分类名称

        List<GetMenuRespMsg.PropsBean> propsList = dishProto.getPropsListList(); //属性
        List<GetMenuRespMsg.PropsBean> notInfluencePropsList = dishProto.getNotInfluencePricepropsListList();//不影响价格的属性
        for (GetMenuRespMsg.PropsBean props : propsList) {
            if (dish.getAttributes() == null) {
                dish.setAttributes(new LinkedHashMap<String, PropsBean>());
            }

            String propName = props.getName();
            PropsBean propsBean = new PropsBean();
            propsBean.setName(propName);
            propsBean.setInfluencePrice(props.getInfluencePrice()); //是否影响价格
            propsBean.setMultiSelect(props.getMultiSelect()); //是否可以多选

            List<GetMenuRespMsg.PropsConfig> propsConfig = props.getPropsConfigListList();
            ArrayList<String> checkedProps = new ArrayList<>();
            ArrayList<String> uncheckedProps = new ArrayList<>();
            for (GetMenuRespMsg.PropsConfig config : propsConfig) {
                // The checked list holds every option not flagged 1. Those are the options that
                // updateAttrCombo and filterAttrCombo later filter against.
                if (config.getIsAvailable() == 1) {//1表示不可选
                    uncheckedProps.add(config.getOptionName());
                } else {
                    checkedProps.add(config.getOptionName());
                }
            }

            if (propsConfig != null) {
                if (checkedProps != null) {
                    propsBean.setCheckedProps(checkedProps);
                }
                if (uncheckedProps != null) {
                    propsBean.setUncheckedProps(uncheckedProps);
                }
            }
            dish.getAttributes().put(propName, propsBean);
        }

        // Attributes that do not affect price are merged into the price-affecting attribute with
        // the same name by appending their options. Otherwise they are added as new attributes
        // after the price-affecting ones in the LinkedHashMap.
        if (notInfluencePropsList != null && notInfluencePropsList.size() > 0) {
            for (GetMenuRespMsg.PropsBean props : notInfluencePropsList) {
                if (dish.getAttributes() == null) {
                    dish.setAttributes(new LinkedHashMap<String, PropsBean>());
                }

                String propName = props.getName();
                PropsBean propsBean = dish.getAttributes().get(propName);
                if (propsBean == null) {
                    propsBean = new PropsBean();
                    propsBean.setName(propName);
                    propsBean.setInfluencePrice(props.getInfluencePrice());
                    propsBean.setMultiSelect(props.getMultiSelect());//是否可多选
                }

                List<GetMenuRespMsg.PropsConfig> propsConfig = props.getPropsConfigListList();
                ArrayList<String> checkedProps = new ArrayList<>();
                ArrayList<String> uncheckedProps = new ArrayList<>();
                for (GetMenuRespMsg.PropsConfig config : propsConfig) {
                    if (config.getIsAvailable() == 1) {
                        uncheckedProps.add(config.getOptionName());
                    } else {
                        checkedProps.add(config.getOptionName());
                    }
                }

                if (propsConfig != null) {
                    if (checkedProps != null) {
                        if (propsBean.getCheckedProps() != null) {
                            propsBean.getCheckedProps().addAll(checkedProps);
                        } else {
                            propsBean.setCheckedProps(checkedProps);
                        }
                    }
                    if (uncheckedProps != null) {
                        if (propsBean.getUncheckedProps() != null) {
                            propsBean.getUncheckedProps().addAll(uncheckedProps);
                        } else {
                            propsBean.setUncheckedProps(uncheckedProps);
                        }
                    }
                }

                dish.getAttributes().put(propName, propsBean);
            }
        }

        // 配菜信息
        for (GetMenuRespMsg.Dish garnish : dishProto.getGarnishList()) {
            // Garnish beans hold only id, name, price string and unit, with no attributes or stock
            // data.
            if (dish.getGarnish() == null) {
                dish.setGarnish(new ArrayList<MenuDishBean>());
            }
            MenuDishBean garnishDish = new MenuDishBean();
            garnishDish.setDishId(garnish.getDishId());
            garnishDish.setName(garnish.getDishName());
            garnishDish.setPrice(garnish.getDishPrice()+"");
            garnishDish.setUnit(garnish.getDishUnit());

            dish.getGarnish().add(garnishDish);
        }

        // Each price entry maps its option key to the normal price and, in a second map, to the
        // VIP price, both as decimal strings. A later entry with the same key replaces the earlier
        // one.
        for (GetMenuRespMsg.MenuAttrPrice menuAttrPrice : dishProto.getPricePropsList()) {
            if (dish.getAttrPriceMap() == null) {
                dish.setAttrPriceMap(new HashMap<String, String>());
            }
            MenuAttrPriceBean attrPriceBean = new MenuAttrPriceBean();
            attrPriceBean.setId(menuAttrPrice.getId());
            attrPriceBean.setOptions(menuAttrPrice.getOptions());//属性key
            attrPriceBean.setPrice(menuAttrPrice.getPrice()+"");

            dish.getAttrPriceMap().put(attrPriceBean.getOptions(), menuAttrPrice.getPrice()+"");

            if (dish.getAttrVipPriceMap() == null) {
                dish.setAttrVipPriceMap(new HashMap<String, String>());
            }

            dish.getAttrVipPriceMap().put(attrPriceBean.getOptions(), menuAttrPrice.getVipPrice()+"");
        }

        return dish;
    }

    public static boolean isSameDish(OrderDetailDishList dishList ,OrderDetailDishList orderDish){
        // Names must match and privilege types must be equal. If the second dish has no attribute
        // combination, attributes are not compared; otherwise both must be non-empty and equal.
        // For example, existing 鸡翅/中辣 matches a new 鸡翅 with no attributes. For sub-dishes, two
        // empty lists match, a null list or a size mismatch fails, and equal sizes match when the
        // first contains every item of the second.
        if (dishList.getDishName().equals(orderDish.getDishName()) &&
                (TextUtils.isEmpty(orderDish.getAttrCombo()) || (
                        !TextUtils.isEmpty(orderDish.getAttrCombo()) && !TextUtils.isEmpty(dishList.getAttrCombo()) &&
                                dishList.getAttrCombo().equals(orderDish.getAttrCombo()))) && dishList.getPrivilageType() == (orderDish.getPrivilageType())) {
            if ((dishList.getSubDishList() == null || dishList.getSubDishList().size() == 0) &&
                    (orderDish.getSubDishList() == null || orderDish.getSubDishList().size() == 0)) {
                return true;
            } else if (dishList.getSubDishList() == null || orderDish.getSubDishList() == null
                    || dishList.getSubDishList().size() != orderDish.getSubDishList().size()) {
                return  false;
            } else {
                if (dishList.getSubDishList().containsAll(orderDish.getSubDishList())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static double sumDiscount(OrderDetailDishList mDish) {
        // Adds up the integer discounts of the dish's sub-dishes, parsing each string with
        // Integer.parseInt. A null dish or sub list gives 0, and a non-numeric discount throws
        // NumberFormatException.
        double sub = 0;
        if (mDish != null && mDish.getSubDishList() != null) {
            List<OrderDetailDishList> temp = mDish.getSubDishList();
            for (OrderDetailDishList item : temp) {
                sub += Integer.parseInt(item.getDiscount());
            }

            return sub;
        }
        return 0;
    }

    public static String toPayCodeString(int payCode) {
        // Maps pay codes 0 to 4 onto fixed two-character strings: 0 to "00", 1 to "01", 2 to "05",
        // 3 to "06" and 4 to "10". Any other code gives "".
        String code = "";
        switch (payCode) {
            case 4:
                code = "10";
                break;
            case 0:
                code = "00";
                break;
            case 1:
                code = "01";
                break;
            case 2:
                code = "05";
                break;
            case 3:
                code = "06";
                break;
            default:
                break;
        }
        return code;
    }
}
