/*
 * Wraps the shop's order endpoints. Each public method packs its arguments into request parameters
 * and sends them through the one RemoteManager built in the constructor. It then turns the text
 * reply into model objects or returns a single string. Calls that change orders pass a list of
 * name-value pairs to getResult, as do the settlement, price-list and payment lookups. Most other
 * reads pass a map to getResponseForGet and parse JSON objects or arrays into order, refund,
 * logistics and price models. No state is kept besides the manager, so the methods need no call
 * order; JSON parse errors are caught and printed, and the caller sees null or a partly built
 * result.
 */
package com.hq.keatao.lib.parser;

import android.content.Context;

import com.hq.keatao.adapter.order.OrderAmountInfo;
import com.hq.keatao.lib.model.cart.CarSettle;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.mine.AddressInfo;
import com.hq.keatao.lib.model.mine.Coupon;
import com.hq.keatao.lib.model.order.LogisticsInfo;
import com.hq.keatao.lib.model.order.OrderCommentInfo;
import com.hq.keatao.lib.model.order.OrderDetailInfo;
import com.hq.keatao.lib.model.order.OrderGoods;
import com.hq.keatao.lib.model.order.OrderInfo;
import com.hq.keatao.lib.model.order.OrderParcelInfo;
import com.hq.keatao.lib.model.order.OrderWinDetailInfo;
import com.hq.keatao.lib.model.order.RefundEntity;
import com.hq.keatao.lib.model.order.RefundEntityAddress;
import com.hq.keatao.lib.model.shopcar.CofirmPriceDetail;
import com.hq.keatao.lib.model.shopcar.Preferential;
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
 * 订单
 */
public class OrderParser {

	/**
	 * 远程数据操作管理
	 */
	private RemoteManager mManager;
	
	/**
	 * Creates the single RemoteManager that every request method below goes through; the context
	 * is handed only to it and is not stored in this class.
	 */
	public OrderParser(Context context){
		mManager = new RemoteManager(context);
	}
	
	/**
	 * 创建订单-商品
	 * @param userId 用户id
	 * @param couponCodeId 优惠码id
	 * @param carts 商品
	 * @param address 地址
	 * @param remark 备注
	 * @return
	 */
	public String createOrder(String userId,String couponCodeId,String carts,String address,String remark){
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/insertOrder";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// All five pairs are always added, even when a value is null or empty, unlike
		// subCouponPrice, which drops blank optional values; carts and address go out as the
		// caller prepared them, with no encoding here.
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		params.add(new BasicNameValuePair("carts", carts));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("remark", remark));

		//获取返回结果
		String result = mManager.getResult(url, params);
		// Stays null when the reply is null, is not a JSON object, or lacks orderId; callers get
		// the same null in all three cases and cannot tell them apart.
		String orderId = null;
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				// The has check turns a missing orderId into a plain null instead of a caught
				// JSONException; the returned value is null either way.
				if (jo.has("orderId")) {
					orderId = jo.getString("orderId");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}
	
	/**
	 * 创建抢购余额订单
	 * @param userId 用户id
	 * @param stockId 商品id
	 * @param amount 购买数量
	 * @param address 地址
	 * @param remark 备注
	 * @param coupon 优惠劵
	 * @return
	 */
	public String createDesenoSnap(String userId,String stockId,String amount,String address,String remark,Coupon coupon) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/panicBuying";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("remark", remark));
		// The coupon is optional: with a null coupon no couponCodeId pair is sent at all,
		// otherwise the coupon's code is sent under the couponCodeId key.
		if (coupon != null) {
			params.add(new BasicNameValuePair("couponCodeId", coupon.getCode()));	
		}
		//获取返回结果
		String result = mManager.getResult(url, params);
		String orderId = null;
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				// No has check here: a reply without orderId throws, the exception is caught
				// below, and orderId stays null.
				orderId = jo.getString("orderId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	
	//创建直接购买订单
	public String createBuyOrder(String userId,String couponCodeId,String stockId,String amount,String address,String remark, int source) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/buy";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("remark", remark));
		// source is sent only when positive, so source 3 adds source=3 while source 0 or a
		// negative value sends just the six pairs above.
		if (source > 0) {
			params.add(new BasicNameValuePair("source", String.valueOf(source)));
		}
		//获取返回结果
		String result = mManager.getResult(url, params);
		String orderId = null;
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				// Same rule as the snap order: a missing orderId or unparsable reply returns null.
				orderId = jo.getString("orderId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	/**
	 * 支付
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @param payType 支付类型
	 * @return
	 */
	public String payment(String userId,String orderId,String payType){
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/updateOrder";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("payType", payType));
		//获取返回结果
		String result = mManager.getResult(url, params);
		// The reply text is returned unparsed, or null when the manager gave none; callers must
		// interpret its contents themselves.
		return result == null ? null : result;
	}

	/**
	 * 获取订单列表
	 * @param userId 用户id
	 * @param page 页码
	 * @param type 订单类型
	 * @return
	 */
	public List<OrderInfo> getOrderList(String userId,String page,String type) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/getOrder";
		
		// Read calls use the map-based getResponseForGet; a HashMap does not keep the insertion
		// order of these keys.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("page", page);
		
		// A type of "0" means no filter and the key is omitted, so page "1" with type "0" sends
		// only userId and page, while type "2" also sends type=2; a null type is not "0" and is
		// put into the map as a null value.
		if (!"0".equals(type)) {
			params.put("type", type);
		}
		//获取返回结果
		String result = mManager.getResponseForGet(url,params);
		// A null reply gives null; otherwise the list exists before parsing starts, so a
		// JSONException part way through returns the orders parsed so far rather than null.
		List<OrderInfo> orderList = null;
		if (result != null) {
			orderList = new ArrayList<OrderInfo>();
			try {
				// Expects a top-level array of orders, each with a goods array whose entries carry
				// an attributes array of name/value objects; any missing key makes getString or
				// getJSONArray throw.
				JSONArray orderJa = new JSONArray(result);
				for (int i = 0; i < orderJa.length(); i++) {
					JSONObject orderJo = orderJa.getJSONObject(i);
					OrderInfo order = new OrderInfo();
					order.setId(orderJo.getString("id"));
					order.setTotal(orderJo.getString("total"));
					order.setPayments(orderJo.getString("payments"));
					order.setStatus(orderJo.getString("status"));
					order.setReceipt(orderJo.getString("receipt"));
					order.setCreateTime(orderJo.getString("createTime"));
					//获取商品
					JSONArray goodsJa = orderJo.getJSONArray("goods");
					List<OrderGoods> goodsList = new ArrayList<OrderGoods>();
					for (int j = 0; j < goodsJa.length(); j++) {
						JSONObject jo = goodsJa.getJSONObject(j);
						OrderGoods goods = new OrderGoods();
						goods.setId(jo.getString("id"));
						goods.setGoodsId(jo.getString("goodsId"));
						goods.setName(jo.getString("name"));
						goods.setSmallImage(jo.getString("smallImage"));
						goods.setStockId(jo.getString("stockId"));
						goods.setPrice(jo.getString("price"));
						goods.setAmount(jo.getString("amount"));
						// The reply key foreignFee is stored through setFreightFee on OrderGoods.
						goods.setFreightFee(jo.getString("foreignFee"));
						goods.setDomesticFee(jo.getString("domesticFee"));
						goods.setTotal(jo.getString("total"));
						goods.setStatus(jo.getString("status"));
						//属性
						List<String> shopSpecList = new ArrayList<String>();
						JSONArray specArr = jo.getJSONArray("attributes");
						for (int k = 0; k < specArr.length(); k++) {
							// A fresh one-entry map per attribute makes toString yield exactly
							// "{name=value}"; stripping the braces and turning = into : gives, for
							// name color and value red, the display string "color:red"; braces or
							// = signs inside the name or value are rewritten the same way.
							Map<String, String> specMap = new HashMap<String, String>();
							JSONObject specJo = specArr.getJSONObject(k);
							String name = specJo.getString("name");
							String value = specJo.getString("value");
							specMap.put(name, value);
							String spec = specMap.toString().replace("{", "").replace("}", "").replace("=", ":");
							shopSpecList.add(spec);
						}
						goods.setAttributeList(shopSpecList);
						goodsList.add(goods);
					}
					// Attach each order's goods before adding the order, so every listed order
					// carries its full goods list.
					order.setOrderGoodsList(goodsList);
					orderList.add(order);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderList;
	}
	
	/**
	 * 取消订单
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @return
	 */
	public String cancelOrder(String userId,String orderId){
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/cancelOrder";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The raw reply is returned, null included; no parsing is done.
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		//获取返回结果
		String result = mManager.getResult(url, params);
		return result;
	}

	/**
	 * 获取普通购买订单详情
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @return
	 */
	public OrderDetailInfo orderdetail(String userId,String orderId){
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/orderDetail";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("orderId", orderId);
		//获取返回结果
		String result = mManager.getResponseForGet(url,params);
		// Unlike getOrderList, any JSONException here drops the half-filled object and returns
		// null, so callers get either a complete detail or null.
		OrderDetailInfo info = null;
		if (result != null) {
			info = new OrderDetailInfo();
			try {
				
				JSONObject jo = new JSONObject(result);
				info.setCouponCodeId(jo.getString("couponCodeId"));
				info.setCreateTime(jo.getString("createTime"));
				info.setId(jo.getString("id"));
				info.setRemark(jo.getString("remark"));
				info.setStatus(jo.getString("status"));
				info.setTotal(jo.getString("total"));
				info.setName(jo.getString("name"));
				info.setDiscount(jo.getString("discount"));
				info.setDomesticFee(jo.getString("domesticFee"));
				info.setForeignFee(jo.getString("foreignFee"));
				info.setUserId(jo.getString("userId"));
				info.setRestTime(jo.getString("restTime"));
				// The address value is read as text and parsed again as its own JSON object;
				// haschecked is always forced to false on the resulting AddressInfo.
				String address=jo.getString("address");//地址
				JSONObject obj=new JSONObject(address);
				AddressInfo addressInfo=new AddressInfo();
				addressInfo.setArea(obj.getString("area"));
				addressInfo.setContact(obj.getString("contact"));
				addressInfo.setPostalCode(obj.getString("postalCode"));
				addressInfo.setContactNumber(obj.getString("contactNumber"));
				addressInfo.setHaschecked(false);
				addressInfo.setAddress(obj.getString("address"));
				info.setAddress(addressInfo);
				JSONArray ja=jo.getJSONArray("goods");
				// Each line item becomes a Goods rather than an OrderGoods as in getOrderList;
				// every key read below, including attributes, is required.
				List<Goods>list=new ArrayList<Goods>();
				for (int i = 0; i < ja.length(); i++) {		
					Goods goods=new Goods();
					JSONObject js=ja.getJSONObject(i);
					goods.setTotal(js.getString("total"));
					goods.setAmount(js.getString("amount"));
                    goods.setId(js.getString("id"));
                    goods.setGoodsId(js.getString("goodsId"));
                    goods.setDomesticFee(js.getString("domesticFee"));
                    goods.setPrice(js.getString("price"));
                    goods.setStatus(js.getString("status"));
                    goods.setName(js.getString("name"));
                    goods.setForeignFee(js.getString("foreignFee"));
                    goods.setStockId(js.getString("stockId"));
                    goods.setSmallImage(js.getString("smallImage"));
                    //属性
					List<String> shopSpecList = new ArrayList<String>();
					JSONArray specArr = js.getJSONArray("attributes");
					for (int j = 0; j < specArr.length(); j++) {
						// Same one-entry map conversion as in getOrderList: name size with value L
						// becomes "size:L".
						Map<String, String> specMap = new HashMap<String, String>();
						JSONObject specJo = specArr.getJSONObject(j);
						String name = specJo.getString("name");
						String value = specJo.getString("value");
						specMap.put(name, value);
						String spec = specMap.toString().replace("{", "").replace("}", "").replace("=", ":");
						shopSpecList.add(spec);
					}
					goods.setAttributeList(shopSpecList);
					list.add(goods);
				}
				info.setList(list);
			} catch (JSONException e) {
				e.printStackTrace();
				info = null;
			}
		}
		return info;
	}
	
	/**
	 * 获取抢购余额订单的详情
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @return
	 */
	public OrderWinDetailInfo payOrderDetail(String userId, String orderId) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/payOrderDetail";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("orderId", orderId);
		//获取返回结果
		String result = mManager.getResponseForGet(url,params);
		// The try encloses the null check, so a null reply and a parse failure both leave info
		// null.
		OrderWinDetailInfo info = null;
		try {
			if (result != null) {
				JSONObject jo = new JSONObject(result);
				info = new OrderWinDetailInfo();
				info.setId(jo.getString("id"));
				info.setTotal(jo.getString("total"));
				info.setCreateTime(jo.getString("createTime"));
				info.setCouponCodeId(jo.getString("couponCodeId"));
				info.setUpdateTime(jo.getString("updateTime"));
				info.setUserId(jo.getString("userId"));
				info.setRemark(jo.getString("remark"));
				info.setStatus(jo.getString("status"));
				info.setPayments(jo.getString("payments"));
				info.setPayType(jo.getString("payType"));
				info.setName(jo.getString("name"));
				info.setDisount(jo.getString("discount"));
				info.setDomesticFee(jo.getString("domesticFee"));
				info.setForeignFee(jo.getString("foreignFee"));
				String address=jo.getString("address");//地址
				JSONObject obj=new JSONObject(address);
				AddressInfo addressInfo=new AddressInfo();
				addressInfo.setArea(obj.getString("area"));
				addressInfo.setContact(obj.getString("contact"));
				addressInfo.setPostalCode(obj.getString("postalCode"));
				addressInfo.setContactNumber(obj.getString("contactNumber"));
				addressInfo.setHaschecked(false);
				addressInfo.setAddress(obj.getString("address"));
				info.setAddress(addressInfo);
				// The reply nests three levels, parcels, each parcel's goods and each goods item's
				// attributes, and the goods stay grouped per parcel through setOrderGoodsList
				// instead of one flat list.
				JSONArray ja=jo.getJSONArray("parcel");
				List<OrderParcelInfo>infoList=new ArrayList<OrderParcelInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject js=ja.getJSONObject(i);
					OrderParcelInfo packageInfo=new OrderParcelInfo();
					packageInfo.setId(js.getString("id"));
					packageInfo.setOrderId(js.getString("orderId"));
					packageInfo.setStatus(js.getString("status"));
					packageInfo.setSupplierId(js.getString("supplierId"));
					packageInfo.setUserId(js.getString("userId"));
					packageInfo.setTariff(js.getString("tariff"));
					JSONArray arr=js.getJSONArray("goods");
					List<Goods>list=new ArrayList<Goods>();
					for (int j = 0; j < arr.length(); j++) {
						JSONObject jobj=arr.getJSONObject(j);
						Goods goods=new Goods();
						goods.setTotal(jobj.getString("total"));
						goods.setAmount(jobj.getString("amount"));
	                    goods.setId(jobj.getString("id"));
	                    goods.setStockId(jobj.getString("stockId"));
	                    goods.setGoodsId(jobj.getString("goodsId"));
	                    goods.setDomesticFee(jobj.getString("domesticFee"));
	                    goods.setPrice(jobj.getString("price"));
	                    goods.setStatus(jobj.getString("status"));
	                    goods.setName(jobj.getString("name"));
	                    goods.setForeignFee(jobj.getString("foreignFee"));
	                    // numberDays is read only in this method; neither orderdetail nor
	                    // getOrderList sets it.
	                    goods.setNumberDays(jobj.getString("numberDays"));
	                    goods.setStockId(jobj.getString("stockId"));
	                    goods.setSmallImage(jobj.getString("smallImage"));
	                    List<String> shopSpecList = new ArrayList<String>();
						JSONArray specArr = jobj.getJSONArray("attributes");
						for (int k = 0; k < specArr.length(); k++) {
							// Same name:value conversion as above, applied per goods item inside
							// each parcel.
							Map<String, String> specMap = new HashMap<String, String>();
							JSONObject specJo = specArr.getJSONObject(k);
							String name = specJo.getString("name");
							String value = specJo.getString("value");
							specMap.put(name, value);
							String spec = specMap.toString().replace("{", "").replace("}", "").replace("=", ":");
							shopSpecList.add(spec);
						}
						goods.setAttributeList(shopSpecList);
	                    list.add(goods);
					}
					packageInfo.setOrderGoodsList(list);
					infoList.add(packageInfo);
				}
				info.setParcelList(infoList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any parse error discards everything, including parcels already built, and null is
			// returned.
			info = null;
		}
		return info;
	}
	
	/**
	 * 申请退款
	 * @param userId 用户id
	 * @param itemId 订单商品id
	 * @param type 类型
	 * @param remark 备注
	 * @param total 金额
	 * @return
	 */
	public String applyForRefund(String userId,String itemId,String type,String remark,String total) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/addRefund";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Returns the raw reply; total is sent as whatever string the caller passes, with no
		// formatting or checks here.
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("itemId", itemId));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("remark", remark));
		params.add(new BasicNameValuePair("total", total));
		//拿到返回的结果
		String result = mManager.getResult(url, params);
		return result;
		
	}
	
	/**
	 * 获取退款订单的信息
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @return
	 */
	public RefundEntity getRefundOrderDetail(String userId,String orderId) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/refund";
		//构建请求参数列表
		Map<String, String> map = new HashMap<String, String>();
		// The orderId argument is sent under the key itemId, as the refund endpoints receive it.
		map.put("userId", userId);
		map.put("itemId", orderId);
		//得到返回
		String str = mManager.getResponseForGet(url, map);
		RefundEntity refundEntity = null;
		// Only a non-empty reply is parsed; an empty string yields null exactly like a missing
		// reply.
		if (str != null && !"".equals(str) && str.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				// The entity is created before its fields are read, so a missing key returns a
				// partly filled RefundEntity rather than null.
				refundEntity = new RefundEntity();
				refundEntity.setId(jsonObject.getString("id"));
				refundEntity.setType(jsonObject.getString("type"));
				refundEntity.setRemark(jsonObject.getString("remark"));
				refundEntity.setStatus(jsonObject.getString("status"));
				refundEntity.setMessage(jsonObject.getString("message"));
				// The reply key is createdTime, stored through setCreateTime.
				refundEntity.setCreateTime(jsonObject.getString("createdTime"));
				refundEntity.setProcessTime(jsonObject.getString("processTime"));
				refundEntity.setFinishTime(jsonObject.getString("finishTime"));
				refundEntity.setTotal(jsonObject.getString("total"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return refundEntity;
	}
	
	/**
	 * 获取退货的订单商品
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @return
	 */
	public RefundEntity getRefundGoodsDetail(String userId,String orderId) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/refundGoods";
		//构建请求参数列表
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("itemId", orderId);
		//得到返回
		String str = mManager.getResponseForGet(url, map);
		RefundEntity refundEntity = null;
		// Same empty-reply rule as getRefundOrderDetail; this reply adds locationTime, images and
		// the return address.
		if (str != null && !"".equals(str) && str.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				refundEntity = new RefundEntity();
				refundEntity.setId(jsonObject.getString("id"));
				refundEntity.setType(jsonObject.getString("type"));
				refundEntity.setRemark(jsonObject.getString("remark"));
				refundEntity.setStatus(jsonObject.getString("status"));
				refundEntity.setMessage(jsonObject.getString("message"));
				refundEntity.setCreateTime(jsonObject.getString("createdTime"));
				refundEntity.setProcessTime(jsonObject.getString("processTime"));
				refundEntity.setFinishTime(jsonObject.getString("finishTime"));
				refundEntity.setTotal(jsonObject.getString("total"));
				refundEntity.setLocationTime(jsonObject.getString("locationTime"));
				// images is an array of strings copied in order; an empty array gives an empty
				// list.
				JSONArray ja = jsonObject.getJSONArray("images");
				List<String> imageList = new ArrayList<String>();
				for (int i = 0; i < ja.length(); i++) {
					imageList.add(ja.getString(i));
				}
				refundEntity.setImageList(imageList);
				// The return address is built from top-level keys of the same reply, not from a
				// nested object.
				RefundEntityAddress address = new RefundEntityAddress();
				//收件人
				address.setContact(jsonObject.getString("contact"));
				//收件人电话
				address.setContactNumber(jsonObject.getString("contactNumber"));
				//邮寄地址
				address.setAddress(jsonObject.getString("address"));
				//邮编
				address.setPostalCode(jsonObject.getString("postalCode"));
				refundEntity.setAddress(address);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return refundEntity;
	}
	
	/**
	 * [物流信息获取]
	 * @param userId 用户id
	 * @param parcelId 包裹id
	 * @return
	 */
	public List<LogisticsInfo> getLogisticsList(String userId,String parcelId) {
		//接口路径
		final String url = "http://api.shop.example/keatao/order/logistics/getLogistics";
		//构造保存参数值
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("parcelId", parcelId);
		//结果保存到result中
		String result = mManager.getResponseForGet(url, params);
		//声明一个保存物流的集合
		List<LogisticsInfo> list=null;
		// A null reply gives null, an empty array gives an empty list, and a parse failure part
		// way through gives null rather than the entries read so far.
		if (result != null) {
			list = new ArrayList<LogisticsInfo>();
			try {
				JSONArray ja = new JSONArray(result);//解析
				for (int i = 0; i < ja.length(); i++) {
					//实例化物流实体
					LogisticsInfo info=new LogisticsInfo();
					//从数组中获取JSON对象
					JSONObject jo = ja.getJSONObject(i);
					//获取值，并保存到info中
					info.setLocation(jo.getString("location"));
					info.setLocationTime(jo.getString("locationTime"));
					//保存到集合中去
					list.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		//返回一个集合
		return list;
	}
	
	/**
	 * 被退货物流信息
	 * @param userId 用户id
	 * @param id 退款id
	 * @return
	 */
	public List<LogisticsInfo> getLogisticsListforReturnGoods(String userId,String id) {
		//接口路径
		final String url = "http://api.shop.example/keatao/order/logistics/getRefundLogistics";
		//构造保存参数值
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// This lookup is keyed by the refund id sent as id instead of a parcel id; parsing and
		// failure rules match getLogisticsList.
		params.put("id", id);
		//结果保存到result中
		String result = mManager.getResponseForGet(url, params);
		//声明一个保存物流的集合
		List<LogisticsInfo> list=null;
		if (result != null) {
			list = new ArrayList<LogisticsInfo>();
			try {
				JSONArray ja = new JSONArray(result);//解析
				for (int i = 0; i < ja.length(); i++) {
					//实例化物流实体
					LogisticsInfo info=new LogisticsInfo();
					//从数组中获取JSON对象
					JSONObject jo = ja.getJSONObject(i);
					//获取值，并保存到info中
					info.setLocation(jo.getString("location"));
					info.setLocationTime(jo.getString("locationTime"));
					//保存到集合中去
					list.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		//返回一个集合
		return list;
	}
	
	
	/**
	 * 查询各类订单的总数-数量统计
	 * @param userId 用户id
	 * @return
	 */
	public OrderAmountInfo getOrderAmount(String userId) {
		// Five counts are read from amount through amount4, all required and kept as strings; a
		// missing one returns null.
		OrderAmountInfo info = null;
		final String url = "http://api.shop.example/keatao/users/order/getAmount";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		String result = mManager.getResponseForGet(url, params);
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				info = new OrderAmountInfo();
				info.setAmount(jo.getString("amount"));
				info.setAmount1(jo.getString("amount1"));
				info.setAmount2(jo.getString("amount2"));
				info.setAmount3(jo.getString("amount3"));
				info.setAmount4(jo.getString("amount4"));
			} catch (JSONException e) {
				e.printStackTrace();
				info = null;
			}
		}
		return info;
	}
	
	
	/**
	 * 发表用户评论
	 * @param info
	 * @return
	 */
	public String addEvaluate(OrderCommentInfo info) {
		String result = null;
		final String url = "http://api.shop.example/keatao/order/evaluate/addEvaluate";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Null fields of info are added as null pair values; the goods list itself must not be
		// null, since the loop below iterates it.
		params.add(new BasicNameValuePair("userId", info.getUserId()));
		params.add(new BasicNameValuePair("orderId", info.getOrderId()));
		List<Goods> list = info.getGoods();
		// The goods array is built by hand: each entry ends with a comma, JSONObject.quote wraps
		// and escapes every value, and a null field becomes the quoted text "null" through
		// String.valueOf.
		String json = "[";
		for (Goods goods : list) {
			json = json + "{\"goodsId\":" + JSONObject.quote(String.valueOf(goods.getGoodsId())) + ",\"score\":" + JSONObject.quote(String.valueOf(goods.getSorce())) + ",\"content\":" + JSONObject.quote(String.valueOf(goods.getContent())) + "},";
			
		}
		//去掉最后一个逗号并闭合数组
		String finalJson = (json.endsWith(",") ? json.substring(0, json.length()-1) : json) + "]";
		// Two goods give "[{...},{...}," trimmed to "[{...},{...}]", while an empty list leaves
		// "[" with no comma and becomes "[]"; the finished array travels as one text parameter
		// named goods.
		params.add(new BasicNameValuePair("goods", finalJson));
		result = mManager.getResult(url, params);
		return result;
	}
	
	/**
	 * [确认收货]修改状态
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @param payType 支付方式
	 * @param receipt 收货状态
	 * @return
	 */
	public String receipt(String userId,String orderId,String payType,String receipt){
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/receipt";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Returns the raw reply; payType and receipt are sent exactly as given.
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("payType", payType));
		params.add(new BasicNameValuePair("receipt", receipt));
		//获取返回结果
		String result = mManager.getResult(url, params);
		return result == null ? null : result;
	}
	
	/**
	 * 获取优惠劵的优惠金额以及订单总价
	 * @param userId  用户id
	 * @param couponCodeId  优惠码id
	 * @param carts  订单商品
	 * @param provinceId 省份
	 * @param cityId 城市
	 * @param districtId 区
	 * @return
	 */
	public CarSettle subCouponPrice(String userId,String couponCodeId,String carts,String provinceId,String cityId,String districtId) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/settleOrder";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// The literal comes first in equals, so a null id does not throw; empty and null ids are
		// both left out, so a blank couponCodeId sends no coupon.
		if (!"".equals(couponCodeId) && couponCodeId != null) {
			params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		}
		// carts is always sent here, even if empty, unlike in getPriceList.
		params.add(new BasicNameValuePair("carts", carts));
		if (!"".equals(provinceId) && provinceId != null) {
			params.add(new BasicNameValuePair("provinceId", provinceId));
		}
		if (!"".equals(cityId) && cityId != null) {
			params.add(new BasicNameValuePair("cityId", cityId));
		}
		if (!"".equals(districtId) && districtId != null) {
			params.add(new BasicNameValuePair("districtId", districtId));
		}
		//获取返回结果
		String result = mManager.getResult(url, params);
		if (result != null) {
			CarSettle settle = new CarSettle();
			JSONObject jo;
			try {
				jo = new JSONObject(result);
				// Each field falls back to an empty string when its key is missing, so only a
				// reply that is not a JSON object yields null; foreignFee is stored through
				// setFreight and domesticFee through setDomesticFess.
				settle.setMoney(jo.has("money") ? jo.getString("money") : "");
				settle.setFreight(jo.has("foreignFee") ? jo.getString("foreignFee") : "");
				settle.setDomesticFess(jo.has("domesticFee") ? jo.getString("domesticFee") : "");
				settle.setTotal(jo.has("total") ? jo.getString("total") : "");
				return settle;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		// Reached for a null reply or a parse failure.
		return null;
	}
	
	/**
	 * 获取优惠劵的优惠金额以及订单总价
	 * @param userId  用户id
	 * @param couponCodeId  优惠码id
	 * @param stockId  
	 * @param amount
	 * @param provinceId 省份
	 * @param cityId 城市
	 * @param districtId 区
	 * @param source
	 * @return
	 */
	public CarSettle subSnapCouponPrice(String userId,String couponCodeId,String stockId,String amount,String provinceId,String cityId,String districtId, int source) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/panicBuyingSettle";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		if (!"".equals(couponCodeId) && couponCodeId != null) {
			params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		}
		// stockId and amount take the place of carts and are always sent; the blank-value rules
		// match subCouponPrice, with source added only when positive.
		params.add(new BasicNameValuePair("stockId", stockId));
		params.add(new BasicNameValuePair("amount", amount));
		if (!"".equals(provinceId) && provinceId != null) {
			params.add(new BasicNameValuePair("provinceId", provinceId));
		}
		if (!"".equals(cityId) && cityId != null) {
			params.add(new BasicNameValuePair("cityId", cityId));
		}
		if (!"".equals(districtId) && districtId != null) {
			params.add(new BasicNameValuePair("districtId", districtId));
		}
		if (source > 0) {
			params.add(new BasicNameValuePair("source", String.valueOf(source)));
		}
		//获取返回结果
		String result = mManager.getResult(url, params);
		if (result != null) {
			CarSettle settle = new CarSettle();
			JSONObject jo;
			try {
				jo = new JSONObject(result);
				settle.setMoney(jo.has("money") ? jo.getString("money") : "");
				settle.setFreight(jo.has("foreignFee") ? jo.getString("foreignFee") : "");
				settle.setDomesticFess(jo.has("domesticFee") ? jo.getString("domesticFee") : "");
				settle.setTotal(jo.has("total") ? jo.getString("total") : "");
				// Same empty-string fallbacks as subCouponPrice, so a parsed reply always yields a
				// settle object.
				return settle;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return null;
	}
	
	/**
	 * 确认收货-修改订单状态
	 * @param userId
	 * @param oderId
	 * @return
	 */
	public String orderConfirmReceipt(String userId,String oderId){
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/confirmReceipt";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", oderId));
		//获取返回结果
		String result = mManager.getResult(url, params);
		// Only an exact "true" reply is passed back; "false", any other text or null all become
		// null, so callers only need a null test.
		return "true".equals(result) ? result : null;
	}
	
	/**
	 * 物流提交信息
	 * @param id 订单id
	 * @param userId 用户id
	 * @param logisticsId 快递公司id
	 * @param waybill 运单号
	 * @return
	 */
	public String submintLogistics(String id,String userId,String logisticsId,String waybill) {
		//请求路径
		final String url = "http://api.shop.example/keatao/order/logistics/addLogistics";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("logisticsId", logisticsId));
		params.add(new BasicNameValuePair("waybill", waybill));
		//获取返回结果
		String result = mManager.getResult(url, params);
		// Same rule as orderConfirmReceipt: any reply other than exactly "true" gives null.
		return "true".equals(result) ? result : null;
	}
	
	/**
	 * 获取价格列表
	 * @param userId 用户id
	 * @param carts 商品信息
	 * @param couponCodeId 优惠码id
	 * @param provinceId 省份
	 * @param cityId 城市
	 * @param districtId 区
	 * @return
	 */
	public CofirmPriceDetail getPriceList(String userId,String carts,String couponCodeId,String provinceId,String cityId,String districtId) {
		//请求路径
		final String url = "http://api.shop.example/keatao/users/order/priceList";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// Here carts is optional as well, unlike subCouponPrice, so an empty cart sends only
		// userId and the other non-blank values.
		if (!"".equals(carts) && carts != null) {
			params.add(new BasicNameValuePair("carts", carts));
		}
		if (!"".equals(couponCodeId) && couponCodeId != null) {
			params.add(new BasicNameValuePair("couponCodeId", couponCodeId));
		}
		if (!"".equals(provinceId) && provinceId != null) {
			params.add(new BasicNameValuePair("provinceId", provinceId));
		}
		if (!"".equals(cityId) && cityId != null) {
			params.add(new BasicNameValuePair("cityId", cityId));
		}
		if (!"".equals(districtId) && districtId != null) {
			params.add(new BasicNameValuePair("districtId", districtId));
		}
		
		//获取返回结果
		String result = mManager.getResult(url, params);
		// Every key, including the preferential array, is required; a missing one throws, is
		// caught, and null is returned.
		try {
			if (result != null) {
				JSONObject jo = new JSONObject(result);
				CofirmPriceDetail detail = new CofirmPriceDetail();
				detail.setTotal(jo.getString("total"));
				detail.setName(jo.getString("name"));
				detail.setMoney(jo.getString("money"));
				detail.setFreight(jo.getString("freight"));
				detail.setFreightName(jo.getString("freightName"));
				detail.setDiscount(jo.getString("discount"));
				// Each preferential entry keeps only its type and name, in reply order.
				List<Preferential> preferentialList = new ArrayList<Preferential>();
				JSONArray ja = jo.getJSONArray("preferential");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject j = ja.getJSONObject(i);
					Preferential pre = new Preferential();
					pre.setType(j.getString("type"));
					pre.setName(j.getString("name"));
					preferentialList.add(pre);
				}
				detail.setPreferentialList(preferentialList);
				return detail;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 阿里支付
	 * @param userId 用户id
	 * @param orderId 订单id
	 * @param name 名称
	 * @return
	 */
	public String alipay(String userId,String orderId,String name) {
		// Null unless the reply is a JSON object holding order; that value is returned as text for
		// the caller to use.
		String order = null;
		//请求路径
		final String url = "http://api.shop.example/keatao/alipay/pay";
		//构建请求参数列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("name", name));
		//获取返回结果
		String result = mManager.getResult(url, params);
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				if (jo.has("order")) {
					order = jo.getString("order");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return order;
	}
	
}
