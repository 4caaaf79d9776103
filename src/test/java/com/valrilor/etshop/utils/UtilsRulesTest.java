/*
 * Checks the static utilities that screen input checks rely on: number parsing with a fallback,
 * phone, password, nickname, email and number formats, an MD5 digest, and the double-click guard.
 * The tests are plain JUnit with no test runner.
 */
package com.valrilor.etshop.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the small utilities that the screens' checks rest on. */
public class UtilsRulesTest {

    @Test
    public void numbersTruncateAndFallBack() {
        // getInteger keeps only the whole part of a decimal string (12.50 gives 12) and ignores
        // surrounding spaces. Text that is not a number, or null, gives the fallback.
        assertEquals(12, NumberFormatUtils.getInteger("12.50", -1));
        assertEquals(300, NumberFormatUtils.getInteger(" 300 ", -1));
        assertEquals(-1, NumberFormatUtils.getInteger("abc", -1));
        assertEquals(-1, NumberFormatUtils.getInteger(null, -1));
        assertEquals(12.5, NumberFormatUtils.getDouble("12.50", 0), 0.0001);
        assertEquals(7.0, NumberFormatUtils.getDouble("", 7), 0.0001);
    }

    @Test
    public void inputFormats() {
        // An accepted phone number starts 13 and has eleven digits here. A 12 prefix fails, and so
        // does a ten-digit number.
        assertTrue(VerifyUtils.isMobileNO("13812345678"));
        assertFalse(VerifyUtils.isMobileNO("12812345678"));
        assertFalse(VerifyUtils.isMobileNO("1381234567"));
        // Passwords allow letters and digits only. abc12 fails at five characters, a symbol fails,
        // and a 21-character string fails.
        assertTrue(VerifyUtils.IsPassword("abc123"));
        assertFalse(VerifyUtils.IsPassword("abc12"));
        assertFalse(VerifyUtils.IsPassword("abc12!"));
        assertFalse(VerifyUtils.IsPassword("a12345678901234567890"));
        assertTrue(VerifyUtils.IsNickName("小明ab"));
        assertFalse(VerifyUtils.IsNickName("a"));
        assertFalse(VerifyUtils.IsNickName("小明_ab"));
        assertTrue(VerifyUtils.isEmail("a.b@shop.example"));
        assertFalse(VerifyUtils.isEmail("a.b@shop"));
        assertTrue(VerifyUtils.IsNumber("100"));
        assertTrue(VerifyUtils.IsNumber("99.5"));
        // IsNumber accepts plain unsigned decimals. A minus sign or an exponent fails, and null
        // gives false instead of throwing.
        assertFalse(VerifyUtils.IsNumber("-5"));
        assertFalse(VerifyUtils.IsNumber("1e3"));
        assertFalse(VerifyUtils.IsNumber(null));
        // The expected value is the well-known MD5 of 123456, written as lower-case hex.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.MD5Encode("123456", "utf-8", false));
    }

    @Test
    public void fastDoubleClickIsTrueWhenTheClickMayGoAhead() throws Exception {
        // Sleeping past MIN_INTERVAL clears any earlier click from the guard. Despite its name,
        // isFastDoubleClick returns true when a click may go ahead and false for a second click
        // inside the interval.
        Thread.sleep(ButtonUtils.MIN_INTERVAL + 100);
        assertTrue(ButtonUtils.isFastDoubleClick());
        assertFalse(ButtonUtils.isFastDoubleClick());
        Thread.sleep(ButtonUtils.MIN_INTERVAL + 100);
        assertTrue(ButtonUtils.isFastDoubleClick());
    }
}
