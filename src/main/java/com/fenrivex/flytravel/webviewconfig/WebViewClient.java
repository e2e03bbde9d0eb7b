/*
 * Routes page navigation inside a Cordova WebView. URLs that fail the belong check are sent to
 * another activity or to the system viewer, and matching URLs go to Cordova's default handling.
 * Page-start callbacks record the current URL, and page-finish callbacks react to the login and
 * exit pages using the saved user info.
 */
package com.fenrivex.flytravel.webviewconfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenrivex.flytravel.activity.OtherActivity;
import com.fenrivex.flytravel.model.User;
import com.fenrivex.flytravel.util.CustomJs;
import com.fenrivex.flytravel.util.Log;
import com.fenrivex.flytravel.util.RegexUtils;
import com.fenrivex.flytravel.util.UrlType;
import com.fenrivex.flytravel.util.UserInfoUtil;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.api.CordovaInterface;

public class WebViewClient extends CordovaWebViewClient {

	/**
	 * The stored context is what shouldOverrideUrlLoading uses to start activities.
	 */
	public WebViewClient(CordovaInterface cordova, CordovaWebView view,
			Context context) {
		super(cordova, view);
		this.context = context;
	}

	/**
	 * Set in onPageStarted to the URL of each page as it begins loading.
	 */
	private String beforeUrl;

	private Context context;

	public WebViewClient(CordovaInterface cordova, CordovaWebView view) {
		super(cordova, view);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Stays true for URLs launched elsewhere, so the WebView does not load them itself;
		// otherwise Cordova's result is returned.
		boolean bOverride = true;

		if (!RegexUtils.checkType(url, UrlType.belong)) {
			// Links ending in .apk open with ACTION_VIEW, which leaves the choice of handler to
			// the system.
			if (url.endsWith(".apk")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} else {
				// Other outside links open in OtherActivity, which is passed the URL as
				// "secondurl" and the current page title as "title".
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("secondurl", url);
				bundle.putString("title", view.getTitle());
				it.putExtras(bundle);
				it.setClass(context, OtherActivity.class);
				context.startActivity(it);
			}
		} else {
			if (RegexUtils.checkType(url, UrlType.personCenter)) {
				if (RegexUtils.checkType(beforeUrl, UrlType.login)) {

				}
			}
			bOverride = super.shouldOverrideUrlLoading(view, url);
		}

		return bOverride;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (RegexUtils.checkType(url, UrlType.login)) {
			// The login script, built from the saved name and password, is injected only when a
			// non-empty name is saved.
			if (!UserInfoUtil.getUserInfo().getName().isEmpty()) {
				User user = UserInfoUtil.getUserInfo();
				view.loadUrl(CustomJs.jsLand(user.getName(),
						user.getPassword()));
			}
		} else if (RegexUtils.checkType(url, UrlType.index)) {

		} // logout
		else if (RegexUtils.checkType(url, UrlType.exit)) {
			// On the exit page, an empty name and password are saved.
			UserInfoUtil.saveUserInfo("", "");
		} else if (RegexUtils.checkType(url, UrlType.index)) {
			if (RegexUtils.checkType(beforeUrl, UrlType.login)) {
				Log.e("test test test test!!!!");
			}
		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		beforeUrl = url;
		if (!RegexUtils.checkType(url, UrlType.login)) {
			if (!RegexUtils.checkType(url, UrlType.index)) {

			}
		}

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
