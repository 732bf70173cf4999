/*
 * View callback for the Wi-Fi signal reading, which WifiPresenter delivers as a raw string.
 */
package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

public interface ConfigureWiFiView extends BaseView {
    void onGetSignalSuccess(String data);
}
