/*
 * Shows a paged list of time-limited sale events in a pull-to-refresh list, and opens an event's
 * detail screen when an event that has already started is tapped. onCreate builds the adapter and
 * views, then asks for page 1 through getTimeLimitList. That method runs the parser off the main
 * thread and merges the result into dataList. The flags isRefresh, isLoading and hasMore are
 * shared by the pull-down refresh, the scroll-to-bottom trigger and the load callback. A refresh
 * fetches page 1 and replaces the rows; a scroll load asks for PAGE + 1 and appends.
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
import com.hq.keatao.adapter.choiceness.DesenoSnapUpAdapter;
import com.hq.keatao.lib.model.choiceness.TimeLimitList;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/*
 * 限时特卖主页
 */
@SuppressLint("HandlerLeak")
public class DesenoSnapHomeScreen extends Activity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, AbsListView.OnScrollListener,
AdapterView.OnItemClickListener{

	private static final int LOAD_MORE = 22222222;
	/**
	 * Last page that returned rows; a scroll load asks for PAGE + 1.
	 */
	private int PAGE = 1;
	private GoodsParser mGoodsParser;
	/**
	 * true makes the next load fetch page 1 and replace dataList; false fetches PAGE + 1 and
	 * appends.
	 */
	private boolean isRefresh = true;
	/**
	 * Blocks onScrollStateChanged from starting a second load while one is running; onPostExecute
	 * clears it.
	 */
	private boolean isLoading = false;
	/**
	 * Cleared when a page above 1 comes back empty, and set again by pull-down refresh.
	 */
	private boolean hasMore = true;
	private PullToRefreshView mPullToRefreshView;
	private ListView mListView;
	private MySearchTitle mTitle;
	private DesenoSnapUpAdapter mAdapter;
	private ArrayList<TimeLimitList> dataList = new ArrayList<TimeLimitList>();
	private ScreenManager mScreenManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_deseno_snap_home);
		
		mScreenManager = new ScreenManager(this);
		mGoodsParser = new GoodsParser(this);
		mAdapter = new DesenoSnapUpAdapter(this);
		initTitle();
		initView();
		getTimeLimitList();
	}
	
	/*
	 * 初始化title
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_deseno_snap_home_title);
		mTitle.setLeftListener(this);
		mTitle.setSingleTextTtile("限时特卖");
	}

	/*
	 * 初始化view
	 */
	private void initView() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.screen_deseno_snap_home_pullToRefreshView);
		mListView = (ListView) findViewById(R.id.screen_deseno_snap_home_listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn://返回
			finish();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 获取限时抢购列表
	 */
	private void getTimeLimitList() {
		isLoading = true;
		// The page is fixed when the task is created. For example, with PAGE 3 and isRefresh
		// false, the task asks for page 4.
		final int page = isRefresh ? 1 : PAGE + 1;
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				return mGoodsParser.getTimeLimitList(page);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				isLoading = false;
				if(result != null){
					ArrayList<TimeLimitList> list = (ArrayList<TimeLimitList>) result;
					if(list.size() > 0){
						// PAGE advances only on a non-empty result, so a null or empty load leaves
						// the next scroll asking for the same page again.
						PAGE = page;
						// Old rows are dropped only once new rows have arrived, so an empty
						// refresh keeps the current list.
						if(isRefresh && dataList.size() > 0){
							dataList.clear();
						}
						dataList.addAll(list);
						mAdapter.setList(dataList);
						mAdapter.notifyDataSetChanged();
					}else if(page > 1){
						hasMore = false;
					}
					mAdapter.notifyDataSetChanged();
				}
				// Reached for both null and non-null results.
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}
	
	/*
	 * 监听滚动
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when scrolling stops with the last visible row at or past the second-to-last item.
		// Each such stop asks for the page after PAGE, unless a load is running or the last page came back empty.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mListView.getLastVisiblePosition()+1>=mListView.getCount()-1
				&& !isLoading && hasMore){
			isLoading = true;
			isRefresh = false;
			// Queued to mLoadHandler; the load itself starts from handleMessage.
			mLoadHandler.sendEmptyMessage(LOAD_MORE);
		}	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	/*
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("限时抢购列表");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/*
	 * 友盟统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("限时抢购列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		mAdapter.cancelTimers();
		super.onDestroy();
	}

	/*
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Runs 200 ms after the pull. The header is closed right after the request starts, and the
		// rows change later when the task posts its result.
		mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
            	System.out.println("下拉更新");
            	PAGE = 1;
            	isRefresh = true;
            	hasMore = true;
            	getTimeLimitList();
                mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
                        + new DateUtil().getDateAndTime()[1]);
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 200);
	 }

	private Handler mLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				getTimeLimitList();
				break;
			default:
				break;
			}
		};
	};

	/*
	 * Listview事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		TimeLimitList info = (TimeLimitList) mListView.getItemAtPosition(position);
		// Both times are server strings compared as longs; only an event whose present time is
		// past its start opens the detail screen, with its id passed along.
		if(UIUtils.StringToLong(info.getPresentTime()) > UIUtils.StringToLong(info.getStartTime())){
			mScreenManager.show(DesenoSnapUpScreen.class, info.getId());
		}else{
			UIUtils.toastShort(DesenoSnapHomeScreen.this, "活动还没开始");
		}
	}
}
