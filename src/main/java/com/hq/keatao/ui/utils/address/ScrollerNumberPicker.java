/*
 * Implements a wheel picker that moves only by dragging. scrollPos, a pixel offset, is the one
 * state that onDraw, onTouchEvent and setDefault share, and the selected row is the one nearest to
 * it (Math.round(scrollPos / unitHeight)). setData resets both to the first row, and setDefault
 * jumps to a row without callbacks. A drag updates both continuously, then snaps to a row on
 * release. Appearance comes from the NumberPicker styleable, read once in init.
 */
package com.hq.keatao.ui.utils.address;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.hq.keatao.R;

import java.util.ArrayList;

/**
 * 滚轮选择器
 * <p>
 * Draws its strings as a vertical wheel of itemNumber rows of unitHight each; the row in the
 * middle, between two lines, is the selected one. Dragging moves the wheel (selecting is called
 * when the middle row changes); on release it settles on the nearest row and endSelect is called
 * with its index and text. Attrs: styleable NumberPicker.
 */
public class ScrollerNumberPicker extends View {

	/**
	 * setData replaces this list rather than copying it, so the caller's list is the one shown.
	 */
	private ArrayList<String> itemList = new ArrayList<String>();
	/** 选中的下标 */
	private int selected = 0;
	/** 滚动位置（px），选中第 i 项时为 i * unitHeight */
	private float scrollPos = 0;
	/**
	 * Y of the previous touch event; each MOVE scrolls by the difference from it.
	 */
	private float lastY;

	private int normalTextColor;
	private float normalTextSize;
	private int selectedTextColor;
	private float selectedTextSize;
	private float unitHeight;
	/**
	 * Number of rows shown at once; together with unitHeight it sets the wanted height in
	 * onMeasure (5 rows of 40dp gives 200dp by default).
	 */
	private int itemNumber;
	private int lineColor;
	/**
	 * Height of each fading band at the top and bottom; 0 or less draws no mask.
	 */
	private float maskHeight;
	/** 停在空字符串上时移到最近的非空项 */
	private boolean noEmpty;
	/**
	 * When false, touches are ignored and passed on to the parent.
	 */
	private boolean isEnable;

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();
	private Paint maskPaint = new Paint();

	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context) {
		super(context);
		init(null);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// With null attrs (the one-argument constructor) every default below applies.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberPicker);
		normalTextColor = a.getColor(R.styleable.NumberPicker_normalTextColor, 0xff999999);
		normalTextSize = a.getDimension(R.styleable.NumberPicker_normalTextSize, sp(14));
		selectedTextColor = a.getColor(R.styleable.NumberPicker_selecredTextColor, 0xff333333);
		selectedTextSize = a.getDimension(R.styleable.NumberPicker_selecredTextSize, sp(16));
		unitHeight = a.getDimension(R.styleable.NumberPicker_unitHight, dp(40));
		itemNumber = a.getInt(R.styleable.NumberPicker_itemNumber, 5);
		lineColor = a.getColor(R.styleable.NumberPicker_lineColor, 0xffcccccc);
		maskHeight = a.getDimension(R.styleable.NumberPicker_maskHight, dp(32));
		noEmpty = a.getBoolean(R.styleable.NumberPicker_noEmpty, true);
		isEnable = a.getBoolean(R.styleable.NumberPicker_isEnable, true);
		a.recycle();
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(dp(1));
	}

	private float sp(int value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
	}

	private float dp(int value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 设置数据，选中第一项
	 */
	public void setData(ArrayList<String> list) {
		itemList = list;
		selected = 0;
		scrollPos = 0;
		invalidate();
	}

	/**
	 * 选中第 index 项（不回调监听）
	 */
	public void setDefault(int index) {
		// An out-of-range index, including any index on an empty list, leaves the selection as it
		// was.
		if (index < 0 || index >= itemList.size()) {
			return;
		}
		selected = index;
		// Puts the row exactly in the middle; for example, index 3 with 40px rows gives scrollPos
		// 120.
		scrollPos = index * unitHeight;
		invalidate();
	}

	/**
	 * 选中项的文字，无数据时为 ""
	 */
	public String getSelectedText() {
		if (selected < 0 || selected >= itemList.size()) {
			return "";
		}
		return itemList.get(selected);
	}

	public int getListSize() {
		return itemList.size();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width takes whatever the parent offers. Height asks for itemNumber rows, but resolveSize
		// yields to an exact or smaller parent limit.
		int height = resolveSize((int) (itemNumber * unitHeight), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float centerY = getHeight() / 2f;
		// The row whose centre is nearest the middle line gets the selected style; with scrollPos
		// 130 and unitHeight 40, 130/40 = 3.25 rounds to row 3.
		int center = Math.round(scrollPos / unitHeight);
		for (int i = 0; i < itemList.size(); i++) {
			// Row i sits i rows below the middle, shifted up by scrollPos, so at scrollPos 0 row 0
			// is centred.
			float rowCenter = centerY + i * unitHeight - scrollPos;
			// Rows lying more than one row outside the view cannot show and are skipped.
			if (rowCenter < -unitHeight || rowCenter > getHeight() + unitHeight) {
				continue;
			}
			String text = itemList.get(i);
			if (i == center) {
				textPaint.setColor(selectedTextColor);
				textPaint.setTextSize(selectedTextSize);
			} else {
				textPaint.setColor(normalTextColor);
				textPaint.setTextSize(normalTextSize);
			}
			float x = (width - textPaint.measureText(text)) / 2f;
			// Shifts the baseline so that the glyphs' vertical centre, not the baseline, lands on
			// rowCenter.
			float y = rowCenter - (textPaint.ascent() + textPaint.descent()) / 2f;
			canvas.drawText(text, x, y, textPaint);
		}
		// The two lines frame the middle row, half a row above and below the centre.
		canvas.drawLine(0, centerY - unitHeight / 2f, width, centerY - unitHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + unitHeight / 2f, width, centerY + unitHeight / 2f, linePaint);
		// Rows fade out towards the top and bottom edges.
		if (maskHeight > 0) {
			// The shader is built on each draw; white fades from nearly opaque at the edge to
			// transparent.
			maskPaint.setShader(new LinearGradient(0, 0, 0, maskHeight, 0xf0ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, width, maskHeight, maskPaint);
			float bottom = getHeight();
			maskPaint.setShader(new LinearGradient(0, bottom - maskHeight, 0, bottom, 0x00ffffff, 0xf0ffffff,
					Shader.TileMode.CLAMP));
			canvas.drawRect(0, bottom - maskHeight, width, bottom, maskPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets a parent handle the gesture instead.
		if (!isEnable || itemList.isEmpty()) {
			return false;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the drag once it has started.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger down (y grows) lowers scrollPos and so brings earlier rows into
			// the middle.
			scrollPos -= y - lastY;
			lastY = y;
			// Clamped so that the first and last rows are the furthest the middle can reach; for 4
			// rows of 40px, scrollPos stays within 0..120.
			float max = (itemList.size() - 1) * unitHeight;
			if (scrollPos < 0) {
				scrollPos = 0;
			} else if (scrollPos > max) {
				scrollPos = max;
			}
			int center = Math.round(scrollPos / unitHeight);
			// selecting fires only when the nearest row changes, not on every move.
			if (center != selected) {
				selected = center;
				if (onSelectListener != null) {
					onSelectListener.selecting(selected, itemList.get(selected));
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the nearest row; with noEmpty set, a row with empty text gives way to the
			// closest row that has text.
			int index = Math.round(scrollPos / unitHeight);
			if (noEmpty) {
				index = nearestNotEmpty(index);
			}
			// setDefault sets both selected and scrollPos to the row, so the wheel jumps there.
			setDefault(index);
			if (onSelectListener != null) {
				// endSelect fires on every release, even when the row did not change.
				onSelectListener.endSelect(selected, getSelectedText());
			}
			break;
		}
		return true;
	}

	/**
	 * The index of the nearest row with text, looking down then up; index itself if there is none.
	 */
	private int nearestNotEmpty(int index) {
		// d grows from 0, so at equal distance the row below (index + d) wins; for rows empty, a,
		// empty, b, starting at index 2 returns 3.
		for (int d = 0; d < itemList.size(); d++) {
			if (index + d < itemList.size() && !isEmpty(itemList.get(index + d))) {
				return index + d;
			}
			if (index - d >= 0 && !isEmpty(itemList.get(index - d))) {
				return index - d;
			}
		}
		return index;
	}

	private boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * 选择监听：id 为选中项下标，text 为其文字
	 */
	public interface OnSelectListener {
		/** 滚动结束，选中了 id 项 */
		public void endSelect(int id, String text);

		/** 滚动中，经过了 id 项 */
		public void selecting(int id, String text);
	}
}
