/*
 * Sets up process-wide state at app start: it stores itself in a static Context and installs an
 * HTTP configuration with the API base URL and every cache switched off. Version, uid and device
 * id are per-instance strings with fixed defaults; uid and device id can be replaced by callers.
 */
package com.norlebex.base;

import android.app.Application;
import android.content.Context;

import com.norlebex.api.NetWorkApi;

import velnorio.com.common.net.HttpUtils;
import velnorio.com.common.net.NetWorkConfiguration;

public class BaseApplication extends Application {
    /**
     * Assigned in onCreate, so getContext returns null until the application has been created.
     */
    private static Context context;

    private String version = "5";
    private String uid = "0";
    private String deviceId = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        initOkHttpUtils();
    }

    private void initOkHttpUtils() {
        NetWorkConfiguration configuration = new NetWorkConfiguration(this)
                .baseUrl(NetWorkApi.baseUrl)
                .isCache(false)
                .isDiskCache(false)
                .isMemoryCache(false);
        HttpUtils.setConFiguration(configuration);
    }

    public static Context getContext() {
        return context;
    }

    public String getVersion() {
        return version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
