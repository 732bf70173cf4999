/*
 * Wraps an AlertDialog that shows update notes with a download button and a later button.
 * getInstance builds the dialog at once and turns each "|" in the text into a line break.
 * setListener must then be called to attach the click handler to both buttons. show opens the
 * dialog only if it is not already open.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlebex.thermostat.R;

public class UpdateDialog {

    private Context mContext;
    private String updateContent;
    private AlertDialog dialog;
    private DialogInterface.OnClickListener listener;

    private UpdateDialog(Context mContext, String updateContent) {
        this.mContext = mContext;
        this.updateContent = updateContent;
        inits();
    }

    public static UpdateDialog getInstance(Context context, String updateContent) {
        return new UpdateDialog(context, updateContent);
    }

    private void inits() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_info, null);

        // The listener field is still null at this point, so these buttons get no handler until
        // setListener replaces them.
        dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setTitle(R.string.login_download_new_app)
                .setPositiveButton(R.string.login_download, listener)
                .setNegativeButton(R.string.login_next_time, listener)
                .create();


        TextView contentTv = (TextView) view.findViewById(R.id.tvUpdateContent);
        // Example: "Bug fixes|Faster sync" shows as two lines. A null text throws here.
        updateContent =updateContent.replace("|", "\n");
        contentTv.setText(updateContent);

    }

    /**
     * Both buttons share one listener, which must tell them apart by its which argument; returns
     * this so calls can chain before show.
     */
    public UpdateDialog setListener(DialogInterface.OnClickListener listener) {

        this.listener = listener;

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.login_download), this.listener);

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.login_next_time), this.listener);

        return this;
    }


    public void show() {
        if (!dialog.isShowing()) {

            dialog.show();
        }
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }


}
