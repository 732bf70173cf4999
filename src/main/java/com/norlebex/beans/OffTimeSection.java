/*
 * An off-time section that defaults to "00:00", enabled, with flag 0, and prints as OFF followed
 * by the flag and the time.
 */
package com.norlebex.beans;

public class OffTimeSection extends TimeSection {

	private static final long serialVersionUID = 1L;
	private String Flag = "offTime";

	public OffTimeSection(String strTimes, boolean enable) {
		setTime(strTimes);
		setEnable(enable);
	}

	public OffTimeSection(String strTimes, boolean enable, int timerflag) {
		setTime(strTimes);
		setEnable(enable);
		setFlag(timerflag);
	}

	public OffTimeSection() {
		this("00:00", true,0);
	}

	@Override
	public String toString() {
		// For flag 2 and time "07:30" this yields "OFF2:07:30".
		return String.format("OFF%d:%s",getFlag(),getTime());
	}
}
