/*
 * Concrete TimeSection whose toString prints "ON", the day flag and the time, for example
 * "ON2:07:30". The no-argument constructor starts enabled at "00:00". Like the two-argument
 * constructor, it leaves the flag at -1.
 */
package com.norlebex.beans;

public class onTimeSection extends TimeSection {
	private static final long serialVersionUID = 9144068850575875814L;
	
    private String Flag = "onTime";
    public onTimeSection(String time,boolean on, int flag) {
        super();
        setTime(time);
        setEnable(on);
        setFlag(flag);
    }
    public onTimeSection(String time,boolean on) {
        super();
        setTime(time);
        setEnable(on);
    }
    public onTimeSection() {
        this("00:00", true);
    }

    @Override
    public String toString() {
        return String.format("ON%d:%s", this.getFlag(), super.getTime());
    }

}
