package com.fenrivex.flytravel.utils.tool;

import java.util.regex.Pattern;

/**
 * Input checks and lenient number parsing.
 */
public class DataTools {
    /** Mainland mobile: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Postal code: 6 digits. */
    private static final Pattern POST = Pattern.compile("^\\d{6}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean emailFormat(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean checkPost(String post) {
        return post != null && POST.matcher(post.trim()).matches();
    }

    /** The value's text as an int ("05" gives 5); 0 when it is null or not a number. */
    public static int getInteger(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text as a float; 0 when it is null or not a number. */
    public static float getFloat(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
