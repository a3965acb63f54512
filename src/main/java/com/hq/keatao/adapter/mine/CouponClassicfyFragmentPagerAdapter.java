/*
 * Supplies the fragments of a tabbed page to a ViewPager straight from the list it was given.
 */
package com.hq.keatao.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 分类页（优惠券、订单、排行）的Fragment适配器：一页一个Fragment，按列表顺序
 */
public class CouponClassicfyFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> mFragmentList;

	public CouponClassicfyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the page's fragment is not yet in the
		// FragmentManager, so later changes to the list do not replace a fragment already shown.
		return mFragmentList.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives no pages.
		return mFragmentList == null ? 0 : mFragmentList.size();
	}
}
