package com.norlebex.beans;

/**
 * One record of the boiler's alarm history (Boilers/alarm_records).
 */
public class AlarmRecordBean {
    private int code;
    private String time;

    public int getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }
}
