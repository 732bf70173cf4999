package standin.device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a WiFi box waiting to be configured through SmartLink. It listens for UDP on
 * 127.0.0.1, takes the datagram "SMARTLINK\n<ssid>\n<password>" that the app's SmartLink
 * replacement (com.hiflying.smartlink.v7.MulticastSmartLinker) sends, keeps the network name and
 * password, and answers the sender "LINKED\n<MAC>".
 *
 * Tests: {@code BoxDevice box = new BoxDevice(mac); box.start(0);} then point the app at it with
 * {@code System.setProperty("smartlink.port", "" + box.port())}; {@code box.stop()} at the end.
 * By hand: {@code java standin.device.BoxDevice [port [mac]]} (port 45454, the app's default, and
 * MAC ACCF23000D80, box id 0587206016, unless given).
 */
public class BoxDevice {

    public static final String DEFAULT_MAC = "ACCF23000D80";

    private final String mac;
    private DatagramSocket socket;
    private Thread thread;
    private volatile String ssid;
    private volatile String password;

    public BoxDevice(String mac) {
        this.mac = mac;
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public synchronized void start(int port) throws SocketException {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        final DatagramSocket s = socket;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                while (!s.isClosed()) {
                    try {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        s.receive(packet);
                        String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                        if (lines.length != 3 || !lines[0].equals("SMARTLINK")) {
                            continue;
                        }
                        ssid = lines[1];
                        password = lines[2];
                        byte[] answer = ("LINKED\n" + mac).getBytes(StandardCharsets.UTF_8);
                        s.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    } catch (IOException e) {
                        // closed by stop(), or a bad datagram: the loop test decides
                    }
                }
            }
        }, "box-device");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The network name last received (null before any). */
    public String ssid() {
        return ssid;
    }

    /** The password last received (null before any). */
    public String password() {
        return password;
    }

    public synchronized void stop() throws InterruptedException {
        if (socket != null) {
            socket.close();
            thread.join(2000);
            socket = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 45454;
        BoxDevice box = new BoxDevice(args.length > 1 ? args[1] : DEFAULT_MAC);
        box.start(port);
        System.out.println("Box device " + box.mac + " waiting for SmartLink on 127.0.0.1:" + box.port());
        Thread.currentThread().join();
    }
}
