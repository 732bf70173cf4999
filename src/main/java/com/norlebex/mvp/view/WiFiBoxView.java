/*
 * View callback that receives the Wi-Fi box relay status from WiFiBoxPresenter as a raw string.
 */
package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

public interface WiFiBoxView extends BaseView {
    void onGetRelaySuccess(String data);
}
