/*
 * Collects a wish list entry. The user can pick top-level categories from a grid, type a category,
 * name a wanted product and give a contact. On submit, the picked category ids are joined with
 * commas and sent through GoodsParser.wish in a background LoadTask. Submission needs at least one
 * of the three wish inputs; the contact alone is not enough. A true reply closes the screen, and
 * anything else shows a failure toast.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.choiceness.WishCategoryAdater;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 心愿单
 * 
 * 
 */
public class WishListScreen extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private EditText mCategoryEdit;
	private EditText mGoodsEdit;
	private EditText mMobileNumberEdit;
	private ImageView mCloseBtn;
	private Button mSubmintBtn;
	private WishCategoryAdater mCategoryAdapter;
	private GridView mGridView;
	private GoodsParser mGoodsParser;

	/**
	 * Filled from the local category store with level "1" categories, and the same list backs the
	 * grid adapter.
	 */
	private List<GoodsCategoryInfo> parentList = new ArrayList<GoodsCategoryInfo>();
	/**
	 * Categories the user has tapped, in tap order. Entries are only ever added, so tapping again
	 * never removes a choice.
	 */
	private List<GoodsCategoryInfo> checkedList = new ArrayList<GoodsCategoryInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before the layout is set.
		UIUtils.showEditText(this);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.screen_wish_list);
		mGoodsParser = new GoodsParser(this);
		mCategoryAdapter = new WishCategoryAdater(this);
		// The adapter receives its list before initView attaches it to the grid, so the first
		// layout already shows the categories.
		initData();
		initView();
	}

	private void initData() {
		parentList = Config.categoryDao.showCategoryByLevel("1");
		mCategoryAdapter.setList(parentList);
	}

	private void initView() {
		mCloseBtn = (ImageView) findViewById(R.id.screen_wish_list_colse_btn);
		mGridView = (GridView) findViewById(R.id.screen_wish_list_gridview);
		mCategoryEdit = (EditText) findViewById(R.id.screen_wish_list_category_editview);
		mGoodsEdit = (EditText) findViewById(R.id.screen_wish_list_want_to_goods_editview);
		mMobileNumberEdit = (EditText) findViewById(R.id.screen_wish_list_mobile_num_editview);
		mSubmintBtn = (Button) findViewById(R.id.screen_wish_list_submint_btn);
		mGridView.setAdapter(mCategoryAdapter);
		mGridView.setOnItemClickListener(this);
		mCloseBtn.setOnClickListener(this);
		mSubmintBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.screen_wish_list_colse_btn:
			finish();
			break;
		case R.id.screen_wish_list_submint_btn:
			// count records how many of three inputs were given: any picked categories (counted
			// once however many), typed category text and goods name. The contact is not counted.
			int count = 0;
			StringBuffer sb = new StringBuffer();
			// Ids are joined with commas and no trailing separator; for example, picks with ids 3
			// and 7 give "3,7". With no picks the string stays empty.
			if (checkedList.size() > 0) {
				for (int i = 0; i < checkedList.size(); i++) {
					if (i > 0) {
						sb.append("," + checkedList.get(i).getId());
					} else {
						sb.append(checkedList.get(i).getId());
					}
				}
				count++;
			}
			String category = mCategoryEdit.getText().toString();
			if (!"".equals(category) && null != category) {
				count++;
			}
			String goodsName = mGoodsEdit.getText().toString();
			if (!"".equals(goodsName) && null != goodsName) {
				count++;
			}
			String contarct = mMobileNumberEdit.getText().toString();
			// For example, filling only the contact leaves count at 0, so a toast is shown and
			// nothing is sent.
			if (count > 0) {
				wish(sb.toString(), category, goodsName, contarct);
			} else {
				UIUtils.toastLong(this, "你什么都还没告诉我们");
			}
			break;
		default:
			break;
		}
	}

	private void wish(final String ids, final String name, final String info,
			final String contact) {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				// Sends the user id, the joined ids, the typed texts, the app version name and the
				// contact. This runs off the main thread.
				return mGoodsParser.wish(Config.getUserId(WishListScreen.this),
						ids, name, info, KeataoApplication.getInstance()
								.getVersionName().toString(), contact);
			}

			@Override
			protected void onPostExecute(Object result) {
				// Success requires a non-null result whose string form is exactly "true". Any
				// other value, including null, counts as failure and keeps the screen open.
				if (result != null && "true".equals(result.toString())) {
					UIUtils.toastLong(WishListScreen.this, "我们已经收到您的心愿");
					WishListScreen.this.finish();
				} else {
					UIUtils.toastShort(WishListScreen.this, "提交失败");
				}
				super.onPostExecute(result);
			}

		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GoodsCategoryInfo info = (GoodsCategoryInfo) mGridView
				.getItemAtPosition(position);
		// A category already in checkedList is skipped, so repeated taps neither add duplicates
		// nor call the adapter again; the check uses GoodsCategoryInfo's equals.
		if (!checkedList.contains(info)) {
			// The adapter is told the tapped position and redrawn before the category is recorded.
			mCategoryAdapter.setSeclection(position);
			mCategoryAdapter.notifyDataSetChanged();
			checkedList.add(info);
		}
	}

	@Override
	protected void onResume() {
		// Page analytics start here and end in onPause under the same page name.
		MobclickAgent.onPageStart("心愿单");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("心愿单");
		MobclickAgent.onPause(this);
	}
}
