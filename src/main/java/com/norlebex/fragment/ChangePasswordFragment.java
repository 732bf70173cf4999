/*
 * Shows a dialog for changing the account password, with fields for the current password, the new
 * password and the new password repeated. The confirm button's handler is installed only after the
 * dialog is shown. A click first runs checkPassword. Only if every rule passes does it hand the
 * current and new passwords to the hosting activity through UserInfoView and close the dialog. A
 * failing check shows a toast and leaves the dialog open with its input intact.
 */
package com.norlebex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlebex.mvp.view.UserInfoView;
import com.norlebex.thermostat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordFragment extends DialogFragment {

    private EditText etCurrentPassword;
    private EditText etNewPassword;
    private EditText etConfirmNewPassword;
    /**
     * The hosting activity, cast in onCreateDialog; the activity must implement UserInfoView or
     * that cast throws ClassCastException.
     */
    private UserInfoView userInfoView;
    private View view;
    private AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_change_password, null);
        etCurrentPassword = (EditText) view.findViewById(R.id.etCurrentPassword);
        etNewPassword = (EditText) view.findViewById(R.id.etNewPassword);
        etConfirmNewPassword = (EditText) view.findViewById(R.id.etConfirmNewPassword);
        dialog = new AlertDialog.Builder(getActivity(), R.style.mAlertDialog)
                .setView(view)
                .setPositiveButton(R.string.public_confirm, null)
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the button only once the dialog has been shown, which is why
                // the handler is attached inside the show listener.
                Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkPassword()) {
                            userInfoView.changePassword(etCurrentPassword.getText().toString(),
                                    etNewPassword.getText().toString());
                            // The dialog is closed only on this success path; every failed check
                            // returns before reaching it.
                            dialog.cancel();
                        }
                    }
                });
            }
        });
        userInfoView = (UserInfoView) getActivity();
        return dialog;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: any
     * blank field, then a mismatch between new and repeated, then the format rule, then new equal
     * to current. For example, current "abc123" with new and repeated "abc123" passes the first
     * three checks and fails the last.
     */
    private boolean checkPassword() {
        if (TextUtils.isEmpty(etCurrentPassword.getText())
                || TextUtils.isEmpty(etNewPassword.getText())
                || TextUtils.isEmpty(etConfirmNewPassword.getText())) {
            Toast.makeText(getActivity(), R.string.password_cannot_be_blank, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())) {
            Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (isPassword(etNewPassword.getText().toString())) {
                if (etNewPassword.getText().toString().equals(etCurrentPassword.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.password_new_same_as_old, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                Toast.makeText(getActivity(), R.string.password_illegal, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * 采用正则表达式验证是否为密码,（密码6~40位 只能由数字和字母组成）
     *
     * @param password 输入验证的字符串
     * @return 如果是合法密码则返回true
     */
    private boolean isPassword(String password) {
        // Because the pattern is anchored at both ends, find succeeds only when the whole string
        // matches. So "abc123" passes, while "abc12" (5 characters) and "abc_123" (underscore)
        // fail.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,40}$");
        Matcher matcher = pattern.matcher(password);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
}
