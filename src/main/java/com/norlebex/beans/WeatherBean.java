/*
 * Holds a weather temperature text and an address. getTemperature returns "n/a" when the
 * temperature is missing and otherwise formats it for the given unit.
 */
package com.norlebex.beans;

import android.text.TextUtils;

import com.norlebex.control.Centigrade;

import java.io.Serializable;

public class WeatherBean implements Serializable{

    private String temperature;
    private String address;

    public String getTemperature(int unit) {
        if (isEmpty(temperature)) {
            return "n/a";
        } else {
            return parseTemp(temperature, unit);
        }

    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private boolean isEmpty(String str) {
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return TextUtils.isEmpty(str);
    }

    /**
     * Unit 0 returns the text unchanged. Any other unit hands the text to Centigrade and uses
     * getFahString(true) only when isSignificant() is true; otherwise the stored text is returned.
     */
    private String parseTemp(String tmp, int unit) {
        if (unit == 0)
            return tmp;

        Centigrade cen = new Centigrade(tmp);
        if (cen.isSignificant()) {
            return cen.getFahString(true);
        } else {
            return tmp;
        }
    }

    @Override
    public String toString() {
        return "WeatherBean{" +
                "temperature='" + temperature + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
