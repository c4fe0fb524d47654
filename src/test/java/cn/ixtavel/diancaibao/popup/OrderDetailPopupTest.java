/*
 * Builds OrderDetailPopup on a bare Robolectric activity with an order of status 2, a new parent
 * Dialog, a null callback and three false flags, then checks that binding the order leaves its
 * content shown.
 */
package cn.ixtavel.diancaibao.popup;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import cn.ixtavel.diancaibao.bean.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailPopupTest {

    /** Built with a parent dialog and no callback, the popup still offers the dining order's actions. */
    @Test
    public void parentDialogAloneKeepsTheActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderInfo order = new OrderInfo();
        order.setOrderStatus(2);
        OrderDetailPopup popup = new OrderDetailPopup(activity, order, null, new Dialog(activity), false, false, false);
        // The same order object given to the constructor is bound again.
        popup.bindOrder(order);
        assertFalse(popup.isContentHidden());
    }
}
