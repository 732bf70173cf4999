package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Room screen: values, arrows, T1/T2/T3 editor, modes (holiday), advance, rename, unit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class RoomScreenTest {
    static final String BOX = "10000002";
    static final String ID = "20000201";

    @Rule
    public AppRule rule = new AppRule();

    static JsonObject lounge() {
        return CloudServer.thermostat(BOX, ID);
    }

    private ActivityController<RoomUI196> controller;

    /** The user with one thermostat: the home hub opens its room screen. */
    RoomUI196 openRoom() {
        Activity hub = logIn("single", "single123");
        Intent[] next = new Intent[1];
        waitFor(() -> {
            hub.findViewById(R.id.rlRoom).performClick();
            return (next[0] = RoomListTest.started(hub, RoomUI196.class)) != null;
        });
        controller = Robolectric.buildActivity(RoomUI196.class, next[0]).setup();
        RoomUI196 room = controller.get();
        waitFor(() -> "20.0".equals(text(room, R.id.tvTempCurrent)));
        return room;
    }

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
    }

    static EditText field(Dialog d, int id) {
        return d.findViewById(id);
    }

    static void positive(Dialog d) {
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickMode(RoomUI196 room, int item) {
        click(room, R.id.ivMode196);
        AlertDialog d = (AlertDialog) lastDialog();
        ListView items = d.getListView();
        items.performItemClick(items.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void showsRoomAndSetsTemperatures() {
        lounge().addProperty("mode", 1); // manual: the comfort set point (T3) is in force
        RoomUI196 room = openRoom();
        assertEquals("Lounge", text(room, R.id.title));
        assertEquals("°C", text(room, R.id.tvUnitCurrent));
        assertEquals("20.5", text(room, R.id.tvTempTarget));
        assertEquals("Manual mode", text(room, R.id.tvMode));
        waitFor(() -> "6.0".equals(text(room, R.id.tvTempOutdoor)));
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_weather).getVisibility());

        // Up arrow held 1 s: three 0.2 steps at once on screen, sent 3 s after the release.
        CloudServer.clearRequests();
        touch(room.findViewById(R.id.ivUp), MotionEvent.ACTION_DOWN);
        passTime(1100);
        touch(room.findViewById(R.id.ivUp), MotionEvent.ACTION_UP);
        assertEquals("21.1", text(room, R.id.tvTempTarget));
        passTime(2900);
        assertNull(CloudServer.lastRequest("Thermostats/temperature"));
        passTime(200);
        waitFor(() -> "21.1".equals(CloudServer.str(lounge(), "comfort_temp")));

        // The T1/T2/T3 editor refuses a wrong order and an empty field, then sends valid values.
        click(room, R.id.ivKeyboardSetting);
        Dialog d = lastDialog();
        field(d, R.id.etFrostTemp).setText("18");
        field(d, R.id.etEconTemp).setText("16");
        field(d, R.id.etComfTemp).setText("22");
        positive(d);
        assertEquals("Frost temperature must be lower than economy temperature", lastToast());
        field(d, R.id.etFrostTemp).setText("");
        positive(d);
        assertEquals("Format error", lastToast());
        field(d, R.id.etFrostTemp).setText("8");
        positive(d);
        passTime(3000);
        waitFor(() -> "22.0".equals(CloudServer.str(lounge(), "comfort_temp"))
                && "16.0".equals(CloudServer.str(lounge(), "economy_temp"))
                && "8.0".equals(CloudServer.str(lounge(), "frost_temp")));

        // After the pause the next read shows the stored value.
        lounge().addProperty("current_temp", "19.0");
        passTime(10000);
        AppRule.refreshUntil(room, () -> "19.0".equals(text(room, R.id.tvTempCurrent)));
        assertEquals("22.0", text(room, R.id.tvTempTarget));

        // Leaving within 3 s of a change does not crash (the pending send is dropped).
        touch(room.findViewById(R.id.ivDown), MotionEvent.ACTION_DOWN);
        touch(room.findViewById(R.id.ivDown), MotionEvent.ACTION_UP);
        controller.pause().stop().destroy();
        passTime(4000);
    }

    @Test
    public void modesAdvanceNameAndUnit() {
        RoomUI196 room = openRoom();

        // Away (holiday) until the next local midnight.
        pickMode(room, 2);
        assertEquals("Away mode", text(room, R.id.tvMode));
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        waitFor(() -> CloudServer.num(lounge(), "mode") == 2
                && lounge().get("holiday_end_time").getAsLong() == midnight.getTimeInMillis() / 1000);

        // Back to the program; advance on and off.
        pickMode(room, 0);
        waitFor(() -> CloudServer.num(lounge(), "mode") == 0);
        assertEquals(View.VISIBLE, room.findViewById(R.id.llAddition).getVisibility());
        click(room, R.id.as);
        waitFor(() -> CloudServer.num(lounge(), "advance") == 1);
        click(room, R.id.as);
        waitFor(() -> CloudServer.num(lounge(), "advance") == 0);

        // Rename from the drawer (the menu's "settings" opens it).
        click(room, R.id.muSetting);
        room.findViewById(R.id.right_drawer).findViewById(R.id.muSetting).performClick();
        Dialog d = lastDialog();
        field(d, R.id.etRoomName).setText("Den");
        positive(d);
        waitFor(() -> "Den".equals(text(room, R.id.title)));
        assertEquals("Den", CloudServer.str(lounge(), "name"));

        // Unit from the drawer: Fahrenheit is stored and the room is shown in °F.
        passTime(10000);
        click(room, R.id.muUnit);
        d = lastDialog();
        d.findViewById(R.id.rbFah).performClick();
        positive(d);
        waitFor(() -> CloudServer.num(lounge(), "unit") == 1);
        waitFor(() -> {
            passTime(100); // the screen reads the room again 1 s after the write
            return "°F".equals(text(room, R.id.tvUnitCurrent));
        });
        assertEquals("68.0", text(room, R.id.tvTempCurrent));
    }

    @Test
    public void roomsOfModels7And10() {
        RoomListUI list = RoomListTest.openList();
        String[][] rooms = {{"Bedroom", "18.0", "20.0", "Manual mode"}, {"Kitchen", "22.5", null, null}};
        for (String[] r : rooms) {
            passTime(1000); // a second tap within 0.8 s on the same row is dropped
            RoomUI196 room = RoomListTest.openRoom(list, r[0]);
            waitFor(() -> r[1].equals(text(room, R.id.tvTempCurrent)));
            assertEquals(r[0], text(room, R.id.title));
            // the seed leaves a command pending on the bedroom's thermostat only
            ImageView status = room.findViewById(R.id.ivCmdStatus);
            assertEquals(r[0].equals("Bedroom") ? R.drawable.updateing_yellow : R.drawable.updateing_green,
                    shadowOf(status.getDrawable()).getCreatedFromResId());
            if (r[2] != null) {
                assertEquals(r[2], text(room, R.id.tvTempTarget));
                assertEquals(r[3], text(room, R.id.tvMode));
            } else {
                assertTrue(text(room, R.id.tvMode).startsWith("Auto"));
            }
        }
    }

    @Test
    public void programLabelFollowsTheClockWhileTheScreenStaysOpen() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            JsonArray week = lounge().getAsJsonArray("program");
            for (JsonElement day : week) {
                for (int i = 0; i < 48; i++) day.getAsJsonArray().set(i, new JsonPrimitive(1));
            }
            RoomUI196 room = openRoom();
            assertEquals(room.getString(R.string.room_auto_economy), text(room, R.id.tvMode));
            // Two hours on by the screen's clock, in a slot of comfort (and the one after, should it begin meanwhile).
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            Calendar now = Calendar.getInstance();
            for (int i = 0; i < 2; i++, now.add(Calendar.MINUTE, 5)) {
                week.get(now.get(Calendar.DAY_OF_WEEK) - 1).getAsJsonArray()
                        .set(now.get(Calendar.HOUR_OF_DAY) * 2 + now.get(Calendar.MINUTE) / 30, new JsonPrimitive(2));
            }
            refreshUntil(room, () -> room.getString(R.string.room_auto_comfort).equals(text(room, R.id.tvMode)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void oldModelDhwIsNoHoliday() {
        // Model 3 numbers DHW as 2: picking it sends mode 2 and no holiday end time.
        RoomListUI list = RoomListTest.openList();
        RoomUI196 room = RoomListTest.openRoom(list, "Study");
        waitFor(() -> "21.5".equals(text(room, R.id.tvTempCurrent)));
        CloudServer.clearRequests();
        pickMode(room, 3); // program, party, off, DHW (OpenTherm boiler)
        waitFor(() -> CloudServer.num(CloudServer.thermostat("10000001", "20000103"), "mode") == 2);
        assertEquals("Hot water mode", text(room, R.id.tvMode));
        passTime(1500);
        assertNull(CloudServer.lastRequest("Thermostats/holiday_end_time"));
    }
}
