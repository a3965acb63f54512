/*
 * Compound view of three linked scroll pickers for province, city and county that keeps the
 * selected codes and postcode in step. Inflation fills each picker from the CitycodeUtil
 * singleton. When a higher picker settles on a new entry, its listener looks the name up through
 * Config.categoryDao, reloads the lower pickers at their first entry and refreshes the codes.
 * Every settled selection then posts REFRESH_VIEW to the handler, which notifies the
 * OnSelectingListener, and callers read the result through the getters after that callback.
 */
package com.hq.keatao.ui.utils.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.city.City;
import com.hq.keatao.lib.model.city.District;
import com.hq.keatao.lib.model.city.Province;

/**
 * Picker-City View
 * 
 */
public class CityPicker extends LinearLayout {
	private CitycodeUtil citycodeUtil;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker counyPicker;

	private OnSelectingListener onSelectingListener;

	private String cityCode;
	private String provinceCode;
	private String countoryCode;
	private String city_string;
	private String posteCode;
	
	/**
	 * Last index each picker settled on. The -1 start makes the first endSelect always count as a
	 * change. A repeated index skips the reload but still notifies the listener.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private int tempCounyIndex = -1;
	
	private static final int REFRESH_VIEW = 1;
	
	/**
	 * Names of the current province, city and county. Only the listeners fill them, so pr stays
	 * null until the province picker changes.
	 */
	String pr, ci ,cou;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CityPicker(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);

		citycodeUtil = CitycodeUtil.getSingleton();// 实例化城市对象

		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);

		// The default province is index 1, not 0, and provinceList.get(1) must match it, so the
		// list needs at least two entries.
		provincePicker.setData(citycodeUtil.getProvince());
		provincePicker.setDefault(1);
		Province province = (Province) citycodeUtil.provinceList.get(1);
		provinceCode = province.getId();

		// cityList is read right after getCity, so this depends on getCity leaving the cities of
		// provinceCode in cityList. The county step below relies on counyList in the same way.
		cityPicker.setData(citycodeUtil.getCity(provinceCode));
		cityPicker.setDefault(0);
		City city = (City) citycodeUtil.cityList.get(0);
		cityCode = city.getId();

		counyPicker.setData(citycodeUtil.getCouny(cityCode));
		counyPicker.setDefault(0);
		District dis = (District) citycodeUtil.counyList.get(0);
		countoryCode = dis.getId();
		
		posteCode = dis.getPostCode();

		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				System.out.println("id-->"+id+"text----->"+text);
				if (text == null || text.equals(""))
					return;
				// Reloading the city and county pickers here stops them from showing entries of
				// the previous province. The codes and postcode all come from the first city and
				// that city's first county.
				if (tempProvinceIndex != id) {
					Province dis = Config.categoryDao.findProvinceByName(text);
					if(dis==null || dis.equals(""))
						return;
					pr = text;
					provinceCode = dis.getId();
					cityPicker.setData(citycodeUtil.getCity(dis.getId()));
					cityPicker.setDefault(0);
					City ci = (City) citycodeUtil.cityList.get(0);
					CityPicker.this.ci = ci.getName();
					cityCode = ci.getId();

					counyPicker.setData(citycodeUtil.getCouny(cityCode));
					counyPicker.setDefault(0);
					District dis_ = (District) citycodeUtil.counyList.get(0);
					countoryCode = dis_.getId();
					cou = dis_.getName();
					
					posteCode = dis_.getPostCode();

					// Moves an index past the end of the list back to the last entry: with 5
					// entries, an id of 7 sets the picker to index 4.
					final int lastDay = Integer.valueOf(provincePicker.getListSize());
					if (id > lastDay) {
						provincePicker.setDefault(lastDay - 1);
					}
					
					Log.e("全部", pr+","+cityPicker.getSelectedText()+","+cou);
				}
				tempProvinceIndex = id;
				Message m = new Message();
				m.what = REFRESH_VIEW;
				handler.sendMessage(m);
			}
		});

		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) {
			}
			
			@Override
			public void endSelect(int id, String text) {
				if (text == null || text.equals(""))
					return;
				if (temCityIndex != id) {
					City city = Config.categoryDao.findCityByName(text);
					if(city==null || city.equals("")){
						return;
					}
					cityCode = city.getId();
					ci = text;
					counyPicker.setData(citycodeUtil.getCouny(city.getId()));
					counyPicker.setDefault(0);

					
					District dis_ = (District) citycodeUtil.counyList.get(0);
					countoryCode = dis_.getId();
					cou = dis_.getName();
					
					posteCode = dis_.getPostCode();
					final int lastDay = Integer.valueOf(cityPicker.getListSize());
					if (id > lastDay) {
						cityPicker.setDefault(lastDay - 1);
					}
					Log.e("全部", pr+","+ci+","+cou);
				}
				
				temCityIndex = id;
				Message m = new Message();
				m.what = REFRESH_VIEW;
				handler.sendMessage(m);
			}
		});

		counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}
			
			@Override
			public void endSelect(int id, String text) {
				if (text == null || text.equals(""))
					return;
				if (tempCounyIndex != id) {
					// A county change is accepted only while both higher pickers show text. Its
					// code and postcode come from a name lookup, not from counyList.
					String ender = provincePicker.getSelectedText();
					if (ender == null || ender.equals(""))
						return;
					String term = cityPicker.getSelectedText();
					if (term == null || term.equals(""))
						return;
					
					cou = text;
					District dis = Config.categoryDao.findCountoryByName(text);
					countoryCode = dis.getId();

					posteCode = dis.getPostCode();
					
					final int lastDay = Integer.valueOf(counyPicker.getListSize());
					if (id > lastDay) {
						counyPicker.setDefault(lastDay - 1);
					}
					
					Log.e("全部", pr+","+ci+","+cou);
				}
				tempCounyIndex = id;
				Message m = new Message();
				m.what = REFRESH_VIEW;
				handler.sendMessage(m);
			}
		});
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener != null)
					onSelectingListener.selected(true);
				break;
			default:
				break;
			}
		}

	};

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	/**
	 * Joins the text shown in each picker with dashes, e.g. "P-C-D", and also stores the result in
	 * city_string.
	 */
	public String getCity_string() {
		city_string = new StringBuilder().append(provincePicker.getSelectedText()).append("-")
				.append(cityPicker.getSelectedText()).append("-")
				.append(counyPicker.getSelectedText()).toString();
		return city_string;
	}
	
	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCountoryCode() {
		return countoryCode;
	}

	public interface OnSelectingListener {

		void selected(boolean selected);
	}
	
	/**
	 * get PostCode
	 */
	public String getPostCode(){
		return posteCode;
	}
}
