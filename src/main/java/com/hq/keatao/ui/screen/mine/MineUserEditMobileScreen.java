/*
 * Shows the phone number cached in Settings in masked form and lets the user bind it to their
 * account or switch to another binding screen. The icon button starts a LoadTask that calls
 * MineParser.bindingMobile with the user id and the same cached number. On a "true" reply it sets
 * "user_status" to "1" and shows a confirm dialog whose button closes the screen. The return
 * button simply finishes the activity.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.parser.mine.MineParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineUserEditMobileScreen extends Activity implements View.OnClickListener{

	private TextView mTelText;
	private Button mOtherBtn;
	private MySearchTitle mTitleLayout;
	private ScreenManager mScreenManager;
	private MineParser mMineParser;
	/**
	 * Read once in setinitinitWidgetValue and reused by binding, so the number sent is the one
	 * displayed. It is checked for null and empty only before masking.
	 */
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_user_edit_tel);
		mScreenManager = new ScreenManager(this);
		mMineParser = new MineParser(this);
		initTitle();
		initView();
		setinitinitWidgetValue();
	}

	private void initTitle(){
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_user_edit_tel_title);
		mTitleLayout.setSingleTextTtile("绑定手机");
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
	}

	private void initView(){
		mTelText = (TextView) this.findViewById(R.id.screen_mine_user_edit_tel_text_hint);
		mOtherBtn = (Button) this.findViewById(R.id.screen_mine_user_edit_tel_other_btn);
		mOtherBtn.setOnClickListener(this);
		findViewById(R.id.screen_mine_user_edit_tel_icon_btn).setOnClickListener(this);
	}

	private void setinitinitWidgetValue(){
		mobile = Settings.getPhoneNumber(this);
        // When no number is stored, the hint text keeps whatever the layout defines.
        if(!"".equals(mobile) && mobile != null){
            // Expects an 11-character number and keeps its first three and last four characters,
            // so 12345678901 becomes 123****8901.
            String mobileStr = mobile.substring(0,3) + "****" + mobile.substring(7,11);
            String contentTitle = getResources().getString(R.string.screen_mine_user_edit_tel_hint);
            UIUtils.colorTextView(mTelText, contentTitle, mobileStr, R.color.title_color);
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_search_title_return_btn:
				this.finish();
				break;
			case R.id.screen_mine_user_edit_tel_other_btn:
				mScreenManager.show(MineUserEditBindingOtherScreen.class, 4);
				break;
			case R.id.screen_mine_user_edit_tel_icon_btn:
				binding();
				
				break;
			default:
				break;
		}
	}
	
	private void binding(){
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... params) {
				
				return mMineParser.bindingMobile(Config.getUserId(MineUserEditMobileScreen.this), mobile);
			}
			@Override
			protected void onPostExecute(Object result) {
				if(result != null && "true".equals(result)){
					// Records the binding locally only after the server answers with the String
					// "true".
					Settings.setString(MineUserEditMobileScreen.this, "user_status", "1");
					UIUtils.showConfirmOnly(MineUserEditMobileScreen.this, "您已完成绑定", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Closes the dialog before finishing the activity it belongs to.
							UIUtils.dismissConfirmDialog();
							finish();
						}
					});
				}
				// Runs on success and failure alike, so the loading dialog is closed in both
				// cases.
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("绑定手机"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name.
		MobclickAgent.onPageEnd("绑定手机");
		MobclickAgent.onPause(this);
	}
}
