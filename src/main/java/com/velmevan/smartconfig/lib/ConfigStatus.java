package com.velmevan.smartconfig.lib;

/**
 * Outcome of a configuration run: the MAC of the device that answered (one-device mode) and the
 * number of devices that answered (several-devices mode).
 */
public final class ConfigStatus {
    public String mac;
    public int successAmount;
}
