/*
 * Share panel: each constructor takes an Activity and inflates layout_share into this
 * LinearLayout. initView then stores the QQ, friends-circle, Weibo, WeChat and cancel buttons in
 * fields.
 */
package com.hq.keatao.ui.layout.common;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hq.keatao.R;

/**
 * 分享layout
 */
public class SharedLayout extends LinearLayout {
	/**
	 * The hosting Activity passed to whichever constructor was used.
	 */
	private Activity mContext;
	/**
	 * QQ
	 */
	private Button mShareQQBtn;
	/**
	 * 朋友圈
	 */
	private Button mShareCircleBtn;
	/**
	 * 微博
	 */
	private Button mShareSinaBtn;
	/**
	 * 微信
	 */
	private Button mShareWeixinBtn;
	/**
	 * 取消分享
	 */
	private Button mDialogShareCancelBtn;

	

	public SharedLayout(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context);
	}

	public SharedLayout(Activity context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context);
	}

	public SharedLayout(Activity context) {
		super(context);
		mContext = context;
		initView(context);
	}
	
	private void initView(Activity context){
		// Inflating with this as the root attaches the share buttons to this layout and returns
		// it, so the cast holds.
		LinearLayout v =  (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_share, this);
		//QQ
		mShareQQBtn = (Button) v.findViewById(R.id.layout_share_qq);
		//朋友圈
		mShareCircleBtn = (Button) v.findViewById(R.id.layout_share_circle_of_friends);
		//微博
		mShareSinaBtn = (Button) v.findViewById(R.id.layout_share_sina);
		//微信
		mShareWeixinBtn = (Button) v.findViewById(R.id.layout_share_weixin);
		//取消
		mDialogShareCancelBtn = (Button) v.findViewById(R.id.layout_dialog_share_cancel);
	}
}
