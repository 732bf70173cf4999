/*
 * Login view callbacks: a response bean on success, or an error code and message on failure.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.LoginRepone;

import velnorio.com.common.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess(LoginRepone data);

    void onLoginFail(int errorcode, String msg);
}
