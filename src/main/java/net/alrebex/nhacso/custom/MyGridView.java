/*
 * Makes a GridView report the full height of all its rows instead of limiting itself to the space
 * offered.
 */
package net.alrebex.nhacso.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Measure with the largest possible height so every row is shown
		int expandSpec;
		// A measure spec keeps its size in the low 30 bits, so the shift keeps this bound clear of
		// the mode bits.
		expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
