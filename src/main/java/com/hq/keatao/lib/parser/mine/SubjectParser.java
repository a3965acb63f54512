/*
 * Fetches the topic list and one topic's detail with its goods. It passes a query map to
 * RemoteManager.getResponseForGet and maps the JSON into SubjectInfo and SubjectDetailsInfoNew
 * objects. Both methods return null when there is no response or when a required key is missing.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.lib.model.subject.SubjectDetailGoods;
import com.hq.keatao.lib.model.subject.SubjectDetailsInfoNew;
import com.hq.keatao.lib.model.subject.SubjectInfo;
import com.hq.keatao.manager.RemoteManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectParser {
	private RemoteManager mManager;

	public SubjectParser(Context context) {
		mManager = new RemoteManager(context);
	}

	/**
	 * 获取专题列表
	 * 
	 * @param page
	 */
	public List<SubjectInfo> getInfoList(int page) {
		// Stays null when there is no response; an empty JSON array gives an empty list.
		List<SubjectInfo> list =null;
		Map<String, String> param = new HashMap<String, String>();
		// The int page is sent as its decimal string, for example 2 becomes "2".
		param.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet(
				"http://api.shop.example/keatao/special/getSpecial", param);
		try {
			if (result != null) {
				list=new ArrayList<SubjectInfo>();
				JSONArray ja=new JSONArray(result);
				for (int i=0; i<ja.length(); i++) {
					SubjectInfo info=new SubjectInfo();
					JSONObject jo=ja.getJSONObject(i);
					info.setId(jo.getString("id"));
					info.setIcon(jo.getString("icon"));
					info.setDescription(jo.getString("description"));
					info.setGoodsIds(jo.getString("goodsIds"));
					info.setImage(jo.getString("image"));
					info.setName(jo.getString("name"));
					list.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any missing key drops the entries already built, so callers get null rather than a
			// partial page.
			list = null;
		}
		return list;
	}

	public SubjectDetailsInfoNew getSubjectDetailsList(String specialId) {
		SubjectDetailsInfoNew sdin;
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", specialId);
		String result = mManager.getResponseForGet(
				"http://api.shop.example/keatao/special/goods/specialDetail", param);
		try {
			if (result != null) {
				JSONObject jo = new JSONObject(result);
				sdin = new SubjectDetailsInfoNew();
				sdin.setName(jo.getString("name"));
				sdin.setImage(jo.getString("image"));
				sdin.setDescription(jo.getString("description"));

				List<SubjectDetailGoods> goodsList = new ArrayList<SubjectDetailGoods>();
				// The goods array is required; without it the whole detail is lost and null is
				// returned.
				JSONArray ja = jo.getJSONArray("goods");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject j = ja.getJSONObject(i);
					SubjectDetailGoods goods = new SubjectDetailGoods();
					goods.setId(j.getString("id"));
					goods.setName(j.getString("name"));
					// shortName is the only optional field and defaults to "", while every other
					// goods key must be present.
					goods.setShortName(j.has("shortName")?j.getString("shortName"):"");
					goods.setPresentPrice(j.getString("presentPrice"));
					goods.setImage(j.getString("image"));
					goods.setGoodsType(j.getString("goodsType"));
					goods.setInfo(j.getString("info"));
					goodsList.add(goods);
				}
				sdin.setGoods(goodsList);
				return sdin;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on a null response or on any JSONException.
		return null;

	}
}
