/*
 * Abstract base holding a name that each subclass passes to this constructor.
 */
package com.norlebex.event;

public abstract class BaseEvent {
	private String name;

	public BaseEvent(String name) {
		super();
		this.name = name;
	}

}
