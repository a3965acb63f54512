/*
 * Builds each row of the saved-goods list from a ShopUpInfo and its nested goods: the picture with
 * a fade-in, current price, name, a sold-out marker, an origin-country icon, a discount badge and
 * a price-change notice. getView fills the recycled ViewHolder, then passes the discount and the
 * parsed price field to showFew and showFloatPrice, which decide visibility and text. Country
 * icons are resolved through the shared category store in Config and mapped to a drawable resource
 * by name.
 */
package com.hq.keatao.adapter.favorite;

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
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.goods.MyFavoriteGoods;
import com.hq.keatao.lib.model.storeup.ShopUpInfo;
import com.hq.keatao.ui.screen.mine.MineHomeMyFavoriteScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

@SuppressLint("InflateParams")
public class MyfavoriteAdapter extends ArrayListAdapter<ShopUpInfo> {
	private MineHomeMyFavoriteScreen context;

	public MyfavoriteAdapter(MineHomeMyFavoriteScreen context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_my_favorition, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ShopUpInfo info = (ShopUpInfo) getItem(position);
		MyFavoriteGoods goods = info.getGoods();
		// A stock amount of zero shows the sold-out image and any other value hides it, so a
		// recycled row does not keep the previous row's marker.
		int amount = UIUtils.StringToInt(goods.getAmount());
		// 是否显示停售图片
		if(amount == 0){
			holder.closeOutImg.setVisibility(View.VISIBLE);
		} else {
			holder.closeOutImg.setVisibility(View.GONE);
		}
		
		// 显示国家图标
		String countryId = goods.getCountryId();
		// The icon is cleared first so that a row whose goods have no country, or whose country
		// has no image, does not show the icon of the goods it displayed before.
		holder.countryImg.setBackgroundResource(0);
		if(!"".equals(countryId) && countryId != null){
			CountryInfo countryInfo = Config.categoryDao.findCountryById(countryId);
			String img = countryInfo.getImage();
			if(!"".equals(img) && img != null){
				holder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(context, img));
			}
		}
		
		Config.configImageLoader.DisplayImage(goods.getSmallImage(),
				holder.image);
		// Each bind restarts the alpha animation from 0.1 to 1 over 500 ms, so a row fades in
		// every time it is bound, including while scrolling.
		ObjectAnimator.ofFloat(holder.image, "alpha", 0.1f, 1f).setDuration(500)
				.start();
		holder.getPrice.setText("￥" + goods.getPresentPrice());
		holder.title.setText(goods.getName());
		double few = UIUtils.StringToDouble(goods.getFew());
		showFew(holder, few);
		// The goods' price field is used as the amount the price has moved: its sign picks the up
		// or down notice in showFloatPrice.
		double FloatPrice = UIUtils.StringToDouble(goods.getPrice());
		showFloatPrice(holder, FloatPrice);
		return view;
	}

	class ViewHolder {
		private ImageView closeOutImg;
		private LinearLayout floatLayout;
		private ImageView floatImg;
		private TextView floatPrice;
		public ImageView image;
		public TextView title;
		private TextView getPrice;
		private TextView few;
		private ImageView countryImg;

		ViewHolder(View view) {
			image = (ImageView) view
					.findViewById(R.id.item_listview_goods_imageview);
			title = (TextView) view.findViewById(R.id.item_listview_goods_title);
			getPrice = (TextView) view
					.findViewById(R.id.item_listview_goods_getprice);
			few = (TextView) view.findViewById(R.id.item_listview_goods_few);
			closeOutImg = (ImageView) view.findViewById(R.id.item_listview_close_out_img);
			countryImg = (ImageView) view.findViewById(R.id.choiceness_everyday_recommended_item_country);
			floatLayout = (LinearLayout) view.findViewById(R.id.choiceness_everyday_price_up_or_down_layout);
			floatImg = (ImageView) view.findViewById(R.id.choiceness_everyday_price_up_or_down_img);
			floatPrice = (TextView)view.findViewById(R.id.choiceness_everyday_price_up_or_down_text);
		}
	}
	
	/** 折扣显示 */
	private void showFew(ViewHolder holder, double few) {
		if (few == 10) {
			holder.few.setVisibility(View.GONE);
		} else {
			holder.few.setVisibility(View.VISIBLE);
			holder.few.setText(UIUtils.cutZero(UIUtils.roundDouble(few, 1).doubleValue())
					+ "折");
		}
	}

	/** 涨价和降价 */
	private void showFloatPrice(ViewHolder holder, double FloatPrice) {
		if (FloatPrice == 0) {
			holder.floatLayout.setVisibility(View.GONE);
		} else if (FloatPrice > 0) {
			holder.floatLayout.setVisibility(View.VISIBLE);
			holder.floatPrice.setText("涨了" + UIUtils.cutZero(FloatPrice) + "元");
			holder.floatImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.icon_my_favorite_up));
		} else if (FloatPrice < 0) {
			holder.floatLayout.setVisibility(View.VISIBLE);
			holder.floatImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.icon_my_favorite_down));
			holder.floatPrice.setText("降了" + UIUtils.cutZero(Math.abs(FloatPrice)) + "元");
		}
	}

}
