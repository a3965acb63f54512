/*
 * Builds a four-page guide in a WelcomViewPager, each page pairing a background colour from color
 * with an image from the Guid_content_bg resource array. The "data" extra, kept in type and passed
 * to the pager, decides whether tapping the last page closes the guide. The screen also closes
 * when the "com.hq.keatao.guiFinish" broadcast arrives; the receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.hq.keatao.ui.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.WelcomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class GuideScreen extends Activity implements View.OnClickListener{
	private ScreenManager mScreenManager;
	private WelcomViewPager pagerView;
	ArrayList<View> viewList=new ArrayList<View>();
	private String type;
	private int[] contentBags;
	private int[] color={R.color.welcom_bg1,R.color.welcom_bg2,R.color.welcom_bg3,R.color.welcom_bg4};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.guide_screen);
		registerReceiver(mFinishReceiver, new IntentFilter("com.hq.keatao.guiFinish"));
		mScreenManager = new ScreenManager(this);
		// setDate reads type and contentBags and fills pagerView, so getData and initView must
		// both run first.
		getData();
		initView();
		setDate();
	}

	private void getData() {
		Bundle b =getIntent().getExtras();
		if(b!=null){
			if(b.containsKey("data")){
				// With no extras or no "data" key, type stays null, so the "2".equals check in
				// setDate is false.
				type=b.getString("data", "");
			}
		}
		TypedArray art=getResources().obtainTypedArray(R.array.Guid_content_bg);
		int lent=art.length();
		contentBags=new int[lent];
		for(int i=0;i<lent;i++){
			// An entry that is not a resource reference yields the default 0.
			contentBags[i]=art.getResourceId(i, 0);
		}
		art.recycle();
	}

	private void initView() {
		pagerView=(WelcomViewPager) findViewById(R.id.guide_screen_viewpager);
	}
	
	@SuppressLint("InflateParams")
	private void setDate(){
		// Four pages are built to match the four entries of color, so contentBags must hold at
		// least four ids or the lookup throws.
		for(int i=0;i<4;i++){
			getLayoutInflater();
			RelativeLayout layout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.keatao_welcome, null);
			LinearLayout welcomLayout1=(LinearLayout) layout.findViewById(R.id.welcom_layout);
			ImageView welcomImage1=(ImageView) layout.findViewById(R.id.welcom_image);
			welcomLayout1.setBackgroundResource(color[i]);
			Bitmap adaptation=UIUtils.adaptationGuid(UIUtils.setDrawbleToBitmap(getResources().getDrawable(contentBags[i])));
			welcomImage1.setImageBitmap(adaptation);
			// The click listener goes on the last page only, and only when type is "2". A tap
			// reaches onClick's welcom_layout case, which just finishes. The index test uses
			// contentBags.length, so with four ids it picks page 3.
			if(i==contentBags.length-1 && "2".equals(type)){
				welcomLayout1.setOnClickListener(this);
			}
			viewList.add(layout);
		}
		pagerView.setType(type);
		pagerView.setLinster(this);
		pagerView.initViews(viewList);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("欢迎页");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("欢迎页");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		// The first child of each page is taken as the LinearLayout and its first child as the
		// ImageView. This relies on the child order in keatao_welcome.
		for(int i=0;i<viewList.size();i++){
			RelativeLayout layout=(RelativeLayout) viewList.get(i);
			LinearLayout welcomLayout1=(LinearLayout) layout.getChildAt(0);
			ImageView welcomImage1=(ImageView) welcomLayout1.getChildAt(0);
			welcomLayout1.setBackgroundResource(0);
			welcomImage1.setBackgroundResource(0);
		}
		System.gc();
		unregisterReceiver(mFinishReceiver);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_screen_button:
			// Only this case opens SplashScreen before closing.
			mScreenManager.show(SplashScreen.class);
			finish();
			break;
		case R.id.welcom_layout:
			finish();
			break;
		default:
			break;
		}
	}

	private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() { //注册销毁广播

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.hq.keatao.guiFinish".equals(action)) {
				finish();
			}
		}
	};
}
