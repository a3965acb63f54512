/*
 * Builds share payloads for WeChat friends, WeChat Moments, Sina Weibo and QQ through ShareSDK,
 * with one public method per platform and content kind (app promotion, product, group-buy deal,
 * brand, time-limited sale, image). Each method fills a fresh ShareParams, looks up the platform
 * using the stored activity, registers this object as the action listener and then calls share, so
 * every result comes back to the three callbacks at the end, which only log. The group-buy
 * variants compute their savings figure through the shared saving helper. No state is kept between
 * calls except the activity, so the methods can be called in any order.
 */
package com.hq.keatao.ui.utils;

import android.app.Activity;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hq.keatao.lib.model.goods.GoodsDetailsInfo;
import com.hq.keatao.lib.model.groupon.GrouponHomeInfo;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * One instance acts as the ShareSDK listener for every share it starts, because each method passes
 * this to setPlatformActionListener.
 */
public class ShareUtils implements PlatformActionListener {

	private static final String TAG = "ShareUtils";
	/**
	 * Used only as the context for ShareSDK.getPlatform; the constructor stores it without
	 * checking for null.
	 */
	private Activity activity;

	public ShareUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 微信分享
	 */
	public void shareWechat() {
		// App promotion for WeChat friends: fixed title, text and logo image, with the link
		// pointing at the home page.
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle("优选铺，一站式海淘特卖平台");
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl("http://www.shop.example/images/logo.png");
		sp.setText("优选铺特卖活动火热进行中，超低折扣，快来和我一起疯抢吧~！");
		// Every WeChat and Moments method here sets share type 4; the QQ and Weibo methods never
		// set a share type.
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		// The listener is registered before share so that the outcome of this share reaches
		// onComplete, onError or onCancel below.
		weChat.setPlatformActionListener(this);
		weChat.share(sp);

	}

	/*
	 * 分享商品
	 */
	public void shareWechat(String id, String goodsName, String price,
			String limitprice, String usefnumber, String imageurl) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// Title puts the limited price first, e.g. limitprice "59" and goodsName "Bag" give
		// "仅59元，Bag".
		sp.setTitle("仅" + limitprice + "元，" + goodsName);
		// Product link is the detail page for id plus the current millisecond time as a query,
		// e.g. id "123" gives ".../web/detail/123.shtml?" followed by the timestamp, so each share
		// produces a different URL.
		sp.setUrl("http://admin.shop.example/web/detail/" + id + ".shtml" + "?"
				+ System.currentTimeMillis());
		sp.setText("我刚刚在优选铺上看中了这个海外的宝贝，感觉非常不错，你也看看吧:-)");
		sp.setImageUrl(imageurl);
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);

	}

	/**
	 * 微信分享
	 */
	public void shareWechat(String title, String content, String imageurl) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// Caller supplies title, text and image; only the home link is fixed.
		sp.setTitle(title);
		sp.setUrl("http://www.shop.example");
		sp.setText(content);
		sp.setImageUrl(imageurl);
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);
	}

	/*
	 * 微信图片分享
	 */
	public void shareWechat(String imageurl) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// Group-buy image share: fixed title and text, caller-supplied image.
		sp.setTitle("团团团，秒杀价团起来！");
		sp.setUrl("http://www.shop.example");
		sp.setText("抱一抱，团一团，众多海外精选商品直击地板价，等你来抱团～");
		sp.setImageUrl(imageurl);
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);
	}

	/**
	 * 微信朋友圈分享
	 */
	public void shareWechatMoments() {
		// No Moments method in this class sets text; the whole message has to fit in the title.
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl("http://www.shop.example/images/logo.png");
		sp.setTitle("优选铺，一站式海淘特卖平台");
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}

	/*
	 * 朋友圈分享商品
	 */
	public void shareWechatMoments(String id, String goodsName, String price,
			String limitprice, String usefnumber, String imageurl) {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setUrl("http://admin.shop.example/web/detail/" + id + ".shtml" + "?"
				+ System.currentTimeMillis());
		sp.setImageUrl(imageurl);
		// e.g. goodsName "Bag" and limitprice "59" give the title "Bag，仅售 59 元！".
		sp.setTitle(goodsName + "，仅售 " + limitprice + " 元！");
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}

	/*
	 * 朋友圈图片分享
	 */
	public void shareWechatMoments(String imageurl) {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl(imageurl);
		sp.setTitle("众多海外精选商品直击地板价，等你来抱团～");
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}
	
	
	/*
	 * 朋友圈（专场）
	 */
	public void shareWechatMoments(String title ,String content,String imageurl) {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl(imageurl);
		// The caller's title is followed by a fixed slogan suffix.
		sp.setTitle(title + "，专注于潮流，我们从未止步～ ");
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}
	
	

	/**
	 * 新浪微博分享
	 */
	public void shareSinaWeibo() {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		// Weibo and QQ payloads carry their link through setTitleUrl rather than setUrl, and the
		// Weibo text also embeds the mobile site link.
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl("http://www.shop.example/images/weibo.png");
		sp.setText("优选铺，一站式海淘特卖平台。源于海外优质正品，一览全球精品热卖。我们带你身临其境，享受海外购物乐趣～！猛戳查看：http://m.shop.example");
		Platform weibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	/*
	 * 微博分享商品
	 */
	public void shareSinaWeibo(String id, String goodsName, String price,
			String limitprice, String usefnumber, String imageurl) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setTitle(goodsName);
		sp.setTitleUrl("http://admin.shop.example/web/detail/" + id + ".shtml"
				+ "?" + System.currentTimeMillis());
		sp.setImageUrl(imageurl);
		// The text repeats the goods name with the limited price ahead of the fixed recommendation
		// and mobile link.
		sp.setText(goodsName + "，仅售  +" + limitprice + " 元！我刚刚在优选铺上看中了这个海外的宝贝，感觉非常不错，你也看看吧:-)。猛戳查看：http://m.shop.example");
		Platform weibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	/*
	 * 微博分享
	 */
	public void shareSinaWeibo(String importTitle, String content,
			String imageurl) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl(imageurl);
		// importTitle is joined directly to the fixed text, and content is placed where the count
		// of selected goods goes, e.g. content "12" reads "我们为你精心挑选了12个优质海外商品".
		sp.setText(importTitle + "我们为你精心挑选了" + content + "个优质海外商品。从时尚新品到当季热门，感受前沿时尚潮流～！猛戳查看：http://m.shop.example");
		Platform weibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}
	
	
	/**
	 * Weibo group-buy image share: fixed text, caller image, home link.
	 */
	public void shareSinaWeibo(String imageurl){
		SinaWeibo.ShareParams sp=new SinaWeibo.ShareParams();
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl(imageurl);
		sp.setText("抱一抱，团一团，众多海外精选商品直击地板价，等你来抱团～");
		Platform weibo=ShareSDK.getPlatform(activity,SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	/**
	 * QQ分享
	 */
	public void shareQQ() {
		// QQ methods use the generic Platform.ShareParams rather than a platform-specific
		// subclass.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("优选铺，一站式海淘特卖平台");
		sp.setTitleUrl("http://www.shop.example/images/logo.png");
		sp.setImageUrl("http://www.shop.example/images/logo.png");
		sp.setText("源于海外优质正品，一览全球精品热卖。我们带你身临其境，享受海外购物乐趣…");
		Platform qzone = ShareSDK.getPlatform(activity, QQ.NAME);
		qzone.setPlatformActionListener(this);
		qzone.share(sp);
	}

	/*
	 * 分享商品
	 */
	public void shareQQ(String id, String goodsName, String price,
			String limitprice, String usefnumber, String imageurl) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Same title format as the WeChat product share, with the same timestamped detail link.
		sp.setTitle("仅" + limitprice + "元，" + goodsName);
		sp.setTitleUrl("http://admin.shop.example/web/detail/" + id + ".shtml"
				+ "?" + System.currentTimeMillis());
		sp.setText("我刚刚在优选铺上看中了这个海外的宝贝，感觉非常不错，你也看看吧:-)");
		sp.setImageUrl(imageurl);
		Platform qzone = ShareSDK.getPlatform(activity, QQ.NAME);
		qzone.setPlatformActionListener(this);
		qzone.share(sp);
	}
	
	/*
	 * QQ好友分享
	 */
	public void shareQQ(String importtitle, String content, String imageurl) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Title, text and image all come from the caller; the link is the home page.
		sp.setTitle(importtitle);
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl(imageurl);
		sp.setText(content);
		Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
		qq.setPlatformActionListener(this);
		qq.share(sp);
	}

	/*
	 * QQ好友图片分享
	 */
	public void shareQQ(String imageurl) {
		// No title is set here; only the link, image and fixed text go out.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl(imageurl);
		sp.setText("抱一抱，团一团，众多海外精选商品直击地板价，等你来抱团～");
		Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
		qq.setPlatformActionListener(this);
		qq.share(sp);
	}

	
	/*
	 * QQ好友分享（团购）
	 */
	public void shareQQ(GrouponHomeInfo info ){
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitleUrl("http://www.shop.example");
		// info.getGoods() is used without a null check, and its image list must contain a first
		// element for get(0).
		GoodsDetailsInfo goodsInfo=info.getGoods();
		sp.setImageUrl(goodsInfo.getImages().get(0));
		// The saving is the original price minus the group price, subtracted in decimal so the
		// text carries no floating-point noise. For example, "299" and "199" give 100.0, which reads
		// "节省了100.0元".
		String save=saving(goodsInfo);
		sp.setText(goodsInfo.getName()+"海外价￥"+goodsInfo.getOriginalPrice()+"，团购价仅售￥"+goodsInfo.getPresentPrice()+"！节省了"+save+"元，团团团～");
		Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
		qq.setPlatformActionListener(this);
		qq.share(sp);		
	}
	
	
	/*
	 * QQ好友分享
	 * 
	 * 品牌：品牌名称/中文名称
	 */
	public void shareQQBrand(String name,String chinesename,String img){
		Platform.ShareParams sp = new Platform.ShareParams();
		// Title choice: both names joined with "/" when both are non-empty, otherwise whichever is
		// non-empty. "".equals(null) is false, so each null check after it still guards the value.
		// For example, "Nike" and "耐克" give "Nike/耐克", while "" and "耐克" give "耐克". If both are
		// empty or null, no title is set.
		if (!"".equals(chinesename) && chinesename != null && !"".equals(name) && name != null) {
			sp.setTitle(name + "/" + chinesename);
		} else if (!"".equals(name) && name != null) {
			sp.setTitle(name);
		} else if (!"".equals(chinesename) && chinesename != null) {
			sp.setTitle(chinesename);
		}
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl(img);
		sp.setText("我刚刚在优选铺上发现了这个海外品牌的商品，优惠多多，你也看看吧:-)");
		Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
		qq.setPlatformActionListener(this);
		qq.share(sp);
	}
	
	
	/*
	 * 好友分享（限时折扣）
	 */
	public void shareQQTimeLimit(String importTitle,String title ,String img){
		Platform.ShareParams sp = new Platform.ShareParams();
		// Every "{" and "}" is removed from title, which must not be null, e.g. "{5折}" becomes
		// "5折"; with importTitle "Brand" the title reads "5折,Brand".
		String a=title.replace("{", "");
		String b=a.replace("}", "");
		// c is the same string as b under a wider type, so the concatenation gives the same text.
		CharSequence c=b;
		sp.setTitle(c+","+importTitle);
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl(img);
		sp.setText("优选铺特卖活动火热进行中，超低折扣，快来和我一起疯抢吧~！");
		Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
		qq.setPlatformActionListener(this);
		qq.share(sp);
		
	}
	
	
	
	/*
	 * 微信（团购）
	 */
	public void shareWechat(GrouponHomeInfo info ) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		GoodsDetailsInfo goodsInfo=info.getGoods();
		// Unlike the QQ and Weibo group-buy shares, the goods name goes in the title here and the
		// text starts with the prices.
		sp.setTitle(goodsInfo.getName());
		String save=saving(goodsInfo);
		sp.setUrl("http://www.shop.example");
		sp.setText("海外价￥"+goodsInfo.getOriginalPrice()+"，团购价仅售￥"+goodsInfo.getPresentPrice()+"！节省了"+save+"元，团团团～");
		sp.setImageUrl(goodsInfo.getImages().get(0));
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);
	}

	
	
	/*
	 * 新浪微博分享（团购）
	 */
	public void shareSinaWeibo(GrouponHomeInfo info ){
		// Weibo group-buy share: first goods image, home link, and a text with name, both prices
		// and the savings.
		SinaWeibo.ShareParams sp=new SinaWeibo.ShareParams();
		sp.setTitleUrl("http://www.shop.example");
		GoodsDetailsInfo goodsInfo=info.getGoods();
		sp.setImageUrl(goodsInfo.getImages().get(0));
		String save=saving(goodsInfo);
		sp.setText(goodsInfo.getName()+"海外价￥"+goodsInfo.getOriginalPrice()+"，团购价仅售￥"+goodsInfo.getPresentPrice()+"！节省了"+save+"元，团团团～");
		Platform weibo=ShareSDK.getPlatform(activity,SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);		
	}
	
	
	
	/*
	 * 微信朋友圈（团购）
	 */
	public void shareWechatMoments(GrouponHomeInfo info ){
		WechatMoments.ShareParams sp=new WechatMoments.ShareParams();
		GoodsDetailsInfo goodsInfo=info.getGoods();
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl(goodsInfo.getImages().get(0));
		String save=saving(goodsInfo);
		// The full deal message, including name, prices and savings, goes into the title because
		// Moments payloads carry no text here.
		sp.setTitle(goodsInfo.getName()+"海外价￥"+goodsInfo.getOriginalPrice()+"，团购价仅售￥"+goodsInfo.getPresentPrice()+"！节省了"+save+"元，团团团～");
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
		
	}
	
	
	
	/*
	 * 朋友圈分享(品牌)
	 * 
	 * 品牌：品牌名称/中文名称
	 */
	public void shareWechatMomentsBrand(String name,String chinesename,String img){
		WechatMoments.ShareParams sp=new WechatMoments.ShareParams();
		// Same name-selection rule as the QQ brand share, but every title is prefixed with
		// "优选铺直供品牌"; if both names are empty or null, no title is set.
		if (!"".equals(chinesename) && chinesename != null && !"".equals(name) && name != null) {
			sp.setTitle("优选铺直供品牌"+ name + "/" + chinesename);
		} else if (!"".equals(name) && name != null) {
			sp.setTitle("优选铺直供品牌"+name);
		} else if (!"".equals(chinesename) && chinesename != null) {
			sp.setTitle("优选铺直供品牌"+chinesename);
		}
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl(img);
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}
	
	
	
	
	/*
	 * 朋友圈分享（品牌限时折扣）
	 */
	public void shareWechatMomentsTimeLimit(String importtitle, String title ,String img){
		WechatMoments.ShareParams sp=new WechatMoments.ShareParams();
		// The title is the brace-stripped title followed by a fixed call-to-action suffix.
		String a=title.replace("{", "");
		String b=a.replace("}", "");
		sp.setTitle(b+", 快来和我一起疯抢吧~！");
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl(img);
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}

	
	
	/**
	 * 微信分享(品牌)
	 * */
	public void shareWechatBrand(String name,String chinesename,String img) {
		Wechat.ShareParams sp = new Wechat.ShareParams();		
		// Same title rule as the QQ brand share, with no prefix.
		if (!"".equals(chinesename) && chinesename != null && !"".equals(name) && name != null) {
			sp.setTitle(name + "/" + chinesename);
		} else if (!"".equals(name) && name != null) {
			sp.setTitle(name);
		} else if (!"".equals(chinesename) && chinesename != null) {
			sp.setTitle(chinesename);
		}
		sp.setUrl("http://www.shop.example");
		sp.setText("我刚刚在优选铺上发现了这个海外品牌的商品，优惠多多，你也看看吧:-)");
		sp.setImageUrl(img);
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);
	}
	
	
	/*
	 * 微信（限时折扣）
	 */
	public void shareWechatTimeLimit(String importtitle, String title ,String img){
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// Brace stripping and the "title,importtitle" layout match the QQ time-limited share.
		String a=title.replace("{", "");
		String b=a.replace("}", "");
		sp.setTitle(b+","+importtitle);
		sp.setUrl("http://www.shop.example");
		sp.setText("优选铺特卖活动火热进行中，超低折扣，快来和我一起疯抢吧~！");
		sp.setImageUrl(img);
		sp.setShareType(4);
		Platform weChat = ShareSDK.getPlatform(activity, Wechat.NAME);
		weChat.setPlatformActionListener(this);
		weChat.share(sp);
	}
	
	
	
	
	/**
	 * 新浪微博分享(品牌)
	 * */
	public void shareSinaWeiboBrand(String name,String chinesename) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setTitleUrl("http://www.shop.example");		
		sp.setImageUrl("http://www.shop.example/images/weibo.png");
		// str stays null when both names are empty or null, and string concatenation then writes
		// the word "null" into the text.
		String str = null;
		if (!"".equals(chinesename) && chinesename != null && !"".equals(name) && name != null) {
			str = name + "/" + chinesename;
		} else if (!"".equals(name) && name != null) {
			str = name;
		} else if (!"".equals(chinesename) && chinesename != null) {
			str = chinesename;
		}
		sp.setText("我刚刚在优选铺上发现了" + str+ "品牌的商品，优惠多多，你也看看吧:-)。猛戳查看：http://m.shop.example");
		Platform weibo = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}
	
	
	
	/*
	 * 新浪微博（限时折扣）
	 */
	public void shareSinaWeiboTimeLimit(String importtitle, String title ){
		SinaWeibo.ShareParams sp=new SinaWeibo.ShareParams();
		// title must not be null because replace is called on it directly.
		String a=title.replace("{", "");
		String b=a.replace("}", "");
		sp.setTitleUrl("http://www.shop.example");
		sp.setImageUrl("http://www.shop.example/images/weibo.png");
		// e.g. "{5折}" and "Brand" give text starting "5折,Brand,优选铺特卖活动火热进行中".
		sp.setText(b+","+importtitle+",优选铺特卖活动火热进行中。超低折扣，快来和我一起疯抢吧~！疯抢入口：http://m.shop.example");	
		Platform weibo=ShareSDK.getPlatform(activity,SinaWeibo.NAME);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
		
	}
	
	
	/*
	 * 朋友圈分享
	 */
	public void shareWechatMomentsForShare(String title ,String img){
		// The caller's title is sent unchanged, with the caller's image and the home link.
		WechatMoments.ShareParams sp=new WechatMoments.ShareParams();
		sp.setUrl("http://www.shop.example");
		sp.setImageUrl(img);
		sp.setTitle(title);
		sp.setShareType(4);
		Platform weChatMoments = ShareSDK.getPlatform(activity,
				WechatMoments.NAME);
		weChatMoments.setPlatformActionListener(this);
		weChatMoments.share(sp);
	}

	/**
	 * Both price strings go through UIUtils.StringToDouble. BigDecimal.valueOf then takes the
	 * double's shortest decimal form, so the subtraction is exact on those digits, and
	 * toPlainString avoids exponent notation. For example, "59.9" and "39.9" give "20.0". A
	 * present price above the original gives a negative result such as "-10.0".
	 */
	private static String saving(GoodsDetailsInfo goodsInfo) {
		return BigDecimal.valueOf(UIUtils.StringToDouble(goodsInfo.getOriginalPrice()))
				.subtract(BigDecimal.valueOf(UIUtils.StringToDouble(goodsInfo.getPresentPrice())))
				.toPlainString();
	}

	/**
	 * All three callbacks only write the platform at debug level; the result does not go back to
	 * the method that started the share.
	 */
	@Override
	public void onCancel(Platform platform, int arg1) {
		Log.d(TAG, platform.toString());
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> arg2) {
		Log.d(TAG, platform.toString());
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable throwable) {
		// The throwable's toString is appended so the log line shows the error type and message.
		Log.d(TAG, platform.toString() + ",Throwable=" + throwable.toString());
	}
}
