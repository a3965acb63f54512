/*
 * Shrinks a TextView's font until its whole text fits on one line of the current width. refitText
 * does the fitting with a scratch TextPaint and a binary search between the minimum and maximum
 * sizes. It runs on every text change, on width changes and after the maximum size changes, and
 * does nothing until the view has a width.
 */
package com.hq.keatao.ui.widgets.autotextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.hq.keatao.R;

/**
 * 文字自动缩小以适应宽度的TextView
 * <p>
 * The text is drawn at the largest size, from the max text size (the XML textSize unless
 * setMaxTextSize is called) down to minTextSize, at which one line of it fits the width; sizes are
 * tried to within precision px. sizeToFit false turns the fitting off.
 */
public class AutofitTextView extends TextView {

	/**
	 * Converted to px in init with the display metrics; an XML minTextSize replaces it.
	 */
	private static final int DEFAULT_MIN_TEXT_SIZE = 8; // sp
	private static final float DEFAULT_PRECISION = 0.5f;

	private boolean mSizeToFit = true;
	private float mMinTextSize;
	/**
	 * Upper bound in px, taken from the text size present at construction; fitting sets the size
	 * only through super, so it never lowers this value.
	 */
	private float mMaxTextSize;
	private float mPrecision = DEFAULT_PRECISION;
	private TextPaint mPaint;

	public AutofitTextView(Context context) {
		super(context);
		init(null, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE,
				getResources().getDisplayMetrics());
		mMaxTextSize = getTextSize();
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
			mSizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
			mMinTextSize = a.getDimension(R.styleable.AutofitTextView_minTextSize, mMinTextSize);
			mPrecision = a.getFloat(R.styleable.AutofitTextView_precision, DEFAULT_PRECISION);
			a.recycle();
		}
		mPaint = new TextPaint();
		refitText();
	}

	/**
	 * 设置最大字号，单位 sp
	 */
	public void setMaxTextSize(int size) {
		mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
		refitText();
	}

	private void refitText() {
		// Called from TextView's constructor (setText) before init has run.
		if (mPaint == null || !mSizeToFit) {
			return;
		}
		// Width inside the compound paddings, i.e. the space the text can use. It is 0 before the
		// first layout, so fitting waits for onSizeChanged.
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		if (width <= 0) {
			return;
		}
		CharSequence text = getText();
		// Copying the drawing paint keeps typeface and style, so the measurements match what is
		// drawn.
		mPaint.set(getPaint());
		float size = mMaxTextSize;
		mPaint.setTextSize(size);
		// Text that fits at the max size is used as is; only an overflow starts the search.
		if (mPaint.measureText(text, 0, text.length()) > width) {
			float low = mMinTextSize;
			float high = mMaxTextSize;
			// low stays a size taken to fit and high one that overflows. From 20 down to 8 px with
			// precision 0.5, the gap goes 12, 6, 3, 1.5, 0.75, 0.375, which takes five
			// measurements. minTextSize itself is never measured, so text too wide even at the
			// minimum is set at the minimum.
			while (high - low > mPrecision) {
				float mid = (low + high) / 2;
				mPaint.setTextSize(mid);
				if (mPaint.measureText(text, 0, text.length()) > width) {
					high = mid;
				} else {
					low = mid;
				}
			}
			size = low;
		}
		// Skipping an unchanged size avoids a needless relayout.
		if (size != getTextSize()) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only width matters for a one-line fit, so changes to height alone skip the work.
		if (w != oldw) {
			refitText();
		}
	}
}
