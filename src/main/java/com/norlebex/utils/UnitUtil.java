package com.norlebex.utils;

import java.util.Locale;

public class UnitUtil {
    private static final float LITRES_PER_GALLON = 3.785411784f;

    /** A flow in litres per minute, as text in US gallons per minute. */
    public static String change2Gal(String litresPerMinute) {
        try {
            return String.format(Locale.US, "%.1f", Float.parseFloat(litresPerMinute.trim()) / LITRES_PER_GALLON);
        } catch (RuntimeException e) {
            return litresPerMinute;
        }
    }
}
