/*
 * Checks the cart adapter's plus and minus buttons on one limited dish, clicking a real
 * RecyclerView row. The dish sits both in the static GlobalContext.cartList and in the adapter's
 * own list. Plus and minus move count_in_cart and residualQuantity in opposite directions, and the
 * dish is taken out of cartList when its count reaches zero. The change listener counts how many
 * presses were accepted.
 */
package cn.ixtavel.diancaibao.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuDishBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NewDishCartAdapterTest {

    /** Plus stops at the remaining quantity of a limited dish; minus at one unit takes the dish out of the cart. */
    @Test
    public void plusKeepsToTheRemainingQuantityAndMinusEmptiesTheCart() {
        // A bare activity only hosts the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuDishBean dish = new MenuDishBean();
        dish.setDishId("d1");
        dish.setName("鱼香肉丝");
        dish.setPrice("2800");
        // Starts with one in the cart and one left, so exactly one more plus is allowed.
        dish.setCount_in_cart(1);
        dish.setIsLimit(1);
        dish.setResidualQuantity(1);
        // cartList is static and shared, so it is cleared first to keep dishes from other tests
        // out.
        GlobalContext.cartList.clear();
        GlobalContext.cartList.add(dish);
        List<MenuDishBean> shown = new ArrayList<>();
        shown.add(dish);
        // A one-element array lets the anonymous listener increment the count.
        final int[] changes = {0};
        NewDishCartAdapter adapter = new NewDishCartAdapter(activity, false, new NewDishCartAdapter.CartChangeListener() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        }, shown, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list has no children until it is measured and laid out, so getChildAt(0) below
        // depends on these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);

        row.findViewById(R.id.cart_plus_btn).performClick();
        assertEquals(2, dish.getCount_in_cart());
        assertEquals(0, dish.getResidualQuantity());
        // With the residual quantity at 0, this second plus is refused with a toast and the count
        // stays at 2.
        row.findViewById(R.id.cart_plus_btn).performClick();
        assertEquals("剩余数量不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dish.getCount_in_cart());

        // Minus gives one unit back: residual goes from 0 to 1 and the count from 2 to 1. The next
        // minus drops the count to 0 and removes the dish.
        row.findViewById(R.id.cart_minus_btn).performClick();
        assertEquals(1, dish.getResidualQuantity());
        row.findViewById(R.id.cart_minus_btn).performClick();
        assertEquals(0, dish.getCount_in_cart());
        assertFalse(GlobalContext.cartList.contains(dish));
        // Three accepted presses fire the listener: the first plus and both minuses. The refused
        // plus does not.
        assertEquals(3, changes[0]);
    }
}
