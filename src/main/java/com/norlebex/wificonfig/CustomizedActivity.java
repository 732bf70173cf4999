/*
 * Sends the typed SSID and password to a nearby device through the multicast smart-link library
 * and reports the outcome. onInitView fills the SSID from the current Wi-Fi connection. When a
 * deviceId extra is present, it also asks the presenter for that device's signal, which returns
 * through onGetSignalSuccess or showErrorWithStatus. onEvent wires the start button, the
 * password-visibility box and a connectivity receiver that refreshes the SSID and enables or
 * disables the button. The linker answers with onLinked, onCompleted or onTimeOut, and onDestroy
 * undoes the listener, linker, progress dialog and receiver in turn.
 */
package com.norlebex.wificonfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.WifiPresenter;
import com.norlebex.mvp.view.ConfigureWiFiView;
import com.norlebex.thermostat.R;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.ToastUtils;

public class CustomizedActivity extends CommonActivity<CommonLogic, WifiPresenter> implements ConfigureWiFiView,OnSmartLinkListener{

	private static final String TAG = "CustomizedActivity";

	private KProgressHUD kProgressHUD;
	/**
	 * Obtained from getInstance, so it is shared; this activity registers itself as listener each
	 * time start is pressed.
	 */
	protected ISmartLinker mSmartLinker;

	@Bind(R.id.editText_hiflying_smartlinker_ssid)
	EditText mSsidEditText;

	@Bind(R.id.editText_hiflying_smartlinker_password)
	EditText mPasswordEditText;

	@Bind(R.id.button_hiflying_smartlinker_start)
	QMUIRoundButton mStartButton;

	@Bind(R.id.showPwd)
	CheckBox showPwd;

	@Bind(R.id.rlWifiSignal)
	RelativeLayout rlWifiSignal;

	@Bind(R.id.tvWifiSignal)
	TextView tvWifiSignal;

	/**
	 * Created and registered in onEvent, unregistered in onDestroy.
	 */
	private BroadcastReceiver mWifiChangedReceiver;
	/**
	 * Null or empty means there is no device to query, so the signal row is hidden and no request
	 * is made.
	 */
	private String deviceId;

	@Override
	protected int getActionBarTitle() {
		return R.string.menu_configure_wifi;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wifi_config;
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		mSmartLinker = MulticastSmartLinker.getInstance();

		deviceId = getIntent().getExtras().getString("deviceId");

		// Not cancellable, so the user cannot hide it mid-configuration; only onCompleted,
		// onTimeOut or onDestroy dismiss it.
		kProgressHUD = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(false)
				.setAnimationSpeed(1)
				.setLabel("Configuring...")
				.setDimAmount(0.5f);

		mSsidEditText.setText(getSSid());

		// INVISIBLE hides the row but keeps its space in the layout, so the rest of the screen
		// does not shift.
		rlWifiSignal.setVisibility(TextUtils.isEmpty(deviceId) ? View.INVISIBLE : View.VISIBLE);
		if (!TextUtils.isEmpty(deviceId))
			mPresenter.getWifiSignal(deviceId);
	}

	@Override
	protected void onEvent() {
		mStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mSmartLinker.setOnSmartLinkListener(CustomizedActivity.this);
					// 30000 ms is 30 seconds; if nothing completes by then the linker reports
					// through onTimeOut.
					mSmartLinker.setTimeoutPeriod(30000);
					// Password comes first and SSID second, in the order start takes them;
					// trimming drops leading and trailing spaces from both.
					mSmartLinker.start(getApplicationContext(), mPasswordEditText.getText().toString().trim(), mSsidEditText.getText().toString().trim());

					// Shown only if start returned normally; an exception just prints its trace
					// and leaves the dialog hidden.
					kProgressHUD.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		mWifiChangedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// Broadcasts can still arrive while the activity is finishing, when its views
				// should not be touched.
				if (isFinishing()) return;

				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (networkInfo != null && networkInfo.isConnected()) {
					// Wi-Fi is connected but no SSID is available, so the fields and button stay
					// as they were.
					if (TextUtils.isEmpty(getSSid())) {
						ToastUtils.ShowToast(getApplicationContext(), "Please connect to wifi.");
						return;
					}
					mSsidEditText.setText(getSSid());
					mPasswordEditText.requestFocus();
					mStartButton.setEnabled(true);
				} else {
					// The SSID field now holds a message rather than a network name, and disabling
					// the button keeps that text from being sent.
					mSsidEditText.setText(getString(R.string.configure_wifi_no_wifi_connectivity));
					mStartButton.setEnabled(false);
				}
			}
		};

		showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					// Plain text class shows the password; adding the password variation masks it
					// again.
					mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
				}else {
					mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});

		registerReceiver(mWifiChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected BaseView getView() {
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The linker comes from getInstance, so clear the listener to stop callbacks into this
		// destroyed activity, and stop a running configuration with its HUD.
		mSmartLinker.setOnSmartLinkListener(null);
		mSmartLinker.stop();
		kProgressHUD.dismiss();

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, for example if onEvent never ran.
		try { unregisterReceiver(mWifiChangedReceiver); } catch (Exception e) {e.printStackTrace();}
	}

	@Override
	public void onLinked(SmartLinkedModule module) {
		if (isFinishing()) return;

		String id = parseMac(module.getMac());
		if (!TextUtils.isEmpty(id))
			ToastUtils.ShowToast(getApplicationContext(), String.format("%s(ID: %s)", "Find device", id));
	}

	/**
	 * Turns the last 8 hex characters of the MAC into a 10-digit decimal ID, e.g. "0000000A" gives
	 * "0000000010". Short input or non-hex characters give "".
	 */
	private String parseMac(String mac) {
		if (TextUtils.isEmpty(mac) || mac.length() < 8) return "";

		String hex = mac.substring(mac.length() - 8, mac.length());
		// -1 marks failure, because eight hex digits parse to at most 4294967295 and never to a
		// negative value.
		long num = -1;
		try { num = Long.parseLong(hex, 16); } catch (NumberFormatException e) {e.printStackTrace();}
		if (num == -1)
		    return "";
		// Ten digits fit the largest value, FFFFFFFF = 4294967295, so every ID has the same width.
		return String.format("%010d", num);
	}

	@Override
	public void onCompleted() {
		if (isFinishing()) return;

		Toast.makeText(getApplicationContext(), getString(R.string.configure_wifi_device_config_success_simple), Toast.LENGTH_SHORT).show();
		kProgressHUD.dismiss();

		// Closing the screen leads to onDestroy, which stops the linker and unregisters the
		// receiver.
		finish();
	}

	@Override
	public void onTimeOut() {

		if (isFinishing()) return;

		Toast.makeText(getApplicationContext(), getString(R.string.configure_wifi_timeout), Toast.LENGTH_SHORT).show();
		kProgressHUD.dismiss();
	}

	private String getSSid() {
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				String ssid = wifiInfo.getSSID();

				// Strip the surrounding quotes the system adds to SSIDs
				if(ssid.length()>2 && ssid.startsWith("\"") && ssid.endsWith("\"")){

					ssid = ssid.substring(1, ssid.length() - 1);
				}
				return ssid;
			}
		}
		// No WifiManager or no connection info gives "", which the receiver treats as not on
		// Wi-Fi.
		return "";
	}

	@Override
	public void showErrorWithStatus(String msg) {
		if (isFinishing()) return;
		HideLoadingDialog();
		ToastUtils.ShowToast(this, msg);
	}

	@Override
	public void onGetSignalSuccess(String msg) {
		if (isFinishing()) return;
		HideLoadingDialog();
		rlWifiSignal.setVisibility(View.VISIBLE);

		// The message is taken as a bare number, so "75" is shown as "75%".
		tvWifiSignal.setText(msg + "%");
	}
}
