/*
 * Draws an on/off switch as a rounded track with a round knob and flips its state on tap. init
 * must be called before taps do anything, because it alone installs the click handler. toggle then
 * flips the state, redraws and tells the listener, while reset turns the switch off without
 * telling it. The default size is 44x24 dips plus padding.
 */
package net.alrebex.nhacso.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/*
A small on/off switch: a rounded track with a round knob, toggled by a tap; the listener hears each change.
 */
public class ToggleButton extends View {
    private static final int COLOR_ON = 0xFFED1B34;
    private static final int COLOR_OFF = 0xFFDADBDA;
    private static final int COLOR_KNOB = 0xFFFFFFFF;
    private static final int WIDTH_DIPS = 44;
    private static final int HEIGHT_DIPS = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn = false;
    private ToggleListener listener;

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
    Starts in the off state and toggles on each tap.
     */
    public void init() {
        toggleOn = false;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        invalidate();
    }

    /*
    Back to the off state, without telling the listener.
     */
    public void reset() {
        toggleOn = false;
        invalidate();
    }

    private void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setOnToggleChanged(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the parent's spec forces or caps it; at density
        // 2 with no padding this asks for 88x48 px.
        int width = resolveSize((int) (WIDTH_DIPS * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (HEIGHT_DIPS * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the shorter inner side makes the track's ends fully round; at 88x48 the radius is
        // 24.
        float radius = Math.min(width, height) / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

        paint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob is 85% of the track radius, which leaves a rim of track colour around it. Its
        // centre sits one radius in from the left end when off and from the right end when on, for
        // example x 24 or 64 on an 88 px track.
        float knobRadius = radius * 0.85f;
        float knobX = toggleOn ? track.right - radius : track.left + radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(knobX, track.centerY(), knobRadius, paint);
    }
}
