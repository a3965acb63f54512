/*
 * RelativeLayout built from layout_no_network, with an image, title, content text and a tappable
 * text. Setters change their text, background and listeners. startImgAnimation switches the image
 * to an animated background, shows a loading title and hides the content. stopImgAnimation undoes
 * this, but only after a start has happened. noNetwork sets the same static icon and title as that
 * restore. shopCarNoGoods turns the content text white and makes the image a centred 100 dp
 * square.
 */
package com.hq.keatao.ui.layout.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 无网络显示（显示空数据等）
 */
public class NoNetworkLayout extends RelativeLayout {

	private ImageView img;
	private TextView title;
	private TextView content;
	private Context mContext;
	/**
	 * Null until startImgAnimation runs; stopImgAnimation uses this to tell whether an animation
	 * was started.
	 */
	private AnimationDrawable imgAnimation;
	private AnimationDrawable textAnimation;
	private TextView mText;

	public NoNetworkLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context);
	}

	public NoNetworkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context);
	}

	public NoNetworkLayout(Context context) {
		super(context);
		mContext = context;
		initView(context);
	}

	private void initView(Context context) {
		RelativeLayout v = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_no_network, this);
		img = (ImageView) v.findViewById(R.id.no_network_img);
		title = (TextView) v.findViewById(R.id.no_network_title);
		content = (TextView) v.findViewById(R.id.no_network_content);
		mText = (TextView) v.findViewById(R.id.no_network_text);
	}
	
	public void setTextListener(OnClickListener listener){
		mText.setOnClickListener(listener);
	}

	/**
	 * 设置主标题
	 * 
	 * @param str
	 */
	public void setContentTitle(String str) {
		title.setText(str);
	}

	/**
	 * 设置说明文字
	 * 
	 * @param str
	 */
	public void setCOntentText(String str) {
		content.setText(str);
	}

	/**
	 * 设置说明文字背景
	 * 
	 * @param drawble
	 */
	public void setContentBackground(int drawble) {
		content.setBackgroundResource(drawble);
	}
	
	public void shopCarNoGoods(){
		content.setTextColor(mContext.getResources().getColor(R.color.white));
		// The cast needs the image's parent in layout_no_network to be a RelativeLayout, because
		// these layout params belong to RelativeLayout.
		RelativeLayout.LayoutParams params = (LayoutParams) img.getLayoutParams();
		params.height = UIUtils.dipToPixels(mContext, 100);
		params.width = UIUtils.dipToPixels(mContext, 100);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Setting the params again makes the size and centring rule take effect.
		img.setLayoutParams(params);
	}
	
	
	public void noNetwork(){
		title.setText("网络君，你肿么了");
		content.setText("你说话呀，说话呀");
		// Resource id 0 removes any background from the content text.
		content.setBackgroundResource(0);
		img.setBackgroundResource(R.drawable.icon_network_1);
	}

	/**
	 * 设置说明文字监听
	 * 
	 * @param listener
	 */
	public void setContentListener(OnClickListener listener) {
		content.setOnClickListener(listener);
	}

	public void startImgAnimation() {
		// The resource under R.anim must give an AnimationDrawable background, since getBackground
		// is cast to one.
		img.setBackgroundResource(R.anim.no_network_img);
		imgAnimation = (AnimationDrawable) img.getBackground();
		imgAnimation.start();

		title.setText("加载中...");
		content.setVisibility(View.GONE);
	}

	public void stopImgAnimation() {
		// Without a prior start there is no animation to stop, so the call leaves the view as it
		// is.
		if (imgAnimation != null) {
			imgAnimation.stop();
			img.setBackgroundResource(R.drawable.icon_network_1);

			title.setText("网络君，你肿么了");
			content.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置img监听
	 * 
	 * @param listener
	 */
	public void setImgListener(OnClickListener listener) {
		img.setOnClickListener(listener);
	}

	/**
	 * 设置图标
	 * 
	 * @param imgPath
	 */
	public void setImg(int imgPath) {
		img.setBackgroundResource(imgPath);
	}
}
