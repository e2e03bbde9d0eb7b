/*
 * Masks the middle of a string so that only its first four and last four characters stay readable.
 */
package com.fenrivex.flytravel.utils;

import android.content.Context;

import com.fenrivex.flytravel.app.FlyApplication;

public class DataUtils {

	private static Context context = FlyApplication.getContext();

	public static String star8(String text) {
		if (text == null) {
			text = "";
		} else {
			int length = text.length();

			// Only text longer than eight characters is masked, with one star per hidden
			// character: a 10-character text keeps 4 plus 4 characters and gets 2 stars.
			if (length > 8) {
				StringBuffer star = new StringBuffer();
				star.append(text.substring(0, 4));
				for (int i = 0; i < length - 8; i++) {
					star.append("*");
				}
				star.append(text.substring(length - 4, length));
				text = star.toString();
			}
		}
		return text;
	}

}
