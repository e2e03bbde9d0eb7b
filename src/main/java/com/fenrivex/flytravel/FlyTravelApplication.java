package com.fenrivex.flytravel;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenrivex.flytravel.httputil.NetworkUtil;
import com.fenrivex.flytravel.util.UserInfoUtil;

public class FlyTravelApplication extends Application {
	private static final String TAG = "JPush";
	public static FlyTravelApplication rbApplication = null;
	
	@Override
	public void onCreate() {
		Log.d(TAG, "[RebateApplication] onCreate");
		super.onCreate();
		rbApplication = this;
		JPushInterface.setDebugMode(false);  //Switch to print log jpush-sdk.
		JPushInterface.init(this);
		initialize();
	}
	private synchronized void initialize() {
		UserInfoUtil.init(this);
		NetworkUtil.getInstance().setContext(this);
	}
}
