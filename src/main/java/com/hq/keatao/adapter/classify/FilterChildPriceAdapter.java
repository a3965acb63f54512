/*
 * Lists the price ranges offered by the search filter. Each range is labelled either as a closed
 * range or as an open-ended lower bound. A check mark goes on the range whose id was set through
 * setCheckPirceId.
 */
package com.hq.keatao.adapter.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.choiceness.SearchFilterPricerange;

@SuppressLint("InflateParams")
public class FilterChildPriceAdapter extends ArrayListAdapter<SearchFilterPricerange> {

	private Context mContext;
	
	private String checkId;
	
	public FilterChildPriceAdapter(Context context) {
		super(context);
		mContext = context;
	}

	public void setCheckPirceId(String checkId){
		this.checkId = checkId;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		BrandHolder holder;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_filter_child_price, null);
			holder = new BrandHolder(v);
			v.setTag(holder);
		}else{
			holder = (BrandHolder) v.getTag();
		}
		
		SearchFilterPricerange info = (SearchFilterPricerange) getItem(position);
		StringBuffer sb = new StringBuffer();
		// The label starts with the minimum, and the maximum decides the rest. For example, "100"
		// and "500" give "100~500", while a maximum of "0" or null means no upper bound and gives
		// "100以上", that is, 100 and above.
		sb.append(info.getPriceMin());
		
		String maxPrice = info.getPriceMax();
		if(!"0".equals(maxPrice) && maxPrice != null){
			sb.append("~"+maxPrice);
		}else{
			sb.append("以上");
		}
		
		holder.name.setText(sb.toString());
		
		// The range's id is compared against checkId, so a null checkId marks no row.
		if(info.getId().equals(checkId)){
			holder.checkImg.setVisibility(View.VISIBLE);
		}else{
			holder.checkImg.setVisibility(View.GONE);
		}
		return v;
	}

	/**
	 * holder 
	 *
	 */
	class BrandHolder{
		LinearLayout container;
		TextView name;
		ImageView checkImg;
		
		BrandHolder(View v){
			container = (LinearLayout) v.findViewById(R.id.item_filter_child_price_container);
			name = (TextView) v.findViewById(R.id.item_filter_child_price_name);
			checkImg = (ImageView) v.findViewById(R.id.item_filter_child_price_check_img);
		}
	}
	
}
