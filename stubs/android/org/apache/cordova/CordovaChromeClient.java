// Stand-in for Cordova 2.x's CordovaChromeClient (org.apache.cordova.CordovaChromeClient).
package org.apache.cordova;

import android.webkit.WebChromeClient;

import org.apache.cordova.api.CordovaInterface;

/**
 * The browser-chrome client (progress, title, dialogs) of a {@link CordovaWebView}.
 */
public class CordovaChromeClient extends WebChromeClient {
    public CordovaChromeClient(CordovaInterface cordova, CordovaWebView view) {
    }
}
