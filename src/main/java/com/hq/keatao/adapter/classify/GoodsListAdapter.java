/*
 * Shows search results as rows of goods, each with its small image and its name. Images load
 * through the shared image loader in Config, and rows are recycled through a holder kept in the
 * view tag.
 */
package com.hq.keatao.adapter.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.classify.FindGoods;

@SuppressLint("InflateParams")
public class GoodsListAdapter extends ArrayListAdapter<FindGoods> {

	private Context mContext;
	private SearchCategoryDao dao;
	
	
	public GoodsListAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		dao = new SearchCategoryDao(mContext);
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		GoodsHolder holder;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_search_goods_list, null);
			holder = new GoodsHolder(v);
			v.setTag(holder);
		}else{
			holder = (GoodsHolder) v.getTag();
		}
		FindGoods info = (FindGoods) getItem(position);
		// The recycled ImageView is passed to the loader on each bind, pointing it at the current
		// item's image instead of the one from the view's previous position.
		Config.configImageLoader.DisplayImage(info.getSmallImage(), holder.headImg);
		holder.name.setText(info.getName());
		return v;
	}

	/**
	 * The holder and its fields are protected, so a subclass can reach the other views it looks
	 * up, the two icons and the dollar and rmb texts.
	 */
	protected class GoodsHolder{
		protected ImageView headImg;
		protected TextView name;
		protected ImageView jack,log;
		protected TextView dollar,rmb;
		
		protected GoodsHolder(View v){
			headImg = (ImageView) v.findViewById(R.id.item_search_goods_list_img);
			name = (TextView) v.findViewById(R.id.item_search_goods_list_name);
			jack = (ImageView) v.findViewById(R.id.item_search_goods_list_jack);
			log = (ImageView) v.findViewById(R.id.item_search_goods_list_log);
			dollar = (TextView) v.findViewById(R.id.item_search_goods_list_dollar_text);
			rmb = (TextView) v.findViewById(R.id.item_search_goods_list_rmb_text);
		}
	}
	
}
