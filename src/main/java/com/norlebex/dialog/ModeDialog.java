/*
 * Shows a list of room modes and, when the user picks one, asks the presenter to switch the room
 * to it, depending on the boiler's current mode. The constructor fixes the list order from the
 * boiler type. onClick turns the picked position into a mode code, sends it through ParamsMapUtils
 * and RoomUIPresenter, then tells an optional ModeChangeListener. The AlertDialog is built once in
 * the constructor and reused by show and dismiss.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

/**
 * 房间模式显示的Dialog
 * <p>
 * off
 * out
 * party
 * manual
 * dhw
 * program
 * fan only on
 */
public class ModeDialog implements DialogInterface.OnClickListener {

    /**
     * 具体弹出来的内容
     */
    String[] names;
    private RoomUIPresenter mPresenter;
    private RoomDataBean dataBean;
    private Context mContext;
    private AlertDialog dialog;
    /**
     * 0 代表不带Domestic Hot Water选项，1 代表带Domestic Hot Water选项
     */
    private int BoilerType = 0;
    /*OUT MODE*/
    private String outMode;
    /*Party MODE*/
    private String partyMode;
    /*All Off*/
    private String switchMode;
    private String manualMode;
    private String programMode;
    private String dhwMode;
    private String fanOnlyOnMode;

    /**
     * Optional; it uses ModeDialog197NA's interface and is told only after a mode request was
     * actually sent.
     */
    private ModeDialog197NA.ModeChangeListener modeChangeListener;

    public ModeDialog(Context context, int boilerType, RoomDataBean dataBean, RoomUIPresenter mPresenter) {
        outMode = context.getString(R.string.room_away_mode);
        partyMode = context.getString(R.string.room_party_mode);
        switchMode = context.getString(R.string.room_off_mode);
        manualMode = context.getString(R.string.room_manual_mode);
        programMode = context.getString(R.string.room_program_mode);
        dhwMode = context.getString(R.string.room_dhw_mode);
        programMode = context.getString(R.string.room_program_mode);
        fanOnlyOnMode = context.getString(R.string.room_fan_only_on_mode);

        BoilerType = boilerType == 0 ? 0 : 1;
        this.dataBean = dataBean;
        this.mContext = context;
        this.mPresenter = mPresenter;
        // Only a boilerType of exactly 1 adds the hot-water entry. It goes last, so the other six
        // positions keep the same indexes either way.
        if (boilerType == 1) {
            names = new String[]{programMode, manualMode, outMode, partyMode, switchMode, fanOnlyOnMode, dhwMode};
        } else {
            names = new String[]{programMode, manualMode, outMode, partyMode, switchMode, fanOnlyOnMode};
        }
        // Built once here; show and dismiss only toggle this same instance, and list clicks come
        // back to onClick with the item position.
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
        // -1 means nothing is sent; it stays -1 when a mode is refused or the position matches no
        // case.
        int to = -1;
        // Compared as a string code; it must not be null, or the equals calls below throw.
        String currentMode = dataBean.getBoilerMode();
        switch (i) {
            case 0://ProgramMode
                // The four heating modes are sent only while the boiler mode is "0"; any other
                // value shows a hint instead and sends nothing.
                if (currentMode.equals("0")) {
                    to = 0;
                } else {
                    Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1://ManualMode
                if (currentMode.equals("0")) {
                    to = 1;
                } else {
                    Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2://AwayMode
                if (currentMode.equals("0")) {
                    to = 2;
                } else {
                    Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3://PartyMode
                if (currentMode.equals("0")) {
                    to = 3;
                } else {
                    Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4://SwitchMode
                to = 4;
                break;
            // Position 5 is the fan-only entry, whose mode code is 6, so list position and mode
            // code differ from here on.
            case 5:
                to = 6;
                break;
            case 6://DHWMode
                // Hot water is refused only when the boiler mode is "2"; for example, "0" or "1"
                // both send code 5.
                if (!currentMode.equals("2")) {
                    to = 5;
                } else {
                    Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_dhw, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        if (to == -1)
            return;
        // The request is issued before the listener hears about it, so onModeChange reports a
        // requested mode, not a confirmed one.
        mPresenter.setMode(ParamsMapUtils.setModeParams(to));
        if (modeChangeListener != null)
            modeChangeListener.onModeChange(to);
    }

    public ModeDialog197NA.ModeChangeListener getModeChangeListener() {
        return modeChangeListener;
    }

    public ModeDialog setModeChangeListener(ModeDialog197NA.ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
        return this;
    }
}
