/*
 * Pager adapter for the guide pages: each view in the list is one page, added to the pager when
 * that page is created and removed when it is destroyed.
 */
package com.hq.keatao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页适配器
 * <p>
 * One page per view, in list order, with no wrap-around: WelcomViewPager notices a drag past the
 * last page by comparing the current item with getCount() - 1.
 */
public class GuidViewPageAdapter extends PagerAdapter {

	private ArrayList<View> mViewList;

	public GuidViewPageAdapter(ArrayList<View> viewList) {
		mViewList = viewList;
	}

	@Override
	public int getCount() {
		return mViewList == null ? 0 : mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		// Each page owns its own view, so unlike ViewPageAdapter no parent check is needed before
		// adding it.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view lets it be added again if the pager re-creates the same page.
		container.removeView((View) object);
	}
}
