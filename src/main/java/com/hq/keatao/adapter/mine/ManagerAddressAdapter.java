/*
 * Binds each AddressInfo to a reused address row showing contact, phone and full address. A status
 * of "1" shows the isInfo label, and the checked flag sets the row background. A type other than
 * FROM_TYPE_MINE shows the seladdress layout and hides the more image. A tap on seladdress asks
 * ScreenManager to open the edit screen for that row's item, with 1 as the second argument.
 */
package com.hq.keatao.adapter.mine;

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
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineHomeAddressManagerScreen;

@SuppressLint("InflateParams")
public class ManagerAddressAdapter extends ArrayListAdapter<AddressInfo> {
	private Context mContext;
	private ScreenManager mScreenManager;
	/**
	 * Stays 0 until setType is called, and is compared with
	 * MineHomeAddressManagerScreen.FROM_TYPE_MINE on every bind.
	 */
	private int type;

	public ManagerAddressAdapter(Context context) {
		super(context);
		this.mContext = context;
		// One ScreenManager, built from the adapter's context, serves the click listener of every
		// row.
		mScreenManager = new ScreenManager(context);
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler = null;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screen_manager_receving_address, null);
			hodler = new ViewHolder(convertView);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener can capture the item of this bind.
		final AddressInfo info = (AddressInfo) getItem(position);
		hodler.userName.setText(info.getContact());
		hodler.contact_number.setText(info.getContactNumber());
		// Area and address are joined with no separator, e.g. "AreaX" and "Road 5" give "AreaXRoad
		// 5".
		hodler.infoRegion.setText(info.getArea()+info.getAddress());
		String status=info.getStatus();
		// Calling equals on the literal means a null status hides the label instead of throwing.
		if("1".equals(status)){
			hodler.isInfo.setVisibility(View.VISIBLE);
		}else{
			hodler.isInfo.setVisibility(View.GONE);	
		}
		if(info.getHaschecked()){
			hodler.addressLayout.setBackgroundResource(R.color.title_color);
		}else{
			hodler.addressLayout.setBackgroundResource(R.color.gray_deep);
		}
		// With type FROM_TYPE_MINE, neither view is touched, so the row keeps the layout's
		// visibility or what a reused row last had.
		if(type!=MineHomeAddressManagerScreen.FROM_TYPE_MINE){
			hodler.seladdress.setVisibility(View.VISIBLE);
			hodler.image.setVisibility(View.GONE);
		}
		// Each bind sets a new listener, so a reused row opens the address it now shows. The
		// listener is set in every mode.
		hodler.seladdress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mScreenManager.showMineEditAddressToAdd(info, 1);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's views in the tag so that findViewById runs only when a row is inflated.
	 */
	class ViewHolder{
		public TextView contact_number;
		public TextView userName;
		public TextView infoRegion;
		public LinearLayout seladdress;
		private TextView isInfo;
		private LinearLayout addressLayout;
		private ImageView image;
		ViewHolder(View v){
			addressLayout = (LinearLayout) v.findViewById(R.id.manager_address_ll);
			userName = (TextView) v.findViewById(R.id.item_screen_receving_address_name);
			infoRegion = (TextView) v.findViewById(R.id.item_screen_receving_address_info);
			seladdress = (LinearLayout) v.findViewById(R.id.item_screen_receving_address_default_layout);
			contact_number= (TextView) v.findViewById(R.id.item_screen_receving_address_tel_number);
			isInfo = (TextView) v.findViewById(R.id.item_screen_receving_address_isinfo);
			image = (ImageView) v.findViewById(R.id.more);
		}
	}
}
