/*
 * Holds a name and an integer type, with a constant NAME key.
 */
package com.valrilor.etshop.event;

public class ShowMyEvent {

    public static final String NAME = "showmy";

    public int type;

    public String name;

    public ShowMyEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
