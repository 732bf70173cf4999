package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the ImmersionBar status-bar library: only the members the app calls. It colours
 * the activity's status bar (and the views added with addViewSupportTransformColor) on init().
 * The bar is not made transparent, so the title bar needs no extra top padding.
 */
public class ImmersionBar {

    private Activity activity;
    private View titleBar;
    private View transformView;
    private int statusBarColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The view that acts as the screen's title bar. */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /** Colour resource for the status bar. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /** A view that takes the status bar's colour along with it. */
    public ImmersionBar addViewSupportTransformColor(View view) {
        transformView = view;
        return this;
    }

    public void init() {
        if (activity == null || statusBarColorRes == 0) {
            return;
        }
        int color = activity.getResources().getColor(statusBarColorRes);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        if (transformView != null) {
            transformView.setBackgroundColor(color);
        }
    }

    public void destroy() {
        activity = null;
        titleBar = null;
        transformView = null;
    }
}
