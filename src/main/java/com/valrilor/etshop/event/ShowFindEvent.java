/*
 * Holds a name and an integer type, with a constant NAME key.
 */
package com.valrilor.etshop.event;

public class ShowFindEvent {

    public static final String NAME = "showfind";

    public int type;

    public String name;

    public ShowFindEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
