/*
 * Switches the activity's password field between plain and masked text as the box is checked or
 * cleared.
 */
package com.velmevan.smartconfig.lib;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/** "Show password": shows or hides the password field's text. */
final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SmartConfigActivity activity;

    PasswordToggleListener(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.pwdEt.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character, at 8 for an eight-character password.
        activity.pwdEt.setSelection(activity.pwdEt.getText().length());
    }
}
