/*
 * Activity that shows one specification image whose path comes from the launching Intent's "data"
 * extra. The image is loaded through the shared Config.configImageLoader. In onCreate, initData
 * reads the extra before initView passes the path to the loader. The title's left button finishes
 * the activity.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.ui.widgets.MySearchTitle;

/**
 * 商品规格参数页面
 */
public class GoodsDetailsSizeScreen extends Activity implements View.OnClickListener{
	
	private ImageView sizeImg;
	private String sizeImagPath;
	private MySearchTitle mTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_goods_details_size);
		initTitle();
		initData();
		initView();
	}
	
    /**
     * 初始化的标题
     */
	private void initTitle(){
		mTitle = (MySearchTitle) findViewById(R.id.screen_goods_details_size_title);
		mTitle.setSingleTextTtile("规格参数");
		mTitle.setLeftListener(this);
	}
    
	/**
	 * 初始化的数据
	 */
	private void initData(){
		Bundle b = this.getIntent().getExtras();
		// With no extras or no "data" key, sizeImagPath stays null, and that null is what
		// DisplayImage receives in initView.
		if(b!=null && b.containsKey("data")){
			sizeImagPath = b.getString("data");
		}
	}
	
	/**
	 * 初始化的页面
	 */
	private void initView(){
		sizeImg = (ImageView) findViewById(R.id.screen_goods_details_size_img);
		
		Config.configImageLoader.DisplayImage(sizeImagPath, sizeImg);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		}
	}
	
	
}
