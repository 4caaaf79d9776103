package com.valrilor.etshop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stored settings, in three SharedPreferences files:
 * <ul>
 * <li>"user": the logged-in member's data, written by LoginActivity with saveUser(context, key, value)
 * from the login reply: "user_member_id" (data.member_id) and "pay_password" (data.pay_password,
 * empty if absent; MobileVerificationActivity writes "1" once it sets the pay password). clearUser
 * empties it.</li>
 * <li>"token": key "token", the login reply's data.token, written by LoginActivity with
 * saveToken(context, token). isLogin() is true while it is non-empty; removeToken (logout) deletes
 * it.</li>
 * <li>"config": anything else through get/put/remove, e.g. "history_search".</li>
 * </ul>
 * Values are kept with their own type (String, Integer, Long, Float, Boolean); reads return the
 * stored value as it is, or the default when the key is absent.
 */
public class SharedPreferencesUtils {

    private static final String FILE_USER = "user";
    private static final String FILE_TOKEN = "token";
    private static final String FILE_CONFIG = "config";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static void write(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static Object read(Context context, String file, String key, Object def) {
        Object value = prefs(context, file).getAll().get(key);
        return value == null ? def : value;
    }

    public static void put(Context context, String key, Object value) {
        write(context, FILE_CONFIG, key, value);
    }

    public static Object get(Context context, String key, Object def) {
        return read(context, FILE_CONFIG, key, def);
    }

    public static void remove(Context context, String key) {
        prefs(context, FILE_CONFIG).edit().remove(key).apply();
    }

    public static void saveUser(Context context, String key, Object value) {
        write(context, FILE_USER, key, value);
    }

    public static Object getUser(Context context, String key, Object def) {
        return read(context, FILE_USER, key, def);
    }

    public static void clearUser(Context context) {
        prefs(context, FILE_USER).edit().clear().apply();
    }

    public static void saveToken(Context context, String token) {
        write(context, FILE_TOKEN, KEY_TOKEN, token);
    }

    public static void removeToken(Context context) {
        prefs(context, FILE_TOKEN).edit().clear().apply();
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(prefs(context, FILE_TOKEN).getString(KEY_TOKEN, null));
    }
}
