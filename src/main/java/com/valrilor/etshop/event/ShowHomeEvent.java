/*
 * Bus event that makes MainActivity show the home tab; MainActivity reads only its class.
 */
package com.valrilor.etshop.event;

public class ShowHomeEvent {

    public static final String NAME = "showhome";

    public int type;

    public String name;

    public ShowHomeEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
