/*
 * Exposes methods that page scripts in a WebView can call. Two of them store a name and password
 * through UserInfoUtil, only when ownSite is true. A third opens a fixed chat URI in another app.
 */
package com.fenrivex.flytravel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class JavaScriptInterface {

	private Context context;
	// only the site's own pages (MainActivity's) may store the user; OtherActivity shows pages elsewhere
	private boolean ownSite;

	public JavaScriptInterface(Context context, boolean ownSite) {
		this.context = context;
		this.ownSite = ownSite;
	}

	@JavascriptInterface
	public void ObtainUser(String name, String psd) {
		Log.e("name", name);
		if (ownSite) UserInfoUtil.saveUserInfo(name, psd);
	}

	@JavascriptInterface
	public void register(String name, String password) {
		Log.e("name", name);
		if (ownSite) UserInfoUtil.saveUserInfo(name, password);
	}

	@JavascriptInterface
	public void openQQ() {
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
		// startActivity throws ActivityNotFoundException when no installed app handles this URI
		// scheme.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
