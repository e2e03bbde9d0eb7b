package com.fenrivex.flytravel.utils.tool;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class IntentTools {
    /** The Tencent downloader app. */
    private static final String TENCENT_DOWNLOADER = "com.tencent.android.qqdownloader";

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void intentPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + (number == null ? "" : number)));
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens this app's page in the Tencent downloader app, else in any app store. */
    public static void toTencentDownloaderAPP(Context context) {
        Intent intent = marketIntent(context);
        intent.setPackage(TENCENT_DOWNLOADER);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openAppStore(context);
        }
    }

    /** Opens this app's page in an app store; does nothing when none is installed. */
    public static void openAppStore(Context context) {
        try {
            context.startActivity(marketIntent(context));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
