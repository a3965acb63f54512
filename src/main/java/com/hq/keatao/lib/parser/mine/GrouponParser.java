/*
 * Wraps the shop server's group-buy endpoints. Each public method builds request parameters, sends
 * them through the shared RemoteManager and maps the JSON reply into model objects or a plain
 * string. Read calls pass a string map to getResponseForGet. Calls that create or change orders
 * pass a list of name-value pairs to getResult. Every method returns null when the manager gives
 * back no body, and the JSON-parsing methods also return null, after printing the stack trace,
 * when a required key is missing or the body has the wrong shape.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.lib.model.WeixinRespons;
import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;
import com.hq.keatao.lib.model.groupon.GrouponInfo;
import com.hq.keatao.lib.model.groupon.GrouponOrderInfo;
import com.hq.keatao.lib.model.groupon.GrouponRefundDetailsInfo;
import com.hq.keatao.lib.model.groupon.MyGrouponOrderInfo;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.order.LogisticsInfo;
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

public class GrouponParser {

	/**
	 * The only state the parser holds; every request goes through this one manager, created from
	 * the context given to the constructor.
	 */
	private RemoteManager mManager;
	public GrouponParser(Context context){
		mManager = new RemoteManager(context); 
	}
	
	/**
	 * 功能描述：获取团购列表信息<br />
	 */
	public List<GrouponHomeInfo> getGrouponList(int page) {
		// The page number is sent as its decimal text, so page 2 becomes "page=2"; the reply is
		// expected to be a top-level JSON array of group-buy entries.
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet("http://api.shop.example/shop/goods/getGroupon", params);
		try {
			if(result != null){
				// The list is built fresh for each call; one bad entry throws out of the loop, so
				// the caller gets null rather than a partial list.
				List<GrouponHomeInfo> list = new ArrayList<GrouponHomeInfo>();
				JSONArray jarray = new JSONArray(result);
				for (int i = 0; i < jarray.length(); i++) {
					GrouponHomeInfo info = new GrouponHomeInfo();
					JSONObject jo = jarray.getJSONObject(i);
					info.setId(jo.getString("id"));
					info.setAmount(jo.getString("amount"));
					info.setEndTime(jo.getString("endTime"));
					info.setNumber(jo.getString("number"));
					info.setDecripyion(jo.getString("decription"));
					info.setGoodsId(jo.getString("goodsId"));
					
					JSONObject obj = jo.getJSONObject("goods");
					GoodsDetailsInfo goods = new GoodsDetailsInfo();
					goods.setId(obj.getString("id"));
					goods.setName(obj.getString("name"));
					goods.setPresentPrice(obj.getString("presentPrice"));
					// refPrice is read with optString, so a goods object without it still parses,
					// unlike the getString fields around it.
					goods.setRefPrice(obj.optString("refPrice"));
					// Images are optional in the list reply; when the key is absent, setImages is
					// never called for that goods object.
					if(obj.has("images")){
						JSONArray ja = obj.getJSONArray("images");
						List<String> images = new ArrayList<String>();	
						for (int j = 0; j < ja.length(); j++) {
							String image = ja.getString(j);
							images.add(image);
						}
						goods.setImages(images);
					}
					info.setGoods(goods);
					
					list.add(info);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 功能描述：查看团购商品详情<br />
	 */
	public GrouponHomeInfo getGrouponGoodsDetails(String goodsId) {
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("goodsId", goodsId);
		String result = mManager.getResponseForGet("http://api.shop.example/shop/goods/grouponDetail", params);
		try {
			if(result != null){
				// The detail reply is a single JSON object with the goods nested under "goods",
				// not an array as in getGrouponList.
				JSONObject jo = new JSONObject(result);
				GrouponHomeInfo info = new GrouponHomeInfo();
				info.setId(jo.getString("id"));
				info.setDecripyion(jo.getString("decription"));
				info.setPresentTime(jo.getString("presentTime"));
				info.setEndTime(jo.getString("endTime"));
				info.setAmount(jo.getString("amount"));
				info.setNumber(jo.getString("number"));
				
				
				JSONObject obj = jo.getJSONObject("goods");
				GoodsDetailsInfo goods = new GoodsDetailsInfo();
				goods.setId(obj.getString("id"));
				goods.setName(obj.getString("name"));
				goods.setType(obj.getString("type"));
				goods.setBrandId(obj.getString("brandId"));
				goods.setLink(obj.getString("link"));
				// The goods amount is copied from the outer group-buy object jo, not from the
				// nested goods object obj, so both info and goods carry the same value.
				goods.setAmount(jo.getString("amount"));
				goods.setPresentPrice(obj.getString("presentPrice"));
				goods.setCountry(obj.getString("country"));
				goods.setFromSaleNumber(obj.getString("fromSaleNumber"));
				goods.setPurchaseNumber(obj.getString("purchaseNumber"));
				goods.setNumberDays(obj.getString("numberDays"));
				goods.setRepoType(obj.getString("repoType"));
				goods.setFew(obj.getString("few"));
				
				//详情图片
				ArrayList<String> desImagList = new ArrayList<String>();
				// Unlike the list call, images are required here; a missing "images" key throws
				// and the whole detail call returns null.
				JSONArray desimagJa = obj.getJSONArray("images");
				for (int i = 0; i < desimagJa.length(); i++) {
					desImagList.add(desimagJa.getString(i));
				} 
				goods.setImages(desImagList);
				info.setGoods(goods);
				
				return info;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 功能描述：生成团购订单<br />
	 */
	public String confirmGrouponOrder(String userId, String stockId, String amount) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		
		// The reply must be a JSON object, and only its "total" field is returned, as text, to the
		// caller.
		String result = mManager.getResult("http://api.shop.example/shop/users/groupon/order/confirm", params);
		if(result != null){
			JSONObject jo;
			try {
				jo = new JSONObject(result);
				return jo.getString("total");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		return null;
	}

	/**
	 * 功能描述：参与团购<br />
	 */
	public String addGroupon(String originalPrice,String userId, String stockId, String amount, String grouponId, String address,
			String payType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("grouponId", grouponId));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("payType", payType));
		params.add(new BasicNameValuePair("originalPrice", originalPrice));
		// Returns just the new order's "orderId" string; a body without that key yields null, the
		// same as a failed request.
		String result = mManager.getResult("http://api.shop.example/shop/users/groupon/order/addGroupon", params);
		if(result != null){
			JSONObject jo;
			try {
				jo = new JSONObject(result);
				return jo.getString("orderId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 功能描述：获取我的团购列表<br />
	 */
	public List<MyGrouponOrderInfo> getMyGrouponList(String userId) {
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("userId", userId);
		String result = mManager.getResponseForGet("http://api.shop.example/shop/users/groupon/order/getGroupon", params); 
		try {
			if(result != null){ 
				// Each array element becomes one MyGrouponOrderInfo, with all eight fields
				// required; the list keeps the server's order.
				JSONArray ja = new JSONArray(result);
				List<MyGrouponOrderInfo> list = new ArrayList<MyGrouponOrderInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					MyGrouponOrderInfo info = new MyGrouponOrderInfo();
					info.setId(jo.getString("id"));
					info.setCreateTime(jo.getString("createTime"));
					info.setDiscount(jo.getString("discount"));
					info.setName(jo.getString("name"));
					info.setPrice(jo.getString("price"));
					info.setSmallImage(jo.getString("smallImage"));
					info.setStatus(jo.getString("status"));
					info.setNumber(jo.getString("number"));
					list.add(info);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	/**
	 * 功能描述：获取团购订单<br />
	 */
	public GrouponOrderInfo getGrouponOrder(String userID, String orderId) {
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("userId", userID);
		params.put("orderId", orderId);
		String result = mManager.getResponseForGet("http://api.shop.example/shop/users/groupon/order/grouponDetail", params);
		if(result != null){ 
			GrouponOrderInfo info = new GrouponOrderInfo();
				try {
					JSONObject jo = new JSONObject(result);
					info.setId(jo.getString("id"));
					info.setName(jo.getString("name"));
					List<String> shopSpecList = new ArrayList<String>();
					// The attributes field is read as text and parsed again as an array, so each
					// element must be an object with "name" and "value" keys.
					JSONArray specArr = new JSONArray(jo.getString("attributes"));
					for (int j = 0; j < specArr.length(); j++) {
						Map<String, String> specMap = new HashMap<String, String>();
						JSONObject specJo = specArr.getJSONObject(j);
						String name = specJo.getString("name");
						String value = specJo.getString("value");
						specMap.put(name, value);
						// A one-entry HashMap prints as "{name=value}", so the replaces turn name
						// "color" and value "red" into "color:red". Any "{", "}" or "=" inside the
						// name or value is altered as well.
						String spec =  specMap.toString().replace("{", "").replace("}", "").replace("=", ":");
						shopSpecList.add(spec);
					}
					info.setAttributes(shopSpecList);
					info.setSmallImage(jo.getString("smallImage"));
					info.setPrice(jo.getString("price"));
					info.setAmount(jo.getString("amount"));
					info.setTotak(jo.getString("total"));
					
					// The address is likewise read as text and parsed into its own object; all
					// five of its fields are required.
					String address = jo.getString("address"); 
					JSONObject obj = new JSONObject(address); 
					AddressInfo addressInfo = new AddressInfo();
					addressInfo.setArea(obj.getString("area"));
					addressInfo.setContact(obj.getString("contact"));
					addressInfo.setPostalCode(obj.getString("postalCode"));
					addressInfo.setContactNumber(obj.getString("contactNumber"));
					// A parsed order address always starts unchecked, regardless of the reply.
					addressInfo.setHaschecked(false);
					addressInfo.setAddress(obj.getString("address"));
					info.setAddress(addressInfo);
					
					info.setStatus(jo.getString("status"));
					info.setPayType(jo.getString("payType"));
					info.setCreateTime(jo.getString("createTime")); 
					// The nested groupon block is optional; without it, setInfo is not called and
					// the order keeps no group-buy amount or end time.
					if(jo.has("groupon")){
						JSONObject json = jo.getJSONObject("groupon");
						GrouponInfo groupon = new GrouponInfo();
						groupon.setAmount(json.getString("amount"));
						groupon.setEndTime(json.getString("endTime"));
						info.setInfo(groupon);
					}  
					return info;
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
		}
		return null;
	}

	/**
	 * 功能描述：查找物流信息<br />
	 */
	public List<LogisticsInfo> getGrouponLogistics(String userId, String orderId) {
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("userId", userId);
		params.put("orderId", orderId);
		String result = mManager.getResponseForGet("http://api.shop.example/shop/groupon/order/logistics/getGrouponLogistics", params);
		if(result != null){
			// Each array element is one tracking step with a location and its time, kept in the
			// order the server sends them.
			List<LogisticsInfo> list = new ArrayList<LogisticsInfo>();
			try {
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					LogisticsInfo info = new LogisticsInfo();
					info.setLocation(jo.getString("location"));
					info.setLocationTime(jo.getString("locationTime"));
					list.add(info);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		return null;
	}

	/**
	 * 功能描述：查询退款详情<br />
	 */
	public GrouponRefundDetailsInfo getRefundDetails(String userId, String orderId) {
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("userId", userId);
		params.put("orderId", orderId);
		String result = mManager.getResponseForGet("http://api.shop.example/shop/users/groupon/order/refundDetail", params);
		if(result != null){
			// The info object is created before parsing, so fields set before a failure would
			// survive if it were returned as is.
			GrouponRefundDetailsInfo info = new GrouponRefundDetailsInfo();
			try {
				JSONObject jo = new JSONObject(result);
				info.setCreateTime(jo.getString("createTime"));
				// finishTime is optional, so a refund that reports no finish time still parses
				// with that field left unset.
				if(jo.has("finishTime")){
					info.setFinishTime(jo.getString("finishTime"));
				}				
				info.setStatus(jo.getString("status"));
				info.setTotal(jo.getString("total"));
			} catch (JSONException e) {
				e.printStackTrace();
				// Clearing info on a parse error makes the method return null instead of a
				// half-filled object.
				info = null;
			} 
			return info;
		}
		return null;
	}
	
	/**
	 * 功能描述：确认收货<br />
	 * @param userId
	 * @param orderId
	 */
	public String confirmReceipt(String userId, String orderId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		String result = mManager.getResult("http://api.shop.example/shop/users/groupon/order/confirmReceipt", params);
		// Only a body that is exactly "true" counts as success and is passed back. Any other text,
		// including "false" or an error message, gives null.
		if("true".equals(result)){ 
			return result;
		}
		return null;
	}
	
	/**
	 * 功能描述：准备微信支付<br />
	 */
	public WeixinRespons weixinPayToUsService(String orderId, String userId, String createIp) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("createIp", createIp));
		// The reply must be a JSON object whose lower-case keys appid, package, noncestr,
		// prepayid, timestamp, partnerid and sign are copied into WeixinRespons. All seven are
		// required.
		String result = mManager.getResult("http://api.shop.example/shop/tenpay/pay", params);
		if(result != null){
			JSONObject jo;
			try {
				jo = new JSONObject(result);
				WeixinRespons respons = new WeixinRespons();
				respons.setSign(jo.getString("sign"));
				respons.setAppId(jo.getString("appid"));
				// The server's "package" key is stored through setPackag, because package is a
				// reserved word in Java.
				respons.setPackag(jo.getString("package"));
				respons.setNoncestr(jo.getString("noncestr"));
				respons.setPrepayId(jo.getString("prepayid"));
				respons.setTimestamp(jo.getString("timestamp"));
				respons.setPartnerid(jo.getString("partnerid"));
				return respons;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		return null;
	}

	/**
	 * 功能描述：团购成功 更改团购订单状态<br />
	 */
	public String paymentGroupon(String userId, String orderId , String payType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("payType", payType));
		String result = mManager.getResult("http://api.shop.example/shop/users/groupon/order/updateGroupon", params);
		// Whatever body the server returns is handed back unchanged, without checking it; only a
		// null body is told apart, and it maps to null again.
		if(result != null){ 
			return result;
		}
		return null;
	}
}
