/*
 * Wraps the shopping-cart requests: reading the item count, adding, updating and deleting cart
 * rows, listing the cart with its promotions and goods details, computing settlement totals, and
 * fetching recommended goods. Each method builds its parameters, calls the shared RemoteManager,
 * and either returns the raw response text (add, update, delete) or parses JSON into ShopCarList,
 * CarSettle or RecommendGoods models. Reads use getResponseForGet with a map, posts use getResult
 * with name-value pairs, and deletion uses RemoteManager.delete. Most methods here test the
 * response only for null before parsing, and a JSONException is caught and turned into a null
 * result.
 */
package com.hq.keatao.lib.parser;

import android.content.Context;

import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.cart.RecommendGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarActivity;
import com.hq.keatao.lib.model.shopcar.ShopCarGoods;
import com.hq.keatao.lib.model.shopcar.ShopCarList;
import com.hq.keatao.manager.RemoteManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarParser {
	/**
	 * Created once per parser from the Context and used by every request method.
	 */
	private RemoteManager mManager;
	public ShopCarParser(Context context) {
		mManager = new RemoteManager(context);
	}

	/** 购物车数量 */
	public String getAmount(String userId) {
		String s = null;
	
		Map<String,String> map = new HashMap<String, String>();
		map.put("userId", userId);
		// The userId goes in as a map entry for the GET request.
		String json = mManager.getResponseForGet("http://api.shop.example/keatao/users/cart/getAmount",map);
	
		// Only null is filtered out here. A body that is not a JSON object makes the JSONObject
		// constructor throw; that is caught, so the method still returns null.
		if (json != null) {
			try {
				JSONObject jo = new JSONObject(json);
				s = jo.getString("amount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return s;
	}

	/**
	 * 添加新的购物车记录
	 * source表示渠道来源，大于0时才传。
	 * */
	public String addCart(String userId, String goodsId, String stockId, String amount, int source) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("goodsId", goodsId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		// For example, source 0 sends no source parameter, while source 3 sends "3".
		if(source>0){
			params.add(new BasicNameValuePair("source", String.valueOf(source)));
		}
		String json = mManager.getResult("http://api.shop.example/keatao/users/cart/addCart", params);
		String s = null;
		// The response text is returned unparsed; the caller interprets it.
		if (json != null) {
			s = json;
		}
		return s;
	}

	/**
	 *  获取购物车列表 
	 * */
	public List<ShopCarList> getCart(String userId, String page) {
		Map<String,String> map = new HashMap<String, String>();
		map.put("userId", userId);
		// The page argument is not added to the request map.
		String json = mManager.getResponseForGet("http://api.shop.example/keatao/users/cart/getCart",map);
		try {
			if(json != null)
			{
				List<ShopCarList> list = new ArrayList<ShopCarList>();
				
				// Any JSONException in the loop, including one from a nested promotion, goods or
				// attributes entry, drops the whole cart and the method returns null.
				JSONArray ja = new JSONArray(json);
				for (int i = 0; i < ja.length(); i++) {

					ShopCarList info = new ShopCarList();
					JSONObject jo = ja.getJSONObject(i);
					// Every row is built with state 0 regardless of the response.
					info.setState(0);						
					info.setId(jo.getString("id"));
					info.setGoodsId(jo.getString("goodsId"));
					info.setStockId(jo.getString("stockId"));
					info.setAmount(jo.getString("amount"));
					info.setStatus(jo.getString("status"));
					info.setPromotionId(jo.getString("promotionId"));
					info.setSource(jo.getString("source"));
					
					//--------------------活动数组-------------------//
					List<ShopCarActivity> arrayList = new ArrayList<ShopCarActivity>(); 
					JSONArray jsoArray;
					// When the key is absent, setActivityList is never called for this row, so it
					// keeps whatever the ShopCarList holds by default.
					if (jo.has("promotions"))	// has() 判断jo中有无promotions字段
					{										 
						 jsoArray = jo.getJSONArray("promotions");
						
						for (int j = 0; j < jsoArray.length(); j++) 
						{
							ShopCarActivity activity = new ShopCarActivity();
							JSONObject object = jsoArray.getJSONObject(j);
							// hasCheck is always reset to false for each parsed promotion.
							activity.setHasCheck(false);							
							activity.setId(object.getString("id"));
							activity.setName(object.getString("name"));
							// The response key name1 is stored as the check name.
							activity.setCheckName(object.getString("name1"));
							activity.setType(object.getString("type"));
							activity.setFullMoney(object.getString("fullMoney"));
							activity.setMoney(object.getString("money"));
							
							arrayList.add(activity);
						}
						
						info.setActivityList(arrayList);
					}	
		
					//---------------------商品列表-------------------//
					ShopCarGoods goods = new ShopCarGoods();
					// The goods object itself is required, but every field inside it is optional
					// and defaults to "".
					JSONObject object = jo.getJSONObject("goods");
					goods.setName(object.has("name") ? object.getString("name"): "");		
					goods.setPrice(object.has("price") ? object.getString("price") : "");
					goods.setAmount(object.has("amount") ? object.getString("amount") : "");
					goods.setGoodsId(object.has("goodsId") ? object.getString("goodsId") : "");			
					goods.setRepoType(object.has("repoType") ? object.getString("repoType") : "");
					goods.setCurrency(object.has("currency") ? object.getString("currency") : "");
					goods.setServiceFee(object.has("serviceFee") ? object.getString("serviceFee") : "");
					// foreignFee and domesticFee are stored through the setForeignPee and
					// setDomensticFee setters as they are named.
					goods.setForeignPee(object.has("foreignFee") ? object.getString("foreignFee") : "");
					goods.setSmallImage(object.has("smallImage") ? object.getString("smallImage") : "");
					goods.setDomensticFee(object.has("domesticFee") ? object.getString("domesticFee") : "");
					// The server's fromSaleNumber fills the start number.
					goods.setStartNumber(object.has("fromSaleNumber") ? object.getString("fromSaleNumber") : "");
					goods.setPurchaseNumber(object.has("purchaseNumber") ? object.getString("purchaseNumber") : "");
					
				
				
				 //---------------------------------------------------- //	   
					//attributes数组		
					List<String> specList =new ArrayList<String>(); 
					// attributes is required on every goods object; a missing array throws and
					// discards the whole cart.
					JSONArray attrArray =object.getJSONArray("attributes");
					for (int j1 = 0; j1 < attrArray.length(); j1++) 
					{
						// A fresh one-entry map per attribute is used only to format the
						// name-value pair.
						Map<String,String> specMap=new HashMap<String, String>();
						JSONObject attr=attrArray.getJSONObject(j1);
						String  name=attr.getString("name");
					    String   value=attr.getString("value");			   
					    specMap.put(name, value);
					    // For name "color" and value "red" the map prints "{color=red}", which
					    // becomes "color:red". Any braces or equals signs inside the name or value
					    // are rewritten the same way.
					    String spec=specMap.toString().replace("{", "")
					    		.replace("}","").replace("=",":");
					    specList.add(spec);
				
					}
					goods.setAttributeList(specList);
				
					
					info.setGood(goods);
					list.add(info);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 更新购物车数据 */
	public String updateCart(String id,String userId, String stockId, String amount) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		// Returns the raw response text, or null when getResult returns null.
		String json = mManager.getResult("http://api.shop.example/keatao/users/cart/updateCart", params);
		String s = null;
		if (json != null) {
			s = json;
		}
		return s;
	}

	//删除购物车
	public String delete(String userId, String id) {
		Map<String,String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("id", id);
		String s = null;
		// Deletion goes through RemoteManager.delete, with the user id and the cart row id passed
		// as a map.
		String json = mManager.delete("http://api.shop.example/keatao/users/cart/deleteCart", map);
		if (json != null) {
			s = json;
		}
		return s;
	}
	/** 购物车购买获取结算数据 */
	public CarSettle settleCar(String userId, String cartIds)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// cartIds is sent as one string under the key carts; its format is set by the caller.
		params.add(new BasicNameValuePair("carts", cartIds));
		String json = mManager.getResult("http://api.shop.example/keatao/users/cart/settleCart", params);
		if (json != null) 
		{
			// All six keys are optional and default to ""; only this settlement also reads
			// freightName and price.
			CarSettle settle = new CarSettle();
			try {
				JSONObject jo = new JSONObject(json);
				
				settle.setMoney(jo.has("money") ? jo.getString("money"): "");		
				settle.setFreightName(jo.has("freightName") ? jo.getString("freightName"): "");	
				settle.setFreight(jo.has("foreignFee") ? jo.getString("foreignFee"): "");
				settle.setDomesticFess(jo.has("domesticFee") ? jo.getString("domesticFee"): "");
				settle.setTotal(jo.has("total") ? jo.getString("total") : "");
				settle.setPrice(jo.has("price") ? jo.getString("price") : "");			
				
			
				
				return settle;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/** 立即购买 (购物车)获取结算数据 
	 *  source表示渠道来源，大于0时才传。
	 * */
	public CarSettle settleDesenoSnap(String userId, String stockId, String amount, int source) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		// Same rule as addCart: source is sent only when positive.
		if(source>0){
			params.add(new BasicNameValuePair("source", String.valueOf(source)));
		}
		// Posts to the same confirm endpoint as settleBuy; only this method can also pass source.
		String json = mManager.getResult("http://api.shop.example/keatao/users/order/confirm", params);
		CarSettle p = null;
		if (json != null) {
			try {
				JSONObject jo = new JSONObject(json);
				// All four keys are required. The object is created before they are read, so a
				// missing key can leave it half filled.
				p = new CarSettle();				
				p.setMoney(jo.getString("money"));
				p.setFreight(jo.getString("foreignFee"));
				p.setDomesticFess(jo.getString("domesticFee"));			
				p.setTotal(jo.getString("total"));
				
			} catch (JSONException e) {
				e.printStackTrace();
				// Resetting to null keeps a partly filled settlement from being returned after a
				// parse failure.
				p = null;
			}
		}
		
		return p;
	}

	
	/** 立即购买 --- 直接购买(非购物车)获取结算数据 */
	public CarSettle settleBuy(String userId, String stockId, String amount) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		// Same request as settleDesenoSnap without the source parameter, and it reads the same
		// required keys.
		String json = mManager.getResult("http://api.shop.example/keatao/users/order/confirm", params);
		CarSettle p = null;
		if (json != null) {
			try {
				JSONObject jo = new JSONObject(json);
				p = new CarSettle();
				p.setMoney(jo.getString("money"));
				p.setFreight(jo.getString("foreignFee"));
				p.setDomesticFess(jo.getString("domesticFee"));			
				p.setTotal(jo.getString("total"));
			} catch (JSONException e) {
				e.printStackTrace();
				// Discards the partly filled CarSettle, as settleDesenoSnap does.
				p = null;
			}
		}
		return p;
	}
	
	/** 购物车推荐的商品 */
	public List<RecommendGoods> getRecommendGoods()
	{
		// No parameters are sent, so the list does not depend on the user.
		String json = mManager.getResponseForGet("http://api.shop.example/keatao/recommend/goods/getRecommendGoods");
		try {

			if(json != null)
			{
				List<RecommendGoods> list = new ArrayList<RecommendGoods>();

				JSONArray ja = new JSONArray(json);
				// All nine keys are required on every element; a missing one discards the list and
				// null is returned. An empty array gives an empty list.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					RecommendGoods info = new RecommendGoods();
					info.setId(jo.getString("id"));
					info.setStockId(jo.getString("stockId"));
					info.setGoodsType(jo.getString("goodsType"));
					info.setName(jo.getString("name"));
					info.setBigImage(jo.getString("bigImage"));
					info.setSmallImage(jo.getString("smallImage"));
					info.setPresentPrice(jo.getString("presentPrice"));
					info.setCountryId(jo.getString("countryId"));
					info.setAmount(jo.getString("amount"));			
					list.add(info);
				}
				return list;
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return null;
	}
}
