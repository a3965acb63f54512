/*
 * Looks up the three levels of the address hierarchy through Config.categoryDao and turns each
 * result into a list of names for display. A caller fetches provinces first, then passes the id of
 * a chosen province to getCity and the id of a chosen city to getCouny. Each call replaces the
 * matching public list, so index i of the returned names always matches element i of that list.
 */
package com.hq.keatao.ui.utils.address;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.city.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据
 * <p>
 * Reads provinces, the cities of a province and the districts of a city from the local database
 * (Config.categoryDao). Each get fills the matching public list (Province / City / District
 * objects) and returns their names in the same order, for ScrollerNumberPicker.setData.
 */
public class CitycodeUtil {

	/**
	 * One shared instance, created on the first getSingleton call; its lists hold the results of
	 * the latest lookups.
	 */
	private static CitycodeUtil model;

	public List<Address> provinceList = new ArrayList<Address>();
	public List<Address> cityList = new ArrayList<Address>();
	public List<Address> counyList = new ArrayList<Address>();

	private CitycodeUtil() {
	}

	public static CitycodeUtil getSingleton() {
		if (model == null) {
			model = new CitycodeUtil();
		}
		return model;
	}

	/**
	 * 全部省份名称
	 */
	public ArrayList<String> getProvince() {
		provinceList = Config.categoryDao.findAllProvince();
		return getNames(provinceList);
	}

	/**
	 * 省份下的城市名称
	 */
	public ArrayList<String> getCity(String provinceId) {
		cityList = Config.categoryDao.findCityByProvince(provinceId);
		return getNames(cityList);
	}

	/**
	 * 城市下的区县名称
	 */
	public ArrayList<String> getCouny(String cityId) {
		counyList = Config.categoryDao.findDistrictByCity(cityId);
		return getNames(counyList);
	}

	/**
	 * Copies each Address name in list order; an empty list gives an empty result.
	 */
	private ArrayList<String> getNames(List<Address> list) {
		ArrayList<String> names = new ArrayList<String>();
		for (Address address : list) {
			names.add(address.getName());
		}
		return names;
	}
}
