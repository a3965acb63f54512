/*
 * List adapter for an order's logistics trace: each LogisticsInfo row shows its place and its time
 * formatted by UIUtils.LongToStringBaseTime, and the row at position 0 is drawn as the latest
 * step.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.order.LogisticsInfo;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 物流跟踪
 * <p>
 * One row per tracking entry, newest first as the server sends them. The first row is the head
 * of the timeline: red time text and the spot marker. locationTime is in milliseconds.
 */
@SuppressLint("InflateParams")
public class OrderLogisticsAdapter extends ArrayListAdapter<LogisticsInfo> {

	/**
	 * The same activity as mContext, used to inflate rows.
	 */
	private Activity context;

	public OrderLogisticsAdapter(Activity activity) {
		super(activity);
		context = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_order_check_logistics, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Both branches set colour and marker, because a recycled row may have been the head
		// before; setting only the first row would leave other rows red.
		if (position == 0) {
			holder.locationTime.setTextColor(mContext.getResources().getColor(R.color.red));
			holder.img.setImageResource(R.drawable.spot);
		} else {
			holder.locationTime.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.img.setImageResource(R.drawable.unspot);
		}
		LogisticsInfo info = (LogisticsInfo) getItem(position);
		// The raw time is passed unchanged to LongToStringBaseTime, which does all the formatting.
		holder.locationTime.setText(UIUtils.LongToStringBaseTime(info.getLocationTime()));
		holder.location.setText(info.getLocation());
		return view;
	}

	/**
	 * Views of one item_order_check_logistics row, found once and stored as the row's tag.
	 */
	class ViewHolder {
		private ImageView img;
		private TextView location;
		private TextView locationTime;

		ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.item_order_check_logistics_img);
			location = (TextView) view.findViewById(R.id.item_order_check_logistics_location);
			locationTime = (TextView) view.findViewById(R.id.item_order_check_logistics_locationtime);
		}
	}
}
