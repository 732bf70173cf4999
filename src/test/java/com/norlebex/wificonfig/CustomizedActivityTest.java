/*
 * Tests the SmartLink WiFi set-up screen. Robolectric shadows report the phone as joined to
 * "HomeNet", and the app finds its device through the system property "smartlink.port". In the
 * first test a BoxDevice listens on that port. The test expects a toast with the box's ID, the
 * success toast, the screen closing, and the box holding the SSID and the trimmed password. The
 * second test points the port at a socket that is already closed, lets 30 s pass, and expects the
 * timeout toast with the screen still open. The third test opens the screen from a logged-in hub
 * and expects the box's signal at 78%. stopBox runs after each test and stops the box only when
 * one was created.
 */
package com.norlebex.wificonfig;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.norlebex.thermostat.AppRule;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramSocket;

import standin.device.BoxDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WiFi set-up of a box from the login screen's menu or the hub, with the SmartLink device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedActivityTest {
    @Rule
    public AppRule app = new AppRule();

    private BoxDevice box;

    @After
    public void stopBox() throws Exception {
        if (box != null) {
            box.stop();
        }
    }

    /** The phone is on network "HomeNet"; the login screen's menu opens the WiFi set-up. */
    private Activity openWifiSetup() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet"); // the system reports it in quotes
        shadowOf((WifiManager) AppRule.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        AppRule.consentGiven();
        LoginUI login = AppRule.startApp().get();
        shadowOf(login).clickMenuItem(R.id.muWifiSet);
        return AppRule.next(login);
    }

    private void startWith(Activity wifi, String password) {
        AppRule.type(wifi, R.id.editText_hiflying_smartlinker_password, password);
        AppRule.click(wifi, R.id.button_hiflying_smartlinker_start);
    }

    @Test
    public void boxThatAnswersIsShownByItsIdThenTheScreenCloses() throws Exception {
        box = new BoxDevice("ACCF9A1B2C3D"); // last 8 hex digits above 7FFFFFFF
        box.start(0);
        // The port the box ended up on is read back and set before the screen opens.
        System.setProperty("smartlink.port", "" + box.port());
        Activity wifi = openWifiSetup();
        assertEquals("HomeNet", AppRule.text(wifi, R.id.editText_hiflying_smartlinker_ssid));

        // The password is sent with its surrounding spaces; the box must end up with "secret99"
        // alone.
        startWith(wifi, " secret99 ");
        AppRule.waitFor(wifi::isFinishing);

        assertTrue(ShadowToast.showedToast("Find device(ID: 2585472061)"));
        assertEquals(wifi.getString(R.string.configure_wifi_device_config_success_simple), AppRule.lastToast());
        assertEquals("HomeNet", box.ssid());
        assertEquals("secret99", box.password());
    }

    @Test
    public void withoutABoxTheTimeoutMessageShows() throws Exception {
        // Binding to port 0 takes a free port, and closing the socket leaves nothing listening
        // there for the app to reach.
        DatagramSocket unused = new DatagramSocket(0);
        System.setProperty("smartlink.port", "" + unused.getLocalPort());
        unused.close();
        Activity wifi = openWifiSetup();

        startWith(wifi, "secret99");
        // Thirty seconds are passed before the timeout toast is awaited.
        AppRule.passTime(30000);
        String timeout = wifi.getString(R.string.configure_wifi_timeout);
        AppRule.waitFor(() -> timeout.equals(AppRule.lastToast()));

        // Unlike the success case, the screen stays open after the timeout.
        assertFalse(wifi.isFinishing());
    }

    @Test
    public void fromTheHubTheScreenShowsTheBoxSignal() {
        Activity hub = AppRule.logIn("demo", "demo123");
        String loaded = hub.getString(R.string.room_and_boiler_enter_room);
        // The hub's room-choice text must show before its WiFi menu item is clicked.
        AppRule.waitFor(() -> loaded.equals(AppRule.text(hub, R.id.tvRoomChoice)));
        AppRule.click(hub, R.id.muWifiSet);
        Activity wifi = AppRule.next(hub);

        AppRule.waitFor(() -> AppRule.text(wifi, R.id.tvWifiSignal).equals("78%"));
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.rlWifiSignal).getVisibility());
    }
}
