/*
 * Shows the user's coupons in three swipeable tabs, each a CouponClasscifyFragment told its coupon
 * type (1, 2 or 3) through arguments. Tapping a tab label or swiping changes the ViewPager page,
 * and the page listener then slides the underline image and recolours the labels, using currIndex
 * as the shared record of the last tab. The title's right button opens an add-coupon dialog. Its
 * OK button sends the trimmed code to the server on a background task, and a "true" reply calls
 * the UpdateListener that onAttachFragment took from the type-1 fragment.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.CouponClassicfyFragmentPagerAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.parser.mine.CouponCodeParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.fragment.coupon.CouponClasscifyFragment;
import com.hq.keatao.ui.screen.choiceness.YaoScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @info 优惠券主页
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class MineCouponListScreen extends FragmentActivity implements
		View.OnClickListener {

	/** Fragment */
	private ArrayList<Fragment> fragmentsList;

	private CouponCodeParser mCouponCodeParser;
	private TextView mCanUseTitleTv;
	private TextView mHasUseTitleTv;
	private TextView mLoseEfficacyTv;
	private ImageView mLineImg;
	/** 要遥图片 */
	private ImageView mYaoImg;

	private ViewPager mViewPager;
	private Resources resources;

	private ScreenManager mScreenManager;
	// Underline image width, read from its layout params in initAnimition.
	private int bottomLineWidth;
	/** 当前页卡编号 */
	private int currIndex = 0;
	/** 动画图片偏移量 */
	private int offset = 0;
	/** 动画图片偏移量 */
	private int position_one, position_two;
	private MySearchTitle mTitle;
	private Button mAddOkBtn, mAddNoBtn;
	private EditText mAddcouponEdit;
	// Set only in onAttachFragment, and called only after a coupon is added successfully.
	private UpdateListener updateListener;

	// Implemented by the fragment that must reload its list when a coupon code has been added.
	public interface UpdateListener {
		public void changeListener();
	}

	// The 未使用 tab (type 1) gets the coupon-added callback, as an added coupon is unused. A
	// fragment that does not implement it throws ClassCastException here, which is printed and
	// leaves the earlier listener in place.
	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			if (fragment.getArguments().getInt("type") == 1) {
				this.updateListener = (UpdateListener) fragment;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttachFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		UIUtils.fixKeyBoard(this);
		setContentView(R.layout.screen_mine_coupon_list);
		resources = getResources();
		mCouponCodeParser = new CouponCodeParser(this);
		mScreenManager = new ScreenManager(this);
		// Order matters: initView finds mViewPager and mLineImg, initFragment then sets the
		// pager's adapter, and initAnimition reads the underline's width.
		initTitle();
		initView();
		initFragment();
		initAnimition();
	}

	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_coupon_list_title);
		mTitle.setSingleTextTtile("优惠券");
		mTitle.setLeftListener(this);
		mTitle.setRightListener(this);
		mTitle.setRightBtnImg(R.drawable.nav_add);
	}

	private void initView() {

		mCanUseTitleTv = (TextView) findViewById(R.id.screen_mine_coupon_list_can_use_text);
		mHasUseTitleTv = (TextView) findViewById(R.id.screen_mine_coupon_list_has_use_text);
		mLoseEfficacyTv = (TextView) findViewById(R.id.screen_mine_coupon_list_lose_efficacy_text);
		mLineImg = (ImageView) findViewById(R.id.screen_mine_coupon_list_buttom_line_img);
		mViewPager = (ViewPager) findViewById(R.id.screen_mine_coupon_list_viewpager);
		mYaoImg = (ImageView) findViewById(R.id.screen_mine_coupon_yao_ads_img);
		mCanUseTitleTv.setOnClickListener(new TagClickListener(0));
		mHasUseTitleTv.setOnClickListener(new TagClickListener(1));
		mLoseEfficacyTv.setOnClickListener(new TagClickListener(2));
		mYaoImg.setOnClickListener(this);
	}

	private void initAnimition() {
		// Taken from the layout params rather than the measured width, since no layout pass has
		// run yet in onCreate.
		bottomLineWidth = mLineImg.getLayoutParams().width;
		offset = (UIUtils.screenW / 3 - bottomLineWidth) / 2;

		// Each tab spans a third of the screen, and these are the x positions the underline
		// animates between: with screenW 1080, position_one is 360 and position_two is 720.
		position_one = UIUtils.screenW / 3;
		position_two = position_one * 2;
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragment() {
		// 初始化Fragment
		fragmentsList = new ArrayList<Fragment>();
		// 绑定数据
		for (int i = 1; i < 4; i++) {
			// 用来转换不同的Fragment跳转到详细页面
			Bundle bundle = new Bundle();
			// Types 1, 2 and 3 land on pages 0, 1 and 2 in that order, and type 1 is the one
			// onAttachFragment picks as updateListener.
			bundle.putInt("type", i);
			CouponClasscifyFragment dataFragment = new CouponClasscifyFragment();
			dataFragment.setArguments(bundle);
			fragmentsList.add(dataFragment);
		}

		CouponClassicfyFragmentPagerAdapter fragmentAdapter = new CouponClassicfyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList);

		mViewPager.setAdapter(fragmentAdapter);

		// Both swipes and TagClickListener's setCurrentItem end up here, so the underline and
		// colours follow either input.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		mViewPager.setCurrentItem(0);

	}

	@Override
	public void onClick(View v) {
		// One handler serves the title buttons, the dialog's OK and cancel buttons (wired in
		// showAddCouponView) and the ad image.
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.layout_search_title_right_btn_img:
			showAddCouponView();
			break;
		case R.id.add_coupon_layout_ok_btn:
			addCoupon(mAddcouponEdit.getText().toString().trim());// 添加优惠码
			break;
		case R.id.add_coupon_layout_no_btn:
			UIUtils.dismissConfirmDialog();
			break;
		case R.id.screen_mine_coupon_yao_ads_img:
			mScreenManager.show(YaoScreen.class);
			break;
		default:
			break;
		}
	}

	private void showAddCouponView() {
		// A new dialog layout is inflated on each open and the fields are replaced, so the OK
		// branch of onClick reads the current EditText.
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dialog_add_coupon_layout, null);
		mAddcouponEdit = (EditText) layout
				.findViewById(R.id.add_coupon_layout_edit);
		mAddOkBtn = (Button) layout.findViewById(R.id.add_coupon_layout_ok_btn);
		mAddNoBtn = (Button) layout.findViewById(R.id.add_coupon_layout_no_btn);
		mAddOkBtn.setOnClickListener(this);
		mAddNoBtn.setOnClickListener(this);

		UIUtils.addCouponLayout(this, layout);
	}

	/**
	 * 添加优惠码
	 */
	private void addCoupon(final String code) {
		// The server call runs in doInBackground, off the UI thread, and onPostExecute handles the
		// reply on the UI thread.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mCouponCodeParser.addPromoCode(
						Config.getUserId(MineCouponListScreen.this), code);

			}

			@Override
			protected void onPostExecute(Object object) {

				if (object != null) {
					// The reply is compared by its string form, so either Boolean.TRUE or the
					// string "true" counts as success. Any other value, or null, skips the
					// refresh.
					if (Boolean.TRUE.toString().equals(object.toString())) {// 添加成功
						updateListener.changeListener();
					}
				}

				// The loading dialog is dismissed whether or not the add succeeded.
				UIUtils.dismissLoadingDialog();

			}
		}.execute();

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			// Each case builds a translation from the old tab's x (chosen by currIndex) to the new
			// tab's x, turns the old label black and gives the new label title_color. For example,
			// going from tab 2 to tab 0 with screenW 1080 animates x from 720 to 0.
			switch (position) {
			case 0:

				if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					mHasUseTitleTv.setTextColor(resources
							.getColor(R.color.black));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					mLoseEfficacyTv.setTextColor(resources
							.getColor(R.color.black));
				}
				mCanUseTitleTv.setTextColor(resources
						.getColor(R.color.title_color));
				break;
			case 1:

				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_one, 0, 0);
					mCanUseTitleTv
							.setTextColor(resources.getColor(R.color.black));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two,
							position_one, 0, 0);
					mLoseEfficacyTv
							.setTextColor(resources.getColor(R.color.black));
				}
				mHasUseTitleTv.setTextColor(resources
						.getColor(R.color.title_color));
				break;
			case 2:

				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_two, 0, 0);
					mCanUseTitleTv
							.setTextColor(resources.getColor(R.color.black));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one,
							position_two, 0, 0);
					mHasUseTitleTv
							.setTextColor(resources.getColor(R.color.black));
				}
				mLoseEfficacyTv.setTextColor(resources
						.getColor(R.color.title_color));
				break;

			}
			// Updated only after the switch, because the switch needs the old value as the
			// animation's start point.
			currIndex = position;
			// fillAfter keeps the underline drawn at the end position. The view itself never
			// moves, which is why each animation starts from the absolute x of the old tab.
			animation.setFillAfter(true);
			animation.setDuration(300);

			mLineImg.startAnimation(animation);

		}

	}

	// Each label gets a fixed page index and only moves the pager; MyOnPageChangeListener does the
	// rest.
	private class TagClickListener implements View.OnClickListener {
		private int index = 0;

		TagClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad bitmap is decoded and passed through UIUtils.adaptationPNG again on every resume.
		mYaoImg.setImageBitmap(UIUtils.adaptationPNG(BitmapFactory
				.decodeResource(getResources(), R.drawable.coupon_list_yao_img)));

		// The pager's bottom margin equals the image height, so the list ends above the image
		// instead of under it. The height is read once the image has been laid out.
		mYaoImg.post(new Runnable() {
			@Override
			public void run() {
				int yaoImgHeght = mYaoImg.getHeight();

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager
						.getLayoutParams();
				params.bottomMargin = yaoImgHeght;
				mViewPager.setLayoutParams(params);
			}
		});

		// Page-level analytics start here and end in onPause under the same page name.
		MobclickAgent.onPageStart("优惠券");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("优惠券");
		MobclickAgent.onPause(this);
	}
}
