package com.galbeto.flirt.app.utils;

public class StringUtils {

    /**
     * No text: null, "" or the literal "null" a server may send.
     */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /**
     * Empty text only (null or ""); whitespace counts as text.
     */
    public static boolean isTxtNull(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Never null: "" for no text.
     */
    public static String isStringNull(String s) {
        return isNull(s) ? "" : s;
    }
}
