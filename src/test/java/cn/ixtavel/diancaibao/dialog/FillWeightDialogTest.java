/*
 * Exercises the weight entry dialog: checks on confirm, live cutting of extra decimals, the price
 * preview, and reporting the weight through the callback. Each dialog is built with a dish name, a
 * unit price of 1200 and a unit, shown over a bare activity, and driven by setting its input text
 * and clicking its confirm view. A value reaches the callback only when it passes every check.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.ObjectCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FillWeightDialogTest {

    /** An empty or zero weight is refused; more than three decimals are cut; the weight and its price are given. */
    @Test
    public void weightIsCheckedAndCutBeforeItIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Double> weights = new ArrayList<>();
        FillWeightDialog dialog = new FillWeightDialog(activity, new ObjectCallback<Double>() {
            @Override
            public void onValue(Double value) {
                weights.add(value);
            }
        }, "鲈鱼", 1200, "斤");
        dialog.show();
        EditText input = dialog.findViewById(R.id.input_et);
        TextView sure = dialog.findViewById(R.id.right_tv);

        // Confirming with an empty field is refused with a toast.
        sure.performClick();
        assertEquals("请输入重量", ShadowToast.getTextOfLatestToast());
        input.setText("0.000");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        sure.performClick();
        assertEquals("重量不能为0", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(weights.isEmpty());

        input.setText("1.2345");
        // The input is cut as it is set: 1.2345 becomes 1.234, keeping three decimals and dropping
        // the rest without rounding.
        assertEquals("1.234", input.getText().toString());
        // The preview follows the cut value. 1.234 × 1200 = 1480.8, shown as ￥14.81, so the unit
        // price is in cents and the result is rounded to two decimals.
        assertEquals("￥14.81", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        ShadowLooper.idleMainLooper();
        sure.performClick();
        assertEquals(1, weights.size());
        // The callback receives the cut value, and the dialog closes after a valid weight.
        assertEquals(1.234, weights.get(0), 1e-9);
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again in later tests
    }

    /** Deleting the digit before a typed point leaves a lone point: the field is cleared, no crash. */
    @Test
    public void aLonePointLeftByDeletingTheDigitIsCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null callback is enough because confirm is never pressed.
        FillWeightDialog dialog = new FillWeightDialog(activity, null, "鲈鱼", 1200, "斤");
        dialog.show();
        EditText input = dialog.findViewById(R.id.input_et);

        input.setText("1.");
        // Deleting the digit before the point leaves only ".", which the dialog must clear rather
        // than try to parse.
        input.getText().delete(0, 1);

        assertEquals("", input.getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
    }
}
