/*
 * View callbacks that deliver a Program196Bean on load and a signal with no data after a program
 * update.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.Program196Bean;

import velnorio.com.common.base.BaseView;

public interface Program177View extends BaseView {
    void onGetprogram177Success(Program196Bean data);
    void onUpdateProgramSuccess();
}
