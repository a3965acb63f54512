/*
 * Fills a category list with goods categories, one cell per GoodsCategoryInfo showing its name and
 * icon. Rows are recycled through a holder kept in each view's tag, and icons load through the
 * shared image loader in Config.
 */
package com.hq.keatao.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;

public class ClassifyChildCategoryAdapter extends ArrayListAdapter<GoodsCategoryInfo> {

	private Context mContext;
	
	
	public ClassifyChildCategoryAdapter(Context context) {
		super(context);
		mContext = context;
		
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		CategoryHolder hodler;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_classify_child_category, null);
			hodler = new CategoryHolder(v);
			v.setTag(hodler);
		}else{
			hodler = (CategoryHolder) v.getTag();
		}
		GoodsCategoryInfo info = (GoodsCategoryInfo) getItem(position);
		hodler.name.setText(info.getName());
		// The recycled ImageView is handed to the loader on every bind, so it is pointed at the
		// icon of the current position rather than the previous one.
		Config.configImageLoader.DisplayImage(info.getIcon(), hodler.img);
		return v;
	}

	private class CategoryHolder{
		private ImageView img;
		private TextView name;

		private CategoryHolder(View v){
			img = (ImageView) v.findViewById(R.id.item_fragment_classify_img);
			name = (TextView) v.findViewById(R.id.item_fragment_classify_text);
		}
	}
	
}
