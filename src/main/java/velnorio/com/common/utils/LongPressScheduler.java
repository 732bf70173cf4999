/*
 * Turns a view's touches into repeated callbacks on the main thread. The constructor installs
 * itself as the view's touch listener. A press runs repeat at once, which reports a running count
 * and posts itself again every period. A release or cancel removes the pending repeat, then
 * reports RELEASE.
 */
package velnorio.com.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls the listener once when a view is pressed and again every period while it is held; on
 * release it calls the listener once more with RELEASE.
 */
public class LongPressScheduler implements View.OnTouchListener {
    /**
     * Negative, so it cannot clash with a count, which starts at 0.
     */
    public static final int RELEASE = -101;

    public interface OnLongPressListener {
        void onLongPress(View view, int action);
    }

    private final View view;
    private final OnLongPressListener listener;
    private final long period;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;
    /**
     * Keeps a second up or cancel from reporting RELEASE twice.
     */
    private boolean pressed;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Held for 650 ms with period 200, this reports 0, 1, 2 and 3, then RELEASE follows.
            listener.onLongPress(view, count++);
            handler.postDelayed(this, period);
        }
    };

    public LongPressScheduler(View view, OnLongPressListener listener, long period) {
        this.view = view;
        this.listener = listener;
        this.period = period;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Reset on each press, so every hold counts from 0.
                count = 0;
                repeat.run();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    handler.removeCallbacks(repeat);
                    listener.onLongPress(view, RELEASE);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Stops the repeats without a RELEASE callback and detaches from the view.
     */
    public void release() {
        handler.removeCallbacks(repeat);
        view.setOnTouchListener(null);
    }
}
