package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

public interface RegisterView extends BaseView {

    /**
     * Passes three separate flags: processPersonalInfo, pushMsgAllow and processArt9PersonelInfo.
     */
    void readAllowConditions(boolean processPersonalInfo,boolean pushMsgAllow,boolean processArt9PersonelInfo);

    void onRegisterSuccess(int errorCode);
}
