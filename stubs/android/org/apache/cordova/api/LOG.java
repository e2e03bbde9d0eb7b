// Stand-in for Cordova 2.x's LOG (org.apache.cordova.api.LOG): logging of the web-view host.
package org.apache.cordova.api;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class LOG {

    public static void d(String tag, String s) {
        Log.d(tag, s);
    }
}
