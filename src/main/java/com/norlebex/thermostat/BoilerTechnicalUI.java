/*
 * Shows live boiler readings on a technical screen and lets the user switch the boiler between
 * Celsius and Fahrenheit. onInitView collects the temperature unit labels and ids, and onEvent
 * wires the listeners and asks BoilerTechnicalPresenter for data. Replies then arrive one
 * key/value SimpleBean at a time in onGetBoilerTechnicalSuccess, which fills the matching view.
 * Every path shares the unitIsCen flag: it decides how each reading is drawn and guards the unit
 * radio group, so a check made in code sends nothing back to the boiler. Refresh puts the values
 * back to a loading text and fetches again.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.SimpleBean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.BoilerTechnicalPresenter;
import com.norlebex.mvp.view.BoilerTechnicalView;
import com.norlebex.utils.UnitUtil;

import java.math.BigDecimal;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.LogUtil;

public class BoilerTechnicalUI extends CommonActivity<CommonLogic, BoilerTechnicalPresenter> implements BoilerTechnicalView {

    /**
     * Fields bound here are package-visible so the binder in the same package can assign and clear
     * them.
     */
    @Bind(R.id.rgUnit)
    RadioGroup rgUnit;
    @Bind(R.id.rbCen)
    RadioButton rbCen;
    @Bind(R.id.rbFah)
    RadioButton rbFah;
    @Bind(R.id.tvTechValueExtTemp)
    TextView tvExtTemp;
    @Bind(R.id.tvTechValueSysPress)
    TextView tvSysPress;
    @Bind(R.id.tvTechValueHeatingSetPoint)
    TextView tvHeatingSetPoint;
    @Bind(R.id.tvTechValueHotWaterSetPoint)
    TextView tvHotWaterSetPoint;
    @Bind(R.id.tvTechValueFlowTemp)
    TextView tvFlowTemp;
    @Bind(R.id.tvTechValueReturnTemp)
    TextView tvReturnTemp;
    @Bind(R.id.tvTechValueHotWaterTemp)
    TextView tvHotWaterTemp;
    @Bind(R.id.tvTechValueFluesTemp)
    TextView tvFluesTemp;
    @Bind(R.id.tvTechValueFlameStatus)
    TextView tvFlameStatus;

    @Bind(R.id.tvTechValueAlarmCode)
    TextView tvAlarmCode;
    @Bind(R.id.tvTechValueHoursHeatExchangerCleaning)
    TextView tvHoursHeatExchangerCleaning;
    @Bind(R.id.tvTechValueWorkedHoursInHeating)
    TextView tvWorkedHoursInHeating;
    @Bind(R.id.tvTechValueWorkedHoursInDomesticHotWater)
    TextView tvWorkedHoursInDomesticHotWater;
    @Bind(R.id.tvTechValueModelationRadio)
    TextView tvModelationRadio;
    @Bind(R.id.tvTechValueHotWaterFlowRate)
    TextView tvHotWaterFlowRate;
    @Bind(R.id.tvTechValueTsp)
    TextView tvTsp;
    @Bind(R.id.llAlarmCode)
    LinearLayout llAlarmCode;
    @Bind(R.id.llTsp)
    LinearLayout llTsp;
    @Bind(R.id.llSystemPressure)
    LinearLayout llSystemPressure;
    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.right_drawer)
    View mFragmentContainerView;
    @Bind(R.id.tvTechUnit1)
    TextView tvPressureUnit;
    @Bind(R.id.tvTechUnit12)
    TextView tvFlowRateUnit;
    private String uid;
    private String deviceId;
    /**
     * Filled by findViewById in onInitView, not by the binder, and relabelled together whenever a
     * "unit" reply arrives.
     */
    private TextView[] tvUnit = new TextView[7];//所有的温度单位符号
    /**
     * Starts as Celsius until the first "unit" reply; readings that arrive before it are drawn as
     * Celsius.
     */
    private boolean unitIsCen = true;//当前单位是否为摄氏度

    /**
     * Each of these holds the latest reading of one temperature, built from the filtered value, so
     * it may wrap the "- -" placeholder.
     */
    private Centigrade extTempCen;
    private Centigrade heatingSetPointCen;
    private Centigrade hotWaterSetPointCen;
    private Centigrade flowTempCen;
    private Centigrade returnTempCen;
    private Centigrade hotWaterTempCen;
    private Centigrade fluesTempCen;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boiler_tech_new;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setToolbarImageVisibility(View.VISIBLE);
        tvUnit[0] = (TextView) findViewById(R.id.tvTempUnit0);
        tvUnit[1] = (TextView) findViewById(R.id.tvTempUnit1);
        tvUnit[2] = (TextView) findViewById(R.id.tvTempUnit2);
        tvUnit[3] = (TextView) findViewById(R.id.tvTempUnit3);
        tvUnit[4] = (TextView) findViewById(R.id.tvTempUnit4);
        tvUnit[5] = (TextView) findViewById(R.id.tvTempUnit5);
        tvUnit[6] = (TextView) findViewById(R.id.tvTempUnit6);
        // User and device ids are read once when the view is built and kept for the life of the
        // activity.
        uid = ParamsMapUtils.getUserId();
        deviceId = ParamsMapUtils.getCurrentBoxId();
    }

    @Override
    protected void onEvent() {
        llAlarmCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BoilerTechnicalUI.this, ErrorListUI.class);
                startActivity(intent);
            }
        });
        llTsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When debug is set the TSP choice screen opens at once; otherwise EnterPwdDialog
                // is shown with ChooseTSPUI as the screen it is given.
                if (debug) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ChooseTSPUI.class);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(BoilerTechnicalUI.this, ChooseTSPUI.class).show();
                }
            }
        });
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbCen counts as Fahrenheit. Each branch only sends
                // when the flag actually changes, so a check made by onGetBoilerTechnicalSuccess
                // after it has already updated unitIsCen sends nothing.
                switch (checkedId) {
                    case R.id.rbCen:
                        if (!unitIsCen) {
                            unitIsCen = true;
                            mPresenter.setBoilerUnit("0");
                        }
                        break;
                    default:
                        if (unitIsCen) {
                            unitIsCen = false;
                            mPresenter.setBoilerUnit("1");
                        }
                        break;
                }
            }
        });
        // The first fetch runs only after every listener is attached, so no reply can reach a view
        // that is not set up yet.
        mPresenter.getBoilerTechnicalDatas();
    }

    @OnClick({R.id.muRefresh, R.id.rbCen, R.id.rbFah})
    void onclick(View view) {
        // Any of these clicks first closes the settings drawer if it is open, so the panel does
        // not stay over the screen.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (view.getId()) {
            case R.id.muRefresh:
                // The loading dialog stays until the first reply or error, since both callbacks
                // hide it.
                ShowLoadingDialog("");
                resetDatas();
                break;
            case R.id.rbCen:
                // Sent on every click, even when the unit is unchanged, unlike the group listener
                // in onEvent.
                mPresenter.setBoilerUnit("0");
                break;
            case R.id.rbFah:
                mPresenter.setBoilerUnit("1");
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.muSetting:
                // The settings item toggles the right drawer: it closes when open and opens
                // otherwise.
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView))
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                else
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    /**
     * 重置界面数据
     */
    private void resetDatas() {
        // Each value view gets the loading text before the new fetch, so values from the previous
        // fetch are not left on screen while replies come back one by one.
        tvExtTemp.setText(R.string.public_loading);
        tvSysPress.setText(R.string.public_loading);
        tvHeatingSetPoint.setText(R.string.public_loading);
        tvHotWaterSetPoint.setText(R.string.public_loading);
        tvReturnTemp.setText(R.string.public_loading);
        tvFlameStatus.setText(R.string.public_loading);
        tvFlowTemp.setText(R.string.public_loading);
        tvFluesTemp.setText(R.string.public_loading);
        tvHotWaterFlowRate.setText(R.string.public_loading);
        tvHotWaterTemp.setText(R.string.public_loading);
        tvHoursHeatExchangerCleaning.setText(R.string.public_loading);
        tvWorkedHoursInHeating.setText(R.string.public_loading);
        tvWorkedHoursInDomesticHotWater.setText(R.string.public_loading);
        tvModelationRadio.setText(R.string.public_loading);
        tvHotWaterFlowRate.setText(R.string.public_loading);
        // Fetched again after the reset so the replies overwrite the loading text.
        mPresenter.getBoilerTechnicalDatas();
    }

    //获取关键返回参数
    private String getEffectiveValue(String value) {
        // Returns the "- -" placeholder for null or empty text, "null", "00.0", "0.0", "DNCON" in
        // any case, or any text containing "disable". For example "0.0" shows as "- -", so a true
        // zero reading shows as dashes too, while "45.5" is returned as is.
        if (TextUtils.isEmpty(value)) {
            return "- -";
        } else if (value.equals("") || value.equals("null") || value.equals("00.0") || value.equals("0.0") || "DNCON".equalsIgnoreCase(value) || value.contains("disable"))
            return "- -";
        else
            return value;
    }

    //获取关键返回参数
    private String getPressure(String value) {
        // Uses the same placeholder rules as getEffectiveValue; only a value that passes them goes
        // on to parsePressure for unit conversion.
        if (TextUtils.isEmpty(value)) {
            return "- -";
        } else if (value.equals("") || value.equals("null") || value.equals("00.0") || value.equals("0.0") || "DNCON".equalsIgnoreCase(value) || value.contains("disable"))
            return "- -";
        else
            return parsePressure(value);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // A reply can come back after the activity has started closing, so the dialog and views
        // are left alone then.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // The error is only logged; nothing is shown to the user apart from the loading dialog
        // closing.
        LogUtil.d(TAG, msg);
    }

    @Override
    public void onGetBoilerTechnicalSuccess(SimpleBean bean) {
        if (isFinishing()) {
            return;
        }
        // The first reply of any key closes the loading dialog, even though further keys may still
        // be on the way.
        HideLoadingDialog();
        String key = bean.getKey();
        switch (key) {
            case "unit"://锅炉单位
                // Only "0" means Celsius. Any other value, including null, selects Fahrenheit.
                // Readings that arrived before a changed unit were drawn in the old one: fetch
                // them again (the next "unit" reply is then unchanged).
                boolean unitChanged = unitIsCen != "0".equalsIgnoreCase(bean.getValue());
                // The flag is updated before rgUnit.check below, so the group listener sees no
                // change and does not send the unit back to the boiler.
                unitIsCen = "0".equalsIgnoreCase(bean.getValue());
                //更换单位名称
                for (TextView textView : tvUnit) {
                    textView.setText(unitIsCen ? "℃" : "℉");
                }
                // Checking the matching button in code can fire the group's checked-change
                // listener, which the updated flag above keeps from sending a request.
                rgUnit.check(unitIsCen ? R.id.rbCen : R.id.rbFah);
                tvFlowRateUnit.setText(unitIsCen ? "lt/min" : "gall/min");
                tvPressureUnit.setText(unitIsCen ? "bar" : "psi");
                if (unitChanged) mPresenter.getBoilerTechnicalDatas();
                break;
            case "temp_out"://室外温度
                extTempCen = new Centigrade(getEffectiveValue(bean.getValue()));
                // In Celsius the filtered text is shown directly; otherwise getFahString(false) of
                // the stored Centigrade is shown. The other temperature keys below follow the same
                // pattern.
                tvExtTemp.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : extTempCen.getFahString(false));
                break;
            case "pressure"://系统压力
                // In Fahrenheit mode pressure is converted from bar to psi through getPressure and
                // parsePressure.
                tvSysPress.setText(getPressure(bean.getValue()));
                break;
            case "heat_target_temp"://供暖设定点
                heatingSetPointCen = new Centigrade(getEffectiveValue(bean.getValue()));
                tvHeatingSetPoint.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : heatingSetPointCen.getFahString(false));
                break;
            case "dhw_target_temp"://生活热水设定点
                hotWaterSetPointCen = new Centigrade(getEffectiveValue(bean.getValue()));
                tvHotWaterSetPoint.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : hotWaterSetPointCen.getFahString(false));
                break;
            case "flow_temp"://出水温度
                flowTempCen = new Centigrade(getEffectiveValue(bean.getValue()));
                tvFlowTemp.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : flowTempCen.getFahString(false));
                break;
            case "return_temp"://回水温度
                returnTempCen = new Centigrade(getEffectiveValue(bean.getValue()));
                tvReturnTemp.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : returnTempCen.getFahString(false));
                break;
            case "dhw_current_temp"://生活热水温度
                hotWaterTempCen = new Centigrade(getEffectiveValue(bean.getValue()));
                tvHotWaterTemp.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : hotWaterTempCen.getFahString(false));
                break;
            case "flues_temp"://烟气温度
                fluesTempCen = new Centigrade(getEffectiveValue(bean.getValue()));
                tvFluesTemp.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : fluesTempCen.getFahString(false));
                break;
            case "flame_status"://火焰状态
                // Only "0" means no flame; any other value, including null, shows the flaming
                // text.
                tvFlameStatus.setText("0".equalsIgnoreCase(bean.getValue()) ? R.string.boiler_tech_noflame : R.string.boiler_tech_flaming);
                break;
            case "modulation_ratio"://调制比
                tvModelationRadio.setText(getEffectiveValue(bean.getValue()));
                break;
            case "dhw_flow_rate"://生活热水流量
                // In Fahrenheit mode the filtered value, which may already be the "- -"
                // placeholder, is passed to UnitUtil.change2Gal.
                tvHotWaterFlowRate.setText(unitIsCen ? getEffectiveValue(bean.getValue()) : UnitUtil.change2Gal(getEffectiveValue(bean.getValue())));
                break;
            case "heat_exchanger_hours"://换热器清洁工作小时数
                tvHoursHeatExchangerCleaning.setText(getEffectiveValue(bean.getValue()));
                break;
            case "heat_hours"://供暖工作小时数
                tvWorkedHoursInHeating.setText(getEffectiveValue(bean.getValue()));
                break;
            case "dhw_hours"://生活热水工作小时数
                tvWorkedHoursInDomesticHotWater.setText(getEffectiveValue(bean.getValue()));
                break;
        }
    }

    private String parsePressure(String message) {
        // Celsius mode keeps the bar value as received; otherwise it is converted to psi.
        return unitIsCen ? message : change2PSI(message);
    }

    //bar 转 psi，保留一位小数
    private String change2PSI(String num) {
        // The value is read as a float and then taken back through its string form, so BigDecimal
        // starts from the short decimal text, not the binary float. For example "1.5" times 14.5
        // gives 21.75, which rounds half-up to 21.8. Text that Float.parseFloat cannot read throws
        // NumberFormatException.
        BigDecimal value = new BigDecimal(String.valueOf(Float.parseFloat(num))).multiply(new BigDecimal("14.5"));
        // floatValue drops trailing zeros, so 29.0 prints as "29.0" but never with more than one
        // decimal.
        return "" + value.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected BaseView getView() {
        return this;
    }
}
