/*
 * Shows a thermostat boiler's settings: temperature unit, season, heating curve, maximum and
 * minimum set points, and sensor influence. Whenever the user changes one of them, the whole
 * SettingsBean is sent back. onInitView fills in defaults and widget ranges, and onEvent attaches
 * the listeners and then asks the presenter for the settings. The presenter answers through
 * onGetSettingsSuccess or showErrorWithStatus. Every listener works on the shared `bean` field and
 * does nothing until the first load has filled it. The seekbars store set points with an offset:
 * the maximum equals progress + 15 and the minimum equals progress + 10.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.control.Centigrade;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.SettingPresenter;
import com.norlebex.mvp.view.SettingView;

import java.util.ArrayList;
import java.util.List;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.InputUtil;
import velnorio.com.common.utils.LogUtil;

/**
 * Acts as the SettingView that receives the presenter's callbacks, and as the single change
 * listener for all three seekbars.
 */
@SuppressWarnings("all")
public class Setting extends CommonActivity<CommonLogic, SettingPresenter> implements SettingView, SeekBar.OnSeekBarChangeListener {
    /**
     * Indexed by spinner position: the string list built in onInitView holds the same values in
     * the same order, so position 6 maps to 1.5. The two must be kept in step.
     */
    private final static float[] CURVER_ARRAY = {0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 1.2f, 1.5f, 2.0f, 2.5f, 3.0f};
    /**
     * Hold the displayed set points. Each is replaced with the loaded value on every successful
     * load while the boiler is online.
     */
    private Centigrade maxTempSetPointCen;
    private Centigrade minTempSetPointCen;
    private Centigrade heatingSetPointCen;

    /**
     * Radio Button * Unit * Boiler
     */
    @Bind(R.id.rgUnit)
    RadioGroup rgUnit;
    @Bind(R.id.rgSeason)
    RadioGroup rgSeason;
    @Bind(R.id.rbCen)
    RadioButton rbCen;
    @Bind(R.id.rbFah)
    RadioButton rbFah;
    @Bind(R.id.rbSummer)
    RadioButton rbSummer;
    @Bind(R.id.rbWinter)
    RadioButton rbWinter;
    @Bind(R.id.btSettingConfirm)
    Button btSettingConfirm;
    @Bind(R.id.spCurver)
    Spinner spCurver;
    @Bind(R.id.tvHeatingSetPoint)
    TextView tvHeatingSetPoint;

    @Bind(R.id.llTempUnit)
    LinearLayout llTempUnit;
    @Bind(R.id.llWorkMode)
    LinearLayout llWorkMode;
    @Bind(R.id.vTempUnit)
    View vTempUnit;
    @Bind(R.id.vWorkMode)
    View vWorkMode;

    @Bind(R.id.maxHeatSeekbar)
    SeekBar MaxSeekbar;
    @Bind(R.id.minHeatSeekbar)
    SeekBar minSeekbar;
    @Bind(R.id.SensorSeekbar)
    SeekBar sensorSeekbar;

    @Bind(R.id.maxSeekBarLayout)
    LinearLayout MaxSeekbarLayout;
    @Bind(R.id.minSeekBarLayout)
    LinearLayout MinSeekbarLayout;
    @Bind(R.id.sensorSeekBarLayout)
    LinearLayout SensorSeekbarLayout;

    @Bind(R.id.maxHeatValue)
    TextView tvMaxHeatValue;
    @Bind(R.id.minHeatValue)
    TextView tvMinHeatValue;
    @Bind(R.id.sensorValue)
    TextView tvSensorValue;


    /**
     * Mirror the seekbar positions. MaxProgress 0–65 maps to a set point of 15–80, MinProgress
     * 0–65 maps to 10–75, and sensorProgress 0–20 is used as is.
     */
    private int sensorProgress;
    private int MaxProgress;
    private int MinProgress;

    private ActionBar acb;
    private SettingsBean bean;

    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.right_drawer)
    View mFragmentContainerView;

    /**
     * Five labels that replace the curve spinner and the seekbars while the boiler is offline.
     */
    private TextView[] tvBoilerNotConn = new TextView[5];
    /**
     * Sent back to the caller as an extra when the back key closes the screen.
     */
    private boolean isDataChanged;
    /**
     * Parsed from the current thermostat type; models 3 and 7 hide the unit row.
     */
    private int thModel;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. This lets onProgressChanged
     * ignore the setProgress calls made while loading.
     */
    private boolean isTouch;

    private List<String> list = null;
    private ArrayAdapter<String> adapter = null;
    /**
     * Suffix appended to every displayed temperature; set on load and by the unit radio group.
     */
    private String unitStr = "℃";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Defaults used until a load with the boiler online replaces them.
        maxTempSetPointCen = new Centigrade("20");
        minTempSetPointCen = new Centigrade("15");
        heatingSetPointCen = new Centigrade("10");

        tvBoilerNotConn[0] = (TextView) findViewById(R.id.tvBoilerNotConnected);
        tvBoilerNotConn[1] = (TextView) findViewById(R.id.tvBoilerNotConnected2);
        tvBoilerNotConn[2] = (TextView) findViewById(R.id.tvBoilerNotConnected3);
        tvBoilerNotConn[3] = (TextView) findViewById(R.id.tvBoilerNotConnected4);
        tvBoilerNotConn[4] = (TextView) findViewById(R.id.tvBoilerNotConnected5);
        // An empty type string leaves thModel at 0 and the unit row visible. A non-numeric string
        // makes parseInt throw.
        String TherType = ParamsMapUtils.getCurrentTherType();
        if (!TextUtils.isEmpty(TherType)) {
            thModel = Integer.parseInt(TherType);
            // thermostat models 3 and 7 have no temperature unit selection
            if (thModel == 3) {
                llTempUnit.setVisibility(View.GONE);
                vTempUnit.setVisibility(View.GONE);

            }
            if (thModel == 7) {
                llTempUnit.setVisibility(View.GONE);
                vTempUnit.setVisibility(View.GONE);
            }
        }

        //set data for trimmer
        list = new ArrayList<String>();
        // Must match CURVER_ARRAY entry for entry, because the selection listener maps the
        // position into that array.
        list.add("0.2");
        list.add("0.4");
        list.add("0.6");
        list.add("0.8");
        list.add("1.0");
        list.add("1.2");
        list.add("1.5");
        list.add("2.0");
        list.add("2.5");
        list.add("3.0");

        adapter = new ArrayAdapter<String>(this, R.layout.spinner_white, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spCurver.setAdapter(adapter);

        // init seekbar
        MaxSeekbar.setMax(65);
        minSeekbar.setMax(65);
        sensorSeekbar.setMax(20);

        // Secondary progress set to the maximum fills the whole track behind the thumb.
        MaxSeekbar.setSecondaryProgress(65);
        minSeekbar.setSecondaryProgress(65);
        sensorSeekbar.setSecondaryProgress(20);

    }

    @Override
    protected void onEvent() {
        // The check() call in onGetSettingsSuccess also fires this listener. Because the bean
        // already holds that unit, the inequality test stops a resend. Labels already shown keep
        // their old unit until the next load or drag.
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (bean == null) {
                    return;
                }
                if (checkedId == R.id.rbFah) {
                    // fahrenheit
                    unitStr = "℉";
                    if (bean.getUnit() != 1) {
                        bean.setUnit(1);
                        // Sends the whole bean, not just the changed unit.
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                } else {
                    // centigrade
                    unitStr = "℃";
                    if (bean.getUnit() != 0) {
                        bean.setUnit(0);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                }

            }
        });

        // Season 1 means winter and 0 means summer. The same guard skips the echo caused by
        // check() during a load.
        rgSeason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (bean == null) {

                    return;
                }
                if (checkedId == R.id.rbWinter) {
                    // winter
                    if (bean.getSeason() != 1) {
                        bean.setSeason(1);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                } else {
                    // summer
                    if (bean.getSeason() != 0) {
                        bean.setSeason(0);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                }

            }
        });

        // setSelection during a load fires this listener with the value already in the bean. For
        // example, "1.2" parses to the same float as CURVER_ARRAY[5], so nothing is sent.
        spCurver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bean == null) {
                    return;
                }
                // Guards the index before it is read from CURVER_ARRAY.
                if (position < CURVER_ARRAY.length) {
                    float tempCurver = CURVER_ARRAY[position];
                    if (Float.valueOf(bean.getTempCurver()) != tempCurver) {
                        bean.setTempCurver(CURVER_ARRAY[position] + "");
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One listener serves all three bars and tells them apart by view id.
        MaxSeekbar.setOnSeekBarChangeListener(this);
        minSeekbar.setOnSeekBarChangeListener(this);
        sensorSeekbar.setOnSeekBarChangeListener(this);

        // The listeners are attached before the load is requested, so they already exist when the
        // load's check() and setSelection calls fire them. The loading dialog is hidden in
        // whichever callback answers.
        ShowLoadingDialog("");
        mPresenter.getSettings();
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_settings;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up navigation finishes without setting a result, unlike the back key.
            case android.R.id.home:
                finish();
                return true;
            // Toggles the right-hand drawer.
            case R.id.muSetting:
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Closes an open drawer and then reloads the settings; muRefresh is the only id handled.
     */
    @OnClick(R.id.muRefresh)
    void onclick(View view) {
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (view.getId()) {
            case R.id.muRefresh:
                ShowLoadingDialog("");
                mPresenter.getSettings();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns result code 1 with the isDataChanged extra. Other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isDataChanged", isDataChanged);
            setResult(1, intent);
            finish();
            return false;
        }
        return false;
    }


    @Override
    public void showErrorWithStatus(String msg) {
        // The answer may arrive after the screen has started finishing, in which case the UI is
        // left alone.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onGetSettingsSuccess(SettingsBean settings) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        bean = settings;
        // The online flag comes from the global state's boiler and overwrites whatever the loaded
        // settings held.
        bean.setBoilerIsOnline(GloabalBean.getInstance().getWiFiBoxRespone().getBoiler().getOnline());

        // These calls fire the radio listeners, whose equality guards keep them from sending
        // anything.
        rgUnit.check(bean.getUnit() == 0 ? R.id.rbCen : R.id.rbFah);
        rgSeason.check(bean.getSeason() == 1 ? R.id.rbWinter : R.id.rbSummer);
        unitStr = bean.getUnit() == 0 ? "℃" : "℉";
        float curver = 0;
        LogUtil.d(TAG, "boiler is online?  " + (bean.getBoilerIsOnline() == 0 ? "No" : "Yes"));
        // When offline, the controls are hidden, but the progress fields and Centigrade holders
        // keep their earlier values.
        if (bean.getBoilerIsOnline() == 0) {
            // boiler is not online

            spCurver.setVisibility(View.GONE);

            MaxSeekbarLayout.setVisibility(View.GONE);
            MinSeekbarLayout.setVisibility(View.GONE);
            SensorSeekbarLayout.setVisibility(View.GONE);


            for (TextView textView : tvBoilerNotConn) {
                textView.setVisibility(View.VISIBLE);
            }

        } else {
            spCurver.setVisibility(View.VISIBLE);

            MaxSeekbarLayout.setVisibility(View.VISIBLE);
            MinSeekbarLayout.setVisibility(View.VISIBLE);
            SensorSeekbarLayout.setVisibility(View.VISIBLE);

            for (TextView textView : tvBoilerNotConn) {
                textView.setVisibility(View.GONE);
            }
            maxTempSetPointCen = new Centigrade(bean.getMaxTempSetPoint());

            minTempSetPointCen = new Centigrade(bean.getMinTempSetPoint());

            heatingSetPointCen = new Centigrade(bean.getHeatingSetPoint());

            String sensorInfluence = bean.getSensorInfluence();

            // A non-numeric sensor influence shows as 0.
            sensorProgress = InputUtil.isNumber(sensorInfluence) ? Integer.valueOf(sensorInfluence) : 0;

            // Subtracts the offset: a maximum of 45 gives progress 30, and a minimum of 20 gives
            // 10. Integer.valueOf needs a whole-number string here.
            MaxProgress = Integer.valueOf(maxTempSetPointCen.getCenString(true)) - 15;
            MinProgress = Integer.valueOf(minTempSetPointCen.getCenString(true)) - 10;

            // isTouch is false at this point, so onProgressChanged returns early; the labels are
            // set explicitly below.
            MaxSeekbar.setProgress(MaxProgress);
            minSeekbar.setProgress(MinProgress);

            sensorSeekbar.setProgress(sensorProgress);
            tvSensorValue.setText(sensorProgress + "");

            //**************************set temp  according to unit format**********************************************
            if (bean.getUnit() == 0) {
                tvMaxHeatValue.setText(maxTempSetPointCen.getCenString(true) + unitStr);
                tvMinHeatValue.setText(minTempSetPointCen.getCenString(true) + unitStr);
                tvHeatingSetPoint.setText(heatingSetPointCen.getCenString(true) + unitStr);
            } else {
                tvMaxHeatValue.setText(maxTempSetPointCen.getFahString(true) + unitStr);
                tvMinHeatValue.setText(minTempSetPointCen.getFahString(true) + unitStr);
                tvHeatingSetPoint.setText(heatingSetPointCen.getFahString(true) + unitStr);

            }
        }

        // Runs whether or not the boiler is online. Only an exact float match selects a spinner
        // item; a value outside the list leaves the current selection unchanged.
        curver = Float.parseFloat(bean.getTempCurver());
        if (curver >= 0.2 && curver <= 3.0) {
            for (int i = 0; i < CURVER_ARRAY.length; i++) {
                if (CURVER_ARRAY[i] == curver) {
                    spCurver.setSelection(i);
                    return;
                }
            }
        }


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Skips programmatic changes and any change made before the first load.
        if (!isTouch || bean == null)
            return;
        switch (seekBar.getId()) {
            case R.id.maxHeatSeekbar:
                MaxProgress = progress;
                // Keeps min progress at or below max progress by moving the other bar. Because the
                // offsets differ, dragging max to 5 while min is 12 pulls min to 5, giving set
                // points of 20 and 15. The nested setProgress re-enters this method, but the
                // values are then equal, so the adjustment stops there.
                if (MaxProgress < MinProgress) {
                    MinProgress = MaxProgress;
                    minSeekbar.setProgress(MinProgress);
                }
                break;
            case R.id.minHeatSeekbar:
                MinProgress = progress;
                if (MinProgress > MaxProgress) {
                    MaxProgress = MinProgress;
                    MaxSeekbar.setProgress(MaxProgress);
                }
                break;
            case R.id.SensorSeekbar:
                sensorProgress = progress;
                break;
        }
        // The labels are recomputed from progress on every step; the sensor value is shown raw.
        maxTempSetPointCen.setCenF(MaxProgress + 15, true);
        minTempSetPointCen.setCenF(MinProgress + 10, true);

        if (bean.getUnit() == 0) {
            tvMaxHeatValue.setText(maxTempSetPointCen.getCenString(true) + unitStr);
            tvMinHeatValue.setText(minTempSetPointCen.getCenString(true) + unitStr);
        } else {
            tvMaxHeatValue.setText(maxTempSetPointCen.getFahString(true) + unitStr);
            tvMinHeatValue.setText(minTempSetPointCen.getFahString(true) + unitStr);
        }

        tvSensorValue.setText(sensorProgress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the offsets are added back (MaxProgress 30 becomes "45"), the curve is read
        // from the spinner's position, and everything is sent in one request per release rather
        // than one per step.
        isTouch = false;
        if (bean == null) {
            return;
        }
        //update seekbar setting to  driver
        bean.setMaxTempSetPoint((MaxProgress + 15) + "");
        bean.setMinTempSetPoint((MinProgress + 10) + "");
        bean.setSensorInfluence("" + sensorProgress);
        int curverPos = spCurver.getSelectedItemPosition();
        float curver = CURVER_ARRAY[curverPos];
        bean.setTempCurver(curver + "");

        ShowLoadingDialog("");
        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));

    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
