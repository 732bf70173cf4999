/*
 * Runs the login screen. On create it sets up the push SDK and shows a privacy dialog until the
 * user agrees, which sets the alertedGT preference. onEvent fills in remembered credentials and
 * starts a login automatically only when both remember and alertedGT are true. A login goes
 * through the presenter, which reports back through onLoginSuccess, onLoginFail or
 * showErrorWithStatus. On success the user is saved to the database and to preferences, and the
 * next screen is chosen by how many boxes the account has.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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

import com.igexin.sdk.PushManager;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.LoginRepone;
import com.norlebex.beans.User;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.database.UserDao;
import com.norlebex.dialog.GtPrivacyDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.LoginPresenter;
import com.norlebex.mvp.view.LoginView;
import com.norlebex.wificonfig.CustomizedActivity;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.LogUtil;

public class LoginUI extends CommonActivity<CommonLogic,LoginPresenter> implements LoginView, GtPrivacyDialog.GtPrivacyDialogListener {

    /**
     * Stays null until onInitView sets it, and the forgot-password link is built from it.
     */
    private String baseURL = null;
    @Bind(R.id.uN)EditText etUN;
    @Bind(R.id.uP)EditText etPW;
    @Bind(R.id.buttonLogIn)Button btLogIn;
    @Bind(R.id.checkBoxRemMe) CheckBox cbRemMe;
    @Bind(R.id.textViewSignUp)TextView tvSignUp;
    @Bind(R.id.textViewForget)TextView tvForgot;
    @Bind(R.id.tvVersion)TextView tvVersion;
    /**
     * Read from the application in onInitView and sent to the presenter with every login.
     */
    private String version = null;


    private User user;
    /**
     * un and pw hold the credentials of the login in progress, and onLoginSuccess reads them back,
     * so they must be set before doLogin runs.
     */
    private String un;
    private String pw;
    /**
     * Request code for the phone-state request in showPushPermission, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_ui;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(null);
        setToolbarImageVisibility(View.VISIBLE);
        setTitleBarImageMargin(50, 0, 0, 0);
        baseURL =  "http://api.besmart-home.com/";
        // Casts the application context to BaseURL, so the app's Application class must be BaseURL
        // or this throws ClassCastException.
        version = ((BaseURL) getApplicationContext()).getVersion();
        showPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push SDK is set up on every create, and the user's consent is passed to it later
        // through setPrivacyPolicyStrategy.
        PushManager.getInstance().initialize(this.getApplicationContext(),PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);

        // alertedGT is written only in onGtPrivacyAgreeBtnClick, so the dialog comes back on each
        // launch until the user agrees.
        if(!SharedPreferenceUtils.getBooleanData("alertedGT",false)){
            showPriDialog();
        }
    }

    private void showPriDialog(){
        GtPrivacyDialog gtPrivacyDialog = new GtPrivacyDialog(LoginUI.this);
        gtPrivacyDialog.setGtPrivacyDialogListener(this);
        gtPrivacyDialog.show();
    }

    @Override
    protected void onEvent() {
        // For example, with remember true but alertedGT false, the fields are filled and the box
        // ticked, but no login starts until consent is given.
        if(SharedPreferenceUtils.getBooleanData("remember",false)) {
            un = SharedPreferenceUtils.getStringData("username","");
            pw = SharedPreferenceUtils.getStringData("password","");
            etUN.setText(un);
            etPW.setText(pw);
            cbRemMe.setChecked(true);
            if(SharedPreferenceUtils.getBooleanData("alertedGT",false)) {
                doLogin();
            }
        }
        // If the package lookup fails, the version label keeps whatever text the layout gave it.
        try {
            tvVersion.setText(getString(R.string.public_verison) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void doLogin(){
        // The dialog is hidden again in showErrorWithStatus, onLoginSuccess and onLoginFail.
        ShowLoadingDialog("");
        mPresenter.doLongin(un, pw, version);
    }

    @OnClick({R.id.buttonLogIn,R.id.textViewForget,R.id.textViewSignUp})
    void onclick(View view){
        switch (view.getId()) {
            case R.id.buttonLogIn:
                // The text is not trimmed, so a username of only spaces counts as filled in.
                un = etUN.getText().toString();
                pw = etPW.getText().toString();
                if (un.length() == 0)
                    Log.w("un is null", "true");

                // For example, un "bob" with an empty pw shows the password message, an empty un
                // with pw "x" shows the username message, and both empty shows the combined
                // message. Each case returns without logging in.
                if (un.length() == 0 || pw.length() == 0) {
                    if (un.length() != 0) {
                        Toast.makeText(this, R.string.login_password_cannot_be_blank, Toast.LENGTH_SHORT).show();
                    } else if (pw.length() != 0){
                        Toast.makeText(this, R.string.login_username_cannot_be_blank, Toast.LENGTH_SHORT).show();
                    } else{
                        Toast.makeText(this, R.string.login_enter_username_password, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                doLogin();
                break;
            case R.id.textViewForget:
                Intent intentFW = new Intent();
                intentFW.setAction(Intent.ACTION_VIEW);
                String language = getResources().getString(R.string.app_language);
                // With app_language "en" this opens baseURL + "forgetPwd/forget.php?language=en"
                // in whatever app handles ACTION_VIEW. If no app handles it, startActivity throws
                // ActivityNotFoundException.
                Uri contentUrl = Uri.parse(baseURL+"forgetPwd/forget.php?language="+language);
                intentFW.setData(contentUrl);
                startActivity(intentFW);
                break;
            case R.id.textViewSignUp:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), RegisterUI.class);
                startActivity(intent);
                break;
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login_ui_without_url, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Opens WiFi setup with login=false and an empty deviceId, leaving this screen on the
            // back stack.
            case R.id.muWifiSet:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), CustomizedActivity.class);
                intent.putExtra("login",false);
                intent.putExtra("deviceId","");
                startActivity(intent);
                return true;

            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showErrorWithStatus(String str) {
        // A presenter callback can arrive after the activity has started finishing; returning
        // early avoids touching the dialog or showing a toast then.
        if(isFinishing()) return;
        HideLoadingDialog();
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(LoginRepone loginRepone) {
        if(isFinishing()) return;
        HideLoadingDialog();
        // The stored username is the one typed, not the one the server returned.
        user = loginRepone.getUser();
        user.setUsername(un);
        // The password is kept (here and in prefs) only for "remember me", whose auto-login reads it.
        user.setPassword(cbRemMe.isChecked() ? pw : "");
        // rem "1" marks a remembered user, and Logout resets every "1" row back to "0".
        if(cbRemMe.isChecked()){
            user.setRem("1");
        }else{
            user.setRem("0");
        }
        new UserDao(this).updateLoginUser(user);
        LogUtil.d(TAG,"login success");
        // These preference keys make up the saved session that Logout blanks. remember is what
        // onEvent checks on the next launch.
        SharedPreferenceUtils.setStringData("uid", loginRepone.getUser().getUser_id());
        SharedPreferenceUtils.setStringData("token", loginRepone.getUser().getToken());
        SharedPreferenceUtils.setStringData("email", loginRepone.getUser().getEmail());
        SharedPreferenceUtils.setStringData("phone", loginRepone.getUser().getPhone());
        SharedPreferenceUtils.setStringData("username", loginRepone.getUser().getUsername());
        SharedPreferenceUtils.setStringData("password", cbRemMe.isChecked() ? pw : "");
        SharedPreferenceUtils.setStringData("address", loginRepone.getUser().getAddress());
        SharedPreferenceUtils.setStringData("city", loginRepone.getUser().getCity());
        SharedPreferenceUtils.setStringData("country", loginRepone.getUser().getCountry());
        SharedPreferenceUtils.setStringData("postcode", loginRepone.getUser().getPostcode());
        SharedPreferenceUtils.setBooleanData("remember", cbRemMe.isChecked());
        Intent intent = new Intent(this, AddDeviceUI.class);
        // For example, exactly one box saves its id as boxId and opens ChooseLogoUI. Zero or two
        // or more boxes open AddDeviceUI, and boxId is not written.
        if(loginRepone.getBoxes().size() == 1){
            String boxId = loginRepone.getBoxes().get(0).getId();
            SharedPreferenceUtils.setStringData("boxId",boxId);
            intent.setClass(this, ChooseLogoUI.class);
        }
        startActivity(intent);
        // Finishing removes the login screen, so pressing Back does not return to it.
        finish();
    }

    @Override
    public void onLoginFail(int errorCode, String msg) {
        if(isFinishing()) return;
        HideLoadingDialog();
        // Only these two codes get localized text, and any other code shows msg exactly as
        // received.
        if (errorCode == 29) {
            Toast.makeText(this, getString(R.string.email_is_not_verified), Toast.LENGTH_SHORT).show();
        } else if(errorCode == 6){
            Toast.makeText(this, getString(R.string.username_or_password_invalid), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code for the batch in showPermission, and onRequestPermissionsResult has no case for
     * it.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EX_STORAGE  = 1;
    private void showPermission(){
        // Only the storage-write grant decides whether the request runs. When it is held, the
        // other four permissions are not requested here.
        if (ContextCompat.checkSelfPermission(LoginUI.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EX_STORAGE);
        }
    }

    private void showPushPermission(){
        //检查个推sdk所需权限
        boolean isPermission = getPackageManager().checkPermission(android.Manifest.permission.READ_PHONE_STATE,getPackageName()) ==  PackageManager.PERMISSION_GRANTED;
        // requestPermissions on Activity exists from API 23, hence the version check. Below it, or
        // when the permission is already held, consent is passed to the SDK straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermission) {
            requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
        } else {
            PushManager.getInstance().setPrivacyPolicyStrategy(this, true);
        }
    }
    //对权限结果处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Consent is passed to the SDK whether the user granted or denied phone state.
                PushManager.getInstance().setPrivacyPolicyStrategy(this, true);
                break;
        }
    }

    @Override
    public void onGtPrivacyAgreeBtnClick() {

        // The phone-state request runs first, then alertedGT is saved so the dialog is not shown
        // again.
        showPushPermission();
        SharedPreferenceUtils.setBooleanData("alertedGT",true);
    }

    @Override
    public void onGtPrivacyRefuseBtnClick() {
        // Refusing closes the screen and leaves alertedGT false, so the dialog is shown again on
        // the next launch.
        this.finish();
    }

    @Override
    public void onGtPrivacyUrlClick() {
    }
}
