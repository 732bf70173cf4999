/*
 * Carries comfort, economy and frost temperatures as strings plus a weekly ProgramBean. Unlike
 * Program196Bean, its getters return the stored values unchanged, so any field left unset comes
 * back null.
 */
package com.norlebex.beans;

public class ProgramRespone {
	private String comfort_temp;	
	private String economy_temp;
	private String frost_temp;
	private ProgramBean program;

	public String getComfort_temp() {
		return comfort_temp;
	}
	public void setComfort_temp(String comfort_temp) {
		this.comfort_temp = comfort_temp;
	}
	public String getEconomy_temp() {
		return economy_temp;
	}
	public void setEconomy_temp(String economy_temp) {
		this.economy_temp = economy_temp;
	}
	public String getFrost_temp() {
		return frost_temp;
	}
	public void setFrost_temp(String frost_temp) {
		this.frost_temp = frost_temp;
	}
	public ProgramBean getProgram() {
		return program;
	}
	public void setProgram(ProgramBean program) {
		this.program = program;
	}
	
	
}
