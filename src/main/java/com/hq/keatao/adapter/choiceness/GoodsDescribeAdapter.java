/*
 * Shows each string in the list as an image loaded into a single ImageView per row, reusing
 * recycled rows through the ImageHolder kept in the view tag.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;

/**
 * 商品说明适配
 */
@SuppressLint("InflateParams")
public class GoodsDescribeAdapter extends ArrayListAdapter<String> {

	private LayoutInflater mLayoutInflater;

	public GoodsDescribeAdapter(Context context) {
		super(context);
		// mContext is not declared in this class, so it is a field inherited from
		// ArrayListAdapter.
		mContext = context;
		mLayoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.imageview_wrap, null);
			holder = new ImageHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		String imgUrl = (String) getItem(position);
		// Uses the displayImage overload that takes a leading int argument, passed as 3, unlike
		// the DisplayImage calls in the other adapters.
		Config.configImageLoader.displayImage(3, imgUrl, holder.img);
		return convertView;
	}
	
	class ImageHolder {
		
		private ImageView img;
		
		ImageHolder(View convertView) {
			img=(ImageView)convertView.findViewById(R.id.common_only_imageview);
		}
		
	}

}
