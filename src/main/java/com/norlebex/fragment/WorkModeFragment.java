/*
 * Offers a list dialog of work modes and posts the chosen mode as a ModeEvent on the default
 * EventBus. newInstance stores two values in the fragment arguments, and onCreateDialog reads them
 * back to pick one of four option lists. The OT flag appends a domestic-hot-water entry, and
 * thermostat types "3" and "7" leave out the manual and away entries. Because the lists differ,
 * the click handler translates the tapped position into a mode number for each thermostat type
 * before posting it.
 */
package com.norlebex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.norlebex.event.ModeEvent;
import com.norlebex.thermostat.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：工作模式选项框
 */
public class WorkModeFragment extends DialogFragment {

    private String therType;

    /**
     * The values go into the arguments bundle rather than into fields, so the framework restores
     * them when it recreates the fragment.
     */
    public static WorkModeFragment newInstance(boolean isOT, String therType) {
        WorkModeFragment fragment = new WorkModeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOT", isOT);
        bundle.putString("therType", therType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isOT = getArguments().getBoolean("isOT");
        // therType must be non-null, since equals is called on it when building the list and again
        // on every click.
        therType = getArguments().getString("therType");
        //默认选项：程序 + 手动 + 离家 + Party + OFF，OT时另加生活热水
        String[] list = isOT ? (therType.equals("3") || therType.equals("7") ?
                new String[]{getString(R.string.room_program_mode), getString(R.string.room_party_mode), getString(R.string.room_off_mode), getString(R.string.room_dhw_mode)}
                : new String[]{getString(R.string.room_program_mode), getString(R.string.room_manual_mode), getString(R.string.room_away_mode), getString(R.string.room_party_mode),
                getString(R.string.room_off_mode), getString(R.string.room_dhw_mode)})
                : (therType.equals("3") || therType.equals("7") ?
                new String[]{getString(R.string.room_program_mode), getString(R.string.room_party_mode), getString(R.string.room_off_mode)}
                : new String[]{getString(R.string.room_program_mode), getString(R.string.room_manual_mode), getString(R.string.room_away_mode), getString(R.string.room_party_mode),
                getString(R.string.room_off_mode)});
        // 创建一个AlertDialog.Builder对象
        return new AlertDialog.Builder(getActivity(), R.style.mAlertDialog)
                // 添加一系列的选项,并为每一个选项条添加一个点击监听器
                .setItems(list,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 按温控器类型把选项位置换算成模式编号
                                if (therType.equals("3")) {
                                    // For type "3", positions 0 and 1 keep their values while 2
                                    // and 3 swap. Tapping the third entry (off) posts 3, and
                                    // tapping the fourth (hot water, listed only when OT) posts 2.
                                    if (i == 0) {
                                        i = 0;
                                    } else if (i == 1) {
                                        i = 1;
                                    } else if (i == 2) {
                                        i = 3;
                                    } else if (i == 3) {
                                        i = 2;
                                    } else {
                                        i = 0;
                                    }
                                } else if (therType.equals("7")) {
                                    // For type "7", every position after the first is shifted:
                                    // tapping position 1 posts 3, position 2 posts 4 and position
                                    // 3 posts 5.
                                    if (i == 0) {
                                        i = 0;
                                    } else if (i == 1) {
                                        i = 3;
                                    } else if (i == 2) {
                                        i = 4;
                                    } else if (i == 3) {
                                        i = 5;
                                    } else {
                                        i = 0;
                                    }
                                }
                                // Types other than "3" and "7" arrive here with the list position
                                // unchanged. For example, tapping the fifth entry (off) posts 4.
                                EventBus.getDefault().post(new ModeEvent(i));
                            }
                        }
                ).show();
    }
}
