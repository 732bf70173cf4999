package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

public interface RegisterView extends BaseView {

    /**
     * Passes three separate flags: all, am and marketing.
     */
    void readAllowConditions(boolean all,boolean am,boolean marketing);

    void onRegisterSuccess(int type);
}
