/*
 * Shows one category of the current user's coupons, chosen by the "type" argument, as a paged list
 * with pull-to-refresh and load-more on scroll. Every load goes through loadCounponList. It asks
 * CouponCodeParser for page PAGE of type TYPE on a LoadTask. When the task returns, it merges the
 * rows into couponList and hands them to the adapter, or shows the empty layout. The fields PAGE,
 * OLD_PAGE, IS_REFRESH and HAS_DOWN are shared by the scroll, refresh and update callbacks and by
 * the task's completion, and they decide whether rows are replaced or appended and whether another
 * request may start.
 */
package com.hq.keatao.ui.fragment.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.mine.CouponListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.lib.parser.mine.CouponCodeParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.layout.common.NoDataLayout;
import com.hq.keatao.ui.screen.mine.MineCouponListScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.DateUtil;
import com.hq.keatao.ui.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CouponClasscifyFragment.java
 * @Description:优惠券
 */

@SuppressLint("HandlerLeak")
public class CouponClasscifyFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, AbsListView.OnScrollListener, MineCouponListScreen.UpdateListener,View.OnClickListener{
	private Activity                mContext;														//上下文
	private ViewGroup               mRootView;														//根视图
	private LinearLayout            mContainer;														//线性布局
	private PullToRefreshView       mPullToRefreshView;												//可以下拉刷新的ListView的替代类
	private ListView                mListView;														//ListView	
	private NoDataLayout     noDataLayout;														//无数据时展示布局
	private CouponListAdapter       mAdapter;														//优惠券适配器
	private ScreenManager           mScreenManager;													//管理类
	/**
	 * Next page to request; a refresh resets it to 1 and each load-more raises it by one.
	 */
	private int   PAGE=1;																		    //默认页数为第一页
	/**
	 * Last page whose request returned a non-null result; the gap PAGE - OLD_PAGE limits how far
	 * scrolling may run ahead of a successful page.
	 */
	private int   OLD_PAGE=1;																		//旧的页数
	private int   TYPE=-1;																			//优惠卷的类型
	public  static  final  int   TYPE_CAN_USE=1;   																	//可以使用的优惠卷
	public  static  final  int   TYPE_HAS_USE=2;     																//已经使用过的优惠卷
	public  static  final  int   TYPE_LOSE_EFFICACY=3;    															//已经失效的优惠卷
	private CouponCodeParser        mCouponCodeParser;												//优惠卷解析器
	/**
	 * When true, the next non-empty result replaces couponList instead of being appended to it.
	 */
	private  boolean IS_REFRESH; 																	//是否是刷新，true为刷新
	private List<Coupon> couponList=new ArrayList<Coupon>(); 										//获取的优惠卷信息集合
	/**
	 * Becomes true once a load finishes, whatever its result; load-more sets it back to false so
	 * that only one scroll-triggered request runs at a time.
	 */
	private boolean   HAS_DOWN;			 															//是否已加载完成
	private static  final  int LOAD_MORE=22222222;													//加载更多
	/**
	 * Runs loads posted as LOAD_MORE on the main thread; both pull-to-refresh and load-more reach
	 * loadCounponList through it.
	 */
	private  Handler mLoadHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_MORE:
				loadCounponList();
				break;
			}
		};
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mCouponCodeParser=new CouponCodeParser(mContext);
		mAdapter=new CouponListAdapter(mContext);
		mScreenManager=new ScreenManager(mContext);
		mAdapter.setType(mAdapter.TYPE_MINE);
		// The arguments Bundle must be set and should carry an int "type"; a missing key reads as
		// 0.
		TYPE=getArguments().getInt("type");  //获取类型
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is kept when the view is re-created; a reused view is first detached
		// from its old parent, because a view can have only one parent.
		if (mRootView == null) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_coupon_classicfy, container,false);
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		 Log.i("这是第",TYPE+"页");
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContainer=(LinearLayout) mRootView.findViewById(R.id.fragment_coupon_classicfy_container);	
		mPullToRefreshView=(PullToRefreshView)mRootView.findViewById(R.id.fragment_coupon_classicfy_pullToRefreshView);
		mListView=(ListView)mRootView.findViewById(R.id.fragment_coupon_classicfy__listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		noDataLayout=(NoDataLayout)mRootView.findViewById(R.id.fragment_coupon_classicfy_layout);
		noDataLayout.setButtonListener(this);
		
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Footer loading is switched off; paging is driven by onScrollStateChanged instead.
		mPullToRefreshView.onFooterRefreshComplete(0);
		mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
	
	}	
	@Override
	public void onResume() {
		// Loads only while nothing has been fetched yet, so returning to this tab keeps the
		// current list and page.
		if(!HAS_DOWN&&couponList.size()==0){
			loadCounponList();	
		}
		super.onResume();
	}
	/**
	 * 加载优惠卷列表信息
	 */
	private void loadCounponList(){
		new LoadTask(mContext){
			@Override
			protected Object doInBackground(Object... arg0) {
				return mCouponCodeParser.checkCouponList(Config.getUserId(mContext), TYPE, PAGE);
			}
			@Override
			protected void onPostExecute(Object result) {
				// Set before the result is checked, so a failed (null) request still lets
				// scrolling trigger the next attempt.
				HAS_DOWN=true;
				if(result!=null){
					OLD_PAGE=PAGE;
					List<Coupon> list=(List<Coupon>)result;
					// Only an empty first page counts as no data; an empty later page adds nothing
					// and leaves the list as it is.
					if (list.size() == 0&&PAGE==1) {				//如果没有获取到数据，则展示无数据页面
						showNoDataLayout(0);
					}else{                                          //如果获取到数据
						showNoDataLayout(1);                        //显示有数据页面
				    	// Old rows are dropped only when the refreshed page has rows, so
				    	// IS_REFRESH stays set until a non-empty page arrives.
				    	if(IS_REFRESH&&list.size()>0){              //刷新时，并且有固定条数，清除数据
				    		couponList.clear();
				    		IS_REFRESH=false;
				    	}
				    	couponList.addAll(list);
					    showData();                                 //更新UI
					}
				}
			UIUtils.dismissConfirmDialog();
			UIUtils.dismissLoadingDialog();
			}
			
		}.execute();
		
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After a 200 ms delay, restarts from page 1 in replace mode; the header is marked
		// complete as soon as the load is posted, without waiting for it to finish.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				PAGE = 1;
				IS_REFRESH=true;
				mLoadHandler.sendEmptyMessage(LOAD_MORE);
				mPullToRefreshView.onHeaderRefreshComplete("最近更新:"
						+ new DateUtil().getDateAndTime()[1]);
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 200);
	}
    /**
     * 更新UI
     */
	private void showData(){
		mAdapter.setList(couponList);
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * 控制是否显示无数据布局
	 * @param size
	 */
	private void showNoDataLayout(int size){
		if (size > 0) {                 //如果有数据
			noDataLayout.setVisibility(View.GONE);
			mPullToRefreshView.setVisibility(View.VISIBLE);
		} else {                        //如果没有数据
			noDataLayout.setCenterImg(R.drawable.no_coupon_log);
			noDataLayout.setCenterText("还没有任何优惠券哦~");
			noDataLayout.setButtonText("去逛逛");
			noDataLayout.setVisibility(View.VISIBLE);
			noDataLayout.showMoreBtn();
			mPullToRefreshView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// Example: with 20 coupons, loading starts once position 17 is visible. With PAGE 3
			// and OLD_PAGE 1 the gap is 2, so page 4 is requested. After that, the gap of 3 blocks
			// further requests until a result moves OLD_PAGE up.
			if(mListView.getLastVisiblePosition()>=couponList.size()-3&&PAGE-OLD_PAGE<3&&HAS_DOWN){
				HAS_DOWN=false;
				PAGE++;
				IS_REFRESH=false;
				mLoadHandler.sendEmptyMessage(LOAD_MORE);
			}
		}
		
	}

	@Override
	public void changeListener() {
		IS_REFRESH=true;
		PAGE = 1;
		loadCounponList();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_no_data_btn:
			// The empty layout's button opens ContaierActivity with the argument 1.
			mScreenManager.show(ContaierActivity.class,1);
			break;

		default:
			break;
		}
		
	}
}
