/*
 * Holds fixed share titles and message texts, plus static builders that put caller values (brand
 * names, prize goods, cash amounts, prices, titles) into message text for each share channel,
 * marked by the QQ, Circle and Sina suffixes. The builders keep no state and do not depend on each
 * other. The exceptions are the yaoWin builders, which draw a fresh random percentage on each
 * call, and detailTargetUrl, which appends the current time. SHARE_TYPE is the one mutable static,
 * shared by whatever code reads or sets it.
 */
package com.hq.keatao.common;

import java.util.Random;

public class ShareConfig {
	/** 摇摇标题 */
	public final static String SHARE_YAO_HAS_WIN_TITLE = "敢来与我一战吗？？？";
	/** 摇摇我中奖标题 */
	public final static String SHARE_YAO_WIN_TITLE = "我我我，我中奖啦～！！！";

	/** app标题 */
	public final static String SHARE_APP_TITLE = "可爱淘，一站式海淘特卖平台";
	/** 分享APP 内容 */
	public final static String SHARE_APP_CIRCLE_CONTENT = "可爱淘，一站式海淘特卖平台。源于海外优质正品，一览全球精品热卖。我们带你身临其境，享受海外购物乐趣～！猛戳查看：http://m.shop.example";
	/** 分享APP qq */
	public final static String SHARE_APP_QQ_CONTENT = "源于海外优质正品，一览全球精品热卖。我们带你身临其境，享受海外购物乐趣…";
	/** 分享URL 地址 */
	public final static String SHARE_APP = "http://www.shop.example";
	/** 摇摇分享地址 */
	public final static String SHARE_APP_NO_CHANGE = "http://h5.shop.example/yao/index.shtml";

	public final static String SHARE_BRAND_QQ_CONTENT = "我刚刚在可爱淘上发现了这个海外品牌的商品，优惠多多，你也看看吧:-)";

	/** 商品详情 QQ分享内容 */
	public final static String SHARE_DETAIL_QQ_CONTENT = "我刚刚在可爱淘上看中了这个海外的宝贝，感觉非常不错，你也看看吧:-)";

	/** 品牌 分享 ,参数：品牌 */
	public static String brandTitle(String brand_name, String brand_name_cn) {
		// Starts from the Chinese name, so when both names are null or empty the result is
		// brand_name_cn exactly as passed.
		String name = brand_name_cn;
		// When both names are non-empty and differ, they are joined as English/Chinese, e.g.
		// "Nike" and "耐克" give "Nike/耐克". Equal names fall through, so the English name appears
		// only once.
		if (!"".equals(brand_name_cn) && brand_name_cn != null
				&& !"".equals(brand_name) && brand_name != null
				&& !brand_name_cn.equals(brand_name)) {
			name = brand_name + "/" + brand_name_cn;
		} else {
			// Otherwise a non-empty English name wins, even when the Chinese name is null.
			if (!"".equals(brand_name) && brand_name != null) {
				name = brand_name;
			} else {
				if (!"".equals(brand_name_cn) && brand_name_cn != null) {
					name = brand_name_cn;
				}
			}
		}
		return name;
	}

	/** 品牌  朋友圈 */
	public static String brandContentCircle(String brand_name) {
		return "可爱淘直供品牌" + brand_name;
	}

	/** 品牌  新浪微博 */
	public static String brandContentSina(String brand_name) {
		return "我刚刚在可爱淘上发现了" + brand_name+"品牌的商品，优惠多多，你也看看吧:-)。猛戳查看：http://m.shop.example";
	}

	/** 摇中奖 qq,参数：商品 */
	public static String yaoWinContentQQ(String goods) {
		Random random = new Random();
		// nextInt(10) yields 0 to 9, so the shown percentage is always between 90 and 99
		// inclusive, and it can change from one call to the next.
		int percent = random.nextInt(10) + 90;
		return "刚刚在可爱淘摇中了" + goods + "，人品超过了全球" + percent + "%人。敢来与我一拼吗？？？";
	}

	/** 摇中奖 朋友圈,参数：商品 */
	public static String yaoWinContentCircle(String goods) {
		Random random = new Random();
		// Same 90 to 99 range as the QQ variant, drawn independently.
		int percent = random.nextInt(10) + 90;
		return "我我我，我摇中了" + goods + "，人品超过了全球" + percent
				+ "%人。谁来与我一拼吗？";
	}

	/** 摇中奖 新浪微博,参数：商品 */
	public static String yaoWinContentSina(String goods) {
		Random random = new Random();
		// Same 90 to 99 range, drawn independently again.
		int percent = random.nextInt(10) + 90;
		return "我我我，我摇中了" + goods + "，人品超过了全球" + percent
				+ "%人。谁来与我一拼？猛戳挑战：http://m.shop.example";
	}

	/** 摇有中奖 qq,参数：价值多少钱 */
	public static String yaoHasWinContentQQ(String money) {
		// The amount string is inserted as given, with no number formatting, after the currency
		// sign.
		return "哈哈哈，刚刚在可爱淘全球购摇中了价值共￥" + money + "的现金礼包，全球珍品特卖，来与我一起duang吧～！";
	}

	/** 摇有中奖 朋友圈,参数：价值多少钱 */
	public static String yaoHasWinContentCircle(String money) {
		return "刚刚在可爱淘全球购摇中了价值共￥" + money + "的现金礼包，duang起来～！";
	}

	/** 摇有中奖 新浪微博,参数：价值多少钱 */
	public static String yaoHasWinContentSina(String money) {
		return "哈哈哈，刚刚在可爱淘全球购摇中了价值共￥" + money + "的现金礼包，全球珍品特卖，来与我一起duang吧～！猛戳查看：http://m.shop.example";
	}

	/** 摇摇更多摇一摇标题 */
	public static final String SHARE_YAO_MORE_CHANGE = "摇一摇，千万份豪礼任性拿～拼人品大作战火热进行中…";

	/** QQ分享标题 */
	/** 详细 price, productName */
	public static String detailTitleQQ(String price, String productName) {
		// Price comes first here, e.g. price "99" and product "X" give "仅99元，X". The Circle and
		// Sina variants put the product first.
		return "仅" + price + "元，" + productName;
	}

	/** 朋友圈分享标题 */
	/** 分享详细 price, productName */
	public static String detailContentCircle(String price, String productName) {
		return productName + "，仅售" + price + "元";
	}
	/** 新浪微博分享标题 */
	/** 分享详细 price, productName */
	public static String detailContentSina(String price, String productName) {
		return productName + "，仅售" + price + "元！我刚刚在可爱淘上看中了这个海外的宝贝，感觉非常不错，你也看看吧:-)。猛戳查看：http://m.shop.example";
	}
	
	/** 分享目标url,商品id */
	public static String detailTargetUrl(String goods_id) {
		// The current millisecond time goes into the query string, so each generated link differs,
		// e.g. goods id 123 yields the detail page for 123.shtml followed by "?" and the
		// timestamp.
		return "http://h5.shop.example/goods/detail/" + goods_id + ".shtml?"+System.currentTimeMillis();
	}
	/** 新浪微博 活动会场,参数：选品数量, 标题 */
	public static String subjectContentSina(String num, String title) {
		return title + "，我们为你精心挑选了" + num + "个优质海外商品。从时尚新品到当季热门，感受前沿时尚潮流～！猛戳查看：http://m.shop.example";
	}

	/**
	 * 分享时间 title:{title} attachTitle:{attachTitle}
	 */
	/** 分享时间 QQ,参数 attachTitle,title */
	public static String timeTitleQQ(String attachTitle, String title) {
		// Removes every brace from the template-style attachTitle, e.g. "{限时}" becomes "限时".
		// Calling replace on a null attachTitle throws NullPointerException.
		String attach = attachTitle.replace("{", "").replace("}", "")
				.toString();
		return attach + "," + title;
	}

	/** 时间 circle,参数 attachTitle */
	public static String timeTitleCircle(String attachTitle) {
		String attach = attachTitle.replace("{", "").replace("}", "")
				.toString();
		return attach + "，快来和我一起疯抢吧~！";
	}

	/** 时间  新浪微博,参数 title */
	public static String timeContentSina(String title) {
		return title
				+ "，可爱淘特卖活动火热进行中。超低折扣，快来和我一起疯抢吧~！疯抢入口：http://m.shop.example";
	}

	/**
	 * Unlike the other fields, this one is not final: it is a process-wide mutable value that
	 * defaults to 0.
	 */
	public static int SHARE_TYPE = 0;
	public final static String SHARE_TIME_QQ_CONTENT = "可爱淘特卖活动火热进行中，超低折扣，快来和我一起疯抢吧~！";

	/** 分享广告内容 */
	public final static String SHARE_ADS_CONTENT = "我在可爱淘有新发现，超值活动，速来围观～";

}
