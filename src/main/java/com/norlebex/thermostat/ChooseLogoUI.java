/*
 * Main screen shown after login, with entries for the rooms (thermostats), the boiler and the
 * Wi-Fi box, plus a side drawer menu. onInitView asks the presenter for room and boiler data and
 * seeds the outside-temperature settings from stored address values, and onEvent fetches the
 * outside-temperature source. From onResume until onStop a timer asks for the box's device list
 * every 20 seconds. The presenter answers through the on...Success and showErrorWithStatus
 * callbacks. ongetDevicesSuccess keeps the latest device list in wiFiBoxRespone and sets which
 * entries are visible, and the click handler reads that same list to decide where each tap leads.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.dialog.OutTempSourceDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ChooseLogoPresenter;
import com.norlebex.mvp.view.ChooseLogoView;
import com.norlebex.utils.CountryUtils;
import com.norlebex.wificonfig.CustomizedActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.LogUtil;

public class ChooseLogoUI extends CommonActivity<CommonLogic, ChooseLogoPresenter> implements ChooseLogoView {
  /**
   * These view fields are assigned by the view binder and set to null again by its unbind.
   */
  @Bind(R.id.ivRoomChoice) ImageView ivRoomChoice;
  @Bind(R.id.rlRoom) RelativeLayout rlRoom;
  @Bind(R.id.ivBoilerChoice) ImageView ivBoilerChoice;
  @Bind(R.id.tvRoomChoice) TextView tvRoomChoice;
  @Bind(R.id.tvBoilerChoice) TextView tvBoilerChoice;
  @Bind(R.id.tvWiFiBox) TextView tvWiFiBox;
  @Bind(R.id.llBoiler) LinearLayout llBoiler;
  @Bind(R.id.llWiFiBox) LinearLayout llWiFiBox;
  @Bind(R.id.llLowPower) LinearLayout llLowPower;
  // 侧滑菜单布局View
  @Bind(R.id.drawer) DrawerLayout mDrawerLayout;
  @Bind(R.id.right_drawer) View mFragmentContainerView;
  // 周期运行 - 20s请求一次接口
  private Subscription subscription;
  /**
   * Latest device list from the poll, null until the first ongetDevicesSuccess; until then taps on
   * the room, boiler and Wi-Fi box entries do nothing, because each of those paths checks for null
   * through the helpers or directly.
   */
  private WiFiBoxRespone wiFiBoxRespone;
  /**
   * Starts with the stored address values and is replaced whole by the server's copy in
   * onGetOutTempSourceSuccess; it is what the outside-temperature dialog opens with.
   */
  private OutTempDepBean outTempDepBean;

  /**
   * 是否收到了退出的消息
   *
   * @param intent
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the new intent. Calling equalsIgnoreCase on the literal
    // means a missing "Logout" extra (null) counts as false instead of throwing.
    setIntent(intent);
    if ("true".equalsIgnoreCase(getIntent().getStringExtra("Logout"))) {
      Intent loginIntent = new Intent();
      loginIntent.setClass(getApplicationContext(), LoginUI.class);
      startActivity(loginIntent);
      finish();
    }
  }

  @Override protected int getActionBarTitle() {
    return 0;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_choose_logo;
  }

  @Override protected BaseView getView() {
    return this;
  }

  @Override protected void onInitView(Bundle savedInstanceState) {
    setToolbarImageVisibility(View.VISIBLE);
    // 获取恒温器信息数据
    mPresenter.getRoomData196();
    // 获取锅炉相关信息
    mPresenter.getBoilerData();
    // Each address value falls back to "" when nothing is stored, so the dialog gets empty strings
    // rather than nulls.
    outTempDepBean = new OutTempDepBean();
    String address = SharedPreferenceUtils.getStringData("address", "");
    String city = SharedPreferenceUtils.getStringData("city", "");
    String country = SharedPreferenceUtils.getStringData("country", "");
    String postcode = SharedPreferenceUtils.getStringData("postcode", "");
    outTempDepBean.setAddress(address);
    outTempDepBean.setCity(city);
    outTempDepBean.setCountry(country);
    outTempDepBean.setPostcode(postcode);
  }

  @Override protected void onEvent() {
    // 获取外部温度来源
    ShowLoadingDialog("");
    mPresenter.getOutTempSource();
  }

  @Override protected void onResume() {
    super.onResume();
    // 20s请求一次接口 - 获取Devices. A resume without a stop (only paused) ends the running poll first.
    if (subscription != null) subscription.unsubscribe();
    // interval(0, 20, SECONDS) fires at once and then every 20 seconds on RxJava's computation
    // scheduler, so getDevicesOnBox is called off the main thread. Ticks are skipped once the
    // activity is finishing.
    subscription = Observable.interval(0, 20, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
      @Override public void call(Long aLong) {
        if (!isFinishing() && mPresenter != null) {
          mPresenter.getDevicesOnBox();
        }
      }
    });
  }

  @Override protected void onStop() {
    super.onStop();
    // Together with the unsubscribe in onResume, this keeps at most one poll running, and only
    // while the activity is visible.
    subscription.unsubscribe();
  }

  // 视图的点击事件
  @OnClick({
      R.id.rlRoom, R.id.llBoiler, R.id.llWiFiBox, R.id.muUserInfo, R.id.muSyncTime, R.id.muAppInfo,
      R.id.muManual, R.id.muLogOut, R.id.muWifiSet, R.id.muConnect, R.id.muExTempManagement
  }) void onclick(View view) {
    // 如果侧滑菜单展开了，就先关闭侧滑菜单
    if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
      mDrawerLayout.closeDrawer(mFragmentContainerView);
    }
    switch (view.getId()) {
      // 点击房间，进入房间界面
      case R.id.rlRoom:
        // With more than one thermostat online, the room list opens. With exactly one, that room
        // opens directly. With none, nothing happens. For example, online flags [1, 0, 1] give a
        // count of 2, so RoomListUI opens.
        if (ThermostatOnlineCount(wiFiBoxRespone) > 1) {//在线恒温器大于1个
          Intent intent = new Intent();
          intent.setClass(this, RoomListUI.class);
          startActivity(intent);
          Toast.makeText(getApplicationContext(), R.string.room_and_boiler_choose_enter_room_notice, Toast.LENGTH_LONG).show();
        } else if (ThermostatOnlineCount(wiFiBoxRespone) == 1) {
          // 当只有一个在线房间，存储第一个在线恒温器id，type值
          SharedPreferenceUtils.setStringData("therId", getOnlineID(wiFiBoxRespone));
          SharedPreferenceUtils.setStringData("name", getOnlineName(wiFiBoxRespone));
          SharedPreferenceUtils.setStringData("therType", getOnlineType(wiFiBoxRespone));
          Intent intent = new Intent();
          intent.setClass(this, RoomUI196.class);
          startActivity(intent);
          Toast.makeText(getApplicationContext(), R.string.room_and_boiler_choose_enter_room_notice, Toast.LENGTH_LONG).show();
        }
        break;
      // 用户选择锅炉图标 - 锅炉界面
      case R.id.llBoiler:
        if (hasBoiler(wiFiBoxRespone)) {
          // canControl is true only when no thermostat is online, and that includes an empty
          // thermostat list: a count above zero already implies a non-empty list.
          boolean canControl = !(wiFiBoxRespone.getThermostat().size() > 0 &&
              ThermostatOnlineCount(wiFiBoxRespone) > 0);
          Intent intent = new Intent();
          intent.putExtra("canControl", canControl);
          intent.setClass(this, BoilerUI.class);
          startActivity(intent);
        }
        break;
      // WiFiBox界面
      case R.id.llWiFiBox:
        // The box itself is taken as always present in a non-null response; only its online flag
        // equal to 1 opens the Wi-Fi box screen.
        if (wiFiBoxRespone != null && wiFiBoxRespone.getBox().getOnline() == 1) {
          Intent intent = new Intent();
          intent.setClass(this, WiFiBoxUI.class);
          startActivity(intent);
        }
        break;
      case R.id.muUserInfo:
        Intent userInfoIntent = new Intent();
        userInfoIntent.setClass(getApplicationContext(), UserInfoUI.class);
        startActivity(userInfoIntent);
        break;
      // 外部温度来源( 互联网or锅炉?)
      case R.id.muExTempManagement:
        if (outTempDepBean != null) {
          // The last argument is true when the box reports no online boiler.
          OutTempSourceDialog outTempSourceDialog = OutTempSourceDialog.getInstance(this, outTempDepBean, !hasBoiler(wiFiBoxRespone));
          outTempSourceDialog.setListener(new OutTempSourceDialog.OnValueChangeListener() {
            @Override public void onValueChange(OutTempDepBean outTempDepBean) {
              // Uses the bean passed back by the dialog, which shadows the field; the field itself
              // is not updated here, and the server's value comes back through
              // onGetOutTempSourceSuccess. The sources value is turned into a string by appending
              // "".
              Map<String, String> params = new HashMap<String, String>();
              params.put("user_id", ParamsMapUtils.getUserId());
              params.put("wifi_box_id", ParamsMapUtils.getCurrentBoxId());
              params.put("token", ParamsMapUtils.getToken());
              params.put("temp_sources", outTempDepBean.getSources() + "");
              params.put("postcode", outTempDepBean.getPostcode());
              params.put("city", outTempDepBean.getCity());
              params.put("country", outTempDepBean.getCountry());
              params.put("address", outTempDepBean.getAddress());
              mPresenter.setOutTempSource(params);
            }
          });
          outTempSourceDialog.show();
        } else {
          LogUtil.d(TAG, "outTempDepBean==null");
        }
        break;
      case R.id.muConnect:
        try {
          Intent mailIntent = new Intent(Intent.ACTION_SEND);
          String[] email = {
              "customer-service@support.example"
          };
          mailIntent.putExtra(Intent.EXTRA_EMAIL, email);
          mailIntent.setType("*/*");
          String countryCode = CountryUtils.getCountryCode(this);
          String currentBoxId = ParamsMapUtils.getCurrentBoxId();
          String subject;
          // The subject gets the country code only when one is found, for example box id 42 with
          // country "IT" gives "ID WIFI: 42- IT". Any exception while building or starting the
          // chooser is printed, and the tap then does nothing.
          if (!TextUtils.isEmpty(countryCode)) {
            subject = "ID WIFI: " + currentBoxId + "- " + countryCode;
          } else {
            subject = "ID WIFI: " + currentBoxId;
          }
          mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
          startActivity(
              createEmailOnlyChooserIntent(this, mailIntent, "customer-service@support.example",
                  getResources().getString(R.string.public_please_choose_Email_app)));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      // 对时
      case R.id.muSyncTime:
        // cbDaylight is assigned after show() returns but before the positive button can be
        // pressed, because the button's onClick runs later on the main thread.
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_sync_time, null);
        new AlertDialog.Builder(this).setView(
            mView).setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          }
        }).setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            ShowLoadingDialog("");
            // The daylight-saving checkbox is sent as "1" when checked and "0" otherwise.
            mPresenter.SyncTime(ParamsMapUtils.syncTimeParams(cbDaylight.isChecked() ? "1" : "0"));
          }
        }).show();
        cbDaylight = (CheckBox) mView.findViewById(R.id.cbDaylight);
        break;
      case R.id.muManual:
        Intent manualIntent = new Intent(this, ManualActivity.class);
        startActivity(manualIntent);
        break;
      case R.id.muAppInfo:
        Intent appInfoIntent = new Intent();
        appInfoIntent.setClass(getApplicationContext(), AppInfoUI.class);
        startActivity(appInfoIntent);
        break;
      // 退出当前用户
      case R.id.muLogOut:
        showLogoutDialog();
        break;
      // 开启配置界面 - wifi配网工作
      case R.id.muWifiSet:
        Intent wifiSetIntent = new Intent();
        wifiSetIntent.setClass(getApplicationContext(), CustomizedActivity.class);
        // deviceId is added only once a device list has arrived; the "login" flag is always set.
        wifiSetIntent.putExtra("login", true);
        if (wiFiBoxRespone != null) {
          wifiSetIntent.putExtra("deviceId", wiFiBoxRespone.getBox().getId());
        }
        startActivity(wifiSetIntent);
        break;
      default:
        break;
    }
  }

  //create our own email chooser intent
  public static Intent createEmailOnlyChooserIntent(Context context, Intent source, String address, String title) {
    // Finds every activity that handles a mailto: SENDTO intent and makes a copy of the source
    // intent pinned to each of them. The first copy becomes the chooser's main target and the rest
    // are added as EXTRA_INITIAL_INTENTS, so the chooser lists only mail apps while still sending
    // the source's ACTION_SEND extras. With three mail apps, for example, one is the target and
    // two are initial intents. With none, it falls back to a plain chooser over the source.
    Stack<Intent> intents = new Stack<>();
    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(i, 0);
    for (ResolveInfo ri : activities) {
      Intent target = new Intent(source);
      target.setPackage(ri.activityInfo.packageName);
      target.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
      intents.add(target);
    }

    if (!intents.isEmpty()) {
      // Stack extends Vector, so remove(0) takes the first activity added, not the top of the
      // stack.
      Intent chooserIntent = Intent.createChooser(intents.remove(0), title);
      chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
      return chooserIntent;
    } else {
      return Intent.createChooser(source, title);
    }
  }

  //创建ToolBar上的Menu
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.room_just_menu, menu);
    return true;
  }

  /**
   * 当用户选择Menu中的某个菜单项时调用，
   * 不管哪个菜单项被选中，有个公共的回调来处理菜单选项。
   *
   * @param item 被选中的菜单项
   * @return true, if this method is handled, false, if you need bubble up.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // The home button closes this screen, and muSetting toggles the side drawer. Both report the
      // item as handled, and any other item goes to the superclass.
      case android.R.id.home:
        finish();
        return true;
      case R.id.muSetting:
        //打开设置界面 - 右侧Menu菜单的启动
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
          mDrawerLayout.closeDrawer(mFragmentContainerView);
        } else {
          mDrawerLayout.openDrawer(mFragmentContainerView);
        }
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override public void showErrorWithStatus(String message) {
    // Callbacks can arrive after finish(), so each one returns early instead of touching dialogs
    // or views.
    if (isFinishing()) return;
    HideLoadingDialog();
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  // 获取外部温度来源成功
  @Override public void onGetOutTempSourceSuccess(OutTempDepBean mOutTempDepBean) {
    if (isFinishing()) return;
    HideLoadingDialog();
    outTempDepBean = mOutTempDepBean;
  }

  // 主界面-获取Devices
  @Override public void ongetDevicesSuccess(WiFiBoxRespone respone) {
    if (isFinishing()) return;
    HideLoadingDialog();
    // The response is stored before the views change, so later taps act on the same data the
    // screen shows.
    wiFiBoxRespone = respone;
    //低电量提示
    llLowPower.setVisibility(needShowLowPower(respone) ? View.VISIBLE : View.GONE);
    //wifi box是否在线
    if (respone.getBox().getOnline() != 1) {
      llBoiler.setVisibility(View.GONE);
      llWiFiBox.setVisibility(View.VISIBLE);
      tvWiFiBox.setText(getString(R.string.room_and_boiler_wifi_box_not_connect));
      tvRoomChoice.setText(getString(R.string.room_and_boiler_wifi_box_not_connect));
    } else {
      if (ThermostatOnlineCount(respone) == 0 && !hasBoiler(respone)) {
        //词房间未配对，锅炉未配对
        llBoiler.setVisibility(View.GONE);
        llWiFiBox.setVisibility(View.VISIBLE);
        tvWiFiBox.setText(R.string.room_and_boiler_access_to_wifi_box);
        tvRoomChoice.setText(getString(R.string.room_and_boiler_thermostat_not_connect));
      } else {
        //词房间或者锅炉已配对，有房间或者没房间
        llBoiler.setVisibility(View.VISIBLE);
        llWiFiBox.setVisibility(View.GONE);
        tvRoomChoice.setText(ThermostatOnlineCount(respone) > 0 ?
            R.string.room_and_boiler_enter_room
            : R.string.room_and_boiler_thermostat_not_connect);
        tvBoilerChoice.setText(hasBoiler(respone) ? R.string.room_and_boiler_control_boiler
            : R.string.room_and_boiler_boiler_not_connect);
      }

    }
    // Second pass, which overrides the first. Without an online boiler, the boiler entry and its
    // text are hidden, and a GONE Wi-Fi box entry becomes INVISIBLE so it still takes up its
    // space. For example, a box online with one thermostat and no boiler ends with llBoiler GONE
    // and llWiFiBox INVISIBLE.
    if (!hasBoiler(respone)) {
      //没锅炉
      llBoiler.setVisibility(View.GONE);
      tvBoilerChoice.setVisibility(View.GONE);
      if (llWiFiBox.getVisibility() == View.GONE) {
        llWiFiBox.setVisibility(View.INVISIBLE);
      }
    } else {
      LogUtil.d("ongetDevicesSuccess>>>>>>>>>>>>>>", respone.getBoiler().getModel());
      // Model "1" hides the boiler text but keeps its space, and model "2" shows it; any other
      // model leaves the state set by the first pass.
      if (respone.getBoiler().getModel().equals("1")) {
        // 开关锅炉
        llBoiler.setVisibility(View.VISIBLE);
        tvBoilerChoice.setVisibility(View.INVISIBLE);
      } else if (respone.getBoiler().getModel().equals("2")) {
        // 智能锅炉
        llBoiler.setVisibility(View.VISIBLE);
        tvBoilerChoice.setVisibility(View.VISIBLE);
      }
    }
  }

  //获取锅炉数据 - 全局数据
  @Override public void onGetBoilerDataSuccess(BoilerData respone) {
    if (isFinishing()) return;
    // Kept in the GloabalBean singleton rather than in this activity.
    GloabalBean.getInstance().setBoilerData(respone);
  }

  //获取恒温器数据
  @Override public void onGetTherDatasSuccess(RoomDataBean bean) {
    if (isFinishing()) return;
    // Stored under the thermostat id that ParamsMapUtils reports as current when the callback
    // arrives.
    GloabalBean.getInstance().setRoomDataBean(ParamsMapUtils.getCurrentTherId(), bean);
  }

  //获取锅炉的技术数据
  @Override public void onGetBoilerTechnicalSuccess(BoilerTechBean bean) {
    if (isFinishing()) return;
    GloabalBean.getInstance().setBoilerTechBean(bean);
  }

  /** ****************************************************/
  //~ ~ 相关逻辑判断

  //wifi box有无锅炉
  private boolean hasBoiler(WiFiBoxRespone wiFiBoxRespone) {
    // Counts only a boiler whose online flag is 1; the box is taken to always return a boiler
    // object.
    return wiFiBoxRespone != null && wiFiBoxRespone.getBoiler().getOnline() == 1;
  }

  //锅炉是否为开关锅炉
  private boolean isSwitchBoiler(WiFiBoxRespone wiFiBoxRespone) {
    return wiFiBoxRespone != null && wiFiBoxRespone.getBoiler().getMode().equals("1");
  }

  //锅炉是否为智能锅炉
  private boolean isOTBoiler(WiFiBoxRespone wiFiBoxRespone) {
    return wiFiBoxRespone != null && wiFiBoxRespone.getBoiler().getMode().equals("2");
  }

  //在线的恒温器的数量
  private int ThermostatOnlineCount(WiFiBoxRespone wiFiBoxRespone) {
    // Only an online flag of exactly 1 counts, and a null response gives 0.
    int size = 0;
    if (wiFiBoxRespone != null) {
      List<BesmartThermostat> list = wiFiBoxRespone.getThermostat();
      for (BesmartThermostat b : list) {
        if (b.getOnline() == 1) {
          size++;
        }
      }
    }
    return size;
  }

  // 是否需要展示低电量：有恒温器且全部不在线
  private boolean needShowLowPower(WiFiBoxRespone wiFiBoxRespone) {
    // True only when there is at least one thermostat and none is online. For example, [0, 0]
    // gives true, [] gives false and [0, 1] gives false.
    if (wiFiBoxRespone != null && wiFiBoxRespone.getThermostat().size() >= 1) {
      List<BesmartThermostat> list = wiFiBoxRespone.getThermostat();
      for (BesmartThermostat b : list) {
        if (b.getOnline() == 1) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  //获取第一个在线恒温器的ID值
  private String getOnlineID(WiFiBoxRespone wiFiBoxRespone) {
    // Returns the id of the first online thermostat in list order, or "" when none is online or
    // the response is null.
    if (wiFiBoxRespone != null) {
      List<BesmartThermostat> list = wiFiBoxRespone.getThermostat();
      for (BesmartThermostat b : list) {
        if (b.getOnline() == 1) {
          return b.getId();
        }
      }
    }
    return "";
  }

  //第一个在线恒温器的name(名称)
  private String getOnlineName(WiFiBoxRespone wiFiBoxRespone) {
    if (wiFiBoxRespone != null) {
      List<BesmartThermostat> list = wiFiBoxRespone.getThermostat();
      for (BesmartThermostat b : list) {
        if (b.getOnline() == 1) {
          return b.getName();
        }
      }
    }
    return "";
  }

  // 第一个在线恒温器的type
  private String getOnlineType(WiFiBoxRespone wiFiBoxRespone) {
    String therType = "";
    if (wiFiBoxRespone != null) {
      List<BesmartThermostat> list = wiFiBoxRespone.getThermostat();
      for (BesmartThermostat b : list) {
        if (b.getOnline() == 1) {
          // Appending "" turns the model into a String whatever its type, and break keeps the
          // first online match.
          therType = b.getModel() + "";
          break;
        }
      }
    }
    return therType;
  }

  // 对时对话框中的夏令时选项
  private CheckBox cbDaylight;
}
