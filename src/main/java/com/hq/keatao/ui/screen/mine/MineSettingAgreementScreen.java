/*
 * Shows a web page in a WebView with a title bar. The extras give the page to load and a type. The
 * type picks the title and the page name used for analytics. JavaScript is on, links stay inside
 * the view, and the back key steps back through the page history before it closes the screen.
 */
package com.hq.keatao.ui.screen.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.ui.widgets.MySearchTitle;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页说明界面：用户协议(type 1)、商品链接(type 2)、常见问题(type 3)。
 * "data" is the page to load (an asset page or the goods' own link), "type" picks the title.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MineSettingAgreementScreen extends Activity implements View.OnClickListener {
	/** 标题 */
	private MySearchTitle mTitleLayout;
	/** 网页 */
	private WebView mWebView;
	/** 页面地址 */
	private String mUrl;
	/** 1 用户协议，2 商品链接，3 常见问题 */
	private int TYPE;
	/** 统计用的页面名 */
	private String mPageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeataoApplication.getInstance().addActivity(this);
		setContentView(R.layout.keatao_webview);
		initData();
		initTitle();
		initView();
	}

	/**
	 * Runs before initTitle because the title text comes from mPageName, which is set here.
	 */
	private void initData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			mUrl = b.getString("data");
			TYPE = b.getInt("type", 0);
		}
		// Any type other than 1, 2 or 3, including the missing-extra default 0, leaves mPageName
		// empty. The title is then blank, and the analytics calls get an empty page name.
		if (TYPE == 1) {
			mPageName = "用户协议";
		} else if (TYPE == 2) {
			mPageName = "商品链接";
		} else if (TYPE == 3) {
			mPageName = "常见问题";
		}
	}

	private void initTitle() {
		mTitleLayout = (MySearchTitle) findViewById(R.id.screen_web_view_title);
		mTitleLayout.setSingleTextTtile(mPageName);
		mTitleLayout.setShowOrHideRightBtn(false);
		mTitleLayout.setLeftListener(this);
	}

	private void initView() {
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Links inside the page open in this WebView, not in the browser.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading it here means the WebView does not also hand the
				// URL to the system.
				view.loadUrl(url);
				return true;
			}
		});
		// Without a "data" extra the WebView stays blank, while the title bar and back button
		// still work.
		if (mUrl != null) {
			mWebView.loadUrl(mUrl);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title's back button is wired, so it closes the screen at once, even when the
		// page has history.
		case R.id.layout_search_title_return_btn:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first (the goods link may have been followed further).
		if (KeyEvent.KEYCODE_BACK == keyCode && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
