/*
 * Backs the home-page list with a multi-section adapter: a banner row, an optional flash-sale
 * carousel, area-ad rows, a titled group of timed subjects, and a titled two-column grid of daily
 * goods. Setters store each section, and addStort rebuilds mAllList in that fixed order.
 * getItemViewType reads row types from mAllList, while getCount, getAdsItem, getSubjectItem and
 * DAY_INDEX derive row offsets from the same section sizes, so all of them must change together.
 * getView recycles rows through per-type holders, fills each section and attaches click listeners
 * that open other screens through ScreenManager. Flash-sale pages keep a CountDownTimer in each
 * countdown view's tag, schedule or cancel reminder alarms through AlarmManager, and submit orders
 * on a LoadTask before opening the order confirmation screen.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.choiceness.AdvertiseInfo;
import com.hq.keatao.lib.model.choiceness.ChoicenessListItem;
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.choiceness.EveryDayRecommend;
import com.hq.keatao.lib.model.choiceness.HomeAreaAds;
import com.hq.keatao.lib.model.choiceness.HomeGoodsArea;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.choiceness.TimeLimitList;
import com.hq.keatao.lib.model.choiceness.seckill.Seckill;
import com.hq.keatao.lib.model.choiceness.seckill.SeckillGoods;
import com.hq.keatao.lib.model.choiceness.seckill.SeckillRemind;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.parser.SeckillParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.service.SeckillBroadcast;
import com.hq.keatao.ui.screen.choiceness.BigBrandScreen;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapHomeScreen;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapUpScreen;
import com.hq.keatao.ui.screen.choiceness.RankingHomeScreen;
import com.hq.keatao.ui.screen.choiceness.SignInScreen;
import com.hq.keatao.ui.screen.choiceness.YaoScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.groupon.GrouponHomeScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditMobileScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;
import com.hq.keatao.ui.screen.subject.SubjectDetailScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.PageView;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class ChoicenessHomeAdapter extends BaseAdapter {
	
	
	// Passed to MyCount to choose which label and which time field onTick updates: TIME_TYPE_START
	// counts toward the end time, TIME_TYPE_UN_START toward the start time.
	private static final int TIME_TYPE_START = 1;
	private static final int TIME_TYPE_UN_START = 2;
	
	// Flattened row model rebuilt by addStort, which getItemViewType indexes by list position. Day
	// items are stored one per entry even though the grid shows two per row, so once the day
	// section exists this list is longer than getCount.
	private List<ChoicenessListItem> mAllList = new ArrayList<ChoicenessListItem>();

	// Banner section entry. It is always the first element of mAllList, and getView reads its
	// object directly as a list of AdvertiseInfo.
	private ChoicenessListItem mAdsArrayList = new ChoicenessListItem(ChoicenessListItem.TYPE_ADS, null);
	
	// Placeholder whose object stays null until setSeckillData supplies data. addStort and
	// getCount include the seckill row only while the object is non-null, and the contains checks
	// in setSeckillData and getCount depend on this exact instance.
	private ChoicenessListItem mSeckillItem = new ChoicenessListItem(ChoicenessListItem.TYPE_SECKILL, null);
	
	private List<ChoicenessListItem> mNewAdsList = new ArrayList<ChoicenessListItem>();
	
	// Header entry placed before mSubjectList. getView does not read its text; it sets the header
	// label itself.
	ChoicenessListItem titleSubjectItem = new ChoicenessListItem(ChoicenessListItem.TYPE_TIME_SUBJECT_TITLE, "全球扫货title");
	
	private List<ChoicenessListItem> mSubjectList = new ArrayList<ChoicenessListItem>();
	
	ChoicenessListItem titleItem = new ChoicenessListItem(ChoicenessListItem.TYPE_DAY_TITLE, "精选title");
	
	private List<ChoicenessListItem> mDayArrayList = new ArrayList<ChoicenessListItem>();
	
	private ScreenManager mScreenManager;
	
	private SeckillParser seckillParser;
	
	private LayoutInflater mLayoutInflater;
	private Activity mContext;
	
	public AdsHolder mAdsHolder;
	
	// Set by scrollHandler once the first banner image has reported its size, so later binds load
	// the first image without the size callback.
	private boolean HAS_SIZE = false;
	
	// Caches seckill page views by kill id across pager rebuilds, so a sale shown again reuses the
	// same countdown TextView and the timer stored in its tag.
	private Map<String, View> seckillViewMap = new HashMap<String, View>();
	
	/**
	 * 单品特卖列表的起始行索引
	 */
	private int DAY_INDEX;
	
	// Set by setSeckillData when seckill data is cleared or changes while the row is already
	// listed; showTimeLimit consumes it to drop and rebuild the carousel pages once.
	private boolean REFRESH_SECKILL;
	
	// The only message code scrollHandler acts on.
	private static final int GET_SIZE = 200;
	
	/**
	 * 构造
	 */
	public ChoicenessHomeAdapter(Activity context) {
		this.mContext = context;
		this.mScreenManager = new ScreenManager(context);
		this.seckillParser = new SeckillParser(context);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds the initial row list, which holds only the banner entry at this point because
		// every other section is empty.
		addStort();
	}

	/**
	 * 将广告数据、分时段数据，当天上新数据、单品特卖顺序合并插入集合
	 */
	private void addStort(){
		// Always rebuilds from scratch. The order here (banner, seckill, area ads, subject header
		// and subjects, day header and day items) is the order getCount and the offset helpers
		// assume.
		if(mAllList.size() > 0) mAllList.clear();
		mAllList.add(mAdsArrayList);
		// The placeholder with a null object is skipped, matching getCount, which counts the
		// seckill row only when data is present.
		if(mSeckillItem.getObject() != null) mAllList.add(mSeckillItem);
		if(mNewAdsList.size() > 0) mAllList.addAll(mNewAdsList);
		if(mSubjectList.size() > 0) mAllList.add(titleSubjectItem);
		if(mSubjectList.size() > 0) mAllList.addAll(mSubjectList);
		if(mDayArrayList.size() > 0 ){
			mAllList.add(titleItem);
			mAllList.addAll(mDayArrayList);
		}
	}
	
	// Only replaces the field. getView reads mAdsArrayList directly, while mAllList keeps the
	// earlier object until the next addStort.
	public void setAdsData(ChoicenessListItem item){
		mAdsArrayList = item;
	}
	
	public void setSeckillData(ChoicenessListItem item){
		// There are four cases. Clearing data removes the row and resets the placeholder; first
		// data replaces the placeholder; new data for a listed row replaces it and flags the
		// carousel for rebuild; null with no row changes nothing. In every case addStort then
		// rebuilds mAllList from the fields.
		if(item == null && mAllList.contains(mSeckillItem)){
			mAllList.remove(mSeckillItem);
			mSeckillItem = new ChoicenessListItem(ChoicenessListItem.TYPE_SECKILL, null);
			// Flagged so a recycled seckill view does not keep pages built from the old list.
			REFRESH_SECKILL = true;
		}else if(item != null && !mAllList.contains(mSeckillItem)){
			mAllList.clear();
			mSeckillItem = item;
		}else if(item != null && mAllList.contains(mSeckillItem)){
			mSeckillItem = item;
			REFRESH_SECKILL = true;
		}
		addStort();
	}
	// The caller's list object itself becomes the section, so later changes to that list change
	// the rows without another setter call.
	public void setNewAdsData(List<ChoicenessListItem> list){
		if(list.size() > 0) mAllList.clear();
		mNewAdsList = list;
		addStort();
	}

	public void setSubjectData(List<ChoicenessListItem> list){
		if(list.size() > 0) mAllList.clear();
		mSubjectList = list;
		addStort();
	}
	public void setDayList(List<ChoicenessListItem> list){
		if(mDayArrayList.size() > 0) mDayArrayList.clear();
		// Unlike the other setters, this one appends rather than calling addStort. The title and
		// day items go to the end of mAllList, which matches the section order only because the
		// day section is last.
		if(!mAllList.contains(titleItem)) mAllList.add(titleItem);
		// mDayArrayList was cleared above, so after this call it holds exactly the items of the
		// given list.
		mDayArrayList.addAll(list);
		mAllList.addAll(mDayArrayList);
	}
	
	/**
	 * 总行数：广告的一行 + 秒杀的一行 + 上新的数量 + 标题+全球扫货数据+ 标题+当天推荐数据/2行（一行2个）
	 */
	@Override
	public int getCount() {
		// Worked example: with seckill data, 2 area ads, 3 subjects and 5 day items, the count is
		// 1 + 1 + 2 + (3 + 1) = 8 before the day section, DAY_INDEX is 9, and the total is 8 + 3 +
		// 1 = 12 rows. Row 0 is the banner, 1 seckill, 2-3 ads, 4 subject title, 5-7 subjects, 8
		// day title and 9-11 day rows.
		int count = 0;
		// The banner row is always counted, even when its list is null; getView then hides the
		// pager.
		count += 1;
		
		// Besides counting, getCount prunes mAllList of entries for empty sections, so
		// getItemViewType stays in step with the rows counted here.
		if(mSeckillItem.getObject() != null) count += 1;
		else if(mAllList.contains(mSeckillItem)) mAllList.remove(mSeckillItem);
		
		if(mNewAdsList.size() > 0) count += mNewAdsList.size();
		
		if(mSubjectList.size() > 0) count += mSubjectList.size() + 1;
		else if(mAllList.contains(titleSubjectItem)) mAllList.remove(titleSubjectItem);
		// Position of the first day row: everything counted so far, plus the day title row.
		DAY_INDEX = count + 1;
		if(mDayArrayList.size() > 0) {
			int daySize = mDayArrayList.size();
			// Ceiling of half, since each row shows two goods: 5 items give 3 rows and 4 give 2.
			int dayCount = daySize % 2 == 0 ? daySize / 2 : (daySize / 2) + 1;
			// The extra 1 is the day title row.
			count  = count + dayCount + 1;
			}
		else if(mAllList.contains(titleItem)) {
			mAllList.remove(titleItem);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Rows are resolved through the section fields, never through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		int type;
		 // Day rows resolve here because mAllList stores one entry per day item, so grid row
		 // positions past the day title still land on day entries.
		 if (mAllList != null && position < mAllList.size()) {
			 ChoicenessListItem item = mAllList.get(position);
			 type = item.getType();
	     }else {
	    	 type = super.getItemViewType(position);
	     }
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value returned by getItemViewType to be below this count.
		return ChoicenessListItem.TYPE_COUNT;
	}
	
	/**
	 * 根据position算出对应的position
	 * @param position
	 * @return
	 */
	private int getAdsItem(int position){
		
		// Maps a list position to an index in mNewAdsList by subtracting the banner row and, when
		// present, the seckill row; with seckill data, position 2 gives 0.
		int index =  position - 1 - (mSeckillItem.getObject() == null ? 0 : 1);
		return index;
	}
	
	private int getSubjectItem(int position){
		
		// Subtracts the banner row, the area-ad rows, the subject title and the seckill row if
		// present; with seckill data and 2 ads, position 5 gives 5 - 2 - 2 - 1 = 0.
		int index =  position - 2 - mNewAdsList.size() - (mSeckillItem.getObject() == null ? 0 : 1);
		return index;
	}
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Only the holder matching this row's type gets assigned below, and each case of the fill
		// switch uses only its own holder.
		SeckillHolder seckillHolder = null;
		NewAdsHolder newAdsHolder = null;
		DayTitleHolder subjectTitleHolder = null;
		TimeSubjectHolder subjectHolder = null;
		DayTitleHolder dayTitleHolder = null;
		DayHolder dayHolder = null;
		Log.i("position", position+"");
		int type = getItemViewType(position);
		Log.i("type", type+"");
		// A new view is inflated for this type and keeps its holder in the tag. A recycled view
		// comes from ListView with the same view type, so the tag cast in the else branch matches.
		if(v == null){
			switch (type) {
			case ChoicenessListItem.TYPE_ADS:
				v = mLayoutInflater.inflate(
						R.layout.item_choiceness_home_pageview_and_btn, null);
				// Kept in a field because scrollHandler later resizes this holder's pager.
				mAdsHolder = new AdsHolder(v);
				v.setTag(mAdsHolder);
				break;
			case ChoicenessListItem.TYPE_SECKILL:
				v = mLayoutInflater.inflate(
						R.layout.home_seckill_layout, null);
				seckillHolder = new SeckillHolder(v);
				v.setTag(seckillHolder);
				break;
			case ChoicenessListItem.TYPE_NEW_ADS:
				v = mLayoutInflater.inflate(
						R.layout.item_home_new_ads, null);
				newAdsHolder = new NewAdsHolder(v);
				v.setTag(newAdsHolder);
				break;
			case ChoicenessListItem.TYPE_TIME_SUBJECT_TITLE:
				v = mLayoutInflater.inflate(
						R.layout.common_layout_choiceness_day_title_text, null);
				subjectTitleHolder = new DayTitleHolder(v);
				v.setTag(subjectTitleHolder);
				break;
			case ChoicenessListItem.TYPE_TIME_SUBJECT:
				v = mLayoutInflater.inflate(
						R.layout.item_home_time_subject, null);
				subjectHolder = new TimeSubjectHolder(v);
				v.setTag(subjectHolder);
				break;
			case ChoicenessListItem.TYPE_DAY_TITLE:
				v = mLayoutInflater.inflate(
						R.layout.common_layout_choiceness_day_title_text, null);
				dayTitleHolder = new DayTitleHolder(v);
				v.setTag(dayTitleHolder);
				break;
			case ChoicenessListItem.TYPE_DAY:
				v = mLayoutInflater.inflate(
						R.layout.item_choiceness_home_day_list, null);
				dayHolder = new DayHolder(v);
				v.setTag(dayHolder);
				break;
			default:
				break;
			}
		}else{
			switch (type) {
			case ChoicenessListItem.TYPE_ADS:
				mAdsHolder = (AdsHolder) v.getTag();
				break;
			case ChoicenessListItem.TYPE_SECKILL:
				seckillHolder = (SeckillHolder) v.getTag();
				break;
			case ChoicenessListItem.TYPE_NEW_ADS:
				newAdsHolder = (NewAdsHolder) v.getTag();
				break;
			case ChoicenessListItem.TYPE_TIME_SUBJECT_TITLE:
				subjectTitleHolder = (DayTitleHolder) v.getTag();
				break;
			case ChoicenessListItem.TYPE_TIME_SUBJECT:
				subjectHolder = (TimeSubjectHolder) v.getTag();
				break;
			case ChoicenessListItem.TYPE_DAY_TITLE:
				dayTitleHolder = (DayTitleHolder) v.getTag();
				break;
			case ChoicenessListItem.TYPE_DAY:
				dayHolder = (DayHolder) v.getTag();
				break;
			default:
				break;
			}
		}
		
		switch (type) {
		case ChoicenessListItem.TYPE_ADS:
			@SuppressWarnings("unchecked")
			List<AdvertiseInfo> advertiseInfoList = (List<AdvertiseInfo>) mAdsArrayList.getObject();
			ArrayList<View> mViewList = mAdsHolder.viewPager.mViewList;
			// Pages are built only once per pager, while it has no view list; later binds reuse
			// those pages and only call initViews again.
			if(mViewList == null && advertiseInfoList != null){
				mViewList = new ArrayList<View>();
				for (int j = 0; j < advertiseInfoList.size(); j++) {
					AdvertiseInfo info = advertiseInfoList.get(j);
					ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.item_home_ads_image, null);
					// The page index becomes the image view's id.
					imageView.setId(j);
					//首张图片加载后计算广告位大小
					if(j == 0 && !HAS_SIZE){
						Config.configImageLoader.displayImage(10, info.getImage(), imageView, scrollHandler);
						Log.i("count___________", "精选广告计算大小");
					}else{
						Config.configImageLoader.displayImage(5, info.getImage(), imageView);
					}
					imageView.setOnClickListener(new MyBannerListener(info));
					mViewList.add(imageView);
				}
			}
			if(mViewList != null && mViewList.size() > 0) {
				mAdsHolder.viewPager.initViews(mViewList);
			}else {
				// An empty or missing banner list hides the pager but leaves the shortcut areas
				// visible.
				mAdsHolder.viewPager.setVisibility(View.GONE);
			}
			// The four shortcut areas share one listener type, which switches on the clicked
			// view's id.
			mAdsHolder.bigBrandLayout.setOnClickListener(new AdsLayoutListener());
			mAdsHolder.findLayout.setOnClickListener(new AdsLayoutListener());
			mAdsHolder.yaoLayout.setOnClickListener(new AdsLayoutListener());
			mAdsHolder.signLayout.setOnClickListener(new AdsLayoutListener());
			
			break;
		case ChoicenessListItem.TYPE_SECKILL:
			@SuppressWarnings("unchecked")
			List<Seckill> seckillList = (List<Seckill>) mSeckillItem.getObject();
			if(seckillList != null && seckillList.size() > 0) {
				seckillHolder.container.setVisibility(View.VISIBLE);
				showTimeLimit(seckillHolder, seckillList);
			}else {
				seckillHolder.container.setVisibility(View.GONE);
			}
			break;
		case ChoicenessListItem.TYPE_NEW_ADS:
			// The bounds check keeps a position that does not map into mNewAdsList from reading
			// the list.
			int adsPosition = getAdsItem(position);
			if(adsPosition < mNewAdsList.size()){
				ChoicenessListItem listItem = mNewAdsList.get(adsPosition);
				HomeGoodsArea activity = (HomeGoodsArea) listItem.getObject();
				newAdsHolder.title.setText(activity.getTitle());
				
				// Only the first two areas get a header icon from this adapter.
				if(adsPosition == 0){
					newAdsHolder.titleImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
							R.drawable.icon_area_blue_img));
				}else if(adsPosition == 1){
					newAdsHolder.titleImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
							R.drawable.icon_area_yellow_img));
				}
				List<HomeAreaAds> goodsAreaList = activity.getAdsList();
				showAreaImg(goodsAreaList, newAdsHolder);
			}
			break;
		case ChoicenessListItem.TYPE_TIME_SUBJECT_TITLE:
			subjectTitleHolder.logoImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.icon_area_green_img));
			subjectTitleHolder.nameText.setText("全球扫货");
			subjectTitleHolder.updateText.setVisibility(View.GONE);
			
			break;
		case ChoicenessListItem.TYPE_TIME_SUBJECT:
			
			int subjectPosition = getSubjectItem(position);
			if(subjectPosition < mSubjectList.size()){
				ChoicenessListItem listItem = mSubjectList.get(subjectPosition);
				TimeLimitList time = (TimeLimitList) listItem.getObject();
				Config.configImageLoader.displayImage(7, time.getImage(), subjectHolder.goodsImg);
				ObjectAnimator.ofFloat(subjectHolder.goodsImg, "alpha", 0.1f, 1f).setDuration(500).start();
				
				subjectHolder.name.setText(time.getTitle());
				
				// Times are parsed as numbers, and their difference is divided by 1000 before
				// display: for start 1000, present 5000 and end 65000, the running branch passes
				// 60.
				long endTime = UIUtils.StringToLong(time.getEndTime());
				long starTime = UIUtils.StringToLong(time.getStartTime());
				long presentTime = UIUtils.StringToLong(time.getPresentTime());
				// A subject counts as running only when the present time is strictly after the
				// start; equal times take the not-started branch.
				if(presentTime > starTime){
					//活动进行中
					UIUtils.dealHomeSubjectEndTime(mContext, (endTime - presentTime) / 1000, subjectHolder.time, "剩");
				}else {
					//距活动开始天数
					UIUtils.dealHomeSubjectEndTime(mContext, (starTime - presentTime) / 1000, subjectHolder.time, "距开始");
				}
				subjectHolder.container.setOnClickListener(new MySubjectListener(time));
			}
			break;
		case ChoicenessListItem.TYPE_DAY_TITLE:
			dayTitleHolder.logoImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.icon_area_orange_img));
			dayTitleHolder.nameText.setText("单品特卖");
			dayTitleHolder.updateText.setVisibility(View.VISIBLE);
			break;
		case ChoicenessListItem.TYPE_DAY:
			// Each day row shows items 2k and 2k+1, where k is the row's offset from DAY_INDEX.
			// With DAY_INDEX 9 and 5 items, row 11 gets item 4 on the left and no right item, so
			// the right cell is made invisible.
			int dayPosition = (position - DAY_INDEX) * 2;
			int right = dayPosition + 1;
			EveryDayRecommend leftItem = null;
			if(dayPosition > -1){
				if(dayPosition <= mDayArrayList.size() - 1)
					leftItem = (EveryDayRecommend) mDayArrayList.get(dayPosition).getObject();
				EveryDayRecommend rightItem = null;
				if(right <= mDayArrayList.size() - 1)
					rightItem = (EveryDayRecommend) mDayArrayList.get(right).getObject();
				// Two fresh goods cells are inflated on every bind and replace whatever the
				// recycled row's left and right containers held.
				for (int i = 0; i < 2; i++) {
					
					LinearLayout dayLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_gridview_goods, null);
					DayRecommendHolder dayRecommendHolder = new DayRecommendHolder(dayLayout);
					EveryDayRecommend info = null;
					if(i == 0){
						info = leftItem;
					}else if(i == 1){
						info = rightItem;
					}
					
					if(info != null){
						dayRecommendHolder.price.setText("￥" + info.getPresentPrice());
						dayRecommendHolder.name.setText(info.getName());
						String country = info.getCountry();
						// A flag is looked up only for a non-empty country other than China; the
						// drawable is resolved from the image name stored for that country.
						if(!"".equals(country) && country != null && !"中国".equals(country)) {
							CountryInfo countryInfo = Config.categoryDao.findCountryByName(country);
							String img = countryInfo.getImage();
							if(!"".equals(img) && img != null)
							dayRecommendHolder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(mContext,
									img));
						}
						// goodsType picks the event badge: 1 hides it, 2 to 5 each set a different
						// drawable, and other values leave the badge as inflated.
						if("1".equals(info.getGoodsType())){
							dayRecommendHolder.eventImg.setVisibility(View.GONE);
						}else if("2".equals(info.getGoodsType())){
							dayRecommendHolder.eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
						}else if ("3".equals(info.getGoodsType())) {
							dayRecommendHolder.eventImg.setImageResource(R.drawable.choiceness_groupon_img);
						}else if ("4".equals(info.getGoodsType())) {
							dayRecommendHolder.eventImg.setImageResource(R.drawable.choiceness_bargain_price_img);
						}else if ("5".equals(info.getGoodsType())) {
							dayRecommendHolder.eventImg.setImageResource(R.drawable.choiceness_seckill_img);
						}
						// A zero amount shows the sold-out overlay; the image loads the same way
						// in both branches.
						if("0".equals(info.getAmount())){
							dayRecommendHolder.closeOut.setVisibility(View.VISIBLE);
							Config.configImageLoader.DisplayImage(info.getBigImage(), dayRecommendHolder.image);
						}else{
							Config.configImageLoader.DisplayImage(info.getBigImage(), dayRecommendHolder.image);
						}
						
						// The discount is shown only when its integer part is non-zero: 0.5
						// truncates to 0 and is skipped, while 8.5 passes.
						if(info.getFew() != null && !"".equals(info.getFew()) && !"0".equals((int) UIUtils.StringToDouble(info.getFew()) + ""))
						{
							dayRecommendHolder.few.setVisibility(View.VISIBLE);
							// Rounded to one decimal, then the text after the dot picks the
							// format: 8.0 has fraction 0 and shows as 8 with the discount suffix,
							// while 8.5 shows as 8.5.
							Double few = UIUtils.roundDouble(info.getFew(), 1);
							
							String str = few+"";
							str = str.substring((str.indexOf(".") + 1), str.length());
							if("0".equals(str)){
								DecimalFormat df = new DecimalFormat("0");
								int whole = Integer.parseInt(df.format(few));
								dayRecommendHolder.few.setText(whole+"折");
							}else{
								dayRecommendHolder.few.setText(few + "折");
							}
							// A value of exactly 10 hides the label again.
							if(few.equals(10.0) || few == 10.0){
								dayRecommendHolder.few.setVisibility(View.GONE);
							}
						}
						
						if(i == 0){
							// Old children are removed so a recycled row does not stack cells.
							if(dayHolder.leftlayout.getChildCount() > 0) dayHolder.leftlayout.removeAllViews();
							dayHolder.leftlayout.addView(dayLayout);
							ObjectAnimator.ofFloat(dayRecommendHolder.image, "alpha", 0.1f, 1f).setDuration(500).start();
							dayHolder.leftlayout.setOnClickListener(new DayGoodsListener(info));
						}else if(i == 1){
							if(dayHolder.rightLayout.getChildCount() > 0) dayHolder.rightLayout.removeAllViews();
							dayHolder.rightLayout.addView(dayLayout);
							dayHolder.rightLayout.setVisibility(View.VISIBLE);
							dayHolder.rightLayout.setOnClickListener(new DayGoodsListener(info));
							ObjectAnimator.ofFloat(dayRecommendHolder.image, "alpha", 0.1f, 1f).setDuration(500).start();
						}
					}else{
						// A missing right item, as in the last row of an odd count, hides the
						// right cell but keeps its space.
						if(i == 1) dayHolder.rightLayout.setVisibility(View.INVISIBLE);
					}
				}
			}
			break;
		default:
			break;
		}
		return v;
	}
	
	// Bound to the looper of the thread that created the adapter, where it resizes the banner
	// pager.
	private Handler scrollHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SIZE:
				// obj is read as a String array holding width and then height, parsed into the
				// pager's new layout params.
				String[] str = (String[]) msg.obj;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.StringToInt(str[0]), UIUtils.StringToInt(str[1]));
				mAdsHolder.viewPager.setLayoutParams(params);
				HAS_SIZE = true;
				// Rebinding lets the list lay out the banner row at its new size.
				notifyDataSetChanged();
				break;

			default:
				break;
			}
		}

	};
	/**
	 * 封装秒杀模块的展现
	 */
	private void showTimeLimit(final SeckillHolder holder, List<Seckill> seckillList){
		// A pending refresh drops the pager's current pages so the loop below rebuilds them from
		// the new list.
		if(REFRESH_SECKILL) {
			if(holder.viewPager.mViewList != null) holder.viewPager.mViewList.clear();
			holder.viewPager.mViewList = null;
			REFRESH_SECKILL = false;
		}
		ArrayList<View> mViewList = holder.viewPager.mViewList;
		// Pages are rebuilt only when the pager has none; otherwise the existing pages, with their
		// running timers, are reused as they are.
		if(mViewList == null) {
			mViewList = new ArrayList<View>();
			for (int i = 0; i < seckillList.size(); i++) {
				Seckill kill = seckillList.get(i);
				String killId = kill.getId();
				final SeckillGoods goods = kill.getKillGoods();
				// Cached views keyed by kill id are refilled instead of inflated again.
				View v = seckillViewMap.get(killId);
				SeckillGoodsHolder goodsHolder;
				if(v == null){
					v = mLayoutInflater.inflate(
							R.layout.item_home_seckill_layout, null);
					goodsHolder = new SeckillGoodsHolder(v);
					v.setTag(goodsHolder);
					seckillViewMap.put(killId, v);
				}else{
					v = seckillViewMap.get(killId);
					goodsHolder = (SeckillGoodsHolder) v.getTag();
				}
				Config.configImageLoader.displayImage(5, goods.getBigImage(),
						goodsHolder.goodsImg);
				
				goodsHolder.name.setText(goods.getName());
				goodsHolder.des.setText(kill.getTitle());
				goodsHolder.presentPrice.setText("￥" + goods.getPresentPrice());
				goodsHolder.refPrice.setText("￥" + goods.getRefPrice());
				goodsHolder.refPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				UIUtils.colorTextView(
						goodsHolder.amountTv,
						mContext.getResources().getString(
								R.string.screen_home_seckill_amount_text),
						goods.getAmount(), R.color.title_color);
				String countryId = goods.getCountryId();
				// The country flag is set only when a country id is present and its record has an
				// image name.
				if(!"".equals(countryId) && countryId != null){
					CountryInfo countryInfo = Config.categoryDao.findCountryById(countryId);
					String img = countryInfo.getImage();
					if(!"".equals(img) && img != null)
						goodsHolder.countryImg.setImageBitmap(UIUtils.getBitmapFromRes(mContext,
								img));
				}
				
				long endTime = UIUtils.StringToLong(kill.getEndTime());
				long starTime = UIUtils.StringToLong(kill.getStartTime());
				long presentTime = UIUtils.StringToLong(kill.getPresentTime());
				int amount = UIUtils.StringToInt(goods.getAmount());
				
				// Items in stock get an active button and a countdown. Out-of-stock items show the
				// none image and a disabled button, with no timer started.
				if(amount > 0){
					// Started sales get the seckill label. Sales not yet started get the remind or
					// cancel-remind label, depending on whether a reminder record exists for the
					// goods id, and SeckillListener later reads that label to choose its action.
					if(presentTime > starTime){
						goodsHolder.killBtn.setText("秒杀");
						goodsHolder.killBtn.setBackgroundResource(R.drawable.seckill_kill_btn_selector);
					}else{
						SeckillRemind remind = Config.categoryDao.findRemindById(goods.getId());
						// A record with a null id stands for no stored reminder.
						if(remind.getId() == null){
							goodsHolder.killBtn.setText("提醒我");
						}else
							goodsHolder.killBtn.setText("取消提醒");
						goodsHolder.killBtn.setBackgroundResource(R.drawable.seckill_remind_btn_selector);
					}
					goodsHolder.noneImg.setVisibility(View.GONE);
					goodsHolder.time.setVisibility(View.VISIBLE);
					goodsHolder.killBtn.setClickable(true);
					goodsHolder.killBtn.setOnClickListener(new SeckillListener(kill, goodsHolder));
					setTimeCount(endTime,starTime,presentTime, kill, goodsHolder.time);
					goodsHolder.itemContainer.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mScreenManager.showGoodsDetail(goods.getId(), goods.getStockId());
						}
					});
				}else{
					goodsHolder.noneImg.setVisibility(View.VISIBLE);
					goodsHolder.killBtn.setText("秒杀");
					goodsHolder.killBtn.setBackgroundResource(R.drawable.seckill_none_btn_bg);
					goodsHolder.killBtn.setClickable(false);
					goodsHolder.time.setVisibility(View.GONE);
				}
				mViewList.add(v);
			}
		}
		// initViews runs on every bind, including when the pages were reused.
		holder.viewPager.initViews(mViewList);
	}
	// Ticks once per second for one seckill item. It is stored in the TextView's tag so
	// setTimeCount can cancel it before starting another.
	class MyCount extends CountDownTimer{
		
		TextView textview;
		Seckill kill;
		int type;
		
		public MyCount(long millisInFuture, long countDownInterval, TextView textview, Seckill kill, int type) {
			super(millisInFuture, countDownInterval);
			this.textview = textview;
			this.kill = kill;
			this.type = type;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			
			long secondsLeft = (millisUntilFinished / 1000);
			if(type == TIME_TYPE_UN_START){
				UIUtils.colorTextView(textview, "距开始    %1$s", UIUtils.seckillCutTimer(secondsLeft).toString(), R.color.title_color);
				// Rewrites the start time as the present time plus what is left, so a rebind that
				// calls setTimeCount with the unchanged present time resumes from the remainder.
				// For example, present 1000 and start 61000 give 60000 ms; after 20 s the start
				// becomes 41000, which again yields 40000 ms.
				kill.setStartTime(UIUtils.StringToLong(kill.getPresentTime()) + millisUntilFinished + "");
			}else{
				UIUtils.colorTextView(textview, "距结束    %1$s", UIUtils.seckillCutTimer(secondsLeft).toString(), R.color.title_color);
				// Same rewrite for the end time of a running sale.
				kill.setEndTime(UIUtils.StringToLong(kill.getPresentTime()) + millisUntilFinished + "");
			}
		}

		@Override
		public void onFinish() {
			
			// Broadcasts that a countdown ended to whatever listens for this action, then hides
			// the countdown text.
			mContext.sendBroadcast(new Intent("com.hq.keatao.seckillUpdate"));
			textview.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置时间倒计时
	 * @param endTime 活动结束时间
	 * @param starTime 活动开始时间
	 * @param presentTime 服务器时间
	 * @param kill 秒杀实体
	 * @param textview 显示倒计时的控件
	 */
	
	private void setTimeCount(long endTime ,long starTime,long presentTime, Seckill kill, TextView textview){
		// The TextView's tag holds its previous timer, and cancelling it first keeps one timer per
		// TextView, since cached seckill views are reused.
		MyCount mCount = (MyCount) textview.getTag();
		if(mCount != null){
			mCount.cancel();
		}
		// Running sales count down to the end and others to the start; a present time equal to the
		// start counts as not started.
		if(presentTime > starTime){
			mCount = new MyCount(endTime - presentTime, 1000, textview, kill, TIME_TYPE_START);
		}else{
			mCount = new MyCount(starTime - presentTime, 1000, textview, kill, TIME_TYPE_UN_START);
		}
		mCount.start();
		textview.setTag(mCount);
	}
	
	/**
	 * 更新图片，给相应的图片控制高宽
	 * @param goodsAreaList
	 * @param newAdsHolder
	 */
	private void showAreaImg(List<HomeAreaAds> goodsAreaList, NewAdsHolder newAdsHolder){
		// Entries map in order onto the seven fixed image slots; entries past the seventh are
		// ignored.
		for (int j = 0; j < goodsAreaList.size(); j++) {
				HomeAreaAds goods = goodsAreaList.get(j);
				if( j == 0){
					Config.configImageLoader.displayImage(7,
							goods.getImage(), newAdsHolder.goodsImg_1);
					newAdsHolder.goodsImg_1.setOnClickListener(new SubjectGoodsListener(goods));
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_1, "alpha", 0.1f, 1f).setDuration(500).start();
				}else if( j == 1){
					Config.configImageLoader.displayImage(5,
							goods.getImage(), newAdsHolder.goodsImg_2);
					newAdsHolder.goodsImg_2.setOnClickListener(new SubjectGoodsListener(goods));
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_2, "alpha", 0.1f, 1f).setDuration(500).start();
				}else if( j == 2){
					Config.configImageLoader.displayImage(7,
							goods.getImage(), newAdsHolder.goodsImg_3);
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_3, "alpha", 0.1f, 1f).setDuration(500).start();
					newAdsHolder.goodsImg_3.setOnClickListener(new SubjectGoodsListener(goods));
				}else if( j == 3){
					Config.configImageLoader.displayImage(7, goods.getImage(), newAdsHolder.goodsImg_4);
					newAdsHolder.goodsImg_4.setOnClickListener(new SubjectGoodsListener(goods));
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_4, "alpha", 0.1f, 1f).setDuration(500).start();
				}else if( j == 4){
					Config.configImageLoader.displayImage(7,
							goods.getImage(), newAdsHolder.goodsImg_5);
					newAdsHolder.goodsImg_5.setOnClickListener(new SubjectGoodsListener(goods));
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_5, "alpha", 0.1f, 1f).setDuration(500).start();
				}else if( j == 5){
					Config.configImageLoader.displayImage(7,
							goods.getImage(), newAdsHolder.goodsImg_6);
					newAdsHolder.goodsImg_6.setOnClickListener(new SubjectGoodsListener(goods));
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_6, "alpha", 0.1f, 1f).setDuration(500).start();
				}else if( j == 6){
					Config.configImageLoader.displayImage(7,
							goods.getImage(), newAdsHolder.goodsImg_7);
					newAdsHolder.goodsImg_7.setOnClickListener(new SubjectGoodsListener(goods));
					ObjectAnimator.ofFloat(newAdsHolder.goodsImg_7, "alpha", 0.1f, 1f).setDuration(500).start();
				}
				
		}
	}
	
	/**
	 * 显示用户未绑定手机，弹窗提示
	 */
	private void showBindingMobile(){
		// Confirm dialog with two buttons that both dismiss it; the first also opens the mobile
		// binding screen.
		UIUtils.showConfirm(mContext, null, "参与秒杀活动必须绑定手机号码", "立即绑定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mScreenManager.show(MineUserEditMobileScreen.class);
				UIUtils.dismissConfirmDialog();
			}
		}, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIUtils.dismissConfirmDialog();
			}
		});
	}
	/**
	 * 设置提醒，点击提醒按钮，设置启动时间前5分钟的闹钟
	 * @param goodsHolder
	 * @param kill
	 */
	private void setRemind(SeckillGoodsHolder goodsHolder, Seckill kill){
		// The alarm time is five minutes (300000 ms) before the start, used as an absolute
		// wall-clock value for RTC_WAKEUP.
		long after = UIUtils.StringToLong(kill.getStartTime()) - 5*60*1000;
		// Only a positive trigger time stores the reminder and schedules the alarm; otherwise only
		// a toast is shown.
		if(after > 0){
			UIUtils.toastShort(mContext, "我们会在秒杀前5分钟提醒您");
			String goodsId = kill.getKillGoods().getId();
			// The stored record makes showTimeLimit show the cancel-remind label on later binds.
			Config.categoryDao.insertSeckillRemind(goodsId, kill.getKillGoods().getName());
			goodsHolder.killBtn.setText("取消提醒");
			Intent intent = new Intent(mContext ,SeckillBroadcast.class);
			intent.setAction("com.hq.keatao.seckillRemind");
			intent.setData(Uri.EMPTY);
			// Using the kill id as the category separates the PendingIntents of different sales.
			// The request code is always 0, and action, data, component and categories take part
			// in intent matching while extras do not.
			intent.addCategory(kill.getId());
			Bundle b=new Bundle();
			b.putString("goodsId", goodsId);
			intent.putExtras(b);
			// With flags 0, an existing matching PendingIntent is returned as it is, keeping the
			// extras it was created with.
			PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, 0);
			 AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			 alarm.set(AlarmManager.RTC_WAKEUP,after,sender);
		}else{
			UIUtils.toastShort(mContext, "即将开始");
		}
	}

	
	/**
	 * 取消提醒，点击取消提醒按钮，取消指定startID的闹钟
	 * @param goodsHolder
	 * @param kill
	 */
	private void cancelRemind(SeckillGoodsHolder goodsHolder, Seckill kill){
		Config.categoryDao.deleteSeckillRemind(kill.getKillGoods().getId());
		goodsHolder.killBtn.setText("提醒我");
		// Built like setRemind's intent, minus the extras, so getBroadcast returns a PendingIntent
		// that matches the scheduled one and cancel removes that alarm.
		Intent intent = new Intent(mContext ,SeckillBroadcast.class);
		intent.setAction("com.hq.keatao.seckillRemind");
		intent.setData(Uri.EMPTY);
		intent.addCategory(kill.getId());
		PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, 0);
		AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(sender);
	}

	
	/**
	 * 确认秒杀订单
	 * @param seckillGoods
	 * @param stockId
	 * @param amount
	 * @param goodsHolder
	 */
	private void confirmSeckill(final SeckillGoods seckillGoods,final String stockId, final String amount, final SeckillGoodsHolder goodsHolder){
		new LoadTask(mContext){
			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the main thread; onPostExecute receives the parser's result.
				return seckillParser.confirmSeckill(Config.getUserId(mContext), stockId, amount);
			}
			
			@Override
			protected void onPostExecute(Object item) {
				// A null result skips navigation; the loading dialog is dismissed either way.
				if(item != null){
					CarSettle settle = (CarSettle) item;
					List<ShopCarList> desenodList = new ArrayList<ShopCarList>();
					ShopCarList carList = new ShopCarList();
					ShopCarGoods good = new ShopCarGoods();
					int number = UIUtils.StringToInt(seckillGoods.getFromSaleNumber());
					// The cart quantity is the minimum sale number, or 1 when that number is zero
					// or less, the same rule SeckillListener uses for the request.
					carList.setAmount(String.valueOf(number >0?number:1));
					good.setSmallImage(seckillGoods.getBigImage());
					good.setName(seckillGoods.getName());
					good.setPrice(seckillGoods.getPresentPrice());
					good.setRepoType(seckillGoods.getRepoType());
					carList.setGood(good);
					desenodList.add(carList);
					mScreenManager.showShopCarFirm(ShopCarConfirmScreen.ORDER_TYPE_SECKILL, 
							ShopCarConfirmScreen.SECKILL, settle, desenodList, stockId);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	
	// Holder for the banner row: the pager plus four shortcut areas.
	public class AdsHolder{
		public PageView viewPager;
		LinearLayout bigBrandLayout;
		LinearLayout findLayout;
		LinearLayout yaoLayout;
		LinearLayout signLayout;
		
		AdsHolder(View v){
			this.viewPager = (PageView) v.findViewById(R.id.item_choiceness_home_pageview);
			this.bigBrandLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_pageview_big_brand_layout);
			this.findLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_pageview_find_layout);
			this.yaoLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_pageview_yao_layout);
			this.signLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_pageview_sign_in_layout);
		}
	}
	
	// Holder for the seckill row: a container hidden when there is no sale, and a pager with one
	// page per sale.
	public class SeckillHolder{
		private LinearLayout container;
		private PageView viewPager;
		
		SeckillHolder(View v){
			container = (LinearLayout) v.findViewById(R.id.home_seckill_container);
			viewPager = (PageView) v.findViewById(R.id.home_seckill_title_viewpager);
		}
	}
	
	// Holder for one seckill page; the tag of its time TextView also stores that page's MyCount.
	public class SeckillGoodsHolder{
		private LinearLayout itemContainer;
		private ImageView goodsImg;
		private ImageView noneImg;
		private TextView name;
		private TextView des;
		private TextView presentPrice;
		private TextView refPrice;
		private Button killBtn;
		private ImageView countryImg;
		private TextView amountTv;
		private TextView time; 
		
		SeckillGoodsHolder(View v){
			itemContainer = (LinearLayout) v.findViewById(R.id.item_home_seckill_layout_container);
			goodsImg = (ImageView) v.findViewById(R.id.item_home_seckill_goods_img);
			noneImg = (ImageView) v.findViewById(R.id.item_home_seckill_goods_close_out_img);
			name = (TextView) v.findViewById(R.id.item_home_seckill_goods_name);
			des = (TextView) v.findViewById(R.id.item_home_seckill_goods_des);
			presentPrice = (TextView) v.findViewById(R.id.item_home_seckill_goods_presentPrice_text);
			refPrice = (TextView) v.findViewById(R.id.item_home_seckill_goods_refPrice_text);
			killBtn = (Button) v.findViewById(R.id.item_home_seckill_goods_seckill_btn);
			countryImg = (ImageView) v.findViewById(R.id.item_home_seckill_goods_country_img);
			amountTv = (TextView) v.findViewById(R.id.item_home_seckill_goods_amount_text);
			time = (TextView) v.findViewById(R.id.item_home_seckill_goods_time);
		}
	}
	
	// Holder for an area-ad row with seven image slots, which showAreaImg fills in order.
	public class NewAdsHolder{
		private TextView title;
		private ImageView titleImg;
		
		private ImageView goodsImg_1;
		private ImageView goodsImg_2;
		private ImageView goodsImg_3;
		private ImageView goodsImg_4;
		private ImageView goodsImg_5;
		private ImageView goodsImg_6;
		private ImageView goodsImg_7;
		NewAdsHolder(View v){
			title = (TextView) v.findViewById(R.id.item_home_new_ads_title_text);
			titleImg = (ImageView) v.findViewById(R.id.item_home_new_ads_type_img);
			goodsImg_1 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_1);
			goodsImg_2 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_2);
			goodsImg_3 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_3);
			goodsImg_4 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_4);
			goodsImg_5 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_5);
			goodsImg_6 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_6);
			goodsImg_7 = (ImageView) v.findViewById(R.id.item_home_new_ads_img_7);
		}
	}
	
	private class TimeSubjectHolder{
		private LinearLayout container;
		private ImageView goodsImg;
		private TextView name;
		private TextView time;
		
		TimeSubjectHolder(View v){
			container = (LinearLayout) v.findViewById(R.id.item_hoem_time_subject_container);
			goodsImg = (ImageView) v.findViewById(R.id.item_home_time_subject_image);
			name = (TextView) v.findViewById(R.id.item_home_time_subject_name_text);
			time = (TextView) v.findViewById(R.id.item_home_time_subject_time_text);
		}
	}
	
	// Holder for a day row; each container receives a freshly inflated goods cell on every bind.
	class DayHolder{
		private LinearLayout leftlayout;
		private LinearLayout rightLayout;
		
		DayHolder(View v){
			leftlayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_list_left_layout);
			rightLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_list_right_layout);
		}
	}
	
	// Shared by both section headers, which differ only in icon, label and whether the update text
	// is visible.
	class DayTitleHolder{
		private ImageView logoImg;
		private TextView nameText;
		private TextView updateText;
		
		DayTitleHolder(View v){
			logoImg = (ImageView) v.findViewById(R.id.common_layout_choiceness_day_title_logo_img);
			nameText = (TextView) v.findViewById(R.id.common_layout_choiceness_day_title_title_text);
			updateText = (TextView) v.findViewById(R.id.common_layout_choiceness_day_title_update_text);
		}
	}
	
	// Holder for one goods cell inflated inside a day row.
	class DayRecommendHolder{
		private TextView name;
		public ImageView image;
		private ImageView closeOut;
		public TextView price;
		private TextView few;
		private ImageView eventImg;
		private ImageView countryImg;
		
		DayRecommendHolder(View v){
			name = (TextView) v.findViewById(R.id.item_gridview_goods_title);
			image = (ImageView) v.findViewById(R.id.item_gridview_goods_img);
			closeOut = (ImageView) v.findViewById(R.id.item_gridview_close_out_img);
			price = (TextView) v.findViewById(R.id.item_gridview_goods_price);
			few = (TextView) v.findViewById(R.id.item_gridview_few_tv);
			eventImg = (ImageView) v.findViewById(R.id.item_gridview_close_out_event_img);
			countryImg = (ImageView) v.findViewById(R.id.item_gridview_close_out_country_img);
		}
	}
	
	private class AdsLayoutListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			System.gc();
			switch (v.getId()) {
			case R.id.item_choiceness_home_pageview_big_brand_layout:
				mScreenManager.show(BigBrandScreen.class);
				break;
			case R.id.item_choiceness_home_pageview_find_layout:
				mScreenManager.show(RankingHomeScreen.class);
				break;
			case R.id.item_choiceness_home_pageview_yao_layout:
				mScreenManager.show(YaoScreen.class);
				break;
			case R.id.item_choiceness_home_pageview_sign_in_layout:
				// Opening sign-in needs the login flag stored in Settings; without it the user
				// goes to the login screen.
				if(Settings.getBoolean(mContext, "is_login", false))
					mScreenManager.show(SignInScreen.class);
				else{
					UIUtils.toastShort(mContext, "您需要先登录");
					mScreenManager.show(MineUserLoginScreen.class, MineUserLoginScreen.LOGIN_RETURN_TYPE_GOODS_DETAIL);
				}
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * keatao为你精选广告banner或抢购监听事件
	 */
	private class MyBannerListener implements OnClickListener{

		
		AdvertiseInfo info;
		MyBannerListener(AdvertiseInfo info){
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			// type selects the banner action. Type 1 does nothing, and values without a branch,
			// such as 12, are ignored.
			int type = UIUtils.StringToInt(info.getType());
			System.gc();
			if(type == 1){
				
			}else if(type == 2){
				String link = info.getLink();
				String url = link;
				// The token is appended only for logged-in users: a link without '?' gets it as
				// the first query parameter, otherwise as an extra one.
				if(Settings.getBoolean(mContext, "is_login", false)){
					if(link.indexOf("?") == -1) 
						url = link + "?token=" + Config.getUserId(mContext);
					else
						url = link + "&token=" + Config.getUserId(mContext);
				}
				// Opens the link with an ACTION_VIEW intent rather than an in-app screen.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW,  
					    Uri.parse(url))); 
			}else if(type == 3){
				mScreenManager.show(GrouponHomeScreen.class);
			}else if(type == 4){
				mScreenManager.show(DesenoSnapUpScreen.class, info.getLink());
			}else if(type == 5){
				mScreenManager.showGoodsDetail(info.getLink(), info.getStockId());
			}else if(type == 6){
				mScreenManager.show(SubjectDetailScreen.class, info.getLink());
			}else if(type == 7){
				mScreenManager.show(DesenoSnapHomeScreen.class);
			}else if(type == 8){
				mScreenManager.showGoodsDetail(info.getLink(), info.getStockId());
			}else if(type == 9){
				mScreenManager.show(DesenoSnapUpScreen.class, info.getLink());
			}else if(type == 10){
				LocalBrandInfo brand = Config.categoryDao.findBrandById(info.getLink());
				//品牌独家团购
				mScreenManager.show(ChoicenessBrandByGoodsScreen.class, brand);
			}else if(type == 11){
				GoodsCategoryInfo child = Config.categoryDao.showCategoryById(info.getLink());
				mScreenManager.showFindGoods(child, SearchGoodsListScreen.FROM_SEARCH);
			}else if(type == 13){
				// Type 13 always adds device=1 and the token, logged in or not, and opens the link
				// in the in-app web screen.
				String link = info.getLink();
				String url = link;
				if(link.indexOf("?") == -1) 
					url = link + "?device=1" + "&token=" + Config.getUserId(mContext);
				else
					url = link + "&device=1" + "&token=" + Config.getUserId(mContext);
				mScreenManager.showWebGoodsDetail(url);
			}
		}
	}
	
	/**
	 * keatao为你精选的广告活动点击事件
	 */
	private class SubjectGoodsListener implements OnClickListener{

		HomeAreaAds activity;
		
		SubjectGoodsListener(HomeAreaAds activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			System.gc();
			// All seven area image ids share this handling; the action comes from the ad's type.
			switch (v.getId()) {
			case R.id.item_home_new_ads_img_1:
			case R.id.item_home_new_ads_img_2:
			case R.id.item_home_new_ads_img_3:
			case R.id.item_home_new_ads_img_4:
			case R.id.item_home_new_ads_img_5:
			case R.id.item_home_new_ads_img_6:
			case R.id.item_home_new_ads_img_7:
				int type = UIUtils.StringToInt(activity.getType());
				if(type == 1){
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,  
						    Uri.parse(activity.getLink()))); 
				}else if(type == 2){
					mScreenManager.show(GrouponHomeScreen.class);
				}else if(type == 3){
					mScreenManager.showGoodsDetail(activity.getLink(), activity.getStockId());
				}else if(type == 4){
					mScreenManager.showGoodsDetail(activity.getLink(), activity.getStockId());
				}else if(type == 5){
					mScreenManager.show(SubjectDetailScreen.class, activity.getLink());
				}else if(type == 6){
					mScreenManager.show(DesenoSnapUpScreen.class, activity.getLink());
				}else if(type == 7){
					LocalBrandInfo brand = Config.categoryDao.findBrandById(activity.getLink());
					//品牌独家团购
					mScreenManager.show(ChoicenessBrandByGoodsScreen.class, brand);
				}else if(type == 8){
					GoodsCategoryInfo child = Config.categoryDao.showCategoryById(activity.getLink());
					// Type 8 navigates only when the category lookup returns a record.
					if(child != null)
					mScreenManager.showFindGoods(child, SearchGoodsListScreen.FROM_SEARCH);
				}
				
				break;
			default:
				break;
			}
		}
	}
	private class MySubjectListener implements OnClickListener{
		TimeLimitList timeSubject;
		MySubjectListener(TimeLimitList timeSubject){
			this.timeSubject = timeSubject;
		}
		
		@Override
		public void onClick(View v) {
			System.gc();
			// Opens the snap-up screen keyed by the subject's id.
			mScreenManager.show(DesenoSnapUpScreen.class, timeSubject.getId());
		}
	}
	
	private class DayGoodsListener implements OnClickListener{
		
		EveryDayRecommend info;
		DayGoodsListener(EveryDayRecommend info){
			this.info = info;
		}
		
		@Override
		public void onClick(View v) {
			System.gc();
			mScreenManager.showGoodsDetail(info.getId(), info.getStockId());
			
		}
		
	}
	
	private class SeckillListener implements OnClickListener{
		
		Seckill kill;
		SeckillGoodsHolder goodsHolder;
		
		SeckillListener(Seckill kill, SeckillGoodsHolder goodsHolder){
			
			this.kill = kill;
			this.goodsHolder = goodsHolder;
		}
		@Override
		public void onClick(View v) {
			
			// Every action requires login; otherwise a toast is shown and the login screen opens.
			if(Settings.getBoolean(mContext, "is_login", false)){
				SeckillGoods goods = kill.getKillGoods();
				// The button's current label is its state. showTimeLimit, setRemind and
				// cancelRemind write it, and this branch compares it against the same literals, so
				// those strings must stay identical.
				String btnStr = goodsHolder.killBtn.getText().toString();
				if("秒杀".equals(btnStr)){
					//登录后，判断用户是否绑定手机了
					String userStatus = Settings.getString(mContext, "user_status", "");
					// Ordering requires user_status 1 in Settings; any other value, including the
					// empty default, opens the binding prompt instead.
					if("1".equals(userStatus)){
						int number = UIUtils.StringToInt(goods.getFromSaleNumber());
						// The order quantity is at least 1, the same rule confirmSeckill applies
						// to its cart item.
						int i = number>0?number:1;
						confirmSeckill(goods, goods.getStockId(), String.valueOf(i), goodsHolder);
					}else{
						UIUtils.dismissConfirmDialog();
						showBindingMobile();
					}
				}else if("提醒我".equals(btnStr)){
					setRemind(goodsHolder, kill);
				}else if("取消提醒".equals(btnStr)){
					UIUtils.toastShort(mContext, "取消成功");
					cancelRemind(goodsHolder, kill);
				}
			}else{
				UIUtils.toastShort(mContext, "您需要先登录");
				mScreenManager.show(MineUserLoginScreen.class, MineUserLoginScreen.LOGIN_RETURN_TYPE_CONTAINER);
			}
			
		}
		
	}
	
}
