/*
 * Lets the user pick filters for a goods search (attribute values, brand, country and price range)
 * and broadcasts the chosen values to the goods list. onCreate reads the caller type and any
 * preselected values from the intent. For search or shopping-cart callers, downFilter then loads a
 * SearchFilter in the background and fills the two adapters. Attribute picks arrive on mHandler as
 * CHECKED_PARAMENT messages and go into checkedParamentMap; brand, country and price picks are
 * written by the static nested listeners into the static check fields. The confirm button packs
 * every non-empty selection into a Bundle, broadcasts "com.hq.keatao.goodsFilter" and shows
 * SearchGoodsListScreen.
 */
package com.hq.keatao.ui.screen.classify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.classify.FilterChildBrandAdapter;
import com.hq.keatao.adapter.classify.FilterChildCountryAdapter;
import com.hq.keatao.adapter.classify.FilterChildPriceAdapter;
import com.hq.keatao.adapter.classify.FilterPriceAdapter;
import com.hq.keatao.adapter.classify.ParamentsAdapter;
import com.hq.keatao.lib.model.choiceness.SearchFilter;
import com.hq.keatao.lib.model.choiceness.SearchFilterHasCheckParaments;
import com.hq.keatao.lib.model.choiceness.SearchFilterParaments;
import com.hq.keatao.lib.model.choiceness.SearchFilterPriceItem;
import com.hq.keatao.lib.model.choiceness.SearchFilterPricerange;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.FlowRadioGroup;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索过滤
 */
@SuppressLint({ "HandlerLeak", "InflateParams","NewApi" })
public class SearchFilterScreen extends Activity implements View.OnClickListener {
	/**选中属性**/
	public static final int CHECKED_PARAMENT = 111111;
	/**新关键字**/
	public static final int FROM_KEY_WORD = 1;
	/**商品列表**/
	public static final int FROM_SEARCH = 2;
	/**购物车**/
	public static final int FROM_SHOP_CAR = 3;
	// Static, so it outlives this activity: initData only overwrites it when the intent carries
	// "type", otherwise the previous value stays. The initial 0 matches none of the FROM_
	// constants, so nothing is downloaded.
	private static int FROM_TYPE = 0;
	private MySearchTitle mTitle;
	private ListView mParamentListview;
	private ListView mPriceListview;
	private ParamentsAdapter mParamentAdapter;// 参数
	private FilterPriceAdapter mPriceAdapter;// 价格区间
	private ScreenManager mScreenManager;
	private Button mSubmintBtn;
	private SearchFilter searchFilter;
	// Static so the static nested item listeners can write the selection without a reference to
	// the activity; an empty string or null means nothing is selected, and onClick then leaves the
	// key out of the result.
	private static String checkBrandId;
	private static String checkCountryId;
	private static String checkPriceId;
	private static String checkPriceMin;
	private static String checkPriceMax;
	// 参数
	private String parameter;
	// Keyed by parameterId with the chosen value; since put replaces, each parameter keeps only
	// its latest pick.
	private Map<String, String> checkedParamentMap = new HashMap<String, String>();
	private GoodsParser mGoodsParser;
	// 品类id
	private String goodsClassId;
	// 购物车id
	private String promotionId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		UIUtils.fixKeyBoard(this);
		UIUtils.hideKeyBoardForce(this);
		setContentView(R.layout.screen_search_filter);
		mGoodsParser = new GoodsParser(this);
		mScreenManager = new ScreenManager(this);
		mParamentAdapter = new ParamentsAdapter(this);
		mPriceAdapter = new FilterPriceAdapter(this);
		// The parameter adapter reports attribute picks through this handler, so it is wired
		// before any list row can be shown.
		mParamentAdapter.setHanlder(mHandler);
		initTitle();
		// 初始化数据
		initData();
		initView();
		// Any other caller type (including FROM_KEY_WORD) gets no download, so both lists stay
		// empty.
		if (FROM_TYPE == FROM_SEARCH || FROM_TYPE == FROM_SHOP_CAR) {
			// 下载数据
			downFilter();
		}
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mTitle = (MySearchTitle) findViewById(R.id.screen_search_filter_title);
		mTitle.setSingleTextTtile("筛选");
		mTitle.setLeftListener(this);
		// 设置右键，重置
		mTitle.setRightBtnText("重置");
		mTitle.setRightListener(this);
		mTitle.setShowOrHideRightBtn(true);
	}

	/**
	 * 初始化intent数据
	 */
	private void initData() {
		Bundle b = getIntent().getExtras();
		// 来自哪里
		if (b != null && b.containsKey("type")) {
			FROM_TYPE = b.getInt("type");
			if (FROM_TYPE == FROM_SEARCH) {
				if (b.containsKey("goodsClassId")) {
					goodsClassId = b.getString("goodsClassId");
				}
			} else {
				if (FROM_TYPE == FROM_SHOP_CAR) {
					if (b.containsKey("promotionId")) {
						promotionId = b.getString("promotionId");
					}
				}
			}
			//价格
			checkPriceId = b.getString("priceId","");
			//品牌	
			checkBrandId = b.getString("brandId","");
			//国家
			checkCountryId =b.getString("countryId","");
			checkPriceMin = b.getString("priceMin","");
			checkPriceMax = b.getString("priceMax","");
			// Kept as raw JSON text; checkHasParameter parses it after the download to preselect
			// radio buttons.
			if(b.containsKey("parameter")){
				parameter = b.getString("parameter");
			}
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mParamentListview = (ListView) findViewById(R.id.screen_search_filter_attribute_container);
		mPriceListview = (ListView) findViewById(R.id.screen_search_filter_price_list);
		// 属性
		mParamentListview.setAdapter(mParamentAdapter);
		// 价格
		mPriceListview.setAdapter(mPriceAdapter);
		mSubmintBtn = (Button) findViewById(R.id.screen_search_filter_ok_btn);
		mSubmintBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		// 重置
		case R.id.layout_search_title_right_btn:
			resetData();
			break;
		// 确定
		case R.id.screen_search_filter_ok_btn:
			Intent i = new Intent("com.hq.keatao.goodsFilter");
			Bundle b = new Bundle();
			// setParamentsjson is only called with a non-empty map, because with zero entries its
			// final substring would strip the opening '[' itself.
			if (checkedParamentMap != null && checkedParamentMap.size() > 0) {
				b.putString("parameter", setParamentsjson());
			}
			if (!"".equals(checkBrandId) && checkBrandId !=null) {
				b.putString("brandId", checkBrandId);
			}
			if (!"".equals(checkCountryId) && checkCountryId != null) {
				b.putString("countryId", checkCountryId);
			}
			if (!"".equals(checkPriceId) && checkPriceId != null) {
				b.putString("priceId", checkPriceId);
			}
			if (!"".equals(checkPriceMin)  && checkPriceMin !=null) {
				b.putString("priceMin", checkPriceMin);
			}
			if (!"".equals(checkPriceMax) &&checkPriceMax !=null) {
				b.putString("priceMax", checkPriceMax);
			}
			i.putExtras(b);
			// The Bundle holds only the keys with a value, so receivers of this action see absent
			// keys for unselected filters.
			sendBroadcast(i);
			mScreenManager.show(SearchGoodsListScreen.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 筛选栏/商品参数列表/属性或购物车----根据不同来源触发不同逻辑
	 * 不同的分类，过滤条件也不同
	 */
	private void downFilter() {
		// doInBackground picks the endpoint by FROM_TYPE and returns null for any other type;
		// onPostExecute treats null like a failed load and only dismisses the loading dialog.
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				// 从购物车来
				if (FROM_TYPE == FROM_SHOP_CAR) {
					return mGoodsParser.getSearchFilterActivity(promotionId);
				} else if(FROM_TYPE == FROM_SEARCH) {
					// 从搜索的分类产品列表
					return mGoodsParser.getSearchFilter(goodsClassId);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					searchFilter = (SearchFilter) result;
					List<String> brandList = searchFilter.getBrandList();
					List<String> countryList = searchFilter.getCountryList();
					List<SearchFilterPricerange> priceList = searchFilter
							.getPriceList();
					// Each non-empty group adds one row to the price adapter, giving zero to three
					// rows in the order brand, country, price. Each group also passes its stored
					// selection so the row opens with it marked.
					if (brandList != null && brandList.size() > 0) {
						// 品牌
						mPriceAdapter.setItem(new SearchFilterPriceItem(SearchFilterPriceItem.TYPE_BRAND,
								brandList));
						//设置已选数据
						mPriceAdapter.setCheckBrandId(checkBrandId);
					}
					if (countryList != null && countryList.size() > 0) {
						// 国家
						mPriceAdapter.setItem(new SearchFilterPriceItem(SearchFilterPriceItem.TYPE_COUNTRY,
								countryList));
						//设置已选数据
						mPriceAdapter.setCheckCountryId(checkCountryId);
					}
					if (priceList != null && priceList.size() > 0) {
						// 价格区间
						mPriceAdapter.setItem(new SearchFilterPriceItem(SearchFilterPriceItem.TYPE_PRICE,
								priceList));
						//设置已选数据
						mPriceAdapter.setCheckPrice(checkPriceId);
					}
					// The list height is recomputed from its children only after all rows are
					// added, so it matches the final row count.
					UIUtils.setListViewHeightBasedOnChildren(mPriceListview);
					// checkHasParameter must follow showfilterParaments, because it walks the
					// adapter list that showfilterParaments sets.
					showfilterParaments();
					checkHasParameter();
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	/**
	 * 筛选列表,根据具体分类进行分类
	 */
	private void showfilterParaments() {
		List<SearchFilterParaments> paramentList = searchFilter
				.getParamentList();
		if (paramentList != null && paramentList.size() > 0) {
			mParamentListview.setVisibility(View.VISIBLE);
			mParamentAdapter.setList(paramentList);
			// The height helper is applied only when there are two or more parameter groups; a
			// single group keeps the layout's height.
			if (paramentList.size() > 1) {
				UIUtils.setListViewHeightFilter(this, mParamentListview);
			}
		}
	}

	/**
	 * 重置数据
	 */
	private void resetData() {
		// Reset clears the adapter's own checked state and the local map, then sets all five
		// static ids to "" and pushes empty selections to the price adapter, so a following
		// confirm sends no filter keys.
		mParamentAdapter.clearCheckMap();
		for (int i = 0; i < mParamentAdapter.getCount(); i++) {
			LinearLayout layout = (LinearLayout) mParamentAdapter.getView(i,
					null, mParamentListview);
			// Each row layout must hold a FlowRadioGroup at child index 1 whose children are all
			// RadioButtons; the casts throw otherwise.
			FlowRadioGroup group = (FlowRadioGroup) layout.getChildAt(1);
			for (int j = 0; j < group.getChildCount(); j++) {
				RadioButton radio = (RadioButton) group.getChildAt(j);
				radio.setChecked(false);
			}
		}
		mParamentAdapter.notifyDataSetChanged();
		if (checkedParamentMap.size() > 0) {
			checkedParamentMap.clear();
		}
		checkBrandId = "";
		checkCountryId = "";
		checkPriceId = "";
		checkPriceMax = "";
		checkPriceMin = "";
		mPriceAdapter.setCheckBrandId(checkBrandId);
		mPriceAdapter.setCheckCountryId(checkCountryId);
		mPriceAdapter.setCheckPrice("");
		mPriceAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 如果带有parameter参数，则列表默认选择存在
	 * 
	 * {"parameterId":"60","pvalue":"小于3个月"},{"parameterId":"92","pvalue":"秋季"}
	 */
	private void checkHasParameter(){
		// Matching is by label text only. Every radio in every row whose text equals a pvalue is
		// checked, whatever its parameterId. For example, [{"parameterId":"92","pvalue":"秋季"}]
		// checks any radio labelled 秋季.
		if(!"".equals(parameter) && parameter != null){
			if(mParamentAdapter.getList().size() > 0){
				List<SearchFilterHasCheckParaments> checkList = getCheckParament();
				// A null list means the JSON could not be parsed, and then nothing is preselected.
				if(checkList != null && checkList.size() > 0){
					for (SearchFilterHasCheckParaments checkP : checkList) {
						for (int i = 0; i < mParamentAdapter.getCount(); i++) {
							LinearLayout layout = (LinearLayout) mParamentAdapter.getView(i,
									null, mParamentListview);
							FlowRadioGroup group = (FlowRadioGroup) layout.getChildAt(1);
							for (int j = 0; j < group.getChildCount(); j++) {
								RadioButton radio = (RadioButton) group.getChildAt(j);
								if(checkP.getValue().equals(radio.getText().toString())){
									radio.setChecked(true);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 获取指定的参数选择
	 * @return
	 */
	private List<SearchFilterHasCheckParaments> getCheckParament(){
		List<SearchFilterHasCheckParaments> list = new ArrayList<SearchFilterHasCheckParaments>();
		try {
			// Any JSONException, including a missing "parameterId" or "pvalue" key, drops the
			// whole list and the method returns null rather than a partial result.
			JSONArray ja = new JSONArray(parameter);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				SearchFilterHasCheckParaments parament = new SearchFilterHasCheckParaments();
				parament.setName(jo.getString("parameterId"));
				parament.setValue(jo.getString("pvalue"));
				list.add(parament);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取选择的参数填充成json数据
	 * @return 如：[{"parameterId":"60","pvalue":"3～6个月"},{"parameterId":"92","pvalue":"秋季"}]
	 */
	private String setParamentsjson() {
		String json = "";
		Set<Map.Entry<String, String>> entry = checkedParamentMap.entrySet();
		// Each entry appends an object followed by a comma, and the substring below then swaps the
		// last comma for ']'. Example: {60=3～6个月} gives [{"parameterId":"60","pvalue":"3～6个月"}].
		// Entries come out in HashMap iteration order, not in the order they were picked.
		json += '[';
		for (Iterator<Map.Entry<String, String>> it = entry.iterator(); it
				.hasNext();) {
			Map.Entry<String, String> en = it
					.next();
			json += "{\"parameterId\":\"" + en.getKey() + "\",\"pvalue\":\""
					+ en.getValue() + "\"},";
		}
		json = json.substring(0, json.length() - 1) + ']';
		return json;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECKED_PARAMENT:
				// The adapter sends a two-element array [parameterId, value]; a later pick for the
				// same id replaces the earlier one.
				String[] parament = (String[]) msg.obj;
				checkedParamentMap.put(parament[0], parament[1]);
				Log.i("checkedParamentMap", checkedParamentMap.toString());
				break;
			}
		}
	};

	// On a tap, reads the brand id at that position, marks it in the list's
	// FilterChildBrandAdapter and stores it in the static checkBrandId that onClick later sends.
	// The listview must use a FilterChildBrandAdapter, or the cast throws.
	public static class BrandItemListener implements
			AdapterView.OnItemClickListener {
		ListView listview;

		public BrandItemListener(ListView listview) {
			this.listview = listview;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String brandId = (String) listview
					.getItemAtPosition(position);
			FilterChildBrandAdapter brandAdapter = (FilterChildBrandAdapter) listview
					.getAdapter();
			brandAdapter.setCheckBrandId(brandId);
			brandAdapter.notifyDataSetChanged();
			checkBrandId = brandId;
		}
	}

	// Same flow as the brand listener, for country ids in a FilterChildCountryAdapter list.
	public static class CountryItemListener implements
			AdapterView.OnItemClickListener {
		ListView listview;

		public CountryItemListener(ListView listview) {
			this.listview = listview;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String countryId = (String) listview
					.getItemAtPosition(position);
			FilterChildCountryAdapter countryAdapter = (FilterChildCountryAdapter) listview
					.getAdapter();
			countryAdapter.setCheckCountryId(countryId);
			countryAdapter.notifyDataSetChanged();
			checkCountryId = countryId;
		}
	}

	// Stores the range id, minimum and maximum together from one SearchFilterPricerange, so all
	// three always describe the same range.
	public static class PriceItemListener implements
			AdapterView.OnItemClickListener {
		ListView listview;
		public PriceItemListener(ListView listview) {
			this.listview = listview;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SearchFilterPricerange price = (SearchFilterPricerange) listview
					.getItemAtPosition(position);
			FilterChildPriceAdapter priceAdapter = (FilterChildPriceAdapter) listview
					.getAdapter();
			String priceId = price.getId();
			priceAdapter.setCheckPirceId(priceId);
			priceAdapter.notifyDataSetChanged();
			checkPriceId = priceId;
			checkPriceMin = price.getPriceMin();
			checkPriceMax = price.getPriceMax();
		}
	}
	@Override
	protected void onResume() {
		// Page tracking starts here and ends in onPause under the same page name, so the two
		// strings must stay identical.
		MobclickAgent.onPageStart("筛选页面");
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("筛选页面");
		MobclickAgent.onPause(this);
	}
}
