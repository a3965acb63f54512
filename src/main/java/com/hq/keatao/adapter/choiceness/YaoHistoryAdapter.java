/*
 * Adapter that lists shake-prize winners as one line each: a congratulation text with the winner's
 * nickname and prize, plus the time of the win. It reuses recycled rows through a Holder stored in
 * the view tag.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.choiceness.YaoWinningList;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint("InflateParams")
public class YaoHistoryAdapter extends ArrayListAdapter<YaoWinningList> {

	private LayoutInflater mLayoutInflater;

	public YaoHistoryAdapter(Context context) {
		super(context);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		Holder holder;

		// A new row gets its holder stored in its tag. A recycled row has it read back, so
		// findViewById runs only once per row.
		if (v == null) {
			v = mLayoutInflater.inflate(R.layout.yao_history_textview, null);
			holder = new Holder(v);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		YaoWinningList history = (YaoWinningList) getItem(position);

		// The text is "恭喜%1$s摇到" followed by the prize name. %1$s is a positional format
		// placeholder for the nickname argument, which UIUtils.colorTextView receives together
		// with the title color.
		UIUtils.colorTextView(holder.name,"恭喜%1$s"+"摇到"+ history.getName(),history.getNickName(),R.color.title_color);
		
		holder.time.setText(history.getTime());


		return v;
	}

	class Holder {

		TextView name;
		TextView time;

		Holder(View v) {

			name = (TextView) v.findViewById(R.id.yao_history_textview);
			time = (TextView) v.findViewById(R.id.yao_history_textview_time);
		}
	}
}
