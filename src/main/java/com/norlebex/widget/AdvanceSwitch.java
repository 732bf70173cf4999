/*
 * Builds its row of views in code: the current-level icon, an arrow, the target-level icon, the
 * on/off text and the next-change time, all inside one clickable LinearLayout. The owning screen
 * pushes state in through setStatus and setNextChangeTime. A tap flips isOn locally, updates the
 * text and reports the new state through the listener. Taps and setStatus both write isOn, so a
 * later setStatus overwrites whatever a tap set.
 */
package com.norlebex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.thermostat.R;

/**
 * The advance switch of the room screen: it shows the program level in force now, the level
 * advance moves to, whether advance is on, and the time of the next program change. A tap turns
 * advance on or off and tells the listener the new state.
 */
public class AdvanceSwitch extends LinearLayout implements View.OnClickListener {

    public interface OnClickSwitchListener {
        void onClickSwitch(boolean isOn);
    }

    /**
     * The array positions match the levels: 0 frost, 1 economy, 2 comfort.
     */
    private static final int[] LEVEL_ICONS = {R.drawable.frost_copia, R.drawable.luna_copia, R.drawable.sole_copia};

    private final ImageView ivCurrent;
    private final ImageView ivTarget;
    private final TextView tvSwitch;
    private final TextView tvTime;
    private boolean isOn;
    private OnClickSwitchListener listener;

    public AdvanceSwitch(Context context) {
        this(context, null);
    }

    public AdvanceSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The icon size is 32 dp in pixels, so at density 2 each icon is 64 px square.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ivCurrent = new ImageView(context);
        addView(ivCurrent, new LayoutParams(size, size));
        TextView arrow = new TextView(context);
        arrow.setText(" > ");
        addView(arrow);
        ivTarget = new ImageView(context);
        addView(ivTarget, new LayoutParams(size, size));
        tvSwitch = new TextView(context);
        tvSwitch.setPadding(size / 2, 0, size / 2, 0);
        addView(tvSwitch);
        tvTime = new TextView(context);
        addView(tvTime);
        setOnClickListener(this);
        // The initial display is off, going from frost to comfort, until the screen sets the real
        // state.
        setStatus(false, 0, 2);
    }

    public void setOnClickSwitchListener(OnClickSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * Levels: 0 frost, 1 economy, 2 comfort.
     */
    public void setStatus(boolean isOn, int currentLevel, int targetLevel) {
        this.isOn = isOn;
        // Levels are clamped into 0..2 so the icon lookup never goes out of range: 5 shows comfort
        // and -1 shows frost.
        ivCurrent.setImageResource(LEVEL_ICONS[Math.max(0, Math.min(2, currentLevel))]);
        ivTarget.setImageResource(LEVEL_ICONS[Math.max(0, Math.min(2, targetLevel))]);
        tvSwitch.setText(isOn ? R.string.advance_switch_on : R.string.advance_switch_off);
        tvSwitch.setTextColor(isOn ? Color.rgb(0xC6, 0x28, 0x28) : Color.GRAY);
    }

    public void setNextChangeTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void onClick(View v) {
        // The state flips even when no listener is set.
        isOn = !isOn;
        tvSwitch.setText(isOn ? R.string.advance_switch_on : R.string.advance_switch_off);
        if (listener != null) {
            listener.onClickSwitch(isOn);
        }
    }
}
