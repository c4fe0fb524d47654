/*
 * Builds the add-dish spec popup for a dish with three attribute groups and one special price
 * combo, taps options in the views the popup generates, confirms, and checks that exactly one
 * entry lands in the shared cart. Options are found by the texts the popup shows, so the taps go
 * through the same click handlers as a user's.
 */
package cn.ixtavel.diancaibao.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuAttrPriceBean;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.PropsBean;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PopupWIndowAddDishSpecTest {

    /**
     * influencePrice and multiSelect are passed as 0/1 ints; the options are copied into an
     * ArrayList because the list from Arrays.asList has a fixed size and cannot grow or shrink.
     */
    private static PropsBean props(String name, int influencePrice, int multiSelect, String... options) {
        PropsBean p = new PropsBean();
        p.setName(name);
        p.setInfluencePrice(influencePrice);
        p.setMultiSelect(multiSelect);
        p.setCheckedProps(new ArrayList<>(Arrays.asList(options)));
        return p;
    }

    /** Taps the option shown in the first attribute group with that name. */
    private static void tap(View popup, String attrName, String option) {
        ViewGroup props = (ViewGroup) popup.findViewById(R.id.ll_props);
        // Groups whose tag_parent label differs are skipped; in a matching group the first
        // tag_children entry with the option's text is clicked, and a matching group without it
        // lets the search go on.
        for (int i = 0; i < props.getChildCount(); i++) {
            View group = props.getChildAt(i);
            if (((TextView) group.findViewById(R.id.tag_parent)).getText().toString().equals(attrName)) {
                ViewGroup tags = (ViewGroup) group.findViewById(R.id.tag_children);
                for (int j = 0; j < tags.getChildCount(); j++) {
                    if (((TextView) tags.getChildAt(j)).getText().toString().equals(option)) {
                        tags.getChildAt(j).performClick();
                        return;
                    }
                }
            }
        }
        // Reached only when no group had the option, so a renamed or missing option fails the test
        // instead of being skipped.
        throw new AssertionError("no " + attrName + " " + option);
    }

    /** A special dish: a priced multi-select add-on chosen, then a single-select option tapped. */
    @Test
    public void singleOptionTappedAfterAPricedMultiSelectOptionOfASpecialDish() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkedHashMap keeps the insertion order 规格, 加料, 辣度 for whatever iterates the groups.
        Map<String, PropsBean> attributes = new LinkedHashMap<>();
        attributes.put("规格", props("规格", 1, 0, "小份", "大份"));
        attributes.put("加料", props("加料", 1, 1, "加蛋", "加肠"));
        attributes.put("辣度", props("辣度", 0, 0, "微辣", "中辣"));
        // Each attribute name maps to all its options joined by '|', under the single price key
        // S01.
        Map<String, String> combo = new HashMap<>();
        combo.put("规格", "小份|大份");
        combo.put("加料", "加蛋|加肠");
        combo.put("辣度", "微辣|中辣");
        MenuAttrPriceBean price = new MenuAttrPriceBean();
        price.setsAttributeMap(combo);
        Map<String, MenuAttrPriceBean> prices = new HashMap<>();
        prices.put("S01", price);
        MenuDishBean dish = new MenuDishBean();
        dish.setDishId("1004");
        dish.setName("麻婆豆腐");
        dish.setPrice("2200");
        dish.setAttributes(attributes);
        dish.setsAttributes(attributes);
        dish.setsAttrPriceMap(prices);
        // cartList is static and shared, so it is emptied first and the size check counts only
        // this popup's entry.
        GlobalContext.cartList.clear();
        PopupWIndowAddDishSpec popup = new PopupWIndowAddDishSpec(activity, 0, new MenuDishCallback() {
            @Override
            public void onMenuDish(MenuDishBean menuDish) {
            }
        }, new ChooseDishesActivity.RefreshListener() {
            @Override
            public void onRefresh() {
            }
        }, dish, true, 0);

        // The priced multi-select option is tapped before the two single-select ones, the order
        // the test is about.
        tap(popup.getContentView(), "加料", "加蛋");
        tap(popup.getContentView(), "规格", "小份");
        tap(popup.getContentView(), "辣度", "微辣");
        popup.getContentView().findViewById(R.id.btn_sure).performClick();

        assertEquals(1, GlobalContext.cartList.size());
    }
}
