/*
 * Looks up the four views that Program196LandUI2's bound fields need, by resource id within the
 * given source. It casts each view to its field's type and assigns it to the target. unbind nulls
 * the same four fields. Each label passed with a lookup names the field in the error reported when
 * the id is missing.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norlebex.widget.BarViewBeSmart196;

public class Program196LandUI2$$ViewBinder<T extends Program196LandUI2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id is bvProgram196 and the field is bv196.
        view = finder.findRequiredView(source, R.id.bvProgram196, "field 'bv196'");
        target.bv196 = finder.<BarViewBeSmart196>castView(view, R.id.bvProgram196, "field 'bv196'");
        view = finder.findRequiredView(source, R.id.ivSet, "field 'ivSet'");
        target.ivSet = finder.<ImageView>castView(view, R.id.ivSet, "field 'ivSet'");
        view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
        target.spinner = finder.<Spinner>castView(view, R.id.spinner, "field 'spinner'");
        // The id progressBar1 fills the field progressBar.
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
        target.progressBar = finder.<ProgressBar>castView(view, R.id.progressBar1, "field 'progressBar'");
    }

    /**
     * Releases every view that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.bv196 = null;
        target.ivSet = null;
        target.spinner = null;
        target.progressBar = null;
    }
}
