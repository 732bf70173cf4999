/*
 * Holds one thermostat room's state as deserialized data, plus a nested boiler and boiler error
 * record, and derives display values from it. Temperature getters pass the stored Celsius text
 * through parseTemp, which switches to Fahrenheit when unit is 1. The weekly program grid, indexed
 * by day and then by half-hour slot, feeds getCurrentTempMode, getAdvanceTargetTemp and the
 * change-point searches, each of which honours the advance flag. TempUp and TempDown step the
 * frost, economy and comfort setpoints by 0.2 while keeping them in order against each other. The
 * helper searches read model "3" rows as 24 slots and all others as 48, but getNextProgramPoint
 * always reads 48.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import velnorio.com.common.utils.LogUtil;

public class Room196Bean {

    /**
     * Mode codes for the non-177 path of getCurrentTempMode; their values overlap the OLD177 set,
     * so what getMode() means depends on which path reads it.
     */
    public static final int HOLIDAY = 2;
    public static final int PARTY = 3;
    public static final int DHW = 5;
    public static final int OFF = 4;
    public static final int PROGRAM = 0;       //定时模式

    /**
     * These codes are read on the is177 path of getCurrentTempMode and for 177 rows in
     * ThermostatsAdapter.
     */
    public static final int OFF_OLD177 = 3;
    public static final int PARTY_OLD177 = 1;
    public static final int DHW_OLD177 = 2;
    public static final int PROGRAM_OLD177 = 0;
    /*************************以上是mode值的问题***********************************/
    public static final int TEMP_FROST = 0;
    public static final int TEMP_ECONOMY = 1;
    public static final int TEMP_COMFORT = 2;
    /**
     * MANUAL is a mode code, not a level code, even though it shares the value 1 with TEMP_ECONOMY
     * and PARTY_OLD177.
     */
    public static final int MANUAL = 1;         //手动模式

    /**
     * Read from the JSON key temp_src instead of from the field's own name.
     */
    @SerializedName("temp_src")
    private int tempSrc;
    private String country;
    private String city;
    private int heating_status;
    private int cmd_stand_status;
    private int season;
    private String climatic_curve;
    /**
     * Temperature unit flag: 1 makes parseTemp convert the Celsius text to Fahrenheit, and any
     * other value leaves the text as stored.
     */
    private int unit;
    private int Online;
    private int battery_power;
    private String RelayHeating;
    private String RelayCooling;
    private String RelayFan;
    private String current_setpoint;
    private String CoolComfortTemp;
    private String CoolEcnomicTemp;
    private String RFSignal;

    /**
     * Matched against the OLD177 codes or the newer mode codes, depending on the is177 argument of
     * getCurrentTempMode.
     */
    private int mode;
    /**
     * When 1, program-mode lookups report the next different level in the program instead of the
     * current cell; it is checked before booster.
     */
    private int advance;
    /**
     * When 1 and advance is not 1, PROGRAM mode reports TEMP_COMFORT, and only on the non-177
     * path.
     */
    private int booster;
    /**
     * Setpoints are stored as text; null, empty, "null" and "BNCON" count as missing through
     * isEmpty, and getTemp and the step methods then fall back to 5.
     */
    private String comfort_temp;
    private long holiday_end_time;
    private String economy_temp;
    private String frost_temp;
    private String current_temp;
    private String target_temp;
    /**
     * Weekly schedule: the outer index is the day 0..6 (the searches wrap with i % 7) and the
     * inner index is the slot, each holding a TEMP_* level code.
     */
    private List<List<Integer>> program;
    /**
     * Must be non-null for the program searches, which call model.equals("3") to choose between 24
     * and 48 slots per day.
     */
    private String model;
    /**
     * Must be set before getTempOut is called, because that method reads the outdoor probe
     * temperature from it.
     */
    private BoilerBean boiler;
    private int heating_enable;
    private int dhw_active;

    private String max_heating_set_point;
    private String min_heating_set_point;
    private String sensor_influence;
    private String central_heating_thermostat_OT_set_point;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTempSrc() {
        return tempSrc;
    }

    public void setTempSrc(int tempSrc) {
        this.tempSrc = tempSrc;
    }

    public List<List<Integer>> getProgram() {
        return program;
    }

    public void setProgram(List<List<Integer>> program) {
        this.program = program;
    }

    /**
     * Returns the stored text converted by parseTemp, so under unit 1 the result is Fahrenheit,
     * while setComfort_temp stores whatever text it is given; the economy, frost, current and
     * target pairs below work the same way.
     */
    public String getComfort_temp() {
        return parseTemp(comfort_temp);
    }

    public void setComfort_temp(String comfort_temp) {
        this.comfort_temp = comfort_temp;
    }

    public long getHoliday_end_time() {
        return holiday_end_time;
    }

    public void setHoliday_end_time(long holiday_end_time) {
        this.holiday_end_time = holiday_end_time;
    }

    public String getEconomy_temp() {
        return parseTemp(economy_temp);
    }

    public void setEconomy_temp(String economy_temp) {
        this.economy_temp = economy_temp;
    }

    public String getFrost_temp() {
        return parseTemp(frost_temp);
    }

    public void setFrost_temp(String frost_temp) {
        this.frost_temp = frost_temp;
    }

    public String getCurrent_temp() {
        return parseTemp(current_temp);
    }

    public void setCurrent_temp(String current_temp) {
        this.current_temp = current_temp;
    }

    public String getTarget_temp() {
        return parseTemp(target_temp);
    }

    public void setTarget_temp(String target_temp) {
        this.target_temp = target_temp;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getBattery_power() {
        return battery_power;
    }

    public void setBattery_power(int battery_power) {
        this.battery_power = battery_power;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getCmd_stand_status() {
        return cmd_stand_status;
    }

    public void setCmd_stand_status(int cmd_stand_status) {
        this.cmd_stand_status = cmd_stand_status;
    }

    public int getHeating_status() {
        return heating_status;
    }

    public void setHeating_status(int heating_status) {
        this.heating_status = heating_status;
    }

    public int getHeating_enable() {
        return heating_enable;
    }

    public void setHeating_enable(int heating_enable) {
        this.heating_enable = heating_enable;
    }

    public int getDhw_active() {
        return dhw_active;
    }

    public void setDhw_active(int dhw_active) {
        this.dhw_active = dhw_active;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public int getBooster() {
        return booster;
    }

    public void setBooster(int booster) {
        this.booster = booster;
    }

    public String getRFSignal() {
        return RFSignal;
    }

    public void setRFSignal(String RFSignal) {
        this.RFSignal = RFSignal;
    }

    /**
     * Returned as stored, without parseTemp, unlike the temperature getters above.
     */
    public String getCurrent_setpoint() {
        return current_setpoint;
    }

    public void setCurrent_setpoint(String current_setpoint) {
        this.current_setpoint = current_setpoint;
    }

    public String getCoolComfortTemp() {
        return CoolComfortTemp;
    }

    public void setCoolComfortTemp(String coolComfortTemp) {
        CoolComfortTemp = coolComfortTemp;
    }

    public String getCoolEcnomicTemp() {
        return CoolEcnomicTemp;
    }

    public void setCoolEcnomicTemp(String coolEcnomicTemp) {
        CoolEcnomicTemp = coolEcnomicTemp;
    }

    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }

    public String getRelayCooling() {
        return RelayCooling;
    }

    public void setRelayCooling(String relayCooling) {
        RelayCooling = relayCooling;
    }

    public String getRelayFan() {
        return RelayFan;
    }

    public void setRelayFan(String relayFan) {
        RelayFan = relayFan;
    }

    public String getRelayHeating() {
        return RelayHeating;
    }

    public void setRelayHeating(String relayHeating) {
        RelayHeating = relayHeating;
    }

    public BoilerBean getBoiler() {
        return boiler;
    }

    public void setBoiler(BoilerBean boiler) {
        this.boiler = boiler;
    }

    public String getMax_heating_set_point() {
        return max_heating_set_point;
    }

    public void setMax_heating_set_point(String max_heating_set_point) {
        this.max_heating_set_point = max_heating_set_point;
    }

    public String getMin_heating_set_point() {
        return min_heating_set_point;
    }

    public void setMin_heating_set_point(String min_heating_set_point) {
        this.min_heating_set_point = min_heating_set_point;
    }

    public String getSensor_influence() {
        return sensor_influence;
    }

    public void setSensor_influence(String sensor_influence) {
        this.sensor_influence = sensor_influence;
    }

    public String getClimatic_curve() {
        return climatic_curve;
    }

    public void setClimatic_curve(String climatic_curve) {
        this.climatic_curve = climatic_curve;
    }

    public String getCentral_heating_thermostat_OT_set_point() {
        return central_heating_thermostat_OT_set_point;
    }

    public void setCentral_heating_thermostat_OT_set_point(String central_heating_thermostat_OT_set_point) {
        this.central_heating_thermostat_OT_set_point = central_heating_thermostat_OT_set_point;
    }

    /**
     * 获取当前的温度档位
     */
    public int getCurrentTempMode(boolean is177, int lastIndex, int programIndex) {
        // Starts at TEMP_FROST, which is also the result for any mode without a case, such as
        // DHW_OLD177 on the 177 path or DHW on the other. lastIndex and programIndex select the
        // program cell (day, slot) and are read only in program mode. Example: mode 3 gives
        // TEMP_FROST as OFF_OLD177 when is177 is true, but TEMP_COMFORT as PARTY otherwise.
        int currentMod = TEMP_FROST;
        if (is177) {
            switch (getMode()) {
                case PROGRAM_OLD177:
                    // With advance set, the result is the next different level later in the same
                    // day rather than the current cell; see getAdvanceTargetTemp.
                    if (getAdvance() == 1) {
                        currentMod = getAdvanceTargetTemp(lastIndex, programIndex);
                    } else {
                        currentMod = getProgram().get(lastIndex).get(programIndex);
                    }
                    break;
                case PARTY_OLD177:
                    currentMod = TEMP_COMFORT;
                    break;
                case OFF_OLD177:
                    currentMod = TEMP_FROST;
                    break;
            }
            return currentMod;
        }
        switch (getMode()) {
            case PROGRAM:
                // Advance is tested first, so when advance and booster are both 1 the result comes
                // from getAdvanceTargetTemp, not TEMP_COMFORT.
                if (getAdvance() == 1) {
                    currentMod = getAdvanceTargetTemp(lastIndex, programIndex);
                } else if (getBooster() == 1) {
                    currentMod = TEMP_COMFORT;
                } else {
                    currentMod = getProgram().get(lastIndex).get(programIndex);
                }
                break;
            case MANUAL:
                currentMod = TEMP_COMFORT;
                break;
            case HOLIDAY:
                currentMod = TEMP_ECONOMY;
                break;
            case PARTY:
                currentMod = TEMP_COMFORT;
                break;
            case DHW:

                break;
            case OFF:
                currentMod = TEMP_FROST;
                break;
        }
        return currentMod;
    }

    /**
     * 获取温度，为空时返回5.0
     */
    public String getTemp(final String patternType) {
        // Returns the raw stored text without parseTemp, so the value stays in its stored unit
        // whatever unit is. patternType must not be null, since a switch on a null String throws
        // NullPointerException.
        String temp = "5.0";
        switch (patternType) {
            case "T1":
                temp = frost_temp;
                if (isEmpty(temp)) {
                    temp = "5.0";
                }
                break;
            case "T2":
                temp = economy_temp;
                if (isEmpty(temp)) {
                    temp = "5.0";
                }
                break;
            case "T3":
                temp = comfort_temp;
                if (isEmpty(temp)) {
                    temp = "5.0";
                }
                break;
            case "C2":  //comfort
                temp = CoolComfortTemp;
                if (isEmpty(temp)) {
                    temp = "5.0";
                }
                break;
            case "C3":  //Economy
                temp = CoolEcnomicTemp;
                if (isEmpty(temp)) {
                    temp = "5.0";
                }
                break;
            // Any pattern other than T1, T2, T3, C2 and C3 reads the current temperature.
            default:
                temp = current_temp;
                if (isEmpty(temp)) {
                    temp = "5.0";
                }
                break;
        }
        return temp;
    }

    public String getTempOut() {
        // Converted like the other temperature getters; boiler must not be null.
        return parseTemp(getBoiler().getOutdoor_probe_temp());
    }

    /**
     * 在advance模式下，获取改变后的目标温度
     */
    public int getAdvanceTargetTemp(int lastIndex, int programIndex) {
        // The cell at (lastIndex, programIndex) holds the current level. The default target is
        // TEMP_ECONOMY when the current level is comfort and TEMP_COMFORT otherwise, and it is
        // kept only if the rest of the day holds no other level.
        int currentPatternType = getProgram().get(lastIndex).get(programIndex);
        int advanceTargetTemp = TEMP_COMFORT;
        if (currentPatternType == TEMP_COMFORT) {
            advanceTargetTemp = TEMP_ECONOMY;
        }
        int max = 0;
        if (model.equals("3")) {       //型号3的温控器是24个数据点，其他是48个点
            max = 24;
        } else {
            max = 48;
        }
        // Scans only to the end of the same day. Example with 48 slots: starting at slot 10, with
        // level 1 in slots 10-19 and level 2 from slot 20, the result is 2; if slots 10-47 all
        // hold 2, nothing differs and the default TEMP_ECONOMY stays.
        for (int j = programIndex; j < max; j++) {
            if (currentPatternType != getProgram().get(lastIndex).get(j)) {
                advanceTargetTemp = getProgram().get(lastIndex).get(j);
                break;
            }
        }
        return advanceTargetTemp;
    }

    /**
     * 获取下一次program数据发生改变的点
     */
    public int[] getNextRealProgramDataChangePoint(int lastIndex, int programIndex) {
        // Returns {day, slot, level at that slot} for the next program change. Under advance, the
        // method first finds where the advance target level begins and searches from there, so the
        // point returned is where the advanced level ends, not where the current one ends.
        boolean isChanged = false;
        if (getAdvance() == 1) {    //注意advance的问题
            int nextRealTemp = getAdvanceTargetTemp(lastIndex, programIndex);
            int currentPatternType = nextRealTemp;
            // Looks in the rest of the same day for the first slot already at the advance target;
            // max is recomputed on each pass but depends only on model.
            for (int j = programIndex; ; j++) {
                int max = 0;
                if (model.equals("3")) {       //型号3的温控器是24个数据点，其他是48个点
                    max = 24;
                } else {
                    max = 48;
                }
                if (j >= max) {
                    isChanged = false;
                    programIndex = 0;
                    break;
                }
                if (currentPatternType == getProgram().get(lastIndex).get(j)) {
                    isChanged = true;
                    programIndex = j;
                    break;
                }
            }
            // If no slot was found, slot 0 of the next day (day 6 wraps to 0) is checked. If that
            // day starts at the target level the search continues from there; otherwise slot 0 of
            // that day is returned as the change point.
            if (isChanged) {
                return getNextProgramDataChangePoint(lastIndex, programIndex);
            } else {
                int nextLastIndex = (lastIndex + 1) % 7;
                if (program.get(nextLastIndex).get(0) == nextRealTemp) {
                    return getNextProgramDataChangePoint(nextLastIndex, 0);
                } else {
                    return new int[]{nextLastIndex, 0, program.get(nextLastIndex).get(0)};
                }
            }
        } else {
            return getNextProgramDataChangePoint(lastIndex, programIndex);
        }
    }

    /**
     * 获取program数据发生改变的点
     */
    private int[] getNextProgramDataChangePoint(int lastIndex, int programIndex) {
        boolean flag;
        // Starts from the level at (lastIndex, programIndex) and returns the first later cell with
        // a different level as {day, slot, new level}; if nothing differs, the starting day, slot
        // and level come back unchanged.
        int currentPatternType = getProgram().get(lastIndex).get(programIndex);
        int newPatternType = currentPatternType;
        int newLastIndex = lastIndex;
        int newProgramIndex = programIndex;

        // i runs up to 13 and is reduced with % 7, so the scan wraps and always reads at least
        // eight day rows; starting from day 6, for example, it reads day 6, then days 0 to 6.
        for (int i = lastIndex; i < 7 * 2; i++) {   //检查一周就行啦
            flag = true;
            int max = 0;
            if (model.equals("3")) {       //型号3的温控器是24个数据点，其他是48个点
                max = 24;
            } else {
                max = 48;
            }
            // Only the first day starts at programIndex; each later day starts at slot 0.
            for (int j = i == lastIndex ? programIndex : 0; j < max; j++) {
                if (currentPatternType != getProgram().get(i % 7).get(j)) {     //发生改变的点
                    newPatternType = getProgram().get(i % 7).get(j);
                    flag = false;
                    newLastIndex = i % 7;
                    newProgramIndex = j;
                    break;
                }
            }
            if (flag == false) {
                break;
            }
        }
        return new int[]{newLastIndex, newProgramIndex, newPatternType};
    }

    /**
     * 温度加
     */
    public void TempUp(final String patternType) {
        float value;
        float limit;
        // An empty or null patternType does nothing, and unknown patterns fall to default and
        // change nothing.
        if (TextUtils.isEmpty(patternType)) {
            return;
        }
        switch (patternType) {
            case "T1":
                // Missing values count as 5; any other text must parse as a float, because
                // Float.valueOf throws NumberFormatException otherwise.
                value = isEmpty(frost_temp) ? 5 : Float.valueOf(frost_temp);
                limit = isEmpty(economy_temp) ? 5 : Float.valueOf(economy_temp);
                Log.d("RoomBean", " T1 limit = " + limit + " value = " + value);
                // Compared in whole tenths through Math.round, so float error in value * 10 cannot
                // tip the test. Frost rises only while the step keeps it below economy: with frost
                // 5.0 and economy 5.6, 50 < 54 gives 5.2 and then 5.4; at 5.4 the test 54 < 54
                // fails and frost stops.
                if (Math.round(value * 10) < Math.round(limit * 10) - 2) {
                    // String.format uses the default locale, which may print a decimal comma;
                    // replacing it keeps the stored text readable by Float.valueOf on the next
                    // step.
                    setFrost_temp(String.format("%.1f", value + 0.2f).replace(",", "."));
                }
                LogUtil.d("Room196Bean", "TempUp T1 value: " + frost_temp);
                break;
            case "T2":
                value = isEmpty(economy_temp) ? 5 : Float.valueOf(economy_temp);
                limit = isEmpty(comfort_temp) ? 5 : Float.valueOf(comfort_temp);
                Log.d("RoomBean", " T2 limit = " + limit + " value = " + value);
                // The same rule applies here, with comfort as the ceiling for economy.
                if (Math.round(value * 10) < Math.round(limit * 10) - 2) {
                    setEconomy_temp(String.format("%.1f", value + 0.2f).replace(",", "."));
                }
                LogUtil.d("Room196Bean", "TempUp T2 value: " + economy_temp);

                break;
            case "T3":
                value = isEmpty(comfort_temp) ? 5 : Float.valueOf(comfort_temp);
                // Comfort has a fixed ceiling instead of another setpoint: 34.8 rises to 35.0, and
                // 35.0 then stays.
                limit = 35;
                Log.d("RoomBean", " T3 limit = " + limit + " value = " + value);
                if (value < limit) {
                    setComfort_temp(String.format("%.1f", value + 0.2f).replace(",", "."));

                }
                LogUtil.d("Room196Bean", "TempUp T3 value: " + comfort_temp);
                break;
            default:
                break;
        }
    }

    /**
     * 温度减
     */
    public void TempDown(final String patternType) {
        float value;
        float limit;
        if (TextUtils.isEmpty(patternType)) {
            return;
        }
        switch (patternType) {
            case "T1":
                value = isEmpty(frost_temp) ? 5 : Float.valueOf(frost_temp);
                // Frost has a fixed floor of 5: 5.2 drops to 5.0, and 5.0 then stays.
                limit = 5;
                Log.d("RoomBean", " T1 limit = " + limit + " value = " + value);
                if (value > limit) {
                    setFrost_temp(String.format("%.1f", value - 0.2f).replace(",", "."));
                }
                LogUtil.d("Room196Bean", "TempDown T1 value: " + frost_temp);

                break;
            case "T2":
                value = isEmpty(economy_temp) ? 5 : Float.valueOf(economy_temp);
                limit = isEmpty(frost_temp) ? 5 : Float.valueOf(frost_temp);
                Log.d("RoomBean", " T2 limit = " + limit + " value = " + value);
                // Economy drops only while it is more than 0.2 above frost: with economy 5.6 and
                // frost 5.2, 54 > 52 gives 5.4, and then 52 > 52 fails. Together with TempUp, this
                // keeps frost, economy and comfort in order whenever they start in order.
                if (Math.round(value * 10) - 2 > Math.round(limit * 10)) {
                    setEconomy_temp(String.format("%.1f", value - 0.2f).replace(",", "."));
                }
                LogUtil.d("Room196Bean", "TempDown T2 value: " + economy_temp);

                break;
            case "T3":
                value = isEmpty(comfort_temp) ? 5 : Float.valueOf(comfort_temp);
                limit = isEmpty(economy_temp) ? 5 : Float.valueOf(economy_temp);
                Log.d("RoomBean", " T3 limit = " + limit + " value = " + value);
                // The same rule applies here, with economy as the floor for comfort.
                if (Math.round(value * 10) - 2 > Math.round(limit * 10)) {
                    setComfort_temp(String.format("%.1f", value - 0.2f).replace(",", "."));
                }

                LogUtil.d("Room196Bean", "TempDown T3 value: " + comfort_temp);
                break;
            default:
                break;
        }
    }

    /**
     * Treats null, empty, and "null" or "BNCON" in any letter case as missing; equalsIgnoreCase is
     * called on the literals, so a null value reaches TextUtils.isEmpty without throwing.
     */
    private boolean isEmpty(String value) {
        return "null".equalsIgnoreCase(value) || TextUtils.isEmpty(value) ||
                "BNCON".equalsIgnoreCase(value);
    }

    private String cenToFahString(final String celsius) {
        // The value must parse as a float; the result is the float's own text form, so "20"
        // becomes "68.0".
        float f = cenToFah(Float.parseFloat(celsius));
        Log.v("摄氏温度", celsius + "");
        return f + "";
    }

    private float cenToFah(float cen) {
        // The float result is rounded half up to one decimal through BigDecimal: 21.3 gives about
        // 70.34 and returns 70.3.
        BigDecimal fahrenheit = new BigDecimal(cen * 1.8f + 32);   //华氏温度 = 32 + 摄氏温度 * 1.8
        return fahrenheit.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private String parseTemp(final String value) {

        String tempStr = value;
        // With unit 1 the output is Fahrenheit. A value isEmpty rejects, such as null or "BNCON",
        // is returned as is, as it is with any other unit.
        if (getUnit() == 1 && !isEmpty(value)) {
            tempStr = cenToFahString(value);
        }
        return tempStr;
    }

    /**
     * 寻找下一次program发生改变的点
     */
    public int[] getNextProgramPoint() {
        // Uses the device clock: dayIndex runs from 0 for Sunday to 6 for Saturday, and pointIndex
        // is the half-hour slot 0..47, so 14:45 gives 14 * 2 + 45 / 30 = 29. Rows are always read
        // as 48 slots here, whatever the model.
        List<List<Integer>> program = getProgram();
        Calendar calendar = Calendar.getInstance();
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int pointIndex = calendar.get(Calendar.HOUR_OF_DAY) * 2 + calendar.get(Calendar.MINUTE) / 30;
        boolean isChanged = false, flag;
        int currentPatternType = program.size() > 0 ? program.get(dayIndex).get(pointIndex) : 0;
        int newLastIndex = dayIndex;
        int newProgramIndex = 0;
        // Finds the first slot after now whose level differs from the current one. Each day
        // without a change moves the candidate to that day's slot 47, so if the whole scan finds
        // none the result is day 13 % 7 = 6, slot 47; newLastIndex is reduced with % 7 only at the
        // return.
        for (int i = dayIndex; i < 7 * 2; i++) {   //检查一周就行啦
            flag = true;
            for (int j = i == dayIndex ? pointIndex : 0; j < 24 * 2; j++) {
                if (currentPatternType != program.get(i % 7).get(j)) {     //发生改变的点
                    flag = false;
                    newLastIndex = i;
                    newProgramIndex = j;
                    break;
                }
            }
            if (flag == false) {
                break;
            }
            newLastIndex = i;
            newProgramIndex = 47;
        }

        //advance模式下
        if (getAdvance() == 1) {
            int nextAdvTemp = 0;
            isChanged = false;
            for (int i = dayIndex; i < 7 * 2; i++) {   //检查一周就行啦
                flag = true;
                for (int j = i == dayIndex ? pointIndex : 0; j < 24 * 2; j++) {
                    if (isChanged) {        //找到advance之后的模式再次切换的点
                        if (nextAdvTemp != program.get(i % 7).get(j)) {     //发生改变的点
                            isChanged = flag = false;
                            newLastIndex = i;
                            newProgramIndex = j;
                            break;
                        }
                    } else {        //记录第一个与当前不同的模式
                        if (currentPatternType != program.get(i % 7).get(j)) {
                            nextAdvTemp = program.get(i % 7).get(j);
                            isChanged = true;
                        }
                    }

                }
                if (flag == false) {
                    break;
                }
                newProgramIndex = 47;
                newLastIndex = i;
            }
            // If no cell differed, nextAdvTemp is still 0, so the reported level is 0.
            currentPatternType = nextAdvTemp;
        }

        // Returns {day 0..6, slot, current or advanced level, level at that slot}.
        return new int[]{newLastIndex % 7, newProgramIndex, currentPatternType, program.get(newLastIndex % 7).get(newProgramIndex)};
    }

    /**
     * Boiler data nested inside the room; this class reads only outdoor_probe_temp from it,
     * through getTempOut.
     */
    public static class BoilerBean {

        private String model;
        private String work_mode;
        private String heating_enable;
        private String dhw_current_temp;
        private String outdoor_probe_temp;
        private ErrorBean error;
        private int online;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getHeating_enable() {
            return heating_enable;
        }

        public void setHeating_enable(String heating_enable) {
            this.heating_enable = heating_enable;
        }

        public ErrorBean getError() {
            return error;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public String getWork_mode() {
            return work_mode;
        }

        public void setWork_mode(String work_mode) {
            this.work_mode = work_mode;
        }

        public String getDhw_current_temp() {
            return dhw_current_temp;
        }

        public void setDhw_current_temp(String dhw_current_temp) {
            this.dhw_current_temp = dhw_current_temp;
        }

        public String getOutdoor_probe_temp() {
            return outdoor_probe_temp;
        }

        public void setOutdoor_probe_temp(String outdoor_probe_temp) {
            this.outdoor_probe_temp = outdoor_probe_temp;
        }

        /**
         * Error fields of the boiler, reached through BoilerBean.getError.
         */
        public static class ErrorBean {
            private int status;
            private int lock;
            private int code;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }

    }
}
