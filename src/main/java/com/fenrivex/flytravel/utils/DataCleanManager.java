package com.fenrivex.flytravel.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's private data for the settings screen's "clear cache".
 */
public class DataCleanManager {

    /**
     * Deletes the preference files (/data/data/&lt;package&gt;/shared_prefs), which also drops the
     * saved login from the next start on.
     */
    public static void cleanSharedPreference(Context context) {
        File prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        FileAccess.DeleteFile(prefs.getPath());
    }

    /** Deletes everything inside getFilesDir(). */
    public static void cleanFiles(Context context) {
        FileAccess.DeleteFile(context.getFilesDir().getPath());
    }
}
