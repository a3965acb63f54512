/*
 * Handles the user's goods collection: it checks whether a goods/stock pair is collected, adds,
 * cancels and moves items into it, deletes by id, and lists one page of collected items. Every
 * method goes through the one RemoteManager built in the constructor. Most calls use getResult
 * with name/value pairs, the list uses getResponseForGet with a map, and removal uses delete with
 * a map. Only checkCollection and getCollectionList parse JSON; the other methods return the
 * response string as received. The list parser builds one ShopUpInfo per array element and
 * attaches a MyFavoriteGoods read from that element's nested goods object.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.lib.model.goods.MyFavoriteGoods;
import com.hq.keatao.lib.model.storeup.ShopUpInfo;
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

/**
 * 
 * <br>
 * 类描述:我的心愿商店
 * 
 */
public class CollectionParser {

    private RemoteManager mManager;

    public CollectionParser(Context context) {
        mManager = new RemoteManager(context);

    }

    /**
     * Returns the "status" string from the response object. It returns null when there is no
     * response, when the text isn't a JSON object, or when the key is missing; the exception is
     * only printed.
     */
    public String checkCollection(String userId, String goodsId, String stockId) {

        String status = null;
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("goodsId", goodsId));
        paramsPairs.add(new BasicNameValuePair("stockId", stockId));

        String result = mManager.getResult("http://api.shop-backend.example/shop/users/collection/checkCollection", paramsPairs);

        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                status = jsonObject.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return status;

    }

    /**
     * Adds a goods/stock pair to the user's collection and returns getResult's string as it is,
     * null included.
     */
    public String addCollection(String userId, String goodsId, String stockId) {

        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("goodsId", goodsId));
        paramsPairs.add(new BasicNameValuePair("stockId", stockId));
        String statuString = mManager.getResult("http://api.shop-backend.example/shop/users/collection/addCollection", paramsPairs);

        if (statuString == null) {
            statuString = null;
        }
        return statuString;
    }

    /**
     * 获取商铺收藏列表
     */
    public List<ShopUpInfo> getCollectionList(String userId, String page) {
        // page arrives as a string and is passed on without any check or conversion.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("page", page);
        String result = mManager.getResponseForGet("http://api.shop-backend.example/shop/users/collection/getCollection", params);
        List<ShopUpInfo> shopUpInfoList = null;
        try {
            // A null response leaves the list null. An empty array gives an empty list, and every
            // element must carry all five top-level keys plus a nested goods object.
            if (result != null) {
                shopUpInfoList = new ArrayList<ShopUpInfo>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ShopUpInfo shopUpInfo = new ShopUpInfo();
                    shopUpInfo.setId(jsonObject.getString("id"));
                    shopUpInfo.setCreateTime(jsonObject.getString("createTime"));
                    shopUpInfo.setUserId(jsonObject.getString("userId"));
                    shopUpInfo.setStockId(jsonObject.getString("stockId"));
                    shopUpInfo.setGoodsId(jsonObject.getString("goodsId"));
                    MyFavoriteGoods goods = new MyFavoriteGoods();
                    // getJSONObject and every getString below throw when a key is missing. One
                    // incomplete element therefore makes the whole method return null instead of a
                    // partial list.
                    JSONObject obj = jsonObject.getJSONObject("goods");
                    // state is set to false for every goods object whatever the response holds, so
                    // each freshly loaded list starts with the same state on all items.
                    goods.setState(false);
                    goods.setGoodsId(obj.getString("goodsId"));
                    goods.setBrandId(obj.getString("brandId"));
                    goods.setName(obj.getString("name"));
                    goods.setSmallImage(obj.getString("smallImage"));
                    goods.setSource(obj.getString("source"));
                    goods.setCountryId(obj.getString("countryId"));
                    goods.setPrice(obj.getString("price"));
                    goods.setGoodsType(obj.getString("goodsType"));
                    goods.setFew(obj.getString("few"));
                    goods.setSales(obj.getString("sales"));
                    goods.setAmount(obj.getString("amount"));
                    goods.setNumber(obj.getString("number"));
                    goods.setPresentPrice(obj.getString("presentPrice"));
                    shopUpInfo.setGoods(goods);
                    shopUpInfoList.add(shopUpInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return shopUpInfoList;
    }

    /**
     * Unlike the other calls, removal goes through RemoteManager.delete with a map of userId and
     * id. The response is returned unchanged.
     */
    public String deleteCollection(String id, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("id", id);
        String result = mManager.delete("http://api.shop-backend.example/shop/users/collection/deleteCollection", params);

        if (result == null) {
            result = null;
        }
        return result;
    }

    /**
     * Sends an existing item id along with the user and goods/stock pair to the move endpoint, and
     * returns the raw response. The id is the only parameter that differs from addCollection.
     */
    public String moveToCollection(String id, String userId, String goodsId, String stockId) {

        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("id", id));
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("goodsId", goodsId));
        paramsPairs.add(new BasicNameValuePair("stockId", stockId));

        String statuString = mManager.getResult("http://api.shop-backend.example/shop/users/collection/toCollection", paramsPairs);

        if (statuString == null) {
            statuString = null;
        }
        return statuString;
    }

    /**
     * Takes the same three parameters as addCollection but sends them to the cancel endpoint, and
     * returns the raw response string.
     */
    public String cancelCollection(String userId, String goodsId, String stockId) {

        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("goodsId", goodsId));
        paramsPairs.add(new BasicNameValuePair("stockId", stockId));

        String statuString = mManager.getResult("http://api.shop-backend.example/shop/users/collection/cancelCollection", paramsPairs);

        if (statuString == null) {
            statuString = null;
        }
        return statuString;

    }

}
