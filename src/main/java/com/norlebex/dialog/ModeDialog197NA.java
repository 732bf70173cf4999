/*
 * Shows the room mode list for a variant without a party entry and, on a pick, asks
 * RoomUIPresenter to switch to the matching mode code. Away mode also sends a holiday end time.
 * Unlike ModeDialog, nothing is checked against the boiler's current mode before sending.
 * ModeChangeListener, declared here, is also used by ModeDialog.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

import java.util.Map;

/**
 * NA197's ModeDialog
 * <p>
 * off
 * out
 * manual
 * dhw
 * program
 */
public class ModeDialog197NA implements DialogInterface.OnClickListener {

    /**
     * 具体弹出来的内容
     */
    String[] names;
    /**
     * 0 代表不带Domestic Hot Water选项，1 代表带Domestic Hot Water选项
     */
    private int BoilerType = 0;
    private String outMode;
    private String switchMode;
    private String manualMode;
    private String programMode;
    private String dhwMode;
    private String fanOnlyOnMode;
    private RoomUIPresenter mPresenter;
    private RoomDataBean dataBean;
    private Context mContext;
    private AlertDialog dialog;
    /**
     * Optional; when null, picks only go to the presenter.
     */
    private ModeChangeListener modeChangeListener;

    public ModeDialog197NA(Context context, int boilerType, RoomDataBean dataBean, RoomUIPresenter mPresenter) {
        outMode = context.getString(R.string.room_away_mode);
        switchMode = context.getString(R.string.room_off_mode);
        manualMode = context.getString(R.string.room_manual_mode);
        programMode = context.getString(R.string.room_program_mode);
        dhwMode = context.getString(R.string.room_dhw_mode);
        fanOnlyOnMode = context.getString(R.string.room_fan_only_on_mode);

        BoilerType = boilerType == 0 ? 0 : 1;
        this.dataBean = dataBean;
        this.mContext = context;
        this.mPresenter = mPresenter;
        // Only boilerType 1 appends the hot-water entry. It goes last, so positions 0 to 4 mean
        // the same in both lists.
        if (boilerType == 1) {
            names = new String[]{programMode, manualMode, outMode, switchMode, fanOnlyOnMode, dhwMode};
        } else {
            names = new String[]{programMode, manualMode, outMode, switchMode, fanOnlyOnMode};
        }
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
        // dataBean serves only as a guard here: without it nothing is sent or reported.
        if (dataBean == null)
            return;
        int to = -1;
        switch (i) {
            case 0://ProgramMode
                to = 0;
                break;
            case 1://ManualMode
                to = 1;
                break;
            case 2://AwayMode
                to = 2;
                break;
            // With party missing, position 3 is off and maps to code 4, position 4 is fan-only
            // with code 6, and position 5 is hot water with code 5.
            case 3://SwitchMode
                to = 4;
                break;
            case 4:
                to = 6;
                break;
            case 5://DHWMode
                to = 5;
                break;
        }
        if (to == -1)
            return;
        mPresenter.setMode(ParamsMapUtils.setModeParams(to));
        // Choosing away also sends a second request, built on the base parameters, that sets the
        // holiday end time to the fixed time_stamp value.
        if (2 == to) {
            Map<String, String> base = ParamsMapUtils.getBaseParams();
            base.put("time_stamp", "10000000");
            mPresenter.setHolidayEndTime(base);
        }

        // Called after the requests are issued, so the listener learns the requested code, not a
        // confirmed one.
        if (modeChangeListener != null)
            modeChangeListener.onModeChange(to);
    }

    public ModeChangeListener getModeChangeListener() {
        return modeChangeListener;
    }

    public ModeDialog197NA setModeChangeListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
        return this;
    }

    /**
     * 模式改变监听
     */
    public interface ModeChangeListener {

        /**
         * 已请求切换到to模式
         *
         * @param to 目标模式
         */
        void onModeChange(int to);
    }
}
