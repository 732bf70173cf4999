/*
 * ButterKnife view binder for UserInfoUI. bind resolves each bound id in source and casts it into
 * the matching activity field. It then gives five clickable views a debouncing listener that
 * forwards to the activity's single onclick, which dispatches on the view id. unbind nulls every
 * field that bind set, so views are not kept alive through the activity, but the listeners remain
 * on the views.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserInfoUI$$ViewBinder<T extends UserInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the field's type. The quoted "field '…'" text is used in those error
    // messages.
    target.pushMsgPrivacyTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_userinfo_push_message, "field 'pushMsgPrivacyTv'"), R.id.tv_userinfo_push_message, "field 'pushMsgPrivacyTv'");
    target.privacyNoticeConsentTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_userinfo_privacy_notice_consent, "field 'privacyNoticeConsentTv'"), R.id.tv_userinfo_privacy_notice_consent, "field 'privacyNoticeConsentTv'");
    target.processPersonalTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_userinfo_process_personal, "field 'processPersonalTv'"), R.id.tv_userinfo_process_personal, "field 'processPersonalTv'");
    target.processArt9Tv = finder.castView((View) finder.findRequiredView(source, R.id.tv_userinfo_process_art9_personal, "field 'processArt9Tv'"), R.id.tv_userinfo_process_art9_personal, "field 'processArt9Tv'");
    target.tvDevNum = finder.castView((View) finder.findRequiredView(source, R.id.tvDevNum, "field 'tvDevNum'"), R.id.tvDevNum, "field 'tvDevNum'");
    target.tvUN = finder.castView((View) finder.findRequiredView(source, R.id.tvUN, "field 'tvUN'"), R.id.tvUN, "field 'tvUN'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvEmail = finder.castView((View) finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'"), R.id.tvEmail, "field 'tvEmail'");
    target.tvCountry = finder.castView((View) finder.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'"), R.id.tvCountry, "field 'tvCountry'");
    // The fields named et are declared as TextView in the activity, so this cast only requires a
    // TextView. An EditText in the layout also passes because it extends TextView.
    target.etAdd = finder.castView((View) finder.findRequiredView(source, R.id.etAdd, "field 'etAdd'"), R.id.etAdd, "field 'etAdd'");
    target.etCity = finder.castView((View) finder.findRequiredView(source, R.id.etCity, "field 'etCity'"), R.id.etCity, "field 'etCity'");
    target.etPostcode = finder.castView((View) finder.findRequiredView(source, R.id.etPostcode, "field 'etPostcode'"), R.id.etPostcode, "field 'etPostcode'");
    target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etBoilerBrand = finder.castView((View) finder.findRequiredView(source, R.id.etBoilerBrand, "field 'etBoilerBrand'"), R.id.etBoilerBrand, "field 'etBoilerBrand'");
    target.etBoilerModel = finder.castView((View) finder.findRequiredView(source, R.id.etBoilerModel, "field 'etBoilerModel'"), R.id.etBoilerModel, "field 'etBoilerModel'");
    target.etBoilerCode = finder.castView((View) finder.findRequiredView(source, R.id.etBoilerCode, "field 'etBoilerCode'"), R.id.etBoilerCode, "field 'etBoilerCode'");
    target.etBoilerSerialNumber = finder.castView((View) finder.findRequiredView(source, R.id.etBoilerSerialNumber, "field 'etBoilerSerialNumber'"), R.id.etBoilerSerialNumber, "field 'etBoilerSerialNumber'");
    ((View) finder.findRequiredView(source, R.id.btOK, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btRemoveDevice, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvRemoveAccount, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvChangePassword, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llEmail, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * The order matches bind. A field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.pushMsgPrivacyTv = null;
    target.privacyNoticeConsentTv = null;
    target.processPersonalTv = null;
    target.processArt9Tv = null;
    target.tvDevNum = null;
    target.tvUN = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvCountry = null;
    target.etAdd = null;
    target.etCity = null;
    target.etPostcode = null;
    target.etPhone = null;
    target.etBoilerBrand = null;
    target.etBoilerModel = null;
    target.etBoilerCode = null;
    target.etBoilerSerialNumber = null;
  }
}
