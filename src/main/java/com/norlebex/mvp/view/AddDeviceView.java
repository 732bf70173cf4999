/*
 * View callbacks for binding a device and for the result of removing an account.
 */
package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

public interface AddDeviceView extends BaseView {
    void onBindSuccess();

    void onRemoveAccountSuccess();

    void onRemoveAccountFailed();
}
