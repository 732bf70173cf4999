/*
 * Binds the rgUnit RadioGroup of a SetTempUnitDialog from its inflated layout, failing if that id
 * is absent; unbind clears the field so the view is no longer referenced.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

public class SetTempUnitDialog$$ViewBinder<T extends SetTempUnitDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgUnit, "field 'rgUnit'");
    target.rgUnit = finder.castView(view, R.id.rgUnit, "field 'rgUnit'");
  }

  @Override public void unbind(T target) {
    target.rgUnit = null;
  }
}
