/*
 * Adapter for a shopping-cart ListView with three row kinds: "OK" rows, a single title row and
 * invalid ("cancel") goods rows. mAllList holds them in that order: OK items, then the shared
 * title item, then the cancel items. setOkList clears mAllList, so it has to run before
 * setCancalList or the title and cancel items are lost. Each OK row nests its own goods and
 * activity ListViews with child adapters that receive both handlers. Cancel rows are wrapped in
 * SlideView; sliding out and tapping the delete area calls the server through ShopCarParser and
 * then removes the row locally. Cart updates go out as CLEAR_DATA messages on the update handler.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.shopcar.ShopCarActivity;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarItem;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.parser.ShopCarParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.fragment.ShopCarFragment;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.SlideView;
import com.hq.keatao.ui.widgets.SlideView.OnSlideListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ShopCarItemAdapter extends BaseAdapter {

	private Activity mContext;
	/** 消息 */
	private Handler mMainHander;
	/** 处理计算价格和全选的状态 */
	private Handler mUpdateHandler;
	private ScreenManager mScreenManager;
	private ShopCarParser shopcarParser;
	private OnSlideListener onSlideListener;
	/**
	 * Single title instance built in the constructor; setCancalList removes and re-adds this same
	 * object so at most one title sits between the two lists.
	 */
	ShopCarItem titleItem;

	/***我们店列表和已失效商品列表*/
	private List<ShopCarItem> mAllList = new ArrayList<ShopCarItem>();
	/**
	 * Each entry's getObject() is cast to List<ShopCarList> in getView; one entry fills one nested
	 * goods list.
	 */
	private List<ShopCarItem> mListOK = new ArrayList<ShopCarItem>();
	/**
	 * Each entry's getObject() is cast to a single ShopCarList in getView.
	 */
	private List<ShopCarItem> mListCancel = new ArrayList<ShopCarItem>();

	public ShopCarItemAdapter(Activity context) {
		// TYPE_CANCEL_TITLE marks this as the title row in getItemViewType.
		titleItem = new ShopCarItem(ShopCarItem.TYPE_CANCEL_TITLE, "以下为已失效商品");
		mContext = context;
		mScreenManager = new ScreenManager(context);
		shopcarParser = new ShopCarParser(context);
	}

	public void setMainHandler(Handler handler) {
		this.mMainHander = handler;
	}

	public void setUpdateHandler(Handler handler) {
		this.mUpdateHandler = handler;
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		this.onSlideListener = onSlideListener;
	}

	/**
	 * Replaces mAllList with only the OK items, so any title or cancel rows added earlier are
	 * dropped until setCancalList runs again.
	 */
	public void setOkList(List<ShopCarItem> list) {
		mAllList.clear();
		// The caller's list is kept by reference and later read by position in getView.
		mListOK = list;
		mAllList.addAll(mListOK);
	}

	/**
	 * Any earlier title is removed first so repeated calls do not stack titles. With a null or
	 * empty list, the title and cancel rows are left out of mAllList.
	 */
	public void setCancalList(List<ShopCarItem> list) {
		if (mAllList.contains(titleItem)) {
			mAllList.remove(titleItem);
		}
		if (list != null && list.size() > 0) {
			mListCancel = list;
			mAllList.add(titleItem);
			mAllList.addAll(mListCancel);

		}
	}

	@Override
	public int getCount() {
		// With 2 OK items and 3 cancel items this returns 6 (2 + title + 3). With no cancel items
		// it returns 2, which hides the title and cancel rows.
		return mListCancel.size() > 0 ? mAllList.size() : mListOK.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Positions past mAllList fall back to BaseAdapter's default view type.
		if (mAllList != null && position < mAllList.size()) {
			ShopCarItem item = mAllList.get(position);
			type = item.getType();
		} else {
			type = super.getItemViewType(position);
		}
		return type;
	};

	@Override
	public int getViewTypeCount() {
		// Android requires every value returned by getItemViewType to be below this count.
		return ShopCarItem.TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlideView slideView = null;
		ItemHolder itemHolder = null;
		GoodsHolder cancelHolder = null;
		CancelTitleHodler titleHodler = null;

		int type = getItemViewType(position);
		if (type == ShopCarItem.TYPE_CANCEL) {
			// Cancel rows are returned as the SlideView itself, so a recycled convertView for this
			// type is that SlideView.
			slideView = (SlideView) convertView;
		}
		Log.i("购物车列表", position + "");
		// For the OK and title types slideView stays null here, so those rows take this branch and
		// inflate on every call.
		if (slideView == null | convertView == null) {// 首次创建视图
			switch (type) {
			case ShopCarItem.TYPE_OK:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_double_list, null);
				itemHolder = new ItemHolder(convertView);
				// Every OK row gets its own child adapters, stored as tags on the nested ListViews
				// so the binding code below can read them back.
				ShopCarHomeGoodsAdapter goodsAdapter = new ShopCarHomeGoodsAdapter(mContext, onSlideListener, mMainHander, mUpdateHandler);
				ShopCarActivityAdapter activityAdapter = new ShopCarActivityAdapter(mContext, mUpdateHandler);
				itemHolder.goodsListView.setAdapter(goodsAdapter);
				itemHolder.goodsListView.setTag(goodsAdapter);
				itemHolder.activityListView.setAdapter(activityAdapter);
				itemHolder.activityListView.setTag(activityAdapter);
				convertView.setTag(itemHolder);
				break;
			case ShopCarItem.TYPE_CANCEL:
				View item = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_home_listview_info, null);
				slideView = new SlideView(mContext);
				slideView.setContentView(item);
				cancelHolder = new GoodsHolder(slideView);
				slideView.setOnSlideListener(onSlideListener);
				slideView.setTag(cancelHolder);
				break;
			case ShopCarItem.TYPE_CANCEL_TITLE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_cancel_title, null);
				titleHodler = new CancelTitleHodler(convertView);
				convertView.setTag(titleHodler);
				break;
			}
		} else { // 复用已有视图
			switch (type) {
			case ShopCarItem.TYPE_OK:
				itemHolder = (ItemHolder) convertView.getTag();
				break;
			case ShopCarItem.TYPE_CANCEL:
				cancelHolder = (GoodsHolder) slideView.getTag();
				break;
			case ShopCarItem.TYPE_CANCEL_TITLE:
				titleHodler = (CancelTitleHodler) convertView.getTag();
				break;
			}
		}

		switch (type) {
		// 我们店
		case ShopCarItem.TYPE_OK:
			// OK items come first in mAllList, so the adapter position indexes mListOK directly.
			List<ShopCarList> list = (List<ShopCarList>) mListOK.get(position).getObject();

			/** 我们店商品列表 */
			ShopCarHomeGoodsAdapter goodsAdapter = (ShopCarHomeGoodsAdapter) itemHolder.goodsListView.getTag();
			goodsAdapter.setList(list);
			// Only the first OK row is marked as top in its goods adapter.
			if (position == 0) {
				goodsAdapter.setTop(true);
			} else {
				goodsAdapter.setTop(false);
			}
			goodsAdapter.notifyDataSetChanged();

			/** 我们店活动列表 */
			ShopCarActivityAdapter activityAdapter = (ShopCarActivityAdapter) itemHolder.activityListView.getTag();
			if (list != null && list.size() > 0) {
				// The activity list is read from the first goods entry of the row. When it is
				// null, the activity adapter keeps whatever it showed before.
				List<ShopCarActivity> activity = list.get(0).getActivityList();
				if (activity != null) {
					activityAdapter.setList(activity);
					activityAdapter.setGoodsList(list);
					activityAdapter.notifyDataSetChanged();
					UIUtils.setListViewHeightBasedOnChildren(itemHolder.activityListView);
				}
			}
			// Sets the nested goods ListView's height from its children, since it sits inside
			// another list row.
			UIUtils.setListViewHeightBasedOnChildren(itemHolder.goodsListView);
			break;

		case ShopCarItem.TYPE_CANCEL:
			// Skips the OK rows and the title row. With 2 OK items the title is at position 2, and
			// position 3 maps to index 0 of mListCancel.
			int index = position - mListOK.size() - 1;
			if (index > -1) {
				final ShopCarList cancel = (ShopCarList) mListCancel.get(index).getObject();
				ShopCarGoods cancelGood = cancel.getGood();
				// Invalid goods show the large image and the bought count, with the quantity
				// editor and delete button hidden.
				cancelHolder.bigImg.setVisibility(View.VISIBLE);
				cancelHolder.buyNum.setVisibility(View.VISIBLE);
				cancelHolder.addBtn.setVisibility(View.GONE);
				cancelHolder.subBtn.setVisibility(View.GONE);
				cancelHolder.numEdit.setVisibility(View.GONE);
				cancelHolder.deleBtn.setVisibility(View.GONE);

				Config.configImageLoader.DisplayImage(cancelGood.getSmallImage(), cancelHolder.shopImg);
				cancelHolder.rightContainer.setOnClickListener(new ImageListener(cancel));
				cancelHolder.shopImg.setOnClickListener(new ImageListener(cancel));
				cancelHolder.price.setText("￥" + cancelGood.getPrice());
				cancelHolder.nmae.setText(cancelGood.getName());
				cancelHolder.buyNum.setText("x" + cancel.getAmount());

				int cancelstate = cancel.getState();
				// Passing false shows the specs layout and hides the edit layout.
				isEdit(cancelHolder, false);
				// States 0 and 1 keep the button hidden and only change its icon. State 2 shows it
				// with the delete icon.
				if (cancelstate == 0) {// 未选择
					cancelHolder.deleBtn.setVisibility(View.GONE);
					cancelHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
				} else if (cancelstate == 1) {// 选择
					cancelHolder.deleBtn.setVisibility(View.GONE);
					cancelHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right);
				} else if (cancelstate == 2) {// 删除
					cancelHolder.deleBtn.setVisibility(View.VISIBLE);
					cancelHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_del);
				}

				/** 初始化物品规格 */
				List<String> cancelSpecsList = cancelGood.getAttributeList();
				// Only the first two attributes are shown. ["Red", "XL", "Cotton"] gives "Red |
				// XL".
				if (cancelSpecsList.size() > 0) {
					TextView text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, null);// 每次获取一个新的
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < cancelSpecsList.size(); i++) {
						if (i == 1) {
							sb.append(" | " + cancelSpecsList.get(i).toString());
						} else if (i == 0) {
							sb.append(cancelSpecsList.get(i).toString());
						}
					}
					text.setText(sb.toString());
					// Recycled rows may still hold an older specs TextView, so it is cleared
					// before the new one is added.
					if (cancelHolder.specsLayout.getChildCount() > 0) {
						cancelHolder.specsLayout.removeAllViews();
					}
					cancelHolder.specsLayout.addView(text);
				} else {
					cancelHolder.specsLayout.removeAllViews();
				}
				// The state button toggles selection or slides the row open (see MyListenter). The
				// delete area behind the slide sends the server delete for this index.
				cancelHolder.deleBtn.setOnClickListener(new MyListenter(slideView, cancel, cancelHolder));
				cancelHolder.deleteHolder.setOnClickListener(new DeleteGoodsListener(cancel, 1, index));
				// Links the goods entry to its current row view, then collapses the view so a
				// recycled row does not appear slid open.
				cancel.slideView = slideView;
				cancel.slideView.shrink();
				cancelHolder.topLine.setVisibility(View.INVISIBLE);
				cancelHolder.buttomLine.setVisibility(View.INVISIBLE);
			}
			break;

		case ShopCarItem.TYPE_CANCEL_TITLE:
			// The title text shows only while there are cancel items.
			if (mListCancel.size() > 0) {
				titleHodler.title.setVisibility(View.VISIBLE);
			} else {
				titleHodler.title.setVisibility(View.GONE);
			}
			break;
		}
		// TYPE_OK and TYPE_CANCEL_TITLE return the inflated view. TYPE_CANCEL returns the SlideView
		// that wraps its content.
		return type == ShopCarItem.TYPE_CANCEL_TITLE | type == ShopCarItem.TYPE_OK ? convertView : slideView;
	}

	class ItemHolder {
		ListView goodsListView;
		ListView activityListView;

		ItemHolder(View v) {
			goodsListView = (ListView) v.findViewById(R.id.item_shop_car_goods_list);
			activityListView = (ListView) v.findViewById(R.id.item_shop_car_activity_list);
		}
	}

	class GoodsHolder {
		View topLine, buttomLine;
		LinearLayout rightContainer;
		ViewGroup deleteHolder;
		Button deleBtn;
		ImageView shopImg, bigImg;
		TextView nmae, price, buyNum;
		TextView favoriteText, specsText;
		Button favoriteBtn, subBtn, addBtn;
		LinearLayout editeLayout, specsLayout;
		TextView numEdit;
		GoodsHolder(View v) {
			topLine = v.findViewById(R.id.item_shop_car_source_layout_goods_img_top_line);
			buttomLine = v.findViewById(R.id.item_shop_car_source_layout_goods_img_buttom_line);
			rightContainer = (LinearLayout) v.findViewById(R.id.item_shop_car_source_layout_right_container);
			deleBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_all_btn);
			shopImg = (ImageView) v.findViewById(R.id.item_shop_car_source_layout_goods_img);
			nmae = (TextView) v.findViewById(R.id.item_shop_car_source_layout_goods_name);
			price = (TextView) v.findViewById(R.id.item_shop_car_source_layout_goods_price);

			editeLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_source_layout_edit_layout);
			subBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_num_sub_btn);
			addBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_num_add_btn);
			numEdit = (TextView) v.findViewById(R.id.item_shop_car_source_layout_num_edit);

			favoriteBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_remove_to_favorite_btn);
			favoriteText = (TextView) v.findViewById(R.id.item_shop_car_source_layout_remove_to_favorite_text);
			deleteHolder = (ViewGroup) v.findViewById(R.id.holder);

			/** 失效商品 */
			bigImg = (ImageView) v.findViewById(R.id.item_shop_car_source_layout_goods_big);
			specsText = (TextView) v.findViewById(R.id.item_shop_car_source_layout_specs_layout_attrible);
			specsLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_source_layout_specs_layout);
			buyNum = (TextView) v.findViewById(R.id.item_shop_car_source_layout_num_layout_has_buy_num);

		}
	}

	class CancelTitleHodler {
		TextView title;

		CancelTitleHodler(View v) {
			title = (TextView) v.findViewById(R.id.item_shop_car_cancel_title_text);
		}
	}

	/**
	 * 切换选择状态 / 滑出删除
	 */
	class MyListenter implements OnClickListener {
		/**
		 * Holder and SlideView are those of the row that was bound when the listener was created.
		 */
		GoodsHolder holder;
		ShopCarList info;
		SlideView mSlideView;

		MyListenter(SlideView slideView, ShopCarList info, GoodsHolder holder) {
			this.mSlideView = slideView;
			this.holder = holder;
			this.info = info;
		}

		@Override
		public void onClick(View v) {

			// State 0 moves to 1 only when the amount parses above zero. State 1 moves back to 0.
			// Both changes post CLEAR_DATA. State 2 scrolls the SlideView by 100dp to reveal the
			// delete area.
			int state = info.getState();
			int count = UIUtils.StringToInt(info.getAmount());
			if (state == 0) {
				if (count > 0) {
					info.setState(1);
					holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right);
					mUpdateHandler.sendEmptyMessage(ShopCarFragment.CLEAR_DATA);
				}
			} else if (state == 1) {
				info.setState(0);
				holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
				mUpdateHandler.sendEmptyMessage(ShopCarFragment.CLEAR_DATA);
			} else if (state == 2) {
				mSlideView.smoothScrollTo(UIUtils.dipToPixels(mContext, 100), 0);
			}
		}
	}

	/**
	 * Captures the goods entry and its index in mListCancel at bind time.
	 */
	private class DeleteGoodsListener implements OnClickListener {

		ShopCarList cancel;
		int type, index;

		DeleteGoodsListener(ShopCarList cancel, int type, int index) {
			this.cancel = cancel;
			this.type = type;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			deleteGoods(cancel, type, index);
		}
	}

	/**
	 * Runs the server delete off the UI thread and updates the lists on the result.
	 */
	private void deleteGoods(final ShopCarList info, final int type, final int index) {

		LoadTask task = new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... params) {
				// Sends the current user id and the entry's id to the parser.
				Object object = shopcarParser.delete(Config.getUserId(mContext), info.getId());
				return object;
			}

			@Override
			protected void onPostExecute(Object result) {
				// Rows are removed only when the result's string form is exactly "true". Any other
				// result leaves the lists unchanged.
				if (result != null && "true".equals(result.toString())) {
					// The item is fetched before removal so it can also be taken out of mAllList,
					// which keeps the two lists in step.
					ShopCarItem item = mListCancel.get(index);
					mAllList.remove(item);
					mListCancel.remove(index);
					notifyDataSetChanged();

					mUpdateHandler.sendEmptyMessage(ShopCarFragment.CLEAR_DATA);
					// GoodsNumUtils is built with the context and both handlers before its static
					// updateShopCarNum is called.
					new GoodsNumUtils(mContext, mMainHander, mUpdateHandler);
					GoodsNumUtils.updateShopCarNum();
				}
				// The loading dialog is dismissed whether or not the delete succeeded.
				UIUtils.dismissLoadingDialog();
			}
		};
		task.execute();
	}

	/**
	 * Toggles between the quantity-edit controls and the specs display. Exactly one of them is
	 * visible.
	 */
	private void isEdit(GoodsHolder holder, boolean edit) {
		if (edit) {
			holder.editeLayout.setVisibility(View.VISIBLE);
			holder.specsLayout.setVisibility(View.GONE);
		} else {
			holder.editeLayout.setVisibility(View.GONE);
			holder.specsLayout.setVisibility(View.VISIBLE);
		}
	}

	class ImageListener implements OnClickListener {

		ShopCarList info;

		public ImageListener(ShopCarList info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// A source that parses above zero opens the detail screen in its lucky-goods return
			// mode. Otherwise the plain detail screen opens for the same goods and stock ids.
			if (UIUtils.StringToInt(info.getSource()) > 0) {
				mScreenManager.showGoodsDetail(GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS, info.getGoodsId(), info.getStockId());
			} else {
				mScreenManager.showGoodsDetail(info.getGoodsId(), info.getStockId());
			}
		}
	}
}
