/*
 * Sends refund and goods-return requests for order items, and turns the two list responses into
 * RefundInfo objects, each with a nested Goods. The write operations (apply, cancel, add and
 * cancel a goods return) pass name/value pairs to RemoteManager.getResult and return its text
 * unparsed. The two list queries pass a map to getResponseForGet and parse a JSON array of refund
 * entries. Both list parsers build entries the same way, and any missing required key drops the
 * whole page and gives null rather than a partial list.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.order.RefundInfo;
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

public class RefundParser {

	private RemoteManager mManager;
	
	public RefundParser(Context context) {
		mManager = new RemoteManager(context);
	}

	/**
	 * All five pairs are sent as given, total as a string, and the raw response is returned.
	 */
	public String applyForRefund(String userId, String itemId, String type,
			String remark, String total) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("itemId", itemId));
		param.add(new BasicNameValuePair("type", type));
		param.add(new BasicNameValuePair("remark", remark));
		param.add(new BasicNameValuePair("total", total));
		String result = mManager.getResult("http://api.shop.example/keatao/users/order/addRefund", param);
		return result;
	}

	/**
	 * Returns null on no response or on any JSON error, and an empty list when the array has no
	 * entries.
	 */
	public List<RefundInfo> getRefundList(String userId, String page) {
		Map<String, String> param= new HashMap<String, String>();

		param.put("userId", userId);
		param.put("page", page);
		String result=mManager.getResponseForGet("http://api.shop.example/keatao/users/order/getRefund", param);
		 try {	
			if(result!=null){
				JSONArray jsonJa = new JSONArray(result);
				List<RefundInfo> list=new ArrayList<RefundInfo>();
				for(int i=0;i<jsonJa.length();i++){
					JSONObject jo = jsonJa.getJSONObject(i);
					RefundInfo info=new RefundInfo();
					info.setId(jo.getString("id"));
					info.setItemId(jo.getString("itemId"));
					info.setStatus(jo.getString("status"));
					// The server's "total" is stored through setTital.
					info.setTital(jo.getString("total"));
					info.setCreatedTime(jo.getString("createdTime"));
					
					// Each entry must carry a goods object; getJSONObject throws when it is
					// absent, and the whole list is lost.
					JSONObject obj = jo.getJSONObject("goods");
					Goods goods=new Goods();
					goods.setGoodsId(obj.getString("goodsId"));
					goods.setName(obj.getString("name"));
					goods.setSmallImage(obj.getString("smallImage"));
					goods.setPrice(obj.getString("price"));
					goods.setAmount(obj.getString("amount"));
					//规格
					if(!"".equals((obj.optJSONArray("attributes")))
							&&obj.optJSONArray("attributes")!=null ){
		 			JSONArray ja = obj.getJSONArray("attributes");
		 			List<String> attributeList=new ArrayList<String>();
		 	 		for (int j=0;j<ja.length();j++){   //遍历JSONArray
		 				// A fresh one-entry map is used for each attribute. For name "color" and
		 				// value "red", toString gives "{color=red}", and the replacements turn it
		 				// into "color:red". Any brace or '=' inside the name or value is rewritten
		 				// as well.
		 				Map<String, String> specMap= new HashMap<String, String>();
		 				JSONObject specJo = ja.getJSONObject(j);	 	
		 				String name=specJo.getString("name");
		 				String value=specJo.getString("value");
		 				specMap.put(name, value);
		 				String spec =specMap.toString().replace("{", "").replace("}", "").replace("=", ":");
		 				attributeList.add(spec);
		 			}
		 	 		goods.setAttributeList(attributeList);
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
	 * 获取退货商品
	 * @param userId
	 * @param page
	 */
	public List<RefundInfo> getRefundGoods(String userId, String page) {
		// Same parsing as getRefundList, but it reads from the refund-goods endpoint; the same
		// required keys and null-on-failure rule apply.
		Map<String, String> param= new HashMap<String, String>();

		param.put("userId", userId);
		param.put("page", page);
		String result=mManager.getResponseForGet("http://api.shop.example/keatao/users/order/getRefundGoods", param);
		 try {	
			if(result!=null){
				JSONArray jsonJa = new JSONArray(result);
				List<RefundInfo> list=new ArrayList<RefundInfo>();
				for(int i=0;i<jsonJa.length();i++){
					JSONObject jo = jsonJa.getJSONObject(i);
					RefundInfo info=new RefundInfo();
					info.setId(jo.getString("id"));
					info.setItemId(jo.getString("itemId"));
					info.setStatus(jo.getString("status"));
					info.setTital(jo.getString("total"));
					info.setCreatedTime(jo.getString("createdTime"));
					
					JSONObject obj = jo.getJSONObject("goods");
					Goods goods=new Goods();
					goods.setGoodsId(obj.getString("goodsId"));
					goods.setName(obj.getString("name"));
					goods.setSmallImage(obj.getString("smallImage"));
					goods.setPrice(obj.getString("price"));
					goods.setAmount(obj.getString("amount"));
					//规格
					if(!"".equals((obj.optJSONArray("attributes")))
							&&obj.optJSONArray("attributes")!=null ){
		 			JSONArray ja = obj.getJSONArray("attributes");
		 			List<String> attributeList=new ArrayList<String>();
		 	 		for (int j=0;j<ja.length();j++){   //遍历JSONArray
		 				Map<String, String> specMap= new HashMap<String, String>();
		 				JSONObject specJo = ja.getJSONObject(j);	 	
		 				String name=specJo.getString("name");
		 				String value=specJo.getString("value");
		 				specMap.put(name, value);
		 				String spec =specMap.toString().replace("{", "").replace("}", "").replace("=", ":");
		 				attributeList.add(spec);
		 			}
		 	 		goods.setAttributeList(attributeList);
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
	 * Sends the refund's id together with the item id and returns the raw response.
	 */
	public String cancelRefund(String userId, String id, String itemId) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("id", id));
		param.add(new BasicNameValuePair("itemId", itemId));
		String result = mManager.getResult("http://api.shop.example/keatao/users/order/cancel",param);
		return result;
	
	}
	public String addRefundGoods(String userId, String itemId, String type,
			String remark, List<String> list) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("itemId", itemId));
		param.add(new BasicNameValuePair("type", type));
		param.add(new BasicNameValuePair("remark", remark));		
		// list must not be null, because size() is called on it. An empty list simply leaves the
		// images pair out.
		if(list.size()>0){
			/**去掉列表格式中的括号和空格，以逗号分隔**/
            String listStr = list.toString().replace("[", "").replace("]","").replace(" ", "");
			// For ["a.jpg", "b.jpg"], toString gives "[a.jpg, b.jpg]", and the replacements give
			// "a.jpg,b.jpg". Spaces inside the entries themselves are removed too.
			param.add(new BasicNameValuePair("images", listStr));
		}
		String result = mManager.getResult("http://api.shop.example/keatao/users/order/addRefundGoods", param);
		return result;
	}
	public String cancelRefundGoods(String userId, String id, String itemId) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("id", id));
		param.add(new BasicNameValuePair("itemId", itemId));
		// Mirrors cancelRefund but targets the goods-return cancel endpoint.
		String result = mManager.getResult("http://api.shop.example/keatao/users/order/cancelGoods",param);
		return result;	
	}

}
