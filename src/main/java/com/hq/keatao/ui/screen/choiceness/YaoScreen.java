/*
 * Runs a shake-to-win lottery screen. LoadTask jobs fetch today's prize, the winner and money
 * totals, the winning history and the scrolling winner messages through YaoParser, and show them
 * in the main shake area and in inflated overlays. A shake broadcast starts a draw: sounds, the
 * hand animation and a 1.6 s MyCount timer begin, and a result is requested when amount is not
 * zero. Whichever of the timer and the reply ends last calls yaoResponse. amount, CAN_SHARE and
 * HAS_LOGIN decide whether the login button, the share-again button or the remaining count shows.
 * shakeUtils.setCanYao switches shaking on and off around every overlay.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.YaoHistoryAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.choiceness.YaoMyPrize;
import com.hq.keatao.lib.model.choiceness.YaoPrize;
import com.hq.keatao.lib.model.choiceness.YaoShare;
import com.hq.keatao.lib.model.choiceness.YaoTedayMyPrize;
import com.hq.keatao.lib.model.choiceness.YaoTedayPrizeInfo;
import com.hq.keatao.lib.model.choiceness.YaoWinningList;
import com.hq.keatao.lib.parser.YaoParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.utils.DialogUtil;
import com.hq.keatao.ui.utils.NewShareUtils;
import com.hq.keatao.ui.utils.ShakeListenerUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.img.TimeUtil;
import com.hq.keatao.ui.widgets.YaoPrizePageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *@Description 摇奖页面
 *
 */

@SuppressLint({ "InflateParams", "HandlerLeak", "UseSparseArrays",
		"ClickableViewAccessibility", "NewApi" })
public class YaoScreen extends Activity implements View.OnClickListener {

	private ImageButton mLoginBtn;   //登录按钮
	private ImageView mHandImg;     //摇一摇的手
	private TextView mCountText;   //可以摇的次数
	private TextView mPersonCountText;   //中奖人数
	private TextView mMoneyCountText;  //中奖金额
	private TextView mPersonCountHintText;  //中奖人数的文字,可以改变字体
	
	private TextView mMoveText;  //listview上面可以滚动的文字
	private TextView mMovePrizeText;
	private LinearLayout mMoveTextLayout;
	private ImageView mHornImg;    //滚动文字的小喇叭
	private FrameLayout mMoveLayout;  //滚动文字的总布局
	
	private ImageView mGrassImg;   //祈祷文字前面的草
	private LinearLayout mPrayLayout;    //祈祷布局
	private ImageView mPrayImg;   //祈祷文字
	private ImageView mEasterEggs; //摇一摇上面的彩蛋
	private ImageView mEasterEggsImg; //蛋动画的Img
	private ImageView mEggResultImg;   //结果界面的图片
	private ImageButton mEggResultBtn;     //结果界面的按钮背景
	private RelativeLayout mEggResultLayout;             //结果界面布局
	private RelativeLayout mTedayContainer;             //当天 奖品布局
	private RelativeLayout mYaoContainer;               //摇奖内容布局
	private RelativeLayout mEggsAnmitionContainer;      //彩蛋动画布局
	private ImageView mTedayPrizeImg;  //当天奖品样图
	private RelativeLayout mTedayPrizeContainer;    //当天奖品样图隐藏的layout
	private ImageButton mTedayPrizeOkBtn;  //当天奖品样图的摇奖按钮	
	private TextView mTedayPrizePersonCountBeforText;   //当天奖品样图的中奖人数前面的文字
	private TextView mTedayPrizePersonCountAfterText;   //当天奖品样图的中奖人数后面的文字
	private TextView mTedayPrizePersonCountText;        //当天奖品样图的中奖人数
	private TextView mTedayMoneyCountText;              //当天奖品样图的中奖金额
	private TextView mTedayMoneyCountBeforText;         //当天奖品样图的中奖金额前面的文字
	private TextView mTedayMoneyCountAfterText;         //当天奖品样图的中奖金额后面的文字
	private TedayTimer mTedayTiler;                     //当天奖品样图的Timer
	// Created fresh in every onStart and shut down in onStop. A ScheduledExecutorService cannot be
	// restarted after shutdown, so the two calls must stay paired.
	private ScheduledExecutorService scheduledExecutor;//控制listview滚动的
	private ListView mListView;
	private YaoHistoryAdapter mHistoryAdapter;       //listview Adapter
	
	private ShakeListenerUtils shakeUtils;    //摇一摇的工具类
	
	private ImageView mWinningRuleImg;  //中奖规则图标
	private RelativeLayout mTitleLayout;
	private RelativeLayout mHasNoChanceLayout;    //没有机会布局
	private RelativeLayout mNotWinningLayout;     //没有中奖布局
	private RelativeLayout mHasWinningLayout;     //已经中奖的布局
	private RelativeLayout mRuleLayout;           //规则布局
	private RelativeLayout mTedayRecordNoWinLayout;      //获取中奖记录没有中奖的布局
	
	private boolean HAS_LOGIN;   //判断有没有登录
	private String USER_ID;      //用户ID
	// Remaining draw count, kept as the server's string. Numeric checks go through
	// UIUtils.StringToInt, but showCanYaoNum compares it to the literal "0", so only that exact
	// text counts as empty there.
	private String amount;        //摇奖的次数
	// Set by the shake receiver when amount parses to 0. MyCount.onFinish then shows the no-chance
	// overlay instead of waiting for a draw result, because no request was sent.
	private boolean IS_ZERO;      //摇奖的次数是否为0
	private boolean CAN_SHARE;    //是否可以分享
	private boolean CHECK_EGG;    //是否有彩蛋
	// Handshake between MyCount and addErnie so that a result is shown exactly once. handYao sets
	// it true, the timer resets it to false when no result has arrived yet, and yaoResponse sets
	// it true again.
	private boolean YAO_RESPONSE;  //是否有摇奖结果
	private boolean PRASS_SHOW;   //是否已经显示草的祈祷
	// True means the top image button opens the login screen. False is set by showCanYaoNum when
	// amount is "0" and sharing is allowed, and makes the same button start the share flow.
	private boolean LOGIN_SHARE = false;
	private boolean YAO_YAO = false;
	

	private List<YaoWinningList> historyList = new ArrayList<YaoWinningList>(); //存放listview的集合
	private List<YaoWinningList> moveList = new ArrayList<YaoWinningList>(); //存放滚动文字的集合
	// Next position in moveList for the sliding banner. It is reset to 0 whenever downMoveData
	// receives a new list.
	private int MOVE_INDEX = 0;
	// Written by ScrollTask on the executor thread and read by mHandler on the main thread. It
	// climbs up to historyList.size() and is reset to 0 when the history is reloaded.
	public int currentItem;     //listview当前滚动到的位置

	private AnimationDrawable handYaoAnimation;   //摇一摇的动画
	private AnimationDrawable mGrassAnimation;   //草的动画效果
	private AnimationDrawable eggAnimition;    //彩蛋动画
	private YaoParser mParser;      //解析
	private ScreenManager mScreenManager;
	private Button mReturnBtn;    //返回按钮
	private ImageView mTitleImg;    //标题图片

	//已中奖布局
	private ImageView mHasWinningCouponImg;
	private TextView mHasWinGoodsNameTv;
	private LinearLayout mHasWinGoodsLayout;
	private ImageView mHasWinGoodsImg;
	private TextView mHasWinGoodsPersentPriceTv;
	private TextView mHasWinGoodsLuckyPriceTv;
	private Button mHasWinGoodsBuyBtn;
	private Button mHasWinningShareBtn;
	private ImageView mHasWinningCloseBtn;
	private String winPrizeName;
	//没有中奖的界面控件
	private TextView mNotWinningCountText;
	private ImageView mNotWinningPeopleImg;
	private ImageView mNotWinningCloseBtn;
	//没有机会控件
	private ImageView mHasNoChancePersonImg;
	private TextView mHasNoChanceCountText;
	private Button mHasNoChanceHistoryBtn;
	private ImageView mHasNoChanceCloseBtn;
	//规则布局控件
	private ImageView mRuleImg;
	private ImageView mRuleColseBtn;
	//当天的中奖纪录布局
	private YaoPrizePageView mTedayWinRecordViewPager;
	private String moneyCount;
	private String personCount;

	private Button mWinPrizeTitleReturn;	
	private ImageView mWinPrizeTitleImge;
	//当天中奖纪录没有中奖
	private ImageView mTedayRecordNoWinPersonImg;
	private ImageButton mTedayRecordNoWinShareBtn;
	private String noRecordImgShareUrl;
	//传感器与声音
	private SensorManager mSensorManager;   //摇一摇传感器
	private SoundPool soundPool;
	// Maps local keys 1 to 5 to loaded SoundPool sample ids: 1 not winning, 2 winning, 3 shake, 4
	// no chances, 5 egg. These keys are separate from the SOUND_ message codes below; for example,
	// SOUND_YAO (1) ends in soundYao, which plays key 3.
	private HashMap<Integer, Integer> musicId = new HashMap<Integer, Integer>();
	private MyCount mTimeTiler;
	//声音相关的常量
	private static final int SOUND_YAO = 1;
	private static final int SOUND_WIN = 2;
	private static final int SOUND_NOT = 3;
	private static final int SOUND_NO_CHANGE = 4;
	private static final int SOUND_YAO_YI_YAO = 5;
	private static final int SOUND_EGG = 6;
	// Message code for mSoundYaoHandler that shows a toast and calls share() instead of playing a
	// sound.
	private static final int SHARE = 7;
	//字体
	private Typeface FRONT_LANG_QIAN;
	//关于当天中奖纪录控件
	private ImageButton mTedayWinRecordShareBtn;
	private YaoTedayMyPrize tedayMyPrize;
	private SocializeListeners.SnsPostListener mSnsPostListener;
	
	//关于接口数据控件
	private YaoTedayPrizeInfo tedayPrize;
	private YaoPrize yaoPrize;

	// Order matters here: the adapter exists before initView attaches it to the list, and the
	// typeface is loaded before initTedayView and initTypeFace apply it.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_yao);
		mParser = new YaoParser(this);
		mHistoryAdapter = new YaoHistoryAdapter(this);
		mScreenManager = new ScreenManager(this);
		
		shakeUtils = new ShakeListenerUtils(this);
		// Paired with unregisterReceiver in onDestroy. A broadcast with this action therefore
		// starts a draw whenever the activity exists, not only while it is resumed.
		registerReceiver(mYaoReceiver, new IntentFilter("com.hq.keatao.yao"));
		
		//铃声
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		// Up to 10 simultaneous streams on the system audio stream. SoundPool loads samples
		// asynchronously, so a sound requested right at start-up may not play yet.
		musicId.put(1, soundPool.load(this, R.raw.yao_not, 1));
		musicId.put(2, soundPool.load(this, R.raw.yao_win, 1));
		musicId.put(3, soundPool.load(this, R.raw.yao_yao, 1));
		musicId.put(4, soundPool.load(this, R.raw.yao_no_change, 1));
		musicId.put(5, soundPool.load(this, R.raw.egg, 1));
		// Must be created before initTedayView and initTypeFace, which both apply it to their text
		// views.
		FRONT_LANG_QIAN = Typeface.createFromAsset(getAssets(), "fonts/wending.TTF");
		
		//执行初始化方法
		initTitle();
		initView();
		initTedayView();
		initTypeFace();
		
		downMoveData();
		//去服务器下载数据
		downPrizeDetail();   //当天摇奖奖品数据
		downWinningPrizeDetail();     //历史奖品数据
		
		//启动滚动文字的Timer
		mMoveTimer = new MoveTimer(2147483647L, 3000L);
		// MoveTimer ticks every 3000 ms for Integer.MAX_VALUE milliseconds, so it effectively
		// never finishes on its own. The banner animator pauses it, and mMoveStopped ends it in
		// onDestroy.
		mMoveTimer.start();
	}
	
	/**
	 * 初始化Title控件
	 */
	private void initTitle() {
		// 将控件初始化
		mReturnBtn = (Button) findViewById(R.id.layout_common_title_return_btn);
		mTitleImg = (ImageView) findViewById(R.id.layout_common_title_center_img);
		mReturnBtn.setVisibility(View.VISIBLE);
		mReturnBtn.setOnClickListener(this);
		mTitleImg.setBackgroundResource(R.drawable.yao_title_img);
	}

	//加载布局文件
	private void initView(){
		mTitleLayout = (RelativeLayout) findViewById(R.id.layout_common_title_return_layout);
		//摇奖的主布局
		mYaoContainer = (RelativeLayout) findViewById(R.id.screen_yao_content_container);
		mHandImg = (ImageView) findViewById(R.id.screen_yao_hand_img);
		//可以摇的次数
		mCountText = (TextView) findViewById(R.id.screen_yao_can_yao_count_text);
		//没有登录时显示的登录按钮
		mLoginBtn = (ImageButton) findViewById(R.id.screen_yao_login_btn);
		//获取中奖人数
		mPersonCountText = (TextView) findViewById(R.id.screen_yao_win_prize_person_couont_text);
		//中奖人数提示文字
		mPersonCountHintText = (TextView) findViewById(R.id.screen_yao_win_prize_person_couont_hint_text);
		//中奖金额
		mMoneyCountText = (TextView) findViewById(R.id.screen_yao_win_prize_money_couont_text);
		//滚动文字布局 
		mMoveLayout = (FrameLayout) findViewById(R.id.screen_yao_move_layout);
		mMoveTextLayout = (LinearLayout) findViewById(R.id.screen_yao_move_name_text_layout);
		mMovePrizeText = (TextView) findViewById(R.id.screen_yao_move_prize_text);
		mMoveText=(TextView) findViewById(R.id.screen_yao_move_name_text);
		mHornImg = (ImageView) findViewById(R.id.screen_yao_move_horn_img);
		//彩蛋,显示祈祷的
		mEasterEggs = (ImageView) findViewById(R.id.screen_yao_easter_eggs_img);
		//祈祷的布局
		mPrayLayout = (LinearLayout) findViewById(R.id.screen_yao_pray_layout);
		//摇一摇前面的草
		mGrassImg = (ImageView) findViewById(R.id.screen_yao_grass_img);
		//祈祷文字
		mPrayImg = (ImageView) findViewById(R.id.screen_yao_pray_text_img);
		//显示祈祷的结果的布局
		mEggResultLayout = (RelativeLayout) findViewById(R.id.yao_eggs_result_container);
		//祈祷结果显示的图片
		mEggResultImg = (ImageView) findViewById(R.id.yao_eggs_result_img);
		//祈祷结果按钮
		mEggResultBtn=(ImageButton) findViewById(R.id.yao_eggs_result_btn);
		//规则
		mWinningRuleImg = (ImageView) findViewById(R.id.screen_yao_winning_rule_img);
		//当天中奖纪录没有中奖的布局
		mTedayRecordNoWinLayout = (RelativeLayout)findViewById(R.id.yao_teday_record_no_win_parent_container);
		//当天中奖纪录没有中奖的图片
		mTedayRecordNoWinPersonImg = (ImageView)findViewById(R.id.yao_teday_record_no_win_person_Img);
		//当天中奖纪录没有中奖的分享按钮
		mTedayRecordNoWinShareBtn = (ImageButton)findViewById(R.id.yao_teday_record_no_win_btn);
		
		mListView = (ListView) findViewById(R.id.screen_yao_history_listview);
		mListView.setAdapter(mHistoryAdapter);
		mListView.setOnTouchListener(new MyListTouchListener());
		
		//点击按钮查看中奖信息
		mWinningRuleImg.setOnClickListener(this);
		mGrassImg.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mEasterEggs.setOnClickListener(this);
		mEggResultBtn.setOnClickListener(this);
		mTedayRecordNoWinShareBtn.setOnClickListener(this);
	}
	
	//初始化字体
	private void initTypeFace(){
		mCountText.setTypeface(FRONT_LANG_QIAN);
		mPersonCountText.setTypeface(FRONT_LANG_QIAN);
		mPersonCountHintText.setTypeface(FRONT_LANG_QIAN);
		mMoneyCountText.setTypeface(FRONT_LANG_QIAN);
		mMoveText.setTypeface(FRONT_LANG_QIAN);
	}
	
	
	// The login flag is re-read on every resume. The totals are always refreshed, while the user
	// id, the remaining count and the shake sensor are set up only when logged in. showCountText
	// runs last, after HAS_LOGIN is known.
	@Override
	protected void onResume() {
		
		super.onResume();
		HAS_LOGIN = Settings.getBoolean(this, "is_login", false);
		
		getPersonCount();   //中奖人数和中奖金额
	
		if (HAS_LOGIN) {
			//执行摇奖的次数
			USER_ID = Config.getUserId(this);
			// getAmount is asynchronous, so the count and egg display can change after
			// showCountText below has already drawn the current amount.
			getAmount();
			initSensor();
		}
		showCountText(HAS_LOGIN);
		
		MobclickAgent.onPageStart("摇奖页面");
		MobclickAgent.onResume(this);
	}
	
	
	// Unregisters the shake listener so shakes are not detected while the screen is in the
	// background. mSensorManager stays null until a logged-in resume, which is why it is checked.
	@Override
	protected void onPause() {
		//手机停止摇一摇
		if(mSensorManager!=null){
			mSensorManager.unregisterListener(shakeUtils);
		}
		MobclickAgent.onPageEnd("摇奖页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	// Releases what onCreate set up: the receiver, the large bitmaps on views that hold them, and
	// the banner timer.
	@Override
	protected void onDestroy() {
		unregisterReceiver(mYaoReceiver);
		if(mHandImg!=null){
			mHandImg.setBackgroundResource(0);
		}
		if(mEggResultBtn!=null){
			mEggResultBtn.setImageBitmap(null);
		}
		if(mHasNoChancePersonImg!=null){
			mHasNoChancePersonImg.setImageBitmap(null);
		}
		if(mEggResultImg!=null){
			mEggResultImg.setImageBitmap(null);
		}
		if(mPrayImg!=null){
			mPrayImg.setImageBitmap(null);
		}
		// Must be set before cancelling, so that a banner animation ending afterwards does not
		// restart mMoveTimer from its end listener.
		mMoveStopped = true;
		mMoveTimer.cancel();
		mMoveTimer.onFinish();
		System.gc();
		super.onDestroy();
	}

	// One click handler for the activity's own views and for buttons inside inflated overlays,
	// which all register this activity as their listener.
	@Override
	public void onClick(View v) {
		System.gc();
		switch (v.getId()) {
		//点击按钮返回登录页面
		case R.id.screen_yao_login_btn:
			// LOGIN_SHARE comes from showCanYaoNum. When it is false the button shows the
			// share-again image, and a click starts a WeChat Moments share instead of login.
			if(LOGIN_SHARE){
				mScreenManager.show(MineUserLoginScreen.class);
			}else {
				moreShare();
			}
			break;
		//点击按钮显示规则界面
		case R.id.screen_yao_winning_rule_img:
			showRuleLayout();
			break;
		//点击彩蛋祈祷
		case R.id.screen_yao_easter_eggs_img:
			// The egg sound is posted to the handler and plays on a later main-loop turn, while
			// pray() starts its server request right away.
			mSoundYaoHandler.sendEmptyMessage(SOUND_EGG);
			System.gc();
			pray();
			break;
		//点击彩蛋结果的按钮
		case R.id.yao_eggs_result_btn:
			showEggResult(false);
			mEggResultImg.setImageBitmap(null);
			mEggResultBtn.setImageBitmap(null);
			break;
		//点击祈祷文字后面的草，显示祈祷文字，有个动画
		case R.id.screen_yao_grass_img:
			showPray();
			break;
		//点击“现在分享”就去分享，再摇三次
		case R.id.yao_has_no_chance_to_see_teday_history_btn:
			// Shaking is re-enabled first and disabled again only when the button leads to today's
			// record. The button text set in showNoChanceLayout doubles as the mode flag, so both
			// strings must change together.
			shakeUtils.setCanYao(true);
			if(mHasNoChanceHistoryBtn.getText().toString().equals("查看今日战绩")){
				shakeUtils.setCanYao(false);
				tedayRecord();
			}else {
				moreShare();
			}
			break;
		//查看当天界面没有中奖的布局的分享按钮
		case R.id.yao_teday_record_no_win_btn:
			DialogUtil.showShareDialogYaoNoRecord(this, noRecordImgShareUrl);
			break;
		//点击分享按钮
		case R.id.yao_yao_result_share_btn:
			if(!"".equals(winPrizeName) && winPrizeName != null){
				DialogUtil.showShareDialogYao(this, winPrizeName, R.drawable.icon_yao_share_logo);
			}
			break;
		//查看当天战绩的分享按钮
		case R.id.yao_teday_win_record_share_btn:
			String money = tedayMyPrize.getMoney();
			if(!"".equals(money) && money != null){
				DialogUtil.showShareDialogYaoHasRecord(this, money, R.drawable.icon_yao_share_logo);
			}
			break;
		//点击中奖界面的关闭按钮
		case R.id.yao_yao_result_close_btn:
		// All overlay close buttons share this path. Shaking is re-enabled, a hand animation is
		// reset to the still frame, and bitmaps on overlay image views are released before the
		// dialog is dismissed.
		case R.id.yao_not_winning_close_btn:
		case R.id.yao_has_no_chance_close_btn:
		case R.id.yao_rule_close_btn:
			shakeUtils.setCanYao(true);
			if(handYaoAnimation!=null){
				handYaoAnimation.stop();
				mHandImg.setBackgroundResource(R.drawable.yao_hand_1);
			}
			if(mNotWinningPeopleImg!=null){
				mNotWinningPeopleImg.setImageBitmap(null);
			}
			if(mTedayPrizeImg!=null){
				mTedayPrizeImg.setImageBitmap(null);
			}
			if(mTedayRecordNoWinPersonImg!=null){
				mTedayRecordNoWinPersonImg.setImageBitmap(null);
			}
			if(mRuleImg!=null){
				mRuleImg.setImageBitmap(null);
			}
			UIUtils.dismissConfirmDialog();
			System.gc();
			break;
		//点击当天奖品显示页面的摇奖按钮
		case R.id.yao_layout_teday_prize_yao_btn:
			// Closing the prize preview early also cancels TedayTimer, so its onFinish does not
			// run later.
			shakeUtils.setCanYao(true);
			if(mTedayTiler!=null){
				mTedayTiler.cancel();
			}
			showTedayPrize(false);
			break;

		case R.id.layout_common_title_return_btn:
			UIUtils.dismissConfirmDialog();
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 更多分享
	 */
	private void moreShare() {
		// Builds a share listener and shares to WeChat Moments. Only a completion code of 200
		// reports the share to the server through share(), which refreshes the remaining count;
		// any other code leaves the count unchanged.
		NewShareUtils moreShareUtil = new NewShareUtils(this);
        mSnsPostListener = new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                if (eCode == 200) {
                	// 请求更新免费摇奖机会
                	share();
                }
            }
        };
        moreShareUtil.setCallBack(mSnsPostListener);
        // 分享到微信朋友圈
        moreShareUtil.shareWeiXinCircle("摇一摇，千万份豪礼任性拿～拼人品大作战火热进行中…",
        		"敢来与我一战吗？？？",
                R.drawable.icon_yao_share_logo, "",
                "http://h5.shop.example/yao/index.shtml");
	}

	@Override
	public void onStart() {
		// A new executor is needed each time, because onStop shuts the previous one down.
		// ScrollTask first runs 1 s after start and then every 2 s.
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();   //返回一个单线程的线程池
		//(1):任务, (2):首次执行的延迟时间 (3):连续执行之间的周期 (4):延迟时间的单位
		scheduledExecutor.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
		super.onStart();
	}

	
	// Stops auto-scrolling while the screen is not visible; onStart creates the replacement
	// executor.
	@Override
	public void onStop() {
		// 销毁线程池
		scheduledExecutor.shutdown();
		super.onStop();
	}
	
	
	/**
	 * 启动任务，去服务器获取当天的奖品
	 */
	private void downPrizeDetail(){
		// Fetches today's prize, whose amount seeds the remaining count before getAmount returns.
		// The first visit of a calendar day shows a full-screen prize preview for 3 s; later
		// visits skip it and enable shaking at once. A null reply changes nothing except
		// dismissing the loading dialog.
		new LoadTask(this) {
			
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getYao();
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					tedayPrize = (YaoTedayPrizeInfo) result;
					amount = tedayPrize.getAmount();
					// 当天第一次进入时才显示当天奖品
						if(!showTedayPrizeOnes()){
							// showTedayPrizeOnes records today's time as a side effect, so the
							// preview is shown at most once per day even when the screen is
							// reopened.
							Config.configImageLoader.DisplayImage(tedayPrize.getImage(), mTedayPrizeImg);
							showTedayPrize(true);
					        // TedayTimer calls onFinish after 3000 ms; its 1000 ms ticks do
					        // nothing.
					        mTedayTiler = new TedayTimer(3000, 1000);
					        mTedayTiler.start();
						}else{
							shakeUtils.setCanYao(true);
							showTedayPrize(false);
						}
				}
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}
	
	
	// Expects a two-element String array holding the winner count and the money total, and writes
	// both to the main area and to the prize preview. A null result or any other length leaves the
	// old text. USER_ID is assigned only on a logged-in resume, so it is null before the first
	// one.
	private void getPersonCount(){
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... args) {
				
				return mParser.getPersonCount(USER_ID);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					String [] counts = (String [])result;
					if(counts.length == 2){
					personCount = counts[0].toString();
					moneyCount = counts[1].toString();
					mPersonCountText.setText(personCount);
					mMoneyCountText.setText(moneyCount);
					mTedayPrizePersonCountText.setText(personCount);
					mTedayMoneyCountText.setText(moneyCount);
					}
				}
			}
			
		}.execute();
	}
	
	/**
	 * 从服务器上拿取中奖记录
	 */
	private void downWinningPrizeDetail(){
		// Loads the winning history (parser argument 0) into historyList, replacing old entries,
		// and resets currentItem so auto-scroll restarts from the top. It runs again after every
		// shake.
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... args) {
				return mParser.getWinning(0);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result!=null){
					List<YaoWinningList> list = (List<YaoWinningList>)result;
					
					if(historyList.size() > 0){
						historyList.clear();
					}
					historyList.addAll(list);
					mHistoryAdapter.setList(historyList);
					mHistoryAdapter.notifyDataSetChanged();
					currentItem = 0;
				}
			}
			
		}.execute();
	}
	
	//滚动效果
	private void downMoveData(){
		// Loads the banner list with parser argument 2 and restarts the banner at its first entry.
		// It runs again after each win.
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getWinning(2);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					List<YaoWinningList> list = (List<YaoWinningList>)result;
					moveList = list;
					MOVE_INDEX = 0;
				}
			}
			
		}.execute();
	}
	
	//去服务器上拿用户剩余的摇奖次数
	private void getAmount(){
		// Reads the remaining count plus two status flags: status 0 allows sharing for more
		// chances, and statusEgg 0 shows the egg instead of the pray text. checkStatus runs after
		// CAN_SHARE is updated, because showCanYaoNum reads it.
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getYaoAmount(USER_ID);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					YaoShare share = (YaoShare)result;
					amount = share.getAmount();
					if (UIUtils.StringToInt(share.getStatus()) == 0) {//可以分享
						CAN_SHARE = true;
					}else {
						CAN_SHARE = false;
					}
					checkStatus(UIUtils.StringToInt(amount));
					if(UIUtils.StringToInt(share.getStatusEgg()) == 0){//有彩蛋
						CHECK_EGG = true;
						showEgg(true);
					}else {    //没有彩蛋，显示祈祷
						CHECK_EGG = false;
						showEgg(false);
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	//获取彩蛋次数
	private void pray(){
		// Asks the server for the egg status: 0 clears CHECK_EGG and any other value sets it. The
		// crack animation runs for every non-null reply, whatever the status; a null reply only
		// dismisses the loading dialog.
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... args) {
				return mParser.getPray(USER_ID);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result !=null){
					int status = UIUtils.StringToInt(result.toString());
					if(status == 0){//没有彩蛋
						CHECK_EGG = false;
					}else {//有彩蛋
						CHECK_EGG = true;
					}
					showEggAnmition();
				}
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}
	
	//手机摇一摇,获取摇奖结果
	private void addErnie(){
		// Requests a draw result. On success it stores yaoPrize, and calls yaoResponse itself only
		// when MyCount has already finished (YAO_RESPONSE false); otherwise the timer shows the
		// result. On failure it stops the hand, shows a no-network message and re-enables shaking.
		new LoadTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getYaoErnie(USER_ID);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					yaoPrize = (YaoPrize)result;
					// Trace: with a reply at 900 ms, YAO_RESPONSE is still true from handYao, so
					// nothing is shown yet, and at 1600 ms MyCount finds yaoPrize and calls
					// yaoResponse. With a reply at 2500 ms, the timer has already cleared the
					// flag, so this branch shows it.
					if(!YAO_RESPONSE){
						yaoResponse();
					}
				}else { //摇奖没有成功
					handYaoAnimation.stop();
					mHandImg.setBackgroundResource(R.drawable.yao_head_no_response_img);
					UIUtils.colorTextViewBig(YaoScreen.this, mCountText, getResources().getString(R.string.yao_no_network_text), "继续", R.color.yao_can_yao_num);
					shakeUtils.setCanYao(true);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	//摇奖响应之后的数据显示布局
	private void yaoResponse(){
		// Shows one draw outcome: status 0 opens the not-winning overlay, status 1 the winning
		// overlay, and any other status neither. In every case it refreshes the count display,
		// resets the hand to its still frame, re-enables shaking and reloads the totals. Setting
		// YAO_RESPONSE true first stops the other side of the handshake from showing the result
		// again.
		YAO_RESPONSE = true;
		amount = yaoPrize.getAmount();
		YaoMyPrize prize = yaoPrize.getMyPrize();
		int status = UIUtils.StringToInt(prize.getStatus());
		if(status == 0){
			winPrizeName = null;
			showNotWinning(amount);
			mSoundYaoHandler.sendEmptyMessage(SOUND_NOT);
		}else if(status == 1){
			winPrizeName = prize.getName();
			showHasWinning();
			mSoundYaoHandler.sendEmptyMessage(SOUND_WIN);
			// Only a win changes the banner list, so it is reloaded here and MOVE_INDEX restarts
			// at 0.
			downMoveData();
		}
		int count = UIUtils.StringToInt(amount);
		checkStatus(count);
		UIUtils.removeFrameAnimation(mHandImg);
		mHandImg.setBackgroundResource(R.drawable.yao_hand_1);
		shakeUtils.setCanYao(true);
		YAO_YAO = true;
		getPersonCount();
	}
	
	//分享
	private void share(){
		// Reports a completed share and takes the server's new amount. Status 0 keeps sharing
		// possible and disables shaking; any other status turns sharing off and re-enables
		// shaking. Both dialogs are dismissed whatever the reply.
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... args) {
				return mParser.share(USER_ID);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					YaoShare share = (YaoShare)result;
					amount = share.getAmount();
					hasShare();
					final int status = UIUtils.StringToInt(share.getStatus());
					if(status == 0){
						CAN_SHARE = true;
						shakeUtils.setCanYao(false);
					}else{
						shakeUtils.setCanYao(true);
						CAN_SHARE = false;
					}
				}
				UIUtils.dismissConfirmDialog();
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}
	
	//当天中奖记录
	private void tedayRecord(){
		// Fetches today's prizes for the user. A non-empty list opens the paged record overlay,
		// and an empty one opens the random no-win panel. A null reply shows nothing.
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getMyPrize(USER_ID);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					tedayMyPrize = (YaoTedayMyPrize)result;
					List<YaoMyPrize> list = tedayMyPrize.getMyPrizeList();
					if(list.size() > 0){
						showTedayWinRecordLayout();
					}else{
						showTedayRecordNoWin(true);
					}
				}
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}



	
	/**
	 * 初始化当天的奖品显示布局
	 */
	private void initTedayView() {
		// Binds the prize preview views and gives all their text the custom typeface, which
		// onCreate loads before calling this.
		mTedayContainer=(RelativeLayout) findViewById(R.id.yao_teday_prize_parent_container);
		mTedayPrizeImg = (ImageView)findViewById(R.id.yao_layout_teday_prize_prize_img);
		mTedayPrizeContainer = (RelativeLayout)findViewById(R.id.yao_teday_prize_container);
		mTedayPrizeOkBtn = (ImageButton)findViewById(R.id.yao_layout_teday_prize_yao_btn);
		mTedayPrizePersonCountBeforText = (TextView)findViewById(R.id.yao_layout_teday_prize_person_count__hint_befe_text);
		mTedayPrizePersonCountAfterText = (TextView)findViewById(R.id.yao_layout_teday_prize_person_count__hint_after_text);
		mTedayPrizePersonCountText = (TextView)findViewById(R.id.yao_layout_teday_prize_person_count_text);
		mTedayMoneyCountText = (TextView)findViewById(R.id.yao_layout_teday_prize_money_count_text);
		mTedayMoneyCountBeforText = (TextView)findViewById(R.id.yao_layout_teday_prize_money_count_befor_text);
		mTedayMoneyCountAfterText = (TextView)findViewById(R.id.yao_layout_teday_prize_money_count_after_text);
		mTedayPrizeOkBtn.setOnClickListener(this);
		mTedayPrizePersonCountBeforText.setTypeface(FRONT_LANG_QIAN);
		mTedayPrizePersonCountAfterText.setTypeface(FRONT_LANG_QIAN);
		mTedayPrizePersonCountText.setTypeface(FRONT_LANG_QIAN);
		mTedayMoneyCountText.setTypeface(FRONT_LANG_QIAN);
		mTedayMoneyCountBeforText.setTypeface(FRONT_LANG_QIAN);
		mTedayMoneyCountAfterText.setTypeface(FRONT_LANG_QIAN);
	}

	/**
	 * 当用户祈祷的时候显示蛋破裂动画
	 */
	private void showEggAnmition() {
		// Inflates a new egg overlay on each call and builds a six-frame animation from drawables
		// named yao_anmition_egg_1 to 6, 200 ms each; a frame that fails to load is skipped. The
		// summed frame time, 6 × 200 = 1200 ms when all frames load, is the delay before the
		// animation is removed and a random result appears.
		mEggsAnmitionContainer = (RelativeLayout) getLayoutInflater().inflate(R.layout.yao_eggs_img, null);
		mEasterEggsImg = (ImageView) mEggsAnmitionContainer.findViewById(R.id.yao_easter_eggs_img);
		UIUtils.showEggsAnmition(this, mEggsAnmitionContainer);
		eggAnimition = new AnimationDrawable();
		int duration = 0;
		for (int i = 1; i <= 6; i++) {
			try {
				// 先取出资源id,在转化成Bitmap.再转化成Drawble
				int id = getResources().getIdentifier("yao_anmition_egg_" + i, "drawable", getPackageName());
				Bitmap bm = UIUtils.drawbleToBitmap(this, id);
				Drawable drawable = UIUtils.setBitmapToDrawble(bm);
				eggAnimition.addFrame(drawable, 200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Looping rather than one-shot: the delayed runnable, not the drawable, ends the
		// animation.
		eggAnimition.setOneShot(false);
		mEasterEggsImg.setBackgroundDrawable(eggAnimition);
		eggAnimition.start();
		// 动画总时长
		for (int i = 0; i < eggAnimition.getNumberOfFrames(); i++) {
			duration += eggAnimition.getDuration(i);
		}
		Handler handler = new Handler();
		// The Handler is created on the main thread, so the runnable changes the result views on
		// the UI thread. The overlay is dismissed before the result layout replaces the shake
		// area.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				UIUtils.removeFrameAnimation(mEasterEggsImg );
				UIUtils.dismissConfirmDialog();
				// 相关显示
				showEggResultLayout();
			}
		}, duration);
	}

	/**
	 * 显示蛋破裂的结果
	 */
	private void showEggResultLayout() {
		// 随机选一个结果
		Random mRandom = new Random();
		// nextInt(3) gives 0, 1 or 2. Each value picks a matching set of result image, pray text
		// and button image, so the three always belong together. The egg is swapped for the pray
		// layout before the result is shown.
		int number = mRandom.nextInt(3);
		showEgg(false);
		 if (number == 0) {
			mEggResultImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_egg_result_it));
			mPrayImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_pray_text_99));
			mEggResultBtn.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_egg_result_it_text_img));
		} else if (number == 1) {
			mEggResultImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_egg_result_fengjie));
			mPrayImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_pray_text_pai));
			mEggResultBtn.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_egg_result_feng_text_img));
		} else if (number == 2) {
			mEggResultImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_egg_result_nvshen));
			mPrayImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_pray_text_rp));
			mEggResultBtn.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_egg_result_shen_text_img));
		}
		showEggResult(true);
	}

	/**
	 * 摇奖中奖时，显示中奖的界面
	 */
	private void showHasWinning() {
		// Inflates the win overlay from yaoPrize. A goods id above 0 means a goods prize: its
		// image, name, struck-through present price and lucky price are shown, and tapping the
		// goods or the buy button opens its detail page. Otherwise only the coupon image is shown.
		LayoutInflater mInflater = getLayoutInflater();
		mHasWinningLayout = (RelativeLayout) mInflater.inflate(R.layout.yao_yao_result, null);
		mHasWinningCouponImg = (ImageView) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_coupon_img);
		mHasWinGoodsNameTv = (TextView) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_goods_name_text);
		mHasWinGoodsLayout = (LinearLayout) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_goods_price_layout);
		mHasWinGoodsImg = (ImageView) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_goods_img);
		mHasWinGoodsPersentPriceTv = (TextView) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_goods_presentPrice_text);
		mHasWinGoodsLuckyPriceTv = (TextView) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_goods_lucky_text);
		mHasWinGoodsBuyBtn = (Button) mHasWinningLayout.findViewById(R.id.yao_yao_result_prize_goods_buy_btn);
		mHasWinningShareBtn = (Button) mHasWinningLayout.findViewById(R.id.yao_yao_result_share_btn);
		mHasWinningCloseBtn = (ImageView) mHasWinningLayout.findViewById(R.id.yao_yao_result_close_btn);
		
		YaoMyPrize prize = yaoPrize.getMyPrize();
		int goodsId = UIUtils.StringToInt(prize.getGoodsId());
		if(goodsId > 0){
			showPrizeGoods(true);
			Config.configImageLoader.DisplayImage(prize.getImage(), mHasWinGoodsImg);
			mHasWinGoodsNameTv.setText(prize.getName());
			mHasWinGoodsPersentPriceTv.setText("现价:" + prize.getPresentPrice());
			mHasWinGoodsPersentPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			UIUtils.colorTextView(mHasWinGoodsLuckyPriceTv, getResources().getString(R.string.yao_teday_win_record_lucky_text), prize.getMoney(), R.color.orange);
			mHasWinGoodsLayout.setOnClickListener(new MyPrizeListener(prize.getGoodsId(), prize.getStockId()));
			mHasWinGoodsBuyBtn.setOnClickListener(new MyPrizeListener(prize.getGoodsId(), prize.getStockId()));
		}else{
			showPrizeGoods(false);
			Config.configImageLoader.DisplayImage(prize.getImage(), mHasWinningCouponImg);
		}
		
		mHasWinningShareBtn.setOnClickListener(this);
		mHasWinningCloseBtn.setOnClickListener(this);
		mHasWinningShareBtn.setTypeface(FRONT_LANG_QIAN);
		UIUtils.showEggsAnmition(this, mHasWinningLayout);
	}
	
	// true shows the goods panel and hides the coupon image; false does the reverse. The views
	// exist only after showHasWinning has inflated them.
	private void showPrizeGoods(boolean show){
		if(show){
			mHasWinningCouponImg.setVisibility(View.GONE);
			mHasWinGoodsNameTv.setVisibility(View.VISIBLE);
			mHasWinGoodsLayout.setVisibility(View.VISIBLE);
		}else{
			mHasWinningCouponImg.setVisibility(View.VISIBLE);
			mHasWinGoodsNameTv.setVisibility(View.GONE);
			mHasWinGoodsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 摇奖无奖
	 * 显示未中奖布局
	 * @param yaoCount
	 */
	private void showNotWinning(String yaoCount) {
		// Inflates the not-winning overlay with one of three random images and with yaoCount, the
		// amount returned by the draw reply.
		LayoutInflater mInflater = getLayoutInflater();
		mNotWinningLayout = (RelativeLayout) mInflater.inflate(R.layout.yao_not_winning_layout, null);
		//摇一摇剩余的次数
		mNotWinningCountText = (TextView) mNotWinningLayout.findViewById(R.id.yao_not_winning_yao_count_text);
		mNotWinningPeopleImg = (ImageView) mNotWinningLayout.findViewById(R.id.yao_not_winning_person_img);
		//按钮的关闭
		mNotWinningCloseBtn = (ImageView) mNotWinningLayout.findViewById(R.id.yao_not_winning_close_btn);
		mNotWinningCloseBtn.setOnClickListener(this);
		mNotWinningCountText.setTypeface(FRONT_LANG_QIAN);
		//设置没有中奖时的显示图片
		Random mRandom = new Random();
		int number = mRandom.nextInt(3);
		if (number == 0) {
			mNotWinningPeopleImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_not_winning_img_1));
		} else if (number == 1) {
			mNotWinningPeopleImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_not_winning_img_2));
		} else if (number == 2) {
			mNotWinningPeopleImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_not_winning_img_3));
		}
		UIUtils.colorTextViewBig(YaoScreen.this, mNotWinningCountText, getResources().getString(R.string.yao_count_text), yaoCount, R.color.title_color);
		UIUtils.showEggsAnmition(YaoScreen.this, mNotWinningLayout);
	}

	/**
	 * 没有摇一摇机会显示的布局
	 */
	private void showNoChanceLayout() {
		// Shown when a shake finds zero chances. The button text is the mode: with CAN_SHARE it
		// offers a share for three more shakes, otherwise it opens today's record, and onClick
		// compares against the second text. Shaking is re-enabled and a running hand animation is
		// reset.
		LayoutInflater mInflater = getLayoutInflater();
		mHasNoChanceLayout = (RelativeLayout) mInflater.inflate(R.layout.yao_has_no_chance_layout, null);
		mHasNoChancePersonImg = (ImageView) mHasNoChanceLayout.findViewById(R.id.yao_has_no_chance_person_img);
		mHasNoChanceCountText = (TextView) mHasNoChanceLayout.findViewById(R.id.yao_has_no_chance_yao_count_text);
		mHasNoChanceHistoryBtn = (Button) mHasNoChanceLayout.findViewById(R.id.yao_has_no_chance_to_see_teday_history_btn);
		mHasNoChanceCloseBtn = (ImageView) mHasNoChanceLayout.findViewById(R.id.yao_has_no_chance_close_btn);
		mHasNoChanceCloseBtn.setOnClickListener(this);
		mHasNoChanceHistoryBtn.setOnClickListener(this);
		mHasNoChanceCountText.setTypeface(FRONT_LANG_QIAN);
		mHasNoChanceHistoryBtn.setTypeface(FRONT_LANG_QIAN);
		
		if(CAN_SHARE){
			mHasNoChanceHistoryBtn.setText("分享到朋友圈，再摇3次");
		}else{
			mHasNoChanceHistoryBtn.setText("查看今日战绩");
		}
		UIUtils.colorTextViewBig(this, mHasNoChanceCountText, getResources().getString(R.string.yao_count_text), amount, R.color.yao_can_yao_num);
		showCanYaoNum();
		UIUtils.showEggsAnmition(YaoScreen.this, mHasNoChanceLayout);
		if(handYaoAnimation!=null){
			if(handYaoAnimation.isRunning()){
				handYaoAnimation.stop();
				mHandImg.setBackgroundResource(R.drawable.yao_hand_1);
			}
		}
		
		shakeUtils.setCanYao(true);
	}

	/**
	 * 规则布局
	 */
	private void showRuleLayout() {
		// Inflates the rules overlay and decodes the rules image into a bitmap, which the close
		// handler clears.
		LayoutInflater mInflater = getLayoutInflater();
		mRuleLayout=(RelativeLayout) mInflater.inflate(R.layout.yao_rule_layout, null);
		mRuleColseBtn = (ImageView) mRuleLayout.findViewById(R.id.yao_rule_close_btn);
		mRuleImg = (ImageView) mRuleLayout.findViewById(R.id.yao_rule_close_img);
		mRuleImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_activity_rule_img));
		mRuleColseBtn.setOnClickListener(this);
		UIUtils.showEggsAnmition(this, mRuleLayout);
	}
	
	/**
	 * 点击草之后切换祈祷文字的显示与隐藏
	 */
	private void showPray() {
		// Toggles the pray text. Hiding plays the grass side animation and fades the text out;
		// showing fades it in and starts the grass front animation as the fade begins. Visibility
		// changes only in onAnimationEnd, so the text keeps its place in the layout during the
		// fade.
		if(PRASS_SHOW){
			PRASS_SHOW = false;
			mGrassImg.setBackgroundResource(R.anim.yao_prass_side_img);
			mGrassAnimation = (AnimationDrawable) mGrassImg.getBackground();
			mGrassAnimation.start();
			//祈祷文字的隐藏动画
			Animation out = AnimationUtils.loadAnimation(this, R.anim.yao_gray_fade_out);
			mPrayImg.setAnimation(out);
			// setDuration after loading overrides the duration from the animation resource, so
			// both fades take 1000 ms.
			out.setDuration(1000);
			out.setAnimationListener(new Animation.AnimationListener() {     //消失动画
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					mPrayImg.setVisibility(View.GONE);
				}
			});//添加一个动画监听器
			mPrayImg.startAnimation(out);//开始动画
		}else{
			PRASS_SHOW = true;
			//祈祷文字的出现动画
			Animation in = AnimationUtils.loadAnimation(this, R.anim.yao_gray_fade_in);
			mPrayImg.setAnimation(in);
			in.setDuration(1000);
			in.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					//草的祈祷
					mGrassImg.setBackgroundResource(R.anim.yao_prass_front_img);
					mGrassAnimation = (AnimationDrawable) mGrassImg.getBackground();
					mGrassAnimation.start();
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					mPrayImg.setVisibility(View.VISIBLE);
				}
			});
			mPrayImg.startAnimation(in);
		}
	}
	
	/**
	 * 手摇一摇
	 */
	private void handYao(){
		// Starts the hand frame animation and the 1600 ms MyCount timer, and clears any earlier
		// yaoPrize so the timer does not show a stale result. YAO_RESPONSE true marks the timer as
		// still running.
		mHandImg.setBackgroundResource(R.anim.yao_hand_yao_img);
		handYaoAnimation = (AnimationDrawable) mHandImg.getBackground();
		handYaoAnimation.start();
		mTimeTiler = new MyCount(1600, 1000);
		YAO_RESPONSE = true;
		mTimeTiler.start();
		yaoPrize = null;
	}
	
	/**
	 * 根据flay显示或隐藏彩蛋结果
	 */
	private void showEggResult(boolean flay) {
		// true swaps the shake area for the egg result; false restores it.
		if (flay) {
			mYaoContainer.setVisibility(View.GONE);
			mEggResultLayout.setVisibility(View.VISIBLE);
		} else {
			mYaoContainer.setVisibility(View.VISIBLE);
			mEggResultLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 彩蛋结果正在显示时将其隐藏
	 */
	private void HideEggResult() {
		// Called by MyCount before a draw outcome is shown, so an open egg result does not leave
		// the shake area hidden behind the new overlay.
		if (mYaoContainer.getVisibility() == View.GONE
				&& mEggResultLayout.getVisibility() == View.VISIBLE) {
			showEggResult(false);
		}
	}

	/**
	 * 在活动中显示当天奖品
	 */
	private void showTedayPrize(boolean flay) {
		// true hides the shake area and the title to show the full-screen preview. false restores
		// them, drops the preview background and redraws the count.
		if (flay) {
			mYaoContainer.setVisibility(View.GONE);
			mTitleLayout.setVisibility(View.GONE);
			mTedayContainer.setVisibility(View.VISIBLE);
		} else {
			mYaoContainer.setVisibility(View.VISIBLE);
			mTedayContainer.setVisibility(View.GONE);
			mTedayPrizeContainer.setBackgroundResource(0);
			mTitleLayout.setVisibility(View.VISIBLE);
			showCanYaoNum();
		}
	}

	/**
	 * 在活动中显示当天中奖纪录
	 */
	private void showTedayWinRecordLayout() {
		// Inflates the record overlay with its own title bar. Its return button reuses the main
		// return id, so onClick closes the activity from it.
		LayoutInflater mInflater = getLayoutInflater();
		LinearLayout mTedayWinRecordLayout = (LinearLayout) mInflater.inflate(R.layout.yao_teday_prize_record, null);
		mWinPrizeTitleReturn = (Button) mTedayWinRecordLayout.findViewById(R.id.layout_common_title_return_btn);
		mWinPrizeTitleImge = (ImageView) mTedayWinRecordLayout.findViewById(R.id.layout_common_title_center_img);
		mWinPrizeTitleReturn.setVisibility(View.VISIBLE);
		mWinPrizeTitleReturn.setOnClickListener(this);
		mWinPrizeTitleImge.setBackgroundResource(R.drawable.yao_title_img);
		mTedayWinRecordViewPager = (YaoPrizePageView)mTedayWinRecordLayout.findViewById(R.id.yao_teday_win_record_pageview);
		mTedayWinRecordShareBtn= (ImageButton)mTedayWinRecordLayout.findViewById(R.id.yao_teday_win_record_share_btn);
		mTedayWinRecordShareBtn.setOnClickListener(this);
		showMyWinRecord();
		UIUtils.dismissConfirmDialog();
		UIUtils.showEggsAnmition(this, mTedayWinRecordLayout);
		shakeUtils.setCanYao(true);
	}
	
	


	private void showMyWinRecord() {
		// Builds one page per prize from tedayMyPrize, goods or coupon as in showHasWinning, but
		// only when the pager has no view list yet. An existing list is passed to initViews
		// unchanged.
		ArrayList<View> mViewList = mTedayWinRecordViewPager.mViewList;
		if(mViewList ==null){
			 mViewList = new ArrayList<View>();
			List<YaoMyPrize> list = tedayMyPrize.getMyPrizeList();
			for(int i=0;i<list.size();i++){
				YaoMyPrize info = list.get(i);
				RelativeLayout prizeLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.item_teday_win_record_prize, null);
				Holder holder = new Holder(prizeLayout);
				int goodsId = UIUtils.StringToInt(info.getGoodsId());
				if(goodsId > 0){
					showCouponImg(false, holder);
					Config.configImageLoader.DisplayImage(info.getImage(), holder.goodsImg);
					holder.goodsNameTv.setText(info.getName());
					holder.goodsPresentPriceTv.setText("现价:" + info.getPresentPrice());
					holder.goodsPresentPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					UIUtils.colorTextView(holder.goodsLuckyPriceTv, getResources().getString(R.string.yao_teday_win_record_lucky_text), info.getMoney(), R.color.orange);
					holder.goodsLayout.setOnClickListener(new MyPrizeListener(info.getGoodsId(), info.getStockId()));
					holder.buyBtn.setOnClickListener(new MyPrizeListener(info.getGoodsId(), info.getStockId()));
				}else{
					showCouponImg(true, holder);
					Config.configImageLoader.DisplayImage(info.getImage(), holder.couponImg);
				}
				mViewList.add(prizeLayout);
			}
		}
		mTedayWinRecordViewPager.initViews(mViewList);
	}
	
	
	private void showTedayRecordNoWin(boolean flag){
		// true picks one of five images with nextInt(5), stores the matching share image address
		// used by the panel's share button, and swaps out the shake area; false restores it. For
		// example, number 2 shows the third image.
		if(flag){
			Random mRandom = new Random();
			int number = mRandom.nextInt(5);
			if (number == 0) {
				mTedayRecordNoWinPersonImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_teday_no_win_1));
				noRecordImgShareUrl = "http://image.shop.example/prize/share2.jpg";
			} else if (number == 1) {
				mTedayRecordNoWinPersonImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_teday_no_win_2));
				noRecordImgShareUrl = "http://image.shop.example/prize/share5.jpg";
			} else if (number == 2) {
				mTedayRecordNoWinPersonImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_teday_no_win_3));
				noRecordImgShareUrl = "http://image.shop.example/prize/share4.jpg";
			} else if (number == 3) {
				mTedayRecordNoWinPersonImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_teday_no_win_4));
				noRecordImgShareUrl = "http://image.shop.example/prize/share1.jpg";
			} else if (number == 4) {
				mTedayRecordNoWinPersonImg.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_teday_no_win_5));
				noRecordImgShareUrl = "http://image.shop.example/prize/share3.jpg";
			}
			mTedayRecordNoWinLayout.setVisibility(View.VISIBLE);
			mYaoContainer.setVisibility(View.GONE);
		}else{
			mTedayRecordNoWinLayout.setVisibility(View.GONE);
			mYaoContainer.setVisibility(View.VISIBLE);
		}
	}

	
	private void checkStatus(int count) {
		// The positive branch and both zero branches all end in showCanYaoNum. A negative count
		// matches no branch and changes nothing.
		if (count > 0) {
			hasShare();
		} else if (count == 0 && CAN_SHARE) {
			canShare();
		} else if (count == 0 && !CAN_SHARE) {
			noShare();
		}
	}
	
	private void showCountText(boolean hasCount){
		// Logged-out users see the login button and no pray layout. Logged-in users get the count
		// through showCanYaoNum.
		if(hasCount){
			mCountText.setVisibility(View.VISIBLE);
			mLoginBtn.setVisibility(View.GONE);
			showCanYaoNum();
		}else{
			mCountText.setVisibility(View.GONE);
			mLoginBtn.setVisibility(View.VISIBLE);
			mPrayLayout.setVisibility(View.GONE);
		}
	}
	
	//显示彩蛋或祈祷布局
	private void showEgg(boolean flay){
		// The egg and the pray layout are exclusive: true shows the egg, false the pray text.
		if(flay){
			mEasterEggs.setVisibility(View.VISIBLE);
			mPrayLayout.setVisibility(View.GONE);
		}else{
			mEasterEggs.setVisibility(View.GONE);
			mPrayLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	private void hasShare(){
		// hasShare, canShare and noShare make the same two calls; checkStatus picks between them
		// by count and CAN_SHARE.
		mCountText.setVisibility(View.VISIBLE);
		showCanYaoNum();
	}
	
	private void canShare(){
		mCountText.setVisibility(View.VISIBLE);
		showCanYaoNum();
	}
	
	private void noShare(){
		mCountText.setVisibility(View.VISIBLE);
		showCanYaoNum();
	}
	
	private void showCanYaoNum(){
		// Three states. Amount exactly "0" with sharing allowed shows the share-again image and
		// sets LOGIN_SHARE false. Logged in otherwise, the count text shows amount. Logged out,
		// the button stays a login button. Example: CAN_SHARE true, amount "3", logged in, so the
		// count shows 3.
		if(CAN_SHARE && "0".equals(amount)){
			mLoginBtn.setVisibility(View.VISIBLE);
			mCountText.setVisibility(View.GONE);
			LOGIN_SHARE = false;
			mLoginBtn.setImageBitmap(UIUtils.drawbleToBitmap(this, R.drawable.yao_share_again_text_img));
		}else if(HAS_LOGIN){
			LOGIN_SHARE = true;
			mLoginBtn.setVisibility(View.GONE);
			mCountText.setVisibility(View.VISIBLE);
			UIUtils.colorTextViewBig(YaoScreen.this, mCountText, getResources().getString(R.string.yao_count_text), amount, R.color.yao_can_yao_num);
		}else{
			LOGIN_SHARE = true;
			mLoginBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 注册加速度传感器
	 */
	private void initSensor() {
		// 初始化感应
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Registers shakeUtils on the accelerometer at the normal rate. It is called on every
		// logged-in resume and paired with the unregister in onPause.
		mSensorManager.registerListener(shakeUtils,  
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * 未中奖铃声
	 */
	private void soundNot() {
		// The fourth play argument is the stream priority, 1 to 5 here, so the egg and no-chance
		// sounds rank highest when streams run out. All sounds play once, at normal rate and full
		// volume.
		soundPool.play(musicId.get(1), 1, 1, 2, 0, 1);
	}

	/**
	 * 中奖铃声
	 */
	private void soundWin() {
		soundPool.play(musicId.get(2), 1, 1, 3, 0, 1);
	}

	/**
	 * 摇奖铃声
	 */
	private void soundYao() {
		soundPool.play(musicId.get(3), 1, 1, 1, 0, 1);
	}
	
	/**
	 * 没有摇奖机会铃声
	 */
	private void soundNoChange() {
		soundPool.play(musicId.get(4), 1, 1, 4, 0, 1);
	}
	
	/**
	 * 彩蛋铃声
	 */
	private void soundEgg() {
		soundPool.play(musicId.get(5), 1, 1, 5, 0, 1);
	}

	/**
	 * @Description 自动滚动listview
	 */
	private class ScrollTask implements Runnable {
		/**
		 * Runs on the executor thread and only advances currentItem and posts to mHandler, leaving
		 * the scroll itself to the main thread. Once currentItem reaches the list size it stops
		 * posting until a reload resets it. Example: with 4 entries it scrolls to positions 1 to 4
		 * over 8 s, then stays.
		 */
		public void run() {
			synchronized (mListView) {
				if (currentItem < historyList.size()) {
					currentItem++;
					mHandler.obtainMessage().sendToTarget();
				}
			}
		}

	}
	
	/**
	 *  listview滚动到当前位置
	 */
	private Handler mHandler = new Handler() {
		// Scrolls so that currentItem sits at the top, over 200 ms, on the main thread where list
		// views may be touched.
		public void handleMessage(Message msg) {
			mListView.smoothScrollToPositionFromTop(currentItem, 0, 200);
		};
	};

	/**
	 *  摇一摇的广播，启动摇奖
	 */
	
	 private BroadcastReceiver mYaoReceiver = new BroadcastReceiver() { 
		 // Handles one shake. Shaking is disabled so repeats are ignored, the sound and the hand
		 // animation are posted, and a draw is requested only when amount does not parse to 0. The
		 // history reloads either way.
		 @Override 
		 public void onReceive(Context context, Intent intent) { 
			 String action = intent.getAction(); 
			 if("com.hq.keatao.yao".equals(action)){
				 		shakeUtils.setCanYao(false);
				 		//收到广播时隐藏dialog
				 		UIUtils.dismissConfirmDialog();
 						mSoundYaoHandler.sendEmptyMessage(SOUND_YAO);
 						mSoundYaoHandler.sendEmptyMessage(SOUND_YAO_YI_YAO);
 						// With zero chances no request is sent; MyCount shows the no-chance
 						// overlay once its 1600 ms have passed.
 						if(UIUtils.StringToInt(amount) == 0) {
							IS_ZERO = true;
						} else {
							IS_ZERO = false;
							addErnie();
						}
 						downWinningPrizeDetail();
			 } 
		 } 
	 }; 
	
	/**
	 *  摇奖时的声音
	 */
	 private Handler mSoundYaoHandler = new Handler() {
		// Turns message codes into actions on the main thread. SOUND_YAO_YI_YAO starts the hand
		// animation and timer instead of a sound.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SOUND_WIN:
				soundWin();
				break;
			case SOUND_NOT:
				soundNot();
				break;
			case SOUND_YAO:
				soundYao();
				break;
			case SOUND_NO_CHANGE:
				soundNoChange();
				break;
			case SOUND_YAO_YI_YAO:
				handYao();
				break;
			case SOUND_EGG:
				soundEgg();
				break;
			case SHARE:
				UIUtils.toastShort(YaoScreen.this, "回调成功");
				UIUtils.dismissConfirmDialog();
				share();
				break;
			default:
				break;
			}
		};
	};
	
	
	
	/**
	 * @Description 摇奖过程
	 *
	 */
	
	class MyCount extends CountDownTimer {

		/**
		 * Fixed pause after a shake that keeps the hand moving for at least 1600 ms before any
		 * outcome appears; its ticks are unused.
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			HideEggResult();
			if(IS_ZERO){
				mSoundYaoHandler.sendEmptyMessage(SOUND_NO_CHANGE);
				showNoChanceLayout();
			}else {
				// A result that arrived early is shown now. Otherwise YAO_RESPONSE is cleared, so
				// that addErnie's later reply shows the result or its failure branch resets the
				// hand.
				if(yaoPrize != null && YAO_RESPONSE){
					yaoResponse();
				}else {
					YAO_RESPONSE = false;			
				}
			}
		}

		@Override
		public void onTick(long l) {

		}

	}
	
	/**
	 * @Description 关于当天奖品显示的东西
	 *
	 */
	class TedayTimer extends CountDownTimer {

		/**
		 * Closes the daily prize preview after 3 s unless the user has already closed it.
		 */
		public TedayTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			//关闭当天奖品显示
			if(!shakeUtils.getCanYao()){
				// getCanYao false means shaking is still blocked by the preview. Pressing the
				// preview button enables shaking, and in that case nothing happens here.
				shakeUtils.setCanYao(true);
				showTedayPrize(false);
				if(mTedayTiler!=null){
					mTedayTiler.cancel();
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

	}
	
	/**
	 * @Description 拦截listview的手动滑动
	 *
	 */
	private class MyListTouchListener implements View.OnTouchListener {

		/**
		 * Swallows ACTION_MOVE so the user cannot drag the auto-scrolled list. Other events return
		 * false, so the list still handles taps.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				return true;
			}
			return false;
		}

	}
	
	/**
	 * 奖品点击监听器,跳转到商品详情
	 * @Description
	 *
	 */
	private class MyPrizeListener implements View.OnClickListener{
		/**
		 * Goods id and stock id as strings from the prize, passed unchanged to the goods detail
		 * screen.
		 */
		String id;
		String stockId;
		
		MyPrizeListener(String id, String stockId){
			this.id = id;
			this.stockId = stockId;
		}
		
		@Override
		public void onClick(View v) {
			mScreenManager.showGoodsDetail(GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS, id, stockId);
		}
		
	}
	
	// Holds the views of one record page so that showMyWinRecord and showCouponImg can fill them.
	class Holder{
		ImageView couponImg;
		LinearLayout goodsLayout;
		ImageView goodsImg;
		TextView goodsNameTv;
		TextView goodsPresentPriceTv;
		TextView goodsLuckyPriceTv;
		Button buyBtn;
		
		Holder(View v){
			couponImg = (ImageView)v.findViewById(R.id.item_teday_win_record_prize_coupon_img);
			goodsLayout = (LinearLayout)v.findViewById(R.id.item_teday_win_record_prize_goods_layout);
			goodsImg = (ImageView)v.findViewById(R.id.item_teday_win_record_prize_goods_img);
			goodsNameTv = (TextView)v.findViewById(R.id.item_teday_win_record_prize_goods_name_text);
			goodsPresentPriceTv = (TextView)v.findViewById(R.id.item_teday_win_record_prize_goods_presentPrice_text);
			goodsLuckyPriceTv = (TextView)v.findViewById(R.id.item_teday_win_record_prize_goods_lucky_text);
			buyBtn = (Button)v.findViewById(R.id.item_teday_win_record_prize_goods_buy_btn);
		}
		
	}
	
	// true shows the coupon image and hides the goods panel; false does the reverse. Visibility is
	// set only when it differs.
	private void showCouponImg(boolean couponBo, Holder holder){
		if(couponBo){
			if(holder.couponImg.getVisibility() == View.GONE){
				holder.couponImg.setVisibility(View.VISIBLE);
			}
			if(holder.goodsLayout.getVisibility() == View.VISIBLE){
				holder.goodsLayout.setVisibility(View.GONE);
			}
		}else{
			if(holder.couponImg.getVisibility() == View.VISIBLE){
				holder.couponImg.setVisibility(View.GONE);
			}
			if(holder.goodsLayout.getVisibility() == View.GONE){
				holder.goodsLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	class MoveTimer extends CountDownTimer{

		/**
		 * Drives the winner banner. On each 3 s tick it shows nothing half the time; otherwise it
		 * slides the next moveList entry across the screen, pausing the timer while the slide
		 * runs.
		 */
		public MoveTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Random mRandom = new Random();
			// nextInt(2) returns 0 or 1, so on average every second tick hides the banner instead
			// of showing an entry.
			int move = mRandom.nextInt(2);
			if(move == 0){
				mMoveLayout.setVisibility(View.GONE);
			}else{
				mMoveLayout.setVisibility(View.VISIBLE);
				// Once MOVE_INDEX reaches the list size, no more entries show; only a new list
				// from downMoveData restarts from 0.
				if(moveList.size() > MOVE_INDEX){
					final YaoWinningList moveName = moveList.get(MOVE_INDEX);
					if(MOVE_INDEX < moveList.size()){
						MOVE_INDEX++;
					}else{
						mMoveTimer.cancel();
					}
					UIUtils.colorTextView(mMoveText, "恭喜%1$s", moveName.getNickName(), R.color.title_color);
					UIUtils.colorTextView(mMovePrizeText, "刚一手抖，摇到了%1$s，鲜花掌声啪啪啪！！", moveName.getName(), R.color.title_color);
					// Slide time grows with screen width: 1080 px and wider takes 12 s, 720 to
					// 1079 px takes 8 s, and narrower takes 6 s. Example: at 720 px the layout
					// moves from x 720 to −720 in 8000 ms, about 180 px per second.
					long time = 4000;
					if(UIUtils.screenW >= 1080){
						time = 12 * 1000;
					}else if(UIUtils.screenW < 1080 && UIUtils.screenW >= 720){
						time = 8 * 1000;
					}else if(UIUtils.screenW < 720){
						time = 6 * 1000;
					}
					Animator animator = ObjectAnimator.ofFloat(mMoveTextLayout, "translationX", UIUtils.screenW, -UIUtils.screenW).setDuration(time);
					animator.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							// Pauses the tick timer so that no second entry starts while this one
							// slides.
							mMoveTimer.cancel();
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							mMoveLayout.setVisibility(View.GONE);
							// Restarts ticking after the slide, unless onDestroy has set
							// mMoveStopped.
							if(!mMoveStopped){
								mMoveTimer.start();
							}
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							
						}
					});
					animator.start();
				}
			}
		}
		
	}
	
	// Started in onCreate; the banner animator cancels and restarts it.
	private MoveTimer mMoveTimer;
	// Set only in onDestroy and checked by the animator's end listener.
	private boolean mMoveStopped = false;
	
	// 判断今天是否已经显示过当天奖品，没有则记录当前时间
	private boolean showTedayPrizeOnes() {
		// Returns true when a preview was already recorded for today. On false it stores the
		// current time, so later calls on the same day return true.
		long oldTime = Settings.getLong(this, "yao_old_time", 0);
        long nowTime = System.currentTimeMillis();
		boolean flay = TimeUtil.isSameDayOfMillis(oldTime, nowTime);
		if(!flay){
			Settings.setLong(this, "yao_old_time", nowTime);
		}
		return flay;
	}
	
}
