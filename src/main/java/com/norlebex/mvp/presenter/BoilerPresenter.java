/*
 * Reads and changes boiler settings through CommonLogic on behalf of a BoilerView. Each call runs
 * its request on the IO scheduler, receives the result on the Android main thread and passes the
 * subscription to addSubscribe. Most setters refresh the view by calling getBoilerData after a
 * successful write, either at once or after a one-second delay. The isReading flag, shared between
 * getBoilerData and setBoilerUnit, lets a unit change skip its refresh while a read is already
 * pending. Weather and outside-temperature-dependency data are fetched separately and passed
 * straight to the view.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.BoilerView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class BoilerPresenter extends BasePresenter<BoilerView, CommonLogic> {

    /**
     * True from the start of a getBoilerData request until either of its callbacks runs. Success
     * and failure both clear it, so a failed read does not block later unit-change refreshes.
     */
    private boolean isReading;

    public void getBoilerData() {
        // This is the only method that checks mModel for null; when it is null, nothing is
        // requested and isReading keeps its previous value.
        if (mModel != null) {
            isReading = true;
            addSubscribe(mModel.getBoilerData(mContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TGSubscriber<BoilerData>() {
                        @Override
                        public void onSuccess(BoilerData boilerData) {
                            isReading = false;
                            mView.onGetBoilerDataSuccess(boilerData);
                        }

                        @Override
                        public void onFail(ErrorThrowable errorThrowable) {
                            // A failed read is not reported to the view; the only effect is that
                            // the flag is cleared.
                            isReading = false;
                        }
                    }));
        }
    }

    public void setWarmEnable(Map<String, String> map) {
        addSubscribe(mModel.setWarmEnable(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // Re-reads the boiler state at once, so the view shows the value as it
                        // stands after the write.
                        getBoilerData();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    public void resetBoiler() {
        // Sends only the base parameters from ParamsMapUtils; this request takes no
        // caller-supplied map.
        addSubscribe(mModel.resetBoiler(mContext, ParamsMapUtils.getBaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        getBoilerData();
                    }

                    // A failed reset is ignored: nothing reaches the view and no refresh follows.
                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                    }
                }));
    }

    public void setDHWTemp(Map<String, String> map) {
        addSubscribe(mModel.setDHWTemp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // Waits 1000 ms on mHandler before re-reading, instead of refreshing at
                        // once as setWarmEnable and setBoilerMode do.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBoilerData();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    public void setBoilerHeatTemp(Map<String, String> map) {
        addSubscribe(mModel.setBoilerHeatTemp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // The same delayed re-read as in setDHWTemp, run 1000 ms after the write
                        // succeeds.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBoilerData();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    public void setBoilerMode(Map<String, String> map) {
        addSubscribe(mModel.setBoilerMode(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        getBoilerData();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    public void setBoilerUnit(String unit) {
        // The request map is built from the unit string by ParamsMapUtils.unitParams rather than
        // being passed in by the caller.
        addSubscribe(mModel.setBoilerUnit(mContext, ParamsMapUtils.unitParams(unit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // If a getBoilerData request is still pending, its result will still reach
                        // the view, so a second read is skipped. For example, a unit change that
                        // succeeds while the first read is outstanding sends no extra request.
                        if (!isReading) {
                            getBoilerData();
                        }
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    public void getWeatherInfo() {
        addSubscribe(mModel.getWeatherInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WeatherBean>() {
                    @Override
                    public void onSuccess(WeatherBean weatherBean) {
                        mView.onGetWeatherSuccess(weatherBean);
                    }

                    // Weather failures produce no call to the view at all.
                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                    }
                }));
    }

    public void getOutTempDependency() {
        addSubscribe(mModel.getOutTempDependency(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<OutTempDepBean>() {
                    @Override
                    public void onSuccess(OutTempDepBean tempDepBean) {
                        mView.onGetOutTempDepSuccess(tempDepBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // Unlike weather errors, failures of this request are shown through the
                        // view with their message.
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

}
