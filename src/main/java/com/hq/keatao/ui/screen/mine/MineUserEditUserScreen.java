/*
 * Profile screen. It shows the user fields cached in Settings and opens a separate edit screen for
 * each one. It also saves sex and city itself through MineParser.updateUser. Values come back from
 * the edit screens through onNewIntent, which first reloads everything from Settings and then lays
 * the returned values on top. Settings is updated only after the server answers "true".
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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

/**
 * 个人资料：头像、昵称、性别、个性签名、邮箱、城市、手机绑定、修改密码。
 * The edit screens save their own field and come back here through showReturnWithName ("nickName",
 * "intro", "email", "city"); this screen is singleTask, so they arrive in onNewIntent. Sex and city
 * are saved from here.
 */
public class MineUserEditUserScreen extends Activity implements View.OnClickListener {
	private MySearchTitle mTitleLayout;
	/** 头像 */
	private ImageView mHeadIcon;
	/** 昵称 */
	private TextView mNickNameText;
	/** 性别 */
	private TextView mSexText;
	/** 个性签名 */
	private TextView mIntroduceText;
	/** 邮箱 */
	private TextView mEmailText;
	/** 城市 */
	private TextView mCityText;
	/** 手机号 */
	private TextView mMobileText;
	/** 绑定状态 */
	private TextView mBindStatusText;

	private ScreenManager mScreenManager;
	private MineParser mMineParser;
	/** 选择性别 */
	private Dialog mSexDialog;

	/**
	 * Views are looked up in initView before showUserInfo fills them; in the other order the
	 * fields would still be null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_user_edit_user);
		mScreenManager = new ScreenManager(this);
		mMineParser = new MineParser(this);
		initTitle();
		initView();
		showUserInfo();
	}

	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_user_edit_user_title);
		mTitleLayout.setSingleTextTtile("个人资料");
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
	}

	private void initView() {
		mHeadIcon = (ImageView) findViewById(R.id.screen_mine_user_edit_user_head_icon);
		mNickNameText = (TextView) findViewById(R.id.screen_mine_user_edit_user_name);
		mSexText = (TextView) findViewById(R.id.sex_tv_hint);
		mIntroduceText = (TextView) findViewById(R.id.screen_mine_user_edit_user_intru);
		mEmailText = (TextView) findViewById(R.id.screen_mine_user_edit_user_email_text);
		mCityText = (TextView) findViewById(R.id.screen_mine_user_edit_city_intru);
		mMobileText = (TextView) findViewById(R.id.screen_mine_user_edit_user_mobile_text);
		mBindStatusText = (TextView) findViewById(R.id.screen_mine_user_edit_user_bind_status_text);

		// The city row has no listener here, so city changes arrive only through onNewIntent.
		findViewById(R.id.screen_mine_user_edit_user_nickName_layout).setOnClickListener(this);
		findViewById(R.id.screen_mine_user_edit_user_sex_layout).setOnClickListener(this);
		findViewById(R.id.screen_mine_user_edit_user_introduce_layout).setOnClickListener(this);
		findViewById(R.id.screen_mine_user_edit_user_email_layout).setOnClickListener(this);
		findViewById(R.id.screen_mine_user_edit_user_mobile_num_layout).setOnClickListener(this);
		findViewById(R.id.screen_mine_user_edit_user_update_password_layout).setOnClickListener(this);
	}

	/** 显示保存的个人信息 */
	private void showUserInfo() {
		// Defaults to an empty string. A missing or non-http value leaves the ImageView with its
		// layout image.
		String headImageUrl = Settings.getString(this, "user_head_img_path", "");
		// As on the "me" tab, only an http URL goes to the image loader.
		if (headImageUrl != null && headImageUrl.startsWith("http")) {
			Config.configImageLoader.DisplayImage(headImageUrl, mHeadIcon);
		}
		mNickNameText.setText(Settings.getString(this, "user_nick_name", ""));
		showSex(Settings.getString(this, "user_sex", ""));
		mIntroduceText.setText(Settings.getString(this, "user_introduce", ""));
		mEmailText.setText(Settings.getString(this, "user_email", ""));
		mCityText.setText(Settings.getString(this, "user_city", ""));
		String mobile = Settings.getPhoneNumber(this);
		// A missing phone number is shown as empty text instead of passing null.
		mMobileText.setText(mobile == null ? "" : mobile);
		// "user_status" "1" means the phone number is bound.
		if ("1".equals(Settings.getString(this, "user_status", ""))) {
			mBindStatusText.setText(R.string.screen_mine_user_edit_user_bingding_status_have);
		} else {
			mBindStatusText.setText(R.string.screen_mine_user_edit_user_bingding_status_none);
		}
	}

	/** sex: "1" 男, "2" 女, anything else not set */
	private void showSex(String sex) {
		if ("1".equals(sex)) {
			mSexText.setText(R.string.dialog_user_edit_sex_icon_man);
		} else if ("2".equals(sex)) {
			mSexText.setText(R.string.dialog_user_edit_sex_icon_women);
		} else {
			mSexText.setText("");
		}
	}

	/**
	 * 编辑界面返回
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the one the
		// activity was first created with.
		setIntent(intent);
		// Bindings and other changes made meanwhile are in Settings already.
		showUserInfo();
		// Several keys may arrive together; each one present overwrites its field after the
		// Settings reload above.
		Bundle b = intent.getExtras();
		if (b != null) {
			// The edit screens hand their value back before their own save has answered, so
			// the returned value is shown rather than the stored one.
			if (b.containsKey("nickName")) {
				mNickNameText.setText(b.getString("nickName"));
			}
			if (b.containsKey("intro")) {
				mIntroduceText.setText(b.getString("intro"));
			}
			if (b.containsKey("email")) {
				mEmailText.setText(b.getString("email"));
			}
			// The city list only stores the city locally; the server is told here.
			if (b.containsKey("city")) {
				String city = b.getString("city");
				mCityText.setText(city);
				// An empty sex leaves sex untouched on both the server and the device, so only the
				// city is saved. If saving fails, the new city stays on screen until the next
				// reload from Settings.
				updateUser("", city);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		// The edit screens are opened without extras and reach this singleTask screen again
		// through onNewIntent.
		case R.id.screen_mine_user_edit_user_nickName_layout:
			mScreenManager.show(MineUserEditNickNameScreen.class);
			break;
		case R.id.screen_mine_user_edit_user_sex_layout:
			showSexDialog();
			break;
		case R.id.screen_mine_user_edit_user_introduce_layout:
			mScreenManager.show(MineUserEditInroductionScreen.class);
			break;
		case R.id.screen_mine_user_edit_user_email_layout:
			mScreenManager.show(MineUserEditEmailScreen.class);
			break;
		case R.id.screen_mine_user_edit_user_mobile_num_layout:
			mScreenManager.show(MineUserEditMobileScreen.class);
			break;
		case R.id.screen_mine_user_edit_user_update_password_layout:
			mScreenManager.show(MineUserUpdatePasswordScreen.class);
			break;
		// The sex dialog's buttons send their clicks to this same listener, so these cases run
		// only while mSexDialog is the dialog that is showing.
		case R.id.dialog_user_man:
			mSexDialog.dismiss();
			// The dialog closes before the request. The new sex appears only when the server
			// confirms, through showSex in onPostExecute.
			updateUser("1", "");
			break;
		case R.id.dialog_user_woman:
			mSexDialog.dismiss();
			updateUser("2", "");
			break;
		case R.id.dialog_user_cancel:
			mSexDialog.dismiss();
			break;
		}
	}

	/** 选择性别 */
	private void showSexDialog() {
		// A new dialog is built on every tap, and the field always points to the latest one, which
		// the button cases dismiss.
		mSexDialog = new Dialog(this);
		mSexDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSexDialog.setContentView(R.layout.dialog_user_edit_sex_icon);
		mSexDialog.findViewById(R.id.dialog_user_man).setOnClickListener(this);
		mSexDialog.findViewById(R.id.dialog_user_woman).setOnClickListener(this);
		mSexDialog.findViewById(R.id.dialog_user_cancel).setOnClickListener(this);
		mSexDialog.show();
	}

	/**
	 * 修改性别或城市；empty arguments are not sent.
	 */
	private void updateUser(final String sex, final String city) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// Only the sex and city positions carry values; the other fields are sent as empty
				// strings.
				return mMineParser.updateUser(Config.getUserId(MineUserEditUserScreen.this),
						"", "", sex, "", "", city);
			}

			@Override
			protected void onPostExecute(Object result) {
				UIUtils.dismissLoadingDialog();
				// A null result leaves both the screen and Settings unchanged and shows no
				// message. Any non-null answer other than "true" counts as a failure.
				if (result != null) {
					if ("true".equals(result.toString())) {
						if (!"".equals(sex)) {
							// A value is stored locally only when the server accepted it and it
							// was not empty. With sex "1", for example, user_sex becomes "1" and
							// the label switches to 男.
							Settings.setString(MineUserEditUserScreen.this, "user_sex", sex);
							showSex(sex);
						}
						if (!"".equals(city)) {
							Settings.setString(MineUserEditUserScreen.this, "user_city", city);
						}
					} else {
						UIUtils.toastShort(MineUserEditUserScreen.this, "修改信息失败");
					}
				}
			}
		}.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("个人资料");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("个人资料");
		MobclickAgent.onPause(this);
	}
}
