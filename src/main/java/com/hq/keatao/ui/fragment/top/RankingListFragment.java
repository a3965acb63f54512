/*
 * Shows one page-by-page ranking list of Rank rows, for the ranking type passed in the "type"
 * argument (one of the TYPE_ constants). Every load runs parser.getRanking(TYPE, PAGE) in a
 * LoadTask. On completion it either adds the rows to rankList and hands them to the adapter, or
 * shows the no-data layout when page 1 comes back empty. onResume starts the first load. Pull-down
 * refresh resets to page 1 and replaces the list. An idle scroll near the end advances PAGE and
 * posts LOAD_MORE to mLoadHandler. PAGE, OLD_PAGE, IS_REFRESH and HAS_DOWN are shared by these
 * callbacks and decide what each result does.
 */
package com.hq.keatao.ui.fragment.top;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.RankHomeAdapter;
import com.hq.keatao.lib.model.choiceness.Rank;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class RankingListFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener, AbsListView.OnScrollListener {
	private PullToRefreshView mPullToRefreshView;
	private ListView mListView;
	private ViewGroup mRootView;
	private Activity mContext;
	private GoodsParser parser;
	private RankHomeAdapter mAdapter;
	/**
	 * Page number sent by the next load, starting at 1; it is advanced before a load-more request
	 * is made.
	 */
	private int PAGE = 1;
	/**
	 * Set to true when any load finishes, even with a null result, so onResume starts the
	 * automatic first load at most once.
	 */
	private boolean HAS_DOWN;
	/**
	 * Last page whose request returned a non-null result; a failed load-more rolls PAGE back to
	 * it, and it limits how far PAGE may run ahead.
	 */
	private int OLD_PAGE = 1;
	private int TYPE = -1;
	/**
	 * Message code that mLoadHandler answers by loading the page now held in PAGE.
	 */
	private static final int LOAD_MORE = 22222222;// 拖到底部索引
	private boolean IS_REFRESH; // 判断是否下拉刷新
	/**
	 * Rows from every page loaded so far, in page order; showData hands this list to the adapter.
	 */
	private List<Rank> rankList = new ArrayList<Rank>();
	private NoDataLayout noDataLayout;

	/**
	 * 今日消费排行
	 */
	public final static int TYPE_TEDAY = 1;
	/**
	 * 本周消费排行
	 */
	public final static int TYPE_WEEK = 2;
	/**
	 * 本月消费排行
	 */
	public final static int TYPE_MONTH = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		parser = new GoodsParser(mContext);
		mAdapter = new RankHomeAdapter(mContext);
		// The fragment must be created with an arguments Bundle; Bundle.getInt returns 0 when
		// "type" is absent.
		TYPE = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept across onCreateView calls; a reused root is first removed from its
		// old parent, because a view with a parent cannot be added to another one.
		if (mRootView == null) {
			mRootView = (ViewGroup) inflater.inflate(
					R.layout.fragment_coupon_classicfy, container, false);
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		Log.i("这是第", TYPE + "页");
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here, after onCreateView has set mRootView.
		mPullToRefreshView = (PullToRefreshView) mRootView
				.findViewById(R.id.fragment_coupon_classicfy_pullToRefreshView);
		mListView = (ListView) mRootView
				.findViewById(R.id.fragment_coupon_classicfy__listview);
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(UIUtils.dipToPixels(mContext, 10));
		noDataLayout = (NoDataLayout) mRootView
				.findViewById(R.id.fragment_coupon_classicfy_layout);
		mListView.setOnScrollListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.onFooterRefreshComplete(0);
		// Pull-up loading on the refresh view is switched off. Paging is driven by
		// onScrollStateChanged instead.
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
	}

	@Override
	public void onResume() {
		// Loads only when no load has finished yet and the list is empty, so returning to the
		// screen keeps the rows it already has.
		if (!HAS_DOWN && rankList.size() == 0) {
			loadCounponList();
		}
		super.onResume();
	}

	private void loadCounponList() {
		new LoadTask(mContext) {

			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the main thread and reads TYPE and PAGE as they stand when it starts.
				return parser.getRanking(TYPE, PAGE);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object object) {
				HAS_DOWN = true;
				if (object != null) {
					// A non-null result counts as success for PAGE, even when the list is empty.
					OLD_PAGE = PAGE;
					List<Rank> list = (List<Rank>) object;
					// Only an empty first page shows the no-data layout; an empty later page adds
					// nothing, e.g. an empty page 3 leaves rankList as it was and moves OLD_PAGE
					// to 3.
					if (list.size() == 0 && PAGE == 1) {
						showNoDataLayout(0);
					} else {
						showNoDataLayout(1);
						// The old rows are cleared only when the refresh brings back rows, right
						// before they are added, so an empty refresh never wipes the list.
						if (IS_REFRESH && list.size() > 0) {
							rankList.clear();
							IS_REFRESH = false;
						}
						rankList.addAll(list);
						showData();
					}
				} else if (!IS_REFRESH) {
					PAGE = OLD_PAGE;
				}
				// The loading dialog is dismissed after every outcome.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The reset and reload run 200 ms after the pull.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// With PAGE back at 1 and IS_REFRESH set, this load replaces rankList instead of
				// appending to it.
				PAGE = 1;
				IS_REFRESH = true;
				loadCounponList();
				// The header is marked complete right after the load starts, not when it ends,
				// using the second element of DateUtil's date-and-time array as the time label.
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
						+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	private void showData() {
		// The adapter receives rankList itself, and notifyDataSetChanged makes the ListView redraw
		// from it.
		mAdapter.setList(rankList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Returns without loading until the last visible position is within three of the end, or
			// when PAGE is already three past OLD_PAGE. For example, with 20 rows, position 17 or
			// later loads the next page.
			if (mListView.getLastVisiblePosition() < (rankList.size() - 3)
					|| PAGE - OLD_PAGE >= 3) {
				return;
			}
			// OLD_PAGE catches up only when a result arrives. Starting from 1 and 1, three idle
			// scrolls before any reply raise PAGE to 4, and then 4 - 1 = 3 blocks further
			// requests.
			PAGE++;
			IS_REFRESH = false;
			// The load is posted to a Handler that belongs to the thread that created the
			// fragment, so it starts from the message queue instead of inside the scroll callback.
			mLoadHandler.sendEmptyMessage(LOAD_MORE);
		}
	}

	private Handler mLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				loadCounponList();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Callers pass 0 for "no data" and 1 for "has data". Any positive value shows the list;
	 * otherwise the no-data layout is set up with a fixed image and text, its button is hidden,
	 * and the refresh view is hidden.
	 */
	private void showNoDataLayout(int size) {
		if (size > 0) {
			noDataLayout.setVisibility(View.GONE);
			mPullToRefreshView.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setCenterImg(R.drawable.no_data_order);
			noDataLayout.setCenterText("还没数据哦~");
			noDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.hideMoreBtn();
			mPullToRefreshView.setVisibility(View.GONE);
		}
	}
}
