/*
 * Room screen callbacks: loading the room list and thermostat info, several setters that report
 * only success, and OutTempDepBean and weather data. Weather is the only request here with its own
 * failure callback, onGetWeatherFail, which carries a message.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;

import velnorio.com.common.base.BaseView;

public interface RoomUIView extends BaseView {
    void onGetRoomListSuccess(WiFiBoxRespone data);
    void getThermostatInfoSuccess(ThermostatsInfoBean data);
    void changeRoomNameSuccess();
    void setHolidayEndTimeSuccess();
    void onGetTherDatasSuccess(Room196Bean data);
    void onGetProgram196Success(ProgramRespone data);
    void setSeasonSuccess();
    void setTempProgramSuccess();
    void setFrostTempSuccess();
    void setCEFTempSuccess();
    void setSeasonMenuSuccess();
    void setTempUnitSuccess();
    void onSetModeSuccess();
    void onGetOutTempDepSuccess(OutTempDepBean data);
    void onGetWeatherSuccess(WeatherBean data);
    void onGetWeatherFail(String msg);
    void setRoomTempSuccess();
    void setTempSuccess();
}
