/*
 * Shows in-app H5 pages in a WebView, with the launch extras choosing the URL and how the title
 * bar is set up. The modes are plain page, order payment, goods detail, integral and the brand
 * page as fallback. initTitle must run before initData, because loadDatas, called at the end of
 * initData, loads the mUrl that initTitle chose. Pages can call four JavaScript bridges to open
 * native screens, close the screen or report a payment status. Each bridge acts only while
 * mOwnPage, which is recomputed from the host at every page start, is true. Bridge calls arrive
 * off the UI thread, so title changes go through mHandler. In payment mode the status is broadcast
 * under Config.PAY_RESULT_PERMISSION when the screen is left.
 */
package com.hq.keatao.ui.screen.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.mine.MineUserEditUserScreen;
import com.hq.keatao.ui.utils.DialogUtil;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 加载app中的静态页面
 * 
 * 
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class WebviewScreen extends Activity implements View.OnClickListener {
    // Opens other native screens; the bridge methods pass it ids, names or a brand model to pick
    // and fill the target screen.
    private ScreenManager mScreenManager;

    // Custom title bar. initTitle sets its text and buttons per mode; page start, title and
    // handler callbacks change them later.
    private MySearchTitle mTitle;
    private WebView       mWebView;
    private ProgressBar mProgressBar;
    // URL that loadDatas loads. initTitle sets it from the extras, and onClick replaces it only
    // when the integral detail button is tapped.
    private String        mUrl;
    public static final String TAG = "HomeWebViewScreen";
    // Message codes for mHandler; they only select a case and carry no data.
    private static final int SHOW_RETURN = 111111;
    private static final int SHARE       = 2222222;
    // Title of the page most recently reported by the WebView, reused as the share title; before
    // any title arrives it is null.
    private String           titleStr;

    // VIEW类型
    public static int        VIEW_TYPE;
    // Value of the "viewType" extra that marks integral mode; the right text button loads the
    // grade detail page only while VIEW_TYPE equals it. VIEW_TYPE is static, so it holds the last
    // value set by any instance.
    public static final int  VIEW_TYPE_INTEGRAL  = 333333333;
    // Prefix that onPageStarted matches against every starting URL to decide whether the right
    // title button is shown.
    private String           signUrl;

    // Bound to the main thread that creates the activity, so work posted from JavaScript bridge
    // calls, which the WebView runs on its own background thread, reaches the title bar on the UI
    // thread.
    private Handler          mHandler            = new Handler() {
                                                     public void handleMessage(
                                                            Message msg) {
                                                        // Codes other than the two below are ignored.
                                                        switch (msg.what) {
                                                        // 显示返回按钮
                                                        case SHOW_RETURN:
                                                            // Re-shows the return button that initTitle hides in
                                                            // payment mode; posted by cmbc.load once the pay
                                                            // page reports its state.
                                                            mTitle.setShowOrHideLeftBtn(true);
                                                            break;

                                                        // 分享
                                                        case SHARE:
                                                            // Shares the latest page title with the current
                                                            // mUrl, which still carries the timestamp appended
                                                            // in initTitle.
                                                            DialogUtil.showShareAds(
                                                                    WebviewScreen.this,
                                                                    titleStr, mUrl);
                                                            break;
                                                        }
                                                    };
                                                };

                                                // Registers with the application's activity list,
                                                // inflates the layout and picks URL and title, then
                                                // sets up the WebView, and only then attaches
                                                // clients and bridges and starts the first load.
                                                @Override
                                                protected void onCreate(
                                                        Bundle savedInstanceState) {
                                                    super.onCreate(savedInstanceState);
                                                    KeataoApplication.getInstance().addActivity(
                                                            this);
                                                    setContentView(R.layout.web_view);
                                                    mScreenManager = new ScreenManager(this);
                                                    // Set before any page loads, since every
                                                    // onPageStarted call compares against it.
                                                    signUrl = "http://h5.mall.example/integral/myintegral.shtml";
                                                    initTitle();
                                                    mWebView = (WebView) findViewById(R.id.web_view);
                                                    mProgressBar = (ProgressBar) findViewById(R.id.web_progress);
                                                    // Focus lets back key events reach the key listener
                                                    // that initData attaches to the WebView.
                                                    mWebView.requestFocus();
                                                    // 支持js
                                                    mWebView.getSettings().setJavaScriptEnabled(true);
                                                    mWebView.getSettings()
                                                            .setBuiltInZoomControls(false);
                                                    mWebView.getSettings().setSupportZoom(true);
                                                    mWebView.getSettings().setDomStorageEnabled(true);
                                                    // 开启缓存
                                                    mWebView.getSettings().setAppCacheMaxSize(
                                                            8 * 1024 * 1024);
                                                    // The application cache lives in the activity's
                                                    // cache directory with a starting limit of 8 × 1024
                                                    // × 1024 = 8,388,608 bytes; onReachedMaxAppCacheSize
                                                    // raises the limit when a page needs more.
                                                    String appCachePath = this.getCacheDir()
                                                            .getAbsolutePath();
                                                    mWebView.getSettings().setAppCachePath(
                                                            appCachePath);
                                                    mWebView.getSettings().setAppCacheEnabled(true);
                                                    // Together with overview mode, a page laid out for a
                                                    // wide viewport is zoomed out to fit the screen
                                                    // width.
                                                    mWebView.getSettings().setUseWideViewPort(true);
                                                    mWebView.getSettings().setLoadWithOverviewMode(
                                                            true);
                                                    // 加载数据
                                                    initData();
                                                }

                                                // 初始化标题
                                                private void initTitle() {
                                                    // The branches are tested in order and the first
                                                    // match wins. For example, extras holding both
                                                    // "data" and "id" skip the first branch and go on to
                                                    // test "orderId". Null extras, or extras with none
                                                    // of the keys, fall to the brand branch.
                                                    mTitle = (MySearchTitle) findViewById(R.id.screen_web_view_title);
                                                    mTitle.setLeftListener(this);
                                                    Bundle b = getIntent().getExtras();
                                                    if (b != null && b.containsKey("data")
                                                            && !b.containsKey("id")) {
                                                        String url = b.getString("data");
                                                        // Example: "data" = "p?a=1" becomes
                                                        // "p?a=1&ads=12345", where 12345 stands for the
                                                        // current time in milliseconds, so each launch gets
                                                        // a distinct URL.
                                                        mUrl = url + "&ads="
                                                                + System.currentTimeMillis();
                                                        // 当前页面是支付
                                                    } else if (b != null && b.containsKey("orderId")) {
                                                        // Payment mode: this flag makes both the return
                                                        // button and onBackPressed broadcast the result
                                                        // before leaving.
                                                        IS_ORDER_PAY = true;
                                                        // The return button stays hidden until the page
                                                        // calls cmbc.load, which shows it again through
                                                        // SHOW_RETURN.
                                                        mTitle.setShowOrHideLeftBtn(false);
                                                        mTitle.setSingleTextTtile("招商银行支付");
                                                        String id = b.getString("orderId");
                                                        // Example: orderId "42" gives
                                                        // "…?id=42&isApp=2&ads=<current ms>". If the extra
                                                        // holds no string, getString returns null and the
                                                        // query reads "id=null".
                                                        mUrl = "http://h5.mall.example/order/pay/4.shtml?id="
                                                                + id + "&isApp=2&ads="
                                                                + System.currentTimeMillis();
                                                        // 当前页面是商品详情
                                                    } else if (b != null && b.containsKey("goodsDetail")) {
                                                        // Goods detail mode: the right side becomes an image
                                                        // button whose click posts SHARE through mHandler.
                                                        mTitle.setRightListener(this);
                                                        mTitle.setRightBtnImg(R.drawable.share_icon_drawble);
                                                        mTitle.setSingleTextTtile("");
                                                        String url = b.getString("goodsDetail");
                                                        // Only "&" and the timestamp are appended, with no
                                                        // parameter name: "p?x=1" becomes "p?x=1&12345".
                                                        mUrl = url + "&"
                                                                + System.currentTimeMillis();
                                                        // 积分
                                                    } else if (b != null && b.containsKey("viewType")) {
                                                        VIEW_TYPE = b.getInt("viewType");
                                                        String url = b.getString("url");
                                                        mTitle.setRightListener(this);
                                                        // A tap on this text button reaches onClick, which
                                                        // loads the grade detail page when VIEW_TYPE is
                                                        // VIEW_TYPE_INTEGRAL.
                                                        mTitle.setRightBtnText("积分明细");
                                                        mTitle.setSingleTextTtile("");
                                                        mUrl = url + "&"
                                                                + System.currentTimeMillis();
                                                        // 当前页面是品牌
                                                    } else {
                                                        mTitle.setSingleTextTtile("淘品牌");
                                                        // Fallback for null extras or extras without any
                                                        // recognised key; no timestamp is added here.
                                                        mUrl = Config.JS_WEB_PATH;
                                                    }
                                                }

                                                // 当前页面是否来自本应用的 h5 站点：只有这些页面能调用下面的 js 接口
                                                private volatile boolean mOwnPage;
                                                // Set only in the "orderId" branch and never
                                                // cleared, so it lasts for this activity's lifetime.
                                                private boolean IS_ORDER_PAY;
                                                // Last payment state from cmbc.load. It starts
                                                // false, so leaving before any report broadcasts
                                                // 400.
                                                private boolean ORDER_PAY_OK;

                                                // Handles taps on the title bar. Which branch runs
                                                // is chosen by the id of the tapped view.
                                                @Override
                                                public void onClick(View v) {
                                                    switch (v.getId()) {
                                                    case R.id.layout_search_title_return_btn:
                                                        // Reports 200 if cmbc.load last reported success and
                                                        // 400 otherwise, using the same action, key and
                                                        // permission as onBackPressed and cmbc.pay, so the
                                                        // receiver sees one format on every exit path.
                                                        if (IS_ORDER_PAY) {
                                                            Intent i = new Intent(
                                                                    "com.hq.keatao.zhaoshangPay");
                                                            Bundle b = new Bundle();
                                                            if (ORDER_PAY_OK) {
                                                                b.putInt("zhaoshangPay",
                                                                        200);
                                                            } else {
                                                                b.putInt("zhaoshangPay",
                                                                        400);
                                                            }
                                                            i.putExtras(b);
                                                            sendBroadcast(i, Config.PAY_RESULT_PERMISSION);
                                                        }
                                                        finish();
                                                        break;

                                                    case R.id.layout_search_title_right_btn:
                                                        // 积分详情
                                                        if (VIEW_TYPE == VIEW_TYPE_INTEGRAL) {
                                                            // Example: user id "7" gives
                                                            // "…/gradeDetail/7.shtml?device=1". Because mUrl is
                                                            // overwritten, a later share would use this URL.
                                                            mUrl = "http://h5.mall.example/integral/gradeDetail/"
                                                                    + Config.getUserId(this)
                                                                    + ".shtml?device=1";
                                                            loadDatas();
                                                        }
                                                        break;

                                                    case R.id.layout_search_title_right_btn_img:
                                                        // The click already runs on the UI thread; the
                                                        // message only defers the dialog until the click
                                                        // handling has returned.
                                                        mHandler.sendEmptyMessage(SHARE);
                                                        break;
                                                    }
                                                }

                                                /**
                                                 * 加载数据
                                                 */
                                                @SuppressLint("JavascriptInterface")
                                                private void initData() {
                                                    // Once a client is set, links the page follows load
                                                    // inside this WebView instead of leaving the app.
                                                    // This client also updates mOwnPage and the title
                                                    // bar for each new page.
                                                    mWebView.setWebViewClient(new WebViewClient() {

                                                        @Override
                                                        public void onPageStarted(
                                                                WebView view,
                                                                String url,
                                                                Bitmap favicon) {
                                                            super.onPageStarted(view, url, favicon);
                                                            // Runs for each page start before the page's
                                                            // scripts. A URL with no host, such as about:blank,
                                                            // gives null, equals(null) is false, and all bridges
                                                            // stay off. Only exact host matches count, so a
                                                            // subdomain is not treated as its own page.
                                                            String host = Uri.parse(url).getHost();
                                                            mOwnPage = "h5.mall.example".equals(host) || "h5.shop.example".equals(host);
                                                            // Sign page: the right button is shown and taps on
                                                            // the title itself are routed to onClick.
                                                            if (url.startsWith(signUrl)) {
                                                                mTitle.setShowOrHideRightBtn(true);
                                                                mTitle.setOnClickListener(WebviewScreen.this);
                                                            } else {
                                                                // Every other page hides the title's right side
                                                                // again.
                                                                mTitle.setHideRight();
                                                            }
                                                        }

                                                        @Override
                                                        public void onReceivedError(
                                                                WebView view, int errorCode,
                                                                String description,
                                                                String failingUrl) {
                                                            // The error is only logged; no reload or retry
                                                            // follows.
                                                            Log.e(TAG, "没有网络");
                                                        };

                                                        // 证书校验失败时取消加载
                                                        public void onReceivedSslError(
                                                                WebView view,
                                                                SslErrorHandler handler,
                                                                SslError error) {
                                                            handler.cancel();
                                                        }
                                                    });
                                                    // 支持回退
                                                    mWebView.setOnKeyListener(new View.OnKeyListener() {
                                                        @Override
                                                        public boolean onKey(View v, int keyCode,
                                                                KeyEvent event) {
                                                            // Only the down event of the back key is handled.
                                                            // With history, the WebView steps back and consumes
                                                            // the key. Otherwise false lets the activity handle
                                                            // it, which reaches onBackPressed and its payment
                                                            // broadcast.
                                                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                                    if (mWebView.canGoBack()) {
                                                                        mWebView.goBack();
                                                                        return true;
                                                                    } else {
                                                                        return false;
                                                                    }
                                                                }
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                    mWebView.setWebChromeClient(new WebChromeClient() {

                                                        /**
                                                         * 进度变化
                                                         * 
                                                         */
                                                        @Override
                                                        public void onProgressChanged(WebView view,
                                                                int newProgress) {
                                                        }

                                                        @Override
                                                        public void onReceivedTitle(WebView view,
                                                                String title) {
                                                            super.onReceivedTitle(view, title);
                                                            // Stored so the SHARE message can use it as the
                                                            // share title.
                                                            titleStr = title;
                                                            mTitle.setSingleTextTtile(titleStr);
                                                        }

                                                        /**
                                                         * 打印console错误
                                                         * 
                                                         */
                                                        public void onConsoleMessage(String message,
                                                                int lineNumber, String sourceID) {
                                                            // Logs each page console message together with its
                                                            // source line and source id.
                                                            Log.e(TAG, message + ","
                                                                    + lineNumber + "," + sourceID);
                                                        }

                                                        @Override
                                                        public void onReachedMaxAppCacheSize(
                                                                long requiredStorage, long quota,
                                                                WebStorage.QuotaUpdater quotaUpdater) {
                                                            // Grants twice the requested size and ignores the
                                                            // current quota: a page needing 5,000,000 bytes gets
                                                            // a limit of 10,000,000.
                                                            quotaUpdater
                                                                    .updateQuota(requiredStorage * 2);
                                                        }

                                                        @Override
                                                        public void onExceededDatabaseQuota(
                                                                String url,
                                                                String databaseIdentifier,
                                                                long quota,
                                                                long estimatedDatabaseSize,
                                                                long totalQuota,
                                                                WebStorage.QuotaUpdater quotaUpdater) {
                                                            // Sets the database quota to twice the estimate, so
                                                            // an estimated 1,000,000 bytes is allowed 2,000,000.
                                                            quotaUpdater
                                                                    .updateQuota(estimatedDatabaseSize * 2);
                                                        }
                                                    });
                                                    // The names given here are the global objects that
                                                    // pages call, such as brands.list(3, "x"). All four
                                                    // bridges are added before loadDatas, so the first
                                                    // page can already reach them.
                                                    mWebView.addJavascriptInterface(new BrandsPager(),
                                                            "brands");
                                                    mWebView.addJavascriptInterface(new Cmbc(),
                                                            "cmbc");
                                                    mWebView.addJavascriptInterface(new Goods(),
                                                            "goods");
                                                     mWebView.addJavascriptInterface(new App(), "app");
                                                    loadDatas();
                                                }

                                                // Does nothing when mUrl is null or empty; onClick
                                                // calls it again after changing mUrl.
                                                public void loadDatas() {
                                                    if (!TextUtils.isEmpty(mUrl)) {
                                                        mWebView.loadUrl(mUrl);
                                                    }
                                                }

                                                // Brand navigation for pages: list opens the brand
                                                // search with the id as text and the name, listAll
                                                // opens it unfiltered, and listGoods opens one
                                                // brand's goods.
                                                public class BrandsPager {
                                                    @JavascriptInterface
                                                    public void list(int id, String name) {
                                                        if (!mOwnPage) return;
                                                        mScreenManager.show(SearchBrandScreen.class,
                                                                String.valueOf(id), name);
                                                    }

                                                    @JavascriptInterface
                                                    public void listAll() {
                                                        if (!mOwnPage) return;
                                                        mScreenManager.show(SearchBrandScreen.class);
                                                    }

                                                    @JavascriptInterface
                                                    public void listGoods(int brandsId) {
                                                        if (!mOwnPage) return;
                                                        // The id is looked up as a string in the local brand
                                                        // table; an unknown id returns null and no screen
                                                        // opens.
                                                        LocalBrandInfo info = Config.categoryDao
                                                                .findBrandById(String
                                                                        .valueOf(brandsId));
                                                        if (info != null) {
                                                            mScreenManager
                                                                    .show(ChoicenessBrandByGoodsScreen.class,
                                                                            info);
                                                        }
                                                    }
                                                }

                                                // Payment callbacks: pay reports the final status
                                                // and closes the screen, while load only records the
                                                // status and re-shows the return button, leaving the
                                                // broadcast to the exit paths.
                                                public class Cmbc {
                                                    @JavascriptInterface
                                                    public void pay(int status) {
                                                        if (!mOwnPage) return;
                                                        Intent i = new Intent(
                                                                "com.hq.keatao.zhaoshangPay");
                                                        Bundle b = new Bundle();
                                                        // Only 200 and 400 are copied; any other status
                                                        // sends the broadcast without a "zhaoshangPay"
                                                        // extra. Unlike the exit paths, this does not depend
                                                        // on IS_ORDER_PAY.
                                                        if (status == 200) {
                                                            b.putInt("zhaoshangPay",
                                                                    200);
                                                        } else if (status == 400) {
                                                            b.putInt("zhaoshangPay",
                                                                    400);
                                                        }
                                                        i.putExtras(b);
                                                        sendBroadcast(i, Config.PAY_RESULT_PERMISSION);
                                                        finish();
                                                    }

                                                    @JavascriptInterface
                                                    public void load(int status) {
                                                        if (!mOwnPage) return;
                                                        // Any status other than 200 or 400 keeps the
                                                        // previous value of ORDER_PAY_OK.
                                                        if (status == 200) {
                                                            ORDER_PAY_OK = true;
                                                        } else if (status == 400) {
                                                            ORDER_PAY_OK = false;
                                                        }
                                                        // Posted through mHandler because this method runs
                                                        // on the WebView's bridge thread, while the title
                                                        // bar must change on the UI thread.
                                                        mHandler.sendEmptyMessage(SHOW_RETURN);
                                                    }
                                                }

                                                // Goods bridge: detail opens the native goods detail
                                                // for an id and stock id, and finish lets the page
                                                // close this screen.
                                                public class Goods {
                                                    @JavascriptInterface
                                                    public void detail(String id, String stockId) {
                                                        if (!mOwnPage) return;
                                                        mScreenManager.showGoodsDetail(id, stockId);
                                                    }

                                                    @JavascriptInterface
                                                    public void finish() {
                                                        if (!mOwnPage) return;
                                                        // The qualified call is needed because this method's
                                                        // own name, finish, would refer to itself; an
                                                        // unqualified call would recurse instead of closing
                                                        // the activity.
                                                        WebviewScreen.this.finish();
                                                    }
                                                }
                                                // Lets pages open the native profile edit screen and
                                                // the sign-in screen.
                                                public class App{
                                                    /**
                                                     * h5回调app方法
                                                     * 
                                                     *
                                                     */
                                                    @JavascriptInterface
                                                    public void myinfo(){
                                                    	if (!mOwnPage) return;
                                                    	mScreenManager.show(MineUserEditUserScreen.class);
                                                    }
                                                    
                                                    /**
                                                     * 签到页面
                                                     * 
                                                     *
                                                     */
                                                    @JavascriptInterface
                                                    public void sign() {
                                                        if (!mOwnPage) return;
                                                        mScreenManager.show(SignInScreen.class);
                                                    };

                                                }

                                                // Reached when the WebView has no history left, or
                                                // when the key arrives while the WebView lacks
                                                // focus. In payment mode it broadcasts 200 or 400
                                                // from ORDER_PAY_OK before the default handling
                                                // finishes the activity.
                                                @Override
                                                public void onBackPressed() {
                                                    if (IS_ORDER_PAY) {
                                                        Intent i = new Intent(
                                                                "com.hq.keatao.zhaoshangPay");
                                                        Bundle b = new Bundle();
                                                        b.putInt("zhaoshangPay",
                                                                ORDER_PAY_OK ? 200 : 400);
                                                        i.putExtras(b);
                                                        sendBroadcast(i, Config.PAY_RESULT_PERMISSION);
                                                    }
                                                    super.onBackPressed();
                                                }

                                                @Override
                                                protected void onResume() {
                                                    // MobclickAgent is told before the activity resumes
                                                    // and after it pauses; each resume is paired with a
                                                    // pause so the session covers only the time this
                                                    // screen is visible.
                                                    MobclickAgent.onResume(this);
                                                    super.onResume();
                                                }

                                                @Override
                                                public void onPause() {
                                                    super.onPause();
                                                    MobclickAgent.onPause(this);
                                                }
}
