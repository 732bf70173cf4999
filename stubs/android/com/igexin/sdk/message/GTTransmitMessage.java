package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's pass-through message: only the member the app calls. */
public class GTTransmitMessage {

    private final String messageId;

    public GTTransmitMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
