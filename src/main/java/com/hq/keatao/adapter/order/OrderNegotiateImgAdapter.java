/*
 * Shows negotiation chat images as fixed-size cells in an AbsListView. Each item is an image path,
 * which the shared image loader draws into the cell's ImageView.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 商品协商聊天图片Adapter
 */
@SuppressLint("InflateParams")
public class OrderNegotiateImgAdapter extends ArrayListAdapter<String>{
	private Context mContext;

	public OrderNegotiateImgAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ImageView img;
		if(v==null){
			v = LayoutInflater.from(mContext).inflate(R.layout.imageview_wrap_size, null);
			img = (ImageView) v.findViewById(R.id.common_only_imageview_size);
			// The 80 by 100 dip cell size is set only when the view is first inflated; recycled
			// cells keep it.
			v.setLayoutParams(new AbsListView.LayoutParams(UIUtils.dipToPixels(mContext, 80), UIUtils.dipToPixels(mContext, 100)));
			// The ImageView itself is the tag, so no holder class is needed.
			v.setTag(img);
		}else{
			img = (ImageView) v.getTag();
		}
		String path = (String) getItem(position);
		Config.configImageLoader.DisplayImage(path, img);
		
		return v;
	}

}
