/*
 * Names the URL kinds RegexUtils.checkType can test for.
 */
package com.fenrivex.flytravel.util;

public enum UrlType {
	login, relogin, index, exit, belong, personCenter
}
