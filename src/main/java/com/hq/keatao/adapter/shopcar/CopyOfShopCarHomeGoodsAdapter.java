/*
 * Backs the shopping-cart list with two groups of cart entries: items that can still be bought and
 * items that are no longer valid, the latter shown after a single header row. setOkList and
 * setCancalList rebuild mAllList in the order valid items, header, invalid items. getView maps
 * each position back into mListOK or mListCancel by offset, so the three lists must stay in step.
 * Every row is wrapped in a SlideView that keeps its holder in its tag. Row listeners either
 * change selection state locally or run a LoadTask (change quantity, delete, move to favourites);
 * on success the task edits the lists, refreshes the adapter and calls the screen's checkoutAll.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarItem;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.lib.parser.ShopCarParser;
import com.hq.keatao.lib.parser.mine.CollectionParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineUserLoginScreen;
import com.hq.keatao.ui.screen.shopcar.ShopCarHomeScreen;
import com.hq.keatao.ui.utils.GoodsNumUtils;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车内商品信息
 */
@SuppressLint({ "InflateParams", "ResourceAsColor", "HandlerLeak" }) 
public class CopyOfShopCarHomeGoodsAdapter extends BaseAdapter {

	// The owning screen serves as the Context, as the slide listener for each row, and as the
	// target of checkoutAll after selection or cart contents change.
	private ShopCarHomeScreen mContext;
	private ScreenManager mScreenManager;
	// Passed to GoodsNumUtils after each successful server change, so setMainHandler should be
	// called before the user can act on a row.
	private Handler mMainHander;
	private LayoutInflater mLayoutInflater;
	private ShopCarParser shopcarParser;
	private CollectionParser collectionParser;
	// Display order for every position: mListOK entries first, then titleItem, then mListCancel
	// entries. Positions in getView are interpreted against this layout.
	private List<ShopCarItem> mAllList = new ArrayList<ShopCarItem>(); 
	private List<ShopCarItem> mListOK = new ArrayList<ShopCarItem>(); 
	private List<ShopCarItem> mListCancel = new ArrayList<ShopCarItem>(); 
	// One shared header sentinel of view type 2. It is added and removed by reference, so only one
	// copy ever sits in mAllList.
	ShopCarItem titleItem = new ShopCarItem(2,"以下为已失效商品"); 
	public  CopyOfShopCarHomeGoodsAdapter(ShopCarHomeScreen context) {
		this.mContext = context;
		mScreenManager = new ScreenManager(context);
		shopcarParser =new ShopCarParser(context);
		collectionParser = new CollectionParser(context);
		mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setMainHandler(Handler handler){
		this.mMainHander =handler;
	}
	// Strips the old valid items, the header and the invalid items from mAllList, then appends the
	// new valid items followed by the header and invalid items. This keeps the header and invalid
	// rows after the valid ones even when this is called after setCancalList.
	public void setOkList(List<ShopCarItem> list){
		if(mListOK.size() > 0){
			mAllList.removeAll(mListOK);
			mListOK.clear();
		 }
		mAllList.remove(titleItem);
		if(mListCancel.size() > 0){
			mAllList.removeAll(mListCancel);
		}
		mListOK.addAll(list);
		mAllList.addAll(mListOK);
		if(mListCancel.size() > 0){
			if(!mAllList.contains(titleItem)){
			   mAllList.add(titleItem);
			}
			mAllList.addAll(mListCancel);
		}
	}
	// A null list drops the header. A non-null list, even an empty one, re-adds the header if
	// missing and appends the new invalid items after whatever is already in mAllList.
	public void setCancalList(List<ShopCarItem> list){
		if(mListCancel.size() > 0){
			mAllList.removeAll(mListCancel);
			mListCancel.clear(); 
		}
		if(list == null){
			mAllList.remove(titleItem);
		}else{
			mListCancel.addAll(list);
			if(!mAllList.contains(titleItem)){
			   mAllList.add(titleItem);
			}
			mAllList.addAll(mListCancel);
		}
		
	}
	@Override
	public int getCount() {
		// With no invalid items, only the valid rows are counted. A header left at the end of
		// mAllList then falls outside the count and is never drawn.
		return  mListCancel.size() > 0 ? mAllList.size() : mListOK.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are resolved through the adapter's own lists, so no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	// The row type comes from each ShopCarItem: 0 for a valid item, 1 for an invalid one, 2 for
	// the header, as getView handles them.
	@Override
	public int getItemViewType(int position) {
		int type;
		if (mAllList != null && position < mAllList.size()) {
			ShopCarItem item = mAllList.get(position);
			type = item.getType();
		}else {
			type = super.getItemViewType(position);
		}
		return type;
	}
	@Override
	public int getViewTypeCount() {
		// Must cover types 0 to 2 returned by getItemViewType. Because the list recycles views per
		// type, an invalid-item row whose quantity controls were hidden is never handed back for a
		// valid item.
		return 3;
	}
	// Builds or reuses a SlideView for the row, binds it from the list matching its type, attaches
	// fresh listeners holding the current index, and collapses any slide left open by a previous
	// use.
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		GoodsHolder okHolder = null;
		CancelTitleHodler titleHodler = null;
		// Every row this adapter creates is a SlideView, so a recycled view can be cast directly.
		SlideView slideView = (SlideView) v;
		View item;
		final int type = getItemViewType(position);
		Log.i("购物车列表", position+"");
		if (slideView == null) {
			switch (type) {
			// Valid and invalid items share one layout and one GoodsHolder. The type-1 branch
			// below hides the controls an invalid item cannot use.
			case 0:
			case 1:
				item = mLayoutInflater.inflate(R.layout.item_shop_car_home_listview_info, null);
				slideView=new SlideView(mContext);
				slideView.setContentView(item);
				okHolder = new GoodsHolder(slideView);
				slideView.setOnSlideListener(mContext);
				slideView.setTag(okHolder);
				break;
			case 2:
				item = mLayoutInflater.inflate(R.layout.item_shop_car_cancel_title, null);
				slideView=new SlideView(mContext);
				slideView.setContentView(item);
                titleHodler = new CancelTitleHodler(slideView);
                slideView.setTag(titleHodler);
				break;
			}
		}else{
			
				// The recycled view came from the same view type, so its tag holds the matching
				// holder class.
				switch (type) {
				case 0:
				case 1:
					okHolder = (GoodsHolder)v.getTag();
					break;
				case 2:
					titleHodler = (CancelTitleHodler)v.getTag();
					break;
				}
				
		}
		
		switch (type) {
		case 0:
			// Valid items occupy positions 0 to mListOK.size()-1 of mAllList, so the position
			// doubles as the index into mListOK.
			final ShopCarList info = (ShopCarList) mListOK.get(position).getObject();
			ShopCarGoods good = info.getGood();
			okHolder.bigImg.setVisibility(View.GONE);
			okHolder.addBtn.setClickable(true);
			okHolder.subBtn.setClickable(true);
			Config.configImageLoader.DisplayImage(good.getSmallImage(), okHolder.shopImg);
			okHolder.shopImg.setOnClickListener(new ImageListener(position,0));
			okHolder.price.setText("￥"+good.getPrice());
			String name=good.getName();
			okHolder.nmae.setText(name);
			//已选择商品的数量
			if(!"".equals(info.getAmount()) &&  info.getAmount() != null){
				okHolder.numEdit.setText(info.getAmount());  
				okHolder.buyNum.setText("X"+info.getAmount());
			}else{
				okHolder.numEdit.setText("");
			}
			 // State 0 means unselected, 1 means selected, and 2 means edit mode, which shows the
			 // quantity editor and the delete icon.
			 int state = info.getState();
			 if(state == 0 ){
				 isEdit(okHolder,false);
				 okHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
			 }else if(state == 1 ){
				 okHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right); 
			 }else if(state == 2 ){
				 isEdit(okHolder,true);
				 okHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_del); 
			 }
			// Status "1" shows the favourites text instead of the move-to-favourites button, and
			// "0" does the reverse. Any other value leaves both as they were.
			String status = info.getStatus();
			if(status != null && !"".equals(status) ){
				if("0".equals(status)){
					 showNumLayout(false,okHolder);
				}else if("1".equals(status)){
					 showNumLayout(true,okHolder);
				}
			}
		    List<String> specsList = good.getAttributeList();
			// Only the first two attributes are shown. For example, ["Red","XL","Cotton"] becomes
			// "Red | XL".
			if(specsList.size() >0){
				StringBuffer sb = new StringBuffer();
				for(int i =0 ; i < specsList.size() ;i++){
					if(i == 1){
						sb.append(" | "+specsList.get(i).toString());
					}else if(i == 0){
					   sb.append(specsList.get(i).toString());	
					}
				}
				okHolder.specsText.setText(sb.toString());
			}else{
				okHolder.specsText.setText("");
			}
			//选中状态切换
			okHolder.deleBtn.setOnClickListener(new MyListenter(slideView,info,okHolder));
			//移入收藏
			okHolder.favoriteBtn.setOnClickListener(new MyCollectionsListener(info,0,position));
			//增加数量
			okHolder.addBtn.setOnClickListener(new UpdateNumberListener(info,"1",okHolder));
			//减少数量
			okHolder.subBtn.setOnClickListener(new UpdateNumberListener(info,"-1",okHolder));
			// The item keeps a reference to its current row, and shrink closes a slide that may
			// still be open from an earlier binding.
			info.slideView=slideView;
			info.slideView.shrink();
			okHolder.deleteHolder.setOnClickListener(new DeleteGoodsListener(info,0,position));
			break;	
		case 1:
			// The offset skips the valid rows and the header. With 3 valid items, position 4 gives
			// index 0. A position at or before the header gives a negative index and is not bound.
			final int index = position-mListOK.size()-1;
			if(index > -1){
				final ShopCarList calcel = (ShopCarList) mListCancel.get(index).getObject();
				ShopCarGoods cancelGood = calcel.getGood();
				okHolder.bigImg.setVisibility(View.VISIBLE);
				okHolder.buyNum.setVisibility(View.VISIBLE);
				okHolder.addBtn.setVisibility(View.GONE);
				okHolder.subBtn.setVisibility(View.GONE);
				okHolder.numEdit.setVisibility(View.GONE);
				okHolder.deleBtn.setVisibility(View.GONE);
				Config.configImageLoader.DisplayImage(cancelGood.getSmallImage(), okHolder.shopImg);
				okHolder.shopImg.setOnClickListener(new ImageListener(index,1));
				okHolder.price.setText("￥"+cancelGood.getPrice());
				okHolder.nmae.setText(cancelGood.getName());
				okHolder.buyNum.setText("x"+calcel.getAmount());
				int cancelstate = calcel.getState();
				isEdit(okHolder,false);
				 if(cancelstate == 0 ){
					 okHolder.deleBtn.setVisibility(View.GONE);
					 okHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
				 }else if(cancelstate == 1 ){
					 okHolder.deleBtn.setVisibility(View.GONE);
					 okHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right); 
				 }else if(cancelstate == 2 ){
					 okHolder.deleBtn.setVisibility(View.VISIBLE);
					 okHolder.deleBtn.setBackgroundResource(R.drawable.icon_circle_del); 
				 }
				List<String> cancelSpecsList = cancelGood.getAttributeList();
				if(cancelSpecsList.size() >0){
					LayoutInflater infla = mContext.getLayoutInflater();
					TextView text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, null);
					StringBuffer sb = new StringBuffer();
					for(int i =0 ; i < cancelSpecsList.size() ;i++){
						if(i == 1){
							sb.append(" | "+cancelSpecsList.get(i).toString());
						}else if(i == 0){
						   sb.append(cancelSpecsList.get(i).toString());	
						}
					}
					text.setText(sb.toString());
					// The specs are added as a new child TextView, so earlier children are cleared
					// to keep recycled rows from stacking text.
					if(okHolder.specsLayout.getChildCount() > 0){
						okHolder.specsLayout.removeAllViews();
					}
					okHolder.specsLayout.addView(text);
				}
				okHolder.deleBtn.setOnClickListener(new MyListenter(slideView,calcel,okHolder));
				okHolder.deleteHolder.setOnClickListener(new DeleteGoodsListener(calcel,1,index));
				calcel.slideView=slideView;
				calcel.slideView.shrink();
			}
			break;
		case 2 :
			   // The header is shown only while invalid items exist.
			   if(mListCancel.size() > 0){
				   titleHodler.title.setVisibility(View.VISIBLE);
			   }else{
				   titleHodler.title.setVisibility(View.GONE);
			   }
				break;
		}
		return slideView;
	}
	// Holds the item, the group (0 for valid, any other value for invalid) and the index within
	// that group, all captured at bind time. A full data refresh rebinds rows with current
	// indices.
	private class DeleteGoodsListener implements OnClickListener{
		ShopCarList cancel;
		int type;
		int index;
		DeleteGoodsListener(ShopCarList cancel,int type,int index){
			this.cancel=cancel;
			this.type=type;
			this.index=index;
		}
		@Override
		public void onClick(View v) {
			deleteGoods(cancel,type,index);
		}
		
	}
	// Caches the child views of the shared item layout so a recycled row avoids repeated lookups.
	class GoodsHolder {
		ImageView  shopImg;
		TextView   nmae;
		TextView   price;
		Button     deleBtn;
		LinearLayout editeLayout;
		Button    subBtn;
		Button    addBtn;
		TextView  numEdit;
		Button 	  favoriteBtn;
		TextView  favoriteText; 
		ViewGroup deleteHolder;
		ImageView bigImg; 
		TextView  specsText; 
		LinearLayout specsLayout; 
		TextView  buyNum;
		GoodsHolder(View v) {
			deleBtn=(Button) v.findViewById(R.id.item_shop_car_source_layout_all_btn);
			shopImg = (ImageView) v.findViewById(R.id.item_shop_car_source_layout_goods_img);
			nmae =(TextView) v.findViewById(R.id.item_shop_car_source_layout_goods_name);
			price=(TextView) v.findViewById(R.id.item_shop_car_source_layout_goods_price); 
			editeLayout=(LinearLayout) v.findViewById(R.id.item_shop_car_source_layout_edit_layout);
			subBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_num_sub_btn);
			addBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_num_add_btn);
			numEdit  = (TextView) v.findViewById(R.id.item_shop_car_source_layout_num_edit);
			favoriteBtn = (Button) v.findViewById(R.id.item_shop_car_source_layout_remove_to_favorite_btn);
			favoriteText = (TextView) v.findViewById(R.id.item_shop_car_source_layout_remove_to_favorite_text);
			deleteHolder = (ViewGroup) v.findViewById(R.id.holder);
			bigImg = (ImageView) v.findViewById(R.id.item_shop_car_source_layout_goods_big);
			specsText=(TextView) v.findViewById(R.id.item_shop_car_source_layout_specs_layout_attrible);
			specsLayout = (LinearLayout)v.findViewById(R.id.item_shop_car_source_layout_specs_layout);
			buyNum = (TextView) v.findViewById(R.id.item_shop_car_source_layout_num_layout_has_buy_num);
		} 
	}
	class CancelTitleHodler{
		TextView title;
		CancelTitleHodler(View v){
			title = (TextView) v.findViewById(R.id.item_shop_car_cancel_title_text);
		}
	}
	 // Shows either the favourites text or the favourites button, never both.
	 private void showNumLayout(boolean show,GoodsHolder holder){
		    if(show){
		    	 holder.favoriteText.setVisibility(View.VISIBLE);
		    	 holder.favoriteBtn.setVisibility(View.GONE);
		    }else{
		    	holder.favoriteText.setVisibility(View.GONE);
		    	 holder.favoriteBtn.setVisibility(View.VISIBLE);
		    }
	}
	 
	// Toggles a row's selection. In edit mode it slides the row open instead.
	class MyListenter implements OnClickListener{
		SlideView mSlideView;
		GoodsHolder holder;
		ShopCarList info;
		MyListenter(SlideView slideView,ShopCarList info,GoodsHolder holder){
			mSlideView=slideView;
			this.holder=holder;
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			 int state = info.getState();
			 int count =UIUtils.StringToInt(info.getAmount());
			 if(state == 0){
				 // An item with a zero or unparsable amount cannot be selected.
				 if(count > 0){
					 info.setState(1); 
				     holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_right);
				     mContext.checkoutAll();
				 }
			 }else if(state == 1){
				 info.setState(0); 
				 holder.deleBtn.setBackgroundResource(R.drawable.icon_circle_null);
				 mContext.checkoutAll();
			 }else if (state == 2){
				 // Scrolls the row horizontally by 100 dp to reveal the area behind it.
				 mSlideView.smoothScrollTo(UIUtils.dipToPixels(mContext, 100), 0);
			 }
			
		}
	}
	// The constructor's type argument is not stored, and the click always passes group 0, so only
	// valid items are removed on success.
	class MyCollectionsListener implements OnClickListener{
		ShopCarList info;
		int index;
		MyCollectionsListener(ShopCarList info,int type,int index){
			this.info=info;
			this.index=index;
		}

		@Override
		public void onClick(View v) {
			// Without a stored login flag, the user is sent to the login screen instead of making
			// the request.
			boolean isLogin = Settings.getBoolean(mContext, "is_login", false);
			if(isLogin){
				addCollections(info,0,index);
			}else{
				UIUtils.toastShort(mContext, "您需要先登录");
				mScreenManager.show(MineUserLoginScreen.class,MineUserLoginScreen.LOGIN_RETURN_TYPE_GOODS_DETAIL);
			}
		}
	}
	// Sends a quantity change of "1" or "-1" to the server in the background, then applies it
	// locally on a "true" reply.
	private void updateNumber(final ShopCarList info,final String type,final GoodsHolder holder){
		new LoadTask(mContext){
			@Override
			protected Object doInBackground(Object... param) {
				return shopcarParser.updateCart(info.getId(),Config.getUserId(mContext),info.getStockId(),type);
			} 
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
            	if (result != null && "true".equals(result.toString())) {
            		// The new amount comes from the item's stored amount plus or minus one, not from
            		// the server reply. That reply only confirms success.
            		int num=UIUtils.StringToInt(info.getAmount());
            		if("1".equals(type)){
            		    info.setAmount(String.valueOf(num+1));
            		    holder.numEdit.setText(String.valueOf(num+1));
            		}else{
            			info.setAmount(String.valueOf(num-1));
            			holder.numEdit.setText(String.valueOf(num-1));
            		}
            		notifyDataSetChanged();
            		 // Totals only change for a selected item, so checkoutAll runs only when state
            		 // is 1.
            		 int state = info.getState();
            		 if(state == 1){
            			 mContext.checkoutAll();
            		 }
            		new GoodsNumUtils(mContext,mMainHander);
            		GoodsNumUtils.updateShopCarNum();
            	 }
            	// The loading dialog is dismissed whatever the result, including on failure.
            	UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	// Checks purchase limits locally before any request is sent, using the number currently shown
	// in numEdit.
	class UpdateNumberListener implements OnClickListener{
		ShopCarList info;
		String type;
		GoodsHolder holder;
		UpdateNumberListener(ShopCarList info,String type,GoodsHolder holder){
			this.info=info;
			this.type=type;
			this.holder = holder;
		}
		@Override
		public void onClick(View v) {
			int num=UIUtils.StringToInt(holder.numEdit.getText().toString());
			ShopCarGoods good = info.getGood();
			if("1".equals(type)){
				int purchaseNumber = UIUtils.StringToInt(good.getPurchaseNumber());
				int amount = UIUtils.StringToInt(good.getAmount());
				// A purchase limit of 0 means only stock caps the quantity. With limit 2, stock 10
				// and 2 shown, a toast appears and nothing is sent.
				if(purchaseNumber == 0){
					if(num >= amount)            
					    return; 
				}else {
					 if(num >= purchaseNumber){
						 UIUtils.toastShort(mContext, "该商品限购"+purchaseNumber+"件");
						 return; 
					 }
					 if(num >= amount) 
						 return;	 
				   }
				
			}else if("-1".equals(type)){
				// The quantity cannot drop below the minimum sale count. With a minimum of 1 and 1
				// shown, the decrease is refused with a toast.
				int startNumber=UIUtils.StringToInt(good.getStartNumber());
				if(num == startNumber){
					UIUtils.toastShort(mContext,"该商品"+startNumber+"件起售");
					return;
				}
				if(num == 0)
					return;
			}
			updateNumber(info,type,holder);	
		}	
	}
	
	
	
	// Deletes the cart entry on the server. On success it removes the item from mAllList and from
	// its group at the stored index, then refreshes the list and the cart count.
	private void deleteGoods(final ShopCarList info, final int type, final int index){
		new LoadTask(mContext){

			@Override
			protected Object doInBackground(Object... params) {
				return shopcarParser.delete(Config.getUserId(mContext), info.getId());
			}
			@Override
			protected void onPostExecute(Object result) {
            	if (result != null && "true".equals(result.toString())) {
            		 ShopCarItem item ;
            		 // The item is removed from mAllList by object before the group list loses it
            		 // by index, because the index is only valid in the group list.
            		 if(type == 0){
            		    
            		    item = mListOK.get(index);
            		    mAllList.remove(item);
            		    mListOK.remove(index);
            		 }else{
            			
            			 item = mListCancel.get(index); 
            			 mAllList.remove(item);
            			 mListCancel.remove(index);
            		 }
            		// If this removed the last invalid item, the header stays in mAllList but is
            		// left out by getCount.
            		notifyDataSetChanged();
            		mContext.checkoutAll();
            		new GoodsNumUtils(mContext,mMainHander);
    				GoodsNumUtils.updateShopCarNum();
            	 }
            	UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	// Moves a cart entry to favourites on the server and, for group 0, drops it from the cart
	// lists. Success and failure are both reported with a toast.
	private void addCollections(final ShopCarList info,final int type,final int index) {
		new LoadTask(mContext){
			@Override
			protected Object doInBackground(Object... param) {
				return collectionParser.moveToCollection(info.getId(),Config.getUserId(mContext),info.getGoodsId(),info.getStockId());
			}  
			@Override 
			protected void onPostExecute(Object result) {
            	if (result != null && "true".equals(result.toString())) {
            		 if(type == 0){
             		    
             		    ShopCarItem item = mListOK.get(index);
             		    mAllList.remove(item);
             		    mListOK.remove(index);
             		 }
            		 notifyDataSetChanged();
             		new GoodsNumUtils(mContext,mMainHander);
     				GoodsNumUtils.updateShopCarNum();
             		UIUtils.toastShort(mContext, "移入收藏成功");
            	 }else{  
            		 UIUtils.toastShort(mContext, "收藏失败");
            	 }   
            	UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}
	// The index refers to mListOK for type 0 and to mListCancel for any other type, matching how
	// getView builds it.
	class ImageListener implements OnClickListener{
		private int index;
		int type;
		public ImageListener(int position ,int type) {
			this.index = position;
			this.type =type;
		}
		@Override
		public void onClick(View v) {
			 ShopCarItem item ;
			if(type == 0 ){
				item = mListOK.get(index);
			}else{
				item = mListCancel.get(index); 
			}
			ShopCarList carList = (ShopCarList) item.getObject();
			// Opens the goods detail page for the tapped item using its goods id and stock id.
			mScreenManager.showGoodsDetail(3,carList.getGood().getGoodsId(),carList.getStockId());
		}
	}
	//切换编辑状态的显示
	private void isEdit(GoodsHolder holder,boolean edit) {
		// Called with true only for a valid item in state 2. Invalid items and the other states
		// pass false, which shows the specs area.
		if(edit){
			 holder.editeLayout.setVisibility(View.VISIBLE);
			 holder.specsLayout.setVisibility(View.GONE);
		}else{
			holder.editeLayout.setVisibility(View.GONE);
			holder.specsLayout.setVisibility(View.VISIBLE);
		}
	}
}
