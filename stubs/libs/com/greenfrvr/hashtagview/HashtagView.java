// A stand-in for hashtag-view (com.greenfrvr.hashtagview), which no registry here serves.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items as tags that flow in rows. A click on a tag reports the click and toggles its selection;
 * while the view is overloaded, no further tag can be selected (selected tags can still be released).
 */
public class HashtagView extends ViewGroup {
    private static final int COLOR_NORMAL = Color.parseColor("#EEEEEE");
    private static final int COLOR_SELECTED = Color.parseColor("#E53935");

    private final List<Object> selectedItems = new ArrayList<>();
    private final int spacing;
    private Typeface typeface;
    private d clickListener;
    private e selectListener;
    private boolean overLoad;

    public HashtagView(Context context) {
        this(context, null);
    }

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(6);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    public void setOnTagClickListener(d listener) {
        clickListener = listener;
    }

    public void setOnTagSelectListener(e listener) {
        selectListener = listener;
    }

    /**
     * While overloaded, tags that are not selected cannot be selected.
     */
    public void setOverLoad(boolean overLoad) {
        this.overLoad = overLoad;
    }

    public List<Object> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    /**
     * Shows the items as tags, with the text and initial selection the transform gives.
     */
    public <T> void a(List<T> list, c<T> transform) {
        removeAllViews();
        selectedItems.clear();
        for (T item : list) {
            TextView tag = new TextView(getContext());
            tag.setText(transform.a(item));
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(dp(10), dp(5), dp(10), dp(5));
            if (typeface != null) {
                tag.setTypeface(typeface);
            }
            tag.setOnClickListener(new TagClickListener(item));
            addView(tag);
            setTagSelected(tag, item, transform.b(item));
        }
    }

    private void setTagSelected(TextView tag, Object item, boolean selected) {
        if (selected) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
        tag.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        tag.setBackgroundDrawable(background);
        tag.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            if (rowWidth > 0 && rowWidth + spacing + w > maxWidth) {
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private final class TagClickListener implements OnClickListener {
        private final Object item;

        TagClickListener(Object item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.a(item);
            }
            boolean selected = selectedItems.contains(item);
            if (!selected && overLoad) {
                return;
            }
            setTagSelected((TextView) view, item, !selected);
            if (selectListener != null) {
                selectListener.b(item);
            }
        }
    }
}
