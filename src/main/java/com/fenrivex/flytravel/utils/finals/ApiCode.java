/*
 * Holds response code strings, currently one that marks a user who is not logged in.
 */
package com.fenrivex.flytravel.utils.finals;

public class ApiCode {
	/**
	 * 未登录
	 */
	public static final String NOT_LOGIN = "1001";

}
