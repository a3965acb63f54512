/*
 * Drives the search filter panel. Each item added with setItem becomes one collapsible section for
 * brand, country or price. Each section's header sits over a nested ListView filled by the
 * matching child adapter. The checked ids stored here are pushed down to those child adapters on
 * every bind, and taps inside the nested lists go to listener classes in SearchFilterScreen.
 * Expand state is kept in three adapter-wide flags, one per section type, which ContainerListener
 * flips when a header is tapped.
 */
package com.hq.keatao.adapter.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.lib.model.choiceness.SearchFilterPriceItem;
import com.hq.keatao.lib.model.choiceness.SearchFilterPricerange;
import com.hq.keatao.ui.screen.classify.SearchFilterScreen;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FilterPriceAdapter extends BaseAdapter {

	private Context mContext;
	
	/**
	 * Items are only appended, so sections appear in the order setItem was called.
	 */
	private List<SearchFilterPriceItem> mList = new ArrayList<SearchFilterPriceItem>();
	
	private static final int TYPE_BRAND = 0x0001;
	private static final int TYPE_COUNTRY = 0x0002;
	private static final int TYPE_PRICE = 0x0003;
	
	/**
	 * The flags start false and the first header tap takes the collapse branch. So true means the
	 * section is collapsed and false means it is open.
	 */
	private boolean DEVELOP_BRAND;
	private boolean DEVELOP_COUNTRY;
	private boolean DEVELOP_PRICE;
	
	/**
	 * Null until set; a null id leaves every row of that section unchecked.
	 */
	private String checkBrandId;
	private String checkCountryId;
	private String checkPirceId;
	
	public FilterPriceAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * Appends rather than replaces, so adding the same item twice shows its section twice.
	 */
	public void setItem(SearchFilterPriceItem item){
		mList.add(item);
	}
	
	public void setCheckBrandId(String brandId){
		checkBrandId = brandId;
	}
	public void setCheckCountryId(String countryId){
		checkCountryId = countryId;
	}
	public void setCheckPrice(String priceId){
		checkPirceId = priceId;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The view type comes from the item itself, so sections can come in any order. Positions past
	 * the end fall back to the base class's type.
	 */
	@Override
	public int getItemViewType(int position) {

		int type;
		if (mList != null && position < mList.size()) {
			SearchFilterPriceItem item = mList.get(position);
			type = item.getType();
		}else{
			type = super.getItemViewType(position);
		}
		return type;
	}

	/**
	 * Android needs every value from getItemViewType to lie from 0 up to this count minus one, so
	 * this constant bounds what getType may return.
	 */
	@Override
	public int getViewTypeCount() {
		return SearchFilterPriceItem.TYPE_COUNT;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		ContainerHolder holder;
		// All three section kinds share one row layout; the type only decides what fills it.
		if(v == null){
			v = LayoutInflater.from(mContext).inflate(R.layout.item_search_filter_shop_car, null);
			holder = new ContainerHolder(v);
			v.setTag(holder);
		}else{
			holder = (ContainerHolder) v.getTag();
		}
		
		int type = getItemViewType(position);
		
		Log.i("FilterPriceAdapter", position+"");
		
		SearchFilterPriceItem item = (SearchFilterPriceItem) getItem(position);
		
		switch (type) {
		
		case SearchFilterPriceItem.TYPE_BRAND: //品牌
			
			@SuppressWarnings("unchecked")
			List<String> brandList = (List<String>) item.getObject();
			holder.name.setText("品牌");
			
			// The nested ListView keeps its adapter when the row is recycled, so the child adapter
			// is reused and only given the new list. A new one is made only for a fresh row. The
			// cast holds because recycled rows come back only to items of the same view type.
			FilterChildBrandAdapter brandAdapter = (FilterChildBrandAdapter) holder.listview.getAdapter();
			if(brandAdapter == null){
				brandAdapter = new FilterChildBrandAdapter(mContext);
				brandAdapter.setList(brandList);
				holder.listview.setAdapter(brandAdapter);
			}else{
				brandAdapter.setList(brandList);
			}
			// The checked id is pushed down on every bind so the child rows read the current
			// choice when they draw.
			brandAdapter.setCheckBrandId(checkBrandId);
			// The nested list is sized to fit all its children after each list change, so the
			// whole section shows inside the outer list.
			UIUtils.setListViewHeightBasedOnChildren(holder.listview);
			// New item and header listeners are set on each bind so both act on this row's holder,
			// not on whatever the view showed before.
			holder.listview.setOnItemClickListener(new SearchFilterScreen.BrandItemListener(holder.listview));
			
			holder.container.setOnClickListener(new ContainerListener(holder,TYPE_BRAND));
			
			break;
			
		case SearchFilterPriceItem.TYPE_COUNTRY: //国家
			
			@SuppressWarnings("unchecked")
			List<String> countryList = (List<String>) item.getObject();
			holder.name.setText("国家");
			
			FilterChildCountryAdapter countryAdapter = (FilterChildCountryAdapter) holder.listview.getAdapter();
			if(countryAdapter == null){
				countryAdapter = new FilterChildCountryAdapter(mContext);
				countryAdapter.setList(countryList);
				holder.listview.setAdapter(countryAdapter);
			}else{
				countryAdapter.setList(countryList);
			}
			countryAdapter.setCheckCountryId(checkCountryId);
			UIUtils.setListViewHeightBasedOnChildren(holder.listview);
			holder.listview.setOnItemClickListener(new SearchFilterScreen.CountryItemListener(holder.listview));
			
			holder.container.setOnClickListener(new ContainerListener(holder,TYPE_COUNTRY));
			
			break;
			
		case SearchFilterPriceItem.TYPE_PRICE: //价格
			
			@SuppressWarnings("unchecked")
			List<SearchFilterPricerange> priceList = (List<SearchFilterPricerange>) item.getObject();
			holder.name.setText("价格（元）");
			
			FilterChildPriceAdapter priceAdapter = (FilterChildPriceAdapter) holder.listview.getAdapter();
			if(priceAdapter == null){
				priceAdapter = new FilterChildPriceAdapter(mContext);
				priceAdapter.setList(priceList);
				holder.listview.setAdapter(priceAdapter);
			}else{
				priceAdapter.setList(priceList);
			}
			priceAdapter.setCheckPirceId(checkPirceId);
			UIUtils.setListViewHeightBasedOnChildren(holder.listview);
			holder.listview.setOnItemClickListener(new SearchFilterScreen.PriceItemListener(holder.listview));
			
			holder.container.setOnClickListener(new ContainerListener(holder,TYPE_PRICE));
			
			break;

		default:
			break;
		}
		return v;
	}

	class ContainerHolder{
		RelativeLayout container;
		TextView name;
		ImageView img;
		View line;
		ListView listview;
		
		ContainerHolder(View v){
			container = (RelativeLayout) v.findViewById(R.id.item_search_filter_shop_car_name_layout);
			name =(TextView) v.findViewById(R.id.item_search_filter_shop_car_name);
			img = (ImageView) v.findViewById(R.id.item_search_filter_shop_car_check_btn_img);
			line = v.findViewById(R.id.item_search_filter_shop_car_line);
			listview = (ListView) v.findViewById(R.id.item_search_filter_shop_car_list);
		}
	}
	
	/**
	 * Bound to one row's holder and a section type. The type chooses which shared flag is read and
	 * flipped.
	 */
	class ContainerListener implements View.OnClickListener{

		int type;
		ContainerHolder holder;
		
		ContainerListener(ContainerHolder holder, int type){
			this.type = type;
			this.holder = holder;
		}
		
		@Override
		public void onClick(View v) {
			
			switch (type) {
			case TYPE_BRAND:
				// A true flag means collapsed, so a tap opens the section: down arrow, title
				// color, and divider and list shown. Otherwise the tap closes it: right arrow,
				// gray name, list gone, and a divider that turns invisible but keeps its space.
				// The flag is per adapter, so rows of the same type share it.
				if(DEVELOP_BRAND){
					holder.img.setImageBitmap(UIUtils.drawbleToBitmap(mContext,R.drawable.subject_down_btn));
					holder.name.setTextColor(mContext.getResources().getColor(R.color.title_color));
					holder.line.setVisibility(View.VISIBLE);
					holder.listview.setVisibility(View.VISIBLE);
					DEVELOP_BRAND = false;
				}else{
					holder.img.setImageBitmap(UIUtils.drawbleToBitmap(mContext,R.drawable.subject_right_btn));
					holder.listview.setVisibility(View.GONE);
					holder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
					holder.line.setVisibility(View.INVISIBLE);
					DEVELOP_BRAND = true;
				}
				
				break;
				
			case TYPE_COUNTRY:

				// Same toggle as the brand section, driven by the country flag.
				if(DEVELOP_COUNTRY){
					holder.img.setImageBitmap(UIUtils.drawbleToBitmap(mContext,R.drawable.subject_down_btn));
					holder.listview.setVisibility(View.VISIBLE);
					holder.line.setVisibility(View.VISIBLE);
					holder.name.setTextColor(mContext.getResources().getColor(R.color.title_color));
					
					DEVELOP_COUNTRY = false;
				}else{
					holder.img.setImageBitmap(UIUtils.drawbleToBitmap(mContext,R.drawable.subject_right_btn));
					holder.listview.setVisibility(View.GONE);
					holder.line.setVisibility(View.INVISIBLE);
					holder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
					DEVELOP_COUNTRY = true;
				}
				
				break;
				
			case TYPE_PRICE:
				
				// Same toggle again, driven by the price flag.
				if(DEVELOP_PRICE){
					holder.img.setImageBitmap(UIUtils.drawbleToBitmap(mContext,R.drawable.subject_down_btn));
					holder.listview.setVisibility(View.VISIBLE);
					holder.line.setVisibility(View.VISIBLE);
					holder.name.setTextColor(mContext.getResources().getColor(R.color.title_color));
					DEVELOP_PRICE = false;
				}else{
					holder.img.setImageBitmap(UIUtils.drawbleToBitmap(mContext,R.drawable.subject_right_btn));
					holder.listview.setVisibility(View.GONE);
					holder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
					holder.line.setVisibility(View.INVISIBLE);
					DEVELOP_PRICE = true;
				}
				
				break;

			default:
				break;
			}
			
		}
	}
}
