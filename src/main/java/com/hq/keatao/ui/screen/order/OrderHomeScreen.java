/*
 * Hosts four order-list pages (all, awaiting payment, awaiting receipt, awaiting review) in a
 * ViewPager, with a row of four title tabs and an underline image that slides under the selected
 * tab. Tab clicks only move the pager; the page-change listener then recolours the tabs, animates
 * the underline and records currIndex. The start page comes from the "data" extra, both at
 * creation and in onNewIntent. A "type" extra in a later intent is passed on to the attached
 * fragment that implements SelectPayWayListener. All four fragments share one IWXAPI instance that
 * this activity creates and registers.
 */
package com.hq.keatao.ui.screen.order;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.CouponClassicfyFragmentPagerAdapter;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.fragment.order.OrderDetailFragment;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 	我的订单(全部)
 */
public class OrderHomeScreen  extends FragmentActivity  implements View.OnClickListener{
	
	private MySearchTitle mySearchTitle;
	/**
	 * 屏幕管理类
	 */
	private ScreenManager mScreenManager;
	/**
	 * 	标题全部
	 */
	private TextView mAllTitleTv;
	
	/**
	 * 	等待付款
	 */
	private TextView mOblitionTitleTv;
	
	/**
	 * 	等待收货
	 */
	private TextView mWaitTitleTv;
	
	/**
	 * 	等待评价
	 */
	private TextView mCommentTitleTv;
	
	/**
	 * 标题下标题线图片 
	 */
	private ImageView mLineImg;
	/**
	 * 切换布局ViewPager
	 */
	private ViewPager mViewPager;
	/**
	 * fragment集合
	 */
	private ArrayList<Fragment> fragmentsList;
	/**
	 * fragmentManager
	 */
	private FragmentManager fragmentManager;
	/**
	 * 各分类订单页
	 */
	private OrderDetailFragment mAllFragment,mOblitionFragment,mWaitFragment,mCommentFragment;
	
	/**
	 * 	记录当前图片停留的位置
	 */
	private int currIndex = 0;
	/**
	 * 	动画图片偏移量
	 */
	private int offset  = 0;
	
    /**
     * 	下划线宽度
     */
	private int bottomLineWidth;
	
    //图片向左和向右滑动时候的位移量
    private int position_one,position_two,position_third;
    
    private Resources resources;
    /**
	 * 	页面选择类型  如全部 则为 0
	 */
	public  int ORDER_TYPE;
	/**  是否刷新*/
	public  boolean REFRESH;
    /**
     * Set in onAttachFragment; holds the last attached fragment that implements
     * SelectPayWayListener, and stays null if none does.
     */
    private SelectPayWayListener payListener;
    
    public static interface SelectPayWayListener{
    	void payWayListener(int type);
    }
    
    public static interface UpdateListener {
    	void updateListener(String data,int type);
    }
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		// Fragments that don't implement the interface throw ClassCastException here, which is
		// swallowed, so they leave payListener unchanged.
		try {
			payListener = (SelectPayWayListener)fragment;
		} catch (Exception e) {
		}
		super.onAttachFragment(fragment);
	};
    
    	/**
    	 * Created in the field initializer with this activity as context, so it exists before
    	 * onCreate, where it is registered and then handed to each fragment.
    	 */
    	public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		KeataoApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.screen_order_home);
		mScreenManager = new ScreenManager(this);
		fragmentManager = getSupportFragmentManager();
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		resources = this.getResources();
		
		// Order matters: setType clicks a tab, and a page change runs onPageSelected, which needs
		// the views from initView, the adapter from initFragment and the tab positions from
		// initAnimition.
		initTitle();
		initData();
		initView();
		initFragment();
		initAnimition();
		setType();
	}
	
	private void initTitle(){
		mySearchTitle = (MySearchTitle) findViewById(R.id .screen_mine_order_title);
		mySearchTitle.setShowOrHideRightBtn(false);
		mySearchTitle.setSingleTextTtile("我的订单");
		mySearchTitle.setLeftListener(this);
	}
	
	private void initData(){
		Bundle b = getIntent().getExtras();
		if(b != null && b.containsKey("data")){
			// Without a "data" extra ORDER_TYPE keeps its default 0, the "all" page.
			ORDER_TYPE = b.getInt("data",0);
		}
	}
	private void initView(){
		mAllTitleTv = (TextView) findViewById(R.id.screen_mine_order_all_text);
		mOblitionTitleTv = (TextView) findViewById(R.id.screen_mine_order_waiting_to_pay_text);
		mWaitTitleTv = (TextView) findViewById(R.id.screen_mine_order_waiting_to_receive_text);
		mCommentTitleTv = (TextView) findViewById(R.id.screen_mine_order_comment_text);
		mLineImg = (ImageView) findViewById(R.id.screen_mine_order_list_buttom_line_img);
		mViewPager = (ViewPager) findViewById(R.id.screen_mine_order_list_viewpager);
		// Each listener's index is the pager page of the same tab, matching the fragment order in
		// initFragment.
		mAllTitleTv.setOnClickListener(new TagClickListener(0));
		mOblitionTitleTv.setOnClickListener(new TagClickListener(1));
		mWaitTitleTv.setOnClickListener(new TagClickListener(2));
		mCommentTitleTv.setOnClickListener(new TagClickListener(3));
	}
	private void initFragment(){
		fragmentsList = new ArrayList<Fragment>();
		// The argument to newIntance is the same 0 to 3 index as the tab and page, so fragment i
		// is shown as page i.
		mAllFragment = OrderDetailFragment.newIntance(0);
		mOblitionFragment = OrderDetailFragment.newIntance(1);
		mWaitFragment = OrderDetailFragment.newIntance(2);
		mCommentFragment = OrderDetailFragment.newIntance(3);
		
		mAllFragment.setWXApi(msgApi);
		mOblitionFragment.setWXApi(msgApi);
		mWaitFragment.setWXApi(msgApi);
		mCommentFragment.setWXApi(msgApi);
		
		fragmentsList.add(mAllFragment);
		fragmentsList.add(mOblitionFragment);
		fragmentsList.add(mWaitFragment);
		fragmentsList.add(mCommentFragment);
		CouponClassicfyFragmentPagerAdapter fragmentAdapter = 
				new CouponClassicfyFragmentPagerAdapter(getSupportFragmentManager(),fragmentsList);
		mViewPager.setAdapter(fragmentAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	/**
	 * Values outside 0 to 3 click no tab, leaving the pager on its first page.
	 */
	private void setType(){
		if(ORDER_TYPE == 0){
			mAllTitleTv.performClick();
		}else if(ORDER_TYPE == 1){
			mOblitionTitleTv.performClick();
		}else if(ORDER_TYPE == 2){
			mWaitTitleTv.performClick();
		}else if(ORDER_TYPE == 3){
			mCommentTitleTv.performClick();
		}
	}
	
	private void initAnimition(){
		// Each tab is a quarter of the screen wide, so the positions are each tab's left edge.
		// With screenW 1080 they are 270, 540 and 810, and a 200-pixel line gives offset (270 -
		// 200) / 2 = 35.
		bottomLineWidth = mLineImg.getLayoutParams().width;
		offset =(UIUtils.screenW /4 - bottomLineWidth)/ 2;
		position_one = UIUtils.screenW /4;
		position_two = position_one *2;
		position_third =position_one * 3;
	}
	 private class TagClickListener implements View.OnClickListener{
		 private int index=0;
		 TagClickListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			//视图切换到相对应的位置
			mViewPager.setCurrentItem(index);
		}
		 
	 }
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		/**
		 * Each case builds a horizontal TranslateAnimation from the previous tab's x to the new
		 * one, turns the previous tab's text black and the new tab's text title_color. For
		 * example, going from page 0 to page 2 moves the line from 0 to position_two, which is 540
		 * on a 1080-pixel screen.
		 */
		@Override
		public void onPageSelected(int position) {
			 Animation animation = null;
			 switch (position) {
			 	 case 0:
	                 if (currIndex == 1) {
	                     animation = new TranslateAnimation(position_one, 0, 0, 0);
	                     mOblitionTitleTv.setTextColor(resources.getColor(R.color.black));
	                 } else if (currIndex == 2) {
	                     animation = new TranslateAnimation(position_two, 0, 0, 0);
	                     mWaitTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 3) {
	                     animation = new TranslateAnimation(position_third, 0, 0, 0);
	                     mCommentTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 mAllTitleTv.setTextColor(resources.getColor(R.color.title_color));
	                 break;
			 	 case 1:
	                 if (currIndex == 0) {
	                     animation = new TranslateAnimation(0, position_one, 0, 0);
	                     mAllTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 2) {
	                     animation = new TranslateAnimation(position_two, position_one, 0, 0);
	                     mWaitTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 3) {
	                     animation = new TranslateAnimation(position_third, position_one, 0, 0);
	                     mCommentTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 mOblitionTitleTv.setTextColor(resources.getColor(R.color.title_color));
	                 break;
			 	 case 2:
	                 if (currIndex == 0) {
	                     animation = new TranslateAnimation(0, position_two, 0, 0);
	                     mAllTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 1) {
	                     animation = new TranslateAnimation(position_one, position_two, 0, 0);
	                     mOblitionTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 3) {
	                     animation = new TranslateAnimation(position_third, position_two, 0, 0);
	                     mCommentTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 mWaitTitleTv.setTextColor(resources.getColor(R.color.title_color));
	                 break;
			 	 case 3:
	                 if (currIndex == 0) {
	                     animation = new TranslateAnimation(0, position_third, 0, 0);
	                     mAllTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 1) {
	                     animation = new TranslateAnimation(position_one, position_third, 0, 0);
	                     mOblitionTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 else if (currIndex == 2) {
	                     animation = new TranslateAnimation(position_two, position_third, 0, 0);
	                     mWaitTitleTv.setTextColor(resources.getColor(R.color.black));
	                 }
	                 mCommentTitleTv.setTextColor(resources.getColor(R.color.title_color));
	                 break;
			 }
			 // currIndex is updated only after the switch, because the cases read it as the page
			 // being left.
			 currIndex = position;
			 // setFillAfter keeps the line where the animation ends while its layout position
			 // stays put, so each animation starts from the old tab's offset rather than from the
			 // view's own place.
			 animation.setFillAfter(true);
			 animation.setDuration(300);
			 mLineImg.startAnimation(animation);
		}	
	}
	
	  @Override
	    protected void onNewIntent(Intent intent) {
		  	super.onNewIntent(intent);
			// When a new intent reaches this instance, "data" switches the page and "type" is
			// passed on to payListener.
			Bundle b = intent.getExtras();
			if(b != null ){
				if(b.containsKey("data")){
					ORDER_TYPE = b.getInt("data");
					mViewPager.setCurrentItem(ORDER_TYPE);
				}
				if(b.containsKey("type")){
					// The pay type goes only to the single fragment recorded in onAttachFragment,
					// not to every page.
					int payType = b.getInt("type");
					payListener.payWayListener(payType);
				}
			}
	    }
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			// The back button first asks ScreenManager to show ContaierActivity with argument 4,
			// then closes this screen.
			mScreenManager.showReturn(ContaierActivity.class, 4);
			finish();
			break;
		default:
			break;
		}
	}
	
	
	public void onResume() {
		super.onResume();
		// Page name for analytics; onPause ends the same name so start and end pair up.
		MobclickAgent.onPageStart("订单列表"); //统计页面
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("订单列表");
		MobclickAgent.onPause(this);
	}
}
