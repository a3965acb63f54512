/*
 * Shows the current user's messages as a list with pull-to-refresh and automatic loading of
 * further pages. Both a refresh and a page load send the LOAD_MORE message to mLoadHandler, which
 * calls getNewsList on the main thread. The fetch itself runs in a LoadTask. Three fields are
 * shared across these calls: PAGE is the page to request, OLD_PAGE is the last page that returned
 * items, and IS_REFRESH makes the next non-empty result replace the list instead of being appended
 * to it. When the first page is empty, a no-data layout replaces the list.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.NewsAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.NewsInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak") public class NewsRecordScreen extends Activity implements PullToRefreshView.OnHeaderRefreshListener,
        AbsListView.OnScrollListener, View.OnClickListener
{
    private MySearchTitle mTitle;
    
    private PullToRefreshView mPullToRefreshView;
    
    private ListView mListView;
    
    private NewsAdapter mAdapter;
    
    private GoodsParser parser;
    
    /**
     * Set by a header refresh and cleared once a non-empty result replaces the old items.
     */
    private boolean IS_REFRESH;
    
    private NoDataLayout noDataLayout;
    
    /**
     * OLD_PAGE starts at 0 and only moves when a page returns items. The gap PAGE - OLD_PAGE
     * limits how far paging can run past the last non-empty page.
     */
    private int PAGE = 1, OLD_PAGE;
    
    /**
     * Message code that triggers getNewsList; it is the only code mLoadHandler handles.
     */
    private static final int LOAD_MORE = 1111111;
    
    /**
     * Accumulates every loaded page and is the list the adapter displays.
     */
    private List<NewsInfo> newsList = new ArrayList<NewsInfo>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_news_record);
        parser = new GoodsParser(this);
        mAdapter = new NewsAdapter(this);
        initTitle();
        initView();
        getNewsList();
    }
    
    private void initTitle()
    {
        mTitle = (MySearchTitle) findViewById(R.id.screen_news_record_title);
        mTitle.setSingleTextTtile("消息");
        mTitle.setLeftListener(this);
        mTitle.setHideRight();
    }
    
    private void initView()
    {
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.screen_news_record_pullToRefreshView);
        mListView = (ListView) findViewById(R.id.screen_news_record_listview);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        noDataLayout = (NoDataLayout) findViewById(R.id.screen_news_record_nodata_layout);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        // The footer pull is turned off; further pages come from onScrollStateChanged instead.
        mPullToRefreshView.onFooterRefreshComplete(0);
        mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.layout_search_title_return_btn:
                finish();
                break;
        }
    }
    
    private void getNewsList()
    {
        new LoadTask(this)
        {
            @Override
            protected Object doInBackground(Object... params)
            {
                // Requests the given page for the logged-in user's id, off the UI thread.
                return parser.getNewsList(Config.getUserId(NewsRecordScreen.this), PAGE);
            }
            
            @Override
            protected void onPostExecute(Object result)
            {
                if(result != null)
                {
                    List<NewsInfo> list = (List<NewsInfo>) result;
                    // An empty result shows the no-data layout only on page 1. An empty later page
                    // changes nothing, so OLD_PAGE stays put.
                    if(list.size() == 0 && PAGE == 1)
                    {
                        showNoDataLayout(0);
                    } else
                    {
                        showNoDataLayout(1);
                        // A refresh clears old items only when new ones arrived, so an empty
                        // refresh keeps the previous list and leaves IS_REFRESH set.
                        if(IS_REFRESH && list.size() > 0)
                        {
                            newsList.clear();
                            IS_REFRESH = false;
                        }
                        if(list.size() > 0)
                        {
                            // Records the last page that produced items, which resets the paging
                            // gap checked in onScrollStateChanged.
                            OLD_PAGE = PAGE;
                            newsList.addAll(list);
                            mAdapter.setList(newsList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                UIUtils.dismissLoadingDialog();
            }
        }.execute();
    }
    
    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        // After a 200 ms delay the page is reset to 1 and a reload is queued. The header is marked
        // complete right away, not when the load finishes; the label uses element [1] of
        // DateUtil's date-and-time result.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                PAGE = 1;
                IS_REFRESH = true;
                mLoadHandler.sendEmptyMessage(LOAD_MORE);
                mPullToRefreshView.onHeaderRefreshComplete("最近更新:" + new DateUtil().getDateAndTime()[1]);
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 200);
    }
    
    /**
     * Required by the listener interface; paging relies only on the scroll-state change.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Fires when scrolling stops near the end: with 10 rows (count 10), the last visible
        // position must be at least 8. If OLD_PAGE is 1 and the checks pass, PAGE becomes 2. If
        // page 2 comes back empty, the next stop makes PAGE 3. After that, 3 - 1 = 2 blocks
        // further requests until a page returns items.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && (mListView.getLastVisiblePosition() + 1 >= mListView.getCount() - 1) && (PAGE - OLD_PAGE < 2))
        {
            PAGE++;
            IS_REFRESH = false;
            mLoadHandler.sendEmptyMessage(LOAD_MORE);
        }
    }
    
    /**
     * Runs getNewsList on the main thread for both refresh and paging requests.
     */
    private Handler mLoadHandler = new Handler() {
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case LOAD_MORE:
                    getNewsList();
                    break;
            }
        };
    };
    
    /**
     * 控制无数据提示的显示
     */
    private void showNoDataLayout(int size)
    {
        // A value above 0 shows the list; 0 or less shows the no-data layout with its image and
        // text and hides its more button.
        if(size > 0)
        {
            noDataLayout.setVisibility(View.GONE);
            mPullToRefreshView.setVisibility(View.VISIBLE);
        } else
        {
            noDataLayout.setCenterImg(R.drawable.nodata_news_bg);
            noDataLayout.setCenterText("目前还没有收到消息哦~");
            noDataLayout.setVisibility(View.VISIBLE);
            noDataLayout.hideMoreBtn();
            mPullToRefreshView.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onResume()
    {
        // Page-level analytics start and end are paired between onResume and onPause.
        MobclickAgent.onPageStart("首页消息");
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("首页消息");
        MobclickAgent.onPause(this);
    }
}
