/*
 * Submits the registration parameters to CommonLogic on the io scheduler and reports back on the
 * main thread through the single view method onRegisterSuccess. That method carries a status code
 * in place of separate success and failure calls.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.RegisterView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

/**
 * Description:注册界面Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterView, CommonLogic> {

    public void Register(Map<String, String> param) {
        addSubscribe(mModel.Register(mContext, param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 0 stands for success here, and the view tells outcomes apart by this
                        // value.
                        mView.onRegisterSuccess(0);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        // Failure passes the ErrorThrowable's code rather than its message, and no
                        // error-display method is called.
                        mView.onRegisterSuccess(throwable.getCode());
                    }
                }));
    }

}
