/*
 * Holds one thermostat's state, with temperature strings that follow the unit setting: when unit
 * is 1, the comfort, economy, frost, current and target getters convert the stored Celsius text to
 * Fahrenheit through parseTemp, cenToFahString and cenToFah. Set points, booster, advance and the
 * other strings are returned as stored. getName falls back to the id when no usable name is set,
 * and getTherType maps the integer model code to a ThermostatType.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;

public class BesmartThermostat {
    private String id;
    private int online;
    private String name;
    private int model;
    private String comfort_temp;
    private String economy_temp;
    private String frost_temp;
    private String current_temp;
    private String target_temp;
    private int mode;
    private int season;
    private int dhw_active;
    private String battery_power;
    /**
     * Read by parseTemp on every temperature getter call; only 1 triggers conversion, any other
     * value returns the text unchanged.
     */
    private int unit;
    /*1 is fahrenheit, 0 is centigrade*/
    private int heating_status;

    private String central_heating_thermostat_OT_set_point;

    private int heating_enable;
    private String booster;
    private String advance;
    private String max_heating_set_point;
    private String min_heating_set_point;
    private String sensor_influence;
    private String climatic_curve;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getName() {
        // A null or empty name, or the text FFFFFFFF in any letter case, counts as unnamed, so the
        // id is returned instead.
        if (!TextUtils.isEmpty(name) && !"FFFFFFFF".equalsIgnoreCase(name)) {
            return name;
        } else {
            return id;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModel() {
        return model;
    }

    /**
     * 获取Therostat 类型
     */
    public ThermostatType getTherType() {
        ThermostatType type = ThermostatType.THERMOSTAT_TYPE_196;
        // Codes 7, 10 and 3 each pick their own type; 5 and every other code, including the
        // field's default 0, give THERMOSTAT_TYPE_196.
        switch (model) {
            case 7:
                type = ThermostatType.THERMOSTAT_TYPE_177_NEW;
                break;
            case 5:
                type = ThermostatType.THERMOSTAT_TYPE_196;
                break;
            case 10:
                type = ThermostatType.THERMOSTAT_TYPE_197_NA;
                break;
            case 3:
                type = ThermostatType.THERMOSTAT_TYPE_177;
                break;
            default:
                type = ThermostatType.THERMOSTAT_TYPE_196;
                break;
        }
        return type;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getComfort_temp() {
        // Conversion happens on each read and never changes the stored field, so changing unit
        // later changes what these getters return.
        return parseTemp(comfort_temp);
    }

    public void setComfort_temp(String comfort_temp) {
        this.comfort_temp = comfort_temp;
    }

    public String getEconomy_temp() {
        return parseTemp(economy_temp);
    }

    public void setEconomy_temp(String economy_temp) {
        this.economy_temp = economy_temp;
    }

    public String getFrost_temp() {
        return parseTemp(frost_temp);
    }

    public void setFrost_temp(String frost_temp) {
        this.frost_temp = frost_temp;
    }

    public String getCurrent_temp() {
        return parseTemp(current_temp);
    }

    public void setCurrent_temp(String current_temp) {
        this.current_temp = current_temp;
    }

    public String getTarget_temp() {
        return parseTemp(target_temp);
    }

    public void setTarget_temp(String target_temp) {
        this.target_temp = target_temp;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }


    public String getBattery_power() {
        return battery_power;
    }

    public void setBattery_power(String battery_power) {
        this.battery_power = battery_power;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getHeating_status() {
        return heating_status;
    }

    public void setHeating_status(int heating_status) {
        this.heating_status = heating_status;
    }

    public int getHeating_enable() {
        return heating_enable;
    }

    public void setHeating_enable(int heating_enable) {
        this.heating_enable = heating_enable;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String getBooster() {
        return booster;
    }

    public void setBooster(String booster) {
        this.booster = booster;
    }

    /**
     * Returned as stored, with no unit conversion, unlike the five temperature getters.
     */
    public String getMax_heating_set_point() {
        return max_heating_set_point;
    }

    public void setMax_heating_set_point(String max_heating_set_point) {
        this.max_heating_set_point = max_heating_set_point;
    }

    public String getMin_heating_set_point() {
        return min_heating_set_point;
    }

    public void setMin_heating_set_point(String min_heating_set_point) {
        this.min_heating_set_point = min_heating_set_point;
    }

    public String getSensor_influence() {
        return sensor_influence;
    }

    public void setSensor_influence(String sensor_influence) {
        this.sensor_influence = sensor_influence;
    }

    public String getClimatic_curve() {
        return climatic_curve;
    }

    public void setClimatic_curve(String climatic_curve) {
        this.climatic_curve = climatic_curve;
    }

    public String getCentral_heating_thermostat_OT_set_point() {
        return central_heating_thermostat_OT_set_point;
    }

    public void setCentral_heating_thermostat_OT_set_point(String central_heating_thermostat_OT_set_point) {
        this.central_heating_thermostat_OT_set_point = central_heating_thermostat_OT_set_point;
    }

    public int getDhw_active() {
        return dhw_active;
    }

    public void setDhw_active(int dhw_active) {
        this.dhw_active = dhw_active;
    }

    /**
     * With unit 1 the stored text must parse as a float, since Float.parseFloat throws for null or
     * non-numeric input. The result uses Java float formatting, e.g. "20" becomes "68.0".
     */
    private String cenToFahString(String temp) {
        float faht = cenToFah(Float.parseFloat(temp));
        Log.v("摄氏温度", temp);
        return faht + "";
    }

    /**
     * 摄氏度转华氏度
     */
    private float cenToFah(float cent) {

        // Computes 1.8 × C + 32 and rounds half up to one decimal: 21.5 gives 38.7 + 32 = 70.7.
        // The float result enters BigDecimal as its exact binary value before rounding.
        return new BigDecimal(1.8f * cent + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private String parseTemp(String temp) {
        if (getUnit() == 1) {
            temp = cenToFahString(temp);
        }
        return temp;
    }
}
