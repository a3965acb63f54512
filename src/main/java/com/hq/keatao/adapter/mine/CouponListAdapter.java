/*
 * Binds each Coupon in the list to a reused row, keeping the row's views in a holder stored in the
 * row's tag. getView fills the text fields, then showStatus chooses the status image and
 * background from the coupon's status and the mode passed to setType. booleanChecked then shows or
 * hides the check mark from isSelector. setType should be called before rows are drawn, because
 * the mode is read on every bind.
 */
package com.hq.keatao.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint("InflateParams")
public class CouponListAdapter extends ArrayListAdapter<Coupon> {
	/**
	 * These are instance fields, not constants, so showStatus compares TYPE against this adapter's
	 * own copies.
	 */
	public int TYPE_MINE = 1;//个人中心里面的优惠卷
	public int TYPE_CONFIRM = 2;//订单结算里面的优 惠卷
	private Context mContext;
	/**
	 * Stays 0 until setType is called. Any value other than TYPE_MINE, including 0, takes the
	 * second branch of showStatus.
	 */
	private int TYPE;

	public CouponListAdapter(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public void setType(int type){
		TYPE = type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHodler hodler = null;
		if(convertView == null){
			// The row has no parent, so the layout params of the row's root element are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_info, null);
			hodler = new CouponHodler(convertView);
			convertView.setTag(hodler);
		}else{
			hodler = (CouponHodler) convertView.getTag();
		}
		Coupon info = (Coupon) getItem(position);
		// The money value is appended as it comes, e.g. a money of 20 shows "￥20".
		hodler.money.setText("￥" + info.getMoney());
		hodler.name.setText(info.getName());
		hodler.remark.setText(info.getRemark());
		hodler.endTime.setText(UIUtils.LongToDateString(info.getEndTime()));
		hodler.description.setText(info.getDescription());
		// A status matched by no branch in showStatus changes nothing, so a reused row keeps the
		// tag and background it last had.
		int status = UIUtils.StringToInt(info.getStatus());
		showStatus(status, hodler);
		booleanChecked(info.isSelector(), hodler);
		return convertView;
	}

	/**
	 *说明     是否选中状态呈现
	 *@param hasCheck
	 *@param hodler
	 */
	private void booleanChecked(boolean hasCheck, CouponHodler hodler) {
		// Only GONE and VISIBLE are switched, so a check image left INVISIBLE stays hidden even
		// when the coupon is selected.
		if(hasCheck){
			if(hodler.hasCheckImg.getVisibility() == View.GONE){
				hodler.hasCheckImg.setVisibility(View.VISIBLE);
			}
		}else{
			if(hodler.hasCheckImg.getVisibility() == View.VISIBLE){
				hodler.hasCheckImg.setVisibility(View.GONE);
			}
		}
	}
	
	private void showStatus(int status, CouponHodler hodler) {
		// Mine mode has three known statuses and the other mode has two. Status 3 in the other
		// mode matches no branch and leaves the row as it was.
		if(TYPE == TYPE_MINE){
			if(status == 1){//可用的
				showTag(false, hodler);
				hodler.linear.setBackgroundResource(R.drawable.coupon_item_checked_bg);
			}else if(status == 2){//已用的
				showTag(true, hodler);
				hodler.statusImg.setBackgroundResource(R.drawable.coupon_has_use_img);
				hodler.linear.setBackgroundResource(R.drawable.coupon_item_un_check_bg);
			}else if(status == 3){//过期的
				showTag(true, hodler);
				hodler.statusImg.setBackgroundResource(R.drawable.coupon_lose_bg);
				hodler.linear.setBackgroundResource(R.drawable.coupon_item_un_check_bg);
			}
		}else{
			if(status == 1){//可用的
				hodler.linear.setBackgroundResource(R.drawable.coupon_item_checked_bg);
				showTag(false, hodler);
			}else if(status == 2){//不可用的
				showTag(true, hodler);
				hodler.statusImg.setBackgroundResource(R.drawable.coupon_un_usable_bg);
				hodler.linear.setBackgroundResource(R.drawable.coupon_item_un_check_bg);
			}
		}
	}

	/**
	 * Uses the same GONE/VISIBLE switch as booleanChecked, so an INVISIBLE status image is never
	 * made visible here.
	 */
	private void showTag(boolean isShow, CouponHodler hodler) {
		if(isShow){
			if(hodler.statusImg.getVisibility() == View.GONE){
				hodler.statusImg.setVisibility(View.VISIBLE);
			}
		}else{
			if(hodler.statusImg.getVisibility() == View.VISIBLE){
				hodler.statusImg.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The views are looked up once, when a row is inflated, and every later bind of that row
	 * reuses them.
	 */
	class CouponHodler{
		TextView money;
		TextView name;
		TextView remark;
		TextView endTime;
		TextView description;
		LinearLayout usableLayout;
		ImageView statusImg;
		ImageView hasCheckImg;
		private LinearLayout parentLayout;//每一项
		private LinearLayout linear;//可用和不可用状态整体
		
		CouponHodler(View v){
			money = (TextView) v.findViewById(R.id.item_coupon_info_money);
			remark = (TextView) v.findViewById(R.id.item_coupon_info_remark);
			name = (TextView) v.findViewById(R.id.item_coupon_info_name);
			endTime = (TextView) v.findViewById(R.id.item_coupon_info_validity_time);
			linear = (LinearLayout) v.findViewById(R.id.item_coupon_info_linearlayout);
			usableLayout = (LinearLayout) v.findViewById(R.id.item_coupon_info_usable_layout);
			statusImg = (ImageView) v.findViewById(R.id.item_coupon_info_status_img);
			hasCheckImg = (ImageView) v.findViewById(R.id.item_coupon_info_has_checked_img);
			description = (TextView) v.findViewById(R.id.item_coupon_info_description_text);
			parentLayout = (LinearLayout) v.findViewById(R.id.item_coupon_info_parent_layout);
		}
	}
	

}
