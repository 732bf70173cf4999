/*
 * Event holding comfort, economic and frost temperatures with a unit flag, posted on the EventBus
 * when the temperature dialog confirms. With unit 0 the values are Celsius and the getCen methods
 * return them as text; for any other unit each value goes through Fahrenheit.getCenString(false).
 */
package com.norlebex.event;

import com.norlebex.control.Fahrenheit;

public class TempEvent extends BaseEvent {

	private int unit;
	private float Economic;
	private float Comfort;
	private float Frost;
	
	/**
	 * Takes comfort first, then economic, then frost, which is not the field order; swapping them
	 * would mix up the set points.
	 */
	public TempEvent(float comfort,float Economic,float Frost,int unitTemp) {
		super("Temp");
		this.unit=unitTemp;
		this.Comfort=comfort;
		this.Economic=Economic;
		this.Frost=Frost;
		
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}
	
	public float getEconomic() {
		return Economic;
	}

	public void setEconomic(float economic) {
		Economic = economic;
	}

	public float getComfort() {
		return Comfort;
	}

	public void setComfort(float comfort) {
		Comfort = comfort;
	}

	public float getFrost() {
		return Frost;
	}

	public void setFrost(float frost) {
		Frost = frost;
	}
	
	public String getCenComfort(){
		// Example: unit 0 and comfort 21.5f return "21.5".
		if (getUnit() == 0) {
			return String.valueOf(getComfort());
		}

		return new Fahrenheit(String.valueOf(getComfort())).getCenString(false);
	}
	
	public String getCenEconomic(){
		if (getUnit() == 0) {
			return String.valueOf(getEconomic());
		}

		return new Fahrenheit(String.valueOf(getEconomic())).getCenString(false);
	}
	
	public String getCenFrost(){
		if (getUnit() == 0) {
			return String.valueOf(getFrost());
		}

		return new Fahrenheit(String.valueOf(getFrost())).getCenString(false);
	}
}
