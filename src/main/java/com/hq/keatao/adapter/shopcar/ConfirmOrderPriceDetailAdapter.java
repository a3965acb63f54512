/*
 * Fills one price-detail row per cart entry with the goods name, quantity and price. Row views are
 * reused through a holder stored in the view tag.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint("InflateParams")
public class ConfirmOrderPriceDetailAdapter extends ArrayListAdapter<ShopCarList>{

	private Context mContext;
	
	public ConfirmOrderPriceDetailAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		Holder holder;
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_price_dtail, null);
			holder = new Holder(view);
			view.setTag(holder);
		}else{
			holder = (Holder)view.getTag();
		}
		
		ShopCarList info = (ShopCarList)getItem(position);
		ShopCarGoods goods = info.getGood();
		
		holder.name.setText(goods.getName());
		
		// The amount string is converted to an int. The quantity text is written only when the
		// result is positive, so "2" shows "x2", while zero or less leaves the field as it was.
		int amount = UIUtils.StringToInt(info.getAmount());
		if(amount > 0){
			holder.amount.setText("x"+amount);
		}
		// This column shows the goods' price passed through UIUtils.cutZero; it is not multiplied
		// by the amount.
		holder.total.setText("￥"+UIUtils.cutZero(goods.getPrice()));
		
		return view;
	}
	
	class Holder {
		TextView name;
		TextView amount;
		TextView total;
		
		Holder(View view){
			name = (TextView)view.findViewById(R.id.item_confirm_order_price_detail_name_text);
			amount = (TextView)view.findViewById(R.id.item_confirm_order_price_detail_amount_text);
			total = (TextView)view.findViewById(R.id.item_confirm_order_price_detail_price_text);
		}
	}
}
