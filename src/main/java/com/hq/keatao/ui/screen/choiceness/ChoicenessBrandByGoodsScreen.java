/*
 * Shows one brand, received in the "info" extra as a LocalBrandInfo, as a list header with icon
 * and a collapsible description, above a paged list of that brand's goods from
 * GoodsParser.getFindGoods. onCreate must read info first, because the title, the header and every
 * fetch dereference it. It must also add the header before getData attaches the adapter. Refresh
 * and load-more share getData, where IS_REFRESH decides whether rows replace findGoodsList and
 * whether the adapter is re-attached. The "img_size" setting, re-read on every resume, picks the
 * adapter's image mode and the divider style.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.ChoicenessBrandByGoodsAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.FindGoods;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.layout.common.NoNetworkLayout;
import com.hq.keatao.ui.utils.DialogUtil;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌下的最近商品
 * 
 */
@SuppressLint({ "InflateParams", "HandlerLeak", "NewApi" })
public class ChoicenessBrandByGoodsScreen extends Activity implements
		View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshView.OnHeaderRefreshListener {
	private MySearchTitle mTitle;
	private LocalBrandInfo info;
	private ImageView mImage,detailsImg,noDataImg;
	private TextView mDescription,mDescriptionDetails,mNullText;
	private ListView mListView;
	private GoodsParser mGoodsParser;
	private ChoicenessBrandByGoodsAdapter adapter;
	private PullToRefreshView mPullToRefreshView;
	
	private NoNetworkLayout noNetworkLayout;
	// Mirrors the "img_size" setting: true gives 1-pixel dividers, false gives transparent 8 dp
	// gaps.
	private boolean IMAG_SIZE ;

	// Starts true so the first load clears the list, attaches the adapter and sizes the
	// description.
	private boolean IS_REFRESH = true;
	private int OLD_PAGE = 1;
	public int PAGE = 1;
	private static final int LOAD_MORE = 22222222;

	// 服务器数据全部
	private List<FindGoods> findGoodsList = new ArrayList<FindGoods>();
	// Time in milliseconds of the last load-more trigger; starting at 0 lets the first trigger
	// pass the 1000 ms gap check.
	private long lastTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);

		setContentView(R.layout.choiceness_brand_by_goods);

		mGoodsParser = new GoodsParser(this);

		adapter = new ChoicenessBrandByGoodsAdapter(this);
		IMAG_SIZE = Settings.getBoolean(ChoicenessBrandByGoodsScreen.this, "img_size", false);
		adapter.setImagSizeType(IMAG_SIZE);

		initDate();
		initTitle();
		initView();
		setData();
		
		getData();
	}

	private void initDate() {
		Bundle b = this.getIntent().getExtras();
		if (b != null && b.containsKey("info"))
			info = (LocalBrandInfo) b.getSerializable("info");
	}

	private void initTitle() {
		mTitle =  (MySearchTitle) this.findViewById(R.id.choicness_brand_by_goods_title);
		mTitle.setLeftListener(this);
		
		// Falls back to the brand's name when the Chinese name is null or empty.
		if(info.getChineseName() == null || "".equals(info.getChineseName())){
			mTitle.setSingleTextTtile(info.getName());
		}else{
			mTitle.setSingleTextTtile(info.getChineseName());
		}
		mTitle.setRightBtnImg(R.drawable.share_icon_drawble);
		mTitle.setRightListener(this);
	}

	private void initView() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.choicness_brand_by_goods_list_pullToRefreshView);
		
		noNetworkLayout = (NoNetworkLayout)findViewById(R.id.choicness_brand_by_goods_no_network_layout);
		noNetworkLayout.setTextListener(this);
		noNetworkLayout.setImgListener(this);
		
		mListView = (ListView) findViewById(R.id.choicness_brand_by_goods_listview);
		mListView.setOnScrollListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);

		showDird();
	}

	private void setData() {
		this.getLayoutInflater();
		LinearLayout header = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.choiceness_brand_by_goods_head, null);
		mImage = (ImageView) header.findViewById(R.id.choicness_brand_by_goods_image);
		mDescription = (TextView) header.findViewById(R.id.choicness_brand_by_goods_description);
		mDescriptionDetails = (TextView) header.findViewById(R.id.choicness_brand_by_goods_description_details);
		detailsImg = (ImageView) header.findViewById(R.id.choicness_brand_by_goods_details_img);
		noDataImg = (ImageView)header.findViewById(R.id.choicness_brand_by_goods_nodata_img);
		mNullText = (TextView)header.findViewById(R.id.choicness_brand_by_goods_null_text);
		
		String iconPath = info.getIcon();
		if("".equals(iconPath) || iconPath == null || !iconPath.startsWith("http://"))
			Config.configImageLoader.DisplayImage("http://images.shop.example/" + iconPath, mImage);
		else
			Config.configImageLoader.DisplayImage(iconPath, mImage);
		
		String description = info.getDescription();
		mDescriptionDetails.setText(description);
		detailsImg.setOnClickListener(this);
		
		// This runs before any setAdapter call, which happens only in getData's onPostExecute;
		// false keeps the header row from being selectable.
		mListView.addHeaderView(header, null, false);
	}
	
	public void onResume(){
		super.onResume();
		IMAG_SIZE=Settings.getBoolean(ChoicenessBrandByGoodsScreen.this, "img_size", false);
		adapter.setImagSizeType(IMAG_SIZE);
		adapter.notifyDataSetChanged();
		
		// The null-text view is made visible here when the setting is true.
		if(mNullText != null && IMAG_SIZE)
			mNullText.setVisibility(View.VISIBLE);
		
		// Reapplies the divider, since the setting may have changed while this screen was paused.
		showDird();
		
		MobclickAgent.onPageStart("品牌详情"); 
		MobclickAgent.onResume(this);
	}
	//检查描述长度
	private void checkDescription(String des){
		// Equals on the literal runs first, so a null description does not throw and goes to the
		// else branch.
		if(!"".equals(des) && des != null){
			mDescription.setVisibility(View.VISIBLE);
			detailsImg.setVisibility(View.VISIBLE);
			mDescription.setText(des);
			// Line count is known only after layout, so it is read in a posted runnable; the arrow
			// stays when getLineCount() - 1 exceeds 2, so 4 lines keep it and 3 lines hide it.
			mDescription.post(new Runnable() {
				@Override
				public void run() {
					int length = mDescription.getLineCount() - 1;
					if(length > 2)
						detailsImg.setVisibility(View.VISIBLE);
					else
						detailsImg.setVisibility(View.GONE);
				}
			});
		}else{
			mDescription.setVisibility(View.GONE);
			detailsImg.setVisibility(View.GONE);
		}
	}

	// 访问数据
	private void getData() {
		new LoadTask() {
			protected Object doInBackground(Object... param) {
				// Only the brand id, the fixed "1" and the page number are filled in; the other
				// arguments are empty strings.
				return mGoodsParser.getFindGoods("", "", info.getId(),
						"", "","", "", "1", String.valueOf(PAGE));
			}
			

			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					// Any non-null result, even an empty one, advances OLD_PAGE, so the load-ahead
					// limit counts only requests still pending or returned null.
					OLD_PAGE = PAGE;
					showNoNetworkLayout(false);
					@SuppressWarnings("unchecked")
					List<FindGoods> list = (List<FindGoods>) result;
					// An empty first page shows the header's no-data image and turns the dividers
					// transparent.
					if(list.size() == 0 && IS_REFRESH){
						noDataImg.setVisibility(View.VISIBLE);
						mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
					}
					if (list.size() > 0 && IS_REFRESH) {
						findGoodsList.clear();
					}
					
					if(list.size() > 0){
						findGoodsList.addAll(list);
						adapter.setList(findGoodsList);
						adapter.notifyDataSetChanged();
						if(IS_REFRESH)
							checkDescription(info.getDescription());
					}
					// The adapter is re-attached on every refresh, even for an empty page, so the
					// header still appears above an empty list.
					if (IS_REFRESH)
						mListView.setAdapter(adapter);
				}else {
					showNoNetworkLayout(true);
				}
			}
		}.execute();
	}
	private void showDird() {
		if(IMAG_SIZE){
			mListView.setDividerHeight(1);
		}else{
			mListView.setDivider(new ColorDrawable(0));
			mListView.setDividerHeight(UIUtils.dipToPixels(this, 8));
		}
	}
	
	// True while the description is collapsed, so the next tap on the arrow expands it.
	private boolean showDes = true;
	
	private void showNoNetworkLayout(boolean show) {
    	if(show){
    		noNetworkLayout.setVisibility(View.VISIBLE);
    		noNetworkLayout.noNetwork();
    		mListView.setVisibility(View.GONE);
    	}else{
    		noNetworkLayout.setVisibility(View.GONE);
    		noNetworkLayout.stopImgAnimation();
    		mListView.setVisibility(View.VISIBLE);
    	}
    }

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choicness_brand_by_goods_details_img:
			if(showDes){
				// Expanding lifts the line cap entirely; collapsing sets it back to 2 lines and
				// swaps the arrow image.
				detailsImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.subject_up_btn));
				mDescription.setMaxLines(Integer.MAX_VALUE);
				showDes = false;
			}else{
				detailsImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.subject_down_btn));
				mDescription.setMaxLines(2);
				showDes = true;
			}
			break;
		case R.id.no_network_img:
			noNetworkLayout.startImgAnimation();
			
			break;
		case R.id.no_network_text:
			getData();
			break;
		case R.id.layout_search_title_return_btn:
			this.finish();
			break;
		case R.id.layout_search_title_right_btn_img:
			String webUrl = info.getIcon();
			if (webUrl == null || !(webUrl.startsWith("http://") || webUrl.startsWith("https://")))
				webUrl = "http://images.shop.example/" + webUrl;
			DialogUtil.showShareDialogBrand(ChoicenessBrandByGoodsScreen.this,
					info.getName(),info.getChineseName(),webUrl);
			break;
		default:
			break;
		}
	};
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("品牌详情"); 
		MobclickAgent.onPause(this);
	}

	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("下拉更新");
				// Completion is reported right after the request starts, without waiting for its
				// result.
				PAGE = 1;
				IS_REFRESH = true;
				getData();
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
						+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			long curTime = System.currentTimeMillis();
			// 判断当前在第几页,并且最后一条出现在屏幕上时，下载数据
			if ((mListView.getLastVisiblePosition() + 1 >= mListView.getCount() - 1)
					&& PAGE - OLD_PAGE < 3 && (curTime - lastTime) > 1000) {
				// getCount includes the header row: with a header plus 10 goods the count is 11,
				// so last visible position 9 triggers. PAGE - OLD_PAGE below 3 allows at most
				// three unanswered pages, and the 1000 ms gap drops repeated idle events.
				lastTime = curTime;
				PAGE++;
				IS_REFRESH = false;
				mLoadHandler.sendEmptyMessage(LOAD_MORE);
			}
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	// Posts load-more fetches onto the main thread's queue, so getData runs after the scroll
	// callback returns.
	private Handler mLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				getData();
				break;
			default:
				break;
			}
		}
	};

}
