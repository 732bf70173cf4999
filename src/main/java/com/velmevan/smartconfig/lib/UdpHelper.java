/*
 * Wraps one UDP socket bound to a fixed port that both sends broadcast packets and receives
 * replies. The broadcast address is resolved once in the constructor from the activity. open,
 * close, startReceive and stopReceive are driven by the activity lifecycle, and a null socket
 * means closed.
 */
package com.velmevan.smartconfig.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

final class UdpHelper {

    final SmartConfigActivity activity;
    private int port = 49999;
    DatagramSocket socket;
    private DatagramPacket sendPacket;
    private InetAddress broadcastAddress;
    DatagramPacket receivePacket;
    byte[] receiveBuffer = new byte[512];
    boolean receiving = true;

    public UdpHelper(SmartConfigActivity activity) {
        this.activity = activity;
        try {
            broadcastAddress = InetAddress.getByName(activity.broadcastIp);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public final void open() {
        try {
            // Creating the socket unbound lets broadcast and address reuse be set before bind,
            // where reuse takes effect.
            socket = new DatagramSocket(null);
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            SocketAddress address = new InetSocketAddress(port);
            // Binds the wildcard address on the same port used as the send destination.
            socket.bind(address);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public final void send(byte[] bytes) {
        // After close, sends are silently dropped.
        if (socket != null) {
            sendPacket = new DatagramPacket(bytes, bytes.length, broadcastAddress, port);
            try {
                socket.send(sendPacket);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void close() {
        if (socket != null) {
            socket.close();
            // Nulling the field is the signal onStart uses to reopen.
            socket = null;
        }
    }

    public final void startReceive() {
        receiving = true;
        // Each call starts a new receive thread over the shared 512-byte buffer.
        receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        new UdpReceiveThread(this).start();
    }

    public final void stopReceive() {
        // Only clears the flag; the socket itself is closed by close.
        receiving = false;
    }

}
