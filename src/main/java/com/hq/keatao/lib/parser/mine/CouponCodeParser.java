/*
 * Queries coupon codes: it works out the amount for a checkout, lists the coupons that apply to
 * it, lists the user's own coupons by type and page, and redeems a code. getAmount and
 * getCouponList take the same arguments and send only those that are non-null and non-empty, plus
 * source when it is positive. That lets a caller describe either a cart (cartIds) or a single
 * stock item (stockId with amount). JSON arrays become Coupon objects, and any parse error yields
 * null. All requests share the RemoteManager created in the constructor.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.lib.model.mine.Coupon;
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

public class CouponCodeParser {
    private RemoteManager mManager;

    public CouponCodeParser(Context context){
        mManager = new RemoteManager(context);
    }

    /**
     * Returns the "amount" string from the response object, or null when there is no response or
     * it can't be read. userId is always sent and each other argument only when present. For
     * example, cartIds "" with stockId "12" and amount "2" sends userId, stockId and amount.
     */
    public String getAmount(String userId, String cartIds, String stockId, String amount,
            String provinceId, String cityId, String districtId, int source) {
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));

        if (!"".equals(cartIds) && cartIds != null) {
            paramsPairs.add(new BasicNameValuePair("cartIds", cartIds));
        }

        // amount is only sent together with a stockId
        if (!"".equals(stockId) && stockId != null) {
            paramsPairs.add(new BasicNameValuePair("stockId", stockId));
            if (!"".equals(amount) && amount != null) {
                paramsPairs.add(new BasicNameValuePair("amount", amount));
            }
        }

        if (!"".equals(provinceId) && provinceId != null) {
            paramsPairs.add(new BasicNameValuePair("provinceId", provinceId));
        }

        if (!"".equals(cityId) && cityId != null) {
            paramsPairs.add(new BasicNameValuePair("cityId", cityId));
        }

        if (!"".equals(districtId) && districtId != null) {
            paramsPairs.add(new BasicNameValuePair("districtId", districtId));
        }

        // source is sent only when positive, so 0 or a negative value leaves it out of the
        // request.
        if (source > 0) {
            paramsPairs.add(new BasicNameValuePair("source", String.valueOf(source)));
        }

        String result = mManager.getResult("http://api.shop-backend.example/shop/users/couponcode/getAmount", paramsPairs);
        String amountString = null;
        // A JSON error is printed and swallowed, so amountString stays null, the same result as a
        // missing response.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                amountString = jsonObject.getString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return amountString;
    }

    /**
     * Builds the same optional parameters as getAmount, but as a map for getResponseForGet. Here
     * amount is checked on its own and is sent even when stockId is absent.
     */
    public List<Coupon> getCouponList(String userId, String cartIds, String stockId, String amount,
            String provinceId, String cityId, String districtId, int source) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        if (!"".equals(cartIds) && cartIds != null) {
            params.put("cartIds", cartIds);
        }

        if (!"".equals(stockId) && stockId != null) {
            params.put("stockId", stockId);
        }

        if (!"".equals(amount) && amount != null) {
            params.put("amount", amount);
        }

        if (!"".equals(provinceId) && provinceId != null) {
            params.put("provinceId", provinceId);
        }

        if (!"".equals(cityId) && cityId != null) {
            params.put("cityId", cityId);
        }

        if (!"".equals(districtId) && districtId != null) {
            params.put("districtId", districtId);
        }

        if (source > 0) {
            params.put("source", String.valueOf(source));
        }

        String result = mManager.getResponseForGet("http://api.shop-backend.example/shop/users/couponcode/getCouponCode", params);

        List<Coupon> couponList = null;
        try {
            // A null response returns null, and an empty array gives an empty list.
            if (result != null) {
                couponList = new ArrayList<Coupon>();
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Coupon coupon = new Coupon();
                    // selector is set to false for every coupon loaded here, while checkCouponList
                    // leaves it at Coupon's default.
                    coupon.setSelector(false);
                    // A missing key in any element throws JSONException, so the whole method
                    // returns null, not the coupons parsed so far.
                    coupon.setId(jsonObject.getString("id"));
                    coupon.setName(jsonObject.getString("name"));
                    coupon.setRemark(jsonObject.getString("remark"));
                    coupon.setMoney(jsonObject.getString("money"));
                    coupon.setEndTime(jsonObject.getString("endTime"));
                    coupon.setStatus(jsonObject.getString("status"));
                    coupon.setDescription(jsonObject.getString("description"));
                    couponList.add(coupon);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return couponList;
    }

    /**
     * 我的红包.
     */
    public List<Coupon> checkCouponList(String userId, int type, int page) {
        // type and page are always sent as decimal strings, including 0 or negative values. This
        // differs from the positive-only type key in AddressParser.getPersonCard.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));

        String result = mManager.getResponseForGet("http://api.shop-backend.example/shop/users/couponcode/myCouponCode", params);
        List<Coupon> couponList = null;
        try {
            // Parsing matches getCouponList except that selector isn't set. A null response or any
            // missing field gives null, and an empty array gives an empty list.
            if (result != null) {
                couponList = new ArrayList<Coupon>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Coupon coupon = new Coupon();
                    coupon.setId(jsonObject.getString("id"));
                    coupon.setName(jsonObject.getString("name"));
                    coupon.setRemark(jsonObject.getString("remark"));
                    coupon.setMoney(jsonObject.getString("money"));
                    coupon.setEndTime(jsonObject.getString("endTime"));
                    coupon.setStatus(jsonObject.getString("status"));
                    coupon.setDescription(jsonObject.getString("description"));
                    couponList.add(coupon);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return couponList;
    }

    /**
     * 添加优惠码.
     */
    public String addPromoCode(String userId, String code) {

        // Sends the code together with the userId, and returns the raw response string without
        // parsing it, so callers read success or failure from that text themselves.
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("code", code));
        String result = mManager.getResult("http://api.shop-backend.example/shop/users/couponcode/addCouponCode", paramsPairs);

        return result;
    }

}
