package com.norlebex.thermostat;

import com.norlebex.api.NetWorkApi;
import com.norlebex.base.BaseApplication;

/**
 * The application: BaseApplication's set-up, plus the base URL of the API. The system property
 * cloud.base.url, when set, points the app at another server (such as a stand-in on this machine).
 */
public class BaseURL extends BaseApplication {

    @Override
    public void onCreate() {
        NetWorkApi.baseUrl = System.getProperty("cloud.base.url", NetWorkApi.baseUrl);
        super.onCreate();
    }

    public String getBaseURL() {
        return NetWorkApi.baseUrl;
    }
}
