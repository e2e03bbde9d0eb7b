package com.fenrivex.flytravel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class JavaScriptInterface {

	private Context context;

	public JavaScriptInterface(Context context) {
		this.context = context;
	}

	@JavascriptInterface
	public void ObtainUser(String name, String psd) {
		Log.e("name", name);
		UserInfoUtil.saveUserInfo(name, psd);
	}

	@JavascriptInterface
	public void register(String name, String password) {
		Log.e("name", name);
		UserInfoUtil.saveUserInfo(name, password);
	}

	@JavascriptInterface
	public void openQQ() {
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
