package net.alrebex.nhacso.custom;

import android.content.Context;
import android.widget.FrameLayout;

/*
Holds a header view of a HeaderGridView and measures it to the grid's full inner width, across all columns.
 */
class HeaderContainer extends FrameLayout {
    private final HeaderGridView gridView;

    HeaderContainer(HeaderGridView gridView, Context context) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int targetWidth = gridView.getMeasuredWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
