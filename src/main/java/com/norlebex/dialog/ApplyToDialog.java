/*
 * Shows a modal day-of-week picker and reports the chosen days to a listener. The constructor
 * inflates dialog_apply, binds its views and wraps them in an AlertDialog that a touch outside
 * does not close. Taps on the seven day rows and the all row toggle checkboxes in onclick. The
 * cancel icon closes the dialog; the confirm icon first passes a seven-entry array to the
 * ApplyListener, if one is set. The checkbox states persist between show calls because the same
 * views are reused.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlebex.thermostat.R;

public class ApplyToDialog {

    private LayoutInflater inflate;
    private AlertDialog dialog;
    @Bind(R.id.ivCancel)
    ImageView ivApplyCancel;
    @Bind(R.id.ivConfirm)
    ImageView ivApplyConfirm;
    @Bind(R.id.cbSunday)
    CheckBox cbSunday;
    @Bind(R.id.cbMonday)
    CheckBox cbMonday;
    @Bind(R.id.cbTuesday)
    CheckBox cbTuesday;
    @Bind(R.id.cbWednesday)
    CheckBox cbWednesday;
    @Bind(R.id.cbThursday)
    CheckBox cbThursday;
    @Bind(R.id.cbFriday)
    CheckBox cbFriday;
    @Bind(R.id.cbSaturday)
    CheckBox cbSaturday;
    @Bind(R.id.cbAll)
    CheckBox cbAll;
    @Bind(R.id.rlSun)
    RelativeLayout rlSun;
    @Bind(R.id.rlMon)
    RelativeLayout rlMon;
    @Bind(R.id.rlTues)
    RelativeLayout rlTues;
    @Bind(R.id.rlWed)
    RelativeLayout rlWed;
    @Bind(R.id.rlThur)
    RelativeLayout rlThur;
    @Bind(R.id.rlFri)
    RelativeLayout rlFri;
    @Bind(R.id.rlSat)
    RelativeLayout rlSat;
    @Bind(R.id.rlAll)
    RelativeLayout rlAll;
    /**
     * May be null; confirm then closes the dialog without reporting anything.
     */
    private ApplyListener applyListener;

    public ApplyToDialog(Context context) {
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.dialog_apply, null);
        // Must run before any bound field is used, since the fields stay null until then.
        ButterKnife.bind(this, v);
        dialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        // The guard keeps a second show call from re-showing a dialog that is already visible.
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

    @OnClick({R.id.ivCancel, R.id.ivConfirm, R.id.rlSun, R.id.rlMon,
        R.id.rlTues, R.id.rlWed, R.id.rlThur, R.id.rlFri, R.id.rlSat, R.id.rlAll})
    void onclick(View v) {
        // Only the ids listed in @OnClick reach here, so default is just a fallback.
        switch (v.getId()) {
            case R.id.rlSun:
                cbSunday.toggle();
                break;
            case R.id.rlMon:
                cbMonday.toggle();
                break;
            case R.id.rlTues:
                cbTuesday.toggle();
                break;
            case R.id.rlWed:
                cbWednesday.toggle();
                break;
            case R.id.rlThur:
                cbThursday.toggle();
                break;
            case R.id.rlFri:
                cbFriday.toggle();
                break;
            case R.id.rlSat:
                cbSaturday.toggle();
                break;
            // Toggles cbAll, then copies its new state to all seven days. If cbAll was unchecked,
            // one tap checks every day; a second tap clears them all.
            case R.id.rlAll:
                cbAll.toggle();
                cbSunday.setChecked(cbAll.isChecked());
                cbMonday.setChecked(cbAll.isChecked());
                cbTuesday.setChecked(cbAll.isChecked());
                cbWednesday.setChecked(cbAll.isChecked());
                cbThursday.setChecked(cbAll.isChecked());
                cbFriday.setChecked(cbAll.isChecked());
                cbSaturday.setChecked(cbAll.isChecked());
                cbAll.setChecked(cbAll.isChecked());
                break;
            case R.id.ivCancel:
                dialog.dismiss();
                break;
            case R.id.ivConfirm:
                // Index 0 is Sunday and index 6 is Saturday. A new array is built on each confirm.
                boolean[] days = {
                    cbSunday.isChecked(),
                    cbMonday.isChecked(),
                    cbTuesday.isChecked(),
                    cbWednesday.isChecked(),
                    cbThursday.isChecked(),
                    cbFriday.isChecked(),
                    cbSaturday.isChecked()};
                if (applyListener != null) {
                    applyListener.onDaysSelect(days);
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, including cancel and confirm, and clears cbAll when any day is
        // off. After rlAll checks everything and rlMon is then tapped, Monday is off, so cbAll is
        // cleared. cbAll is never set here; only the rlAll branch turns it on.
        if (!IsAllChecked() && cbAll.isChecked()) {
            cbAll.setChecked(false);
        }
    }

    /**
     * True only when all seven day boxes are checked; cbAll itself is not considered.
     */
    private boolean IsAllChecked(){
        return cbSunday.isChecked() && cbMonday.isChecked() && cbTuesday.isChecked()
                && cbWednesday.isChecked() && cbThursday.isChecked() && cbFriday.isChecked()
                && cbSaturday.isChecked();
    }

    public ApplyListener getApplyListener() {
        return applyListener;
    }

    /**
     * Returns this, so calls chain, as in new ApplyToDialog(ctx).setApplyListener(l).show().
     */
    public ApplyToDialog setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
        return this;
    }

    public interface ApplyListener {
        void onDaysSelect(boolean[] days);
    }
}
