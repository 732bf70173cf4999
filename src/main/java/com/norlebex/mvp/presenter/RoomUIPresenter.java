/*
 * Drives a room and thermostat screen: each public method starts one model request, runs it on an
 * RxJava io thread, delivers the reply on the Android main thread and passes the result or error
 * on to the view. Every subscription is handed to addSubscribe from BasePresenter. The only state
 * the class keeps is the isReading flag, which stops getRoomData196 from starting a second read
 * while one is still pending. Six setters (ECON, comfort, cooling T2, T3, CE and program time
 * temperature) report success by calling getRoomData196 rather than a view success method, so the
 * view learns of those changes through onGetTherDatasSuccess and onGetRoomListSuccess. Most
 * failures reach the view as the throwable's message through showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Program196Bean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.RoomUIView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

/**
 * Presenter with RoomUIView as its view and CommonLogic as its model; mView, mModel and mContext
 * are inherited from BasePresenter, and every method below relies on them already being set.
 */
public class RoomUIPresenter extends BasePresenter<RoomUIView, CommonLogic> {

    // 共用标识，标识是否现在正在获取ThermostatData
    private boolean isReading;

    /**
     * No setup is done here; isReading starts false by Java default, so the first getRoomData196
     * call always goes ahead.
     */
    public RoomUIPresenter() {
    }

    /**
     * 获取房间信息
     */
    public void getRoomDataLite() {
        // The thermostat id comes from ParamsMapUtils.getCurrentTherId() at the moment this method
        // runs, not when the reply arrives; failures are shown with the throwable's message.
        addSubscribe(mModel.getRoomData(mContext, ParamsMapUtils.getCurrentTherId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<RoomDataBean>() {
                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomDataBean bean) {

                    }
                })
        );
    }

    /**
     * 获取196类型的房间数据
     */
    public void getRoomData196() {
        // While an earlier call's room request has not yet reported success or failure, a second
        // call returns here without starting either request, so the device list is not fetched
        // again either.
        if (isReading) {
            return;
        }

        // Set before subscribing and cleared only in the two callbacks of the room-data subscriber
        // below; the device-list request never touches it, so the flag follows the room read
        // alone.
        isReading = true;

        // 获取数据后回调给View
        addSubscribe(mModel.getRoomData196(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Room196Bean>() {
                    @Override
                    public void onSuccess(Room196Bean bean) {
                        // Cleared before notifying the view, so a getRoomData196 call made from
                        // inside onGetTherDatasSuccess is not turned away by the guard.
                        isReading = false;
                        mView.onGetTherDatasSuccess(bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        // Cleared on failure as well, so a later call can retry; this failure
                        // shows no message to the view.
                        isReading = false;
                    }
                })
        );

        // 获取温控器和机器列表的关联
        addSubscribe(mModel.getDevicesOnBox(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WiFiBoxRespone>() {
                    @Override
                    public void onSuccess(WiFiBoxRespone respone) {
                        // This subscription runs separately from the room request, so the room
                        // list and the thermostat data can reach the view in either order.
                        mView.onGetRoomListSuccess(respone);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {

                    }
                }));

    }

    /**
     * 获取177的房间数据
     */
    public void getRoomData177() {
        // Same request-and-report pattern as getRoomDataLite, but the model is given only the
        // context and no thermostat id.
        addSubscribe(mModel.getRoomData177(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<RoomDataBean>() {
                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomDataBean bean) {

                    }
                })
        );
    }

    /**
     * 设置温控器模式
     */
    public void setMode(Map<String, String> params) {
        // The params map goes to the model as given; on success the view gets only
        // onSetModeSuccess, and this presenter does not fetch fresh room data.
        addSubscribe(mModel.setMode(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetModeSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 修改温控器名称
     */
    public void changeRoomName(Map<String, String> params) {
        // Delegates to the model's ChangeRoomName; the reply string is not passed on, and its
        // arrival alone triggers changeRoomNameSuccess.
        addSubscribe(mModel.ChangeRoomName(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.changeRoomNameSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置休假结束时间
     */
    public void setHolidayEndTime(Map<String, String> params) {
        // Same shape as setMode: the params map is forwarded unchanged and success is signalled
        // with setHolidayEndTimeSuccess.
        addSubscribe(mModel.setHolidayEndTime(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setHolidayEndTimeSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置房间的温度
     */
    public void setRoomTemp(Map<String, String> params) {
        // Calls the model's setRoomTemp and reports setRoomTempSuccess; setTemperature further
        // down uses the model's setTemp and a different view callback.
        addSubscribe(mModel.setRoomTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setRoomTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置防冻温度
     */
    public void setFrostTemp(Map<String, String> params) {
        // Success goes straight to setFrostTempSuccess; unlike the ECON and comfort setters, no
        // room data is re-read.
        addSubscribe(mModel.setFrostTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setFrostTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置ECON温度
     */
    public void setEconTemp(Map<String, String> params) {
        addSubscribe(mModel.setEconTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Success is reported by re-reading the room data. If a read is already
                        // pending, the guard in getRoomData196 returns at once and the view sees
                        // only the result of the read already in flight.
                        getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置舒适温度
     */
    public void setComfTemp(Map<String, String> params) {
        addSubscribe(mModel.setComfTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Same refresh-on-success path as setEconTemp, relying on the guard inside
                        // getRoomData196.
                        getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置制冷T2
     */
    public void setCoolT2Temp(Map<String, String> params) {
        addSubscribe(mModel.setCoolT2Temp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The flag is checked here and again inside getRoomData196; either way no
                        // second read starts while one is pending.
                        if(!isReading){
                            getRoomData196();
                        }
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置制冷T3
     */
    public void setCoolT3Temp(Map<String, String> params) {
        addSubscribe(mModel.setCoolT3Temp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Same guarded refresh as setCoolT2Temp.
                        if(!isReading){
                            getRoomData196();
                        }
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置制冷CE
     */
    public void setCoolCETemp(Map<String, String> params) {
        addSubscribe(mModel.setCoolCETemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Same guarded refresh as setCoolT2Temp.
                        if(!isReading){
                            getRoomData196();
                        }
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置全部温度
     */
    public void setTempAll(Map<String, Object> params) {
        // Unlike the other setters this takes Map<String, Object>, so values need not be strings;
        // it calls the model's setCEFTemp and reports setCEFTempSuccess without re-reading room
        // data.
        addSubscribe(mModel.setCEFTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setCEFTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置温度单位
     */
    public void setTempUnit(Map<String, String> params) {
        // The params map is forwarded unchanged; success goes to setTempUnitSuccess with no data
        // refresh.
        addSubscribe(mModel.setTempUnit(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setTempUnitSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置季节菜单
     */
    public void setSeasonMenu(Map<String, String> params) {
        // Same pattern: the params go to the model's setSeasonMenu, and success is signalled
        // through setSeasonMenuSuccess.
        addSubscribe(mModel.setSeasonMenu(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setSeasonMenuSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置系统季节
     */
    public void setSeason(Map<String, String> params) {
        // Same pattern: the params go to the model's setSeason, and success is signalled through
        // setSeasonSuccess.
        addSubscribe(mModel.setSeason(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setSeasonSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置时间程序的温度
     */
    public void setProgramTimeTemp(Map<String, String> params) {
        addSubscribe(mModel.setProgramTimeTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Same guarded refresh as the cooling setters: the room data is re-read
                        // only when no read is pending.
                        if(!isReading){
                            getRoomData196();
                        }
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置高级程序设置
     */
    public void setAdvance(Map<String, String> params) {
        // Sends the params through the model's setTempProgram and reports setTempProgramSuccess.
        addSubscribe(mModel.setTempProgram(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setTempProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取指定住宅的每天编程模式
     * @param day the day whose program is read
     */
    public void getProgram196(int day) {
        // The int day is sent as its decimal string, e.g. 12 becomes "12".
        addSubscribe(mModel.getProgram196(mContext, day + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean bean) {

                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取用户所有的住宅的每天编程模式
     */
    public void getProgram196All() {
        // The whole ProgramRespone is passed to onGetProgram196Success unchanged; failures are
        // shown with their message.
        addSubscribe(mModel.getProgram196All(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<ProgramRespone>() {
                    @Override
                    public void onSuccess(ProgramRespone respone) {
                        mView.onGetProgram196Success(respone);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * 设置温控器温度
     */
    public void setTemperature(Map<String, String> params){
        // Calls the model's setTemp, not setRoomTemp, and reports through setTempSuccess.
        addSubscribe(mModel.setTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * 获取温控器当前信息（各个温度等）
     */
    public void getThermostatsInfo() {
        // Only success reaches the view, through getThermostatInfoSuccess; this request shows no
        // error message on failure, unlike most requests in this class.
        addSubscribe(mModel.getThermostatsInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<ThermostatsInfoBean>() {
                    @Override
                    public void onSuccess(ThermostatsInfoBean bean) {
                        mView.getThermostatInfoSuccess(bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {

                    }
                })
        );
    }

    /**
     * 获取天气信息
     */
    public void getWeatherInfo() {
        // The bean is passed unchanged to onGetWeatherSuccess.
        addSubscribe(mModel.getWeatherInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WeatherBean>() {
                    @Override
                    public void onSuccess(WeatherBean bean) {
                        mView.onGetWeatherSuccess(bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        // Weather failures go to their own callback, onGetWeatherFail, with the
                        // message instead of showErrorWithStatus, so the view receives them apart
                        // from other errors.
                        mView.onGetWeatherFail(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * 获取不同天气设置
     */
    public void getOutTempDependency(){
        // The OutTempDepBean is handed to onGetOutTempDepSuccess as received; errors are shown
        // with their message.
        addSubscribe(mModel.getOutTempDependency(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<OutTempDepBean>() {
                    @Override
                    public void onSuccess(OutTempDepBean bean) {
                        mView.onGetOutTempDepSuccess(bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                })
        );
    }

}
