/*
 * Renders each local search suggestion as a list row with a bracketed kind label and the item's
 * name, where the first case-insensitive match of the current search text is drawn in bold black.
 * The owning screen sets the search text through setSearchStr, and getView reads it for every row,
 * so it must be non-null before the list asks for rows. Rows are recycled through a TypeHolder
 * stored in the view's tag, so each inflated row looks up its child views once.
 */
package com.hq.keatao.adapter.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.classify.SearchLocalItem;
import com.hq.keatao.ui.utils.UIUtils;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class SearchKeywordAdapter extends ArrayListAdapter<SearchLocalItem> {
	private Context mContext;
	// Text the user has typed; it is compared against item names ignoring case.
	private String mSearchStr;

	public SearchKeywordAdapter(Context context) {
		super(context);
		mContext = context;
	}

	public void setSearchStr(String searchStr) {
		mSearchStr = searchStr;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TypeHolder holder;
		// A null view means there is no row to recycle, so a new one is inflated and its holder
		// attached; otherwise the holder cached in the tag is reused.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_classify_search_keyword, null);
			holder = new TypeHolder(view);
			view.setTag(holder);
		} else {
			holder = (TypeHolder) view.getTag();
		}
		SearchLocalItem item = (SearchLocalItem) getItem(position);
		// 判断类型
		int type = UIUtils.StringToInt(item.getType());
		// Only types 1, 2 and 3 set a label; any other value leaves whatever text the view already
		// has.
		if (type == 1) {
			holder.type.setText("[分类]");
		} else if (type == 2) {
			holder.type.setText("[品牌]");
		} else if (type == 3) {
			holder.type.setText("[商品]");
		}
		String numStr = item.getNumber();
		// 判断是否存在商品数量
		int number = UIUtils.StringToInt(numStr);
		if (number > 0) {
			holder.number.setVisibility(View.GONE);
			holder.number.setText(numStr + "个");
		} else {
			holder.number.setVisibility(View.GONE);
		}
		// 修改文字颜色
		ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext
				.getResources().getColor(R.color.black));
		SpannableStringBuilder builder = new SpannableStringBuilder(
				item.getName());
		// Both strings are upper-cased only to find the start index, and the spans go on the
		// original name. Example: name "Apple Juice" and search "juice" give index 6, so
		// characters 6 to 11 are styled.
		int chageTextColor = item.getName().toUpperCase()
				.indexOf(mSearchStr.toUpperCase());
		if (chageTextColor != -1) {
			builder.setSpan(
					redSpan,
					chageTextColor,
					chageTextColor + mSearchStr.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(
					new StyleSpan(Typeface.BOLD),
					chageTextColor,
					chageTextColor + mSearchStr.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.name.setText(builder);
		} else {
			holder.name.setText(item.getName());
		}
		return view;
	}

	public class TypeHolder {
		public TextView type;
		public TextView name;
		TextView number;

		public TypeHolder(View view) {
			type = (TextView) view
					.findViewById(R.id.item_classify_search_type_text);
			name = (TextView) view.findViewById(R.id.item_classify_search_name);
			number = (TextView) view
					.findViewById(R.id.item_classify_search_number);
		}
	}
}
