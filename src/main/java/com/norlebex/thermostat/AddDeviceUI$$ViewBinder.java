/*
 * Connects AddDeviceUI to its layout. bind looks up each required view by id from source, casts it
 * to the type of the matching field and stores it. It then attaches click listeners to four drawer
 * menu items, and all of them forward to the activity's onclick. unbind nulls the same six fields.
 * The quoted field or method name passed with each lookup is the label Butter Knife uses when it
 * reports a view that cannot be found or cast.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddDeviceUI$$ViewBinder<T extends com.norlebex.thermostat.AddDeviceUI>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; each value is consumed before the next
        // assignment overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.etDevId, "field 'etDevId'");
        target.etDevId = finder.castView(view, R.id.etDevId, "field 'etDevId'");
        view = finder.findRequiredView(source, R.id.regDevStatus, "field 'regDevStatus'");
        target.regDevStatus = finder.castView(view, R.id.regDevStatus, "field 'regDevStatus'");
        view = finder.findRequiredView(source, R.id.btRegDev, "field 'btRegDev'");
        target.btRegDev = finder.castView(view, R.id.btRegDev, "field 'btRegDev'");
        view = finder.findRequiredView(source, R.id.cbDaylight, "field 'cbDaylight'");
        target.cbDaylight = finder.castView(view, R.id.cbDaylight, "field 'cbDaylight'");
        view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
        // The container is kept as a plain View, so no cast is needed; AddDeviceUI passes it to
        // its drawer open and close calls.
        view = finder.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
        target.mFragmentContainerView = view;
        // All four menu items share one handler, and onclick tells them apart by the clicked
        // view's id. Each goes through a DebouncingOnClickListener, whose doClick passes the
        // clicked view on.
        view = finder.findRequiredView(source, R.id.muAppInfo, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.muUserInfo, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.muConnect, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.muLogOut, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields assigned in bind.
        target.etDevId = null;
        target.regDevStatus = null;
        target.btRegDev = null;
        target.cbDaylight = null;
        target.mDrawerLayout = null;
        target.mFragmentContainerView = null;
    }
}
