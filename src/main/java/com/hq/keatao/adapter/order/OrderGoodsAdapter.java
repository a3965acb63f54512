/*
 * Binds each OrderGoods to a reused order row showing its name, its price, its quantity and spec
 * lines inflated into specsLayout. Each spec line is a separate TextView built from
 * shop_car_order_textview.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.order.OrderGoods;

import java.util.List;

@SuppressLint("InflateParams")
public class OrderGoodsAdapter extends ArrayListAdapter<OrderGoods> {

	private Context mContext;

	public OrderGoodsAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder hodler = null;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_order, null);
			hodler = new GoodsHolder(convertView);
			convertView.setTag(hodler);
		}else{
			hodler = (GoodsHolder) convertView.getTag();
		}
		OrderGoods info = (OrderGoods) getItem(position);
		hodler.name.setText(info.getName());
		// The price is appended as it comes, e.g. 9.9 shows "￥9.9".
		hodler.price.setText("￥" + info.getPrice());
		if(info.getAmount() != null){
			// A quantity of 2 shows "×2". A null amount skips this, so a reused row keeps the
			// quantity it showed before.
			hodler.num.setText("×" + info.getAmount());
		}
		// One line for each of the first two specs. A reused row drops the lines of its former
		// goods first.
		hodler.specsLayout.removeAllViews();
		List<String> specsList = info.getAttributeList();
		// A null spec list adds no lines. The loop casts the context to Activity, so when any spec
		// is present the adapter must be built with an Activity, or the cast throws
		// ClassCastException.
		for(int i = 0 ; specsList != null && i < specsList.size() && i < 2 ; i ++){
			((Activity) mContext).getLayoutInflater();
			TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.shop_car_order_textview, null);
			textView.setText(specsList.get(i));
			// Adding at index i keeps the specs in list order.
			hodler.specsLayout.addView(textView ,i);
		}
		
		return convertView;
	}

	/**
	 * Caches the row's views, looked up once when the row is inflated.
	 */
	class GoodsHolder{
		ImageView img;
		TextView name;
		TextView price;
		TextView num;
		LinearLayout specsLayout;//尺寸的LinearLayout
		LinearLayout priceAndNumLayout;//价格和数量的layout
		GoodsHolder(View v){
			img = (ImageView) v.findViewById(R.id.item_shop_car_order_img);
			name = (TextView) v.findViewById(R.id.item_shop_car_order_title);
			price = (TextView) v.findViewById(R.id.item_shop_car_order_price);
			num = (TextView) v.findViewById(R.id.item_shop_car_order_count);
			specsLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_spece_layout);
			priceAndNumLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_price_num_layout);
		}
	}
	
	
	
}
