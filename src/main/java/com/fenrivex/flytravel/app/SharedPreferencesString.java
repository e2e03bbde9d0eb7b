package com.fenrivex.flytravel.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenrivex.flytravel.model.response.UserInfo;
import com.fenrivex.flytravel.utils.finals.Configure;
import com.fenrivex.flytravel.utils.tool.GsonTools;
import com.google.gson.Gson;

/**
 * The app's settings in the preferences file Configure.SHAREDPREFERENCE_NAME. Keys: versionName,
 * sdPath, username, password, login, userinfo. Writes wait in one editor until commit().
 */
public class SharedPreferencesString {
    private static SharedPreferencesString instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private SharedPreferencesString(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(Configure.SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized SharedPreferencesString getInstances() {
        Context context = FlyApplication.getContext();
        // A new application object (a new process, or a new test) gets a fresh instance.
        if (instance == null || instance.context != context) {
            instance = new SharedPreferencesString(context);
        }
        return instance;
    }

    /** The stored text, or null when the key was never written. */
    public String getStringToKey(String key) {
        return preferences.getString(key, null);
    }

    public void savaToString(String key, String value) {
        editor.putString(key, value);
    }

    public void savaToBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void commit() {
        editor.commit();
    }

    /** The folder for the app's files (downloads, logs), written by the start screen. */
    public String getSdPath() {
        return getStringToKey("sdPath");
    }

    public boolean isLogin() {
        return preferences.getBoolean("login", false);
    }

    /** The logged-in user, or null when none is stored (logout stores ""). */
    public UserInfo getUserinfo() {
        String json = getStringToKey("userinfo");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonTools.jsonToBean(json, UserInfo.class);
    }

    public void saveUserinfo(UserInfo userInfo) {
        savaToString("userinfo", new Gson().toJson(userInfo));
    }
}
