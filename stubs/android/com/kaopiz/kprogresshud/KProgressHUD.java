/*
 * Only the spinner is drawn and the dialog is built from plain platform views.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the KProgressHUD library: only the members the app calls. The HUD is a Dialog
 * holding a spinner (a white arc turning animationSpeed times a second) on a dark rounded box,
 * with an optional label under it.
 */
public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private Dialog dialog;
    private boolean cancellable = true;
    private float dimAmount;
    private int animationSpeed = 1;
    private String label;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style exists. */
    public KProgressHUD setStyle(Style style) {
        // The style argument is ignored, and the enum holds only SPIN_INDETERMINATE, while the
        // library also offers pie, annular and bar styles that show progress.
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** Turns of the spinner per second. */
    public KProgressHUD setAnimationSpeed(int scale) {
        animationSpeed = scale;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public KProgressHUD show() {
        // The dialog is built once, on the first show(), from the values set so far. A label set
        // after that does not reach it in this stub, whereas the library's setLabel also updates a
        // HUD that is already built.
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog build() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        int width = (int) (100 * density);
        box.addView(new SpinView(context, animationSpeed), new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        if (label != null) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(Color.WHITE);
            text.setSingleLine(true);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
            width = Math.max(width, (int) text.getPaint().measureText(label) + 3 * pad);
        }

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        d.setCancelable(cancellable);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return d;
    }

    /** A white arc of 270 degrees, redrawn each frame at the angle the time gives. */
    private static class SpinView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private final long period;

        SpinView(Context context, int turnsPerSecond) {
            super(context);
            period = 1000L / Math.max(1, turnsPerSecond);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            float angle = 360f * (SystemClock.uptimeMillis() % period) / period;
            canvas.drawArc(bounds, angle, 270, false, paint);
            if (isShown()) {
                postInvalidateOnAnimation();
            }
        }
    }
}
