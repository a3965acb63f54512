/*
 * Loads the user's coupon list in the background and shows it, either as a plain list or as a
 * picker for an order being confirmed. Extras read in initData pick the mode, the pre-selected
 * coupon and the cart, stock, amount and address values sent with each load, so initData must run
 * before initView and the first load. Each load either replaces or appends to couponList,
 * depending on isRefresh, and then re-marks the selected coupon. In picker mode a coupon, or none,
 * is passed back through ScreenManager before the screen finishes.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.CouponListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.lib.parser.mine.CouponCodeParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 优惠券 <p>
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class MineHomeCouponScreen extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener
           ,PullToRefreshView.OnHeaderRefreshListener,AbsListView.OnScrollListener{

	public static final int VIEW_TYPE_MINE   = 1;
	public static final int VIEW_TYPE_CONFIRM = 2;
	public static final int VIEW_TYPE_YAO = 3;
	// Handler message code that asks mLoadHandler to run another list load.
	private static final int LOAD_MORE = 22222222;
	public static final String USABLE = "1";//能否使用 可以使用为1

	// 布局View
	private MySearchTitle  mTitle;
	private PullToRefreshView mPullToRefreshView;
	private ListView mLisview;
	private NoDataLayout noDataLayout;
	private LinearLayout mIsUseLayout;
	private CouponListAdapter mAdapter;
	private Button mIsUseImage;
	private ScreenManager mScreenManager;
	private CouponCodeParser mCouponCodeParser;
    //添加优惠券view
	private Button mAddOkBtn,mAddNoBtn;
    private EditText mAddcouponEdit;
    
    private int PAGE = 1;
    // True makes the next non-empty load replace couponList; false makes it append.
    private boolean isRefresh = true;
	
    // Set from the "data" extra. Only VIEW_TYPE_MINE turns on scroll loading, and only
    // VIEW_TYPE_CONFIRM lets a tap return a coupon.
    private int VIEW_TYPE = VIEW_TYPE_MINE;
    
	private List<Coupon> couponList = new ArrayList<Coupon>();
	
	// Coupon chosen when the screen opened. The title return button sends it back, and cancleCheck
	// clears it.
	private Coupon checkedCoupon;
	// True while the "use no coupon" option is marked.
	private boolean isUse = false;
	
	private String cartIds;
	private String stockId;
	private String amount;
	private AddressInfo mAddress;
	private String provinceId;
	private String cityId;
	private String districtId;

	/** 界面创建方法  */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_home_coupon_new);
		mScreenManager = new ScreenManager(this);
	    mCouponCodeParser = new CouponCodeParser(this);
	    mAdapter = new CouponListAdapter(this);
	    // The adapter gets TYPE_CONFIRM in every mode, not only when VIEW_TYPE is
	    // VIEW_TYPE_CONFIRM.
	    mAdapter.setType(mAdapter.TYPE_CONFIRM);
		initTitle();
		initData();
		initView();
		loadCounponList();
	}
	
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_home_coupon_title);
		mTitle.setSingleTextTtile("优惠券");
		mTitle.setLeftListener(this);
		mTitle.setRightListener(this);
		mTitle.setShowRightImgBtn(true);
		mTitle.setRightBtnImg(R.drawable.nav_add);
	}
	
	@SuppressLint("NewApi")
	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			if(bundle.containsKey("data"))
				VIEW_TYPE = bundle.getInt("data",VIEW_TYPE_MINE);
			
			if(bundle.containsKey("coupon"))
				checkedCoupon = (Coupon) bundle.getSerializable("coupon");
			
			if(bundle.containsKey("cartIds"))
			    cartIds = bundle.getString("cartIds", "");
			
			if(bundle.containsKey("stockId"))
				stockId = bundle.getString("stockId", "");
			
			if(bundle.containsKey("amount"))
				amount = bundle.getString("amount","");

			// The three region ids are taken only when an address is supplied. Otherwise they stay
			// null for each load.
			if(bundle.containsKey("address")){
				mAddress = (AddressInfo)bundle.getSerializable("address");
				provinceId = mAddress.getProvinceId();
				cityId = mAddress.getCityId();
				districtId = mAddress.getDistrictId();
			}
		}
	}
	private void initView() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.screen_mine_home_coupon_pullToRefreshView);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
	    mPullToRefreshView.onFooterRefreshComplete(0);
		noDataLayout = (NoDataLayout) this.findViewById(R.id.screen_mine_home_coupon_nodate_layout);
		mLisview      = (ListView)findViewById(R.id.screen_mine_home_coupon_listview);
	    mIsUseLayout  = (LinearLayout)findViewById(R.id.screen_mine_home_coupon_isuse_layout);
	    mIsUseImage  = (Button)findViewById(R.id.screen_mine_home_coupon_isuse_image);
	    mLisview.setAdapter(mAdapter);
	    mLisview.setOnItemClickListener(this);
	    mIsUseLayout.setOnClickListener(this);
	    mIsUseImage.setOnClickListener(this);
	    // Scroll paging is set up only in the plain list mode.
	    if(VIEW_TYPE == VIEW_TYPE_MINE)
	    	mLisview.setOnScrollListener(this);
	    // Opening the picker with no coupon already chosen starts with the "no coupon" option
	    // marked.
	    if(VIEW_TYPE == VIEW_TYPE_CONFIRM){
	    	if(checkedCoupon == null){
	    		mIsUseImage.setBackgroundResource(R.drawable.icon_circle_right);
		    	isUse = true;
	    	}
	    }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_coupon_layout_no_btn:
			UIUtils.dismissConfirmDialog();
			
			break;
		case R.id.add_coupon_layout_ok_btn:
			addCoupon(mAddcouponEdit.getText().toString().trim());
			break;
		case R.id.layout_search_title_return_btn:
			// Unlike the back key, this passes the current choice, which may be null, back to
			// order confirmation.
			mScreenManager.showResultOrderConfirm(checkedCoupon);
			finish();
			break;
		case R.id.layout_search_title_right_btn_img:
			showAddCouponView();
			break;
		case R.id.screen_mine_home_coupon_isuse_layout:
		case R.id.screen_mine_home_coupon_isuse_image:
			// Turning the option on clears every selection and checkedCoupon, so a later return
			// sends null. Turning it off leaves the list unchanged.
			if(isUse){
				mIsUseImage.setBackgroundResource(R.drawable.icon_circle_null);
				isUse = false;
			}else{
				mIsUseImage.setBackgroundResource(R.drawable.icon_circle_right);
				cancleCheck();
				mAdapter.notifyDataSetChanged();
				isUse = true;
			}
			break;
		}
	}
	
	private Handler mLoadHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each LOAD_MORE message simply runs the same list load again.
			case LOAD_MORE:
				loadCounponList();
				break;

			default:
				break;
			}
		};
	};
	
	private void loadCounponList() {
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... arg0) {
				// The server gets 1 for VIEW_TYPE_YAO and 0 for the other modes.
				int isYao = VIEW_TYPE == VIEW_TYPE_YAO ? 1 : 0;
				return mCouponCodeParser.getCouponList(Config.getUserId(MineHomeCouponScreen.this),
						cartIds,
						stockId,
						amount,
						provinceId,cityId,districtId,isYao);
			}
			@Override
			protected void onPostExecute(Object result) {
				// A null result changes nothing on screen. Only the loading dialog is dismissed.
				if (result != null) {
					List<Coupon> list = (List<Coupon>) result;
					if(list.size() > 0){
						// On a refresh the old items are dropped before the new ones are added.
						// When appending, the new page is added after them.
						if(couponList.size() > 0 && isRefresh){
							couponList.clear();
						}
						couponList.addAll(list);
						noDataLayout.setVisibility(View.GONE);
						mIsUseLayout.setVisibility(View.VISIBLE);
						mAdapter.setList(couponList);
						// The selection is applied again after every load, because the coupon
						// objects may be new ones.
						checkHas(checkedCoupon);
						mAdapter.notifyDataSetChanged();
					}else{
						// An empty page while appending leaves the current list as it is. An empty
						// refresh shows the no-data view and hides the "no coupon" option.
						if(isRefresh){
							mIsUseLayout.setVisibility(View.GONE);
		                    noDataLayout.setVisibility(View.VISIBLE);
		     	            noDataLayout.setCenterImg(R.drawable.no_coupon_log);
		     	            noDataLayout.setCenterText("还没有任何优惠券哦~");
		     	            noDataLayout.hideMoreBtn();
						}
					}
				}
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}
	
	private void showAddCouponView(){
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dialog_add_coupon_layout, null);
		// The dialog's views are fetched again each time it opens. onClick reads mAddcouponEdit
		// when OK is pressed.
		mAddcouponEdit = (EditText) layout.findViewById(R.id.add_coupon_layout_edit);
		mAddOkBtn = (Button) layout.findViewById(R.id.add_coupon_layout_ok_btn);
		mAddNoBtn = (Button) layout.findViewById(R.id.add_coupon_layout_no_btn);
		mAddOkBtn.setOnClickListener(this);
		mAddNoBtn.setOnClickListener(this);
		UIUtils.addCouponLayout(this, layout);
	}
	
	private void addCoupon(final String code) {
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... params) {
				
				return mCouponCodeParser.addPromoCode(Config.getUserId(MineHomeCouponScreen.this),code);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Only a result whose text is "true" counts as success; otherwise the dialog stays
				// open. The reload starts from the first page and replaces the list.
				if(result != null && "true".equals(result.toString())){
					PAGE = 1;
					isRefresh = true;
					loadCounponList();
					mLisview.setVisibility(View.VISIBLE);
					mTitle.setRightBtnImg(R.drawable.nav_add);
					UIUtils.dismissConfirmDialog();
					UIUtils.toastShort(MineHomeCouponScreen.this, "添加成功");
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Coupon coupon = (Coupon)mLisview.getItemAtPosition(position);
		// A tap returns a coupon only in picker mode and only when its status equals USABLE. Other
		// taps do nothing.
		if(VIEW_TYPE == VIEW_TYPE_CONFIRM && USABLE.equals(coupon.getStatus())){
			mScreenManager.showResultOrderConfirm(coupon);
			finish();
		}
	}
	
	// Marks a coupon as selected when its id matches the given one and its status does not parse
	// to 3, and unmarks all the others. For example, with a given id of "A", an item A with status
	// "1" is marked, while item A with status "3" stays unmarked. The method does nothing in mine
	// mode or when no coupon is given.
	private void checkHas(Coupon coupon){
		if(VIEW_TYPE == VIEW_TYPE_MINE || coupon == null){
			return;
		}else{
			for(Coupon cou : couponList){
				if(cou.getId().equals(coupon.getId())
				   && UIUtils.StringToInt(cou.getStatus()) != 3){
					cou.setSelector(true);
				}else{
					cou.setSelector(false);
				}
			}
		}
	}
	
	// Clears every selection flag and forgets the chosen coupon. The caller must refresh the
	// adapter itself.
	private void cancleCheck(){
		for(Coupon cou : couponList){
			cou.setSelector(false);
		}
		checkedCoupon = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("优惠券");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("优惠券");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		// Releases the no-data image before the activity is torn down.
		noDataLayout.destoryImg();
		super.onDestroy();
	};
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Fires once the last visible index is at or past the second-to-last item. With 10
			// items and the last visible index at 8, 8 + 1 >= 10 - 1 holds, so another load
			// starts.
			if (mLisview.getLastVisiblePosition() + 1 >= mLisview.getCount() - 1) {
				//加载更多
				PAGE ++;
				isRefresh = false;
				// The load is queued through the handler rather than started directly from the
				// scroll callback.
				mLoadHandler.sendEmptyMessage(LOAD_MORE);
			}
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After a 200 ms delay the list reloads from the first page. The header is closed right
		// after the load starts, not when it finishes.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				PAGE = 1;
				isRefresh = true;
				loadCounponList();
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:" + new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first back event is handled. Key repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			   if(VIEW_TYPE == VIEW_TYPE_MINE){
				 mScreenManager.showReturn(ContaierActivity.class, 4);
			   }else{
				 // Leaving the picker by the back key sends null back, which drops any coupon
				 // chosen so far.
				 mScreenManager.showResultOrderConfirm(null);
			   }
			   finish();
		} else {
			// The back key is always reported as consumed. Other keys return whatever the
			// superclass returns.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
