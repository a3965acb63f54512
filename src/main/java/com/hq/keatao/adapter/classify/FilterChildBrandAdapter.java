/*
 * Lists brands for the search filter given only their ids. Each bind looks the brand up in
 * Config.categoryDao and shows its logo and a label. The row whose id equals the one set through
 * setCheckBrandId gets a check mark, read fresh on each bind.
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
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;

@SuppressLint("InflateParams")
public class FilterChildBrandAdapter extends ArrayListAdapter<String> {

	private Context mContext;
	
	private String checkId;
	
	public FilterChildBrandAdapter(Context context) {
		super(context);
		mContext = context;
	}

	public void setCheckBrandId(String checkId){
		this.checkId = checkId;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		BrandHolder holder;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_filter_child_brand, null);
			holder = new BrandHolder(v);
			v.setTag(holder);
		}else{
			holder = (BrandHolder) v.getTag();
		}
		
		String brandId = (String) getItem(position);
		LocalBrandInfo info = Config.categoryDao.findBrandById(brandId);
		// The logo address is a fixed host prefix joined to the brand's small icon path.
		Config.configImageLoader.DisplayImage("http://image.shop.example/"+info.getSmallIcon(), holder.img);
		
		String cName = info.getChineseName();
		// The label is the brand name, with the Chinese name added in parentheses only when it is
		// non-null and non-empty. For example, "Nike" with "耐克" gives "Nike(耐克)", while an empty
		// Chinese name leaves just "Nike".
		StringBuffer sb = new StringBuffer();
		sb.append(info.getName());
		if(!"".equals(cName) && cName != null){
			sb.append("("+cName+")");
		}
		holder.name.setText(sb.toString());
		
		// A null checkId matches no row, so every mark is hidden. GONE takes the mark out of the
		// layout entirely instead of leaving a blank space.
		if(brandId.equals(checkId)){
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
		ImageView img;
		TextView name;
		ImageView checkImg;
		
		BrandHolder(View v){
			container = (LinearLayout) v.findViewById(R.id.item_filter_child_brand_container);
			img = (ImageView) v.findViewById(R.id.item_filter_child_brand_logo_img);
			name = (TextView) v.findViewById(R.id.item_filter_child_brand_name);
			checkImg = (ImageView) v.findViewById(R.id.item_filter_child_brand_check_img);
		}
	}
	
}
