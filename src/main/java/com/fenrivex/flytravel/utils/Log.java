package com.fenrivex.flytravel.utils;

import com.fenrivex.flytravel.utils.finals.Configure;

/**
 * Logcat output, written only while Configure.LOGCAT_ENABLE is on.
 */
public class Log {

    public static void e(String tag, String msg) {
        if (Configure.LOGCAT_ENABLE) {
            android.util.Log.e(tag, msg);
        }
    }
}
