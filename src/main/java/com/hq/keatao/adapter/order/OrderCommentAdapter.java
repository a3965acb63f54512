/*
 * Shows the goods being reviewed, one row each, with an image, a name, an editable comment and
 * three rating buttons. MyWatcher writes each edit back into the row's Goods item, and
 * MyClickListener writes the rating "1", "2" or "3" into it. The list items therefore hold the
 * user's input for later reading. The holder keeps the current watcher so that a reused row can
 * detach it before its text is replaced.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Goods;

@SuppressLint("InflateParams")
public class OrderCommentAdapter extends ArrayListAdapter<Goods> {
	private Context mContext;

	public OrderCommentAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_ordercomment, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Goods info = (Goods) getItem(position);
		// Loads the small image into the row through the shared Config.configImageLoader.
		Config.configImageLoader.DisplayImage(info.getSmallImage(), holder.goodsImage);
		holder.goodsName.setText(info.getName());
		// Resets all three rating images, then highlights the one stored on the item.
		setUpBtn(holder,info.getSorce());
		// The old watcher is removed first. Otherwise setText on a reused row would fire the
		// previous item's watcher and copy this item's text into that item.
		if(holder.watcher != null){
			holder.goodsComment.removeTextChangedListener(holder.watcher);
		}
		holder.goodsComment.setText(info.getContent());
		// The new watcher is added after setText, so filling the box does not itself write back to
		// the item.
		holder.watcher = new MyWatcher(info);
		holder.goodsComment.addTextChangedListener(holder.watcher);
		// Each bind gives all three buttons new listeners tied to this holder and item, replacing
		// those of the row's previous item.
		holder.praise.setOnClickListener(new MyClickListener(holder, info));
		holder.centre.setOnClickListener(new MyClickListener(holder, info));
		holder.bad.setOnClickListener(new MyClickListener(holder, info));
		return convertView;
	}

	private void setUpBtn(ViewHolder holder, String sorce) {
		holder.newImage();
		// A null or unknown rating leaves all three buttons unselected.
		if("1".equals(sorce)){
			holder.praise.setImageResource(R.drawable.oder_evaluate_praise);
		}else if("2".equals(sorce)){
			holder.centre.setImageResource(R.drawable.oder_evaluate_centre);
		}else if("3".equals(sorce)){
			holder.bad.setImageResource(R.drawable.oder_evaluate_bad);
		}
	}

	//编辑框监听
	private class MyWatcher implements TextWatcher{
		Goods order;
		MyWatcher(Goods order){
			this.order = order;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty box stores null as the content, not an empty string.
			if(s == null || "".equals(s.toString())){
				order.setContent(null);
			}else{
				order.setContent(s.toString());
			}
		}
	}
	
	private class MyClickListener implements View.OnClickListener{
		ViewHolder holder;
		Goods goods;
		MyClickListener(ViewHolder holder,Goods goods){
			this.holder = holder;
			this.goods = goods;
		}
		@Override
		public void onClick(View v) {
			// Clearing all three images first means only the tapped button is shown as selected.
			// Only the three rating views get this listener, so the default case is not reached
			// from this adapter.
			holder.newImage();
			switch (v.getId()) {
			case R.id.item_ordercomment_praise:
				holder.praise.setImageResource(R.drawable.oder_evaluate_praise);
				goods.setSorce("1");
				break;
			case R.id.item_ordercomment_centre:
				holder.centre.setImageResource(R.drawable.oder_evaluate_centre);
				goods.setSorce("2");
				break;
			case R.id.item_ordercomment_bad:
				holder.bad.setImageResource(R.drawable.oder_evaluate_bad);
				goods.setSorce("3");
				break;
			default:
				break;
			}
		}
	}
	
	class ViewHolder{
		private ImageView goodsImage;
		private TextView goodsName;
		private EditText goodsComment;
		private ImageView praise;
		private ImageView centre;
		private ImageView bad;
		private MyWatcher watcher;
		
		ViewHolder(View v){
			goodsImage = (ImageView) v.findViewById(R.id.item_ordercomment_goods_imageview);
			goodsName = (TextView) v.findViewById(R.id.item_ordercomment_goods_name);
			goodsComment = (EditText) v.findViewById(R.id.item_ordercomment_et);
			praise = (ImageView) v.findViewById(R.id.item_ordercomment_praise);
			centre = (ImageView) v.findViewById(R.id.item_ordercomment_centre);
			bad = (ImageView) v.findViewById(R.id.item_ordercomment_bad);
		}
		
		/**
		 * Sets all three rating buttons to their unselected images.
		 */
		public void newImage(){
			praise.setImageResource(R.drawable.oder_evaluate_unpraise);
			centre.setImageResource(R.drawable.oder_evaluate_uncentre);
			bad.setImageResource(R.drawable.oder_evaluate_unbad);
		}
	}
}
