/*
 * Keeps a name, a password, a version number and a scale in one private SharedPreferences file
 * called user. The methods share a static Context that init must set before any other call.
 * Getters return defaults when a key is absent: empty strings for the user, and 0 for version and
 * scale.
 */
package com.fenrivex.flytravel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrivex.flytravel.model.User;

public class UserInfoUtil {

	static Context mContext;

	public static void init(Context context) {
		mContext = context;

	}

	public static void saveUserInfo(String name, String password) {
		SharedPreferences sPreferences = mContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putString("name", name);
		editor.putString("password", password);
		// commit writes synchronously, and its success flag is discarded.
		editor.commit();
	}

	public static User getUserInfo() {
		// A new User is built on every call, so later saves do not alter one already returned.
		User user = new User();
		SharedPreferences sPreferences = mContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		user.setName(sPreferences.getString("name", ""));
		user.setPassword(sPreferences.getString("password", ""));
		return user;
	}

	public static void saveVersionNo(int versiono) {
		SharedPreferences sPreferences = mContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putInt("versiono", versiono);
		editor.commit();
	}

	public static int getVersioNo() {
		SharedPreferences sPreferences = mContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		return sPreferences.getInt("versiono", 0);
	}
	
	public static void saveScale(float scale) {
		SharedPreferences sPreferences = mContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putFloat("scale", scale);
		editor.commit();
	}

	public static float getScale() {
		SharedPreferences sPreferences = mContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		return sPreferences.getFloat("scale", 0);
	}
}
