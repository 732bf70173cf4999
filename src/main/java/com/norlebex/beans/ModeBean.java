/*
 * Pairs an int work mode with a holiday settings object; work_mode reads 0 and holiday null until
 * set.
 */
package com.norlebex.beans;

public class ModeBean {

    private int work_mode;
    private HolidayBean holiday;

    /**
     * 获取度假设置信息
     *
     * @return
     */
    public HolidayBean getHoliday() {
        return holiday;
    }

    /**
     * 设置度假信息
     *
     * @param holiday
     */
    public void setHoliday(HolidayBean holiday) {
        this.holiday = holiday;
    }

    /**
     * 获取当前工作模式
     *
     * @return
     */
    public int getWork_mode() {
        return work_mode;
    }

    /**
     * 设置当前工作模式
     *
     * @param work_mode
     */
    public void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }


}
