// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the calls the app makes, as no-ops.
package com.umeng.analytics;

import android.content.Context;

/**
 * Usage statistics entry points. No statistics service is reachable here, so every call does nothing.
 */
public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
