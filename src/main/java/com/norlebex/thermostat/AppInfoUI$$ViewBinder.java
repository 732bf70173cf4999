/*
 * Finds the required tvVersionCode view in source, casts it to TextView and stores it on the
 * AppInfoUI target; unbind sets the field back to null.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AppInfoUI$$ViewBinder<T extends com.norlebex.thermostat.AppInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersionCode, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tvVersionCode, "field 'tvVersionCode'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersionCode = null;
  }
}
