package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's GTIntentService: the service whose callbacks the app
 * overrides. PushManager starts it with the client id in EXTRA_CLIENT_ID; onStartCommand hands
 * that id to onReceiveClientId on the main thread. The stand-in sends no messages, so the other
 * callbacks are never called by it.
 */
public abstract class GTIntentService extends Service {

    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.client_id";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String cid = intent == null ? null : intent.getStringExtra(EXTRA_CLIENT_ID);
        if (cid != null) {
            onReceiveClientId(this, cid);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
