/*
 * Wraps one RemoteManager and turns the JSON text from the shop's remote endpoints into model
 * objects for the app's screens: timed sales, goods details and stock, categories, search and
 * filters, home-page areas, brands, rankings, messages and daily sign-in. Each public method
 * builds its request parameters, makes one call through the manager, and copies JSON keys onto
 * model setters one field at a time. The methods share no state other than the manager, so no call
 * order is required between them. In most methods a null response gives null, and any
 * JSONException (a missing required key, a wrong type or unparsable text) is printed and also
 * gives null. The four calls that only report success return the string "true" or null.
 */
package com.hq.keatao.lib.parser.mine;

import android.content.Context;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.ConfigTime;
import com.hq.keatao.lib.model.CurrencyIfno;
import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.lib.model.SourceInfo;
import com.hq.keatao.lib.model.choiceness.AdvertiseInfo;
import com.hq.keatao.lib.model.choiceness.BigBrand;
import com.hq.keatao.lib.model.choiceness.EveryDayRecommend;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.lib.model.choiceness.GoodsEvaluateDetailsInfo;
import com.hq.keatao.lib.model.choiceness.GoodsEvaluateInfo;
import com.hq.keatao.lib.model.choiceness.GoodsSubjectDetail;
import com.hq.keatao.lib.model.choiceness.GoodsSubjectList;
import com.hq.keatao.lib.model.choiceness.HasAttributes;
import com.hq.keatao.lib.model.choiceness.HomeActivities;
import com.hq.keatao.lib.model.choiceness.HomeActivitiesGoods;
import com.hq.keatao.lib.model.choiceness.HomeAreaAds;
import com.hq.keatao.lib.model.choiceness.HomeGoodsArea;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.choiceness.NewsInfo;
import com.hq.keatao.lib.model.choiceness.Rank;
import com.hq.keatao.lib.model.choiceness.SearchFilter;
import com.hq.keatao.lib.model.choiceness.SearchFilterParaments;
import com.hq.keatao.lib.model.choiceness.SearchFilterPricerange;
import com.hq.keatao.lib.model.choiceness.Sign;
import com.hq.keatao.lib.model.choiceness.SignDate;
import com.hq.keatao.lib.model.choiceness.SnapUpEvent;
import com.hq.keatao.lib.model.choiceness.TimeLimitInfo;
import com.hq.keatao.lib.model.choiceness.TimeLimitList;
import com.hq.keatao.lib.model.classify.ActivityFindGoods;
import com.hq.keatao.lib.model.classify.FindGoods;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.classify.SearchLocalItem;
import com.hq.keatao.lib.model.goods.BigBrandDetail;
import com.hq.keatao.lib.model.goods.DetailActivities;
import com.hq.keatao.lib.model.goods.DetailGroupBuy;
import com.hq.keatao.lib.model.goods.DetailSeckill;
import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.goods.Promotions;
import com.hq.keatao.lib.model.goods.TimeSpecialGoods;
import com.hq.keatao.lib.model.mine.User;
import com.hq.keatao.lib.model.shopcar.GoodsAttributes;
import com.hq.keatao.lib.model.shopcar.GoodsItems;
import com.hq.keatao.lib.model.shopcar.GoodsStock;
import com.hq.keatao.lib.model.shopcar.StockAttr;
import com.hq.keatao.manager.RemoteManager;
import com.hq.keatao.ui.utils.UIUtils;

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
 * 获取商品信息解析类
 * 
 */
public class GoodsParser {
	/**
	 * Every method sends its request through this manager. It is created once in the constructor
	 * and never reassigned, so all calls on one parser go through the same instance.
	 */
	private RemoteManager mManager;

	/**
	 * A new RemoteManager is built for each parser from the given context, so two parsers never
	 * share a manager instance.
	 */
	public GoodsParser(Context context) {
		mManager = new RemoteManager(context);
	}

	/**
	 * 获取倒计时时间
	 * 
	 * @return
	 */
	public TimeLimitInfo getTimeLimit() {
		// The countdown response must be a single JSON object that carries presentTime, startTime,
		// endTime and icon.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/activities/goods/findActivities");
		TimeLimitInfo info = null;
		// Unlike most methods here, an empty body or the literal text "null" is rejected before
		// parsing, so info stays null and no stack trace is printed. Both equals calls are made on
		// the literals, so a null result passes them without throwing and is then caught by the
		// last check.
		if (!"".equals(result) && !"null".equals(result) && result != null) {
			try {
				// The object is created before parsing starts. That is why the catch must reset it
				// to null; otherwise a half-filled info would be returned when a later key is
				// missing.
				info = new TimeLimitInfo();
				JSONObject jo = new JSONObject(result);
				// getString throws when a key is absent. A response without any one of these four
				// keys therefore ends in the catch and returns null, not an info with blank
				// fields.
				info.setPresentTime(jo.getString("presentTime"));
				info.setStartTime(jo.getString("startTime"));
				info.setEndTime(jo.getString("endTime"));
				info.setIcon(jo.getString("icon"));
			} catch (JSONException e) {
				e.printStackTrace();
				info = null;
			}
		}
		return info;
	}

	/**
	 * 获取限时抢购列表
	 * 
	 * @param page
	 * @return
	 */
	public ArrayList<TimeLimitList> getTimeLimitList(int page) {
		Map<String, String> params = new HashMap<String, String>();
		// The page number is sent as a decimal string. For example, page 3 becomes "3".
		params.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/activities/goods/getActivities",
				params);
		try {
			// A null response falls through to the final return null. An empty JSON array gives an
			// empty list, so callers can tell "no response" from "empty page".
			if (result != null) {
				ArrayList<TimeLimitList> list = new ArrayList<TimeLimitList>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					TimeLimitList info = new TimeLimitList();
					info.setId(jo.getString("id"));
					info.setTitle(jo.getString("title"));
					// The JSON key "icon" is stored through setImage, not through an icon setter.
					info.setImage(jo.getString("icon"));
					info.setAttachTitle(jo.getString("attachTitle"));
					info.setPresentTime(jo.getString("presentTime"));
					info.setStartTime(jo.getString("startTime"));
					info.setEndTime(jo.getString("endTime"));
					list.add(info);
				}
				// Only a fully parsed list is returned. If any element fails, the catch skips this
				// return and the method ends with null, so a partial list never reaches the
				// caller.
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 限量秒杀商品列表
	 * 
	 * @param id
	 * @param page
	 * @return
	 */
	public SnapUpEvent getSnapUpEvent(String id, int page) {
		Map<String, String> params = new HashMap<String, String>();
		// Both the event id and the page are sent. The page goes as a decimal string; the id goes
		// as given.
		params.put("id", id);
		params.put("page", String.valueOf(page));
		String result = mManager
				.getResponseForGet(
						"http://api.mall-service.example/keatao/activities/goods/findActivitiesGoods",
						params);
		// event stays null when there is no response, and the catch sets it back to null after a
		// failure.
		SnapUpEvent event = null;
		try {
			if (result != null) {
				JSONObject jo = new JSONObject(result);
				event = new SnapUpEvent();
				// All seven header fields are required. Any one missing sends control to the
				// catch.
				event.setImage(jo.getString("image"));
				event.setTitle(jo.getString("title"));
				event.setEndTime(jo.getString("endTime"));
				event.setStartTime(jo.getString("startTime"));
				event.setAttachTitle(jo.getString("attachTitle"));
				event.setPresentTime(jo.getString("presentTime"));
				event.setDescription(jo.getString("description"));
				List<TimeSpecialGoods> commodityList = new ArrayList<TimeSpecialGoods>();
				// The goods array is optional. Without it the event is still returned with its
				// header fields, but setList is never called, so the event's list is whatever the
				// model holds by default.
				if (jo.has("goods")) {
					JSONArray jsonarray = jo.getJSONArray("goods");
					for (int j = 0; j < jsonarray.length(); j++) {
						JSONObject obj = jsonarray.getJSONObject(j);
						TimeSpecialGoods goods = new TimeSpecialGoods();
						goods.setId(obj.getString("id"));
						goods.setFew(obj.getString("few"));
						goods.setName(obj.getString("name"));
						goods.setSales(obj.getString("sales"));
						goods.setAmount(obj.getString("amount"));
						goods.setStockId(obj.getString("stockId"));
						// This endpoint sends the country under "countryId". The daily-recommend
						// and search parsers read "country" instead.
						goods.setCountry(obj.getString("countryId"));
						goods.setBrandId(obj.getString("brandId"));
						goods.setBigImage(obj.getString("bigImage"));
						goods.setSmallImage(obj.getString("smallImage"));
						goods.setPresentPrice(obj.getString("presentPrice"));
						commodityList.add(goods);
					}
					event.setList(commodityList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Resetting to null throws away an event whose header parsed but whose goods array
			// failed part-way through.
			event = null;
		}
		return event;
	}

	/**
	 * 每日推荐商品
	 * 
	 * @return
	 */
	public List<EveryDayRecommend> getEveryDayRecommends(String page) {
		Map<String, String> params = new HashMap<String, String>();
		// The page arrives as a string and is sent unchanged. The page size is fixed at 30 items
		// per request.
		params.put("page", page);
		params.put("size", "30");
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/goods/getGoods", params);
		// The list is allocated before the request, but it is returned only when a response
		// arrived and every element parsed. Otherwise the method returns null, not this empty
		// list.
		List<EveryDayRecommend> dayRecommends = new ArrayList<EveryDayRecommend>();
		try {
			if (result != null) {
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					EveryDayRecommend recommend = new EveryDayRecommend();
					recommend.setId(jo.getString("id"));
					recommend.setFew(jo.getString("few"));
					recommend.setName(jo.getString("name"));
					recommend.setSales(jo.getString("sales"));
					recommend.setAmount(jo.getString("amount"));
					recommend.setStockId(jo.getString("stockId"));
					// The key here is "country", unlike the "countryId" key used for the snap-up
					// goods.
					recommend.setCountry(jo.getString("country"));
					recommend.setBigImage(jo.getString("bigImage"));
					recommend.setGoodsType(jo.getString("goodsType"));
					recommend.setSmallImage(jo.getString("smallImage"));
					recommend.setPresentPrice(jo.getString("presentPrice"));
					dayRecommends.add(recommend);
				}
				return dayRecommends;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 商品详情界面
	 * 
	 * @param goodsId
	 * @param userId
	 * @return
	 */
	public GoodsDetailsInfo getGoodsDetails(String goodsId, String userId,String stockId) {
		Map<String, String> params = new HashMap<String, String>();
		// goodsId and stockId are always put into the map as given. userId is added only when it
		// is non-null and non-empty, so an empty string and null both leave it out.
		params.put("goodsId", goodsId);
		params.put("stockId", stockId);
		if (!"".equals(userId) && userId != null) {
			params.put("userId", userId);
		}
		
		// info stays null when no response arrives, and it is reset to null by the catch after any
		// parse failure.
		GoodsDetailsInfo info = null;
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/goods/goodsDetail", params);
		try {
			if (result != null) {
				info = new GoodsDetailsInfo();
				JSONObject jo = new JSONObject(result);
				info.setId(jo.getString("id"));
				info.setFew(jo.getString("few"));
				// bad, praise and centre are required at this level. The evaluation list endpoint
				// reads the same keys but treats them as optional.
				info.setBad(jo.getString("bad"));
				info.setName(jo.getString("name"));
				info.setFree(jo.getString("free"));
				info.setAmount(jo.getString("amount"));
				// link and shortName are the only optional top-level keys. When either is missing
				// it defaults to an empty string instead of failing the whole parse.
				info.setLink(jo.has("link")?jo.getString("link"):"");
				info.setType(jo.getString("type"));
				info.setSales(jo.getString("sales"));
				info.setBrandId(jo.getString("brandId"));
				info.setPraise(jo.getString("praise"));
				info.setCentre(jo.getString("centre"));
				info.setCountry(jo.getString("country"));
				info.setRepoType(jo.getString("repoType"));// 商品货源分类
				info.setRefPrice(jo.getString("refPrice"));
				info.setShortName(jo.has("shortName")?jo.getString("shortName"):"");
				info.setGoodsType(jo.getString("goodsType"));
				info.setSmallImage(jo.getString("smallImage"));
				info.setNumberDays(jo.getString("numberDays"));
				info.setPresentPrice(jo.getString("presentPrice"));
				info.setFromSaleNumber(jo.getString("fromSaleNumber"));
				info.setPurchaseNumber(jo.getString("purchaseNumber"));
				// source and status are required like the other plain fields.
				info.setSource(jo.getString("source"));
				info.setStatus(jo.getString("status"));
				
				// 商品图集
				JSONArray ja = jo.getJSONArray("images");
				List<String> imageList = new ArrayList<String>();
				for (int i = 0; i < ja.length(); i++) {
					String image = ja.getString(i);
					imageList.add(image);
				}
				info.setImages(imageList);

				// 参数
				List<HasAttributes> attributeList = new ArrayList<HasAttributes>();
				// Each attribute is a name/value pair of strings. The array is required, but it
				// may be empty, which gives an empty attribute list.
				JSONArray attributeJa = jo.getJSONArray("attributes");
				for (int i = 0; i < attributeJa.length(); i++) {
					JSONObject attributeJo = attributeJa.getJSONObject(i);
					HasAttributes att = new HasAttributes();
					att.setName(attributeJo.getString("name"));
					att.setValue(attributeJo.getString("value"));
					attributeList.add(att);
				}
				info.setAttributeList(attributeList);

				// 按商品类型解析活动、秒杀或团购信息
				DetailActivities activities = new DetailActivities();
				DetailSeckill seckill = new DetailSeckill();
				DetailGroupBuy group = new DetailGroupBuy();

				// The numeric goods type decides which nested block is read: 2 reads "activities",
				// 5 reads "seckill" and 3 reads "groupBuy". Any other value reads none of them.
				// For example, a goodsType of "5" fills only the seckill times, and the other two
				// holders stay as created.
				int goodsType = UIUtils.StringToInt(info.getGoodsType());
				if (goodsType == 2) {
					// The nested object is fetched without a has check, so a type-2 goods without
					// "activities" fails the whole detail parse. The fields inside it fall back to
					// empty strings when absent.
					JSONObject activitiesObj = jo.getJSONObject("activities");
					activities.setPresentTime(activitiesObj.has("presentTime") ? activitiesObj
							.getString("presentTime") : "");
					activities.setEndTime(activitiesObj.has("endTime") ? activitiesObj.getString("endTime")
							: "");
				} else if (goodsType == 5) {
					// Same pattern for type 5: the seckill object itself is required, but its two
					// time fields default to empty strings.
					JSONObject seckillObj = jo.getJSONObject("seckill");
					seckill.setPresentTime(seckillObj.has("presentTime") ? seckillObj.getString("presentTime")
								: "");
					seckill.setEndTime(seckillObj.has("endTime") ? seckillObj.getString("endTime") : "");
				} else if (goodsType == 3) {
					// For type 3 the groupBuy object is required. Each of its five fields is
					// optional and defaults to an empty string, with the key read exactly as
					// spelled in the JSON.
					JSONObject groupObj = jo.getJSONObject("groupBuy");
					group.setId(groupObj.has("id") ? groupObj.getString("id") : "");
					group.setDecription(groupObj.has("decription") ? groupObj.getString("decription") : "");
					group.setNumber(groupObj.has("number") ? groupObj.getString("number") : "");
					group.setPresentTime(groupObj.has("presentTime") ? groupObj.getString("presentTime") : "");
					group.setEndTime(groupObj.has("endTime") ? groupObj.getString("endTime") : "");
				}
				info.setActivities(activities);
				info.setSeckill(seckill);
				info.setGroupBuy(group);

				// 商品评价
				JSONArray evaluateJa = jo.getJSONArray("evaluate");
				List<GoodsEvaluateInfo> evaluateList = new ArrayList<GoodsEvaluateInfo>();
				for (int i = 0; i < evaluateJa.length(); i++) {

					GoodsEvaluateInfo evaluateInfo = new GoodsEvaluateInfo();
					JSONObject obj = evaluateJa.getJSONObject(i);
					evaluateInfo.setContent(obj.getString("content"));
					evaluateInfo.setCreateTime(obj.getString("createTime"));
					// The evaluation's id is taken from the reviewer's "userId" key, not from an
					// id of the evaluation itself.
					evaluateInfo.setId(obj.getString("userId"));
					evaluateInfo.setScore(obj.getString("score"));

					User user = new User();
					// Every evaluation needs a speaker object with nickName, image, introduce and
					// sex. One incomplete speaker discards the whole details result, not just that
					// review.
					JSONObject jobj = obj.getJSONObject("speaker");
					user.setNickName(jobj.getString("nickName"));
					user.setImage(jobj.getString("image"));
					user.setIntroduce(jobj.getString("introduce"));
					user.setSex(jobj.getString("sex"));
					evaluateInfo.setUser(user);
					evaluateList.add(evaluateInfo);
				}
				info.setEvaluateList(evaluateList);
				
				// 所有活动集合
				JSONArray promotionJa = jo.getJSONArray("promotions");
				List<Promotions> promotionList = new ArrayList<Promotions>();
				for (int i = 0; i < promotionJa.length(); i++) {
					JSONObject promotionJo = promotionJa.getJSONObject(i);
					Promotions promotion = new Promotions();
					promotion.setId(promotionJo.getString("id"));
					promotion.setName(promotionJo.getString("name"));
					promotionList.add(promotion);
				}
				info.setPromotionList(promotionList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any failure, even one late in the promotions array, replaces the partly built info
			// with null, so callers never see a half-filled detail.
			info = null;
		}
		return info;
	}

	/**
	 * 根据商品名称 获取商品信息
	 * 
	 * @param goodsName
	 * @return
	 */
	public Goods findGoodsById(String goodsName) {
		Goods goods = null;
		// The argument is a goods name, appended to the configured base path after a slash exactly
		// as given. The params argument is passed as null.
		String result = mManager.getResponseForGet((Config.FIND_GOODS_BY_NAME
				+ "/" + goodsName), null);
		if (result != null) {
			// The Goods object is created before parsing, so the catch resets it to null when any
			// of the ten keys is missing.
			goods = new Goods();
			try {
				JSONObject jo = new JSONObject(result);
				goods.setId(jo.getString("id"));
				goods.setName(jo.getString("name"));
				// images is read as one string here, while the details parser reads an array of
				// strings under the same key.
				goods.setImages(jo.getString("images"));
				goods.setDescription(jo.getString("description"));
				goods.setLink(jo.getString("link"));
				goods.setDiscount(jo.getString("discount"));
				goods.setSource(jo.getString("source"));
				goods.setCurrency(jo.getString("currency"));
				goods.setPrice(jo.getString("price"));
				goods.setPresentPrice(jo.getString("presentPrice"));
			} catch (JSONException e) {
				e.printStackTrace();
				goods = null;
			}
		}

		return goods;
	}

	/**
	 * 根据分类id 获取商品信息
	 * 
	 * @param ClassId
	 * @return
	 */
	public List<Goods> findGoodsByClassId(String ClassId) {
		List<Goods> list = null;
		// Uses the one-argument form of getResponseForGet, with the class id appended to the
		// configured base path after a slash.
		String result = mManager.getResponseForGet(
				Config.FIND_GOODS_BY_GOODCLASS_ID + "/" + ClassId);
		Goods goods = null;
		if (result != null) {
			// The list is created as soon as a response exists. The catch sets it back to null, so
			// elements already parsed are dropped when a later one fails.
			list = new ArrayList<Goods>();
			try {
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					goods = new Goods();
					goods.setId(jo.getString("id"));
					goods.setName(jo.getString("name"));
					goods.setImages(jo.getString("images"));
					goods.setDescription(jo.getString("description"));
					goods.setLink(jo.getString("link"));
					goods.setDiscount(jo.getString("discount"));
					goods.setSource(jo.getString("source"));
					goods.setCurrency(jo.getString("currency"));
					goods.setPrice(jo.getString("price"));
					goods.setPresentPrice(jo.getString("presentPrice"));
					list.add(goods);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	/**
	 * 获得商品类别 列表
	 * 
	 * @return
	 */
	public List<GoodsCategoryInfo> goodsCategoryInfoList() {
		// The category list comes back flat. Each entry carries its parent under "parentId"
		// (stored as pid) and its level, so parent and child categories sit side by side in the
		// same list.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/app/?type=goodsClass");
		try {
			if (result != null) {
				List<GoodsCategoryInfo> list = new ArrayList<GoodsCategoryInfo>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					GoodsCategoryInfo info = new GoodsCategoryInfo();
					info.setId(jo.getString("id"));
					info.setName(jo.getString("name"));
					info.setPid(jo.getString("parentId"));
					info.setLevel(jo.getString("level"));
					info.setIcon(jo.getString("icon"));
					info.setSelectedIcon(jo.getString("selectedIcon"));
					info.setSizeImage(jo.getString("sizeImage"));
					// tag and englishTag are both required, along with the two icons and
					// sizeImage.
					info.setTag(jo.getString("tag"));
					info.setEnglishTag(jo.getString("englishTag"));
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
	 * 查询商品类别最后更新时间
	 * 
	 * @return
	 */
	public long findUpdateTime() {
		// Returns 0 when no response arrives or updateAt can't be read as a long. Callers cannot
		// tell a failure from a real value of 0.
		long time = 0;
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/goodClass/findUpdateTime");
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				// getLong reads the updateAt value. A non-numeric value throws and leaves time at
				// 0.
				time = jo.getLong("updateAt");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return time;
	}

	/**
	 * 获取配置时间
	 * 
	 * @return
	 */
	public ConfigTime getConfigTime() {
		ConfigTime time = null;
		// The config endpoint returns one object whose six values are each kept as strings without
		// interpretation.
		String result = mManager.getResponseForGet("http://api.mall-service.example/keatao/app");
		
		if (result != null) {
			try {
				time = new ConfigTime();
				JSONObject jo = new JSONObject(result);
				time.setAds(jo.getString("ads"));
				time.setRates(jo.getString("rates"));
				// The JSON key "goodsClass" is stored through setGoodClass.
				time.setGoodClass(jo.getString("goodsClass"));
				time.setCurrency(jo.getString("currency"));
				time.setSources(jo.getString("sources"));
				time.setLogistics(jo.getString("logistics"));
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key discards the partly filled ConfigTime and returns null.
				time = null;
			}
		}
		return time;
	}

	/**
	 * 获取主界面广告列表
	 * 
	 * @return
	 */
	public List<AdvertiseInfo> getAdvertiseInfoList() {
		// Each advertisement needs all nine keys, including start and end times and a stockId. One
		// incomplete advertisement makes the whole list null.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/app/?type=ads");
		try {
			if (result != null) {
				JSONArray ja = new JSONArray(result);
				List<AdvertiseInfo> list = new ArrayList<AdvertiseInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					AdvertiseInfo info = new AdvertiseInfo();
					info.setId(jo.getString("id"));
					info.setTitle(jo.getString("title"));
					info.setImage(jo.getString("image"));
					info.setLink(jo.getString("link"));
					info.setCity(jo.getString("city"));
					info.setType(jo.getString("type"));
					info.setStockId(jo.getString("stockId"));
					info.setEndTime(jo.getString("endTime"));
					info.setStartTime(jo.getString("startTime"));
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
	 * 获取商品货源列表
	 * 
	 * @return
	 */
	public List<SourceInfo> getSources() {
		// Each source entry needs an id, name and icon.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/app/?type=sources");
		try {
			if (result != null) {
				JSONArray ja = new JSONArray(result);
				List<SourceInfo> list = new ArrayList<SourceInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					SourceInfo info = new SourceInfo();
					info.setId(jo.getString("id"));
					info.setName(jo.getString("name"));
					info.setIcon(jo.getString("icon"));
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
	 * 获取货币类型列表
	 * 
	 * @return
	 */
	public List<CurrencyIfno> getCurrency() {
		// Each currency entry needs a code, name and symbol. The returned list keeps the server's
		// order.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/app/?type=currency");
		try {
			if (result != null) {
				JSONArray ja = new JSONArray(result);
				List<CurrencyIfno> list = new ArrayList<CurrencyIfno>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					CurrencyIfno info = new CurrencyIfno();
					info.setCode(jo.getString("code"));
					info.setName(jo.getString("name"));
					info.setSymbol(jo.getString("symbol"));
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
	 * 获取物流列表
	 * 
	 * @return
	 */
	public List<LogisticsListInfo> getLogisticsList() {
		// The logistics entry's "icon" key is stored through setImage.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/app/?type=logistics");
		try {
			if (result != null) {
				JSONArray ja = new JSONArray(result);
				List<LogisticsListInfo> list = new ArrayList<LogisticsListInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					LogisticsListInfo info = new LogisticsListInfo();
					info.setId(jo.getString("id"));
					info.setName(jo.getString("name"));
					info.setImage(jo.getString("icon"));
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
	 * 获取品牌列表
	 * 
	 * @param id
	 * @return
	 */
	public List<LocalBrandInfo> getBrandList(String id) {
		Map<String, String> params = new HashMap<String, String>();
		// The id is sent as given; only the brands returned for it are parsed.
		params.put("id", id);
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/app/getBrands", params);
		try {
			if (result != null) {
				JSONArray ja = new JSONArray(result);
				List<LocalBrandInfo> list = new ArrayList<LocalBrandInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					LocalBrandInfo info = new LocalBrandInfo();
					info.setId(jo.getString("id"));
					info.setName(jo.getString("name"));
					// Both the name and the chineseName are required, along with both icon sizes
					// and a description.
					info.setChineseName(jo.getString("chineseName"));
					info.setSmallIcon(jo.getString("smallIcon"));
					info.setIcon(jo.getString("icon"));
					info.setDescription(jo.getString("description"));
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
	 * 城市列表
	 * 
	 * @return
	 */
	public List<String> getCity() {
		// The city response is a plain array of strings, copied in order without any model object.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/app/?type=city");
		try {
			if (result != null) {
				List<String> list = new ArrayList<String>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					list.add(ja.getString(i));
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取商品评论列表
	 * 
	 * @param goodsId
	 * @param page
	 * @return
	 */
	public GoodsEvaluateDetailsInfo getGoodsEvaluateInfoList(String goodsId,
			String page, String type) {
		Map<String, String> params = new HashMap<String, String>();
		// goodsId and page are always sent as given.
		params.put("goodsId", goodsId);
		params.put("page", page);
		// type is sent only when it is non-null and non-empty. An empty or null type therefore
		// requests the list without that parameter.
		if (!"".equals(type) && type != null) {
			params.put("type", type);
		}

		String result = mManager
				.getResponseForGet(
						"http://api.mall-service.example/keatao/goods/evaluate/getEvaluate",
						params);
		try {
			if (result != null) {
				JSONObject jo = new JSONObject(result);
				GoodsEvaluateDetailsInfo info = new GoodsEvaluateDetailsInfo();
				// The three rating counts are optional here. When a count is absent its setter is
				// not called, and the model keeps its default value.
				if (jo.has("bad"))
					info.setBad(jo.getString("bad"));
				if (jo.has("praise"))
					info.setPraise(jo.getString("praise"));
				if (jo.has("centre"))
					info.setCentre(jo.getString("centre"));
				// The evaluate array is required. Each entry is parsed the same way as the
				// evaluations inside getGoodsDetails, including the mandatory speaker object.
				JSONArray ja = jo.getJSONArray("evaluate");
				List<GoodsEvaluateInfo> infoList = new ArrayList<GoodsEvaluateInfo>();
				for (int i = 0; i < ja.length(); i++) {
					GoodsEvaluateInfo evaluateInfo = new GoodsEvaluateInfo();
					JSONObject obj = ja.getJSONObject(i);
					evaluateInfo.setContent(obj.getString("content"));
					evaluateInfo.setCreateTime(obj.getString("createTime"));
					// As in the details parser, the evaluation's id comes from the reviewer's
					// "userId" key.
					evaluateInfo.setId(obj.getString("userId"));
					evaluateInfo.setScore(obj.getString("score"));

					User user = new User();
					JSONObject jobj = obj.getJSONObject("speaker");
					user.setNickName(jobj.getString("nickName"));
					user.setImage(jobj.getString("image"));
					user.setIntroduce(jobj.getString("introduce"));
					user.setSex(jobj.getString("sex"));
					evaluateInfo.setUser(user);
					infoList.add(evaluateInfo);
				}
				info.setList(infoList);
				return info;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取搜索商品列表
	 * 
	 * @param name
	 * @param goodsClassId
	 * @param brandId
	 * @param country
	 * @param parameter
	 * @param priceMin
	 * @param priceMax
	 * @param sort
	 * @param page
	 * @return
	 */
	public List<FindGoods> getFindGoods(String name, String goodsClassId,
			String brandId, String country, String parameter, String priceMin,
			String priceMax, String sort, String page) {
		Map<String, String> map = new HashMap<String, String>();
		// Every filter, page included, is added only when it is non-null and non-empty, so an
		// empty string and null both leave the parameter out. For example, name "tea" with every
		// other argument empty sends only name=tea.
		if (!"".equals(name) && name != null) {
			map.put("name", name);
		}
		if (!"".equals(goodsClassId) && goodsClassId != null) {
			map.put("goodsClassId", goodsClassId);
		}
		if (!"".equals(brandId) && brandId != null) {
			map.put("brandId", brandId);
		}
		if (!"".equals(country) && country != null) {
			map.put("country", country);
		}
		if (!"".equals(parameter) && parameter != null) {
			map.put("parameter", parameter);
		}
		if (!"".equals(priceMin) && priceMin != null) {
			map.put("priceMin", priceMin);
		}
		if (!"".equals(priceMax) && priceMax != null) {
			map.put("priceMax", priceMax);
		}
		if (!"".equals(sort) && sort != null) {
			map.put("sort", sort);
		}
		if (!"".equals(page) && page != null) {
			map.put("page", page);
		}

		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/goods/findGoods", map);
		try {
			if (result != null) {
				// A null response returns null. An unparsable body prints the error and also
				// returns null.
				JSONArray ja = new JSONArray(result);
				List<FindGoods> list = new ArrayList<FindGoods>();
				// Returns an empty list early. The loop below would give the same result for a
				// zero-length array.
				if (ja.length() == 0) {
					return list;
				}
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					FindGoods goods = new FindGoods();
					goods.setId(jo.getString("id"));
					goods.setFew(jo.getString("few"));
					goods.setName(jo.getString("name"));
					goods.setSales(jo.getString("sales"));
					goods.setAmount(jo.getString("amount"));
					// The key here is "country", and both brandId and stockId are required for
					// each result.
					goods.setCountry(jo.getString("country"));
					goods.setBrandId(jo.getString("brandId"));
					goods.setStockId(jo.getString("stockId"));
					goods.setBigImage(jo.getString("bigImage"));
					goods.setGoodsType(jo.getString("goodsType"));
					goods.setSmallImage(jo.getString("smallImage"));
					goods.setPresentPrice(jo.getString("presentPrice"));
					list.add(goods);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取活动商品列表
	 * 
	 * @param promotionId
	 * @param brandId
	 * @param countryId
	 * @param parameter
	 * @param priceMin
	 * @param priceMax
	 * @param sort
	 * @param page
	 * @return
	 */
	public ActivityFindGoods getActivityGoods(String promotionId,
			String brandId, String countryId, String parameter,
			String priceMin, String priceMax, String sort, String page) {
		Map<String, String> map = new HashMap<String, String>();
		// promotionId is always put, even when null or empty. The other filters follow the same
		// non-empty rule as in getFindGoods, but the country filter is named countryId here, not
		// country.
		map.put("promotionId", promotionId);
		if (!"".equals(brandId) && brandId != null) {
			map.put("brandId", brandId);
		}
		if (!"".equals(countryId) && countryId != null) {
			map.put("countryId", countryId);
		}
		if (!"".equals(parameter) && parameter != null) {
			map.put("parameter", parameter);
		}
		if (!"".equals(priceMin) && priceMin != null) {
			map.put("priceMin", priceMin);
		}
		if (!"".equals(priceMax) && priceMax != null) {
			map.put("priceMax", priceMax);
		}
		if (!"".equals(sort) && sort != null) {
			map.put("sort", sort);
		}
		if (!"".equals(page) && page != null) {
			map.put("page", page);
		}

		String result = mManager
				.getResponseForGet(
						"http://api.mall-service.example/keatao/promotion/goods/findGoods",
						map);
		JSONObject resultJo;
		try {
			if (result != null) {
				// The response is an object holding the promotion's name and a goods array. Both
				// are required, and each goods entry has the same twelve keys as in getFindGoods.
				resultJo = new JSONObject(result);
				ActivityFindGoods goods = new ActivityFindGoods();
				goods.setName(resultJo.getString("name"));
				JSONArray ja = resultJo.getJSONArray("goods");
				List<FindGoods> list = new ArrayList<FindGoods>();
				// The length check only skips an empty loop. An empty goods array still gives an
				// ActivityFindGoods with its name and an empty list.
				if (ja.length() > 0) {
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						FindGoods goods1 = new FindGoods();
						goods1.setId(jo.getString("id"));
						goods1.setFew(jo.getString("few"));
						goods1.setName(jo.getString("name"));
						goods1.setSales(jo.getString("sales"));
						goods1.setAmount(jo.getString("amount"));
						goods1.setCountry(jo.getString("country"));
						goods1.setBrandId(jo.getString("brandId"));
						goods1.setStockId(jo.getString("stockId"));
						goods1.setBigImage(jo.getString("bigImage"));
						goods1.setGoodsType(jo.getString("goodsType"));
						goods1.setSmallImage(jo.getString("smallImage"));
						goods1.setPresentPrice(jo.getString("presentPrice"));
						list.add(goods1);
					}
				}
				goods.setGoodsList(list);
				return goods;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取商品库存（规格属性及各库存项）
	 * 
	 * @param goodsId
	 * @param userId
	 * @return
	 */
	public GoodsStock getGoodsStock(String goodsId,String userId){
		Map<String, String> params = new HashMap<String, String>();
		// userId is added only when it is non-null and non-empty. goodsId is always sent.
		if (!"".equals(userId) && userId != null) {
			params.put("userId", userId);
		}
		params.put("goodsId", goodsId);
		String result = mManager.getResponseForGet("http://api.mall-service.example/keatao/goods/stock",params);
		try {
			if(result!=null){
				JSONObject resJo = new JSONObject(result);
				// Both arrays are fetched before any parsing. A response missing either one
				// returns null before a GoodsStock is created.
				JSONArray attJa = resJo.getJSONArray("attributes");
				JSONArray itemsJa = resJo.getJSONArray("items");
				GoodsStock stock = new GoodsStock();
				List<GoodsAttributes>attributesList = new ArrayList<GoodsAttributes>();
				// Each top-level attribute has a name and a "value" array of strings. Each string
				// becomes its own StockAttr, so an attribute with values ["S","M"] gives two
				// StockAttr entries.
				for (int i = 0; i < attJa.length(); i++) {
					JSONObject attjo = attJa.getJSONObject(i);
					GoodsAttributes att = new GoodsAttributes();
					att.setName(attjo.getString("name"));
					List<StockAttr>valueList = new ArrayList<StockAttr>();
					JSONArray attValJa = attjo.getJSONArray("value");
					for (int j = 0; j < attValJa.length(); j++) {
						StockAttr sa = new StockAttr();
						sa.setValue(attValJa.getString(j));
						// Each value starts with status 2. No other status is assigned anywhere in
						// this parser.
						sa.setStatus(2);
						valueList.add(sa);
					}
					att.setValues(valueList);
					attributesList.add(att);
				}
				stock.setAttributesList(attributesList);
				ArrayList<GoodsItems> itemList = new ArrayList<GoodsItems>();
				// Each stock item needs an id, price, the two fees, an image and an amount, plus
				// its own attributes array.
				for (int i = 0; i < itemsJa.length(); i++) {
					JSONObject itemJo = itemsJa.getJSONObject(i);
					GoodsItems item = new GoodsItems();
					item.setId(itemJo.getString("id"));
					item.setPrice(itemJo.getString("price"));
					// The JSON key "foreignFee" is stored through setFreightFee, and "image"
					// through setImag.
					item.setFreightFee(itemJo.getString("foreignFee"));
					item.setImag(itemJo.getString("image"));
					item.setDomesticFee(itemJo.getString("domesticFee"));
					item.setAmount(itemJo.getString("amount"));
					// Each item repeats the attribute structure for its own values. It is parsed
					// with the same shape and the same starting status 2 as the top-level list.
					JSONArray itemAttJa = itemJo.getJSONArray("attributes");
					List<GoodsAttributes> attList = new ArrayList<GoodsAttributes>();
					for (int k = 0; k < itemAttJa.length(); k++) {
						JSONObject attjo = itemAttJa.getJSONObject(k);
						GoodsAttributes att = new GoodsAttributes();
						att.setName(attjo.getString("name"));
						List<StockAttr>valueList = new ArrayList<StockAttr>();
						JSONArray attValJa = attjo.getJSONArray("value");
						for (int j = 0; j < attValJa.length(); j++) {
							StockAttr sa = new StockAttr();
							sa.setValue(attValJa.getString(j));
							sa.setStatus(2);
							valueList.add(sa);
						}
						att.setValues(valueList);
						attList.add(att);
					}
					item.setAttributesList(attList);
					itemList.add(item);
				}
				stock.setItemList(itemList);
				return stock;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询品牌信息
	 * 
	 * @param id
	 * @return
	 */
	public String findBrand(String id) {
		// Returns the body exactly as received, without JSON parsing, or null when no response
		// arrived.
		String str = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/goods/findBrand", params);
		if (result != null) {
			str = result;

		}

		return str;
	}

	/**
	 * 搜索时条件筛选
	 * 
	 * @param goodsClassId
	 * @return
	 */
	public SearchFilter getSearchFilter(String goodsClassId) {

		Map<String, String> params = new HashMap<String, String>();
		// goodsClassId is always sent as given.
		params.put("goodsClassId", goodsClassId);
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/goods/findGoodsClass", params);
		try {
			if (result != null) {
				SearchFilter filter = new SearchFilter();
				JSONObject jo = new JSONObject(result);
				List<String> countryList = new ArrayList<String>();
				List<String> brandList = new ArrayList<String>();
				List<SearchFilterParaments> paramentList = new ArrayList<SearchFilterParaments>();
				List<SearchFilterPricerange> priceList = new ArrayList<SearchFilterPricerange>();

				// The four arrays countrys, brands, parameter and pricerange are all required.
				// Countries and brands are plain strings; a missing array makes the whole filter
				// null.
				JSONArray countryJa = jo.getJSONArray("countrys");
				for (int i = 0; i < countryJa.length(); i++) {
					countryList.add(countryJa.getString(i));
				}

				JSONArray brandJa = jo.getJSONArray("brands");
				for (int i = 0; i < brandJa.length(); i++) {
					brandList.add(brandJa.getString(i));
				}

				// Each parameter group has an id, a name and a required types array of strings.
				// These are the choices offered under that group.
				JSONArray paramentJa = jo.getJSONArray("parameter");
				for (int i = 0; i < paramentJa.length(); i++) {
					JSONObject paramentJo = paramentJa.getJSONObject(i);
					SearchFilterParaments parament = new SearchFilterParaments();
					parament.setId(paramentJo.getString("id"));
					parament.setName(paramentJo.getString("name"));
					List<String> typeList = new ArrayList<String>();
					JSONArray pTypeJa = paramentJo.getJSONArray("types");
					for (int j = 0; j < pTypeJa.length(); j++) {
						typeList.add(pTypeJa.getString(j));
					}
					parament.setTypeList(typeList);
					paramentList.add(parament);
				}

				// Each price range keeps its id, minimum and maximum as strings, exactly as the
				// server sends them.
				JSONArray priceJa = jo.getJSONArray("pricerange");
				for (int i = 0; i < priceJa.length(); i++) {
					JSONObject priceJo = priceJa.getJSONObject(i);
					SearchFilterPricerange price = new SearchFilterPricerange();
					price.setId(priceJo.getString("id"));
					price.setPriceMin(priceJo.getString("priceMin"));
					price.setPriceMax(priceJo.getString("priceMax"));
					priceList.add(price);
				}
				filter.setCountryList(countryList);
				filter.setBrandList(brandList);
				filter.setParamentList(paramentList);
				filter.setPriceList(priceList);
				return filter;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取活动商品搜索筛选
	 * 
	 * @param promotionId
	 * @return
	 */
	public SearchFilter getSearchFilterActivity(String promotionId) {

		Map<String, String> params = new HashMap<String, String>();
		// Parses the same filter shape as getSearchFilter, with the same four required arrays.
		// Only the endpoint and the promotionId parameter differ.
		params.put("promotionId", promotionId);
		String result = mManager
				.getResponseForGet(
						"http://api.mall-service.example/keatao/promotion/goods/screening",
						params);
		try {
			if (result != null) {
				SearchFilter filter = new SearchFilter();
				JSONObject jo = new JSONObject(result);
				List<String> countryList = new ArrayList<String>();
				List<String> brandList = new ArrayList<String>();
				List<SearchFilterParaments> paramentList = new ArrayList<SearchFilterParaments>();
				List<SearchFilterPricerange> priceList = new ArrayList<SearchFilterPricerange>();

				JSONArray countryJa = jo.getJSONArray("countrys");
				for (int i = 0; i < countryJa.length(); i++) {
					countryList.add(countryJa.getString(i));
				}

				JSONArray brandJa = jo.getJSONArray("brands");
				for (int i = 0; i < brandJa.length(); i++) {
					brandList.add(brandJa.getString(i));
				}

				JSONArray paramentJa = jo.getJSONArray("parameter");
				for (int i = 0; i < paramentJa.length(); i++) {
					JSONObject paramentJo = paramentJa.getJSONObject(i);
					SearchFilterParaments parament = new SearchFilterParaments();
					parament.setId(paramentJo.getString("id"));
					parament.setName(paramentJo.getString("name"));
					List<String> typeList = new ArrayList<String>();
					JSONArray pTypeJa = paramentJo.getJSONArray("types");
					for (int j = 0; j < pTypeJa.length(); j++) {
						typeList.add(pTypeJa.getString(j));
					}
					parament.setTypeList(typeList);
					paramentList.add(parament);
				}

				JSONArray priceJa = jo.getJSONArray("pricerange");
				for (int i = 0; i < priceJa.length(); i++) {
					JSONObject priceJo = priceJa.getJSONObject(i);
					SearchFilterPricerange price = new SearchFilterPricerange();
					price.setId(priceJo.getString("id"));
					price.setPriceMin(priceJo.getString("priceMin"));
					price.setPriceMax(priceJo.getString("priceMax"));
					priceList.add(price);
				}
				filter.setCountryList(countryList);
				filter.setBrandList(brandList);
				filter.setParamentList(paramentList);
				filter.setPriceList(priceList);
				return filter;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取主页活动
	 * 
	 * @return
	 */
	public HomeActivities getHomeActivities() {
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/home/activities/getHomeActivities");
		try {
			if (result != null) {
				// The home activity block needs a title, an attachTitle, a homeImage and an
				// activities array.
				JSONObject jo = new JSONObject(result);
				HomeActivities activities = new HomeActivities();
				activities.setTitle(jo.getString("title"));
				activities.setAttachTitle(jo.getString("attachTitle"));
				activities.setHomeImage(jo.getString("homeImage"));
				JSONArray ja = jo.getJSONArray("activities");
				List<HomeActivitiesGoods> goodsList = new ArrayList<HomeActivitiesGoods>();
				// Each activity entry keeps its own image, three times and type, and all six keys
				// are required.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject j = ja.getJSONObject(i);
					HomeActivitiesGoods goods = new HomeActivitiesGoods();
					goods.setId(j.getString("id"));
					goods.setHomeImage(j.getString("homeImage"));
					goods.setPresentTime(j.getString("presentTime"));
					goods.setStartTime(j.getString("startTime"));
					goods.setEndTime(j.getString("endTime"));
					goods.setType(j.getString("type"));
					goodsList.add(goods);
				}
				activities.setGoodsList(goodsList);
				return activities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取主页滚动广告
	 * 
	 * @return
	 */
	public List<HomeGoodsArea> getHomeGoodsArea() {
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/home/ads/getAdsArea");
		try {
			if (result != null) {
				List<HomeGoodsArea> list = new ArrayList<HomeGoodsArea>();
				// The response is an array of areas. Each area carries header fields plus a
				// required areaAds array.
				JSONArray objJo = new JSONArray(result);
				for (int k = 0; k < objJo.length(); k++) {
					JSONObject jo = objJo.getJSONObject(k);
					HomeGoodsArea info = new HomeGoodsArea();
					info.setId(jo.getString("id"));
					info.setType(jo.getString("type"));
					info.setTitle(jo.getString("title"));
					info.setAttachTitle(jo.getString("attachTitle"));
					info.setHomeImage(jo.getString("homeImage"));
					JSONArray ja = jo.getJSONArray("areaAds");
					List<HomeAreaAds> goodsList = new ArrayList<HomeAreaAds>();
					// Each ad within an area reads link, stockId, image and type, and all four are
					// required.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject j = ja.getJSONObject(i);
						HomeAreaAds goods = new HomeAreaAds();
						goods.setLink(j.getString("link"));
						goods.setStockId(j.getString("stockId"));
						goods.setImage(j.getString("image"));
						goods.setType(j.getString("type"));
						goodsList.add(goods);
					}
					info.setAdsList(goodsList);
					list.add(info);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * "id" : "1", "title" : "主题选购", "images" : [ "超值提货", "水果生鲜", "进口母婴", "美容护肤", "健康保健",
	 * "草原特产", "美食零售", "肉肠儿童", "一元抽奖", "满100包邮", "优惠广告" ], "goodsClass" : [{ "id" :
	 * "1", "areaName" : "皇家专属测试", "areaAds" : [{ "id" : "2", "image" : "images/a-1.jpg",
	 * "link" : "", "type" : "" }] }, { "id" : "2", "areaName" : "牧场风尚", "areaAds" :
	 * [{ "id" : "4", "image" : "images/a-1.jpg", "link" : "", "type" : "" }] }]
	 */
	public GoodsSubjectList getSubjectGoodsArea(String id) {
		Map<String, String> params = new HashMap<String, String>();
		// The id selects the subject. The response has the shape shown in the sample above.
		params.put("id", id);
		String result = mManager
				.getResponseForGet(
						"http://api.mall-service.example/keatao/home/goodsClass/findGoodsArea",
						params);
		try {
			if (result != null) {
				JSONObject jo = new JSONObject(result);
				GoodsSubjectList list = new GoodsSubjectList();
				list.setId(jo.getString("id"));
				list.setTitle(jo.getString("title"));
				List<String> imgList = new ArrayList<String>();
				// images here is an array of strings, copied in order.
				JSONArray imgJa = jo.getJSONArray("images");
				for (int i = 0; i < imgJa.length(); i++) {
					imgList.add(imgJa.getString(i));
				}
				list.setImages(imgList);
				List<GoodsSubjectDetail> subList = new ArrayList<GoodsSubjectDetail>();
				// Each goodsClass entry needs an id, an areaName and an areaAds array.
				JSONArray ja = jo.getJSONArray("goodsClass");
				for (int i = 0; i < ja.length(); i++) {
					GoodsSubjectDetail sub = new GoodsSubjectDetail();
					JSONObject subObj = ja.getJSONObject(i);
					sub.setId(subObj.getString("id"));
					sub.setAreaName(subObj.getString("areaName"));
					JSONArray goodsJa = subObj.getJSONArray("areaAds");
					List<HomeAreaAds> goodsList = new ArrayList<HomeAreaAds>();
					for (int j = 0; j < goodsJa.length(); j++) {
						// Ads in this response read only link, image and type. stockId is not read
						// here, unlike in getHomeGoodsArea.
						JSONObject goodsJo = goodsJa.getJSONObject(j);
						HomeAreaAds goods = new HomeAreaAds();
						goods.setLink(goodsJo.getString("link"));
						goods.setImage(goodsJo.getString("image"));
						goods.setType(goodsJo.getString("type"));
						goodsList.add(goods);
					}
					sub.setGoodsList(goodsList);
					subList.add(sub);
				}
				list.setGoodsImgList(subList);
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取热门搜索关键词
	 * 
	 * @return
	 */
	public List<SearchLocalItem> getHot() {
		// Hot keywords are objects with id, name and type, all required, returned in server order.
		String result = mManager
				.getResponseForGet("http://api.mall-service.example/keatao/goods/getHot");
		try {
			if (result != null) {
				List<SearchLocalItem> list = new ArrayList<SearchLocalItem>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					SearchLocalItem item = new SearchLocalItem();
					item.setId(jo.getString("id"));
					item.setName(jo.getString("name"));
					item.setType(jo.getString("type"));
					list.add(item);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取搜索联想词
	 * 
	 * @param keyword
	 * @return
	 */
	public List<SearchLocalItem> getSuggest(String keyword) {
		// Unlike the lookups above, this call goes through getResult with a name-value list
		// instead of a map. The keyword is always sent as given.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("keyword", keyword));
		String result = mManager.getResult(
				"http://admin.mall-service.example/app/suggest.shtml", params);
		try {
			if (result != null) {
				List<SearchLocalItem> list = new ArrayList<SearchLocalItem>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					SearchLocalItem item = new SearchLocalItem();
					item.setId(jo.getString("id"));
					item.setName(jo.getString("name"));
					item.setType(jo.getString("type"));
					// Suggestions carry one extra required key, number, that hot keywords don't
					// have.
					item.setNumber(jo.getString("number"));
					list.add(item);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 提交心愿好货
	 * 
	 * @param userId
	 * @param ids
	 * @param name
	 * @param info
	 * @param version
	 * @param contact
	 * @return
	 */
	public String wish(String userId, String ids, String name, String info,
			String version, String contact) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId and version are always sent as given. ids, name and info are always sent too, as
		// an empty string when null or empty. contact is sent only when present.
		params.add(new BasicNameValuePair("userId", userId));
		if (!"".equals(ids) && ids != null) {
			params.add(new BasicNameValuePair("ids", ids));
		} else {
			params.add(new BasicNameValuePair("ids", ""));
		}
		if (!"".equals(name) && name != null) {
			params.add(new BasicNameValuePair("name", name));
		} else {
			params.add(new BasicNameValuePair("name", ""));
		}
		if (!"".equals(info) && info != null) {
			params.add(new BasicNameValuePair("info", info));
		} else {
			params.add(new BasicNameValuePair("info", ""));
		}

		params.add(new BasicNameValuePair("version", version));
		if (!"".equals(contact) && contact != null) {
			params.add(new BasicNameValuePair("contact", contact));
		}
		String result = mManager.getResult(
				"http://api.mall-service.example/keatao/version/attention", params);
		// Only the exact body "true" is returned. Any other text, an empty body or null becomes
		// null, so a non-null return means the server answered "true".
		if ("".equals(result) || result == null || !"true".equals(result)) {
			result = null;
		}
		return result;
	}

	/**
	 * 获取品牌专场列表
	 * 
	 * @param page
	 * @return
	 */
	public List<BigBrand> getBigBrandList(int page) {
		Map<String, String> params = new HashMap<String, String>();
		// The page is sent as a decimal string. Each brand entry needs a brandId, title, image,
		// presentTime and endTime.
		params.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/brand/getBrandActivities", params);
		try {
			if (result != null) {
				List<BigBrand> list = new ArrayList<BigBrand>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					BigBrand item = new BigBrand();
					item.setBrandId(jo.getString("brandId"));
					item.setTitle(jo.getString("title"));
					item.setImage(jo.getString("image"));
					item.setPresentTime(jo.getString("presentTime"));
					item.setEndTime(jo.getString("endTime"));
					list.add(item);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取排行商品列表
	 * 
	 * @param type
	 * @param page
	 * @return
	 */
	public List<Rank> getRanking(int type, int page) {
		Map<String, String> params = new HashMap<String, String>();
		// type and page are both sent as decimal strings. For example, type 1 and page 2 send "1"
		// and "2".
		params.put("type", String.valueOf(type));
		params.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/goods/ranking/getRanking", params);
		try {
			if (result != null) {
				List<Rank> list = new ArrayList<Rank>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject j = ja.getJSONObject(i);
					Rank info = new Rank();
					// Each ranked goods needs all eleven keys. One incomplete entry makes the
					// whole ranking null.
					info.setId(j.getString("id"));
					info.setGoodsType(j.getString("goodsType"));
					info.setName(j.getString("name"));
					info.setBigImage(j.getString("bigImage"));
					info.setSmallImage(j.getString("smallImage"));
					info.setRefPrice(j.getString("refPrice"));
					info.setPresentPrice(j.getString("presentPrice"));
					info.setCountryId(j.getString("countryId"));
					info.setStockId(j.getString("stockId"));
					info.setSales(j.getString("sales"));
					info.setAmount(j.getString("amount"));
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
	 * 获取品牌专场商品详情列表
	 * 
	 * @param brandId
	 * @param page
	 * @return
	 */
	public BigBrand getBigBrandDetailList(String brandId, int page) {
		Map<String, String> params = new HashMap<String, String>();
		// brandId is sent as given, and the page as a decimal string.
		params.put("brandId", brandId);
		params.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/brand/brandDetail", params);
		try {
			if (result != null) {
				BigBrand brand = new BigBrand();
				// The brand header needs seven keys, including name and description, which the
				// brand list call does not read.
				JSONObject jo = new JSONObject(result);
				brand.setBrandId(jo.getString("brandId"));
				brand.setTitle(jo.getString("title"));
				brand.setName(jo.getString("name"));
				brand.setDescription(jo.getString("description"));
				brand.setImage(jo.getString("image"));
				brand.setPresentTime(jo.getString("presentTime"));
				brand.setEndTime(jo.getString("endTime"));
				List<BigBrandDetail> detailList = new ArrayList<BigBrandDetail>();
				// The goods array is required. Each entry needs twelve keys and uses countryId for
				// the country.
				JSONArray ja = jo.getJSONArray("goods");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject j = ja.getJSONObject(i);
					BigBrandDetail detail = new BigBrandDetail();
					detail.setId(j.getString("id"));
					detail.setBrandId(j.getString("brandId"));
					detail.setGoodsType(j.getString("goodsType"));
					detail.setName(j.getString("name"));
					detail.setBigImage(j.getString("bigImage"));
					detail.setStockId(j.getString("stockId"));
					detail.setSmallImage(j.getString("smallImage"));
					detail.setPresentPrice(j.getString("presentPrice"));
					detail.setCountryId(j.getString("countryId"));
					detail.setFew(j.getString("few"));
					detail.setSales(j.getString("sales"));
					detail.setAmount(j.getString("amount"));
					detailList.add(detail);
				}
				brand.setGoodsList(detailList);
				return brand;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取消息数量
	 * 
	 * @param userId
	 * @return
	 */
	public String getNewsAmount(String userId) {
		// result1 stays null when there is no response, when the body is not a JSON object, or
		// when amount is absent. Otherwise it holds the amount as a string.
		String result1 = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/users/message/getAmount", params);
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);
				if (jo.has("amount"))
					result1 = jo.getString("amount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result1;
	}

	/**
	 * 获取用户消息列表
	 * 
	 * @param userId
	 * @param page
	 * @return
	 */
	public List<NewsInfo> getNewsList(String userId, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("page", String.valueOf(page));
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/users/message/getMessage", params);
		try {
			if (result != null) {
				List<NewsInfo> list = new ArrayList<NewsInfo>();
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					NewsInfo info = new NewsInfo();
					// Every parsed message gets isAll set to false before its fields are read.
					info.setIsAll(false);
					info.setId(jo.getString("id"));
					// Each message needs content, type, status, link and createTime, besides its
					// id.
					info.setContent(jo.getString("content"));
					info.setType(jo.getString("type"));
					info.setStatus(jo.getString("status"));
					info.setLink(jo.getString("link"));
					info.setCreateTime(jo.getString("createTime"));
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
	 * 更新用户消息
	 * 
	 * @param id
	 * @param userId
	 * @return
	 */
	public String updateNews(String id, String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The message id and userId are both sent as given.
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("userId", userId));
		String result = mManager.getResult(
				"http://api.mall-service.example/keatao/users/message/updateMessage",
				params);
		// Same rule as wish: only the exact body "true" is returned, and anything else, including
		// an empty body, becomes null.
		if ("".equals(result) || result == null || !"true".equals(result)) {
			result = null;
		}
		return result;
	}

	/**
	 * 删除消息
	 * 
	 * @param id
	 * @param userId
	 * @return
	 */
	public String deleteNews(String id, String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Takes the same two parameters as updateNews but goes to the delete endpoint.
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("userId", userId));
		String result = mManager.getResult(
				"http://api.mall-service.example/keatao/users/message/deleteMessage",
				params);
		// A non-null return means the server answered exactly "true". Every other answer, or none,
		// gives null.
		if ("".equals(result) || result == null || !"true".equals(result)) {
			result = null;
		}
		return result;
	}

	/**
	 * 获取签到
	 * 
	 * @param userId
	 * @param page
	 * @return
	 */
	public Sign getSignList(String userId, int page) {
		Map<String, String> params = new HashMap<String, String>();
		// Only userId is put into the request map.
		params.put("userId", userId);
		String result = mManager.getResponseForGet(
				"http://api.mall-service.example/keatao/users/sign/getSign", params);
		try {
			if (result != null) {
				Sign sign = new Sign();
				// The sign response is one object with total, amount, score, name, name1 and
				// presentTime, plus a required sign array.
				JSONObject j = new JSONObject(result);
				sign.setTotal(j.getString("total"));
				sign.setAmount(j.getString("amount"));
				sign.setScore(j.getString("score"));
				sign.setName(j.getString("name"));
				sign.setName1(j.getString("name1"));
				sign.setPresentTime(j.getString("presentTime"));
				List<SignDate> signDateList = new ArrayList<SignDate>();
				JSONArray ja = j.getJSONArray("sign");
				// Each daily entry needs a name, score, type, status and createTime. One
				// incomplete entry makes the whole Sign null.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					SignDate date = new SignDate();
					date.setName(jo.getString("name"));
					date.setScore(jo.getString("score"));
					date.setType(jo.getString("type"));
					date.setStatus(jo.getString("status"));
					date.setCreateTime(jo.getString("createTime"));
					signDateList.add(date);
				}
				sign.setSignDateList(signDateList);
				return sign;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 一键签到
	 * 
	 * @param userId
	 * @return
	 */
	public String addSign(String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// userId is the only parameter, sent as given.
		params.add(new BasicNameValuePair("userId", userId));
		String result = mManager.getResult(
				"http://api.mall-service.example/keatao/users/sign/addSign", params);
		// The result is "true" only when the body is exactly that text. Otherwise it is null.
		if ("".equals(result) || result == null || !"true".equals(result)) {
			result = null;
		}
		return result;
	}
}
