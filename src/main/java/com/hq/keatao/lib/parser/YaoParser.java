/*
 * Serves the shake-for-prizes (yao) feature. It reads the day's prize summary and shake
 * statistics, lists winners page by page, posts a divination, checks a user's available shakes,
 * submits a shake, posts a share, and reads today's personal prizes. Each method sends one request
 * through the shared RemoteManager and maps the JSON response onto the Yao model classes. It
 * returns null for an empty response or on any JSONException. Some methods treat "" and "null"
 * bodies as empty as well, while others check only for null.
 */
package com.hq.keatao.lib.parser;

import android.content.Context;

import com.hq.keatao.lib.model.choiceness.YaoMyPrize;
import com.hq.keatao.lib.model.choiceness.YaoPrize;
import com.hq.keatao.lib.model.choiceness.YaoShare;
import com.hq.keatao.lib.model.choiceness.YaoTedayMyPrize;
import com.hq.keatao.lib.model.choiceness.YaoTedayPrizeInfo;
import com.hq.keatao.lib.model.choiceness.YaoWinningList;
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

public class YaoParser {

	/**
	 * Built from the Context in the constructor and shared by every request.
	 */
	private RemoteManager mManager;

	public YaoParser(Context context) {
		mManager = new RemoteManager(context);
	}
	
    /** 摇一摇首页  */
    public YaoTedayPrizeInfo getYao(){
        // The response must be a JSON object with amount, money and image, all of them required.
        String json = mManager.getResponseForGet("http://api.shop.example/keatao/users/prize/getPrizes");
        if (json != null) {
	        try {
	        	YaoTedayPrizeInfo info = new YaoTedayPrizeInfo();
	        	JSONObject jo = new JSONObject(json);		
				info.setAmount(jo.getString("amount"));
				info.setMoney(jo.getString("money"));
				info.setImage(jo.getString("image"));
				return info;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
    }   
    
    /** 摇一摇统计数据：次数和金额 */
    public String[] getPersonCount(String userId){
    	// userId is not added to this request.
    	String json = mManager.getResponseForGet("http://api.shop.example/keatao/users/ernie/statistics");
    	if (json != null && !"".equals(json) && !"null".equals(json)) {
			try {
				// Index 0 holds amount and index 1 holds money.
				String[] stats = new String[2];
				JSONObject jo = new JSONObject(json);
				stats[0] = jo.getString("amount");		
				stats[1] = jo.getString("money");
				return stats;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
    }
    
	/** 摇一记录 */
	
	public List<YaoWinningList> getWinning(int page){
		String json = null;
		Map<String,String> map = new HashMap<String, String>();
		// A positive page is sent as the page query value, so 2 sends "2"; zero or a negative page
		// requests the endpoint with no page parameter.
		if(page > 0)
		{
			map.put("page", String.valueOf(page));
			json = mManager.getResponseForGet("http://api.shop.example/keatao/users/ernie/getWinning", map);
			
		}else{
			json = mManager.getResponseForGet("http://api.shop.example/keatao/users/ernie/getWinning");
		}
		if(json != null)
		{
			try {
				// name, nickName and time are required on every entry; one missing key discards
				// the list and null is returned. An empty array yields an empty list.
				List<YaoWinningList> list = new ArrayList<YaoWinningList>();
			
				JSONArray ja = new JSONArray(json);
				for (int i = 0; i < ja.length(); i++)
				{
					JSONObject jo = ja.getJSONObject(i);
					YaoWinningList info = new YaoWinningList();
					info.setName(jo.getString("name"));
					info.setNickName(jo.getString("nickName"));
					info.setTime(jo.getString("time"));
					
					list.add(info);
				}
				return list;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**  占卜*/
	public String getPray(String userId){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		String json = mManager.getResult("http://api.shop.example/keatao/users/ernie/divination",params);
		if(json != null && !"".equals(json) && !"null".equals(json) ){
			try {
				JSONObject jo = new JSONObject(json);
				// Only the status1 value is returned; other fields in the response are ignored.
				return jo.getString("status1");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**  查询用户可用的摇一摇次数*/
	public YaoShare getYaoAmount(String userId){
		Map<String, String> params = new HashMap<String, String>();
    	params.put("userId", userId);
		String json = mManager.getResponseForGet("http://api.shop.example/keatao/users/ernie/getAmount",params);		
		if(json != null && !"".equals(json) && !"null".equals(json) ){
			try {
				YaoShare share = new YaoShare();
				JSONObject jo = new JSONObject(json);
				share.setAmount(jo.getString("amount"));
				share.setStatus(jo.getString("status"));
				// The response's status1 is stored as the egg status; all three keys are required.
				share.setStatusEgg(jo.getString("status1"));
				return share;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**  摇一摇*/
	public YaoPrize getYaoErnie(String userId){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", userId));
			String json = mManager.getResult("http://api.shop.example/keatao/users/ernie/insertErnie", params);
			if(json != null)
			{
				try {
					YaoPrize prize = new YaoPrize();
					// The outer object carries amount and status. The nested prize object is
					// required, and if it is missing the whole result is null.
					JSONObject j = new JSONObject(json);
					prize.setAmount(j.getString("amount"));
					prize.setStatus(j.getString("status"));
					
					JSONObject jo = j.getJSONObject("prize");
					YaoMyPrize info = new YaoMyPrize();
					info.setGoodsId(jo.getString("goodsId"));
					info.setStockId(jo.getString("stockId"));
					info.setName(jo.getString("name"));
					info.setMoney(jo.getString("money"));
					info.setPresentPrice(jo.getString("presentPrice"));
					info.setImage(jo.getString("image"));
					info.setStatus(jo.getString("status"));
					// The winning item is attached to the outer result before it is returned.
					prize.setMyPrize(info);
					return prize;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		return null;
	}

	/**  摇一摇分享*/
	public YaoShare share(String userId){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));	
		String json = mManager.getResult("http://api.shop.example/keatao/users/ernie/share", params);
		
		// Same three-way emptiness test as getYaoAmount, but this result sets only amount and
		// status, not the egg status.
		if(json != null && !"".equals(json) && !"null".equals(json) ){
			try {
				YaoShare info = new YaoShare();
				JSONObject jo = new JSONObject(json);
				info.setAmount(jo.getString("amount"));
				info.setStatus(jo.getString("status"));
				return info;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/** 摇一摇每天个人中奖记录*/
	public YaoTedayMyPrize getMyPrize(String userId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);	
		String json = mManager.getResponseForGet("http://api.shop.example/keatao/users/ernie/todayRecord", params);
	
		// The null check sits inside the try, so both a null body and a parse failure end in the
		// same null return.
		try {
		if(json != null)
			{
			
				YaoTedayMyPrize prize = new YaoTedayMyPrize();
				List<YaoMyPrize> list = new ArrayList<YaoMyPrize>();
				
				JSONObject objJo = new JSONObject(json);
				prize.setMoney(objJo.getString("money"));
				
				// myPrize must be present. An empty array gives a prize with an empty list, and
				// the top-level money is still set.
				JSONArray ja = objJo.getJSONArray("myPrize");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					YaoMyPrize info = new YaoMyPrize();
					info.setGoodsId(jo.getString("goodsId"));
					info.setName(jo.getString("name"));
					info.setStockId(jo.getString("stockId"));
					info.setMoney(jo.getString("money"));
					info.setPresentPrice(jo.getString("presentPrice"));
					info.setImage(jo.getString("image"));
					
					list.add(info);
				}
				// The list is attached only after every entry has parsed.
				prize.setMyPrizeList(list);
				return prize;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	return null;
	}

}
