package com.hiflying.smartlink;

/** Stand-in for the SmartLink SDK's SmartLinkedModule: the box that answered, by its MAC. */
public class SmartLinkedModule {

    private final String mac;

    public SmartLinkedModule(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
