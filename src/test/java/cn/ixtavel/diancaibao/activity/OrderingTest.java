/*
 * Drives the ordering screens through the inherited host helper, then reads the order back from
 * the cashier with cashierOrder to check what was really sent. toMenu and orderOne are shared
 * prefixes. Each test starts from the home screen, opens table A01 and waits for the menu before
 * tapping, because taps issued before the wait returns would find nothing on screen. Orders are
 * identified only by the number on the success screen. line picks one dish row out of the
 * cashier's copy by name.
 */
package cn.ixtavel.diancaibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ixtavel.diancaibao.UserSteps;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderDetailDishList;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Taking an order on a free table and adding dishes to it, against the cashier stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest extends UserSteps {

    /**
     * Waits for a dish of the first category, so the menu is loaded, before switching category.
     * The last wait confirms that the tapped category's dishes are showing.
     */
    private void toMenu() {
        toHome();
        waitForText("A01");
        host.tap("A01");
        waitForScreen(ChooseDishesActivity.class);
        waitForText("麻婆豆腐");
        host.tap("热菜");
        waitForText("水煮鱼");
    }

    /** Places an order of one dish on A01; its number, from the success screen. */
    private int orderOne() {
        toMenu();
        host.tap("宫保鸡丁");
        host.tap("微辣");
        host.click("btn_chosen_done");
        waitForScreen(DishCartActivity.class);
        host.click("confirm_to_order");
        waitForScreen(TakeOrderSuccessActivity.class);
        // The success screen's order_id text is the only link to the cashier's record. parseInt
        // throws NumberFormatException if that text is not a plain integer.
        return Integer.parseInt(host.text("order_id"));
    }

    /**
     * Returns the first row with exactly that name, so later rows with a duplicate name are never
     * checked. A missing dish fails the test with the whole dish list in the message.
     */
    private static OrderDetailDishList line(OrderInfo order, String dishName) {
        for (OrderDetailDishList l : order.getDishListList()) {
            if (l.getDishName().equals(dishName)) {
                return l;
            }
        }
        throw new AssertionError("no " + dishName + " in " + order.getDishListList());
    }

    @Test
    public void freeTableOpensTheCashiersMenu() {
        toMenu();
        assertTrue(host.screen().contains("A01 点菜"));
        waitForText("时价海鲜");
    }

    @Test
    public void orderWithPropsGarnishCountAndRemarkReachesTheCashier() throws Exception {
        toMenu();
        host.tap("水煮鱼");
        host.tap("大份");
        host.tap("中辣");
        // Waiting for this price ensures the option taps were handled before another dish is
        // tapped.
        waitForText("98.00");
        host.tap("麻婆豆腐");
        // This dish opens a separate garnish screen. Confirming there returns to the menu with the
        // garnish attached.
        waitForScreen(ChoosePropAddSubDishActivity.class);
        host.tap("加肉末");
        host.click("confirm_verify_btn");
        waitForScreen(ChooseDishesActivity.class);
        host.click("btn_chosen_done");
        waitForScreen(DishCartActivity.class);
        // This plus press on the first cart row is what makes the fish line's count 2 in the
        // assertion below. Waiting for the new total keeps the remark step from starting before
        // the cart has recalculated.
        host.click("cart_plus_btn");
        waitForText("￥196.00");
        host.tap("备注");
        waitForScreen(ReMarkActivity.class);
        host.type("tv_add_remarks", "少放盐");
        host.click("tv_ensure");
        waitForScreen(DishCartActivity.class);
        host.click("confirm_to_order");
        waitForScreen(TakeOrderSuccessActivity.class);

        // Assertions run on the cashier's copy of the order, not on what the app displays.
        OrderInfo order = cashierOrder(Integer.parseInt(host.text("order_id")));
        assertEquals("A01", order.getDeskNo());
        assertEquals("少放盐", order.getRemark());
        assertEquals(2, line(order, "水煮鱼").getNum());
        // The options are checked with contains, so their order and separators inside the combined
        // string do not matter.
        assertTrue(line(order, "水煮鱼").getAttrCombo().contains("大份"));
        assertTrue(line(order, "水煮鱼").getAttrCombo().contains("中辣"));
        // The garnish comes back as the first sub-dish of its dish, not as a line of its own.
        assertEquals("加肉末", line(order, "麻婆豆腐").getSubDishList(0).getDishName());
    }

    @Test
    public void plainDishCountChangesInTheCartAndARemarkAndLabelSetBeforeGoingBackAreSent() throws Exception {
        toMenu();
        host.tap("凉菜");
        host.tap("拍黄瓜");
        host.click("btn_chosen_done");
        waitForScreen(DishCartActivity.class);
        host.click("cart_plus_btn");
        waitForText("￥24.00");
        host.tap("备注");
        waitForScreen(ReMarkActivity.class);
        host.type("tv_add_remarks", "少放盐");
        host.tap("打包");
        host.click("tv_ensure");
        waitForScreen(DishCartActivity.class);
        host.click("back_img");
        waitForScreen(ChooseDishesActivity.class);
        host.click("btn_chosen_done");
        waitForScreen(DishCartActivity.class);
        host.click("confirm_to_order");
        waitForScreen(TakeOrderSuccessActivity.class);

        OrderInfo order = cashierOrder(Integer.parseInt(host.text("order_id")));
        assertEquals(2, line(order, "拍黄瓜").getNum());
        assertEquals("少放盐", order.getRemark());
        assertEquals("打包", order.getServingInfo());
    }

    @Test
    public void dishesAddedFromTheDetailReachTheOrder() throws Exception {
        int orderNo = orderOne();
        host.click("look_up_detail");
        waitForScreen(OrderDetailActivity.class);
        waitForText("宫保鸡丁");
        host.click("add_dish_tv");
        waitForScreen(ChooseDishesActivity.class);
        waitForText("主食");
        host.tap("主食");
        host.tap("米饭");
        host.click("btn_chosen_done");
        waitForScreen(DishCartActivity.class);
        host.click("confirm_to_order");
        waitForScreen(OrderDetailActivity.class);
        waitForText("米饭");
        waitForText("1道菜 1份主食");

        // The original dish keeps its count of 1 after more dishes are added.
        assertEquals(1, line(cashierOrder(orderNo), "宫保鸡丁").getNum());
        OrderInfo order = cashierOrder(orderNo);
        boolean rice = false;
        // The added dish may land in a sub-order or in the main dish list. Both places are
        // searched, and either one passes.
        for (OrderInfo sub : order.getSubOrderListList()) {
            for (OrderDetailDishList l : sub.getDishListList()) {
                rice |= l.getDishName().equals("米饭");
            }
        }
        assertTrue(order.toString(), rice || order.getDishListList().toString().contains("米饭"));
    }

    @Test
    public void emptyCartIsRefused() {
        toMenu();
        host.click("btn_chosen_done");
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof ChooseDishesActivity);
    }
}
