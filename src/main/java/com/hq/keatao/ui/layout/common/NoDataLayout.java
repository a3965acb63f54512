/*
 * RelativeLayout shown when a screen has no data; RankingListFragment uses it when its first page
 * is empty. Every constructor inflates layout_no_data into this view and stores its text, image
 * and button. Public methods then change the text, image, button visibility, button label and
 * click listener.
 */
package com.hq.keatao.ui.layout.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 无数据显示
 */

@SuppressLint("InflateParams")
public class NoDataLayout extends RelativeLayout {
	private LayoutInflater mLayoutInflater;
	private TextView text;
	private ImageView img;
	private Button mBtn;
	private Context mContext;
	/**
	 * Inflating with this as the root returns this layout, so v is the view itself.
	 */
	RelativeLayout v;

	public NoDataLayout(Context context) {
		super(context);
		mContext = context;
		// The inflater must be set before initView runs, because initView uses it.
		mLayoutInflater = LayoutInflater.from(context);
		initView(context);
	}

	public NoDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		initView(context);
	}

	public NoDataLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		v = (RelativeLayout) mLayoutInflater.inflate(
				R.layout.layout_no_data, this);
		text = (TextView) v.findViewById(R.id.layout_no_data_text);
		img = (ImageView) v.findViewById(R.id.layout_no_data_img);
		mBtn = (Button) v.findViewById(R.id.layout_no_data_btn);
	}
	
	public void setCenterText(String str){
		text.setText(str);
	}
	
	public void setCenterImg(int resId){
		// Loading the image is left to UIUtils.noDataImg, which receives the stored context and
		// the image view.
		UIUtils.noDataImg(mContext, resId, img);
	}
	
	public void hideMoreBtn(){
		mBtn.setVisibility(View.GONE);
	}
	
	public void showMoreBtn(){
		mBtn.setVisibility(View.VISIBLE);
	}
	
	public void setButtonListener(OnClickListener listener){
		mBtn.setOnClickListener(listener);
	}
	
	public void setButtonText(String str){
		mBtn.setText(str);
	}
	
	public void destoryImg(){
		// Clears the displayed image by setting a null bitmap.
		img.setImageBitmap(null);
	}
	
	public void setContainerPadding(int left,int top,int right,int bottom){
		text.setPadding(0, 0, 0, bottom);
	}
}
