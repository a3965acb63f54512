/*
 * Builds the personal-centre tab: it inflates a layout, binds its header, order-count badges and
 * menu rows, and routes every tap through one onClick switch to a screen opened by ScreenManager,
 * sending logged-out users to the login screen for most rows. Login state comes from the
 * "is_login" setting, read in onActivityCreated and again on each onResume, which also refreshes
 * order counts and profile data, switches between the logged-in and logged-out header, and posts a
 * scroll back to the top. Profile values sit in static fields, first filled from saved settings
 * and then replaced and saved again when the background user fetch returns. Views must be bound by
 * initView before any click, count or profile update touches them.
 */
package com.hq.keatao.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.order.OrderAmountInfo;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.mine.User;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.choiceness.WebviewScreen;
import com.hq.keatao.ui.screen.mine.MineCouponListScreen;
import com.hq.keatao.ui.screen.mine.MineGrouponScreen;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;
import com.hq.keatao.ui.screen.mine.MineHomeMyFavoriteScreen;
import com.hq.keatao.ui.screen.mine.MinePersonIDHomeScreen;
import com.hq.keatao.ui.screen.mine.MineSettingHomeScreen;
import com.hq.keatao.ui.screen.mine.MineUserEditUserScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.order.OrderHomeScreen;
import com.hq.keatao.ui.screen.order.OrderRefundScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Silences the lint warning for the anonymous Handler subclass below, which holds an implicit
 * reference to this fragment.
 */
@SuppressLint("HandlerLeak")
public class MineFragment extends Fragment implements View.OnClickListener{

	
	/**
	 * Message code the handler reacts to; any other what value falls to the default branch and is
	 * ignored.
	 */
	private static final int SCROOL_TO_TOP = 111111;	
	private View v;
	private Activity mContext;
	private MineParser mMineParser;
	private ScreenManager mScreenManager;
	/**
	 * Fetches the order counts for getAmount, while mMineParser fetches the profile for
	 * getUserInfo.
	 */
	private OrderParser parser;
	//头体
	private ScrollView mScrollView;//滚动父布局
	private RelativeLayout mUserConfigLayout,mUnLoginLayout;
	private ImageView mUserIcon;
	private TextView mUserNiceName,mUserNiceDes,mIntegralTv;
	//未登陆
	private Button mUnLoginResgisteBtn;
	
	//订单
	private LinearLayout mCheckOrderLayout;//查看全部按钮
	private TextView mObligationNumText,mShipmentsNumText,mReceivingNumText,
					 mCommentNumText,mRefundNumText;
	private RelativeLayout mOrderObligationLayout,mOrderShipmentsLayout,mOrderReceivingLayout,
						   mOrderCommentLayout,mOrderRefundLayout;
	
	//我的拼好淘
	private RelativeLayout mGrouponLayout,mIntegralLayout,mCouponLayout;
	
	//选项
	private RelativeLayout mFavoriteLayout,mAddressManager,
						   mPersonIDLayout,mSystemSettingLayout,mContactServiceLayout;
	
	/**
	 * Static, so these profile values are shared by every instance of this fragment and outlive
	 * any one of them; initData fills them from settings and getUserInfo overwrites them with
	 * server values.
	 */
	private static String nickName;
	private static String introduce;
	private static String sex;
	private static String headImageUrl;
	private static String status;
	private static String score;
	private static String city;
	
	//登陆标识
	private boolean hasLogin;
	
	/**
	 * Messages go through the message queue, so the scroll reset sent from onResume runs only
	 * after onResume has returned and its visibility changes are in place.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case SCROOL_TO_TOP:
				mScrollView.scrollTo(0, 0);
				break;

			default:
				break;
			}
			
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_mine_home, container,false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The activity and the root view are captured here, where both are available, and every
		// later method reads them from these fields.
		mContext = getActivity();
		v = getView();
		mScreenManager = new ScreenManager(mContext);
		mMineParser = new MineParser(mContext);
		parser = new OrderParser(mContext);
		
		// A missing flag counts as logged out.
		if (Settings.getBoolean(mContext, "is_login", false)) {
			hasLogin = true;
		} else {
			hasLogin = false;
		}
		// Order matters: views must be found before listeners are attached and before getAmount's
		// result is written into the badge views; getAmount runs here whether or not the user is
		// logged in.
		initView();
		setViewOnClick();
		getAmount();
	}
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Re-read on every resume so a login or logout done on another screen shows up when the
		// user returns to this tab.
		if (Settings.getBoolean(mContext, "is_login", false)) {
			getAmount();
			hasLogin = true;
			// Cached settings fill the static fields first, without touching any view; getUserInfo
			// then replaces them asynchronously and updates the header.
			initData();
			getUserInfo();
		}else{
			hasLogin = false;
		}
		// Runs after the branch so the header matches hasLogin; when logged out it also hides all
		// five badges, which the getAmount call from onActivityCreated may have made visible.
		checkLoginOrUn();
		mHandler.sendEmptyMessage(SCROOL_TO_TOP);
		// Starts page tracking for analytics, paired with the onPageEnd call in onPause.
		MobclickAgent.onPageStart("个人中心");
		MobclickAgent.onResume(mContext);
	}
	private void initData() {
		
		// A missing key yields an empty string.
		nickName = Settings.getString(mContext, "user_nick_name","");
		introduce = Settings.getString(mContext, "user_introduce","");
		sex = Settings.getString(mContext, "user_sex","");
		headImageUrl = Settings.getString(mContext, "user_head_img_path","");
		status = Settings.getString(mContext, "user_status", "");
		score = Settings.getString(mContext, "user_score", "");
		city = Settings.getString(mContext, "user_city", "");
		
	}

	/**
	 * Every lookup uses the root view captured in onActivityCreated, so this must run after that
	 * assignment; an id absent from the layout leaves its field null and the matching
	 * setOnClickListener call then throws.
	 */
	private void initView()
	{
		mScrollView = (ScrollView) v.findViewById(R.id.fragment_mine_home_scrollview);
		mUserConfigLayout = (RelativeLayout) v.findViewById(R.id.minefragment_homepage_user_config_layout);
		mUserIcon = (ImageView) v.findViewById(R.id.fragment_mine_home_loginhead_icon);
		mUserNiceName = (TextView) v.findViewById(R.id.fragment_mine_home_loginhead_username);
		mUserNiceDes = (TextView) v.findViewById(R.id.fragment_mine_home_loginhead_userintroduce);
		mUnLoginLayout = (RelativeLayout) v.findViewById(R.id.minefragment_homepage_user_un_login_layout);
		mUnLoginResgisteBtn = (Button) v.findViewById(R.id.minefragment_homepage_user_un_login_registeBtn);
		
		mCheckOrderLayout  = (LinearLayout) v.findViewById(R.id.layout_mine_home_check_order);
		mOrderObligationLayout = (RelativeLayout) v.findViewById(R.id.layout_mine_home_order_obligation);
		mOrderShipmentsLayout = (RelativeLayout) v.findViewById(R.id.layout_mine_home_order_shipments);
		mOrderReceivingLayout = (RelativeLayout) v.findViewById(R.id.layout_mine_home_order_receiving);
		mOrderCommentLayout = (RelativeLayout) v.findViewById(R.id.layout_mine_home_order_comment);
		mOrderRefundLayout = (RelativeLayout) v.findViewById(R.id.layout_mine_home_order_refund);
		
		mObligationNumText = (TextView) v.findViewById(R.id.layout_mine_home_order_obligation_num_text);
		mShipmentsNumText = (TextView) v.findViewById(R.id.layout_mine_home_order_shipments_num_text);
		mReceivingNumText = (TextView) v.findViewById(R.id.layout_mine_home_order_receiving_num_text);
		mCommentNumText = (TextView) v.findViewById(R.id.layout_mine_home_order_comment_num_text);
		mRefundNumText = (TextView) v.findViewById(R.id.layout_mine_home_order_refund_num_text);
		
		mGrouponLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_groupon_layout);
		mIntegralLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_integral_layout);
		mIntegralTv = (TextView) v.findViewById(R.id.fragment_mine_home_integral_num_text);
		mCouponLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_coupon_layout);
		
		mFavoriteLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_my_favorite);
		mAddressManager = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_address_manager);
		mPersonIDLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_person_id_layout);
		mContactServiceLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_contact_service);
		mSystemSettingLayout = (RelativeLayout) v.findViewById(R.id.fragment_mine_home_system_setting);
	}
	
	/**
	 * Registers this fragment as the single listener for all sixteen clickable views; onClick
	 * tells them apart by view id.
	 */
	private void setViewOnClick()
	{
		mUnLoginResgisteBtn.setOnClickListener(this);
		mUserConfigLayout.setOnClickListener(this);
		mCheckOrderLayout.setOnClickListener(this);
		mOrderObligationLayout.setOnClickListener(this);
		mOrderShipmentsLayout.setOnClickListener(this);
		mOrderReceivingLayout.setOnClickListener(this);
		mOrderCommentLayout.setOnClickListener(this);
		mOrderRefundLayout.setOnClickListener(this);
		mGrouponLayout.setOnClickListener(this);
		mIntegralLayout.setOnClickListener(this);
		mCouponLayout.setOnClickListener(this);
		mFavoriteLayout.setOnClickListener(this);
		mAddressManager.setOnClickListener(this);
		mPersonIDLayout.setOnClickListener(this);
		mContactServiceLayout.setOnClickListener(this);
		mSystemSettingLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		// Most rows check hasLogin and open the login screen instead; contact service, system
		// settings, the profile header row and the register button skip that check.
		switch (v.getId())
		{
		case R.id.fragment_mine_home_groupon_layout:
			if (hasLogin) {
				mScreenManager.show(MineGrouponScreen.class);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.fragment_mine_home_integral_layout:
			if (hasLogin) {
				// The integral page is a web view whose address embeds the current user id read
				// from Config.
				mScreenManager.showWebView("http://h5.shop.example/integral/index/" + Config.getUserId(mContext) + ".shtml?device=1", WebviewScreen.VIEW_TYPE_INTEGRAL);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.fragment_mine_home_coupon_layout:
			if (hasLogin) {
				mScreenManager.show(MineCouponListScreen.class);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.fragment_mine_home_my_favorite:
			if (hasLogin) {
				mScreenManager.show(MineHomeMyFavoriteScreen.class);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.fragment_mine_home_address_manager:
			if (hasLogin) {
				mScreenManager.show(MineHomeAddressManagerScreen.class, MineHomeAddressManagerScreen.FROM_TYPE_MINE);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.fragment_mine_home_person_id_layout:
			if (hasLogin) {
				mScreenManager.show(MinePersonIDHomeScreen.class);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.fragment_mine_home_contact_service:
			contactCustomer();
			break;
		case R.id.fragment_mine_home_system_setting:
			mScreenManager.show(MineSettingHomeScreen.class);
			break;
		case R.id.minefragment_homepage_user_config_layout:
			mScreenManager.show(MineUserEditUserScreen.class);
			break;
		case R.id.layout_mine_home_check_order:
			if (hasLogin) {
				// The second argument varies per row: 0 for view-all, then 1, 2 and 3 for the
				// obligation, receiving and comment rows.
				mScreenManager.show(OrderHomeScreen.class,0);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.layout_mine_home_order_obligation:
			if (hasLogin) {
				mScreenManager.show(OrderHomeScreen.class, 1);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.layout_mine_home_order_receiving:
			if (hasLogin) {
				mScreenManager.show(OrderHomeScreen.class, 2);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.layout_mine_home_order_comment:
			if (hasLogin) {
				mScreenManager.show(OrderHomeScreen.class, 3);
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.layout_mine_home_order_refund:
			if (hasLogin) {
				mScreenManager.show(OrderRefundScreen.class, "0");
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.layout_mine_home_order_shipments:
			if (hasLogin) {
				mScreenManager.show(OrderRefundScreen.class, "1");
			}else{
				mScreenManager.show(MineUserLoginScreen.class);
			}
			break;
		case R.id.minefragment_homepage_user_un_login_registeBtn:
			mScreenManager.show(MineUserLoginScreen.class);
			break;
		default:
			break;
		}
	}
	
	//获取个人信息
	private void getUserInfo() {

		// doInBackground runs the parser call off the main thread, and onPostExecute runs back on
		// the main thread, so only it touches views; a null result leaves fields, views and
		// settings unchanged but still dismisses the loading dialog.
		new LoadTask(){
			protected Object doInBackground(Object... params) {
				
				return mMineParser.user(Config.getUserId(mContext));
			};
			protected void onPostExecute(Object result) {
				if (result != null) {
					User user = (User) result;
					MineFragment.nickName = user.getNickName();
					MineFragment.introduce = user.getIntroduce();
					MineFragment.sex = user.getSex();
					MineFragment.headImageUrl = user.getImage();
					MineFragment.status = user.getStatus();
					MineFragment.score = user.getScore();
					MineFragment.city = user.getCity();
					
					// The head image loads only for a non-empty URL starting with "http"; clearing
					// the background afterwards removes the placeholder drawn behind the icon.
					if (!"".equals(MineFragment.headImageUrl) && MineFragment.headImageUrl != null&&MineFragment.headImageUrl.startsWith("http")) {
				    	Config.configImageLoader.DisplayImage(MineFragment.headImageUrl, mUserIcon);
				    	mUserIcon.setBackgroundResource(0);
					}
					// "1" adds the man icon and "2" the women icon; "0" or any other value leaves
					// the name without one.
					showSexIcon(sex);
					mIntegralTv.setText(MineFragment.score);
					mUserNiceName.setText(nickName);
					mUserNiceDes.setText(introduce);
					
					//存入share
					Settings.setString(mContext, "user_email", user.getEmail());
					Settings.setString(mContext, "user_nick_name", nickName);
					Settings.setString(mContext, "user_introduce", introduce);
					Settings.setString(mContext, "user_head_img_path", headImageUrl);
					Settings.setString(mContext, "user_sex", sex);
					Settings.setString(mContext, "user_status", status);
					Settings.setString(mContext, "user_city", city);
				}
				
				// Runs on both paths, so the dialog closes even when the fetch returns nothing.
				UIUtils.dismissLoadingDialog();
			};
		}.execute();
	}
	//获取订单等数量
	private void getAmount() {
		
		// Same split as getUserInfo: the count request runs in the background and the badges are
		// updated in onPostExecute.
		new LoadTask(){
			protected Object doInBackground(Object... params) {
				return parser.getOrderAmount(Config.getUserId(mContext));
			}
			protected void onPostExecute(Object result) {
				if (result != null) {
					OrderAmountInfo info = (OrderAmountInfo) result;
					String obligation = info.getAmount();
					String shipments = info.getAmount1();
					String receicing = info.getAmount2();
					String commentNumber = info.getAmount3();
					String refond = info.getAmount4();
					System.out.println(info);
					// A badge is shown only for a count that is non-null, non-empty and not "0";
					// for example "3" shows the badge with text 3, while "0" or "" hides it.
					if (!"".equals(obligation)&&obligation != null && !"0".equals(obligation)) {
						mObligationNumText.setText(obligation);
						mObligationNumText.setVisibility(View.VISIBLE); 
					}else{
						mObligationNumText.setVisibility(View.GONE);
					}
					if (!"".equals(shipments)&&shipments != null && !"0".equals(shipments)) {
						mReceivingNumText.setVisibility(View.VISIBLE); 
						mReceivingNumText.setText(shipments);
					}else{
						mReceivingNumText.setVisibility(View.GONE);
					}
					if (!"".equals(receicing)&&receicing != null && !"0".equals(receicing)) {
						mCommentNumText.setVisibility(View.VISIBLE); 
						mCommentNumText.setText(receicing);
					}else{
						mCommentNumText.setVisibility(View.GONE);
					}
					if (!"".equals(commentNumber)&&commentNumber != null && !"0".equals(commentNumber)) {
						mRefundNumText.setVisibility(View.VISIBLE); 
						mRefundNumText.setText(commentNumber);
					}else{
						mRefundNumText.setVisibility(View.GONE);
					}
					if (!"".equals(refond)&&refond != null && !"0".equals(refond)) {
						mShipmentsNumText.setVisibility(View.VISIBLE); 
						mShipmentsNumText.setText(refond);
					}else{
						mShipmentsNumText.setVisibility(View.GONE);
					}
				}
				// Dismissed whether or not counts arrived, matching getUserInfo.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	private void checkLoginOrUn()
	{
		// Switches between the profile header and the logged-out header; the integral count
		// follows the same state.
		if(hasLogin)
		{
			mUserConfigLayout.setVisibility(View.VISIBLE);
			mUnLoginLayout.setVisibility(View.GONE);
			mIntegralTv.setVisibility(View.VISIBLE);
		}
		else
		{
			mUserConfigLayout.setVisibility(View.GONE);
			mUnLoginLayout.setVisibility(View.VISIBLE);
			mIntegralTv.setVisibility(View.GONE);
		}
		// Badges are cleared here rather than in onResume so every visibility change tied to login
		// state happens in one place.
		clearOrderAmount(hasLogin);
	}
	//清除订单数量
	private void clearOrderAmount(boolean login){
		// Only hides the badges; when logged in it does nothing, leaving the counts set by
		// getAmount in place.
		if (!login) {
			mObligationNumText.setVisibility(View.GONE);
			mReceivingNumText.setVisibility(View.GONE);
			mCommentNumText.setVisibility(View.GONE);
			mRefundNumText.setVisibility(View.GONE);
			mShipmentsNumText.setVisibility(View.GONE);
		}
	}
	
	private void showSexIcon(String sex)
	{
		// "0" returns early, so no icon is added to the name.
		if("0".equals(sex))
		{
			return;
		}
		else if("1".equals(sex))
		{
			UIUtils.textviewSetDrawableRight(mContext, mUserNiceName, R.drawable.man_icon);
		}
		else if("2".equals(sex))
		{
			UIUtils.textviewSetDrawableRight(mContext, mUserNiceName, R.drawable.women_icon);
		}
	}
	//联系客服
	private void contactCustomer(){
		// The call starts only after the user confirms in the dialog; ACTION_CALL places the call
		// directly rather than opening the dialer, which requires the CALL_PHONE permission.
		UIUtils.showConfirm(mContext, "是否拨打客服电话", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onPause() {
		// Ends page tracking before the superclass pause, mirroring the start calls in onResume.
		MobclickAgent.onPageEnd("个人中心");
		MobclickAgent.onPause(mContext);
		super.onPause();
	}
	
	@Override
	public void onStop() {
		
		// Asks the VM for a garbage collection as the fragment stops; the VM may ignore the
		// request.
		System.gc();
		super.onStop();
	}
	
}
