/*
 * Activity that shows a product's detail images as a list, with the product description as a
 * non-selectable text header above them. onCreate builds the adapter first because initData gives
 * it the image list from the launching Intent's "data" extra. initView then attaches the header
 * and the adapter. The title's left button finishes the activity.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.GoodsDescribeAdapter;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;

import java.util.ArrayList;

/**
 * 商品详情大图页面
 */
public class GoodsDescripScreen extends Activity implements View.OnClickListener {

	private ArrayList<String> desImg; //商品详情图片集合
	private MySearchTitle mTitle; 
	private ListView mListView;
    private String description;//商品描述
	private GoodsDescribeAdapter mAdapter;//商品详情适配器


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_goods_descrip);
		
		// 适配器初始化
		mAdapter = new GoodsDescribeAdapter(this);
		
		initTitle();
		// initData has to run after the adapter exists and before initView, which reads
		// description to fill the header.
		initData();
		initView();
	}

	/**
	 * 初始化的标题
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_goods_description_title);
		mTitle.setSingleTextTtile("商品详情");
		mTitle.setLeftListener(this);
	}
	
	/**
	 * 初始化的数据
	 */
	private void initData() {
		Bundle b = this.getIntent().getExtras();
		if(b!=null && b.containsKey("data")){
			desImg = b.getStringArrayList("data"); //商品详情图片集合
			mAdapter.setList(desImg);
		}
		
		// If this key is absent, description stays null and the header TextView shows no text.
		if(b!=null && b.containsKey("description")){
			description = b.getString("description"); //商品描述
		}		
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		mListView = (ListView) findViewById(R.id.screen_goods_description_list);//商品详情listview
		
		TextView text = new TextView(this);
		
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(UIUtils.screenW,
				AbsListView.LayoutParams.WRAP_CONTENT);
	    text.setLayoutParams(params);
	    
        text.setText(description);//文字说明加入Listview
        // The final false keeps the header from being selected. The header is added before
        // setAdapter, which older Android ListView versions require.
        mListView.addHeaderView(text, null, false);

		mListView.setAdapter(mAdapter);
		mListView.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
	
}
