/*
 * Reads one day's program and offers seven write methods, all built on CommonLogic, each running
 * on the io scheduler with callbacks on the main thread. The read passes its Program196Bean to
 * onGetprogram196Success. All seven writes discard the response body and report success through
 * onUpdateProgramSuccess, and every failure goes to showErrorWithStatus. Each call is its own
 * subscription, so two writes started back to back are not ordered against each other here.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program196View;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class Program196Presenter extends BasePresenter<Program196View, CommonLogic> {

    /**
     * day is sent as its decimal string, for example 7 becomes "7".
     */
    public void getProgram196(int day) {
        // Shares getProgram196 with the 177 presenters; the String form of day is what the model
        // receives.
        addSubscribe(mModel.getProgram196(mContext, "" + day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean model) {
                        mView.onGetprogram196Success(model);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Calls the model's setCEF196Temp with String values; setTempAll below calls the model's
     * setCEFTemp instead, so the presenter and model names do not pair up one to one.
     */
    public void setCEFTemp(Map<String, String> map) {
        addSubscribe(mModel.setCEF196Temp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Each of the three single-temperature setters maps to its own model call (setFrostTemp,
     * setEconTemp, setComfTemp) but shares the generic success callback.
     */
    public void setFrostTemp(Map<String, String> map) {
        addSubscribe(mModel.setFrostTemp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Same pattern as setFrostTemp, going through the model's setEconTemp.
     */
    public void setEconTemp(Map<String, String> map) {
        addSubscribe(mModel.setEconTemp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Same pattern as setFrostTemp, going through the model's setComfTemp.
     */
    public void setComfTemp(Map<String, String> map) {
        addSubscribe(mModel.setComfTemp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Writes through UpdateHeatProgram, which Program177Presenter uses as well.
     */
    public void UpdateHeatProgram(Map<String, String> map) {
        addSubscribe(mModel.UpdateHeatProgram(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * The Map<String, Object> is forwarded unchanged, so entries may hold non-string values.
     */
    public void ApplyTo(Map<String, Object> map) {
        addSubscribe(mModel.ApplyTo(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }


    /**
     * Takes Object-valued entries and calls the model's setCEFTemp, not the setCEF196Temp used by
     * setCEFTemp above, so callers choose between the two by the map type they build.
     */
    public void setTempAll(Map<String, Object> map) {
        addSubscribe(mModel.setCEFTemp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }
}
