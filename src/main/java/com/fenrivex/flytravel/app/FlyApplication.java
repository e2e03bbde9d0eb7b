package com.fenrivex.flytravel.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenrivex.flytravel.httputil.NetworkUtil;
import com.fenrivex.flytravel.util.UserInfoUtil;

/**
 * The application: starts push and the web shell's stores, and hands out its context.
 */
public class FlyApplication extends Application {
	private static final String TAG = "JPush";
	public static FlyApplication rbApplication = null;
	
	@Override
	public void onCreate() {
		Log.d(TAG, "[RebateApplication] onCreate");
		super.onCreate();
		rbApplication = this;
		JPushInterface.setDebugMode(false);  //Switch to print log jpush-sdk.
		JPushInterface.init(this);
		initialize();
	}
	public static Context getContext() {
		return rbApplication;
	}

	private synchronized void initialize() {
		UserInfoUtil.init(this);
		NetworkUtil.getInstance().setContext(this);
	}
}
