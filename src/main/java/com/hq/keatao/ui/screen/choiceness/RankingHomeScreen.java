/*
 * Shows a three-tab ranking screen. A ViewPager holds three RankingListFragment pages, given an
 * int "type" argument of 1, 2 and 3, and three header TextViews jump to pages 0–2. onCreate wires
 * the title, header views, fragments and then the underline geometry, in that order. The
 * page-change listener reads that geometry and the shared currIndex to slide the underline image
 * from the old tab's slot to the new one and swap the tab text colours.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.CouponClassicfyFragmentPagerAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.ui.fragment.top.RankingListFragment;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RankingHomeScreen extends FragmentActivity implements
		View.OnClickListener {

	private MySearchTitle mTitle;
	private TextView mCanUseTitleTv,mHasUseTitleTv,mLoseEfficacyTv;
	private ImageView mYaoImg;
	private ImageView mLineImg;
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Index of the page last handled by onPageSelected. It starts at 0 to match setCurrentItem(0)
	 * and is the "from" side of each underline animation.
	 */
	private int currIndex = 0;
	private int bottomLineWidth;
	private int offset = 0;
	/**
	 * One tab width in pixels, a third of UIUtils.screenW. With screenW 1080 this is 360, and
	 * position_two is 720.
	 */
	private int position_one;
	private int position_two;
	private Resources resources;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		// The layout's view ids carry coupon names. initView overwrites the three tab texts and
		// hides the ad image it contains.
		setContentView(R.layout.screen_mine_coupon_list);
		resources = getResources();
		initTitle();
		initView();
		initFragment();
		// Runs after initView because it reads mLineImg. The page listener later uses the
		// positions it computes.
		initAnimition();
	}
	
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_coupon_list_title);
		mTitle.setSingleTextTtile("TOP榜");
		mTitle.setLeftListener(this);
		mTitle.setHideRight();
	}

	private void initView() {
		mCanUseTitleTv = (TextView) findViewById(R.id.screen_mine_coupon_list_can_use_text);
		mHasUseTitleTv = (TextView) findViewById(R.id.screen_mine_coupon_list_has_use_text);
		mLoseEfficacyTv = (TextView) findViewById(R.id.screen_mine_coupon_list_lose_efficacy_text);
		mLineImg = (ImageView) findViewById(R.id.screen_mine_coupon_list_buttom_line_img);
		mViewPager = (ViewPager) findViewById(R.id.screen_mine_coupon_list_viewpager);

		// Indexes 0..2 match the order of fragmentsList, so each header opens the fragment built
		// for it.
		mCanUseTitleTv.setOnClickListener(new TagClickListener(0));
		mHasUseTitleTv.setOnClickListener(new TagClickListener(1));
		mLoseEfficacyTv.setOnClickListener(new TagClickListener(2));
		
		mYaoImg = (ImageView) findViewById(R.id.screen_mine_coupon_yao_ads_img);
		mYaoImg.setVisibility(View.GONE);
		mCanUseTitleTv.setText("今日");
		mHasUseTitleTv.setText("本周");
		mLoseEfficacyTv.setText("本月");

	}
	
	private void initAnimition() {
		// Reads the width declared in the layout params, not a measured width, so no layout pass
		// is needed first.
		bottomLineWidth = mLineImg.getLayoutParams().width;
		offset = (UIUtils.screenW / 3 - bottomLineWidth) / 2;
		position_one = (UIUtils.screenW / 3);
		position_two = position_one * 2;
	}
	
	private void initFragment() {
	     fragmentsList = new ArrayList<>();
	     // i runs 1 to 3, so page 0 gets type 1, page 1 type 2 and page 2 type 3.
	     for (int i = 1; i < 4; i++) {
	    Bundle bundle = new Bundle();
	    bundle.putInt("type", i);
	    RankingListFragment dataFragment = new RankingListFragment();
	    dataFragment.setArguments(bundle);
	    fragmentsList.add(dataFragment);
	}
		CouponClassicfyFragmentPagerAdapter fragmentAdapter = new CouponClassicfyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		mViewPager.setAdapter(fragmentAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		default:
			break;
		}
	}
	private class TagClickListener implements View.OnClickListener {
		private int index = 0;

		TagClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Each case animates from the old tab's x (0, position_one or position_two) to the new
			// one. It turns the old tab's text black and gives the new tab title_color.
			Animation animation = null;
			switch (position) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					mHasUseTitleTv.setTextColor(resources.getColor(R.color.black));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					mLoseEfficacyTv.setTextColor(resources.getColor(R.color.black));
				}
				mCanUseTitleTv.setTextColor(resources.getColor(R.color.title_color));
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_one, 0, 0);
					mCanUseTitleTv.setTextColor(resources.getColor(R.color.black));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, position_one, 0, 0);
					mLoseEfficacyTv.setTextColor(resources.getColor(R.color.black));
				}
				mHasUseTitleTv.setTextColor(resources.getColor(R.color.title_color));
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_two, 0, 0);
					mCanUseTitleTv.setTextColor(resources.getColor(R.color.black));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, position_two, 0, 0);
					mHasUseTitleTv.setTextColor(resources.getColor(R.color.black));
				}
				mLoseEfficacyTv.setTextColor(resources.getColor(R.color.title_color));
				break;
			}
			// Stored before the animation starts, so the next selection animates from this tab.
			currIndex = position;
			// A view animation does not move the view's layout. setFillAfter keeps the line drawn
			// at the end slot after the 300 ms run, so the next animation's start offset lines up
			// with what is on screen.
			animation.setFillAfter(true);
			animation.setDuration(300);
			mLineImg.startAnimation(animation);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	@Override
	protected void onDestroy() {
		// Frees cached bitmaps held by the shared image loader when this screen goes away.
		Config.configImageLoader.memoryCache.clear();
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Page tracking started here is paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("排行榜");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("排行榜");
		MobclickAgent.onPause(this);
	}
}
