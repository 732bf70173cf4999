/*
 * Copies the views of the privacy dialog layout into the matching fields of a PrivicyDialog. bind
 * fills those fields from an inflated view, and unbind clears them again. It runs when
 * ButterKnife.bind is called with the dialog and its content view, so the fields hold their views
 * only between those two calls.
 */
package com.norlebex.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

public class PrivicyDialog$$ViewBinder<T extends PrivicyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so all eleven views must exist. castView then converts each view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.wvTC, "field 'wvTC'");
    target.wvTC = finder.castView(view, R.id.wvTC, "field 'wvTC'");
    // The layout id srcollView is bound to the field scrollView; the two names differ, so renaming
    // either side on its own breaks the lookup.
    view = finder.findRequiredView(source, R.id.srcollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.srcollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rgPC1, "field 'rgPC1'");
    target.rgPC1 = finder.castView(view, R.id.rgPC1, "field 'rgPC1'");
    view = finder.findRequiredView(source, R.id.rgPC2, "field 'rgPC2'");
    target.rgPC2 = finder.castView(view, R.id.rgPC2, "field 'rgPC2'");
    view = finder.findRequiredView(source, R.id.rbPCNO1, "field 'rbPCNO1'");
    target.rbPCNO1 = finder.castView(view, R.id.rbPCNO1, "field 'rbPCNO1'");
    view = finder.findRequiredView(source, R.id.rbPCNO2, "field 'rbPCNO2'");
    target.rbPCNO2 = finder.castView(view, R.id.rbPCNO2, "field 'rbPCNO2'");
    view = finder.findRequiredView(source, R.id.rbPCYES1, "field 'rbPCYES1'");
    target.rbPCYES1 = finder.castView(view, R.id.rbPCYES1, "field 'rbPCYES1'");
    view = finder.findRequiredView(source, R.id.rbPCYES2, "field 'rbPCYES2'");
    target.rbPCYES2 = finder.castView(view, R.id.rbPCYES2, "field 'rbPCYES2'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPart1, "field 'tvPart1'");
    target.tvPart1 = finder.castView(view, R.id.tvPart1, "field 'tvPart1'");
    view = finder.findRequiredView(source, R.id.tvPart2, "field 'tvPart2'");
    target.tvPart2 = finder.castView(view, R.id.tvPart2, "field 'tvPart2'");
  }

  @Override public void unbind(T target) {
    // Setting every field to null drops the dialog's references to its views, and any use of them
    // before another bind fails with a null pointer.
    target.wvTC = null;
    target.scrollView = null;
    target.rgPC1 = null;
    target.rgPC2 = null;
    target.rbPCNO1 = null;
    target.rbPCNO2 = null;
    target.rbPCYES1 = null;
    target.rbPCYES2 = null;
    target.tvTitle = null;
    target.tvPart1 = null;
    target.tvPart2 = null;
  }
}
