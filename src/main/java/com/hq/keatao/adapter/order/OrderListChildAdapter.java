/*
 * Binds the goods rows nested inside one order row. Each row shows the item's name, price, image,
 * quantity, up to two attributes and a refund or return status label. The parent adapter supplies
 * the goods list, the owning order and a type. A tap on a goods row opens the order detail for
 * that order id and type.
 */
package com.hq.keatao.adapter.order;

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
import com.hq.keatao.lib.model.order.OrderGoods;
import com.hq.keatao.lib.model.order.OrderInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.List;

/**
 * 订单列表子项Adapter
 */
@SuppressLint({ "InflateParams", "UseValueOf" })
public class OrderListChildAdapter extends ArrayListAdapter<OrderGoods>{
	private Activity mContext;
	private OrderInfo order;
	private int type;//订单类型, 1:未付款， 2:已付款
	private ScreenManager mScreenManager;

	public OrderListChildAdapter(Activity context) {
		super(context);
		this.mContext = context;
		mScreenManager = new ScreenManager(context);
	}
	
	public void setOrder(OrderInfo order) {
		this.order = order;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	// The holder is stored as the tag, and each bind rewrites the row from the goods item at this
	// position. A null amount leaves the count text as it was.
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		GoodsHolder goodsHolder;
		if(v == null){
			LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_order, null);
			v = layout;
			goodsHolder = new GoodsHolder(v);
			v.setTag(goodsHolder);
		}else {
			goodsHolder = (GoodsHolder) v.getTag();
		}
		OrderGoods orderGoods = (OrderGoods) getItem(position);
		goodsHolder.name.setText(orderGoods.getName());
		goodsHolder.price.setText("\uffe5"+orderGoods.getPrice());
		Config.configImageLoader.DisplayImage(orderGoods.getSmallImage(), goodsHolder.img);
		if(orderGoods.getAmount()!=null){
			goodsHolder.num.setText("x"+orderGoods.getAmount());
		}
		List<String> specsList = orderGoods.getAttributeList();
		// The attribute container is emptied first, because recycled rows would otherwise keep the
		// previous item's attribute views.
		if(goodsHolder.specsLayout.getChildCount()>0){
			goodsHolder.specsLayout.removeAllViews();
		}
		if(specsList.size()>0){
			StringBuffer sb = new StringBuffer();
			TextView text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, null);
			// Only the first two attributes are shown, joined as "A | B"; any further entries are
			// not appended. For example, ["red","L","cotton"] shows "red | L".
			for (int i = 0; i < specsList.size(); i++) {
				if(i==0){
					sb.append(specsList.get(i));
				}else if(i==1){
					sb.append(" | ");
					sb.append(specsList.get(i));
				}
			}
			text.setText(sb.toString());
			goodsHolder.specsLayout.addView(text);
		}
		// The click listener reads order and type from the adapter fields at click time, so it
		// uses whatever setOrder and setType last stored.
		goodsHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mScreenManager.showOrderDetail(order.getId(),type);
			}
		});
		
		/**
		 *设置状态显示
		 *1、5、7:不显示
		 *2:退款中
		 *3:退货中
		 *4:退款成功
		 *6：退货成功
		 */
		checkStatus(UIUtils.StringToInt(orderGoods.getStatus()), goodsHolder.status);
		return v;
	}
	
	/**
	 * 设置订单商品类型状态
	 */
	private void checkStatus(int status,TextView textview){
		// Codes 1, 5 and 7 hide the label, and codes 2, 3, 4 and 6 show the matching text. Any
		// other code, such as 0 from an unparsable string, leaves the label as it was.
		if(status==1 | status==5 | status == 7){
			textview.setVisibility(View.GONE);
		}else if(status == 2){
			textview.setText("退款中");
			textview.setVisibility(View.VISIBLE);
		}else if(status == 3){
			textview.setText("退货中");
			textview.setVisibility(View.VISIBLE);
		}else if(status == 4){
			textview.setText("退款成功");
			textview.setVisibility(View.VISIBLE);
		}else if(status == 6){
			textview.setText("退货成功");
			textview.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 订单商品item显示
	 */
	class GoodsHolder{
		/**
		 * Unlike the row views, status is the label that checkStatus shows or hides.
		 */
		LinearLayout parentLayout;
		ImageView img;
		TextView status;
		TextView name;
		TextView price;
		TextView num;
		LinearLayout specsLayout;
		LinearLayout priceAndNumLayout;
		GoodsHolder(View v){
			parentLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_parent_layout);
			img = (ImageView) v.findViewById(R.id.item_shop_car_order_img);
			name = (TextView) v.findViewById(R.id.item_shop_car_order_title);
			price =  (TextView) v.findViewById(R.id.item_shop_car_order_price);
			num =  (TextView) v.findViewById(R.id.item_shop_car_order_count);
			status = (TextView) v.findViewById(R.id.item_shop_car_order_status_text);
			specsLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_spece_layout);
			priceAndNumLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_price_num_layout);
		}
	}
}
