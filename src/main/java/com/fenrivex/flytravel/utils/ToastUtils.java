package com.fenrivex.flytravel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenrivex.flytravel.app.FlyApplication;

/**
 * Short toasts. One Toast is reused, so a new message replaces the one on screen instead of
 * queueing behind it. Calls from other threads are posted to the main thread.
 */
public class ToastUtils {
    private static Toast toast;
    private static Handler handler;

    /** Shows the message with the application context. */
    public static void showToast(String msg) {
        showToast(FlyApplication.getContext(), msg);
    }

    /** Shows the message; a null message shows nothing. */
    public static void showToast(final Context context, final String msg) {
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, msg);
        } else {
            synchronized (ToastUtils.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg);
                }
            });
        }
    }

    private static void show(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
