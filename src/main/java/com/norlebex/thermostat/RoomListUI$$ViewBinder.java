/*
 * Looks up each view that RoomListUI needs in the given source by resource id, casts it to the
 * field's type and stores it on the target. It then attaches click handlers to the logout and
 * refresh views, and both forward to the target's onclick. bind must run before the activity
 * touches any of these fields, and unbind clears them again.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norlebex.widget.SlideSwitch;

public class RoomListUI$$ViewBinder<T extends RoomListUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.room_listview, "field 'list'");
    target.list = finder.<SwipeMenuListView>castView(view, R.id.room_listview, "field 'list'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.<RelativeLayout>castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ssAwayHome, "field 'ssAwayHome'");
    target.ssAwayHome = finder.<SlideSwitch>castView(view, R.id.ssAwayHome, "field 'ssAwayHome'");
    view = finder.findRequiredView(source, R.id.roomListLayout, "field 'layout'");
    target.layout = finder.<LinearLayout>castView(view, R.id.roomListLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.<DrawerLayout>castView(view, R.id.drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    // The right drawer is stored as a plain View with no cast, matching the field's type.
    target.mFragmentContainerView = view;
    view = finder.findRequiredView(source, R.id.muLogOut, "method 'onclick'");
    // The debouncing listener drops a click that follows the previous one too quickly, so a double
    // tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onclick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * Only the six view fields are reset to null.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.llTop = null;
    target.ssAwayHome = null;
    target.layout = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
  }
}
