/*
 * Fills the view and string fields of a Program177NoBg from a layout source, and clears the view
 * fields again. bind looks up each single view by id and casts it to the field's type. It then
 * gathers the two rows of 24 cells into arrays and reads the seven weekday names from the
 * context's resources. unbind sets the view fields back to null. Until bind runs, the activity's
 * view fields are null, so anything that touches them must come after it.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over T, so a subclass of Program177NoBg can be bound by the same code. It writes
 * straight into the target's fields, which have no access modifier, so it must stay in the same
 * package.
 */
public class Program177NoBg$$ViewBinder<T extends Program177NoBg> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without progressBar1 stops
    // binding here rather than leaving pb null.
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pb'");
    target.pb = finder.castView(view, R.id.progressBar1, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tvComfTemp, "field 'tvComfTemp'");
    target.tvComfTemp = finder.castView(view, R.id.tvComfTemp, "field 'tvComfTemp'");
    // The field tvSaveTemp is filled from the view with id tvEconTemp. Because the names differ,
    // renaming either side means changing both this line and the annotation in the activity.
    view = finder.findRequiredView(source, R.id.tvEconTemp, "field 'tvSaveTemp'");
    target.tvSaveTemp = finder.castView(view, R.id.tvEconTemp, "field 'tvSaveTemp'");
    view = finder.findRequiredView(source, R.id.ivSet, "field 'ivSet'");
    target.ivSet = finder.castView(view, R.id.ivSet, "field 'ivSet'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    // arrayOf keeps argument order, so vTimeC[i] is the view with id vTimeC{i}, for i from 0 to
    // 23. The activity relies on this when it tags each cell with setViewIndex(i) and reads that
    // index back on click.
    target.vTimeC = ButterKnife.Finder.arrayOf(finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC0, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC1, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC2, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC3, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC4, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC5, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC6, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC7, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC8, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC9, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC10, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC11, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC12, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC13, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC14, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC15, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC16, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC17, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC18, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC19, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC20, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC21, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC22, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC23, "field 'vTimeC'"));
    // Same 24-entry layout for the second row. Index i here and index i in vTimeC stand for the
    // same position in the program list.
    target.vTimeE = ButterKnife.Finder.arrayOf(finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE0, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE1, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE2, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE3, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE4, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE5, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE6, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE7, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE8, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE9, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE10, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE11, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE12, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE13, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE14, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE15, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE16, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE17, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE18, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE19, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE20, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE21, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE22, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE23, "field 'vTimeE'"));
    // The weekday strings are read once, at bind time, from the finder's context, so they follow
    // that context's resources and locale.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.sun = res.getString(R.string.public_sunday);
    target.mon = res.getString(R.string.public_monday);
    target.tues = res.getString(R.string.public_tuesday);
    target.wed = res.getString(R.string.public_wednesday);
    target.thur = res.getString(R.string.public_thursday);
    target.fri = res.getString(R.string.public_friday);
    target.sat = res.getString(R.string.public_saturday);
  }

  /**
   * Only the view references are cleared; the seven weekday strings keep their values.
   */
  @Override public void unbind(T target) {
    target.pb = null;
    target.tvComfTemp = null;
    target.tvSaveTemp = null;
    target.ivSet = null;
    target.spinner = null;
    target.vTimeC = null;
    target.vTimeE = null;
  }
}
