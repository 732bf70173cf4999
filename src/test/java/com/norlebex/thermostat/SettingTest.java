/*
 * Drives a thermostat's settings screen end to end in Robolectric, against the CloudServer record
 * that holds the thermostat's values. Both tests open a room from RoomListTest, enter code 18
 * through password, and wait for the first values to appear. The first test then changes each
 * control in turn: a radio button, the spinner, and three seek bars through tap. After each change
 * it waits for the record to hold the new value, then calls readBack so the next change starts
 * only after the screen has read its settings again. The second test shows that a save the server
 * refuses leaves the screen showing the kept value.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Room settings behind password 18: shown, changed, saved and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class SettingTest {
    @Rule
    public AppRule rule = new AppRule();

    /**
     * The Living room's thermostat record; the waits below read the saved fields from it after
     * each change.
     */
    static JsonObject living() {
        return CloudServer.thermostat("10000001", "20000101");
    }

    /**
     * Enters a code through the room menu's dialog: the code is typed into that dialog's
     * etRoomName field and confirmed. Idling the main looper runs the work the click posted before
     * the caller asserts on toasts or started activities.
     */
    static void password(RoomUI196 room, String code) {
        click(room, R.id.muMoreSet);
        AlertDialog d = (AlertDialog) lastDialog();
        ((EditText) d.findViewById(R.id.etRoomName)).setText(code);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // Touch x for a fraction of the track inside the paddings. For example, width 400 with 20
        // px padding on each side and fraction 0.8 gives 20 + 0.8 * 360 = 308. A fraction of 1
        // lands on the right end of the track.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down and up at the same point, 50 ms apart, with no move in between, so the bar jumps to
        // the tapped spot as a tap would make it.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen has read the settings back after its last write. */
    static void readBack() {
        // Scans every recorded request and keeps the last one whose path contains
        // "Thermostats/setting". The condition holds only when that request is a GET, that is, a
        // read that came after the write. With no such request yet, last stays null and the
        // condition is false.
        waitFor(() -> {
            JsonObject last = null;
            for (JsonObject r : CloudServer.requests()) {
                if (r.get("path").getAsString().contains("Thermostats/setting")) last = r;
            }
            return last != null && last.get("method").getAsString().equals("GET");
        });
        // The deadline is fixed once, before the wait, so this adds 300 ms of wall-clock time
        // after the GET is seen.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void passwordThenSettingsSavedAndReadBack() {
        RoomListUI list = RoomListTest.openList();
        RoomUI196 room = RoomListTest.openRoom(list, "Living room");
        // The room must show its current temperature before its menu is used.
        waitFor(() -> "19.5".equals(text(room, R.id.tvTempCurrent)));

        password(room, "12");
        // Code 12 gives the error toast and starts no Setting activity.
        assertEquals(room.getString(R.string.boiler_tech_password_error), lastToast());
        assertNull(RoomListTest.started(room, Setting.class));

        password(room, "18");
        Setting setting = (Setting) open(RoomListTest.started(room, Setting.class));
        // Values from the first read: 60℃ max, 20℃ min, sensor 2, set point 45℃, winter, curve
        // 1.5.
        waitFor(() -> "60℃".equals(text(setting, R.id.maxHeatValue)));
        assertEquals("20℃", text(setting, R.id.minHeatValue));
        assertEquals("2", text(setting, R.id.sensorValue));
        assertEquals("45℃", text(setting, R.id.tvHeatingSetPoint));
        assertEquals(R.id.rbWinter, ((RadioGroup) setting.findViewById(R.id.rgSeason)).getCheckedRadioButtonId());
        Spinner curve = setting.findViewById(R.id.spCurver);
        assertEquals("1.5", curve.getSelectedItem());

        // Each change is saved and read back.
        click(setting, R.id.rbSummer);
        // Choosing summer is saved as season 0.
        waitFor(() -> CloudServer.num(living(), "season") == 0);
        readBack();
        // Spinner position 7 is expected to be sent as "2.0".
        curve.setSelection(7);
        waitFor(() -> "2.0".equals(CloudServer.str(living(), "climatic_curve")));
        readBack();
        SeekBar max = setting.findViewById(R.id.maxHeatSeekbar);
        tap(max, 0.8f);
        // The saved max is expected to be the bar's progress plus 15, so progress 45 would send
        // "60". Min, below, adds 10, so progress 8 would send "18".
        String maxSent = (max.getProgress() + 15) + "";
        waitFor(() -> maxSent.equals(CloudServer.str(living(), "max_heating_set_point")));
        readBack();
        tap(setting.findViewById(R.id.minHeatSeekbar), 0.2f);
        String minSent = (((SeekBar) setting.findViewById(R.id.minHeatSeekbar)).getProgress() + 10) + "";
        waitFor(() -> minSent.equals(CloudServer.str(living(), "min_heating_set_point")));
        readBack();
        // A tap at the sensor bar's right end is expected to save 20.
        tap(setting.findViewById(R.id.SensorSeekbar), 1f);
        waitFor(() -> "20".equals(CloudServer.str(living(), "sensor_influence")));
        readBack();

        // Unit: the values are then shown in °F.
        click(setting, R.id.rbFah);
        waitFor(() -> CloudServer.num(living(), "unit") == 1);
        // Celsius to Fahrenheit, rounded. For example, 60 gives 60 * 9 / 5 + 32 = 140, shown as
        // "140℉". A min of 18 gives 64.4, shown as "64℉".
        int maxF = Math.round(Integer.parseInt(maxSent) * 9f / 5f + 32f);
        AppRule.refreshUntil(setting, () -> (maxF + "℉").equals(text(setting, R.id.maxHeatValue)));
        assertEquals(Math.round(Integer.parseInt(minSent) * 9f / 5f + 32f) + "℉", text(setting, R.id.minHeatValue));
        // The unit change leaves the other settings as saved: sensor 20, summer and curve 2.0.
        assertEquals("20", text(setting, R.id.sensorValue));
        assertEquals(R.id.rbSummer, ((RadioGroup) setting.findViewById(R.id.rgSeason)).getCheckedRadioButtonId());
        assertEquals("2.0", curve.getSelectedItem());
    }

    @Test
    public void refusedSaveShowsItsErrorAndTheSettingsTheThermostatKept() {
        RoomListUI list = RoomListTest.openList();
        RoomUI196 room = RoomListTest.openRoom(list, "Study");
        waitFor(() -> "21.5".equals(text(room, R.id.tvTempCurrent)));
        password(room, "18");
        Setting setting = (Setting) open(RoomListTest.started(room, Setting.class));
        waitFor(() -> "60℃".equals(text(setting, R.id.maxHeatValue)));
        // The Study thermostat goes offline only after its settings have loaded, so only the save
        // that follows meets the refusal.
        CloudServer.thermostat("10000001", "20000103").addProperty("online", 0); // out of reach: a save is refused
        click(setting, R.id.rbSummer);
        waitFor(() -> "Thermostat not connected".equals(lastToast()));
        readBack();
        // After the refused save and the next read, the group shows winter again, the season the
        // thermostat kept.
        assertEquals(R.id.rbWinter, ((RadioGroup) setting.findViewById(R.id.rgSeason)).getCheckedRadioButtonId());
    }
}
