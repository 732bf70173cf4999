package com.hiflying.smartlink;

import android.content.Context;

/**
 * Stand-in for the SmartLink SDK's linker interface: only the members the app calls. A linker
 * sends a WiFi network's name and password to the boxes waiting for them and reports the box
 * that takes them to the listener.
 */
public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    /** How long start() waits for a box, in ms. */
    void setTimeoutPeriod(int timeoutPeriod);

    void start(Context context, String password, String ssid) throws Exception;

    /** Ends a running start() without calling the listener. */
    void stop();
}
