/*
 * Collects app-wide settings: names for preferences, files and the database, the schema version,
 * and switches for logging, analytics and the guide. LOGCAT_ENABLE is the only field that is not
 * final, so it can be changed at run time.
 */
package com.fenrivex.flytravel.utils.finals;

public class Configure {
	/** SharedPreferences名称 */
	 public static final String SHAREDPREFERENCE_NAME = "flyTravel";
	 public static final String FILESDIR_NAME = "flyertrip";
	/** 创建数据库名 */
	public static final String DATABASE_NAME = "flytravel.db";
	/** 版本号 */
	public static final int SCHEMA_VERSION = 1;

	/**
	 * 是否输出日志
	 */
	public static boolean LOGCAT_ENABLE = true;
	/**
	 * 是否打开友盟统计功能，true为打开，false为关闭。
	 */
	public static final boolean isOpenUmengStatistics = true;

	/** 是否显示新手引导 */
	public static final boolean isShowGuide = true;

}
