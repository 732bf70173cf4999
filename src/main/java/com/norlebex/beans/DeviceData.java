/*
 * Holds a control panel's readings. Current and target temperatures are kept as the strings Gson
 * reads from temp_now and temp_target, and the rest are ints. The two temperature getters convert
 * on every read: with unit 1 they return Fahrenheit rounded to one decimal, otherwise the stored
 * text. The unit must therefore be set before those getters are read for the conversion to apply.
 */
package com.norlebex.beans;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 控制面板的数据
 */

public class DeviceData {
    /**
     * 当前温度
     */
    @SerializedName("temp_now")
    private String tempNow;
    /**
     * 目标温度
     */
    @SerializedName("temp_target")
    private String tempTar;

    /**
     * 热水器采暖使能
     */
    private int heating;

    /**
     * Read from warm_enable. heating, season, mode and unit carry no SerializedName, so Gson
     * matches them by their own names.
     */
    @SerializedName("warm_enable")
    private int warmEnable;
    /**
     *  生活热水处于对流阶段
     */
    @SerializedName("dhw_active")
    private int dhwActive;

    /**
     * 当前的季节
     */
    private int season;

    /**
     * 当前的运行模式
     */
    private int mode;
    /**
     * 0摄氏度
     * 1华氏度
     */
    private int unit;

    /**
     * 获取目标温度
     * @return
     */
    public String getTempTar() {
        // With unit 1, a null tempTar makes Float.parseFloat throw NullPointerException and
        // non-numeric text makes it throw NumberFormatException. With any other unit the raw
        // value, null included, is returned; getTempNow behaves the same.
        return parseTemp(tempTar);
    }

    /**
     * 设置目标温度
     * @param tempTar
     */
    public void setTempTar(String tempTar) {
        this.tempTar = tempTar;
    }

    /**
     * 获取当前温度
     * @return
     */
    public String getTempNow() {
        return parseTemp(tempNow);
    }

    /**
     * 设置当前温度
     * @param tempNow
     */
    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }

    /**
     * 获取采暖使能
     * @return
     */
    public int getHeating() {
        return heating;
    }

    /**
     * 设置采暖
     * @param heating
     */
    public void setHeating(int heating) {
        this.heating = heating;
    }

    /**
     * 获取供热水使能
     * @return
     */
    public int getWarmEnable() {
        return warmEnable;
    }

    /**
     * 设置供热水使能
     * @param warmEnable
     */
    public void setWarmEnable(int warmEnable) {
        this.warmEnable = warmEnable;
    }

    /**
     * 供热水对流
     * @return
     */
    public int getDhwActive() {
        return dhwActive;
    }

    /**
     * 设置供热水对流
     * @param dhwActive
     */
    public void setDhwActive(int dhwActive) {
        this.dhwActive = dhwActive;
    }

    /**
     * 获取季节
     * @return
     */
    public int getSeason() {
        return season;
    }

    /**
     * 设置季节
     * @param season
     */
    public void setSeason(int season) {
        this.season = season;
    }

    /**
     * 获取模式
     * @return
     */
    public int getMode() {
        return mode;
    }

    /**
     * 设置模式
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 获取温度单位
     * @return
     */
    public int getUnit() {
        return unit;
    }

    /**
     * 设置温度单位
     * @param unit
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    private String cenToFahString(String value) {

        float cent = Float.parseFloat(value);
        float f = cenToFah(cent);
        Log.v("摄氏温度", value);
        return f + "";
    }

    /**
     * 摄氏度转华氏度
     *
     * @param cent
     * @return
     */
    private float cenToFah(float cent)
    {
        // 1.8 times Celsius plus 32, rounded half-up to one decimal through BigDecimal, so 22.5
        // gives 72.5.
        float fahrenheit= 1.8f*cent + 32;
        BigDecimal exact = new BigDecimal(fahrenheit);
        fahrenheit = exact.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return fahrenheit;
    }

    private String parseTemp(String value) {

        // Only 1 converts; 0 or any other value returns the input unchanged.
        if (getUnit() == 1) {
            return cenToFahString(value);
        }
        return value;
    }
}
