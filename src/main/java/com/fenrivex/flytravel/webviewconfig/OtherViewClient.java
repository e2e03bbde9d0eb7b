package com.fenrivex.flytravel.webviewconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.api.CordovaInterface;

/**
 * Page client of the secondary screen (OtherActivity): links open in the same view; an .apk link
 * goes to whatever app handles it.
 */
public class OtherViewClient extends CordovaWebViewClient {

	private Context context;

	public OtherViewClient(CordovaInterface cordova, CordovaWebView view,
			Context context) {
		super(cordova, view);
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.endsWith(".apk")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
