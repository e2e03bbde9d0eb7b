// Stand-in for Cordova 2.x's CordovaWebView (org.apache.cordova.CordovaWebView): the host's web view.
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view a Cordova page runs in; inflatable from a layout.
 */
public class CordovaWebView extends WebView {

    public CordovaWebView(Context context) {
        super(context);
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CordovaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called when the hosting activity is destroyed: stops the page and leaves it for a blank one.
     */
    public void handleDestroy() {
        stopLoading();
        loadUrl("about:blank");
    }
}
