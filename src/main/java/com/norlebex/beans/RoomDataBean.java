/*
 * Holds one room's thermostat status as strings read by Gson from the annotated keys, and turns
 * them into values for display. Getters pass each raw string through isEmpty and return a fallback
 * (0, "", "n/a", "N/A" or "5.0") for missing or placeholder values, parsing the rest. Temperature
 * getters then run parseTemp, which converts to Fahrenheit when getTempUnit is 1, except for model
 * "3". TempUp and TempDown edit the raw setpoint strings in place. getNextProgramPoint reads the
 * half-hour week program chosen by the season field, together with the advance flag.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的房间状态实体类
 */
public class RoomDataBean {

	/**
	 * The relay strings stay raw: getCooling and getHeating return 0 when isEmpty matches, and
	 * throw NumberFormatException for other non-numeric text.
	 */
	@SerializedName("cool_relay")
	private String cooling;

	@SerializedName("heat_relay")
	private String heating;
	/**
	 * Starts as "1", so getCon reports 1 until another value replaces it.
	 */
	private String con = "1";
	@SerializedName("wifi_signal")
	private String wifiSignal;
	@SerializedName("season_menu")
	private String seasonMenu;

	@SerializedName("battery")
	private String battery;

	private String holiday_end_time;

	private String eS;

	@SerializedName("temp_now")
	private String tempNow;

	@SerializedName("temp_out")
	private String tempOut;

	private String booster;
	@SerializedName("temp_src")
	private int tempSrc;

	@SerializedName("boiler_error_code")
	private String boilerErrorCode;

	/**
	 * A missing outdoor reading gives "", while getTempNow gives "n/a" for a missing reading.
	 * Present values go through parseTemp.
	 */
	public String getTempOut() {
		return isEmpty(tempOut) ? "" : this.parseTemp(tempOut);
	}

	public String getCity() {
		return isEmpty(city) ? "" : city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return isEmpty(country) ? "" : country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getAddress() {
		return isEmpty(address) ? "" : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getTempSrc() {
		return tempSrc;
	}

	public void setTempSrc(int tempSrc) {

		this.tempSrc = tempSrc;
	}

	public void setTempOut(String tempOut) {
		this.tempOut = tempOut;
	}

	@SerializedName("temp_unit")
	private String tempUnit;// 0 -摄氏度 1-华氏度
	@SerializedName("comf_temp")
	private String comfT;
	@SerializedName("econ_temp")
	private String saveT;
	@SerializedName("frost_temp")
	private String frostT;
	@SerializedName("cool_t2_temp")
	private String coolT2;
	@SerializedName("cool_t3_temp")
	private String coolT3;
	@SerializedName("boiler_warm_enable")
	private String heatingEnable;
	private String season;
	@SerializedName("boiler_mode")
	private String boilerMode;

	@SerializedName("boiler_dhw_temp")
	private String dhw;
	@SerializedName("fan_relay")
	private String fanRelay;

	@SerializedName("boiler_dhw_active")
	private String dhwActive;
	@SerializedName("boiler_online")
	private String bcon;

	@SerializedName("cmd_issued")
	private String cmd_issued;

	private String advance;

	private String mode;
	private String name;
	@SerializedName("model")
	private String thModel;

	private String roomMark;
	/**
	 * Indexed as [day][half-hour slot]. getNextProgramPoint reads days 0 to 6 and slots 0 to 47,
	 * so a non-empty list needs seven inner lists of 48 values.
	 */
	@SerializedName("program_heat")
	private List<List<Integer>> program_week; // 当前周程序
	@SerializedName("program_cool")
	private List<List<Integer>> program_cool_week;// 当前制冷周程序

	private String address;
	private String city;// 城市名
	private String country;// 国家名

	private String error;// 系统报错

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThModel() {
		return thModel;
	}

	public void setThModel(String thModel) {
		this.thModel = thModel;
	}

	public String getHoliday_end_time() {
		return holiday_end_time;
	}

	public void setHoliday_end_time(String holiday_end_time) {
		this.holiday_end_time = holiday_end_time;
	}

	/**
	 * Stores an empty list in place of null, so callers never get null, and additions to the
	 * returned list stay in this bean.
	 */
	public List<List<Integer>> getProgramWeek() {
		if (program_week == null) {
			program_week = new ArrayList<>();
		}
		return program_week;
	}

	public void setProgramWeek(List<List<Integer>> program_week) {
		this.program_week = program_week;
	}

	public List<List<Integer>> getProgramCool() {
		if (program_cool_week == null) {
			program_cool_week = new ArrayList<>();
		}
		return program_cool_week;
	}

	public void setProgramCool(List<List<Integer>> program_cool_week) {
		this.program_cool_week = program_cool_week;
	}

	public int getError() {
		return isEmpty(error) ? 0 : Integer.parseInt(error);
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getTempNow() {
		return isEmpty(tempNow) ? "n/a" : parseTemp(tempNow);
	}

	public void setTempNow(String tempNow) {
		this.tempNow = tempNow;
	}

	public int getHeating() {
		return isEmpty(heating) ? 0 : Integer.valueOf(heating);
	}

	public void setHeating(String heating) {
		this.heating = heating;
	}

	public int getCooling() {
		return isEmpty(cooling) ? 0 : Integer.valueOf(cooling);
	}

	public void setCooling(String cooling) {
		this.cooling = cooling;
	}

	public int getHeatingEnable() {
		return isEmpty(heatingEnable) ? 0 : Integer.parseInt(heatingEnable);
	}

	public void setHeatingEnable(String heatingEnable) {
		this.heatingEnable = heatingEnable;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getSeason() {
		// Model "3" inverts the flag: a stored "1" becomes "0", and anything else, null included,
		// becomes "1". Other models return the raw field.
		if ("3".equalsIgnoreCase(thModel)) {
			return "1".equalsIgnoreCase(season) ? "0" : "1";
		}
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getRoomMark() {
		return roomMark;
	}

	public void setRoomMark(String roomMark) {
		this.roomMark = roomMark;
	}

	/**
	 * A missing setpoint falls back to "5.0" before conversion, so in Fahrenheit it reads "41.0"
	 * (5 × 1.8 + 32). The other setpoint getters and getDhw use the same default.
	 */
	public String getComfT() {
		return parseTemp(isEmpty(comfT) ? "5.0" : comfT);
	}

	public void setComfT(String comfT) {
		this.comfT = comfT;
	}

	public String getSaveT() {
		return this.parseTemp(isEmpty(saveT) ? "5.0" : saveT);
	}

	public void setSaveT(String saveT) {
		this.saveT = saveT;
	}

	public String getFrostT() {
		return parseTemp(isEmpty(frostT) ? "5.0" : frostT);
	}

	public void setFrostT(String frostT) {
		this.frostT = frostT;
	}

	public String getCoolT3() {
		return parseTemp(isEmpty(coolT3) ? "5.0" : coolT3);
	}

	public void setCoolT3(String coolT3) {
		this.coolT3 = coolT3;
	}

	public String getCoolT2() {
		return parseTemp(isEmpty(coolT2) ? "5.0" : coolT2);
	}

	public void setCoolT2(String coolT2) {
		this.coolT2 = coolT2;
	}

	public int geteS() {
		return isEmpty(eS) ? 0 : Integer.valueOf(eS);
	}

	public void seteS(String eS) {
		this.eS = eS;
	}

	public String geteC() {
		return isEmpty(boilerErrorCode) ? "" : boilerErrorCode;
	}

	public void seteC(String eC) {
		this.boilerErrorCode = eC;
	}

	public int getBat() {
		return isEmpty(battery) ? 0 : Integer.valueOf(battery);
	}

	public void setBat(String bat) {
		this.battery = bat;
	}

	public int getCon() {
		return isEmpty(con) ? 0 : Integer.parseInt(con);
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getBcon() {
		return bcon;
	}

	public void setBcon(String bcon) {
		this.bcon = bcon;
	}

	/**
	 * 检查数据是否为空
	 */
	private boolean isEmpty(String str) {
		// null, the empty string, and the texts "null" and "BNCON" in any case all count as
		// missing.
		return "null".equalsIgnoreCase(str) || TextUtils.isEmpty(str) || "BNCON".equalsIgnoreCase(str);
	}

	public int getTempUnit() {
		// For model "3" or an empty unit, this writes "0" into the field, so later reads and
		// parseTemp also see 0. A non-numeric unit throws NumberFormatException.
		if ("3".equalsIgnoreCase(thModel) || isEmpty(tempUnit)) {
			tempUnit = "0";
		}
		return Integer.parseInt(tempUnit);
	}

	public void setTempUnit(String tempUnit) {
		this.tempUnit = tempUnit;
	}

	public int getCmdIssued() {
		return isEmpty(cmd_issued) ? 0 : Integer.parseInt(cmd_issued);
	}

	public void setCmdIssued(String cmd_issued) {
		this.cmd_issued = cmd_issued;
	}

	public String getWifiSignal() {
		return isEmpty(wifiSignal) ? "N/A" : wifiSignal;
	}

	public void setWifiSignal(String wifiSignal) {
		this.wifiSignal = wifiSignal;
	}

	public String getDhw() {
		return parseTemp(isEmpty(dhw) ? "5.0" : dhw);
	}

	public void setDhw(String dhw) {
		this.dhw = dhw;
	}

	public int getFanRelay() {
		return isEmpty(fanRelay) ? 0 : Integer.parseInt(fanRelay);
	}

	public void setFanRelay(String fanRelay) {
		this.fanRelay = fanRelay;
	}

	public int getSeasonMenu() {
		return isEmpty(seasonMenu) ? 0 : Integer.parseInt(seasonMenu);
	}

	public void setSeasonMenu(String seasonMenu) {
		this.seasonMenu = seasonMenu;
	}

	public int getDhwActive() {
		return isEmpty(dhwActive) ? 0 : Integer.parseInt(dhwActive);
	}

	public void setDhwActive(String dhwActive) {
		this.dhwActive = dhwActive;
	}

	public int getAdvance() {
		return isEmpty(advance) ? 0 : Integer.parseInt(advance);
	}

	public void setAdvance(String advance) {
		this.advance = advance;
	}

	public int getBooster() {
		return isEmpty(booster) ? 0 : Integer.parseInt(booster);
	}

	public void setBooster(String booster) {
		this.booster = booster;
	}

	public String getBoilerMode() {
		return boilerMode;
	}

	public void setBoilerMode(String boilerMode) {
		this.boilerMode = boilerMode;
	}

	/**
	 * 摄氏度字符串转华氏
	 */
	private String cenToFahString(String celsius) {
		float fahrenheit = cenToFah(Float.parseFloat(celsius));
		Log.v("摄氏温度", celsius);
		return fahrenheit + "";
	}

	/**
	 * 摄氏度转华氏
	 */
	private float cenToFah(float cent) {
		// The float result is rounded half-up to one decimal, so 21.5 gives 21.5 × 1.8 + 32 =
		// 70.7.
		BigDecimal bigDecimal = new BigDecimal(cent * 1.8f + 32);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	private String parseTemp(String temp) {
		// Model "3" values are returned exactly as received. For other models, conversion with
		// Float.parseFloat throws on non-numeric text.
		if ("3".equalsIgnoreCase(thModel)) {
			return temp;
		} else {
			return getTempUnit() == 1 ? cenToFahString(temp) : temp;
		}
	}

	/**
	 * Returns the raw, unconverted setpoint, the same value that TempUp and TempDown edit. Unknown
	 * keys give the current reading, and any missing value gives "5.0". A null mode throws
	 * NullPointerException in the String switch.
	 */
	public String getTemp(String mode) {
		String temp = "5.0";
		switch (mode) {
		case "T1":
			if (!isEmpty(frostT)) {
				temp = frostT;
			}
			break;
		case "T2":
			if (!isEmpty(saveT)) {
				temp = saveT;
			}
			break;
		case "T3":
			if (!isEmpty(comfT)) {
				temp = comfT;
			}
			break;
		case "C2":
			if (!isEmpty(coolT2)) {
				temp = coolT2;
			}
			break;
		case "C3":
			if (!isEmpty(coolT3)) {
				temp = coolT3;
			}
			break;
		default:
			if (!isEmpty(tempNow)) {
				temp = tempNow;
			}
			break;
		}
		return temp;
	}

	/**
	 * Raises a setpoint by 0.2 only while it is below the level above, following the order frostT,
	 * saveT, comfT, coolT3, coolT2, with coolT2 stopping at 35.0. Missing values count as 5.0. For
	 * example, frostT "18.0" with saveT "20.0" becomes "18.2". Unknown modes change nothing.
	 */
	public void TempUp(String mode) {
		if (TextUtils.isEmpty(mode)) {
			return;
		}
		float temp;
		switch (mode) {
		case "T1":
			temp = isEmpty(frostT) ? 5.0f : Float.valueOf(frostT);
			if (temp < (isEmpty(saveT) ? 5.0f : Float.valueOf(saveT))) {
				// A locale with comma decimals would format "18,2", so the comma is replaced to
				// keep the value parseable by Float.valueOf.
				setFrostT(String.format("%.1f", temp + 0.2f).replace(",", "."));
			}
			break;
		case "T2":
			temp = isEmpty(saveT) ? 5.0f : Float.valueOf(saveT);
			if (temp < (isEmpty(comfT) ? 5.0f : Float.valueOf(comfT))) {
				setSaveT(String.format("%.1f", temp + 0.2f).replace(",", "."));
			}
			break;
		case "T3":
			temp = isEmpty(comfT) ? 5.0f : Float.valueOf(comfT);
			if (temp < (isEmpty(coolT3) ? 5.0f : Float.valueOf(coolT3))) {
				setComfT(String.format("%.1f", temp + 0.2f).replace(",", "."));
			}
			break;
		case "C3":
			temp = isEmpty(coolT3) ? 5.0f : Float.valueOf(coolT3);
			if (temp < (isEmpty(coolT2) ? 5.0f : Float.valueOf(coolT2))) {
				setCoolT3(String.format("%.1f", temp + 0.2f).replace(",", "."));
			}
			break;
		case "C2":
			temp = isEmpty(coolT2) ? 5.0f : Float.valueOf(coolT2);
			if (temp < 35.0f) {
				setCoolT2(String.format("%.1f", temp + 0.2f).replace(",", "."));
			}
			break;
		}
	}

	/**
	 * Lowers a setpoint by 0.2 only while it is above the level below: frostT stops at 5.0, saveT
	 * at frostT, comfT at saveT, coolT2 at coolT3, and coolT3 at comfT. For example, comfT "21.0"
	 * with saveT "18.0" becomes "20.8".
	 */
	public void TempDown(String mode) {
		if (TextUtils.isEmpty(mode)) {
			return;
		}
		float temp;
		switch (mode) {
		case "T1":
			temp = isEmpty(frostT) ? 5.0f : Float.valueOf(frostT);
			if (temp > 5.0f) {
				setFrostT(String.format("%.1f", temp - 0.2f).replace(",", "."));
			}
			break;
		case "T2":
			temp = isEmpty(saveT) ? 5.0f : Float.valueOf(saveT);
			if (temp > (isEmpty(frostT) ? 5.0f : Float.valueOf(frostT))) {
				setSaveT(String.format("%.1f", temp - 0.2f).replace(",", "."));
			}
			break;
		case "T3":
			temp = isEmpty(comfT) ? 5.0f : Float.valueOf(comfT);
			if (temp > (isEmpty(saveT) ? 5.0f : Float.valueOf(saveT))) {
				setComfT(String.format("%.1f", temp - 0.2f).replace(",", "."));
			}
			break;
		case "C2":
			temp = isEmpty(coolT2) ? 5.0f : Float.valueOf(coolT2);
			if (temp > (isEmpty(coolT3) ? 5.0f : Float.valueOf(coolT3))) {
				setCoolT2(String.format("%.1f", temp - 0.2f).replace(",", "."));
			}
			break;
		case "C3":
			temp = isEmpty(coolT3) ? 5.0f : Float.valueOf(coolT3);
			if (temp > (isEmpty(comfT) ? 5.0f : Float.valueOf(comfT))) {
				setCoolT3(String.format("%.1f", temp - 0.2f).replace(",", "."));
			}
			break;
		}
	}

	/**
	 * A heatingEnable of 0, including a missing value, gives false whatever the relays say.
	 */
	public boolean isHeating() {
		if (getHeatingEnable() == 0) {
			return false;
		}
		return getHeating() == 1 || getDhwActive() == 1;
	}

	public boolean isCooling() {
		return getCooling() == 1;
	}

	public int[] getNextProgramPoint() {
		List<List<Integer>> program;
		// Reads the raw season field rather than getSeason, so the model "3" inversion does not
		// affect this choice.
		if ("1".equalsIgnoreCase(season)) {
			program = getProgramWeek();
		} else {
			program = getProgramCool();
		}

		Calendar calendar = Calendar.getInstance();
		// Calendar numbers Sunday 1, so days run from 0 (Sunday) to 6. Slots count half hours, so
		// 14:45 gives 14 × 2 + 45 / 30 = 29.
		int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// 每天 48 个半小时程序点
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY) * 2 + calendar.get(Calendar.MINUTE) / 30;
		int currentTemp = program.size() > 0 ? program.get(currentDay).get(currentHour) : 0;
		if (program.size() == 0) {
			// No program for the season: the same result as a program that never changes.
			return new int[] { 6, 47, currentTemp, currentTemp };
		}
		// The labeled break leaves both loops at the first differing slot and skips the
		// assignments after the inner loop. If no slot differs, those assignments leave day 13,
		// slot 47, which wraps to day 6. The scan covers today from the current slot, then each
		// day through index 13, using date % 7.
		int nextDay = 0;
		int nextHour = 0;
		// 两周内查找温度与当前不同的第一个程序点，找不到时停在最后一个点
		search: for (int date = currentDay; date < 14; date++) {
			int startTime = date == currentDay ? currentHour : 0;
			for (int time = startTime; time < 48; time++) {
				if (currentTemp != program.get(date % 7).get(time)) {
					nextDay = date;
					nextHour = time;
					break search;
				}
			}
			nextDay = date;
			nextHour = 47;
		}
		// When nothing changes after the first change, the result is day 13, slot 47, replacing
		// the first search's result. currentTemp then becomes changedTemp, which stays 0 if no
		// change was found at all.
		if (getAdvance() == 1) {
			// 提前模式：跳过下一个程序段，查找再下一次温度变化的程序点
			int changedTemp = 0;
			boolean changed = false;
			for (int date = currentDay; date < 14; date++) {
				int startTime = date == currentDay ? currentHour : 0;
				for (int time = startTime; time < 48; time++) {
					int temp = program.get(date % 7).get(time);
					if (!changed) {
						if (currentTemp != temp) {
							changedTemp = temp;
							changed = true;
						}
					} else if (changedTemp != temp) {
						// For example, slots 10 to 14 holding 18, 18, 21, 21, 16, with current
						// slot 10, return slot 14 with 21 and 16.
						return new int[] { date % 7, time, changedTemp, temp };
					}
				}
				nextDay = date;
				nextHour = 47;
			}
			currentTemp = changedTemp;
		}
		// 分别存储: 下个程序点的天，小时，当前温度，下个程序点的温度
		int day = nextDay % 7;
		// Without advance, that same example gives slot 12 with 18 and 21. A program with no
		// change gives the last value equal to currentTemp.
		return new int[] { day, nextHour, currentTemp, program.get(day).get(nextHour) };
	}
}
