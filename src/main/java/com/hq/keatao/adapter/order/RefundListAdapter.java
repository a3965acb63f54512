/*
 * Binds refund records to list rows for either a money-refund list or a goods-return list, chosen
 * by the string set through setType, where "0" selects the refund flow and any other value the
 * return flow. getView fills a recycled row holder, builds a fresh goods view for the record's
 * single Goods, and uses checkBtn and buttonShow to set the status title and decide whether the
 * action strip is visible. Tapping the goods view opens the refund detail screen. Tapping the pay
 * button asks for confirmation and then runs cancelRefund in the background. On success,
 * cancelRefund removes the record, posts a refresh message to the handler and redraws the list.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.order.RefundInfo;
import com.hq.keatao.lib.parser.mine.RefundParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.order.OrderNegotiateRefundScreen;
import com.hq.keatao.ui.screen.order.OrderRefundScreen;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.List;

@SuppressLint({ "InflateParams", "UseValueOf" })
public class RefundListAdapter extends ArrayListAdapter<RefundInfo> {

	private Activity mContext;
	private ScreenManager mScreenManager;
	// Flow selector read on every bind, click and cancel, so it should be set before the list is
	// shown; "0" means refund and anything else, including null, means goods return.
	private String TYPE;
	private RefundParser mRefundParser;
	// Receives REFRESH_VIEW after a successful cancel; setHandler must have been called by then,
	// since cancelRefund uses it without a null check.
	private Handler mHandler;
	public RefundListAdapter(Activity context) {
		super(context);
		this.mContext = context;
		this.mScreenManager = new ScreenManager(context);
		this.mRefundParser = new RefundParser(context);
	}
	
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public void setType(String type) {
		this.TYPE = type;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		OrderHolder orderHolder;

		// Row views are recycled, so the holder is created once per inflated view and fetched from
		// the tag afterwards.
		if (v == null) {

			v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_order_all, null);
			orderHolder = new OrderHolder(v);
			v.setTag(orderHolder);

		} else {
			orderHolder = (OrderHolder) v.getTag();
		}
		Log.i("RefundListAdapter", new StringBuilder(String.valueOf(position)).toString());
		final RefundInfo order = (RefundInfo) getItem(position);

		String status = order.getStatus();
		
		// Runs first so the title and button visibility reflect this record before the rest of the
		// row is filled.
		checkBtn(orderHolder,status);
		
		orderHolder.time.setText(UIUtils.LongToStringBaseTime(order.getCreatedTime()));
		final Goods orderGoods = order.getGoods();

		// A new goods view is inflated on every bind rather than reused, so the container below is
		// emptied first to keep exactly one goods entry per row.
		LinearLayout  goodsLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_order, null);
		goodsLayout.setClickable(true);
		GoodsHolder goodsHolder = new GoodsHolder(goodsLayout);
		
		goodsHolder.name.setText(orderGoods.getName());
		goodsHolder.price.setText("￥"+orderGoods.getPrice());
		Config.configImageLoader.DisplayImage(orderGoods.getSmallImage(),goodsHolder.img);
		if (orderGoods.getAmount() != null) {
			goodsHolder.num.setText("×"+orderGoods.getAmount());
		}

		TextView text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, null);

		StringBuffer sb = new StringBuffer();

		// Only the first two attributes are shown, joined by " | ": ["Red","XL","Cotton"] gives
		// "Red | XL", and the third is dropped; a null list leaves an empty label.
		if (orderGoods.getAttributeList() != null) {
			List<String> specsList = orderGoods.getAttributeList();

			for (int j = 0; j < specsList.size(); j++) {
				if (j == 0) {
					sb.append(specsList.get(j));
				}else if(j == 1){
					sb.append(" | ");
					sb.append(specsList.get(j));
				}
			}
		}

		text.setText(sb.toString());
		
		// The goods view is freshly inflated, so this clear only matters if its layout already
		// holds children.
		if(goodsHolder.specsLayout.getChildCount()>0){
			goodsHolder.specsLayout.removeAllViews();
		}
		
		goodsHolder.specsLayout.addView(text);
		

		// Converted to a number so the row count is shown without decimals: an amount of "2.0"
		// becomes 2.0 and is displayed as "x2".
		double amount = UIUtils.StringToDouble(orderGoods.getAmount());

		if(orderHolder.goodsContainer.getChildCount() > 0){
			orderHolder.goodsContainer.removeAllViews();
		}

		goodsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if("0".equals(TYPE)){
					// The second argument is TYPE_RETURN_MONEY for the refund flow and TYPE_RETURN_GOODS
					// otherwise; the third is always RETURN_VIEW_LIST.
					mScreenManager.showRefund(order.getItemId(),OrderNegotiateRefundScreen.TYPE_RETURN_MONEY,OrderNegotiateRefundScreen.RETURN_VIEW_LIST);
				}else{
					mScreenManager.showRefund(order.getItemId(),OrderNegotiateRefundScreen.TYPE_RETURN_GOODS,OrderNegotiateRefundScreen.RETURN_VIEW_LIST);
				}
			}
		});
		
		orderHolder.goodsContainer.addView(goodsLayout);
		orderHolder.listview.setVisibility(View.GONE);
		orderHolder.num.setText("x"+new Double(amount).intValue());
		orderHolder.type.setText("退款金额");

		// The image strip is hidden, yet it still gets a listener; MyClickListener reacts only to
		// the pay button's id, so clicks from other views do nothing.
		orderHolder.img.setVisibility(View.GONE);
		orderHolder.img.setOnClickListener(new MyClickListener(order));
		orderHolder.cancelBtn.setOnClickListener(new MyClickListener(order));
		orderHolder.payBtn.setOnClickListener(new MyClickListener(order));
		

		// In the return flow, statuses "1" and "3" show "--" instead of an amount; the refund flow
		// always shows the total.
		if (! "0".equals(TYPE)) {
		
			if ("1".equals(status)|"3".equals(status)) {
				orderHolder.total.setText("--");
			}else{
				orderHolder.total.setText("￥"+order.getTital());
			}
			orderHolder.payBtn.setText("取消退货");
		} else {
			
			orderHolder.payBtn.setText("取消退款");
			orderHolder.total.setText("￥"+order.getTital()); 
		}
		return v;
	}

	// Sets the title text from status and TYPE, and calls buttonShow. Only status "1" leaves the
	// pay (cancel-request) button visible. Any status outside "0" to "5" changes nothing, so the
	// row keeps the title and buttons its recycled view last showed.
	private void checkBtn(OrderHolder orderHolder, String status){
		if ("0".equals(status)) {
			orderHolder.title.setText("取消退款");
			buttonShow(orderHolder, false, false, true);
		}else if("1".equals(status)|"1".equals(status)){
			if("0".equals(TYPE)){
				orderHolder.title.setText("退款处理中 ...");
			}else{
				orderHolder.title.setText("退货处理中 ...");
			}
			buttonShow(orderHolder, false, true, true);
		} else if("2".equals(status)|"1".equals(status)){
			if("0".equals(TYPE)){
				orderHolder.title.setText("退款处理中 ...");
			}else{
				orderHolder.title.setText("退货处理中 ...");
			}
			buttonShow(orderHolder, false, false, true);
		}else if("3".equals(status)){
			if("0".equals(TYPE)){
				orderHolder.title.setText("退款关闭 ");
			}else{
				orderHolder.title.setText("退货关闭 ");
			}
			buttonShow(orderHolder, false, false, true);
		}else if("4".equals(status)){
			if("0".equals(TYPE)){
				orderHolder.title.setText("退款成功");
			}else{
				orderHolder.title.setText("退货处理中 ...");
			}
			buttonShow(orderHolder, false, false, true);
		}else if("5".equals(status)){
			if("0".equals(TYPE)){
				orderHolder.title.setText("退款成功");
			}else{
				orderHolder.title.setText("退货成功");
			}
			buttonShow(orderHolder, false, false, true);
		}
	}
	
	// Chooses the refund or return cancel call by TYPE on a background thread. Only a result whose
	// string form is "true" counts as success. The loading dialog is dismissed whatever the
	// result, including null.
	private void cancelRefund(final RefundInfo order,final String id,final String itemId) {
		
		new LoadTask(mContext) {

			@Override
			protected Object doInBackground(Object... params) {
				if("0".equals(TYPE)){
					return mRefundParser.cancelRefund(Config.getUserId(mContext), id,itemId);
				}else{
					return mRefundParser.cancelRefundGoods(Config.getUserId(mContext), id,itemId);
				}
			}

			@SuppressWarnings("unchecked")
			protected void onPostExecute(java.lang.Object result) {
				if(result != null){
					if("true".equals(result.toString())){
						// The list is changed before notifyDataSetChanged, so the adapter redraws
						// without the cancelled record; the handler message lets the owning screen
						// refresh its own state.
						getList().remove(order);
						mHandler.sendEmptyMessage(OrderRefundScreen.REFRESH_VIEW);
						notifyDataSetChanged();
						// A TYPE other than "0" or "1" still cancels and refreshes, but shows no
						// toast.
						if("0".equals(TYPE)){
							UIUtils.toastShort(mContext,"您已成功取消退款");
						}else if("1".equals(TYPE)){
							UIUtils.toastShort(mContext,"您已成功取消退货");
						}
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	// Holds the record it was created for, so a recycled row's buttons always act on the record
	// bound most recently.
	private class MyClickListener implements OnClickListener {

			private RefundInfo order;

		public MyClickListener(RefundInfo order) {
			this.order = order;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			
			case R.id.item_order_detail_pay_btn:
				String remark;

				if("0".equals(TYPE)){
					remark = "确定取消该订单的退款吗？";
				}else{
					remark = "确定取消该订单的退货吗？";
				}

				// The cancel request is sent only from the confirm button; the second button just
				// closes the dialog.
				UIUtils.showConfirm(mContext, null,
						remark, "确认",
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								cancelRefund(order,order.getId(),order.getItemId());
								UIUtils.dismissConfirmDialog();
							}
						}, "取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
								UIUtils.dismissConfirmDialog();
							}
						});
				break;
			}

		}
	}
	
	// Because the cancel and service buttons end up hidden here, the strip's visibility follows
	// the pay button alone: shown when pay is true, hidden otherwise.
	private void buttonShow(OrderHolder holder,boolean cancel,boolean pay,boolean service){
		
		if(cancel){
			holder.cancelBtn.setVisibility(View.VISIBLE);
		}else{
			holder.cancelBtn.setVisibility(View.GONE);
		}
		
		if(pay){
			holder.payBtn.setVisibility(View.VISIBLE);
		}else{
			holder.payBtn.setVisibility(View.GONE);
		}
		
		// the service button is always hidden, whatever is passed
		holder.serviceBtn.setVisibility(View.GONE);
		
		// Reads the visibilities just set, so the strip is hidden only when all three buttons are
		// gone.
		if(holder.payBtn.getVisibility() == View.GONE 
				&& holder.cancelBtn.getVisibility() == View.GONE 
				&& holder.serviceBtn.getVisibility() == View.GONE){
			holder.statusBtnLayout.setVisibility(View.GONE);
		}else{
			holder.statusBtnLayout.setVisibility(View.VISIBLE);
		}

	}
	
	// View lookups for one row of item_order_all, cached in the row's tag so findViewById runs
	// once per inflated view.
	class OrderHolder {
		private TextView title;
		private TextView time;
		private ListView listview;
		private LinearLayout goodsContainer;
		private LinearLayout img;
		private TextView num;
		private TextView total;
		private TextView type;
		private Button cancelBtn;
		private Button serviceBtn;
		private Button payBtn;
		/**
		 * Not read or written anywhere in this adapter.
		 */
		private boolean show;
		private LinearLayout statusBtnLayout;

		OrderHolder(View v) {
			this.title = (TextView) v.findViewById(R.id.item_order_detail_title);
			this.time = (TextView) v.findViewById(R.id.item_order_detail_time);
			this.goodsContainer = (LinearLayout) v.findViewById(R.id.item_order_detail_goods_container);
			this.listview = (ListView) v.findViewById(R.id.item_order_detail_list);
			this.num = (TextView) v.findViewById(R.id.item_order_detail_num);
			this.img = (LinearLayout) v.findViewById(R.id.item_order_detail_img);
			this.total = (TextView) v.findViewById(R.id.item_order_detail_total);
			this.statusBtnLayout = (LinearLayout)v.findViewById(R.id.layout_order_list_buttom_btn_layout);
			this.cancelBtn = (Button)v.findViewById(R.id.item_order_detail_cancel_btn);
			this.serviceBtn = (Button)v.findViewById(R.id.item_order_detail_costom_service_btn);
			this.payBtn = (Button)v.findViewById(R.id.item_order_detail_pay_btn);
			this.type = (TextView) v.findViewById(R.id.item_order_detail_type_tv);
		}
	}
	
	//列表属性
		class GoodsHolder {
			LinearLayout  parentLayout;
			ImageView img;
			TextView name;
			TextView price;
			TextView num;
			LinearLayout specsLayout;
			LinearLayout priceAndNumLayout;

			GoodsHolder(View v) {
				 this.parentLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_parent_layout);
				 this.img = (ImageView) v.findViewById(R.id.item_shop_car_order_img);
				 this.name = (TextView) v.findViewById(R.id.item_shop_car_order_title);
				 this.price = (TextView) v.findViewById(R.id.item_shop_car_order_price);
				 this.num = (TextView) v.findViewById(R.id.item_shop_car_order_count);
				 this.specsLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_spece_layout);
				 this.priceAndNumLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_price_num_layout);
			}
		}

}
