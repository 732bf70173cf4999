/*
 * Shows the app manual as a PDF from the bundled assets. onInitView loads the Italian file when
 * the system language is "it" and the English file for any other language into the layout's PDF
 * view. The title comes from a string resource. onEvent and showErrorWithStatus are empty, so
 * presenter errors show nothing to the user.
 */
package com.norlebex.thermostat;

import android.os.Bundle;

import com.github.barteksc.pdfviewer.PDFView;
import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ManualPresenter;
import com.norlebex.mvp.view.ManualView;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.LanguageUtil;

public class ManualActivity extends CommonActivity<CommonLogic,ManualPresenter> implements ManualView {

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_app_manual;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        PDFView pdfView = (PDFView)findViewById(R.id.pdfView);
        if(LanguageUtil.getSystemLocale(this).getLanguage().equals("it")){
            pdfView.fromAsset("ricloud_manual_it.pdf").load();
        }else {
            pdfView.fromAsset("ricloud_manual_en.pdf").load();
        }

    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void showErrorWithStatus(String str) {

    }
}
