/*
 * Overrides only dispatchTouchEvent, so it watches every touch on the row before the children
 * receive it but never intercepts. Events always continue through normal dispatch.
 */
package cn.ixtavel.diancaibao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The root of an order row: a horizontal swipe across it is reported to the OnActionListener once
 * per gesture, while taps still reach the row's children.
 */
public class OrderListAdapterViewGroup extends LinearLayout {
    private OnActionListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiped;

    public interface OnActionListener {
        void onAction();
    }

    public OrderListAdapterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Resetting on every down lets each new gesture fire once.
                swiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Fires when horizontal travel passes both the slop and the vertical travel: with
                // a slop of 16, a move of 20 across and 5 down fires, but 20 across and 25 down
                // does not.
                if (!swiped && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiped = true;
                    if (listener != null) {
                        listener.onAction();
                    }
                }
                break;
            default:
                break;
        }
        // The listener has already run before the children receive this move.
        return super.dispatchTouchEvent(ev);
    }
}
