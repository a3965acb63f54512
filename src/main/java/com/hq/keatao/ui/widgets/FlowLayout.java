/*
 * Wraps children into rows for FlowLayout, and for FlowRadioGroup through the static measureRows
 * and layoutRows. Measuring and placing walk the children in the same order with the same break
 * rule. As long as the width given to layoutRows matches the measured one, onLayout puts each
 * child in the row that onMeasure counted it in. Both need MarginLayoutParams on every child, and
 * the generateLayoutParams overrides supply them for children added to FlowLayout.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局
 * <p>
 * Lays its children out left to right and starts a new row when the next child does not fit in
 * the width. Children may have margins. FlowRadioGroup uses the same measuring and placing.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int[] size = measureRows(this, widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(size[0], size[1]);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutRows(this, r - l);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children from XML get margin params, so their margin attributes are read.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Other params are converted through generateLayoutParams(LayoutParams) when a child is
		// added.
		return p instanceof MarginLayoutParams;
	}

	/**
	 * Measures the children of parent (whose LayoutParams are MarginLayoutParams) in wrapped rows
	 * and returns the parent's resolved {width, height}.
	 */
	static int[] measureRows(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
		int paddingH = parent.getPaddingLeft() + parent.getPaddingRight();
		int paddingV = parent.getPaddingTop() + parent.getPaddingBottom();
		// The room available for rows inside the padding.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingH;
		// An UNSPECIFIED width sets no limit, so every child stays on one row.
		boolean wrap = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int width = 0, height = 0, lineWidth = 0, lineHeight = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// The child specs subtract padding and margins from the parent's spec, as standard
			// margin measuring does.
			child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH + lp.leftMargin + lp.rightMargin, lp.width),
					getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin, lp.height));
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Breaks before a child that would overflow, unless the row is still empty, so a child
			// that is too wide gets a row of its own. With maxWidth 100 and children 40, 40, 40,
			// the rows are 80 and 40.
			if (wrap && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
		// The last row is closed here, since the loop only closes a row when a new one starts.
		width = Math.max(width, lineWidth);
		height += lineHeight;
		// resolveSize keeps the content size within an AT_MOST limit and takes an EXACTLY size as
		// given.
		return new int[] { resolveSize(width + paddingH, widthMeasureSpec), resolveSize(height + paddingV, heightMeasureSpec) };
	}

	/**
	 * Places the measured children of parent in rows within the given width, in the same way
	 * measureRows counted them.
	 */
	static void layoutRows(ViewGroup parent, int width) {
		int left = parent.getPaddingLeft();
		// The right edge inside the padding; it is the same limit as maxWidth in measureRows when
		// width equals the measured width.
		int maxRight = width - parent.getPaddingRight();
		int x = left, y = parent.getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Same break rule as measureRows; x > left means the row already holds a child.
			if (x > left && x + childWidth > maxRight) {
				x = left;
				y += lineHeight;
				lineHeight = 0;
			}
			// Margins lie outside the child's own bounds.
			int childLeft = x + lp.leftMargin;
			int childTop = y + lp.topMargin;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
