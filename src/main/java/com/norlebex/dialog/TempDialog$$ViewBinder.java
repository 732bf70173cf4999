/*
 * Wires the eleven views a TempDialog needs (five temperature inputs, five unit labels and the
 * rlFrost row) from its inflated layout into the dialog's fields, and clears them again on unbind.
 * For each field, bind looks the view up by id through the Finder, which fails when the id is
 * absent, then casts it to the field's declared type. The description string names the field in
 * any resulting error.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

public class TempDialog$$ViewBinder<T extends TempDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and each field is assigned right after its own
    // lookup, so a failure leaves the later fields unset.
    View view;
    view = finder.findRequiredView(source, R.id.etComfTemp, "field 'etComfTemp'");
    target.etComfTemp = finder.castView(view, R.id.etComfTemp, "field 'etComfTemp'");
    view = finder.findRequiredView(source, R.id.etEconTemp, "field 'etEconTemp'");
    target.etEconTemp = finder.castView(view, R.id.etEconTemp, "field 'etEconTemp'");
    view = finder.findRequiredView(source, R.id.etFrostTemp, "field 'etFrostTemp'");
    target.etFrostTemp = finder.castView(view, R.id.etFrostTemp, "field 'etFrostTemp'");
    view = finder.findRequiredView(source, R.id.tvComfUnit, "field 'tvComfUnit'");
    target.tvComfUnit = finder.castView(view, R.id.tvComfUnit, "field 'tvComfUnit'");
    view = finder.findRequiredView(source, R.id.tvEconUnit, "field 'tvEconUnit'");
    target.tvEconUnit = finder.castView(view, R.id.tvEconUnit, "field 'tvEconUnit'");
    view = finder.findRequiredView(source, R.id.tvFrostUnit, "field 'tvFrostUnit'");
    target.tvFrostUnit = finder.castView(view, R.id.tvFrostUnit, "field 'tvFrostUnit'");
    view = finder.findRequiredView(source, R.id.edCoolT2, "field 'edCoolT2'");
    target.edCoolT2 = finder.castView(view, R.id.edCoolT2, "field 'edCoolT2'");
    view = finder.findRequiredView(source, R.id.edCoolT3, "field 'edCoolT3'");
    target.edCoolT3 = finder.castView(view, R.id.edCoolT3, "field 'edCoolT3'");
    view = finder.findRequiredView(source, R.id.tvCoolT2Unit, "field 'tvCoolT2Unit'");
    target.tvCoolT2Unit = finder.castView(view, R.id.tvCoolT2Unit, "field 'tvCoolT2Unit'");
    view = finder.findRequiredView(source, R.id.tvCoolT3Unit, "field 'tvCoolT3Unit'");
    target.tvCoolT3Unit = finder.castView(view, R.id.tvCoolT3Unit, "field 'tvCoolT3Unit'");
    // rlFrost is cast to RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or castView fails.
    view = finder.findRequiredView(source, R.id.rlFrost, "field 'rlFrost'");
    target.rlFrost = finder.castView(view, R.id.rlFrost, "field 'rlFrost'");
  }

  /**
   * Sets each of the eleven fields bound above back to null so the dialog stops referencing the
   * layout's views; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.etComfTemp = null;
    target.etEconTemp = null;
    target.etFrostTemp = null;
    target.tvComfUnit = null;
    target.tvEconUnit = null;
    target.tvFrostUnit = null;
    target.edCoolT2 = null;
    target.edCoolT3 = null;
    target.tvCoolT2Unit = null;
    target.tvCoolT3Unit = null;
    target.rlFrost = null;
  }
}
