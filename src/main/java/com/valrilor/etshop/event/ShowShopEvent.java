/*
 * Holds a name and an integer type, with a constant NAME key.
 */
package com.valrilor.etshop.event;

public class ShowShopEvent {

    public static final String NAME = "showshop";

    public int type;

    public String name;

    public ShowShopEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
