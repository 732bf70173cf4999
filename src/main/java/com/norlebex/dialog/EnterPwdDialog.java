/*
 * Asks for a code before opening another activity. The constructor inflates dialog_enter_password,
 * binds its text field and builds an AlertDialog whose Cancel and Confirm buttons both call
 * onClick here. On Confirm, one fixed code opens the class given at construction, started for a
 * result when that class is Setting. A second code opens ChooseTSPUI, but only when that is the
 * given class. Any other text shows an error toast. Either button then hides the keyboard and
 * closes the dialog.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlebex.thermostat.ChooseTSPUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.Setting;

public class EnterPwdDialog implements DialogInterface.OnClickListener {

    private AppCompatActivity mContext;
    private LayoutInflater inflate;
    private AlertDialog dialog;
    private Class WitchActivity;
    @Bind(R.id.etRoomName)
    EditText etPassword;

    /**
     * witchActivity must be an Activity subclass for the Intent built in onClick to start.
     */
    public EnterPwdDialog(AppCompatActivity context, Class witchActivity) {
        this.mContext = context;
        WitchActivity = witchActivity;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.dialog_enter_password, null);
        ButterKnife.bind(this, v);
        dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setTitle(R.string.boiler_tech_enter_password)
                .setNegativeButton(R.string.public_cancel, this)
                .setPositiveButton(R.string.public_confirm, this)
                .create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Cancel button skips the code check and only hides the keyboard and dismisses.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            //参数一：当前context
            //参数二：将被打开的activity
            if (etPassword.getText().toString().equals("18")) {
                Intent intent = new Intent();
                intent.setClass(mContext, WitchActivity);
                if (WitchActivity == Setting.class) {
                    // Request code 1 lets the calling activity recognise the Setting result in its
                    // onActivityResult.
                    mContext.startActivityForResult(intent, 1);
                } else {
                    mContext.startActivity(intent);
                }
            } else if (etPassword.getText().toString().equals("53")
                       && WitchActivity == ChooseTSPUI.class) {
                Intent intent = new Intent();
                intent.setClass(mContext, ChooseTSPUI.class);
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.boiler_tech_password_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs before the dismiss, while the field is still attached and has the dialog's window
        // token.
        hideSoftInput(etPassword);
        // The dialog parameter shadows the field; both refer to the same AlertDialog here.
        dialog.dismiss();
    }

    protected void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks the input method to hide whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
