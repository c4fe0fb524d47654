/*
 * A FrameLayout holding one adapter-made tag view; getTagView returns that first child, or null
 * when the frame is empty.
 */
package cn.ixtavel.diancaibao.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame TagFlowLayout puts around each tag view its adapter creates.
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }
}
