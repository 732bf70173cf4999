/*
 * Checks that the app's launcher entry resolves to LoginUI, that the application object is a
 * BaseURL, and that after consent the resolved activity opens with its six login fields, buttons
 * and links all visible.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void launcherOpensLoginScreenWithItsFieldsAndButtons() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(AppRule.app().getPackageName());
        // Takes the first activity that answers the launcher intent. An empty result would throw
        // here before any assertion runs.
        ResolveInfo info = AppRule.app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(LoginUI.class.getName(), info.activityInfo.name);
        assertTrue(AppRule.app() instanceof BaseURL);
        AppRule.consentGiven();
        // The intent now names the resolved component directly, so the activity opened is the one
        // the package manager reported.
        Activity login = AppRule.open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        for (int id : new int[]{R.id.uN, R.id.uP, R.id.buttonLogIn, R.id.checkBoxRemMe, R.id.textViewSignUp, R.id.textViewForget}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
