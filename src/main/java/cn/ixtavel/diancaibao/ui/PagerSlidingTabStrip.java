/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and tracks the current
 * position and scroll fraction from the pager's callbacks. onDraw slides an underline between the
 * current tab and the next one by that fraction. updateTabStyles rewrites every tab's text and
 * colour from the page titles and the stored counts. setViewPager must be called before
 * notifyDataSetChanged or setTabCount, because both read the pager's adapter. A listener given to
 * setOnPageChangeListener receives each page event after the strip has handled it.
 */
package cn.ixtavel.diancaibao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page title of the ViewPager, with the current tab underlined.
 * A tap on a tab shows its page; each tab can show a count next to its title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The strip's only child, because a HorizontalScrollView holds just one.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    /**
     * Counts keyed by tab position; a position that was never set reads as 0.
     */
    private final SparseIntArray counts = new SparseIntArray();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from the current page to the next during a swipe.
     */
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tabs to the full width when they are narrower than the view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the underline needs it.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(47, 164, 231));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The listener is added rather than set, so other listeners on the pager keep working.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Redraws so the underline follows the swipe.
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentPositionOffset = 0f;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the selected tab's left edge sits at the left of the strip, as
                    // far as the scroll range allows.
                    smoothScrollTo(tab.getLeft(), 0);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs at once for the pages the adapter has now.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab; counts stay keyed by position, so they remain even if the pages have
        // changed.
        tabsContainer.removeAllViews();
        int tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            // Final copy of the index for the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // 12 dp converted to pixels, for example 36 px at density 3.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Takes the pager's current page, so the right tab is coloured before any page event
        // arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /**
     * Shows count (when above 0) after the title of the tab at position, e.g. the dishes chosen in
     * that menu group.
     */
    public void setTabCount(int count, int position) {
        // A count of zero or less shows the title alone.
        counts.put(position, count);
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Text is rebuilt for every tab on each call, so titles changed in the adapter also
            // appear.
            CharSequence title = pager.getAdapter().getPageTitle(i);
            int count = counts.get(i);
            tab.setText(count > 0 ? title + "(" + count + ")" : title);
            // The current tab uses the underline's colour and every other tab dark grey.
            tab.setTextColor(i == currentPosition ? indicatorPaint.getColor() : Color.DKGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or a position past the last tab, nothing is drawn.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // Example: halfway (0.5) from a tab spanning 0 to 100 toward one spanning 100 to 180, the
        // underline runs from 50 to 140.
        if (currentPositionOffset > 0f && nextTab != null) {
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        // The underline is 3 dp tall at the bottom edge of the view.
        float indicatorHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
