/*
 * View callbacks for loading a program as a Program196Bean and for a successful program update.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.Program196Bean;

import velnorio.com.common.base.BaseView;

public interface Program196View extends BaseView {
    void onGetprogram196Success(Program196Bean data);
    void onUpdateProgramSuccess();
}
