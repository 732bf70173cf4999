/*
 * Loads and saves the settings screen's data through CommonLogic, running requests on an RxJava io
 * thread and handling replies on the Android main thread. getSettings reads all settings and hands
 * the bean to the view. setSettings sends the params map and then calls getSettings whether the
 * write succeeded or failed, so the view is refreshed either way.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.SettingsBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.SettingView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class SettingPresenter extends BasePresenter<SettingView, CommonLogic> {

    /**
     * 获取所有设置的信息
     */
    public void getSettings(){
        addSubscribe(mModel.getSettings(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SettingsBean>() {
                    @Override
                    public void onSuccess(SettingsBean bean) {
                        // Both setSettings callbacks end up here, so any write attempt is followed
                        // by a fresh onGetSettingsSuccess or by another error message.
                        mView.onGetSettingsSuccess(bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * 提交设置，成功后重新刷新
     */
    public void setSettings(Map<String, String> params){
        addSubscribe(mModel.setSettings(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 设置成功后，重新获取所有设置项目
                        getSettings();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                        // read the settings again, so the screen shows what the thermostat kept
                        getSettings();
                    }
                })
        );
    }

}
