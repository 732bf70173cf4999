/*
 * Looks up the required btRefresh button in source, casts it to the field type and stores it on
 * the AddingRoomUI target; unbind clears that one field again.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class AddingRoomUI$$ViewBinder<T extends com.norlebex.thermostat.AddingRoomUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btRefresh, "field 'btRefresh'");
    target.btRefresh = finder.castView(view, R.id.btRefresh, "field 'btRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.btRefresh = null;
  }
}
