/*
 * Message object carrying a name and an integer type, plus a constant NAME key.
 */
package com.valrilor.etshop.event;

public class OrderSearchEvent {

    public static final String NAME = "orderSearch";

    public int type;

    public String name;

    public OrderSearchEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
