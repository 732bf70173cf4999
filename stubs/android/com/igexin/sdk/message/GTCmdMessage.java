package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's command-result message (the app only logs it). */
public class GTCmdMessage {
}
