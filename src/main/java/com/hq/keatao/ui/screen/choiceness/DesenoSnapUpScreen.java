/*
 * Shows one sale event's detail: a header with banner image, subtitle, countdown and a collapsible
 * description above a paged goods list. The "type" extra picks one of two sources: brand data
 * through getBrandData and BigBrandDetailAdapter, or home-page event data through getTimeData and
 * SnapUpCommodityAdapter. mLoadHandler's LOAD_MORE message dispatches to the same loader. Both
 * loaders share PAGE, OLD_PAGE and IS_REFRESH with the pull-down refresh and the scroll listener.
 * Each result goes through setData, which inflates the header on first use and attaches it and the
 * adapter to the list. The img_size setting, read again in onResume, sets the row style and
 * dividers.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.BigBrandDetailAdapter;
import com.hq.keatao.adapter.choiceness.SnapUpCommodityAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.BigBrand;
import com.hq.keatao.lib.model.choiceness.SnapUpEvent;
import com.hq.keatao.lib.model.goods.BigBrandDetail;
import com.hq.keatao.lib.model.goods.TimeSpecialGoods;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.DialogUtil;
import com.hq.keatao.ui.utils.NoNetworkUtil;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
@SuppressLint("HandlerLeak")
public class DesenoSnapUpScreen extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshView.OnHeaderRefreshListener{
	
	private static final int LOAD_MORE=22222222;//加载更多
	private PullToRefreshView mPullToRefreshView;	//下拉刷新，上拉加载组件
	private boolean IS_REFRESH = true;		//标志 上拉加载更多还是下拉刷新
	/**
	 * Page to request next. A scroll load raises it before loading, a failed scroll load lowers it
	 * again, and a refresh resets it to 1.
	 */
	public int PAGE = 1;		//当前页默认1
	private int OLD_PAGE = 1;	//上次成功加载的页
	private boolean DATA_TYPE;  //判断是二级品牌还是首页活动，
	private ListView mListView;		//二级界面
	private RelativeLayout headLayout;	//listview顶部
	private RelativeLayout oldHeadLayout;	//listview不能remove不在addView
	private ImageView mImageView;		//大图片	
	private boolean showDes = true;		//下箭头or上箭头判断
	private TextView mDescriptionText;		//描述
	private TextView mAttachTitleText;		//附加标题
	private TextView mEndTimeText;			//结束时间 
	private ImageView mDesMoreImg;		//查看更多图标
	private MySearchTitle mTitleLayout;	//title
	private GoodsParser parser;	//解析类
	private SnapUpCommodityAdapter adapter; // 首页活动界面adapter
	private String id;		//数据id
	private SnapUpEvent upEvent;	//首页活动实体
	private BigBrand brand;			//二级品牌实体
	private List<TimeSpecialGoods> goodsList = new ArrayList<TimeSpecialGoods>();	//商品列表
	private List<BigBrandDetail> brandList = new ArrayList<BigBrandDetail>();
	private String imgStr;		//大图片地址
	private String attachStr;	//副标题
	/**
	 * endTime, presentTime and starTime are parsed from server strings by setImageAndDes; starTime
	 * is only filled in event mode, so it stays 0 for brands.
	 */
	private long endTime;		//活动结束时间
	private long presentTime;	//现在时间
	private long starTime;	//开始时间
	private boolean IMAG_SIZE;	//商品单大图还是单小图

	
	private BigBrandDetailAdapter brandAdapter;	//品牌活动界面适配器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.deseno_sanp_up);
		adapter = new SnapUpCommodityAdapter(this);
		parser = new GoodsParser(this);
		brandAdapter = new BigBrandDetailAdapter(this);
		// Read before initView, because showDird uses IMAG_SIZE to style the list.
		IMAG_SIZE = Settings.getBoolean(this, "img_size", false);
		adapter.setImagSizeType(IMAG_SIZE);
		// initData must run first: the loaders below need id and DATA_TYPE.
		initData();
		initTitle();
		initView();
		if(DATA_TYPE){//true为品牌的banner的二级界面，false 为首页的特卖活动的二级界面
			getBrandData();	
		}else{
			getTimeData();
		}
	}
	
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null && bundle.containsKey("data")){
			id = bundle.getString("data");
		}
		// Without a "type" extra DATA_TYPE keeps its default false (event mode); without "data",
		// id stays null.
		if(bundle != null && bundle.containsKey("type")){
			DATA_TYPE = bundle.getBoolean("type");
		}
	}

	/**
	 * 初始化title
	 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.deseno_sanp_up_title);
		mTitleLayout.setSingleTextTtile("");
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setRightBtnImg(R.drawable.share_icon_drawble);
		mTitleLayout.setRightListener(this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mPullToRefreshView = (PullToRefreshView)findViewById(R.id.deseno_sanp_up_list_pullToRefreshView);
		mListView = (ListView)findViewById(R.id.deseno_sanp_up_listview);
		mListView.setOnScrollListener(this);
		showDird();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);
	}
	
	/**
	 * 返回重走生命周期方法获取状态
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reads the setting again each time the screen returns and applies it to whichever adapter
		// the type selected.
		IMAG_SIZE = Settings.getBoolean(this, "img_size", false);
		if(DATA_TYPE){
			brandAdapter.setImagSizeType(IMAG_SIZE);		
			brandAdapter.notifyDataSetChanged();
		}else{
			adapter.setImagSizeType(IMAG_SIZE);		
			adapter.notifyDataSetChanged();
		}
		showDird();
		MobclickAgent.onPageStart("活动详情");
		MobclickAgent.onResume(this);
	}

	/**
	 * 获取首页活动数据
	 */
	private void getTimeData() {
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				// PAGE is read when the background work runs, so it reflects the latest scroll
				// increment or refresh reset.
				return parser.getSnapUpEvent(id, PAGE);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if(result != null){
					upEvent = ((SnapUpEvent) result);
					// Title and description are set only on refresh loads; scroll loads just
					// append goods.
					if(IS_REFRESH){
						setTitleText();
					}
					setData();
					List<TimeSpecialGoods> list = upEvent.getList();
					// The old goods are cleared only on a refresh that brought rows, so an empty
					// refresh keeps the list shown.
					if(list.size() > 0 && IS_REFRESH){
						goodsList.clear();
					}
					
					if(IS_REFRESH){
						checkDescription(upEvent.getDescription());
					}
					if(list.size() > 0){
						// OLD_PAGE records the last page that returned rows; the scroll listener
						// uses the gap between PAGE and OLD_PAGE to limit how far ahead it asks.
						OLD_PAGE = PAGE;
						goodsList.addAll(list);
						adapter.setList(goodsList);
						adapter.notifyDataSetChanged();
					}	
				}else{
					// A failed scroll load steps PAGE back. For example, with OLD_PAGE 2, a failed
					// page 3 returns PAGE to 2, so the next scroll asks for page 3 again.
					if(!IS_REFRESH && PAGE > OLD_PAGE){
						PAGE--;
					}
					new NoNetworkUtil(DesenoSnapUpScreen.this);
					UIUtils.toastShort(DesenoSnapUpScreen.this, "请检查网络");
				}
			}
			
		}.execute();
	}
	
	/**
	 * 二级品牌界面数据
	 */
	private void getBrandData() {
		// Same flow as getTimeData, but for brand data: it fills brandList and brandAdapter and
		// takes the title from the brand's name.
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return parser.getBigBrandDetailList(id,PAGE);
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if(result != null){
					brand = ((BigBrand) result);
					
					if(IS_REFRESH){
						setTitleText();
					}
					// Called for every result, scroll loads included, so image, subtitle and
					// countdown are redrawn each time.
					setData();
					List<BigBrandDetail> list = brand.getGoodsList();
					if(list.size() > 0 && IS_REFRESH){
						brandList.clear();
					}
					
					if(IS_REFRESH){
						checkDescription(brand.getDescription());
					}
					if(list.size() > 0){
						OLD_PAGE = PAGE;
						brandList.addAll(list);
						brandAdapter.setList(brandList);
						brandAdapter.notifyDataSetChanged();
					}	
				}else{
					if(!IS_REFRESH && PAGE > OLD_PAGE){
						PAGE--;
					}
					new NoNetworkUtil(DesenoSnapUpScreen.this);
					UIUtils.toastShort(DesenoSnapUpScreen.this, "请检查网络");
				}
			}
			
		}.execute();
	}
	/**
	 * 设置数据
	 */
	@SuppressLint("InflateParams")
	private void setData() {
		// Must run first: the header fields below show the values it extracts.
		setImageAndDes();
		// The header is inflated once and reused, so later results only update its views.
		if(headLayout == null){
			getLayoutInflater();
			headLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.deseno_sanp_up_head, null);
			mImageView = (ImageView) headLayout.findViewById(R.id.deseno_sanp_up_image);
			mDescriptionText = (TextView) headLayout.findViewById(R.id.deseno_sanp_up_description);
			mAttachTitleText = (TextView) headLayout.findViewById(R.id.deseno_sanp_up_attach_text);
			mEndTimeText = (TextView) headLayout.findViewById(R.id.deseno_sanp_up_end_time);
			mDesMoreImg = (ImageView) headLayout.findViewById(R.id.deseno_sanp_up_description_show_more_btn);
			mDesMoreImg.setOnClickListener(this);
		}
		
		mAttachTitleText.setText(attachStr);

		Config.configImageLoader.displayImage(9, imgStr, mImageView);
		ObjectAnimator.ofFloat(mImageView, "alpha", 0.1f,1f).setDuration(500).start();
		
		// Remaining time is the millisecond difference divided by 1000; endTime 90000 past
		// presentTime gives 90 seconds with the "剩" label. The end time is checked first. The
		// start countdown applies only when the end has passed and the start is still ahead;
		// otherwise the text is left as it is.
		if(endTime>presentTime){
			UIUtils.dealHomeSubjectEndTime(this, (endTime-presentTime)/1000, mEndTimeText,"剩");
		}else if(starTime>presentTime){
			UIUtils.dealHomeSubjectEndTime(this, (starTime-presentTime)/1000, mEndTimeText,"距开始");
		}
		// The header is added only when it differs from the one already in the list, so the list
		// holds one copy. The header is inflated only once, so it is added once.
		if(oldHeadLayout != headLayout){
			if(mListView.getHeaderViewsCount() > 0){
				mListView.removeHeaderView(oldHeadLayout);
			}
			mListView.addHeaderView(headLayout);
		}
		oldHeadLayout = headLayout;		
		// The adapter is set only after the first header is added. Older ListView versions reject
		// addHeaderView once an adapter is set.
		if(mListView.getAdapter() == null){
			if(DATA_TYPE){
				mListView.setAdapter(brandAdapter);
			}else{
				mListView.setAdapter(adapter);
			}	
		}
	}
	
	/**
	 * 设置副标题内容
	 * @param des 描述信息
	 * 判断文本内容超过两行时出现更多按钮
	 */
	private void checkDescription(String des) {	
		// A null or empty description hides both the text and the more button.
		if("".equals(des) || des == null){
			mDesMoreImg.setVisibility(View.GONE);
			mDescriptionText.setVisibility(View.GONE);
		}else{
			mDesMoreImg.setVisibility(View.VISIBLE);
			mDescriptionText.setText(des);	
			// The line count is known only after layout, so the check is posted. count is lines
			// minus one: 3 lines give 2 and hide the button, 4 lines give 3 and show it.
			mDescriptionText.post(new Runnable() {		
				@Override
				public void run() {				
					int count = mDescriptionText.getLineCount()-1;
					if(count > 2){
						mDesMoreImg.setVisibility(View.VISIBLE);
					}else{
						mDesMoreImg.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	
	/**
	 * 设置Title内容
	 */
	private void setTitleText() {
		// Uses brand or upEvent, whichever the calling loader just assigned.
		if(DATA_TYPE){
			mTitleLayout.setSingleTextTtile(brand.getName());
		}else{
			mTitleLayout.setSingleTextTtile(upEvent.getTitle());
		}
	}
	
	/**
	 * 设置大图与副标题
	 */
	private void setImageAndDes() {
		if(DATA_TYPE){
			imgStr = brand.getImage();
			attachStr = brand.getTitle();
			// Brand mode doesn't set starTime, so only the end countdown can apply to brands.
			endTime = UIUtils.StringToLong(brand.getEndTime());
			presentTime = UIUtils.StringToLong(brand.getPresentTime());
		}else{
			imgStr = upEvent.getImage();
			// In event mode the subtitle has its braces stripped; sharing at 603 passes the raw
			// attach title.
			attachStr = upEvent.getAttachTitle().replace("{", "").replace("}", "").toString();
			endTime = UIUtils.StringToLong(upEvent.getEndTime());
			starTime = UIUtils.StringToLong(upEvent.getStartTime());
			presentTime = UIUtils.StringToLong(upEvent.getPresentTime());
		}
		
	}
	
	/**
	 * 控件事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.deseno_sanp_up_description_show_more_btn://描述内容更多
				// showDes true means collapsed. A tap expands to unlimited lines with the up
				// arrow; a second tap returns to two lines with the down arrow.
				if(showDes){
					mDesMoreImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.subject_up_btn));
					mDescriptionText.setMaxLines(Integer.MAX_VALUE);
					showDes = false;
				}else{
					mDesMoreImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.subject_down_btn));
					mDescriptionText.setMaxLines(2);
					showDes = true;
				}
				break;
			case R.id.layout_search_title_return_btn://返回
				finish();
				break;
			case R.id.layout_search_title_right_btn_img://分享
				if(DATA_TYPE){
					// The brand share passes the name and image with an empty description.
					DialogUtil.showShareDialogBrand(this, brand.getName(), "", brand.getImage());
				}else{
					DialogUtil.showShareDialogDesenoSnapUp(this, upEvent.getTitle(), upEvent.getAttachTitle(), upEvent.getImage());
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 设置单大图或者单小图的样式
	 */
	private void showDird() {
		// Big-image mode uses a 1 px divider; the other mode uses a transparent 8 dp gap between
		// rows.
		if(IMAG_SIZE){
			mListView.setDividerHeight(1);
		}else{
			mListView.setDivider(new ColorDrawable(0));
			mListView.setDividerHeight(UIUtils.dipToPixels(this, 8));
		}
	}
	
	/**
	 * 友盟统计
	 */
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动详情");
        MobclickAgent.onPause(this);
    }


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
            	System.out.println("下拉更新");
            	// Resets only PAGE; OLD_PAGE catches up when the refreshed page returns rows. The
            	// load goes through mLoadHandler, which picks the loader by DATA_TYPE.
            	PAGE = 1;
            	IS_REFRESH = true;
            	mLoadHandler.sendEmptyMessage(LOAD_MORE);
                mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
                        + new DateUtil().getDateAndTime()[1]);
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 200);
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the header. With a header and 20 rows (count 21), the check fires
		// once the last visible position reaches 19.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mListView.getLastVisiblePosition()+1>=mListView.getCount()-1){
			// Lets PAGE run at most two past OLD_PAGE. With OLD_PAGE 1, two bottom scrolls before
			// any result ask for pages 2 and 3. A third scroll is ignored until a non-empty page
			// raises OLD_PAGE.
			if(PAGE - OLD_PAGE < 2){
				PAGE++;
			}else{
				return;
			}		
			IS_REFRESH = false;
			mLoadHandler.sendEmptyMessage(LOAD_MORE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	private Handler mLoadHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				if(DATA_TYPE){
					getBrandData();
				}else{
					getTimeData();
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 倒计时
	 */
	class MyCount extends CountDownTimer{
		
		TextView textview;
		
		public MyCount(long millisInFuture, long countDownInterval, TextView textview) {
			super(millisInFuture, countDownInterval);
			this.textview = textview;
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void onTick(long millisUntilFinished) {
			// Milliseconds are truncated to whole seconds: 65500 gives 65.
			long time = millisUntilFinished/1000;
			UIUtils.dealSubjectTime(DesenoSnapUpScreen.this, time, textview);
		}

		@Override
		public void onFinish() {
			textview.setText("0:0:0");
			finish();
		}
		
	}
	
}
