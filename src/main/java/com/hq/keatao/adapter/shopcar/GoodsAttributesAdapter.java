/*
 * Shows each stock attribute value as a button-like label. Its text colour and background drawable
 * are chosen from the attribute's status code, and row views are reused through a holder kept in
 * the view tag.
 */
package com.hq.keatao.adapter.shopcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.shopcar.StockAttr;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class GoodsAttributesAdapter extends ArrayListAdapter<StockAttr> {

	private Context mContext;
	// Status codes compared with StockAttr.getStatus() in getView; each of the three selects its
	// own colour and drawable pair.
	private static final int CHECKED = 1; // 选中的状态
	private static final int UN_CHECKED = 2;
	private static final int NO_CHECKED = 3;

	public GoodsAttributesAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.goods_attributes_item, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		StockAttr info = (StockAttr) getItem(position);
		holder.btn.setText(info.getValue());
		
		// A status other than 1, 2 or 3 sets neither colour nor background, so a recycled row
		// keeps the styling of the attribute it showed before.
		int status = info.getStatus();
		if (status == CHECKED) {
			// getColor is given colour resource IDs, which are resolved through the context's
			// Resources here.
			holder.btn.setTextColor(mContext.getResources().getColor(
					R.color.title_color));
			holder.btn.setBackgroundResource(R.drawable.stock_checked);
		} else if (status == UN_CHECKED) {
			holder.btn.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.btn.setBackgroundResource(R.drawable.stock_unchecked);
		} else if (status == NO_CHECKED) {
			holder.btn.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			holder.btn.setBackgroundResource(R.drawable.stock_no_check);
		}

		return view;
	}

	class Holder {
		TextView btn;

		Holder(View view) {
			btn = (TextView) view
					.findViewById(R.id.goods_attributes_item_btn);
		}
	}
}
