/*
 * Binds each PersonIDInfo to a reused row showing the real name, the ID number and a status badge.
 * Statuses 0, 1 and 2 give failed, in progress and verified. The first two share the grey style
 * and differ only in text, while verified gets the checked background and the title color.
 */
package com.hq.keatao.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint("InflateParams")
public class PersonIDHomeAdapter extends ArrayListAdapter<PersonIDInfo> {
	private Context mContext;

	public PersonIDHomeAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hodler = null;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_person_id, null);
			hodler = new Holder(convertView);
			convertView.setTag(hodler);
		}else{
			hodler = (Holder) convertView.getTag();
		}
		PersonIDInfo info = (PersonIDInfo) getItem(position);
		hodler.name.setText(info.getRealName());
		hodler.code.setText(info.getIdNumber());
		// A status other than 0, 1 or 2 leaves the badge as the reused row last had it, or as the
		// layout defines it on a new row.
		int status = UIUtils.StringToInt(info.getStatus());
		if(status == 0){//认证失败
			hodler.status.setBackgroundResource(R.drawable.search_history_btn_white_bg);
			hodler.status.setTextColor(mContext.getResources().getColor(R.color.grey));
			hodler.status.setText("认证失败");
		}else if(status == 1){//认证中
			hodler.status.setBackgroundResource(R.drawable.search_history_btn_white_bg);
			hodler.status.setTextColor(mContext.getResources().getColor(R.color.grey));
			hodler.status.setText("认证中");
		}else if(status == 2){//已认证
			hodler.status.setBackgroundResource(R.drawable.search_history_btn_bg_checked);
			hodler.status.setTextColor(mContext.getResources().getColor(R.color.title_color));
			hodler.status.setText("已认证");
		}
		return convertView;
	}

	/**
	 * Holds the row's three text views, looked up once when the row is inflated.
	 */
	class Holder{
		TextView name;
		TextView code;
		TextView status;
		Holder(View v){
			name = (TextView) v.findViewById(R.id.item_person_name);
			status = (TextView) v.findViewById(R.id.item_person_id_status);
			code = (TextView) v.findViewById(R.id.item_person_id_code);
		}
	}
}
