/*
 * Binds the activity's six widget fields to views looked up by resource id, and clears them again.
 * bind finds each view as required, which fails if the layout lacks it, then casts it to the
 * field's type. The quoted field name goes into the finder's error message. unbind sets the same
 * six fields to null, so bind must run before the activity touches any of them.
 */
package com.norlebex.wificonfig;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.norlebex.thermostat.R;

public class CustomizedActivity$$ViewBinder<T extends CustomizedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field is set by a find-then-cast pair on
        // the same id.
        View view;
        view = finder.findRequiredView(source, R.id.editText_hiflying_smartlinker_ssid, "field 'mSsidEditText'");
        target.mSsidEditText = (EditText) finder.castView(view, R.id.editText_hiflying_smartlinker_ssid, "field 'mSsidEditText'");
        view = finder.findRequiredView(source, R.id.editText_hiflying_smartlinker_password, "field 'mPasswordEditText'");
        target.mPasswordEditText = (EditText) finder.castView(view, R.id.editText_hiflying_smartlinker_password, "field 'mPasswordEditText'");
        view = finder.findRequiredView(source, R.id.button_hiflying_smartlinker_start, "field 'mStartButton'");
        target.mStartButton = (QMUIRoundButton) finder.castView(view, R.id.button_hiflying_smartlinker_start, "field 'mStartButton'");
        view = finder.findRequiredView(source, R.id.showPwd, "field 'showPwd'");
        target.showPwd = (CheckBox) finder.castView(view, R.id.showPwd, "field 'showPwd'");
        view = finder.findRequiredView(source, R.id.rlWifiSignal, "field 'rlWifiSignal'");
        target.rlWifiSignal = (RelativeLayout) finder.castView(view, R.id.rlWifiSignal, "field 'rlWifiSignal'");
        view = finder.findRequiredView(source, R.id.tvWifiSignal, "field 'tvWifiSignal'");
        target.tvWifiSignal = (TextView) finder.castView(view, R.id.tvWifiSignal, "field 'tvWifiSignal'");
    }

    @Override
    public void unbind(T target) {
        // These must match the fields assigned in bind, or a view reference stays behind after
        // unbind.
        target.mSsidEditText = null;
        target.mPasswordEditText = null;
        target.mStartButton = null;
        target.showPwd = null;
        target.rlWifiSignal = null;
        target.tvWifiSignal = null;
    }
}
