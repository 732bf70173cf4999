/*
 * Loads a boiler's technical readings for one screen and lets the user change the temperature
 * unit. The public load resets a shared map of per-reading failure counters, then starts fifteen
 * independent requests through the model. Each request runs on the io scheduler with a five-second
 * timeout, and its result is delivered on the main thread. Every successful reading goes on its
 * own to the view's onGetBoilerTechnicalSuccess, so results arrive in whatever order the requests
 * finish. A failed request reissues itself until its counter reaches 3, then reports the error
 * through showErrorWithStatus; a successful unit change reruns the full load.
 */
package com.norlebex.mvp.presenter;

import android.text.TextUtils;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.MaxTempPointBean;
import com.norlebex.beans.SimpleBean;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.BoilerTechnicalView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.BaseResponse;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

/**
 * Presenter tied to BoilerTechnicalView and CommonLogic through BasePresenter, which supplies the
 * mModel, mView and mContext fields used throughout, since none of them is declared here.
 */
public class BoilerTechnicalPresenter extends BasePresenter<BoilerTechnicalView, CommonLogic> {
    /**
     * Retry counters keyed by reading name, created lazily by clearMap. Every key read in an
     * onFail handler must be seeded there first, because map.get on an absent key returns null,
     * and unboxing that null into the int count throws NullPointerException.
     */
    private HashMap<String, Integer> map;

    /**
     * 数据获取
     */
    public void getBoilerTechnicalDatas() {
        // Counters must be zeroed before any request starts, since a fast failure reads its key at
        // once. Calling this again on a later refresh gives every reading a fresh budget of three
        // retries.
        clearMap();

        // Each call below only subscribes and returns, so all fifteen requests are in flight
        // together and none waits for another. The order written here does not fix the order in
        // which the view receives readings.
        getUnit();// 单位
        getOutTemp();// 外部温度
        getSystemPressure();// 系统压力
        getHeatTargetTemp();// 采暖设定
        getDhwTargetTemp();// 生活热水设定
        getFlowTemp(); // 出水温度
        getReturnTemp();// 回水温度
        getDhwTemp();// 生活热水温度
        getFlueTemp();// 烟道
        getFlameStatus();// 火焰状态
        getModuRatio();// 调制比
        getHotWaterFlowRate();// 热水流速
        getFlameHours();// 换热器工作小时
        getHeatingHours();// 采暖工作小时
        getDhwWorkHours();// 生活热水工作小时
    }

    /**
     * Creates the map on first use only; later calls overwrite the same fifteen entries with 0 in
     * the existing map instead of allocating a new one.
     */
    private void clearMap() {
        if (map == null) {
            map = new HashMap<>();
        }
        // These strings must match the keys read in each onFail exactly. Some differ from the
        // method names: getFlameHours counts under heat_exchanger_hours, getHotWaterFlowRate under
        // dhw_flow_rate and getDhwTemp under dhw_current_temp. Renaming only one side breaks that
        // reading's retry.
        map.put("unit", 0);
        map.put("temp_out", 0);
        map.put("pressure", 0);
        map.put("heat_target_temp", 0);
        map.put("dhw_target_temp", 0);
        map.put("flow_temp", 0);
        map.put("return_temp", 0);
        map.put("dhw_current_temp", 0);
        map.put("flues_temp", 0);
        map.put("flame_status", 0);// 火焰状态
        map.put("modulation_ratio", 0);
        map.put("dhw_flow_rate", 0);
        map.put("heat_exchanger_hours", 0);
        map.put("heat_hours", 0);
        map.put("dhw_hours", 0);
    }

    /**
     * 温度单位
     */
    private void getUnit() {
        Observable<BaseResponse<SimpleBean>> observable = mModel.getUnit(mContext);
        // Timeout sits before observeOn, so a timeout error, like every other callback, reaches
        // onFail on the main thread.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {

                    @Override
                    public void onSuccess(SimpleBean unit) {
                        // The bean goes to the view unchanged; this presenter does no parsing or
                        // conversion, and every reading shares this one view method, with nothing
                        // added to say which request produced it.
                        mView.onGetBoilerTechnicalSuccess(unit);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // Worked trace: the first failure reads 0 and stores 1, the next two store
                        // 2 and 3, and the fourth failure reads 3 and takes the error branch. One
                        // reading therefore gets four attempts, and each attempt can wait up to
                        // five seconds before timing out.
                        int count = map.get("unit");
                        if (count < 3) {
                            map.put("unit", count + 1);
                            // The retry calls the whole method again, so it builds a new
                            // Observable and Subscription rather than resubscribing the old one.
                            // Because onFail runs on the main thread, the new request is issued
                            // from there and moved back to io by subscribeOn.
                            getUnit();
                        } else {
                            // Only the last attempt's error reaches the user; the three earlier
                            // failures are silent.
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        // Registers this attempt's subscription with the base presenter. Each retry registers its
        // own, so one reading that keeps failing adds up to four subscriptions.
        addSubscribe(subscription);
    }

    /**
     * 外部温度
     */
    private void getOutTemp() {
        // With no model attached, the reading is skipped without a retry or an error message. Each
        // later reading has the same guard and decides on its own.
        if (mModel == null) {
            return;
        }
        // Outside temperature, with its retry budget counted under temp_out.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getOutTemp(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean outTemp) {
                        mView.onGetBoilerTechnicalSuccess(outTemp);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // The count is read before it is incremented, so the comparison uses the
                        // number of retries already made, not the number of attempts.
                        int count = map.get("temp_out");
                        if (count < 3) {
                            map.put("temp_out", count + 1);
                            getOutTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 系统压力
     */
    private void getSystemPressure() {
        if (mModel == null) {
            return;
        }
        // The model method is called by its name as spelled, getSystempPressure; its counter is
        // pressure.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getSystempPressure(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean pressure) {
                        mView.onGetBoilerTechnicalSuccess(pressure);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("pressure");
                        if (count < 3) {
                            map.put("pressure", count + 1);
                            getSystemPressure();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 采暖设定
     */
    private void getHeatTargetTemp() {
        if (mModel == null) {
            return;
        }
        // The heating set point comes from the model's getHeatPoint and is counted under
        // heat_target_temp.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getHeatPoint(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("heat_target_temp");
                        if (count < 3) {
                            map.put("heat_target_temp", count + 1);
                            getHeatTargetTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 生活热水设定
     */
    private void getDhwTargetTemp() {
        if (mModel == null) {
            return;
        }
        // The hot-water set point comes from getHomeHotPoint and is counted under dhw_target_temp.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getHomeHotPoint(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("dhw_target_temp");
                        if (count < 3) {
                            map.put("dhw_target_temp", count + 1);
                            getDhwTargetTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 出水温度
     */
    private void getFlowTemp() {
        if (mModel == null) {
            return;
        }
        // Outgoing water temperature, counted under flow_temp. A failure here does not affect any
        // other reading's counter.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getFlowTemp(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("flow_temp");
                        if (count < 3) {
                            map.put("flow_temp", count + 1);
                            getFlowTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 回水温度
     */
    private void getReturnTemp() {
        if (mModel == null) {
            return;
        }
        // Return water temperature, counted under return_temp.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getReturnTemp(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("return_temp");
                        if (count < 3) {
                            map.put("return_temp", count + 1);
                            getReturnTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 生活热水温度
     */
    private void getDhwTemp() {
        if (mModel == null) {
            return;
        }
        // The current hot-water temperature comes from the model's getHomeHotTemp. Its key,
        // dhw_current_temp, does not follow the method name.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getHomeHotTemp(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("dhw_current_temp");
                        if (count < 3) {
                            map.put("dhw_current_temp", count + 1);
                            getDhwTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 烟道温度
     */
    private void getFlueTemp() {
        if (mModel == null) {
            return;
        }
        // Flue temperature. The counter key is spelled flues_temp and must stay identical in
        // clearMap and in the onFail below.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getFlueTemp(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("flues_temp");
                        if (count < 3) {
                            map.put("flues_temp", count + 1);
                            getFlueTemp();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 火焰状态
     */
    private void getFlameStatus() {
        if (mModel == null) {
            return;
        }
        // Flame status is delivered through the same success callback as the numeric readings, so
        // the view receives it as one more SimpleBean.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getFlameStatus(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("flame_status");
                        if (count < 3) {
                            map.put("flame_status", count + 1);
                            getFlameStatus();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 调制比
     */
    private void getModuRatio() {
        if (mModel == null) {
            return;
        }
        // The modulation reading comes from getModuRatio and is counted under modulation_ratio.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getModuRatio(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("modulation_ratio");
                        if (count < 3) {
                            map.put("modulation_ratio", count + 1);
                            getModuRatio();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 热水流速
     */
    private void getHotWaterFlowRate() {
        if (mModel == null) {
            return;
        }
        // The hot-water flow rate is counted under dhw_flow_rate, not under a key built from the
        // method name.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getHotWaterFlowRate(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("dhw_flow_rate");
                        if (count < 3) {
                            map.put("dhw_flow_rate", count + 1);
                            getHotWaterFlowRate();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 换热器工作小时
     */
    private void getFlameHours() {
        if (mModel == null) {
            return;
        }
        // The model's getFlameHours is counted under heat_exchanger_hours, so its retries are
        // tracked under that key and not under a flame-hours key.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getFlameHours(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("heat_exchanger_hours");
                        if (count < 3) {
                            map.put("heat_exchanger_hours", count + 1);
                            getFlameHours();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 采暖工作小时
     */
    private void getHeatingHours() {
        if (mModel == null) {
            return;
        }
        // Heating work hours, counted under heat_hours.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getHeatingHours(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("heat_hours");
                        if (count < 3) {
                            map.put("heat_hours", count + 1);
                            getHeatingHours();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 生活热水工作小时
     */
    private void getDhwWorkHours() {
        if (mModel == null) {
            return;
        }
        // Hot-water work hours come from the model's getDomesticHours and are counted under
        // dhw_hours. This is the last of the fifteen readings started by one refresh.
        Observable<BaseResponse<SimpleBean>> observable = mModel.getDomesticHours(mContext);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
                    @Override
                    public void onSuccess(SimpleBean simpleBean) {
                        mView.onGetBoilerTechnicalSuccess(simpleBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        int count = map.get("dhw_hours");
                        if (count < 3) {
                            map.put("dhw_hours", count + 1);
                            // Like every retry here, this runs from the main-thread onFail and
                            // restarts the full chain, timeout included.
                            getDhwWorkHours();
                        } else {
                            mView.showErrorWithStatus(errorThrowable.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getMaxTempSetPoint() {
        String deviceId = SharedPreferenceUtils.getStringData("deviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Observable<MaxTempPointBean> observable = mModel.getMaxTempSetPoint(mContext,deviceId);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaxTempPointBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onNext(MaxTempPointBean maxTempPointBean) {

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 设置温度单位
     */
    public void setBoilerUnit(final String unit) {
        // ParamsMapUtils.unitParams builds the request parameters from the given unit string.
        // Unlike the readings, this request has no timeout, no mModel guard and no retry counter.
        Observable<BaseResponse<String>> observable = mModel.setBoilerUnit(mContext, ParamsMapUtils.unitParams(unit));
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A successful change reloads everything. That resets all fifteen counters
                        // and fetches the unit and every reading again, so the view gets a
                        // complete new set after the change.
                        getBoilerTechnicalDatas();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // A failed change is reported once and starts no refresh, so the readings
                        // already shown stay as they were.
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                });
        addSubscribe(subscription);

    }

}
