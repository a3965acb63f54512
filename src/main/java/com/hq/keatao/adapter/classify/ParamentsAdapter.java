/*
 * Renders each search-filter parameter as a titled row whose options are radio buttons in a flow
 * group. It remembers one chosen option text per parameter id in checkMap. getView builds the
 * buttons once per recycled row; on later binds of the same parameter it only restores checked
 * state and colors from checkMap. When the user checks a button, the listener records the choice
 * and posts it through the Handler given to setHanlder, so that call must come before any
 * selection. clearCheckMap forgets all choices, and rows already on screen only show this on their
 * next bind.
 */
package com.hq.keatao.adapter.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.lib.model.choiceness.SearchFilterParaments;
import com.hq.keatao.ui.screen.classify.SearchFilterScreen;
import com.hq.keatao.ui.widgets.FlowRadioGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ParamentsAdapter extends ArrayListAdapter<SearchFilterParaments> {
	private Context mContext;
	private Handler mHandler;
	/**
	 * Maps a parameter id to the text of its chosen option; a missing or empty value means nothing
	 * is chosen for that parameter. It is shared by every row and listener, so choices survive
	 * view recycling.
	 */
	private Map<String, String> checkMap = new HashMap<String, String>();
	
	public ParamentsAdapter(Context context){
		super(context);
		mContext = context;
	}

	public void setHanlder(Handler handler){
		this.mHandler = handler;
	}
	
	public void clearCheckMap(){
		if(checkMap.size() > 0){
			checkMap.clear();
		}
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {

		Holder holder;
		if(v == null){
			v = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.item_goods_filter_attribute, null);
			holder = new Holder(v);
			v.setTag(holder);
		}else{
			holder = (Holder)v.getTag();
		}
		
		SearchFilterParaments parament = (SearchFilterParaments)getItem(position);
		String title = parament.getName();
		String id = parament.getId();
		holder.title.setText(title);
		List<String> typeList = parament.getTypeList();

		// A recycled row that last showed a different parameter, or a row whose id is null, drops
		// its buttons. The listener is detached first so clearing the check does not run the old
		// row's listener.
		if(holder.group.getChildCount() > 0 && (id == null || !id.equals(holder.paramId))){
			holder.group.setOnCheckedChangeListener(null);
			holder.group.clearCheck();
			holder.group.removeAllViews();
		}

		// A row that already has buttons for this parameter only has its checked state and colors
		// refreshed against this row's id. The listener set when the buttons were added stays in place.
		if(holder.group.getChildCount() > 0){
			for(int i = 0; i < holder.group.getChildCount(); i++){
				RadioButton b = (RadioButton) holder.group.getChildAt(i);
				String value = checkMap.get(id);
				if("".equals(value) || value == null){
					b.setChecked(false);
					b.setTextColor(mContext.getResources().getColor(R.color.black));
				}else if(b.getText().toString().equals(value)){
					b.setChecked(true);
					b.setTextColor(mContext.getResources().getColor(R.color.title_color));
				}else{
					b.setChecked(false);
					b.setTextColor(mContext.getResources().getColor(R.color.black));
				}
			}
			//说明已加载过不用再添加RadioButton
			return v;
		}else{
			// For a fresh or emptied row there is one button per option, and its view id is its
			// list index. The listener treats checkedId as a child index, so the two must stay
			// equal.
			for(int j = 0; j < typeList.size(); j++){
				RadioButton btn = (RadioButton)LayoutInflater.from(mContext).inflate(R.layout.item_search_radio_btn, null);
				String btnText = typeList.get(j);
				btn.setText(btnText);
				btn.setTextColor(mContext.getResources().getColor(R.color.black));
				btn.setId(j);
				String value = checkMap.get(id);
				if("".equals(value) || value == null){
					btn.setChecked(false);
					btn.setTextColor(mContext.getResources().getColor(R.color.black));
				}else if(btnText.equals(value)){
					btn.setChecked(true);
					btn.setTextColor(mContext.getResources().getColor(R.color.title_color));
				}else{
					btn.setChecked(false);
					btn.setTextColor(mContext.getResources().getColor(R.color.black));
				}
				holder.group.addView(btn, j);
			}
		}
		
		// Stored so the next bind of this holder can tell whether its buttons already belong to
		// this parameter.
		holder.paramId = id;
		holder.group.setOnCheckedChangeListener(new MyClickChangeListener(holder.group, id));
		
		
		return v;
	}

	class Holder{
		TextView title;
		FlowRadioGroup group;
		String paramId;
		
		Holder(View v){
			this.title = (TextView)v.findViewById(R.id.item_goods_filter_attribute_title);
			this.group = (FlowRadioGroup)v.findViewById(R.id.item_goods_filter_attribute_radiogroup);
		}
	}
	
	private class MyClickChangeListener implements RadioGroup.OnCheckedChangeListener {

		FlowRadioGroup radioGroup;
		String id;
		MyClickChangeListener(FlowRadioGroup radioGroup, String id){
			this.radioGroup = radioGroup;
			this.id = id;
		}
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RadioButton btn = (RadioButton)radioGroup.findViewById(checkedId);
			for(int i = 0; i < group.getChildCount(); i++){
				RadioButton b = (RadioButton) group.getChildAt(i);
				// Colors follow the child index, which equals the button id set in getView; for
				// checkedId -1 every button turns black.
				if(checkedId == i){
					b.setTextColor(mContext.getResources().getColor(R.color.title_color));
				}else{
					b.setTextColor(mContext.getResources().getColor(R.color.black));
				}
			}
			// Only a checked button is recorded and posted. A cleared group reports -1, which
			// finds no view, so nothing is sent.
			if(btn != null && btn.isChecked()){
				String[] para = new String[]{id, btn.getText().toString()};
				checkMap.put(id, para[1]);
				// Receivers match what CHECKED_PARAMENT and get obj as a two-element String array: the
				// parameter id, then the chosen text.
				Message msg = mHandler.obtainMessage();
				msg.what = SearchFilterScreen.CHECKED_PARAMENT;
				msg.obj = para;
				mHandler.sendMessage(msg);
			}
			
		}
		
	}
	
	
}
