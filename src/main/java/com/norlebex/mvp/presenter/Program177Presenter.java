/*
 * Reads one day's program and sends temperature, program and apply-to writes through CommonLogic,
 * each on the io scheduler with callbacks on the main thread. The read goes through the model's
 * getProgram196, the same call the other program presenters use. The three writes share
 * onUpdateProgramSuccess for success, so the view must remember which write it started. Every
 * failure's message goes to showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program177View;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class Program177Presenter extends BasePresenter<Program177View, CommonLogic> {

    /**
     * day is sent as its decimal string, for example 5 becomes "5". The result goes to
     * onGetprogram177Success.
     */
    public void getProgram177(int day) {
        // The int day becomes a String only here; the model receives text, not a number.
        addSubscribe(mModel.getProgram196(mContext, "" + day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean model) {
                        mView.onGetprogram177Success(model);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Calls setCEF196Temp with String values, the same model call the other two program presenters
     * make from their setCEFTemp.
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
     * Uses UpdateHeatProgram, the same model call as Program196Presenter, not the
     * updateHeat177Program used by Program177NoBgPresenter.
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
     * The Object-valued map goes to the model unchanged, and the view gets the same success
     * callback as for the other writes.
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

}
