/*
 * Connects the views of ChooseLogoUI's layout to the activity's fields and sends their clicks to
 * its onclick handler. bind looks up each id in the source through the Finder, casts it to the
 * field's type, and gives each clickable view a DebouncingOnClickListener that calls
 * target.onclick with the clicked view. bind can only run once the layout holding all these ids is
 * in place. unbind clears the fields that bind filled; the click listeners stay on the views.
 */
package com.norlebex.thermostat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChooseLogoUI$$ViewBinder<T extends ChooseLogoUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ivRoomChoice, "field 'ivRoomChoice'");
    target.ivRoomChoice = finder.castView(view, R.id.ivRoomChoice, "field 'ivRoomChoice'");
    // The single view local is reused for every lookup, so each listener must be attached before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.rlRoom, "field 'rlRoom' and method 'onclick'");
    target.rlRoom = finder.castView(view, R.id.rlRoom, "field 'rlRoom'");
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onclick
    // once instead of starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBoilerChoice, "field 'ivBoilerChoice'");
    target.ivBoilerChoice = finder.castView(view, R.id.ivBoilerChoice, "field 'ivBoilerChoice'");
    view = finder.findRequiredView(source, R.id.tvRoomChoice, "field 'tvRoomChoice'");
    target.tvRoomChoice = finder.castView(view, R.id.tvRoomChoice, "field 'tvRoomChoice'");
    view = finder.findRequiredView(source, R.id.tvBoilerChoice, "field 'tvBoilerChoice'");
    target.tvBoilerChoice = finder.castView(view, R.id.tvBoilerChoice, "field 'tvBoilerChoice'");
    view = finder.findRequiredView(source, R.id.tvWiFiBox, "field 'tvWiFiBox'");
    target.tvWiFiBox = finder.castView(view, R.id.tvWiFiBox, "field 'tvWiFiBox'");
    view = finder.findRequiredView(source, R.id.llBoiler, "field 'llBoiler' and method 'onclick'");
    target.llBoiler = finder.castView(view, R.id.llBoiler, "field 'llBoiler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llWiFiBox, "field 'llWiFiBox' and method 'onclick'");
    target.llWiFiBox = finder.castView(view, R.id.llWiFiBox, "field 'llWiFiBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLowPower, "field 'llLowPower'");
    target.llLowPower = finder.castView(view, R.id.llLowPower, "field 'llLowPower'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    // The container is kept as a plain View, so it is stored without a cast and serves only as the
    // drawer argument in the activity.
    target.mFragmentContainerView = view;
    // The drawer menu items from here on have no field; they are looked up only to attach the
    // shared click handler, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.muAppInfo, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muUserInfo, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muExTempManagement, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muConnect, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muLogOut, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muWifiSet, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muSyncTime, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muManual, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls the eleven fields that bind assigned; the listeners added in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.ivRoomChoice = null;
    target.rlRoom = null;
    target.ivBoilerChoice = null;
    target.tvRoomChoice = null;
    target.tvBoilerChoice = null;
    target.tvWiFiBox = null;
    target.llBoiler = null;
    target.llWiFiBox = null;
    target.llLowPower = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
  }
}
