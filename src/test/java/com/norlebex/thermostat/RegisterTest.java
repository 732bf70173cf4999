/*
 * Robolectric tests of registration and the forgot-password link on the login screen. Registration
 * fills in the form and submits it. It then passes the terms and privacy pages, whose language
 * comes from the chosen country, and answers the consents dialog; the stored answers are checked
 * on CloudServer. Other tests cover the consents dialog coming back after its activity is
 * recreated, the validation and "already taken" errors, and the browser intent for a forgotten
 * password.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norlebex.fragment.AllowConditions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Register, and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public AppRule rule = new AppRule();

    @Test
    public void registerThroughTermsAndConsentsThenLogIn() {
        RegisterUI reg = openRegister();
        ((Spinner) reg.findViewById(R.id.spCountry)).setSelection(6);
        passTime(100);
        fill(reg, "newuser", "new@example.com");
        click(reg, R.id.btReg);
        agreeToTermsAndConsents(reg, "terms/it/");
        waitFor(reg::isFinishing);
        assertEquals(reg.getString(R.string.register_successfully), lastToast());
        JsonObject u = CloudServer.user("newuser");
        assertEquals("Italy", u.get("country").getAsString());
        // Yes to the first question gives "1" and no to the second gives "0".
        assertEquals("1", u.get("process_personal_info").getAsString());
        assertEquals("0", u.get("push_msg_allow").getAsString());
        assertEquals("0", u.get("process_Art9_personel_info").getAsString()); // third question left unanswered

        LoginUI login = startApp().get();
        type(login, R.id.uN, "newuser");
        type(login, R.id.uP, "secret1");
        click(login, R.id.buttonLogIn);
        // A new user owns no box, so a successful login goes to AddDeviceUI.
        assertEquals(AddDeviceUI.class.getName(), AppRule.nextIntent(login).getComponent().getClassName());
    }

    @Test
    public void consentsComeBackInTheirLanguageAfterTheProcessEnds() throws Exception {
        consentGiven();
        LoginUI login = startApp().get();
        click(login, R.id.textViewSignUp);
        ActivityController<RegisterUI> controller = Robolectric.buildActivity(RegisterUI.class, AppRule.nextIntent(login)).setup();
        ((Spinner) controller.get().findViewById(R.id.spCountry)).setSelection(6);
        passTime(100);
        // Opens the consents dialog in the language of the selected country.
        controller.get().onReadPrivacy();
        passTime(100);
        Field language = AllowConditions.class.getDeclaredField("language");
        language.setAccessible(true);
        language.set(null, null); // a new process has not set it
        // Recreating restores the dialog fragment by its tag. Its title must come back in Italian
        // even though the static language field is now null.
        RegisterUI reg = controller.recreate().get();
        DialogFragment consents = (DialogFragment) reg.getFragmentManager().findFragmentByTag("AllowConditions");
        assertEquals(reg.getString(R.string.pc_title_it), text(consents.getDialog(), R.id.tvTitle));
        controller.pause().stop().destroy();
    }

    @Test
    public void badOrTakenEntriesShowTheirMessages() {
        RegisterUI reg = openRegister();
        // The e-mail has no "@", so the error is shown in a dialog and users/register is never
        // called.
        fill(reg, "demo", "nobody.example.com");
        click(reg, R.id.btReg);
        assertEquals(reg.getString(R.string.register_email_format_error), text(ShadowDialog.getLatestDialog(), R.id.tvRegInfo));
        assertNull(CloudServer.lastRequest("users/register"));

        fill(reg, "demo", "other@example.com");
        click(reg, R.id.btReg);
        // No country is picked here, so the terms pages load from terms/en/.
        agreeToTermsAndConsents(reg, "terms/en/");
        String taken = reg.getString(R.string.register_failed_username_is_taken);
        waitFor(() -> taken.equals(lastToast()));

        fill(reg, "other", "demo@example.com");
        // This second submission waits for the toast without answering the terms again.
        click(reg, R.id.btReg);
        String emailTaken = reg.getString(R.string.register_failed_email_is_taken);
        waitFor(() -> emailTaken.equals(lastToast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordOpensTheBrowser() {
        consentGiven();
        LoginUI login = startApp().get();
        click(login, R.id.textViewForget);
        Intent browse = shadowOf(login).getNextStartedActivity();
        // Skips any other activity starts until the browser intent arrives.
        while (!Intent.ACTION_VIEW.equals(browse.getAction())) {
            browse = shadowOf(login).getNextStartedActivity();
        }
        assertTrue(browse.getDataString().endsWith("/forgetPwd/forget.php?language=en"));
    }

    /**
     * Gives consent first so that the sign-up link on the login screen can be clicked.
     */
    private static RegisterUI openRegister() {
        consentGiven();
        LoginUI login = startApp().get();
        click(login, R.id.textViewSignUp);
        return Robolectric.buildActivity(RegisterUI.class, AppRule.nextIntent(login)).setup().get();
    }

    private static void fill(RegisterUI reg, String user, String email) {
        int[] ids = {R.id.etRegName, R.id.etRegSurName, R.id.etRegAdd, R.id.etRegCity, R.id.etRegPostCode, R.id.etRegPhone,
                R.id.etBoilerBrand, R.id.etBoilerModel, R.id.etBoilerCode, R.id.etBoilerSerialNumber};
        for (int id : ids) {
            // Each other field gets "x" plus the last two digits of its id, for example an id
            // ending in 42 gives "x42".
            type(reg, id, "x" + id % 100);
        }
        type(reg, R.id.etRegEmail, email);
        type(reg, R.id.etRegConfirmEmail, email);
        type(reg, R.id.etRegUN, user);
        type(reg, R.id.etRegUP, "secret1");
        // The password must match the one used to log in after registering.
        type(reg, R.id.etRegReUP, "secret1");
    }

    /** Reads both terms pages in the language the country gave, then answers the consents. */
    private static void agreeToTermsAndConsents(RegisterUI reg, String terms) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.wvTC);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(terms + "terms_and_conditions.html"));
        // The first positive button moves the same dialog on to the privacy page. The second one
        // closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passTime(100);
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(terms + "privacy.html"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passTime(100);
        assertFalse(dialog.isShowing());

        android.support.v7.app.AlertDialog consents = (android.support.v7.app.AlertDialog)
                ((DialogFragment) reg.getFragmentManager().findFragmentByTag("AllowConditions")).getDialog();
        // OK stays disabled until the questions are answered. The third question is left
        // unanswered, and the checkbox is ticked.
        assertFalse(consents.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        consents.findViewById(R.id.rbPCYES_one).performClick();
        consents.findViewById(R.id.rbPCNO_two).performClick();
        consents.findViewById(R.id.cb).performClick();
        consents.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passTime(100);
    }

    /**
     * Reads the text of a TextView inside the given dialog.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
