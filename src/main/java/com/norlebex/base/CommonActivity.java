/*
 * Abstract base activity that sets up layout, view binding, event bus, toolbar and an optional
 * presenter with its model and view in a fixed order in onCreate, and releases them in onDestroy.
 * Subclasses supply the layout id, a title string resource, the view handed to the presenter and
 * the onInitView and onEvent hooks, which run once the presenter exists. Posted BaseEvents are
 * forwarded to onHandleEvent on the main thread, and shared helpers cover a loading HUD, a logout
 * dialog, a storage-permission check and hiding the keyboard.
 */
package com.norlebex.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.event.BaseEvent;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.Logout;
import com.norlebex.thermostat.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import velnorio.com.common.base.BaseModel;
import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.BaseView;
import velnorio.com.common.base.ContractProxy;
import velnorio.com.common.utils.LogUtil;

public abstract class CommonActivity<M extends BaseModel, P extends BasePresenter> extends RxAppCompatActivity {
    protected String TAG = getClass().getSimpleName() + ">>>>>>>>>>>>>>>>>>>>>>>>>>";
    protected boolean debug = false;
    protected P mPresenter;
    protected Toolbar toolbar;
    private TextView toolbarImage;
    private TextView toolbarTextView;
    /**
     * Set true in onStart and onResume, false in onStop and onDestroy.
     */
    protected boolean isActivityVisible;
    protected ImmersionBar mImmersionBar;
    protected KProgressHUD progress;

    protected abstract int getActionBarTitle();

    protected abstract int getLayoutId();

    protected abstract BaseView getView();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected Class getModelClazz() {
        return ContractProxy.getModelClazz(getClass(), 0);
    }

    protected Class getPresenterClazz() {
        return ContractProxy.getPresenterClazz(getClass(), 1);
    }

    private <T> T getPresenterImpl() {
        return ContractProxy.getInstance().presenter(getPresenterClazz());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips all setup, including EventBus registration; onStart still tries
        // to bind the presenter. Views are inflated before ButterKnife and initToolbar look them
        // up, and bindMVP runs before onInitView so the hooks can use mPresenter.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            initToolbar();
            bindMVP();
            onInitView(savedInstanceState);
            onEvent();
        }
    }

    /**
     * ImmersionBar is applied even without a my_toolbar view, but the title and image views are
     * only looked up when the toolbar exists, so the two toolbar-image helpers need such a layout.
     * The built-in title is blanked and hidden so only the custom title view shows text; a title
     * resource of 0 leaves that view as inflated.
     */
    private void initToolbar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.drawable.back_button_selector);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTextView = (TextView) findViewById(velnorio.com.common.R.id.title);
            toolbarImage = (TextView) findViewById(R.id.iv_title_image);
            if (getActionBarTitle() != 0) {
                toolbarTextView.setText(getActionBarTitle());
            }

            mImmersionBar.titleBar(toolbar)
                    .statusBarColor(R.color.ricloud_red)
                    .addViewSupportTransformColor(toolbar)
                    .init();
        }
    }

    protected void setToolbarImageVisibility(int visibility) {
        toolbarImage.setVisibility(visibility);
    }

    /**
     * Replaces the image's layout params with fresh WRAP_CONTENT ones, so any size or gravity from
     * the layout XML is dropped; margins are in pixels.
     */
    protected void setTitleBarImageMargin(int left, int top, int right, int bottom) {
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        toolbarImage.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing when no presenter class is found; otherwise obtains the presenter, gives it
     * this activity as context and tries to bind model and view.
     */
    private void bindMVP() {
        if (getPresenterClazz() == null) {
            return;
        }
        mPresenter = getPresenterImpl();
        mPresenter.mContext = this;
        bindVM();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's navigation icon set in initToolbar.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindVM() {
        // Binding is skipped when the presenter already reports a bound view, or when the model
        // class or the view is missing.
        if (mPresenter == null || mPresenter.isViewBind() || getModelClazz() == null || getView() == null) {
            return;
        } else {
            ContractProxy.getInstance().bindModel(getModelClazz(), mPresenter);
            ContractProxy.getInstance().bindView(getView(), mPresenter);
            mPresenter.mContext = this;
        }
    }

    /**
     * True only when both storage permissions are granted; READ is checked only after WRITE
     * passes.
     */
    protected boolean hasPermission() {
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        getPackageName()));
        if (permission) {
            permission = (PackageManager.PERMISSION_GRANTED ==
                    pm.checkPermission(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            getPackageName()));
        }
        return permission;

    }

    @Override
    protected void onStart() {
        isActivityVisible = true;
        // Retries presenter creation when onCreate produced none, for example because getLayoutId
        // returned 0.
        if (mPresenter == null) {
            bindMVP();
        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityVisible = false;
        HideLoadingDialog();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The view is unbound before the model, reversing bindVM's order, and mPresenter is
        // cleared afterwards.
        if (mPresenter != null) {
            ContractProxy.getInstance().unbindView(getView(), mPresenter);
            ContractProxy.getInstance().unbindModel(getModelClazz(), mPresenter);
            mPresenter = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Creates one non-cancellable spinner with 50% dimming and reuses it; a call while it is
     * showing does nothing, and only HideLoadingDialog closes it.
     */
    protected void ShowLoadingDialog(String msg) {
        if (progress == null) {
            progress = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    protected void HideLoadingDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Cancel only closes the dialog; confirm runs Logout with the application context, then opens
     * ChooseLogoUI.
     */
    protected void showLogoutDialog() {
        QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
        dialogBuilder.setMessage(R.string.public_sure_to_logout)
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
                        boolean flag = logout.logout(getApplicationContext());
                        //注销成功
                        if (flag) {
                            LogUtil.d(TAG, getResources().getString(R.string.public_logout_successfully));
                        }
                        // ChooseLogoUI opens whether or not logout succeeded; the result only
                        // controls the log line.
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), ChooseLogoUI.class);
                        // CLEAR_TOP finishes any activities above an existing ChooseLogoUI in the
                        // task instead of stacking a new one on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Logout", "true");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }

    /**
     * Every activity that passed onCreate's layout check is registered, so each live one receives
     * a posted BaseEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(BaseEvent event) {
        LogUtil.d(TAG, "onPostEvent event: " + event);
        onHandleEvent(event);
    }

    /**
     * No-op by default; subclasses override it to react to events.
     */
    protected void onHandleEvent(BaseEvent event) {
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs the view to be attached to a window for its token; flag 0 hides the keyboard
        // however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

}
