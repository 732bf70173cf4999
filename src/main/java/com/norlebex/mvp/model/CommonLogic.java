/*
 * Wraps server endpoints of NetWorkService in methods that each return the service's rx Observable
 * unchanged, for callers to subscribe to. Every method follows the same path: get HttpUtils for
 * the given Context, set disk and memory cache loading to false, take the client from
 * getRetofitClinet, build a NetWorkService and make one call. Read methods fill in the user id,
 * current box id, token and, for some, the current thermostat id from static ParamsMapUtils
 * getters. Those values must be set before the call, and they are fixed at the moment the method
 * runs. Write methods forward the caller's map as is, so the caller must put any ids and token
 * into it.
 */
package com.norlebex.mvp.model;

import android.content.Context;

import com.norlebex.api.NetWorkService;
import com.norlebex.api.ParamsMapUtils;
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

import rx.Observable;

import velnorio.com.common.base.BaseModel;
import velnorio.com.common.base.BaseResponse;
import velnorio.com.common.net.HttpUtils;

/**
 * Holds no fields, so each call builds its own NetWorkService. The only shared state these methods
 * touch is whatever ParamsMapUtils and HttpUtils keep.
 */
public class CommonLogic implements BaseModel {


    /**
     * Returns the Observable without subscribing, so threading, retries and error handling are up
     * to the caller. The credentials go out exactly as given, with no trimming or encoding here,
     * so any processing of loginPwd must happen before this call.
     */
    public Observable<BaseResponse<LoginRepone>> doLogin(Context mContext, String loginName, String loginPwd, String version, String random) {
        // Both cache flags are set on the object HttpUtils.getInstance returns for mContext before
        // getRetofitClinet is called, so the client is taken after both flags read false. Every
        // method in this class repeats this chain.
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // This reads nothing from ParamsMapUtils, so it does not depend on a stored user id, box
        // or token. It sends loginName, loginPwd and random.
        return mNetWorkService.login(loginName, loginPwd, random);
    }

    /**
     * Forwards mapCustom to the service's Register unchanged. Nothing is added from
     * ParamsMapUtils, so the map must hold every field the endpoint needs.
     */
    public Observable<BaseResponse<String>> Register(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.Register(mapCustom);
    }

    /**
     * Calls the service method named setOutTempSource, not one named after this method, so search
     * the interface for that name when changing it. The map goes through unchanged.
     */
    public Observable<BaseResponse<String>> SetOutTempDependency(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setOutTempSource(mapCustom);

    }

    /**
     * The three session values are read from ParamsMapUtils when this method runs. Switching the
     * current box afterwards does not change a request already built. The reply is parsed into
     * OutTempDepBean.
     */
    public Observable<BaseResponse<OutTempDepBean>> getOutTempDependency(Context mContext) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.getOutTempDependency(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Unlike getRoomData177 and getRoomData196, this takes the thermostat id from the caller,
     * while user, box and token still come from ParamsMapUtils. The result type RoomDataBean
     * matches getRoomData177.
     */
    public Observable<BaseResponse<RoomDataBean>> getRoomData(Context mContext, String thermostatId) {
        NetWorkService networkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkService.getRoomData(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), thermostatId);
    }

    /**
     * Scoped by user, current box and token only. The result is a BoilerData inside BaseResponse.
     */
    public Observable<BaseResponse<BoilerData>> getBoilerData(Context mContext) {
        NetWorkService networkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkService.getBoilerData(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Delegates to getWiFiSignal on the service. The reply body is a plain String, so any parsing
     * of the signal value is left to the subscriber.
     */
    public Observable<BaseResponse<String>> getWifiSinal(Context mContext) {
        NetWorkService networkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkService.getWiFiSignal(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());

    }

    /**
     * The result is a String. A null boxId is passed straight to the service, because nothing here
     * checks it.
     */
    public Observable<BaseResponse<String>> getRelayStatus(Context mContext, String boxId) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // This is the only box-scoped read that takes the box id from its caller instead of
        // ParamsMapUtils. It sends the user id, the given box id and the token.
        return networkSerivece.getRelayStatus(ParamsMapUtils.getUserId(), boxId, ParamsMapUtils.getToken());

    }


    /**
     * The result is a Program196Bean for the given day, the same type getProgramCool returns, so
     * subscribers of both can read one model.
     */
    public Observable<BaseResponse<Program196Bean>> getProgram196(Context mContext, String day) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // This sends the current thermostat id from ParamsMapUtils along with the caller's day.
        // The thermostat must be selected before the call, and day is passed through unchanged.
        return networkSerivece.getProgram196(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId(), day);
    }

    /**
     * If ParamsMapUtils has no current thermostat, whatever getCurrentTherId returns is sent as
     * is, because no check is made here.
     */
    public Observable<BaseResponse<ProgramRespone>> getProgram196All(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // This is the same id set as getProgram196 without day, and the result is a
        // ProgramRespone.
        return networkSerivece.getProgram196All(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId());
    }

    /**
     * Reads the switch state as a String scoped by user, box and token. setDHWSwitch writes it,
     * but it builds its body through ParamsMapUtils rather than from a caller map.
     */
    public Observable<BaseResponse<String>> getDHWSwitch(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getDHWSwitch(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * The reply is a List of Integer values rather than a bean. An empty or null list reaches the
     * subscriber unchanged, since no mapping happens here.
     */
    public Observable<BaseResponse<List<Integer>>> getProgram196DHW(Context mContext, String day) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // Unlike getProgram196 and getProgramCool, this sends no thermostat id. The request is
        // scoped by user, box and token plus day only.
        return networkSerivece.getProgram196DHW(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), day);
    }

    /**
     * Returns Program196Bean, the same type as getProgram196, so a screen can render both replies
     * with one model.
     */
    public Observable<BaseResponse<Program196Bean>> getProgramCool(Context mContext, String day) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // This sends the same ids as getProgram196: user, box, token, the current thermostat id
        // and day.
        return networkSerivece.getProgramCool(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId(), day);
    }

    /**
     * This is the only write method that takes no map. ParamsMapUtils.setWarmEnableParams turns
     * the int enable into the request body, so that method, not this one, decides which keys are
     * sent and whether session ids are added. setWarmEnable, by contrast, posts the caller's map
     * to a different service method.
     */
    public Observable<BaseResponse<String>> setDHWSwitch(Context mContext, int enable) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setDHWSwitch(ParamsMapUtils.setWarmEnableParams(enable));
    }


    /**
     * Sends mapCustom unchanged to setTimeTemp. setProgramTimeTemp is a separate service call with
     * its own map.
     */
    public Observable<BaseResponse<String>> setTimeTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setTimeTemp(mapCustom);
    }

    /**
     * Takes Map<String, Object> rather than Map<String, String>, so values other than strings can
     * go into the body without being converted first. ApplyCool, ApplyTo, UpdatePro196DHW and
     * setCEFTemp use the same map type.
     */
    public Observable<BaseResponse<String>> ApplyDHW(Context mContext, Map<String, Object> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.ApplyDHW(mapCustom);
    }

    /**
     * Uses the same Object-valued map as ApplyDHW and passes it to ApplyCool on the service
     * without changes.
     */
    public Observable<BaseResponse<String>> ApplyCool(Context mContext, Map<String, Object> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.ApplyCool(mapCustom);

    }

    /**
     * Calls UpdatePro196Dhw, ending in a lower-case hw, on the service. The map is Object-valued
     * like the one for ApplyDHW.
     */
    public Observable<BaseResponse<String>> UpdatePro196DHW(Context mContext, Map<String, Object> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.UpdatePro196Dhw(mapCustom);
    }

    /**
     * Unlike UpdatePro196DHW, this takes a String-valued map, so the caller must turn every value
     * into text.
     */
    public Observable<BaseResponse<String>> UpdateProCool(Context mContext, Map<String, String> mapCustom) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.UpdateProCool(mapCustom);
    }


    /**
     * Calls getBoilerUnit on the service. The reply is a SimpleBean, the same wrapper type the
     * single-value reads below use.
     */
    public Observable<BaseResponse<SimpleBean>> getUnit(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getBoilerUnit(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Returns one BoilerTechBean for the box, whereas each getter that follows fetches a single
     * value as a SimpleBean.
     */
    public Observable<BaseResponse<BoilerTechBean>> getBoilerTechDatas(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getBoilerTechData(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * This starts a run of SimpleBean reads that differ only in the service method called. Each
     * one sends user id, current box id and token in that order.
     */
    public Observable<BaseResponse<SimpleBean>> getOutTemp(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getOutTemp(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * The service method is getSystemPressure, spelled differently from this method's name.
     */
    public Observable<BaseResponse<SimpleBean>> getSystempPressure(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getSystemPressure(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Each of these reads is a separate request, so showing several values costs one round trip
     * per method. getBoilerTechDatas returns its BoilerTechBean in a single call.
     */
    public Observable<BaseResponse<SimpleBean>> getHeatPoint(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getHeatPoint(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Scoped by the same three session values as getHeatPoint. If the current box changes between
     * the two calls, they read different boxes.
     */
    public Observable<BaseResponse<SimpleBean>> getHomeHotPoint(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getHomeHotPoint(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * The SimpleBean reply is handed on as is. Nothing here consults getUnit or converts the
     * value.
     */
    public Observable<BaseResponse<SimpleBean>> getFlowTemp(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getFlowTemp(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Sends the same three ids as getFlowTemp; only the service method differs.
     */
    public Observable<BaseResponse<SimpleBean>> getReturnTemp(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getReturnTemp(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Calls getHomeHotTemp on the service. This is a different endpoint from getHomeHotPoint, even
     * though both take the same ids.
     */
    public Observable<BaseResponse<SimpleBean>> getHomeHotTemp(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getHomeHotTemp(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * User id, current box id and token are read at call time. Empty values from ParamsMapUtils
     * are sent without any check.
     */
    public Observable<BaseResponse<SimpleBean>> getFlueTemp(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getFlueTemp(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * The result is a SimpleBean like the temperature reads, so the subscriber must read the
     * status from that bean's fields.
     */
    public Observable<BaseResponse<SimpleBean>> getFlameStatus(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getFlameStatus(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Calls getModuRatio with the session ids. Nothing here scales or rounds the returned value.
     */
    public Observable<BaseResponse<SimpleBean>> getModuRatio(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getModuRatio(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Like the other reads, this builds a new NetWorkService for this call alone, so no client
     * object is kept between it and the counter queries that follow.
     */
    public Observable<BaseResponse<SimpleBean>> getHotWaterFlowRate(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getHotWaterFlowRate(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * The flame, heating and domestic counters are fetched by three separate methods with
     * identical arguments.
     */
    public Observable<BaseResponse<SimpleBean>> getFlameHours(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getFlameHours(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Calls getHeatingHours with user id, current box id and token.
     */
    public Observable<BaseResponse<SimpleBean>> getHeatingHours(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getHeatingHours(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * This is the last of the counter reads. Its service call takes the same three ids in the same
     * order.
     */
    public Observable<BaseResponse<SimpleBean>> getDomesticHours(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getDomesticHours(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * This call differs from the rest in two ways. The device id comes from the caller rather than
     * from ParamsMapUtils, and the result is a bare MaxTempPointBean, not wrapped in BaseResponse,
     * so there is no BaseResponse envelope to inspect.
     */
    public Observable<MaxTempPointBean> getMaxTempSetPoint(Context mContext, String deviceId) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        // Only the device id is sent, with no user id, box id or token, so the answer does not
        // depend on the box currently selected.
        return mNetWorkService.getMaxTempSetPoint(deviceId);
    }

    /**
     * Writes the unit through setBoilerUnit; getUnit reads it back through the service's
     * getBoilerUnit. The map is forwarded as given.
     */
    public Observable<BaseResponse<String>> setBoilerUnit(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setBoilerUnit(mapCustom);
    }

    /**
     * Needs the current thermostat id as well as the box. The reply is a Room196Bean, a different
     * type from the RoomDataBean that getRoomData177 and getRoomData return.
     */
    public Observable<BaseResponse<Room196Bean>> getRoomData196(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getRoomData196(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId());
    }

    /**
     * Takes no thermostat argument, unlike getRoomData, and reads the id from
     * ParamsMapUtils.getCurrentTherId instead, so a thermostat must be selected first.
     */
    public Observable<BaseResponse<RoomDataBean>> getRoomData177(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getRoomData177(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId());
    }

    /**
     * Posts the caller's map unchanged. This class adds no timestamp, so any time value must
     * already be in mapCustom.
     */
    public Observable<BaseResponse<String>> SyncTime(Context mContext, Map<String, String> mapCustom) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.SyncTime(mapCustom);
    }

    /**
     * Returns a WiFiBoxRespone for the box that ParamsMapUtils reports as current, so a box must
     * be chosen before the call.
     */
    public Observable<BaseResponse<WiFiBoxRespone>> getDevicesOnBox(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getDevicesOnBox(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * An account-level read that sends only user id and token, so the request is the same
     * whichever box is current.
     */
    public Observable<BaseResponse<UserInfoBean>> getUserInfo(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getUserInfo(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken());

    }

    /**
     * Sends no box id either, although the reply is a BoilerModel. Compare getBoilerData, which is
     * scoped to the current box.
     */
    public Observable<BaseResponse<BoilerModel>> getBoilerInfo(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getBoilerInfo(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken());
    }

    /**
     * Calls RemoveDevice on the service. Which device is meant is defined only by the keys the
     * caller puts in mapCustom.
     */
    public Observable<BaseResponse<String>> RemoveDev(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.RemoveDevice(mapCustom);
    }

    /**
     * Posts the caller's map to setMode unchanged. setBoilerMode is a separate endpoint.
     */
    public Observable<BaseResponse<String>> setMode(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setMode(mapCustom);
    }

    /**
     * getRelayStatus takes its box id as a parameter, but here any box id must be inside
     * mapCustom, because nothing is added.
     */
    public Observable<BaseResponse<String>> setRelayStatus(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setRelayStatus(mapCustom);
    }

    /**
     * getUserInfo reads ids from ParamsMapUtils, but this adds nothing, so the map must carry the
     * user id and token itself.
     */
    public Observable<BaseResponse<String>> setUserInfo(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setUserInfo(mapCustom);
    }

    /**
     * Calls the service method spelled setBoilernfo, with the map passed through unchanged.
     */
    public Observable<BaseResponse<String>> setBoilerInfo(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setBoilernfo(mapCustom);
    }

    /**
     * Returns a List of DeviceModel for the current box. The list is not filtered or sorted here.
     */
    public Observable<BaseResponse<List<DeviceModel>>> getRoomList(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getRoomList(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * tspNum is passed through as a String after the three session values, in that order.
     */
    public Observable<BaseResponse<String>> getTspValue(Context mContext, String tspNum) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getTspValue(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), tspNum);
    }

    /**
     * Returns the List of AlarmRecordBean for the current box exactly as the service delivers it.
     */
    public Observable<BaseResponse<List<AlarmRecordBean>>> getErrorList(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getErrorList(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Calls changeRoomName, in lower camel case, on the service with the caller's map.
     */
    public Observable<BaseResponse<String>> ChangeRoomName(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.changeRoomName(mapCustom);
    }

    /**
     * This is a different method from RemoveDev because it calls RemoveThermostat. Both take a
     * String-valued map and add nothing to it.
     */
    public Observable<BaseResponse<String>> RemoveThermostat(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.RemoveThermostat(mapCustom);
    }

    /**
     * Forwards the map unchanged, so the end time is sent in whatever format the caller wrote into
     * mapCustom.
     */
    public Observable<BaseResponse<String>> setHolidayEndTime(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setHolidayEndTime(mapCustom);
    }

    /**
     * Calls setRoomTem, spelled without the final p, on the service.
     */
    public Observable<BaseResponse<String>> setRoomTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setRoomTem(mapCustom);
    }

    /**
     * setTemp, setRoomTemp, setEconTemp and setComfTemp are separate endpoints. Each posts the
     * caller's map unchanged.
     */
    public Observable<BaseResponse<String>> setTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setTemp(mapCustom);
    }

    /**
     * Forwards the map to setFrostTemp as is.
     */
    public Observable<BaseResponse<String>> setFrostTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setFrostTemp(mapCustom);
    }

    /**
     * Takes a map the caller builds, whereas setDHWSwitch builds its body from an int through
     * ParamsMapUtils. The two call different service methods.
     */
    public Observable<BaseResponse<String>> setWarmEnable(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setWarmEnable(mapCustom);

    }

    /**
     * getSettings reads the thermostat id from ParamsMapUtils, but here the caller must put any
     * such id into the map.
     */
    public Observable<BaseResponse<String>> setSettings(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setSettings(mapCustom);
    }

    /**
     * Calls BindDevice with mapCustom as given, so the map must contain every identifier the
     * service needs.
     */
    public Observable<BaseResponse<String>> BindDevice(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.BindDevice(mapCustom);
    }

    /**
     * getTspValue sends tspNum as a separate argument, but here that key and its value must be
     * inside mapCustom.
     */
    public Observable<BaseResponse<String>> setTspValue(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setTspValue(mapCustom);
    }

    /**
     * Calls resetBoiler with the caller's map. Nothing here asks for confirmation or retries on
     * failure.
     */
    public Observable<BaseResponse<String>> resetBoiler(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.resetBoiler(mapCustom);
    }

    /**
     * Forwards the map to setEconTemp. Its values are Strings, so the caller must format numeric
     * temperatures first.
     */
    public Observable<BaseResponse<String>> setEconTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setEconTemp(mapCustom);
    }

    /**
     * Calls setDHWTemp on the service, a different endpoint from setDHWSwitch, which uses a body
     * built by ParamsMapUtils.
     */
    public Observable<BaseResponse<String>> setDHWTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setDHWTemp(mapCustom);
    }

    /**
     * Forwards the caller's map to setBoilerHeatTemp unchanged.
     */
    public Observable<BaseResponse<String>> setBoilerHeatTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setBoilerHeatTemp(mapCustom);
    }

    /**
     * Posts the caller's map to setBoilerMode.
     */
    public Observable<BaseResponse<String>> setBoilerMode(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setBoilerMode(mapCustom);
    }

    /**
     * Forwards the map to setComfTemp unchanged.
     */
    public Observable<BaseResponse<String>> setComfTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setComfTemp(mapCustom);
    }

    /**
     * setCoolT2Temp and setCoolT3Temp are handled identically here; only the service method
     * differs.
     */
    public Observable<BaseResponse<String>> setCoolT2Temp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setCoolT2Temp(mapCustom);
    }

    /**
     * Has the same shape as setCoolT2Temp but calls setCoolT3Temp.
     */
    public Observable<BaseResponse<String>> setCoolT3Temp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setCoolT3Temp(mapCustom);
    }

    /**
     * Calls setCoolCETemp with a String-valued map.
     */
    public Observable<BaseResponse<String>> setCoolCETemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setCoolCETemp(mapCustom);
    }

    /**
     * Takes Map<String, Object>, while setCEF196Temp below takes Map<String, String>, so the
     * caller must build a differently typed map for each.
     */
    public Observable<BaseResponse<String>> setCEFTemp(Context mContext, Map<String, Object> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setCEFTemp(mapCustom);
    }

    /**
     * This String-valued counterpart of setCEFTemp calls setCEF196Temp.
     */
    public Observable<BaseResponse<String>> setCEF196Temp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setCEF196Temp(mapCustom);
    }

    /**
     * Calls updateheatProgram, with a lower-case h, on the service.
     */
    public Observable<BaseResponse<String>> UpdateHeatProgram(Context mContext, Map<String, String> mapCustom) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.updateheatProgram(mapCustom);
    }

    /**
     * This is separate from UpdateHeatProgram and calls updateHeat177Program.
     */
    public Observable<BaseResponse<String>> updateHeat177Program(Context mContext, Map<String, String> mapCustom) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.updateHeat177Program(mapCustom);
    }

    /**
     * Uses an Object-valued map like ApplyDHW and ApplyCool, and passes it to the service's
     * ApplyTo.
     */
    public Observable<BaseResponse<String>> ApplyTo(Context mContext, Map<String, Object> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.ApplyTo(mapCustom);
    }

    /**
     * Forwards the map to setTempUnit. setBoilerUnit is a different endpoint.
     */
    public Observable<BaseResponse<String>> setTempUnit(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setTempUnit(mapCustom);
    }

    /**
     * Scoped to the current thermostat as well as the box. The reply is a SettingsBean.
     */
    public Observable<BaseResponse<SettingsBean>> getSettings(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getSettings(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId());
    }

    /**
     * setSeasonMenu and setSeason are separate service calls, and both forward the caller's map.
     */
    public Observable<BaseResponse<String>> setSeasonMenu(Context mContext, Map<String, String> mapCustom) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.setSeasonMenu(mapCustom);
    }

    /**
     * Calls setSeason with mapCustom unchanged.
     */
    public Observable<BaseResponse<String>> setSeason(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setSeason(mapCustom);
    }

    /**
     * Forwards the map to setProgramTimeTemp. setTimeTemp is a different endpoint.
     */
    public Observable<BaseResponse<String>> setProgramTimeTemp(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setProgramTimeTemp(mapCustom);
    }

    /**
     * Calls setTempProgram with the caller's map unchanged.
     */
    public Observable<BaseResponse<String>> setTempProgram(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.setTempProgram(mapCustom);
    }

    /**
     * Sends user, box, token and current thermostat id, the same four values as getSettings and
     * getRoomData196.
     */
    public Observable<BaseResponse<ThermostatsInfoBean>> getThermostatsInfo(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getThermostatsInfo(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentTherId());
    }

    /**
     * Scoped by box rather than only by account, so the reply follows whichever box ParamsMapUtils
     * reports as current.
     */
    public Observable<BaseResponse<WeatherBean>> getWeatherInfo(Context mContext) {
        NetWorkService networkSerivece = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return networkSerivece.getWeatherInfo(ParamsMapUtils.getUserId(), ParamsMapUtils.getCurrentBoxId(), ParamsMapUtils.getToken());
    }

    /**
     * Takes no map. User id and token come from ParamsMapUtils, so the request names whichever
     * account those getters return at call time.
     */
    public Observable<BaseResponse<String>> removeAccount(Context mContext) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.removeAccount(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken());
    }

    /**
     * Forwards the map unchanged. No session values are added, so mapCustom must carry them.
     */
    public Observable<BaseResponse<String>> changePassword(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.changePassword(mapCustom);
    }

    /**
     * This is the last of the account writes, and like changePassword it adds nothing to
     * mapCustom.
     */
    public Observable<BaseResponse<String>> changeEmail(Context mContext, Map<String, String> mapCustom) {
        NetWorkService mNetWorkService = HttpUtils.getInstance(mContext)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetofitClinet()
                .builder(NetWorkService.class);
        return mNetWorkService.changeEmail(mapCustom);
    }


}
