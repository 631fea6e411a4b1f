/*
 * ScrollView subclass that reports each scroll-position change to one optional ScrollViewListener.
 * The three constructors only pass through to ScrollView, so the view can be built in code or
 * inflated from layout XML.
 */
package net.alrebex.nhacso.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewExt extends ScrollView {
    /**
     * Holds at most one listener. A later set replaces it, and setting null turns reporting off.
     */
    private ScrollViewListener listener = null;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super, so the view's own scroll state is already updated when the listener
        // receives the new and old offsets.
        if (listener != null) listener.onScrollChanged(this, l, t, oldl, oldt);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        listener = scrollViewListener;
    }
}
