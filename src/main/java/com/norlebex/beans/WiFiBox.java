/*
 * Holds one WiFi box's id; the class exposes it read-only through getId.
 */
package com.norlebex.beans;

public class WiFiBox {
    private String id;

    public String getId() {
        return id;
    }
}
