package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the QMUI round button: a Button whose background is a rounded shape (corners of
 * half its height). The fill is the colour the layout gives as android:background (none if it
 * gives none; grey while disabled), with a thin border in the text colour.
 */
public class QMUIRoundButton extends Button {

    /** Fill while disabled: a plain grey that keeps white text readable. */
    private static final int DISABLED_FILL = Color.rgb(0x75, 0x75, 0x75);

    private final GradientDrawable shape = new GradientDrawable();

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable given = getBackground();
        int fill = given instanceof ColorDrawable ? ((ColorDrawable) given).getColor() : Color.TRANSPARENT;
        shape.setColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{DISABLED_FILL, fill}));
        shape.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), getCurrentTextColor());
        setBackground(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shape.setCornerRadius(h / 2f);
    }
}
