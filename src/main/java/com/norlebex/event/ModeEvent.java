/*
 * Carries an int mode under the event name "Mode".
 */
package com.norlebex.event;

public class ModeEvent extends BaseEvent {
	private int mode;

	public ModeEvent(int mode) {
		super("Mode");
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}
}
