/*
 * Keeps one temperature in Celsius and holds it inside a range. The range comes from two other
 * Temperature objects when both are given, and from float defaults otherwise. The setTemperature
 * overloads parse strings or integer and tenth pairs, convert Fahrenheit input to Celsius, round
 * down to an even tenth, then clamp the value to the range. turnUp and turnDown move the value by
 * a step and refuse any step that would pass the bound. Getters and string forms convert to
 * Fahrenheit only on output.
 */
package com.norlebex.beans;

public class Temperature {

    /**
     * The bound objects are read through getCentigrade on every call, so changing either bound
     * later moves the range at once.
     */
    private Temperature maxTemp;
    private Temperature minTemp;
    /**
     * Fallback bounds in Celsius, used where the bound objects are absent.
     */
    private float defaultMaxTemp;
    private float defaultMinTemp;
    private float temp;
    
    /**
     * Stores temp as given, without rounding it or clamping it to the bounds.
     */
    public Temperature(float minTemp, float maxTemp, float temp) {
	this.defaultMaxTemp = maxTemp;
        this.defaultMinTemp = minTemp;
	this.temp = temp;
    }
    
    /**
     * Starts at the current value of minTemp, or at the default 0 when minTemp is null. The 0 to 35
     * defaults apply only where a bound object is null.
     */
    public Temperature(Temperature minTemp, Temperature maxTemp) {
	this.maxTemp = maxTemp;
	this.minTemp = minTemp;
	this.temp = this.minTemp != null ? this.minTemp.getCentigrade() : 0f;
        
        this.defaultMinTemp = 0f;
        this.defaultMaxTemp = 35f;
    }
    
    /**
     * Example: 70 F becomes (70 - 32) / 1.8 = 21.11 C, which formatTemp rounds to 211 tenths and
     * lowers to 210. That gives 21.0, which is inside the default 0 to 35 range.
     */
    public void setTemperature(float tmp, boolean centigrade) {
        if (centigrade) {
            tmp = formatTemp(tmp, true);
        } else {
            tmp = formatTemp(FtoC(tmp), true);
        }
        
	// The bound objects are used only when both are present; with just one set, the float defaults
	// apply to both ends.
	if(maxTemp != null && minTemp != null) {
	    if(tmp > maxTemp.getCentigrade()) {
		this.temp = maxTemp.getCentigrade();
	    } else if(tmp < minTemp.getCentigrade()) {
		this.temp = minTemp.getCentigrade();
	    } else {
		this.temp = tmp;
	    }
	} else {
	    if(tmp > this.defaultMaxTemp) {
		this.temp = this.defaultMaxTemp;
	    } else if(tmp < this.defaultMinTemp) {
		this.temp = this.defaultMinTemp;
	    } else {
		this.temp = tmp;
	    }
	}
    }
    
    /**
     * The two parts are joined around a dot, so "21" and "5" give 21.5. Any non-digit character,
     * including a minus sign, raises IllegalArgumentException.
     */
    public void setTemperature(String integer, String decimal, boolean centigrade) {
	if(isNumeric(integer) && isNumeric(decimal)) {
	    float tmp = Float.parseFloat(integer  + "." + decimal);
	    setTemperature(tmp, centigrade);
	} else {
	    throw new IllegalArgumentException("Temperature Format Error");
	}
    }
    
    /**
     * Accepts an unsigned integer such as "21" or a value with exactly one decimal digit such as
     * "21.5"; "21.55" or "-3" raise IllegalArgumentException.
     */
    public void setTemperature(String tmp, boolean centigrade) throws IllegalArgumentException {
	if(isOneDigitDecimalOrInteger(tmp)) {
	    float t = Float.parseFloat(tmp);
	    setTemperature(t, centigrade);
	} else {
	    throw new IllegalArgumentException("Temperature Format Error");
	}
    }
    
    /**
     * decimal is scaled by 0.1 without a range check, so 21 and 5 give 21.5, while 21 and 15 give
     * 22.5.
     */
    public void setTemperature(int integer, int decimal, boolean centigrade) {
	float t = integer + (decimal * 0.1f);
	setTemperature(t, centigrade);
    }
    
    /**
     * Rounds to the nearest tenth but does not force an even tenth. On success it stores the value
     * and returns true; otherwise it leaves temp unchanged and returns false. Only the upper bound
     * is checked, using maxTemp alone even when minTemp is null.
     */
    public boolean turnUp(float step) {
        float t = this.temp + step;
        t = Math.round(t * 10) / 10.0f;
        if (maxTemp != null) {
            if (t <= maxTemp.getCentigrade()) {
                this.temp = t;
                return true;
            } else {
                return false;
            }
        } else {
            if (t <= this.defaultMaxTemp) {
                this.temp = t;
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Mirrors turnUp but checks only the lower bound, using minTemp when it is present and
     * defaultMinTemp otherwise.
     */
    public boolean turnDown(float step) {
        float t = this.temp - step;
        t = Math.round(t * 10) / 10.0f;
        if (minTemp != null) {
            if (t >= minTemp.getCentigrade()) {
                this.temp = t;
                return true;
            } else {
                return false;
            }
        } else {
            if (t >= this.defaultMinTemp) {
                this.temp = t;
                return true;
            } else {
                return false;
            }
        }
    }
    
    
    public float getCentigrade() {
	return this.temp;
    }
    
    public float getFahrenheit() {
	return CtoF(this.temp);
    }
    
    public float getTemperature(boolean fa) {
	if(fa)
	    return getFahrenheit();
	else
	    return getCentigrade();
    }
    
    public String toCentigradeString() {
	return this.temp + "";
    }
    
    public String toFahrenheitString() {
	return CtoF(this.temp) + "";
    }
    
    public String toString(boolean centigrade) {
	if(centigrade)
	    return toCentigradeString();
	else
	    return toFahrenheitString();
    }
    
    /**
     * Splits the float's string form at the dot, so 21.5 gives {"21", "5"}.
     */
    public String[] getCentigradeArray() {
	return (this.temp + "").split("\\.");
    }
    
    public String[] getFahrenheitArray() {
	return (CtoF(this.temp) + "").split("\\.");
    }
    
    private float CtoF(float c) {
	return c * 1.8f + 32.0f;
    }
    
    private float FtoC(float f) {
	return (f - 32.0f) / 1.8f;
    }
    
    /**
     * When flag is true, an odd positive count of tenths is lowered by one: 21.3 becomes 213, then
     * 212, giving 21.2. With false, the value is only rounded to a tenth.
     */
    private static float formatTemp(float tmp, boolean flag) {
	int tmpInt = Math.round(tmp * 10);
        if (flag == true) {
            if (tmpInt % 2 == 1) {
                tmpInt--;
            }
            return tmpInt / 10.0f;
        } else {
            return tmpInt / 10.0f;
        }
    }
    
    /**
     * Splitting "21." yields only "21" because trailing empty parts are dropped, so that input
     * also passes.
     */
    private static boolean isOneDigitDecimalOrInteger(String temp) {
	if (!temp.equals("")) {
	    String[] tmp = temp.split("\\.");
	    if (tmp.length == 2){
		if (tmp[1].length() == 1 && isNumeric(tmp[0]) && isNumeric(tmp[1])){
		    return true;
	    	} else {
                return false;
	    	}
	    } else {
		if (isNumeric(tmp[0])){
	    	    return true;
		} else {
	       	    return false;
		}
    	    }
    	} else {
	    return false;
    	}
    }
    
    /**
     * Returns true only when every character is a digit; an empty string passes because the loop
     * never runs.
     */
    private static boolean isNumeric(String str) {
	int i = str.length();
    	while (--i >= 0) {
	    if (!Character.isDigit(str.charAt(i))) {
		return false;
	    }
	}
        return true;
    }
}
