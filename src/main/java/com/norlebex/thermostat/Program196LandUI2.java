/*
 * Edits one day of a heating program with 48 slots, where each slot sits at one of three levels
 * drawn as bar-view rows. It also edits the level temperatures and two cooling limits. The
 * presenter's Program196Bean supplies the program, the unit and the temperatures. Bar clicks
 * change the bean's first program list and send the whole bean for the current day. The
 * temperature dialog returns new level temperatures and pushes the cooling limits up to stay above
 * them. The apply dialog copies the day to other days. While the activity is started, an Rx
 * interval reloads the current day at once and then every 20 seconds, until onStop unsubscribes.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.Program196Bean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.dialog.SetCEFTempDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.Program196Presenter;
import com.norlebex.mvp.view.Program196View;
import com.norlebex.widget.BarViewBeSmart196;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import velnorio.com.common.base.BaseView;

public class Program196LandUI2 extends CommonActivity<CommonLogic, Program196Presenter> implements Program196View, AdapterView.OnItemSelectedListener, SetCEFTempDialog.TempChangeListenner, ApplyToDialog.ApplyListener {

    @Bind(R.id.bvProgram196)
    BarViewBeSmart196 bv196;
    @Bind(R.id.ivSet)
    ImageView ivSet;
    /**
     * Stays null until the first reply, and bar clicks are ignored until then.
     */
    private Program196Bean bean;
    /**
     * The constructor values act as defaults until onGetprogram196Success overwrites them from the
     * bean.
     */
    private Centigrade cenComf, cenEcon, cenFrost, coolT3, coolT2;
    /**
     * Holds only comfort, economy and frost, in that order. This list goes to the temperature
     * dialog, while the two cooling limits stay outside it.
     */
    private List<Centigrade> centigradeList;
    private String sun;
    private String mon;
    private String tues;
    private String wed;
    private String thur;
    private String fri;
    private String sat;
    private CommonAdapter<CharSequence> commonAdapter;
    @Bind(R.id.spinner)
    Spinner spinner;
    /**
     * Sunday=0…Saturday=6, taken from Calendar.DAY_OF_WEEK minus one.
     */
    private int day = 0;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar;
    /**
     * Set from the bean's unit; it controls the side labels and the dialog's display unit.
     */
    private boolean centigrade = true;
    /**
     * Created in onStart and released in onStop.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_196_land2;
    }

    @Override
    protected BaseView getView() {
        return this;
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

        List<CharSequence> charSequences = new ArrayList<>();
        charSequences.add(mon);
        charSequences.add(tues);
        charSequences.add(wed);
        charSequences.add(thur);
        charSequences.add(fri);
        charSequences.add(sat);
        charSequences.add(sun);
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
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
        // Sunday (0) maps to position 6, and any other day maps to day-1, matching the
        // Monday-first list.
        spinner.setSelection(day == 0 ? 6 : day - 1);
        spinner.setOnItemSelectedListener(this);

        centigradeList = new ArrayList<>();
        coolT2 = new Centigrade("30.0");
        coolT3 = new Centigrade("25.0");
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        cenFrost = new Centigrade("5.0");

        centigradeList.add(cenComf);
        centigradeList.add(cenEcon);
        centigradeList.add(cenFrost);

    }

    @Override
    protected void onEvent() {
        bv196.setOnBarClickListener(new BarViewBeSmart196.OnBarClickListener() {
                                        @Override
                                        public void onBarClick(int index, int oldValue, int row) {
                                            if (bean == null) {
                                                return;
                                            }
                                            // New slot value depends on the clicked row and the slot's current value
                                            if (row == 2) {
                                                // Row 2: a value of 2 becomes 1, anything else
                                                // becomes 2. Row 1: 0 or 2 becomes 1, and 1 becomes
                                                // 0. Row 0: 1 or 2 becomes 0, anything else becomes
                                                // 1. Other rows change nothing but still send the
                                                // update. Example: clicking row 0 on a slot at 2
                                                // sets it to 0.
                                                if (oldValue == 2) {
                                                    bean.getProgram().get(0).set(index, 1);
                                                } else {
                                                    bean.getProgram().get(0).set(index, 2);
                                                }
                                            } else if (row == 1) {
                                                if (oldValue == 2 || oldValue == 0) {
                                                    bean.getProgram().get(0).set(index, 1);
                                                } else {
                                                    bean.getProgram().get(0).set(index, 0);
                                                }
                                            } else if (row == 0) {
                                                if (oldValue == 2 || oldValue == 1) {
                                                    bean.getProgram().get(0).set(index, 0);
                                                } else {
                                                    bean.getProgram().get(0).set(index, 1);
                                                }
                                            }
                                            progressBar.setVisibility(View.VISIBLE);
                                            // Sends the whole bean with the current day.
                                            // onUpdateProgramSuccess then reloads it.
                                            mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean, day));
                                        }
                                    }
        );


        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current unit flag and the three-level list, and its result
                // comes back through onTempChange.
                SetCEFTempDialog dialog = new SetCEFTempDialog(Program196LandUI2.this, centigrade, centigradeList);
                dialog.setListenner(Program196LandUI2.this).show();
            }
        });
        // Initial load. The interval started in onStart also requests the same day immediately.
        mPresenter.getProgram196(day);
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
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
                new ApplyToDialog(this).setApplyListener(this).show();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        progressBar.setVisibility(View.VISIBLE);
        // Same position-to-day mapping as the DHW screen: position 0 (Monday) becomes 1, and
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
        mPresenter.getProgram196(day);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetprogram196Success(Program196Bean bean) {
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        this.bean = bean;
        // A unit of 0 means Celsius, and any other value shows Fahrenheit labels.
        centigrade = bean.getUnit() == 0;
        coolT2.setCenF(bean.getCoolT2(), true);
        coolT3.setCenF(bean.getCoolT3(), true);
        cenComf.setCenF(bean.getCt(), true);
        cenEcon.setCenF(bean.getSt(), true);
        cenFrost.setCenF(bean.getFt(), true);

        if (centigrade) {
            // Side labels are ordered frost, economy, comfort by index, with the ℃ sign appended.
            String[] strs = new String[3];
            strs[0] = cenFrost.getCenFloat() + "\u2103";
            strs[1] = cenEcon.getCenFloat() + "\u2103";
            strs[2] = cenComf.getCenFloat() + "\u2103";
            bv196.setSideText(strs);
        } else {
            String[] strings = new String[3];
            // 0x2109 is the Unicode ℉ sign.
            strings[0] = cenFrost.getFahString(true) + (char) 0x2109 + "";
            strings[1] = cenEcon.getFahString(true) + (char) 0x2109 + "";
            strings[2] = cenComf.getFahString(true) + (char) 0x2109 + "";
            bv196.setSideText(strings);
        }
        // Expects the first program list to hold at least 48 values.
        for (int i = 0; i < 48; i++) {
            bv196.setTemperature(i, bean.getProgram().get(0).get(i));
        }
    }

    @Override
    public void onUpdateProgramSuccess() {
        // Leaves the progress bar visible until the reload's reply hides it.
        mPresenter.getProgram196(day);
    }

    @Override
    public void onTempChange(List<Centigrade> cens) {
        progressBar.setVisibility(View.VISIBLE);
        // Keeps the cooling limits strictly above the first returned temperature and above each
        // other. Example: with cens[0]=30, coolT3=25 and coolT2=30, coolT3 becomes 31, then coolT2
        // (30 ≤ 31) becomes 32.
        if (coolT3.getCenFloat() <= cens.get(0).getCenFloat()) {
            coolT3.setCenF((cens.get(0).getCenFloat() + 1) + "", true);
        }
        if (coolT2.getCenFloat() <= coolT3.getCenFloat()) {
            coolT2.setCenF((coolT3.getCenFloat() + 1) + "", true);
        }
        // Sends all five values: the two cooling limits first, then the three dialog values in
        // list order.
        mPresenter.setTempAll(ParamsMapUtils.setTempAllParams(coolT2.getCenString(false), coolT3.getCenString(false), cens.get(0).getCenString(false), cens.get(1).getCenString(false), cens.get(2).getCenString(false)));
    }

    @Override
    public void onDaysSelect(boolean[] days) {
        // Requires at least one of the seven days to be chosen before sending.
        if (!days[0] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5] && !days[6]) {
            Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, days));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Emits at once, then every 20 seconds. With no scheduler given, RxJava runs call on its
        // computation scheduler, not the main thread.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mPresenter.getProgram196(day);
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the polling that onStart began, so no reloads run while the activity is stopped.
        subscription.unsubscribe();
    }
}
