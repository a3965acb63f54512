/*
 * Shows every goods item of one order so the user can rate it, then sends the ratings to the
 * server. onCreate reads the order id from the "order" extra, binds the adapter to the list and
 * starts downDetail, whose result fills orderGoodsList. submintData checks the ratings held in
 * that list's Goods objects, and only then hands the filled info object to submintDataToService.
 * Both background tasks dismiss the loading dialog when they end, whatever their result.
 */
package com.hq.keatao.ui.screen.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.order.OrderCommentAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.order.OrderCommentInfo;
import com.hq.keatao.lib.model.order.OrderParcelInfo;
import com.hq.keatao.lib.model.order.OrderWinDetailInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */
@SuppressLint("InflateParams")
public class OrderCommentScreen extends Activity implements View.OnClickListener{
	
	private MySearchTitle mTitleLayout;
	/**评价商品列表*/
	private ListView mListView;
	
	private OrderParser parser;
	
	/**订单编号*/
	private String orderId;
	
	/**确认评价*/
	private Button mOKBtn;
	
	private OrderCommentAdapter mAdapter;
	
	/**
	 * The adapter and info share this one list instance, so the Goods objects the screen shows are
	 * the ones whose score and content get checked and sent.
	 */
	private List<Goods> orderGoodsList = new ArrayList<Goods>();
	//订单评价信息
	private OrderCommentInfo info = new OrderCommentInfo();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIUtils.fixKeyBoard(this);
		KeataoApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.screen_order_comment);
		
		parser = new OrderParser(this);
		mAdapter = new OrderCommentAdapter(this);
		
		initTitle();
		// Must run before downDetail, which queries with orderId; without an "order" extra orderId
		// stays null.
		initDate();
		initView();
		downDetail();
	}
	
	private void initTitle(){
		mTitleLayout = (MySearchTitle) findViewById(R.id.order_evaluate_title);
		mTitleLayout.setSingleTextTtile("评价订单");
		mTitleLayout.setLeftListener(this);
		mTitleLayout.setShowOrHideRightBtn(false);
	}
	
	private void initDate(){
		Bundle b = getIntent().getExtras();
		if(b != null){
			orderId = b.getString("order");
		}
	}
	
	private void initView(){
		mListView = (ListView)findViewById(R.id.order_evaluate_manner_goods_list);
		mListView.setAdapter(mAdapter);
		
		mOKBtn = (Button)findViewById(R.id.order_evaluate_manner_button);
		mOKBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		case R.id.order_evaluate_manner_button://单据确定
			submintData();
			break;
		}
	}

	/**
	 * Checking is all-or-nothing, and one unrated item blocks sending with its own message before
	 * the text rule is checked. For example, two items scored "1" and "3" with empty content give
	 * countNoComent 0 and countBad 1, so the second toast shows and nothing is sent. An empty list
	 * passes and is submitted.
	 */
	private void submintData(){
		info.setGoods(orderGoodsList);
		info.setUserId(Config.getUserId(this));
		info.setOrderId(orderId);
		// A score of null or "" counts as unrated; scores "2" and "3" need non-empty content, and
		// other scores need none.
		int countNoComent = 0,countCentre = 0,countBad = 0;
		for(Goods goods: orderGoodsList){
			String sorce = goods.getSorce();
			String des = goods.getContent();
			//如果有未选中
			if((sorce == null) | "".equals(sorce)){
				countNoComent ++;
			}
			//如果是中差评 但是没有填写评价
			if("2".equals(sorce) && ((des == null) | "".equals(des))){
				countCentre ++;
			}
			if("3".equals(sorce) && ((des == null) | "".equals(des))){
				countBad ++;
			}
		}
		if(countNoComent > 0){
			UIUtils.toastShort(this, "您还没选择对商品的评价"); 
		}else if((countBad > 0)|(countCentre > 0)){
			UIUtils.toastShort(this, "中差评必须填写内容"); 
		}else{
			submintDataToService();
		}
	}
	
	private void submintDataToService(){
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return parser.addEvaluate(info);
			}
			@Override
			protected void onPostExecute(Object result) {
				if(result != null ){
					// Only the exact string "true" counts as success; any other non-null result
					// shows the not-rated message, and a null result shows nothing.
					if("true".equals(result)){
						UIUtils.toastShort(OrderCommentScreen.this, "感谢您的评价"); 
						//发送广播 通知列表获取数据
						OrderCommentScreen.this.sendBroadcast(new Intent("com.hq.keatao.refreshOrder"));
						// Two separate actions are broadcast before finish, so a receiver
						// registered for either one is told to reload.
						OrderCommentScreen.this.sendBroadcast(new Intent("com.hq.keatao.refreshOrderDetail"));
						finish();
					}else{
						UIUtils.toastShort(OrderCommentScreen.this, "您还没选择对商品的评价"); 
					}
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	private void downDetail(){
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return parser.payOrderDetail(Config.getUserId(OrderCommentScreen.this), orderId);
			}
			@Override
			protected void onPostExecute(Object result) {
				if(result != null ){
					OrderWinDetailInfo detailInfo = (OrderWinDetailInfo)result;
					List<OrderParcelInfo> parceList = detailInfo.getParcelList();
					// Goods from every parcel are appended into one flat list; addAll appends, so
					// the list relies on downDetail running once, as onCreate does.
					for(OrderParcelInfo orderParcelInfo :parceList ){
						orderGoodsList.addAll(orderParcelInfo.getOrderGoodsList());
					}
					mAdapter.setList(orderGoodsList);
					mAdapter.notifyDataSetChanged();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("评价订单"); //统计页面
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("评价订单");
		MobclickAgent.onPause(this);
	}
}
