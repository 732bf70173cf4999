/*
 * Shows and edits one weekday's cooling program as 48 bar slots, along with the two cooling
 * temperatures. The spinner picks the day, and a timer started in onStart reloads that day every
 * 60 seconds through the presenter. ongetProCoolSuccess copies each good reply into bean, the time
 * array, the Centigrade holders and the bar view. Bar taps rewrite one slot and send the whole
 * array. The settings icon and the menu open dialogs whose results come back through onTempChange
 * and onDaysSelect, and each request shows the progress bar until a reply or an error hides it.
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
import com.norlebex.mvp.presenter.Program197CoolPresenter;
import com.norlebex.mvp.view.Program197CoolView;
import com.norlebex.widget.BarViewBeSmart197Cool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import velnorio.com.common.base.BaseView;

public class Program197CoolUI
        extends CommonActivity<CommonLogic, Program197CoolPresenter>
        implements Program197CoolView, ApplyToDialog.ApplyListener, SetCEFTempDialog.TempChangeListenner {

    @Bind(R.id.bvProgramCool)
    BarViewBeSmart197Cool bv197;
    @Bind(R.id.ivSet)
    ImageView ivSet;
    @Bind(R.id.progressBar1)
    ProgressBar pb;
    @Bind(R.id.spinner)
    Spinner spinner;

    /**
     * Slot states for the shown day, indexed 0 to 47. ongetProCoolSuccess writes 0 or 1 here, and
     * a tap can also store 2.
     */
    private int[] time = new int[48];
    /**
     * Last reply whose error code was 0; while it is null, bar taps and the settings icon do
     * nothing.
     */
    private Program196Bean bean;
    /**
     * Day number sent to the presenter, with 0 for Sunday through 6 for Saturday; the spinner
     * position is a different index that starts at Monday.
     */
    private int day = 0;
    private CommonAdapter<CharSequence> commonAdapter;

    private String sun, mon, tues, wed, thur, fri, sat;
    private Centigrade cenT3, cenT2, cenComf, cenEcon, cenFrost;
    private List<Centigrade> centigradeList;
    /**
     * True when the last loaded unit is 0; it picks Celsius or Fahrenheit for the side labels and
     * is passed to the temperature dialog.
     */
    private boolean centigrade = true;
    /**
     * Created in onStart and unsubscribed in onStop, so polling runs only while the activity is
     * started.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_197_cool;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day becomes 0 to 6; for
        // example, Wednesday is 4 - 1 = 3.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        sun = getString(R.string.public_sunday);
        mon = getString(R.string.public_monday);
        tues = getString(R.string.public_tuesday);
        wed = getString(R.string.public_wednesday);
        thur = getString(R.string.public_thursday);
        fri = getString(R.string.public_friday);
        sat = getString(R.string.public_saturday);

        // The list starts on Monday, so its positions are offset from day, and the item listener
        // in onEvent maps them back.
        List<CharSequence> list= new ArrayList<>();
        list.add(mon);
        list.add(tues);
        list.add(wed);
        list.add(thur);
        list.add(fri);
        list.add(sat);
        list.add(sun);
        commonAdapter = new CommonAdapter<CharSequence>(this, list, R.layout.spiner_layout) {
            @Override
            protected void InitView(View v, CharSequence item) {
                TextView tv = (TextView) v.findViewById(R.id.content);
                tv.setText(item);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                // Drop-down rows use their own layout, inflated fresh on each call, and the text
                // is set only when that layout's root is a TextView.
                View v = Program197CoolUI.this.getLayoutInflater().inflate(R.layout.dropdown_layout, null);
                if (v instanceof TextView) {
                    ((TextView) v).setText(getItem(position));
                }

                return v;

            }

        };

        spinner.setAdapter(commonAdapter);
        // Converts day to a list position: Sunday (0) goes to the last position, 6, and other days
        // shift down by one, so Wednesday (3) selects position 2.
        spinner.setSelection(day==0? 6:day-1);

        // These are start values until the first load replaces them. Only the T3 and T2 holders go
        // into centigradeList, in that order, and that list is what the temperature dialog
        // receives.
        centigradeList = new ArrayList<>();
        cenT3 = new Centigrade("30.0");
        cenT2 = new Centigrade("25.0");
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        cenFrost = new Centigrade("5.0");
        centigradeList.add(cenT3);
        centigradeList.add(cenT2);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // With an initial delay of 0, the first request goes out at once and then one every 60
        // seconds, each for whatever day holds at that moment.
        subscription = Observable.interval(0,60,TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mPresenter.getProgramCool(day);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timer so no reloads are requested while the activity is stopped; the next
        // onStart creates a new one.
        subscription.unsubscribe();
    }

    @Override
    protected void onEvent() {
        bv197.setOnBarClickListener(new BarViewBeSmart197Cool.OnBarClickListener() {
            @Override
            public void onBarClick(int index, int level, int half) {
                // Ignores taps until a program has loaded.
                if (bean == null) return;
                // The new level depends on both half and the bar's level before the tap. For
                // example, half 0 with level 0 gives 1, and half 2 with level 2 gives 1.
                if (half == 2) {
                    if (level == 2) {
                        time[index] = 1;
                    } else {
                        time[index] = 2;
                    }
                } else if (half == 1) {
                    // A middle tap stores 1 for levels 0 and 2 and stores 0 otherwise, so level 1
                    // becomes 0.
                    if (level == 2 || level == 0) {
                        time[index] = 1;
                    } else {
                        time[index] = 0;
                    }
                } else if (half == 0) {
                    if (level == 2 || level == 1) {
                        time[index] = 0;
                    } else {
                        time[index] = 1;
                    }
                }
                // Only the local time array changes here; the bar itself is redrawn only from
                // ongetProCoolSuccess.
                mPresenter.UpdateProgramCool(ParamsMapUtils.getUpdateProCoolParams(time, day));
                pb.setVisibility(View.VISIBLE);
            }
        });

        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                // The dialog gets the current unit flag and the T3/T2 list, and it reports edits
                // through onTempChange.
                new SetCEFTempDialog(Program197CoolUI.this, centigrade, centigradeList)
                        .setListenner(Program197CoolUI.this)
                        .show();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the Monday-first position back into day, so position 6 gives 0; any other
                // position leaves day unchanged.
                switch (position){
                    case 0://周一
                        day = 1;
                        break;
                    case 1://周二
                        day = 2;
                        break;
                    case 2://周三
                        day = 3;
                        break;
                    case 3://周四
                        day = 4;
                        break;
                    case 4://周五
                        day = 5;
                        break;
                    case 5://周六
                        day = 6;
                        break;
                    case 6://周日
                        day = 0;
                        break;
                }
                pb.setVisibility(View.VISIBLE);
                // Loads the chosen day at once instead of waiting for the next timer tick.
                mPresenter.getProgramCool(day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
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

            case android.R.id.home:
                finish();
                return true;

            case R.id.muNextStep:

                // The days chosen in this dialog come back through onDaysSelect.
                new ApplyToDialog(Program197CoolUI.this).setApplyListener(Program197CoolUI.this).show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Skips the view and toast work once the activity is finishing.
        if (isFinishing()) return;
        pb.setVisibility(View.GONE);
        Toast.makeText(Program197CoolUI.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDaysSelect(boolean[] days) {
        // Reads indexes 0 to 6, so days must hold at least seven entries. If none is true, only a
        // hint is shown and no request is sent.
        if (!days[0] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5] && !days[6]) {
            Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        } else {
            pb.setVisibility(View.VISIBLE);
            // Sends the shown day together with the selected target days.
            mPresenter.ApplyCool(ParamsMapUtils.applyDHWParams(day, days));
        }
    }

    @Override
    public void ongetProCoolSuccess(Program196Bean bean) {
        pb.setVisibility(View.GONE);
        // On a nonzero error code, the earlier bean, slots and labels stay as they were, and the
        // progress bar is already hidden.
        if(bean.getError()!=0) return;
        this.bean = bean;
        centigrade = bean.getUnit() == 0;
        // Only the first row of the program is read. Server value 2 becomes slot 1, values 1 and 0
        // both become 0, and any other value leaves the slot unchanged.
        for (int a = 0; a < 48; a++) {
            if (bean.getProgram().get(0).get(a) == 2) {
                time[a] = 1;
            } else if (bean.getProgram().get(0).get(a) == 1) {
                time[a] = 0;
            } else if (bean.getProgram().get(0).get(a) == 0) {
                time[a] = 0;
            }
        }

        for (int a = 0; a < 48; a++) {
            bv197.setTemperature(a, time[a]);
        }

        // These update the shared Centigrade objects, so centigradeList, which holds cenT3 and
        // cenT2, shows the loaded values as well.
        cenT3.setCenF(bean.getCoolT3(),true);
        cenT2.setCenF(bean.getCoolT2(),true);
        cenComf.setCenF(bean.getCt(),true);
        cenEcon.setCenF(bean.getSt(),true);
        cenFrost.setCenF(bean.getFt(),true);

        //设置温度值
        if (centigrade) {

            // T2 comes before T3 in the label array.
            String[] side = {
                    cenT2.getCenString(false) + "\u2103",
                    cenT3.getCenString(false) + "\u2103"
            };
            bv197.setSideText(side);
        } else {
            String[] side = {
                    cenT2.getFahString(false) + "\u2109",
                    cenT3.getFahString(false) + "\u2109"
            };
            bv197.setSideText(side);
        }

    }

    @Override
    public void onSetProSuccess() {
        // Reloads the shown day so the bar and the labels show what was saved.
        mPresenter.getProgramCool(day);
    }

    @Override
    public void onTempChange(List<Centigrade> list) {

        pb.setVisibility(View.VISIBLE);

        // Keeps comfort at least 1 degree below list element 0, then economy below comfort and
        // frost below economy, and each check uses the value just adjusted. For example, element 0
        // at 20.0 with comfort 20.0 and economy 19.5 gives comfort 19.0 and then economy 18.0.
        if (cenComf.getCenFloat() >= list.get(0).getCenFloat()) {
            // String.format uses the default locale, which can write a comma as the decimal mark,
            // so commas are turned into dots before setCenF.
            cenComf.setCenF(String.format("%.1f", list.get(0).getCenFloat() - 1f).replace(",", "."), true);
        }
        if (cenEcon.getCenFloat() >= cenComf.getCenFloat()) {
            cenEcon.setCenF(String.format("%.1f", cenComf.getCenFloat() - 1f).replace(",", "."), true);
        }
        if (cenFrost.getCenFloat() >= cenEcon.getCenFloat()) {
            cenFrost.setCenF(String.format("%.1f", cenEcon.getCenFloat() - 1f).replace(",", "."), true);
        }

        // List element 1 is passed before element 0, followed by the three holders as adjusted
        // above.
        mPresenter.setTempAll(ParamsMapUtils.setTempAllParams(
                list.get(1).getCenString(false),
                list.get(0).getCenString(false),
                cenComf.getCenString(false),
                cenEcon.getCenString(false),
                cenFrost.getCenString(false)
        ));

    }
}
