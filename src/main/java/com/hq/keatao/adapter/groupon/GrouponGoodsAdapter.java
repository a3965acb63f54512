/*
 * Shows the goods of a group-buy order as list rows with picture, name and price, using the
 * order-goods row layout. Each row's status button is hidden on every bind. The holder also looks
 * up the count, specs and price-and-count views, which getView leaves as the layout defines them.
 */
package com.hq.keatao.adapter.groupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.groupon.GrouponOrderInfo;

/**
 * 商品列表适配器类
 */
@SuppressLint("InflateParams")
public class GrouponGoodsAdapter extends ArrayListAdapter<GrouponOrderInfo> {
	private Context mContext;

	public GrouponGoodsAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// True only when this call inflated a new row, and false when a recycled view is reused.
		boolean isCache;
		GoodsHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_orderdetail_goods_list, null);
			holder = new GoodsHolder(view);
			view.setTag(holder);
			isCache = true;
		} else {
			holder = (GoodsHolder) view.getTag();
			isCache = false;
		}
		GrouponOrderInfo goods = (GrouponOrderInfo) getItem(position);
		Config.configImageLoader
				.DisplayImage(goods.getSmallImage(), holder.img);
		holder.name.setText(goods.getName());
		holder.price.setText("￥" + goods.getPrice());
		if (isCache) {
			goods.getAttributes();
		}
		
		// 隐藏退款状态按钮
		holder.statusBtn.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row; the holder is
	 * stored in the view's tag.
	 */
	class GoodsHolder {
		ImageView img;
		TextView name;
		TextView price;
		TextView num;
		LinearLayout specsLayout;
		LinearLayout priceAndNumLayout;
		Button statusBtn;

		GoodsHolder(View view) {
			img = (ImageView) view.findViewById(R.id.item_shop_car_order_img);
			name = (TextView) view.findViewById(R.id.item_shop_car_order_title);
			price = (TextView) view.findViewById(R.id.item_shop_car_order_price);
			num = (TextView) view.findViewById(R.id.item_shop_car_order_count);
			specsLayout = (LinearLayout) view
					.findViewById(R.id.item_shop_car_order_spece_layout);
			priceAndNumLayout = (LinearLayout) view
					.findViewById(R.id.item_shop_car_order_price_num_layout);
			statusBtn = (Button) view
					.findViewById(R.id.item_shop_car_order_status_btn);
		}
	}

}
