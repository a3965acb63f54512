/*
 * Lets the user edit a personal signature. The text starts from the value cached in Settings under
 * "user_introduce", shows a live character counter and has its length capped by a TextWatcher.
 * onCreate must run initTitle, initData, initView and setinitinitWidgetValue in that order,
 * because filling the widgets needs both the loaded string and the looked-up views. The title's
 * return button checks the trimmed text. When it differs from the loaded value, a background
 * LoadTask sends it through MineParser.updateUser, and the screen returns at once to
 * MineUserEditUserScreen with the new text under "intro".
 */
package com.hq.keatao.ui.screen.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

public class MineUserEditInroductionScreen extends Activity implements View.OnClickListener {
	private EditText mIntroduceEditText;
	private TextView mNumHint;
	private MySearchTitle mTitleLayout;
	// 最多可输入的字符数
	private int num = 39;

	/**
	 * Baseline loaded once at creation. onClick compares the edited text with it to decide whether
	 * anything is sent, and it is not refreshed after a save.
	 */
	private String introduce;

	private ScreenManager mScreenManager;
	private MineParser mMineParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_mine_user_edit_introduction);
		mScreenManager = new ScreenManager(this);
		mMineParser = new MineParser(this);
		initTitle();
		initData();
		initView();
		setinitinitWidgetValue();
	}

	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_mine_user_edit_introduction_title);
		mTitleLayout.setSingleTextTtile("个性签名");
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
	}

	private void initData() {
		// The empty default keeps introduce non-null for the setSelection call below and the
		// equals check in onClick.
		introduce = Settings.getString(this, "user_introduce", "");
	}
	private void initView() {
		mIntroduceEditText = (EditText) findViewById(R.id.screen_mine_user_edit_introduction_editview);
		mNumHint = (TextView) findViewById(R.id.screen_mine_user_edit_introduction_num_hint);
	}

	private void setinitinitWidgetValue() {
		mIntroduceEditText.setText(introduce);
		// Places the cursor after the prefilled text so typing continues at the end.
		mIntroduceEditText.setSelection(introduce.length());
		final String edit_introduction_num_hint = getResources().getString(R.string.screen_mine_user_edit_introduction_num_hint);
		// The counter shows the trimmed length, so "  hi " counts as 2; empty or whitespace-only
		// text shows a grey 0 instead of the title colour.
		if (mIntroduceEditText.getText().toString().trim().length() == 0) {
			UIUtils.colorTextView(mNumHint, edit_introduction_num_hint, "0", R.color.grey);
		} else {
			UIUtils.colorTextView(mNumHint, edit_introduction_num_hint, mIntroduceEditText.getText().toString().trim().length() + "", R.color.title_color);
		}

		mIntroduceEditText.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the changed text so afterTextChanged can test its length against num.
				temp = s;
				System.out.println("s=" + s);
				if (mIntroduceEditText.getText().toString().trim().length() == 0) {
					UIUtils.colorTextView(mNumHint, edit_introduction_num_hint, "0", R.color.grey);
				} else {
					UIUtils.colorTextView(mNumHint, edit_introduction_num_hint,
							mIntroduceEditText.getText().toString().trim().length() + "", R.color.title_color);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = mIntroduceEditText.getSelectionStart();
				selectionEnd = mIntroduceEditText.getSelectionEnd();
				// Uses the untrimmed length, so 39 characters are allowed; typing a 40th at the
				// end gives selectionStart 40 and deletes the range [39, 40), the character just
				// typed.
				if (temp.length() > num) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					mIntroduceEditText.setText(s);
					mIntroduceEditText.setSelection(tempSelection);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
            case R.id.layout_search_title_return_btn:
                // Empty or whitespace-only text keeps the user on this screen with a toast instead
                // of returning.
                if(mIntroduceEditText.getText().toString().trim().length() == 0){
                    UIUtils.toastShort(this, " 不能没有个性啊~");
                } else {
                    String introduceStr = mIntroduceEditText.getText().toString().trim();
                    if(!introduce.equals(introduceStr)){
                        // The save runs in the background and the navigation below does not wait
                        // for it, so the previous screen gets the new text even if the server
                        // rejects it.
                        updateIntroduce(introduceStr);
                        // 把编辑后的介绍返回给上一级界面
                        mScreenManager.showReturnWithName(MineUserEditUserScreen.class, "intro", introduceStr);
                    } else {
                        // Unchanged text returns without any server call.
                        mScreenManager.showReturn(MineUserEditUserScreen.class);
                    }
                }
                break;

            default:
                break;
        }
	}
	
	/**
	 * Sends only the signature, as the fifth argument counting the user id, with every other field
	 * passed as an empty string.
	 */
	private void updateIntroduce(final String intro){
		new LoadTask(){
			@Override
			protected Object doInBackground(Object... params) {
				return mMineParser.updateUser(Config.getUserId(MineUserEditInroductionScreen.this),
				        "", "", "", intro, "", "");
			}
			@Override
			protected void onPostExecute(Object result) {
			    // Success means the result is the String "true"; anything else, including null,
			    // leaves the cached value unchanged and shows no message.
			    if (result != null && "true".equals(result)){
		            Settings.setString(MineUserEditInroductionScreen.this, "user_introduce", intro);
		        }
			}
		}.execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("个性签名"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the page opened under the same name in onResume.
		MobclickAgent.onPageEnd("个性签名");
		MobclickAgent.onPause(this);
	}
	
}
