/*
 * Binds buyer reviews (GoodsEvaluateInfo) to rows that show the text, the buyer's avatar and
 * nickname, a score icon and a formatted time. Rows are reused through the ViewHolder kept in the
 * view tag. Each bind rewrites every view except the score icon, which keeps its previous image
 * when the score is not 1, 2 or 3.
 */
package com.hq.keatao.adapter.choiceness;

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
import com.hq.keatao.lib.model.choiceness.GoodsEvaluateInfo;
import com.hq.keatao.lib.model.mine.User;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 商品评论适配器
 */
@SuppressLint("InflateParams")
public class GoodsEvaluateAdapter extends ArrayListAdapter<GoodsEvaluateInfo> {
	
	private Context context;

	public GoodsEvaluateAdapter(Context context) {
		super(context);
		this.context=context;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_buyer_evaluate, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		GoodsEvaluateInfo info=(GoodsEvaluateInfo)getItem(position);
		// The user is used without a null check, so each review must carry a User.
		User user=info.getUser();
		// 评论内容
		holder.content.setText(info.getContent());
		// 买家头像
		if(user.getImage()!=null&&!"".equals(user.getImage())){
			Config.configImageLoader.DisplayImage(user.getImage(), holder.image);
			// Clears the default background so that it does not show behind the loaded avatar.
			holder.image.setBackgroundResource(0);
		}else{
			// With no avatar URL the recycled drawable is cleared and the default head image is
			// shown as the background.
			holder.image.setImageDrawable(null);
			holder.image.setBackgroundResource(R.drawable.default_head_image);
		}
		// 好评中评差评
			String score=info.getScore();
		// Scores 1, 2 and 3 map to the good, middle and bad icons.
		if("1".equals(score)){
			holder.goal.setImageResource(R.drawable.goods_details_praise_icon);
		}else if("2".equals(score)){
			holder.goal.setImageResource(R.drawable.goods_details_centre_icon);
		}else if("3".equals(score)){
			holder.goal.setImageResource(R.drawable.goods_details_bad_icon);
		}
		// 买家昵称
		holder.nickname.setText(user.getNickName());
		// 评价时间
			String time=info.getCreateTime();
		    // The creation time string goes through UIUtils.LongToStringBaseTime, and the result
		    // is what the row displays.
		    time=UIUtils.LongToStringBaseTime(time);
		holder.time.setText(time);
		
		return convertView;
	}
	
	class ViewHolder{
		
		private TextView content;
		private ImageView goal;
		private ImageView image;
		private TextView nickname;
		private TextView time;
		
		ViewHolder(View convertView){
			content=(TextView)convertView.findViewById(R.id.item_buyer_evaluate_content);
			goal=(ImageView)convertView.findViewById(R.id.item_buyer_evaluate_goal);
			image=(ImageView)convertView.findViewById(R.id.item_buyer_evaluate_image);
			nickname=(TextView)convertView.findViewById(R.id.item_buyer_evaluate_nikename);
			time=(TextView)convertView.findViewById(R.id.item_buyer_evaluate_time);
		}
		
	}

}
