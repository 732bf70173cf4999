/*
 * Pairs an integer choice with a ProInfo list, which stays null until set and is returned as held.
 */
package com.norlebex.beans;

import java.util.List;

public class ProInfoBean {
	private int choosex;
	private List<ProInfo> namelist;
	
	public int getChoosex() {
		return choosex;
	}
	public void setChoosex(int choosex) {
		this.choosex = choosex;
	}
	public List<ProInfo> getNamelist() {
		return namelist;
	}
	public void setNamelist(List<ProInfo> namelist) {
		this.namelist = namelist;
	}
	
	
	
}
