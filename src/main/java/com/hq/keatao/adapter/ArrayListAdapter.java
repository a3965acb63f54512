/*
 * Base adapter that backs a list view with a List<T>: getCount, getItem and getItemId all read
 * mList, while subclasses supply getView and take their context from mContext.
 */
package com.hq.keatao.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 * <p>
 * Subclasses only write getView. The list given to setList is kept as it is (not copied), so
 * getList and mList are the rows on screen: a caller that removes from them then calls
 * notifyDataSetChanged. setList refreshes the view itself.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Context mContext;

	protected List<T> mList;

	public ArrayListAdapter(Context context) {
		mContext = context;
	}

	/** 设置数据并刷新 */
	public void setList(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	/** 当前显示的数据 */
	public List<T> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		// The adapter may be attached before setList, so no list means no rows.
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions come from the list view and stay below getCount(), so with no list no position
		// is asked for.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when rows are removed.
		return position;
	}
}
