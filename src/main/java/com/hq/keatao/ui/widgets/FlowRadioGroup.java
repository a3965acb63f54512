/*
 * Uses FlowLayout's row measuring and placing for a RadioGroup, replacing its single-line layout
 * while RadioGroup still handles the checking. RadioGroup's own LayoutParams extend
 * MarginLayoutParams, which is what the shared code reads.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 自动换行的RadioGroup
 * <p>
 * Keeps RadioGroup's single check (children with ids) but lays the buttons out in rows that wrap
 * like FlowLayout instead of one line.
 */
public class FlowRadioGroup extends RadioGroup {

	public FlowRadioGroup(Context context) {
		super(context);
	}

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int[] size = FlowLayout.measureRows(this, widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(size[0], size[1]);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows are placed against the actual width r - l given by the parent.
		FlowLayout.layoutRows(this, r - l);
	}
}
