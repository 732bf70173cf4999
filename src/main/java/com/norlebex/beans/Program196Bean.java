/*
 * Carries a unit, an error code, comfort, economy and frost temperatures as strings, two cooling
 * values and a program of integer lists. Gson maps the JSON keys named in the annotations onto the
 * short fields.
 */
package com.norlebex.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import velnorio.com.common.utils.InputUtil;

public class Program196Bean {
	private int unit;
	private int error;

	@SerializedName("comfort_temp")
	private String ct;
	@SerializedName("economy_temp")
	private String st;

	@SerializedName("frost_temp")
	private String ft;
	
	@SerializedName("cool_t2")
	private String coolT2;
	
	@SerializedName("cool_t3")
	private String coolT3;
	
	private List<List<Integer>> program;

	
	public String getCoolT2() {
		return coolT2;
	}
	public void setCoolT2(String coolT2) {
		this.coolT2 = coolT2;
	}
	public String getCoolT3() {
		return coolT3;
	}
	public void setCoolT3(String coolT3) {
		this.coolT3 = coolT3;
	}
	public int getUnit() {
		return unit;
	}
	public void setUnit(int unit) {
		this.unit = unit;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	/**
	 * Returns "5.0" whenever InputUtil.isFloat rejects the stored text, including when the key was
	 * absent. getSt does the same, but getFt returns its value unchanged.
	 */
	public String getCt() {
		return InputUtil.isFloat(ct)?ct:"5.0";
	}
	public void setCt(String ct) {
		this.ct = ct;
	}
	public String getSt() {
		return InputUtil.isFloat(st)?st:"5.0";
	}
	public void setSt(String st) {
		this.st = st;
	}
	public String getFt() {
		return ft;
	}
	public void setFt(String ft) {
		this.ft = ft;
	}
	public List<List<Integer>> getProgram() {
		return program;
	}
	public void setProgram(List<List<Integer>> program) {
		this.program = program;
	}

	
	/**
	 * Treats null, the empty string and the literal text "null" in any letter case as empty.
	 */
	private boolean isEmpty(String s){
		return "null".equalsIgnoreCase(s) || TextUtils.isEmpty(s);
	}
}
