/*
 * Stores one float in Celsius and a flag that records whether the last parse succeeded. The
 * setters convert Fahrenheit input on the way in, and the getters format Celsius or Fahrenheit
 * with one decimal or rounded.
 */
package com.norlebex.control;

import java.util.Locale;

/**
 * A temperature held in degrees Celsius, read back as Celsius or Fahrenheit text.
 */
public class Centigrade {
    private float cen;
    private boolean significant;

    public Centigrade(String celsius) {
        this(celsius, true);
    }

    public Centigrade(String text, boolean textIsCelsius) {
        setCenF(text, textIsCelsius);
    }

    public void setCenF(String text, boolean textIsCelsius) {
        try {
            float value = Float.parseFloat(text.trim());
            // Fahrenheit input is converted here; for example, 68 becomes (68 - 32) * 5 / 9 =
            // 20.0.
            cen = textIsCelsius ? value : (value - 32f) * 5f / 9f;
            significant = true;
        } catch (RuntimeException e) {
            cen = 0f;
            significant = false;
        }
    }

    public void setCenF(int value, boolean textIsCelsius) {
        setCenF(String.valueOf(value), textIsCelsius);
    }

    public boolean isSignificant() {
        return significant;
    }

    public float getCenFloat() {
        return cen;
    }

    public String getCenString(boolean asInteger) {
        return format(cen, asInteger);
    }

    public String getFahString(boolean asInteger) {
        return format(cen * 9f / 5f + 32f, asInteger);
    }

    static String format(float value, boolean asInteger) {
        if (asInteger) {
            return String.valueOf(Math.round(value));
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.1f", value);
    }
}
