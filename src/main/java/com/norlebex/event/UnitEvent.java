/*
 * Carries an int unit under the event name "Unit".
 */
package com.norlebex.event;

public class UnitEvent extends BaseEvent {
	private int unit;

	public UnitEvent(int unit) {
		super("Unit");
		this.unit = unit;
	}

	public int getUnit() {
		return unit;
	}
}
