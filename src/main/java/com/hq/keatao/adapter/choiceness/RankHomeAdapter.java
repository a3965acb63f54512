/*
 * Binds a list of Rank entries to ranking rows, recycling each row's views through a Holder stored
 * as the view's tag. getView fills in the image, the rank badge, the prices, a progress bar sized
 * from sales against amount, the country icon and a hint built from the sales figure. It also
 * attaches a click listener that opens the goods detail screen through ScreenManager. The rank
 * badge depends only on list position, so it follows the order in which items were added to the
 * adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.choiceness.Rank;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 排行榜
 *
 */
@SuppressLint("InflateParams")
public class RankHomeAdapter extends ArrayListAdapter<Rank> {

	private Context mContext;
	/**
	 * Created once per adapter and shared by every MyListener, which is why the listeners are
	 * inner classes.
	 */
	private ScreenManager mScreenManager;

	public RankHomeAdapter(Context context) {
		super(context);
		this.mContext = context;
		mScreenManager = new ScreenManager(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A null convertView means a new row, so it is inflated and its views are cached in a
		// Holder. Otherwise the tag set on an earlier call is reused, so every field below must be
		// rewritten to clear the previous item's state.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(
					R.layout.item_rank_list_info_new, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final Rank info = (Rank) this.getItem(position);
		Config.configImageLoader.displayImage(3, info.getBigImage(), holder.goodsImg);

		// 排名
		setRank(holder, position);

		holder.name.setText(info.getName()); // 商品名称
		holder.presentPrice.setText("￥" + info.getPresentPrice()); // 当前价格
		holder.refPrice.setText("￥" + info.getRefPrice()); // 原价
		holder.refPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 原价显示中间横线
		
		// 伙拍进度图片
		setPropressImgWidth(holder, info);

		// A new listener is made on each bind so a recycled row opens the item it now shows, not
		// the one it held before. The row and the buy button go to the same detail screen.
		holder.mContainer.setOnClickListener(new MyListener(info.getId(), info
				.getStockId()));
		holder.buyBtn.setOnClickListener(new MyListener(info.getId(), info
				.getStockId()));

		// 国家图标
		String countryId = info.getCountryId();
		// Cleared first so a recycled row never keeps the previous item's flag when this item has
		// no country id or its country has no image.
		holder.countryImg.setImageBitmap(null);
		if (!"".equals(countryId) && countryId != null) {
			CountryInfo mCountryInfo = Config.categoryDao
					.findCountryById(countryId);
			String image = mCountryInfo.getImage();
			if (!"".equals(image) && image != null) {
				holder.countryImg.setImageBitmap(UIUtils.getBitmapFromRes(
						mContext, image));
			}
		}
		
		// 伙拍提示语
		String hintString = mContext.getResources().getString(R.string.item_rank_hot_hint);
		UIUtils.colorTextView(holder.hotHintText, hintString, info.getSales(), R.color.title_color);
		
		return convertView;
	}

	/**伙拍进度图片**/
	@SuppressWarnings("deprecation")
	private void setPropressImgWidth(Holder holder, Rank info) {
		// The bar's length is the ratio sales / (sales + amount) of the background layout's
		// declared width. For example, width 300, sales 30 and amount 70 give 0.3 and a bar 90
		// wide.
		ViewGroup.LayoutParams params = holder.hotLaout.getLayoutParams();
		int layoutWith = params.width;
		double sales = UIUtils.StringToDouble(info.getSales());
		double amount = UIUtils.StringToDouble(info.getAmount());
		double Ratio = sales / (sales + amount);
		int progressWidth = (int) (layoutWith * Ratio);
		// Only widths above 85 are applied; smaller results restore the bar's layout params
		// from the layout file. When sales and amount are both 0 the ratio is NaN, which casts
		// to 0, so the layout file's params are restored.
		if (progressWidth > 85) {
			holder.hotLine.setLayoutParams(new RelativeLayout.LayoutParams(
					progressWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			holder.hotLine.setLayoutParams(holder.hotLineParams);
		}

	}

	/**设置排名**/
	private void setRank(Holder holder, int position) {
		// Positions 0 to 2 show medal images and hide the number. From position 3 on, the number
		// is position + 1 drawn over a plain background, so position 3 reads 4. Each branch sets
		// both the visibility and the image because the row may be recycled from another rank.
		if (position == 0) {
			holder.rankText.setVisibility(View.GONE);
			holder.rankImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.rank_top_1));
		} else if (position == 1) {
			holder.rankText.setVisibility(View.GONE);
			holder.rankImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.rank_top_2));
		} else if (position == 2) {
			holder.rankText.setVisibility(View.GONE);
			holder.rankImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.rank_top_3));
		} else {
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText(String.valueOf(position + 1));
			holder.rankImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
					R.drawable.rank_top_bg_img));
		}
	}

	class Holder {
	    RelativeLayout mContainer;
		ImageView goodsImg; // 商品图片
		ImageView rankImg; // 排行榜图标
		TextView rankText; // 第4名起的排名
		TextView name; // 商品名称
		Button buyBtn; // 购买按钮
		TextView presentPrice; // 当前价格
		TextView refPrice; // 原价
		TextView hotHintText;// 伙拍提示语
		RelativeLayout hotLaout;// 包含伙拍进度的背景
		ImageView hotLine;// 伙拍进度图片
		ViewGroup.LayoutParams hotLineParams;// 伙拍进度图片的初始布局
		ImageView countryImg; // 国家图标

		Holder(View container) {
		    mContainer = (RelativeLayout) container.findViewById(R.id.item_rank_container);
			goodsImg = (ImageView) container
					.findViewById(R.id.item_rank_goods_img);
			rankImg = (ImageView) container
					.findViewById(R.id.item_rank_rank_top_img);
			rankText = (TextView) container
					.findViewById(R.id.item_rank_rank_other_text);
			name = (TextView) container
					.findViewById(R.id.item_rank_rank_name_text);
			buyBtn = (Button) container
					.findViewById(R.id.item_rank_rank_tobuy_btn);
			presentPrice = (TextView) container
					.findViewById(R.id.item_rank_rank_present_price_text);
			refPrice = (TextView) container
					.findViewById(R.id.item_rank_rank_ref_price_text);
			hotHintText = (TextView) container.findViewById(R.id.item_rank_rank_hot_hint_text);
			hotLaout = (RelativeLayout) container
					.findViewById(R.id.item_rank_rank_hot_layout);
			hotLine = (ImageView) container
					.findViewById(R.id.item_rank_rank_hot_progressBar);
			// Captured before anything changes the bar, so it keeps the layout file's params,
			// which setPropressImgWidth restores for short bars.
			hotLineParams = hotLine.getLayoutParams();
			countryImg = (ImageView) container
					.findViewById(R.id.item_gridview_close_out_country_img);
		}
	}

	private class MyListener implements View.OnClickListener {

		String id;
		String stockId;

		MyListener(String id, String stockId) {
			this.id = id;
			this.stockId = stockId;
		}

		public void onClick(View v) {
			mScreenManager.showGoodsDetail(id, stockId);
		}

	}

}
