/*
 * Holds an id string and an int online value, both read-only.
 */
package com.norlebex.beans;

public class BoxData {
    private String id;
    private int online;

    public String getId() {
        return id;
    }

    public int getOnline() {
        return online;
    }
}
