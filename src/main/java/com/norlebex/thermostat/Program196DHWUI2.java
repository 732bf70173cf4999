/*
 * Shows and edits one day of a weekly hot-water schedule as 48 on/off slots in a bar view, next to
 * a master on/off switch. onInitView fills a Monday-first day spinner and selects today. onEvent
 * asks the presenter for the switch state and wires the listeners. Picking a day loads that day's
 * slots, clicking a bar flips one slot in the local time array and sends the whole array, and the
 * switch sends 1 or 0. Presenter replies arrive through the success and error callbacks, which
 * hide the progress bar shown before the request. The day field uses Sunday=0…Saturday=6, while
 * spinner positions run Monday=0…Sunday=6.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ProgramDHWPresenter;
import com.norlebex.mvp.view.ProgramDHWView;
import com.norlebex.widget.BarViewBeSmartDHW;
import com.norlebex.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velnorio.com.common.base.BaseView;

/**
 * Program 196 DHW
 */
public class Program196DHWUI2 extends CommonActivity<CommonLogic, ProgramDHWPresenter> implements ProgramDHWView, ApplyToDialog.ApplyListener {

    @Bind(R.id.ssDHWProgram)
    SlideSwitch ssDHWProgram;
    @Bind(R.id.bvProgramDHW)
    BarViewBeSmartDHW bvDHW;
    @Bind(R.id.spinner)
    Spinner spinner;
    private String sun;
    private String mon;
    private String tues;
    private String wed;
    private String thur;
    private String fri;
    private String sat;
    /**
     * Holds the current day's 48 slots as 0 or 1. Each entry of a presenter reply fills eight
     * consecutive slots, and a bar click sends the whole array back.
     */
    private int[] time = new int[48];
    private CommonAdapter<CharSequence> commonAdapter;
    /**
     * Uses Calendar numbering minus one: 0 is Sunday and 6 is Saturday. Every request for a single
     * day sends this value.
     */
    private int day = 0;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_196_dhw_2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        sun = getString(R.string.public_sunday);
        mon = getString(R.string.public_monday);
        tues = getString(R.string.public_tuesday);
        wed = getString(R.string.public_wednesday);
        thur = getString(R.string.public_thursday);
        fri = getString(R.string.public_friday);
        sat = getString(R.string.public_saturday);
        // Example: on a Wednesday DAY_OF_WEEK is 4, so day becomes 3.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // The list runs Monday to Sunday, so list position and day differ by one, with Sunday at
        // the end. The mapping at setSelection and onItemSelected depends on this order.
        List<CharSequence> charSequences = new ArrayList<>();
        charSequences.add(mon);
        charSequences.add(tues);
        charSequences.add(wed);
        charSequences.add(thur);
        charSequences.add(fri);
        charSequences.add(sat);
        charSequences.add(sun);

        // Closed rows show the name in spiner_layout's content TextView. Dropdown rows inflate a
        // fresh dropdown_layout on every call and set the text only when that layout's root is a
        // TextView.
        commonAdapter = new CommonAdapter<CharSequence>(this, charSequences, R.layout.spiner_layout) {
            @Override
            protected void InitView(View v, CharSequence item) {
                TextView tv = (TextView) v.findViewById(R.id.content);
                tv.setText(item);
            }

            @Override
            public View getDropDownView(int position,
                                        View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(
                        R.layout.dropdown_layout, null);
                if (view instanceof TextView) {
                    ((TextView) view).setText(getItem(position));
                }
                return view;
            }
        };
        spinner.setAdapter(commonAdapter);
        // Converts day to a spinner position. Sunday (0) goes to position 6, and Wednesday (3)
        // goes to position 2.
        spinner.setSelection(day == 0 ? 6 : day - 1);
    }

    @Override
    protected void onEvent() {
        // The switch state comes back in ongetDHWSwitchSuccess.
        mPresenter.getDHWSwitch();
        bvDHW.setOnBarClickListener(new BarViewBeSmartDHW.OnBarClickListener() {
            @Override
            public void onBarClick(int index, int oldValue, int row) {
                // Toggles the slot: an old value of 0 becomes 1, and any other value becomes 0.
                if (oldValue == 0) {
                    Program196DHWUI2.this.time[index] = 1;
                } else {
                    Program196DHWUI2.this.time[index] = 0;
                }
                progressBar.setVisibility(View.VISIBLE);
                // Sends the full 48-slot array, not only the changed slot, with day as a decimal
                // string.
                mPresenter.UpdateProgram196DHW(ParamsMapUtils.getUpdateProDHWParams(Program196DHWUI2.this.time, day + ""));
            }
        });

        ssDHWProgram.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.setDHWSwitch(1);
            }

            @Override
            public void close() {
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.setDHWSwitch(0);
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the mapping at setSelection. Position 0 (Monday) becomes 1, and
                // position 6 (Sunday) becomes 0.
                switch (position) {
                    case 0:
                        day = 1;
                        break;
                    case 1:
                        day = 2;
                        break;
                    case 2:
                        day = 3;
                        break;
                    case 3:
                        day = 4;
                        break;
                    case 4:
                        day = 5;
                        break;
                    case 5:
                        day = 6;
                        break;
                    case 6:
                        day = 0;
                        break;
                }
                progressBar.setVisibility(View.VISIBLE);
                // The reply refills time and the bar view through onGetProDHWSuccess.
                mPresenter.getProgram196DHW(day);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected BaseView getView() {
        return this;
    }


    @Override
    public void showErrorWithStatus(String msg) {
        // Skips UI work when the activity is already closing.
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.muNextStep:
                // The days chosen in the dialog come back through onDaysSelect.
                new ApplyToDialog(this).setApplyListener(this).show();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDaysSelect(boolean[] days) {
        // Needs at least seven entries in days, and refuses to send when none of the seven is set.
        if (!days[0] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5] && !days[6]) {
            Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Sends the day currently shown together with the chosen target days.
        mPresenter.ApplyDHW(ParamsMapUtils.applyDHWParams(day, days));
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_menu_dhw_program;
    }

    @Override
    public void onGetProDHWSuccess(List<Integer> data) {
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        for (int i = 0; i < data.size(); i++) {
            int temp = data.get(i);
            // Entries outside 0..255 are skipped, so their eight slots keep their earlier values.
            if (!(temp < 0 || temp > 0xff)) {
                // Bit j of entry i goes to slot i*8+j, least significant bit first. Example: entry
                // 1 = 0x05 turns on slots 8 and 10, and slots 9 and 11–15 become 0.
                for (int j = 0; j < 8; j++) {
                    time[i * 8 + j] = (temp >> j) & 1;
                }
            }
        }
        // Pushes all 48 slots, including those the reply did not cover.
        for (int i = 0; i < time.length; i++) {
            bvDHW.setTemperature(i, time[i]);
        }
    }

    @Override
    public void ongetDHWSwitchSuccess(String data) {
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        // The switch gets true only when the reply is "1", the value open() sends; any other reply,
        // including null, gives false.
        ssDHWProgram.setState("1".equalsIgnoreCase(data));
    }

    /**
     * Does not hide the progress bar. onGetProDHWSuccess hides it when the reload answers.
     */
    @Override
    public void onSetProSuccess() {
        if (isFinishing()) return;
        mPresenter.getProgram196DHW(day);
        mPresenter.getModel();
    }

}
