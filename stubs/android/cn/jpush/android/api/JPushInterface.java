// Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface): the calls the app makes, as no-ops.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push service entry points. No push service is reachable here, so every call does nothing.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
