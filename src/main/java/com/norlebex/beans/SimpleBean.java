package com.norlebex.beans;

/**
 * One boiler reading: {"key": name, "value": text}.
 */
public class SimpleBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
