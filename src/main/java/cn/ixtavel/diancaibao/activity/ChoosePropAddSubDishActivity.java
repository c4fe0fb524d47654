/*
 * Lets the user pick attribute options and garnishes for one dish, then either merges it into the
 * shared cart list or updates the dish being edited, and returns the dish to the caller. onCreate
 * reads the dish and flags from the intent, splits its attributes into fixed, price-affecting and
 * non-price groups, restores an earlier selection from JSON, and builds one tag row per open
 * attribute. Tag clicks write into attrComboMap or extraAttrComboMap, may grey out options that no
 * package naming rule allows, and call refreshPrice. refreshPrice rebuilds the '|'-joined combo
 * strings on the dish and shows the total on the confirm button. The confirm handler checks
 * single-select choices, then, when from is 0, merges with a matching cart entry or appends a new
 * one; otherwise it updates the dish's price and special counts, and in every case finishes with
 * result code 2.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.CartDishAdapter;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuAttrPriceBean;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.bean.PropsBean;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.ScreenUtils;
import cn.ixtavel.diancaibao.ui.TagGroup;
import cn.ixtavel.diancaibao.view.NoScrollGridView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 在购物车中 添加/编辑 菜品
 *
 */
public class ChoosePropAddSubDishActivity extends BaseActivity {

    /**
     * Same object as this activity; used by ScreenUtils.dpToPx when spacing the tag rows.
     */
    private Context context;
    /**
     * Dish being configured; selections, combo strings, price and cart counts are written onto
     * this object, and it is returned under the "main" extra on confirm. When opened with a
     * "position" extra it is the cart entry itself.
     */
    private MenuDishBean dish;
    /**
     * 完全的属性加价
     */
    String attrCombo;
    /**
     * 完全的属性不加价
     */
    String extraAttrCombo;
    /**
     * 配菜列表
     */
    private List<MenuDishBean> garnish;
    /**
     * 配菜列表的adapter
     *
     */
    private CartDishAdapter subDishAdapter;
    /**
     * 动态加载标签父view
     *
     */
    private TextView tagParentView;
    /**
     * 动态加载标签提示view
     *
     */
    private TextView tagHintView;
    /**
     * 属性报价map
     */
    private Map<String, String> attrPriceMap;
    /**
     * 属性map
     */
    private Map<String, PropsBean> activeAttributes;
    /**
     * 套餐价格属性map
     */
    private Map<String, MenuAttrPriceBean> sAttrPriceMap;
    /**
     * 根据套餐的公式加出来的属性名/属性项的map
     */
    private Map<String, PropsBean> sAttributes;
    /**
     * 该菜品所有属性名/属性项的map
     */
    private Map<String, PropsBean> attributes;
    /**
     * 加价的属性名list
     */
    private List<String> priceProps;
    /**
     * 不加价的属性名list
     */
    private List<String> noPriceProps;
    /**
     * 单选属性名list
     */
    private List<String> singleSelectProps;
    /**
     * 多选属性名list
     */
    private List<String> multiSelectProps;
    /**
     * 某个属性中选中tag的list
     */
    private List<String> currentCheckedProps;
    /**
     * Its text is rewritten by every refreshPrice call to show the current total.
     */
    @BindView(R.id.confirm_verify_btn)
    TextView confirm_verify_btn;
    /**
     * Receives one inflated row per price attribute, then one per non-price attribute.
     */
    @BindView(R.id.props_layout)
    LinearLayout props_layout;
    @BindView(R.id.sub_dishes_lay)
    LinearLayout sub_dishes_lay;
    /**
     * Shows the garnish list through subDishAdapter; focus is turned off in onCreate.
     */
    @BindView(R.id.sub_dish_grid_view)
    NoScrollGridView sub_dish_grid_view;
    /**
     * 主菜品名称
     */
    @BindView(R.id.main_dish_name)
    TextView main_dish_name;
    /**
     * 主菜品价格单位（计时或者计重）
     */
    @BindView(R.id.main_dish_unit)
    TextView main_dish_unit;
    @BindView(R.id.the_lowest_price)
    TextView the_lowest_price;
    /**
     * Original price, shown struck through only when a special price applies.
     */
    @BindView(R.id.the_origin_lowest_price)
    TextView theOriginLowestPrice;
    /**
     * 加价属性的组合串
     */
    StringBuffer attrComboBuf = new StringBuffer();
    /**
     * 不加价属性的组合串
     */
    StringBuffer extraAttrComboBuf = new StringBuffer();
    /**
     * 套餐的属性price_attr
     */
    StringBuffer sPriceAttrBuf = new StringBuffer();
    /**
     * 套餐的属性no_price_attr;
     */
    StringBuffer noPriceAttrBuf = new StringBuffer();
    /**
     * 配菜总价
     */
    int totalPrice = 0;
    /**
     * <属性名,选中项>,加价属性
     */
    private Map<String, String> attrComboMap = new HashMap<>();
    /**
     * <属性名,选中项>,不加价属性
     */
    private Map<String, String> extraAttrComboMap = new HashMap<>();
    /**
     * 购物车里的所有菜品
     */
    private List<MenuDishBean> cartDishes;
    /**
     * 当前选中属性的价格
     */
    private int currentPrice = 0;
    /**
     * Index into the cart list, read only when the "position" extra is present.
     */
    private int position = 0;
    /**
     * 属性tag group map
     */
    private Map<String, TagGroup> tagGroups = new HashMap<>();

    /**
     * 各个属性naming_rule的list
     */
    private List<Map<String, Set<String>>> attrRules = new ArrayList<>();

    /**
     * 是否已有属性组合
     */
    private boolean hasCombo = false;

    /**
     * 定价
     */
    private int lowestPrice = 0;

    /**
     * 商家所属哪种商家
     */
    private int entType;
    /**
     * 已经选中的属性
     */
    private Map<String, String> selectedTags = new HashMap<>();
    /**
     * 禁用的属性
     */
    private Map<String, Set<String>> disabledTags = new HashMap<>();
    /**
     * 与已选属性组合后可选的属性项
     */
    private Map<String, Set<String>> excludedTags = new HashMap<>();
    /**
     * Passed to the garnish adapter so that garnish count changes re-run refreshPrice.
     */
    ChooseDishesActivity.RefreshListener dishChangeListener;

    /**
     * 弹出界面的来源
     */
    private int from = 0;
    /**
     * 用于过滤和适用特价
     */
    private List<OtherCoupon> otherCoupons = new ArrayList<>();
    /**
     * Passed to OrderHelper.canUseSpecialPrice; a null map and an empty map are both sent as null.
     */
    private Map<String, Integer> dishCountMap;
    /**
     * 是否适用套餐价
     */
    private boolean isSpecialGroup;
    /**
     * When true, confirm skips canUseSpecialPrice, and refreshPrice ignores the special price and
     * keeps a nonzero original price in step with the attribute price.
     */
    private boolean isAddSuit = false;
    /**
     * Whether the cart entry already had a special price when opened; when true, confirm in edit
     * mode leaves its special counts unchanged.
     */
    private boolean isFixedDish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_choose_prop_add_sub_dish);
        ButterKnife.bind(this);
        titleText.setText("请选择");
        entType = getIntent().getIntExtra("entType", 0);
        // Holds the global cart list, so the merge in the confirm handler changes the counts of
        // the global cart entries directly.
        cartDishes = GlobalContext.cartList;
        if (getIntent().hasExtra("main")) {
            dish = (MenuDishBean) getIntent().getSerializableExtra("main");
        }
        // "position" takes priority over "main": when both extras are present, the dish is the
        // cart entry at that index and the serialized one is dropped. The index must be valid for
        // GlobalContext.cartList or get() throws.
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
            // "position" wins over "main": when both extras are sent, the serialized dish is
            // replaced by the cart entry at that index, and an index outside the list throws.
            dish = cartDishes.get(position);
            isFixedDish = OrderHelper.applySpecialPrice(dish);
        }
        if (getIntent().hasExtra("dishCountMap")) {
            // Unchecked cast; the extra is assumed to be a serialized map of strings to integers.
            dishCountMap = (Map<String, Integer>) getIntent().getSerializableExtra("dishCountMap");
        }
        if (getIntent().hasExtra("otherCoupons")) {
            otherCoupons = (List<OtherCoupon>) getIntent().getSerializableExtra("otherCoupons");
        }
        if (getIntent().hasExtra("isSpecialGroup")) {
            isSpecialGroup = getIntent().getBooleanExtra("isSpecialGroup", false);
        }
        if (getIntent().hasExtra("isAddSuit")) {
            isAddSuit = getIntent().getBooleanExtra("isAddSuit", false);
        }
        // Reached when neither "main" nor "position" was sent; returning right after finish keeps
        // the code below from dereferencing a null dish.
        if (dish == null) {
            DialogUtils.showToast("参数出错,请重试");
            finish();
            return;
        }
        from = getIntent().getIntExtra("from", 0);
        // In package mode the rows come from the package attributes, otherwise from the dish's own
        // attributes; the multi-select flag is still looked up in attributes further down.
        if (isSpecialGroup) {
            activeAttributes = dish.getsAttributes();
        } else {
            activeAttributes = dish.getAttributes();
        }
        attrPriceMap = dish.getAttrPriceMap();
        garnish = dish.getGarnish();
        priceProps = new ArrayList<>();
        noPriceProps = new ArrayList<>();
        singleSelectProps = new ArrayList<>();
        multiSelectProps = new ArrayList<>();
        currentCheckedProps = new ArrayList<>();
        /**
         * 从attribute中找出定价
         */
        Map<String, MenuAttrPriceBean> sPriceMap = dish.getsAttrPriceMap();
        // Keeps the smallest package price, with 0 meaning not set yet. Example: prices "30",
        // "25", "40" give 30, then 25, and 25 stays. Each price must parse as an integer or
        // parseInt throws.
        if (null != sPriceMap && sPriceMap.size() > 0) {
            for (String key : sPriceMap.keySet()) {
                if (lowestPrice == 0 || lowestPrice > Integer.parseInt(sPriceMap.get(key).getPrice())) {
                    lowestPrice = Integer.parseInt(sPriceMap.get(key).getPrice());
                }
            }
        }
        // With a special price the headline shows the present price when no package price was
        // found, otherwise the package minimum, and the dish's lowest price is struck through
        // beside it.
        if (OrderHelper.applySpecialPrice(dish)) {
            if (lowestPrice == 0) {
                the_lowest_price.setText("￥" + OrderHelper.formatPrice(Double.valueOf(dish.getPresentPrice())));
            } else {
                the_lowest_price.setText("￥" + OrderHelper.formatPrice(Double.valueOf(lowestPrice)));
            }
            theOriginLowestPrice.setText("￥" + OrderHelper.formatPrice(Double.parseDouble(dish.getLowestPrice())));
            theOriginLowestPrice.setVisibility(View.VISIBLE);
            theOriginLowestPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            the_lowest_price.setText("￥" + OrderHelper.formatPrice(Double.parseDouble(dish.getLowestPrice())));
            theOriginLowestPrice.setVisibility(View.GONE);
        }
        // A weighable value of 0 adds the "起" suffix to the unit; any other value shows the bare
        // unit.
        if (dish.getWeighable() == 0) {
            main_dish_unit.setText("/" + dish.getUnit() + "起");
        } else {
            main_dish_unit.setText("/" + dish.getUnit());
        }

        attrCombo = dish.getAttrCombo();
        extraAttrCombo = dish.getExtraAttrCombo();
        String attrComboMapStr = dish.getAttrComboMap();
        String extraAttrComboMapStr = dish.getExtraAttrComboMap();
        // An earlier choice is stored on the dish as JSON maps of attribute name to option.
        // Restoring either one sets hasCombo, which turns off option disabling on non-price
        // clicks.
        if (!TextUtils.isEmpty(attrComboMapStr)) {
            hasCombo = true;
            Gson gson = new Gson();
            attrComboMap = gson.fromJson(attrComboMapStr, attrComboMap.getClass());
        }
        if (!TextUtils.isEmpty(extraAttrComboMapStr)) {
            hasCombo = true;
            Gson gson = new Gson();
            extraAttrComboMap = gson.fromJson(extraAttrComboMapStr, extraAttrComboMap.getClass());
        }
        attributes = dish.getAttributes();
        sAttributes = dish.getsAttributes();
        // Each package price entry becomes one rule mapping attribute name to its allowed options,
        // split on '|'. Example: {"Size":"L|M","Spice":"Hot"} becomes {Size:{L,M}, Spice:{Hot}}.
        // Multi-select attributes are skipped, so rules only constrain single-select ones. Every
        // rule name must exist in attributes.
        if (isSpecialGroup) {//遍历所有的套餐的命名公式
            sAttrPriceMap = dish.getsAttrPriceMap();
            if (null != sAttrPriceMap && !sAttrPriceMap.isEmpty()) {
                Iterator<String> sAttrPriceItor = sAttrPriceMap.keySet().iterator();
                while (sAttrPriceItor.hasNext()) {
                    Map<String, String> rulesMap = sAttrPriceMap.get(sAttrPriceItor.next()).getsAttributeMap();
                    Map<String, Set<String>> mAttrRuleMap = new HashMap<>();
                    for (String ruleName : rulesMap.keySet()) {
                        if (attributes.get(ruleName).getMultiSelect() == 1) {
                            continue;
                        }
                        Set<String> attrRules = new HashSet<>();
                        String[] splitString = rulesMap.get(ruleName).split("\\|");
                        for (int i = 0; i < splitString.length; i++) {
                            attrRules.add(splitString[i]);
                        }
                        mAttrRuleMap.put(ruleName, attrRules);
                    }
                    attrRules.add(mAttrRuleMap);
                }
            }
        }
        // Attributes without options get no row. In package mode, a single-select attribute with
        // exactly one option is fixed: it is appended, with a trailing '|', to sPriceAttrBuf or
        // noPriceAttrBuf and gets no row. The rest are sorted into the price or non-price list and
        // the single- or multi-select list; a flag value other than 0 or 1 puts the key in neither
        // list of that pair.
        if (null != activeAttributes && activeAttributes.size() > 0) {//遍历所有该菜的属性
            for (String key :
                    activeAttributes.keySet()) {
                PropsBean propsBean = activeAttributes.get(key);
                boolean hasCheckedAttr = null != propsBean && propsBean.getCheckedProps() != null && propsBean.getCheckedProps().size() != 0;
                if (!hasCheckedAttr) {
                    continue;
                }
                if (propsBean.getCheckedProps().size() == 1 && propsBean.getMultiSelect() == 0 && isSpecialGroup) {
                    if (1 == propsBean.getInfluencePrice()) {
                        sPriceAttrBuf.append(propsBean.getCheckedProps().get(0));
                        sPriceAttrBuf.append("|");
                    } else {
                        noPriceAttrBuf.append(propsBean.getCheckedProps().get(0));
                        noPriceAttrBuf.append("|");
                    }
                } else {
                    if (1 == propsBean.getInfluencePrice()) {
                        priceProps.add(key);
                    } else if (propsBean.getInfluencePrice() == 0) {
                        noPriceProps.add(key);
                    }
                    if (1 == propsBean.getMultiSelect()) {
                        multiSelectProps.add(key);
                    } else if (propsBean.getMultiSelect() == 0) {
                        singleSelectProps.add(key);
                    }
                }
            }

            // Must run after the lists are filled and the saved maps restored, because both
            // builders preselect from those maps and may add default choices to them.
            addPriceTagViews();
            addNoPriceTagViews();

        }

        sub_dish_grid_view.setFocusable(false);
        // Fired by the garnish adapter; keeps the button total in step with garnish counts.
        dishChangeListener = new ChooseDishesActivity.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshPrice();
            }
        };
        subDishAdapter = new CartDishAdapter(garnish, this, dishChangeListener, null,
                1, null, null,
                getIntent().getIntExtra("entType", 0), true);
        sub_dish_grid_view.setAdapter(subDishAdapter);
        titleText.requestFocus();
        // The assignments make sPriceAttr and noPriceAttr refer to the field buffers, and the new
        // buffers are dropped. The trimming below therefore strips the '|' from sPriceAttrBuf and
        // noPriceAttrBuf themselves, which refreshPrice relies on when it appends them followed by
        // a single '|'.
        StringBuffer sPriceAttr = new StringBuffer();
        sPriceAttr = sPriceAttrBuf;
        StringBuffer noPriceAttr = new StringBuffer();
        noPriceAttr = noPriceAttrBuf;
        if (sPriceAttr.toString().startsWith("|")) {
            sPriceAttr.delete(0, 1);
        }
        if (sPriceAttr.toString().endsWith("|")) {
            sPriceAttr.delete(sPriceAttr.length() - 1, sPriceAttr.length());
        }
        if (noPriceAttr.toString().endsWith("|")) {
            noPriceAttr.delete(noPriceAttr.length() - 1, noPriceAttr.length());
        }
        // Example: fixed price option "Large" and fixed non-price option "Hot" give "Large|Hot",
        // shown as "Name(Large Hot)". The bracket is added only when a fixed price option exists.
        String allAttrStr = sPriceAttr.toString() + "|" + noPriceAttr.toString();
        if (!TextUtils.isEmpty(sPriceAttr.toString())) {
            main_dish_name.setText(dish.getName() + "(" + allAttrStr.replace("|", " ") + ")");
        } else {
            main_dish_name.setText(dish.getName());
        }

        // Sets the button total for the restored or default selection before any click.
        refreshPrice();
    }

    /**
     * 注册无加价的属性
     */
    private void addNoPriceTagViews() {
        for (String key :
                noPriceProps) {
            // Shared field, overwritten for each row; the listener below does not read it.
            currentCheckedProps = activeAttributes.get(key).getCheckedProps();
            View view = LayoutInflater.from(this).inflate(R.layout.props_layout, null);
            tagParentView = view.findViewById(R.id.tag_parent);
            tagHintView = view.findViewById(R.id.tag_hint_tv);
            tagParentView.setText(key);
            TagGroup tagGroup = view.findViewById(R.id.tag_children);
            tagGroup.setTags(currentCheckedProps);
            tagGroup.setTag(key);
            // Multi-select rows show the hint, and only single-select non-price groups are put in
            // tagGroups, so updateTagStates never touches multi-select rows.
            int multiSelect = attributes.get(key).getMultiSelect();
            final boolean isMultiSelect = 1 == multiSelect ? true : false;//是否是多选
            if (isMultiSelect) {
                tagHintView.setVisibility(View.VISIBLE);
                tagGroup.setMultiselect(true);
                tagGroup.setIsCancelable(true);
            } else {
                tagHintView.setVisibility(View.GONE);
                tagGroup.setMultiselect(false);
                tagGroup.setIsCancelable(true);
                tagGroups.put(key, tagGroup);
            }
            // With a saved non-price selection, a multi-select row gets the stored string and a
            // single-select row gets the index of its stored option.
            if (null != extraAttrComboMap && extraAttrComboMap.size() != 0 && isMultiSelect) {
                tagGroup.setMultiSelectCheckTag(extraAttrComboMap.get(key));
            } else if (null != extraAttrComboMap && extraAttrComboMap.size() != 0 && !isMultiSelect) {
                // Keeps the last matching index; -1 is passed when the key has no stored option or
                // the option is no longer listed.
                int checkTag = -1;
                String attrComb = extraAttrComboMap.get(key);
                for (int i = 0; i < currentCheckedProps.size(); i++) {
                    if (currentCheckedProps.get(i).equals(attrComb)) {
                        checkTag = i;
                    }
                }
                tagGroup.setCheckTag(checkTag);
            } else if (0 == from && extraAttrComboMap.size() == 0 && !isMultiSelect && !isSpecialGroup) {
                tagGroup.setCheckTag(0);
                extraAttrComboMap.put(key, currentCheckedProps.get(0));
            }


            tagGroup.getCheckedTagsStr();
            tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(TagGroup tagGroup, String tag) {
                    // The title is the attribute key stored by setTag, so it equals key.
                    String title = (String) tagGroup.getTag();
                    if (isMultiSelect) {
                        // For multi-select rows the tag string from TagGroup is stored as is; an
                        // empty string removes the entry.
                        if (TextUtils.isEmpty(tag) && extraAttrComboMap.containsKey(key)) {
                            extraAttrComboMap.remove(key);
                        } else {
                            extraAttrComboMap.put(title, tag);
                        }
                    } else {
                        //如果单选可以反选，则反选的key值就是这个title
                        if (tagGroup.isCancelable()) {
                            if (TextUtils.isEmpty(tag)) {
                                extraAttrComboMap.remove(title);
                            } else {
                                extraAttrComboMap.put(title, tag);
                            }
                        } else {
                            extraAttrComboMap.put(title, tag);
                        }
                    }
                    // Options are re-filtered only in package mode, for single-select rows, when
                    // more than one single-select attribute exists, and only if no saved combo was
                    // restored.
                    if (isSpecialGroup && !tagGroup.isMultiselect() && singleSelectProps.size() > 1 && !hasCombo) {
                        updateTagStates();
                    }
                    refreshPrice();
                }
            });
            // Each non-price row gets a 30dp top margin, the price rows 25dp.
            LinearLayout.LayoutParams mParam = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mParam.topMargin = ScreenUtils.dpToPx(context, 30.0F);
            props_layout.addView(view, mParam);
        }

    }

    /**
     * 注册有加价的属性
     */
    private void addPriceTagViews() {
        for (String key :
                priceProps) {
            currentCheckedProps = activeAttributes.get(key).getCheckedProps();
            // Saved option for this attribute, or null when none was restored.
            String attrComb = attrComboMap.get(key);
            int checkT = -1;
            for (int i = 0; i < currentCheckedProps.size(); i++) {
                if (currentCheckedProps.get(i).equals(attrComb)) {
                    checkT = i;
                }
            }
            View view = LayoutInflater.from(
                    this).inflate(R.layout.props_layout, null);
            tagParentView = view.findViewById(R.id.tag_parent);
            tagHintView = view.findViewById(R.id.tag_hint_tv);
            tagHintView.setVisibility(View.GONE);
            tagParentView.setText(key);
            TagGroup tagGroup = view.findViewById(R.id.tag_children);
            // Every price group is registered, so updateTagStates can disable options in any of
            // them.
            tagGroups.put(key, tagGroup);
            tagGroup.setMultiselect(false);
            tagGroup.setIsCancelable(true);
            tagGroup.setTags(currentCheckedProps);
            tagGroup.setTag(key);
            // In package mode the saved index is used even when it is -1. Otherwise a missing
            // saved option falls back to the first option and records it, so outside package mode
            // each price attribute starts with a choice.
            if (checkT >= 0 || isSpecialGroup) {
                tagGroup.setCheckTag(checkT);
            } else {
                tagGroup.setCheckTag(0);
                attrComboMap.put(key, currentCheckedProps.get(0));
            }
            if (checkT >= 0) {

                attrComboMap.put((String) tagGroup.getTag(), currentCheckedProps.get(checkT));
            }
            tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(TagGroup tagGroup, String tag) {
                    String title = (String) tagGroup.getTag();
                    //如果单选可以反选，则反选的key值就是这个title
                    if (tagGroup.isCancelable() && TextUtils.isEmpty(tag)) {//可反选
                        // Deselecting removes the attribute, which leaves attrComboMap smaller
                        // than priceProps until it is chosen again.
                        attrComboMap.remove(title);
                    } else {
                        attrComboMap.put(title, tag);
                    }
                    if (isSpecialGroup && !tagGroup.isMultiselect() && singleSelectProps.size() > 1) {
                        updateTagStates();
                    }
                    // The price is recomputed only once every price attribute has a value.
                    // Example: with priceProps [Size, Spice] and Spice deselected, the map holds 1
                    // entry, fewer than 2, so the button keeps its old total.
                    if (attrComboMap.size() < priceProps.size()) {
                        return;
                    }
                    refreshPrice();
                }
            });
            LinearLayout.LayoutParams mParam = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mParam.topMargin = ScreenUtils.dpToPx(context, 25.0F);
            props_layout.addView(view, mParam);
        }
    }

    @OnClick(R.id.confirm_verify_btn)
    void confirm_verify_btn() {
        Intent intent = new Intent();
        boolean isDataChanged = false;
        if (0 == from) {
            // Every single-select attribute, price or not, must have an option in one of the two
            // maps; multi-select ones may stay empty. The toast names the first missing attribute
            // found.
            for (String key :
                    singleSelectProps) {
                if (!attrComboMap.containsKey(key) && !extraAttrComboMap.containsKey(key)) {
                    DialogUtils.showToast(key + "还未选择");
                    return;
                }
            }
            // Rebuilds the combo strings and currentPrice from the final selection before they are
            // saved and compared with cart entries.
            refreshPrice();
            // Empty maps are stored as null so that reopening the dish does not set hasCombo.
            if (null != attrComboMap && attrComboMap.size() != 0) {
                dish.setAttrComboMap(new Gson().toJson(attrComboMap));
            } else {
                dish.setAttrComboMap(null);
            }
            if (null != extraAttrComboMap && extraAttrComboMap.size() != 0) {
                dish.setExtraAttrComboMap(new Gson().toJson(extraAttrComboMap));
            } else {
                dish.setExtraAttrComboMap(null);
            }
            boolean hasVolume = false;
            // Special-price eligibility is checked with the other coupons and the counts map,
            // unless this is a package add.
            if (!isAddSuit) {
                if (dishCountMap == null || dishCountMap.size() == 0) {
                    hasVolume = OrderHelper.canUseSpecialPrice(dish, null, otherCoupons);
                } else {
                    hasVolume = OrderHelper.canUseSpecialPrice(dish, dishCountMap, otherCoupons);
                }

            }
            // Package mode with a nonzero original price keeps that price; otherwise the price
            // from the last refresh is used.
            if (isSpecialGroup && dish.getOriginalPrice() != 0) {
                dish.setPrice(dish.getOriginalPrice() + "");
            } else {
                dish.setPrice(String.valueOf(currentPrice));
            }
            // An eligible dish with a special price also keeps its original price.
            if (hasVolume) {
                boolean applySp = OrderHelper.applySpecialPrice(dish);
                if (applySp) {
                    dish.setPrice(dish.getOriginalPrice() + "");
                }
            }
            // A merge is tried only when the selected garnish adds nothing to the total; a priced
            // garnish always makes a new cart entry.
            if (totalPrice == 0) {
                for (MenuDishBean dishInCart : cartDishes) {
                    int garnishCountInCart = 0 ;
                    // Sums the garnish count of each cart entry; only entries without garnish can
                    // absorb this dish.
                    if(dishInCart.getGarnish() != null && dishInCart.getGarnish().size()>0){
                        for(MenuDishBean g : dishInCart.getGarnish()){
                            garnishCountInCart += g.getCount_in_cart();
                        }
                    }

                    // Four merge cases, each needing the same dish id and a garnish-free entry:
                    // both combo strings set and equal; only the non-price combo set and equal;
                    // only the price combo set and equal; neither combo set on either side. The
                    // first matching entry wins.
                    if (dish.getDishId().equals(dishInCart.getDishId())
                            && !TextUtils.isEmpty(dish.getAttrCombo())
                            && !TextUtils.isEmpty(dish.getExtraAttrCombo())
                            && dish.getAttrCombo().equals(dishInCart.getAttrCombo())
                            && dish.getExtraAttrCombo().equals(dishInCart.getExtraAttrCombo()) && garnishCountInCart == 0) {
                        isDataChanged = true;
                        // Merging adds one to the entry's count, and for a special-price entry one
                        // to its view count and, unless eligible by coupon volume, one to its
                        // special cart count.
                        dishInCart.setCount_in_cart(dishInCart.getCount_in_cart() + 1);
                        if (OrderHelper.applySpecialPrice(dishInCart)) {
                            dishInCart.setSpecial_count_in_view(dishInCart.getSpecial_count_in_view() + 1);
                            if (!hasVolume) {
                                dishInCart.setSpecial_count_in_cart(dishInCart.getSpecial_count_in_cart() + 1);
                            }
                        }
                        break;
                    } else if (dish.getDishId().equals(dishInCart.getDishId()) //只有不加价属性且与购物车中的相同
                            && TextUtils.isEmpty(dish.getAttrCombo())
                            && !TextUtils.isEmpty(dish.getExtraAttrCombo())
                            && TextUtils.isEmpty(dishInCart.getAttrCombo())
                            && dish.getExtraAttrCombo().equals(dishInCart.getExtraAttrCombo()) && garnishCountInCart == 0) {
                        dishInCart.setCount_in_cart(dishInCart.getCount_in_cart() + 1);
                        isDataChanged = true;
                        if (OrderHelper.applySpecialPrice(dishInCart)) {
                            dishInCart.setSpecial_count_in_view(dishInCart.getSpecial_count_in_view() + 1);
                            if (!hasVolume) {
                                dishInCart.setSpecial_count_in_cart(dishInCart.getSpecial_count_in_cart() + 1);
                            }
                        }
                        break;
                    } else if (dish.getDishId().equals(dishInCart.getDishId()) //只有加价属性且与购物车中的相同
                            && !TextUtils.isEmpty(dish.getAttrCombo())
                            && TextUtils.isEmpty(dish.getExtraAttrCombo())
                            && dish.getAttrCombo().equals(dishInCart.getAttrCombo())
                            && TextUtils.isEmpty(dishInCart.getExtraAttrCombo()) && garnishCountInCart == 0) {
                        dishInCart.setCount_in_cart(dishInCart.getCount_in_cart() + 1);
                        isDataChanged = true;
                        if (OrderHelper.applySpecialPrice(dishInCart)) {
                            dishInCart.setSpecial_count_in_view(dishInCart.getSpecial_count_in_view() + 1);
                            if (!hasVolume) {
                                dishInCart.setSpecial_count_in_cart(dishInCart.getSpecial_count_in_cart() + 1);
                            }
                        }
                        break;
                    } else if (dish.getDishId().equals(dishInCart.getDishId()) //本次和购物车中的都没有加价、不加价属性
                            && TextUtils.isEmpty(dish.getAttrCombo())
                            && TextUtils.isEmpty(dish.getExtraAttrCombo())
                            && TextUtils.isEmpty(dishInCart.getAttrCombo())
                            && TextUtils.isEmpty(dishInCart.getExtraAttrCombo()) && garnishCountInCart == 0) {
                        dishInCart.setCount_in_cart(dishInCart.getCount_in_cart() + 1);
                        isDataChanged = true;
                        if (OrderHelper.applySpecialPrice(dishInCart)) {
                            dishInCart.setSpecial_count_in_view(dishInCart.getSpecial_count_in_view() + 1);
                            if (!hasVolume) {
                                dishInCart.setSpecial_count_in_cart(dishInCart.getSpecial_count_in_cart() + 1);
                            }
                        }
                        break;
                    }
                }
            }
            // No match: the dish joins the cart with count 1, and its special counts start at 1 or
            // 0 depending on special price and volume.
            if (!isDataChanged) {
                dish.setCount_in_cart(1);
                boolean applySp = OrderHelper.applySpecialPrice(dish);
                if (applySp) {
                    dish.setSpecial_count_in_view(1);
                    if (!hasVolume) {
                        dish.setSpecial_count_in_cart(1);
                    } else {
                        dish.setSpecial_count_in_cart(0);
                    }
                } else {
                    dish.setSpecial_count_in_view(0);
                    dish.setSpecial_count_in_cart(0);
                }
                // The dish is appended to the shared cart list, which is the same list object as
                // GlobalContext.cartList.
                cartDishes.add(dish);

            }
        } else {
            // Edit path: the dish is updated but not merged with or added to the cart list.
            refreshPrice();
            if (null != attrComboMap && attrComboMap.size() != 0) {
                dish.setAttrComboMap(new Gson().toJson(attrComboMap));
            } else {
                dish.setAttrComboMap(null);
            }
            if (null != extraAttrComboMap && extraAttrComboMap.size() != 0) {
                dish.setExtraAttrComboMap(new Gson().toJson(extraAttrComboMap));
            } else {
                dish.setExtraAttrComboMap(null);
            }

            boolean applySp = OrderHelper.applySpecialPrice(dish);
            // Outside package-add mode, a special-price dish keeps its nonzero original price,
            // else the refreshed price.
            if (applySp && !isAddSuit) {
                if (dish.getOriginalPrice() != 0) {
                    dish.setPrice(dish.getOriginalPrice() + "");
                } else {
                    dish.setPrice(String.valueOf(currentPrice));
                }
                // Special counts are reset only for a dish that was not already special when the
                // screen opened.
                if (!isFixedDish) {
                    dish.setSpecial_count_in_view(dish.getCount_in_cart());
                    dish.setSpecial_count_in_cart(dish.getCount_in_cart());
                    boolean hasVolume = false;
                    if (dishCountMap == null || dishCountMap.size() == 0) {
                        hasVolume = OrderHelper.canUseSpecialPrice(dish, null, otherCoupons);
                    } else {
                        hasVolume = OrderHelper.canUseSpecialPrice(dish, dishCountMap, otherCoupons);
                    }
                    if (hasVolume) {
                        // When eligible by volume, the special cart count is capped at the dish's
                        // maximum sales number rather than its cart count.
                        dish.setSpecial_count_in_cart(dish.getMaxSalesNum());
                    } else {
                        dish.setSpecial_count_in_cart(dish.getCount_in_cart());
                    }
                }

            } else {
                // Without a special price, or in package-add mode, both special counts are
                // cleared.
                dish.setSpecial_count_in_cart(0);
                dish.setSpecial_count_in_view(0);
            }
        }
        // Both option maps are attached on either path before the dish is serialized back.
        this.dish.setExtraOptions(this.extraAttrComboMap);
        this.dish.setMainOption(this.attrComboMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("main", this.dish);
        intent.putExtras(bundle);
        // The caller receives result code 2 and the updated dish under "main".
        setResult(2, intent);
        finish();
    }

    /**
     * 当加价属性或者配菜发生变化时重新计算所有总价
     */
    private void refreshPrice() {
        // 子项菜品加购
        int subDishesPrice = 0;
        // Reset on every call, so it always holds the garnish total for the current counts.
        // Example: one garnish priced "200" with count 2 and one priced "150" with count 1 give
        // 550.
        totalPrice = 0;
        for (MenuDishBean item : garnish) {
            if (item.getCount_in_cart() > 0) {
                int itemPrice = Integer.parseInt(item.getPrice());
                subDishesPrice = itemPrice * item.getCount_in_cart();
                totalPrice += subDishesPrice;
            }
        }
        // Fixed options come first, then each chosen price option in priceProps order, joined by
        // '|'. Example: fixed "Large" and priceProps [Spice, Size] with only Spice = "Hot" give
        // "Large|Hot|", trimmed below to "Large|Hot".
        attrComboBuf.delete(0, attrComboBuf.length());
        if (!TextUtils.isEmpty(sPriceAttrBuf.toString())) {
            attrComboBuf.append(sPriceAttrBuf.toString());
            attrComboBuf.append("|");
        }
        for (int i = 0; i < priceProps.size(); i++) {
            String key = priceProps.get(i);
            String value = attrComboMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                attrComboBuf.append(value);
                if (i < priceProps.size() - 1) {
                    attrComboBuf.append("|");
                }
            }
        }

        // Same build for non-price options, using noPriceAttrBuf and extraAttrComboMap.
        extraAttrComboBuf.delete(0, extraAttrComboBuf.length());
        if (!TextUtils.isEmpty(noPriceAttrBuf.toString())) {
            extraAttrComboBuf.append(noPriceAttrBuf.toString());
            extraAttrComboBuf.append("|");
        }
        for (int i = 0; i < noPriceProps.size(); i++) {
            String key = noPriceProps.get(i);
            String value = extraAttrComboMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                extraAttrComboBuf.append(value);
                if (i < noPriceProps.size() - 1) {
                    extraAttrComboBuf.append("|");

                }
            }
        }
        // A missing last option or an empty option list leaves a trailing '|', removed here.
        if (attrComboBuf.toString().endsWith("|")) {
            attrComboBuf.delete(attrComboBuf.length() - 1, attrComboBuf.length());
        }
        if (extraAttrComboBuf.toString().endsWith("|")) {
            extraAttrComboBuf.delete(extraAttrComboBuf.length() - 1, extraAttrComboBuf.length());
        }
        // The filtered strings go onto the dish, while the price lookup below uses the unfiltered
        // price combo as its key.
        String attrDisplayComboStr = OrderHelper.filterAttrCombo(dish, attrComboBuf.toString());
        String extraAttrDisplayComboStr = OrderHelper.filterAttrCombo(dish, extraAttrComboBuf.toString());
        dish.setAttrCombo(attrDisplayComboStr);
        dish.setExtraAttrCombo(extraAttrDisplayComboStr);
        // Runs only once the dish has both attributes and a main option map.
        if (null != dish.getAttributes() && null != dish.getMainOption()) {
            OrderHelper.updateAttrCombo(dish);
        }
        // Price order: special present price outside package-add mode; then the price listed for
        // the exact price combo; then the dish's lowest price.
        if (OrderHelper.applySpecialPrice(dish) && !isAddSuit) {
            currentPrice = dish.getPresentPrice();
            if (0 == dish.getWeighable()) {
                confirm_verify_btn.setText("确定（￥" + OrderHelper.formatPrice(currentPrice + totalPrice) + "）");
            } else {
                confirm_verify_btn.setText("确定（￥" + OrderHelper.formatPrice(totalPrice) + "）");
            }
        } else if (null != attrPriceMap && attrPriceMap.containsKey(attrComboBuf.toString())) {
            currentPrice = Integer.parseInt(attrPriceMap.get(attrComboBuf.toString()));
            dish.setPrice(currentPrice + "");
            // In package-add mode a nonzero original price is kept in step with the chosen
            // attribute price.
            if (isAddSuit) {
                if (dish.getOriginalPrice() != 0) {
                    dish.setOriginalPrice(currentPrice);
                }
            }
            // A weighable value of 0 adds the dish price to the garnish total; any other value
            // shows only the garnish total.
            if (0 == dish.getWeighable()) {
                confirm_verify_btn.setText("确定（￥" + OrderHelper.formatPrice(currentPrice + totalPrice) + "）");
            } else {
                confirm_verify_btn.setText("确定（￥" + OrderHelper.formatPrice(totalPrice) + "）");
            }
        } else {
            // Reached when no combo price matches, including while a price attribute is still
            // unselected; the lowest price must parse as an integer.
            currentPrice = Integer.parseInt(dish.getLowestPrice());
            if (0 == dish.getWeighable()) {
                confirm_verify_btn.setText("确定（￥" + OrderHelper.formatPrice(currentPrice + totalPrice) + "）");
            } else {
                confirm_verify_btn.setText("确定（￥" + OrderHelper.formatPrice(totalPrice) + "）");
            }
        }
    }

    /**
     * 收集当前选中的单选属性
     */
    private void collectSelectedTags() {
        // Rebuilt from scratch from both maps; multi-select and empty non-price values are left
        // out, so only single-select choices reach the rule checks.
        selectedTags.clear();
        for (int i = 0; i < priceProps.size(); i++) {
            String key = priceProps.get(i);
            String value = attrComboMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                selectedTags.put(priceProps.get(i), value);
            }
        }
        for (String key : extraAttrComboMap.keySet()) {
            // The multi-select flag comes from the dish's own attributes, which must contain every
            // key in the map.
            if (attributes.get(key).getMultiSelect() == 1) {
                continue;
            }
            String value = extraAttrComboMap.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            selectedTags.put(key, value);
        }
    }

    /**
     * 根据套餐命名公式禁用无法与已选属性组合的属性项
     */
    private void updateTagStates() {
        // Allowed options for each unselected attribute come from rules matching all current
        // choices; for each selected attribute they come from rules matching the other choices.
        // Every listed option outside its allowed set is then disabled.
        collectSelectedTags();
        // With nothing selected, every registered group is fully enabled again.
        if (selectedTags.isEmpty()) {
            Iterator iterator = tagGroups.keySet().iterator();
            while (iterator.hasNext()) {
                tagGroups.get(iterator.next()).setDisabledTags(null);
            }
        } else {
            excludedTags.clear();
            disabledTags.clear();
            collectAllRuleTags();
            // With exactly one choice the other-choices check would have nothing to test, so it
            // runs only for two or more.
            if (selectedTags.size() > 1) {
                for (String key : selectedTags.keySet()) {
                    collectExcludedTags(key);
                }
            }
            // Example: allowed Spice {Mild, Hot} with listed options {Mild, Hot, None} disables
            // None. An attribute with no matching rule gets no allowed set and is left unchanged.
            for (String title : excludedTags.keySet()) {
                Set<String> exclued = excludedTags.get(title);
                Set<String> disabled = new HashSet<>();
                for (String t : sAttributes.get(title).getCheckedProps()) {
                    if (exclued.contains(t)) {
                        continue;
                    } else {
                        disabled.add(t);
                    }
                }
                disabledTags.put(title, disabled);
            }
            for (String title : disabledTags.keySet()) {
                TagGroup tagGroup = tagGroups.get(title);
                Set<String> disabled = disabledTags.get(title);
                if (tagGroup != null) {
                    tagGroup.setDisabledTags(disabled);
                }
            }
            // A lone choice is constrained by nothing else, so its own group is fully enabled.
            if (selectedTags.size() == 1) {
                for (String title : selectedTags.keySet()) {
                    tagGroups.get(title).setDisabledTags(null);
                }
            }
        }
    }

    /**
     * 收集与除title外其他已选属性都匹配的公式中title的可选项
     */
    private void collectExcludedTags(String title) {
        // Called only with two or more choices, so others always has at least one entry to test.
        Map<String, String> others = new HashMap<>();
        others.putAll(selectedTags);
        others.remove(title);
        // A rule counts only if every other choice is among its allowed options; the first
        // mismatch breaks out, and on a match the rule's options for title are added to the
        // allowed set.
        for (Map<String, Set<String>> map : attrRules) {
            int itemCount = 0;
            for (String key : others.keySet()) {
                String value = others.get(key);
                Set<String> s = map.get(key);
                if (s.contains(value)) {
                    itemCount++;
                    if (itemCount == others.size()) {
                        Set<String> exclued = excludedTags.get(title);
                        if (exclued == null) {
                            exclued = new HashSet<>();
                        }
                        Set<String> set = map.get(title);
                        if (set != null) {
                            exclued.addAll(set);
                            excludedTags.put(title, exclued);
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 收集与所有已选属性都匹配的公式中未选单选属性的可选项
     */
    private void collectAllRuleTags() {
        // For each rule that allows all current choices, the options of every still-unselected
        // single-select attribute are added to that attribute's allowed set, so several matching
        // rules give their union. Example: with Size = M chosen, rule {Size:{L}, Spice:{Hot}}
        // fails and rule {Size:{M}, Spice:{Mild,Hot}} adds {Mild, Hot} for Spice.
        for (Map<String, Set<String>> map : attrRules) {
            int itemCount = 0;
            for (String key : selectedTags.keySet()) {
                String value = selectedTags.get(key);
                Set<String> s = map.get(key);
                if (s.contains(value)) {
                    itemCount++;
                    if (itemCount == selectedTags.size()) {
                        for (String t : singleSelectProps) {
                            if (selectedTags.containsKey(t)) {
                                continue;
                            }
                            Set<String> exclued = excludedTags.get(t);
                            if (exclued == null) {
                                exclued = new HashSet<>();
                            }
                            Set<String> set = map.get(t);
                            if (set != null) {
                                exclued.addAll(set);
                                excludedTags.put(t, exclued);
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

}
