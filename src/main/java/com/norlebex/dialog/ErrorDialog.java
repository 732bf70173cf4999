/*
 * Shows a message in a reusable dialog with a single confirm button. The constructor inflates
 * dialog_reg_info, finds its tvRegInfo view and builds an AlertDialog. Either showError overload
 * opens the dialog if needed and then replaces the text, so calling it while visible only updates
 * the message.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlebex.thermostat.R;

public class ErrorDialog implements DialogInterface.OnClickListener{

    private LayoutInflater inflate;
    private AlertDialog dialog;
    private TextView tvRegInfo;

    public ErrorDialog(Context context) {
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.dialog_reg_info, null);
        dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setNegativeButton(R.string.public_confirm, this)
                .create();
        tvRegInfo = (TextView) v.findViewById(R.id.tvRegInfo);
        // Unlike the other dialogs, this one closes on a touch outside it.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showError(String string) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // tvRegInfo is null if the layout lacks that id; the dialog then shows with no message.
        if (tvRegInfo != null) {
            tvRegInfo.setText(string);
        }
    }

    /**
     * resId must be a string resource id. A plain number that is not a resource makes TextView.setText
     * throw Resources.NotFoundException.
     */
    public void showError(int resId) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (tvRegInfo != null) {
            tvRegInfo.setText(resId);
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
        // The confirm button's callback closes the dialog that sent it, which is this dialog.
        dialog.dismiss();
    }
}
