/*
 * Classifies page URLs for a UrlType and validates phone and password input, each pattern having
 * to match the whole string.
 */
package com.fenrivex.flytravel.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	public static boolean checkType(String url, UrlType type) {
		String regex = null;
		switch (type) {
		case login:
			// Pattern.matches needs the whole URL to match, so a/login.php matches but
			// a/login.php?x=1 does not.
			regex = ".*login.php$";
			break;
		case relogin:
			regex = ".*/dologin$";
			break;
		case index:
			regex = ".*/photels/$";
			break;
		case exit:
			regex = ".*logout$";
			break;
		case belong:
			// the site's own hosts only, not a page elsewhere that names the site
			regex = "^https?://([^/?#@]*\\.)?flyertrip\\.[a-z]+(:\\d+)?([/?#].*)?$";
			break;
		case personCenter:
			regex = ".*personalCenter.php$";
			break;
		// A UrlType constant without a case leaves regex null, and Pattern.matches then throws.
		default:
			break;
		}
		return Pattern.matches(regex, url);

	}

	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	public static boolean IsPasswLength(String psd) {
		// Six to 18 letters, digits or underscores: abc_12 passes, abc-12 fails.
		Pattern p = Pattern.compile("^(\\d|\\w){6,18}$");
		Matcher m = p.matcher(psd);
		System.out.println(m.matches() + "---");
		return m.matches();
	}
}
