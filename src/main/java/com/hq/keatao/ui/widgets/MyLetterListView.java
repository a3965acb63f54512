/*
 * Divides its height into 27 equal slots, one per entry in LETTERS. onDraw uses this division to
 * place each letter, and onTouchEvent uses it to map a touch Y to a slot. choose holds the slot
 * under the finger and showBkg whether to shade the bar. Both are set on down or move and cleared
 * on up or cancel, and each change triggers a redraw.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条
 * <p>
 * Draws "#" and A–Z from top to bottom, one equal slot each. Touching or dragging over a slot
 * reports its letter once per change of slot; the bar is shaded while touched.
 */
public class MyLetterListView extends View {

	/**
	 * Order matters, because a slot's index is the array index.
	 */
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前按下的字母，-1 为无 */
	private int choose = -1;
	private boolean showBkg = false;
	private Paint paint = new Paint();
	private float maxTextSize;

	public MyLetterListView(Context context) {
		super(context);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setAntiAlias(true);
		// Letters never grow past 12sp, even on a tall bar.
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		float singleHeight = (float) height / LETTERS.length;
		// Text fills at most 80% of a slot; 540px / 27 gives 20px slots and so at most 16px text.
		paint.setTextSize(Math.min(maxTextSize, singleHeight * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(Color.parseColor("#666666"));
				paint.setTypeface(Typeface.DEFAULT);
			}
			float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// Centres the glyphs in slot i: ascent is negative, so subtracting ascent and descent
			// moves the baseline to where the text sits around the slot's midpoint.
			float yPos = singleHeight * i + (singleHeight - paint.ascent() - paint.descent()) / 2f;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Y as a fraction of the height, times 27, gives the slot; Y 100 on a 540px bar gives
		// 100/540*27 = 5, which is E. Touches above or below the bar give indexes outside 0..26,
		// which the range check below ignores.
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			showBkg = true;
			// The listener hears a letter once per change of slot, not on every move.
			if (c != choose && c >= 0 && c < LETTERS.length) {
				choose = c;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			showBkg = false;
			choose = -1;
			invalidate();
			break;
		}
		// Always consumes the gesture, so the move and up events keep arriving.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 触摸的字母改变时回调
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
