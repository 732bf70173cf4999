/*
 * A three-option thermostat mode selector (cool, heat, auto) that highlights the chosen option and
 * can make the heat or cool label blink to show activity. Clicks on the labels go through one
 * shared listener. It calls setWorkMode to recolor the frames and texts, then reports the mode to
 * an optional OnChangeWorkModeListener. setBlink is driven separately with the HEATING, COOLING or
 * STOP status codes. init inflates the layout and looks up the six views, which later calls use
 * without null checks.
 */
package com.norlebex.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.thermostat.R;

import velnorio.com.common.utils.LogUtil;

public class WorkModeSwitch extends LinearLayout {
    /**
     * Status codes for setBlink. They reuse the values 0 to 2 of the mode codes below, so HEATING
     * and COOL are both 0, and only the receiving method tells them apart.
     */
    public static final int HEATING = 0;
    public static final int COOLING = 1;
    public static final int STOP    = 2;
    /**
     * Mode codes taken by setWorkMode and passed to the change listener.
     */
    public static final int COOL    = 0;
    public static final int HEAT    = 1;
    public static final int AUTO    = 2;

    private FrameLayout FlHeat;
    private FrameLayout FlCool;
    private FrameLayout FlAuto;
    private TextView   tvHeat;
    private TextView   tvCool;
    private TextView   tvAuto;
    private       OnChangeWorkModeListener onChangeWorkModeListener;
    private OnClickWorkModeListener onClickWorkModeListener;
    private int                     currentMode;

    /**
     * One animation instance is shared by the heat and cool labels, and setBlink keeps at most one
     * of them running it.
     */
    private Animation alphaAnimation = new AlphaAnimation(1,0.2f);
    public WorkModeSwitch(Context context) {
        super(context);
        init(context);
    }

    public WorkModeSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkModeSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_work_mode_switch, this);
        tvHeat = (TextView) findViewById(R.id.tvHeat);
        tvCool = (TextView) findViewById(R.id.tvCool);
        tvAuto = (TextView) findViewById(R.id.tvAuto);
        FlHeat = (FrameLayout) findViewById(R.id.FlHeat);
        FlCool = (FrameLayout) findViewById(R.id.FlCool);
        FlAuto = (FrameLayout) findViewById(R.id.FlAuto);
        onClickWorkModeListener = new OnClickWorkModeListener();
        tvHeat.setOnClickListener(onClickWorkModeListener);
        tvCool.setOnClickListener(onClickWorkModeListener);
        tvAuto.setOnClickListener(onClickWorkModeListener);
        // The animation fades from full alpha to 0.2 over 600 ms and back, repeating until it is
        // cleared, which produces the blink.
        alphaAnimation.setDuration(600);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * When mode is COOL, HEAT or AUTO, exactly one frame gets the red background and white text,
     * and any other value leaves all three unhighlighted. No listener is called here, so updates
     * made in code are not reported back.
     */
    public void setWorkMode(int mode){
        this.currentMode = mode;
        FlHeat.setBackgroundColor(mode == HEAT ? getResources().getColor(R.color.ricloud_red) : getResources().getColor(R.color.ricloud_alpha));
        FlCool.setBackgroundColor(mode == COOL ? getResources().getColor(R.color.ricloud_red) : getResources().getColor(R.color.ricloud_alpha));
        FlAuto.setBackgroundColor(mode == AUTO ? getResources().getColor(R.color.ricloud_red) : getResources().getColor(R.color.ricloud_alpha));

        tvHeat.setTextColor(mode == HEAT ? getResources().getColor(R.color.besmart_white) : getResources().getColor(R.color.besmart_black));
        tvCool.setTextColor(mode == COOL ? getResources().getColor(R.color.besmart_white) : getResources().getColor(R.color.besmart_black));
        tvAuto.setTextColor(mode == AUTO ? getResources().getColor(R.color.besmart_white) : getResources().getColor(R.color.besmart_black));
    }

    public void setOnChangeWorkModeListener(OnChangeWorkModeListener onChangeWorkModeListener) {
        this.onChangeWorkModeListener = onChangeWorkModeListener;
    }

    public void setBlink(int status){
        LogUtil.d("setBlink", "setblink status: "+status);
        switch (status){
            case HEATING://heating
                // The cool label is cleared first so that only heat blinks when switching from
                // cooling.
                if(tvCool.getAnimation() != null){
                    tvCool.clearAnimation();
                }
                // The animation is started only when none is attached, so repeated calls with the
                // same status do not restart the fade.
                if(tvHeat.getAnimation() == null) {
                    tvHeat.startAnimation(alphaAnimation);
                }
                break;
            case COOLING://cooling
                if(tvHeat.getAnimation()!=null){
                    tvHeat.clearAnimation();
                }
                if(tvCool.getAnimation() == null){
                    tvCool.startAnimation(alphaAnimation);
                }
                break;
            // Any status other than HEATING or COOLING, not only STOP, stops both labels and
            // cancels the shared animation.
            default://stop
                tvCool.clearAnimation();
                tvHeat.clearAnimation();
                alphaAnimation.cancel();
                break;
        }
    }

    private class OnClickWorkModeListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            // Only the three text views carry this listener, and an unmatched id falls through
            // with no change.
            switch (v.getId()){
                case R.id.tvCool:
                    setWorkMode(WorkModeSwitch.COOL);
                    // The display updates before the listener is called, so a listener that
                    // inspects the widget sees the new colors.
                    if(onChangeWorkModeListener != null){
                        onChangeWorkModeListener.currentWorkMode(WorkModeSwitch.COOL);
                    }
                    break;
                case R.id.tvAuto:
                    setWorkMode(WorkModeSwitch.AUTO);
                    if(onChangeWorkModeListener != null){
                        onChangeWorkModeListener.currentWorkMode(WorkModeSwitch.AUTO);
                    }
                    break;
                case R.id.tvHeat:
                    setWorkMode(WorkModeSwitch.HEAT);
                    if(onChangeWorkModeListener != null){
                        onChangeWorkModeListener.currentWorkMode(WorkModeSwitch.HEAT);
                    }
                    break;
            }
        }
    }
    /**
     * Called after a user click with COOL, HEAT or AUTO.
     */
    public interface OnChangeWorkModeListener{
        public void currentWorkMode(int mode);
    }
}
