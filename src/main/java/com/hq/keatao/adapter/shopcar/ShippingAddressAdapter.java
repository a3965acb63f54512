/*
 * Renders one shipping-address row per address: contact name, phone number, and area joined with
 * the street address. It also sets two independent markers, a highlighted background when the
 * status is "1" and a check icon when the address is flagged as checked. Each marker is cleared
 * explicitly in its other branch, so recycled rows do not carry them over.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.mine.AddressInfo;

@SuppressLint("InflateParams")
public class ShippingAddressAdapter extends ArrayListAdapter<AddressInfo>{

	private Context mContext;
	
	public ShippingAddressAdapter(Context context){
		super(context);
		this.mContext = context;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(null == view) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_screen_shop_car_shipping_address, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		AddressInfo info = (AddressInfo)getItem(position);
		viewHolder.userName.setText(info.getContact());
		viewHolder.contact_number.setText(info.getContactNumber());
		// Area and address are joined with no separator, so "North District" and "12 Lake Road"
		// show as "North District12 Lake Road".
		viewHolder.infoRegion.setText(info.getArea() + info.getAddress());
		
		//显示为默认选中状态
		String status = info.getStatus();
		// Comparing from the literal side means a null status just falls through to the cleared
		// background.
		if("1".equals(status)){
			viewHolder.seladdress.setBackgroundResource(R.drawable.item_screen_receving_address_layout_bg);
		}else{
			// Resource ID 0 removes any background left on a recycled row.
			viewHolder.seladdress.setBackgroundResource(0);
		}
		
		// The check icon follows the checked flag only and does not depend on the status value
		// above.
		boolean checked = info.getHaschecked();
		if(checked){
			viewHolder.checkFlag.setBackgroundResource(R.drawable.icon_right);
		}else {
			viewHolder.checkFlag.setBackgroundResource(0);
		}
		
		return view;
	}
	
	/**
	 * Caches the address row's child views; the public fields are read directly by getView.
	 */
	class ViewHolder {
		public TextView userName;
		/**联系电话*/
		public TextView contact_number;
		public TextView infoRegion;
		/**默认选中背景RelativeLayout*/
		public RelativeLayout seladdress;
		public ImageView checkFlag;
		LinearLayout container;
		
		ViewHolder (View v) {
			userName = (TextView) v.findViewById(R.id.item_screen_shipping_address_name);
			contact_number = (TextView) v.findViewById(R.id.item_screen_shipping_address_tel_number);
			infoRegion = (TextView) v.findViewById(R.id.item_screen_shipping_address_info);
			seladdress = (RelativeLayout) v.findViewById(R.id.item_screen_shipping_address_container_layout);
			checkFlag = (ImageView) v.findViewById(R.id.item_screen_shipping_address_more);
			container = (LinearLayout) v.findViewById(R.id.item_screen_shipping_address_container);
		}
	}
}
