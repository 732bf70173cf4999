package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's notification message (the app only logs it). */
public class GTNotificationMessage {
}
