/*
 * Tests the account page that opens from the hub's drawer, checking both the screen and the
 * CloudServer user record for "demo". One test saves the address and boiler details, then opens a
 * second UserInfoUI to see them read back. One test changes the email, rejects a too-short
 * password, sets a new one and logs in with it. The last removes the box, which returns to login
 * and leaves no boxes. It then logs in again, reaches the page from AddDeviceUI and removes the
 * account. The helper userInfo is the common start; its wait means the page's data has loaded
 * before any field is read or typed into.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norlebex.database.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;

import static com.norlebex.thermostat.AppRule.click;
import static com.norlebex.thermostat.AppRule.text;
import static com.norlebex.thermostat.AppRule.waitFor;
import static com.norlebex.thermostat.HubTest.press;
import static com.norlebex.thermostat.HubTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account page, opened from the hub's drawer. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Rule
    public AppRule app = new AppRule();

    /** Logs in as demo, opens the account page from the drawer and waits for its data. */
    private static UserInfoUI userInfo(String password) {
        ChooseLogoUI hub = HubTest.hub("demo", password);
        click(hub, R.id.muUserInfo);
        UserInfoUI info = (UserInfoUI) AppRule.next(hub);
        // The username alone is not enough: the boiler brand must also be non-empty, so the test
        // waits for the account data to appear.
        waitFor(() -> text(info, R.id.tvUN).equals("demo") && !text(info, R.id.etBoilerBrand).isEmpty());
        return info;
    }

    @Test
    public void addressAndBoilerInfoAreSavedAndReadBack() {
        UserInfoUI info = userInfo("demo123");
        assertEquals("10000001", text(info, R.id.tvDevNum));
        assertEquals("1 Main Street", text(info, R.id.etAdd));
        assertEquals("Acme", text(info, R.id.etBoilerBrand));
        AppRule.type(info, R.id.etAdd, "5 New Street");
        AppRule.type(info, R.id.etCity, "Bergamo");
        AppRule.type(info, R.id.etBoilerBrand, "Nova");
        AppRule.type(info, R.id.etBoilerSerialNumber, "SN-9");
        click(info, R.id.btOK);
        // The condition below reads this one fetched object, not a fresh lookup on each check.
        JsonObject user = CloudServer.user("demo");
        waitFor(() -> "Bergamo".equals(user.get("city").getAsString())
                && "Nova".equals(user.getAsJsonObject("boiler_info").get("brand").getAsString()));
        // A second instance, started by its own intent, must show the saved values on its own
        // rather than keep the first screen's fields.
        UserInfoUI again = (UserInfoUI) AppRule.open(new Intent(AppRule.app(), UserInfoUI.class));
        waitFor(() -> text(again, R.id.etAdd).equals("5 New Street") && text(again, R.id.etBoilerSerialNumber).equals("SN-9"));
        assertEquals("Bergamo", text(again, R.id.etCity));
    }

    @Test
    public void emailAndPasswordAreChangedThenTheNewPasswordLogsIn() {
        UserInfoUI info = userInfo("demo123");
        click(info, R.id.llEmail);
        Dialog email = ShadowDialog.getLatestDialog();
        type(email, R.id.newEmail, "new@example.com");
        type(email, R.id.confirmEmail, "new@example.com");
        type(email, R.id.emailPassword, "demo123");
        email.findViewById(R.id.emailConfirm).performClick();
        waitFor(() -> text(info, R.id.tvEmail).equals("new@example.com"));
        assertEquals("new@example.com", CloudServer.user("demo").get("email").getAsString());

        click(info, R.id.tvChangePassword);
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        type(password, R.id.etCurrentPassword, "demo123");
        // "abc" is refused with the password_illegal toast. The same dialog is then given a valid
        // password.
        type(password, R.id.etNewPassword, "abc");
        type(password, R.id.etConfirmNewPassword, "abc");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(info.getString(R.string.password_illegal), AppRule.lastToast());
        type(password, R.id.etNewPassword, "newpass1");
        type(password, R.id.etConfirmNewPassword, "newpass1");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server must hold the new password before the success toast is checked. The final
        // login with that password must reach the hub.
        waitFor(() -> "newpass1".equals(CloudServer.user("demo").get("password").getAsString()));
        waitFor(() -> info.getString(R.string.user_operate_success).equals(AppRule.lastToast()));
        assertTrue(AppRule.logIn("demo", "newpass1") instanceof ChooseLogoUI);
    }

    @Test
    public void deviceThenAccountAreRemoved() {
        UserInfoUI info = userInfo("demo123");
        click(info, R.id.btRemoveDevice);
        press(info.getString(R.string.public_confirm));
        assertEquals(LoginUI.class.getName(), AppRule.nextIntent(info).getComponent().getClassName());
        // Removing the device sends the screen to LoginUI and empties the user's boxes array on
        // the server.
        assertEquals(0, CloudServer.user("demo").getAsJsonArray("boxes").size());

        // logging in again, with no box, opens "add device"; its drawer reaches the account page
        AddDeviceUI add = (AddDeviceUI) AppRule.logIn("demo", "demo123");
        click(add, R.id.muUserInfo);
        UserInfoUI again = (UserInfoUI) AppRule.next(add);
        waitFor(() -> text(again, R.id.tvUN).equals("demo"));
        click(again, R.id.tvRemoveAccount);
        press(again.getString(R.string.public_confirm));
        waitFor(() -> CloudServer.user("demo") == null);
        // A one-slot array lets the lambda keep the found intent, because a lambda can only
        // capture effectively final locals.
        Intent[] login = new Intent[1];
        waitFor(() -> {
            // Each call takes the next started intent off the shadow's queue. The loop skips any
            // intent that is not for LoginUI until that one shows up.
            Intent started = shadowOf(again).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && LoginUI.class.getName().equals(started.getComponent().getClassName())) {
                login[0] = started;
            }
            return login[0] != null;
        });
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((login[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored uid is expected to read back as an empty string, which differs from the
        // default "x" passed here.
        assertEquals("", SharedPreferenceUtils.getStringData("uid", "x"));
    }
}
