/*
 * Lists group-buy offers on the group-buy home screen. Each row shows the goods' name, present
 * price, struck-through reference price and first image. The inflater is fetched once in the
 * constructor from the system service, and rows are recycled through a ListHolder kept in the view
 * tag.
 */
package com.hq.keatao.adapter.groupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;

import java.util.List;

@SuppressLint("HandlerLeak")
public class GrouponHomeAdapter extends ArrayListAdapter<GrouponHomeInfo> {
	private LayoutInflater mLayoutInflater;

	/**
	 * Takes an Activity, whose inflater system service is fetched here and used for every row.
	 */
	public GrouponHomeAdapter(Activity context) {
		super(context);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ListHolder listHolder;
		if (view == null) {
			view = mLayoutInflater
					.inflate(R.layout.item_groupon_home, null);
			listHolder = new ListHolder(view);
			view.setTag(listHolder);
		} else {
			listHolder = (ListHolder) view.getTag();
		}
		GrouponHomeInfo info = (GrouponHomeInfo) getItem(position);
		listHolder.name.setText(info.getGoods().getName());
		listHolder.getPrice.setText("￥" + info.getGoods().getPresentPrice());
		listHolder.price.setText("￥" + info.getGoods().getRefPrice());
		// The strike-through marks the reference price as the old price. It is reapplied on each
		// bind, so recycled rows always carry it.
		listHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The first of the goods' images; a row without one drops the image of its former goods.
		List<String> images = info.getGoods().getImages();
		Config.configImageLoader.DisplayImage(images == null || images.isEmpty() ? null : images.get(0), listHolder.image);
		return view;
	}

	/**
	 * Holds the four row views, found once per inflated row.
	 */
	class ListHolder {
		private TextView name;
		private ImageView image;
		private TextView price;
		private TextView getPrice;

		ListHolder(View view) {
			name = (TextView) view.findViewById(R.id.item_groupon_home_title);
			image = (ImageView) view
					.findViewById(R.id.item_groupon_home_imageview);
			price = (TextView) view
					.findViewById(R.id.item_groupon_home_price);
			getPrice = (TextView) view
					.findViewById(R.id.item_groupon_home_getprice);
		}
	}
}
