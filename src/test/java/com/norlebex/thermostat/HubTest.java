/*
 * Robolectric tests of the hub that follows login, its drawer menu, the add-box screen and the
 * WiFi box screen. Most tests log in through hub, which waits for the first box reading, then tap
 * views. They check the Intent a tap started, read with tap, or the CloudServer records and
 * requests the app changed. hub, tap and press are package-level statics, so BoilerTest reuses
 * them. The polling test replaces RxJava's computation and IO schedulers to decide when the hub's
 * reads fire, and restores them in finally.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.wificonfig.CustomizedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.click;
import static com.norlebex.thermostat.AppRule.text;
import static com.norlebex.thermostat.AppRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home hub, its drawer, adding a box, the WiFi box screen. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * JUnit makes a new AppRule for every test method.
     */
    @Rule
    public AppRule app = new AppRule();

    /** Logs in (one box) and waits for the hub's first reading of the box. */
    static ChooseLogoUI hub(String user, String password) {
        // For a user who owns a box, the screen after login is the hub, whereas newbie's is
        // AddDeviceUI.
        ChooseLogoUI hub = (ChooseLogoUI) AppRule.logIn(user, password);
        // An empty room label means the box has not been read yet.
        waitFor(() -> !text(hub, R.id.tvRoomChoice).isEmpty());
        return hub;
    }

    /** Taps the view and returns the intent of the screen it started. */
    static Intent tap(Activity activity, int id) {
        click(activity, id);
        // getNextStartedActivity also removes the intent from the shadow's queue, so the next tap
        // on the same activity reads its own intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", started != null);
        return started;
    }

    static String target(Intent intent) {
        // Class name of the started component, for comparison with X.class.getName().
        return intent.getComponent().getClassName();
    }

    /** Presses the button with this label in the newest dialog. */
    static void press(String label) {
        // Searches the whole view tree of the latest dialog, and a label that is not found fails
        // the test instead of doing nothing.
        assertTrue("no button " + label, press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
        // Runs tasks the click posted, so their effects are visible at once.
        AppRule.passTime(0);
    }

    private static boolean press(View v, String label) {
        // contentEquals compares against a CharSequence, so a styled button text still matches.
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            // Depth-first search, where the first matching button whose performClick returns true
            // ends it; a false result lets the loop try the next child.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (press(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** The newest request to the stand-in whose path holds this name. */
    static JsonObject lastBoxRequest(String name) {
        JsonObject last = null;
        // Keeps the last match in the order requests() yields, so for an ordered log it is the
        // newest; the result is null when nothing matches.
        for (JsonObject r : CloudServer.requests()) {
            if (r.get("path").getAsString().contains(name)) last = r;
        }
        return last;
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void hubOpensRoomRoomListBoilerOrBoxScreen() {
        // For single, the room tile opens RoomUI196 and stores therId, while for demo it opens
        // RoomListUI.
        assertEquals(RoomUI196.class.getName(), target(tap(hub("single", "single123"), R.id.rlRoom)));
        assertEquals("20000201", SharedPreferenceUtils.getStringData("therId", ""));
        assertEquals(RoomListUI.class.getName(), target(tap(hub("demo", "demo123"), R.id.rlRoom)));
        Intent boiler = tap(hub("boiler", "boiler123"), R.id.llBoiler);
        assertEquals(BoilerUI.class.getName(), target(boiler));
        // The boiler screen is started with canControl set to true.
        assertTrue(boiler.getBooleanExtra("canControl", false));
        ChooseLogoUI bare = hub("bare", "bare123");
        // bare's hub hides the boiler panel, and its WiFi box tile carries the access text and
        // opens WiFiBoxUI.
        assertEquals(View.GONE, bare.findViewById(R.id.llBoiler).getVisibility());
        assertEquals(bare.getString(R.string.room_and_boiler_access_to_wifi_box), text(bare, R.id.tvWiFiBox));
        assertEquals(WiFiBoxUI.class.getName(), target(tap(bare, R.id.llWiFiBox)));
    }

    @Test
    public void drawerEntriesDoTheirJobs() {
        // The user's and the outdoor-temperature record's addresses are set before the hub loads,
        // so the address in ext_temp after saving is known.
        CloudServer.user("bare").addProperty("address", "Via Roma 1");
        CloudServer.box("10000004").getAsJsonObject("ext_temp").addProperty("address", "Via Roma 1");
        ChooseLogoUI hub = hub("bare", "bare123");
        JsonObject box = CloudServer.box("10000004");
        assertEquals(UserInfoUI.class.getName(), target(tap(hub, R.id.muUserInfo)));

        // outdoor temperature: web weather for a location, saved and shown again
        click(hub, R.id.muExTempManagement);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selecting Web enables postcode, city and country, and saving writes sources, city and
        // postcode into the box's ext_temp.
        source.findViewById(R.id.rbWeb).performClick();
        type(source, R.id.etPostcode, "50100");
        type(source, R.id.etCity, "Firenze");
        type(source, R.id.etCountry, "Italy");
        source.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject ext = box.getAsJsonObject("ext_temp");
        waitFor(() -> ext.get("sources").getAsInt() == 2 && "Firenze".equals(ext.get("city").getAsString()));
        assertEquals("50100", ext.get("postcode").getAsString());
        assertEquals("Via Roma 1", ext.get("address").getAsString());
        // After saving, the app reads ext_temp_management again, and waiting for that GET means
        // the second opening has data to show.
        waitFor(() -> lastBoxRequest("ext_temp_management").get("method").getAsString().equals("GET"));
        // the answer to that read may still be on its way: reopen until the dialog shows it
        Dialog[] again = new Dialog[1];
        // Each try opens the dialog and dismisses it at once, so only one is ever showing; the
        // loop ends once a newly opened dialog has Web checked.
        waitFor(() -> {
            click(hub, R.id.muExTempManagement);
            again[0] = ShadowDialog.getLatestDialog();
            again[0].dismiss();
            return ((RadioButton) again[0].findViewById(R.id.rbWeb)).isChecked();
        });
        assertEquals("Firenze", ((EditText) again[0].findViewById(R.id.etCity)).getText().toString());

        // The contact entry wraps a send Intent in a chooser, and the inner subject begins with
        // the box id.
        Intent mail = tap(hub, R.id.muConnect);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"customer-service@support.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("ID WIFI: 10000004"));

        click(hub, R.id.muSyncTime);
        AlertDialog sync = (AlertDialog) ShadowDialog.getLatestDialog();
        // Daylight saving starts unchecked, and confirming sends daylight_saving "0" along with a
        // time field.
        assertTrue(!((CheckBox) sync.findViewById(R.id.cbDaylight)).isChecked());
        sync.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> hub.getString(R.string.room_and_boiler_sync_successfully).equals(AppRule.lastToast()));
        assertEquals("0", box.get("daylight_saving").getAsString());
        assertTrue(box.has("time"));

        Activity manual = AppRule.open(tap(hub, R.id.muManual));
        assertTrue(manual.findViewById(R.id.pdfView).isShown());
        Activity info = AppRule.open(tap(hub, R.id.muAppInfo));
        // The version text is the localized label followed by " 5.0".
        assertEquals(info.getString(R.string.public_verison) + " 5.0", text(info, R.id.tvVersionCode));
        Intent wifi = tap(hub, R.id.muWifiSet);
        // WiFi setup opens CustomizedActivity with the hub's box id as deviceId.
        assertEquals(CustomizedActivity.class.getName(), target(wifi));
        assertEquals("10000004", wifi.getStringExtra("deviceId"));

        // logout: LoginTest
    }

    @Test
    public void hubPollStopsAtStopAfterAPauseAndResume() {
        // Work on the computation scheduler now waits on clock while IO runs inline, so a poll
        // fires only when the test moves or triggers the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            AppRule.consentGiven();
            LoginUI login = AppRule.startApp().get();
            AppRule.type(login, R.id.uN, "bare");
            AppRule.type(login, R.id.uP, "bare123");
            click(login, R.id.buttonLogIn);
            // The hub is built by hand from the intent login started, so the test drives each
            // lifecycle step itself.
            ActivityController<ChooseLogoUI> hub = Robolectric.buildActivity(ChooseLogoUI.class, AppRule.nextIntent(login)).setup();
            // Pause, resume again, then pause and stop: a poll restarted by the resume must still
            // be cancelled by stop.
            hub.pause().resume().pause().stop();
            // Earlier requests are cleared, so only reads made after stop count.
            CloudServer.clearRequests();
            // 40 s of scheduler time pass with the hub stopped, and no box read may be made.
            clock.advanceTimeBy(40, TimeUnit.SECONDS);
            assertNull(lastBoxRequest("Wifi_boxes/data"));
            hub.restart().resume();
            // triggerActions runs actions due now without moving the clock, so a read scheduled at
            // once on resume is recorded.
            clock.triggerActions();
            assertNotNull(lastBoxRequest("Wifi_boxes/data"));
            hub.pause().stop().destroy();
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests are not
            // left on the TestScheduler.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void addDeviceBindsTheTypedBoxAndRefusesAWrongId() {
        AddDeviceUI add = (AddDeviceUI) AppRule.logIn("newbie", "newbie123");
        click(add, R.id.btRegDev);
        // An empty id is refused on screen with the blank-id message.
        assertEquals(add.getString(R.string.add_device_device_id_cannot_be_blank), text(add, R.id.regDevStatus));
        AppRule.type(add, R.id.etDevId, "99999999");
        click(add, R.id.btRegDev);
        // An unknown id is answered with a not-found toast that names it.
        waitFor(() -> "WiFi box 99999999 not found".equals(AppRule.lastToast()));
        AppRule.type(add, R.id.etDevId, "10000009");
        click(add, R.id.btRegDev);
        // A known id joins the user's boxes and the hub opens, and its room tile then leads to
        // RoomUI196.
        ChooseLogoUI hub = (ChooseLogoUI) AppRule.next(add);
        assertTrue(CloudServer.user("newbie").getAsJsonArray("boxes").toString().contains("10000009"));
        waitFor(() -> text(hub, R.id.tvRoomChoice).equals(hub.getString(R.string.room_and_boiler_enter_room)));
        assertEquals(RoomUI196.class.getName(), target(tap(hub, R.id.rlRoom)));
    }

    @Test
    public void wifiBoxScreenReadsSetsAndReadsBackTheRelay() {
        ChooseLogoUI hub = hub("bare", "bare123");
        click(hub, R.id.llWiFiBox);
        WiFiBoxUI box = (WiFiBoxUI) AppRule.next(hub);
        // The relay starts off, and after the switch the screen shows on and the box record holds
        // relay_status "1".
        waitFor(() -> text(box, R.id.tvRelayStatus).equals(box.getString(R.string.hub_relay_off)));
        click(box, R.id.swRelay);
        waitFor(() -> text(box, R.id.tvRelayStatus).equals(box.getString(R.string.hub_relay_on)));
        assertEquals("1", CloudServer.box("10000004").get("relay_status").getAsString());
    }
}
