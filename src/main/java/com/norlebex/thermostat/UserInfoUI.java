/*
 * Screen that shows and edits the user's profile, privacy consents and boiler details through a
 * presenter supplied by CommonActivity. onInitView asks the presenter for user info, and the
 * presenter answers through the UserInfoView callbacks, which fill the views. Buttons and dialogs
 * collect input, validate it where needed, and call presenter actions. Their outcomes come back as
 * success or failure callbacks that hide the loading dialog, show toasts or leave the screen.
 * newInputEmail carries the typed address from the email dialog to onChangeEmailSuccess.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.fragment.ChangePasswordFragment;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.UserInfoPresenter;
import com.norlebex.mvp.view.UserInfoView;

import java.util.Map;

import velnorio.com.common.base.BaseView;

public class UserInfoUI extends CommonActivity<CommonLogic,UserInfoPresenter> implements UserInfoView{

    /*注册码*/
    @Bind(R.id.tvDevNum)
    TextView tvDevNum;
    /*显示在用户信息页面的用户名*/
    @Bind(R.id.tvUN)
    TextView tvUN;
    /*用户姓名*/
    @Bind(R.id.tvName)
    TextView tvName;
    /*用户邮箱*/
    @Bind(R.id.tvEmail)
    TextView tvEmail;
    /*用户国家*/
    @Bind(R.id.tvCountry)
    TextView tvCountry;

    @Bind(R.id.tv_userinfo_push_message)
    TextView pushMsgPrivacyTv;
    @Bind(R.id.tv_userinfo_privacy_notice_consent)
    TextView privacyNoticeConsentTv;
    @Bind(R.id.tv_userinfo_process_personal)
    TextView processPersonalTv;
    @Bind(R.id.tv_userinfo_process_art9_personal)
    TextView processArt9Tv;

    @Bind(R.id.etAdd)
    TextView etAdd;
    @Bind(R.id.etCity)
    TextView etCity;
    @Bind(R.id.etPostcode)
    TextView etPostcode;
    @Bind(R.id.etPhone)
    TextView etPhone;
    @Bind(R.id.etBoilerBrand)
    TextView etBoilerBrand;
    @Bind(R.id.etBoilerCode)
    TextView etBoilerCode;
    @Bind(R.id.etBoilerModel)
    TextView etBoilerModel;
    @Bind(R.id.etBoilerSerialNumber)
    TextView etBoilerSerialNumber;

    /**
     * devNum is read once in onInitView, and country is refreshed from each successful user-info
     * response.
     */
    private String uid,country,devNum;
    private boolean monitorAllow;

    private boolean pushMsgAllow;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        devNum = ParamsMapUtils.getCurrentBoxId();
        tvDevNum.setText(devNum);
        // No loading dialog is shown for this request. The answer arrives in onGetUserInfoSuccess
        // or showErrorWithStatus.
        mPresenter.getUserInfo();
    }

    @Override
    protected void onEvent() {

    }
    /**
     * One handler serves all five views, and the switch on the view id decides the action. Ids not
     * listed fall through and do nothing.
     */
    @OnClick({R.id.btOK, R.id.btRemoveDevice,R.id.tvRemoveAccount,R.id.tvChangePassword,R.id.llEmail})
    void onclick(View view){
        switch (view.getId()){
            case R.id.btRemoveDevice:
                showDeleteDialog();
                break;
            case R.id.btOK:
                // Field text is sent as-is with no checks. Untouched fields therefore resend
                // whatever the info callbacks put in them, and a field that was never filled is
                // sent as an empty string.
                Map<String,String> params = ParamsMapUtils.getBaseParams();
                params.put("address",etAdd.getText().toString());
                params.put("city",etCity.getText().toString());
                params.put("postcode",etPostcode.getText().toString());
                params.put("phone",etPhone.getText().toString());
                params.put("brand",etBoilerBrand.getText().toString());
                params.put("model",etBoilerModel.getText().toString());
                params.put("code",etBoilerCode.getText().toString());
                params.put("serial_number",etBoilerSerialNumber.getText().toString());
                mPresenter.updateUserInfo(params);
                break;
            case R.id.tvRemoveAccount:
                removeAccount();
                break;
            case R.id.tvChangePassword:
                ChangePasswordFragment fragment = new ChangePasswordFragment();
                fragment.show(getFragmentManager(), "changePasswordFragment");
                break;
            case R.id.llEmail:
                showEditEmailDialog();
                break;
        }
    }

    /**
     * Shared between the email dialog and onChangeEmailSuccess. The success callback shows
     * whatever value was last stored here.
     */
    private String newInputEmail = "";

    private void showEditEmailDialog() {
        // The three inputs are looked up in the dialog built from dialog_edit_email, so their ids
        // must exist in that layout.
        final QMUIDialog dialog = new QMUIDialog.CustomDialogBuilder(this)
                .setLayout(R.layout.dialog_edit_email)
                .create(R.style.QMUI_Dialog);
        final EditText newEmail = (EditText) dialog.findViewById(R.id.newEmail);
        newEmail.setFocusable(true);
        newEmail.setFocusableInTouchMode(true);
        // This only sets the keyboard's action button to "Go". No editor action listener is
        // attached here, so submitting still needs the confirm button.
        newEmail.setImeOptions(EditorInfo.IME_ACTION_GO);
        final EditText confirmEmail = (EditText) dialog.findViewById(R.id.confirmEmail);
        confirmEmail.setFocusable(true);
        confirmEmail.setFocusableInTouchMode(true);
        confirmEmail.setImeOptions(EditorInfo.IME_ACTION_GO);
        final EditText emailPassword = (EditText) dialog.findViewById(R.id.emailPassword);
        emailPassword.setFocusable(true);
        emailPassword.setFocusableInTouchMode(true);
        emailPassword.setImeOptions(EditorInfo.IME_ACTION_GO);

        dialog.findViewById(R.id.emailConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newInputEmail = newEmail.getText().toString();
                String newEmailConfirm = confirmEmail.getText().toString();
                String password = emailPassword.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and keeps
                // the dialog open. For example, new "a@x", confirm "a@y" and an empty password
                // stop at different_emails, so the password check is never reached.
                if (TextUtils.isEmpty(newInputEmail)){
                    Toast.makeText(UserInfoUI.this, R.string.empty_new_email, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newEmailConfirm)){
                    Toast.makeText(UserInfoUI.this, R.string.empty_confirm_email, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(newInputEmail, newEmailConfirm)){
                    Toast.makeText(UserInfoUI.this, R.string.different_emails, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    Toast.makeText(UserInfoUI.this, R.string.empty_email_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes before the loading dialog appears. onChangeEmailSuccess or
                // onChangeEmailFailed then hides the loading dialog.
                dialog.dismiss();
                ShowLoadingDialog("");
                mPresenter.changeEmail(password, newInputEmail);
            }
        });
        dialog.findViewById(R.id.emailCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirmation dialog with Cancel and Confirm. Confirm calls removeAccount on the presenter,
     * and the result comes back in onRemoveAccountSuccess or onRemoveAccountFailed.
     */
    private void removeAccount() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getString(R.string.menu_remove_account))
                .setMessage(getString(R.string.room_remove_confirm))
                .addAction(getString(R.string.public_cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(getString(R.string.public_confirm), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        mPresenter.removeAccount();
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * On confirm, the loading dialog is shown and removeDev is called with the base params only.
     * Success restarts the app through onRemoveDevSuccess.
     */
    private void showDeleteDialog() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage(R.string.userinfo_remove_device_confirm)
                .addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        ShowLoadingDialog("");
                        mPresenter.removeDev(ParamsMapUtils.getBaseParams());
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // A finishing activity is skipped, so no dialog or toast is driven from a screen that is
        // closing.
        if (isFinishing()){
            return;
        }
        HideLoadingDialog();
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean bean) {
        if (isFinishing()){
            return;
        }
        HideLoadingDialog();
        // A non-zero error code hides the loading dialog but leaves every field as it was.
        if (bean.getError() != 0) {
            return;
        }
        country = bean.getCountry();
        tvUN.setText(bean.getUn());
        tvName.setText(bean.getName());
        tvEmail.setText(bean.getEmail());
        etAdd.setText(bean.getAdd());
        etCity.setText(bean.getCity());
        // The value "not listed" is shown as a blank country.
        if(bean.getCountry().equals("not listed")) {
            tvCountry.setText("");
        }else {
            tvCountry.setText(bean.getCountry());
        }
        etPostcode.setText(bean.getPostcode());
        etPhone.setText(bean.getPhone());

        // "1" shows privacy_consent and any other non-empty value shows privacy_not_consent. An
        // empty value leaves the row's layout text.
        if (!TextUtils.isEmpty(bean.getAllowPushMsg())){
            pushMsgPrivacyTv.setText(bean.getAllowPushMsg().equals("1") ? getString(R.string.privacy_consent) : getString(R.string.privacy_not_consent));
        }

        // Unlike the other three rows, any non-empty value, "0" included, shows privacy_consent
        // here.
        if (!TextUtils.isEmpty(bean.getAllowNoticeConsent())){
            privacyNoticeConsentTv.setText(getString(R.string.privacy_consent));
        }

        if (!TextUtils.isEmpty(bean.getAllowProcessPersonalInfo())){
            processPersonalTv.setText(bean.getAllowProcessPersonalInfo().equals("1") ? getString(R.string.privacy_consent) : getString(R.string.privacy_not_consent));
        }

        if (!TextUtils.isEmpty(bean.getAllowProcessArt9())){
            processArt9Tv.setText(bean.getAllowProcessArt9().equals("1") ? getString(R.string.privacy_consent) : getString(R.string.privacy_not_consent));
        }
    }

    @Override
    public void onGetBoilerInfoSuccess(BoilerModel bean) {
        // A null model leaves the four boiler fields unchanged.
        if (bean != null){
            etBoilerBrand.setText(bean.getBoilerBrand());
            etBoilerModel.setText(bean.getBoilerModel());
            etBoilerCode.setText(bean.getBoilerCode());
            etBoilerSerialNumber.setText(bean.getBoilerSerialNumber());
        }
    }

    @Override
    public void onRemoveDevSuccess() {
        // Relaunches the app from its own launcher intent with CLEAR_TOP and CLEAR_TASK set, so
        // the flow starts again without the removed device.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);

    }

    @Override
    public void onRemoveAccountSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, LoginUI.class);
        // LoginUI starts a fresh task, so no screen of the removed account stays behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing here also removes this screen in case the flags leave it behind.
        this.finish();
    }

    @Override
    public void onRemoveAccountFailed() {
        Toast.makeText(getApplicationContext(), R.string.user_operate_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changePassword(String newPassword, String oldPassword) {
        ShowLoadingDialog("");
        mPresenter.changePassword(newPassword,oldPassword);
    }

    @Override
    public void onChangePasswordSuccess() {
        HideLoadingDialog();
        Toast.makeText(getApplicationContext(), R.string.user_operate_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePasswordFailed(int code, boolean showDialog) {
        // Failure only hides the loading dialog. code and showDialog are not used here.
        HideLoadingDialog();
    }

    @Override
    public void onChangeEmailSuccess() {
        HideLoadingDialog();
        Toast.makeText(getApplicationContext(), R.string.user_operate_success, Toast.LENGTH_SHORT).show();
        // The shown address comes from newInputEmail, the value validated in the email dialog, and
        // not from a fresh server read.
        tvEmail.setText(newInputEmail);
    }

    @Override
    public void onChangeEmailFailed(int code, boolean showDialog) {
        HideLoadingDialog();
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_user_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_old;
    }

    @Override
    protected BaseView getView() {
        return this;
    }
}
