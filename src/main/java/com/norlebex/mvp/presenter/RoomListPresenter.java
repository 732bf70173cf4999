/*
 * Loads the rooms and devices behind a WiFi box and applies room-level changes: renaming, removing
 * a thermostat, setting a mode and setting a boiler mode. Each request runs on the io scheduler
 * and returns to the main thread, with its subscription registered through addSubscribe. Renaming,
 * removal and setMode call getRoomList after success, so the view receives a freshly loaded
 * WiFiBoxRespone. setBoilerMode triggers no reload, and a failed list load reaches the view with
 * no call at all.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.RoomListView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class RoomListPresenter extends BasePresenter<RoomListView, CommonLogic> {


    /**
     * Fetches the box's devices through the model's getDevicesOnBox and passes the whole
     * WiFiBoxRespone to the view. A failed load calls no view method, so the view receives
     * nothing.
     */
    public void getRoomList() {
        addSubscribe(mModel.getDevicesOnBox(mContext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WiFiBoxRespone>() {
                    @Override
                    public void onSuccess(WiFiBoxRespone respone) {
                        mView.onGetRoomListSuccess(respone);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                    }
                }));
    }

    public void changeRoomName(Map<String, String> map) {
        addSubscribe(mModel.ChangeRoomName(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Reloads the list so the new name comes back from the model's data.
                        getRoomList();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    public void RemoveTher(Map<String, String> map) {
        addSubscribe(mModel.RemoveThermostat(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The view is told of the removal before the reload starts; the refreshed
                        // list arrives later through onGetRoomListSuccess.
                        mView.onRemoveTherSuccess();
                        getRoomList();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    public void setMode(Map<String, String> map) {
        addSubscribe(mModel.setMode(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Reloads the list so it reflects the new mode.
                        getRoomList();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    public void setBoilerMode(Map<String, String> map) {
        addSubscribe(mModel.setBoilerMode(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    // Unlike setMode, success here triggers no reload and no view call; only
                    // errors reach the view.
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

}
