/*
 * Shows one tab of the user's orders, filtered by the type passed to newIntance, and lets the user
 * pay for an order. Pages are fetched from OrderParser on LoadTask threads, appended to orderList
 * and pushed into OrderListAdapter. The Handler, which the adapter also receives, stores the order
 * to pay (PAY_ORDER), triggers load-more and handles the Alipay result. The pay-way callback then
 * registers the payment and opens Alipay, WeChat or the bank screen. Payment and refresh
 * broadcasts either drop the paid order or reload from page 1, steered by the shared PAGE,
 * OLD_PAGE, HAS_DOWN and VIEW_REFRSH fields.
 */
package com.hq.keatao.ui.fragment.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.order.OrderListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.order.OrderGoods;
import com.hq.keatao.lib.model.order.OrderInfo;
import com.hq.keatao.lib.parser.OrderParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.screen.order.OrderHomeScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.utils.pay.AliPayUtil;
import com.hq.keatao.ui.utils.pay.WeixinPay;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.PullToRefreshView;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentName:OrderDetailFragment.java 
 * Description： 订单
 */
@SuppressLint({ "InflateParams", "NewApi", "ResourceAsColor", "HandlerLeak", "UseValueOf" })
public class OrderDetailFragment extends Fragment implements  OrderHomeScreen.SelectPayWayListener,PullToRefreshView.OnHeaderRefreshListener,View.OnClickListener,AbsListView.OnScrollListener{
	public  static final int REFRESH=100;								//刷新
	private Activity mContext;                                           //上下文
	private ViewGroup mRootView;             					   		 //根视图
	private PullToRefreshView mPullToRefreshView; 						 //可下拉刷新视图
	private ListView mListView;                                          //ListView
	private OrderListAdapter mAdapter;                                   //订单列表适配器
	private NoDataLayout  noDataLayout;									 //无数据时现实布局
	// When true, the next successful load clears orderList before appending, so a page-1 reload
	// replaces the list instead of duplicating it.
	private boolean  VIEW_REFRSH=false;									 //是否执行下啦刷新操作
	public static final int  ORDER_ALL=0;						   		 //全部
	public static final int  ORDER_OBLIGATION=1;						 //待付款
	public static final int  ORDER_WAIT=2;					             //已付款
	public static final int  ORDER_COMMENT=3;							 //待晒单
	// Last page that returned rows; scrolling stops requesting once PAGE is 3 ahead, e.g. OLD_PAGE
	// 4 allows empty pages 5, 6 and 7, then 7-4=3 blocks further requests.
	private  int  OLD_PAGE=1;								 			 //旧数据页数
	private  int  PAGE=1;								 				 //请求数据页数	
	private int   TYPE;													 //订单类型	
	private List<OrderInfo> orderList=new ArrayList<OrderInfo>();        //订单列表
	private OrderParser mOrderParser;									 //订单解析器
	private static final int LOAD_MORE=111111111;					 	 //加载更多
	// Set true when any load finishes, even with a null result; scroll-triggered loads set it
	// false first, so only one load-more is in flight at a time.
	private boolean HAS_DOWN;                                            //判断是否已获取完数据
	private ScreenManager  mScreenManager;								 //管理类
	// Static, so it is shared by every instance of this fragment; set by the PAY_ORDER message and
	// read by the payment methods and refreshView.
	private static OrderInfo payOrder;									 //带支付订单信息 
	private static final int PAY_RETURN=1;
	private static final int PAY_ORDER=2;
	private static final int NONE_DATA=0;								 //该列表没有数据
	private boolean mReceiversRegistered=false;							 //广播是否已注册
	public IWXAPI msgApi;																//注册的api
	private  Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			     //支付宝返回数据 
			    case PAY_RETURN:
			    	// The first ';'-separated field, minus its first 14 characters and its last
			    	// character, is compared with "9000"; only a match removes the paid order.
			    	if(msg.obj!=null){         
			    		String result=(String)msg.obj;
						String  s=result.split(";")[0];
						String  s1=s.substring(14, s.length()-1);
						//判断是否需要刷新界面，
						 boolean  b=s1.equals("9000");
					    if(b){
						   refreshView();
					    }
			    	}
					break;
				//获取带支付数据
			    case PAY_ORDER:
			    	// This message must arrive before payWayListener, because payOrder() and
			    	// getAlipay() dereference payOrder.
			    	payOrder=(OrderInfo)msg.obj;   		
			    	break;
			     //加载更多订单列表
			     case LOAD_MORE:
		    		getOderList();
		    		break;
		    		//显示无数据情况下布局
		    	case NONE_DATA:
		    		// msg.obj must be an Integer; any value above 0 shows the list, 0 or less
		    		// shows the empty layout.
		    		int size=(Integer)msg.obj;		
		      	    showNoDataLayout(size);
			    	break;
			}
		}
	};
	/**
	 * 新建订单列表Fragment
	 * @return
	 */
	public static OrderDetailFragment newIntance(int type){
		// The type travels in the arguments Bundle; onCreate copies it into TYPE.
		OrderDetailFragment f=new OrderDetailFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("type", type);
		f.setArguments(bundle);
		return f;
	}
	/**
	 * 注册Api
	 * @param msgApi
	 */
	public void setWXApi(IWXAPI msgApi){
		this.msgApi = msgApi;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// TYPE is still 0 here, since it is only read from the arguments at the end of onCreate.
		Log.i("这是第", "OrderDetailFragment   创建"+TYPE);
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mOrderParser=new OrderParser(mContext);
		mAdapter=new OrderListAdapter(mContext);
		TYPE=getArguments().getInt("type");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept across view recreation; a reused root is first detached from
		// its old parent, because a View with a parent cannot be added to another.
		if (mRootView == null) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_order_detail_list, container,false);
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		Log.i("这是第", TYPE+"页");
		return mRootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The flag keeps repeated onActivityCreated calls from registering the receivers twice;
		// the two payment receivers only accept broadcasts from senders holding
		// Config.PAY_RESULT_PERMISSION, the refresh receiver has no such requirement.
		if(!mReceiversRegistered){
			mContext.registerReceiver(mWeiXinPayReceiver,new IntentFilter("com.hq.keatao.weixinPay"),Config.PAY_RESULT_PERMISSION, null);
			mContext.registerReceiver(mRereshReceiver,new IntentFilter("com.hq.keatao.refreshOrder"));
			mContext.registerReceiver(mZhaoshangPayReceiver,new IntentFilter("com.hq.keatao.zhaoshangPay"),Config.PAY_RESULT_PERMISSION, null);
			mReceiversRegistered=true;
		}
		mScreenManager=new ScreenManager(mContext);
		initView();
	}
	public void initView(){
		mPullToRefreshView=(PullToRefreshView)mRootView.findViewById(R.id.fragment_order_home_pullToRefreshView);
		mListView=(ListView)mRootView.findViewById(R.id.fragment_order_home_listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		noDataLayout=(NoDataLayout)mRootView.findViewById(R.id.fragment_order_home_nodate_layout);
		mAdapter.setHandler(mHandler);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Pull-up loading is switched off; paging is driven by onScrollStateChanged instead.
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
		mPullToRefreshView.onFooterRefreshComplete(0);
		noDataLayout.setButtonListener(this);
	}
	@Override
	public void onResume() {
		// Fetches only when no load has finished and the list is empty; otherwise the already
		// loaded orders are rebound to the adapter.
		if(!HAS_DOWN&&orderList.size()==0){
			getOderList();	
		}else{
			showData();
		}
		super.onResume();
	}
	
	/**
	 * 获取订单列表信息
	 */
	private void getOderList() {
		new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... params) {
				// PAGE and TYPE are read when the background work runs, so changes made just
				// before execute() are honoured.
				return mOrderParser.getOrderList(Config.getUserId(mContext),
						String.valueOf(PAGE),String.valueOf(TYPE));
			}
			@Override
			protected void onPostExecute(Object result) {
				HAS_DOWN=true;
			 	if(result!=null){
			 		List<OrderInfo> list=(List<OrderInfo>)result;
					// An empty page 1 shows the empty layout; an empty later page keeps the list
					// visible, appends nothing and leaves OLD_PAGE unchanged, so the scroll limit
					// counts it.
					if (list.size() == 0&&PAGE==1) {				//如果没有获取到数据，则展示无数据页面
						showNoDataLayout(0);
					}else{                                          //如果获取到数据
				    	if(list.size()>0){               			//如果有数据
				    		OLD_PAGE=PAGE;                          //记住之前的旧数据，防止当一直滑动时，因为没有之前页数记录而继续请求服务 
				    	}
				    	showNoDataLayout(1);                        //显示有数据页面
				    	if(VIEW_REFRSH){                			//如果是下拉刷新时，先清除数据
				    		orderList.clear();
				    		VIEW_REFRSH=false;
				    	}
				    	orderList.addAll(list);
					    showData();                             	//显示页面
					}
			 	}
				// Runs for every outcome, including a null result, so the dialog never stays open
				// after a load.
				UIUtils.dismissLoadingDialog();
			}

		}.execute();
	}
	/**
	 * 显示数据
	 */
	private void showData(){
		mAdapter.setList(orderList);
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After 200 ms the page resets to 1 and the result will replace the list; the header is
		// closed right after the load starts, not when it returns.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("下拉更新");
				PAGE=1;
			    VIEW_REFRSH=true;
				getOderList();	
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();	
				mPullToRefreshView.onFooterRefreshComplete(0);
			}
		}, 200);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	/**
	 * 滑动到最后一条 记载更多数据
	 */ 
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// Triggers when the last visible row is within 3 of the end, e.g. 10 orders and last
			// visible index 7 gives 7>=7.
			if(mListView.getLastVisiblePosition()>=orderList.size()-3&&PAGE-OLD_PAGE<3&&HAS_DOWN){
				HAS_DOWN=false;
				PAGE++;
			    VIEW_REFRSH=false;
			    // Loading goes through the Handler, so getOderList runs on a later pass of the
			    // message loop.
			    mHandler.sendEmptyMessage(LOAD_MORE);
			}
		}	
	}
	/**
	 * 是否显示无数据页面
	 * @param size
	 */
	private void showNoDataLayout(int size){
		if(size>0){
			noDataLayout.setVisibility(View.GONE);
			mPullToRefreshView.setVisibility(View.VISIBLE);
		}else{
			noDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.setCenterImg(R.drawable.no_data_order);
			noDataLayout.setCenterText("还没添加任何订单哦~");
			noDataLayout.setButtonText("去逛逛");
			noDataLayout.showMoreBtn();
			
			mPullToRefreshView.setVisibility(View.GONE);
		}
	}
	/**
	 * 刷新列表
	 */
	private void refreshView(){
		// remove() relies on equals(); if payOrder is not in the list nothing is removed, and an
		// emptied list switches to the empty layout.
		orderList.remove(payOrder);
		mAdapter.setList(orderList);
		mAdapter.notifyDataSetChanged();
		showNoDataLayout(orderList.size());
	}
	@Override
	public void payWayListener(int type) {
		payOrder(type);
	}
	/**
	 * 支付方式
	 * @param payType
	 */
	private void payOrder(final int payType){
		new LoadTask(){
			@Override
			protected Object doInBackground(Object... params) {
				// The server is told the chosen pay type first; only a result whose text is
				// exactly "true" continues to a payment channel.
				return mOrderParser.payment(Config.getUserId(mContext), payOrder.getId(), String.valueOf(payType));
			}
			@Override
			protected void onPostExecute(Object result) {
				 if(result!=null&&"true".equals(result.toString())){
					 // Type 1 goes to Alipay, 2 to WeChat, 4 to the bank screen; any other type
					 // does nothing after registration.
					 if(payType==1){
						 getAlipay();
					 }
					 else if(payType==2){
						 new WeixinPay(mContext,msgApi).weixinPay(payOrder.getId());
					 }
					 else if(payType==4){
						 mScreenManager.showPayZhaoHang(payOrder.getId());
					 }
				 }
			}
		}.execute();
	}
	/**
	 * 支付宝
	 */
	private void  getAlipay(){
		new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... params) {
				// The order must hold at least one goods item; a null or empty name falls back to
				// a fixed label.
				String productName=((OrderGoods)payOrder.getOrderGoodsList().get(0)).getName();
				if(productName==null|"".equals(productName))productName="可爱淘";
				return mOrderParser.alipay(Config.getUserId(mContext),payOrder.getId(), productName);		
			}
			@Override
			protected void onPostExecute(Object result) {
				if(result!=null){
					String orderStr=(String)result;
					// mHandler is handed over, the same Handler whose PAY_RETURN branch parses the
					// Alipay result.
					AliPayUtil.payBill(mContext,mHandler, orderStr);
				}
				UIUtils.dismissLoadingDialog();	
			}
		}.execute();
	}
	//微信
    private BroadcastReceiver mWeiXinPayReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
             String action=intent.getAction();
             if("com.hq.keatao.weixinPay".equals(action)){
            	 // A missing extra defaults to 2; only code 0 removes the paid order locally.
            	 int code=intent.getExtras().getInt("weixinPay",2);
            	 if(code==0){
            		 refreshView();
            	 }
             }
        }
    };
   //招商银行
    private BroadcastReceiver mZhaoshangPayReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
             String action=intent.getAction();
             if("com.hq.keatao.zhaoshangPay".equals(action)){
            	 // A missing extra defaults to 0; only 200 counts, and it reloads the whole list
            	 // from page 1 instead of removing one order.
            	 int code=intent.getExtras().getInt("zhaoshangPay",0);
            	 if(code==200){
            		 VIEW_REFRSH=true;
         			 PAGE=1;
            		 getOderList();
            	 }
             }
        }
    };
    //订单页面刷新
    private BroadcastReceiver mRereshReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
             String action=intent.getAction();
             if("com.hq.keatao.refreshOrder".equals(action)){
            	 // Any refresh broadcast replaces the list with a fresh page 1.
            	 VIEW_REFRSH=true;
     			 PAGE=1;
            	 getOderList();
             }
        }
    };
    @Override
	public void onDestroy() {
		// Unregisters all three receivers registered in onActivityCreated.
		mContext.unregisterReceiver(mWeiXinPayReceiver);
		mContext.unregisterReceiver(mRereshReceiver);
		mContext.unregisterReceiver(mZhaoshangPayReceiver);
		noDataLayout.destoryImg();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {

		 switch (v.getId()) {
		case R.id.layout_no_data_btn:
			// The empty-layout button opens ContaierActivity with argument 1.
			mScreenManager.show(ContaierActivity.class,1);
			break;
		}
		
	}
	
	
}
