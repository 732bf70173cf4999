/*
 * Carries a maximum target-temperature value and a heating-enable value as strings, plus an int
 * error flag, each passed through its getter unchanged.
 */
package com.norlebex.beans;

public class MaxTempPointBean {

    private String maxTempSetPoint;
    private String heatingEnable;
    /**
     * An int, so it reads 0 until set.
     */
    private int error;

    /**
     * 获取是否错误
     * @return
     */
    public int getError() {
        return error;
    }

    /**
     * 设置是否错误
     * @param error
     */
    public void setError(int error) {
        this.error = error;
    }

    /**
     * 获得最大目标温度
     * @return
     */
    public String getMaxTempSetPoint() {
        return maxTempSetPoint;
    }

    /**
     * 设置最大目标温度
     * @param maxTempSetPoint
     */
    public void setMaxTempSetPoint(String maxTempSetPoint) {
        this.maxTempSetPoint = maxTempSetPoint;
    }

    /**
     * 获取供暖使能？
     * @return
     */
    public String getHeatingEnable() {
        return heatingEnable;
    }

    /**
     * 设置供暖使能？
     * @param heatingEnable
     */
    public void setHeatingEnable(String heatingEnable) {
        this.heatingEnable = heatingEnable;
    }

    @Override
    public String toString() {
        // Includes all three fields and wraps the string values in single quotes, so an unset one
        // shows as 'null'.
        return "MaxTempPointBean{" +
                "error=" + error +
                ", maxTempSetPoint='" + maxTempSetPoint + '\'' +
                ", heatingEnable='" + heatingEnable + '\'' +
                '}';
    }
}
