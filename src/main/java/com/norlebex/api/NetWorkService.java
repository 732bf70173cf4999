/*
 * Declares the app's HTTP API as a Retrofit interface, so each method is one endpoint and Retrofit
 * builds its implementation at runtime. Read calls are GETs that put the user id, WiFi box id and
 * token into path segments, with a thermostat id, day or index added where one resource is picked
 * out. Write calls are form-encoded PUTs or POSTs whose whole body comes from the caller's map, so
 * field names are set by callers and not here. Most replies are parsed into BaseResponse wrapping
 * a bean, String or list. Each method returns an RxJava 1 Observable, and no request is sent until
 * it is subscribed.
 */
package com.norlebex.api;

import com.norlebex.beans.AlarmRecordBean;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.DeviceModel;
import com.norlebex.beans.LoginRepone;
import com.norlebex.beans.MaxTempPointBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Program196Bean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.beans.SimpleBean;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import velnorio.com.common.base.BaseResponse;

public interface NetWorkService {
    @GET("wifi_boxes/weather/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<WeatherBean>> getWeatherInfo(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    /**
     * The extra index segment selects which value to read; it is passed as a String and inserted
     * as given, so the caller formats it.
     */
    @GET("Boilers/TSP/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/index/{index}")
    Observable<BaseResponse<String>> getTspValue(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("index") String index);

    @FormUrlEncoded
    @PUT("Boilers/TSP")
    Observable<BaseResponse<String>> setTspValue(@FieldMap Map<String, String> map);

    /**
     * Differs from the Thermostats/program_196 write below by both the final segment and the
     * lowercase first segment; the path is sent exactly as written.
     */
    @FormUrlEncoded
    @PUT("thermostats/program_177")
    Observable<BaseResponse<String>> updateHeat177Program(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/advance")
    Observable<BaseResponse<String>> setTempProgram(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/program_196")
    Observable<BaseResponse<String>> updateheatProgram(@FieldMap Map<String, String> map);

    /**
     * Unlike most writes here the map takes Object values; Retrofit turns each into a string
     * through its converter, by default toString(), so an Integer 3 is sent as "3" and a List as
     * its toString() text.
     */
    @FormUrlEncoded
    @PUT("thermostats/program_apply")
    Observable<BaseResponse<String>> ApplyTo(@FieldMap Map<String, Object> map);

    /**
     * A leading '/' makes Retrofit resolve this path from the host root and drop any path part of
     * the base URL, which is how the user endpoints reach a different prefix on the same host. The
     * credentials and Random travel as URL query parameters, and a null Random is left out of the
     * URL.
     */
    @GET("/BeSMART_release/v1/api/iOS/users/login_new")
    Observable<BaseResponse<LoginRepone>> login(@Query("username") String username, @Query("password") String password, @Query("Random") String Random);

    /**
     * Shares the login path with the GET above; only the HTTP method and the form body tell the
     * server that this is the sub-account login.
     */
    @FormUrlEncoded
    @PUT("/BeSMART_release/v1/api/iOS/users/login_new")
    Observable<BaseResponse<LoginRepone>> loginSubAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("/BeSMART_release/v1/api/iOS/users")
    Observable<BaseResponse<String>> setUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("/BeSMART_release/v1/api/iOS/users/password")
    Observable<BaseResponse<String>> changePassword(@FieldMap Map<String, String> map);

    /**
     * Deletion is requested with a GET carrying only user id and token, so every subscription to
     * the returned Observable sends the removal again.
     */
    @GET("/BeSMART_release/v1/api/iOS/users/remove/user_id/{user_id}/token/{token}")
    Observable<BaseResponse<String>> removeAccount(@Path("user_id") String user_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("/BeSMART_release/v1/api/iOS/users/email_new")
    Observable<BaseResponse<String>> changeEmail(@FieldMap Map<String, String> map);

    /**
     * One of the few POSTs in the API; registration has no token yet, so all of its data,
     * including any identity fields, must be in the map.
     */
    @FormUrlEncoded
    @POST("/BeSMART_release/v1/api/iOS/users/register")
    Observable<BaseResponse<String>> Register(@FieldMap Map<String, String> map);

    /**
     * Returns the boiler data in one bean, while the single-value boiler reads below each return a
     * SimpleBean from their own endpoint.
     */
    @GET("Boilers/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<BoilerData>> getBoilerData(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Boilers/reset")
    Observable<BaseResponse<String>> resetBoiler(@FieldMap Map<String, String> map);

    @GET("Boilers/unit/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getBoilerUnit(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Boilers/unit")
    Observable<BaseResponse<String>> setBoilerUnit(@FieldMap Map<String, String> map);

    @GET("Boilers/technical_datas/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<BoilerTechBean>> getBoilerTechData(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    /**
     * The reply is parsed straight into MaxTempPointBean with no BaseResponse wrapper, so callers
     * cannot check a shared status field here. It also takes a single dId query value in place of
     * the user, box and token path segments.
     */
    @GET("BoilerTech/getMaxTempSetPoint.php")
    Observable<MaxTempPointBean> getMaxTempSetPoint(@Query("dId") String dId);

    @GET("Boilers/flow_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getFlowTemp(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/flues_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getFlueTemp(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/heating_set_point/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getHeatPoint(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/return_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getReturnTemp(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/system_pressure/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getSystemPressure(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Boilers/heat_target_temp")
    Observable<BaseResponse<String>> setBoilerHeatTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Boilers/work_mode")
    Observable<BaseResponse<String>> setBoilerMode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Boilers/dhw_target_temp")
    Observable<BaseResponse<String>> setDHWTemp(@FieldMap Map<String, String> map);

    @GET("Boilers/dhw_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getHomeHotTemp(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/dhw_set_point/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getHomeHotPoint(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    /**
     * The day segment picks one day's DHW schedule, and the reply is a plain list of integers that
     * callers read by position.
     */
    @GET("Boilers/dhw_program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/day/{day}")
    Observable<BaseResponse<List<Integer>>> getProgram196DHW(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("day") String day);

    /**
     * Writes the DHW program with Object values, so schedule values are stringified by the
     * converter as explained for ApplyTo.
     */
    @FormUrlEncoded
    @PUT("Boilers/dhw_program")
    Observable<BaseResponse<String>> UpdatePro196Dhw(@FieldMap Map<String, Object> map);

    @GET("Boilers/dhw_program_enable/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<String>> getDHWSwitch(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Boilers/dhw_program_enable")
    Observable<BaseResponse<String>> setDHWSwitch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Boilers/dhw_program_apply")
    Observable<BaseResponse<String>> ApplyDHW(@FieldMap Map<String, Object> map);

    /**
     * Posts to a .php script resolved against the base URL, not to the REST-style Boilers path
     * used by the other DHW writes.
     */
    @FormUrlEncoded
    @POST("setProgramTimeTempDHW.php")
    Observable<BaseResponse<String>> setTimeTemp(@FieldMap Map<String, String> map);

    @GET("Boilers/modulation_ratio/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getModuRatio(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/flame_status/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getFlameStatus(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/heat_exchanger_hours_amassed/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getFlameHours(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/worked_hours_in_heating/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getHeatingHours(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/dhw_flow_rate/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getHotWaterFlowRate(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/worked_hours_in_dhw/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getDomesticHours(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @GET("Boilers/external_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<SimpleBean>> getOutTemp(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    /**
     * Returns every alarm record as a list inside the response; an empty list is a normal reply,
     * not an error.
     */
    @GET("Boilers/alarm_records/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<List<AlarmRecordBean>>> getErrorList(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    /**
     * Same script-style endpoint family as setTimeTemp but sent as a PUT; the server receives
     * whatever fields the caller put in the map.
     */
    @FormUrlEncoded
    @PUT("setProgramTimeTemp.php")
    Observable<BaseResponse<String>> setProgramTimeTemp(@FieldMap Map<String, String> map);

    /**
     * Without a day segment this reads the whole program for one thermostat; getProgram196 below
     * adds the day segment to fetch one day.
     */
    @GET("Thermostats/program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}")
    Observable<BaseResponse<ProgramRespone>> getProgram196All(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id);

    /**
     * Same URL as getRoomList; the two methods differ only in the type Gson-style conversion
     * targets, so changing the server payload affects both.
     */
    @GET("Wifi_boxes/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<WiFiBoxRespone>> getDevicesOnBox(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Thermostats/remove")
    Observable<BaseResponse<String>> RemoveThermostat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Wifi_boxes/unbind")
    Observable<BaseResponse<String>> RemoveDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/program_cool")
    Observable<BaseResponse<String>> UpdateProCool(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/program_cool_apply")
    Observable<BaseResponse<String>> ApplyCool(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @PUT("Wifi_boxes/bind")
    Observable<BaseResponse<String>> BindDevice(@FieldMap Map<String, String> map);

    @GET("Users/info/user_id/{user_id}/token/{token}")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Path("user_id") String user_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Wifi_boxes/time")
    Observable<BaseResponse<String>> SyncTime(@FieldMap Map<String, String> map);

    /**
     * Same URL as getRoomData196; the shared reply is parsed into RoomDataBean here and into
     * Room196Bean there, so callers pick the method by the bean they need.
     */
    @GET("Thermostats/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}")
    Observable<BaseResponse<RoomDataBean>> getRoomData(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id);

    @GET("Thermostats/data_177/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}")
    Observable<BaseResponse<RoomDataBean>> getRoomData177(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id);

    /**
     * Parses the Thermostats/data reply as Room196Bean; fields that bean lacks are ignored and
     * missing ones stay at defaults under typical JSON converters.
     */
    @GET("Thermostats/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}")
    Observable<BaseResponse<Room196Bean>> getRoomData196(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id);

    /**
     * The day value is inserted into the path as given; the reply is one day's program as
     * Program196Bean, the same type getProgramCool returns for the cooling schedule.
     */
    @GET("Thermostats/program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}/day/{day}")
    Observable<BaseResponse<Program196Bean>> getProgram196(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id, @Path("day") String day);

    @GET("Thermostats/program_cool/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}/day/{day}")
    Observable<BaseResponse<Program196Bean>> getProgramCool(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id, @Path("day") String day);

    @GET("Wifi_boxes/ext_temp_management/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<OutTempDepBean>> getOutTempDependency(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    /**
     * Reads the box data as a list of DeviceModel, whereas getDevicesOnBox reads the same endpoint
     * as a single WiFiBoxRespone object.
     */
    @GET("Wifi_boxes/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<List<DeviceModel>>> getRoomList(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Thermostats/name")
    Observable<BaseResponse<String>> changeRoomName(@FieldMap Map<String, String> map);

    @GET("Wifi_boxes/wifi_signal_strength/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<String>> getWiFiSignal(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Thermostats/temperature")
    Observable<BaseResponse<String>> setTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/unit")
    Observable<BaseResponse<String>> setTempUnit(@FieldMap Map<String, String> map);

    /**
     * Takes only user id and token, so the reply is per user and not tied to a WiFi box.
     */
    @GET("boilers/info/user_id/{user_id}/token/{token}")
    Observable<BaseResponse<BoilerModel>> getBoilerInfo(@Path("user_id") String user_id, @Path("token") String token);

    /**
     * Host-absolute path like the user endpoints, unlike the box-relative Boilers writes elsewhere
     * in this interface.
     */
    @FormUrlEncoded
    @PUT("/BeSMART_release/v1/api/iOS/boilers")
    Observable<BaseResponse<String>> setBoilernfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/season")
    Observable<BaseResponse<String>> setSeason(@FieldMap Map<String, String> map);

    /**
     * Object-valued map like ApplyTo, so numeric temperatures can be passed as numbers and are
     * stringified when the form is built.
     */
    @FormUrlEncoded
    @PUT("Thermostats/temp_all")
    Observable<BaseResponse<String>> setCEFTemp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @PUT("Thermostats/season_menu")
    Observable<BaseResponse<String>> setSeasonMenu(@FieldMap Map<String, String> map);

    @GET("Thermostats/setting/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}")
    Observable<BaseResponse<SettingsBean>> getSettings(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id);

    @GET("thermostats/info/user_id/{user_id}/wifi_box_id/{wifi_box_id}/thermostat_id/{thermostat_id}/token/{token}")
    Observable<BaseResponse<ThermostatsInfoBean>> getThermostatsInfo(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token, @Path("thermostat_id") String thermostat_id);

    @FormUrlEncoded
    @PUT("Thermostats/setting")
    Observable<BaseResponse<String>> setSettings(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/mode")
    Observable<BaseResponse<String>> setMode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("setCoolCETemp.php")
    Observable<BaseResponse<String>> setCoolCETemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/cool_t2_temp")
    Observable<BaseResponse<String>> setCoolT2Temp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/cool_t3_temp")
    Observable<BaseResponse<String>> setCoolT3Temp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/target_temperature")
    Observable<BaseResponse<String>> setRoomTem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Wifi_boxes/ext_temp_management")
    Observable<BaseResponse<String>> setOutTempSource(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/comfort_temperature")
    Observable<BaseResponse<String>> setComfTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/economy_temperature")
    Observable<BaseResponse<String>> setEconTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/frost_temperature")
    Observable<BaseResponse<String>> setFrostTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Thermostats/cef_temp")
    Observable<BaseResponse<String>> setCEF196Temp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("Wifi_boxes/relay_status")
    Observable<BaseResponse<String>> setRelayStatus(@FieldMap Map<String, String> map);

    /**
     * The relay status comes back as a raw String inside BaseResponse; callers parse it
     * themselves, matching the string form that setRelayStatus sends.
     */
    @GET("Wifi_boxes/relay_status/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}")
    Observable<BaseResponse<String>> getRelayStatus(@Path("user_id") String user_id, @Path("wifi_box_id") String wifi_box_id, @Path("token") String token);

    @FormUrlEncoded
    @PUT("Thermostats/holiday_end_time")
    Observable<BaseResponse<String>> setHolidayEndTime(@FieldMap Map<String, String> map);

    /**
     * Like every write here, the map must carry the identifying fields, such as user, box and
     * token, since nothing in the path supplies them.
     */
    @FormUrlEncoded
    @PUT("Boilers/warm_enable")
    Observable<BaseResponse<String>> setWarmEnable(@FieldMap Map<String, String> map);
}
