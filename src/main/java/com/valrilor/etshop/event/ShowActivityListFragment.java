/*
 * Message object carrying a name and an integer type, set by the constructor, plus a NAME key.
 */
package com.valrilor.etshop.event;

public class ShowActivityListFragment {

    public static final String NAME = "showfindList";

    public int type;

    public String name;

    public ShowActivityListFragment(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
