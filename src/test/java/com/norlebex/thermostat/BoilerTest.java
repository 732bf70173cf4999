/*
 * Robolectric tests of the boiler screen and the screens behind its technical menu, run through
 * AppRule helpers and checked against CloudServer's boiler record for box BOX. Each screen test
 * starts from boilerScreen, which logs in as the boiler user and waits for the first reading. The
 * test then taps views by id and either reads the screen's text or waits with waitFor until the
 * record holds the value the app should have sent. Screens behind a password are reached through
 * withPassword, which types the code into the newest dialog and opens whatever screen that
 * started. passTime moves the app's clock, so a delayed send can be checked just before and at its
 * deadline. The last two tests call AlarmDescription, TSPDescription and BoilerData directly, with
 * no screen.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlebex.beans.BoilerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.app;
import static com.norlebex.thermostat.AppRule.click;
import static com.norlebex.thermostat.AppRule.lastToast;
import static com.norlebex.thermostat.AppRule.passTime;
import static com.norlebex.thermostat.AppRule.text;
import static com.norlebex.thermostat.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The boiler screen, technical data, alarm history, TSP parameters. */
@RunWith(RobolectricTestRunner.class)
public class BoilerTest {
    /**
     * JUnit builds this rule anew for each test method, and the static AppRule helpers below are
     * called while it is in force.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Id of the box whose boiler record every CloudServer assertion in this class reads;
     * boilerScreen's user must own it for those reads to see the app's writes.
     */
    private static final String BOX = "10000003";

    /**
     * Reads one field of BOX's boiler record as a string, so a test can wait for the app's write
     * to land, e.g. "48.0" under dhw_target_temp.
     */
    private static String boiler(String field) {
        return CloudServer.str(CloudServer.boiler(BOX), field);
    }

    /** Logs in as the user whose box has a boiler (in lockout, alarm 10) and opens its screen. */
    private BoilerUI boilerScreen() {
        ChooseLogoUI hub = HubTest.hub("boiler", "boiler123");
        BoilerUI b = (BoilerUI) AppRule.open(HubTest.tap(hub, R.id.llBoiler));
        // An empty mode label means the first reading has not arrived, and waiting on it keeps
        // later assertions from seeing blank views.
        waitFor(() -> !text(b, R.id.tvBoilerMode).isEmpty());
        return b;
    }

    /** Taps the item, types the code in the password dialog, confirms; the screen it opened or null. */
    private Activity withPassword(Activity from, int item, String code) {
        // The item opens a password dialog that is then taken as the newest dialog, so nothing
        // else may open a dialog between the click and the read.
        click(from, item);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etRoomName)).setText(code);
        // Confirming may only post its work; passTime(0) runs what is due now, so a started screen
        // is recorded before startedScreen looks for it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passTime(0);
        Intent next = AppRule.startedScreen(from);
        // A refused code starts nothing, and returning null lets tests assert the refusal, as with
        // "53" here and "17" on the TSP item.
        return next == null ? null : AppRule.open(next);
    }

    private BoilerTechnicalUI technicalScreen() {
        // "18" is the code the technical item accepts in these tests, while "53" is refused there.
        return (BoilerTechnicalUI) withPassword(boilerScreen(), R.id.muTechnical, "18");
    }

    /** Presses the button, holds it for the time given, releases it. */
    private static void hold(View button, long millis) {
        // Both events share downTime 0 and the point 0,0, and only the event time moves by millis,
        // so the button sees one press held that long.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The app's clock runs between down and up, so any repeat timer the press started can fire
        // while the button is still down.
        passTime(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String row(ListView list, int position, int id) {
        // getView with a null convertView inflates a fresh row, so the text read is what the
        // adapter binds for that position, even for a row not on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void boilerScreenShowsTheBoilerAndSendsHeldTargetsAfterRelease() {
        BoilerUI b = boilerScreen();
        assertEquals("Winter", text(b, R.id.tvBoilerMode));
        assertEquals("45", text(b, R.id.tvDHWTempTar));
        assertEquals("0.6", text(b, R.id.tvTempPressure));
        assertEquals("A10", text(b, R.id.tvError));
        // the hot-water program is off ("0"), so no clock
        assertEquals(View.GONE, b.findViewById(R.id.ivClock).getVisibility());

        // Held for 1.2 s: a step at once and one every 500 ms; sent 3 s after the release.
        hold(b.findViewById(R.id.btUpBo), 1200);
        // Three steps at 0, 500 and 1000 ms of the 1200 ms hold take 45 to 48, and the screen
        // shows this at once, before anything is sent.
        assertEquals("48", text(b, R.id.tvDHWTempTar));
        passTime(2900);
        // 2.9 s after release the record still holds 45.0, which shows the send does not happen on
        // release.
        assertEquals("45.0", boiler("dhw_target_temp"));
        passTime(100);
        // At 3 s the delay is over, and waitFor covers the request's trip; the record stores the
        // target with one decimal.
        waitFor(() -> "48.0".equals(boiler("dhw_target_temp")));

        // Picking the heating target makes the same down button act on heating instead of hot
        // water.
        click(b, R.id.ivHeatingTarget);
        // A zero-length hold still makes the immediate step, one step down to 49.
        hold(b.findViewById(R.id.btDownBo), 0);
        assertEquals("49", text(b, R.id.tvHeatingTempTar));
        passTime(3000);
        waitFor(() -> "49.0".equals(boiler("heating_target_temp")));

        // Shown again from the boiler on a read (the refresh lifts the pause after a change).
        CloudServer.boiler(BOX).addProperty("heating_target_temp", "52.0");
        AppRule.refreshUntil(b, () -> text(b, R.id.tvHeatingTempTar).equals("52"));
    }

    @Test
    public void heatingTargetIsSentEvenIfHotWaterIsPickedWithinTheDelay() {
        BoilerUI b = boilerScreen();
        click(b, R.id.ivHeatingTarget);
        hold(b.findViewById(R.id.btDownBo), 0);
        assertEquals("49", text(b, R.id.tvHeatingTempTar));
        // Switching to hot water within the 3 s delay must not drop the pending heating send,
        // which the wait below still expects as 49.0.
        click(b, R.id.ivDHWTarget);
        passTime(3000);
        waitFor(() -> "49.0".equals(boiler("heating_target_temp")));
    }

    @Test
    public void modesHeatingAlarmTextResetAndUnit() {
        BoilerUI b = boilerScreen();
        // The info icon toasts the text of the boiler's current alarm, here alarm 10.
        click(b, R.id.ivInformation);
        assertEquals(app().getString(R.string.alarm_10), lastToast());

        click(b, R.id.ivSummer);
        // Each mode icon writes work_mode: summer 1, frost 2 (labelled Standby), winter 0, as the
        // three waits expect.
        waitFor(() -> "1".equals(boiler("work_mode")));
        assertEquals("Summer", text(b, R.id.tvBoilerMode));
        click(b, R.id.ivFrost);
        waitFor(() -> "2".equals(boiler("work_mode")));
        assertEquals("Standby", text(b, R.id.tvBoilerMode));
        click(b, R.id.ivWinter);
        waitFor(() -> "0".equals(boiler("work_mode")));

        // ivHS toggles: the first tap sends the start signal (heating_status 1) and the second the
        // off signal (heating_enable 0).
        click(b, R.id.ivHS);
        assertEquals(app().getString(R.string.boiler_sent_heating_start_signal), lastToast());
        waitFor(() -> "1".equals(boiler("heating_status")));
        click(b, R.id.ivHS);
        assertEquals(app().getString(R.string.boiler_sent_heating_off_signal), lastToast());
        waitFor(() -> "0".equals(boiler("heating_enable")));

        // Reset only after the second confirmation.
        click(b, R.id.ivRS);
        HubTest.press(app().getString(R.string.public_confirm));
        // After the first confirmation the lock is still 1, so nothing has been sent yet.
        assertEquals(1, CloudServer.boiler(BOX).getAsJsonObject("error").get("lock").getAsInt());
        HubTest.press(app().getString(R.string.public_confirm));
        assertEquals(app().getString(R.string.boiler_sent_reset_signal), lastToast());
        // The error code dropping to 0 shows the reset reached the boiler.
        waitFor(() -> CloudServer.boiler(BOX).getAsJsonObject("error").get("code").getAsInt() == 0);

        click(b, R.id.tempUnit);
        AlertDialog unit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) unit.findViewById(R.id.rbFah)).setChecked(true);
        // Choosing Fahrenheit writes unit 1, and the screen converts only after a refresh reads
        // the new unit back, hence refreshUntil.
        unit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(boiler("unit")));
        AppRule.refreshUntil(b, () -> text(b, R.id.tvTTC).equals("℉"));
        // 45 °C × 9/5 + 32 = 113, so the hot-water target now shows in Fahrenheit, pressure
        // switches to psi, and the alarm view is empty because the reset cleared the code.
        assertEquals("113", text(b, R.id.tvDHWTempTar));
        assertEquals("psi", text(b, R.id.tvPressureUnit));
        assertEquals("", text(b, R.id.tvError));
    }

    @Test
    public void technicalScreenAfterPassword18ShowsTheReadingsInTheBoilersUnit() {
        // The boiler is in Fahrenheit before the screen opens, so every reading must arrive
        // converted.
        CloudServer.boiler(BOX).addProperty("unit", "1");
        BoilerUI b = boilerScreen();
        // "53" is refused here: no screen starts and the password-error toast shows.
        assertNull(withPassword(b, R.id.muTechnical, "53"));
        assertEquals(app().getString(R.string.boiler_tech_password_error), lastToast());
        BoilerTechnicalUI t = (BoilerTechnicalUI) withPassword(b, R.id.muTechnical, "18");
        int[] ids = {R.id.tvTechValueExtTemp, R.id.tvTechValueSysPress, R.id.tvTechValueHeatingSetPoint,
                R.id.tvTechValueHotWaterSetPoint, R.id.tvTechValueFlowTemp, R.id.tvTechValueReturnTemp,
                R.id.tvTechValueHotWaterTemp, R.id.tvTechValueFluesTemp, R.id.tvTechValueFlameStatus,
                R.id.tvTechValueModelationRadio, R.id.tvTechValueHotWaterFlowRate,
                R.id.tvTechValueHoursHeatExchangerCleaning, R.id.tvTechValueWorkedHoursInHeating,
                R.id.tvTechValueWorkedHoursInDomesticHotWater};
        // Expected Fahrenheit texts in the order of ids, e.g. a flow of 39.0 °C gives 102.2 and a
        // pressure of 0.6 gives 0.6 × 14.5 ≈ 8.7 psi.
        String[] fahrenheit = {"52.7", "8.7", "122.0", "113.0", "102.2", "95.0", "104.0", "105.8", "No flame", "0",
                "- -", "410", "990", "230"};
        // All in the boiler's unit, whatever came first (a changed unit fetches the readings again).
        waitFor(() -> {
            for (int i = 0; i < ids.length; i++) if (!text(t, ids[i]).equals(fahrenheit[i])) return false;
            // The unit radio must match the boiler's unit as well, not only the numbers.
            return ((RadioButton) t.findViewById(R.id.rbFah)).isChecked();
        });
        assertEquals("psi", text(t, R.id.tvTechUnit1));
        // Selecting the matching radio while loading must not cause a write to Boilers/unit.
        assertNull("showing the unit must not set it", CloudServer.lastRequest("Boilers/unit"));

        // Choosing Celsius does write unit 0, and the readings convert back: (52.7 − 32) × 5/9 =
        // 11.5 for the outdoor temperature.
        click(t, R.id.rbCen);
        waitFor(() -> "0".equals(boiler("unit")) && text(t, R.id.tvTechValueExtTemp).equals("11.5"));
        waitFor(() -> text(t, R.id.tvTechValueFlowTemp).equals("39.0") && text(t, R.id.tvTechValueSysPress).equals("0.6")
                && text(t, R.id.tvTempUnit6).equals("℃"));
    }

    @Test
    public void alarmHistoryListsTheRecordsWithTheirTexts() {
        BoilerTechnicalUI t = technicalScreen();
        ErrorListUI e = (ErrorListUI) AppRule.open(HubTest.tap(t, R.id.llAlarmCode));
        ListView list = e.findViewById(R.id.lvAlarm);
        // The adapter is set only once the history has arrived, so counting rows before that would
        // fail.
        waitFor(() -> list.getAdapter() != null);
        // Two records: row 0 holds alarm 10 with its time and text, and row 1's text is alarm 1's
        // string.
        assertEquals(2, list.getCount());
        assertEquals("A10", row(list, 0, R.id.tvAlarmRecordCode));
        assertEquals("2024-02-03 06:15", row(list, 0, R.id.tvAlarmRecordTime));
        assertEquals(app().getString(R.string.alarm_10), row(list, 0, R.id.tvAlarmRecordText));
        assertEquals(app().getString(R.string.alarm_1), row(list, 1, R.id.tvAlarmRecordText));
    }

    @Test
    public void tspScreenAfterPasswordListsReadsAndWritesAParameter() {
        BoilerTechnicalUI t = technicalScreen();
        // The TSP item asks for a second password: "17" is refused, while "53" and "18" both open
        // the list.
        assertNull(withPassword(t, R.id.llTsp, "17"));
        assertEquals(app().getString(R.string.boiler_tech_password_error), lastToast());
        ChooseTSPUI c = (ChooseTSPUI) withPassword(t, R.id.llTsp, "53");
        ListView list = c.findViewById(R.id.lvTsp);
        // 28 rows, where row 2 is labelled TSP 5 with the text of tsp_5.
        assertEquals(28, list.getCount());
        assertEquals("TSP 5", row(list, 2, R.id.tvTspIndex));
        assertEquals(app().getString(R.string.tsp_5), row(list, 2, R.id.tvTspText));

        // Clicking row 2 loads parameter 5 into the edit box, where 80 is the value the boiler
        // record holds.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        EditText value = c.findViewById(R.id.etTspValue);
        waitFor(() -> value.getText().toString().equals("80"));
        value.setText("70");
        // Writing stores 70 under key "5" of the tsp object, and the row shows it together with
        // the saved toast.
        click(c, R.id.btTspWrite);
        waitFor(() -> "70".equals(CloudServer.str(CloudServer.boiler(BOX).getAsJsonObject("tsp"), "5")));
        waitFor(() -> app().getString(R.string.boiler_tsp_saved).equals(lastToast()) && row(list, 2, R.id.tvTspValue).equals("70"));
        // Password 18 opens it too.
        assertTrue(withPassword(t, R.id.llTsp, "18") instanceof ChooseTSPUI);
    }

    @Test
    public void alarmAndTspTextsComeFromTheStringsNamedByIndex() {
        // Descriptions are looked up by index: alarms 1 to 40 and TSPs 3 to 30 resolve to their
        // strings, while alarm 41 gets a fallback text and TSP 31 an empty string.
        AlarmDescription alarms = new AlarmDescription(app());
        assertEquals(app().getString(R.string.alarm_1), alarms.getAlarmDescription(1));
        assertEquals(app().getString(R.string.alarm_40), alarms.getAlarmDescription(40));
        assertEquals("No description for Alarm 41", alarms.getAlarmDescription(41));
        TSPDescription tsp = new TSPDescription(app());
        assertEquals(app().getString(R.string.tsp_3), tsp.getTSPDescription(3));
        assertEquals(app().getString(R.string.tsp_30), tsp.getTSPDescription(30));
        assertEquals("", tsp.getTSPDescription(31));
    }

    @Test
    public void targetsStayWithinTheirLimits() {
        // BoilerData keeps hot water within 30–60 and heating within 20–80 here, and a step from
        // outside the range lands on the nearest limit: 25.5 up gives 30 and 85 down gives 80.
        BoilerData d = new BoilerData();
        d.setDhwTar("60");
        d.DHWTempUp();
        assertEquals("60", d.getDhwTar());
        d.setDhwTar("25.5");
        d.DHWTempUp();
        assertEquals("30", d.getDhwTar());
        d.setDhwTar("30");
        d.DHWTempDown();
        assertEquals("30", d.getDhwTar());
        d.setTempTar("80");
        d.HeatTempUp();
        assertEquals("80", d.getTempTar());
        d.setTempTar("20");
        d.HeatTempDown();
        assertEquals("20", d.getTempTar());
        d.setTempTar("85");
        d.HeatTempDown();
        assertEquals("80", d.getTempTar());
    }
}
