package com.fenrivex.flytravel.webviewconfig;

import android.webkit.WebView;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;

/**
 * Passes the page's loading progress on to a ProgressChanged, when one is set.
 */
public class WebChromeClient extends CordovaChromeClient {

	private ProgressChanged p;

	public WebChromeClient(CordovaInterface cordova, CordovaWebView view) {
		super(cordova, view);
	}

	public void setpChange(ProgressChanged p) {
		this.p = p;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (p != null) {
			p.progress(newProgress);
		}
	}

	public interface ProgressChanged {
		void progress(int newProgress);
	}
}
