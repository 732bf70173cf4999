/*
 * Holds one thermostat's state as text fields, with getters that tidy the values for display. The
 * literal text "null" counts as missing, the same as null or empty. Missing temperatures read as
 * "n/a" and a missing unit reads as 0. Temperature getters go through parseTemp, which converts
 * Celsius text to Fahrenheit when unit is 1. The exception is thModel "3", whose values are
 * returned unconverted and whose season always reads "1".
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;

public class ThermostatBean {
    private int error;
    private String id;
    private String therId;
    private String thModel;
    private String type;
    private String unit;
    private String name;
    private String tempNow;
    private String heating;
    private String heatingEnable;
    private String tempSet;
    private String workMode;
    private String season;
    private String dhwActive;
    public int getError() {
        return error;
    }
    public void setError(int error) {
        this.error = error;
    }
    public String getName() {
        // Returns "" for an empty name or for one fixed placeholder literal; a null name is
        // returned as null.
        if ("".equalsIgnoreCase(name)
                || "\u672a\u547d\u540d".equalsIgnoreCase(name)) {
            return "";
        } else {
            return name;
        }
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTempNow() {
        if (isEmpty(tempNow)) {
            return "n/a";
        }
        return parseTemp(tempNow);
    }
    
    /**
     * Treats null, empty, and the text "null" in any letter case as missing.
     */
    private boolean isEmpty(String str) {
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return TextUtils.isEmpty(str);
    }
    
    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getTherId() {
        return therId;
    }
    public void setTherId(String therId) {
        this.therId = therId;
    }
    public String getThModel() {
        if ("null".equalsIgnoreCase(thModel)) {
            return "";
        }
        return this.thModel;
    }
    public void setThModel(String thModel) {
        this.thModel = thModel;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTempSet() {
        if (isEmpty(tempSet)) {
            return "n/a";
        }
        return parseTemp(tempSet);
    }
    public void setTempSet(String tempSet) {
        this.tempSet = tempSet;
    }
    public String getHeating() {
        return heating;
    }
    public void setHeating(String heating) {
        this.heating = heating;
    }
    public String getHeatingEnable() {
        return heatingEnable;
    }
    public void setHeatingEnable(String heatingEnable) {
        this.heatingEnable = heatingEnable;
    }
    public int getUnit() {
        // Integer.parseInt throws NumberFormatException for unit text that is not a number.
        return isEmpty(this.unit) ? 0 : Integer.parseInt(this.unit);
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
    public String getWorkMode() {
        if ("null".equalsIgnoreCase(workMode)) {
            return "";
        }
        return workMode;
    }
    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }
    public String getSeason() {
        // thModel "3" overrides whatever season was stored.
        if ("3".equalsIgnoreCase(thModel)) {
            return "1";
        }
        return season;
    }
    public void setSeason(String season) {
        this.season = season;
    }

    public String getDhwActive() {
        return dhwActive;
    }

    public void setDhwActive(String dhwActive) {
        this.dhwActive = dhwActive;
    }

    /**
     * Example: with unit "1" and any model other than "3", "21.5" becomes "70.7"; with unit "0"
     * the text is returned unchanged.
     */
    private String parseTemp(String tmp) {
        if ("3".equalsIgnoreCase(thModel))
            return tmp;

        if (getUnit() == 1) {
            return this.cenToFahString(tmp);
        } else {
            return tmp;
        }
    }
    
    /**
     * Float.parseFloat throws NumberFormatException when the text is not a number. The raw Celsius
     * text is logged at verbose level before the conversion.
     */
    private String cenToFahString(String tmp) {
        float farT = cenToFah(Float.parseFloat(tmp));
        Log.v("摄氏温度", tmp);
        return farT + "";
    }
    
    private float cenToFah(float t) {
        // The BigDecimal is built from the float's exact binary value and then rounded half-up to
        // one decimal, so 22 gives 71.6.
        BigDecimal temp = new BigDecimal(t * 1.8f + 32.0f);
        return temp.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    
}
