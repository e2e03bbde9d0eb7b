/*
 * Extends Cordova's chrome client so a screen can follow page loading through one optional
 * ProgressChanged callback. setProgressChanged stores the callback, and each progress update calls
 * it after Cordova's own handling.
 */
package com.fenrivex.flytravel.webviewconfig;

import android.webkit.WebView;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;

/**
 * Passes the page's loading progress on to a ProgressChanged, when one is set.
 */
public class WebChromeClient extends CordovaChromeClient {

	/**
	 * Null until setProgressChanged is called, and a later call replaces the earlier listener.
	 */
	private ProgressChanged progressChanged;

	public WebChromeClient(CordovaInterface cordova, CordovaWebView view) {
		super(cordova, view);
	}

	public void setProgressChanged(ProgressChanged progressChanged) {
		this.progressChanged = progressChanged;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The super call runs first so Cordova's handling is kept. The listener then gets
		// newProgress unchanged.
		super.onProgressChanged(view, newProgress);
		if (progressChanged != null) {
			progressChanged.progress(newProgress);
		}
	}

	public interface ProgressChanged {
		void progress(int newProgress);
	}
}
