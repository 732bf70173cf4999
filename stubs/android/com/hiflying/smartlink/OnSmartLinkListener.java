package com.hiflying.smartlink;

/**
 * Stand-in for the SmartLink SDK's listener: onLinked for the box that took the network, then
 * onCompleted; or onTimeOut when no box answered in the period. Called on the main thread.
 */
public interface OnSmartLinkListener {

    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
