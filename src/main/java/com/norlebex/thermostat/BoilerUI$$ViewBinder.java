/*
 * Wires a BoilerUI activity to its layout. bind looks up each view id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on the activity. It then
 * attaches click listeners to five menu views, and all of them forward to the activity's single
 * onclick method. unbind clears the same fields afterwards, so the activity no longer refers to
 * the views. bind has to run once the layout exists and before any bound field is read.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by BoilerUI so the binder can assign BoilerUI's package-private view fields from
 * this same package; the same binder also serves any subclass of BoilerUI.
 */
public class BoilerUI$$ViewBinder<T extends BoilerUI> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required. findRequiredView fails with an exception naming the
     * description string, for example "field 'tvTempOut'", when the id is absent from source.
     * castView fails the same way when the view has another type. A layout mismatch therefore
     * surfaces at bind time rather than as a later null access.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // The cast to View only fixes the static type of the lookup result; castView then converts
        // it to the declared type of the receiving field, TextView in this case.
        target.tvTempOut = finder.castView((View) finder.findRequiredView(source, R.id.tvTempOut, "field 'tvTempOut'"), R.id.tvTempOut, "field 'tvTempOut'");

        // Field names and ids differ in several places, such as tvHeatTempTar from
        // R.id.tvHeatingTempTar, ivForst from R.id.ivFrost and btUp from R.id.btUpBo. When
        // renaming, change the id and the name inside the description string separately.
        target.tvHeatTempTar = finder.castView((View) finder.findRequiredView(source, R.id.tvHeatingTempTar, "field 'tvHeatTempTar'"), R.id.tvHeatingTempTar, "field 'tvHeatTempTar'");
        target.TvDhwTempTar = finder.castView((View) finder.findRequiredView(source, R.id.tvDHWTempTar, "field 'TvDhwTempTar'"), R.id.tvDHWTempTar, "field 'TvDhwTempTar'");
        target.ivHeatTempTar = finder.castView((View) finder.findRequiredView(source, R.id.ivHeatingTarget, "field 'ivHeatTempTar'"), R.id.ivHeatingTarget, "field 'ivHeatTempTar'");
        target.ivDhwTempTar = finder.castView((View) finder.findRequiredView(source, R.id.ivDHWTarget, "field 'ivDhwTempTar'"), R.id.ivDHWTarget, "field 'ivDhwTempTar'");
        target.tvPressure = finder.castView((View) finder.findRequiredView(source, R.id.tvTempPressure, "field 'tvPressure'"), R.id.tvTempPressure, "field 'tvPressure'");
        target.tvBoilerMode = finder.castView((View) finder.findRequiredView(source, R.id.tvBoilerMode, "field 'tvBoilerMode'"), R.id.tvBoilerMode, "field 'tvBoilerMode'");
        target.tvTTC = finder.castView((View) finder.findRequiredView(source, R.id.tvTTC, "field 'tvTTC'"), R.id.tvTTC, "field 'tvTTC'");
        target.tvError = finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
        target.tvTempOutUnit = finder.castView((View) finder.findRequiredView(source, R.id.tvTempOutUnit, "field 'tvTempOutUnit'"), R.id.tvTempOutUnit, "field 'tvTempOutUnit'");
        target.btUp = finder.castView((View) finder.findRequiredView(source, R.id.btUpBo, "field 'btUp'"), R.id.btUpBo, "field 'btUp'");
        target.btDown = finder.castView((View) finder.findRequiredView(source, R.id.btDownBo, "field 'btDown'"), R.id.btDownBo, "field 'btDown'");
        target.ivHeating = finder.castView((View) finder.findRequiredView(source, R.id.ivHeating, "field 'ivHeating'"), R.id.ivHeating, "field 'ivHeating'");
        target.ivPump = finder.castView((View) finder.findRequiredView(source, R.id.ivPump, "field 'ivPump'"), R.id.ivPump, "field 'ivPump'");
        target.ivTap = finder.castView((View) finder.findRequiredView(source, R.id.ivTap, "field 'ivTap'"), R.id.ivTap, "field 'ivTap'");
        target.ivFire = finder.castView((View) finder.findRequiredView(source, R.id.ivFire, "field 'ivFire'"), R.id.ivFire, "field 'ivFire'");
        target.ivError = finder.castView((View) finder.findRequiredView(source, R.id.ivError, "field 'ivError'"), R.id.ivError, "field 'ivError'");
        target.ivHS = finder.castView((View) finder.findRequiredView(source, R.id.ivHS, "field 'ivHS'"), R.id.ivHS, "field 'ivHS'");
        target.ivRS = finder.castView((View) finder.findRequiredView(source, R.id.ivRS, "field 'ivRS'"), R.id.ivRS, "field 'ivRS'");
        target.ivCurve = finder.castView((View) finder.findRequiredView(source, R.id.ivCurve, "field 'ivCurve'"), R.id.ivCurve, "field 'ivCurve'");
        target.ivWinter = finder.castView((View) finder.findRequiredView(source, R.id.ivWinter, "field 'ivWinter'"), R.id.ivWinter, "field 'ivWinter'");
        target.ivSummer = finder.castView((View) finder.findRequiredView(source, R.id.ivSummer, "field 'ivSummer'"), R.id.ivSummer, "field 'ivSummer'");
        target.ivForst = finder.castView((View) finder.findRequiredView(source, R.id.ivFrost, "field 'ivForst'"), R.id.ivFrost, "field 'ivForst'");
        target.ivInformation = finder.castView((View) finder.findRequiredView(source, R.id.ivInformation, "field 'ivInformation'"), R.id.ivInformation, "field 'ivInformation'");
        target.ivOTUpdateStatus = finder.castView((View) finder.findRequiredView(source, R.id.ivOTUpdateStatus, "field 'ivOTUpdateStatus'"), R.id.ivOTUpdateStatus, "field 'ivOTUpdateStatus'");
        target.ivClock = finder.castView((View) finder.findRequiredView(source, R.id.ivClock, "field 'ivClock'"), R.id.ivClock, "field 'ivClock'");
        target.llPressure = finder.castView((View) finder.findRequiredView(source, R.id.llPressure, "field 'llPressure'"), R.id.llPressure, "field 'llPressure'");
        target.rlTempOut = finder.castView((View) finder.findRequiredView(source, R.id.rlTempOut, "field 'rlTempOut'"), R.id.rlTempOut, "field 'rlTempOut'");
        target.tvCity = finder.castView((View) finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'"), R.id.tvCity, "field 'tvCity'");
        target.tvCountry = finder.castView((View) finder.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'"), R.id.tvCountry, "field 'tvCountry'");
        target.pb = finder.castView((View) finder.findRequiredView(source, R.id.progressBar1, "field 'pb'"), R.id.progressBar1, "field 'pb'");
        target.mDrawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'"), R.id.drawer, "field 'mDrawerLayout'");
        // This field is declared as plain View, so only the lookup is done and no castView call is
        // needed. It is the panel the activity opens and closes on mDrawerLayout.
        target.mFragmentContainerView = (View) finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
        target.tvPressureUnit = finder.castView((View) finder.findRequiredView(source, R.id.tvPressureUnit, "field 'tvPressureUnit'"), R.id.tvPressureUnit, "field 'tvPressureUnit'");
        ((View) finder.findRequiredView(source, R.id.muRefresh, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            // Each of the five menu views gets its own DebouncingOnClickListener, which drops a
            // further click that arrives before the previous one has finished dispatching.
            @Override
            public void doClick(View view) {
                // target is final so the anonymous listener can capture it. onclick tells the five
                // sources apart by view.getId(), so one shared method serves every menu entry
                // below.
                target.onclick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.muLogOut, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        ((View) finder.findRequiredView(source, R.id.muTechnical, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.muDHWProgram, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tempUnit, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });


    }

    /**
     * Sets to null exactly the 34 fields that bind assigns, in the same order; the click listeners
     * stay on their views. Activity code that runs after unbind and touches one of these fields
     * gets a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.tvTempOut = null;
        target.tvHeatTempTar = null;
        target.TvDhwTempTar = null;
        target.ivHeatTempTar = null;
        target.ivDhwTempTar = null;
        target.tvPressure = null;
        target.tvBoilerMode = null;
        target.tvTTC = null;
        target.tvError = null;
        target.tvTempOutUnit = null;
        target.btUp = null;
        target.btDown = null;
        target.ivHeating = null;
        target.ivPump = null;
        target.ivTap = null;
        target.ivFire = null;
        target.ivError = null;
        target.ivHS = null;
        target.ivRS = null;
        target.ivCurve = null;
        target.ivWinter = null;
        target.ivSummer = null;
        target.ivForst = null;
        target.ivInformation = null;
        target.ivOTUpdateStatus = null;
        target.ivClock = null;
        target.llPressure = null;
        target.rlTempOut = null;
        target.tvCity = null;
        target.tvCountry = null;
        target.pb = null;
        target.mDrawerLayout = null;
        target.mFragmentContainerView = null;
        target.tvPressureUnit = null;
    }
}
