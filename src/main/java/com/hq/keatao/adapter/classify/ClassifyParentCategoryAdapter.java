/*
 * Shows parent goods categories as rows of name plus icon and highlights each row whose
 * GoodsCategoryInfo reports itself checked. The selection state lives in the data items, not in
 * the adapter.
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

public class ClassifyParentCategoryAdapter extends ArrayListAdapter<GoodsCategoryInfo> {

	private Context mContext;
	
	
	public ClassifyParentCategoryAdapter(Context context) {
		super(context);
		mContext = context;
		
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		CategoryHolder hodler;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_classify_parent_category, null);
			hodler = new CategoryHolder(v);
			v.setTag(hodler);
		}else{
			hodler = (CategoryHolder) v.getTag();
		}
		GoodsCategoryInfo info = (GoodsCategoryInfo) getItem(position);
		hodler.name.setText(info.getName());
		Config.configImageLoader.DisplayImage(info.getIcon(), hodler.img);
		// Both branches are needed because a recycled view keeps the background of the row it last
		// showed. An unchecked row must clear it with resource 0, or it would still look selected.
		if(info.getHasChecked()){
			v.setBackgroundResource(R.drawable.search_list_parent_checked);
		}else{
			v.setBackgroundResource(0);
		}
		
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
