// Stand-in for Cordova 2.x's CordovaWebViewClient (org.apache.cordova.CordovaWebViewClient).
package org.apache.cordova;

import android.webkit.WebViewClient;

import org.apache.cordova.api.CordovaInterface;

/**
 * The page client of a {@link CordovaWebView}. It keeps every page in the web view itself.
 */
public class CordovaWebViewClient extends WebViewClient {
    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
    }
}
