package com.norlebex.control;

/**
 * A temperature typed in degrees Fahrenheit, read back in Celsius.
 */
public class Fahrenheit {
    private float fah;

    public Fahrenheit(String fahrenheit) {
        fah = Float.parseFloat(fahrenheit.trim());
    }

    public float getCen() {
        return (fah - 32f) * 5f / 9f;
    }

    public String getCenString(boolean asInteger) {
        return Centigrade.format(getCen(), asInteger);
    }
}
