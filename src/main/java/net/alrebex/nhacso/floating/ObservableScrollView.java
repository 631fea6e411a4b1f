/*
 * A ScrollView that passes every scroll position change to one optional listener, after the base
 * class has handled it.
 */
package net.alrebex.nhacso.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/*
A ScrollView that reports each scroll change to a listener.
 */
public class ObservableScrollView extends ScrollView {
    private ScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first so the listener sees the view after ScrollView has processed
        // the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops the callbacks.
     */
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }
}
