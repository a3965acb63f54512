/*
 * Lists brands with an A–Z letter bar that jumps within the list and a floating letter overlay.
 * With no "data" extra, the list holds all brands from the local category store, and a watcher on
 * the title's edit field filters them by name. With an id, a background LoadTask asks GoodsParser
 * for the brand group, and the local store then supplies that group's brands. setListAdapter
 * rebuilds the shared alphaIndexer and sections each time it is called, so the letter bar and
 * overlay follow the list being shown. Tapping a row opens ChoicenessBrandByGoodsScreen with that
 * brand.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MyLetterListView;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class SearchBrandScreen extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView mListView;
	private MySearchTitle mTitle;
	private MyLetterListView mLetterListView;
	private TextView overlay;
	private ListAdapter adapter;
	private OverlayThread overlayThread;
	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;
	private Handler handler;
	private WindowManager windowManager;
	private ScreenManager mScreenManager;
	private GoodsParser mGoodsParser;
	private NoDataLayout noDataLayout;
	private RelativeLayout mListViewContainer;
	// Filled from the "data" and "price" extras. A null or empty id selects the full local list,
	// and title is only shown when id is set.
	private String id, title;
	private List<LocalBrandInfo> brandList;
	private static final int DATA_TYPE_NOMAL = 0x01;
	private static final int DATA_TYPE_SEARCH = 0x02;
	// NOMAL marks the full list, which shows letter headers. SEARCH marks a filtered result, where
	// headers are hidden.
	private int DATA_TYPE = DATA_TYPE_NOMAL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.gc();
		super.onCreate(savedInstanceState);
		UIUtils.hideKeyBoardForce(this);
		setContentView(R.layout.screen_seek_brand);
		KeataoApplication.getInstance().addActivity(this);
		mScreenManager = new ScreenManager(this);
		handler = new Handler();
		overlayThread = new OverlayThread();
		adapter = new ListAdapter(this);
		mGoodsParser = new GoodsParser(this);
		initTitle();
		initData();
		initView();
		initOverlay();
		// Runs last because it needs the title, adapter, list view and letter bar to exist
		// already.
		checkId();
	}

	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_seek_brand_title);
		mTitle.setLeftListener(this);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("data")) {
				id = bundle.getString("data");
				title = bundle.getString("price");
			}
		}
	}

	private void initView() {
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_seek_brand_nodatalayout);
		mListViewContainer = (RelativeLayout) findViewById(R.id.screen_seek_brand_listview_container);
		mListView = (ListView) findViewById(R.id.screen_seek_brand_listview);
		mLetterListView = (MyLetterListView) findViewById(R.id.screen_seek_brand_letter_listview);
		mLetterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		mListView.setOnItemClickListener(this);
		noDataLayout.setCenterText("没有搜索到相关结果哦~");
		noDataLayout.setButtonListener(this);
		noDataLayout.setButtonText("回首页");
	}

	private void checkId() {
		// Without an id the title becomes an edit field over every local brand. With an id it
		// shows a fixed title and starts the lookup.
		if ("".equals(id) || id == null) {
			mTitle.setEditLayout("淘品牌");
			mTitle.setEditaddTextChangedListener(watcher);
			brandList = Config.categoryDao.findAllBrand();
			adapter.setListAdapter(brandList);
			mListView.setAdapter(adapter);
		} else {
			mTitle.setSingleTextTtile(title);
			downBrand();
		}
	}

	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Whitespace-only input counts as empty and restores the full list. Otherwise the
			// untrimmed text is searched. On zero matches only the no-data layout changes, and the
			// adapter keeps its previous rows and DATA_TYPE.
			if (!TextUtils.isEmpty(s.toString().trim())) {
				UIUtils.dismissConfirmDialog();
				List<LocalBrandInfo> data = Config.categoryDao
						.findBrandByName(s.toString());
				int size = data.size();
				showNoDataLayout(size);
				if (size > 0) {
					DATA_TYPE = DATA_TYPE_SEARCH;
					adapter.setListAdapter(data);
					adapter.notifyDataSetChanged();
					mLetterListView.setVisibility(View.GONE);
				}
			} else {
				// brandList is the full list stored by checkId or downBrand, so clearing the text
				// returns to it.
				showNoDataLayout(brandList.size());
				DATA_TYPE = DATA_TYPE_NOMAL;
				adapter.setListAdapter(brandList);
				adapter.notifyDataSetChanged();
				mLetterListView.setVisibility(View.VISIBLE);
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

	private void initOverlay() {
		overlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		overlay.setBackgroundResource(0);
		// The overlay lives in its own window. FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let
		// touches and key input reach the activity beneath it. The window is removed in onDestroy.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	private void showNoDataLayout(int size) {
		if (size > 0) {
			mListViewContainer.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			mListViewContainer.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.setCenterImg(R.drawable.no_data_search);
		}
	}

	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no brand in the current list are ignored. The position is the first row
			// whose name starts with that letter in either case. For example, names "apple",
			// "Acme", "Bose" give A→0 and B→2.
			if (alphaIndexer.get(s.toUpperCase()) != null) {
				int position = alphaIndexer.get(s.toUpperCase());
				mListView.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Removing the pending hide first means each letter change restarts the 1.5 s
				// timer, so the overlay stays up while the finger moves.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}

	}

	// Not a thread. It is a Runnable posted to the main-thread handler to hide the overlay.
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from the adapter's current list, so a filtered result opens the brand that was
		// tapped.
		LocalBrandInfo brandInfo = (LocalBrandInfo) mListView
				.getItemAtPosition(position);
		mScreenManager
				.show(ChoicenessBrandByGoodsScreen.class, brandInfo);

	}

	private class ListAdapter extends BaseAdapter {
		private List<LocalBrandInfo> list;
		private LayoutInflater inflater;

		public ListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public void setListAdapter(List<LocalBrandInfo> list) {
			this.list = list;
			initData();
		}

		private void initData() {
			// Built from scratch for each new list. Each upper-cased first character maps to its
			// first row index. sections holds that letter only at those rows and null elsewhere,
			// and previewStr feeds only the log line.
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				String currentStr = list.get(i).getName().substring(0, 1);
				String previewStr = (i - 1) >= 0 ? list.get(i - 1).getName()
						.substring(0, 1) : " ";
				if (alphaIndexer.get(currentStr.toUpperCase()) == null) {
					Log.i("+++++++++++", currentStr + "-----" + previewStr
							+ "-----currentStr.toLowerCase()"
							+ currentStr.toUpperCase());
					alphaIndexer.put(currentStr.toUpperCase(), i);
					sections[i] = currentStr.toUpperCase();
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled. A fresh row is inflated once and its child views are cached in a
			// ViewHolder tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_brand_search, null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView
						.findViewById(R.id.item_brand_search_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.item_brand_search_name);
				holder.alpha = (TextView) convertView
						.findViewById(R.id.item_brand_search_home_alpha);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LocalBrandInfo bean = list.get(position);
			Config.configImageLoader.DisplayImage("http://images.shop.example/" + bean.getSmallIcon(), holder.img);
			String chineseName = bean.getChineseName();
			StringBuffer sb = new StringBuffer();
			sb.append(bean.getName());
			// A non-empty Chinese name is appended in parentheses. For example, name "Acme" with
			// Chinese name "X" shows "Acme(X)".
			if (!"".equals(chineseName) && chineseName  != null) {
				sb.append("(" + chineseName + ")");
			}
			holder.name.setText(sb.toString());
			String currentStr = list.get(position).getName().substring(0, 1);
			String previewStr = (position - 1) >= 0 ? list.get(position - 1)
					.getName().substring(0, 1) : " ";
			// In the full list a header appears on the first row of each run of names sharing a
			// first letter, compared case-insensitively with the row above. Row 0 is compared with
			// a space, so it gets a header unless its name starts with one. The header shows the
			// first character as written.
			if (DATA_TYPE == DATA_TYPE_NOMAL) {
				if (!previewStr.toUpperCase().equals(currentStr.toUpperCase())) {
					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr);
				} else {
					holder.alpha.setVisibility(View.GONE);
				}
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			ImageView img;
			TextView name;
			TextView alpha;
		}
	}

	@Override
	public void onClick(View v) {
		// The title's back button and the no-data "home" button both just close this screen.
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.layout_no_data_btn:
			finish();
			break;
		}

	}

	private void downBrand() {
		new LoadTask(SearchBrandScreen.this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mGoodsParser.findBrand(id);
			}

			@Override
			protected void onPostExecute(Object value) {
				if (value != null) {
					String replace = value.toString().replace("[", "")
							.replace("]", "");
					List<LocalBrandInfo> data = Config.categoryDao
							.findBrandByGroup(replace.toString());
					int size = data.size();
					showNoDataLayout(size);
					if (size > 0) {
						brandList = data;
						adapter.setListAdapter(brandList);
						mListView.setAdapter(adapter);
						mLetterListView.setVisibility(View.GONE);
					}
				} else {
					showNoDataLayout(0);
				}
				// Reached for both null and non-null results, so the loading dialog is always
				// closed.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		// The overlay was added straight to the WindowManager, so it must be removed before the
		// activity is destroyed.
		windowManager.removeView(overlay);
		noDataLayout.destoryImg();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("品牌列表");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("品牌列表");
		MobclickAgent.onPause(this);
	}
}
