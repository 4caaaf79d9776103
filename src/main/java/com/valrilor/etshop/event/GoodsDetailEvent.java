/*
 * Message object carrying a name and an integer type, plus a constant NAME key.
 */
package com.valrilor.etshop.event;

public class GoodsDetailEvent {

    public static final String NAME = "goodsDetail";

    public int type;

    public String name;

    public GoodsDetailEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
