/*
 * Builds the AlertDialog around the privacy layout once, in the constructor, and sends its three
 * actions to one listener: both buttons go through onClick, and the link uses its own click
 * handler. The listener is read at click time, so it can be set before or after show.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.norlebex.thermostat.R;

/**
 * Asks, on the first start, for consent to the push service's privacy policy. It cannot be
 * cancelled: only Agree or Refuse closes it. The link only reports the click to the listener.
 */
public class GtPrivacyDialog implements DialogInterface.OnClickListener {

    private AlertDialog dialog;
    private GtPrivacyDialogListener listener;

    public GtPrivacyDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gt_privacy, null);
        view.findViewById(R.id.tvGtPrivacyUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGtPrivacyUrlClick();
                }
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.gt_privacy_title)
                .setView(view)
                .setPositiveButton(R.string.gt_privacy_agree, this)
                .setNegativeButton(R.string.gt_privacy_refuse, this)
                .setCancelable(false)
                .create();
    }

    public void setGtPrivacyDialogListener(GtPrivacyDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Dismisses first, so the dialog closes even when no listener is set.
        d.dismiss();
        if (listener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onGtPrivacyAgreeBtnClick();
        } else {
            listener.onGtPrivacyRefuseBtnClick();
        }
    }

    public interface GtPrivacyDialogListener {
        void onGtPrivacyAgreeBtnClick();

        void onGtPrivacyRefuseBtnClick();

        void onGtPrivacyUrlClick();
    }
}
