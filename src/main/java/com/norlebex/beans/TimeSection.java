/*
 * Abstract schedule entry made of a time text in hours:minutes form, an on/off switch, and a day
 * index flag that starts at -1. Each time method splits mTime at the colon afresh. The methods
 * format the time in 12- or 24-hour style, shift it by an hour offset, or turn it into minutes
 * from midnight or from the start of a week that begins on Monday.
 */
package com.norlebex.beans;

import java.io.Serializable;
import java.util.Locale;

abstract public class TimeSection implements Serializable {

	private static final long serialVersionUID = -6542354498783292217L;
	private boolean enable = true;
	private String mTime;
	private int flag = -1;
	private String[] weekStrs = "Mo,Tu,We,Th,Fr,Sa,Su".split(",");
	
	protected int getFlag(){
		return this.flag;
	}
	
	protected void setFlag(int flag){
		this.flag = flag;
	}
	public void setTime(String time){
		mTime = time;
	}
	
	public String getTime(){
		return mTime;
	}
	
	/**
	 * In 12-hour form, hour 0 becomes "12:00 AM" and 13:05 becomes "01:05 PM".
	 */
	public String getTime(boolean is24Hour){
		String[] times = mTime.split(":");
		Integer hour = Integer.valueOf(times[0]);
		Integer mins = Integer.valueOf(times[1]);
		if(!is24Hour){
			String amPm = hour / 12 == 0 ? "AM" : "PM";
			int hour12 = hour % 12 != 0 ? hour % 12 : 12;
			return String.format(Locale.getDefault(), "%02d:%02d %s", hour12, mins, amPm);
		}else{
			return String.format(Locale.getDefault(), "%02d:%02d", hour, mins);
		}
	}
	
	
	/**
	 * Adds offset hours and wraps at 1440 minutes: "23:30" with offset 2 gives 1530 % 1440 = 90,
	 * shown as "01:30". The 12-hour form has no AM or PM suffix; getAmOrPM supplies it.
	 */
	public String getTime(boolean is24Hour, int offset){
		String[] times = this.mTime.split(":");
		Integer hour = Integer.valueOf(times[0]) + offset;
		Integer mins = Integer.valueOf(times[1]);
		int total = hour * 60 + mins;
		total = total % 1440;
		hour = total / 60;
		mins = total % 60;
		if(!is24Hour){
			hour = hour % 12 == 0 ? 12 : hour % 12;
			return String.format(Locale.getDefault(), "%02d:%02d", hour, mins);
		} else {
			return String.format(Locale.getDefault(), "%02d:%02d", hour, mins);
		}
	}
	
	public String getAmOrPM(int offset){
		String[] times = this.mTime.split(":");
		Integer hour = Integer.valueOf(times[0]) + offset;
		Integer mins = Integer.valueOf(times[1]);
		int total = hour * 60 + mins;
		// A shift past midnight reads as AM, for example 23:30 plus 2 hours.
		if(total >= 1440) {
			return "AM";
		}else if(hour == 12) {
			return "PM";
		} else if(hour / 12 == 0) {
			return "AM";
		} else {
			return "PM";
		}
	}
	
	public void setEnable(boolean enable){
		this.enable = enable;
	}
	
	public boolean isTurnON(){
		return enable;
	}
	
	/**
	 * "07:30" gives 450; text without a colon gives -1.
	 */
	public int getTotalMinutes(){
		if(!mTime.contains(":")){
			return -1;
		}
		String[] times = mTime.split(":");
		return Integer.valueOf(times[0]) * 60 +  Integer.valueOf(times[1]);
	}
	
	/**
	 * Adds one day of minutes per flag step, so flag 2 with "07:30" gives 3330. The default flag
	 * -1 yields 1440 less than getTotalMinutes.
	 */
	public int getTotalMinsFromWeekStart(){
		if(!mTime.contains(":")){
			return -1;
		}
		String[] times = mTime.split(":");
		return Integer.valueOf(times[0]) * 60 +
				Integer.valueOf(times[1]) +
				(this.getFlag())* 1440;
	}
	
	public String getWeekDayStr(){
		// Flags outside 0 to 6 fall back to "Mo".
		return flag <= -1 || flag >=7 ?weekStrs[0]:weekStrs[this.flag];
	}
}
