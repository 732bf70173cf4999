/*
 * Holds an id string and a name string, each read through a getter.
 */
package com.norlebex.beans;

public class ThermostatsInfoBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
