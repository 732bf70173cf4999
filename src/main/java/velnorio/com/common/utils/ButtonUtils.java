package velnorio.com.common.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap on the same item within a short interval.
 */
public class ButtonUtils {
    private static final long INTERVAL = 800;
    private static long lastClickTime;
    private static int lastId = -1;

    public static boolean isFastDoubleClick(int id) {
        long now = SystemClock.uptimeMillis();
        boolean fast = id == lastId && now - lastClickTime < INTERVAL;
        lastId = id;
        lastClickTime = now;
        return fast;
    }
}
