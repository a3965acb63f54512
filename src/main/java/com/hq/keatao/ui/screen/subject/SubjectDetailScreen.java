/*
 * Subject detail screen. It reads the subject id from the extras and loads the subject's image,
 * description and goods in one LoadTask. The image and description go into a list header, and the
 * goods go into the adapter. Tapping a goods row opens its detail through ScreenManager.
 */
package com.hq.keatao.ui.screen.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.adapter.subject.SubjectDetailsAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.subject.SubjectDetailGoods;
import com.hq.keatao.lib.model.subject.SubjectDetailsInfoNew;
import com.hq.keatao.lib.parser.mine.SubjectParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 专题详情：专题图片、说明和专题商品，点商品进入商品详情。"data" is the subject id.
 */
@SuppressLint("InflateParams")
public class SubjectDetailScreen extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ScreenManager mScreenManager;
	private SubjectParser mParser;
	/**
	 * Created empty in onCreate and attached to the list before any data arrives, then filled
	 * through setList when the request returns.
	 */
	private SubjectDetailsAdapter mAdapter;

	private ListView mListView;
	/** 专题图片 */
	private ImageView mSubjectImage;
	/** 专题说明 */
	private TextView mSubjectInfo;

	/** 专题id */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.subjuct_datails);
		mScreenManager = new ScreenManager(this);
		mParser = new SubjectParser(this);
		mAdapter = new SubjectDetailsAdapter(this);
		// initData must run before getSubjectDetail so the request carries the id, and initView
		// must run before it so the header views exist when the result lands.
		initData();
		initView();
		getSubjectDetail();
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("data")) {
			id = b.getString("data");
		}
	}

	private void initView() {
		findViewById(R.id.subjuct_datails_return_btn).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.subjuct_datails_listview);
		// The header goes in before setAdapter; older Android versions reject it afterwards.
		View header = LayoutInflater.from(this).inflate(R.layout.layout_subject_detail_header, null);
		mSubjectImage = (ImageView) header.findViewById(R.id.subject_datails_image);
		mSubjectInfo = (TextView) header.findViewById(R.id.suject_datails_info);
		// Passing false marks the header as not selectable, so it takes no item clicks.
		mListView.addHeaderView(header, null, false);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * 专题详情
	 */
	private void getSubjectDetail() {
		new LoadTask(this) {
			@Override
			protected Object doInBackground(Object... params) {
				return mParser.getSubjectDetailsList(id);
			}

			@Override
			protected void onPostExecute(Object result) {
				// On a null result the header stays empty and the list shows no goods; the loading
				// dialog is dismissed either way.
				if (result != null) {
					SubjectDetailsInfoNew info = (SubjectDetailsInfoNew) result;
					Config.configImageLoader.displayImage(10, info.getImage(), mSubjectImage);
					mSubjectInfo.setText(info.getDescription());
					// The whole goods list is handed to the adapter in one step, with no paging or
					// appending.
					mAdapter.setList(info.getGoods());
				}
				UIUtils.dismissLoadingDialog();
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subjuct_datails_return_btn:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		// getItemAtPosition counts the header, so the header itself gives no goods.
		Object item = parent.getItemAtPosition(position);
		// The instanceof check also filters out anything else the list may return at a position,
		// such as a null.
		if (item instanceof SubjectDetailGoods) {
			// The subject's goods carry no stock id; the detail screen picks the default spec.
			mScreenManager.showGoodsDetail(((SubjectDetailGoods) item).getId(), "");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("专题详情");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("专题详情");
		MobclickAgent.onPause(this);
	}
}
