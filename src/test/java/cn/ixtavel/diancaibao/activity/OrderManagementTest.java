/*
 * Robolectric tests of one order's detail screen. Each test usually places an order through
 * another device, opens the detail from home, makes one change in the app and then checks both the
 * screen and the order as cashierOrder reads it. toDetail, toReturnOfTheFirstDish and weighedOrder
 * wrap the shared steps. Because cashierOrder asks the cashier directly, its checks show a change
 * reached the cashier and not only the screen.
 */
package cn.ixtavel.diancaibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.ixtavel.diancaibao.UserSteps;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An existing order's detail and the changes made from it, against the cashier stand-in;
 * each change is read back from the cashier and from the screen after it reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagementTest extends UserSteps {

    /** Home, then the order on A02 from its table. */
    private void toDetail() {
        // The home list must show A02 before it is tapped.
        toHome();
        waitForText("A02");
        host.tap("A02");
        waitForScreen(OrderDetailActivity.class);
    }

    /** From the detail, the first dish picked for return once, up to its return popup. */
    private void toReturnOfTheFirstDish(String countShown) {
        // countShown is the return-count label expected after one tap on the delete button.
        host.click("more_img");
        host.tap("退菜");
        waitForScreen(CancelOrderDishActivity.class);
        host.click("tv_dish_delete");
        waitForText(countShown);
        host.click("tv_cancel_dish_count");
        // Asked for the location the first time: once the user allows it, the popup shows.
        host.allow();
    }

    /** The weighed dish of an order on D02, weighed at 1.5 from its detail; the order's number. */
    private int weighedOrder() throws Exception {
        // Dish 1005 is placed unweighed, and the helper returns only after the total shows 135.
        int orderNo = orderFromElsewhere("D02", "1005", 1);
        toDetail();
        waitForText("未称重");
        host.click("edit_weight");
        host.type("input_et", "1.5");
        host.click("right_tv");
        waitForText("合计金额 ￥ 135");
        return orderNo;
    }

    @Test
    public void orderOpensFromItsTableAndFromTheOrdersList() throws Exception {
        // The same order is opened twice: from its table, then by tapping its number in the orders
        // tab.
        int orderNo = orderFromElsewhere("D02", "1001", 2);
        toDetail();
        waitForText("宫保鸡丁");
        assertEquals(String.valueOf(orderNo), host.text("user_info_top"));
        host.click("back_img");
        waitForScreen(MainActivity.class);
        host.click("tab_order");
        host.tap(String.valueOf(orderNo));
        waitForScreen(OrderDetailActivity.class);
        waitForText("宫保鸡丁");
    }

    @Test
    public void waitingGuestOrderIsSeatedAtAFreeTable() throws Exception {
        toHome();
        host.click("tab_order");
        // The cashier's own guest order, placed from the guest's phone without a table.
        host.tap("等待确认");
        waitForScreen(OrderDetailActivity.class);
        waitForText("水煮鱼");
        // This order was not placed by the test, so its number is read from the screen for the
        // cashier lookup.
        int orderNo = Integer.parseInt(host.text("user_info_top"));
        host.click("seat");
        waitForScreen(ChosenCouponsDoneActivity.class);
        host.tap("A01");
        host.click("confirm_check_coupons");
        waitForScreen(OrderDetailActivity.class);
        waitFor("toast", () -> "确认订单成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("dining", () -> "就餐中".equals(host.text("title_txt")));
        // Looked up by the number read from the screen, so the seating is checked at the cashier.
        OrderInfo order = cashierOrder(orderNo);
        assertEquals(2, order.getOrderStatus());
        assertEquals("A01", order.getDeskNo());
        assertEquals(1001, order.getDeskInfo(0).getStatus());
    }

    @Test
    public void tableIsChanged() throws Exception {
        int orderNo = orderFromElsewhere("D02", "1001", 1);
        toDetail();
        waitForText("宫保鸡丁");
        host.click("more_img");
        host.tap("换桌");
        waitForScreen(ChosenCouponsDoneActivity.class);
        host.tap("A03");
        host.click("confirm_check_coupons");
        waitForScreen(OrderDetailActivity.class);
        waitFor("toast", () -> "换桌成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A03", cashierOrder(orderNo).getDeskNo());
    }

    @Test
    public void remarkIsSaved() throws Exception {
        int orderNo = orderFromElsewhere("D02", "1001", 1);
        toDetail();
        waitForText("宫保鸡丁");
        host.click("remark_lay");
        waitForScreen(ReMarkActivity.class);
        host.type("tv_add_remarks", "靠窗");
        host.click("tv_ensure");
        waitForScreen(OrderDetailActivity.class);
        // The remark view fills in after the detail reloads, so the test waits instead of reading
        // at once.
        waitFor("remark", () -> "靠窗".equals(host.text("remark")));
        assertEquals("靠窗", cashierOrder(orderNo).getNote());
    }

    @Test
    public void dishIsWeighed() throws Exception {
        int orderNo = weighedOrder();
        // 13500 fen is ￥135.00, the same total the detail showed after weighing.
        assertEquals(13500, cashierOrder(orderNo).getSummaryPriceByFen());
        // The line shows what it is billed, not the unit price times the whole weight.
        assertEquals("￥135.00", host.text("total_price_txt"));
    }

    @Test
    public void weighedDishIsReturnedAtItsWeighedPrice() throws Exception {
        weighedOrder();
        toReturnOfTheFirstDish("退菜（1）");
        // The return popup totals the weighed price, not the dish's unit price.
        assertEquals("合计：￥135.00", host.text("tv_pop_win_cancel_dish_money"));
        host.click("tv_confirm_cancel_dish");
        host.click("button_sure");
        waitForScreen(CancelOrderOrDishSuccessActivity.class);
        waitForText("餐费￥135.00已从订单中扣除");
        // The success screen shows the deducted amount as a negative value.
        assertEquals("￥-135.00", host.text("tv_pop_win_dish_money"));
    }

    @Test
    public void returnedDishWithReasonShowsTheRefund() throws Exception {
        int orderNo = orderFromElsewhere("D02", "1001", 2);
        toDetail();
        waitForText("宫保鸡丁");
        toReturnOfTheFirstDish("退菜（1）");
        host.click("tv_confirm_cancel_dish");
        // The first reason comes picked; the user picks another instead.
        host.tap("点错菜");
        host.tap("上菜太慢");
        host.click("button_sure");
        waitForScreen(CancelOrderOrDishSuccessActivity.class);
        // One of the two portions of dish 1001 is returned, and the deduction is ￥38.00.
        waitForText("餐费￥38.00已从订单中扣除");
        OrderInfo order = cashierOrder(orderNo);
        assertEquals("点错菜", order.getReduceDishList(0).getReduceReason());
        // The detail opens again in place of the one below: home and the detail are left.
        host.click("tv_view_order_detail");
        waitForScreen(OrderDetailActivity.class);
        assertEquals(2, host.screens());
    }

    @Test
    public void orderIsCancelledWithAReason() throws Exception {
        int orderNo = orderFromElsewhere("D02", "1001", 1);
        toDetail();
        waitForText("宫保鸡丁");
        host.click("more_img");
        host.tap("取消订单");
        host.tap("顾客取消");
        host.click("tv_sure");
        // Polls the cashier until the status becomes 4. The Callable lambda may throw from
        // cashierOrder.
        waitFor("cancelled", () -> cashierOrder(orderNo).getOrderStatus() == 4);
        assertEquals("顾客取消", cashierOrder(orderNo).getCancelReason());
    }

    @Test
    public void paidGuestLeaves() throws Exception {
        int orderNo = orderFromElsewhere("D02", "1001", 1);
        // Payment is made at the cashier before the app opens the order.
        paidByQr(orderNo);
        toDetail();
        waitForText("宫保鸡丁");
        host.click("leave");
        // Polls the cashier until the status becomes 3.
        waitFor("left", () -> cashierOrder(orderNo).getOrderStatus() == 3);
    }

    @Test
    public void searchFindsAnOrderByNumberAndNothingForAnUnknownOne() throws Exception {
        int orderNo = orderFromElsewhere("D02", "1001", 1);
        toHome();
        host.click("tab_order");
        host.click("more_img");
        waitForScreen(SearchOrderActivity.class);
        // An empty search must give the error toast, and after a 500 pump no loading text may
        // remain.
        host.editorAction("et_search");
        assertEquals("搜索参数错误", ShadowToast.getTextOfLatestToast());
        host.pump(500);
        assertFalse(host.screen().contains("正在加载"));
        host.type("et_search", String.valueOf(orderNo));
        host.editorAction("et_search");
        waitFor("found", () -> String.valueOf(orderNo).equals(host.text("user_info_top")));
        // A number the cashier has no order for must end in the not-found text.
        host.type("et_search", "9999");
        host.editorAction("et_search");
        waitForText("没有找到相关订单");
    }

    @Test
    public void onePortionOfADishOrderedOnTwoLinesIsReturned() throws Exception {
        GetMenuRespMsg.Dish dish = GetMenuRespMsg.Dish.newBuilder().setDishId("1001").setOrderDishNum(1).build();
        // The same Dish message is added twice, giving two lines of one portion each; the return
        // must record a quantity of 1.
        int orderNo = orderFromElsewhere("D02", dish, dish);
        toDetail();
        waitForText("宫保鸡丁");
        toReturnOfTheFirstDish("退菜（1）");
        host.click("tv_confirm_cancel_dish");
        host.click("button_sure");
        waitForScreen(CancelOrderOrDishSuccessActivity.class);
        waitForText("餐费￥38.00已从订单中扣除");
        assertEquals(1, cashierOrder(orderNo).getReduceDishList(0).getNum());
    }

    /** A special-price dish with a side dish is shown and refunded at what the bill charges for it. */
    @Test
    public void specialDishWithASideDishIsReturnedAtItsSpecialPrice() throws Exception {
        orderFromElsewhere("D02", GetMenuRespMsg.Dish.newBuilder().setDishId("1004").setOrderDishNum(1)
                .setSpecialId("S01").setOrderSpecialPriceNum(1)
                .addGarnish(GetMenuRespMsg.Dish.newBuilder().setDishId("2001").setOrderDishNum(1)).build());
        toDetail();
        waitForText("￥15.00");
        // The count label covers one main dish and one side dish, and the popup total (￥20.00)
        // covers both.
        toReturnOfTheFirstDish("退菜（菜品1 配菜1）");
        assertEquals("合计：￥20.00", host.text("tv_pop_win_cancel_dish_money"));
    }
}
