package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

/**
 * All readings are kept as raw text. Unlike BoilerData, no getter here applies defaults,
 * Fahrenheit or PSI conversion.
 */
public class BoilerTechBean {

    /**
     * The hour counters are strings, so callers must parse them and handle null or empty text.
     */
    @SerializedName("domestic_hours")
    private String domesticHours; //生活热水时间
    @SerializedName("flame_hours")
    private String flameHours; //燃烧时间
    @SerializedName("dome_hot_point")
    private String domeHotPoint; //生活热水枪输出点？
    @SerializedName("dome_hot_rate")
    private String domeHotRate; //生活热水枪出水流量
    @SerializedName("dome_hot_temp")
    private String domeHotTemp; //生活热水枪出水温度
    /**
     * Mapped from "temp_out", not from BoilerData's "outdoor_probe_temp". It is returned raw, with
     * no "n/a" for empty.
     */
    @SerializedName("temp_out")
    private String tempOut; //外部温度

    /**
     * With no serialized name, Gson maps this field from the key "fire". When the key is absent it
     * stays 0.
     */
    private int fire; //控制面板专用

    @SerializedName("temp_now")
    private String tempNow; //当前温度
    @SerializedName("flow_temp_low")
    private String flowTempLow;//流动温差 ？
    @SerializedName("flue_temp")
    private String flueTemp;  //废气温度
    @SerializedName("temp_target")
    private String tempTar;//当前目标温度
    @SerializedName("heat_hours")
    private String heatHours; //供暖时间
    @SerializedName("modu_ratio")
    private String moduRatio;//调解选区？
    @SerializedName("return_temp")
    private String returnTemp; //返回温度
    @SerializedName("room_temp")
    private String roomTemp;//恒温器房间温度
    /**
     * pressure, tsp and unit use their field names as JSON keys. Renaming any of them breaks the
     * mapping.
     */
    private String pressure;//系统压力
    private String tsp;
    private int unit;

    /**
     * 获得
     * @return
     */
    public String getDomesticHours() {
        return domesticHours;
    }

    /**
     * 设置
     * @param domesticHours
     */
    public void setDomesticHours(String domesticHours) {
        this.domesticHours = domesticHours;
    }

    /**
     * 获得
     * @return
     */
    public String getFlameHours() {
        return flameHours;
    }

    /**
     * 设置
     * @param flameHours
     */
    public void setFlameHours(String flameHours) {
        this.flameHours = flameHours;
    }

    /**
     * 获得
     * @return
     */
    public String getDomeHotPoint() {
        return domeHotPoint;
    }

    /**
     * 设置
     * @param domeHotPoint
     */
    public void setDomeHotPoint(String domeHotPoint) {
        this.domeHotPoint = domeHotPoint;
    }

    /**
     * 获得
     * @return
     */
    public String getDomeHotRate() {
        return domeHotRate;
    }

    /**
     * 设置
     * @param domeHotRate
     */
    public void setDomeHotRate(String domeHotRate) {
        this.domeHotRate = domeHotRate;
    }

    /**
     * 获得
     * @return
     */
    public String getDomeHotTemp() {
        return domeHotTemp;
    }

    /**
     * 设置
     * @param domeHotTemp
     */
    public void setDomeHotTemp(String domeHotTemp) {
        this.domeHotTemp = domeHotTemp;
    }

    /**
     * 获得
     * @return
     */
    public String getTempOut() {
        return tempOut;
    }

    /**
     * 设置
     * @param tempOut
     */
    public void setTempOut(String tempOut) {
        this.tempOut = tempOut;
    }

    /**
     * 获得
     * @return
     */
    public int getFire() {
        return fire;
    }

    /**
     * 设置
     * @param fire
     */
    public void setFire(int fire) {
        this.fire = fire;
    }

    /**
     * 获得
     * @return
     */
    public String getTempNow() {
        return tempNow;
    }

    /**
     * 设置
     * @param tempNow
     */
    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }

    /**
     * 获得
     * @return
     */
    public String getFlowTempLow() {
        return flowTempLow;
    }

    /**
     * 设置
     * @param flowTempLow
     */
    public void setFlowTempLow(String flowTempLow) {
        this.flowTempLow = flowTempLow;
    }

    /**
     * 获得
     * @return
     */
    public String getFlueTemp() {
        return flueTemp;
    }

    /**
     * 设置
     * @param flueTemp
     */
    public void setFlueTemp(String flueTemp) {
        this.flueTemp = flueTemp;
    }

    /**
     * 获得
     * @return
     */
    public String getTempTar() {
        return tempTar;
    }

    /**
     * 设置
     * @param tempTar
     */
    public void setTempTar(String tempTar) {
        this.tempTar = tempTar;
    }

    /**
     * 获得
     * @return
     */
    public String getHeatHours() {
        return heatHours;
    }

    /**
     * 设置
     * @param heatHours
     */
    public void setHeatHours(String heatHours) {
        this.heatHours = heatHours;
    }

    /**
     * 获得
     * @return
     */
    public String getModuRatio() {
        return moduRatio;
    }

    /**
     * 设置
     * @param moduRatio
     */
    public void setModuRatio(String moduRatio) {
        this.moduRatio = moduRatio;
    }

    /**
     * 获得
     * @return
     */
    public String getReturnTemp() {
        return returnTemp;
    }

    /**
     * 设置
     * @param returnTemp
     */
    public void setReturnTemp(String returnTemp) {
        this.returnTemp = returnTemp;
    }

    /**
     * 获得
     * @return
     */
    public String getRoomTemp() {
        return roomTemp;
    }

    /**
     * 设置
     * @param roomTemp
     */
    public void setRoomTemp(String roomTemp) {
        this.roomTemp = roomTemp;
    }

    /**
     * 获得
     * @return
     */
    public String getPressure() {
        // Returned as received, with no "DISABLE" filtering and no PSI conversion.
        return pressure;
    }

    /**
     * 设置
     * @param pressure
     */
    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    /**
     * 获得
     * @return
     */
    public String getTsp() {
        return tsp;
    }

    /**
     * 设置
     * @param tsp
     */
    public void setTsp(String tsp) {
        this.tsp = tsp;
    }

    /**
     * 获得
     * @return
     */
    public int getUnit() {
        // Stored only; nothing in this class uses it to convert the temperature strings.
        return unit;
    }

    /**
     * 设置
     * @param unit
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }
}
