/*
 * Shows and edits one day's program of 24 cells in two rows, plus two temperatures, for a weekday
 * chosen in a spinner. Choosing a day asks the presenter for that day's program.
 * onGetprogram177Success stores the bean, shows the temperatures in ℃ or ℉ and colors each cell
 * pair from the value 1 or 2 at that position. Tapping a cell flips that value in the stored bean
 * and sends the whole day back, and onUpdateProgramSuccess then reloads the same day. pb is shown
 * when a request starts and hidden when a program or an error arrives.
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
import com.norlebex.mvp.presenter.Program177NoBgPresenter;
import com.norlebex.mvp.view.Program177NoBgView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velnorio.com.common.base.BaseView;

/**
 * 程序设置Activity
 */
public class Program177NoBg extends CommonActivity<CommonLogic, Program177NoBgPresenter> implements Program177NoBgView,
        AdapterView.OnItemSelectedListener, ApplyToDialog.ApplyListener, SetCEFTempDialog.TempChangeListenner  {
    @Bind(R.id.progressBar1)
    ProgressBar pb;
    @Bind(R.id.tvComfTemp)
    TextView tvComfTemp;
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
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.tvEconTemp)
    TextView tvSaveTemp;
    /**
     * Weekday counted as 0 for Sunday up to 6 for Saturday. It is sent with every program request,
     * update and apply-to request.
     */
    private int day;
    private CommonAdapter<CharSequence> commonAdapter;
    @Bind({R.id.vTimeC0, R.id.vTimeC1,R.id.vTimeC2,R.id.vTimeC3,R.id.vTimeC4,R.id.vTimeC5,R.id.vTimeC6,R.id.vTimeC7,
            R.id.vTimeC8,R.id.vTimeC9,R.id.vTimeC10,R.id.vTimeC11,R.id.vTimeC12,R.id.vTimeC13,R.id.vTimeC14,R.id.vTimeC15,
            R.id.vTimeC16,R.id.vTimeC17,R.id.vTimeC18,R.id.vTimeC19,R.id.vTimeC20,R.id.vTimeC21,R.id.vTimeC22,R.id.vTimeC23})
    MyViewOldPro vTimeC[];
    @Bind({R.id.vTimeE0, R.id.vTimeE1,R.id.vTimeE2,R.id.vTimeE3,R.id.vTimeE4,R.id.vTimeE5,R.id.vTimeE6,R.id.vTimeE7,
            R.id.vTimeE8,R.id.vTimeE9,R.id.vTimeE10,R.id.vTimeE11,R.id.vTimeE12,R.id.vTimeE13,R.id.vTimeE14,R.id.vTimeE15,
            R.id.vTimeE16,R.id.vTimeE17,R.id.vTimeE18,R.id.vTimeE19,R.id.vTimeE20,R.id.vTimeE21,R.id.vTimeE22,R.id.vTimeE23})
    MyViewOldPro vTimeE[];
    @Bind(R.id.ivSet)
    ImageView ivSet;
    private List<Centigrade> centigradeList;
    /**
     * Starts true and is replaced by each loaded bean's unit. It decides which unit
     * SetCEFTempDialog is opened with.
     */
    private boolean centigrade = true;//默认摄氏度
    /**
     * cenComf and cenEcon are the same objects held in centigradeList, in that order, so updating
     * them on load also changes what the temperature dialog receives.
     */
    private Centigrade cenComf;
    private Centigrade cenEcon;
    private AlertDialog ad;
    private AlertDialog adwarming;
    /**
     * Null until the first program arrives, and the cell click handlers ignore taps while it is
     * null. Those handlers change its program list in place before sending it.
     */
    private Program196Bean bean;

    @Override
    protected int getActionBarTitle() {
        return R.string.program_196_program;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_177_no_bg;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        pb.setVisibility(View.INVISIBLE);
        //初始化温度
        centigradeList = new ArrayList<Centigrade>();
        // Starting values for the dialog; every loaded program overwrites both.
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        centigradeList.add(cenComf);
        centigradeList.add(cenEcon);
        // Each cell learns its own position, so one click handler shape can find which entry of
        // the program list it stands for. The lower row starts all blue.
        for (int i = 0; i < 24; i++) {
            vTimeC[i].setViewIndex(i);
            vTimeE[i].setViewIndex(i);
            vTimeE[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
        }


        View loadingView = LayoutInflater.from(Program177NoBg.this).inflate(R.layout.dialog_loading, null);
        ad = new AlertDialog.Builder(Program177NoBg.this).setView(loadingView).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(Program177NoBg.this).setView(view).create();
        setTitle(getString(R.string.program_196_program));
        // The spinner lists Monday first and Sunday last, unlike Calendar, which counts from
        // Sunday.
        List<CharSequence> days = new ArrayList<>();
        days.add(mon);
        days.add(tues);
        days.add(wed);
        days.add(thur);
        days.add(fri);
        days.add(sat);
        days.add(sun);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day becomes 0 to 6 with Sunday
        // as 0.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        commonAdapter = new CommonAdapter<CharSequence>(this, days, R.layout.spiner_layout) {
            @Override
            protected void InitView(View view, CharSequence s) {
                TextView content = (TextView) view.findViewById(R.id.content);
                content.setText(s);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = Program177NoBg.this.getLayoutInflater().inflate(R.layout.dropdown_layout, null);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setText(getItem(position));
                }
                return view;
            }
        };
        spinner.setAdapter(commonAdapter);
        // Converts day to the spinner's Monday-first position. For example, Wednesday gives day 3
        // and position 2, and Sunday's 0 wraps to position 6.
        spinner.setSelection((day == 0 ? 6 : day - 1));
        spinner.setOnItemSelectedListener(this);

    }

    @Override
    protected void onEvent() {
        // Handlers are attached to all 24 cells of both rows, and each one reads its slot from
        // getViewIndex rather than from the loop variable.
        for(int i=0;i<24;i++) {
            //点击下面的设置参数
            vTimeC[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean == null) return;
                    MyViewOldPro proC=(MyViewOldPro)v;
                    // Entry 0 of getProgram is the only list read or written here. A value of 2 is
                    // flipped to 1, and any other value becomes 2.
                    if (bean.getProgram().get(0).get(proC.getViewIndex())==2) {
                        proC.setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        bean.getProgram().get(0).set(proC.getViewIndex(),1);
                    }else{
                        proC.setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
                        (vTimeE[proC.getViewIndex()]).setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
                        bean.getProgram().get(0).set(proC.getViewIndex(),2);
                    }
                    // The whole day is sent, not just the changed slot. The colors set above are
                    // replaced when onUpdateProgramSuccess reloads the day.
                    mPresenter.update177Program(ParamsMapUtils.getUpdate177NoBgProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });

            vTimeE[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean == null) return;
                    MyViewOldPro proE=(MyViewOldPro)v;
                    // Tapping a lower cell toggles the same slot as the upper cell with that
                    // index, but repaints only the upper cell.
                    if (bean.getProgram().get(0).get(proE.getViewIndex())==2) {
                        vTimeC[proE.getViewIndex()].setBackgroundColor(Color.WHITE);
                        bean.getProgram().get(0).set(proE.getViewIndex(),1);
                    }else{
                        vTimeC[proE.getViewIndex()].setBackgroundColor(Color.parseColor("#66CC00"));
                        bean.getProgram().get(0).set(proE.getViewIndex(),2);
                    }
                    mPresenter.update177Program(ParamsMapUtils.getUpdate177NoBgProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });
        }

        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives centigradeList, whose first entry is cenComf and second is
                // cenEcon. onTempChange reads the returned list in that same order.
                new SetCEFTempDialog(Program177NoBg.this,centigrade,centigradeList).setListenner(Program177NoBg.this).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Opens the day picker; its choice arrives in onDaysSelect.
            case R.id.muNextStep:
                //点击下一步
                new ApplyToDialog(this).setApplyListener(this).show();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showErrorWithStatus(String error) {
        // A reply that arrives after finish() is dropped, so no toast or view change happens on a
        // closing screen.
        if (isFinishing()) return;
        pb.setVisibility(View.INVISIBLE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        pb.setVisibility(View.VISIBLE);
        // Maps the Monday-first position back to day: positions 0 to 5 become 1 to 6, and position
        // 6 (Sunday) becomes 0. Any other position keeps the previous day and still triggers a
        // reload.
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
            default:
                break;
        }
        // pb stays visible until onGetprogram177Success or showErrorWithStatus hides it.
        mPresenter.getProgram(day);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onGetprogram177Success(Program196Bean bean) {
        if (isFinishing()) return;
        pb.setVisibility(View.INVISIBLE);
        this.bean = bean;
        // A unit of 0 selects Celsius; any other value shows Fahrenheit.
        centigrade = bean.getUnit() == 0;
        cenComf.setCenF(bean.getCt(), true);
        cenEcon.setCenF(bean.getSt(), true);
        if (centigrade) {
            tvComfTemp.setText(cenComf.getCenFloat() + "℃");
            tvSaveTemp.setText(cenEcon.getCenFloat() + "℃");
        } else {
            tvComfTemp.setText(cenComf.getFahString(true) + "℉");
            tvSaveTemp.setText(cenEcon.getFahString(true) + "℉");
        }

        // Both rows are repainted only for slots holding 1 or 2; a slot with any other value keeps
        // its previous colors.
        for(int i=0;i<24;i++){
            if ((bean.getProgram().get(0).get(i))==2) {
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
            }else if	(bean.getProgram().get(0).get(i)==1){
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
            }
        }

    }

    @Override
    public void onUpdateProgramSuccess() {
        // Reloading after each update makes the presenter's reply, not the local toggle, the
        // source of the colors. It also hides pb through onGetprogram177Success.
        mPresenter.getProgram(day);
    }

    @Override
    public void onDaysSelect(boolean[] days) {
        // At least one of the first seven flags must be set. An array shorter than seven entries
        // makes this line throw.
        if (!days[0] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5] && !days[6]) {
            Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        } else {
            pb.setVisibility(View.VISIBLE);
            // Sends the currently shown day together with the chosen day flags.
            mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, days));
        }
    }

    @Override
    public void onTempChange(List<Centigrade> centigrades) {
        pb.setVisibility(View.VISIBLE);
        // Indexes 0 and 1 follow the order of centigradeList given to the dialog: first the value
        // shown in tvComfTemp, then the one in tvSaveTemp.
        mPresenter.setCEFTemp(ParamsMapUtils.setCEFTempParams(centigrades.get(0), centigrades.get(1), new Centigrade("0")));
    }

}
