/*
 * Forwards device-binding and account-removal requests to CommonLogic and reports the outcome to
 * AddDeviceView. Each request runs on the IO scheduler and delivers its result on the Android main
 * thread. Its subscription is passed to addSubscribe.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.AddDeviceView;
import com.norlebex.thermostat.Logout;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class AddDevicePresenter extends BasePresenter<AddDeviceView, CommonLogic> {

    public void BindDevice(Map<String, String> map) {
        addSubscribe(mModel.BindDevice(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        mView.onBindSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // The error's message is passed to the view as it is, with no mapping.
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    public void removeAccount() {
        addSubscribe(mModel.removeAccount(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The local logout runs before the view is told of success, so the view's
                        // callback comes after Logout has finished.
                        new Logout().logout(mContext);
                        mView.onRemoveAccountSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // Only a failure signal is passed on; the error's message is not handed to
                        // the view.
                        mView.onRemoveAccountFailed();
                    }
                }));
    }

}
