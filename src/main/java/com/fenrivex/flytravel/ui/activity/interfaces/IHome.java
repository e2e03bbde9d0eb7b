/*
 * Extends IBase with loginOut and two download methods, the second receiving an
 * android.os.Message.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import android.os.Message;

public interface IHome extends IBase {
    void loginOut();

    void downloadTripApk();

    void downloadTripApkProgress(Message msg);
}
