/*
 * Callbacks that UserInfoPresenter drives for user and boiler info, device removal, password and
 * email changes, and account removal; failures without a callback of their own go to
 * showErrorWithStatus.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.UserInfoBean;

import velnorio.com.common.base.BaseView;

public interface UserInfoView extends BaseView {
    void onGetUserInfoSuccess(UserInfoBean data);
    void onGetBoilerInfoSuccess(BoilerModel data);
    void changePassword(String password, String newPwd);
    void onRemoveDevSuccess();
    void onChangeEmailSuccess();
    void onChangeEmailFailed(int errorCode, boolean isEmailExit);
    void onChangePasswordSuccess();
    void onChangePasswordFailed(int errorCode, boolean isOldPwdError);
    void onRemoveAccountSuccess();
    void onRemoveAccountFailed();
}
