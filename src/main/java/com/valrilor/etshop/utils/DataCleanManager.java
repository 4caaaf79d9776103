/*
 * Measures and empties the internal and external cache folders; either folder may be null or
 * missing, and then it counts as empty.
 */
package com.valrilor.etshop.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external). */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        double kb = bytes / 1024.0;
        // Below 1 KB the text is "0M"; 2048 bytes gives "2.00K", and 3145728 bytes gives 3072 KB,
        // hence "3.00M".
        if (kb < 1) {
            return "0M";
        } else if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        return String.format(Locale.US, "%.2fM", kb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles is null for a plain file, so its length is used; folders add up their
        // children's sizes, not their own entry size.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first so that the delete on a folder can succeed; the top cache
            // folders themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }
}
