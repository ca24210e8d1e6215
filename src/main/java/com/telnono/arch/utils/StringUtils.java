package com.telnono.arch.utils;

import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Mainland China mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isMobileNo(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * The text itself, or "" for null.
     */
    public static String valueOf(CharSequence s) {
        return s == null ? "" : s.toString();
    }
}
