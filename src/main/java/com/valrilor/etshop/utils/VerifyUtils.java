package com.valrilor.etshop.utils;

/** Input format checks. All return false for null. */
public class VerifyUtils {

    private static boolean matches(String text, String regex) {
        return text != null && text.matches(regex);
    }

    /** 11-digit mainland mobile number starting with 13-19. */
    public static boolean isMobileNO(String text) {
        return matches(text, "1[3-9]\\d{9}");
    }

    /** 6-20 letters or digits. */
    public static boolean IsPassword(String text) {
        return matches(text, "[A-Za-z0-9]{6,20}");
    }

    /** 2-8 letters, digits or Chinese characters. */
    public static boolean IsNickName(String text) {
        return matches(text, "[A-Za-z0-9\\u4e00-\\u9fa5]{2,8}");
    }

    public static boolean isEmail(String text) {
        return matches(text, "[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /** A non-negative amount: digits, optionally with up to two decimals. */
    public static boolean IsNumber(String text) {
        return matches(text, "\\d+(\\.\\d{1,2})?");
    }
}
