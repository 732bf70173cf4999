/*
 * Models a serializable timer made of an on-time section, an off-time section, their enable flags,
 * seven weekday switches and a deprecated mark. CompareTo works out how two timers' spans relate
 * from the total minutes of their sections. CombineWith merges two timers only when that relation
 * is CROSS. The string time setters write into the held sections, which the no-argument
 * constructor creates.
 */
package com.norlebex.beans;

import java.io.Serializable;

public class MyTimer implements Serializable {
	private static final long serialVersionUID = 4681274928524262556L;
	private onTimeSection onTime;
	private OffTimeSection offTime;

	private Boolean onTime_enable;
	private Boolean offTime_enable;

	private boolean deprecated = false;
	/**
	 * All seven days start false, and the setter copies into this array instead of replacing it.
	 */
	private Boolean[] weekdays_on_off = new Boolean[] { false, false, false,
			false, false, false, false };

	public MyTimer() {
		super();
		init();
	}

	public MyTimer(onTimeSection on, OffTimeSection off) {
		super();
		this.onTime = on;
		this.offTime = off;
	}

	public Boolean getOnTime_enable() {
		return onTime_enable;
	}

	public void setOnTime_enable(Boolean onTime_enable) {
		this.onTime_enable = onTime_enable;
	}

	public Boolean getOffTime_enable() {
		return offTime_enable;
	}

	public void setOffTime_enable(Boolean offTime_enable) {
		this.offTime_enable = offTime_enable;
	}

	private void init() {
		onTime = new onTimeSection();
		offTime = new OffTimeSection();
	}

	public Boolean[] getWeekdays_on_off() {
		return weekdays_on_off;
	}

	public void setWeekdays_on_off(Boolean[] weekdays_on_off) {
		// Each entry is unboxed, so a null entry throws and more than seven entries overrun the
		// array, while a shorter input leaves the later days as they were.
		for (int i = 0; i < weekdays_on_off.length; i++) {
			this.weekdays_on_off[i] = weekdays_on_off[i].booleanValue();
		}
	}

	public onTimeSection getOnTime() {
		return onTime;
	}

	public OffTimeSection getOffTime() {
		return offTime;
	}

	public void setOffTime(String str) {
		offTime.setTime(str);
	}

	public void setOnTime(String str) {
		onTime.setTime(str);
	}

	/**
	 * All tests are strict, so a shared boundary never counts. For totals 480–600 against 540–660,
	 * neither containment test holds, and 600 lies between 540 and 660, which gives CROSS.
	 * Identical spans give NONE.
	 */
	public Relation CompareTo(MyTimer another_timer) {
		if (offTime.getTotalMinutes() < another_timer.getOffTime()
				.getTotalMinutes()
				&& onTime.getTotalMinutes() > another_timer.getOnTime()
						.getTotalMinutes())
			return Relation.BECONTAINS;
		if (offTime.getTotalMinutes() > another_timer.getOffTime()
				.getTotalMinutes()
				&& onTime.getTotalMinutes() < another_timer.getOnTime()
						.getTotalMinutes())
			return Relation.CONTAINS;

		if (offTime.getTotalMinutes() < another_timer.getOffTime()
				.getTotalMinutes()
				&& offTime.getTotalMinutes() > another_timer.getOnTime()
						.getTotalMinutes())
			return Relation.CROSS;

		if (onTime.getTotalMinutes() < another_timer.getOffTime()
				.getTotalMinutes()
				&& onTime.getTotalMinutes() > another_timer.getOnTime()
						.getTotalMinutes())
			return Relation.CROSS;

		return Relation.NONE;
	}

	/**
	 * Returns null unless CROSS. Takes the earlier on time and the later off time of the two, and
	 * both new sections are enabled.
	 */
	public MyTimer CombineWith(MyTimer anotherTimer) {
		if (CompareTo(anotherTimer) != Relation.CROSS)
			return null;

		onTimeSection on_record = this.onTime;
		OffTimeSection off_record = this.offTime;

		if (on_record.getTotalMinutes() > anotherTimer.getOnTime()
				.getTotalMinutes()) {
			on_record = anotherTimer.getOnTime();
		}
		if (off_record.getTotalMinutes() < anotherTimer.getOffTime()
				.getTotalMinutes()) {
			off_record = anotherTimer.getOffTime();
		}

		// The new sections are built from the chosen times, so the result shares no section object
		// with either input, its enable flags stay null and its weekdays stay all false. Merging
		// 480–600 with 540–660 gives 480–660.
		return new MyTimer(new onTimeSection(on_record.getTime(), true),
				new OffTimeSection(off_record.getTime(), true));
	}

	public void setDeprecated(boolean deprecated) {
		this.deprecated = deprecated;
	}

	public boolean isDeprecated() {
		return deprecated;
	}
}
