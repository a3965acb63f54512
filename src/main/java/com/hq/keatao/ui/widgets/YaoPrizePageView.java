/*
 * A ViewPager of prize views with a row of dot indicators, where num remembers the selected page.
 * init inflates yao_win_prize_page_view and caches the pager, dot row and content layout.
 * initViews installs or refreshes the adapter, rebuilds one dot per view and selects num. After
 * that, onPageSelected keeps num and the checked dot in step with the pager through
 * setImageBackground. The view list must not be empty, because the dot index is taken modulo its
 * size and zero views would divide by zero.
 */
package com.hq.keatao.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ViewPageAdapter;

import java.util.ArrayList;

/**
 * 摇一摇获取奖品滚动ViewPager自定义控件
 */
@SuppressLint({"InflateParams", "HandlerLeak"})
public class YaoPrizePageView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	// Index of the selected page, written by onPageSelected and initViews.
	public int num = 0;
    public ArrayList<View> mViewList;
    private ViewPageAdapter mAdapter;
    public ViewPager mPager;
    private LinearLayout mDotLayout;
    private RelativeLayout mContent;
    private ImageView[] imageViews;
    private Context mContext;
    public YaoPrizePageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public YaoPrizePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public YaoPrizePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.yao_win_prize_page_view, this);
        mContent = (RelativeLayout) findViewById(R.id.page_view_layout);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mDotLayout = (LinearLayout) findViewById(R.id.pager_dots);
    }

    public void setLayoutHeight(int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        mContent.setLayoutParams(params);
    }

    public void initViews(ArrayList<View> viewList) {
        initViews(viewList, num);
    }

    public void initViews(ArrayList<View> viewList, int selectedItem) {
        mViewList = viewList;
        // The adapter is cached in the pager's tag, so a later initViews keeps the same adapter
        // and only swaps its list through setList.
        mAdapter = (ViewPageAdapter) mPager.getTag();
        if (mAdapter == null) {
            mAdapter = new ViewPageAdapter(mViewList);
            mPager.setAdapter(mAdapter);
            mPager.setTag(mAdapter);
        } else {
            mAdapter.setList(mViewList);
        }
        /* Dots */
        int size = mViewList.size();
        // Old dots are removed first, so each call leaves one dot per view instead of adding to
        // the previous row.
        mDotLayout.removeAllViews();
        imageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(new LayoutParams(10, 10));
            imageViews[i] = image;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.yao_check_dot);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.yao_nomal_dot);
            }

            // These LinearLayout params replace the 10x10 ones set above, giving wrap-content dots
            // with 5 px margins on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            image.setLayoutParams(layoutParams);
            // 只有一页时不显示圆点
            if (!(size == 1 && i == 0)) {
                mDotLayout.addView(image);
            }
        }
        // The one-argument overload passes num, so the last selected page and its dot are restored
        // instead of page 0.
        num = selectedItem;
        // The dot is marked directly because setCurrentItem need not trigger onPageSelected when
        // num is already the current page.
        setImageBackground(num);
        // The listener is registered before setCurrentItem, so a page change made there also
        // updates num and the dots.
        mPager.setOnPageChangeListener(this);
        mPager.setCurrentItem(num);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        num=position;
        // The modulo maps position into the dot range; with 3 views, position 4 gives dot 1.
        setImageBackground(position % mViewList.size());
    }

    /**
     * 设置选中的tip的背景
     * 
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // Example with 3 views and selectItems 5: 5 % 3 = 2, so dot 2 stays checked and dots 0 and
        // 1 get the normal drawable. Each dot is first set to checked, and every dot other than
        // the selected one is then reset.
        int _selectItems = selectItems % mViewList.size();
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setBackgroundResource(R.drawable.yao_check_dot);
            if (i != _selectItems) {
                imageViews[i].setBackgroundResource(R.drawable.yao_nomal_dot);
            }
        }
    }
}
