/*
 * Shows the reviews of one product and lets the user filter them by rating through four tab
 * labels. onCreate reads the product id from the "data" extra, builds the views, then starts a
 * background LoadTask that asks GoodsParser for the review page. When the result arrives on the UI
 * thread, it fills the full list, writes the per-rating counts into the tab labels and sorts the
 * reviews into three rating buckets. onClick then only swaps which of these shared lists the
 * adapter shows. initData and initView must run before getEvaluate, because the task reads goodsId
 * and its callback writes to the list and the labels.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.GoodsEvaluateAdapter;
import com.hq.keatao.lib.model.choiceness.GoodsEvaluateDetailsInfo;
import com.hq.keatao.lib.model.choiceness.GoodsEvaluateInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价列表
 */

@SuppressLint("NewApi") public class GoodsCommentDetailScreen extends Activity implements View.OnClickListener
{
    private MySearchTitle mTitle;
    
    private ListView mListView;
    
    private TextView mCommentAllText, mGoodReputtationText, mGoodsCommentText, mNegativeCommentText;
    
    private String goodsId;
    
    /**
     * Page number sent with the review request; nothing in this class changes it, so only the
     * first page is requested.
     */
    private int COMMENT_PAGE = 1;
    
    private GoodsParser parser;
    
    private GoodsEvaluateDetailsInfo info;
    
    private GoodsEvaluateAdapter adapter;
    
    /**
     * commentList holds every review from the last load. The other three hold its subsets and are
     * built by classIfLiat, so they stay null until a load succeeds.
     */
    private List<GoodsEvaluateInfo> commentList, commentPraiseList, commentCentreList, commentBadList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_goods_comment_detail);
        // Adapter and parser are created before getEvaluate runs, because the background task and
        // its callback use both.
        adapter = new GoodsEvaluateAdapter(this);
        parser = new GoodsParser(this);
        initTitle();
        initData();
        initView();
        getEvaluate();
    }
    
    private void initTitle()
    {
        mTitle = (MySearchTitle) findViewById(R.id.screen_goods_comment_detail_title);
        mTitle.setSingleTextTtile("评价列表");
        mTitle.setLeftListener(this);
    }
    
    private void initData()
    {
        // With no extras, or no "data" key, goodsId stays null. If the key exists but holds null,
        // the default turns it into "".
        Bundle b = getIntent().getExtras();
        if(b != null && b.containsKey("data"))
        {
            goodsId = b.getString("data", "");
        }
    }
    
    private void initView()
    {
        mListView = (ListView) findViewById(R.id.screen_goods_comment_detail_list);
        mCommentAllText = (TextView) findViewById(R.id.screen_goods_comment_detail_all);
        mGoodReputtationText = (TextView) findViewById(R.id.screen_goods_comment_detail_praise);
        mGoodsCommentText = (TextView) findViewById(R.id.screen_goods_comment_detail_centre);
        mNegativeCommentText = (TextView) findViewById(R.id.screen_goods_comment_detail_bad);
        // The "all" tab starts highlighted because the first successful load shows the full list.
        mCommentAllText.setBackgroundResource(R.drawable.screen_goods_comment_undetail);
        mCommentAllText.setTextColor(getResources().getColor(R.color.title_color));
        mCommentAllText.setOnClickListener(this);
        mGoodReputtationText.setOnClickListener(this);
        mGoodsCommentText.setOnClickListener(this);
        mNegativeCommentText.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.layout_search_title_return_btn:
                finish();
                break;
            case R.id.screen_goods_comment_detail_all://全部评价
                // Each tab case first resets all four labels to their unselected look, then
                // highlights only the clicked one, so exactly one tab looks selected.
                initTextBacground();
                mCommentAllText.setBackgroundResource(R.drawable.screen_goods_comment_undetail);
                mCommentAllText.setTextColor(getResources().getColor(R.color.title_color));
                // Only the adapter's list is replaced and the adapter refreshed; no new request is
                // made, so filtering works on the reviews already loaded.
                adapter.setList(commentList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.screen_goods_comment_detail_praise://好评
                initTextBacground();
                mGoodReputtationText.setBackgroundResource(R.drawable.screen_goods_comment_undetail_praise);
                mGoodReputtationText.setTextColor(getResources().getColor(R.color.title_color));
                adapter.setList(commentPraiseList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.screen_goods_comment_detail_centre://中评
                initTextBacground();
                mGoodsCommentText.setBackgroundResource(R.drawable.screen_goods_comment_undetail_praise);
                mGoodsCommentText.setTextColor(getResources().getColor(R.color.title_color));
                adapter.setList(commentCentreList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.screen_goods_comment_detail_bad://差评
                initTextBacground();
                mNegativeCommentText.setBackgroundResource(R.drawable.screen_goods_comment_detail_unbad);
                mNegativeCommentText.setTextColor(getResources().getColor(R.color.title_color));
                adapter.setList(commentBadList);
                adapter.notifyDataSetChanged();
                break;
        }
    }
    
    /**
     * Puts all four tab labels back to their unselected background and black text; onClick calls
     * it before highlighting the chosen tab.
     */
    private void initTextBacground()
    {
        mCommentAllText.setBackgroundResource(R.drawable.screen_goods_comment_detail);
        mGoodReputtationText.setBackgroundResource(R.drawable.screen_goods_comment_detail_praise);
        mGoodsCommentText.setBackgroundResource(R.drawable.screen_goods_comment_detail_praise);
        mNegativeCommentText.setBackgroundResource(R.drawable.screen_goods_comment_detail_bad);
        mCommentAllText.setTextColor(getResources().getColor(R.color.black));
        mGoodReputtationText.setTextColor(getResources().getColor(R.color.black));
        mGoodsCommentText.setTextColor(getResources().getColor(R.color.black));
        mNegativeCommentText.setTextColor(getResources().getColor(R.color.black));
    }
    
    /**
     * 将评论分类
     */
    private void classIfLiat()
    {
        // The buckets are recreated on each call, so a reload never adds to old contents.
        commentPraiseList = new ArrayList<GoodsEvaluateInfo>();
        commentCentreList = new ArrayList<GoodsEvaluateInfo>();
        commentBadList = new ArrayList<GoodsEvaluateInfo>();
        for(GoodsEvaluateInfo info : commentList)
        {
            // Score "1" goes to praise, "2" to middle and "3" to bad; any other score appears only
            // in the full list. For example, scores "1", "3", "5" give one praise entry, one bad
            // entry and an empty middle bucket.
            if("1".equals(info.getScore()))
            {
                commentPraiseList.add(info);
            } else if("2".equals(info.getScore()))
            {
                commentCentreList.add(info);
            } else if("3".equals(info.getScore()))
            {
                commentBadList.add(info);
            }
        }
    }
    
    /**
     * 获取评论列表
     */
    private void getEvaluate()
    {
        new LoadTask(this)
        {
            @Override
            protected Object doInBackground(Object... params)
            {
                // Runs off the UI thread: the product id, the page number as a string ("1") and an
                // empty third argument.
                return parser.getGoodsEvaluateInfoList(goodsId, String.valueOf(COMMENT_PAGE), "");
            }
            
            @Override
            protected void onPostExecute(Object result)
            {
                super.onPostExecute(result);
                // The loading dialog is dismissed only in the non-null branch.
                if(result != null)
                {
                    info = (GoodsEvaluateDetailsInfo) result;
                    commentList = info.getList();
                    adapter.setList(commentList);
                    mListView.setAdapter(adapter);
                    // The counts in the labels come from the response's own totals, not from the
                    // bucket sizes. For example, getPraise() returning 12 shows "好评(12)". The
                    // "all" label is left unchanged.
                    mGoodReputtationText.setText("好评(" + info.getPraise() + ")");
                    mGoodsCommentText.setText("中评(" + info.getCentre() + ")");
                    mNegativeCommentText.setText("差评(" + info.getBad() + ")");
                    // The buckets are built after the full list is already on screen; the filter
                    // tabs depend on them.
                    classIfLiat();
                    UIUtils.dismissLoadingDialog();
                }
            }
        }.execute();
    }
    
    @Override
    protected void onResume()
    {
        // Starts the analytics session for this screen; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
