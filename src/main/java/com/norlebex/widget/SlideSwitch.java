/*
 * Draws a two-state switch and turns touches into state changes. onTouchEvent records where a
 * press began and, on release, either slides to one side or falls back to performClick, and both
 * paths end in changeTo. changeTo is the only place that notifies the listener. isOpen is the only
 * state onDraw reads, so each change goes through setState to redraw.
 */
package com.norlebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off slide switch. A tap toggles it, a slide to the right opens and a slide to the left
 * closes it; a change made by the user calls the listener's open() or close(). setState only moves
 * the switch and never calls the listener.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    private boolean isOpen;
    private SlideListener listener;
    /**
     * X of the last ACTION_DOWN, read on the following ACTION_UP.
     */
    private float downX;
    /**
     * Reused by every onDraw, which sets its color and text settings each time before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when the state would not change, so a slide right on an open switch calls no
     * listener.
     */
    private void changeTo(boolean open) {
        if (open == isOpen) {
            return;
        }
        setState(open);
        if (listener != null) {
            if (open) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    /**
     * Every toggle not made by a slide ends here, from a short touch or from code calling
     * performClick.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        changeTo(!isOpen);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A move counts as a slide only beyond a quarter of the width: at 200 px wide, dx
                // 80 opens and dx -30 toggles like a tap; at width 0 any touch is a tap.
                if (Math.abs(dx) > getWidth() / 4f && getWidth() > 0) {
                    changeTo(dx > 0);
                } else {
                    performClick();
                }
                return true;
            // ACTION_CANCEL and moves land here and change nothing.
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 64 x 32 dp, 128 x 64 px at density 2; resolveSize keeps an exact size and caps
        // it at an at-most limit.
        setMeasuredDimension(resolveSize((int) (64 * d), widthMeasureSpec), resolveSize((int) (32 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = h / 2f;
        paint.setColor(isOpen ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0x9E, 0x9E, 0x9E));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits r in from the end of the side it is on, so it touches both the top and
        // the bottom edges.
        float cx = isOpen ? w - r : r;
        canvas.drawCircle(cx, r, r * 0.8f, paint);
        paint.setTextSize(h * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        String word = isOpen ? "ON" : "OFF";
        // The word centers in the part the thumb leaves free: at 128 x 64 (r 32), the open thumb
        // is at 96 and ON at 32, and the closed thumb is at 32 and OFF at 96.
        float tx = isOpen ? (w - 2 * r) / 2f : w - (w - 2 * r) / 2f;
        // The baseline sits 0.14 h below the middle: 32 + 8.96 at h 64, so text 0.4 h tall looks
        // centered.
        canvas.drawText(word, tx, r + h * 0.14f, paint);
    }
}
