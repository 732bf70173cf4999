/*
 * View callback that receives the settings data as a SettingsBean.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.SettingsBean;

import velnorio.com.common.base.BaseView;

public interface SettingView extends BaseView {
    void onGetSettingsSuccess(SettingsBean data);
}
