/*
 * Checks for network availability and null server responses, and shows a toast message to the user
 * whenever a check fails.
 */
package com.fenrivex.flytravel.utils;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.FlyApplication;
import com.fenrivex.flytravel.utils.tool.PhoneTools;

public class Utils {
	
	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return true 可用，false 不可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// The toast is only a side effect; the returned value comes from a second call to the same
		// availability check.
		if (!PhoneTools.isNetworkAvailable(context)) {
			ToastUtils
					.showToast(context.getString(R.string.network_no_connection));
		}
		return PhoneTools.isNetworkAvailable(context);
	}
	
	/**判断后台接口返回的是否为空 true为空 false 不为空*/
	public static boolean isResponseNull(Object object){
		if(object == null){
			// The application context is used because this method receives no context of its own.
			ToastUtils.showToast(FlyApplication.getContext().getString(R.string.toast_data_error));
			return true;
		}else {
			return false;
		}
	}
}
