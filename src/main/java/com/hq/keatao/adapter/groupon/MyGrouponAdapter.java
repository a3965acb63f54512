/*
 * Lists the user's group-buy orders with name, group price, struck-through original price, a
 * discount badge computed from the two prices, the joined-member count, the picture and a status
 * word. getView derives the badge from the string prices parsed to doubles and rounds it. It hides
 * the badge when the value truncates to 0 or rounds to exactly 10. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.hq.keatao.adapter.groupon;

import android.annotation.SuppressLint;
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
import com.hq.keatao.lib.model.groupon.MyGrouponOrderInfo;
import com.hq.keatao.ui.utils.UIUtils;

import java.text.DecimalFormat;

public class MyGrouponAdapter extends ArrayListAdapter<MyGrouponOrderInfo> {

	private Context context;

	public MyGrouponAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder holder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_my_groupon, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		MyGrouponOrderInfo grouponInfo = (MyGrouponOrderInfo)getItem(position);
		// 商品名称
		holder.name.setText(grouponInfo.getName());
		// 拼团价
		holder.getPrice.setText("￥" + grouponInfo.getDiscount());
		// 原价
		holder.price.setText("￥" + grouponInfo.getPrice());
		// 折扣
		double save = UIUtils.StringToDouble(grouponInfo.getDiscount())
				/ UIUtils.StringToDouble(grouponInfo.getPrice()) * 10;
		int truncated = (int) save;
		// Visibility is reset to VISIBLE first, so a recycled row whose badge was hidden can show
		// it again.
		holder.save.setVisibility(View.VISIBLE);
		// A ratio under 1, such as 5 over 100 giving 0.5, truncates to 0 and hides the badge.
		if (truncated==0) {
			holder.save.setVisibility(View.GONE);	
		}
		Double rounded = UIUtils.roundDouble(save, 1);
		String roundedText = rounded + "";
		// fraction is the fraction digit of the rounded value. "8.0" yields "0" and shows "8折", while
		// "7.5" shows "7.5折".
		String fraction = roundedText.substring(roundedText.indexOf(".") + 1, roundedText.length());
		if ("0".equals(fraction)) {
			// The pattern "0" formats with no decimals, so 8.0 becomes "8" before it is parsed
			// back to an int.
			DecimalFormat df = new DecimalFormat("0");
			int whole = Integer.parseInt(df.format(rounded));
			holder.save.setText(whole + "折");
		} else {
			holder.save.setText(rounded + "折");
		}
		// 判断当折扣为10时，隐藏控件
		if (rounded.equals(10.0) || rounded == 10.0) {
			holder.save.setVisibility(View.GONE);
		}
		// 文字加删除线
		holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 已有多少人
		holder.grouponNumber.setText("已有" + grouponInfo.getNumber() + "人抱团");
		// 商品图片
		Config.configImageLoader.DisplayImage(grouponInfo.getSmallImage(),
				holder.image);
		
		// 订单状态
		if ("0".equals(grouponInfo.getStatus())) {
			holder.type.setText("已关闭");
		} else if("1".equals(grouponInfo.getStatus())){
			holder.type.setText("待支付");
		}else{
			holder.type.setText("已成功");
		}
		return v;
	}

	class ViewHolder {
		private TextView save;
		private TextView type;
		private TextView price;// 原价
		private TextView name;// 商品名称
		private TextView getPrice;
		private ImageView image;// 商品图片
		private TextView grouponNumber;// 拼团人数

		ViewHolder(View v) {
			name = (TextView) v.findViewById(R.id.item_my_groupon_title);
			image = (ImageView) v.findViewById(R.id.item_my_groupon_imageview);
			price = (TextView) v.findViewById(R.id.item_my_groupon_price);
			getPrice = (TextView) v.findViewById(R.id.item_my_groupon_getprice);
			grouponNumber = (TextView) v.findViewById(R.id.item_my_groupon_groupon_number);
			type = (TextView) v.findViewById(R.id.item_my_grouupon_type);
			save = (TextView) v.findViewById(R.id.item_my_groupon_seva);
		}

	}

}
