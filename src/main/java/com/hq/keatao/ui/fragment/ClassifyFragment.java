/*
 * Shows a two-pane category browser: a list of top-level categories loaded from
 * Config.categoryDao, and a grid of the children of the parent that is currently checked. initData
 * loads the level "1" categories and checks only the first one. initView then wires the adapters
 * and listeners and fills the grid for that first entry. Tapping a parent re-checks the list by
 * id, reloads the grid and queues a scroll back to the top; tapping a child or the search bar
 * opens another screen through ScreenManager.
 */
package com.hq.keatao.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.classify.ClassifyChildCategoryAdapter;
import com.hq.keatao.adapter.classify.ClassifyParentCategoryAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.classify.SearchLocalEditScreen;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询商品的分类
 * 
 */
@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class ClassifyFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout mSearchTitle;
    private TextView mSearchText;
    private ScreenManager mScreenManager;
    private ClassifyParentCategoryAdapter mParentAdapter;
    private ClassifyChildCategoryAdapter mChildAdapter;
    // Set from getView() in onActivityCreated; every findViewById in initView runs against it, so
    // it must be assigned before initView is called.
    private View v;
    private Activity mContext;
    private ListView mParentListView;
    private TextView mChineseNameTV, mEnglishNameTV;
    private GridView mChildGridview;
    // Holds the checked state of the parent list through each item's hasChecked flag; initData
    // replaces it with the DAO result.
    private List<GoodsCategoryInfo> parentList = new ArrayList<GoodsCategoryInfo>();
    private List<GoodsCategoryInfo> childList = new ArrayList<GoodsCategoryInfo>();

    public ClassifyFragment() {

    }

    // onActivityCreated overwrites mContext with getActivity(), so both constructors leave the
    // same state once the fragment is attached.
    public ClassifyFragment(Activity context) {
        mContext = context;
    }

    private static final int CHILD_SCROLL_TO_TOP = 11111111;
    // The grid's selection reset is posted through this handler rather than done inline, so it
    // runs only after the current click callback has returned.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHILD_SCROLL_TO_TOP:
                    mChildGridview.setSelection(0);
                    break;

                default:
                    break;
            }
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify, container, false);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reading the activity here keeps mContext set even when the no-argument constructor was
        // used.
        mContext = getActivity();
        mScreenManager = new ScreenManager(mContext);
        v = getView();
        // initData must come first, because initView hands the adapters built there to the views
        // and reads parentList.
        initData();
        initView();
    }

    private void initData() {
        mParentAdapter = new ClassifyParentCategoryAdapter(mContext);
        mChildAdapter = new ClassifyChildCategoryAdapter(mContext);
        
        parentList = Config.categoryDao.showCategoryByLevel("1");
        // Clears every flag, then checks index 0 only; on an empty result nothing is checked and
        // the parent adapter never receives the list.
        for (GoodsCategoryInfo searchGoodsTypeInfo : parentList) {
            searchGoodsTypeInfo.setHasChecked(false);
        }
        if (parentList.size() > 0) {
            parentList.get(0).setHasChecked(true);
            mParentAdapter.setList(parentList);
        }
    }

    private void initView() {
        mSearchTitle = (LinearLayout)v.findViewById(R.id.fragment_classify_edittext_layout);
        mSearchText = (TextView)v.findViewById(R.id.fragment_classify_edittext_edit);
        mParentListView = (ListView)v.findViewById(R.id.fragment_classify_parnet_list);
        mChineseNameTV = (TextView)v.findViewById(R.id.fragment_classify_chinese_name_text);
        mEnglishNameTV = (TextView)v.findViewById(R.id.fragment_classify_english_name_text);
        mChildGridview = (GridView)v.findViewById(R.id.fragment_classify_gridview);
        
        mSearchTitle.setOnClickListener(this);
        mSearchText.setOnClickListener(this);
        
        mParentListView.setAdapter(mParentAdapter);
        mChildGridview.setAdapter(mChildAdapter);
        mParentListView.setOnItemClickListener(this);
        mChildGridview.setOnItemClickListener(this);
        // Under the same size guard, an empty category list leaves both name labels and the child
        // grid unfilled.
        if (parentList.size() > 0) {
            GoodsCategoryInfo info = (GoodsCategoryInfo)mParentListView.getItemAtPosition(0);
            showCheckedCategory(info);
        }
       
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (parent.getId()) {
            case R.id.fragment_classify_parnet_list:
                mParentAdapter.notifyDataSetChanged();
                GoodsCategoryInfo info = (GoodsCategoryInfo)mParentListView.getItemAtPosition(position);
                // Matches by id, so only items whose id equals the tapped item's are checked. For
                // example, tapping position 2 checks that entry and clears the one at index 0 that
                // initData checked.
                for (GoodsCategoryInfo searchGoodsTypeInfo : parentList) {
                    if (info.getId().equals(searchGoodsTypeInfo.getId())) {
                        searchGoodsTypeInfo.setHasChecked(true);
                    } else {
                        searchGoodsTypeInfo.setHasChecked(false);
                    }
                }
                
                showCheckedCategory(info);
                // Runs after showCheckedCategory has swapped in the new children, so the grid
                // starts again at its first cell.
                mHandler.sendEmptyMessage(CHILD_SCROLL_TO_TOP);
                break;
            case R.id.fragment_classify_gridview:
                System.gc();
                GoodsCategoryInfo child = (GoodsCategoryInfo)mChildGridview.getItemAtPosition(position);
                // Opens the goods list for the tapped child category and passes
                // SearchGoodsListScreen.FROM_SEARCH as the source flag.
                mScreenManager.showFindGoods(child, SearchGoodsListScreen.FROM_SEARCH);
                break;

            default:
                break;
        }  
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the search layout and its text view open the same local search screen.
            case R.id.fragment_classify_edittext_layout:
            case R.id.fragment_classify_edittext_edit:
                mScreenManager.show(SearchLocalEditScreen.class);
                break;

            default:
                break;
        }
        
    }
    
    @Override
    public void onResume() {
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the
        // analytics agent can pair the two calls.
        MobclickAgent.onPageStart("子分类列表"); 
        MobclickAgent.onResume(mContext);
        super.onResume();
    }
    
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("子分类列表"); 
        MobclickAgent.onPause(mContext);
        super.onPause();
    }
    
    // Sets the two labels from the parent's tag fields and asks the DAO for the categories whose
    // pid equals info.getId(). childList is replaced on each call rather than appended to.
    private void showCheckedCategory(GoodsCategoryInfo info) {
        mChineseNameTV.setText(info.getTag());
        mEnglishNameTV.setText(info.getEnglishTag());
        childList = Config.categoryDao.showCategoryByPid(info.getId());
        mChildAdapter.setList(childList);
        mChildGridview.invalidate();
    }
}
