/*
 * Rebuilds all children from the adapter on each setAdapter call, one TagView per item. A tap on a
 * TagView reaches the listener with the adapter's view, its position and the wrapper.
 */
package cn.ixtavel.diancaibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.ixtavel.diancaibao.adapter.SelectableListAdapter;

/**
 * A flow of tags built by a SelectableListAdapter: each item's view sits in a TagView, and a tap
 * reports the tag's position to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayoutLankton {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagView parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(SelectableListAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final TagView tagView = new TagView(getContext());
            // The TagView is passed as the parent, but the child is added to it only further down.
            View child = adapter.createView(tagView, i, adapter.getItem(i));
            LayoutParams childParams = child.getLayoutParams();
            // The wrapper takes over the child's margins because FlowLayoutLankton reads margins
            // from its direct children. Params that are absent or carry no margins fall back to
            // wrap_content with no margins.
            tagView.setLayoutParams(childParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) childParams) : generateDefaultLayoutParams());
            // Inside the frame the child just wraps its content and has no margins of its own.
            child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.addView(child);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The listener's boolean result is ignored, and taps are dropped while no
                        // listener is set.
                        onTagClickListener.onTagClick(tagView.getTagView(), position, tagView);
                    }
                }
            });
            addView(tagView);
        }
    }
}
