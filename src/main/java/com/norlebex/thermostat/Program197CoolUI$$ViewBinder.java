/*
 * Connects the four widget fields of Program197CoolUI to views found by id in the given source,
 * and clears them again. bind looks up each view with findRequiredView and casts it to the field's
 * type, and unbind sets every field back to null so the views are no longer held.
 */
package com.norlebex.thermostat;

import android.view.View;

import butterknife.ButterKnife;

public class Program197CoolUI$$ViewBinder<T extends Program197CoolUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label finder uses when it reports a missing view.
    view = finder.findRequiredView(source, R.id.bvProgramCool, "field 'bv197'");
    target.bv197 = finder.castView(view, R.id.bvProgramCool, "field 'bv197'");
    view = finder.findRequiredView(source, R.id.ivSet, "field 'ivSet'");
    target.ivSet = finder.castView(view, R.id.ivSet, "field 'ivSet'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pb'");
    target.pb = finder.castView(view, R.id.progressBar1, "field 'pb'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  @Override public void unbind(T target) {
    target.bv197 = null;
    target.ivSet = null;
    target.pb = null;
    target.spinner = null;
  }
}
