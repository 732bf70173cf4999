/*
 * Shows the thermostats reported by a Wi-Fi box and polls for them every 20 seconds while the
 * activity is started. Swiping a row lets the user rename or remove a thermostat, and tapping a
 * row opens its room screen. Each successful poll stores the response in the GloabalBean singleton
 * and refills modelList, which the adapter, the swipe handlers and the away/home switch all read.
 * Turning the switch on saves each thermostat's mode in shared preferences, sends new modes
 * through the presenter and pauses list refreshes for 10 seconds. Turning it off sends the saved
 * modes back. The presenter answers through the RoomListView callbacks implemented here.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norlebex.adpter.ThermostatsAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RoomListPresenter;
import com.norlebex.mvp.view.RoomListView;
import com.norlebex.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.ButtonUtils;

public class RoomListUI extends CommonActivity<CommonLogic, RoomListPresenter> implements RoomListView {


    @Bind(R.id.room_listview)
    SwipeMenuListView list;
    @Bind(R.id.llTop)
    RelativeLayout llTop;
    @Bind(R.id.ssAwayHome)
    SlideSwitch ssAwayHome;
    @Bind(R.id.roomListLayout)
    LinearLayout layout;
    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.right_drawer)
    View mFragmentContainerView;
    private ThermostatsAdapter adapter;
    private List<BesmartThermostat> modelList;
    /**
     * Whether away mode is on; it is loaded from and saved to the "awayHome" preference, so it
     * survives restarts.
     */
    private boolean awayHome;
    private Subscription subscription;
    private View footerView;
    private String roomName;
    private TextView tvEngineMark;
    private EditText etRoomName;
    private Handler mHandler;
    /**
     * Cleared by UIPause for 10 seconds; while it is false, poll results update the global
     * response but not the list.
     */
    public boolean UIrefreshAllow = true;
    /**
     * Set after the first successful list load; until then the switch listeners do nothing, so
     * toggling early cannot save or send modes for an empty list.
     */
    private boolean initialized = false;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        awayHome = SharedPreferenceUtils.getBooleanData("awayHome", false);
        mHandler = new Handler();
        modelList = new ArrayList<>();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Rows whose adapter view type is 1 get no swipe menu. All other rows get edit and
                // then delete, and that order produces the indexes 0 and 1 handled in
                // onMenuItemClick.
                if (menu.getViewType() == 1) {
                    return;
                }
                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
                editItem.setBackground(R.color.besmart_green);
                // set item width
                editItem.setWidth(dp2px(90));
                editItem.setIcon(R.drawable.edit);
                // add to menu
                menu.addMenuItem(editItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(R.color.besmart_gray);
                // set item width
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // Inflated with no parent, so its layout params can be null; the global layout listener
        // checks for that.
        footerView = getLayoutInflater().inflate(R.layout.footer_room_list, null);


        // set creator
        list.setMenuCreator(creator);
    }

    @Override
    protected void onEvent() {
        // Puts the switch in the saved state before its listener is attached.
        ssAwayHome.setState(awayHome);
        ssAwayHome.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if (initialized) {
                    if (!awayHome) {
                        Log.d("一键", "外出");
                        awayHome = true;
                        // Refreshes are paused first, so a poll arriving while the mode commands
                        // are in flight cannot redraw the list with the old modes.
                        UIPause();

                        for (int i = 0; i < modelList.size(); i++) {
                            BesmartThermostat model = modelList.get(i);
                            int thModel = model.getModel();
                            int workMode = model.getMode();
                            final String therId = model.getId();
                            Log.d("记录当前工作模式", therId + ":" + workMode);
                            // The current mode and model are saved under keys built from the
                            // thermostat id so close can restore them; each entry into away mode
                            // overwrites them.
                            SharedPreferenceUtils.setStringData(therId + "WorkMode", "" + workMode);
                            SharedPreferenceUtils.setStringData(therId + "ThModel", "" + thModel);
                            // Only model 3, 5 or 7 thermostats are switched, and only when they
                            // are not already in one of their two target modes; isOTBoiler picks
                            // the mode within the pair. Example: a model 3 thermostat in mode 1
                            // becomes mode 2 when the boiler model is "2" and mode 3 otherwise. A
                            // model 7 thermostat in mode 0 becomes mode 4 with a boiler model
                            // other than "2".
                            if (thModel == 3 && workMode != 2 && workMode != 3) {
                                model.setMode(isOTBoiler() ? 2 : 3);
                                mPresenter.setMode(ParamsMapUtils.setModeParams(isOTBoiler() ? 2 : 3, therId));
                            } else if ((thModel == 5 || thModel == 7) && workMode != 4 && workMode != 5) {
                                model.setMode(isOTBoiler() ? 5 : 4);
                                mPresenter.setMode(ParamsMapUtils.setModeParams(isOTBoiler() ? 5 : 4, therId));
                            }
                        }

                        // The local models were changed in place, so the list shows the new modes
                        // at once instead of waiting for a poll.
                        adapter.ondataChange(modelList);
                        SharedPreferenceUtils.setBooleanData("awayHome", awayHome);

                    }
                }
            }

            @Override
            public void close() {
                if (initialized) {
                    if (awayHome) {
                        Log.d("一键", "回家");
                        awayHome = false;
                        UIPause();
                        for (int i = 0; i < modelList.size(); i++) {
                            BesmartThermostat model = modelList.get(i);
                            String therId = model.getId();
                            // A missing or empty saved mode falls back to 0, so a thermostat with
                            // no saved entry is sent mode 0.
                            String value = SharedPreferenceUtils.getStringData(therId + "WorkMode", "0");
                            SharedPreferenceUtils.getStringData(therId + "ThModel", "");
                            if (TextUtils.isEmpty(value)) {
                                value = "0";
                            }
                            model.setMode(Integer.valueOf(value));
                            // Every listed thermostat gets a setMode command, including those open
                            // left unchanged, carrying the mode saved when away mode began.
                            mPresenter.setMode(ParamsMapUtils.setModeParams(Integer.parseInt(value), therId));
                        }
                        adapter.ondataChange(modelList);
                        SharedPreferenceUtils.setBooleanData("awayHome", awayHome);
                    }
                }
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the edit item and 1 the delete item, in the order the creator added
                // them.
                switch (index) {
                    case 0:
                        showChangeNameDialog(position);
                        break;
                    case 1:
                        deleteRoom(position);
                        break;
                }
                return false;
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Fast repeated taps on the same row are dropped so the room screen is not started
                // twice.
                if (ButtonUtils.isFastDoubleClick(position))
                    return;
                if (position < modelList.size()) {
                    BesmartThermostat model = modelList.get(position);
                    int online = model.getOnline();
                    // Only a thermostat with online equal to 1 opens the room screen; any other
                    // shows a toast.
                    if (online == 1) {
                        Intent intent = new Intent();
                        intent.setClass(RoomListUI.this, RoomUI196.class);

                        // The chosen thermostat is passed to RoomUI196 through shared preferences,
                        // not intent extras.
                        SharedPreferenceUtils.setStringData("therType", model.getModel() + "");
                        SharedPreferenceUtils.setStringData("name", model.getName());
                        SharedPreferenceUtils.setStringData("therId", model.getId());
                        startActivity(intent);

                    } else
                        Toast.makeText(getApplicationContext(), R.string.room_list_thermostat_disconneted, Toast.LENGTH_SHORT).show();

                }
            }
        });
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                Log.v("list", "list on global layout");
                int[] listLocation = new int[2];
                list.getLocationOnScreen(listLocation);
                // The list's bottom edge as a screen Y coordinate.
                int listBottom = listLocation[1] + list.getHeight();

                int[] layoutLocation = new int[2];
                layout.getLocationOnScreen(layoutLocation);
                int layoutBottom = layoutLocation[1] + layout.getHeight();
                Log.v("location", "List:" + listBottom + "BG:" + layoutBottom);

                // When the list ends above the bottom of its container, the footer grows by the
                // gap. Example: a list bottom of 1500 and a container bottom of 1800 add 300 px to
                // the footer height.
                if (listBottom < layoutBottom) {
                    AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerView.getLayoutParams();
                    if (params != null) {
                        params.height += (layoutBottom - listBottom);
                        footerView.setLayoutParams(params);
                    }
                }

            }

        });

    }

    private boolean isOTBoiler() {
        // True when the boiler model in the stored response equals the string "2". That response
        // is set only by onGetRoomListSuccess, and the switch listeners call this only after
        // initialized is true.
        return GloabalBean.getInstance().getWiFiBoxRespone().getBoiler().getModel().equals("2");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ShowLoadingDialog("");
        // interval(0, 20 s) fires at once and then every 20 seconds, so the first request starts
        // immediately. The loading dialog stays up until a success or error callback hides it.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mPresenter.getRoomList();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while the activity is stopped; onStart creates a new subscription.
        subscription.unsubscribe();
    }


    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.room_list_room_list;
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Returns early when finishing, so a closing activity shows no toast.
        if (isFinishing())
            return;
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetRoomListSuccess(WiFiBoxRespone wiFiBoxRespone) {
        if (isFinishing() || wiFiBoxRespone == null)
            return;
        // The response is stored and the dialog hidden even while refreshes are paused, so
        // isOTBoiler reads current data.
        GloabalBean.getInstance().setWiFiBoxRespone(wiFiBoxRespone);
        HideLoadingDialog();
        if (!UIrefreshAllow)
            return;

        // The switch row stays visible while away mode is on, so the user can switch back.
        // Otherwise it is shown only when getAllowAwayFromHome finds a thermostat that entering
        // away mode would change.
        if (!awayHome) {
            boolean allowAwayFromHome = getAllowAwayFromHome(wiFiBoxRespone);
            llTop.setVisibility(allowAwayFromHome ? View.VISIBLE : View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }

        modelList.clear();
        modelList.addAll(wiFiBoxRespone.getThermostat());
        // The first load builds the adapter from the whole response; later loads pass the refilled
        // modelList.
        if (adapter == null) {
            adapter = new ThermostatsAdapter(this, wiFiBoxRespone);
            list.setAdapter(adapter);
        } else {
            adapter.ondataChange(modelList);
        }
        initialized = true;

        // An empty thermostat list closes the screen, including after the last thermostat is
        // removed.
        if (wiFiBoxRespone.getThermostat().size() < 1) {
            finish();
        }

    }

    @Override
    public void onRemoveTherSuccess() {
        // modelList still holds the thermostats from before the removal, so a size of 1 means the
        // only one was just removed.
        checkTherList(modelList);
    }

    private boolean getAllowAwayFromHome(WiFiBoxRespone wiFiBoxRespone) {
        if (wiFiBoxRespone == null)
            return false;
        // Applies the same model and mode rules as the switch's open handler. It returns true as
        // soon as one thermostat would be switched, and false for an empty list or when none
        // would.
        for (BesmartThermostat besmartThermostat : wiFiBoxRespone.getThermostat()) {
            if (besmartThermostat.getModel() == 5 || besmartThermostat.getModel() == 7) {
                if (besmartThermostat.getMode() != 4 && besmartThermostat.getMode() != 5) {
                    return true;
                }
            } else if (besmartThermostat.getModel() == 3) {
                if (besmartThermostat.getMode() != 2 && besmartThermostat.getMode() != 3) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        switch (i) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.muSetting:
                // The settings item toggles the right drawer.
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.muLogOut, R.id.muRefresh})
    void onclick(View view) {
        // The drawer is closed before either action, so it does not cover the dialog or the
        // refreshed list.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (view.getId()) {
            case R.id.muRefresh:
                ShowLoadingDialog("");
                mPresenter.getRoomList();
                break;
            case R.id.muLogOut:
                showLogoutDialog();
                break;

        }


    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 修改房间信息
     */
    private void showChangeNameDialog(int position) {
        if (position >= modelList.size())
            return;
        BesmartThermostat model = modelList.get(position);
        final String name = model.getName();
        final String therId = model.getId();
        DialogInterface.OnClickListener onclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // etRoomName is read at click time, when it points at this dialog's field;
                    // each new dialog replaces it.
                    roomName = etRoomName.getText().toString();
                    mPresenter.changeRoomName(ParamsMapUtils.setRoomNameParams(therId, roomName));
                }
                dialog.dismiss();

            }
        };
        LayoutInflater inflater = LayoutInflater.from(RoomListUI.this);
        View viewInput = inflater.inflate(R.layout.dialog_edit_room, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(RoomListUI.this);
        builder.setView(viewInput)
                .setTitle(R.string.room_list_room_info)
                .setNegativeButton(R.string.public_cancel, onclickListener)
                .setPositiveButton(R.string.public_save, onclickListener)
                .show();
        // The lookups run after show(), which works because the inflated input view already holds
        // its children.
        etRoomName = (EditText) viewInput.findViewById(R.id.etRoomName);
        tvEngineMark = (TextView) viewInput.findViewById(R.id.tvEngineMark);
        etRoomName.setText(name);
        // The thermostat id is shown as text next to the editable name.
        tvEngineMark.setText(therId);
    }

    /**
     * 移除恒温器
     */
    private void deleteRoom(int position) {
        // Positions past the end of the list are ignored.
        if (position > modelList.size() - 1)
            return;
        final String therId = modelList.get(position).getId();
        LayoutInflater inflater = LayoutInflater.from(this);
        DialogInterface.OnClickListener onclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Log.v("removeId", therId);
                    ShowLoadingDialog("");
                    // The loading dialog stays up until the presenter reports back; on success,
                    // onRemoveTherSuccess reloads the list.
                    mPresenter.RemoveTher(ParamsMapUtils.RemoveThermostatParams(therId));
                }
                dialog.dismiss();
            }
        };
        View viewMsg = inflater.inflate(R.layout.dialog_msg, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewMsg).setNegativeButton(R.string.public_cancel, onclickListener)
                .setPositiveButton(R.string.public_confirm, onclickListener)
                .show();
        ((TextView) viewMsg.findViewById(R.id.tvMsg)).setText(R.string.room_list_remove_confirm);
    }

    private void UIPause() {
        UIrefreshAllow = false;
        // Each call schedules its own re-enable, so two toggles within 10 seconds let refreshes
        // resume 10 seconds after the first one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIrefreshAllow = true;
            }
        }, 10 * 1000);
    }

    private boolean hasBoiler(WiFiBoxRespone wiFiBoxRespone) {
        return wiFiBoxRespone != null && wiFiBoxRespone.getBoiler().getOnline() == 1;
    }

    private void checkTherList(List<BesmartThermostat> modelList) {
        if (modelList != null && modelList.size() == 1) {
            // When the only thermostat was removed, boiler mode 2 is sent before the reload. If
            // the reload comes back empty, onGetRoomListSuccess finishes the activity.
            mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(2));
        }
        mPresenter.getRoomList();

    }
}
