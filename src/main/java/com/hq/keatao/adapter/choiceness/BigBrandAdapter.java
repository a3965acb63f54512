/*
 * List adapter for brand activities. Each row binds one BigBrand through a cached ViewHolder,
 * loads its image through the shared loader with a half-second fade-in, and shows the remaining
 * time only while the end time is later than the server's present time.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.BigBrand;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 品牌活动列表
 * <p>
 * One row per brand activity: its image, its title and the time left until endTime, counted from
 * the server's presentTime. A row whose activity has ended shows no time. A tap on the row is
 * handled by BigBrandScreen through the ListView's item click.
 */
@SuppressLint("InflateParams")
public class BigBrandAdapter extends ArrayListAdapter<BigBrand> {

	/**
	 * The same activity as mContext, kept as an Activity for inflating rows and formatting the
	 * time.
	 */
	private Activity context;

	public BigBrandAdapter(Activity activity) {
		super(activity);
		context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a new row is inflated and its holder stored as the tag only when
		// there is no view to reuse; otherwise the stored holder is read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_deseno_sanp_up, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BigBrand info = (BigBrand) getItem(position);
		Config.configImageLoader.DisplayImage(info.getImage(), holder.mImage);
		// The fade runs on every bind, also when a recycled row is reused, and starts from 10%
		// opacity.
		ObjectAnimator.ofFloat(holder.mImage, "alpha", 0.1F, 1F).setDuration(500).start();
		holder.mTitle.setText(info.getTitle());

		// The difference of the two times is divided by 1000 before display, so both are read as
		// milliseconds.
		long presentTime = UIUtils.StringToLong(info.getPresentTime()); // 当前时间
		long endTime = UIUtils.StringToLong(info.getEndTime()); // 活动结束时间
		if (endTime > presentTime) {
			holder.mLimitLayout.setVisibility(View.VISIBLE);
			// For example, 90000 ms left gives 90 s, shown as "剩1分钟".
			UIUtils.dealHomeSubjectEndTime(context, (endTime - presentTime) / 1000, holder.endTime, "剩");
		} else {
			// Equal times also hide the line, and a recycled row that showed a time loses it here.
			holder.mLimitLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {

		private ImageView mImage;
		private TextView mTitle;
		private LinearLayout mLimitLayout;
		private TextView endTime;

		ViewHolder(View convertView) {
			mImage = (ImageView) convertView.findViewById(R.id.item_deseno_snap_up_img);
			mTitle = (TextView) convertView.findViewById(R.id.item_deseno_snap_up_title);
			mLimitLayout = (LinearLayout) convertView.findViewById(R.id.item_deseno_snap_up_time_limit_layout);
			endTime = (TextView) convertView.findViewById(R.id.item_deseno_snap_up_time);
		}
	}
}
