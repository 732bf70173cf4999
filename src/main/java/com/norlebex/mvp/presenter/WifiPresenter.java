/*
 * Fetches the Wi-Fi signal reading through CommonLogic.getWifiSinal on the IO scheduler. On the
 * main thread it hands the returned string to ConfigureWiFiView, or passes the error message to
 * showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ConfigureWiFiView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class WifiPresenter extends BasePresenter<ConfigureWiFiView, CommonLogic> {

    /**
     * Each call starts a new request and registers it with addSubscribe; the result is passed on
     * as the raw string and is not parsed here.
     */
    public void getWifiSignal(String address){
        Subscription subscription = mModel.getWifiSinal(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           mView.onGetSignalSuccess(data);
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }
}
