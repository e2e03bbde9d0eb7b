/*
 * Holds the newest app version the server reports. versionCode is text, so it must be parsed
 * before any numeric comparison.
 */
package com.fenrivex.flytravel.model.response;

/**
 * The newest app version (appUpgrade).
 */
public class ApkInfo {
    private String versionName;
    private String versionCode;
    private String apkPath;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getApkPath() {
        return apkPath;
    }
}
