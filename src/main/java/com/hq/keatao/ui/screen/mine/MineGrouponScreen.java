/*
 * Lists the user's group-buy orders. The list is fetched once in onCreate by a background parser
 * call, and the adapter is filled when the result arrives. Tapping a row opens
 * GrouponOrderDetailsScreen with that order's id. The title's back button goes to ContaierActivity
 * through ScreenManager instead of simply finishing.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.groupon.MyGrouponAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.groupon.MyGrouponOrderInfo;
import com.hq.keatao.lib.parser.mine.GrouponParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.groupon.GrouponOrderDetailsScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @info 我的团购 
 */
public class MineGrouponScreen extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener{
	private int TAGE = 1;
	private MySearchTitle mTitle;
	private ListView mListView;
	private MyGrouponAdapter adapter;
	private GrouponParser mParser;
	private ScreenManager mScreenManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_my_groupon);
		// The adapter is created before initView attaches it to the list, and it stays empty until
		// getMyGrouponList delivers data.
		adapter = new MyGrouponAdapter(this);
		mScreenManager = new ScreenManager(this);
		mParser = new GrouponParser(this);
		initTitle();
		initView();

		getMyGrouponList();
	}

	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_my_groupon_title);
		mTitle.setSingleTextTtile("我的团购");
		mTitle.setLeftListener(this);
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.screen_mine_my_groupon_listview);
		mListView.setOnItemClickListener(this);

		mListView.setAdapter(adapter);
	}

	private List<MyGrouponOrderInfo> grouponOrderList;

	private void getMyGrouponList() {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getMyGrouponList(Config
						.getUserId(MineGrouponScreen.this));
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A null result leaves the list as it was, and the loading dialog is dismissed in
				// either case.
				if (result != null) {
					grouponOrderList = (List<MyGrouponOrderInfo>) result;
					adapter.setList(grouponOrderList);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// Back passes 4 to ContaierActivity via showReturn instead of calling finish().
			mScreenManager.showReturn(ContaierActivity.class, 4);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The row's order id is the only thing handed to the detail screen.
		MyGrouponOrderInfo info = (MyGrouponOrderInfo)adapter.getItem(position);
		mScreenManager.show(GrouponOrderDetailsScreen.class,info.getId());
	}

	@Override
	protected void onResume() {
		// Session analytics only; unlike the other screens, no page name is recorded.
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);		
	}
}
