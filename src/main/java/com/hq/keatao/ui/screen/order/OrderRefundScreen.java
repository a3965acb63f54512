/*
 * Shows a paged list of refund items or after-sale items loaded from the server; the "data" extra
 * picks which one. setDate loads page PAGE in the background and appends it to refundList, which
 * the adapter displays. Pulling down or receiving the refresh broadcast resets PAGE to 1 and sets
 * VIEW_REFRSH, so the next non-empty page 1 replaces the list instead of adding to it. Pulling up
 * increments PAGE. An empty first page swaps the list for NoDataLayout.
 */
package com.hq.keatao.ui.screen.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.order.RefundListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.order.RefundInfo;
import com.hq.keatao.lib.parser.mine.RefundParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*************
 * @说明 退款商品列表
 ************/
@SuppressLint({ "UseValueOf", "InflateParams", "HandlerLeak" })
public class OrderRefundScreen extends Activity implements PullToRefreshView.OnHeaderRefreshListener,
							PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
		
	public static final int REFRESH_LIST = 100;
	
	private ScreenManager mScreenManager;
	
	private RefundParser mRefundParser;

	private RefundListAdapter mAdapter;
	
	// Holds every page loaded so far; the same list instance is handed to the adapter after each
	// load.
	private List<RefundInfo> refundList = new ArrayList<RefundInfo>(); // 退款列表
	
	/**页数*/
	private int PAGE = 1;
	
	// "0" selects the refund list and title; any other value, including null when the extra is
	// missing, selects after-sale goods.
	private String TYPE;
	
	// It is consumed only by a page-1 result that has items, which clears the list first. If page
	// 1 comes back empty, the no-data layout is shown and the flag stays set.
	private boolean VIEW_REFRSH = false;
	public static final int REFRESH_VIEW = 11111;
	// The adapter receives this handler in initView; a REFRESH_VIEW message re-evaluates the empty
	// layout from refundList's current size.
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case REFRESH_VIEW :
				if (refundList.size() > 0) {
					showNoDataLayout(false);
				} else {
					showNoDataLayout(true);
				}
				break;
			}
		}
	};
	
	//组件声明
	/**ListView 下拉刷新布局*/
	private PullToRefreshView mPullToRefreshView;
	/**退款列表*/
	private ListView mListView;
	/**标题布局*/
	private MySearchTitle mTitleLayout;
	/**空布局*/
	private NoDataLayout noDataLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.fragment_order_detail_list);
		
		mRefundParser = new RefundParser(this);
		
		mScreenManager = new ScreenManager(this);
		// Registered before the first load and unregistered in onDestroy; the action must match
		// the one checked in onReceive.
		registerReceiver(mRefreshReceiver, new IntentFilter("com.hq.keatao.refreshOrderRefundList"));
		// initData must come first, because initTitle, initView and setDate all read TYPE.
		initData();
		initTitle();
		initView();
		// The first load runs with PAGE 1 and VIEW_REFRSH false, which is fine because the list is
		// still empty.
		setDate();
	}
	
	private void initData() {
		Bundle b = this.getIntent().getExtras();
		if (b != null && b.containsKey("data")) {
			TYPE = b.getString("data");
		}
	}
	
	private void initTitle() {
		mTitleLayout = (MySearchTitle) this.findViewById(R.id.fragment_order_detail_title);
		mTitleLayout.setVisibility(View.VISIBLE);
		if ("0".equals(TYPE)) {
			mTitleLayout.setSingleTextTtile("退款商品");
		} else {
			mTitleLayout.setSingleTextTtile("售后商品");
		}
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setShowOrHideRightBtn(false);
	}
	
	
	public void initView(){
		mAdapter = new RefundListAdapter(this);
		mAdapter.setType(TYPE);
		mAdapter.setHandler(mHandler);
		mPullToRefreshView = (PullToRefreshView) this.findViewById(R.id.fragment_order_home_pullToRefreshView);
		noDataLayout = (NoDataLayout) this.findViewById(R.id.fragment_order_home_nodate_layout);
		mListView = (ListView) this.findViewById(R.id.fragment_order_home_listview);
		mListView.setAdapter(mAdapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.onFooterRefreshComplete(View.VISIBLE);
		noDataLayout.setCenterImg(R.drawable.no_data_order);
		noDataLayout.showMoreBtn();
		noDataLayout.setCenterText("还没有相关的商品哦~");
		noDataLayout.setButtonText("去逛逛");
		noDataLayout.setButtonListener(this);
		noDataLayout.hideMoreBtn();
	}

	//下拉刷新和上拉加载
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// setDate is asynchronous, so the refresh-complete calls below run right away, before the
		// new page arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("下拉更新");
				PAGE = 1 ;
				VIEW_REFRSH = true;
				setDate();
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"+new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
				mPullToRefreshView.onFooterRefreshComplete(View.VISIBLE);
			}
		}, 200);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// PAGE is raised before the load, e.g. from 1 to 2 on the first pull-up, and is
				// not changed back whatever the result.
				++PAGE;
				mPullToRefreshView.onFooterRefreshComplete(View.INVISIBLE);
				setDate();
				System.out.println("上拉加载");
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 200);
	}
	
	//组件的各种监听
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.layout_no_data_btn:
			mScreenManager.show(ContaierActivity.class, 1);
			break;
		}
	}
	
	//业务逻辑
	private void setDate() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// The endpoint depends on TYPE, and the page number is sent as a decimal string.
				if ("0".equals(TYPE)) {
					return mRefundParser.getRefundList(Config.getUserId(OrderRefundScreen.this), String.valueOf(PAGE));
				} else {
					return mRefundParser.getRefundGoods(Config.getUserId(OrderRefundScreen.this), String.valueOf(PAGE));
				}
			}
			
			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					List<RefundInfo> list = (List<RefundInfo>) result;
					// Only an empty first page shows the no-data layout; an empty later page keeps
					// the list visible and appends nothing. A null result leaves the list and
					// layout unchanged.
					if (list.size() == 0 && PAGE == 1) {
						showNoDataLayout(true);
					} else {
						showNoDataLayout(false);
						// With PAGE 1 after a refresh, the old items are dropped and the flag is
						// reset; with PAGE 2 or later, new items are appended after the existing
						// ones.
						if (VIEW_REFRSH && PAGE == 1) {
							refundList.clear();
							VIEW_REFRSH = false;
						}
						refundList.addAll(list);
						mAdapter.setList(refundList);
						mAdapter.notifyDataSetChanged();
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	// Exactly one of the no-data layout and the pull-to-refresh list is visible at a time.
	private void showNoDataLayout(boolean show) {
		if (show) {
			noDataLayout.setVisibility(View.VISIBLE);
			mPullToRefreshView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			mPullToRefreshView.setVisibility(View.VISIBLE);
		}
	}
	
	private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.refreshOrderRefundList".equals(action)) {
				// Same reset as pulling down, but it runs at once rather than after the 200 ms
				// delay.
				PAGE = 1;
				VIEW_REFRSH = true;
				setDate();
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshReceiver);
		// The no-data layout's image is released before the activity is torn down.
		noDataLayout.destoryImg();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Page start and end use the same name so the analytics page view is closed in onPause.
		MobclickAgent.onPageStart("退款/退货商品列表");
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("退款/退货商品列表");
		MobclickAgent.onPause(this);
	}
}
