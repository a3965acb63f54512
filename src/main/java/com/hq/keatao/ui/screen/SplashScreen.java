/*
 * Shows a splash background and logo, fades them out, and opens ContaierActivity when the
 * animation ends. Meanwhile it compares timestamps cached in Settings with times fetched from the
 * server. For each section whose server time is newer, it starts a refresh service through mHander
 * and stores the new time. The brand service starts on every launch. When no user id is saved, an
 * anonymous one is requested and stored.
 */
package com.hq.keatao.ui.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.ConfigTime;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.service.AdsService;
import com.hq.keatao.service.BrandService;
import com.hq.keatao.service.CurrencyService;
import com.hq.keatao.service.GoodsClassService;
import com.hq.keatao.service.LogisticsService;
import com.hq.keatao.service.SourceService;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：程序闪屏页
 */
@SuppressLint("HandlerLeak")
public class SplashScreen extends Activity implements Animation.AnimationListener {
	private ImageView mLogoImg;
	private RelativeLayout mRelativeLayout;
	private ScreenManager mScreenManager;
	private GoodsParser mGoodsParser;
	/**
	 * These hold the stored timestamps read in initData. downConfigTime compares against these
	 * values, not against what it writes back to Settings.
	 */
	private long mLocalGoodsClassTime,mLocalAdsTime,mLocalCurrency,mLocalRatesTime,mLocalSources,mLocalLogistics;
	/**
	 * Message codes for mHander, one per service; they only need to differ from each other.
	 */
	private static final int NEW_ADS = 4444444;
	private static final int NEW_GOODS_CLASS = 33333333;
	private static final int NEW_RATES = 7777777;
	private static final int NEW_CURRENCY = 66666666;
	private static final int NEW_SOURCE = 5555555;
	private static final int NEW_BRAND = 999999;
	private static final int NEW_LOGISTICS = 88888;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		System.gc();
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_splash);
		mScreenManager = new ScreenManager(this);
		mGoodsParser = new GoodsParser(this);
		initView();
		initData();
		initAnimation();
	}

	private void initView() {
		mRelativeLayout = (RelativeLayout) findViewById(R.id.splash_layout);
		mLogoImg = (ImageView) findViewById(R.id.splash_logo);
		// A failure loading the background or logo is only printed, so the screen still animates
		// and moves on.
		try {
			mRelativeLayout.setBackgroundResource(R.drawable.splash_bg);
			mLogoImg.setImageBitmap(UIUtils.settingLogo(this, R.drawable.splash_logo));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initAnimation() {
		// 透明度(self)的alpha值改变
		final Animation anim =AnimationUtils.loadAnimation(this, R.anim.fade_out);
		anim.setAnimationListener(this);
		// Posting delays startAnimation until onCreate has returned and the message queue reaches
		// this runnable.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mRelativeLayout.startAnimation(anim);
			}
		});
	}

	private void initData() {
		// 上次Rates的配置缓存时间
 		mLocalRatesTime = Settings.getLong(this, "local_RATES", 0);
		// 上次广告的配置缓存时间
		mLocalAdsTime = Settings.getLong(this, "local_ads", 0);
		// Each key defaults to 0, so on a first launch any positive server time counts as newer.
		// These key strings must match those written in downConfigTime.
		mLocalGoodsClassTime = Settings.getLong(this, "local_goods_class", 0);
		mLocalCurrency = Settings.getLong(this, "local_cerrency", 0);
		mLocalSources = Settings.getLong(this, "local_sources", 0);
		mLocalLogistics = Settings.getLong(this, "local_LOGISTICS", 0);
		// Brand data is refreshed every time, unlike the other sections, which wait for the
		// timestamp check.
		mHander.sendEmptyMessage(NEW_BRAND);
		downConfigTime();
		// A new install has no user id yet: get an anonymous one, as logout does.
		if ("".equals(Config.getUserId(this))) {
			final MineParser mineParser = new MineParser(this);
			new LoadTask() {
				@Override
				protected Object doInBackground(Object... params) {
					return mineParser.fastReg("tengxun", null, Settings.getString(SplashScreen.this, "uuid", ""));
				}

				// A null result leaves the user id empty, so the next launch tries the
				// registration again.
				protected void onPostExecute(Object result) {
					if (result != null) {
						Config.setUserId(SplashScreen.this, result.toString());
					}
				}
			}.execute();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The splash therefore lasts as long as the fade_out animation, and finishing here means
		// Back does not return to it.
		mScreenManager.show(ContaierActivity.class);
		finish();
	}
	@Override
	protected void onDestroy() {
		// Dropping the bitmap and background releases these views' references to the splash
		// images.
		mLogoImg.setImageBitmap(null);
		mRelativeLayout.setBackgroundResource(0);
		System.gc();
		super.onDestroy();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	// 开启服务
	private Handler mHander = new Handler() {
		// Runs on the main thread, where mHander is created with the activity, so every
		// startService call happens there. Codes without a case are ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NEW_ADS:// 开启获取配置信息的服务
				startService(new Intent(SplashScreen.this, AdsService.class).setPackage("com.hq.keatao.service"));
				break;
			case NEW_GOODS_CLASS:
				startService(new Intent(SplashScreen.this, GoodsClassService.class).setPackage("com.hq.keatao.service"));
				break;
			case NEW_BRAND:
				startService(new Intent(SplashScreen.this, BrandService.class).setPackage("com.hq.keatao.service"));
				break;
			case NEW_CURRENCY:
				startService(new Intent(SplashScreen.this, CurrencyService.class).setPackage("com.hq.keatao.service"));
				break;
			case NEW_SOURCE:
				startService(new Intent(SplashScreen.this, SourceService.class).setPackage("com.hq.keatao.service"));
				break;
			case NEW_LOGISTICS:
				startService(new Intent(SplashScreen.this, LogisticsService.class).setPackage("com.hq.keatao.service"));
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取服务器上次配置的时间
	 */
	private void downConfigTime() {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return mGoodsParser.getConfigTime();
			}

			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A null result, such as a failed fetch, stores nothing, so every section is
				// checked again on the next launch.
				if (result != null) {
					ConfigTime configTime = (ConfigTime) result;
					long newAdsTime = UIUtils.StringToLong(configTime.getAds());
					long newGoodsTime =UIUtils.StringToLong(configTime.getGoodClass());
					long newRatesTime = UIUtils.StringToLong(configTime.getRates());
					long newSourcesTime = UIUtils.StringToLong(configTime.getSources());
					long newCurrency = UIUtils.StringToLong(configTime.getCurrency());
					long newLogistics = UIUtils.StringToLong(configTime.getLogistics());
					// Example: a stored local_ads of 0 and a server ads time of 1500 give 1500 >
					// 0, so AdsService starts and 1500 is saved. An unchanged 1500 on the next
					// launch is not greater and starts nothing.
					if (newAdsTime > mLocalAdsTime) {// 广告有更新
						mHander.sendEmptyMessage(NEW_ADS);
						Settings.setLong(SplashScreen.this,"local_ads", newAdsTime);
					}
					if (newGoodsTime > mLocalGoodsClassTime) {
						mHander.sendEmptyMessage(NEW_GOODS_CLASS);
						Settings.setLong(SplashScreen.this,"local_goods_class", newGoodsTime);
					}
					if (newSourcesTime > mLocalSources) {
						Settings.setLong(SplashScreen.this,"local_sources", newSourcesTime);
					}
					if (newCurrency > mLocalCurrency) {
						mHander.sendEmptyMessage(NEW_CURRENCY);
						Settings.setLong(SplashScreen.this,"local_cerrency", newCurrency);
					}
					
					if (newLogistics > mLocalLogistics) {
						mHander.sendEmptyMessage(NEW_LOGISTICS);
						Settings.setLong(SplashScreen.this,"local_LOGISTICS", newLogistics);
					}
				}
			}
		}.execute();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end calls are paired with onResume and onPause, so the analytics page
		// time covers only the period the screen is in the foreground.
		MobclickAgent.onPageStart("闪屏页");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("闪屏页");
		MobclickAgent.onPause(this);
	}
}
