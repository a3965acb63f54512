/*
 * Binds shopping-cart entries (ShopCarList) to swipeable SlideView rows showing image, price,
 * name, quantity, up to two spec attributes and a selection marker chosen by each entry's state.
 * Per-row click listeners change the quantity, toggle selection, open the goods detail screen,
 * move the item to favorites or delete it. Server calls run in LoadTask; on a "true" result the
 * entry or list is changed locally, a message goes to the update handler, and the global cart
 * count is refreshed through GoodsNumUtils. Listeners capture the entry and holder of the row they
 * were bound with, and getView stores the current SlideView in the entry.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.parser.ShopCarParser;
import com.hq.keatao.lib.parser.mine.CollectionParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.fragment.ShopCarFragment;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.SlideView;

import java.util.List;

/**
 *
 * 购物车的适配器
 *
 */
@SuppressLint({ "InflateParams", "ResourceAsColor", "HandlerLeak" })
public class ShopCarHomeGoodsAdapter extends ArrayListAdapter<ShopCarList> {
    private Activity mContext;
    // Main handler, passed only to GoodsNumUtils together with the update handler.
    private Handler mMainHander;
    // Receives CLEAR_DATA when selection or a selected row's count changes, and UPDATE_LIST after
    // an entry is removed from the list.
    private Handler mUpdateHandler;
    private ScreenManager mScreenManager;
    private ShopCarParser shopcarParser;
    private SlideView.OnSlideListener onSlideListener;
    // When false, a freshly inflated row at position 0 gets a 20dp top margin; it is read only
    // when a row is created, so recycled rows keep the layout params they were created with.
    private boolean IS_TOP;
    private CollectionParser collectionParser;
    private LayoutInflater mLayoutInflater;
    
    // The slide listener given here is attached to every SlideView this adapter creates.
    public ShopCarHomeGoodsAdapter(Activity context, SlideView.OnSlideListener onSlideListener, Handler mHander, Handler mUpdateHandler) {
		super(context);
		this.mContext = context;
		this.mMainHander = mHander;
		this.mUpdateHandler = mUpdateHandler;
		this.onSlideListener = onSlideListener;
		this.mScreenManager = new ScreenManager(context);
		this.shopcarParser = new ShopCarParser(context);
		this.collectionParser = new CollectionParser(context);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	// Affects only rows inflated after the call, since the flag is checked at inflation time.
	public void setTop(boolean top){
		this.IS_TOP = top;
	}
	@Override
    public View getView(int position, View v, ViewGroup parent) {
    	// getView always returns a SlideView, so a recycled convertView from this adapter can be
    	// cast directly.
    	SlideView slideView = (SlideView)v;
		GoodsHolder holder;
		Log.i("购物车列表", position+"");
        if (slideView == null) {
        	View itemView = mLayoutInflater.inflate(R.layout.item_shop_car_home_listview_info, null);
        	// The margin is applied only at inflation, e.g. the first row built when IS_TOP is
        	// false sits 20dp below the list top.
        	if(position == 0 && !IS_TOP){
        		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	                    LinearLayout.LayoutParams.MATCH_PARENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT);
        	    layoutParams.setMargins(0, UIUtils.dipToPixels(mContext, 20), 0, 0);
        	    itemView.setLayoutParams(layoutParams);
        	}
        	slideView = new SlideView(mContext);
            slideView.setContentView(itemView);
            // The holder looks up views through the SlideView, so lookups reach into the inflated
            // content set just above.
            holder = new GoodsHolder(slideView);
            slideView.setOnSlideListener(onSlideListener);
            slideView.setTag(holder);
        } else {
            holder = (GoodsHolder) v.getTag();
        }
        final ShopCarList info = (ShopCarList) getItem(position);
        final ShopCarGoods good = info.getGood();
        // These are reset on every bind because a recycled row may carry settings from another
        // entry.
        holder.bigImg.setVisibility(View.GONE);
        holder.addBtn.setClickable(true);
        holder.subBtn.setClickable(true);
        Config.configImageLoader.DisplayImage(good.getSmallImage(), holder.shopImg);
        holder.rightContainer.setOnClickListener(new ImageListener(info));
        holder.shopImg.setOnClickListener(new ImageListener(info));
        holder.price.setText("￥"+good.getPrice());
        String  name = good.getName();
        holder.nmae.setText(name);
        
        // An empty or null amount clears the count field; otherwise the amount fills both the
        // count field and the "X<amount>" label.
        if(!"".equals(info.getAmount()) && info.getAmount() != null){
        	holder.numEdit.setText(info.getAmount());
        	holder.buyNum.setText("X"+info.getAmount());
        }else{
        	holder.numEdit.setText("");
        }
        // State 0 shows an empty circle, 1 a checked circle, 2 the delete icon with the quantity
        // editor in place of the specs.
        int state = info.getState();
        if(state == 0){
        	isEdit(holder, false);
        	holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
		}else if(state == 1){
        	isEdit(holder, false);
        	holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right);
		}else if(state == 2){
			isEdit(holder, true);
			holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_del);
		}
        // Status "1" shows the favorite text and hides the button, "0" does the reverse; null,
        // empty or other values leave both untouched.
        String status = info.getStatus();
		if(null != status && !"".equals(status)){
			if("0".equals(status)){
				showNumLayout(false, holder);
			}else if("1".equals(status)){
				showNumLayout(true, holder);
			}
		}
		// Only the first two attributes are shown, joined by " | ", e.g. ["Red", "XL", "Cotton"]
		// gives "Red | XL".
		List<String> specsList = good.getAttributeList();
		if(specsList.size()>0){
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<specsList.size();i++){
				if(i == 1){
					sb.append(" | "+specsList.get(i).toString());
				}else if(i == 0){
					sb.append(specsList.get(i).toString());
				}
			}
			holder.specsText.setText(sb.toString());
		}else{
			holder.specsText.setText("");
		}
		showLine(info, holder, position);
		/**
		 * 
		 * 删除状态选择监听器
		 * 
		 */
        holder.deleBtn.setOnClickListener(new MyListenter(slideView,info,holder));
        /**
         * 
         * 移到我的收藏夹
         * 
         */
        holder.favoriteBtn.setOnClickListener(new MyCollectionsListener(info));
        /**
         * 加号
         */
        holder.addBtn.setOnClickListener(new UpdateNumberListener(info,"1",holder));
        /**
         * 减号
         */
        holder.subBtn.setOnClickListener(new UpdateNumberListener(info,"-1",holder));
        // Any row left slid open is collapsed when it is rebound.
        info.slideView = slideView;
        info.slideView.shrink();
        holder.deleteHolder.setOnClickListener(new DeleteGoodsListener(info));
        return slideView;
	}
	// The first row hides its top line; a promotion id of "0" hides both lines, and the bottom
	// line is otherwise not changed here.
	private void showLine(ShopCarList info, GoodsHolder holder, int position){
		if(position == 0){
			holder.topLine.setVisibility(View.INVISIBLE);
		}else{
			holder.topLine.setVisibility(View.VISIBLE);
		}
		if("0".equals(info.getPromotionId())){
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.buttomLine.setVisibility(View.INVISIBLE);
		}
	}
	// The type "1" or "-1" is both the local direction and the value sent to the server.
	class UpdateNumberListener implements View.OnClickListener {
		ShopCarList info;
		String type;
		GoodsHolder holder;
		UpdateNumberListener(ShopCarList info,String type,GoodsHolder holder) {
	    	this.info = info;
	    	this.type = type;
	    	this.holder = holder;
	    }
	    public void onClick(View v) {
			// The current count is read from the displayed text, not from the entry's stored
			// amount.
			int num = UIUtils.StringToInt(holder.numEdit.getText().toString());
			ShopCarGoods good = info.getGood();
			if("1".equals(type)){
				// A purchase limit of 0 means only stock is checked; e.g. limit 3, stock 10, shown
				// count 3 gives the limit toast and no request.
				int purchaseNumber = UIUtils.StringToInt(good.getPurchaseNumber());
				int amount = UIUtils.StringToInt(good.getAmount());
				if(0 != purchaseNumber){
					if(num >= purchaseNumber){
						UIUtils.toastShort(mContext, "该商品限购"+purchaseNumber+"件");
						return;
					}else if(num >= amount){
						UIUtils.toastShort(mContext, "已达到库存上限");
						return;
					}
				}else if(num >= amount) {
					UIUtils.toastShort(mContext, "已达到库存上限");
					return;
				} 
			}else if("-1".equals(type)){
				// Decrementing stops at the start number, e.g. start 1 and count 1 gives the
				// "1件起售" toast; a count of 0 returns silently.
				int startNumber = UIUtils.StringToInt(good.getStartNumber());
				if(num == startNumber){
					UIUtils.toastShort(mContext, "该商品"+startNumber+"件起售");
					return;
				}else if(num == 0){
					return;
				}
			}
			
			updateNumber(info,type,holder);
		}
	}
	// Sends the entry id, user id, stock id and the "1"/"-1" delta to the server in the
	// background.
	private void updateNumber(final ShopCarList info,final String type ,final GoodsHolder holder ){
		new LoadTask(mContext){
			@Override
			protected Object doInBackground(Object... param) {
				return shopcarParser.updateCart(info.getId(),Config.getUserId(mContext),info.getStockId(),type);
			}
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// The local count changes only after the server answers "true", and it is the
				// item's stored amount plus or minus one. On any other result the row is left as it
				// was.
				if(null != result && "true".equals(result.toString())){
						int num = UIUtils.StringToInt(info.getAmount());
						if("1".equals(type)){
							info.setAmount(String.valueOf(num+1));
							holder.numEdit.setText(String.valueOf(num+1));
						}else{
							info.setAmount(String.valueOf(num-1));
							holder.numEdit.setText(String.valueOf(num-1));
						}
						notifyDataSetChanged();
						// The update handler is notified only when this row is selected, so a
						// count change on an unselected row sends no CLEAR_DATA message.
						if(info.getState() == 1){
							mUpdateHandler.sendEmptyMessage(ShopCarFragment.CLEAR_DATA);
						}
						
						// A GoodsNumUtils is built with both handlers before the static
						// updateShopCarNum call.
						new GoodsNumUtils(mContext,mMainHander,mUpdateHandler);
						GoodsNumUtils.updateShopCarNum();
				}
				// The loading dialog is dismissed whatever the server returned.
				UIUtils.dismissLoadingDialog();
			}
    	}.execute();
	}
	
	// Attached to both the image and the right-hand container, so either opens the goods detail
	// screen.
	class ImageListener implements View.OnClickListener {

		ShopCarList info;

		public ImageListener(ShopCarList info) {
			this.info = info;
		}

		public void onClick(View v) {
			// A source above 0 opens the detail screen through the overload that takes
			// RETURN_VIEW_LUCKY_GOODS as its first argument.
			if (UIUtils.StringToInt(info.getSource()) > 0) {
					mScreenManager.showGoodsDetail(GoodsDetailsScreen.RETURN_VIEW_LUCKY_GOODS,
							info.getGoodsId(), info.getStockId());
			} else {
				// A source of 0 or below opens the plain detail screen with goods and stock id.
				mScreenManager.showGoodsDetail(
						info.getGoodsId(), info.getStockId());
			}
		}

	}
	// The favorite text and the favorite button are shown one at a time.
	private void showNumLayout(boolean isShow ,GoodsHolder holder){
		if(isShow){
			holder.favoriteText.setVisibility(View.VISIBLE);
			holder.favoriteBtn.setVisibility(View.GONE);
		}else{
			holder.favoriteText.setVisibility(View.GONE);
			holder.favoriteBtn.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 
	 * 
	 * 选中状态切换，编辑状态下滑出删除
	 * 
	 */
	class MyListenter implements View.OnClickListener {
		SlideView mSlideView;
		GoodsHolder holder;
		ShopCarList info;
	    MyListenter(SlideView slideView, ShopCarList info, GoodsHolder holder) {
	    	mSlideView = slideView;
	    	this.holder = holder;
	    	this.info = info;
	    }
	    
	    /**
	     * State 0 becomes 1 only when the amount is above 0; 1 becomes 0; both send CLEAR_DATA;
	     * state 2 scrolls the row 100dp sideways instead of changing state.
	     */
	    public void onClick(View v) {
	    	int state = info.getState();
	    	// The count comes from the entry's stored amount, so a zero amount keeps an unselected
	    	// row from being selected.
	    	int count = UIUtils.StringToInt(info.getAmount());
	    	if(state == 0){
	    		if(count>0){
	    			info.setState(1);
		    		holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right);
		    		mUpdateHandler.sendEmptyMessage(ShopCarFragment.CLEAR_DATA);
	    		}
	    	}else if(state == 1){
	    		info.setState(0);
	    		holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
	    		mUpdateHandler.sendEmptyMessage(ShopCarFragment.CLEAR_DATA);
	    	}else if(state ==2){
	    		mSlideView.smoothScrollTo(UIUtils.dipToPixels(mContext, 100), 0);
	    	}
	    }
	}
	/**
	 * 
	 * 
	 * 移到收藏夹
	 * 
	 */
	class MyCollectionsListener implements View.OnClickListener {
		ShopCarList info;
		MyCollectionsListener(ShopCarList info) {
	    	this.info = info;
	    }
	    /**
	     * Login is read from the "is_login" setting, default false; without it a toast is shown
	     * and the login screen opens with LOGIN_RETURN_TYPE_CONTAINER.
	     */
	    public void onClick(View v) {
	    	if(Settings.getBoolean(mContext, "is_login", false)){
	    		addCollections(info);
	    	}else{
	    		UIUtils.toastShort(mContext, "您需要先登录");
				mScreenManager.show(MineUserLoginScreen.class, MineUserLoginScreen.LOGIN_RETURN_TYPE_CONTAINER);
	    	}
	    }
	}
	// Holds view lookups done once per created row; it is stored as the SlideView's tag and reused
	// on recycling.
	class GoodsHolder {
		View topLine;
		View buttomLine;
		LinearLayout rightContainer;
		Button deleBtn;
        ImageView shopImg;
        TextView nmae;
        TextView price;
        LinearLayout editeLayout;
        Button subBtn;
        Button addBtn;
        TextView numEdit;
        Button favoriteBtn;
        TextView favoriteText;
        ViewGroup deleteHolder;
        ImageView bigImg;
        TextView specsText;
        LinearLayout specsLayout;
        TextView buyNum;
        GoodsHolder(View view) {
        	topLine = view.findViewById(R.id.item_shop_car_source_layout_goods_img_top_line);
        	buttomLine = view.findViewById(R.id.item_shop_car_source_layout_goods_img_buttom_line);
        	rightContainer = (LinearLayout)view.findViewById(R.id.item_shop_car_source_layout_right_container);
        	deleBtn = (Button)view.findViewById(R.id.item_shop_car_source_layout_all_btn);
        	shopImg = (ImageView)view.findViewById(R.id.item_shop_car_source_layout_goods_img);
        	nmae = (TextView)view.findViewById(R.id.item_shop_car_source_layout_goods_name);
        	price = (TextView)view.findViewById(R.id.item_shop_car_source_layout_goods_price);
        	editeLayout = (LinearLayout)view.findViewById(R.id.item_shop_car_source_layout_edit_layout);
        	subBtn = (Button)view.findViewById(R.id.item_shop_car_source_layout_num_sub_btn);
        	addBtn = (Button)view.findViewById(R.id.item_shop_car_source_layout_num_add_btn);
        	numEdit = (TextView)view.findViewById(R.id.item_shop_car_source_layout_num_edit);
        	favoriteBtn = (Button)view.findViewById(R.id.item_shop_car_source_layout_remove_to_favorite_btn);
        	favoriteText = (TextView) view.findViewById(R.id.item_shop_car_source_layout_remove_to_favorite_text);
        	// Clicking this container deletes the entry through DeleteGoodsListener.
        	deleteHolder = (ViewGroup)view.findViewById(R.id.holder);
        	bigImg = (ImageView)view.findViewById(R.id.item_shop_car_source_layout_goods_big);
        	specsText = (TextView)view.findViewById(R.id.item_shop_car_source_layout_specs_layout_attrible);
        	specsLayout = (LinearLayout)view.findViewById(R.id.item_shop_car_source_layout_specs_layout);
        	buyNum = (TextView)view.findViewById(R.id.item_shop_car_source_layout_num_layout_has_buy_num);
        }
    }
	// Deletes by user id and entry id in the background.
	private void deleteGoods(final ShopCarList info) {
		new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... params) {
				return shopcarParser.delete(Config.
						getUserId(mContext),
						info.getId());
			}

			@Override
			protected void onPostExecute(Object result) {
				// The item is removed from the backing list only after the server confirms with
				// "true", and then the update handler is sent UPDATE_LIST.
				if (null != result && "true".equals(result.toString())) {
					// The adapter is not notified here; the UPDATE_LIST message is the only signal
					// sent after the removal.
					getList().remove(info);
					mUpdateHandler.sendEmptyMessage(ShopCarFragment.UPDATE_LIST);
					//更新全局购物车
					new GoodsNumUtils(mContext,mMainHander,mUpdateHandler);
					GoodsNumUtils.updateShopCarNum();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	// Holds the entry captured at bind time, so a click deletes the entry that row showed when it
	// was last bound.
	private class DeleteGoodsListener implements android.view.View.OnClickListener{
		ShopCarList cancel;
		DeleteGoodsListener(ShopCarList cancel){
			this.cancel = cancel;
		}
		@Override
		public void onClick(View v) {
			deleteGoods(cancel);
		}
		
	}
	
	// Sends entry id, user id, goods id and stock id; success removes the entry like a delete and
	// shows a success toast, anything else shows "收藏失败".
	private void addCollections(final ShopCarList info) {
		new LoadTask(mContext) {
			@Override
			protected Object doInBackground(Object... param) {
				return collectionParser.moveToCollection(info.getId(),Config.
						getUserId(mContext), info.getGoodsId(),info.getStockId());
			}

			@Override
			protected void onPostExecute(Object result) {
				if (null != result && "true".equals(result.toString())) {
					getList().remove(info);
					mUpdateHandler.sendEmptyMessage(ShopCarFragment.UPDATE_LIST);
					//更新全局购物车
					new GoodsNumUtils(mContext,mMainHander,mUpdateHandler);
					GoodsNumUtils.updateShopCarNum();
					UIUtils.toastShort(mContext, "移入收藏成功");
				}else{
					UIUtils.toastShort(mContext, "收藏失败");
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
    // The quantity editor and the specs layout are always shown one at a time.
    private void isEdit(GoodsHolder holder,boolean isEdit){
    	if(isEdit){
    		holder.editeLayout.setVisibility(View.VISIBLE);
    		holder.specsLayout.setVisibility(View.GONE);
    	}else{
    		holder.editeLayout.setVisibility(View.GONE);
    		holder.specsLayout.setVisibility(View.VISIBLE);
    	}
    }
}
