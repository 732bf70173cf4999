package com.norlebex.thermostat;

import android.content.Intent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoilerScratchTest {
    @Rule public AppRule app = new AppRule();
    @Test public void t() {
        AppRule.consentGiven();
        LoginUI login = AppRule.startApp().get();
        AppRule.type(login, R.id.uN, "boiler");
        AppRule.type(login, R.id.uP, "boiler123");
        AppRule.click(login, R.id.buttonLogIn);
        for (int i = 0; i < 100; i++) {
            Intent in = shadowOf(login).getNextStartedActivity();
            if (in != null) System.out.println("STARTED " + in + " extras=" + in.getExtras());
            AppRule.passTime(100);
            try { Thread.sleep(50); } catch (Exception e) {}
        }
        System.out.println("TOAST " + AppRule.lastToast());
    }
}
