/*
 * Builds each backend endpoint address by appending a path segment to one private base domain, so
 * changing that domain moves every endpoint at once. Every field is a string constant, so the full
 * addresses are fixed when the class is compiled.
 */
package com.fenrivex.flytravel.utils.finals;

public class Url {
	/** 接口地址 */
	private static final String domain = "https://api.voyageapp.example/v1/";
	/** 注册 */
	public static final String regist = domain + "reg";
	/** 登录 */
	public static final String login = domain + "login";
	/** 注销 */
	public static final String logoff = domain + "logoff";
	/** 发送验证码 */
	public static final String sendmsg = domain + "sendmsg";
	/** 发送找回验证码 */
	public static final String sendmsg_findpw = domain + "sendmsg_findpw";
	/** 验证验证码短信 */
	public static final String ckcode = domain + "ckcode";
	/** 获取、修改已登录用户的信息 */
	public static final String member = domain + "member";
	/** 修改密码忘记密码 */
	public static final String findpwd = domain + "findpwd";

	/** 创建订单 */
	public static final String book  = domain + "book";
	/** 获取已登录的用户的订单 */
	public static final String order = domain + "orders";
	
	/** 常旅客 */
	public static final String  traveler = domain + "traveler";
	/** 发票抬头 */
	public static final String invoice = domain + "invoice";
	/** 获取收件人地址 */
	public static final String address = domain + "address";
	/** 国家 */
	public static final String country = domain + "country";
	/** 获取hlecode */
	public static final String brand  = domain + "brand";
	/** 获取更新程序的信息 */
	public static final String appUpgrade = domain + "appUpgrade";
	
//	获取已登录用户的信用住返信息
	public static final String creditcard = domain + "creditcard";
	/**
	 * Like creditcard, these card endpoints are each the domain followed by their own path
	 * segment.
	 */
	public static final String groupcard = domain + "groupcard";
	public static final String card = domain + "card";
	
//傻瓜通信
    public static final String question = domain + "question";
//	问题反馈
    public static final String offline_msg = domain + "offline_msg";
	
//	获取hlecode
	public static final String brands  = domain + "brands";
	/**
	 * The plural hotels and the singular hotel are separate paths, just as brands and brand are,
	 * so picking one for the other calls a different endpoint.
	 */
	public static final String hotels  = domain + "hotels";
	public static final String hotel  = domain + "hotel";

}
