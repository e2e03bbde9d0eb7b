/*
 * Builds javascript: URL strings for a WebView to run. jsLand fills the page's login form and
 * calls its login function, with escapeJs keeping user text inside the quoted literals.
 */
package com.fenrivex.flytravel.util;

import android.webkit.JavascriptInterface;

public class CustomJs {
	/**
	 * js自动登录
	 * @param name
	 * @param password
	 * @return
	 */
	@JavascriptInterface
	public static String jsLand(String name, String password) {
		Log.e("name:"+name);
		String jsloginScript = "javascript:(function (){" + "document.getElementById(\"loginname\").value=\"" + escapeJs(name)
				+ "\"; document.getElementById(\"password\").value=\""
				+ escapeJs(password) + "\";"+"javascript:login($(\"this\"))})()";
		return jsloginScript;
	}
	@JavascriptInterface
	public static String jsSave() {
		Log.e("save save save ");
		return "javascript:android()";
	}
	@JavascriptInterface
	public static String jsLogout() {
		Log.e("Logout Logout Logout");
		return "";
	}

	// 转义后可安全放入js双引号字符串中
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not escaped twice. A null value concatenates as the text null.
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\r", "\\r").replace("\n", "\\n");
	}
}
