package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SmartLink SDK's MulticastSmartLinker: a small replacement written from the
 * app's calls, with its own wire format. start() sends, from a background thread, the UDP
 * datagram "SMARTLINK\n<ssid>\n<password>" (UTF-8) to 127.0.0.1 on port
 * {@code Integer.getInteger("smartlink.port", 45454)} every 500 ms. A box that takes it answers
 * to the sender "LINKED\n<MAC>" (the device stand-in is standin.device.BoxDevice). The first
 * answer gives onLinked(module with that MAC) and then onCompleted(); no answer within the
 * timeout period (counted on SystemClock.uptimeMillis) gives onTimeOut(). The listener is called
 * on the main thread. A new start() or stop() ends the run before it.
 */
public class MulticastSmartLinker implements ISmartLinker {

    private static final String PORT_PROPERTY = "smartlink.port";
    private static final int DEFAULT_PORT = 45454;
    private static final int RESEND_MS = 500;

    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnSmartLinkListener listener;
    private int timeoutPeriod = 60000;
    private Thread worker;

    private MulticastSmartLinker() {
    }

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTimeoutPeriod(int timeoutPeriod) {
        this.timeoutPeriod = timeoutPeriod;
    }

    @Override
    public synchronized void start(Context context, String password, String ssid) throws Exception {
        if (worker != null) {
            worker.interrupt();
        }
        final byte[] request = ("SMARTLINK\n" + ssid + "\n" + password).getBytes(StandardCharsets.UTF_8);
        final int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        final long deadline = SystemClock.uptimeMillis() + timeoutPeriod;
        final DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String mac = null;
                try {
                    socket.setSoTimeout(RESEND_MS);
                    DatagramPacket answer = new DatagramPacket(new byte[256], 256);
                    while (mac == null && !Thread.currentThread().isInterrupted()
                            && SystemClock.uptimeMillis() < deadline) {
                        socket.send(new DatagramPacket(request, request.length, InetAddress.getLoopbackAddress(), port));
                        try {
                            socket.receive(answer);
                            String[] lines = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8).split("\n");
                            if (lines.length == 2 && lines[0].equals("LINKED")) {
                                mac = lines[1].trim();
                            }
                        } catch (SocketTimeoutException e) {
                            // no answer yet: send again
                        }
                    }
                } catch (Exception e) {
                    Log.e("MulticastSmartLinker", "sending failed", e);
                } finally {
                    socket.close();
                }
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                final String linkedMac = mac;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnSmartLinkListener l = listener;
                        if (l == null) {
                            return;
                        }
                        if (linkedMac != null) {
                            l.onLinked(new SmartLinkedModule(linkedMac));
                            l.onCompleted();
                        } else {
                            l.onTimeOut();
                        }
                    }
                });
            }
        }, "smartlink");
        worker.start();
    }

    @Override
    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
