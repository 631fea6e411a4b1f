/*
 * Shows one dot per page of a ViewPager and keeps the filled dot on the selected page.
 * setViewPager must be called first, because it records the current page, builds the dots with
 * createDots and registers the page listener. After that, each page selection repaints two dots,
 * or rebuilds the whole row when the adapter's page count no longer matches the number of dots.
 */
package net.alrebex.nhacso.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/*
A row of dots, one per page of a ViewPager; the dot of the current page is filled.
 */
public class CircleIndicator extends LinearLayout {
    /**
     * Size and margin are in density-independent pixels and are scaled to pixels in createDots.
     */
    private static final int DOT_SIZE_DIPS = 6;
    private static final int DOT_MARGIN_DIPS = 4;
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private ViewPager viewPager;
    private int currentPosition = 0;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Read before createDots so that the dot of the page shown at that moment is drawn filled.
        currentPosition = viewPager.getCurrentItem();
        createDots();
        viewPager.addOnPageChangeListener(new PageListener());
    }

    private void createDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the row stays empty after the old views are removed.
        if (adapter == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates, so at density 1.5 the 6-dip dot becomes 9 px and the 4-dip margin 6
        // px.
        int size = (int) (DOT_SIZE_DIPS * density);
        int margin = (int) (DOT_MARGIN_DIPS * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dot.setLayoutParams(params);
            dot.setBackground(dotDrawable(i == currentPosition));
            addView(dot);
        }
    }

    private GradientDrawable dotDrawable(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        return drawable;
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // If pages were added or removed since the dots were built, the row is rebuilt with
            // the new position already stored, so the right dot comes out filled.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != getChildCount()) {
                currentPosition = position;
                createDots();
                return;
            }
            // Each bounds check skips a dot that no longer exists, such as an old position past
            // the end of the row.
            if (currentPosition < getChildCount()) {
                getChildAt(currentPosition).setBackground(dotDrawable(false));
            }
            if (position < getChildCount()) {
                getChildAt(position).setBackground(dotDrawable(true));
            }
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
