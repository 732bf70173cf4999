package com.norlebex.thermostat;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.WiFiBoxPresenter;
import com.norlebex.mvp.view.WiFiBoxView;

import velnorio.com.common.base.BaseView;

/**
 * WiFi box screen, opened from ChooseLogoUI when the box is online with no thermostat and no
 * boiler: shows the box relay ("1" on, "0" off) and switches it; after each set the presenter
 * reads the state back.
 */
public class WiFiBoxUI extends CommonActivity<CommonLogic, WiFiBoxPresenter> implements WiFiBoxView {

    private TextView tvRelayStatus;
    private Switch swRelay;

    private final CompoundButton.OnCheckedChangeListener relayListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ShowLoadingDialog("");
            mPresenter.setRelayStatus(isChecked ? "1" : "0");
        }
    };

    @Override
    protected int getActionBarTitle() {
        return R.string.hub_wifi_box;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_box;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tvRelayStatus = (TextView) findViewById(R.id.tvRelayStatus);
        swRelay = (Switch) findViewById(R.id.swRelay);
        swRelay.setOnCheckedChangeListener(relayListener);
    }

    @Override
    protected void onEvent() {
        ShowLoadingDialog("");
        mPresenter.getRelayStatus();
    }

    @Override
    public void onGetRelaySuccess(String data) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        boolean on = "1".equals(data);
        tvRelayStatus.setText(on ? R.string.hub_relay_on : R.string.hub_relay_off);
        // The switch shows the state read back; setting it must not send it again.
        swRelay.setOnCheckedChangeListener(null);
        swRelay.setChecked(on);
        swRelay.setOnCheckedChangeListener(relayListener);
        swRelay.setEnabled(true);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
