package com.fenrivex.flytravel.utils;

import android.content.Context;
import android.widget.Toast;

import com.fenrivex.flytravel.app.FlyApplication;

/**
 * Short toasts. One Toast is reused, so a new message replaces the one on screen instead of
 * queueing behind it.
 */
public class ToastUtils {
    private static Toast toast;

    /** Shows the message with the application context. */
    public static void showToast(String msg) {
        showToast(FlyApplication.getContext(), msg);
    }

    /** Shows the message; a null message shows nothing. */
    public static void showToast(Context context, String msg) {
        if (msg == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
