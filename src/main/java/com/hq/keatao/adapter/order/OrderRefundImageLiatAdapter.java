/*
 * Shows the images picked for a refund or return request. Each item is a Map whose Bitmap is drawn
 * into the row. A delete button removes that item from the list, redraws the list and notifies the
 * Handler given through setHandler.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 订单申请过程(退款\退货), 图片Adapter
 */
@SuppressLint("InflateParams")
public class OrderRefundImageLiatAdapter extends ArrayListAdapter<Map<String, Bitmap>>{
	private Context context;
	private Handler mHandler;

	public OrderRefundImageLiatAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	/**
	 * A null bitmap leaves the recycled ImageView showing whatever it showed before.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.layout_order_apply_retrun, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		final Map<String, Bitmap> map = (Map<String, Bitmap>) getItem(position);
		Bitmap bitmap = getBitmap(map);
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		}
		// The listener captures this row's map, so delete removes that exact entry even if
		// positions later shift.
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getList().remove(map);
				notifyDataSetChanged();
				// Message code 22222222 tells the handler the image list changed; setHandler must
				// have been called first.
				mHandler.sendEmptyMessage(22222222);
			}
		});
		return view;
	}
	
	/**
	 * 从map中解析bitmap出来
	 */
	private Bitmap getBitmap(Map<String, Bitmap> map) {
		// Walks every entry and keeps the last value seen. With one entry this is that entry's
		// bitmap; with an empty map it is null.
		Set<Map.Entry<String,Bitmap>> entrys = map.entrySet();
		Iterator<Map.Entry<String, Bitmap>> it = entrys.iterator();
		Bitmap bitmap = null;
		while (it.hasNext()) {
			Map.Entry<String,Bitmap> et = it.next();
			bitmap = et.getValue();
		}
		return bitmap;
	}
	
	/**
	 * Caches the image view and its delete button, which are looked up once per inflated row.
	 */
	class Holder {
		private ImageView image;
		private ImageView deleteBtn;
		public Holder(View view) {
			this.image = (ImageView) view.findViewById(R.id.layout_order_apply_return_image);
			this.deleteBtn = (ImageView) view.findViewById(R.id.layout_order_apply_return_delete_button);
		}
	}
}
