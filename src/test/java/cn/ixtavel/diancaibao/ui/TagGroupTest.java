/*
 * Checks what TagGroup reports on taps, using the group inflated from props_layout. It first runs
 * single-select, with and without cancelling, then multi-select with one tag disabled.
 */
package cn.ixtavel.diancaibao.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import cn.ixtavel.diancaibao.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TagGroupTest {

    /** What a tap reports, as the prop screens store it: the tag, "" when cancelled, "|"-joined tags in multi-select; disabled tags are not taken. */
    @Test
    public void tapsReportTheChosenOptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagGroup group = LayoutInflater.from(activity).inflate(R.layout.props_layout, null).findViewById(R.id.tag_children);
        final List<String> reported = new ArrayList<>();
        group.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(TagGroup tagGroup, String tag) {
                reported.add(tag);
            }
        });
        group.setTags(Arrays.asList("微辣", "中辣", "特辣"));
        group.setIsCancelable(true);
        // Checking tag 0 and then index -1 still leaves the first tag checked, as the next
        // assertion shows.
        group.setCheckTag(0);
        group.setCheckTag(-1);
        assertEquals("微辣", group.getCheckedTagsStr());

        // While cancelable, the second tap on the checked tag unchecks it and reports "".
        group.getChildAt(1).performClick();
        group.getChildAt(1).performClick();
        group.setIsCancelable(false);
        // Once not cancelable, tapping the checked tag again reports it again instead of clearing
        // it.
        group.getChildAt(2).performClick();
        group.getChildAt(2).performClick();
        assertEquals(Arrays.asList("中辣", "", "特辣", "特辣"), reported);

        reported.clear();
        // setTags again resets the checks before multi-select is switched on.
        group.setTags(Arrays.asList("微辣", "中辣", "特辣"));
        group.setMultiselect(true);
        group.setMultiSelectCheckTag("微辣");
        group.setDisabledTags(new HashSet<>(Collections.singletonList("中辣")));
        // The disabled tag reports nothing. 特辣 joins 微辣 as "微辣|特辣", and tapping 微辣 again leaves
        // "特辣".
        group.getChildAt(1).performClick();
        group.getChildAt(2).performClick();
        group.getChildAt(0).performClick();
        assertEquals(Arrays.asList("微辣|特辣", "特辣"), reported);
    }
}
