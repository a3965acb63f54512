/*
 * Shows sign-in history as a timeline whose rows alternate sides: even positions inflate a
 * right-hand layout with a sign button and odd positions a left-hand layout. Each item is a list
 * of SignDate entries for one day. The first entry gives the date and decides whether the row is
 * highlighted as today's unsigned day, and the entries' types fill the points and gift texts.
 * presentTime from setPresentTime is the reference for today, and the handler from setHanlder
 * receives SignInScreen.UPDATE after a successful sign-in, so both should be set before the list
 * is shown or the button used.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.SignDate;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.screen.choiceness.SignInScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.img.TimeUtil;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 签到
 *
 */
@SuppressLint({"InflateParams", "ViewHolder"})
public class SignAdapter extends ArrayListAdapter<List<SignDate>>{
	private LayoutInflater mLayoutInflater;
	// Entry types 0 and 2 are both shown as points and type 6 as a gift; any other type is
	// skipped. Status 0 means not signed.
	private static final int TYPE_NONE = 0;
	private static final int TYPE_INTEGRAL = 2;
	private static final int TYPE_GIVE = 6;
	private static final int NO_SIGN = 0;
	private static final int HAS_SIGN = 1;

	private Activity mContext;
	private GoodsParser mParser;
	private Handler mHandler;
	// Parity of the position last bound, rewritten at the start of every getView; both switches
	// read it.
	private int index;
	// Milliseconds compared against each day's createTime; stays 0 until setPresentTime is called.
	private long presentTime;
	
	public SignAdapter(Activity context){
		super(context);
		this.mContext=context;
		mParser = new GoodsParser(context);
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setPresentTime(long time){
		this.presentTime=time;
	}
	
	public void setHanlder(Handler mHandler) {
		this.mHandler = mHandler;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightHolder rightHolder = null;
		LeftHolder leftHolder = null;
		index = position % 2;
		Log.d("SignAdapter", "position=" + position+",,,index="+index);
		// A fresh view is inflated on every call and convertView is ignored, so each row starts
		// from the layout file's defaults and the holder for the other side stays null.
		switch (index) {
		case 0:
			convertView = mLayoutInflater.inflate(R.layout.item_sign_in_right, null);
			rightHolder = new RightHolder(convertView);
			convertView.setTag(rightHolder);
			break;
		case 1:
			convertView = mLayoutInflater.inflate(R.layout.item_sign_in_left, null);
			leftHolder = new LeftHolder(convertView);
			convertView.setTag(leftHolder);
			break;

		default:
			break;
		}
		
		final List<SignDate> dateList = (List<SignDate>) this.getItem(position);
		switch (index) {
		case 0:
			int integral = 0;
			int give = 0;
			for (int i = 0; i < dateList.size(); i++) {
				SignDate date = dateList.get(i);
				int signStatus = UIUtils.StringToInt(date.getStatus());
				long createTime = UIUtils.StringToLong(date.getCreateTime());
				int type = UIUtils.StringToInt(date.getType());
				if (i == 0) {
					// The first row is restyled only when its date lies after presentTime: it then
					// loses its background and button and gets the orange date mark. Otherwise the
					// layout defaults stay.
					if(position==0){
						Date tomorrow = new Date(createTime);
						Date teday = new Date(presentTime);
						if(tomorrow.after(teday)){
							rightHolder.contentLayout.setBackgroundResource(0);
							rightHolder.signBtn.setVisibility(View.GONE);
							rightHolder.dateTv.setBackgroundResource(R.drawable.sign_in_date_orange_right_img);
						}
					}else{
						// Later rows get a background, a visible button and an orange date only
						// when their date is the same day as presentTime and their status is
						// unsigned. Every other row gets no background, no button and a yellow
						// date.
						if (TimeUtil.isSameDayOfMillis(createTime, presentTime) && signStatus == NO_SIGN) {
							// 今天未签到
							rightHolder.contentLayout.setBackgroundResource(R.drawable.sign_in_right_conent_bg);
							rightHolder.signBtn.setVisibility(View.VISIBLE);
							rightHolder.dateTv.setBackgroundResource(R.drawable.sign_in_date_orange_right_img);
						} else {
							rightHolder.contentLayout.setBackgroundResource(0);
							rightHolder.signBtn.setVisibility(View.GONE);
							rightHolder.dateTv.setBackgroundResource(R.drawable.sign_in_date_yellow_right_img);
						}
					}
					rightHolder.dateTv.setText(UIUtils.LongToDate(date.getCreateTime()));
				}
				// If several entries share a kind, each setText overwrites the last, so the last
				// one's name wins; the counters only record whether any was seen.
				if((type==TYPE_NONE)|(type==TYPE_INTEGRAL)){
					// 积分
					rightHolder.integralTv.setText(date.getName());
					integral++;
				}else if(type==TYPE_GIVE){
					rightHolder.giveTv.setText(date.getName());
					give++;
				}
			}
			// A kind with no entries hides its text view.
			if(integral==0){
				rightHolder.integralTv.setVisibility(View.GONE);
			}
			if(give==0){
				rightHolder.giveTv.setVisibility(View.GONE);
			}
			
			Random rand = new Random();
			// nextInt(1) returns only 0, so right-hand rows show the first expression image.
			int expressionRes = rand.nextInt(1);
			
			if (expressionRes == 0) {
				// 兴奋
				rightHolder.expression.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.sign_in_expression_img_1));
			} else {
				// 得意
				rightHolder.expression.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.sign_in_expression_img_3));
			}
			
			// Posted so it runs after the row is laid out, when the container's height is known
			// rather than 0.
			rightHolder.line.post(new LineRunnable(rightHolder, null));
			rightHolder.signBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addSign();
				}
			});
			break;
		case 1:
			int integralLeft = 0;
			int giveLeft = 0;
			for (int i = 0; i < dateList.size(); i++) {
				SignDate date = dateList.get(i);
				int signStatus = UIUtils.StringToInt(date.getStatus());
				long createTime = UIUtils.StringToLong(date.getCreateTime());
				int type = UIUtils.StringToInt(date.getType());
				if (i == 0) {
					if (TimeUtil.isSameDayOfMillis(createTime, presentTime) && signStatus == NO_SIGN) {
						// 今天未签到
						leftHolder.contentLayout.setBackgroundResource(R.drawable.sign_in_left_conent_bg);
					} else {
						leftHolder.contentLayout.setBackgroundResource(0);
					}
					leftHolder.dateTv.setText(UIUtils.LongToDate(date.getCreateTime()));
				}
				if((type==TYPE_NONE)|(type==TYPE_INTEGRAL)){
					// 积分
					leftHolder.integralTv.setText(date.getName());
					integralLeft++;
				}else if(type==TYPE_GIVE){
					leftHolder.giveTv.setText(date.getName());
					giveLeft++;
				}
			}
			if(integralLeft==0){
				leftHolder.integralTv.setVisibility(View.GONE);
			}
			if(giveLeft==0){
				leftHolder.giveTv.setVisibility(View.GONE);
			}
			Random randLeft = new Random();
			// nextInt(2) yields 0 or 1, picking one of two images at random on each bind.
			int expressionResLeft = randLeft.nextInt(2);
			if (expressionResLeft == 0) {
				// 兴奋
				leftHolder.expression.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.sign_in_expression_img_1));
			} else if (expressionResLeft == 1){
				// 惊喜
				leftHolder.expression.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.sign_in_expression_img_2));
			} else if (expressionResLeft == 2) {
				// 得意
				leftHolder.expression.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.sign_in_expression_img_3));
			}
			leftHolder.line.post(new LineRunnable(null, leftHolder));
			break;
		}
		
		return convertView;
	}

	// Stretches the timeline line of whichever holder is given to the full height of that holder's
	// container.
	private class LineRunnable implements Runnable{
		RightHolder rightHolder;
		LeftHolder leftHolder;
		
		LineRunnable(RightHolder right,LeftHolder lh) {
			this.rightHolder=right;
			this.leftHolder=lh;
		}
		
		@Override
		public void run() {
			if(rightHolder!=null){
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightHolder.line.getLayoutParams();
				params.height = rightHolder.container.getHeight();
				rightHolder.line.setLayoutParams(params);
			}
			if(leftHolder!=null){
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftHolder.line.getLayoutParams();
				params.height = leftHolder.container.getHeight();
				leftHolder.line.setLayoutParams(params);
			}
		}
		
	}
	
	// Runs the user's sign-in request through LoadTask, calling GoodsParser.addSign in
	// doInBackground. When the result's string is "true" the screen's handler is told to UPDATE.
	// The loading dialog is dismissed whether or not the sign-in succeeded, and mHandler must have
	// been set by then.
	private void addSign(){
		LoadTask task = new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... arg0) {
				return mParser.addSign(Config.getUserId(mContext));
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result!=null&&"true".equals(result.toString())){
					mHandler.sendEmptyMessage(SignInScreen.UPDATE);
				}
				UIUtils.dismissLoadingDialog();
			}
		};
		task.execute();
	}
	
	// Views of an odd-position row, which has no sign button.
	class LeftHolder{
		RelativeLayout container;
		View line;
		TextView dateTv;
		LinearLayout contentLayout;
		TextView integralTv;
		TextView giveTv;
		ImageView expression;
		
		LeftHolder(View conent){
			container = (RelativeLayout) conent.findViewById(R.id.item_sign_in_left_date_container);
			line = conent.findViewById(R.id.item_sign_in_left_line);
			dateTv = (TextView) conent.findViewById(R.id.item_sign_in_left_date_text);
			contentLayout = (LinearLayout) conent.findViewById(R.id.item_sign_in_left_content_layout);
			integralTv = (TextView) conent.findViewById(R.id.item_sign_in_left_content_integral_text);
			giveTv = (TextView) conent.findViewById(R.id.item_sign_in_left_content_give_text);
			expression = (ImageView) conent.findViewById(R.id.item_sign_in_left_expression);
		}
	}

	// Views of an even-position row, including the sign button wired to addSign.
	class RightHolder{
		RelativeLayout container;
		View line;
		TextView dateTv;
		LinearLayout contentLayout;
		TextView integralTv;
		TextView giveTv;
		Button signBtn;
		ImageView expression;
		
		RightHolder(View conent){
			container = (RelativeLayout) conent.findViewById(R.id.item_sign_in_right_date_container);
			line = conent.findViewById(R.id.item_sign_in_right_line);
			dateTv = (TextView) conent.findViewById(R.id.item_sign_in_right_date_text);
			contentLayout = (LinearLayout) conent.findViewById(R.id.item_sign_in_right_content_layout);
			integralTv = (TextView) conent.findViewById(R.id.item_sign_in_right_content_integral_text);
			giveTv = (TextView) conent.findViewById(R.id.item_sign_in_right_content_give_text);
			signBtn = (Button) conent.findViewById(R.id.item_sign_in_right_content_submint);
			expression = (ImageView) conent.findViewById(R.id.item_sign_in_right_expression);
		}
	}
}
