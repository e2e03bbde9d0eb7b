// Stand-in for Cordova 2.x's CordovaPlugin (org.apache.cordova.api.CordovaPlugin): the base of a native plugin.
package org.apache.cordova.api;

/**
 * A native plugin a page can call. The app registers none; it only passes the type around.
 */
public class CordovaPlugin {
}
