/*
 * Connects the login screen's widgets to its fields through ButterKnife. bind looks up each
 * required view in the source by resource id and casts it to the field's widget type. It gives the
 * login button and the sign-up and forgot-password texts a click listener that passes every click
 * to the target's onclick. unbind sets the same seven fields back to null, so the target no longer
 * holds any of the views.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginUI$$ViewBinder<T extends com.norlebex.thermostat.LoginUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source instead of returning null,
    // and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.uN, "field 'etUN'");
    target.etUN = (EditText) finder.castView(view, R.id.uN, "field 'etUN'");
    view = finder.findRequiredView(source, R.id.uP, "field 'etPW'");
    target.etPW = (EditText) finder.castView(view, R.id.uP, "field 'etPW'");
    view = finder.findRequiredView(source, R.id.buttonLogIn, "field 'btLogIn' and method 'onclick'");
    target.btLogIn = (Button) finder.castView(view, R.id.buttonLogIn, "field 'btLogIn'");
    // The listener goes on the same view that was just stored, and DebouncingOnClickListener
    // suppresses rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBoxRemMe, "field 'cbRemMe'");
    target.cbRemMe = (CheckBox) finder.castView(view, R.id.checkBoxRemMe, "field 'cbRemMe'");
    view = finder.findRequiredView(source, R.id.textViewSignUp, "field 'tvSignUp' and method 'onclick'");
    target.tvSignUp = (TextView) finder.castView(view, R.id.textViewSignUp, "field 'tvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textViewForget, "field 'tvForgot' and method 'onclick'");
    target.tvForgot = (TextView) finder.castView(view, R.id.textViewForget, "field 'tvForgot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tvVersion gets no listener, so it is display-only, unlike the three clickable views above.
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.etUN = null;
    target.etPW = null;
    target.btLogIn = null;
    target.cbRemMe = null;
    target.tvSignUp = null;
    target.tvForgot = null;
    target.tvVersion = null;
  }
}
