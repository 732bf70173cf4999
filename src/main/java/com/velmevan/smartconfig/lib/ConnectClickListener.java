/*
 * Handles the connect button by resetting the found-device set, reading the trimmed password and
 * starting a new ConfigThread.
 */
package com.velmevan.smartconfig.lib;

import android.view.View;

final class ConnectClickListener implements View.OnClickListener {

    final SmartConfigActivity activity;

    ConnectClickListener(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clearing lets devices already reported in an earlier run count again.
        activity.foundDevices.clear();
        activity.password = activity.pwdEt.getText().toString().trim();
        new ConfigThread(this).start();
    }

}
