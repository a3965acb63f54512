/*
 * Binds one row per order in the order list. Each row shows a status title, the action buttons for
 * that status, the order time, a nested list of its goods, the total piece count and the total
 * price. getView reuses each row's OrderHolder and nested OrderListChildAdapter. checkBtnShow sets
 * the button labels, and MyClickListener later reads those labels to choose an action. The
 * expanded orders are kept in mExpandedIds, keyed by order id. Cancel and confirm-receipt run
 * through LoadTask and remove the order from the list on success. mHandler must be set through
 * setHandler before a pay or cancel result arrives.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.order.OrderGoods;
import com.hq.keatao.lib.model.order.OrderInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarSelectPayWayScreen;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 订单列表Adapter
 */
@SuppressLint({ "InflateParams", "UseValueOf" })
public class OrderListAdapter extends ArrayListAdapter<OrderInfo>{
	// The Activity is kept because confirm dialogs, LoadTask and inflation all need it.
	private Activity mContext;
	private ScreenManager mScreenManager;
	private OrderParser mOrderParser;
	private Handler mHandler;
	// Ids of the orders the user has expanded. Kept per order so recycled rows do not share it.
	private Set<String> mExpandedIds = new HashSet<String>();

	public OrderListAdapter(Activity context) {
		super(context);
		this.mContext = context;
		mScreenManager = new ScreenManager(context);
		mOrderParser = new OrderParser(context);
	}

	// The caller's Handler receives what=2 with the order before the pay screen opens. It receives
	// what=0 with the remaining order count after a cancel succeeds.
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	// The row is inflated once and its holder is stored as the view tag, so recycled rows skip
	// findViewById. Every visible field is then rewritten from the order at this position.
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		OrderHolder orderHolder;
		if(v==null){
			LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_order_all, null);
			v = layout;
			orderHolder = new OrderHolder(v);
			v.setTag(orderHolder);
		}else{
			orderHolder = (OrderHolder) v.getTag();
		}
		
		//头尾布局的显示
		if(position == 0){
			orderHolder.topSpace.setVisibility(View.VISIBLE);
		}else {
			orderHolder.topSpace.setVisibility(View.GONE);
		}
		
		//数据显示
		final OrderInfo order = (OrderInfo) getItem(position);
		// status and receipt are codes kept as strings; checkBtnShow compares them as text.
		String status = order.getStatus();
		String receipt = order.getReceipt();
		// This must run before any click, because the pay button's label set here is what
		// MyClickListener later switches on.
		checkBtnShow(orderHolder, status, receipt);
		orderHolder.time.setText(UIUtils.LongToStringBaseTime(order.getCreateTime()));
		List<OrderGoods> orderList = order.getOrderGoodsList();
		// The nested ListView keeps its adapter across recycling. A new child adapter is created
		// only for a fresh row; otherwise the existing one gets the new goods list, order and
		// type.
		OrderListChildAdapter childAdapter = (OrderListChildAdapter) orderHolder.listview.getAdapter();
		if(childAdapter==null){
			childAdapter = new OrderListChildAdapter(mContext);
			childAdapter.setList(orderList);
			childAdapter.setOrder(order);
			checkType(UIUtils.StringToInt(status), childAdapter);
			orderHolder.listview.setAdapter(childAdapter);
		}else{
			childAdapter.setList(orderList);
			childAdapter.setOrder(order);
			checkType(UIUtils.StringToInt(status), childAdapter);
		}
		
		// Each goods item's amount string is parsed and summed, then truncated to an int. For
		// example, "2" and "3" give 5.0 and show "x5", while "1.5" and "1" give 2.5 and show "x2".
		double amount = 0d;
		for(OrderGoods orderGoods : orderList){
			amount = amount + UIUtils.StringToDouble(orderGoods.getAmount());
		}
		orderHolder.num.setText("x"+new Double(amount).intValue());
		orderHolder.total.setText("\uffe5"+order.getTotal());
		// The expanded state is looked up by order id rather than trusted from the recycled
		// holder. Otherwise a row reused for another order would inherit the previous order's
		// expanded state.
		orderHolder.show = mExpandedIds.contains(order.getId());
		if(orderHolder.show){
			orderHolder.img.setVisibility(View.GONE);
			UIUtils.setListViewHeightBasedOnChildren(orderHolder.listview,orderList.size());
		}else{
			// When collapsed, at most two goods rows are shown. Only when there are more than two
			// does the expander appear. For example, 5 goods show 2 rows plus the expander, and a
			// tap grows the list to 5. An empty list only hides the expander and leaves the height
			// as it was.
			if(orderList.size()>2){
				orderHolder.img.setVisibility(View.VISIBLE);
				UIUtils.setListViewHeightBasedOnChildren(orderHolder.listview,2);
				orderHolder.img.setOnClickListener(new MyClickListener(orderHolder,order,orderList.size()));
			}else if(orderList.size() == 2){
				UIUtils.setListViewHeightBasedOnChildren(orderHolder.listview,2);
				orderHolder.img.setVisibility(View.GONE);
			}else if(orderList.size() == 1){
				UIUtils.setListViewHeightBasedOnChildren(orderHolder.listview,1);
				orderHolder.img.setVisibility(View.GONE);
			}else{
				orderHolder.img.setVisibility(View.GONE);
			}
		}
		// New listeners are bound on each bind so they capture the current order and holder, not
		// those of an earlier binding of this recycled row.
		orderHolder.cancelBtn.setOnClickListener(new MyClickListener(orderHolder,order));
		orderHolder.payBtn.setOnClickListener(new MyClickListener(orderHolder,order));
		return v;
	}
	
	/**
	 * 判断显示类型
	 */
	private void checkType(int status,OrderListChildAdapter childAdapter){
		// Status codes 2, 3, 4 and 5 give the child adapter type 2; any other code, including 0
		// and 1, gives type 1.
		if(status == 2 | status == 3 | status == 4 | status == 5){
			childAdapter.setType(2);
		}else {
			childAdapter.setType(1);
		}
	}
	
	/**
	 * 按钮状态
	 */
	private void checkBtnShow(OrderHolder orderHolder,String status,String receipt){
		// Only codes "0" to "5" are handled; any other status leaves the title and buttons as they
		// were. Codes "0" and "5" both show the closed title with no buttons.
		if("0".equals(status)){//交易关闭
			orderHolder.title.setText("交易关闭");
			buttonShow(orderHolder, false, false, true);
		}else if("1".equals(status)){//待付款
			orderHolder.title.setText("待付款订单");
			orderHolder.payBtn.setText("支付订单");
			buttonShow(orderHolder, true, true, true);
		}else if("2".equals(status)){//待收货
			orderHolder.title.setText("待收货订单");
			// For an order awaiting receipt, receipt "0" hides the confirm button. Any other
			// receipt value, null included, shows a button labelled for confirming receipt.
			if("0".equals(receipt)){
				buttonShow(orderHolder, false, false, true);
			}else{
				orderHolder.payBtn.setText("确认收货");
				buttonShow(orderHolder, false, true, true);
			}
		}else if("3".equals(status)){//待评价
			orderHolder.title.setText("待评价订单 ");
			buttonShow(orderHolder, false, true, true);
			orderHolder.payBtn.setText("评价订单");
		}else if("4".equals(status)){//交易成功
			orderHolder.title.setText("交易成功");
			buttonShow(orderHolder, false, false, true);
		}else if("5".equals(status)){//交易关闭
			orderHolder.title.setText("交易关闭");
			buttonShow(orderHolder, false, false, true);
		}
	}

	// Holds the row's views, plus the show flag that mirrors whether this row's order is in
	// mExpandedIds.
	class OrderHolder{
		View topSpace;
		View topLine;
		private TextView title;
		private TextView time;
		private LinearLayout goodsContainer;
		private ListView listview;
		private TextView num;
		private LinearLayout img;
		private TextView total;
		private LinearLayout statusBtnLayout;
		private Button cancelBtn;
		private Button serviceBtn;
		private Button payBtn;
		private boolean show;
		OrderHolder(View v){
			topSpace = v.findViewById(R.id.item_order_detail_top_space);
			topLine = v.findViewById(R.id.item_order_detail_top_line);
			title = (TextView) v.findViewById(R.id.item_order_detail_title);
			time = (TextView) v.findViewById(R.id.item_order_detail_time);
			goodsContainer = (LinearLayout) v.findViewById(R.id.item_order_detail_goods_container);
			listview = (ListView) v.findViewById(R.id.item_order_detail_list);
			num = (TextView) v.findViewById(R.id.item_order_detail_num);
			img = (LinearLayout) v.findViewById(R.id.item_order_detail_img);
			total = (TextView) v.findViewById(R.id.item_order_detail_total);
			statusBtnLayout = (LinearLayout) v.findViewById(R.id.layout_order_list_buttom_btn_layout);
			cancelBtn = (Button) v.findViewById(R.id.item_order_detail_cancel_btn);
			serviceBtn = (Button) v.findViewById(R.id.item_order_detail_costom_service_btn);
			payBtn = (Button) v.findViewById(R.id.item_order_detail_pay_btn);
		}
	}
	
	// One listener class serves the expander, cancel and pay clicks and is dispatched on the
	// clicked view's id. The three-argument form carries the full goods count, which expansion
	// needs.
	private class MyClickListener implements View.OnClickListener{
		private OrderHolder holder;
		private OrderInfo order;
		private int size;
		public MyClickListener(OrderHolder holder,OrderInfo order) {
			this.holder = holder;
			this.order = order;
		}
		public MyClickListener(OrderHolder holder,OrderInfo order,int size) {
			this.holder = holder;
			this.order = order;
			this.size = size;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.item_order_detail_img:
				// Collapsing shrinks the list to 2 rows, or to 1 when the list has at most one
				// child laid out. The id is then dropped from mExpandedIds so a rebind stays
				// collapsed.
				if(holder.show){
					if(holder.listview.getChildCount()>1){
						UIUtils.setListViewHeightBasedOnChildren(holder.listview,2);
					}else{
						UIUtils.setListViewHeightBasedOnChildren(holder.listview,1);
					}
					holder.show = false;
					mExpandedIds.remove(order.getId());
				}else{
					// Expanding sizes the list to all size goods and hides the expander. The id is
					// recorded so the expanded state survives scrolling and rebinding.
					UIUtils.setListViewHeightBasedOnChildren(holder.listview,size);
					holder.img.setVisibility(View.GONE);
					holder.show = true;
					mExpandedIds.add(order.getId());
				}
				break;
			case R.id.item_shop_car_order_parent_layout:
				mScreenManager.show(OrderDetailScreen.class, order);
				break;
			case R.id.layout_no_data_btn:
				mScreenManager.show(ContaierActivity.class, 1);
				break;
			//取消订单
			case R.id.item_order_detail_cancel_btn:
				// The cancel request starts only after the user confirms the dialog.
				UIUtils.showConfirm(mContext, "确认取消该订单", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						cancelOrder(order,order.getId());
						UIUtils.dismissConfirmDialog();
					}
				});
				break;
			//支付订单
			case R.id.item_order_detail_pay_btn:
				// The action is chosen by the button's label as set in checkBtnShow, so these
				// strings must match exactly.
				String status = holder.payBtn.getText().toString();
				if("评价订单".equals(status)){
					mScreenManager.showOrderComment(order.getId());
				}else if("支付订单".equals(status)){//付款
					// The handler is told which order is being paid before the pay-way screen
					// opens with argument 2.
					Message msg = mHandler.obtainMessage();
					msg.what = 2;
					msg.obj = order;
					mHandler.sendMessage(msg);
					mScreenManager.show(ShopCarSelectPayWayScreen.class, 2);
				}else if("确认收货".equals(status)){
					UIUtils.showConfirm(mContext, "", "在还未收到包裹前，请谨慎操作，切勿确认到货。", "确认到货", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UIUtils.dismissConfirmDialog();
							confirmReceipt(order);
						}
					}, "取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UIUtils.dismissConfirmDialog();
						}
					});
				}
				break;
				
			default:
				break;
			}
			
		}
		
	}
	
	/**
	 * 取消订单
	 */
	@SuppressWarnings("unchecked")
	private void cancelOrder(final OrderInfo order,final String orderId){
		// The cancel request runs on LoadTask's background thread; the list changes only in
		// onPostExecute.
		LoadTask task = new LoadTask(mContext) {
			
			@Override
			protected void onPostExecute(Object result) {
				// Only a result whose text is exactly "true" counts as success. Any other result,
				// or null, leaves the list untouched, but the loading dialog is still dismissed.
				if(result!=null && "true".equals(result.toString())){
					mList.remove(order);
					notifyDataSetChanged();
					Message msg = mHandler.obtainMessage();
					msg.what = 0;
					// The remaining count is read after the removal, so cancelling the last order
					// reports 0.
					msg.obj = mList.size();
					mHandler.sendMessage(msg);
				}
				UIUtils.dismissLoadingDialog();
			}
			
			@Override
			protected Object doInBackground(Object... params) {
				return mOrderParser.cancelOrder(Config.getUserId(mContext), orderId);
			}
		};
		task.execute();
	}
	
	/**
	 * 确认收货
	 */
	@SuppressWarnings("unchecked")
	private void confirmReceipt(final OrderInfo order){
		// Confirming receipt posts the order id for the current user in the background. On a
		// "true" result the order is removed from the list and the list refreshed, but unlike
		// cancel no handler message is sent.
		LoadTask task = new LoadTask(mContext) {
			
			@Override
			protected void onPostExecute(Object result) {
				if(result!=null && "true".equals(result.toString())){
					getList().remove(order);
					notifyDataSetChanged();
				}
				UIUtils.dismissLoadingDialog();
			}
			
			@Override
			protected Object doInBackground(Object... params) {
				return mOrderParser.orderConfirmReceipt(Config.getUserId(mContext), order.getId());
			}
		};
		task.execute();
	}
	
	/**
	 * 订单商品item显示
	 */
	class GoodsHolder{
		LinearLayout parentLayout;
		ImageView img;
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
			specsLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_spece_layout);
			priceAndNumLayout = (LinearLayout) v.findViewById(R.id.item_shop_car_order_price_num_layout);
		}
	}
	
	// The service button is always hidden whatever isService says. As a result the whole button
	// bar is hidden exactly when both cancel and pay are hidden.
	private void buttonShow(OrderHolder holder,boolean isCancel,boolean isPay,boolean isService){
		if(isCancel){
			holder.cancelBtn.setVisibility(View.VISIBLE);
		}else {
			holder.cancelBtn.setVisibility(View.GONE);
		}
		
		if(isPay){
			holder.payBtn.setVisibility(View.VISIBLE);
		}else {
			holder.payBtn.setVisibility(View.GONE);
		}
		
		holder.serviceBtn.setVisibility(View.GONE);
		
		if(holder.payBtn.getVisibility() == View.GONE && holder.cancelBtn.getVisibility() == View.GONE && holder.serviceBtn.getVisibility() == View.GONE){
			holder.statusBtnLayout.setVisibility(View.GONE);
		}else {
			holder.statusBtnLayout.setVisibility(View.VISIBLE);
		}
	}
}
