/*
 * Connects the views of the boiler technical screen to the fields and click handlers of
 * BoilerTechnicalUI. bind looks up each view by id in source through the Finder, casts it to the
 * field's type and stores it on target. Three ids also get a debouncing click listener that
 * forwards to target.onclick. unbind is meant to follow bind and only clears the fields that bind
 * set, so the activity stops holding views, while the click listeners stay on the views.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T may be BoilerTechnicalUI or any subclass, so the same binder fills the package-visible fields
 * declared in BoilerTechnicalUI.
 */
public class BoilerTechnicalUI$$ViewBinder<T extends BoilerTechnicalUI> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is stored on target or given a
        // listener before the next lookup.
        View view;
        // findRequiredView fails with an exception when the id is absent from source, and the
        // quoted description names the field in that error, so a layout without any of these ids
        // stops binding at that point.
        view = finder.findRequiredView(source, R.id.tvTechValueExtTemp, "field 'tvExtTemp'");
        // castView converts the found view to the declared type of the field, here TextView, and
        // reports the same description if the view is of another type.
        target.tvExtTemp = finder.castView(view, R.id.tvTechValueExtTemp, "field 'tvExtTemp'");
        view = finder.findRequiredView(source, R.id.tvTechValueSysPress, "field 'tvSysPress'");
        target.tvSysPress = finder.castView(view, R.id.tvTechValueSysPress, "field 'tvSysPress'");
        view = finder.findRequiredView(source, R.id.tvTechValueHeatingSetPoint, "field 'tvHeatingSetPoint'");
        target.tvHeatingSetPoint = finder.castView(view, R.id.tvTechValueHeatingSetPoint, "field 'tvHeatingSetPoint'");
        view = finder.findRequiredView(source, R.id.tvTechValueHotWaterSetPoint, "field 'tvHotWaterSetPoint'");
        target.tvHotWaterSetPoint = finder.castView(view, R.id.tvTechValueHotWaterSetPoint, "field 'tvHotWaterSetPoint'");
        view = finder.findRequiredView(source, R.id.tvTechValueFlowTemp, "field 'tvFlowTemp'");
        target.tvFlowTemp = finder.castView(view, R.id.tvTechValueFlowTemp, "field 'tvFlowTemp'");
        view = finder.findRequiredView(source, R.id.tvTechValueReturnTemp, "field 'tvReturnTemp'");
        target.tvReturnTemp = finder.castView(view, R.id.tvTechValueReturnTemp, "field 'tvReturnTemp'");
        view = finder.findRequiredView(source, R.id.tvTechValueHotWaterTemp, "field 'tvHotWaterTemp'");
        target.tvHotWaterTemp = finder.castView(view, R.id.tvTechValueHotWaterTemp, "field 'tvHotWaterTemp'");
        view = finder.findRequiredView(source, R.id.tvTechValueFluesTemp, "field 'tvFluesTemp'");
        target.tvFluesTemp = finder.castView(view, R.id.tvTechValueFluesTemp, "field 'tvFluesTemp'");
        view = finder.findRequiredView(source, R.id.tvTechValueFlameStatus, "field 'tvFlameStatus'");
        target.tvFlameStatus = finder.castView(view, R.id.tvTechValueFlameStatus, "field 'tvFlameStatus'");
        view = finder.findRequiredView(source, R.id.tvTechValueAlarmCode, "field 'tvAlarmCode'");
        target.tvAlarmCode = finder.castView(view, R.id.tvTechValueAlarmCode, "field 'tvAlarmCode'");
        view = finder.findRequiredView(source, R.id.tvTechValueHoursHeatExchangerCleaning, "field 'tvHoursHeatExchangerCleaning'");
        target.tvHoursHeatExchangerCleaning = finder.castView(view, R.id.tvTechValueHoursHeatExchangerCleaning, "field 'tvHoursHeatExchangerCleaning'");
        view = finder.findRequiredView(source, R.id.tvTechValueWorkedHoursInHeating, "field 'tvWorkedHoursInHeating'");
        target.tvWorkedHoursInHeating = finder.castView(view, R.id.tvTechValueWorkedHoursInHeating, "field 'tvWorkedHoursInHeating'");
        view = finder.findRequiredView(source, R.id.tvTechValueWorkedHoursInDomesticHotWater, "field 'tvWorkedHoursInDomesticHotWater'");
        target.tvWorkedHoursInDomesticHotWater = finder.castView(view, R.id.tvTechValueWorkedHoursInDomesticHotWater, "field 'tvWorkedHoursInDomesticHotWater'");
        view = finder.findRequiredView(source, R.id.tvTechValueModelationRadio, "field 'tvModelationRadio'");
        target.tvModelationRadio = finder.castView(view, R.id.tvTechValueModelationRadio, "field 'tvModelationRadio'");
        view = finder.findRequiredView(source, R.id.tvTechValueHotWaterFlowRate, "field 'tvHotWaterFlowRate'");
        target.tvHotWaterFlowRate = finder.castView(view, R.id.tvTechValueHotWaterFlowRate, "field 'tvHotWaterFlowRate'");
        view = finder.findRequiredView(source, R.id.tvTechValueTsp, "field 'tvTsp'");
        target.tvTsp = finder.castView(view, R.id.tvTechValueTsp, "field 'tvTsp'");
        // The alarm code, TSP and system pressure rows are bound as whole LinearLayouts so that
        // BoilerTechnicalUI can attach row-wide click listeners to them.
        view = finder.findRequiredView(source, R.id.llAlarmCode, "field 'llAlarmCode'");
        target.llAlarmCode = finder.castView(view, R.id.llAlarmCode, "field 'llAlarmCode'");
        view = finder.findRequiredView(source, R.id.llTsp, "field 'llTsp'");
        target.llTsp = finder.castView(view, R.id.llTsp, "field 'llTsp'");
        view = finder.findRequiredView(source, R.id.llSystemPressure, "field 'llSystemPressure'");
        target.llSystemPressure = finder.castView(view, R.id.llSystemPressure, "field 'llSystemPressure'");
        view = finder.findRequiredView(source, R.id.rgUnit, "field 'rgUnit'");
        target.rgUnit = finder.castView(view, R.id.rgUnit, "field 'rgUnit'");
        // This id feeds both a field and the onclick method, and the description says so for the
        // error message.
        view = finder.findRequiredView(source, R.id.rbCen, "field 'rbCen' and method 'onclick'");
        target.rbCen = finder.castView(view, R.id.rbCen, "field 'rbCen'");
        // Each click on the Celsius button reaches onclick, which sends the unit even if it is
        // already selected. The radio group's own checked-change listener, set in
        // BoilerTechnicalUI.onEvent, runs separately and only reacts to a change of unit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        // The Fahrenheit button is bound the same way, also forwarding to onclick, which tells the
        // two apart by view id.
        view = finder.findRequiredView(source, R.id.rbFah, "field 'rbFah' and method 'onclick'");
        target.rbFah = finder.castView(view, R.id.rbFah, "field 'rbFah'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        // The drawer and its right-side panel are bound together because onclick and the settings
        // menu open and close one through the other.
        view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
        // The field is declared as a plain View, so the found view is stored without castView.
        target.mFragmentContainerView = view;
        // tvTechUnit1 and tvTechUnit12 carry the pressure and flow-rate unit labels, while the
        // seven temperature unit labels are looked up by BoilerTechnicalUI itself with
        // findViewById.
        view = finder.findRequiredView(source, R.id.tvTechUnit1, "field 'tvPressureUnit'");
        target.tvPressureUnit = finder.castView(view, R.id.tvTechUnit1, "field 'tvPressureUnit'");
        view = finder.findRequiredView(source, R.id.tvTechUnit12, "field 'tvFlowRateUnit'");
        target.tvFlowRateUnit = finder.castView(view, R.id.tvTechUnit12, "field 'tvFlowRateUnit'");
        // The refresh view is bound only for its click handler, with no field, which is why unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    /**
     * Nulls exactly the fields filled in bind, in the same order, so any later read of them in the
     * activity gets null.
     */
    @Override public void unbind(T target) {
        target.tvExtTemp = null;
        target.tvSysPress = null;
        target.tvHeatingSetPoint = null;
        target.tvHotWaterSetPoint = null;
        target.tvFlowTemp = null;
        target.tvReturnTemp = null;
        target.tvHotWaterTemp = null;
        target.tvFluesTemp = null;
        target.tvFlameStatus = null;
        target.tvAlarmCode = null;
        target.tvHoursHeatExchangerCleaning = null;
        target.tvWorkedHoursInHeating = null;
        target.tvWorkedHoursInDomesticHotWater = null;
        target.tvModelationRadio = null;
        target.tvHotWaterFlowRate = null;
        target.tvTsp = null;
        target.llAlarmCode = null;
        target.llTsp = null;
        target.llSystemPressure = null;
        target.rgUnit = null;
        target.rbCen = null;
        target.rbFah = null;
        target.mDrawerLayout = null;
        target.mFragmentContainerView = null;
        target.tvPressureUnit = null;
        target.tvFlowRateUnit = null;
    }
}
