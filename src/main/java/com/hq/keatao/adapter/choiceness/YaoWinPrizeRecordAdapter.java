/*
 * Adapter that lists a user's won prizes. A prize with a positive goods id is shown as a goods
 * card with its image, name, struck-through present price, a lucky price and a buy button. Any
 * other prize is shown only as a coupon image. showCouponImg switches between these two mutually
 * exclusive areas on every bind, so a recycled row can change kind. Tapping the goods card or its
 * buy button opens the goods detail screen in its lucky-goods return mode through ScreenManager.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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
import com.hq.keatao.lib.model.choiceness.YaoMyPrize;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * @Description 用户中奖记录适配器
 */

@SuppressLint("InflateParams")
public class YaoWinPrizeRecordAdapter extends ArrayListAdapter<YaoMyPrize> {

	private Context mContext;
	private ScreenManager mScreenManager;

	public YaoWinPrizeRecordAdapter(Context context) {

		super(context);
		mContext = context;
		mScreenManager = new ScreenManager(context);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		Holder holder = null;

		if (v == null) {

			v = LayoutInflater.from(mContext).inflate(R.layout.item_teday_win_record_prize, null);
			holder = new Holder(v);
			v.setTag(holder);

		} else {

			holder = (Holder) v.getTag();
		}

		YaoMyPrize info = (YaoMyPrize) getItem(position);

		// A goods id that parses to a number above 0 marks a goods prize. Anything else takes the
		// coupon branch.
		int id = UIUtils.StringToInt(info.getGoodsId());

		if (id > 0) {

			/** 奖品为商品: 显示商品信息 */
			showCouponImg(false, holder);

			// 商品图
			Config.configImageLoader.DisplayImage(info.getImage(), holder.goodsImg);

			holder.goodsNameTv.setText(info.getName());

			// The present price is struck through by setting STRIKE_THRU_TEXT_FLAG on the paint.
			// setFlags replaces the paint's flags rather than adding to them.
			holder.goodsPresentPriceTv.setText("现价:" + info.getPresentPrice());

			/** 设置中划线 */
			holder.goodsPresentPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			String luckyPriceText = mContext.getResources().getString(R.string.yao_teday_win_record_lucky_text);

			/** 幸运价格 */
			UIUtils.colorTextView(holder.goodsLuckyPriceTv, luckyPriceText, info.getMoney(), R.color.orange);

			// The card and the buy button each get a listener carrying the same goods id and stock
			// id, so both open the same detail screen.
			holder.goodsLayout.setOnClickListener(new MyListener(info.getGoodsId(),info.getStockId()));
			/** 立即购买  */
			holder.buyBtn.setOnClickListener(new MyListener(info.getGoodsId(),info.getStockId()));

		} else {

			/** 奖品非商品: 显示优惠券图 */
			showCouponImg(true, holder);

			// 优惠券底图
			Config.configImageLoader.DisplayImage(info.getImage(), holder.couponImg);
		}

		return v;
	}

	/** 处理显示优惠券还是商品... */
	private void showCouponImg(boolean show, Holder holder) {

		// Shows exactly one of the coupon image or the goods layout. Each view is checked before
		// it is switched, so visibility changes only when the recycled row had the other kind.
		if (show) {

			if (holder.couponImg.getVisibility() == View.GONE) {
				holder.couponImg.setVisibility(View.VISIBLE);
			}

			if (holder.goodsLayout.getVisibility() == View.VISIBLE) {
				holder.goodsLayout.setVisibility(View.GONE);
			}
		} else {

			if (holder.couponImg.getVisibility() == View.VISIBLE) {
				holder.couponImg.setVisibility(View.GONE);
			}

			if (holder.goodsLayout.getVisibility() == View.GONE) {
				holder.goodsLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Keeps the goods id and stock id as strings and passes them on unchanged when it opens the
	 * detail screen.
	 */
	private class MyListener implements View.OnClickListener {
        String id;
        String stockId;
		MyListener(String id,String stockId) {
			this.id = id;
			this.stockId=stockId;
		}
		
		
		@Override
		public void onClick(View v) {

			mScreenManager.showGoodsDetail(GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS, id,stockId);
		}
	}

	/**
	 * Caches the coupon view and every goods-card view of one row. getView reads it back from the
	 * row's tag.
	 */
	class Holder {

		ImageView couponImg; // 优惠券图

		LinearLayout goodsLayout;
		ImageView goodsImg; // 商品图
		TextView goodsNameTv; // 商品名称
		TextView goodsPresentPriceTv; // 商品现价
		TextView goodsLuckyPriceTv; // 商品幸运价
		Button buyBtn; // 立即购买

		Holder(View v) {
			
			couponImg = (ImageView) v.findViewById(R.id.item_teday_win_record_prize_coupon_img);
			
			goodsLayout = (LinearLayout) v.findViewById(R.id.item_teday_win_record_prize_goods_layout);
			goodsImg = (ImageView) v.findViewById(R.id.item_teday_win_record_prize_goods_img);
			goodsNameTv = (TextView) v.findViewById(R.id.item_teday_win_record_prize_goods_name_text);
			goodsPresentPriceTv = (TextView) v.findViewById(R.id.item_teday_win_record_prize_goods_presentPrice_text);
			goodsLuckyPriceTv = (TextView) v.findViewById(R.id.item_teday_win_record_prize_goods_lucky_text);
			buyBtn = (Button) v.findViewById(R.id.item_teday_win_record_prize_goods_buy_btn);
		}
	}
}
