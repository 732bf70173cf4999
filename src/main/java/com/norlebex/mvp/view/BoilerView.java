/*
 * View callbacks that receive boiler data, OutTempDepBean and weather results, each delivered as
 * its own bean type.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.BoilerData;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.WeatherBean;

import velnorio.com.common.base.BaseView;

public interface BoilerView extends BaseView {
    void onGetBoilerDataSuccess(BoilerData data);
    void onGetOutTempDepSuccess(OutTempDepBean data);
    void onGetWeatherSuccess(WeatherBean data);
}
