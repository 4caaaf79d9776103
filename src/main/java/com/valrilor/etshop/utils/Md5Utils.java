package com.valrilor.etshop.utils;

import java.security.MessageDigest;

/** MD5 as hex text. */
public class Md5Utils {

    /** Lower-case hex MD5 of text in the given charset. */
    public static String MD5Encode(String text, String charset) {
        return MD5Encode(text, charset, false);
    }

    /** Hex MD5 of text in the given charset; upperCase picks the letter case. */
    public static String MD5Encode(String text, String charset, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
