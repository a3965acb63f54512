/*
 * Adapter that shows goods category names as tag-like text buttons. It styles every position
 * marked through setSeclection as checked and all others as unchecked.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class WishCategoryAdater extends ArrayListAdapter<GoodsCategoryInfo>{

	private Context mContext;
	/**
	 * Holds the marked positions as boxed Integers. add does not check for duplicates, and this
	 * class never removes entries.
	 */
	private List<Integer> checkList =new ArrayList<Integer>();
	public WishCategoryAdater(Context context) {
		super(context);
		mContext=context;
	}
	/**
	 * 标记选中的位置
	 * 
	 * @param position
	 */
	public void setSeclection(int position) {
		checkList.add(position);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null){
		   convertView = LayoutInflater.from(mContext).inflate(R.layout.choiceness_wish_list_category_textview,
				   null);
		   textView=(TextView) convertView.findViewById(R.id.wish_category_text);
		   convertView.setTag(textView);
		}else {
			textView = (TextView) convertView.getTag();
		}
		
		GoodsCategoryInfo info =(GoodsCategoryInfo) getItem(position);
		// Both branches set the color and background, because a recycled view may still carry the
		// other style.
		if (checkList.contains(position)){ 
			textView.setTextColor(mContext.getResources().getColor(R.color.title_color));
			textView.setBackgroundResource(R.drawable.search_history_btn_bg_checked);
			
		} else {
			textView.setTextColor(mContext.getResources().getColor(R.color.black));
			textView.setBackgroundResource(R.drawable.search_history_btn_bg);
		}	
		textView.setText(info.getName());
		
		return convertView;
}
}
