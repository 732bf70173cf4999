/*
 * Connects a Program177 screen to its layout. bind looks up each widget by resource id in the
 * given source, casts it to the field's type and stores it on the target. It then fills the seven
 * weekday name fields from the source's string resources. unbind clears only the view fields, so
 * the weekday strings stay set. Program177 reads all these fields in onInitView and onEvent, so
 * bind must have run on the target before either of them.
 */
package com.norlebex.thermostat;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Typed to Program177 or a subclass so it can write that class's package-visible fields directly,
 * which is why none of the bound fields can be private.
 */
public class Program177$$ViewBinder<T extends Program177> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids makes bind fail
   * with the quoted field description instead of leaving the field null; the failing lookup stops
   * all assignments after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pb'");
    target.pb = finder.castView(view, R.id.progressBar1, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tvComfTemp, "field 'tvComfTemp'");
    target.tvComfTemp = finder.castView(view, R.id.tvComfTemp, "field 'tvComfTemp'");
    // The field tvSaveTemp is filled from the view whose id is tvEconTemp; the description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.tvEconTemp, "field 'tvSaveTemp'");
    target.tvSaveTemp = finder.castView(view, R.id.tvEconTemp, "field 'tvSaveTemp'");
    view = finder.findRequiredView(source, R.id.ivSet, "field 'ivSet'");
    target.ivSet = finder.castView(view, R.id.ivSet, "field 'ivSet'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    // Builds a 24-element array in id order vTimeC0 through vTimeC23, so index i holds the view
    // with id vTimeCi. Program177 depends on this order when it gives each view the index i and
    // maps it to program entries i*2 and i*2+1.
    target.vTimeC = ButterKnife.Finder.arrayOf(finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC0, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC1, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC2, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC3, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC4, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC5, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC6, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC7, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC8, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC9, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC10, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC11, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC12, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC13, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC14, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC15, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC16, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC17, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC18, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC19, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC20, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC21, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC22, "field 'vTimeC'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC23, "field 'vTimeC'"));
    // Same ordering rule for vTimeE, so vTimeE[i] and vTimeC[i] cover the same slot i;
    // Program177's click handlers recolour one array's element using the other array's index.
    target.vTimeE = ButterKnife.Finder.arrayOf(finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE0, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE1, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE2, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE3, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE4, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE5, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE6, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE7, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE8, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE9, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE10, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE11, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE12, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE13, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE14, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE15, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE16, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE17, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE18, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE19, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE20, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE21, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE22, "field 'vTimeE'"), finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE23, "field 'vTimeE'"));
    // Strings are read from the resources of the context found through source, so they follow the
    // locale in effect when bind runs; Program177 uses them as the spinner's day labels.
    Resources res = finder.getContext(source).getResources();
    target.sun = res.getString(R.string.public_sunday);
    target.mon = res.getString(R.string.public_monday);
    target.tues = res.getString(R.string.public_tuesday);
    target.wed = res.getString(R.string.public_wednesday);
    target.thur = res.getString(R.string.public_thursday);
    target.fri = res.getString(R.string.public_friday);
    target.sat = res.getString(R.string.public_saturday);
  }

  /**
   * Drops the references to the views and both arrays so the target no longer holds the view tree;
   * any handler that later touches pb or the arrays on this target would meet null.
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
