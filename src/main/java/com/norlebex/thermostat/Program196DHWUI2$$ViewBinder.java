/*
 * Looks up the four views that Program196DHWUI2's bound fields need, by resource id within the
 * given source. It casts each view to the field's type and stores it on the target, and unbind
 * clears those same fields so the activity no longer holds the views. Each lookup passes a field
 * label that appears in the error message when the id is missing from the layout.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norlebex.widget.BarViewBeSmartDHW;
import com.norlebex.widget.SlideSwitch;

public class Program196DHWUI2$$ViewBinder<T extends Program196DHWUI2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ssDHWProgram, "field 'ssDHWProgram'");
        target.ssDHWProgram = finder.<SlideSwitch>castView(view, R.id.ssDHWProgram, "field 'ssDHWProgram'");
        // The label names the field bvDHW, while the layout id is bvProgramDHW.
        view = finder.findRequiredView(source, R.id.bvProgramDHW, "field 'bvDHW'");
        target.bvDHW = finder.<BarViewBeSmartDHW>castView(view, R.id.bvProgramDHW, "field 'bvDHW'");
        view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
        target.spinner = finder.<Spinner>castView(view, R.id.spinner, "field 'spinner'");
        // The id progressBar1 fills the field progressBar.
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
        target.progressBar = finder.<ProgressBar>castView(view, R.id.progressBar1, "field 'progressBar'");
    }

    /**
     * Clears exactly the four fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.ssDHWProgram = null;
        target.bvDHW = null;
        target.spinner = null;
        target.progressBar = null;
    }
}
