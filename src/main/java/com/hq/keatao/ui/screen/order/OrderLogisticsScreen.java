/*
 * Shows a list of status entries for either a parcel's shipment or a negotiation, loaded once in
 * the background when the screen opens. initData decides which id to fill from the extras, and
 * getLogistics picks the query by which id is set, then attaches the adapter once data arrives.
 */
package com.hq.keatao.ui.screen.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.order.OrderLogisticsAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.order.LogisticsInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 订单物流状态以及协商状态
 */
public class OrderLogisticsScreen extends Activity implements View.OnClickListener{
	
	/**订单协商类型 公用界面*/
	public final static int TYPE_ORDER_NEGOTIATE = 1111111;
	
	private MySearchTitle mTitleLayout;
	
	private ListView mListView;
	
	private OrderLogisticsAdapter adapter;
	
	private OrderParser parser;
	
	private String parcelId; //包裹ID
	
	private String id ; //协商ID
	
	/**
	 * Read from the "type" extra; only TYPE_ORDER_NEGOTIATE changes behaviour here.
	 */
	private int TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.order_check_logistics);
		
		parser = new OrderParser(this);
		adapter = new OrderLogisticsAdapter(this);
		
		initTitle();
		initData();
		initView();
		getLogistics();
	}
	
	private void initTitle(){
		mTitleLayout = (MySearchTitle) findViewById(R.id.order_check_logistics_title);
		mTitleLayout.setSingleTextTtile("订单状态");
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setShowOrHideRightBtn(false);
	}
	
	private void initData(){
		Bundle b = getIntent().getExtras();
		// With a "type" extra, the "data" extra is read as a negotiation id, but only when type
		// equals TYPE_ORDER_NEGOTIATE; any other type sets neither id. Without "type", "data" is
		// the parcel id.
		if(b != null && b.containsKey("type")){
			TYPE = b.getInt("type");
			if(TYPE == TYPE_ORDER_NEGOTIATE){
				id = b.getString("data");
			}
		}else if(b != null){
			parcelId = b.getString("data");
		}
	}
	
	private void initView(){
		mListView = (ListView)findViewById(R.id.order_check_logistics_listview);
	}
	
	private void getLogistics(){
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// A non-empty negotiation id wins; otherwise the parcel query runs, even when
				// parcelId is null.
				if(id !=null && !"".equals(id)){
					return parser.getLogisticsListforReturnGoods(Config.getUserId(OrderLogisticsScreen.this), id);
				}else{
					return parser.getLogisticsList(Config.getUserId(OrderLogisticsScreen.this), parcelId);
				}
			}
			@Override
			protected void onPostExecute(Object result) {
				// The adapter is set on the list only when a result arrives, so a null result
				// leaves the list without one; the loading dialog is dismissed either way.
				if(result !=null){
					List<LogisticsInfo> infoList = (List<LogisticsInfo>)result;
					adapter.setList(infoList);
					mListView.setAdapter(adapter);
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("订单状态"); //统计页面
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("订单状态");
		MobclickAgent.onPause(this);
	}
}
