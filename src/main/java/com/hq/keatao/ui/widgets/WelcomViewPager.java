/*
 * Welcome pager with guide pages, a page indicator image and a button, which leaves the guide by
 * opening another screen. init inflates welcom_viewpager and caches its views. initViews installs
 * a GuidViewPageAdapter and registers this class as the page-change listener, so the two callbacks
 * below drive navigation. The type given to setType picks the destination: "2" opens
 * MineSettingAboutScreen, and anything else, including null, opens SplashScreen. The guide is left
 * when page index 4 is selected, or when a drag on the last page ends without the page changing.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hq.keatao.R;
import com.hq.keatao.adapter.GuidViewPageAdapter;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.SplashScreen;
import com.hq.keatao.ui.screen.mine.MineSettingAboutScreen;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class WelcomViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

	public ArrayList<View> mViewList;
	private GuidViewPageAdapter mAdapter;
	public ViewPager mPager;
	private RelativeLayout mContent;
	// 是否滑动
	private boolean misScrolled;
	private Context mContext;
	// 单选按钮
	private ImageView mRadioImg;
	// 欢迎页改变的图片
	private int[] images = { R.drawable.page_indicator_bg1,
			R.drawable.page_indicator_bg2, R.drawable.page_indicator_bg3,
			R.drawable.page_indicator_bg4 };
	// 类型，"2"表示从关于页进入
	private String type;
	// 立即体验按钮
	private Button nextBtn;

	/** 页面跳转管理 **/
	private ScreenManager mScreenManager;

	public WelcomViewPager(Context context) {
		super(context);
		this.mContext = context;
		this.mScreenManager = new ScreenManager(context);
		init();
	}

	public WelcomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mScreenManager = new ScreenManager(context);
		init();
	}

	public WelcomViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.mScreenManager = new ScreenManager(context);
		init();
	}

	/**
	 * 设置类型
	 * @param type
	 */
	public void setType(String type){
		this.type = type;
	}
	/**
	 * 设置事件
	 * @param listener
	 */
	public void setLinster(OnClickListener listener){
		// nextBtn is found in init, which every constructor runs, so this works right after
		// construction.
		this.nextBtn.setOnClickListener(listener);
		
	}
	
	
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.welcom_viewpager,this);
		mContent = (RelativeLayout) findViewById(R.id.welcom_page_view_layout); 
		mPager = (ViewPager) findViewById(R.id.welcom_view_pager);

		mRadioImg = (ImageView) findViewById(R.id.guide_screen_radio);
		nextBtn = (Button) findViewById(R.id.guide_screen_button);
	}
	public void setLayoutHeight(int width, int height) {
		// LayoutParams here is the RelativeLayout.LayoutParams inherited from the superclass, and
		// it replaces mContent's existing params entirely.
		LayoutParams params = new LayoutParams(width, height);
		mContent.setLayoutParams(params);
	}
	public void initViews(ArrayList<View> viewList) {
		initViews(viewList, 0);
	}
	public void initViews(ArrayList<View> viewList, int selectedItem) {
		/* Pager */
		mViewList = viewList;
		// A new adapter is built on every call, so calling again replaces the pages and resets the
		// indicator to its first image.
		mAdapter = new GuidViewPageAdapter(mViewList);
		mPager.setAdapter(mAdapter);

		mPager.setOnPageChangeListener(this);
		mRadioImg.setImageResource(images[0]);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 在最后一页继续拖动且未翻页时跳转
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// Example with 5 pages: a drag on page 4 sets misScrolled to false. If the pager
			// returns to IDLE without SETTLING, the current item is still 4, which equals 5 - 1,
			// so the screen is left. A swipe that turns the page passes SETTLING first, which sets
			// the flag true, so reaching the last page by swiping does not leave.
			if (mPager.getCurrentItem() == mPager.getAdapter().getCount() - 1
					&& !misScrolled) {
				if ("2".equals(type)) {
					mScreenManager.show(MineSettingAboutScreen.class);	
				} else {
					mScreenManager.show(SplashScreen.class);
				}
			}
			// Set after each idle check so that a later idle without a new drag does not navigate
			// again.
			misScrolled = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			misScrolled = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			misScrolled = true;
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// images has 4 entries, so selecting page index 4 leaves the guide instead of indexing
		// past the array.
		if (position == images.length) {
			if ("2".equals(type)) {
				mScreenManager.show(MineSettingAboutScreen.class);
			} else {
				mScreenManager.show(SplashScreen.class);
			}
		} else {
			mRadioImg.setImageResource(images[position]);
			// Index 3 has the last indicator image; the button appears there only when type is not
			// "2", and every other page hides it.
			if (position == 3) {					
				if (!"2".equals(type)) {
					nextBtn.setVisibility(VISIBLE);						
				}
			}else {
				nextBtn.setVisibility(View.GONE);					
			}
		}
	}
}
