/*
 * List adapter for the goods of one brand activity, drawn in one of two layouts: one goods per row
 * with a ListHolder, or two goods per row built from two freshly inflated grid cells. getCount and
 * getItemViewType follow the IME_SIZE flag. showFew, showCountry and showEvent decorate both
 * layouts the same way from the discount, country and goods type. Each goods gets a GoodsListener
 * that opens its detail screen through ScreenManager.
 */
package com.hq.keatao.adapter.choiceness;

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
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.goods.BigBrandDetail;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 品牌活动商品列表
 * <p>
 * Two modes, chosen by setImagSizeType (the user's img_size setting): true shows one goods per
 * row (item_listview_goods, small image); false, the default, shows two goods per row
 * (item_choiceness_home_day_list holding two item_gridview_goods cells, big image). A tap on a
 * goods opens its detail page.
 */
@SuppressLint("InflateParams")
public class BigBrandDetailAdapter extends ArrayListAdapter<BigBrandDetail> {

	/**
	 * View types returned by getItemViewType; getViewTypeCount must stay 2 to cover both.
	 */
	private static final int TYPE_LIST = 0;
	private static final int TYPE_GRID = 1;

	/** true为单一布局，false为两个一行 */
	private boolean IME_SIZE = false;

	private LayoutInflater mLayoutInflater;
	private ScreenManager mScreenManager;

	public BigBrandDetailAdapter(Activity activity) {
		super(activity);
		mLayoutInflater = LayoutInflater.from(activity);
		// Used by GoodsListener to open the detail screen of a tapped goods.
		mScreenManager = new ScreenManager(activity);
	}

	/** 设置图片模式 */
	public void setImagSizeType(boolean imeSize) {
		// Nothing is refreshed here, so the caller calls notifyDataSetChanged after changing the
		// mode, or the row count of the old mode stays on screen.
		IME_SIZE = imeSize;
	}

	@Override
	public int getCount() {
		// super.getCount() is 0 before setList, which gives 0 rows in both modes, since (0 + 1) /
		// 2 is 0.
		int size = super.getCount();
		if (IME_SIZE) {
			return size;
		}
		// Two goods a row: 4 goods give 2 rows, 5 give 3 with the last one holding only a left
		// goods.
		return (size + 1) / 2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type follows the mode, so a row kept from the other mode is never reused.
		return IME_SIZE ? TYPE_LIST : TYPE_GRID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// In list mode the row position and the goods index are the same.
		if (IME_SIZE) {
			ListHolder listHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_listview_goods, null);
				listHolder = new ListHolder(convertView);
				convertView.setTag(listHolder);
			} else {
				listHolder = (ListHolder) convertView.getTag();
			}
			BigBrandDetail info = (BigBrandDetail) getItem(position);
			listHolder.getPrice.setText("￥" + info.getPresentPrice());
			listHolder.title.setText(info.getName());
			showFew(listHolder.few, info.getFew());
			showCountry(listHolder.countryImg, info.getCountryId());
			showEvent(listHolder.eventImg, info.getGoodsType());
			// The sold-out mark shows when the amount parses to 0 or less.
			listHolder.closeOutImg.setVisibility(UIUtils.StringToInt(info.getAmount()) > 0 ? View.GONE : View.VISIBLE);
			Config.configImageLoader.DisplayImage(info.getSmallImage(), listHolder.image);
			ObjectAnimator.ofFloat(listHolder.image, "alpha", 0.1F, 1F).setDuration(500).start();
			listHolder.sales.setText(info.getSales());
			// The brand icon is looked up in the local database by brandId; without a match no
			// icon is loaded.
			LocalBrandInfo brandInfo = Config.categoryDao.findBrandById(info.getBrandId());
			if (brandInfo != null) {
				Config.configImageLoader.DisplayImage("http://image.example/" + brandInfo.getSmallIcon(), listHolder.brand);
			}
			// A new listener on every bind, so a recycled row always opens the goods it now shows.
			listHolder.container.setOnClickListener(new GoodsListener(info));
		} else {
			GridParentHolder parentHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_choiceness_home_day_list, null);
				parentHolder = new GridParentHolder(convertView);
				convertView.setTag(parentHolder);
			} else {
				parentHolder = (GridParentHolder) convertView.getTag();
			}
			// Row p holds goods 2p and 2p+1.
			int leftIndex = position * 2;
			int rightIndex = leftIndex + 1;
			// The left goods always exists: position is below (size + 1) / 2, so 2 * position is
			// below size; for size 5, row 2 gives left index 4.
			showGridCell(parentHolder.leftlayout, mList.get(leftIndex));
			// For size 5, row 2 has right index 5, which is out of range, so only its left half is
			// filled.
			if (rightIndex < mList.size()) {
				parentHolder.rightLayout.setVisibility(View.VISIBLE);
				showGridCell(parentHolder.rightLayout, mList.get(rightIndex));
			} else {
				// INVISIBLE keeps the right half, so the lone left cell is not stretched.
				parentHolder.rightLayout.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	/** 一个格子：每次重新生成，放进左或右的容器 */
	private void showGridCell(LinearLayout container, BigBrandDetail info) {
		// The cell is inflated on every bind rather than recycled, and its holder is used only
		// here, so each goods gets fresh views.
		LinearLayout cell = (LinearLayout) mLayoutInflater.inflate(R.layout.item_gridview_goods, null);
		GridHolder holder = new GridHolder(cell);
		Config.configImageLoader.DisplayImage(info.getBigImage(), holder.image);
		ObjectAnimator.ofFloat(holder.image, "alpha", 0.1F, 1F).setDuration(500).start();
		holder.name.setText(info.getName());
		holder.price.setText("￥" + info.getPresentPrice());
		showFew(holder.few, info.getFew());
		showCountry(holder.countryImg, info.getCountryId());
		showEvent(holder.eventImg, info.getGoodsType());
		holder.closeOut.setVisibility(UIUtils.StringToInt(info.getAmount()) > 0 ? View.GONE : View.VISIBLE);
		// Clearing the container first drops the cell of the goods this row showed before it was
		// recycled.
		container.removeAllViews();
		container.addView(cell);
		// The listener is replaced on every bind, so the container always opens the goods it holds
		// now.
		container.setOnClickListener(new GoodsListener(info));
	}

	/** 折扣：没有、不到1折或10折时不显示；8.0显示为“8折” */
	private void showFew(TextView fewText, String few) {
		// The zero test truncates the raw value, so 0.9 counts as zero and is hidden; the ten test
		// uses the roundDouble result, which is also the number shown.
		double value = UIUtils.StringToDouble(few);
		Double d = UIUtils.roundDouble(value, 1);
		if ((int) value == 0 || d.doubleValue() == 10D) {
			fewText.setVisibility(View.GONE);
		} else {
			fewText.setVisibility(View.VISIBLE);
			fewText.setText(UIUtils.cutZero(d.doubleValue()) + "折");
		}
	}

	/** 国旗：本地国家表里有图片才显示 */
	private void showCountry(ImageView countryImg, String countryId) {
		// Cleared first so a recycled view does not keep the previous goods' flag when this one
		// has none.
		countryImg.setImageBitmap(null);
		if (!"".equals(countryId) && countryId != null) {
			CountryInfo countryInfo = Config.categoryDao.findCountryById(countryId);
			// A found country whose image name is null or empty also shows no flag; otherwise the
			// name is passed to UIUtils.getBitmapFromRes.
			String image = countryInfo.getImage();
			if (!"".equals(image) && image != null) {
				countryImg.setImageBitmap(UIUtils.getBitmapFromRes(mContext, image));
			}
		}
	}

	/** 特惠1、限时抢购2、团购3 */
	private void showEvent(ImageView eventImg, String goodsType) {
		// Only goods types 2 and 3 get a badge; 1 and any unknown value hide it, which also clears
		// a recycled row's badge.
		if ("2".equals(goodsType)) {
			eventImg.setVisibility(View.VISIBLE);
			eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
		} else if ("3".equals(goodsType)) {
			eventImg.setVisibility(View.VISIBLE);
			eventImg.setImageResource(R.drawable.choiceness_groupon_img);
		} else {
			eventImg.setVisibility(View.GONE);
		}
	}

	/** 打开商品详情 */
	private class GoodsListener implements View.OnClickListener {

		/**
		 * The goods this listener opens, fixed when the row or cell was bound.
		 */
		private BigBrandDetail info;

		GoodsListener(BigBrandDetail info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// The detail screen is chosen by goods id and stock id.
			mScreenManager.showGoodsDetail(info.getId(), info.getStockId());
		}
	}

	/**
	 * Views of one item_listview_goods row, looked up once and kept as the row's tag.
	 */
	class ListHolder {

		private LinearLayout container;
		private ImageView image;
		private TextView title;
		private TextView getPrice;
		private TextView few;
		private TextView sales;
		private ImageView brand;
		private ImageView closeOutImg;
		private ImageView countryImg;
		private ImageView eventImg;

		ListHolder(View convertView) {
			container = (LinearLayout) convertView.findViewById(R.id.item_listview_goods_container);
			image = (ImageView) convertView.findViewById(R.id.item_listview_goods_imageview);
			title = (TextView) convertView.findViewById(R.id.item_listview_goods_title);
			getPrice = (TextView) convertView.findViewById(R.id.item_listview_goods_getprice);
			few = (TextView) convertView.findViewById(R.id.item_listview_goods_few);
			sales = (TextView) convertView.findViewById(R.id.choiceness_everyday_recommended_item_number);
			brand = (ImageView) convertView.findViewById(R.id.choiceness_everyday_recommended_item_brand_imageview);
			closeOutImg = (ImageView) convertView.findViewById(R.id.item_listview_close_out_img);
			countryImg = (ImageView) convertView.findViewById(R.id.choiceness_everyday_recommended_item_country);
			eventImg = (ImageView) convertView.findViewById(R.id.choiceness_everyday_recommended_item_event);
		}
	}

	/**
	 * Views of one item_gridview_goods cell, built anew with each cell and not stored as a tag.
	 */
	class GridHolder {

		private ImageView image;
		private TextView name;
		private TextView price;
		private TextView few;
		private ImageView closeOut;
		private ImageView eventImg;
		private ImageView countryImg;

		GridHolder(View convertView) {
			name = (TextView) convertView.findViewById(R.id.item_gridview_goods_title);
			image = (ImageView) convertView.findViewById(R.id.item_gridview_goods_img);
			closeOut = (ImageView) convertView.findViewById(R.id.item_gridview_close_out_img);
			price = (TextView) convertView.findViewById(R.id.item_gridview_goods_price);
			few = (TextView) convertView.findViewById(R.id.item_gridview_few_tv);
			eventImg = (ImageView) convertView.findViewById(R.id.item_gridview_close_out_event_img);
			countryImg = (ImageView) convertView.findViewById(R.id.item_gridview_close_out_country_img);
		}
	}

	/**
	 * The two halves of an item_choiceness_home_day_list row that receive the grid cells.
	 */
	class GridParentHolder {

		private LinearLayout leftlayout;
		private LinearLayout rightLayout;

		GridParentHolder(View convertView) {
			leftlayout = (LinearLayout) convertView.findViewById(R.id.item_choiceness_home_list_left_layout);
			rightLayout = (LinearLayout) convertView.findViewById(R.id.item_choiceness_home_list_right_layout);
		}
	}
}
