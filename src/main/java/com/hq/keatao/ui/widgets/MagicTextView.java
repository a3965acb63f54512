/*
 * Reads its outline and shadow settings from the MagicTextView styleable once, in init. onDraw
 * first draws the text layout with a stroking paint, then lets TextView draw it normally on top.
 * The shadow is handed to TextView through setShadowLayer. The one-argument constructor skips
 * init, so a view built with it draws no outline or shadow.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hq.keatao.R;

/**
 * 描边、阴影文字
 * <p>
 * A TextView that draws an outline (strokeColor, strokeWidth, strokeJoinStyle, strokeMiter) under
 * its text and an outer shadow (outerShadowColor, outerShadowRadius, outerShadowDx,
 * outerShadowDy). The other MagicTextView attrs are not read.
 */
public class MagicTextView extends TextView {

	private int strokeColor;
	private float strokeWidth;
	private float strokeMiter;
	/**
	 * The join where outline segments meet; init maps attribute value 1 to BEVEL, 2 to ROUND and
	 * anything else to MITER.
	 */
	private Paint.Join strokeJoin = Paint.Join.MITER;

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MagicTextView, defStyle, 0);
		// A width of 0, the default, turns the outline off in onDraw.
		strokeWidth = a.getDimension(R.styleable.MagicTextView_strokeWidth, 0);
		strokeColor = a.getColor(R.styleable.MagicTextView_strokeColor, 0xff000000);
		strokeMiter = a.getFloat(R.styleable.MagicTextView_strokeMiter, 10);
		switch (a.getInt(R.styleable.MagicTextView_strokeJoinStyle, 0)) {
		case 1:
			strokeJoin = Paint.Join.BEVEL;
			break;
		case 2:
			strokeJoin = Paint.Join.ROUND;
			break;
		default:
			strokeJoin = Paint.Join.MITER;
			break;
		}
		// The shadow is set only when a colour is given. The tiny default radius keeps it in
		// effect, since a radius of 0 removes the shadow layer.
		if (a.hasValue(R.styleable.MagicTextView_outerShadowColor)) {
			setShadowLayer(a.getDimension(R.styleable.MagicTextView_outerShadowRadius, 0.0001f),
					a.getDimension(R.styleable.MagicTextView_outerShadowDx, 0),
					a.getDimension(R.styleable.MagicTextView_outerShadowDy, 0),
					a.getColor(R.styleable.MagicTextView_outerShadowColor, 0xff000000));
		}
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// getLayout is null before the first layout, and then nothing extra is drawn.
		if (strokeWidth > 0 && layout != null) {
			// The outline is the text laid out once more with a stroking paint, under the normal
			// drawing.
			TextPaint paint = getPaint();
			Paint.Style style = paint.getStyle();
			int color = paint.getColor();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeJoin(strokeJoin);
			paint.setStrokeMiter(strokeMiter);
			paint.setColor(strokeColor);
			canvas.save();
			// Layout draws at its own origin; the translation moves it past the padding and
			// drawables, to where TextView draws the text.
			canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
			layout.draw(canvas);
			canvas.restore();
			// The shared paint is restored so that super draws filled text in its own colour; left
			// in stroke mode, it would draw only outlines.
			paint.setStyle(style);
			paint.setStrokeWidth(0);
			paint.setColor(color);
		}
		super.onDraw(canvas);
	}
}
