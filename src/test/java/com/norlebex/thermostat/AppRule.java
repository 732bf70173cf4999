package com.norlebex.thermostat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test base: the stand-in cloud server on the port reserved for the run
 * (system property cloud.port; the app reads cloud.base.url), reset to its seed before each test,
 * and helpers that drive the app's own screens.
 */
public class AppRule extends ExternalResource {
    /** Starts the stand-in once per run; its base URL is the one the app reads. */
    public static synchronized String server() {
        if (!CloudServer.isRunning()) {
            CloudServer.start(Integer.getInteger("cloud.port", 0));
            System.setProperty("cloud.base.url", CloudServer.baseUrl());
        }
        return CloudServer.baseUrl();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected void before() {
        server();
        CloudServer.reset();
    }

    /** Ends the screens the test opened, so that no poll of theirs runs on into the next test. */
    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // the test finished it itself
            }
        }
        opened.clear();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper, as the device would, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // longer than the screens' 20 s poll, so one lost reading is made up by the next
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's refresh until it shows the condition: a refresh while a read is on its way is dropped. */
    public static void refreshUntil(Activity activity, BooleanSupplier condition) {
        waitFor(() -> {
            click(activity, R.id.muRefresh);
            return condition.getAsBoolean();
        });
    }

    /** Lets the main looper's clock run on, firing what was posted with a delay. */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Marks the push consent as given, as its dialog's Agree does. */
    public static void consentGiven() {
        app().getSharedPreferences("thermostat", Context.MODE_PRIVATE).edit().putBoolean("alertedGT", true).commit();
    }

    public static ActivityController<LoginUI> startApp() {
        ActivityController<LoginUI> controller = Robolectric.buildActivity(LoginUI.class).setup();
        opened.add(controller);
        return controller;
    }

    /** Logs in through the login screen and returns the screen the app opened next. */
    public static Activity logIn(String user, String password) {
        consentGiven();
        LoginUI login = startApp().get();
        type(login, R.id.uN, user);
        type(login, R.id.uP, password);
        click(login, R.id.buttonLogIn);
        return next(login);
    }

    /** Waits for the activity to start another, then creates and shows that one. */
    public static Activity next(Activity from) {
        return open(nextIntent(from));
    }

    /** Waits for the activity to start a screen of the app; the intent that does it. */
    public static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = startedScreen(from)) != null);
        return started[0];
    }

    /** The next screen of the app the activity started, or null; skips what it asked of the system, such as a permission request. */
    public static Intent startedScreen(Activity from) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A private field's value, for the screens' state that no view shows. */
    public static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
