/*
 * Robolectric tests of older program and utility screens, each started directly with the Intent
 * extras it reads. They run in the session that loggedIn copies from CloudServer's demo user into
 * SharedPreferenceUtils. A test first shapes CloudServer's thermostat or boiler record for box
 * 10000001, for instance with a bad slot value, a null day or a held reply. It then drives
 * touches, spinners, seek bars or action-bar navigation, and waits for the record to change or for
 * a toast or dialog to appear. loaded and warned wait on the screens' dialogs, and day indexes
 * follow TODAY, with Sunday as 0.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.norlebex.database.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.click;
import static com.norlebex.thermostat.AppRule.field;
import static com.norlebex.thermostat.AppRule.text;
import static com.norlebex.thermostat.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screens nothing in the app starts, started (with the session a login stores) with the extras
 * their code reads, against the stand-in's *.php scripts (standin.cloud.LegacyPhp).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    /**
     * Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so TODAY is 0 for Sunday up to 6
     * for Saturday; it is read once, when the class loads.
     */
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

    @Rule
    public AppRule app = new AppRule();

    /** Every screen is started in demo's session: what its login stores (user id, token, name, box). */
    @Before
    public void loggedIn() {
        // Copies demo's id, token and first box into the preferences a login would fill, so
        // screens that read the session find it without going through login.
        com.google.gson.JsonObject demo = CloudServer.user("demo");
        SharedPreferenceUtils.setStringData("uid", CloudServer.str(demo, "user_id"));
        SharedPreferenceUtils.setStringData("token", CloudServer.str(demo, "token"));
        SharedPreferenceUtils.setStringData("username", "demo");
        SharedPreferenceUtils.setStringData("boxId", demo.getAsJsonArray("boxes").get(0).getAsString());
    }

    /** Starts the screen with these extras (name, value, ...). */
    private static Activity start(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(AppRule.app(), screen);
        // Extras come in name/value pairs, and an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            // Integers go in as int extras so that getIntExtra finds them, while any other value
            // is cast to String and throws ClassCastException if it is not one.
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return AppRule.open(intent);
    }

    private static String box() {
        // demo's first box as stored by loggedIn, or an empty string if nothing was stored.
        return SharedPreferenceUtils.getStringData("boxId", "");
    }

    /** Waits until the loading dialog the day list opened is gone (the day is shown). */
    private static void loaded() {
        // Passes once some dialog exists and is no longer showing, such as the loading dialog
        // after the day arrived; a screen that opens no dialog never passes.
        waitFor(() -> AppRule.lastDialog() != null && !AppRule.lastDialog().isShowing());
    }

    /** Waits until the screen shows its network warning (a failed load). */
    private static void warned() {
        String warning = AppRule.app().getString(R.string.program_network_warning);
        waitFor(() -> {
            android.app.Dialog d = AppRule.lastDialog();
            // The warning's TextView is the first child of the dialog's custom frame, so any other
            // dialog, or one with a different text, does not count.
            View shown = d == null ? null : ((android.view.ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
            return d != null && d.isShowing() && shown instanceof android.widget.TextView
                    && warning.equals(((android.widget.TextView) shown).getText().toString());
        });
    }

    private static String dialogText(int id) {
        return ((android.widget.TextView) AppRule.lastDialog().findViewById(id)).getText().toString();
    }

    private static int color(Activity a, int id) {
        // Works only for views whose background is a plain ColorDrawable, as the grid cells here
        // use.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    private static int level(String therId, String which, int day, int slot) {
        // Reads one slot of one day from thermostat therId on box 10000001, where which names the
        // week array, e.g. program or program_256.
        JsonArray week = CloudServer.thermostat("10000001", therId).getAsJsonArray(which);
        return week.get(day).getAsJsonArray().get(slot).getAsInt();
    }

    /** The box stops answering for its boiler, as after a failure on the server. */
    private static void boilerFails() {
        CloudServer.box("10000001").add("boiler", com.google.gson.JsonNull.INSTANCE);
    }

    /** Program256LandUI2: taps a part and saves the range picked in its dialog at 20.6 °C. */
    private static void editPart(Activity s, int part, int beginH, int beginM, int endH, int endM) {
        click(s, part);
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        // Each pair is a spinner id and the position to select, and the two temperature positions
        // 15 and 3 are the ones the tests expect to yield 20.6 °C.
        int[][] picks = {{R.id.spBeginH, beginH}, {R.id.spBeginM, beginM}, {R.id.spEndH, endH}, {R.id.spEndM, endM}, {R.id.spTemp, 15}, {R.id.spTemp2, 3}};
        for (int[] p : picks) ((Spinner) dialog.findViewById(p[0])).setSelection(p[1]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The waits after editPart rely on the dialog having closed, which happens only once the
        // part was accepted.
        waitFor(() -> !dialog.isShowing());
    }

    /** A finger on the bar at its top (35 °C); lifted unless held. */
    private static void touchTop(Activity s, int id, boolean lift) {
        View bar = s.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // y 0 is the bar's top edge, and x 5 keeps the touch inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
        // Without the up event the finger stays down on this bar, so a touch on another bar can
        // extend one span across both.
        if (lift) bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 0, 0));
    }

    @Test
    public void old177Grid_showsDayAndSavesTappedHour() {
        // THMODEL 3, with ID and therId naming the same thermostat and deviceId coming from the
        // session.
        Activity s = start(Program177LandUI.class, "ID", "20000103", "NAME", "Study", "THMODEL", 3,
                "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        assertEquals("22.0℃", text(s, R.id.tvComfTemp));
        int green = s.getResources().getColor(R.color.besmart_green);
        // Cell 6 is set in the loaded day and cell 0 is not, and each shows its own color.
        assertEquals(green, color(s, R.id.vTimeC6));
        assertEquals(s.getResources().getColor(R.color.besmart_white), color(s, R.id.vTimeC0));

        // Tapping cell 0 colors it at once, and the save then writes 2 into slot 0 of today's
        // program.
        click(s, R.id.vTimeC0);
        assertEquals(green, color(s, R.id.vTimeC0));
        waitFor(() -> level("20000103", "program", TODAY, 0) == 2);
    }

    @Test
    public void old177Grid_temperaturesDialogWithoutComfortTemperature() {
        // With comfort_temp empty, the label shows N/A and the dialog falls back to 5.0 for
        // comfort, while economy reads 18.0.
        CloudServer.thermostat("10000001", "20000103").addProperty("comfort_temp", "");
        Activity s = start(Program177LandUI.class, "ID", "20000103", "NAME", "Study", "THMODEL", 3,
                "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        assertEquals("N/A℃", text(s, R.id.tvComfTemp));
        click(s, R.id.ivSet);
        assertEquals("5.0", dialogText(R.id.tvComf));
        assertEquals("18.0", dialogText(R.id.tvEcon));
    }

    @Test
    public void old177Grid_tapAfterAFailedLoadSendsNothing() {
        // A non-number in today's slot 0 makes the load fail, so the screen warns instead of
        // showing the day.
        CloudServer.thermostat("10000001", "20000103").getAsJsonArray("program").get(TODAY).getAsJsonArray()
                .set(0, new com.google.gson.JsonPrimitive("x"));
        Activity s = start(Program177LandUI.class, "ID", "20000103", "NAME", "Study", "THMODEL", 3,
                "day", TODAY, "therId", "20000103", "deviceId", box());
        warned();
        click(s, R.id.vTimeC0);
        // After a failed load a tap starts no save, so the progress bar stays hidden and the cell
        // stays white.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(s.getResources().getColor(R.color.besmart_white), color(s, R.id.vTimeC0));
    }

    @Test
    public void old177Grid_tapThenAnotherDaySavesTheTap() {
        // The next weekday, wrapping Saturday (6) round to Sunday (0).
        int other = (TODAY + 1) % 7;
        AppCompatActivity s = (AppCompatActivity) start(Program177LandUI.class, "ID", "20000103", "NAME", "Study",
                "THMODEL", 3, "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        click(s, R.id.vTimeC0);
        // The action-bar list starts on Monday, so day d is item d − 1 and Sunday is item 6; with
        // TODAY 3, other is 4 and item 3.
        s.getSupportActionBar().setSelectedNavigationItem(other == 0 ? 6 : other - 1);
        // The tap on today is still saved after switching away, and the other day's slot 0 keeps
        // its 1.
        waitFor(() -> level("20000103", "program", TODAY, 0) == 2);
        waitFor(() -> s.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
        assertEquals(1, level("20000103", "program", other, 0));
    }

    @Test
    public void old177Bars_savesTemperatures() {
        Activity s = start(Program177LandUI2.class, "ID", "20000103", "NAME", "Study", "THMODEL", 3,
                "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        click(s, R.id.ivSet);
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        ((SeekBar) dialog.findViewById(R.id.sbComf)).setProgress((234 - 50) / 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "23.4".equals(CloudServer.str(CloudServer.thermostat("10000001", "20000103"), "comfort_temp")));
        assertEquals("18.0", CloudServer.str(CloudServer.thermostat("10000001", "20000103"), "economy_temp"));
    }

    @Test
    public void old177Bars_temperaturesDialogWithoutFrostTemperature() {
        // With frost_temp empty, the dialog shows 5.0 for frost while comfort keeps 22.0.
        CloudServer.thermostat("10000001", "20000103").addProperty("frost_temp", "");
        Activity s = start(Program177LandUI2.class, "ID", "20000103", "NAME", "Study", "THMODEL", 3,
                "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        click(s, R.id.ivSet);
        assertEquals("5.0", dialogText(R.id.tvFrost));
        assertEquals("22.0", dialogText(R.id.tvComf));
    }

    @Test
    public void old177Bars_failedDayLoadIsShown() {
        int other = (TODAY + 1) % 7;
        // Only the next day gets a bad slot, so today loads and picking that day must raise the
        // network warning.
        CloudServer.thermostat("10000001", "20000103").getAsJsonArray("program").get(other).getAsJsonArray()
                .set(0, new com.google.gson.JsonPrimitive("x"));
        AppCompatActivity s = (AppCompatActivity) start(Program177LandUI2.class, "ID", "20000103", "NAME", "Study",
                "THMODEL", 3, "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        s.getSupportActionBar().setSelectedNavigationItem(other == 0 ? 6 : other - 1);
        warned();
    }

    @Test
    public void old177Bars_lateReplyForAnEarlierPickIsDropped() {
        int first = (TODAY + 1) % 7;
        int second = (TODAY + 2) % 7;
        // hour 0: economy today and on the first day picked, comfort on the second
        CloudServer.thermostat("10000001", "20000103").getAsJsonArray("program").get(second).getAsJsonArray()
                .set(0, new com.google.gson.JsonPrimitive(2));
        AppCompatActivity s = (AppCompatActivity) start(Program177LandUI2.class, "ID", "20000103", "NAME", "Study",
                "THMODEL", 3, "day", TODAY, "therId", "20000103", "deviceId", box());
        loaded();
        com.norlebex.widget.BarViewBeSmart177 bars = s.findViewById(R.id.bvProgram177);
        // Today's slot 0 is drawn at 20 before any switch.
        assertEquals(20f, bars.getData().get(0), 0f);

        // the first pick's reply comes only after the second pick's
        CloudServer.hold("&day=" + first + "&");
        s.getSupportActionBar().setSelectedNavigationItem(first == 0 ? 6 : first - 1);
        // The loading dialog is showing while the first pick's reply is held.
        waitFor(() -> AppRule.lastDialog().isShowing());
        s.getSupportActionBar().setSelectedNavigationItem(second == 0 ? 6 : second - 1);
        // The second pick's day has loaded, with slot 0 drawn at 40.
        waitFor(() -> bars.getData().get(0) == 40f);
        CloudServer.hold(null);
        // Waits until the first day's request is the latest recorded, then allows half a second of
        // wall time for its late reply to reach the screen.
        waitFor(() -> ("" + first).equals(CloudServer.lastRequest("getProgram177.php").getAsJsonObject("query").get("day").getAsString()));
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        // The bars still show the second day, so the older reply was ignored.
        assertEquals(40f, bars.getData().get(0), 0f);
    }

    @Test
    public void hotWaterGrid_showsDayAndSavesTappedSlot() {
        // The hot-water screen needs only deviceId and reads that box's boiler.
        Activity s = start(Program196DHWUI.class, "deviceId", box());
        loaded();
        int green = s.getResources().getColor(R.color.besmart_green);
        // ON cell 12 is set in today's program and cell 0 is not.
        assertEquals(green, color(s, R.id.vTimeON12));
        assertEquals(s.getResources().getColor(R.color.besmart_white), color(s, R.id.vTimeON0));

        click(s, R.id.vTimeON0);
        // Only bit 0 of the stored slot is checked, so its other bits do not affect the test.
        waitFor(() -> (CloudServer.boiler("10000001").getAsJsonArray("dhw_program")
                .get(TODAY).getAsJsonArray().get(0).getAsInt() & 1) == 1);
        waitFor(() -> s.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void hotWaterGrid_failedSaveIsTold() {
        Activity s = start(Program196DHWUI.class, "deviceId", box());
        loaded();
        // The boiler is made to fail after the day has loaded, so the tap's save fails: a dialog
        // shows and the progress bar hides again.
        boilerFails();
        click(s, R.id.vTimeON0);
        waitFor(() -> AppRule.lastDialog().isShowing());
        waitFor(() -> s.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void hotWaterGrid_dayNotReadIsNotSaved() {
        int other = (TODAY + 1) % 7;
        Activity s = start(Program196DHWUI.class, "deviceId", box());
        loaded();
        // The next day is set to null on the server before it is picked, so reading it fails.
        CloudServer.boiler("10000001").getAsJsonArray("dhw_program").set(other, com.google.gson.JsonNull.INSTANCE);
        ((AppCompatActivity) s).getSupportActionBar().setSelectedNavigationItem(other);
        // Waits until that day was requested and the screen's dialog ad is closed; ad is read by
        // reflection because the screen keeps it in a field.
        waitFor(() -> CloudServer.lastRequest("getProgram196DHW.php") != null
                && ("" + other).equals(CloudServer.lastRequest("getProgram196DHW.php").getAsJsonObject("query").get("day").getAsString())
                && !((android.app.Dialog) field(s, "ad")).isShowing());
        // Since the day was never read, the tap starts no save.
        click(s, R.id.vTimeON0);
        assertEquals(View.INVISIBLE, s.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void hotWaterGrid_failedSwitchGoesBack() {
        Activity s = start(Program196DHWUI.class, "deviceId", box());
        View sw = s.findViewById(R.id.ssDHWProgram);
        // the box's switch is on ("1")
        waitFor(() -> (Boolean) field(sw, "isOpen"));
        boilerFails();
        sw.performClick();
        waitFor(() -> s.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
        // After the failed write the switch is back in its on state.
        assertTrue((Boolean) field(sw, "isOpen"));
    }

    @Test
    public void cooling_copiesShownDay() {
        // The copy target is Saturday, or Sunday when today is Saturday, so it never equals the
        // day shown.
        int target = TODAY == 6 ? 0 : 6;
        CloudServer.thermostat("10000001", "20000104").getAsJsonArray("program_cool")
                .get(TODAY).getAsJsonArray().set(0, new com.google.gson.JsonPrimitive(2));
        Activity s = start(Program197CoolUI2.class, "deviceId", box());
        loaded();
        shadowOf(s).clickMenuItem(R.id.muNextStep);
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        // The target's row in the copy dialog matches it: rlSat for 6 and rlSun for 0.
        dialog.findViewById(target == 6 ? R.id.rlSat : R.id.rlSun).performClick();
        dialog.findViewById(R.id.ivConfirm).performClick();
        waitFor(() -> s.getString(R.string.program_196_apply_successfully).equals(AppRule.lastToast()));
        // Today's slot 0 was set to 2 beforehand, so a 2 on the target shows the copy came from
        // the shown day.
        assertEquals(2, level("20000104", "program_cool", target, 0));
    }

    @Test
    public void program256Bars_showDayAndSaveDraggedSlot() {
        // THMODEL 5 with day 0, so the screen opens on Sunday.
        Activity s = start(Program256LandUI.class, "ID", "20000101", "NAME", "Living room", "THMODEL", 5, "day", 0);
        // Slot 12 shows 21.0 once the day is loaded, and slot 0 shows 17.0.
        waitFor(() -> "21.0".equals(text(s, R.id.tvTime12)));
        assertEquals("17.0", text(s, R.id.tvTime0));

        // drag the first bar to its top: 35 °C
        VerticalSeekBar bar = s.findViewById(R.id.vsbTime0);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 0, 0));
        // The label changes at once, and the save then stores 150 in slot 0 of program_256 day 0.
        assertEquals("35.0", text(s, R.id.tvTime0));
        waitFor(() -> CloudServer.thermostat("10000001", "20000101").has("program_256")
                && level("20000101", "program_256", 0, 0) == 150);
    }

    @Test
    public void program256Bars_spanIsSavedUnderItsDay() {
        Activity s = start(Program256LandUI.class, "ID", "20000101", "NAME", "Living room", "THMODEL", 5, "day", 0);
        waitFor(() -> "21.0".equals(text(s, R.id.tvTime12)));
        // hold the first bar at its top, drag the last: all 48 slots at 35 °C, then Monday is picked
        touchTop(s, R.id.vsbTime0, false);
        // With bar 0 held at the top, lifting bar 47 at the top sets every slot between them.
        touchTop(s, R.id.vsbTime47, true);
        // Picking Monday leaves Sunday, and the span is stored under day 0 while Monday's slot 47
        // keeps 60.
        s.getActionBar().setSelectedNavigationItem(1);
        waitFor(() -> {
            for (int i = 0; i < 48; i++) if (level("20000101", "program_256", 0, i) != 150) return false;
            return true;
        });
        assertEquals(60, level("20000101", "program_256", 1, 47));
    }

    @Test
    public void program256Bars_failedSaveIsTold() {
        Activity s = start(Program256LandUI.class, "ID", "20000101", "NAME", "Living room", "THMODEL", 5, "day", 0);
        waitFor(() -> "21.0".equals(text(s, R.id.tvTime12)));
        // Day 0 is set to null on the server, so the upload fails and the network warning shows as
        // a toast.
        CloudServer.thermostat("10000001", "20000101").getAsJsonArray("program_256").set(0, com.google.gson.JsonNull.INSTANCE);
        touchTop(s, R.id.vsbTime0, true);
        waitFor(() -> s.getString(R.string.program_network_warning).equals(AppRule.lastToast()));
    }

    @Test
    public void program256Bars_closingEndsUploadThread() {
        Intent intent = new Intent(AppRule.app(), Program256LandUI.class).putExtra("ID", "20000101")
                .putExtra("NAME", "Living room").putExtra("THMODEL", 5).putExtra("day", 0);
        org.robolectric.android.controller.ActivityController<Program256LandUI> c =
                org.robolectric.Robolectric.buildActivity(Program256LandUI.class, intent).setup();
        waitFor(() -> "21.0".equals(text(c.get(), R.id.tvTime12)));
        // mUpdateProgramHandler is read by reflection, and its Looper's thread is the one that
        // runs the uploads.
        Thread uploads = ((android.os.Handler) field(c.get(), "mUpdateProgramHandler")).getLooper().getThread();
        // Destroying the activity must end that looper's thread, which the wait checks.
        c.pause().stop().destroy();
        waitFor(() -> !uploads.isAlive());
    }

    @Test
    public void program256Slots_openingLoadsSunday() {
        Activity s = start(Program256LandUI2.class, "ID", "20000101", "NAME", "Living room", "THMODEL", 5, "day", 0);
        waitFor(() -> "17.0°".equals(text(s, R.id.tvT11)));
        // With day 0 the screen opens on Sunday, and its getProgram256.php request asks for day 0.
        assertEquals("0", CloudServer.lastRequest("getProgram256.php").getAsJsonObject("query").get("day").getAsString());
        // Each part's temperature is labelled on its last half-hour slot: 0:00–6:00 on slot 11 and
        // 6:00–8:00 on slot 15.
        assertEquals("21.0°", text(s, R.id.tvT15));
    }

    @Test
    public void program256Slots_partToEndOfDay() {
        Activity s = start(Program256LandUI2.class, "ID", "20000101", "NAME", "Living room", "THMODEL", 5, "day", 0);
        waitFor(() -> "17.0°".equals(text(s, R.id.tvT47)));
        // 22:00 to 24:30, the dialog's last end, at 20.6 °C
        editPart(s, R.id.vt44, 22, 0, 24, 1);
        // The new part ends on slot 47, so its label sits there, while slot 43 still closes the
        // part before it.
        assertEquals("20.6°", text(s, R.id.tvT47));
        assertEquals("21.0°", text(s, R.id.tvT43));
    }

    @Test
    public void program256Slots_loadDayAndEditPart() {
        // Monday ends in comfort, so its view is told from Sunday's
        CloudServer.thermostat("10000001", "20000101").getAsJsonArray("program").get(1).getAsJsonArray()
                .set(47, new com.google.gson.JsonPrimitive(2));
        AppCompatActivity s = (AppCompatActivity) start(Program256LandUI2.class,
                "ID", "20000101", "NAME", "Living room", "THMODEL", 5, "day", 0);
        waitFor(() -> "17.0°".equals(text(s, R.id.tvT47)));
        s.getSupportActionBar().setSelectedNavigationItem(1);
        waitFor(() -> "21.0°".equals(text(s, R.id.tvT47)));
        // Picking item 1 requested day 1.
        assertEquals("1", CloudServer.lastRequest("getProgram256.php").getAsJsonObject("query").get("day").getAsString());
        // the fetched day: economy 0:00-6:00 and comfort 6:00-8:00, each labelled on its last slot
        waitFor(() -> "17.0°".equals(text(s, R.id.tvT11)));
        // Slot 12 opens the comfort part and has no label, since the part is labelled on slot 15.
        assertEquals("", text(s, R.id.tvT12));
        assertEquals("21.0°", text(s, R.id.tvT15));

        // 2:00-3:00 at 20.6 °C
        editPart(s, R.id.vt4, 2, 0, 3, 0);
        // 2:00–3:00 covers slots 4 and 5 and is labelled on 5, which splits the economy part into
        // 0:00–2:00 (slot 3) and 3:00–6:00 (slot 11).
        assertEquals("20.6°", text(s, R.id.tvT5));
        assertEquals("", text(s, R.id.tvT4));
        assertEquals("17.0°", text(s, R.id.tvT3));
        assertEquals("17.0°", text(s, R.id.tvT11));
    }

    @Test
    public void tspList_showsBoilerParameters() {
        Activity s = AppRule.open(new Intent(AppRule.app(), TSPListUI.class)
                .putExtra("uid", SharedPreferenceUtils.getStringData("uid", "")));
        ListView list = s.findViewById(R.id.tsp_listview);
        java.util.Map.Entry<String, com.google.gson.JsonElement> first =
                CloudServer.boiler("10000001").getAsJsonObject("tsp").entrySet().iterator().next();
        // Waits until the adapter has as many rows as the tsp object has keys.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount()
                == CloudServer.boiler("10000001").getAsJsonObject("tsp").size());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 shows "TSP " plus the key in its name view and the value in its code view.
        assertEquals("TSP " + first.getKey(), ((android.widget.TextView) row.findViewById(R.id.tvTspName)).getText().toString());
        assertEquals(first.getValue().getAsString(), ((android.widget.TextView) row.findViewById(R.id.tvTspCode)).getText().toString());
    }

    @Test
    public void pumpTest_startAndStop() {
        Activity s = AppRule.open(new Intent(AppRule.app(), TestActivity.class));
        ImageView pump = s.findViewById(R.id.ivPump);
        click(s, R.id.start);
        // getCreatedFromResId gives the drawable resource the image was set from.
        assertEquals(R.drawable.pump_on, shadowOf(pump.getDrawable()).getCreatedFromResId());
        click(s, R.id.stop);
        assertEquals(R.drawable.pump_off, shadowOf(pump.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addingRoom_refreshOpensRoomList() {
        String uid = SharedPreferenceUtils.getStringData("uid", "");
        Activity s = AppRule.open(new Intent(AppRule.app(), AddingRoomUI.class).putExtra("uid", uid));
        // Refresh finishes this screen and starts RoomListUI with the same uid.
        click(s, R.id.btRefresh);
        assertTrue(s.isFinishing());
        Intent list = shadowOf(s).getNextStartedActivity();
        assertEquals(RoomListUI.class.getName(), list.getComponent().getClassName());
        assertEquals(uid, list.getStringExtra("uid"));
    }
}
