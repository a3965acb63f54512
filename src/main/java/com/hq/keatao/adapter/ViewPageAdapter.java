/*
 * Pager adapter for looping banners. getCount reports Integer.MAX_VALUE for two or more views,
 * instantiateItem maps any position onto the list with a modulo and moves the view into this
 * pager, and mShownAt remembers the last position each view was attached for, so destroyItem
 * detaches it only for that position. setList swaps the views and, through getItemPosition, makes
 * the pager rebuild every page.
 */
package com.hq.keatao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 循环滚动的ViewPager适配器
 * <p>
 * With more than one view the pager never runs out of pages: position p shows view
 * p % size, so the callers can keep increasing the current item (the home ads' auto-scroll) and
 * reduce the position the same way for their dots. A single view is one page that does not
 * scroll.
 * <p>
 * The same view serves every position size apart, so a view is taken off the pager where it was
 * and added again for the position asked for, and only the position that added it last may remove
 * it.
 */
public class ViewPageAdapter extends PagerAdapter {

	private ArrayList<View> mViewList;

	/** 每个view最后一次显示的位置 */
	private Map<View, Integer> mShownAt = new IdentityHashMap<View, Integer>();

	public ViewPageAdapter(ArrayList<View> viewList) {
		mViewList = viewList;
	}

	/** 换一组view并刷新 */
	public void setList(ArrayList<View> viewList) {
		mViewList = viewList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mViewList == null) {
			return 0;
		}
		if (mViewList.size() > 1) {
			return Integer.MAX_VALUE;
		}
		return mViewList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// After setList every page is built again from the new views.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 views, position 7 shows view 7 % 3 = 1; an empty list gives getCount 0, so no
		// page is asked for and the modulo is never reached.
		View view = mViewList.get(position % mViewList.size());
		ViewParent parent = view.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(view);
		}
		container.addView(view);
		mShownAt.put(view, position);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		Integer shownAt = mShownAt.get(view);
		// With 2 views, pages 1 and 3 both use view 1; once page 3 has taken it, destroying page 1
		// finds 3 recorded and leaves the view attached.
		if (shownAt != null && shownAt == position) {
			container.removeView(view);
			mShownAt.remove(view);
		}
	}
}
