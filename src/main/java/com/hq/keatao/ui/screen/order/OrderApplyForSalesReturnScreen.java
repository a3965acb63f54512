/*
 * Lets the user request a return for one order item by picking one of four reasons, optionally
 * typing a note, and submitting. Tapping a reason row stores its code in TYPE, resets all four
 * check icons, marks the chosen one and re-runs initTile so the title's right button appears. That
 * button sends the user id, item id, reason code, note and image list through RefundParser on a
 * LoadTask. On a "true" reply the screen broadcasts an order-detail refresh and closes.
 */
package com.hq.keatao.ui.screen.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.parser.mine.RefundParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.ui.utils.UIUtils;
import com.hq.keatao.ui.widgets.MySearchTitle;

import java.util.ArrayList;
import java.util.List;

public class OrderApplyForSalesReturnScreen extends Activity implements View.OnClickListener {
	private RelativeLayout mLotLayout, mLackLayout, mShelfLayout, mElseLayout;
	private ImageView mLotBtn, mLackBtn, mShelfBtn, mElseBtn;
	private TextView mLotTv, mLackTv, mShelfTv, mElseTv;
	private ImageView mImg;
	private EditText mSateEd;// 退货说明

	private MySearchTitle mTitle;
	private RefundParser mParser;

	private int TYPE = 0;// 0：未选择原因，1-4：所选的退货原因
	/**
	 * Filled from the intent extra "data"; it stays null if that extra is missing and is then
	 * passed to the parser as is.
	 */
	private String itemId;

	List<String> images = new ArrayList<String>();// 图片信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.order_apply_for_sales_return);
		mParser = new RefundParser(this);

		// getData runs first so itemId is set before any submit, and initView must come before
		// hideAllImag because that method uses the four icon views found there.
		getData();
		initTile();
		initView();
		hideAllImag();
	}

	private void getData() {
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("data")) {
			itemId = b.getString("data");
		}
	}

	private void initTile() {
		mTitle = (MySearchTitle) findViewById(R.id.order_apply_for_refund_title);
		mTitle.setLeftListener(this);
		mTitle.setRightListener(this);

		// While TYPE is 0 the right button is hidden, so nothing can be submitted until a reason
		// is tapped; each reason case calls this method again to show it.
		if (TYPE == 0) {
			mTitle.setShowOrHideRightBtn(false);
		} else {
			mTitle.setShowOrHideRightBtn(true);
			mTitle.setRightBtnText("完成");
		}
		mTitle.setSingleTextTtile("申请退货");
	}

	private void initView() {
		mLotLayout = (RelativeLayout) findViewById(R.id.order_apply_for_refund_lot_layout);
		mLotTv = (TextView) findViewById(R.id.order_apply_for_refund_lot_tv);
		mLotBtn = (ImageView) findViewById(R.id.order_apply_for_refund_lot_btn);

		mLackLayout = (RelativeLayout) findViewById(R.id.order_apply_for_refund_lack_layout);
		mLackTv = (TextView) findViewById(R.id.order_apply_for_refund_lack_tv);
		mLackBtn = (ImageView) findViewById(R.id.order_apply_for_refund_lack_btn);

		mShelfLayout = (RelativeLayout) findViewById(R.id.order_apply_for_refund_shelf_layout);
		mShelfTv = (TextView) findViewById(R.id.order_apply_for_refund_shelf_tv);
		mShelfBtn = (ImageView) findViewById(R.id.order_apply_for_refund_shelf_btn);

		mElseLayout = (RelativeLayout) findViewById(R.id.order_apply_for_refund_else_layout);
		mElseTv = (TextView) findViewById(R.id.order_apply_for_refund_else_tv);
		mElseBtn = (ImageView) findViewById(R.id.order_apply_for_refund_else_btn);

		mSateEd = (EditText) findViewById(R.id.order_apply_for_refund_sate);
		mImg = (ImageView) findViewById(R.id.order_apply_for_refund_img);
		mSateEd.setFocusable(true);
		mLotLayout.setOnClickListener(this);
		mLackLayout.setOnClickListener(this);
		mShelfLayout.setOnClickListener(this);
		mElseLayout.setOnClickListener(this);
		mImg.setOnClickListener(this);
	}

	/**
	 * 隐藏所有的复选框图片
	 */
	private void hideAllImag() {
		mLotBtn.setImageResource(R.drawable.icon_circle_null);
		mLackBtn.setImageResource(R.drawable.icon_circle_null);
		mShelfBtn.setImageResource(R.drawable.icon_circle_null);
		mElseBtn.setImageResource(R.drawable.icon_circle_null);
	}

	private void addRefundGoods(final String type, final String remark) {
		new LoadTask(this) {

			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the main thread; the user id is read fresh from Config on each submit.
				return mParser.addRefundGoods(Config.getUserId(OrderApplyForSalesReturnScreen.this), itemId, type, remark, images);
			}

			@Override
			protected void onPostExecute(Object result) {
				// Only a result whose string form is exactly "true" counts as success; null or any
				// other value leaves the screen open so the user can submit again.
				if (result != null && "true".equals(result.toString())) {
					// 发送广播刷新订单详情
					sendBroadcast(new Intent("com.hq.keatao.refreshOrderDetail"));
					OrderApplyForSalesReturnScreen.this.finish();
				}
				// Called on success and failure alike.
				UIUtils.dismissLoadingDialog();
			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_search_title_return_btn:
			this.finish();
			break;
		case R.id.layout_search_title_right_btn:
			String remark = mSateEd.getText().toString();
			// String concatenation turns the reason code into text, so the shelf row (TYPE 2) is
			// sent as "2"; an empty note is sent as an empty string.
			addRefundGoods(TYPE + "", remark);
			break;

		case R.id.order_apply_for_refund_lot_layout:
			// Codes follow the order of these cases, not the order of the rows on screen: lot 1,
			// shelf 2, lack 3, else 4. Clearing all the icons first leaves only one shown as
			// checked.
			TYPE = 1;
			hideAllImag();
			initTile();
			mLotBtn.setImageResource(R.drawable.icon_circle_right);
			break;

		case R.id.order_apply_for_refund_shelf_layout:
			TYPE = 2;
			hideAllImag();
			initTile();
			mShelfBtn.setImageResource(R.drawable.icon_circle_right);
			break;

		case R.id.order_apply_for_refund_lack_layout:
			TYPE = 3;
			hideAllImag();
			initTile();
			mLackBtn.setImageResource(R.drawable.icon_circle_right);
			break;

		case R.id.order_apply_for_refund_else_layout:
			TYPE = 4;
			hideAllImag();
			initTile();
			mElseBtn.setImageResource(R.drawable.icon_circle_right);
			break;
		default:
			break;
		}
	}

}
