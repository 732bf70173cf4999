package com.norlebex.beans;

/**
 * The boiler of a WiFi box (Wifi_boxes/data): the fields of Room196Bean's boiler plus mode,
 * "1" for an on/off boiler and "2" for an OpenTherm boiler.
 */
public class BoilerBean extends Room196Bean.BoilerBean {
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
