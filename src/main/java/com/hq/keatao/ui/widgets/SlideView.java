/*
 * Makes a list row that slides sideways to reveal an area past its right edge: the row's own
 * scroll offset moves while its children keep their layout. smoothScrollTo starts a Scroller
 * animation and reports the target state to the listener at once. computeScroll runs during each
 * redraw and applies the Scroller's position frame by frame until the animation finishes. Row
 * content is added with setContentView into the view_content container from the merged layout.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.hq.keatao.R;

/**
 * 滑出删除的列表行
 * <p>
 * A horizontal row: the content (view_content, full width) and to its right, outside the
 * visible area, the delete area (holder) of R.layout.slide_view_merge. Scrolling the row to the
 * left by the width of the delete area shows it; shrink() scrolls it back.
 */
public class SlideView extends LinearLayout {

	/** 已关闭 */
	public static final int SLIDE_STATUS_OFF = 0;
	/** 已滑开 */
	public static final int SLIDE_STATUS_ON = 2;

	private static final int SCROLL_DURATION = 300;

	private LinearLayout mViewContent;
	private Scroller mScroller;
	private OnSlideListener mOnSlideListener;

	public SlideView(Context context) {
		super(context);
		initView();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.HORIZONTAL);
		mScroller = new Scroller(getContext());
		View.inflate(getContext(), R.layout.slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
	}

	/**
	 * 设置行的内容
	 */
	public void setContentView(View view) {
		mViewContent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/**
	 * 收起已滑开的行
	 */
	public void shrink() {
		// Does nothing, and calls no listener, when the row is already closed and no animation is
		// running.
		if (getScrollX() != 0 || !mScroller.isFinished()) {
			smoothScrollTo(0, 0);
		}
	}

	/**
	 * 平滑滚动到 (destX, destY)；destX 不为 0 时行是滑开的（状态 2），为 0 时关闭（状态 0）
	 */
	public void smoothScrollTo(int destX, int destY) {
		if (!mScroller.isFinished()) {
			// Stopping a running animation leaves the row where it is on screen, so the new
			// animation starts from the current scrollX.
			mScroller.abortAnimation();
		}
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		mScroller.startScroll(scrollX, scrollY, destX - scrollX, destY - scrollY, SCROLL_DURATION);
		invalidate();
		if (mOnSlideListener != null) {
			// The listener hears the target state as soon as the animation starts, not when it
			// ends; any non-zero destX counts as open.
			mOnSlideListener.onSlide(this, destX != 0 ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
		}
	}

	@Override
	public void computeScroll() {
		// Keeps scheduling redraws until the Scroller reports the animation over.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 滑动状态监听，status 为 SLIDE_STATUS_OFF / SLIDE_STATUS_ON
	 */
	public interface OnSlideListener {
		public void onSlide(View view, int status);
	}
}
