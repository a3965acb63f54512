/*
 * Shows the user's sign-in record. On creation it fetches a Sign for the current user in a
 * background LoadTask, writes the total and an optional prize line into two styled counters, and
 * gives the adapter the sign-in entries grouped by calendar day. The same Handler is given to
 * SignAdapter, and an UPDATE message on it repeats the whole fetch. The rule text opens the rules
 * page in WebviewScreen, and the title's left button closes the screen.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.SignAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Sign;
import com.hq.keatao.lib.model.choiceness.SignDate;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.SortUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MagicTextView;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 签到页
 * 
 */

@SuppressLint("HandlerLeak")
public class SignInScreen extends Activity implements View.OnClickListener {
    /**
     * Runs on the main thread. Because this Handler is passed to mAdapter in onCreate, an UPDATE
     * message sent to it re-runs getSignList and rebuilds the counters and the list; other codes
     * are ignored.
     */
    private Handler    mHandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {
                                        case UPDATE:
                                            getSignList();
                                            break;
                                        default:
                                            break;
                                        }
                                    }
                                };
    private MySearchTitle title;
    private TextView      mRuleTv;
    private GoodsParser   mParser;
    /**
     * Message code compared against msg.what in mHandler; only its identity matters.
     */
    public static final int UPDATE = 1111111111;
    private SignAdapter   mAdapter;
    private ListView      mListView;
    private MagicTextView    mCountTv;
    private MagicTextView    mPrizeTv;
    private ScreenManager mScreenManager;
    private Typeface WEN_DING;
    private static String mUrl = "http://h5.mall.example/integral/regulation2.html?b=a";
    private Sign          sign;
    /**
     * Page number sent with every fetch. Nothing in this class changes it, so reloads also ask for
     * page 1.
     */
    private int           PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_sign_in);
        mParser = new GoodsParser(this);
        mAdapter = new SignAdapter(this);
        // Set before any data arrives so the adapter already holds a way to ask this screen for a
        // refresh through UPDATE.
        mAdapter.setHanlder(mHandler);
        mScreenManager = new ScreenManager(this);
        // The font must be loaded before initView, which applies it to both counters; otherwise
        // they would receive a null Typeface.
        WEN_DING = Typeface.createFromAsset(getAssets(), "fonts/wending.TTF");
        initTitle();
        initView();
        // The first fetch starts only after initView has attached the adapter, because
        // onPostExecute writes straight into the views and the adapter.
        getSignList();
    }

    // 初始化标题
    private void initTitle() {
        title = (MySearchTitle) findViewById(R.id.screen_sign_in_title);
        title.setSingleTextTtile("签到");
        title.setLeftListener(this);
        title.setHideRight();
    }

    private void initView() {
        mRuleTv = (TextView) findViewById(R.id.screen_sign_in_rule_text);
        mCountTv = (MagicTextView) findViewById(R.id.screen_sign_in_count_text);
        mPrizeTv = (MagicTextView) findViewById(R.id.screen_sign_in_prize_text);
        mListView = (ListView) findViewById(R.id.screen_sign_in_list);
        mListView.setAdapter(mAdapter);
        mCountTv.setTypeface(WEN_DING);
        mPrizeTv.setTypeface(WEN_DING);
        mRuleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_search_title_return_btn:
            finish();
            break;
        case R.id.screen_sign_in_rule_text:
            mScreenManager.show(WebviewScreen.class, mUrl);
            break;
        default:
            break;
        }
    }

    // 加载数据
    private void getSignList() {
        new LoadTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                // Runs off the main thread; the user id and PAGE are read when the task runs, not
                // when it is created.
                return mParser.getSignList(Config.getUserId(SignInScreen.this), PAGE);
            }

            @Override
            protected void onPostExecute(Object result) {
                // A null result leaves sign and the views untouched, so a failed reload keeps
                // showing the previous data.
                if (result != null) {
                    sign = (Sign) result;
                    setHint();
                    checkDateList();
                }
                // Called on both paths so the loading dialog is closed whether or not data came
                // back.
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }

    private void setHint() {
        UIUtils.colorTextView(mCountTv, sign.getName(), sign.getTotal(), R.color.yellow);
        String name1 = sign.getName1();
        // The prize line is shown only for a non-empty getName1 value; for null or empty it is set
        // to GONE so it takes no space.
        if (!"".equals(name1) && null != name1) {
            mPrizeTv.setVisibility(View.VISIBLE);
            UIUtils.colorTextView(mPrizeTv, sign.getName1(), sign.getAmount(),
                    sign.getScore(), R.color.yellow);
        } else {
            mPrizeTv.setVisibility(View.GONE);
        }
    }

    private void checkDateList() {
        List<SignDate> aList = sign.getSignDateList();
        // The present time is parsed to a long and given to the adapter before the new list, so
        // the adapter already holds it when the rows are redrawn.
        mAdapter.setPresentTime(UIUtils.StringToLong(sign.getPresentTime()));
        // Groups entries by the day string LongToDateString makes from createTime. For example,
        // two entries stamped on one day and one on the next give two keys holding lists of 2 and
        // 1, each in the order the server sent them.
        Map<String, List<SignDate>> map = new HashMap<String, List<SignDate>>();
        for (int i = 0; i < aList.size(); i++) {
            SignDate signDate = aList.get(i);
            String createTime = UIUtils.LongToDateString(signDate.getCreateTime());
            if (null == map.get(createTime)) {
                List<SignDate> list = new ArrayList<SignDate>();
                list.add(signDate);
                map.put(createTime, list);
            } else {
                map.get(createTime).add(signDate);
            }
        }
        // HashMap order is arbitrary, so the groups are reordered by their date key through
        // SortUtils before being flattened.
        Map<String, List<SignDate>> resultMap = SortUtils.sortMapByKey(map);
        Log.d("resultMap", resultMap.toString());
        // Only the grouped lists are kept, in sorted key order, and the date strings are dropped,
        // so each adapter item is one day's entries.
        List<List<SignDate>> dataList = new ArrayList<List<SignDate>>();
        Iterator<Map.Entry<String, List<SignDate>>> iterator = resultMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SignDate>> info = iterator
                    .next();
            dataList.add(info.getValue());
        }
        mAdapter.setList(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("签到");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("签到");
        MobclickAgent.onPause(this);
    }

}
