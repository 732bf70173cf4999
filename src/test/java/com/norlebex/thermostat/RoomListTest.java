package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.norlebex.database.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Room list: rows, open a room, rename, remove, away/home, refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class RoomListTest {
    static final String BOX = "10000001";

    @Rule
    public AppRule rule = new AppRule();

    /** The next start of that screen (other starts, like a permission request, are skipped), or null. */
    static Intent started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    /** Logs in as the user with several thermostats and opens the room list from the home hub. */
    static RoomListUI openList() {
        Activity hub = logIn("demo", "demo123");
        Intent[] next = new Intent[1];
        waitFor(() -> {
            hub.findViewById(R.id.rlRoom).performClick();
            return (next[0] = started(hub, RoomListUI.class)) != null;
        });
        RoomListUI list = (RoomListUI) open(next[0]);
        waitFor(() -> row(list, "Kitchen") != null);
        return list;
    }

    /** Taps the named room's row and opens the room screen it starts. */
    static RoomUI196 openRoom(RoomListUI list, String name) {
        ListView lv = list.findViewById(R.id.room_listview);
        View row = row(list, name);
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        return (RoomUI196) open(started(list, RoomUI196.class));
    }

    static View row(Activity list, String name) {
        ListView lv = list.findViewById(R.id.room_listview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i).findViewById(R.id.tvRoomName);
            if (v != null && name.equals(text(v))) return lv.getChildAt(i);
        }
        return null;
    }

    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    static String field(Activity list, String name, int id) {
        return text(row(list, name).findViewById(id));
    }

    static int icon(Activity list, String name) {
        return shadowOf(((ImageView) row(list, name).findViewById(R.id.ivWorkMode)).getDrawable()).getCreatedFromResId();
    }

    /** Swipes the row to the left and taps the menu item shown. */
    static void swipeMenu(Activity list, String name, int item) {
        ListView lv = list.findViewById(R.id.room_listview);
        View row = row(list, name);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xs = {lv.getWidth() - 5, lv.getWidth() * 0.6f, lv.getWidth() * 0.2f};
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, xs[1], y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, xs[2], y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, xs[2], y, 0));
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(item).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void confirm() {
        ((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static int mode(String therId) {
        return CloudServer.num(CloudServer.thermostat(BOX, therId), "mode");
    }

    @Test
    public void listRenameRemoveAwayHomeRefresh() {
        CloudServer.thermostat(BOX, "20000102").addProperty("heating_enable", 0);
        CloudServer.thermostat(BOX, "20000104").addProperty("unit", 1);
        RoomListUI list = openList();

        // Each thermostat with its mode icon, target and current temperature and unit.
        assertEquals(R.drawable.hand2, icon(list, "Bedroom"));          // model 7, manual
        assertEquals("20.0", field(list, "Bedroom", R.id.tvTempTarget)); // manual holds comfort
        assertEquals("18.0", field(list, "Bedroom", R.id.tvTempCurrent));
        assertEquals("°C", field(list, "Bedroom", R.id.tvUnit));
        assertEquals("Heating disabled", field(list, "Bedroom", R.id.tvHeatingStatus)); // OpenTherm boiler
        assertEquals("72.5", field(list, "Kitchen", R.id.tvTempCurrent));                   // 22.5 °C in °F
        assertEquals("°F", field(list, "Kitchen", R.id.tvUnitCurrent));
        assertEquals(R.drawable.zd2, icon(list, "Living room"));        // model 5, program
        assertEquals(R.drawable.zd2, icon(list, "Study"));              // model 3, program
        assertEquals(R.drawable.zd2, icon(list, "Kitchen"));            // model 10, program
        assertEquals(R.drawable.low_batteries, icon(list, "Attic"));    // offline
        assertEquals("Thermostat disconnected", field(list, "Attic", R.id.tvTempTarget));

        // A tap opens that room.
        ListView lv = list.findViewById(R.id.room_listview);
        View bedroom = row(list, "Bedroom");
        lv.performItemClick(bedroom, lv.getPositionForView(bedroom), 0);
        assertNotNull(started(list, RoomUI196.class));
        assertEquals("20000102", SharedPreferenceUtils.getStringData("therId", ""));

        // Swipe "edit": rename.
        swipeMenu(list, "Living room", 0);
        ((android.widget.EditText) lastDialog().findViewById(R.id.etRoomName)).setText("Lounge");
        confirm();
        waitFor(() -> row(list, "Lounge") != null);
        assertEquals("Lounge", CloudServer.str(CloudServer.thermostat(BOX, "20000101"), "name"));

        // Swipe "delete": removed after the confirmation.
        swipeMenu(list, "Attic", 1);
        assertEquals("Remove this thermostat?", text(lastDialog().findViewById(R.id.tvMsg)));
        confirm();
        waitFor(() -> row(list, "Attic") == null);
        assertNull(CloudServer.thermostat(BOX, "20000105"));

        // Away: every thermostat of models 3/5/7 goes to its away mode (OpenTherm boiler: DHW);
        // home restores the modes it had.
        assertEquals(View.VISIBLE, list.findViewById(R.id.llTop).getVisibility());
        click(list, R.id.ssAwayHome);
        waitFor(() -> mode("20000101") == 5 && mode("20000102") == 5 && mode("20000103") == 2);
        assertEquals(0, mode("20000104"));
        passTime(10000);
        AppRule.refreshUntil(list, () -> icon(list, "Lounge") == R.drawable.dhw_copia);
        click(list, R.id.ssAwayHome);
        waitFor(() -> mode("20000101") == 0 && mode("20000102") == 1 && mode("20000103") == 0);

        // Refresh shows what the box reports now.
        passTime(10000);
        CloudServer.thermostat(BOX, "20000102").addProperty("current_temp", "17.5");
        AppRule.refreshUntil(list, () -> "17.5".equals(field(list, "Bedroom", R.id.tvTempCurrent)));
    }

    @Test
    public void aRefusedModeChangeIsShown() {
        RoomListUI list = openList();
        // Removed meanwhile from another phone: its away mode is refused.
        CloudServer.box(BOX).getAsJsonArray("thermostats").remove(CloudServer.thermostat(BOX, "20000102"));
        click(list, R.id.ssAwayHome);
        waitFor(() -> "Thermostat not found".equals(lastToast()));
    }
}
