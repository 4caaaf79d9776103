/*
 * Keeps typed text except the characters that isEmoji flags. Returning null tells the field to
 * accept the input unchanged.
 */
package com.valrilor.etshop.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji (surrogate pairs, pictographic symbols, variation selectors) from typed text. */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // For example, typing "a☀b" gives "ab", while "ab" alone returns null.
        return dropped ? kept.toString() : null;
    }

    private static boolean isEmoji(char c) {
        // Each surrogate half is dropped, so any character above U+FFFF goes. The ranges cover
        // symbols and dingbats, variation selectors, the zero-width joiner and the keycap mark.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3;
    }
}
