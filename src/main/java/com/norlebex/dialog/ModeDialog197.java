/*
 * Shows a fixed six-entry room mode list and broadcasts the picked position on the default
 * EventBus as a ModeEvent, leaving any mode change to subscribers.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norlebex.event.ModeEvent;
import com.norlebex.thermostat.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间模式显示的Dialog
 * <p>
 * off
 * out
 * party
 * manual
 * dhw
 * program
 */
public class ModeDialog197 implements DialogInterface.OnClickListener {

    /**
     * 具体弹出来的内容
     */
    String[] names;
    private Context mContext;
    private AlertDialog dialog;
    private String outMode;
    private String partyMode;
    private String switchMode;
    private String manualMode;
    private String programMode;
    private String dhwMode;

    public ModeDialog197(Context context) {
        programMode = context.getString(R.string.room_program_mode);
        manualMode = context.getString(R.string.room_manual_mode);
        outMode = context.getString(R.string.room_away_mode);
        partyMode = context.getString(R.string.room_party_mode);
        switchMode = context.getString(R.string.room_off_mode);
        dhwMode = context.getString(R.string.room_dhw_mode);
        this.mContext = context;
        // Order matters because subscribers receive the position: 0 is program, 4 is off and 5 is
        // hot water.
        names = new String[]{programMode, manualMode, outMode, partyMode, switchMode, dhwMode};
        dialog = new AlertDialog.Builder(context)
                .setItems(names, this)
                .create();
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
    public void onClick(DialogInterface dialogInterface, int i) {
        // The raw position is posted without mapping it to a mode code; for example, picking off
        // posts 4.
        EventBus.getDefault().post(new ModeEvent(i));
        // Closes the dialog once the event has been posted.
        dialogInterface.dismiss();
    }
}
