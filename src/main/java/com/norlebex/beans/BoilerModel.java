/*
 * Holds a boiler's brand, model, code and serial number as plain strings, filled by Gson from the
 * keys brand, model, code and serial_number. Every getter and setter passes values through
 * unchanged, so an absent key reads back as null. Unlike BoilerData, nothing here substitutes
 * defaults or converts units.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 获取热水器云端的型号
 */

public class BoilerModel {

    /**
     * 品牌
     */
    @SerializedName("brand")
    private String boilerBrand;
    /**
     * 型号
     */
    @SerializedName("model")
    private String boilerModel;

    //设备code

    @SerializedName("code")
    private String boilerCode;

    /**
     * SN号
     */
    @SerializedName("serial_number")
    private String boilerSerialNumber;


    /**
     * 获取品牌名
     *
     * @return
     */
    public String getBoilerBrand() {
        return boilerBrand;
    }

    /**
     * 设置品牌名
     *
     * @param boilerBrand
     */
    public void setBoilerBrand(String boilerBrand) {
        this.boilerBrand = boilerBrand;
    }

    /**
     * 获取型号
     *
     * @return
     */
    public String getBoilerModel() {
        return boilerModel;
    }

    /**
     * 设置型号
     *
     * @param boilerModel
     */
    public void setBoilerModel(String boilerModel) {
        this.boilerModel = boilerModel;
    }

    /**
     * 获取设备编码
     *
     * @return
     */
    public String getBoilerCode() {
        return boilerCode;
    }

    /**
     * 设置设备编码
     *
     * @param boilerCode
     */
    public void setBoilerCode(String boilerCode) {
        this.boilerCode = boilerCode;
    }

    /**
     * 获取sn号
     *
     * @return
     */
    public String getBoilerSerialNumber() {
        return boilerSerialNumber;
    }

    /**
     * 设置sn号
     *
     * @param boilerSerialNumber
     */
    public void setBoilerSerialNumber(String boilerSerialNumber) {
        this.boilerSerialNumber = boilerSerialNumber;
    }
}
