/*
 * Shows and edits one weekday's heating program as 24 slots, each drawn by a pair of views,
 * vTimeC[i] and vTimeE[i]. Picking a day in the spinner clears the held program and asks the
 * presenter for that day. onGetprogram177Success stores the returned bean, shows the two set
 * temperatures in the bean's unit and paints the slots. A slot tap flips its pair of program
 * entries and sends the whole program for the current day; onUpdateProgramSuccess then fetches
 * that day again so the screen is repainted from the presenter's answer. The menu and the ivSet
 * button open dialogs that answer through onDaysSelect and onTempChange.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import butterknife.BindString;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.Program196Bean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.dialog.SetCEFTempDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.Program177Presenter;
import com.norlebex.mvp.view.Program177View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velnorio.com.common.base.BaseView;

public class Program177 extends CommonActivity<CommonLogic,Program177Presenter> implements Program177View,AdapterView.OnItemSelectedListener,ApplyToDialog.ApplyListener,SetCEFTempDialog.TempChangeListenner {

    @Bind(R.id.progressBar1)
    ProgressBar pb;
    private AlertDialog ad;
    private AlertDialog adwarming;

    @Bind(R.id.tvComfTemp)
    TextView tvComfTemp;

    @Bind(R.id.tvEconTemp)
    TextView tvSaveTemp;

    @Bind(R.id.ivSet)
    ImageView ivSet;

    /**
     * Index i of vTimeC and vTimeE is slot i, which owns entries i*2 and i*2+1 of program list 0;
     * a tap here always sets both entries to the same value.
     */
    @Bind({R.id.vTimeC0,R.id.vTimeC1,R.id.vTimeC2,R.id.vTimeC3,R.id.vTimeC4,R.id.vTimeC5,R.id.vTimeC6,R.id.vTimeC7,R.id.vTimeC8,R.id.vTimeC9,R.id.vTimeC10,R.id.vTimeC11,R.id.vTimeC12,R.id.vTimeC13,R.id.vTimeC14,
    R.id.vTimeC15,R.id.vTimeC16,R.id.vTimeC17,R.id.vTimeC18,R.id.vTimeC19,R.id.vTimeC20,R.id.vTimeC21,R.id.vTimeC22,R.id.vTimeC23})
    MyViewOldPro[] vTimeC;

    @Bind({R.id.vTimeE0,R.id.vTimeE1,R.id.vTimeE2,R.id.vTimeE3,R.id.vTimeE4,R.id.vTimeE5,R.id.vTimeE6,R.id.vTimeE7,R.id.vTimeE8,R.id.vTimeE9,R.id.vTimeE10,R.id.vTimeE11,R.id.vTimeE12,R.id.vTimeE13,R.id.vTimeE14,
            R.id.vTimeE15,R.id.vTimeE16,R.id.vTimeE17,R.id.vTimeE18,R.id.vTimeE19,R.id.vTimeE20,R.id.vTimeE21,R.id.vTimeE22,R.id.vTimeE23})
    MyViewOldPro[] vTimeE;

    @Bind(R.id.spinner)
    Spinner spinner;

    private List<Centigrade> centigradeList;


    /**
     * Program for the selected day as last returned by the presenter. It is set to null on each
     * spinner selection until the fetch answers, and the slot handlers ignore taps while it is
     * null.
     */
    private Program196Bean bean;

    /**
     * Weekday in Calendar numbering shifted down by one: 0 is Sunday, 1 Monday, through 6
     * Saturday. It is sent with every fetch, update and apply request.
     */
    private int day;

    /**
     * These two objects are also the entries of centigradeList, so when a fetch overwrites them
     * with setCenF, the next SetCEFTempDialog opened from ivSet receives the fetched values.
     */
    private Centigrade cenComf; // 默认20℃
    private Centigrade cenEcon; // 默认10℃
    /**
     * Set from the bean's unit on each fetch, where 0 means Celsius and any other value
     * Fahrenheit; it is also passed to SetCEFTempDialog.
     */
    private boolean centigrade = true; // 默认摄氏度

    private CommonAdapter<CharSequence> commonAdapter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        pb.setVisibility(View.INVISIBLE);

        centigradeList = new ArrayList<>();
        // These are the values the temperature dialog receives if ivSet is tapped before any fetch
        // has returned.
        cenComf = new Centigrade("20.0");
        cenEcon  = new Centigrade("10.0");
        centigradeList.add(cenComf);
        centigradeList.add(cenEcon);

        // Gives each view its slot number so the click handlers can find the program entries from
        // the view alone. vTimeE cells start blue, while vTimeC cells are left unpainted until a
        // fetch paints them.
        for (int i=0;i<24;i++){
            vTimeC[i].setViewIndex(i);
            vTimeE[i].setViewIndex(i);
            vTimeE[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
        }

        /**
         * 加载对话框
         */
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading,null);
        ad = new AlertDialog.Builder(this).setView(loadingView).create();

        View warming = getLayoutInflater().inflate(R.layout.dialog_warming,null);
        adwarming = new AlertDialog.Builder(this).setView(warming).create();

        setTitle(getString(R.string.program_196_program));

        final ArrayList<CharSequence> days = new ArrayList<>();
        days.add(mon);
        days.add(tues);
        days.add(wed);
        days.add(thur);
        days.add(fri);
        days.add(sat);
        days.add(sun);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day becomes 0 to 6 with Sunday as
        // 0.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        commonAdapter = new CommonAdapter<CharSequence>(this,days,R.layout.spiner_layout) {

            @Override
            protected void InitView(View parent, CharSequence item) {
                TextView tvDays = (TextView) parent.findViewById(R.id.content);
                tvDays.setText(item);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Inflates a new row on each call without reusing convertView; the label is set
                // only when the row's root view is a TextView.
                View view = Program177.this.getLayoutInflater().inflate(R.layout.dropdown_layout,null);

                if (view instanceof TextView)
                {
                    ((TextView) view).setText(getItem(position));
                }
                return view;
            }
        };

        spinner.setAdapter(commonAdapter);
        // The list starts at Monday, so day 0 (Sunday) maps to the last position, 6, and any other
        // day maps to day-1. On a Wednesday, DAY_OF_WEEK 4 gives day 3 and position 2, the wed
        // label.
        spinner.setSelection(day == 0? 6:day-1);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    protected void onEvent() {
        for (int i=0;i<24;i++){
            vTimeC[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the selected day's fetch returns do nothing.
                    if (null == bean) return;

                    MyViewOldPro myViewOldPro = (MyViewOldPro) v;
                    // The first entry of the slot's pair decides the state. A value of 2 turns
                    // both entries to 1 and the top cell white; any other value turns both to 2
                    // and paints both cells blue. For slot 5 holding 2, entries 10 and 11 become
                    // 1.
                    if (bean.getProgram().get(0).get(myViewOldPro.getViewIndex() * 2) == 2){
                        myViewOldPro.setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2, 1);
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2 + 1, 1);
                    }else {
                        myViewOldPro.setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
                        vTimeE[myViewOldPro.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2, 2);
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2 + 1, 2);
                    }
                    // The whole program is sent, not just the changed slot. pb stays visible until
                    // onUpdateProgramSuccess triggers a refetch whose answer hides it, or until an
                    // error is shown.
                    mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean,day));
                    pb.setVisibility(View.VISIBLE);
                }
            });

            vTimeE[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == bean) return;

                    MyViewOldPro myViewOldPro = (MyViewOldPro) v;
                    // Tapping the lower cell runs the same 2-or-1 toggle but colours only the
                    // upper cell vTimeC[i]; the lower cell keeps its colour until the refetch
                    // repaints it.
                    if (bean.getProgram().get(0).get(myViewOldPro.getViewIndex() * 2) == 2){
                        vTimeC[myViewOldPro.getViewIndex()].setBackgroundColor(Color.WHITE);
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2, 1);
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2 + 1, 1);
                    }else {
                        vTimeC[myViewOldPro.getViewIndex()].setBackgroundColor(Color.parseColor("#66CC00"));
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2, 2);
                        bean.getProgram().get(0).set(myViewOldPro.getViewIndex() * 2 + 1, 2);
                    }
                    mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean,day));
                    pb.setVisibility(View.VISIBLE);
                }
            });
        }

        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current unit and the list holding cenComf and cenEcon; the dialog
                // answers through onTempChange.
                new SetCEFTempDialog(Program177.this,centigrade,centigradeList).setListenner(Program177.this).show();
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
        switch (item.getItemId())
        {
            case R.id.muNextStep:
                // The dialog reports the chosen days through onDaysSelect.
                new ApplyToDialog(Program177.this).setApplyListener(Program177.this).show();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetprogram177Success(Program196Bean bean) {
        // The answer can arrive after the activity has started finishing; returning here keeps it
        // from updating the views of a closing screen.
        if(isFinishing()) return;

        pb.setVisibility(View.INVISIBLE);

        this.bean = bean;

        centigrade = bean.getUnit() == 0;

        // Both temperatures are overwritten in place, which also changes the objects that
        // centigradeList holds.
        cenComf.setCenF(bean.getCt(),true);
        cenEcon.setCenF(bean.getSt(),true);

        if (centigrade){
            tvComfTemp.setText(cenComf.getCenFloat() + "℃");
            tvSaveTemp.setText(cenEcon.getCenFloat() + "℃");
        }else {
            tvComfTemp.setText(cenComf.getFahString(true) + "℉");
            tvSaveTemp.setText(cenEcon.getFahString(true) + "℉");
        }

        // Steps through the 48 entries two at a time and reads only the first of each pair, so i=6
        // paints slot 3. A value of 2 paints both cells blue, 1 paints the top cell white and the
        // bottom cell blue, and any other value leaves the slot's colours as they were.
        for (int i=0;i<48;i+=2)
        {
            if (bean.getProgram().get(0).get(i) == 2)
            {
                vTimeC[i/2].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
                vTimeE[i/2].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
            }else if (bean.getProgram().get(0).get(i) == 1)
            {
                vTimeC[i/2].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                vTimeE[i/2].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
            }
        }
    }

    @Override
    public void onUpdateProgramSuccess() {
        // Refetches the same day rather than keeping the local bean, so both the display and the
        // bean come from the presenter's answer; pb is hidden when that fetch returns.
        mPresenter.getProgram177(day);
    }

    @Override
    public void showErrorWithStatus(String message) {
        // Same guard as the success path: nothing is shown once the activity is finishing, and pb
        // is left as it is in that case.
        if(isFinishing()) return;

        pb.setVisibility(View.INVISIBLE);
        Toast.makeText(Program177.this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.program_196_program;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_177;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
        pb.setVisibility(View.VISIBLE);
        // Reverses the mapping used at startup: positions 0 to 5 (Monday to Saturday) become days
        // 1 to 6, and position 6 (Sunday) becomes 0.
        switch (position){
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
        // Every selection, including the initial one, hides nothing until the fetch returns or an
        // error is shown. The shown day's program is dropped, so no tap edits it for the new day.
        bean = null;
        mPresenter.getProgram177(day);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDaysSelect(boolean[] days) {
        // days is read at indices 0 to 6, so the dialog must supply at least seven flags; with
        // none set, no request is sent and pb is not shown.
        if (!days[0] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5] && !days[6]) {
            Toast.makeText(Program177.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        } else {
            pb.setVisibility(View.VISIBLE);
            mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, days));
        }
    }

    @Override
    public void onTempChange(List<Centigrade> centigrades) {
        pb.setVisibility(View.VISIBLE);
        // Only the first two entries of centigrades are sent, so the list must hold at least two,
        // and a new Centigrade built from "0" is passed as the third argument.
        mPresenter.setCEFTemp(ParamsMapUtils.setCEFTempParams(centigrades.get(0),centigrades.get(1),new Centigrade("0")));
    }

    /**
     * Filled during binding; onInitView puts these labels in Monday-first order, and that order
     * must match the position-to-day switch in onItemSelected.
     */
    @BindString(R.string.public_sunday)
    String sun;

    @BindString(R.string.public_monday)
    String mon;

    @BindString(R.string.public_tuesday)
    String tues;

    @BindString(R.string.public_wednesday)
    String wed;

    @BindString(R.string.public_thursday)
    String thur;

    @BindString(R.string.public_friday)
    String fri;

    @BindString(R.string.public_saturday)
    String sat;
}
