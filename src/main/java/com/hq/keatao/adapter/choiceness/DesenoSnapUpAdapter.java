/*
 * Binds time-limited sale entries (TimeLimitList) to rows that show an image, a title with an
 * optional highlighted part, and either a running countdown or a not-yet-started notice. getView
 * compares the entry's present and start times. For a sale that has started it runs a MyCount
 * CountDownTimer kept in the tag of the row's countdown TextView, cancelling any timer already
 * there first. timerViews records each countdown view when its row is first inflated, so
 * cancelTimers can stop every running timer when the screen goes away.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.TimeLimitList;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 大牌限时抢购 
 * 
 */
@SuppressLint("InflateParams")
public class DesenoSnapUpAdapter extends ArrayListAdapter<TimeLimitList> {

	private Activity context;
	/** Each row's countdown view, whose tag holds the row's timer. */
	private List<TextView> timerViews = new ArrayList<TextView>();

	public DesenoSnapUpAdapter(Activity activity) {
		super(activity);
		context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_deseno_sanp_up, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			// Recorded only when a row is inflated; recycled rows are already in the list, so each
			// row view appears once.
			timerViews.add(holder.endTime);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Log.i("限时抢购详情页面", position+"");
		TimeLimitList info = (TimeLimitList) getItem(position);
		Config.configImageLoader.DisplayImage(info.getImage(), holder.mImage);
		ObjectAnimator.ofFloat(holder.mImage, "alpha", 0.1F,1F).setDuration(500).start();
		holder.mTitle.setText(info.getTitle());
		// Text between the first { and the last } is highlighted: e.g. "save {30} now" becomes
		// "save %1$s now" with "30" passed to colorTextView as the coloured part.
		String attachTitle = info.getAttachTitle();		if(attachTitle.contains("{")){
			int first = attachTitle.indexOf("{");
			int last = attachTitle.lastIndexOf("}");
			String all = attachTitle.substring(0, first);
			String few = attachTitle.substring(first + 1, last);
			String start = attachTitle.substring(last + 1);
			UIUtils.colorTextView(holder.attachTitle, all + "%1$s" + start, few, R.color.title_color);
		} else {
			holder.attachTitle.setText(attachTitle);
		}
		
		long presentTime = UIUtils.StringToLong(info.getPresentTime()); //当前时间
		long startTime = UIUtils.StringToLong(info.getStartTime());     //限时抢购开始时间
		long endTime = UIUtils.StringToLong(info.getEndTime());         //限时抢购结束时间

		// The timer lives in the endTime view's tag. Any earlier one is cancelled when the view
		// is bound again, so a view never runs a second one.
		MyCount mCount = (MyCount) holder.endTime.getTag();
		if (mCount != null) {
			mCount.cancel();
			holder.endTime.setTag(null);
		}
		// For a started sale the countdown runs for endTime minus presentTime milliseconds and
		// ticks once a second; otherwise the countdown layout is hidden and the notice is shown.
		if (presentTime > startTime) {// 限时抢购开始计时
			holder.mLimitLayout.setVisibility(View.VISIBLE);
			holder.startTime.setVisibility(View.GONE);
			
			MyCount mCount2 = new MyCount(endTime - presentTime, 1000, holder.endTime,info); // 开始
			holder.endTime.setTag(mCount2);
			mCount2.start();

		} else {
			holder.mLimitLayout.setVisibility(View.GONE);
			holder.startTime.setVisibility(View.VISIBLE);
			UIUtils.colorTextView(holder.startTime, "敬请期待%1$s", UIUtils.LongToDate(info.getEndTime()), R.color.title_color);
		}

		return convertView;
	}

	/**
	 * Cancels the rows' countdowns. The screen calls it when it is destroyed.
	 */
	public void cancelTimers() {
		// Only cancels the timers; their tags stay set and the list is not cleared.
		for (TextView view : timerViews) {
			MyCount count = (MyCount) view.getTag();
			if (count != null) {
				count.cancel();
			}
		}
	}

	/**
	 * 限时抢购倒计时
	 */
	class MyCount extends CountDownTimer {

		TextView textview;
		TimeLimitList timeLimit;

		public MyCount(long millisInFuture, long countDownInterval, TextView textView, TimeLimitList timeLimit) {
			super(millisInFuture, countDownInterval);
			textview = textView;
			this.timeLimit = timeLimit;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left, e.g. 65,400 ms gives 65. Each tick then stores presentTime plus
			// the remaining milliseconds as the end time, so a later rebind computes endTime minus
			// presentTime as the time still left and resumes from there.
			long secondsLeft = millisUntilFinished / 1000;
			UIUtils.dealSubjectHomeTime(context, secondsLeft, textview);
			// 按剩余时间更新结束时间
			timeLimit.setEndTime(String.valueOf(UIUtils.StringToLong(timeLimit.getPresentTime()) + millisUntilFinished));
		}

		@Override
		public void onFinish() {
			// Shown once the countdown reaches zero.
			textview.setText("0:0:0");
		}
	}

	/**
	 * 限时抢购 大牌商品 适配 
	 */
	class ViewHolder {

		private LinearLayout mLimitLayout;
		private ImageView mImage;
		private TextView mTitle;
		private TextView attachTitle;
		private TextView endTime;

		private TextView startTime;

		/**
		 * Looks up the row's views once, when the row is first inflated.
		 */
		ViewHolder(View convertView) {
			mImage = (ImageView) convertView.findViewById(R.id.item_deseno_snap_up_img);
			mTitle = (TextView) convertView.findViewById(R.id.item_deseno_snap_up_title);
			mLimitLayout = (LinearLayout) convertView.findViewById(R.id.item_deseno_snap_up_time_limit_layout);
			attachTitle = (TextView) convertView.findViewById(R.id.item_deseno_snap_up_save);
			endTime = (TextView) convertView.findViewById(R.id.item_deseno_snap_up_time);
			startTime = (TextView) convertView.findViewById(R.id.item_deseno_snap_up_start_time);

		}

	}

}
