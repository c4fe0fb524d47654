/*
 * Unit checks of OrderHelper's static helpers and of MenuDishBean's serialisability, run under
 * Robolectric with a plain Application as the app class. Each test builds its beans by hand and
 * calls one helper directly, so no screen or server is involved.
 */
package cn.ixtavel.diancaibao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.SpecialAttrCombo;
import cn.ixtavel.diancaibao.bean.SpecialDish;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderHelperTest {

    @Test
    public void pickNonEmptyTakesTheFirstGivenValue() {
        // The first argument that is neither null nor empty wins; an empty first value falls
        // through to the second, and two nulls give an empty string, not null.
        assertEquals("王先生", OrderHelper.pickNonEmpty("王先生", "138****0000"));
        assertEquals("138****0000", OrderHelper.pickNonEmpty("", "138****0000"));
        assertEquals("", OrderHelper.pickNonEmpty(null, null));
    }

    @Test
    public void mergeDishesKeepsAPlainDishApartFromTheSameDishWithSideDishes() {
        OrderDetailDishList side = new OrderDetailDishList();
        side.setDishName("米饭");
        side.setNum(1);
        OrderDetailDishList withSide = new OrderDetailDishList();
        withSide.setDishName("宫保鸡丁");
        withSide.setNum(1);
        withSide.setSubDishList(new ArrayList<>(Arrays.asList(side)));
        OrderDetailDishList plain = new OrderDetailDishList();
        plain.setDishName("宫保鸡丁");
        plain.setNum(2);
        OrderInfo order = new OrderInfo();
        order.setDishList(new ArrayList<>(Arrays.asList(withSide, plain)));

        List<OrderDetailDishList> merged = OrderHelper.mergeDishes(order);

        // Two lines remain: the one with a side dish keeps its single sub-dish, and the plain line
        // keeps its count of 2 instead of absorbing the other's 1.
        assertEquals(2, merged.size());
        assertEquals(1, merged.get(0).getSubDishList().size());
        assertEquals(2, merged.get(1).getNum());
    }

    @Test
    public void buildDishTextWithoutSetMealsLeavesTheGivenCountsAlone() {
        OrderDetailDishList first = new OrderDetailDishList();
        first.setDishName("宫保鸡丁");
        first.setNum(1);
        OrderDetailDishList second = new OrderDetailDishList();
        second.setDishName("宫保鸡丁");
        second.setNum(1);
        List<OrderDetailDishList> dishes = new ArrayList<>(Arrays.asList(first, second));

        String once = OrderHelper.buildDishText(dishes, false);

        // A second call on the same list gives the same text and first's count is still 1, so
        // building the text does not fold equal dishes into its inputs.
        assertEquals(once, OrderHelper.buildDishText(dishes, false));
        assertEquals(1, first.getNum());
    }

    @Test
    public void specialDishWithAnAttributeComboPassesAsSerializable() throws Exception {
        SpecialAttrCombo combo = new SpecialAttrCombo();
        combo.setAttrName("规格");
        combo.setOptionName("大份");
        SpecialDish special = new SpecialDish();
        special.setAttrCombo(new ArrayList<>(Arrays.asList(combo)));
        MenuDishBean dish = new MenuDishBean();
        dish.setSpecialDishes(new ArrayList<>(Arrays.asList(special)));
        // writeObject throws NotSerializableException if any object reached from the dish is not
        // Serializable, so finishing without an exception is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(dish);
    }

    @Test
    public void dishWithTheSpecialsAttributeGetsTheSpecialPrice() {
        MenuDishBean dish = OrderHelper.specialDishToBean(GetMenuRespMsg.SpecialDish.newBuilder()
                .setId("S02").setDishId("1002").setDishName("鱼香肉丝").setOriginalPrice(2800).setPresentPrice(1800)
                .addSpecialAttrCombo(GetMenuRespMsg.SpecialAttrCombo.newBuilder().setAttrName("规格").setOptionName("大份"))
                .build());
        // The dish's combo now names 大份, the option of the special's only 规格 combo, so
        // applySpecialPrice finds a match and reports true.
        dish.setAttrCombo("大份");

        assertTrue(OrderHelper.applySpecialPrice(dish));
    }
}
