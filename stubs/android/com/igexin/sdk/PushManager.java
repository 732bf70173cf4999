package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager: only the members the app calls. There is no push
 * cloud behind it. It starts the push service handed to initialize(), and once an intent service
 * is registered it gives it this install's client id: it makes the id once (32 hex digits, kept
 * in the "push_standin" preferences) and starts the intent service with an Intent that carries
 * the id in the extra GTIntentService.EXTRA_CLIENT_ID; GTIntentService.onStartCommand then calls
 * onReceiveClientId(context, id). (Under Robolectric startService is only recorded: a test runs
 * the service with Robolectric.buildService(cls, thatIntent).create().startCommand(0, 1).)
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, pushService));
        deliverClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.context = context.getApplicationContext();
        intentService = service;
        deliverClientId();
    }

    /** The user's answer to the push privacy policy. The stand-in gathers no device data, so
     *  the answer changes nothing here. */
    public void setPrivacyPolicyStrategy(Context context, boolean agreed) {
    }

    private void deliverClientId() {
        if (context == null || intentService == null) {
            return;
        }
        Intent intent = new Intent(context, intentService);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId(context));
        context.startService(intent);
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
        String cid = prefs.getString("client_id", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", cid).apply();
        }
        return cid;
    }
}
