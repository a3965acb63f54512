/*
 * Shows one product subject area. The area id comes from the "data" extra, and the area's title,
 * banner images and goods are loaded through GoodsParser in a background LoadTask. When the result
 * arrives on the UI thread, it sets the title and builds a paging header of banner images. It then
 * adds that header to the list, attaches the goods adapter and fills it. The header must be added
 * before the adapter is set, so initAds runs first in the callback.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.HomeGoodsSubjectAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.GoodsSubjectList;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.hq.keatao.ui.widgets.PageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品专区
 */

@SuppressLint({"HandlerLeak","InflateParams"}) public class GoodsSubjectScreen extends Activity implements View.OnClickListener
{
    private MySearchTitle mTitle;
    
    private HomeGoodsSubjectAdapter mAdapter;
    
    // Subject area id from the intent extra; it stays null if the extra or key is missing.
    private String id;
    
    // Controls whether the first banner image is displayed with the first argument 10 instead of
    // 5. Nothing in this class sets it to false.
    private boolean HAS_SIZE = true;
    
    private ListView mListView;
    
    private GoodsParser parser;

    private PageView mPageView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        KeataoApplication.getInstance().addActivity(this);
        setContentView(R.layout.screen_choiceness_goods_subject);
        mAdapter = new HomeGoodsSubjectAdapter(this);
        parser = new GoodsParser(this);
        initTitle();
        initData();
        initView();
        getGoodsArea();
    }
    
    private void initTitle()
    {
        mTitle = (MySearchTitle) findViewById(R.id.screen_goods_subject_title);
        // The title is blank until the loaded subject supplies its own title.
        mTitle.setSingleTextTtile("");
        mTitle.setLeftListener(this);
    }
    
    private void initData()
    {
        Bundle b = getIntent().getExtras();
        if(b != null && b.containsKey("data"))
        {
            id = b.getString("data");
        }
    }
    
    private void initView()
    {
        mListView = (ListView) findViewById(R.id.screen_goods_subject_list);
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

    /**
     * ADS 广告
     */
    private void initAds(List<String> imgList)
    {
          // Inflates a header that holds a PageView, adds one ImageView for each image URL in list
          // order, and hands them to the pager. An empty list gives a header with no pages.
          getLayoutInflater();
          View header = LayoutInflater.from(this).inflate(R.layout.item_choiceness_home_pageview, null);
          mPageView = (PageView) header.findViewById(R.id.item_choiceness_home_pageview);
          ArrayList<View> mViewList = new ArrayList<View>();
          for(int j=0;j<imgList.size();j++){
              getLayoutInflater();
              ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(
                      R.layout.item_public_goods_image, null);
              if(j==0&&HAS_SIZE){
                  Config.configImageLoader.displayImage(10, imgList.get(j), imageView);
              }else{
                  Config.configImageLoader.displayImage(5, imgList.get(j), imageView);
              }
              mViewList.add(imageView);
          }
          mPageView.initViews(mViewList);
          // The header goes onto the ListView before the adapter is attached in getGoodsArea;
          // older Android versions reject addHeaderView after setAdapter.
          mListView.addHeaderView(header);
    }
    
    /**
     * 商品专区
     */
    private void getGoodsArea()
    {
        new LoadTask(this)
        {
            @Override
            protected Object doInBackground(Object... params)
            {
                // Runs off the UI thread with the area id read in initData.
                return parser.getSubjectGoodsArea(id);
            }
            
            @Override
            protected void onPostExecute(Object result)
            {
                // On a null result the title stays blank and no header or adapter is attached.
                if(result != null)
                {
                    GoodsSubjectList subject = (GoodsSubjectList) result;
                    mTitle.setSingleTextTtile(subject.getTitle());
                    initAds(subject.getImages());
                    mListView.setAdapter(mAdapter);
                    mAdapter.setList(subject.getGoodsImgList());
                }
                // Dismissed whether or not the load succeeded.
                UIUtils.dismissLoadingDialog();
            }
            
        }.execute();
    }
    
    @Override
    protected void onResume()
    {
        // Page-level analytics start and end are paired between onResume and onPause.
        MobclickAgent.onPageStart("商品专区");
        MobclickAgent.onResume(this);
        super.onResume();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("商品专区");
        MobclickAgent.onPause(this);
    }
}
