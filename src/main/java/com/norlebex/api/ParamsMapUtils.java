package com.norlebex.api;

import android.text.format.DateUtils;

import com.norlebex.beans.Program196Bean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.control.Centigrade;
import com.norlebex.database.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Ids of the current session (user, token, WiFi box, thermostat, read from the saved preferences)
 * and the form maps of the API writes. Ids are never null ("" when not set), since Retrofit rejects
 * null path and field values. Every map is new and mutable; each carries user_id, wifi_box_id and
 * token, plus thermostat_id for the thermostat writes. Programs and day flags go as
 * comma-separated numbers, temperatures in Celsius with one decimal.
 */
public class ParamsMapUtils {

    public static String getUserId() {
        return pref("uid");
    }

    public static String getToken() {
        return pref("token");
    }

    public static String getCurrentBoxId() {
        return pref("boxId");
    }

    public static String getCurrentTherId() {
        return pref("therId");
    }

    /** The selected thermostat's model code ("3", "5", "7", "10"). */
    public static String getCurrentTherType() {
        return pref("therType");
    }

    public static String getCurrentTherName() {
        return pref("name");
    }

    private static String pref(String key) {
        String value = SharedPreferenceUtils.getStringData(key, "");
        return value == null ? "" : value;
    }

    /** user_id, wifi_box_id, token. */
    public static Map<String, String> getBaseParams() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUserId());
        map.put("wifi_box_id", getCurrentBoxId());
        map.put("token", getToken());
        return map;
    }

    private static Map<String, String> therParams(String therId) {
        Map<String, String> map = getBaseParams();
        map.put("thermostat_id", therId == null ? "" : therId);
        return map;
    }

    private static Map<String, Object> objectMap(Map<String, String> map) {
        return new HashMap<String, Object>(map);
    }

    // ---------------------------------------------------------------- box

    /** Binds box devId to the user; daylight is "1"/"0". */
    public static Map<String, String> getBindParams(String devId, String daylight) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", getUserId());
        map.put("token", getToken());
        map.put("wifi_box_id", devId);
        map.put("daylight_saving", daylight);
        return map;
    }

    /** Sets the box clock: daylight "1"/"0", time in epoch seconds, time_zone in minutes east of UTC. */
    public static Map<String, String> syncTimeParams(String daylight) {
        Map<String, String> map = getBaseParams();
        long now = System.currentTimeMillis();
        map.put("daylight_saving", daylight);
        map.put("time", String.valueOf(now / DateUtils.SECOND_IN_MILLIS));
        map.put("time_zone", String.valueOf(TimeZone.getDefault().getOffset(now) / DateUtils.MINUTE_IN_MILLIS));
        return map;
    }

    // ---------------------------------------------------------------- thermostats

    public static Map<String, String> setModeParams(int mode) {
        return setModeParams(mode, getCurrentTherId());
    }

    public static Map<String, String> setModeParams(int mode, String therId) {
        Map<String, String> map = therParams(therId);
        map.put("mode", String.valueOf(mode));
        return map;
    }

    public static Map<String, String> setRoomNameParams(String therId, String name) {
        Map<String, String> map = therParams(therId);
        map.put("name", name);
        return map;
    }

    public static Map<String, String> RemoveThermostatParams(String therId) {
        return therParams(therId);
    }

    /** Holiday end of the current thermostat, in epoch seconds. */
    public static Map<String, String> setHolidayParams(long endSeconds) {
        Map<String, String> map = therParams(getCurrentTherId());
        map.put("time_stamp", String.valueOf(endSeconds));
        return map;
    }

    /** advance 1 = on, 0 = off, for the current thermostat. */
    public static Map<String, String> setAdvanceParams(int advance) {
        Map<String, String> map = therParams(getCurrentTherId());
        map.put("advance", String.valueOf(advance));
        return map;
    }

    /** One set temperature of the current thermostat: index 0 frost (T1), 1 economy (T2), 2 comfort (T3). */
    public static Map<String, String> setTemperatureParams(int index, String temp) {
        Map<String, String> map = therParams(getCurrentTherId());
        map.put("type", String.valueOf(index));
        map.put("temperature", temp);
        return map;
    }

    /** The technical settings of the current thermostat; fields the bean does not hold are left out. */
    public static Map<String, String> getSettingsParams(SettingsBean bean) {
        Map<String, String> map = therParams(getCurrentTherId());
        putSet(map, "max_heating_set_point", bean.getMaxTempSetPoint());
        putSet(map, "min_heating_set_point", bean.getMinTempSetPoint());
        putSet(map, "central_heating_thermostat_OT_set_point", bean.getHeatingSetPoint());
        putSet(map, "climatic_curve", bean.getTempCurver());
        putSet(map, "sensor_influence", bean.getSensorInfluence());
        map.put("unit", String.valueOf(bean.getUnit()));
        map.put("season", String.valueOf(bean.getSeason()));
        return map;
    }

    private static void putSet(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    // ---------------------------------------------------------------- set temperatures

    /** Comfort, economy and frost of the current thermostat (Celsius). */
    public static Map<String, String> setCEFTempParams(Centigrade comfort, Centigrade economy, Centigrade frost) {
        Map<String, String> map = therParams(getCurrentTherId());
        map.put("comfort_temp", comfort.getCenString(false));
        map.put("economy_temp", economy.getCenString(false));
        map.put("frost_temp", frost.getCenString(false));
        return map;
    }

    /** Cooling T2/T3 and comfort, economy, frost of the current thermostat (Celsius text). */
    public static Map<String, Object> setTempAllParams(String coolT2, String coolT3, String comfort, String economy, String frost) {
        Map<String, Object> map = objectMap(therParams(getCurrentTherId()));
        map.put("cool_t2", coolT2);
        map.put("cool_t3", coolT3);
        map.put("comfort_temp", comfort);
        map.put("economy_temp", economy);
        map.put("frost_temp", frost);
        return map;
    }

    // ---------------------------------------------------------------- programs (day 0 = Sunday)

    /** The shown day's heating program (bean.getProgram().get(0), levels 1/2) of the current thermostat. */
    public static Map<String, String> getUpdateProgramParams(Program196Bean bean, int day) {
        Map<String, String> map = therParams(getCurrentTherId());
        map.put("day", String.valueOf(day));
        map.put("program", join(bean.getProgram().get(0)));
        return map;
    }

    /** Same for the hourly (24-slot) program of model 3. */
    public static Map<String, String> getUpdate177NoBgProgramParams(Program196Bean bean, int day) {
        return getUpdateProgramParams(bean, day);
    }

    /**
     * The shown day's cooling program. The screen holds 0 (low) / 1 (high) per slot, while the
     * program levels it reads back are 1 / 2, so each slot is sent as its level (+1, at most 2).
     */
    public static Map<String, String> getUpdateProCoolParams(int[] time, int day) {
        Map<String, String> map = therParams(getCurrentTherId());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < time.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(Math.min(time[i] + 1, 2));
        }
        map.put("day", String.valueOf(day));
        map.put("program", sb.toString());
        return map;
    }

    /** The shown day's hot-water program: 48 on/off slots packed into 6 bytes, bit j of byte i = slot i*8+j. */
    public static Map<String, Object> getUpdateProDHWParams(int[] time, String day) {
        Map<String, Object> map = objectMap(getBaseParams());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < time.length / 8; i++) {
            int b = 0;
            for (int j = 0; j < 8; j++) {
                b |= (time[i * 8 + j] & 1) << j;
            }
            if (i > 0) sb.append(',');
            sb.append(b);
        }
        map.put("day", day);
        map.put("program", sb.toString());
        return map;
    }

    /** Copies the current thermostat's heating program of day to the days flagged (Sunday first). */
    public static Map<String, Object> ApplyToParams(int day, boolean[] days) {
        Map<String, Object> map = objectMap(therParams(getCurrentTherId()));
        map.put("day", String.valueOf(day));
        map.put("days", flags(days));
        return map;
    }

    /** Copies day to the days flagged, for the hot-water program and the current thermostat's cooling program. */
    public static Map<String, Object> applyDHWParams(int day, boolean[] days) {
        return ApplyToParams(day, days);
    }

    private static String join(List<Integer> values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    private static String flags(boolean[] days) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(days[i] ? '1' : '0');
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- boiler

    /** work_mode 0, 1 or 2. */
    public static Map<String, String> setBoilerModeParams(int mode) {
        Map<String, String> map = getBaseParams();
        map.put("work_mode", String.valueOf(mode));
        return map;
    }

    /** An on/off switch (1/0): heating enable (Boilers/warm_enable) or the hot-water program switch (Boilers/dhw_program_enable). */
    public static Map<String, String> setWarmEnableParams(int enable) {
        Map<String, String> map = getBaseParams();
        map.put("enable", String.valueOf(enable));
        return map;
    }

    /** A boiler target temperature (Celsius): hot water (Boilers/dhw_target_temp) or heating (Boilers/heat_target_temp). */
    public static Map<String, String> setDHWTempParams(String temp) {
        Map<String, String> map = getBaseParams();
        map.put("temperature", temp);
        return map;
    }

    /** unit "0" Celsius, "1" Fahrenheit. */
    public static Map<String, String> unitParams(String unit) {
        Map<String, String> map = getBaseParams();
        map.put("unit", unit);
        return map;
    }
}
