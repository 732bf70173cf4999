/*
 * Holds the endpoint paths the app's network layer sends requests to, grouped by area: user
 * account, Wi-Fi box and thermostats, boiler readings, schedules and miscellaneous settings. Most
 * paths are relative and resolve against baseUrl, while those built from urlPre start with a slash
 * and so keep only the host of baseUrl under standard URL resolution. Read paths carry brace
 * placeholders such as {user_id} and {token}, which callers must replace by name before sending.
 * Write paths carry no placeholders, so the values that identify the user and device are not in
 * the path.
 */
package com.norlebex.api;

public class NetWorkApi {

	/**
	 * Not final, so other code can reassign it at runtime and every relative path below follows
	 * the change. The trailing slash is needed so that a relative path such as Thermostats/mode is
	 * appended after Android/ rather than replacing that last segment.
	 */
	public static String baseUrl = "https://api.homeboiler.example/BeSMART_release/v1/api/Android/";
	/**
	 * Starts with a slash, so each path built from it is host-absolute: it discards baseUrl's
	 * /BeSMART_release/v1/api/Android/ path and uses the iOS segment instead.
	 */
	public static final String urlPre = "/BeSMART_release";

	/* user api */
	public static final String loginUrl = urlPre + "/v1/api/iOS/users/login_new";
	/**
	 * The account paths built from urlPre share the iOS prefix, so changing baseUrl's path does
	 * not move them; only a change of host does.
	 */
	public static final String registerUrl = urlPre + "/v1/api/iOS/users/register";
	public static final String setUserInfoUrl = urlPre + "/v1/api/iOS/users";
	/**
	 * Unlike its neighbours this path is relative, so it resolves under baseUrl's Android path
	 * rather than the iOS one.
	 */
	public static final String UserInfoUrl = "Users/info/user_id/{user_id}/token/{token}";
	/**
	 * Host-absolute like the other account paths, but it also carries placeholders that must be
	 * filled.
	 */
	public static final String removeAccount = urlPre + "/v1/api/iOS/users/remove/user_id/{user_id}/token/{token}";
	public static final String changePassword = urlPre + "/v1/api/iOS/users/password";
	public static final String changeEmail = urlPre + "/v1/api/iOS/users/email_new";

	/*box api */
	public final static String getRoomlist = "Wifi_boxes/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	/**
	 * Write paths such as this one carry no placeholders, so the thermostat and user values are
	 * not in the path itself.
	 */
	public final static String setRoomTempUrl = "Thermostats/target_temperature";
	public static final String setModeUrl = "Thermostats/mode";
	/**
	 * Here the segment order is user_id, wifi_box_id, token, thermostat_id; other templates order
	 * them differently, so substitution must go by placeholder name, not by position.
	 */
	public static final String getRoomData = "Thermostats/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";
	public static final String setTempProgramUrl = "Thermostats/advance";
	public static final String setFrostTempUrl = "Thermostats/frost_temperature";
	public  static final String resetBoilerUrl = "Boilers/reset";
	public final static String BindDeviceUrl = "Wifi_boxes/bind";
	public final static String RemoveDeviceUrl = "Wifi_boxes/unbind";
	public final static String RemoveThermostatUrl = "Thermostats/remove";
	public final static String setSeasonUrl = "Thermostats/season";
	public final static String changeRoomNameUrl = "Thermostats/name";
	/**
	 * Ends in .php but is still relative, so it resolves under baseUrl like the other relative
	 * paths.
	 */
	public final static String setCoolCEUrl = "setCoolCETemp.php";
	public final static String setCEFTempUrl = "Thermostats/temp_all";
	public final static String setEconTempUrl = "Thermostats/economy_temperature";
	public final static String setComfTempUrl = "Thermostats/comfort_temperature";
	public final static String setCEF196TempUrl = "Thermostats/cef_temp";
	/**
	 * The same string as getRoomlist, so both constants reach the same endpoint.
	 */
	public static final String boilerConnectionUrl = "Wifi_boxes/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String HolidayEndTimeUrl = "Thermostats/holiday_end_time";
	public final static String SyncTimeUrl = "Wifi_boxes/time";



	/*boiler api */
	public static final String setBoilerUnitUrl = "Boilers/unit";
	/**
	 * Built from urlPre, so it targets the iOS path even though the other boiler paths are
	 * relative to baseUrl.
	 */
	public final static String setBoilerInfoUrl = urlPre +  "/v1/api/iOS/boilers";
	public final static String setBoilerModeUrl = "Boilers/work_mode";
	public final static String setDHWTempUrl = "Boilers/dhw_target_temp";
	public final static String setHeatTempUrl = "Boilers/heat_target_temp";
	public static final String setBoilerWarmEnableUrl = "Boilers/warm_enable";

	/**
	 * Same resource as setBoilerUnitUrl; the read form appends the user, box and token segments.
	 */
	public final static String getBoilerUnitUrl = "Boilers/unit/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerInfoUrl = "boilers/info/user_id/{user_id}/token/{token}";
	public final static String getErrorListUrl = "Boilers/alarm_records/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerDataUrl = "Boilers/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	/**
	 * This and the boiler reads that follow share one tail,
	 * /user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}, and differ only in the metric
	 * segment.
	 */
	public final static String getBoilerFlowTempUrl = "Boilers/flow_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerSysPressureUrl = "Boilers/system_pressure/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerFlueTempUrl = "Boilers/flues_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerDomesticHoursUrl = "Boilers/worked_hours_in_dhw/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerHeatingHoursUrl = "Boilers/worked_hours_in_heating/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerFlameHoursUrl = "Boilers/heat_exchanger_hours_amassed/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerModuRatioUrl = "Boilers/modulation_ratio/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerReturnTempUrl = "Boilers/return_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerHomeHotTempUrl = "Boilers/dhw_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerHotWaterFlowRateUrl = "Boilers/dhw_flow_rate/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerHeatPointUrl = "Boilers/heating_set_point/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerHomeHotPointUrl = "Boilers/dhw_set_point/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	/**
	 * Has no placeholders, unlike the boiler reads around it.
	 */
	public final static String getBoilerMaxTempUrl = "BoilerTech/getMaxTempSetPoint.php";
	public final static String getBoilerOutTempUrl = "Boilers/external_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public static final String getBoilerTechDataUrl = "Boilers/technical_datas/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getBoilerFlameStatusUrl = "Boilers/flame_status/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";




	/*remote control api*/
	public final static String getDHWSwitchUrl = "Boilers/dhw_program_enable/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String setDHWSwitchUrl = "Boilers/dhw_program_enable";
	public final static String setTempUnitUrl = "Thermostats/unit";
	public final static String setTempUrl = "Thermostats/temperature";
	/**
	 * Places thermostat_id before token, the reverse of getRoomData and getSettingsUrl.
	 */
	public final static String getThermostatsInfoUrl = "thermostats/info/user_id/{user_id}/wifi_box_id/{wifi_box_id}/thermostat_id/{thermostat_id}/token/{token}";

	/* room setting api */
	public final static String setSeasonMenuUrl = "Thermostats/season_menu";
	public static final String getSettingsUrl = "Thermostats/setting/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";
	public static final String setSettingsUrl = "Thermostats/setting";



	/*  schedule */
	public final static String getProgram196Url = "Thermostats/program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}/day/{day}";
	/**
	 * Identical to getProgram196Url but without the trailing day segment.
	 */
	public final static String getProgramAll196Url = "Thermostats/program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";
	public final static String getProgramCoolUrl = "Thermostats/program_cool/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}/day/{day}";
	public final static String getProgram196DHWUrl = "Boilers/dhw_program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/day/{day}";
	/**
	 * The same string as getRoomData.
	 */
	public final static String getRoomData196 = "Thermostats/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";
	public final static String getWeatherUrl = "wifi_boxes/weather/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public final static String getOutTempSource = "Wifi_boxes/ext_temp_management/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	/**
	 * Write counterpart of getOutTempSource: the same resource path without the user, box and
	 * token segments.
	 */
	public final static String setOutTempSource = "Wifi_boxes/ext_temp_management";
	public final static String updateCoolProUrl = "Thermostats/program_cool";
	public final static String updateHeatProgram177Url = "thermostats/program_177";
	public final static String updateHeatProgram196Url = "Thermostats/program_196";
	public final static String updateDHWProUrl = "Boilers/dhw_program";
	public final static String ApplyCoolUrl = "Thermostats/program_cool_apply";
	public final static String ApplyToUrl = "thermostats/program_apply";
	public final static String ApplyDHWUrl = "Boilers/dhw_program_apply";


	/*others */
	public static final String getRelayStatus = "Wifi_boxes/relay_status/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	public static final String setRelayStatusUrl = "Wifi_boxes/relay_status";
	/**
	 * Besides the usual three placeholders, also needs {index}, so a caller that fills only
	 * user_id, wifi_box_id and token leaves a literal brace in the URL.
	 */
	public final static String getTspValueUrl = "Boilers/TSP/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/index/{index}" ;
	public final static String setTspUrl = "Boilers/TSP";
	/**
	 * This and setProTimeTempUrl are relative .php paths without placeholders.
	 */
	public static final String  setProgramTimeTempUrl = "setProgramTimeTemp.php";
	public static final String  setProTimeTempUrl = "setProgramTimeTempDHW.php";
	public static final String getWiFiSignal = "Wifi_boxes/wifi_signal_strength/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";
	/**
	 * Differs from getRoomData only in the data_177 segment; the placeholders and their order are
	 * the same.
	 */
	public static final String getRoomData177 = "Thermostats/data_177/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";
	public static final String setCoolT2Url = "Thermostats/cool_t2_temp";
	/**
	 * Pairs with setCoolT2Url and differs only in the last path segment.
	 */
	public static final String setCoolT3Url = "Thermostats/cool_t3_temp";
}
