/*
 * Holds an error code and a relay status, both plain ints that read 0 until set.
 */
package com.norlebex.beans;

public class RelayBean {
	private int error;
	private int relayStatus;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getRelayStatus() {
		return relayStatus;
	}

	public void setRelayStatus(int relayStatus) {
		this.relayStatus = relayStatus;
	}
	
}
