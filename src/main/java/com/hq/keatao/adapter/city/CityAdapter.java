/*
 * Binds a list of city names into grid cells. Each cell is a text view. Tapping it saves the city
 * to settings under "user_city", then returns with the city passed as "city". The view type chosen
 * by setViewType decides where it returns: 1111111 goes to the user edit screen and 2222222 goes
 * to the container activity. Until setViewType is called the type stays -1, so taps only save.
 */
package com.hq.keatao.adapter.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.ContaierActivity;
import com.hq.keatao.ui.screen.mine.MineUserEditUserScreen;

@SuppressLint("InflateParams")
public class CityAdapter extends ArrayListAdapter<String> {

	private ScreenManager mScreenManager;

	/** 显示类型 1111111 返回用户信息编辑页，2222222 返回 ContaierActivity **/
	private int VIEW_TYPE = -1;

	private Context context;

    private String checkCity;

	public CityAdapter(Context context) {
		super(context);
		this.context = context;
		mScreenManager = new ScreenManager(context);

	}

	/**
	 * 设置显示类型
	 * 
	 * @param VIEW_TYPE
	 */
	public void setViewType(int VIEW_TYPE) {
		this.VIEW_TYPE = VIEW_TYPE;
	}

    public void setCheckCity(String checkCity) {
        this.checkCity = checkCity;
    }

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Rows are recycled: a view is inflated only when none is passed in, and its holder
		// travels in the view's tag so later binds skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_city_gridview, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final String city = (String) getItem(position);
		holder.city.setText(city);
		// A fresh listener replaces the one left by the view's previous position, so a tap always
		// saves the city the cell shows now.
		holder.city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Settings.setString(context, "user_city", city);
				// Any other VIEW_TYPE, including the initial -1, stores the city without
				// navigating anywhere.
				if (VIEW_TYPE == 1111111) {
					mScreenManager.showReturnWithName(
							MineUserEditUserScreen.class, "city", city);
				} else if (VIEW_TYPE == 2222222) {
					mScreenManager.showReturnWithName(ContaierActivity.class,
							"city", city);
				}
			}
		});
		return view;
	}

	class ViewHolder {
		public TextView city;

		ViewHolder(View view) {
			city = (TextView) view.findViewById(R.id.item_city_gridview_tv);
		}
	}

}
