/*
 * Runs a phone-binding flow driven by TYPE, read from the launching intent's "data" extra. With
 * TYPE 4 the user requests an SMS code for a new number, verifies it, and the number is bound
 * together with the code. With TYPE 5 the current number is verified first. Success switches TYPE
 * to 6, clears the inputs and reuses the screen, so the new number is then verified and bound
 * without the code. Each server call runs in a LoadTask, and MyCount drives a 60-second cooldown
 * on the get-code label.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.CheckUtil;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineUserEditBindingOtherScreen extends Activity implements View.OnClickListener{

	private EditText mMobileEdit, mCheckMsgEdit;
	private TextView checkmsgTimeFlag,mSubmintBtn;
	
	private MySearchTitle mTitleLayout;

	private ScreenManager mScreenManager;

	private MineParser mMineParser;

	private Activity mContext;
	
	/**
	 * Flow state: 4 binds a new number, 5 verifies the old number, and 6 binds after that
	 * verification. It stays 0 when the extra is absent, which matches no branch.
	 */
	private int TYPE;
	
	/**
	 * Countdown for the get-code label; null until the first successful code request.
	 */
	private MyCount mc;
	
	private String mobileStr,roundStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		KeataoApplication.getInstance().addActivity(this);

		setContentView(R.layout.screen_mine_user_bingding_other_tel);

		mContext = this;

		mScreenManager = new ScreenManager(this);
		mMineParser = new MineParser(this);

		initTitle();
		initData();
		initView();
	}

	/**
	 * 初始化Title
	 */
	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_user_bingding_other_tel_title);

		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
	}

	private void initData(){
		Bundle bundle = getIntent().getExtras();
		if(bundle != null && bundle.containsKey("data")){
			TYPE = bundle.getInt("data", 0);
		}
	}
	
	private void initView(){
		mMobileEdit = (EditText) findViewById(R.id.screen_mine_user_bingding_other_tel_enter_tel_hint);
		mCheckMsgEdit = (EditText) findViewById(R.id.screen_mine_user_bingding_other_tel_enter_checkmsg_hint);
		checkmsgTimeFlag = (TextView) findViewById(R.id.screen_mine_user_bingding_other_tel_checkmsg_time_flag_hint);
		mSubmintBtn = (TextView) findViewById(R.id.screen_mine_user_bingding_other_tel_sure);
		
		checkmsgTimeFlag.setOnClickListener(this);
		mSubmintBtn.setOnClickListener(this);
		
		// Title and button text are set only for 4 and 5; TYPE 6 is reached later in checkMsgCode,
		// which relabels the button itself.
		if(TYPE==4){
			mTitleLayout.setSingleTextTtile("绑定手机");
			mSubmintBtn.setText("完成");
		}else if(TYPE==5){
			mTitleLayout.setSingleTextTtile("修改绑定手机");
			mSubmintBtn.setText("下一步");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.layout_search_title_return_btn:
			this.finish();
			break;
		//获取验证码
		case R.id.screen_mine_user_bingding_other_tel_checkmsg_time_flag_hint:
			mobileStr = mMobileEdit.getText().toString().trim();
			
			if("".equals(mobileStr)){
				UIUtils.toastShort(this, "请输入绑定的手机号码");
			}else{
				// TYPE 6 requests its code with type "4", as TYPE 4 does. The single | evaluates
				// both comparisons but gives the same result as ||. Only emptiness is checked
				// before requesting; the number's format is checked on submit.
				if(TYPE==4|TYPE==6){
					getMsgCode(mobileStr, "4");
				}else if(TYPE==5){
					getMsgCode(mobileStr, "5");
				}
			}
			break;
		//完成、下一步、验证
		case R.id.screen_mine_user_bingding_other_tel_sure:
			mobileStr = mMobileEdit.getText().toString().trim();
			String checkmsgStr = mCheckMsgEdit.getText().toString().trim();
			boolean isNumber = CheckUtil.isMobileNo(mobileStr);
			
			if("".equals(mobileStr)){
				UIUtils.toastShort(mContext, 
						mContext.getResources().getString(R.string.mine_common_phone_hint));
			}else if("".equals(checkmsgStr)){
				UIUtils.toastShort(mContext, 
						mContext.getResources().getString(R.string.mine_common_checkmsgcode_hint));
			}else{
				// If CheckUtil.isMobileNo rejects the number, no request is sent and no message is
				// shown. The code is already known to be non-empty here.
				if(isNumber && !"".equals(checkmsgStr)){
					if(TYPE==4 | TYPE==6){//完成
						checkMsgCode(mobileStr, checkmsgStr, "4");
					}else if(TYPE==5){//下一步
						checkMsgCode(mobileStr, checkmsgStr, "5");
					}
				}
			}
			break;
					
		default:
			break;
		}

	}

	/*
	 * 获取短信验证码
	 */
	private void getMsgCode(final String mobile,final String type){
		new LoadTask(){

			@Override
			protected Object doInBackground(Object... params) {
				return mMineParser.getMessgearCode(mobile,type);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					String status = result.toString();
					// Only the string "true" counts as sent. A 60000 ms timer with 1000 ms ticks
					// then starts and disables the label.
					if("true".equals(status)){
						UIUtils.toastShort(mContext, "验证码发送成功");
						mc = new MyCount(60 * 1000 , 1000);
						mc.start();
					}else{
						// Any other non-null result stops a running countdown and re-enables the
						// label so the user can retry; a null result changes nothing.
						if (mc != null) {
							mc.cancel();
						}
						checkmsgTimeFlag.setText("获取验证码");
						checkmsgTimeFlag.setEnabled(true);
					}
				}
			}
			
		}.execute();
	}
	
	/*
	 * 验证短信验证码
	 */
	private void checkMsgCode(final String mobile,final String checkmsg,final String type){
		new LoadTask(){

			@Override
			protected Object doInBackground(Object... params) {
				return mMineParser.checkMessgearCode(mobile, type, checkmsg);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// Comparing "true" to the result works because String.equals accepts any Object. A
				// failed check leaves TYPE and the inputs unchanged.
				if(result != null && "true".equals(result)){
					if(TYPE==4){//输入要绑定的手机号-绑定手机号
						bindingMobile(mobile,checkmsg);
					}else if(TYPE==5){//输入原有手机号-清空手机号数据
						// Switching to 6 makes the next get-code and submit use type "4" and end
						// in binding(). The countdown is reset so the new number can request a
						// code at once.
						TYPE = 6;
						mSubmintBtn.setText("完成");
						mMobileEdit.setText("");
						mCheckMsgEdit.setText("");
						mMobileEdit.requestFocus();
						if (mc != null) {
							mc.cancel();
						}
						checkmsgTimeFlag.setText("获取验证码");
						checkmsgTimeFlag.setEnabled(true);
					}else if(TYPE==6){//绑定手机号
						binding(mobile);
					}
				}
			}
			
		}.execute();
	}
	
	/*
	 * 绑定手机号（带验证码）    type=4
	 */
	private void bindingMobile(final String phone,final String checkmsg){
		new LoadTask(){

			@Override
			protected Object doInBackground(Object... params) {
				return mMineParser.bindingOtherMobile(
						Config.getUserId(mContext), phone, "4", checkmsg);
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if (result != null && "true".equals(result)) {
					// On success the local user_status and phone are stored, then
					// MineUserEditUserScreen is shown; a failure leaves this screen as it is.
					Settings.setString(mContext, "user_status", "1");
					Settings.setPhoneNumber(mContext, phone);
					mScreenManager.showReturn(MineUserEditUserScreen.class);
				} 
			}
			
			
		}.execute();
	}
	/**
	 * 绑定手机号码
	 */
	private void binding(final String phone) {
		// Binds the number from the TYPE 6 step without sending the code, which checkMsgCode has
		// already verified.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... arg0) {
				return mMineParser.bindingMobile(Config.getUserId(mContext),
						phone);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null && "true".equals(result)) {
					Settings.setString(mContext, "user_status", "1");
					Settings.setPhoneNumber(mContext, phone);
					UIUtils.showConfirmOnly(
							mContext, "绑定成功", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									mScreenManager
											.showReturn(MineUserEditUserScreen.class);
									UIUtils.dismissConfirmDialog();
								}
							});
					
				} 
				// Runs on success and failure alike; on success it runs after the confirm dialog
				// is shown.
				UIUtils.dismissLoadingDialog();
			}

		}.execute();
	}

	//页面统计分析
	@Override
	public void onResume() {
	     super.onResume();
	     // The page name must match the one passed to onPageEnd in onPause for Umeng to pair them.
	     MobclickAgent.onPageStart("绑定手机_输入手机号码");
	     MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	     super.onPause();
	     MobclickAgent.onPageEnd("绑定手机_输入手机号码");
	     MobclickAgent.onPause(this);
	}
	/* 定义一个倒计时的内部类 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			checkmsgTimeFlag.setEnabled(false);
			// Integer division drops the remainder, so 42500 ms left shows as " 42". The label
			// stays disabled while ticking.
			roundStr = (" " + millisUntilFinished / 1000);
			String checkmsg_time_flags = mContext.getResources().getString(R.string.screen_mine_user_bingding_other_tel_reclick_getcheckmsg);
			UIUtils.colorTextView(checkmsgTimeFlag, checkmsg_time_flags, roundStr, R.color.title_color);
		}

		@Override
		public void onFinish() {
			// Re-enables the label after the full 60 seconds, unless cancel() ran earlier.
			checkmsgTimeFlag.setEnabled(true);
			String again_checkmsg_time_flag = mContext.getResources().getString(R.string.screen_mine_user_validation_sms_checkmsg_again_time_flag_hint);
			checkmsgTimeFlag.setText(again_checkmsg_time_flag);
		}
	}
}
