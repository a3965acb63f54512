/*
 * Runs a search-entry screen. On open it lists stored search history and a hot list fetched in the
 * background. As the user types, it swaps the list for keyword suggestions fetched for the current
 * text. A shared flag records which adapter the list shows, and item clicks act only on
 * suggestions. A typed query or a chosen suggestion is saved to history through Config.categoryDao
 * before the screen manager opens a results screen. When suggestions come back empty or null, a
 * no-data panel replaces the list, and its button closes the screen.
 */
package com.hq.keatao.ui.screen.classify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.classify.SearchHistoryAdapter;
import com.hq.keatao.adapter.classify.SearchKeywordAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.classify.SearchHistory;
import com.hq.keatao.lib.model.classify.SearchLocalItem;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public class SearchLocalEditScreen extends Activity implements
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener, View.OnClickListener {

	private EditText mEditText;
	private Button mSearchBtn;
	private ListView mListView;
	private NoDataLayout noDataLayout;

	private Button mCancelBtn;
	private SearchKeywordAdapter mKeyWordAdapter;
	private SearchHistoryAdapter mHistoryAdapter;

	private GoodsParser mGoodsParser;

	private ScreenManager mScreenManager;
	
	/**
	 * True while the edit text is empty and the list shows mHistoryAdapter; the text watcher sets
	 * it false as soon as text appears, and onItemClick ignores taps while it is true.
	 */
	private boolean IS_HISTORY = true;
	
	/**
	 * initData may add a history group, and getHot later appends a hot group, so history always
	 * comes before hot when both are present.
	 */
	private List<SearchHistory> historyAndHotList = new ArrayList<SearchHistory>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);

		setContentView(R.layout.screen_search_local_edit);

		mScreenManager = new ScreenManager(this);
		mGoodsParser = new GoodsParser(this);

		mKeyWordAdapter = new SearchKeywordAdapter(this);
		mHistoryAdapter = new SearchHistoryAdapter(this);

		// initData runs before getHot so that the history group is already in the shared list when
		// the hot group is appended after it.
		initData();
		initView();

		getHot();
	}

	protected void initData() {
		List<SearchLocalItem> history = Config.categoryDao.findAllSearchHistory();
		// An empty stored history adds no group, so no empty history section is created.
		if(history.size()>0){
			SearchHistory his = new SearchHistory(SearchHistory.TYPE_HISTORY,history);
			historyAndHotList.add(his);
		}
	}

	protected void initView() {
		mEditText = (EditText) findViewById(R.id.screen_search_local_edit__edittext);
		mEditText.requestFocus();
		mEditText.addTextChangedListener(watcher);
		mEditText.setOnEditorActionListener(this);
		mSearchBtn = (Button) findViewById(R.id.screen_search_local_title_search_btn);
		mSearchBtn.setOnClickListener(this);
		
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_search_local_edit_list_nodatalayout);

		mListView = (ListView) findViewById(R.id.screen_search_local_edit_listview);
		// The history adapter receives its list only in getHot's onPostExecute, so stored history
		// and hot results reach the adapter together.
		mListView.setAdapter(mHistoryAdapter);
		mListView.setOnItemClickListener(this);
		

		mCancelBtn = (Button) findViewById(R.id.screen_search_local_edit__cancle_btn);
		mCancelBtn.setOnClickListener(this);
		
		UIUtils.showKeyBoardForce(timer, mEditText);
		
		noDataLayout.setCenterImg(R.drawable.no_data_search);
		noDataLayout.setCenterText("没有搜索到相关结果哦~");
		noDataLayout.setButtonListener(this);
		noDataLayout.setButtonText("回首页");
		
		// History mode uses a transparent divider and 10dp side margins, and suggestion mode uses
		// a coloured divider and no margins, the same pairs the text watcher applies when it
		// switches adapters.
		if(IS_HISTORY){
			mListView.setDivider(new ColorDrawable(0X00000000));
			setListviewPadding(true);
		}else{
			mListView.setDivider(new ColorDrawable(R.color.red));
			setListviewPadding(false);
		}
	}
	
	/**
	 * Replaces the list's layout params with match-parent width and wrap-content height; when pad
	 * is true, 10dp converted by UIUtils.dipToPixels is set as both the left and right margin.
	 */
	private void setListviewPadding(boolean pad){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		if(pad){
			params.setMargins(UIUtils.dipToPixels(this,10), 0, UIUtils.dipToPixels(this,10), 0);
		}else{
			params.setMargins(0, 0, 0, 0);
		}
		mListView.setLayoutParams(params);
	}
	
	@Override
	public void onClick(View v) {
		// The no-data button and the cancel button both close the screen, and the search button
		// runs the same search as the keyboard's search action.
		switch (v.getId()) {
		case R.id.layout_no_data_btn:
			finish();
			break;
		case R.id.screen_search_local_edit__cancle_btn:
			finish();
			break;
		case R.id.screen_search_local_title_search_btn:
			editSearch();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Suggestion rows are written to history with their own id, name and type before any
		// navigation, so even an unrecognised type is still recorded.
		if(!IS_HISTORY){
			SearchLocalItem key = (SearchLocalItem) mListView.getItemAtPosition(position);
			Config.categoryDao.insertSearchHistory(key.getId(),key.getName(),key.getType());
			// The parsed type chooses the target: 1 looks up a category by id and opens goods, 2
			// looks up a brand by id and opens its brand screen, and 3 searches by the row's name
			// as a keyword.
			int type = UIUtils.StringToInt(key.getType());
			if(type == 1){
				GoodsCategoryInfo searchInfo = Config.categoryDao.showCategoryById(key.getId());
				mScreenManager.showFindGoods(searchInfo,SearchGoodsListScreen.FROM_SEARCH);
			}else if(type == 2){
				LocalBrandInfo brand = Config.categoryDao.findBrandById(key.getId());
				mScreenManager.show(ChoicenessBrandByGoodsScreen.class, brand);
			}else if(type == 3){
				mScreenManager.showFindGoods(key.getName(),SearchGoodsListScreen.FROM_KEY_WORD);
			}
		}
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;  
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        	editSearch();
            handled = true;
        }  
        return handled;  
	}

	private void editSearch() {
		String str = mEditText.getText().toString().trim();
		// Text is trimmed first, so blank or whitespace-only input saves nothing and opens
		// nothing.
		if(!"".equals(str)){
			// Free-text queries are stored with an empty id and type "3", the type that
			// onItemClick later treats as a keyword search.
			Config.categoryDao.insertSearchHistory("", str,"3");
			UIUtils.hideKeyBoardForce(SearchLocalEditScreen.this);
			mScreenManager.showFindGoods(str,SearchGoodsListScreen.FROM_KEY_WORD);
		}
	}


	private void getHot() {
		LoadTask task = new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mGoodsParser.getHot();
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				// A null result adds no hot group and sets no adapter list, but the loading dialog
				// is dismissed either way.
				if (result != null) {
					List<SearchLocalItem> hotList = (List<SearchLocalItem>) result;
					SearchHistory hot = new SearchHistory(SearchHistory.TYPE_HOT,hotList);
					historyAndHotList.add(hot);
					mHistoryAdapter.setList(historyAndHotList);
					mHistoryAdapter.notifyDataSetChanged();
				}
				UIUtils.dismissLoadingDialog();
				
			}
		};
		task.execute();
	}

	/**
	 * Each keystroke with text starts a new background fetch for the full current string.
	 */
	private void getSuggest(final String str) {
		
		LoadTask task = new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return mGoodsParser.getSuggest(str);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					List<SearchLocalItem> list = (List<SearchLocalItem>) result;
					// A non-empty result shows the list with a 1px divider and fills the keyword
					// adapter; an empty or null result shows the no-data panel instead.
					if(list.size()>0){
						showNoData(false);
						mListView.setDividerHeight(1);
						mKeyWordAdapter.setList(list);
						mKeyWordAdapter.notifyDataSetChanged();
					}else{
						showNoData(true);
					}
				}else{
					showNoData(true);
				}
				UIUtils.dismissLoadingDialog();
			}
		};
		task.execute();
	}
	
	/**
	 * True hides the list and shows the no-data panel, and false does the reverse, so exactly one
	 * of the two is visible.
	 */
	private void showNoData(boolean bool){
		if(bool){
			mListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}else{
			mListView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
	}
	
	Timer timer = new Timer();
	
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			// Switches to suggestion mode and attaches the keyword adapter at once; the
			// suggestions themselves arrive later in getSuggest's onPostExecute.
			if(!TextUtils.isEmpty(s)){
				mListView.setDivider(new ColorDrawable(R.color.red));
				String key = s.toString();
				mKeyWordAdapter.setSearchStr(key);
				getSuggest(key);
				IS_HISTORY = false;
				mListView.setAdapter(mKeyWordAdapter);
				setListviewPadding(false);
			}else{
				// Clearing the text returns to history mode and hides any no-data panel left over
				// from an empty suggestion result.
				IS_HISTORY = true;
				showNoData(false);
				mListView.setAdapter(mHistoryAdapter);
				mListView.setDivider(new ColorDrawable(0X00000000));
				setListviewPadding(true);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	
	@Override
	public void onResume() {
		super.onResume();
		// The page name passed to onPageStart here must match the one passed to onPageEnd in
		// onPause, so that MobclickAgent pairs the two calls for this page.
		MobclickAgent.onPageStart("搜索页面");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("搜索页面");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		noDataLayout.destoryImg();
		super.onDestroy();
	}
}
