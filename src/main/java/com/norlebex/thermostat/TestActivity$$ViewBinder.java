/*
 * ButterKnife view binder for TestActivity. bind looks up the pump ImageView and both buttons in
 * source, stores the image view in the activity, and routes clicks on start and stop to the
 * activity's onclick. unbind clears the stored view reference.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error.
    target.ivPump = finder.castView((View) finder.findRequiredView(source, R.id.ivPump, "field 'ivPump'"), R.id.ivPump, "field 'ivPump'");
    ((View) finder.findRequiredView(source, R.id.start, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.stop, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field is cleared, and the click listeners stay set on the buttons.
   */
  @Override public void unbind(T target) {
    target.ivPump = null;
  }
}
