/*
 * Shows the app's version name under the app-info title, read from the package manager when the
 * view is initialised.
 */
package com.norlebex.thermostat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.norlebex.base.CommonActivity;

import velnorio.com.common.base.BaseView;

public class AppInfoUI extends CommonActivity {

    @Bind(R.id.tvVersionCode)
    TextView tvVersionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_info;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        try {
            // For version name 1.2 the text becomes the localized version label, a space, then
            // 1.2.
            tvVersionCode.setText(getString(R.string.public_verison) + " "+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected BaseView getView() {
        return null;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_app_info;
    }
}
