/*
 * Screen for adding an identity card. The user enters a real name and an ID number, the save
 * button checks that neither is blank, and a LoadTask sends both to the server through
 * AddressParser. On success it broadcasts the update. When it was opened from the address screen,
 * it also opens the add-address screen with the new card before it closes itself.
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
import com.hq.keatao.lib.parser.mine.AddressParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * @describe 添加身份证
 * "data" is 1 when opened from the ID list, 2 when opened from the address screen (no ID yet):
 * then the new card goes back to that address.
 */
public class MinePersonAddIdScreen extends Activity implements View.OnClickListener {

	private ScreenManager mScreenManager;
	private AddressParser mParser;

	private MySearchTitle mTitle;
	/** 真实姓名 */
	private EditText mNameEdit;
	/** 身份证号码 */
	private EditText mCodeEdit;

	/** 1 身份认证列表，2 收货地址 */
	private int FROM_TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_person_add_id);
		mScreenManager = new ScreenManager(this);
		mParser = new AddressParser(this);
		initTitle();
		initData();
		initView();
	}

	/**
	 * @describe 初始化标题
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_mine_person_add_id_title);
		mTitle.setSingleTextTtile("添加身份证");
		mTitle.setRightBtnText("保存");
		mTitle.setLeftListener(this);
		mTitle.setRightListener(this);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("data")) {
			// The default 1 applies only when "data" holds something that is not an int, because
			// the key is known to be present here.
			FROM_TYPE = bundle.getInt("data", 1);
		}
	}

	private void initView() {
		mNameEdit = (EditText) findViewById(R.id.screen_mine_person_id_name_edittext);
		mCodeEdit = (EditText) findViewById(R.id.screen_mine_person_id_code_edittext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:// 返回
			finish();
			break;
		case R.id.layout_search_title_right_btn:// 保存
			// Trimmed first, so input made only of spaces counts as empty and gets the prompt. The
			// name is checked before the number, so only one toast shows.
			String name = mNameEdit.getText().toString().trim();
			String code = mCodeEdit.getText().toString().trim();
			if ("".equals(name)) {
				UIUtils.toastShort(this, "请输入真实姓名");
			} else if ("".equals(code)) {
				UIUtils.toastShort(this, "请输入身份证号码");
			} else {
				addPersonCard(name, code);
			}
			break;
		}
	}

	/**
	 * @describe 添加
	 */
	private void addPersonCard(final String name, final String code) {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// No photos are taken here, so both image fields go empty.
				return mParser.addPersonCard(Config.getUserId(MinePersonAddIdScreen.this),
						name, code, "", "");
			}

			@Override
			protected void onPostExecute(Object result) {
				UIUtils.dismissLoadingDialog();
				// A null result leaves the screen open with its input kept and shows no message
				// here, so the user can press save again.
				if (result != null) {
					UIUtils.toastShort(MinePersonAddIdScreen.this, "添加成功");
					// The ID list reloads on this broadcast.
					sendBroadcast(new Intent("com.hq.keatao.personCardUpdate"));
					if (FROM_TYPE == 2) {
						PersonIDInfo info = new PersonIDInfo();
						// The parser's result is taken as the new card's id, and the card is built
						// locally from the values just typed rather than fetched back.
						info.setId(result.toString());
						info.setUserId(Config.getUserId(MinePersonAddIdScreen.this));
						info.setRealName(name);
						info.setIdNumber(code);
						// This runs before finish, so the address screen opens on top while this
						// screen closes behind it.
						mScreenManager.showAddAddress(info);
					}
					finish();
				}
			}
		}.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("添加身份证");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("添加身份证");
		MobclickAgent.onPause(this);
	}
}
