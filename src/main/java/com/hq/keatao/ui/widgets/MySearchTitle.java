/*
 * A title bar that shows either a text title (a main name plus an optional English name) or a
 * search EditText, with a back button on the left and a text or image button on the right. Every
 * constructor inflates layout_search_title into this view and caches its child views in initView,
 * so all setters work right after construction. The setters only change the visibility and content
 * of those cached views. setRightBtnImg and setRightBtnText each show one right button and hide
 * the other.
 */
package com.hq.keatao.ui.widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 自定义搜索title
 */
public class MySearchTitle extends RelativeLayout {

	
	/** 返回事件 **/
	private ImageView mReturnBtn;
	/** 文字按钮 **/
	public Button mRightBtn;
	/** 图片按钮 **/
	private ImageView mRightImgBtn;
	/** 文字title布局 **/
	private LinearLayout mTextLayout;
	/** 文字title **/
	private TextView mName;
	/** 输入框 **/
	private EditText mEditText;
	/** Title英文文字 **/
	private TextView mEnname;
	/** 上下文 **/
	private Context mContext;
	
	
	public MySearchTitle(Context context){
		super(context);
		this.mContext = context;
		initView(context);
	}
	
	public MySearchTitle(Context context, AttributeSet attrs){
		super(context,attrs);
		this.mContext = context;
		initView(context);
	}
	
	public MySearchTitle(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		this.mContext = context;
		initView(context);
	}
	

	private void initView(Context context){	
		// Inflating with this as the root attaches the layout and returns this, which is why the
		// cast to RelativeLayout holds.
		final RelativeLayout search = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.layout_search_title, this);
		mReturnBtn = (ImageView) search.findViewById(R.id.layout_search_title_return_btn);
		mRightBtn = (Button) search.findViewById(R.id.layout_search_title_right_btn);
		mRightImgBtn = (ImageView) search.findViewById(R.id.layout_search_title_right_btn_img);
		mTextLayout = (LinearLayout) search.findViewById(R.id.layout_search_title_text_layout);
		mName = (TextView) search.findViewById(R.id.layout_search_title_name);
		mEnname = (TextView) search.findViewById(R.id.layout_search_title_enname);
		mEditText =  (EditText) search.findViewById(R.id.layout_search_title_edittext);
	}
	
	/**
	 * 获取搜索框文字
	 * 
	 * @return
	 */
	public String getEditText(){
		// Returns the search box's current text even while a text title hides the EditText.
		return mEditText.getText().toString(); 
	}

	/**
	 * 设置EditText输入框监听
	 * 
	 * @param listener
	 */
	public void setEditTextOnEditorActionListener(TextView.OnEditorActionListener listener){
		mEditText.setOnEditorActionListener(listener);
	}
	
	/**
	 * 设置标题为搜索（EditText）
	 * 
	 */
	public void setEditLayout(String str){
		// Hides the text title so only the search box shows; str becomes the box's hint, not its
		// text.
		mTextLayout.setVisibility(View.GONE);
		mEditText.setVisibility(View.VISIBLE);
		mEditText.setHint(str);
	}
	
	/**
	 * 设置搜索框的文字监听(EditText)
	 * 
	 * @param wat
	 */
	public void setEditaddTextChangedListener(TextWatcher wat){
		// addTextChangedListener adds rather than replaces, so each call stacks another watcher.
		// The other listener setters here replace the previous listener.
		mEditText.addTextChangedListener(wat);
	}
	
	/**
	 * 设置焦点监听
	 * 
	 * @param listener
	 */
	public void setEditOnFocusChangeListener(OnFocusChangeListener listener){
		mEditText.setOnFocusChangeListener(listener);
	}
	
	/**
	 * 设置标题和英文标题
	 * 
	 */
	public void setTextLayout(String name,String enName){
		// Shows the main and English titles and hides the search box.
		mTextLayout.setVisibility(View.VISIBLE);
		mEnname.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.GONE);
		mName.setText(name);
		mEnname.setText(enName);
	}
	
	/**
	 * 设置单个title
	 * @param name
	 */
	public void setSingleTextTtile(String name){
		// The English title's visibility is left unchanged, so one shown by an earlier
		// setTextLayout call stays visible.
		mTextLayout.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.GONE);
		mName.setText(name);
	}
	
	/**
	 * 设置单个title
	 * @param name
	 */
	public void setSingleTextTtile(int name){
		// setText(int) reads name as a string resource id, not as a number to display.
		mTextLayout.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.GONE);
		mName.setText(name);
	}
	
	/**
	 * 设置左边按钮
	 * 
	 * @param listener
	 */
	public void setLeftListener(OnClickListener listener){
		mReturnBtn.setOnClickListener(listener);
	}
	
	/**
	 * 设置右边按钮
	 * 
	 * @param listener
	 */
	public void setRightListener(OnClickListener listener){
		// Both right buttons get the same listener, so a click works on whichever one is currently
		// visible.
		mRightBtn.setOnClickListener(listener);
		mRightImgBtn.setOnClickListener(listener);
	}
	
	/**
	 * 设置右边按钮Img
	 * 
	 * @param img
	 */
	public void setRightBtnImg(int img){
		mRightBtn.setVisibility(View.GONE);
		mRightImgBtn.setVisibility(View.VISIBLE);
		// Shows the image button in place of the text button. img is a drawable resource id,
		// turned into a bitmap by UIUtils.drawbleToBitmap using the stored context.
		mRightImgBtn.setImageBitmap(UIUtils.drawbleToBitmap(mContext, img));
		
	}
	
	
	/**
	 * 设置右边按钮Text
	 * 
	 * @param str
	 */
	public void setRightBtnText(String str){
		// Clearing the background leaves only the label drawn; the image button is hidden so only
		// one right control shows.
		mRightBtn.setBackgroundDrawable(null);
		mRightImgBtn.setVisibility(View.GONE);
		mRightBtn.setVisibility(View.VISIBLE);		
		mRightBtn.setText(str);
	}
	
	/**
	 * 设置右边按钮Text
	 * 
	 * @param str
	 */
	public void setRightBtnText(int str){
		// Same as the String version, but str is a string resource id.
		mRightBtn.setBackgroundDrawable(null);
		mRightImgBtn.setVisibility(View.GONE);
		mRightBtn.setVisibility(View.VISIBLE);		
		mRightBtn.setText(str);
	}
	
	/**
	 * 隐藏 右边按钮
	 */
	public void setHideRight(){
		mRightBtn.setVisibility(View.GONE);
		mRightImgBtn.setVisibility(View.GONE);
		
	}
	
	/**
	 * 显示or隐藏右边的按钮
	 * 
	 * @param b
	 */
	public void setShowOrHideRightBtn(boolean b){
		// true shows the text button and hides the image button; false hides only the text button
		// and leaves the image button as it was.
		if(b){
			mRightBtn.setVisibility(View.VISIBLE);
			mRightImgBtn.setVisibility(View.GONE);
		}else{
			mRightBtn.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * Changes only the image button, so with true both right buttons can end up visible.
	 */
	public void setShowRightImgBtn(boolean b){
		if(b){			
			mRightImgBtn.setVisibility(View.VISIBLE);
		}else{
			mRightImgBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置隐藏显示左按钮
	 * 
	 * @param b
	 */
	public void setShowOrHideLeftBtn(boolean b){
		if(b){
			mReturnBtn.setVisibility(View.VISIBLE);
		}else{
			mReturnBtn.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Returns the text button's label even while the button is hidden.
	 */
	public String getRightText(){
		return mRightBtn.getText().toString();
	}

}
