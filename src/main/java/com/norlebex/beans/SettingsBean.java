/*
 * Holds boiler heating settings read by Gson. Each getter checks a string setpoint with
 * InputUtil.isFloat and returns "0.0" when it fails.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

import velnorio.com.common.utils.InputUtil;

public class SettingsBean {
    @SerializedName("max_heating_set_point")
    private String maxTempSetPoint;

    @SerializedName("min_heating_set_point")
    private String minTempSetPoint;

    @SerializedName("central_heating_thermostat_OT_set_point")
    private String heatingSetPoint;

    @SerializedName("climatic_curve")
    private String tempCurver;

    @SerializedName("sensor_influence")
    private String sensorInfluence;

    private int unit;

    private int season;

    /**
     * Starts at 0, as boilerIsOnline starts at 1, so a bean whose fields are never set reports 0
     * and 1.
     */
    private int error = 0;

    private int boilerIsOnline =1;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getMinTempSetPoint() {
        return InputUtil.isFloat(minTempSetPoint)? minTempSetPoint:"0.0";
    }

    public void setMinTempSetPoint(String minTempSetPoint) {
        this.minTempSetPoint = minTempSetPoint;
    }

    /**
     * Values above 80 are clamped and written back to the field, so "85" reads as "80.0" now and
     * on later calls. A value failing isFloat gives "0.0" and leaves the field unchanged.
     */
    public String getMaxTempSetPoint() {
        if(InputUtil.isFloat(maxTempSetPoint)){
            if(Float.valueOf(maxTempSetPoint)>80f){
                maxTempSetPoint = "80.0";
            }
            return maxTempSetPoint;
        }else{
            return "0.0";
        }
    }

    public void setMaxTempSetPoint(String maxTempSetPoint) {
        this.maxTempSetPoint = maxTempSetPoint;
    }

    /**
     * Returned as stored, without the isFloat check, so it may be null.
     */
    public String getSensorInfluence() {
        return sensorInfluence;
    }

    public void setSensorInfluence(String sensorInfluence) {
        this.sensorInfluence = sensorInfluence;
    }

    public String getTempCurver() {
        return InputUtil.isFloat(tempCurver)? tempCurver:"0.0";
    }

    public void setTempCurver(String tempCurver) {
        this.tempCurver = tempCurver;
    }

    public String getHeatingSetPoint() {
        return InputUtil.isFloat(heatingSetPoint)? heatingSetPoint:"0.0";
    }

    public void setHeatingSetPoint(String heatingSetPoint) {
        this.heatingSetPoint = heatingSetPoint;
    }

    public int getBoilerIsOnline() {
        return boilerIsOnline;
    }

    public void setBoilerIsOnline(int boilerIsOnline) {
        this.boilerIsOnline = boilerIsOnline;
    }
}
