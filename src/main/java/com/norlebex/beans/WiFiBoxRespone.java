/*
 * Gson-mapped response that groups box data, read from the "wifi_box" key, with a list of
 * thermostats and one boiler. The other two fields take their field names as keys and stay null
 * when absent.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WiFiBoxRespone {
    @SerializedName("wifi_box")
    private BoxData box;
    private List<BesmartThermostat> thermostat;
    private BoilerBean boiler;

    public BoxData getBox() {
        return box;
    }

    public void setBox(BoxData box) {
        this.box = box;
    }

    public List<BesmartThermostat> getThermostat() {
        return thermostat;
    }

    public void setThermostat(List<BesmartThermostat> thermostat) {
        this.thermostat = thermostat;
    }

    public BoilerBean getBoiler() {
        return boiler;
    }

    public void setBoiler(BoilerBean boiler) {
        this.boiler = boiler;
    }
}
