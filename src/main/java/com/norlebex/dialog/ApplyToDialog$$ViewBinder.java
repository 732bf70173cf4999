/*
 * Connects the views of an inflated layout to an ApplyToDialog's fields and routes clicks to its
 * onclick method. bind looks up each id in source and casts the view into the matching field. For
 * the two icons and the eight row layouts it also installs a click listener that forwards to
 * target.onclick; the eight checkboxes get no listener here. unbind nulls the same eighteen
 * fields. The class relies on those fields and on onclick being package-visible, since it sits in
 * ApplyToDialog's package.
 */
package com.norlebex.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlebex.thermostat.R;

/**
 * Because T is bounded by ApplyToDialog, the same binder also fills subclasses of it.
 */
public class ApplyToDialog$$ViewBinder<T extends ApplyToDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are looked up; ApplyToDialog passes its inflated root View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the text names the field and
    // method in that error. Ids and field names differ here: ivCancel fills ivApplyCancel.
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivApplyCancel' and method 'onclick'");
    // castView casts to the field's declared type and throws, with this text, when the view is of
    // another type.
    target.ivApplyCancel = finder.castView(view, R.id.ivCancel, "field 'ivApplyCancel'");
    // ButterKnife's DebouncingOnClickListener shares one enable flag across these listeners. A
    // second tap on any of them is ignored until the first click's re-enable runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivConfirm, "field 'ivApplyConfirm' and method 'onclick'");
    target.ivApplyConfirm = finder.castView(view, R.id.ivConfirm, "field 'ivApplyConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The day checkboxes are only bound. onclick reads them and toggles them when their rows are
    // tapped.
    view = finder.findRequiredView(source, R.id.cbSunday, "field 'cbSunday'");
    target.cbSunday = finder.castView(view, R.id.cbSunday, "field 'cbSunday'");
    view = finder.findRequiredView(source, R.id.cbMonday, "field 'cbMonday'");
    target.cbMonday = finder.castView(view, R.id.cbMonday, "field 'cbMonday'");
    view = finder.findRequiredView(source, R.id.cbTuesday, "field 'cbTuesday'");
    target.cbTuesday = finder.castView(view, R.id.cbTuesday, "field 'cbTuesday'");
    view = finder.findRequiredView(source, R.id.cbWednesday, "field 'cbWednesday'");
    target.cbWednesday = finder.castView(view, R.id.cbWednesday, "field 'cbWednesday'");
    view = finder.findRequiredView(source, R.id.cbThursday, "field 'cbThursday'");
    target.cbThursday = finder.castView(view, R.id.cbThursday, "field 'cbThursday'");
    view = finder.findRequiredView(source, R.id.cbFriday, "field 'cbFriday'");
    target.cbFriday = finder.castView(view, R.id.cbFriday, "field 'cbFriday'");
    view = finder.findRequiredView(source, R.id.cbSaturday, "field 'cbSaturday'");
    target.cbSaturday = finder.castView(view, R.id.cbSaturday, "field 'cbSaturday'");
    view = finder.findRequiredView(source, R.id.cbAll, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cbAll, "field 'cbAll'");
    // Each row's click reaches onclick, which uses the row's id to pick the checkbox to toggle.
    view = finder.findRequiredView(source, R.id.rlSun, "field 'rlSun' and method 'onclick'");
    target.rlSun = finder.castView(view, R.id.rlSun, "field 'rlSun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlMon, "field 'rlMon' and method 'onclick'");
    target.rlMon = finder.castView(view, R.id.rlMon, "field 'rlMon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTues, "field 'rlTues' and method 'onclick'");
    target.rlTues = finder.castView(view, R.id.rlTues, "field 'rlTues'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlWed, "field 'rlWed' and method 'onclick'");
    target.rlWed = finder.castView(view, R.id.rlWed, "field 'rlWed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlThur, "field 'rlThur' and method 'onclick'");
    target.rlThur = finder.castView(view, R.id.rlThur, "field 'rlThur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFri, "field 'rlFri' and method 'onclick'");
    target.rlFri = finder.castView(view, R.id.rlFri, "field 'rlFri'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSat, "field 'rlSat' and method 'onclick'");
    target.rlSat = finder.castView(view, R.id.rlSat, "field 'rlSat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The rlAll row drives the select-all branch in onclick.
    view = finder.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onclick'");
    target.rlAll = finder.castView(view, R.id.rlAll, "field 'rlAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Clears exactly the eighteen fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivApplyCancel = null;
    target.ivApplyConfirm = null;
    target.cbSunday = null;
    target.cbMonday = null;
    target.cbTuesday = null;
    target.cbWednesday = null;
    target.cbThursday = null;
    target.cbFriday = null;
    target.cbSaturday = null;
    target.cbAll = null;
    target.rlSun = null;
    target.rlMon = null;
    target.rlTues = null;
    target.rlWed = null;
    target.rlThur = null;
    target.rlFri = null;
    target.rlSat = null;
    target.rlAll = null;
  }
}
