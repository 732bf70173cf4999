/*
 * Carries an error code and a Wi-Fi signal value kept as text; neither is parsed or checked here.
 */
package com.norlebex.beans;

public class WiFiBean {
    private int error;
    private String wifiSignal;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getWifiSignal() {
        return wifiSignal;
    }

    public void setWifiSignal(String wifiSignal) {
        this.wifiSignal = wifiSignal;
    }
}
