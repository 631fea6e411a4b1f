/*
 * A round image button that slides down out of view while an attached list scrolls down and slides
 * back when it scrolls up. show and hide both go through toggle, which animates translationY and
 * keeps the visible flag so repeated calls in the same direction do nothing. attachToListView
 * installs a scroll detector that works out the direction from the first visible item and its top
 * offset, moves the button, then tells an optional direction listener.
 */
package net.alrebex.nhacso.floating;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

/*
A round action button that slides out of view while a list scrolls down and comes back when it scrolls up.
 */
public class FloatingActionButton extends ImageButton {
    private static final int ANIMATION_DURATION = 200;
    private static final int COLOR_NORMAL = 0xFFED1B34;

    /**
     * Target state of the last toggle, not the current animation position; starts true since the
     * button begins in place.
     */
    private boolean visible = true;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A background set from the layout or style is kept; only a view with none gets a filled
     * circle in COLOR_NORMAL.
     */
    private void init() {
        if (getBackground() == null) {
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(COLOR_NORMAL);
            setBackground(circle);
        }
    }

    public void show() {
        toggle(true);
    }

    public void hide() {
        toggle(false);
    }

    /**
     * Hiding moves the button down by its height plus any bottom margin so the margin is covered
     * too: 56 px tall with a 16 px margin gives 72 px. Showing animates back to 0.
     */
    private void toggle(boolean show) {
        if (visible != show) {
            visible = show;
            int translationY = 0;
            if (!show) {
                int marginBottom = 0;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                }
                translationY = getHeight() + marginBottom;
            }
            animate().setDuration(ANIMATION_DURATION).translationY(translationY);
        }
    }

    public void attachToListView(AbsListView listView, ScrollDirectionListener directionListener,
                                 AbsListView.OnScrollListener onScrollListener) {
        // Replaces the list's scroll listener; the given onScrollListener, which may be null,
        // still receives every callback through the detector.
        listView.setOnScrollListener(new ListScrollDetector(directionListener, onScrollListener));
    }

    private class ListScrollDetector implements AbsListView.OnScrollListener {
        private final ScrollDirectionListener directionListener;
        private final AbsListView.OnScrollListener onScrollListener;
        private int lastScrollY;
        private int previousFirstVisibleItem;

        ListScrollDetector(ScrollDirectionListener directionListener, AbsListView.OnScrollListener onScrollListener) {
            this.directionListener = directionListener;
            this.onScrollListener = onScrollListener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (onScrollListener != null) {
                onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // An empty list returns before the stored position is updated.
            if (totalItemCount == 0) {
                return;
            }
            View topChild = view.getChildAt(0);
            int top = topChild == null ? 0 : topChild.getTop();
            // Same first item: only a move of more than 4 px counts, and a smaller top means
            // content moved up, that is, scrolling down. Top going from 0 to -10 hides the button;
            // a 3 px change is ignored.
            if (firstVisibleItem == previousFirstVisibleItem) {
                if (Math.abs(lastScrollY - top) > 4) {
                    if (top < lastScrollY) {
                        scrollDown();
                    } else {
                        scrollUp();
                    }
                }
            } else if (firstVisibleItem > previousFirstVisibleItem) {
                // A different first item decides alone: a higher index means scrolling down.
                scrollDown();
            } else {
                scrollUp();
            }
            lastScrollY = top;
            previousFirstVisibleItem = firstVisibleItem;
        }

        private void scrollDown() {
            hide();
            if (directionListener != null) {
                directionListener.onScrollDown();
            }
        }

        private void scrollUp() {
            show();
            if (directionListener != null) {
                directionListener.onScrollUp();
            }
        }
    }
}
