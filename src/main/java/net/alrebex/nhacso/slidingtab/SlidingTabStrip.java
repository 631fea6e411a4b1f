/*
 * Draws the indicator from state pushed by SlidingTabLayout. onViewPagerPageChanged stores the
 * page and scroll fraction and requests a redraw. onDraw then slides the indicator from that tab
 * toward the next and blends their colours by the fraction. Colours come from an optional
 * TabColorizer, otherwise from one fixed default, and a full-width bottom border is drawn last.
 */
package net.alrebex.nhacso.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/*
The row inside SlidingTabLayout: holds the tab views and draws the indicator under the selected one.
 */
class SlidingTabStrip extends LinearLayout {
    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private int selectedPosition;
    private float selectionOffset;

    private TabColorizer customTabColorizer;

    SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw when it has no background; without this the indicator and
        // border would never be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        // At 0 dips the border rectangle has no height, so it paints nothing.
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        // Alpha 0x26 is 38 of 255, about 15% opaque black.
        bottomBorderPaint.setColor(setColorAlpha(Color.BLACK, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA));

        // 3 dp, which is 6 px at density 2.0.
        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        selectedIndicatorPaint = new Paint();
    }

    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = indicatorColor(selectedPosition);

            // Interpolates only mid-scroll toward an existing next tab; on the last tab or at
            // offset 0 the indicator sits exactly under the current tab.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = indicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Weighted by the scroll fraction: at 0.25 the colour is 25% the next tab's
                    // and 75% the current one's.
                    color = blendColors(nextColor, color, selectionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                // The edges move linearly too: current left 0, next left 200 and offset 0.25 give
                // left 50.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    private int indicatorColor(int position) {
        return customTabColorizer != null ? customTabColorizer.getIndicatorColor(position) : DEFAULT_SELECTED_INDICATOR_COLOR;
    }

    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    private static int blendColors(int color1, int color2, float ratio) {
        // Alpha is dropped and the result is opaque; for example, red 200 and 100 at ratio 0.25
        // gives 200×0.25 + 100×0.75 = 125.
        final float inverseRation = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
