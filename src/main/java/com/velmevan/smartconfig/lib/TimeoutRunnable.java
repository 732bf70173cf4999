package com.velmevan.smartconfig.lib;

/**
 * Ends a configuration run SMART_CONFIG_TIMEOUT after sending: the dialog closes, and in
 * one-device mode (where an answer cancels this) the timeout is reported.
 */
final class TimeoutRunnable implements Runnable {
    final SmartConfigActivity activity;

    TimeoutRunnable(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDismissConfigDialog();
        if (activity.deviceCountMode == SmartConfigActivity.DEVICE_COUNT_ONE) {
            activity.onSingleConfigTimeout();
        }
    }
}
