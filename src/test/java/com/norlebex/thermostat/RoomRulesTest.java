/*
 * Robolectric tests pin the value rules behind the room screen. They cover stepping each set point
 * within its limits, showing values in Fahrenheit, the fallback program point, when the thermostat
 * model reads blank, the default minimum bound, and Celsius–Fahrenheit text conversion.
 */
package com.norlebex.thermostat;

import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.Temperature;
import com.norlebex.beans.ThermostatBean;
import com.norlebex.control.Centigrade;
import com.norlebex.control.Fahrenheit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the room screen's set point and unit rest on. */
@RunWith(RobolectricTestRunner.class)
public class RoomRulesTest {

    @Test
    public void setPointStepsKeepTheLevelsInOrderAndFrostAtLeast5() {
        Room196Bean bean = new Room196Bean();
        bean.setFrost_temp("5.0");
        bean.setEconomy_temp("5.6");
        bean.setComfort_temp("34.8");
        // Four 0.2 steps from 5.0 would reach 5.8, but economy at 5.6 holds frost back at 5.4.
        for (int i = 0; i < 4; i++) {
            bean.TempUp("T1");
        }
        assertEquals("5.4", bean.getFrost_temp()); // stops 0.2 under economy
        // From 34.8 the first step reaches 35.0 and the second is held there.
        bean.TempUp("T3");
        bean.TempUp("T3");
        assertEquals("35.0", bean.getComfort_temp()); // at most 35
        for (int i = 0; i < 4; i++) {
            bean.TempDown("T1");
        }
        assertEquals("5.0", bean.getFrost_temp()); // never under 5
        // With frost back at 5.0, one step down takes economy from 5.6 to 5.4.
        bean.TempDown("T2");
        assertEquals("5.4", bean.getEconomy_temp());
    }

    @Test
    public void fahrenheitLeavesAMissingTemperatureAsCelsiusDoes() {
        Room196Bean bean = new Room196Bean();
        // Unit 1 makes the getters give Fahrenheit: 20.0 comes back as 68.0, while a non-numeric
        // reading passes through unchanged.
        bean.setUnit(1);
        bean.setCurrent_temp("BNCON");
        bean.setComfort_temp("20.0");
        assertEquals("BNCON", bean.getCurrent_temp());
        assertEquals("68.0", bean.getComfort_temp());
    }

    @Test
    public void nextProgramPointWithoutAProgramForTheSeason() {
        RoomDataBean bean = new RoomDataBean();
        bean.setSeason("1");
        // The bean gets only a season and no program, so the asserted array is the fixed fallback.
        assertArrayEquals(new int[]{6, 47, 0, 0}, bean.getNextProgramPoint());
    }

    @Test
    public void thermostatModelIsBlankOnlyWhenTheModelIsMissing() {
        ThermostatBean bean = new ThermostatBean();
        bean.setThModel("7");
        bean.setTempSet("null");
        assertEquals("7", bean.getThModel()); // no set point yet
        // Only the model's own "null" text blanks it; a "null" set point does not.
        bean.setThModel("null");
        bean.setTempSet("21.0");
        assertEquals("", bean.getThModel());
    }

    @Test
    public void setPointWithoutAMinimumStartsAtTheDefaultBound() {
        Temperature temp = new Temperature(null, new Temperature(0f, 35f, 30f));
        assertEquals(0f, temp.getCentigrade(), 0f);
    }

    @Test
    public void celsiusAndFahrenheitConvertBothWaysWhateverTheLocale() {
        Locale before = Locale.getDefault();
        // Germany writes decimals with a comma by default, so this checks that the strings still
        // come out with a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("68", new Centigrade("20.0").getFahString(true));
            // 21.5 × 1.8 + 32 = 70.7.
            assertEquals("70.7", new Centigrade("21.5").getFahString(false));
            assertEquals("20.0", new Centigrade("68", false).getCenString(false));
            assertEquals("21", new Centigrade("21.4").getCenString(true));
            assertEquals("35.0", new Fahrenheit("95").getCenString(false));
            assertFalse(new Centigrade("null").isSignificant());
        } finally {
            // Restored so later tests see their usual locale.
            Locale.setDefault(before);
        }
    }
}
