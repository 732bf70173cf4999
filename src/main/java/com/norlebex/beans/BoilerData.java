/*
 * Holds one boiler status snapshot that Gson fills from JSON keys. Most values stay as raw strings
 * and become display values only when a getter is called. String flags parse to int, with null,
 * empty or the text "null" mapped to 0, or to -1 for work mode. The target and outdoor temperature
 * getters convert to Fahrenheit, and getPressure converts to PSI, according to the unit field. The
 * Up and Down methods step the stored heating and hot-water targets within fixed ranges and write
 * them back as whole-number strings, which the target getters then read.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.norlebex.control.Centigrade;

import java.math.BigDecimal;

import velnorio.com.common.utils.LogUtil;

/**
 * 热水器数据
 */

public class BoilerData {

    /**
     * 错误代码，控制面板专用
     */
    @SerializedName("error_code")
    private String err;

    /**
     * Fields without SerializedName, such as this one, lock and error, are matched by Gson to JSON
     * keys with the same names.
     */
    private String con; //连接状态
    @SerializedName("flame_status")
    private String flame;  //0-->OFF; 1-->ON

    private String lock;//锁定指示灯参数
    /**
     * Nested object read from the error key; getErr and getLock both read through it, so it must
     * be non-null before either is called.
     */
    private ErrorBean error;

    @SerializedName("heating_current_temp")
    private String tempNow;
    @SerializedName("heating_target_temp")
    private String tempTar; //采暖设定温度
    //外部温度
    @SerializedName("outdoor_probe_temp")
    private String tempOut;

    @SerializedName("dhw_current_temp")
    private String dhwNow;
    @SerializedName("dhw_target_temp")
    private String dhwTar; //生活热水设定温度

    //运行模式
    @SerializedName("work_mode")
    private String workMode;
    @SerializedName("dhw_active")
    private String dhwActive; //是否处于供热水运行
    @SerializedName("heating_status")
    private String heatingStatus;//当前的供暖启动状态
    @SerializedName("heating_enable")
    private String heatingEnable;//热水器供暖参数是否开启或关闭
    @SerializedName("error_status")
    private String errorStatus;//报错信息
    /**
     * Raw value as received; the text DISABLE in any letter case makes getPressure return an empty
     * string.
     */
    @SerializedName("system_pressure")

    private String pressure;//系统压力
    /**
     * Held as an int rather than a string, so its getter returns it without the empty and "null"
     * handling the string flags get; a missing key leaves 0.
     */
    @SerializedName("dhw_enable")
    private int dhwEnable;//生活热水开关

    @SerializedName("city")
    private String cityBack;//城市
    @SerializedName("country")
    private String countryBack;//国家


    /**
     * getUnit parses this, with empty meaning 0; parseTemp converts for any non-zero unit, while
     * parsePressure and parseOutTemp convert only for 1.
     */
    @SerializedName("unit")
    private String unit;
    @SerializedName("program_enable")
    private String dhwProgramEnable;//生活热水程序开关

    @SerializedName("temp_src")
    private int tempSrc;//温度源

    @SerializedName("OT_cmd_stand_num")
    private String otCmdWaitNum;//OT_cmd_stand_num
    /**
     * 获取当前供热水使能
     *
     * @return
     */
    public int getDhwEnable() {
        return dhwEnable;
    }


    /**
     * 设置当前供热水使能
     *
     * @param dhwEnable
     */
    public void setDhwEnable(int dhwEnable) {
        this.dhwEnable = dhwEnable;
    }


    /**
     * 获取错误信息
     *
     * @return
     */
    public ErrorBean getError() {
        return error;
    }

    /**
     * 设置当前错误
     *
     * @param error
     */
    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * 获取当前采暖的温度
     *
     * @return
     */
    public String getTempNow() {
        return tempNow;
    }

    /**
     * 设置当前采暖的温度
     *
     * @param tempNow
     */
    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }

    /**
     * 获取当前外部温度
     *
     * @return
     */
    public String getTempOut() {
        // Null, empty or "null" gives "n/a"; otherwise the value goes straight to cenToFahString
        // when the unit is 1, so "20" becomes "68.0".
        return isEmpty(tempOut) ? "n/a" : parseOutTemp(tempOut);
    }

    /**
     * 设置当前外部温度
     *
     * @param tempOut
     */
    public void setTempOut(String tempOut) {
        this.tempOut = tempOut;
    }

    /**
     * 获取城市
     *
     * @return
     */
    public String getCityBack() {
        // Maps null, empty or the text "null" to an empty string; getCountryBack does the same.
        return isEmpty(cityBack) ? "" : cityBack;
    }

    /**
     * 设置城市
     *
     * @param cityBack
     */
    public void setCityBack(String cityBack) {
        this.cityBack = cityBack;
    }

    /**
     * 获取国家
     *
     * @return
     */
    public String getCountryBack() {
        return isEmpty(countryBack) ? "" : countryBack;
    }

    /**
     * 设置国家
     *
     * @param countryBack
     */
    public void setCountryBack(String countryBack) {
        this.countryBack = countryBack;
    }

    /**
     * 获取当前采暖的目标温度
     *
     * @return
     */
    public String getTempTar() {
        // The "20" fallback is returned without unit conversion; a stored value loses its fraction
        // by splitting on the dot, so "45.5" becomes "45" before parseTemp.
        if (isEmpty(tempTar)) {
            return "20";
        }

        String value = tempTar.contains(".") ? tempTar.split("\\.")[0] : tempTar;
        return parseTemp(value);
    }

    /**
     * 设置当前温度，仅限采暖使用
     *
     * @param tempTar
     */
    public void setTempTar(String tempTar) {
        this.tempTar = tempTar;
    }

    /**
     * 获取系统压力.
     *
     * @return
     */
    public String getPressure() {
        // Null, empty, "null" or DISABLE all give an empty string.
        if ("DISABLE".equalsIgnoreCase(pressure) || isEmpty(pressure))
            return "";

        // With unit 1 a bar value such as "1.5" becomes "21.8"; any other unit returns the stored
        // text.
        return parsePressure(pressure);
    }

    /**
     * 设置当前系统压力值
     *
     * @param pressure
     */
    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    /**
     * 获取当前供热水温度
     *
     * @return
     */
    public String getDhwNow() {
        return dhwNow;
    }

    /**
     * 设置当前供热水温度
     *
     * @param dhwNow
     */
    public void setDhwNow(String dhwNow) {
        this.dhwNow = dhwNow;
    }

    /**
     * 获取当前供热水的目标温度
     *
     * @return
     */
    public String getDhwTar() {
        // Same steps as getTempTar: "20" unconverted when empty, otherwise the integer part passed
        // through parseTemp.
        if (isEmpty(dhwTar)) {
            return "20";
        }

        String value = dhwTar.contains(".") ? dhwTar.split("\\.")[0] : dhwTar;
        return parseTemp(value);
    }

    /**
     * 设置供热水温度
     *
     * @param dhwTar
     */
    public void setDhwTar(String dhwTar) {
        this.dhwTar = dhwTar;
    }

    /**
     * 获取了错误信息;
     *
     * @return
     */
    public int geteS() {
        // Null, empty or "null" gives 0; any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException, and the other string-backed int getters behave the same way.
        return isEmpty(errorStatus) ? 0 : Integer.parseInt(errorStatus);
    }

    /**
     * 设置错误信息
     *
     * @param errorStatus
     */
    public void seteS(String errorStatus) {
        this.errorStatus = errorStatus;
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    public int getCon() {
        return isEmpty(con) ? 0 : Integer.parseInt(con);
    }

    /**
     * 设置连接状态
     *
     * @param con
     */
    public void setCon(String con) {
        this.con = con;
    }

    /**
     * 获取火焰状态
     *
     * @return
     */
    public int getFlame() {
        return isEmpty(flame) ? 0 : Integer.parseInt(flame);
    }

    /**
     * 设置火焰状态
     *
     * @param flame
     */
    public void setFlame(String flame) {
        this.flame = flame;
    }

    /**
     * 获取错误代码
     *
     * @return
     */
    public int getErr() {
        return getError().getCode();
    }

    /**
     * 设置错误代码
     *
     * @param err
     */
    public void setErr(String err) {
        this.err = err;
    }

    /**
     * 获取锁定状态
     *
     * @return
     */
    public int getLock() {
        return getError().getLock();
    }

    /**
     * 锁定状态
     *
     * @param lock
     */
    public void setLock(String lock) {
        this.lock = lock;
    }

    /**
     * 获取采暖是否开启
     *
     * @return
     */
    public int getWe() {
        return isEmpty(heatingEnable) ? 0 : Integer.parseInt(heatingEnable);
    }

    /**
     * 设置采暖是否开启
     *
     * @param heatingEnable
     */
    public void setWe(String heatingEnable) {
        this.heatingEnable = heatingEnable;
    }

    /**
     * 获取当前采暖是否运行
     *
     * @return
     */
    public int getWs() {
        return isEmpty(heatingStatus) ? 0 : Integer.parseInt(heatingStatus);
    }

    /**
     * 设置采暖状态
     *
     * @param heatingStatus
     */
    public void setWs(String heatingStatus) {
        this.heatingStatus = heatingStatus;
    }

    /**
     * 获取当前供生活热水是否运行
     *
     * @return
     */
    public int getDhwActive() {
        return isEmpty(dhwActive) ? 0 : Integer.parseInt(dhwActive);
    }

    /**
     * 设置当前供热水是否运行
     *
     * @param dhwActive
     */
    public void setDhwActive(String dhwActive) {
        this.dhwActive = dhwActive;
    }

    /**
     * 获取当前模式
     *
     * @return
     */
    public int getWorkMode() {
        // Unlike the other flags, empty gives -1, which keeps an unset mode apart from mode 0.
        return isEmpty(workMode) ? -1 : Integer.parseInt(workMode);
    }

    /**
     * 设置当前模式
     *
     * @param workMode
     */
    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    /**
     * 获取温度单位
     *
     * @return
     */
    public int getUnit() {
        return isEmpty(unit) ? 0 : Integer.parseInt(unit);
    }

    /**
     * 设置温度单位
     *
     * @param unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * 获得当前热水是否处于程序状态中
     *
     * @return
     */
    public int getDhwProgramEnable() {
        return isEmpty(dhwProgramEnable) ? 0 : Integer.parseInt(dhwProgramEnable);
    }


    /**
     * 设置当前热水是否处于程序状态中
     *
     * @param dhwProgramEnable
     */
    public void setDhwProgramEnable(String dhwProgramEnable) {
        this.dhwProgramEnable = dhwProgramEnable;
    }

    /**
     * 获得当前温度源
     *
     * @return
     */
    public int getTempSrc() {
        return tempSrc;
    }

    /**
     * 设置当前温度源
     *
     * @param tempSrc
     */
    public void setTempSrc(int tempSrc) {
        this.tempSrc = tempSrc;
    }

    public int getOtCmdWaitNum() {
        return isEmpty(otCmdWaitNum) ? 0 : Integer.parseInt(otCmdWaitNum);
    }

    public void setOtCmdWaitNum(String otCmdWaitNum) {
        this.otCmdWaitNum = otCmdWaitNum;
    }

    /**
     * 增加采暖的温度
     */
    public void HeatTempUp() {
        // Starts from the integer part of the raw stored target, or 20 if none. Below 20 it snaps
        // to 20, from 20 to 79 it rises by one, and 80 or more stays as is. So "45.5" becomes 46,
        // "15" becomes 20, and "85" stays 85.
        int value = isEmpty(tempTar) ? 20 : Integer.valueOf(tempTar.contains(".") ? tempTar.split("\\.")[0] : tempTar);
        if (value < 20) {
            value = 20;
        } else if (value < 80) {
            value = value + 1;
        }
        LogUtil.d("HeatTempUp", "value: " + value);
        // Writes back a whole-number string in the stored scale, without Fahrenheit conversion, so
        // any fraction is dropped.
        setTempTar(value + "");
    }

    /**
     * 增加供生活热水温度
     */
    public void DHWTempUp() {
        // Same stepping as HeatTempUp with limits 30 and 60: "25" becomes 30, "59.9" becomes 60,
        // and "60" stays 60.
        int value = isEmpty(dhwTar) ? 30 : Integer.valueOf(dhwTar.contains(".") ? dhwTar.split("\\.")[0] : dhwTar);
        if (value < 30) {
            value = 30;
        } else if (value < 60) {
            value = value + 1;
        }
        LogUtil.d("DHWTempUp", "value: " + value);
        setDhwTar(value + "");
    }

    /**
     * 获得供热水温度
     *
     * @return
     */
    public String getRawDHWTemp() {
        if (isEmpty(dhwTar)) {
            return "30";
        } else {
            // Formats the raw value to one decimal regardless of unit, so "45" becomes "45.0".
            // String.format uses the default locale, which sets the decimal separator. A
            // non-numeric value makes Float.valueOf throw.
            return String.format("%.01f", Float.valueOf(dhwTar));
        }
    }

    /**
     * 获得采暖温度
     *
     * @return
     */
    public String getRawHeatTemp() {
        if (isEmpty(tempTar)) {
            // The fallback here is "35", while getTempTar falls back to "20".
            return "35";
        } else {
            return String.format("%.01f", Float.valueOf(tempTar));
        }
    }

    /**
     * 减少采暖的温度
     */
    public void HeatTempDown() {
        // Above 80 clamps to 80, and from 21 to 80 it drops by one. At 20 or below it is left
        // unchanged, so "15" stays 15.
        int value = isEmpty(tempTar) ? 20 : Integer.valueOf(tempTar.contains(".") ? tempTar.split("\\.")[0] : tempTar);
        if (value > 80) {
            value = 80;
        } else if (value > 20) {
            value = value - 1;
        }
        LogUtil.d("HeatTempDown", "value: " + value);
        setTempTar(value + "");
    }

    /**
     * 减少供水温度
     */
    public void DHWTempDown() {
        // Mirrors HeatTempDown with limits 30 and 60: "65" becomes 60, "45" becomes 44, and "30"
        // stays 30.
        int value = isEmpty(dhwTar) ? 30 : Integer.valueOf(dhwTar.contains(".") ? dhwTar.split("\\.")[0] : dhwTar);
        if (value > 60) {
            value = 60;
        } else if (value > 30) {
            value = value - 1;
        }
        LogUtil.d("DHWTempDown", "value: " + value);
        setDhwTar(value + "");
    }


    /**
     * Counts null, "" and the text "null" in any letter case as empty; every normalizing getter
     * above relies on this.
     */
    private boolean isEmpty(String source) {

        if ("null".equalsIgnoreCase(source)) {
            return true;
        }

        return TextUtils.isEmpty(source);
    }

    private String parseTemp(String value) {

        // Unit 0 returns the value unchanged. Any other unit hands it to Centigrade and uses its
        // Fahrenheit string only when isSignificant holds; otherwise the input comes back as is.
        if (getUnit() == 0) {
            return value;
        }

        Centigrade centigrade = new Centigrade(value);
        if (centigrade.isSignificant()) {
            return centigrade.getFahString(true);
        }
        return value;
    }

    private String parsePressure(String value) {

        // Only unit 1 converts; 0 and any other value return the bar text unchanged.
        if (getUnit() == 1) {
            //change pressure to PSI
            return change2PSI(value);
        }
        return value;
    }

    /**
     * bar -> PSI
     *
     * @param value
     * @return
     */
    private String change2PSI(String value) {

        // 14.5 PSI per bar, with the float result rounded half-up to one decimal through
        // BigDecimal, so 2.0 bar gives 29.0. Non-numeric input makes Float.parseFloat throw.
        float psi = Float.parseFloat(value) * 14.5f;
        return new BigDecimal(psi).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    /**
     * 摄氏度转华氏度
     *
     * @param value
     * @return
     */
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
    private float cenToFah(float cent) {
        // F = 1.8 C + 32, rounded half-up to one decimal, so -5 gives 23.0 and 21.5 gives 70.7.
        float fahrenheit = 1.8f * cent + 32;
        BigDecimal exact = new BigDecimal(fahrenheit);
        fahrenheit = exact.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return fahrenheit;
    }

    private String parseOutTemp(String value) {

        // Outdoor temperature uses cenToFahString directly rather than Centigrade, and only for
        // unit 1.
        if (getUnit() == 1) {
            return cenToFahString(value);
        }
        return value;
    }
}
