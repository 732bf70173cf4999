/*
 * Each public method starts one request on the shared CommonLogic model. The request runs on
 * RxJava's io scheduler, its result comes back on the Android main thread, and the subscription is
 * handed to addSubscribe from the base presenter. Reads pass their result to a matching
 * ChooseLogoView callback, and a failed read reaches no view callback at all. getDevicesOnBox and
 * getBoilerData return early when ParamsMapUtils holds no current box id, and getRoomData196 does
 * the same for the current thermostat id. A successful setOutTempSource chains into
 * getOutTempSource, so the view gets the value as read back rather than the one sent.
 */
package com.norlebex.mvp.presenter;

import android.text.TextUtils;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ChooseLogoView;
import com.norlebex.thermostat.R;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class ChooseLogoPresenter extends BasePresenter<ChooseLogoView, CommonLogic> {

    /**
     * Called both directly and from setOutTempSource's success path, so onGetOutTempSourceSuccess
     * fires for the first load and again after each accepted change.
     */
    public void getOutTempSource() {
        // subscribeOn puts the model call on the io scheduler, and observeOn moves both callbacks
        // to the main thread, so they can touch the view directly.
        addSubscribe(mModel.getOutTempDependency(mContext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<OutTempDepBean>() {
                    @Override
                    public void onSuccess(OutTempDepBean outTempDepBean) {
                        mView.onGetOutTempSourceSuccess(outTempDepBean);
                    }

                    // A failed read is dropped here, so the view keeps whatever it showed before
                    // and gets no error text.
                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                    }
                }));

    }
    //设置室外来源

    public void setOutTempSource(Map<String, String> map) {
        // The map is forwarded to the model unchanged; the caller decides its keys and values.
        addSubscribe(mModel.SetOutTempDependency(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    // Success does not pass the response to the view; it starts a fresh read,
                    // which adds a second subscription through addSubscribe.
                    @Override
                    public void onSuccess(String s) {
                        // 设置成功，重新请求数据
                        getOutTempSource();
                    }

                    // Only a failed write shows a message; the follow-up read has its own silent
                    // failure handler.
                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // 提示修改失败
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    //    获取wifi正下的所有设备
    public void getDevicesOnBox() {
        // With no selected box id, nothing is requested and ongetDevicesSuccess never fires, so a
        // caller waiting on that callback gets no reply in that case.
        if (TextUtils.isEmpty(ParamsMapUtils.getCurrentBoxId())) {
            return;
        }
        addSubscribe(mModel.getDevicesOnBox(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WiFiBoxRespone>() {
                    @Override
                    public void onSuccess(WiFiBoxRespone respone) {
                        mView.ongetDevicesSuccess(respone);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                    }
                }));
    }

    /**
     * Success and failure both go through showErrorWithStatus: success shows the localized
     * room_and_boiler_sync_successfully string, and failure shows the error's message.
     */
    public void SyncTime(Map<String, String> map) {
        addSubscribe(mModel.SyncTime(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.showErrorWithStatus(mContext.getString(R.string.room_and_boiler_sync_successfully));
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    //获取锅炉温度
    public void getBoilerData() {
        // Same box-id guard as getDevicesOnBox; when it returns early, onGetBoilerDataSuccess is
        // not called.
        if (TextUtils.isEmpty(ParamsMapUtils.getCurrentBoxId())) {
            return;
        }
        addSubscribe(mModel.getBoilerData(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<BoilerData>() {
                    @Override
                    public void onSuccess(BoilerData boilerData) {
                        mView.onGetBoilerDataSuccess(boilerData);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                    }
                }));
    }

    public void getRoomData196() {
        // Checks the current thermostat id, not the box id that the other guarded reads check.
        if (TextUtils.isEmpty(ParamsMapUtils.getCurrentTherId())) {
            return;
        }
        addSubscribe(mModel.getRoomData196(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Room196Bean>() {
                    @Override
                    public void onSuccess(Room196Bean room196Bean) {
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                    }
                }));
    }

    //    锅炉概览
    public void getBoilerTechnicalDatas() {

        // Unlike getDevicesOnBox and getBoilerData, this read has no id guard and always calls the
        // model.
        addSubscribe(mModel.getBoilerTechDatas(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<BoilerTechBean>() {
                    @Override
                    public void onSuccess(BoilerTechBean boilerTechBean) {
                        mView.onGetBoilerTechnicalSuccess(boilerTechBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {

                    }
                }));

    }
}
