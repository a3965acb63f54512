/*
 * Sends the user's address and personal ID-card requests and turns the replies into models. Each
 * public method builds parameters from its arguments and passes them to the one RemoteManager made
 * in the constructor. It then either returns the raw response string or parses a JSON array or
 * object into AddressInfo or PersonIDInfo. Most calls send name/value pairs through getResult,
 * while getPersonCard sends a map through getResponseForGet. Optional values such as cardId or the
 * card images are left out of the request when null or empty, instead of being sent blank. JSON
 * errors are printed and become a null return, so callers must treat null as no usable data.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.mine.PersonIDInfo;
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
 * 用户地址解析类
 * 
 * 
 */
public class AddressParser {

    /**
     * The only remote client: every method in the class sends through it, so it must be set before
     * any call and is built once per parser from the constructor's Context.
     */
    private RemoteManager mManager;

    public AddressParser(Context context){
        mManager = new RemoteManager(context);
    }

    /**
     * Sends a new address and returns getResult's string unchanged; nothing is parsed here. All
     * ten address fields are added unconditionally, and only cardId is optional.
     */
    public String addAddress(String userId, String contact, String contactNumber, String area,
            String address, String postalCode, String status, String provinceId, String cityId,
            String districtId, String cardId) {
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("contact", contact));
        paramsPairs.add(new BasicNameValuePair("contactNumber", contactNumber));
        paramsPairs.add(new BasicNameValuePair("area", area));
        paramsPairs.add(new BasicNameValuePair("address", address));
        paramsPairs.add(new BasicNameValuePair("postalCode", postalCode));
        paramsPairs.add(new BasicNameValuePair("status", status));
        paramsPairs.add(new BasicNameValuePair("provinceId", provinceId));
        paramsPairs.add(new BasicNameValuePair("cityId", cityId));
        paramsPairs.add(new BasicNameValuePair("districtId", districtId));

        // "".equals(null) is false, so a null cardId passes the first test and is stopped by the
        // null check. Either null or "" therefore leaves the cardId key out of the request.
        if (!"".equals(cardId) && cardId != null) {
            paramsPairs.add(new BasicNameValuePair("cardId", cardId));
        }

        String result = mManager.getResult("http://api.shop-backend.example/shop/users/address/addAddresses", paramsPairs);
        return result;
    }

    /**
     * Fetches a user's addresses and maps each element of the returned JSON array to an
     * AddressInfo, keeping the array's order. A response of [] gives an empty list, not null.
     */
    public List<AddressInfo> getAddressInfo(String userId) {
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        String addressInfoString = mManager.getResult("http://api.shop-backend.example/shop/users/address/getAddresses", paramsPairs);
        List<AddressInfo> addressInfoList = null;
        try {
            if (addressInfoString != null) {
                // The list is only created once the response is non-null, so a null response
                // leaves it null. The method then returns null, the same value a parse failure
                // gives.
                addressInfoList = new ArrayList<AddressInfo>();
                JSONArray jsonArray = new JSONArray(addressInfoString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AddressInfo addressInfo = new AddressInfo();
                    // getString throws JSONException when a key is missing. So one element lacking
                    // any of these thirteen fields throws away the whole list, and the method
                    // returns null instead of a partial result.
                    addressInfo.setId(jsonObject.getString("id"));
                    addressInfo.setUserid(jsonObject.getString("userId"));
                    addressInfo.setContact(jsonObject.getString("contact"));
                    addressInfo.setContactNumber(jsonObject.getString("contactNumber"));
                    addressInfo.setArea(jsonObject.getString("area"));
                    addressInfo.setAddress(jsonObject.getString("address"));
                    addressInfo.setPostalCode(jsonObject.getString("postalCode"));
                    addressInfo.setStatus(jsonObject.getString("status"));
                    addressInfo.setCreateTime(jsonObject.getString("createTime"));
                    addressInfo.setCardId(jsonObject.getString("cardId"));
                    addressInfo.setProvinceId(jsonObject.getString("provinceId"));
                    addressInfo.setCityId(jsonObject.getString("cityId"));
                    addressInfo.setDistrictId(jsonObject.getString("districtId"));
                    addressInfoList.add(addressInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return addressInfoList;
    }

    /**
     * Builds the same request as addAddress plus the address id, which picks the record to change.
     * cardId is again sent only when it is non-null and non-empty.
     */
    public String updateAddress(String id, String userId, String contact, String contactNumber,
            String area, String address, String postalCode, String status, String provinceId,
            String cityId, String districtId, String cardId) {

        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("id", id));
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("contact", contact));
        paramsPairs.add(new BasicNameValuePair("contactNumber", contactNumber));
        paramsPairs.add(new BasicNameValuePair("area", area));
        paramsPairs.add(new BasicNameValuePair("address", address));
        paramsPairs.add(new BasicNameValuePair("postalCode", postalCode));
        paramsPairs.add(new BasicNameValuePair("status", status));
        paramsPairs.add(new BasicNameValuePair("provinceId", provinceId));
        paramsPairs.add(new BasicNameValuePair("cityId", cityId));
        paramsPairs.add(new BasicNameValuePair("districtId", districtId));

        if (!"".equals(cardId) && cardId != null) {
            paramsPairs.add(new BasicNameValuePair("cardId", cardId));
        }

        String result = mManager.getResult("http://api.shop-backend.example/shop/users/address/updateAddresses", paramsPairs);
        return result;
    }

    /**
     * Removes one address by its id together with the owning userId, and returns the raw response
     * string.
     */
    public String deleteAddress(String id, String userId) {
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("id", id));
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        String result = mManager.getResult("http://api.shop-backend.example/shop/users/address/deleteAddresses", paramsPairs);
        return result;
    }

    /**
     * Uses the same endpoint as updateAddress but sends only id, userId and the two images. Each
     * image is added only when non-null and non-empty, so with both empty the request carries just
     * id and userId.
     */
    public String updateAddressPersonCard(String id, String userId, String frontImage,
            String backImage) {
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("id", id));
        paramsPairs.add(new BasicNameValuePair("userId", userId));

        if (!"".equals(frontImage) && frontImage != null) {
            paramsPairs.add(new BasicNameValuePair("frontImage", frontImage));
        }

        if (!"".equals(backImage) && backImage != null) {
            paramsPairs.add(new BasicNameValuePair("backImage", backImage));
        }

        String result = mManager.getResult("http://api.shop-backend.example/shop/users/address/updateAddresses", paramsPairs);
        return result;
    }

    /**
     * Reads one page of the user's ID cards through getResponseForGet with a map. type is added
     * only when positive, so 0 or a negative value leaves the key out, while page is always sent.
     */
    public List<PersonIDInfo> getPersonCard(String userId, int page, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        if (type > 0) {
            params.put("type", String.valueOf(type));
        }
        String result = mManager.getResponseForGet("http://api.shop-backend.example/shop/users/card/getCard", params);
        // A null or empty response returns null before any parsing. Any JSONException, including
        // one missing field in one element, also returns null, while an empty array gives an empty
        // list.
        if ("".equals(result) || result == null) {
          return null;
        }
        List<PersonIDInfo> personIDInfoList = null;
        try {
            if (result != null) {
                personIDInfoList = new ArrayList<PersonIDInfo>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PersonIDInfo idInfo = new PersonIDInfo();
                    idInfo.setId(jsonObject.getString("id"));
                    idInfo.setUserId(jsonObject.getString("userId"));
                    idInfo.setRealName(jsonObject.getString("realName"));
                    idInfo.setIdNumber(jsonObject.getString("idNumber"));
                    idInfo.setFrontImage(jsonObject.getString("frontImage"));
                    idInfo.setBackImage(jsonObject.getString("backImage"));
                    idInfo.setStatus(jsonObject.getString("status"));
                    personIDInfoList.add(idInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return personIDInfoList;
    }

    /**
     * 添加个人证件.
     * 
     * @return 新证件的 id
     */
    public String addPersonCard(String userId, String realName, String idNumber,
            String frontImage, String backImage) {
        // All five fields are sent unconditionally, unlike the optional images in
        // updateAddressPersonCard.
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        paramsPairs.add(new BasicNameValuePair("realName", realName));
        paramsPairs.add(new BasicNameValuePair("idNumber", idNumber));
        paramsPairs.add(new BasicNameValuePair("frontImage", frontImage));
        paramsPairs.add(new BasicNameValuePair("backImage", backImage));
        String result = mManager.getResult("http://api.shop-backend.example/shop/users/card/addCard", paramsPairs);
        String id = null;
        try {
            // Only a non-null, non-empty response is parsed as an object, and the id is read from
            // its "id" key. A JSON error is printed and swallowed, so null comes back both when
            // the server sends nothing and when the reply holds no id.
            if ((!"".equals(result)) && result != null) {
                JSONObject jsonObject = new JSONObject(result);
                id = jsonObject.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Removes an ID card by its id and userId, and returns the raw response string.
     */
    public String deletePersonCard(String id, String userId) {
        List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
        paramsPairs.add(new BasicNameValuePair("id", id));
        paramsPairs.add(new BasicNameValuePair("userId", userId));
        String result = mManager.getResult("http://api.shop-backend.example/shop/users/card/deleteCard", paramsPairs);
        return result;
    }
}
