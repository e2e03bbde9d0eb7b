// Stand-in for Cordova 2.x's CordovaWebViewClient (org.apache.cordova.CordovaWebViewClient).
package org.apache.cordova;

import android.webkit.WebViewClient;

import org.apache.cordova.api.CordovaInterface;

/**
 * The page client of a {@link CordovaWebView}. It keeps every page in the web view itself.
 */
public class CordovaWebViewClient extends WebViewClient {
    private final CordovaInterface cordova;
    private final CordovaWebView appView;

    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }
}
