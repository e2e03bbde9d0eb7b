/*
 * Wraps android.util.Log behind a switch. Every call reads FlyTravelConstant.isEnable afresh, so
 * changing the flag takes effect at once. The overloads without a tag log under TAG.
 */
package com.fenrivex.flytravel.util;

import com.fenrivex.flytravel.config.FlyTravelConstant;

/**
 * Logcat output for the web shell, written only while FlyTravelConstant.isEnable is on.
 */
public class Log {
    private static final String TAG = "FlyTravel";

    public static void e(String msg) {
        if (FlyTravelConstant.isEnable) {
            android.util.Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (FlyTravelConstant.isEnable) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void d(String msg) {
        if (FlyTravelConstant.isEnable) {
            android.util.Log.d(TAG, msg);
        }
    }
}
