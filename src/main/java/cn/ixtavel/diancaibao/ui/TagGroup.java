/*
 * Builds one TextView per tag string and keeps a checked flag for each in a list. That list runs
 * parallel to the tag list and to the child views, and every tag is repainted from this state
 * after each change. Taps go through onTagTapped, which applies the single- or multi-select rule,
 * repaints and then notifies the listener; the setters change state without notifying anyone.
 * Disabled tags are looked up by name, so they keep applying after setTags.
 */
package cn.ixtavel.diancaibao.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.ixtavel.diancaibao.view.FlowLayoutLankton;

/**
 * A flow of option tags. In single-select mode a tap checks one tag (a tap on the checked tag
 * unchecks it only when cancelable) and reports it, or "" when unchecked; in multi-select mode a
 * tap toggles the tag and reports all checked tags joined by "|" ("" for none). Disabled tags
 * ignore taps.
 */
public class TagGroup extends FlowLayoutLankton {
    private static final int CHECKED_COLOR = Color.rgb(47, 164, 231);
    private static final int BORDER_COLOR = Color.rgb(204, 204, 204);
    private static final int DISABLED_COLOR = Color.rgb(221, 221, 221);

    /**
     * tags, checked and the child views are index-aligned: entry i of each describes the same tag,
     * so no other children may be added to this layout.
     */
    private final List<String> tags = new ArrayList<>();
    private final List<Boolean> checked = new ArrayList<>();
    /**
     * Stored as passed in; null means no tag is disabled, and later changes to the set show only
     * after the next refresh.
     */
    private Set<String> disabledTags;
    private boolean multiselect;
    /**
     * Consulted only in single-select mode, when the already checked tag is tapped again.
     */
    private boolean cancelable;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(TagGroup tagGroup, String tag);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMultiselect(boolean multiselect) {
        this.multiselect = multiselect;
    }

    public boolean isMultiselect() {
        return multiselect;
    }

    public void setIsCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setTags(List<String> newTags) {
        removeAllViews();
        tags.clear();
        checked.clear();
        // Padding and margins are in dp scaled by the screen density, e.g. 12dp at density 2.0 is
        // 24px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < newTags.size(); i++) {
            // A final copy of the loop index, so each click listener keeps its own position.
            final int index = i;
            tags.add(newTags.get(i));
            // Every call starts with nothing checked; callers must re-apply checks after replacing
            // the tags.
            checked.add(false);
            TextView tagView = new TextView(getContext());
            tagView.setText(newTags.get(i));
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(index);
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only right and bottom margins, so tags are spaced apart without indenting the first
            // column or row.
            lp.setMargins(0, 0, (int) (10 * density), (int) (10 * density));
            addView(tagView, lp);
        }
        refreshTagViews();
    }

    /** Checks the tag at index (the only one in single-select mode); an index out of range changes nothing. */
    public void setCheckTag(int index) {
        if (index < 0 || index >= tags.size()) {
            return;
        }
        // In multi-select mode earlier checks stay and this one is added.
        if (!multiselect) {
            clearChecks();
        }
        checked.set(index, true);
        refreshTagViews();
    }

    /** Checks each tag named in the "|"-joined string. */
    public void setMultiSelectCheckTag(String checkedTags) {
        // Null or empty leaves the current checks as they are; this method never clears existing
        // checks.
        if (TextUtils.isEmpty(checkedTags)) {
            return;
        }
        // The bar is escaped because split takes a regex. With tags [a, b, c], "a|c" checks
        // indices 0 and 2; names not among the tags are ignored, and with duplicate names only the
        // first match is checked.
        for (String tag : checkedTags.split("\\|")) {
            int index = tags.indexOf(tag);
            if (index >= 0) {
                checked.set(index, true);
            }
        }
        refreshTagViews();
    }

    /** The checked tags in their order, joined by "|". */
    public String getCheckedTagsStr() {
        StringBuilder sb = new StringBuilder();
        // Example: tags [a, b, c] with a and c checked give "a|c"; none checked gives "".
        for (int i = 0; i < tags.size(); i++) {
            if (checked.get(i)) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(tags.get(i));
            }
        }
        return sb.toString();
    }

    /** Disables the named tags and enables the others; null enables all. */
    public void setDisabledTags(Set<String> disabled) {
        this.disabledTags = disabled;
        refreshTagViews();
    }

    private void onTagTapped(int index) {
        // A disabled tag neither changes state nor notifies the listener.
        if (disabledTags != null && disabledTags.contains(tags.get(index))) {
            return;
        }
        String reported;
        if (multiselect) {
            // Toggles the tag and reports the whole checked set, e.g. "" after unchecking the last
            // one.
            checked.set(index, !checked.get(index));
            reported = getCheckedTagsStr();
        } else if (checked.get(index)) {
            // Without cancelable, the state is kept and the same tag is reported again.
            if (cancelable) {
                checked.set(index, false);
                reported = "";
            } else {
                reported = tags.get(index);
            }
        } else {
            // Only one tag may be checked in single-select mode, so all others are cleared first.
            clearChecks();
            checked.set(index, true);
            reported = tags.get(index);
        }
        // Repaints before notifying, so the listener sees views that match the state.
        refreshTagViews();
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(this, reported);
        }
    }

    private void clearChecks() {
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, false);
        }
    }

    private void refreshTagViews() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on every child having been created by setTags.
            TextView tagView = (TextView) getChildAt(i);
            boolean disabled = disabledTags != null && disabledTags.contains(tags.get(i));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            // A checked tag takes the checked colours even when disabled; only unchecked disabled
            // tags are greyed out.
            if (checked.get(i)) {
                background.setColor(CHECKED_COLOR);
                tagView.setTextColor(Color.WHITE);
            } else {
                background.setColor(Color.WHITE);
                // The stroke is 1 pixel wide, not scaled by density.
                background.setStroke(1, BORDER_COLOR);
                tagView.setTextColor(disabled ? DISABLED_COLOR : Color.DKGRAY);
            }
            tagView.setBackground(background);
            tagView.setEnabled(!disabled);
        }
    }
}
