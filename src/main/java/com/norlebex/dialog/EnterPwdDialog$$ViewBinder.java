/*
 * Binds the EditText with id etRoomName in the inflated layout to EnterPwdDialog's etPassword
 * field. It throws if that view is missing or of another type, and clears the field on unbind.
 */
package com.norlebex.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

public class EnterPwdDialog$$ViewBinder<T extends EnterPwdDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etRoomName, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etRoomName, "field 'etPassword'");
  }

  @Override public void unbind(T target) {
    target.etPassword = null;
  }
}
