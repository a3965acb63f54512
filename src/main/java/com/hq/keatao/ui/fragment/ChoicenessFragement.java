/*
 * Builds a home feed list that combines a banner, a seckill section, new-goods areas, time-limited
 * subjects and paged daily recommendations. Each section is loaded by its own background task and
 * handed to one shared adapter. Loading starts in onActivityCreated and again on pull-to-refresh,
 * where isRefresh makes each section replace its list instead of appending to it. Daily
 * recommendations page forward as list scrolling settles past a threshold, with PAGE and OLD_PAGE
 * limiting how far requests may run ahead of the last non-empty page. Between onStart and onStop a
 * scheduled executor advances the banner pager through a main-thread handler, and a broadcast
 * receiver registered until onDestroy reloads seckill data on demand.
 */
package com.hq.keatao.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.ChoicenessHomeAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.AdvertiseInfo;
import com.hq.keatao.lib.model.choiceness.ChoicenessListItem;
import com.hq.keatao.lib.model.choiceness.EveryDayRecommend;
import com.hq.keatao.lib.model.choiceness.HomeGoodsArea;
import com.hq.keatao.lib.model.choiceness.TimeLimitList;
import com.hq.keatao.lib.model.choiceness.seckill.Seckill;
import com.hq.keatao.lib.parser.SeckillParser;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.choiceness.NewsRecordScreen;
import com.hq.keatao.ui.screen.choiceness.WishListScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint({ "HandlerLeak", "InflateParams", "NewApi", "ClickableViewAccessibility" })
public class ChoicenessFragement extends Fragment implements OnScrollListener,
		ContaierActivity.CollectionListener,
		com.hq.keatao.ui.widgets.PullToRefreshView.OnHeaderRefreshListener,
		OnClickListener {
	private GoodsParser parser;
	private Activity mContext;
	private ChoicenessHomeAdapter mAdapter;
	private ListView mListview;
	private ImageView titleImg;
	private View v;
	private LinearLayout mWishView;
	private WishHolder wishHolder;
	private ScheduledExecutorService scheduledExecutor;
	private RelativeLayout titleNewsLayout;
	private ImageView titleNewsTagImg;
	private ScreenManager mScreenManager;

	/** 新品展示区 */
	private List<ChoicenessListItem> newAdsList = new ArrayList<ChoicenessListItem>();
	/** 限时专区 */
	private ArrayList<ChoicenessListItem> timeSubjectList = new ArrayList<ChoicenessListItem>();
	/** 每日推荐 */
	private List<ChoicenessListItem> dayDataList = new ArrayList<ChoicenessListItem>();

	/** 是否是刷新 */
	private boolean isRefresh = true;
	/** 请求精品推荐数据 */
	private static final int LOAD_MORE = 22222222;
	/** 每日推荐页码 */
	public static int PAGE = 1;
	/** 最近一次成功加载的每日推荐页码 */
	private int OLD_PAGE = 1;
	private PullToRefreshView mPullToRefreshView;
	private SeckillParser seckillParser;

	/** 判断加载 */
	private Handler mLoadHandler = new Handler() {
		// Runs on the main thread. LOAD_MORE requests the recommendations page held in PAGE, which
		// the scroll listener has already incremented; other message codes are ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				getRecommendData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choiceness, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		v = getView();

		// Registered here and unregistered in onDestroy, so seckill-update broadcasts reload that
		// section for the whole span between these two callbacks.
		mContext.registerReceiver(mUpdateSeckillReceiver, new IntentFilter(
				"com.hq.keatao.seckillUpdate"));
		parser = new GoodsParser(mContext);
		seckillParser = new SeckillParser(mContext);
		mAdapter = new ChoicenessHomeAdapter(mContext);
		mScreenManager = new ScreenManager(mContext);

		// Views are bound before any loader starts because the completion callbacks write through
		// mAdapter, and getNewsAmount later uses titleNewsTagImg.
		initTitle();
		initView();
		// The banner is read for the city saved under user_city, falling back to the default name
		// when none is stored. Unlike the other sections, it is not reloaded on pull-to-refresh.
		String cityStr = Settings.getString(mContext, "user_city", "全国");
		downBanner(cityStr);
		// These four loaders run independently, so sections may fill in any order; each one stores
		// its own list and notifies the shared adapter.
		getSeckillData();
		getGoodsArea();
		getTimeSubject();
		getRecommendData();
	}

	/**
	 * initialize title
	 */
	private void initTitle() {
		titleImg = (ImageView) v
				.findViewById(R.id.layout_common_title_center_img);
		titleNewsLayout = (RelativeLayout) v
				.findViewById(R.id.layout_common_title_news_layout);
		titleNewsTagImg = (ImageView) v
				.findViewById(R.id.layout_common_title_news_tag_img);
		titleImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
				R.drawable.keatao_title_image));

		// Only this layout registers the fragment itself as click listener, which is why onClick
		// needs no view check.
		titleNewsLayout.setVisibility(View.VISIBLE);
		titleNewsLayout.setOnClickListener(this);
	}

	/**
	 * initialize view
	 */
	private void initView() {
		mPullToRefreshView = (PullToRefreshView) v
				.findViewById(R.id.fragment_choiceness_list_pullToRefreshView);

		mListview = (ListView) v.findViewById(R.id.fragment_choiceness_new_listview);
		// The wish footer is added before setAdapter, the order ListView requires on older
		// platform versions for a footer to appear.
		addWishView();
		mListview.setAdapter(mAdapter);
		mListview.setOnScrollListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Built-in pull-up loading is turned off; further recommendation pages come from
		// onScrollStateChanged instead.
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);
	}

	private void addWishView() {
		mWishView = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.choiceness_wish_list_layout, null);
		wishHolder = new WishHolder(mWishView);
		wishHolder.tellUsBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mScreenManager.show(WishListScreen.class);
			}
		});
		mListview.addFooterView(mWishView);
	}

	// Holds the views inside the wish footer, looked up once when the footer is inflated.
	class WishHolder {
		public LinearLayout container;
		public Button tellUsBtn;

		WishHolder(View v) {
			container = (LinearLayout) v
					.findViewById(R.id.choiceness_wish_list_container);
			tellUsBtn = (Button) v.findViewById(R.id.wish_list_tell_us_btn);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start here pairs with the page end in onPause under the same page name,
		// alongside the session resume and pause calls.
		MobclickAgent.onPageStart("首页");
		MobclickAgent.onResume(mContext);
		// Queried on every resume, so the tag dot is recomputed each time the fragment returns to
		// the foreground.
		getNewsAmount();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The reload runs after a 200 ms delay. PAGE goes back to 1 and isRefresh to true, so
		// every section replaces its data rather than appending; the banner is not reloaded here.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				PAGE = 1;
				isRefresh = true;
				getSeckillData();
				getGoodsArea();
				getTimeSubject();
				getRecommendData();
				// Completion is reported right after the loads are started, not when they finish,
				// so the header closes while sections may still be loading. The label uses the
				// second element of DateUtil's date-and-time array.
				mPullToRefreshView
						.onHeaderRefreshComplete("最近更新:"
								+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	/**
	 * 获取最新消息数量
	 */
	private void getNewsAmount() {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return parser.getNewsAmount(Config.getUserId(mContext));
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A null result leaves the tag as it was. Otherwise the count is parsed: any
				// positive value shows the tag dot, and zero or less hides it.
				if (result != null) {
					int num = UIUtils.StringToInt(result.toString());
					titleNewsTagImg.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
				}
			}
		}.execute();
	}

	/**
	 * 下载秒杀数据
	 */
	private void getSeckillData() {
		new LoadTask(mContext) {
			protected Object doInBackground(Object... params) {
				return seckillParser.getSeckillData();
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					// An empty list passes null to the adapter rather than an item wrapping no
					// entries. A null result skips the adapter update but still dismisses the
					// loading dialog.
					List<Seckill> data = (List<Seckill>) result;
					ChoicenessListItem obj = null;
					if (data.size() > 0) {
						obj = new ChoicenessListItem(ChoicenessListItem.TYPE_SECKILL, data);
					}

					mAdapter.setSeckillData(obj);
					mAdapter.notifyDataSetChanged();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 新品展示区
	 */
	private void getGoodsArea() {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return parser.getHomeGoodsArea();
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					List<HomeGoodsArea> adsList = (List<HomeGoodsArea>) result;
					List<ChoicenessListItem> list = new ArrayList<ChoicenessListItem>();
					for (HomeGoodsArea area : adsList) {
						ChoicenessListItem item = new ChoicenessListItem(ChoicenessListItem.TYPE_NEW_ADS, area);
						list.add(item);
					}
					// With isRefresh the stored list is replaced, otherwise the results are
					// appended. The same list instance is handed to the adapter each time.
					if (isRefresh && newAdsList.size() > 0) {
						newAdsList.clear();
					}
					newAdsList.addAll(list);
					mAdapter.setNewAdsData(newAdsList);
					mAdapter.notifyDataSetChanged();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 限时专区
	 */
	private void getTimeSubject() {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				// Always requests page 1 of the time-limited list; this section has no paging.
				return parser.getTimeLimitList(1);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					ArrayList<TimeLimitList> adsList = (ArrayList<TimeLimitList>) result;
					List<ChoicenessListItem> list = new ArrayList<ChoicenessListItem>();
					for (TimeLimitList timeLimit : adsList) {
						ChoicenessListItem item = new ChoicenessListItem(ChoicenessListItem.TYPE_TIME_SUBJECT, timeLimit);
						list.add(item);
					}
					if (isRefresh && timeSubjectList.size() > 0) {
						timeSubjectList.clear();
					}
					timeSubjectList.addAll(list);

					mAdapter.setSubjectData(timeSubjectList);
					mAdapter.notifyDataSetChanged();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 每日推荐
	 */
	private void getRecommendData() {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return parser.getEveryDayRecommends(String.valueOf(PAGE));
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					@SuppressWarnings("unchecked")
					List<EveryDayRecommend> adsList = (List<EveryDayRecommend>) result;
					// OLD_PAGE only advances when a page actually contains items, so empty pages
					// widen the gap PAGE - OLD_PAGE that the scroll listeners check. Example:
					// after page 2 returns items and pages 3 and 4 come back empty, PAGE is 4
					// while OLD_PAGE stays 2.
					if (adsList.size() > 0) {
						OLD_PAGE = PAGE;
						List<ChoicenessListItem> list = new ArrayList<ChoicenessListItem>();
						for (EveryDayRecommend recommend : adsList) {
							ChoicenessListItem item = new ChoicenessListItem(ChoicenessListItem.TYPE_DAY, recommend);
							list.add(item);
						}
						if (isRefresh && dayDataList.size() > 0) {
							dayDataList.clear();
						}
						dayDataList.addAll(list);

						mAdapter.setDayList(dayDataList);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}.execute();
	}

	/**
	 * 下载轮播数据
	 */
	private void downBanner(String city) {
		try {
			// The lookup runs synchronously on the calling thread. Any exception from it or from
			// the filtering is printed and swallowed, leaving the banner unchanged.
			List<AdvertiseInfo> advertiseInfos = Config.categoryDao
					.findAdsByCity(city);

			if (null != advertiseInfos && advertiseInfos.size() > 0) {
				for (int i = 0; i < advertiseInfos.size(); i++) {
					AdvertiseInfo info = advertiseInfos.get(i);
					long endTime = UIUtils.StringToLong(info.getEndTime());
					long startTime = UIUtils.StringToLong(info.getStartTime());
					long current = System.currentTimeMillis();
					Log.i("startTime", String.valueOf(startTime));
					Log.d("endTime", String.valueOf(endTime));
					Log.d("current", String.valueOf(current));
					// Keeps an ad only when startTime < now < endTime; for start 1000, end 5000
					// and now 6000 the ad is removed. Decrementing i after a removal makes the
					// next pass read the element that shifted into the current slot.
					if (endTime <= current || current <= startTime) {
						advertiseInfos.remove(info);
						i--;
					}
				}
				// Built even when filtering removed every ad, in which case the adapter gets an
				// item with an empty list. A null or empty lookup result never reaches the
				// adapter.
				ChoicenessListItem obj = new ChoicenessListItem(ChoicenessListItem.TYPE_ADS, advertiseInfos);
				mAdapter.setAdsData(obj);
				mAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void changeListener(String id, String num) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Load more fires once the last visible row passes half the recommendations plus the
			// other two sections plus one. Example: 20 recommendations, 3 new-goods areas and 2
			// subjects give 10 + 3 + 2 + 1 = 16, so position 17 or later triggers it.
			int loadMoreThreshold = (dayDataList.size() / 2) + newAdsList.size()
					+ timeSubjectList.size() + 1;
			// PAGE - OLD_PAGE < 3 caps requests at three pages beyond the last non-empty one. With
			// OLD_PAGE 1, PAGE can rise to 4 and then stops until a page returns items or a
			// refresh resets PAGE.
			if (mListview.getLastVisiblePosition() > loadMoreThreshold && PAGE - OLD_PAGE < 3) {
				PAGE++;
				isRefresh = false;
				mLoadHandler.sendEmptyMessage(LOAD_MORE);
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 判断是否滚动到底部
		if ((visibleItemCount + firstVisibleItem) == totalItemCount
				&& (PAGE - OLD_PAGE >= 1)) {
			// showOrHideFootview(false) shows the wish footer. It appears only when the list end
			// is reached and at least one requested page has not yet produced items; otherwise it
			// is collapsed.
			Log.e("log", "滑到底部");
			showOrHideFootview(false);
		} else {
			showOrHideFootview(true);
		}
		long curTime = System.currentTimeMillis();

		// Direction tracking below runs at most once per second and only while the list has child
		// views. Footer visibility above is still updated on every scroll callback.
		if (mListview.getChildCount() <= 0 || curTime - lastTime <= 1000) {
			return;
		}

		lastTime = curTime;

		boolean isScrollToUp = false;
		int[] location = new int[2];

		// Comparing the first visible position with the last sampled one decides direction: a
		// larger index sends the hideButtom broadcast with type 2, a smaller one with type 1.
		if (firstVisibleItem != mListViewFirstItem) {
			if (firstVisibleItem > mListViewFirstItem) {
				Log.e("--->", "向上滑动");
				mContext.sendBroadcast(new Intent("com.hq.keatao.hideButtom")
						.putExtra("type", 2));
				isScrollToUp = true;
			} else {
				mContext.sendBroadcast(new Intent("com.hq.keatao.hideButtom")
						.putExtra("type", 1));
				Log.e("--->", "向下滑动");
			}
			mListViewFirstItem = firstVisibleItem;
			mScreenY = location[1];
		} else {
			if (mScreenY > location[1]) {
				Log.i("--->", "->向上滑动");
				mContext.sendBroadcast(new Intent("com.hq.keatao.hideButtom")
						.putExtra("type", 2));
				isScrollToUp = true;
			} else if (mScreenY < location[1]) {
				mContext.sendBroadcast(new Intent("com.hq.keatao.hideButtom")
						.putExtra("type", 1));
				Log.i("--->", "->向下滑动");
			}

			mScreenY = location[1];
		}

		if (mIsScrollToUp != isScrollToUp) {
			onScrollDirectionChanged(mIsScrollToUp);
		}
	}

	private void onScrollDirectionChanged(boolean isScrollToUp) {
	}

	@Override
	public void onStart() {
		// A new single-thread executor is created on each start because onStop shuts the previous
		// one down, and a shut-down executor cannot be reused. The first tick comes after 1
		// second, then one every 4 seconds.
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutor.scheduleAtFixedRate(new ScrollTask(), 1, 4,
				TimeUnit.SECONDS);
		super.onStart();
	}

	private class ScrollTask implements Runnable {
		public void run() {
			// Runs on the executor thread. It increments the pager's num under a lock on the pager
			// and, when there is more than one banner page, posts a message so the page change
			// happens on the main thread in mHandler.
			synchronized (mAdapter.mAdsHolder.viewPager.mPager) {
				mAdapter.mAdsHolder.viewPager.num++;
				if (mAdapter.mAdsHolder.viewPager.mViewList.size() > 1) {
					mHandler.obtainMessage().sendToTarget();
				}
			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Applies the index that ScrollTask incremented; the view change is made here on the
			// main thread rather than on the executor thread.
			mAdapter.mAdsHolder.viewPager.mPager
					.setCurrentItem(mAdapter.mAdsHolder.viewPager.num);
		}
	};

	/**
	 * 停止轮播
	 */
	@Override
	public void onStop() {
		// Stops the banner ticks while the fragment is not started; a tick already running may
		// still finish.
		scheduledExecutor.shutdown();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onActivityCreated, so no broadcast reaches this fragment
		// after it is destroyed.
		mContext.unregisterReceiver(mUpdateSeckillReceiver);
		titleImg.setImageBitmap(null);
		super.onDestroy();
	}

	/** 记录上次滑动的时间 */
	private long lastTime;
	// First visible position seen at the last sampled scroll, which onScroll compares against to
	// tell scroll direction.
	private int mListViewFirstItem = 0;
	private int mScreenY = 0;
	private boolean mIsScrollToUp = false;

	// isHide true collapses the footer by hiding it and giving it a negative top padding equal to
	// its height. False shows it with a 20 dp bottom padding converted to pixels.
	private void showOrHideFootview(boolean isHide) {
		if (isHide) {
			mWishView.setVisibility(View.GONE);
			mWishView.setPadding(0, -mWishView.getHeight(), 0, 0);
		} else {
			mWishView.setVisibility(View.VISIBLE);
			mWishView.setPadding(0, 0, 0, UIUtils.dipToPixels(mContext,
					20));
		}
	}

	// Reloads only the seckill section when a broadcast with the seckill update action arrives;
	// other sections stay as they are.
	private BroadcastReceiver mUpdateSeckillReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.seckillUpdate".equals(action)) {
				getSeckillData();
			}
		}
	};

	@Override
	public void onClick(View v) {
		mScreenManager.show(NewsRecordScreen.class);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("首页");
		MobclickAgent.onPause(mContext);
	}
}
