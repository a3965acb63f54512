/*
 * List adapter for the steps of a refund or return: each row is a map of time and content text,
 * the first row is drawn as the latest step, and the second-to-last row may get extra lines.
 * getView reads type, status, message and address on every bind and none of the setters refresh
 * the list, so the caller sets them before setList.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.order.RefundEntityAddress;

import java.util.Map;

/**
 * 退货、退款进度
 * <p>
 * Each row is a map with "time" (already formatted) and "content", newest first; the first row is
 * the head of the timeline. The last row is always the application, and the row just before it is
 * the answer to it: for a rejection (status 3) the reason set with setMessage follows its text,
 * and for an agreed return of goods the address set with setAddress follows it (its text ends
 * with "发往以下地址").
 */
@SuppressLint("InflateParams")
public class RefundOrderAdapter extends ArrayListAdapter<Map<String, String>> {

	/** 退货 */
	private static final int TYPE_RETURN_GOODS = 1;
	/** 拒绝 */
	private static final int STATUS_REFUSED = 3;

	/**
	 * type and status start at 0, which is neither a return nor a refusal, so nothing is appended
	 * until they are set.
	 */
	private int type;
	private int status;
	private String message;
	private RefundEntityAddress address;

	public RefundOrderAdapter(Context context) {
		super(context);
	}

	/** 1 退货，其他 退款 */
	public void setType(int type) {
		this.type = type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** 拒绝理由 */
	public void setMessage(String message) {
		this.message = message;
	}

	/** 退货发货地址 */
	public void setAddress(RefundEntityAddress address) {
		this.address = address;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_order_logistics, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Colour and marker are set in both branches so a recycled row does not keep the head
		// style.
		if (position == 0) {
			holder.time.setTextColor(mContext.getResources().getColor(R.color.red));
			holder.img.setImageResource(R.drawable.spot);
		} else {
			holder.time.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.img.setImageResource(R.drawable.unspot);
		}
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) getItem(position);
		holder.time.setText(map.get("time"));
		// A new builder on every bind, so appended lines never pile up across recycling.
		StringBuilder content = new StringBuilder(map.get("content"));
		// With 4 steps the answer row is position 2; with a single step the index is -1 and
		// nothing is appended.
		if (position == getCount() - 2) {
			// A refusal comes first: its reason is added even for a return of goods, and the
			// address is then never added.
			if (status == STATUS_REFUSED) {
				if (message != null) {
					content.append("\n").append(message);
				}
			} else if (type == TYPE_RETURN_GOODS && address != null) {
				// Four lines follow, each a label string and then its value: contact, phone,
				// address and postal code.
				content.append("\n").append(mContext.getString(R.string.item_order_logistics_name)).append(address.getContact());
				content.append("\n").append(mContext.getString(R.string.item_order_logistics_tel)).append(address.getContactNumber());
				content.append("\n").append(mContext.getString(R.string.item_order_logistics_address)).append(address.getAddress());
				content.append("\n").append(mContext.getString(R.string.item_order_logistics_postal)).append(address.getPostalCode());
			}
		}
		holder.content.setText(content);
		return view;
	}

	class ViewHolder {
		private ImageView img;
		private TextView content;
		private TextView time;

		ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.item_order_check_logistics_img);
			content = (TextView) view.findViewById(R.id.item_order_check_logistics_location);
			time = (TextView) view.findViewById(R.id.item_order_check_logistics_locationtime);
		}
	}
}
