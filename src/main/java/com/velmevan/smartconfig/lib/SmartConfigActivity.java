/*
 * Base activity for smart config; subclasses supply the views through renderView and the UI
 * callbacks. onCreate wires the views and creates the UdpHelper, whose socket listens and
 * broadcasts on one port. It also creates the ConfigHandler that reacts to device reports. onStart
 * and onStop reopen and close the socket around visibility. The package-private timing fields,
 * password and foundDevices are shared state read by ConfigThread and ConfigHandler.
 */
package com.velmevan.smartconfig.lib;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public abstract class SmartConfigActivity extends Activity {

    private final String smartConfigName = "smart_config";
    String tag = SmartConfigActivity.class.getSimpleName();
    protected TextView ssidEt;
    protected EditText pwdEt;
    protected Button connectBtn;
    protected CheckBox showPwd;
    protected RadioGroup deviceCountGroup;

    private WifiHelper wifiHelper;
    private String ssid;
    String broadcastIp;
    String password;
    private int deviceCountCheckedId;

    UdpHelper udpHelper;
    Handler handler;

    /**
     * Timing values are milliseconds, except preambleCount (packets), preambleSize (bytes) and
     * codeRepeat (rounds).
     */
    int preambleCount = 200;
    int preambleDelay = 10;
    int preambleSize = 76;
    int codeRepeat = 5;
    int bitGapDelay = 50;
    int checksumDelay = 100;
    int checksumTailDelay = 500;
    int finishDelay = 2000;

    private void initWifiInfo() {
        // A new ConfigStatus is created on every call, so each onStart discards earlier success
        // counts and MAC.
        configStatus = new ConfigStatus();
        wifiHelper = new WifiHelper(this);
        // UdpHelper resolves this address only in its constructor, so values read by later onStart
        // calls do not change the send target.
        broadcastIp = wifiHelper.getBroadcastIp();
        Log.i(tag, "broadcastIp: " + broadcastIp);
        WifiInfo wifiInfo = wifiHelper.getWifiInfo();
        ssid = wifiInfo.getSSID();
        WifiManager wifiManager = wifiHelper.getWifiManager();
        // Wi-Fi off or these placeholder SSID or BSSID values count as not connected; the SSID
        // field is then cleared.
        if (!wifiManager.isWifiEnabled() || "0x".equals(ssid) || "<none>".equals(wifiInfo.getBSSID())) {
            onShowWifiNotConnectedMsg();
            ssid = "";
        }
        ssidEt.setText(ssid);
    }

    protected abstract void onShowWifiNotConnectedMsg();

    protected abstract void onShowConfigDialog();

    protected abstract void onDismissConfigDialog();

    protected String TIP_CONFIGURING_DEVICE;
    protected ConfigStatus configStatus;
    protected int SMART_CONFIG_TIMEOUT = 30000;

    protected static final int DEVICE_COUNT_ONE = 1;
    protected static final int DEVICE_COUNT_MULTIPLE = -1;

    protected int deviceCountMode = DEVICE_COUNT_ONE;

    protected String TIP_WIFI_NOT_CONNECTED;
    protected String TIP_DEVICE_CONFIG_SUCCESS;
    protected boolean RECEIVE_UDP_FLAG = true;

    protected abstract void onSuccess(ConfigStatus status);

    protected abstract void onSingleConfigTimeout();

    protected abstract void onShowDeviceConfigSuccessMsg(String deviceMac);

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean started = false;

    @Override
    protected void onStart() {
        super.onStart();
        initWifiInfo();
        // The first start finds the socket onCreate opened; later starts reopen what onStop closed.
        if (udpHelper.socket == null) {
            udpHelper.open();
            udpHelper.startReceive();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The receive flag is cleared before the socket is closed.
        udpHelper.stopReceive();
        udpHelper.close();
    }


    public final Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // renderView must assign ssidEt, pwdEt, connectBtn, showPwd and deviceCountGroup, since
        // they are used right after it returns.
        renderView(savedInstanceState);
        initWifiInfo();
        showPwd.setOnCheckedChangeListener(new PasswordToggleListener(this));
        deviceCountCheckedId = deviceCountGroup.getCheckedRadioButtonId();
        // Created after initWifiInfo because its constructor resolves broadcastIp.
        udpHelper = new UdpHelper(this);
        if (RECEIVE_UDP_FLAG) {
            udpHelper.open();
            udpHelper.startReceive();
        }
        connectBtn.setOnClickListener(new ConnectClickListener(this));
        // ConfigHandler is created on the main thread here, so it handles messages on that
        // thread's looper.
        handler = new ConfigHandler(this);
    }

    /**
     * Builds a filler packet; only its length carries the encoded value.
     */
    static byte[] createBytes(int size) {
        // A size of 0 yields an empty array, and a negative size throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; ++i) {
            bytes[i] = 5;
        }
        return bytes;
    }

    protected abstract void renderView(Bundle savedInstanceState);

    Runnable timeoutRunnable = new TimeoutRunnable(this);
    Set<String> foundDevices = new HashSet<String>();

}
