/*
 * Lets a user sign in either by phone number or through QQ, WeChat or Sina Weibo authorization. A
 * phone number is checked locally, then sent to the server, and the returned status picks the next
 * screen (password entry or SMS validation), forwarding LOGIN_RETURN_TYPE taken from the launching
 * intent. A social login runs OAuth through the Umeng social service, fetches the platform profile
 * and posts it to the server; the returned user id and token are saved, the cart count is
 * refreshed and the screen closes. TYPE_FLAG is set on each button press and read later in the
 * profile callback to choose which profile keys to use. finish is overridden so calls to it play
 * the theme's close animations, which are read in onCreate.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.mine.User;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.CheckUtil;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次登陆画面
 * 登陆、注册
 *
 */
@SuppressLint("HandlerLeak")
public class MineUserLoginScreen extends Activity implements View.OnClickListener {

	private EditText mNumberEditText;
	private Button mSubmitBtn;
	private Button mWeixinBtn;
	private Button mQQBtn;
	private Button mWeiboBtn;
	
	private ScreenManager mScreenManager;
	
	private MySearchTitle mTitle;//标题栏

	private MineParser mParser;
	
	// 微信、sina、qq登陆 ---start
	/*** 表示分享、授权对象 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	
	/**
	 * Static, so shared by every instance; holds the platform of the last pressed social button (1
	 * QQ, 2 WeChat, 3 Sina), which is also sent to the server as the sns type and saved as
	 * login_type.
	 */
	private static int TYPE_FLAG = 0;
	private static int TYPE_FLAG_QQ = 1;
	private static int TYPE_FLAG_WEIXIN = 2;
	private static int TYPE_FLAG_SINA = 3;
	
	private String uid;
	// 微信、sina、qq登陆 ---end 
    
	public static int LOGIN_RETURN_TYPE = -1;
	/**
	 * Known values of LOGIN_RETURN_TYPE, which is passed on to the next screen; -1 is the value
	 * when no "data" extra has ever been given.
	 */
	public static int LOGIN_RETURN_TYPE_CONTAINER = 2;
	public static int LOGIN_RETURN_TYPE_GOODS_DETAIL = 3;
	
	/**
	 * Resource ids of the theme's close animations, filled by initAnimation and used by finish;
	 * each is 0 when the theme defines none.
	 */
	protected int activityCloseEnterAnimation;
	protected int activityCloseExitAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_mine_user_login);
		// Runs first so the animation ids are set before anything can call the overridden finish.
		initAnimation();
		
		KeataoApplication.getInstance().addActivity(MineUserLoginScreen.this); // 加入结束全部activity栈
		mScreenManager = new ScreenManager(this);
		mParser = new MineParser(this);
		
		// The SSO handlers must be registered with the social SDK before any login button can
		// start an authorization.
		addQZoneQQPlatform();
		initData();
		initTitle();
		initView();
	}
	
	private void addQZoneQQPlatform() {
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.setTargetUrl("http://www.umeng.com");
		qqSsoHandler.addToSocialSDK();
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,appKey);
		qZoneSsoHandler.addToSocialSDK();
		
		//微信登陆配置---start
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();
		//微信登陆配置---end
	}
	
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if(null != bundle && bundle.containsKey("data")) {
			// The field is static, so when the extra is missing the value left by an earlier
			// launch stays in place; getInt falls back to -1 only if the key exists with a non-int
			// value.
			LOGIN_RETURN_TYPE = bundle.getInt("data", -1);
		}
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		mTitle = (MySearchTitle)findViewById(R.id.screen_mine_user_login_title);
		mTitle.setSingleTextTtile("可爱淘");
		// Only the right close image is shown; its click reaches onClick under the
		// layout_search_title_right_btn_img id and simply finishes.
		mTitle.setShowOrHideLeftBtn(false);
		mTitle.setRightBtnImg(R.drawable.close_icon);
		mTitle.setShowRightImgBtn(true);
		mTitle.setRightListener(MineUserLoginScreen.this);
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		mNumberEditText = (EditText)findViewById(R.id.screen_mine_user_login_number_editText);
		mSubmitBtn = (Button)findViewById(R.id.screen_mine_user_login_btn);
		mQQBtn = (Button)findViewById(R.id.screen_mine_user_login_qq_btn);
		mWeiboBtn = (Button)findViewById(R.id.screen_mine_user_login_weibo_btn);
		mWeixinBtn = (Button)findViewById(R.id.screen_mine_user_login_weixin_btn);
		
		mSubmitBtn.setOnClickListener(this);
		mQQBtn.setOnClickListener(this);
		mWeiboBtn.setOnClickListener(this);
		mWeixinBtn.setOnClickListener(this);
		
		// Caps input at 11 characters; the number's format is checked separately by
		// CheckUtil.isMobileNo when the button is pressed.
		mNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)}); //限制输入长度
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.layout_search_title_right_btn_img://右关闭按钮
			finish();
			break;
		case R.id.screen_mine_user_login_btn://登陆
			String mobile = mNumberEditText.getText().toString().trim();
			boolean checkPhoneNumber = CheckUtil.isMobileNo(mobile);

			// The empty case is tested first so an empty field gets the "please enter" message
			// rather than the "invalid number" one.
			if("".equals(mobile)) {
				UIUtils.toastShort(this, "请输入手机号码");
			} else if(checkPhoneNumber){
				checkUser(mobile);
			} else {
				UIUtils.toastShort(this, "请输入正确的手机号码");
			}
			break;
		case R.id.screen_mine_user_login_weixin_btn://微信
			// The flag is set before login because the profile callback runs later,
			// asynchronously, and relies on it to read the right keys.
			TYPE_FLAG = TYPE_FLAG_WEIXIN;
			login(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.screen_mine_user_login_qq_btn://qq
			TYPE_FLAG = TYPE_FLAG_QQ;
			login(SHARE_MEDIA.QQ);
			break;
		case R.id.screen_mine_user_login_weibo_btn://新浪微博
			TYPE_FLAG = TYPE_FLAG_SINA;
			login(SHARE_MEDIA.SINA);
			break;
		}
	}
	
	/**
	 * 获取qq、微信、sina登陆数据
	 * @param sns 第三方登陆类型
	 * @param userId 第三方userid
	 * @param userName 第三方昵称
	 * @param userIcon 第三方头像路径
	 * @param description 第三方描述
	 */
	private void getSnsLoginData(final int sns, final String userId, final String userName, final String userIcon, final String description) {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				// Sends the platform's user id, profile fields, the sns type as a string and the
				// device "uuid" from Settings (empty string if never stored).
				return mParser.snsLogin(userId, userName, description, userIcon, String.valueOf(sns), Settings.getString(MineUserLoginScreen.this, "uuid", ""));
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// The result is expected to be JSON holding userId and userToken; on a null result
				// or a parse failure the screen stays open and only the loading dialog is closed.
				if(null != result) {
					String res = result.toString();
					try {
						JSONObject jo = new JSONObject(res);
						String userId = jo.getString("userId");
						String userTokent = jo.getString("userToken");
						
						Config.setUserToken(MineUserLoginScreen.this, userTokent);
						Settings.setBoolean(MineUserLoginScreen.this, "is_login", true);
						Config.setUserId(MineUserLoginScreen.this, userId);
						Settings.setInt(MineUserLoginScreen.this, "login_type", sns); //sns类型，qq:1;微信2;新浪微博3; 
						
						GoodsNumUtils goodsNumUtils = new GoodsNumUtils(MineUserLoginScreen.this);
						// The cart count is refreshed only after the id, token and login flag have
						// been saved.
						goodsNumUtils.updateShopCarNum();
						finish();
					} catch (JSONException e) {
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	/**
	 * Fetches the profile for an already known user id, caches its fields in Settings, then saves
	 * the token, id and login type the same way the social path does before closing.
	 */
	private void getUserInfo(final String userId, String userToken, final int sns) {
		new LoadTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.user(userId);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(null != result) {
					User user = (User)result;
					Settings.setString(MineUserLoginScreen.this, "user_nick_name", user.getNickName());
					Settings.setString(MineUserLoginScreen.this, "user_introduce", user.getIntroduce());
					Settings.setString(MineUserLoginScreen.this, "user_head_img_path", user.getImage());
					Settings.setString(MineUserLoginScreen.this, "user_sex", user.getSex());
					Settings.setString(MineUserLoginScreen.this, "user_status", user.getStatus());
					Settings.setString(MineUserLoginScreen.this, "user_email", user.getEmail());
					
					Config.setUserToken(MineUserLoginScreen.this, userToken);
					Settings.setBoolean(MineUserLoginScreen.this, "is_login", true);
					Config.setUserId(MineUserLoginScreen.this, userId);
					Settings.setInt(MineUserLoginScreen.this, "login_type", sns); //sns类型，qq:1;微信2;新浪微博3; 
					
					GoodsNumUtils goodsNumUtils = new GoodsNumUtils(MineUserLoginScreen.this);
					goodsNumUtils.updateShopCarNum();
					finish();
				}
				UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
	}
	
	/**
	 * 获取手机号码验证信息
	 * @param mobile
	 */
	private void checkUser(final String mobile) {
		new LoadTask(this) {
			
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.checkUser(mobile);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(null != result) {
					String status = result.toString();
					// Any status other than 1, 2 or 3 opens no new screen, yet the number is still
					// saved and this screen still finishes.
					if("3".equals(status)) { //3:验证成功，直接进入密码输入
						mScreenManager.show(MineUserPassWrodScreen.class, mobile, LOGIN_RETURN_TYPE); //带入登陆后的跳转路径
					} else if("2".equals(status)) {//2：该手机已做过短信验证但未设置密码
						mScreenManager.show(MineUserValidationSMSScreen.class, "2", LOGIN_RETURN_TYPE); //带入登陆后的跳转路径
					} else if("1".equals(status)) {//1：该手机存在，但没有进过短信验证 
						mScreenManager.show(MineUserValidationSMSScreen.class, "1", LOGIN_RETURN_TYPE); //带入登陆后的跳转路径
					}
					// The password screen reads the number from Settings rather than from the
					// intent, so it must be saved here before this screen closes.
					Settings.setPhoneNumber(MineUserLoginScreen.this, mobile);
					finish();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	// 微信、sina、qq登陆 --start
	/** 使用SSO授权 */
	private void login(SHARE_MEDIA platform) {
		// onComplete receives a bundle carrying "uid"; error and cancel do nothing, leaving the
		// user on this screen to try again.
		mController.doOauthVerify(MineUserLoginScreen.this, platform, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				uid = value.getString("uid"); //获取uid
				if (!TextUtils.isEmpty(uid)) {
					//uid不为空，获取用户信息
					getUserInfo(platform);
				} else {
					Toast.makeText(MineUserLoginScreen.this, "授权失败...", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		});
	}
	
	/** 获取授权平台的用户信息 */
	private void getUserInfo(SHARE_MEDIA platform) {
		mController.getPlatformInfo(MineUserLoginScreen.this, platform, new SocializeListeners.UMDataListener() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// Only status 200 with a non-null map leads to the server login; any other outcome
				// ends silently.
				if (status == 200 && info != null) {
					String name = "";
					String img = "";
					String des = "";
					if(TYPE_FLAG == TYPE_FLAG_SINA) { //新浪微博数据
						// For Sina the uid from the profile map replaces the one from OAuth,
						// WeChat uses openid instead, and QQ keeps the OAuth uid; only Sina fills
						// des, so the other platforms send an empty description.
						uid = info.get("uid").toString();
						name = (String) info.get("screen_name");
						img = (String) info.get("profile_image_url");
						des = (String) info.get("description");
					}  else if(TYPE_FLAG == TYPE_FLAG_WEIXIN) { //微信数据
						uid = (String)info.get("openid");
						name = (String)info.get("nickname");
						img = (String)info.get("headimgurl");
					} else if(TYPE_FLAG == TYPE_FLAG_QQ) {//QQ数据
						name = (String) info.get("screen_name");
						img = (String) info.get("profile_image_url");
					}
					getSnsLoginData(TYPE_FLAG, uid, name, img, des);//注册或登陆时,des为description
				}
			}
		});
	}
	// 微信、sina、qq登陆 --end

	@Override
	protected void onResume() {
		// Page tracking opened here is closed with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("登陆注册"); //统计页面
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登陆注册"); //统计页面
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 读取主题中的关闭动画
	 */
	private void initAnimation() {
		// Two-step lookup: first the theme's windowAnimationStyle resource, then the close enter
		// and exit animations inside that style; each TypedArray is recycled once read.
		TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
		int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
		activityStyle.recycle();

		activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
				new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
		activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
		activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
		activityStyle.recycle();
	}
	
	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition must follow super.finish to replace the default transition
		// with the animations read from the theme.
		overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
	}
	
}
