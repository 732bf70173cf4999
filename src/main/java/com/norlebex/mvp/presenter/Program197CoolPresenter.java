/*
 * Sends cooling-program reads and writes through the shared CommonLogic model and relays each
 * outcome to a Program197CoolView. Each method follows one pattern: the model returns an
 * Observable, the request runs on the RxJava io scheduler, the result is observed on the Android
 * main thread, and the subscription is handed to the base class through addSubscribe. Writes
 * report success through onSetProSuccess, except setCoolCETemp, whose success reaches the view as
 * nothing. The one read, getProgramCool, hands back a Program196Bean. Every failure shows its
 * message through showErrorWithStatus, and mModel, mView and mContext are inherited from
 * BasePresenter and used unchecked.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program197CoolView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class Program197CoolPresenter extends BasePresenter<Program197CoolView, CommonLogic> {

    /**
     * Applies a cooling program described by map, whose values may be any object type, unlike the
     * String-valued maps of the other writes here. The model's String reply is ignored; only the
     * fact of success is signalled.
     */
    public void ApplyCool(Map<String, Object> map) {
        // subscribeOn moves the model's work onto io threads, and observeOn returns both callbacks
        // to the main thread, where calls into the view belong.
        addSubscribe(mModel.ApplyCool(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        // The view gets only the message text; the error code that ErrorThrowable
                        // also carries is not passed on here.
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Loads the cooling program for one day and passes the resulting Program196Bean to
     * ongetProCoolSuccess without inspecting it.
     */
    public void getProgramCool(int day) {
        // The day goes to the model as a decimal string, e.g. 3 becomes "3".
        addSubscribe(mModel.getProgramCool(mContext, day + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean bean) {
                        mView.ongetProCoolSuccess(bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Saves an edited cooling program through the model's UpdateProCool and, like ApplyCool,
     * reports only success or failure.
     */
    public void UpdateProgramCool(Map<String, String> map) {
        addSubscribe(mModel.UpdateProCool(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                       mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sets the T2 cooling temperature from map; the reply string is discarded, and onSetProSuccess
     * fires once the model emits.
     */
    public void setCoolT2Temp(Map<String, String> map) {
        addSubscribe(mModel.setCoolT2Temp(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Same flow as setCoolT2Temp, but for T3, through the model's setCoolT3Temp.
     */
    public void setCoolT3Temp(Map<String, String> map) {
        addSubscribe(mModel.setCoolT3Temp(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    public void setCoolCETemp(Map<String, String> map) {
        addSubscribe(mModel.setCoolCETemp(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    // On success no view method runs, so this write gives the screen no
                    // confirmation; only failures reach the view.
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the temperatures in map, with Object-typed values, through the model's setCEFTemp; the
     * method's name differs from the model call it makes.
     */
    public void setTempAll(Map<String, Object> map) {
        addSubscribe(mModel.setCEFTemp(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

}
