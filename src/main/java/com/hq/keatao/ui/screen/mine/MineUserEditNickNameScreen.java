/*
 * Lets the user edit a nickname that starts from the "user_nick_name" value in Settings, with a
 * live character counter and a cap of num characters enforced by a TextWatcher. onCreate loads the
 * stored name before initView puts it into the EditText. The watcher is attached only afterwards,
 * so it neither trims nor counts the prefill. On the title's return button the trimmed name is
 * checked, saved in the background through MineParser.updateUser when it changed, and returned to
 * MineUserEditUserScreen under "nickName". The cache is updated only when the server replies
 * "true".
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

public class MineUserEditNickNameScreen extends Activity implements View.OnClickListener{
    private MySearchTitle mTitleLayout;
    private TextView mNickNameNumHint;
    private EditText mNickname;
    private ScreenManager mScreenManager;
    /**
     * Baseline from Settings that onClick compares against to skip unchanged saves; it is not
     * refreshed after a save.
     */
    private String nickNameStr;
    private MineParser mMineParser;
    /**
     * Limit on the untrimmed text length: 16 characters are kept and anything beyond is removed in
     * afterTextChanged.
     */
    int num = 16;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_mine_user_edit_nickname);
        mScreenManager = new ScreenManager(this);
        mMineParser = new MineParser(this);
        initTitle();
        initData();
        initView();
        setinitinitWidgetValue();
    }
    
    private void initTitle(){
        mTitleLayout = (MySearchTitle)findViewById(R.id.screen_mine_user_edit_nickname_title);
        mTitleLayout.setSingleTextTtile("我的昵称");
        mTitleLayout.setShowOrHideRightBtn(false);
        mTitleLayout.setLeftListener(this);
    }
    
    private void initData(){
    	nickNameStr = Settings.getString(this, "user_nick_name", "");
    }
    private void initView(){
        mNickname = (EditText)findViewById(R.id.screen_mine_user_edit_nickname_name_editview);
        mNickNameNumHint = (TextView)findViewById(R.id.screen_mine_user_edit_nickName_num_hint_text);
        // Filled here before setinitinitWidgetValue attaches the watcher, so loading the stored
        // name raises no watcher callbacks.
        mNickname.setText(nickNameStr);
    }
    private void setinitinitWidgetValue(){
        // 计算字符串数
        final String edit_introduction_num_hint = getResources().getString(R.string.screen_mine_user_edit_nickName_num_hint);
        // The initial counter uses the trimmed length, with a grey 0 when the name is empty or
        // only whitespace.
        if (mNickname.getText().toString().trim().length() == 0) {
            UIUtils.colorTextView(mNickNameNumHint, edit_introduction_num_hint, "0", R.color.grey);
        } else {
            UIUtils.colorTextView(mNickNameNumHint, edit_introduction_num_hint, mNickname.getText().toString().trim().length() + "", R.color.title_color);
        }
        
        mNickname.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                System.out.println("s=" + s);
                if (mNickname.getText().toString().trim().length() == 0) {
                    UIUtils.colorTextView(mNickNameNumHint, edit_introduction_num_hint, "0", R.color.grey);
                } else {
                    // While editing, the count is s.length(), which includes leading and trailing
                    // spaces.
                    UIUtils.colorTextView(mNickNameNumHint, edit_introduction_num_hint, s.length() + "", R.color.title_color);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mNickname.getSelectionStart();
                selectionEnd = mNickname.getSelectionEnd();
                // Removes the excess characters before the cursor once the text passes num. Example:
                // typing a 17th character at the end gives selectionStart 17 and deletes [16, 17).
                if (temp.length() > num) {
                    // Covers pastes too: with 16 characters and 5 pasted at the end, temp has 21,
                    // selectionStart is 21, excess is 5, and the range [16, 21) is removed.
                    int excess = temp.length() - num;
                    // Math.max keeps the delete start at 0 or above when the cursor is closer to
                    // the start than excess characters.
                    int tempSelection = Math.max(0, selectionStart - excess);
                    s.delete(tempSelection, tempSelection + excess);
                    mNickname.setText(s);
                    // After setText, the cursor is put where the removed characters began.
                    mNickname.setSelection(tempSelection);
                }
            }
        });
    }
    
    /**
     * Sends only the nickname, as the third argument counting the user id, with the other fields
     * empty. The toString call lets any result whose text is "true" count as success.
     */
    private void updateNickName(final String nickName){
        new LoadTask(){
            @Override
            protected Object doInBackground(Object... params) {
                return mMineParser.updateUser(Config.getUserId(MineUserEditNickNameScreen.this), "", nickName, "", "", "", "");
            }
            @Override
            protected void onPostExecute(Object result) {
                // A null result skips both the cache update and the failure toast.
                if(result != null){
                	if("true".equals(result.toString())){
                		Settings.setString(MineUserEditNickNameScreen.this, "user_nick_name", nickName);
                	}else{
                		UIUtils.toastShort(MineUserEditNickNameScreen.this, "修改信息失败");
                	}
                }
            }
        }.execute();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_title_return_btn:
                if(mNickname.getText().toString().trim().length() == 0){
                    UIUtils.toastShort(this, "陛下，留个名吧");
                } else {
                	String nickName = mNickname.getText().toString().trim();
                	// Unchanged names go back without a server call.
                	if(!nickNameStr.equals(nickName)){
                		// Runs asynchronously and the navigation below does not wait, so the
                		// previous screen shows the new name even if the save fails.
                		updateNickName(nickName);
                		// 把编辑后的昵称返回给上一级界面
                        mScreenManager.showReturnWithName(MineUserEditUserScreen.class, "nickName", nickName);
                	}else{
                		mScreenManager.showReturn(MineUserEditUserScreen.class);
                	}
                }
                break;

            default:
                break;
        }
    }
    
    @Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause.
		MobclickAgent.onPageStart("我的昵称"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的昵称");
		MobclickAgent.onPause(this);
	}
    
}
