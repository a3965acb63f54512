/*
 * Shows search suggestion sections for the search edit screen, each a titled row of option buttons
 * in a flow group. A history section shows a delete button, which removes the first list entry and
 * deletes the stored local search category; a hot section hides that button. Picking an option
 * records it in search history through Config.categoryDao. It then opens a screen by the option's
 * type: a category's goods, a brand's goods, or a keyword search. The group is cleared afterwards
 * so the same option can be picked again.
 */
package com.hq.keatao.adapter.classify;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.classify.SearchHistory;
import com.hq.keatao.lib.model.classify.SearchLocalItem;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.classify.SearchLocalEditScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.FlowRadioGroup;

import java.util.List;

@SuppressLint("InflateParams")
public class SearchHistoryAdapter extends ArrayListAdapter<SearchHistory>{

	private SearchLocalEditScreen mContext;
	private ScreenManager mScreenManager;
	
	public SearchHistoryAdapter(SearchLocalEditScreen context){
		super(context);
		mContext = context;
		mScreenManager = new ScreenManager(context);
	}
	
	@Override
	public View getView(int position, 
			View v, ViewGroup parent) {
		
		StrHolder holder;
		// Marks a freshly inflated row, which has no old buttons to remove.
		boolean IS_NEW = false;
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_screen_search_local_history, null);
			holder = new StrHolder(v);
			v.setTag(holder);
			IS_NEW = true;
		}else{
			holder = (StrHolder)v.getTag();
		}
		SearchHistory info = (SearchHistory)getItem(position);
		int type = info.getType();
		//1历史搜索2热门搜索
		if(type == SearchHistory.TYPE_HISTORY){
			holder.text.setText("历史搜索");
			holder.img.setBackgroundResource(R.drawable.icon_clock);
			holder.wrongBtn.setVisibility(View.VISIBLE);
		}else if(type == SearchHistory.TYPE_HOT){
			holder.text.setText("热门搜索");
			holder.img.setBackgroundResource(R.drawable.icon_start);
			holder.wrongBtn.setVisibility(View.GONE);
		}
		
		//当标题为历史搜索时需要用数据库删除数据并且更新listview
		holder.wrongBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes section 0 and deletes the stored category under the "serch_local" key,
				// then refreshes the list even if nothing was removed.
				if(getList().size() > 0){
					getList().remove(0);
					Config.categoryDao.deleteCategory("serch_local");
				}
				notifyDataSetChanged();
			}
		});
		
		List<SearchLocalItem> itemList = info.getItemList();
		
		// Recycled rows still hold the previous section's buttons, so these are dropped before the
		// rebuild.
		if(!IS_NEW){
			if(holder.group.getChildCount() > 0){
				holder.group.removeAllViews();
			}
		}
		
		for(int j = 0; j < itemList.size(); j++){
			RadioButton btn = (RadioButton)LayoutInflater.from(mContext).inflate(R.layout.item_search_radio_btn, null);
			btn.setText(itemList.get(j).getName());
			btn.setTextColor(mContext.getResources().getColor(R.color.grey));
			btn.setBackgroundResource(R.drawable.search_history_btn_white_bg);
			// The button id equals its index in itemList; the listener uses checkedId to index
			// that list.
			btn.setId(j);
			holder.group.addView(btn, j);
		}
		
		// A new listener is set on each bind so that it captures this section's items.
		holder.group.setOnCheckedChangeListener(new MyClickChangeListener(holder.group, itemList));
		
		return v;
	}
	
	private class MyClickChangeListener implements RadioGroup.OnCheckedChangeListener{

		FlowRadioGroup radioGroup;
		List<SearchLocalItem> itemList;
		MyClickChangeListener(FlowRadioGroup radioGroup, List<SearchLocalItem> itemList){
			this.radioGroup = radioGroup;
			this.itemList = itemList;
		}
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The clearCheck at the end of this method calls back with -1; returning here stops
			// that value from indexing the list.
			if(checkedId == -1){
				return;
			}
			for(int i = 0; i < group.getChildCount(); i++){
				
			}
			
			// The option is saved to history before navigating, for every type, including values
			// other than 1 to 3.
			SearchLocalItem item = itemList.get(checkedId);
			Config.categoryDao.insertSearchHistory(item.getId(), item.getName(), item.getType());
			//1类别,2品牌,3搜索文本
			int type = UIUtils.StringToInt(item.getType());
			if(type == 1){
				GoodsCategoryInfo info = Config.categoryDao.showCategoryById(item.getId());
				mScreenManager.showFindGoods(info, SearchGoodsListScreen.FROM_SEARCH);
			}else if(type == 2){
				LocalBrandInfo brand = Config.categoryDao.findBrandById(item.getId());
				mScreenManager.show(ChoicenessBrandByGoodsScreen.class, brand);
			}else if(type == 3){
				mScreenManager.showFindGoods(item.getName(), SearchGoodsListScreen.FROM_KEY_WORD);
			}
			// Unchecks the button so the next tap on it fires a change again; the -1 callback this
			// causes is ignored above.
			group.clearCheck();
		}
	}

	/**
	 * Views of one section row, looked up once at inflation and kept in the row's tag.
	 */
	public class StrHolder{
		public ImageView img,wrongBtn;
		public TextView text;
		FlowRadioGroup group;
		public StrHolder(View v){
			this.img = (ImageView)v.findViewById(R.id.item_screen_search_local_edit_clock);
			this.text = (TextView)v.findViewById(R.id.item_screen_search_local_edit_text);
			this.wrongBtn = (ImageView)v.findViewById(R.id.item_screen_search_local_edit_wrong);
			this.group = (FlowRadioGroup)v.findViewById(R.id.item_screen_search_local_radiogroup);
		}
		
	}
}
