/*
 * Loads and edits account and boiler details for a UserInfoView, and handles password, email,
 * device removal and account deletion. Each method follows the same pattern: it calls a
 * CommonLogic request with mContext, runs it on the RxJava IO scheduler, delivers the result on
 * the Android main thread, and passes the subscription to addSubscribe. A success goes to a
 * matching view callback, and most failures go to showErrorWithStatus with the error message.
 * Reads are chained: getUserInfo also starts getBoilerInfo, and both update methods reload through
 * getUserInfo on success.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.UserInfoView;
import com.norlebex.thermostat.Logout;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class UserInfoPresenter extends BasePresenter<UserInfoView,CommonLogic> {

    /**
     * Starts the user-info request and then starts getBoilerInfo without waiting for it, so two
     * requests run at once and the view may receive onGetBoilerInfoSuccess before
     * onGetUserInfoSuccess.
     */
    public void  getUserInfo() {
        Subscription subscription = mModel.getUserInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<UserInfoBean>() {
                       @Override
                       public void onSuccess(UserInfoBean data) {
                           mView.onGetUserInfoSuccess(data);
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
        // Called here rather than from onSuccess, so boiler info is still fetched when the
        // user-info request fails.
        getBoilerInfo();
    }

    public void getBoilerInfo(){
        Subscription subscription = mModel.getBoilerInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<BoilerModel>() {
                       @Override
                       public void onSuccess(BoilerModel data) {
                           mView.onGetBoilerInfoSuccess(data);
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }

    /**
     * Removes a device using the caller-built map as it is; the response string is ignored and the
     * view only learns that the removal succeeded.
     */
    public  void removeDev(Map<String, String> map){
        Subscription subscription = mModel.RemoveDev(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           mView.onRemoveDevSuccess();
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }

    /**
     * Sends the same map to both the user-info and boiler-info update requests. Each one that
     * succeeds calls getUserInfo, which also fetches boiler info, so when both succeed the view
     * gets two user-info reloads and two boiler-info reloads, four fetches in all.
     */
    public void updateUserInfo(Map<String, String> map) {
        Subscription subscription = mModel.setUserInfo(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           getUserInfo();
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
        // Started right after the user update is subscribed, not after it succeeds. A failed user
        // update therefore does not stop the boiler update, and each failure shows its own error.
        updateBoilerInfo(map);
    }

    /**
     * Can also be called on its own; on success it reloads both user and boiler info through
     * getUserInfo.
     */
    public void updateBoilerInfo(Map<String, String> map){
        Subscription subscription = mModel.setBoilerInfo(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           getUserInfo();
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }

    public void changePassword( String oldPwd, String newPwd) {

        // Starts from the shared base parameters and adds the two password fields; neither value
        // is checked or trimmed here.
        Map<String,String> map = ParamsMapUtils.getBaseParams();
        map.put("current_password", oldPwd);
        map.put("new_password", newPwd);
        Subscription subscription = mModel.changePassword(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           mView.onChangePasswordSuccess();
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }

    public void changeEmail( String password, String newEmail) {
        Map<String,String> map = ParamsMapUtils.getBaseParams();
        map.put("current_password", password);
        map.put("new_email", newEmail);
        // The type field is set to "1" for every email change request.
        map.put("type","1");
        Subscription subscription = mModel.changeEmail(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           mView.onChangeEmailSuccess();
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           mView.showErrorWithStatus(errorThrowable.getMessage());
                       }
                   }
                );
        addSubscribe(subscription);
    }

    public  void removeAccount() {
        Subscription subscription = mModel.removeAccount(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                       @Override
                       public void onSuccess(String data) {
                           // Logout.logout runs first, so the view's success handler runs only
                           // after it has returned.
                           new Logout().logout(mContext);
                           mView.onRemoveAccountSuccess();
                       }

                       @Override
                       public void onFail(ErrorThrowable errorThrowable) {
                           // Unlike the other methods, a failure calls onRemoveAccountFailed
                           // without the error message, and showErrorWithStatus is not used.
                           mView.onRemoveAccountFailed();
                       }
                   }
                );
        addSubscribe(subscription);
    }

}
