/*
 * Turns text into numbers, falling back to a default on null or bad input.
 */
package com.valrilor.etshop.utils;

/** Lenient number parsing: a decimal like "12.50" gives 12 as an int; junk gives the default. */
public class NumberFormatUtils {

    public static int getInteger(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // Retries as a double: "-3.9" gives -3 (truncation toward zero), "NaN" gives def, and
            // values beyond the int range clamp to its limits.
            double value = getDouble(text, Double.NaN);
            return Double.isNaN(value) ? def : (int) value;
        }
    }

    public static double getDouble(String text, double def) {
        if (text == null) {
            return def;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
