/*
 * Reads this app's own versionCode through the package manager, using the application-wide context
 * from FlyApplication.
 */
package com.fenrivex.flytravel.util;

import android.content.Context;

import com.fenrivex.flytravel.app.FlyApplication;

public class SystemUtil {

    /** The installed versionCode of this app. */
    public static int getVersionNo() throws Exception {
        Context context = FlyApplication.getContext();
        // getPackageInfo can throw NameNotFoundException, which is passed on to the caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
