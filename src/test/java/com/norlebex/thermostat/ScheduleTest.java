package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.database.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.click;
import static com.norlebex.thermostat.AppRule.field;
import static com.norlebex.thermostat.AppRule.next;
import static com.norlebex.thermostat.AppRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weekly schedules (heating 196 / 177 new and old, cooling, hot water), opened the way
 * the app opens them, against the stand-in cloud server. Every test shows Monday (day 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private static final String BOX = "10000001";
    private static final int MONDAY = 1;

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void heatingSchedule196_levelsTapTemperaturesAndCopy() throws Exception {
        Activity room = room("20000101");
        click(room, R.id.muSchedule);
        Activity screen = next(room);
        assertEquals(Program196LandUI2.class, screen.getClass());
        View bar = showMonday(screen);
        assertArrayEquals(serverDay("20000101", "program", MONDAY), levels(bar));

        // Slot 4 is economy (1): a tap in the top third of its column makes it comfort.
        tapBar(bar, 4, 5 / 6f);
        waitFor(() -> serverDay("20000101", "program", MONDAY)[4] == 2);
        reloaded(screen);
        assertEquals(2, levels(bar)[4]);

        // Comfort 23.0 through the temperature dialog; the cooling pair stays above it.
        click(screen, R.id.ivSet);
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        ((SeekBar) dialog.findViewById(R.id.sbComf)).setProgress((230 - 50) / 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "23.0".equals(therm("20000101").get("comfort_temp").getAsString()));
        assertTrue(Float.parseFloat(therm("20000101").get("cool_t3").getAsString()) > 23f);
        waitFor(() -> ((String[]) field(bar, "titles"))[2].startsWith("23.0"));

        // Copy Monday to Wednesday and Saturday, then look at Saturday.
        applyTo(screen, R.id.rlWed, R.id.rlSat);
        waitFor(() -> serverDay("20000101", "program", 6)[4] == 2);
        assertArrayEquals(serverDay("20000101", "program", MONDAY), serverDay("20000101", "program", 3));
        assertEquals(1, serverDay("20000101", "program", 2)[4]);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(5);
        waitFor(() -> levels(bar)[4] == 2);
    }

    @Test
    public void heatingSchedule177New_hourTapAndTwoTemperatures() {
        Activity room = room("20000102");
        click(room, R.id.muSchedule);
        Activity screen = next(room);
        assertEquals(Program177.class, screen.getClass());
        showMonday(screen);
        // Hour 0 is economy: a tap on its comfort cell makes both its half hours comfort.
        click(screen, R.id.vTimeC0);
        waitFor(() -> serverDay("20000102", "program", MONDAY)[1] == 2);
        assertEquals(2, serverDay("20000102", "program", MONDAY)[0]);
        waitFor(() -> screen.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
        assertEquals(color(R.color.ricloud_blue), background(screen, R.id.vTimeC0));

        click(screen, R.id.ivSet);
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rlFrost).getVisibility());
        ((SeekBar) dialog.findViewById(R.id.sbEcon)).setProgress((150 - 50) / 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "15.0".equals(therm("20000102").get("economy_temp").getAsString()));
        waitFor(() -> AppRule.text(screen, R.id.tvEconTemp).equals("15.0℃"));
        assertEquals("20.0", therm("20000102").get("comfort_temp").getAsString());
    }

    @Test
    public void heatingSchedule177New_tapBeforeTheNewDayArrivesChangesNothing() {
        Activity room = room("20000102");
        click(room, R.id.muSchedule);
        Activity screen = next(room);
        showMonday(screen);
        int[] tuesday = serverDay("20000102", "program", 2);
        tapWhileTuesdayLoads(screen, R.id.vTimeC0);
        assertArrayEquals(tuesday, serverDay("20000102", "program", 2));
    }

    @Test
    public void heatingSchedule196Grid_tapBeforeTheNewDayArrivesChangesNothing() {
        room("20000101");
        Activity screen = AppRule.open(new Intent(AppRule.app(), Program196LandUI.class));
        showMonday(screen);
        int[] tuesday = serverDay("20000101", "program", 2);
        tapWhileTuesdayLoads(screen, R.id.vTimeC0);
        assertArrayEquals(tuesday, serverDay("20000101", "program", 2));
    }

    @Test
    public void heatingSchedule177Old_hourlyValues() {
        Activity room = room("20000103");
        click(room, R.id.muSchedule);
        Activity screen = next(room);
        assertEquals(Program177NoBg.class, screen.getClass());
        showMonday(screen);
        // Hour 6 is comfort (2): a tap on its economy cell makes it economy.
        assertEquals(color(R.color.ricloud_blue), background(screen, R.id.vTimeC6));
        click(screen, R.id.vTimeE6);
        waitFor(() -> serverDay("20000103", "program", MONDAY)[6] == 1);
        waitFor(() -> background(screen, R.id.vTimeC6) == color(R.color.besmart_white));
        assertEquals(24, serverDay("20000103", "program", MONDAY).length);
    }

    @Test
    public void coolingSchedule_tapTemperaturesAndCopyTheShownDay() throws Exception {
        Activity room = room("20000104");
        click(room, R.id.muCoolSchedule);
        Activity screen = next(room);
        assertEquals(Program197CoolUI.class, screen.getClass());
        View bar = showMonday(screen);
        int[] server = serverDay("20000104", "program_cool", MONDAY);
        int[] shown = levels(bar);
        for (int i = 0; i < 48; i++) {
            assertEquals("slot " + i, server[i] == 2 ? 1 : 0, shown[i]);
        }
        // Slot 0 is low (server 1): a tap makes it high (2), and it stays high after the reload.
        tapBar(bar, 0, 0.1f);
        waitFor(() -> serverDay("20000104", "program_cool", MONDAY)[0] == 2);
        assertEquals(1, serverDay("20000104", "program_cool", MONDAY)[1]);
        reloaded(screen);
        assertEquals(1, levels(bar)[0]);

        click(screen, R.id.ivSet);
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        ((SeekBar) dialog.findViewById(R.id.sbComf)).setProgress((280 - 50) / 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "28.0".equals(therm("20000104").get("cool_t3").getAsString()));

        // The shown day (Monday, with the change) is what is copied.
        applyTo(screen, R.id.rlThur);
        waitFor(() -> serverDay("20000104", "program_cool", 4)[0] == 2);
        assertEquals(1, serverDay("20000104", "program_cool", 2)[0]);
    }

    @Test
    public void hotWaterSchedule_fromBoilerScreenWithPassword18_tapAndSwitch() throws Exception {
        Activity hub = AppRule.logIn("boiler", "boiler123");
        Activity boiler = openWhenReady(hub, R.id.llBoiler);
        click(boiler, R.id.muDHWProgram);
        Dialog pwd = AppRule.lastDialog();
        ((EditText) pwd.findViewById(R.id.etRoomName)).setText("18");
        ((AlertDialog) pwd).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity screen = next(boiler);
        assertEquals(Program196DHWUI2.class, screen.getClass());
        View bar = showMonday(screen);
        // Seed: bytes 0,240,0,0,240,15 = slots 12-15, 36-43 on.
        int[] shown = levels(bar);
        for (int i = 0; i < 48; i++) {
            boolean on = (i >= 12 && i <= 15) || (i >= 36 && i <= 43);
            assertEquals("slot " + i, on ? 1 : 0, shown[i]);
        }
        tapBar(bar, 0, 0.1f);
        waitFor(() -> dhwDay(MONDAY) == 1);
        reloaded(screen);
        assertEquals(1, levels(bar)[0]);

        // The box's switch is off ("0"): on, read back, then off again.
        View sw = screen.findViewById(R.id.ssDHWProgram);
        sw.performClick();
        waitFor(() -> "1".equals(boilerState().get("program_enable").getAsString()));
        waitFor(() -> screen.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        assertEquals(true, field(sw, "isOpen"));
        sw.performClick();
        waitFor(() -> "0".equals(boilerState().get("program_enable").getAsString()));
    }

    /** The day's slots as the builders put them into the fields sent (day 0 = Sunday). */
    @Test
    public void packingOfSlotsIntoTheFieldsSent() {
        int[] time = new int[48];
        time[0] = 1;
        time[2] = 1;
        time[47] = 1;
        Map<String, Object> dhw = ParamsMapUtils.getUpdateProDHWParams(time, "3");
        assertEquals("5,0,0,0,0,128", dhw.get("program"));
        assertEquals("3", dhw.get("day"));
        // Cooling: the screen's low/high 0/1 go out as the levels 1/2 it reads back.
        Map<String, String> cool = ParamsMapUtils.getUpdateProCoolParams(time, 2);
        assertTrue(cool.get("program").startsWith("2,1,2,1,"));
        assertTrue(cool.get("program").endsWith(",1,2"));
        boolean[] days = {true, false, false, true, false, false, true};
        assertEquals("1,0,0,1,0,0,1", ParamsMapUtils.applyDHWParams(4, days).get("days"));
    }

    // ------------------------------------------------------------------------------ helpers

    /** Logs in as the demo user and opens a thermostat's room screen as the room list does. */
    private static Activity room(String therId) {
        AppRule.logIn("demo", "demo123");
        JsonObject t = therm(therId);
        SharedPreferenceUtils.setStringData("therType", t.get("model").getAsString());
        SharedPreferenceUtils.setStringData("name", t.get("name").getAsString());
        SharedPreferenceUtils.setStringData("therId", therId);
        Activity room = AppRule.open(new Intent(AppRule.app(), RoomUI196.class));
        // The drawer's schedule items act only once the room's data is in.
        waitFor(() -> field(room, "bean") != null);
        return room;
    }

    /** Clicks a view until the screen starts another (its data may still be on the way). */
    private static Activity openWhenReady(Activity from, int id) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            click(from, id);
            return (started[0] = AppRule.startedScreen(from)) != null;
        });
        return AppRule.open(started[0]);
    }

    /** Waits for the first load, picks Monday in the day spinner, waits for its program; returns the bar view (if any). */
    private static View showMonday(Activity screen) {
        View progress = screen.findViewById(R.id.progressBar1);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        waitFor(() -> CloudServer.lastRequest("/day/" + today) != null && progress.getVisibility() != View.VISIBLE);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(0);
        if (today != MONDAY) {
            CloudServer.clearRequests();
            waitFor(() -> CloudServer.lastRequest("/day/" + MONDAY) != null && progress.getVisibility() != View.VISIBLE);
        }
        settle();
        for (int id : new int[]{R.id.bvProgram196, R.id.bvProgramCool, R.id.bvProgramDHW}) {
            if (screen.findViewById(id) != null) return screen.findViewById(id);
        }
        return null;
    }

    /** Waits for the screen to read Monday again after a change (the tap clears the log) and show it. */
    private static void reloaded(Activity screen) {
        waitFor(() -> CloudServer.lastRequest("/day/" + MONDAY) != null
                && screen.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
        settle();
    }

    /** Picks Tuesday in the day spinner and taps the cell before its program has come; waits for it. */
    private static void tapWhileTuesdayLoads(Activity screen, int cell) {
        CloudServer.clearRequests();
        Spinner spinner = screen.findViewById(R.id.spinner);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        screen.findViewById(cell).performClick();
        waitFor(() -> CloudServer.lastRequest("/day/2") != null
                && screen.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
        settle();
    }

    /** Lets answers still on the way arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void applyTo(Activity screen, int... rows) {
        shadowOf(screen).clickMenuItem(R.id.muNextStep);
        Dialog dialog = AppRule.lastDialog();
        for (int row : rows) {
            dialog.findViewById(row).performClick();
            waitFor(() -> true);
        }
        dialog.findViewById(R.id.ivConfirm).performClick();
    }

    /** Levels a bar view shows: 0..2 for the 196 view, 0/1 (half or full height) for the others. */
    private static int[] levels(View bar) {
        if (bar instanceof com.norlebex.widget.BarViewBeSmart196) {
            return ((int[]) field(bar, "values")).clone();
        }
        List<?> percent = (List<?>) field(bar, "percentList");
        int[] levels = new int[percent.size()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = (Float) percent.get(i) > 0.75f ? 1 : 0;
        }
        return levels;
    }

    /** A finger's tap on bar i, at the given fraction of the column's height from its foot. */
    private static void tapBar(View bar, int index, float fromFoot) throws Exception {
        CloudServer.clearRequests();
        // The bar views work out their geometry when drawn.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        Method rebuild = bar.getClass().getDeclaredMethod("updataRectflist");
        rebuild.setAccessible(true);
        rebuild.invoke(bar);
        RectF r = (RectF) ((List<?>) field(bar, "rectFlists")).get(index);
        float x = r.centerX();
        float y = r.bottom - r.height() * fromFoot;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    private static JsonObject therm(String therId) {
        return CloudServer.thermostat(BOX, therId);
    }

    private static int[] serverDay(String therId, String which, int day) {
        JsonArray a = therm(therId).getAsJsonArray(which).get(day).getAsJsonArray();
        int[] v = new int[a.size()];
        for (int i = 0; i < v.length; i++) v[i] = a.get(i).getAsInt();
        return v;
    }

    private static JsonObject boilerState() {
        return CloudServer.boiler("10000003");
    }

    private static int dhwDay(int day) {
        return boilerState().getAsJsonArray("dhw_program").get(day).getAsJsonArray().get(0).getAsInt();
    }

    private static int color(int res) {
        return AppRule.app().getResources().getColor(res);
    }

    private static int background(Activity screen, int id) {
        return ((android.graphics.drawable.ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }
}
