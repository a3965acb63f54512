/*
 * Shows the logistics companies from Config.categoryDao in a list with a side letter index, and a
 * tap on a row opens OrderAddLogisticsScreen with the chosen LogisticsListInfo and closes this
 * screen. The adapter's constructor builds alphaIndexer and sections from brandList, and the
 * letter listener reads both. Touching a letter scrolls to the first row with that initial and
 * shows overlay, a TextView added straight to the WindowManager. The shared handler hides overlay
 * 1.5 seconds after the last letter change, and onDestroy removes it from the window.
 */
package com.hq.keatao.ui.screen.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.widgets.MyLetterListView;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 物流列表页面
 * 
 */
@SuppressLint({ "DefaultLocale", "InflateParams" })
public class LogisticsListScreen extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * 屏幕管理器
	 */
	private ScreenManager mScreenManager;
	/**
	 * 头布局
	 */
	private MySearchTitle mTitle;
	/**
	 * 没有数据加载布局
	 */
	private NoDataLayout noDataLayout;
	/**
	 * 显示结果的listView
	 */
	private ListView mListView;
	/**
	 * 物流公司的字母索引
	 */
	private MyLetterListView mLetterListView;
	/**
	 * 集合
	 */
	private List<LogisticsListInfo> brandList;
	/**
	 * 适配器
	 */
	private ListAdapter adapter;
	/**
	 * 显示选择字母
	 */
	private TextView overlay;
	/**
	 * 隐藏覆盖字母的任务
	 */
	private OverlayThread overlayThread;
	/**
	 * 延迟执行隐藏覆盖字母的任务
	 */
	private Handler handler;
	/**
	 * 动态设置布局
	 */
	private WindowManager windowManager;
	/**
	 * 分组中第一次出现该首字母的位置
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * 存放物流公司首字母
	 */
	private String[] sections;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_seek_brand);
		KeataoApplication.getInstance().addActivity(this);
		mScreenManager = new ScreenManager(this);
		// Created on the main thread in onCreate, so overlayThread posted to it runs on the UI
		// thread and may touch overlay.
		handler = new Handler();
		overlayThread = new OverlayThread();
		// 加载布局
		initTitle();
		// initData must come before initView: ListAdapter takes brandList in its constructor and
		// indexes it at once, so a null list there would fail.
		initData();
		initView();
		// 字母提示层
		initOverlay();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("物流列表");
		MobclickAgent.onResume(this);
		super.onResume();
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("物流列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// overlay was added to the WindowManager, not to the content view, so it must be removed
		// here by hand; this relies on initOverlay having run in onCreate.
		windowManager.removeView(overlay);
		super.onDestroy();
	}

	/**
	 * 加载头布局
	 */
	private void initTitle(){
		mTitle = (MySearchTitle) findViewById(R.id.screen_seek_brand_title);
		mTitle.setSingleTextTtile("选择快递公司");
		mTitle.setLeftListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		// Rows are shown in the order returned here; headers and the index assume rows with the
		// same initial sit together, otherwise a letter gets several headers while the index jumps
		// only to its first row.
		brandList=Config.categoryDao.findAllLogistics();
	}
		
	/**
	 * 获取控件对象
	 */
	private void initView() {
		noDataLayout = (NoDataLayout) findViewById(R.id.screen_seek_brand_nodatalayout);
		mListView = (ListView) findViewById(R.id.screen_seek_brand_listview);
		mLetterListView = (MyLetterListView) findViewById(R.id.screen_seek_brand_letter_listview);
		// Touches come only after onCreate ends, by which time the adapter below has filled
		// alphaIndexer and sections.
		mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		
		adapter=new ListAdapter(this, brandList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);		
		// 没有数据时加载
		noDataLayout.setCenterImg(R.drawable.no_data_search);
		noDataLayout.setCenterText("没有搜索到相关结果哦~");
		noDataLayout.setButtonListener(this);
		noDataLayout.setButtonText("回首页");
	}

	/**
	 * 初始化弹窗
	 */
	private void initOverlay() {
		// Inflated with no parent because the view gets its own window rather than a place in this
		// layout.
		overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		overlay.setBackgroundResource(0);
		// Wrap-content window of the app's own type; not focusable and not touchable, so touches
		// pass through to the list and the letter bar underneath.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
		// getItemAtPosition returns the adapter's getItem, that is the LogisticsListInfo at that
		// row of brandList.
		LogisticsListInfo info = (LogisticsListInfo) mListView.getItemAtPosition(position);
		mScreenManager.show(OrderAddLogisticsScreen.class, info);
		// The list closes once the choice has been handed to the add-logistics screen.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		}
	}
	
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Keys are stored upper-cased, so the touched letter is upper-cased too; a letter with
			// no company is ignored and the overlay stays hidden.
			if (alphaIndexer.get(s.toUpperCase()) != null) {
				int position = alphaIndexer.get(s.toUpperCase());
				mListView.setSelection(position);
				// sections is non-null only at first-occurrence rows, which are exactly the values
				// in alphaIndexer. Example: names "Ab", "ac", "Bd" give alphaIndexer {A=0, B=2}
				// and sections [A, null, B]; touching "b" selects row 2 and shows "B".
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Dropping the pending hide restarts the 1.5 second delay on every new letter, so
				// the overlay does not vanish while the user is still sliding.
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	/**
	 * 设置overlay不可见
	 */
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			// Runs on the handler's thread; GONE and the starting INVISIBLE both keep the overlay
			// off screen.
			overlay.setVisibility(View.GONE);
		}
	}
	
	// 列表适配器
	private class ListAdapter extends BaseAdapter{

		/**
		 * The same list object as brandList, so rows and the index describe the same data.
		 */
		private List<LogisticsListInfo> list;

		private LayoutInflater inflater;

		public ListAdapter(Context context,List<LogisticsListInfo> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			// Calls the adapter's own initData, not the activity's; it writes the activity fields
			// alphaIndexer and sections, so they are ready as soon as the adapter exists.
			initData();
		}

		// 得到首字母的位置
		private void initData(){
			alphaIndexer = new HashMap<String, Integer>();
			// Sized to the row count so a row position can index it directly; an empty list gives
			// an empty map and a zero-length array. Every name must have at least one character
			// for substring(0, 1).
			sections = new String[list.size()];
			
			for (int i = 0; i < list.size(); i++) {
				// 当前首字母
				String currentStr = list.get(i).getName().substring(0, 1);
				// 上一个首字母，如果不存在为“ ”
				String previewStr = (i - 1) >= 0 ? list.get(i - 1).getName().substring(0, 1) : " ";
				// Only the first row for each initial is recorded, case-insensitively: "Ab" then
				// "ac" records only A=0.
				if (!alphaIndexer.containsKey(currentStr.toUpperCase())) {
					Log.i("+++++++++++", currentStr + "-----"+ previewStr+ "-----currentStr.toLowerCase()"+ currentStr.toUpperCase());
					// 存入新的首字母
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
			// Row ids are just positions.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in their tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_brand_search, null);
				
				holder = new ViewHolder();
				holder.img	= (ImageView) convertView.findViewById(R.id.item_brand_search_img);
				holder.name	= (TextView) convertView.findViewById(R.id.item_brand_search_name);
				holder.alpha = (TextView) convertView.findViewById(R.id.item_brand_search_home_alpha);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			LogisticsListInfo info = list.get(position);
			
			Config.configImageLoader.DisplayImage(info.getImage(),holder.img);
			holder.name.setText(info.getName());
			
			// 当前首字母
			String currentStr = info.getName().substring(0, 1);
			// 上一个首字母，不存在为“ ”
			String previewStr = (position - 1) >= 0 ? list.get(position - 1).getName().substring(0, 1) : " ";

			// The first row compares against " ", so it gets a header unless its name starts with
			// a space. Other rows get one only when their initial differs case-insensitively from
			// the previous row's: for "Ab", "ac", "Bd", rows 0 and 2 get headers. The header shows
			// the initial as written, not upper-cased.
			if (!previewStr.toUpperCase().equals(currentStr.toUpperCase())) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(currentStr);
			} else {
				// Must hide explicitly, because a recycled view may still show the header of the
				// row it held before.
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
}
