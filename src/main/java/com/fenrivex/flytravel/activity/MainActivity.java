/*
 * Hosts a Cordova web view that loads the app's home page, with a JavaScript bridge named
 * "Android", custom web and chrome clients, and a download listener. onCreate saves the app
 * version and starts Umeng analytics before configuring and loading the web view. A cover image
 * stays on screen until the chrome client reports progress above 80. The lifecycle methods forward
 * page and session events to Umeng and JPush, and the CordovaInterface methods give plugins this
 * activity and a shared thread pool.
 */
package com.fenrivex.flytravel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.util.JavaScriptInterface;
import com.fenrivex.flytravel.util.SystemUtil;
import com.fenrivex.flytravel.util.UserInfoUtil;
import com.fenrivex.flytravel.webviewconfig.MyWebViewDownLoadListener;
import com.fenrivex.flytravel.webviewconfig.WebChromeClient;
import com.fenrivex.flytravel.webviewconfig.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.LOG;

public class MainActivity extends Activity implements CordovaInterface,
		WebChromeClient.ProgressChanged {
	private CordovaWebView cvw;
	private final String mPageName = "MainActivity";
	private Context mContext;
	private ImageView showImg;
	private int version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		showImg = findViewById(R.id.show_img);
		Config.init(this);
		try {
			// If reading the version throws, the field keeps its default of 0, and that 0 is what
			// gets saved on the next line.
			version = SystemUtil.getVersionNo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		UserInfoUtil.saveVersionNo(version);
		// Sets mContext, which onResume and onPause pass to Umeng, so it must run here, before
		// either of them.
		initUmeng();
		cvw = findViewById(R.id.tutorialView);
		cvw.getSettings().setJavaScriptEnabled(true);
		cvw.addJavascriptInterface(new JavaScriptInterface(this, true), "Android");
		cvw.setDownloadListener(new MyWebViewDownLoadListener(this));
		WebViewClient cordovaWebViewClient = new WebViewClient(this, cvw, this);
		WebChromeClient cordovaChromeClient = new WebChromeClient(this, cvw);
		cvw.setWebViewClient(cordovaWebViewClient);
		cvw.setWebChromeClient(cordovaChromeClient);
		// Drops the searchBoxJavaBridge_ object that some older Android WebViews inject, so it is
		// not exposed to loaded pages.
		cvw.removeJavascriptInterface("searchBoxJavaBridge_");
		// Lets the chrome client call progress() on this activity as the page loads.
		cordovaChromeClient.setProgressChanged(this);
		// Storage, cache and cookie settings are applied before loadUrl, so they already hold for
		// the first page load.
		webSetting();
		cvw.loadUrl("https://www.travelsite.example/photels");
	}


	@Override
	protected void onResume() {
		super.onResume();
		/***************************
		 * umeng
		 ****************************/
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(mContext);
		JPushInterface.onResume(this);
		/*************************
		 * end
		 *********************************/
	}

	@Override
	protected void onPause() {
		super.onPause();
		/**********************
		 * umeng
		 ************************/
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
		JPushInterface.onPause(this);
		/******************************* end *******************************/
	}

	@Override
	public void onDestroy() {
		LOG.d("Destroying the View", "onDestroy()");
		super.onDestroy();
		if (cvw != null) {
			cvw.handleDestroy();
		}

	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * A cached pool that Cordova plugins receive through getThreadPool for background work.
	 */
	private final ExecutorService threadPool = Executors
			.newCachedThreadPool();

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	private CordovaPlugin activityResultCallback;

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		this.activityResultCallback = plugin;
	}

	private void initUmeng() {
		/***************************** umeng ********************************/
		mContext = this;

		MobclickAgent.setDebugMode(false);
		// Automatic activity timing is turned off because onResume and onPause report this page by
		// hand with onPageStart and onPageEnd.
		MobclickAgent.openActivityDurationTrack(false);

		MobclickAgent.updateOnlineConfig(this);

	}

	private void webSetting() {
		WebSettings webseting = cvw.getSettings();
		webseting.setDomStorageEnabled(true);
		// Caps the application cache at 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB), stored in the
		// app-private "cache" directory.
		webseting.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCacheDir = this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		webseting.setAppCachePath(appCacheDir);
		webseting.setAllowFileAccess(true);
		webseting.setAppCacheEnabled(true);
		cvw.getSettings().setDomStorageEnabled(true);
		// 启用数据库
		webseting.setDatabaseEnabled(true);
		// 设置数据库路径
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webseting.setDatabasePath(dir);
		// Normal HTTP caching is bypassed on loads, while the application cache and DOM storage
		// enabled above stay on.
		cvw.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		cvw.getSettings().setSaveFormData(true);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		// Clears session cookies on each start while keeping persistent ones.
		CookieManager.getInstance().removeSessionCookie();
	}

	@Override
	public void progress(int newProgress) {
		// Only values above 80 hide the cover, so a progress of 81 hides it and 80 leaves it
		// showing.
		if (newProgress > 80) {
			showImg.setVisibility(View.GONE);
		}
	}

}
