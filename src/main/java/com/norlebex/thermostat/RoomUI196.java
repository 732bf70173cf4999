/*
 * Shows and controls one thermostat room. While started it polls the room data every 20 seconds
 * and draws the mode, target and current temperatures, running status, boiler error and outdoor
 * temperature from it; user changes go out through the presenter. Local edits are applied to the
 * held bean and redrawn at once, and UIPause then blocks poll results from the screen for ten
 * seconds so older data cannot overwrite the edit. Target temperature changes are batched: each
 * change restarts a three-second timer, after which setTempRun sends the targets. Each set…Success
 * callback schedules a re-fetch one second later, and thModelS chooses between the old hourly "3"
 * numbering and the half-hour one.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.ThermostatType;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.dialog.RoomNameDialog;
import com.norlebex.dialog.SetTempUnitDialog;
import com.norlebex.event.BaseEvent;
import com.norlebex.event.ModeEvent;
import com.norlebex.event.TempEvent;
import com.norlebex.event.UnitEvent;
import com.norlebex.fragment.AdjustT1T2T3Fragment;
import com.norlebex.fragment.WorkModeFragment;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.mvp.view.RoomUIView;
import com.norlebex.widget.AdvanceSwitch;
import com.norlebex.wificonfig.CustomizedActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.LogUtil;
import velnorio.com.common.utils.LongPressScheduler;
import velnorio.com.common.utils.ToastUtils;

public class RoomUI196 extends CommonActivity<CommonLogic, RoomUIPresenter> implements RoomUIView, LongPressScheduler.OnLongPressListener {
    /**
     * Flashing battery icon. It is started once in onInitView, and its visibility follows the
     * battery flag in each accepted room update.
     */
    private AnimationDrawable animFlicker;

    /**
     * Outdoor temperature sources, compared with getSources() of OutTempDepBean. Source 1 shows
     * the value carried in the room data, 2 fetches weather from the network, and 0 hides the
     * weather panel.
     */
    private static final int TEMP_FROM_BOILER = 1;
    private static final int TEMP_FROM_NET = 2;
    private static final int TEMP_DONOT_GET = 0;


    @Bind(R.id.ivCmdStatus)
    ImageView ivUpdateStatus;
    @Bind(R.id.ivError)
    ImageView ivError;
    @Bind(R.id.pbUploading)
    ProgressBar progressBar;
    @Bind(R.id.tvRunningStatus)
    TextView tvRunningStatus;
    @Bind(R.id.ivMode196)
    ImageView ivMode;
    @Bind(R.id.tvMode)
    TextView tvMode;
    @Bind(R.id.tvTempCurrent)
    TextView tvTempNow;
    @Bind(R.id.tvTempTarget)
    TextView tvTempTarget;
    @Bind(R.id.ivAdvancedBooster)
    ImageView ivAdvancedBooster;
    @Bind(R.id.ivUp)
    ImageView btUp;
    @Bind(R.id.ivDown)
    ImageView btDown;
    @Bind(R.id.ivKeyboardSetting)
    ImageView ivKeyboardSetting;
    @Bind(R.id.tvUnitCurrent)
    TextView tvUnitCurrent;
    @Bind(R.id.tvUnitTarget)
    TextView tvUnitTarget;
    @Bind(R.id.tvUnitOutdoor)
    TextView tvUnitOutdoor;
    @Bind(R.id.llAddition)
    LinearLayout llAddition;
    @Bind(R.id.rlTempAdjust)
    RelativeLayout tempAdjust;
    @Bind(R.id.llHolidayTimer)
    LinearLayout llHolidayTimer;
    @Bind(R.id.tvHolidayTimer)
    TextView tvHolidayTimer;
    @Bind(R.id.tvTempOutdoor)
    TextView tvTempOut;
    @Bind(R.id.ivBattery)
    ImageView ivBattery;

    @Bind(R.id.ivTempMode)
    ImageView ivTempMode;

    @Bind(R.id.rlError)
    RelativeLayout rlBoilerError;
    @Bind(R.id.tvError)
    TextView tvBoilerErrorCode;
    @Bind(R.id.ivCooling)
    ImageView ivCooling;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvCountry)
    TextView tvCountry;
    @Bind(R.id.rl_weather)
    RelativeLayout rlWeather;
    @Bind(R.id.ivTempOutdoor)
    ImageView ivTempOutdoor;




    @Bind(R.id.as)
    AdvanceSwitch advanceSwitch;

    @Bind(R.id.title)
    TextView tvTitle;

    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.right_drawer)
    View mFragmentContainerView;



    /**
     * Main-thread handler shared by the UIPause reset, the delayed temperature send and the
     * delayed re-fetch. onLongPress and onDestroy clear all of its callbacks at once, so each
     * clear affects all three.
     */
    private Handler mHandler;

    /**
     * Poll timer, created in onStart and cancelled in onStop, so polling runs only while the
     * screen is started.
     */
    private Subscription subscription;

    private String roomName;
    /**
     * Room data currently shown and edited. It stays null until an update passes
     * onGetTherDatasSuccess, which is why the click handlers return early on null. Local edits
     * change it directly before the device confirms them.
     */
    private Room196Bean bean;

    private String boilerStyle = "1";

    /**
     * Model code read from ParamsMapUtils. "3" selects hourly slots and the old mode numbers, "3"
     * and "7" skip sending the frost temperature, and "7" opens its own schedule screen.
     */
    private String thModelS;
    private ThermostatType TherType;

    /**
     * Created in onEvent on the up and down arrows with this activity as listener, and released in
     * onDestroy.
     */
    private LongPressScheduler upScheduler;
    private LongPressScheduler DownScheduler;

    /**
     * False for ten seconds after a local edit. While it is false, onGetTherDatasSuccess still
     * caches fresh data in GloabalBean but neither replaces bean nor redraws.
     */
    public boolean UIrefreshAllow = true;

    /**
     * The day is 0 for Sunday through 6 for Saturday, and the time index is a program slot. Both
     * are set in onInitView and again with each room data shown, and used by every program lookup.
     */
    private int currentTimeIndex, currentDay;

    /**
     * Stays -1 until setOutTempDep stores the first reported source. onGetTherDatasSuccess copies
     * the outdoor value from the room data only when this equals TEMP_FROM_BOILER.
     */
    private int weatherFrom = -1;


    /**
     * Copied from each accepted room update. 0 shows Celsius labels and any other value
     * Fahrenheit, and the value is also passed to the weather lookup.
     */
    private int unit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        mHandler = new Handler();
        // thModelS must be read before the slot calculation and the first render below, because
        // both branch on it.
        thModelS = ParamsMapUtils.getCurrentTherType();
        Log.d(TAG, " RoomUI196 onInitView thModelS = " + thModelS);
        roomName = ParamsMapUtils.getCurrentTherName();
        TherType = getTherType(thModelS);


        tvTitle.setText(roomName);

        Calendar calendar = Calendar.getInstance();

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
        // the 0 to 6 day used to index the program.
        currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;


        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);



        if(thModelS.equals("3")) {   // 177 旧版本
            currentTimeIndex = hour;

        }else {

            // Half-hour slots: 14:45 gives 14 * 2 + 45 / 30 = 29, so a day runs from slot 0 to
            // slot 47. Model "3" uses one slot per hour, 0 to 23.
            currentTimeIndex = hour * 2 + minute / 30;
        }

        // Shows the cached data for this thermostat straight away, before the first poll answers.
        // A null entry is ignored by onGetTherDatasSuccess.
        Room196Bean bean196 = GloabalBean.getInstance().getRoom196Bean(ParamsMapUtils.getCurrentTherId());
        onGetTherDatasSuccess(bean196);

        // The drawable has to be set before getDrawable is cast. The cast throws unless the
        // resource inflates to an AnimationDrawable.
        ivBattery.setImageResource(R.drawable.anim_flicker);
        animFlicker = (AnimationDrawable) ivBattery.getDrawable();
        animFlicker.start();


    }

    /**
     * Maps model codes "3", "5", "7" and "10" to their own types; any other code falls back to the
     * 196 type.
     */
    private ThermostatType getTherType(String thModelS) {
        ThermostatType TherType = ThermostatType.THERMOSTAT_TYPE_196;

        switch (thModelS) {

            case "3":
                TherType = ThermostatType.THERMOSTAT_TYPE_177;
                break;
            case "5":
                TherType = ThermostatType.THERMOSTAT_TYPE_196;
                break;
            case "7":
                TherType = ThermostatType.THERMOSTAT_TYPE_177_NEW;
                break;
            case "10":
                TherType = ThermostatType.THERMOSTAT_TYPE_197_NA;
                break;
            default:
                TherType = ThermostatType.THERMOSTAT_TYPE_196;
                break;
        }


        return TherType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thermostat_196;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        // Both arrows report to onLongPress, which tells them apart by view id.
        upScheduler = new LongPressScheduler(btUp, this, 500L);
        DownScheduler = new LongPressScheduler(btDown, this, 500L);
        ivMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                // The boolean passed to the mode picker is true only when the boiler model is "2"
                // and the boiler is online.
                WorkModeFragment.newInstance(bean.getBoiler().getModel().equals("2") && bean.getBoiler().getOnline() == 1, thModelS).show(getFragmentManager(), "WorkModeFragment");
            }
        });
        advanceSwitch.setOnClickSwitchListener(new AdvanceSwitch.OnClickSwitchListener() {
            @Override
            public void onClickSwitch(boolean isOn) {
                if (bean == null) return;
                // The pause comes before the local change, so poll results still carrying the old
                // advance flag stay off the screen for ten seconds.
                UIPause();
                bean.setAdvance(isOn ? 1 : 0);
                // Redraws the switch, the booster icon and the target temperature from the changed
                // bean before the request goes out.
                showAdvanceFastSwitch(bean);
                mPresenter.setAdvance(ParamsMapUtils.setAdvanceParams(isOn ? 1 : 0));
            }
        });


        ivKeyboardSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean == null) return;
                // Passes the frost, economy and comfort targets in that order, then the unit and
                // the model code.
                AdjustT1T2T3Fragment.newInstance(
                        bean.getFrost_temp(),
                        bean.getEconomy_temp(),
                        bean.getComfort_temp(),
                        bean.getUnit()
                        , thModelS
                ).show(getFragmentManager(), "T1T2T3");
            }
        });


    }

    @Override
    protected void onHandleEvent(BaseEvent event) {
        super.onHandleEvent(event);
        if (event instanceof ModeEvent) {
            ModeEvent modeEvent = (ModeEvent) event;
            // Pausing before the mode request keeps polls that still report the old mode from
            // undoing the redraw below.
            UIPause();
            mPresenter.setMode(ParamsMapUtils.setModeParams(modeEvent.getMode()));
            bean.setMode(modeEvent.getMode());
            showMode(bean);
            showTargetTemperature(bean);

            // Mode 2 (away; DHW on model "3") also sends a holiday end time.
            if (modeEvent.getMode() == 2 && !thModelS.equals("3")) {
                ToastUtils.ShowToast(this, getString(R.string.room_holiday_mode_notify));
                // holiday ends at the next local midnight, in seconds
                long currentTime = System.currentTimeMillis();
                TimeZone timeZone = TimeZone.getDefault();
                // getRawOffset leaves out daylight saving, so an hour is added while daylight time
                // is in effect now.
                int offset = timeZone.getRawOffset();
                if (timeZone.inDaylightTime(new Date())) {
                    offset += 3600 * 1000;
                }
                // Subtracts the time since local midnight and adds a day. Example: with an offset of
                // +1 h at 23:30 UTC (00:30 local), 30 min are taken off and a day added, giving
                // 23:00 UTC of the next day, the next local midnight. Dividing by 1000 gives seconds.
                long endTime = (currentTime - ((currentTime + offset) % 86400000L) + 86400000L) / 1000;
                mPresenter.setHolidayEndTime(ParamsMapUtils.setHolidayParams(endTime));
            }
        } else if (event instanceof TempEvent) {
            // Applies the three edited targets locally, then uses the same delayed send as the
            // arrow buttons.
            UIPause();
            TempEvent tempEvent = (TempEvent) event;
            Log.d(TAG, " Comfort_temp = " + tempEvent.getCenComfort() + " Economy_temp = " + tempEvent.getCenEconomic() + "Frost_temp = " + tempEvent.getCenFrost());
            bean.setComfort_temp(tempEvent.getCenComfort());
            bean.setEconomy_temp(tempEvent.getCenEconomic());
            bean.setFrost_temp(tempEvent.getCenFrost());
            showTargetTemperature(bean);

            // Goes through the three-second timer rather than sending at once, so an edit here and
            // arrow presses made close to it end up in one send.
            UpdateTemp();
        } else if (event instanceof UnitEvent) {
            // The unit picked in the drawer's dialog is sent for this thermostat.
            Map<String, String> params = ParamsMapUtils.unitParams("" + ((UnitEvent) event).getUnit());
            params.put("thermostat_id", ParamsMapUtils.getCurrentTherId());
            mPresenter.setTempUnit(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loading dialog is hidden by the first poll result or by showErrorWithStatus.
        ShowLoadingDialog("");
        // interval(0, 20, SECONDS) fires at once and then every 20 seconds. No scheduler is given,
        // so RxJava runs it on its computation scheduler and the presenter call starts off the
        // main thread.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long along) {
                        mPresenter.getRoomData196();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart creates a new subscription each time, so cancelling it here keeps repeated
        // starts from stacking timers.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending pause reset, temperature send or re-fetch, so none of them runs after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        upScheduler.release();
        DownScheduler.release();
    }


    /**
     * Each call posts its own reset to true after 10000 ms on mHandler. Clearing mHandler's
     * callbacks cancels the reset too, which is why onLongPress calls UIPause again right after
     * clearing.
     */
    private void UIPause() {
        UIrefreshAllow = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIrefreshAllow = true;
            }
        }, 10000);
    }

    @Override
    public void onGetTherDatasSuccess(Room196Bean bean) {
        if (isFinishing() || bean == null) {
            return;
        }

        progressBar.setVisibility(View.GONE);
        HideLoadingDialog();
        // Cached even while paused, so the next onInitView starts from the newest data.
        GloabalBean.getInstance().setRoom196Bean(ParamsMapUtils.getCurrentTherId(), bean);
        if (!UIrefreshAllow) {
            return;
        }
        this.bean = bean;
        unit = bean.getUnit();
        // The slot of now, so that a screen left open past a half hour reads the program's current slot.
        Calendar calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        currentTimeIndex = thModelS.equals("3") ? calendar.get(Calendar.HOUR_OF_DAY)
                : calendar.get(Calendar.HOUR_OF_DAY) * 2 + calendar.get(Calendar.MINUTE) / 30;

        tvTempNow.setText(bean.getCurrent_temp());
        // With the boiler as source, the weather panel shows only when the reported value is
        // non-empty. For the network source, onGetWeatherSuccess sets the panel instead.
        if (weatherFrom == TEMP_FROM_BOILER) {
            tvTempOut.setText(bean.getTempOut());
            rlWeather.setVisibility(TextUtils.isEmpty(bean.getTempOut()) ? View.GONE : View.VISIBLE);


        }
        tvCity.setText(bean.getCity());
        tvCountry.setText(bean.getCountry());

        // City and country appear only when getTempSrc() is 2. INVISIBLE keeps their space in the
        // layout.
        tvCity.setVisibility(bean.getTempSrc() == 2 ? View.VISIBLE : View.INVISIBLE);
        tvCountry.setVisibility(bean.getTempSrc() == 2 ? View.VISIBLE : View.INVISIBLE);

        // The status icon is green when getCmd_stand_status() is 0 and yellow otherwise.
        ivUpdateStatus.setImageResource(bean.getCmd_stand_status() == 0 ? R.drawable.updateing_green : R.drawable.updateing_yellow);
        ivError.setVisibility(bean.getBoiler().getError().getStatus() == 1 ? View.VISIBLE : View.GONE);
        // %02d pads to two digits, so code 7 shows as A07. The text and the error icon are visible
        // only while the error status is 1.
        tvBoilerErrorCode.setText(String.format("A%02d", bean.getBoiler().getError().getCode()));
        tvBoilerErrorCode.setVisibility(bean.getBoiler().getError().getStatus() == 1 ? View.VISIBLE : View.GONE);

        ivBattery.setVisibility(bean.getBattery_power() == 1 ? View.VISIBLE : View.GONE);

        tvUnitTarget.setText(unit == 0 ? "°C" : "°F");
        tvUnitOutdoor.setText(unit == 0 ? "°C" : "°F");
        tvUnitCurrent.setText(unit == 0 ? "°C" : "°F");

        showMode(bean);
        showTargetTemperature(bean);
        showRunningStatus(bean);
        // Requested on each accepted update, so a change of outdoor source takes effect within one
        // poll.
        mPresenter.getOutTempDependency();
    }

    @Override
    public void onGetProgram196Success(ProgramRespone bean) {

    }

    @Override
    public void onGetWeatherSuccess(WeatherBean bean) {
        if (isFinishing()) {
            return;
        }
        // Uses the unit from the latest accepted room update. A reading of "0" is treated as no
        // data and hides the panel.
        tvTempOut.setText(bean.getTemperature(unit));
        if (bean.getTemperature(unit).equals("0")) {
            rlWeather.setVisibility(View.GONE);
        } else {
            rlWeather.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetWeatherFail(String msg) {
        if (isFinishing()) {
            return;
        }
        rlWeather.setVisibility(View.GONE);
    }

    @Override
    public void onGetOutTempDepSuccess(OutTempDepBean bean) {
        if (isFinishing()) {
            return;
        }
        setOutTempDep(bean);
    }

    private void setOutTempDep(OutTempDepBean bean) {
        // Stores the source for later room updates. Source 1 needs no request here because
        // onGetTherDatasSuccess reads that value from the room data.
        weatherFrom = bean.getSources();

        if (weatherFrom == TEMP_FROM_NET) {
            mPresenter.getWeatherInfo();
        }
        if (weatherFrom == TEMP_DONOT_GET) {
            rlWeather.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetRoomListSuccess(WiFiBoxRespone bean) {
        if (isFinishing() || bean == null) {
            return;
        }
        // Only caches the room list globally; nothing on this screen is redrawn.
        GloabalBean.getInstance().setWiFiBoxRespone(bean);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }
        // Hides both progress indicators on any presenter error so a failed request does not leave
        // them showing. The displayed data stays as it was.
        progressBar.setVisibility(View.GONE);
        HideLoadingDialog();
    }

    private void showMode(Room196Bean bean) {

        // Model "3" numbers modes 0 program, 1 party, 2 DHW, 3 off. The others use 0 program, 1
        // manual, 2 away, 3 party, 4 off, 5 DHW. Unknown numbers leave the display unchanged.
        if (thModelS.equals("3")) {
            onOld177ModeChange(bean);
        } else {
            onModeChange(bean);
        }

    }

    private void onOld177ModeChange(Room196Bean bean) {

        switch (bean.getMode()) {
            case 0:
                // Programmed
                switchToProgram(bean);
                break;
            case 1:
                // Party
                switchToParty();
                break;
            case 2:
                // DHW
                switchToDHW();
                break;
            case 3:
                // Off
                switchToOff();
                break;
            default:
                break;
        }
    }

    private void onModeChange(Room196Bean bean) {

        switch (bean.getMode()) {
            case 0:
                // Programmed
                switchToProgram(bean);
                break;
            case 1:
                // Manual
                ivMode.setImageResource(R.drawable.hand2);
                tvMode.setText(getString(R.string.room_manual_mode));
                llHolidayTimer.setVisibility(View.GONE);
                tempAdjust.setVisibility(View.VISIBLE);
                llAddition.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Out
                ivMode.setImageResource(R.drawable.out2);
                tvMode.setText(getString(R.string.room_away_mode));
                llAddition.setVisibility(View.INVISIBLE);
                tempAdjust.setVisibility(View.VISIBLE);
                // Away mode shows the time left until the holiday end instead of always hiding the
                // timer.
                updateHolidayUI(bean);
                break;
            case 3:
                // Party
                switchToParty();
                break;
            case 4:
                // Off
                switchToOff();
                break;
            case 5:
                // DHW
                switchToDHW();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the temperature adjuster along with the holiday timer and the program panel, as
     * switchToDHW does. switchToParty differs only in keeping the adjuster visible.
     */
    private void switchToOff() {
        ivMode.setImageResource(R.drawable.sw2);
        tvMode.setText(getString(R.string.room_off_mode));
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.INVISIBLE);
        tempAdjust.setVisibility(View.INVISIBLE);
    }

    private void switchToParty() {
        ivMode.setImageResource(R.drawable.jh2);
        tvMode.setText(getString(R.string.room_party_mode));
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.INVISIBLE);
        tempAdjust.setVisibility(View.VISIBLE);
    }

    private void switchToDHW() {
        ivMode.setImageResource(R.drawable.dhw_copia);
        tvMode.setText(getString(R.string.room_dhw_mode));
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.INVISIBLE);
        tempAdjust.setVisibility(View.INVISIBLE);
    }

    /**
     * Labels the mode with the temperature mode of the current slot. This is the only branch that
     * makes the advance panel llAddition visible.
     */
    private void switchToProgram(Room196Bean bean) {
        ivMode.setImageResource(R.drawable.zd2);
        tempAdjust.setVisibility(View.VISIBLE);
        // Any status code other than 1 or 2 is labelled as frost, the same as code 0.
        int statusCode = bean.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);
        switch (statusCode) {
            case 0:
                tvMode.setText(getString(R.string.room_auto_frost));
                break;
            case 1:
                tvMode.setText(getString(R.string.room_auto_economy));
                break;
            case 2:
                tvMode.setText(getString(R.string.room_auto_comfort));
                break;
            default:
                tvMode.setText(getString(R.string.room_auto_frost));
                break;
        }
        ivAdvancedBooster.setVisibility((bean.getAdvance() == 1 || bean.getBooster() == 1) ? View.VISIBLE : View.GONE);

        showAdvanceFastSwitch(bean);

        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.VISIBLE);
    }

    private void updateHolidayUI(Room196Bean bean) {
        // The end time is treated as epoch seconds, matching what the mode-2 branch of
        // onHandleEvent sends. For example, 9000 s left gives 2 h and 30 min, shown as 02h:30m.
        // Hours do not wrap at 24, so three days show 72h:00m.
        final long diff = bean.getHoliday_end_time() - System.currentTimeMillis() / 1000;
        if (diff > 0) {
            int hours = (int) (diff / 3600);
            int minutes = (int) (diff % 3600) / 60;
            String info = (hours < 10 ? "0" : "") + hours + "h:" + (minutes < 10 ? "0" : "") + minutes + "m";
            tvHolidayTimer.setText(info);
            llHolidayTimer.setVisibility(View.VISIBLE);
        } else {
            llHolidayTimer.setVisibility(View.GONE);
        }
    }

    private void showAdvanceFastSwitch(Room196Bean bean) {
        showAdvanceFastSwitchStatus(bean);
        showSwitchTime(bean);
    }

    private void showSwitchTime(Room196Bean bean) {
        // data[0] is a day from 0 to 6 and data[1] a slot. If they equal the current day and slot,
        // the label is cleared. With half-hour slots, slot 29 on another day shows that day's name
        // and 14:30, and slot 16 today shows 8:00.
        int[] data = bean.getNextRealProgramDataChangePoint(currentDay, currentTimeIndex);
        String day;
        int dayNum = data[0];
        int timeIndex = data[1];

        switch (dayNum) {
            case 0:
                day = getString(R.string.public_sunday);
                break;
            case 1:
                day = getString(R.string.public_monday);
                break;
            case 2:
                day = getString(R.string.public_tuesday);
                break;
            case 3:
                day = getString(R.string.public_wednesday);
                break;
            case 4:
                day = getString(R.string.public_thursday);
                break;
            case 5:
                day = getString(R.string.public_friday);
                break;
            case 6:
                day = getString(R.string.public_saturday);
                break;
            // Day numbers outside 0 to 6 fall back to Sunday's name.
            default:
                day = getString(R.string.public_sunday);
                break;
        }

        if (dayNum == currentDay && timeIndex == currentTimeIndex) {
            advanceSwitch.setNextChangeTime("");
        } else if (thModelS.equals("3")) {      // 177 旧版本
            if (dayNum == currentDay) {
                advanceSwitch.setNextChangeTime(timeIndex + ":00");
            } else {
                advanceSwitch.setNextChangeTime(day + " " + timeIndex + ":00");
            }
        } else {
            // Even slots start on the hour and odd slots at half past; timeIndex / 2 is the hour,
            // with no zero padding.
            if (timeIndex % 2 == 0) {
                if (dayNum == currentDay) {
                    advanceSwitch.setNextChangeTime(timeIndex / 2 + ":00");
                } else {
                    advanceSwitch.setNextChangeTime(day + " " + timeIndex / 2 + ":00");
                }
            } else {
                if (dayNum == currentDay) {
                    advanceSwitch.setNextChangeTime(timeIndex / 2 + ":30");
                } else {
                    advanceSwitch.setNextChangeTime(day + " " + timeIndex / 2 + ":30");
                }
            }
        }
    }

    private void showAdvanceFastSwitchStatus(Room196Bean bean) {
        // Gives the switch the advance flag, the program value at the current day and slot, and
        // the advance target temperature, then refreshes the booster icon and the target display
        // to match.
        int advanceTarget = bean.getAdvanceTargetTemp(currentDay, currentTimeIndex);
        advanceSwitch.setStatus(bean.getAdvance() == 1,
                bean.getProgram().get(currentDay).get(currentTimeIndex),
                advanceTarget);
        ivAdvancedBooster.setVisibility((bean.getAdvance() == 1 || bean.getBooster() == 1) ? View.VISIBLE : View.GONE);
        showTargetTemperature(bean);
    }

    private void showTargetTemperature(Room196Bean bean) {
        // The current slot's temperature mode picks the target shown: 0 frost, 1 economy, 2
        // comfort. tempUp and tempDown map these to T1, T2 and T3. Other codes leave the icon and
        // text unchanged.
        int tempMode = bean.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);
        switch (tempMode) {
            case 0:
                // Frost
                ivTempMode.setImageResource(R.drawable.frost_copia);
                tvTempTarget.setText(bean.getFrost_temp());
                break;
            case 1:
                // Economy
                ivTempMode.setImageResource(R.drawable.luna_copia);
                tvTempTarget.setText(bean.getEconomy_temp());
                break;
            case 2:
                // Comfort
                ivTempMode.setImageResource(R.drawable.sole_copia);
                tvTempTarget.setText(bean.getComfort_temp());
                break;
            default:
                break;
        }
    }

    private void showRunningStatus(Room196Bean bean) {
        // Season 1 is heating and any other value is cooling, which shows the cooling icon. Boiler
        // model "2" adds two heating cases: heating disabled is shown in grey, and an active hot
        // water demand counts as heating.
        if (bean.getBoiler().getModel().equals("2")) {
            if (bean.getSeason() == 1) {
                ivCooling.setVisibility(View.INVISIBLE);
                if (bean.getHeating_enable() == 0) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_heating_disable);
                } else if (bean.getHeating_status() == 1 || bean.getDhw_active() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_heating);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            } else {
                ivCooling.setVisibility(View.VISIBLE);
                if (bean.getHeating_status() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_cooling);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            }
        } else {
            if (bean.getSeason() == 1) {    // Heating
                ivCooling.setVisibility(View.INVISIBLE);
                if (bean.getHeating_status() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_heating);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            } else {
                ivCooling.setVisibility(View.VISIBLE);
                if (bean.getHeating_status() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_cooling);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            }
        }

        // Runs after the branches above, so model "3" never shows the cooling icon whatever the
        // season.
        if (thModelS.equals("3")) {      // 177 旧版本
            ivCooling.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onLongPress(View view, int longPressAction) {
        if (bean == null) {
            return;
        }
        LogUtil.d(this.TAG, "onLongPress: " + longPressAction);
        if (longPressAction == LongPressScheduler.RELEASE) {
            UpdateTemp();
        } else {
            mHandler.removeCallbacksAndMessages(null);
            UIPause();
            // The view id sets the direction; reports from any other view change nothing.
            switch (view.getId()) {
                case R.id.ivUp:
                    tempUp();
                    break;
                case R.id.ivDown:
                    tempDown();
                    break;
            }
        }
    }

    private void UpdateTemp() {
        // The yellow icon marks values not yet sent. removeCallbacks before postDelayed keeps a
        // single pending send, so edits closer than three seconds restart the wait and only the
        // last state of bean goes out.
        ivUpdateStatus.setImageResource(R.drawable.updating_yellow);
        mHandler.removeCallbacks(setTempRun);
        mHandler.postDelayed(setTempRun, 3000);
    }

    private void tempUp() {
        // The slot's temperature mode picks which target moves: 0 is T1, 1 is T2, 2 is T3. Any
        // other code changes nothing but still redraws.
        int tempMode = bean.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);
        switch (tempMode) {
            case 0:
                bean.TempUp("T1");
                break;
            case 1:
                bean.TempUp("T2");
                break;
            case 2:
                bean.TempUp("T3");
                break;
        }
        showTargetTemperature(bean);
    }

    private void tempDown() {
        // Same mapping as tempUp, stepping the chosen target down.
        int tempMode = bean.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);
        switch (tempMode) {
            case 0:
                bean.TempDown("T1");
                break;
            case 1:
                bean.TempDown("T2");
                break;
            case 2:
                bean.TempDown("T3");
                break;
        }
        showTargetTemperature(bean);
    }

    /**
     * Reads bean when it runs, not when it was posted. Sends T3 as index 2 and T2 as index 1, then
     * T1 as index 0 except on models "7" and "3". The progress bar stays visible until the next
     * room data or an error arrives.
     */
    private Runnable setTempRun = new Runnable() {
        public void run() {
            LogUtil.d(TAG, "setTempRun run1234566....");
            mPresenter.setTemperature(ParamsMapUtils.setTemperatureParams(2, bean.getTemp("T3")));
            mPresenter.setTemperature(ParamsMapUtils.setTemperatureParams(1, bean.getTemp("T2")));
            if (!thModelS.equals("7") && !thModelS.equals("3")) {      // these models have no frost temperature
                Log.d(TAG, " setTempRun setFrostTemp");
                mPresenter.setTemperature(ParamsMapUtils.setTemperatureParams(0, bean.getTemp("T1")));
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    };



    /**
     * Posted by getRoomData196. Clearing mHandler's callbacks in onLongPress or onDestroy also
     * drops a pending re-fetch.
     */
    private Runnable getRoomDataRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.getRoomData196();
        }
    };



    ///  菜单
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the room menu. Its muSetting item toggles the right drawer in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button closes this screen. muSetting opens the drawer when it is closed and
            // closes it when it is open.
            case android.R.id.home:
                finish();
                return true;
            case R.id.muSetting:
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /// 右侧抽屉界面
    @OnClick({
            R.id.muRefresh,
            R.id.muLogOut,
            R.id.muSetting,
            R.id.muSchedule,
            R.id.muCoolSchedule,
            R.id.muMoreSet,
            R.id.muUnit
    })
    void onclick(View view) {
        // Closes the drawer before acting on the chosen entry, so the dialog or screen opens while
        // the drawer slides away.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (view.getId()) {
            case R.id.muUserInfo:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent);
                break;
            case R.id.muWifiSet:
                Intent wifiSetIntent = new Intent();
                wifiSetIntent.setClass(getApplicationContext(), CustomizedActivity.class);
                startActivity(wifiSetIntent);
                break;
            case R.id.muLogOut:
                showLogoutDialog();
                break;
            case R.id.muRefresh:
                // Fetches at once, without the one-second delay used after writes, and shows the
                // loading dialog until the result or an error arrives.
                mPresenter.getRoomData196();
                ShowLoadingDialog("");
                break;

            case R.id.muUnit:
                if (bean != null) {
                    // The unit and rename dialogs open only once bean is set.
                    new SetTempUnitDialog(this, bean.getUnit()).show();
                }
                break;
            case R.id.muSetting:
                if (bean != null) {

                    new RoomNameDialog(this, roomName, ParamsMapUtils.getCurrentTherId(), mPresenter).show();
                }

                break;
            case R.id.muSchedule:         ///进入 温度曲线界面
                if (bean != null) {
                    Intent programIntent = new Intent();
                    // Model "7" and model "3" each open their own schedule screen, and all other
                    // models use the 196 screen, which also gets a centigrade flag derived from
                    // unit. The "CEN" extra carries the unit for every model.
                    if (thModelS.equals("7")) {
                        programIntent.setClass(this, Program177.class);
                    } else if (thModelS.equals("3")) {      // 177 旧版本
                        programIntent.setClass(this, Program177NoBg.class);
                    } else {
                        programIntent.setClass(this, Program196LandUI2.class);
                        programIntent.putExtra("centigrade", unit == 0);
                    }
                    programIntent.putExtra("CEN", bean.getUnit());
                    startActivity(programIntent);
                }
                break;
            case R.id.muCoolSchedule:  //cool interval program
                Intent coolProgramIntent = new Intent(this, Program197CoolUI.class);
                startActivity(coolProgramIntent);
                break;
            case R.id.muMoreSet:
                // When debug is set the settings screen opens directly; otherwise a password
                // dialog comes first.
                if (debug) {
                    Intent settingIntent = new Intent();
                    settingIntent.setClass(this, Setting.class);
                    startActivity(settingIntent);
                } else {
                    new EnterPwdDialog(this, Setting.class).show();
                }
                break;


        }
    }
    /**
     * Each write confirmation from here on schedules a re-fetch one second later through
     * getRoomData196, so the screen ends up showing what the device reports.
     */
    @Override
    public void onSetModeSuccess() {
        getRoomData196();
    }

    @Override
    public void changeRoomNameSuccess() {
        getRoomData196();
        // A rename also reloads the thermostat info, so the title and the stored name follow the
        // change.
        mPresenter.getThermostatsInfo();
    }

    @Override
    public void setHolidayEndTimeSuccess() {
        getRoomData196();
    }

    @Override
    public void setRoomTempSuccess() {
        getRoomData196();
    }

    @Override
    public void setFrostTempSuccess() {
        getRoomData196();
    }

    @Override
    public void setCEFTempSuccess() {
        getRoomData196();
    }

    @Override
    public void setTempUnitSuccess() {
        getRoomData196();
    }

    @Override
    public void setSeasonMenuSuccess() {
        getRoomData196();
    }

    @Override
    public void setSeasonSuccess() {
        getRoomData196();
    }

    @Override
    public void setTempProgramSuccess() {
        getRoomData196();
    }

    @Override
    public void setTempSuccess() {
        getRoomData196();
    }

    @Override
    public void getThermostatInfoSuccess(ThermostatsInfoBean bean) {
        if (isFinishing()) {
            return;
        }
        Log.d(TAG, " getThermostatInfoSuccess name = " + bean.getName() + " id = " + bean.getId());
        // roomName changes too, so the next rename dialog opens with the new name.
        roomName = bean.getName();
        tvTitle.setText(roomName);
        SharedPreferenceUtils.setStringData("name", roomName);
        SharedPreferenceUtils.setStringData("therId", bean.getId());
    }

    /**
     * Delays the re-fetch by one second after a write, and skips it once the activity is
     * finishing.
     */
    private void getRoomData196() {
        if (isFinishing()) {
            return;
        }
        mHandler.postDelayed(getRoomDataRunnable, 1000);
    }

}
