// Stand-in for Cordova 2.x's Config (org.apache.cordova.Config): the web-view host's configuration loader.
package org.apache.cordova;

import android.app.Activity;

/**
 * Reads the host's configuration. The app keeps no Cordova configuration file, so there is nothing to read.
 */
public class Config {

    public static void init(Activity action) {
    }
}
