/*
 * Shows a paged list of brands in a pull-to-refresh list, loading each page through
 * GoodsParser.getBigBrandList on a LoadTask. onCreate loads page 1. Pulling the header resets PAGE
 * to 1 and sets IS_REFRESH, so the next result replaces brandList. Stopping a scroll bumps PAGE
 * and queues a LOAD_MORE message whose handler fetches and appends the next page. A null result
 * swaps in the no-network layout, an empty refresh shows the no-data layout, and tapping a row
 * opens that brand's detail screen.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.BigBrandAdapter;
import com.hq.keatao.lib.model.choiceness.BigBrand;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.layout.common.NoNetworkLayout;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选-大牌速递
 * */
@SuppressLint("HandlerLeak")
public class BigBrandScreen extends Activity implements AbsListView.OnScrollListener,
		PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	private PullToRefreshView mPullToRefreshView;
	private MySearchTitle mTitle;
	private NoDataLayout noDataLayout;
	private NoNetworkLayout noNetworkLayout;
	
	private ListView mListView;
	private BigBrandAdapter mAdapter;
	private GoodsParser mGoodsParser;
	private ScreenManager mScreenManager;
	
	/**
	 * PAGE is the next page to request and OLD_PAGE the last page that came back non-empty;
	 * onScrollStateChanged asks for more only while PAGE - OLD_PAGE is below 2.
	 */
	private int PAGE = 1;
	private int OLD_PAGE = 1;
	/**
	 * Static, so every instance of this screen shares the flag; true makes the next non-empty
	 * result replace brandList instead of being appended to it.
	 */
	private static boolean IS_REFRESH = false;
	private static final int LOAD_MORE = 22222222;
	/**
	 * The same list instance is handed to the adapter on each load, so clearing or appending here
	 * changes what the adapter shows after notifyDataSetChanged.
	 */
	private List<BigBrand> brandList = new ArrayList<BigBrand>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		KeataoApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.screen_big_brand);
		mScreenManager = new ScreenManager(this);
		mGoodsParser = new GoodsParser(this);
		mAdapter = new BigBrandAdapter(this);
		
		initTitle();
		initView();
		getBrandList();
	}

	private void initTitle() {
		mTitle = (MySearchTitle) this.findViewById(R.id.screen_big_brand_list_title);
		mTitle.setLeftListener(this);
		mTitle.setHideRight();
		mTitle.setShowRightImgBtn(true);
		mTitle.setRightListener(this);
		mTitle.setRightBtnImg(R.drawable.icon_big_brand_more);
		mTitle.setSingleTextTtile("品牌");
	}

	private void initView() {
		noNetworkLayout = (NoNetworkLayout) findViewById(R.id.screen_big_brand_list_no_network_layout);
		noNetworkLayout.setTextListener(this);
		noNetworkLayout.setImgListener(this);
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_big_brand_list_nodatalayout);
		
		mPullToRefreshView = (PullToRefreshView) this
		.findViewById(R.id.screen_big_brand_list_pullToRefreshView);
		mListView = (ListView) this
				.findViewById(R.id.screen_big_brand_data_listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);
		
		noDataLayout.setCenterImg(R.drawable.no_data_search);
		noDataLayout.setCenterText("没有搜索到相关结果哦~");
		noDataLayout.setButtonListener(this);
		noDataLayout.setButtonText("回首页");
		noDataLayout.hideMoreBtn();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			this.finish();
			break;
		case R.id.layout_search_title_right_btn_img:
			mScreenManager.show(SearchBrandScreen.class);
			break;
		case R.id.no_network_img:
			noNetworkLayout.startImgAnimation();
			break;
		case R.id.no_network_text:
			getBrandList();
			break;
		case R.id.layout_no_data_btn:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches page PAGE off the main thread and applies the result in onPostExecute; the first
	 * load, retry, pull-to-refresh and load-more all come through here, with IS_REFRESH set
	 * beforehand choosing replace or append.
	 */
	private void getBrandList() {
		new LoadTask() {
			protected Object doInBackground(Object... arg0) {
				return mGoodsParser.getBigBrandList(PAGE);
	        }
			@SuppressWarnings("unchecked")
			protected void onPostExecute(Object result) {
				// A null result shows the no-network layout; any non-null list, even an empty one,
				// hides it.
				if (result != null ) {
					showNoNetworkLayout(false);
					List<BigBrand> list = (List<BigBrand>)result;
					if(list.size() > 0){
						// Only a page that returned rows advances OLD_PAGE, so empty pages keep
						// counting against the load-ahead limit.
						OLD_PAGE = PAGE;
						showNoData(false);
						if(IS_REFRESH){
							if(brandList.size() > 0)
								brandList.clear();
						}
						brandList.addAll(list);
						mAdapter.setList(brandList);
						mAdapter.notifyDataSetChanged();
					}else{
						// An empty page during load-more leaves the shown list untouched; only an
						// empty refresh shows the no-data layout.
						if(IS_REFRESH)
							showNoData(true);
					}		
				}
				else {
					showNoNetworkLayout(true);
				}
			}
		}.execute();
	}

	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				System.out.println("下拉更新");
				PAGE = 1;
				IS_REFRESH = true;
				getBrandList();
				// Completion is reported right after the request starts, without waiting for its
				// result.
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
						+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}

		}, 200);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	/**
	 * Example: with OLD_PAGE 1 and PAGE 1, two idle stops request pages 2 and 3; while neither
	 * returns rows, PAGE - OLD_PAGE is 2, so further stops do nothing until a non-empty page sets
	 * OLD_PAGE to PAGE.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& mListView.getLastVisiblePosition() <= brandList.size()
				&& PAGE - OLD_PAGE < 2) {
			PAGE++;
			IS_REFRESH = false;
			// The fetch goes through mLoadHandler, so it starts from the main thread's message
			// queue after this scroll callback returns.
			mLoadHandler.sendEmptyMessage(LOAD_MORE);
		}
	}

	private Handler mLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				getBrandList();
				break;
			default:
				break;
			}
		}
	};

	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// No header view is added to this list, so position indexes the adapter's items with no
		// offset.
		BigBrand info = (BigBrand) mListView
		.getItemAtPosition(position);
		// The tapped brand's id is passed to DesenoSnapUpScreen in brand mode.
		mScreenManager.showBigBrandDetail(info.getBrandId(), true);
		
		// 提示虚拟机回收
		System.gc();
	}
	
	/**
	 * Keeps the list and the no-data layout mutually exclusive.
	 */
	private void showNoData(boolean show){
		if(show){
			mPullToRefreshView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}else{
			mPullToRefreshView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
	}
	
	private void showNoNetworkLayout(boolean show) {
		if(show){
			noNetworkLayout.setVisibility(View.VISIBLE);
    		noNetworkLayout.noNetwork();
    		mPullToRefreshView.setVisibility(View.GONE);
    		noDataLayout.setVisibility(View.GONE);
		}else{
    		noNetworkLayout.setVisibility(View.GONE);
    		noNetworkLayout.stopImgAnimation();
    		
    		noDataLayout.setVisibility(View.GONE);
    		mPullToRefreshView.setVisibility(View.VISIBLE);
    	}
	}
	
	/**
	 * The analytics page start and end calls pair up across onResume and onPause under the same
	 * page name.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("品牌页面");
		MobclickAgent.onResume(BigBrandScreen.this);
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("品牌页面");
		MobclickAgent.onPause(BigBrandScreen.this);
	}
	
	
	
}
