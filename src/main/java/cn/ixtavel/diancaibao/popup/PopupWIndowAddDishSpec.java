/*
 * Shows a bottom popup where the user picks options for one dish's attributes, then builds a new
 * cart line from those choices. The constructor sorts the dish's attributes (or a special-price
 * dish's special attributes) into price-affecting, non-price, single-select and multi-select
 * lists, and builds one tag group for each shown attribute. Tag clicks fill mainOptions and
 * extraOptions. With no multi-select attributes, a click commits at once through commitByTag once
 * every attribute has a value; otherwise the confirm button runs submitSelection. Both build
 * '|'-joined combo strings and call addToCart, which prices the line, then merges it into the
 * shared cart or local-order list (mode 0) or sends it in an Intent (mode 3), and finally
 * refreshes and dismisses. For special dishes, each single-select click narrows the options the
 * other groups allow, using the combinations in the dish's special price map.
 */
package cn.ixtavel.diancaibao.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuAttrPriceBean;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.bean.PropsBean;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.ScreenUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.ui.TagGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述：选择菜品的属性的弹窗
 */

public class PopupWIndowAddDishSpec extends PopupWindow implements View.OnClickListener, View.OnKeyListener,
        View.OnTouchListener {

    /**
     * Filled by the tag groups built from priceAttrNames. Its entry count plus extraOptions' is
     * compared with attrNames.size() to decide when a click can commit.
     */
    Map<String, String> mainOptions = new HashMap<>();//主要属性的选项
    /**
     * Holds the non-price single-select groups and every multi-select group.
     */
    Map<String, String> extraOptions = new HashMap<>();//额外属性的选项
    /**
     * Passed to OrderHelper.canUseSpecialPrice in addToCart and set through setCouponData.
     */
    List<OtherCoupon> coupons;

    /**
     * Gets the fixed special-dish values in the constructor. After singleAttrDisplay is appended
     * and the outer '|' is trimmed, it becomes the bracketed suffix of the dish title.
     */
    private StringBuffer displayAttrs = new StringBuffer();//用于在菜品名称后面显示属性信息
    private StringBuffer singleAttrDisplay = new StringBuffer();//用于在菜品名称后面显示不影响价格的属性信息

    /**
     * Checked as 0 (merge into cartDishes), 1 (newDish goes to the listener on dismiss) and 3
     * (duplicate check against the special price map, then an Intent). Other values build newDish
     * but take neither branch.
     */
    private int mode = 0;//弹窗显示的模式

    /**
     * Switches attribute lookups to getsAttributes(), fixes single-option special attributes
     * instead of showing them, and turns on the combination-based disabling of tags.
     */
    private boolean useSpecialAttrs = false;//是否是特价菜品，若是特价，则使用特价菜品特有的属性

    /**
     * Holds only single-select groups, which refreshDisabledTags looks up by attribute name.
     */
    private Map<String, TagGroup> tagGroups = new HashMap<>();//单选属性名，以及对应的标签分组

    /**
     * Holds one entry per special price map entry, with multi-select attributes left out. Each
     * value set comes from splitting a stored '|'-joined string.
     */
    private List<Map<String, Set<String>>> attrPriceCombos = new ArrayList<>();//特价属性组合，每项为属性名到可选值集合的映射

    /**
     * When true, canUseSpecialPrice is never called and the special-price flag in addToCart stays
     * false.
     */
    private boolean skipPriceCalc = false;//是否需要参与优惠相关的价格计算
    /**
     * Passed to canUseSpecialPrice only when non-empty; when null or empty, null is passed
     * instead.
     */
    private Map<String, Integer> couponCountMap;//特价计算用的数量映射

    /*
        用于菜品特有属性的变化，决定其他特有属性哪些可以选，哪些需要变为不可选
     */
    private TextView tagHintView, parentTagView;

    /**
     * Rebuilt by updateSelectedOptions on each special-dish click. Multi-select and empty values
     * are left out.
     */
    private Map<String, String> selectedOptions = new HashMap<>();//包含此时已经选择了的单选属性和属性选项
    /**
     * Per attribute, the options to grey out, rebuilt by refreshDisabledTags from allowedProps.
     */
    private Map<String, Set<String>> disabledProps = new HashMap<>();
    /**
     * Per attribute, the union of values found in the combos that agree with the current
     * selection.
     */
    private Map<String, Set<String>> allowedProps = new HashMap<>();

    private Context context;

    private MenuDishCallback listener;//弹窗关闭时回调选择结果
    private MenuDishBean dish;

    /**
     * addToCart calls it unconditionally, so it must be non-null.
     */
    private ChooseDishesActivity.RefreshListener refreshCallback;
    /**
     * Stays null until addToCart runs. In mode 1 the listener therefore gets null if the popup
     * closes before anything is added.
     */
    private MenuDishBean newDish;//只是向订单里边添加菜品用的
    /**
     * The same list object held by GlobalContext. Mode 0 increments counts on its entries and
     * appends to it directly.
     */
    private List<MenuDishBean> cartDishes;//购物车里或者本地订单里当前已经有的菜品
    private int sourceType;//来源是购物车还是本地订单，购物车是0，本地订单是1

    private View contentView;

    @BindView(R.id.dish_name)
    TextView dishName;//菜名
    @BindView(R.id.img_close)
    ImageView imgClose;//关闭
    @BindView(R.id.btn_sure)
    Button btnSure;//选好以后提交
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;//确定按钮容器
    @BindView(R.id.tag_children)
    TagGroup tagChildren;
    @BindView(R.id.ll_props)
    LinearLayout llProps;

    /**
     * Only attributes that get a tag group; special attributes fixed to one value are not
     * included.
     */
    private List<String> attrNames; //菜品的所有属性key
    private List<String> priceAttrNames; //影响价格的所有属性的key
    private List<String> nonPriceAttrNames; //不影响价格的所有属性的key
    /**
     * An attribute can be in both priceAttrNames and multiAttrNames. influencePrice or multiSelect
     * values other than 0 and 1 leave it out of the matching list.
     */
    private List<String> multiAttrNames; //多选属性的key
    private List<String> singleAttrNames; //单选属性的key

    /**
     * Reassigned in addTagGroups, for each attribute, to the options currently listed for it.
     */
    private List<String> currentChecked; //属性对应的项(单选多选都有)

    /**
     * In special mode it already holds the fixed values appended in the constructor, because
     * buildAttrCombos then appends instead of resetting.
     */
    private StringBuffer priceAttrCombo; //影响价格的所有属性对应项的组合
    private StringBuffer nonPriceAttrCombo; //不影响价格的所有属性对应项的组合

    /**
     * The normal attributes. updateSelectedOptions uses them to tell multi-select from
     * single-select, even in special mode.
     */
    private Map<String, PropsBean> dishAttributes; //属性key/value对
    /**
     * Source of each group's full option list when working out which tags to disable.
     */
    private Map<String, PropsBean> specialAttributes; //特价属性表
    private Map<String, MenuAttrPriceBean> specialAttrPrices; //特价属性组合对价格的映射



    /**
     * Reads only the dish and the global lists; nothing is shown until showAtBottom is called.
     */
    public PopupWIndowAddDishSpec(Context context, int mode, MenuDishCallback listener, ChooseDishesActivity.RefreshListener refreshCallback, MenuDishBean dish, boolean isSpecialDish, int type) {
        this.context = context;
        this.listener = listener;
        this.refreshCallback = refreshCallback;
        this.dish = dish; //菜品共用属性添加，用于计算需要添加多少菜
        this.mode = mode;
        this.useSpecialAttrs = isSpecialDish; //用于菜品特价属性添加
        this.sourceType = type;//来源是购物车还是本地订单，购物车是0，本地订单是1

        // Any type other than 0 is treated as a local order and reads the list stored under
        // GlobalContext.currentOrderKey.
        if(type == 0){
            cartDishes =GlobalContext.cartList;//从购物车添加，直接拿取购物车里边对应的数据
        }else {
            cartDishes =GlobalContext.localOrderMap.get(GlobalContext.currentOrderKey);//从本地订单添加
        }

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_dish_spec, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);/**这句就是让监听键盘的*/
        setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        setAnimationStyle(R.style.anim_popup);// 设置弹出窗体的动画效果

        update();//窗口的大小等参数发生变化的时候，需要重新绘制弹窗的外观，就要执行update方法

        // The background is a fully transparent color drawable.
        ColorDrawable dw = new ColorDrawable(0x0000);// 设置背景
        setBackgroundDrawable(dw);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The content view takes key events itself so that onKey can dismiss on back.
        contentView.setOnTouchListener(this);
        contentView.setOnKeyListener(this);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        dishName = (TextView) contentView.findViewById(R.id.dish_name);
        imgClose = (ImageView) contentView.findViewById(R.id.img_close);
        btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        rlBottom = (RelativeLayout) contentView.findViewById(R.id.rl_bottom);
        llProps = (LinearLayout) contentView.findViewById(R.id.ll_props);

        //关闭按钮
        imgClose.setOnClickListener(this);

        btnSure.setOnClickListener(this);

        //菜品是否存在可配置属性
        attrNames = new ArrayList<>();
        priceAttrNames = new ArrayList<>();
        nonPriceAttrNames = new ArrayList<>();
        multiAttrNames = new ArrayList<>();
        singleAttrNames = new ArrayList<>();
        currentChecked = new ArrayList<>();
        Map<String, String> map = new LinkedHashMap<>();
        Map<String, PropsBean> p = null;
        // Special dishes take their attribute lists from the special attributes; addTagGroups
        // makes the same choice.
        if (useSpecialAttrs){
            p =dish.getsAttributes();
        }else {
            p = dish.getAttributes();
        }
        if (p != null && p.size() > 0) {

            Iterator<String> iterator = p.keySet().iterator();
            priceAttrCombo = new StringBuffer();
            nonPriceAttrCombo = new StringBuffer();
            while (iterator.hasNext()) {
                String key = iterator.next();
                PropsBean av = p.get(key);
                boolean hasSpecial = false;
                // Attributes with no listed options are skipped entirely: they get no tag group
                // and no combo value.
                if (p.get(key).getCheckedProps() != null && p.get(key).getCheckedProps().size() > 0)
                    hasSpecial = true;
                if (!hasSpecial)
                    continue;
                // A single-select special attribute with exactly one option needs no choice. Its
                // value goes straight into the combo buffers and the title instead of a tag group.
                // For example, one price option X and one non-price option Y give priceAttrCombo
                // 'X|' and nonPriceAttrCombo 'Y|'.
                if (p.get(key).getCheckedProps().size() == 1 && p.get(key).getMultiSelect() == 0 && useSpecialAttrs) {
                    if (1 == av.getInfluencePrice()) {
                        priceAttrCombo.append(p.get(key).getCheckedProps().get(0)).append("|");
                        displayAttrs.append(p.get(key).getCheckedProps().get(0)).append("|");
                    } else {
                        nonPriceAttrCombo.append(p.get(key).getCheckedProps().get(0)).append("|");
                        singleAttrDisplay.append(p.get(key).getCheckedProps().get(0)).append("|");
                    }
                    continue;
                }
                if (av != null) {
                    attrNames.add(key);
                    if (1 == av.getInfluencePrice()) {
                        priceAttrNames.add(key);
                    } else if (av.getInfluencePrice() == 0) {
                        nonPriceAttrNames.add(key);
                    }
                    if (1 == av.getMultiSelect()) {
                        multiAttrNames.add(key);
                    } else if (av.getMultiSelect() == 0) {
                        singleAttrNames.add(key);
                    }
                }
            }
            // Price-affecting fixed values come first. For example, 'X|' plus 'Y|' gives 'X|Y|',
            // which is trimmed below to 'X|Y' and shown as 'Name(X Y)'.
            displayAttrs = displayAttrs.append(singleAttrDisplay);
            // Removes only one leading and one trailing '|'. Inner separators become spaces when
            // the title is set.
            if (displayAttrs.toString().startsWith("|"))//去掉 " | "
                displayAttrs.delete(0, 1);
            if (displayAttrs.toString().endsWith("|"))
                displayAttrs.delete(displayAttrs.length() - 1, displayAttrs.length());
            // Runs only when the dish has attributes. A dish without them shows no groups, and the
            // confirm row's visibility is never set.
            initPropViews();
        }

        //菜名 + 属性名
        if (!TextUtils.isEmpty(displayAttrs.toString()))
            dishName.setText(dish.getName() + "(" + displayAttrs.toString().replace("|", " ") + ")");
        else
            dishName.setText(dish.getName());


        // Stored for updateSelectedOptions and refreshDisabledTags, which are reached only for
        // special dishes.
        dishAttributes = dish.getAttributes(); //拿取普通属性
        specialAttributes = dish.getsAttributes(); //菜品特有属性

        if (useSpecialAttrs) {

            //整理特有属性以及组合对价格的映射
            specialAttrPrices = dish.getsAttrPriceMap();
            // Each price entry becomes one allowed combination: attribute name mapped to the set
            // of values it may take together with the others.
            if (specialAttrPrices != null && !specialAttrPrices.isEmpty()) {
                for (String s : specialAttrPrices.keySet()) {
                    Map<String, String> sAttributeMap = specialAttrPrices.get(s).getsAttributeMap();
                    Map<String, Set<String>> aAttrcomAll = new HashMap<>();
                    for (String sk : sAttributeMap.keySet()) {
                        // Multi-select is judged from the normal attributes, so each key here must
                        // exist in dish.getAttributes().
                        if (dish.getAttributes().get(sk).getMultiSelect() == 1) {
                            continue;
                        }
                        Set<String> aAttrCombo = new HashSet<>();
                        // Values are '|'-separated; for example, 'A|B' yields the set {A, B}.
                        String[] split = sAttributeMap.get(sk).split("\\|");
                        for (int i = 0; i < split.length; i++) {
                            aAttrCombo.add(split[i]);
                        }
                        aAttrcomAll.put(sk, aAttrCombo);
                    }
                    // The price map's keys are not kept; only the attribute sets are used later
                    // for tag disabling.
                    attrPriceCombos.add(aAttrcomAll);
                }
            }
        }
    }

    /**
     * Read only in addToCart, so it must be set before the user adds a dish.
     */
    public void setSkipPriceCalc(boolean skipPriceCalc) {
        this.skipPriceCalc = skipPriceCalc;
    }

    /**
     * Both values are read in addToCart. Leaving them unset passes nulls to canUseSpecialPrice.
     */
    public void setCouponData(Map<String, Integer> couponCountMap, List<OtherCoupon> coupons) {
        this.couponCountMap = couponCountMap;
        this.coupons = coupons;
    }

    /**
     * The confirm row is needed only with multi-select attributes; without them, adding happens
     * from tag clicks.
     */
    private void initPropViews() {
        //有多选属性时才显示确定按钮
        if (multiAttrNames.isEmpty()) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
        }

        //把影响价格的属性放入分组里，把不影响价格的属性放入另一个分组里(多选放在最后)
        addTagGroups(priceAttrNames, mainOptions);
        // Non-price single-select groups come first, then every multi-select group, all writing
        // into extraOptions. Without multi-select attributes, the non-price list is used as is.
        if (!multiAttrNames.isEmpty()) {
            List<String> temp = new ArrayList<>();
            temp.addAll(nonPriceAttrNames);
            temp.removeAll(multiAttrNames);
            addTagGroups(temp, extraOptions);
            addTagGroups(multiAttrNames, extraOptions);
        } else {
            addTagGroups(nonPriceAttrNames, extraOptions);
        }
    }

    /**
     * Turns the chosen options into '|'-joined strings in list order. submitSelection and
     * commitByTag call it right before reading the buffers.
     */
    private void buildAttrCombos() {

        //影响价格的和不影响价格的
        if (!useSpecialAttrs) {
            // In special mode the buffers are kept, so the chosen values are appended after the
            // fixed ones from the constructor.
            priceAttrCombo = new StringBuffer();
            nonPriceAttrCombo = new StringBuffer();
        }

        //影响价格的
        for (int i = 0; i < priceAttrNames.size(); i++) {
            // Separators go only between price entries; for example, L and thin give 'L|thin'.
            priceAttrCombo.append(mainOptions.get(priceAttrNames.get(i)));
            if (i < priceAttrNames.size() - 1) {
                priceAttrCombo.append("|");
            }
        }

        //不影响价格的
        for (int i = 0; i < nonPriceAttrNames.size(); i++) {
            // Unchosen non-price attributes are skipped, which can leave a trailing '|'. For
            // example, names [spice, topping] with only spice=mild give 'mild|', which addToCart
            // trims.
            String value = extraOptions.get(nonPriceAttrNames.get(i));
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            nonPriceAttrCombo.append(value);
            if (i < nonPriceAttrNames.size() - 1) {
                nonPriceAttrCombo.append("|");
            }
        }
    }

    //选好了之后，提交数据
    private void submitSelection() {

        //判断是否所有单选属性都已选择
        for (String name : singleAttrNames) {
            // Every single-select attribute needs a value in one of the two maps. The first
            // missing one is named in a toast and nothing is added.
            if (mainOptions.containsKey(name) || extraOptions.containsKey(name)) {
                continue;
            } else {
                DialogUtils.showShortToast(name + "未选择", context);
                return;
            }
        }
        //组合属性的key
        buildAttrCombos();

        //特价属性菜不能有重复的
        if (mode == 3) {
            // Builds the key the way the special price map stores it: either part alone when the
            // other is empty, otherwise the price part, '|', then the non-price part.
            String key = "";
            if (TextUtils.isEmpty(priceAttrCombo.toString()))
                key = nonPriceAttrCombo.toString();
            else if (TextUtils.isEmpty(nonPriceAttrCombo.toString()))
                key = priceAttrCombo.toString();
            else
                key = priceAttrCombo.toString() + "|" + nonPriceAttrCombo.toString();
            // An existing key means this special combination is already defined, so the add is
            // refused.
            if (dish.getsAttrPriceMap() != null && dish.getsAttrPriceMap().containsKey(key)) {
                DialogUtils.showToast("此特价菜已存在");
                return;
            }
        }

        addToCart();
    }

    private void addToCart() {
        /**
         * 功能描述:主要逻辑 :把当前属性组合对应的菜品加入到购物车
         */


        newDish = new MenuDishBean();
        // Each call builds a fresh line with count 1. Mode 0 later bumps a matching cart entry
        // instead when one exists.
        newDish.setCount_in_cart(1);//新加入的数量为1
        newDish.setDishId(dish.getDishId());
        String attrCombo = priceAttrCombo.toString();
        String extraAttrCombo = nonPriceAttrCombo.toString();

        //去掉字符串最后面的"|"(如果没有，不会被截)
        if (priceAttrCombo.toString().endsWith("|")) {
            // Removes one trailing '|', such as the one left when the last non-price attribute has
            // no choice.
            attrCombo = priceAttrCombo.substring(0, priceAttrCombo.length() - 1);
        }
        if (nonPriceAttrCombo.toString().endsWith("|")) {
            extraAttrCombo = nonPriceAttrCombo.substring(0, nonPriceAttrCombo.length() - 1);
        }

        //按菜品属性整理属性组合
        if (dish.getAttributes() != null && dish.getMainOption() != null) {
            // Both strings go through OrderHelper.filterAttrCombo only when the dish has both
            // attributes and a main option map.
            attrCombo = OrderHelper.filterAttrCombo(dish, attrCombo);
            extraAttrCombo = OrderHelper.filterAttrCombo(dish, extraAttrCombo);
        }


        // The price map is keyed by the price-affecting combo. A match sets both price and
        // original price; otherwise the base price is used. Mapped values must parse as whole
        // numbers, or Integer.parseInt throws.
        if (dish.getAttrPriceMap() != null && dish.getAttrPriceMap().size() != 0) {
            if (dish.getAttrPriceMap().containsKey(attrCombo)) {
                newDish.setPrice(dish.getAttrPriceMap().get(attrCombo));
                newDish.setOriginalPrice(Integer.parseInt(dish.getAttrPriceMap().get(attrCombo)));
            } else {
                //没有合适的属性下显示的是原价
                newDish.setPrice(dish.getPrice());
            }
        } else {
            //如果菜品没有属性组合直接按照设置添加
            newDish.setPrice(dish.getPrice());

        }
        // Copies the dish's limit, menu, special-price and booking data onto the new line so it
        // can be priced and checked on its own.
        newDish.setIsLimit(dish.getIsLimit());
        newDish.setResidualQuantity(dish.getResidualQuantity());
        newDish.setName(dish.getName());
        newDish.setAttrCombo(attrCombo);
        newDish.setExtraAttrCombo(extraAttrCombo);
        newDish.setGarnish(dish.getGarnish());
        newDish.setType(dish.getType());
        newDish.setUnit(dish.getUnit());
        newDish.setAttributes(dish.getAttributes());
        newDish.setAttrPriceMap(dish.getAttrPriceMap());
        newDish.setMainOption(this.mainOptions);
        newDish.setExtraOptions(extraOptions);
        newDish.setSpecialDishes(dish.getSpecialDishes());
        newDish.setWeighable(dish.getWeighable());
        newDish.setPresentPrice(dish.getPresentPrice());
        newDish.setIsShare(dish.getIsShare());
        newDish.setSpecialAttrCombos(dish.getSpecialAttrCombos());
        newDish.setTimeType(dish.getTimeType());
        newDish.setStartTime(dish.getStartTime());
        newDish.setEndTime(dish.getEndTime());
        newDish.setIsHolidayUse(dish.getIsHolidayUse());
        newDish.setIsWeekendUse(dish.getIsWeekendUse());
        newDish.setMaxSalesNum(dish.getMaxSalesNum());
        newDish.setIsCurrentUsable(dish.getIsCurrentUsable());
        newDish.setIsSpecialPriceDish(dish.isSpecialPriceDish());
        newDish.setSpecialId(dish.getSpecialId());
        newDish.setsAttributes(dish.getsAttributes());
        newDish.setsAttrPriceMap(dish.getsAttrPriceMap());
        newDish.setUnavailableType(dish.getUnavailableType());
        newDish.setMenuKey(dish.getMenuKey());
        //预订相关信息
        newDish.setAdvanceDay(dish.getAdvanceDay());
        newDish.setBookDate(dish.getBookDate());
        newDish.setMealDay(dish.getMealDay());
        newDish.setClassificationName(dish.getClassificationName());
        newDish.setClassificationId(dish.getClassificationId());

        // Stays false when skipPriceCalc is set. An accepted special line then gets
        // special_count_in_cart 1 and keeps its price.
        boolean canordersSpecialDishNow = false;
        //判断是否需要满足特殊优惠条件的限制
        if (!skipPriceCalc) {
            // An empty count map is passed as null.
            if (couponCountMap != null && couponCountMap.size() != 0) {
                //排除不可用的优惠券数量And校验最低消费价格
                canordersSpecialDishNow = OrderHelper.canUseSpecialPrice(newDish, couponCountMap, coupons);
            } else {
                //排除不可用的优惠券数量And校验最低消费价格
                canordersSpecialDishNow = OrderHelper.canUseSpecialPrice(newDish, null, coupons);
            }
        }

        // For a line that applySpecialPrice accepts, the price becomes the original price as a
        // string when the special price may be used now. The line always counts one in view, and
        // also counts one in cart when the special price may not be used.
        if (OrderHelper.applySpecialPrice(newDish)) {
            if (canordersSpecialDishNow)
                newDish.setPrice(newDish.getOriginalPrice() + "");
            //加入购物车之后，这道菜的特价菜品数量
            newDish.setSpecial_count_in_view(1);
            if (!canordersSpecialDishNow)
                newDish.setSpecial_count_in_cart(1);
        }


        // Mode 0 updates the source dish and merges into cartDishes, which must be non-null here.
        if (mode == 0) {

            // The source dish takes the latest combo and matched price.
            this.dish.setAttrCombo(attrCombo);
            dish.setExtraAttrCombo(extraAttrCombo);

            //如果菜品有属性价格映射表，根据选定的属性组合改变选定的菜价格
            if (dish.getAttrPriceMap() != null && dish.getAttrPriceMap().size() != 0) {
                if (dish.getAttrPriceMap().containsKey(attrCombo)) {
                    dish.setPrice(dish.getAttrPriceMap().get(attrCombo));
                    dish.setOriginalPrice(Integer.parseInt(dish.getAttrPriceMap().get(attrCombo)));
                }
            }

            // Both branches add one to the dish's count.
            if (this.dish.getCount_in_cart() == 0) {
                this.dish.setCount_in_cart(1);
            } else {
                this.dish.setCount_in_cart(this.dish.getCount_in_cart() + 1);
            }

            // The source dish's special counter is kept in step with newDish's.
            if (OrderHelper.applySpecialPrice(newDish)) {
                if (this.dish.getSpecial_count_in_view() == 0) {
                    this.dish.setSpecial_count_in_view(1);
                } else {
                    this.dish.setSpecial_count_in_view(this.dish.getSpecial_count_in_view() + 1);
                }
            }

            boolean add = true;
            // A line is merged only when its dishId and both combos match. Null and empty combos
            // count as equal, and null entries or ids are skipped.
            for (int i = 0; i < cartDishes.size(); i++) {
                MenuDishBean dish = cartDishes.get(i);//拿到对应的菜品
                if (dish == null || dish.getDishId() == null)
                    continue;
                //匹配dishId, attrCombo和extraAttrCombo
                if (dish.getDishId().equals(newDish.getDishId())) {
                    // On a match, the existing line gains one, and its special counters follow the
                    // same rules as newDish; newDish itself is not added.
                    if (isSameAttrCombo(dish.getAttrCombo(), newDish.getAttrCombo()) && isSameAttrCombo(dish.getExtraAttrCombo(), newDish.getExtraAttrCombo())) {
                        cartDishes.get(i).setCount_in_cart(cartDishes.get(i).getCount_in_cart() + 1);

                        if (OrderHelper.applySpecialPrice(newDish)) {
                            cartDishes.get(i).setSpecial_count_in_view(cartDishes.get(i).getSpecial_count_in_view() + 1);
                            if (!canordersSpecialDishNow)
                                //加入购物车之后，如果不能继续享受特价菜品组合规则，标记已享受过
                                cartDishes.get(i).setSpecial_count_in_cart(cartDishes.get(i).getSpecial_count_in_cart() + 1);
                        }

                        add = false;
                        break;
                    }
                }
            }
            //如果之前加过了就维持之前的状态
            if (add) {
                // With no matching line, newDish is appended as a separate entry with count 1.
                cartDishes.add(newDish);
            }

            // For limited dishes, the remaining quantity drops by one on the source dish and on
            // every cart line with the same dishId, including a line just appended.
            if (this.dish.getIsLimit() == 1) {
                //是限量的就记数量
                this.dish.setResidualQuantity(this.dish.getResidualQuantity() - 1);
                //如果这个添加的菜品有限量，而且购物车里边已经有了，则同步修改购物车里边的菜品的数量信息
                if (cartDishes != null && cartDishes.size() > 0) {
                    for (MenuDishBean bean : cartDishes
                    ) {
                        if (bean.getDishId().equals(this.dish.getDishId())) {
                            bean.setResidualQuantity(bean.getResidualQuantity() - 1);
                        }
                    }
                }


                //存储智能点单Menu中限量数量的内容,如果本地订单中有这个菜品的话
                if (GlobalContext.dishResidualMap != null && GlobalContext.dishResidualMap.get(newDish.getDishId()) != null && this.sourceType == 1) {
                    // The shared residual map is decremented only for the local-order source, and
                    // only when it already holds this dish.
                    GlobalContext.dishResidualMap.put(newDish.getDishId(), GlobalContext.dishResidualMap.get(newDish.getDishId()) - 1);
                }

            }


        } else if (mode == 3) {
            // Mode 3 sends newDish as a serializable extra under 'main', with 'from' set to 3.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("main", newDish);
            intent.putExtras(bundle);
            intent.putExtra("from", 3);
            context.startActivity(intent);
        }
        // Runs for every mode after the cart or Intent work. dismiss then notifies the listener.
        refreshCallback.onRefresh(); //刷新对应的数据
        dismiss(); //结束当前弹窗

    }

    /**
     * Treats null and empty as the same combo. For example, (null, '') is true, ('A', 'A') is true
     * and ('A', null) is false.
     */
    private boolean isSameAttrCombo(String combo1, String combo2) {
        return (TextUtils.isEmpty(combo1) && TextUtils.isEmpty(combo2) || (combo1 != null && combo1.equals(combo2)));
    }

    //当所有选项已选完后进行直接提交
    private void commitByTag() {
        // Reached from a tag click once the selection count reaches the attribute count and there
        // are no multi-select attributes.
        buildAttrCombos();

        // Same duplicate check as in submitSelection.
        if (mode == 3) {
            String key = "";
            if (TextUtils.isEmpty(priceAttrCombo.toString())) {
                key = nonPriceAttrCombo.toString();
            } else if (TextUtils.isEmpty(nonPriceAttrCombo.toString())) {
                key = priceAttrCombo.toString();
            } else {
                key = priceAttrCombo.toString() + "|" + nonPriceAttrCombo.toString();
            }
            if (dish.getsAttrPriceMap() != null && dish.getsAttrPriceMap().containsKey(key)) {
                DialogUtils.showToast("此特价菜已存在");
                return;
            }
        }
        // Logs the mapped price when the untrimmed price combo is a key; it has no effect on the
        // add.
        if (dish.getAttrPriceMap() != null && dish.getAttrPriceMap().size() != 0) {
            if (dish.getAttrPriceMap().containsKey(priceAttrCombo.toString())) {
                LogUtils.error("zdebug", "commitDishByTag-->dish price(from map):" + dish.getAttrPriceMap().get(priceAttrCombo.toString()));
            }
        }
        //如果多选标签不为空，则不能马上提交
        //菜品属性总数等于主要属性的个数和非主要属性的个数之和时直接提交
        if (!multiAttrNames.isEmpty()) {
            // With multi-select attributes, the confirm button is the only way to add.
            return;
        } else if (attrNames.size() == mainOptions.size() + extraOptions.size()) {
            // Adds only when the number of chosen values equals the number of shown attributes.
            // Unlike submitSelection, it does not check each single-select name.
            addToCart();
        }
    }

    /**
     * 为每个属性生成一个标签分组，选中的选项记入options
     */
    private void addTagGroups(List<String> attrNames, Map<String, String> options) {

        Map<String, TagGroup> map = new LinkedHashMap<>();
        Map<String, PropsBean> attributes;
        if (useSpecialAttrs){
            attributes = dish.getsAttributes();
        }else {
            attributes = dish.getAttributes();
        }

        // For each name, inflates one props_layout row with a label, a hint and a TagGroup, and
        // adds it to llProps.
        for (String name : attrNames) {
            // The attribute must exist in the chosen attribute map, and also in the normal
            // attributes read just below.
            currentChecked = attributes.get(name).getCheckedProps();
            View view = LayoutInflater.from(context).inflate(R.layout.props_layout, null);

            //属性主分类名(影响价格及不影响价格，多选)
            parentTagView = (TextView) view.findViewById(R.id.tag_parent);
            parentTagView.setText(name);

            //多选提示语
            tagHintView = (TextView) view.findViewById(R.id.tag_hint_tv);

            //相对应的分类，分组
            TagGroup tagGroup = (TagGroup) view.findViewById(R.id.tag_children);

            //属性的选项
            List<String> checkedAttrs = new ArrayList<>();

            //按菜品属性原本的顺序取出可用的选项
            for (String item : dish.getAttributes().get(name).getCheckedProps()) {
                // Options keep the order of the normal attribute list, but only those also listed
                // here appear. In special mode this shows just the special options.
                if (currentChecked.contains(item)) {
                    checkedAttrs.add(item);
                }
            }

            //每一类属性的选项数组，需要加入到TagGroup里
            tagGroup.setTags(checkedAttrs);
            // The attribute name is stored as the group's view tag so the click listener can tell
            // which attribute was clicked.
            tagGroup.setTag(name);

            // Multi-select is read from the same map as the options, special or normal.
            final boolean isMulti = 1 == attributes.get(name).getMultiSelect();

            //多选显示提示语并可取消
            if (isMulti) {
                //是多选加提示语
                tagHintView.setVisibility(View.VISIBLE);
                tagGroup.setIsCancelable(true);
            } else {
                tagHintView.setVisibility(View.GONE);
                // When multi-select attributes are present, non-special single groups in mode 0 or
                // 3 start on their first option, so submitSelection's check finds them filled.
                // Special dishes start with nothing chosen.
                if ((mode == 0 || mode == 3) && !multiAttrNames.isEmpty() && !useSpecialAttrs) {
                    //默认选中第一个
                    tagGroup.setCheckTag(0);
                    //初始化默认选中的属性
                    options.put(name, currentChecked.get(0));
                }

                // In a cancelable group, an empty tag removes the choice in the listener below.
                if (useSpecialAttrs) {
                    tagGroup.setIsCancelable(true);
                }
            }

            //设置是否多选
            tagGroup.setMultiselect(isMulti);
            tagGroup.setCheckTag(-1);
            // Each click writes the tag into options under the attribute name. An empty tag from a
            // cancelable or multi-select group removes the entry.
            tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(TagGroup group, String tag) {
                    String p = (String) group.getTag();
                    if (!isMulti) {
                        if (group.isCancelable()) {//可取消时，空值表示取消选择
                            if (TextUtils.isEmpty(tag))
                                options.remove(p);//属性可重新选择
                            else
                                options.put(p, tag);
                        } else
                            //单选
                            options.put(p, tag);
                    } else {

                        //多选
                        //属性可重新选择
                        if (TextUtils.isEmpty(tag))
                            options.remove(p);
                        else
                            options.put(p, tag);
                    }

                    //特有属性的组合逻辑
                    if (useSpecialAttrs && !group.isMultiselect()) {
                        // Only special dishes with at least two single-select attributes narrow
                        // the choices.
                        if (singleAttrNames.size() > 1) {
                            refreshDisabledTags(p);
                        }
                    }

                    /*
                    多选不参与直接提交流程，因为多选可能选择也可能不选
                    已选的项总数(mainOptions和extraOptions的项总和)大于等于属性的总数的时候可以直接提交
                     */
                    if (multiAttrNames.isEmpty() && mainOptions.size() + extraOptions.size() >= PopupWIndowAddDishSpec.this.attrNames.size()) {
                        // Auto-commit is skipped whenever any multi-select attribute exists.
                        commitByTag();
                    }

                }
            });
            //单选分组放入map里，之后用于更新可选状态
            if (!isMulti) {
                // Multi-select groups are left out, so disabling never touches them.
                tagGroups.put(name, tagGroup);
            }
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Rows fill the parent width, with a 25 dp gap above each.
            llp.topMargin = ScreenUtils.dpToPx(context, 25.0F);
            llProps.addView(view, llp);

        }
    }

    /**
     * 该菜品属性选过的的选项(包含单选_影响价格和单选_不影响价格)
     */
    private void updateSelectedOptions() {
        // Gathers non-empty single-select choices from both maps. Multi-select is judged by
        // dishAttributes, so every key must exist there.
        selectedOptions.clear();
        for (int i = 0; i < priceAttrNames.size(); i++) {
            String chosenOption = mainOptions.get(priceAttrNames.get(i));
            if (TextUtils.isEmpty(chosenOption) || dishAttributes.get(priceAttrNames.get(i)).getMultiSelect() == 1) {
                //属性可重新选择，多选不计入
                continue;
            } else {
                selectedOptions.put(priceAttrNames.get(i), chosenOption);
            }
        }
        for (String key : extraOptions.keySet()) {
            if (dishAttributes.get(key).getMultiSelect() == 1) {
                //多选不计入
                continue;
            }

            String chosenOption = extraOptions.get(key);
            if (TextUtils.isEmpty(chosenOption)) {
                //属性可重新选择
                continue;
            } else {
                selectedOptions.put(key, chosenOption);
            }
        }
    }

    /**
     * Recomputes which options each single-select group may offer after attrName changed, using
     * attrPriceCombos.
     */
    private void refreshDisabledTags(String attrName) {

        updateSelectedOptions();
        // With no choices left, every single-select group is enabled again.
        if (selectedOptions.isEmpty()) {
            for (String attrKey : tagGroups.keySet()) {
                //重置为所有选项均可选
                tagGroups.get(attrKey).setDisabledTags(null);
            }
        } else {
            allowedProps.clear();
            disabledProps.clear();

            //收集未选属性的可选值
            collectAllowedForOthers(attrName);

            /*
             * 已选多个属性时，逐个按其余已选属性收集该属性的可选值
             */
            if (selectedOptions.size() > 1) {
                // With two or more choices, each chosen attribute also gets the values compatible
                // with all the other choices, so it can be switched without clearing it first.
                for (String s : selectedOptions.keySet()) {
                    collectAllowedFor(s);
                }
            }

            //更新禁用属性
            for (String name : allowedProps.keySet()) {
                // Disabled options are those in the special attribute's list that no matching
                // combo allows. For example, options {mild, hot} with allowed {hot} disable
                // {mild}.
                Set<String> prop = allowedProps.get(name);
                Set<String> disabled = new HashSet<String>();
                for (String p : specialAttributes.get(name).getCheckedProps()) {
                    if (!prop.contains(p)) {
                        disabled.add(p);
                    }
                }
                disabledProps.put(name, disabled);
            }

            //为属性分组设置禁用标签
            for (String name : disabledProps.keySet()) {
                // Groups with no allowedProps entry are not updated and keep their earlier
                // disabled set.
                TagGroup group = tagGroups.get(name);
                Set<String> disabled = disabledProps.get(name);
                if (group != null) {
                    group.setDisabledTags(disabled);
                }
            }

            //只选了一个属性时，该属性的选项全部恢复可选
            if (selectedOptions.size() == 1) {
                // With a single choice nothing constrains the chosen attribute, so its group is
                // fully enabled.
                for (String k : selectedOptions.keySet()) {
                    TagGroup group = tagGroups.get(k);
                    group.setDisabledTags(null);
                }
            }
        }
    }

    /**
     * 按除attrName外的已选属性，收集attrName的可选值
     *
     * @param attrName
     */
    private void collectAllowedFor(String attrName) {
        //复制出所有已选的属性列表，并移除正在判断是否允许的属性
        Map<String, String> selectedPropsTmp = new HashMap<String, String>();
        // The copy leaves out attrName so its own current value does not limit the result.
        selectedPropsTmp.putAll(selectedOptions);
        selectedPropsTmp.remove(attrName);

        //遍历所有属性组合表,尝试在其中找出选定的属性组合
        for (Map<String, Set<String>> combo : attrPriceCombos) {
            // Counts the matched keys in this combo. The first mismatch ends the combo, and values
            // are taken only when the last key matches. Each combo must have an entry for every
            // key checked.
            int match = 0;
            String value;

            //遍历已选属性,全部存在于组合中时，收集正在判断的属性在该组合中的值
            for (String key : selectedPropsTmp.keySet()) {

                value = selectedPropsTmp.get(key);

                if (combo.get(key).contains(value)) {
                    match++;
                    if (match == selectedPropsTmp.size()) {
                        Set<String> allowed = allowedProps.get(attrName);

                        if (allowed == null) {
                            allowed = new HashSet<String>();
                        }
                        // Combos without this attribute add nothing.
                        Set<String> orphan = combo.get(attrName);

                        if (orphan != null) {
                            allowed.addAll(orphan);
                            allowedProps.put(attrName, allowed);
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 收集未选单选属性的可选值
     *
     * @param attrName
     */
    private void collectAllowedForOthers(String attrName) {
        //遍历所有属性组合表,尝试在其中找出被选定属性组合
        for (Map<String, Set<String>> combo : attrPriceCombos) {
            // Uses the same matching as collectAllowedFor, but against all choices; a fully
            // matching combo adds its values for every still-unchosen single-select attribute. For
            // example, combos {size:{L}, spice:{mild,hot}} and {size:{S}, spice:{hot}} with size S
            // chosen allow spice {hot} only.
            int match = 0;
            String value;

            //遍历已选属性,全部存在于组合中时，收集未选属性及值
            for (String key : selectedOptions.keySet()) {
                value = selectedOptions.get(key);
                if (combo.get(key).contains(value)) {
                    match++;
                    if (match == selectedOptions.size()) {
                        for (String otherName : singleAttrNames) {
                            //未设置的单选属性，查看其可选值
                            if (selectedOptions.containsKey(otherName))
                                continue;

                            Set<String> allowed = allowedProps.get(otherName);

                            if (allowed == null) {
                                allowed = new HashSet<String>();
                            }

                            Set<String> orphan = combo.get(otherName);

                            //收集属性及可选值
                            if (orphan != null) {
                                allowed.addAll(orphan);
                                allowedProps.put(otherName, allowed);
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 显示在窗口底部
     *
     * @param parent
     */
    public void showAtBottom(View parent) {
        // Calling this again while the popup is showing does nothing.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选好属性之后，提交选择的值
            case R.id.btn_sure: {

                submitSelection();

            }
            break;
            //关闭弹窗
            case R.id.img_close: {
                dismiss();
            }
            break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes back while showing so the key is not handled further.
        if (keyCode == KeyEvent.KEYCODE_BACK && PopupWIndowAddDishSpec.this.isShowing()) {
            PopupWIndowAddDishSpec.this.dismiss();
            return true;
        }

        return false;
    }

    @Override
    public void dismiss() {
        // Every dismiss through this override notifies the listener. Mode 1 gets newDish, which is
        // null if nothing was added; other modes get null.
        super.dismiss();

        if (mode == 1) {
            listener.onMenuDish(newDish);
        } else {
            listener.onMenuDish(null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touches to the views underneath.
        return false; //不拦截触摸事件
    }
}
