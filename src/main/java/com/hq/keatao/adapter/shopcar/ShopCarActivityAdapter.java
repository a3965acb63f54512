/*
 * Lists cart promotion activities, each with a toggle button and an auto-fitting label. Tapping
 * the label opens the goods search screen for that activity. Tapping an enabled toggle flips the
 * activity's checked flag and posts an update message to the handler given at construction. The
 * message pairs the activity id, or "0" when unchecking, with the comma-joined ids of the selected
 * cart entries built by setGoodsList. That method should run before any toggle is tapped,
 * otherwise the id string sent is null.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.shopcar.ShopCarActivity;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.fragment.ShopCarFragment;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.widgets.autotextview.AutofitTextView;

import java.util.List;

@SuppressLint("InflateParams")
public class ShopCarActivityAdapter extends ArrayListAdapter<ShopCarActivity> {

	private Context mContext;
	private Handler mHandler;
	private ScreenManager mScreenManager;
	/**
	 * Comma-separated ids of cart entries whose state is 1; null until setGoodsList has run.
	 */
	private String goodsIds;
	
	public ShopCarActivityAdapter(Context context,Handler handler) {
		super(context);
		this.mContext = context;
		this.mHandler = handler;
		this.mScreenManager = new ScreenManager(context);
	}
	
	/**
	 * Commas go only between ids. Entries with ids 5, 8, 9 and states 1, 0, 1 give "5,9", and an
	 * empty or fully unselected list gives "".
	 */
	public void setGoodsList(List<ShopCarList> goodsList){
		StringBuffer sb = new StringBuffer();
		for(int j=0;j<goodsList.size();j++){
			ShopCarList shopCarList = goodsList.get(j);
			if(shopCarList.getState() == 1){
				if(sb.length()>0){
					sb.append(","+shopCarList.getId());
				}else{
					sb.append(shopCarList.getId());
				}
			}
		}
		this.goodsIds = sb.toString();
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_shop_car_activity_info, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		final ShopCarActivity info = (ShopCarActivity) getItem(position);
		
		// Caps the auto-fitting label at size 10 on every bind.
		holder.content.setMaxTextSize(10);
		// The bottom divider is hidden on the last row only.
		if( getList().size()-1 == position){
			holder.buttomLine.setVisibility(View.INVISIBLE);
		}
		
		// A new listener bound to this holder and item replaces the one from the row's earlier
		// use, so a tap acts on the activity now shown.
		holder.checkBtn.setOnClickListener(new CancelListener(holder,info));
		// This runs after setOnClickListener, which makes the view clickable. The
		// setClickable(false) inside for unchecked activities is therefore what stays in effect.
		showCheckBtnImg(holder,info);
		
		holder.content.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mScreenManager.showSearchGoods(info.getId(), SearchGoodsListScreen.FROM_SHOP_CAR);
			}
		});
		return view;
	}
	
	/**
	 * A checked activity shows its check name and keeps the button clickable. An unchecked one
	 * shows its plain name and disables the button, so after a bind only a checked activity's
	 * toggle responds.
	 */
	private void showCheckBtnImg(Holder holder,ShopCarActivity info){
		if(info.getHasCheck()){
			holder.checkBtn.setBackgroundResource(R.drawable.icon_shop_car_activiy_check_img);
			holder.content.setText(info.getCheckName());
			holder.checkBtn.setClickable(true);
		}else{
			holder.checkBtn.setBackgroundResource(R.drawable.icon_shop_car_activiy_nomal_img);
			holder.content.setText(info.getName());
			holder.checkBtn.setClickable(false);
		}
	}
	
	private class CancelListener implements View.OnClickListener {
		
		Holder holder;
		ShopCarActivity info;
			
		CancelListener(Holder holder,ShopCarActivity info){
			this.holder = holder;
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			
			// Mirrors the clickable state set by showCheckBtnImg; taps on a disabled toggle do
			// nothing.
			if(!holder.checkBtn.isClickable()){
				return ;
			}
				
			// str[0] holds the activity id when checking, or "0" when unchecking, and str[1] holds
			// goodsIds. The button, label and item flag change before the message is sent, so the
			// row updates without waiting for the handler.
			String[] str = new String[2];
			if(info.getHasCheck()){
				holder.checkBtn.setBackgroundResource(R.drawable.icon_shop_car_activiy_nomal_img);
				holder.content.setText(info.getName());
				info.setHasCheck(false);
				str[0] = "0";
				str[1] = goodsIds;
			}else{
				holder.checkBtn.setBackgroundResource(R.drawable.icon_shop_car_activiy_check_img);
				holder.content.setText(info.getCheckName());
				info.setHasCheck(true);
				str[0] = info.getId();
				str[1] = goodsIds;
			}
			// obtainMessage takes a Message from the shared pool already targeted at mHandler.
			Message msg = mHandler.obtainMessage();
			// The receiving handler must test for this same what value (ShopCarHomeScreen declares the
			// same UPDATE_ACTIVITY), and it reads msg.obj as a String[2].
			msg.what = ShopCarFragment.UPDATE_ACTIVITY;
			msg.obj = str;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Caches the activity row's dividers, toggle button and auto-fitting label for reuse across
	 * binds.
	 */
	class Holder {
		View topLine;
		View buttomLine;
		Button checkBtn;
		AutofitTextView content;
		
		 Holder(View view){
			 topLine = view.findViewById(R.id.item_shop_car_activity_top_line);
			 buttomLine = view.findViewById(R.id.item_shop_car_activity_buttom_line);
			 checkBtn = (Button)view.findViewById(R.id.item_shop_car_activity_status_btn);
			 content = (AutofitTextView)view.findViewById(R.id.item_shop_car_activity_content_text);
		 }
	}
}
