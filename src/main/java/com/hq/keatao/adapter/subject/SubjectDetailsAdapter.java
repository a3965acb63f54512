/*
 * Binds SubjectDetailGoods items from the ArrayListAdapter base into list rows inflated from
 * item_subject_details. getView reuses each row's ViewHolder, stored as the view tag, to skip
 * repeated findViewById calls. It then loads the image through the shared Config image loader,
 * fades it in, and fills the price, info text, optional title and a badge picked by goods type.
 */
package com.hq.keatao.adapter.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.subject.SubjectDetailGoods;
import com.nineoldandroids.animation.ObjectAnimator;

@SuppressLint("InflateParams")
public class SubjectDetailsAdapter extends ArrayListAdapter<SubjectDetailGoods> {
	/**
	 * Kept so getView can build a LayoutInflater for new rows.
	 */
	private Context context;

	public SubjectDetailsAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its child
		// views are cached in a ViewHolder tag that later calls read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subject_details, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SubjectDetailGoods info = (SubjectDetailGoods) getItem(position);

		Config.configImageLoader.displayImage(
				3, info.getImage(),
				holder.mImageView);
		// Runs on every bind, reused rows included, taking alpha from 0.1 to 1 over 500 ms.
		ObjectAnimator.ofFloat(holder.mImageView, "alpha", 0.1f, 1.0f)
				.setDuration(500).start();
		// The price is prefixed with the fullwidth currency sign U+FFE5.
		holder.getPrice.setText("\uffe5" + info.getPresentPrice());
		holder.tips.setText(info.getInfo());

		final String shortName = info.getShortName();
		// A null or empty short name hides the title with GONE, so it takes no space.
		if (!"".equals(shortName) && null != shortName) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(shortName);
		} else {
			holder.title.setVisibility(View.GONE);
		}
		// Type "1" hides the badge, while "2" and "3" show different drawables.
		if ("1".equals(info.getGoodsType())) {
			holder.eventImage.setVisibility(View.GONE);
		} else if ("2".equals(info.getGoodsType())) {
			holder.eventImage.setVisibility(View.VISIBLE);
			holder.eventImage
					.setImageResource(R.drawable.choiceness_deseno_snap_img);
		} else if ("3".equals(info.getGoodsType())) {
			holder.eventImage.setVisibility(View.VISIBLE);
			holder.eventImage
					.setImageResource(R.drawable.choiceness_groupon_img);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView getPrice;
		private ImageView mImageView;
		private TextView tips;
		private TextView title;
		private ImageView eventImage;

		ViewHolder(View v) {
			getPrice = (TextView) v
					.findViewById(R.id.item_subject_details_getprice);
			mImageView = (ImageView) v
					.findViewById(R.id.item_subject_details_imageview);
			tips = (TextView) v.findViewById(R.id.item_subject_details_tips);
			title = (TextView) v.findViewById(R.id.item_subject_details_title);
			eventImage = (ImageView) v
					.findViewById(R.id.item_subject_details_event_imageview);
		}
	}
}
