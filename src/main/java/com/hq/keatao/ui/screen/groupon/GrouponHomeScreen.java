/*
 * Shows a pull-to-refresh list of group-buy deals. onCreate wires the title, list and adapter,
 * then getGrouponList fetches page PAGE in the background and merges it into listData, which the
 * adapter displays. A header pull resets PAGE and isRefresh so the next non-empty result replaces
 * the list. Tapping a row opens the goods detail for that deal's goods id, and the title back
 * button returns to the container screen with argument 1.
 */
package com.hq.keatao.ui.screen.groupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.groupon.GrouponHomeAdapter;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;
import com.hq.keatao.lib.parser.mine.GrouponParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:GrouponHomeScreen</p>
 * <p>Description: 海外团列表</p>
 *
 */
@SuppressLint("NewApi")
public class GrouponHomeScreen extends Activity implements  PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{
	
	private MySearchTitle mTitle;
	
	private PullToRefreshView mPullToRefreshView;
	private ListView mListView ;
	
	private GrouponHomeAdapter mAdapter;
	private GrouponParser mParser;
	private ScreenManager mScreenManager;
	/**
	 * PAGE is only ever set to 1 here and isRefresh is never set false, so every non-empty result
	 * replaces listData.
	 */
	private int PAGE = 1;
	private boolean isRefresh = true;
	/**
	 * Backing list shared with the adapter through setList; it is cleared and refilled rather than
	 * replaced.
	 */
	private List<GrouponHomeInfo> listData = new ArrayList<GrouponHomeInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_groupon_home);
		mAdapter = new GrouponHomeAdapter(this);
		mParser = new GrouponParser(this);
		mScreenManager = new ScreenManager(this);
		initTitle();
		initView();
		initData();
		getGrouponList();
	}

	private void initTitle(){
		mTitle = (MySearchTitle)findViewById(R.id.screen_group_home_title);
		mTitle.setSingleTextTtile("海外团");
		mTitle.setLeftListener(new MyListener());
	}
	
	private void initData() {

	}

	private void initView() {
		// 下拉刷新列表
		mPullToRefreshView = (PullToRefreshView)findViewById(R.id.screen_group_home_list_pullToRefreshView);
		mListView = (ListView)findViewById(R.id.screen_groupon_home_listview);
		
		mListView.setOnItemClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Load-more is turned off, so only a header pull triggers another load.
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0x0);

		mListView.setAdapter(mAdapter);
	}
	
	
	private void getGrouponList() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getGrouponList(PAGE); 
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if(result!=null){
					@SuppressWarnings("unchecked")
					List<GrouponHomeInfo> list = (List<GrouponHomeInfo>)result;
					// A null or empty result leaves the current list on screen; the loading dialog
					// is dismissed in either case.
					if(list.size()>0){
						if(isRefresh&&listData.size()>0){
							listData.clear();
						}
						listData.addAll(list); 
						mAdapter.setList(listData);
						mAdapter.notifyDataSetChanged();
						mListView.invalidate();
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Runs 200 ms later on the UI thread; the refresh-complete calls follow right after the
		// task is started, not when its result arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("下拉更新");
				PAGE = 1;
				isRefresh = true;
				getGrouponList(); 
				 //下拉刷新完成
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"+new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item is read back from the list and its goods id opens the detail screen.
		GrouponHomeInfo info = (GrouponHomeInfo)mListView.getItemAtPosition(position);
		mScreenManager.show(GoodsDetailsScreen.class,info.getGoods().getId());
	}
	
	private class MyListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_search_title_return_btn :
				// Goes back to the container screen with argument 1 instead of just finishing.
				mScreenManager.showReturn(ContaierActivity.class,1);
				break;

			default:
				break;
			}
		}
		
	}
}
