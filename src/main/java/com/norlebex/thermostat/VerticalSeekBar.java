/*
 * Turns the platform SeekBar upright. It swaps width and height for measuring and layout, rotates
 * the canvas before the inherited drawing, and maps touch y to progress itself. It handles touch
 * entirely on its own and keeps the listener to raise the start and stop callbacks. Progress
 * changes reach the listener through the superclass's setProgress.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and dragged bottom (0) to top (max). index is the slot the owning screen gives
 * it. The listener gets onStartTrackingTouch / onProgressChanged / onStopTrackingTouch as with a
 * horizontal bar.
 */
public class VerticalSeekBar extends SeekBar {
    public int index;
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass is given the height as its width, so it lays out its track along the
        // vertical side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measuring is done with the specs swapped, and the swap is then undone so the view
        // takes the upright size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After the rotation and the shift, the inherited x axis runs from the bottom edge (x = 0)
        // to the top (x = height). The inherited y becomes the screen x.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // the thumb position is computed from the (swapped) size: recompute it
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false and so ignores the whole gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(progressAt(event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getY()));
                break;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getY()));
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returning true claims every event of the gesture, so the view gets the MOVE and UP
        // events that follow.
        return true;
    }

    private int progressAt(float y) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (available <= 0) {
            return getProgress();
        }
        // y is measured down from the top padding and inverted, and the result is clamped. For
        // example, with max 100, height 220 and paddings of 10, available is 200. Then y = 60
        // gives 100 - 25 = 75, and y = 0 gives 105, which is clamped to 100.
        int progress = getMax() - (int) (getMax() * (y - getPaddingTop()) / available);
        return Math.max(0, Math.min(getMax(), progress));
    }
}
