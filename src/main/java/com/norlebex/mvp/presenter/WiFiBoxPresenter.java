/*
 * Reads and switches the relay of the Wi-Fi box whose id ParamsMapUtils.getCurrentBoxId returns,
 * for a WiFiBoxView. Both methods look up that id first and do nothing if it is empty. Requests
 * run on the IO scheduler and their callbacks run on the main thread. A successful set triggers a
 * new read, so the view receives the new state through onGetRelaySuccess rather than from the set
 * response.
 */
package com.norlebex.mvp.presenter;

import android.text.TextUtils;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.WiFiBoxView;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class WiFiBoxPresenter extends BasePresenter<WiFiBoxView, CommonLogic> {

    public void getRelayStatus(){
        String deviceId = ParamsMapUtils.getCurrentBoxId();
        // An empty or null id returns without any view callback, so the screen shows neither data
        // nor an error.
        if(TextUtils.isEmpty(deviceId)) {
            return;
        }
        Subscription subscription = mModel.getRelayStatus(mContext, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           mView.onGetRelaySuccess(data);
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }

    public void setRelayStatus(String status){
        String deviceId = ParamsMapUtils.getCurrentBoxId();
        // The id only decides whether the request is sent; the request itself is built from the
        // base parameters plus relay_status.
        if(TextUtils.isEmpty(deviceId)) {
            return;
        }
        Map<String, String> map = ParamsMapUtils.getBaseParams();
        map.put("relay_status",status);
        Subscription subscription = mModel.setRelayStatus(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           getRelayStatus();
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
