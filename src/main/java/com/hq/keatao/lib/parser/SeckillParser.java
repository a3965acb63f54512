/*
 * Fetches flash-sale (seckill) listings from the server and turns them into Seckill models. It
 * then drives the seckill checkout: confirmSeckill and useCouponCar return CarSettle price
 * breakdowns, and createOrder returns the new order id. Every method sends its request through one
 * RemoteManager built from the Context, checks the raw response text, and parses it with org.json.
 * Failures never throw to the caller: an empty or unusable response, or a JSONException, yields
 * null.
 */
package com.hq.keatao.lib.parser;

import android.content.Context;

import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.choiceness.seckill.Seckill;
import com.hq.keatao.lib.model.choiceness.seckill.SeckillGoods;
import com.hq.keatao.manager.RemoteManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeckillParser 
{
	/**
	 * Shared by all methods; it performs the HTTP calls, and the parser holds no other state.
	 */
	private RemoteManager mManager;
	
	public SeckillParser(Context context)
	{
		mManager = new RemoteManager(context);
	}

	/** 获取秒杀数据  */
	public List<Seckill> getSeckillData()
	{
		JSONArray objJa = null;
		
		// The raw response is expected to be a JSON array with one object per flash-sale session.
		String result = mManager.getResponseForGet("http://api.shop.example/keatao/activities/goods/getSeckill");

		// A null body, the literal text "null" or an empty string all mean no data, reported as
		// null rather than as an empty list.
		if(result == null || "null".equals(result) || "".equals(result))
		{
			return null;
		}
		try
		{
			List<Seckill> list = new ArrayList<Seckill>();
			objJa = new JSONArray(result);
			// An empty array yields an empty list, which callers can tell apart from the null
			// failure result.
			for (int i = 0; i < objJa.length(); i++)
			{
				Seckill info = new Seckill();
				// Every key read with getString is required; one missing key in any element throws
				// JSONException and the whole list is discarded.
				JSONObject jo = objJa.getJSONObject(i);
				info.setId(jo.getString("id"));
				info.setTitle(jo.getString("title"));
				info.setPresentTime(jo.getString("presentTime"));
				info.setStartTime(jo.getString("startTime"));
				info.setEndTime(jo.getString("endTime"));
				// 获取秒杀中的商品信息
				SeckillGoods goods = new SeckillGoods();
				// Each session carries exactly one nested goods object, which is stored through
				// setKillGoods.
				JSONObject j = jo.getJSONObject("goods");
				goods.setId(j.getString("id"));
				goods.setName(j.getString("name"));
				goods.setBigImage(j.getString("bigImage"));
				goods.setFromSaleNumber(j.getString("fromSaleNumber"));
				goods.setPurchaseNumber(j.getString("purchaseNumber"));
				goods.setPresentPrice(j.getString("presentPrice"));
				goods.setRefPrice(j.getString("refPrice"));
				goods.setStockId(j.getString("stockId"));
				goods.setCountryId(j.getString("countryId"));				
				goods.setRepoType(j.getString("repoType"));		
				goods.setAmount(j.getString("amount"));
			
				info.setKillGoods(goods);
				
				list.add(info);
			}
			
			return list;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	/** 获取秒杀确认页数据 */
	public CarSettle confirmSeckill(String userId, String stockId, String amount) {
		// Unlike getSeckillData, this call posts form parameters through getResult.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		String json = mManager
				.getResult("http://api.shop.example/keatao/users/order/confirmSeckill", params);
		// Same emptiness test as getSeckillData: null, "null" or "" skips parsing and returns
		// null.
		if ((json != null && !"null".equals(json)) && !"".equals(json)) {
			try {
				CarSettle p = new CarSettle();
				JSONObject jo = new JSONObject(json);
				p.setTotal(jo.getString("total"));
				// The server's foreignFee is kept as the freight value and domesticFee as the
				// domestic fee; all four keys are required here.
				p.setFreight(jo.getString("foreignFee"));
				p.setDomesticFess(jo.getString("domesticFee"));			
				p.setMoney(jo.getString("money"));
				return p;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/** 使用优惠券后立即抢购计算   */
	public CarSettle useCouponCar(String userId, String couponCodeId, String stockId, String amount, 
			String provinceId, String cityId, String districtId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// The string literal is the receiver of equals, so a null couponCodeId does not throw;
		// both null and "" leave the parameter out of the request. The three address ids below
		// follow the same rule.
		if(!"".equals(couponCodeId) && couponCodeId != null){
			params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		}
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));	
		if(!"".equals(provinceId) && provinceId != null){
			params.add(new BasicNameValuePair("provinceId", provinceId));
		}
		if(!"".equals(cityId) && cityId != null){
			params.add(new BasicNameValuePair("cityId", cityId));
		}
		if(!"".equals(districtId) && districtId != null){
			params.add(new BasicNameValuePair("districtId", districtId));
		}
		
		String json = mManager
				.getResult("http://api.shop.example/keatao/users/order/panicBuyingSettle", params);
		if ((json != null && !"null".equals(json))
				&& !"".equals(json)) {
			CarSettle settle = new CarSettle();
			try {
				JSONObject jo = new JSONObject(json);			
				// Unlike confirmSeckill, each key is optional here: a missing key becomes ""
				// instead of failing the whole parse.
				settle.setMoney(jo.has("money") ? jo.getString("money"): "");	
				settle.setFreight(jo.has("foreignFee") ? jo.getString("foreignFee"): "");
				settle.setDomesticFess(jo.has("domesticFee") ? jo
						.getString("domesticFee") : "");
				settle.setTotal(jo.has("total") ? jo.getString("total") : "");
				return settle;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 秒杀创建订单 */
	public String createOrder(String userId, String couponCodeId, String stockId, String amount, String address, String remark) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// couponCodeId, address and remark are always added, even when empty, unlike useCouponCar,
		// which skips empty values.
		params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		params.add(new BasicNameValuePair("stockId", stockId));		
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("remark", remark));
		String json = mManager
				.getResult("http://api.shop.example/keatao/users/order/Seckill", params);
		// 拿到订单ID
		String s = null;
		if ((json != null && !"null".equals(json))
				&& !"".equals(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				s = jo.getString("orderId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return s;
	}

	
}
