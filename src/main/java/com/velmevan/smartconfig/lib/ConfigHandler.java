/*
 * Receives device-success messages posted to the activity's handler and deduplicates them by MAC
 * through the activity's foundDevices set. In single-device mode the first new MAC ends the run:
 * it dismisses the dialog, cancels the timeout and reports success. In multiple mode each new MAC
 * increments successAmount and shows a message.
 */
package com.velmevan.smartconfig.lib;

import android.os.Handler;
import android.os.Message;

final class ConfigHandler extends Handler {

    final SmartConfigActivity activity;

    ConfigHandler(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A device reported success; obj carries its MAC
        if (msg.what == 4096) {
            String deviceMac = (String) msg.obj;
            if (activity.deviceCountMode == SmartConfigActivity.DEVICE_COUNT_ONE) {
                // A repeated report from the same MAC is ignored, so onSuccess fires once per run.
                if (!activity.foundDevices.contains(deviceMac)) {
                    activity.onDismissConfigDialog();
                    activity.handler.removeCallbacks(activity.timeoutRunnable);
                    activity.configStatus.mac = deviceMac;
                    activity.onSuccess(activity.configStatus);
                    activity.foundDevices.add(deviceMac);
                }
            } else {
                if (!activity.foundDevices.contains(deviceMac)) {
                    activity.configStatus.successAmount += 1;
                    activity.onShowDeviceConfigSuccessMsg(deviceMac);
                    activity.foundDevices.add(deviceMac);
                }
            }
        }
    }

}
