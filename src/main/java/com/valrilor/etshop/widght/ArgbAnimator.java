package com.valrilor.etshop.widght;

/**
 * Colour animator type declared by the goods detail screen; nothing uses it yet.
 */
public class ArgbAnimator {
}
