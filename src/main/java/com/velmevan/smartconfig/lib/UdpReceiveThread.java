package com.velmevan.smartconfig.lib;

import android.os.Handler;

import java.io.IOException;
import java.net.DatagramSocket;

/**
 * Listens on the configuration socket while receiving is on. A configured device answers with a
 * datagram "smart_config" followed by its MAC; each answer goes to the activity's handler as
 * message 4096 with the MAC. The socket also hears the app's own broadcasts (bytes 0x05 only),
 * which are ignored.
 */
final class UdpReceiveThread extends Thread {
    private static final String REPLY_PREFIX = "smart_config";
    final UdpHelper helper;

    UdpReceiveThread(UdpHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        while (helper.receiving) {
            DatagramSocket socket = helper.socket;
            if (socket == null) {
                break;
            }
            try {
                helper.receivePacket.setLength(helper.receiveBuffer.length);
                socket.receive(helper.receivePacket);
            } catch (IOException e) {
                // closed by stopReceive/close, or a failed read
                if (socket.isClosed()) {
                    break;
                }
                continue;
            }
            String text = new String(helper.receivePacket.getData(), helper.receivePacket.getOffset(),
                    helper.receivePacket.getLength()).trim();
            Handler handler = helper.activity.handler;
            if (text.startsWith(REPLY_PREFIX) && handler != null) {
                String mac = text.substring(REPLY_PREFIX.length()).trim();
                if (mac.length() > 0) {
                    handler.obtainMessage(4096, mac).sendToTarget();
                }
            }
        }
    }
}
