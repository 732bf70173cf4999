/*
 * Connects the RoomUI196 screen to its layout. bind finds each required view by resource id in
 * source, casts it to the type of the matching field, and stores it on the target. It then gives
 * seven drawer menu views debounced click listeners, and each one forwards to the target's single
 * onclick method. unbind sets the same fields back to null, so the target stops referring to the
 * view tree. bind has to run before the target reads any of these fields. unbind clears only the
 * fields; it does not touch the listeners.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlebex.widget.AdvanceSwitch;

/**
 * Typed on T, so one binder also serves subclasses of RoomUI196. It touches only the fields and
 * the onclick method declared in that class.
 */
public class RoomUI196$$ViewBinder<T extends RoomUI196> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity. Every lookup here is required,
   * so a layout missing any of these ids makes binding throw with the quoted description rather
   * than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several layout ids differ from their field names, for example tvTempCurrent goes to
    // tvTempNow and ivCmdStatus goes to ivUpdateStatus. The quoted text always names the Java
    // field, so an error message points to the field that failed.
    view = finder.findRequiredView(source, R.id.tvTempCurrent, "field 'tvTempNow'");
    target.tvTempNow = finder.castView(view, R.id.tvTempCurrent, "field 'tvTempNow'");
    view = finder.findRequiredView(source, R.id.tvTempOutdoor, "field 'tvTempOut'");
    target.tvTempOut = finder.castView(view, R.id.tvTempOutdoor, "field 'tvTempOut'");
    view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.ivCmdStatus, "field 'ivUpdateStatus'");
    target.ivUpdateStatus = finder.castView(view, R.id.ivCmdStatus, "field 'ivUpdateStatus'");
    view = finder.findRequiredView(source, R.id.llHolidayTimer, "field 'llHolidayTimer'");
    target.llHolidayTimer = finder.castView(view, R.id.llHolidayTimer, "field 'llHolidayTimer'");
    view = finder.findRequiredView(source, R.id.tvHolidayTimer, "field 'tvHolidayTimer'");
    target.tvHolidayTimer = finder.castView(view, R.id.tvHolidayTimer, "field 'tvHolidayTimer'");
    view = finder.findRequiredView(source, R.id.ivAdvancedBooster, "field 'ivAdvancedBooster'");
    target.ivAdvancedBooster = finder.castView(view, R.id.ivAdvancedBooster, "field 'ivAdvancedBooster'");
    view = finder.findRequiredView(source, R.id.ivUp, "field 'btUp'");
    target.btUp = finder.castView(view, R.id.ivUp, "field 'btUp'");
    view = finder.findRequiredView(source, R.id.ivDown, "field 'btDown'");
    target.btDown = finder.castView(view, R.id.ivDown, "field 'btDown'");
    view = finder.findRequiredView(source, R.id.ivCooling, "field 'ivCooling'");
    target.ivCooling = finder.castView(view, R.id.ivCooling, "field 'ivCooling'");
    view = finder.findRequiredView(source, R.id.ivKeyboardSetting, "field 'ivKeyboardSetting'");
    target.ivKeyboardSetting = finder.castView(view, R.id.ivKeyboardSetting, "field 'ivKeyboardSetting'");
    view = finder.findRequiredView(source, R.id.ivBattery, "field 'ivBattery'");
    target.ivBattery = finder.castView(view, R.id.ivBattery, "field 'ivBattery'");
    view = finder.findRequiredView(source, R.id.llAddition, "field 'llAddition'");
    target.llAddition = finder.castView(view, R.id.llAddition, "field 'llAddition'");
    // The title id fills tvTitle, which the activity sets to the room name and updates after a
    // rename.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    // The drawer and the right_drawer view are bound as a pair. The activity opens and closes the
    // drawer by passing it this container view.
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
    // mFragmentContainerView is declared as a plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    target.mFragmentContainerView = view;
    // castView casts to the field's declared type, here AdvanceSwitch. If the layout holds a view
    // of another class, it fails with the quoted description.
    view = finder.findRequiredView(source, R.id.as, "field 'advanceSwitch'");
    target.advanceSwitch = finder.castView(view, R.id.as, "field 'advanceSwitch'");
    view = finder.findRequiredView(source, R.id.tvTempTarget, "field 'tvTempTarget'");
    target.tvTempTarget = finder.castView(view, R.id.tvTempTarget, "field 'tvTempTarget'");
    view = finder.findRequiredView(source, R.id.ivMode196, "field 'ivMode'");
    target.ivMode = finder.castView(view, R.id.ivMode196, "field 'ivMode'");
    view = finder.findRequiredView(source, R.id.ivTempMode, "field 'ivTempMode'");
    target.ivTempMode = finder.castView(view, R.id.ivTempMode, "field 'ivTempMode'");
    view = finder.findRequiredView(source, R.id.tvRunningStatus, "field 'tvRunningStatus'");
    target.tvRunningStatus = finder.castView(view, R.id.tvRunningStatus, "field 'tvRunningStatus'");
    view = finder.findRequiredView(source, R.id.rlError, "field 'rlBoilerError'");
    target.rlBoilerError = finder.castView(view, R.id.rlError, "field 'rlBoilerError'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvBoilerErrorCode'");
    target.tvBoilerErrorCode = finder.castView(view, R.id.tvError, "field 'tvBoilerErrorCode'");
    view = finder.findRequiredView(source, R.id.ivError, "field 'ivError'");
    target.ivError = finder.castView(view, R.id.ivError, "field 'ivError'");
    view = finder.findRequiredView(source, R.id.tvUnitCurrent, "field 'tvUnitCurrent'");
    target.tvUnitCurrent = finder.castView(view, R.id.tvUnitCurrent, "field 'tvUnitCurrent'");
    view = finder.findRequiredView(source, R.id.tvUnitTarget, "field 'tvUnitTarget'");
    target.tvUnitTarget = finder.castView(view, R.id.tvUnitTarget, "field 'tvUnitTarget'");
    view = finder.findRequiredView(source, R.id.rlTempAdjust, "field 'tempAdjust'");
    target.tempAdjust = finder.castView(view, R.id.rlTempAdjust, "field 'tempAdjust'");
    // pbUploading fills progressBar. The activity shows it while a temperature write is waiting
    // for fresh room data.
    view = finder.findRequiredView(source, R.id.pbUploading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pbUploading, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_weather, "field 'rlWeather'");
    target.rlWeather = finder.castView(view, R.id.rl_weather, "field 'rlWeather'");
    view = finder.findRequiredView(source, R.id.ivTempOutdoor, "field 'ivTempOutdoor'");
    target.ivTempOutdoor = finder.castView(view, R.id.ivTempOutdoor, "field 'ivTempOutdoor'");
    view = finder.findRequiredView(source, R.id.tvUnitOutdoor, "field 'tvUnitOutdoor'");
    target.tvUnitOutdoor = finder.castView(view, R.id.tvUnitOutdoor, "field 'tvUnitOutdoor'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tvCountry, "field 'tvCountry'");
    // From here on, views are looked up only to attach listeners and none is stored on the target.
    // That is why unbind has no entries for these menu ids.
    view = finder.findRequiredView(source, R.id.muUnit, "method 'onclick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The clicked view is passed on
        // so onclick can branch on its id.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muMoreSet, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muSetting, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muSchedule, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.muCoolSchedule, "method 'onclick'");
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
    view = finder.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. After this, any access to those fields on the target
   * sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTempNow = null;
    target.tvTempOut = null;
    target.tvMode = null;
    target.ivUpdateStatus = null;
    target.llHolidayTimer = null;
    target.tvHolidayTimer = null;
    target.ivAdvancedBooster = null;
    target.btUp = null;
    target.btDown = null;
    target.ivCooling = null;
    target.ivKeyboardSetting = null;
    target.ivBattery = null;
    target.llAddition = null;
    target.tvTitle = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
    target.advanceSwitch = null;
    target.tvTempTarget = null;
    target.ivMode = null;
    target.ivTempMode = null;
    target.tvRunningStatus = null;
    target.rlBoilerError = null;
    target.tvBoilerErrorCode = null;
    target.ivError = null;
    target.tvUnitCurrent = null;
    target.tvUnitTarget = null;
    target.tempAdjust = null;
    target.progressBar = null;
    target.rlWeather = null;
    target.ivTempOutdoor = null;
    target.tvUnitOutdoor = null;
    target.tvCity = null;
    target.tvCountry = null;
  }
}
