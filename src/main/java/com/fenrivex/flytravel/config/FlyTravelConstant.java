/*
 * Holds the shared log switch and the storage folder names that FileUtil joins into its cache
 * path.
 */
package com.fenrivex.flytravel.config;

public class FlyTravelConstant {
	//是否打印log日志
    public static boolean isEnable = false;
    //项目主目录
    public static final String ROOT = "/flystrip_sd/";
    //项目html主目录
    public static final String HTMLPATH = "/htmls/";
}
