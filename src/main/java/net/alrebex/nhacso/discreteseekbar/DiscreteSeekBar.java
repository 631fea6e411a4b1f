/*
 * Wraps SeekBar with a popup bubble that shows the formatted value above the thumb while the user
 * drags. init installs ChangeListener as the SeekBar's own listener. On every change it rewrites
 * the bubble text, it shows the bubble when a touch starts and hides it when the touch stops. It
 * then passes each event to the SeekBarListener given to setOnProgressChangeListener. The bubble's
 * place is worked out again from the bar's size, padding and progress each time it is shown or
 * moved.
 */
package net.alrebex.nhacso.discreteseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/*
A SeekBar that shows its value, as its formatter writes it, in a bubble above the thumb while it is dragged.
 */
public class DiscreteSeekBar extends SeekBar {
    private SeekBarListener progressListener;
    private SeekBarFormatter formatter;
    private PopupWindow indicator;
    private TextView indicatorText;

    public DiscreteSeekBar(Context context) {
        super(context);
        init(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        indicatorText = new TextView(context);
        indicatorText.setTextColor(Color.WHITE);
        indicatorText.setGravity(Gravity.CENTER);
        // Six density-independent pixels: at density 2 that is 12 px top and bottom and 24 px left
        // and right.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        indicatorText.setPadding(padding * 2, padding, padding * 2, padding);
        indicatorText.setBackgroundColor(0xDDED1B34);
        indicator = new PopupWindow(indicatorText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicator.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replacing this through setOnSeekBarChangeListener would cut off the bubble, so outside
        // code listens through setOnProgressChangeListener.
        super.setOnSeekBarChangeListener(new ChangeListener());
    }

    public void setOnProgressChangeListener(SeekBarListener listener) {
        progressListener = listener;
    }

    public void setNumericTransformer(SeekBarFormatter transformer) {
        formatter = transformer;
        // Rewrites the bubble text now, so a new formatter shows without waiting for a change.
        indicatorText.setText(formatValue(getProgress()));
    }

    /**
     * With no formatter this is the plain number. Otherwise it is format(value), passed through
     * formatValue only when useStringFormat() is true.
     */
    private String formatValue(int value) {
        if (formatter == null) {
            return String.valueOf(value);
        }
        if (formatter.useStringFormat()) {
            return formatter.formatValue(formatter.format(value));
        }
        return formatter.format(value);
    }

    private int indicatorOffsetX() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // This is the thumb centre, and the max check avoids division by zero. With width 500,
        // padding 10 on each side, max 100 and progress 25: 10 + 480 * 25 / 100 = 130.
        int thumbX = getMax() > 0 ? getPaddingLeft() + available * getProgress() / getMax() : getPaddingLeft();
        indicatorText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifts left by half the bubble's width to centre it, so a 60 px bubble gives 100.
        return thumbX - indicatorText.getMeasuredWidth() / 2;
    }

    private int indicatorOffsetY() {
        indicatorText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup's top at the bar's bottom, so moving up by the bar's
        // height plus the bubble's height puts the bubble's bottom at the bar's top.
        return -getHeight() - indicatorText.getMeasuredHeight();
    }

    private void showIndicator() {
        try {
            if (indicator.isShowing()) {
                indicator.update(this, indicatorOffsetX(), indicatorOffsetY(), -1, -1);
            } else if (getWindowToken() != null) {
                indicator.showAsDropDown(this, indicatorOffsetX(), indicatorOffsetY());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideIndicator() {
        if (indicator.isShowing()) {
            indicator.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideIndicator();
        super.onDetachedFromWindow();
    }

    private class ChangeListener implements OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            indicatorText.setText(formatValue(progress));
            // Moves the bubble only if a drag already showed it, so progress set from code updates
            // the text alone.
            if (indicator.isShowing()) {
                showIndicator();
            }
            if (progressListener != null) {
                progressListener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            showIndicator();
            if (progressListener != null) {
                progressListener.onStartTrackingTouch(DiscreteSeekBar.this);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            hideIndicator();
            if (progressListener != null) {
                progressListener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        }
    }
}
