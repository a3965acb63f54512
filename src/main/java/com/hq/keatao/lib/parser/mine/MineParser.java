/*
 * Wraps the app's account calls to the server. Each public method builds name/value form pairs,
 * hands them with a fixed endpoint to the RemoteManager made in the constructor, and then does one
 * of two things: it returns the raw response text, or it reads one field out of the response as
 * JSON. The parsing methods all behave the same way on failure: a null response or a JSONException
 * gives null, and the exception is only printed. The device id read from Settings at construction
 * is sent as udid by login, password reset, third-party login and registration. The object keeps
 * no state between calls apart from that value, so the methods can be called in any order.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.dao.Settings;
import com.hq.keatao.lib.model.mine.User;
import com.hq.keatao.manager.RemoteManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MineParser {
	/**
	 * Created once per parser from the constructor's context and used by every request method
	 * below.
	 */
	private RemoteManager mManager;
	/**
	 * Holds the Settings value stored under "deviceid", or "" when none is stored. It is read only
	 * once, so a later change to that setting is not seen by an existing parser.
	 */
	private String chancelId;

	public MineParser(Context context) {
		mManager = new RemoteManager(context);
		chancelId=Settings.getString(context, "deviceid", "");
	}
	
	/**
	 * 免注册登录
	 * @param Channel  渠道
	 * @param udid  渠道标识
	 * @param deviceid  设备标识
	 */
	public String fastReg(String Channel,String udid,String deviceid){
		// Stays null unless a response arrives and parses with a userId key.
		String userId = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("channel", Channel));
		// The channel pair is always sent, but udid and deviceid are sent only when they are
		// non-empty. "".equals(null) is false, so a null value gets past the first test, and the
		// second test then skips the pair without throwing.
		if(!"".equals(udid) && udid!=null)
			param.add(new BasicNameValuePair("udid", udid));
		if(!"".equals(deviceid) && deviceid!=null)
			param.add(new BasicNameValuePair("deviceid", deviceid));
		 String result=mManager.getResult("http://api.shop.example/keatao/user/fastReg", param);
		 // A null response, text that is not JSON, or JSON without userId all leave userId null.
		 // For example, a body with only an error field throws at getString and the method returns
		 // null.
		 if(result!=null){
			 try {
				JSONObject obj = new JSONObject(result);
				userId = obj.getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
		return userId;
	}
	
	/**
	 * 用户激活
	 * @param deviceid 设备唯一标识
	 * @param channel 渠道名称
	 * @param version 版本号
	 * @return   用户编码
	 */
	public String active(String deviceid,String channel,String version){
		String userCode = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// Unlike fastReg, all three pairs are sent even when empty or null.
		param.add(new BasicNameValuePair("deviceid", deviceid));
		param.add(new BasicNameValuePair("channel", channel));
		param.add(new BasicNameValuePair("version", version));
		String result=mManager.getResult("http://api.shop.example/keatao/user/active", param);
		if(result!=null){
			 try {
				JSONObject obj = new JSONObject(result);
				// Returns the userCode field, or null when there is no response or the field is
				// missing.
				userCode = obj.getString("userCode");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
		return userCode;
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param mobile
	 *            手机号
	 * @param type
	 *            手机验证码用途
	 */
	public String getMessgearCode(String mobile, String type) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", mobile));
		param.add(new BasicNameValuePair("type", type));
		String result = mManager.getResult("http://api.shop.example/keatao/user/getMsgCode",
				param);
		// The response is returned unparsed, so the caller decides whether the code was sent.
		return result;
	}

	/**
	 * 检测手机验证码是否正确
	 * 
	 * @param mobile  手机号
	 * @param type   手机验证码用途
	 * @param code 验证码
	 */
	public String checkMessgearCode(String mobile, String type, String code) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", mobile));
		param.add(new BasicNameValuePair("type", type));
		param.add(new BasicNameValuePair("code", code));
		String result = mManager.getResult(
				"http://api.shop.example/keatao/user/checkMsgCode", param);
		// Returns the raw response text; whether the code matched is left to the caller to read.
		return result;
	}

/** 检测是否已注册  **/
	public String checkUser(String mobile) {
		String result = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", mobile));
		String check = mManager.getResult("http://api.shop.example/keatao/user/checkUser",
				param);
		if(check!=null){
			try {
				JSONObject obj = new JSONObject(check);
				// Returns the "procedures" field as a string, or null on no response or a missing
				// key.
				result = obj.getString("procedures");
			}catch(JSONException e){ 
				e.printStackTrace();
			} 
		}
		return result;
	}
	
	/**
	 * 密码重置
	 * @param mobile
	 * @param password
	 * @param deviceid
	 */
	public String setPassword(String mobile, String password,String deviceid) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", mobile));
		param.add(new BasicNameValuePair("password", password));
		// udid comes from the stored device id, while deviceid is the value passed in by the
		// caller.
		param.add(new BasicNameValuePair("udid", chancelId));
		param.add(new BasicNameValuePair("deviceid", deviceid));
		String login = mManager.getResult("http://api.shop.example/keatao/user/resetPwd", param);
		if(login!=null){
			try {
				JSONObject obj = new JSONObject(login);
				// Returns from inside the try; the final return null is reached only on no
				// response or a parse failure.
				return obj.getString("userId");
			 }catch(JSONException e){
			    e.printStackTrace();
			 }
		}
		return null;
	}

	/**
	 * 普通登陆  
	 * @param userName
	 * @param passWord
	 * @param deviceid
	 */
	public String login(String userName, String passWord,String deviceid) {
		String login = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userName", userName));
		param.add(new BasicNameValuePair("password", passWord));
		// As in setPassword, udid is the stored device id, not a parameter.
		param.add(new BasicNameValuePair("udid", chancelId));
		param.add(new BasicNameValuePair("deviceid", deviceid));
		String result = mManager.getResult("http://api.shop.example/keatao/user/login", param);
		if(result!=null){
			try {
				JSONObject obj = new JSONObject(result);
				login = obj.getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return login;
	}
	/**
	 * 第三方登录  
	 * @param id
	 * @param name
	 * @param introduce
	 * @param image
	 * @param sns
	 * @param deviceid
	 */
	public String snsLogin(String id,String name,String introduce,String image,String sns,String deviceid){
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("id", id));
		param.add(new BasicNameValuePair("name", name));
		param.add(new BasicNameValuePair("introduce", introduce));
		param.add(new BasicNameValuePair("image", image));
		param.add(new BasicNameValuePair("sns", sns));
		// The channel is always the fixed "tengxun", whatever value sns holds; the raw response is
		// returned.
		param.add(new BasicNameValuePair("channel", "tengxun"));
		param.add(new BasicNameValuePair("udid", chancelId));
		param.add(new BasicNameValuePair("deviceid", deviceid));
		String result = mManager.getResult("http://api.shop.example/keatao/user/snsLogin", param);
		return result;
	}
	
	
	/**
	 * 注册用户
	 * @param mobile 手机号
	 * @param codeId 短信验证码
	 * @param userCode 用户编码
	 * @param channel 渠道名称 
	 * @param deviceid 设备唯一标识
	 */
	public String register(String mobile, String codeId,
			String userCode,String channel,String deviceid,String UdId) {
		String register = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", mobile));
		param.add(new BasicNameValuePair("code", codeId));
		param.add(new BasicNameValuePair("userCode", userCode));
		param.add(new BasicNameValuePair("channel", channel));
		param.add(new BasicNameValuePair("deviceid", deviceid));
		// udid is filled from chancelId, the same stored device id that the login calls send.
		param.add(new BasicNameValuePair("udid", chancelId));
		String result = mManager.getResult("http://api.shop.example/keatao/user/regUser", param);
		if(result!=null){
			try {
				JSONObject obj = new JSONObject(result);
				register = obj.getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return register;
	}


	/**
	 * Sends only the mobile number and the new password (no device identifiers) and returns the
	 * response unparsed.
	 */
	public String findPassword(String phoneNumber, String newPassword) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", phoneNumber));
		param.add(new BasicNameValuePair("password", newPassword));
		String result = mManager.getResult("http://api.shop.example/keatao/user/forgetPwd",
				param);
		return result;
	}

	public String updateUser(String userId, String image, String nickName,
			String sex, String introduce, String email,String city) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// userId is always sent. Every other field is left out of the request when it is null or
		// empty, so only the fields the caller filled in are submitted.
		param.add(new BasicNameValuePair("userId", userId));
		if(!"".equals(image) && image!=null)
		param.add(new BasicNameValuePair("image", image));
		if(!"".equals(nickName) && nickName!=null)
		param.add(new BasicNameValuePair("nickName", nickName));
		if(!"".equals(sex) && sex!=null)
		param.add(new BasicNameValuePair("sex", sex));
		if(!"".equals(introduce) && introduce!=null)
		param.add(new BasicNameValuePair("introduce", introduce));
		if(!"".equals(email) && email!=null)
		param.add(new BasicNameValuePair("email", email));
		if(!"".equals(city) && city!=null)
			param.add(new BasicNameValuePair("city", city));
		String result = mManager.getResult("http://api.shop.example/keatao/user/updateUser",
				param);
		return result;
	}
	
/** 绑定手机号  **/
	public String bindingMobile(String userId, String mobile) {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("userId", userId));
			param.add(new BasicNameValuePair("mobile", mobile));
			String result = mManager.getResult("http://api.shop.example/keatao/user/binding",param);
		
			return result;
		}
/**  绑定新手机号  **/
	public String bindingOtherMobile(String userId, String mobile, String type,String code) {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("userId", userId));
			param.add(new BasicNameValuePair("mobile", mobile));
			param.add(new BasicNameValuePair("type", type));
			param.add(new BasicNameValuePair("code", code));
			String result = mManager.getResult("http://api.shop.example/keatao/user/bindingMobile",param);
			return result;
		}
/**  检测是否设密码  **/
	public String checkPassword(String userId) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		String result = mManager.getResult("http://api.shop.example/keatao/user/checkPwd",param);
		
		return result;
	}
/**  修改/设置密码  **/
	public String updatePassword(String userId, String password,String newPassword) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		// The current password goes out as "oldPassword" and the new one as "password".
		param.add(new BasicNameValuePair("oldPassword", password));
		param.add(new BasicNameValuePair("password", newPassword));
		String result = mManager.getResult("http://api.shop.example/keatao/user/updatePwd",param);
		return result;
	
	}

	public com.hq.keatao.lib.model.mine.User user(String userId) {
		User user = null;
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		String result = mManager.getResult("http://api.shop.example/keatao/user/findUser",param);
		
		// All nine keys must be present. A missing one throws JSONException, the half-filled User
		// is discarded, and null is returned.
		if (result!=null) {
			try {
				JSONObject obj = new JSONObject(result);
				user = new User();
				user.setUserId(obj.getString("userId"));
				user.setNickName(obj.getString("nickName"));
				user.setIntroduce(obj.getString("introduce"));
				user.setEmail(obj.getString("email"));
				user.setImage(obj.getString("image"));
				user.setSex(obj.getString("sex"));
				user.setStatus(obj.getString("status"));
				user.setScore(obj.getString("score"));
				user.setCity(obj.getString("city"));
			} catch (JSONException e) {
				e.printStackTrace();
				user = null;
			}
		}
		return user;
	}

	public String advice(String userId, String version, String content,
			String contact, String platform) {
		// All five pairs are sent as given, and the raw response is returned.
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));
		param.add(new BasicNameValuePair("version", version));
		param.add(new BasicNameValuePair("content", content));
		param.add(new BasicNameValuePair("contact", contact));
		param.add(new BasicNameValuePair("platform", platform));
		String result = mManager.getResult("http://api.shop.example/keatao/version/advice",param);
		return result;
	
	}

	/**
	 * 分享应用
	 */
	public String shareApp(String userId) {
		// The method has four outcomes: the amount string when the key is present, "" when the
		// JSON has no amount key, the raw response when it is not JSON, and null when there is no
		// response.
		String amount = "";
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", userId));

		String result = mManager.getResult("http://api.shop.example/keatao/users/score/share",param);
		
		if (result!=null) {
			try {
				JSONObject obj = new JSONObject(result);
				// Without an amount key, the starting "" is returned, which lets callers tell it
				// apart from the null of no response.
				if(obj.has("amount"))
					amount = obj.getString("amount");
			} catch (JSONException e) {
				e.printStackTrace();
				//解析失败时返回原始结果
				amount = result;
			}
		} else
			amount = null;
		return amount;
	}
	
}
