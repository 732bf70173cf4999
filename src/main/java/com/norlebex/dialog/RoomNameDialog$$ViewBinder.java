/*
 * Copies the room name dialog's engine mark text view and room name edit field from an inflated
 * layout into its fields and nulls them on unbind; a missing id makes bind fail with the field's
 * name.
 */
package com.norlebex.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

public class RoomNameDialog$$ViewBinder<T extends RoomNameDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvEngineMark, "field 'tvEngineMark'");
    target.tvEngineMark = finder.castView(view, R.id.tvEngineMark, "field 'tvEngineMark'");
    view = finder.findRequiredView(source, R.id.etRoomName, "field 'etRoomName'");
    target.etRoomName = finder.castView(view, R.id.etRoomName, "field 'etRoomName'");
  }

  @Override public void unbind(T target) {
    target.tvEngineMark = null;
    target.etRoomName = null;
  }
}
