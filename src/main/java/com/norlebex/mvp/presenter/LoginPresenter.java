/*
 * Sends one login request through CommonLogic and reports the outcome to LoginView: the
 * LoginRepone object on success, or both the error code and message on failure, so the view can
 * branch on the code.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.LoginRepone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.LoginView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class LoginPresenter extends BasePresenter<LoginView, CommonLogic> {
    /**
     * account, password and version are forwarded as given, and a fresh
     * String.valueOf(Math.random()) is appended as the last argument, for example "0.25". Repeated
     * logins with the same account therefore send a different final value each time.
     */
    public void doLongin(String account, String password, String version) {
        addSubscribe(mModel.doLogin(mContext, account, password, version, String.valueOf(Math.random()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<LoginRepone>() {
                    @Override
                    public void onSuccess(LoginRepone repone) {
                        mView.onLoginSuccess(repone);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        // Unlike the other presenters here, a failure goes to onLoginFail with
                        // getCode() as well as getMessage(), instead of showErrorWithStatus.
                        mView.onLoginFail(errorThrowable.getCode(),errorThrowable.getMessage());
                    }
                }));
    }


}
