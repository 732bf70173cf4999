/*
 * View callbacks for boiler data, boiler technical data, the device list, RoomDataBean and
 * OutTempDepBean results; the device list arrives as a WiFiBoxRespone.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.WiFiBoxRespone;

import velnorio.com.common.base.BaseView;

public interface ChooseLogoView extends BaseView {
    void onGetBoilerDataSuccess(BoilerData data);
    void onGetBoilerTechnicalSuccess(BoilerTechBean data);
    void ongetDevicesSuccess(WiFiBoxRespone data);
    void onGetTherDatasSuccess(RoomDataBean data);
    void onGetOutTempSourceSuccess(OutTempDepBean data);
}
