/*
 * Turns the AdapterView or ScrollView declared inside this view into a pull-to-refresh list, and
 * one value moves everything: the header's top margin shifts the header, the content and the
 * footer together. onInterceptTouchEvent asks isRefreshViewScroll whether a vertical drag belongs
 * to this view, and that method records the direction in mPullState. onTouchEvent then passes each
 * move to headerPrepareToRefresh or footerPrepareToRefresh, which shift the margin through
 * changingHeaderViewTopMargin and switch the label and arrow when the release threshold is
 * crossed. On release, the margin decides between starting a refresh and snapping back. A started
 * refresh leaves its state at REFRESHING, which blocks every further drag until the matching
 * on…RefreshComplete resets it.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hq.keatao.R;

/**
 * 下拉刷新、上拉加载控件
 * <p>
 * A vertical LinearLayout that wraps one AdapterView or ScrollView given in XML. It adds its own
 * header above it and footer below it; the header sits above the top edge (negative top margin).
 * Dragging down at the top of the content pulls the header in, dragging up at the bottom pulls
 * the footer in; releasing past the full header/footer height starts the refresh and calls the
 * listener, and the caller ends it with onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Label states held in both mHeaderState and mFooterState; REFRESHING on either side makes
	 * isRefreshViewScroll refuse all drags.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/**
	 * Values of mPullState, set by isRefreshViewScroll when it claims a drag and read by
	 * onTouchEvent and changingHeaderViewTopMargin to know which end is being pulled.
	 */
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	/** 拖动距离与头部移动距离之比 */
	private static final float DRAG_RATE = 0.3f;

	/**
	 * Checked only when a drag is claimed, so turning one off does not stop a refresh that is
	 * already running.
	 */
	private boolean mEnablePullTorefresh = true;
	private boolean mEnablePullLoadMoreDataStatus = true;

	/**
	 * Raw screen Y that the next delta is measured from. onInterceptTouchEvent keeps it at the
	 * ACTION_DOWN position until a drag is claimed, so the slop test measures the whole travel
	 * since the finger went down.
	 */
	private int mLastMotionY;
	private int mTouchSlop;
	private int mPullState;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;

	private View mHeaderView;
	private View mFooterView;
	/**
	 * Natural heights, measured once when each view is added; the resting margin and both pull
	 * thresholds are built from them.
	 */
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	private ImageView mHeaderImageView;
	private ImageView mFooterImageView;
	private TextView mHeaderTextView;
	private TextView mFooterTextView;
	private TextView mHeaderUpdateTextView;
	private ProgressBar mHeaderProgressBar;
	private ProgressBar mFooterProgressBar;

	/**
	 * The scrollable child found in onFinishInflate; if neither is set, no drag is ever claimed.
	 */
	private AdapterView<?> mAdapterView;
	private ScrollView mScrollView;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// The header is added before the XML children, so it comes first.
		mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, this, false);
		mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdateTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		// getHeight is still 0 during construction, so the header is measured with measureView to
		// learn its natural height.
		measureView(mHeaderView);
		mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		// A negative margin equal to the height parks the header just above the top edge. This
		// -height value, e.g. -60 for a 60 px header, is the resting position that every snap-back
		// and completion returns to.
		params.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer goes after the XML children.
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		mFooterImageView = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		measureView(mFooterView);
		mFooterViewHeight = mFooterView.getMeasuredHeight();
		// The footer has no margin, so it sits below the content and comes into view only when the
		// header margin goes below -headerHeight.
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
		// Scans all children, header and footer included; if more than one AdapterView or
		// ScrollView is present, the last one found is used.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
			} else if (view instanceof ScrollView) {
				mScrollView = (ScrollView) view;
			}
		}
	}

	private void measureView(View child) {
		// UNSPECIFIED in both directions lets the view report the size its own layout wants, with
		// no limit from a parent.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Screen coordinates, the same kind onTouchEvent uses, so the two handlers can share
		// mLastMotionY.
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture away from the child; the base is reset
			// here so the first handled move does not also count the slop distance.
			if (isRefreshViewScroll(y - mLastMotionY)) {
				mLastMotionY = y;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			// mPullState was fixed when the drag was claimed and picks which end each move works
			// on.
			if (mPullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (mPullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release is decided by the margin alone. For the header, 0 or more means it is fully
			// shown; for the footer, the margin must reach -(header + footer), e.g. -110 with a 60
			// px header and a 50 px footer, meaning the footer is fully pulled up.
			int topMargin = getHeaderTopMargin();
			if (mPullState == PULL_DOWN_STATE) {
				if (topMargin >= 0) {
					headerRefreshing();
				} else {
					// Not far enough: jump back to the resting margin with no animation.
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			} else if (mPullState == PULL_UP_STATE) {
				if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderViewHeight);
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Whether a drag of deltaY belongs to this view: down at the top of the content (header) or
	 * up at its bottom (footer), and neither end already refreshing.
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// No new drag while either end is refreshing; the caller must complete that refresh first.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		// Moves shorter than the system touch slop stay with the child, so taps and small jitters
		// still reach it.
		if (Math.abs(deltaY) < mTouchSlop) {
			return false;
		}
		if (mAdapterView != null) {
			if (deltaY > 0) {
				if (!mEnablePullTorefresh) {
					return false;
				}
				// An empty list has no first child and counts as being at the top; it never counts
				// as being at the bottom.
				View child = mAdapterView.getChildAt(0);
				if (child == null) {
					mPullState = PULL_DOWN_STATE;
					return true;
				}
				// The list is at the top only when position 0 is the first visible item and its
				// top edge is not above the list's top padding, that is, when the list is not
				// scrolled at all.
				if (mAdapterView.getFirstVisiblePosition() == 0
						&& child.getTop() >= mAdapterView.getPaddingTop()) {
					mPullState = PULL_DOWN_STATE;
					return true;
				}
			} else {
				if (!mEnablePullLoadMoreDataStatus) {
					return false;
				}
				View lastChild = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
				if (lastChild == null) {
					return false;
				}
				// The list is at the bottom only when the adapter's last item is visible and its
				// bottom edge lies within the bottom padding.
				if (lastChild.getBottom() <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom()
						&& mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1) {
					mPullState = PULL_UP_STATE;
					return true;
				}
			}
		}
		// Reached when the AdapterView branch did not claim the drag. scrollY 0 means the top, and
		// a child no taller than the visible height plus scrollY means the bottom.
		if (mScrollView != null) {
			View child = mScrollView.getChildAt(0);
			if (deltaY > 0 && mEnablePullTorefresh && mScrollView.getScrollY() == 0) {
				mPullState = PULL_DOWN_STATE;
				return true;
			} else if (deltaY < 0 && mEnablePullLoadMoreDataStatus && child != null
					&& child.getMeasuredHeight() <= mScrollView.getHeight() + mScrollView.getScrollY()) {
				mPullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// Label and arrow change only when the threshold is crossed; the state checks stop the
		// text from being set again on every move. A margin of -height or less leaves the label as
		// it is.
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderTextView.setText(R.string.pull_to_refresh_release_label);
			mHeaderImageView.setRotation(180);
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight && mHeaderState != PULL_TO_REFRESH) {
			mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
			mHeaderImageView.setRotation(0);
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		// Uses the same -(header + footer) margin that onTouchEvent tests on release, so the label
		// shown always matches what releasing will do.
		if (Math.abs(newTopMargin) >= mHeaderViewHeight + mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
			mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
			mFooterImageView.setRotation(180);
			mFooterState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < mHeaderViewHeight + mFooterViewHeight && mFooterState != PULL_TO_REFRESH) {
			mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
			mFooterImageView.setRotation(0);
			mFooterState = PULL_TO_REFRESH;
		}
	}

	/**
	 * Moves the header by a part of deltaY (which shifts the content and footer with it) and
	 * returns the new top margin. A drag back never goes past the resting position.
	 */
	private int changingHeaderViewTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		// Example with a 60 px header: at margin -60, a 100 px downward move gives -60 + 30 = -30.
		float newTopMargin = params.topMargin + deltaY * DRAG_RATE;
		// Both stop checks look at the margin before this move is applied.
		if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(params.topMargin) <= mHeaderViewHeight) {
			return params.topMargin;
		}
		if (deltaY < 0 && mPullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= mHeaderViewHeight) {
			return params.topMargin;
		}
		// For an upward move the value is floored so that a small step still moves: margin -60
		// with deltaY -2 gives -60.6, which truncation would leave at -60 but floor turns into
		// -61. Downward values are truncated toward zero.
		params.topMargin = (int) (deltaY < 0 ? Math.floor(newTopMargin) : newTopMargin);
		mHeaderView.setLayoutParams(params);
		return params.topMargin;
	}

	/**
	 * Pins the header fully shown at margin 0 and calls the listener synchronously from the
	 * release event; the header stays REFRESHING until onHeaderRefreshComplete.
	 */
	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		setHeaderTopMargin(0);
		mHeaderImageView.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Keeps the content shifted up by the footer height so the footer stays in view while
		// loading.
		setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
		mFooterImageView.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	/**
	 * 头部刷新完成，头部回到隐藏位置
	 */
	public void onHeaderRefreshComplete() {
		// Resets margin, arrow, label and progress together and sets the state last, which lets
		// isRefreshViewScroll accept drags again. When no refresh is running it simply returns the
		// view to rest.
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderImageView.setVisibility(View.VISIBLE);
		mHeaderImageView.setRotation(0);
		mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
		mHeaderProgressBar.setVisibility(View.GONE);
		mHeaderState = PULL_TO_REFRESH;
	}

	/**
	 * 头部刷新完成，并显示最近更新的文字
	 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}

	/**
	 * 设置最近更新的文字，null 时隐藏
	 */
	private void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			mHeaderUpdateTextView.setVisibility(View.VISIBLE);
			mHeaderUpdateTextView.setText(lastUpdated);
		} else {
			mHeaderUpdateTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * 底部加载完成，内容回到原位
	 */
	public void onFooterRefreshComplete() {
		// Restores the same resting margin the header uses, because the footer is only ever moved
		// through the header margin.
		setHeaderTopMargin(-mHeaderViewHeight);
		mFooterImageView.setVisibility(View.VISIBLE);
		mFooterImageView.setRotation(0);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterState = PULL_TO_REFRESH;
	}

	/**
	 * 底部加载完成，并设置底部的可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
	 */
	public void onFooterRefreshComplete(int visibility) {
		// The visibility is applied before the reset; mFooterViewHeight is not changed, so the
		// stored footer height still counts in the pull threshold.
		mFooterView.setVisibility(visibility);
		onFooterRefreshComplete();
	}

	/**
	 * 是否可以下拉刷新
	 */
	public void setEnablePullTorefresh(boolean enable) {
		mEnablePullTorefresh = enable;
	}

	/**
	 * 是否可以上拉加载
	 */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		mEnablePullLoadMoreDataStatus = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	/**
	 * 上拉加载监听
	 */
	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}
