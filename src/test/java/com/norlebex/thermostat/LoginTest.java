/*
 * Robolectric tests of the app's start and login flow, run against the CloudServer test backend
 * that AppRule sets up. They cover the push consent dialog on first start, login and "remember
 * me", the error messages, and logout from the hub menu. Each test either answers the consent
 * dialog itself or calls consentGiven first, so the dialog does not get in the way of the login
 * screen. The helpers at the end read the remembered-login rows from the local database and find
 * and click dialog buttons by their label.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.norlebex.database.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start and push consent, log in, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public AppRule rule = new AppRule();

    @Test
    public void firstStartAsksPushConsentAndBindsClientId() {
        // The first start shows the consent dialog over the login screen, so the newest dialog is
        // the one to answer.
        LoginUI login = startApp().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !consent.isShowing());
        // The flag is read with a default of false, so it passes only if agreeing stored true.
        assertTrue(SharedPreferenceUtils.getBooleanData("alertedGT", false));

        // The push stand-in handed PushIntentService its client id; the service binds it.
        Intent push = shadowOf(AppRule.app()).getNextStartedService();
        // Each call takes the next queued service start, so this loop skips any other services the
        // app started first.
        while (!push.getComponent().getClassName().equals(PushIntentService.class.getName())) {
            push = shadowOf(AppRule.app()).getNextStartedService();
        }
        // Robolectric records service starts but does not run them, so the service is built and
        // started by hand with the captured intent.
        Robolectric.buildService(PushIntentService.class, push).create().startCommand(0, 1);
        waitFor(() -> CloudServer.clientBindings().size() == 1);
        assertFalse(CloudServer.clientBindings().get(0).getAsJsonObject().get("client_id").getAsString().isEmpty());

        // Agreed once: the next start asks no more.
        login.finish();
        // Clears the dialog record so the null check below sees only dialogs from the second
        // start.
        ShadowDialog.reset();
        startApp();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingPushConsentEndsTheApp() {
        LoginUI login = startApp().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Refusing finishes the login screen, and the flag must remain unset or false.
        waitFor(login::isFinishing);
        assertFalse(SharedPreferenceUtils.getBooleanData("alertedGT", false));
    }

    @Test
    public void loginWithOneBoxOpensHubAndRememberMeLogsInNextTime() {
        LoginUI login = logInRemembered();
        // The demo user owns exactly one box, 10000001, so login goes straight to the hub and
        // stores that box.
        assertEquals(ChooseLogoUI.class.getName(), AppRule.nextIntent(login).getComponent().getClassName());
        assertEquals("1001", SharedPreferenceUtils.getStringData("uid", ""));
        assertEquals("10000001", SharedPreferenceUtils.getStringData("boxId", ""));
        assertEquals(1, rememberedRows());

        // On a fresh start the remembered row fills in the user name and logs in again, so the hub
        // opens with no typing.
        LoginUI again = startApp().get();
        assertEquals(ChooseLogoUI.class.getName(), AppRule.nextIntent(again).getComponent().getClassName());
        assertEquals("demo", text(again, R.id.uN));
    }

    @Test
    public void loginWithoutRememberMeKeepsNoPassword() {
        AppRule.logIn("demo", "demo123");
        // The defaults here are the opposite of the expected values, so each check passes only if
        // login actually wrote an empty password and remember=false.
        assertEquals("", SharedPreferenceUtils.getStringData("password", ""));
        assertFalse(SharedPreferenceUtils.getBooleanData("remember", true));
    }

    @Test
    public void loginWithNoBoxOrSeveralBoxesOpensAddDevice() {
        consentGiven();
        // "newbie" has no box and "multi" has several. Both cases must open AddDeviceUI and leave
        // boxId empty.
        for (String user : new String[]{"newbie", "multi"}) {
            LoginUI login = startApp().get();
            type(login, R.id.uN, user);
            type(login, R.id.uP, user + "123");
            click(login, R.id.buttonLogIn);
            assertEquals(AddDeviceUI.class.getName(), AppRule.nextIntent(login).getComponent().getClassName());
        }
        assertEquals("", SharedPreferenceUtils.getStringData("boxId", ""));
    }

    @Test
    public void loginErrorsShowTheirMessages() {
        consentGiven();
        LoginUI login = startApp().get();
        // Both fields are empty here, and then only the password is. Both checks happen before any
        // request, as the null lastRequest confirms.
        click(login, R.id.buttonLogIn);
        assertEquals(login.getString(R.string.login_enter_username_password), lastToast());
        type(login, R.id.uN, "demo");
        click(login, R.id.buttonLogIn);
        assertEquals(login.getString(R.string.login_password_cannot_be_blank), lastToast());
        assertNull(CloudServer.lastRequest("login_new"));

        type(login, R.id.uP, "wrong");
        // Wrong credentials get past the local checks, so this toast arrives only after the server
        // answers, hence the waitFor.
        click(login, R.id.buttonLogIn);
        String bad = login.getString(R.string.username_or_password_invalid);
        waitFor(() -> bad.equals(lastToast()));

        type(login, R.id.uN, "unverified");
        type(login, R.id.uP, "unverified123");
        click(login, R.id.buttonLogIn);
        String unverified = login.getString(R.string.email_is_not_verified);
        waitFor(() -> unverified.equals(lastToast()));
        // Neither failure leaves the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutFromTheHubMenuClearsTheSession() {
        LoginUI login = logInRemembered();
        // The hub is built from the intent that login started, just as the app would open it.
        ActivityController<ChooseLogoUI> hub = Robolectric.buildActivity(ChooseLogoUI.class, AppRule.nextIntent(login)).setup();

        click(hub.get(), R.id.muLogOut);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is searched by its button label through its view tree.
        clickButton(confirm.getWindow().getDecorView(), hub.get().getString(R.string.public_confirm));
        // The hub restarts itself with Logout="true". Delivering that intent through newIntent is
        // what makes it finish and open LoginUI.
        Intent back = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals("true", back.getStringExtra("Logout"));
        hub.newIntent(back);
        assertTrue(hub.get().isFinishing());
        assertEquals(LoginUI.class.getName(), shadowOf(hub.get()).getNextStartedActivity().getComponent().getClassName());

        // The defaults "x" and true ensure these pass only if logout wrote empty or false values,
        // not if the keys were simply missing.
        assertEquals("", SharedPreferenceUtils.getStringData("uid", "x"));
        assertEquals("", SharedPreferenceUtils.getStringData("token", "x"));
        assertFalse(SharedPreferenceUtils.getBooleanData("remember", true));
        assertEquals(0, rememberedRows());
        // Old requests are cleared so that a null lastRequest proves the next start made no
        // automatic login.
        CloudServer.clearRequests();
        LoginUI next = startApp().get();
        assertEquals("", text(next, R.id.uN));
        assertNull(CloudServer.lastRequest("login_new"));
    }


    private static int rememberedRows() {
        // Counts the rows flagged rem='1' in demo_table, which is where remembered logins are
        // kept. The cursor is closed by try-with-resources.
        try (Cursor c = new DBHelper(app()).getReadableDatabase().rawQuery("select * from demo_table where rem='1'", null)) {
            return c.getCount();
        }
    }

    /**
     * Depth-first search of the view tree that clicks every Button whose text equals the label,
     * not only the first one found.
     */
    private static void clickButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            view.performClick();
            waitFor(() -> true);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Logs in as demo with "remember me" ticked; the login screen. */
    private static LoginUI logInRemembered() {
        // Consent is marked as given so that no consent dialog covers the login screen.
        consentGiven();
        LoginUI login = startApp().get();
        type(login, R.id.uN, "demo");
        type(login, R.id.uP, "demo123");
        ((CheckBox) login.findViewById(R.id.checkBoxRemMe)).setChecked(true);
        click(login, R.id.buttonLogIn);
        return login;
    }
}
