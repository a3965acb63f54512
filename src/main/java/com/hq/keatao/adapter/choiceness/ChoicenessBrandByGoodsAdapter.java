/*
 * Binds a list of FindGoods either as one product per row or as two products per row, switched by
 * the IME_SIZE flag that setImagSizeType sets. getCount returns the list size in single mode and
 * the number of pairs, rounded up, in paired mode. getView turns a row position into one list
 * index, or into the left and right indices 2p and 2p+1. Each paired row inflates fresh cell views
 * into the left and right containers held by GridParentHolder. Every product view gets a
 * GridGoodsListener that opens the goods detail through the shared ScreenManager; setList and
 * setImagSizeType only store values and call no notifyDataSetChanged.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.FindGoods;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 排行榜品牌按商品列表   适配器 
 */
@SuppressLint("InflateParams")
public class ChoicenessBrandByGoodsAdapter extends BaseAdapter {

	/**
	 * Tags compared only inside getView; they differ from the 0 and 1 that getItemViewType
	 * returns.
	 */
	private static final int TYPE_LIST = 1111111;
	private static final int TYPE_GRID = 2222222;
	/**
	 * Two row layouts exist: the single-product row and the paired row.
	 */
	private static final int TYPE_COUNT = 2;
	/**
	 * True gives one product per row and false gives two; getCount, getItemViewType and getView
	 * all read it, so changing it changes row count and layout together.
	 */
	private boolean IME_SIZE = false;

	private Context mContext;
	private List<FindGoods> mList;
	private ScreenManager mScreenManager;
	private LayoutInflater mLayoutInflater;

	public ChoicenessBrandByGoodsAdapter(Context context) {
		mContext = context;
		mScreenManager = new ScreenManager(context);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the given reference as is; with a null list getCount reports 0 rows.
	 */
	public void setList(List<FindGoods> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		} else {
			if (IME_SIZE == true) {
				return mList.size();
			} else {
				int count = mList.size();
				int index = 0;
				// In paired mode an odd count gets one extra row for the lone last item, e.g. 5
				// items give 5/2+1 = 3 rows and 4 items give 2.
				if (count % 2 == 0) {
					index = count / 2;
				} else {
					index = count / 2 + 1;
				}
				return index;
			}
		}
	}

	/**
	 * @param IME_SIZE
	 *            为true 是单一布局 false为 集合布局
	 */
	public void setImagSizeType(boolean IME_SIZE) {
		this.IME_SIZE = IME_SIZE;
	}

	@Override
	public Object getItem(int position) {
		// Indexes the list by row position, which matches list indices only in single mode; the
		// paired branch reads mList itself.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 0 or 1, inside the 0..TYPE_COUNT-1 range that a ListView needs to recycle views
		// by type.
		return IME_SIZE ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListHolder listHolder = null;
		GridParentHolder parentHolder = null;
		// The flag picks both the layout to inflate and the holder type to cast a recycled view's
		// tag to.
		int type = IME_SIZE ? TYPE_LIST : TYPE_GRID;
		Log.i("find_position", position + "");

		// A new view is inflated once and keeps its holder in the tag; a recycled view reuses that
		// holder.
		if (convertView == null) {

			switch (type) {
			case TYPE_LIST:
				convertView = mLayoutInflater.inflate(R.layout.item_listview_goods, null);
				listHolder = new ListHolder(convertView);
				convertView.setTag(listHolder);
				break;
			case TYPE_GRID:
				convertView = mLayoutInflater.inflate(R.layout.item_choiceness_home_day_list, null);
				parentHolder = new GridParentHolder(convertView);
				convertView.setTag(parentHolder);

				break;
			default:
				break;
			}

		} else {
			switch (type) {
			case TYPE_LIST:
				listHolder = (ListHolder) convertView.getTag();
				break;
			case TYPE_GRID:
				parentHolder = (GridParentHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}

		switch (type) {
		case TYPE_LIST:
			FindGoods info = (FindGoods) getItem(position);
			listHolder.getPrice.setText("￥" + info.getPresentPrice());
			listHolder.title.setText(info.getName());
			// The discount shows only when the text is non-empty and its value truncated to int is
			// not 0, so a value below 1 hides the label.
			if (info.getFew() != null && !"".equals(info.getFew()) && !"0".equals((int) UIUtils.StringToDouble(info.getFew()) + "")) {
				listHolder.few.setVisibility(View.VISIBLE);
				// A rounded value of 10 means full price, so the label is hidden again after it
				// was made visible.
				Double few = UIUtils.roundDouble(info.getFew(), 1);
				if (few.equals(10D) || (few == 10D)) {
					listHolder.few.setVisibility(View.GONE);
				}
				listHolder.few.setText(few + "折");
			} else {
				listHolder.few.setVisibility(View.GONE);
			}

			/*
			 * 设置国旗
			 */
			String country = info.getCountry();
			// Cleared first because a recycled row may still show the flag of the product it
			// showed before.
			listHolder.countryImg.setBackgroundResource(0);
			// No flag is shown for an empty, null or domestic (中国) country.
			if (!"".equals(country) && country != null && !"中国".equals(country)) {
				String img = Config.categoryDao.findCountryByName(country).getImage();
				if (!"".equals(img) && img != null) {
					listHolder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(mContext, img));
				}
			}
			/*
			 * 特惠1. 限时抢购2 团购3
			 */
			String goodsType = info.getGoodsType();
			// Type 1 hides the badge and types 2 and 3 pick their badge images; any other value
			// leaves the badge as the recycled row had it.
			if ("1".equals(goodsType)) {
				listHolder.eventImg.setVisibility(View.GONE);
			} else if ("2".equals(goodsType)) {
				listHolder.eventImg.setVisibility(View.VISIBLE);
				listHolder.eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
			} else if ("3".equals(goodsType)) {
				listHolder.eventImg.setVisibility(View.VISIBLE);
				listHolder.eventImg.setImageResource(R.drawable.choiceness_groupon_img);
			}

			/* 卖完没有 */
			String amount = info.getAmount();
			// The sold-out overlay shows only when the stock string is exactly "0".
			if ("0".equals(amount)) {
				listHolder.closeOutImg.setVisibility(View.VISIBLE);
			} else {
				listHolder.closeOutImg.setVisibility(View.GONE);
			}
			Config.configImageLoader.DisplayImage(info.getSmallImage(), listHolder.image);
			// Fades the image from 0.1 to full opacity over 500 ms on every bind.
			ObjectAnimator.ofFloat(listHolder.image, "alpha", 0.1F, 1F).setDuration(500).start();

			listHolder.sales.setText(info.getSales());

			// The brand icon loads only when the local lookup finds the brand; otherwise the view
			// keeps whatever it showed before.
			LocalBrandInfo brandInfo = Config.categoryDao.findBrandById(info.getBrandId());

			if (brandInfo != null) {
				String brandUrl = "http://image.example/" + brandInfo.getSmallIcon();
				Config.configImageLoader.DisplayImage(brandUrl, listHolder.brand);
			}

			// A new listener is set on every bind, so a recycled row opens the product it now
			// shows.
			listHolder.container.setOnClickListener(new GridGoodsListener(info));

			break;
		case TYPE_GRID:

			// Row p holds items 2p and 2p+1; e.g. with 5 items, row 2 maps to index 4 and leaves
			// the right slot null.
			int leftIndex = position * 2;
			int rightIndex = leftIndex + 1;
			FindGoods leftInfo = null;
			FindGoods rightInfo = null;

			if (leftIndex <= mList.size() - 1) {
				leftInfo = mList.get(leftIndex);
			}
			if (rightIndex <= mList.size() - 1) {
				rightInfo = mList.get(rightIndex);
			}

			for (int i = 0; i < 2; i++) {
				// Cell views are inflated anew for both slots on every bind, and the old ones are
				// discarded below.
				LinearLayout dayGoodsLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_gridview_goods, null);
				DayRecommendHolder holder = new DayRecommendHolder(dayGoodsLayout);

				FindGoods dayGoodsInfo = null;
				if (i == 0) {
					dayGoodsInfo = leftInfo;
				} else if (i == 1) {
					dayGoodsInfo = rightInfo;
				}
				if (dayGoodsInfo != null) {
					Config.configImageLoader.DisplayImage(dayGoodsInfo.getSmallImage(), holder.image);
					ObjectAnimator.ofFloat(holder.image, "alpha", 0.1F, 1F).setDuration(500).start();
					holder.price.setText("￥" + dayGoodsInfo.getPresentPrice());

					holder.name.setText(dayGoodsInfo.getName());

					if (dayGoodsInfo.getFew() != null && !"".equals(dayGoodsInfo.getFew()) && !"0".equals((int) UIUtils.StringToDouble(dayGoodsInfo.getFew()) + "")) {
						holder.few.setVisibility(View.VISIBLE);
						Double few = UIUtils.roundDouble(dayGoodsInfo.getFew(), 1);
						String fewStr = few + "";
						// Keeps the digits after the decimal point, so 8.0 yields "0" and prints
						// as the whole number 8折, while 8.5 keeps its decimal as 8.5折.
						fewStr = fewStr.substring(fewStr.indexOf(".") + 1, fewStr.length());
						if ("0".equals(fewStr)) {
							DecimalFormat df = new DecimalFormat("0");
							String value = df.format(few);
							int whole = Integer.parseInt(value);
							holder.few.setText(whole + "折");
						} else {
							holder.few.setText(few + "折");
						}
						// A value of 10 means full price, so the label is hidden even after its
						// text was set.
						if (few.equals(10D) || (few == 10D)) {
							holder.few.setVisibility(View.GONE);
						}

					}

					/*
					 * 设置国旗
					 */
					String countryInfo = dayGoodsInfo.getCountry();
					// Uses the same country rule as the single layout; no clearing is needed
					// because the cell was just inflated.
					if (!"".equals(countryInfo) && countryInfo != null && !"中国".equals(countryInfo)) {
						String imgUrl = Config.categoryDao.findCountryByName(countryInfo).getImage();
						if (!"".equals(imgUrl) && imgUrl != null) {
							int img = UIUtils.getImgFromRes(mContext, imgUrl);
							holder.countryImg.setBackgroundResource(img);

						}
					}
					/*
					 * 特惠1. 限时抢购2 团购3
					 */
					String goodsTypeInfo = dayGoodsInfo.getGoodsType();
					// Unlike the single layout, types 2 and 3 only set the badge image here and
					// leave its visibility as the layout defines it.
					if ("1".equals(goodsTypeInfo)) {
						holder.eventImg.setVisibility(View.GONE);
					} else if ("2".equals(goodsTypeInfo)) {
						holder.eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
					} else if ("3".equals(goodsTypeInfo)) {
						holder.eventImg.setImageResource(R.drawable.choiceness_groupon_img);
					}

					/* 探测库存看是不是卖完了 */
					String amountInfo = dayGoodsInfo.getAmount();
					// Both branches load the big image over the small one set above; only the
					// sold-out overlay differs.
					if ("0".equals(amountInfo)) {
						holder.closeOut.setVisibility(View.VISIBLE);
						Config.configImageLoader.DisplayImage(dayGoodsInfo.getBigImage(), holder.image);
					} else {
						Config.configImageLoader.DisplayImage(dayGoodsInfo.getBigImage(), holder.image);
					}
					if (i == 0) {
						// The old cell is removed first, so a rebound container never holds two
						// products.
						if (parentHolder.leftlayout.getChildCount() > 0) {
							parentHolder.leftlayout.removeAllViews();

						}
						parentHolder.leftlayout.addView(dayGoodsLayout);
						parentHolder.leftlayout.setOnClickListener(new GridGoodsListener(dayGoodsInfo));
					} else if (i == 1) {
						if (parentHolder.rightLayout.getChildCount() > 0) {
							parentHolder.rightLayout.removeAllViews();
						}
						// Made visible again because an earlier bind of this row for an odd last
						// item may have hidden it.
						parentHolder.rightLayout.setVisibility(View.VISIBLE);
						parentHolder.rightLayout.addView(dayGoodsLayout);
						parentHolder.rightLayout.setOnClickListener(new GridGoodsListener(dayGoodsInfo));
					}
				} else {
					if (i == 1) {
						// With no right item the slot is hidden with INVISIBLE, which keeps its
						// space in the layout.
						parentHolder.rightLayout.setVisibility(View.INVISIBLE);
					}
				}

			}

			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * 列表样式
	 */
	class ListHolder {

		public TextView title;
		public ImageView image;
		private TextView getPrice;
		private TextView few;
		private TextView sales;
		private ImageView brand;
		private LinearLayout container;
		private ImageView closeOutImg;// 卖完
		private ImageView countryImg;
		private ImageView eventImg;

		/**
		 * Looks up the row's views once, when the row is first inflated; later binds reuse them
		 * through the tag.
		 */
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
	 * 格子样式
	 */
	class DayRecommendHolder {

		private TextView name;
		public TextView title;
		public TextView price;
		public ImageView image;
		private TextView few;
		private TextView getPrice;
		private ImageView closeOut;// 卖光了
		private ImageView eventImg;// 特惠类型
		private ImageView countryImg;// 国家图

		/**
		 * Looks up the views of one freshly inflated cell; getView builds a new holder for each
		 * slot on each bind.
		 */
		DayRecommendHolder(View convertView) {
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
	 * 单个商品的点击事件
	 */
	private class GridGoodsListener implements View.OnClickListener {
		/**
		 * The product captured at bind time; a click opens its detail by id and stock id.
		 */
		private FindGoods info;

		GridGoodsListener(FindGoods info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			mScreenManager.showGoodsDetail(info.getId(), info.getStockId());
		}

	}

	/**
	 * GridView 父类容器
	 * 
	 */
	class GridParentHolder {// 每一列的内容 里面有两个项目 左 右

		/**
		 * The left and right slots of a paired row; getView fills each with at most one inflated
		 * cell.
		 */
		private LinearLayout leftlayout;
		private LinearLayout rightLayout;

		GridParentHolder(View convertView) {
			leftlayout = (LinearLayout) convertView.findViewById(R.id.item_choiceness_home_list_left_layout);
			rightLayout = (LinearLayout) convertView.findViewById(R.id.item_choiceness_home_list_right_layout);
		}

	}

}
