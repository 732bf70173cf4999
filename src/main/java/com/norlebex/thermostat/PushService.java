package com.norlebex.thermostat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's core service, handed to PushManager.initialize. The SDK does the work; the app's
 * own service has nothing to add.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
