/*
 * Binds ManualView to CommonLogic through BasePresenter and adds no requests of its own.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ManualView;

import velnorio.com.common.base.BasePresenter;

public class ManualPresenter extends  BasePresenter<ManualView,CommonLogic>{
}
