/*
 * Lists countries for the search filter from a list of country ids. Each bind resolves the id to a
 * CountryInfo through Config.categoryDao and shows its flag from app resources and its name. The
 * row whose id equals the one set through setCheckCountryId gets a check mark.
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
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint("InflateParams")
public class FilterChildCountryAdapter extends ArrayListAdapter<String> {

	private Context mContext;
	
	private String checkId;
	
	public FilterChildCountryAdapter(Context context) {
		super(context);
		mContext = context;
	}
	
	public void setCheckCountryId(String checkId){
		this.checkId = checkId;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		BrandHolder holder;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_filter_child_country, null);
			holder = new BrandHolder(v);
			v.setTag(holder);
		}else{
			holder = (BrandHolder) v.getTag();
		}
		
		String coutryId = (String) getItem(position);
		CountryInfo countryInfo = Config.categoryDao.findCountryById(coutryId);
		
		String img = countryInfo.getImage();
		// The image string names a bundled resource that UIUtils.getImgFromRes turns into an id.
		// When the string is empty or null, the background is left as it was, so a recycled view
		// keeps the flag of the row it showed before.
		if(!"".equals(img) && img != null){
			holder.img.setBackgroundResource(UIUtils.getImgFromRes(mContext, img));
		}
		holder.name.setText(countryInfo.getName());
		
		// The row's own id is the receiver, so a null checkId just leaves every mark hidden.
		if(coutryId.equals(checkId)){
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
			container = (LinearLayout) v.findViewById(R.id.item_filter_child_country_container);
			img = (ImageView) v.findViewById(R.id.item_filter_child_country_logo_img);
			name = (TextView) v.findViewById(R.id.item_filter_child_country_name);
			checkImg = (ImageView) v.findViewById(R.id.item_filter_child_country_check_img);
		}
	}
	
}
