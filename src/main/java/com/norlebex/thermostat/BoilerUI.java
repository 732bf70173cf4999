/*
 * Shows live boiler status and sends user changes back through the presenter. While the activity
 * is started it asks for boiler data every 20 s. Each result lands in onGetBoilerDataSuccess,
 * which keeps boilerData and redraws all views through updateUI and switchMode. User actions first
 * edit boilerData locally and redraw, then send the request, and UIPause keeps polled data from
 * overwriting that edit for 10 s. Target temperatures are sent once, 3 s after a long press is
 * released, through setTempRun on mHandler. Every redraw also chains into the out-temperature
 * source request and, for some sources, a weather request.
 */
package com.norlebex.thermostat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.dialog.SetTempUnitDialog;
import com.norlebex.event.BaseEvent;
import com.norlebex.event.UnitEvent;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.BoilerPresenter;
import com.norlebex.mvp.view.BoilerView;
import com.norlebex.wificonfig.CustomizedActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.LogUtil;
import velnorio.com.common.utils.LongPressScheduler;

/**
 * Serves as the BoilerView the presenter reports results to, and as the listener for both
 * LongPressScheduler instances on the up and down buttons.
 */
public class BoilerUI extends CommonActivity<CommonLogic, BoilerPresenter> implements BoilerView, LongPressScheduler.OnLongPressListener {

    /**
     * These are the values of OutTempDepBean.getSources(). 0 hides the outdoor temperature, 1 lets
     * updateUI show the boiler's own reading, and 2 requests weather info.
     */
    private final static int TEMP_DONOT_GET = 0;
    private final static int TEMP_FROM_BOILER = 1;
    private final static int TEMP_FROM_NET = 2;
    /**
     * These are the values of currentTempMode and sendTempMode. They choose whether up/down and
     * the visible target text refer to hot water (2) or heating (1).
     */
    private static int TEMP_DHW = 2;
    private static int TEMP_HEAT = 1;
    /**
     * Gates polled data: while it is false, onGetBoilerDataSuccess leaves boilerData and the
     * screen alone. UIPause sets it false and posts its reset 10 s later, and Refresh sets it true
     * at once.
     */
    public boolean UIrefreshAllow = true;
    @Bind(R.id.tvTempOut)
    TextView tvTempOut;
    @Bind(R.id.tvHeatingTempTar)
    TextView tvHeatTempTar;
    @Bind(R.id.tvDHWTempTar)
    TextView TvDhwTempTar;
    @Bind(R.id.ivHeatingTarget)
    ImageView ivHeatTempTar;
    @Bind(R.id.ivDHWTarget)
    ImageView ivDhwTempTar;
    @Bind(R.id.tvTempPressure)
    TextView tvPressure;
    @Bind(R.id.tvBoilerMode)
    TextView tvBoilerMode;
    @Bind(R.id.tvTTC)
    TextView tvTTC;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTempOutUnit)
    TextView tvTempOutUnit;
    @Bind(R.id.btUpBo)
    ImageButton btUp;
    @Bind(R.id.btDownBo)
    ImageButton btDown;
    @Bind(R.id.ivHeating)
    ImageView ivHeating;
    @Bind(R.id.ivPump)
    ImageView ivPump;
    @Bind(R.id.ivTap)
    ImageView ivTap;
    @Bind(R.id.ivFire)
    ImageView ivFire;
    @Bind(R.id.ivError)
    ImageView ivError;
    @Bind(R.id.ivHS)
    ImageView ivHS;
    @Bind(R.id.ivRS)
    ImageView ivRS;
    @Bind(R.id.ivCurve)
    ImageView ivCurve;
    @Bind(R.id.ivWinter)
    ImageView ivWinter;
    @Bind(R.id.ivSummer)
    ImageView ivSummer;
    @Bind(R.id.ivFrost)
    ImageView ivForst;
    @Bind(R.id.ivInformation)
    ImageView ivInformation;
    @Bind(R.id.ivOTUpdateStatus)
    ImageView ivOTUpdateStatus;
    @Bind(R.id.ivClock)
    ImageView ivClock;
    @Bind(R.id.llPressure)
    LinearLayout llPressure;
    @Bind(R.id.rlTempOut)
    RelativeLayout rlTempOut;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvCountry)
    TextView tvCountry;
    @Bind(R.id.progressBar1)
    ProgressBar pb;
    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.right_drawer)
    View mFragmentContainerView;
    @Bind(R.id.tvPressureUnit)
    TextView tvPressureUnit;
    /**
     * Selects the target that up/down change and whose text is shown. It starts at hot water, and
     * every mode button puts it back to hot water.
     */
    private int currentTempMode = TEMP_DHW;
    private LongPressScheduler upScheduler;
    private LongPressScheduler DownScheduler;
    private Handler mHandler;
    /**
     * Holds the data on screen, and local edits write into it. It is replaced by fetched data only
     * while UIrefreshAllow is true, and it stays null until the first non-null result arrives.
     */
    private BoilerData boilerData;
    /**
     * Stays -1 until the first out-temperature dependency answer, so updateUI skips the boiler's
     * outdoor reading until that answer has arrived.
     */
    private int weatherFrom = -1;
    private ObjectAnimator objectAnimator;
    /**
     * Holds the unit last read from the boiler data. 1 selects ℉ and psi in updateUI, and the
     * value is also passed to WeatherBean.getTemperature.
     */
    private int unit = 0;
    /**
     * Read from the "canControl" extra and true when the extra is absent. When it is false, the
     * heating target icon is hidden.
     */
    private boolean canControl;
    private Subscription subscription;


    /**
     * The target changed by the last release, which setTempRun sends.
     */
    private int sendTempMode = TEMP_DHW;

    /**
     * Runs 3 s after a long press is released (see UpdateTemp). It sends the already-changed local
     * target of the mode that was selected at the release.
     */
    private Runnable setTempRun = new Runnable() {
        @Override
        public void run() {
            pb.setVisibility(View.VISIBLE);
            // The value is read from boilerData when the runnable runs, so every step made before
            // the send is included. With a release at t=1 s the send happens at t=4 s, inside the
            // 10 s lock started by the last step. A poll therefore has not replaced boilerData
            // yet, unless Refresh reopened the lock.
            if (sendTempMode == TEMP_DHW) {
                mPresenter.setDHWTemp(ParamsMapUtils.setDHWTempParams(boilerData.getRawDHWTemp()));
            } else {
                mPresenter.setBoilerHeatTemp(ParamsMapUtils.setDHWTempParams(boilerData.getRawHeatTemp()));
            }
        }
    };

    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_boiler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boiler_temp;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mHandler = new Handler();
        pb.setVisibility(View.INVISIBLE);
        // The pump icon turns one full turn, 0 to 360 degrees, every 1000 ms at constant speed and
        // repeats without end. switchMode starts it while the pump runs and ends it otherwise.
        objectAnimator = ObjectAnimator.ofFloat(ivPump, "rotation", 360);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());

        Intent intent = getIntent();
        canControl = intent.getBooleanExtra("canControl", true);

        ivHeatTempTar.setVisibility(canControl ? View.VISIBLE : View.GONE);

        // Draws the data cached in GloabalBean right away, so the screen is filled before the
        // first poll answers. A null cache returns early and leaves the views as inflated.
        onGetBoilerDataSuccess(GloabalBean.getInstance().getBoilerData());

    }


    /**
     * Shows only the selected target. In heating mode the heating icon is lit, the tap icon is
     * dimmed and only the heating text is visible; hot-water mode is the reverse. The displayed
     * state follows currentTempMode.
     */
    private void setTempMode(int temp) {
        ivDhwTempTar.setImageResource(currentTempMode == TEMP_HEAT ? R.drawable.icon_dhw_tap_off : R.drawable.icon_dhw_tap);
        ivHeatTempTar.setImageResource(currentTempMode == TEMP_HEAT ? R.drawable.heating40 : R.drawable.noheating40);
        TvDhwTempTar.setVisibility(currentTempMode == TEMP_HEAT ? View.INVISIBLE : View.VISIBLE);
        tvHeatTempTar.setVisibility(currentTempMode == TEMP_HEAT ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onEvent() {
        // Selecting a target only changes currentTempMode and redraws; nothing is sent. The mode
        // is set before the null check, so a choice made before any data arrives still applies to
        // the first redraw.
        ivHeatTempTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTempMode = TEMP_HEAT;
                if (boilerData == null) return;
                updateUI(boilerData);
            }
        });

        ivDhwTempTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTempMode = TEMP_DHW;
                if (boilerData == null) return;
                updateUI(boilerData);

            }
        });

        ivHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles heating enable: Ws 1 becomes "0" and any other value becomes "1". The
                // lock comes first so that a poll still carrying the old value cannot undo the
                // toggle for 10 s. The toast reads the new value, so 0 → 1 shows the start
                // message.
                if (boilerData == null) return;
                UIPause();
                boilerData.setWs(boilerData.getWs() == 1 ? "0" : "1");

                Toast.makeText(BoilerUI.this, boilerData.getWs() == 1 ? R.string.boiler_sent_heating_start_signal : R.string.boiler_sent_heating_off_signal
                        , Toast.LENGTH_SHORT).show();
                updateUI(boilerData);
                mPresenter.setWarmEnable(ParamsMapUtils.setWarmEnableParams(boilerData.getWs()));

            }
        });

        ivRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes. No error code gives the working message, an error
                // without lock gives the auto-repair message, and an error with lock == 1 opens
                // the two-step reset confirmation. An error with a lock value other than 0 or 1
                // shows nothing.
                if (boilerData == null) return;

                if (boilerData.getErr() == 0) {
                    Toast.makeText(BoilerUI.this, R.string.boiler_working_properly, Toast.LENGTH_SHORT).show();
                }

                if (boilerData.getErr() != 0 && boilerData.getLock() == 0) {
                    Toast.makeText(BoilerUI.this, R.string.boiler_repairing_automatically, Toast.LENGTH_SHORT).show();
                }

                if (boilerData.getLock() == 1 && boilerData.getErr() != 0) {
                    showWarningDialog();
                }
            }
        });

        ivInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                // Looks up a text for the current error code and shows it as a long toast. The
                // icon is visible only while the error status is 1 (see updateUI).
                AlarmDescription alarm = new AlarmDescription(getApplicationContext());
                String description = alarm.getAlarmDescription(boilerData.getErr());
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_LONG).show();

            }
        });

        ivWinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three mode icons share one pattern. Each locks out polled data and writes
                // its work mode (0 winter, 1 summer, 2 standby). It sets an OT wait count of 1 so
                // the status icon turns yellow, and falls back to the hot-water target. It then
                // redraws, shows the loading dialog and finally sends the mode.
                if (boilerData == null) return;
                UIPause();
                boilerData.setWorkMode("0");
                boilerData.setOtCmdWaitNum("1");
                currentTempMode = TEMP_DHW;
                updateUI(boilerData);
                ShowLoadingDialog("");
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(0));
            }
        });


        ivSummer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                UIPause();
                boilerData.setWorkMode("1");
                boilerData.setOtCmdWaitNum("1");
                currentTempMode = TEMP_DHW;

                updateUI(boilerData);
                ShowLoadingDialog("");
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(1));
            }
        });
        ivForst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                UIPause();
                boilerData.setWorkMode("2");
                boilerData.setOtCmdWaitNum("1");
                currentTempMode = TEMP_DHW;

                updateUI(boilerData);
                ShowLoadingDialog("");
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(2));
            }
        });
        // Both buttons report to onLongPress through this activity, and both schedulers are
        // released in onDestroy.
        upScheduler = new LongPressScheduler(btUp, this, 500);
        DownScheduler = new LongPressScheduler(btDown, this, 500);
        // This listener only logs animator state changes and changes nothing on screen.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator cancel");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator end");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator start");
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator pause");
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
    }

    /**
     * This is the first of two confirmations before a reset. Only Confirm opens the second dialog;
     * Cancel just closes this one.
     */
    private void showWarningDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("WARNING").setMessage(R.string.boiler_dialog_reset_confirm_1)
                .addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        showConfirmResetBolierWarnDialog();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void showConfirmResetBolierWarnDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("WARNING").setMessage(R.string.boiler_dialog_reset_confirm_2)
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Confirm locks out polled data for 10 s, marks the OT status yellow and
                        // asks the presenter to reset the boiler.
                        Toast.makeText(BoilerUI.this, R.string.boiler_sent_reset_signal, Toast.LENGTH_SHORT).show();
                        UIPause();
                        ivOTUpdateStatus.setImageResource(R.drawable.ot_updating_yellow);
                        mPresenter.resetBoiler();
                        dialog.dismiss();
                    }
                }).addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        })
                .create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ShowLoadingDialog("");
        // interval(0, 20 s) fires the first request at once and then every 20 s. With no scheduler
        // given, RxJava emits these ticks on its computation scheduler, so getBoilerData is called
        // off the main thread.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mPresenter.getBoilerData();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while the activity is not visible; onStart creates a fresh subscription
        // when the activity returns.
        subscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a temperature send still waiting out its 3 s delay, so leaving the screen right
        // after a release cancels that change.
        mHandler.removeCallbacks(setTempRun);
        upScheduler.release();
        DownScheduler.release();
    }

    private void UIPause() {
        UIrefreshAllow = false;
        // Each call posts its own 10 s reset without removing earlier ones, so the lock ends 10 s
        // after the oldest pending call. onLongPress clears the Handler first, which makes its
        // lock run 10 s from the latest step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIrefreshAllow = true;
            }
        }, 10 * 1000);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Ignored once the activity is finishing; otherwise both progress indicators are cleared
        // before the message is shown.
        if (isFinishing()) return;
        HideLoadingDialog();
        pb.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @OnClick({R.id.muTechnical, R.id.muRefresh, R.id.muLogOut, R.id.muDHWProgram, R.id.tempUnit})
    void onclick(View v) {
        // Every menu action first closes the right drawer if it is open.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (v.getId()) {
            case R.id.muRefresh:
                // Refresh ends any lock at once, so the answer is drawn even right after a local
                // change.
                UIrefreshAllow = true;
                ShowLoadingDialog("");
                mPresenter.getBoilerData();
                break;
            case R.id.muDHWProgram:
                // When debug is set the screen opens directly; otherwise an EnterPwdDialog is
                // shown with the class to open.
                if (debug) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Program196DHWUI2.class);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(this, Program196DHWUI2.class).show();
                }
                break;
            case R.id.muLogOut:
                showLogoutDialog();
                break;
            case R.id.muTechnical:
                if (debug) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), BoilerTechnicalUI.class);
                    // isCen is true when no data has arrived yet or when the unit is 0, which
                    // updateUI draws as ℃.
                    intent.putExtra("isCen", boilerData == null || boilerData.getUnit() == 0);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(this, BoilerTechnicalUI.class).show();
                }
                break;
            case R.id.muUserInfo: {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent);
                break;
            }
            case R.id.muWifiSet: {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), CustomizedActivity.class);
                intent.putExtra("login", true);
                startActivity(intent);
                break;
            }
            case R.id.tempUnit:
                // This local unit shadows the field and defaults to 0 when no data has arrived
                // yet.
                int unit = 0;
                if (boilerData != null) {
                    unit = boilerData.getUnit();
                }
                new SetTempUnitDialog(this, unit).show();

                break;
        }

    }

    @Override
    protected void onHandleEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof UnitEvent) {
            UnitEvent event = (UnitEvent) baseEvent;
            // A UnitEvent carries the new unit. The local data takes it at once and the presenter
            // sends it, but nothing is redrawn until the next updateUI.
            if (boilerData != null) {
                boilerData.setUnit("" + event.getUnit());
            }
            mPresenter.setBoilerUnit("" + event.getUnit());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Setting toggles the right drawer, and Home closes the activity.
            case R.id.muSetting:
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onGetBoilerDataSuccess(BoilerData device) {

        if (isFinishing() || device == null) return;
        HideLoadingDialog();
        // The GloabalBean cache is updated even while the screen is locked, and the progress bar
        // is hidden in either case.
        GloabalBean.getInstance().setBoilerData(device);

        pb.setVisibility(View.GONE);

        // UI is locked after a local change; don't overwrite it with fetched data
        if (!UIrefreshAllow) return;

        boilerData = device;
        updateUI(boilerData);
    }

    @Override
    public void onGetWeatherSuccess(WeatherBean dataEntity) {
        // Uses the unit field from the last redraw, so the text follows the boiler's ℃/℉ setting.
        tvTempOut.setText(dataEntity.getTemperature(unit));
        rlTempOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetOutTempDepSuccess(OutTempDepBean dataEntity) {
        setOutTempDep(dataEntity);
    }

    private void setOutTempDep(OutTempDepBean bean) {
        // The sources value is stored before acting on it, so the next updateUI sees it. Source 1
        // needs no request here, because updateUI reads weatherFrom and shows the boiler's own
        // reading.
        weatherFrom = bean.getSources();
        if (bean.getSources() == TEMP_FROM_NET) {
            mPresenter.getWeatherInfo();
        }
        if (bean.getSources() == TEMP_DONOT_GET) {
            rlTempOut.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every status view from data. Every caller passes boilerData, which is why the ivRS
     * line and switchMode read the field directly. The last step asks for the out-temperature
     * dependency, so each redraw leads to setOutTempDep and, for source 2, a weather request.
     */
    private void updateUI(BoilerData data) {
        LogUtil.d(TAG, "updateUI--------------------->");
        unit = data.getUnit();
        // unit 1 gives ℉ and psi; any other value gives ℃ and bar.
        tvTTC.setText(unit == 1 ? "℉" : "℃");
        tvTempOutUnit.setText(data.getUnit() == 1 ? "℉" : "℃");
        tvPressureUnit.setText(data.getUnit() == 1 ? "psi" : "bar");

        // Shown only when the dependency says the boiler supplies the reading, and an empty
        // reading hides the row.
        if (weatherFrom == TEMP_FROM_BOILER) {
            tvTempOut.setText(data.getTempOut());
            rlTempOut.setVisibility(TextUtils.isEmpty(data.getTempOut()) ? View.GONE : View.VISIBLE);
        }
        TvDhwTempTar.setText(data.getDhwTar());
        tvHeatTempTar.setText(data.getTempTar());


        tvPressure.setText(data.getPressure());
        // The row is hidden for an empty string or a value that parses to 0, so "0.0" hides it and
        // "1.5" shows it. The emptiness test short-circuits, so Float.valueOf never sees an empty
        // string.
        llPressure.setVisibility((TextUtils.isEmpty(data.getPressure()) || (Float.valueOf(data.getPressure()) == 0)) ? View.GONE : View.VISIBLE);

        ivInformation.setVisibility(data.getError().getStatus() == 1 ? View.VISIBLE : View.GONE);

        ivError.setImageResource(data.getError().getStatus() == 1 ? R.drawable.warningon : R.drawable.warning);
        // Codes are shown with two digits, so code 7 gives "A07". With any status other than 1 the
        // text is empty.
        tvError.setText(data.getError().getStatus() == 1 ? String.format("A%02d", data.getError().getCode()) : "");
        // The reset icon appears only for lock == 1 with a non-zero error, which is the same case
        // in which its click opens the reset dialog.
        ivRS.setVisibility((boilerData.getLock() == 1 && boilerData.getErr() != 0) ? View.VISIBLE : View.INVISIBLE);
        // Any non-zero wait count shows yellow, and the mode buttons set it to 1 locally before
        // they send; 0 shows green.
        ivOTUpdateStatus.setImageResource(data.getOtCmdWaitNum() != 0 ? R.drawable.ot_updating_yellow : R.drawable.ot_updating_green);
        tvCountry.setText(data.getCountryBack());
        // INVISIBLE keeps the labels' place in the layout when the temperature source is not 2.
        tvCountry.setVisibility(data.getTempSrc() == 2 ? View.VISIBLE : View.INVISIBLE);
        tvCity.setText(data.getCityBack());
        tvCity.setVisibility(data.getTempSrc() == 2 ? View.VISIBLE : View.INVISIBLE);
        ivClock.setVisibility(data.getDhwProgramEnable() == 1 ? View.VISIBLE : View.GONE);

        // Work mode 0 reads winter, 1 reads summer, and any other value reads standby.
        tvBoilerMode.setText(data.getWorkMode() == 0 ? R.string.boiler_winter : (data.getWorkMode() == 1 ? R.string.boiler_summer : R.string.boiler_standby));

        ivWinter.setImageResource(data.getWorkMode() == 0 ? R.drawable.summer_winter_copia : R.drawable.estate_inverno_copia);
        ivSummer.setImageResource(data.getWorkMode() == 1 ? R.drawable.dhw_copia : R.drawable.dhw_copia_disable);
        ivForst.setImageResource(data.getWorkMode() == 2 ? R.drawable.sw2 : R.drawable.sw);
        // setTempMode runs before switchMode, so switchMode has the final say on the heating
        // target icon's visibility: shown in winter when canControl is true, hidden in summer and
        // standby.
        setTempMode(currentTempMode);
        switchMode(data.getWorkMode());

        mPresenter.getOutTempDependency();
    }

    /**
     * Draws the live activity icons for one work mode. Values other than 0, 1 and 2 leave the
     * icons as they were.
     */
    private void switchMode(int position) {
        switch (position) {

            case 0: // winter: heating and hot water
                ivHeating.setImageResource(boilerData.getWs() == 1 ? R.drawable.heating40 : R.drawable.noheating40);
                ivTap.setImageResource(boilerData.getDhwActive() == 1 ? R.drawable.icon_dhw_tap : R.drawable.icon_dhw_tap_off);
                // The flame shows only when the boiler reports flame and heating or hot water is
                // active; for example Ws 0, dhwActive 1 and flame 1 give fire40.
                ivFire.setImageResource((boilerData.getWs() == 1 || boilerData.getDhwActive() == 1) && boilerData.getFlame() == 1 ? R.drawable.fire40 : R.drawable.nofire40);
                ivHeatTempTar.setVisibility(canControl ? View.VISIBLE : View.INVISIBLE);
                ivPump.setImageResource((boilerData.getWs() == 1 || boilerData.getDhwActive() == 1) ? R.drawable.pump_on : R.drawable.pump_off);
                // The pump spins while heating or hot water is active. end() jumps the rotation to
                // its final 360°, which looks the same as the starting position.
                if ((boilerData.getWs() == 1 || boilerData.getDhwActive() == 1)) {
                    ivPump.setImageResource(R.drawable.pump_on);
                    objectAnimator.start();
                } else {
                    ivPump.setImageResource(R.drawable.pump_off);
                    objectAnimator.end();
                }
                break;
            case 1: // summer: hot water only
                ivHeating.setImageResource(R.drawable.noheating40);
                ivTap.setImageResource(boilerData.getDhwActive() == 1 ? R.drawable.icon_dhw_tap : R.drawable.icon_dhw_tap_off);
                ivFire.setImageResource(boilerData.getDhwActive() == 1 && boilerData.getFlame() == 1 ? R.drawable.fire40 : R.drawable.nofire40);
                ivHeatTempTar.setVisibility(View.INVISIBLE);

                if (boilerData.getDhwActive() == 1) {
                    ivPump.setImageResource(R.drawable.pump_on);
                    objectAnimator.start();
                } else {
                    ivPump.setImageResource(R.drawable.pump_off);
                    objectAnimator.end();
                }
                break;
            case 2: // standby
                ivHeating.setImageResource(R.drawable.noheating40);
                ivTap.setImageResource(R.drawable.icon_dhw_tap_off);
                ivFire.setImageResource(R.drawable.nofire40);
                ivPump.setImageResource(R.drawable.pump_off);
                ivHeatTempTar.setVisibility(View.INVISIBLE);
                // Standby forces every activity icon off, whatever flags the boiler reports.
                objectAnimator.end();
                break;
        }
    }

    @Override
    public void onLongPress(View view, int action) {
        // Standby ignores the buttons entirely, releases included, so no send is ever scheduled in
        // that mode.
        if (boilerData == null || boilerData.getWorkMode() == 2) return;
        LogUtil.d(TAG, "onLongPress: " + action);
        // -101: press released, send the new target temperature
        if (action == LongPressScheduler.RELEASE) {
            UpdateTemp();
            return;
        }
        // Clearing all Handler work cancels any pending send and earlier lock resets. While the
        // button keeps stepping nothing is sent, and the lock always runs 10 s from the latest
        // step.
        mHandler.removeCallbacksAndMessages(null);
        UIPause();

        switch (view.getId()) {
            case R.id.btUpBo: {
                if (currentTempMode == TEMP_DHW) {
                    boilerData.DHWTempUp();
                } else {
                    boilerData.HeatTempUp();
                }

                break;
            }
            case R.id.btDownBo: {
                if (currentTempMode == TEMP_DHW) {
                    boilerData.DHWTempDown();
                } else {
                    boilerData.HeatTempDown();
                }
                break;
            }
        }

        // Only the text of the selected target is refreshed on each step, not the whole screen.
        if (currentTempMode == TEMP_DHW) {
            TvDhwTempTar.setText(boilerData.getDhwTar());
        } else {
            tvHeatTempTar.setText(boilerData.getTempTar());
        }

    }

    /**
     * For example, three up steps on hot water followed by a release give one send 3 s later,
     * carrying the value after the third step.
     */
    private void UpdateTemp() {
        ivOTUpdateStatus.setImageResource(R.drawable.ot_updating_yellow);
        // The target is captured now, so switching between heating and hot water during the 3 s
        // does not change which value is sent.
        sendTempMode = currentTempMode;
        // Removing the runnable first keeps at most one send pending when releases come close
        // together.
        mHandler.removeCallbacks(setTempRun);
        mHandler.postDelayed(setTempRun, 3 * 1000);
    }


}
