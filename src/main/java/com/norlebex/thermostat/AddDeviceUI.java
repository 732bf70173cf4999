/*
 * Lets the user register a thermostat device by id, and hosts a right-hand drawer menu with app
 * info, user info, an email contact action and logout. The register button sends the id and a
 * daylight-saving flag to the presenter. The presenter answers later through onBindSuccess or
 * showErrorWithStatus. The id typed at click time is kept in devId so the success callback can
 * save it. View fields are filled by the Butter Knife binder before onEvent attaches the register
 * listener.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.AddDevicePresenter;
import com.norlebex.mvp.view.AddDeviceView;
import com.norlebex.utils.CountryUtils;

import java.util.List;
import java.util.Stack;

import velnorio.com.common.base.BaseView;

public class AddDeviceUI extends CommonActivity<CommonLogic, AddDevicePresenter> implements AddDeviceView {
    @Bind(R.id.etDevId)
    EditText etDevId;
    @Bind(R.id.btRegDev)
    Button btRegDev;
    @Bind(R.id.regDevStatus)
    TextView regDevStatus;
    @Bind(R.id.cbDaylight)
    CheckBox cbDaylight;
    /**
     * Set on each register click from the text box and read in onBindSuccess, which stores it as
     * the current box id.
     */
    private String devId;
    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.right_drawer)
    View mFragmentContainerView;

    @Override
    protected void onEvent() {
        btRegDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devId = etDevId.getText().toString();
                // A blank id never reaches the presenter; the status line shows the error and no
                // loading dialog is opened, so nothing needs hiding.
                if (TextUtils.isEmpty(devId)) {
                    regDevStatus.setText(R.string.add_device_device_id_cannot_be_blank);
                } else {
                    ShowLoadingDialog("");
                    // The bind request encodes daylight saving as the string 1 when the box is
                    // checked and 0 otherwise.
                    String ifDaylightSaving = cbDaylight.isChecked() ? "1" : "0";
                    mPresenter.BindDevice(ParamsMapUtils.getBindParams(devId, ifDaylightSaving));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.muSetting:
                // The settings item toggles the drawer: it closes it if it is open and opens it
                // otherwise.
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return  true;
            // The up arrow returns by finishing this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
    @OnClick({R.id.muAppInfo,  R.id.muLogOut, R.id.muUserInfo,R.id.muConnect})
    void onclick(View v){
        // The drawer is closed before the chosen action runs.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (v.getId()){
            case R.id.muLogOut:
                logout();
                break;
            case R.id.muUserInfo:{
                Intent intent=new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent);
                break;
            }case R.id.muAppInfo:{
                Intent intent=new Intent();
                intent.setClass(getApplicationContext(), AppInfoUI.class);
                startActivity(intent);
                break;
            }
            case R.id.muConnect:
                try {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    String email = "customer_service@support.example";
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    emailIntent.setType("*/*");
                    // The subject names the current box id and appends the country code when one
                    // is known. For box ABC and country FR it reads ID WIFI: ABC- FR; with no
                    // country it is just ID WIFI: ABC.
                    String country=CountryUtils.getCountryCode(this);
                    String wifi= ParamsMapUtils.getCurrentBoxId();
                    String mailTitle= !TextUtils.isEmpty(country)?("ID WIFI: "+wifi+"- "+country):("ID WIFI: "+wifi);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,mailTitle);
                    startActivity(createEmailOnlyChooserIntent(this, emailIntent, email,
                            getResources().getString(R.string.public_please_choose_Email_app)));
                } catch (Exception e) {
                    // Any failure while building or starting the email chooser is printed and
                    // otherwise ignored, leaving the screen as it was.
                    e.printStackTrace();
                }break;
        }
    }
    /**
     * Builds a chooser limited to apps that handle mailto links for the given address. Each such
     * app gets a copy of source pinned to its package and activity, so the send extras travel with
     * it. The first copy becomes the chooser's main intent and the rest are offered as extra
     * initial intents: with apps A, B and C, A is the target and B and C are extras. If no app
     * handles mailto, the chooser wraps source unchanged, so any app accepting the send action may
     * appear.
     */
    public static Intent createEmailOnlyChooserIntent(Context context, Intent source,String email,
                                                      String chooserTitle) {
        Stack<Intent> intents = new Stack<Intent>();
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + email));
        List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(i, 0);

        for(ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            target.setClassName(ri.activityInfo.packageName,ri.activityInfo.name);
            intents.add(target);
        }

        if(!intents.isEmpty()) {
            // Stack inherits Vector's remove(int), so index 0 takes the first app found, not the
            // top of the stack.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[0]));

            return chooserIntent;
        } else {
            return Intent.createChooser(source, chooserTitle);
        }
    }
    @Override
    protected int getActionBarTitle() {
        return R.string.configure_wifi_configuring_device;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Presenter callbacks may arrive after the screen has started finishing; hiding the dialog
        // and toasting are skipped in that case.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindSuccess() {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(this, R.string.add_device_successfully_added, Toast.LENGTH_SHORT).show();
        // The bound id is saved under boxId before moving on to ChooseLogoUI, and this screen is
        // then finished.
        SharedPreferenceUtils.setStringData("boxId", devId);
        startActivity(new Intent(this, ChooseLogoUI.class));
        finish();
    }

    @Override
    public void onRemoveAccountSuccess() {
            Intent intent = new Intent();
            intent.setClass(this, LoginUI.class);
            // CLEAR_TOP removes the activities above an existing LoginUI instance in the task, so
            // back does not return into the signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

    }

    @Override
    public void onRemoveAccountFailed() {
        Toast.makeText(getApplicationContext(),"Operation fail, please retry later.",Toast.LENGTH_LONG).show();
    }
    private void logout() {
        // Logout runs only after the user confirms; cancel just dismisses the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(R.string.public_sure_to_logout)
                .setTitle(R.string.menu_logout)
                .addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Logout logout = new Logout();
                        // Only the toast depends on logout's result; LoginUI opens and this screen
                        // finishes either way.
                        if (logout.logout(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), R.string.public_logout_successfully, Toast.LENGTH_LONG).show();
                        }
                        Intent intent=new Intent();
                        intent.setClass(getApplicationContext(),LoginUI.class);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

}
