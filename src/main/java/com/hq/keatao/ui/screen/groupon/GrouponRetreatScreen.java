/*
 * Shows either the shipping logistics or the refund progress of a group-buy order, chosen by the
 * "type" extra: 2 means shipping and any other value, or none, means refund. onCreate reads the
 * extras first because the title, the list adapter and the fetch all branch on type.
 * setLogisticsData runs a LoadTask whose background step calls the matching GrouponParser method.
 * Its onPostExecute then either hands the logistics list to OrderLogisticsAdapter or passes the
 * refund record to retreatMoney, which builds timeline rows and sizes the ListView to fit them.
 */
package com.hq.keatao.ui.screen.groupon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.groupon.GrouponRefundAdapter;
import com.hq.keatao.adapter.order.OrderLogisticsAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.groupon.GroupRefundStatus;
import com.hq.keatao.lib.model.groupon.GrouponRefundDetailsInfo;
import com.hq.keatao.lib.model.order.LogisticsInfo;
import com.hq.keatao.lib.parser.mine.GrouponParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团退款&发货页面
 */
public class GrouponRetreatScreen extends Activity implements View.OnClickListener{
	
	private MySearchTitle mTitle;
	private LinearLayout titleLayout,mStateLayout,mCauseLayout;
	private TextView mTitleType,mReturnMoneySteta,mReturnMoney,mState,mCause;
	private ListView mListView;
	private GrouponParser mParser;
	private OrderLogisticsAdapter adapter;
	private GrouponRefundAdapter refundAdapter;
	/**
	 * Rows are only appended, never cleared, so the list holds whatever one retreatMoney call
	 * built.
	 */
	private List<GroupRefundStatus> refundStatusList = new ArrayList<GroupRefundStatus>();
	private String orderId;
	private static final int REFUND_STATUS_BEFOR = 1;
	private static final int REFUND_STATUS_AFTER = 2;
	private int REFUND_STATUS;
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.order_apply_for_sales_return_goods);
		mParser = new GrouponParser(this);
		adapter = new OrderLogisticsAdapter(this);
		refundAdapter = new GrouponRefundAdapter(this);
		
		// Must come first, since initTitle, initView and setLogisticsData all compare type against
		// "2".
		getData();
		initTitle();
		initView();
		setLogisticsData();
	}

	private void getData(){
		Bundle b = this.getIntent().getExtras();
		// If the key is absent, orderId stays null and is still sent to the parser.
		if(b.containsKey("data"))
			orderId = b.getString("data");
		if(b.containsKey("type"))
			type = b.getInt("type") + "";
	}
	
	private void initTitle(){
		mTitle = (MySearchTitle) findViewById(R.id.order_apply_for_sales_return_goods_title);
		if ("2".equals(type)){
			mTitle.setSingleTextTtile("发货详情");
		} else {
			mTitle.setSingleTextTtile("退款详情");
		}
		mTitle.setLeftListener(this);
	}
	
	private void initView(){
		titleLayout = (LinearLayout) findViewById(R.id.order_apply_for_sales_return_title_layout);
		mTitleType = (TextView) findViewById(R.id.order_apply_for_sales_return_goods_form);
		mReturnMoneySteta = (TextView) findViewById(R.id.order_apply_for_sales_return_goods_price_tv);
		mReturnMoney = (TextView) findViewById(R.id.order_apply_for_sales_return_goods_price);
		mListView = (ListView) findViewById(R.id.order_apply_for_sales_return_goods_listview);
		mCauseLayout = (LinearLayout) findViewById(R.id.order_apply_for_sales_return_goods_cause_layout);
		mCause = (TextView) findViewById(R.id.order_apply_for_sales_return_goods_cause);
		mStateLayout = (LinearLayout) findViewById(R.id.order_apply_for_sales_return_goods_state_layout);
		mState = (TextView) findViewById(R.id.order_apply_for_sales_return_goods_state);
		
		// In shipping mode the refund title row is hidden.
		if("2".equals(type)){ // 发货
			mListView.setAdapter(adapter);//设置发货时的列表配置 
			titleLayout.setVisibility(View.GONE);
		} else{
			mListView.setAdapter(refundAdapter); // 设置拼团退款时的列表配置
		}	
	}
	
	/**
	 * 加载物流信息或退款详情
	 */
	private void setLogisticsData(){
		new LoadTask(this){
			@Override
			protected Object doInBackground(Object... arg0) {
				// Returns a List<LogisticsInfo> for shipping or a GrouponRefundDetailsInfo for
				// refunds. onPostExecute casts the result using the same type check.
				return "2".equals(type)==true?mParser.getGrouponLogistics(Config.getUserId(GrouponRetreatScreen.this), orderId):mParser.getRefundDetails(Config.getUserId(GrouponRetreatScreen.this), orderId);
			}
			@Override
			protected void onPostExecute(Object result) {
				// A null result leaves the list empty, but the loading dialog is still dismissed.
				if(result!=null){		
					if("2".equals(type)){
						List<LogisticsInfo> list = (List<LogisticsInfo>) result;
						adapter.setList(list);
					} else{
						GrouponRefundDetailsInfo refund = (GrouponRefundDetailsInfo) result;
						retreatMoney(refund);	
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	/**
	 * 显示退款详情
	 */
	private void retreatMoney(GrouponRefundDetailsInfo refund){
		// Status 1 adds one pending row. Status 2 adds two rows, success first and then the
		// notice, both stamped with createTime. Any other status adds no rows but still shows the
		// amount.
		int status = UIUtils.StringToInt(refund.getStatus());
		
		if (status == 1) {
			mTitleType.setText("退款处理中 ...");
			GroupRefundStatus item = new GroupRefundStatus();
			item.setTime(refund.getCreateTime());
			item.setDes("参团人数未达到团购要求，我们会在3个工作日内返还到您的原支付方式中。");
			refundStatusList.add(item);
		} else if (status==2){
			mTitleType.setText("退款成功");
			for (int i = 0 ; i < 2 ; i++){
				GroupRefundStatus item = new GroupRefundStatus();
				if (i==0){
					item.setTime(refund.getCreateTime());
					item.setDes("退款成功，退款金额"+refund.getTotal()+"元");
					refundStatusList.add(item);
				}else{
					item.setTime(refund.getCreateTime());
					item.setDes("参团人数未达到团购要求，我们会在3个工作日内返还到您的原支付方式中。");
					refundStatusList.add(item);
				}
			}		
		}
		mReturnMoney.setText("￥"+refund.getTotal());
		refundAdapter.setList(refundStatusList);
		refundAdapter.notifyDataSetChanged();
		
		// Passing 0,0 to measure asks each row for its natural height. The list is then made tall
		// enough to show every row without scrolling. For example, two 80px rows with a 1px
		// divider give 160 + 2 + 25 = 187.
		int totalHeight = 0;
		for (int i = 0; i < refundAdapter.getCount(); i++) {
			View listItem = refundAdapter.getView(i, null, mListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		params.height = totalHeight + (mListView.getDividerHeight() * (refundAdapter.getCount()))+25;
		mListView.setLayoutParams(params);
	}
		
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// The title's back button is the only click handled; it closes the screen.
			case R.id.layout_search_title_return_btn:  // 标题栏返回按钮
				finish();
				break;
			default:
				break;
		}
	}
	
	private void contactCustomer(){
		UIUtils.showConfirm(this, "是否拨打客服电话",new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ACTION_CALL dials at once rather than opening the dialer, so the app needs the
				// CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));   
				startActivity(intent);
			}
		});
	}
}
