/*
 * Answers whether Wi-Fi or any network is connected, through one lazily created shared instance.
 * setContext must run before either check, or getSystemService is called on a null Context.
 */
package com.fenrivex.flytravel.httputil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	private Context context;
	private static NetworkUtil networkUtil = null;

	public static NetworkUtil getInstance() {
		if (networkUtil == null) {
			networkUtil = new NetworkUtil();
		}
		return networkUtil;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * WIFI模式是否已连接
	 * 
	 * @return 是否已连接
	 */
	public boolean isWifiConnected() {

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mWifi.isConnected() && mWifi.isAvailable());
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @return 是否已连接
	 */
	public boolean isNetConnected() {

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null active network reports not connected instead of failing, and both availability
		// and connection must hold.
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
}
