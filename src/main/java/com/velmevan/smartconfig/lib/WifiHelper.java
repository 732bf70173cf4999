package com.velmevan.smartconfig.lib;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The WiFi facts the configuration needs: the connection and the broadcast address of its subnet.
 */
final class WifiHelper {
    private final WifiManager wifiManager;

    WifiHelper(SmartConfigActivity activity) {
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    WifiManager getWifiManager() {
        return wifiManager;
    }

    WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /** Broadcast address of the WiFi subnet (ip | ~netmask); 255.255.255.255 when unknown. */
    String getBroadcastIp() {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp == null || dhcp.netmask == 0) {
            return "255.255.255.255";
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        // DhcpInfo holds the address with its first byte lowest
        return (broadcast & 0xff) + "." + ((broadcast >> 8) & 0xff) + "."
                + ((broadcast >> 16) & 0xff) + "." + ((broadcast >> 24) & 0xff);
    }
}
