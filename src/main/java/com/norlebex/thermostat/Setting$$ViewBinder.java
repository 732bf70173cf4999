/*
 * Binds the widgets of a Setting screen. bind looks up each view by resource id in the source,
 * casts it to the type of its field and stores it on the target, then attaches a debouncing click
 * listener on the refresh menu view that calls the target's onclick. unbind sets the same fields
 * back to null. bind has to run before any Setting code reads these fields.
 */
package com.norlebex.thermostat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Writes the package-private fields of Setting directly, so this binder has to stay in the same
 * package as Setting.
 */
public class Setting$$ViewBinder<T extends Setting> implements ButterKnife.ViewBinder<T> {
    /**
     * One local `view` is reused for every lookup; each pair first finds the view and then casts
     * and assigns it, so the assignments do not depend on each other's order.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error when the id is absent from the inflated layout. The
        // quoted string names the field or method in that error, so every id listed here must
        // exist in the layout.
        view = finder.findRequiredView(source, R.id.rgUnit, "field 'rgUnit'");
        target.rgUnit = finder.castView(view, R.id.rgUnit, "field 'rgUnit'");
        view = finder.findRequiredView(source, R.id.rgSeason, "field 'rgSeason'");
        target.rgSeason = finder.castView(view, R.id.rgSeason, "field 'rgSeason'");
        view = finder.findRequiredView(source, R.id.rbCen, "field 'rbCen'");
        target.rbCen = finder.castView(view, R.id.rbCen, "field 'rbCen'");
        view = finder.findRequiredView(source, R.id.rbFah, "field 'rbFah'");
        target.rbFah = finder.castView(view, R.id.rbFah, "field 'rbFah'");
        view = finder.findRequiredView(source, R.id.rbSummer, "field 'rbSummer'");
        target.rbSummer = finder.castView(view, R.id.rbSummer, "field 'rbSummer'");
        view = finder.findRequiredView(source, R.id.rbWinter, "field 'rbWinter'");
        target.rbWinter = finder.castView(view, R.id.rbWinter, "field 'rbWinter'");
        view = finder.findRequiredView(source, R.id.btSettingConfirm, "field 'btSettingConfirm'");
        target.btSettingConfirm = finder.castView(view, R.id.btSettingConfirm, "field 'btSettingConfirm'");
        view = finder.findRequiredView(source, R.id.spCurver, "field 'spCurver'");
        target.spCurver = finder.castView(view, R.id.spCurver, "field 'spCurver'");
        view = finder.findRequiredView(source, R.id.tvHeatingSetPoint, "field 'tvHeatingSetPoint'");
        target.tvHeatingSetPoint = finder.castView(view, R.id.tvHeatingSetPoint, "field 'tvHeatingSetPoint'");
        view = finder.findRequiredView(source, R.id.llTempUnit, "field 'llTempUnit'");
        target.llTempUnit = finder.castView(view, R.id.llTempUnit, "field 'llTempUnit'");
        view = finder.findRequiredView(source, R.id.llWorkMode, "field 'llWorkMode'");
        target.llWorkMode = finder.castView(view, R.id.llWorkMode, "field 'llWorkMode'");
        view = finder.findRequiredView(source, R.id.vTempUnit, "field 'vTempUnit'");
        // The vTempUnit field is declared as a plain View, so the found view is assigned without a
        // cast; the same holds for vWorkMode and mFragmentContainerView.
        target.vTempUnit = view;
        view = finder.findRequiredView(source, R.id.vWorkMode, "field 'vWorkMode'");
        target.vWorkMode = view;
        // The quoted description follows the field name (MaxSeekbar), not the resource id
        // (maxHeatSeekbar); several fields below have names that differ from their ids in the same
        // way.
        view = finder.findRequiredView(source, R.id.maxHeatSeekbar, "field 'MaxSeekbar'");
        target.MaxSeekbar = finder.castView(view, R.id.maxHeatSeekbar, "field 'MaxSeekbar'");
        view = finder.findRequiredView(source, R.id.minHeatSeekbar, "field 'minSeekbar'");
        target.minSeekbar = finder.castView(view, R.id.minHeatSeekbar, "field 'minSeekbar'");
        view = finder.findRequiredView(source, R.id.SensorSeekbar, "field 'sensorSeekbar'");
        target.sensorSeekbar = finder.castView(view, R.id.SensorSeekbar, "field 'sensorSeekbar'");
        view = finder.findRequiredView(source, R.id.maxSeekBarLayout, "field 'MaxSeekbarLayout'");
        target.MaxSeekbarLayout = finder.castView(view, R.id.maxSeekBarLayout, "field 'MaxSeekbarLayout'");
        view = finder.findRequiredView(source, R.id.minSeekBarLayout, "field 'MinSeekbarLayout'");
        target.MinSeekbarLayout = finder.castView(view, R.id.minSeekBarLayout, "field 'MinSeekbarLayout'");
        view = finder.findRequiredView(source, R.id.sensorSeekBarLayout, "field 'SensorSeekbarLayout'");
        target.SensorSeekbarLayout = finder.castView(view, R.id.sensorSeekBarLayout, "field 'SensorSeekbarLayout'");
        view = finder.findRequiredView(source, R.id.maxHeatValue, "field 'tvMaxHeatValue'");
        target.tvMaxHeatValue = finder.castView(view, R.id.maxHeatValue, "field 'tvMaxHeatValue'");
        view = finder.findRequiredView(source, R.id.minHeatValue, "field 'tvMinHeatValue'");
        target.tvMinHeatValue = finder.castView(view, R.id.minHeatValue, "field 'tvMinHeatValue'");
        view = finder.findRequiredView(source, R.id.sensorValue, "field 'tvSensorValue'");
        target.tvSensorValue = finder.castView(view, R.id.sensorValue, "field 'tvSensorValue'");
        view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
        // Kept as a plain View because Setting only passes it to the DrawerLayout as the drawer to
        // open, close or test.
        target.mFragmentContainerView = view;
        // The refresh view is looked up only to take a click listener; no field stores it.
        view = finder.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The target parameter is final so the anonymous listener can capture it. The
                // clicked view is passed on so that onclick can switch on its id.
                target.onclick(clicked);
            }
        });
    }

    /**
     * Clears every field that bind assigned. The click listener already set on the refresh view is
     * left in place.
     */
    @Override public void unbind(T target) {
        target.rgUnit = null;
        target.rgSeason = null;
        target.rbCen = null;
        target.rbFah = null;
        target.rbSummer = null;
        target.rbWinter = null;
        target.btSettingConfirm = null;
        target.spCurver = null;
        target.tvHeatingSetPoint = null;
        target.llTempUnit = null;
        target.llWorkMode = null;
        target.vTempUnit = null;
        target.vWorkMode = null;
        target.MaxSeekbar = null;
        target.minSeekbar = null;
        target.sensorSeekbar = null;
        target.MaxSeekbarLayout = null;
        target.MinSeekbarLayout = null;
        target.SensorSeekbarLayout = null;
        target.tvMaxHeatValue = null;
        target.tvMinHeatValue = null;
        target.tvSensorValue = null;
        target.mDrawerLayout = null;
        target.mFragmentContainerView = null;
    }
}
