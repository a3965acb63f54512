/*
 * Shows the progress of a group-buy refund as a timeline, using the logistics-tracking row layout.
 * Each row gives a formatted time and a description, and the first row also gets a red time and
 * the spot image as its marker.
 */
package com.hq.keatao.adapter.groupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.groupon.GroupRefundStatus;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint("InflateParams")
public class GrouponRefundAdapter extends ArrayListAdapter<GroupRefundStatus> {
	private Context context;

	public GrouponRefundAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_order_check_logistics, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Only the first row is restyled: its time turns red and its marker becomes the spot
		// drawable.
		if(position == 0){
			holder.locationTime.setTextColor(mContext.getResources().getColor(R.color.red));
			holder.img.setImageResource(R.drawable.spot);
		}
		GroupRefundStatus info = (GroupRefundStatus) getItem(position);
		// The status time is formatted by LongToStringBaseTime, and the description goes to the
		// location view unchanged.
		holder.locationTime.setText(UIUtils.LongToStringBaseTime(info.getTime()));
		holder.location.setText(info.getDes());
		return view;
	}

	/**
	 * Holds the marker image and the two text views, found once per inflated row and kept in the
	 * tag.
	 */
	class ViewHolder {
		private ImageView img;
		private TextView location;
		private TextView locationTime;

		ViewHolder(View view) {
			img = (ImageView) view
					.findViewById(R.id.item_order_check_logistics_img);
			location = (TextView) view
					.findViewById(R.id.item_order_check_logistics_location);
			locationTime = (TextView) view
					.findViewById(R.id.item_order_check_logistics_locationtime);
		}

	}

}
