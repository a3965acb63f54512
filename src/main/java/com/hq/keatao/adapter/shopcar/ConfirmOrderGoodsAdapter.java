/*
 * Builds one order-confirmation row for each cart entry. A new row is inflated only when no
 * recycled view is offered, and its child views are cached in a holder kept in the view's tag.
 * Each bind then fills the image, name, price, quantity and up to two specification labels from
 * the entry's goods.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.ui.screen.shopcar.ShopCarConfirmScreen;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class ConfirmOrderGoodsAdapter extends ArrayListAdapter<ShopCarList>{

	/**
	 * Held as the concrete confirm screen, but here it only serves as the Context for inflating
	 * rows and spec labels.
	 */
	private ShopCarConfirmScreen mContext;
	
	public ConfirmOrderGoodsAdapter(ShopCarConfirmScreen context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GoodsHolder gh;
		// On first use the row is inflated and its children are looked up once; a recycled row
		// gets its holder back from the tag, so findViewById is not repeated per bind.
		if (view == null) {
			view = LayoutInflater.from(mContext)
					.inflate(R.layout.item_shop_car_order, null);
			gh = new GoodsHolder(view);
			view.setTag(gh);
		} else {
			gh = (GoodsHolder) view.getTag();
		}

		ShopCarList info = (ShopCarList) getItem(position);

		// 显示商品图片
		Config.configImageLoader.DisplayImage(info.getGood().getSmallImage(), gh.img);

		// 显示商品名称
		gh.name.setText(info.getGood().getName());

		// 显示价格
		gh.price.setText("￥"+UIUtils.cutZero(info.getGood().getPrice()));

		// 显示数量
		if(info.getAmount() != null){
			// The amount string is shown after a "×" sign, so "3" reads "×3".
			gh.num.setText("×"+info.getAmount());
		}

		// 显示规格
		List<String> specsList = info.getGood().getAttributeList();
		// Recycled rows still hold the previous entry's spec labels, so they are removed before
		// new ones are added.
		gh.specsLayout.removeAllViews();
		
		if(specsList != null && specsList.size() >0){
			TextView tv;
			// Only the first two attributes are shown: ["Red", "XL", "Cotton"] yields "Red" and
			// then " | XL", and "Cotton" is dropped.
			for(int i=0;i<2;i++){
				if(specsList.size() > i){
					String spec = specsList.get(i).toString();
					mContext.getLayoutInflater();
					tv = (TextView)LayoutInflater.from(mContext).inflate(R.layout.textview, null);
					if(i == 0){
						tv.setText(spec);
					}else{
						tv.setText(" | "+spec);
					}
					// Each label is inserted at index i, which keeps the first attribute before
					// the " | " separated second one.
					gh.specsLayout.addView(tv, i);
				}
			}
		}
		return view;
	}

	/**
	 * Caches the row's child views so each bind can reach them without searching the layout again.
	 */
	class GoodsHolder {
		ImageView img;
		TextView name;
		TextView price;
		TextView num;
		LinearLayout specsLayout;
		LinearLayout priceAndNumLayout;

		GoodsHolder(View view) {
			img = (ImageView) view
					.findViewById(R.id.item_shop_car_order_img);
			name = (TextView) view
					.findViewById(R.id.item_shop_car_order_title);
			price = (TextView) view
					.findViewById(R.id.item_shop_car_order_price);
			num = (TextView) view
					.findViewById(R.id.item_shop_car_order_count);
			specsLayout = (LinearLayout) view
					.findViewById(R.id.item_shop_car_order_spece_layout);
			priceAndNumLayout = (LinearLayout) view.findViewById(R.id.item_shop_car_order_price_num_layout);
		}
	}
}
